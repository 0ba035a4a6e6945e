/*
 * Binds each course record to an item_learning_duration row, showing its name plus labelled year,
 * course type, hours and finish time.
 */
package com.telnevan.pxkt.ui.fragment.me.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telnevan.pxkt.R
import com.telnevan.pxkt.ui.fragment.me.bean.LearningDurationBean

class LearningDurationAdapter :
    BaseQuickAdapter<LearningDurationBean.LearningDurationItem, BaseViewHolder>(R.layout.item_learning_duration) {
    override fun convert(holder: BaseViewHolder, item: LearningDurationBean.LearningDurationItem) {
        // Each label is joined to the raw field through a string template, so a null field appears
        // as the text null after its label.
        holder.setText(R.id.tv_title, item.cosName)
            .setText(R.id.tv_year, "年份：${item.year}")
            .setText(R.id.tv_type, "课程类型：${item.cosNature}")
            .setText(R.id.tv_time, "学时：${item.cosDuration}")
            .setText(R.id.tv_finish_time, "完成时间：${item.finishedTime}")
    }

}
