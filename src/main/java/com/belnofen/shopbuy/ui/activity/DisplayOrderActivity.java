/*
 * Shows two tabs of the user's orders, already shared and not yet shared, chosen with a radio
 * group. Each tab has its own list, adapter and page counter. mShared records the checked tab, and
 * it decides both which request requestData builds and what a row tap opens. Switching tabs puts
 * that tab's adapter on the pull-to-refresh list, and the first visit to a tab loads its page 1.
 * Returning from ShareGoodsActivity rebuilds both tabs and reloads the unshared one.
 */
package com.belnofen.shopbuy.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.belnofen.shopbuy.R;
import com.belnofen.shopbuy.api.BaseCallback;
import com.belnofen.shopbuy.api.SharedApi;
import com.belnofen.shopbuy.api.request.RecordreqBean;
import com.belnofen.shopbuy.bean.MySharedBean;
import com.belnofen.shopbuy.bean.Result;
import com.belnofen.shopbuy.ui.adapter.MySharedListAdapter;
import com.belnofen.shopbuy.widgets.TitleBuilder;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * @Desc:我要晒单
 */
public class DisplayOrderActivity extends BaseActivity {

    @Bind(R.id.pull_refresh_list)
    PullToRefreshListView mListView;
    @Bind(R.id.mine_fans_toolbar)
    RadioGroup mRadioGroup;

    /**
     * Each tab's adapter wraps its own list. The page fields start at 1 and hold the next page a
     * pull-up will ask for.
     */
    private MySharedListAdapter mSharedAdapter;
    private MySharedListAdapter mNotSharedAdapter;
    private List<MySharedBean> mSharedBeans;
    private List<MySharedBean> mNotSharedBeans;
    private int mSharedPage = 1;
    private int mNotSharedPage = 1;
    private static final String LIMIT = "10";
    private String uid;
    /**
     * Starts as true to match the first changeAdapter(mSharedAdapter) call in initView.
     */
    private boolean mShared = true;
    private final int SHARE_REQUEST_CODE = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_display_order);
        // Binding must happen before initView, which uses mListView and mRadioGroup.
        ButterKnife.bind(this);
        initData();
        initView();
    }

    private void initData() {
        mSharedBeans = new ArrayList<>();
        mNotSharedBeans = new ArrayList<>();
        uid = getIntent().getStringExtra("account_uid");

    }

    private void initView() {
        new TitleBuilder(this).setMiddleTitleText("我要晒单").setLeftToBack(this).setLeftImageRes(R.mipmap.img_arrow_back);
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_has_shared) {
                    mShared = true;
                    changeAdapter(mSharedAdapter);
                } else if (checkedId == R.id.rb_havenot_shared) {
                    mShared = false;
                    changeAdapter(mNotSharedAdapter);
                }
            }
        });


        // Both adapters must exist before the final changeAdapter call below. The boolean argument
        // tells each adapter which tab it serves.
        mSharedAdapter = new MySharedListAdapter(this, mSharedBeans, true);
        mNotSharedAdapter = new MySharedListAdapter(this, mNotSharedBeans, false);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onListItemClicked(position);
            }
        });

        mListView.setMode(PullToRefreshBase.Mode.BOTH);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The reload asks for page 1; the tab's page is reset when it succeeds.
                requestData(true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                requestData(false);
            }
        });
        // Loads the shared tab first: changeAdapter sees the adapter empty and asks for page 1.
        changeAdapter(mSharedAdapter);
    }

    private void onListItemClicked(int position) {
        if (mShared) {
            Intent shareIntent = new Intent(DisplayOrderActivity.this, ShareOrderDetailsActivity.class);
            // The position includes the pull-to-refresh header row, so one is subtracted to get
            // the index in the tab's list.
            shareIntent.putExtra("share_id", mSharedBeans.get(position - 1).getSd_id());
            startActivity(shareIntent);
        } else {
            Intent intent = new Intent(DisplayOrderActivity.this, ShareGoodsActivity.class);
            intent.putExtra("share_bean", mNotSharedBeans.get(position - 1));
            // The request code lets onActivityResult rebuild the tabs after the user returns from
            // sharing.
            startActivityForResult(intent, SHARE_REQUEST_CODE);
        }
    }

    /**
     * Switching to a tab whose list is still empty triggers its first load before the adapter is
     * shown. It is a reload of page 1, so a second switch before the reply replaces the rows.
     */
    private void changeAdapter(MySharedListAdapter adapter) {
        if (adapter.getCount() == 0) {
            requestData(true);
        }
        mListView.setAdapter(adapter);
    }


    /**
     * 请求网络数据
     *
     * @param refreshFirst
     */
    private void requestData(final boolean refreshFirst) {
        final RecordreqBean bean = new RecordreqBean();
        // mShared is copied here because the callback runs later, when the radio group may already
        // have changed the field.
        final boolean shared = mShared;
        bean.setLimit(LIMIT);
        bean.setUid(uid);
        //是否已经晒单
        if (mShared) {
            bean.setPage(Integer.toString(refreshFirst ? 1 : mSharedPage));
            bean.setMethods("getUserPostList");
        } else {
            bean.setPage(Integer.toString(refreshFirst ? 1 : mNotSharedPage));
            bean.setMethods("getUserUnPostList");
        }
        // Only page-1 loads show the blocking dialog. Load-more relies on the list's own pull
        // indicator.
        if (refreshFirst) {
            showLoadingDlg();
        }
        SharedApi.getMySharedList(bean, new BaseCallback<Result<List<MySharedBean>>>() {
            @Override
            public void onError(Call call, Exception e) {
                if (refreshFirst) {
                    dismissLoadingDlg();
                }
                // The pull indicator is stopped on failure too, otherwise it would keep spinning.
                mListView.onRefreshComplete();

            }

            @Override
            public void onResponse(Result<List<MySharedBean>> response) {
                mListView.onRefreshComplete();
                if (refreshFirst) {
                    dismissLoadingDlg();
                }
                if ("1".equals(response.getSta())) {
                    // The rows go to the tab the request was sent for, even if the user has
                    // switched tabs since.
                    if (shared) {
                        if (refreshFirst) {
                            mSharedBeans.clear();
                            // A successful refresh resets the counter to 1, and a non-empty reply
                            // then raises it to 2 for the next pull-up.
                            mSharedPage = 1;
                        }
                        // The page advances only when rows came back. If page 3 returns nothing,
                        // the counter stays at 3 and the next pull-up asks for page 3 again.
                        if (response.getData().size() > 0) {
                            mSharedPage++;
                        }
                        mSharedBeans.addAll(response.getData());
                        mSharedAdapter.notifyDataSetChanged();
                    } else {
                        if (refreshFirst) {
                            mNotSharedBeans.clear();
                            mNotSharedPage = 1;
                        }
                        if (response.getData().size() > 0) {
                            mNotSharedPage++;
                        }
                        mNotSharedBeans.addAll(response.getData());
                        mNotSharedAdapter.notifyDataSetChanged();

                    }


                }

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This runs for any result code. When the user returned from ShareGoodsActivity, mShared
        // is still false, so the reload below fetches the unshared tab.
        if (requestCode == SHARE_REQUEST_CODE) {
            mSharedPage = 1;
            mNotSharedPage = 1;
            // Both tabs get new empty lists and adapters. The shared tab will therefore also
            // reload page 1 the next time it is selected.
            mSharedBeans = new ArrayList<>();
            mNotSharedBeans = new ArrayList<>();
            mSharedAdapter = new MySharedListAdapter(this, mSharedBeans, true);
            mNotSharedAdapter = new MySharedListAdapter(this, mNotSharedBeans, false);
            // The new adapter is empty, so changeAdapter asks for page 1 of the unshared list
            // before showing it.
            changeAdapter(mNotSharedAdapter);
        }
    }
}
