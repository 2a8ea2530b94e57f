package com.belmeVex.com.mvp.view.activity.room;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * Local SQLite store of the devices the server reported (database "user.db", table "user", one
 * row per deviceId). Values always go in as bound parameters.
 */
public final class UserDBUtils {

    private static final String TAG = "UserDBUtils";
    private static final String DB_NAME = "user.db";
    private static final int DB_VERSION = 1;

    private static final String SQL_CREATE = "CREATE TABLE IF NOT EXISTS user ("
            + "device_id TEXT NOT NULL PRIMARY KEY, "
            + "device_no TEXT, "
            + "bind_user TEXT, "
            + "area TEXT)";

    /**
     * A row with the same device_id is replaced, so the latest server data wins.
     */
    private static final String SQL_UPSERT = "INSERT OR REPLACE INTO user "
            + "(device_id, device_no, bind_user, area) VALUES (?, ?, ?, ?)";

    private static Helper helper;

    private UserDBUtils() {
    }

    private static synchronized Helper helper(Context context) {
        if (helper == null) {
            helper = new Helper(context.getApplicationContext());
        }
        return helper;
    }

    /**
     * Inserts the device or updates the row with its deviceId. An entity without deviceId is not
     * stored. Returns whether the row was written.
     */
    public static boolean addOrUpdateUser(Context context, UserEntity user) {
        if (context == null || user == null || user.deviceId == null) {
            Log.w(TAG, "addOrUpdateUser: nothing to store");
            return false;
        }
        try {
            SQLiteDatabase db = helper(context).getWritableDatabase();
            db.execSQL(SQL_UPSERT, new Object[]{user.deviceId, user.deviceNo, user.bindUser, user.area});
            return true;
        } catch (SQLiteException e) {
            Log.e(TAG, "addOrUpdateUser failed", e);
            return false;
        }
    }

    private static final class Helper extends SQLiteOpenHelper {
        Helper(Context context) {
            super(context, DB_NAME, null, DB_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL(SQL_CREATE);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Only version 1 exists so far.
        }
    }
}
