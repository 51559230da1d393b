/*
 * Shows one goods item, fetched by the id passed in the launching intent, and lets the user add it
 * to the order list, buy it at once, or open its join records, picture details, share list and,
 * for the latest period, its earlier periods. onCreate binds the views, reads the extras, sets the
 * title and starts the request. The asynchronous reply stores mGoodsBean and mBannerPics and then
 * calls updateView. The order handlers and the picture-details handler wait for mGoodsBean to be
 * non-null, while the record and share handlers pass only the intent's id.
 */
package com.belnofen.shopbuy.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.belnofen.shopbuy.R;
import com.belnofen.shopbuy.api.BaseCallback;
import com.belnofen.shopbuy.api.GoodsApi;
import com.belnofen.shopbuy.bean.GoodsBean;
import com.belnofen.shopbuy.bean.OrderBean;
import com.belnofen.shopbuy.bean.PeriodBean;
import com.belnofen.shopbuy.bean.Result;
import com.belnofen.shopbuy.db.OrdersDao;
import com.belnofen.shopbuy.ui.presenter.NetworkImageHolderView;
import com.belnofen.shopbuy.ui.presenter.OrdersObservable;
import com.belnofen.shopbuy.utils.ToastUtils;
import com.belnofen.shopbuy.widgets.TitleBuilder;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 商品详细信息页
 */
public class GoodsDetailsActivity extends AppCompatActivity{

    @Bind(R.id.convenientBanner)
    ConvenientBanner mConvenientBanner;
    @Bind(R.id.tv_joined_man)
    TextView mJoinedTv;
    @Bind(R.id.tv_total_man)
    TextView mTotalNeedTv;
    @Bind(R.id.tv_remain_man)
    TextView mRemainTv;
    @Bind(R.id.progressBar)
    ProgressBar mProgressBar;
    @Bind(R.id.title_middle_textview)
    TextView topTittleTv;
    @Bind(R.id.tv_goods_title)
    TextView goodsTitle;


    /**
     * Null until a successful reply with data arrives; the order and picture-details handlers
     * check it before reading any goods field.
     */
    private GoodsBean mGoodsBean;
    private List<String> mBannerPics;
    private String mGoodsId;
    /**
     * Set from the "islatest" extra; only when it is true does updateView add the period label and
     * the earlier-periods link to the title bar.
     */
    private boolean isLatest = false;
    public final static int ACTIVITY_REQUEST_CODE = 2;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_details);
        // Binding must happen before getData, because the reply handler and updateView write to
        // the bound view fields.
        ButterKnife.bind(this);

        initData();
        initView();
        getData();
    }

    private void initData() {
        mGoodsId = getIntent().getStringExtra("goods_id");
        isLatest = getIntent().getBooleanExtra("islatest", false);
    }

    private void initView() {
        new TitleBuilder(this)
                .setMiddleTitleText("产品详情")
                .setLeftToBack(this)
                .setLeftImageRes(R.mipmap.ic_arrow_left);
    }

    private void getData() {
        // With no "goods_id" extra no request is sent, so mGoodsBean stays null and both order
        // buttons only show their failure toast.
        if (!TextUtils.isEmpty(mGoodsId)) {
            requestData(mGoodsId);
        }
    }

    /**
     * 网络获取数据后更新视图
     */
    private void updateView() {
        topTittleTv.setText("产品详情");
        topTittleTv.setVisibility(View.VISIBLE);

        if (mGoodsBean != null) {
            mJoinedTv.setText(mGoodsBean.getCanyurenshu());
            mTotalNeedTv.setText(mGoodsBean.getZongrenshu());
            mRemainTv.setText(mGoodsBean.getShenyurenshu());

            goodsTitle.setText(mGoodsBean.getTitle());

            // The bar's maximum is the total count and its progress is the joined count, so a
            // total of 100 with 40 joined fills it to 40 percent; both strings must be decimal
            // integers, because Integer.parseInt throws otherwise.
            mProgressBar.setMax(Integer.parseInt(mGoodsBean.getZongrenshu()));
            mProgressBar.setProgress(Integer.parseInt(mGoodsBean.getCanyurenshu()));
        }

        // The banner shows mBannerPics, taken from the goods' picarr in the reply, with one
        // NetworkImageHolderView per page and the two dot drawables for unselected and selected
        // pages.
        mConvenientBanner.setPages(
                new CBViewHolderCreator<NetworkImageHolderView>() {
                    @Override
                    public NetworkImageHolderView createHolder() {
                        return new NetworkImageHolderView();
                    }
                }, mBannerPics)
                .setPageIndicator(new int[]{R.drawable.dot_unselected, R.drawable.dot_selected});

        if (isLatest && mGoodsBean != null) {
            ImageView imgRight = (ImageView) findViewById(R.id.title_right_img);
            imgRight.setVisibility(View.VISIBLE);
            new TitleBuilder(this)
                    .setRightText("第" + mGoodsBean.getQishu() + "期")
                    .setRightTextOrImageListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // 往期
                            ArrayList<String> list = new ArrayList<String>();
                            // Index 0 is labelled as in progress and the rest plainly, so qishu
                            // values 5, 4, 3 become "第5期(进行中)", "第4期", "第3期"; get(0) requires a
                            // non-empty itemlist.
                            list.add("第" + mGoodsBean.getItemlist().get(0).getQishu() + "期(进行中)");
                            for (int i = 1; i < mGoodsBean.getItemlist().size(); i++) {
                                list.add("第" + mGoodsBean.getItemlist().get(i).getQishu() + "期");
                            }

                            Intent intent = new Intent(GoodsDetailsActivity.this, PeriodsActivity.class);
                            intent.putStringArrayListExtra("periods_list", list);
                            // The two extras are parallel lists in itemlist order, so entry i of
                            // periods_list names the period whose id is entry i of goods_id_list.
                            intent.putStringArrayListExtra("goods_id_list", getGoodsIdList(mGoodsBean.getItemlist()));
                            startActivity(intent);
                        }
                    });
        }
    }

    /**
     * 获取商品期数所对应的id列表
     */
    private ArrayList<String> getGoodsIdList(List<PeriodBean> list) {
        // Copies each period's id in list order, one entry per PeriodBean; an empty list gives an
        // empty result.
        ArrayList<String> output = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            output.add(list.get(i).getId());
        }

        return output;
    }

    /**
     * 根据 id 请求网络数据
     */
    private void requestData(String goodsId) {
        GoodsApi.getGoodsDetails(goodsId, new BaseCallback<Result<GoodsBean>>() {
            @Override
            public void onError(Call call, Exception e) {
                // A failed request only shows a toast; mGoodsBean keeps its previous value, which
                // is null on the first load.
                ToastUtils.showToast("网络连接失败", false);
            }

            @Override
            public void onResponse(Result<GoodsBean> response) {
                // A reply after onDestroy finds the views unbound (null) and is dropped.
                if (topTittleTv == null) {
                    return;
                }
                // A status of "1" means success; any other status shows the server's message and
                // leaves the stored goods and the views unchanged.
                if ("1".equals(response.getSta())) {
                    mGoodsBean = response.getData();
                    if (mGoodsBean != null) {
                        mBannerPics = mGoodsBean.getPicarr();
                    }
                    updateView();
                } else {
                    ToastUtils.showToast("出错了：" + response.getMsg(), false);
                }
            }
        });
    }

    /**
     * 加入清单按钮的点击事件
     */
    @OnClick(R.id.btn_join_cart)
    public void addToShoppingCart() {
        if (mGoodsBean == null) {
            ToastUtils.showToast(this, "获取商品信息失败，无法加入清单");
            return;
        }
        OrderBean bean = new OrderBean();
        // Each add records one participation at a price of 1, together with the goods' id,
        // thumbnail and title, and its remaining and total counts parsed from strings.
        bean.setBuyPrice(1);
        bean.setParticipateCount(1);
        bean.setGoodsId(mGoodsBean.getId());
        bean.setGoodsUrl(mGoodsBean.getThumb());

        bean.setRemainCount(Integer.parseInt(mGoodsBean.getShenyurenshu()));
        bean.setTotalCount(Integer.parseInt(mGoodsBean.getZongrenshu()));

        bean.setGoodsTitle(mGoodsBean.getTitle());

        // A negative return is a failure; zero and positive both report success, but only a
        // positive return calls addOneOrder on the shared OrdersObservable.
        int ret = OrdersDao.getInstance().insertOrder(bean);
        if (ret >= 0) {
            ToastUtils.showToast(this, "加入成功");
            if (ret > 0) {
                OrdersObservable.getInstance().addOneOrder();
            }
        } else {
            ToastUtils.showToast(this, "加入失败");
        }
    }

    /**
     * 立即参与的按钮的点击事件
     */
    @OnClick(R.id.btn_buy)
    public void immediatelyParticipate() {
        if (mGoodsBean == null) {
            ToastUtils.showToast(this, "获取商品信息失败，无法参与");
            return;
        }
        OrderBean bean = new OrderBean();
        bean.setBuyPrice(1);
        bean.setParticipateCount(1);
        bean.setGoodsId(mGoodsBean.getId());
        bean.setGoodsUrl(mGoodsBean.getThumb());

        bean.setRemainCount(Integer.parseInt(mGoodsBean.getShenyurenshu()));
        bean.setTotalCount(Integer.parseInt(mGoodsBean.getZongrenshu()));

        bean.setGoodsTitle(mGoodsBean.getTitle());

        int ret = OrdersDao.getInstance().insertOrder(bean);
        if (ret >= 0) {
            // 对于立即参与，跳转到 MainActivity
            MainActivity.startUp(this, 3);
            if (ret > 0) {
                OrdersObservable.getInstance().addOneOrder();
            }
            this.finish(); // 结束当前 activity
        } else {
            ToastUtils.showToast(this, "参与失败");
        }
    }

    @OnClick(R.id.tv_joined_record)
    public void onJoinedRecordClicked() {
        // 进入 "参与记录" 界面
        Intent intent = new Intent(this, GoodsJoinRecordActivity.class);
        // Passes the intent's id rather than mGoodsBean's, so this works before a reply arrives,
        // or when none succeeds.
        intent.putExtra("goods_id", mGoodsId);
        startActivity(intent);
    }

    @OnClick(R.id.tv_pic_details)
    public void onGraphicDetailsClicked() {
        if (mGoodsBean == null) {
            return;
        }
        // 进入 "图文详情" 界面
        Intent intent = new Intent(this, GraphicDetailsActivity.class);
        List<String> list = mGoodsBean.getPicarr();
        // The picture list is copied into a String[] because GraphicDetailsActivity reads it back
        // with getStringArrayExtra("pics").
        String[] pics = new String[list.size()];
        list.toArray(pics);
        intent.putExtra("pics", pics);
        intent.putExtra("goods_id", mGoodsBean.getId());
        startActivity(intent);
    }

    @OnClick(R.id.tv_goods_share)
    public void onGoodsShareClicked() {
        // 进入 "晒单分享" 界面
        Intent intent = new Intent(this, ShareOrderListActivity.class);
        intent.putExtra("goods_id", mGoodsId);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }
}
