/*
 * Binds each CertificateBean to an item_certificate row, writing its year, total, publicCos and
 * majorCos values into four text views as given, with no formatting or null handling here.
 */
package com.telnevan.pxkt.ui.fragment.me.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telnevan.pxkt.R
import com.telnevan.pxkt.ui.fragment.me.bean.CertificateBean

class CertificateAdapter :
    BaseQuickAdapter<CertificateBean, BaseViewHolder>(R.layout.item_certificate) {
    override fun convert(holder: BaseViewHolder, item: CertificateBean) {
        holder.setText(R.id.tv_title, item.year)
            .setText(R.id.tv_zxs, item.total)
            .setText(R.id.tv_ggkxs, item.publicCos)
            .setText(R.id.tv_zykxs, item.majorCos)
    }

}
