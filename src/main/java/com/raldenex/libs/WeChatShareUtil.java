package com.raldenex.libs;

import android.content.Context;
import android.graphics.Bitmap;

import com.tencent.mm.sdk.modelbase.BaseReq;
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

	/** 网页分享请求 */
	static class ShareUrlReq extends BaseReq {
		String webpageUrl;
		String title;
		String description;
		Bitmap thumb;
		int scene;

		@Override
		public int getType() {
			return 2;
		}
	}

	private WeChatShareUtil(Context context) {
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
		ShareUrlReq req = new ShareUrlReq();
		req.transaction = "webpage" + System.currentTimeMillis();
		req.webpageUrl = url;
		req.title = title;
		req.description = description;
		req.thumb = thumb == null ? null : Bitmap.createScaledBitmap(thumb, 120, 120, true);
		req.scene = scene;
		return api.sendReq(req);
	}
}
