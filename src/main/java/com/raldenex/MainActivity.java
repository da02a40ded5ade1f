/*
 * Hosts five bottom tabs, each backed by a fragment class, after a signature check in onCreate
 * that can end the activity before anything else runs. onCreate also starts an update check and
 * registers GPS updates whose coordinates are copied into the application object. The update
 * results arrive in appUpdateCb, which drives a confirm dialog, a progress dialog and the install
 * step. Tab switching goes through gotoTab by index, so the order in which onCreate adds the tabs
 * fixes what each index opens. Server calls run as tasks whose listeners feed the parsed results
 * back into this activity.
 */
package com.raldenex;

import android.Manifest;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;

import com.raldenex.fragment.SPCHome_FragmentMyBrowse;
import com.raldenex.fragment.SPCHome_FragmentNews;
import com.raldenex.fragment.SPCHome_FragmentShopCart;
import com.raldenex.fragment.SPCHome_FragmentWode;
import com.raldenex.fragment.SPCHome_FragmentZhuye;
import com.raldenex.libs.AndroidUtils;
import com.raldenex.libs.BaseFragmentActivity;
import com.raldenex.libs.PreferenceUtils;
import com.raldenex.libs.StopSecondSetupApk;
import com.raldenex.libs.TabFragmentHost;
import com.raldenex.libs.ToastUtils;
import com.raldenex.libs.UpdateManager;
import com.raldenex.libs.trinet.util.DialogHelper;
import com.raldenex.model.User;
import com.raldenex.model.UserTips;
import com.readystatesoftware.viewbadger.BadgeView;
import com.util.data.Result;
import com.util.data.SysPassNewValue;
import com.util.data.SysPassNewValueForClass;
import com.util.task.GetTaskListener;
import com.util.task.YGetTask;
import com.util.task.impl.sendOrderToServerForListYTaskTest;
import com.util.task.impl.sendOrderToServerForValueYTask;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainActivity extends BaseFragmentActivity {
	private static String TAG = "maintag";
	private BadgeView cartBadge = null;
	private boolean isFirst = false;
	String versionname = null;
	private UpdateManager updateMan;
	/**
	 * Count for the cart badge: GetData sets it to 5 when given non-null tips, and showCartBadge
	 * hides the badge while it is 0.
	 */
	int size = 0;
	private ProgressDialog updateProgressDialog;
	private final static int RC_CAMERA = 222;
	/**
	 * Set in onCreate and cleared only by the delayed runnable that onResume posts, so it decides
	 * whether a resume schedules the switch to the first tab.
	 */
	private boolean firstrun = true;
	private LocationManager locationManager;
	/**
	 * Assigned only when onCreate finds a location permission granted; onDestroy checks it for
	 * null before unregistering.
	 */
	private LocationListener locationListener;

	public static final int WRITE_EXTERNAL_STORAGE = 100;

	private void GetData(UserTips tips) {
		if (tips != null) {
			size = 5;
		}
	}

	/**
	 * Inflates one tab indicator, putting the label into the txtCount view and the icon resource
	 * into the image view; the view is inflated without a parent.
	 */
	private View getIndicatorView(String name, int ids) {
		View view = getLayoutInflater().inflate(R.layout.component_tab_indicator, null);
		AndroidUtils.setTextView(view, R.id.txtCount, name);
		ImageView iv = (ImageView) view.findViewById(R.id.tab_item_image_id);
		iv.setImageResource(ids);
		return view;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
			// Runs before any tab is built. When the signature check returns false, a toast is
			// shown and the activity finishes, and the early return keeps the rest of onCreate
			// from setting up a finishing activity.
			StopSecondSetupApk mr = new StopSecondSetupApk(MainActivity.this);
			if (mr.getSignInfo() == false) {
				ToastUtils.show(this, R.string.sdk_fangzhimuchmoresetup);
				finish();
				return;
			}
		firstrun = true;
		TabFragmentHost tabHost = (TabFragmentHost) findViewById(android.R.id.tabhost);
		tabHost.setup(this, getSupportFragmentManager(), android.R.id.tabcontent);
		tabHost.setBackgroundColor(getResources().getColor(android.R.color.white));
		// 首页
		View indicator = getIndicatorView("首页", R.drawable.tab_spc_shouye);
		// Tabs are added in a fixed order: index 0 is this tab, 1 the cart, 2 the tag "search", 3
		// "footmark" and 4 "wode". gotoTab and checkMoudle pick tabs by these indices.
		TabHost.TabSpec tspec = tabHost.newTabSpec("shopshouye").setIndicator(indicator);
		tabHost.addTab(tspec, SPCHome_FragmentZhuye.class, null);
		
		// 购物车

		indicator = getIndicatorView("购物车", R.drawable.tab_spc_cart);
		tspec = tabHost.newTabSpec("shopcart").setIndicator(indicator);
		tabHost.addTab(tspec, SPCHome_FragmentShopCart.class, null);

		// 消息
		indicator = getIndicatorView("消息", R.drawable.tab_spc_news);
		tspec = tabHost.newTabSpec("search").setIndicator(indicator);
		tabHost.addTab(tspec, SPCHome_FragmentNews.class, null);

		// 足迹
		indicator = getIndicatorView("足迹", R.drawable.tab_spc_footer);
		tspec = tabHost.newTabSpec("footmark").setIndicator(indicator);
		tabHost.addTab(tspec, SPCHome_FragmentMyBrowse.class, null);

		// 我的
		indicator = getIndicatorView("我的", R.drawable.tab_spc_wode);
		tspec = tabHost.newTabSpec("wode").setIndicator(indicator);
		tabHost.addTab(tspec, SPCHome_FragmentWode.class, null);

		tabHost.addActivity(this);
		// appUpdateCb is a field initializer, so it already exists when the manager is built here;
		// checkUpdate reports back through that callback.
		updateMan = new UpdateManager(getApplicationContext(), appUpdateCb);
		updateMan.checkUpdate();

		locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

		// Updates are registered only when at least one of fine or coarse location is granted.
		// With neither, nothing is requested and locationListener stays null.
		if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
				&& ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
			
		} else {

		// GPS fixes are requested at most every 1000 ms and only after a move of at least 1 metre,
		// and each fix goes to locationUpdates. The listener is kept in a field so onDestroy can
		// unregister it.
		locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 1, locationListener = new LocationListener() {

			public void onStatusChanged(String provider, int status, Bundle extras) {
			}

			public void onProviderEnabled(String provider) {
			}

			public void onProviderDisabled(String provider) {
			}

			public void onLocationChanged(Location location) {
				locationUpdates(location);
			}
		});
		// The last known GPS fix seeds the stored coordinates at once rather than waiting for the
		// first callback. It may be null, which locationUpdates ignores.
		Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
		locationUpdates(location);
		}
	}

	/**
	 * Stores longitude and latitude as strings in the application object; for example, a fix at
	 * 116.4, 39.9 stores "116.4" and "39.9". A null location leaves the stored values untouched.
	 */
	public void locationUpdates(Location location) {
		if (location != null) {
			StringBuilder sb = new StringBuilder();
			sb.append("您的位置信息：\n");
			sb.append("经度：");
			sb.append(location.getLongitude());
			SPCApplication.getInstance(this).setLongitude(String.valueOf(location.getLongitude()));
			sb.append("\n纬度：");
			sb.append(location.getLatitude());
			SPCApplication.getInstance(this).setLatitude(String.valueOf(location.getLatitude()));
		}
	}

	/**
	 * Callback target of userLogin. A null result only shows a toast. Otherwise the record's
	 * generic fields are mapped onto a new User that replaces the cart's user, and getVarValue40
	 * is saved under the "token" preference.
	 */
	private void getUserData(Result<SysPassNewValue> mresult) {
		// 显示登陆的用户信息
		if (mresult == null) {
			ToastUtils.show(this, "链接失败！");
		} else {
			User user = new User();
			user.setId((long) mresult.getData().getConId());
			user.setCode(mresult.getData().getVarValue1());
			user.setName(mresult.getData().getVarValue4());
			user.setnickname(mresult.getData().getVarValue6());
			user.setUserSex(mresult.getData().getVarValue7());
			user.setuserbirthday(mresult.getData().getVarValue8());
			user.setYufen(String.valueOf(mresult.getData().getIntValue1()));
			user.setYuou(String.valueOf(mresult.getData().getDecValue1()));
			user.setIdentify(mresult.getData().getVarValue13());
			String qrcode = mresult.getData().getVarValue40();
			// The image field is appended to the application's web image path prefix to form the
			// user's picture address.
			String tuiruserimage = String.valueOf(SPCApplication.getInstance(this).getWebImagePath() + mresult.getData().getVarValue38());
			user.setnetpic(tuiruserimage);
			
			user.settuijianrentelephone(mresult.getData().getVarValue40());
			SPCApplication.getInstance().getHhCart().setUser(user);
			PreferenceUtils.setString(SPCApplication.getContext(), "token", qrcode);
		}
	}

	private void showCartBadge() {
		if (size > 0) {
			cartBadge.setText(String.valueOf(size));
			cartBadge.show();
		} else {
			cartBadge.hide();
		}
	}

	/**
	 * Reads the saved login id, defaulting to 0, and the catch keeps a failed read at "0". Ids 0
	 * and -1 mean no logged-in user and end the method without a request. For example, a stored
	 * 1024 becomes id "1024" in a getUserInfoById request whose result goes to getUserData.
	 */
	private void userLogin() {
		String qteaData = "0";
		try {
			Long uid = 0l;
			uid = PreferenceUtils.getLong(this, "zsyseruserlogin", 0);
			qteaData = String.valueOf(uid);
		} catch (Exception e) {
		}

		String qrcode = qteaData.trim();
		if (qrcode == null || qrcode.equals("") || qrcode.equals("0") || qrcode.equals("-1")) {
			return;
		}
		Map<String, String> values = new HashMap<String, String>();
		values.put("method", "getUserInfoById");
		values.put("id", qrcode);
		sendOrderToServerForValueYTask httpTask = new sendOrderToServerForValueYTask(new GetTaskListener<Result<SysPassNewValue>>() {
			@Override
			public void onGetTaskPostExecute(String tag, YGetTask<Result<SysPassNewValue>> task) {
				getUserData(task.getValue());
			}
		}, values);
		httpTask.execute();
	}
	/**
	 * Logs each dictionary entry's id and first value; mresult.getData() is read without a null
	 * check, so a result with data is expected.
	 */
	public void GetPPTClassList(Result<List<SysPassNewValueForClass>> mresult){
		Log.i("https9999", "===========888888888888888888=============");
		for(int i = 0;i < mresult.getData().size();i ++){	
			Log.i("https9999", String.valueOf(mresult.getData().get(i).getConId())+"========================"+mresult.getData().get(i).getVarValue1());
		}
	}
	/**
	 * Requests the dictionary list for type 140 and hands the parsed list to GetPPTClassList when
	 * the task finishes.
	 */
	public void GetTestClass(){
		Map<String, String> values = new HashMap<String, String>();
		values.put("method", "getDictionaryList");
		values.put("typeid", "140");
		sendOrderToServerForListYTaskTest httpTask = new sendOrderToServerForListYTaskTest(new GetTaskListener<Result<List<SysPassNewValueForClass>>>() {
			@Override
			public void onGetTaskPostExecute(String tag, YGetTask<Result<List<SysPassNewValueForClass>>> task) {
				GetPPTClassList(task.getValue());
			}
		}, values);
		httpTask.execute();
	}
	/**
	 * Builds a tips object from the logged-in user's code and does nothing when the cart has no
	 * user.
	 */
	public void GetTips() {
		if (SPCApplication.getInstance().getHhCart().getUser() != null) {
			String qrcode = SPCApplication.getInstance().getHhCart().getUser().getCode();
			UserTips tips = new UserTips();
			tips.setId(1L);
			tips.setName(qrcode);
		}
	}

	/**
	 * Static so the system can create it without an enclosing activity. On download completion it
	 * looks up the finished download by id and shows its local path. On a notification click it
	 * removes the clicked downloads.
	 */
	public static class DownloadReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			final DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
			if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction())) {
				DownloadManager.Query query = new DownloadManager.Query();
				// A missing id extra becomes 0. A query that matches nothing leaves moveToFirst
				// false, so no toast is shown and the cursor is still closed.
				query.setFilterById(intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0));
				Cursor cursor = dm.query(query);

				if (cursor.moveToFirst()) {
					String downloadUrl = "";
					// Above API level M the path comes from the local URI column, which may be
					// null; older levels read the local file name column directly.
					if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
						String quri = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
						if (quri != null) {
							Uri uri = Uri.parse(quri);
							downloadUrl = uri.getPath();
						}
					} else {
						downloadUrl = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_FILENAME));
					}
					Log.i("downloadUrl", "下载完毕 开始通知");
					Log.i("downloadUrl", "下载完毕 开始通知" + downloadUrl);
					if (downloadUrl != null) {
						ToastUtils.show(context, "请到 文件目录下的Download中拷贝:" + downloadUrl);
					}
				}
				cursor.close();
			} else if (DownloadManager.ACTION_NOTIFICATION_CLICKED.equals(intent.getAction())) {
				// Each download whose id is in the clicked array is removed from the download
				// manager.
				long ids[] = intent.getLongArrayExtra(DownloadManager.EXTRA_NOTIFICATION_CLICK_DOWNLOAD_IDS);
				dm.remove(ids);
				ToastUtils.show(context, "已经取消下载");
			}
		}
	}

	/**
	 * Receives the check result, download progress, cancel and completion events. Being a field,
	 * it is ready when onCreate builds the UpdateManager.
	 */
	UpdateManager.UpdateCallback appUpdateCb = new UpdateManager.UpdateCallback() {

		@Override
		public void checkUpdateCompleted(Boolean hasUpdate, CharSequence newVerName, CharSequence updateInfo) {
			// The dialog shows only when an update exists. The message joins two text resources
			// around the new version name and update notes, and the second button has no listener,
			// so it just closes the dialog.
			if (hasUpdate) {

				DialogHelper.Confirm(MainActivity.this, getText(R.string.dialog_update_title),
						getText(R.string.dialog_update_msg).toString() + newVerName + "\n" + updateInfo + "\n" + getText(R.string.dialog_update_msg2).toString(),
						getText(R.string.dialog_update_btnupdate), new DialogInterface.OnClickListener() {

							// The progress dialog is created and shown before downloadPackage
							// starts, so progress callbacks find it showing; values are drawn
							// against a maximum of 100.
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// 下载最新的apk
								updateProgressDialog = new ProgressDialog(MainActivity.this);
								updateProgressDialog.setMessage(getText(R.string.dialog_downloading_msg));
								updateProgressDialog.setIndeterminate(false);
								updateProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
								updateProgressDialog.setMax(100);
								updateProgressDialog.setProgress(0);
								updateProgressDialog.show();
								updateMan.downloadPackage();
							}
						}, getText(R.string.dialog_update_btnnext),
						// 关闭
						null);
			}
		}

		@Override
		public void downloadProgressChanged(int progress) {
			// Progress is applied only while the dialog is showing, so events before confirmation
			// or after dismissal are dropped.
			if (updateProgressDialog != null && updateProgressDialog.isShowing()) {
				updateProgressDialog.setProgress(progress);
			}
		}

		@Override
		public void downloadCanceled() {
		}

		@Override
		public void downloadCompleted(Boolean sucess, CharSequence errorMsg) {
			// The dialog is dismissed on both outcomes. Success starts the install through
			// update(), and failure offers a retry button that calls downloadPackage again.
			if (updateProgressDialog != null && updateProgressDialog.isShowing()) {
				updateProgressDialog.dismiss();
			}
			if (sucess) {
				Log.i("=========download== ==", "开始安装");

				updateMan.update();
			} else {
				DialogHelper.Confirm(MainActivity.this, R.string.dialog_error_title, R.string.dialog_downfailed_msg, R.string.dialog_downfailed_btndown,
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {
								updateMan.downloadPackage();
							}
						}, R.string.dialog_downfailed_btnnext,
						// 关闭
						null);
			}
		}

	};

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

	}
    private long exitTime = 0;
    private int allRecorders = 0;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Two back presses within 2000 ms exit the app. A press at 10000 ms with exitTime 0 only
		// records the time; a second press at 11500 ms is 1500 ms later, so finish and System.exit
		// run. Returning true consumes the first press so the default back handling does not close
		// the activity.
		if ((keyCode == KeyEvent.KEYCODE_BACK)&& (event.getAction() == KeyEvent.ACTION_DOWN)) {
            /**
             * 连续点两次退出程序
             */
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                exitTime = System.currentTimeMillis();
            } else {
				finish();
				System.exit(0);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// A missing flag extra counts as 1, and only flag 1 reaches checkMoudle; any other value
		// leaves the current tab unchanged.
		int flag = intent.getIntExtra("flag", 1);
		switch (flag) {
		case 1:
			checkMoudle(flag);
			break;
		default:
			break;
		}
	}

	/**
	 * Flags 0 to 3 each select tab index 1, the cart tab; any other flag selects nothing.
	 */
	public void checkMoudle(int flag) {
		TabFragmentHost tabHost = (TabFragmentHost) findViewById(android.R.id.tabhost);
		switch (flag) {
		case 0:
			gotoTab(1);
			break;
		case 1:
			gotoTab(1);
			break;
		case 2:
			gotoTab(1);
			break;
		case 3:
			gotoTab(1);
			break;
		}

	}

	/**
	 * The index follows the order in which onCreate added the tabs, with 0 as the first tab.
	 */
	public void gotoTab(int index) {
		TabFragmentHost tabHost = (TabFragmentHost) findViewById(android.R.id.tabhost);
		tabHost.setCurrentTab(index);
	}

	public void gotoSearch() {
		gotoTab(0);
	}

	public void gotoMain() {
		gotoTab(0);
	}

	@Override
	public void finish() {
		super.finish();
	}

	@Override
	protected void onDestroy() {
		// locationListener is set only when permission was held in onCreate, so the null check
		// covers the case where no updates were registered.
		if (locationManager != null && locationListener != null) {
			locationManager.removeUpdates(locationListener);
		}
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		GetTips();
		// On a first run the switch to tab 0 is posted one second later. firstrun is cleared only
		// inside the runnable, so a resume within that second posts another switch.
		if (firstrun) {
			new Handler().postDelayed(new Runnable() {

				@Override
				public void run() {
					gotoTab(0);
					firstrun = false;
				}

			}, 1000);
		}
	}
}
