/*
 * Screen for editing a delivery address. It receives the address and the user id through the
 * launching Intent, fills seven text fields from that address, and on Save reads the fields back
 * and validates them in a fixed order. Input that passes is copied into a new request bean and
 * sent with AddressApi. A loading dialog covers the request; both outcomes dismiss it and show a
 * toast, and a response also closes the screen.
 */
package com.belnofen.shopbuy.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.belnofen.shopbuy.R;
import com.belnofen.shopbuy.api.AddressApi;
import com.belnofen.shopbuy.api.BaseCallback;
import com.belnofen.shopbuy.api.request.AddressReqBean;
import com.belnofen.shopbuy.bean.AddressBean;
import com.belnofen.shopbuy.bean.Result;
import com.belnofen.shopbuy.utils.StringUtils;
import com.belnofen.shopbuy.utils.ToastUtils;
import com.belnofen.shopbuy.widgets.TitleBuilder;

import okhttp3.Call;

public class AddressEditActivity extends BaseActivity implements View.OnClickListener
{
    private EditText etName;
    private EditText etNumber;
    private EditText etProvince;
    private EditText etCity;
    private EditText etArea;
    private EditText etAddress;
    private EditText etPostcode;
    private Button   btnSave;
    /**
     * Holds the address received from the Intent; it is used only to prefill the fields.
     */
    private AddressBean bean;
    /**
     * Account id from the Intent, attached to the request so the update is tied to this user.
     */
    private String      uid;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_edit);
        // initView must run before initData, because initData writes into the EditText references
        // that initView looks up.
        initView();
        initData();
    }

    private void initView()
    {
        new TitleBuilder(this)
                .setMiddleTitleText("修改地址")
                .setLeftImageRes(R.mipmap.img_arrow_back)
                .setLeftTextOrImageListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        AddressEditActivity.this.finish();
                    }
                });

        etName = (EditText) findViewById(R.id.et_mine_name);
        etNumber = (EditText) findViewById(R.id.et_mine_number);
        etProvince = (EditText) findViewById(R.id.et_mine_province);
        etCity = (EditText) findViewById(R.id.et_mine_city);
        etArea = (EditText) findViewById(R.id.et_mine_area);
        etAddress = (EditText) findViewById(R.id.et_particular_address);
        etPostcode = (EditText) findViewById(R.id.et_particular_postcode);
        btnSave = (Button) findViewById(R.id.btn_save);
        btnSave.setOnClickListener(this);
    }

    private void initData()
    {
        // Expects the extras "addressBean", a serialized AddressBean, and "account_uid".
        bean = (AddressBean) getIntent().getSerializableExtra("addressBean");
        uid = getIntent().getStringExtra("account_uid");

        // Each getter fills the field that onClick later reads back into the matching setter on
        // the request bean, so the pairs must stay aligned.
        etName.setText(bean.getShouhuoren());
        etAddress.setText(bean.getJiedao());
        etNumber.setText(bean.getMobile());
        etProvince.setText(bean.getSheng());
        etCity.setText(bean.getShi());
        etArea.setText(bean.getXian());
        etPostcode.setText(bean.getYoubian());
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.btn_save:
            {
                // This local request bean is separate from the bean field, which stays the
                // unchanged address that was passed in.
                AddressReqBean bean = new AddressReqBean();

                String name = etName.getText().toString();
                String number = etNumber.getText().toString();
                String province = etProvince.getText().toString();
                String city = etCity.getText().toString();
                String area = etArea.getText().toString();
                String address = etAddress.getText().toString();
                String postcode = etPostcode.getText().toString();

                // When validation fails, a toast has already been shown and no request is sent.
                boolean result = checkAddressInfo(name, number, province, city, area, address, postcode);
                if (result)
                {
                    bean.setShouhuoren(name);
                    bean.setMobile(number);
                    bean.setSheng(province);
                    bean.setShi(city);
                    bean.setXian(area);
                    bean.setJiedao(address);
                    bean.setYoubian(postcode);
                    bean.setUid(uid);

                    setAddress(bean);
                }

                break;
            }
        }
    }

    private void setAddress(AddressReqBean bean)
    {
        // The dialog stays up until one of the two callbacks dismisses it.
        showLoadingDlg();
        AddressApi.setAddress(bean, new BaseCallback<Result>()
        {
            @Override
            public void onError(Call call, Exception e)
            {
                dismissLoadingDlg();
                // Shows the exception message, and the screen stays open so the user can retry.
                Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onResponse(Result response)
            {
                dismissLoadingDlg();
                // Shows the server's message and closes the screen for any response that arrives.
                Toast.makeText(getApplicationContext(), response.getMsg(), Toast.LENGTH_LONG).show();
                finish();
            }
        });
    }

    private boolean checkAddressInfo(String name, String number, String province, String city, String area, String address, String postcode)
    {
        // Starts false, and only the final else sets it to true.
        boolean result = false;

        // Checks stop at the first failure, so only one toast appears. For example, with both the
        // name and the phone empty, only the name message is shown.
        if (TextUtils.isEmpty(name))
            Toast.makeText(this, "收件人不能为空", Toast.LENGTH_LONG).show();
        else if (TextUtils.isEmpty(number))
            Toast.makeText(this, "手机号不能为空", Toast.LENGTH_LONG).show();
        else if (!StringUtils.isMatcherFinded("^[1][3-8]\\d{9}$", number))
            ToastUtils.showToast(R.string.phonenumber_not_matched, false);
        else if (TextUtils.isEmpty(province))
            Toast.makeText(this, "省份不能为空", Toast.LENGTH_LONG).show();
        else if (TextUtils.isEmpty(city))
            Toast.makeText(this, "城市不能为空", Toast.LENGTH_LONG).show();
        else if (TextUtils.isEmpty(area))
            Toast.makeText(this, "地区不能为空", Toast.LENGTH_LONG).show();
        else if (TextUtils.isEmpty(address))
            Toast.makeText(this, "详细地址不能为空", Toast.LENGTH_LONG).show();
        else if (TextUtils.isEmpty(postcode))
            Toast.makeText(this, "邮编不能为空", Toast.LENGTH_LONG).show();
        else
            result = true;

        return result;
    }
}
