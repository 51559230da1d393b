/*
 * Wires the goods details layout into a GoodsDetailsActivity. bind looks up seven views by id and
 * stores them in the activity's fields, then attaches click listeners to five more views that call
 * the activity's matching handler methods. unbind clears only the seven view fields, and the click
 * listeners stay on their views. The target's content view must already be set, because each
 * lookup requires its view to exist.
 */
package com.belnofen.shopbuy.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belnofen.shopbuy.R;

public class GoodsDetailsActivity$$ViewBinder<T extends GoodsDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source, and the quoted description names
    // the field in that failure; castView then casts the found view to the field's declared type.
    view = finder.findRequiredView(source, R.id.convenientBanner, "field 'mConvenientBanner'");
    target.mConvenientBanner = finder.castView(view, R.id.convenientBanner, "field 'mConvenientBanner'");
    view = finder.findRequiredView(source, R.id.tv_joined_man, "field 'mJoinedTv'");
    target.mJoinedTv = finder.castView(view, R.id.tv_joined_man, "field 'mJoinedTv'");
    view = finder.findRequiredView(source, R.id.tv_total_man, "field 'mTotalNeedTv'");
    target.mTotalNeedTv = finder.castView(view, R.id.tv_total_man, "field 'mTotalNeedTv'");
    view = finder.findRequiredView(source, R.id.tv_remain_man, "field 'mRemainTv'");
    target.mRemainTv = finder.castView(view, R.id.tv_remain_man, "field 'mRemainTv'");
    view = finder.findRequiredView(source, R.id.progressBar, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, R.id.progressBar, "field 'mProgressBar'");
    view = finder.findRequiredView(source, R.id.title_middle_textview, "field 'topTittleTv'");
    target.topTittleTv = finder.castView(view, R.id.title_middle_textview, "field 'topTittleTv'");
    view = finder.findRequiredView(source, R.id.tv_goods_title, "field 'goodsTitle'");
    target.goodsTitle = finder.castView(view, R.id.tv_goods_title, "field 'goodsTitle'");
    view = finder.findRequiredView(source, R.id.btn_join_cart, "method 'addToShoppingCart'");
    // DebouncingOnClickListener ignores further clicks that arrive before the current one has been
    // handled, so a quick double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.addToShoppingCart();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_buy, "method 'immediatelyParticipate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.immediatelyParticipate();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_joined_record, "method 'onJoinedRecordClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onJoinedRecordClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_pic_details, "method 'onGraphicDetailsClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onGraphicDetailsClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_goods_share, "method 'onGoodsShareClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onGoodsShareClicked();
      }
    });
  }

  /**
   * Setting the fields to null is what the activity's network reply checks to tell that the screen
   * has been destroyed.
   */
  @Override public void unbind(T target) {
    target.mConvenientBanner = null;
    target.mJoinedTv = null;
    target.mTotalNeedTv = null;
    target.mRemainTv = null;
    target.mProgressBar = null;
    target.topTittleTv = null;
    target.goodsTitle = null;
  }
}
