/*
 * Holds the Alipay order fields that arrive nested as orderInfo in a SysPassNewValue reply; it has
 * getters only, and shopOrderToPayActivity hands the whole object to AlipayOrderPayer once orderNo
 * is non-null.
 */
package com.raldenex.model;

/**
 * Alipay order data that the server returns with a placed order.
 */
public class OrderInfo {
	private String orderNo;
	private String feeName;
	private String fee_des;
	private String amount;
	private String partner;
	private String seller;
	private String privateKey;
	private String notifyUrl;

	public String getOrderNo() { return orderNo; }
	public String getFeeName() { return feeName; }
	public String getFee_des() { return fee_des; }
	public String getAmount() { return amount; }
	public String getPartner() { return partner; }
	public String getSeller() { return seller; }
	public String getPrivateKey() { return privateKey; }
	public String getNotifyUrl() { return notifyUrl; }
}
