/*
 * Exercises DbManager directly. catalogue() parses the lighting catalogue that the server serves
 * into model lists, and the store methods save those lists. Raw SQL through getData then reads the
 * rows back to check counts and columns. Each test starts from the empty store that
 * TestCatalogue.start leaves, so the counts and latest values begin at zero.
 */
package com.jalvetra.jalvetra;

import static com.jalvetra.jalvetra.TestCatalogue.db;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.jalvetra.jalvetra.Database.DbManager;
import com.jalvetra.jalvetra.Model.MasterLighting;
import com.jalvetra.jalvetra.Model.MasterLightingCategory;
import com.jalvetra.jalvetra.Model.MasterLightingType;
import com.jalvetra.jalvetra.Model.MobileDevice;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCloseGuard;

import java.io.FileReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class DbManagerTest {

    @Before
    public void setUp() throws Exception {
        TestCatalogue.start();
    }

    /** The lighting catalogue of the server's data file, as the refresh reads it. */
    private static List<MasterLightingType> catalogue() throws Exception {
        // The path is relative to the working directory; only the lightingTypes member is parsed,
        // with a TypeToken so that Gson builds a typed list.
        try (FileReader reader = new FileReader("stubs/catalogue.json")) {
            return new Gson().fromJson(JsonParser.parseReader(reader).getAsJsonObject().get("lightingTypes"),
                    new TypeToken<List<MasterLightingType>>() {}.getType());
        }
    }

    private static String firstValue(String query) {
        ArrayList<Cursor> result = db().getData(query);
        // getData hands back its first cursor already on the first row, so no moveToFirst is
        // needed; on a query error that cursor is null.
        return result.get(0).getString(0);
    }

    @Test
    public void deviceRecordIsSavedUpdatedAndRead() {
        MobileDevice device = new MobileDevice();
        device.setPk_MOBILE_DEV_KEY("device-1");
        device.setName("Asha");
        device.setLast_UPDATED(1500L);
        device.setSync_INIT(true);
        db().mobileDeviceToSql(device);
        // The same key saved again with a new name must update the one row.
        device.setName("Asha K");
        db().mobileDeviceToSql(device);

        MobileDevice stored = db().retrieveMobileDevice();

        assertEquals("Asha K", stored.getName());
        assertEquals(Long.valueOf(1500L), stored.getLast_UPDATED());
        assertTrue(stored.getSync_INIT());
        assertEquals("1", firstValue("select count(*) from mobiledevice"));
    }

    @Test
    public void emptyStoreHasNoDeviceAndZeroLatestUpdates() {
        assertNull(db().retrieveMobileDevice());
        // With no rows the latest last update is 0, the value that a first refresh asks with.
        assertEquals(0, db().retrieveLatestMasterLightingType());
        assertEquals(0, db().retrieveLatestMasterLightingCategory());
        assertEquals(0, db().retrieveLatestMasterLighting());
    }

    @Test
    public void searchMatchesPartOfTheNameIgnoringCase() throws Exception {
        db().masterLightingTypeToSql(catalogue());

        // Sorted because only the set of matches is asserted, not the search order.
        List<String> found = db().retrieveSearchItems("panel").stream().map(MasterLighting::getLight_NAME)
                .sorted().collect(Collectors.toList());

        // A lowercase query matches both Panel and panel anywhere in the name.
        assertEquals(Arrays.asList("Panel Prototype 24W", "Slim Panel 12W", "Slim Panel 18W"), found);
    }

    @Test
    public void latestLastUpdateIsTheNewestOfEachTable() throws Exception {
        List<MasterLightingType> types = catalogue();
        // Raising one product of the second type changes only the product table's newest value.
        types.get(1).getFk_MLC_ID().get(0).getFk_LIGHTING_ID().get(0).setLast_UPDATE(1754900000000L);
        db().masterLightingTypeToSql(types);

        // 1754200000000 is the newest last update in the file for both types and categories.
        assertEquals(1754200000000L, db().retrieveLatestMasterLightingType());
        assertEquals(1754200000000L, db().retrieveLatestMasterLightingCategory());
        assertEquals(1754900000000L, db().retrieveLatestMasterLighting());
    }

    @Test
    public void storingAgainUpdatesRowsInsteadOfAddingThem() throws Exception {
        db().masterLightingTypeToSql(catalogue());
        List<MasterLightingType> changed = catalogue();
        // Renames the first category and changes the first product's order code, keeping their
        // keys.
        changed.get(0).getFk_MLC_ID().get(0).setLighting_CATEGORY("Ceiling Panels");
        changed.get(0).getFk_MLC_ID().get(0).getFk_LIGHTING_ID().get(0).setOrder_CODE("JT-PL-12B");

        db().masterLightingTypeToSql(changed);

        // The counts match one store of the file: 3 types, 6 categories, 9 products.
        assertEquals("3", firstValue("select count(*) from masterLightingType"));
        assertEquals("6", firstValue("select count(*) from masterLightingCategory"));
        assertEquals("9", firstValue("select count(*) from masterLighting"));
        // Keys 1 and 101 are that first category and that first product, now holding the new
        // values.
        assertEquals("Ceiling Panels", firstValue("select lighting_CATEGORY from masterLightingCategory where pk_LIGHTING_CATEGORY = 1"));
        assertEquals("JT-PL-12B", firstValue("select order_CODE from masterLighting where pk_PRODUCT_ID = 101"));
    }

    @Test
    public void storingTheCatalogueLeavesNoCursorOpen() throws Exception {
        // Opens the database first, so that anything its opening reports is in the baseline.
        db().getWritableDatabase();
        int open = ShadowCloseGuard.getErrors().size();

        db().masterLightingTypeToSql(catalogue());

        // No new close-guard errors means every cursor opened while storing was closed.
        assertEquals(open, ShadowCloseGuard.getErrors().size());
    }

    @Test
    public void imageUrlUpdatesWriteEachTablesImageUrl() throws Exception {
        List<MasterLightingType> types = catalogue();
        db().masterLightingTypeToSql(types);
        MasterLightingType type = types.get(0);
        MasterLightingCategory category = type.getFk_MLC_ID().get(0);
        MasterLighting lighting = category.getFk_LIGHTING_ID().get(0);
        type.setImage_URL("http://127.0.0.1/t.png");
        category.setImage_URL("http://127.0.0.1/c.png");
        lighting.setImage_URL("http://127.0.0.1/l.png");

        // Each update writes its item's new image URL into its own table, finding the row by the
        // item's key.
        db().updateMasterLightingTypeLocalUrl(type);
        db().updateMasterLightingCategoryLocalUrl(category);
        db().updateMasterLightingLocalUrl(lighting);

        assertEquals("http://127.0.0.1/t.png", firstValue("select image_URL from masterLightingType where pk_LIGHTING_TYPE = 'IND'"));
        assertEquals("http://127.0.0.1/c.png", firstValue("select image_URL from masterLightingCategory where pk_LIGHTING_CATEGORY = 1"));
        assertEquals("http://127.0.0.1/l.png", firstValue("select image_URL from masterLighting where pk_PRODUCT_ID = 101"));
        // The local image name still reads slim_panel_12w after the URL change.
        assertEquals("slim_panel_12w", firstValue("select local_IMAGE_URL from masterLighting where pk_PRODUCT_ID = 101"));
    }

    @Test
    public void getDataReturnsRowsWithSuccessOrNoRowsWithTheError() {
        // The second cursor carries a status message; a good query reports Success, and the first
        // cursor holds the rows.
        ArrayList<Cursor> good = db().getData("select 7");
        assertEquals(7, good.get(0).getInt(0));
        good.get(1).moveToFirst();
        assertEquals("Success", good.get(1).getString(0));

        ArrayList<Cursor> bad = db().getData("select * from no_such_table");

        // A failing query gives no row cursor, and its status holds the SQLite error text.
        assertNull(bad.get(0));
        bad.get(1).moveToFirst();
        assertTrue(bad.get(1).getString(0).contains("no such table"));
    }
}
