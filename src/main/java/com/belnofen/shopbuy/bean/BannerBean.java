/*
 * Holds one banner's title and img string, filled by Gson from the key names; img is text, not a
 * loaded image.
 */
package com.belnofen.shopbuy.bean;

public class BannerBean {

    private String title;
    private String img;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
