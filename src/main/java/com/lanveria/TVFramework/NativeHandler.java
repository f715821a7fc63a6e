package com.lanveria.TVFramework;

import com.lanveria.TVGames.NativeLuaEvent.NativeTerminal;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Where Lua's calls to Java arrive: listeners by name first, then NativeTerminal's route. */
public class NativeHandler {
	public interface NativeFunc {
		String run(String jsonStr);
	}

	private static NativeHandler mInstance;
	private final Map<String, NativeFunc> mListeners = new ConcurrentHashMap<String, NativeFunc>();
	private NativeTerminal mTerminal;

	public static synchronized NativeHandler getInstance() {
		if (mInstance == null) {
			mInstance = new NativeHandler();
		}
		return mInstance;
	}

	public void addEventListener(String name, NativeFunc func) {
		mListeners.put(name, func);
	}

	public void setTerminal(NativeTerminal terminal) {
		mTerminal = terminal;
	}

	/** The entry that Lua calls; null when nothing answers the name. */
	public static String callJava(String name, String jsonStr, boolean isSyn) {
		NativeHandler handler = getInstance();
		NativeFunc func = handler.mListeners.get(name);
		if (func != null) {
			return func.run(jsonStr);
		}
		NativeTerminal terminal = handler.mTerminal;
		return terminal == null ? null : terminal.onEvent(name, jsonStr, isSyn);
	}
}
