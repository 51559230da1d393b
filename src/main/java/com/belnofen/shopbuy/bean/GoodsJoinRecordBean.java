/*
 * One participation row for a goods period, which Gson parses into a list from
 * GoodsApi.getPurchaseRecordOfGoods replies. Every field is a string named after its JSON key.
 */
package com.belnofen.shopbuy.bean;

public class GoodsJoinRecordBean {

    private String uid;
    private String username;
    private String uphoto;
    private String ip;
    /**
     * gonumber is a string even when it holds digits, so parse it before summing across rows.
     */
    private String gonumber;
    /**
     * time is kept as the reply's text and not converted here.
     */
    private String time;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUphoto() {
        return uphoto;
    }

    public void setUphoto(String uphoto) {
        this.uphoto = uphoto;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getGonumber() {
        return gonumber;
    }

    public void setGonumber(String gonumber) {
        this.gonumber = gonumber;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
