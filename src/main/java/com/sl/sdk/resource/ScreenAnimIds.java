/*
 * Holds animation resource names for screen changes: a general enter and exit pair, two
 * directional slides, and left and right float animations.
 */
package com.sl.sdk.resource;

/**
 *  类描述 Activity切换动画
 */
public class ScreenAnimIds {

	public static final String ACTIVITY_SCREEN_ENTER					= "sl_activity_screen_enter";
	public static final String ACTIVITY_SCREEN_EXIT						= "sl_activity_screen_exit";
	
	/***************** 具体的动画  **************************/
	public static final String ENTER_FROM_LEFT_TO_RIGHT				= "sl_enter_from_left_to_right";
	/**
	 * Listed beside ENTER_FROM_LEFT_TO_RIGHT; by name the two run in opposite directions.
	 */
	public static final String EXIT_FROM_RIGHT_TO_LEFT				= "sl_exit_from_right_to_left";
	
	public static final String FLOAT_LEFT_ANIM				= "sl_float_left_anim";
	public static final String FLOAT_RIGHT_ANIM				= "sl_float_right_anim";
}
