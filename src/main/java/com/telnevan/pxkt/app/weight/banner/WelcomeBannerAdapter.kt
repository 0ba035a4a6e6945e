/*
 * Adapts a list of strings to banner pages: each page inflates banner_itemwelcome, gets a
 * WelcomeBannerViewHolder, and has its string bound through that holder.
 */
package com.telnevan.pxkt.app.weight.banner

import android.view.View
import com.telnevan.pxkt.R
import com.zhpan.bannerview.BaseBannerAdapter

/**
 * 欢迎提示语轮播Adapter
 */
class WelcomeBannerAdapter: BaseBannerAdapter<String, WelcomeBannerViewHolder>() {

    override fun getLayoutId(viewType: Int) = R.layout.banner_itemwelcome

    override fun createViewHolder(
        itemView: View,
        viewType: Int
    ): WelcomeBannerViewHolder = WelcomeBannerViewHolder(itemView)

    override fun onBind(
        holder: WelcomeBannerViewHolder?,
        data: String?,
        position: Int,
        pageSize: Int
    ) {
        // A null holder skips binding.
        holder?.bindData(data, position, pageSize)
    }

}
