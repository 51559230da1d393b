/*
 * Reads an amount, rejects empty or zero input, and sends it with the account_uid extra to
 * PurchaseApi.recharge behind a loading dialog. On sta "1" it saves the returned money and score
 * as the stored account amount, shows a success toast and closes; for any other sta it shows the
 * server's msg and stays open.
 */
package com.belnofen.shopbuy.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.belnofen.shopbuy.R;
import com.belnofen.shopbuy.api.BaseCallback;
import com.belnofen.shopbuy.api.PurchaseApi;
import com.belnofen.shopbuy.bean.Result;
import com.belnofen.shopbuy.bean.UserBean;
import com.belnofen.shopbuy.preference.AccountPreferenceHelper;
import com.belnofen.shopbuy.utils.ToastUtils;
import com.belnofen.shopbuy.widgets.TitleBuilder;

import okhttp3.Call;

/**
 * 充值：由服务器完成，未支付时返回 sta 非 "1" 和原因
 */
public class RechargeActivity extends BaseActivity {

    private EditText etMoney;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge);
        new TitleBuilder(this).setMiddleTitleText("充值").setLeftImageRes(R.mipmap.ic_arrow_left).setLeftToBack(this);
        etMoney = (EditText) findViewById(R.id.et_recharge_money);
        findViewById(R.id.btn_recharge_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recharge();
            }
        });
    }

    private void recharge() {
        String money = etMoney.getText().toString().trim();
        // 输入框只收数字
        if (TextUtils.isEmpty(money) || Double.parseDouble(money) == 0) {
            ToastUtils.showToast(this, "请输入充值金额");
            return;
        }
        showLoadingDlg();
        // The uid comes from the intent and not from the stored account, so the caller must supply
        // account_uid.
        PurchaseApi.recharge(getIntent().getStringExtra("account_uid"), money, new BaseCallback<Result<UserBean>>() {
            @Override
            public void onError(Call call, Exception e) {
                // The dialog is dismissed on the error path as well as on a reply, so it never
                // stays open.
                dismissLoadingDlg();
                ToastUtils.showToast(RechargeActivity.this, "网络出错");
            }

            @Override
            public void onResponse(Result<UserBean> response) {
                dismissLoadingDlg();
                if ("1".equals(response.getSta())) {
                    // Only money and score from the reply are saved; the other UserBean fields are
                    // ignored, and data must be non-null when sta is "1".
                    new AccountPreferenceHelper().saveAccountAmount(response.getData().getMoney(), response.getData().getScore());
                    ToastUtils.showToast(RechargeActivity.this, "充值成功");
                    finish();
                } else {
                    ToastUtils.showToast(RechargeActivity.this, response.getMsg());
                }
            }
        });
    }
}
