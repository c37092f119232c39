/*
 * Keeps received notifications in a one-table local database, one row per notification, with its
 * type, message and creation time stored as text.
 */
package com.zenbetra.social.helper;

import android.content.Context;

/**
 * The notifications received for the event, one row per notification.
 */
public class DBHelperEventFestivalNotificationMessage extends OneTableDBHelper {

    public static final String TABLE_NOTIFICATION_DETAIL = "notification_detail";

    public DBHelperEventFestivalNotificationMessage(Context context) {
        super(context, "event_notification.db", TABLE_NOTIFICATION_DETAIL,
                "id INTEGER PRIMARY KEY AUTOINCREMENT, type TEXT, message TEXT, created_at TEXT");
    }

    /**
     * Deletes every stored notification.
     */
    public void deleteAllRecordFromTheNotificationDetail() {
        // Empties the table, but because the id column is AUTOINCREMENT, new rows do not restart
        // at 1.
        deleteAll();
    }
}
