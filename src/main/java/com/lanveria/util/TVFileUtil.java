/*
 * File-system helpers: directory checks, recursive copy and delete, the app's writable and log
 * paths, and the total and usable space of internal and external storage. The path and ROM-size
 * helpers read the files directory of Game's current instance, so Game.onCreate must have run
 * first.
 */
package com.lanveria.util;

import android.os.Environment;

import com.lanveria.engine.Game;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class TVFileUtil {

	public static boolean isDirExists(String path) {
		return new File(path).isDirectory();
	}

	/** Makes the directory and its parents; true when it exists afterwards. */
	public static boolean createDirectory(String path) {
		File dir = new File(path);
		dir.mkdirs();
		// mkdirs' own result is ignored, so an existing directory also gives true, while a plain
		// file at path gives false.
		return dir.isDirectory();
	}

	/** Copies the tree of src into dest, file by file. */
	public static boolean copyFolder(String src, String dest) {
		File[] files = new File(src).listFiles();
		// A missing or unreadable source makes listFiles return null, which fails before dest is
		// created.
		if (files == null || !createDirectory(dest)) {
			return false;
		}
		for (File file : files) {
			File to = new File(dest, file.getName());
			if (file.isDirectory()) {
				// Stops at the first failure and leaves the files already copied in place.
				if (!copyFolder(file.getPath(), to.getPath())) {
					return false;
				}
			} else {
				try {
					Files.copy(file.toPath(), to.toPath(), StandardCopyOption.REPLACE_EXISTING);
				} catch (IOException e) {
					e.printStackTrace();
					return false;
				}
			}
		}
		return true;
	}

	/** Deletes the directory with everything in it; true when it is gone. */
	public static boolean deleteFolder(String dir) {
		File file = new File(dir);
		if (!file.exists()) {
			return false;
		}
		File[] files = file.listFiles();
		if (files != null) {
			for (File child : files) {
				// Children are deleted first because File.delete only removes empty directories.
				// Their results are ignored, and the final exists check decides the answer.
				deleteFolder(child.getPath());
			}
		}
		file.delete();
		return !file.exists();
	}

	public static String getWriteablePath() {
		return Game.getInstance().getFilesDir().getAbsolutePath() + "/";
	}

	public static String getLogPath() {
		return getWriteablePath() + "log/";
	}

	public static boolean hasSDCard() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	public static long getSDTotalSize() {
		// Reports 0 when external storage is not mounted.
		return hasSDCard() ? Environment.getExternalStorageDirectory().getTotalSpace() : 0;
	}

	public static long getSDAvailableSize() {
		return hasSDCard() ? Environment.getExternalStorageDirectory().getUsableSpace() : 0;
	}

	public static long getRomTotalSize() {
		return Game.getInstance().getFilesDir().getTotalSpace();
	}

	public static long getRomAvailableSize() {
		return Game.getInstance().getFilesDir().getUsableSpace();
	}
}
