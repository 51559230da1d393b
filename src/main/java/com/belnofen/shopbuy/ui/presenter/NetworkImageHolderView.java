/*
 * ConvenientBanner page holder. createView makes one centre-cropped ImageView per holder, and
 * UpdateUI loads into that same view, so createView must run first. The address loaded is
 * NetConstants.PIC_BASE_URL followed by the path, and any data that is not a BannerBean is cast to
 * String.
 */
package com.belnofen.shopbuy.ui.presenter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.belnofen.shopbuy.bean.BannerBean;
import com.belnofen.shopbuy.constants.NetConstants;

/**
 * Banner page: data is a picture path, or a BannerBean whose img is the path.
 */
public class NetworkImageHolderView<T> implements Holder<T> {

    private ImageView mImageView;

    @Override
    public View createView(Context context) {
        mImageView = new ImageView(context);
        mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return mImageView;
    }

    @Override
    public void UpdateUI(Context context, int position, T data) {
        String path = data instanceof BannerBean ? ((BannerBean) data).getImg() : (String) data;
        ImageLoader.getInstance().displayImage(NetConstants.PIC_BASE_URL + path, mImageView);
    }
}
