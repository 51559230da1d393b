/*
 * Account record delivered in Result.data. LoginActivity stores the whole bean after a successful
 * login, while RechargeActivity reads only money and score from it. All twelve fields are strings,
 * none is validated here, and each stays null until its setter runs.
 */
package com.belnofen.shopbuy.bean;

public class UserBean {

    private String uid;
    private String token;
    private String username;
    private String mobile;
    /**
     * Holds the password field as delivered; LoginActivity saves the typed password separately
     * through putLoingAccountAndPass and does not take it from this field.
     */
    private String password;
    private String img;
    /**
     * money and score stay strings end to end: RechargeActivity passes both straight to
     * saveAccountAmount without parsing, so their format is whatever the reply carried.
     */
    private String money;
    private String score;
    private String email;
    private String turename;
    private String qianming;
    private String idNumber;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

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

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getTurename() {
        return turename;
    }

    public void setTurename(String turename) {
        this.turename = turename;
    }

    public String getQianming() {
        return qianming;
    }

    public void setQianming(String qianming) {
        this.qianming = qianming;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }
}
