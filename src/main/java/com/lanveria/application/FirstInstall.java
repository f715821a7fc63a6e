package com.lanveria.application;

import android.content.Context;
import android.content.SharedPreferences;

import com.lanveria.engine.Game;

/** Install status by name, kept in the game's SharedPreferences. */
public class FirstInstall {
	private static FirstInstall mInstance;

	public static synchronized FirstInstall getInstall() {
		if (mInstance == null) {
			mInstance = new FirstInstall();
		}
		return mInstance;
	}

	private SharedPreferences prefs() {
		return Game.getInstance().getSharedPreferences("FirstInstall", Context.MODE_PRIVATE);
	}

	/** 1 the first time the name is asked after install, then 0. */
	public int load(String name) {
		SharedPreferences prefs = prefs();
		if (prefs.getBoolean("load_" + name, false)) {
			return 0;
		}
		prefs.edit().putBoolean("load_" + name, true).commit();
		return 1;
	}

	/** Records the running versionCode; 1 when a different one was recorded before. */
	public int checkOverInstall(String name) {
		SharedPreferences prefs = prefs();
		int versionCode = GameHelp.getInstance().versionCode;
		int recorded = prefs.getInt("version_" + name, versionCode);
		prefs.edit().putInt("version_" + name, versionCode).commit();
		return recorded != versionCode ? 1 : 0;
	}
}
