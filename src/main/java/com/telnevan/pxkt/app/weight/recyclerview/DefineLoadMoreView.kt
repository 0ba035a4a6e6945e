/*
 * A list footer that the SwipeRecyclerView drives through its LoadMoreView callbacks, switching
 * between a spinner, a message and hidden states. The listener it receives while waiting is kept,
 * so a later tap can start the next page. Taps are ignored while the spinner shows.
 */
package com.telnevan.pxkt.app.weight.recyclerview

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.telnevan.pxkt.databinding.LayoutFotterLoadmoreBinding
import com.yanzhenjie.recyclerview.SwipeRecyclerView

/**
 * 列表底部的加载更多（layout_fotter_loadmore）：加载中显示进度，没有更多时显示提示，
 * 出错或等待时点击重新加载。
 */
class DefineLoadMoreView(context: Context) : LinearLayout(context), SwipeRecyclerView.LoadMoreView,
    View.OnClickListener {

    private val binding = LayoutFotterLoadmoreBinding.inflate(LayoutInflater.from(context), this)
    // 点击底部时调用（initFooter 设置；等待加载时由列表传入）
    var loadMoreListener: SwipeRecyclerView.LoadMoreListener? = null

    init {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        gravity = Gravity.CENTER
        // Starts hidden and appears only once the list reports a load state.
        visibility = GONE
        setOnClickListener(this)
    }

    override fun onLoading() {
        visibility = VISIBLE
        binding.loadingView.visibility = VISIBLE
        binding.tvMessage.text = "正在加载..."
    }

    override fun onLoadFinish(dataEmpty: Boolean, hasMore: Boolean) {
        if (hasMore) {
            // INVISIBLE, rather than GONE, keeps the footer's height in the layout while more
            // pages remain.
            visibility = INVISIBLE
        } else {
            visibility = VISIBLE
            binding.loadingView.visibility = GONE
            binding.tvMessage.text = if (dataEmpty) "暂无数据" else "没有更多数据了"
        }
    }

    override fun onWaitToLoadMore(loadMoreListener: SwipeRecyclerView.LoadMoreListener) {
        this.loadMoreListener = loadMoreListener
        visibility = VISIBLE
        binding.loadingView.visibility = GONE
        binding.tvMessage.text = "点击加载更多"
    }

    override fun onLoadError(errorCode: Int, errorMessage: String) {
        visibility = VISIBLE
        binding.loadingView.visibility = GONE
        binding.tvMessage.text = errorMessage
    }

    override fun onClick(v: View) {
        // A visible spinner means a load is already running, so this check stops a second tap from
        // requesting the same page again; with no listener set, a tap does nothing.
        if (binding.loadingView.visibility != VISIBLE) {
            loadMoreListener?.let {
                onLoading()
                it.onLoadMore()
            }
        }
    }
}
