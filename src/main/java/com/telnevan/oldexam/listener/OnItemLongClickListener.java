/*
 * Long-press callback for RecyclerView items, with the same position, View and ViewHolder
 * arguments as a click.
 */
package com.telnevan.oldexam.listener;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 项目长按事件
 */

public interface OnItemLongClickListener {
    void onItemLongClick(int position, View view, RecyclerView.ViewHolder holder);
}
