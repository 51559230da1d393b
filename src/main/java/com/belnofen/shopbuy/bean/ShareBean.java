/*
 * Serializable holder of seven string fields, four with an sd_ prefix plus user, pic and time;
 * being Serializable lets a whole instance be put into an Intent or Bundle and passed to another
 * screen.
 */
package com.belnofen.shopbuy.bean;

import java.io.Serializable;

public class ShareBean implements Serializable {

    /**
     * A string, not a number, so comparisons must use equals rather than ==.
     */
    private String sd_id;
    private String sd_title;
    private String sd_content;
    /**
     * Kept as one string; any splitting into separate photos is left to the code that reads it.
     */
    private String sd_photolist;
    private String user;
    private String pic;
    private String time;

    public String getSd_id() {
        return sd_id;
    }

    public void setSd_id(String sd_id) {
        this.sd_id = sd_id;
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

    public String getSd_photolist() {
        return sd_photolist;
    }

    public void setSd_photolist(String sd_photolist) {
        this.sd_photolist = sd_photolist;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
