/*
 * Mutable holder for one mobile-device record with fourteen private fields, each exposed through
 * its own get/set pair and nothing else. Every value stays exactly as set; the class never checks,
 * converts or links one field to another.
 */
package com.jalvetra.jalvetra.Model;

public class MobileDevice {
    private String name;
    private String email;
    private String mobile_NUMBER;
    private String company;
    /**
     * The numeric id and the string key are separate fields that nothing here keeps in step, so
     * setting one leaves the other unchanged, and each can be null independently.
     */
    private Integer pk_MOBILE_DEV_ID;
    private String pk_MOBILE_DEV_KEY;
    private String device_NAME;
    private String device_IDENTIFIER;
    /**
     * Both timestamps are Long wrappers, unlike the primitive long in MasterLightingType, so each
     * is null until set; comparing them by unboxing, as in getLast_UPDATED() >
     * getServer_UPDATED(), needs a null check first.
     */
    private Long last_UPDATED;
    /**
     * notification_KEY and server_NOTIFICATION_KEY are independent fields; writing one never
     * changes the other, so code that needs both must set both.
     */
    private String notification_KEY;
    /**
     * A Boolean wrapper, so it has three states: null until set, then true or false; an if on its
     * unboxed value throws NullPointerException while it is still null.
     */
    private Boolean sync_INIT;
    private Long server_UPDATED;
    /**
     * Stored as any Integer with no range check; null until set.
     */
    private Integer permission_REQUEST;
    private String server_NOTIFICATION_KEY;

    public String getEmail() {
        return email;
    }
    public void setEmail(String email) {
        this.email = email;
    }
    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public String getMobile_NUMBER() {
        return mobile_NUMBER;
    }
    public void setMobile_NUMBER(String mobile_NUMBER) {
        this.mobile_NUMBER = mobile_NUMBER;
    }
    public String getCompany() {
        return company;
    }
    public void setCompany(String company) {
        this.company = company;
    }
    public Integer getPk_MOBILE_DEV_ID() {
        return pk_MOBILE_DEV_ID;
    }
    public void setPk_MOBILE_DEV_ID(Integer pk_MOBILE_DEV_ID) {
        this.pk_MOBILE_DEV_ID = pk_MOBILE_DEV_ID;
    }
    public String getPk_MOBILE_DEV_KEY() {
        return pk_MOBILE_DEV_KEY;
    }
    public void setPk_MOBILE_DEV_KEY(String pk_MOBILE_DEV_KEY) {
        this.pk_MOBILE_DEV_KEY = pk_MOBILE_DEV_KEY;
    }
    public String getDevice_NAME() {
        return device_NAME;
    }
    public void setDevice_NAME(String device_NAME) {
        this.device_NAME = device_NAME;
    }
    public String getDevice_IDENTIFIER() {
        return device_IDENTIFIER;
    }
    public void setDevice_IDENTIFIER(String device_IDENTIFIER) {
        this.device_IDENTIFIER = device_IDENTIFIER;
    }
    public Long getLast_UPDATED() {
        return last_UPDATED;
    }
    public void setLast_UPDATED(Long last_UPDATED) {
        this.last_UPDATED = last_UPDATED;
    }
    public String getNotification_KEY() {
        return notification_KEY;
    }
    public void setNotification_KEY(String notification_KEY) {
        this.notification_KEY = notification_KEY;
    }
    public String getServer_NOTIFICATION_KEY() {
        return server_NOTIFICATION_KEY;
    }
    public void setServer_NOTIFICATION_KEY(String server_NOTIFICATION_KEY) {
        this.server_NOTIFICATION_KEY = server_NOTIFICATION_KEY;
    }
    public Boolean getSync_INIT() {
        return sync_INIT;
    }

    public void setSync_INIT(Boolean sync_INIT) {
        this.sync_INIT = sync_INIT;
    }

    public Integer getPermission_REQUEST() {
        return permission_REQUEST;
    }

    public void setPermission_REQUEST(Integer permission_REQUEST) {
        this.permission_REQUEST = permission_REQUEST;
    }

    public Long getServer_UPDATED() {
        return server_UPDATED;
    }

    public void setServer_UPDATED(Long server_UPDATED) {
        this.server_UPDATED = server_UPDATED;
    }
}
