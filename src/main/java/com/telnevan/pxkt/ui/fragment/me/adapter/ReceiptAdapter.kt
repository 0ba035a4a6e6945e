/*
 * Binds each ReceiptBean to an item_receipt row, writing order number, date, receipt type, title
 * type, receipt state and money into six text views.
 */
package com.telnevan.pxkt.ui.fragment.me.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telnevan.pxkt.R
import com.telnevan.pxkt.ui.fragment.me.bean.ReceiptBean

class ReceiptAdapter :
    BaseQuickAdapter<ReceiptBean, BaseViewHolder>(R.layout.item_receipt) {
    override fun convert(holder: BaseViewHolder, item: ReceiptBean) {
        // Only money is formatted, with a ¥ prefix, so a null money shows as ¥null.
        holder.setText(R.id.tv1, item.orderNo)
            .setText(R.id.tv2, item.addDateTime)
            .setText(R.id.tv3, item.recepitTypeString)
            .setText(R.id.tv4, item.titleType)
            .setText(R.id.tv5, item.recepitState)
            .setText(R.id.tv6, "¥${item.money}")
    }

}
