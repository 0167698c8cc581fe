/*
 * Shows lighting categories as grid cells by category name and local image name, and opens the
 * product list of a tapped category.
 */
package com.jalvetra.jalvetra.Adapter;

import android.content.Context;
import android.content.Intent;

import com.jalvetra.jalvetra.Activity.LightingListActivity;
import com.jalvetra.jalvetra.Model.MasterLightingCategory;

import java.util.ArrayList;

public class LightingCategoryAdapter extends CatalogueGridAdapter<MasterLightingCategory> {

    public LightingCategoryAdapter(Context context, ArrayList<MasterLightingCategory> mlcList) {
        super(context, mlcList);
    }

    @Override
    String getName(MasterLightingCategory item) {
        return item.getLighting_CATEGORY();
    }

    @Override
    String getLocalImageName(MasterLightingCategory item) {
        return item.getLocal_IMAGE_URL();
    }

    @Override
    void open(MasterLightingCategory item) {
        // The category goes whole under LIGHTING_CATEGORY; the list screen titles itself and lists
        // its products from it.
        mContext.startActivity(new Intent(mContext, LightingListActivity.class)
                .putExtra("LIGHTING_CATEGORY", item));
    }
}
