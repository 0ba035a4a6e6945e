/*
 * Lists training years and shows the row at checkIndex in the primary colour, with every other row
 * in the primary text colour. checkIndex(Int) moves the highlight and redraws only the old and new
 * rows.
 */
package com.telnevan.pxkt.ui.fragment.me.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telnevan.pxkt.R
import com.telnevan.pxkt.ui.fragment.me.bean.TrainBean

class TrainAdapter: BaseQuickAdapter<TrainBean, BaseViewHolder>(R.layout.item_train){
    /**
     * Position of the highlighted row, starting at the first row.
     */
    var checkIndex = 0

    override fun convert(holder: BaseViewHolder, item: TrainBean) {
        holder.setText(R.id.tv_year,item.year)

        if (checkIndex == holder.layoutPosition){
            holder.setTextColorRes(R.id.tv_year,R.color.colorPrimary)
        }else{
            holder.setTextColorRes(R.id.tv_year,R.color.primaryTextColor)
        }
    }

    fun checkIndex(checkIndex: Int){
        val curIndex = this.checkIndex
        this.checkIndex = checkIndex
        // The old row is redrawn first so it loses the highlight; moving from 0 to 2 redraws rows
        // 0 and 2.
        notifyItemChanged(curIndex)
        notifyItemChanged(this.checkIndex)
    }
}
