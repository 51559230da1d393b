/*
 * Shows the fixed page NetConstants.COMMON_PROBLEM_URL in a WebView under a title bar whose left
 * arrow goes back.
 */
package com.belnofen.shopbuy.ui.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.belnofen.shopbuy.R;
import com.belnofen.shopbuy.constants.NetConstants;
import com.belnofen.shopbuy.widgets.TitleBuilder;

/**
 * 常见问题（网页）
 */
public class CommonProblemActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_problem);
        new TitleBuilder(this).setMiddleTitleText("常见问题").setLeftImageRes(R.mipmap.ic_arrow_left).setLeftToBack(this);
        WebView webView = (WebView) findViewById(R.id.wv_common_problem);
        // Setting a plain WebViewClient keeps link clicks inside this WebView instead of handing
        // them to an outside browser app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(NetConstants.COMMON_PROBLEM_URL);
    }
}
