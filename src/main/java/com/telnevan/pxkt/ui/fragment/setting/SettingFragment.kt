/*
 * Builds the settings screen from four reused item layouts (clear cache, check update, about,
 * privacy policy) plus a logout button. initItem fills the icon and title of each item, and
 * initView attaches each click handler. setRightText fills the right-side texts with the cache
 * size and the version. It runs once at setup and again after clearing, so the shown size reflects
 * the cleared cache. Logout clears cookies and stored user and login data, navigates up, then sets
 * tokenOut on the shared app view model.
 */
package com.telnevan.pxkt.ui.fragment.setting

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ToastUtils
import com.cretin.www.cretinautoupdatelibrary.utils.AppUpdateUtils
import com.telnevan.pxkt.R
import com.telnevan.pxkt.app.appViewModel
import com.telnevan.pxkt.app.base.BaseFragment
import com.telnevan.pxkt.app.ext.initClose
import com.telnevan.pxkt.app.ext.showMessage
import com.telnevan.pxkt.app.network.NetworkApi
import com.telnevan.pxkt.app.util.CacheDataManager
import com.telnevan.pxkt.app.util.CacheUtil
import com.telnevan.pxkt.databinding.FragmentSettingBinding
import com.telnevan.pxkt.databinding.ItemSetBinding

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.nav

class SettingFragment : BaseFragment<BaseViewModel, FragmentSettingBinding>() {
    override fun initView(savedInstanceState: Bundle?) {
        mViewBind.layoutToolbar.toolbar.initClose("设置") {
            //返回
            nav().navigateUp()
        }
        //设置右侧文字
        setRightText()
        //清除缓存
        initItem(mViewBind.layoutClean, R.mipmap.ic_set_clean, "清除缓存")
        mViewBind.layoutClean.layout.setOnClickListener {
            // Clearing runs only after the user confirms. If the activity is not an
            // AppCompatActivity, the as? cast passes null to clearAllCache.
            showMessage("确定清理缓存吗", positiveButtonText = "清理", positiveAction = {
                activity?.let { CacheDataManager.clearAllCache(it as? AppCompatActivity) }
                setRightText()
            }, negativeButtonText = "取消")
        }
        //检查更新
        initItem(mViewBind.layoutUpdate, R.mipmap.ic_set_update, "检查更新")
        mViewBind.layoutUpdate.layout.setOnClickListener {
            AppUpdateUtils.getInstance().addAppUpdateInfoListener {
                // A toast appears only when the callback flag is true. Any other result is left to
                // the update library to present.
                if (it) {
                    ToastUtils.showShort("已是最新版本")
                }
            }.checkUpdate()
        }
        //关于我们
        initItem(mViewBind.layoutAbout, R.mipmap.ic_set_about, "关于我们")
        mViewBind.layoutAbout.layout.setOnClickListener {
            //跳转关于我们
            nav().navigate(R.id.action_to_AboutUsFragment)
        }
        initItem(mViewBind.layoutPrivate, R.mipmap.ic_set_private, "隐私协议")
        mViewBind.layoutPrivate.layout.setOnClickListener {
            //跳转隐私协议
            nav().navigate(R.id.action_to_webFragment,
                Bundle().apply {
                    putString("title", "隐私协议")
                    putString("url", "https://privacy-host.example/static/Privacy.html")
                }
            )
        }
        mViewBind.button.setOnClickListener {
            // tokenOut is set last, after cookies, the user and the login info are cleared and
            // this screen has been popped.
            showMessage("确定退出登录吗", positiveButtonText = "退出", positiveAction = {
                //清除登录信息，回到登录页面
                NetworkApi.INSTANCE.cookieJar.clear()
                CacheUtil.setUser(null)
                CacheUtil.setLoginInfo(null)
                nav().navigateUp()
                appViewModel.tokenOut.value=true
            }, negativeButtonText = "取消")
        }
    }

    //设置item
    fun initItem(layout: ItemSetBinding, img: Int, text: String) {
        // Only the icon and the title are set here. The right-side text is filled by setRightText.
        layout.iv.setImageResource(img)
        layout.tv.text = text
    }

    /**
     * If the fragment has no activity, nothing is updated and the previous texts stay in place.
     */
    fun setRightText() {
        //设置缓存显示，设置当前版本显示
        activity?.let { ac ->
            mViewBind.layoutClean.tvRight.text = CacheDataManager.getTotalCacheSize(ac)
            mViewBind.layoutUpdate.tvRight.text = "当前版本：${AppUtils.getAppVersionName()}"
        }
    }
}
