/*
 * Detail record with num as its only int field and every other field a string. Unlike ShareBean it
 * does not implement Serializable, so it can't be put into an Intent as a Serializable extra as it
 * stands.
 */
package com.belnofen.shopbuy.bean;

public class ShareOrderDetailsBean {

    private String title;
    private String username;
    private String pic;
    /**
     * A primitive int, so it reads 0 rather than null when never set, and an unset value can't be
     * told apart from a real 0.
     */
    private int num;
    private String sd_title;
    private String sd_content;
    private String sd_time;
    /**
     * sd_photolist, sd_photowidth and sd_photoheight are three separate strings; nothing here ties
     * the widths or heights to the photos in the list, so callers must match them up themselves.
     */
    private String sd_photolist;
    private String sd_photowidth;
    private String sd_photoheight;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getSd_title() {
        return sd_title;
    }

    public void setSd_title(String sd_title) {
        this.sd_title = sd_title;
    }

    public String getSd_content() {
        return sd_content;
    }

    public void setSd_content(String sd_content) {
        this.sd_content = sd_content;
    }

    public String getSd_time() {
        return sd_time;
    }

    public void setSd_time(String sd_time) {
        this.sd_time = sd_time;
    }

    public String getSd_photolist() {
        return sd_photolist;
    }

    public void setSd_photolist(String sd_photolist) {
        this.sd_photolist = sd_photolist;
    }

    public String getSd_photowidth() {
        return sd_photowidth;
    }

    public void setSd_photowidth(String sd_photowidth) {
        this.sd_photowidth = sd_photowidth;
    }

    public String getSd_photoheight() {
        return sd_photoheight;
    }

    public void setSd_photoheight(String sd_photoheight) {
        this.sd_photoheight = sd_photoheight;
    }
}
