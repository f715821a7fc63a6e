/*
 * Takes the download off the caller's thread by handing it to GameTaskThread's single worker, so
 * startAFinalDownload returns before any network work starts.
 */
package com.lanveria.TVDownload;

import com.lanveria.TVFramework.HttpDownloadImage;
import com.lanveria.TVGames.NativeLuaEvent.NativeCMD;
import com.lanveria.engine.patchupdate.GameTaskThread;

public class LanveriaTVDownload {
	private static LanveriaTVDownload mInstance;

	public static synchronized LanveriaTVDownload getInstance() {
		if (mInstance == null) {
			mInstance = new LanveriaTVDownload();
		}
		return mInstance;
	}

	/** Queues the download; Lua hears of it under httpGetFile. */
	public void startAFinalDownload(final String json) {
		// The download and its Lua callback run later on the worker, after any tasks queued before
		// it.
		GameTaskThread.getInstance().queueEvent(new Runnable() {
			@Override
			public void run() {
				HttpDownloadImage.download(NativeCMD.httpGetFile, json);
			}
		});
	}
}
