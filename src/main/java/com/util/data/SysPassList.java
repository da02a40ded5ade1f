/*
 * One entry of the nested list1 of SysPassNewValue, filled by Gson and read only through getters.
 * CategoryTest reads conId as a spec's number. In cart lines it reads varValue1 as the item name,
 * varValue3 as the shown time text and intValue2 as the quantity.
 */
package com.util.data;

/**
 * One entry of SysPassNewValue.list1 in the map API.
 */
public class SysPassList {
	/**
	 * Field initializers give keys missing from the JSON these defaults, so a missing number reads
	 * 0 and a missing decimal reads "0.00".
	 */
	private int conId = 0;
	private String varValue1 = "";
	private String varValue2 = "";
	private String varValue3 = "";
	private String varValue4 = "";
	private String varValue5 = "";
	private String varValue8 = "";
	private String varValue9 = "";
	private String varValue10 = "";
	private String varValue20 = "";
	private String varValue38 = "";
	private int intValue2 = 0;
	private int intValue3 = 0;
	private int intValue5 = 0;
	private int intValue6 = 0;
	/**
	 * Decimal amounts are kept as strings, so they read exactly as the server wrote them.
	 */
	private String decValue1 = "0.00";
	private String decValue2 = "0.00";

	public int getConId() { return conId; }
	public String getVarValue1() { return varValue1; }
	public String getVarValue2() { return varValue2; }
	public String getVarValue3() { return varValue3; }
	public String getVarValue4() { return varValue4; }
	public String getVarValue5() { return varValue5; }
	public String getVarValue8() { return varValue8; }
	public String getVarValue9() { return varValue9; }
	public String getVarValue10() { return varValue10; }
	public String getVarValue20() { return varValue20; }
	public String getVarValue38() { return varValue38; }
	public int getIntValue2() { return intValue2; }
	public int getIntValue3() { return intValue3; }
	public int getIntValue5() { return intValue5; }
	public int getIntValue6() { return intValue6; }
	public String getDecValue1() { return decValue1; }
	public String getDecValue2() { return decValue2; }
}
