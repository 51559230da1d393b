/*
 * Holds the user-record query that RecordListApi sends as uid, page and limit parameters. All
 * values are strings, so the caller must format numeric page and limit.
 */
package com.belnofen.shopbuy.api.request;

/**
 * 记录列表请求：methods 决定是哪一种记录
 */
public class RecordreqBean {

    private String page;

    private String limit;

    private String uid;

    /**
     * Appended to USER_CENTER_URL to form the endpoint; it is never sent as a parameter.
     */
    private String methods;

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getLimit() {
        return limit;
    }

    public void setLimit(String limit) {
        this.limit = limit;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getMethods() {
        return methods;
    }

    public void setMethods(String methods) {
        this.methods = methods;
    }
}
