/*
 * Holds one shared tag constant for user-related use.
 */
package com.sl.sdk.models.user;

public class SlUserTag {

    public static final String USER_TAG = "SL_user";
}
