/*
 * Holds one user's account, profile, address, shop, bank and push-channel values as plain strings
 * plus a Long id, with getters and setters that do no checking or conversion. Nothing is computed:
 * each accessor reads or writes one field, except setkhBankInfo, which writes the six bank fields
 * together. Fields start as null, as empty strings or as fixed values, so a freshly built object
 * answers differently from field to field. Some fields have two accessors with different spellings
 * that share one field.
 */
package com.raldenex.model;

public class User {
	/**
	 * Starts null, like every field set to null here; its getter returns null, not an empty
	 * string, until a constructor or setter fills it.
	 */
	private Long id=null;
	private String code=null;
	private String name=null;
	private String password=null;
	/**
	 * Read and written through getpic and setpic, not through accessors named after the field.
	 */
	private String curbitmap=null;
	private String netpic=null;
	private String usersex=null;
	private String userbirthday=null;

	/**
	 * Starts empty rather than null, as do clientLevel, yufen, yuou, shopcode, shopname, the three
	 * real-name fields, sfznumber, nickname, khbankname, khbankcardnumber and
	 * userModifyColumnType.
	 */
	private String cardPic=""; //身份证照

	private String clientLevel="";
	
	//***余分/余惠----------------------------
	private String yufen="";
	private String yuou="";
	
	//-----用于接收百度推送需要的字段
	private String baiduappid=null;
	private String baiduuserid=null;
	private String baiduchannelid=null;
	private String baidurequestid=null;
	
	private String tuijianrentelephone=null;
	
	private String province=null;	//所在省份	
	private String city=null;	//所在城市
	private String county=null;	//所在区县
	private String detailAddress=null;	//详细地址
	
	/**
	 * Defaults to N until setShopuser replaces it.
	 */
	private String shopuser="N";
	private String shopcode="";
    private String shopname="";

    private String realname="";
    private String realxing="";
    private String realming="";
    /**
     * Defaults to 1 and is reached through getIdentify and setIdentify, not by its own name.
     */
    private String identifyOfMember="1";//身份认证类型
    private String sfznumber="";//身份证号码
    private String nickname="";//用户昵称
	/**
	 * Starts as a fixed non-empty value, so getCarnumber returns null only after setCarnumber is
	 * given null.
	 */
	private String carnumber="A88888888";//车牌号

	//****个人资料的开户银行卡信息
	private String khbankname="";	//开户银行名称;
	private String khbankprovince=null;	//开户银行所在省份;
	private String khbankcity=null;//开户银行所在城市;
	private String khbankcountry=null;//开户银行所在区县;
	private String khbankdetailAddress=null;	//开户银行详细地址
	private String khbankcardnumber="";	//开户银行卡号;

	private String userModifyColumnType="";

	public User() {
		super();
	}
	
	public User(Long id, String name, String password) {
		super();
		this.id = id;
		this.name = name;
		this.password = password;
	}
	
	/**
	 * Parameters run id, code, name, usersex, password, curbitmap, netpic, tuijianrentelephone,
	 * with usersex before password, so positional callers must keep this order. Fields not listed
	 * keep their defaults.
	 */
	public User(Long id, String code, String name, String usersex,String password,String curbitmap,String netpic,String tuijianrentelephone) {
		super();
		this.id = id;
		this.code = code;
		this.name = name;
		this.usersex=usersex;
		this.password = password;
		this.curbitmap=curbitmap;
		this.netpic=netpic;
		this.tuijianrentelephone=tuijianrentelephone;

	}

	
	/**
	 * Fills only code, name and the four push-channel values; id and password stay null.
	 */
	public User(String code, String name, String baiduappid, String baiduuserid,
			String baiduchannelid, String baidurequestid) {
		super();
		this.code = code;
		this.name = name;
		this.baiduappid = baiduappid;
		this.baiduuserid = baiduuserid;
		this.baiduchannelid = baiduchannelid;
		this.baidurequestid = baidurequestid;
	}

	public String getCardPic(){
		return cardPic;

	}
	
	public String getCarnumber() {
		return carnumber;
	}

	public String getCity() {
		return city;
	}

	public String getClientLevel() {
		return clientLevel;
	}
	
	public String getCode() {
		return code;
	}
	
	public String getCounty() {
		return county;
	}
	
	public Long getId() {
		return id;
	}
	
	public String getIdentify() {
		return identifyOfMember;
	}

	/**
	 * Reads khbankdetailAddress.
	 */
	public String getKhbankAdress() {
		return khbankdetailAddress;
	}

	public String getKhbankCardNumber() {
		return khbankcardnumber;
	}

	public String getKhbankCity() {
		return khbankcity;
	}
	
	public String getKhbankCountry() {
		return khbankcountry;
	}
	
	public String getKhbankName() {
		return khbankname;
	}

	public String getKhbankProvince() {
		return khbankprovince;
	}
	
	public String getName() {
		return name;
	}
	
	public String getPassword() {
		return password;
	}
	
	public String getProvince() {
		return province;
	}
	
	public String getRealming() {
		return realming;
	}

	/**
	 * getRealname and getrealname read the same field, and setRealname and setrealname both write
	 * it, so either spelling works.
	 */
	public String getRealname() {
		return realname;
	}

	public String getRealxing() {
		return realxing;
	}


	
	public String getUserModifyColumnType() {
		return userModifyColumnType;
	}
	
	public String getUserSex(){
		return usersex;
	}
	
	public String getYufen() {
		return yufen;
	}

	public String getYuou() {
		return yuou;
	}

	public String getbaiduappid(){
		return baiduappid;
	}
	
	public String getbaiduchannelid(){
		return baiduchannelid;
	}
	
	public String getbaidurequestid(){
		return baidurequestid;
	}

	
	
	public String getbaiduuserid(){
		return baiduuserid;
	}
	
	
	public String getdetailAddress() {
		return detailAddress;
	}
	
	public String getnetpic(){
		return netpic;
	}
	public String getnickname(){
		return nickname;
	}

	public String getpic(){
		return curbitmap;
	}
	
	public String getrealname(){
		return realname;
	}

	public String getsfznumber(){
		return sfznumber;
	}

	public String getshopcode(){
		return shopcode;
	}
	
	public String getshopname(){
		return shopname;
	}
	
	public String getshopuser(){
		return shopuser;

	}
	
	public String gettuijianrentelephone() {
		return tuijianrentelephone;
	}
	
	// the argument is ignored; returns the stored value
	public String gettuijianrentelephone(String tuijianrentelephone) {
		return this.tuijianrentelephone;
	}
	
	
	public String getuserbirthday(){
		return userbirthday;
	}
	
	
	public void setCardPic(String cardPic){
		this.cardPic=cardPic;

	}
	

	public void setCarnumber(String carnumber) {
		this.carnumber = carnumber;
	}
	
	public void setCity(String city) {
		this.city = city;
	}
	
	public void setClientLevel(String clientLevel){
		this.clientLevel=clientLevel;
	}
	
	public void setCode(String code) {
		this.code = code;
	}

	public void setCounty(String county) {
		this.county = county;
	}

	public void setId(Long id) {
		this.id = id;
	}
	
	public void setIdentify(String identify) {
		this.identifyOfMember = identify;
	}
	
	public void setName(String name) {
		this.name = name;
	}
	
	public void setPassword(String password) {
		this.password = password;
	}

	public void setProvince(String province) {
		this.province = province;
	}
	
	public void setRealming(String realming) {
		this.realming = realming;
	}
	
	public void setRealname(String realname) {
		this.realname = realname;
	}

	public void setRealxing(String realxing) {
		this.realxing = realxing;
	}
	
	/**
	 * The spelling differs from getshopcode, but both use shopcode.
	 */
	public void setShopCode(String shopcode){
		this.shopcode=shopcode;
	}
	
	public void setShopname(String shopname) {
		this.shopname = shopname;
	}
	
	public void setShopuser(String shopuser){
		this.shopuser=shopuser;
	}
	
	public void setUserModifyColumnType(String userModifyColumnType) {
		this.userModifyColumnType = userModifyColumnType;
	}
	
	public void setUserSex(String usersex){
		this.usersex=usersex;
	}
	
	public void setYufen(String yufen) {
		this.yufen = yufen;
	}
	public void setYuou(String yuou) {
		this.yuou = yuou;
	}
	
	public void setbaiduappid(String baiduappid){
		this.baiduappid=baiduappid;
	}
	
	public void setbaiduchannelid(String baiduchannelid){
		this.baiduchannelid=baiduchannelid;
	}
	
	public void setbaidurequestid(String baidurequestid){
		this.baidurequestid=baidurequestid;
	}

	public void setbaiduuserid(String baiduuserid){
		this.baiduuserid=baiduuserid;
	}

	
	public void setdetailAddress(String detailAddress) {
		this.detailAddress = detailAddress;
	}

	/**
	 * Overwrites all six bank fields in one call, in the order name, province, city,
	 * khbankcountry, detail address, card number. A null argument clears its field, so a caller
	 * changing one field must pass the current values of the other five.
	 */
	public void setkhBankInfo(String khbankname,String khbankprovince,String khbankcity,String khbankcountry,String khbankdetailAddress,String khbankcardnumber) {
		this.khbankname = khbankname;
		this.khbankprovince = khbankprovince;
		this.khbankcity = khbankcity;
		this.khbankcountry = khbankcountry;
		this.khbankdetailAddress = khbankdetailAddress;
		this.khbankcardnumber = khbankcardnumber;
	}
	
	public void setnetpic(String netpic){
		this.netpic=netpic;
	}

	public void setnickname(String nickname){
		this.nickname=nickname;
	}
	
	public void setpic(String curbitmap){
		this.curbitmap=curbitmap;
	}
	
	
	public void setrealname(String realname){
		this.realname=realname;
	}

	
	public void setsfznumber(String sfznumber){
		this.sfznumber=sfznumber;
	}
	
	public void settuijianrentelephone(String tuijianrentelephone) {
		this.tuijianrentelephone = tuijianrentelephone;
	}

	public void setuserbirthday(String userbirthday){
		this.userbirthday=userbirthday;
	}
	
}
