/*
 * Binds MySharedBean items to listitem_has_shared rows. Each row loads its thumbnail from
 * NetConstants.PIC_BASE_URL plus the bean's thumb path and sets the goods title. The mIsShared
 * flag, fixed at construction, picks the same mode for every row: either the share title and share
 * time, or a fixed prompt text colored with colorPrimary.
 */
package com.belnofen.shopbuy.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belnofen.shopbuy.R;
import com.belnofen.shopbuy.bean.MySharedBean;
import com.belnofen.shopbuy.constants.NetConstants;

import java.util.List;

public class MySharedListAdapter extends AbsListAdapter<MySharedBean> {
    /**
     * Set once by the constructor and never changed here, so one adapter instance renders all its
     * rows in the same mode.
     */
    private boolean mIsShared;

    public MySharedListAdapter(Context context, List<MySharedBean> list, boolean isShared) {
        super(context, list);
        mIsShared = isShared;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.listitem_has_shared, parent, false);
            holder.sdvThumb = (SimpleDraweeView) convertView.findViewById(R.id.sdv_thumb);
            holder.tvSharedTitle = (TextView) convertView.findViewById(R.id.tv_shared_title);
            holder.tvGoodsTitle = (TextView) convertView.findViewById(R.id.tv_goods_title);
            holder.tvShareTime = (TextView) convertView.findViewById(R.id.tv_shared_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MySharedBean bean = list.get(position);
        holder.sdvThumb.setImageURI(Uri.parse(NetConstants.PIC_BASE_URL + bean.getThumb()));
        if (mIsShared) {
            holder.tvSharedTitle.setVisibility(View.VISIBLE);
            holder.tvSharedTitle.setText(bean.getSd_title());
            holder.tvShareTime.setText("晒单时间：" + bean.getSd_time());
        } else {
            holder.tvShareTime.setText("去晒单");
            // The context used here comes from AbsListAdapter, since this class declares no
            // context field of its own.
            holder.tvShareTime.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
        }
        holder.tvGoodsTitle.setText(bean.getTitle());

        return convertView;
    }

    class ViewHolder {
        SimpleDraweeView sdvThumb;
        TextView tvSharedTitle;
        TextView tvGoodsTitle;
        TextView tvShareTime;

    }
}
