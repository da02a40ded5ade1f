/*
 * Process-wide application object. onCreate stores it in a static field and starts the shared
 * image loader. Screens then reach the cart, the WeChat API object, the server addresses, the
 * chosen city and the coordinates through getInstance. It also collects activities passed to
 * addActivity.
 */
package com.raldenex;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.raldenex.model.HhCart;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.sample.AppConstants;
import com.util.data.ClientDataInterface;

import java.util.ArrayList;
import java.util.List;

public class SPCApplication extends Application {
	/**
	 * Set in onCreate, so getInstance() returns null before that runs, while getInstance(Context)
	 * fills it from the application context.
	 */
	public static SPCApplication instance;

	private final HhCart hhCart = new HhCart();
	private final List<Activity> activities = new ArrayList<Activity>();
	private IWXAPI msgApi;
	private String selectCurCity = "";
	private String longitude = "";
	private String latitude = "";

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		// The image loader must be initialised once before any view loads an image; the
		// application's onCreate runs before any activity is created.
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
	}

	public static SPCApplication getInstance() {
		return instance;
	}

	public static SPCApplication getInstance(Context ctx) {
		if (instance == null) {
			// The cast only succeeds when the manifest declares this class as the application;
			// otherwise it throws ClassCastException.
			instance = (SPCApplication) ctx.getApplicationContext();
		}
		return instance;
	}

	public static Context getContext() {
		return instance;
	}

	public HhCart getHhCart() {
		return hhCart;
	}

	/** The image host; the server setting raldenex.server points it at another machine. */
	public String getWebImagePath() {
		return ClientDataInterface.server("https://m.images.example/");
	}

	/** The thumbnail shown with a shared invitation. */
	public String getShopLog() {
		return getWebImagePath() + "logo.png";
	}

	public String getShortInforUrl() {
		return ClientDataInterface.server("https://dx.ipyy.net/sms.aspx");
	}

	public String getShortInforAccount() {
		return "YOUR_SMS_ACCOUNT";
	}

	public String getShortInforPwd() {
		return "YOUR_SMS_PASSWORD";
	}

	public IWXAPI getMsgApi() {
		// Created lazily on the first call and registered with the app id once; later calls return
		// the same object.
		if (msgApi == null) {
			msgApi = WXAPIFactory.createWXAPI(this, null);
			msgApi.registerApp(AppConstants.APP_ID);
		}
		return msgApi;
	}

	public String getSelectCurCity() {
		return selectCurCity;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public void addActivity(Activity activity) {
		// Only appends; the same activity added twice is held twice.
		activities.add(activity);
	}
}
