/*
 * Binds ShareBean items to listitem_share_order rows: the poster's portrait, name, time, title and
 * content, plus up to three photos from a semicolon-separated photo list. Each photo path, and the
 * portrait path, is appended to NetConstants.PIC_BASE_URL to form the image URI. All photo slots
 * are hidden first and then revealed one by one for each available entry, so a recycled row does
 * not keep photos from its previous item.
 */
package com.belnofen.shopbuy.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belnofen.shopbuy.R;
import com.belnofen.shopbuy.bean.ShareBean;
import com.belnofen.shopbuy.constants.NetConstants;

import java.util.List;

public class ShareOrderAdapter extends AbsListAdapter<ShareBean> {

    public ShareOrderAdapter(Context context, List<ShareBean> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.listitem_share_order, parent, false);
            holder.sdv1 = (SimpleDraweeView) convertView.findViewById(R.id.sdv1);
            holder.sdv2 = (SimpleDraweeView) convertView.findViewById(R.id.sdv2);
            holder.sdv3 = (SimpleDraweeView) convertView.findViewById(R.id.sdv3);
            holder.lyaoutsdv1 = (RelativeLayout) convertView.findViewById(R.id.layout_pc1);
            holder.lyaoutsdv2 = (RelativeLayout) convertView.findViewById(R.id.layout_pc2);
            holder.lyaoutsdv3 = (RelativeLayout) convertView.findViewById(R.id.layout_pc3);
            holder.sdvPortrait = (SimpleDraweeView) convertView.findViewById(R.id.sdv_portrait);
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_user_name);
            holder.tvTime = (TextView) convertView.findViewById(R.id.tv_share_time);
            holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_share_title);
            holder.tvContent = (TextView) convertView.findViewById(R.id.tv_share_content);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ShareBean bean= list.get(position);
        // A null photo list throws here; an empty string splits to one empty entry, which leaves
        // the first slot hidden.
        String[] photos = bean.getSd_photolist().split(";");
        // Every slot is reset before any is revealed, because a recycled row may have shown more
        // photos than this item has. INVISIBLE keeps the slots' space in the layout.
        holder.lyaoutsdv1.setVisibility(View.INVISIBLE);
        holder.lyaoutsdv2.setVisibility(View.INVISIBLE);
        holder.lyaoutsdv3.setVisibility(View.INVISIBLE);
        holder.sdvPortrait.setImageURI(Uri.parse(NetConstants.PIC_BASE_URL+bean.getPic()));
        // Only the first slot checks for an empty entry. split also drops trailing empty strings,
        // so "a.jpg;b.jpg;" yields two entries and reveals two slots.
        if (photos.length > 0 && !photos[0].isEmpty()) {
            holder.lyaoutsdv1.setVisibility(View.VISIBLE);
            holder.sdv1.setImageURI(Uri.parse(NetConstants.PIC_BASE_URL+photos[0]));
        }
        // Entries past the third are ignored. An empty middle entry, as in "a;;b", still reveals
        // slot two with just the base URL.
        if (photos.length > 1) {
            holder.lyaoutsdv2.setVisibility(View.VISIBLE);
            holder.sdv2.setImageURI(Uri.parse(NetConstants.PIC_BASE_URL + photos[1]));
        }
        if (photos.length > 2) {
            holder.lyaoutsdv3.setVisibility(View.VISIBLE);
            holder.sdv3.setImageURI(Uri.parse(NetConstants.PIC_BASE_URL + photos[2]));
        }
        holder.tvName.setText(bean.getUser());
        holder.tvTime.setText(bean.getTime());
        holder.tvTitle.setText(bean.getSd_title());
        holder.tvContent.setText(bean.getSd_content());

        return convertView;
    }

    class ViewHolder {
        RelativeLayout lyaoutsdv1;
        SimpleDraweeView sdv1;
        RelativeLayout lyaoutsdv2;
        SimpleDraweeView sdv2;
        RelativeLayout lyaoutsdv3;
        SimpleDraweeView sdv3;
        SimpleDraweeView sdvPortrait;
        TextView tvName;
        TextView tvTime;
        TextView tvTitle;
        TextView tvContent;

    }
}
