/*
 * Home tab. initData builds the adapters, initView wires views and click handlers, and
 * onViewCreated requests the home page from GoodsApi. fillUI then applies each non-null section of
 * the response to the banner, category grid, popular list, announced rows and share rows.
 * Announced and share rows are not inside list views: the adapters' getView output is added by
 * hand into LinearLayouts, and the announced rows are rebuilt whenever that adapter reports a
 * change. Navigation goes through the hosting MainActivity, and detail screens come back through
 * onActivityResult.
 */
package com.belnofen.shopbuy.ui.fragment;

import android.content.Intent;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.belnofen.shopbuy.R;
import com.belnofen.shopbuy.api.BaseCallback;
import com.belnofen.shopbuy.api.GoodsApi;
import com.belnofen.shopbuy.bean.AnnouncedBean;
import com.belnofen.shopbuy.bean.BannerBean;
import com.belnofen.shopbuy.bean.CategoryBean;
import com.belnofen.shopbuy.bean.HomePageBean;
import com.belnofen.shopbuy.bean.RecommendBean;
import com.belnofen.shopbuy.bean.ShareBean;
import com.belnofen.shopbuy.interf.OnRecyclerViewClickListener;
import com.belnofen.shopbuy.ui.activity.AnnouncedDetailActivity;
import com.belnofen.shopbuy.ui.activity.GoodsDetailsActivity;
import com.belnofen.shopbuy.ui.activity.MainActivity;
import com.belnofen.shopbuy.ui.activity.SearchActivity;
import com.belnofen.shopbuy.ui.activity.ShareOrderDetailsActivity;
import com.belnofen.shopbuy.ui.activity.ShareOrderListActivity;
import com.belnofen.shopbuy.ui.activity.UnAnnouncedDetailActivity;
import com.belnofen.shopbuy.ui.adapter.AnnouncedListAdapter;
import com.belnofen.shopbuy.ui.adapter.RecommendRecyclerAdapter;
import com.belnofen.shopbuy.ui.adapter.ShareOrderAdapter;
import com.belnofen.shopbuy.ui.presenter.NetworkImageHolderView;
import com.belnofen.shopbuy.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 首页：轮播图、分类、最新上架、人气推荐、最新揭晓、晒单分享
 */
public class HomeFragment extends BaseFragment {

    private ConvenientBanner mBanner;
    private LinearLayout mCategoryLayout;
    private LinearLayout mAnnouncedLayout;
    private LinearLayout mShareLayout;

    /**
     * fillUI replaces this reference instead of refilling it, so the banner click reads the same
     * list that was handed to setPages.
     */
    private List<BannerBean> mSlides = new ArrayList<>();
    /**
     * These lists are shared with their adapters, so fillUI clears and refills them in place
     * rather than assigning new lists.
     */
    private List<RecommendBean> mPopular = new ArrayList<>();
    private RecommendRecyclerAdapter mPopularAdapter;
    private List<AnnouncedBean> mAnnounced = new ArrayList<>();
    private AnnouncedListAdapter mAnnouncedAdapter;
    private ArrayList<ShareBean> mShares = new ArrayList<>();
    private ShareOrderAdapter mShareAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createView(inflater, container, R.layout.fragment_home, savedInstanceState);
    }

    /**
     * Runs from onCreate, before the view exists, so the adapters are ready when initView attaches
     * and observes them.
     */
    @Override
    public void initData() {
        mPopularAdapter = new RecommendRecyclerAdapter(mContext, mPopular);
        mAnnouncedAdapter = new AnnouncedListAdapter(mContext, mAnnounced);
        mShareAdapter = new ShareOrderAdapter(mContext, mShares);
    }

    @Override
    public void initView(View view) {
        mBanner = (ConvenientBanner) view.findViewById(R.id.convenientBanner);
        mCategoryLayout = (LinearLayout) view.findViewById(R.id.layout_categories);
        mAnnouncedLayout = (LinearLayout) view.findViewById(R.id.layout_home_announced);
        mShareLayout = (LinearLayout) view.findViewById(R.id.layout_home_shares);

        mBanner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(mContext, SearchActivity.class);
                // The position indexes mSlides, the list given to setPages. That slide's title is
                // passed to the search screen under bannertitle.
                intent.putExtra("bannertitle", mSlides.get(position).getTitle());
                startActivity(intent);
            }
        });

        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler_popular);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(mPopularAdapter);
        mPopularAdapter.setOnRecyclerViewClickListener(new OnRecyclerViewClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                Intent intent = new Intent(mContext, GoodsDetailsActivity.class);
                intent.putExtra("goods_id", mPopular.get(position).getId());
                intent.putExtra("islatest", true);
                // Started for a result so that a result code of 2 reaches onActivityResult and
                // switches tabs.
                startActivityForResult(intent, GoodsDetailsActivity.ACTIVITY_REQUEST_CODE);
            }

            @Override
            public void onItemLongClick(View v, int position) {
            }
        });

        // 倒计时每秒刷新适配器，这里随之重建各行
        mAnnouncedAdapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                // Every change notification from the adapter, including the one fillUI fires,
                // re-runs fillAnnounced against the current mAnnounced.
                fillAnnounced();
            }
        });

        view.findViewById(R.id.tv_home_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, SearchActivity.class));
            }
        });
        view.findViewById(R.id.tv_newest).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast assumes the host is MainActivity, as do the category click, fillUI and
                // onActivityResult.
                MainActivity activity = (MainActivity) getActivity();
                activity.mNewest = "newest";
                activity.changeTabTo(1);
            }
        });
        view.findViewById(R.id.tv_share_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands over the mShares list as last filled by fillUI.
                ShareOrderListActivity.startUp(getActivity(), mShares);
            }
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs on every view creation, so a recreated view fetches the home page again.
        GoodsApi.getHomePage(new BaseCallback<HomePageBean>() {
            @Override
            public void onError(Call call, Exception e) {
                ToastUtils.showToast("网络连接失败");
            }

            @Override
            public void onResponse(HomePageBean resp) {
                // The response may arrive after the view is destroyed; a null getView() then keeps
                // fillUI away from detached widgets. A response whose sta is not "1" is dropped
                // with no message.
                if (getView() == null || !"1".equals(resp.getSta())) {
                    return;
                }
                fillUI(resp);
            }
        });
    }

    private void fillUI(HomePageBean resp) {
        // Each section is applied only when present, so a response lacking a section leaves that
        // part as it was.
        if (resp.getSlides() != null) {
            mSlides = resp.getSlides();
            mBanner.setPages(new CBViewHolderCreator<NetworkImageHolderView>() {
                @Override
                public NetworkImageHolderView createHolder() {
                    return new NetworkImageHolderView<BannerBean>();
                }
            }, mSlides).setPageIndicator(new int[]{R.drawable.dot_unselected, R.drawable.dot_selected});
        }
        if (resp.getCategories() != null) {
            // The categories are copied into MainActivity's mListCategory in place, so anything
            // holding that same list object sees the new contents.
            ArrayList<CategoryBean> categories = ((MainActivity) getActivity()).mListCategory;
            categories.clear();
            categories.addAll(resp.getCategories());
            fillCategories(categories);
        }
        if (resp.getRenqilist() != null) {
            mPopular.clear();
            mPopular.addAll(resp.getRenqilist());
            mPopularAdapter.notifyDataSetChanged();
        }
        if (resp.getLotterydown() != null) {
            mAnnounced.clear();
            mAnnounced.addAll(resp.getLotterydown());
            // Notifying first rebuilds the rows through the observer registered in initView. The
            // timer is then cancelled before it is started again.
            mAnnouncedAdapter.notifyDataSetChanged();
            mAnnouncedAdapter.cancelTimer();
            mAnnouncedAdapter.startTimer();
        }
        if (resp.getShaidan() != null) {
            mShares.clear();
            mShares.addAll(resp.getShaidan());
            // Share rows are recreated from scratch with a null convertView, unlike announced
            // rows, which reuse their existing children.
            mShareLayout.removeAllViews();
            for (int i = 0; i < mShares.size(); i++) {
                // Copied into a final local, so each row's click opens that row's own share entry.
                final String sdId = mShares.get(i).getSd_id();
                View row = mShareAdapter.getView(i, null, mShareLayout);
                row.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ShareOrderDetailsActivity.startUp(getActivity(), sdId);
                    }
                });
                mShareLayout.addView(row);
            }
        }
    }

    /**
     * 分类：每行4个
     */
    private void fillCategories(List<CategoryBean> categories) {
        // A new horizontal row starts at every index divisible by 4. Each cell gets zero width and
        // weight 1, so the cells in a row share its width equally.
        mCategoryLayout.removeAllViews();
        LinearLayout row = null;
        for (int i = 0; i < categories.size(); i++) {
            if (i % 4 == 0) {
                row = new LinearLayout(mContext);
                mCategoryLayout.addView(row);
            }
            final CategoryBean bean = categories.get(i);
            TextView tv = new TextView(mContext);
            tv.setText(bean.getName());
            tv.setGravity(Gravity.CENTER);
            tv.setTextColor(0xFF333333);
            tv.setPadding(0, 20, 0, 20);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MainActivity activity = (MainActivity) getActivity();
                    activity.mCategoryBean = bean;
                    activity.changeTabTo(1);
                }
            });
            row.addView(tv, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        // 补齐最后一行，保持等宽
        for (int i = categories.size(); i % 4 != 0; i++) {
            // Blank weight-1 views pad the last row to four cells. For 6 categories, i runs
            // through 6 and 7 and stops at 8. With no categories the body never runs, because 0 %
            // 4 is 0, so the null row is never touched.
            row.addView(new View(mContext), new LinearLayout.LayoutParams(0, 1, 1));
        }
    }

    /**
     * 与 AnnouncedFragment 相同：倒计时中的进入未揭晓页，其余进入揭晓结果页
     */
    private void fillAnnounced() {
        // Existing children are passed back to getView as convertView, so a change notification
        // updates rows in place. Surplus children beyond mAnnounced.size() are removed first, from
        // the end.
        while (mAnnouncedLayout.getChildCount() > mAnnounced.size()) {
            mAnnouncedLayout.removeViewAt(mAnnouncedLayout.getChildCount() - 1);
        }
        for (int i = 0; i < mAnnounced.size(); i++) {
            final AnnouncedBean bean = mAnnounced.get(i);
            View row = mAnnouncedAdapter.getView(i, mAnnouncedLayout.getChildAt(i), mAnnouncedLayout);
            // The listener is set again on each rebuild, so it captures the bean currently at this
            // index.
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent;
                    if (bean.getQ_showtime().equals("Y")) {
                        intent = new Intent(mContext, UnAnnouncedDetailActivity.class);
                        intent.putExtra("islatest", true);
                    } else {
                        intent = new Intent(mContext, AnnouncedDetailActivity.class);
                    }
                    intent.putExtra("goods_id", bean.getId());
                    // Both targets receive the goods id and the bean's seconds value. Request code
                    // 2 is used here, unlike the popular list's code, but onActivityResult looks
                    // only at resultCode.
                    intent.putExtra("announced_time", bean.getSeconds());
                    startActivityForResult(intent, 2);
                }
            });
            // Only views newly inflated by getView lack a parent. Reused children are already in
            // the layout, and adding a view that has a parent throws.
            if (row.getParent() == null) {
                mAnnouncedLayout.addView(row);
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Cancelled along with the view, because fillAnnounced, driven by the adapter's
        // notifications, writes into mAnnouncedLayout, which belongs to the destroyed view.
        mAnnouncedAdapter.cancelTimer();
        super.onDestroyView();
    }

    /**
     * Only the result code decides the tab switch; requestCode is ignored, so both detail routes
     * behave the same.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 详情页返回 2：转到购物车
        if (resultCode == 2) {
            ((MainActivity) getActivity()).changeTabTo(3);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
