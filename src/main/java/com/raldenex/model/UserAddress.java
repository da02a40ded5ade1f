/*
 * Carries one address record tied to a user id, with a contact name and phone, and can join the
 * location parts into one display string. It is Serializable with a fixed serialVersionUID, so
 * recompiling the class does not by itself change the version that Java serialization checks.
 * Several fields have two accessor spellings over one field.
 */
package com.raldenex.model;

import java.io.Serializable;

public class UserAddress  implements Serializable {


	private static final long serialVersionUID = -7868477408082497577L;
	private Long id=null;
	private Long userid=null;
	private String phone=null;
	private String username=null;
	private String state=null;
	private String province=null;
	private String city=null;
	private String country=null;
	private String address=null;
	private String bz1=null;
	private String bz2=null;
	/**
	 * Stays Y only for objects built by the no-argument constructor.
	 */
	private String defaultaddress="Y";
	
	
	public UserAddress() {
		super();
	}


	/**
	 * Sets every field except state, bz1 and bz2, which stay null. defaultaddress takes the
	 * argument, so passing null replaces the Y default.
	 */
	public UserAddress(Long id, Long userid,String username,String phone, String province,
			String city, String country, String address,String defaultaddress) {
		super();
		this.id = id;
		this.userid = userid;
		this.username = username;
		this.province = province;
		this.phone=phone;
		this.city = city;
		this.country = country;
		this.address = address;
		this.defaultaddress = defaultaddress;
	}


	public static long getSerialversionuid() {
		return serialVersionUID;
	}


	public String getAddress() {
		return address;
	}


	public String getBz1() {
		return bz1;
	}


	public String getBz2() {
		return bz2;
	}


	public String getCity() {
		return city;
	}


	public String getCountry() {
		return country;
	}


	public String getDefaultaddress() {
		return defaultaddress;
	}
	
	/**
	 * Joins province, city, country and address with two spaces between each part, so A, B, C and
	 * D give "A  B  C  D". A null part appears as the text null, because Java string concatenation
	 * converts it.
	 */
	public String getFullAddress() {
		String fullAddressString=province+"  "+
								city+"  "+
								country+"  "+
								address;
		return fullAddressString;
	}

	public Long getId() {
		return id;
	}


	public String getPhone() {
		return phone;
	}


	public String getProvince() {
		return province;
	}


	public String getState() {
		return state;
	}


	/**
	 * getUserId and getUserid read the same field; the username, bz1 and bz2 accessors likewise
	 * come in two spellings each over one field.
	 */
	public Long getUserId() {
		return userid;
	}

	public String getUserName() {
		return username;
	}

	public Long getUserid() {
		return userid;
	}


	public String getUsername() {
		return username;
	}


	public String getbz1() {
		return bz1;
	}
	
	public String getbz2() {
		return bz2;
	}
	
	
	public void setAddress(String address) {
		this.address = address;
	}


	public void setBz1(String bz1) {
		this.bz1 = bz1;
	}


	public void setBz2(String bz2) {
		this.bz2 = bz2;
	}


	public void setCity(String city) {
		this.city = city;
	}


	public void setCountry(String country) {
		this.country = country;
	}


	public void setDefaultaddress(String defaultaddress) {
		this.defaultaddress = defaultaddress;
	}


	public void setId(Long id) {
		this.id = id;
	}


	public void setPhone(String phone) {
		this.phone = phone;
	}


	public void setProvince(String province) {
		this.province = province;
	}


	public void setState(String state) {
		this.state = state;
	}


	public void setUserName(String username) {
		this.username = username;
	}


	public void setUserid(Long userid) {
		this.userid = userid;
	}


	public void setUsername(String username) {
		this.username = username;
	}


	public void setbz1(String bz1) {
		this.bz1 = bz1;
	}

	public void setbz2(String bz2) {
		this.bz2 = bz2;
	}

	
	public void setuserid(Long userid) {
		this.userid = userid;
	}

	
	
}
