/*
 * Generic envelope whose data field takes the payload type the caller chooses, such as
 * Result<UserBean> in the login and recharge screens or Result<List<MessageBean>> for messages.
 */
package com.belnofen.shopbuy.bean;

/**
 * Server reply: sta "1" means success, otherwise msg tells why.
 */
public class Result<T> {

    private String sta;
    private String msg;
    /**
     * May be null; the activities in this document read it only after sta equals "1".
     */
    private T data;

    public String getSta() {
        return sta;
    }

    public void setSta(String sta) {
        this.sta = sta;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
