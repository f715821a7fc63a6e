/*
 * Fetches the request's url into filePath and always tries to report back to Lua through
 * GameHelp.onLuaJCall, even when the JSON cannot be parsed or the fetch fails. The caller chooses
 * the Lua name: startDownLoad uses HttpDownloadImage, and LanveriaTVDownload uses httpGetFile.
 */
package com.lanveria.TVFramework;

import com.lanveria.TVGames.NativeLuaEvent.NativeCMD;
import com.lanveria.application.GameHelp;

import org.json.JSONObject;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.HashMap;
import java.util.Map;

public class HttpDownloadImage {

	/**
	 * Runs synchronously on the caller's thread.
	 */
	public void startDownLoad(String json) {
		download(NativeCMD.HttpDownloadImage, json);
	}

	/**
	 * Fetches the JSON's url into its filePath, then calls Lua back under luaName with url,
	 * filePath and result 1, or 0 when the fetch or the write fails.
	 */
	public static void download(String luaName, String json) {
		// Declared outside the try so the reply can still echo whatever was parsed before a
		// failure.
		String url = "";
		String filePath = "";
		boolean ok = false;
		try {
			JSONObject jsonObj = new JSONObject(json);
			url = jsonObj.optString("url", "");
			filePath = jsonObj.optString("filePath", "");
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			try (InputStream in = conn.getInputStream()) {
				// Only status 200 writes the file. Error statuses such as 404 already throw from
				// getInputStream and land in the catch with ok still false.
				if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
					// REPLACE_EXISTING overwrites an earlier file, and a failing copy throws
					// before ok is set.
					Files.copy(in, new File(filePath).toPath(), StandardCopyOption.REPLACE_EXISTING);
					ok = true;
				}
			} finally {
				// Runs after the stream closes, whether or not the copy succeeded.
				conn.disconnect();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("url", url);
		map.put("filePath", filePath);
		// Lua receives the number 1 or 0, not a boolean.
		map.put("result", ok ? 1 : 0);
		GameHelp.getInstance().onLuaJCall(luaName, map);
	}
}
