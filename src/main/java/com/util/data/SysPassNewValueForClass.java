/*
 * Data holder with a record id, ten string slots, two decimal-as-string slots and ten integer
 * slots, plus time, user and status fields, read and written through plain getters and setters.
 * Fields start at "", "0.00" or 0, so an instance from the no-arg constructor has no null strings.
 * When Gson reads it through the ResultType token, Gson uses that constructor and then writes the
 * fields directly, bypassing the setters.
 */
package com.util.data;

import java.util.Date;

public class SysPassNewValueForClass {

	private int conId = 0;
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
	
	/**
	 * Decimal values are kept as text with a "0.00" default; no parsing or rounding happens in
	 * this class.
	 */
	private String decValue1 = "0.00";
	private String decValue2 = "0.00";
	
	/**
	 * The only field without an initializer, so it is null until set.
	 */
	private Date addTime;
	
	private String userName = "";
	private int intValue1=0;
	private int intValue2=0;
	private int intValue3=0;
	private int intValue4=0;
	private int intValue5=0;
	private int intValue6=0;
	private int intValue7=0;
	private int intValue8=0;
	private int intValue9=0;
	private int intValue10=0;
	
	private int userId = 0;
	private int status = 0;
	
	
	
	/**
	 * Leaves every field at its initializer default.
	 */
	public SysPassNewValueForClass(){
		
		
	}


	/**
	 * Sets the id and the ten string slots straight from the arguments, without the null-to-empty
	 * mapping of the setters, so null arguments are stored as null; other fields keep their
	 * defaults.
	 */
	public SysPassNewValueForClass(int conId, String varValue1,
			String varValue2, String varValue3, String varValue4,
			String varValue5, String varValue6, String varValue7,
			String varValue8, String varValue9, String varValue10) {
		super();
		this.conId = conId;
		this.varValue1 = varValue1;
		this.varValue2 = varValue2;
		this.varValue3 = varValue3;
		this.varValue4 = varValue4;
		this.varValue5 = varValue5;
		this.varValue6 = varValue6;
		this.varValue7 = varValue7;
		this.varValue8 = varValue8;
		this.varValue9 = varValue9;
		this.varValue10 = varValue10;
	}

	/**
	 * A Date never equals the String "", so the second test is always true and the method returns
	 * addTime as stored, null included.
	 */
	public Date getAddTime() {
		if (this.addTime != null && !this.addTime.equals("")) {
			return this.addTime;
		}
		else{
			return null;
		}
	}
	
	public int getConId() {
		return conId;
	}
	
	public String getDecValue1() {
		return decValue1;
	}
	public String getDecValue2() {
		return decValue2;
	}
	
	public int getIntValue1() {
		return intValue1;
	}

	public int getIntValue10() {
		return intValue10;
	}

	public int getIntValue2() {
		return intValue2;
	}

	public int getIntValue3() {
		return intValue3;
	}

	public int getIntValue4() {
		return intValue4;
	}

	public int getIntValue5() {
		return intValue5;
	}

	public int getIntValue6() {
		return intValue6;
	}

	public int getIntValue7() {
		return intValue7;
	}

	public int getIntValue8() {
		return intValue8;
	}

	public int getIntValue9() {
		return intValue9;
	}

	public int getStatus() {
		return status;
	}

	public int getUserId() {
		return userId;
	}

	public String getUserName() {
		return userName;
	}

	public String getVarValue1() {
		return varValue1;
	}

	public String getVarValue10() {
		return varValue10;
	}

	public String getVarValue2() {
		return varValue2;
	}

	public String getVarValue3() {
		return varValue3;
	}

	public String getVarValue4() {
		return varValue4;
	}

	public String getVarValue5() {
		return varValue5;
	}

	public String getVarValue6() {
		return varValue6;
	}

	public String getVarValue7() {
		return varValue7;
	}

	public String getVarValue8() {
		return varValue8;
	}

	public String getVarValue9() {
		return varValue9;
	}

	/**
	 * Null is ignored, so once set, addTime cannot be cleared through this setter.
	 */
	public void setAddTime(Date addTime) {
		if (addTime != null) {
			this.addTime = addTime;
		}
	}

	public void setConId(int conId) {
		this.conId = conId;
	}

	/**
	 * Stored as given, with no check that the text is numeric and no null guard.
	 */
	public void setDecValue1(String decValue1) {
		this.decValue1 = decValue1;
	}

	public void setDecValue2(String decValue2) {
		this.decValue2 = decValue2;
	}

	public void setIntValue1(int intValue1) {
		this.intValue1 = intValue1;
	}

	public void setIntValue10(int intValue10) {
		this.intValue10 = intValue10;
	}

	public void setIntValue2(int intValue2) {
		this.intValue2 = intValue2;
	}

	public void setIntValue3(int intValue3) {
		this.intValue3 = intValue3;
	}

	public void setIntValue4(int intValue4) {
		this.intValue4 = intValue4;
	}

	public void setIntValue5(int intValue5) {
		this.intValue5 = intValue5;
	}

	public void setIntValue6(int intValue6) {
		this.intValue6 = intValue6;
	}

	public void setIntValue7(int intValue7) {
		this.intValue7 = intValue7;
	}

	public void setIntValue8(int intValue8) {
		this.intValue8 = intValue8;
	}

	public void setIntValue9(int intValue9) {
		this.intValue9 = intValue9;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	/**
	 * Unlike the varValue setters, null is stored as is.
	 */
	public void setUserName(String userName) {
		this.userName = userName;
	}

	/**
	 * Null becomes "", which keeps the string slots non-null when they are written through
	 * setters; the other nine varValue setters do the same.
	 */
	public void setVarValue1(String varValue1) {
		this.varValue1 = varValue1==null?"":varValue1;
	}

	public void setVarValue10(String varValue10) {
		this.varValue10 = varValue10==null?"":varValue10;
	}

	public void setVarValue2(String varValue2) {
		this.varValue2 = varValue2==null?"":varValue2;
	}

	public void setVarValue3(String varValue3) {
		this.varValue3 = varValue3==null?"":varValue3;
	}

	public void setVarValue4(String varValue4) {
		this.varValue4 = varValue4==null?"":varValue4;
	}

	public void setVarValue5(String varValue5) {
		this.varValue5 = varValue5==null?"":varValue5;
	}

	public void setVarValue6(String varValue6) {
		this.varValue6 = varValue6==null?"":varValue6;
	}

	public void setVarValue7(String varValue7) {
		this.varValue7 = varValue7==null?"":varValue7;
	}

	public void setVarValue8(String varValue8) {
		this.varValue8 = varValue8==null?"":varValue8;
	}

	public void setVarValue9(String varValue9) {
		this.varValue9 = varValue9==null?"":varValue9;
	}

	
}
