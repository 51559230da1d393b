package com.belnofen.shopbuy;

import com.belnofen.shopbuy.api.BaseCallback;
import com.belnofen.shopbuy.bean.BeforeDataBean;
import com.belnofen.shopbuy.bean.Result;
import com.belnofen.shopbuy.constants.NetConstants;
import com.belnofen.shopbuy.okhttputils.builder.GetBuilder;

/**
 * 计算详情：某一期开奖前的 50 条购买时间
 */
public class BeforeGoodsApi {

    public static void getGoodsList(String goodsId, BaseCallback<Result<BeforeDataBean>> callback) {
        new GetBuilder().url(NetConstants.BEFORE_GOODS_URL).addParams("id", goodsId).build().execute(callback);
    }
}
