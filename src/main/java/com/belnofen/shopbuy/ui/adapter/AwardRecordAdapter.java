/*
 * Shows a user's winning records, one row per AwardRecordBean with goods picture, goods name,
 * reveal time and lucky number. It draws on the inherited inflater and list and reuses each row's
 * views through a ViewHolder kept in the row's tag.
 */
package com.belnofen.shopbuy.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belnofen.shopbuy.R;
import com.belnofen.shopbuy.bean.AwardRecordBean;
import com.belnofen.shopbuy.constants.NetConstants;

import java.util.List;

/**
 * 获奖记录
 */
public class AwardRecordAdapter extends AbsListAdapter<AwardRecordBean> {

    private Context context;

    public AwardRecordAdapter(Context context, List<AwardRecordBean> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated against the parent without being attached, and its four views are
        // looked up once; recycled rows read them from the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_award_record, parent, false);
            holder.sdvPortrait = (SimpleDraweeView) convertView.findViewById(R.id.img_goods_portrait);
            holder.tvGoods = (TextView) convertView.findViewById(R.id.tv_join_goods);
            holder.tvNumber = (TextView) convertView.findViewById(R.id.tv_join_number);
            holder.tvTime = (TextView) convertView.findViewById(R.id.tv_join_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The thumb path is joined to NetConstants.PIC_BASE_URL to form the image address.
        holder.sdvPortrait.setImageURI(Uri.parse(NetConstants.PIC_BASE_URL + list.get(position).getThumb()));
        holder.tvGoods.setText(list.get(position).getShopname());
        // The labels are added here, so the beans supply only the values after them.
        holder.tvTime.setText("揭晓时间：" + list.get(position).getQ_end_time());
        holder.tvNumber.setText("幸运号码：" + list.get(position).getQ_user_code());

        return convertView;
    }

    class ViewHolder {
        SimpleDraweeView sdvPortrait;
        TextView tvGoods, tvNumber, tvTime;
    }

}
