/*
 * Loads one goods item's earlier-period data, looked up by the "goods_id" extra, in a single
 * request made from onCreate. The reply fills three places: a header text with the title, a footer
 * text with the footer info, and the list rows through the adapter. A failed call, or a status
 * other than "1", shows a toast and leaves the views empty.
 */
package com.belnofen.shopbuy.ui.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.belnofen.shopbuy.BeforeGoodsApi;
import com.belnofen.shopbuy.R;
import com.belnofen.shopbuy.api.BaseCallback;
import com.belnofen.shopbuy.bean.BeforeDataBean;
import com.belnofen.shopbuy.bean.BeforeGoodsBean;
import com.belnofen.shopbuy.bean.Result;
import com.belnofen.shopbuy.ui.adapter.BeforeGoodsAdapter;
import com.belnofen.shopbuy.utils.ToastUtils;
import com.belnofen.shopbuy.widgets.TitleBuilder;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * @Desc:往期商品详细列表
 */
public class BeforeGoodsDetailActivity extends BaseActivity {

    private ListView listView;
    private List<BeforeGoodsBean> list;
    private BeforeGoodsAdapter adapter;
    private TextView tvFoot;
    private TextView tvContentTop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_before_goods_detail);


        // initView must run before requestData, because the callback writes into tvContentTop,
        // tvFoot and the adapter's list.
        String goodsId = getIntent().getStringExtra("goods_id");
        initView();
        requestData(goodsId);

    }

    private void initView() {
        new TitleBuilder(this)
                .setMiddleTitleText("计算详情")
                .setLeftToBack(this)
                .setLeftImageRes(R.mipmap.img_arrow_back);

        listView = (ListView) findViewById(R.id.before_goods_list);
        //底部
        View footView = LayoutInflater.from(this).inflate(R.layout.before_footer_view, null);
        tvFoot = (TextView) footView.findViewById(R.id.tv_foot_content);
        // The footer and header are added before setAdapter, which older Android versions require
        // for ListView.
        listView.addFooterView(footView);
        //head
        View headView = LayoutInflater.from(this).inflate(R.layout.before_head_view, null);
        tvContentTop = (TextView) headView.findViewById(R.id.tv_content_top);
        listView.addHeaderView(headView);
        //list
        list = new ArrayList<>();
        // The adapter shares list, so rows are appended to this list and not replaced.
        adapter = new BeforeGoodsAdapter(this, list);
        listView.setAdapter(adapter);
    }

    private void requestData(String goodsId) {
        showLoadingDlg();
        BeforeGoodsApi.getGoodsList(goodsId, new BaseCallback<Result<BeforeDataBean>>() {
            @Override
            public void onError(Call call, Exception e) {
                dismissLoadingDlg();
                ToastUtils.showToast("网络连接失败", false);
            }

            @Override
            public void onResponse(Result<BeforeDataBean> response) {
                dismissLoadingDlg();
                if ("1".equals(response.getSta())) {
                    // Rows are appended without clearing first. This works because requestData
                    // runs only once, when the list is still empty.
                    list.addAll(response.getData().getItemlist());
                    tvContentTop.setText(response.getData().getTitle());
                    tvFoot.setText(response.getData().getFoot_info());
                    adapter.notifyDataSetChanged();
                } else {
                    // The server's message is shown after the fixed prefix so the user can see why
                    // the load failed.
                    ToastUtils.showToast("出错了：" + response.getMsg(), false);
                }

            }
        });

    }

}
