/*
 * Click callback for RecyclerView items, given the position, clicked View and ViewHolder.
 */
package com.telnevan.oldexam.listener;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 项目点击事件
 */

public interface OnItemClickListener {
    void onItemClick(int position, View view, RecyclerView.ViewHolder holder);
}
