/*
 * Mirrors AbsListAdapter for RecyclerView. It keeps the caller's list reference and a
 * LayoutInflater built from the given context, and reports zero items when the list is null.
 */
package com.belnofen.shopbuy.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;

import com.belnofen.shopbuy.interf.OnRecyclerViewClickListener;

import java.util.List;

/**
 * RecyclerView adapter over a list; subclasses create and bind the holders.
 */
public abstract class BaseRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    protected Context mContext;
    protected List<T> list;
    protected LayoutInflater mInflater;
    /**
     * Null until setOnRecyclerViewClickListener is called; this class only stores it and never
     * invokes it.
     */
    protected OnRecyclerViewClickListener mOnClickListener;

    public BaseRecyclerAdapter(Context context, List<T> list) {
        mContext = context;
        this.list = list;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public void setOnRecyclerViewClickListener(OnRecyclerViewClickListener listener) {
        mOnClickListener = listener;
    }
}
