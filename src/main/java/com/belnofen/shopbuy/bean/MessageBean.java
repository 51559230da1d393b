/*
 * One message with id, title, content and time as strings, filled by Gson from key names. It does
 * not implement Serializable, so it cannot be put into an Intent as a Serializable extra.
 */
package com.belnofen.shopbuy.bean;

public class MessageBean {

    private String id;
    private String title;
    private String content;
    private String time;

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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
