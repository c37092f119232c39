package com.zenbetra.social.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The Twitter profile kept after a Twitter sign-in.
 */
public class TwitterDBHelper extends SQLiteOpenHelper {

    private static final String TABLE_TWITTER_PROFILE = "twitter_profile";

    public TwitterDBHelper(Context context) {
        super(context, "twitter.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_TWITTER_PROFILE + " (id TEXT PRIMARY KEY, profile TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_TWITTER_PROFILE);
        onCreate(db);
    }
}
