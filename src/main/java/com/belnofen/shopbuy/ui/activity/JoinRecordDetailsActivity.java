/*
 * Reads a JoinRecordBean from the join_record extra and fills the title, the join count text and a
 * codes grid from it; nothing is fetched from the network.
 */
package com.belnofen.shopbuy.ui.activity;

import android.os.Bundle;
import android.widget.GridView;
import android.widget.TextView;

import com.belnofen.shopbuy.R;
import com.belnofen.shopbuy.bean.JoinRecordBean;
import com.belnofen.shopbuy.ui.adapter.JoinCodeAdapter;
import com.belnofen.shopbuy.widgets.TitleBuilder;

/**
 * 一条参与记录的商品与夺宝号码（每个 JoinCodeBean 一行三个号码）
 */
public class JoinRecordDetailsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_join_record_details);
        new TitleBuilder(this).setMiddleTitleText("夺宝号码").setLeftImageRes(R.mipmap.ic_arrow_left).setLeftToBack(this);

        // The caller must put a JoinRecordBean under join_record; without one bean is null, and
        // the next line throws NullPointerException.
        JoinRecordBean bean = (JoinRecordBean) getIntent().getSerializableExtra("join_record");
        ((TextView) findViewById(R.id.tv_goods_title)).setText(bean.getShopname());
        ((TextView) findViewById(R.id.tv_join_times)).setText("本期参与" + bean.getGonumber() + "人次");
        ((GridView) findViewById(R.id.gv_codes)).setAdapter(new JoinCodeAdapter(this, bean.getCodes()));
    }
}
