/*
 * Holds one set of named system argument values as a mutable bean. It has an id, a name and a
 * descript, plus five shouye_lunbo groups, each made of a picurl, a type and a value. There are
 * three banci names, each with its own start value, along with a shop count and three bz strings.
 * Values arrive through the full constructor or the setters. Several fields have two accessor
 * pairs, one camel case and one underscore-prefixed, that share a single field. The numbered
 * lookups pick a group's url, value or type from a group number.
 */
package com.raldenex.model;

public class HhSysArgument {
	/**
	 * All reference fields start null and stay null unless they are passed to the constructor or
	 * set, so the string getters can return null.
	 */
	private Long id = null;
	private String name = null, descript = null,
	shouye_lunbo1_picurl = null,shouye_lunbo1_picurl_type = null,shouye_lunbo1_picurl_value = null,
	shouye_lunbo2_picurl = null,shouye_lunbo2_picurl_type = null,shouye_lunbo2_picurl_value = null,
	shouye_lunbo3_picurl = null,shouye_lunbo3_picurl_type = null,shouye_lunbo3_picurl_value = null,
	shouye_lunbo4_picurl = null,shouye_lunbo4_picurl_type = null,shouye_lunbo4_picurl_value = null,
	shouye_lunbo5_picurl = null,shouye_lunbo5_picurl_type = null,shouye_lunbo5_picurl_value = null,
	shangwubanname = null, xiawubanname = null, wanshangbanname = null;
	/**
	 * There is one start value per banci name; each defaults to 0, and the class puts no range or
	 * ordering rule on them.
	 */
	private double shangwubanci_startdt = 0, xiawubanci_startdt = 0, wanshangbanci_startdt = 0;
	/**
	 * Not a constructor argument, so it stays 0 until setShopcount is called.
	 */
	private int shopcount = 0;

	/**
	 * Empty-string defaults rather than null, and no constructor sets them. getBz1 to getBz3
	 * therefore return "" unless a setter has stored something else, null included.
	 */
	private String bz1 = "", bz2 = "", bz3 = "";
	
	
	
	/**
	 * Leaves every field at its default, ready to be filled through the setters.
	 */
	public HhSysArgument() {
	}
	/**
	 * The arguments are positional and mostly String, so swapping two of them still compiles. The
	 * order is the group 1 url, type and value, then groups 2 to 5 the same way, then the three
	 * names, then the three start values. shopcount and bz1 to bz3 keep their defaults.
	 */
	public HhSysArgument(Long id, 
				String name, 
				String descript,
				String shouye_lunbo1_picurl,
				String shouye_lunbo1_picurl_type,
				String shouye_lunbo1_picurl_value,
				String shouye_lunbo2_picurl,
				String shouye_lunbo2_picurl_type,
				String shouye_lunbo2_picurl_value,
				String shouye_lunbo3_picurl,
				String shouye_lunbo3_picurl_type,
				String shouye_lunbo3_picurl_value,
				String shouye_lunbo4_picurl,
				String shouye_lunbo4_picurl_type,
				String shouye_lunbo4_picurl_value,
				String shouye_lunbo5_picurl,
				String shouye_lunbo5_picurl_type,
				String shouye_lunbo5_picurl_value,
				String shangwubanname, String xiawubanname, String wanshangbanname,
				double shangwubanci_startdt, double xiawubanci_startdt,double wanshangbanci_startdt) {
		super();
		this.id = id;
		this.name = name;
		this.descript = descript;
		this.shouye_lunbo1_picurl = shouye_lunbo1_picurl;
		this.shouye_lunbo1_picurl_type = shouye_lunbo1_picurl_type;
		this.shouye_lunbo1_picurl_value = shouye_lunbo1_picurl_value;
		this.shouye_lunbo2_picurl = shouye_lunbo2_picurl;
		this.shouye_lunbo2_picurl_type = shouye_lunbo2_picurl_type;
		this.shouye_lunbo2_picurl_value = shouye_lunbo2_picurl_value;
		this.shouye_lunbo3_picurl = shouye_lunbo3_picurl;
		this.shouye_lunbo3_picurl_type = shouye_lunbo3_picurl_type;
		this.shouye_lunbo3_picurl_value = shouye_lunbo3_picurl_value;
		this.shouye_lunbo4_picurl = shouye_lunbo4_picurl;
		this.shouye_lunbo4_picurl_type = shouye_lunbo4_picurl_type;
		this.shouye_lunbo4_picurl_value = shouye_lunbo4_picurl_value;
		this.shouye_lunbo5_picurl = shouye_lunbo5_picurl;
		this.shouye_lunbo5_picurl_type = shouye_lunbo5_picurl_type;
		this.shouye_lunbo5_picurl_value = shouye_lunbo5_picurl_value;
		this.shangwubanname = shangwubanname;
		this.xiawubanname = xiawubanname;
		this.wanshangbanname = wanshangbanname;
		this.shangwubanci_startdt = shangwubanci_startdt;
		this.xiawubanci_startdt = xiawubanci_startdt;
		this.wanshangbanci_startdt = wanshangbanci_startdt;
	}
	public String getBz1() {
		return bz1;
	}

	public String getBz2() {
		return bz2;
	}

	public String getBz3() {
		return bz3;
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
	 * This getter and get_shangwubanci_startdt return the same field. The same pairing holds for
	 * every banci name and start value, so either spelling reads identical data.
	 */
	public double getShangwubanci_startdt() {
		return shangwubanci_startdt;
	}
	
	public String getShangwubanname() {
		return shangwubanname;
	}

	public int getShopcount() {
		return shopcount;
	}

	public String getShouye_lunbo1_picurl() {
		return shouye_lunbo1_picurl;
	}
	
	public String getShouye_lunbo1_picurl_type() {
		return shouye_lunbo1_picurl_type;
	}

	public String getShouye_lunbo1_picurl_value() {
		return shouye_lunbo1_picurl_value;
	}

	public String getShouye_lunbo2_picurl() {
		return shouye_lunbo2_picurl;
	}
	
	public String getShouye_lunbo2_picurl_type() {
		return shouye_lunbo2_picurl_type;
	}
	public String getShouye_lunbo2_picurl_value() {
		return shouye_lunbo2_picurl_value;
	}
	
	public String getShouye_lunbo3_picurl() {
		return shouye_lunbo3_picurl;
	}
	
	public String getShouye_lunbo3_picurl_type() {
		return shouye_lunbo3_picurl_type;
	}
	
	public String getShouye_lunbo3_picurl_value() {
		return shouye_lunbo3_picurl_value;
	}
	
	/**
	 * Groups 4 and 5 are readable only through their named getters, because the numbered lookups
	 * below cover groups 1 to 3.
	 */
	public String getShouye_lunbo4_picurl() {
		return shouye_lunbo4_picurl;
	}
	
	public String getShouye_lunbo4_picurl_type() {
		return shouye_lunbo4_picurl_type;
	}
	
	public String getShouye_lunbo4_picurl_value() {
		return shouye_lunbo4_picurl_value;
	}
	
	public String getShouye_lunbo5_picurl() {
		return shouye_lunbo5_picurl;
	}
	
	public String getShouye_lunbo5_picurl_type() {
		return shouye_lunbo5_picurl_type;
	}
	
	public String getShouye_lunbo5_picurl_value() {
		return shouye_lunbo5_picurl_value;
	}
	
	public double getWanshangbanci_startdt() {
		return wanshangbanci_startdt;
	}
	public String getWanshangbanname() {
		return wanshangbanname;
	}

	public double getXiawubanci_startdt() {
		return xiawubanci_startdt;
	}
	public String getXiawubanname() {
		return xiawubanname;
	}
	
	
	/**
	 * Underscore-prefixed twin of the camel-case getter above; both read shangwubanci_startdt.
	 */
	public double get_shangwubanci_startdt() {
		return shangwubanci_startdt;
	}
	public String get_shangwubanname() {
		return shangwubanname;
	}
	
	/**
	 * Maps a group number to that group's picurl. For example, nn=2 returns shouye_lunbo2_picurl,
	 * which may be null. Any number other than 1, 2 or 3, including 0, 4, 5 or a negative, yields
	 * an empty string.
	 */
	public String get_shouye_lunbo_pic(int nn) {
		return (nn==1? shouye_lunbo1_picurl: 
						(nn==2? shouye_lunbo2_picurl:
								(nn==3? shouye_lunbo3_picurl:"" )));
	}
	
	/**
	 * Uses the same selection as get_shouye_lunbo_pic but returns the _value field of group nn.
	 * Any nn outside 1 to 3 gives an empty string.
	 */
	public String get_shouye_lunbo_pic_id(int nn) {
		return (nn==1? shouye_lunbo1_picurl_value: 
						(nn==2? shouye_lunbo2_picurl_value:
								(nn==3? shouye_lunbo3_picurl_value:"" )));
	}

	/**
	 * Returns the _type field of group nn by the same rule, so reading pic, id and type with one
	 * nn gives a triple from the same group.
	 */
	public String get_shouye_lunbo_pic_type(int nn) {
		return (nn==1? shouye_lunbo1_picurl_type: 
						(nn==2? shouye_lunbo2_picurl_type:
								(nn==3? shouye_lunbo3_picurl_type:"" )));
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

	public void setBz1(String bz1) {
		this.bz1 = bz1;
	}

	public void setBz2(String bz2) {
		this.bz2 = bz2;
	}

	public void setBz3(String bz3) {
		this.bz3 = bz3;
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
	 * This setter and set_shangwubanci_startdt write the same field, so the last call to either
	 * one wins. The other banci setters are paired the same way.
	 */
	public void setShangwubanci_startdt(double shangwubanci_startdt) {
		this.shangwubanci_startdt = shangwubanci_startdt;
	}
	public void setShangwubanname(String shangwubanname) {
		this.shangwubanname = shangwubanname;
	}

	public void setShopcount(int shopcount) {
		this.shopcount = shopcount;
	}

	/**
	 * Each group field is set on its own, and nothing keeps a group's picurl, type and value in
	 * step. Changing a picurl leaves its type and value as they were.
	 */
	public void setShouye_lunbo1_picurl(String shouye_lunbo1_picurl) {
		this.shouye_lunbo1_picurl = shouye_lunbo1_picurl;
	}
	
	
	public void setShouye_lunbo1_picurl_type(String shouye_lunbo1_picurl_type) {
		this.shouye_lunbo1_picurl_type = shouye_lunbo1_picurl_type;
	}
	public void setShouye_lunbo1_picurl_value(String shouye_lunbo1_picurl_value) {
		this.shouye_lunbo1_picurl_value = shouye_lunbo1_picurl_value;
	}
	
	public void setShouye_lunbo2_picurl(String shouye_lunbo2_picurl) {
		this.shouye_lunbo2_picurl = shouye_lunbo2_picurl;
	}
	

	public void setShouye_lunbo2_picurl_type(String shouye_lunbo2_picurl_type) {
		this.shouye_lunbo2_picurl_type = shouye_lunbo2_picurl_type;
	}
	
	public void setShouye_lunbo2_picurl_value(String shouye_lunbo2_picurl_value) {
		this.shouye_lunbo2_picurl_value = shouye_lunbo2_picurl_value;
	}
	public void setShouye_lunbo3_picurl(String shouye_lunbo3_picurl) {
		this.shouye_lunbo3_picurl = shouye_lunbo3_picurl;
	}
	public void setShouye_lunbo3_picurl_type(String shouye_lunbo3_picurl_type) {
		this.shouye_lunbo3_picurl_type = shouye_lunbo3_picurl_type;
	}
	public void setShouye_lunbo3_picurl_value(String shouye_lunbo3_picurl_value) {
		this.shouye_lunbo3_picurl_value = shouye_lunbo3_picurl_value;
	}
	
	public void setShouye_lunbo4_picurl(String shouye_lunbo4_picurl) {
		this.shouye_lunbo4_picurl = shouye_lunbo4_picurl;
	}
	
	public void setShouye_lunbo4_picurl_type(String shouye_lunbo4_picurl_type) {
		this.shouye_lunbo4_picurl_type = shouye_lunbo4_picurl_type;
	}
	
	public void setShouye_lunbo4_picurl_value(String shouye_lunbo4_picurl_value) {
		this.shouye_lunbo4_picurl_value = shouye_lunbo4_picurl_value;
	}
	
	
	public void setShouye_lunbo5_picurl(String shouye_lunbo5_picurl) {
		this.shouye_lunbo5_picurl = shouye_lunbo5_picurl;
	}
	
	public void setShouye_lunbo5_picurl_type(String shouye_lunbo5_picurl_type) {
		this.shouye_lunbo5_picurl_type = shouye_lunbo5_picurl_type;
	}
	public void setShouye_lunbo5_picurl_value(String shouye_lunbo5_picurl_value) {
		this.shouye_lunbo5_picurl_value = shouye_lunbo5_picurl_value;
	}
	
	public void setWanshangbanci_startdt(double wanshangbanci_startdt) {
		this.wanshangbanci_startdt = wanshangbanci_startdt;
	}
	public void setWanshangbanname(String wanshangbanname) {
		this.wanshangbanname = wanshangbanname;
	}

	public void setXiawubanci_startdt(double xiawubanci_startdt) {
		this.xiawubanci_startdt = xiawubanci_startdt;
	}
	public void setXiawubanname(String xiawubanname) {
		this.xiawubanname = xiawubanname;
	}


	/**
	 * These underscore-prefixed setters mirror the camel-case ones above and write the same
	 * fields.
	 */
	public void set_shangwubanci_startdt(double shangwubanci_startdt) {
		this.shangwubanci_startdt = shangwubanci_startdt;
	}
	public void set_shangwubanname(String shangwubanname) {
		this.shangwubanname = shangwubanname;
	}

	public void set_wanshangbanci_startdt(double wanshangbanci_startdt) {
		this.wanshangbanci_startdt = wanshangbanci_startdt;
	}
	public void set_wanshangbanname(String wanshangbanname) {
		this.wanshangbanname = wanshangbanname;
	}

	public void set_xiawubanci_startdt(double xiawubanci_startdt) {
		this.xiawubanci_startdt = xiawubanci_startdt;
	}
	public void set_xiawubanname(String xiawubanname) {
		this.xiawubanname = xiawubanname;
	}

}
