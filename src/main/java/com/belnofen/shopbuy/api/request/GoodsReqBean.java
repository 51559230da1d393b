/*
 * Plain holder for the query GoodsApi.getGoodsList sends: methods becomes the path segment after
 * index/, and the other three fields go out as query parameters.
 */
package com.belnofen.shopbuy.api.request;

public class GoodsReqBean {

    /**
     * Must be set, because a null methods turns the path into one ending in "index/null".
     */
    private String methods;

    private String cateid;

    private String type;

    private String page;

    public String getMethods() {
        return methods;
    }

    public void setMethods(String methods) {
        this.methods = methods;
    }

    public String getCateid() {
        return cateid;
    }

    public void setCateid(String cateid) {
        this.cateid = cateid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }
}
