/*
 * Three string slots that Gson fills for each row of codes; slots absent from the JSON stay null.
 * It is Serializable because JoinRecordBean holds a list of these, and serializing that record
 * needs every element to be serializable.
 */
package com.belnofen.shopbuy.bean;

import java.io.Serializable;

/**
 * One row of up to three codes.
 */
public class JoinCodeBean implements Serializable {

    private String left;
    private String center;
    private String right;

    public String getLeft() {
        return left;
    }

    public void setLeft(String left) {
        this.left = left;
    }

    public String getCenter() {
        return center;
    }

    public void setCenter(String center) {
        this.center = center;
    }

    public String getRight() {
        return right;
    }

    public void setRight(String right) {
        this.right = right;
    }
}
