/*
 * RecyclerView adapter that binds RecommendBean items to recycler_item_recommand items: picture,
 * price, joined, total and remaining counts, and a progress bar. MyViewHolder looks up the views
 * once, when onCreateViewHolder creates it. onBindViewHolder fills them from the inherited list
 * and attaches a click handler that forwards to the inherited mOnClickListener.
 */
package com.belnofen.shopbuy.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belnofen.shopbuy.R;
import com.belnofen.shopbuy.bean.RecommendBean;
import com.belnofen.shopbuy.constants.NetConstants;

import java.util.List;

public class RecommendRecyclerAdapter extends BaseRecyclerAdapter<RecommendBean, RecommendRecyclerAdapter.MyViewHolder> {


    public RecommendRecyclerAdapter(Context context, List<RecommendBean> list) {
        super(context, list);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = mInflater.inflate(R.layout.recycler_item_recommand, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        RecommendBean bean = list.get(position);
        holder.sdvPic.setImageURI(Uri.parse(NetConstants.PIC_BASE_URL + bean.getThumb()));
        holder.tvPrice.setText(bean.getMoney());
        holder.tvJoinNum.setText(bean.getCanyurenshu());
        holder.tvTotalNum.setText(bean.getZongrenshu());
        holder.tvRemainNum.setText(bean.getShenyurenshu());
        // getZongrenshu sets the bar's maximum and getCanyurenshu its progress, so "200" and "50"
        // give a quarter-full bar. Non-numeric text throws NumberFormatException from
        // Integer.parseInt.
        holder.progressBar.setMax(Integer.parseInt(bean.getZongrenshu()));
        holder.progressBar.setProgress(Integer.parseInt(bean.getCanyurenshu()));

        // The handler is attached only if a listener is set when the item is bound. It reports the
        // position passed to this bind, not one looked up at click time.
        if (mOnClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnClickListener.onItemClick(v, position);
                }
            });
        }

    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView sdvPic;
        TextView tvJoinNum;
        TextView tvPrice;
        TextView tvTotalNum;
        TextView tvRemainNum;
        ProgressBar progressBar;

        public MyViewHolder(View itemView) {
            super(itemView);
            sdvPic = (SimpleDraweeView) itemView.findViewById(R.id.sdv_picture);
            tvJoinNum = (TextView) itemView.findViewById(R.id.tv_join_people);
            tvPrice = (TextView) itemView.findViewById(R.id.tv_price);
            tvRemainNum = (TextView) itemView.findViewById(R.id.tv_remain_people);
            progressBar = (ProgressBar) itemView.findViewById(R.id.progressBar);
            tvTotalNum = (TextView) itemView.findViewById(R.id.tv_total_people);

        }
    }

}
