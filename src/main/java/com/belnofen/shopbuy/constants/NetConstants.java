/*
 * Gathers every server address the app calls, each built by string joining at class load from one
 * host value, so changing the host changes them all. Most paths sit under BASE_URL, while the help
 * page and the portrait upload hang straight off the host.
 */
package com.belnofen.shopbuy.constants;

public class NetConstants {

    /**
     * The host comes from the "shopbuy.host" setting (with trailing slash), read once when the
     * class is loaded; every URL below builds on it.
     */
    private static String URL = System.getProperty("shopbuy.host", "http://www.shop.example/");

    /**
     * With host H this gives H + "index.php/app/", so HOME_PAGE_URL becomes H +
     * "index.php/app/index".
     */
    public static final String BASE_URL = URL + "index.php/app/";

    public static final String PIC_BASE_URL = URL + "statics/uploads/";

    public static final String HOME_PAGE_URL = BASE_URL + "index";

    public static final String PURCHASE_URL = BASE_URL + "cart/pay";

    public static final String PAY_URL = BASE_URL + "cart/paysubmit";

    public static final String USER_CENTER_URL = BASE_URL + "member/";

    public static final String SHARE_ORDERS_LIST_URL = BASE_URL + "shaidan";

    /**
     * Builds on the share list path, giving BASE_URL + "shaidan/detail".
     */
    public static final String SHARE_ORDER_DETAIL_URL = SHARE_ORDERS_LIST_URL + "/detail";

    /**
     * Ends with "id=", so callers append the goods id directly to form the full query.
     */
    public static final String GOODS_DETIAL_URL =  BASE_URL + "index/goodsdesc?id=";

    public static final String USER_ADDRESS_URL = BASE_URL + "index/";

    public static final String BEFORE_GOODS_URL = BASE_URL + "index/calResult";

    public static final String PUBLISH_SHARE_URL = BASE_URL + "shaidan/shaidan_insert";

    public static final String UPLOAD_SHARE_URL = BASE_URL + "shaidan/uploadShaidanImg";

    public static final String MODIFY_MY_DATA_URL = BASE_URL + "member/setprofile";

    public static final String COMMON_PROBLEM_URL = URL + "asked/index.html";

    public static final String UPLOAD_PORTRAIT_URL = URL + "?/app/member/uploadPhoto";

    public static final String KEY_WORD_SEARCH_URL = BASE_URL + "index/searchgoodslist";
}
