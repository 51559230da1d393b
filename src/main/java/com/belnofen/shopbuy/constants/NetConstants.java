package com.belnofen.shopbuy.constants;

public class NetConstants {

    /**
     * Every URL below is built from this host when the class is loaded, so changing it later has
     * no effect on them.
     */
    private static String URL = "http://www.shop.example/";

    public static final String BASE_URL = URL + "index.php/app/";

    public static final String PIC_BASE_URL = URL + "statics/uploads/";

    public static final String HOME_PAGE_URL = BASE_URL + "index";

    public static final String PURCHASE_URL = BASE_URL + "cart/pay";

    public static final String PAY_URL = BASE_URL + "cart/paysubmit";

    public static final String USER_CENTER_URL = BASE_URL + "member/";

    public static final String SHARE_ORDERS_LIST_URL = BASE_URL + "shaidan";

    public static final String SHARE_ORDER_DETAIL_URL = SHARE_ORDERS_LIST_URL + "/detail";

    /**
     * The goods id is appended straight after "id=", so callers must pass it already URL-encoded.
     */
    public static final String GOODS_DETIAL_URL =  BASE_URL + "index/goodsdesc?id=";

    public static final String USER_ADDRESS_URL = BASE_URL + "index/";

    public static final String BEFORE_GOODS_URL = BASE_URL + "index/calResult";

    public static final String PUBLISH_SHARE_URL = BASE_URL + "shaidan/shaidan_insert";

    public static final String UPLOAD_SHARE_URL = BASE_URL + "shaidan/uploadShaidanImg";

    public static final String MODIFY_MY_DATA_URL = BASE_URL + "member/setprofile";

    /**
     * These two hard-code the host and bypass BASE_URL.
     */
    public static final String COMMON_PROBLEM_URL = "http://www.shop.example/asked/index.html";

    public static final String UPLOAD_PORTRAIT_URL = "http://www.shop.example/?/app/member/uploadPhoto";

    public static final String KEY_WORD_SEARCH_URL = BASE_URL + "index/searchgoodslist";
}
