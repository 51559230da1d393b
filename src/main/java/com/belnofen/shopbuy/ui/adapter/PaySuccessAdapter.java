/*
 * Fills one row per JoinRecordBean with the shop name and the participation count, formatted as
 * 参与N人次.
 */
package com.belnofen.shopbuy.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belnofen.shopbuy.R;
import com.belnofen.shopbuy.bean.JoinRecordBean;

import java.util.List;

/**
 * 支付成功后购买的商品
 */
public class PaySuccessAdapter extends AbsListAdapter<JoinRecordBean> {

    public PaySuccessAdapter(Context context, List<JoinRecordBean> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated only when ListView passes no convertView. Both texts are set on
        // every call, so a reused row never keeps stale values.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.listitem_pay_success, parent, false);
        }
        JoinRecordBean bean = list.get(position);
        ((TextView) convertView.findViewById(R.id.tv_goods_title)).setText(bean.getShopname());
        ((TextView) convertView.findViewById(R.id.tv_join_times)).setText("参与" + bean.getGonumber() + "人次");
        return convertView;
    }
}
