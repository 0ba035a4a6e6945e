/*
 * Face login screen: it checks that an ID was typed, makes sure the camera permission is granted,
 * then opens a face-comparison activity configured for login. When the screen resumes, it sends
 * the ID and the image held in the shared FaceUtils.base64Str to the view model. The fragment
 * watches the view model's faceLoginDataState. On success it caches the login info, sets
 * appViewModel.doLogin and navigates up; on failure it shows the error message. Flow: button, then
 * permission check, then face activity, then onResume, then faceLogin, then the observer.
 */
package com.telnevan.pxkt.ui.fragment.login

import android.content.Intent
import android.os.Bundle
import com.telnevan.face.FaceComparedActivity
import com.telnevan.face.FaceConfigBean
import com.telnevan.kotlin.face.FaceUtils
import com.telnevan.pxkt.app.appViewModel
import com.telnevan.pxkt.app.base.BaseFragment
import com.telnevan.pxkt.app.ext.initClose
import com.telnevan.pxkt.app.ext.showMessage
import com.telnevan.pxkt.app.util.CacheUtil
import com.telnevan.pxkt.app.util.ToastUtils
import com.telnevan.pxkt.databinding.FragmentFaceLoginBinding
import com.telnevan.pxkt.ui.fragment.login.viewmodel.LoginRegisterViewModel
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.parseState

class FaceLoginFragment : BaseFragment<LoginRegisterViewModel, FragmentFaceLoginBinding>() {
    override fun initView(savedInstanceState: Bundle?) {
        mViewBind.layoutToolbar.toolbar.initClose("人脸识别登录") {
            nav().navigateUp()
        }
        // The button only checks that the trimmed ID is not empty. The ID is read again in
        // onResume rather than being passed along from here.
        mViewBind.button.setOnClickListener {
            val id = mViewBind.etId.text.toString().trim()
            if (id.isEmpty()){
                ToastUtils.showToast("请输入身份证号")
                return@setOnClickListener
            }
            checkPermissions()
        }
    }

    override fun createObserver() {
        super.createObserver()
        mViewModel.faceLoginDataState.observe(this,{
            // In the success branch, the login info is cached before doLogin is set to true and
            // before the screen is left.
            parseState(it, { data ->
                CacheUtil.setLoginInfo(data)
                appViewModel.doLogin.value = true
                nav().navigateUp()
            }, { error ->
                showMessage(error.errorMsg)
            })
        })
    }

    override fun initData() {
        super.initData()
    }

    fun checkPermissions(){
        // If the permission is already granted, the request is skipped and the face screen opens
        // directly.
        if (XXPermissions.isGranted(requireContext(), Permission.CAMERA)){
            toFace()
        }else{
            getPermissions()
        }
    }

    fun getPermissions() {
        XXPermissions.with(requireContext())
            .permission(arrayListOf(Permission.CAMERA))
            .request(object : OnPermissionCallback{
                override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                    // Only CAMERA is requested, so allGranted being false means the camera
                    // permission is still missing.
                    if (allGranted) {
                        toFace()
                    } else {
                        ToastUtils.showToast("获取相机权限失败")
                    }
                }

                override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                    // After a permanent denial, the system settings page opens. The user then has
                    // to come back and press the button again.
                    if (doNotAskAgain) {
                        ToastUtils.showToast("被永久拒绝授权，请手动授予相机权限")
                        //如果是被永久拒绝就跳转到应用权限系统设置页面
                        XXPermissions.startPermissionActivity(requireContext(), permissions)
                    } else {
                        ToastUtils.showToast("获取相机权限失败")
                    }
                }
            })
    }

    fun toFace(){
        // The config has faceLogin set to true and is sent as the "data" extra.
        val bean = FaceConfigBean()
        bean.faceLogin = true
        val intent = Intent(context, FaceComparedActivity::class.java)
        intent.putExtra("data",bean)
        // If the fragment is detached, context is null and no activity is started.
        context?.startActivity(intent)
    }

    override fun onResume() {
        super.onResume()
        // A non-empty FaceUtils.base64Str starts the login request, so it fires when this screen
        // resumes after the face screen, using whatever ID the field holds at that moment. The
        // image is used once.
        if (FaceUtils.base64Str.isNotEmpty()){
            val id = mViewBind.etId.text.toString().trim()
            mViewModel.faceLogin(id,FaceUtils.base64Str)
            FaceUtils.base64Str = ""
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // base64Str is shared state, so it is cleared here to keep a leftover image from being
        // sent on the first resume of a later instance of this screen.
        FaceUtils.base64Str = ""
    }

}
