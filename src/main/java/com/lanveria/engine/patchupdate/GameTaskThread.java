/*
 * Serialises background work: every Runnable passed to queueEvent runs on one shared worker
 * thread, one after another in submission order.
 */
package com.lanveria.engine.patchupdate;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** One background thread that runs the queued Runnables in order. */
public class GameTaskThread {
	private static GameTaskThread mInstance;
	private final ExecutorService mThread = Executors.newSingleThreadExecutor(r -> {
		Thread thread = new Thread(r, "GameTaskThread");
		// A daemon thread, so queued work does not keep the JVM alive.
		thread.setDaemon(true);
		return thread;
	});

	public static synchronized GameTaskThread getInstance() {
		if (mInstance == null) {
			mInstance = new GameTaskThread();
		}
		return mInstance;
	}

	public void queueEvent(Runnable r) {
		mThread.execute(r);
	}
}
