/*
 * Connects RechargeRecordActivity's four annotated fields to views in the given source. bind looks
 * up each id, fails if the id is absent, and casts the view to the field's type. unbind clears the
 * same four fields so the activity no longer holds the views.
 */
package com.belnofen.shopbuy.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.belnofen.shopbuy.R;

public class RechargeRecordActivity$$ViewBinder<T extends com.belnofen.shopbuy.ui.activity.RechargeRecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name is used only in the error raised when the id is missing or the cast
    // fails.
    view = finder.findRequiredView(source, R.id.pull_refresh_list, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.pull_refresh_list, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.tv_recharge_account, "field 'tvNum'");
    target.tvNum = finder.castView(view, R.id.tv_recharge_account, "field 'tvNum'");
    view = finder.findRequiredView(source, R.id.tv_recharge_mode, "field 'tvMode'");
    target.tvMode = finder.castView(view, R.id.tv_recharge_mode, "field 'tvMode'");
    view = finder.findRequiredView(source, R.id.tv_recharge_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_recharge_time, "field 'tvTime'");
  }

  @Override
  public void unbind(T target) {
    target.mListView = null;
    target.tvNum = null;
    target.tvMode = null;
    target.tvTime = null;
  }
}
