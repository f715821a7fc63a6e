package com.lanveria.application;

/**
 * Keeps the app's R class, so that resources are looked up by type and name.
 */
public class ResManager {
	private static Class<?> mRes;

	public static void SetRes(Class<?> res) {
		mRes = res;
	}

	/** The id of R.type.name, or 0 when there is none. */
	public static int getId(String type, String name) {
		try {
			return Class.forName(mRes.getName() + "$" + type).getField(name).getInt(null);
		} catch (Exception e) {
			e.printStackTrace();
			return 0;
		}
	}
}
