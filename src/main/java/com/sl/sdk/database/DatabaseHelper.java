/*
 * Opens the SDK's single SQLite file and creates its two tables, the saved-login user table and a
 * per-game channel message table, the first time the file is created. The DAOs share one helper
 * through getInstance.
 */
package com.sl.sdk.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 类      型： public class
 * 继承内容： extends SQLiteOpenHelper
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    /**
     * Used only by getInstance; the public constructors can open a different file name.
     */
    private static String DB_NAME = "SlSDKDataBase.db";
    private static int DB_VERSION = 1;
    private static DatabaseHelper instance;


    public DatabaseHelper(Context context, String name) {
        this(context, name, null, DB_VERSION);
    }

    public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    /**
     * Keeps the context from the first call; later contexts are ignored.
     */
    public static synchronized DatabaseHelper getInstance(Context context) {
        if (instance == null) {
            instance = new DatabaseHelper(context, DB_NAME);
        }

        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        /**
         * 创建SL用户表
         */
        db.execSQL("CREATE TABLE IF NOT EXISTS SL_user ( " +
                "sl_userId INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT ," +
                "sl_packageName VARCHAR(255) ," +
                "sl_username VARCHAR(255) " +
                ",sl_password VARCHAR(255) " +
                ")"
        );

        /**
         * 创建SL渠道消息表
         */
        db.execSQL("CREATE TABLE IF NOT EXISTS TABLE_SL_CHANNEL_MSG ( " +
                "Cid INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT , " +
                "Gid VARCHAR(255) , " +
                "ChannelMsg VARCHAT(255) " +
                ")"
        );


    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
