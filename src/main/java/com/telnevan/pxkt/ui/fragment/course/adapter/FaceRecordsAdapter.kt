/*
 * Shows one face-check record per row: required versus taken photos and videos, buttons for
 * whatever is still owed, and a colored status line. No button appears until hadlearnTime reaches
 * videoTime.
 */
package com.telnevan.pxkt.ui.fragment.course.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telnevan.pxkt.R
import com.telnevan.pxkt.ui.fragment.course.bean.FaceRecordsBean

class FaceRecordsAdapter : BaseQuickAdapter<FaceRecordsBean, BaseViewHolder>(R.layout.item_face_records) {
    override fun convert(holder: BaseViewHolder, item: FaceRecordsBean) {
        holder.setText(R.id.tv_title, item.title)
            .setText(R.id.tv_face, "需拍/已拍：" + item.faceNeedNumAdd + "次/" + item.facecheckNum + "次")
            .setText(R.id.tv_video, "需录/已录：" + item.videoNeedNum + "次/" + item.videocheckNum + "次")
        // Each button is set visible or gone on every bind, so a recycled row never keeps the
        // previous record's state.
        if (item.hadlearnTime >= item.videoTime) {
            if (item.facecheckNum >= item.faceNeedNumAdd) {
                holder.setGone(R.id.btn_face, true)
            } else {
                holder.setVisible(R.id.btn_face, true)
            }
            if (item.videocheckNum >= item.videoNeedNum) {
                holder.setGone(R.id.btn_video, true)
            } else {
                holder.setVisible(R.id.btn_video, true)
            }
            // The four branches cover every combination of the two counts being met or not, so the
            // status text is always set here.
            if (item.facecheckNum >= item.faceNeedNumAdd && item.videocheckNum >= item.videoNeedNum) {
                holder.setText(R.id.tv_state_text, "正常").setTextColorRes(R.id.tv_state_text, R.color.r09AD09)
            } else if (item.facecheckNum < item.faceNeedNumAdd && item.videocheckNum < item.videoNeedNum) {
                holder.setText(R.id.tv_state_text, "需要补拍、补录").setTextColorRes(R.id.tv_state_text, R.color.chinaHoliDay)
            } else if (item.facecheckNum < item.faceNeedNumAdd) {
                holder.setText(R.id.tv_state_text, "需要补拍").setTextColorRes(R.id.tv_state_text, R.color.chinaHoliDay)
            } else if (item.videocheckNum < item.videoNeedNum) {
                holder.setText(R.id.tv_state_text, "需要补录").setTextColorRes(R.id.tv_state_text, R.color.chinaHoliDay)
            }
        } else {
            holder.setGone(R.id.btn_face, true)
            holder.setGone(R.id.btn_video, true)
            // The remaining time is divided by 60 and then 1 is added. With whole-number values,
            // videoTime 600 and hadlearnTime 450 give 150 / 60 = 2, plus 1, so the row shows
            // '3分钟'.
            holder.setText(R.id.tv_state_text, "请先完成视频学习，还需学习" + ((item.videoTime - item.hadlearnTime) / 60 + 1L) + "分钟").setTextColorRes(R.id.tv_state_text, R.color.chinaHoliDay)
        }
    }
}
