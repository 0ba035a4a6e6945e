/*
 * Binds one banner page's string, possibly null, to the banner_text TextView, ignoring the
 * position and page count.
 */
package com.telnevan.pxkt.app.weight.banner

import android.view.View
import android.widget.TextView
import com.telnevan.pxkt.R
import com.zhpan.bannerview.BaseViewHolder

class WelcomeBannerViewHolder(view: View) : BaseViewHolder<String?>(view) {
    override fun bindData(data: String?, position: Int, pageSize: Int) {
        val bannerText = findView<TextView>(R.id.banner_text)
        bannerText.text = data
    }
}
