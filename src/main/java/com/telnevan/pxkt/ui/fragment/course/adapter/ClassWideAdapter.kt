/*
 * Binds ClassInfoBean items to wide item_class_wide cards showing year, name, category path,
 * course count, hours, display price and a rounded cover image.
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
import com.telnevan.pxkt.ui.fragment.home.bean.ClassInfoBean
import me.hgj.jetpackmvvm.base.appContext

class ClassWideAdapter : BaseQuickAdapter<ClassInfoBean, BaseViewHolder>(R.layout.item_class_wide) {
    override fun convert(holder: BaseViewHolder, item: ClassInfoBean) {
        // The title text starts with a run of spaces, so its first line begins further right than
        // the rest. The description joins classOneName and classTwoName with '/'. The stats line
        // reads '共<cosNum>门课    <hours>学时'.
        holder.setText(R.id.tv_year, item.year)
            .setText(R.id.tv_title, "           " + item.name)
            .setText(R.id.tv_des1, item.classOneName + "/" + item.classTwoName)
            .setText(
                R.id.tv_des2, "共" + item.cosNum + "门课    " + FormatUtils.formatDoubleOne(
                    item.duration
                ) + "学时"
            )
            .setText(R.id.tv_d,item.showPrice)
        val imageView = holder.getView<ImageView>(R.id.imageView)
        // Image loading matches the catalog rows: center crop, then rounded corners, with the
        // placeholder shown until the photo arrives.
        Glide.with(appContext)
            .load(item.photoUrl).apply(
                RequestOptions().transform(
                    CenterCrop(),
                    RoundedCornersTransform(context, 15f, false, false, false, false)
                )
            ).placeholder(R.mipmap.bg_main_class).into(imageView)
    }
}
