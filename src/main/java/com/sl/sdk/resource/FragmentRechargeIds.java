/*
 * Declares only the recharge fragment's layout name, with no view names.
 */
package com.sl.sdk.resource;

/**
 *  类描述 sl_fragment_recharge.xml文件里面的id
 */
public class FragmentRechargeIds {

	public static final String FRAGMENT_RECHARGE			= "sl_fragment_recharge";

}
