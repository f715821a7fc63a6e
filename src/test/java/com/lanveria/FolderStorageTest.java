/*
 * Tests the Lua calls for directory checks and creation, folder copy and delete, storage sizes,
 * and the per-name first-load and over-install flags. TemporaryFolder gives each test a fresh
 * root, and tree() builds a small source tree with a file at the top and a binary file two levels
 * down. Synchronous calls are checked by the JSON they return. Asynchronous ones return "" and are
 * checked through the reply text from received().
 */
package com.lanveria;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.lanveria.application.TVGames;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;

import java.io.File;
import java.nio.file.Files;

import static org.robolectric.Shadows.shadowOf;

public class FolderStorageTest extends LuaCallTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private String tree() throws Exception {
		File src = tmp.newFolder("src");
		new File(src, "a/b").mkdirs();
		Files.write(new File(src, "top.txt").toPath(), new byte[] {1, 2, 3});
		// The bytes 0 and -1 make sure the copy is byte-exact, not text-based.
		Files.write(new File(src, "a/b/deep.bin").toPath(), new byte[] {0, -1, 7});
		return src.getPath();
	}

	private String copy(boolean sync, String src, String dest) throws Exception {
		return call("CopyFolder", sync, new JSONObject().put("srcDir", src).put("destDir", dest).toString());
	}

	@Test
	public void isDirExists() throws Exception {
		String dir = tmp.getRoot().getPath();
		// The reply key is isExits for both isDirExists and createDirectory.
		assertTrue(callJson("isDirExists", "{\"path\":\"" + dir + "\"}").getBoolean("isExits"));
		assertFalse(callJson("isDirExists", "{\"path\":\"" + dir + "/none\"}").getBoolean("isExits"));
	}

	@Test
	public void createDirectoryAndMakeFolder() throws Exception {
		String dir = tmp.getRoot() + "/x/y";
		assertTrue(callJson("createDirectory", "{\"path\":\"" + dir + "\"}").getBoolean("isExits"));
		assertTrue(new File(dir).isDirectory());
		assertTrue(callJson("MakeFolder", "{\"dir\":\"" + dir + "/z\"}").getBoolean("ret"));
		assertTrue(new File(dir, "z").isDirectory());
		String file = tmp.newFile().getPath();
		// A path that names an existing file cannot become a folder, so ret is false.
		assertFalse(callJson("MakeFolder", "{\"dir\":\"" + file + "\"}").getBoolean("ret"));
		// Unparseable input makes the synchronous MakeFolder return "".
		assertEquals("", call("MakeFolder", true, "not json"));
	}

	@Test
	public void copyFolderSync() throws Exception {
		String src = tree();
		String dest = tmp.getRoot() + "/dest";
		// A synchronous copy returns its JSON directly, and both the top-level file and the nested
		// file must match byte for byte.
		assertEquals("{\"result\":1}", copy(true, src, dest));
		assertArrayEquals(new byte[] {0, -1, 7}, Files.readAllBytes(new File(dest, "a/b/deep.bin").toPath()));
		assertArrayEquals(new byte[] {1, 2, 3}, Files.readAllBytes(new File(dest, "top.txt").toPath()));
		assertEquals("{\"result\":0}", copy(true, src + "/none", dest));
		assertEquals("{\"result\":0}", copy(true, src, ""));
	}

	@Test
	public void copyFolderAsync() throws Exception {
		String src = tree();
		String dest = tmp.getRoot() + "/dest";
		assertEquals("", copy(false, src, dest));
		// The asynchronous reply echoes srcDir and destDir beside result, so a caller can tell
		// which copy finished.
		String line = received().split("J2L CopyFolder ")[1].trim();
		JSONObject reply = new JSONObject(line);
		assertEquals(1, reply.getInt("result"));
		assertEquals(src, reply.getString("srcDir"));
		assertEquals(dest, reply.getString("destDir"));
		assertTrue(new File(dest, "a/b/deep.bin").isFile());
	}

	@Test
	public void deleteFolder() throws Exception {
		String src = tree();
		assertEquals("{\"result\":1}", call("DeleteFolder", true, "{\"dir\":\"" + src + "\"}"));
		assertFalse(new File(src).exists());
		// Deleting a folder that is already gone reports 0.
		assertEquals("{\"result\":0}", call("DeleteFolder", true, "{\"dir\":\"" + src + "\"}"));
		String other = tmp.newFolder("other").getPath();
		assertEquals("", call("DeleteFolder", false, "{\"dir\":\"" + other + "\"}"));
		// The asynchronous reply carries the dir it deleted.
		JSONObject reply = new JSONObject(received().split("J2L DeleteFolder ")[1].trim());
		assertEquals(1, reply.getInt("result"));
		assertEquals(other, reply.getString("dir"));
		assertFalse(new File(other).exists());
	}

	@Test
	public void getStorageInfo() throws Exception {
		JSONObject info = callJson("getStorageInfo", "{}");
		assertTrue(info.getLong("RomTotalSize") > 0);
		assertTrue(info.getLong("RomAvailableSize") <= info.getLong("RomTotalSize"));
		// Only the presence of the SD keys is checked, since their values depend on whether
		// external storage is mounted.
		assertTrue(info.has("SDTotalSize") && info.has("SDAvailableSize"));
	}

	@Test
	public void firstLoadStatus() throws Exception {
		// The first query for a name returns 1, a repeat returns 0, and a new name still gets 1,
		// so the flag is kept per name.
		assertEquals(1, callJson("getGameFirstLoadStatus", "{\"name\":\"lobby\"}").getInt("status"));
		assertEquals(0, callJson("getGameFirstLoadStatus", "{\"name\":\"lobby\"}").getInt("status"));
		assertEquals(1, callJson("getGameFirstLoadStatus", "{\"name\":\"room\"}").getInt("status"));
	}

	@Test
	public void overInstallStatus() throws Exception {
		// With no version recorded yet, the current one is taken as the default, so the first two
		// checks both report 0.
		assertEquals(0, callJson("getCheckOverInstallStatus", "{\"name\":\"lobby\"}").getInt("status"));
		assertEquals(0, callJson("getCheckOverInstallStatus", "{\"name\":\"lobby\"}").getInt("status"));
		PackageManager pm = game.get().getPackageManager();
		PackageInfo info = pm.getPackageInfo(game.get().getPackageName(), 0);
		// Installs versionCode 2 and starts a new TVGames activity, after which the next check is
		// expected to see a version different from the one recorded and report 1.
		info.versionCode = 2;
		shadowOf(pm).installPackage(info);
		Robolectric.buildActivity(TVGames.class).setup();
		assertEquals(1, callJson("getCheckOverInstallStatus", "{\"name\":\"lobby\"}").getInt("status"));
	}
}
