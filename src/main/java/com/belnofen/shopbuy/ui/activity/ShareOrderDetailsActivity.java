/*
 * Shows one share post, fetched by the id from the "share_id" extra. A RecyclerView lists the
 * post's pictures, with a separately inflated header that shows the author, product and text.
 * onCreate creates empty lists, builds the adapter and header around them, and then requests the
 * details. On success, the ";"-separated picture, width and height strings are split into three
 * lists that match by position, and the header fields are filled.
 */
package com.belnofen.shopbuy.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belnofen.shopbuy.R;
import com.belnofen.shopbuy.api.BaseCallback;
import com.belnofen.shopbuy.api.SharedApi;
import com.belnofen.shopbuy.bean.Result;
import com.belnofen.shopbuy.bean.ShareOrderDetailsBean;
import com.belnofen.shopbuy.constants.NetConstants;
import com.belnofen.shopbuy.ui.adapter.ShareOrderDetailsAdapter;
import com.belnofen.shopbuy.utils.ToastUtils;
import com.belnofen.shopbuy.widgets.TitleBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;

public class ShareOrderDetailsActivity extends BaseActivity {

    /**
     * The same list objects are given to the adapter, so updateView fills them in place and
     * notifies rather than replacing them; entry n here pairs with entry n in mListWidth and
     * mListHeight.
     */
    private List<String> mListGraphics;

    private List<String> mListWidth;

    private List<String> mListHeight;

    private ShareOrderDetailsAdapter mGraphicAdapter;

    private String mShareId;

    @Bind(R.id.recyclerView_pic)
    RecyclerView mSharePicsRecyclerView;

    // 晒单头像
    SimpleDraweeView mPortraitSdv;

    // 用户昵称
    TextView mUserNickTv;

    // 购买人次
    TextView mBuyCountTv;

    // 物品名称
    TextView mGoodsNameTv;

    // 晒单标题
    TextView mShareTitleTv;

    TextView mShareTimeTv;

    TextView mShareContentTv;

    public static void startUp(Activity activity, String shareId) {
        Intent intent = new Intent(activity, ShareOrderDetailsActivity.class);
        intent.putExtra("share_id", shareId);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_order_details);

        ButterKnife.bind(this);

        // initData then initView then the request: the adapter needs the lists, and the response
        // handler needs the header views.
        initData();
        initView();
        requestShareOrder();
    }

    private void initView() {
        new TitleBuilder(this)
                .setMiddleTitleText("晒单分享")
                .setLeftImageRes(R.mipmap.ic_arrow_left)
                .setLeftToBack(this);

        mSharePicsRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mSharePicsRecyclerView.setHasFixedSize(true);

        mGraphicAdapter = new ShareOrderDetailsAdapter(this, mListGraphics, mListWidth, mListHeight);

        // The header is inflated with no parent and given to the adapter, so its views must be
        // found through headView, not through the activity.
        View headView = View.inflate(this, R.layout.layout_share_order_details_head, null);
        mPortraitSdv = (SimpleDraweeView) headView.findViewById(R.id.sdv_portrait);
        mUserNickTv = (TextView) headView.findViewById(R.id.tv_user_name);
        mBuyCountTv = (TextView) headView.findViewById(R.id.tv_buy_count);
        mGoodsNameTv = (TextView) headView.findViewById(R.id.tv_goods_name);
        mShareTitleTv = (TextView) headView.findViewById(R.id.tv_share_title);
        mShareTimeTv = (TextView) headView.findViewById(R.id.tv_share_time);
        mShareContentTv = (TextView) headView.findViewById(R.id.tv_share_content);

        mGraphicAdapter.setHeaderView(headView);

        mSharePicsRecyclerView.setAdapter(mGraphicAdapter);
    }

    private void initData() {
        mShareId = getIntent().getStringExtra("share_id");
        mListGraphics = new ArrayList<>();
        mListWidth = new ArrayList<>();
        mListHeight = new ArrayList<>();
    }

    private void updateView(ShareOrderDetailsBean bean) {
        // "a.jpg;b.jpg" gives two entries, and "a.jpg;b.jpg;" gives the same two because split
        // drops trailing empty strings; an empty string gives one empty entry.
        String[] pics = bean.getSd_photolist().split(";");
        mListGraphics.addAll(Arrays.asList(pics));
        String[] picWidth = bean.getSd_photowidth().split(";");
        mListWidth.addAll(Arrays.asList(picWidth));
        String[] picHeight = bean.getSd_photoheight().split(";");
        mListHeight.addAll(Arrays.asList(picHeight));

        mGraphicAdapter.notifyDataSetChanged();

        mPortraitSdv.setImageURI(Uri.parse(NetConstants.PIC_BASE_URL + bean.getPic()));
        mUserNickTv.setText(bean.getUsername());
        mShareTitleTv.setText(bean.getSd_title());
        mShareTimeTv.setText(bean.getSd_time());
        mShareContentTv.setText(bean.getSd_content());
        // Converted to text because setText(int) would treat the number as a string resource id.
        mBuyCountTv.setText(Integer.toString(bean.getNum()));
        mGoodsNameTv.setText(bean.getTitle());
    }

    private void requestShareOrder() {
        showLoadingDlg();
        SharedApi.getShareDetails(mShareId, new BaseCallback<Result<ShareOrderDetailsBean>>() {
            @Override
            public void onError(Call call, Exception e) {
                dismissLoadingDlg();
                ToastUtils.showToast("网络连接失败", false);
            }

            @Override
            public void onResponse(Result<ShareOrderDetailsBean> response) {
                dismissLoadingDlg();
                // Only status "1" fills the view; otherwise the server's message is shown and the
                // lists stay empty.
                if ("1".equals(response.getSta())) {
                    updateView(response.getData());
                } else {
                    ToastUtils.showToast(response.getMsg());
                }
            }
        });
    }
}
