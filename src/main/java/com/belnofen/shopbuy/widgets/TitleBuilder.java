/*
 * Chained setters for a title bar. The constructor looks up the five bar views once under the
 * given root, and the Activity form searches from the window's decor view. Each text or image
 * setter also makes its view visible, and every setter returns this so calls can be chained.
 */
package com.belnofen.shopbuy.widgets;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belnofen.shopbuy.R;

/**
 * Fills the included layout_title_bar of an activity or a view.
 */
public class TitleBuilder {

    private ImageView mLeftImg;
    private TextView mLeftTv;
    private TextView mMiddleTv;
    private TextView mRightTv;
    private ImageView mRightImg;

    public TitleBuilder(Activity activity) {
        // The activity's content must already be set, because the lookups run here at construction
        // rather than when a setter is called.
        this(activity.getWindow().getDecorView());
    }

    public TitleBuilder(View view) {
        mLeftImg = (ImageView) view.findViewById(R.id.title_left_img);
        mLeftTv = (TextView) view.findViewById(R.id.title_left_textview);
        mMiddleTv = (TextView) view.findViewById(R.id.title_middle_textview);
        mRightTv = (TextView) view.findViewById(R.id.title_right_textview);
        mRightImg = (ImageView) view.findViewById(R.id.title_right_img);
    }

    public TitleBuilder setMiddleTitleText(String text) {
        mMiddleTv.setText(text);
        mMiddleTv.setVisibility(View.VISIBLE);
        return this;
    }

    public TitleBuilder setLeftImageRes(int resId) {
        mLeftImg.setImageResource(resId);
        mLeftImg.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * One listener serves both the left image and the left text, so tapping either has the same
     * effect.
     */
    public TitleBuilder setLeftTextOrImageListener(View.OnClickListener listener) {
        mLeftImg.setOnClickListener(listener);
        mLeftTv.setOnClickListener(listener);
        return this;
    }

    /**
     * Tapping the left side finishes the activity passed here, which need not be the one the bar
     * was built from.
     */
    public TitleBuilder setLeftToBack(final Activity activity) {
        return setLeftTextOrImageListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
    }

    public TitleBuilder setRightText(String text) {
        mRightTv.setText(text);
        mRightTv.setVisibility(View.VISIBLE);
        return this;
    }

    public TitleBuilder setRightTextOrImageListener(View.OnClickListener listener) {
        mRightTv.setOnClickListener(listener);
        mRightImg.setOnClickListener(listener);
        return this;
    }
}
