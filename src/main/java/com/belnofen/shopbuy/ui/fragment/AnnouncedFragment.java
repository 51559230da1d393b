/*
 * Lists announced items page by page. Page 1 is reloaded each time the view is created and on
 * pull-down, and the next page is appended on pull-up. onViewCreated uses the list and adapter
 * that initData creates, so initData must have run before it. The adapter's timer is restarted
 * with each view and cancelled in onDestroyView. Tapping a row opens one of two detail activities,
 * chosen by the item's q_showtime value.
 */
package com.belnofen.shopbuy.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.belnofen.shopbuy.R;
import com.belnofen.shopbuy.api.AnnouncedApi;
import com.belnofen.shopbuy.api.BaseCallback;
import com.belnofen.shopbuy.bean.AnnouncedBean;
import com.belnofen.shopbuy.bean.Result;
import com.belnofen.shopbuy.ui.activity.AnnouncedDetailActivity;
import com.belnofen.shopbuy.ui.activity.MainActivity;
import com.belnofen.shopbuy.ui.activity.UnAnnouncedDetailActivity;
import com.belnofen.shopbuy.ui.adapter.AnnouncedListAdapter;
import com.belnofen.shopbuy.widgets.TitleBuilder;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class AnnouncedFragment extends BaseFragment {

    private AnnouncedListAdapter adapter;
    private PullToRefreshListView pullToRefreshListView;
    private List<AnnouncedBean> list;
    /**
     * The next page a pull-up requests, advanced only when a response brings items.
     */
    private int mPage = 1;
    private static final String LIMIT = "10";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_announced, container, false);
        initTitle(view);
        return view;
    }

    private void initTitle(View view) {
        new TitleBuilder(view)
                .setMiddleTitleText("最新揭晓");
    }

    /**
     * refreshFirst sends page "1" and, on a sta "1" response, empties the list and resets mPage
     * before appending. Otherwise the stored mPage is sent and its items are appended. An error
     * only closes the dialog and the refresh indicator, leaving the list unchanged.
     */
    private void requestData(final boolean refreshFirst) {
        showWaitDialog();

        AnnouncedApi.getAnnounedList(Integer.toString(refreshFirst ? 1 : mPage), new BaseCallback<Result<List<AnnouncedBean>>>() {
            @Override
            public void onError(Call call, Exception e) {
                hideWaitDialog();
                pullToRefreshListView.onRefreshComplete();
            }

            @Override
            public void onResponse(Result<List<AnnouncedBean>> resp) {
                hideWaitDialog();
                pullToRefreshListView.onRefreshComplete();
                if (resp != null && resp.getSta().equals("1")) {
                    if (refreshFirst) {
                        list.clear();
                        mPage = 1;
                    }
                    // For example, after a first refresh that returns items mPage is 2, so the
                    // next pull-up asks for page "2". An empty page keeps mPage, so a later
                    // pull-up requests it again.
                    if (resp.getData().size() > 0) {
                        mPage++;
                    }
                    list.addAll(resp.getData());
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        pullToRefreshListView = (PullToRefreshListView) view.findViewById(R.id.pull_refresh_list);
        ListView mListView = pullToRefreshListView.getRefreshableView();
        mListView.setAdapter(adapter);
        // Cancelled, then started, and cancelled again in onDestroyView, so the timer's run is
        // bounded by the view's lifetime.
        adapter.cancelTimer();
        adapter.startTimer();
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position n maps to list item n-1, and position 0 is ignored. Items with
                // q_showtime "Y" open UnAnnouncedDetailActivity with the islatest flag; others
                // open AnnouncedDetailActivity. Both get the goods id and the item's seconds.
                if (position > 0) {
                    AnnouncedBean bean = list.get(position - 1);
                    if (bean.getQ_showtime().equals("Y")) {
                        Intent intent = new Intent(mContext, UnAnnouncedDetailActivity.class);
                        intent.putExtra("goods_id", list.get(position - 1).getId());
                        intent.putExtra("announced_time", bean.getSeconds());
                        intent.putExtra("islatest", true);
                        startActivityForResult(intent, UnAnnouncedDetailActivity.ACTIVITY_REQUEST_CODE);
                    } else {
                        Intent intent = new Intent(mContext, AnnouncedDetailActivity.class);
                        intent.putExtra("goods_id", list.get(position - 1).getId());
                        intent.putExtra("announced_time", bean.getSeconds());
                        startActivityForResult(intent, AnnouncedDetailActivity.ACTIVITY_REQUEST_CODE);
                    }
                }
            }
        });

        pullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        pullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                requestData(true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                requestData(false);
            }
        });
        // Each view creation reloads from page 1. The refresh flag means the list is replaced only
        // once a successful response arrives.
        mPage = 1;
        requestData(true);
    }

    @Override
    public void onDestroyView() {
        adapter.cancelTimer();
        super.onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result code 2 from either detail screen switches MainActivity to tab 3; the request code
        // is not checked.
        if ( resultCode == 2) {
            ((MainActivity)getActivity()).changeTabTo(3);
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void initData() {
        list = new ArrayList<AnnouncedBean>();
        adapter = new AnnouncedListAdapter(mContext, list);
    }
}
