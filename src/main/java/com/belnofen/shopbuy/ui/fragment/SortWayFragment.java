/*
 * Lets the user pick a sort order from five text views and reports the choice to a registered
 * listener, passing the view's tag together with its shown label.
 */
package com.belnofen.shopbuy.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belnofen.shopbuy.R;

public class SortWayFragment extends BaseFragment{
    private OnItemClickedListener mOnItemClickedListener;

    public interface OnItemClickedListener {
        void onItemClicked(String method,CharSequence methodName);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
       return inflater.inflate(R.layout.fragment_sort_way, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Clicks are wired only after this bind, which needs all five ids in the inflated layout.
        ButterKnife.bind(this, view);
    }

    @OnClick({R.id.tv_latest_announced,R.id.tv_popularity, R.id.tv_value_asc,
            R.id.tv_value_desc,R.id.tv_newest })
    public void onItemClicked(View v) {
        TextView tv = (TextView) v;
        // Each clickable view must be a TextView whose tag is a String, or these casts throw; a
        // null tag is passed on as a null method.
        String mehtod= (String)v.getTag();
        if (mOnItemClickedListener != null) {
            mOnItemClickedListener.onItemClicked(mehtod,tv.getText());
        }
    }

    public void setOnItemClickedListener(OnItemClickedListener onItemClickedListener) {
        this.mOnItemClickedListener = onItemClickedListener;
    }
}
