/*
 * Shipping address that Gson fills from getAddress replies and that AddressReqBean extends for
 * saving. The field names serve as both JSON keys and form keys, so renaming one breaks parsing
 * and sending together. Being Serializable lets it travel in an Intent or Bundle.
 */
package com.belnofen.shopbuy.bean;

import java.io.Serializable;

public class AddressBean implements Serializable {

    /**
     * Every field is a String and none is checked here, so null or empty values pass straight
     * through to AddressApi.setAddress.
     */
    private String shouhuoren;
    private String mobile;
    private String sheng;
    private String shi;
    private String xian;
    private String jiedao;
    private String youbian;

    public String getShouhuoren() {
        return shouhuoren;
    }

    public void setShouhuoren(String shouhuoren) {
        this.shouhuoren = shouhuoren;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getSheng() {
        return sheng;
    }

    public void setSheng(String sheng) {
        this.sheng = sheng;
    }

    public String getShi() {
        return shi;
    }

    public void setShi(String shi) {
        this.shi = shi;
    }

    public String getXian() {
        return xian;
    }

    public void setXian(String xian) {
        this.xian = xian;
    }

    public String getJiedao() {
        return jiedao;
    }

    public void setJiedao(String jiedao) {
        this.jiedao = jiedao;
    }

    public String getYoubian() {
        return youbian;
    }

    public void setYoubian(String youbian) {
        this.youbian = youbian;
    }
}
