/*
 * Robolectric tests for the Lua calls about the device, reporting, voice and QR images, run
 * through LuaCallTest's call and callJson helpers. Output sent toward Lua is read as text from
 * received(). getDeviceInfo is checked against the test app's package, resources, files directory
 * and /proc/meminfo. Voice calls are checked before and after a recognizer is registered, and
 * CreateQRImage by decoding the PNG it writes back with ZXing.
 */
package com.lanveria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.speech.RecognitionService;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.json.JSONObject;
import org.junit.Test;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.List;

import javax.imageio.ImageIO;

public class DeviceQrTest extends LuaCallTest {

	@Test
	public void getDeviceInfo() throws Exception {
		JSONObject info = callJson("getDeviceInfo", "{}");
		assertEquals("com.lanveria.TVChess.main", info.getString("packageName"));
		assertEquals("1.0", info.getString("versionName"));
		assertEquals(1, info.getInt("versionCode"));
		assertEquals("TVChess", info.getString("projectName"));
		assertEquals("android_tv", info.getString("targetPlatform"));
		assertEquals("10001", info.getString("appID"));
		assertEquals("tvchess-key", info.getString("channelKey"));
		// deviceID must equal uuid and stay the same across two calls, while newUuid must differ
		// from it.
		assertEquals(info.getString("uuid"), info.getString("deviceID"));
		assertEquals(info.getString("deviceID"), callJson("getDeviceInfo", "{}").getString("deviceID"));
		assertNotEquals(info.getString("deviceID"), info.getString("newUuid"));
		assertTrue(info.getLong("startTime") > 0);
		String files = game.get().getFilesDir().getAbsolutePath() + "/";
		assertEquals(files, info.getString("writeablePath"));
		assertEquals(files + "log/", info.getString("logPath"));
		assertEquals(info.getString("ipAddress"), info.getString("localIp"));
		// The two IP fields must agree and never be a 127.x address.
		assertFalse(info.getString("localIp").startsWith("127."));
		// The empty first alternative of the regex accepts "" as well as six lowercase hex pairs
		// joined by colons, such as 0a:1b:2c:3d:4e:5f.
		assertTrue(info.getString("mac").matches("|([0-9a-f]{2}:){5}[0-9a-f]{2}"));
		List<String> meminfo = Files.readAllLines(new File("/proc/meminfo").toPath());
		// The first /proc/meminfo line holds the total memory in kB, so splitting on whitespace
		// puts the number at index 1.
		long totalKb = Long.parseLong(meminfo.get(0).split("\\s+")[1]);
		// Expects the flag to be true at or below 1 GiB, that is 1024 * 1024 = 1048576 kB.
		assertEquals(totalKb <= 1024 * 1024, info.getBoolean("isNotAnimByMem"));
	}

	@Test
	public void reportErrorAndEvent() throws Exception {
		call("reportError", false, "{\"msg\":\"boom\"}");
		call("reportEvent", false, "{\"msg\":\"level_up\"}");
		call("reportEvent", false, "{}");
		// Reports must appear in call order, and an empty msg still yields "event " followed by a
		// newline.
		assertTrue(received().contains("error boom\nevent level_up\nevent \n"));
	}

	private void installRecognizer() {
		ResolveInfo info = new ResolveInfo();
		info.serviceInfo = new ServiceInfo();
		info.serviceInfo.packageName = "speech.example";
		info.serviceInfo.name = "speech.example.Recognizer";
		// Registering a resolver for RecognitionService's intent is what makes
		// SpeechRecognizer.isRecognitionAvailable return true under Robolectric.
		shadowOf(game.get().getPackageManager()).addResolveInfoForIntent(new Intent(RecognitionService.SERVICE_INTERFACE), info);
	}

	@Test
	public void hasVoiceService() throws Exception {
		assertFalse(callJson("HasVoiceService", "{}").getBoolean("result"));
		installRecognizer();
		assertTrue(callJson("HasVoiceService", "{}").getBoolean("result"));
	}

	@Test
	public void initVoice() throws Exception {
		// Exact strings are compared, so key order and spacing must match the single-key JSON
		// form.
		assertEquals("{\"result\":0}", call("initVoice", false, "{}"));
		installRecognizer();
		assertEquals("{\"result\":1}", call("initVoice", false, "{}"));
	}

	private String decode(File png, int width, int height) throws Exception {
		BufferedImage image = ImageIO.read(png);
		assertEquals(width, image.getWidth());
		assertEquals(height, image.getHeight());
		// getRGB returns packed ARGB ints, the layout RGBLuminanceSource expects.
		int[] pixels = image.getRGB(0, 0, width, height, null, 0, width);
		return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
				new RGBLuminanceSource(width, height, pixels)))).getText();
	}

	@Test
	public void createQRImage() throws Exception {
		File png = new File(game.get().getFilesDir(), "qr.png");
		// The non-ASCII character checks that such text survives the encode and decode round trip.
		String str = "https://example.com/棋?id=7";
		// The synchronous call returns null. The outcome arrives as an OnCreateQRImageResponse
		// report instead.
		assertNull(call("CreateQRImage", true, new JSONObject().put("str", str).put("width", 240)
				.put("height", 260).put("filePath", png.getPath()).toString()));
		assertEquals(str, decode(png, 240, 260));
		// Without width and height, decode expects a 200 by 200 image.
		call("CreateQRImage", true, new JSONObject().put("str", "x").put("filePath", png.getPath()).toString());
		assertEquals("x", decode(png, 200, 200));
		// An empty filePath must produce a third reply with result false.
		call("CreateQRImage", true, "{\"str\":\"y\",\"filePath\":\"\"}");
		String[] replies = received().split("J2L OnCreateQRImageResponse ");
		// Index 1 is the first reply, because split leaves the text before the first marker at
		// index 0.
		JSONObject first = new JSONObject(replies[1].trim());
		assertEquals(str, first.getString("str"));
		assertTrue(first.getBoolean("result"));
		assertFalse(new JSONObject(replies[3].trim()).getBoolean("result"));
	}
}
