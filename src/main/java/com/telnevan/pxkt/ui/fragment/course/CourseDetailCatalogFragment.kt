/*
 * Shows a course's catalog as a three-level list and opens a video-play popup for a chosen entry.
 * createObserver asks the view model for the catalog of courseId, and on success showView turns
 * the first returned catalog into FirstNode, SecondNode and ThirdNode trees for the adapter. While
 * building the tree, showView also records in catalogIds the first listenable leaf, which the
 * no-argument showVideoPopup plays. courseId must be set before createObserver runs.
 */
package com.telnevan.pxkt.ui.fragment.course

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.entity.node.BaseNode
import com.telnevan.pxkt.R
import com.telnevan.pxkt.app.base.BaseFragment
import com.telnevan.pxkt.app.ext.init
import com.telnevan.pxkt.app.ext.showMessage
import com.telnevan.pxkt.app.network.Urls
import com.telnevan.pxkt.databinding.LayoutRecyclerviewBinding
import com.telnevan.pxkt.ui.fragment.course.adapter.CatalogAdapter
import com.telnevan.pxkt.ui.fragment.course.bean.CourseCatalogBean
import com.telnevan.pxkt.ui.fragment.course.bean.catalog.FirstNode
import com.telnevan.pxkt.ui.fragment.course.bean.catalog.SecondNode
import com.telnevan.pxkt.ui.fragment.course.bean.catalog.ThirdNode
import com.telnevan.pxkt.ui.fragment.course.video.PlayVideoPopupView
import com.telnevan.pxkt.ui.fragment.course.viewmodel.CourseDetailViewModel
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.util.XPopupUtils
import me.hgj.jetpackmvvm.ext.parseState
import java.util.ArrayList

class CourseDetailCatalogFragment : BaseFragment<CourseDetailViewModel, LayoutRecyclerviewBinding>() {

    //课程id
    var courseId: String? = ""

    /**
     * Ids played by the no-argument showVideoPopup; showView fills this only while it is still
     * null or empty, so a value set from outside is kept.
     */
    var catalogIds: String? = ""

    val adapter: CatalogAdapter by lazy { CatalogAdapter() }

    override fun initView(savedInstanceState: Bundle?) {
        mViewBind.swipeRefresh.isEnabled = false
        mViewBind.recyclerView.init(LinearLayoutManager(context), adapter)
        // Only taps on the iv_st view inside a row reach the listener below; taps on the row
        // itself are not handled.
        adapter.addChildClickViewIds(R.id.iv_st);
        // Each node type carries its own catalogBean, so the item is checked against all three
        // types; a row whose bean or catalogIds is null does nothing.
        adapter.setOnItemChildClickListener { baseQuickAdapter, view, position ->
            if (adapter.getItem(position) is FirstNode) {
                val catalogBean = (adapter.getItem(position) as FirstNode).catalogBean
                if (catalogBean != null) {
                    catalogBean.catalogIds?.let { showVideoPopup(it) }
                }
            } else if (adapter.getItem(position) is SecondNode) {
                val catalogBean = (adapter.getItem(position) as SecondNode).catalogBean
                if (catalogBean != null) {
                    catalogBean.catalogIds?.let { showVideoPopup(it) }
                }
            } else if (adapter.getItem(position) is ThirdNode) {
                val catalogBean = (adapter.getItem(position) as ThirdNode).catalogBean
                if (catalogBean != null) {
                    catalogBean.catalogIds?.let { showVideoPopup(it) }
                }
            }
        }
    }

    override fun createObserver() {
        super.createObserver()
        mViewModel.courseCatalogDataState.observe(viewLifecycleOwner, Observer { resultState ->
            parseState(resultState, {
                // Only the first catalog in the result is shown; an empty result shows nothing.
                it.firstOrNull()?.let { bean -> showView(bean) }
            }, {
                showMessage(it.errorMsg)
            })
        })
        // The request is made only when courseId is non-null.
        courseId?.let { mViewModel.getCourseCatalogData(it) }
    }


    /**
     * 自动显示包头课程弹窗
     */
    fun showVideoPopup() {
        if (catalogIds != null) {
            if (catalogIds!!.isNotEmpty() && catalogIds!!.length > 0) {
                showVideoPopup(catalogIds!!)
            }
        }
    }


    /**
     * 弹出播放视频弹出
     */
    fun showVideoPopup(catalogIds: String) {
        // The popup gets this fragment and the play URL built from the catalog ids.
        val customPopup = PlayVideoPopupView(this, Urls.getPlayUrl(catalogIds))
        // The popup is kept after dismissal rather than destroyed, ignores taps outside, may span
        // the full app width and does not open the soft keyboard.
        XPopup.Builder(context)
            .isDestroyOnDismiss(false)
            .isViewMode(true)
            .dismissOnTouchOutside(false)
            .maxWidth((XPopupUtils.getAppWidth(context) * 1f).toInt())
            .autoOpenSoftInput(false)
            .asCustom(customPopup).show()
    }


    /**
     * Walks the periods depth first, wrapping each level in a node whose children list is filled
     * before the node joins its parent. A period with a null childPeriod is a leaf: if its
     * isCanListen is 1 and catalogIds is still empty, its ids are stored. Example: a chapter with
     * childless children B (isCanListen 0) and C (isCanListen 1) sets catalogIds to C's ids.
     */
    fun showView(bean: CourseCatalogBean) {
        val data = ArrayList<BaseNode>()
        bean.cosPeriodList?.let {
            for (i in it) {
                val firstChildren = mutableListOf<BaseNode>()
                val firstNode: FirstNode = FirstNode(firstChildren)
                i.childPeriod?.let {
                    for (j in it) {
                        val secondChildren = mutableListOf<BaseNode>()
                        val secondNode: SecondNode = SecondNode(secondChildren)
                        j.childPeriod?.let {
                            for (k in it) {
                                val thirdChildren = mutableListOf<BaseNode>()
                                val thirdNode: ThirdNode = ThirdNode(thirdChildren)
                                k.childPeriod?.let {
                                    for (z in it) {
                                        // Fourth-level periods are also wrapped as ThirdNode with
                                        // no children, and their isCanListen is never checked.
                                        val zNode: ThirdNode = ThirdNode(mutableListOf())
                                        zNode.catalogBean = z
                                        thirdChildren.add(zNode)
                                    }
                                } ?: let {
                                    if (k.isCanListen == 1) {
                                        if(catalogIds.isNullOrEmpty())
                                            catalogIds = k.catalogIds
                                    }
                                }
                                thirdNode.catalogBean = k
                                secondChildren.add(thirdNode)
                            }
                        } ?: let {
                            if (j.isCanListen == 1) {
                                if (catalogIds.isNullOrEmpty())
                                    catalogIds = j.catalogIds
                            }
                        }
                        secondNode.catalogBean = j
                        firstChildren.add(secondNode)
                    }
                } ?: let {
                    if (i.isCanListen == 1) {
                        if (catalogIds.isNullOrEmpty())
                            catalogIds = i.catalogIds
                    }
                }

                firstNode.catalogBean = i
                data.add(firstNode)
            }
        }
        // setNewInstance replaces the whole list, so repeated results do not pile up.
        adapter.setNewInstance(data)
        adapter.notifyDataSetChanged()
    }

    /**
     * Empty because loading starts in createObserver.
     */
    override fun lazyLoadData() {
    }
}
