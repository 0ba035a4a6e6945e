/*
 * Binds teacher entries to rows with a name, a description, a circular head photo and a set of
 * title tags. generateView builds each tag as a TextView with id 1, 2, 3 and so on, and the tags
 * are added to the row's ConstraintLayout. A Flow helper inflated from view_flow is then added to
 * arrange the views with ids 1 to 5.
 */
package com.telnevan.pxkt.ui.fragment.course.adapter

import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telnevan.pxkt.R
import com.telnevan.pxkt.ui.fragment.home.bean.TeacherBean
import me.hgj.jetpackmvvm.base.appContext

class CourseTeacherAdapter(data: MutableList<TeacherBean>?) :
    BaseQuickAdapter<TeacherBean, BaseViewHolder>(R.layout.item_teacher_course, data) {
    override fun convert(holder: BaseViewHolder, item: TeacherBean) {
        holder.setText(R.id.tv_name, item.name)
            .setText(R.id.tv_content, item.description)
        val imageView = holder.getView<ImageView>(R.id.iv_head)
        // The head photo is circle-cropped and fades in over 500 ms. The placeholder covers the
        // time until it loads.
        Glide.with(appContext).load(item.photoUrl)
            .placeholder(R.mipmap.ic_head)
            .apply(RequestOptions.bitmapTransform(CircleCrop())) //设置圆角。圆圈
            .transition(DrawableTransitionOptions.withCrossFade(500)).into(imageView)
        val flowLayout = holder.getView<ConstraintLayout>(R.id.tag_layout)
        // Clears the tags and Flow added the last time this recycled row was bound; otherwise they
        // would pile up.
        flowLayout.removeAllViews()
        if (item.title != null && item.title!!.isNotEmpty()) {
            var i = 1
            for (s in item.title!!) {
                flowLayout.addView(generateView(i, s))
                i++
            }
            val flow: Flow = LayoutInflater.from(appContext).inflate(R.layout.view_flow, null).findViewById(
                R.id.flow
            )
            flowLayout.addView(flow)
            // Ids 1 to 5 match the ids that generateView assigns to the first five tags, counted
            // from 1 in the loop above.
            flow.referencedIds = intArrayOf(1, 2, 3, 4, 5)
        }
    }



    fun generateView(i: Int, string: String): TextView {
        val view: TextView =
            LayoutInflater.from(appContext).inflate(R.layout.view_text, null).findViewById(R.id.tv)
        // The 1-based id lets the Flow find the view. The same ids recur in every row, each under
        // its own tag_layout.
        view.id = i
        view.text = string
        return view
    }
}
