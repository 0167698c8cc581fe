/*
 * Shows automation types as grid cells by name and local image name, and opens a product list for
 * the tapped type.
 */
package com.jalvetra.jalvetra.Adapter;

import android.content.Context;
import android.content.Intent;

import com.jalvetra.jalvetra.Activity.AutoListActivity;
import com.jalvetra.jalvetra.Model.MasterAutoType;

import java.util.ArrayList;

public class AutoTypeListAdapter extends CatalogueGridAdapter<MasterAutoType> {

    public AutoTypeListAdapter(Context context, ArrayList<MasterAutoType> autoTypeList) {
        super(context, autoTypeList);
    }

    @Override
    String getName(MasterAutoType item) {
        return item.getAuto_TYPE();
    }

    @Override
    String getLocalImageName(MasterAutoType item) {
        return item.getLocal_IMAGE_URL();
    }

    @Override
    void open(MasterAutoType item) {
        // The whole type object travels under the AUTO_TYPE key, so the list screen receives the
        // item itself rather than an id.
        mContext.startActivity(new Intent(mContext, AutoListActivity.class).putExtra("AUTO_TYPE", item));
    }
}
