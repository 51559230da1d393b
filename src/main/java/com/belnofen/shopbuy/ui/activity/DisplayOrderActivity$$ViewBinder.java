/*
 * Connects two DisplayOrderActivity fields to views in its layout: mListView to pull_refresh_list
 * and mRadioGroup to mine_fans_toolbar. Each lookup fails if the layout lacks the view. unbind
 * sets both fields back to null so the activity no longer holds them.
 */
package com.belnofen.shopbuy.ui.activity;

import android.view.View;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.belnofen.shopbuy.R;

public class DisplayOrderActivity$$ViewBinder<T extends DisplayOrderActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.pull_refresh_list, "field 'mListView'");
        target.mListView = finder.castView(view, R.id.pull_refresh_list, "field 'mListView'");
        view = finder.findRequiredView(source, R.id.mine_fans_toolbar, "field 'mRadioGroup'");
        target.mRadioGroup = finder.castView(view, R.id.mine_fans_toolbar, "field 'mRadioGroup'");
    }

    @Override
    public void unbind(T target) {
        target.mListView = null;
        target.mRadioGroup = null;
    }
}
