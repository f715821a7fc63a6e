package stub;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;

import com.lanveria.TVFramework.NativeHandler;
import com.lanveria.application.TVGames;
import com.lanveria.engine.patchupdate.GameTaskThread;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.concurrent.CountDownLatch;

/**
 * Stand-in for the Lua engine's side, not a test: starts TVGames under Robolectric and hands it
 * one call per line of standard input, "<name> <sync|async> <json>", as Lua would.
 */
@RunWith(RobolectricTestRunner.class)
public class LuaConsole {

	public static void main(String[] args) {
		for (Failure failure : JUnitCore.runClasses(LuaConsole.class).getFailures()) {
			System.err.println(failure.getTrace());
			System.exit(1);
		}
		System.exit(0);
	}

	@Test
	public void play() throws Exception {
		// The host's clock starts in 1970; a device's reads the real time.
		SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
		ActivityController<TVGames> controller = Robolectric.buildActivity(TVGames.class).setup();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null; ) {
			String[] call = line.trim().split(" ", 3);
			if (call.length < 2) {
				continue;
			}
			String json = call.length > 2 ? call[2] : "{}";
			System.out.println("L2J " + call[0] + " -> " + NativeHandler.callJava(call[0], json, call[1].equals("sync")));
			shadowOf(Looper.getMainLooper()).idle();
			if (controller.get().isFinishing()) {
				controller.pause().stop().destroy();
				return;
			}
		}
		CountDownLatch done = new CountDownLatch(1);
		GameTaskThread.getInstance().queueEvent(done::countDown);
		done.await();
	}
}
