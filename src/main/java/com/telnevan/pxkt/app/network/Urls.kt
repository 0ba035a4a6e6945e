/*
 * Builds the H5 trial-play page address, URL-encoding the catalog ids as a single query value.
 */
package com.telnevan.pxkt.app.network

import java.net.URLEncoder

/**
 * 拼接 H5 页面地址
 */
object Urls {
    /**
     * 试听页：catalogIds 是目录中可试听的视频（课程详情、班级目录的试听按钮）
     */
    fun getPlayUrl(catalogIds: String): String {
        return ApiService.SERVER_URL_H5 + "/#/pages/appPlayVideo?catalogIds=" + URLEncoder.encode(catalogIds, "UTF-8")
    }
}
