/*
 * Names the expense-calendar fragment layout, its recharge text and line views, and a frame
 * layout.
 */
package com.sl.sdk.resource;

/**
 *  类描述 sl_fragment_expense_calendar.xml文件里面的id
 */
public class FragmentExpenseCalendarIds {

	public static final String FRAGMENT_EXPENSE_CALENDAR			= "sl_fragment_expense_calendar";

	public static final String RECHARGE_TV 						 = "sl_recharge_tv";
	public static final String RECHARGE_LINE_VIEW 						 = "sl_recharge_line_view";
	/**
	 * Same value as ActivityUserCenterIds.FRAME_LAYOUT.
	 */
	public static final String FRAME_LAYOUT = "sl_frame_layout";
}
