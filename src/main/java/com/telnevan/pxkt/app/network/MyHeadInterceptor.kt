/*
 * Adds the cached organ id, token and guid to each request. Form bodies get organId as an extra
 * field. Other requests, including JSON and empty-body POSTs, get organId and app=true in the
 * query. All requests get Authorization and GuId headers.
 */
package com.telnevan.pxkt.app.network

import com.telnevan.pxkt.app.util.CacheUtil
import java.io.IOException
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.Response

class MyHeadInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()

        val urlBuilder = request.url().newBuilder()
        if (request.body() is FormBody) {
            // Form posts carry organId in the body, everything else in the query string
            val bodyBuilder = FormBody.Builder()
            val formBody = request.body() as FormBody
            for (i in 0 until formBody.size()) {
                bodyBuilder.addEncoded(formBody.encodedName(i), formBody.encodedValue(i))
            }
            bodyBuilder.addEncoded("organId", CacheUtil.getOrganId())
            // post() keeps the method POST, which matches every @FormUrlEncoded endpoint in
            // ApiService.
            request = request.newBuilder().post(bodyBuilder.build()).build()
        } else {
            urlBuilder.addQueryParameter("organId", CacheUtil.getOrganId())
                .addQueryParameter("app", "true")
        }
        val builder = request.newBuilder()
        builder.addHeader("Authorization", CacheUtil.getToken())
            .addHeader("GuId",CacheUtil.getGuid())
            .build()
        request = builder.url(urlBuilder.build()).build()

        return chain.proceed(request)
    }
}
