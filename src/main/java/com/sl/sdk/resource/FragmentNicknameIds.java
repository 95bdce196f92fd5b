/*
 * Names the nickname fragment layout and its single nickname input.
 */
package com.sl.sdk.resource;

/**
 *  类描述 sl_fragment_nickname.xml文件里面的id
 */
public class FragmentNicknameIds {

	public static final String FRAGMENT_NICKNAME			= "sl_fragment_nickname";

	public static final String NICKNAME_EDT = "sl_nickname_edt";
}
