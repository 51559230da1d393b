/*
 * Form-POST wrappers for checkout, payment and recharge. The cart list is serialized with Gson, so
 * InventoryBean's field names id and num become the JSON keys.
 */
package com.belnofen.shopbuy.api;

import com.belnofen.shopbuy.bean.InventoryBean;
import com.belnofen.shopbuy.bean.PayBean;
import com.belnofen.shopbuy.bean.PurchaseBean;
import com.belnofen.shopbuy.bean.Result;
import com.belnofen.shopbuy.bean.UserBean;
import com.belnofen.shopbuy.constants.NetConstants;
import com.google.gson.Gson;

import java.util.List;

/**
 * 购物车清单以 JSON 数组放在参数 list 中，如 [{"id":"12","num":3}]
 */
public class PurchaseApi {

    public static void settleAccount(String uid, List<InventoryBean> list, BaseCallback<Result<PurchaseBean>> callback) {
        // A fresh Gson turns the whole list into one string field. An empty list is sent as "[]".
        ApiHelper.post(NetConstants.PURCHASE_URL, callback, "uid", uid, "list", new Gson().toJson(list));
    }

    /**
     * luckPay 为要花的幸运币数（100 个抵 1 元）
     */
    public static void pay(String uid, String payType, int luckPay, List<InventoryBean> list,
                           BaseCallback<Result<PayBean>> callback) {
        // luckPay goes out as the score field in decimal text, so 250 becomes "250". payType is
        // passed through unchanged.
        ApiHelper.post(NetConstants.PAY_URL, callback, "uid", uid, "paytype", payType,
                "score", Integer.toString(luckPay), "list", new Gson().toJson(list));
    }

    public static void recharge(String uid, String money, BaseCallback<Result<UserBean>> callback) {
        // Recharge uses the user-center base plus "recharge", and the reply is parsed as
        // Result<UserBean>.
        ApiHelper.post(NetConstants.USER_CENTER_URL + "recharge", callback, "uid", uid, "money", money);
    }
}
