/*
 * Lists goods that can still be joined, each row showing picture, title, joined, total and
 * remaining counts, price and a progress bar of joined against total. A row's button passes that
 * row's GoodsBean to addToShoppingCart, which builds an OrderBean for one share at 1.00 and hands
 * it to the OrdersDao singleton. A positive insert result is then announced through the
 * OrdersObservable singleton, zero shows success without announcing, and a negative result shows a
 * failure toast. The count fields arrive as strings and are parsed to int for the bar and the
 * order.
 */
package com.belnofen.shopbuy.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belnofen.shopbuy.R;
import com.belnofen.shopbuy.bean.GoodsBean;
import com.belnofen.shopbuy.bean.OrderBean;
import com.belnofen.shopbuy.constants.NetConstants;
import com.belnofen.shopbuy.db.OrdersDao;
import com.belnofen.shopbuy.ui.presenter.OrdersObservable;
import com.belnofen.shopbuy.utils.ToastUtils;

import java.util.List;

/**
 * 商品列表ListView适配器
 */
public class GoodsListAdapter extends AbsListAdapter<GoodsBean> {

    /**
     * Kept for inflating rows and for the toasts in addToShoppingCart.
     */
    private Context mContext;

    public GoodsListAdapter(Context context, List<GoodsBean> list) {
        super(context, list);
        mContext = context;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {

        ViewHolder mHolder;
        if (convertView == null) {
            mHolder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.listitem_category_goods, null);
            mHolder.ivGoodsPic = (SimpleDraweeView) convertView.findViewById(R.id.iv_goods_pic);
            mHolder.tvGoodsTitle = (TextView) convertView.findViewById(R.id.tv_goods_title);
            mHolder.tvJoinPeople = (TextView) convertView.findViewById(R.id.tv_join_people);
            mHolder.tvAllPeople = (TextView) convertView.findViewById(R.id.tv_all_people);
            mHolder.tvRemainPeople = (TextView) convertView.findViewById(R.id.tv_remain_people);
            mHolder.btnAddToCart = (Button) convertView.findViewById(R.id.btn_join_cart);
            mHolder.tvPrice = (TextView) convertView.findViewById(R.id.tv_origin_price);
            mHolder.mProgressBar = (ProgressBar) convertView.findViewById(R.id.progressBar);

            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }

        // final so the click listener below can capture this row's bean.
        final GoodsBean bean = list.get(i);

        mHolder.ivGoodsPic.setImageURI(Uri.parse(NetConstants.PIC_BASE_URL + bean.getThumb()));
        mHolder.tvGoodsTitle.setText(bean.getTitle());
        mHolder.tvJoinPeople.setText(bean.getCanyurenshu());
        mHolder.tvAllPeople.setText(bean.getZongrenshu());
        mHolder.tvRemainPeople.setText(bean.getShenyurenshu());
        // A fresh listener on each bind makes a recycled button add the goods of its current row,
        // not the row it first showed.
        mHolder.btnAddToCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addToShoppingCart(bean);
            }
        });
        mHolder.tvPrice.setText("￥" + bean.getMoney());
        // Max is the total and progress the joined count, so total 100 and joined 37 fill 37% of
        // the bar; a count that is not a plain integer string throws NumberFormatException here.
        mHolder.mProgressBar.setMax(Integer.parseInt(bean.getZongrenshu()));
        mHolder.mProgressBar.setProgress(Integer.parseInt(bean.getCanyurenshu()));

        return convertView;
    }

    /**
     * 将商品加入清单，new出来的对对象存入到数据库中
     *
     * @param bean 要加入清单的商品bean
     */
    public void addToShoppingCart(GoodsBean bean) {
        // A null bean only shows a failure toast and writes nothing.
        if (bean == null) {
            ToastUtils.showToast(mContext, "获取商品信息失败，无法加入清单");
        } else {
            // Each added goods starts as one share at a buy price of 1.00; remaining and total are
            // parsed as in getView and throw on non-numeric strings.
            OrderBean order = new OrderBean();
            order.setBuyPrice(1.00);
            order.setParticipateCount(1);
            order.setGoodsId(bean.getId());
            order.setGoodsUrl(bean.getThumb());
            order.setRemainCount(Integer.parseInt(bean.getShenyurenshu()));
            order.setTotalCount(Integer.parseInt(bean.getZongrenshu()));
            order.setGoodsTitle(bean.getTitle());

            // The result decides both the toast and the count update: 0 shows the success toast
            // without calling addOneOrder, so only a positive result raises the order count.
            int res = OrdersDao.getInstance().insertOrder(order);
            if (res >= 0) {//无异常
                ToastUtils.showToast(mContext, "添加成功");
                if (res > 0) {//>0表示数据库没有这条数据，成功插入
                    OrdersObservable.getInstance().addOneOrder();
                }
            } else {
                ToastUtils.showToast(mContext, "添加失败");
            }
        }
    }

    class ViewHolder {
        SimpleDraweeView ivGoodsPic;
        TextView tvGoodsTitle, tvJoinPeople, tvAllPeople, tvRemainPeople, tvPrice;
        ProgressBar mProgressBar;
        Button btnAddToCart;
    }

}
