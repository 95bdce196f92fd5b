/*
 * Wraps a java.util.logging Logger named by a tag: info messages print only after setDebug(true),
 * since the logger starts at WARNING level. setLogTag swaps in another logger, and a level is set
 * only on the logger held at that time, so setDebug should follow setLogTag.
 */
package com.jd.sdk;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * 用于在客户端打印渠道日志，便于重定向日志
 *
 */
public class LogUtil {
	private static final String TAG = "infojd";
	private static Logger mLogger = Logger.getLogger(TAG);
	
	static {
		mLogger.setLevel(Level.WARNING);
	}
	
	/**
	 * 设置TAG
	 * */
	public static void setLogTag(String tag) {
		mLogger = Logger.getLogger(tag);
	}
	
	/**
	 * 设置是否日志打印
	 * @param bDebug true - 日志可打印，反之不打印
	 */
	public static void setDebug(boolean bDebug) {
		if (bDebug) {
			mLogger.setLevel(Level.ALL);
		} else {
			mLogger.setLevel(Level.WARNING);	
		}
	}
	/**
	 * 打印调试级别信息
	 */
	public static void info(String msg) {
		mLogger.info(msg);
	}
	
	/**
	 * 打印错误级别信息
	 */
	public static void warning(String msg) {
		mLogger.warning(msg);
	}
}
