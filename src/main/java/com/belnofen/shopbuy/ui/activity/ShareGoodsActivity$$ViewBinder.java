/*
 * Wires ShareGoodsActivity's five view fields to the views with matching ids in the given source,
 * and sends clicks on the commit button to the activity's commit method. bind must run before any
 * of these fields are read. unbind nulls the fields again but leaves the button's click listener
 * in place.
 */
package com.belnofen.shopbuy.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belnofen.shopbuy.R;

public class ShareGoodsActivity$$ViewBinder<T extends ShareGoodsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each quoted description names the field in the error ButterKnife raises when a required view
    // is missing from the layout.
    view = finder.findRequiredView(source, R.id.gridView, "field 'mGridView'");
    target.mGridView = finder.castView(view, R.id.gridView, "field 'mGridView'");
    view = finder.findRequiredView(source, R.id.sdv_goods_thumb, "field 'mSdvThumb'");
    target.mSdvThumb = finder.castView(view, R.id.sdv_goods_thumb, "field 'mSdvThumb'");
    view = finder.findRequiredView(source, R.id.tv_goods_title, "field 'mGoodsTitleTv'");
    target.mGoodsTitleTv = finder.castView(view, R.id.tv_goods_title, "field 'mGoodsTitleTv'");
    view = finder.findRequiredView(source, R.id.edt_title, "field 'mShareTitleEdt'");
    target.mShareTitleEdt = finder.castView(view, R.id.edt_title, "field 'mShareTitleEdt'");
    view = finder.findRequiredView(source, R.id.edt_content, "field 'mShareContentEdt'");
    target.mShareContentEdt = finder.castView(view, R.id.edt_content, "field 'mShareContentEdt'");
    view = finder.findRequiredView(source, R.id.btn_commit, "method 'commit'");
    // The debouncing listener drops a repeat click that arrives before the first is handled, so a
    // double tap does not start commit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.commit();
      }
    });
  }

  /**
   * Only the five fields are cleared; the commit listener stays attached to the button.
   */
  @Override public void unbind(T target) {
    target.mGridView = null;
    target.mSdvThumb = null;
    target.mGoodsTitleTv = null;
    target.mShareTitleEdt = null;
    target.mShareContentEdt = null;
  }
}
