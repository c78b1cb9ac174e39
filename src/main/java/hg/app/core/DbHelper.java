/*
 * SQLite helper for hg.db at schema version 1. It creates three app tables with identical columns,
 * a version table and a course table. Its insertApp method is shared by every app image listener
 * and by the tests that seed the cache.
 */
package hg.app.core;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

// Local cache of the promoted apps, the published versions and the course titles
public final class DbHelper extends SQLiteOpenHelper {

    @Override
    public final void onCreate(SQLiteDatabase db) {
        // Column 0 is the slot tag, 1 the label and 3 the image bytes, as First.refreshApps reads them.
        for (String table : new String[]{"tb_apps", "tb_apps_plus", "tb_apps_level"}) {
            // apps_order has INTEGER affinity, so the numeric strings from insertApp are stored as
            // numbers. ORDER BY apps_order then sorts 2 before 10.
            db.execSQL("create table " + table + " (pack TEXT, name TEXT, image TEXT, image_bytes BLOB, apps_order INTEGER)");
        }
        db.execSQL("create table tb_version (version TEXT)");
        db.execSQL("create table tb_cours (title_id INTEGER, title TEXT)");
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public final void insertApp(String table, String pack, String name, String image, byte[] bytes, String order) {
        ContentValues values = new ContentValues();
        values.put("pack", pack);
        values.put("name", name);
        values.put("image", image);
        values.put("image_bytes", bytes);
        values.put("apps_order", order);
        // A failed insert returns -1 rather than throwing.
        getWritableDatabase().insert(table, null, values);
    }

    public DbHelper(Context context) {
        // onCreate runs only when hg.db does not yet exist on the device.
        super(context, "hg.db", null, 1);
    }
}
