/*
 * Binds each LiveData record to an item_live row: the course name, then labelled counts, then the
 * next live session's name and time.
 */
package com.telnevan.pxkt.ui.fragment.me.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telnevan.pxkt.R
import com.telnevan.pxkt.ui.fragment.me.bean.LiveBean

class LiveListAdapter :
    BaseQuickAdapter<LiveBean.LiveData, BaseViewHolder>(R.layout.item_live) {
    override fun convert(holder: BaseViewHolder, item: LiveBean.LiveData) {
        // Fields go into string templates unchanged, so a null value shows as null after its
        // label.
        holder.setText(R.id.tv_title, item.cosName)
            .setText(R.id.tv1, "直播计划：${item.liveTotle}")
            .setText(R.id.tv2, "已直播：${item.hadLive}")
            .setText(R.id.tv3, "已观看：${item.hadSeeLive}")
            .setText(R.id.tv_plan, "直播计划：${item.nextLiveName}")
            .setText(R.id.tv_time, "直播时间：${item.nextLiveTime}")
    }

}
