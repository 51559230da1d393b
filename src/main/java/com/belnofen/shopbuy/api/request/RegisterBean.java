/*
 * Request holder used by LoginApi.modifyPassword: methods picks the user-center endpoint, while
 * uid, password and passwordNew become form fields.
 */
package com.belnofen.shopbuy.api.request;

public class RegisterBean {

    private String uid;

    /**
     * Appended to USER_CENTER_URL, so it names the endpoint instead of being sent as a field.
     */
    private String methods;

    private String password;

    private String passwordNew;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getMethods() {
        return methods;
    }

    public void setMethods(String methods) {
        this.methods = methods;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPasswordNew() {
        return passwordNew;
    }

    public void setPasswordNew(String passwordNew) {
        this.passwordNew = passwordNew;
    }
}
