/*
 * Shows the result page for one goods item whose id arrives in the Intent. onCreate reads the
 * extras, finds the views, binds the click handlers and requests the goods details. A successful
 * response stores a GoodsBean and its period list, and updateView then fills the screen from them.
 * When getPast() is 1, the winner section is shown. When the bean lists periods, the title shows
 * the current period, a label list is built for the periods screen, and the buy button opens the
 * first period's details. The remaining handlers open join records, count details, pictures and
 * share orders for the goods.
 */
package com.belnofen.shopbuy.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belnofen.shopbuy.R;
import com.belnofen.shopbuy.api.BaseCallback;
import com.belnofen.shopbuy.api.GoodsApi;
import com.belnofen.shopbuy.bean.GoodsBean;
import com.belnofen.shopbuy.bean.PeriodBean;
import com.belnofen.shopbuy.bean.Result;
import com.belnofen.shopbuy.constants.NetConstants;
import com.belnofen.shopbuy.utils.ToastUtils;
import com.belnofen.shopbuy.widgets.TitleBuilder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

public class AnnouncedDetailActivity extends BaseActivity
{

    private SimpleDraweeView imgIcon;
    private TextView         tvAnnouncedName;
    private TextView         tvAnnouncedNumber;
    private TextView         tvAnnouncedGetTime;
    private TextView         tvAnnouncedEndTime;
    private LinearLayout     layoutPastInfo;
    private TextView         tvRight;
    private ImageView        imgRihgt;
    private String           announcedTime;
    private TextView         tvGoodsValue;
    private TextView         tvGoodsName;
    private SimpleDraweeView imgGoods;
    private Button           btnBuy;
    private ImageButton      btnCart;
    private TextView         tvCountDetail;
    /**
     * The goods id from the Intent, used for the details request and for the join record and share
     * order screens.
     */
    private String           mGoodsId;

    /**
     * Stays null until a response with sta "1" arrives.
     */
    private GoodsBean mGoodsBean;
    /**
     * Holds the same list as the bean's item list, so periodList index i matches periodLabels
     * index i.
     */
    private List<PeriodBean> periodList;
    /**
     * Filled by updateView and sent to PeriodsActivity together with the ids from periodList,
     * index by index.
     */
    private ArrayList<String> periodLabels;

    public static final int ACTIVITY_REQUEST_CODE = 0X02;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_announced_detail);

        // initData runs first so mGoodsId is set before requestData uses it. ButterKnife.bind
        // comes after setContentView so the four click ids can be found.
        initData();
        initView();

        ButterKnife.bind(this);
        requestData(mGoodsId);
    }

    private void initData()
    {
        announcedTime = getIntent().getStringExtra("announced_time");
        mGoodsId = getIntent().getStringExtra("goods_id");
        // Created empty here; updateView appends one label per period.
        periodLabels = new ArrayList<>();
    }

    private void initView()
    {
        new TitleBuilder(this)
                .setMiddleTitleText("揭晓结果")
                .setLeftToBack(this)
                .setLeftImageRes(R.mipmap.ic_arrow_left);

        tvRight = (TextView) findViewById(R.id.title_right_textview);
        imgRihgt = (ImageView) findViewById(R.id.title_right_img);
        imgIcon = (SimpleDraweeView) findViewById(R.id.img_icon);
        imgGoods = (SimpleDraweeView) findViewById(R.id.img_goods);
        tvAnnouncedName = (TextView) findViewById(R.id.tv_announced_name);
        tvAnnouncedNumber = (TextView) findViewById(R.id.tv_announced_number);
        tvAnnouncedGetTime = (TextView) findViewById(R.id.tv_announced_get_time);
        tvAnnouncedEndTime = (TextView) findViewById(R.id.tv_announced_end_time);
        tvGoodsName = (TextView) findViewById(R.id.tv_goods_name);
        tvGoodsValue = (TextView) findViewById(R.id.tv_goods_value);
        layoutPastInfo = (LinearLayout) findViewById(R.id.layout_announced_info);
        btnBuy = (Button) findViewById(R.id.btn_buy);
        btnCart = (ImageButton) findViewById(R.id.btn_join_cart);
        tvCountDetail = (TextView) findViewById(R.id.tv_count_detail);
        tvRight.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent(AnnouncedDetailActivity.this, PeriodsActivity.class);
                // Labels and ids travel as two parallel string lists, where entry i of each
                // describes the same period.
                intent.putStringArrayListExtra("periods_list", periodLabels);
                intent.putStringArrayListExtra("goods_id_list", getGoodsIdList(periodList));
                startActivity(intent);
            }
        });
    }

    private ArrayList<String> getGoodsIdList(List<PeriodBean> list)
    {
        // Copies each period's id in list order, keeping the alignment with periodLabels.
        ArrayList<String> output = new ArrayList<>();
        for (int i=0; i<list.size(); i++) {
            output.add(list.get(i).getId());
        }
        return output;
    }

    private void requestData(String goodsId)
    {
        GoodsApi.getGoodsDetails(goodsId, new BaseCallback<Result<GoodsBean>>()
        {
            @Override
            public void onError(Call call, Exception e)
            {
                // Shows a generic network failure message, and the screen keeps its empty views.
                ToastUtils.showToast("网络连接失败", false);
            }

            @Override
            public void onResponse(Result<GoodsBean> response)
            {
                // A sta of "1" marks success; any other value shows the server's message and
                // leaves the screen unchanged.
                if ("1".equals(response.getSta()))
                {
                    mGoodsBean = response.getData();
                    // periodList is set only when data is present. updateView is still called and
                    // checks the bean for null itself.
                    if(mGoodsBean!=null){
                        periodList = mGoodsBean.getItemlist();
                    }
                    updateView();
                }
                else
                {
                    ToastUtils.showToast("出错了：" + response.getMsg(), false);
                }

            }
        });
    }

    private void updateView()
    {
        if (mGoodsBean != null)
        {
            // When getPast() is 1, the winner block and the count detail link are shown. For any
            // other value they keep their layout visibility.
            if (mGoodsBean.getPast() == 1)
            {
                layoutPastInfo.setVisibility(View.VISIBLE);
                tvCountDetail.setVisibility(View.VISIBLE);
                imgIcon.setImageURI(Uri.parse(NetConstants.PIC_BASE_URL + mGoodsBean.getUser_pic()));
                String nameContent = "获奖者：" + mGoodsBean.getUser_name();
                SpannableString ss = new SpannableString(nameContent);
                // The prefix 获奖者： is four characters, so indices 0 to 4 take text_color_2 and the
                // name is blue. For example, with the name "abc" the string is 7 long and the blue
                // span covers 4 to 7.
                ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_color_2)), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ss.setSpan(new ForegroundColorSpan(Color.BLUE), 4, nameContent.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvAnnouncedName.setText(ss);
                tvAnnouncedNumber.setText("获奖号码:" + mGoodsBean.getQ_user_code());
                tvAnnouncedEndTime.setText("揭晓时间:" + mGoodsBean.getQ_end_time_format());
                tvAnnouncedGetTime.setText("购买时间:" + mGoodsBean.getGo_time());
            }
            imgGoods.setImageURI(Uri.parse(NetConstants.PIC_BASE_URL + mGoodsBean.getThumb()));
            tvGoodsName.setText(mGoodsBean.getTitle());
            tvGoodsValue.setText("商品价值:" + mGoodsBean.getMoney());

            // The title's period entry and the label list appear only when there is at least one
            // period.
            if (mGoodsBean.getItemlist().size() > 0)
            {
                tvRight.setVisibility(View.VISIBLE);
                imgRihgt.setVisibility(View.VISIBLE);
                tvRight.setText("第" + mGoodsBean.getQishu() + "期");

                // Item 0 is labelled as in progress and the rest get plain labels. For example,
                // periods 5, 4 and 3 give 第5期(进行中), 第4期 and 第3期.
                periodLabels.add("第" + mGoodsBean.getItemlist().get(0).getQishu() + "期(进行中)");
                for (int i = 1; i < mGoodsBean.getItemlist().size(); i++)
                {
                    periodLabels.add("第" + mGoodsBean.getItemlist().get(i).getQishu() + "期");
                }
            }
        }

        // 点击购买 继续购买最新一期该商品的商品详情
        if (mGoodsBean != null && mGoodsBean.getItemlist().size() > 0)
        {
            // The label uses the period of item 0, the same item whose id the click opens.
            btnBuy.setText("第" + mGoodsBean.getItemlist().get(0).getQishu() + "期(正在进行中...)");
            btnBuy.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    Intent intent = new Intent(AnnouncedDetailActivity.this , GoodsDetailsActivity.class);
                    // Opens the first item's id with islatest set to true.
                    intent.putExtra("goods_id", mGoodsBean.getItemlist().get(0).getId());
                    intent.putExtra("islatest", true);
                    startActivity(intent);
                }
            });
        }

        // 点击购物车按钮
        btnCart.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                MainActivity.startUp(AnnouncedDetailActivity.this, 3);
            }
        });

    }

    private static String getTime(long millis)
    {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String time = "";
        try
        {
            time = sdf.format(new Date(millis));
        }
        catch (NumberFormatException e)
        {
            e.printStackTrace();
        }
        return time;
    }



    @OnClick(R.id.tv_joined_record)
    public void onJoinedRecordClicked(){
        Intent intent = new Intent(this , GoodsJoinRecordActivity.class);
        intent.putExtra("goods_id", mGoodsId);
        startActivity(intent);
    }

    @OnClick(R.id.tv_count_detail)
    public void onCountDetailClicked(){
        // Uses the id from the loaded bean, while the join record and share order screens use
        // mGoodsId from the Intent.
        Intent intent = new Intent(this , BeforeGoodsDetailActivity.class);
        intent.putExtra("goods_id" , mGoodsBean.getId());
        startActivity(intent);
    }

    /**图文详情*/
    @OnClick(R.id.tv_pic_details)
    public void onGraphicDetailsClicked() {
        // Ignores clicks that arrive before the details have loaded.
        if (mGoodsBean == null) {
            return;
        }
        Intent intent = new Intent(this , GraphicDetailsActivity.class);
        List<String> list = mGoodsBean.getPicarr();
        // The picture list is copied into a String array of the same size, so it can be passed as
        // an array extra.
        String [] pics = new String[list.size()];
        list.toArray(pics);
        intent.putExtra("pics" , pics);
        intent.putExtra("goods_id" , mGoodsBean.getId());
        startActivity(intent);
    }

    /**商品晒单*/
    @OnClick(R.id.tv_goods_share)
    public void onGoodsShareClicked() {
        Intent intent = new Intent(this , ShareOrderListActivity.class);
        intent.putExtra("goods_id" , mGoodsId);
        startActivity(intent);
    }
}
