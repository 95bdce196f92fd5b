/*
 * Stores at most one channel message string per game ID in TABLE_SL_CHANNEL_MSG. Every method
 * opens the helper's database, runs one statement, then closes it and nulls the shared field.
 * Saving deletes the old row for the game before inserting the new one. init must run first.
 */
package com.sl.sdk.database.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.sl.sdk.api.impl.logging.LogCallback;
import com.sl.sdk.database.DatabaseHelper;
import com.sl.sdk.utils.LogManager;

/**
 * 类      型： public class
 * 继承内容： implements LogCallback
 * 类 说 明： 渠道消息数据表CURD管理类
 */
public class ChannelMsgDao implements LogCallback {
    private static ChannelMsgDao instance;
    private DatabaseHelper dbHelper;
    /**
     * Holds the connection only during a single call and is set back to null afterwards. Because
     * every method shares this one field, calls must not overlap across threads.
     */
    private SQLiteDatabase database;

    public ChannelMsgDao() {
    }

    /**
     * The singleton does not call init; init(context) must run once before any other method, or
     * dbHelper is null.
     */
    public static synchronized ChannelMsgDao getInstance() {
        if (instance == null) {
            instance = new ChannelMsgDao();
        }
        return instance;
    }

    /**
     * 描述：删除渠道消息数据
     *
     * @param gameId 游戏ID
     */
    private void deleteChannelMsg(String gameId) {
        // getReadableDatabase normally returns the same writable connection as
        // getWritableDatabase, which is why a delete works through it.
        database = dbHelper.getReadableDatabase();
        if (database.isOpen()) {
            database.delete("TABLE_SL_CHANNEL_MSG", "Gid = ? ", new String[]{gameId});
        }

        // Closes the helper's connection after every call; the next call reopens it.
        database.close();
        database = null;
    }

    /**
     * 描述：查询渠道消息
     *
     * @param gameId 游戏ID
     */
    public String getChannelMsg(String gameId) {
        String channelMsg = "";
        database = dbHelper.getReadableDatabase();
        if (database.isOpen()) {
            Cursor cursor = database.rawQuery("SELECT * FROM TABLE_SL_CHANNEL_MSG WHERE Gid = ? ", new String[]{gameId});
            // Only the first matching row is read; with no row the method returns the empty
            // string.
            if (cursor.moveToNext()) {
                channelMsg = cursor.getString(cursor.getColumnIndex("ChannelMsg"));
            }
            cursor.close();
        }
        database.close();
        database = null;
        return channelMsg;
    }

    /**
     * 描述：初始化
     *
     * @param context 上下文
     */
    public void init(Context context) {
        dbHelper = DatabaseHelper.getInstance(context);
    }

    /**
     * 描述：保存渠道消息
     *
     * @param gameId     游戏ID
     * @param channelMsg 渠道消息
     */
    public void saveChannelMsg(String gameId, String channelMsg) {
        log("saveData", "gameId:" + gameId + "\nchannelMsg:" + channelMsg);

        //在增加前删除
        this.deleteChannelMsg(gameId);

        database = dbHelper.getReadableDatabase();
        if (database.isOpen()) {
            ContentValues values = new ContentValues();
            values.put("Gid", gameId);
            values.put("ChannelMsg", channelMsg);
            database.insert("TABLE_SL_CHANNEL_MSG", null, values);
        }

        database.close();
        database = null;


    }

    @Override
    public void error(Throwable error, String operate) {
        LogManager.getInstance().getLogger(ChannelMsgDao.class.getSimpleName()).logError(error, operate);
    }


    @Override
    public void log(String operate, Object obj) {
        LogManager.getInstance().getLogger(ChannelMsgDao.class.getSimpleName()).log(operate, obj);
    }
}
