/*
 * Base for the app's fragments. onAttach stores the context and an ACache built from it, so
 * initData, which runs later from onCreate, can already use mContext. Subclasses return createView
 * from onCreateView, which also keeps the inflated root in mRootView. A single LoadingDialog is
 * created lazily and shared by showWaitDialog and hideWaitDialog.
 */
package com.belnofen.shopbuy.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.belnofen.shopbuy.BaseApplication;
import com.belnofen.shopbuy.ui.dialog.LoadingDialog;
import com.belnofen.shopbuy.utils.ACache;

/**
 * initData runs in onCreate, before the view; createView inflates, binds and calls initView.
 */
public class BaseFragment extends Fragment implements BaseFragmentInterface {

    protected Context mContext;
    protected View mRootView;
    protected ACache mCache;
    private LoadingDialog mWaitDialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        mCache = ACache.get(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
    }

    protected View createView(LayoutInflater inflater, ViewGroup container, int layoutId, Bundle savedInstanceState) {
        View view = inflater.inflate(layoutId, container, false);
        mRootView = view;
        // Binding comes before initView, so ButterKnife-injected fields are already set when
        // initView runs.
        ButterKnife.bind(this, view);
        initView(view);
        return view;
    }

    @Override
    public void initView(View view) {
    }

    @Override
    public void initData() {
    }

    protected void showWaitDialog() {
        // Built on first use from mContext, so this must run after onAttach. Touching outside the
        // dialog does not close it.
        if (mWaitDialog == null) {
            mWaitDialog = new LoadingDialog(mContext);
            mWaitDialog.setCanceledOnTouchOutside(false);
        }
        mWaitDialog.show();
    }

    protected void hideWaitDialog() {
        if (mWaitDialog != null && mWaitDialog.isShowing()) {
            mWaitDialog.dismiss();
        }
    }

    protected BaseApplication getApplication() {
        return BaseApplication.getInstance();
    }
}
