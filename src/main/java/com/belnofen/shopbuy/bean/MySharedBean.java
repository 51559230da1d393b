/*
 * One of the user's own share records, parsed by Gson as the element type of
 * SharedApi.getMySharedList's result. It is Serializable so an entry can go into an Intent or
 * Bundle.
 */
package com.belnofen.shopbuy.bean;

import java.io.Serializable;

public class MySharedBean implements Serializable {

    private String id;
    /**
     * Underscore names such as sd_id, sd_title and sd_time match the JSON keys, so renaming them
     * to camelCase would leave them null after parsing.
     */
    private String sd_id;
    private String title;
    private String thumb;
    private String sd_title;
    private String sd_time;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSd_id() {
        return sd_id;
    }

    public void setSd_id(String sd_id) {
        this.sd_id = sd_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getSd_title() {
        return sd_title;
    }

    public void setSd_title(String sd_title) {
        this.sd_title = sd_title;
    }

    public String getSd_time() {
        return sd_time;
    }

    public void setSd_time(String sd_time) {
        this.sd_time = sd_time;
    }
}
