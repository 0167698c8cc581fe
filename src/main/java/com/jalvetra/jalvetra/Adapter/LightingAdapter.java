/*
 * Shows lighting products as grid cells by name and local image name, and opens the product screen
 * for a tapped cell.
 */
package com.jalvetra.jalvetra.Adapter;

import android.content.Context;
import android.content.Intent;

import com.jalvetra.jalvetra.Activity.LightingActivity;
import com.jalvetra.jalvetra.Model.MasterLighting;

import java.util.ArrayList;

public class LightingAdapter extends CatalogueGridAdapter<MasterLighting> {

    public LightingAdapter(Context context, ArrayList<MasterLighting> mlList) {
        super(context, mlList);
    }

    @Override
    String getName(MasterLighting item) {
        return item.getLight_NAME();
    }

    @Override
    String getLocalImageName(MasterLighting item) {
        return item.getLocal_IMAGE_URL();
    }

    @Override
    void open(MasterLighting item) {
        // The product goes whole under the LIGHTING key, which is how the product screen gets all
        // its details.
        mContext.startActivity(new Intent(mContext, LightingActivity.class).putExtra("LIGHTING", item));
    }
}
