/*
 * Contract for server calls, each selected by the operation name funName. getServerList returns a
 * list of rows and getServerValue a single result; both may throw when the call fails.
 */
package com.raldenex.data;

import com.raldenex.model.SysPassNewValue;

import java.util.List;

/**
 * The positional API: an operation name and fixed string arguments.
 */
public interface DataInterface {

	/**
	 * Arg1 to Arg20 are positional, so what each one means depends entirely on funName; unused
	 * ones still have to be passed.
	 */
	public List<SysPassNewValue> getServerList(String funName, String pagenumber, String userid,
			String Arg1, String Arg2, String Arg3, String Arg4, String Arg5, String Arg6, String Arg7,
			String Arg8, String Arg9, String Arg10, String Arg11, String Arg12, String Arg13, String Arg14,
			String Arg15, String Arg16, String Arg17, String Arg18, String Arg19, String Arg20) throws Exception;

	public SysPassNewValue getServerValue(String funName, String userid, String Arg1, String Arg2,
			String Arg3, String Arg4, String Arg5, String Arg6, String Arg7, String Arg8, String Arg9,
			String Arg10, String Arg11, String Arg12, String Arg13, String Arg14, String Arg15, String Arg16,
			String Arg17, String Arg18, String Arg19, String Arg20) throws Exception;
}
