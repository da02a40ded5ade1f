/*
 * Holds an stype, title and url triple. The values are set only in the constructor, no setter
 * exists, and the getters use lowercase names.
 */
package com.raldenex.model;

public class NoticeEntity {
	private String stype;
	private String title;
	private String url;
	
	public  NoticeEntity(String st, String title, String url) {
		this.stype = st;
		this.title = title;
		this.url = url;
	}

	public String getstype() {
		return this.stype;
	}
	public String gettitle() {
		return this.title;
	}
	public String geturl() {
		return this.url;
	}

}
