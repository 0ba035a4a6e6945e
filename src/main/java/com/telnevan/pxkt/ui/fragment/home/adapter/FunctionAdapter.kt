/*
 * Fills each item_function row with a FunctionBean's title and image. No click handling is set
 * here.
 */
package com.telnevan.pxkt.ui.fragment.home.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telnevan.pxkt.R
import com.telnevan.pxkt.ui.fragment.home.bean.FunctionBean

class FunctionAdapter : BaseQuickAdapter<FunctionBean, BaseViewHolder>(R.layout.item_function,null) {
    override fun convert(holder: BaseViewHolder, item: FunctionBean) {

        // item.image is used directly as a drawable resource id.
        holder.setText(R.id.tv_title,item.title).setImageResource(R.id.imageView,item.image)
    }
}
