/*
 * Holds one record of the positional API as plain strings, and callers read the argN slots by
 * position for whatever the called operation put in them. Every string field starts as "", so a
 * key missing from the JSON reads as empty rather than null. The list fields and the two nested
 * payment objects stay null when absent. shopOrderToPayActivity checks dosql first, then reads
 * orderInfo for Alipay or wxOrder for WeChat, depending on the chosen pay way.
 */
package com.raldenex.model;

import java.util.List;

/**
 * One record of the positional API (getServerList / getServerValue), filled by Gson.
 * dosql "error" marks a failed operation, with the reason in errorinfo.
 */
public class SysPassNewValue {
	private String id = "";
	private String arg1 = "";
	private String arg2 = "";
	private String arg3 = "";
	private String arg4 = "";
	private String arg5 = "";
	private String arg6 = "";
	private String arg7 = "";
	private String arg8 = "";
	private String arg9 = "";
	private String arg10 = "";
	private String arg11 = "";
	private String arg12 = "";
	private String arg13 = "";
	private String arg14 = "";
	private String arg15 = "";
	private String arg16 = "";
	private String arg17 = "";
	private String arg18 = "";
	private String arg19 = "";
	private String arg20 = "";
	private String arg21 = "";
	private String arg22 = "";
	private String arg23 = "";
	private String arg24 = "";
	private String arg25 = "";
	private String arg26 = "";
	private String arg27 = "";
	private String arg28 = "";
	private String arg29 = "";
	private String arg30 = "";
	/**
	 * Compared with "error" by shopOrderToPayActivity.getData; since it defaults to "", a reply
	 * without dosql counts as success.
	 */
	private String dosql = "";
	/**
	 * Shown after the failure toast text only when dosql is "error".
	 */
	private String errorinfo = "";
	/**
	 * Each element is a SysPassList name/value pair; the field is null, not an empty list, when
	 * the reply has no such key, so check for null before iterating.
	 */
	private List<SysPassList> mlist1;
	private List<String> list1;
	private List<String> list2;
	private List<String> list3;
	private List<String> list4;
	private List<String> list5;
	/**
	 * Filled for Alipay payments; the pay screen treats a null object or a null orderNo as a
	 * failed payment request.
	 */
	private OrderInfo orderInfo;
	/**
	 * Filled for WeChat payments; the pay screen needs a non-null, non-empty prepay_id before it
	 * starts WeChat pay.
	 */
	private WxEntity wxOrder;

	/**
	 * Only id, arg1 to arg3, arg6, arg7 and arg9 have setters; every other field is written only
	 * when the reply is deserialized.
	 */
	public String getId() { return id; }
	public void setId(String id) { this.id = id; }
	public String getArg1() { return arg1; }
	public void setArg1(String arg1) { this.arg1 = arg1; }
	public String getArg2() { return arg2; }
	public void setArg2(String arg2) { this.arg2 = arg2; }
	public String getArg3() { return arg3; }
	public void setArg3(String arg3) { this.arg3 = arg3; }
	public String getArg4() { return arg4; }
	public String getArg5() { return arg5; }
	public String getArg6() { return arg6; }
	public void setArg6(String arg6) { this.arg6 = arg6; }
	public String getArg7() { return arg7; }
	public void setArg7(String arg7) { this.arg7 = arg7; }
	public String getArg8() { return arg8; }
	public String getArg9() { return arg9; }
	public void setArg9(String arg9) { this.arg9 = arg9; }
	public String getArg10() { return arg10; }
	public String getArg11() { return arg11; }
	public String getArg12() { return arg12; }
	public String getArg13() { return arg13; }
	public String getArg14() { return arg14; }
	public String getArg15() { return arg15; }
	public String getArg16() { return arg16; }
	public String getArg17() { return arg17; }
	public String getArg18() { return arg18; }
	public String getArg19() { return arg19; }
	public String getArg20() { return arg20; }
	public String getArg21() { return arg21; }
	public String getArg22() { return arg22; }
	public String getArg23() { return arg23; }
	public String getArg24() { return arg24; }
	public String getArg25() { return arg25; }
	public String getArg26() { return arg26; }
	public String getArg27() { return arg27; }
	public String getArg28() { return arg28; }
	public String getArg29() { return arg29; }
	public String getArg30() { return arg30; }
	public String getDosql() { return dosql; }
	public String getErrorinfo() { return errorinfo; }
	public List<SysPassList> getMlist1() { return mlist1; }
	public List<String> getList1() { return list1; }
	public List<String> getList2() { return list2; }
	public List<String> getList3() { return list3; }
	public List<String> getList4() { return list4; }
	public List<String> getList5() { return list5; }
	public OrderInfo getOrderInfo() { return orderInfo; }
	public WxEntity getWxOrder() { return wxOrder; }
}
