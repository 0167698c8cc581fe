/*
 * Checks the catalogue screens under Robolectric: the pager and its five pages, the category and
 * product grids, the screens a tap starts, and the product detail screen. The helpers mirror what
 * a user does: launch starts MainActivity and page switches to a tab and finds its grid. names
 * reads each cell's label, and tap clicks a cell and then builds the activity it started from the
 * recorded intent. Tests that need data call pushAddition before launching.
 */
package com.jalvetra.jalvetra;

import static com.jalvetra.jalvetra.TestCatalogue.db;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.jalvetra.jalvetra.Activity.AutoListActivity;
import com.jalvetra.jalvetra.Activity.AutoTypeListActivity;
import com.jalvetra.jalvetra.Activity.LightingActivity;
import com.jalvetra.jalvetra.Activity.LightingListActivity;
import com.jalvetra.jalvetra.Activity.MainActivity;
import com.jalvetra.jalvetra.Model.MasterLighting;
import com.jalvetra.jalvetra.fragment.AutomationFragment;
import com.jalvetra.jalvetra.fragment.DecorFragment;
import com.jalvetra.jalvetra.fragment.HomeFragment;
import com.jalvetra.jalvetra.fragment.IndoorFragment;
import com.jalvetra.jalvetra.fragment.OutDoorFragment;
import com.squareup.picasso.Picasso;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class CatalogueScreensTest {

    @Before
    public void setUp() throws Exception {
        // Starts the catalogue server and resets the store, so a test without a push sees an empty
        // catalogue.
        TestCatalogue.start();
    }

    /** Opens the app as the launcher does. */
    static MainActivity launch() {
        // Uses the manifest's launch intent, so this also proves that MainActivity is the launcher
        // activity.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.jalvetra.jalvetra");
        return Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
    }

    /** Switches the pager to the page and returns its grid. */
    static GridView page(MainActivity main, int position) {
        ((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(position, false);
        // Lets the pager's fragment transaction run before the fragments are searched.
        shadowOf(Looper.getMainLooper()).idle();
        // Only the shown page is resumed, because of the pager adapter's resume-only-current
        // behaviour.
        View page = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.isResumed()).findFirst().get().getView();
        // The Automation page keeps its grid under a different id from the other four pages.
        return page.findViewById(position == 4 ? R.id.fragAutoTypeList : R.id.grid_view);
    }

    /** The names that the grid's cells show. */
    static List<String> names(GridView grid) {
        List<String> names = new ArrayList<>();
        // A grid with no adapter yields an empty list instead of failing.
        for (int i = 0; grid.getAdapter() != null && i < grid.getAdapter().getCount(); i++) {
            // A fresh cell per position, so the labels do not depend on which cells are on screen.
            View cell = grid.getAdapter().getView(i, null, grid);
            names.add(((TextView) cell.findViewById(R.id.cellName)).getText().toString());
        }
        return names;
    }

    /** Taps the grid's cell and builds the screen that it starts. */
    static <T extends Activity> T tap(Activity from, GridView grid, int position, Class<T> screen) {
        // A fresh cell carries the click listener for its item, so clicking it acts like tapping
        // the grid.
        grid.getAdapter().getView(position, null, grid).performClick();
        // The shadow records the started intent without launching it; the assertion fails if a
        // different screen was started.
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        // Builds the started screen with that exact intent, extras included.
        return Robolectric.buildActivity(screen, started).setup().get();
    }

    @Test
    public void appOpensOnHomeWithToolbarAndSwitchesAmongFivePages() {
        MainActivity main = launch();

        assertEquals("JalveTra", ((Toolbar) main.findViewById(R.id.my_toolbar)).getTitle().toString());
        ViewPager pager = main.findViewById(R.id.pager);
        assertEquals(0, pager.getCurrentItem());
        Class<?>[] pages = {HomeFragment.class, IndoorFragment.class, OutDoorFragment.class, DecorFragment.class,
                AutomationFragment.class};
        String[] titles = {"Home", "Indoor", "Outdoor", "Decoratives", "Automation"};
        assertEquals(pages.length, pager.getAdapter().getCount());
        // Walks from the last page back to Home, so every step changes the current page.
        for (int i = pages.length - 1; i >= 0; i--) {
            page(main, i);
            final int position = i;
            // The resumed fragment of the expected class identifies the page on screen.
            assertTrue(main.getSupportFragmentManager().getFragments().stream()
                    .anyMatch(f -> f.isResumed() && f.getClass() == pages[position]));
            assertEquals(titles[i], pager.getAdapter().getPageTitle(i));
        }
    }

    @Test
    public void homeShowsEveryLiveCategoryByOrderInOneColumn() throws Exception {
        TestCatalogue.pushAddition("LIGHTING");
        GridView home = page(launch(), 0);

        // Home lists all five live categories across every lighting type, in their stored order.
        assertEquals(Arrays.asList("Downlights", "Panel Lights", "Flood Lights", "Bollards", "Wall Lamps"), names(home));
        assertEquals(1, home.getNumColumns());
    }

    @Test
    @Config(qualifiers = "w800dp-h1280dp")
    public void homeUsesTwoColumnsAboveSixHundredDp() throws Exception {
        TestCatalogue.pushAddition("LIGHTING");

        assertEquals(2, page(launch(), 0).getNumColumns());
    }

    @Test
    public void typePagesShowTheirOwnTypesCategories() throws Exception {
        TestCatalogue.pushAddition("LIGHTING");
        MainActivity main = launch();

        // Each type page shows only the categories of its own lighting type.
        assertEquals(Arrays.asList("Downlights", "Panel Lights"), names(page(main, 1)));
        assertEquals(Arrays.asList("Flood Lights", "Bollards"), names(page(main, 2)));
        assertEquals(Arrays.asList("Wall Lamps"), names(page(main, 3)));
    }

    @Test
    public void typePageIsEmptyWhenNoTypeHasItsName() {
        MainActivity main = launch();

        // With an empty store the page sets no adapter at all, rather than an empty one.
        assertNull(page(main, 1).getAdapter());
        assertNull(page(main, 3).getAdapter());
    }

    @Test
    public void categoryTapOpensItsLiveProductsAndBackCloses() throws Exception {
        TestCatalogue.pushAddition("LIGHTING");
        MainActivity main = launch();

        // Index 1 on Home is Panel Lights.
        LightingListActivity list = tap(main, page(main, 0), 1, LightingListActivity.class);

        assertEquals("Panel Lights", ((TextView) list.findViewById(R.id.lightingListTitle)).getText().toString());
        assertEquals(Arrays.asList("Slim Panel 12W", "Slim Panel 18W"),
                names(list.findViewById(R.id.lightingList)));
        list.findViewById(R.id.lightingListBackButton).performClick();
        assertTrue(list.isFinishing());
    }

    @Test
    public void productTapShowsItsDetailsAndDrawable() throws Exception {
        TestCatalogue.pushAddition("LIGHTING");
        MainActivity main = launch();
        // Decoratives page, first category Wall Lamps, whose first product is the black wall lamp.
        LightingListActivity list = tap(main, page(main, 3), 0, LightingListActivity.class);

        LightingActivity product = tap(list, list.findViewById(R.id.lightingList), 0, LightingActivity.class);

        assertEquals("Black Wall Lamp", text(product, R.id.actSpaceText));
        assertEquals("Matte black sconce", text(product, R.id.lightingDesc));
        assertEquals("E27, max 40W", text(product, R.id.operDetails));
        assertEquals("JT-WL-BK", text(product, R.id.orderId));
        // The image is a bundled drawable, checked through the resource id it was created from.
        assertEquals(R.drawable.a1black_decorative_walllamps, shownResource(product));
        product.findViewById(R.id.lightBackButton).performClick();
        assertTrue(product.isFinishing());
    }

    @Test
    public void productImageFallsBackToItsNameWithoutLocalImage() {
        // A product with only a name and no local image name, built straight from an intent.
        MasterLighting lighting = new MasterLighting();
        lighting.setLight_NAME("a2gold_decorative_walllamps");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LightingActivity.class).putExtra("LIGHTING", lighting);

        LightingActivity product = Robolectric.buildActivity(LightingActivity.class, intent).setup().get();

        // Without a local image, the screen shows the drawable whose resource name equals the
        // product name.
        assertEquals(R.drawable.a2gold_decorative_walllamps, shownResource(product));
    }

    @Test
    public void productImageTargetGoesOnWhenTheImageFileCannotBeOpened() throws Exception {
        MasterLighting lighting = new MasterLighting();
        lighting.setLight_NAME("Wall Lamp");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LightingActivity.class).putExtra("LIGHTING", lighting);
        LightingActivity product = Robolectric.buildActivity(LightingActivity.class, intent).setup().get();
        // A folder stands where the image file would be written.
        assertTrue(new File(TestCatalogue.imageDir(), "blocked").mkdirs());
        List<Throwable> crashes = new CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        // Collects uncaught exceptions from any thread instead of letting them end the run; the
        // old handler is restored in finally so later tests are unaffected.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            // Calls the Picasso target directly with a 1x1 bitmap, as if the download had finished
            // from the network.
            product.picassoImageTarget(product, "blocked", product.findViewById(R.id.lightingImage))
                    .onBitmapLoaded(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888), Picasso.LoadedFrom.NETWORK);
            long deadline = System.currentTimeMillis() + 10000;
            // Waits until a crash is caught, the main looper has work queued, or ten seconds pass;
            // the idle after the loop then runs that queued work too.
            while (crashes.isEmpty() && shadowOf(Looper.getMainLooper()).isIdle()
                    && System.currentTimeMillis() < deadline) {
                Thread.sleep(20);
            }
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler);
        }
        // Compared with an empty list, so a failure prints the caught exceptions.
        assertEquals(new ArrayList<Throwable>(), crashes);
    }

    @Test
    public void secondCategoryScreenListsTheCategorysProducts() throws Exception {
        TestCatalogue.pushAddition("LIGHTING");
        // This screen also takes a LIGHTING_CATEGORY extra and lists that category's lighting
        // products.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AutoTypeListActivity.class)
                .putExtra("LIGHTING_CATEGORY", db().retrieveLightingCategory().get(1));

        AutoTypeListActivity screen = Robolectric.buildActivity(AutoTypeListActivity.class, intent).setup().get();

        assertEquals(Arrays.asList("Slim Panel 12W", "Slim Panel 18W"),
                names(screen.findViewById(R.id.lightingList)));
    }

    @Test
    public void automationPageListsTypesAndATapOpensTheirProducts() throws Exception {
        TestCatalogue.pushAddition("AUTO");
        MainActivity main = launch();
        // Index 4 is Automation, whose grid lists automation types rather than lighting
        // categories.
        GridView automation = page(main, 4);
        assertEquals(Arrays.asList("Smart Switches", "Sensors"), names(automation));

        // Tapping Sensors opens the automation product list for that type.
        AutoListActivity products = tap(main, automation, 1, AutoListActivity.class);

        assertEquals(Arrays.asList("Motion Sensor", "Door Sensor"), names(products.findViewById(R.id.autoList)));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int shownResource(Activity activity) {
        // The drawable's shadow reports the resource id it was built from, so the tests compare
        // ids rather than pixels.
        return shadowOf(((ImageView) activity.findViewById(R.id.lightingImage)).getDrawable()).getCreatedFromResId();
    }
}
