/*
 * Shows a goods item's pictures and its web detail page. It reads the "pics" array and "goods_id"
 * from the launching intent. It then loads the page built from NetConstants.GOODS_DETIAL_URL plus
 * that id into the WebView, and passes the pictures to a vertical RecyclerView through
 * GraphicDetailsRecyclerAdapter.
 */
package com.belnofen.shopbuy.ui.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belnofen.shopbuy.R;
import com.belnofen.shopbuy.constants.NetConstants;
import com.belnofen.shopbuy.ui.adapter.GraphicDetailsRecyclerAdapter;
import com.belnofen.shopbuy.widgets.TitleBuilder;

import java.util.Arrays;
import java.util.List;

/**
 * 图文详情页
 */
public class GraphicDetailsActivity extends AppCompatActivity {

    @Bind(R.id.recyclerView_pic)
    RecyclerView mRecyclerView;
    @Bind(R.id.webview_good)
    WebView mWebView;

    private GraphicDetailsRecyclerAdapter mAdapter;
    private List<String> mPicUrls;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_graphic_details);
        ButterKnife.bind(this);

        initData();
        initView();
    }

    private void initData() {
        String[] pics = getIntent().getStringArrayExtra("pics");
        // Arrays.asList wraps the array as a fixed-size list, so the adapter sees the pictures in
        // the order GoodsDetailsActivity sent them.
        mPicUrls = Arrays.asList(pics);
        mAdapter = new GraphicDetailsRecyclerAdapter(this, mPicUrls);
    }

    private void initView() {
        String goodId = getIntent().getStringExtra("goods_id");
        new TitleBuilder(this)
                .setMiddleTitleText("图片详情")
                .setLeftImageRes(R.mipmap.ic_arrow_left)
                .setLeftToBack(this);

        // The id is appended directly to the base address, so an id of 42 loads that address
        // followed by "42".
        String url = NetConstants.GOODS_DETIAL_URL + goodId;
        WebSettings webSettings = mWebView.getSettings();
        // SINGLE_COLUMN puts the page's content into one column as wide as the view.
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mWebView.loadUrl(url);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mAdapter);
    }
}
