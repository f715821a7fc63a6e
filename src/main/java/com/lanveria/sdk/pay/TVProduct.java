package com.lanveria.sdk.pay;

import org.json.JSONObject;

/** The order that Lua sends: productId, and extData that the result echoes back. */
public class TVProduct {
	public String productId = "";
	public String extData = "";

	public TVProduct(String data) {
		try {
			JSONObject json = new JSONObject(data);
			productId = json.optString("productId", "");
			extData = json.optString("extData", "");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
