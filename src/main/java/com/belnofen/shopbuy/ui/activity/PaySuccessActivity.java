/*
 * Shows the orders from a completed purchase, passed in through the "join_record" intent extra, as
 * a list backed by PaySuccessAdapter. Tapping a row opens that record's details, and two buttons
 * lead back to shopping or to the full join-record list. The back key finishes with result code
 * 110, so the caller can tell this screen was left with back.
 */
package com.belnofen.shopbuy.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belnofen.shopbuy.R;
import com.belnofen.shopbuy.bean.JoinRecordBean;
import com.belnofen.shopbuy.ui.adapter.PaySuccessAdapter;
import com.belnofen.shopbuy.widgets.TitleBuilder;

import java.util.ArrayList;

public class PaySuccessActivity extends AppCompatActivity {
    @Bind(R.id.listview_buy_orders)
    ListView mListOrdersView;
    private PaySuccessAdapter mAdapter;
    private ArrayList<JoinRecordBean> mListOrders;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_success);
        ButterKnife.bind(this);
        initData();
        initView();
    }

    private void initData() {
        // The extra is a serialized ArrayList, so the cast is unchecked; the same list backs the
        // adapter and the click lookup.
        mListOrders = (ArrayList<JoinRecordBean>) getIntent().getSerializableExtra("join_record");
    }

    private void initView() {
        new TitleBuilder(this)
                .setMiddleTitleText("购买结果")
                .setLeftImageRes(R.mipmap.ic_arrow_left)
                .setLeftToBack(this);
        mAdapter = new PaySuccessAdapter(this, mListOrders);
        mListOrdersView.setAdapter(mAdapter);
        mListOrdersView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Passes the clicked record under the same "join_record" key, but here as a single
                // object rather than a list.
                Intent intent = new Intent(PaySuccessActivity.this, JoinRecordDetailsActivity.class);
                intent.putExtra("join_record", mListOrders.get(position));
                startActivity(intent);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled here and consumed by returning true, so the default back behaviour does
        // not also run; all other keys take the normal path.
        if (keyCode == KeyEvent.KEYCODE_BACK) { // 表示按返回键
            setResult(110);
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @OnClick(R.id.btn_buy_over)
    public void continueShopping() {
        // Starts MainActivity through its startUp helper with 0; this screen is not finished.
        MainActivity.startUp(this, 0);

    }

    @OnClick(R.id.btn_my_join_record)
    public void gotoJoinRecordPage() {
        Intent intent = new Intent(this, JoinRecordActivity.class);
        startActivity(intent);
    }
}
