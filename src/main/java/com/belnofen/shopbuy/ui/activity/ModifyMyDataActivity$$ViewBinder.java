/*
 * Binds the profile-editing screen's portrait view and four text fields to the activity's fields,
 * and routes taps on the portrait to its change-portrait method. `bind` looks up each required
 * view by id, casts it to the field's type and stores it. `unbind` clears the same five fields so
 * the activity no longer holds its views.
 */
package com.belnofen.shopbuy.ui.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belnofen.shopbuy.R;

public class ModifyMyDataActivity$$ViewBinder<T extends ModifyMyDataActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error that names the described field and method if the layout
    // lacks this id, so a layout change surfaces at bind time rather than as a later null.
    view = finder.findRequiredView(source, R.id.sdv_portrait, "field 'mPortraitSdv' and method 'changePortrait'");
    target.mPortraitSdv = finder.castView(view, R.id.sdv_portrait, "field 'mPortraitSdv'");
    // The debouncing listener swallows rapid repeat taps, so a double tap does not open the image
    // picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.changePortrait();
      }
    });
    view = finder.findRequiredView(source, R.id.edt_nick, "field 'mNickEdt'");
    target.mNickEdt = finder.castView(view, R.id.edt_nick, "field 'mNickEdt'");
    view = finder.findRequiredView(source, R.id.edt_name, "field 'mNameEdt'");
    target.mNameEdt = finder.castView(view, R.id.edt_name, "field 'mNameEdt'");
    view = finder.findRequiredView(source, R.id.edt_card, "field 'mCardEdt'");
    target.mCardEdt = finder.castView(view, R.id.edt_card, "field 'mCardEdt'");
    view = finder.findRequiredView(source, R.id.edt_signature, "field 'mSignEdt'");
    target.mSignEdt = finder.castView(view, R.id.edt_signature, "field 'mSignEdt'");
  }

  @Override public void unbind(T target) {
    target.mPortraitSdv = null;
    target.mNickEdt = null;
    target.mNameEdt = null;
    target.mCardEdt = null;
    target.mSignEdt = null;
  }
}
