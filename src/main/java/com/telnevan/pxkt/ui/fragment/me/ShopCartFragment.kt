/*
 * Shows the shopping cart list, lets the user tick items, and either sends the ticked items to
 * addShopCart or creates an order for them and opens a payment web page. The toolbar menu flips
 * editMode, and showEditOrShopView redraws the toolbar and bottom bar for that mode. count
 * rebuilds the totals from the adapter's check flags after every selection or list change. The
 * CourseViewModel calls feed three observers: one fills the list, and the other two reload or
 * navigate and then call updateShopCart, which signals appViewModel.addShopCart with a timestamp.
 */
package com.telnevan.pxkt.ui.fragment.me

import android.os.Bundle
import android.text.Html
import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import com.telnevan.pxkt.R
import com.telnevan.pxkt.app.appViewModel
import com.telnevan.pxkt.app.base.BaseFragment
import com.telnevan.pxkt.app.ext.initClose
import com.telnevan.pxkt.app.ext.init
import com.telnevan.pxkt.app.ext.showMessage
import com.telnevan.pxkt.app.util.CacheUtil
import com.telnevan.pxkt.app.util.FormatUtils
import com.telnevan.pxkt.app.util.ToastUtils
import com.telnevan.pxkt.databinding.FragmentShopCartBinding
import com.telnevan.pxkt.ui.fragment.course.viewmodel.CourseViewModel
import com.telnevan.pxkt.ui.fragment.me.adapter.ShopCartAdapter
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.parseState

class ShopCartFragment : BaseFragment<CourseViewModel, FragmentShopCartBinding>() {

    /**
     * Held on the fragment rather than the view, so the mode outlives view recreation while this
     * instance lives.
     */
    var editMode = false

    val shopCartAdapter: ShopCartAdapter by lazy { ShopCartAdapter() }
    override fun initView(savedInstanceState: Bundle?) {
        mViewBind.layoutToolbar.toolbar.initClose("购物车") {
            nav().navigateUp()
        }
        mViewBind.layoutToolbar.toolbar.inflateMenu(R.menu.menu_shop_cart)
        mViewBind.layoutToolbar.toolbar.setOnMenuItemClickListener {

            if (it.itemId == R.id.menu_edit) {
                editMode = !editMode
                showEditOrShopView()

            }
            true
        }
        // Flips the tapped row's flag, redraws only that row, recomputes the totals, and keeps the
        // select-all box in line with whether every row is now checked.
        shopCartAdapter.setOnItemClickListener { _, view, position ->
            shopCartAdapter.getItem(position).check = !shopCartAdapter.getItem(position).check
            shopCartAdapter.notifyItemChanged(position)
            count()
            mViewBind.checkbox.isChecked = shopCartAdapter.isAllCheck()

        }
        mViewBind.recyclerView.init(LinearLayoutManager(context), shopCartAdapter)
        shopCartAdapter.setEmptyView(R.layout.view_empty)
        mViewBind.swipeRefresh.init {
            mViewModel.getShopCartList()
        }
        mViewBind.checkbox.setOnClickListener {
            // isChecked already holds the state after the click, and that state is applied to
            // every row.
            shopCartAdapter.setAllCheck(mViewBind.checkbox.isChecked)
            count()
        }
        // In edit mode the ticked ids go to addShopCart with the fixed arguments "1" and "2".
        // Otherwise the ticked id list goes to createOrder.
        mViewBind.btnBuy.setOnClickListener {

            if (editMode) {
                mViewModel.addShopCart(shopCartAdapter.getCheckIds(), "1", "2")
            } else {
                mViewModel.createOrder(shopCartAdapter.getCheckIdList())
            }


        }
        // A recreated view (back from the pay page) shows the mode editMode still holds.
        showEditOrShopView()

    }

    override fun lazyLoadData() {
        super.lazyLoadData()
        mViewModel.getShopCartList()
    }

    override fun createObserver() {
        super.createObserver()
        mViewModel.addShopCartListDataState.observe(viewLifecycleOwner) {
            parseState(it, {
                mViewBind.swipeRefresh.isRefreshing = false
                // setList replaces the whole list, so count must rerun against the new rows' check
                // flags.
                shopCartAdapter.setList(it.data)
                count()

            }, {
                mViewBind.swipeRefresh.isRefreshing = false
                showMessage(it.errorMsg)
            })
        }
        mViewModel.addShopCartDataState.observe(viewLifecycleOwner) {
            // A result kept from before the view was recreated (back from the pay page) is not handled again.
            if (!isResumed) return@observe
            parseState(it, {
                // A reply that arrives but has success false is only shown as a message; the list
                // is not reloaded.
                if (it.success) {
                    ToastUtils.showToast(it.msg)
                    mViewModel.getShopCartList()
                    updateShopCart()
                } else {
                    showMessage(it.msg)
                }

            }, {

                showMessage(it.errorMsg)
            })
        }
        mViewModel.createOrderDataState.observe(viewLifecycleOwner) {
            // Uses the same guard as above, so a kept order result does not open the payment page
            // a second time.
            if (!isResumed) return@observe
            parseState(it, {
                // The order number, token and guid fill the three placeholders in that order.
                val url = String.format("https://pay.example/#/pages/appPay?OrderNo=%s&token=%s&Guid=%s",it.orderNo,CacheUtil.getTokenNoBearer(),
                    CacheUtil.getGuid()
                )
                nav().navigate(R.id.action_to_webFragment, bundleOf("title" to "支付","url" to url))
                updateShopCart()
            }, {
                showMessage(it.errorMsg)
            })
        }

    }

    fun updateShopCart() {
        // The mode stays as it is: edit mode after a delete, normal mode after an order is created.
        showEditOrShopView()
        // A new timestamp gives each call a distinct value, which serves as a change signal for
        // whatever observes appViewModel.addShopCart.
        appViewModel.addShopCart.value = System.currentTimeMillis()

    }

    /**
     * This depends on the menu inflated in initView, because findItem is called on its result
     * without a null check. Edit mode also hides the money label and tvT.
     */
    fun showEditOrShopView() {
        if (editMode) {//编辑模式
            mViewBind.layoutToolbar.toolbar.menu.findItem(R.id.menu_edit).title = "完成"
            mViewBind.btnBuy.text = "删除"
            mViewBind.tvMoney.visibility = View.GONE
            mViewBind.tvT.visibility = View.GONE

        } else {
            mViewBind.layoutToolbar.toolbar.menu.findItem(R.id.menu_edit).title = "编辑"
            mViewBind.btnBuy.text = "去结算"
            mViewBind.tvMoney.visibility = View.VISIBLE
            mViewBind.tvT.visibility = View.VISIBLE

        }
    }

    //商品计算
    fun count() {
        // Only checked rows are counted. A row whose classOneName contains "公共" goes to the g
        // totals and every other row goes to the s totals, so goods always equals gGoods + sGoods.
        // For example, two checked rows with durations 1.5 and 2.0, only the first containing
        // "公共", give goods 2, studyHour 3.5, gGoods 1/1.5 and sGoods 1/2.0.
        var goods = 0
        var studyHour = 0.0
        var gGoods = 0
        var sGoods = 0
        var gStudyHour = 0.0
        var sStudyHour = 0.0
        var money = 0.0
        shopCartAdapter.data.forEach {
            if (it.check) {
                goods += 1
                studyHour += it.duration
                money += it.price
                if (it.classOneName.contains("公共")) {
                    gGoods += 1
                    gStudyHour += it.duration
                } else {
                    sGoods += 1
                    sStudyHour += it.duration
                }
            }
        }
        mViewBind.tvAll.text =
            Html.fromHtml("已选择<font color=\"#D7000F\">${goods}</font>门,共<font color=\"#D7000F\">${
                FormatUtils.formatDoubleOne(
                    studyHour
                )
            }</font> 学时(公共课${gGoods}门,${FormatUtils.formatDoubleOne(gStudyHour)}学时;专业课${sGoods}门,${FormatUtils.formatDoubleOne(sStudyHour)}学时)")
        // The price sum is shown with two decimals, while study hours are shown with one.
        mViewBind.tvMoney.text = "￥" + FormatUtils.formatDoubleTwo(money)
    }



}
