/*
 * One cart line. Gson writes it as {"id":...,"num":...}, so the field names here set the JSON keys
 * that PurchaseApi sends.
 */
package com.belnofen.shopbuy.bean;

public class InventoryBean {

    private String id;
    /**
     * Because num is an int, it is serialized unquoted.
     */
    private int num;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
