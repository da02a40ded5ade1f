/*
 * Invite screen that shares a given web page to WeChat friends or Moments. onCreate runs the
 * signature check, reads the page URL, title and text from intent extras and the thumbnail URL
 * from the application's shop logo, then wires the buttons. The friend and Moments buttons
 * download a thumbnail with Volley and share from the download callback. Return and cancel both
 * finish the screen with a slide animation.
 */
package com.raldenex.main;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.Volley;
import com.raldenex.R;
import com.raldenex.SPCApplication;
import com.raldenex.libs.AndroidUtils;
import com.raldenex.libs.BaseActivity;
import com.raldenex.libs.StopSecondSetupApk;
import com.raldenex.libs.ToastUtils;
import com.raldenex.libs.WeChatShareUtil;
import com.raldenex.widget.LoadingRelativeLayout;

public class main_inviteActivity extends BaseActivity implements OnClickListener {
		
	
	public static int RESULT_CLOSE_WINDOW=13;
	private View includeTitle;
	private Button returnImage;// 返回
	private TextView returnText;// 返回	
	
	private LoadingRelativeLayout loading=null; // 正在加载指示...
	
	private WeChatShareUtil weChatShareUtil;	
	private RequestQueue mQueue;
	
	/**
	 * Filled from the "fromsource" intent extra.
	 */
	private String mFromSource=""; 
	private String mSourceUrl="";
	/**
	 * Filled from the "url" intent extra; the share refuses to go ahead while it is an empty
	 * string.
	 */
	private String mWebUrl="";
	
	String mfenxiangtitle="";
	String mTextData="";
	
	private float alpha = 1.0f;
	
    /**
     * 当点击控件时 处理...
     */
	@Override
	public void onClick(View v) {
		// Rapid repeat clicks are ignored before any button is handled.
		if(!AndroidUtils.isNotFastClick()){
			return;		
		}	
		if(R.id.bt_spc_head_return==v.getId()){
			
			finish();		
			overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);		
		}		
		if(R.id.bt_main_invite_weixinfriend==v.getId()){
			
			// Scene 0 shares to a WeChat friend; the Moments button below passes scene 1.
			readBitmapViaVolleyForWXFriends(mSourceUrl,0);		
		}
		
		if(R.id.bt_main_invite_weixinfriendquan==v.getId()){
			readBitmapViaVolleyForWXFriends(mSourceUrl,1);				
		}
		
		if(R.id.bt_main_invite_cancel==v.getId()){
			finish();		
			overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);					
		}
		

		
	}    
	
	
	/**
     * 创建时 处理...
     */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_invite);
        StopSecondSetupApk apk=  new StopSecondSetupApk(this);
        // When the signature check fails, the screen shows a toast and closes before reading
        // extras or wiring buttons.
        if(!apk.getSignInfo()){
            ToastUtils.show(this,R.string.sdk_fangzhimuchmoresetup);
            this.finish();
        }else {
        //取出Intent参数
		mFromSource = getIntent().getStringExtra("fromsource");
		mWebUrl=getIntent().getStringExtra("url");
		mfenxiangtitle=getIntent().getStringExtra("fenxiangtitel");		
		mTextData=getIntent().getStringExtra("fenxiangtxt");

		// The shop logo URL from the application is used as the share thumbnail.
		mSourceUrl= SPCApplication.getInstance().getShopLog();
		
		// Keeps the soft keyboard hidden on this screen.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		
		   
		//*************************************************************************************************  
		includeTitle=findViewById(R.id.include_invite_head); 
		TextView tvTitle=(TextView)includeTitle.findViewById(R.id.tv_spc_head_title);
		tvTitle.setText("邀请好友 ");
		
		returnImage=(Button)includeTitle.findViewById(R.id.bt_spc_head_return);	
		returnImage.setOnClickListener(this); // 设置返回点击事件
		
		//---------------------------------------------------
		Button bt=(Button)this.findViewById((R.id.bt_main_invite_weixinfriend));
		bt.setOnClickListener(this);	
		
		bt=(Button)this.findViewById((R.id.bt_main_invite_weixinfriendquan));
		bt.setOnClickListener(this);    
		
		bt=(Button)this.findViewById((R.id.bt_main_invite_cancel));
		bt.setOnClickListener(this); 			
		
		
		//*************************************************************************************************
		mQueue = Volley.newRequestQueue(this);		
		//********* 微信分享对象 **********************************************
		weChatShareUtil = WeChatShareUtil.getInstance(this);
		//***********************************************************************
		}
	}	
	
	
	
 	  
    
 	/**
 	 * The thumbnail is decoded to at most 120x120 ARGB_8888, and the title, text and URL are read
 	 * when it arrives.
 	 */
 	public void readBitmapViaVolleyForWXFriends(String url,final int shareScence)
 	{
 	
 	    ImageRequest imageRequest = new ImageRequest (url,
 	    		new Response.Listener<Bitmap>() {

					@Override
 	                public void onResponse(Bitmap bitmap) {
 	                       	
 	                	if (weChatShareUtil.isSupportWX()) {
 	                		String title = mfenxiangtitle;
 	    					String des = mTextData;
 	    					
 	    					if(mWebUrl.equals("")){
 	    						Toast.makeText(main_inviteActivity.this, "没有获取到动态WEB页面", Toast.LENGTH_SHORT).show();
 	    						return;
 	    					}
 	    					
 	    					boolean b;
 	    					if(shareScence==0){
 	    						b=weChatShareUtil.shareUrl(mWebUrl, title, bitmap, des, 0);	
 	    					}else{
 	    						b=weChatShareUtil.shareUrl(mWebUrl, title, bitmap, des, 1);	
 	    					}
 	                		
 	
 	    					// A false return from shareUrl is reported as WeChat not being found.
 	    					if(!b){
 	    						Toast.makeText(main_inviteActivity.this, "没有检测到微信", Toast.LENGTH_SHORT).show();	
 	    					}
 	    					
 	                	}else{
 	                		Toast.makeText(main_inviteActivity.this, "手机上微信版本不支持分享到朋友圈", Toast.LENGTH_SHORT).show();
 	                	}
 	                	
 	                }
 	            }, 120,120, Bitmap.Config.ARGB_8888, new Response.ErrorListener() {
 	                // A failed thumbnail download ends here without any message to the user.
 	                @Override
 	                public void onErrorResponse(VolleyError error) {
 	                }
 	            });
 	
 	    mQueue.add(imageRequest);
 	}	

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The Volley queue is stopped after the superclass has run its destroy step.
		if (mQueue != null) {
			mQueue.stop();
		}
	}

	
 	
}
