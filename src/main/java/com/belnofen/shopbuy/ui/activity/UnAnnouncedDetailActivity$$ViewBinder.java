/*
 * Connects an UnAnnouncedDetailActivity to its layout. bind finds seven views by id, stores them
 * in the activity's fields, and then gives six more views click listeners that each call one
 * activity method. unbind clears the seven fields again. Every lookup is required, so binding must
 * run after the layout has been set. unbind leaves the listeners on the views and only drops the
 * field references.
 */
package com.belnofen.shopbuy.ui.activity;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.belnofen.shopbuy.R;

public class UnAnnouncedDetailActivity$$ViewBinder<T extends UnAnnouncedDetailActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each lookup goes through finder against source, which is the activity here. The quoted text
     * names the field or method so that a missing view can be reported by name. castView converts
     * the view to the field's declared type.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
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
        // From here on the views are not stored. Each one gets a DebouncingOnClickListener, which
        // drops a click that arrives before the main thread has run again after the last accepted
        // one, so a fast double tap calls the target method once.
        view = finder.findRequiredView(source, R.id.btn_join_cart, "method 'addToShoppingCart'");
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
        view = finder.findRequiredView(source, R.id.tv_calc_detail, "method 'gotoCalculateDetailPage'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.gotoCalculateDetailPage();
            }
        });
    }

    /**
     * Only the seven stored fields are nulled. The activity's network reply checks topTittleTv for
     * null, so this is what makes a reply that arrives after destroy return early.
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
