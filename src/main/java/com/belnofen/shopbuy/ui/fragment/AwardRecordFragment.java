/*
 * Shows a user's award records in a pull-to-refresh list, fetched page by page from RecordListApi
 * with the "getUserOrderList" method. initView builds the empty list, the adapter and the pull
 * listeners, and reads the user id from the "account_uid" argument. onViewCreated then starts the
 * first load if no rows are held yet. Pull-down and pull-up both go through requestData, which
 * appends each reply to the list shared with the adapter and moves mPage past the loaded page.
 * Tapping a row opens AnnouncedDetailActivity with that record's shop id as "goods_id".
 */
package com.belnofen.shopbuy.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.belnofen.shopbuy.ui.activity.AnnouncedDetailActivity;
import com.belnofen.shopbuy.ui.adapter.AwardRecordAdapter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 获奖记录界面
 */
public class AwardRecordFragment extends BaseFragment {

    private PullToRefreshListView pullToRefreshListView;
    private AwardRecordAdapter adapter;
    /**
     * Backing list shared with the adapter and the click handler; it is only cleared and appended
     * in place, so the adapter keeps seeing the same object.
     */
    private List<AwardRecordBean> list;
    /**
     * Page size, sent as a string with every request.
     */
    private static String LIMIT = "10";
    /**
     * Next page to ask for on pull-up; it starts at 1 and becomes 2 after the first successful
     * load.
     */
    private int mPage = 1;
    private String uid;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return createView(inflater, container, R.layout.fragment_award_record, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // list is assigned in initView, which must have run before this check; the first load is
        // skipped when rows already exist.
        if (list.size() == 0) {
            requestData(false);
        }
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        list = new ArrayList<>();
        mPage = 1;
        // getArguments() must be non-null here; a missing "account_uid" key leaves uid null, and
        // it is sent that way.
        uid = getArguments().getString("account_uid");
        adapter = new AwardRecordAdapter(mContext, list);
        pullToRefreshListView = (PullToRefreshListView) view.findViewById(R.id.pull_refresh_list);
        ListView mListView = pullToRefreshListView.getRefreshableView();
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), AnnouncedDetailActivity.class);
                // The refreshable ListView puts the pull-to-refresh header at position 0, so the
                // data row at position n is list.get(n - 1).
                intent.putExtra("goods_id", list.get(position - 1).getShopid());
                startActivity(intent);
            }
        });
        // BOTH enables pull-down at the top and pull-up at the bottom, each handled by its own
        // callback below.
        pullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);

        // Set a listener to be invoked when the list should be refreshed.
        pullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                Log.d("PullToRefresh", "下拉刷新");
                // The reload asks for page 1 and its result replaces the list.
                requestData(true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                Log.d("PullToRefresh", "上拉加载更多");
                requestData(false);
            }
        });
    }

    private void requestData(final boolean refresh) {
        RecordreqBean bean = new RecordreqBean();
        bean.setLimit(LIMIT);
        // A reload always asks for page 1; otherwise mPage is sent, e.g. 3 after two successful
        // loads.
        bean.setPage(Integer.toString(refresh ? 1 : mPage));
        bean.setUid(uid);
        bean.setMethods("getUserOrderList");

        showWaitDialog();
        RecordListApi.getRecordList(bean, new BaseCallback<Result<List<AwardRecordBean>>>() {
            @Override
            public void onError(Call call, Exception e) {
                // The refresh indicator must be ended on failure too, or the list stays in its
                // refreshing state; list and mPage are left as they were.
                pullToRefreshListView.onRefreshComplete();
                hideWaitDialog();
            }

            @Override
            public void onResponse(Result<List<AwardRecordBean>> resp) {
                hideWaitDialog();
                pullToRefreshListView.onRefreshComplete();
                // Only sta "1" counts as success; any other value changes nothing beyond ending
                // the dialog and the indicator.
                if ("1".equals(resp.getSta())) {
                    // Clearing and the page reset happen only after a successful reply, so a failed
                    // reload keeps the old rows and their page.
                    if (refresh) {
                        list.clear();
                        mPage = 1;
                    }
                    // mPage advances even when the page is empty. After a reload it goes from 1 to
                    // 2, so the next pull-up asks for page 2.
                    mPage++;
                    list.addAll(resp.getData());

                    adapter.notifyDataSetChanged();
                }
            }
        });
    }
}
