/*
 * Lets the user pick up to nine photos, enter a title and text, and publish a share post for the
 * product passed in as "share_bean". Paths picked in the image selector return through
 * onActivityResult, are kept in mSelectPath, and are mirrored as file Uris in mImageUris for the
 * grid; deleting an image removes it from both lists. Commit uploads the paths one at a time, with
 * each callback starting the next index, and collects the returned values in mImageBuilder. It
 * then publishes them with the title and content. A failed upload is skipped rather than retried,
 * so the post can carry fewer pictures than were picked.
 */
package com.belnofen.shopbuy.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belnofen.shopbuy.R;
import com.belnofen.shopbuy.api.BaseCallback;
import com.belnofen.shopbuy.api.SharedApi;
import com.belnofen.shopbuy.api.UploadApi;
import com.belnofen.shopbuy.bean.MySharedBean;
import com.belnofen.shopbuy.bean.Result;
import com.belnofen.shopbuy.constants.NetConstants;
import com.belnofen.shopbuy.preference.AccountPreferenceHelper;
import com.belnofen.shopbuy.ui.adapter.ImageAdapter;
import com.belnofen.shopbuy.utils.LogUtils;
import com.belnofen.shopbuy.utils.ToastUtils;
import com.belnofen.shopbuy.widgets.TitleBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import multi_image_selector.MultiImageSelectorActivity;

import okhttp3.Call;

public class ShareGoodsActivity extends BaseActivity {

    /**
     * Request code for the image selector, matched again in onActivityResult.
     */
    private static final int REQUEST_IMAGE = 2;

    /**
     * Backing list handed to the grid adapter; it is kept index-aligned with mSelectPath, and
     * changes reach the grid only through notifyDataSetChanged.
     */
    private List<Uri> mImageUris;

    private ImageAdapter mGridAdapter;

    private MySharedBean mShareBean;

    @Bind(R.id.gridView)
    GridView mGridView;

    @Bind(R.id.sdv_goods_thumb)
    SimpleDraweeView mSdvThumb;

    @Bind(R.id.tv_goods_title)
    TextView mGoodsTitleTv;

    @Bind(R.id.edt_title)
    EditText mShareTitleEdt;

    @Bind(R.id.edt_content)
    EditText mShareContentEdt;

    /**
     * Local file paths from the selector; these are what get uploaded, and they are passed back as
     * "default_list" so the selector reopens with the same choice.
     */
    private ArrayList<String> mSelectPath;

    /**
     * Collects uploaded picture values as "a;b;", with a trailing separator; commit empties it
     * before each run.
     */
    private StringBuilder mImageBuilder = new StringBuilder();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_goods);
        ButterKnife.bind(this);

        // initData must come first because initView builds the adapter on the mImageUris list it
        // creates.
        initData();
        initView();
    }

    private void initData() {
        mImageUris = new ArrayList<>();
        mSelectPath = new ArrayList<>();

        mShareBean = (MySharedBean) getIntent().getSerializableExtra("share_bean");
    }

    private void initView() {
        new TitleBuilder(this)
                .setMiddleTitleText("晒单")
                .setLeftToBack(this)
                .setLeftImageRes(R.mipmap.img_arrow_back);

        mGridAdapter = new ImageAdapter(this, mImageUris);
        mGridView.setAdapter(mGridAdapter);
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The cell whose index equals the image count opens the selector while fewer than
                // nine images are picked. With 3 images, tapping position 3 opens the selector and
                // positions 0 to 2 open the view/delete dialog. With 9 images, every tap goes to
                // the dialog.
                if (mImageUris.size() < 9 && position == mImageUris.size()) {
                    showPhotoDialog();
                } else {
                    checkDialog(position);
                }
            }
        });

        if (mShareBean != null) {
            mSdvThumb.setImageURI(Uri.parse(NetConstants.PIC_BASE_URL + mShareBean.getThumb()));
            mGoodsTitleTv.setText(mShareBean.getTitle());
        }
    }

    private void showPhotoDialog() {
        // 是否显示调用相机拍照
        boolean showCamera = true;
        // 允许选择图片最大数
        int maxNum = 9;
        int selectedMode = MultiImageSelectorActivity.MODE_MULTI;
        Intent intent = new Intent(this, MultiImageSelectorActivity.class);
        // 是否显示调用相机拍照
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

    /**
     * Reuses the dialog_social_main layout and relabels its two entries as view-large and delete
     * for the tapped position.
     */
    private void checkDialog(final int position) {
        final AlertDialog dlg = new AlertDialog.Builder(this).create();
        // show() runs before setContentView because AlertDialog installs its own content when
        // shown; setting the window content afterwards replaces it.
        dlg.show();
        Window window = dlg.getWindow();
        window.setContentView(R.layout.dialog_social_main);
        TextView tvTakePhoto = (TextView) window.findViewById(R.id.tv_take_photo);
        tvTakePhoto.setText("看大图");
        tvTakePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //打开图片
                Intent it = new Intent(Intent.ACTION_VIEW);
                it.setDataAndType(mImageUris.get(position), "image/*");
                startActivity(it);
                dlg.cancel();
            }
        });
        TextView tvChoosePhoto = (TextView) window.findViewById(R.id.tv_choose_photo);
        tvChoosePhoto.setText("删除");
        tvChoosePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mImageUris.remove(position);
                // 同步移除待上传的路径
                if (mSelectPath != null && position < mSelectPath.size()) {
                    mSelectPath.remove(position);
                }
                mGridAdapter.notifyDataSetChanged();
                dlg.cancel();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK) {
            // Replaces both lists rather than appending, because the selector returns the whole
            // selection, including the preselected paths.
            mSelectPath = data.getStringArrayListExtra("select_result");
            mImageUris.clear();
            for (String path : mSelectPath) {
                Uri uri = Uri.fromFile(new File(path));
                mImageUris.add(uri);
            }

            if (mImageUris.size() > 0) {
                mGridAdapter.notifyDataSetChanged();
            }
        }
    }

    @OnClick(R.id.btn_commit)
    public void commit() {
        showLoadingDlg();
        // Clearing first keeps a second commit from sending the values of an earlier attempt.
        mImageBuilder.setLength(0);
        uploadPics(0);
    }

    /**
     * Walks mSelectPath by index, one request at a time. With two paths, uploadPics(0) uploads
     * path 0, its callback calls uploadPics(1), and uploadPics(2) finds 2 is not greater than 2
     * and calls commitShare. With no paths, it goes straight to commitShare.
     */
    private void uploadPics(final int index) {
        if (mSelectPath.size() > index) {
            String path = mSelectPath.get(index);
            UploadApi.uploadSharePics(path, new BaseCallback<Result>() {
                @Override
                public void onError(Call call, Exception e) {
                    uploadPics(index + 1);
                }

                @Override
                public void onResponse(Result response) {
                    // Only a status of "1" adds the returned value; any other status is skipped
                    // like an error.
                    if ("1".equals(response.getSta())) {
                        LogUtils.d("晒单上传图片", "返回：" + response.getData());
                        mImageBuilder.append(response.getData()).append(";");
                    }
                    uploadPics(index + 1);
                }
            });
        } else {
            commitShare();
        }
    }

    /**
     * Runs once, after the last upload callback. An empty title ends the flow here, after the
     * uploads have already been sent, and dismisses the loading dialog.
     */
    private void commitShare() {
        String uid = new AccountPreferenceHelper().getAccountId();
        String title = mShareTitleEdt.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            dismissLoadingDlg();
            ToastUtils.showToast(this, "标题不能为空");
        } else {
            String content = mShareContentEdt.getText().toString().trim();

            // The picture string keeps its trailing ";", and it is empty when no upload succeeded.
            SharedApi.publishShareOrder(uid, mShareBean.getId(), title, content, "", mImageBuilder.toString(), new BaseCallback<Result>() {
                @Override
                public void onError(Call call, Exception e) {
                    dismissLoadingDlg();
                    ToastUtils.showToast("提交失败，网络异常");
                }

                @Override
                public void onResponse(Result response) {
                    dismissLoadingDlg();
                    if ("1".equals(response.getSta())) {
                        ToastUtils.showToast("晒单成功");
                        setResult(RESULT_CANCELED);
                        finish();
                    } else {
                        ToastUtils.showToast("晒单失败");
                    }
                }
            });
        }
    }

}
