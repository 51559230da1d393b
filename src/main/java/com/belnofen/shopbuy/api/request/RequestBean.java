/*
 * Holder for LoginApi.getLogout: methods is appended to USER_CENTER_URL to form the endpoint, and
 * token is the only form field sent.
 */
package com.belnofen.shopbuy.api.request;

public class RequestBean {

    private String methods;

    private String token;

    public String getMethods() {
        return methods;
    }

    public void setMethods(String methods) {
        this.methods = methods;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
