/*
 * Connects SearchActivity's list and keyword field to their views and routes clicks on the search
 * label and the back icon to onSearchClicked and back. The click listeners drop a click that
 * arrives right after another. unbind clears only the two fields and leaves the click listeners on
 * their views.
 */
package com.belnofen.shopbuy.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belnofen.shopbuy.R;

public class SearchActivity$$ViewBinder<T extends com.belnofen.shopbuy.ui.activity.SearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview_search_goods, "field 'mListGoodsView'");
    target.mListGoodsView = finder.castView(view, R.id.listview_search_goods, "field 'mListGoodsView'");
    view = finder.findRequiredView(source, R.id.edt_key_word, "field 'mKeyWordEdt'");
    target.mKeyWordEdt = finder.castView(view, R.id.edt_key_word, "field 'mKeyWordEdt'");
    view = finder.findRequiredView(source, R.id.tv_search, "method 'onSearchClicked'");
    // The click views are not stored; only their listeners hold the target.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onSearchClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.iv_back, "method 'back'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.back();
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.mListGoodsView = null;
    target.mKeyWordEdt = null;
  }
}
