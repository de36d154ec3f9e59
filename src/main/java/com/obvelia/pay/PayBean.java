/*
 * Holds one catalogue item as eight strings set once by the constructor and never changed. Only
 * the two ids can be read back. It is Serializable so it can travel in a Bundle.
 */
package com.obvelia.pay;

import java.io.Serializable;

/**
 * One item of the catalogue. It travels in a Bundle, so it is Serializable.
 */
public class PayBean implements Serializable {
	/**
	 * A fixed version id stops Java serialization from deriving one from the class shape.
	 */
	private static final long serialVersionUID = 1L;

	private String payID;
	private String payName;
	private String price;
	private String desc;
	private String payIDForMM;
	private String chargeCode;
	private String payCode;
	private String extra;

	public PayBean(String payID, String payName, String price, String desc,
			String payIDForMM, String chargeCode, String payCode, String extra) {
		this.payID = payID;
		this.payName = payName;
		this.price = price;
		this.desc = desc;
		this.payIDForMM = payIDForMM;
		this.chargeCode = chargeCode;
		this.payCode = payCode;
		this.extra = extra;
	}

	public String getPayID() {
		return payID;
	}

	public String getPayIDForMM() {
		return payIDForMM;
	}
}
