/*
 * Banner adapter that inflates banner_item_notice for every page and passes each NoticeBean to a
 * NoticeBannerViewHolder, which does the binding.
 */
package com.telnevan.pxkt.ui.fragment.home.adapter

import android.view.View
import com.telnevan.pxkt.R
import com.telnevan.pxkt.ui.fragment.home.bean.NoticeBean
import com.telnevan.pxkt.ui.fragment.home.widget.NoticeBannerViewHolder
import com.zhpan.bannerview.BaseBannerAdapter

class NoticeBannerAdapter : BaseBannerAdapter<NoticeBean, NoticeBannerViewHolder>() {


    override fun createViewHolder(
        itemView: View,
        viewType: Int
    ): NoticeBannerViewHolder {

        return NoticeBannerViewHolder(itemView)
    }

    override fun onBind(
        holder: NoticeBannerViewHolder?,
        data: NoticeBean?,
        position: Int,
        pageSize: Int
    ) {
        // Only a null holder is skipped. The data may still be null and is passed on unchanged,
        // together with position and page count.
        if (holder != null) {
            holder.bindData(data, position, pageSize)
        }
    }

    /**
     * viewType is ignored, so every notice page uses this one layout.
     */
    override fun getLayoutId(viewType: Int): Int {
        //首页公告布局
        return R.layout.banner_item_notice
    }
}
