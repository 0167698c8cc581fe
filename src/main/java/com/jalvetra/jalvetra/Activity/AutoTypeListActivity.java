/*
 * Shows a grid of lighting items for one lighting category, inside the auto type list layout. It
 * reads a serialized "LIGHTING_CATEGORY" extra, asks the shared database manager for that
 * category's lighting, and binds the result to the GridView through a LightingAdapter.
 */
package com.jalvetra.jalvetra.Activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.jalvetra.jalvetra.Adapter.LightingAdapter;
import com.jalvetra.jalvetra.Database.DbManager;
import com.jalvetra.jalvetra.Model.MasterLighting;
import com.jalvetra.jalvetra.Model.MasterLightingCategory;
import com.jalvetra.jalvetra.R;

import java.util.ArrayList;

public class AutoTypeListActivity extends AppCompatActivity {

    Context mContext;
    MasterLightingCategory mlc;
    DbManager dbManager;
    ArrayList<MasterLighting> mlList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.auto_type_list_layout);

        mContext = this;

        Toolbar toolbar = findViewById(R.id.my_toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitleTextColor(Color.WHITE);


        // The key must match the one the caller put on the intent; if it is missing, mlc is null
        // when it reaches retrieveLighting.
        mlc = (MasterLightingCategory) getIntent().getSerializableExtra("LIGHTING_CATEGORY");

        // An empty title keeps the activity label out of the toolbar.
        setTitle("");
        dbManager = DbManager.getInstance(this);
        // The cast requires retrieveLighting to return an ArrayList, and the list is handed to the
        // adapter as is.
        mlList = (ArrayList<MasterLighting>)dbManager.retrieveLighting(mlc);
        GridView mGridView = findViewById(R.id.lightingList);
        LightingAdapter adapter = new LightingAdapter(this, mlList);
        mGridView.setAdapter(adapter);

    }


}
