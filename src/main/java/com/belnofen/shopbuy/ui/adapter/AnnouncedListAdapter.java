/*
 * Lists announced items: each AnnouncedBean either counts down to its reveal (q_showtime "Y") or
 * shows its finished result (q_showtime "N"), and a one-second tick drives the countdown.
 * startTimer clears the handler's cancel flag and posts the first MSG_ONE_SECOND after 1000 ms.
 * Each handled tick calls updateData, which lowers the seconds of every counting item in the
 * shared list and redraws, then posts the next tick. When no counting item has time left,
 * updateData calls cancelTimer, which sets the flag and removes pending ticks. getView only reads
 * seconds that updateData has already changed in place.
 */
package com.belnofen.shopbuy.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belnofen.shopbuy.R;
import com.belnofen.shopbuy.bean.AnnouncedBean;
import com.belnofen.shopbuy.constants.NetConstants;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 限时揭晓
 */
public class AnnouncedListAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    /**
     * Used for colors and the arrow drawable in getView.
     */
    private Context context;
    /**
     * The no-argument Handler binds to the Looper of the thread that creates the adapter, so
     * ticks, list changes and redraws all run on that thread.
     */
    private MyHandler myHandler = new MyHandler(this);
    public static final int MSG_ONE_SECOND = 8;
    /**
     * The same list object the caller passed in; updateData changes its beans in place, so the
     * caller sees the lowered seconds too.
     */
    private List<AnnouncedBean> list;

    public AnnouncedListAdapter(Context context, List<AnnouncedBean> list) {
        this.list = list;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public AnnouncedBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;

        // Views are looked up once per inflated row and kept in its tag; recycled rows take them
        // back from there.
        if (view == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.item_announced_list, null);
            holder.imgIcon = (SimpleDraweeView) view.findViewById(R.id.img_icon);
            holder.tvName = (TextView) view.findViewById(R.id.tv_name);
            holder.tvValue = (TextView) view.findViewById(R.id.tv_value);
            holder.tvStatus = (TextView) view.findViewById(R.id.tv_status);
            holder.tvTime = (TextView) view.findViewById(R.id.tv_time);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        AnnouncedBean bean = list.get(i);
        holder.imgIcon.setImageURI(Uri.parse(NetConstants.PIC_BASE_URL + bean.getThumb()));
        Long currentTime = Long.parseLong(list.get(i).getTime());
        // Each branch sets text, color, size and left drawable on the views the other branch
        // changes, because a recycled row may switch from countdown to result or back.
        if (bean.getQ_showtime().equals("Y")) {
            holder.tvName.setText(list.get(i).getTitle());
            holder.tvName.setTextColor(context.getResources().getColor(R.color.text_color_2));
            holder.tvValue.setText("商品价值:￥" + bean.getMoney());
            holder.tvValue.setTextColor(context.getResources().getColor(R.color.announced_item_value));
            // Shows the remaining seconds as HH:MM:SS in large red text; updateData lowers the
            // value each second and redraws the list.
            holder.tvStatus.setText(formatTime(bean.getSeconds()));
            holder.tvStatus.setTextColor(Color.RED);
            holder.tvStatus.setTextSize(24);
            holder.tvTime.setText("即将揭晓");
            holder.tvTime.setTextColor(context.getResources().getColor(R.color.text_color_2));
            holder.tvTime.setCompoundDrawablePadding(15);
            Drawable leftArrow = context.getResources().getDrawable(R.mipmap.ic_announced_arrow);
            // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
            // minimum size first or the arrow would have no size.
            leftArrow.setBounds(0, 0, leftArrow.getMinimumWidth(), leftArrow.getMinimumHeight());
            holder.tvTime.setCompoundDrawables(leftArrow, null, null, null);
        } else if (bean.getQ_showtime().equals("N")) {
            String nameContent = "获奖者：" + bean.getQ_user();
            SpannableString content = new SpannableString(nameContent);
            // The first span covers the four label characters "获奖者：" and the second colors the
            // winner name from index 4 to the end in blue.
            content.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.text_color_2)), 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            content.setSpan(new ForegroundColorSpan(Color.BLUE), 4, nameContent.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.tvName.setText(content);
            holder.tvValue.setText("本次参与:" + bean.getGonumber() + "人次");
            holder.tvValue.setTextColor(context.getResources().getColor(R.color.announced_item_value));
            holder.tvStatus.setText("商品价值:￥" + bean.getMoney());
            holder.tvStatus.setTextSize(16);
            holder.tvStatus.setTextColor(context.getResources().getColor(R.color.announced_item_value));
            holder.tvTime.setText("揭晓时间:" + list.get(i).getQ_end_time());
            holder.tvTime.setTextColor(context.getResources().getColor(R.color.announced_item_value));
            // Removes the arrow a recycled countdown row may still carry.
            holder.tvTime.setCompoundDrawables(null, null, null, null);
        }

        return view;
    }

    static class ViewHolder {
        SimpleDraweeView imgIcon;
        TextView tvName, tvValue, tvStatus, tvTime;
    }

    /**
     * @param time 秒
     */
    private String formatTime(long time) {
        // Minutes come from what is left after whole hours; for 3725 seconds this gives 3725/3600
        // = 1, (3725 - 3600)/60 = 2 and 3725 % 60 = 5, so "01:02:05". %02d only sets a minimum
        // width, so 100 hours or more print three digits.
        String hour = String.format("%02d", time / 3600);
        String minute = String.format("%02d", (time - time / 3600 * 3600) / 60);
        String second = String.format("%02d", time % 60);
        return hour + ":" + minute + ":" + second;
    }

    /**
     * Runs the one-second tick; it holds the adapter through a weak reference, so a queued tick
     * cannot keep the adapter, and with it its Context, in memory.
     */
    public static class MyHandler extends Handler {

        WeakReference<AnnouncedListAdapter> reference;
        /**
         * removeMessages alone cannot stop a tick that handleMessage re-posts after running, so
         * each message also checks this flag.
         */
        boolean isCancel = false;

        public MyHandler(AnnouncedListAdapter adapter) {
            reference = new WeakReference<>(adapter);
        }

        @Override
        public void handleMessage(Message msg) {
            AnnouncedListAdapter adapter = reference.get();
            // If the adapter has been collected, the chain ends here because no further tick is
            // posted.
            if (adapter == null) {
                return;
            }
            if (!isCancel) {
                switch (msg.what) {
                    case MSG_ONE_SECOND:
                        adapter.updateData();
                        // The next tick is posted after updateData returns. If updateData has just
                        // cancelled, this message is still queued, but it arrives with isCancel
                        // set and does nothing, so the chain ends one second later.
                        sendEmptyMessageDelayed(MSG_ONE_SECOND, 1000);
                        break;
                    default:
                        break;
                }
            }
        }

        public void cancel() {
            isCancel = true;
        }

        /**
         * Only clears the flag; startTimer posts the first tick itself.
         */
        public void start() {
            isCancel = false;
        }
    }

    /**
     * 更新
     */
    private void updateData() {
        // num counts items that still had time before this tick. So the tick that takes the last
        // item from 1 to 0 still redraws and shows 00:00:00, and the next tick finds num 0 and
        // stops the timer without a redraw.
        int num = 0;
        for (AnnouncedBean bean : list) {
            // Result items and items already at 0 are skipped, so seconds never go below 0.
            if ("Y".equals(bean.getQ_showtime())) {
                long seconds = bean.getSeconds();
                if (seconds > 0l) {
                    num++;
                    bean.setSeconds(seconds - 1);
                }
            }
        }
        if (num == 0) {
            cancelTimer();
        } else {
            notifyDataSetChanged();
        }
    }

    /**
     * 开启定时器
     */
    public void startTimer() {
        myHandler.start();
        // Each call starts its own self-renewing chain, so calling it again without cancelTimer in
        // between gives two ticks per second.
        myHandler.sendEmptyMessageDelayed(MSG_ONE_SECOND, 1000);
    }

    /**
     * 取消定时器
     */
    public void cancelTimer() {
        // The flag covers a tick that is being handled right now; removeMessages drops the one
        // still queued.
        myHandler.cancel();
        myHandler.removeMessages(MSG_ONE_SECOND);
    }
}
