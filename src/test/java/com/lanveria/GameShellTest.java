/*
 * Tests the activity shell as Lua sees it: the start screen and its removal, exiting, device type,
 * system time, saved dictionaries, and how answers depend on the call name and the sync flag.
 * content() returns the activity's root content view, whose first child is the start image.
 */
package com.lanveria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Process;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lanveria.application.TVGames;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;

import java.util.Calendar;

public class GameShellTest extends LuaCallTest {

	private ViewGroup content() {
		return game.get().findViewById(android.R.id.content);
	}

	@Test
	public void startShowsStartScreenAndAnswersLua() throws Exception {
		assertNotNull(((ImageView) content().getChildAt(0)).getDrawable());
		// With empty JSON, synchronous testPay and CreateQRImage return null, while httpFileCancel
		// returns "". The QR call still sends a response report.
		assertNull(call("testPay", true, "{}"));
		assertEquals("", call("httpFileCancel", true, "{}"));
		assertNull(call("CreateQRImage", true, "{}"));
		assertNotNull(call("getSystemTime", true, "{}"));
		assertTrue(received().contains("J2L OnCreateQRImageResponse"));
	}

	@Test
	public void closeStartScreen() {
		call("CloseStartScreen", false, "");
		// After CloseStartScreen the start image, the only child, must be gone.
		assertEquals(0, content().getChildCount());
	}

	@Test
	public void exitApp() {
		call("ExitApp", false, "");
		assertTrue(game.get().isFinishing());
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
		// Once the activity is destroyed, a call that answered before must return null.
		game.pause().stop().destroy();
		assertNull(call("getSystemTime", true, "{}"));
	}

	@Test
	public void isMobileDevice() throws Exception {
		assertTrue(callJson("isMobileDevice", "{}").getBoolean("isMobileDevice"));
		// The television qualifier changes the UI mode type, and a new TVGames activity is built
		// so the flag is read again.
		RuntimeEnvironment.setQualifiers("+television");
		Robolectric.buildActivity(TVGames.class).setup();
		assertFalse(callJson("isMobileDevice", "{}").getBoolean("isMobileDevice"));
	}

	@Test
	public void getSystemTime() throws Exception {
		Calendar now = Calendar.getInstance();
		JSONObject time = callJson("getSystemTime", "{\"format\":\"yyyy\"}");
		assertEquals(String.valueOf(now.get(Calendar.YEAR)), time.getString("formatTime"));
		time = callJson("getSystemTime", "{}");
		assertFalse(time.has("formatTime"));
		assertEquals(now.get(Calendar.YEAR), time.getInt("year"));
		// month follows Calendar.MONTH, which is zero-based, and yday is one less than
		// DAY_OF_YEAR, so 1 January gives 0.
		assertEquals(now.get(Calendar.MONTH), time.getInt("month"));
		assertEquals(now.get(Calendar.DAY_OF_MONTH), time.getInt("day"));
		assertEquals(now.get(Calendar.DAY_OF_YEAR) - 1, time.getInt("yday"));
	}

	@Test
	public void saveAndLoadDict() throws Exception {
		assertEquals(1, callJson("SaveDict", "{\"dictName\":\"d\",\"key\":\"k\",\"value\":\"v\"}").getInt("result"));
		assertEquals("v", call("LoadDict", true, "{\"dictName\":\"d\",\"key\":\"k\"}"));
		// recreate checks that the saved value survives a new activity instance.
		game.recreate();
		assertEquals("v", call("LoadDict", true, "{\"dictName\":\"d\",\"key\":\"k\"}"));
		// An empty key is refused with result 0, and an unknown key loads as "".
		assertEquals("{\"result\":0}", call("SaveDict", true, "{\"dictName\":\"d\",\"key\":\"\",\"value\":\"v\"}"));
		assertEquals("", call("LoadDict", true, "{\"dictName\":\"d\",\"key\":\"none\"}"));
	}

	@Test
	public void answersByNameAndFlag() {
		assertEquals("", call("StopTaskThread", false, "{}"));
		assertEquals("", call("httpFileCancel", false, "{}"));
		// An unknown name answers null, and getSystemTime also answers null when called
		// asynchronously, while the two task calls answer "" with the flag false.
		assertNull(call("noSuchCall", true, "{}"));
		assertNull(call("getSystemTime", false, "{}"));
	}
}
