/*
 * Binds course entries to list rows: year, title, total video time, hours and completion. It also
 * loads a cover image. The showExam flag, set by the owner, switches the row to exam mode. A year
 * check decides the title padding, and the cached organization id decides whether the upload
 * button appears.
 */
package com.telnevan.pxkt.ui.fragment.study.adapter

import android.text.TextUtils
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telnevan.pxkt.R
import com.telnevan.pxkt.app.util.CacheUtil
import com.telnevan.pxkt.app.util.FormatUtils
import com.telnevan.pxkt.app.weight.glide.RoundedCornersTransform
import com.telnevan.pxkt.ui.fragment.home.bean.ClassInfoBean
import me.hgj.jetpackmvvm.base.appContext

class StudyCourseAdapter : BaseQuickAdapter<ClassInfoBean, BaseViewHolder>(R.layout.item_study_course) {

    /**
     * Should be set before rows are bound. Changing it only affects rows bound afterwards.
     */
    var showExam = false

    override fun convert(holder: BaseViewHolder, item: ClassInfoBean) {
        holder.setText(R.id.tv_year, item.year)
            .setText(R.id.tv_title, "           " + item.name)
            .setText(R.id.tv_type, "总时长:${item.videoTime}")
            .setText(R.id.tv_time, "${FormatUtils.formatDoubleOne(item.duration)}学时")
            .setText(R.id.tv_d, "已完成:${item.percentage}")
        val imageView = holder.getView<ImageView>(R.id.imageView)
        // The cover keeps its two top corners square and rounds the bottom two by 15.
        Glide.with(appContext).load(item.photoUrl)
            .apply(
                RequestOptions().transform(
                    CenterCrop(), RoundedCornersTransform(context, 15f, topRight = false, topLeft = false)
                )
            )
            .placeholder(R.mipmap.bg_main_class).into(imageView)
        // In exam mode the completion text is hidden. The exam button shows only for courses with
        // a non-empty paperId and is gone otherwise.
        if (showExam) {
            holder.setGone(R.id.tv_d, true)
            if (TextUtils.isEmpty(item.paperId)){
                holder.setGone(R.id.button_exam, true)
            }else{
                holder.setVisible(R.id.button_exam, true)
            }

        }
        // A null or empty year hides the year label and drops the title padding, overwriting the
        // title set above. With a year, the padded title from above is written again.
        if (TextUtils.isEmpty(item.year)) {
            holder.setVisible(R.id.tv_year, false).setText(R.id.tv_title, "" + item.name)
        } else {
            holder.setVisible(R.id.tv_year, true).setText(R.id.tv_title, "           " + item.name)
        }

        // The organization id is compared as a string. Only this one id shows the upload button,
        // and every other id removes it from the layout.
        if (CacheUtil.getOrganId() == "66893"){
            holder.setVisible(R.id.button_upload, true)
        }else{
            holder.setGone(R.id.button_upload, true)
        }
    }
}
