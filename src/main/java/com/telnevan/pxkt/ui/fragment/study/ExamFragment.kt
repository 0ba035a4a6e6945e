/*
 * Runs one class's exam screen: it reads a ClassInfoBean from the arguments and asks ExamViewModel
 * for exam info. When that info arrives, its record list is fetched directly with OkHttpExamUtils,
 * parsed by Gson and shown in ExamRecordAdapter. The start button and each record's continue
 * button both pass through an optional face check before opening ExamPaperActivity for a result,
 * and a refresh result code reloads everything. classInfoBean gates every request, and
 * faceConfigBean is shared state that the latest info or start result overwrites.
 */
package com.telnevan.pxkt.ui.fragment.study

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.recyclerview.widget.LinearLayoutManager
import com.telnevan.face.FaceCallBack
import com.telnevan.face.FaceConfigBean
import com.telnevan.kotlin.face.FaceUtils
import com.telnevan.oldexam.activity.ExamEBaseActivity
import com.telnevan.oldexam.activity.ExamPaperActivity
import com.telnevan.oldexam.activity.ExamResultActivity
import com.telnevan.oldexam.bean.ExamRecordData
import com.telnevan.oldexam.bean.StartExamBean
import com.telnevan.oldexam.okhttp.OkHttpExamUtils
import com.telnevan.pxkt.R
import com.telnevan.pxkt.app.base.BaseFragment
import com.telnevan.pxkt.app.ext.showMessage
import com.telnevan.pxkt.app.ext.init
import com.telnevan.pxkt.app.util.CacheUtil
import com.telnevan.pxkt.app.util.ToastUtils
import com.telnevan.pxkt.databinding.FragmentExamBinding
import com.telnevan.pxkt.ui.fragment.home.bean.ClassInfoBean
import com.telnevan.pxkt.ui.fragment.study.adapter.ExamRecordAdapter
import com.telnevan.pxkt.ui.fragment.study.bean.ExamInfoBean
import com.telnevan.pxkt.ui.fragment.study.viewmodel.ExamViewModel
import com.google.gson.Gson
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.parseState

class ExamFragment : BaseFragment<ExamViewModel, FragmentExamBinding>() {


    /**
     * Set only from the "classInfoBean" argument; while it is null the start button,
     * pull-to-refresh, lazy load and refresh-on-return all do nothing.
     */
    var classInfoBean: ClassInfoBean? = null

    /**
     * Replaced by showExamInfo and by checkFaceNewExam, then read by checkFace and forwarded to
     * the paper screen; while null, needFace() is never true, so continuing skips face
     * verification.
     */
    var faceConfigBean: FaceConfigBean? = null

    val examRecordAdapter: ExamRecordAdapter by lazy { ExamRecordAdapter() }

    override fun initView(savedInstanceState: Bundle?) {

        // Read the class passed in the fragment arguments
        arguments?.let { bundle ->
            val parcelable = bundle.getParcelable<ClassInfoBean>("classInfoBean")
            parcelable?.let {
                classInfoBean = it
            }
        }
        mViewBind.imageViewBack.setOnClickListener { nav().navigateUp() }

        // The view model's answer comes back through startExamDataState, which hands it to
        // checkFaceNewExam.
        mViewBind.button.setOnClickListener {
            classInfoBean?.let { mViewModel.getStartExamUrl(it) }
        }
        mViewBind.recyclerView.init(LinearLayoutManager(context), examRecordAdapter)
        // Only clicks on these two child ids reach the listener below, whose i is the adapter
        // position used to look up the record.
        examRecordAdapter.addChildClickViewIds(R.id.btn_continue, R.id.btn_look)
        examRecordAdapter.setOnItemChildClickListener { adapter, view, i ->
            if (view.id == R.id.btn_continue) {
                checkFace(i)
            } else if (view.id == R.id.btn_look) {
                val intent = Intent(activity, ExamResultActivity::class.java)
                intent.putExtra("url", examRecordAdapter.getItem(i).viewPaperUrl)
                intent.putExtra("examName", mViewBind.tv0.text)
                startActivity(intent)

            }
        }
        examRecordAdapter.setEmptyView(R.layout.view_empty)
        // A refresh re-requests exam info; the observer stops the spinner, and showExamInfo then
        // fetches the record list again.
        mViewBind.swipeRefresh.init {
            classInfoBean?.let { mViewModel.getExamRecordUrl(it) }
        }
    }


    override fun createObserver() {
        super.createObserver()
        mViewModel.examRecordDataState.observe(viewLifecycleOwner) { resultState ->
            mViewBind.swipeRefresh.isRefreshing = false
            parseState(resultState, {
                showExamInfo(it)
            }, {
                showMessage(it.errorMsg)
            })
        }
        mViewModel.startExamDataState.observe(viewLifecycleOwner) { resultState ->
            parseState(resultState, {
                checkFaceNewExam(it)
            }, {
                showMessage(it.errorMsg)
            })
        }
    }


    override fun lazyLoadData() {
        super.lazyLoadData()
        // The first visible load follows the same path as a refresh: exam info first, then
        // records.
        classInfoBean?.let { mViewModel.getExamRecordUrl(it) }
    }


    fun checkFace(position: Int) {
        // The face service is set up again on every call, before the config's stepStart runs and
        // needFace chooses between face verification and continuing directly.
        FaceUtils.initFaceServer(
            "https://exam-api.example",
            CacheUtil.getOrganId(),
            CacheUtil.getToken(),
            CacheUtil.getGuid()
        )
        faceConfigBean?.stepStart()
        if (faceConfigBean?.needFace() == true) {

            // With no context, the method does nothing: there is no face check and no continue.
            context?.let {
                FaceUtils.goFace(it, requireNotNull(faceConfigBean), object : FaceCallBack {
                    override fun success() {
                        postDelayed({
                            continueExam(position)
                        })
                    }

                    // If face verification asks for login, this screen is popped and login is
                    // opened.
                    override fun login() {
                        postDelayed({
                            nav().navigateUp()
                            nav().navigate(R.id.action_to_loginFragment)
                        })
                    }
                })
            }
        } else {
            postDelayed({
                continueExam(position)
            })
        }
    }

    fun continueExam(position: Int) {

        val intent = Intent(context, ExamPaperActivity::class.java)
        // position must still be valid in the adapter; the URL comes from the record that was
        // tapped.
        intent.putExtra("url", examRecordAdapter.getItem(position).continueExamUrl)
        intent.putExtra("examName", mViewBind.tv0.text.toString())
        // Null when no exam info has loaded yet or it had no face config; the paper screen then
        // receives no face config.
        intent.putExtra("faceConfigBean", faceConfigBean)
        // Request code 0 is used for both launches; onActivityResult looks only at the result
        // code.
        startActivityForResult(intent, 0)
    }

    // 考试页返回 RESULT_CODE_REFRESH_EXAM 时刷新考试记录
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Because the request code isn't checked, this refresh follows a result from either the
        // continue or the start launch.
        if (resultCode == ExamEBaseActivity.RESULT_CODE_REFRESH_EXAM) {
            classInfoBean?.let { mViewModel.getExamRecordUrl(it) }
        }
    }

    /**
     * Also used as the success path for refreshes, so each load replaces faceConfigBean with this
     * info's config, which may be null.
     */
    fun showExamInfo(examInfoBean: ExamInfoBean) {
        faceConfigBean = examInfoBean.faceConfig
        mViewBind.tv0.text = examInfoBean.title
        // An empty examData or times leaves whatever text the view already shows.
        if (examInfoBean.examData.isNotEmpty()) {
            mViewBind.tv2.text = examInfoBean.examData
        }
        if (examInfoBean.times.isNotEmpty()) {
            mViewBind.tv3.text = examInfoBean.times
        }
        // Records come from a second request to recordUrl rather than from the view model.
        getExamRecords(examInfoBean.recordUrl)
    }

    fun getExamRecords(url: String) {
        // With an empty URL a toast is shown and the current list is left as is.
        if (TextUtils.isEmpty(url)) {
            ToastUtils.showToast("考试记录url为空")
            return
        }
        // Matched by dismissLoading in both callbacks below.
        showLoading()
        OkHttpExamUtils.getExamData(url, object : OkHttpExamUtils.Callback {
            override fun onSuccess(json: String) {
                dismissLoading()
                try {
                    // A parse failure is logged and told; the list keeps its previous rows.
                    val data = Gson().fromJson(json, ExamRecordData::class.java)
                    examRecordAdapter.setList(data.records)
                } catch (e: Exception) {
                    e.printStackTrace()
                    showMessage("考试记录解析失败")
                }
            }

            override fun onFail(message: String?) {
                dismissLoading()
                message?.let { showMessage(it) }
            }
        })
    }


    /**
     * Works like checkFace, except it first adopts the start result's face config, so later
     * continueExam calls also pass this config.
     */
    fun checkFaceNewExam(bean: ExamInfoBean) {
        FaceUtils.initFaceServer(
            "https://exam-api.example",
            CacheUtil.getOrganId(),
            CacheUtil.getToken(),
            CacheUtil.getGuid()
        )
        // The config is stored before stepStart so that the same object is both checked and
        // forwarded to the paper screen.
        faceConfigBean = bean.faceConfig
        faceConfigBean?.stepStart()
        if (faceConfigBean?.needFace() == true) {
            context?.let {
                FaceUtils.goFace(it, requireNotNull(faceConfigBean), object : FaceCallBack {
                    override fun success() {
                        postDelayed({
                            startNewExam(bean)
                        })
                    }

                    override fun login() {
                        postDelayed({
                            nav().navigateUp()
                            nav().navigate(R.id.action_to_loginFragment)
                        })
                    }
                })
            }
        } else {
            postDelayed({
                startNewExam(bean)
            })
        }
    }

    /**
     * Opens the paper screen only when the response parses into a StartExamBean whose url is
     * non-empty; the exam name comes from tv0 as set by showExamInfo.
     */
    fun startNewExam(bean: ExamInfoBean) {
        // An empty examUrl shows a toast and sends no request.
        if (TextUtils.isEmpty(bean.examUrl)) {
            ToastUtils.showToast("开始考试 url为空")
            return
        }
        OkHttpExamUtils.getExamData(bean.examUrl, object : OkHttpExamUtils.Callback {
            override fun onSuccess(json: String) {
                dismissLoading()
                try {
                    val startExamBean = Gson().fromJson(json, StartExamBean::class.java)
                    if (!startExamBean?.url.isNullOrEmpty()) {
                        val intent = Intent(context, ExamPaperActivity::class.java)
                        intent.putExtra("url", startExamBean.url)
                        intent.putExtra(
                            "examName",
                            mViewBind.tv0.text.toString()
                        )//传递考试名称
                        intent.putExtra(
                            "faceConfigBean",
                            faceConfigBean
                        )//传递人脸实体类数据
                        startActivityForResult(intent, 0)
                    } else {
                        ToastUtils.showToast("")
                    }
                } catch (e: Exception) {
                    // A parse failure shows the exception message as a toast instead of opening
                    // the paper screen.
                    e.printStackTrace()
                    ToastUtils.showToast(e.message)
                }
            }

            // A failure message is shown only when one is given; a null message fails silently.
            override fun onFail(message: String?) {
                dismissLoading()
                message?.let { showMessage(it) }
            }
        })
    }

}
