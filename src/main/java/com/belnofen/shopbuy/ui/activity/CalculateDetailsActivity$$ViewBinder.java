/*
 * Connects CalculateDetailsActivity's mListView field to the view with id expandableListView; the
 * lookup fails if the layout lacks that view. unbind sets the field back to null so the activity
 * stops holding the view.
 */
package com.belnofen.shopbuy.ui.activity;

import android.view.View;
import android.widget.ExpandableListView;

import butterknife.ButterKnife;

import com.belnofen.shopbuy.R;

public class CalculateDetailsActivity$$ViewBinder<T extends CalculateDetailsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.expandableListView, "field 'mListView'");
        target.mListView = finder.castView(view, R.id.expandableListView, "field 'mListView'");
    }

    @Override
    public void unbind(T target) {
        target.mListView = null;
    }
}
