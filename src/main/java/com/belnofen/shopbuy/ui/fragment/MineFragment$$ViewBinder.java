/*
 * Wires the click handlers of MineFragment's account page: bind looks up thirteen required views
 * by id in the source view and gives each a debouncing listener that forwards the tap to the
 * target fragment. Every listener calls target.onClicked with the tapped view, so the fragment
 * decides what each id does. The portrait view alone also calls modifyData, after onClicked. No
 * fields are assigned, so unbind has nothing to release.
 */
package com.belnofen.shopbuy.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belnofen.shopbuy.R;

public class MineFragment$$ViewBinder<T extends MineFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error that names the quoted method if the layout lacks
        // the id, so every id here must exist in the inflated layout.
        view = finder.findRequiredView(source, R.id.civ_portrait, "method 'onClicked' and method 'modifyData'");
        // DebouncingOnClickListener ignores further taps until the current one has been handled,
        // so a fast double tap starts one activity instead of two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The portrait tap runs onClicked first and modifyData second, so when not logged
                // in both the login screen and the profile editor are started, in that order.
                target.onClicked(p0);
                target.modifyData();
            }
        });
        // Each remaining view follows the same pattern: one listener that only forwards to
        // onClicked, which branches on the view id.
        view = finder.findRequiredView(source, R.id.layout_my_password, "method 'onClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.layout_my_message, "method 'onClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.layout_my_share, "method 'onClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.layout_unlogin, "method 'onClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_login, "method 'onClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.layout_join_record, "method 'onClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.layout_award_record, "method 'onClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.layout_receipt_addr, "method 'onClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.layout_recharge_record, "method 'onClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_recharge, "method 'onClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.layout_my_logout, "method 'onClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.layout_common_problem, "method 'onClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicked(p0);
            }
        });
    }

    /**
     * Empty because bind stores no view references in the target; the listeners stay attached to
     * the views themselves.
     */
    @Override
    public void unbind(T target) {
    }
}
