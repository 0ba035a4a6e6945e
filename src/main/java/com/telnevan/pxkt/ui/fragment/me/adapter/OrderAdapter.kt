/*
 * Binds each order to an item_order row: order number, a summary title built from its details,
 * creation time, state text and total price. The adapter-wide isReceipt flag chooses between two
 * button layouts. One is an invoice button; the other depends on each order's state.
 */
package com.telnevan.pxkt.ui.fragment.me.adapter

import android.annotation.SuppressLint
import android.widget.Button
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telnevan.pxkt.R
import com.telnevan.pxkt.ui.fragment.me.bean.OrderBean

class OrderAdapter :
    BaseQuickAdapter<OrderBean.Order, BaseViewHolder>(R.layout.item_order) {

    /**
     * This is a plain property with no setter logic, so changing it does not rebind rows already
     * on screen.
     */
    var isReceipt: Boolean = false

    @SuppressLint("ResourceAsColor")
    override fun convert(holder: BaseViewHolder, item: OrderBean.Order) {
        // Example: three details whose first skuName is A give "A 等3门课". If details is null, both
        // parts print "null"; an empty list gives "null 等0门课".
        val title = "${item.details?.firstOrNull()?.skuName} 等${item.details?.size}门课"
        holder.setText(R.id.tv1, item.orderNo)
            .setText(R.id.tv2, title)
            .setText(R.id.tv3, item.createDtime)
            .setText(R.id.tv4, item.orderStateString)
            .setText(R.id.tv5, "¥${item.total}")
        // In invoice mode the order state is not checked: the pay button is restyled as an invoice
        // button and cancel is hidden.
        if (isReceipt) {
            holder.setVisible(R.id.btn_pay, true)
                .setGone(R.id.btn_cancel, true)
            val button = holder.getView<Button>(R.id.btn_pay)
            button.setBackgroundResource(R.drawable.bg_main_class_add_car)
            button.setTextColor(context.getColor(R.color.colorPrimary))
            button.text = "开具发票"
        } else {
            // Only orderState 1 shows pay and cancel and colors the state text. Every other state
            // hides both buttons and uses the primary text color.
            if (item.orderState == 1) {
                holder.setVisible(R.id.btn_pay, true)
                    .setVisible(R.id.btn_cancel, true)
                holder.setTextColor(R.id.tv4, context.getColor(R.color.FFAD0E))
            } else {
                holder.setGone(R.id.btn_pay, true)
                    .setGone(R.id.btn_cancel, true)
                holder.setTextColor(R.id.tv4, context.getColor(R.color.primaryTextColor))
            }
        }
    }
}
