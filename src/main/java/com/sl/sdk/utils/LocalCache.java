/*
 * Keeps a list of logged-in accounts in one file on external storage so they can be restored into
 * the local user database. The file holds a JSON object with a last-login entry and an accounts
 * array of package name, user name and password entries. This JSON is encrypted with
 * TripleDesCrypto in ECB mode and stored as Base64 text. writeLocalCache puts the current login
 * first and merges older accounts after it, saveUsers replaces the array, and the three readers
 * decrypt the same file. The singleton constructor creates the file and sets cacheFilePath, which
 * the other methods rely on; each method catches and logs its own errors.
 */
package com.sl.sdk.utils;

import android.app.Activity;
import android.os.Environment;
import android.util.Base64;

import com.sl.sdk.api.impl.logging.LogCallback;
import com.sl.sdk.database.dao.UserDao;
import com.sl.sdk.models.user.SlUser;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/*****************************
 * 本地账号缓存：登录过的账号加密后以 Base64 形式保存在外部存储的文件中
 *
 * 读
 * 1、读取缓存文件，解密得到最后一次登录的账号和所有登录过的账号
 *
 * 写
 * 1、将当前账号作为最后一次登录的账号，并合并进账号列表后加密写回文件
 *
 * 输入信息
 * 1、用户名
 * 2、密码
 *****************************/

public class LocalCache implements LogCallback {
    /**
     * Lazily created by the synchronized getInstance; the constructor is private, so this is the
     * only instance.
     */
    private static LocalCache instance;

    /**
     * Absolute path of the cache file, set only after the constructor has created it; if any step
     * there throws, it keeps its initial value.
     */
    private String cacheFilePath = "";

    /**
     * Top-level JSON keys: the single last-login object and the array of all cached accounts.
     */
    private String Key_LastLogin = "SlLastLoginAccount";
    private String Key_Accounts = "SlLoginAccountDatas";

    /**
     * Keys inside each account object, shared by the last-login entry and the array entries so
     * both parse the same way.
     */
    private String Key_PackageName = "SlPackageName";
    private String Key_Username = "SlUsername";
    private String Key_Password = "SlPassword";

    private LocalCache() {
        try {
            // The cache sits on shared external storage rather than in the app's private
            // directory, so every app using this class on the device reads and writes the same
            // file, which is why entries carry a package name.
            String dirPath = Environment.getExternalStorageDirectory().getPath() + "/SL";
            File dir = new File(dirPath);
            if (!dir.exists()) {
                dir.mkdirs();
            }

            String localDirPath = dirPath + "/SlLocalCache";
            File localDir = new File(localDirPath);
            if (!localDir.exists()) {
                localDir.mkdirs();
            }

            // The file is created empty up front; the readers treat empty content as nothing
            // cached rather than trying to decrypt it.
            String localCachePath = localDirPath + "/SlHardCoreLocalCache.txt";
            File localCacheFile = new File(localCachePath);

            if (localCacheFile.exists() == false) {
                localCacheFile.createNewFile();
            }

            cacheFilePath = localCachePath;

        } catch (Exception ex) {
            error(ex, "SlLocalCacheUtils");
        }
    }

    /**
     * synchronized so two threads calling first cannot each construct an instance.
     */
    public synchronized static LocalCache getInstance() {
        if (instance == null) {
            instance = new LocalCache();
        }
        return instance;
    }

    /*****************************
     * 读本地缓存，将之前本地缓存的用户登录信息写入数据库
     *****************************/
    public void loginFromCache(Activity activity) {
        FileInputStream inputStream = null;
        try {
            // 文件不存在
            if (!new File(cacheFilePath).exists()) {
                log("readLocalCache", "文件不存在");
            } else {
                inputStream = new FileInputStream(cacheFilePath);
                // The buffer is sized from available(), which for a local file is its remaining
                // length, and filled with one read; the content is Base64 text, so the default
                // charset does not alter it.
                byte[] buffer = new byte[inputStream.available()];
                inputStream.read(buffer);
                String readStr = new String(buffer);
                if ("".equals(readStr)) {
                    log("readLocalCache", "文件不包含内容");
                } else {
                    // Reverses the write path: Base64 text to bytes, TripleDesCrypto ECB
                    // decryption, then UTF-8 JSON. A corrupted file or wrong key throws here, the
                    // catch logs it, and nothing is inserted.
                    byte[] decrypted = TripleDesCrypto.decryptEcb(Base64.decode(readStr.getBytes("UTF-8"), Base64.DEFAULT));
                    String result = new String(decrypted, "UTF-8");
                    log("readLocalCache", "文件包含内容");

                    JSONObject json = new JSONObject(result);

                    JSONObject lastObject = json.getJSONObject(Key_LastLogin);
                    // 最后一次登陆的账号
                    JSONArray accountsArray = json.getJSONArray(Key_Accounts);
                    // 所有本地登录过的账号

                    if (!lastObject.equals("")) {
                        // getString throws if a key is absent, which also ends the method through
                        // the catch.
                        String packageName = lastObject.getString(Key_PackageName);
                        String userName = lastObject.getString(Key_Username);
                        String userPassword = lastObject.getString(Key_Password);

                        // 当前游戏包名，本地缓存的包名获取最后一次登录的账号
                        if ("".equals(packageName) || !activity.getApplication().getPackageName().equals(packageName)) {
                            // When the last login belongs to another package, every cached account
                            // whose package equals this app's is inserted, not just one; e.g.
                            // accounts [gameA/u1, gameB/u2, gameA/u3] read in gameA insert u1 and
                            // u3.
                            for (int i = 0; i < accountsArray.length(); i++) {
                                JSONObject object = accountsArray.getJSONObject(i);
                                log("readLocalCache==>读取存储的数据", object.optString(Key_Username));
                                if (activity.getApplication().getPackageName().equals(object.get(Key_PackageName))) {
                                    packageName = object.getString(Key_PackageName);
                                    userName = object.getString(Key_Username);
                                    userPassword = object.getString(Key_Password);
                                    // Entries with an empty user name or password are skipped so
                                    // no blank user reaches the database.
                                    if (!"".equals(userName) && !"".equals(userPassword)) {
                                        SlUser user = new SlUser(packageName, userName, userPassword);
                                        UserDao.getInstance(activity).insertUser(user);
                                    }
                                }
                            }
                        } else {
                            // The last login is for this package, so only that account is inserted
                            // and the array is not scanned.
                            if (!"".equals(userName) && !"".equals(userPassword)) {
                                SlUser user = new SlUser(packageName, userName, userPassword);
                                UserDao.getInstance(activity).insertUser(user);
                            }
                        }
                    }
                }
            }

        } catch (Exception ex) {
            error(ex, "readLocalCache");
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception ex2) {
                    error(ex2, "readLocalCache==>finally");
                }
            }
        }
    }

    /*****************************
     * 写本地缓存，将当前账号记为最后一次登录的账号并合并进账号列表
     *****************************/
    public void writeLocalCache(Activity activity, Map<String, String> params) {
        FileInputStream inputStream = null;
        FileOutputStream outputStream = null;

        try {
            File cacheFile = new File(cacheFilePath);
            if (cacheFile.exists() == false) {
                cacheFile.createNewFile();
            }
            // These stay empty when params lacks a "username" or "password" key; only those two
            // keys are read, and other keys are just logged.
            String userName = "";
            String userPassword = "";

            Iterator<String> keys = params.keySet().iterator();
            while (keys.hasNext()) {
                String key = keys.next();
                log("writeLocalCache", "key:" + key);
                if ("username".equals(key)) {
                    userName = params.get(key);
                }
                if ("password".equals(key)) {
                    userPassword = params.get(key);
                }
            }


            // The old content is read before anything is written so the existing account list can
            // be merged into the new file.
            inputStream = new FileInputStream(cacheFilePath);
            byte[] buffer = new byte[inputStream.available()];
            inputStream.read(buffer);
            String rewrite = new String(buffer);

            // The new login becomes the last-login entry and the first element of the array,
            // tagged with the calling app's package name.
            JSONObject lastObject = new JSONObject();
            lastObject.put(Key_PackageName, activity.getApplication().getPackageName());
            lastObject.put(Key_Password, userPassword);
            lastObject.put(Key_Username, userName);

            JSONArray jsonArray = new JSONArray();
            jsonArray.put(lastObject);

            if ("".equals(rewrite)) {
                log("writeLocalCache", "文件不包含内容");
            } else {
                try {
                    byte[] decrypted = TripleDesCrypto.decryptEcb(Base64.decode(rewrite.getBytes("UTF-8"), Base64.DEFAULT));
                    String result = new String(decrypted, "UTF-8");
                    JSONObject oldData = new JSONObject(result);
                    JSONArray oldDataArr = oldData.getJSONArray(Key_Accounts);
                    // Old entries are appended after the new one unless they share its user name,
                    // so a repeat login moves that account to the front: old [a, b] plus a login
                    // as b gives [b, a] with b's new password. Matching is by user name only, so
                    // the same name under another package is replaced too.
                    for (int i = 0; i < oldDataArr.length(); i++) {
                        JSONObject object = oldDataArr.getJSONObject(i);
                        log("writeLocalCache", "object:" + object.optString(Key_Username));
                        // 判断是否存在该用户名的记录
                        if (!userName.equals(object.get(Key_Username))) {
                            log("writeLocalCache", "不存在该条记录");
                            jsonArray.put(object);
                        } else {
                            log("writeLocalCache", "已存在该条记录");
                        }
                    }
                } catch (Exception ex) {
                    // An unreadable old file is replaced, so the new login is still saved.
                    error(ex, "writeLocalCache");
                }
            }

            // The file is rebuilt from the merged data; the FileOutputStream below truncates it
            // before the Base64 text is written.
            JSONObject rootObject = new JSONObject();
            rootObject.put(Key_LastLogin, lastObject);
            rootObject.put(Key_Accounts, jsonArray);

            String writeJsonStr = rootObject.toString();

            // 加密本地缓存的账号
            byte[] secretBytes = TripleDesCrypto.encryptEcb(writeJsonStr.getBytes("UTF-8"));
            // 字节数组转换成Base64字符串
            String enString = new String(Base64.encode(secretBytes, Base64.DEFAULT), "UTF-8");

            // 写入缓存
            outputStream = new FileOutputStream(cacheFilePath);
            // Base64 output is ASCII, so encoding it with the default charset keeps exactly the
            // bytes the readers decode.
            outputStream.write(enString.getBytes());
            outputStream.flush();

        } catch (Exception ex) {
            error(ex, "writeLocalCache");
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (Exception ex2) {
                error(ex2, "writeLocalCache==>finally");
            }
        }
    }


    /*****************************
     * 重写本地文件，账号列表全部覆盖
     *****************************/
    public void saveUsers(List<SlUser> users) {
        FileOutputStream outputStream = null;
        FileInputStream fis = null;

        try {
            // Unlike writeLocalCache, the array written here is exactly the given list in its
            // order, and the old file is read only to carry its last-login entry over.
            File cacheFile = new File(cacheFilePath);
            if (cacheFile.exists() == false) {
                cacheFile.createNewFile();
            }
            // 本地登陆记录账号密码
            fis = new FileInputStream(cacheFilePath);
            byte[] buffer = new byte[fis.available()];
            fis.read(buffer);
            String rewrite = new String(buffer);

            JSONObject allObj = new JSONObject();
            JSONArray jsonArray = new JSONArray();
            for (SlUser u : users) {
                JSONObject obj = new JSONObject();
                obj.put(Key_PackageName, u.getPackageName());
                obj.put(Key_Password, u.getUserPassword());
                obj.put(Key_Username, u.getUserName());

                jsonArray.put(obj);
            }

            // With an empty file there is no last-login entry to keep, so only the accounts key is
            // written.
            if ("".equals(rewrite)) {
                log("writeLocalCache", "文件不包含内容");
            } else {
                // A decrypt or parse failure here goes to the outer catch, so the file is left
                // unchanged and the given list is not saved.
                byte[] decrypted = TripleDesCrypto.decryptEcb(Base64.decode(rewrite.getBytes("UTF-8"), Base64.DEFAULT));
                String result = new String(decrypted, "UTF-8");
                log("writeLocalCache", "文件包含内容");

                JSONObject oldData = new JSONObject(result);
                JSONObject lastObject = oldData.getJSONObject(Key_LastLogin);
                allObj.put(Key_LastLogin, lastObject);
            }

            // An empty users list writes an empty array while any old last-login entry is kept.
            allObj.put(Key_Accounts, jsonArray);
            String writeJsonStr = allObj.toString();

            // 加密本地缓存的账号
            byte[] secretBytes = TripleDesCrypto.encryptEcb(writeJsonStr.getBytes("UTF-8"));
            // 字节数组转换成Base64字符串
            String enString = new String(Base64.encode(secretBytes, Base64.DEFAULT), "UTF-8");

            // 写入缓存
            outputStream = new FileOutputStream(cacheFilePath);
            outputStream.write(enString.getBytes());
            outputStream.flush();

        } catch (Exception ex) {
            error(ex, "writeLocalCache");
        } finally {
            try {
                if (fis != null) {
                    fis.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (Exception ex2) {
                error(ex2, "writeLocalCache==>finally");
            }
        }
    }

    /*****************************
     * 获取本地缓存中最后一次登录的用户
     *****************************/
    public SlUser getLastLoginUser() {
        FileInputStream inputStream = null;
        // Returned even on failure. Its fields are set only when the file holds a parseable
        // last-login entry, so a missing file, empty content, a decrypt error or a file saveUsers
        // wrote into an empty cache all yield a user from the no-argument constructor.
        SlUser lastUser = new SlUser();
        try {
            // 文件不存在
            if (!new File(cacheFilePath).exists()) {
                log("getLastLoginUser", "文件不存在");
            } else {
                inputStream = new FileInputStream(cacheFilePath);
                byte[] buffer = new byte[inputStream.available()];
                inputStream.read(buffer);
                String result = new String(buffer);
                if ("".equals(result)) {
                    log("getLastLoginUser", "文件不包含内容");
                } else {
                    byte[] decrypted = TripleDesCrypto.decryptEcb(Base64.decode(result.getBytes("UTF-8"), Base64.DEFAULT));
                    String allText = new String(decrypted, "UTF-8");
                    log("getLastLoginUser", "文件包含内容");

                    JSONObject json = new JSONObject(allText);

                    JSONObject lastObject = json.getJSONObject(Key_LastLogin);

                    // 最后一次登陆的账号
                    if (!lastObject.equals("")) {
                        String packageName = lastObject.getString(Key_PackageName);
                        String userName = lastObject.getString(Key_Username);
                        String userPassword = lastObject.getString(Key_Password);
                        // Values are copied straight from the file; empty strings are kept as they
                        // are.
                        lastUser.setPackageName(packageName);
                        lastUser.setUserName(userName);
                        lastUser.setUserPassword(userPassword);
                    }
                }
            }

        } catch (Exception ex) {
            error(ex, "getLastLoginUser");
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception ex2) {
                    error(ex2, "getLastLoginUser==>finally");
                }
            }
        }
        return lastUser;
    }

    /*****************************
     * 获取本地缓存中所有的账号
     *****************************/
    public List<SlUser> getUsers() {
        // The last-login account comes first, then the cached array minus any entry with the same
        // user name; e.g. last b with accounts [b, a] gives [b, a]. Without a last-login entry the
        // array is returned as stored.
        List<SlUser> users = new ArrayList<>();

        FileInputStream inputStream = null;
        try {
            // 文件不存在
            if (!new File(cacheFilePath).exists()) {
                log("readUsers", "文件不存在");
            } else {
                inputStream = new FileInputStream(cacheFilePath);
                byte[] buffer = new byte[inputStream.available()];
                inputStream.read(buffer);
                String result = new String(buffer);
                if ("".equals(result)) {
                    log("readUsers", "文件不包含内容");
                } else {
                    byte[] decrypted = TripleDesCrypto.decryptEcb(Base64.decode(result.getBytes("UTF-8"), Base64.DEFAULT));
                    String allText = new String(decrypted, "UTF-8");
                    JSONObject json = new JSONObject(allText);

                    // saveUsers writes no last-login entry into an empty file.
                    JSONObject lastObject = json.optJSONObject(Key_LastLogin);
                    if (lastObject != null) {
                        SlUser lastUser = new SlUser();
                        lastUser.setPackageName(lastObject.getString(Key_PackageName));
                        lastUser.setUserName(lastObject.getString(Key_Username));
                        lastUser.setUserPassword(lastObject.getString(Key_Password));
                        users.add(lastUser);
                    }
                    // 所有本地登录过的账号
                    JSONArray accountsArray = json.getJSONArray(Key_Accounts);
                    for (int i = 0; i < accountsArray.length(); i++) {
                        JSONObject object = accountsArray.getJSONObject(i);
                        // Compares user names only, so an account with the last login's name under
                        // another package is left out too.
                        if (lastObject == null || !object.getString(Key_Username).equals(lastObject.getString(Key_Username))) {
                            SlUser user = new SlUser();
                            user.setPackageName(object.getString(Key_PackageName));
                            user.setUserName(object.getString(Key_Username));
                            user.setUserPassword(object.getString(Key_Password));
                            users.add(user);
                        }
                    }
                }
            }

        } catch (Exception ex) {
            error(ex, "readUsers");
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception ex2) {
                    error(ex2, "readUsers==>finally");
                }
            }
        }
        // An exception partway through leaves the users added so far, so the list can be partial
        // rather than empty.
        return users;
    }

    @Override
    public void error(Throwable ex, String tag) {
        // Like log() below, looks up the logger named after this class on each call.
        LogManager.getInstance().getLogger(LocalCache.class.getSimpleName()).logException(ex, tag);
    }

    @Override
    public void log(String tag, Object message) {
        LogManager.getInstance().getLogger(LocalCache.class.getSimpleName()).logMessage(tag, message);
    }
}
