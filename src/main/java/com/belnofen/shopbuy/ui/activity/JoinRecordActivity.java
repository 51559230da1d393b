/*
 * Hosts one JoinRecordFragment in layout_container and always hands it an account_uid argument,
 * either from the intent or from AccountPreferenceHelper.
 */
package com.belnofen.shopbuy.ui.activity;

import android.os.Bundle;

import com.belnofen.shopbuy.R;
import com.belnofen.shopbuy.preference.AccountPreferenceHelper;
import com.belnofen.shopbuy.ui.fragment.JoinRecordFragment;
import com.belnofen.shopbuy.widgets.TitleBuilder;

/**
 * 参与记录：account_uid 缺省时取已登录账号
 */
public class JoinRecordActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_join_record);
        new TitleBuilder(this).setMiddleTitleText("参与记录").setLeftImageRes(R.mipmap.ic_arrow_left).setLeftToBack(this);

        String uid = getIntent().getStringExtra("account_uid");
        // Only a missing extra triggers the fallback; an extra set to an empty string is passed on
        // as it is.
        if (uid == null) {
            uid = new AccountPreferenceHelper().getAccountId();
        }
        Bundle args = new Bundle();
        args.putString("account_uid", uid);
        JoinRecordFragment fragment = new JoinRecordFragment();
        fragment.setArguments(args);
        // replace rather than add keeps a single fragment in the container, even when onCreate
        // runs again after the activity is recreated.
        getSupportFragmentManager().beginTransaction().replace(R.id.layout_container, fragment).commit();
    }
}
