/*
 * Binds one notice to a banner page by copying its title and text content into the page's two
 * TextViews; a null notice leaves both views empty.
 */
package com.telnevan.pxkt.ui.fragment.home.widget

import android.view.View
import android.widget.TextView
import com.telnevan.pxkt.R
import com.telnevan.pxkt.ui.fragment.home.bean.NoticeBean
import com.zhpan.bannerview.BaseViewHolder

class NoticeBannerViewHolder(view: View) : BaseViewHolder<NoticeBean>(view){
    override fun bindData(data: NoticeBean?, position: Int, pageSize: Int) {
        itemView.findViewById<TextView>(R.id.tv_title).text = data?.title
        itemView.findViewById<TextView>(R.id.tv_content).text = data?.txtContent
    }
}
