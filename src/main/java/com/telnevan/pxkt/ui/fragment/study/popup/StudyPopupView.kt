/*
 * Shows a drop-down popup of filter tags for one search category and reports the tapped choice.
 * Call setOnTagClickListener before the popup is created, because onCreate builds the
 * TagFlowLayout adapter from list and checkItem at that moment. Tapping the chosen tag again
 * clears the choice, and tapping another tag replaces it. Either way the listener gets the new
 * value and the popup closes.
 */
package com.telnevan.pxkt.ui.fragment.study.popup

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import com.telnevan.pxkt.R
import com.telnevan.pxkt.ui.fragment.study.bean.StudySearchBean
import com.lxj.xpopup.impl.PartShadowPopupView
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout

class StudyPopupView(context: Context) : PartShadowPopupView(context) {

    private var onTagClickListener: OnTagClickListener ?= null
    var checkItem: StudySearchBean.SearchItem ?= null
    var list: List<StudySearchBean.SearchItem>? = null
    var flowLayout: TagFlowLayout?=null

    /**
     * Only stores the values that addViews reads later. Calling this after onCreate does not
     * refresh the adapter that is already built.
     */
    fun setOnTagClickListener(
        list: List<StudySearchBean.SearchItem>,
        checkItem: StudySearchBean.SearchItem?,
        onTagClickListener: OnTagClickListener?
    ){
        this.list = list
        this.checkItem = checkItem
        this.onTagClickListener = onTagClickListener
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_study
    }

    override fun onCreate() {
        super.onCreate()
        flowLayout = findViewById(R.id.flowLayout)
        addViews(flowLayout!!)
    }

    override fun onShow() {
        super.onShow()

    }

    override fun onDismiss() {
        super.onDismiss()
    }

    private fun addViews(flowLayout: TagFlowLayout){
        flowLayout.adapter = object : TagAdapter<StudySearchBean.SearchItem>(list) {
            override fun getView(
                parent: FlowLayout,
                position: Int,
                item: StudySearchBean.SearchItem
            ): View {
                // Passing flowLayout as parent with attach false gives the tag its layout params
                // without adding it twice.
                val tagView: TextView = LayoutInflater.from(parent.context).inflate(
                    R.layout.item_study_popup,
                    flowLayout,
                    false
                ) as TextView

                tagView.text = item.name

                // Colours are only applied once an item has been chosen
                if(checkItem != null){
                    if(item.name==checkItem!!.name){
                        tagView.setTextColor(context.resources.getColor(R.color.colorPrimary))
                    }else{
                        tagView.setTextColor(context.resources.getColor(R.color.primaryTextColor))
                    }
                }

                return tagView
            }

            override fun onSelected(position: Int, view: View) {
                if(checkItem!=null){
                    // Items match by name, so if "2023" is chosen and "2023" is tapped again, the
                    // listener receives null.
                    if(checkItem!!.name == getItem(position).name){
                        checkItem = null
                    }else{
                        checkItem = getItem(position)
                    }
                }else{
                    checkItem = getItem(position)
                }
                if(onTagClickListener!=null){
                    onTagClickListener!!.onTagClick(checkItem)
                }
                // The popup closes after every tap, so it allows only one pick per opening.
                dismiss()
            }
        }
    }

    interface OnTagClickListener{
        fun onTagClick(key: StudySearchBean.SearchItem?)
    }
}
