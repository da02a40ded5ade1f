/*
 * Client-side DataInterface that sends each query to one fixed backend address as an HTTP POST and
 * unwraps the reply. Both query methods build a flat list of alternating parameter names and
 * values, with a "method" entry naming the remote operation. They pass a ResultType token
 * describing the expected Result shape, call checkResult, and then cast the payload out. No state
 * is kept between calls.
 */
package com.raldenex.data;

import com.util.data.HttpRequest;
import com.raldenex.libs.Result;
import com.raldenex.model.SysPassNewValue;

import java.util.List;

public class ClientDataInterface implements DataInterface {

	private static final String URL = "https://www.app-backend.example/clientapi";

	/**
	 * Turns a reply whose result flag is false into an exception carrying the server's error text,
	 * so neither query method returns data from a failed reply.
	 */
	private void checkResult(Result result) throws Exception {
		if (!result.isResult()) {
			throw new Exception(result.getError());
		}
	}

	@Override
	public List<SysPassNewValue> getServerList(String funName,
			String pagenumber, String userid, String Arg1, String Arg2,
			String Arg3, String Arg4, String Arg5, String Arg6, String Arg7,
			String Arg8, String Arg9, String Arg10, String Arg11, String Arg12,
			String Arg13, String Arg14, String Arg15, String Arg16,
			String Arg17, String Arg18, String Arg19, String Arg20)
			throws Exception {
		// The SysPassNewValueList token describes the reply as Result<List<SysPassNewValue>>,
		// matching the cast on return; pagenumber is sent only by this list query.
		Result result = HttpRequest.requestPost(com.util.data.ClientDataInterface.server(URL),
				ResultType.SysPassNewValueList, "method", "getServerList",
				"funName", funName, "pagenumber", pagenumber, "userid", userid,
				"arg1", Arg1, "arg2", Arg2, "arg3", Arg3, "arg4", Arg4, "arg5",
				Arg5, "arg6", Arg6, "arg7", Arg7, "arg8", Arg8, "arg9", Arg9,
				"arg10", Arg10, "arg11", Arg11, "arg12", Arg12, "arg13", Arg13,
				"arg14", Arg14, "arg15", Arg15, "arg16", Arg16, "arg17", Arg17,
				"arg18", Arg18, "arg19", Arg19, "arg20", Arg20);
		checkResult(result);
		return (List<SysPassNewValue>) result.getData();
	}

	@Override
	public SysPassNewValue getServerValue(String funName, String userid,
			String Arg1, String Arg2, String Arg3, String Arg4, String Arg5,
			String Arg6, String Arg7, String Arg8, String Arg9, String Arg10,
			String Arg11, String Arg12, String Arg13, String Arg14,
			String Arg15, String Arg16, String Arg17, String Arg18,
			String Arg19, String Arg20) throws Exception {
		Result result = HttpRequest.requestPost(com.util.data.ClientDataInterface.server(URL),
				ResultType.SysPassNewValue, "method", "getServerValue",
				"funName", funName, "userid", userid, "arg1", Arg1, "arg2",
				Arg2, "arg3", Arg3, "arg4", Arg4, "arg5", Arg5, "arg6", Arg6,
				"arg7", Arg7, "arg8", Arg8, "arg9", Arg9, "arg10", Arg10,
				"arg11", Arg11, "arg12", Arg12, "arg13", Arg13, "arg14", Arg14,
				"arg15", Arg15, "arg16", Arg16, "arg17", Arg17, "arg18", Arg18,
				"arg19", Arg19, "arg20", Arg20);
		checkResult(result);
		return (SysPassNewValue) result.getData();
	}

}
