/*
 * One record of the map API's answers, built by Gson from JSON keys that match the field names.
 * The one type serves the answers of many different methods, so which fields a reply fills depends
 * on the method called. Nested data arrives as plain strings in strList1 to strList3 and as
 * SysPassList entries in list1. The tests read conId as the record's id, varValue1 as the name in
 * lists, intValue1 of getUserInfoById as the bean count and varValue40 of appUserLogin as the
 * token.
 */
package com.util.data;

import java.util.List;

/**
 * One record of the map API, filled by Gson from the field names below.
 */
public class SysPassNewValue {
	/**
	 * The id the tests pass on, for example the user id after login, or a dictionary entry's id
	 * used as a filter.
	 */
	private int conId = 0;
	/**
	 * The numbered string fields carry whatever each method places in them. Numbers missing from
	 * the sequence have no field, so a key such as varValue31 is dropped by Gson.
	 */
	private String varValue1 = "";
	private String varValue2 = "";
	private String varValue3 = "";
	private String varValue4 = "";
	private String varValue5 = "";
	private String varValue6 = "";
	private String varValue7 = "";
	private String varValue8 = "";
	private String varValue9 = "";
	private String varValue10 = "";
	private String varValue11 = "";
	private String varValue12 = "";
	private String varValue13 = "";
	private String varValue14 = "";
	private String varValue15 = "";
	private String varValue16 = "";
	private String varValue17 = "";
	private String varValue18 = "";
	private String varValue19 = "";
	private String varValue20 = "";
	private String varValue21 = "";
	private String varValue22 = "";
	private String varValue23 = "";
	private String varValue24 = "";
	private String varValue25 = "";
	private String varValue26 = "";
	private String varValue27 = "";
	private String varValue28 = "";
	private String varValue29 = "";
	private String varValue30 = "";
	private String varValue33 = "";
	private String varValue35 = "";
	private String varValue36 = "";
	private String varValue38 = "";
	private String varValue40 = "";
	/**
	 * These initial values stay when a reply omits the key, so an answer without a bean count
	 * reads 0 instead of failing.
	 */
	private int intValue1 = 0;
	private int intValue2 = 0;
	private int intValue3 = 0;
	private int intValue4 = 0;
	private int intValue5 = 0;
	private int intValue6 = 0;
	/**
	 * Money amounts stay strings, keeping the server's text as is; the detail test expects
	 * "120.00".
	 */
	private String decValue1 = "0.00";
	private String decValue2 = "0.00";
	private String text1 = "";
	/**
	 * The lists have no initializer and stay null when a reply omits them, so only methods that
	 * send them can be read through these getters safely.
	 */
	private List<String> strList1;
	private List<String> strList2;
	private List<String> strList3;
	/**
	 * getCartList answers one record per shop with its lines here; getMaterialDetail puts the
	 * item's specs here.
	 */
	private List<SysPassList> list1;
	/**
	 * In detail answers this holds the owning shop; the detail test expects 701.
	 */
	private int userId = 0;
	private String userName = "";
	private String url = "";
	private String result = "";
	private String addTime = "";
	private int classId = 0;
	private int channelId = 0;
	private String messageId = "";
	private String messageSender = "";
	private String messageReciver = "";
	private String messageInfo = "";
	private String sender = "";
	private String receiver = "";
	private String photo = "";
	private String messageDate = "";

	/**
	 * Setters exist for only part of the fields (conId, varValue1 to 9 and 11 to 19, intValue1 to
	 * 4, decValue1 and 2). The rest are written only by Gson through reflection.
	 */
	public int getConId() { return conId; }
	public void setConId(int conId) { this.conId = conId; }
	public String getVarValue1() { return varValue1; }
	public void setVarValue1(String varValue1) { this.varValue1 = varValue1; }
	public String getVarValue2() { return varValue2; }
	public void setVarValue2(String varValue2) { this.varValue2 = varValue2; }
	public String getVarValue3() { return varValue3; }
	public void setVarValue3(String varValue3) { this.varValue3 = varValue3; }
	public String getVarValue4() { return varValue4; }
	public void setVarValue4(String varValue4) { this.varValue4 = varValue4; }
	public String getVarValue5() { return varValue5; }
	public void setVarValue5(String varValue5) { this.varValue5 = varValue5; }
	public String getVarValue6() { return varValue6; }
	public void setVarValue6(String varValue6) { this.varValue6 = varValue6; }
	public String getVarValue7() { return varValue7; }
	public void setVarValue7(String varValue7) { this.varValue7 = varValue7; }
	public String getVarValue8() { return varValue8; }
	public void setVarValue8(String varValue8) { this.varValue8 = varValue8; }
	public String getVarValue9() { return varValue9; }
	public void setVarValue9(String varValue9) { this.varValue9 = varValue9; }
	public String getVarValue10() { return varValue10; }
	public String getVarValue11() { return varValue11; }
	public void setVarValue11(String varValue11) { this.varValue11 = varValue11; }
	public String getVarValue12() { return varValue12; }
	public void setVarValue12(String varValue12) { this.varValue12 = varValue12; }
	public String getVarValue13() { return varValue13; }
	public void setVarValue13(String varValue13) { this.varValue13 = varValue13; }
	public String getVarValue14() { return varValue14; }
	public void setVarValue14(String varValue14) { this.varValue14 = varValue14; }
	public String getVarValue15() { return varValue15; }
	public void setVarValue15(String varValue15) { this.varValue15 = varValue15; }
	public String getVarValue16() { return varValue16; }
	public void setVarValue16(String varValue16) { this.varValue16 = varValue16; }
	public String getVarValue17() { return varValue17; }
	public void setVarValue17(String varValue17) { this.varValue17 = varValue17; }
	public String getVarValue18() { return varValue18; }
	public void setVarValue18(String varValue18) { this.varValue18 = varValue18; }
	public String getVarValue19() { return varValue19; }
	public void setVarValue19(String varValue19) { this.varValue19 = varValue19; }
	public String getVarValue20() { return varValue20; }
	public String getVarValue21() { return varValue21; }
	public String getVarValue22() { return varValue22; }
	public String getVarValue23() { return varValue23; }
	public String getVarValue24() { return varValue24; }
	public String getVarValue25() { return varValue25; }
	public String getVarValue26() { return varValue26; }
	public String getVarValue27() { return varValue27; }
	public String getVarValue28() { return varValue28; }
	public String getVarValue29() { return varValue29; }
	public String getVarValue30() { return varValue30; }
	public String getVarValue33() { return varValue33; }
	public String getVarValue35() { return varValue35; }
	public String getVarValue36() { return varValue36; }
	public String getVarValue38() { return varValue38; }
	public String getVarValue40() { return varValue40; }
	public int getIntValue1() { return intValue1; }
	public void setIntValue1(int intValue1) { this.intValue1 = intValue1; }
	public int getIntValue2() { return intValue2; }
	public void setIntValue2(int intValue2) { this.intValue2 = intValue2; }
	public int getIntValue3() { return intValue3; }
	public void setIntValue3(int intValue3) { this.intValue3 = intValue3; }
	public int getIntValue4() { return intValue4; }
	public void setIntValue4(int intValue4) { this.intValue4 = intValue4; }
	public int getIntValue5() { return intValue5; }
	public int getIntValue6() { return intValue6; }
	public String getDecValue1() { return decValue1; }
	public void setDecValue1(String decValue1) { this.decValue1 = decValue1; }
	public String getDecValue2() { return decValue2; }
	public void setDecValue2(String decValue2) { this.decValue2 = decValue2; }
	public String getText1() { return text1; }
	public List<String> getStrList1() { return strList1; }
	public List<String> getStrList2() { return strList2; }
	public List<String> getStrList3() { return strList3; }
	public List<SysPassList> getList1() { return list1; }
	public int getUserId() { return userId; }
	public String getUserName() { return userName; }
	public String getUrl() { return url; }
	public String getResult() { return result; }
	public String getAddTime() { return addTime; }
	public int getClassId() { return classId; }
	public int getChannelId() { return channelId; }
	public String getMessageId() { return messageId; }
	public String getMessageSender() { return messageSender; }
	public String getMessageReciver() { return messageReciver; }
	public String getMessageInfo() { return messageInfo; }
	public String getSender() { return sender; }
	public String getReceiver() { return receiver; }
	public String getphoto() { return photo; }
	public String getMessageDate() { return messageDate; }
}
