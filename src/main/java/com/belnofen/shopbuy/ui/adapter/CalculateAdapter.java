/*
 * Feeds an expandable list that explains how a result is computed, with one group row per entry in
 * groupList: group 0 stands for value A and group 1 for value B. Only group 0 has children, a
 * header row followed by one row per BeforeGoodsBean with purchase time, converted data and
 * account. A group's expand checkbox only reports its checked state to the registered
 * OnExpandListenr; the adapter does not expand or collapse groups itself. getGroup and getChild
 * return null, so the data is read only inside the view methods.
 */
package com.belnofen.shopbuy.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.belnofen.shopbuy.R;
import com.belnofen.shopbuy.bean.BeforeGoodsBean;

import java.util.List;

/**
 * 计算详情适配器
 */

public class CalculateAdapter extends BaseExpandableListAdapter {

    /**
     * Child rows of group 0; child 0 is the header, so bean k appears as child k+1.
     */
    private List<BeforeGoodsBean> mListData;
    /**
     * Its size sets the group count, but only the first string is shown, as value A's number.
     */
    private List<String> mGroupList;
    private LayoutInflater mInflater;
    private OnExpandListenr mListener;

    public CalculateAdapter(Context context, List<BeforeGoodsBean> childList, List<String> groupList) {
        super();
        mListData = childList;
        mGroupList = groupList;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getGroupCount() {
        return mGroupList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // 只有第一组有子项,额外一条为表头
        return groupPosition == 0 ? mListData.size() + 1 : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        // Callers cannot read a group or child through the adapter; the view methods read both
        // lists directly.
        return null;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        // Every ID is 0, so the IDs cannot tell groups apart and are not reported as stable.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        final GroupViewHolder holder;
        if (convertView == null) {
            holder = new GroupViewHolder();
            convertView = mInflater.inflate(R.layout.group_item_calculate, parent, false);
            holder.btnExpand = (CheckBox) convertView.findViewById(R.id.btn_expand);
            holder.tvNum = (TextView) convertView.findViewById(R.id.tv_total_num);
            holder.tvA = (TextView) convertView.findViewById(R.id.tv_num_a);
            holder.tvTips = (TextView) convertView.findViewById(R.id.tv_calc_tips);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        // Checkbox visibility is set in both branches because a recycled group row may move
        // between position 0 and 1.
        if (groupPosition == 0) {
            holder.tvA.setText("数值A");
            holder.tvTips.setText("=截止该商品最后购买时间最后50条全站购买时间记录");
            // 展开
            holder.btnExpand.setVisibility(View.VISIBLE);
            holder.tvNum.setText(mGroupList.get(0));
        }
        else if (groupPosition == 1) {
            holder.tvA.setText("数值B");
            holder.tvTips.setText("=最近一期“重庆时时彩”开奖号码");
            holder.btnExpand.setVisibility(View.GONE);
            // Group 1's entry in mGroupList is not shown; this branch always shows the waiting
            // text.
            holder.tvNum.setText("正在等待揭晓...");
        }

        // A new listener replaces the old one on each bind, so a recycled checkbox reports to the
        // current mListener; the null check lets the box be toggled before any listener is
        // registered.
        holder.btnExpand.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (mListener != null) {
                    mListener.onExpand(isChecked);
                }
            }
        });

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.child_item_calculate, parent, false);
            holder.tvTime = (TextView) convertView.findViewById(R.id.tv_buy_time);
            holder.tvCode = (TextView) convertView.findViewById(R.id.tv_buy_code);
            holder.tvAccount = (TextView) convertView.findViewById(R.id.tv_buy_account);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (childPosition == 0) {
            // 子项第一条为表头
            holder.tvTime.setText("购买时间");
            holder.tvCode.setText("转换数据");
            // Both branches set the code color, black for the header and red for data, because
            // header and data rows share recycled views.
            holder.tvCode.setTextColor(Color.BLACK);
            holder.tvAccount.setText("会员帐号");
        } else {
            // Child 0 is the header, so child n shows bean n-1; for example childPosition 3 reads
            // mListData.get(2).
            BeforeGoodsBean bean = mListData.get(childPosition - 1);
            holder.tvCode.setTextColor(Color.RED);
            holder.tvTime.setText(bean.getTime());
            holder.tvCode.setText(bean.getTimecode());
            holder.tvAccount.setText(bean.getUsername());
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Rows only display data and react to no taps.
        return false;
    }

    /**
     * Only one listener is kept; a later call replaces it and null turns reporting off.
     */
    public void setOnExpandListener(OnExpandListenr l) {
        this.mListener = l;
    }

    public interface OnExpandListenr {
        void onExpand(boolean isExpand);
    }

    class GroupViewHolder {
        TextView tvNum;
        TextView tvA;
        TextView tvTips;
        CheckBox btnExpand;
    }

    class ViewHolder {
        TextView tvTime;
        TextView tvCode;
        TextView tvAccount;
    }
}
