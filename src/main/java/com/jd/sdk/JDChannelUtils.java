/*
 * Reads a channel ID from the first META-INF/JDChannelID entry inside the installed APK, which it
 * opens as a zip through ApplicationInfo.sourceDir. When nothing usable is read, it falls back to
 * "0".
 */
package com.jd.sdk;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class JDChannelUtils {

	/**
	 * 获取当前安装包所对应的渠道ID,表现形式为String类型
	 * 
	 * @return 以String形式返回，未取到时为"0"
	 */
	public static String getChannelId(Context context) {
		String channelID = getChannel(context);
		if (TextUtils.isEmpty(channelID)) {
			channelID = "0";
		}
		return channelID;
	}

	/**
	 * 从安装包的META-INF/JDChannelID文件中读取渠道号
	 */
	private static String getChannel(Context context) {
		String channelId = "";
		ApplicationInfo appInfo = context.getApplicationInfo();
		String sourceDir = appInfo.sourceDir;
		ZipFile zipfile = null;
		try {
			zipfile = new ZipFile(sourceDir);
			Enumeration<? extends ZipEntry> entries = zipfile.entries();
			// Only the first entry whose name starts with META-INF/JDChannelID is examined, and
			// the loop stops after it even if that entry is empty.
			while (entries.hasMoreElements()) {
				ZipEntry entry = entries.nextElement();
				String entryName = entry.getName();
				if (entryName.startsWith("META-INF/JDChannelID")) {
					// An entry of size 0, or of unknown size (-1), is skipped. channelId then
					// stays empty, and getChannelId turns that into "0".
					if (entry.getSize() > 0) {
						BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(
								zipfile.getInputStream(entry)));
						String readLine;
						while ((readLine = bufferedReader.readLine()) != null) {
							// The value after the first colon of the last line with a colon wins, so
							// "ch:1024" gives "1024" and "a:b:c" gives "b".
							String[] split = readLine.split(":");
							if (split.length > 1) channelId = split[1];
						}
						bufferedReader.close();
					}
					break;
				}
			}
		} catch (IOException e) {
			// An I/O failure leaves channelId empty, or at the last value parsed before the
			// failure.
			e.printStackTrace();
		} finally {
			// The zip is closed on every path, and a failure while closing is only printed.
			if (zipfile != null) {
				try {
					zipfile.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return channelId;
	}
}
