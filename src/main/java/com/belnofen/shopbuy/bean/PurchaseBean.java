/*
 * Carries money and score as unparsed strings; both fields stay null until their setters run, and
 * nothing here checks their content.
 */
package com.belnofen.shopbuy.bean;

public class PurchaseBean {

    private String money;
    private String score;

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }
}
