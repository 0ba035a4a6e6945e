/*
 * Builds the personal-center tab: a header showing the cached user, up to three grids of function
 * tiles, and a training-hours panel. Tile taps are matched by title, and most of them navigate
 * inside a jumpByLogin block. User data comes from MeViewModel.getUserInfo through
 * userInfoDataState, which writes CacheUtil, and showUserInfo then draws the header from that
 * cache. Training data arrives through trainDataState, which builds the flex list and fills the
 * panel from one item, while trainTypeDataState only stores the types that the popup receives each
 * time it opens.
 */
package com.telnevan.pxkt.ui.fragment.me

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.telnevan.pxkt.R
import com.telnevan.pxkt.app.appViewModel
import com.telnevan.pxkt.app.base.BaseFragment
import com.telnevan.pxkt.app.ext.init
import com.telnevan.pxkt.app.ext.jumpByLogin
import com.telnevan.pxkt.app.ext.showMessage
import com.telnevan.pxkt.app.network.ApiService
import com.telnevan.pxkt.app.util.CacheUtil
import com.telnevan.pxkt.app.util.FlavorUtils
import com.telnevan.pxkt.app.util.FormatUtils
import com.telnevan.pxkt.app.util.ToastUtils
import com.telnevan.pxkt.databinding.FragmentMeBinding
import com.telnevan.pxkt.ui.fragment.home.adapter.FunctionAdapter
import com.telnevan.pxkt.ui.fragment.home.bean.FunctionBean
import com.telnevan.pxkt.ui.fragment.me.adapter.TrainAdapter
import com.telnevan.pxkt.ui.fragment.me.bean.TrainBean
import com.telnevan.pxkt.ui.fragment.me.bean.TrainTypeBean
import com.telnevan.pxkt.ui.fragment.me.viewmodel.MeViewModel
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.lxj.xpopup.XPopup
import me.hgj.jetpackmvvm.base.appContext
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction
import me.hgj.jetpackmvvm.ext.parseState

class MeFragment : BaseFragment<MeViewModel, FragmentMeBinding>() {

    /**
     * There is one adapter per grid, and each holds FunctionBean tiles that are later matched by
     * their title text.
     */
    private val adapter_xxfw by lazy { FunctionAdapter() }
    private val adapter_ddfw by lazy { FunctionAdapter() }
    private val adapter_grzx by lazy { FunctionAdapter() }

    /**
     * This holds the last list from trainDataState and stays null until the first success;
     * showTrainView reads it from here rather than taking a parameter.
     */
    var trainList: List<TrainBean>? = null
    /**
     * This stays null until trainTypeDataState succeeds and is copied into the popup on every
     * open, so the popup sees the latest reply.
     */
    var trainTypeList: List<TrainTypeBean>? = null

    /**
     * The popup is built once in initView and reused on every open.
     */
    var trainPopupView: TrainPopupView? = null

    override fun initView(savedInstanceState: Bundle?) {
        // The adapters outlive the view: each build sets the first entry (setList), then adds the rest.
        //学习服务
        mViewBind.includeXxfw.tvTitle.text = "学习服务"
        // Tiles appear in the order they are added, four per row: six tiles with the isPXKT
        // flavor, otherwise five, so the grid always wraps to a second row.
        adapter_xxfw.setList(listOf(FunctionBean("我的课程", R.mipmap.ic_me_xxfw1)))
        adapter_xxfw.addData(FunctionBean("我的班级", R.mipmap.ic_me_xxfw2))
        if (FlavorUtils.isPXKT()) {
            adapter_xxfw.addData(FunctionBean("我的收藏", R.mipmap.ic_me_xxfw3))
        }
        adapter_xxfw.addData(FunctionBean("我的评估", R.mipmap.ic_me_xxfw4))
        adapter_xxfw.addData(FunctionBean("我的直播", R.mipmap.ic_me_xxfw_zb))
        adapter_xxfw.addData(FunctionBean("我的证书", R.mipmap.ic_me_xxfw_zs))
        mViewBind.includeXxfw.recyclerView.init(GridLayoutManager(context, 4), adapter_xxfw)
        // Matching on the title instead of the position keeps each action right even when a flavor
        // drops the tile and shifts the later positions by one.
        adapter_xxfw.setOnItemClickListener { adapter, view, position ->
            when (adapter_xxfw.getItem(position).title) {
                "我的课程" -> {
                    // This only writes the shared appViewModel.toStudy value, 1 for this tile and
                    // 0 for the next; this fragment does not navigate here.
                    appViewModel.toStudy.value = 1
                }
                "我的班级" -> {
                    appViewModel.toStudy.value = 0
                }
                "我的收藏" -> {
                    // The navigation runs inside the jumpByLogin block, which receives the
                    // controller as it.
                    nav().jumpByLogin {
                        it.navigateAction(R.id.action_to_collection)
                    }
                }
                "我的评估" -> {
                    nav().jumpByLogin {
                        it.navigateAction(R.id.action_to_pingGu)
                    }
                }
                "我的直播" -> {
                    nav().jumpByLogin {
                        it.navigateAction(R.id.action_to_LiveListFragment)
                    }
                }
                "我的证书" -> {
                    nav().jumpByLogin {
                        it.navigateAction(R.id.action_to_CertificateFragment)
                    }
                }
            }
        }

        // With the XZYXY flavor the order and training sections are hidden, and adapter_ddfw is
        // then never filled or given a listener.
        if (FlavorUtils.isXZYXY()) {
            mViewBind.includeDdfw.layout.visibility = View.GONE
            mViewBind.includeTrain.layout.visibility = View.GONE
        } else {
            //订单服务
            mViewBind.includeDdfw.tvTitle.text = "订单服务"
            adapter_ddfw.setList(listOf(FunctionBean("购物车", R.mipmap.ic_me_ddfw1)))
            adapter_ddfw.addData(FunctionBean("我的订单", R.mipmap.ic_me_ddfw2))
            adapter_ddfw.addData(FunctionBean("我的发票", R.mipmap.ic_me_ddfw3))
            mViewBind.includeDdfw.recyclerView.init(GridLayoutManager(context, 4), adapter_ddfw)
            adapter_ddfw.setOnItemClickListener { adapter, view, position ->
                when (adapter_ddfw.getItem(position).title) {
                    "购物车" -> { nav().jumpByLogin { it.navigateAction(R.id.action_to_shopCartFragment) } }
                    "我的订单" -> { nav().jumpByLogin { it.navigateAction(R.id.action_to_order) } }
                    "我的发票" -> { nav().jumpByLogin { it.navigateAction(R.id.action_to_receipt) } }
                }
            }
        }

        //个人中心
        mViewBind.includeGrzx.tvTitle.text = "个人中心"
        // This grid gets four tiles, which fill exactly one row of four.
        adapter_grzx.setList(listOf(FunctionBean("个人信息", R.mipmap.ic_me_grzx1)))

        adapter_grzx.addData(FunctionBean("实名认证", R.mipmap.ic_grzx_smrz))

        adapter_grzx.addData(FunctionBean("账号安全", R.mipmap.ic_me_grzx2))
        adapter_grzx.addData(FunctionBean("设置", R.mipmap.ic_me_grzx3))
        mViewBind.includeGrzx.recyclerView.init(GridLayoutManager(context, 4), adapter_grzx)
        adapter_grzx.setOnItemClickListener { adapter, view, position ->
            when (adapter_grzx.getItem(position).title) {
                "设置" -> { nav().jumpByLogin { it.navigateAction(R.id.action_mainfragment_to_settingFragment) } }
                "个人信息" -> {
                    // This builds the same destination and bundle as topClick; the three cached
                    // values fill the placeholders of ApiService.H5_information in order: token
                    // without its bearer prefix, guid, organ id.
                    nav().jumpByLogin {
                        nav().navigate(
                            R.id.action_to_webFragment, bundleOf(
                                "title" to "个人信息",
                                "url" to String.format(
                                    ApiService.H5_information,
                                    CacheUtil.getTokenNoBearer(),
                                    CacheUtil.getGuid(),
                                    CacheUtil.getOrganId()
                                )
                            )
                        )
                    }
                }
                "账号安全" -> { nav().jumpByLogin { it.navigateAction(R.id.action_to_accountSecurity) } }
                "实名认证" -> { nav().jumpByLogin { it.navigateAction(R.id.action_to_RealNameFragment) } }
            }
        }
        // The name, description and avatar all share topClick, so the whole header acts as one
        // target.
        mViewBind.tvName.setOnClickListener {
            topClick()
        }
        mViewBind.tvDes.setOnClickListener {
            topClick()
        }
        mViewBind.ivHead.setOnClickListener {
            topClick()
        }
        // Pulling to refresh asks for the user again, but the spinner is cleared at once, not when
        // the reply arrives.
        mViewBind.swipeRefresh.init ({
            mViewModel.getUserInfo()

            mViewBind.swipeRefresh.setRefreshing(false)
        })

        // The popup is tied to this fragment and opened from either the type label or the select
        // icon.
        trainPopupView = TrainPopupView(this)
        mViewBind.includeTrain.tvType.setOnClickListener {
            showTrainPopupView()
        }
        mViewBind.includeTrain.ivSelect.setOnClickListener {
            showTrainPopupView()
        }
    }

    @SuppressLint("SetTextI18n")
    override fun lazyLoadData() {
        super.lazyLoadData()
        // The user is fetched only when CacheUtil reports a login; otherwise the header keeps the
        // logged-out state set by showUserInfo.
        if (CacheUtil.isLogin()) {
            mViewModel.getUserInfo()
        }
    }

    @SuppressLint("SetTextI18n")
    override fun createObserver() {
        super.createObserver()

        // Every login event refetches the user, so the header updates without reopening the tab.
        appViewModel.doLogin.observeInFragment(this) {
            mViewModel.getUserInfo()
        }

        mViewModel.userInfoDataState.observe(viewLifecycleOwner) {
            parseState(it, {
                // The cache is written first because showUserInfo reads CacheUtil.getUser(), not
                // the observed value. A reply delivered again to a rebuilt view after logging out is
                // not written back.
                if (CacheUtil.getToken().isNotEmpty()) CacheUtil.setUser(it)

                showUserInfo()
            }, {
                // On failure only a message is shown, and the header keeps whatever it showed
                // before.
                showMessage(it.errorMsg)
            })
        }

        mViewModel.trainDataState.observe(viewLifecycleOwner) {
            parseState(it, {
                // The list is stored before the panel is built, because showTrainView reads the
                // field; on error the old list and panel stay.
                this.trainList = it

                showTrainView()
            }, {
                showMessage(it.errorMsg)
            })
        }
        mViewModel.trainTypeDataState.observe(viewLifecycleOwner) {
            parseState(it, {
                // This only stores the types; nothing is redrawn until the popup is next opened.
                this.trainTypeList = it
            }, {
                showMessage(it.errorMsg)
            })
        }
    }

    /**
     * A null or empty list returns without touching the panel, so the previous adapter and text
     * remain.
     */
    fun showTrainView() {
        trainList?.let {
            if (it.isNotEmpty()) {
                // The row is laid out without wrapping, so all training items stay on one line,
                // left-aligned and vertically centered.
                val flexboxLayoutManager = FlexboxLayoutManager(context)

                flexboxLayoutManager.setFlexWrap(FlexWrap.NOWRAP)
                flexboxLayoutManager.setFlexDirection(FlexDirection.ROW)
                flexboxLayoutManager.setAlignItems(AlignItems.CENTER)

                flexboxLayoutManager.justifyContent = JustifyContent.FLEX_START

                mViewBind.includeTrain.recyclerView.setLayoutManager(flexboxLayoutManager)

                // A new adapter is made for every reply, and the panel first shows item 0; for
                // example, with three years the first one is shown until another is tapped.
                val adapter = TrainAdapter()
                adapter.setList(trainList)
                mViewBind.includeTrain.recyclerView.adapter = adapter

                showTrainItem(adapter.getItem(0))

                // The tapped position goes to adapter.checkIndex before the panel is refilled from
                // that item.
                adapter.setOnItemClickListener { adapter2, view, position ->
                    adapter.checkIndex(position)
                    showTrainItem(adapter.getItem(position))
                }
            }
        }
    }

    /**
     * Null clears the panel: year and type become empty and all six cells show a dash, which is
     * how showUserInfo resets it on logout.
     */
    fun showTrainItem(bean: TrainBean?) {
        if (bean == null) {
            mViewBind.includeTrain.tvYear.text = ""
            mViewBind.includeTrain.tvType.text = ""
            mViewBind.includeTrain.tvLine11.text = "-"
            mViewBind.includeTrain.tvLine12.text = "-"
            mViewBind.includeTrain.tvLine13.text = "-"
            mViewBind.includeTrain.tvLine21.text = "-"
            mViewBind.includeTrain.tvLine22.text = "-"
            mViewBind.includeTrain.tvLine23.text = "-"
        } else {
            mViewBind.includeTrain.tvYear.text = bean.year
            mViewBind.includeTrain.tvType.text = bean.jobTypeName
            // Row one comes from stucosInfo[0] and row two from stucosInfo[1]; with a single
            // entry, row one is filled and row two shows dashes.
            mViewBind.includeTrain.tvLine11.text = if (bean.stucosInfo.isNullOrEmpty()) "-" else bean.stucosInfo?.get(
                0
            )?.durationTypeName
            // The durations are passed through FormatUtils.formatDoubleOne; a null entry passes
            // null through the safe calls.
            mViewBind.includeTrain.tvLine12.text = if (bean.stucosInfo.isNullOrEmpty()) "-" else FormatUtils.formatDoubleOne(
                bean.stucosInfo?.get(
                    0
                )?.duration
            )
            mViewBind.includeTrain.tvLine13.text = if (bean.stucosInfo.isNullOrEmpty()) "-" else FormatUtils.formatDoubleOne(
                bean.stucosInfo?.get(
                    0
                )?.hadLearnDuration
            )
            mViewBind.includeTrain.tvLine21.text =
                if (bean.stucosInfo.isNullOrEmpty() || bean.stucosInfo?.size!! < 2) "-" else bean.stucosInfo?.get(
                    1
                )?.durationTypeName
            mViewBind.includeTrain.tvLine22.text =
                if (bean.stucosInfo.isNullOrEmpty() || bean.stucosInfo?.size!! < 2) "-" else FormatUtils.formatDoubleOne(
                    bean.stucosInfo?.get(1)?.duration
                )
            mViewBind.includeTrain.tvLine23.text =
                if (bean.stucosInfo.isNullOrEmpty() || bean.stucosInfo?.size!! < 2) "-" else FormatUtils.formatDoubleOne(
                    bean.stucosInfo?.get(1)?.hadLearnDuration
                )
        }
    }

    override fun onResume() {
        super.onResume()
        // Redraws the header on every return, since CacheUtil.getUser() may have changed on
        // another screen.
        showUserInfo()
    }

    /**
     * This checks the cached user object, not the login flag, so a token without a cached user
     * still leads to the login screen.
     */
    fun topClick() {
        if (CacheUtil.getUser() == null) {
            nav().navigateAction(R.id.action_to_loginFragment)
        } else {
            nav().navigate(
                R.id.action_to_webFragment, bundleOf(
                    "title" to "个人信息",
                    "url" to String.format(
                        ApiService.H5_information,
                        CacheUtil.getTokenNoBearer(),
                        CacheUtil.getGuid(),
                        CacheUtil.getOrganId()
                    )
                )
            )
        }
    }

    @SuppressLint("SetTextI18n")
    fun showUserInfo() {
        // Glide is given appContext instead of this fragment, so the load is not bound to the
        // fragment lifecycle.
        val user = CacheUtil.getUser()
        if (user == null) {
            val options = RequestOptions.bitmapTransform(CircleCrop())

            mViewBind.tvName.text = "立即登录"
            mViewBind.tvDes.text = "登陆后查看个人信息"
            Glide.with(appContext).load(R.mipmap.ic_me_head)
                .apply(options)
                .transition(DrawableTransitionOptions.withCrossFade(500))
                .into(mViewBind.ivHead)

            // A login flag without a cached user triggers a fetch; success caches the user and
            // calls this method again, while failure only shows a message, so the calls do not
            // loop.
            if (CacheUtil.isLogin()) {
                mViewModel.getUserInfo()
            }
            // The training panel is cleared whenever no user is cached.
            showTrainItem(null)
        } else {
            user?.let {
                mViewBind.tvName.text = it.realName
                mViewBind.tvDes.text = "点击前往个人信息"

                val options = RequestOptions.bitmapTransform(CircleCrop())
                // The avatar URL loads with the default head as a placeholder, circle-cropped and
                // cross-faded over 500 ms.
                Glide.with(appContext).load(it.headImg)
                    .placeholder(R.mipmap.ic_me_head)
                    .apply(options)
                    .transition(DrawableTransitionOptions.withCrossFade(500))
                    .into(mViewBind.ivHead)
            }
        }
    }

    fun showTrainPopupView() {
        trainTypeList?: run {
            ToastUtils.showToast("")
        }
        // The current list, possibly still null, is handed over before every show, so the popup
        // never keeps a stale one.
        trainPopupView?.trainTypeList = trainTypeList
        XPopup.Builder(context)
            .isDestroyOnDismiss(false)
            .isViewMode(true)
            .autoOpenSoftInput(false)
            .asCustom(trainPopupView)
            .show()
    }
}
