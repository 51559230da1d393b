/*
 * Serializable pair of id and qishu strings, so an instance can be put whole into an Intent or
 * Bundle; both fields stay null until set.
 */
package com.belnofen.shopbuy.bean;

import java.io.Serializable;

public class PeriodBean implements Serializable {

    private String id;
    private String qishu;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getQishu() {
        return qishu;
    }

    public void setQishu(String qishu) {
        this.qishu = qishu;
    }
}
