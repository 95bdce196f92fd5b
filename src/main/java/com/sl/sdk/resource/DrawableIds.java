/*
 * Lists image resource names as string constants, grouped as the icon, payment-way images, button
 * backgrounds, account and more images, a real-name image and a gray image.
 */
package com.sl.sdk.resource;

/**
 * 类描述 DRAWABLE文件夹里面的图片id
 */
public class DrawableIds {

    public final static String ICON                     = "sl_icon";

    /**
     * One image per payment option, matching the option layouts in DialogPayWayIds.
     */
    public final static String PAY_ALIPY               = "sl_pay_alipy";
    public final static String PAY_UUPAY               = "sl_pay_uupay";
    public final static String PAY_WECHAT              = "sl_pay_wechat";

    /**
     * The gray and the orange button each come in a plain form and a corners form.
     */
    public final static String BTN_GRAY            = "sl_btn_gray";
    public final static String BTN_GRAY_CORNERS     = "sl_btn_gray_corners";
    public final static String BTN_ORANGE             = "sl_btn_orange";
    public final static String BTN_ORANGE_CORNERS     = "sl_btn_orange_corners";
    
    /**
     * ACCOUNT and MORE each have a _HOVER partner, so two names cover each image's two looks.
     */
    public final static String ACCOUNT     				= "sl_account";
    public final static String ACCOUNT_HOVER     		= "sl_account_hover";
    
    public final static String MORE     				= "sl_more";
    public final static String MORE_HOVER     			= "sl_more_hover";
    
    public final static String REAL_NAME     			= "sl_real_name";
    
    public final static String GRAY_70_PERCENT     		= "sl_gray_70_percent";
}
