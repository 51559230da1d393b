/*
 * Checks phone and password locally, and only when every check passes calls LoginApi.login behind
 * a loading dialog. The callback closes the dialog on every outcome; on sta "1" it stores the
 * returned account plus the typed phone and password, otherwise it shows the server's msg.
 */
package com.belnofen.shopbuy.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.belnofen.shopbuy.R;
import com.belnofen.shopbuy.api.BaseCallback;
import com.belnofen.shopbuy.api.LoginApi;
import com.belnofen.shopbuy.bean.Result;
import com.belnofen.shopbuy.bean.UserBean;
import com.belnofen.shopbuy.preference.AccountPreferenceHelper;
import com.belnofen.shopbuy.utils.StringUtils;
import com.belnofen.shopbuy.utils.ToastUtils;
import com.belnofen.shopbuy.widgets.TitleBuilder;

import okhttp3.Call;

/**
 * 手机号和密码登录，成功后保存账户信息并关闭
 */
public class LoginActivity extends BaseActivity {

    private EditText mPhoneEdt;
    private EditText mPasswordEdt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        new TitleBuilder(this).setMiddleTitleText("登录").setLeftImageRes(R.mipmap.ic_arrow_left).setLeftToBack(this);
        mPhoneEdt = (EditText) findViewById(R.id.et_phone);
        mPasswordEdt = (EditText) findViewById(R.id.et_password);
        findViewById(R.id.btn_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
    }

    private void login() {
        // The phone is trimmed but the password is not, so spaces around the password are kept and
        // count toward its length.
        final String phone = mPhoneEdt.getText().toString().trim();
        final String password = mPasswordEdt.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast("手机号不能为空");
        } else if (!StringUtils.isMatcherFinded("^[1][3-8]\\d{9}$", phone)) {
            ToastUtils.showToast(R.string.phonenumber_not_matched, false);
        } else if (TextUtils.isEmpty(password)) {
            ToastUtils.showToast("密码不能为空");
        } else if (password.length() < 6) {
            ToastUtils.showToast(R.string.password_invalid, false);
        } else {
            showLoadingDlg();
            // phone and password are final so the callback stores exactly the values that were
            // sent.
            LoginApi.login(phone, password, new BaseCallback<Result<UserBean>>() {
                @Override
                public void onError(Call call, Exception e) {
                    // The dialog is dismissed first on both paths so it never stays open after a
                    // reply or a failure.
                    dismissLoadingDlg();
                    ToastUtils.showToast("网络连接失败");
                }

                @Override
                public void onResponse(Result<UserBean> response) {
                    dismissLoadingDlg();
                    if ("1".equals(response.getSta())) {
                        AccountPreferenceHelper helper = new AccountPreferenceHelper();
                        helper.saveAccountInfos(response.getData());
                        // Saves the typed phone and password, not fields from the returned bean.
                        helper.putLoingAccountAndPass(phone, password);
                        finish();
                    } else {
                        ToastUtils.showToast(response.getMsg());
                    }
                }
            });
        }
    }
}
