/*
 * One entry of the user's participation records, which Gson fills by field name. It is
 * Serializable so an entry, codes included, can go into an Intent or Bundle.
 */
package com.belnofen.shopbuy.bean;

import java.io.Serializable;
import java.util.List;

/**
 * codeState 1: in progress, 3: announced.
 */
public class JoinRecordBean implements Serializable {

    private String shopid;
    private String shopname;
    private String thumb;
    /**
     * An absent key leaves this int at 0, which is neither of the states listed above.
     */
    private int codeState;
    /**
     * These counts are strings, so parse them before comparing or doing arithmetic.
     */
    private String gonumber;
    private String canyurenshu;
    private String zongrenshu;
    private String shenyurenshu;
    /**
     * q_user and q_end_time are plain strings taken as received; nothing here checks them against
     * codeState.
     */
    private String q_user;
    private String q_end_time;
    /**
     * codes.size() counts rows, not codes: 3 rows hold at most 9 codes, since each JoinCodeBean
     * carries up to three.
     */
    private List<JoinCodeBean> codes;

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

    public int getCodeState() {
        return codeState;
    }

    public void setCodeState(int codeState) {
        this.codeState = codeState;
    }

    public String getGonumber() {
        return gonumber;
    }

    public void setGonumber(String gonumber) {
        this.gonumber = gonumber;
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

    public String getQ_user() {
        return q_user;
    }

    public void setQ_user(String q_user) {
        this.q_user = q_user;
    }

    public String getQ_end_time() {
        return q_end_time;
    }

    public void setQ_end_time(String q_end_time) {
        this.q_end_time = q_end_time;
    }

    public List<JoinCodeBean> getCodes() {
        return codes;
    }

    public void setCodes(List<JoinCodeBean> codes) {
        this.codes = codes;
    }
}
