/*
 * Settles the orders passed in the launching Intent. It lists each goods title with its
 * participation count, totals the counts as the amount shown, and lets the user tick luck-coin and
 * balance payment in a footer. confirmPay builds one inventory entry per order and sends the
 * payment. On success it clears the orders in memory and in the database, saves the new balance
 * and score, and opens the pay-success screen. initData must run before initView, which reads the
 * extras it stores.
 */
package com.belnofen.shopbuy.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belnofen.shopbuy.R;
import com.belnofen.shopbuy.api.BaseCallback;
import com.belnofen.shopbuy.api.PurchaseApi;
import com.belnofen.shopbuy.bean.InventoryBean;
import com.belnofen.shopbuy.bean.JoinRecordBean;
import com.belnofen.shopbuy.bean.OrderBean;
import com.belnofen.shopbuy.bean.PayBean;
import com.belnofen.shopbuy.bean.Result;
import com.belnofen.shopbuy.db.OrdersDao;
import com.belnofen.shopbuy.preference.AccountPreferenceHelper;
import com.belnofen.shopbuy.ui.presenter.OrdersObservable;
import com.belnofen.shopbuy.utils.DoubleUtils;
import com.belnofen.shopbuy.utils.ToastUtils;
import com.belnofen.shopbuy.widgets.TitleBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 购买时的结算页面；提交订单
 *
 */
public class SettlementActivity extends BaseActivity {
    /**
     * Request code of this screen, also set as its result code once the order is paid.
     */
    public static final int REQUEST_CODE = 3;

    @Bind(R.id.listView_orders)
    ListView mOrdersListView;

    private List<OrderBean> mListOrders;
    /**
     * Balance and luck-coin figures arrive as strings from the Intent and may be null. They are
     * shown in the footer, and the luck-coin figure is also parsed when needed.
     */
    private String mBalanceMoney;
    private String mLuckCoin;
    private TextView mSubTotalTv;
    private CheckBox mLuckCoinCb;
    private TextView mBalanceAmountTv;
    private CheckBox mBalancePayCb;
    /**
     * Sum of participation counts, filled only in initView. It is used both as the subtotal shown
     * and as the cap on the luck-coin deduction, and it stays 0 when no orders were passed.
     */
    private int mTotalCount;
    private String uid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settlement);
        ButterKnife.bind(this);
        initData();
        initView();
    }

    private void initView() {
        new TitleBuilder(this).setMiddleTitleText("结算").setLeftToBack(this).setLeftImageRes(R.mipmap.ic_arrow_left);
        // Inflated with no parent, so the footer's layout parameters come from the list when it is
        // attached.
        View footView = LayoutInflater.from(this).inflate(R.layout.goods_list_footview, null);
        mSubTotalTv = (TextView) footView.findViewById(R.id.tv_should_pay_money);
        final TextView tvLuckTips = (TextView) footView.findViewById(R.id.tv_luck_tips);
        mLuckCoinCb = (CheckBox) footView.findViewById(R.id.cb_luck);
        mLuckCoinCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b) {
                    mLuckCoinCb.setText("√");
                    int amount = 0;
                    // A missing or non-numeric luck value makes parseInt throw, which leaves
                    // amount at 0. Integer division drops the remainder: 250 luck coins give 2.
                    try {
                        amount = Integer.parseInt(mLuckCoin);
                        // 现在的规则是 100 luck币可以充值 1元夺宝币
                        amount = amount / 100;
                    } catch(NumberFormatException e){
                        e.printStackTrace();
                    }
                    // Caps the deduction at the subtotal: 900 coins give 9, and against a total
                    // count of 5 the tip reads 5.
                    if(amount > mTotalCount) {
                        amount = mTotalCount;
                    }
                    tvLuckTips.setText("可抵扣：" + amount + "元");
                } else {
                    mLuckCoinCb.setText("");
                    tvLuckTips.setText("");
                }
            }
        });

        TextView tvLuckCoin = (TextView) footView.findViewById(R.id.tv_luck_coin_amount);
        if(TextUtils.isEmpty(mLuckCoin)) {
            tvLuckCoin.setText("");
        } else {
            tvLuckCoin.setText("（luck币：" + mLuckCoin + "）");
        }
        // Tapping anywhere on the row toggles the checkbox, which then fires its own listener
        // above.
        footView.findViewById(R.id.layout_luck_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mLuckCoinCb.setChecked(!mLuckCoinCb.isChecked());
            }
        });
        mBalanceAmountTv = (TextView) footView.findViewById(R.id.tv_balance_amount);
        if(TextUtils.isEmpty(mBalanceMoney)) {
            mBalanceAmountTv.setText("");
        } else {
            mBalanceAmountTv.setText("（余额：" + mBalanceMoney + "元）");
        }
        mBalancePayCb = (CheckBox) footView.findViewById(R.id.cb_balance);

        footView.findViewById(R.id.layout_balance_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBalancePayCb.setChecked(!mBalancePayCb.isChecked());
            }
        });

        mBalancePayCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked) {
                    mBalancePayCb.setText("√");
                } else {
                    mBalancePayCb.setText("");
                }
            }
        });
        // Without orders the footer and adapter are never attached, so the list stays empty and
        // mTotalCount stays 0.
        if(mListOrders != null) {
            // SimpleAdapter maps the title and count keys of each map onto the two text views of a
            // row, in the order given by from and the id array.
            List<Map<String, String>> listMaps = new LinkedList<Map<String, String>>();
            for(OrderBean order : mListOrders) {
                mTotalCount += order.getParticipateCount();
                Map<String, String> map = new HashMap<>();
                map.put("title", order.getGoodsTitle());
                map.put("count", Integer.toString(order.getParticipateCount()));
                listMaps.add(map);
            }
            mSubTotalTv.setText(DoubleUtils.convertDoubleToAmount(mTotalCount));
            String[] from = {"title", "count"};
            SimpleAdapter adapter = new SimpleAdapter(this, listMaps, R.layout.listitem_settle_order,
                    from, new int[]{R.id.tv_left_title, R.id.tv_right_count});
            mOrdersListView.addFooterView(footView);
            mOrdersListView.setAdapter(adapter);
        }
    }

    private void initData() {
        // The unchecked cast assumes the orders extra is a serialized list of OrderBean; a missing
        // extra yields null.
        mListOrders = (List<OrderBean>) getIntent().getSerializableExtra("orders");
        mBalanceMoney = getIntent().getStringExtra("balance");
        mLuckCoin = getIntent().getStringExtra("luck");
        uid=getIntent().getStringExtra("account_uid");
    }

    @OnClick(R.id.btn_sure)
    public void confirmPay() {
        // At least one payment method must be ticked. Ticking only balance sends a luck payment of
        // 0.
        if(!mLuckCoinCb.isChecked() && !mBalancePayCb.isChecked()) {
            ToastUtils.showToast(this, "请选择支付方式");
        } else {
            showLoadingDlg();
            List<InventoryBean> listInventory = new ArrayList<>();
            int totalNum = 0;
            for(OrderBean order : mListOrders) {
                InventoryBean inventoryBean = new InventoryBean();
                inventoryBean.setId(order.getGoodsId());
                totalNum += order.getParticipateCount();
                inventoryBean.setNum(order.getParticipateCount());

                listInventory.add(inventoryBean);
            }
            // Repeats the conversion and cap used for the checkbox tip, then scales the result
            // back to coins. For example, 900 coins against a total of 5 give luckAmount 5 and
            // luckPay 500.
            int luckAmount = 0;
            try {
                luckAmount = Integer.parseInt(mLuckCoin);
                // 现在的规则是 100 luck币可以充值 1元夺宝币
                luckAmount = luckAmount / 100;
            } catch(NumberFormatException e){
                e.printStackTrace();
            }
            int luckPay = 0;
            if(mLuckCoinCb.isChecked()) {
                if(luckAmount > mTotalCount) {
                    luckAmount = mTotalCount;
                }
                luckPay = luckAmount * 100;
            }
            // The payment type argument is always "money"; the luck coins are passed separately as
            // luckPay, in coin units.
            PurchaseApi.pay(uid, "money", luckPay, listInventory, new BaseCallback<Result<PayBean>>() {
                @Override
                public void onError(Call call, Exception e) {
                    dismissLoadingDlg();
                    ToastUtils.showToast(SettlementActivity.this, "网络出错，支付失败");
                }

                @Override
                public void onResponse(Result<PayBean> response) {
                    // The loading dialog is dismissed on every outcome before anything else.
                    dismissLoadingDlg();
                    if("1".equals(response.getSta())) {
                        ToastUtils.showToast(SettlementActivity.this, "支付成功");
                        // 清空所有订单信息
                        OrdersObservable.getInstance().clearOrders();
                        // Clears both the shared in-memory orders and the stored ones, so neither
                        // copy still holds the paid orders.
                        OrdersDao.getInstance().deleteAllOrder();
                        AccountPreferenceHelper helper=new AccountPreferenceHelper();
                        // Stores the money and score returned by the server as the account's new
                        // amounts.
                        helper.saveAccountAmount(response.getData().getMoney(),response.getData().getScore());
                        gotoPaySuccessPage(response.getData().getListItems());
                    } else {
                        ToastUtils.showToast(SettlementActivity.this, "支付失败：" + response.getMsg());
                    }
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Closes this page with result REQUEST_CODE only when the success page returns result 110
        // for request 110.
        if(requestCode == 110 && resultCode == 110) {
            setResult(REQUEST_CODE);
            finish();
        }
    }

    private void gotoPaySuccessPage(ArrayList<JoinRecordBean> listRecord) {
        Intent intent = new Intent(SettlementActivity.this, PaySuccessActivity.class);
        intent.putExtra("join_record", listRecord);
        // Request code 110 is what onActivityResult checks to close this page after the success
        // page returns.
        startActivityForResult(intent, 110);
    }

}
