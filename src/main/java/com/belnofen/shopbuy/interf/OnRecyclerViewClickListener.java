/*
 * Callback for a tap or a long press on the list item at a given position.
 */
package com.belnofen.shopbuy.interf;

import android.view.View;

/***
 * RecyclerView 点击和长按监听接口
 */
public interface OnRecyclerViewClickListener {

    void onItemClick(View view, int position);

    void onItemLongClick(View view, int position);
}
