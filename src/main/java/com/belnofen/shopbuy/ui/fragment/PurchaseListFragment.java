/*
 * Shows the locally stored shopping list, loaded from OrdersDao, with a running total, and hands
 * it to checkout. initData creates the list and its adapter, initView adds swipe-to-delete, item
 * clicks and the totals, and onViewCreated reloads the rows from the database; every change writes
 * the database first, edits the shared list in place, then refreshes the adapter and the totals.
 * Settlement needs a stored uid, sends each goods id with its count to the server, and on success
 * opens SettlementActivity for a result; a matching result empties the list.
 */
package com.belnofen.shopbuy.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.belnofen.shopbuy.R;
import com.belnofen.shopbuy.api.BaseCallback;
import com.belnofen.shopbuy.api.PurchaseApi;
import com.belnofen.shopbuy.bean.InventoryBean;
import com.belnofen.shopbuy.bean.OrderBean;
import com.belnofen.shopbuy.bean.PurchaseBean;
import com.belnofen.shopbuy.bean.Result;
import com.belnofen.shopbuy.bean.UserBean;
import com.belnofen.shopbuy.db.OrdersDao;
import com.belnofen.shopbuy.preference.AccountPreferenceHelper;
import com.belnofen.shopbuy.ui.activity.GoodsDetailsActivity;
import com.belnofen.shopbuy.ui.activity.LoginActivity;
import com.belnofen.shopbuy.ui.activity.SettlementActivity;
import com.belnofen.shopbuy.ui.adapter.PurchaseListAdapter;
import com.belnofen.shopbuy.ui.presenter.OrdersObservable;
import com.belnofen.shopbuy.utils.ToastUtils;
import com.belnofen.shopbuy.widgets.TitleBuilder;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class PurchaseListFragment extends BaseFragment {

    @Bind(R.id.listView_order)
    SwipeMenuListView mSwipeListView;

    @Bind(R.id.tv_total_count)
    TextView mTotalCountTv;

    @Bind(R.id.tv_total_amount)
    TextView mTotalAmountTv;

    private PurchaseListAdapter mAdapter;

    /**
     * Recomputed from zero in updateTotalView as the sum of every order's participate count.
     */
    private int mTotalMoney;

    /**
     * The adapter's backing list; it is changed in place and followed by notifyDataSetChanged, and
     * the whole list is sent to SettlementActivity.
     */
    private ArrayList<OrderBean> mListBeans;

    private UserBean userBean;

    /**
     * Created in onViewCreated and read in onResume, which relies on the view being created before
     * the fragment resumes.
     */
    private AccountPreferenceHelper accountPreferenceHelper;

    /**
     * Must run before initView and onViewCreated, which both use mListBeans and mAdapter.
     */
    @Override
    public void initData() {
        mListBeans = new ArrayList<>();

        mAdapter = new PurchaseListAdapter(mContext, mListBeans);

        mAdapter.setOnPurchaseChangedListener(new PurchaseListAdapter.OnPurchaseChangedListener() {
            @Override
            public void onPurchaseChanged(int position, int count) {
                // The new count is written as both count and price, in the database and in the
                // bean; for count 3, buyPrice and participateCount both become 3 and the total
                // grows by that amount.
                OrderBean bean = mListBeans.get(position);
                OrdersDao.getInstance().updateOrderCountAndPrice(bean.getGoodsId(), count, count);
                bean.setBuyPrice(count);
                bean.setParticipateCount(count);
                mAdapter.notifyDataSetChanged();
                updateTotalView();
            }
        });

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createView(inflater, container, R.layout.fragment_purchase_list, savedInstanceState);
    }

    @Override
    public void initView(View view) {
        new TitleBuilder(view).setMiddleTitleText("清单");

        // Every row gets one swipe button, the delete item, so it always has menu index 0.
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                // create "delete" item
                SwipeMenuItem deleteItem = new SwipeMenuItem(mContext);
                // set item background
                deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9,
                        0x3F, 0x25)));
                // set item width
                deleteItem.setWidth(130);
                // set item title
                deleteItem.setTitle("删除");
                // set item title color
                deleteItem.setTitleColor(Color.WHITE);
                // set item title fontsize
                deleteItem.setTitleSize(18);
                // add to menu
                menu.addMenuItem(deleteItem);
            }
        };
        // set creator
        mSwipeListView.setMenuCreator(creator);

        // Tapping a row opens the goods details for that row's goods id, with "islatest" set to
        // true.
        mSwipeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                OrderBean bean = mListBeans.get(position);
                Intent intent = new Intent(mContext, GoodsDetailsActivity.class);
                intent.putExtra("islatest", true);
                intent.putExtra("goods_id", bean.getGoodsId());
                startActivity(intent);
            }
        });

        mSwipeListView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                // Index 0 is the delete button; the database row goes first, then the list entry,
                // then the adapter, the shared order count and the totals.
                switch (index) {
                    case 0:
                        OrdersDao.getInstance().deleteOrder(mListBeans.get(position).getGoodsId());
                        mListBeans.remove(position);
                        mAdapter.notifyDataSetChanged();
                        OrdersObservable.getInstance().delOneOrder();
                        updateTotalView();
                        break;
                    default:
                        break;
                }
                // Returning false lets the swipe list close the open menu after the click.
                return false;
            }

        });

        mSwipeListView.setAdapter(mAdapter);
        // Shows "0 items, 0 yuan" until onViewCreated loads the stored orders.
        updateTotalView();
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The list is cleared before reloading, so a recreated view does not show each order
        // twice.
        mListBeans.clear();
        mListBeans.addAll(OrdersDao.getInstance().getAllOrders());
        mAdapter.notifyDataSetChanged();
        updateTotalView();
        accountPreferenceHelper = new AccountPreferenceHelper();
    }


    @Override
    public void onResume() {
        super.onResume();
        userBean = accountPreferenceHelper.getAccountInfos();
    }

    /**
     * With two orders of counts 2 and 5 the total is 7, shown as "7元", while the item text shows 2
     * because it counts orders, not units.
     */
    private void updateTotalView() {
        mTotalMoney = 0;
        for (OrderBean order: mListBeans) {
            mTotalMoney += order.getParticipateCount();
        }
        String text = "共" + mListBeans.size() + "件商品，合计：";
        mTotalCountTv.setText(text);
        mTotalAmountTv.setText(mTotalMoney + "元");
    }

    @OnClick(R.id.btn_billing)
    public void settlement() {
        // userBean comes from the last onResume; an empty uid means no account is stored, so the
        // user is sent to login instead.
        if(TextUtils.isEmpty(userBean.getUid())) {
            Intent loginIntent = new Intent(getActivity(), LoginActivity.class);
            startActivity(loginIntent);
        } else {
            // The wait dialog is hidden in both callbacks, so it closes whether the request fails
            // or answers.
            showWaitDialog();
            List<InventoryBean> list = new ArrayList<>();
            // Each order becomes one inventory entry: its goods id and its participate count as
            // the quantity.
            for (OrderBean order: mListBeans) {
                InventoryBean bean = new InventoryBean();
                bean.setId(order.getGoodsId());
                bean.setNum(order.getParticipateCount());
                list.add(bean);
            }
            PurchaseApi.settleAccount(userBean.getUid(), list, new BaseCallback<Result<PurchaseBean>>() {
                @Override
                public void onError(Call call, Exception e) {
                    hideWaitDialog();
                    ToastUtils.showToast(mContext, "网络出错,无法连接");
                }

                @Override
                public void onResponse(Result<PurchaseBean> response) {
                    hideWaitDialog();
                    // Only the status string "1" counts as success; any other status shows the
                    // server's message and stays on the list.
                    if ("1".equals(response.getSta())) {
                        gotoSettlementPage(response.getData());
                    } else {
                        ToastUtils.showToast(mContext, response.getMsg());
                    }
                }
            });
        }
    }

    /**
     * Passes the orders, the account money as "balance", the uid and the score as "luck", and
     * waits for the result handled in onActivityResult.
     */
    private void gotoSettlementPage(PurchaseBean bean) {
        Intent intent = new Intent(mContext, SettlementActivity.class);
        intent.putExtra("orders", mListBeans);
        intent.putExtra("balance", bean.getMoney());
        intent.putExtra("account_uid", userBean.getUid());
        intent.putExtra("luck", bean.getScore());
        startActivityForResult(intent, SettlementActivity.REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Clears the list only on the result code that SettlementActivity sets after payment,
        // whatever the request code. The database rows are not deleted here.
        if (resultCode == SettlementActivity.REQUEST_CODE) {
            mListBeans.clear();
            mAdapter.notifyDataSetChanged();
            updateTotalView();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
