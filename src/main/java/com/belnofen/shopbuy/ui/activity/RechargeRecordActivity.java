/*
 * Shows a user's recharge history and consumption history in one pull-to-refresh list, switched by
 * a radio group. Each tab keeps its own row list and adapter. Switching tabs sets isRecharge,
 * relabels the column headers and calls changeAdapter, which asks the server for the first page
 * only while that tab's adapter is still empty. Replies are copied into the list of the tab that
 * was current when the request was sent, and that tab's adapter is notified.
 */
package com.belnofen.shopbuy.ui.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.belnofen.shopbuy.R;
import com.belnofen.shopbuy.api.BaseCallback;
import com.belnofen.shopbuy.api.RecordListApi;
import com.belnofen.shopbuy.api.request.RecordreqBean;
import com.belnofen.shopbuy.bean.RechargeBean;
import com.belnofen.shopbuy.bean.Result;
import com.belnofen.shopbuy.ui.adapter.RechargeRecordAdapter;
import com.belnofen.shopbuy.utils.ToastUtils;
import com.belnofen.shopbuy.widgets.TitleBuilder;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class RechargeRecordActivity extends AppCompatActivity {

    @Bind(R.id.pull_refresh_list)
    PullToRefreshListView mListView;

    @Bind(R.id.tv_recharge_account)
    TextView tvNum;

    @Bind(R.id.tv_recharge_mode)
    TextView tvMode;

    @Bind(R.id.tv_recharge_time)
    TextView tvTime;

    /**
     * Row storage for the recharge tab, created once in initView and wrapped by rechargeAdapter.
     * The request callback clears and refills it in place.
     */
    private List<RechargeBean> listRecharge;
    private List<RechargeBean> listConsume;
    /**
     * Account id read from the launching Intent's account_uid extra and sent with every request;
     * it is null if the extra is absent.
     */
    private String uid;
    /**
     * Read by requestData to pick the method name and the target list, so it must be set before
     * changeAdapter is called.
     */
    private Boolean isRecharge=true;// true 充值记录    false 消费记录
    private RadioGroup radioGroup;
    private RechargeRecordAdapter rechargeAdapter;
    private RechargeRecordAdapter consumAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_record);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {

        uid=getIntent().getStringExtra("account_uid");
        listRecharge=new ArrayList<>();
        listConsume=new ArrayList<>();
        rechargeAdapter=new RechargeRecordAdapter(this,listRecharge,true);
        consumAdapter=new RechargeRecordAdapter(this,listConsume,false);

        new TitleBuilder(this).setMiddleTitleText("充值记录").setLeftImageRes(R.mipmap.img_arrow_back)
                .setLeftTextOrImageListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
        radioGroup=(RadioGroup) findViewById(R.id.mine_toolbar_recharge);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // i is the id of the newly checked button; an id other than the two tabs leaves
                // everything unchanged.
                if(i== R.id.mine_recharge_detail){
                    isRecharge=true;
                    tvNum.setText("充值金额");
                    // Recharge rows have a mode column, and the consumption tab hides this header
                    // with INVISIBLE. INVISIBLE keeps the header's space, so the other headers
                    // stay in place.
                    tvMode.setVisibility(View.VISIBLE);
                    tvTime.setText("充值时间");
                    changeAdapter(rechargeAdapter);
                }else if(i==R.id.mine_recharge_expense){
                    tvNum.setText("消费金额");
                    tvMode.setVisibility(View.INVISIBLE);
                    tvTime.setText("消费时间");
                    isRecharge=false;
                    changeAdapter(consumAdapter);
                }
            }
        });
        changeAdapter(rechargeAdapter);
    }

    /**
     * Requests data only for an empty adapter, so a tab that already has rows is shown from memory
     * when the user switches back to it. A tab whose request failed or returned nothing is asked
     * for again on the next switch.
     */
    private void changeAdapter(RechargeRecordAdapter adapter) {
        if(adapter.getCount()==0){
            requestData();
        }
        // The adapter is set at once, even while the request is pending; the callback later calls
        // notifyDataSetChanged on it.
        mListView.setAdapter(adapter);
    }

    private void requestData() {

        // Always asks for page 1 with a limit of 10; no later page is requested here.
        RecordreqBean bean = new RecordreqBean();
        bean.setUid(uid);
        bean.setLimit("10");
        bean.setPage("1");
        if(isRecharge){
            bean.setMethods("getUserRecharge");
        }else {
            bean.setMethods("getUserConsumption");
        }
        // Snapshot of the flag, needed because the anonymous callback can only capture a final
        // local.
        final boolean recharge = isRecharge;
        RecordListApi.getRecordList(bean, new BaseCallback<Result<List<RechargeBean>>>() {


            @Override
            public void onError(Call call, Exception e) {
                ToastUtils.showToast(RechargeRecordActivity.this,"网络出错："+e.getMessage());
            }

            @Override
            public void onResponse(Result<List<RechargeBean>> response) {
                // A sta of "1" marks success; any other value, including null, shows the failure
                // toast.
                if("1".equals(response.getSta())){
                    // Uses the flag at request time, so the rows land in the list they were asked
                    // for even if the user has switched tabs since.
                    if(recharge){
                        // Replaces rather than appends; a second request for the same tab sent
                        // before the first reply would otherwise duplicate rows.
                        listRecharge.clear();
                        listRecharge.addAll(response.getData());
                        rechargeAdapter.notifyDataSetChanged();
                    }else {
                        listConsume.clear();
                        listConsume.addAll(response.getData());
                        consumAdapter.notifyDataSetChanged();
                    }
                }else {
                    ToastUtils.showToast(RechargeRecordActivity.this,"获取数据失败");
                }
            }
        });
    }
}
