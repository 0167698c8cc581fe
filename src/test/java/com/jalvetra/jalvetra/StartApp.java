/*
 * Runs the app once under Robolectric with native graphics and prints what it shows instead of
 * asserting. It starts CatalogueServer and delivers one push whose JSON sets to_SHOW and
 * new_ADDITION. It then counts the notifications held by the shadow NotificationManager and
 * launches MainActivity through CatalogueScreensTest. Each pager page's title is printed with its
 * item names, and Home's window is drawn into a PNG.
 */
package com.jalvetra.jalvetra;

import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.jalvetra.jalvetra.Activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start (README): does the host's part under Robolectric. It runs the server's stand-in,
 * hands the push service one message as Firebase would, opens the app by its launcher intent,
 * prints what each page shows and saves a screenshot of Home as target/home.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        System.out.println("Catalogue server stand-in at " + TestCatalogue.start().url());
        // push waits for any refresh this message starts, so the catalogue is filled before the
        // activity opens.
        TestCatalogue.push("{\"to_SHOW\":true,\"title\":\"New arrivals\",\"content_TEXT\":\"The catalogue is updated\","
                + "\"new_ADDITION\":true,\"new_ADDITION_TYPE\":\"LIGHTING\"}");
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        System.out.println("Notifications: " + shadowOf(notifications).getAllNotifications().size());

        MainActivity main = CatalogueScreensTest.launch();
        ViewPager pager = main.findViewById(R.id.pager);
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            System.out.println(pager.getAdapter().getPageTitle(i) + ": "
                    + CatalogueScreensTest.names(CatalogueScreensTest.page(main, i)));
        }

        // Page 0 is asked for again so that the capture shows it rather than the last page visited
        // by the loop above.
        CatalogueScreensTest.page(main, 0);
        // Gives Picasso time to put the saved images into the cells.
        for (int i = 0; i < 8; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            Thread.sleep(100);
        }
        View screen = main.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size; the NATIVE graphics mode on the class
        // is what lets draw() produce real pixels.
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shot));
        // The path is relative to the working directory, so a target folder must already exist
        // there or the stream fails to open.
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot of Home: target/home.png");
    }
}
