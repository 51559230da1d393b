/*
 * Data holder with id, thumb, money and three renshu fields, all kept as strings, so any numeric
 * use or comparison needs parsing by the caller.
 */
package com.belnofen.shopbuy.bean;

public class RecommendBean {

    private String id;
    private String thumb;
    private String money;
    /**
     * The three renshu fields are independent strings; nothing here keeps them consistent with
     * each other, so any sum or difference must be checked by the code that sets them.
     */
    private String canyurenshu;
    private String zongrenshu;
    private String shenyurenshu;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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
}
