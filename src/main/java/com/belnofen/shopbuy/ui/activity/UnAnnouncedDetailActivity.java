/*
 * Shows the detail page for one goods item whose result is not yet announced. It reads the goods
 * id and a remaining time in seconds from the Intent, shows that time at once, and fetches the
 * full details through GoodsApi. The reply fills the counts, title and banner, then starts a
 * once-per-second countdown through MyHandler. When the countdown reaches zero, the countdown
 * layout is swapped for the join and buy layout. mGoodsBean is null until a successful reply, and
 * the click handlers that need it check for that first.
 */
package com.belnofen.shopbuy.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

/**
 * 未公布产品的详情
 */
public class UnAnnouncedDetailActivity extends BaseActivity {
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
     * Taken from the Intent and used for the request and for pages that only need the id, so those
     * pages work before any reply arrives.
     */
    private String mGoodsId;
    private GoodsBean mGoodsBean;
    private String mAnnouncedTime;
    /**
     * Stays null when the reply carries no bean, and is handed to the banner as it is.
     */
    private List<String> mBannerPics;
    /**
     * Seconds left, not milliseconds: it is fed to formatTime and decremented once per tick.
     */
    private long mTimeRemain;
    /**
     * Set from the "islatest" extra; it enables the period-number button on the title bar.
     */
    private boolean isLatest = false;

    private TextView tvAnnouncedTime;
    private LinearLayout announcedLayout;//倒计时的布局
    private LinearLayout layoutJoinAndBuy;//参与与购入的布局，倒计时结束后显示

    public static final int ACTIVITY_REQUEST_CODE = 2;

    /**
     * Created as a field, so it is bound to the main thread's looper; message what 1 means one
     * countdown tick.
     */
    MyHandler myHandler = new MyHandler(this);//更新时间

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_un_announced_detail);
        // Must run before initView and updateView, which touch the bound fields.
        ButterKnife.bind(this);

        // initData must come first because it produces mAnnouncedTime, which initView displays;
        // getData then starts the request.
        initData();
        initView();
        getData();
    }

    private void initData() {
        mGoodsId = getIntent().getStringExtra("goods_id");
        // A missing extra gives 0, which shows "00:00:00" until the reply supplies the server's
        // seconds.
        mTimeRemain = getIntent().getLongExtra("announced_time",0);
        mAnnouncedTime = formatTime(mTimeRemain);
        isLatest = getIntent().getBooleanExtra("islatest", false);
    }

    private void initView() {
        new TitleBuilder(this).setMiddleTitleText("产品详情")
                .setLeftToBack(this).setLeftImageRes(R.mipmap.ic_arrow_left);
        tvAnnouncedTime = (TextView) findViewById(R.id.announced_time);
        announcedLayout = (LinearLayout) findViewById(R.id.announced_layout);
        layoutJoinAndBuy = (LinearLayout)findViewById(R.id.layout_join_buy);
        // The countdown layout is made visible here; only a tick that finds no time left hides it
        // again.
        announcedLayout.setVisibility(View.VISIBLE);
        tvAnnouncedTime.setText(mAnnouncedTime);
    }

    private void getData() {
        // With a null or empty id no request is made, so mGoodsBean stays null and the order
        // buttons only show a toast.
        if(!TextUtils.isEmpty(mGoodsId)){
            requestData(mGoodsId);
        }
    }

    private void updateView() {
        topTittleTv.setText("产品详情");
        topTittleTv.setVisibility(View.VISIBLE);
        if(mGoodsBean!=null){
            // The server's seconds replace the value from the Intent before the countdown starts.
            mTimeRemain = mGoodsBean.getSeconds();
            mJoinedTv.setText(mGoodsBean.getCanyurenshu());
            mTotalNeedTv.setText(mGoodsBean.getZongrenshu());
            mRemainTv.setText(mGoodsBean.getShenyurenshu());
            goodsTitle.setText(mGoodsBean.getTitle());
            // Counts arrive as strings. For example, a total of 100 with 37 joined gives max 100
            // and progress 37, a bar 37% full.
            mProgressBar.setMax(Integer.parseInt(mGoodsBean.getZongrenshu()));
            mProgressBar.setProgress(Integer.parseInt(mGoodsBean.getCanyurenshu()));
            // Clearing any pending tick first keeps a second updateView from starting a second
            // chain, which would count down twice per second.
            myHandler.removeMessages(1);
            myHandler.sendEmptyMessageDelayed(1, 1000);
        }
        //轮播图
        mConvenientBanner.setPages(new CBViewHolderCreator<NetworkImageHolderView>() {
                                       @Override
                                       public NetworkImageHolderView createHolder() {
                                           return new NetworkImageHolderView<String>();
                                       }
                                   }, mBannerPics)
                .setPageIndicator(new int[]{R.drawable.dot_unselected, R.drawable.dot_selected});

        //公布的“最新一期”
        if (isLatest && null != mGoodsBean) {
            ImageView imgRight = (ImageView) findViewById(R.id.title_right_img);
            imgRight.setVisibility(View.VISIBLE);
            new TitleBuilder(this).setRightText("第" + mGoodsBean.getQishu() + "期").setRightTextOrImageListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //跳转至往期列表页面
                    ArrayList<String> list = new ArrayList<String>();
                    // The first entry in itemlist is labelled as in progress. For example, periods
                    // 12, 11 and 10 give "第12期(进行中)", "第11期" and "第10期".
                    list.add("第" + mGoodsBean.getItemlist().get(0).getQishu() + "期(进行中)");
                    for (int i = 1; i < mGoodsBean.getItemlist().size(); i++) {
                        list.add("第" + mGoodsBean.getItemlist().get(i).getQishu() + "期");
                    }
                    Intent intent = new Intent(UnAnnouncedDetailActivity.this, PeriodsActivity.class);
                    intent.putStringArrayListExtra("periods_list", list);
                    //商品id
                    intent.putStringArrayListExtra("goods_id_list", getGoodsIdList(mGoodsBean.getItemlist()));
                    startActivity(intent);
                }
            });
        }

    }

    /**
     * Copies the id of each period, in list order.
     */
    private ArrayList<String> getGoodsIdList(List<PeriodBean> list) {
        ArrayList<String> output = new ArrayList<>();
        for (int i=0; i<list.size(); i++){
            output.add(list.get(i).getId());
        }
        return output;
    }

    private void requestData(String goodsId) {
        GoodsApi.getGoodsDetails(goodsId, new BaseCallback<Result<GoodsBean>>() {
            @Override
            public void onError(Call call, Exception e) {
                ToastUtils.showToast("网络连接失败", false);
            }

            @Override
            public void onResponse(Result<GoodsBean> response) {
                // A reply after onDestroy finds the views unbound (null) and is dropped.
                if(topTittleTv == null){
                    return;
                }
                // Only the status "1" counts as success. A success reply whose bean is null still
                // calls updateView, which sets the title and the banner but skips the counts and
                // the countdown.
                if("1".equals(response.getSta())){
                    mGoodsBean = response.getData();
                    if(mGoodsBean !=null){
                        mBannerPics = mGoodsBean.getPicarr();
                    }
                    updateView();
                }else{
                    ToastUtils.showToast("出错了："+response.getMsg(), false);
                }
            }
        });

    }

    @OnClick(R.id.btn_join_cart)
    public void addToShoppingCart() {
        // Null before the reply arrives, or after a failed or empty reply.
        if(mGoodsBean ==null ){
            ToastUtils.showToast(this, "获取商品信息失败，无法加入清单");
            return;
        }
        OrderBean bean = new OrderBean();
        // Every order added from this page has a price of 1.0 and a count of 1.
        bean.setBuyPrice(1.0);
        bean.setParticipateCount(1);
        bean.setGoodsId(mGoodsBean.getId());
        bean.setGoodsUrl(mGoodsBean.getThumb());
        bean.setRemainCount(Integer.parseInt(mGoodsBean.getShenyurenshu()));
        bean.setTotalCount(Integer.parseInt(mGoodsBean.getZongrenshu()));
        bean.setGoodsTitle(mGoodsBean.getTitle());

        // A negative result is failure. Zero is success but does not notify OrdersObservable; only
        // a positive result adds one to the observed order count.
        int result = OrdersDao.getInstance().insertOrder(bean);
        if(result>=0){
            ToastUtils.showToast(this, "加入成功");
            if(result>0){
                OrdersObservable.getInstance().addOneOrder();
            }
        }else{
            ToastUtils.showToast(this, "加入失败");
        }
    }

    /**
     * 立即参与，提交订单
     */
    @OnClick(R.id.btn_buy)
    public void immediatelyParticipate() {
        if(mGoodsBean ==null ){
            ToastUtils.showToast(this, "获取商品信息失败，无法参与");
            return;
        }
        OrderBean bean = new OrderBean();
        bean.setBuyPrice(1.0);
        bean.setParticipateCount(1);
        bean.setGoodsId(mGoodsBean.getId());
        bean.setGoodsUrl(mGoodsBean.getThumb());
        bean.setRemainCount(Integer.parseInt(mGoodsBean.getShenyurenshu()));
        bean.setGoodsTitle(mGoodsBean.getTitle());
        bean.setTotalCount(Integer.parseInt(mGoodsBean.getZongrenshu()));

        // Any non-negative insert result sets the result code to ACTIVITY_REQUEST_CODE (2) and
        // closes the page. Unlike the cart button, this path does not notify OrdersObservable.
        int result = OrdersDao.getInstance().insertOrder(bean);
        if (result >= 0) {
            setResult(ACTIVITY_REQUEST_CODE);
            finish();
        } else {
            ToastUtils.showToast(this, "参与失败");
        }
    }

    @OnClick(R.id.tv_joined_record)
    public void onJoinedRecordClicked(){
        Intent intent = new Intent(this,GoodsJoinRecordActivity.class);
        intent.putExtra("goods_id",mGoodsId);
        startActivity(intent);
    }

    @OnClick(R.id.tv_pic_details)
    public void onGraphicDetailsClicked(){
        if(mGoodsBean==null){
            return;
        }
        Intent intent = new Intent(this, GraphicDetailsActivity.class);
        List<String> list = mGoodsBean.getPicarr();
        // Copies the picture URLs into an array sized to the list, so the extra holds exactly
        // list.size() entries.
        String[] pics = new String[list.size()];
        list.toArray(pics);
        intent.putExtra("pics",pics);
        intent.putExtra("goods_id", mGoodsBean.getId());
        startActivity(intent);
    }

    @OnClick(R.id.tv_goods_share)
    public void onGoodsShareClicked(){
        Intent intent = new Intent(this, ShareOrderListActivity.class);
        intent.putExtra("goods_id",mGoodsId);
        startActivity(intent);
    }

    /**
     * 格式化时间显示
     */
    private static String getTime(long millis) {
        SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");
        String time = "";
        try {
            time = format.format(new Date(millis));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return time;
    }
    /**
     * Breaks whole seconds into hours, minutes and seconds. For 3725: hour 1, minute
     * (3725-3600)/60 = 2, second 3725%60 = 5, giving "01:02:05". Hours are not capped at 24, so
     * 90000 gives "25:00:00".
     */
    private static String formatTime(long seconds){
        long hour = seconds / 3600;
        long minute = (seconds - hour * 3600) / 60;
        long second = seconds % 60;
        return String.format("%02d",hour)+":"+String.format("%02d",minute)+":"+String.format("%02d",second);
    }

    /**
     * Static and holding the activity only weakly, so a delayed tick still queued does not keep
     * the activity in memory. Once the activity is collected, its messages do nothing.
     */
    public static class MyHandler extends Handler {
        private WeakReference<UnAnnouncedDetailActivity> reference;

        public MyHandler(UnAnnouncedDetailActivity activity) {
            reference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            UnAnnouncedDetailActivity activity = reference.get();
            if (activity != null) {
                switch (msg.what) {
                    case 1:
                        // Each tick subtracts one, shows the new time and schedules the next. A
                        // tick that finds 0 stops the chain and swaps the layouts. For example,
                        // starting from 2 the ticks show "00:00:01", then "00:00:00", and the
                        // third swaps.
                        if(activity.mTimeRemain>0){
                            activity.mTimeRemain--;
                            String time = formatTime(activity.mTimeRemain);
                            activity.tvAnnouncedTime.setText(time);
                            activity.myHandler.sendEmptyMessageDelayed(1, 1000);
                        }else {
                            activity.announcedLayout.setVisibility(View.GONE);
                            activity.layoutJoinAndBuy.setVisibility(View.VISIBLE);
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }

    @OnClick(R.id.tv_calc_detail)
    public void gotoCalculateDetailPage(){
        if(mGoodsBean!=null){
            Intent intent = new Intent(this, CalculateDetailsActivity.class);
            // Unlike the other pages, this one sends the id under the key "good_id".
            intent.putExtra("good_id",mGoodsBean.getId());
            startActivity(intent);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulls the bound views, which is what lets the network callback recognise a destroyed
        // page.
        ButterKnife.unbind(this);
    }
}
