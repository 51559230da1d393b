/*
 * Binds RechargeBean items to item_recharge_layout rows showing an amount and a time, in one of
 * two modes chosen by isRecharge. In recharge mode, the default used by the two-argument
 * constructor, the row shows the bean's content and prefixes the money with "+". Otherwise the
 * content view is hidden and the money gets a "-" prefix.
 */
package com.belnofen.shopbuy.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belnofen.shopbuy.R;
import com.belnofen.shopbuy.bean.RechargeBean;

import java.util.List;

public class RechargeRecordAdapter extends AbsListAdapter<RechargeBean> {
    private Context context;
    /**
     * A boxed Boolean. Passing null to the three-argument constructor makes the !isRecharge check
     * in getView throw NullPointerException on unboxing.
     */
    private Boolean isRecharge = true;

    public RechargeRecordAdapter(Context context, List<RechargeBean> list) {
        super(context, list);
    }

    public RechargeRecordAdapter(Context context, List<RechargeBean> list, Boolean isRecharge) {
        super(context, list);
        this.isRecharge = isRecharge;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_recharge_layout, parent, false);
            holder.tvMode = (TextView) convertView.findViewById(R.id.tv_recharge_mode);
            holder.tvNum = (TextView) convertView.findViewById(R.id.tv_recharge_sum);
            holder.tvTime = (TextView) convertView.findViewById(R.id.tv_recharge_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (!isRecharge) {
            // INVISIBLE keeps the mode view's space in the layout, so only its text disappears.
            holder.tvMode.setVisibility(View.INVISIBLE);
            holder.tvNum.setText("-" + list.get(position).getMoney());
        }else {
            holder.tvMode.setVisibility(View.VISIBLE);
            holder.tvMode.setText(list.get(position).getContent());
            holder.tvNum.setText("+" + list.get(position).getMoney());
        }
        holder.tvTime.setText(list.get(position).getTime());
        return convertView;
    }

    class ViewHolder {
        TextView tvMode;
        TextView tvNum;
        TextView tvTime;
    }
}
