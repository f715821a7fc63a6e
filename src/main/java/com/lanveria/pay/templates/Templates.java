/*
 * Bridges a native "testPay" event to billing: the constructor registers the listener, each
 * event's JSON becomes a TVProduct passed to Billing.pay, and the result callback is turned into a
 * TVPayResult string sent back through GameHelp as "onPayResult_".
 */
package com.lanveria.pay.templates;

import android.content.Context;
import android.util.Log;

import com.lanveria.TVFramework.NativeHandler;
import com.lanveria.application.GameHelp;
import com.lanveria.sdk.pay.TVPayInterface;
import com.lanveria.sdk.pay.TVPayResult;
import com.lanveria.sdk.pay.TVProduct;

import stub.Billing;

public class Templates implements TVPayInterface{
	
	private static String payLuaCMD = "testPay";
	private static String app_id = "";
	private static String app_key = "";
	
	public Templates(Context context){
		init();
	}
	
	
	private void init (){
		NativeHandler.getInstance().addEventListener(payLuaCMD, new NativeHandler.NativeFunc() {
			
			@Override
			public String run(String jsonStr) {
				doPay(jsonStr);
				// Returns null, so the native caller gets no direct reply; the outcome is reported
				// separately through onPayResult.
				return null;
			}
		});
	}
	
	@Override
	public void doPay(String data){
		Log.i("doPay","doPay " + data);
		TVProduct product = new TVProduct(data);
		Billing.pay(product, this);
	}
	
	@Override
	public void onPayResult(int result,String extData){
		TVPayResult payResult = new TVPayResult(result,extData);
		String resStr = payResult.toString();
		GameHelp.getInstance().onLuaJCall("onPayResult_",resStr);
	}
}
