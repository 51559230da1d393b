/*
 * Shows the user's award records as a paged list, for the uid passed in the "account_uid" extra.
 * Page 1 loads in onCreate, a pull-down reloads page 1, and a pull-up asks for the page held in
 * mPage. The adapter renders the same list instance that each successful reply edits in place, and
 * then the adapter is notified. Tapping a row opens AnnouncedDetailActivity with that record's
 * shop id.
 */
package com.belnofen.shopbuy.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.belnofen.shopbuy.R;
import com.belnofen.shopbuy.api.BaseCallback;
import com.belnofen.shopbuy.api.RecordListApi;
import com.belnofen.shopbuy.api.request.RecordreqBean;
import com.belnofen.shopbuy.bean.AwardRecordBean;
import com.belnofen.shopbuy.bean.Result;
import com.belnofen.shopbuy.ui.adapter.AwardRecordAdapter;
import com.belnofen.shopbuy.widgets.TitleBuilder;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * @Desc:获奖记录
 */
public class AwardsRecordActivity extends BaseActivity {

    private PullToRefreshListView pullToRefreshListView;
    private List<AwardRecordBean> list;
    private AwardRecordAdapter adapter;

    /**
     * Next page to request; reset to 1 when a pull-down succeeds and advanced after every
     * successful load.
     */
    private int mPage = 1;
    /**
     * The page size goes to the server as the string "10". mPage moves on by one after every
     * successful reply, even when the reply has no rows.
     */
    private static String LIMIT = "10";
    private String uid;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_awards_record);
        initView();
        requestData(true);
    }

    private void initView() {
        list = new ArrayList<>();
        // getStringExtra returns null when the extra is absent, and that null is sent as the uid
        // unchanged.
        uid = getIntent().getStringExtra("account_uid");
        // The adapter keeps this exact list. Rows must be added or cleared on it, not on a new
        // list, for notifyDataSetChanged to show them.
        adapter = new AwardRecordAdapter(this, list);
        new TitleBuilder(this).setMiddleTitleText("获奖记录").setLeftImageRes(R.mipmap.img_arrow_back).setLeftTextOrImageListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AwardsRecordActivity.this.finish();
            }
        }).setLeftToBack(this);

        pullToRefreshListView = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
        ListView mListView = pullToRefreshListView.getRefreshableView();
        mListView.setAdapter(adapter);
        //条目点击事件
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(AwardsRecordActivity.this, AnnouncedDetailActivity.class);
                // The position includes the pull-to-refresh header row, so one is subtracted to
                // get the index in list. Tapping the first record gives position 1 and index 0.
                intent.putExtra("goods_id", list.get(position -1).getShopid());
                startActivityForResult(intent, AnnouncedDetailActivity.ACTIVITY_REQUEST_CODE);

            }
        });
        //滚动加载
        pullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        pullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                Log.d("PullToRefresh", "下拉刷新");
                requestData(true);

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                Log.d("PullToRefresh", "上拉加载更多");
                // Load-more sends the current mPage, which moves on only when the server answers
                // with status "1", so a failed request retries the same page.
                requestData(false);
            }
        });
    }

    /**
     * 获取网络数据
     * @param refresh
     */
    private void requestData(final boolean refresh) {
        RecordreqBean bean = new RecordreqBean();
        bean.setLimit(LIMIT);
        // A refresh always asks for page 1, whatever mPage holds. For example, after two
        // successful loads mPage is 3, so a pull-up sends "3" and a pull-down sends "1".
        bean.setPage(Integer.toString(refresh ? 1 : mPage));
        bean.setUid(uid);
        bean.setMethods("getUserOrderList");

        showLoadingDlg();
        RecordListApi.getRecordList(bean, new BaseCallback<Result<List<AwardRecordBean>>>() {

            @Override
            public void onError(Call call, Exception e) {
                // The refresh indicator is stopped on failure as well, otherwise the header or
                // footer would keep spinning.
                pullToRefreshListView.onRefreshComplete();
                dismissLoadingDlg();
            }

            @Override
            public void onResponse(Result<List<AwardRecordBean>> resp) {
                dismissLoadingDlg();
                pullToRefreshListView.onRefreshComplete();
                // Any status other than "1" leaves list and mPage untouched, and the user sees no
                // message.
                if ("1".equals(resp.getSta())) {
                    // A refresh discards earlier rows before appending, while load-more keeps them;
                    // both move the page counter forward.
                    if (refresh) {
                        list.clear();
                        mPage = 1;
                    }
                    // After a successful refresh mPage is reset to 1 and then raised to 2, so the
                    // next pull-up asks for page 2.
                    mPage++;
                    list.addAll(resp.getData());
                    adapter.notifyDataSetChanged();

                }
            }
        });
    }
}
