/*
 * Binds class items into list rows showing year, name, category path, hours, price, a rounded
 * cover image and an add-to-cart button. When a not-yet-added row is tapped, the adapter records
 * that row's position and asks its own CourseViewModel to add the item. The observer registered in
 * init runs with the fragment as lifecycle owner. It marks that row as joined, redraws only that
 * row, and sets appViewModel.addShopCart to the current time so the main screen refreshes its cart
 * badge.
 */
package com.telnevan.pxkt.ui.fragment.home.adapter

import android.annotation.SuppressLint
import android.widget.Button
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telnevan.pxkt.R
import com.telnevan.pxkt.app.appViewModel
import com.telnevan.pxkt.app.ext.showMessage
import com.telnevan.pxkt.app.util.FormatUtils
import com.telnevan.pxkt.app.util.ToastUtils
import com.telnevan.pxkt.app.weight.glide.RoundedCornersTransform
import com.telnevan.pxkt.ui.fragment.course.viewmodel.CourseViewModel
import com.telnevan.pxkt.ui.fragment.home.bean.ClassInfoBean
import me.hgj.jetpackmvvm.base.appContext
import me.hgj.jetpackmvvm.base.fragment.BaseVmFragment
import me.hgj.jetpackmvvm.ext.parseState

class ClassAdapter(var baseVmFragment: BaseVmFragment<*>) :
    BaseQuickAdapter<ClassInfoBean, BaseViewHolder>(R.layout.item_class, null) {

    /**
     * Position of the last tapped row. The cart-result observer uses it to find the item to
     * update, so it must be set before addShopCart is called.
     */
    var index: Int = 0
    /**
     * The adapter creates and owns this ViewModel itself. Only its addShopCartDataState is
     * observed, and observation ends with the fragment's lifecycle.
     */
    var courseViewModel: CourseViewModel = CourseViewModel()

    init {
        //加入购物车
        courseViewModel.addShopCartDataState.observe(baseVmFragment) {
            // parseState splits the ResultState into a success callback and an error callback.
            // Inside success, res.success still separates accepted adds from ones the server
            // refused.
            baseVmFragment.parseState(it, { res ->
                //请求成功
                if (res.success) {
                    ToastUtils.showToast(res.msg)
                    //加入购物车
                    getItem(index).isJoinCart = true
                    //刷新列表
                    notifyItemChanged(index)
                    //通知主页购物车角标刷新
                    appViewModel.addShopCart.value = System.currentTimeMillis()
                } else {//请求失败
                    baseVmFragment.showMessage(res.msg)
                }
            }, {
                //请求错误
                baseVmFragment.showMessage(it.errorMsg)
            })}
    }


    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: ClassInfoBean) {

        // The leading spaces in the title push the name to the right at the start of its line.
        holder.setText(R.id.tv_year, item.year)
            .setText(R.id.tv_title, "           " + item.name)
            .setText(R.id.tv_type, "${item.classOneName}/${item.classTwoName}")
            .setText(R.id.tv_time, FormatUtils.formatDoubleOne(item.duration) + "学时")
            .setText(R.id.tv_d, item.showPrice)

        //通过Glide异步加载图片
        val imageView = holder.getView<ImageView>(R.id.imageView)
        //Glide加载图片
        Glide.with(appContext)
            .load(item.photoUrl)
            .apply(
                RequestOptions()
                    .transform(
                        CenterCrop(),
                        //设置图片圆角角度
                        RoundedCornersTransform(
                            context,
                            15f,
                            false,
                            false,
                            false,
                            false
                        )
                    )
            )
            .placeholder(R.mipmap.bg_main_class)
            .into(imageView)

        //加入购物车
        val button = holder.getView<Button>(R.id.button)
        // Rows are recycled, so both branches reset the text, colour, background and listener. The
        // empty listener replaces any add-to-cart click left over from an earlier item.
        if (item.isJoinCart){//已加入
            button.text = "已加入购物车"
            button.setTextColor(context.resources.getColor(R.color.white))
            button.setBackgroundResource(R.drawable.bg_main_class_add_car_red)
            button.setOnClickListener {

            }
        }else{//未加入
            button.text = "加入购物车"
            button.setTextColor(context.resources.getColor(R.color.colorPrimary))
            button.setBackgroundResource(R.drawable.bg_main_class_add_car)
            // adapterPosition is read when the click happens, not at bind time, so it reflects the
            // row's current position.
            button.setOnClickListener {
                //刷新的索引
                index = holder.adapterPosition
                // Items with a null id do nothing on click.
                item.id?.let { id -> courseViewModel.addShopCart(id, "1", "1") }
            }
        }
    }
}
