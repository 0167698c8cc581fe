/*
 * Drives the catalogue refresh end to end under Robolectric. Each test starts the catalogue server
 * and an empty store through TestCatalogue, then sends messages into the messaging service with
 * push or pushAddition. It then checks the notifications, stored rows, saved images and the
 * server's request log. Counting requests before a push and slicing the log afterwards isolates
 * the calls made by that push.
 */
package com.jalvetra.jalvetra;

import static com.jalvetra.jalvetra.TestCatalogue.db;
import static com.jalvetra.jalvetra.TestCatalogue.imageDir;
import static com.jalvetra.jalvetra.TestCatalogue.push;
import static com.jalvetra.jalvetra.TestCatalogue.pushAddition;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.jalvetra.jalvetra.Activity.MainActivity;
import com.jalvetra.jalvetra.Fcm.MyFirebaseMessagingService;
import com.jalvetra.jalvetra.Model.MasterAuto;
import com.jalvetra.jalvetra.Model.MasterAutoType;
import com.jalvetra.jalvetra.Model.MasterLighting;
import com.jalvetra.jalvetra.Model.MasterLightingCategory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import vendor.CatalogueServer;

@RunWith(RobolectricTestRunner.class)
public class CatalogueRefreshTest {
    /**
     * Its request log lists every path the app asked for, REST calls and image downloads alike.
     */
    private CatalogueServer server;

    @Before
    public void setUp() throws Exception {
        server = TestCatalogue.start();
    }

    /**
     * Robolectric keeps posted notifications in the shadow of this manager.
     */
    private static NotificationManager notifications() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * The product names of one automation type, in stored order.
     */
    private static List<String> autoNames(MasterAutoType type) {
        return db().retrieveAuto(type).stream().map(MasterAuto::getAuto_NAME).collect(Collectors.toList());
    }

    @Test
    public void showPushPostsNotificationThatOpensTheApp() throws Exception {
        push("{\"to_SHOW\":true,\"title\":\"New wall lamps\",\"content_TEXT\":\"Black and gold are in\"}");

        List<Notification> posted = shadowOf(notifications()).getAllNotifications();
        assertEquals(1, posted.size());
        Notification notification = posted.get(0);
        assertEquals("Default", notification.getChannelId());
        assertNotNull(notifications().getNotificationChannel("Default"));
        assertEquals("New wall lamps", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Black and gold are in", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // Tapping the notification must launch MainActivity, read from the intent saved in its
        // PendingIntent.
        assertEquals(MainActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
        // Showing a message starts no refresh, so the store stays empty.
        assertEquals(0, db().retrieveLightingCategory().size());
    }

    @Test
    public void lightingPushStoresCatalogueImagesAndAutomation() throws Exception {
        // Baseline, so that the log slice below holds only this push's requests.
        int asked = server.requests().size();

        pushAddition("LIGHTING");

        List<MasterLightingCategory> categories = db().retrieveLightingCategory();
        assertEquals(Arrays.asList("Downlights", "Panel Lights", "Flood Lights", "Bollards", "Wall Lamps"),
                categories.stream().map(MasterLightingCategory::getLighting_CATEGORY).collect(Collectors.toList()));
        assertEquals(Arrays.asList("Slim Panel 12W", "Slim Panel 18W"), db().retrieveLighting(categories.get(1))
                .stream().map(MasterLighting::getLight_NAME).collect(Collectors.toList()));
        assertEquals("Indoor Lighting", db().retrieveLightingType("Indoor Lighting").getLighting_TYPE());
        List<MasterAutoType> autoTypes = db().retrieveAutoType();
        // A lighting push also refreshes the automation catalogue, as the two REST calls below
        // show.
        assertEquals(Arrays.asList("Touch Switch 2 Gang", "Touch Switch 4 Gang"), autoNames(autoTypes.get(0)));
        assertEquals(Arrays.asList("Motion Sensor", "Door Sensor"), autoNames(autoTypes.get(1)));
        // Every type, category and product image, live or not, is saved under its local name.
        assertEquals(18, imageDir().list().length);
        // A saved image must have content, not just a name.
        assertTrue(new File(imageDir(), "slim_panel_12w").length() > 0);
        // Image downloads also hit the server, so only /rest/ paths are kept; the trailing 0 is
        // the newest stored last update of an empty store.
        assertEquals(Arrays.asList("/rest/ledWs/retrieveLedLightingTypeLatest/0", "/rest/ledWs/retrieveNewAutoType"),
                server.requests().subList(asked, server.requests().size()).stream()
                        .filter(r -> r.startsWith("/rest/")).collect(Collectors.toList()));
    }

    @Test
    public void secondRefreshAsksWithNewestLastUpdateAndUpdatesRows() throws Exception {
        pushAddition("LIGHTING");
        // Measured after the first refresh, so only the second refresh's requests are compared.
        int asked = server.requests().size();

        pushAddition("LIGHTING");

        List<String> second = server.requests().subList(asked, server.requests().size());
        // 1754200000000 is the newest last update that the first refresh stored, so the second
        // refresh asks only for data newer than that.
        assertEquals(Arrays.asList("/rest/ledWs/retrieveLedLightingTypeLatest/1754200000000",
                "/rest/ledWs/retrieveNewAutoType"), second);
        // The counts are the same as after one refresh, so rows are updated in place, not added
        // again.
        assertEquals(2, db().retrieveAutoType().size());
        assertEquals(2, db().retrieveAuto(db().retrieveAutoType().get(0)).size());
    }

    @Test
    public void autoPushStoresAutomationCatalogue() throws Exception {
        pushAddition("AUTO");

        List<MasterAutoType> autoTypes = db().retrieveAutoType();
        assertEquals(Arrays.asList("Smart Switches", "Sensors"),
                autoTypes.stream().map(MasterAutoType::getAuto_TYPE).collect(Collectors.toList()));
        assertEquals(Arrays.asList("Motion Sensor", "Door Sensor"), autoNames(autoTypes.get(1)));
    }

    @Test
    public void badMessagesAreDroppedWithoutStoringOrRaising() throws Exception {
        int asked = server.requests().size();

        // No data, unparsable text, an addition without a type and an unknown type each stand for
        // one kind of bad message.
        push(null);
        push("not json");
        push("{\"new_ADDITION\":true}");
        push("{\"new_ADDITION\":true,\"new_ADDITION_TYPE\":\"SCENES\"}");

        // None of them reaches the server, stores rows or posts anything, and none throws out of
        // push.
        assertEquals(asked, server.requests().size());
        assertEquals(0, db().retrieveLightingCategory().size());
        assertEquals(0, db().retrieveAutoType().size());
        assertEquals(0, shadowOf(notifications()).getAllNotifications().size());
    }

    @Test
    public void savedImageNameThatLeavesTheImageFolderIsRefused() throws Exception {
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        // DownloadOnLoad is an inner class, so it is built on a running service instance.
        MyFirebaseMessagingService.DownloadOnLoad download = service.new DownloadOnLoad();
        String image = server.url() + "images/downlights";

        // The first name climbs out of the image folder and must be refused; the second, a plain
        // name, is saved.
        download.getBitmapFromURL(image, "../escaped");
        download.getBitmapFromURL(image, "kept");

        assertFalse(new File(imageDir().getParentFile(), "escaped").exists());
        assertTrue(new File(imageDir(), "kept").exists());
    }
}
