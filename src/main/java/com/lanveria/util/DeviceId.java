package com.lanveria.util;

import android.content.Context;

import java.io.File;
import java.net.NetworkInterface;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.UUID;

public class DeviceId {

	/** This device's id, kept in the named file of the app's files directory. */
	public static synchronized String getGuid(Context context, String fileName) {
		File file = new File(context.getFilesDir(), fileName);
		try {
			if (file.exists()) {
				return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
			}
			String guid = UUID.randomUUID().toString();
			Files.write(file.toPath(), guid.getBytes(StandardCharsets.UTF_8));
			return guid;
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	/** The MAC address of the first network interface that has one, "" when none. */
	public static String getMacStr(Context context) {
		try {
			for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				byte[] mac = ni.getHardwareAddress();
				if (mac != null && mac.length > 0) {
					StringBuilder sb = new StringBuilder();
					for (byte b : mac) {
						sb.append(sb.length() > 0 ? ":" : "").append(String.format("%02x", b));
					}
					return sb.toString();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}
}
