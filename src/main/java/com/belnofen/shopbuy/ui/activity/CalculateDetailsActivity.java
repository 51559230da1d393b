/*
 * Shows the calculation details for the goods id in the "good_id" extra as an expandable list with
 * a fixed header and footer. onCreate runs in a required order: bind views, build the lists and
 * adapter, set up the list, then send the request. One reply fills the shared row list and adds
 * two group labels, and then notifies the adapter. The adapter reports expand and collapse
 * requests back here, and the activity applies them to group 0.
 */
package com.belnofen.shopbuy.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belnofen.shopbuy.BeforeGoodsApi;
import com.belnofen.shopbuy.R;
import com.belnofen.shopbuy.api.BaseCallback;
import com.belnofen.shopbuy.bean.BeforeDataBean;
import com.belnofen.shopbuy.bean.BeforeGoodsBean;
import com.belnofen.shopbuy.bean.Result;
import com.belnofen.shopbuy.ui.adapter.CalculateAdapter;
import com.belnofen.shopbuy.utils.ToastUtils;
import com.belnofen.shopbuy.widgets.TitleBuilder;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 计算详情
 */
public class CalculateDetailsActivity extends BaseActivity {
    @Bind(R.id.expandableListView)
    ExpandableListView mListView;
    private List<BeforeGoodsBean> mList;
    private List<String> mListGroup;
    private String mGoodsId;
    private CalculateAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calculate_details);
        // Binding must happen before initView, which uses mListView.
        ButterKnife.bind(this);
        // initData comes first because initView hands mAdapter to the list and requestData needs
        // mGoodsId.
        initData();
        initView();
        requestData(mGoodsId);
    }

    private void initData() {
        mList = new ArrayList<>();
        mListGroup = new ArrayList<>();
        mGoodsId = getIntent().getStringExtra("good_id");
        mAdapter = new CalculateAdapter(this, mList, mListGroup);

    }

    private void initView() {
        new TitleBuilder(this).setMiddleTitleText("计算详情").setLeftImageRes(R.mipmap.ic_arrow_left).setLeftToBack(this);
        // A null indicator hides the default expand arrow on each group.
        mListView.setGroupIndicator(null);
        //添加head
        View headView = View.inflate(this, R.layout.item_head_calculate, null);
        // The header and footer are added before setAdapter, as older Android versions require.
        mListView.addHeaderView(headView);
        //添加foot
        View footView = View.inflate(this, R.layout.item_foot_calculate, null);
        mListView.addFooterView(footView);

        mListView.setAdapter(mAdapter);
        // Only group 0 is expanded or collapsed, whatever the adapter reports.
        mAdapter.setOnExpandListener(new CalculateAdapter.OnExpandListenr() {
            @Override
            public void onExpand(boolean isExpand) {
                if (isExpand) {
                    mListView.expandGroup(0);
                } else {
                    mListView.collapseGroup(0);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound mListView field when the activity is destroyed.
        ButterKnife.unbind(this);
    }

    private void requestData(String goodsId) {
        showLoadingDlg();
        BeforeGoodsApi.getGoodsList(goodsId, new BaseCallback<Result<BeforeDataBean>>() {
            @Override
            public void onError(Call call, Exception e) {
                dismissLoadingDlg();
                ToastUtils.showToast("网络连接失败", false);
            }

            @Override
            public void onResponse(Result<BeforeDataBean> response) {
                dismissLoadingDlg();
                if ("1".equals(response.getSta())) {
                    mList.addAll(response.getData().getItemlist());
                    // Two group labels are appended in this order, so group 0 holds the
                    // q_counttime value and group 1 holds the qishu value.
                    mListGroup.add(response.getData().getQ_counttime());
                    mListGroup.add(response.getData().getQishu());
                    mAdapter.notifyDataSetChanged();
                } else {
                    ToastUtils.showToast("出错了：" + response.getMsg(), false);
                }

            }
        });


    }


}
