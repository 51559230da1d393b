/*
 * Lets the signed-in user edit their nickname, real name, ID number and signature, and replace
 * their portrait. The form is filled from the cached account in AccountPreferenceHelper. The title
 * bar's confirm action validates the input, sends it through LoginApi, writes the accepted values
 * back to the cache and closes the screen. A portrait tap opens a single-image picker, and a
 * worker thread compresses the chosen image to portrait.jpg in the app's files directory.
 * MyHandler then starts the upload on the main thread, and the result is saved to preferences and
 * shown. mSelectPath is shared by the picker result, the worker thread and setPortrait.
 */
package com.belnofen.shopbuy.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belnofen.shopbuy.AppContext;
import com.belnofen.shopbuy.R;
import com.belnofen.shopbuy.api.BaseCallback;
import com.belnofen.shopbuy.api.LoginApi;
import com.belnofen.shopbuy.api.UploadApi;
import com.belnofen.shopbuy.bean.ModifyUserBean;
import com.belnofen.shopbuy.bean.Result;
import com.belnofen.shopbuy.bean.UserBean;
import com.belnofen.shopbuy.constants.NetConstants;
import com.belnofen.shopbuy.preference.AccountPreferenceHelper;
import com.belnofen.shopbuy.utils.BitmapUtils;
import com.belnofen.shopbuy.utils.LogUtils;
import com.belnofen.shopbuy.utils.ToastUtils;
import com.belnofen.shopbuy.widgets.TitleBuilder;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

import multi_image_selector.MultiImageSelectorActivity;

import okhttp3.Call;

public class ModifyMyDataActivity extends BaseActivity {

    private final String TAG = "ModifyMyDataActivity";
    /**
     * Request code used to recognise the image picker's reply in onActivityResult.
     */
    private static final int REQUEST_IMAGE = 2;
    @Bind(R.id.sdv_portrait)
    SimpleDraweeView mPortraitSdv;
    @Bind(R.id.edt_nick)
    EditText mNickEdt;
    @Bind(R.id.edt_name)
    EditText mNameEdt;
    @Bind(R.id.edt_card)
    EditText mCardEdt;
    @Bind(R.id.edt_signature)
    EditText mSignEdt;
    private UserBean mUserBean;
    /**
     * Last picker result; it is passed back as the default selection, and its first entry is read
     * by the compression thread and by setPortrait.
     */
    private ArrayList<String> mSelectPath;
    // 将子线程通过handler将运行的结果交给UI线程完成
    private final MyHandler myHandler = new MyHandler(this);

    /**
     * Static and holding only a weak reference, so a pending message does not keep a closed
     * activity alive; if the activity is already collected, the message is dropped. It is built
     * during activity construction on the main thread, so handleMessage runs there.
     */
    public static class MyHandler extends Handler {
        WeakReference<ModifyMyDataActivity> reference;

        public MyHandler(ModifyMyDataActivity activity) {
            reference = new WeakReference<ModifyMyDataActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            ModifyMyDataActivity activity = reference.get();
            if (activity != null) {
                switch (msg.what) {
                    // Message 1 means compression succeeded; the path is rebuilt the same way as
                    // in uploadPortrait and must stay identical to it.
                    case 1:
                        String savePath = AppContext.getInstance().getFilesDir() + "/portrait.jpg";
                        activity.upload(savePath);
                        break;
                    // Message 2 means compression threw; only the loading dialog is closed, and no
                    // error is shown.
                    case 2:
                        activity.dismissLoadingDlg();
                        break;
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_my_data);
        ButterKnife.bind(this);
        initData();
        initView();
    }

    private void initData() {
        AccountPreferenceHelper prefHelper = new AccountPreferenceHelper();
        // May be null if no account is cached; initView then leaves the form empty.
        mUserBean = prefHelper.getAccountInfos();
    }

    private void initView() {
        new TitleBuilder(this).setMiddleTitleText("编辑个人资料")
                .setLeftImageRes(R.mipmap.ic_arrow_left)
                .setLeftToBack(this)
                .setRightText("确认")
                .setRightTextOrImageListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        modifyData();
                    }
                });
        if (mUserBean != null) {
            mNickEdt.setText(mUserBean.getUsername());
            // The stored image value is a path relative to PIC_BASE_URL, so the full address is
            // their concatenation.
            mPortraitSdv.setImageURI(Uri.parse(NetConstants.PIC_BASE_URL + mUserBean.getImg()));
            // A real name that is already stored is shown but locked, so it can only be entered
            // once; an empty one leaves the field blank and editable.
            if (!TextUtils.isEmpty(mUserBean.getTurename())) {
                mNameEdt.setText(mUserBean.getTurename());
                mNameEdt.setEnabled(false);
            } else {
                mNameEdt.setText("");
            }
            // Same lock-once rule as the real name, applied to the ID number.
            if (!TextUtils.isEmpty(mUserBean.getIdNumber())) {
                mCardEdt.setText(mUserBean.getIdNumber());
                mCardEdt.setEnabled(false);
            } else {
                mCardEdt.setText("");
            }
            mSignEdt.setText(mUserBean.getQianming());
        }
    }

    private void modifyData() {

        final String nick = mNickEdt.getText().toString().trim();
        // Nickname is the only mandatory field, and whitespace alone counts as empty because of
        // the trim.
        if (TextUtils.isEmpty(nick)) {
            ToastUtils.showToast(this, "昵称不能为空");
            return;
        }

        final String name = mNameEdt.getText().toString().trim();
        String card = mCardEdt.getText().toString().trim();
        // The length check applies only while no ID number is stored. For example, with nothing
        // stored, "12345" (length 5) or an empty field (length 0) is rejected, while an
        // 18-character entry passes. Once an ID exists, the locked field is not checked.
        if (card.length() != 15 && card.length() != 18 && TextUtils.isEmpty(mUserBean.getIdNumber())) {
            ToastUtils.showToast(this, "身份证号输入有误");
            return;
        }
        final String signatrue = mSignEdt.getText().toString().trim();

        showLoadingDlg();
        LoginApi.modifyMyData(mUserBean.getUid(), nick, name, "", card, signatrue, new BaseCallback<Result<ModifyUserBean>>() {
            @Override
            public void onError(Call call, Exception e) {
                dismissLoadingDlg();
                ToastUtils.showToast("网络出错，请检查网络");
            }

            @Override
            public void onResponse(Result<ModifyUserBean> response) {
                dismissLoadingDlg();
                // On status "1", the nickname and signature are cached from the local input, but
                // the real name and ID number come from the server's returned bean, so the cache
                // holds what the server accepted.
                if ("1".equals(response.getSta())) {
                    ToastUtils.showToast("修改个人资料成功");
                    ModifyUserBean bean = response.getData();
                    mUserBean.setUsername(nick);
                    mUserBean.setTurename(bean.getTurename());
                    mUserBean.setIdNumber(bean.getIdNumber());
                    mUserBean.setQianming(signatrue);
                    AccountPreferenceHelper prefHelper = new AccountPreferenceHelper();
                    prefHelper.saveAccountInfos(mUserBean);
                    finish();
                } else {
                    ToastUtils.showToast("修改失败:" + response.getMsg());
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields after the activity is torn down.
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.sdv_portrait)
    public void changePortrait() {
        showPhotoDialog();
    }

    /**
     * Opens the picker in single-select mode with the camera option, pre-selecting the previously
     * chosen image if there is one.
     */
    private void showPhotoDialog() {
        boolean showCamera = true;
        int maxNum = 1;
        int selectedMode = MultiImageSelectorActivity.MODE_SINGLE;
        Intent intent = new Intent(this, MultiImageSelectorActivity.class);
        // 是否显示拍摄图片
        intent.putExtra("show_camera", showCamera);
        // 最大可选择图片数量
        intent.putExtra("max_select_count", maxNum);
        // 选择模式
        intent.putExtra("select_count_mode", selectedMode);
        // 默认选择
        if (mSelectPath != null && mSelectPath.size() > 0) {
            intent.putExtra("default_list", mSelectPath);
        }
        startActivityForResult(intent, REQUEST_IMAGE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or foreign result is ignored, and an empty selection list also does nothing.
        if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK) {
            // 获取返回的图片列表
            mSelectPath = data.getStringArrayListExtra("select_result");
            if (mSelectPath != null && mSelectPath.size() > 0) {
                LogUtils.d(TAG, "选择的图片url：" + mSelectPath.get(0));
                uploadPortrait(mSelectPath.get(0));
            }
        }
    }

    /**
     * The loading dialog opened here is closed either by MyHandler on message 2 or by one of
     * upload's callbacks. Compression runs off the main thread, and the handler carries the
     * outcome back to the main thread.
     */
    private void uploadPortrait(final String filePath) {
        showLoadingDlg();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String savePath = AppContext.getInstance().getFilesDir() + "/portrait.jpg";
                    BitmapUtils.compressImageFromFile(mSelectPath.get(0), savePath);
                    myHandler.sendEmptyMessage(1);
                } catch (Exception e) {
                    e.printStackTrace();
                    myHandler.sendEmptyMessage(2);
                }
            }
        }).start();
    }

    /**
     * Both callbacks dismiss the dialog shown in uploadPortrait. On status "1", the returned data
     * is the new image path, which is saved to preferences and to mUserBean so a later profile
     * save keeps it.
     */
    private void upload(String filePath) {
        UploadApi.upload(filePath, new BaseCallback<Result<String>>() {

            @Override
            public void onError(Call call, Exception e) {
                dismissLoadingDlg();
                ToastUtils.showToast("更换头像失败,网络异常");
            }

            @Override
            public void onResponse(Result<String> response) {
                dismissLoadingDlg();
                LogUtils.d("上传图片", "返回：" + response.getSta());
                if (response != null && "1".equals(response.getSta())) {
                    AccountPreferenceHelper prefHelper = new AccountPreferenceHelper();
                    prefHelper.saveAccountPortrait(response.getData());
                    mUserBean.setImg(response.getData());
                    setPortrait();
                } else {
                    ToastUtils.showToast("更换头像失败");
                }
            }
        });
    }

    /**
     * Shows the locally picked file instead of fetching the uploaded copy, so the new portrait
     * appears without another download.
     */
    private void setPortrait() {
        mPortraitSdv.setImageURI(Uri.fromFile(new File(mSelectPath.get(0))));
    }
}
