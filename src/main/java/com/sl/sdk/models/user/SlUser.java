/*
 * Value object for a stored account: package name, user name and password with plain accessors.
 * The four KEY constants are "sl_"-prefixed key strings, one for the user id and one for each
 * stored field.
 */
package com.sl.sdk.models.user;

public class SlUser {
    public static final String USER_ID_KEY = "sl_userId";
    public static final String PACKAGE_NAME_KEY = "sl_packageName";
    public static final String USERNAME_KEY = "sl_username";
    public static final String PASSWORD_KEY = "sl_password";
    private String packageName;
    private String userName;
    private String userPassword;

    public SlUser() {
    }

    /**
     * Leaves packageName null; SlBaseActivity.saveUserInfo uses the three-argument form with the
     * application's package name.
     */
    public SlUser(String userName, String userPassword) {
        this.userName = userName;
        this.userPassword = userPassword;
    }
    public SlUser(String packageName, String userName, String userPassword) {
        this.packageName = packageName;
        this.userName = userName;
        this.userPassword = userPassword;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserPassword() {
        return userPassword;
    }

    public void setUserPassword(String userPassword) {
        this.userPassword = userPassword;
    }

    @Override
    public String toString() {
        // Multi-line text with one field per line, the password included.
        return "SlUser{\n" +
                "packageName='" + packageName + "\n" +
                "userName='" + userName + "\n" +
                ", userPassword='" + userPassword + "\n" +
                '}';
    }
}
