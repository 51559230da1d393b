/*
 * Shows up to eight category names in fixed text views and reports taps on nine row layouts to a
 * listener as integer row numbers. onViewCreated binds the views with ButterKnife, reads the
 * category list from the "list" argument and fills the text views. OnRowClicked turns the tapped
 * view's tag into a row number and passes it on to the listener set through
 * setOnRowClickedListener.
 */
package com.belnofen.shopbuy.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belnofen.shopbuy.R;
import com.belnofen.shopbuy.bean.CategoryBean;
import com.belnofen.shopbuy.utils.LogUtils;

import java.io.Serializable;
import java.util.List;

/**
 * 分类视图
 */
public class CategoryFragment extends BaseFragment{

    private OnRowClickedListener mOnRowClickedListener;

    @Bind({R.id.textView1, R.id.textView2, R.id.textView3, R.id.textView4, R.id.textView5, R.id.textView6, R.id.textView7, R.id.textView8})
    List<TextView> categoryViews;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_category, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // getArguments() must be non-null; if "list" is absent, mListCategory stays null and the
        // text views are left unchanged.
        Serializable obj = getArguments().getSerializable("list");
        if(obj!=null){
         mListCategory= (List<CategoryBean>)obj;
        }
        // Text is set only when more than 7 categories exist: text views 0 to 7 get the names of
        // categories 0 to 7.
        for (int i = 1; i <= categoryViews.size(); i++) {
            if(mListCategory!=null && mListCategory.size()>7){
                CategoryBean categoryBean= mListCategory.get(i-1);
                categoryViews.get(i-1).setText(categoryBean.getName());
            }
        }
    }

    @OnClick({R.id.layout_0, R.id.layout_1, R.id.layout_2, R.id.layout_3, R.id.layout_4,R.id.layout_5,R.id.layout_6,R.id.layout_7,R.id.layout_8})
    public void OnRowClicked(View v) {
        // Each row layout's tag must be a decimal string such as "3"; a missing or non-numeric tag
        // makes parseInt throw NumberFormatException.
        String rowStr = (String) v.getTag();
        int row = Integer.parseInt(rowStr);
        LogUtils.d("类别", "row:" + row);
        // Without a registered listener the tap is only logged.
        if (mOnRowClickedListener != null) {
            mOnRowClickedListener.OnRowClicked(row);
        }
    }

    /**
     * Filled only from the "list" argument in onViewCreated; it stays null until then.
     */
    private List<CategoryBean> mListCategory;//分类列表

    public void setOnRowClickedListener(OnRowClickedListener mOnRowClickedListener) {
        this.mOnRowClickedListener = mOnRowClickedListener;
    }

    public interface OnRowClickedListener {
        void OnRowClicked(int row);
    }
}
