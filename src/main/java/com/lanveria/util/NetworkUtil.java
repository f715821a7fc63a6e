/*
 * Delegates to SimUtil.getLocalIpAddress, returning the same string.
 */
package com.lanveria.util;

public class NetworkUtil {

	public static String getIpAddress() {
		return SimUtil.getLocalIpAddress();
	}
}
