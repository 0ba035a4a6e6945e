/*
 * Drives the login, verification-code, password and phone-binding screens by sending one backend
 * call per action through apiService and posting the result into a MutableLiveData that the UI
 * observes. Calls whose LiveData holds a bare payload such as LoginBean or String go through
 * request, while calls whose LiveData holds a full ApiResponse go through requestNoCheck, so their
 * observers must read the response code themselves. doLogin, doQuickLogin and doPhoneLogin share
 * loginDataState. The three code-sending methods share phoneCodeDataState, so one observer sees
 * results from whichever of them ran last. Every code request first fetches the server time and
 * only then sends the encrypted query.
 */
package com.telnevan.pxkt.ui.fragment.login.viewmodel

import androidx.lifecycle.MutableLiveData
import com.telnevan.pxkt.app.base.ApiResponse
import com.telnevan.pxkt.app.network.apiService
import com.telnevan.pxkt.app.util.CacheUtil
import com.telnevan.pxkt.app.util.DESUtil
import com.telnevan.pxkt.app.util.DeviceUtils
import com.telnevan.pxkt.app.util.ToastUtils
import com.telnevan.pxkt.ui.fragment.login.bean.LoginBean
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.ext.requestNoCheck
import me.hgj.jetpackmvvm.state.ResultState

/**
 * Each call passes true and a Chinese status text, which ask the base request helper to show a
 * loading dialog with that text while the call runs.
 */
class LoginRegisterViewModel : BaseViewModel() {

    /**
     * 登录
     */
    var loginDataState = MutableLiveData<ResultState<LoginBean>>()
    /**
     * Sends the credentials unchanged, along with the fixed "4" and the current device info; the
     * response is unwrapped into a LoginBean on loginDataState.
     */
    fun doLogin(userName: String, userPwd: String) {
        request(
            {
                apiService.login(
                    "4",
                    DeviceUtils.getDeviceInfo(),
                    userName,
                    userPwd
                )
            },
            loginDataState,
            true,
            "正在登录..."
        )
    }

    /**
     * 一键登录
     */
    fun doQuickLogin(id: String, authCode: String, openId: String) {
        // Exchanges an external authorization code and openId for a session; success or failure
        // lands on loginDataState, the same as a password login.
        request(
            {
                apiService.authCallback(
                    id,
                    authCode,
                    "4",
                    DeviceUtils.getDeviceInfo(),
                    openId
                )
            },
            loginDataState,
            true,
            "正在登录..."
        )
    }

    /**
     * 人脸登录
     */
    var faceLoginDataState = MutableLiveData<ResultState<LoginBean>>()
    /**
     * Uses its own faceLoginDataState, so face-login results never reach observers of
     * loginDataState.
     */
    fun faceLogin(idCard: String, faceBase64: String) {
        request(
            {
                apiService.faceLogin(
                    "4",
                    DeviceUtils.getDeviceInfo(),
                    idCard,
                    faceBase64
                )
            },
            faceLoginDataState,
            true,
            "正在登录..."
        )
    }

    /**
     * 获取手机验证码
     */
    var phoneCodeDataState = MutableLiveData<ResultState<ApiResponse<Any>>>()
    /**
     * Makes two requests in a fixed order: the server time must arrive before the code request can
     * be built, because the time is embedded in the encrypted parameter.
     */
    fun getPhoneCode(phone: String) {
        request(
            { apiService.getServerTime() },
            success@{
                // With organ id 12, phone P and server time T, this gives
                // "organId=12&phone=P&yzTime=T", and the whole string is passed to
                // DESUtil.encrypt.
                val param =
                    "organId=${CacheUtil.getOrganId()}&phone=${phone}&yzTime=$it"

                // This nested call fires only on success and posts the whole ApiResponse without
                // checking its code.
                requestNoCheck(
                    { apiService.getMobileCode(DESUtil.encrypt(param)) },
                    phoneCodeDataState,
                    true,
                    "正在获取验证码..."
                )
            },
            error@{
                // If fetching the time fails, only a toast is shown; phoneCodeDataState is not
                // updated, so its observers see nothing.
                ToastUtils.showToast(it.errorMsg)
            }
        )


    }

    /**
     * 手机验证码登录
     */
    fun doPhoneLogin(mobile: String, validCode: String) {
        // The result is posted to loginDataState, so the same observer handles it like a password
        // login.
        request(
            {
                apiService.loginByMobileCode(
                    "4",
                    DeviceUtils.getDeviceInfo(),
                    mobile,
                    validCode
                )
            },
            loginDataState,
            true,
            "正在登录..."
        )
    }

    /**
     * 校验验证码，获取重置密码的令牌
     */
    var resetPwdTokenDataState = MutableLiveData<ResultState<String>>()
    /**
     * restPwd1 checks the SMS code; the String it returns is the token that resetPwd must send.
     */
    fun resetPwdToken(mobile: String, validCode: String) {
        request(
            {
                apiService.restPwd1(
                    mobile,
                    validCode
                )
            },
            resetPwdTokenDataState,
            true,
            "正在验证..."
        )
    }

    /**
     * 重置密码
     */
    var resetPwdDataState = MutableLiveData<ResultState<ApiResponse<Any>>>()
    /**
     * Both new-password fields go to the server unchanged; nothing here checks that they match.
     */
    fun resetPwd(token: String, pwd1: String, pwd2: String) {
        requestNoCheck(
            {
                apiService.restPwd2(
                    token,
                    pwd1,
                    pwd2
                )
            },
            resetPwdDataState,
            true,
            "正在处理..."
        )
    }

    /**
     * 修改密码
     */
    var changePwdDataState = MutableLiveData<ResultState<ApiResponse<Any>>>()
    /**
     * As with resetPwd, any comparison of pwd1 and pwd2 is left to the server.
     */
    fun changePwd(oldPwd: String, pwd1: String, pwd2: String) {
        requestNoCheck(
            {
                apiService.changePassWord(
                    oldPwd,
                    pwd1,
                    pwd2
                )
            },
            changePwdDataState,
            true,
            "正在处理..."
        )
    }

    /**
     * 获取绑定手机号验证码
     */
    fun getCodeBindPhone(phone: String) {
        // Follows the same time-then-encrypt order as getPhoneCode, but sends to the bind-phone
        // endpoint and also reports on phoneCodeDataState.
        request(
            { apiService.getServerTime() },
            success@{
                val param =
                    "organId=${CacheUtil.getOrganId()}&phone=${phone}&yzTime=$it"

                requestNoCheck(
                    { apiService.getCodeBindPhone(DESUtil.encrypt(param)) },
                    phoneCodeDataState,
                    true,
                    "正在获取验证码..."
                )
            },
            error@{
                ToastUtils.showToast(it.errorMsg)
            }
        )

    }

    /**
     * 绑定手机号
     */
    var bindPhoneDataState = MutableLiveData<ResultState<ApiResponse<Any>>>()
    /**
     * Submits the number together with the code that getCodeBindPhone sent to it.
     */
    fun bindPhone(mobile: String, validCode: String) {
        requestNoCheck(
            {
                apiService.bindPhone(
                    mobile,
                    validCode
                )
            },
            bindPhoneDataState,
            true,
            "正在处理..."
        )
    }

    /**
     * 获取修改手机号验证码
     */
    fun getMobileCodeChangePhone(phone: String) {
        request(
            { apiService.getServerTime() },
            success@{
                val param =
                    "organId=${CacheUtil.getOrganId()}&phone=${phone}&yzTime=$it"

                requestNoCheck(
                    { apiService.getMobileCodeChangePhone(DESUtil.encrypt(param)) },
                    phoneCodeDataState,
                    true,
                    "正在获取验证码..."
                )
            },
            error@{
                ToastUtils.showToast(it.errorMsg)
            }
        )

    }

    /**
     * 获取新手机号验证码
     */
    var newPhoneCodeDataState = MutableLiveData<ResultState<ApiResponse<Any>>>()
    /**
     * Only the new phone number goes into the encrypted parameter; oldMobile and oldCode are sent
     * as separate plain arguments.
     */
    fun getNewMobileCodeChangePhone(phone: String, oldMobile: String, oldCode: String) {
        request(
            { apiService.getServerTime() },
            success@{
                val param =
                    "organId=${CacheUtil.getOrganId()}&phone=${phone}&yzTime=$it"

                // The result goes to newPhoneCodeDataState, which keeps it apart from the code
                // sent to the old number.
                requestNoCheck(
                    {
                        apiService.getNewMobileCodeChangePhone(
                            DESUtil.encrypt(param),
                            oldMobile,
                            oldCode
                        )
                    },
                    newPhoneCodeDataState,
                    true,
                    "正在获取验证码..."
                )
            },
            error@{
                ToastUtils.showToast(it.errorMsg)
            }
        )

    }


    /**
     * 修改手机号
     */
    var changePhoneDataState = MutableLiveData<ResultState<ApiResponse<Any>>>()
    /**
     * Expects the code that getNewMobileCodeChangePhone sent to the new number.
     */
    fun changePhone(phone: String, code: String) {
        requestNoCheck(
            {
                apiService.changePhone(
                    phone,
                    code
                )
            },
            changePhoneDataState,
            true,
            "正在处理..."
        )
    }
}
