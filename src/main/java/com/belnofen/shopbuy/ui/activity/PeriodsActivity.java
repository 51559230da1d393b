/*
 * Lists the strings from the periods_list extra and opens a screen for each tapped row, chosen by
 * position. Each opened screen receives the goods id at the same index.
 */
package com.belnofen.shopbuy.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.belnofen.shopbuy.R;
import com.belnofen.shopbuy.widgets.TitleBuilder;

import java.util.ArrayList;

/**
 * 往期列表：periods_list 与 goods_id_list 按下标对应，第 0 项是进行中的一期
 */
public class PeriodsActivity extends BaseActivity {

    private ArrayList<String> mGoodsIds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_periods);
        new TitleBuilder(this).setMiddleTitleText("往期列表").setLeftImageRes(R.mipmap.ic_arrow_left).setLeftToBack(this);

        mGoodsIds = getIntent().getStringArrayListExtra("goods_id_list");
        ListView lvPeriods = (ListView) findViewById(R.id.lv_periods);
        // simple_list_item_1 shows each string as one single-line text row.
        lvPeriods.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1,
                getIntent().getStringArrayListExtra("periods_list")));
        lvPeriods.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent;
                // Row 0 opens GoodsDetailsActivity with islatest set to true; every other row
                // opens AnnouncedDetailActivity without that flag.
                if (position == 0) {
                    intent = new Intent(PeriodsActivity.this, GoodsDetailsActivity.class);
                    intent.putExtra("islatest", true);
                } else {
                    intent = new Intent(PeriodsActivity.this, AnnouncedDetailActivity.class);
                }
                // Example: tapping row 2 sends goods_id_list.get(2); if goods_id_list has fewer
                // entries than periods_list, a tap on a row past its end throws
                // IndexOutOfBoundsException.
                intent.putExtra("goods_id", mGoodsIds.get(position));
                startActivity(intent);
            }
        });
    }
}
