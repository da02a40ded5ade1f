/*
 * Carries a generic set of values under one Long id: eighteen numbered String arguments, three
 * String lists, a list of SysPassValueChar entries and two return strings. The four convenience
 * constructors fill id plus the first one to four arguments in order, and everything else stays
 * null until a setter runs. No method gives any argument a meaning, so what each slot holds is
 * fixed only by the code that builds and reads the object.
 */
package com.raldenex.model;

import java.util.List;

public class SysPassValue {
	private Long id = null;
	private String arg1 = null;
	private String arg2 = null;
	private String arg3 = null;
	private String arg4 = null;
	private String arg5 = null;
	private String arg6 = null;
	private String arg7 = null;
	private String arg8 = null;
	private String arg9 = null;
	private String arg10 = null;
	private String arg11 = null;
	private String arg12 = null;
	private String arg13 = null;
	private String arg14 = null;
	private String arg15 = null;
	private String arg16 = null;
	private String arg17 = null;
	private String arg18 = null;
    private List<String> arglist1 = null ;
    private List<String> arglist2 = null ;
	private List<String> arglist3 = null ;
	
    /**
     * Starts as null rather than empty, so readers must null-check before looping over the nested
     * entries.
     */
    private List<SysPassValueChar> mullinechar = null ;          //  多行
	
    /**
     * No constructor sets return1 or return2; only setReturn1 and setReturn2 do.
     */
    private String return1 = null;
    private String return2 = null; 	

    public SysPassValue() {
        super();
    }
    /**
     * Constructors fill arguments left to right. For example, new SysPassValue(7L, "a", "b") sets
     * id to 7, arg1 to "a" and arg2 to "b", and leaves arg3 to arg18 null. Beyond arg4, use the
     * setters.
     */
    public SysPassValue(Long id,String arg1) {
        super();
        this.id = id;
        this.arg1 = arg1;  
    }    
    public SysPassValue(Long id,String arg1,String arg2) {
        super();
        this.id = id;
        this.arg1 = arg1;   
        this.arg2 = arg2; 
    }
    public SysPassValue(Long id,String arg1,String arg2,String arg3) {
        super();
        this.id = id;
        this.arg1 = arg1;   
        this.arg2 = arg2;  
        this.arg3 = arg3;  
    }
    public SysPassValue(Long id,String arg1,String arg2,String arg3,String arg4) {
        super();
        this.id = id;
        this.arg1 = arg1;   
        this.arg2 = arg2;   
        this.arg3 = arg3;
        this.arg4 = arg4;  
    }
    
	/**
	 * Accessors are arranged in text order, so getArg10 to getArg18 appear before getArg2.
	 */
	public String getArg1() {
		return arg1;
	}
	public String getArg10() {
		return arg10;
	}
	public String getArg11() {
		return arg11;
	}
	public String getArg12() {
		return arg12;
	}
	public String getArg13() {
		return arg13;
	}
	public String getArg14() {
		return arg14;
	}
	public String getArg15() {
		return arg15;
	}
	public String getArg16() {
		return arg16;
	}
	public String getArg17() {
		return arg17;
	}
	public String getArg18() {
		return arg18;
	}
	public String getArg2() {
		return arg2;
	}
	public String getArg3() {
		return arg3;
	}
	public String getArg4() {
		return arg4;
	}
	public String getArg5() {
		return arg5;
	}
	public String getArg6() {
		return arg6;
	}
	public String getArg7() {
		return arg7;
	}
	public String getArg8() {
		return arg8;
	}
	public String getArg9() {
		return arg9;
	}
	
	/**
	 * The list getters return the stored reference, so edits made through it change this object's
	 * list.
	 */
	public List<String> getArglist1() {
		return arglist1;
	}
	public List<String> getArglist2() {
		return arglist2;
	}
	public List<String> getArglist3() {
		return arglist3;
	}	
	public Long getId() {
		return id;
	}
	public List<SysPassValueChar> getMullinechar() {
		return mullinechar;
	}
	public String getReturn1() {
		return return1;
	}
	public String getReturn2() {
		return return2;
	}
	public void setArg1(String arg1) {
		this.arg1 = arg1;
	}
	public void setArg10(String arg10) {
		this.arg10 = arg10;
	}
	public void setArg11(String arg11) {
		this.arg11 = arg11;
	}
	public void setArg12(String arg12) {
		this.arg12 = arg12;
	}
	public void setArg13(String arg13) {
		this.arg13 = arg13;
	}
	public void setArg14(String arg14) {
		this.arg14 = arg14;
	}
	public void setArg15(String arg15) {
		this.arg15 = arg15;
	}
	public void setArg16(String arg16) {
		this.arg16 = arg16;
	}
	public void setArg17(String arg17) {
		this.arg17 = arg17;
	}
	public void setArg18(String arg18) {
		this.arg18 = arg18;
	}
	public void setArg2(String arg2) {
		this.arg2 = arg2;
	}
	public void setArg3(String arg3) {
		this.arg3 = arg3;
	}
	public void setArg4(String arg4) {
		this.arg4 = arg4;
	}
	public void setArg5(String arg5) {
		this.arg5 = arg5;
	}
	public void setArg6(String arg6) {
		this.arg6 = arg6;
	}
	public void setArg7(String arg7) {
		this.arg7 = arg7;
	}
	public void setArg8(String arg8) {
		this.arg8 = arg8;
	}
	public void setArg9(String arg9) {
		this.arg9 = arg9;
	}
	/**
	 * Stores the caller's list as is, so later changes the caller makes to that list show through
	 * here.
	 */
	public void setArglist1(List<String> arglist1) {
		this.arglist1 = arglist1;
	}
	public void setArglist2(List<String> arglist2) {
		this.arglist2 = arglist2;
	}
	public void setArglist3(List<String> arglist3) {
		this.arglist3 = arglist3;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public void setMullinechar(List<SysPassValueChar> mullinechar) {
		this.mullinechar = mullinechar;
	}
	public void setReturn1(String return1) {
		this.return1 = return1;
	}
	public void setReturn2(String return2) {
		this.return2 = return2;
	}


}
