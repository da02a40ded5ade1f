/*
 * Shows an invitation web page and lets the user share it to WeChat. On create it asks the server
 * for invitation data with the logged-in user's id, then loads a fixed page into the WebView and
 * keeps the reply's second value as the share thumbnail address. Tapping the title's share button
 * opens a bottom popup and starts a background thread that dims the window; dismissing the popup
 * starts another thread that brightens it back. Both fades step the shared alpha field and post to
 * mHandler, which applies it on the main thread, while fadeId lets only the newest fade keep
 * running.
 */
package com.raldenex.wode;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.Volley;
import com.raldenex.R;
import com.raldenex.SPCApplication;
import com.raldenex.libs.ToastUtils;
import com.raldenex.libs.WeChatShareUtil;
import com.raldenex.model.SysPassNewValue;
import com.raldenex.model.User;
import com.raldenex.task.GetTaskCallback;
import com.raldenex.task.YGetTask;
import com.raldenex.task.impl.getServerValueYTask;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

public class WoDe_Invitation extends Activity implements View.OnClickListener{
	private View includeTitle;
	private Button returnImage;
	private WeChatShareUtil weChatShareUtil;
	private RequestQueue mQueue;
	private PopupWindow popupWindow;
	private String phone = null;
	private String dynamicid="";
	private String webUrl="";
	private String webShareUrl="";
	private String mShopLog="";
	/**
	 * Static QQ SDK handle, replaced on each onCreate by regToQQ.
	 */
	public static Tencent mTencent;
	/**
	 * Current window alpha, written by the fade threads and read by mHandler on the main thread;
	 * volatile so each side sees the latest value.
	 */
	private volatile float alpha = 1.0f;
	/**
	 * Generation counter: each fade start increments it and captures the new value, and a running
	 * fade thread stops once the counter no longer matches its own, so dismissing during a dim
	 * cancels the dim.
	 */
	private volatile int fadeId = 0;
	//消息处理
	Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			// Message 1 is posted by the fade threads after each step; applying alpha here keeps
			// window changes on the UI thread.
			switch (msg.what) {
			case 1:backgroundAlpha(alpha);
				break;
			}
		}
	};	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_view_html);
		
		dynamicid=getIntent().getStringExtra("id");
		includeTitle = (View)findViewById(R.id.spc_include_dynamicdetail_head);
		
		((TextView)includeTitle.findViewById(R.id.tv_spc_head_onlyshare_title)).setText("邀请会员");
		returnImage = (Button)includeTitle.findViewById(R.id.bt_spc_head_onlyshare_return);
		returnImage.setOnClickListener(WoDe_Invitation.this);
		((Button)includeTitle.findViewById(R.id.bt_spc_share_weixin)).setOnClickListener(this);
		
		mQueue = Volley.newRequestQueue(WoDe_Invitation.this);
		weChatShareUtil = WeChatShareUtil.getInstance(WoDe_Invitation.this);
		
		regToQQ();
		readData();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the Volley dispatchers created in onCreate, so queued thumbnail requests are no
		// longer processed.
		mQueue.stop();
	}
	
	private void readData(){
		User loadUser = new User();
		// -1 is sent to the server when no user is logged in.
		Long val=-1L;
		loadUser = SPCApplication.getInstance().getHhCart().getUser();
		if(loadUser==null)
			val=-1L;
		else
			val=loadUser.getId();
		GetServerValTask(val);	
	}
	
	private void GetServerValTask(Long val){
		// The task is keyed by the method name and the user id, with the remaining string
		// arguments passed empty; the callback forwards the parsed value, possibly null, to
		// getheaderdata1.
		new getServerValueYTask(new GetTaskCallback<SysPassNewValue>() {
			public void onPostExecute(String object,YGetTask<SysPassNewValue> task) {
				SysPassNewValue value = task.getValue();
				getheaderdata1(value);
			}
		},"getInvitationUrl", String.valueOf(val), "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "").execute();
	}
		
	private void getheaderdata1(SysPassNewValue data) {
		// A null value means no usable reply, and a reply whose dosql is "error" carries the
		// server message in errorinfo; in both cases nothing is loaded and mShopLog keeps its
		// previous value.
		if (data == null){
			ToastUtils.show(WoDe_Invitation.this, "链接失败！");
			return;
		}else{
			if (data.getDosql().equals("error")) {
				ToastUtils.show(WoDe_Invitation.this, "读取失败: " + data.getErrorinfo());
				return;
			}
		}
		webUrl=data.getArg1();
		// fixed pages override the server-provided address
		webUrl=com.util.data.ClientDataInterface.server("http://www.invite-app.example/h5/basicinfopicture.jsp?id=16");
		webShareUrl=com.util.data.ClientDataInterface.server("http://www.invite-app.example/h5/basicinfopicturedetail.jsp?id=16");
		// An empty address leaves the WebView blank, and the share callback also refuses to share
		// while webUrl is empty.
		if(!webUrl.equals("")){
			Log.i("spc", webUrl);
			((WebView) WoDe_Invitation.this.findViewById(R.id.webView_dynamic_detail)).loadUrl(webUrl);
		}
		// Arg2 is the image address used as the share thumbnail; until this reply arrives it stays
		// empty.
		mShopLog=data.getArg2();
	}

	@SuppressWarnings("deprecation")
	private void regToQQ() {
		mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
	}
	void selectShareWay(final TextView textView) {
		// Builds a new popup only when none is showing, so a second tap while it is open does not
		// stack another.
		if(popupWindow == null || !popupWindow.isShowing()){
			LinearLayout layout = (LinearLayout)getLayoutInflater().inflate(R.layout.toast_share_select_way, null);
			popupWindow = new PopupWindow(layout , android.view.WindowManager.LayoutParams.MATCH_PARENT , android.view.WindowManager.LayoutParams.WRAP_CONTENT);
			popupWindow.setFocusable(true);
			popupWindow.setBackgroundDrawable(new BitmapDrawable());
			popupWindow.setAnimationStyle(R.style.Popupwindow);
			int [] location = new int[2];
			textView.getLocationOnScreen(location);
			// The negation of the button's on-screen y is the vertical offset; for example a
			// button at y = 80 gives -80.
			popupWindow.showAtLocation(textView, Gravity.BOTTOM | Gravity.LEFT,0,-location[1]);
			seShareWayListeners(layout);
			// Any dismissal, including the cancel button, starts the brighten fade.
			popupWindow.setOnDismissListener(new poponDismissListener());
			// Resets the window to fully opaque before the caller starts the dimming thread.
			backgroundAlpha(1.0f);
		}
	}
	private void seShareWayListeners(LinearLayout layout) {
		((Button)layout.findViewById(R.id.bt_share_weixin1)).setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (popupWindow!= null && popupWindow.isShowing()) {
					// The share happens only after the thumbnail at mShopLog downloads; 0 and 1
					// select which WeChat target shareUrl posts to.
					readBitmapViaVolleyForWXFriends(mShopLog,0);
				}
			}
		});
		((Button)layout.findViewById(R.id.bt_share_weixin_friends)).setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (popupWindow!= null && popupWindow.isShowing()) {
					readBitmapViaVolleyForWXFriends(mShopLog,1);
				}
			}
		});
	
		((Button)layout.findViewById(R.id.btn_cancel_share)).setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (popupWindow!= null && popupWindow.isShowing()) {
					popupWindow.dismiss();
				}
			}
		});
	}
	
	private void qq(boolean shareToQzone) {
		if (mTencent.isSessionValid() && mTencent.getOpenId() == null) {
			Toast.makeText(WoDe_Invitation.this, "没有检测到QQ", Toast.LENGTH_SHORT).show();
		}
		final Bundle params = new Bundle();
		params.putInt("req_type", 6);
		params.putString("title", "示例");
		params.putString("summary", "示例推荐资讯");
		params.putString("targetUrl", "www.sohu.com");
		params.putString("appName", "示例");
		if (shareToQzone) {
			params.putInt("cflag", 1);
		}
		mTencent.shareToQQ(WoDe_Invitation.this, params, new QqShareListener());
	}
	private class QqShareListener implements IUiListener {
		@Override
		public void onCancel() {

		}

		@Override
		public void onComplete(Object response) {
			onShareResult(response);
		}

		@Override
		public void onError(UiError arg0) {

		}

		protected void onShareResult(Object result) {
			
		}
	}
	
	class poponDismissListener implements PopupWindow.OnDismissListener {
		/**
		 * Called when this popup window is dismissed.
		 */
		@Override
		public void onDismiss() {
			// Claims a new generation so a dimming thread still running stops at its next step.
			final int id = ++fadeId;
			new Thread(new Runnable() {
				@Override
				public void run() {
					// Steps of 0.01 every 4 ms: from 0.5 back to 1.0 takes about 50 steps, roughly
					// 200 ms plus scheduling. The generation check and the increment run together
					// under the mHandler lock, so the two fade threads never interleave them.
					while(alpha<1.0f){
						try {
							Thread.sleep(4);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						// The handler reads the alpha field when it runs, not msg.obj, so a queued
						// message applies the newest value.
						Message msg = mHandler.obtainMessage();
						msg.what = 1;
						synchronized (mHandler) {
							if (fadeId != id) break;
							alpha+=0.01f;
							msg.obj = alpha;
						}
						mHandler.sendMessage(msg);
					}
				}
			}).start();
		}
	}
	public void backgroundAlpha(float bgAlpha) {
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = bgAlpha; //0.0-1.0
		getWindow().setAttributes(lp);
		// FLAG_DIM_BEHIND is added on every call; the visible fade comes from lp.alpha on this
		// activity's own window.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
	}
	
	@Override
	public void onClick(View v) {
		if (R.id.bt_spc_head_onlyshare_return == v.getId()) {
			finish();
			// The exit animation is set right after finish so it applies to this transition.
			overridePendingTransition(R.anim.in_from_left,R.anim.out_to_right);
		}
		else if (R.id.bt_spc_share_weixin == v.getId()) {
			selectShareWay((Button)includeTitle.findViewById(R.id.bt_spc_share_weixin));
			final int id = ++fadeId;
			new Thread(new Runnable() {
				@Override
				public void run() {
					// Dims until alpha reaches 0.5 or below; from 1.0 in steps of 0.01 that is
					// about 50 posts, and float rounding can leave the end value slightly under
					// 0.5.
					while(alpha>0.5f){
						try {
							Thread.sleep(4);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						Message msg = mHandler.obtainMessage();
						msg.what = 1;
						synchronized (mHandler) {
							if (fadeId != id) break;
							alpha-=0.01f;
							msg.obj = alpha;
						}
						mHandler.sendMessage(msg);
					}
				}
			}).start();
		}
	}
	
	/**
	 * Downloads the image at url scaled to at most 120x120 and, on success, shares webShareUrl
	 * with it as the thumbnail; type 0 passes 0 to shareUrl and any other value passes 1. A false
	 * return from shareUrl is reported as WeChat not detected.
	 */
	public void readBitmapViaVolleyForWXFriends(String url,final int type) {
		ImageRequest request = new ImageRequest(
				url,
				new Response.Listener<Bitmap>() {
					@Override
					public void onResponse(Bitmap response) {
						if (weChatShareUtil.isSupportWX()) {
							// Checked here because the page address is only set by the
							// asynchronous server reply.
							if(webUrl.equals("")){
								Toast.makeText(WoDe_Invitation.this, "没有获取到动态WEB页面", Toast.LENGTH_SHORT).show();
								return;
							}
							if(type==0){
								if (!weChatShareUtil.shareUrl(webShareUrl,"邀请朋友",response,"邀请朋友注册示例APP会员",0))
									Toast.makeText(WoDe_Invitation.this, "没有检测到微信", Toast.LENGTH_SHORT).show();
							}else{
								if(!weChatShareUtil.shareUrl(webShareUrl,"邀请朋友",response,"邀请朋友注册示例APP会员",1))
									Toast.makeText(WoDe_Invitation.this, "没有检测到微信", Toast.LENGTH_SHORT).show();
							}
							
						} else {
							Toast.makeText(WoDe_Invitation.this, "手机上微信版本不支持分享到朋友圈", Toast.LENGTH_SHORT).show();
						}
					}
				},
				120, 120, 
				Bitmap.Config.ARGB_8888, 
				new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError arg0) {
						
					}
				});
		mQueue.add(request);
	}
}
