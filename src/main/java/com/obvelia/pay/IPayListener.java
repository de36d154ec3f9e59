/*
 * Callback for a pay outcome: the bean, plus error text on failure.
 */
package com.obvelia.pay;

/**
 * 支付结果回调
 */
public interface IPayListener {
	void paySuccess(PayBean pl);

	void payError(PayBean pl, String error);
}
