/*
 * Contract for a payment backend: start a payment, then receive its result code.
 */
package com.lanveria.sdk.pay;

public interface TVPayInterface {
	void doPay(String data);

	void onPayResult(int result, String extData);
}
