/*
 * Mutable holder for a user record: five private fields, each read and written through its own
 * get/set pair with no checks or derived values.
 */
package com.jalvetra.jalvetra.Model;

public class User {
    /**
     * The Integer id and the String key are independent fields; the id is null until set.
     */
    private Integer pk_USER_ID;
    private String pk_USER_KEY;
    private String user_NAME;
    private String mobile_NUMBER;
    private String company;

    public Integer getPk_USER_ID() {
        return pk_USER_ID;
    }

    public void setPk_USER_ID(Integer pk_USER_ID) {
        this.pk_USER_ID = pk_USER_ID;
    }

    public String getPk_USER_KEY() {
        return pk_USER_KEY;
    }

    public void setPk_USER_KEY(String pk_USER_KEY) {
        this.pk_USER_KEY = pk_USER_KEY;
    }

    public String getUser_NAME() {
        return user_NAME;
    }

    public void setUser_NAME(String user_NAME) {
        this.user_NAME = user_NAME;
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
}
