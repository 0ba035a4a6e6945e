/*
 * Binds shopping-cart course rows and keeps each row's selection in the item's own check flag,
 * which convert copies into the row checkbox. setAllCheck writes that flag on every item and
 * redraws the list. isAllCheck, getCheckIds and getCheckIdList read the flag back to report the
 * selection. getCheckIds joins the id values into one string, while getCheckIdList collects cartId
 * values instead.
 */
package com.telnevan.pxkt.ui.fragment.me.adapter

import android.text.TextUtils
import android.widget.CheckBox
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telnevan.pxkt.R
import com.telnevan.pxkt.app.util.FormatUtils
import com.telnevan.pxkt.app.weight.glide.RoundedCornersTransform
import com.telnevan.pxkt.ui.fragment.home.bean.ClassInfoBean
import me.hgj.jetpackmvvm.base.appContext

/**
 * @describe 购物车界面Adapter
 */
class ShopCartAdapter : BaseQuickAdapter<ClassInfoBean, BaseViewHolder>(R.layout.item_shop_cart) {
    override fun convert(holder: BaseViewHolder, item: ClassInfoBean) {
        holder.setText(R.id.tv_year,item.year)
            .setText(R.id.tv_title,"           "+item.name)
            .setText(R.id.tv_des1,item.classOneName+"/"+item.classTwoName)
            .setText(R.id.tv_des2,"共${item.cosNum}门课    "+ FormatUtils.formatDoubleOne(item.duration)+"学时")
            .setText(R.id.tv_d,item.showPrice)

        val view = holder.getView<ImageView>(R.id.imageView)
        Glide.with(appContext)
            .load(item.photoUrl)
            .apply(RequestOptions().transform(CenterCrop(), RoundedCornersTransform(context, 15f)))
            .placeholder(R.mipmap.bg_main_class)
            .into(view)
        // The checkbox is set from item.check on every bind, so a recycled row never keeps the
        // previous item's state.
        holder.getView<CheckBox>(R.id.checkbox).isChecked = item.check
    }

    fun setAllCheck(check: Boolean){
        data.forEach {
            it.check = check
        }
        notifyDataSetChanged()
    }

    /**
     * An empty list returns true, because no item fails the check.
     */
    fun isAllCheck(): Boolean{
        data.forEach {
            if (!it.check) return false
        }
        return true
    }

    fun getCheckIds(): String{
        var ids = ""
        data.forEach {
            if (it.check) ids += "${it.id},"
        }
        // Drops the trailing comma, so ids 3 and 7 give "3,7," and then "3,7"; with nothing
        // checked the result is an empty string.
        if (!TextUtils.isEmpty(ids)) ids = ids.dropLast(1)
        return ids
    }

    fun getCheckIdList(): List<String>{
        val ids = ArrayList<String>()
        data.forEach {
            // Checked items with a null cartId are skipped, so this list can be shorter than the
            // number of checked rows.
            if (it.check) it.cartId?.let { id -> ids.add(id) }
        }
        return ids
    }
}
