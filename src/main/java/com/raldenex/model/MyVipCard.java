/*
 * Mutable bean describing one card record tied to a shop. It holds its own id, the shop's id,
 * name, address and card url, and a balance. It is filled by the full constructor or by the
 * setters.
 */
package com.raldenex.model;

public class MyVipCard {

	private Long id = null, shopid = null;
	/**
	 * The balance is held as a String, so any arithmetic on it needs parsing first. With the
	 * no-argument constructor, every field starts null.
	 */
	private String  shopname = null, shopvipcardurl = null, shopaddress = null, balance = null;
	
	public MyVipCard() {
	}
	
	public MyVipCard(Long id, Long shopid, String shopname, String shopvipcardurl, String shopaddress,
			String balance) {
		super();
		this.id = id;
		this.shopid = shopid;
		this.shopname = shopname;
		this.shopvipcardurl = shopvipcardurl;
		this.shopaddress = shopaddress;
		this.balance = balance;
	}

	public String getBalance() {
		return balance;
	}
	public Long getId() {
		return id;
	}
	
	public String getShopaddress() {
		return shopaddress;
	}
	public Long getShopid() {
		return shopid;
	}
	
	public String getShopname() {
		return shopname;
	}
	public String getShopvipcardurl() {
		return shopvipcardurl;
	}
	
	public void setBalance(String balance) {
		this.balance = balance;
	}
	
	public void setId(Long id) {
		this.id = id;
	}

	public void setShopaddress(String shopaddress) {
		this.shopaddress = shopaddress;
	}

	public void setShopid(Long shopid) {
		this.shopid = shopid;
	}
	public void setShopname(String shopname) {
		this.shopname = shopname;
	}
	
	public void setShopvipcardurl(String shopvipcardurl) {
		this.shopvipcardurl = shopvipcardurl;
	}
	
	
}
