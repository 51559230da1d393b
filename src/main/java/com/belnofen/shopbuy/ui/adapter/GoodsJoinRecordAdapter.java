/*
 * Shows who joined a goods draw, one row per GoodsJoinRecordBean with portrait, nickname, IP, join
 * count and time. Rows are inflated from the inherited inflater without attaching to the parent,
 * their views are cached in a ViewHolder in the tag, and each bind reads the bean once into item.
 */
package com.belnofen.shopbuy.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belnofen.shopbuy.R;
import com.belnofen.shopbuy.bean.GoodsJoinRecordBean;
import com.belnofen.shopbuy.constants.NetConstants;

import java.util.List;

/**
 * 商品参与记录
 */
public class GoodsJoinRecordAdapter extends AbsListAdapter<GoodsJoinRecordBean> {

    public GoodsJoinRecordAdapter(Context context, List<GoodsJoinRecordBean> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.listitem_join_record, parent, false);
            holder.sdvPortrait = (SimpleDraweeView) convertView.findViewById(R.id.sdv_user_portrait);
            holder.tvNick = (TextView) convertView.findViewById(R.id.tv_user_nick);
            holder.tvIP = (TextView) convertView.findViewById(R.id.tv_user_ip);
            holder.tvJoinTimes = (TextView) convertView.findViewById(R.id.tv_join_times);
            holder.tvTime = (TextView) convertView.findViewById(R.id.tv_join_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        GoodsJoinRecordBean item = list.get(position);
        // The photo path is joined to PIC_BASE_URL to form the image address.
        holder.sdvPortrait.setImageURI(Uri.parse(NetConstants.PIC_BASE_URL + item.getUphoto()));
        holder.tvNick.setText(item.getUsername());
        holder.tvIP.setText(item.getIp());
        // The count is wrapped in a label; for a gonumber of 3 the text reads 参与3人次.
        holder.tvJoinTimes.setText("参与" + item.getGonumber() + "人次");
        holder.tvTime.setText(item.getTime());

        return convertView;
    }

    class ViewHolder {
        SimpleDraweeView sdvPortrait;
        TextView tvNick, tvJoinTimes, tvTime, tvIP;
    }

}
