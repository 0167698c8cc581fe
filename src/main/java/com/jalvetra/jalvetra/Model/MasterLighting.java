/*
 * Holds one lighting product as it arrives nested inside a category in the downloaded lighting
 * tree. The refresh reads getImage_URL and getLocal_IMAGE_URL on each product to decide whether to
 * download its image. Gson fills the fields by name, so renaming one breaks the mapping to the
 * JSON key. Java serialization also covers the nested category, which is Serializable too.
 */
package com.jalvetra.jalvetra.Model;

import java.io.Serializable;

public class MasterLighting implements Serializable {
    private Integer pk_PRODUCT_ID;
    private String light_NAME;
    /**
     * The category this product belongs to. Despite its name, this field holds a
     * MasterLightingCategory.
     */
    private MasterLightingCategory type;
    private String light_DESC;
    private String order_CODE;
    private Float price;
    /**
     * Boxed Integer fields like this one stay null when absent from the JSON.
     */
    private Integer order_ID;
    private Integer recessed;
    private String general_SPEC;
    private String url;
    /**
     * The refresh downloads an image only when this is non-null and no file exists yet under
     * local_IMAGE_URL.
     */
    private String image_URL;
    /**
     * Used as a file name inside the private image directory, and refused if it resolves outside
     * it.
     */
    private String local_IMAGE_URL;
    /**
     * A primitive long, so it is 0 when the JSON has no value.
     */
    private long last_UPDATE;
    private Boolean is_LIVE;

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

    public Integer getPk_PRODUCT_ID() {
        return pk_PRODUCT_ID;
    }

    public void setPk_PRODUCT_ID(Integer pk_PRODUCT_ID) {
        this.pk_PRODUCT_ID = pk_PRODUCT_ID;
    }

    public String getLight_NAME() {
        return light_NAME;
    }

    public void setLight_NAME(String light_NAME) {
        this.light_NAME = light_NAME;
    }

    public MasterLightingCategory getType() {
        return type;
    }

    public void setType(MasterLightingCategory type) {
        this.type = type;
    }

    public String getLight_DESC() {
        return light_DESC;
    }

    public void setLight_DESC(String light_DESC) {
        this.light_DESC = light_DESC;
    }

    public String getOrder_CODE() {
        return order_CODE;
    }

    public void setOrder_CODE(String order_CODE) {
        this.order_CODE = order_CODE;
    }

    public Float getPrice() {
        return price;
    }

    public void setPrice(Float price) {
        this.price = price;
    }

    public String getGeneral_SPEC() {
        return general_SPEC;
    }

    public void setGeneral_SPEC(String general_SPEC) {
        this.general_SPEC = general_SPEC;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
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

    public Integer getRecessed() {
        return recessed;
    }

    public void setRecessed(Integer recessed) {
        this.recessed = recessed;
    }
}
