/*
 * Keeps chat messages in a one-table local database, storing the user id, message and creation
 * time as text.
 */
package com.zenbetra.social.helper;

import android.content.Context;

/**
 * The local chat history, one row per message.
 */
public class DBHelperUserChat extends OneTableDBHelper {

    public static final String TABLE_USER_CHAT_HISTORY = "user_chat_history";

    public DBHelperUserChat(Context context) {
        super(context, "user_chat.db", TABLE_USER_CHAT_HISTORY,
                "id INTEGER PRIMARY KEY AUTOINCREMENT, user_id TEXT, message TEXT, created_at TEXT");
    }

    /**
     * Deletes every chat message.
     */
    public void deleteAllUserChatHistoryTableRecord() {
        // Clears all messages, and ids keep climbing afterwards because of AUTOINCREMENT.
        deleteAll();
    }
}
