/*
 * Test helpers that every test calls into. start() brings up one CatalogueServer per JVM and
 * publishes its URL in a system property, then clears the DbManager and DownloadImages singletons
 * through reflection so the next getInstance binds to the current application. push() builds a
 * data message, feeds it straight to MyFirebaseMessagingService and blocks until AsyncTask's
 * serial queue has drained. db() and imageDir() reach the store and the image folder of the
 * current application.
 */
package com.jalvetra.jalvetra;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Looper;

import com.google.firebase.messaging.RemoteMessage;
import com.jalvetra.jalvetra.Database.DbManager;
import com.jalvetra.jalvetra.Fcm.MyFirebaseMessagingService;
import com.jalvetra.jalvetra.Network.DownloadImages;
import com.jalvetra.jalvetra.Network.NetworkConstants;

import dalvik.system.CloseGuard;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import vendor.CatalogueServer;

/**
 * Shared by the tests and the start: the server's stand-in, a store of this test's own, and a
 * push handed to the service as Firebase hands it.
 */
public final class TestCatalogue {
    /**
     * Static, so one server with its port and its recorded requests lasts across all tests in the
     * JVM.
     */
    private static CatalogueServer server;

    private TestCatalogue() {
    }

    /**
     * Starts the stand-in once and points NetworkConstants at it: call it before the app's
     * classes load, and the refresh asks this machine.
     */
    public static CatalogueServer start() throws Exception {
        // The tests leave the cursors that getData hands them open; leak reports would bury the output.
        CloseGuard.setReporter((message, allocationSite) -> { });
        if (server == null) {
            server = new CatalogueServer(new File("stubs"));
            // The property is set once, with the first server's URL; later calls reuse both.
            System.setProperty("jalvetra.server.url", server.url());
        }
        // The singletons of an earlier test hold its context and store, which Robolectric has
        // since removed.
        Field db = DbManager.class.getDeclaredField("dbManager");
        db.setAccessible(true);
        // The old instance is closed before its field is cleared; a null field means there is
        // nothing to close.
        if (db.get(null) != null) {
            ((DbManager) db.get(null)).close();
            db.set(null, null);
        }
        Field images = DownloadImages.class.getDeclaredField("downloadImages");
        images.setAccessible(true);
        images.set(null, null);
        return server;
    }

    public static DbManager db() {
        return DbManager.getInstance(RuntimeEnvironment.getApplication());
    }

    /**
     * Hands the service a data message; body null leaves "body" out. Waits for the refresh that it
     * may start.
     */
    public static void push(String body) throws InterruptedException {
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        RemoteMessage.Builder message = new RemoteMessage.Builder("x@fcm.googleapis.com");
        // With body null, the message carries the key other instead, giving a message with no body
        // entry at all.
        message.addData(body == null ? "other" : "body", body == null ? "x" : body);
        service.onMessageReceived(message.build());
        // AsyncTask runs its tasks one at a time: this one runs once the refresh has ended.
        CountDownLatch done = new CountDownLatch(1);
        // This task queues behind any refresh on the serial executor, so the latch counts down
        // only after that refresh ends; the 60-second limit fails the test instead of hanging it.
        AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
        assertTrue(done.await(60, TimeUnit.SECONDS));
        // Runs the main-thread work the refresh posted, which the paused looper would otherwise
        // hold back.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void pushAddition(String type) throws InterruptedException {
        // For example, pushAddition("LIGHTING") sends
        // {"new_ADDITION":true,"new_ADDITION_TYPE":"LIGHTING"}; type goes in without escaping.
        push("{\"new_ADDITION\":true,\"new_ADDITION_TYPE\":\"" + type + "\"}");
    }

    public static File imageDir() {
        // getDir creates the folder when it is missing, so tests can write into it before any
        // download.
        return RuntimeEnvironment.getApplication().getDir(NetworkConstants.imageDir, Context.MODE_PRIVATE);
    }
}
