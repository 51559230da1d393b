/*
 * Reads and saves the shipping address for one account: getAddress is a GET keyed by uid, and
 * setAddress is a form POST carrying uid plus every AddressBean field.
 */
package com.belnofen.shopbuy.api;

import com.belnofen.shopbuy.api.request.AddressReqBean;
import com.belnofen.shopbuy.bean.AddressBean;
import com.belnofen.shopbuy.bean.Result;
import com.belnofen.shopbuy.constants.NetConstants;
import com.belnofen.shopbuy.okhttputils.builder.GetBuilder;

public class AddressApi {

    public static void getAddress(String uid, BaseCallback<Result<AddressBean>> callback) {
        new GetBuilder().url(NetConstants.USER_ADDRESS_URL + "getaddress").addParams("uid", uid).build().execute(callback);
    }

    public static void setAddress(AddressReqBean bean, BaseCallback<Result> callback) {
        // The form keys reuse AddressBean's field names, which are the same names Gson matches
        // when getAddress parses a reply into AddressBean.
        ApiHelper.post(NetConstants.USER_ADDRESS_URL + "setaddress", callback,
                "uid", bean.getUid(),
                "shouhuoren", bean.getShouhuoren(),
                "mobile", bean.getMobile(),
                "sheng", bean.getSheng(),
                "shi", bean.getShi(),
                "xian", bean.getXian(),
                "jiedao", bean.getJiedao(),
                "youbian", bean.getYoubian());
    }
}
