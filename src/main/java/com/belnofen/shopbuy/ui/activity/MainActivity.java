/*
 * Five-tab host that puts a new fragment into main_container on each tab change and tints the
 * chosen tab. Its public fields are left open for other code to read and write between swaps. It
 * also observes OrdersObservable so the cart badge follows the order count, seeding that count
 * from OrdersDao at start and unregistering in onDestroy.
 */
package com.belnofen.shopbuy.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.belnofen.shopbuy.R;
import com.belnofen.shopbuy.bean.CategoryBean;
import com.belnofen.shopbuy.db.OrdersDao;
import com.belnofen.shopbuy.ui.fragment.AllGoodsFragment;
import com.belnofen.shopbuy.ui.fragment.AnnouncedFragment;
import com.belnofen.shopbuy.ui.fragment.HomeFragment;
import com.belnofen.shopbuy.ui.fragment.MineFragment;
import com.belnofen.shopbuy.ui.fragment.PurchaseListFragment;
import com.belnofen.shopbuy.ui.presenter.OrdersObservable;

import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;

/**
 * 主界面：0 首页，1 所有商品，2 最新揭晓，3 购物车，4 我的
 */
public class MainActivity extends BaseActivity implements Observer {

    /**
     * Key for the tab index extra; when it is missing both onCreate and onNewIntent fall back to
     * 0, the home tab.
     */
    private static final String EXTRA_TAB = "tab";

    /** 首页加载的分类，所有商品页读取 */
    public ArrayList<CategoryBean> mListCategory = new ArrayList<>();
    /** 首页点击的分类，所有商品页用后清空 */
    public CategoryBean mCategoryBean;
    /** 非空时所有商品页按最新排序重新加载 */
    public String mNewest;

    private TextView[] mTabs;
    private TextView mCartCountTv;

    /**
     * CLEAR_TOP together with SINGLE_TOP reuses a running MainActivity and finishes the activities
     * above it, so the chosen tab arrives through onNewIntent instead of in a new instance.
     */
    public static void startUp(Activity activity, int tab) {
        Intent intent = new Intent(activity, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra(EXTRA_TAB, tab);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mCartCountTv = (TextView) findViewById(R.id.tv_cart_count);
        int[] ids = {R.id.tab_home, R.id.tab_all_goods, R.id.tab_announced, R.id.tab_cart, R.id.tab_mine};
        mTabs = new TextView[ids.length];
        for (int i = 0; i < ids.length; i++) {
            // Copied into a final local so each listener keeps its own index.
            final int tab = i;
            mTabs[i] = (TextView) findViewById(ids[i]);
            mTabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    changeTabTo(tab);
                }
            });
        }
        // Registered before the count is seeded, so if setOrderCount notifies observers, this
        // activity receives that first value.
        OrdersObservable.getInstance().addObserver(this);
        // 购物车数量从本地订单表开始
        OrdersObservable.getInstance().setOrderCount(OrdersDao.getInstance().getAllOrders().size());
        changeTabTo(getIntent().getIntExtra(EXTRA_TAB, 0));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent current, so later reads see the newest tab rather than the one
        // the activity was launched with.
        setIntent(intent);
        changeTabTo(intent.getIntExtra(EXTRA_TAB, 0));
    }

    /**
     * Each call puts a new fragment in the container, since the tabs read their state when their
     * view is created.
     */
    public void changeTabTo(int tab) {
        Fragment fragment;
        switch (tab) {
            case 1:
                fragment = new AllGoodsFragment();
                break;
            case 2:
                fragment = new AnnouncedFragment();
                break;
            case 3:
                fragment = new PurchaseListFragment();
                break;
            case 4:
                fragment = new MineFragment();
                break;
            // Any value outside 1 to 4 lands here; for 0 the home tab is tinted, but for a
            // negative or larger value no index matches in the loop below, so no tab is tinted.
            default:
                fragment = new HomeFragment();
                break;
        }
        // commitAllowingStateLoss does not throw when this runs from onNewIntent after state has
        // been saved; the price is that this swap can be lost if the activity is later restored.
        getSupportFragmentManager().beginTransaction().replace(R.id.main_container, fragment).commitAllowingStateLoss();
        for (int i = 0; i < mTabs.length; i++) {
            mTabs[i].setTextColor(i == tab ? getResources().getColor(R.color.colorPrimary) : 0xFF666666);
        }
    }

    @Override
    public void update(Observable observable, Object data) {
        // The unboxing expects each notification to carry an Integer; a null or another type would
        // throw here.
        int count = (Integer) data;
        mCartCountTv.setText(String.valueOf(count));
        // The badge is hidden at zero or below: a count of 0 gives GONE, while 3 shows "3".
        mCartCountTv.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onDestroy() {
        // Removing the observer stops the singleton from keeping this destroyed activity and
        // updating its views.
        OrdersObservable.getInstance().deleteObserver(this);
        super.onDestroy();
    }
}
