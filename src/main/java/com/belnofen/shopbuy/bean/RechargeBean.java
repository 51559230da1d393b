/*
 * Holds one recharge entry as three strings, money, content and time, with no parsing or
 * validation; every field stays null until its setter is called.
 */
package com.belnofen.shopbuy.bean;

public class RechargeBean {

    private String money;
    private String content;
    private String time;

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
