package com.util.data;

import com.raldenex.libs.StringUtils;

import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.auth.AuthScope;
import org.apache.http.auth.Credentials;
import org.apache.http.auth.UsernamePasswordCredentials;
import org.apache.http.client.CredentialsProvider;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.impl.client.BasicCredentialsProvider;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

public class HttpRequest {

	public static String host = null;

	public final static int GET = 1;

	public final static int POST = 2;

	private static DefaultHttpClient client = null;

	static {
		// The connect timeout is 10 s and the socket read timeout is 60 s. The ConnManagerParams
		// value below separately limits the wait for a pooled connection to 10 s.
		int timeoutConnection = 10000;
		int timeoutSocket = 60000;

		HttpParams httpParameters = new BasicHttpParams();
		// Set the timeout in milliseconds until a connection is established.
		HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);
		// Set the socket timeout in milliseconds.
		HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);

		// Only the http scheme on port 80 is registered. The thread-safe manager lets the one
		// static client serve concurrent callers.
		SchemeRegistry schemeRegistry = new SchemeRegistry();
		schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
		ClientConnectionManager cm = new ThreadSafeClientConnManager(httpParameters, schemeRegistry);

		ConnManagerParams.setTimeout(httpParameters, 10000);
		client = new DefaultHttpClient(cm, httpParameters);
	}

	public static void clearAuthInfo() {
		client.setCredentialsProvider(null);
	}

	private static String getValue(String value) {
		// Blank values are sent as empty strings rather than dropped, so every name still appears
		// in the request.
		return StringUtils.isBlank(value) ? "" : value;
	}

	public static <T> T requestGet(String url, Class<T> clazz, String... params) {
		return JsonUtils.toObject(requestGet(url, params), clazz);
	}

	public static <T> T requestGet(String url, Type type, String... params) {
		return JsonUtils.toObject(requestGet(url, params), type);
	}

	public static String requestGet(String url, String... params) {
		return request(GET, url, params);
	}

	public static <T> T requestPost(String url, Class<T> clazz, String... params) {
		return JsonUtils.toObject(requestPost(url, params), clazz);
	}

	public static <T> T requestPost(String url, Type type, String... params) {
		return JsonUtils.toObject(requestPost(url, params), type);
	}

	public static String requestPost(String url, String... params) {
		return request(POST, url, params);
	}

	public static String request(int method, String url, String... params) {
		try {
			if (!url.startsWith("http://")) {
				url = host + url;
			}
			HttpRequestBase request;
			if (method == GET) {
				StringBuffer sb = new StringBuffer(url);
				if (params.length > 0) {
					if (sb.indexOf("?") == -1) {
						sb.append("?");
					}
					// The params array must have an even length. With an odd count, params[i + 1]
					// goes out of range, and that exception is rethrown to the caller.
					for (int i = 0; i < params.length; i += 2) {
						sb.append("&");
						sb.append(params[i]);
						sb.append("=");
						String val = URLEncoder.encode(getValue(params[i + 1]), "UTF-8");
						sb.append(val);
					}
				}
				request = new HttpGet(new String(sb));
			} else {
				// POST values go in a UTF-8 form-encoded body instead of the query string.
				request = new HttpPost(url);
				List<BasicNameValuePair> pairs = new ArrayList<BasicNameValuePair>();
				for (int i = 0; i < params.length; i += 2) {
					pairs.add(new BasicNameValuePair(params[i], getValue(params[i + 1])));
				}
				UrlEncodedFormEntity entity = new UrlEncodedFormEntity(pairs, "UTF-8");
				((HttpPost) request).setEntity(entity);
			}
			HttpResponse response = client.execute(request);
			HttpEntity entity = response.getEntity();
			// A response without an entity is turned into an exception. This and any network or
			// encoding failure reach the caller unchecked through sneakyThrow.
			if (entity != null) {
				return EntityUtils.toString(entity, "UTF-8");
			} else {
				throw new Exception("empty response");
			}
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}

	public static void setAuthInfo(String userName, String password) {
		CredentialsProvider provider = new BasicCredentialsProvider();
		Credentials credentials = new UsernamePasswordCredentials(userName, password);
		// ANY_HOST and ANY_PORT make these credentials available to every server this shared
		// client contacts.
		provider.setCredentials(new AuthScope(AuthScope.ANY_HOST, AuthScope.ANY_PORT), credentials);
		client.setCredentialsProvider(provider);
	}

	// Rethrows any exception unchanged without declaring checked exceptions.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast is erased at runtime, so nothing is wrapped or converted. The RuntimeException
		// return type only lets request write "throw sneakyThrow(t)" so that it compiles.
		throw (T) thrown;
	}
}
