/*
 * Lists the lighting items of one category in a grid. onCreate first calls screenSize, which
 * stores the density and the screen's width and height in dp in fields. It then reads the
 * serialized "LIGHTING_CATEGORY" extra, shows the category name as the heading, loads that
 * category's items from the shared database manager and binds them through a LightingAdapter.
 * resizeGridView sets a grid's pixel height from an item height and item count.
 */
package com.jalvetra.jalvetra.Activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.jalvetra.jalvetra.Adapter.LightingAdapter;
import com.jalvetra.jalvetra.Database.DbManager;
import com.jalvetra.jalvetra.Model.MasterLighting;
import com.jalvetra.jalvetra.Model.MasterLightingCategory;
import com.jalvetra.jalvetra.R;

import java.util.ArrayList;

public class LightingListActivity extends AppCompatActivity {

    Context mContext;
    MasterLightingCategory mlc;
    DbManager dbManager;
    ArrayList<MasterLighting> mlList;
    /**
     * These stay 0 until screenSize runs, which is why onCreate calls it before dpWidth is read.
     */
    float  density = 0, dpHeight = 0, dpWidth = 0;
    /**
     * One column by default, and two on screens wider than 600 dp.
     */
    int numcols=1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lighting_list_layout);

        mContext = this;

        screenSize();

        Toolbar toolbar = findViewById(R.id.my_toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitleTextColor(Color.WHITE);

        TextView mTitleTextView = findViewById(R.id.lightingListTitle);

        mlc = (MasterLightingCategory) getIntent().getSerializableExtra("LIGHTING_CATEGORY");
        // The extra is required, since reading the category name dereferences it.
        mTitleTextView.setText(mlc.getLighting_CATEGORY());

        setTitle("");
        dbManager = DbManager.getInstance(this);
        mlList = (ArrayList<MasterLighting>)dbManager.retrieveLighting(mlc);


        findViewById(R.id.lightingListBackButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


        // For example, 1080 px at density 2.625 is about 411 dp and keeps one column, while 1600
        // px at density 2.0 is 800 dp and gives two.
        if(dpWidth>600)
            numcols = 2;
        // When the query returns null the grid gets no adapter and stays empty.
        if (mlList != null){
            GridView mGridView = findViewById(R.id.lightingList);
            LightingAdapter adapter = new LightingAdapter(this, mlList);
            mGridView.setAdapter(adapter);
        }

    }

    private void screenSize(){

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // xdpi and ydpi are physical dots per inch and are only logged.
        float usableHeight = dm.ydpi;
        float usableWidth = dm.xdpi;
        density  = getResources().getDisplayMetrics().density;
        // Dividing pixels by density converts them to density-independent pixels.
        dpHeight = dm.heightPixels / density;
        dpWidth = dm.widthPixels / density;
        Log.i("usable Height",""+usableHeight);
        Log.i("usable Width",""+usableWidth);
        Log.i("usable dpHeight",""+dpHeight);
        Log.i("usable dpWidth",""+dpWidth);
    }
    private void resizeGridView(GridView gridVw, int itemHeight,
                                int items, int cols) {
        Log.i("items",""+items);
        Log.i("columns",""+cols);
        ViewGroup.LayoutParams params = gridVw.getLayoutParams();
        // The height is itemHeight times items in pixels, e.g. 120 × 5 = 600 px; cols is only
        // logged and does not change the result.
        params.height = itemHeight * items;

// Changes the height to the specified *pixels*
        gridVw.setLayoutParams(params);

        Log.i("consoleHeight",""+ gridVw.getLayoutParams().height);
    }

}
