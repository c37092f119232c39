package com.zenbetra.social.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The LinkedIn profile kept after a LinkedIn sign-in.
 */
public class LinkedInDBHelper extends SQLiteOpenHelper {

    private static final String TABLE_LINKEDIN_PROFILE = "linkedin_profile";

    public LinkedInDBHelper(Context context) {
        super(context, "linkedin.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_LINKEDIN_PROFILE + " (id TEXT PRIMARY KEY, profile TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_LINKEDIN_PROFILE);
        onCreate(db);
    }
}
