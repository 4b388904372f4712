/*
 * Opens the plug-in's SQLite file through SQLiteOpenHelper; the helper only names the file and its
 * version and leaves all schema work to the code that creates tables.
 */
package com.dorvivia.game.plugin.channel.selfgame.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 渠道用户数据库。Tables are created on demand by Sqlite.createTable ("create table if not exists"),
 * so onCreate and onUpgrade have nothing to do.
 */
public class DataBase extends SQLiteOpenHelper {
    private static final String NAME = "selfgame.db";
    /**
     * Raising the version would call the empty onUpgrade, so existing tables would stay as they
     * are.
     */
    private static final int VERSION = 1;

    public DataBase(Context context) {
        super(context, NAME, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
