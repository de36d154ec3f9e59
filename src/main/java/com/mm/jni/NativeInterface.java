package com.mm.jni;

public class NativeInterface {
	/**
	 * @param payId 支付id
	 * @param success 是否成功
	 */
	public static void payResult(int payId,boolean success){
		// true maps to 0 and false to 1, the native result convention.
		payResult(payId, success?0:1);
	}
	/**
	 * @param payId 支付id
	 * @param result 0:成功   1:取消或失败
	 */
	public native static void payResult(int payId,int result);
	
	public native static void setActiveDialogShowInGame(boolean show);
	
	public native static void setShopBuyConfirmShow(boolean show);
}
