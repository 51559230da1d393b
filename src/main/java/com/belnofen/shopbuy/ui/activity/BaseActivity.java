/*
 * Gives each subclass one loading dialog, created the first time it is shown and then reused.
 * Dismissing does nothing unless the dialog exists and is showing, so calling dismiss before show,
 * or twice, is harmless.
 */
package com.belnofen.shopbuy.ui.activity;

import android.support.v7.app.AppCompatActivity;

import com.belnofen.shopbuy.ui.dialog.LoadingDialog;

public class BaseActivity extends AppCompatActivity {
    private LoadingDialog mLoadingDlg;


    protected void showLoadingDlg() {
        if (mLoadingDlg == null) {
            mLoadingDlg = new LoadingDialog(this);
            mLoadingDlg.setCanceledOnTouchOutside(false);
        }
        mLoadingDlg.show();
    }

    protected void dismissLoadingDlg() {
        if (mLoadingDlg != null && mLoadingDlg.isShowing()) {
            mLoadingDlg.dismiss();
        }
    }
}
