/*
 * Holds one record of a Long id and nine string values, among them two user id and name pairs,
 * filled through the ten-argument constructor or per-field setters. Accessors keep the uppercase
 * field names and do no parsing or checking, so any number or date carried in these strings stays
 * text.
 */
package com.raldenex.model;

public class UserZhuanZhang {

	private Long id=null;
	private String ZCUSERID=null;
	private String ZCUSERNAME=null;
	/**
	 * ZZAMT alone starts as an empty string; every other field starts null.
	 */
	private String ZZAMT="";
	private String ZZDt=null;
	private String ZRUSERID=null;
	private String ZRUSERNAME=null;
	private String ZZBILLCODE=null;

	private String VARVALUE1=null;
	private String VARVALUE2=null;
	
	public UserZhuanZhang() {
		super();
	}
	
	/**
	 * Arguments follow the field order, with id first and VARVALUE2 last.
	 */
	public UserZhuanZhang(Long id,String ZCUSERID,String ZCUSERNAME,String ZZAMT,String ZZDt,String ZRUSERID,String ZRUSERNAME,String ZZBILLCODE
			,String VARVALUE1,String VARVALUE2) {
		super();
		this.id	=id;
		this.ZCUSERID=ZCUSERID;
		this.ZCUSERNAME=ZCUSERNAME;
		this.ZZAMT=ZZAMT;
		this.ZZDt =ZZDt;
		this.ZRUSERID	=ZRUSERID;
		this.ZRUSERNAME	=ZRUSERNAME;
		this.ZZBILLCODE=ZZBILLCODE;
		this.VARVALUE1 =VARVALUE1;
		this.VARVALUE2 =VARVALUE2;
	}

	public Long getId() {
		return id;
	}


	public String getVARVALUE1() {
		return VARVALUE1;
	}

	public String getVARVALUE2() {
		return VARVALUE2;
	}

	public String getZCUSERID() {
		return ZCUSERID;
	}

	public String getZCUSERNAME() {
		return ZCUSERNAME;
	}

	public String getZRUSERID() {
		return ZRUSERID;
	}

	public String getZRUSERNAME() {
		return ZRUSERNAME;
	}

	public String getZZAMT() {
		return ZZAMT;
	}

	public String getZZBILLCODE() {
		return ZZBILLCODE;
	}
	
	public String getZZDt() {
		return ZZDt;
	}

	
	public void setId(Long id) {
		this.id = id;
	}
	

	public void setVARVALUE1(String VARVALUE1) {
		this.VARVALUE1 = VARVALUE1;
	}

	public void setVARVALUE2(String VARVALUE2) {
		this.VARVALUE2 = VARVALUE2;
	}
	
	public void setZCUSERID(String ZCUSERID) {
		this.ZCUSERID = ZCUSERID;
	}

	
	public void setZCUSERNAME(String ZCUSERNAME) {
		this.ZCUSERNAME = ZCUSERNAME;
	}

	public void setZRUSERID(String ZRUSERID) {
		this.ZRUSERID = ZRUSERID;
	}

	public void setZRUSERNAME(String ZRUSERNAME) {
		this.ZRUSERNAME = ZRUSERNAME;
	}
	
	public void setZZAMT(String ZZAMT) {
		this.ZZAMT = ZZAMT;
	}

	public void setZZBILLCODE(String ZZBILLCODE) {
		this.ZZBILLCODE = ZZBILLCODE;
	}
	
	public void setZZDt(String ZZDt) {
		this.ZZDt = ZZDt;
	}

}
