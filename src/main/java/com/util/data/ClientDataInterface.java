/*
 * Builds signed POST requests for the server from a caller's parameter map. Each of the three
 * request methods writes appid, nonce_str, time_stamp and an MD5 signature into that map, changing
 * it in place, and then posts it through HttpUtils. The URL is built from the base address and may
 * be redirected by server(). The signed string joins appid, key, nonce and timestamp in a fixed
 * order, and adds the stored token for the interface/udata/ path. The key differs for login
 * requests and for the test list call.
 */
package com.util.data;

import android.util.Log;

import com.raldenex.SPCApplication;
import com.raldenex.libs.AndroidUtils;
import com.raldenex.libs.MD5;
import com.raldenex.libs.PreferenceUtils;

import java.util.List;
import java.util.Map;

public class ClientDataInterface implements DataInterface {
	private static final String URL = "https://www.server.example/";

	/**
	 * With the system property raldenex.server set (e.g. http://127.0.0.1:8080/), the scheme and
	 * host of url are replaced by it and the path is kept; unset, url is returned as given.
	 */
	public static String server(String url) {
		String s = System.getProperty("raldenex.server");
		if (s == null || s.length() == 0 || url == null) return url;
		int i = url.indexOf('/', url.indexOf("//") + 2);
		// Trailing slashes are stripped from the property so the kept path does not produce "//".
		// A url with no path after the host gets a single "/".
		return s.replaceAll("/+$", "") + (i < 0 ? "/" : url.substring(i));
	}

	@Override
	public Result<List<SysPassNewValue>> getServerList(Map<String, String> params) {
		//主数据返回
		String path = params.get("URL");
		String URL;
		// A missing or empty URL entry falls back to the weixinapi endpoint. Otherwise the entry
		// is appended to the base as a relative path.
		if (path == null || path.equals("")) {
			URL = ClientDataInterface.URL + "weixinapi";
		} else {
			URL = ClientDataInterface.URL + params.get("URL");
		}
		String path2 = params.get("URL");
		String s = AndroidUtils.getSimDateForDB();
		String nonceStr = String.valueOf(AndroidUtils.random(6));
		String str ="";
		// Only this path appends the token saved in preferences. When none is saved, the default
		// "" is used, so the signed string still ends with "&token=".
		if("interface/udata/".equals(path2))
		{
			String token = PreferenceUtils.getString(SPCApplication.getContext(),"token","");
				str = "appid=YOUR_APP_ID&key=YOUR_APP_KEY&nonce_str="+ nonceStr +"&time_stamp=" + s + "&token=" + token;
		}else {
			str = "appid=YOUR_APP_ID&key=YOUR_APP_KEY&nonce_str="+ nonceStr +"&time_stamp=" + s;
		}
		String str2 =  MD5.toMD5(str);
		// The nonce and timestamp sent here must be the ones inside the signed string, so the
		// server can rebuild it. These four puts overwrite any same-named entries the caller
		// supplied.
		params.put("appid","YOUR_APP_ID");
		params.put("nonce_str", nonceStr);
		params.put("time_stamp", s);
		params.put("signature", str2);
		return HttpUtils.requestPost(server(URL), ResultType.SysPassNewValueList, params);
	}

	@Override
	public Result<SysPassNewValue> getServerValue(Map<String, String> params) {
		String urlPath= params.get("URL");
		// A null path becomes "", so the request goes to the bare base address and is signed with
		// the default key.
		if(urlPath==null) urlPath="";
		String URL = ClientDataInterface.URL + urlPath;
		Log.i("appclient", "==================ccccccccccccccc=================================");
		Log.i("appclient", urlPath);
		String appKey = "YOUR_APP_KEY";
				String s = AndroidUtils.getSimDateForDB();
				
				String nonceStr = String.valueOf(AndroidUtils.random(6));
				String str ="";
				// Login requests are signed with a separate key. All other paths use the
				// default app key.
				if(urlPath.equals("interface/login/"))
				{
					 appKey = "YOUR_LOGIN_KEY";
					str = "appid=YOUR_APP_ID&key="+ appKey+"&nonce_str="+ nonceStr +"&time_stamp=" + s;
				}
				else if(urlPath.equals("interface/udata/"))
				{
					String token = PreferenceUtils.getString(SPCApplication.getContext(),"token","");
					Log.i("returncode", "token12333 set=" + (token != null && !token.isEmpty()));
					str = "appid=YOUR_APP_ID&key="+ appKey+"&nonce_str="+ nonceStr +"&time_stamp=" + s +"&token=" + token;
				}else {
					str = "appid=YOUR_APP_ID&key="+ appKey+"&nonce_str="+ nonceStr +"&time_stamp=" + s;
				}
				//签名
				String str2 =  MD5.toMD5(str);

				params.put("appid","YOUR_APP_ID");
				params.put("nonce_str", nonceStr);
				params.put("time_stamp", s);
				params.put("signature", str2);

			Result<SysPassNewValue> result = HttpUtils.requestPost(server(URL), ResultType.SysPassNewValue, params);
			// 返回单个对象
			return result;
	}

	@Override
	public Result<List<SysPassNewValueForClass>> getServerListTest(Map<String, String> params) {
		//Md5 Start
		String s = AndroidUtils.getSimDateForDB();
		String nonceStr = String.valueOf(AndroidUtils.random(6));
		String str = "appid=YOUR_APP_ID&key=YOUR_TEST_APP_KEY&nonce_str="+ nonceStr +"&time_stamp=" + s;
		String str2 =  MD5.toMD5(str);
		//Md5 end
		params.put("appid","YOUR_APP_ID");
		params.put("nonce_str", nonceStr);
		params.put("time_stamp", s);
		params.put("signature", str2);
		// No URL entry is read here. The request always goes to the base address or its override,
		// through requestPostTest.
		return HttpUtils.requestPostTest(server(URL), ResultType.SysPassNewValueForClass, params);
	}
}
