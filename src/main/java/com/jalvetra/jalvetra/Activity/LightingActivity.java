/*
 * Detail screen for one lighting item, passed as a serialized "LIGHTING" extra. Its description,
 * general spec and order code fill text views, its name goes in the toolbar, and its picture comes
 * from a bundled drawable looked up by name. A back button closes the screen. picassoImageTarget
 * builds a Picasso target that writes a loaded bitmap to app-private storage on a worker thread,
 * then reloads that file into an ImageView on the UI thread.
 */
package com.jalvetra.jalvetra.Activity;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.jalvetra.jalvetra.Model.MasterLighting;
import com.jalvetra.jalvetra.Network.DownloadImages;
import com.jalvetra.jalvetra.Network.NetworkConstants;
import com.jalvetra.jalvetra.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class LightingActivity extends AppCompatActivity {

    Context mContext;
    MasterLighting masterLighting;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lighting_layout);

        mContext = this;
        setTitle("");

        Toolbar toolbar = findViewById(R.id.my_toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitleTextColor(Color.WHITE);

        // The launching intent must carry this extra, because every field read below dereferences
        // it without a null check.
        masterLighting = (MasterLighting) getIntent().getSerializableExtra("LIGHTING");

        TextView lightingDesc = findViewById(R.id.lightingDesc);
        lightingDesc.setText(masterLighting.getLight_DESC());

        TextView operDetails = findViewById(R.id.operDetails);
        operDetails.setText(masterLighting.getGeneral_SPEC());

        TextView orderId= findViewById(R.id.orderId);
        orderId.setText(masterLighting.getOrder_CODE());

        ImageView lightingImage = findViewById(R.id.lightingImage);

        // The title view sits inside the toolbar layout, so it is looked up through the toolbar.
        TextView actSpace = toolbar.findViewById(R.id.actSpaceText);
        actSpace.setText(masterLighting.getLight_NAME());




        masterLighting.getImage_URL();


        findViewById(R.id.lightBackButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                finish();
            }
        });


        // The local image name wins, and the item name is used only when it is null. Either value
        // must equal a drawable resource name, e.g. "panel" matches only a res/drawable/panel
        // file.
        String imageFileName = masterLighting.getLocal_IMAGE_URL();
        if(imageFileName==null) {
            imageFileName = masterLighting.getLight_NAME();

        }
        int imgId = mContext.getResources().getIdentifier(imageFileName,
                "drawable", mContext.getPackageName());

        // getIdentifier returns 0 when no drawable has that name, and the image view then keeps
        // whatever the layout gave it.
        if(imgId!=0) {
            lightingImage.setImageResource(imgId);
        }


    }
    /**
     * Directory name handed to getDir below, which creates the private directory if it does not
     * exist yet.
     */
    private String imageDir = NetworkConstants.imageDir;
    /**
     * Builds a Target that saves the loaded bitmap as a PNG file named imageName in the
     * app-private "JalveTra" directory. It then shows that file in imageView.
     */
    public Target picassoImageTarget(Context context, final String imageName, final ImageView imageView) {
        Log.d("picassoImageTarget", " picassoImageTarget");
        ContextWrapper cw = new ContextWrapper (context);
        final File directory = cw.getDir(imageDir, Context.MODE_PRIVATE);
        return new Target() {
            @Override
            public void onBitmapLoaded(final Bitmap bitmap, Picasso.LoadedFrom from) {
                // Picasso delivers the bitmap on the main thread, so the PNG encode and file write
                // run on a new thread to keep the UI responsive.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        File file = new File(directory, imageName);
                        FileOutputStream fos = null;
                        try {
                            fos = new FileOutputStream(file);
                            // PNG is lossless, so the quality argument of 100 does not change the
                            // output.
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                        } catch (IOException e) {
                            e.printStackTrace();
                        } finally {
                            // The FileOutputStream constructor throws FileNotFoundException, an
                            // IOException, when the file cannot be created; fos then stays null,
                            // hence the check.
                            try {
                                if (fos != null) {
                                    fos.close();
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        // use the image
                        LightingActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                DownloadImages img = DownloadImages.getInstance(context);
                                File imgFile = img.loadImageFromDisk(imageName);
                                Picasso.with(context).load(imgFile).into(imageView);
                            }
                        });
                    }
                }).start();
            }

            // A failed load leaves the image view unchanged.
            @Override
            public void onBitmapFailed(Drawable errorDrawable) {
            }

            // Nothing is shown while loading; the view keeps its current content.
            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {
            }
        };
    }
}
