/*
 * Banner adapter that inflates banner_item_teacher for every page and hands each TeacherBean to a
 * TeacherBannerViewHolder for binding.
 */
package com.telnevan.pxkt.ui.fragment.home.adapter

import android.view.View
import com.telnevan.pxkt.R
import com.telnevan.pxkt.ui.fragment.home.bean.TeacherBean
import com.telnevan.pxkt.ui.fragment.home.widget.TeacherBannerViewHolder
import com.zhpan.bannerview.BaseBannerAdapter

class TeacherBannerAdapter : BaseBannerAdapter<TeacherBean, TeacherBannerViewHolder>() {

    override fun createViewHolder(itemView: View, viewType: Int): TeacherBannerViewHolder {
        return TeacherBannerViewHolder(itemView)
    }

    override fun onBind(holder: TeacherBannerViewHolder?, data: TeacherBean?, position: Int, pageSize: Int) {
        // A null holder is skipped. Nullable data, position and page count go to bindData as
        // received.
        if (holder != null) {
            holder.bindData(data, position, pageSize)
        }
    }

    /**
     * viewType is not consulted, so all pages share this layout.
     */
    override fun getLayoutId(viewType: Int): Int {
        //名师简介布局
        return R.layout.banner_item_teacher
    }
}
