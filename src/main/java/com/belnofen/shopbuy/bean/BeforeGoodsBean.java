/*
 * One row of BeforeDataBean.itemlist. time, timecode and username are copied from the JSON as
 * strings, with no conversion between time and timecode here.
 */
package com.belnofen.shopbuy.bean;

public class BeforeGoodsBean {

    private String time;
    private String timecode;
    private String username;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTimecode() {
        return timecode;
    }

    public void setTimecode(String timecode) {
        this.timecode = timecode;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
