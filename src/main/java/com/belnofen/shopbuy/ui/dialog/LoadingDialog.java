/*
 * A Dialog using DialogTheme whose content, the dialog_loading layout, is set once in the
 * constructor.
 */
package com.belnofen.shopbuy.ui.dialog;

import android.app.Dialog;
import android.content.Context;

import com.belnofen.shopbuy.R;

/**
 * 加载中对话框
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context, R.style.DialogTheme);
        setContentView(R.layout.dialog_loading);
    }
}
