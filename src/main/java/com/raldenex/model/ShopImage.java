/*
 * Holds one image entry for a shop, filled either all at once through the four-argument
 * constructor or field by field through setters; every field stays null until one of them sets it.
 */
package com.raldenex.model;

public class ShopImage {
	private Long shopid = null;
	private String shopname = null;
	private String image = null;
	/**
	 * Package-private rather than private, so other classes in com.raldenex.model can read or
	 * write it directly without going through the accessors.
	 */
	String descript = null;

	public ShopImage() {
		super();
	}

	public ShopImage(Long shopid, String shopname, String image, String descript) {
		super();
		this.shopid = shopid;
		this.shopname = shopname;
		this.image = image;
		this.descript = descript;
	}

	public String getDescript() {
		return descript;
	}

	public String getImage() {
		return image;
	}

	/**
	 * The lowercase "shopid" after get and set means bean introspection sees the property as
	 * shopid.
	 */
	public Long getshopid() {
		return shopid;
	}

	public String getshopname() {
		return shopname;
	}

	public void setDescript(String descript) {
		this.descript = descript;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public void setshopid(Long shopid) {
		this.shopid = shopid;
	}

	public void setshopname(String shopname) {
		this.shopname = shopname;
	}


}
