/*
 * Holds the WeChat unified-order fields that arrive nested as wxOrder in a SysPassNewValue reply;
 * it has getters only, and shopOrderToPayActivity passes it to WxPayRequest only when prepay_id is
 * non-null and non-empty.
 */
package com.raldenex.model;

/**
 * WeChat unified-order data that the server returns with a placed order.
 */
public class WxEntity {
	private String appid;
	private String mch_id;
	private String key;
	private String nonce_str;
	private String prepay_id;
	private String out_trade_no;
	private String fee_name;
	private String fee_des;
	private String fee_money;
	private String paytype;

	public String getAppid() { return appid; }
	public String getMch_id() { return mch_id; }
	public String getKey() { return key; }
	public String getNonce_str() { return nonce_str; }
	public String getPrepay_id() { return prepay_id; }
	public String getOut_trade_no() { return out_trade_no; }
	public String getFee_name() { return fee_name; }
	public String getFee_des() { return fee_des; }
	public String getFee_money() { return fee_money; }
	public String getPaytype() { return paytype; }
}
