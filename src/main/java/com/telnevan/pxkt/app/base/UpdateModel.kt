/*
 * Holds the update fields that the auto-update library reads through its entity interface; each
 * override returns one mutable field unchanged, so the values must be set before the library
 * queries them.
 */
package com.telnevan.pxkt.app.base

import com.cretin.www.cretinautoupdatelibrary.model.LibraryUpdateEntity

class UpdateModel : LibraryUpdateEntity {
    //版本号
    var versionCode = 0
    //是否强制更新
    var updateFlag = 0
    //版本名
    var versionName = ""
    //版本更新日志
    var updateLog = ""
    //影响版本
    var hasAffectCodes = ""
    //APK大小
    var apkSize = ""
    //MD5
    var md5Check = ""
    //下载链接
    var apkUrls = ""

    override fun getFileMd5Check(): String {
        return md5Check
    }

    override fun getAppHasAffectCodes(): String {
        return hasAffectCodes
    }


    override fun getAppVersionCode(): Int {
        return versionCode
    }

    /**
     * Passes updateFlag through as a raw integer; the library, not this class, interprets its
     * value.
     */
    override fun forceAppUpdateFlag(): Int {
        return updateFlag
    }

    override fun getAppApkSize(): String {
        return apkSize
    }

    override fun getAppUpdateLog(): String {
        return updateLog
    }

    override fun getAppVersionName(): String {
        return versionName
    }

    override fun getAppApkUrls(): String {
        return apkUrls
    }

}
