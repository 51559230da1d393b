/*
 * Changes the account password. The account uid is read from the launching intent's "account_uid"
 * extra. The old, new and re-entered passwords are validated locally, then sent to
 * LoginApi.modifyPassword as a RegisterBean with method "setpassword". The server's message is
 * shown, and the screen closes when the status is "1".
 */
package com.belnofen.shopbuy.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belnofen.shopbuy.R;
import com.belnofen.shopbuy.api.BaseCallback;
import com.belnofen.shopbuy.api.LoginApi;
import com.belnofen.shopbuy.api.request.RegisterBean;
import com.belnofen.shopbuy.bean.Result;
import com.belnofen.shopbuy.utils.StringUtils;
import com.belnofen.shopbuy.utils.ToastUtils;
import com.belnofen.shopbuy.widgets.TitleBuilder;

import okhttp3.Call;

public class ModifyPasswordActivity extends BaseActivity {

    @Bind(R.id.et_password_old)
    EditText etPasswordOld;
    @Bind(R.id.et_password_new)
    EditText etPasswordNew;
    @Bind(R.id.et_password_reenter)
    EditText etPasswordRe;
    @Bind(R.id.btn_true)
    Button btnTrue;
    private String uid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_password);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // The uid must be supplied by whoever starts this activity; it is sent unchanged with the
        // request.
        uid = getIntent().getStringExtra("account_uid");
        new TitleBuilder(this).setMiddleTitleText("修改密码").setLeftImageRes(R.mipmap.img_arrow_back).setLeftTextOrImageListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @OnClick(R.id.btn_true)
    public void onTrueOnclick() {
        if (checkSuccess()) {
            showLoadingDlg();
            RegisterBean bean = new RegisterBean();
            bean.setUid(uid);
            bean.setMethods("setpassword");
            bean.setPassword(etPasswordOld.getText().toString());
            bean.setPasswordNew(etPasswordNew.getText().toString());

            // Toasts use the application context because finish() may already have closed this
            // activity when the message is shown.
            LoginApi.modifyPassword(bean, new BaseCallback<Result>() {
                @Override
                public void onError(Call request, Exception e) {
                    Toast.makeText(getApplicationContext(), "网络连接失败", Toast.LENGTH_LONG).show();
                    dismissLoadingDlg();
                }

                @Override
                public void onResponse(Result response) {
                    dismissLoadingDlg();
                    // The server message is toasted on success and failure alike; only status "1"
                    // closes the screen.
                    if (response.getSta().equals("1")) {
                        finish();
                    }
                    Toast.makeText(getApplicationContext(), response.getMsg(), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Checks fields in order (old, new, re-entered) and stops at the first failure, showing one
     * toast. Each must be non-empty and at least six characters, and the new password must equal
     * the re-entered one. For example, old "abc123", new "abcdef" and re-entered "abcdeg" all pass
     * the length checks but fail the match check, so the mismatch hint is shown and false is
     * returned.
     */
    private boolean checkSuccess() {
        boolean result = false;
        if (StringUtils.isEmpty(etPasswordOld.getText()) || etPasswordOld.getText().length() < 6) {
            ToastUtils.showToast(R.string.password_invalid, false);
        } else if (StringUtils.isEmpty(etPasswordNew.getText()) || etPasswordNew.getText().length() < 6) {
            ToastUtils.showToast(R.string.password_invalid, false);
        } else if (StringUtils.isEmpty(etPasswordRe.getText()) || etPasswordRe.getText().length() < 6) {
            ToastUtils.showToast(R.string.password_invalid, false);
        } else if (!etPasswordNew.getText().toString().equals(etPasswordRe.getText().toString())) {
            ToastUtils.showToast(R.string.different_password_hint, false);
        } else {
            result = true;
        }
        return result;
    }
}
