/*
 * Reply body for LoginApi.modifyMyData, holding turename and idNumber under the same keys that
 * method sends as form fields.
 */
package com.belnofen.shopbuy.bean;

public class ModifyUserBean {

    private String turename;
    private String idNumber;

    public String getTurename() {
        return turename;
    }

    public void setTurename(String turename) {
        this.turename = turename;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }
}
