/*
 * Sends HTTP requests built from a string map of parameters and returns the response body as text.
 * It does this with Apache HttpClient (httpClientGet, httpClientPost) or with HttpURLConnection
 * (httpRequestGet, httpRequestPost). requestPost and requestPostTest call httpRequestPost and pass
 * the text to JsonUtils.toObject with a caller-given Type. Checked exceptions leave every request
 * method unwrapped through sneakyThrow, so none of them declares throws.
 */
package com.util.data;

import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

public class HttpUtils {

	/**
	 * 将map中的数据拼接到请求路径后，形成 url?key1=value1&key2=value2 的形式
	 */
	public static String getURLWithParams(String url, HashMap<String, String> paramToMap) throws UnsupportedEncodingException {
		StringBuilder NewUrl = new StringBuilder(url);
		NewUrl.append("?");// 第一个参数
		for (Map.Entry<String, String> item : paramToMap.entrySet()) {
			NewUrl.append(item.getKey()).append("=");
			NewUrl.append(URLEncoder.encode(item.getValue(), "UTF-8"));
			NewUrl.append("&");// 其后的参数
		}
		// With an empty map the builder holds only url plus "?", so this removes the "?" and the
		// url comes back unchanged.
		NewUrl.deleteCharAt(NewUrl.length() - 1);// 删除最后一个&符号
		return NewUrl.toString();
	}
	
	
public static String httpClientGet(String url, Map<String,String> params){
		
		try {
			// A new client is created for each call and closed in the finally below, after the
			// response has been read and closed, so nothing is kept between calls.
			CloseableHttpClient httpClient = HttpClients.createDefault();
			try {
			
			StringBuffer paramstr = new StringBuffer(url);
	        
	        Set<Map.Entry<String,String>> entrys = params.entrySet();
	        for(Entry<String,String> entry : entrys){
	        	String key = entry.getKey();
	        	String value = entry.getValue();
	        	if(paramstr.indexOf("?")==-1){
					paramstr.append("?");
				}
	        	paramstr.append("&");
	        	paramstr.append(key);
	        	paramstr.append("=");
	        	paramstr.append(URLEncoder.encode(value,"UTF-8"));
	        	
	        }
	        
			HttpGet httpGet = new HttpGet(new String(paramstr));
			CloseableHttpResponse response = httpClient.execute(httpGet);
			
			String transString;
			try {
				transString = EntityUtils.toString(response.getEntity(), "UTF-8");
			} finally {
				response.close();
			}
			
			return transString;
			
			} finally {
				httpClient.close();
			}
		} catch (Throwable e) {
			// sneakyThrow never returns; writing throw lets the compiler see that the method ends
			// here, while the original Throwable reaches the caller undeclared.
			throw sneakyThrow(e);
		} 
	}


public static String httpClientPost(String url,Map<String,String> params){
	try {
		CloseableHttpClient httpClient = HttpClients.createDefault();
		try {
		HttpPost httpPost = new HttpPost(url);
		
		List<BasicNameValuePair> paramList = new ArrayList<BasicNameValuePair>();
		Set<Map.Entry<String, String>> entry = params.entrySet();
		for(Map.Entry<String, String> param : entry){
			String key = param.getKey();
			String value = param.getValue();
			paramList.add(new BasicNameValuePair(key,value));
		}
		
		httpPost.setEntity(new UrlEncodedFormEntity(paramList));
		
		CloseableHttpResponse response = httpClient.execute(httpPost);
		String transString;
		try {
			transString = EntityUtils.toString(response.getEntity(), "UTF-8");
		} finally {
			response.close();
		}
		
		return transString;
		
		} finally {
			httpClient.close();
		}
	} catch (Throwable e) {
		throw sneakyThrow(e);
	} 
}


/**
 * @param url
 *            请求http://localhost:8080 主机地址
 * @param reqMethod
 *            传递的请求方法 GET POST
 * @param params
 *            传递的参数param=value&param2=value2形式例如(Map<String, String> post = new
 *            HashMap<String, String>();post.put("param", "value");
 *            post.put("param2", "value2");
 * @return 返回json形式的数据
 */
public static String httpRequestGet(String url, String reqMethod, Map<String, String> params) {
	StringBuffer buffer = null;
	try {
		StringBuffer paramstr = new StringBuffer(url);

		Set<Map.Entry<String, String>> entrys = params.entrySet();
		for (Entry<String, String> entry : entrys) {
			String key = entry.getKey();
			String value = entry.getValue();

			if (paramstr.indexOf("?") == -1) {
				paramstr.append("?");
			}

			paramstr.append("&");
			paramstr.append(key);
			paramstr.append("=");
			paramstr.append(URLEncoder.encode(value, "UTF-8"));
		}

		String strUrlPath = new String(paramstr);

		// strPostData is always empty, so output is disabled and the write block below is skipped.
		// Only the query string in the URL carries parameters, whatever reqMethod is.
		String strPostData = "";

		URL url2 = new URL(strUrlPath);
		HttpURLConnection connection2 = (HttpURLConnection) url2.openConnection();
		connection2.setRequestMethod(reqMethod);
		connection2.setDoOutput(!strPostData.isEmpty());
		connection2.setDoInput(true);
		connection2.connect();
		if (!strPostData.isEmpty()) {
			OutputStream outputStream = connection2.getOutputStream();
			outputStream.write(strPostData.getBytes());
			outputStream.close();
		}
		InputStream inputStream = connection2.getInputStream();
		InputStreamReader isr = new InputStreamReader(inputStream, "utf-8");
		BufferedReader br = new BufferedReader(isr);
		buffer = new StringBuffer();
		String msg = "";
		// readLine drops line terminators, so a multi-line body comes back joined into one line.
		while ((msg = br.readLine()) != null) {
			buffer.append(msg);
		}
		br.close();
	} catch (Exception e) {
		// The stack trace is printed and the same exception is rethrown, so the return below is
		// reached only after a full read.
		e.printStackTrace();
		throw sneakyThrow(e);
	}
	return buffer.toString();
}

/**
 * HttpRequeest -POST方法，参数写入请求体
 * 
 * @param url
 *            请求的URL
 * @param reqMethod
 *            请求方法
 * @param params
 *            传递的参数
 * @return 返回的数据
 */
public static String httpRequestPost(String url, String reqMethod, Map<String, String> params) {

	StringBuffer buffer = null;
	try {

		// The body is built with the same loop as the query strings, so it starts with "?":
		// {a="1", b="x y"} gives "?&a=1&b=x+y", and an empty map gives an empty body.
		StringBuffer paramstr = new StringBuffer("");

		Set<Map.Entry<String, String>> entrys = params.entrySet();
		for (Entry<String, String> entry : entrys) {
			String key = entry.getKey();
			String value = entry.getValue();

			if (paramstr.indexOf("?") == -1) {
				paramstr.append("?");
			}

			paramstr.append("&");
			paramstr.append(key);
			paramstr.append("=");
			paramstr.append(URLEncoder.encode(value, "UTF-8"));
		}

		String strUrlPath = url;
		String strPostData = new String(paramstr);

		URL url2 = new URL(strUrlPath);
		HttpURLConnection connection2 = (HttpURLConnection) url2.openConnection();
		connection2.setRequestMethod(reqMethod);

		connection2.setDoOutput(true);
		connection2.setDoInput(true);
		connection2.connect();
		// strPostData is never null, so the output stream is always opened, even for an empty
		// body; getBytes uses the platform default charset.
		if (strPostData != null) {
			OutputStream outputStream2 = connection2.getOutputStream();
			outputStream2.write(strPostData.getBytes());
			outputStream2.close();
		}
		InputStream inputStream = connection2.getInputStream();
		InputStreamReader isr = new InputStreamReader(inputStream, "utf-8");
		BufferedReader br = new BufferedReader(isr);
		buffer = new StringBuffer();
		String msg = "";
		while ((msg = br.readLine()) != null) {
			buffer.append(msg);
		}
		br.close();
	} catch (Exception e) {
		e.printStackTrace();
		throw sneakyThrow(e);
	}
	return buffer.toString();
}


/**
 * @param url
 *            请求的URL
 * @param type
 *            返回数据的类型
 * @param params
 *            传递的参数
 * @return 按type解析后的对象
 */
public static <T> T requestPost(String url, Type type, Map<String, String> params) {
	// Any Exception from httpRequestPost, including checked ones passed through sneakyThrow, is
	// caught and printed here; json then stays empty and is still handed to JsonUtils.toObject.
	Log.i("appnet22", "HttpUtils url"+url);
	String json = "";
	try {
		json = httpRequestPost(url,"POST",params);
	} catch (Exception e1) {
		e1.printStackTrace();
	}
	Log.i("appnet22", json);
	return JsonUtils.toObject(json, type);
}

/**
 * 测试方法
 * 
 * @param url
 *            请求的URL
 * @param type
 *            返回数据的类型
 * @param params
 *            传递的参数
 * @return 按type解析后的对象
 */
public static <T> T requestPostTest(String url, Type type, Map<String, String> params) {
	// Same flow as requestPost, with a different log tag and marker lines around the logged
	// response.
	Log.i("https9999","+++++++++++++++++++++++++++++++++++++++++++++");
	String json = "";
	try {
		json = httpRequestPost(url,"POST",params);
	} catch (Exception e1) {
		e1.printStackTrace();
	}
	Log.i("https9999", json);
	Log.i("https9999","===============================CCCCCCCCC=======================================");
	return JsonUtils.toObject(json, type);
}

// 不声明受检异常，直接抛出原异常
@SuppressWarnings("unchecked")
private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
	// The cast to T is erased at runtime, so the original throwable is thrown as is. Callers infer
	// T as RuntimeException, which lets checked exceptions escape without a throws clause.
	throw (T) thrown;
}

}
