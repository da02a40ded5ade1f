/*
 * Holds one item row built from an id, image url, name, dianzhanqty and hasdianzhan. hddate and
 * curUserid are not constructor arguments; they are filled in later through setters and stay null
 * until then.
 */
package com.raldenex.model;

public class HuoDongForShouYe {
	/**
	 * hasdianzhan starts as an empty string, but the only constructor always overwrites it,
	 * possibly with null.
	 */
	private String imageurl = null, name = null, dianzhanqty = null, 
			hddate = null, hasdianzhan = "";
	private Long id;
	private String curUserid;
	
	/**
	 * This is the only constructor, so every instance needs these five values. dianzhanqty is
	 * passed in and held as a String, not a number.
	 */
	public HuoDongForShouYe(Long id, String imageurl, String name, String dianzhanqty,
			String hasdianzhan) {
		super();
		this.id = id;
		this.imageurl = imageurl;
		this.name = name;
		this.dianzhanqty = dianzhanqty;
		this.hasdianzhan = hasdianzhan;
	}
	
	public String getCurUserid() {
		return curUserid;
	}

	public String getDianzhanqty() {
		return dianzhanqty;
	}

	public String getHasdianzhan() {
		return hasdianzhan;
	}

	public String getHddate() {
		return hddate;
	}

	public Long getId() {
		return id;
	}

	public String getImageurl() {
		return imageurl;
	}

	public String getName() {
		return name;
	}
	
	public void setCurUserid(String curUserid) {
		this.curUserid = curUserid;
	}

	public void setDianzhanqty(String dianzhanqty) {
		this.dianzhanqty = dianzhanqty;
	}

	public void setHasdianzhan(String hasdianzhan) {
		this.hasdianzhan = hasdianzhan;
	}

	public void setHddate(String hddate) {
		this.hddate = hddate;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setImageurl(String imageurl) {
		this.imageurl = imageurl;
	}

	public void setName(String name) {
		this.name = name;
	}

}
