/*
 * Shows share posts in a pull-to-refresh list that has pulling turned off, and loads one batch
 * when the screen is created. Without a "goods_id" extra, or with an empty one, it requests with
 * status true. Otherwise it requests with status false for that product. Tapping a row opens
 * ShareOrderDetailsActivity for that post's id.
 */
package com.belnofen.shopbuy.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.belnofen.shopbuy.R;
import com.belnofen.shopbuy.api.BaseCallback;
import com.belnofen.shopbuy.api.SharedApi;
import com.belnofen.shopbuy.bean.Result;
import com.belnofen.shopbuy.bean.ShareBean;
import com.belnofen.shopbuy.ui.adapter.ShareOrderAdapter;
import com.belnofen.shopbuy.utils.ToastUtils;
import com.belnofen.shopbuy.widgets.TitleBuilder;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ShareOrderListActivity extends BaseActivity {

    @Bind(R.id.listview_share)
    PullToRefreshListView mPullToRefreshListView;

    private ShareOrderAdapter mAdapter;

    private ArrayList<ShareBean> mShareBeans;

    private int mSharedPage = 1;

    private int mNotSharedPage = 1;

    private String goodId;

    public static void startUp(Activity activity, ArrayList<ShareBean> beans) {
        Intent intent = new Intent(activity, ShareOrderListActivity.class);
        intent.putExtra("sharebeans", beans);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_order_list);
        ButterKnife.bind(this);

        initData();
        initView();
        // TextUtils.isEmpty treats both a missing extra (null) and "" as no product.
        if (TextUtils.isEmpty(goodId)) {
            requestShareOrders(true);
        } else {
            requestShareOrders(false);
        }
    }

    private void initData() {
        mShareBeans = new ArrayList<>();
        goodId = getIntent().getStringExtra("goods_id");
    }

    private void initView() {
        new TitleBuilder(this)
                .setMiddleTitleText("晒单分享")
                .setLeftImageRes(R.mipmap.ic_arrow_left)
                .setLeftToBack(this);

        ListView mListView = mPullToRefreshListView.getRefreshableView();
        mAdapter = new ShareOrderAdapter(this, mShareBeans);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Row positions are one ahead of mShareBeans: position 0 is ignored and position n
                // opens bean n-1, so tapping position 3 opens the bean at index 2.
                if (position > 0) {
                    String sdId = mShareBeans.get(position - 1).getSd_id();
                    ShareOrderDetailsActivity.startUp(ShareOrderListActivity.this, sdId);
                }
            }
        });

        // 禁用下拉刷新和上拉加载
        mPullToRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
        // The listener only logs, and with the mode disabled the pull gestures that would call it
        // are off.
        mPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                Log.d("PullToRefresh", "下拉刷新");
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                Log.d("PullToRefresh", "上拉加载更多");
            }
        });
    }

    /**
     * The flag is passed through to getShareList unchanged, together with goodId, which may be
     * null.
     */
    private void requestShareOrders(Boolean status) {
        showLoadingDlg();
        SharedApi.getShareList(status, goodId, new BaseCallback<Result<List<ShareBean>>>() {
            @Override
            public void onError(Call call, Exception e) {
                dismissLoadingDlg();
                ToastUtils.showToast("网络出错");
            }

            @Override
            public void onResponse(Result<List<ShareBean>> response) {
                dismissLoadingDlg();
                if ("1".equals(response.getSta())) {
                    // Appends to the list the adapter holds, so a second call would add to the
                    // rows already shown instead of replacing them.
                    mShareBeans.addAll(response.getData());
                    mAdapter.notifyDataSetChanged();
                } else {
                    ToastUtils.showToast("获取数据失败：" + response.getMsg());
                }
            }
        });
    }

}
