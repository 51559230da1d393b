/*
 * Shows one user's shared posts in a pull-to-refresh list that pages through SharedApi ten rows at
 * a time. initView reads the user id from the arguments, builds the backing list and adapter, and
 * hooks up item clicks and both pull directions. Each pull calls requestData, whose callback
 * appends the rows and advances mSharedPage. A tap on a row opens ShareOrderDetailsActivity with
 * that post's id.
 */
package com.belnofen.shopbuy.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.belnofen.shopbuy.R;
import com.belnofen.shopbuy.api.BaseCallback;
import com.belnofen.shopbuy.api.SharedApi;
import com.belnofen.shopbuy.api.request.RecordreqBean;
import com.belnofen.shopbuy.bean.MySharedBean;
import com.belnofen.shopbuy.bean.Result;
import com.belnofen.shopbuy.ui.activity.ShareOrderDetailsActivity;
import com.belnofen.shopbuy.ui.adapter.MySharedListAdapter;
import com.belnofen.shopbuy.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ShareRecordFragment extends BaseFragment {
    @Bind(R.id.pull_refresh_list)
    PullToRefreshListView mListView;

    private List<MySharedBean> mSharedBeans;
    private MySharedListAdapter mSharedAdapter;
    /**
     * Next page to load on pull-up. It is 2 after a successful refresh and rises by one with each
     * successful load, while failures leave it unchanged so the same page is asked for again.
     */
    private int mSharedPage = 1;
    private String uid;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return createView(inflater, container, R.layout.fragment_share_record, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // mSharedBeans is created in initView, so this check needs initView to have run first; the
        // first page is fetched only while the list holds no rows.
        if (mSharedBeans.size() == 0) {
            requestData(true);
        }
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // getArguments() must not be null here; a missing account_uid key gives an empty uid.
        uid = getArguments().getString("account_uid","");

        mSharedBeans = new ArrayList<>();
        mSharedAdapter = new MySharedListAdapter(mContext, mSharedBeans, true);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent shareIntent = new Intent(getActivity(), ShareOrderDetailsActivity.class);
                // The click position is one past the data index: position 1 reads mSharedBeans
                // index 0.
                shareIntent.putExtra("share_id", mSharedBeans.get(position - 1).getSd_id());
                startActivity(shareIntent);
            }
        });
        // BOTH enables pulling down at the top and up at the bottom, which drive the two callbacks
        // below.
        mListView.setMode(PullToRefreshBase.Mode.BOTH);
        mListView.setAdapter(mSharedAdapter);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The refresh asks for page 1; a successful response then clears the old rows.
                requestData(true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                requestData(false);
            }
        });
    }

    private void requestData(final boolean isRefresh) {
        RecordreqBean bean=new RecordreqBean();
        // Refresh always asks for page 1; pull-up asks for mSharedPage, which the response handler
        // keeps one past the last page loaded.
        bean.setPage( Integer.toString(isRefresh ? 1 : mSharedPage));
        bean.setLimit("10");
        bean.setUid(uid);
        bean.setMethods("getUserPostList");
        showWaitDialog();
        SharedApi.getMySharedList(bean,new BaseCallback<Result<List<MySharedBean>>>() {

            @Override
            public void onError(Call request, Exception e) {
                hideWaitDialog();
                // Ending the refresh on both paths stops the pull indicator; after an error the
                // rows and page counter are left as they were.
                mListView.onRefreshComplete();
                ToastUtils.showToast( "网络出错：" + e.getMessage());
            }

            @Override
            public void onResponse(Result<List<MySharedBean>> response) {
                hideWaitDialog();
                mListView.onRefreshComplete();
                // A sta of "1" counts as success. Tracing a refresh: the old rows are cleared, the
                // counter is set to 1 and then raised to 2, and the next pull-up asks for page 2.
                if ("1".equals(response.getSta())) {
                    if (isRefresh) {
                        mSharedBeans.clear();
                        mSharedPage = 1;
                    }
                    ++mSharedPage;
                    mSharedBeans.addAll(response.getData());
                    mSharedAdapter.notifyDataSetChanged();
                } else {
                    ToastUtils.showToast( "获取数据失败");
                }
            }
        });
    }
}
