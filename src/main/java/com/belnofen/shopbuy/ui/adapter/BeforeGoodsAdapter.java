/*
 * Shows earlier reveal records, one BeforeGoodsBean per row in three text fields. It draws on the
 * inherited inflater and list and caches each row's views in a ViewHolder stored in the tag.
 */
package com.belnofen.shopbuy.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belnofen.shopbuy.R;
import com.belnofen.shopbuy.bean.BeforeGoodsBean;

import java.util.List;

/**
 * 之前揭晓
 */

public class BeforeGoodsAdapter  extends AbsListAdapter<BeforeGoodsBean> {

    private Context context;
    private Boolean isRecharge = true;

    public BeforeGoodsAdapter(Context context, List<BeforeGoodsBean> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_before_goods_layout, parent, false);
            holder.tvMode = (TextView) convertView.findViewById(R.id.tv_before_mode);
            holder.tvNum = (TextView) convertView.findViewById(R.id.tv_before_sum);
            holder.tvTime = (TextView) convertView.findViewById(R.id.tv_before_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // In the code, tvMode receives the timecode, tvNum the username and tvTime the time, each
        // shown without a label.
        holder.tvMode.setText(list.get(position).getTimecode());
        holder.tvNum.setText(list.get(position).getUsername());
        holder.tvTime.setText(list.get(position).getTime());

        return convertView;
    }

    class ViewHolder {
        TextView tvMode, tvNum, tvTime;
    }

}
