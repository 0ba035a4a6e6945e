/*
 * A bottom popup shows a list of filter items and lets the user close it, reset the choices or
 * confirm them. When it is created, it loads the popup_class layout, connects the list to the
 * adapter and passes mutableList to that adapter through setNewInstance. Pressing OK tells
 * onSearchListener before the popup closes. getSelected then reads the checked child of any item.
 */
package com.telnevan.pxkt.ui.fragment.course

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.telnevan.pxkt.R
import com.telnevan.pxkt.ui.fragment.course.adapter.PopupClassAdapter
import com.telnevan.pxkt.ui.fragment.course.bean.SearchItemBean
import com.lxj.xpopup.core.BottomPopupView
import com.yanzhenjie.recyclerview.SwipeRecyclerView

class CoursePopupView(context: Context) :
    BottomPopupView(context) {
    /**
     * Stays null until onCreate calls initView.
     */
    var recyclerView: SwipeRecyclerView? = null
    var adapter: PopupClassAdapter =
        PopupClassAdapter()
    var mutableList: MutableList<SearchItemBean.Item> =
        arrayListOf()
    var onSearchListener: OnSearchListener? = null

    override fun getImplLayoutId(): Int {
        return R.layout.popup_class
    }

    override fun onCreate() {
        super.onCreate()
        initView()
    }

    fun initView() {
        recyclerView = findViewById(R.id.recyclerView)
        recyclerView?.layoutManager = LinearLayoutManager(context)
        recyclerView?.adapter = adapter;
        adapter.setNewInstance(mutableList)
        findViewById<View>(R.id.iv_close).setOnClickListener {
            dismiss()
        }
        findViewById<View>(R.id.btn_reset).setOnClickListener {
            adapter.reSet()
        }
        findViewById<View>(R.id.btn_ok).setOnClickListener {
            // The listener runs before dismiss, so it is called while the popup is still on
            // screen.
            onSearchListener?.onSearch()
            dismiss()
        }
    }

    // Id of the checked child of the item at the given index, or "" if there is none
    fun getSelected(index: Int): String {
        // The index must be within mutableList, or the list lookup throws.
        with(mutableList[index]) {
            return child?.get(checkIndex)?.id ?: ""
        }
    }

    override fun onDismiss() {
        super.onDismiss()
    }

    interface OnSearchListener {
        fun onSearch()
    }
}
