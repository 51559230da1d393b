/*
 * Binds cart OrderBean items to listitem_purchase rows showing title, price, remaining and total
 * counts, a thumbnail, and the chosen participation count with minus, plus and count buttons. The
 * buttons never modify the list. They report a requested count through the
 * OnPurchaseChangedListener set by setOnPurchaseChangedListener. The shown count therefore changes
 * only after the listener's owner updates the bean and the row is bound again. Tapping the count
 * opens an EnterNumberDialog through changePurchaseCount for direct entry.
 */
package com.belnofen.shopbuy.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belnofen.shopbuy.R;
import com.belnofen.shopbuy.bean.OrderBean;
import com.belnofen.shopbuy.constants.NetConstants;
import com.belnofen.shopbuy.ui.dialog.EnterNumberDialog;

import java.util.List;

/**
 * 类描述：购物车订单列表适配器
 */
public class PurchaseListAdapter extends AbsListAdapter<OrderBean> {
    /**
     * Null until setOnPurchaseChangedListener is called. Every handler checks it and does nothing
     * while it is null.
     */
    private OnPurchaseChangedListener mListener;

    public PurchaseListAdapter(Context context, List<OrderBean> list) {
        super(context, list);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.listitem_purchase, parent, false);
            holder.sdvImage = (SimpleDraweeView) convertView.findViewById(R.id.sdv_thumb);
            holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
            holder.tvRemain = (TextView) convertView.findViewById(R.id.tv_remain);
            holder.tvTotal = (TextView) convertView.findViewById(R.id.tv_total);
            holder.tvPrice = (TextView) convertView.findViewById(R.id.tv_price);
            holder.btnSub=(Button)convertView.findViewById(R.id.btn_sub);
            holder.btnAdd=(Button)convertView.findViewById(R.id.btn_add);
            holder.btnCount=(Button)convertView.findViewById(R.id.btn_count);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final OrderBean bean = list.get(position);
        holder.tvTitle.setText(bean.getGoodsTitle());
        holder.tvPrice.setText("￥" + bean.getBuyPrice());
        holder.tvRemain.setText("剩余" + bean.getRemainCount() + "人次");
        holder.tvTotal.setText("总需" + bean.getTotalCount() + "人次");
        Uri uri = Uri.parse(NetConstants.PIC_BASE_URL + bean.getGoodsUrl());
        holder.sdvImage.setImageURI(uri);
        // Captured at bind time, so each handler works from the count shown in this row. The
        // handlers are reattached on every bind, so a recycled row reports its current position.
        final int count = bean.getParticipateCount();
        holder.btnCount.setText(""+count);
        holder.btnCount.setTag(position);
        //加号
        holder.btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Raising is capped by the remaining count. With count 3 and remain 5 the listener
                // gets 4; with count 5 and remain 5 nothing is sent.
                if (mListener!=null && count <bean.getRemainCount()) {
                    mListener.onPurchaseChanged(position, count +1);
                }
            }
        });

        //减号
        holder.btnSub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Lowering stops at 1: count 2 sends 1, and count 1 sends nothing.
                if (count>1 && mListener!=null) {
                    mListener.onPurchaseChanged(position,count-1);
                }
            }
        });

        holder.btnCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changePurchaseCount(position);
            }
        });

        return convertView;
    }

    /**
     * Opens a number dialog for the row at position and passes the confirmed value to the listener
     * as is. This method applies no range check of its own; after show() it gives the dialog the
     * row's remaining and current counts.
     */
    private void changePurchaseCount(final int position) {
        EnterNumberDialog enterDialog = new EnterNumberDialog(context);
        enterDialog.setOnSureClickedListener(new EnterNumberDialog.OnSureClickedListener() {
            @Override
            public void onSureClicked(int changedCount) {
                if (mListener!=null) {
                    mListener.onPurchaseChanged(position,changedCount);
                }
            }
        });
        enterDialog.show();
        enterDialog.setRemainingQuantity(list.get(position).getRemainCount());
        enterDialog.setCurrentCount(list.get(position).getParticipateCount());
    }

    public void setOnPurchaseChangedListener(OnPurchaseChangedListener listener) {
        mListener = listener;
    }

    public static interface OnPurchaseChangedListener {
        /**
         * 更新购买数量回调监听接口
         *
         * @param position 当前更改数量的条目位置
         * @param count    调整后的购买数量
         */
        public void onPurchaseChanged(int position, int count);
    }

    class ViewHolder {
        SimpleDraweeView sdvImage;
        TextView tvTitle;
        TextView tvRemain;
        TextView tvTotal;
        TextView tvPrice;
        Button btnSub;
        Button btnAdd;
        Button btnCount;
    }
}
