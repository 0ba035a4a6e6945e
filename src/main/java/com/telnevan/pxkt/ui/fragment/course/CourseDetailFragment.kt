/*
 * Shows the detail page for either a single course (proType 1) or a class (proType 2), taking the
 * id and the type from the fragment arguments. lazyLoadData starts loading: a course fetches its
 * detail directly, while a class first fetches its catalogue and teachers, and that observer then
 * requests the class detail, so showClassView can read classCatalogTeacherBean. Both render paths
 * store the loaded item in classInfoBean, which the collect, cart and buy buttons read when
 * clicked. The one-off result observers change that item's flags and redraw the buttons. A created
 * order opens a payment web page built from the order number and the cached token and guid.
 */
package com.telnevan.pxkt.ui.fragment.course

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.telnevan.pxkt.R
import com.telnevan.pxkt.app.base.BaseFragment
import com.telnevan.pxkt.app.ext.initClose
import com.telnevan.pxkt.app.ext.initTabs
import com.telnevan.pxkt.app.ext.showMessage
import com.telnevan.pxkt.app.network.Urls
import com.telnevan.pxkt.app.util.CacheUtil
import com.telnevan.pxkt.app.util.FormatUtils
import com.telnevan.pxkt.app.util.ToastUtils
import com.telnevan.pxkt.databinding.FragmentCourseinfoBinding
import com.telnevan.pxkt.ui.fragment.course.bean.ClassCatalogTeacherBean
import com.telnevan.pxkt.ui.fragment.course.bean.CourseDetailBean
import com.telnevan.pxkt.ui.fragment.course.video.PlayVideoPopupView
import com.telnevan.pxkt.ui.fragment.course.viewmodel.CourseDetailViewModel
import com.telnevan.pxkt.ui.fragment.home.bean.ClassInfoBean
import com.google.android.material.appbar.AppBarLayout
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.util.XPopupUtils
import me.hgj.jetpackmvvm.base.appContext
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.parseState
import kotlin.math.abs

class CourseDetailFragment : BaseFragment<CourseDetailViewModel, FragmentCourseinfoBinding>() {

    /**
     * Stays "" if the argument is absent; only a null value skips the loads in lazyLoadData.
     */
    var courseId: String? = ""
    /**
     * 1 means course and 2 means class. getInt gives 0 when the key is missing, and lazyLoadData
     * then starts no request.
     */
    var proType: Int = 1
    /**
     * The item currently shown. showCourseView also stores a CourseDetailBean here, so that type
     * must be a ClassInfoBean.
     */
    var classInfoBean: ClassInfoBean? = null
    /**
     * Filled by the catalogue observer before the class detail is requested, and read later by
     * showClassView.
     */
    var classCatalogTeacherBean: ClassCatalogTeacherBean? = null

    private val tabTitles = mutableListOf<String>()
    private val fragments = mutableListOf<Fragment>()

    /**
     * Starts at -1 so the first callback, with offset 0 when the bar is fully expanded, is never
     * skipped as unchanged.
     */
    var lastOffset = -1

    override fun initView(savedInstanceState: Bundle?) {
        arguments?.let {
            it.getString("courseId")?.let { id -> courseId = id }
            proType=it.getInt("proType")
        }

        var title:String="课程详情"
        if (proType==2){
            title="班级详情"
        }
        mViewBind.toolbar.initClose(title){
            nav().navigateUp()
        }

        // Repeated offsets return early, so the toolbar is only restyled when the offset actually
        // changes.
        mViewBind.appbarlayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            if (lastOffset == verticalOffset) {
                return@OnOffsetChangedListener
            }
            lastOffset = verticalOffset
            // verticalOffset is zero or negative. With totalScrollRange 300, an offset of -300
            // gives the collapsed style, and -150 keeps the transparent expanded style.
            if (abs(verticalOffset) >= appBarLayout.totalScrollRange) {
                //完全折叠的时候
                mViewBind.toolbar.title = title
                mViewBind.toolbar.setNavigationIcon(R.mipmap.ic_back)
                mViewBind.toolbar.setBackgroundResource(R.color.colorPrimary)

            } else {
                //展开或滑动的过程中
                mViewBind.toolbar.title = " "
                mViewBind.toolbar.setNavigationIcon(R.mipmap.ic_back2)
                mViewBind.toolbar.background=null
            }
        })
    }

    /**
     * Detail states are tied to the view's lifecycle, so a rebuilt view renders the latest detail
     * again.
     */
    override fun createObserver() {
        mViewModel.courseDetailDataState.observe(viewLifecycleOwner) {
            parseState(it, { classBean ->
                showCourseView(classBean)
            }, { errMsg -> showMessage(errMsg.errorMsg) })
        }
        // One-off results (collect, cart, order) reach each view once, not again when it is rebuilt.
        mViewModel.saveCollectionDataState.observeInFragment(this) {
            parseState(it, { apiResponse ->
                if (apiResponse.success) {
                    ToastUtils.showToast(apiResponse.msg)
                    classInfoBean?.apply {
                        // Flips the flag, and a null flag becomes true, matching how
                        // showCollectionView reads it.
                        isCollection = isCollection != true
                    }
                    showCollectionView()
                } else {
                    showMessage(apiResponse.msg)
                }
            }, { errMsg -> showMessage(errMsg.errorMsg) })
        }
        mViewModel.addShopCartDataState.observeInFragment(this){
            parseState(it, {apiResponse ->
                if (apiResponse.success) {
                    ToastUtils.showToast(apiResponse.msg)
                    classInfoBean?.apply {
                        // Only the local flag changes; showAddCarAndBuy then turns the button into
                        // the inert "already added" state.
                        isJoinCart=true
                    }
                    showAddCarAndBuy()
                } else {
                    showMessage(apiResponse.msg)
                }
            }, { errMsg -> showMessage(errMsg.errorMsg) })
        }
        mViewModel.classDetailDataState.observe(viewLifecycleOwner) {
            parseState(it, { classBean ->
                showClassView(classBean)
            }, { errMsg -> showMessage(errMsg.errorMsg) })
        }
        mViewModel.classCatalogDataState.observe(viewLifecycleOwner){
            parseState(it, {catalogTeacherBean ->
                classCatalogTeacherBean=catalogTeacherBean
                // Continues the class chain started in lazyLoadData; the class view is only drawn
                // after the catalogue arrives.
                courseId?.apply { mViewModel.getClassDetailData(this) }
            }, { errMsg -> showMessage(errMsg.errorMsg) })
        }
        mViewModel.createOrderDataState.observeInFragment(this){
            parseState(it, {orderBean ->
                val url = String.format(
                    "https://school.example/#/pages/appPay?OrderNo=%s&token=%s&Guid=%s",
                    orderBean.orderNo, CacheUtil.getTokenNoBearer(), CacheUtil.getGuid()
                )
                // The payment page opens in the web fragment with the URL passed as an argument,
                // so closing it returns to this page.
                nav().navigate(R.id.action_to_webFragment,Bundle().apply {
                    putString("title","支付")
                    putString("url",url)
                })
            }, { errMsg -> showMessage(errMsg.errorMsg) })
        }
    }

    /**
     * Any other proType loads nothing, and the page keeps its layout defaults.
     */
    override fun lazyLoadData() {
        if (proType==1){
            courseId?.apply { mViewModel.getCourseDetailData(this) }
        }else if(proType==2){
            courseId?.apply { mViewModel.getClassCatalogAndTeacherData(this) }
        }
    }

    fun showCourseView(bean: CourseDetailBean) {
        classInfoBean = bean
        Glide.with(appContext).load(bean.photoUrl)
            .transition(DrawableTransitionOptions.withCrossFade(500))
            .into(mViewBind.imageView)
        mViewBind.tvTitle.text = bean.name
        mViewBind.tvTime.text = FormatUtils.formatDoubleOne(bean.duration) + "学时"
        mViewBind.tvDes.text = "  " + bean.classOneName + "/" + bean.classTwoName
        mViewBind.tvMoney.text = bean.showPrice
        // Only the course layout anchors the price below tv_time; showClassView hides tvTime and
        // leaves the price's constraints as they are.
        val layoutParams = mViewBind.tvMoney.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.topToBottom = R.id.tv_time
        mViewBind.tvMoney.layoutParams = layoutParams

        showCollectionView()
        showAddCarAndBuy()

        // Titles and fragments are built anew on each call (the view is rebuilt on return), so
        // the tabs are never doubled.
        tabTitles.clear()
        fragments.clear()
        tabTitles.add("课程介绍")
        tabTitles.add("课程目录")
        tabTitles.add("教师介绍")
        val courseIntroFragment = CourseDetailIntroFragment()
        courseIntroFragment.htmlData = bean.content
        fragments.add(courseIntroFragment)
        val courseCatalogFragment = CourseDetailCatalogFragment()
        // The catalogue is keyed by the bean's basecourseId, not by the courseId argument used to
        // load this page.
        courseCatalogFragment.courseId = bean.basecourseId
        fragments.add(courseCatalogFragment)
        mViewBind.ivSt.visibility = View.VISIBLE
        // The trial button delegates to the catalogue fragment, which owns the data needed to pick
        // what to play.
        mViewBind.ivSt.setOnClickListener { courseCatalogFragment.showVideoPopup() }
        val courseTeacherFragment = CourseDetailTeacherFragment()
        courseTeacherFragment.proType = 1
        courseTeacherFragment.teacherList = bean.teacherInfo
        fragments.add(courseTeacherFragment)
        // All pages are kept alive, so the catalogue loads (and 试听 works) before its tab is shown.
        mViewBind.viewpager.initTabs(mViewBind.tabs, tabTitles, fragments, this).offscreenPageLimit = fragments.size
    }

    fun showClassView(bean: ClassInfoBean) {
        classInfoBean = bean
        Glide.with(appContext).load(bean.photoUrl)
            .transition(DrawableTransitionOptions.withCrossFade(500))
            .into(mViewBind.imageView)
        mViewBind.tvTitle.text = bean.name
        mViewBind.tvTime.visibility = View.GONE
        mViewBind.tvDes.visibility = View.GONE
        mViewBind.tvDesClass.visibility = View.VISIBLE
        mViewBind.tvDesClass.text = bean.classOneName + "/" + bean.classTwoName
        mViewBind.tvClass1.visibility = View.VISIBLE
        mViewBind.tvClass2.visibility = View.VISIBLE
        mViewBind.tvClass3.visibility = View.VISIBLE
        mViewBind.tvClass1.text = bean.creditTypeName + "  " + bean.credit + "学分"
        mViewBind.tvClass2.text = bean.cosNum.toString() + "门课"
        mViewBind.tvClass3.text = FormatUtils.formatDoubleOne(bean.duration) + "学时"
        mViewBind.tvMoney.text = bean.showPrice

        showCollectionView()
        showAddCarAndBuy()

        tabTitles.clear()
        fragments.clear()
        tabTitles.add("班级介绍")
        tabTitles.add("课程目录")
        tabTitles.add("教师介绍")
        val courseIntroFragment = CourseDetailIntroFragment()
        courseIntroFragment.htmlData = bean.content
        fragments.add(courseIntroFragment)
        val coursecatalogFragment = ClassDetailCatalogFragment()
        // Stays null when no catalogue result has been stored, so the tab is handed no list.
        coursecatalogFragment.list = classCatalogTeacherBean?.data as MutableList<ClassCatalogTeacherBean.CatalogBean>?
        fragments.add(coursecatalogFragment)
        val courseTeacherFragment = CourseDetailTeacherFragment()
        courseTeacherFragment.proType = 2
        courseTeacherFragment.teacherList = classCatalogTeacherBean?.teacherInfos
        fragments.add(courseTeacherFragment)
        // Unlike the course path, offscreenPageLimit is not raised here, so the pager keeps its
        // default off-screen page count.
        mViewBind.viewpager.initTabs(mViewBind.tabs, tabTitles, fragments, this)
    }

    /**
     * Called after every render and every collect result. It sets both the style and a fresh
     * listener, and the listener reads classInfoBean when clicked, not when it was set.
     */
    fun showCollectionView(){
        if (classInfoBean?.isCollection==true) {
            mViewBind.viewBg.setBackgroundResource(R.drawable.bg_main_class_add_car_red)
            mViewBind.tvSc.setTextColor(resources.getColor(R.color.white))
            mViewBind.tvSc.text = "已收藏"
        } else {
            mViewBind.viewBg.setBackgroundResource(R.drawable.bg_main_class_add_car)
            mViewBind.tvSc.setTextColor(resources.getColor(R.color.colorPrimary))
            mViewBind.tvSc.text = "收藏"
        }
        mViewBind.tvSc.setOnClickListener {
            // Sends "2" when the item is already collected and "1" otherwise; a missing flag counts
            // as not collected, as the observer and showCollectionView read it.
            val collectStatus=if (classInfoBean?.isCollection == true) "2" else "1"
            classInfoBean?.id?.apply {
                // Nothing is sent while no item or id is loaded; proType tells the server whether
                // a course or a class is collected.
                mViewModel.saveCollection(this,proType.toString(),collectStatus)
            }
        }
    }

    /**
     * The cart button exists only for courses; classes hide it. The buy button is set for both
     * types, from isBuy.
     */
    fun showAddCarAndBuy(){
        if (proType==1){
            mViewBind.btnAdd.visibility=View.VISIBLE
            if (classInfoBean?.isJoinCart!!){
                mViewBind.btnAdd.text="已加入购物车"
                // An empty listener replaces the earlier adding listener, so a second tap sends
                // nothing.
                mViewBind.btnAdd.setOnClickListener { }
            }else{
                mViewBind.btnAdd.text="加入购物车"
                mViewBind.btnAdd.setOnClickListener {
                    // The id goes through toString, so it is sent as text even when it is null.
                    // The last argument is a fixed "1".
                    mViewModel.addShopCart(classInfoBean?.id.toString(),proType.toString(),"1")
                }
            }
        }else{
            mViewBind.btnAdd.visibility=View.GONE
        }

        if (classInfoBean?.isBuy!!){
            mViewBind.btnBuy.text="已购买当前课程"
            mViewBind.btnBuy.setOnClickListener { }
        }else{
            mViewBind.btnBuy.text="立即购买"
            mViewBind.btnBuy.setOnClickListener {
               // The order result arrives in the createOrderDataState observer, which moves on to
               // payment.
               mViewModel.createOrderByCourse(classInfoBean!!.id!!,proType.toString())
            }
        }
    }

    /**
     * Opens the video player for the given catalogue ids in an XPopup as wide as the app, which
     * touches outside do not close. isDestroyOnDismiss(false) keeps the popup view after it is
     * dismissed.
     */
    fun showVideoPopup(catalogIds: String) {
        val videoPopupView = PlayVideoPopupView(this,Urls.getPlayUrl(catalogIds))
        XPopup.Builder(context).isDestroyOnDismiss(false).isViewMode(true)
            .dismissOnTouchOutside(false).maxWidth((XPopupUtils.getAppWidth(context)*1.0f).toInt())
            .autoOpenSoftInput(false)
            .asCustom(videoPopupView).show()
    }
}
