/*
 * Reply body for BeforeGoodsApi: header fields for one period plus itemlist, which Gson fills with
 * BeforeGoodsBean rows using the declared generic type.
 */
package com.belnofen.shopbuy.bean;

import java.util.List;

public class BeforeDataBean {

    private String title;
    private String qishu;
    private String q_counttime;
    private String foot_info;
    /**
     * Stays null if the reply has no itemlist key, so callers must handle null as well as an empty
     * list.
     */
    private List<BeforeGoodsBean> itemlist;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getQishu() {
        return qishu;
    }

    public void setQishu(String qishu) {
        this.qishu = qishu;
    }

    public String getQ_counttime() {
        return q_counttime;
    }

    public void setQ_counttime(String q_counttime) {
        this.q_counttime = q_counttime;
    }

    public String getFoot_info() {
        return foot_info;
    }

    public void setFoot_info(String foot_info) {
        this.foot_info = foot_info;
    }

    public List<BeforeGoodsBean> getItemlist() {
        return itemlist;
    }

    public void setItemlist(List<BeforeGoodsBean> itemlist) {
        this.itemlist = itemlist;
    }
}
