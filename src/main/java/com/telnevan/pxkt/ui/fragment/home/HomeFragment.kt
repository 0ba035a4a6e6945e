/*
 * Builds and fills the home screen: a grid of eight shortcut entries, a notice banner, a teacher
 * banner and two course grids. initView wires every list, banner and click handler once per view.
 * The data then arrives through RequestHomeViewModel.getHomeData, which is triggered by lazy
 * loading, pull-to-refresh and several global events on appViewModel. Results come back through
 * homeDataState, where parseState routes success to showView and failure to a message. The
 * shortcuts for the first three positions and the course "more" links only set
 * appViewModel.toCourse. The other shortcuts navigate directly.
 */
package com.telnevan.pxkt.ui.fragment.home

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.GridLayoutManager
import com.telnevan.pxkt.R
import com.telnevan.pxkt.app.appViewModel
import com.telnevan.pxkt.app.base.BaseFragment
import com.telnevan.pxkt.app.ext.init
import com.telnevan.pxkt.app.ext.showMessage
import com.telnevan.pxkt.databinding.FragmentHomeBinding
import com.telnevan.pxkt.ui.fragment.home.adapter.ClassAdapter
import com.telnevan.pxkt.ui.fragment.home.adapter.FunctionAdapter
import com.telnevan.pxkt.ui.fragment.home.adapter.NoticeBannerAdapter
import com.telnevan.pxkt.ui.fragment.home.adapter.TeacherBannerAdapter
import com.telnevan.pxkt.ui.fragment.home.bean.FunctionBean
import com.telnevan.pxkt.ui.fragment.home.bean.HomeBean
import com.telnevan.pxkt.ui.fragment.home.bean.NoticeBean
import com.telnevan.pxkt.ui.fragment.home.bean.TeacherBean
import com.telnevan.pxkt.ui.fragment.home.viewmodel.RequestHomeViewModel
import com.telnevan.pxkt.ui.fragment.home.widget.NoticeBannerViewHolder
import com.telnevan.pxkt.ui.fragment.home.widget.TeacherBannerViewHolder
import com.kingja.loadsir.core.LoadService
import com.zhpan.bannerview.BannerViewPager
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction
import me.hgj.jetpackmvvm.ext.parseState

/***
 * 首页
 */
class HomeFragment : BaseFragment<RequestHomeViewModel, FragmentHomeBinding>() {
    /**
     * Both banner references are assigned in initView and read by showView through safe calls. If
     * showView ran before initView, the banner create calls would simply be skipped.
     */
    var noticeBannerView: BannerViewPager<NoticeBean, NoticeBannerViewHolder>? = null
    var teacherBannerView: BannerViewPager<TeacherBean, TeacherBannerViewHolder>? = null

    /**
     * These lazy adapters are created once per fragment instance, so they survive view recreation
     * and keep their last list until the next setList.
     */
    private val functionAdapter: FunctionAdapter by lazy { FunctionAdapter() }
    private val publicClassAdapter: ClassAdapter by lazy { ClassAdapter(this) } //公共课
    private val professionalClassAdapter: ClassAdapter by lazy { ClassAdapter(this) } //专业课

    private var loadsir: LoadService<Any>? = null

    override fun initView(savedInstanceState: Bundle?) {
        // The order of these addData calls fixes each item's grid position, and the click listener
        // below switches on those positions. Reordering or inserting items shifts every mapping
        // after it. The adapter outlives the view: each build sets the first item (setList), then adds the rest.
        functionAdapter.setList(listOf(FunctionBean("公共课", R.mipmap.function1)))
        functionAdapter.addData(FunctionBean("专业课", R.mipmap.function2))
        functionAdapter.addData(FunctionBean("医学继教", R.mipmap.function3))
        functionAdapter.addData(FunctionBean("名师风采", R.mipmap.function4))
        functionAdapter.addData(FunctionBean("培训通知", R.mipmap.function5))
        functionAdapter.addData(FunctionBean("新闻咨询", R.mipmap.function6))
        functionAdapter.addData(FunctionBean("政策解读", R.mipmap.function7))
        functionAdapter.addData(FunctionBean("帮助中心", R.mipmap.function8))
        // A span count of 4 lays the eight shortcut items out as two rows of four.
        mViewBind.includeFunction.recyclerView.init(GridLayoutManager(context, 4), functionAdapter)
        // Positions 0 to 2 write the clicked index into the shared appViewModel.toCourse value and
        // navigate nowhere from here. Positions 4 to 6 open the same notice destination and differ
        // only in the title and catalogId they pass.
        functionAdapter.setOnItemClickListener { adapter, view, position ->
            when (position) {
                0 -> {
                    appViewModel.toCourse.value = 0
                }
                1 -> {
                    appViewModel.toCourse.value = 1
                }
                2 -> {
                    appViewModel.toCourse.value = 2
                }
                3 -> {
                    nav().navigateAction(R.id.action_mainfragment_to_teacherFragment)
                }
                4 -> {
                    nav().navigateAction(R.id.action_mainfragment_to_noticeFragment, bundleOf(
                        "title" to "培训通知",
                        "catalogId" to "1737716640612634624"
                    ))
                }
                5 -> {
                    nav().navigateAction(R.id.action_mainfragment_to_noticeFragment, bundleOf(
                        "title" to "新闻资讯",
                        "catalogId" to "1740275563144171520"
                    ))
                }
                6 -> {
                    nav().navigateAction(R.id.action_mainfragment_to_noticeFragment, bundleOf(
                        "title" to "政策解读",
                        "catalogId" to "1740275638402568192"
                    ))
                }
                // This entry calls navigate directly instead of navigateAction. It passes a title
                // and a url for the web page destination.
                7 -> {
                    nav().navigate(R.id.action_to_webFragment,
                        bundleOf(
                            "title" to "帮助中心",
                            "url" to "https://app.example/b2c-static/ly/2024-1-24/#/pages/appHelp"
                        )
                    )
                }
            }
        }

        // The click reads the item from the adapter's current list at the clicked position, so it
        // always matches the last setList from showView.
        mViewBind.includeClassPublic.recyclerView.init(GridLayoutManager(context, 2), publicClassAdapter)
        publicClassAdapter.setOnItemClickListener { adapter, view, position ->
            nav().navigateAction(R.id.action_to_courseDetailFragment, bundleOf(
                "courseId" to publicClassAdapter.getItem(position).id,
                "proType" to 1,
            )
            )
        }

        // Uses the same destination and the same proType value of 1 as the public-course grid.
        // Only the source list differs.
        mViewBind.includeClassProfessional.recyclerView.init(GridLayoutManager(context, 2), professionalClassAdapter)
        professionalClassAdapter.setOnItemClickListener { adapter, view, position ->
            nav().navigateAction(R.id.action_to_courseDetailFragment, bundleOf(
                "courseId" to professionalClassAdapter.getItem(position).id,
                "proType" to 1,
            )
            )
        }

        // Generic types are erased at runtime, so this cast only fixes the item and holder types
        // that setAdapter and create expect.
        noticeBannerView = mViewBind.includeNotice.bannerView as BannerViewPager<NoticeBean, NoticeBannerViewHolder>
        noticeBannerView?.apply {
            setIndicatorSliderWidth(70)
            // The banner holds no data until showView calls create with a non-empty list.
            setAdapter(NoticeBannerAdapter())
            setOnPageClickListener {

            }
        }

        teacherBannerView = mViewBind.includeTeachers.bannerView as BannerViewPager<TeacherBean, TeacherBannerViewHolder>
        teacherBannerView?.apply {
            setIndicatorSliderWidth(70)
            setAdapter(TeacherBannerAdapter())
            setOnPageClickListener {

            }
        }

        // The refresh spinner is not stopped here. Both the success and the error branch of the
        // homeDataState observer set isRefreshing to false.
        mViewBind.swipeRefresh.init {
            //触发刷新回调
            mViewModel.getHomeData()
        }

        // Opens the same destination with the same arguments as shortcut position 4.
        mViewBind.includeNotice.tvMore.setOnClickListener {
            nav().navigateAction(R.id.action_mainfragment_to_noticeFragment, bundleOf(
                "title" to "培训通知",
                "catalogId" to "1737716640612634624"
            ))
        }

        // Sets the same value as shortcut position 0, and the professional link below matches
        // position 1.
        mViewBind.includeClassPublic.tvMore.setOnClickListener {
            appViewModel.toCourse.value = 0
        }

        mViewBind.includeClassProfessional.tvMore.setOnClickListener {
            appViewModel.toCourse.value = 1
        }

        // Navigates like shortcut position 3.
        mViewBind.includeTeachers.tvMore.setOnClickListener {
            nav().navigateAction(R.id.action_mainfragment_to_teacherFragment)
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
    }

    /**
     * 懒加载数据
     */
    override fun lazyLoadData() {
        // The first load goes through the same request as pull-to-refresh and the global events,
        // so every path ends in the one homeDataState observer.
        mViewModel.getHomeData()
    }

    /**
     * 展示数据
     */
    fun showView(it: HomeBean) {
        // A section is hidden when its block is missing or has no entries. Otherwise it is shown
        // again and its title and content are filled from that block.
        if (it.news == null || it.news?.data.isNullOrEmpty()) {
            // For example, a news block that is present but has an empty data list still hides the
            // whole notice section.
            mViewBind.includeNotice.noticeLayout.visibility = View.GONE //不显示
        } else {
            mViewBind.includeNotice.noticeLayout.visibility = View.VISIBLE
            mViewBind.includeNotice.tvTitle.text = it.news?.name
            // create builds the banner pages from the given list, and a later result rebuilds them
            // with the new data.
            noticeBannerView?.create(it.news?.data)
        }

        if (it.teacher == null || it.teacher?.data.isNullOrEmpty()) {
            mViewBind.includeTeachers.noticeLayout.visibility = View.GONE
        } else {
            mViewBind.includeTeachers.noticeLayout.visibility = View.VISIBLE
            mViewBind.includeTeachers.tvTitle.text = it.teacher?.name
            teacherBannerView?.create(it.teacher?.data)
        }

        if (it.publicCos == null || it.publicCos?.data.isNullOrEmpty()) {
            mViewBind.includeClassPublic.classLayout.visibility = View.GONE
        } else {
            mViewBind.includeClassPublic.classLayout.visibility = View.VISIBLE
            mViewBind.includeClassPublic.tvTitle.text = it.publicCos?.name
            // setList replaces the whole course list. The emptiness check above guarantees that
            // data is present at this point.
            publicClassAdapter.setList(it.publicCos?.data!!)
        }

        if (it.majorCos == null || it.majorCos?.data.isNullOrEmpty()) {
            mViewBind.includeClassProfessional.classLayout.visibility = View.GONE
        } else {
            mViewBind.includeClassProfessional.classLayout.visibility = View.VISIBLE
            mViewBind.includeClassProfessional.tvTitle.text = it.majorCos?.name
            professionalClassAdapter.setList(it.majorCos?.data!!)
        }
    }

    /**
     *    绑定事件监听
     *
     */
    override fun createObserver() {
        //观察app全局的ViewModel 获取首页数据
        appViewModel.doLogin.observeInFragment(this) {
            // A completed login, an expired token and an added cart item each trigger a full
            // reload of the home data.
            mViewModel.getHomeData()
        }
        appViewModel.tokenOut.observeInFragment(this) {
            mViewModel.getHomeData()
        }

        appViewModel.addShopCart.observeInFragment(this) {
            mViewModel.getHomeData()
        }

        //观察者 首页数据
        mViewModel.homeDataState.observe(viewLifecycleOwner) {
            parseState(it, {
                mViewBind.swipeRefresh.isRefreshing = false
                showView(it)
            }, {
                mViewBind.swipeRefresh.isRefreshing = false
                // showView is not called on failure, so sections from an earlier successful load
                // keep their content.
                showMessage(it.errorMsg)
            })
        }
    }
}
