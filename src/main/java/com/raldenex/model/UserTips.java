/*
 * Holds a user's id and name with one integer count, set through the constructor or setters.
 */
package com.raldenex.model;

public class UserTips {
	private Long id=null;
	private String name=null;
	/**
	 * A primitive int, so it reads 0 rather than null when never set, unlike id and name.
	 */
	private int waitpayorderqty=0;
	
	public UserTips() {
		super();
	}
	
	public UserTips(Long id,String name,int waitpayorderqty) {
		super();
		this.id=id;
		this.name = name;
		this.waitpayorderqty = waitpayorderqty;
	}

	public Long getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public int getWaitpayorderqty() {
		return waitpayorderqty;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setWaitpayorderqty(int waitpayorderqty) {
		this.waitpayorderqty = waitpayorderqty;
	}
	
}
