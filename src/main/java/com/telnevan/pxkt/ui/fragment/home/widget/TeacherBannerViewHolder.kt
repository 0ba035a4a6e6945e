/*
 * Binds one teacher to a banner page. The name and content go into TextViews, and Glide loads the
 * photo circle-cropped, with a placeholder and a cross-fade. Each tag string becomes a TextView in
 * the tag layout. A Flow helper is then added that points at those TextViews by the ids
 * generateView gave them, so the Flow lays them out.
 */
package com.telnevan.pxkt.ui.fragment.home.widget

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.telnevan.pxkt.R
import com.telnevan.pxkt.ui.fragment.home.bean.TeacherBean
import com.zhpan.bannerview.BaseViewHolder
import me.hgj.jetpackmvvm.base.appContext

class TeacherBannerViewHolder(view: View) : BaseViewHolder<TeacherBean>(view) {
    override fun bindData(data: TeacherBean?, position: Int, pageSize: Int) {
        findView<TextView>(R.id.tv_name).text = data?.name
        findView<TextView>(R.id.tv_content).text = data?.content

        val headView = findView<ImageView>(R.id.imageView_head)
        Glide.with(appContext)
            .load(data?.photoUrl)
            .placeholder(R.mipmap.ic_head)
            .apply(RequestOptions.bitmapTransform(CircleCrop()))
            .transition(DrawableTransitionOptions.withCrossFade(500))
            .into(headView)

        val tagLayout = findView<ConstraintLayout>(R.id.tag_layout)
        // A holder can be bound again with other data, so the old tags and the old Flow are
        // removed first; without this they would pile up.
        tagLayout.removeAllViews()
        data?.title?.let { tag ->
            if (tag.isNotEmpty()) {
                // For three tags the ids are 1, 2 and 3, which match the referencedIds built
                // below.
                tag.forEachIndexed { index, s ->
                    //使用代码创建新的 TextView 个数等于标签个数
                    tagLayout.addView(generateView(index+1, s))
                }

                //使用 Flow 流式布局对多个 TextView 进行管理
                val view =
                    LayoutInflater.from(appContext).inflate(R.layout.view_flow, null)
                val flow = view.findViewById<Flow>(R.id.flow)
                tagLayout.addView(flow)
                // These are the ids generateView gives the tags, 1 to the tag count.
                flow.referencedIds = IntArray(tag.size) { it + 1 }
            }

        }

    }
    /**
     * Inflates one tag TextView and sets its id to index. Ids start again at 1 on every bind, so
     * they are unique only within one tag layout.
     */
    fun generateView(index:Int,string: String): TextView {
        val inflate =
            LayoutInflater.from(appContext).inflate(R.layout.view_text, null)
        val tv = inflate.findViewById<TextView>(R.id.tv)
        tv.id = index
        tv.text = string
        return tv
    }
}
