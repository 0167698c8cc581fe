/*
 * Loads MasterAutoType records through the shared DbManager and shows them in a GridView backed by
 * AutoTypeListAdapter. onCreateView fetches the list first and then inflates the layout. Only when
 * the list is non-null does it bind the adapter and pass the grid to resizeGridView, which fixes
 * the grid's height from the item count.
 */
package com.jalvetra.jalvetra.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.fragment.app.Fragment;

import com.jalvetra.jalvetra.Adapter.AutoTypeListAdapter;
import com.jalvetra.jalvetra.Database.DbManager;
import com.jalvetra.jalvetra.Model.MasterAutoType;
import com.jalvetra.jalvetra.R;

import java.util.ArrayList;

public class AutomationFragment extends Fragment {

    public AutomationFragment() {
    }

    View rootView;
    DbManager dbManager;
    ArrayList<MasterAutoType> autoTypeList;

    public static AutomationFragment newInstance() {
        return new AutomationFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        dbManager = DbManager.getInstance(getActivity());
        // A null result skips the grid setup below, so the grid is left with no adapter and its
        // layout height.
        autoTypeList = (ArrayList<MasterAutoType>) dbManager.retrieveAutoType();

        rootView = inflater.inflate(R.layout.fragment_auto, container, false);

        if (autoTypeList != null) {
            GridView gridView = rootView.findViewById(R.id.fragAutoTypeList);
            gridView.setAdapter(new AutoTypeListAdapter(getContext(), autoTypeList));
            // Gives a fixed 1200 pixels per item in one column, so 4 items make the grid 4800
            // pixels tall.
            resizeGridView(gridView, 1200,autoTypeList.size(),1 );
        }

        return rootView;
    }
    private void resizeGridView(GridView gridView, int childSize, int childCount, int numCol) {
        Log.i("items",""+childCount);
        Log.i("columns",""+numCol);

        ViewGroup.LayoutParams params = gridView.getLayoutParams();
        // Height is childSize times childCount; numCol is only logged and plays no part in the
        // size.
        params.height = childSize * (childCount);
        gridView.setLayoutParams(params);
        Log.i("consoleHeight",""+gridView.getLayoutParams().height);

    }
}
