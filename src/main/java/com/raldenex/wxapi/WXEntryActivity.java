/*
 * Receives a WeChat SDK callback intent, passes it to IWXAPI.handleIntent with this activity as
 * the event handler, and finishes inside onCreate. Requests are ignored. onResp maps the share
 * result code to a toast.
 */
package com.raldenex.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		IWXAPI api = WXAPIFactory.createWXAPI(this,
				"YOUR_WEIXIN_APP_ID", false);
		api.handleIntent(this.getIntent(), this);
		finish();
	}

	@Override
	public void onReq(BaseReq arg0) {
	 
	}

	@Override
	public void onResp(BaseResp baseResp) {
		String message = "";
		// Success shows one toast, and user cancel shows nothing. Auth denied, unsupported and
		// every other code show the same failure toast.
		switch (baseResp.errCode) {
		case BaseResp.ErrCode.ERR_OK:
			message = "\u5206\u4eab\u6210\u529f";
			Toast.makeText(this, "\u5206\u4eab\u6210\u529f", Toast.LENGTH_SHORT).show();
			break;
		case BaseResp.ErrCode.ERR_USER_CANCEL:
			message = null;
			break;
		case BaseResp.ErrCode.ERR_AUTH_DENIED:
			message = "\u5206\u4eab\u5931\u8d25";
			Toast.makeText(this, "\u5206\u4eab\u5931\u8d25", Toast.LENGTH_SHORT).show();
			break;
		case BaseResp.ErrCode.ERR_UNSUPPORT:
			message = "\u5206\u4eab\u5931\u8d25";
			Toast.makeText(this, "\u5206\u4eab\u5931\u8d25", Toast.LENGTH_SHORT).show();
			break;
		default:
			message = "\u5206\u4eab\u5931\u8d25";
			Toast.makeText(this, "\u5206\u4eab\u5931\u8d25", Toast.LENGTH_SHORT).show();
			break;
		}
	}
}
