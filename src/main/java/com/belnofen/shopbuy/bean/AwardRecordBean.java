/*
 * Plain data holder that Gson fills by matching each JSON key to the field of the same name. Every
 * field is a string, so q_end_time arrives as text and is not parsed here.
 */
package com.belnofen.shopbuy.bean;

public class AwardRecordBean {

    /**
     * shopid and shopname use the same key names as in JoinRecordBean.
     */
    private String shopid;
    private String shopname;
    private String thumb;
    private String q_user_code;
    private String q_end_time;

    public String getShopid() {
        return shopid;
    }

    public void setShopid(String shopid) {
        this.shopid = shopid;
    }

    public String getShopname() {
        return shopname;
    }

    public void setShopname(String shopname) {
        this.shopname = shopname;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getQ_user_code() {
        return q_user_code;
    }

    public void setQ_user_code(String q_user_code) {
        this.q_user_code = q_user_code;
    }

    public String getQ_end_time() {
        return q_end_time;
    }

    public void setQ_end_time(String q_end_time) {
        this.q_end_time = q_end_time;
    }
}
