/*
 * Carries one bundle of display values as a plain mutable bean, with each field read and written
 * through its own getter and setter and no logic between them. Most text fields start as empty
 * strings rather than null, so reading a field nobody set gives "" back; the list starts as null
 * and the count as 0. There are two parallel yhk groups, suffixed 1 and 2, that mirror each other
 * field for field. The class never reads curUserStatus itself, so choosing which yhk group to show
 * is left to whoever reads the object.
 */
package com.raldenex.model;

import java.util.List;

/**
 * All values are stored as given; no setter trims, checks or converts its argument.
 */
public class SPCShouYeArgument {
	private Long id = null;
	/**
	 * Held as text rather than a number or boolean, so callers compare against the strings "0" and
	 * "1"; it starts as "0".
	 */
	private String curUserStatus = "0";				// 0 未登陆  1 已登陆
	private String nahaoShopId = "";				// 商家id
	private String nahaoShopName = "";				// 商家名字
	private String nahaoNumber = "";				// 号码
	
	/**
	 * Counts and waiting times are kept as Strings, so callers must parse them before doing
	 * arithmetic; an unset value is "", which Integer.parseInt would reject with a
	 * NumberFormatException.
	 */
	private String qianmianpaiduirenshu = "";		// 前面排队人数 人
	private String needwaithowlong = "";			// 等待时长 分钟
	private String kaitaiShopId = "";				// 商家id
	private String kaitaiShopName = "";				// 商家名字
	private String kaitaiDeskNumber = "";			// 桌号码
	private String haigangchengPaiDuiRenQty = "";	// 群排队人数
	
	// 0 未登陆
	private String yhkShopId1 = "";					// 商家id
	/**
	 * The suffix 1 fields and the suffix 2 fields are stored side by side, and nothing here ties
	 * either group to the value of curUserStatus.
	 */
	private String yhkShopName1 = "";				// 商家名字
	private String yhkShopLogUrl1 = "";				// 商家log图
	private String yhkId1 = "";						// YHK id
	private String yhkName1 = "";					// YHK 名字
	
	// 1 已登陆
	private String yhkShopId2 = "";					// 商家id
	private String yhkShopName2 = "";				// 商家名字
	private String yhkShopLogUrl2 = ""; 			// 商家log图
	private String yhkId2 = "";						// YHK id
	private String yhkName2 = "";					// YHK 名字

	/**
	 * Starts as null, not as an empty list, so code that reads getShouYeHuoDong must check for
	 * null before iterating.
	 */
	private List<HuoDongForShouYe> shouYeHuoDong = null;
	/**
	 * The only primitive field: unlike the String counts above it needs no parsing, and it
	 * defaults to 0.
	 */
	private int shopcount = 0;
	
	private String bz1 = "";
	private String bz2 = "";
	private String bz3 = "";
	
	public String getBz1() {
		return bz1;
	}
	public String getBz2() {
		return bz2;
	}
	public String getBz3() {
		return bz3;
	}
	public String getCurUserStatus() {
		return curUserStatus;
	}
	public String getHaigangchengPaiDuiRenQty() {
		return haigangchengPaiDuiRenQty;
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
	public String getNahaoNumber() {
		return nahaoNumber;
	}
	public String getNahaoShopId() {
		return nahaoShopId;
	}
	public String getNahaoShopName() {
		return nahaoShopName;
	}
	public String getNeedwaithowlong() {
		return needwaithowlong;
	}
	public String getQianmianpaiduirenshu() {
		return qianmianpaiduirenshu;
	}
	public int getShopcount() {
		return shopcount;
	}
	/**
	 * Returns the stored list reference itself, so changes a caller makes to it show up in this
	 * object.
	 */
	public List<HuoDongForShouYe> getShouYeHuoDong() {
		return shouYeHuoDong;
	}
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
	 * Accepts any String, null included; nothing restricts it to "0" or "1".
	 */
	public void setCurUserStatus(String curUserStatus) {
		this.curUserStatus = curUserStatus;
	}
	public void setHaigangchengPaiDuiRenQty(String haigangchengPaiDuiRenQty) {
		this.haigangchengPaiDuiRenQty = haigangchengPaiDuiRenQty;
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
	public void setNahaoNumber(String nahaoNumber) {
		this.nahaoNumber = nahaoNumber;
	}
	public void setNahaoShopId(String nahaoShopId) {
		this.nahaoShopId = nahaoShopId;
	}
	public void setNahaoShopName(String nahaoShopName) {
		this.nahaoShopName = nahaoShopName;
	}
	public void setNeedwaithowlong(String needwaithowlong) {
		this.needwaithowlong = needwaithowlong;
	}
	public void setQianmianpaiduirenshu(String qianmianpaiduirenshu) {
		this.qianmianpaiduirenshu = qianmianpaiduirenshu;
	}
	public void setShopcount(int shopcount) {
		this.shopcount = shopcount;
	}
	/**
	 * Keeps the caller's list reference as given, null included, without copying it.
	 */
	public void setShouYeHuoDong(List<HuoDongForShouYe> shouYeHuoDong) {
		this.shouYeHuoDong = shouYeHuoDong;
	}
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
