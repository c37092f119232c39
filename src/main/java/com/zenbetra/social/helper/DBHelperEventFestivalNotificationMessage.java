package com.zenbetra.social.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The notifications received for the event, one row per notification.
 */
public class DBHelperEventFestivalNotificationMessage extends SQLiteOpenHelper {

    public static final String TABLE_NOTIFICATION_DETAIL = "notification_detail";

    public DBHelperEventFestivalNotificationMessage(Context context) {
        super(context, "event_notification.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_NOTIFICATION_DETAIL
                + " (id INTEGER PRIMARY KEY AUTOINCREMENT, type TEXT, message TEXT, created_at TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NOTIFICATION_DETAIL);
        onCreate(db);
    }

    /**
     * Deletes every stored notification.
     */
    public void deleteAllRecordFromTheNotificationDetail() {
        getWritableDatabase().delete(TABLE_NOTIFICATION_DETAIL, null, null);
    }
}
