/*
 * Names the download-cancel dialog layout and its two buttons.
 */
package com.sl.sdk.resource;

/**
 *  类描述 sl_layout_dialog_download_cancel.xml文件里面的id
 */
public class DialogDownloadCancelIds {

	public static final String LAYOUT_DIALOG_DOWNLOAD_CANCEL = "sl_layout_dialog_download_cancel";
	
	public static final String SUBMIT_BTN = "sl_submit_btn";
	public static final String CANCEL_BTN = "sl_cancel_btn";
	
	/**
	 * Set once from the constructor argument; the static name constants need no instance.
	 */
	final ResourceBase resources;
	
	public DialogDownloadCancelIds(ResourceBase r) {
		this.resources = r;
	}

}
