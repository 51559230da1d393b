/*
 * Plain data holder pairing money and score strings with a list of JoinRecordBean items; all three
 * fields start null and change only through the setters.
 */
package com.belnofen.shopbuy.bean;

import java.util.ArrayList;

public class PayBean {

    private String money;
    private String score;
    /**
     * Stays null until setListItems runs, and the getter returns whatever list the setter was
     * given.
     */
    private ArrayList<JoinRecordBean> listItems;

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

    public ArrayList<JoinRecordBean> getListItems() {
        return listItems;
    }

    public void setListItems(ArrayList<JoinRecordBean> listItems) {
        this.listItems = listItems;
    }
}
