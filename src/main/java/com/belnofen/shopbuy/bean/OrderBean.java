/*
 * Carries one cart entry between OrdersDao and the rest of the app: goods id, title, image
 * address, buy price and three counts. OrdersDao writes each field to its own column of the orders
 * table and builds a fresh bean for each row when reading back.
 */
package com.belnofen.shopbuy.bean;

import java.io.Serializable;

public class OrderBean implements Serializable {

    /**
     * The fixed id keeps serialized beans readable across builds as long as the fields stay
     * compatible.
     */
    private static final long serialVersionUID = 123456789L;
    private double buyPrice;
    private String goodsTitle;
    private String goodsUrl;
    /**
     * Stored in the participate column; when the same goods is added again, OrdersDao raises this
     * stored count by one instead of adding a row.
     */
    private int participateCount;
    private int remainCount;
    private String goodsId;
    private int totalCount;


    public double getBuyPrice() {
        return buyPrice;
    }

    public void setBuyPrice(double buyPrice) {
        this.buyPrice = buyPrice;
    }

    public String getGoodsTitle() {
        return goodsTitle;
    }

    public void setGoodsTitle(String goodsTitle) {
        this.goodsTitle = goodsTitle;
    }

    public String getGoodsUrl() {
        return goodsUrl;
    }

    public void setGoodsUrl(String goodsUrl) {
        this.goodsUrl = goodsUrl;
    }

    public int getParticipateCount() {
        return participateCount;
    }

    public void setParticipateCount(int participateCount) {
        this.participateCount = participateCount;
    }

    public int getRemainCount() {
        return remainCount;
    }

    public void setRemainCount(int remainCount) {
        this.remainCount = remainCount;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String id){
        this.goodsId = id;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }


}
