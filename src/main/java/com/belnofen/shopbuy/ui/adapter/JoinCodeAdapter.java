/*
 * Binds a list of JoinCodeBean items to item_join_code rows, each showing the bean's left, center
 * and right text in three TextViews. The inherited inflater and list supply the layout and the
 * data. A ViewHolder kept in the row's tag lets a recycled row skip the findViewById lookups.
 */
package com.belnofen.shopbuy.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belnofen.shopbuy.R;
import com.belnofen.shopbuy.bean.JoinCodeBean;

import java.util.List;

public class JoinCodeAdapter extends AbsListAdapter<JoinCodeBean> {

    public JoinCodeAdapter(Context context, List<JoinCodeBean> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means there is no recycled row to reuse, so a new row is inflated and
        // its views are cached in a holder. Otherwise the holder stored in the tag is reused and
        // only the text is rebound.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_join_code, parent, false);
            holder.tvLeft = (TextView) convertView.findViewById(R.id.tv_content_left);
            holder.tvCenter = (TextView) convertView.findViewById(R.id.tv_content_center);
            holder.tvRight = (TextView) convertView.findViewById(R.id.tv_content_right);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        JoinCodeBean bean = list.get(position);
        holder.tvLeft.setText(bean.getLeft());
        holder.tvCenter.setText(bean.getCenter());
        holder.tvRight.setText(bean.getRight());

        return convertView;
    }

    class ViewHolder {
        TextView tvLeft;
        TextView tvCenter;
        TextView tvRight;
    }
}
