/*
 * Shows the user's real-name verification status and runs the verification flow when it is
 * missing. The user record is fetched on lazy load, cached through CacheUtil and read back from
 * the cache to pick the layout. If the user is not verified, the button checks storage and camera
 * permissions, then opens the picker for one cropped image, which is Base64-encoded and uploaded
 * as the ID card. A successful upload checks camera permission and starts FaceComparedActivity.
 * When the fragment resumes with a non-empty FaceUtils.base64Str, that string is sent for face
 * verification, and the user record is fetched again on success.
 */
package com.telnevan.pxkt.ui.fragment.me

import android.Manifest
import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.telnevan.face.FaceComparedActivity
import com.telnevan.face.FaceConfigBean
import com.telnevan.kotlin.face.FaceUtils
import com.telnevan.oldexam.utils.FileUtils
import com.telnevan.oldexam.utils.GlideEngine
import com.telnevan.pxkt.R
import com.telnevan.pxkt.app.base.BaseFragment
import com.telnevan.pxkt.app.ext.initClose
import com.telnevan.pxkt.app.ext.showMessage
import com.telnevan.pxkt.app.util.CacheUtil
import com.telnevan.pxkt.app.util.ToastUtils
import com.telnevan.pxkt.databinding.FragmentRealNameBinding
import com.telnevan.pxkt.ui.fragment.me.bean.UserInfo
import com.telnevan.pxkt.ui.fragment.me.viewmodel.MeViewModel
import com.telnevan.pxkt.ui.fragment.permission.PermissionPopupUtils
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import me.hgj.jetpackmvvm.base.appContext
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.ext.parseStateNoDataCheck

class RealNameFragment:BaseFragment<MeViewModel,FragmentRealNameBinding>() {
    /**
     * Holds the user last read from CacheUtil by showUserInfo, not the raw network result.
     */
    var userInfo: UserInfo? =null
    override fun initView(savedInstanceState: Bundle?) {
        mViewBind.layoutToolbar.toolbar.initClose("实名认证") {
            nav().navigateUp()
        }
    }

    override fun lazyLoadData() {
        super.lazyLoadData()
        // The result comes back through userInfoDataState, whose observer caches the user and
        // redraws the status.
        mViewModel.getUserInfo()
    }

    override fun createObserver() {
        super.createObserver()
        // A successful card upload does not finish verification; it leads straight into the camera
        // permission check and the face comparison step.
        mViewModel.uploadCardDataState.observe(viewLifecycleOwner) { resultState ->
            parseStateNoDataCheck(resultState, {
                checkPermissions()
            }, {
                showMessage(it.errorMsg)
            })
        }

        mViewModel.userInfoDataState.observe(viewLifecycleOwner) { resultState ->
            parseState(resultState, {
                // The user is cached before showUserInfo runs, because showUserInfo reads from the
                // cache and not from the observer's value.
                CacheUtil.setUser(it)
                showUserInfo()
            }, {
                showMessage(it.errorMsg)
            })
        }

        // Both branches clear FaceUtils.base64Str so the next onResume does not submit the same
        // face data again. Only success fetches the user again, which redraws the layout with the
        // new verification flag.
        mViewModel.verfiyFaceAuthDataState.observe(viewLifecycleOwner) { resultState ->
            parseStateNoDataCheck(resultState, {
                FaceUtils.base64Str = ""
                mViewModel.getUserInfo()
            }, {
                showMessage(it.errorMsg)
                FaceUtils.base64Str = ""
            })
        }
    }

    override fun onResume() {
        super.onResume()
        // onResume also runs on first display and on every return from another screen. It sends a
        // request only while FaceUtils.base64Str holds data.
        if(FaceUtils.base64Str.isNotEmpty()){
            mViewModel.verfiyFaceAuth(FaceUtils.base64Str)
        }
    }

    fun showUserInfo() {
        userInfo = CacheUtil.getUser()
        if(userInfo!=null){
            // isFactAuth must be non-null here, since the non-null assertion throws otherwise.
            if(userInfo?.isFactAuth!!){
                mViewBind.layoutAlready.visibility = View.VISIBLE
                mViewBind.layoutDo.visibility = View.GONE
                // Glide loads with the application context, so the request is not tied to this
                // fragment's lifecycle.
                Glide.with(appContext).load(userInfo?.cardImgCoreUrl)
                    .apply(RequestOptions.bitmapTransform(CircleCrop()))
                    .transition(DrawableTransitionOptions.withCrossFade(500))
                    .into(mViewBind.ivId)
                mViewBind.tvName.text= userInfo?.realName
                mViewBind.tvId.text= userInfo?.iDCard
            }else{
                mViewBind.layoutAlready.visibility = View.GONE
                mViewBind.layoutDo.visibility = View.VISIBLE
                // Each call to showUserInfo replaces the button's click listener, so repeated
                // refreshes never stack handlers.
                mViewBind.button.setOnClickListener {
                    checkPicPermissions()
                }
            }
        }else{
            // Without a cached user there is nothing to show, so the fragment leaves.
            nav().navigateUp()
        }

    }


    /**
     * The check covers read storage and camera. If both are already granted, the picker opens with
     * no request and no popup.
     */
    fun checkPicPermissions() {
        if (XXPermissions.isGranted(
                requireContext(),
                READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA
            )
        ) {
            choicePhotoType()
        } else {
            getPicPermissions()
        }
    }
    fun getPicPermissions() {
        XXPermissions.with(requireContext())
            .permission(
                arrayListOf(
                    READ_EXTERNAL_STORAGE,
                    WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA
                )
            )
            .request(object : OnPermissionCallback {
                // The explanation popup is closed on every answer before the result is handled. A
                // partial grant counts as a failure and shows a toast.
                override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                    PermissionPopupUtils.instance.dismiss()
                    if (allGranted) {
                        choicePhotoType()
                    } else {
                        ToastUtils.showToast("获取存储权限、相机权限失败")
                    }
                }

                override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                    PermissionPopupUtils.instance.dismiss()
                    // After a permanent denial, only the user can grant the permission, so the
                    // listed permissions are passed to the library's permission settings screen.
                    if (doNotAskAgain) {
                        ToastUtils.showToast("被永久拒绝授权，请手动授予存储权限、相机权限")
                        XXPermissions.startPermissionActivity(requireContext(), permissions)
                    } else {
                        ToastUtils.showToast("获取存储权限、相机权限失败")
                    }
                }
            })

        // The explanation popup is shown after the request starts and is dismissed with the answer.
        context?.let {
            PermissionPopupUtils.instance.showPermissionPopup(it, "存储权限用于选择照片，相机权限用于拍摄照片")
        }
    }
    fun choicePhotoType() {
        PictureSelector.create(this)
            .openGallery(PictureMimeType.ofImage())
            .loadImageEngine(GlideEngine.createGlideEngine())
            .selectionMode(PictureConfig.SINGLE)
            .isGif(false)
            .isEnableCrop(true)
            .withAspectRatio(5, 3)
            .rotateEnabled(false)
            .freeStyleCropEnabled(true)
            .setCircleStrokeWidth(2)
            .isCompress(true)// 是否压缩
            .compressQuality(60)
            .cutOutQuality(60)
            .synOrAsy(true)
            .minimumCompressSize(100)// 小于100kb的图片不压缩(单位kb)
            .theme(R.style.picture_WeChat_style)
            .forResult(object : OnResultCallbackListener<LocalMedia?> {
                override fun onResult(result: MutableList<LocalMedia?>?) {
                    // Single selection mode picks one image, so only the first item is used; a
                    // null or empty result uploads nothing.
                    if (result != null && result.size > 0) {
                        // The compressed file is preferred. When compressPath is empty, the
                        // original path is used instead. The first element must be non-null.
                        var path = result[0]!!.compressPath
                        if (TextUtils.isEmpty(path)) {
                            path = result[0]!!.path
                        }
                        uploadImg(path)
                    }
                }

                override fun onCancel() {
                }
            })

    }
    fun uploadImg(path: String) {
        // The whole image file is read into one Base64 string in memory and uploaded in the
        // request body.
        val base64Str = FileUtils.encodeFileToBase64(path)
        mViewModel.uploadCard(base64Str)
    }

    fun checkPermissions() {
        // Only the camera is needed for the face step. If it is already granted, the comparison
        // starts with no request.
        if (XXPermissions.isGranted(requireContext(), Manifest.permission.CAMERA)) {
            toFace()
        } else {
            getPermissions()
        }
    }

    fun getPermissions() {
        XXPermissions.with(requireContext())
            .permission(
                arrayListOf(
                    Manifest.permission.CAMERA
                )
            )
            .request(object : OnPermissionCallback {
                // As with the photo permissions, the popup is dismissed first, and only a full
                // grant moves on to the face step.
                override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                    PermissionPopupUtils.instance.dismiss()
                    if (allGranted) {
                        toFace()
                    } else {
                        ToastUtils.showToast("获取相机权限失败")
                    }
                }

                override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                    PermissionPopupUtils.instance.dismiss()
                    if (doNotAskAgain) {
                        ToastUtils.showToast("被永久拒绝授权，请手动授予相机权限")
                        XXPermissions.startPermissionActivity(requireContext(), permissions)
                    } else {
                        ToastUtils.showToast("获取相机权限失败")
                    }
                }
            })
        context?.let {
            PermissionPopupUtils.instance.showPermissionPopup(it, "相机权限用于实名认证")
        }
    }

    fun toFace() {
        val faceConfigBean = FaceConfigBean()
        // The config is sent with faceLogin set to true, under the extra key "data".
        faceConfigBean.faceLogin = true
        val intent = Intent(getContext(), FaceComparedActivity::class.java)
        intent.putExtra("data", faceConfigBean)
        // The activity starts without a result callback. Within this fragment, the outcome is
        // handled only in onResume, through FaceUtils.base64Str.
        getContext()?.startActivity(intent)
    }

    override fun onDestroy() {
        super.onDestroy()
        // FaceUtils.base64Str lives outside this fragment. Clearing it on destroy keeps a leftover
        // value from being submitted by a later onResume.
        FaceUtils.base64Str = ""
    }
}
