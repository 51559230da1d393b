/*
 * Fills item_join_record rows from JoinRecordBean items: a thumbnail loaded from
 * NetConstants.PIC_BASE_URL plus the bean's thumb path, the shop name, and a state section chosen
 * by getCodeState. State 3 shows the user and end time and hides the in-progress area. State 1
 * hides the user and time and shows the participation count, plus the count views and a progress
 * bar when both count strings are present. Views are cached in a ViewHolder stored as the row's
 * tag, so a recycled row is rebound without new lookups.
 */
package com.belnofen.shopbuy.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belnofen.shopbuy.R;
import com.belnofen.shopbuy.bean.JoinRecordBean;
import com.belnofen.shopbuy.constants.NetConstants;

import java.util.List;

public class JoinRecordAdapter extends AbsListAdapter<JoinRecordBean> {
    private Context context;
    public JoinRecordAdapter(Context context, List<JoinRecordBean> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_join_record, parent, false);
            holder.sdvPortrait = (SimpleDraweeView) convertView.findViewById(R.id.img_goods_portrait);
            holder.tvGoods = (TextView) convertView.findViewById(R.id.tv_join_goods);
            holder.tvState = (TextView) convertView.findViewById(R.id.tv_join_state);
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_join_name);
            holder.tvTime = (TextView) convertView.findViewById(R.id.tv_join_time);
            holder.layoutGoing = convertView.findViewById(R.id.layout_going);
            holder.tvJoin = (TextView) convertView.findViewById(R.id.tv_joined_man);
            holder.tvTotal = (TextView) convertView.findViewById(R.id.tv_total_man);
            holder.tvRemain = (TextView) convertView.findViewById(R.id.tv_remain_man);
            holder.tvTimes = (TextView) convertView.findViewById(R.id.tv_join_times);
            holder.layoutUser = convertView.findViewById(R.id.layout_user);
            holder.layoutCount = convertView.findViewById(R.id.layout_count);
            holder.progressBar = (ProgressBar) convertView.findViewById(R.id.progressBar);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        JoinRecordBean bean = list.get(position);
        holder.sdvPortrait.setImageURI(Uri.parse(NetConstants.PIC_BASE_URL+bean.getThumb()));
        holder.tvGoods.setText(bean.getShopname());
        // Only codeState 3 and 1 are handled. For any other value, this bind does not touch the
        // row's state text, visibility or count views.
        if (bean.getCodeState()==3) {
            //已揭晓
            holder.tvState.setText("已揭晓");
            holder.tvTime.setVisibility(View.VISIBLE);
            holder.tvName.setText(bean.getQ_user());
            holder.layoutUser.setVisibility(View.VISIBLE);
            holder.tvTime.setText("揭晓时间："+bean.getQ_end_time());
            holder.layoutGoing.setVisibility(View.GONE);
            // An empty or null getCanyurenshu or getZongrenshu replaces the state text just set,
            // while the user and time stay visible.
            if (TextUtils.isEmpty(bean.getCanyurenshu())||TextUtils.isEmpty(bean.getZongrenshu())){
                holder.tvState.setText("已下架");
            }
        }else if (bean.getCodeState()==1){
            //进行中
            holder.tvState.setText("进行中");
            holder.layoutGoing.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps the space of the time and user views in the layout.
            holder.tvTime.setVisibility(View.INVISIBLE);
            holder.layoutUser.setVisibility(View.INVISIBLE);
            holder.tvTimes.setText("已参与"+bean.getGonumber()+"次");
            // Both count strings must be non-empty before they are parsed below, and
            // Integer.parseInt still throws NumberFormatException on non-digit text. For example,
            // canyurenshu "30" and zongrenshu "100" give a bar with max 100 at progress 30.
            if (!TextUtils.isEmpty(bean.getCanyurenshu())&&!TextUtils.isEmpty(bean.getZongrenshu())){
                holder.layoutCount.setVisibility(View.VISIBLE);
                holder.progressBar.setVisibility(View.VISIBLE);
                holder.tvJoin.setText(bean.getCanyurenshu());
                holder.tvTotal.setText(bean.getZongrenshu());
                holder.tvRemain.setText(bean.getShenyurenshu());
                holder.progressBar.setMax(Integer.parseInt(bean.getZongrenshu()));
                holder.progressBar.setProgress(Integer.parseInt(bean.getCanyurenshu()));
            }else {
                holder.layoutCount.setVisibility(View.GONE);
                holder.progressBar.setVisibility(View.GONE);
                holder.tvState.setText("已下架");
            }

        }
        return convertView;
    }

    class ViewHolder {
        SimpleDraweeView sdvPortrait ;
        TextView tvGoods ;
        TextView tvState;    //状态（已揭晓，进行中，已下架）
        TextView tvName;    //揭晓用户
        TextView tvTime;    //揭晓时间
        View layoutGoing;        //进行中的进度
        TextView tvJoin;     //已参与
        TextView tvTotal;   //总需要
        TextView tvRemain;  //剩余人数
        TextView tvTimes;   //参与次数
        View layoutUser;
        ProgressBar progressBar;
        View layoutCount;
    }
}
