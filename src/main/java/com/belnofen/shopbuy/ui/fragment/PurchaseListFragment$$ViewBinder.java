/*
 * Binds three views of the purchase-list layout into PurchaseListFragment's package-visible fields
 * and wires the billing button to settlement(). Each lookup fails with the quoted field or method
 * name when the id is missing; unbind sets the three fields back to null.
 */
package com.belnofen.shopbuy.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belnofen.shopbuy.R;

public class PurchaseListFragment$$ViewBinder<T extends PurchaseListFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.listView_order, "field 'mSwipeListView'");
        // castView casts the found view to the field's declared type and fails with the same
        // description if the types do not match.
        target.mSwipeListView = finder.castView(view, R.id.listView_order, "field 'mSwipeListView'");
        view = finder.findRequiredView(source, R.id.tv_total_count, "field 'mTotalCountTv'");
        target.mTotalCountTv = finder.castView(view, R.id.tv_total_count, "field 'mTotalCountTv'");
        view = finder.findRequiredView(source, R.id.tv_total_amount, "field 'mTotalAmountTv'");
        target.mTotalAmountTv = finder.castView(view, R.id.tv_total_amount, "field 'mTotalAmountTv'");
        // The billing button is debounced, so a fast double tap starts one settlement request.
        view = finder.findRequiredView(source, R.id.btn_billing, "method 'settlement'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.settlement();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mSwipeListView = null;
        target.mTotalCountTv = null;
        target.mTotalAmountTv = null;
    }
}
