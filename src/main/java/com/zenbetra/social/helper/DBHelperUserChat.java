package com.zenbetra.social.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The local chat history, one row per message.
 */
public class DBHelperUserChat extends SQLiteOpenHelper {

    public static final String TABLE_USER_CHAT_HISTORY = "user_chat_history";

    public DBHelperUserChat(Context context) {
        super(context, "user_chat.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_USER_CHAT_HISTORY
                + " (id INTEGER PRIMARY KEY AUTOINCREMENT, user_id TEXT, message TEXT, created_at TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_USER_CHAT_HISTORY);
        onCreate(db);
    }

    /**
     * Deletes every chat message.
     */
    public void deleteAllUserChatHistoryTableRecord() {
        getWritableDatabase().delete(TABLE_USER_CHAT_HISTORY, null, null);
    }
}
