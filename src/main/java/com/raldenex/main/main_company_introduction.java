/*
 * Shows a paged company-introduction list in a pull-to-refresh recycler view and lets the user
 * share a web page to WeChat friends or Moments. onCreate checks the signature, shows a loading
 * dialog, wires the title bar and list, then starts the first list request and the share-URL
 * request, which run independently. List results go from GetData's callback into showDataDetail,
 * which uses currentPage to decide between replacing and appending, while requestSeq drops stale
 * responses. The share button opens a popup whose buttons download a thumbnail with Volley and
 * pass it with webUrl to WeChatShareUtil. Opening and dismissing the popup start threads that step
 * the window alpha through mHandler, and fadeGen stops any older fade thread.
 */
package com.raldenex.main;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.Volley;
import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnLoadMoreListener;
import com.aspsine.irecyclerview.OnRefreshListener;
import com.aspsine.irecyclerview.demo.ui.widget.footer.LoadMoreFooterView;
import com.raldenex.R;
import com.raldenex.SPCApplication;
import com.raldenex.adapter.common_AllListAdapter;
import com.raldenex.libs.AndroidUtils;
import com.raldenex.libs.BaseActivity;
import com.raldenex.libs.CustomProgressDialog;
import com.raldenex.libs.StopSecondSetupApk;
import com.raldenex.libs.ToastUtils;
import com.raldenex.libs.WeChatShareUtil;
import com.raldenex.model.SysPassNewValue;
import com.raldenex.task.GetTaskCallback;
import com.raldenex.task.YGetTask;
import com.raldenex.task.impl.getServerListYTask;
import com.raldenex.task.impl.getServerValueYTask;
import com.raldenex.widget.LoadingRelativeLayout;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;
import java.util.List;

public class main_company_introduction extends BaseActivity implements OnClickListener, OnItemClickListener,
		OnLoadMoreListener, OnRefreshListener {
	/**
	 * Created by regToQQ during onCreate and read by shareToQq; being static, it is shared by
	 * every instance of this activity.
	 */
	public static Tencent mTencent;
	private static final char[] mJunkCode1 = "0123456789abcdef".toCharArray();
	public static String mJunkCode2 = "204046330839890";
	public static String mJunkCode3 = "0";
	public static String mJunkCode4 = "电话";
	public static String mJunkCode5 = "%E7%94%B5%E8%AF%9D";

	/**
	 * Created lazily by showMyDialog and reused on later calls; closeMyDialog and showDataDetail
	 * dismiss it.
	 */
	public CustomProgressDialog dialog; // 进度对话框控件

	private LoadMoreFooterView loadMoreFooterView;
	private IRecyclerView iRecyclerView;
	private common_AllListAdapter mAdapter;

	private View includeTitle;
	private View includeData;
	private WeChatShareUtil weChatShareUtil;
	private PopupWindow popupWindow;
	private Button returnImage;// 返回
	private RequestQueue mQueue;
	private String phone = null; // 电话
	private LoadingRelativeLayout loading = null; // 正在加载指示...
	private String dynamicid = "";
	/**
	 * Stays empty until getShareData receives a result, and the WeChat share refuses to go ahead
	 * while it is empty.
	 */
	private String webUrl = ""; // 动态WEB网址
	private String mTextData = "乐帮能为您做什么呢"; // 动态内容(分享到朋友圈带出的内容)
	private String fenxiangtitle = "什么是乐帮"; // 分享标题
	/**
	 * Page index sent by GetData; after a non-empty result it names the next page to fetch, so a
	 * page 1 result sets it to 2 and each later non-empty page adds one.
	 */
	private int currentPage = 1; // 当前页(最小值是1)
	/**
	 * Raised by every GetData call; a callback whose captured seq no longer matches is ignored.
	 * For example, a refresh issued while a load-more is pending makes requestSeq 4, so the
	 * load-more reply carrying seq 3 is dropped.
	 */
	private int requestSeq = 0; // 最近一次列表请求的序号
	/**
	 * Lets only the first list result decide whether the screen stays open; a null first result
	 * closes the activity.
	 */
	private boolean firstopen = true; // 启动后首次读取数据
	private View headerView = null; // 头部视图
	/**
	 * Thumbnail URL for WeChat shares, replaced by getShareData once the share request answers.
	 */
	private String mShopImageUrl = "http://www.sohu.com";

	private TextView tvDianZhanqty = null; // 点赞数
	/**
	 * Backing list shared with mAdapter; it is changed in place and then announced with
	 * notifyDataSetChanged.
	 */
	private List<SysPassNewValue> NewsList = new ArrayList<SysPassNewValue>();

	// **********************************************************************
	/** QQ分享回调监听 */
	private class QqShareListener implements IUiListener {

		protected void handleComplete(Object response) {
			return;
		}

		@Override
		public void onCancel() {

		}

		@Override
		public void onComplete(Object response) {
			handleComplete(response);

		}

		@Override
		public void onError(UiError e) {

		}

	}

	/**
	 * Current window alpha, written by the fade threads and applied on the UI thread through
	 * mHandler; the loops keep it between about 0.5 and 1.0 in steps of 0.01.
	 */
	private float alpha = 1.0f;
	/**
	 * Each new fade increments this; a running fade thread exits once its captured value differs,
	 * so dimming and restoring never step the alpha together. volatile makes the new value visible
	 * to the older thread.
	 */
	private volatile int fadeGen = 0; // 当前背景渐变线程的序号

	/**
	 * Built as a field, so it is bound to the thread that creates the activity; message 1 applies
	 * the current alpha there, keeping window attribute changes off the fade threads.
	 */
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				backgroundAlpha(alpha);
				break;
			}
		}
	};

	/**
	 * Builds the QQ share bundle with fixed title, summary, target URL and app name; flag adds
	 * cflag 1. The session check only shows a toast when a valid session has no open id, and the
	 * share is sent either way.
	 */
	private void shareToQq(final boolean flag) {
		if (mTencent.isSessionValid()) {
			if (mTencent.getOpenId() != null) {

			} else {
				Toast.makeText(this, "没有检测到QQ", Toast.LENGTH_SHORT).show();
			}
		}
		final Bundle params = new Bundle();
		params.putInt("req_type", 6);
		params.putString("title", "什么是乐帮");
		params.putString("summary", "乐帮能为您做什么呢");
		params.putString("targetUrl", "www.sohu.com");
		params.putString("appName", "什么是乐帮");
		if (flag) {
			params.putInt("cflag", 1);
		}
		mTencent.shareToQQ(this, params, new QqShareListener());

	}

	// **********************************************************************

	private void regToQQ() {
		// 社交网站相关 QQ分享 初始化Tencent对象. 两个参数,一是QQ Id,一个是Context
		mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());

	}

	/** 处理选择分享方式的点击事件 */
	private void seShareWayListeners(LinearLayout lyout) {

		// 分享到微信好友
		Button btnShareWeixin = (Button) lyout.findViewById(R.id.bt_share_weixin1);
		// Friends uses scene 0 and the Moments button below uses scene 1; both act only while the
		// popup is still showing.
		btnShareWeixin.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (popupWindow != null && popupWindow.isShowing()) {
					readBitmapViaVolleyForWXFriends(mShopImageUrl, 0);
				}
			}
		});
		Button btnShareWxFriend = (Button) lyout.findViewById(R.id.bt_share_weixin_friends);
		btnShareWxFriend.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (popupWindow != null && popupWindow.isShowing()) {
					readBitmapViaVolleyForWXFriends(mShopImageUrl, 1);
				}
			}
		});

		Button btnCancel = (Button) lyout.findViewById(R.id.btn_cancel_share);
		btnCancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (popupWindow != null && popupWindow.isShowing()) {
					popupWindow.dismiss();
				}
			}
		});
	}

	/**
	 * Sends user id -1 when nobody is logged in, along with the page index and a run of empty
	 * padding arguments.
	 */
	public void GetData() {
		Long userid = -1l;
		if (SPCApplication.getInstance().getHhCart().getUser() == null)
			userid = -1l;
		else
			userid = SPCApplication.getInstance().getHhCart().getUser().getId();

		String pageindex = String.valueOf(currentPage);

		final int seq = ++requestSeq;
		new getServerListYTask(new GetTaskCallback<List<SysPassNewValue>>() {

			@Override
			public void onPostExecute(String params, YGetTask<List<SysPassNewValue>> task) {
				if (seq != requestSeq) {
					return;
				}
				// 停止下拉刷新
				iRecyclerView.setRefreshing(false);
				showDataDetail(task.getValue());
			}
		}, "getCompanyIntroduction", pageindex, String.valueOf(userid), "", "", "", "", "", "", "", "", "", "", "", "",
				"", "", "", "", "", "", "", "").execute();
	}

	// 背景颜色
	public void backgroundAlpha(float bgAlpha) {
		// Sets the alpha of the whole activity window, so 1 is fully opaque and the dimming loop
		// stops near 0.5; FLAG_DIM_BEHIND is added again on every call.
		WindowManager.LayoutParams lp = this.getWindow().getAttributes();
		lp.alpha = bgAlpha;
		getWindow().setAttributes(lp);
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
	}

	public void closeMyDialog() {
		// Dismisses 200 ms later on the thread that calls this, which is the main thread when
		// called from the list callback.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				dialog.dismiss();
			}
		}, 200);
	}

	/**
	 * Fetches the share thumbnail and page URLs, sending user id -1 when no user is logged in.
	 */
	public void getFenXiangData() {
		String userid = "";
		if (!(SPCApplication.getInstance().getHhCart().getUser() == null)) {
			userid = String.valueOf(SPCApplication.getInstance().getHhCart().getUser().getId());
		} else {
			userid = String.valueOf(-1l);
		}

		new getServerValueYTask(new GetTaskCallback<SysPassNewValue>() {

			@Override
			public void onPostExecute(String params, YGetTask<SysPassNewValue> task) {
				getShareData(task.getValue());
			}
		}, "getCompanyShareUrl", userid, "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "")
				.execute();
	}

	/**
	 * arg1 becomes the thumbnail URL and arg2 the shared page URL; a null result only shows a
	 * toast and keeps the previous values.
	 */
	public void getShareData(SysPassNewValue result) {
		if (result == null) {
			Toast.makeText(this, "读取分享链接URL失败, 请重试！", Toast.LENGTH_SHORT).show();

		} else {

			String imageurl = result.getArg1();
			String weburl = result.getArg2();

			mShopImageUrl = imageurl;
			webUrl = weburl;

			Log.i("spc", "====================================");
			Log.i("spc", imageurl);
			Log.i("spc", weburl);

		}
	}

	/**
	 * 当点击控件时 处理...
	 */
	@Override
	public void onClick(View v) {
		// Rapid repeat clicks are ignored before any id is checked.
		if (!AndroidUtils.isNotFastClick()) {
			return;
		}
		if (R.id.bt_spc_share_weixin == v.getId()) {
			Button bt = (Button) includeTitle.findViewById(R.id.bt_spc_share_weixin);
			selectShareWay(bt);

			// 逐步调暗背景
			final int gen = ++fadeGen;
			new Thread(new Runnable() {
				@Override
				public void run() {
					while (gen == fadeGen) {
						if (alpha > 0.5f) {
							try {
								Thread.sleep(4);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
							Message msg = mHandler.obtainMessage();
							msg.what = 1;
							alpha -= 0.01f;
							msg.obj = alpha;
							mHandler.sendMessage(msg);
						} else {
							break;
						}
					}
				}
			}).start();
		}

		if (R.id.bt_spc_head_onlydianzhanico_share_return == v.getId()) {

			// Return closes the screen with a slide-to-the-right animation.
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
		setContentView(R.layout.activity_main_company_introduction);
		StopSecondSetupApk apk = new StopSecondSetupApk(this);
		// When the signature check fails, the screen shows a toast and finishes before any view or
		// request is set up.
		if (!apk.getSignInfo()) {
			ToastUtils.show(this, R.string.sdk_fangzhimuchmoresetup);
			finish();
		} else {
			// Shown before the requests start so the overlay covers the list until the first
			// result arrives.
			showMyDialog();

			// 取出dynamicid参数
			dynamicid = getIntent().getStringExtra("id");

			// ***************************************************************************************
			includeTitle = findViewById(R.id.spc_include_company_introduction_head);
			TextView tvTitle = (TextView) includeTitle.findViewById(R.id.tv_spc_head_onlydianzhanico_share_title);
			tvTitle.setText("什么是乐帮");

			returnImage = (Button) includeTitle.findViewById(R.id.bt_spc_head_onlydianzhanico_share_return);
			returnImage.setOnClickListener(this); // 设置返回点击事件

			mQueue = Volley.newRequestQueue(this);

			Button bt = (Button) includeTitle.findViewById(R.id.bt_spc_share_weixin);

			bt.setOnClickListener(this);

			tvDianZhanqty = (TextView) includeTitle.findViewById(R.id.tv_spc_head_dianzhan_share_qty);
			tvDianZhanqty.setText("");

			includeTitle.findViewById(R.id.rl_spc_head_onlydianzhanico_dianzhan).setVisibility(View.GONE);

			// ***************************************************************************************

			includeData = findViewById(R.id.xl_company_introduction_select_PulllistView);
			iRecyclerView = (IRecyclerView) includeData.findViewById(R.id.system_irecycleview);
			iRecyclerView.setLayoutManager(new LinearLayoutManager(this));
			// The footer's status is driven by onLoadMore, onRefresh and showDataDetail.
			loadMoreFooterView = (LoadMoreFooterView) iRecyclerView.getLoadMoreFooterView();
			mAdapter = new common_AllListAdapter(this, NewsList,"item_dynamic_imagelist");
			iRecyclerView.setIAdapter(mAdapter);

			iRecyclerView.setOnRefreshListener(this);
			iRecyclerView.setOnLoadMoreListener(this);

			// ********* 微信分享对象 **********************************************
			weChatShareUtil = WeChatShareUtil.getInstance(this);
			// ********* QQ分享对象 **********************************************
			regToQQ();
			// *******************************************************************

			// 读取公司介绍数据和分享数据
			GetData();
			getFenXiangData();

		}
	}

	@Override
	public void onItemClick(AdapterView<?> adapter, View v, int position, long id) {
	}

	@Override
	public void onLoadMore() {
		// Loads more only when the footer allows it and the list already has items, so an empty
		// first page never triggers page requests.
		if (loadMoreFooterView.canLoadMore() && mAdapter.getItemCount() > 0) {
			loadMoreFooterView.setStatus(LoadMoreFooterView.Status.LOADING);
			GetData();
		}
	}

	@Override
	public void onRefresh() {
		// Resets to page 1 so the next result replaces the list instead of being appended.
		loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
		currentPage = 1;
		GetData();
	}

	/**
	 * The share itself happens in the download callback, so webUrl and the titles are read when
	 * the image arrives, not when the button is pressed.
	 */
	public void readBitmapViaVolleyForWXFriends(String url, final int type) {

		// The thumbnail is decoded to at most 120x120 ARGB_8888. A failed download shows a toast.
		ImageRequest imageRequest = new ImageRequest(url, new Response.Listener<Bitmap>() {

			@Override
			public void onResponse(Bitmap bitmap) {
				if (weChatShareUtil.isSupportWX()) {
					String title = fenxiangtitle;
					String des = mTextData;

					// An empty webUrl means getShareData has not yet stored a page URL.
					if (webUrl.equals("")) {
						Toast.makeText(main_company_introduction.this, "没有获取到动态WEB页面", Toast.LENGTH_SHORT).show();
						return;
					}

					boolean b;
					if (type == 0) {
						b = weChatShareUtil.shareUrl(webUrl, title, bitmap, des, 0);
					} else {
						b = weChatShareUtil.shareUrl(webUrl, title, bitmap, des, 1);
					}
					// A false return from shareUrl is reported as WeChat not being found.
					if (!b) {
						Toast.makeText(main_company_introduction.this, "没有检测到微信", Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(main_company_introduction.this, "手机上微信版本不支持分享到朋友圈", Toast.LENGTH_SHORT).show();
				}
			}
		}, 120, 120, Bitmap.Config.ARGB_8888, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				Toast.makeText(main_company_introduction.this, "读取分享图片失败, 请重试！", Toast.LENGTH_SHORT).show();
			}
		});

		mQueue.add(imageRequest);
	}

	/**
	 * 选择微信朋友和微信朋友圈
	 */
	void selectShareWay(TextView hostTextView) {
		// A popup is built only when none is showing, and each new one replaces the popupWindow
		// reference.
		if (popupWindow == null || !popupWindow.isShowing()) {
			LayoutInflater inflater = getLayoutInflater();
			LinearLayout lyout = (LinearLayout) inflater.inflate(R.layout.toast_share_select_way, null);

			popupWindow = new PopupWindow(lyout, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			popupWindow.setFocusable(true);
			popupWindow.setBackgroundDrawable(new BitmapDrawable()); // 点其它区域消失
			popupWindow.setAnimationStyle(R.style.Popupwindow);

			int[] location = new int[2];
			hostTextView.getLocationOnScreen(location);
			popupWindow.showAtLocation(hostTextView, Gravity.BOTTOM | Gravity.LEFT, 0, -location[1]);

			// Listeners are attached after showing; they check isShowing, so a click only acts
			// while this popup is on screen.
			seShareWayListeners(lyout);

			// 添加pop窗口关闭监听事件
			popupWindow.setOnDismissListener(new poponDismissListener());

			// 设置背景透明度
			backgroundAlpha(1f);

		}
	}

	/**
	 * On dismissal, raises fadeGen to stop any dimming thread still running, then steps alpha back
	 * up.
	 */
	class poponDismissListener implements OnDismissListener {
		@Override
		public void onDismiss() {
			// 逐步恢复背景亮度
			final int gen = ++fadeGen;
			new Thread(new Runnable() {
				@Override
				public void run() {
					while (gen == fadeGen) {
						// From 0.5 this takes about 50 steps of 0.01, one every 4 ms, to reach
						// 1.0.
						if (alpha < 1) {
							try {
								Thread.sleep(4);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
							Message msg = mHandler.obtainMessage();
							msg.what = 1;
							alpha += 0.01f;
							msg.obj = alpha;
							mHandler.sendMessage(msg);
						} else {
							break;
						}
					}
				}
			}).start();
		}
	}

	@SuppressWarnings("deprecation")
	public void showMyDialog() {

		if (null == dialog) {
			dialog = new CustomProgressDialog(this, "正在加载中", R.drawable.spinner);
		} else {
			// An existing dialog is reloaded and shown again instead of being recreated.
			dialog.reLoad();
		}

		dialog.show();

		Window win = dialog.getWindow();// 获取dialog参数，设置显示在上面

		LayoutParams params = win.getAttributes();
		// The overlay does not darken the page behind it.
		win.clearFlags(LayoutParams.FLAG_DIM_BEHIND);
		win.setGravity(Gravity.TOP | Gravity.LEFT);

		Button button = (Button) dialog.findViewById(R.id.bt_reload_data);
		// The reload button sends its clicks to this activity's onClick.
		button.setOnClickListener(this);

		int statusBarHeight = AndroidUtils.getStatusBarHeight(getApplicationContext());
		WindowManager windowManager = getWindowManager();
		Display display = windowManager.getDefaultDisplay();
		params.width = display.getWidth();
		int newHeight = display.getHeight();
		// The dialog starts below the status bar and title bar and fills the rest. Example: with a
		// 72 px status bar, dip2px(41) giving 123 and a 1920 px display, topOffset is 195, height
		// is 1725 and y is 195.
		int topOffset = statusBarHeight + AndroidUtils.dip2px(getApplicationContext(), 41);
		newHeight -= topOffset;
		params.height = newHeight;
		params.y = topOffset;

		win.setAttributes(params);
	}

	public void showDataDetail(List<SysPassNewValue> result) {

		if (firstopen) {
			if (result == null) {
				// A null result on first open dismisses the dialog at once and closes the screen.
				dialog.dismiss();
				finish();
				return;
			}
			firstopen = false;
			closeMyDialog();
		}

		if (result == null) {
			// Later failures mark the footer as ERROR; on page 1 the old rows are also cleared.
			loadMoreFooterView.setStatus(LoadMoreFooterView.Status.ERROR);
			if (currentPage == 1) {
				NewsList.clear();
				mAdapter.notifyDataSetChanged();
			}
		} else {
			// An empty page 1 shows EMPTY, while an empty later page shows THE_END.
			if (result.size() == 0) {
				if (currentPage == 1) {
					NewsList.clear();
					mAdapter.notifyDataSetChanged();
					loadMoreFooterView.setStatus(LoadMoreFooterView.Status.EMPTY);
				} else {
					loadMoreFooterView.setStatus(LoadMoreFooterView.Status.THE_END);
				}

			} else {
				// Page 1 replaces the list and moves to page 2; a later page appends, so 10 items
				// on page 3 are added and currentPage becomes 4.
				if (currentPage == 1) {
					currentPage = 2;
					NewsList.clear();
					NewsList.addAll(result);
				} else {
					currentPage++;
					loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
					NewsList.addAll(result);
				}
				mAdapter.notifyDataSetChanged();
			}

			if (NewsList.size() == 0) {
			}

		}
	}

	@Override
	protected void onDestroy() {
		// Stops the Volley queue before the activity is destroyed.
		if (mQueue != null) {
			mQueue.stop();
		}
		super.onDestroy();
	}
}
