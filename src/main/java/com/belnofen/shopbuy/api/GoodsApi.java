/*
 * Static GET helpers for the goods screens. Each builds a request with GetBuilder and passes the
 * callback to execute, so results arrive through BaseCallback on the main thread. Only getHomePage
 * parses straight into HomePageBean; the other methods expect a Result wrapper.
 */
package com.belnofen.shopbuy.api;

import com.belnofen.shopbuy.api.request.GoodsReqBean;
import com.belnofen.shopbuy.bean.GoodsBean;
import com.belnofen.shopbuy.bean.GoodsJoinRecordBean;
import com.belnofen.shopbuy.bean.HomePageBean;
import com.belnofen.shopbuy.bean.Result;
import com.belnofen.shopbuy.constants.NetConstants;
import com.belnofen.shopbuy.okhttputils.builder.GetBuilder;

import java.util.List;

public class GoodsApi {

    public static void getHomePage(BaseCallback<HomePageBean> callback) {
        new GetBuilder().url(NetConstants.HOME_PAGE_URL).build().execute(callback);
    }

    public static void getGoodsList(GoodsReqBean bean, BaseCallback<Result<List<GoodsBean>>> callback) {
        // The endpoint name comes from bean.getMethods(): methods "abc" requests BASE_URL +
        // "index/abc". cateid, type and page are added as query parameters.
        new GetBuilder().url(NetConstants.BASE_URL + "index/" + bean.getMethods())
                .addParams("cateid", bean.getCateid())
                .addParams("type", bean.getType())
                .addParams("page", bean.getPage())
                .build().execute(callback);
    }

    public static void searchGoodsByKeyWord(String keyword, BaseCallback<Result<List<GoodsBean>>> callback) {
        new GetBuilder().url(NetConstants.KEY_WORD_SEARCH_URL).addParams("keyword", keyword).build().execute(callback);
    }

    public static void getGoodsDetails(String goodsId, BaseCallback<Result<GoodsBean>> callback) {
        new GetBuilder().url(NetConstants.BASE_URL + "index/goodsdetail").addParams("id", goodsId).build().execute(callback);
    }

    /**
     * 某一期的参与记录
     */
    public static void getPurchaseRecordOfGoods(String goodsId, BaseCallback<Result<List<GoodsJoinRecordBean>>> callback) {
        // goodsId goes out under the key id, the same key getGoodsDetails uses.
        new GetBuilder().url(NetConstants.BASE_URL + "index/goodsrecord").addParams("id", goodsId).build().execute(callback);
    }
}
