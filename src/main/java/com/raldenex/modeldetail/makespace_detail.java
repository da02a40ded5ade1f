/*
 * Shows the detail screen for one item whose id arrives in the launching Intent's "goodsId" extra.
 * onCreate checks the app signature, shows a loading dialog and wires the views, then starts
 * gethead and getCollectStatus. gethead's callback fills the header, the carousel and the picture
 * list, then calls GetAllData. That call's result is paired into two-column rows in AllList, and
 * getPicData slices those rows page by page into NewsList for the list adapter. The call button
 * runs getPayStatus, which may confirm and run Gen_Order before dialing. The share popup fades the
 * window through the shared alpha field, which background threads step and mHandler applies on the
 * main thread.
 */
package com.raldenex.modeldetail;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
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
import com.raldenex.adapter.base_image_AllListAdapter;
import com.raldenex.adapter.product_material_AllListAdapter;
import com.raldenex.findgoods.findgoods_chat_withserver;
import com.raldenex.libs.ADInfo;
import com.raldenex.libs.AndroidUtils;
import com.raldenex.libs.ChengJinShiBarUtil;
import com.raldenex.libs.CustomProgressDialog;
import com.raldenex.libs.CycleViewPager;
import com.raldenex.libs.StopSecondSetupApk;
import com.raldenex.libs.ToastUtils;
import com.raldenex.libs.ViewFactory;
import com.raldenex.libs.WeChatShareUtil;
import com.raldenex.libs.browseimage.ImagePagerActivity;
import com.raldenex.libs.iosdialog.widget.MyAlertDialog;
import com.raldenex.libs.view.wheelview.ScreenInfo;
import com.raldenex.model.User;
import com.raldenex.wode.WoDe_ReCharge_ChongzhiActivity;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.util.data.Result;
import com.util.data.SysPassNewValue;
import com.util.task.YGetTask;
import com.util.task.GetTaskListener;
import com.util.task.impl.sendOrderToServerForListYTask;
import com.util.task.impl.sendOrderToServerForValueYTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class makespace_detail extends FragmentActivity implements View.OnClickListener, OnLoadMoreListener,
        OnRefreshListener {
	/**
	 * Created in onCreate and used only for the share thumbnail requests; onDestroy stops it.
	 */
	private RequestQueue mQueue;//请求队列
	/**
	 * Read from the Intent in onCreate and sent as the item id in every server call and in the
	 * share link.
	 */
	private String goodsId = ""; //商品明细的ID
	/**
	 * Built in getheadData as the image base path plus the header's VarValue38. It is sent with
	 * collect and order requests and loaded as the share thumbnail.
	 */
	private String mGoodsImage = "";
	private String mGoodsName = "";
	private View headerView = null;
	/**
	 * 1-based page index for getPicData. It advances only after a page that added rows, and
	 * onRefresh resets it to 1.
	 */
	private int currentPage = 1; // 当前所在的页数
	private CycleViewPager cycleViewPager = null;
	private base_image_AllListAdapter mdetail_Adapter; //图片列表的数据适配器
	private String mCollectionStatus = "";
	private String mShareLog = "";
	private String mShareUrl = "";
	/**
	 * Replaced in onCreate by the application's web image path before any request runs, and
	 * prefixed to every relative picture path the server returns.
	 */
	private String gs_webimagepath = "https://m.images.example/";

	public CustomProgressDialog dialog;
	/**
	 * Makes getPicData close the loading dialog only on its first call; refresh and load-more
	 * calls later leave the dialog alone.
	 */
	private boolean firstopen = true;
	/**
	 * Taken from the header data; onClick swaps in a fallback id and name when it is "0" before
	 * opening the chat screen.
	 */
	private String productUserId = "";
	private String productUserName = "";

	private LoadMoreFooterView loadMoreFooterView;

	/**
	 * Rows shown by the two-column adapter. It is replaced on page 1 and appended to on later
	 * pages, always from slices of AllList.
	 */
	private List<SysPassNewValue> NewsList = new ArrayList<SysPassNewValue>();
	/**
	 * Every paired row built by getAllDataList. getheadData clears it before the list is fetched
	 * again, so rows are not duplicated.
	 */
	private List<SysPassNewValue> AllList = new ArrayList<SysPassNewValue>();
	/**
	 * Backing list of the header's picture adapter, refilled from StrList2 in getheadData.
	 */
	private List<String> AllPictureList = new ArrayList<String>();

	private IRecyclerView iRecyclerView;
	private IRecyclerView iRecyclerViewheader;
	private product_material_AllListAdapter other_mdetail_Adapter;
	/**
	 * Rows per page slice: page 3 covers AllList indices 10 to 14.
	 */
	private int PageRecords = 5;
	/**
	 * "0" when nobody is logged in, otherwise the user's id; set in onCreate before any request is
	 * built.
	 */
	private String UserId = "1";
	/**
	 * Local copy of the server's favourite state. collect uses it to choose between add and
	 * delete, and collectData flips it when the server accepts.
	 */
	private boolean isfavorite = false;
	private View includeTitle;
	private View includeData;

	/**
	 * Masked form used on the call button; cur_Infact_Telephone keeps the full number that
	 * callPhone dials.
	 */
	private String cur_Show_Telephone = "";
	private String cur_Infact_Telephone = "";

	/**
	 * Company id from the header's VarValue14; GetAllData sends it, so it must be set before that
	 * call.
	 */
	private String cur_CompanyId = "";

	/**
	 * Share popup. It is also read by the fade-out thread, under the lock on this activity, to
	 * stop fading once the popup is gone.
	 */
	private PopupWindow popupWindow;


	//轮播图片变量
	private String[] imageUrls = {"", "", ""};
	private String[] imageIds = {"", "", ""};

	/**
	 * In cycle mode the pager holds an extra copy of the last image in front (see initialize), so
	 * pager position 1 is imageUrls[0]; subtracting one turns the tapped position into an index
	 * into imageUrls.
	 */
	private CycleViewPager.ImageCycleViewListener mAdCycleViewListener = new CycleViewPager.ImageCycleViewListener() {
		@Override
		public void onImageClick(ADInfo info, int position, View imageView) {
			if (cycleViewPager.isCycle()) {
				position = position - 1;
				browseImage(position);
			}
		}
	};

	/**
	 * Created with the activity on the main thread, so handleMessage runs there and may touch the
	 * window. It applies the current alpha field rather than msg.obj, so it always uses the latest
	 * step.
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
	 * Window alpha shared by both fade threads and mHandler. Stepping 0.01 every 4 ms takes about
	 * 50 steps to go from 1.0 to 0.5.
	 */
	private volatile float alpha = (float) 1.0;


	//拨打电话
	public void callPhone() {
		// ACTION_DIAL only opens the dialer with the number filled in; the user still places the
		// call.
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri
				.parse("tel:" + cur_Infact_Telephone));
		startActivity(intent);
	}


	/**
	 * 点击浏览图片
	 */
	private void browseImage(int i) {
		// Slots whose URL is empty stay null in the copy, while the index passed in still counts
		// positions in the three-slot imageUrls array.
		String[] NewimageUrls = new String[3];
		for (int j = 0; j < 3; j++) {
			String picurl = imageUrls[j].toString();
			if (!picurl.equals("")) {
				NewimageUrls[j] = picurl;
			}
		}
		Intent intent = new Intent(cycleViewPager.getContext(), ImagePagerActivity.class);
		intent.putExtra("image_urls", NewimageUrls);
		intent.putExtra("image_index", i);
		startActivity(intent);
	}


	/**
	 * 关闭等待窗口
	 */
	private void closeMyDialog() {
		// The Handler is built on the calling thread (the main thread here), so the dismiss also
		// runs there, 200 ms later.
		Handler handler = new Handler();
		// 创建一个Runnable实例，用来执行我们需要的方法
		Runnable runnable = new Runnable() {
			@Override
			public void run() {
				dialog.dismiss();
			}
		};
		handler.postDelayed(runnable, 200);//200毫秒后执行runnable
	}

	/**
	 * 关闭当前窗口
	 */
	private void closeWindow() {
		// overridePendingTransition must follow finish so the slide-out animation is applied to
		// this closing transition.
		this.finish();
		overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
	}

	/**
	 * 收藏功能
	 */
	private void collect(View view) {
		// Sends the item's name, image and id with the current user. Whether the call adds or
		// removes the favourite depends only on isfavorite, and the result goes to collectData.
		Map<String, String> map = new HashMap<String, String>();
		String method = "addFavourite";
		if (isfavorite) {
			method = "delFavourite";  //取消收藏
		} else {
			method = "addFavourite";  //存入收藏
		}
		map.put("URL", "interface/udata/");
		map.put("method", method);
		map.put("channelid", "1");
		map.put("varvalue1", mGoodsName);
		map.put("decValue1", "0");
		map.put("intvalue1", "5");
		map.put("intvalue2", goodsId);
		map.put("intvalue3", UserId); //登录人Id
		map.put("varvalue2", mGoodsImage);
		map.put("varvalue3", goodsId);
		map.put("userid", UserId);

		new sendOrderToServerForValueYTask(new GetTaskListener<Result<SysPassNewValue>>() {
			@Override
			public void onGetTaskPostExecute(String taskId, YGetTask<Result<SysPassNewValue>> yTaks) {
				collectData(yTaks.getValue());
			}
		}, map).execute();
	}

	/**
	 * 收藏功能处理
	 */
	private void collectData(Result<SysPassNewValue> taskvalue) {
		// A null result means the request failed, and only a toast is shown. Code 500002 counts as
		// a failure only while adding. Any other result flips isfavorite and redraws the star and
		// label to match.
		if (taskvalue == null) {
			ToastUtils.show(this, "收藏失败");
		} else {
			if (!(isfavorite) && (String.valueOf(taskvalue.getCode()).equals("500002"))) {
				ToastUtils.show(this, "收藏失败" + taskvalue.getMsg());
			} else {
				ImageView iv_collect = (ImageView) findViewById(R.id.iv_makespace_detail_collect);
				TextView tv_collect = (TextView) findViewById(R.id.tv_makespace_detail_collect);

				Resources rss = this.getBaseContext().getResources(); //得到本包的Resources对象

				// Flipped before choosing colours, so the branch below draws the new state: after
				// a successful add, isfavorite is true and the full star shows.
				isfavorite = !(isfavorite);
				ColorStateList csl;
				if (isfavorite) {
					csl = rss.getColorStateList(R.color.main_color);
					if (csl != null) {
						tv_collect.setTextColor(csl);
						tv_collect.setText("已收藏");
					}
					iv_collect.setImageDrawable(getResources().getDrawable(R.drawable.order_evaluate_star_full));

				} else {
					csl = rss.getColorStateList(R.color.main_graytext);
					if (csl != null) {
						tv_collect.setTextColor(csl);
						tv_collect.setText("收藏");
					}
					iv_collect.setImageDrawable(getResources().getDrawable(R.drawable.order_evaluate_star_gray));
				}
			}
		}

	}


	//创建Universal Image Loader配置参数
	private void configImageLoader() {
		// Sets up the global ImageLoader singleton. Images are cached in memory and on disk under
		// MD5 file names, and LIFO order loads the most recently requested image first.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.icon_stub)        //设置图片下载期间显示的图片
				.showImageForEmptyUri(R.drawable.spc_shouye_guanggao_default)    //设置图片Uri为空或是错误的时候显示的图片
				.showImageOnFail(R.drawable.icon_error)         //设置图片加载或解码过程中发生错误显示的图片
				.cacheInMemory(true)                            //设置下载的图片是否缓存在内存中
				.cacheOnDisc(true)                              //设置下载的图片是否缓存在SD卡中
				.build();                                        //创建配置过得DisplayImageOption对象
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
				.defaultDisplayImageOptions(options)
				.threadPriority(Thread.NORM_PRIORITY - 2)
				.denyCacheImageMultipleSizesInMemory()
				.discCacheFileNameGenerator(new Md5FileNameGenerator())
				.tasksProcessingOrder(QueueProcessingType.LIFO)
				.build();
		// Initialize ImageLoader with configuration.
		ImageLoader.getInstance().init(config);
	}


	/**
	 * 获取是否还在收藏中
	 */
	private void getCollectStatus() {
		// Asks the server whether this user has this item as a favourite; getCollectStatusValue
		// reads the answer from the result's total.
		Map<String, String> map = new HashMap<String, String>();
		String method = "";
		method = "checkFavourite";
		map.put("URL", "interface/udata/");
		map.put("method", method);
		map.put("intvalue1", "5");
		map.put("varvalue3", goodsId);
		map.put("intvalue3", UserId);
		map.put("userid", UserId);


		new sendOrderToServerForValueYTask(new GetTaskListener<Result<SysPassNewValue>>() {
			@Override
			public void onGetTaskPostExecute(String taskId, YGetTask<Result<SysPassNewValue>> yTaks) {
				getCollectStatusValue(yTaks.getValue());
			}
		}, map).execute();
	}


	/**
	 * 获取是否还在收藏中处理
	 */
	private void getCollectStatusValue(Result<SysPassNewValue> taskvalue) {
		// A null result is treated as a total of 0, so a failed check shows "not collected".
		// Unlike collectData, this sets isfavorite outright instead of flipping it.
		int totalcount = 0;
		if (taskvalue == null) {
			totalcount = 0;
		} else {
			totalcount = taskvalue.getTotal();
		}
		Resources rss = this.getBaseContext().getResources(); //得到本包的Resources对象
		ImageView iv_collect = (ImageView) findViewById(R.id.iv_makespace_detail_collect);
		TextView tv_collect = (TextView) findViewById(R.id.tv_makespace_detail_collect);
		if (totalcount > 0) {
			isfavorite = true;
			ColorStateList csl = rss.getColorStateList(R.color.main_color);
			if (csl != null) {
				tv_collect.setTextColor(csl);
				tv_collect.setText("已收藏");
			}
			iv_collect.setImageDrawable(getResources().getDrawable(R.drawable.order_evaluate_star_full));
		} else {
			isfavorite = false;
			ColorStateList csl = rss.getColorStateList(R.color.main_graytext);
			if (csl != null) {
				tv_collect.setTextColor(csl);
				tv_collect.setText("收藏");
			}
			iv_collect.setImageDrawable(getResources().getDrawable(R.drawable.order_evaluate_star_gray));

		}
	}


	/**
	 * 订单生成处理
	 */
	private void Gen_Order() {

		// Only reached from the confirm dialog in getPayStatusValue, which the call button opens
		// only after onClick checked that the user is non-null.
		User user = SPCApplication.getInstance().getHhCart().getUser();

		String varvalue40 = user.getCode();
		String varvalue39 = user.getName();

		Map<String, String> map = new HashMap<String, String>();

		map.put("URL", "interface/udata/");
		map.put("method", "addOrder");
		map.put("channelid", "1");
		map.put("intvalue1", "5");
		map.put("intvalue2", this.UserId);
		map.put("userid", UserId);
		map.put("intValue4", "3");
		map.put("intValue5", this.goodsId);
		map.put("varvalue2", mGoodsName);
		// The user's code goes under varvalue4 and the user's name under varvalue40, as the server
		// call expects them.
		map.put("varvalue4", varvalue40);
		map.put("varvalue40", varvalue39);
		map.put("varvalue38", mGoodsImage);


		new sendOrderToServerForValueYTask(new GetTaskListener<Result<SysPassNewValue>>() {
			@Override
			public void onGetTaskPostExecute(String taskId, YGetTask<Result<SysPassNewValue>> yTaks) {
				getGenOrderStatusValue(yTaks.getValue());
			}
		}, map).execute();


	}


	/**
	 * 获取订单生成处理
	 */
	private void getGenOrderStatusValue(Result<SysPassNewValue> taskvalue) {
		// Branches on the server code: "0" offers a recharge, 500100 and 500002 show error toasts,
		// "1" or "2" dial the seller, and any other code shows the server's message. In the
		// dialog, the negative slot holds the "yes" choice that opens the recharge screen, and the
		// positive slot closes this screen.
		if (taskvalue == null) {
			ToastUtils.show(this, "链接服务器失败！");
		} else {
			String selectArea = String.valueOf(taskvalue.getCode());
			Log.i("selectArea", "code=" + selectArea);
			if (selectArea.equals("0")) {
				// 自定义一个Dialog
				MyAlertDialog myAlertDialog = new MyAlertDialog(this).builder()
						.setTitle("娱豆不够,请充值获取娱豆?")
						.setMsg("现在去充值吗？");
				myAlertDialog.setNegativeButton("是", new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(makespace_detail.this, WoDe_ReCharge_ChongzhiActivity.class);
						startActivity(intent);
					}
				});
				myAlertDialog.setPositiveButton("我再想想", new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						closeWindow();
					}
				});
				myAlertDialog.show();
			} else if (selectArea.equals("500100")) {
				ToastUtils.show(this, "服务器端异常,请重试！");
			} else if (selectArea.equals("500002")) {
				ToastUtils.show(this, "参数错误！");
			} else if ((selectArea.equals("1")) || (selectArea.equals("2"))) {  // 已经买过
				//这里拨打电话
				callPhone();
			} else {
				ToastUtils.show(this, taskvalue.getMsg());
			}
		}
	}


	/**
	 * 是否已经支付完成
	 */
	private void getPayStatus() {
		// Asks the server for the order state of this item and user before anything is charged;
		// getPayStatusValue decides what happens next.
		Map<String, String> map = new HashMap<String, String>();
		map.put("URL", "interface/udata/");
		map.put("method", "checkOrder");
		map.put("channelid", "1");
		map.put("intvalue1", "5");
		map.put("intvalue2", this.UserId);
		map.put("userid", UserId);
		map.put("intValue4", "3");
		map.put("intValue5", this.goodsId);

		new sendOrderToServerForValueYTask(new GetTaskListener<Result<SysPassNewValue>>() {
			@Override
			public void onGetTaskPostExecute(String taskId, YGetTask<Result<SysPassNewValue>> yTaks) {
				getPayStatusValue(yTaks.getValue());
			}
		}, map).execute();

	}


	/**
	 * 是否已经支付完成
	 */
	private void getPayStatusValue(Result<SysPassNewValue> taskvalue) {
		// A null result becomes "0", which matches no branch, so a failed request does nothing
		// visible. "2" dials at once, "1" asks for confirmation and then runs Gen_Order, and codes
		// not listed here are ignored.
		String selectArea = "0";
		if (taskvalue == null) {
			selectArea = "0";
		} else {
			selectArea = String.valueOf(taskvalue.getCode());
		}
		Log.i("selectArea", "selectArea=" + selectArea);
		if (selectArea.equals("500002")) {
			ToastUtils.show(this, "缺少参数!");
		} else if ((selectArea.equals("2"))) {
			//这里拨打电话
			callPhone();
		} else if (selectArea.equals("1")) {
			// 自定义一个Dialog
			MyAlertDialog myAlertDialog = new MyAlertDialog(this).builder()
					.setTitle("确定要支付吗?")
					.setMsg("本次下载需要支付【5】个娱豆,确定要支付吗？");
			myAlertDialog.setNegativeButton("是", new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Gen_Order();

				}
			});
			myAlertDialog.setPositiveButton("我再想想", new View.OnClickListener() {
				@Override
				public void onClick(View v) {
				}
			});
			myAlertDialog.show();
		}
	}


	// 分页取出列表数据
	private void getPicData() {
		// Stops the pull-to-refresh spinner whether this was reached from refresh, load-more or
		// the list fetch.
		iRecyclerView.setRefreshing(false);
		if (firstopen) {
			firstopen = false;
			closeMyDialog();
		}
		if (AllList == null) { //已经没有数据了
			loadMoreFooterView.setStatus(LoadMoreFooterView.Status.ERROR);
			if (currentPage == 1) {
				NewsList.clear();
				other_mdetail_Adapter.notifyDataSetChanged();
			}
		} else {
			// Page n starts at (n - 1) * PageRecords. With 12 rows and 5 per page, pages 1 to 3
			// take indices 0–4, 5–9 and 10–11, and page 4 is empty.
			int offItem = 0;
			if (currentPage == 1) {
				offItem = 0;
			} else {
				offItem = (currentPage - 1) * this.PageRecords;
			}
			List<SysPassNewValue> tempNewsList = new ArrayList<SysPassNewValue>();
			// The size check makes a short last page take only the rows that exist instead of
			// reading past the end.
			for (int i = offItem; i < offItem + this.PageRecords; i++) {
				if (i < AllList.size()) {
					Log.i("PageItem", AllList.get(i).toString());
					tempNewsList.add(AllList.get(i));
				}
			}

			// An empty first page clears the list and shows the empty footer. An empty later page
			// shows the end footer and leaves currentPage where it is.
			if (tempNewsList.size() == 0) { //已经没有数据了
				if (currentPage == 1) {
					NewsList.clear();
					other_mdetail_Adapter.notifyDataSetChanged();
					loadMoreFooterView.setStatus(LoadMoreFooterView.Status.EMPTY);
				} else {
					loadMoreFooterView.setStatus(LoadMoreFooterView.Status.THE_END);
				}
			} else {
				// Page 1 replaces NewsList and later pages append to it. Both advance currentPage,
				// so the next load-more reads the following slice.
				if (currentPage == 1) {
					currentPage += 1;
					NewsList.clear();
					NewsList.addAll(tempNewsList);
				} else {
					currentPage += 1;
					loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
					NewsList.addAll(tempNewsList);
				}

				other_mdetail_Adapter.notifyDataSetChanged();
			}

		}
	}

	// 头部数据的读取
	private void gethead() {
		// Requests the item detail by goodsId; the reply goes to getheadData.
		Map<String, String> map = new HashMap<String, String>();
		map.put("URL", "interface/data/");
		map.put("method", "getMaterialDetail");
		map.put("id", goodsId);

		new sendOrderToServerForValueYTask(new GetTaskListener<Result<SysPassNewValue>>() {
			@Override
			public void onGetTaskPostExecute(String taskId, YGetTask<Result<SysPassNewValue>> yTaks) {
				getheadData(yTaks.getValue());
			}
		}, map).execute();
	}

	// 头部数据的处理
	private void getheadData(Result<SysPassNewValue> taskvalue) {
		// On a null result the screen shows a toast and closes. Otherwise getData() and its first
		// string list must be non-null, since they are read without checks.
		if (taskvalue == null) {
			Log.i("goodsId", "获取数据失败");
			ToastUtils.show(this, "出现异常,请联系开发商！");
			dialog.dismiss();
			finish();
		} else {
			List<String> picList = taskvalue.getData().getStrList1();
			int count = picList.size();
			String pic1 = "";
			String pic2 = "";
			String pic3 = "";
			String pic4 = "";
			String pic5 = "";
			// Indices 0 to 4 fill pic1 to pic5, and any further paths are ignored. Only the first
			// three are used by initialize, because imageUrls has three slots.
			for (int m = 0; m < count; m++) {
				if (m == 0) {
					pic1 = this.gs_webimagepath + picList.get(m).toString();
				}
				if (m == 1) {
					pic2 = this.gs_webimagepath + picList.get(m).toString();
				}
				if (m == 2) {
					pic3 = this.gs_webimagepath + picList.get(m).toString();
				}
				if (m == 3) {
					pic4 = this.gs_webimagepath + picList.get(m).toString();
				}
				if (m == 4) {
					pic5 = this.gs_webimagepath + picList.get(m).toString();
				}
			}
			Log.i("pic1", "pic1=" + pic1);
			Log.i("pic1", "pic2=" + pic2);
			Log.i("pic1", "pic3=" + pic3);
			Log.i("pic1", "pic4=" + pic4);
			Log.i("pic1", "pic5=" + pic5);

			initialize(pic1, pic2, pic3, pic4, pic5);


			//------------- 读取数据
			String mvalue1 = taskvalue.getData().getVarValue1();
			String decvalue1 = String.valueOf(taskvalue.getData().getDecValue1());   //价格
			String intvalue2 = String.valueOf(taskvalue.getData().getIntValue2());
			String mfindgoods_companyproduct = String.valueOf(taskvalue.getData().getVarValue14()); //所属公司
			String mfindgoods_yysm1 = String.valueOf(taskvalue.getData().getVarValue15());
			String miTotal_Total = String.valueOf(taskvalue.getData().getIntValue4());
			String mfindgoods_kcsl = String.valueOf(taskvalue.getData().getVarValue33());
			String mfindgoods_describe = String.valueOf(taskvalue.getData().getVarValue2());
			String mindgoodsname = String.valueOf(taskvalue.getData().getVarValue3());
			String mfindgoods_type = String.valueOf(taskvalue.getData().getText1());
			String findgoods_companytelephone = String.valueOf(taskvalue.getData().getVarValue35());


			productUserId = String.valueOf(taskvalue.getData().getUserId());
			productUserName = String.valueOf(taskvalue.getData().getUserName());
			// Setshowtelephone also writes cur_Infact_Telephone, and it must run before the
			// call-button text below, which reads the masked number.
			cur_Infact_Telephone = findgoods_companytelephone;
			cur_CompanyId = mfindgoods_companyproduct;
			Setshowtelephone(findgoods_companytelephone);


			mGoodsName = mvalue1;
			mGoodsImage = this.gs_webimagepath + taskvalue.getData().getVarValue38();

			AndroidUtils.setTextView(headerView, R.id.tv_findgoods_current_makespacedetail_price, "￥" + decvalue1);
			AndroidUtils.setTextView(headerView, R.id.tv_findgoods_current_makespacedetail_text, mvalue1);
			AndroidUtils.setTextView(headerView, R.id.tv_findgoods_havefinish_aa_qty, intvalue2);
			AndroidUtils.setTextView(headerView, R.id.tv_mrmx_describe_title1_value, mfindgoods_yysm1);
			AndroidUtils.setTextView(headerView, R.id.tv_mrmx_describe_title1_value2, mfindgoods_kcsl);
			AndroidUtils.setTextView(headerView, R.id.tv_mrmx_describe_title1_value5, mfindgoods_type);
			AndroidUtils.setTextView(this, R.id.bt_makespace_start_query_text, "拨打【" + cur_Show_Telephone + "】");

			int mdtcount = 0;

			// Cleared here so a reloaded header starts from an empty row list before GetAllData
			// appends the new pairs.
			this.AllList.clear();


			if (taskvalue.getData().getStrList3() != null) {
				Log.i("getStrList3", taskvalue.getData().getStrList3().toString());
			}

			mdtcount = 0;
			//-----------
			if (taskvalue.getData().getStrList2() != null) {
				// Only replaced when StrList2 is present; otherwise the header's picture list
				// keeps its old entries.
				AllPictureList.clear();
				for (mdtcount = 0; mdtcount < taskvalue.getData().getStrList2().size(); mdtcount++) {
					AllPictureList.add(taskvalue.getData().getStrList2().get(mdtcount).toString());
					Log.i("imagePath222", taskvalue.getData().getStrList2().get(mdtcount).toString());
				}
				mdetail_Adapter.notifyDataSetChanged();
			}
			// Called last because GetAllData sends cur_CompanyId, which is set only a few lines
			// above.
			GetAllData();
		}

	}

	//执行轮播图的方法
	private void initialize(String p_url1, String p_url2, String p_url3, String p_url4, String p_url5) {
		// Decides how many carousel slides to show. It is 1 unless the first two URLs are
		// non-empty, and 3 only when all three are. For example, ("a", "", "c") gives 1, so a
		// third URL after an empty second one is not shown.
		List<ImageView> views = new ArrayList<ImageView>();
		List<ADInfo> infos = new ArrayList<ADInfo>();

		imageUrls[0] = p_url1;
		imageUrls[1] = p_url2;
		imageUrls[2] = p_url3;

		int ImageCount = 1;
		if ((!p_url1.equals("")) && (!p_url2.equals("")) && (p_url3.equals(""))) {
			ImageCount = 2;
		} else if ((!p_url1.equals("")) && (!p_url2.equals("")) && (!p_url3.equals(""))) {
			ImageCount = 3;
		}


		cycleViewPager = (CycleViewPager) getSupportFragmentManager()
				.findFragmentById(R.id.fragment_makespacedetail_cycle_viewpager_content1);


		for (int i = 0; i < ImageCount; i++) {
			ADInfo info = new ADInfo();
			info.setUrl(imageUrls[i]);
			info.setContent("图片-->" + i);
			infos.add(info);
		}

		// 将最后一个ImageView添加进来
		views.add(ViewFactory.getImageView(this, infos.get(infos.size() - 1).getUrl()));
		for (int i = 0; i < infos.size(); i++) {
			views.add(ViewFactory.getImageView(this, infos.get(i).getUrl()));
		}
		// 将第一个ImageView添加进来
		views.add(ViewFactory.getImageView(this, infos.get(0).getUrl()));

		// 设置循环，在调用setData方法前调用
		cycleViewPager.setCycle(true);

		// 加载数据
		cycleViewPager.setData(views, infos, mAdCycleViewListener);
		//设置轮播
		cycleViewPager.setWheel(false);

		// 设置轮播时间
		cycleViewPager.setTime(2000);
		//设置圆点指示图标组居中显示
		cycleViewPager.setIndicatorCenter();
	}

	/**
	 * 分享方式点击侦听器
	 */
	private void seShareWayListeners(LinearLayout linearLayout) {
		// Each share button acts only while the popup is showing, so taps that arrive after it is
		// dismissed are ignored. Type 0 and type 1 are passed on as the share target.
		linearLayout.findViewById(R.id.bt_share_weixin1).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (popupWindow != null && popupWindow.isShowing()) {
					readBitmapViaVolleyForWXFriends(mGoodsImage, 0);
				}
			}
		});
		linearLayout.findViewById(R.id.bt_share_weixin_friends).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (popupWindow != null && popupWindow.isShowing()) {
					readBitmapViaVolleyForWXFriends(mGoodsImage, 1);
				}
			}
		});
		linearLayout.findViewById(R.id.btn_cancel_share).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (popupWindow != null && popupWindow.isShowing()) {
					// Dismissing fires poponDismissListener, which fades the window back to full
					// opacity.
					popupWindow.dismiss();
				}
			}
		});
	}

	/**
	 * 显示自定义的窗口
	 */
	private void showMyDialog() {
		// Reuses the one dialog across calls. Clicks on its reload button are routed to this
		// activity's onClick.
		if (dialog == null) {
			dialog = new CustomProgressDialog(this, "正在加载中", R.drawable.spinner);
		} else {
			dialog.reLoad();
		}
		dialog.show();
		Window window = dialog.getWindow();
		WindowManager.LayoutParams wl = window.getAttributes();
		window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		window.setGravity(Gravity.TOP | Gravity.LEFT);
		Button reload_button = (Button) dialog
				.findViewById(R.id.bt_reload_data);
		reload_button.setOnClickListener(this);

		// The dialog sits below the status bar and a 41 dp title strip. On a 1920 px screen with a
		// 72 px status bar at 3x density (123 px), it gets height 1725 and y 195.
		int statusBarHeight = AndroidUtils
				.getStatusBarHeight(getApplicationContext());
		Display displayheight = getWindowManager().getDefaultDisplay();
		wl.width = displayheight.getWidth();
		int old = AndroidUtils.dip2px(getApplicationContext(), 41);
		wl.height = displayheight.getHeight() - statusBarHeight - old;
		wl.y = statusBarHeight + old;

		window.setAttributes(wl);
	}

	// Call Back method  to get the Message form other Activity
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The chat screen is started with request code 2, but results are only passed to the
		// superclass.
		super.onActivityResult(requestCode, resultCode, data);
	}


	@Override
	public void onClick(View v) {
		// The fast-click guard runs before any branch, so a second tap within its window is
		// dropped. Collect, chat and the "more" button each need a login. Collect and chat are
		// separate checks, while the remaining buttons form one else-if chain.
		boolean hasLogin = SPCApplication.getInstance().getHhCart()
				.isLogined();
		if (!AndroidUtils.isNotFastClick()) {
			return;
		}
		if (R.id.bt_makespace_detail_collect == v.getId()) {
			if (!hasLogin) {
				ToastUtils.show(makespace_detail.this, "请先登入！");
				return;
			}
			collect(v);
		}
		if (R.id.bt_makespace_detail_chatwith_server == v.getId()) {
			if (!hasLogin) {
				ToastUtils.show(makespace_detail.this, "请先登入！");
				return;
			}
			// A seller id of "0" is replaced with a fixed helper account, so the chat screen
			// always gets a concrete user.
			if (productUserId.equals("0")) {
				productUserId = "28";
				productUserName = "客服助手";
			}

			Intent i = new Intent(makespace_detail.this, findgoods_chat_withserver.class);
			Bundle bundle = new Bundle();
			bundle.putString("source", "findgoods");
			bundle.putString("shopid", "24");
			bundle.putString("shopname", productUserName);
			bundle.putString("shopuserid", productUserId);
			i.putExtras(bundle);
			startActivityForResult(i, 2);

			overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
		}

		if (R.id.bt_spc_share_weixin == v.getId()) {
			// The popup opens first, so the thread below sees it showing; otherwise its first
			// check would break the loop at once.
			selectShareWay((Button) includeTitle.findViewById(R.id.bt_spc_share_weixin));


			new Thread(new Runnable() {
				@Override
				public void run() {

					// Lowers alpha by 0.01 roughly every 4 ms until it is no longer above 0.5,
					// posting each step to mHandler. The lock on the activity is shared with the
					// dismiss thread, and the loop breaks as soon as the popup is gone so it stops
					// competing with the fade-in.
					while (alpha > 0.5f) {
						try {
							Thread.sleep(4);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						//产生一个消息并存放到消息队列中
						Message msg = mHandler
								.obtainMessage();
						msg.what = 1;
						synchronized (makespace_detail.this) {
							if (popupWindow == null || !popupWindow.isShowing()) {
								break;
							}
							alpha -= 0.01f;
							msg.obj = alpha;
						}
						mHandler.sendMessage(msg);
						//为了让UI刷新，要在Handler中接收消息，并修改UI
					}
				}
			}).start();

		} else if (R.id.bt_spc_head_onlydianzhanico_share_return == v.getId()) {
			finish();
			overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
		} else if (R.id.btn_zhuye_youhui_huodong_more == v.getId()) {
			if (!hasLogin) {
				ToastUtils.show(makespace_detail.this, "请先登入！");
				return;
			}
		}

		else if (R.id.bt_makespace_start_query == v.getId()) {
			// Paying needs a real user object, not just the login flag, because Gen_Order reads
			// the user's code and name.
			User mUser = SPCApplication.getInstance().getHhCart().getUser();
			if (mUser == null) {
				ToastUtils.show(makespace_detail.this, "请先登入！");
				return;
			}
			getPayStatus();
		}
		//第一列商品的处理
		else if (R.id.btn_product1_include == v.getId()) {
			// The adapter stores the row position under button_tag1. Column 1 opens VarValue1 and
			// column 2 opens VarValue11, which are the ids getAllDataList wrote for each half of
			// the row.
			final Object tag = v.getTag(R.id.button_tag1);
			if (tag != null && (tag instanceof Integer)) {
				final int position = (Integer) tag;
				// 根据position来获得id
				String goodsIdvalue2 = String.valueOf(NewsList.get(position).getVarValue1());
				if (goodsIdvalue2 == "") {
					return;
				}
				// Opens a new instance of this same screen for the tapped item, stacked on top of
				// the current one.
				Intent i = new Intent(v.getContext(), makespace_detail.class);
				Bundle bundle = new Bundle();
				bundle.putString("goodsId", goodsIdvalue2);
				i.putExtras(bundle);
				startActivity(i);
				overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
			}
		}
		//第二列商品的处理
		else if (R.id.btn_product2_include == v.getId()) {
			final Object tag = v.getTag(R.id.button_tag1);
			if (tag != null && (tag instanceof Integer)) {
				final int position = (Integer) tag;

				// 根据position来获得id
				String goodsIdvalue2 = String.valueOf(NewsList.get(position).getVarValue11());
				if (goodsIdvalue2 == "") {
					return;
				}
				Intent i = new Intent(v.getContext(), makespace_detail.class);
				Bundle bundle = new Bundle();
				bundle.putString("goodsId", goodsIdvalue2);
				i.putExtras(bundle);
				startActivity(i);
				overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
			}
		}
	}

	/**
	 * 显示客服号码的方法
	 *
	 * @param phone 实际的电话号码
	 */
	private void Setshowtelephone(String phone) {
		// Keeps the full number for dialing and builds the masked one. An 11-character number such
		// as 12345678901 becomes 123******01 (first 3, six stars, last 2). Any other length, an
		// empty value or null becomes eleven stars.
		cur_Infact_Telephone = phone;

		if ((phone != "") && (phone != null)) {
			if (phone.length() != 11) {
				cur_Show_Telephone = "***********";
			} else {
				cur_Show_Telephone = phone.substring(0, 3) + "******" + phone.substring(9, 11);
			}
		} else {
			cur_Show_Telephone = "***********";
		}
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_detail_makespace);

		ChengJinShiBarUtil.setStatusBarColor(this, getResources().getColor(
				R.color.huahua_graybackground_color2));
		ChengJinShiBarUtil.StatusBarLightMode(this, true);
		//安全检查的使用方法
		StopSecondSetupApk mStopSecondSetupApk = new StopSecondSetupApk(this);
		// If the signature check fails the activity only shows a toast and finishes, so none of
		// the views or requests below are set up.
		boolean yanzhengresult = mStopSecondSetupApk.getSignInfo();
		if (yanzhengresult == false) {
			ToastUtils.show(this, R.string.sdk_fangzhimuchmoresetup);
			finish();
		} else {
			showMyDialog();//显示网络等待的状态
			//代表着当前的登录者
			User user = SPCApplication.getInstance().getHhCart().getUser();
			if (user == null) {
				// UserId must be set before gethead and getCollectStatus build their request maps.
				UserId = "0"; //没有登录
			} else {
				UserId = String.valueOf(user.getId());
			}
			Intent intent = getIntent();
			// Must come before gethead, whose callback prefixes this path to every picture.
			this.gs_webimagepath = SPCApplication.getInstance(makespace_detail.this).getWebImagePath();
			includeTitle = findViewById(R.id.linelayout_makespace_main_include); //
			includeData = findViewById(R.id.id_makespace_detail_pullrefreshrecycleView); //可滑动标签
			TextView main_Title = (TextView) includeTitle
					.findViewById(R.id.tv_spc_head_onlydianzhanico_share_title);
			main_Title.setText("创意展陈详情");

			Button leftButton = (Button) includeTitle
					.findViewById(R.id.bt_spc_head_onlydianzhanico_share_return);
			leftButton.setOnClickListener(this);


			WeChatShareUtil.weChatShareUtil = WeChatShareUtil
					.getInstance(this);

			Button getButton = (Button) includeTitle
					.findViewById(R.id.bt_spc_share_weixin);
			getButton.setOnClickListener(this);

			//控制工具栏
			Button bt_makespace_detail_collect = (Button) findViewById(R.id.bt_makespace_detail_collect);
			bt_makespace_detail_collect.setOnClickListener(this);
			Button bt_makespace_detail_chatwith_server = (Button) findViewById(R.id.bt_makespace_detail_chatwith_server);
			bt_makespace_detail_chatwith_server.setOnClickListener(this);

			goodsId = intent.getStringExtra("goodsId");
			mShareUrl = "https://www.appdemo.example/h5/productview.jsp?id="+goodsId;
			//----------- 下面进行头部数据的处理

			iRecyclerView = (IRecyclerView) includeData.findViewById(R.id.system_irecycleview);

			iRecyclerView.setOnClickListener(this);
			iRecyclerView.setLayoutManager(new LinearLayoutManager(this));
			// Inflated against the header container for layout params but not attached (false),
			// because addHeaderView does the attaching.
			headerView = LayoutInflater.from(this).inflate(R.layout.activity_detail_makespace_headdata, iRecyclerView.getHeaderContainer(), false);
			iRecyclerView.addHeaderView(headerView);


			// The picture list lives inside the header with load-more and refresh turned off, so
			// only the outer list pages.
			iRecyclerViewheader = (IRecyclerView) headerView.findViewById(R.id.id_makespacedetail_header_pullrefreshrecycleView).findViewById(R.id.system_irecycleview_bg);
			iRecyclerViewheader.setLayoutManager(new LinearLayoutManager(this));


			//图片列表
			mdetail_Adapter = new base_image_AllListAdapter(this, AllPictureList, "item_imagelist");

			iRecyclerViewheader.setIAdapter(mdetail_Adapter);
			iRecyclerViewheader.setLoadMoreEnabled(false);
			iRecyclerViewheader.setRefreshEnabled(false);

			Button startquerybutton = (Button) findViewById(R.id.bt_makespace_start_query);
			startquerybutton.setOnClickListener(this);


			// Taken before gethead runs because getPicData sets this footer's status in the
			// callback chain.
			loadMoreFooterView = (LoadMoreFooterView) iRecyclerView.getLoadMoreFooterView();

			// 两列的商品列表
			other_mdetail_Adapter = new product_material_AllListAdapter(this, NewsList, "item_findgoods_twocolumn");
			other_mdetail_Adapter.setOnClick1(this);
			other_mdetail_Adapter.setOnClick2(this);
			iRecyclerView.setIAdapter(other_mdetail_Adapter);

			iRecyclerView.setOnRefreshListener(this);
			iRecyclerView.setOnLoadMoreListener(this);
			mQueue = Volley.newRequestQueue(this);
			gethead(); //获取头部数据源

			/** 获取是否还在收藏 **/
			this.getCollectStatus();
		}

	}

	@Override
	public void onLoadMore() {
		// Load-more runs only when the footer allows it and the product adapter already has
		// items.
		if (loadMoreFooterView.canLoadMore() &&
				other_mdetail_Adapter.getItemCount() > 0) {
			// Sets the loading footer before slicing. getPicData then replaces it with GONE, EMPTY
			// or THE_END depending on what the next slice holds.
			loadMoreFooterView.setStatus(LoadMoreFooterView.Status.LOADING);
			getPicData();
		}
	}

	@Override
	public void onRefresh() {
		// Refresh reslices the rows already in AllList from page 1; it sends no new request.
		loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
		currentPage = 1;
		getPicData();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		// Stopping the queue ends its dispatch, so no share thumbnail requests are processed once
		// the screen is gone.
		if (mQueue != null) {
			mQueue.stop();
		}
		super.onDestroy();
	}

	public void readBitmapViaVolleyForWXFriends(String url, final int shareType) {

		// Loads the item image scaled to at most 120×120 for the share card. Volley delivers the
		// bitmap on the main thread, where it is shared with the item name as title and text. Type
		// 0 and any other type choose the two share targets, and load errors are ignored, so
		// nothing is shown on failure.
		ImageRequest imageRequest = new ImageRequest(
				url,
				new Response.Listener<Bitmap>() {
					@Override
					public void onResponse(Bitmap response) {
						if (WeChatShareUtil.weChatShareUtil.isSupportWX()) {
							String title = mGoodsName;
							String text = mGoodsName;
							if (mShareUrl.equals("")) {
								Toast.makeText(makespace_detail.this,
										"没有获取到动态WEB页面", Toast.LENGTH_SHORT)
										.show();
							} else {
								if (shareType == 0) {
									if (!WeChatShareUtil.weChatShareUtil.shareUrl(mShareUrl, title, response, text, 0)) { //分享到微信
										Toast.makeText(makespace_detail.this, "没有检测到微信", Toast.LENGTH_SHORT).show();
									}
								} else {
									if (!WeChatShareUtil.weChatShareUtil.shareUrl(mShareUrl, title, response, text, 1)) { //分享到微信朋友圈
										Toast.makeText(makespace_detail.this, "没有检测到微信", Toast.LENGTH_SHORT).show();
									}
								}

							}

						} else {
							Toast.makeText(makespace_detail.this,
									"手机上微信版本不支持分享到朋友圈", Toast.LENGTH_SHORT).show();
						}
					}
				},
				120,
				120,
				Bitmap.Config.ARGB_8888,
				new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
					}
				}
		);
		mQueue.add(imageRequest);
	}

	//---------- 先显示分享方式（加载出来pop window）
	void selectShareWay(TextView textview_) {
		// Returns early while the popup is up, so a second tap does not stack another popup.
		if (popupWindow != null && popupWindow.isShowing()) {
			return;
		}

		// 一个自定义的布局，作为显示的内容
		LinearLayout contentView = (LinearLayout) getLayoutInflater().inflate(
				R.layout.toast_share_select_way, null);

		ScreenInfo screenInfo = new ScreenInfo(this);
		popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);

		// Focusable with a background drawable lets taps outside the popup or the back key dismiss
		// it.
		popupWindow.setFocusable(true);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setAnimationStyle(R.style.Popupwindow);
		int[] location = new int[2];
		textview_.getLocationOnScreen(location);
		// The y offset is minus the button's screen y, shifting the bottom-anchored popup upward
		// by that amount.
		popupWindow.showAtLocation(textview_, Gravity.BOTTOM | Gravity.LEFT, 0,
				-location[1]);

		seShareWayListeners(contentView);
		popupWindow.setOnDismissListener(new poponDismissListener());
		// Starts from full opacity with dimming flagged; the thread started in onClick then lowers
		// the alpha step by step.
		backgroundAlpha(1f);
	}

	//设置屏幕透明度
	public void backgroundAlpha(float bgAlpha) {
		// Called repeatedly by mHandler during a fade; each call sets the window alpha and keeps
		// the dim-behind flag on.
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = bgAlpha; //0.0-1.0
		getWindow().setAttributes(lp);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
	}

	//分享弹窗关闭的事件，主要是为了将背景透明度改回来
	class poponDismissListener implements PopupWindow.OnDismissListener {

		@Override
		public void onDismiss() {
			// Raises alpha by 0.01 roughly every 4 ms until it reaches 1, posting each step to
			// mHandler. The lock is the same one the fade-out thread uses.
			new Thread(new Runnable() {
				@Override
				public void run() {
					while (alpha < 1) {
						try {
							Thread.sleep(4);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						//产生一个消息并存放到消息队列中
						Message msg = mHandler
								.obtainMessage();
						msg.what = 1;
						synchronized (makespace_detail.this) {
							alpha += 0.01f;
							msg.obj = alpha;
						}
						mHandler.sendMessage(msg);
						//为了让UI刷新，要在Handler中接收消息，并修改UI
					}
				}
			}).start();
		}

	}

	// 获取公司别的数据
	public void GetAllData() {
		// Requests the list for cur_CompanyId, which getheadData sets just before calling this.
		Map<String, String> map = new HashMap<String, String>();

		map.put("URL", "interface/data/");
		map.put("method", "getCompanyIdeaList");


		map.put("companyid", this.cur_CompanyId);

		new sendOrderToServerForListYTask(new GetTaskListener<Result<List<SysPassNewValue>>>() {
			@Override
			public void onGetTaskPostExecute(String taskId, YGetTask<Result<List<SysPassNewValue>>> yTaks) {
				// Stops the refresh spinner before pairing, in case a refresh gesture is still
				// showing.
				iRecyclerView.setRefreshing(false);
				getAllDataList(yTaks.getValue());
			}
		}, map).execute();
	}


	//把列表数据按两列合并
	public void getAllDataList(Result<List<SysPassNewValue>> taskvalue) {

		// On a null result a toast is shown and getPicData still runs on the current AllList.
		// Since getheadData just cleared it, the list shows the empty footer and the loading
		// dialog is closed.
		if (taskvalue == null) {
			ToastUtils.show(this, "链接服务器失败！");
			this.getPicData();
			return;
		}
		int count = taskvalue.getData().size();
		String Columns1_ClassifyId = "";
		String Columns1_ClassifyName = "";
		String Columns1_CoverPicUrl = "";
		String Columns1_Notes_Number = "";
		String Columns1_InfoNum = "";
		String Columns1_SeriesName = "";

		String Columns2_ClassifyId = "";
		String Columns2_ClassifyName = "";
		String Columns2_CoverPicUrl = "";
		String Columns2_Notes_Number = "";
		String Columns2_InfoNum = "";
		String Columns2_SeriesName = "";
		// Even indices fill the column-1 temporaries, and each odd index writes a row with both
		// columns. With an odd count, the last even item gets its own row with an empty second
		// column, so 5 items give rows (0,1), (2,3) and (4, empty).
		for (int i = 0; i < count; i++) {
			int yushu = i % 2;
			Log.i("AllList", "yushu=" + String.valueOf(yushu));
			if (yushu == 0) {
				// Columns map as ConId to VarValue1 or 11, VarValue1 to 2 or 12, DecValue1 to 3 or
				// 13, VarValue3 to 4 or 14, VarValue5 to 5 or 15, and VarValue38 to 6 or 16.
				Columns1_ClassifyId = String.valueOf(taskvalue.getData().get(i).getConId());
				Columns1_ClassifyName = taskvalue.getData().get(i).getVarValue1();
				Columns1_CoverPicUrl = String.valueOf(taskvalue.getData().get(i).getDecValue1());
				Columns1_Notes_Number = taskvalue.getData().get(i).getVarValue3();
				Columns1_InfoNum = taskvalue.getData().get(i).getVarValue5();
				Columns1_SeriesName = taskvalue.getData().get(i).getVarValue38();

				if (i == (count - 1)) {
					SysPassNewValue temp = new SysPassNewValue();
					temp.setVarValue1(Columns1_ClassifyId);
					temp.setVarValue2(Columns1_ClassifyName);
					temp.setVarValue3(Columns1_CoverPicUrl); //价格
					temp.setVarValue4(Columns1_Notes_Number);
					temp.setVarValue5(Columns1_InfoNum);
					temp.setVarValue6(Columns1_SeriesName); //图片

					temp.setVarValue11("");
					temp.setVarValue12("");
					temp.setVarValue13("");
					temp.setVarValue14("");
					temp.setVarValue15("");
					temp.setVarValue16("");
					this.AllList.add(temp);
				}
			}
			if (yushu == 1) {
				SysPassNewValue temp = new SysPassNewValue();
				Columns2_ClassifyId = String.valueOf(taskvalue.getData().get(i).getConId());
				Columns2_ClassifyName = taskvalue.getData().get(i).getVarValue1();
				Columns2_CoverPicUrl = String.valueOf(taskvalue.getData().get(i).getDecValue1());
				Columns2_Notes_Number = taskvalue.getData().get(i).getVarValue3();
				Columns2_InfoNum = taskvalue.getData().get(i).getVarValue5();
				Columns2_SeriesName = taskvalue.getData().get(i).getVarValue38();

				temp.setVarValue1(Columns1_ClassifyId);
				temp.setVarValue2(Columns1_ClassifyName);
				temp.setVarValue3(Columns1_CoverPicUrl); //价格
				temp.setVarValue4(Columns1_Notes_Number);
				temp.setVarValue5(Columns1_InfoNum);
				temp.setVarValue6(Columns1_SeriesName); //图片

				temp.setVarValue11(Columns2_ClassifyId);
				temp.setVarValue12(Columns2_ClassifyName);
				temp.setVarValue13(Columns2_CoverPicUrl); //价格
				temp.setVarValue14(Columns2_Notes_Number);
				temp.setVarValue15(Columns2_InfoNum);
				temp.setVarValue16(Columns2_SeriesName); //图片

				this.AllList.add(temp);
			}
		}


		// On first open currentPage is still 1, so this fills NewsList with the first five rows
		// and closes the loading dialog.
		this.getPicData();
	}


}
