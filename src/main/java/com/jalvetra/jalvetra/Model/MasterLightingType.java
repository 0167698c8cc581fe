/*
 * Plain mutable holder for one lighting-type record: ten private fields, each read and written
 * through its own get/set pair, with no validation, copying or derived values. Nothing is computed
 * here, so each field holds whatever the last setter call stored, or its Java default until then.
 */
package com.jalvetra.jalvetra.Model;

import java.util.List;

public class MasterLightingType {
    private String pk_LIGHTING_TYPE;
    private String lighting_TYPE;
    private String lighting_TYPE_DESC;
    private String image_URL;
    private String local_IMAGE_URL;
    private String url;
    /**
     * The setter stores the caller's list reference and the getter returns that same reference, so
     * a change made through either side is seen by both; the field is null until set.
     */
    private List<MasterLightingCategory> fk_MLC_ID;
    /**
     * Integer rather than int, so it is null until set and unboxing it before then throws
     * NullPointerException.
     */
    private Integer order_ID;
    /**
     * is_LIVE is a Boolean wrapper and can be null, true or false, while last_UPDATE is a
     * primitive long that reads 0 when never set; code that treats 0 as "never updated" relies on
     * this difference.
     */
    private Boolean is_LIVE;
    private long last_UPDATE;

    public Boolean getIs_LIVE() {
        return is_LIVE;
    }

    public void setIs_LIVE(Boolean is_LIVE) {
        this.is_LIVE = is_LIVE;
    }

    public long getLast_UPDATE() {
        return last_UPDATE;
    }

    public void setLast_UPDATE(long last_UPDATE) {
        this.last_UPDATE = last_UPDATE;
    }

    public String getPk_LIGHTING_TYPE() {
        return pk_LIGHTING_TYPE;
    }

    public void setPk_LIGHTING_TYPE(String pk_LIGHTING_TYPE) {
        this.pk_LIGHTING_TYPE = pk_LIGHTING_TYPE;
    }

    public String getLighting_TYPE() {
        return lighting_TYPE;
    }

    public void setLighting_TYPE(String lighting_TYPE) {
        this.lighting_TYPE = lighting_TYPE;
    }

    public String getLighting_TYPE_DESC() {
        return lighting_TYPE_DESC;
    }

    public void setLighting_TYPE_DESC(String lighting_TYPE_DESC) {
        this.lighting_TYPE_DESC = lighting_TYPE_DESC;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public List<MasterLightingCategory> getFk_MLC_ID() {
        return fk_MLC_ID;
    }

    public void setFk_MLC_ID(List<MasterLightingCategory> fk_MLC_ID) {
        this.fk_MLC_ID = fk_MLC_ID;
    }

    public String getImage_URL() {
        return image_URL;
    }

    public void setImage_URL(String image_URL) {
        this.image_URL = image_URL;
    }
    public String getLocal_IMAGE_URL() {
        return local_IMAGE_URL;
    }

    public void setLocal_IMAGE_URL(String local_IMAGE_URL) {
        this.local_IMAGE_URL = local_IMAGE_URL;
    }

    public Integer getOrder_ID() {
        return order_ID;
    }

    public void setOrder_ID(Integer order_ID) {
        this.order_ID = order_ID;
    }
}
