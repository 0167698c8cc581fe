/*
 * Base of the catalogue grids: subclasses supply an item's name and local image name and may
 * override open, and getView turns each list entry into a cell that shows them. Images come from
 * the disk store of DownloadImages through Picasso, so a cell shows its picture only after a
 * refresh has saved the file.
 */
package com.jalvetra.jalvetra.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvetra.jalvetra.Network.DownloadImages;
import com.jalvetra.jalvetra.R;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

/**
 * A grid cell per catalogue item: its name, and the image that the catalogue refresh saved under
 * its local image name (a plain placeholder while there is no such file). A tap on a cell hands
 * its item to open.
 */
public abstract class CatalogueGridAdapter<T> extends BaseAdapter {

    /**
     * Subclasses call startActivity on this context when a cell opens.
     */
    protected Context mContext;
    /**
     * Kept as given rather than copied, so the count and the cells follow whatever this list holds
     * when the grid asks.
     */
    private ArrayList<T> items;

    CatalogueGridAdapter(Context context, ArrayList<T> items) {
        mContext = context;
        this.items = items;
    }

    abstract String getName(T item);

    abstract String getLocalImageName(T item);

    /**
     * Opens the screen that shows the item. Cells with no such screen do nothing.
     */
    void open(T item) {
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.grid_item, parent, false);
        }
        // Final so that the click listener below captures this call's item; the listener is
        // replaced on every call, so a recycled cell opens its new item, not the one it first
        // showed.
        final T item = items.get(position);
        ((TextView) convertView.findViewById(R.id.cellName)).setText(getName(item));

        String imageName = getLocalImageName(item);
        File imageFile = null;
        if (imageName != null) {
            imageFile = DownloadImages.getInstance(mContext).loadImageFromDisk(imageName);
        }
        // A null file only sets the placeholder, and cancels what a recycled cell still loads.
        Picasso.with(mContext).load(imageFile).placeholder(R.color.placeholder)
                .into((ImageView) convertView.findViewById(R.id.cellImage));

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                open(item);
            }
        });
        return convertView;
    }
}
