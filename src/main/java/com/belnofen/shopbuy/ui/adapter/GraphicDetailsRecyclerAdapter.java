/*
 * Binds a list of image paths to RecyclerView rows, each a SimpleDraweeView whose address is
 * PIC_BASE_URL plus the path at that position. It draws on the inherited inflater and list, and
 * the holder finds the image view once when created, so binding only sets the URI.
 */
package com.belnofen.shopbuy.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belnofen.shopbuy.R;
import com.belnofen.shopbuy.constants.NetConstants;

import java.util.List;

/**
 * 图文详情RecyclerView适配器
 */
public class GraphicDetailsRecyclerAdapter extends BaseRecyclerAdapter<String, GraphicDetailsRecyclerAdapter.GraphicViewHolder> {

    public GraphicDetailsRecyclerAdapter(Context context, List<String> list) {
        super(context, list);
    }

    @Override
    public GraphicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches item views itself; passing the
        // parent still applies the layout params from the item layout.
        View itemView = mInflater.inflate(R.layout.recycler_item_graphic, parent, false);
        return new GraphicViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(GraphicViewHolder viewHolder, int position) {
        viewHolder.sdvDetails.setImageURI(Uri.parse(NetConstants.PIC_BASE_URL + list.get(position)));
    }

    class GraphicViewHolder extends RecyclerView.ViewHolder {

        SimpleDraweeView sdvDetails;

        public GraphicViewHolder(View itemView) {
            super(itemView);
            sdvDetails = (SimpleDraweeView) itemView.findViewById(R.id.sdv_graphic_details);
        }
    }

}
