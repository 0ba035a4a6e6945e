/*
 * Reads and writes login, user and launch state in the MMKV store "app", and search history in the
 * store "cache". The "app" store holds the token, organId, a guid, the user as JSON, and the login
 * and first-launch flags. setLoginInfo and setUser both write the login flag, so whichever runs
 * last decides what isLogin returns. Getters turn a missing or empty value into an empty string or
 * null instead of failing.
 */
package com.telnevan.pxkt.app.util

import android.text.TextUtils
import com.telnevan.pxkt.ui.fragment.login.bean.LoginBean
import com.telnevan.pxkt.ui.fragment.me.bean.UserInfo
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tencent.mmkv.MMKV

/**
 * 读取缓存
 */
object CacheUtil {

    /**
     * A null bean overwrites token, organId and guid with empty strings and marks the user logged
     * out; the stored user JSON is left untouched.
     */
    fun setLoginInfo(loginBean: LoginBean?) {
        val mmkv = MMKV.mmkvWithID("app")
        if (loginBean == null) {
            mmkv.encode("token", "")
            mmkv.encode("organId", "")
            mmkv.encode("", "")
            setIsLogin(false)
        } else {
            mmkv.encode("token", loginBean.token)
            mmkv.encode("organId", loginBean.organId)
            mmkv.encode("", loginBean.guId)
            setIsLogin(true)
        }
    }


    /**
     * 获取用户token
     */
    fun getToken(): String {
        val mmkv = MMKV.mmkvWithID("app")
        val token = mmkv.decodeString("token")
        // A stored token "abc" comes back as "Bearer abc"; a missing or empty token gives an empty
        // string with no prefix.
        return if (TextUtils.isEmpty(token)) "" else "Bearer $token"
    }

    /**
     * 获取用户token
     */
    fun getTokenNoBearer(): String {
        val mmkv = MMKV.mmkvWithID("app")
        val token = mmkv.decodeString("token")
        return if (TextUtils.isEmpty(token)) "" else token.toString()
    }

    /**
     * 获取机构id
     */
    fun getOrganId(): String {
        // When isPXKT is true, a fixed id is returned and the stored organId is ignored.
        if (FlavorUtils.isPXKT()) {
            return "66734"
        }
        val mmkv = MMKV.mmkvWithID("app")
        val organId = mmkv.decodeString("organId")
        return if (TextUtils.isEmpty(organId)) "" else organId.toString()
    }

    /**
     * 获取用户guid
     */
    fun getGuid(): String {
        val mmkv = MMKV.mmkvWithID("app")
        val guid = mmkv.decodeString("")
        return if (TextUtils.isEmpty(guid)) "" else guid.toString()
    }

    /**
     * 获取用户缓存
     */
    fun getUser(): UserInfo? {
        val mmkv = MMKV.mmkvWithID("app")
        val data = mmkv.decodeString("user")
        // Malformed JSON makes Gson throw, and nothing here catches it.
        return if (TextUtils.isEmpty(data)) null
        else Gson().fromJson<UserInfo>(data, UserInfo::class.java)
    }

    /**
     * 保存用户缓存
     */
    fun setUser(userResponse: UserInfo?) {
        val mmkv = MMKV.mmkvWithID("app")
        if (userResponse == null) {
            // An empty string is written instead of removing the key; getUser reads it back as
            // null.
            mmkv.encode("user", "")
            setIsLogin(false)
        } else {
            mmkv.encode("user", Gson().toJson(userResponse))
            setIsLogin(true)
        }
    }


    /**
     * 用户是否已经登录
     */
    fun isLogin(): Boolean {
        val mmkv = MMKV.mmkvWithID("app")
        return mmkv.decodeBool("login", false)
    }

    /**
     * 修改用户登录状态
     */
    fun setIsLogin(isLogin: Boolean) {
        val mmkv = MMKV.mmkvWithID("app")
        mmkv.encode("login", isLogin)
    }

    /**
     * 软件是否已经启动
     */
    fun isFirst(): Boolean {
        val mmkv = MMKV.mmkvWithID("app")
        // Defaults to true when the key was never written, so a fresh install reports a first
        // launch until setFirst(false) runs.
        return mmkv.decodeBool("first", true)
    }

    /**
     * 修改软件启动状态
     */
    fun setFirst(first: Boolean): Boolean {
        val mmkv = MMKV.mmkvWithID("app")
        return mmkv.encode("first", first)
    }

    /**
     * 获取本地搜索历史数据
     */
    fun getSearchHistoryData(): ArrayList<String> {
        // History lives in a separate store, so setLoginInfo and setUser never touch it.
        val data = MMKV.mmkvWithID("cache").decodeString("history")
        return if (!TextUtils.isEmpty(data))
            Gson().fromJson<ArrayList<String>>(
                data,
                object : TypeToken<ArrayList<String>>() {}.type
            )
        else arrayListOf()
    }

    /**
     * 保存历史搜索数据
     */
    fun setSearchHistoryData(list: ArrayList<String>) {
        MMKV.mmkvWithID("cache").encode("history", Gson().toJson(list))
    }

    /**
     * 保存历史搜索数据
     */
    fun setSearchHistoryData(searchResponseStr: String) {
        // The raw string is stored as-is; it must be a JSON array of strings, or
        // getSearchHistoryData will fail to parse it.
        MMKV.mmkvWithID("cache").encode("history", searchResponseStr)
    }
}
