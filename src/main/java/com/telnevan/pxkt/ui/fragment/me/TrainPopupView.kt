/*
 * Shows a centered popup where the user picks a training year and a job type from two spinners,
 * then saves the pair through MeViewModel. In onCreate, the caller-supplied trainTypeList is split
 * into a year list and a type list. The spinners are then filled with the titles from those lists,
 * and the save result is observed. The spinner listeners only record the chosen positions. The
 * save button uses those positions to index into the two lists and sends the ids and the type
 * title. trainTypeList must be assigned before onCreate runs, because it is read only there.
 */
package com.telnevan.pxkt.ui.fragment.me

import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.Spinner
import androidx.lifecycle.Observer
import com.telnevan.pxkt.R
import com.telnevan.pxkt.app.base.BaseFragment
import com.telnevan.pxkt.app.ext.showMessage
import com.telnevan.pxkt.app.util.ToastUtils
import com.telnevan.pxkt.ui.fragment.me.bean.TrainTypeBean
import com.telnevan.pxkt.ui.fragment.me.viewmodel.MeViewModel
import com.lxj.xpopup.core.CenterPopupView
import me.hgj.jetpackmvvm.state.ResultState

/**
 * The fragment must already be attached when the popup is built, because its context is taken with
 * !! and a null context throws here. The fragment also shows and hides the loading indicator
 * around a save.
 */
class TrainPopupView(var fragment: BaseFragment<*, *>) : CenterPopupView(fragment.context!!) {

    /**
     * These hold the positions last picked in each spinner. They start at 0, so saving without
     * touching a spinner uses the first entry.
     */
    var yearCheckIndex: Int = 0
    var typeCheckIndex: Int = 0
    var yearList: List<TrainTypeBean.ItemBean> = mutableListOf()
    var typeList: List<TrainTypeBean.ItemBean> = mutableListOf()
    var arrayAdapterYear: ArrayAdapter<String?>? = null
    var trainTypeList: List<TrainTypeBean>? = null
    var arrayAdapterType: ArrayAdapter<String?>? = null
    var viewModel: MeViewModel

    init {
        viewModel = MeViewModel()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_train
    }

    override fun onCreate() {
        super.onCreate()
        // The lists must be filled before initView, because the spinner adapters are built from
        // them once and are not refreshed later.
        getYearAndTypeList()
        initView()
        // Both success and error hide the loading indicator shown on save. Any other state leaves
        // it showing.
        viewModel.saveTypeDataState.observe(this, Observer {
            when (it) {
                is ResultState.Success -> {
                    fragment.dismissLoading()
                    ToastUtils.showToast(it.data.msg)
                }
                is ResultState.Error -> {
                    fragment.dismissLoading()
                    it.error.message?.let { it1 -> fragment.showMessage(it1) }
                }
                else -> {}
            }
        })
    }

    fun initView() {
        val spinnerYear: Spinner = findViewById(R.id.spinner_year)
        //适配器
        arrayAdapterYear = ArrayAdapter(
            context,
            android.R.layout.simple_spinner_dropdown_item,
            getTypeList(yearList)
        )
        spinnerYear.adapter = arrayAdapterYear
        //点击事件
        spinnerYear.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                yearCheckIndex = position
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }

        }
        val spinnerType: Spinner = findViewById(R.id.spinner_type)
        //适配器
        arrayAdapterType = ArrayAdapter(
            context,
            android.R.layout.simple_spinner_dropdown_item,
            getTypeList(typeList)
        )
        spinnerType.adapter = arrayAdapterType
        //点击事件
        spinnerType.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                typeCheckIndex = position
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }

        }
        findViewById<Button>(R.id.button_cancel).setOnClickListener {
            dismiss()
        }
        findViewById<Button>(R.id.button_save).setOnClickListener {
            // With no year or job type to pick (none set, or none sent) there is nothing to save.
            if (yearList.isEmpty() || typeList.isEmpty()) {
                ToastUtils.showToast("请选择培训年度和岗位类型")
                return@setOnClickListener
            }
            fragment.showLoading()
            viewModel.saveTrainType(
                yearList[yearCheckIndex].id,
                typeList[typeCheckIndex].id,
                typeList[typeCheckIndex].title
            )
        }
    }

    /**
     * A later matching entry replaces an earlier one, but an entry with null data leaves the
     * current list unchanged. For example, a year entry with two items followed by a year entry
     * with null data keeps the two items. Entries with any other code are ignored.
     */
    fun getYearAndTypeList() {
        trainTypeList?.let {
            it.forEach { item ->
                if (item.code == "year") {
                    if (item.data != null) {
                        yearList = item.data!!
                    }
                } else if (item.code == "OrgJobType" && item.data != null) {
                    typeList = item.data!!
                }
            }
        }
    }

    /**
     * Titles are kept in list order, so spinner position i names item i of the source list, which
     * the save handler relies on. Null titles stay as null entries.
     */
    fun getTypeList(data: List<TrainTypeBean.ItemBean>): List<String?> {
        val list = mutableListOf<String?>()
        data.forEach {
            list.add(it.title)
        }
        return list
    }
}
