package com.raldenex.model;

/**
 * One entry of SysPassNewValue.mlist1 (name and value of a goods spec).
 */
public class SysPassList {
	private String arg1 = "";
	private String arg2 = "";

	public String getArg1() { return arg1; }
	public String getArg2() { return arg2; }
}
