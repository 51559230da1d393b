/*
 * Shows the records a user has joined in a pull-to-refresh list, loaded page by page from
 * RecordListApi with the "getRecordList" method. initView reads the "account_uid" argument,
 * creates the list and adapter, and wires the pull-down and pull-up callbacks to requestData.
 * onViewCreated starts the first load when no rows are held. Each successful reply is appended to
 * the list shared with the adapter, and mPage moves on only when rows arrived. A row tap opens
 * AnnouncedDetailActivity for that record's shop id, started for a result.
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
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.belnofen.shopbuy.R;
import com.belnofen.shopbuy.api.BaseCallback;
import com.belnofen.shopbuy.api.RecordListApi;
import com.belnofen.shopbuy.api.request.RecordreqBean;
import com.belnofen.shopbuy.bean.JoinRecordBean;
import com.belnofen.shopbuy.bean.Result;
import com.belnofen.shopbuy.ui.activity.AnnouncedDetailActivity;
import com.belnofen.shopbuy.ui.adapter.JoinRecordAdapter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 参与记录界面
 */
public class JoinRecordFragment extends BaseFragment {

    private PullToRefreshListView pullToRefreshListView;
    private JoinRecordAdapter adapter;
    /**
     * Backing list shared with the adapter and the click handler; it is changed only in place.
     */
    private List<JoinRecordBean> list;
    /**
     * Page size, sent as a string with every request.
     */
    private static String LIMIT = "10";
    /**
     * Next page for pull-up; it starts at 1 and advances only after a non-empty successful page.
     */
    private int mPage = 1;
    private String uid;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return createView(inflater, container, R.layout.fragment_jonin_record, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // list is assigned in initView, which must have run before this check; no load starts when
        // rows already exist.
        if (list.size() == 0) {
            requestData(false);
        }
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // The "" default means a missing argument sends an empty uid rather than null;
        // getArguments() itself must be non-null.
        uid = getArguments().getString("account_uid", "");
        list = new ArrayList<>();
        mPage = 1;
        adapter = new JoinRecordAdapter(mContext, list);
        // mRootView must already hold the inflated layout when initView runs.
        pullToRefreshListView = (PullToRefreshListView) mRootView.findViewById(R.id.pull_refresh_list);
        ListView mListView = pullToRefreshListView.getRefreshableView();
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), AnnouncedDetailActivity.class);
                // The pull-to-refresh header occupies position 0, so the tapped data row is
                // list.get(position - 1).
                intent.putExtra("goods_id", list.get(position - 1).getShopid());
                // Started with AnnouncedDetailActivity.ACTIVITY_REQUEST_CODE, so any result comes
                // back to this fragment under that code.
                startActivityForResult(intent, AnnouncedDetailActivity.ACTIVITY_REQUEST_CODE);
            }
        });
        pullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);

        // Set a listener to be invoked when the list should be refreshed.
        pullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                Log.d("PullToRefresh", "下拉刷新");
                // The reload fetches page 1 and its rows replace the old ones.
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
        // The dialog is shown before the request and hidden in both callbacks.
        showWaitDialog();
        RecordreqBean bean = new RecordreqBean();
        // A reload asks for page 1; otherwise the current mPage is sent.
        bean.setPage(Integer.toString(refresh ? 1 : mPage));
        bean.setLimit(LIMIT);
        bean.setUid(uid);
        bean.setMethods("getRecordList");

        RecordListApi.getRecordList(bean, new BaseCallback<Result<List<JoinRecordBean>>>() {
            @Override
            public void onError(Call call, Exception e) {
                hideWaitDialog();
                // The refresh indicator is ended on failure too, so the list leaves its refreshing
                // state; list and mPage stay unchanged.
                pullToRefreshListView.onRefreshComplete();
                // Failures are shown to the user as a long toast carrying the exception message.
                Toast.makeText(getApplication(), "失败：" + e.getMessage(), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onResponse(Result<List<JoinRecordBean>> resp) {
                hideWaitDialog();
                pullToRefreshListView.onRefreshComplete();
                // A null reply is skipped, and only sta "1" counts as success; in every other case
                // the rows stay as they were.
                if(resp!=null && resp.getSta().equals("1")){
                    // Cleared only after a successful reply, so a failed reload keeps the rows
                    // already shown and their page.
                    if (refresh) {
                        mPage = 1;
                        list.clear();
                    }
                    // mPage moves on only when the page had rows. If page 3 comes back empty,
                    // mPage stays 3 and the next pull-up asks for page 3 again.
                    if (resp.getData().size() > 0) {
                        mPage++;
                    }
                    list.addAll(resp.getData());
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }
}
