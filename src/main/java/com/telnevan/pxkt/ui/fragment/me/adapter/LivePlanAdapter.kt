/*
 * Binds each LivePlanBean to an item_live_plan row, setting its title, date, duration, teacher and
 * state name. It then styles the state label and the action button by the state code. State 0 gets
 * a plain not-started look. State 1 gets the primary color, a live icon and an enter-live button.
 * State 2 gets an ended look with a view-replay button.
 */
package com.telnevan.pxkt.ui.fragment.me.adapter

import android.widget.Button
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telnevan.pxkt.R
import com.telnevan.pxkt.ui.fragment.me.bean.LivePlanBean

class LivePlanAdapter :
    BaseQuickAdapter<LivePlanBean, BaseViewHolder>(R.layout.item_live_plan) {
    override fun convert(holder: BaseViewHolder, item: LivePlanBean) {
        // The shown state text comes from stateName, while the styling keys on state, so the bean
        // supplies the two separately.
        holder.setText(R.id.tv_title, item.title)
            .setText(R.id.tv_time, item.date)
            .setText(R.id.tv_duration, item.duration)
            .setText(R.id.tv_teacher, item.teacher)
            .setText(R.id.tv_state, item.stateName)
        // Holders are recycled, so each state branch resets the color, background, icon and button
        // text left by an earlier bind. The button's taps go to the fragment's child-click handler.
        val tvState: TextView = holder.getView(R.id.tv_state)
        val button: Button = holder.getView(R.id.button)
        // State is compared as a string. Any value other than "0", "1" or "2" matches no branch,
        // so the label and button keep the styling of whatever row this holder showed before.
        when (item.state) {
            "0" -> {
                tvState.setTextColor(context.resources.getColor(R.color.white))
                tvState.setBackgroundResource(R.drawable.bg_live_state_not)
                tvState.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                button.text = "未开始"
                button.setTextColor(context.resources.getColor(R.color.white))
                button.setBackgroundResource(R.drawable.bg_live_button_not)
            }
            "1" -> {
                tvState.setTextColor(context.resources.getColor(R.color.colorPrimary))
                tvState.setBackgroundResource(R.drawable.bg_live_state_liveing)
                // The live icon is drawn to the left of the state text at its intrinsic size. The
                // other two branches pass all nulls to remove it.
                tvState.setCompoundDrawablesWithIntrinsicBounds(
                    context.resources.getDrawable(R.mipmap.ic_live_state),
                    null,
                    null,
                    null
                )
                button.text = "进入直播"
                button.setTextColor(context.resources.getColor(R.color.white))
                button.setBackgroundResource(R.drawable.bg_live_button)
            }
            "2" -> {
                tvState.setTextColor(context.resources.getColor(R.color.c248CD8))
                tvState.setBackgroundResource(R.drawable.bg_live_state_end)
                tvState.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                button.text = "查看回放"
                button.setTextColor(context.resources.getColor(R.color.colorPrimary))
                button.setBackgroundResource(R.drawable.bg_main_class_add_car)
            }
        }
    }

}
