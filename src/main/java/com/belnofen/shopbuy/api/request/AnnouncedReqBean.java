package com.belnofen.shopbuy.api.request;

/**
 * 往期开奖
 */

public class AnnouncedReqBean extends RequestBean {

}
