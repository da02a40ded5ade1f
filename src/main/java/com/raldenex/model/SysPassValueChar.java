/*
 * Holds one entry for SysPassValue's mullinechar list: an id, six numbered String arguments, three
 * String lists and two return strings. It offers the same four constructor shapes as SysPassValue.
 * Every field is null until a constructor or setter fills it; arg5 and arg6 can only be set
 * through setters, since no constructor reaches them.
 */
package com.raldenex.model;

import java.util.List;

public class SysPassValueChar {
	private Long id = null;
	private String arg1 = null;
	private String arg2 = null;
	private String arg3 = null;
	private String arg4 = null;
	private String arg5 = null;
	private String arg6 = null;
	
    /**
     * Unlike SysPassValue, this class has no list of further entries, so nesting stops at one
     * level.
     */
    private List<String> arglist1 = null ;
    private List<String> arglist2 = null ;
	private List<String> arglist3 = null ;
    
	
    private String return1 = null;
    private String return2 = null; 	

    public SysPassValueChar() {
        super();
    }
    /**
     * For example, new SysPassValueChar(1L, "x") sets only id and arg1; arg2 to arg6 stay null.
     */
    public SysPassValueChar(Long id,String arg1) {
        super();
        this.id = id;
        this.arg1 = arg1;  
    }    
    public SysPassValueChar(Long id,String arg1,String arg2) {
        super();
        this.id = id;
        this.arg1 = arg1;   
        this.arg2 = arg2; 
    }
    public SysPassValueChar(Long id,String arg1,String arg2,String arg3) {
        super();
        this.id = id;
        this.arg1 = arg1;   
        this.arg2 = arg2;  
        this.arg3 = arg3;  
    }
    public SysPassValueChar(Long id,String arg1,String arg2,String arg3,String arg4) {
        super();
        this.id = id;
        this.arg1 = arg1;   
        this.arg2 = arg2;   
        this.arg3 = arg3;
        this.arg4 = arg4;  
    }
	public String getArg1() {
		return arg1;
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


	
	/**
	 * Returns the stored list reference, or null if it was never set.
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
	public String getReturn1() {
		return return1;
	}
	public String getReturn2() {
		return return2;
	}
	public void setArg1(String arg1) {
		this.arg1 = arg1;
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

	/**
	 * Keeps the caller's list reference without copying it, so the list is shared between the
	 * caller and this entry.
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
	public void setReturn1(String return1) {
		this.return1 = return1;
	}
	public void setReturn2(String return2) {
		this.return2 = return2;
	}

}
