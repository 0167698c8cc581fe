/*
 * Downloads images with Picasso and keeps them as PNG files in one app-private directory, then
 * finds, returns or deletes them by file name. One shared instance comes from getInstance, which
 * also replaces the static context on every call, so every later method uses the most recently
 * passed context. downloadSaveImageFromUrl hands Picasso a Target built by picassoImageTarget;
 * when the bitmap arrives, a background thread writes it to the directory under imageName, then
 * posts a log to the main thread. Every disk method resolves the same directory, so the name a
 * download saves under is the name they look up.
 */
package com.jalvetra.jalvetra.Network;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class DownloadImages
{
    private static DownloadImages downloadImages;

    /**
     * Static and overwritten by each getInstance call, even when the instance already exists; call
     * getInstance before any instance method, or those methods start with a null context.
     */
    private static Context mContext = null;

    /**
     * Copied from NetworkConstants.imageDir once, when the single instance is built; later changes
     * to that static value do not reach this field.
     */
    private String imageDir = NetworkConstants.imageDir;

    private int SELECT_PICTURE = 1;

    private final List<Target> targets = new ArrayList<>();

    /**
     * Synchronized so that two threads cannot both see null and each build an instance.
     */
    public static synchronized DownloadImages getInstance(Context context){

        mContext = context;
        if (downloadImages == null){
            downloadImages = new DownloadImages();
        }
        return downloadImages;
    }

    public void loadImageFromUrl(View v)
    {
        log("Load image from url");
    }

    /**
     * Call it on the main thread. The target is kept here, since Picasso holds it only weakly.
     */
    public void downloadSaveImageFromUrl(String imageUrl, String imageName)
    {
        log("Load image from url and save it to disk through Picasso");
        // The target resolves its directory now from the current context, so the file goes there
        // even if getInstance is called with another context before the bitmap arrives.
        Target target = picassoImageTarget(mContext, imageName);
        targets.add(target);
        Picasso.with(mContext).load(imageUrl).into(target);
    }


    //Returns the image file from disk, or null if it doesn't exist
    public File loadImageFromDisk(String imageName){
        // Context.getDir creates the directory if it is missing, so even a failed lookup leaves
        // the folder in place.
        ContextWrapper cw = new ContextWrapper(mContext);
        File directory = cw.getDir(imageDir, Context.MODE_PRIVATE);

        File myImageFile = new File(directory, imageName);
        // Returns null both for a name never downloaded and for one whose background write has not
        // finished yet.
        if (myImageFile.exists()){

            log("Load image from disk: " + myImageFile.getAbsolutePath());
            return myImageFile;
        }else {
            log("The image doesn't exist on disk!");
            return null;
        }
    }

    //call it after the image is successfully downloaded to disk, which is needed to load from disk
    public File loadImageFromDiskAfterDwld(String imageName){
        // No existence check is made, so this returns a File object even when nothing is on disk;
        // callers must already know the write finished.
        ContextWrapper cw = new ContextWrapper(mContext);
        File directory = cw.getDir(imageDir, Context.MODE_PRIVATE);
        return new File(directory, imageName);
    }

    /**
     * Returns true only when the file existed and delete succeeded; a missing file and a failed
     * delete both return false, so the result alone cannot tell them apart.
     */
    public Boolean deleteImageFromDisk(String imageName)
    {
        ContextWrapper cw = new ContextWrapper(mContext);
        File directory = cw.getDir(imageDir, Context.MODE_PRIVATE);
        File myImageFile = new File(directory, imageName);
        if (myImageFile.exists()){
            if (myImageFile.delete()) {
                log("The image on the disk deleted successfully!");
                return true;
            }else {
                log("Failed to delete " + myImageFile.getAbsolutePath());
            }
        }else {
            log("No such image on disk! No need to delete it!");
        }
        return false;
    }

    public File checkIfImageExist(String imageName){
        ContextWrapper cw = new ContextWrapper(mContext);
        File directory = cw.getDir(imageDir, Context.MODE_PRIVATE);

        File myImageFile = new File(directory, imageName);
        if (myImageFile.exists()){
            return myImageFile;
        }
        return null;
    }


    public Target picassoImageTarget(Context context, final String imageName){
        Log.d("picassoImageTarget", " picassoImageTarget");

        final ContextWrapper cw = new ContextWrapper(context);
        final File directory = cw.getDir(imageDir, Context.MODE_PRIVATE);
        return new Target() {
            @Override
            public void onBitmapLoaded(final Bitmap bitmap, Picasso.LoadedFrom from) {
                // Picasso delivers the bitmap on the main thread, so compression and the file
                // write move to a new thread to keep that thread free.
                new Thread(new Runnable() {
                    @Override
                    public void run() {

                        final File myImageFile = new File(directory, imageName);
                        FileOutputStream fos = null;
                        try {
                            // Opening the stream creates the file or truncates an existing one, so
                            // a second download under the same imageName overwrites the first.
                            fos = new FileOutputStream(myImageFile);
                            // PNG is lossless, so the quality value 100 has no effect; on a false
                            // result the method returns without the log, and the file opened above
                            // stays on disk.
                            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)) {
                                return;
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            return;
                        } finally {
                            try {
                                if (fos != null) {
                                    fos.close();
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        // Posted after the stream is closed, only when the write succeeded.
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                log("image saved to >>>" + myImageFile.getAbsolutePath());
                            }
                        });

                    }
                }).start();


            }

            @Override
            public void onBitmapFailed(Drawable errorDrawable) {
            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {
            }
        };
    }

    /**
     * Every message from this helper goes out under one fixed tag, while picassoImageTarget logs
     * under its own tag.
     */
    private void log(String message)
    {
        Log.d("MainActivity", message);
    }

}
