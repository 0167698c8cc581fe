/*
 * Mutable holder for one received notification, with nine private fields behind get/set pairs that
 * store values unchanged. The viewed flag and the two times are set separately, so nothing here
 * keeps them consistent with each other.
 */
package com.jalvetra.jalvetra.Model;

public class Notifn {
    private String pk_NOTIFICATION_ID;
    /**
     * A second string key held apart from pk_NOTIFICATION_ID; neither setter touches the other
     * field.
     */
    private String pk_PICKED_NOTIFICATION_ID;
    private String notify_TYPE;
    private String message;
    /**
     * Both times are primitive long, so they read 0 until set, and setting viewed to true does not
     * fill viewed_TIME.
     */
    private long recd_TIME;
    private long viewed_TIME;
    /**
     * A Boolean wrapper that can be null, true or false; unboxing it before a setter call throws
     * NullPointerException.
     */
    private Boolean viewed;
    private String fk_LOCAL_ACCOUNT_ID;
    private String notify_ACTION;

    public String getPk_NOTIFICATION_ID() {
        return pk_NOTIFICATION_ID;
    }

    public void setPk_NOTIFICATION_ID(String pk_NOTIFICATION_ID) {
        this.pk_NOTIFICATION_ID = pk_NOTIFICATION_ID;
    }

    public String getPk_PICKED_NOTIFICATION_ID() {
        return pk_PICKED_NOTIFICATION_ID;
    }

    public void setPk_PICKED_NOTIFICATION_ID(String pk_PICKED_NOTIFICATION_ID) {
        this.pk_PICKED_NOTIFICATION_ID = pk_PICKED_NOTIFICATION_ID;
    }

    public String getNotify_TYPE() {
        return notify_TYPE;
    }

    public void setNotify_TYPE(String notify_TYPE) {
        this.notify_TYPE = notify_TYPE;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public long getRecd_TIME() {
        return recd_TIME;
    }

    public void setRecd_TIME(long recd_TIME) {
        this.recd_TIME = recd_TIME;
    }

    public long getViewed_TIME() {
        return viewed_TIME;
    }

    public void setViewed_TIME(long viewed_TIME) {
        this.viewed_TIME = viewed_TIME;
    }

    public Boolean getViewed() {
        return viewed;
    }

    public void setViewed(Boolean viewed) {
        this.viewed = viewed;
    }

    public String getFk_LOCAL_ACCOUNT_ID() {
        return fk_LOCAL_ACCOUNT_ID;
    }

    public void setFk_LOCAL_ACCOUNT_ID(String fk_LOCAL_ACCOUNT_ID) {
        this.fk_LOCAL_ACCOUNT_ID = fk_LOCAL_ACCOUNT_ID;
    }

    public String getNotify_ACTION() {
        return notify_ACTION;
    }

    public void setNotify_ACTION(String notify_ACTION) {
        this.notify_ACTION = notify_ACTION;
    }
}
