/*
 * Lists the people who joined one goods item, given by the "goods_id" extra. onCreate binds the
 * view, creates the empty record list and an adapter that shares it, configures the list, and
 * sends one request. Each successful reply appends its records to that shared list and notifies
 * the adapter. Tapping a row opens that person's own join records.
 */
package com.belnofen.shopbuy.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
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
import com.belnofen.shopbuy.api.GoodsApi;
import com.belnofen.shopbuy.bean.GoodsJoinRecordBean;
import com.belnofen.shopbuy.bean.Result;
import com.belnofen.shopbuy.ui.adapter.GoodsJoinRecordAdapter;
import com.belnofen.shopbuy.utils.ToastUtils;
import com.belnofen.shopbuy.widgets.TitleBuilder;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 参与商品的记录
 */
public class GoodsJoinRecordActivity extends AppCompatActivity{
    // 每页显示的数量
    private static String LIMIT = "10";

    @Bind(R.id.pull_refresh_join_record)
    PullToRefreshListView mPullRefreshListView;

    private GoodsJoinRecordAdapter mAdapter;
    private String mGoodsId;
    /**
     * The adapter is given this same list object, so appending here and then calling
     * notifyDataSetChanged is how new rows appear.
     */
    private ArrayList<GoodsJoinRecordBean> mListRecords;
    private int mPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_join_record);
        ButterKnife.bind(this);

        initData();
        initView();
        requestData();
    }

    private void initData() {
        // Created before initView, because the adapter is constructed with this list.
        mListRecords = new ArrayList<>();
        mGoodsId = getIntent().getStringExtra("goods_id");
    }

    private void initView() {
        new TitleBuilder(this)
                .setMiddleTitleText("参与记录")
                .setLeftToBack(this)
                .setLeftImageRes(R.mipmap.ic_arrow_left);

        mAdapter = new GoodsJoinRecordAdapter(this, mListRecords);

        ListView listView = mPullRefreshListView.getRefreshableView();
        listView.setAdapter(mAdapter);
        // 设置上拉加载、下拉刷新的模式
        mPullRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
        mPullRefreshListView.setOnRefreshListener(
                new PullToRefreshBase.OnRefreshListener2<ListView>() {
                    @Override
                    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                        Log.d("PullToRefresh", "下拉刷新");
                    }

                    @Override
                    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                        Log.d("PullToRefresh", "上拉加载更多");
                        requestData();
                    }
                });

        mPullRefreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is not treated as a record; position n maps to mListRecords index
                // n-1, so tapping position 1 opens the first record.
                if (position > 0) {
                    GoodsJoinRecordBean bean = mListRecords.get(position - 1);
                    Intent intent = new Intent(GoodsJoinRecordActivity.this, PersonJoinRecordActivity.class);
                    // The chosen record's uid, photo and user name are passed on as "uid",
                    // "portrait_thumb" and "nick".
                    intent.putExtra("uid", bean.getUid());
                    intent.putExtra("portrait_thumb", bean.getUphoto());
                    intent.putExtra("nick", bean.getUsername());
                    startActivity(intent);
                }
            }
        });
    }

    private void requestData() {
        GoodsApi.getPurchaseRecordOfGoods(mGoodsId, new BaseCallback<Result<List<GoodsJoinRecordBean>>>() {
            @Override
            public void onError(Call call, Exception e) {
                ToastUtils.showToast(GoodsJoinRecordActivity.this, "网络出错");
            }

            @Override
            public void onResponse(Result<List<GoodsJoinRecordBean>> response) {
                // Status "1" appends the reply's data; other statuses and network errors only show
                // a toast and leave the list unchanged.
                if ("1".equals(response.getSta())) {
                    mListRecords.addAll(response.getData());
                    mAdapter.notifyDataSetChanged();
                } else {
                    ToastUtils.showToast(GoodsJoinRecordActivity.this, "获取数据失败");
                }
            }
        });
    }
}
