/*
 * Receives push data messages, reads the "body" entry as JSON into a NotificationModel, and can
 * then post a notification, start a catalogue refresh, or both. The refresh runs in DownloadOnLoad
 * on a background thread. It asks DbManager for the latest stored lighting-type index and
 * downloads only the lighting types after it. It stores them, fetches any image not already saved
 * for each type, category and product, then downloads and stores the automation types. Image
 * writes go through saveToInternalStorage, which refuses names that resolve outside the app's
 * private image directory. The context field set in the constructor is the service itself, and the
 * inner task uses it for DbManager and DownloadImages.
 */
package com.jalvetra.jalvetra.Fcm;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.jalvetra.jalvetra.Activity.MainActivity;
import com.jalvetra.jalvetra.Database.DbManager;
import com.jalvetra.jalvetra.Model.MasterAutoType;
import com.jalvetra.jalvetra.Model.MasterLighting;
import com.jalvetra.jalvetra.Model.MasterLightingCategory;
import com.jalvetra.jalvetra.Model.MasterLightingType;
import com.jalvetra.jalvetra.Model.NotificationModel;
import com.jalvetra.jalvetra.Network.DownloadImages;
import com.jalvetra.jalvetra.Network.NetUtil;
import com.jalvetra.jalvetra.Network.NetworkConstants;
import com.jalvetra.jalvetra.R;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.json.JSONObject;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    private Context context;
    private NotificationChannel mChannel;
    private NotificationChannel mChannelSensor;
    private NotificationChannel mChannelScene;
    private NotificationChannel mChannelAuto;
    private Intent resultIntent;
    private PendingIntent pIntent;
    private PendingIntent piResult=null;
    public MyFirebaseMessagingService() {
        // The inner DownloadOnLoad task reads this field, so it must be set before any task is
        // started.
        context=this;
    }
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d("ContentValues", "From: " + remoteMessage.getFrom());
        Log.d("ContentValues", "Data: " + remoteMessage.getData());

        // Only messages with a data payload are handled; a message whose data map is empty is
        // logged above and otherwise ignored.
        if (remoteMessage.getData().size() > 0) {
            Log.d("ContentValues", "Message data payload: " + remoteMessage.getData());
            try {
                Map<String, String> params = remoteMessage.getData();
                // The map becomes a JSONObject, and "body" must be a string that itself holds
                // JSON. If "body" is absent, getString throws JSONException; the catch below
                // swallows it, so nothing is shown or downloaded.
                JSONObject object = new JSONObject(params);
                NotificationModel notificationModel=new Gson().fromJson(
                        object.getString("body"),NotificationModel.class);
                // The show flag and the new-addition flag are checked independently, so one
                // message can both post a notification and start a refresh.
                if (notificationModel.isTo_SHOW()){
                    // One bundled drawable is used as both the large icon and the big picture.
                    // bigLargeIcon(null) hides the large icon while the notification is expanded,
                    // so the image is not shown twice.
                    Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(),  R.drawable.a1black_decorative_walllamps);
                    Intent intent = new Intent(this, MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // With request code 0 and FLAG_ONE_SHOT, the pending intent can be sent only
                    // once. CLEAR_TOP brings an existing MainActivity forward instead of stacking
                    // another one.
                    PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT);
                    // The channel id "Default" must match the channel created below, or the
                    // notification is not shown on API 26 and later.
                    NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "Default")
                            .setSmallIcon(R.drawable.a2gold_decorative_walllamps)
                            .setContentTitle(notificationModel.getTitle())
                            .setLargeIcon(bitmap)
                            .setStyle(new NotificationCompat.BigPictureStyle()
                                    .bigPicture(bitmap)
                                    .bigLargeIcon(null))
                            .setContentText(notificationModel.getContent_TEXT())
                            .setAutoCancel(true)
                            .setContentIntent(pendingIntent);

                    NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                    // Channels exist only from Android O. Creating a channel with an id that
                    // already exists does not add a second channel, so this is repeated on every
                    // message.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        notificationManager.createNotificationChannel(new NotificationChannel("Default", "Default channel", NotificationManager.IMPORTANCE_DEFAULT));
                    }

                    // The notification id is always 0, so each new message replaces the one before
                    // it instead of adding another.
                    notificationManager.notify(0, notificationBuilder.build());
                }
                if (notificationModel.isNew_ADDITION()){
                    // The comparison ignores case, and any other value starts nothing. A null type
                    // throws NullPointerException, which the catch below logs.
                    if (notificationModel.getNew_ADDITION_TYPE().equalsIgnoreCase("LIGHTING")){
                        // AsyncTask.execute queues tasks on one serial executor, so refreshes
                        // started by several messages run one after another, not at once.
                        new DownloadOnLoad().execute(NetworkConstants.URL_RETRIEVE_LED);
                    }else  if (notificationModel.getNew_ADDITION_TYPE().equalsIgnoreCase("AUTO")){
                        // The same refresh ends with the automation types and their products.
                        new DownloadOnLoad().execute(NetworkConstants.URL_RETRIEVE_AUTO);
                    }
                }


            } catch (Exception e) {
                // Any parse or dispatch failure is only logged, and the message is dropped.
                e.printStackTrace();
            }
        }
    }

    /**
     * This is an inner, non-static class, so it can reach the service's context field and
     * getApplicationContext.
     */
    public class DownloadOnLoad extends AsyncTask<String, Void, Boolean> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(String... params) {
            DbManager dbManager=DbManager.getInstance(context);
            // The stored index is appended to the request URL so the server is asked only for
            // records after it. For example, an index of 42 makes the URL end in "42".
            long index=dbManager.retrieveLatestMasterLightingType();
            NetUtil netUtil=new NetUtil();
            String ledData=netUtil.downloadData(NetworkConstants.URL_RETRIEVE_LED_VAL+index);
            try{
                // If the download returns null, Gson returns a null list. The exception that
                // follows is caught below, and the rest of this block, including the automation
                // download, is skipped.
                List<MasterLightingType> masterLightingTypeList=new Gson().fromJson(ledData,new TypeToken<List<MasterLightingType>>(){}.getType());
                // Rows are written before any image is fetched, so the database is updated even
                // when image downloads fail.
                dbManager.masterLightingTypeToSql(masterLightingTypeList);
                for (MasterLightingType type:masterLightingTypeList){
                    if (type.getImage_URL()!=null){
                        DownloadImages downloadImages= DownloadImages.getInstance(context);
                        // A null result is treated as "not saved yet" and leads to a download. The
                        // local image name is used as the file name inside the private image
                        // directory.
                        File filePath=downloadImages.checkIfImageExist(type.getLocal_IMAGE_URL());
                        if (filePath==null){
                            if (type.getImage_URL()!=null) {
                                // The download runs synchronously on this background thread. The
                                // returned bitmap is not kept, because getBitmapFromURL has
                                // already written it to disk.
                                getBitmapFromURL(type.getImage_URL(), type.getLocal_IMAGE_URL());
                            }
                        }
                    }
                    // Categories are nested in each type, and products are nested in each
                    // category. A null list at either level throws and ends the whole refresh.
                    for (MasterLightingCategory ledSubData:type.getFk_MLC_ID()){
                        if (ledSubData.getImage_URL()!=null){
                            DownloadImages downloadImages= DownloadImages.getInstance(context);
                            File filePath=downloadImages.checkIfImageExist(ledSubData.getLocal_IMAGE_URL());
                            if (filePath==null){
                                if (ledSubData.getImage_URL()!=null) {
                                    getBitmapFromURL(ledSubData.getImage_URL(), ledSubData.getLocal_IMAGE_URL());
                                }
                            }
                        }
                        for (MasterLighting masterLighting:ledSubData.getFk_LIGHTING_ID()){
                            if (masterLighting.getImage_URL()!=null){
                                DownloadImages downloadImages= DownloadImages.getInstance(context);
                                File filePath=downloadImages.checkIfImageExist(masterLighting.getLocal_IMAGE_URL());
                                if (filePath==null){
                                    if (masterLighting.getImage_URL()!=null) {
                                        getBitmapFromURL(masterLighting.getImage_URL(), masterLighting.getLocal_IMAGE_URL());
                                    }
                                }
                            }
                        }
                    }
                }
                // The automation list is fetched in full, with no index, and stored after the
                // lighting work is done.
                String autoData=new NetUtil().downloadData(NetworkConstants.URL_RETRIEVE_AUTO);
                List<MasterAutoType> masterAutoTypeList=new Gson().fromJson(autoData,new TypeToken<List<MasterAutoType>>(){}.getType());
                dbManager.masterAutoTypeToSql(masterAutoTypeList);
            }catch (Exception e){
                e.printStackTrace();
            }
            // onPostExecute does nothing with this result.
            return null;
        }

        /**
         * Streams a zip archive from urlPath and decodes each entry as a bitmap. Each one is saved
         * through readContents under the same fixed name, so each entry replaces the file written
         * before it. x counts the entries and is logged at the end.
         */
        public void getZipFileFromURL(String urlPath) {
            int x = 0;
            try {
                URL url = new URL(urlPath);
                ZipInputStream zin = null;
                InputStream in = null;
                HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.setDoInput(true);
                urlConnection.connect();
                in = urlConnection.getInputStream();
                zin = new ZipInputStream(in);
                ZipEntry ze = null;
                // getNextEntry places the stream at the start of that entry's data, so
                // decodeStream reads only this entry. closeEntry then skips any bytes left unread.
                while ((ze = zin.getNextEntry()) != null) {
                    System.out.println(ze.getName());
                    readContents(zin, "Hello");
                    zin.closeEntry();
                    x++;
                }
                Log.i("Value of x", x + "");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        private void readContents(InputStream in, String file) throws IOException {
            // If the data is not an image, decodeStream returns null, and compress then throws
            // inside saveToInternalStorage, which catches and logs it.
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            saveToInternalStorage(bitmap, file);
        }

        /**
         * Downloads src, decodes it, and saves it under file in the image directory. Returns the
         * bitmap, or null on an IOException.
         */
        public Bitmap getBitmapFromURL(String src,String file) {
            try {
                URL url = new URL(src);
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                connection.setDoInput(true);
                connection.connect();
                InputStream input = connection.getInputStream();
                Bitmap myBitmap = BitmapFactory.decodeStream(input);
                saveToInternalStorage(myBitmap,file);
                input.close();
                connection.disconnect();
                return myBitmap;
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }

        /**
         * The bitmap is written as PNG; the quality argument of 100 has no effect on lossless PNG.
         * The directory path is returned whether or not the write succeeded.
         */
        private String saveToInternalStorage(Bitmap bitmapImage,String file){
            ContextWrapper cw = new ContextWrapper(getApplicationContext());
            // getDir creates the private directory if it does not exist yet.
            File directory = cw.getDir(NetworkConstants.imageDir, MODE_PRIVATE);
            File mypath=new File(directory,file);

            FileOutputStream fos = null;
            try {
                // Stops names such as "../other.png" from writing outside the image directory. The
                // IOException is caught below, so nothing is written.
                if (!isInsideDirectory(directory, mypath)) {
                    throw new IOException("Invalid image file name: " + file);
                }
                fos = new FileOutputStream(mypath);
                // Use the compress method on the BitMap object to write image to the OutputStream
                bitmapImage.compress(Bitmap.CompressFormat.PNG, 100, fos);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    if (fos != null) {
                        fos.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return directory.getAbsolutePath();
        }

        private boolean isInsideDirectory(File directory, File file) throws IOException {
            // The trailing separator makes the prefix test exact. A sibling such as
            // "/x/dir2/a.png" does not match base "/x/dir/", though a plain "/x/dir" prefix would.
            String base = directory.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        }

        /**
         * Builds a Picasso target that saves the loaded bitmap into the image directory under
         * imageName. Picasso holds targets only weakly, so the caller must keep a strong reference
         * until loading ends.
         */
        public Target picassoImageTarget(Context context, final String imageName) {
            Log.d("picassoImageTarget", " picassoImageTarget");

            final ContextWrapper cw = new ContextWrapper(context);
            final File directory = cw.getDir(NetworkConstants.imageDir, Context.MODE_PRIVATE);
            return new Target() {
                @Override
                public void onBitmapLoaded(final Bitmap bitmap, Picasso.LoadedFrom from) {
                    // Picasso calls onBitmapLoaded on the main thread, so the file write is moved
                    // to a new thread.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {

                            final File myImageFile = new File(directory, imageName);
                            FileOutputStream fos = null;
                            try {
                                // The same directory check as saveToInternalStorage, applied to
                                // names passed to this target.
                                if (!isInsideDirectory(directory, myImageFile)) {
                                    throw new IOException("Invalid image file name: " + imageName);
                                }
                                fos = new FileOutputStream(myImageFile);
                                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                            } catch (IOException e) {
                                e.printStackTrace();
                            } finally {
                                try {
                                    if (fos != null) {
                                        fos.close();
                                    }
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }).start();
                }

                // Failed loads and placeholders are ignored, so a failure writes no file.
                @Override
                public void onBitmapFailed(Drawable errorDrawable) {
                }

                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {
                }
            };
        }

        @Override
        protected void onPostExecute(Boolean result) {
        }


    }
}
