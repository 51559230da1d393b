/*
 * Fetches one page of announced or counting-down items with a GET on index/lotterylist. The page
 * number is sent as text, and the reply is parsed as Result<List<AnnouncedBean>>.
 */
package com.belnofen.shopbuy.api;

import com.belnofen.shopbuy.bean.AnnouncedBean;
import com.belnofen.shopbuy.bean.Result;
import com.belnofen.shopbuy.constants.NetConstants;
import com.belnofen.shopbuy.okhttputils.builder.GetBuilder;

import java.util.List;

public class AnnouncedApi {

    public static void getAnnounedList(String page, BaseCallback<Result<List<AnnouncedBean>>> callback) {
        new GetBuilder().url(NetConstants.BASE_URL + "index/lotterylist").addParams("page", page).build().execute(callback);
    }
}
