/*
 * Loads messages for the uid from the account_uid extra once, in onCreate, by sending a
 * RecordreqBean with methods "message" to RecordListApi. A successful reply is added to mList and
 * the adapter built from it is told to refresh, and MessageAdapter draws each entry from
 * item_message.
 */
package com.belnofen.shopbuy.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.belnofen.shopbuy.R;
import com.belnofen.shopbuy.api.BaseCallback;
import com.belnofen.shopbuy.api.RecordListApi;
import com.belnofen.shopbuy.api.request.RecordreqBean;
import com.belnofen.shopbuy.bean.MessageBean;
import com.belnofen.shopbuy.bean.Result;
import com.belnofen.shopbuy.ui.adapter.AbsListAdapter;
import com.belnofen.shopbuy.utils.ToastUtils;
import com.belnofen.shopbuy.widgets.TitleBuilder;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 我的消息
 */
public class MessageListActivity extends BaseActivity {

    /**
     * Filled in place and never replaced, so the adapter created from it in onCreate stays bound
     * to the same object.
     */
    private List<MessageBean> mList = new ArrayList<>();
    private MessageAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_list);
        new TitleBuilder(this).setMiddleTitleText("我的消息").setLeftImageRes(R.mipmap.ic_arrow_left).setLeftToBack(this);
        mAdapter = new MessageAdapter(this, mList);
        ((ListView) findViewById(R.id.lv_messages)).setAdapter(mAdapter);
        requestData();
    }

    private void requestData() {
        RecordreqBean bean = new RecordreqBean();
        bean.setMethods("message");
        bean.setUid(getIntent().getStringExtra("account_uid"));
        // Only page 1 with a limit of 20 is ever requested, so messages past the first 20 are
        // never loaded.
        bean.setPage("1");
        bean.setLimit("20");
        showLoadingDlg();
        RecordListApi.getRecordList(bean, new BaseCallback<Result<List<MessageBean>>>() {
            @Override
            public void onError(Call call, Exception e) {
                dismissLoadingDlg();
                ToastUtils.showToast(MessageListActivity.this, "网络出错");
            }

            @Override
            public void onResponse(Result<List<MessageBean>> response) {
                dismissLoadingDlg();
                if ("1".equals(response.getSta())) {
                    // Relies on data being non-null whenever sta is "1", because addAll needs a
                    // collection.
                    mList.addAll(response.getData());
                    mAdapter.notifyDataSetChanged();
                } else {
                    ToastUtils.showToast(MessageListActivity.this, "获取数据失败");
                }
            }
        });
    }

    /**
     * Static, so it keeps no hidden reference to the activity and gets its context only through
     * the constructor.
     */
    static class MessageAdapter extends AbsListAdapter<MessageBean> {

        MessageAdapter(Context context, List<MessageBean> list) {
            super(context, list);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is reused as given and a new one is inflated only when none is
            // supplied; every call sets all three texts, so no stale values remain from an earlier
            // position.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_message, parent, false);
            }
            MessageBean bean = list.get(position);
            ((TextView) convertView.findViewById(R.id.tv_message_title)).setText(bean.getTitle());
            ((TextView) convertView.findViewById(R.id.tv_message_time)).setText(bean.getTime());
            ((TextView) convertView.findViewById(R.id.tv_message_content)).setText(bean.getContent());
            return convertView;
        }
    }
}
