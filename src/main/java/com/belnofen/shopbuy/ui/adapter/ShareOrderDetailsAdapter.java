/*
 * Shows a list of image paths in a RecyclerView, optionally preceded by a header view at position
 * 0. Each image row is sized to half the screen width, with its height taken from the matching
 * width/height strings, and is loaded by ImageLoader from PIC_BASE_URL plus the path. When a
 * header is set, every image row at adapter position p reads index p-1 of the image, width and
 * height lists, so the three lists must stay parallel in order and length.
 */
package com.belnofen.shopbuy.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.belnofen.shopbuy.R;
import com.belnofen.shopbuy.constants.NetConstants;

import java.util.List;

public class ShareOrderDetailsAdapter extends BaseRecyclerAdapter<String, ShareOrderDetailsAdapter.GraphicViewHolder> {

    /**
     * HeaderView的显示形式
     */
    public static final int TYPE_HEADER = 0;
    /**
     * 正常显示的Item形式
     */
    public static final int TYPE_NORMAL = 1;

    /**
     * listWidth and listHeight hold numeric strings, one pair per entry of graphicList, parsed
     * only when a row is bound.
     */
    public ShareOrderDetailsAdapter(Context context, List<String> graphicList,
                                    List<String> listWidth, List<String> listHeight) {
        super(context, graphicList);
        this.listHeight = listHeight;
        this.listWidth = listWidth;
    }

    private View mHeaderView;
    private List<String> listHeight;
    private List<String> listWidth;

    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
    }

    public View getHeaderView() {
        return mHeaderView;
    }

    @Override
    public int getItemCount() {
        // With a header and a non-null list the count is the list size plus one header row, e.g. 3
        // images give 4; otherwise the base count is used.
        return mHeaderView == null || list == null ? super.getItemCount() : list
                .size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is a header, and only while a header view is set.
        return mHeaderView == null ? TYPE_NORMAL
                : position == 0 ? TYPE_HEADER : TYPE_NORMAL;
    }

    @Override
    public GraphicViewHolder onCreateViewHolder(ViewGroup parent,
                                                int viewType) {
        GraphicViewHolder holder = null;
        // The header holder wraps the same mHeaderView instance on every call.
        if (mHeaderView != null && viewType == TYPE_HEADER) {
            holder = new GraphicViewHolder(mHeaderView);
        } else {
            View itemView = mInflater.inflate(R.layout.recycler_item_graphic,
                    parent, false);
            holder = new GraphicViewHolder(itemView);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(GraphicViewHolder viewHolder, int postion) {
        // Rows are bound only when a header is present and the row is not the header; the header
        // needs no binding.
        if (getItemViewType(postion) != TYPE_HEADER && mHeaderView != null) {
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .showImageForEmptyUri(R.mipmap.widget_dface)
                    .showImageOnFail(R.mipmap.widget_dface)
                    .displayer(new RoundedBitmapDisplayer(5))
                    .cacheInMemory(true).cacheOnDisk(true)
                    .bitmapConfig(Bitmap.Config.RGB_565).build();
            // Aspect ratio as width over height, e.g. "800" and "400" give 2.0; a non-numeric
            // string throws NumberFormatException here.
            double multiple = Double.parseDouble(listWidth.get(postion - 1)) / Integer.parseInt(listHeight.get(postion - 1));
            WindowManager wm = (WindowManager) mContext.getSystemService(
                    Context.WINDOW_SERVICE);
            int w = wm.getDefaultDisplay().getWidth();
            int calWidth = w / 2;   //根据手机屏幕宽度设置宽度为屏幕的二分之一
            // E.g. a 1080-pixel screen gives calWidth 540, and a ratio of 2.0 gives calHeight 270.
            int calHeight = (int) (calWidth / multiple);
            LinearLayout.LayoutParams sdvParams = new LinearLayout.LayoutParams(calWidth, calHeight);
            sdvParams.gravity = Gravity.CENTER_HORIZONTAL;
            sdvParams.topMargin = 20;
            sdvParams.bottomMargin = 20;
            viewHolder.sdvDetails.setLayoutParams(sdvParams);
            // The path index is shifted by one to skip the header row.
            ImageLoader.getInstance().displayImage(NetConstants.PIC_BASE_URL + list.get(postion - 1), viewHolder.sdvDetails, options);
        }
    }

    class GraphicViewHolder extends RecyclerView.ViewHolder {

        ImageView sdvDetails;

        public GraphicViewHolder(View itemView) {
            super(itemView);
            // The header has no image view, so sdvDetails stays null in a header holder.
            if (itemView != mHeaderView) {
                sdvDetails = (ImageView) itemView
                        .findViewById(R.id.sdv_graphic_details);
            }
        }
    }
}
