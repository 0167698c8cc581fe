/*
 * Holds one automation type together with its products, as Gson builds it from the list the
 * service downloads. DbManager stores the whole list of these after the lighting refresh. Gson
 * sets the fields directly by name, so field names must match the JSON keys.
 */
package com.jalvetra.jalvetra.Model;

import java.io.Serializable;
import java.util.List;

public class MasterAutoType implements Serializable {
    private Integer pk_AUTO_TYPE;
    private String auto_TYPE;
    private String auto_TYPE_DESC;
    private String url;
    private String image_URL;
    /**
     * File name for this type's image in the private image directory.
     */
    private String local_IMAGE_URL;
    /**
     * Defaults to 0 when the JSON has no value, because it is a primitive long.
     */
    private long last_UPDATE;
    private Boolean is_LIVE;
    /**
     * The products of this type. It is null when the JSON has no such key.
     */
    private List<MasterAuto> masterAutoList;

    public long getLast_UPDATE() {
        return last_UPDATE;
    }

    public void setLast_UPDATE(long last_UPDATE) {
        this.last_UPDATE = last_UPDATE;
    }

    public Integer getPk_AUTO_TYPE() {
        return pk_AUTO_TYPE;
    }

    public void setPk_AUTO_TYPE(Integer pk_AUTO_TYPE) {
        this.pk_AUTO_TYPE = pk_AUTO_TYPE;
    }

    public String getAuto_TYPE() {
        return auto_TYPE;
    }

    public void setAuto_TYPE(String auto_TYPE) {
        this.auto_TYPE = auto_TYPE;
    }

    public String getAuto_TYPE_DESC() {
        return auto_TYPE_DESC;
    }

    public void setAuto_TYPE_DESC(String auto_TYPE_DESC) {
        this.auto_TYPE_DESC = auto_TYPE_DESC;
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

    public List<MasterAuto> getMasterAutoList() {
        return masterAutoList;
    }

    public void setMasterAutoList(List<MasterAuto> masterAutoList) {
        this.masterAutoList = masterAutoList;
    }


    public Boolean getIs_LIVE() {
        return is_LIVE;
    }

    public void setIs_LIVE(Boolean is_LIVE) {
        this.is_LIVE = is_LIVE;
    }
}
