/*
 * Keeps one shared SQLite helper that stores a product catalogue and one mobile device record:
 * lighting types, their categories and their lighting products, plus automation types and their
 * automation items. Writers take model objects, flatten them into ContentValues and upsert them
 * row by row. Each one selects by primary key, inserts when nothing matched and updates otherwise,
 * and walks nested child lists so that each parent is written before its children. Readers run
 * SELECT * queries and pass each cursor row to a matching convertSqlTo… or sqlToMobileDevice
 * method, so those converters need every column they read to be present. The retrieveLatest…
 * methods return the newest last_UPDATE value per table, with 0 for an empty table. getData runs
 * any SQL string and reports success or the error text in a second cursor; all access goes through
 * getInstance because the constructor is private.
 */
package com.jalvetra.jalvetra.Database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.jalvetra.jalvetra.Model.MasterAuto;
import com.jalvetra.jalvetra.Model.MasterAutoType;
import com.jalvetra.jalvetra.Model.MasterLighting;
import com.jalvetra.jalvetra.Model.MasterLightingCategory;
import com.jalvetra.jalvetra.Model.MasterLightingType;
import com.jalvetra.jalvetra.Model.MobileDevice;

import java.util.ArrayList;
import java.util.List;

/**
 * Because it extends SQLiteOpenHelper, the file is opened on the first getReadableDatabase or
 * getWritableDatabase call, and onCreate runs only when the file is new. The version stays at 1
 * and onUpgrade is empty, so schema edits in onCreate reach only freshly created files.
 */
public class DbManager extends SQLiteOpenHelper {

    static final String TAG = "JRD" + DbManager.class.getSimpleName();
    private static final int DATABASE_VERSION = 1;
    /**
     * This is used as the file name right after the external cache path; changing it makes the
     * helper open a different, empty file, which then goes through onCreate.
     */
    private static final String DATABASE_NAME = "ELECTRON_ANAND_7";

    private static final String SAMPLE_DBTABLE = "temp1";
    private static final String KEY_ID = "id";

    private static Context mContext;

    /**
     * Process-wide instance, built by the first getInstance call and returned to every later
     * caller.
     */
    private static DbManager dbManager;
    private static final int MAX_TABLE_ENTRIES = 1000;

    private DbManager(Context context)
    {
        // The name is appended straight to the external cache directory path, with no separator
        // added here. Because the result is a full path, SQLiteOpenHelper opens that file instead
        // of one in the app's default databases folder; that folder serves when shared storage is
        // unavailable and there is no external cache directory.
        super(context, (context.getExternalCacheDir() == null ? "" : context.getExternalCacheDir().getPath()) + DATABASE_NAME, null, DATABASE_VERSION);
    }

    private String masterSensor;

    /**
     * Synchronized so two threads cannot both see null and build two helpers. Only the first
     * caller's context builds the helper; later calls just overwrite the static mContext, and both
     * statics keep whatever context they were given for as long as the class stays loaded.
     */
    public static synchronized DbManager getInstance(Context context) {
        mContext = context;
        if (dbManager == null) {
            dbManager = new DbManager(context);
        }
        return dbManager;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Column types use MySQL-style names, which SQLite accepts and maps to type affinities:
        // varchar and mediumtext get TEXT, int(11) gets INTEGER, float gets REAL and boolean gets
        // NUMERIC. Backticks quote the identifiers. PK_MOBILE_DEV_KEY is the text key that
        // mobileDeviceToSql matches on.
        String CREATE_MOBILEDEVICE = "CREATE TABLE `mobiledevice` (\n" +
                "  `PK_MOBILE_DEV_KEY` varchar(40) NOT NULL,\n" +
                "  `DEVICE_NAME` varchar(30) DEFAULT NULL,\n" +
                "  `DEVICE_IDENTIFIER` varchar(40) DEFAULT NULL,\n" +
                "  `NOTIFICATION_KEY` varchar(255) DEFAULT NULL,\n" +
                "  `LAST_UPDATED` mediumtext,\n" +
                "  `PK_MOBILE_DEV_ID` int(11) DEFAULT NULL,\n" +
                "  `server_NOTIFICATION_KEY` varchar(255) DEFAULT NULL,\n" +
                "  `permission_REQUEST` boolean,\n" +
                "  `sync_INIT` boolean,\n" +
                "  `name` varchar(30) DEFAULT NULL,\n" +
                "  `mobile_NUMBER` varchar(30) DEFAULT NULL,\n" +
                "  `company` varchar(30) DEFAULT NULL,\n" +
                "  `email` varchar(255) DEFAULT NULL,\n" +
                "  PRIMARY KEY (`PK_MOBILE_DEV_KEY`)" +
                ");";
        // pk_LIGHTING_TYPE is a text key. masterLightingcategory.fk_LIGHTING_TYPE points at it,
        // and retrieveLightingCategory(MasterLightingType) filters on that link.
        String CREATE_MASTER_LIGHTINGTYPE = "CREATE TABLE `masterLightingType` (\n" +
                "  `pk_LIGHTING_TYPE` varchar(20) NOT NULL,\n" +
                "  `lighting_TYPE` varchar(100) DEFAULT NULL,\n" +
                "  `lighting_TYPE_DESC` mediumtext,\n" +
                "  `url` varchar(255) DEFAULT NULL,\n" +
                "  `image_URL` varchar(255) DEFAULT NULL,\n" +
                "  `local_IMAGE_URL` varchar(255) DEFAULT NULL,\n" +
                "  `last_UPDATE` mediumtext DEFAULT NULL,\n" +
                "  `order_ID` int(11) DEFAULT NULL,\n" +
                "  `is_LIVE` boolean,\n" +
                "  PRIMARY KEY (`pk_LIGHTING_TYPE`)\n" +
                ")";
        String CREATE_MASTER_LIGHTINGCATEGORY = "CREATE TABLE `masterLightingcategory` (\n" +
                "  `pk_LIGHTING_CATEGORY` int(11) NOT NULL,\n" +
                "  `lighting_CATEGORY` varchar(100) DEFAULT NULL,\n" +
                "  `lighting_DESC` mediumtext,\n" +
                "  `fk_LIGHTING_TYPE` varchar(20) DEFAULT NULL,\n" +
                "  `url` varchar(255) DEFAULT NULL,\n" +
                "  `image_URL` varchar(255) DEFAULT NULL,\n" +
                "  `local_IMAGE_URL` varchar(255) DEFAULT NULL,\n" +
                "  `last_UPDATE` mediumtext DEFAULT NULL,\n" +
                "  `order_ID` int(11) DEFAULT NULL,\n" +
                "  `is_LIVE` boolean,\n" +
                "  PRIMARY KEY (`pk_LIGHTING_CATEGORY`),\n" +
                "  CONSTRAINT `masterlightingcategory_ibfk_1` FOREIGN KEY (`fk_LIGHTING_TYPE`) REFERENCES `masterLightingType` (`pk_LIGHTING_TYPE`)\n" +
                ")";
        // The `type` column holds the owning category's pk_LIGHTING_CATEGORY, and retrieveLighting
        // uses it to find a category's products. The REFERENCES target is spelled in lower case;
        // SQLite table names are case-insensitive, so it names the masterLightingcategory table
        // created above.
        String CREATE_MASTER_LIGHTING = "CREATE TABLE `masterLighting` (\n" +
                "  `pk_PRODUCT_ID` int(11) NOT NULL,\n" +
                "  `light_NAME` varchar(100) DEFAULT NULL,\n" +
                "  `light_DESC` mediumtext,\n" +
                "  `order_CODE` varchar(20) DEFAULT NULL,\n" +
                "  `price` float DEFAULT NULL,\n" +
                "  `general_SPEC` mediumtext,\n" +
                "  `type` int(11) DEFAULT NULL,\n" +
                "  `url` varchar(255) DEFAULT NULL,\n" +
                "  `image_URL` varchar(255) DEFAULT NULL,\n" +
                "  `local_IMAGE_URL` varchar(255) DEFAULT NULL,\n" +
                "  `last_UPDATE` mediumtext DEFAULT NULL,\n" +
                "  `recessed` int(11) DEFAULT NULL,\n" +
                "  `order_ID` int(11) DEFAULT NULL,\n" +
                "  `is_LIVE` boolean,\n" +
                "  PRIMARY KEY (`pk_PRODUCT_ID`),\n" +
                "  CONSTRAINT `masterlighting_ibfk_1` FOREIGN KEY (`type`) REFERENCES `masterlightingcategory` (`pk_LIGHTING_CATEGORY`)\n" +
                ")";

        // Unlike the lighting tables, this table and masterautomation have no order_ID column, so
        // their readers cannot sort by display order and use no ORDER BY.
        String CREATE_MASTER_AUTO_TYPE = "CREATE TABLE `masterautomationtype` (\n" +
                "  `pk_AUTO_TYPE` int(11) NOT NULL,\n" +
                "  `auto_TYPE` varchar(100) DEFAULT NULL,\n" +
                "  `auto_TYPE_DESC` mediumtext,\n" +
                "  `url` varchar(255) DEFAULT NULL,\n" +
                "  `image_URL` varchar(255) DEFAULT NULL,\n" +
                "  `local_IMAGE_URL` varchar(255) DEFAULT NULL,\n" +
                "  `last_UPDATE` mediumtext DEFAULT NULL,\n" +
                "  `is_LIVE` boolean,\n" +
                "  PRIMARY KEY (`pk_AUTO_TYPE`)\n" +
                ") ";

        // fk_AUTO_TYPE ties each item to its automation type row and is the column retrieveAuto
        // filters on.
        String CREATE_MASTER_AUTO = "CREATE TABLE `masterautomation` (\n" +
                "  `pk_AUTO_ID` int(11) NOT NULL,\n" +
                "  `auto_NAME` varchar(100) DEFAULT NULL,\n" +
                "  `auto_DESC` mediumtext,\n" +
                "  `order_CODE` varchar(20) DEFAULT NULL,\n" +
                "  `price` float DEFAULT NULL,\n" +
                "  `general_SPEC` mediumtext,\n" +
                "  `fk_AUTO_TYPE` int(11) DEFAULT NULL,\n" +
                "  `url` varchar(255) DEFAULT NULL,\n" +
                "  `image_URL` varchar(255) DEFAULT NULL,\n" +
                "  `local_IMAGE_URL` varchar(255) DEFAULT NULL,\n" +
                "  `last_UPDATE` mediumtext DEFAULT NULL,\n" +
                "  `is_LIVE` boolean,\n" +
                "  PRIMARY KEY (`pk_AUTO_ID`),\n" +
                "  CONSTRAINT `masterautomation_ibfk_1` FOREIGN KEY (`fk_AUTO_TYPE`) REFERENCES `masterautomationtype` (`pk_AUTO_TYPE`)\n" +
                ") ";



        // The statements run in this order so that each referenced table exists before the table
        // pointing to it. Any exception is caught and dropped: the remaining CREATE statements are
        // skipped, onCreate returns normally and the tables created so far stay.
        try{
            db.execSQL(CREATE_MOBILEDEVICE);
            db.execSQL(CREATE_MASTER_LIGHTINGTYPE);
            db.execSQL(CREATE_MASTER_LIGHTINGCATEGORY);
            db.execSQL(CREATE_MASTER_LIGHTING);
            db.execSQL(CREATE_MASTER_AUTO_TYPE);
            db.execSQL(CREATE_MASTER_AUTO);
        }catch(Exception e){
        }
    }

    /**
     * With DATABASE_VERSION fixed at 1 this is not called; raising the version would run this
     * empty body and leave the existing tables as they are.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

//    MobileDevice
    public MobileDevice mobileDeviceToSql(MobileDevice mobileDevice){
        // Upserts the device keyed on PK_MOBILE_DEV_KEY. Every column is put, so an update
        // rewrites all of them and stores null for any null field. The key must be non-null,
        // because Android rejects a null bind argument in rawQuery. The object passed in is
        // returned as is; nothing is read back into it.
        SQLiteDatabase sqLiteDatabase = getWritableDatabase();

        ContentValues contentValues = new ContentValues();
        contentValues.put("PK_MOBILE_DEV_KEY",mobileDevice.getPk_MOBILE_DEV_KEY());
        contentValues.put("DEVICE_NAME",mobileDevice.getDevice_NAME());
        contentValues.put("DEVICE_IDENTIFIER",mobileDevice.getDevice_IDENTIFIER());
        contentValues.put("NOTIFICATION_KEY",mobileDevice.getNotification_KEY());
        contentValues.put("LAST_UPDATED",mobileDevice.getLast_UPDATED());
        contentValues.put("PK_MOBILE_DEV_ID",mobileDevice.getPk_MOBILE_DEV_ID());
        contentValues.put("server_NOTIFICATION_KEY",mobileDevice.getServer_NOTIFICATION_KEY());
        contentValues.put("permission_REQUEST",mobileDevice.getPermission_REQUEST());
        contentValues.put("sync_INIT",mobileDevice.getSync_INIT());
        contentValues.put("name",mobileDevice.getName());
        contentValues.put("company",mobileDevice.getCompany());
        contentValues.put("email",mobileDevice.getEmail());
        contentValues.put("mobile_NUMBER",mobileDevice.getMobile_NUMBER());

        // This SELECT only decides between insert and update; the cursor's row count is the only
        // thing used from it.
        Cursor cursor = sqLiteDatabase.rawQuery("SELECT * FROM mobiledevice where PK_MOBILE_DEV_KEY =?",new String[]{mobileDevice.getPk_MOBILE_DEV_KEY()});

        if(cursor.getCount() <= 0){
            sqLiteDatabase.insert("mobiledevice",null, contentValues);
        }else{
            sqLiteDatabase.update("mobiledevice", contentValues, "PK_MOBILE_DEV_KEY=?", new String[]{mobileDevice.getPk_MOBILE_DEV_KEY()});
        }
        cursor.close();

        return mobileDevice;
    }
    /**
     * Reads the row the cursor currently points at, so the caller must position it first. Columns
     * are found by name, so the cursor must come from a query that returns all of them, such as
     * SELECT *; a missing name gives index -1 and the getter throws.
     */
    public MobileDevice sqlToMobileDevice(Cursor cursor){
        MobileDevice mobileDevice = new MobileDevice();
        mobileDevice.setPk_MOBILE_DEV_ID(cursor.getInt(cursor.getColumnIndex("PK_MOBILE_DEV_ID")));
        mobileDevice.setPk_MOBILE_DEV_KEY(cursor.getString(cursor.getColumnIndex("PK_MOBILE_DEV_KEY")));
        mobileDevice.setDevice_IDENTIFIER(cursor.getString(cursor.getColumnIndex("DEVICE_IDENTIFIER")));
        mobileDevice.setDevice_NAME(cursor.getString(cursor.getColumnIndex("DEVICE_NAME")));
        // LAST_UPDATED has TEXT affinity, so a number written there is stored as text; getLong
        // converts it back, so 1700 written comes back as 1700.
        mobileDevice.setLast_UPDATED(cursor.getLong(cursor.getColumnIndex("LAST_UPDATED")));
        mobileDevice.setNotification_KEY(cursor.getString(cursor.getColumnIndex("NOTIFICATION_KEY")));
        mobileDevice.setPermission_REQUEST(cursor.getInt(cursor.getColumnIndex("permission_REQUEST")));
        mobileDevice.setServer_NOTIFICATION_KEY(cursor.getString(cursor.getColumnIndex("server_NOTIFICATION_KEY")));
        // Any non-zero stored value becomes true; booleans written through ContentValues are
        // stored as 1 or 0.
        mobileDevice.setSync_INIT(cursor.getInt(cursor.getColumnIndex("sync_INIT")) != 0);
        mobileDevice.setName(cursor.getString(cursor.getColumnIndex("name")));
        mobileDevice.setCompany(cursor.getString(cursor.getColumnIndex("company")));
        mobileDevice.setEmail(cursor.getString(cursor.getColumnIndex("email")));
        mobileDevice.setMobile_NUMBER(cursor.getString(cursor.getColumnIndex("mobile_NUMBER")));
        return mobileDevice;
    }
    /**
     * Returns the first row of the device table, or null when the table is empty. The query has no
     * ORDER BY, so with several rows SQLite decides which comes first. The table is spelled
     * mobileDevice here, which matches mobiledevice case-insensitively.
     */
    public MobileDevice retrieveMobileDevice(){
        SQLiteDatabase sqLiteDatabase = getReadableDatabase();
        ArrayList<MobileDevice> list = new ArrayList<>();
        Cursor cursor = sqLiteDatabase.rawQuery("SELECT * FROM mobileDevice",null);
        // The list holds at most one element. If the count is positive but the cursor cannot move
        // to a first row, null is added, so the method returns null in that case too.
        if(cursor.getCount() > 0){
            if(cursor.moveToFirst() && !cursor.isAfterLast()){
                list.add(sqlToMobileDevice(cursor));
            }else{
                list.add(null);
            }
        }
        cursor.close();
        return list.isEmpty() ? null : list.get(0);
    }
//    END MobileDevice

    public List<MasterLightingType> masterLightingTypeToSql(List<MasterLightingType> masterLightingTypeList){
        // Walks the tree type → categories (getFk_MLC_ID) → lights (getFk_LIGHTING_ID) and upserts
        // each node right after its parent, so parent rows exist before the child rows that
        // reference them. Each write stands alone with no enclosing transaction, so an exception
        // partway leaves the earlier rows written. Neither child list may be null, since the
        // for-each loops iterate them directly. The same list is returned.
        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        for (MasterLightingType masterLightingType:masterLightingTypeList) {
            ContentValues contentValuesMLT = new ContentValues();
            // This row gets no url, image_URL or local_IMAGE_URL value: a new row leaves them null
            // and an update keeps what is stored.
            contentValuesMLT.put("pk_LIGHTING_TYPE",masterLightingType.getPk_LIGHTING_TYPE());
            contentValuesMLT.put("lighting_TYPE",masterLightingType.getLighting_TYPE());
            contentValuesMLT.put("last_UPDATE" ,masterLightingType.getLast_UPDATE());
            contentValuesMLT.put("order_ID" ,masterLightingType.getOrder_ID());
            contentValuesMLT.put("is_LIVE", masterLightingType.getIs_LIVE());
            // Descriptions are put only when non-null. On update, a column missing from
            // ContentValues is left as it is, so a null description keeps the stored text instead
            // of clearing it.
            if(masterLightingType.getLighting_TYPE_DESC() != null)
                contentValuesMLT.put("lighting_TYPE_DESC",masterLightingType.getLighting_TYPE_DESC());

            Cursor cursor = sqLiteDatabase.rawQuery("SELECT * FROM masterLightingType where pk_LIGHTING_TYPE =?",new String[]{masterLightingType.getPk_LIGHTING_TYPE()});

            if(cursor.getCount() <= 0){
                sqLiteDatabase.insert("masterLightingType",null, contentValuesMLT);
            }else{
                sqLiteDatabase.update("masterLightingType", contentValuesMLT, "pk_LIGHTING_TYPE=?", new String[]{masterLightingType.getPk_LIGHTING_TYPE()});
            }
            cursor.close();

            // Each category is written right after its type, so fk_LIGHTING_TYPE refers to a row
            // that already exists.
            for (MasterLightingCategory masterLightingCategory:masterLightingType.getFk_MLC_ID()) {
                ContentValues contentValuesMLC = new ContentValues();
                contentValuesMLC.put("pk_LIGHTING_CATEGORY",masterLightingCategory.getPk_LIGHTING_CATEGORY());
                contentValuesMLC.put("lighting_CATEGORY",masterLightingCategory.getLighting_CATEGORY());
                // Same rule as for the type: a null lighting_DESC keeps the stored value on
                // update.
                if(masterLightingCategory.getLighting_DESC() != null)
                    contentValuesMLC.put("lighting_DESC",masterLightingCategory.getLighting_DESC());

                // The foreign key comes from the enclosing type object, not from the category
                // itself.
                contentValuesMLC.put ("fk_LIGHTING_TYPE" ,masterLightingType.getPk_LIGHTING_TYPE());
                contentValuesMLC.put("local_IMAGE_URL", masterLightingCategory.getLocal_IMAGE_URL());
                contentValuesMLC.put("image_URL", masterLightingCategory.getImage_URL());
                contentValuesMLC.put("last_UPDATE" ,masterLightingCategory.getLast_UPDATE());
                contentValuesMLC.put("order_ID" ,masterLightingCategory.getOrder_ID());
                contentValuesMLC.put("is_LIVE", masterLightingCategory.getIs_LIVE());

                // The integer key is bound as text by appending "". SQLite applies the column's
                // integer affinity to the comparison, so '12' still matches a stored 12. The table
                // is spelled MasterLightingCategory here and matches case-insensitively. The
                // earlier cursor was closed before this variable is reused.
                cursor = sqLiteDatabase.rawQuery("SELECT * FROM MasterLightingCategory where pk_LIGHTING_CATEGORY =?",new String[]{masterLightingCategory.getPk_LIGHTING_CATEGORY() +""});

                if(cursor.getCount() <= 0){
                    sqLiteDatabase.insert("masterLightingCategory",null, contentValuesMLC);
                }else{
                    sqLiteDatabase.update("masterLightingCategory", contentValuesMLC, "pk_LIGHTING_CATEGORY=?", new String[]{masterLightingCategory.getPk_LIGHTING_CATEGORY()+""});
                }
                cursor.close();

                // Lights are written after their category, so the type column refers to an
                // existing category row.
                for (MasterLighting masterLighting:masterLightingCategory.getFk_LIGHTING_ID()){
                    ContentValues contentValuesML = new ContentValues();
                    contentValuesML.put("pk_PRODUCT_ID",masterLighting.getPk_PRODUCT_ID());
                    // A null general_SPEC or light_DESC is left out, so an update keeps the stored
                    // text.
                    if(masterLighting.getGeneral_SPEC() != null)
                        contentValuesML.put("general_SPEC",masterLighting.getGeneral_SPEC());
                    if(masterLighting.getLight_DESC() != null)
                        contentValuesML.put("light_DESC",masterLighting.getLight_DESC());

                    contentValuesML.put("light_NAME",masterLighting.getLight_NAME());
                    contentValuesML.put("order_CODE",masterLighting.getOrder_CODE());
                    // type links the light to the enclosing category's key, whatever the light
                    // object itself carries.
                    contentValuesML.put("type" ,masterLightingCategory.getPk_LIGHTING_CATEGORY());
                    contentValuesML.put("image_URL", masterLighting.getImage_URL());
                    contentValuesML.put("local_IMAGE_URL", masterLighting.getLocal_IMAGE_URL());
                    contentValuesML.put("last_UPDATE" ,masterLighting.getLast_UPDATE());
                    contentValuesML.put("order_ID" ,masterLighting.getOrder_ID());
                    contentValuesML.put("recessed" ,masterLighting.getRecessed());
                    contentValuesML.put("is_LIVE", masterLighting.getIs_LIVE());

                    // Same text-bound integer lookup as for categories; the result decides between
                    // insert and update for this product.
                    cursor = sqLiteDatabase.rawQuery("SELECT * FROM masterLighting where pk_PRODUCT_ID =?",new String[]{masterLighting.getPk_PRODUCT_ID() +""});

                    if(cursor.getCount() <= 0){
                        sqLiteDatabase.insert("masterLighting",null, contentValuesML);
                    }else{
                        sqLiteDatabase.update("masterLighting", contentValuesML, "pk_PRODUCT_ID=?", new String[]{masterLighting.getPk_PRODUCT_ID()+""});
                    }
                    cursor.close();
                }
            }

        }
        return masterLightingTypeList;
    }

    /**
     * The same two-level upsert as the lighting writer: each automation type first, then the items
     * in its getMasterAutoList. Apart from auto_TYPE_DESC every column is put, so an update
     * overwrites the stored values and writes null for any null field. The list passed in is
     * returned.
     */
    public List<MasterAutoType> masterAutoTypeToSql(List<MasterAutoType> masterAutoTypeList){
        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        for (MasterAutoType masterAutoType:masterAutoTypeList) {
            ContentValues contentValuesMAT = new ContentValues();
            contentValuesMAT.put("pk_AUTO_TYPE",masterAutoType.getPk_AUTO_TYPE());
            contentValuesMAT.put("auto_TYPE",masterAutoType.getAuto_TYPE());
            contentValuesMAT.put("image_URL" ,masterAutoType.getImage_URL());
            contentValuesMAT.put("local_IMAGE_URL",masterAutoType.getLocal_IMAGE_URL());
            contentValuesMAT.put("url" ,masterAutoType.getUrl());
            contentValuesMAT.put("last_UPDATE" ,masterAutoType.getLast_UPDATE());
            contentValuesMAT.put("is_LIVE" ,masterAutoType.getIs_LIVE());

            // A null auto_TYPE_DESC is left out, so an update keeps the stored description.
            if(masterAutoType.getAuto_TYPE_DESC() != null)
                contentValuesMAT.put("auto_TYPE_DESC" ,masterAutoType.getAuto_TYPE_DESC());

            // The integer key is bound as text; the column's integer affinity makes '5' match a
            // stored 5.
            Cursor cursor = sqLiteDatabase.rawQuery("SELECT * FROM masterautomationtype where pk_AUTO_TYPE =?",new String[]{masterAutoType.getPk_AUTO_TYPE() +""});

            if(cursor.getCount() <= 0){
                sqLiteDatabase.insert("masterautomationtype",null, contentValuesMAT);
            }else{
                sqLiteDatabase.update("masterautomationtype", contentValuesMAT, "pk_AUTO_TYPE=?", new String[]{masterAutoType.getPk_AUTO_TYPE()+""});
            }
            cursor.close();

            // getMasterAutoList must not be null, since the loop iterates it directly.
            for (MasterAuto masterAuto: masterAutoType.getMasterAutoList()){
                ContentValues contentValueMA = new ContentValues();
                contentValueMA.put("pk_AUTO_ID",masterAuto.getPk_AUTO_ID());
                contentValueMA.put("auto_NAME",masterAuto.getAuto_NAME());
                contentValueMA.put("auto_DESC" ,masterAuto.getAuto_DESC());
                contentValueMA.put("general_SPEC",masterAuto.getGeneral_SPEC());
                contentValueMA.put("local_IMAGE_URL",masterAuto.getLocal_IMAGE_URL());
                contentValueMA.put("order_CODE" ,masterAuto.getOrder_CODE());
                contentValueMA.put("image_URL" ,masterAuto.getImage_URL());
                contentValueMA.put("price" ,masterAuto.getPrice());
                contentValueMA.put("url" ,masterAuto.getUrl());
                contentValueMA.put("last_UPDATE" ,masterAuto.getLast_UPDATE());
                // The link is taken from the enclosing type object, so each item ends up under the
                // type it was nested in.
                contentValueMA.put("fk_AUTO_TYPE" ,masterAutoType.getPk_AUTO_TYPE());
                contentValueMA.put("is_LIVE" ,masterAuto.getIs_LIVE());
                
                cursor = sqLiteDatabase.rawQuery("SELECT * FROM masterautomation where pk_AUTO_ID =?",new String[]{masterAuto.getPk_AUTO_ID() +""});
                if(cursor.getCount() <= 0){
                    sqLiteDatabase.insert("masterautomation",null, contentValueMA);
                }else{
                    sqLiteDatabase.update("masterautomation", contentValueMA, "pk_AUTO_ID=?", new String[]{masterAuto.getPk_AUTO_ID()+""});
                }
                cursor.close();
                
            }
            
        }
        return masterAutoTypeList;
    }

    /**
     * Looks up the lighting_TYPE name column, not pk_LIGHTING_TYPE, and only among live rows. When
     * several match, ORDER BY order_ID puts NULL order_IDs first and otherwise the lowest value
     * first. For example, two live rows named "Indoor" with order_ID 3 and 1 give the row with 1.
     * Returns null when nothing matches.
     */
    public MasterLightingType retrieveLightingType (String lightingType){
        MasterLightingType masterLightingType = null;
        SQLiteDatabase sqLiteDatabase = getReadableDatabase();
        Cursor cursor = sqLiteDatabase.rawQuery("select * from masterLightingType where lighting_TYPE=? and is_LIVE = 1 order by order_ID",new String[]{lightingType});
        if(cursor.getCount() > 0){
            cursor.moveToFirst();
            masterLightingType = convertSqlToMLTApp(cursor);
        }
        cursor.close();
        return masterLightingType;
    }
    /**
     * Returns the live lights whose type column equals this category's key, sorted by order_ID, as
     * a new list that is empty when nothing matches. is_LIVE = 1 works because booleans are stored
     * as 1 or 0.
     */
    public List<MasterLighting> retrieveLighting (MasterLightingCategory masterLightingCategory){
        SQLiteDatabase sqLiteDatabase = getReadableDatabase();
        Cursor cursor = sqLiteDatabase.rawQuery("select * from masterLighting where type=? and is_LIVE = 1 order by order_ID",new String[]{masterLightingCategory.getPk_LIGHTING_CATEGORY() + ""});
        List<MasterLighting> masterLightingList = new ArrayList<>();
        if(cursor.moveToFirst()){
            while(!cursor.isAfterLast()){
                masterLightingList.add(convertSqlToMLApp(cursor));
                cursor.moveToNext();
            }
        }
        cursor.close();
        return masterLightingList;
    }

    /**
     * Returns the children of one lighting type: live categories whose fk_LIGHTING_TYPE equals the
     * type's text key, in order_ID order.
     */
    public List<MasterLightingCategory> retrieveLightingCategory (MasterLightingType masterLightingType){
        SQLiteDatabase sqLiteDatabase = getReadableDatabase();
        Cursor cursor = sqLiteDatabase.rawQuery("select * from masterLightingCategory where fk_LIGHTING_TYPE=? and is_LIVE = 1 order by order_ID",new String[]{masterLightingType.getPk_LIGHTING_TYPE()});
        List<MasterLightingCategory> masterLightingCategoryList = new ArrayList<>();
        if(cursor.moveToFirst()){
            while(!cursor.isAfterLast()){
                masterLightingCategoryList.add(convertSqlToMLCApp(cursor));
                cursor.moveToNext();
            }
        }
        cursor.close();
        return masterLightingCategoryList;
    }

    /**
     * Returns every live category across all types in one order_ID sequence, so categories of
     * different types are interleaved by order_ID alone.
     */
    public List<MasterLightingCategory> retrieveLightingCategory(){
        SQLiteDatabase sqLiteDatabase = getReadableDatabase();
        Cursor cursor = sqLiteDatabase.rawQuery("select * from masterLightingCategory where is_LIVE = 1  order by order_ID",null);
        List<MasterLightingCategory> masterLightingCategoryList = new ArrayList<>();
        if(cursor.moveToFirst()){
            while(!cursor.isAfterLast()){
                masterLightingCategoryList.add(convertSqlToMLCApp(cursor));
                cursor.moveToNext();
            }
        }
        cursor.close();
        return masterLightingCategoryList;
    }

    /**
     * Returns every automation type with no is_LIVE filter and no ORDER BY, so rows come in the
     * order SQLite returns them; the list is empty when the table is empty.
     */
    public List<MasterAutoType> retrieveAutoType(){
        SQLiteDatabase sqLiteDatabase = getReadableDatabase();
        List<MasterAutoType> masterAutoTypeList = new ArrayList<>();
        Cursor cursor = sqLiteDatabase.rawQuery("SELECT * FROM masterautomationtype",null);
        if(cursor.getCount() > 0){
            if(cursor.moveToFirst()){
                while(!cursor.isAfterLast()){
                    masterAutoTypeList.add(convertSqlToMATApp(cursor));
                    cursor.moveToNext();
                }
            }
        }
        cursor.close();
        return masterAutoTypeList;
    }

    /**
     * Returns the items of one automation type, matched on fk_AUTO_TYPE with the integer key bound
     * as text. Unlike the lighting readers it neither drops non-live rows nor sorts.
     */
    public List<MasterAuto> retrieveAuto(MasterAutoType masterAutoType){
        SQLiteDatabase sqLiteDatabase = getReadableDatabase();
        Cursor cursor = sqLiteDatabase.rawQuery("select * from masterautomation where fk_AUTO_TYPE=?", new String[]{masterAutoType.getPk_AUTO_TYPE()+ ""});
        List<MasterAuto> masterAutoList = new ArrayList<>();
        if(cursor.moveToFirst()){
            while(!cursor.isAfterLast()){
                masterAutoList.add(convertSqlToMAApp(cursor));
                cursor.moveToNext();
            }
        }
        cursor.close();
        return masterAutoList;
    }

    /**
     * Writes only the image_URL column, taken from getImage_URL, for the row with this key; other
     * columns stay as they are. A key with no row changes nothing. The object is returned as
     * passed.
     */
    public MasterLightingType updateMasterLightingTypeLocalUrl(MasterLightingType masterLightingType){
        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        ContentValues contentValuesMLT = new ContentValues();
        contentValuesMLT.put("image_URL", masterLightingType.getImage_URL());
        sqLiteDatabase.update("masterLightingType", contentValuesMLT, "pk_LIGHTING_TYPE=?", new String[]{masterLightingType.getPk_LIGHTING_TYPE()});
        return masterLightingType;
    }

    /**
     * Same single-column image_URL update for categories, with the integer key bound as text.
     */
    public MasterLightingCategory updateMasterLightingCategoryLocalUrl(MasterLightingCategory masterLightingCategory){
        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        ContentValues contentValuesMLT = new ContentValues();
        contentValuesMLT.put("image_URL", masterLightingCategory.getImage_URL());
        sqLiteDatabase.update("masterLightingCategory", contentValuesMLT, "pk_LIGHTING_CATEGORY=?", new String[]{masterLightingCategory.getPk_LIGHTING_CATEGORY() + ""});
        return masterLightingCategory;
    }

    /**
     * Same single-column image_URL update for lighting products, keyed on pk_PRODUCT_ID.
     */
    public MasterLighting updateMasterLightingLocalUrl(MasterLighting masterLighting){
        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        ContentValues contentValuesMLT = new ContentValues();
        contentValuesMLT.put("image_URL", masterLighting.getImage_URL());
        sqLiteDatabase.update("masterLighting", contentValuesMLT, "pk_PRODUCT_ID=?", new String[]{masterLighting.getPk_PRODUCT_ID()+ ""});
        return masterLighting;
    }

    /**
     * Builds a category from the row the cursor is on; the cursor must be positioned and carry
     * these columns by name. A non-zero is_LIVE becomes true.
     */
    public MasterLightingCategory convertSqlToMLCApp(Cursor cursor){
        MasterLightingCategory masterLightingCategory = new MasterLightingCategory();
        masterLightingCategory.setPk_LIGHTING_CATEGORY(cursor.getInt(cursor.getColumnIndex("pk_LIGHTING_CATEGORY")));
        masterLightingCategory.setLighting_CATEGORY(cursor.getString(cursor.getColumnIndex("lighting_CATEGORY")));
        masterLightingCategory.setLighting_DESC(cursor.getString(cursor.getColumnIndex("lighting_DESC")));
        masterLightingCategory.setImage_URL(cursor.getString(cursor.getColumnIndex("image_URL")));
        masterLightingCategory.setLocal_IMAGE_URL(cursor.getString(cursor.getColumnIndex("local_IMAGE_URL")));
        // last_UPDATE sits in a mediumtext column, so it is stored as text; getLong turns it back
        // into the number the retrieveLatest… methods compare and return.
        masterLightingCategory.setLast_UPDATE(cursor.getLong(cursor.getColumnIndex("last_UPDATE")));
        masterLightingCategory.setOrder_ID(cursor.getInt(cursor.getColumnIndex("order_ID")));
        masterLightingCategory.setIs_LIVE(cursor.getInt(cursor.getColumnIndex("is_LIVE")) != 0);
        return masterLightingCategory;
    }

    /**
     * Used by retrieveLightingType and by retrieveLatestMasterLightingType, which reads only
     * getLast_UPDATE from the result.
     */
    public MasterLightingType convertSqlToMLTApp(Cursor cursor){
        MasterLightingType masterLightingType = new MasterLightingType();
        masterLightingType.setPk_LIGHTING_TYPE(cursor.getString(cursor.getColumnIndex("pk_LIGHTING_TYPE")));
        masterLightingType.setLighting_TYPE(cursor.getString(cursor.getColumnIndex("lighting_TYPE")));
        masterLightingType.setLighting_TYPE_DESC(cursor.getString(cursor.getColumnIndex("lighting_TYPE_DESC")));
        masterLightingType.setImage_URL(cursor.getString(cursor.getColumnIndex("image_URL")));
        masterLightingType.setLocal_IMAGE_URL(cursor.getString(cursor.getColumnIndex("local_IMAGE_URL")));
        masterLightingType.setLast_UPDATE(cursor.getLong(cursor.getColumnIndex("last_UPDATE")));
        masterLightingType.setOrder_ID(cursor.getInt(cursor.getColumnIndex("order_ID")));
        masterLightingType.setIs_LIVE(cursor.getInt(cursor.getColumnIndex("is_LIVE")) != 0);
        return masterLightingType;
    }

    /**
     * Shared by retrieveLighting, retrieveSearchItems and retrieveLatestMasterLighting, so the row
     * passed in must include every column read here.
     */
    public  MasterLighting convertSqlToMLApp(Cursor cursor){
        MasterLighting masterLighting = new MasterLighting();
        masterLighting.setPk_PRODUCT_ID(cursor.getInt(cursor.getColumnIndex("pk_PRODUCT_ID")));
        masterLighting.setGeneral_SPEC(cursor.getString(cursor.getColumnIndex("general_SPEC")));
        masterLighting.setLight_DESC(cursor.getString(cursor.getColumnIndex("light_DESC")));
        masterLighting.setLight_NAME(cursor.getString(cursor.getColumnIndex("light_NAME")));
        masterLighting.setOrder_CODE(cursor.getString(cursor.getColumnIndex("order_CODE")));
        masterLighting.setImage_URL(cursor.getString(cursor.getColumnIndex("image_URL")));
        masterLighting.setLocal_IMAGE_URL(cursor.getString(cursor.getColumnIndex("local_IMAGE_URL")));
        masterLighting.setLast_UPDATE(cursor.getLong(cursor.getColumnIndex("last_UPDATE")));
        masterLighting.setOrder_ID(cursor.getInt(cursor.getColumnIndex("order_ID")));
        masterLighting.setRecessed(cursor.getInt(cursor.getColumnIndex("recessed")));
        masterLighting.setIs_LIVE(cursor.getInt(cursor.getColumnIndex("is_LIVE")) != 0);
        return masterLighting;
    }

    /**
     * Used by retrieveAuto for each row of masterautomation; the cursor must already point at a
     * row.
     */
    public  MasterAuto convertSqlToMAApp(Cursor cursor){
        MasterAuto masterAuto = new MasterAuto();
        masterAuto.setPk_AUTO_ID(cursor.getInt(cursor.getColumnIndex("pk_AUTO_ID")));
        masterAuto.setAuto_NAME(cursor.getString(cursor.getColumnIndex("auto_NAME")));
        masterAuto.setGeneral_SPEC(cursor.getString(cursor.getColumnIndex("general_SPEC")));
        masterAuto.setOrder_CODE(cursor.getString(cursor.getColumnIndex("order_CODE")));
        masterAuto.setAuto_DESC(cursor.getString(cursor.getColumnIndex("auto_DESC")));
        masterAuto.setUrl(cursor.getString(cursor.getColumnIndex("url")));
        masterAuto.setImage_URL(cursor.getString(cursor.getColumnIndex("image_URL")));
        masterAuto.setLocal_IMAGE_URL(cursor.getString(cursor.getColumnIndex("local_IMAGE_URL")));
        masterAuto.setLast_UPDATE(cursor.getLong(cursor.getColumnIndex("last_UPDATE")));
        masterAuto.setIs_LIVE(cursor.getInt(cursor.getColumnIndex("is_LIVE")) != 0);
        return masterAuto;
    }

    /**
     * Used by retrieveAutoType; is_LIVE is converted but not filtered on, so callers get live and
     * non-live types alike.
     */
    public  MasterAutoType convertSqlToMATApp(Cursor cursor){
        MasterAutoType masterAutoType = new MasterAutoType();
        masterAutoType.setPk_AUTO_TYPE(cursor.getInt(cursor.getColumnIndex("pk_AUTO_TYPE")));
        masterAutoType.setAuto_TYPE(cursor.getString(cursor.getColumnIndex("auto_TYPE")));
        masterAutoType.setAuto_TYPE_DESC(cursor.getString(cursor.getColumnIndex("auto_TYPE_DESC")));
        masterAutoType.setImage_URL(cursor.getString(cursor.getColumnIndex("image_URL")));
        masterAutoType.setLocal_IMAGE_URL(cursor.getString(cursor.getColumnIndex("local_IMAGE_URL")));
        masterAutoType.setUrl(cursor.getString(cursor.getColumnIndex("url")));
        masterAutoType.setLast_UPDATE(cursor.getLong(cursor.getColumnIndex("last_UPDATE")));
        masterAutoType.setIs_LIVE(cursor.getInt(cursor.getColumnIndex("is_LIVE")) != 0);
        return masterAutoType;
    }

    /**
     * Runs any SQL string on the writable database and returns two cursors. Index 0 holds the
     * result cursor when the query produced at least one row, otherwise null. Index 1 is a
     * one-column MatrixCursor named message holding "Success" or the exception text. A returned
     * result cursor is left open and moved to its first row, and the caller must close it.
     */
    public ArrayList<Cursor> getData(String query) {
        //get writable database
        SQLiteDatabase sqlDB = this.getWritableDatabase();
        String[] columns = new String[]{"message"};
        //an array list of cursor to save two cursors one has results from the query
        //other cursor stores error message if any errors are triggered
        ArrayList<Cursor> alc = new ArrayList<Cursor>(2);
        MatrixCursor messageCursor = new MatrixCursor(columns);
        // Both slots are filled first so that set(0) and set(1) work; set on an empty ArrayList
        // throws IndexOutOfBoundsException.
        alc.add(null);
        alc.add(null);
        try {
            //execute the query results will be save in Cursor c
            Cursor c = sqlDB.rawQuery(query, null);
            //add value to messageCursor
            messageCursor.addRow(new Object[]{"Success"});
            alc.set(1, messageCursor);
            // A query that returns no rows leaves slot 0 null, so an empty result and a statement
            // with no result set both come back as Success with no data cursor.
            if (null != c && c.getCount() > 0) {
                alc.set(0, c);
                c.moveToFirst();
                return alc;
            }
            return alc;
        } catch (SQLException sqlEx) {
            // Reached for errors raised by rawQuery or by the first getCount, which runs the
            // statement. The error text is built with "" +, so a null message is stored as the
            // string null.
            Log.d("printing exception", sqlEx.getMessage());
            //if any exceptions are triggered save the error message to cursor an return the arraylist
            messageCursor.addRow(new Object[]{"" + sqlEx.getMessage()});
            alc.set(1, messageCursor);
            return alc;
        } catch (Exception ex) {

            // Any other exception is reported the same way as an SQLException, through the message
            // cursor in slot 1.
            Log.d("printing exception", ex.getMessage());
            //if any exceptions are triggered save the error message to cursor an return the arraylist
            messageCursor.addRow(new Object[]{"" + ex.getMessage()});
            alc.set(1, messageCursor);
            return alc;
        }
    }
    /**
     * Matches light_NAME containing searchItem anywhere: the text is wrapped in % and bound as a
     * LIKE pattern. SQLite's LIKE ignores ASCII case, so "led" finds "LED Panel". A % or _ inside
     * searchItem acts as a wildcard, and a null searchItem becomes the pattern %null% through
     * string concatenation. Unlike the other lighting readers, there is no is_LIVE filter and no
     * ORDER BY.
     */
    public List<MasterLighting> retrieveSearchItems(String searchItem) {
        SQLiteDatabase sqLiteDatabase = getReadableDatabase();
        Cursor cursor = sqLiteDatabase.rawQuery("select * from masterLighting where light_NAME LIKE ?",new String[]{"%" + searchItem +"%"});
        List<MasterLighting> masterLightingList = new ArrayList<>();
        if(cursor.moveToFirst()){
            while(!cursor.isAfterLast()){
                masterLightingList.add(convertSqlToMLApp(cursor));
                cursor.moveToNext();
            }
        }
        cursor.close();
        return masterLightingList;
    }

    /**
     * Returns the largest last_UPDATE in masterLightingType, or 0 for an empty table. The subquery
     * picks the maximum and the outer query fetches the rows that carry it, so on a tie the first
     * row is used. If every last_UPDATE is null, MAX yields null, IN (NULL) matches nothing and
     * the result is 0.
     */
    public long retrieveLatestMasterLightingType (){
        SQLiteDatabase sqLiteDatabase = getReadableDatabase();
        Cursor cursor = sqLiteDatabase.rawQuery("SELECT * FROM masterLightingType WHERE last_UPDATE IN(SELECT MAX(last_UPDATE) from masterLightingType)",null);
        try {
            // The finally block closes the cursor on each of the three return paths.
            if(cursor.getCount() == 0){
                return 0;
            }
            else if(cursor.moveToFirst()){
                if(!cursor.isAfterLast()){
                    return convertSqlToMLTApp(cursor).getLast_UPDATE();
                }
            }
            return 0;
        } finally {
            cursor.close();
        }
    }
    /**
     * Same maximum lookup for masterLightingCategory. The whole row goes through
     * convertSqlToMLCApp just to read last_UPDATE, so that converter's columns must exist in the
     * table.
     */
    public long retrieveLatestMasterLightingCategory (){
        SQLiteDatabase sqLiteDatabase = getReadableDatabase();
        Cursor cursor = sqLiteDatabase.rawQuery("SELECT * FROM masterLightingCategory WHERE last_UPDATE IN(SELECT MAX(last_UPDATE) from masterLightingCategory)",null);
        try {
            if(cursor.getCount() == 0){
                return 0;
            }
            else if(cursor.moveToFirst()){
                if(!cursor.isAfterLast()){
                    return convertSqlToMLCApp(cursor).getLast_UPDATE();
                }
            }
            return 0;
        } finally {
            cursor.close();
        }
    }
    /**
     * Same maximum lookup for masterLighting products. It returns 0 when the table is empty or
     * every last_UPDATE is null.
     */
    public long retrieveLatestMasterLighting (){
        SQLiteDatabase sqLiteDatabase = getReadableDatabase();
        Cursor cursor = sqLiteDatabase.rawQuery("SELECT * FROM masterLighting WHERE last_UPDATE IN(SELECT MAX(last_UPDATE) from masterLighting)",null);
        try {
            if(cursor.getCount() == 0){
                return 0;
            }
            else if(cursor.moveToFirst()){
                if(!cursor.isAfterLast()){
                    return convertSqlToMLApp(cursor).getLast_UPDATE();
                }
            }
            return 0;
        } finally {
            cursor.close();
        }
    }
}
