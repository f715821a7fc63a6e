package com.lanveria.util;

import org.json.JSONObject;

import java.util.Collections;

public class JsonUtil {
	/** The one-field JSON object, e.g. {"result":0}. */
	public static String getJsonString(String key, Object value) {
		return new JSONObject(Collections.singletonMap(key, value)).toString();
	}
}
