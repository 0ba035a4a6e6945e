/*
 * Binds each catalog entry of a class to an item_class_catalog row showing its name, teacher,
 * credits with study hours, and a rounded cover image fetched by Glide.
 */
package com.telnevan.pxkt.ui.fragment.course.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telnevan.pxkt.R
import com.telnevan.pxkt.app.util.FormatUtils
import com.telnevan.pxkt.app.weight.glide.RoundedCornersTransform
import com.telnevan.pxkt.ui.fragment.course.bean.ClassCatalogTeacherBean
import me.hgj.jetpackmvvm.base.appContext

class ClassCatalogAdapter(data: MutableList<ClassCatalogTeacherBean.CatalogBean>?) :
    BaseQuickAdapter<ClassCatalogTeacherBean.CatalogBean, BaseViewHolder>(
        R.layout.item_class_catalog,
        data
    ) {
    override fun convert(holder: BaseViewHolder, item: ClassCatalogTeacherBean.CatalogBean) {
        // The hours go through FormatUtils.formatDoubleOne while the credit is printed as is,
        // giving '<credit>学分  <hours>学时' with two spaces between them.
        holder.setText(R.id.tv_title, item.name)
            .setText(R.id.tv_des1, "教师：${item.teacherName}")
            .setText(R.id.tv_des2, "${item.credit}学分  ${FormatUtils.formatDoubleOne(item.duration)}学时")
        val imageView = holder.getView<ImageView>(R.id.imageView)
        // CenterCrop is listed before RoundedCornersTransform, so the corners are cut on the
        // already cropped bitmap. Loading into the same ImageView replaces any request a recycled
        // row still had pending.
        Glide.with(appContext)
            .load(item.photoUrl).apply(
                RequestOptions().transform(
                    CenterCrop(),
                    RoundedCornersTransform(context, 15f, false, false, false, false)
                )
            ).placeholder(R.mipmap.bg_main_class).into(imageView)
    }
}
