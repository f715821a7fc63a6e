package com.lanveria;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;

import com.lanveria.TVFramework.NativeHandler;
import com.lanveria.application.TVGames;
import com.lanveria.engine.patchupdate.GameTaskThread;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** Launches TVGames and calls it as Lua does; Lua's and the analytics' stand-ins print to stdout. */
@RunWith(RobolectricTestRunner.class)
public abstract class LuaCallTest {
	protected ActivityController<TVGames> game;
	private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
	private PrintStream stdout;

	@Before
	public void launch() {
		stdout = System.out;
		System.setOut(new PrintStream(printed, true));
		// The host's clock starts in 1970; a device's reads the real time.
		SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
		game = Robolectric.buildActivity(TVGames.class).setup();
	}

	@After
	public void restore() {
		System.setOut(stdout);
	}

	protected String call(String name, boolean sync, String json) {
		String answer = NativeHandler.callJava(name, json, sync);
		shadowOf(Looper.getMainLooper()).idle();
		return answer;
	}

	protected JSONObject callJson(String name, String json) throws Exception {
		return new JSONObject(call(name, true, json));
	}

	/** What the stand-ins received, once GameTaskThread has run everything queued. */
	protected String received() throws Exception {
		CountDownLatch done = new CountDownLatch(1);
		GameTaskThread.getInstance().queueEvent(done::countDown);
		done.await(20, TimeUnit.SECONDS);
		return printed.toString();
	}
}
