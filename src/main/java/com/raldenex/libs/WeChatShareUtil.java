/*
 * Wraps an IWXAPI client created once per process through getInstance and registered with APP_ID;
 * shareUrl packs a web link, title, description and optional thumbnail into a send request for the
 * given scene.
 */
package com.raldenex.libs;

import android.content.Context;
import android.graphics.Bitmap;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 微信分享：网页链接分享给好友(scene 0)或朋友圈(scene 1)。
 */
public class WeChatShareUtil {
	public static final String APP_ID = "YOUR_WEIXIN_APP_ID";
	public static WeChatShareUtil weChatShareUtil;

	private static WeChatShareUtil instance;
	private final IWXAPI api;

	private WeChatShareUtil(Context context) {
		// The application context keeps the singleton from holding on to an Activity.
		api = WXAPIFactory.createWXAPI(context.getApplicationContext(), APP_ID, true);
		api.registerApp(APP_ID);
	}

	public static synchronized WeChatShareUtil getInstance(Context context) {
		if (instance == null) {
			instance = new WeChatShareUtil(context);
		}
		return instance;
	}

	/** 是否安装了可分享的微信 */
	public boolean isSupportWX() {
		return api.isWXAppInstalled();
	}

	/** 返回请求是否已发给微信 */
	public boolean shareUrl(String url, String title, Bitmap thumb, String description, int scene) {
		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = url;
		WXMediaMessage msg = new WXMediaMessage(webpage);
		msg.title = title;
		msg.description = description;
		if (thumb != null) {
			// A filtered 120x120 scaled copy is attached, not the caller's bitmap.
			msg.setThumbImage(Bitmap.createScaledBitmap(thumb, 120, 120, true));
		}
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		// Time-stamped tag identifying this request.
		req.transaction = "webpage" + System.currentTimeMillis();
		req.message = msg;
		req.scene = scene;
		return api.sendReq(req);
	}
}
