package com.lanveria.util;

import android.os.Process;

import com.lanveria.engine.Game;

public class Utility {
	public static Utility instance = new Utility();

	/** Finishes the game's activity and ends the process. */
	public void exitApp() {
		Game.getInstance().finish();
		Process.killProcess(Process.myPid());
	}
}
