/*
 * Row model for the announced list, filled by Gson from AnnouncedApi replies. Its field names must
 * match the JSON keys, underscores included, or the fields stay null.
 */
package com.belnofen.shopbuy.bean;

/**
 * q_showtime "Y": counting down, seconds left; "N": announced.
 */
public class AnnouncedBean {

    private String id;
    private String title;
    private String thumb;
    /**
     * money is kept as text, so callers must parse it before doing any arithmetic.
     */
    private String money;
    private String time;
    /**
     * Compared as a string against the two states in the class comment; seconds only matters in
     * the "Y" state.
     */
    private String q_showtime;
    /**
     * A long number of seconds parsed from the reply. Gson leaves it at 0 when the key is absent,
     * which looks the same as no time left.
     */
    private long seconds;
    /**
     * These string fields keep their JSON key names exactly, so renaming any of them to camelCase
     * would leave it null after parsing.
     */
    private String q_user;
    private String gonumber;
    private String q_end_time;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getQ_showtime() {
        return q_showtime;
    }

    public void setQ_showtime(String q_showtime) {
        this.q_showtime = q_showtime;
    }

    public long getSeconds() {
        return seconds;
    }

    public void setSeconds(long seconds) {
        this.seconds = seconds;
    }

    public String getQ_user() {
        return q_user;
    }

    public void setQ_user(String q_user) {
        this.q_user = q_user;
    }

    public String getGonumber() {
        return gonumber;
    }

    public void setGonumber(String gonumber) {
        this.gonumber = gonumber;
    }

    public String getQ_end_time() {
        return q_end_time;
    }

    public void setQ_end_time(String q_end_time) {
        this.q_end_time = q_end_time;
    }
}
