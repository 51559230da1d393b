/*
 * Binds ShareOrderDetailsActivity's picture list field to the recyclerView_pic view and clears it
 * on unbind; the header views are not bound here because the activity finds them itself in an
 * inflated header.
 */
package com.belnofen.shopbuy.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.belnofen.shopbuy.R;

public class ShareOrderDetailsActivity$$ViewBinder<T extends ShareOrderDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView_pic, "field 'mSharePicsRecyclerView'");
    target.mSharePicsRecyclerView = finder.castView(view, R.id.recyclerView_pic, "field 'mSharePicsRecyclerView'");
  }

  @Override public void unbind(T target) {
    target.mSharePicsRecyclerView = null;
  }
}
