/*
 * Grid adapter for chosen picture URIs that appends one extra cell while the list holds fewer than
 * nine entries. getCount reports size + 1 in that case, and getView recognises the extra cell by
 * position == list.size().
 */
package com.belnofen.shopbuy.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.belnofen.shopbuy.R;

import java.util.List;

/**
 * Picked pictures, followed by an "add" cell while there are fewer than 9.
 */
public class ImageAdapter extends AbsListAdapter<Uri> {

    public ImageAdapter(Context context, List<Uri> list) {
        super(context, list);
    }

    @Override
    public int getCount() {
        // For example, 3 pictures give 4 cells, the last being the add cell; 9 pictures give
        // exactly 9 cells, so no add cell appears.
        return list.size() < 9 ? list.size() + 1 : list.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_image_grid, parent, false);
        }
        ImageView image = (ImageView) convertView.findViewById(R.id.iv_image);
        View add = convertView.findViewById(R.id.tv_add);
        // A recycled view may still have a picture loading or shown, so the add cell cancels that
        // load and clears the drawable before revealing its label.
        if (position == list.size()) {
            ImageLoader.getInstance().cancelDisplayTask(image);
            image.setImageDrawable(null);
            add.setVisibility(View.VISIBLE);
        } else {
            add.setVisibility(View.GONE);
            ImageLoader.getInstance().displayImage(list.get(position).toString(), image);
        }
        return convertView;
    }
}
