/*
 * Shows a course's catalog as a list that cannot be refreshed and plays a chosen entry's video in
 * a popup. The caller sets list before the view is built, and initView copies it into the adapter.
 * Tapping an item's iv_st view reads that row's catalogIds and opens PlayVideoPopupView with the
 * play URL built from them.
 */
package com.telnevan.pxkt.ui.fragment.course

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.telnevan.pxkt.R
import com.telnevan.pxkt.app.base.BaseFragment
import com.telnevan.pxkt.app.ext.init
import com.telnevan.pxkt.app.network.Urls
import com.telnevan.pxkt.databinding.LayoutRecyclerviewBinding
import com.telnevan.pxkt.ui.fragment.course.adapter.ClassCatalogAdapter
import com.telnevan.pxkt.ui.fragment.course.bean.ClassCatalogTeacherBean
import com.telnevan.pxkt.ui.fragment.course.video.PlayVideoPopupView
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.util.XPopupUtils
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * 课程详情
 */
class ClassDetailCatalogFragment : BaseFragment<BaseViewModel, LayoutRecyclerviewBinding>() {

    /**
     * Created with no data, so its rows come only from list in initView.
     */
    val adapter by lazy { ClassCatalogAdapter(null) }
    /**
     * Read only in initView, so later changes never reach the adapter, and null leaves the list
     * empty.
     */
    var list: MutableList<ClassCatalogTeacherBean.CatalogBean>? = null

    override fun initView(savedInstanceState: Bundle?) {
        mViewBind.swipeRefresh.isEnabled = false
        mViewBind.recyclerView.init(LinearLayoutManager(context), adapter)
        // Clearing first keeps rows from doubling if initView runs again on the same lazily kept
        // adapter.
        adapter.data.clear()
        list?.let {
            adapter.data.addAll(it)
        }
        adapter.notifyDataSetChanged()

        adapter.addChildClickViewIds(R.id.iv_st)
        adapter.setOnItemChildClickListener { _, _, position ->
            val bean: ClassCatalogTeacherBean.CatalogBean = adapter.getItem(position)
            // Rows without catalogIds ignore the tap.
            bean.catalogIds?.let {
                showVideoPopup(it)
            }
        }
    }


    /**
     * 加载视频弹框
     */
    fun showVideoPopup(catalogIds: String) {
        val playVideoPopup = PlayVideoPopupView(this, Urls.getPlayUrl(catalogIds))
        // The popup is kept after dismissal, ignores touches outside it, does not raise the
        // keyboard, and may be as wide as the app's width.
        XPopup.Builder(context)
            .isDestroyOnDismiss(false)
            .isViewMode(true) //开启View实现，这样不能跟手势配合使用，只能使用返回按键关闭弹窗了。
            .dismissOnTouchOutside(false)
            .maxWidth((XPopupUtils.getAppWidth(context) * 1.0f).toInt()) //宽度设为屏宽
            .autoOpenSoftInput(false)
            .asCustom(playVideoPopup) //自定义弹窗，注意，这里是asCustom
            .show()
    }
}
