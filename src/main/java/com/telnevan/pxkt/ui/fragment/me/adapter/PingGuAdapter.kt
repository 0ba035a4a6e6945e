/*
 * Binds each evaluation to an item_pinggu row, showing its title and publish time, and uses isJoin
 * both to show or hide a dot view and to style the button.
 */
package com.telnevan.pxkt.ui.fragment.me.adapter

import android.widget.Button
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telnevan.pxkt.R
import com.telnevan.pxkt.ui.fragment.me.bean.PingGuBean

class PingGuAdapter :
    BaseQuickAdapter<PingGuBean.PingGu, BaseViewHolder>(R.layout.item_pinggu) {
    override fun convert(holder: BaseViewHolder, item: PingGuBean.PingGu) {
        holder.setText(R.id.tv_title, item.title)
            .setText(R.id.tv_time, "发布时间：${item.addDateTime}")
            .setVisible(R.id.view_dian, !item.isJoin)
        val button: Button = holder.getView(R.id.button)
        // Both branches set background, text and color together, so a recycled holder never
        // carries over the other state's button look.
        if (item.isJoin) {
            button.setBackgroundResource(R.drawable.bg_main_class_add_car_ok)
            button.text = "已参加"
            button.setTextColor(context.getColor(R.color.thirdTextColor))
        } else {
            button.setBackgroundResource(R.drawable.bg_main_class_add_car)
            button.text = "评估"
            button.setTextColor(context.getColor(R.color.colorPrimary))
        }

    }

}
