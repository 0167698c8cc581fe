/*
 * Holds one automation product as Gson fills it from the server's JSON, one field per key of the
 * same name. Each product points back to its MasterAutoType, which in turn lists its products.
 * Java serialization also covers the nested type, which is Serializable too.
 */
package com.jalvetra.jalvetra.Model;

import java.io.Serializable;

public class MasterAuto implements Serializable {
    /**
     * Boxed fields such as this id, price and is_LIVE stay null when the JSON leaves them out, so
     * callers must check before unboxing.
     */
    private Integer pk_AUTO_ID;
    private String auto_NAME;
    private String auto_DESC;
    private String order_CODE;
    private Float price;
    private String general_SPEC;
    /**
     * The parent automation type of this product.
     */
    private MasterAutoType fk_AUTO_TYPE;
    private String url;
    private String image_URL;
    /**
     * Name of the saved image file, relative to the app's private image directory.
     */
    private String local_IMAGE_URL;
    /**
     * A primitive long, so it reads 0 when the JSON has no value instead of null.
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

    public Integer getPk_AUTO_ID() {
        return pk_AUTO_ID;
    }

    public void setPk_AUTO_ID(Integer pk_AUTO_ID) {
        this.pk_AUTO_ID = pk_AUTO_ID;
    }

    public String getAuto_NAME() {
        return auto_NAME;
    }

    public void setAuto_NAME(String auto_NAME) {
        this.auto_NAME = auto_NAME;
    }

    public String getAuto_DESC() {
        return auto_DESC;
    }

    public void setAuto_DESC(String auto_DESC) {
        this.auto_DESC = auto_DESC;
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

    public MasterAutoType getFk_AUTO_TYPE() {
        return fk_AUTO_TYPE;
    }

    public void setFk_AUTO_TYPE(MasterAutoType fk_AUTO_TYPE) {
        this.fk_AUTO_TYPE = fk_AUTO_TYPE;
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
}
