/*
 * Form-POST wrappers for account actions. All of them go through ApiHelper.post, so each key/value
 * pair below becomes one form field in the order listed.
 */
package com.belnofen.shopbuy.api;

import com.belnofen.shopbuy.api.request.RegisterBean;
import com.belnofen.shopbuy.api.request.RequestBean;
import com.belnofen.shopbuy.bean.ModifyUserBean;
import com.belnofen.shopbuy.bean.Result;
import com.belnofen.shopbuy.bean.UserBean;
import com.belnofen.shopbuy.constants.NetConstants;

public class LoginApi {

    public static void login(String mobile, String password, BaseCallback<Result<UserBean>> callback) {
        ApiHelper.post(NetConstants.USER_CENTER_URL + "login", callback, "mobile", mobile, "password", password);
    }

    public static void getLogout(RequestBean bean, BaseCallback<Result> callback) {
        // The endpoint is USER_CENTER_URL plus bean.getMethods(), so the caller must set methods.
        // Only the token is sent.
        ApiHelper.post(NetConstants.USER_CENTER_URL + bean.getMethods(), callback, "token", bean.getToken());
    }

    public static void modifyPassword(RegisterBean bean, BaseCallback<Result> callback) {
        // The endpoint again comes from bean.getMethods(). The new password travels under
        // passwordNew.
        ApiHelper.post(NetConstants.USER_CENTER_URL + bean.getMethods(), callback,
                "uid", bean.getUid(), "password", bean.getPassword(), "passwordNew", bean.getPasswordNew());
    }

    public static void modifyMyData(String uid, String nick, String name, String email, String idNumber,
                                    String signature, BaseCallback<Result<ModifyUserBean>> callback) {
        // The parameter names differ from the form keys: nick is sent as username, name as
        // turename and signature as qianming.
        ApiHelper.post(NetConstants.MODIFY_MY_DATA_URL, callback, "uid", uid, "username", nick, "turename", name,
                "email", email, "idNumber", idNumber, "qianming", signature);
    }
}
