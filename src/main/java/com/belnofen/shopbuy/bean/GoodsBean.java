/*
 * Data for one goods item and its current period, used both as a list row and as the goods-detail
 * reply. Gson fills it by field name, so keys with underscores must stay as they are. Most values
 * arrive as strings, while past and seconds are numeric and default to 0 when their key is
 * missing.
 */
package com.belnofen.shopbuy.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Goods and its current period; itemlist holds the periods, newest first.
 */
public class GoodsBean implements Serializable {

    private String id;
    private String title;
    private String thumb;
    /**
     * money and qishu are text, so any comparison or arithmetic needs parsing first.
     */
    private String money;
    private String qishu;
    /**
     * canyurenshu, zongrenshu and shenyurenshu are strings, so arithmetic on them needs
     * Integer.parseInt first, and a non-numeric value would throw NumberFormatException at that
     * point.
     */
    private String canyurenshu;
    private String zongrenshu;
    private String shenyurenshu;
    /**
     * This is null when the key is absent and empty when the JSON array is empty, so callers must
     * check both.
     */
    private List<String> picarr;
    /**
     * Gson builds PeriodBean elements from the declared generic type, so changing the element type
     * changes what gets parsed.
     */
    private List<PeriodBean> itemlist;
    /**
     * A missing key and a literal 0 both read as 0 here and cannot be told apart.
     */
    private int past;
    /**
     * Being a long, large second values fit; it is also 0 when absent.
     */
    private long seconds;
    /**
     * These five string fields keep their JSON key names exactly, so renaming any of them to
     * camelCase would make Gson leave it null.
     */
    private String user_name;
    private String user_pic;
    private String q_user_code;
    private String q_end_time_format;
    private String go_time;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getQishu() {
        return qishu;
    }

    public void setQishu(String qishu) {
        this.qishu = qishu;
    }

    public String getCanyurenshu() {
        return canyurenshu;
    }

    public void setCanyurenshu(String canyurenshu) {
        this.canyurenshu = canyurenshu;
    }

    public String getZongrenshu() {
        return zongrenshu;
    }

    public void setZongrenshu(String zongrenshu) {
        this.zongrenshu = zongrenshu;
    }

    public String getShenyurenshu() {
        return shenyurenshu;
    }

    public void setShenyurenshu(String shenyurenshu) {
        this.shenyurenshu = shenyurenshu;
    }

    public List<String> getPicarr() {
        return picarr;
    }

    public void setPicarr(List<String> picarr) {
        this.picarr = picarr;
    }

    public List<PeriodBean> getItemlist() {
        return itemlist;
    }

    public void setItemlist(List<PeriodBean> itemlist) {
        this.itemlist = itemlist;
    }

    public int getPast() {
        return past;
    }

    public void setPast(int past) {
        this.past = past;
    }

    public long getSeconds() {
        return seconds;
    }

    public void setSeconds(long seconds) {
        this.seconds = seconds;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getUser_pic() {
        return user_pic;
    }

    public void setUser_pic(String user_pic) {
        this.user_pic = user_pic;
    }

    public String getQ_user_code() {
        return q_user_code;
    }

    public void setQ_user_code(String q_user_code) {
        this.q_user_code = q_user_code;
    }

    public String getQ_end_time_format() {
        return q_end_time_format;
    }

    public void setQ_end_time_format(String q_end_time_format) {
        this.q_end_time_format = q_end_time_format;
    }

    public String getGo_time() {
        return go_time;
    }

    public void setGo_time(String go_time) {
        this.go_time = go_time;
    }
}
