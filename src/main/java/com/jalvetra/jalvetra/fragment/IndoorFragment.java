/*
 * Shows, in a GridView, the categories of the lighting type found by the name "Indoor Lighting".
 * onCreateView resolves the type, fetches its categories, inflates fragment_home and measures the
 * screen through screenSize. The width in dp then decides between one and two columns before
 * LightingCategoryAdapter is bound.
 */
package com.jalvetra.jalvetra.fragment;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.fragment.app.Fragment;

import com.jalvetra.jalvetra.Adapter.LightingCategoryAdapter;
import com.jalvetra.jalvetra.Database.DbManager;
import com.jalvetra.jalvetra.Model.MasterLightingCategory;
import com.jalvetra.jalvetra.Model.MasterLightingType;
import com.jalvetra.jalvetra.R;

import java.util.ArrayList;

public class IndoorFragment extends Fragment {

    public IndoorFragment() {
    }

    View rootView;
    DbManager dbManager;
    ArrayList<MasterLightingCategory> mlcList;
    float density = 0, dpHeight = 0, dpWidth = 0;
    /**
     * Starts at one column and is only ever raised to 2, never lowered, while this instance lives.
     */
    int numcols = 1;


    public static IndoorFragment newInstance() {
        return new IndoorFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        dbManager = DbManager.getInstance(getActivity());
        MasterLightingType mlType = dbManager.retrieveLightingType("Indoor Lighting");
        // With no matching type, mlcList is left as it was, null for a new instance, and the grid
        // setup below is skipped.
        if(mlType!=null)
        mlcList = (ArrayList<MasterLightingCategory>) dbManager.retrieveLightingCategory(mlType);

        rootView = inflater.inflate(R.layout.fragment_home, container, false);

        screenSize();

        // With 1440 px at density 3.5 the width is about 411 dp, so one column; with 1800 px at
        // density 2.0 it is 900 dp, so two.
        if (dpWidth > 600) { //SIZE IS FOR A TABLET
            numcols = 2;
        }

        if (mlcList != null) {
            GridView gridView = rootView.findViewById(R.id.grid_view);
            gridView.setAdapter(new LightingCategoryAdapter(getContext(), mlcList));
            gridView.setNumColumns(numcols);
        }

        return rootView;
    }


    /**
     * Width and height in dp come from pixels divided by density, so 1080 px at density 3.0 gives
     * 360 dp.
     */
    private void screenSize() {

        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);

        density = getResources().getDisplayMetrics().density;
        dpHeight = metrics.heightPixels / density;
        dpWidth = metrics.widthPixels / density;
    }


    private void resizeGridView(GridView gridView, int childSize, int childCount, int numCol) {
        Log.i("items",""+childCount);
        Log.i("columns",""+numCol);

        ViewGroup.LayoutParams params = gridView.getLayoutParams();
        // Height grows linearly with the item count, so 400 and 3 give 1200 pixels.
        params.height = childSize * childCount;
        gridView.setLayoutParams(params);
        Log.i("consoleHeight",""+gridView.getLayoutParams().height);


    }
}
