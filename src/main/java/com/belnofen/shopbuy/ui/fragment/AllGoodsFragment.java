/*
 * Shows a pageable goods list filtered by a category tag and ordered by a sort tag, with two
 * drop-down panels that take turns in a child fragment container to pick each tag. initData builds
 * the panels, the item list and its adapter. initView hooks the list to pull-down refresh and
 * pull-up paging. onViewCreated reads what MainActivity left in mCategoryBean or mNewest and loads
 * the first page. Each change of category or sort empties mItemList, resets mPage to 1 and calls
 * requestData, whose callback appends the returned page and advances mPage.
 */
package com.belnofen.shopbuy.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.belnofen.shopbuy.R;
import com.belnofen.shopbuy.api.BaseCallback;
import com.belnofen.shopbuy.api.GoodsApi;
import com.belnofen.shopbuy.api.request.GoodsReqBean;
import com.belnofen.shopbuy.bean.CategoryBean;
import com.belnofen.shopbuy.bean.GoodsBean;
import com.belnofen.shopbuy.bean.Result;
import com.belnofen.shopbuy.ui.activity.GoodsDetailsActivity;
import com.belnofen.shopbuy.ui.activity.MainActivity;
import com.belnofen.shopbuy.ui.adapter.GoodsListAdapter;
import com.belnofen.shopbuy.utils.LogUtils;
import com.belnofen.shopbuy.utils.ToastUtils;
import com.belnofen.shopbuy.widgets.TitleBuilder;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class AllGoodsFragment extends BaseFragment {

    private static final String TAG = "AllGoodsFragment";
    @Bind(R.id.tv_category) TextView mCategoryTv;
    @Bind(R.id.tv_sort) TextView mSortTv;
    @Bind(R.id.pull_refresh_list) PullToRefreshListView mPullToRefreshListView;

    private GoodsListAdapter mAdapter;
    private ArrayList<GoodsBean> mItemList;
    private CategoryBean mCategoryBean;
    private ArrayList<CategoryBean> mListCategory;
    private FragmentManager mFragmentManager;
    private CategoryFragment mCategoryFragment;
    /**
     * True while the category panel is open. Opening either panel clears the other's flag, so at
     * most one of the two flags is set.
     */
    private boolean mCategoryChecked;
    private SortWayFragment mSortFragment;
    private boolean mSortChecked;

    /**
     * mSortTag is reset to "40" together with the sort label in every onViewCreated branch, and an
     * empty mCategoryTag goes with the all-goods label. mPage is the next page a pull-up requests.
     */
    private String mSortTag = "40";
    private String mCategoryTag = "";
    private int mPage = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(TAG, "onCreateView");
        return createView(inflater, container, R.layout.fragment_all_goods, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.d(TAG, "onViewCreated");
        // Both panels are removed and both arrows point down before the flags are reset, so a
        // re-created view starts with neither panel open. mItemList and mAdapter must already
        // exist here, since two branches below clear them.
        collapseView(mCategoryTv, mCategoryFragment);
        collapseView(mSortTv, mSortFragment);
        mCategoryChecked = false;
        mSortChecked = false;

        mListCategory = ((MainActivity)getActivity()).mListCategory;

        MainActivity activity = (MainActivity)getActivity();
        mCategoryBean = activity.mCategoryBean;
        // A category left in activity.mCategoryBean takes priority. The list is emptied and page 1
        // is requested with refresh false, so results append to the empty list and mPage ends at 2
        // if any come back.
        if ( mCategoryBean != null ) { //如果有点击了但标签，就刷新页面
            mCategoryTag = mCategoryBean.getCateid();
            mCategoryTv.setText(mCategoryBean.getName());
            mPage = 1;
            mSortTag = "40";
            mSortTv.setText("最新");
            mItemList.clear();
            mAdapter.notifyDataSetChanged();
            requestData(mCategoryTag, mSortTag, false);
        } else if ( ! TextUtils.isEmpty(activity.mNewest)) {
            mPage = 1;
            mItemList.clear();
            mAdapter.notifyDataSetChanged();
            mCategoryTag = "";
            mSortTag = "40";
            mSortTv.setText("最新");
            mCategoryTv.setText("全部商品");
            activity.mNewest = null;
            requestData(mCategoryTag, mSortTag, false);
        } else {
            mCategoryTag = "";
            mSortTag = "40";
            mSortTv.setText("最新");
            mCategoryTv.setText("全部商品");
            mPage = 1;
            requestData(mCategoryTag, mSortTag, true);
        }

        activity.mCategoryBean = null;

    }

    /**
     * Fills an empty list from mCache under the key cateid_sortId, for example "_40" for all goods
     * with the default sort. With nothing cached, or an empty cached list, it requests from the
     * network instead. A list that already holds items is left untouched.
     */
    private void getData(String cateid, String sortId) {
        if (mItemList.size() < 1) {
            List<GoodsBean> list = (List<GoodsBean>) mCache.getAsObject(cateid + "_" + sortId);
            if (list == null || list.size() == 0) {  //本地没有缓存，就请求网络
                requestData(mCategoryTag, mSortTag, true);
            } else {
                mItemList.addAll(list);
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void initView(View view) {
        LogUtils.d(TAG, "initView");
        new TitleBuilder(mRootView).setMiddleTitleText("所有商品");

        ListView mListView = mPullToRefreshListView.getRefreshableView();
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions are offset by one: position 0 is ignored, and position 3, for example,
                // opens mItemList item 2.
                if (position > 0) {
                    Intent intent = new Intent(mContext, GoodsDetailsActivity.class);
                    intent.putExtra("goods_id", mItemList.get(position - 1).getId());
                    intent.putExtra("islatest", true);
                    startActivityForResult(intent, GoodsDetailsActivity.ACTIVITY_REQUEST_CODE);
                }
            }
        });
        // Pulling down re-requests page 1 and replaces the list on success. Pulling up requests
        // page mPage and appends to it.
        mPullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        mPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                Log.d("PullToRefresh", "下拉刷新");
                requestData(mCategoryTag, mSortTag, true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                Log.d("PullToRefresh", "上拉加载更多");
                requestData(mCategoryTag, mSortTag, false);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.d(TAG, "onDestroyView");
    }

    @OnClick(R.id.layout_category)
    public void onLayoutCategoryClicked() {

        // Opening the category panel passes mListCategory as the panel's list and closes the sort
        // panel, so only one panel sits in the container.
        mCategoryChecked = !mCategoryChecked;
        if (mCategoryChecked) {
            expandView(mCategoryTv, mCategoryFragment, mListCategory);

            mSortChecked = false;
            collapseView(mSortTv, mSortFragment);
        } else {
            collapseView(mCategoryTv, mCategoryFragment);
        }
    }

    @OnClick(R.id.layout_sort)
    public void onLayoutSortClicked() {
        mSortChecked = !mSortChecked;
        if (mSortChecked) {
            expandView(mSortTv, mSortFragment, null);

            mCategoryChecked = false;
            collapseView(mCategoryTv, mCategoryFragment);

        } else {
            collapseView(mSortTv, mSortFragment);
        }
    }

    private void expandView(TextView tvExpand, Fragment fragment, ArrayList param) {

        if ( tvExpand != null ) {
            //改变Drawable
            tvExpand.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_arrow_up, 0);
        }

        if ( fragment != null ) {
            showView(fragment, param);
        }
    }

    private void collapseView(TextView tvCollapse, Fragment fragment) {
        if ( tvCollapse != null ) {
            //改变Drawable
            tvCollapse.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_arrow_down, 0);
        }

        if ( fragment != null ) {
            removeView(fragment);
        }
    }

    /**
     * Replaces whatever panel is in R.id.fragment_container. A non-null param is attached as a
     * Serializable under "list", so the category panel gets the category list and the sort panel
     * gets nothing.
     */
    private void showView(Fragment fragment, ArrayList param) {

        FragmentTransaction ft = mFragmentManager.beginTransaction();

        if ( param != null ) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("list", param);
            fragment.setArguments(bundle);
        }
        ft.replace(R.id.fragment_container, fragment);
        ft.commit();
    }

    private void removeView(Fragment fragment) {
        FragmentTransaction ft = mFragmentManager.beginTransaction();

        ft.remove(fragment);
        ft.commit();
    }

    @Override
    public void initData() {
        // The panels are children of this fragment, so they go through the child manager.
        mFragmentManager = getChildFragmentManager();

        mCategoryFragment = new CategoryFragment();
        mCategoryFragment.setOnRowClickedListener(new CategoryFragment.OnRowClickedListener() {
            @Override
            public void OnRowClicked(int position) {
                // Called first so the panel closes and mCategoryChecked returns to false before
                // any reload starts.
                onLayoutCategoryClicked();

                // With fewer than 8 categories the panel leaves rows 1-8 unnamed, so only "all
                // goods" (row 0) acts; a click on another row just closes the panel.
                if (position > 0 && (mListCategory == null || mListCategory.size() < 8)) return;

                if ( position > 0 ) {

                    // Row n maps to mListCategory item n-1 because row 0 is all goods; row 3, for
                    // example, selects item 2. Nothing reloads when that name already matches the
                    // label.
                    CategoryBean bean = mListCategory.get(position-1);
                    if ( !mCategoryTv.getText().equals(bean.getName()) ) {
                        mCategoryTv.setText(bean.getName());
                        mCategoryTag = mListCategory.get(position-1).getCateid();
                        mPage = 1;
                        mItemList.clear();
                        mAdapter.notifyDataSetChanged();
                        requestData(mCategoryTag, mSortTag, false);
                    }

                } else { // 点击了全部商品
                    // Row 0 reloads all goods even when they are already shown, keeping the
                    // current sort.
                    mCategoryTv.setText("全部商品");
                    mCategoryTag = "";

                    mPage = 1;
                    mItemList.clear();
                    mAdapter.notifyDataSetChanged();
                    requestData(mCategoryTag, mSortTag, false);
                }
            }
        });
        mSortFragment = new SortWayFragment();
        mSortFragment.setOnItemClickedListener(new SortWayFragment.OnItemClickedListener() {
            @Override
            public void onItemClicked(String itemTag, CharSequence text) {
                // The tag is stored on every pick, but the list reloads only when the picked text
                // differs from the label. That comparison must come before the label is updated
                // below.
                onLayoutSortClicked();
                mSortTag = itemTag;

                if ( !text.equals(mSortTv.getText())) {
                    mPage = 1;
                    mItemList.clear();
                    mAdapter.notifyDataSetChanged();
                    requestData(mCategoryTag, mSortTag, false);
                }

                mSortTv.setText(text);
            }
        });

        // The adapter is given mItemList. The rest of the class only clears or appends to this
        // list before calling notifyDataSetChanged and never reassigns it.
        mItemList = new ArrayList<GoodsBean>();
        mAdapter = new GoodsListAdapter(mContext, mItemList);
    }

    /**
     * refresh sends page "1"; otherwise the stored mPage is sent. The wait dialog shown here, and
     * the pull-to-refresh indicator, are closed on both callback paths.
     */
    private void requestData(String categoryId, String sortWay, final boolean refresh) {

        showWaitDialog();

        GoodsReqBean bean = new GoodsReqBean();
        bean.setMethods("goodslist");
        bean.setCateid(categoryId);
        bean.setType(sortWay);
        bean.setPage(Integer.toString(refresh ? 1 : mPage));

        GoodsApi.getGoodsList(bean, new BaseCallback<Result<List<GoodsBean>>>() {
            @Override
            public void onError(Call call, Exception e) {
                mPullToRefreshListView.onRefreshComplete();
                hideWaitDialog();
                ToastUtils.showToast("网络连接失败");
            }

            @Override
            public void onResponse(Result<List<GoodsBean>> resp) {
                hideWaitDialog();
                mPullToRefreshListView.onRefreshComplete();
                // Only a response with sta "1" changes the list. Any other status leaves items and
                // mPage as they were.
                if (resp != null && resp.getSta().equals("1")) {


                    List<GoodsBean> resultBeans = resp.getData();
                    // On a refresh the list and page are reset only once a successful response
                    // arrives, so a failed pull-down keeps the old items and their page.
                    if (refresh) {
                        mItemList.clear();
                        mPage = 1;
                    }

                    // mPage advances only on a non-empty page. After a refresh that returns items,
                    // mPage is 2 and the next pull-up sends "2". An empty page leaves mPage as it
                    // is, so the next pull-up asks for the same page again.
                    if (resultBeans != null && resultBeans.size() > 0) {
                        mPage ++;
                        mItemList.addAll(resultBeans);
                    }
                    mAdapter.notifyDataSetChanged();

                }

            }

        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtils.d(TAG, "详情返回：" + requestCode);

        // Result code 2 from any launched screen switches MainActivity to tab 3; requestCode is
        // only logged.
        if ( resultCode == 2) {
            ((MainActivity)getActivity()).changeTabTo(3);
        }

        super.onActivityResult(requestCode, resultCode, data);
    }
}
