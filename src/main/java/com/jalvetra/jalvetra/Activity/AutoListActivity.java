/*
 * Shows a grid of the autos stored for one auto type. The type arrives as a serialized "AUTO_TYPE"
 * intent extra and goes to the shared database manager's query, and the returned list feeds an
 * AutoListAdapter bound to the GridView.
 */
package com.jalvetra.jalvetra.Activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.jalvetra.jalvetra.Adapter.AutoListAdapter;
import com.jalvetra.jalvetra.Database.DbManager;
import com.jalvetra.jalvetra.Model.MasterAuto;
import com.jalvetra.jalvetra.Model.MasterAutoType;
import com.jalvetra.jalvetra.R;

import java.util.ArrayList;

public class AutoListActivity extends AppCompatActivity {

    Context mContext;
    MasterAutoType autoType;
    DbManager dbManager;
    ArrayList<MasterAuto> autoList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.auto_list_layout);

        mContext = this;

        Toolbar toolbar = findViewById(R.id.my_toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitleTextColor(Color.WHITE);

        // The launching intent must set this key; without it autoType is null and that null is
        // what retrieveAuto receives.
        autoType = (MasterAutoType) getIntent().getSerializableExtra("AUTO_TYPE");

        setTitle("");
        dbManager = DbManager.getInstance(this);
        // The cast requires retrieveAuto to return an ArrayList, and the list goes to the adapter
        // as is.
        autoList = (ArrayList<MasterAuto>)dbManager.retrieveAuto(autoType);
        GridView mGridView = findViewById(R.id.autoList);
        AutoListAdapter adapter = new AutoListAdapter(this, autoList);
        mGridView.setAdapter(adapter);

        }

    }
