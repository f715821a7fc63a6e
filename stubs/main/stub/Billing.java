package stub;

import com.lanveria.sdk.pay.TVPayInterface;
import com.lanveria.sdk.pay.TVProduct;

/**
 * Stand-in for the billing service, which can't be had here: every order answers unpaid.
 */
public class Billing {
	public static final int UNPAID = -1;

	public static void pay(TVProduct product, TVPayInterface callback) {
		callback.onPayResult(UNPAID, product.extData);
	}
}
