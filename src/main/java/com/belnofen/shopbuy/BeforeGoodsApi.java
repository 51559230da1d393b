/*
 * Sends one GET carrying goodsId as the id parameter; BaseCallback parses the reply into
 * Result<BeforeDataBean> and hands it over on the main thread.
 */
package com.belnofen.shopbuy;

import com.belnofen.shopbuy.api.BaseCallback;
import com.belnofen.shopbuy.bean.BeforeDataBean;
import com.belnofen.shopbuy.bean.Result;
import com.belnofen.shopbuy.constants.NetConstants;
import com.belnofen.shopbuy.okhttputils.builder.GetBuilder;

/**
 * 计算详情：截止某一期最后购买时间的最后 50 条全站购买记录
 */
public class BeforeGoodsApi {

    public static void getGoodsList(String goodsId, BaseCallback<Result<BeforeDataBean>> callback) {
        new GetBuilder().url(NetConstants.BEFORE_GOODS_URL).addParams("id", goodsId).build().execute(callback);
    }
}
