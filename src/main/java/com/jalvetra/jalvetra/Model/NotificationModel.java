/*
 * Mutable holder for one notification entry, with eight private fields behind get/set pairs that
 * store values as given. The two flags are primitive booleans and read through is-prefixed
 * getters, while the other fields are object references.
 */
package com.jalvetra.jalvetra.Model;

public class NotificationModel {
    /**
     * Integer, so the id is null until set.
     */
    private Integer id;
    private String image_NAME;
    private String title;
    private String image_URL;
    /**
     * Both flags are primitive boolean, so they can never be null and read false until set, and
     * their getters are isNew_ADDITION and isTo_SHOW rather than get-prefixed.
     */
    private boolean new_ADDITION;
    private boolean to_SHOW;
    private String new_ADDITION_TYPE;
    private String content_TEXT;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getImage_NAME() {
        return image_NAME;
    }

    public void setImage_NAME(String image_NAME) {
        this.image_NAME = image_NAME;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage_URL() {
        return image_URL;
    }

    public void setImage_URL(String image_URL) {
        this.image_URL = image_URL;
    }

    public boolean isNew_ADDITION() {
        return new_ADDITION;
    }

    public void setNew_ADDITION(boolean new_ADDITION) {
        this.new_ADDITION = new_ADDITION;
    }

    public boolean isTo_SHOW() {
        return to_SHOW;
    }

    public void setTo_SHOW(boolean to_SHOW) {
        this.to_SHOW = to_SHOW;
    }

    public String getNew_ADDITION_TYPE() {
        return new_ADDITION_TYPE;
    }

    public void setNew_ADDITION_TYPE(String new_ADDITION_TYPE) {
        this.new_ADDITION_TYPE = new_ADDITION_TYPE;
    }

    public String getContent_TEXT() {
        return content_TEXT;
    }

    public void setContent_TEXT(String content_TEXT) {
        this.content_TEXT = content_TEXT;
    }
}
