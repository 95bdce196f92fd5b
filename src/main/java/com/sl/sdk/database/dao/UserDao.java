/*
 * Keeps saved login credentials in the SL_user table, keyed in practice by user name. Each method
 * opens the shared helper database, runs its statement, closes it and nulls the database field.
 * The public methods build on private primitives: insertUser is an upsert via findUser,
 * replaceUser and removeAllUsers go through queryAllUsers then one removeUser per row, and
 * findUserPassword scans all rows in memory.
 */
package com.sl.sdk.database.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.sl.sdk.api.impl.logging.LogCallback;
import com.sl.sdk.database.DatabaseHelper;
import com.sl.sdk.models.user.SlUser;
import com.sl.sdk.utils.LogManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 类      型： public class
 * 继承内容： implements LogCallback
 * 类 说 明： 用户数据表CURD管理类
 */
public class UserDao implements LogCallback {
    private static UserDao instance;
    private DatabaseHelper dbHelper;
    /**
     * Shared by all methods for the length of one call and nulled after close; calls must not
     * overlap across threads.
     */
    private SQLiteDatabase database;

    public UserDao(Context context) {
        dbHelper = DatabaseHelper.getInstance(context);
    }

    /**
     * The context is used only on the first call.
     */
    public static synchronized UserDao getInstance(Context context) {
        if (instance == null) {
            instance = new UserDao(context);
        }
        return instance;
    }

    /**
     * 描述：查询用户数据
     *
     * @param user 用户对象
     */
    private boolean findUser(SlUser user) {
        log("findUser", user.toString());

        boolean isExist = false;
        database = dbHelper.getReadableDatabase();
        if (database.isOpen()) {
            // Only existence matters; the loop exits at the first row with this user name.
            Cursor cursor = database.rawQuery("SELECT * FROM SL_user WHERE sl_username= ? ", new String[]{user.getUserName()});
            while (cursor.moveToNext()) {
                //存在数据
                isExist = true;
                break;
            }
            cursor.close();
        }
        database.close();
        database = null;
        return isExist;
    }

    /**
     * 描述：查询全部用户信息
     */
    private List<SlUser> queryAllUsers() {
        List<SlUser> users = new ArrayList<>();
        database = dbHelper.getReadableDatabase();
        if (database.isOpen()) {
            // Maps every row to an SlUser; an empty table gives an empty list, never null.
            Cursor cursor = database.rawQuery("SELECT * FROM SL_user", null);
            while (cursor.moveToNext()) {
                SlUser user = new SlUser();
                user.setPackageName(cursor.getString(cursor.getColumnIndex("sl_packageName")));
                user.setUserName(cursor.getString(cursor.getColumnIndex("sl_username")));
                user.setUserPassword(cursor.getString(cursor.getColumnIndex("sl_password")));
                users.add(user);
            }
            cursor.close();
        }

        database.close();
        database = null;

        return users;
    }

    /**
     * 描述：保存用户
     *
     * @param user 用户对象
     */
    private void saveUser(SlUser user) {
        log("saveUser", user.toString());
        database = dbHelper.getWritableDatabase();
        if (database.isOpen()) {
            ContentValues values = new ContentValues();
            values.put("sl_packageName", user.getPackageName());
            values.put("sl_username", user.getUserName());
            values.put("sl_password", user.getUserPassword());

            // No uniqueness check here; insertUser guards against duplicate names, but replaceUser
            // relies on clearing the table first.
            database.insert("SL_user", null, values);
        }
        database.close();
        database = null;
    }

    /**
     * 描述：更新用户
     *
     * @param user 用户对象
     */
    private void updateUser(SlUser user) {
        log("updateUser", user.toString());

        // Uses a local connection instead of the shared field, so the field is left as it was.
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (db.isOpen()) {
            ContentValues cv = new ContentValues();
            cv.put("sl_packageName", user.getPackageName());
            cv.put("sl_username", user.getUserName());
            cv.put("sl_password", user.getUserPassword());//新密码
            // Rows are matched by the user's own name, so this rewrites the package and password
            // but cannot rename a user.
            db.update("SL_user", cv, "sl_username = ? ", new String[]{user.getUserName()});
        }
        db.close();
    }

    /**
     * 描述：删除用户
     *
     * @param user 用户对象
     */
    private void removeUser(SlUser user) {
        database = dbHelper.getWritableDatabase();
        if (database.isOpen()) {
            // Removes every row with this user name, including duplicates.
            database.delete("SL_user", "sl_username = ? ", new String[]{user.getUserName()});
        }

        database.close();
        database = null;
    }


    /**
     * 查询用户密码
     *
     * @param userName userName
     * @return String
     */
    public String findUserPassword(String userName) {
        log("findUserPassword", "username:" + userName);

        String userPassword = "";
        // Loads every row and keeps the last match. Example: two rows named "a" return the second
        // row's password; no match returns the empty string.
        List<SlUser> slUserList = queryAllUsers();
        for (SlUser user : slUserList) {
            if (user.getUserName().equals(userName)) {
                userPassword = user.getUserPassword();
            }
        }


        return userPassword;
    }

    public void removeAllUsers() {

        log("queryAll", "");
        // Opens and closes the database once per row. Duplicate names are all removed on the first
        // matching delete, and the later deletes remove nothing.
        List<SlUser> users = queryAllUsers();
        for (SlUser user : users) {
            removeUser(user);
        }
    }

    /**
     * 描述：替换用户，先删除全部已有用户再保存
     *
     * @param user 用户
     */
    public void replaceUser(SlUser user) {

        // Afterwards the table holds exactly this one user.
        List<SlUser> users = queryAllUsers();
        for (SlUser u : users) {
            removeUser(u);
        }

        saveUser(user);

    }

    /**
     * 描述：插入用户，已有同名用户时更新，否则保存
     *
     * @param user 用户
     */
    public void insertUser(SlUser user) {
        // Check and write are separate opens, not one transaction; a concurrent insert of the same
        // name could slip in between.
        if (findUser(user)) {
            updateUser(user);
        } else {
            saveUser(user);
        }
    }

    /**
     * 描述：获取第一位用户
     */
    public SlUser getFirstUser() {
        // Returns an empty SlUser, never null, when the table has no rows. There is no ORDER BY,
        // so "first" is whichever row SQLite returns first.
        SlUser user = new SlUser();
        database = dbHelper.getReadableDatabase();
        if (database.isOpen()) {
            Cursor cursor = database.rawQuery("SELECT * FROM SL_user", null);
            if (cursor.moveToFirst()) {
                user.setPackageName(cursor.getString(cursor.getColumnIndex("sl_packageName")));
                user.setUserName(cursor.getString(cursor.getColumnIndex("sl_username")));
                user.setUserPassword(cursor.getString(cursor.getColumnIndex("sl_password")));
            }
            cursor.close();
        }
        database.close();
        database = null;
        return user;
    }

    /**
     * 描述：删除用户
     *
     * @param userName userName
     */
    public void deleteUser(String userName) {

        log("deleteUser", "username:" + userName);
        database = dbHelper.getWritableDatabase();
        if (database.isOpen()) {
            // The number of deleted rows is logged; 0 means no such user name.
            int del = database.delete("SL_user", "sl_username = ? ", new String[]{userName});
            log("deleteUser", "delete:" + del);
        }
        database.close();
        database = null;
    }

    @Override
    public void error(Throwable error, String operate) {
        LogManager.getInstance().getLogger(UserDao.class.getSimpleName()).logError(error, operate);
    }

    @Override
    public void log(String operate, Object obj) {
        LogManager.getInstance().getLogger(UserDao.class.getSimpleName()).log(operate, obj);
    }

}
