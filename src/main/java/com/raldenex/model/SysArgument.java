/*
 * Holds a set of configuration values. For a shoplist slot, a shoucang slot and four numbered
 * huodong_lunbo slots, it keeps a picture, type and value string. It also holds three ...banname
 * strings, each paired with a ...banci_startdt double. Every field can be filled through the long
 * constructor, whose parameters follow field order, or later through setters. The four lunbo slots
 * are reached by index through matching get_ and set_ methods that map 1 to 4 onto separate
 * fields; any other index reads as "" and writes nothing. Unset Strings are null and unset doubles
 * are 0.
 */
package com.raldenex.model;

public class SysArgument {
	private Long id = null;
	private String name = null;
	private String descript = null;
	private String shoplist_picurl_pic = null;
	private String shoplist_picurl_type = null;
	private String shoplist_picurl_value = null;
	private String shoucang_picurl_pic = null;
	private String shoucang_picurl_type = null;
	private String shoucang_picurl_value = null;
	private String huodong_lunbo1_picurl = null;
	private String huodong_lunbo1_picurl_type = null;
	private String huodong_lunbo1_picurl_value = null;
	private String huodong_lunbo2_picurl = null;
	private String huodong_lunbo2_picurl_type = null;
	private String huodong_lunbo2_picurl_value = null;
	private String huodong_lunbo3_picurl = null;
	private String huodong_lunbo3_picurl_type = null;
	private String huodong_lunbo3_picurl_value = null;
	private String huodong_lunbo4_picurl = null;
	private String huodong_lunbo4_picurl_type = null;
	private String huodong_lunbo4_picurl_value = null;
	
	private String shangwubanname 			= null;
	private String xiawubanname 			= null;
	private String wanshangbanname 			= null;
	/**
	 * No unit is shown here, and 0 serves both as the default and as a possible real value, so a
	 * start of 0 cannot be told apart from one never set.
	 */
	private double shangwubanci_startdt 		= 0;
	private double xiawubanci_startdt 			= 0;
	private double wanshangbanci_startdt 		= 0;

	public SysArgument() {
		super();
	}

	/**
	 * Parameters follow field declaration order; most are adjacent Strings, so two swapped
	 * arguments compile without error. Check positions carefully when adding or moving a slot.
	 */
	public SysArgument(Long id, String name, String descript, String shoplist_picurl_pic,
			String shoplist_picurl_type, String shoplist_picurl_value,
			String shoucang_picurl_pic, String shoucang_picurl_type, String shoucang_picurl_value,
			String huodong_lunbo1_picurl , String huodong_lunbo1_picurl_type, String huodong_lunbo1_picurl_value,
			String huodong_lunbo2_picurl , String huodong_lunbo2_picurl_type, String huodong_lunbo2_picurl_value,
			String huodong_lunbo3_picurl , String huodong_lunbo3_picurl_type, String huodong_lunbo3_picurl_value,
			String huodong_lunbo4_picurl , String huodong_lunbo4_picurl_type, String huodong_lunbo4_picurl_value,
			String shangwubanname ,String xiawubanname ,String wanshangbanname,
			double shangwubanci_startdt ,double xiawubanci_startdt ,	double wanshangbanci_startdt
			) {
		super();
		this.id = id;
		this.name = name;
		this.descript = descript;
		this.shoplist_picurl_pic = shoplist_picurl_pic;
		this.shoplist_picurl_type = shoplist_picurl_type;
		this.shoplist_picurl_value = shoplist_picurl_value;		
		this.shoucang_picurl_pic = shoucang_picurl_pic;
		this.shoucang_picurl_type = shoucang_picurl_type;
		this.shoucang_picurl_value = shoucang_picurl_value;
		this.huodong_lunbo1_picurl= huodong_lunbo1_picurl;
		this.huodong_lunbo1_picurl_type= huodong_lunbo1_picurl_type;
		this.huodong_lunbo1_picurl_value= huodong_lunbo1_picurl_value;
		this.huodong_lunbo2_picurl= huodong_lunbo2_picurl;
		this.huodong_lunbo2_picurl_type= huodong_lunbo2_picurl_type;
		this.huodong_lunbo2_picurl_value= huodong_lunbo2_picurl_value;

		this.huodong_lunbo3_picurl= huodong_lunbo3_picurl;
		this.huodong_lunbo3_picurl_type= huodong_lunbo3_picurl_type;
		this.huodong_lunbo3_picurl_value= huodong_lunbo3_picurl_value;

		this.huodong_lunbo4_picurl= huodong_lunbo4_picurl;
		this.huodong_lunbo4_picurl_type= huodong_lunbo4_picurl_type;
		this.huodong_lunbo4_picurl_value= huodong_lunbo4_picurl_value;
		
		this.shangwubanname= shangwubanname;
		this.xiawubanname= xiawubanname;
		this.wanshangbanname= wanshangbanname;
		this.shangwubanci_startdt= shangwubanci_startdt;
		this.xiawubanci_startdt= xiawubanci_startdt;
		this.wanshangbanci_startdt= wanshangbanci_startdt;	
	}
	public String getDescript() {
		return descript;
	}
	public Long getId() {
		return id;
	}
	public String getName() {
		return name;
	}
	/**
	 * Maps index 1 to 4 onto the four lunbo picture fields through nested ternaries; for example,
	 * index 3 returns huodong_lunbo3_picurl. Any other index, such as 0 or 5, returns "" instead
	 * of throwing. An unset slot inside the range returns null, so callers must handle both "" and
	 * null.
	 */
	public String get_huodong_lunbo_picurl(int index) {
		return 	index == 1 ? huodong_lunbo1_picurl:(index == 2 ? huodong_lunbo2_picurl: (
				index == 3 ? huodong_lunbo3_picurl: (index == 4 ? huodong_lunbo4_picurl:"" ))) ;
	}	
	/**
	 * Uses the same 1 to 4 mapping as get_huodong_lunbo_picurl and returns "" outside it; all
	 * three indexed getters must change together if a slot is added.
	 */
	public String get_huodong_lunbo_picurl_type(int index) {
		return 	index == 1 ? huodong_lunbo1_picurl_type:(index == 2 ? huodong_lunbo2_picurl_type: (
				index == 3 ? huodong_lunbo3_picurl_type: (index == 4 ? huodong_lunbo4_picurl_type:""))) ;
	}
	/**
	 * Same index mapping again, this time for the value fields.
	 */
	public String get_huodong_lunbo_picurl_value(int index) {
		return 	index == 1 ? huodong_lunbo1_picurl_value:(index == 2 ? huodong_lunbo2_picurl_value: (
				index == 3 ? huodong_lunbo3_picurl_value: (index == 4 ? huodong_lunbo4_picurl_value:""))) ;
	}
	
	public double get_shangwubanci_startdt() {
		return shangwubanci_startdt;
	}
	public String get_shangwubanname() {
		return shangwubanname;
	}
	public double get_wanshangbanci_startdt() {
		return wanshangbanci_startdt;
	}
	public String get_wanshangbanname() {
		return wanshangbanname;
	}
	public double get_xiawubanci_startdt() {
		return xiawubanci_startdt;
	}
	public String get_xiawubanname() {
		return xiawubanname;
	}

	/**
	 * The getter name drops the _pic suffix of the field it returns, matching setshoplist_picurl.
	 */
	public String getshoplist_picurl() {
		return shoplist_picurl_pic;
	}
	public String getshoplist_picurl_type() {
		return shoplist_picurl_type;
	}
	public String getshoplist_picurl_value() {
		return shoplist_picurl_value;
	}
	
	public String getshoucang_picurl() {
		return shoucang_picurl_pic;
	}
	public String getshoucang_picurl_type() {
		return shoucang_picurl_type;
	}
	public String getshoucang_picurl_value() {
		return shoucang_picurl_value;
	}
	
	public void setDescript(String descript) {
		this.descript = descript;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public void setName(String name) {
		this.name = name;
	}
	/**
	 * Writes the parameter into the slot chosen by index, even though the parameter is named after
	 * slot 1. Each check is a separate if, so exactly one assignment runs for 1 to 4 and none runs
	 * otherwise. For example, index 5 leaves all four fields unchanged and reports nothing.
	 */
	public void set_huodong_lunbo_picurl(int index, String huodong_lunbo1_picurl) {
		if (index == 1) {this.huodong_lunbo1_picurl= huodong_lunbo1_picurl ;}
		if (index == 2) {this.huodong_lunbo2_picurl= huodong_lunbo1_picurl ;}
		if (index == 3) {this.huodong_lunbo3_picurl= huodong_lunbo1_picurl ;}
		if (index == 4) {this.huodong_lunbo4_picurl= huodong_lunbo1_picurl ;}
	}	
	/**
	 * Uses the same independent-if dispatch as set_huodong_lunbo_picurl, writing the _type fields;
	 * an index outside 1 to 4 is ignored.
	 */
	public void set_huodong_lunbo_picurl_type(int index, String huodong_lunbo1_picurl_type) {
		if (index == 1) {this.huodong_lunbo1_picurl_type= huodong_lunbo1_picurl_type ;}
		if (index == 2) {this.huodong_lunbo2_picurl_type= huodong_lunbo1_picurl_type ;}
		if (index == 3) {this.huodong_lunbo3_picurl_type= huodong_lunbo1_picurl_type ;}
		if (index == 4) {this.huodong_lunbo4_picurl_type= huodong_lunbo1_picurl_type ;}
	}	
	/**
	 * Same dispatch, writing the _value fields; an index outside 1 to 4 is ignored.
	 */
	public void set_huodong_lunbo_picurl_value(int index, String huodong_lunbo1_picurl_value) {
		if (index == 1) {this.huodong_lunbo1_picurl_value= huodong_lunbo1_picurl_value ;}
		if (index == 2) {this.huodong_lunbo2_picurl_value= huodong_lunbo1_picurl_value ;}
		if (index == 3) {this.huodong_lunbo3_picurl_value= huodong_lunbo1_picurl_value ;}
		if (index == 4) {this.huodong_lunbo4_picurl_value= huodong_lunbo1_picurl_value ;}
	}
	
	/**
	 * Accepts any double, negative values and NaN included; no range is enforced.
	 */
	public void set_shangwubanci_startdt(double shangwubanci_startdt) {
		this.shangwubanci_startdt= shangwubanci_startdt ;
	}
	public void set_shangwubanname(String shangwubanname) {
		this.shangwubanname= shangwubanname ;
	}
	public void set_wanshangbanci_startdt(double wanshangbanci_startdt) {
		this.wanshangbanci_startdt= wanshangbanci_startdt ;
	}
	public void set_wanshangbanname(String wanshangbanname) {
		this.wanshangbanname= wanshangbanname ;
	}
	public void set_xiawubanci_startdt(double xiawubanci_startdt) {
		this.xiawubanci_startdt= xiawubanci_startdt ;
	}
	public void set_xiawubanname(String xiawubanname) {
		this.xiawubanname= xiawubanname ;
	}

	public void setshoplist_picurl(String shoplist_picurl_pic) {
		this.shoplist_picurl_pic = shoplist_picurl_pic;
	}
	public void setshoplist_picurl_type(String shoplist_picurl_type) {
		this.shoplist_picurl_type= shoplist_picurl_type;
	}
	public void setshoplist_picurl_value(String shoplist_picurl_value) {
		this.shoplist_picurl_value= shoplist_picurl_value;
	}	
	
	public void setshoucang_picurl(String shoucang_picurl_pic) {
		this.shoucang_picurl_pic = shoucang_picurl_pic;
	}
	public void setshoucang_picurl_type(String shoucang_picurl_type) {
		this.shoucang_picurl_type= shoucang_picurl_type;
	}
	public void setshoucang_picurl_value(String shoucang_picurl_value) {
		this.shoucang_picurl_value= shoucang_picurl_value;
	}
	
	
}
