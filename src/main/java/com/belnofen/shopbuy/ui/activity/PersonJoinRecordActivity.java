/*
 * Shows a user's portrait and nick from intent extras, then switches one container between three
 * fragments by tab. The tab and fragment arrays are matched by index, tab i showing fragment i,
 * and every fragment gets the same uid.
 */
package com.belnofen.shopbuy.ui.activity;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belnofen.shopbuy.R;
import com.belnofen.shopbuy.constants.NetConstants;
import com.belnofen.shopbuy.ui.fragment.AwardRecordFragment;
import com.belnofen.shopbuy.ui.fragment.JoinRecordFragment;
import com.belnofen.shopbuy.ui.fragment.ShareRecordFragment;
import com.belnofen.shopbuy.widgets.TitleBuilder;

/**
 * 某个用户的参与、获奖、晒单记录，三个标签各对应一个 fragment
 */
public class PersonJoinRecordActivity extends BaseActivity implements View.OnClickListener {

    private TextView[] mTabs;
    private Fragment[] mFragments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_join_record);
        new TitleBuilder(this).setMiddleTitleText("TA的记录").setLeftImageRes(R.mipmap.ic_arrow_left).setLeftToBack(this);

        SimpleDraweeView sdvPortrait = (SimpleDraweeView) findViewById(R.id.sdv_portrait);
        // The portrait_thumb extra is appended to PIC_BASE_URL; if the extra is missing, string
        // concatenation puts the text "null" at the end of the URL.
        sdvPortrait.setImageURI(Uri.parse(NetConstants.PIC_BASE_URL + getIntent().getStringExtra("portrait_thumb")));
        ((TextView) findViewById(R.id.tv_nick)).setText(getIntent().getStringExtra("nick"));

        mTabs = new TextView[]{(TextView) findViewById(R.id.tv_tab_join),
                (TextView) findViewById(R.id.tv_tab_award), (TextView) findViewById(R.id.tv_tab_share)};
        // Each fragment is created once and reused, so returning to a tab shows the same instance
        // again instead of a new one.
        mFragments = new Fragment[]{new JoinRecordFragment(), new AwardRecordFragment(), new ShareRecordFragment()};
        for (int i = 0; i < mFragments.length; i++) {
            // Each fragment gets its own Bundle; setArguments has to run before a fragment is
            // added, which this loop does ahead of the showTab(0) call.
            Bundle args = new Bundle();
            // Reads the intent extra "uid" but stores it under "account_uid", the same key
            // JoinRecordActivity passes to JoinRecordFragment.
            args.putString("account_uid", getIntent().getStringExtra("uid"));
            mFragments[i].setArguments(args);
            mTabs[i].setOnClickListener(this);
        }
        showTab(0);
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < mTabs.length; i++) {
            // Compares view references to find which of the three tabs was clicked.
            if (v == mTabs[i]) {
                showTab(i);
            }
        }
    }

    private void showTab(int index) {
        getSupportFragmentManager().beginTransaction().replace(R.id.layout_container, mFragments[index]).commit();
        for (int i = 0; i < mTabs.length; i++) {
            mTabs[i].setTextColor(i == index ? 0xFFE53935 : 0xFF666666);
        }
    }
}
