/*
 * Robolectric tests of DownloadImages against a local CatalogueServer. One test writes a file into
 * the app's image folder by hand, then checks the lookup, load and delete calls by name before and
 * after deletion. The other asks for a download from the server and polls until the file appears
 * on disk.
 */
package com.jalvetra.jalvetra;

import static com.jalvetra.jalvetra.TestCatalogue.imageDir;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.jalvetra.jalvetra.Network.DownloadImages;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import vendor.CatalogueServer;

@RunWith(RobolectricTestRunner.class)
public class DownloadImagesTest {
    private CatalogueServer server;
    private DownloadImages images;

    @Before
    public void setUp() throws Exception {
        // start() must run before getInstance, since it clears the DownloadImages singleton left
        // by an earlier test; getInstance then builds a new one on this test's application.
        server = TestCatalogue.start();
        images = DownloadImages.getInstance(RuntimeEnvironment.getApplication());

    }

    @Test
    public void savedImageIsCheckedLoadedAndDeletedByName() throws Exception {
        File saved = new File(imageDir(), "downlights");
        try (FileOutputStream out = new FileOutputStream(saved)) {
            // A single byte makes a non-empty file under the name that the calls below take.
            out.write(1);
        }

        assertEquals(saved, images.checkIfImageExist("downlights"));
        assertEquals(saved, images.loadImageFromDisk("downlights"));
        assertTrue(images.deleteImageFromDisk("downlights"));

        // After the delete, all three calls report absence: null for the two lookups and false for
        // a second delete.
        assertNull(images.checkIfImageExist("downlights"));
        assertNull(images.loadImageFromDisk("downlights"));
        assertFalse(images.deleteImageFromDisk("downlights"));
    }

    @Test
    public void downloadSaveImageFromUrlSavesTheImageUnderItsName() throws Exception {
        images.downloadSaveImageFromUrl(server.url() + "images/flood_lights", "flood_lights");

        File saved = new File(imageDir(), "flood_lights");
        // Polls for up to 30 seconds until the file has bytes; length() gives 0 both for a missing
        // file and for one not yet written.
        long deadline = System.currentTimeMillis() + 30000;
        while (saved.length() == 0 && System.currentTimeMillis() < deadline) {
            // Picasso hands its results on in batches after a delay on the paused clock.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            // The real sleep gives work off the main thread wall-clock time, which idling the
            // paused looper does not give.
            Thread.sleep(50);
        }
        assertTrue(saved.length() > 0);
        // The server records paths without the host, so the entry begins with /images/.
        assertTrue(server.requests().contains("/images/flood_lights"));
    }
}
