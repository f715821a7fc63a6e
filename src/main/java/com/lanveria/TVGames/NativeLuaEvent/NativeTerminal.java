/*
 * Singleton bridge: after registerEvent, NativeHandler sends it every name that has no listener,
 * and it passes each one to NativeLuaEvent. After unregisterEvent, such calls answer null.
 */
package com.lanveria.TVGames.NativeLuaEvent;

import com.lanveria.TVFramework.NativeHandler;

/** Joins NativeHandler's route to NativeLuaEvent.handleNativeEvent. */
public class NativeTerminal {
	private static NativeTerminal mInstance;

	public static synchronized NativeTerminal getInstance() {
		if (mInstance == null) {
			mInstance = new NativeTerminal();
		}
		return mInstance;
	}

	public void registerEvent() {
		NativeHandler.getInstance().setTerminal(this);
	}

	public void unregisterEvent() {
		NativeHandler.getInstance().setTerminal(null);
	}

	public String onEvent(String name, String jsonStr, boolean isSyn) {
		return NativeLuaEvent.getInstance().handleNativeEvent(name, jsonStr, isSyn);
	}
}
