/*
 * Tests the HttpDownloadImage and httpGetFile calls against a local JDK HttpServer that serves
 * fixed bytes, and the unpaid answer of testPay. Each test gets a fresh server on an OS-chosen
 * port, stopped afterwards. Replies are found by splitting received() on "J2L name " markers.
 */
package com.lanveria;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.file.Files;

public class DownloadPayTest extends LuaCallTest {
	/**
	 * The zero byte and the negative byte make any text decoding of the body show up in the byte
	 * comparison.
	 */
	private static final byte[] BODY = {'P', 'N', 'G', 0, -2, 42};
	private HttpServer server;
	private String base;

	@Before
	public void serve() throws Exception {
		// Port 0 lets the OS pick a free port, which is then read back into base.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/img.png", exchange -> {
			// The length is set up front, so the client reads exactly six bytes.
			exchange.sendResponseHeaders(200, BODY.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(BODY);
			}
		});
		server.start();
		base = "http://127.0.0.1:" + server.getAddress().getPort();
	}

	@After
	public void stop() {
		server.stop(0);
	}

	private String request(String url, File file) throws Exception {
		return new JSONObject().put("url", url).put("filePath", file.getPath()).toString();
	}

	/** Lua's replies under name, in order. */
	private JSONObject[] replies(String name) throws Exception {
		String[] parts = received().split("J2L " + name + " ");
		JSONObject[] replies = new JSONObject[parts.length - 1];
		for (int i = 1; i < parts.length; i++) {
			// Only the first line after each marker is JSON. Anything after the newline belongs to
			// later output.
			replies[i - 1] = new JSONObject(parts[i].split("\n")[0]);
		}
		return replies;
	}

	/**
	 * Binds a free port and closes it at once, leaving a port that will most likely refuse
	 * connections.
	 */
	private int closedPort() throws Exception {
		try (ServerSocket socket = new ServerSocket(0)) {
			return socket.getLocalPort();
		}
	}

	@Test
	public void httpDownloadImage() throws Exception {
		File dir = game.get().getFilesDir();
		File ok = new File(dir, "ok.png");
		File missing = new File(dir, "404.png");
		File refused = new File(dir, "refused.png");
		// An asynchronous call returns "", and the result arrives later as a reply.
		assertEquals("", call("HttpDownloadImage", false, request(base + "/img.png", ok)));
		call("HttpDownloadImage", false, request(base + "/none.png", missing));
		call("HttpDownloadImage", false, request("http://127.0.0.1:" + closedPort() + "/img.png", refused));
		JSONObject[] replies = replies("HttpDownloadImage");
		assertArrayEquals(BODY, Files.readAllBytes(ok.toPath()));
		assertEquals(1, replies[0].getInt("result"));
		assertEquals(base + "/img.png", replies[0].getString("url"));
		assertEquals(ok.getPath(), replies[0].getString("filePath"));
		// Both the 404 and the refused connection report 0 and leave no file behind.
		assertEquals(0, replies[1].getInt("result"));
		assertEquals(0, replies[2].getInt("result"));
		assertFalse(missing.exists() || refused.exists());
	}

	@Test
	public void httpGetFile() throws Exception {
		File ok = new File(game.get().getFilesDir(), "file.bin");
		assertEquals("", call("httpGetFile", true, request(base + "/img.png", ok)));
		// A malformed url still produces a reply, with result 0.
		assertEquals("", call("httpGetFile", false, request("not a url", ok)));
		JSONObject[] replies = replies("httpGetFile");
		assertArrayEquals(BODY, Files.readAllBytes(ok.toPath()));
		assertEquals(1, replies[0].getInt("result"));
		assertEquals(0, replies[1].getInt("result"));
	}

	@Test
	public void testPayAnswersUnpaid() throws Exception {
		assertNull(call("testPay", true, "{\"productId\":\"gem\",\"extData\":\"order-7\"}"));
		JSONObject result = replies("onPayResult_")[0];
		// extData is echoed from the request, so the caller can match the result to its order.
		assertEquals(stub.Billing.UNPAID, result.getInt("result"));
		assertEquals("order-7", result.getString("extData"));
	}
}
