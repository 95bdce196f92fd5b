/*
 * Keeps saved login accounts in one text file on external storage. The file holds Base64 text of
 * TripleDesCrypto ECB output, which decrypts to a JSON object with a last-login entry and an
 * account array. Each entry records package name, username and password, so one file can hold
 * accounts for several app packages. Every method reads the whole file, decrypts and parses it,
 * and the two save methods rebuild and rewrite it whole; no parsed copy is kept between calls. All
 * failures are only logged, so callers get empty or default results rather than exceptions.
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

public class LocalCacheUtils implements LogCallback {

    /**
     * Created under synchronization on first use, so the constructor's directory and file setup
     * runs once.
     */
    private static LocalCacheUtils instance;
    /**
     * Stays empty if the constructor fails; every read and write builds its File from this path.
     */
    private String cacheFilePath = "";
    /**
     * Top-level JSON keys of the decrypted file: the last-login object and the account array.
     */
    private String lastLoginKey = "SlLastLoginAccount";
    private String accountsKey = "SlLoginAccountDatas";
    /**
     * Field names inside each account entry, used both for the last-login object and for array
     * items.
     */
    private String packageNameKey = "SlPackageName";
    private String usernameKey = "SlUsername";
    private String passwordKey = "SlPassword";

    public static synchronized LocalCacheUtils getInstance() {
        if (instance == null) {
            instance = new LocalCacheUtils();
        }
        return instance;
    }

    private LocalCacheUtils() {
        try {
            // Builds <external storage>/SL/SlLocalCache/SlLocalCache.txt, creating missing
            // directories and an empty file; a directory that could not be made surfaces when
            // createNewFile throws.
            String sdCardPath = Environment.getExternalStorageDirectory().getPath();
            String slDirPath = sdCardPath + "/SL";
            File slDir = new File(slDirPath);
            if (!slDir.exists()) {
                slDir.mkdirs();
            }

            String cacheDirPath = slDirPath + "/SlLocalCache";
            File cacheDir = new File(cacheDirPath);
            if (!cacheDir.exists()) {
                cacheDir.mkdirs();
            }

            String filePath = cacheDirPath + "/SlLocalCache.txt";
            File file = new File(filePath);
            if (!file.exists()) {
                file.createNewFile();
            }

            // Assigned only after every setup step succeeded.
            cacheFilePath = filePath;
        } catch (Exception e) {
            error(e, "SlLocalCacheUtils");
        }
    }

    /**
     * Copies saved credentials for the running app from the file into the database through
     * UserDao.
     */
    public void restoreLoginFromCache(Activity activity) {
        FileInputStream in = null;
        try {
            File jsonFile = new File(cacheFilePath);
            if (jsonFile.exists()) {
                //读入流,读取数据
                in = new FileInputStream(cacheFilePath);
                // available() is taken as the whole file size and read in a single call; every
                // method here shares this pattern.
                byte[] buff = new byte[in.available()];
                in.read(buff);
                String result = new String(buff);//整个文件的内容
                if ("".equals(result)) {
                    log("readLocalCache", "文件不包含内容");
                } else {
                    //TripleDesCrypto解密
                    byte[] decrypted = TripleDesCrypto.decryptEcb(Base64.decode(result.getBytes("UTF-8"), Base64.DEFAULT));
                    result = new String(decrypted, "UTF-8");
                    log("readLocalCache", "文件包含内容");
                    JSONObject json = new JSONObject(result);

                    // getJSONObject and getJSONArray throw if either key is missing, ending the
                    // restore through the catch below; e.g. a file written by saveAccountList into
                    // an empty file has no last-login entry.
                    JSONObject lastJson = json.getJSONObject(lastLoginKey);
                    JSONArray jsonArray = json.getJSONArray(accountsKey);

                    if (!lastJson.equals("")) {
                        String pkg = lastJson.getString(packageNameKey);
                        String un = lastJson.getString(usernameKey);
                        String ps = lastJson.getString(passwordKey);

                        // When the last login belongs to this app, only that account is stored; if
                        // its username or password is empty nothing is stored and the array is not
                        // consulted.
                        if (!"".equals(pkg) && activity.getApplication().getPackageName().equals(pkg)) {
                            if (!"".equals(un) && !"".equals(ps)) {
                                //获取登录用户的保存的账号密码
                                SlUser slUser = new SlUser(pkg, un, ps);
                                //入库保存，当前账号信息先保存到数据库中
                                UserDao.getInstance(activity).insertUser(slUser);
                            }
                        } else {
                            // Otherwise every array entry whose package equals this app's is
                            // stored, e.g. last login from com.a, running app com.b and two com.b
                            // entries gives two inserts.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject object = jsonArray.getJSONObject(i);
                                // object.get throws when an entry lacks the package key, which
                                // stops the loop and skips the remaining entries.
                                if (!activity.getApplication().getPackageName().equals(object.get(packageNameKey))) continue;

                                pkg = object.getString(packageNameKey);
                                un = object.getString(usernameKey);
                                ps = object.getString(passwordKey);
                                if (!"".equals(un) && !"".equals(ps)) {
                                    //获取登录用户的保存的账号密码
                                    SlUser slUser = new SlUser(pkg, un, ps);
                                    //入库保存，当前账号信息先保存到数据库中
                                    UserDao.getInstance(activity).insertUser(slUser);
                                }
                            }
                        }
                    }
                }
            } else {
                log("readLocalCache", "文件不存在");
            }
        } catch (Exception e) {
            error(e, "readLocalCache");
        } finally {
            // Closing is attempted whatever happened above; a close failure is only logged.
            if (in != null) {
                try {
                    in.close();
                } catch (Exception ex) {
                    error(ex, "readLocalCache==>finally");
                }
            }
        }
    }

    public void saveLoginAccount(Activity activity, Map<String, String> map) {
        FileOutputStream out = null;
        FileInputStream in = null;
        try {
            File jsonFile = new File(cacheFilePath);
            if (!jsonFile.exists()) {
                jsonFile.createNewFile();
            }
            // Map keys other than username and password are ignored; a missing one stays empty and
            // is still written.
            String username = "";
            String password = "";
            // 处理提交的字段
            Iterator<String> iterator = map.keySet().iterator();
            while (iterator.hasNext()) {
                String key = iterator.next();
                log("writeLocalCache", "key:" + key);
                if ("username".equals(key)) {
                    username = map.get(key);
                }
                if ("password".equals(key)) {
                    password = map.get(key);
                }
            }
            //文件读取,主要用于判断之前是否已经存在该登录号
            in = new FileInputStream(cacheFilePath);
            // The old contents are read only to carry over previous accounts; the file is
            // truncated and rewritten below.
            byte[] buff = new byte[in.available()];
            in.read(buff);
            String fileText = new String(buff);
            //构造当前登录账号的json对象
            JSONObject jsonObject_save = new JSONObject();
            jsonObject_save.put(packageNameKey, activity.getApplication().getPackageName());
            jsonObject_save.put(passwordKey, password);
            jsonObject_save.put(usernameKey, username);
            // The new entry goes in first, so the array is ordered newest first.
            JSONArray array = new JSONArray();
            array.put(jsonObject_save);

            if ("".equals(fileText)) {
                log("writeLocalCache", "文件不包含内容");
            } else {
                try {
                    //TripleDesCrypto解密
                    byte[] decrypted = TripleDesCrypto.decryptEcb(Base64.decode(fileText.getBytes("UTF-8"), Base64.DEFAULT));
                    fileText = new String(decrypted, "UTF-8");

                    JSONObject json = new JSONObject(fileText);
                    JSONArray jsonArray = json.getJSONArray(accountsKey);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = jsonArray.getJSONObject(i);
                        // Older entries are dropped when their username matches, whatever their
                        // package, e.g. array [u1, u2] and saving u2 gives [u2, u1].
                        if (!username.equals(object.get(usernameKey))) {
                            log("writeLocalCache", "不存在该条记录");
                            array.put(object);
                        } else {
                            log("writeLocalCache", "已存在该条记录");
                        }
                    }
                } catch (Exception e) {
                    // An unreadable old file is replaced, so the new login is still saved.
                    error(e, "writeLocalCache");
                }
            }
            //构造写入本地缓存的json对象
            JSONObject jsonObject = new JSONObject();
            // The last-login object is always this save, replacing whatever was stored.
            jsonObject.put(lastLoginKey, jsonObject_save);
            jsonObject.put(accountsKey, array);
            String results = jsonObject.toString();

            //先TripleDesCrypto加密然后Base64编码
            byte[] encrypted = TripleDesCrypto.encryptEcb(results.getBytes("UTF-8"));
            results = new String(Base64.encode(encrypted, Base64.DEFAULT), "UTF-8");
            //文件输出流
            out = new FileOutputStream(cacheFilePath);
            out.write(results.getBytes());
            //强制写出
            out.flush();
        } catch (Exception e) {
            error(e, "writeLocalCache");
        } finally {
            try {
                // The input stream stays open while the output stream writes; both are closed
                // here, input first.
                if (in != null) in.close();
                if (out != null) out.close();
            } catch (Exception e) {
                error(e, "writeLocalCache==>finally");
            }
        }
    }

    /**
     * Replaces the account array with slUserList in its given order and keeps the stored
     * last-login entry unchanged.
     */
    public void saveAccountList(List<SlUser> slUserList) {
        FileOutputStream out = null;
        FileInputStream in = null;
        try {
            File jsonFile = new File(cacheFilePath);
            if (!jsonFile.exists()) {
                jsonFile.createNewFile();
            }

            in = new FileInputStream(cacheFilePath);
            byte[] buff = new byte[in.available()];
            in.read(buff);

            String fileText = new String(buff);
            JSONObject jsonObject = new JSONObject();

            JSONArray array = new JSONArray();
            // Built from the argument alone, so earlier array entries are discarded and an empty
            // list writes an empty array.
            for (SlUser slUser : slUserList) {
                JSONObject object = new JSONObject();
                object.put(packageNameKey, slUser.getPackageName());
                object.put(passwordKey, slUser.getUserPassword());
                object.put(usernameKey, slUser.getUserName());
                array.put(object);
            }
            // With an empty file no last-login key is written, which getSavedUsers allows for
            // through optJSONObject.
            if ("".equals(fileText)) {
                log("writeLocalCache", "文件不包含内容");
            } else {
                //TripleDesCrypto解密
                byte[] decrypted = TripleDesCrypto.decryptEcb(Base64.decode(fileText.getBytes("UTF-8"), Base64.DEFAULT));
                fileText = new String(decrypted, "UTF-8");
                log("writeLocalCache", "文件包含内容");
                JSONObject json = new JSONObject(fileText);
                JSONObject jsonObject_lastlogin = json.getJSONObject(lastLoginKey);
                jsonObject.put(lastLoginKey, jsonObject_lastlogin);
            }

            jsonObject.put(accountsKey, array);
            String json_save = jsonObject.toString();

            //先TripleDesCrypto加密然后Base64编码
            byte[] encrypted = TripleDesCrypto.encryptEcb(json_save.getBytes("UTF-8"));
            json_save = new String(Base64.encode(encrypted, Base64.DEFAULT), "UTF-8");

            //文件输出流
            out = new FileOutputStream(cacheFilePath);
            out.write(json_save.getBytes());
            //强制写出
            out.flush();
        } catch (Exception e) {
            error(e, "writeLocalCache");
        } finally {
            try {
                if (in != null) in.close();
                if (out != null) out.close();
            } catch (Exception e) {
                error(e, "writeLocalCache==>finally");
            }
        }
    }

    /**
     * 读取本地缓存，获取登录信息
     */
    public SlUser getLastLoginUser() {
        // Returns the last-login entry as an SlUser; when the file is missing, empty or unreadable
        // the object comes back as the no-argument constructor left it.
        SlUser slUser = new SlUser();
        FileInputStream in = null;
        try {
            File jsonFile = new File(cacheFilePath);
            if (jsonFile.exists()) {
                //读入流,读取数据
                in = new FileInputStream(cacheFilePath);
                byte[] buff = new byte[in.available()];
                in.read(buff);
                String result = new String(buff);//整个文件的内容

                if ("".equals(result)) {
                    log("getLastLoginUser", "文件不包含内容");
                } else {
                    //TripleDesCrypto解密
                    byte[] decrypted = TripleDesCrypto.decryptEcb(Base64.decode(result.getBytes("UTF-8"), Base64.DEFAULT));
                    result = new String(decrypted, "UTF-8");
                    log("getLastLoginUser", "文件包含内容");
                    JSONObject json = new JSONObject(result);
                    JSONObject lastJson = json.getJSONObject(lastLoginKey);
                    if (!lastJson.equals("")) {
                        // All three getString calls run before any setter, so a missing key leaves
                        // slUser untouched rather than half filled.
                        String pkg = lastJson.getString(packageNameKey);
                        String un = lastJson.getString(usernameKey);
                        String ps = lastJson.getString(passwordKey);
                        slUser.setPackageName(pkg);
                        slUser.setUserName(un);
                        slUser.setUserPassword(ps);
                    }
                }
            } else {
                log("getLastLoginUser", "文件不存在");
            }
        } catch (Exception e) {
            error(e, "getLastLoginUser");
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception ex) {
                    error(ex, "getLastLoginUser==>finally");
                }
            }
        }
        return slUser;
    }

    /**
     * Lists the last-login user first, then the array entries in stored order, from every package,
     * since no package check is made.
     */
    public List<SlUser> getSavedUsers() {
        List<SlUser> list = new ArrayList<>();
        FileInputStream in = null;
        try {
            File jsonFile = new File(cacheFilePath);
            if (jsonFile.exists()) {
                //读入流,读取数据
                in = new FileInputStream(cacheFilePath);
                byte[] buff = new byte[in.available()];
                in.read(buff);
                String result = new String(buff);//整个文件的内容

                if ("".equals(result)) {
                    log("readUsers", "文件不包含内容");
                } else {
                    //TripleDesCrypto解密
                    byte[] decrypted = TripleDesCrypto.decryptEcb(Base64.decode(result.getBytes("UTF-8"), Base64.DEFAULT));
                    result = new String(decrypted, "UTF-8");
                    JSONObject json = new JSONObject(result);

                    // saveAccountList writes no last-login entry into an empty file.
                    JSONObject lastJson = json.optJSONObject(lastLoginKey);
                    if (lastJson != null) {
                        SlUser slUser = new SlUser();
                        slUser.setPackageName(lastJson.getString(packageNameKey));
                        slUser.setUserName(lastJson.getString(usernameKey));
                        slUser.setUserPassword(lastJson.getString(passwordKey));
                        list.add(slUser);
                    }

                    // A missing array key, or an entry without one of the three keys, throws, and
                    // the returned list holds only the users added before that point.
                    JSONArray jsonArray = json.getJSONArray(accountsKey);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = jsonArray.getJSONObject(i);
                        // Entries with the last-login username are skipped so that account appears
                        // once, e.g. last u2 and array [u2, u1] give [u2, u1].
                        if (lastJson != null && object.getString(usernameKey).equals(lastJson.getString(usernameKey))) continue;
                        SlUser slUserTmp = new SlUser();
                        slUserTmp.setPackageName(object.getString(packageNameKey));
                        slUserTmp.setUserName(object.getString(usernameKey));
                        slUserTmp.setUserPassword(object.getString(passwordKey));
                        list.add(slUserTmp);
                    }
                }
            } else {
                log("readUsers", "文件不存在");
            }
        } catch (Exception e) {
            error(e, "readUsers");
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception ex) {
                    error(ex, "readUsers==>finally");
                }
            }
        }
        return list;
    }

    @Override
    public void log(String tag, Object msg) {
        // Both logging callbacks use a logger named after this class.
        LoggingFactory.getInstance().getLogger(LocalCacheUtils.class.getSimpleName()).log(tag, msg);
    }

    @Override
    public void error(Throwable e, String tag) {
        LoggingFactory.getInstance().getLogger(LocalCacheUtils.class.getSimpleName()).error(e, tag);
    }
}
