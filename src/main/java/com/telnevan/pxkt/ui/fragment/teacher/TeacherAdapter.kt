/*
 * Fills each item_teacher row from a TeacherBean: the name and content text, a round avatar loaded
 * with Glide, and one text tag for each entry in title. The tags go into tag_layout with ids
 * counting up from 1, and a Flow helper inflated from view_flow then lays them out. convert clears
 * the layout first, so a recycled row never keeps another teacher's tags.
 */
package com.telnevan.pxkt.ui.fragment.teacher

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

class TeacherAdapter(data: MutableList<TeacherBean>?) : BaseQuickAdapter<TeacherBean, BaseViewHolder>(R.layout.item_teacher, data) {
    override fun convert(holder: BaseViewHolder, item: TeacherBean) {
        holder.setText(R.id.tv_name, item.name)
            .setText(R.id.tv_content, item.content)
        val imageView = holder.getView<ImageView>(R.id.iv_head)
        // The placeholder shows until the photo arrives, and then the image is cropped to a circle
        // and fades in over 500 ms.
        Glide.with(appContext).load(item.photoUrl).placeholder(R.mipmap.ic_head)
            .apply(RequestOptions.bitmapTransform(CircleCrop()))
            .transition(DrawableTransitionOptions.withCrossFade(500))
            .into(imageView)
        val tag_layout = holder.getView<ConstraintLayout>(R.id.tag_layout)
        tag_layout.removeAllViews()

        // With a null or empty title list, no tags or Flow are added, and the row keeps an empty
        // tag area.
        if (item.title != null && !item.title.isNullOrEmpty()) {
            // Tag views get ids starting at 1 so the Flow can reference them
            val referenceIds = IntArray(item.title!!.size) { it + 1 }
            var index = 1
            for (title in item.title!!) {
                tag_layout.addView(generateView(index, title))
                index++
            }
            // The Flow is inflated without a parent and moved into tag_layout, because a Flow only
            // arranges views that share its ConstraintLayout parent.
            val view = LayoutInflater.from(appContext).inflate(R.layout.view_flow, null)
            val flow = view.findViewById<Flow>(R.id.flow)
            tag_layout.addView(flow)
            // Every tag's id is referenced, so all tags take part in the Flow layout.
            flow.setReferencedIds(referenceIds)
        }
    }

    /**
     * Builds one tag from view_text and returns only its TextView, with the given id and text,
     * ready to be added to tag_layout.
     */
    fun generateView(id: Int, string: String): TextView {
        val view = LayoutInflater.from(appContext).inflate(R.layout.view_text, null)
        val textView = view.findViewById<TextView>(R.id.tv)
        // Ids count from 1 in title order, matching the referenceIds used by convert.
        textView.id = id
        textView.text = string
        return textView
    }
}
