/*
 * Immutable payment outcome whose toString gives a JSON object with the keys result and extData.
 */
package com.lanveria.sdk.pay;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class TVPayResult {
	private final int mResult;
	private final String mExtData;

	public TVPayResult(int result, String extData) {
		mResult = result;
		mExtData = extData;
	}

	@Override
	public String toString() {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("result", mResult);
		map.put("extData", mExtData);
		return new JSONObject(map).toString();
	}
}
