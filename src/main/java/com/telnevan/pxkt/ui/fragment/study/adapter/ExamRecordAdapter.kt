/*
 * Binds exam attempt records to list rows. Each row gets an attempt number and a start time, and
 * the score text is colored by its value. The continue and view buttons are enabled or disabled
 * from flags on each record.
 */
package com.telnevan.pxkt.ui.fragment.study.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telnevan.oldexam.bean.ExamRecord
import com.telnevan.pxkt.R

class ExamRecordAdapter : BaseQuickAdapter<ExamRecord, BaseViewHolder>(R.layout.item_exam_records) {

    override fun convert(holder: BaseViewHolder, item: ExamRecord) {
        // Numbers count down from the top. With 3 records, position 0 shows attempt 3 and position
        // 2 shows attempt 1.
        val index = data.size - holder.adapterPosition
        holder.setText(R.id.tv_title, "第${index}次考试")
            .setText(R.id.tv_time, "开考时间：${item.beginTimeStr}")

        if (item.viewScore) {
            holder.setText(R.id.tv_state, item.scoreName)
            // A negative score replaces the score name with the blank-paper text in a secondary
            // color. A score of 60 or more is green, and anything lower is red.
            if (item.score < 0) {
                holder.setText(R.id.tv_state, "交白卷")
                holder.setTextColor(R.id.tv_state, context.getColor(R.color.secondaryTextColor))
            } else {
                if (item.score >= 60) {
                    holder.setTextColor(R.id.tv_state, context.getColor(R.color.green_text))
                } else {
                    holder.setTextColor(R.id.tv_state, context.getColor(R.color.red_text))
                }
            }
        } else {
            // The text is cleared because rows are recycled, and a reused row would otherwise keep
            // the previous record's score.
            holder.setText(R.id.tv_state, "")
        }
        if (item.suspendContinue) {
            holder.setEnabled(R.id.btn_continue, true)
            holder.setTextColor(R.id.btn_continue, context.getColor(R.color.colorPrimary))
        } else {
            // The disabled continue button also gets white text as well as being disabled.
            holder.setEnabled(R.id.btn_continue, false)
            holder.setTextColor(R.id.btn_continue, context.getColor(R.color.white))
        }
        if (item.viewResult) {
            holder.setEnabled(R.id.btn_look, true)
        } else {
            holder.setEnabled(R.id.btn_look, false)
        }
    }
}
