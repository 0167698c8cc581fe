/*
 * Holds one lighting category, the middle level of the tree the refresh downloads: types hold
 * categories, and categories hold products. The service walks fk_LIGHTING_ID for every category to
 * fetch missing product images. Gson fills the fields by name, so field names must match the JSON
 * keys.
 */
package com.jalvetra.jalvetra.Model;

import java.io.Serializable;
import java.util.List;

public class MasterLightingCategory implements Serializable {
    private Integer pk_LIGHTING_CATEGORY;
    /**
     * The category image is fetched only when this is non-null and no file exists yet under
     * local_IMAGE_URL.
     */
    private String image_URL;
    private String local_IMAGE_URL;
    private Integer order_ID;
    private String lighting_CATEGORY;
    private String lighting_DESC;
    /**
     * The lighting type that contains this category.
     */
    private MasterLightingType fk_LIGHTING_TYPE;
    private String url;
    /**
     * The products in this category. If the JSON leaves it out, it is null, and the refresh loop
     * throws and stops at this category.
     */
    private List<MasterLighting> fk_LIGHTING_ID;
    /**
     * Defaults to 0 when the JSON has no value, because it is a primitive long.
     */
    private long last_UPDATE;
    private Boolean is_LIVE;

    public long getLast_UPDATE() {
        return last_UPDATE;
    }

    public void setLast_UPDATE(long last_UPDATE) {
        this.last_UPDATE = last_UPDATE;
    }

    public Integer getPk_LIGHTING_CATEGORY() {
        return pk_LIGHTING_CATEGORY;
    }

    public void setPk_LIGHTING_CATEGORY(Integer pk_LIGHTING_CATEGORY) {
        this.pk_LIGHTING_CATEGORY = pk_LIGHTING_CATEGORY;
    }

    public String getLighting_CATEGORY() {
        return lighting_CATEGORY;
    }

    public void setLighting_CATEGORY(String lighting_CATEGORY) {
        this.lighting_CATEGORY = lighting_CATEGORY;
    }

    public String getLighting_DESC() {
        return lighting_DESC;
    }

    public void setLighting_DESC(String lighting_DESC) {
        this.lighting_DESC = lighting_DESC;
    }

    public MasterLightingType getFk_LIGHTING_TYPE() {
        return fk_LIGHTING_TYPE;
    }

    public void setFk_LIGHTING_TYPE(MasterLightingType fk_LIGHTING_TYPE) {
        this.fk_LIGHTING_TYPE = fk_LIGHTING_TYPE;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public List<MasterLighting> getFk_LIGHTING_ID() {
        return fk_LIGHTING_ID;
    }

    public void setFk_LIGHTING_ID(List<MasterLighting> fk_LIGHTING_ID) {
        this.fk_LIGHTING_ID = fk_LIGHTING_ID;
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


    public Boolean getIs_LIVE() {
        return is_LIVE;
    }

    public void setIs_LIVE(Boolean is_LIVE) {
        this.is_LIVE = is_LIVE;
    }
}
