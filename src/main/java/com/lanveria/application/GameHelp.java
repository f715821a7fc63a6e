/*
 * Singleton that holds app-wide facts as public fields, and sends Java-to-Lua calls to LuaEngine,
 * turning a map into a JSON string first. Fields keep their initial values until init has run.
 * Game.onCreate calls init again on every activity creation.
 */
package com.lanveria.application;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;

import org.json.JSONObject;

import java.util.Map;
import java.util.UUID;

import stub.LuaEngine;

public class GameHelp {
	private static GameHelp mInstance;

	public String packageName = "";
	public String projectName = "";
	public String targetPlatform = "";
	public String versionName = "";
	/**
	 * Stays 0 until init runs, and also when the package lookup throws.
	 */
	public int versionCode;
	/**
	 * Replaced by a new random UUID on every init call.
	 */
	public String mUUID = "";
	public long mLoadStartTime;
	public boolean isMobileDevice;
	private String mAppID = "";
	private String mAppKEY = "";

	public static synchronized GameHelp getInstance() {
		if (mInstance == null) {
			mInstance = new GameHelp();
		}
		return mInstance;
	}

	/** Fills the fields from the package, strings.xml and the device's configuration. */
	public void init(Context context) {
		packageName = context.getPackageName();
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
			versionName = info.versionName;
			versionCode = info.versionCode;
		} catch (Exception e) {
			e.printStackTrace();
		}
		// A missing string name gives id 0 from ResManager, and getString(0) then throws
		// Resources.NotFoundException out of init.
		projectName = context.getString(ResManager.getId("string", "project_name"));
		targetPlatform = context.getString(ResManager.getId("string", "target_platform"));
		mAppID = context.getString(ResManager.getId("string", "app_id"));
		mAppKEY = context.getString(ResManager.getId("string", "app_key"));
		mUUID = UUID.randomUUID().toString();
		// The mask keeps only the type bits of uiMode, so any type other than television, such as
		// normal or car, counts as mobile.
		int uiMode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_TYPE_MASK;
		isMobileDevice = uiMode != Configuration.UI_MODE_TYPE_TELEVISION;
	}

	public String getAppID() {
		return mAppID;
	}

	public String getAppKEY() {
		return mAppKEY;
	}

	public void onLuaJCall(String name, Map<String, Object> map) {
		// org.json serialises the map, so an Integer such as 1 becomes a JSON number.
		onLuaJCall(name, new JSONObject(map).toString());
	}

	/** Calls the Lua function of that name with data. */
	public void onLuaJCall(String name, String data) {
		LuaEngine.call(name, data);
	}
}
