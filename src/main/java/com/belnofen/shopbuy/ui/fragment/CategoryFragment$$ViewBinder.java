/*
 * Connects CategoryFragment to its layout for ButterKnife. bind attaches a click listener to each
 * of the nine row layouts, layout_0 to layout_8, and each listener calls target.OnRowClicked with
 * the tapped view. It also collects textView1 to textView8, in that order, into
 * target.categoryViews, and that order is what lets the fragment treat index i as the i-th
 * category. unbind clears only categoryViews, so the click listeners stay on the views.
 */
package com.belnofen.shopbuy.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belnofen.shopbuy.R;

public class CategoryFragment$$ViewBinder<T extends com.belnofen.shopbuy.ui.fragment.CategoryFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for each row layout in turn.
    View view;
    // findRequiredView throws, naming the description string, if the id is not found in source, so
    // all nine row ids must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.layout_0, "method 'OnRowClicked'");
    // DebouncingOnClickListener ignores further clicks until the main thread has moved on from the
    // first one, so a fast double tap reports the row only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.OnRowClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_1, "method 'OnRowClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.OnRowClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_2, "method 'OnRowClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.OnRowClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_3, "method 'OnRowClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.OnRowClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_4, "method 'OnRowClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.OnRowClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_5, "method 'OnRowClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.OnRowClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_6, "method 'OnRowClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.OnRowClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_7, "method 'OnRowClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.OnRowClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_8, "method 'OnRowClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.OnRowClicked(p0);
        }
      });
    // listOf keeps argument order, so categoryViews.get(0) is textView1 and get(7) is textView8;
    // the fragment's index-based filling of names relies on this.
    target.categoryViews = ButterKnife.Finder.listOf(
        finder.<TextView>findRequiredView(source, R.id.textView1, "field 'categoryViews'"), 
        finder.<TextView>findRequiredView(source, R.id.textView2, "field 'categoryViews'"), 
        finder.<TextView>findRequiredView(source, R.id.textView3, "field 'categoryViews'"), 
        finder.<TextView>findRequiredView(source, R.id.textView4, "field 'categoryViews'"), 
        finder.<TextView>findRequiredView(source, R.id.textView5, "field 'categoryViews'"), 
        finder.<TextView>findRequiredView(source, R.id.textView6, "field 'categoryViews'"), 
        finder.<TextView>findRequiredView(source, R.id.textView7, "field 'categoryViews'"), 
        finder.<TextView>findRequiredView(source, R.id.textView8, "field 'categoryViews'"));
  }

  @Override public void unbind(T target) {
    // Only the list reference is released; the fragment must not touch categoryViews after unbind.
    target.categoryViews = null;
  }
}
