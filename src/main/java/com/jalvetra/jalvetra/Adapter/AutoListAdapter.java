/*
 * Shows automation products as grid cells by name and local image name; it keeps the base class's
 * empty open, so tapping a product cell starts nothing.
 */
package com.jalvetra.jalvetra.Adapter;

import android.content.Context;

import com.jalvetra.jalvetra.Model.MasterAuto;

import java.util.ArrayList;

public class AutoListAdapter extends CatalogueGridAdapter<MasterAuto> {

    public AutoListAdapter(Context context, ArrayList<MasterAuto> autoList) {
        super(context, autoList);
    }

    @Override
    String getName(MasterAuto item) {
        return item.getAuto_NAME();
    }

    @Override
    String getLocalImageName(MasterAuto item) {
        return item.getLocal_IMAGE_URL();
    }
}
