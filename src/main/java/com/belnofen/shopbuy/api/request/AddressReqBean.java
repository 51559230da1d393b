/*
 * Carries the account uid alongside the inherited address fields, so AddressApi.setAddress can
 * send them all in one request.
 */
package com.belnofen.shopbuy.api.request;

import com.belnofen.shopbuy.bean.AddressBean;

/**
 * 收货地址：AddressBean 的字段加上账号 uid
 */
public class AddressReqBean extends AddressBean {

    private String uid;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
