/*
 * Builds Retrofit services over one lazily created OkHttp client with an in-memory cookie jar, a
 * header interceptor and a host rewrite. The rewrite reads a system property on each request. When
 * the property is set, it sends requests for hosts ending in .example to that address instead.
 */
package com.telnevan.pxkt.app.network

import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * 全局唯一的接口实例
 */
val apiService: ApiService by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
    // Created on first access and shared after that; SYNCHRONIZED makes concurrent first accesses
    // build it only once.
    NetworkApi.INSTANCE.getApi(ApiService::class.java, ApiService.SERVER_URL)
}

/**
 * 网络请求：OkHttp（公共头、Cookie）+ Retrofit（Gson）
 */
class NetworkApi {

    companion object {
        val INSTANCE: NetworkApi by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { NetworkApi() }

        /**
         * The setting pxkt.server (a system property, e.g. http://127.0.0.1:8765): where given, the
         * scheme, host and port of the code's .example hosts are replaced by this address; where
         * absent, the hosts stay as written.
         */
        val localServer: HttpUrl?
            get() = System.getProperty("pxkt.server")?.let { HttpUrl.parse(it) }

        fun redirect(request: Request): Request {
            // HttpUrl.parse gives null for an unparsable property, which is handled like an absent
            // one. Other hosts pass through unchanged. For .example hosts only scheme, host and
            // port change, and path and query are kept.
            val server = localServer ?: return request
            val url = request.url()
            if (!url.host().endsWith(".example")) return request
            return request.newBuilder()
                .url(url.newBuilder().scheme(server.scheme()).host(server.host()).port(server.port()).build())
                .build()
        }
    }

    //退出登录时清除
    val cookieJar = MemoryCookieJar()

    /**
     * Built on the first getApi call and shared by every service from this instance. Application
     * interceptors run in the order added, so the header interceptor sees the URL before the
     * rewrite.
     */
    private val okHttpClient: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .cookieJar(cookieJar)
            .addInterceptor(MyHeadInterceptor())
            .addInterceptor { chain -> chain.proceed(redirect(chain.request())) }
            .build()
    }

    fun <T> getApi(serviceClass: Class<T>, baseUrl: String): T {
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(serviceClass)
    }
}

/**
 * 内存中的 Cookie：同名同域同路径的后到覆盖先到，过期的不再发送
 */
class MemoryCookieJar : CookieJar {
    private val cookies = mutableListOf<Cookie>()

    @Synchronized
    override fun saveFromResponse(url: HttpUrl, list: List<Cookie>) {
        for (cookie in list) {
            cookies.removeAll { it.name() == cookie.name() && it.domain() == cookie.domain() && it.path() == cookie.path() }
            cookies.add(cookie)
        }
    }

    @Synchronized
    override fun loadForRequest(url: HttpUrl): List<Cookie> {
        val now = System.currentTimeMillis()
        // Expired cookies are removed on each load; only those that Cookie.matches accepts for
        // this URL are then sent.
        cookies.removeAll { it.expiresAt() < now }
        return cookies.filter { it.matches(url) }
    }

    @Synchronized
    fun clear() {
        cookies.clear()
    }
}
