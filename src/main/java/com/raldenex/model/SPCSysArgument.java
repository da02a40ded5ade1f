/*
 * Holds one object's worth of values as plain mutable fields: four families of five numbered
 * picurl slots (shouye, pinpai, meishi, chaoshi), where each slot is a picurl string with matching
 * _type and _value strings, plus duanxin, nahao, kaitai and two yhk string groups, a shouYeHuoDong
 * list, shopcount and three bz strings. Values come in through the no-argument constructor and
 * setters, through the constructor that fills the shouye family, or through
 * SPCSysArgumentForPinPai, which fills the pinpai family on an existing object. They go out
 * through getters and through three index lookups over shouye slots 1 to 3. No method validates,
 * trims or copies anything, so readers get exactly what writers stored. Picurl slots, id, name and
 * descript start as null while most other strings start as "", so readers must treat both forms as
 * "no value".
 */
package com.raldenex.model;

import java.util.List;

/**
 * No equals, hashCode or toString is declared, so two instances with identical field values are
 * still unequal and print in the default Object form.
 */
public class SPCSysArgument {
    
	/**
	 * A boxed Long, so it is null until set; unboxing the result of getId into a long on an object
	 * that never got an id throws NullPointerException.
	 */
	private Long id = null;
	
	/**
	 * Starts null like descript, unlike the string fields further down that start as "".
	 */
	private String name = null;
    private String descript = null;
    /**
     * Slot 1 of the shouye family; every slot in every family is this triple of picurl, _type and
     * _value, and all three start null, so a getter for a slot that was never filled returns null.
     */
    private String shouye_lunbo1_picurl = null;
  	private String shouye_lunbo1_picurl_type=null;
  	private String shouye_lunbo1_picurl_value=null;
    
    private String shouye_lunbo2_picurl = null;
    private String shouye_lunbo2_picurl_type=null;
  	private String shouye_lunbo2_picurl_value=null;
    
    private String shouye_lunbo3_picurl = null;
    private String shouye_lunbo3_picurl_type=null;
  	private String shouye_lunbo3_picurl_value=null;
  	
  	private String shouye_lunbo4_picurl = null;
  	private String shouye_lunbo4_picurl_type=null;
  	private String shouye_lunbo4_picurl_value=null;
  	
  	
  	/**
  	 * Slots 4 and 5 are filled by the shouye constructor and their own setters, but the three
  	 * indexed lookups stop at 3, so these can only be read through their named getters.
  	 */
  	private String shouye_lunbo5_picurl = null;
  	private String shouye_lunbo5_picurl_type=null;
  	private String shouye_lunbo5_picurl_value=null;
  	
  	
  	/**
  	 * The fifteen pinpai fields are set together only by SPCSysArgumentForPinPai or one at a time
  	 * by setters; the shouye constructor leaves them all null.
  	 */
  	private String pinpai_lunbo1_picurl = null;
  	private String pinpai_lunbo1_picurl_type=null;
  	private String pinpai_lunbo1_picurl_value=null;
    
  	private String pinpai_lunbo2_picurl = null;
  	private String pinpai_lunbo2_picurl_type=null;
  	private String pinpai_lunbo2_picurl_value=null;
    
  	private String pinpai_lunbo3_picurl = null;
  	private String pinpai_lunbo3_picurl_type=null;
  	private String pinpai_lunbo3_picurl_value=null;
  	
  	private String pinpai_lunbo4_picurl = null;
  	private String pinpai_lunbo4_picurl_type=null;
  	private String pinpai_lunbo4_picurl_value=null;
  	
  	
  	private String pinpai_lunbo5_picurl = null;
  	private String pinpai_lunbo5_picurl_type=null;
  	private String pinpai_lunbo5_picurl_value=null;
  	
  	/**
  	 * No constructor or bulk method fills the meishi family, so each of these fifteen fields
  	 * changes only through its own setter.
  	 */
  	private String meishi_lunbo1_picurl = null;
  	private String meishi_lunbo1_picurl_type=null;
  	private String meishi_lunbo1_picurl_value=null;
    
  	private String meishi_lunbo2_picurl = null;
  	private String meishi_lunbo2_picurl_type=null;
  	private String meishi_lunbo2_picurl_value=null;
    
  	private String meishi_lunbo3_picurl = null;
  	private String meishi_lunbo3_picurl_type=null;
  	private String meishi_lunbo3_picurl_value=null;
  	
  	private String meishi_lunbo4_picurl = null;
  	private String meishi_lunbo4_picurl_type=null;
  	private String meishi_lunbo4_picurl_value=null;
  	
  	
  	private String meishi_lunbo5_picurl = null;
  	private String meishi_lunbo5_picurl_type=null;
  	private String meishi_lunbo5_picurl_value=null;
  	
  	/**
  	 * Like meishi, the chaoshi family has no bulk filler and stays null until its setters are
  	 * called one field at a time.
  	 */
  	private String chaoshi_lunbo1_picurl = null;
  	private String chaoshi_lunbo1_picurl_type=null;
  	private String chaoshi_lunbo1_picurl_value=null;
    
  	private String chaoshi_lunbo2_picurl = null;
  	private String chaoshi_lunbo2_picurl_type=null;
  	private String chaoshi_lunbo2_picurl_value=null;
    
  	private String chaoshi_lunbo3_picurl = null;
  	private String chaoshi_lunbo3_picurl_type=null;
  	private String chaoshi_lunbo3_picurl_value=null;
  	
  	private String chaoshi_lunbo4_picurl = null;
  	private String chaoshi_lunbo4_picurl_type=null;
  	private String chaoshi_lunbo4_picurl_value=null;
  	
  	
  	private String chaoshi_lunbo5_picurl = null;
  	private String chaoshi_lunbo5_picurl_type=null;
  	private String chaoshi_lunbo5_picurl_value=null;
  	
  	/**
  	 * From here on the strings start as "" rather than null, so an unset value reads as empty; a
  	 * setter can still store null in any of them.
  	 */
  	private String duanxin_url="";
  	private String duanxin_account="";
  	private String duanxin_pwd="";
  	
  	/**
  	 * Held as the text "0", not a number, so a check on it must compare strings, for example
  	 * "0".equals(getCurUserStatus()), and a setter may replace it with any text.
  	 */
  	private String curUserStatus="0";
  	
  	/**
  	 * These nahao and kaitai fields are independent strings; nothing links a shop id to its shop
  	 * name, so a caller changing one must change the other itself.
  	 */
  	private String nahaoShopId="";
  	private String nahaoShopName="";
  	private String nahaoNumber="";
  	private String qianmianpaiduirenshu="";
  	private String needwaithowlong="";
  	private String kaitaiShopId="";
  	private String kaitaiShopName="";
  	private String kaitaiDeskNumber="";
  	private String haigangchengPaiDuiRenQty="";
  	
  	
  	/**
  	 * Two parallel yhk groups, suffix 1 and suffix 2, each with shop id, shop name, shop log url,
  	 * id and name; there is no indexed lookup for them, so code picks a group by calling the
  	 * suffixed getter.
  	 */
  	private String yhkShopId1="";
  	private String yhkShopName1="";
  	private String yhkShopLogUrl1="";
  	private String yhkId1="";
  	private String yhkName1="";
  	
  	private String yhkShopId2="";
  	private String yhkShopName2="";
  	private String yhkShopLogUrl2="";  	
  	private String yhkId2="";
  	private String yhkName2="";
  	
  	/**
  	 * Starts null rather than as an empty list, so iterating getShouYeHuoDong() before
  	 * setShouYeHuoDong has run throws NullPointerException.
  	 */
  	private List<HuoDongForShouYe> shouYeHuoDong=null;
  	
  	/**
  	 * A primitive int, so it reads 0 until set and can never be null.
  	 */
  	private int shopcount=0;
  	
  	private String bz1="";
  	private String bz2="";
  	private String bz3="";
  	
  	/**
  	 * Leaves every field at its initializer: picurl slots, id, name, descript and shouYeHuoDong
  	 * null, curUserStatus "0", shopcount 0, and all other strings "".
  	 */
  	public SPCSysArgument(){
  		
  	}
  	/**
  	 * Stores id, name, descript and the fifteen shouye fields in argument order picurl, type,
  	 * value for slots 1 to 5. Field initializers run right after super(), so every other field
  	 * keeps its default: pinpai, meishi and chaoshi stay null and the empty-string fields stay "".
  	 * Arguments are stored as given, so a null argument leaves that field null.
  	 */
  	public SPCSysArgument(Long id, String name, String descript, String shouye_lunbo1_picurl,
			String shouye_lunbo1_picurl_type, String shouye_lunbo1_picurl_value,
			String shouye_lunbo2_picurl, String shouye_lunbo2_picurl_type, String shouye_lunbo2_picurl_value,
			String shouye_lunbo3_picurl, String shouye_lunbo3_picurl_type, String shouye_lunbo3_picurl_value,
			String shouye_lunbo4_picurl, String shouye_lunbo4_picurl_type, String shouye_lunbo4_picurl_value,
			String shouye_lunbo5_picurl, String shouye_lunbo5_picurl_type, String shouye_lunbo5_picurl_value) {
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
		
		
	}
  	
  	/**
  	 * A void instance method, not a constructor, so it runs on an object that already exists. It
  	 * overwrites id, name and descript as well as the fifteen pinpai fields and leaves shouye,
  	 * meishi, chaoshi and all other fields untouched. Calling it after the shouye constructor
  	 * keeps that constructor's shouye slots but replaces the id, name and descript it set.
  	 */
  	public void SPCSysArgumentForPinPai(Long id, String name, String descript, String pinpai_lunbo1_picurl,
  			String pinpai_lunbo1_picurl_type, String pinpai_lunbo1_picurl_value,
  			String pinpai_lunbo2_picurl, String pinpai_lunbo2_picurl_type, String pinpai_lunbo2_picurl_value,
  			String pinpai_lunbo3_picurl, String pinpai_lunbo3_picurl_type, String pinpai_lunbo3_picurl_value,
  			String pinpai_lunbo4_picurl, String pinpai_lunbo4_picurl_type, String pinpai_lunbo4_picurl_value,
  			String pinpai_lunbo5_picurl, String pinpai_lunbo5_picurl_type, String pinpai_lunbo5_picurl_value) {
  		// These three assignments replace whatever id, name and descript the object held before,
  		// even when the new arguments are null.
  		this.id = id;
  		this.name = name;
  		this.descript = descript;
  		this.pinpai_lunbo1_picurl = pinpai_lunbo1_picurl;
  		this.pinpai_lunbo1_picurl_type = pinpai_lunbo1_picurl_type;
  		this.pinpai_lunbo1_picurl_value = pinpai_lunbo1_picurl_value;
  		this.pinpai_lunbo2_picurl = pinpai_lunbo2_picurl;
  		this.pinpai_lunbo2_picurl_type = pinpai_lunbo2_picurl_type;
  		this.pinpai_lunbo2_picurl_value = pinpai_lunbo2_picurl_value;
  		this.pinpai_lunbo3_picurl = pinpai_lunbo3_picurl;
  		this.pinpai_lunbo3_picurl_type = pinpai_lunbo3_picurl_type;
  		this.pinpai_lunbo3_picurl_value = pinpai_lunbo3_picurl_value;
  		this.pinpai_lunbo4_picurl = pinpai_lunbo4_picurl;
  		this.pinpai_lunbo4_picurl_type = pinpai_lunbo4_picurl_type;
  		this.pinpai_lunbo4_picurl_value = pinpai_lunbo4_picurl_value;
  		this.pinpai_lunbo5_picurl = pinpai_lunbo5_picurl;
  		this.pinpai_lunbo5_picurl_type = pinpai_lunbo5_picurl_type;
  		this.pinpai_lunbo5_picurl_value = pinpai_lunbo5_picurl_value;
  		
  		
  	}
  	
	/**
	 * The accessors below are ordered roughly by name rather than by field declaration, with the
	 * three indexed shouye lookups placed after the getters; none of them checks, trims or
	 * defaults a value.
	 */
	public String getBz1() {
		return bz1;
	}
	public String getBz2() {
		return bz2;
	}
	public String getBz3() {
		return bz3;
	}
	/**
	 * Each chaoshi getter returns null until its matching setter has run, because no constructor
	 * or bulk method fills this family.
	 */
	public String getChaoshi_lunbo1_picurl() {
		return chaoshi_lunbo1_picurl;
	}
	public String getChaoshi_lunbo1_picurl_type() {
		return chaoshi_lunbo1_picurl_type;
	}
	public String getChaoshi_lunbo1_picurl_value() {
		return chaoshi_lunbo1_picurl_value;
	}
	public String getChaoshi_lunbo2_picurl() {
		return chaoshi_lunbo2_picurl;
	}
	public String getChaoshi_lunbo2_picurl_type() {
		return chaoshi_lunbo2_picurl_type;
	}
	public String getChaoshi_lunbo2_picurl_value() {
		return chaoshi_lunbo2_picurl_value;
	}
	public String getChaoshi_lunbo3_picurl() {
		return chaoshi_lunbo3_picurl;
	}
	public String getChaoshi_lunbo3_picurl_type() {
		return chaoshi_lunbo3_picurl_type;
	}
	public String getChaoshi_lunbo3_picurl_value() {
		return chaoshi_lunbo3_picurl_value;
	}
	public String getChaoshi_lunbo4_picurl() {
		return chaoshi_lunbo4_picurl;
	}
	public String getChaoshi_lunbo4_picurl_type() {
		return chaoshi_lunbo4_picurl_type;
	}
	public String getChaoshi_lunbo4_picurl_value() {
		return chaoshi_lunbo4_picurl_value;
	}
	public String getChaoshi_lunbo5_picurl() {
		return chaoshi_lunbo5_picurl;
	}
	public String getChaoshi_lunbo5_picurl_type() {
		return chaoshi_lunbo5_picurl_type;
	}
	public String getChaoshi_lunbo5_picurl_value() {
		return chaoshi_lunbo5_picurl_value;
	}
	/**
	 * Returns "0" on a fresh object; any other content comes from setCurUserStatus.
	 */
	public String getCurUserStatus() {
		return curUserStatus;
	}
	public String getDescript() {
		return descript;
	}
	/**
	 * The duanxin getters return "" until set, so a caller can tell an unset value by an empty
	 * string unless null was stored through the setter.
	 */
	public String getDuanxin_account() {
		return duanxin_account;
	}
	public String getDuanxin_pwd() {
		return duanxin_pwd;
	}
	public String getDuanxin_url() {
		return duanxin_url;
	}
	public String getHaigangchengPaiDuiRenQty() {
		return haigangchengPaiDuiRenQty;
	}
	/**
	 * May return null; see the field for the unboxing risk.
	 */
	public Long getId() {
		return id;
	}
	public String getKaitaiDeskNumber() {
		return kaitaiDeskNumber;
	}
	public String getKaitaiShopId() {
		return kaitaiShopId;
	}
	public String getKaitaiShopName() {
		return kaitaiShopName;
	}
	/**
	 * Each meishi getter returns null until its own setter has run.
	 */
	public String getMeishi_lunbo1_picurl() {
		return meishi_lunbo1_picurl;
	}
	public String getMeishi_lunbo1_picurl_type() {
		return meishi_lunbo1_picurl_type;
	}
	public String getMeishi_lunbo1_picurl_value() {
		return meishi_lunbo1_picurl_value;
	}
	public String getMeishi_lunbo2_picurl() {
		return meishi_lunbo2_picurl;
	}
	public String getMeishi_lunbo2_picurl_type() {
		return meishi_lunbo2_picurl_type;
	}
	public String getMeishi_lunbo2_picurl_value() {
		return meishi_lunbo2_picurl_value;
	}
	public String getMeishi_lunbo3_picurl() {
		return meishi_lunbo3_picurl;
	}
	public String getMeishi_lunbo3_picurl_type() {
		return meishi_lunbo3_picurl_type;
	}
	public String getMeishi_lunbo3_picurl_value() {
		return meishi_lunbo3_picurl_value;
	}
	public String getMeishi_lunbo4_picurl() {
		return meishi_lunbo4_picurl;
	}
	public String getMeishi_lunbo4_picurl_type() {
		return meishi_lunbo4_picurl_type;
	}
	public String getMeishi_lunbo4_picurl_value() {
		return meishi_lunbo4_picurl_value;
	}
	public String getMeishi_lunbo5_picurl() {
		return meishi_lunbo5_picurl;
	}
	public String getMeishi_lunbo5_picurl_type() {
		return meishi_lunbo5_picurl_type;
	}
	public String getMeishi_lunbo5_picurl_value() {
		return meishi_lunbo5_picurl_value;
	}
	/**
	 * The nahao and kaitai getters below return "" on a fresh object.
	 */
	public String getNahaoNumber() {
		return nahaoNumber;
	}
	public String getNahaoShopId() {
		return nahaoShopId;
	}
	public String getNahaoShopName() {
		return nahaoShopName;
	}
	public String getName() {
		return name;
	}
	public String getNeedwaithowlong() {
		return needwaithowlong;
	}
	/**
	 * Returns what SPCSysArgumentForPinPai or the pinpai setters last stored, or null on an object
	 * built by either constructor without that call.
	 */
	public String getPinpai_lunbo1_picurl() {
		return pinpai_lunbo1_picurl;
	}
	public String getPinpai_lunbo1_picurl_type() {
		return pinpai_lunbo1_picurl_type;
	}
	public String getPinpai_lunbo1_picurl_value() {
		return pinpai_lunbo1_picurl_value;
	}
	public String getPinpai_lunbo2_picurl() {
		return pinpai_lunbo2_picurl;
	}
	public String getPinpai_lunbo2_picurl_type() {
		return pinpai_lunbo2_picurl_type;
	}
	public String getPinpai_lunbo2_picurl_value() {
		return pinpai_lunbo2_picurl_value;
	}
	public String getPinpai_lunbo3_picurl() {
		return pinpai_lunbo3_picurl;
	}
	public String getPinpai_lunbo3_picurl_type() {
		return pinpai_lunbo3_picurl_type;
	}
	public String getPinpai_lunbo3_picurl_value() {
		return pinpai_lunbo3_picurl_value;
	}
	public String getPinpai_lunbo4_picurl() {
		return pinpai_lunbo4_picurl;
	}
	public String getPinpai_lunbo4_picurl_type() {
		return pinpai_lunbo4_picurl_type;
	}
	public String getPinpai_lunbo4_picurl_value() {
		return pinpai_lunbo4_picurl_value;
	}
	public String getPinpai_lunbo5_picurl() {
		return pinpai_lunbo5_picurl;
	}
	public String getPinpai_lunbo5_picurl_type() {
		return pinpai_lunbo5_picurl_type;
	}
	public String getPinpai_lunbo5_picurl_value() {
		return pinpai_lunbo5_picurl_value;
	}
	public String getQianmianpaiduirenshu() {
		return qianmianpaiduirenshu;
	}
	/**
	 * Returns 0 unless setShopcount stored another value; no bound is applied either way.
	 */
	public int getShopcount() {
		return shopcount;
	}
	/**
	 * Returns the stored list itself, not a copy, so changes a caller makes to it are seen by
	 * every later reader of this object.
	 */
	public List<HuoDongForShouYe> getShouYeHuoDong() {
		return shouYeHuoDong;
	}
	/**
	 * For an object built by the shouye constructor these return the constructor arguments; for
	 * one built with no arguments they return null until set.
	 */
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
	/**
	 * The yhk getters return "" until set and read one group each; getYhkId1 and getYhkId2 never
	 * fall back on each other.
	 */
	public String getYhkId1() {
		return yhkId1;
	}
	public String getYhkId2() {
		return yhkId2;
	}
	public String getYhkName1() {
		return yhkName1;
	}
	public String getYhkName2() {
		return yhkName2;
	}
	public String getYhkShopId1() {
		return yhkShopId1;
	}
	public String getYhkShopId2() {
		return yhkShopId2;
	}
	public String getYhkShopLogUrl1() {
		return yhkShopLogUrl1;
	}
	public String getYhkShopLogUrl2() {
		return yhkShopLogUrl2;
	}
	public String getYhkShopName1() {
		return yhkShopName1;
	}
	public String getYhkShopName2() {
		return yhkShopName2;
	}
	/**
	 * Maps m to a shouye picurl by a chain of equality tests: m=1, 2 or 3 returns that slot's
	 * picurl, and any other value, such as 0, 4, 5 or -1, returns "". On a fresh object m=2
	 * therefore gives null while m=4 gives "", so a caller must treat both as "no picture".
	 */
	public String get_shouye_lunbo_pic(int m){
		if(m==1){
			return shouye_lunbo1_picurl;
		}else if(m==2){
			return shouye_lunbo2_picurl;
		}else if(m==3){
			return shouye_lunbo3_picurl;
		}else {
			return "";
		}
	}
	/**
	 * Uses the same index rule as get_shouye_lunbo_pic, so for one m the picture, value and type
	 * lookups all read the same slot; m outside 1 to 3 gives "".
	 */
	public String get_shouye_lunbo_pic_id(int m){//pic对应的value值
		if(m==1){
			return shouye_lunbo1_picurl_value;
		}else if(m==2){
			return shouye_lunbo2_picurl_value;
		}else if(m==3){
			return shouye_lunbo3_picurl_value;
		}else {
			return "";
		}
	}
	/**
	 * With the two lookups above, a caller can loop m from 1 to 3 and read one slot's full triple
	 * each time; slots left null come back as null, not "".
	 */
	public String get_shouye_lunbo_pic_type(int m){//pic对应的type值
		if(m==1){
			return shouye_lunbo1_picurl_type;
		}else if(m==2){
			return shouye_lunbo2_picurl_type;
		}else if(m==3){
			return shouye_lunbo3_picurl_type;
		}else {
			return "";
		}
	}
	/**
	 * Setters store the argument reference directly, with no null check or copying, so null is
	 * accepted and makes the matching getter return null, even for fields that start as "".
	 */
	public void setBz1(String bz1) {
		this.bz1 = bz1;
	}
	public void setBz2(String bz2) {
		this.bz2 = bz2;
	}
	public void setBz3(String bz3) {
		this.bz3 = bz3;
	}
	/**
	 * The chaoshi setters are the only way to fill that family; each call writes exactly one field
	 * of one slot.
	 */
	public void setChaoshi_lunbo1_picurl(String chaoshi_lunbo1_picurl) {
		this.chaoshi_lunbo1_picurl = chaoshi_lunbo1_picurl;
	}
	public void setChaoshi_lunbo1_picurl_type(String chaoshi_lunbo1_picurl_type) {
		this.chaoshi_lunbo1_picurl_type = chaoshi_lunbo1_picurl_type;
	}
	public void setChaoshi_lunbo1_picurl_value(String chaoshi_lunbo1_picurl_value) {
		this.chaoshi_lunbo1_picurl_value = chaoshi_lunbo1_picurl_value;
	}
	public void setChaoshi_lunbo2_picurl(String chaoshi_lunbo2_picurl) {
		this.chaoshi_lunbo2_picurl = chaoshi_lunbo2_picurl;
	}
	public void setChaoshi_lunbo2_picurl_type(String chaoshi_lunbo2_picurl_type) {
		this.chaoshi_lunbo2_picurl_type = chaoshi_lunbo2_picurl_type;
	}
	public void setChaoshi_lunbo2_picurl_value(String chaoshi_lunbo2_picurl_value) {
		this.chaoshi_lunbo2_picurl_value = chaoshi_lunbo2_picurl_value;
	}
	public void setChaoshi_lunbo3_picurl(String chaoshi_lunbo3_picurl) {
		this.chaoshi_lunbo3_picurl = chaoshi_lunbo3_picurl;
	}
	public void setChaoshi_lunbo3_picurl_type(String chaoshi_lunbo3_picurl_type) {
		this.chaoshi_lunbo3_picurl_type = chaoshi_lunbo3_picurl_type;
	}
	public void setChaoshi_lunbo3_picurl_value(String chaoshi_lunbo3_picurl_value) {
		this.chaoshi_lunbo3_picurl_value = chaoshi_lunbo3_picurl_value;
	}
	public void setChaoshi_lunbo4_picurl(String chaoshi_lunbo4_picurl) {
		this.chaoshi_lunbo4_picurl = chaoshi_lunbo4_picurl;
	}
	public void setChaoshi_lunbo4_picurl_type(String chaoshi_lunbo4_picurl_type) {
		this.chaoshi_lunbo4_picurl_type = chaoshi_lunbo4_picurl_type;
	}
	public void setChaoshi_lunbo4_picurl_value(String chaoshi_lunbo4_picurl_value) {
		this.chaoshi_lunbo4_picurl_value = chaoshi_lunbo4_picurl_value;
	}
	public void setChaoshi_lunbo5_picurl(String chaoshi_lunbo5_picurl) {
		this.chaoshi_lunbo5_picurl = chaoshi_lunbo5_picurl;
	}
	public void setChaoshi_lunbo5_picurl_type(String chaoshi_lunbo5_picurl_type) {
		this.chaoshi_lunbo5_picurl_type = chaoshi_lunbo5_picurl_type;
	}
	public void setChaoshi_lunbo5_picurl_value(String chaoshi_lunbo5_picurl_value) {
		this.chaoshi_lunbo5_picurl_value = chaoshi_lunbo5_picurl_value;
	}
	/**
	 * Accepts any string, including null; nothing here limits it to the initial "0" form.
	 */
	public void setCurUserStatus(String curUserStatus) {
		this.curUserStatus = curUserStatus;
	}
	public void setDescript(String descript) {
		this.descript = descript;
	}
	/**
	 * The three duanxin setters are independent; setting one leaves the other two as they were.
	 */
	public void setDuanxin_account(String duanxin_account) {
		this.duanxin_account = duanxin_account;
	}
	public void setDuanxin_pwd(String duanxin_pwd) {
		this.duanxin_pwd = duanxin_pwd;
	}
	public void setDuanxin_url(String duanxin_url) {
		this.duanxin_url = duanxin_url;
	}
	public void setHaigangchengPaiDuiRenQty(String haigangchengPaiDuiRenQty) {
		this.haigangchengPaiDuiRenQty = haigangchengPaiDuiRenQty;
	}
	/**
	 * Accepts null, after which getId returns null again.
	 */
	public void setId(Long id) {
		this.id = id;
	}
	public void setKaitaiDeskNumber(String kaitaiDeskNumber) {
		this.kaitaiDeskNumber = kaitaiDeskNumber;
	}
	public void setKaitaiShopId(String kaitaiShopId) {
		this.kaitaiShopId = kaitaiShopId;
	}
	public void setKaitaiShopName(String kaitaiShopName) {
		this.kaitaiShopName = kaitaiShopName;
	}
	/**
	 * Each meishi setter changes one field of one slot and leaves that slot's other two fields as
	 * they were.
	 */
	public void setMeishi_lunbo1_picurl(String meishi_lunbo1_picurl) {
		this.meishi_lunbo1_picurl = meishi_lunbo1_picurl;
	}
	public void setMeishi_lunbo1_picurl_type(String meishi_lunbo1_picurl_type) {
		this.meishi_lunbo1_picurl_type = meishi_lunbo1_picurl_type;
	}
	public void setMeishi_lunbo1_picurl_value(String meishi_lunbo1_picurl_value) {
		this.meishi_lunbo1_picurl_value = meishi_lunbo1_picurl_value;
	}
	public void setMeishi_lunbo2_picurl(String meishi_lunbo2_picurl) {
		this.meishi_lunbo2_picurl = meishi_lunbo2_picurl;
	}
	public void setMeishi_lunbo2_picurl_type(String meishi_lunbo2_picurl_type) {
		this.meishi_lunbo2_picurl_type = meishi_lunbo2_picurl_type;
	}
	public void setMeishi_lunbo2_picurl_value(String meishi_lunbo2_picurl_value) {
		this.meishi_lunbo2_picurl_value = meishi_lunbo2_picurl_value;
	}
	public void setMeishi_lunbo3_picurl(String meishi_lunbo3_picurl) {
		this.meishi_lunbo3_picurl = meishi_lunbo3_picurl;
	}
	public void setMeishi_lunbo3_picurl_type(String meishi_lunbo3_picurl_type) {
		this.meishi_lunbo3_picurl_type = meishi_lunbo3_picurl_type;
	}
	public void setMeishi_lunbo3_picurl_value(String meishi_lunbo3_picurl_value) {
		this.meishi_lunbo3_picurl_value = meishi_lunbo3_picurl_value;
	}
	public void setMeishi_lunbo4_picurl(String meishi_lunbo4_picurl) {
		this.meishi_lunbo4_picurl = meishi_lunbo4_picurl;
	}
	public void setMeishi_lunbo4_picurl_type(String meishi_lunbo4_picurl_type) {
		this.meishi_lunbo4_picurl_type = meishi_lunbo4_picurl_type;
	}
	public void setMeishi_lunbo4_picurl_value(String meishi_lunbo4_picurl_value) {
		this.meishi_lunbo4_picurl_value = meishi_lunbo4_picurl_value;
	}
	public void setMeishi_lunbo5_picurl(String meishi_lunbo5_picurl) {
		this.meishi_lunbo5_picurl = meishi_lunbo5_picurl;
	}
	public void setMeishi_lunbo5_picurl_type(String meishi_lunbo5_picurl_type) {
		this.meishi_lunbo5_picurl_type = meishi_lunbo5_picurl_type;
	}
	public void setMeishi_lunbo5_picurl_value(String meishi_lunbo5_picurl_value) {
		this.meishi_lunbo5_picurl_value = meishi_lunbo5_picurl_value;
	}
	/**
	 * The nahao and kaitai setters write one field each; keeping a shop id and its name consistent
	 * is up to the caller.
	 */
	public void setNahaoNumber(String nahaoNumber) {
		this.nahaoNumber = nahaoNumber;
	}
	public void setNahaoShopId(String nahaoShopId) {
		this.nahaoShopId = nahaoShopId;
	}
	public void setNahaoShopName(String nahaoShopName) {
		this.nahaoShopName = nahaoShopName;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setNeedwaithowlong(String needwaithowlong) {
		this.needwaithowlong = needwaithowlong;
	}
	/**
	 * These write the same fields as SPCSysArgumentForPinPai, one at a time and without touching
	 * id, name or descript.
	 */
	public void setPinpai_lunbo1_picurl(String pinpai_lunbo1_picurl) {
		this.pinpai_lunbo1_picurl = pinpai_lunbo1_picurl;
	}
	public void setPinpai_lunbo1_picurl_type(String pinpai_lunbo1_picurl_type) {
		this.pinpai_lunbo1_picurl_type = pinpai_lunbo1_picurl_type;
	}
	public void setPinpai_lunbo1_picurl_value(String pinpai_lunbo1_picurl_value) {
		this.pinpai_lunbo1_picurl_value = pinpai_lunbo1_picurl_value;
	}
	public void setPinpai_lunbo2_picurl(String pinpai_lunbo2_picurl) {
		this.pinpai_lunbo2_picurl = pinpai_lunbo2_picurl;
	}
	public void setPinpai_lunbo2_picurl_type(String pinpai_lunbo2_picurl_type) {
		this.pinpai_lunbo2_picurl_type = pinpai_lunbo2_picurl_type;
	}
	public void setPinpai_lunbo2_picurl_value(String pinpai_lunbo2_picurl_value) {
		this.pinpai_lunbo2_picurl_value = pinpai_lunbo2_picurl_value;
	}
	public void setPinpai_lunbo3_picurl(String pinpai_lunbo3_picurl) {
		this.pinpai_lunbo3_picurl = pinpai_lunbo3_picurl;
	}
	public void setPinpai_lunbo3_picurl_type(String pinpai_lunbo3_picurl_type) {
		this.pinpai_lunbo3_picurl_type = pinpai_lunbo3_picurl_type;
	}
	public void setPinpai_lunbo3_picurl_value(String pinpai_lunbo3_picurl_value) {
		this.pinpai_lunbo3_picurl_value = pinpai_lunbo3_picurl_value;
	}
	public void setPinpai_lunbo4_picurl(String pinpai_lunbo4_picurl) {
		this.pinpai_lunbo4_picurl = pinpai_lunbo4_picurl;
	}
	public void setPinpai_lunbo4_picurl_type(String pinpai_lunbo4_picurl_type) {
		this.pinpai_lunbo4_picurl_type = pinpai_lunbo4_picurl_type;
	}
	public void setPinpai_lunbo4_picurl_value(String pinpai_lunbo4_picurl_value) {
		this.pinpai_lunbo4_picurl_value = pinpai_lunbo4_picurl_value;
	}
	public void setPinpai_lunbo5_picurl(String pinpai_lunbo5_picurl) {
		this.pinpai_lunbo5_picurl = pinpai_lunbo5_picurl;
	}
	public void setPinpai_lunbo5_picurl_type(String pinpai_lunbo5_picurl_type) {
		this.pinpai_lunbo5_picurl_type = pinpai_lunbo5_picurl_type;
	}
	public void setPinpai_lunbo5_picurl_value(String pinpai_lunbo5_picurl_value) {
		this.pinpai_lunbo5_picurl_value = pinpai_lunbo5_picurl_value;
	}
	public void setQianmianpaiduirenshu(String qianmianpaiduirenshu) {
		this.qianmianpaiduirenshu = qianmianpaiduirenshu;
	}
	/**
	 * Any int is accepted, including negative values; no lower bound is checked.
	 */
	public void setShopcount(int shopcount) {
		this.shopcount = shopcount;
	}
	/**
	 * Keeps the caller's list reference rather than a copy, and accepts null, which restores the
	 * initial unset state.
	 */
	public void setShouYeHuoDong(List<HuoDongForShouYe> shouYeHuoDong) {
		this.shouYeHuoDong = shouYeHuoDong;
	}
	/**
	 * Changes one field of a shouye slot without touching its partners, so a new picurl keeps the
	 * old _type and _value until their own setters run, and the indexed lookups then return that
	 * mixed triple.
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
	/**
	 * Each field of the two yhk groups is set on its own; group 1 and group 2 share no state.
	 */
	public void setYhkId1(String yhkId1) {
		this.yhkId1 = yhkId1;
	}
	public void setYhkId2(String yhkId2) {
		this.yhkId2 = yhkId2;
	}
	public void setYhkName1(String yhkName1) {
		this.yhkName1 = yhkName1;
	}
	public void setYhkName2(String yhkName2) {
		this.yhkName2 = yhkName2;
	}
	public void setYhkShopId1(String yhkShopId1) {
		this.yhkShopId1 = yhkShopId1;
	}
	public void setYhkShopId2(String yhkShopId2) {
		this.yhkShopId2 = yhkShopId2;
	}
	public void setYhkShopLogUrl1(String yhkShopLogUrl1) {
		this.yhkShopLogUrl1 = yhkShopLogUrl1;
	}
	public void setYhkShopLogUrl2(String yhkShopLogUrl2) {
		this.yhkShopLogUrl2 = yhkShopLogUrl2;
	}
	public void setYhkShopName1(String yhkShopName1) {
		this.yhkShopName1 = yhkShopName1;
	}
	public void setYhkShopName2(String yhkShopName2) {
		this.yhkShopName2 = yhkShopName2;
	}
	
	
    
    
}
