/*
 * Holds a Long id, a Long count and three strings, filled by the five-argument constructor or by
 * setters; it only stores values.
 */
package com.raldenex.model;

public class Userdianzhan {
	private String dztype=null;
	private Long id=null;
	private Long dzqty=null;
	private String userid=null;
	private String doaction=null;
	
	
	public Userdianzhan() {
		super();
	}
	public Userdianzhan(String dztype, Long id, Long dzqty, String userid, String doaction) {
		super();
		this.dztype = dztype;
		this.id = id;
		this.dzqty = dzqty;
		this.userid=userid;
		this.doaction=doaction;
	}
	
	


	public Long getId() {
		return id;
	}
	public String getdoaction() {
		return doaction;
	}
	public Long getdzqty() {
		return dzqty;
	}
	

	public String getdztype() {
		return dztype;
	}
	
	public String getuserid() {
		return userid;
	}
	
	public void setId(Long id) {
		this.id = id;
	}
	public void setdoaction(String doaction) {
		this.doaction = doaction;
	}
	public void setdzqty(Long dzqty) {
		this.dzqty = dzqty;
	}

	public void setdztype(String dztype) {
		this.dztype = dztype;
	}
	
	/**
	 * Writes userid, although the getter is named getuserid; no setter named setuserid exists.
	 */
	public void setdzuserid(String userid) {
		this.userid = userid;
	}
}
