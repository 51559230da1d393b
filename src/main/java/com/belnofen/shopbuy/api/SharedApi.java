/*
 * Share-order requests: list and detail reads go out as GETs, the user's own shares reuse
 * RecordListApi, and publishing is a form POST through ApiHelper.
 */
package com.belnofen.shopbuy.api;

import com.belnofen.shopbuy.api.request.RecordreqBean;
import com.belnofen.shopbuy.bean.MySharedBean;
import com.belnofen.shopbuy.bean.Result;
import com.belnofen.shopbuy.bean.ShareBean;
import com.belnofen.shopbuy.bean.ShareOrderDetailsBean;
import com.belnofen.shopbuy.constants.NetConstants;
import com.belnofen.shopbuy.okhttputils.builder.GetBuilder;

import java.util.List;

public class SharedApi {

    /**
     * all 为 true 时取全部晒单，否则只取 goodsId 的晒单
     */
    public static void getShareList(Boolean all, String goodsId, BaseCallback<Result<List<ShareBean>>> callback) {
        GetBuilder builder = new GetBuilder().url(NetConstants.SHARE_ORDERS_LIST_URL);
        // all is a boxed Boolean, so passing null throws NullPointerException when it is unboxed
        // here. When all is true, goodsId is ignored and no goodsid parameter is added.
        if (!all) {
            builder.addParams("goodsid", goodsId);
        }
        builder.build().execute(callback);
    }

    public static void getShareDetails(String shareId, BaseCallback<Result<ShareOrderDetailsBean>> callback) {
        new GetBuilder().url(NetConstants.SHARE_ORDER_DETAIL_URL).addParams("id", shareId).build().execute(callback);
    }

    public static void getMySharedList(RecordreqBean bean, BaseCallback<Result<List<MySharedBean>>> callback) {
        // bean.methods picks the user-center endpoint, and this callback's type argument makes the
        // reply parse as Result<List<MySharedBean>>.
        RecordListApi.getRecordList(bean, callback);
    }

    /**
     * pics 为上传后的图片名，每个后跟 ";"
     */
    public static void publishShareOrder(String uid, String id, String title, String content, String thumb,
                                         String pics, BaseCallback<Result> callback) {
        // pics is sent as a single form field rather than one field per picture.
        ApiHelper.post(NetConstants.PUBLISH_SHARE_URL, callback, "uid", uid, "id", id, "title", title,
                "content", content, "thumb", thumb, "pics", pics);
    }
}
