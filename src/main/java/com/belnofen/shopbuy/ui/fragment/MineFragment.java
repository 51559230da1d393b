/*
 * Shows the account page: the profile header, balance and menu rows, or a login prompt when no
 * account is stored. onCreateView inflates the layout, attaches the click listeners and caches the
 * views; each onResume then re-reads the stored account and shows its name, picture, balance and
 * score when its token is non-empty. Every tap goes through onClicked, which sends the user to
 * login until isLogin is set, runs logout for the logout row, and otherwise opens the matching
 * screen with the account uid. A successful logout clears the stored account and puts the header
 * back into its logged-out state.
 */
package com.belnofen.shopbuy.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belnofen.shopbuy.R;
import com.belnofen.shopbuy.api.AddressApi;
import com.belnofen.shopbuy.api.BaseCallback;
import com.belnofen.shopbuy.api.LoginApi;
import com.belnofen.shopbuy.api.User;
import com.belnofen.shopbuy.api.request.RequestBean;
import com.belnofen.shopbuy.bean.AddressBean;
import com.belnofen.shopbuy.bean.Result;
import com.belnofen.shopbuy.bean.UserBean;
import com.belnofen.shopbuy.constants.NetConstants;
import com.belnofen.shopbuy.preference.AccountPreferenceHelper;
import com.belnofen.shopbuy.ui.activity.AddressEditActivity;
import com.belnofen.shopbuy.ui.activity.AwardsRecordActivity;
import com.belnofen.shopbuy.ui.activity.CommonProblemActivity;
import com.belnofen.shopbuy.ui.activity.DisplayOrderActivity;
import com.belnofen.shopbuy.ui.activity.JoinRecordActivity;
import com.belnofen.shopbuy.ui.activity.LoginActivity;
import com.belnofen.shopbuy.ui.activity.MessageListActivity;
import com.belnofen.shopbuy.ui.activity.ModifyMyDataActivity;
import com.belnofen.shopbuy.ui.activity.ModifyPasswordActivity;
import com.belnofen.shopbuy.ui.activity.RechargeActivity;
import com.belnofen.shopbuy.ui.activity.RechargeRecordActivity;

import okhttp3.Call;

public class MineFragment extends BaseFragment {

    public static final String TAG = "MineFragment";

    private boolean mIsWatingLogin;

    /**
     * Views looked up in initView; onResume and the logout callback switch their visibility
     * between the logged-in and logged-out header.
     */
    private SimpleDraweeView userLogo;
    private TextView userName;
    private TextView userBalance;
    private TextView userScore;
    private LinearLayout layoutLogout;
    private LinearLayout layoutBalance;
    private LinearLayout unlogin;
    private RelativeLayout layoutJoinRecord;
    private RelativeLayout layoutAwardRecord;
    private RelativeLayout layoutReceiptAddr;
    private RelativeLayout layoutRechangeRecord;
    private RelativeLayout layoutMyShare;
    private RelativeLayout layoutMyPassword;
    private RelativeLayout layoutMyMessage;


    private User mInfo;

    /**
     * Account snapshot re-read from preferences on every onResume; the click handlers and logout
     * read its uid and token, so they depend on a resume having happened first.
     */
    private UserBean userBean;

    /**
     * Set true by onResume when a token is stored and set false only by a successful logout;
     * onResume never resets it, so a stored token that disappears leaves it true until logout.
     */
    private Boolean isLogin = false;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        // Attaches the listeners from the ViewBinder before initView caches the views this class
        // reads by hand; both work on the same inflated view.
        ButterKnife.bind(this, view);
        initView(view);
        return view;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        requestData(true);
        fillUI();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read again on each resume, so the header reflects whatever account data is stored when
        // the user comes back from another screen.
        userBean = new AccountPreferenceHelper().getAccountInfos();
        //已登录
        if (!TextUtils.isEmpty(userBean.getToken())) {
            isLogin = true;
            userLogo.setVisibility(View.VISIBLE);
            // The picture URL is the picture base URL from NetConstants with the account's image
            // path appended directly, with no separator added.
            userLogo.setImageURI(Uri.parse(NetConstants.PIC_BASE_URL+userBean.getImg()));
            userName.setVisibility(View.VISIBLE);
            layoutBalance.setVisibility(View.VISIBLE);
            layoutLogout.setVisibility(View.VISIBLE);
            userName.setText(userBean.getUsername());
            // The balance is shown as the stored money value followed by the yuan sign 元.
            userBalance.setText(userBean.getMoney() + "元");
            userScore.setText(userBean.getScore());
            // INVISIBLE rather than GONE keeps the login panel's space in the layout.
            unlogin.setVisibility(View.INVISIBLE);
        } else {
            // Only the login panel is shown here; the profile views keep whatever visibility the
            // layout or an earlier logout gave them.
            unlogin.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife binding when the fragment is destroyed.
        ButterKnife.unbind(this);
    }

    private void fillUI() {//给界面填内容

    }

    /**
     * The checks run in order: while not logged in, every listed id, including logout and the
     * portrait, opens LoginActivity; once logged in, the logout row runs logout and every other id
     * goes through the switch. The btn_login case is therefore reached only when already logged
     * in, and layout_unlogin falls to default then.
     */
    @OnClick({R.id.civ_portrait, R.id.layout_recharge_record, R.id.btn_login, R.id.btn_recharge, R.id.layout_common_problem,
            R.id.layout_my_logout, R.id.layout_join_record, R.id.layout_award_record, R.id.layout_my_password, R.id.layout_receipt_addr,
            R.id.layout_my_message, R.id.layout_my_share, R.id.layout_unlogin})
    public void onClicked(View v) {
        if (!isLogin) {
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            startActivity(intent);
        } else if (v.getId() == R.id.layout_my_logout) {
            logout();
        } else {
            switch (v.getId()) {
                case R.id.btn_login:
                    Intent intent

                            = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);

                    break;
                case R.id.layout_join_record:
                    Intent intentJoin = new Intent(getActivity(), JoinRecordActivity.class);
                    // Most screens receive the account uid under the extra key "account_uid"; the
                    // common-problem screen is the one started without it.
                    intentJoin.putExtra("account_uid", userBean.getUid());
                    startActivity(intentJoin);
                    break;
                case R.id.layout_my_share:
                    Intent intentMyShare = new Intent(getActivity(), DisplayOrderActivity.class);
                    intentMyShare.putExtra("account_uid", userBean.getUid());
                    startActivity(intentMyShare);
                    break;
                case R.id.layout_award_record:
                    Intent intentAward = new Intent(getActivity(), AwardsRecordActivity.class);
                    intentAward.putExtra("account_uid", userBean.getUid());
                    startActivity(intentAward);
                    break;
                case R.id.layout_common_problem:
                    Intent intentCommonProblem = new Intent(getActivity(), CommonProblemActivity.class);
                    startActivity(intentCommonProblem);
                    break;
                case R.id.layout_recharge_record:
                    Intent intentRechargeRecord = new Intent(getActivity(), RechargeRecordActivity.class);
                    intentRechargeRecord.putExtra("account_uid", userBean.getUid());
                    startActivity(intentRechargeRecord);
                    break;
                case R.id.btn_recharge:
                    Intent intentRecharge = new Intent(getActivity(), RechargeActivity.class);
                    intentRecharge.putExtra("account_uid", userBean.getUid());
                    startActivity(intentRecharge);
                    break;
                case R.id.layout_my_message:
                    Intent intentMessage = new Intent(getActivity(), MessageListActivity.class);
                    intentMessage.putExtra("account_uid", userBean.getUid());
                    startActivity(intentMessage);
                    break;
                case R.id.layout_my_password:
                    Intent intentModifyPassword = new Intent(getActivity(), ModifyPasswordActivity.class);
                    intentModifyPassword.putExtra("account_uid", userBean.getUid());
                    startActivity(intentModifyPassword);
                    break;
                case R.id.layout_receipt_addr:
                    // Receipt address opens its editor only after the address request succeeds. On
                    // error a toast shows the exception text.
                    getAddress(userBean.getUid());
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Fetches the stored receipt address for the uid, then starts AddressEditActivity with the
     * returned bean and the uid; the screen opens from the callback, not from the tap.
     */
    private void getAddress(String uid) {
        AddressApi.getAddress(uid, new BaseCallback<Result<AddressBean>>() {
            @Override
            public void onError(Call call, Exception e) {
                Toast.makeText(getApplication(), e.getMessage(), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onResponse(Result<AddressBean> response) {
                AddressBean bean = response.getData();
                Intent intent = new Intent(getActivity(), AddressEditActivity.class);
                // Intent.putExtra accepts the bean only because AddressBean is Serializable or
                // Parcelable; the response data is passed as is.
                intent.putExtra("addressBean", bean);
                intent.putExtra("account_uid", userBean.getUid());
                startActivity(intent);
            }
        });
    }

    /**
     * Also reached from the portrait listener right after onClicked; it opens the profile editor
     * with no login check of its own.
     */
    @OnClick(R.id.civ_portrait)
    public void modifyData() {
        Intent intent = new Intent(getActivity(), ModifyMyDataActivity.class);
        startActivity(intent);
    }

    /**
     * Caches the views that onResume and logout change; it must run before onResume, which happens
     * because onCreateView calls it.
     */
    @Override
    public void initView(View view) {
        super.initView(view);
        userLogo = (SimpleDraweeView) view.findViewById(R.id.civ_portrait);
        userName = (TextView) view.findViewById(R.id.tv_user_name);
        userBalance = (TextView) view.findViewById(R.id.tv_user_balance);
        userScore = (TextView) view.findViewById(R.id.tv_user_score);
        layoutLogout = (LinearLayout) view.findViewById(R.id.layout_logout);
        layoutBalance = (LinearLayout) view.findViewById(R.id.layout_balane);
        unlogin = (LinearLayout) view.findViewById(R.id.layout_unlogin);

    }

    private void readCacheData(String cacheKey) {


    }

    private void requestData(boolean refresh) {//请求数据


    }

    /**
     * Sends a "logout" request carrying the stored token; on error only a toast with the exception
     * text appears and the login state is kept.
     */
    private void logout() {
        RequestBean requestBean = new RequestBean();
        requestBean.setMethods("logout");
        requestBean.setToken(userBean.getToken());
        LoginApi.getLogout(requestBean, new BaseCallback<Result>() {
            @Override
            public void onError(Call call, Exception e) {
                Toast.makeText(getApplication(), e.getMessage(), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onResponse(Result response) {
                // Any response that reaches onResponse is handled as a logout, whatever its
                // status; the server message is shown first.
                Toast.makeText(getApplication(), response.getMsg(), Toast.LENGTH_LONG).show();

                //退出登录时清除用户信息
                new AccountPreferenceHelper().cleanAccountInfos();
                // The logout row collapses with GONE, while the name, balance and picture use
                // INVISIBLE and keep their space.
                layoutLogout.setVisibility(View.GONE);
                userName.setVisibility(View.INVISIBLE);
                layoutBalance.setVisibility(View.INVISIBLE);
                userLogo.setVisibility(View.INVISIBLE);
                unlogin.setVisibility(View.VISIBLE);
                isLogin = false;
            }
        });
    }

}
