package com.belnofen.shopbuy.ui.fragment;

import android.view.View;

/**
 * Fragment config interface
 */
public interface BaseFragmentInterface {
    /**
     * Finds and sets up the views of the inflated layout.
     */
    void initView(View view);//初始化view
    /**
     * Loads the data the views show.
     */
    void initData();//初始化数据
}
