/*
 * Builds one GET for any per-user record list, choosing the endpoint by appending
 * bean.getMethods() to USER_CENTER_URL.
 */
package com.belnofen.shopbuy.api;

import com.belnofen.shopbuy.api.request.RecordreqBean;
import com.belnofen.shopbuy.constants.NetConstants;
import com.belnofen.shopbuy.okhttputils.builder.GetBuilder;

public class RecordListApi {

    /**
     * bean.methods 为记录种类，回复类型由调用者的 callback 决定
     */
    public static void getRecordList(RecordreqBean bean, BaseCallback<?> callback) {
        // Because the callback is BaseCallback<?>, the parsed type is whatever the caller's
        // anonymous subclass names, as SharedApi.getMySharedList does.
        new GetBuilder().url(NetConstants.USER_CENTER_URL + bean.getMethods())
                .addParams("uid", bean.getUid())
                .addParams("page", bean.getPage())
                .addParams("limit", bean.getLimit())
                .build().execute(callback);
    }
}
