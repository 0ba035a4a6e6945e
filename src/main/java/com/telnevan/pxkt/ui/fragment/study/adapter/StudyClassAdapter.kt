/*
 * Binds class entries to list rows. Each row shows the year, the padded title, the two category
 * names, and the course count with its formatted hours. It also loads a cover image with Glide.
 */
package com.telnevan.pxkt.ui.fragment.study.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telnevan.pxkt.R
import com.telnevan.pxkt.app.util.FormatUtils
import com.telnevan.pxkt.app.weight.glide.RoundedCornersTransform
import com.telnevan.pxkt.ui.fragment.study.bean.StudyClassBean
import me.hgj.jetpackmvvm.base.appContext

class StudyClassAdapter : BaseQuickAdapter<StudyClassBean, BaseViewHolder>(R.layout.item_study_class) {

    override fun convert(holder: BaseViewHolder, item: StudyClassBean) {
        // The title is prefixed with fixed spaces so that it starts after the year label.
        holder.setText(R.id.tv_year, item.year)
            .setText(R.id.tv_title, "           " + item.className)
            .setText(R.id.tv_des1, "${item.classOneName}/${item.classTwoName}")
            .setText(R.id.tv_des2, "共${item.cosNum}门课    ${FormatUtils.formatDoubleOne(item.duration)}学时")
        val imageView = holder.getView<ImageView>(R.id.imageView)
        // The image is loaded with the application context, so the request is not tied to the
        // hosting fragment's lifecycle. It is center-cropped and then rounded by 15, with the
        // bottom-right and top-left corners left square. A placeholder shows while it loads.
        Glide.with(appContext).load(item.coverUrl)
            .apply(
                RequestOptions().transform(
                    CenterCrop(), RoundedCornersTransform(context, 15f, bottomRight = false, topLeft = false)
                )
            )
            .placeholder(R.mipmap.bg_main_class).into(imageView)
    }
}
