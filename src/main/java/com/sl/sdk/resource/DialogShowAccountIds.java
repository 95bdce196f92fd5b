/*
 * Names the show-account dialog layout and its submit button, and keeps the ResourceBase passed to
 * its constructor.
 */
package com.sl.sdk.resource;

/**
 *  类描述 sl_layout_dialog_show_account.xml文件里面的id
 */
public class DialogShowAccountIds {

	public static final String LAYOUT_DIALOG_SHOW_ACCOUNT = "sl_layout_dialog_show_account";
	
	public static final String SUBMIT_BTN = "sl_submit_btn";
	
	final ResourceBase resources;
	
	public DialogShowAccountIds(ResourceBase r) {
		this.resources = r;
	}

}
