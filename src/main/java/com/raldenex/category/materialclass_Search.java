/*
 * Runs a screen that lists activity-material shops or goods from the server, with popups that
 * filter by province and city, category, sort order and price, plus a phone-contact flow that can
 * charge the user. Each filter change or tab switch ends in onRefresh, which resets the shared
 * page counter and calls GetShopData or GetData according to curType. Their asynchronous replies
 * go to getShopList or getList, which fill the adapter lists and advance the page. The category
 * and province popups are built only after their option lists arrive from the server, so the click
 * handler checks each popup for null before showing it. A progress dialog shown in onCreate is
 * closed on the first successful load, and the activity finishes if that first load brings no
 * data.
 */
package com.raldenex.category;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.http.SelectableRoundedImageView;
import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnLoadMoreListener;
import com.aspsine.irecyclerview.OnRefreshListener;
import com.aspsine.irecyclerview.demo.ui.widget.footer.LoadMoreFooterView;
import com.raldenex.R;
import com.raldenex.SPCApplication;
import com.raldenex.adapter.categoryClassAdapter;
import com.raldenex.adapter.category_material_shop_AllListAdapter;
import com.raldenex.adapter.category_twocolumn_foractivitymaterialclass_AllListAdapter;
import com.raldenex.libs.AndroidUtils;
import com.raldenex.libs.ChengJinShiBarUtil;
import com.raldenex.libs.CustomProgressDialog;
import com.raldenex.libs.MyListView;
import com.raldenex.libs.StopSecondSetupApk;
import com.raldenex.libs.SupportPopupWindow;
import com.raldenex.libs.ToastUtils;
import com.raldenex.libs.ViewVisibilityOrGone;
import com.raldenex.libs.iosdialog.widget.MyAlertDialog;
import com.raldenex.model.User;
import com.raldenex.modeldetail.activitymaterial_company_allproduct;
import com.raldenex.modeldetail.activitymaterial_detail;
import com.raldenex.modeldetail.mingxing_detail;
import com.raldenex.widget.LoadingRelativeLayout;
import com.raldenex.wode.WoDe_ReCharge_ChongzhiActivity;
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

/**
 * Acts as its own click, item-click, load-more and refresh listener, so the adapters, the popups
 * and both IRecyclerViews route their events back into this one instance.
 */
public class materialclass_Search extends FragmentActivity implements OnClickListener,OnItemClickListener , OnLoadMoreListener, OnRefreshListener {
	private Button returnImage;
	private IRecyclerView iRecyclerView;// 商品列表
	private IRecyclerView iRecyclerViewShop;// list，店铺列表
	private LoadMoreFooterView loadMoreFooterView;// 显示加载更多
	private LoadMoreFooterView loadMoreFooterViewShop;// 显示加载更多
	private category_twocolumn_foractivitymaterialclass_AllListAdapter mAdapter;
	private category_material_shop_AllListAdapter mAdapterShop;
	/**
	 * Set by SetdefaultValue, selectPriceButton and selectRenQi and printed in the request logs;
	 * the orderby parameter actually sent is built from curPaiXuId instead.
	 */
	private String orderby;// 排序
	private String keyword;// 关键字（不输入则为全部）
	private View includeData; // id=xl_browse_category_materialclass_pullrefreshrecycleView 数据列表
	private View includeDataShop; // id=xl_browse_category_materialshop_pullrefreshrecycleView 数据列表
	private View includeTitle;
	private HorizontalScrollView hsv;
	public static String unusedNumber = "204046330839890";
	public static String defaultZero = "0";
	public static String phoneLabel = "电话";
	public static String phoneLabelEncoded = "%E7%94%B5%E8%AF%9D";//电话的utf-8编码
	public CustomProgressDialog dialog;     //加载提示框
	private LoadingRelativeLayout loading = null;// loading界面
	private int currentPageShop = 1;
	private static final char[] hexDigits = "0123456789abcdef".toCharArray();
	// 筛选价格参数选项  (名称)
	private String[] filterprice = {"全部","100元以下","100-500元","500元以上"};
	// -----------------------------------------------------------------------------------//
	//主要变量
	//NewsListShop  店铺列表
	//NewsList    商品列表（每行左右两个商品）
	//-----------------------------------------------------------------------------------//
	private List<SysPassNewValue> NewsListShop = new ArrayList<SysPassNewValue>();  //店铺列表
	/**
	 * Each entry is one display row holding two products: the left product in varValue1 to
	 * varValue7 and the right one in varValue11 to varValue17, as built by getList. An adapter
	 * position therefore indexes rows, not products.
	 */
	private List<SysPassNewValue> NewsList = new ArrayList<SysPassNewValue>();  //商品列表
	/**
	 * Next page to request, shared by the shop and goods lists: onRefresh resets it to 1, and
	 * getList or getShopList set it to 2 after a non-empty first page and add one after each later
	 * non-empty page.
	 */
	private int currentPage = 1// 页码
	, priceValuePos // 选取的price数组值
	;
	/**
	 * True until the first list response arrives; that response either closes the startup progress
	 * dialog or, if it carries no data, finishes the activity.
	 */
	private boolean firstopen = true;
	/**
	 * Either shop or goods. It starts as shop, so the first onRefresh loads the shop list, and
	 * onLoadMore and onRefresh use it to decide which list and footer to drive.
	 */
	private String curType = "shop";// 判断当前显示的类型（商家列表和产品列表）
	/**
	 * Fixed 23-slot array shared by reference with cityAdapter, so city names are written into it
	 * in place rather than by replacing the array; slot 0 starts as 全部 and unused slots hold empty
	 * strings.
	 */
	private String[] cityClass = {"全部","","","","","","","","","","","","","","","","","","","","","",""}; // 城市名称
	private String provinceName = "";
	private String phone = null;
	private int provinceSelect = 0;
	private String cityName = "";
	private int citySelect = 0;
	private int saixuanCurSelect = 1;
	private String selectpriceid = "";// 筛选价格ID
	/**
	 * Sent as price1 and price2 by GetData; the price popup replaces both, for example 100 and 500
	 * for the middle preset.
	 */
	private int minPrice = 0;// 最低价格
	private int maxPrice = 100000000;// 最高价格
	/**
	 * Request code for the keyword search screen; onActivityResult acts only on a result that
	 * comes back with this code.
	 */
	public static final int request_materialclass_result = 6;
	/**
	 * Stays empty until getpicturebykindData fills it, and a click on the banner does nothing
	 * while it is empty.
	 */
	private String broadcastId = "";
	private String curCity;
	String[] menus = { "名人明星", "一键创作", "活动方案", "娱淘淘", "娱学院","集采商城", "演艺资源", "活动物料", "活动场馆", "公关公司" };    //菜单项
	//分类
	// -----------------------------------------------------------------------------------//
	//主要变量
	//sortClass    分类名称
	//sortClassId    分类ID
	//-----------------------------------------------------------------------------------//
	private String[] sortClass, sortClassId;
	/**
	 * Filled by GetProvinceList; provinceAdapter is built from it in intPopWindow_Province, so the
	 * province popup can be created only after this array exists.
	 */
	private String[] provinceClass;
	/**
	 * Sent as categoryid. 0 is the default restored by SetdefaultValue and is replaced by the
	 * entry of sortClassId the user picks.
	 */
	private String curClassId = "0";
	/**
	 * Positions in this array become curPaiXuId, which GetData and GetShopData map to server sort
	 * keys; for example position 3, 价格降序, is sent as pricedown.
	 */
	private String[] paixunClass = {"综合","人气降序","人气升序","价格降序","价格升序","上架时间降序","上架时间升序"};
	private int curPaiXuId = 0;
	// 头部菜单栏
	private SupportPopupWindow popupWindow_paixun,popupWindow_class ,popupWindow_province, popupWindow_filterprice;// 定义弹出式窗口对象（排序，分类，省市，价格筛选）
	private MyListView sortlistView, provincelistView, citylistView, paixunlistView;
	private categoryClassAdapter sortMainAdapter,provinceAdapter,  cityAdapter, paixunAdapter;
	/**
	 * Window alpha applied through mHandler; the popup dismiss listener raises it step by step
	 * toward 1.0 from a worker thread.
	 */
	private float alpha = 1.0f;


	/**
	 * Created on the main thread while the activity is constructed, so messages sent from the
	 * dismiss listener's worker thread are handled on the UI thread. Message 1 reapplies the
	 * current alpha field rather than the value carried in obj.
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
	 * Starts the paid contact flow for a shop. With no logged-in user it only shows a toast;
	 * otherwise it sends checkOrder with the user's ID and the shop ID and hands the reply,
	 * together with the shop details, to getUserOrderData.
	 */
	private void dialogtelephone(final String shopId, final String shopName, final String shopTelephone, final String shopImage) {
		User user = SPCApplication.getInstance().getHhCart().getUser();
		if (user == null) {
			ToastUtils.show(this, "请先登入！");
		} else {
			Log.i("appdebug", "开始执行接口ID");
			Long id = user.getId();
			Map<String, String> map = new HashMap<String, String>();
			map.put("URL", "interface/udata/");
			map.put("method", "checkOrder");
			map.put("channelid", "1");
			map.put("intvalue1", "5");
			map.put("intvalue2", String.valueOf(id));// 目前登入者 为用户ID
			map.put("userid", String.valueOf(id));// 目前登入者 为用户ID
			map.put("intValue4", "12");
			map.put("intValue5", shopId);
			new sendOrderToServerForValueYTask(new GetTaskListener<Result<SysPassNewValue>>() {
				@Override
				public void onGetTaskPostExecute(String webMethodName,
												 YGetTask<Result<SysPassNewValue>> task) {
					// The progress dialog shown here is closed again 200 ms later by the
					// closeMyDialog call at the start of getUserOrderData.
					showMyDialog();
					Result<SysPassNewValue> result = task.getValue();
					getUserOrderData(result, shopId, shopName, shopTelephone, shopImage);
				}
			}, map).execute();
		}
	}
	// 生成订单
	private void gen_order(final String shopId, final String shopName, final String shopTelephone, final String shopImage) {
		// Reached only from the confirm button in getUserOrderData, which runs after
		// dialogtelephone has found a logged-in user, so user is expected to be non-null here. It
		// sends addOrder with the same identifiers as checkOrder plus the shop name and image and
		// the user's code and name.
		User user = SPCApplication.getInstance().getHhCart().getUser();
		Long id = user.getId();
		Map<String, String> map = new HashMap<String, String>();
		map.put("URL", "interface/udata/");
		map.put("method", "addOrder");
		map.put("channelid", "1");
		map.put("intvalue1", "5");
		map.put("intvalue2", String.valueOf(id));// 目前登入者 为用户ID
		map.put("userid", String.valueOf(id));// 目前登入者 为用户ID
		map.put("intValue4", "12");
		map.put("intValue5", shopId);
		map.put("varvalue2", shopName);
		map.put("varvalue4", user.getCode());
		map.put("varvalue40", user.getName());
		map.put("varvalue38", shopImage);
		new sendOrderToServerForValueYTask(new GetTaskListener<Result<SysPassNewValue>>() {
			@Override
			public void onGetTaskPostExecute(String webMethodName,
											 YGetTask<Result<SysPassNewValue>> task) {
				showMyDialog();
				Result<SysPassNewValue> result = task.getValue();
				// Only the telephone is passed on, because the addOrder result code alone decides
				// whether to dial or to offer a recharge.
				getGenOrderResult(result, shopTelephone);
			}
		}, map).execute();
	}
	// 得到返回的结果
	private void getGenOrderResult(Result<SysPassNewValue> result, String shopTelephone) {
		// Branches on the addOrder result code: 0 offers to open the recharge screen, 500100 asks
		// the user to retry, and 1 or 2 opens the dialer with the shop number; any other code only
		// closes the progress dialog.
		closeMyDialog();
		if (result == null) {
			ToastUtils.show(this, "链接失败！");
		} else {
			String resultCode = String.valueOf(result.getCode());
			Log.i("appdebug","=======================================================");
			Log.i("appdebug",resultCode);
			if (resultCode.equals("0")) {  //0：当前娱豆不够使用
				MyAlertDialog myAlertDialog = new MyAlertDialog(this).builder().setTitle("娱豆不够,请先充值").setMsg("现在要去充值吗？").setNegativeButton("我再想想", new OnClickListener() {
					@Override
					public void onClick(View v) {
						Log.i("appdbg","已经取消");
					}
				});
				myAlertDialog.setPositiveButton("确认", new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(v.getContext(), WoDe_ReCharge_ChongzhiActivity.class);
						// onActivityResult reacts only to request code 6, so coming back from the
						// recharge screen under code 61 does not retry the order by itself.
						startActivityForResult(intent, 61);
						overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
					}
				});
				myAlertDialog.show();
			}  else if (resultCode.equals("500100")) {  //服务端异常,重试
				ToastUtils.show(this, "服务端异常,请重试！");
			} else if (resultCode.equals("1")||resultCode.equals("2")) {  //拨打电话
				// ACTION_DIAL opens the dialer with the number filled in and leaves placing the
				// call to the user, so no call permission is involved.
				Intent inttel = new Intent(Intent.ACTION_DIAL);
				inttel.setData(Uri.parse("tel:" + shopTelephone));
				startActivity(inttel);
			}
		}
	}

	// 得到返回的结果
	private void getUserOrderData(Result<SysPassNewValue> result, final String shopId, final String shopName, final String shopTelephone, final String shopImage) {
		// Handles the checkOrder reply: code 2 dials the shop at once, and code 1 asks the user to
		// confirm spending 5 beans, which leads to gen_order. A null result shows a connection
		// toast, and other codes end silently after the dialog closes.
		closeMyDialog();
		if (result == null) {
			ToastUtils.show(this, "链接失败！");
		} else {
			String reCode = String.valueOf(result.getCode());
			Log.i("spc", "reCode=直接拨号码！" + reCode);
			if (reCode.equals("2")) { //直接拨号
				Intent inttel = new Intent(Intent.ACTION_DIAL);
				inttel.setData(Uri.parse("tel:" + shopTelephone));
				startActivity(inttel);
			} else if (reCode.equals("1")) { //返回数为1时提示用户是否使用娱豆支付
				MyAlertDialog myAlertDialog = new MyAlertDialog(this).builder().setTitle("确定要支付吗").setMsg("本次查看需要消耗[5]娱豆,确定要支付吗？").setNegativeButton("我再想想", new OnClickListener() {
					@Override
					public void onClick(View v) {
					}
				});
				myAlertDialog.setPositiveButton("确认", new OnClickListener() {
					@Override
					public void onClick(View v) {
						// The shop values captured as final parameters are passed on unchanged, so
						// the dial that may follow uses the same telephone number the user tapped.
						gen_order(shopId, shopName, shopTelephone, shopImage);
					}
				});
				myAlertDialog.show();
			}
		}
	}

	/**
	 * Requests the banner article of type 20006. getpicturebykindData applies the reply
	 * independently of the list loads, so the two may arrive in either order.
	 */
	private void getpicturebykind() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("URL", "interface/data");
		map.put("method", "getArticleByTypeId");
		map.put("channelid", "2");
		map.put("typeid", "20006");
		new sendOrderToServerForValueYTask(new GetTaskListener<Result<SysPassNewValue>>() {
			@Override
			public void onGetTaskPostExecute(String webMethodName, YGetTask<Result<SysPassNewValue>> task) {
				Result<SysPassNewValue> result = task.getValue();
				getpicturebykindData(result);
			}
		}, map).execute();
	}

	//设置标题栏广告图片
	private void getpicturebykindData(Result<SysPassNewValue> result) {
		// Returns early when result or its data is missing. varValue38 is appended to the web image root,
		// and varValue2 becomes broadcastId, which the banner click opens.
		if (result == null || result.getData() == null) {
			return;
		}
		String broadcastImage = SPCApplication.getInstance().getWebImagePath() + result.getData().getVarValue38();  //图片路径
		broadcastId = result.getData().getVarValue2();
		AndroidUtils.setSelectableRoundedImageView(includeTitle, R.id.web_broadcast_pic, broadcastImage);
	}

	//初始化菜单
	private void initMenu() {
		// Builds one button per menus entry in a horizontal row and adds the row to the scroll
		// view. onClick recognises these buttons by the tag1801 to tag1810 IDs assigned here, so
		// the order of menus must match both the ID order and the branches in onClick.
		LinearLayout linearLayout = new LinearLayout(this);
		for (int i = 0; i < menus.length; i++) {
			Button button = new Button(this);
			if (i == 0) {
				button.setId(R.id.tag1801);
			}
			if (i == 1) {
				button.setId(R.id.tag1802);
			}
			if (i == 2) {
				button.setId(R.id.tag1803);
			}
			if (i == 3) {
				button.setId(R.id.tag1804);
			}
			if (i == 4) {
				button.setId(R.id.tag1805);
			}
			if (i == 5) {
				button.setId(R.id.tag1806);
			}
			if (i == 6) {
				button.setId(R.id.tag1807);
			}
			if (i == 7) {
				button.setId(R.id.tag1808);
			}
			if (i == 8) {
				button.setId(R.id.tag1809);
			}
			if (i == 9) {
				button.setId(R.id.tag1810);
			}
			button.setText(menus[i]);
			// The width is in pixels, so ten buttons make a row 2800 pixels wide regardless of
			// screen density, and the horizontal scroll view lets the user scroll through it.
			button.setWidth(280);
			button.setBackgroundColor(0);
			button.setTextColor(Color.parseColor("#ffffff"));
			button.setTextSize(13);
			//注册按钮
			button.setOnClickListener(this);
			linearLayout.addView(button);
		}
		hsv.addView(linearLayout);

	}

	/**
	 * Builds the two-level province and city popup from provinceClass and the shared cityClass
	 * array. Choosing a province fetches its cities; choosing a city reloads the list and closes
	 * the popup. It is called from GetProvinceList, so it runs only after provinces have loaded.
	 */
	private void intPopWindow_Province() {
		Log.i("apdbg", "开始执行初始化分类窗口");
		LayoutInflater mLayoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		LinearLayout mLinearLayout = (LinearLayout) mLayoutInflater.inflate(R.layout.util_twolevelmenu, null);
		popupWindow_province = new SupportPopupWindow(mLinearLayout, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
		popupWindow_province.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
		popupWindow_province.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		// The popup fills the screen, so a tap outside the two lists lands on the root layout,
		// whose click listener below closes it.
		popupWindow_province.setFocusable(false);
		// A background drawable is set because the platform PopupWindow needs one before it will
		// dismiss on outside touches and the back key on older Android versions.
		popupWindow_province.setBackgroundDrawable(new BitmapDrawable());
		provincelistView = (MyListView) mLinearLayout.findViewById(R.id.mainclasslistView);
		provinceAdapter = new categoryClassAdapter(mLinearLayout.getContext(),provinceClass);
		provincelistView.setAdapter(provinceAdapter);
		citylistView = (MyListView) mLinearLayout.findViewById(R.id.subclassListView);
		cityAdapter = new categoryClassAdapter(mLinearLayout.getContext(),cityClass);
		citylistView.setAdapter(cityAdapter);
		mLinearLayout.findViewById(R.id.hh_twolevelmenu_all_layout).setOnClickListener(new OnClickListener() {   //当点击其他地方则关闭
			@Override
			public void onClick(View v) {
				// reinit runs after this dismiss, so it changes only the category popup and its
				// arrow if that one is still open.
				if (popupWindow_province != null && popupWindow_province.isShowing()) {
					popupWindow_province.dismiss();
					reinit();
				}
			}
		});
		provincelistView.setOnItemClickListener(new OnItemClickListener() {    //点击省份
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The selected position is stored in the adapter so the chosen row stays
				// highlighted; provinceSelect is updated after GetCity has already sent its
				// request.
				provinceAdapter.setSelectedPosition(position);  //被选中的Item
				provinceAdapter.notifyDataSetInvalidated();//刷新Listview
				String selectItem = provinceClass[position];
				provinceName = selectItem;    //选中的省份名字
				Log.i("SelectProvince", "province=" + selectItem);
				GetCity();
				provinceSelect = position;
			}
		});
		citylistView.setOnItemClickListener(new OnItemClickListener() {      //点击市区
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				cityAdapter.setSelectedPosition(position);
				cityAdapter.notifyDataSetInvalidated();//刷新Listview
				String selectItem = cityClass[position];
				cityName = selectItem;  //选中的城市名字
				// onRefresh reads cityName and provinceName straight away, so they must be set
				// before it; GetData and GetShopData then turn 全部 into an empty string, which
				// sends no location filter.
				onRefresh();
				popupWindow_province.dismiss();
				reinit();
			}
		});
	}

	/**
	 * Builds the one-level category popup from sortClass; picking an entry stores the matching
	 * sortClassId as curClassId and reloads the current list. It is called from
	 * GetMaterialClassList once categories have arrived, so sortClass and sortClassId are parallel
	 * arrays of equal length here.
	 */
	private void intPopWindow_class() {
		Log.i("apdbg", "开始执行初始化分类窗口");
		LayoutInflater mLayoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		LinearLayout mLinearLayout = (LinearLayout) mLayoutInflater.inflate(R.layout.util_onelevelmenu, null);
		popupWindow_class = new SupportPopupWindow(mLinearLayout, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
		popupWindow_class.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
		popupWindow_class.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		popupWindow_class.setFocusable(false);
		popupWindow_class.setBackgroundDrawable(new BitmapDrawable());
		sortlistView = (MyListView) mLinearLayout.findViewById(R.id.onelevellistView);
		sortMainAdapter = new categoryClassAdapter(mLinearLayout.getContext(), sortClass);
		sortlistView.setAdapter(sortMainAdapter);
		mLinearLayout.findViewById(R.id.hh_onelevel_all_layout).setOnClickListener(new OnClickListener() {     //当点击其他地方则关闭
			@Override
			public void onClick(View v) {
				if (popupWindow_class != null && popupWindow_class.isShowing()) {
					// reinit both dismisses this popup and resets its arrow icon to the down
					// state.
					reinit();
				}
			}
		});
		// 注册listview事件
		sortlistView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				sortMainAdapter.setSelectedPosition(position);
				sortMainAdapter.notifyDataSetInvalidated();//刷新Listview
				// sortClass and sortClassId share indices, so the row position picks the ID that
				// belongs to the name shown.
				curClassId = sortClassId[position];    //选中的分类ID
				if (popupWindow_class != null && popupWindow_class.isShowing()) {
					reinit();
				}
				onRefresh();
			}
		});
	}


	//初始化弹出窗口
	private void intPopWindow_filterPrice() {
		// Builds the price popup with four preset ranges and a custom range. Each choice sets
		// selectpriceid, minPrice and maxPrice, flips the filter arrow and reloads from page 1.
		// Unlike the category and province popups, it is created directly in onCreate, so it
		// exists before any server reply.
		LayoutInflater mLayoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		LinearLayout mLinearLayout = (LinearLayout) mLayoutInflater.inflate(R.layout.util_price_query_formaterial, null);

		popupWindow_filterprice = new SupportPopupWindow(mLinearLayout,
				ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
		popupWindow_filterprice.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
		popupWindow_filterprice.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		// Focusable, unlike the other popups, so the two price input fields can receive keyboard
		// input.
		popupWindow_filterprice.setFocusable(true);
		popupWindow_filterprice.setBackgroundDrawable(new BitmapDrawable());
		mLinearLayout.findViewById(R.id.hh_onelevel_all_layout).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (popupWindow_filterprice != null && popupWindow_filterprice
						.isShowing()) {
					popupWindow_filterprice.dismiss();
					reinit();
				}
			}
		});

		// 按钮事件（价格）
		Button bt_select_price1 = (Button) mLinearLayout.findViewById(R.id.bt_select_price1);
		bt_select_price1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each preset acts only while the popup is showing; it closes the popup, then sets
				// the ID and range, flips the arrow and reloads from page 1 through onRefresh.
				if (popupWindow_filterprice != null && popupWindow_filterprice.isShowing()) {
					popupWindow_filterprice.dismiss();
					selectpriceid = "-1";// 筛选价格全部价格
					minPrice = 0;
					maxPrice = 1000000000;
					selectFilterButton();
					onRefresh();
				}
			}
		});
		Button bt_select_price2 = (Button) mLinearLayout.findViewById(R.id.bt_select_price2);
		bt_select_price2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (popupWindow_filterprice != null && popupWindow_filterprice.isShowing()) {
					popupWindow_filterprice.dismiss();
					selectpriceid = "1";// 筛选价格(100元以下)
					minPrice = 0;
					maxPrice = 100;
					selectFilterButton();
					onRefresh();
				}
			}
		});
		Button bt_select_price3 = (Button) mLinearLayout.findViewById(R.id.bt_select_price3);
		bt_select_price3.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (popupWindow_filterprice != null && popupWindow_filterprice.isShowing()) {
					popupWindow_filterprice.dismiss();
					selectpriceid = "2";// 筛选价格(100-500元)
					minPrice = 100;
					maxPrice = 500;
					selectFilterButton();
					onRefresh();
				}
			}
		});
		Button bt_select_price4 = (Button) mLinearLayout.findViewById(R.id.bt_select_price4);
		bt_select_price4.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (popupWindow_filterprice != null && popupWindow_filterprice.isShowing()) {
					popupWindow_filterprice.dismiss();
					selectpriceid = "3";// 筛选价格(500元以上)
					minPrice = 500;
					maxPrice = 999999999;
					selectFilterButton();
					onRefresh();
				}
			}
		});
		final Button bt_select_price6 = (Button) mLinearLayout.findViewById(R.id.bt_select_price6);
		final EditText min = (EditText) mLinearLayout.findViewById(R.id.input_startprice1);
		final EditText max = (EditText) mLinearLayout.findViewById(R.id.input_startprice2);
		bt_select_price6.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (popupWindow_filterprice != null && popupWindow_filterprice.isShowing()) {
					// Both fields must be filled and parse as int. An empty field shows a toast,
					// while text that does not parse, such as 12.5 or a number past the int range,
					// returns silently and leaves the popup open.
					String min1 = min.getText().toString();
					String max1 = max.getText().toString();
					Log.i("digital", "min1=" + min1);
					Log.i("digital", "max1=" + max1);
					if (min1.equals("")) {
						ToastUtils.show(v.getContext(),"请输入最低价格!");
						return;
					}
					if (max1.equals("")) {
						ToastUtils.show(v.getContext(),"请输入最高价格!");
						return;
					}
					int min2;
					int max2;
					try {
						min2 = Integer.valueOf(min1);
						max2 = Integer.valueOf(max1);
					} catch (NumberFormatException e) {
						return;
					}
					// selectpriceid 4 marks a custom range; the parsed values replace the preset
					// bounds that GetData sends.
					popupWindow_filterprice.dismiss();
					selectpriceid = "4";
					minPrice = min2;
					maxPrice = max2;
					selectFilterButton();
					onRefresh();
				}
			}
		});
	}

	/**
	 * Builds the sort popup from paixunClass. The chosen position becomes curPaiXuId, which both
	 * list queries map to an orderby value, and the list then reloads from page 1.
	 */
	private void intPopWindow_paixun() {
		LayoutInflater mLayoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		LinearLayout mLinearLayout = (LinearLayout) mLayoutInflater.inflate(R.layout.util_onelevelmenu, null);
		popupWindow_paixun = new SupportPopupWindow(mLinearLayout, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
		popupWindow_paixun.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
		popupWindow_paixun.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		popupWindow_paixun.setFocusable(false);
		popupWindow_paixun.setBackgroundDrawable(new BitmapDrawable());
		paixunlistView = (MyListView) mLinearLayout.findViewById(R.id.onelevellistView);
		paixunAdapter = new categoryClassAdapter(mLinearLayout.getContext(), paixunClass);
		paixunlistView.setAdapter(paixunAdapter);
		mLinearLayout.findViewById(R.id.hh_onelevel_all_layout).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (popupWindow_paixun != null && popupWindow_paixun.isShowing()) {
					popupWindow_paixun.dismiss();
					reinit();
				}
			}
		});
		// 注册listview事件
		paixunlistView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				paixunAdapter.setSelectedPosition(position);
				paixunAdapter.notifyDataSetInvalidated();//刷新Listview
				curPaiXuId = position;    //选中的排序方式
				// reinit does not track this popup, so it is dismissed here directly before reinit
				// handles the category and province popups.
				if (popupWindow_paixun != null && popupWindow_paixun.isShowing()) {
					popupWindow_paixun.dismiss();
					reinit();
				}
				// Flips the sort arrow back after the popup closes, pairing with the flip made
				// when onClick opened it.
				selectpaixunButton();
				onRefresh();
			}
		});
	}

	//根据省份查询市区
	public void GetCity() {
		// For 全部 the city list is reset locally to a single 全部 entry with no server call; any
		// other province name is sent to getCity, and GetCityList writes the reply into cityClass.
		if(provinceName.equals("全部")){
			for (int i = 0; i < cityClass.length; i++) {
				if(i==0){
					cityClass[i] = "全部";
				}else{
					cityClass[i] = "";
				}
			}
			cityAdapter.notifyDataSetChanged();
		}else{
			Map<String, String> map = new HashMap<String, String>();
			map.put("URL", "interface/data/");
			map.put("method", "getCity");
			map.put("province", provinceName);  //选取的省份名字
			new sendOrderToServerForValueYTask(new GetTaskListener<Result<SysPassNewValue>>() {
				@Override
				public void onGetTaskPostExecute(String webMethodName, YGetTask<Result<SysPassNewValue>> task) {
					Result<SysPassNewValue> result = task.getValue();
					GetCityList(result);
				}
			}, map).execute();
		}
	}


	// 城市列表信息
	public void GetCityList(Result<SysPassNewValue> result) {
		// Only a non-null result with data changes anything. The array is first cleared to 全部
		// followed by blanks, then the returned names are copied in from index 0, so cityClass
		// keeps its 23 slots and the adapter keeps seeing the same array object.
		if (result != null && result.getData() != null) {
			int cityClassSize = result.getData().getStrList1().size();    //城市总数
			for (int i = 0; i < cityClass.length; i++) {
				if(i==0){
					cityClass[i] = "全部";
				}else{
					cityClass[i] = "";
				}
			}
			cityClass[0] = "全部";
			for (int i = 0; i < cityClassSize; i++) {   //循环读取城市结果，赋值
				cityClass[i] = result.getData().getStrList1().get(i).toString();
			}
			cityAdapter.notifyDataSetChanged();
		}
	}

	//商品列表数据查询
	public void GetData() {
		//设置显示
		includeData.setVisibility(View.VISIBLE);
		// Loads one page of 15 goods for the current filters. It shows the goods list, turns a
		// null or 全部 province or city into an empty string, maps curPaiXuId to a sort key and
		// sends the request; the reply reaches getList after the pull-refresh indicator is
		// stopped. The page number comes from currentPage, which getList advances.
		includeDataShop.setVisibility(View.GONE);

		if (provinceName == null) {
			provinceName = "";
		}
		if (cityName == null) {
			cityName = "";
		}
		// These assignments write back into the fields, so after one query a province of 全部 is
		// held as an empty string.
		if(provinceName.equals("全部")){
			provinceName = "";
		}
		if(cityName.equals("全部")){
			cityName = "";
		}
		String orderValue = "";
		// Mapping from paixunClass positions: 0 no key, 1 viewnumup, 2 viewnum, 3 pricedown, 4
		// priceup, 5 timedown and 6 timeup. GetShopData uses the same mapping.
		if (curPaiXuId == 0) {
			orderValue = "";
		}
		if (curPaiXuId == 1) {
			orderValue = "viewnumup";
		}
		if (curPaiXuId == 2) {
			orderValue = "viewnum";
		}
		if (curPaiXuId == 3) {
			orderValue = "pricedown";
		}
		if (curPaiXuId == 4) {
			orderValue = "priceup";
		}
		if (curPaiXuId == 5) {
			orderValue = "timedown";
		}
		if (curPaiXuId == 6) {
			orderValue = "timeup";
		}
		//  选取的省的值无效，则赋值空
		if (provinceName.equals("全部")) {
			provinceName = "";
		}
		//选取的城市无效，则赋值空
		if (cityName.equals("全部")) {
			cityName = "";
		}


		Map<String, String> map = new HashMap<String, String>();
		map.put("URL", "interface/data/");
		map.put("method", "getMaterialListPage");
		map.put("channelid", "1");//默认
		map.put("categoryid", curClassId);    //选取的分类ID
		map.put("price1", String.valueOf(minPrice));
		map.put("price2", String.valueOf(maxPrice));
		map.put("shopid", "0");
		map.put("province", provinceName);    //省份
		map.put("city", cityName);    //城市
		map.put("orderby", orderValue);      //排序
		// SetdefaultValue sets keyword to an empty string in onCreate before the first onRefresh,
		// so the parameter has a value on the first load.
		map.put("keyword", keyword);      //关键字
		map.put("pagenumber", String.valueOf(currentPage));    //选择的第几页
		map.put("pagesize", "15");

		Log.i("apdbg", "channelid=1");
		Log.i("apdbg", "categoryid=" + curClassId);
		Log.i("apdbg", "provinceName=" + provinceName);
		Log.i("apdbg", "city=" + cityName);
		Log.i("apdbg", "orderbyvalue=" + orderby);
		Log.i("apdbg", "keyword=" + keyword);
		new sendOrderToServerForListYTask(new GetTaskListener<Result<List<SysPassNewValue>>>() {
			@Override
			public void onGetTaskPostExecute(String webMethodName, YGetTask<Result<List<SysPassNewValue>>> task) {
				// stop pull refresh
				iRecyclerView.setRefreshing(false);
				Result<List<SysPassNewValue>> result = task.getValue();
				getList(result);
			}
		}, map).execute();
	}

	//类别信息表，将值赋予sortClass，sortClassId
	public void GetMaterialClass() {
		// Requests dictionary type 170, the category list; GetMaterialClassList turns the reply
		// into the category popup.
		Map<String, String> map = new HashMap<String, String>();
		map.put("URL", "interface/data/");
		map.put("method", "getDictionaryList");    //根据DataType获取字典数据
		map.put("typeid", "170");//获取分类数据
		new sendOrderToServerForListYTask(new GetTaskListener<Result<List<SysPassNewValue>>>() {
			@Override
			public void onGetTaskPostExecute(String webMethodName, YGetTask<Result<List<SysPassNewValue>>> task) {
				Result<List<SysPassNewValue>> result = task.getValue();
				GetMaterialClassList(result);
			}
		}, map).execute();
	}

	//分类列表
	public void GetMaterialClassList(Result<List<SysPassNewValue>> result) {

		// On a missing result the popup is not built, so popupWindow_class stays null and the
		// category button in onClick does nothing; sortClass gets a single placeholder entry.
		if (result == null || result.getData() == null) {
			if (sortClass == null) {
				sortClass = new String[1];
			}
			sortClass[0] = "未读取到";
			return;
		}
		Log.i("appdebug1", "总长度 =" + String.valueOf(result.getTotal()));
		// sortClassId and sortClass are allocated together at the same size so intPopWindow_class
		// can index both with one row position; for example three dictionary entries give three
		// IDs from conId and three names from varValue1.
		sortClassId = new String[result.getData().size()];
		sortClass = new String[result.getData().size()];
		Log.i("appdebug1", String.valueOf(result.getData().size()));
		for (int i = 0; i < result.getData().size(); i++) {
			sortClassId[i] = String.valueOf(result.getData().get(i).getConId());
			sortClass[i] = String.valueOf(result.getData().get(i).getVarValue1());
			Log.i("appdebug1", sortClass[i]);
		}
		intPopWindow_class();
	}

	//省份分类信息
	public void GetProvince() {
		// Runs from onCreate while provinceName is still empty, so it takes the request branch and
		// asks for the province list; the 全部 branch only resets the city list.
		if(provinceName.equals("全部")){
			for (int i = 0; i < cityClass.length; i++) {
				if(i==0){
					cityClass[i] = "全部";
				}else{
					cityClass[i] = "";
				}
			}
			cityAdapter.notifyDataSetChanged();
		}else{
			Map<String, String> map = new HashMap<String, String>();
			map.put("URL", "interface/data/");
			map.put("method", "getProvince");
			new sendOrderToServerForValueYTask(new GetTaskListener<Result<SysPassNewValue>>() {
				@Override
				public void onGetTaskPostExecute(String webMethodName, YGetTask<Result<SysPassNewValue>> task) {
					Result<SysPassNewValue> result = task.getValue();
					GetProvinceList(result);
				}
			}, map).execute();
		}
	}

	//省份分类信息
	public void GetProvinceList(Result<SysPassNewValue> result) {
		// A null result only logs, and missing data stores a single placeholder and returns. In
		// both cases intPopWindow_Province is not called, so popupWindow_province stays null and
		// the area button does nothing. With data, every name in strList1 is copied and the popup
		// is built.
		if (result == null) {
			Log.i("selectArea", "datanull==selectArea");
		} else {
			if (result.getData() == null) {
				Log.i("selectArea", "datanu22==selectArea");
				provinceClass = new String[1];
				provinceClass[0] = "0";
				return;
			}
			int provinceClassSize = result.getData().getStrList1().size();
			Log.i("selectArea", "datanull==" + String.valueOf(provinceClassSize) );
			provinceClass = new String[provinceClassSize];
			for (int i = 0; i < provinceClassSize; i++) {
				provinceClass[i] = result.getData().getStrList1().get(i).toString();
				Log.i("selectArea","省份="+ result.getData().getStrList1().get(i).toString());
			}
			Log.i("selectArea", "selectArea");
			intPopWindow_Province();
		}
	}

	//店铺列表数据查询
	public void GetShopData() {
		// Loads one page of 20 shops using the same province, city, category, sort and keyword
		// rules as GetData but with no price range or channel, and passes the reply to getShopList
		// after stopping the shop list's refresh indicator.
		includeData.setVisibility(View.GONE);
		includeDataShop.setVisibility(View.VISIBLE);

		if (provinceName == null) {
			provinceName = "";
		}
		if (cityName == null) {
			cityName = "";
		}
		if(provinceName.equals("全部")){
			provinceName = "";
		}
		if(cityName.equals("全部")){
			cityName = "";
		}

		String orderValue = "";//待排序
		if (curPaiXuId == 0) {
			orderValue = "";
		}
		if (curPaiXuId == 1) {
			orderValue = "viewnumup";
		}
		if (curPaiXuId == 2) {
			orderValue = "viewnum";
		}
		if (curPaiXuId == 3) {
			orderValue = "pricedown";
		}
		if (curPaiXuId == 4) {
			orderValue = "priceup";
		}
		if (curPaiXuId == 5) {
			orderValue = "timedown";
		}
		if (curPaiXuId == 6) {
			orderValue = "timeup";
		}
		Map<String, String> map = new HashMap<String, String>();
		map.put("URL", "interface/data/");
		map.put("method", "getShopListPage");
		map.put("categoryid", curClassId);    //选取的分类ID
		map.put("province", provinceName);    //省份
		map.put("city", cityName);    //城市
		map.put("orderby", orderValue);      //排序
		map.put("keyword", keyword);      //关键字
		map.put("pagenumber", String.valueOf(currentPage));    //选择的第几页
		map.put("pagesize", "20");

		Log.i("apdbg", "channelid=1");
		Log.i("apdbg", "categoryid=" + curClassId);
		Log.i("apdbg", "provinceName=" + provinceName);
		Log.i("apdbg", "city=" + cityName);
		Log.i("apdbg", "orderbyvalue=" + orderby);
		Log.i("apdbg", "keyword=" + keyword);
		new sendOrderToServerForListYTask(
				new GetTaskListener<Result<List<SysPassNewValue>>>() {
					@Override
					public void onGetTaskPostExecute(String webMethodName,
													 YGetTask<Result<List<SysPassNewValue>>> task) {
						// stop pull refresh
						iRecyclerViewShop.setRefreshing(false);
						Result<List<SysPassNewValue>> result = task.getValue();
						getShopList(result);
					}
				}, map).execute();
	}

	//默认变量
	public void SetdefaultValue() {
		// Must run before the first onRefresh so that keyword and curClassId have values when the
		// first query map is built.
		curCity = "";// 当前选定的城市
		orderby = "viewnum";// 排序
		keyword = "";// 关键字（不输入则为全部）
		curClassId = "0";// 当前分类ID
	}

	public void backgroundAlpha(float bgAlpha) {
		// Applies the given alpha, from 0.0 to 1.0, to this activity's window and adds
		// FLAG_DIM_BEHIND; mHandler calls it repeatedly while the fade climbs back to 1.0.
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = bgAlpha; // 0.0-1.0
		getWindow().setAttributes(lp);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
	}

	public void closeMyDialog() {
		// Posts the dismissal with a 200 ms delay through a Handler on the calling thread's
		// looper; dialog must already have been created by showMyDialog.
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				dialog.dismiss();
			}
		}, 200);
	}

	// 服务查询 传入参数为查询数据集合 (从server查询到数据)
	public void getList(Result<List<SysPassNewValue>> result) {
		Log.i("apdbg", "已经执行到这里了");
		// The first response decides whether the screen stays: without data it closes the dialog
		// at once and finishes the activity, and with data it clears firstopen and closes the
		// dialog after 200 ms.
		if (firstopen) {
			if (result == null || result.getData() == null) {
				dialog.dismiss();
				finish();
				return;
			}
			firstopen = false;
			closeMyDialog();
		}
		// Later failures keep the screen open: the footer shows an error, and on page 1 the old
		// rows are cleared so results from earlier filters do not stay visible.
		if (result == null || result.getData() == null) {
			loadMoreFooterView.setStatus(LoadMoreFooterView.Status.ERROR);
			if (currentPage == 1) {
				NewsList.clear();
				mAdapter.notifyDataSetChanged();
			}
			return;
		}
		// An empty page 1 clears the rows and shows the empty footer. An empty later page means
		// the list has ended, so the footer switches to THE_END and currentPage is left unchanged.
		if (result.getData().size() == 0) {
			if (currentPage == 1) {
				NewsList.clear();
				mAdapter.notifyDataSetChanged();
				loadMoreFooterView.setStatus(LoadMoreFooterView.Status.EMPTY);
			} else {
				loadMoreFooterView.setStatus(LoadMoreFooterView.Status.THE_END);
			}
		} else {
			// Page 1 clears old rows before appending and moves currentPage to 2, while later
			// pages increment it; for example a refresh that returns 15 products followed by one
			// load-more that returns 15 more leaves currentPage at 3.
			if (currentPage == 1) {
				currentPage = 2;
				NewsList.clear();
			} else {
				currentPage++;
				loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
			}
			List<SysPassNewValue> list = new ArrayList<SysPassNewValue>();
			List<SysPassNewValue> li = new ArrayList<SysPassNewValue>();
			String data_id_l = "", data_id_r = "", title_l = "", title_r = "", imageUrl_l = "", imageUrl_r = "",
					handlePrice_l = "", handlePrice_r = "", shopName_l = "", shopName_r = "";
			list.clear();
			list.addAll(result.getData());
			li.clear();
			// 每两条数据合并为一行（左、右）
			for (int i = 0; i < list.size(); i += 2) {
				data_id_l = String.valueOf(list.get(i).getConId());//产品ID
				title_l = list.get(i).getVarValue1();//产品标题
				imageUrl_l = list.get(i).getVarValue3();//产品图片地址
				handlePrice_l = list.get(i).getDecValue1();//产品价格
				shopName_l = list.get(i).getDecValue2();
				Log.i("apdbg", "titles=" + title_l);
				String category_imagepath = list.get(i).getVarValue38();
				// The left product is copied into a new object, and its fields change slots: conId
				// becomes varValue1, the title moves from varValue1 to varValue2, the image from
				// varValue3 to varValue3, the price from decValue1 to varValue4 and decValue2 to
				// varValue5.
				SysPassNewValue maktery = new SysPassNewValue();
				maktery.setVarValue1(data_id_l); //产品ID
				maktery.setVarValue2(title_l); //产品标题
				maktery.setVarValue3(imageUrl_l); //产品图片地址
				maktery.setVarValue4(handlePrice_l); //产品价格
				maktery.setVarValue5(shopName_l);
				maktery.setVarValue7(category_imagepath);
				// 判断i+1是否超出总数，如果是则右侧为空
				if (i+1<list.size()) {
					data_id_r = String.valueOf(list.get(i+1).getConId());//产品ID
					title_r = list.get(i+1).getVarValue1();//产品标题
					imageUrl_r = list.get(i+1).getVarValue3();//产品图片地址
					handlePrice_r = list.get(i+1).getDecValue1();//产品价格
					shopName_r = list.get(i+1).getDecValue2();
					String category_imagepath_r = list.get(i+1).getVarValue38();
					maktery.setVarValue11(data_id_r); //产品ID
					maktery.setVarValue12(title_r); //产品标题
					maktery.setVarValue13(imageUrl_r); //产品图片地址
					maktery.setVarValue14(handlePrice_r); //产品价格
					maktery.setVarValue15(shopName_r);
					maktery.setVarValue17(category_imagepath_r);
				}else{    //当超过总长度后
					maktery.setVarValue11(""); //产品ID
					maktery.setVarValue12(""); //产品标题
					maktery.setVarValue13(""); //产品图片地址
					maktery.setVarValue14(""); //产品价格
					maktery.setVarValue15("");
					maktery.setVarValue16("");
					maktery.setVarValue17("");
				}
				li.add(maktery);
			}
			Log.i("appdbg", "长度=" + String.valueOf(li.size()));
			// Rows are appended, so a load-more page continues after the existing rows, and the
			// adapter is notified once per page.
			NewsList.addAll(li);
			mAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Follows the same first-load, error and paging rules as getList, but shop records are
	 * appended as received, one shop per row, with no pairing.
	 */
	public void getShopList(Result<List<SysPassNewValue>> result) {
		Log.i("apdbg", "已经执行到这里了");
		if (firstopen) {
			if (result == null || result.getData() == null) {
				dialog.dismiss();
				finish();
				return;
			}
			firstopen = false;
			closeMyDialog();
		}

		if (result == null || result.getData() == null) {
			loadMoreFooterViewShop.setStatus(LoadMoreFooterView.Status.ERROR);
			if (currentPage == 1) {
				NewsListShop.clear();
				mAdapterShop.notifyDataSetChanged();
			}
			return;
		}
		if (result.getData().size() == 0) {
			if (currentPage == 1) {
				NewsListShop.clear();
				mAdapterShop.notifyDataSetChanged();
				loadMoreFooterViewShop.setStatus(LoadMoreFooterView.Status.EMPTY);
			} else {
				loadMoreFooterViewShop.setStatus(LoadMoreFooterView.Status.THE_END);
			}
		} else {
			if (currentPage == 1) {
				currentPage = 2;
				NewsListShop.clear();
				NewsListShop.addAll(result.getData());
			} else {
				currentPage++;
				loadMoreFooterViewShop.setStatus(LoadMoreFooterView.Status.GONE);
				NewsListShop.addAll(result.getData());
			}
			mAdapterShop.notifyDataSetChanged();
		}
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Reacts only when the search screen returns its material result code for request 6: the
		// returned tiaojian text goes into the search field and becomes the keyword, and the
		// current list reloads from page 1.
		super.onActivityResult(requestCode, resultCode, data);
		Bundle bundle;
		String tiaojian;
		if (data != null) {
			if (resultCode == SearchProductLct_Activity.request_material_result && requestCode == request_materialclass_result) {   //活动物料
				bundle = data.getExtras();
				tiaojian = bundle.getString("tiaojian");
				Log.i("spc", tiaojian);
				((TextView) includeTitle.findViewById(R.id.tv_szjzl_text_withsearch_hint)).setText(tiaojian);
				if (tiaojian.equals("") || tiaojian == null) {
					keyword = "";
				} else {
					keyword = tiaojian; // 搜索条件（关键字）
				}
				onRefresh();
			}
		}
	}
	@Override
	public void onClick(View v) {
		// A click is dropped entirely when AndroidUtils.isNotFastClick rejects it. Back, the shop
		// tab and the goods tab form an if-else chain; any other ID falls into the final branch,
		// whose checks run one after another and each match their own view ID.
		if (AndroidUtils.isNotFastClick()) {
			// This price filter check stands apart from the chain below, so it is evaluated before
			// the back and tab checks for the same click.
			if (R.id.btn_category_materialclass_price_arrange == v.getId()
					&& popupWindow_filterprice != null && !popupWindow_filterprice.isShowing()) { // 价格筛选
				selectClassButton();//筛选按钮（上下箭头图标）
				popwindowSortByfilterprice(v);
			}
			if (R.id.bt_category_title_head_return == v.getId()) {
				finish();
				overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
			}else if (R.id.btn_category_shoplist == v.getId()) {
				// Switching tabs sets curType and page 1 before onRefresh, so the refresh loads
				// the list that has just been made visible; the chosen tab gets the txtzishe
				// colour and underline, the other one gray text and a white underline.
				curType = "shop";
				currentPage = 1;
				TextView tv_shop = (TextView) findViewById(R.id.tv_category_materialclass_shoplist);
				tv_shop.setTextColor(Color.WHITE);
				int mycolor = ContextCompat.getColor(this, R.color.txtzishe);
				tv_shop.setTextColor(mycolor);
				findViewById(R.id.lv_line_left).setBackgroundColor(mycolor);
				TextView tv_goods = (TextView) findViewById(R.id.tv_category_materialclass_goodslist);
				tv_goods.setTextColor(ContextCompat.getColor(this, R.color.gray));
				tv_goods.setBackgroundColor(Color.WHITE);
				findViewById(R.id.lv_line_right).setBackgroundColor(Color.WHITE);
				includeDataShop.setVisibility(View.VISIBLE);
				includeData.setVisibility(View.GONE);
				onRefresh();
			}else if (R.id.btn_category_goodslist == v.getId()) {
				curType = "goods";
				currentPage = 1;
				TextView tv_shop = (TextView) findViewById(R.id.tv_category_materialclass_goodslist);
				tv_shop.setTextColor(Color.WHITE);
				int mycolor = ContextCompat.getColor(this, R.color.txtzishe);
				tv_shop.setTextColor(mycolor);
				findViewById(R.id.lv_line_right).setBackgroundColor(mycolor);
				TextView tv_goods = (TextView) findViewById(R.id.tv_category_materialclass_shoplist);
				tv_goods.setTextColor(ContextCompat.getColor(this, R.color.gray));
				tv_goods.setBackgroundColor(Color.WHITE);
				findViewById(R.id.lv_line_left).setBackgroundColor(Color.WHITE);
				includeData.setVisibility(View.VISIBLE);
				includeDataShop.setVisibility(View.GONE);
				onRefresh();
			} else {
				if (R.id.bt_huahua_head_input_withsearch_value == v.getId()) {  //点击搜索按钮
					Intent it = new Intent(materialclass_Search.this,SearchProductLct_Activity.class);
					Bundle bundle = new Bundle();
					bundle.putString("fromsource","material");
					it.putExtras(bundle);
					// Request code 6 is the one onActivityResult waits for before it applies the
					// returned keyword.
					startActivityForResult(it, request_materialclass_result);
					overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
				}
				//点击人气--makespaceclass_Search
				if (R.id.btn_category_materialclass_renqi == v.getId()) {
					// The popularity button opens another search screen instead of re-sorting this
					// one.
					Intent mIntent = new Intent(v.getContext(), makespaceclass_Search.class);
					Bundle mBundle = new Bundle();
					mBundle.putString("shopType", "jzl");
					mIntent.putExtras(mBundle);
					startActivity(mIntent);
					overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left); //跳转动画
				} else {
					//点击排序--popwindowPaixuan
					if (R.id.btn_category_materialclass_price == v.getId()) {
						// The sort arrow flips on every tap, while the popup is shown only if it
						// exists; intPopWindow_paixun builds it in onCreate, so it is present
						// here.
						selectpaixunButton();//排序按钮（上下箭头图标）
						if (popupWindow_paixun != null) {
							popwindowPaixuan(v);
						}
					}
					// Both popup checks need the popup to exist, so the category and area buttons
					// do nothing until their option lists have loaded and built the popups.
					if (R.id.btn_category_materialclass_class == v.getId() && popupWindow_class != null && !popupWindow_class.isShowing()) { // 在弹出时点击隐藏
						selectClassButton();//筛选按钮（上下箭头图标）
						Log.i("apdbg", "open current device");
						popwindowSortByClass(v);
					}
					if (R.id.btn_category_materialclass_area == v.getId() && popupWindow_province != null && !popupWindow_province.isShowing()) { // 在弹出时点击隐藏
						selectAreaButton();//筛选按钮（上下箭头图标）
						Log.i("apdbg", "open current device");
						popwindowSortByProvince(v);
					}
					//拨打电话
					if (R.id.btn_roomlist_calltelephone == v.getId()) {
						// List buttons carry their adapter row in tag button_tag1; for the shop
						// list that row indexes NewsListShop directly, and the shop's telephone is
						// read from varValue24 and its image from varValue25.
						Object xid = v.getTag(R.id.button_tag1);
						if (xid != null && xid instanceof Integer) {
							int position = (Integer) xid; //获取id
							String shopId = String.valueOf(NewsListShop.get(position).getConId());    //店铺ID
							String shopName = String.valueOf(NewsListShop.get(position).getVarValue1());    //店铺名字
							String imgUrl = String.valueOf(NewsListShop.get(position).getVarValue25());    //店铺图片路径
							String shopTelephone = String.valueOf(NewsListShop.get(position).getVarValue24());    //店铺电话
							dialogtelephone(shopId, shopName, shopTelephone, imgUrl);
						}
					}
					//点击图片或店铺名称 activitymaterial_company_allproduct
					if (R.id.btn_roomlist_clickshopname == v.getId() || R.id.btn_activityshopimage_gotoshop == v.getId()) {
						Object xid = v.getTag(R.id.button_tag1);
						if (xid != null && xid instanceof Integer) {
							int position = (Integer) xid; //获取id
							String companyUserId = String.valueOf(NewsListShop.get(position).getConId());    //企业ID
							Intent intent = new Intent(materialclass_Search.this, activitymaterial_company_allproduct.class);
							Bundle bundle = new Bundle();
							bundle.putString("companyUserId", companyUserId);    //企业ID
							bundle.putString("goodstitle","1");
							intent.putExtras(bundle);
							startActivityForResult(intent, 2);
							overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
							return;
						}
					}
					//店铺第1个商品
					if (R.id.btn_roomlist_goto_detail2 == v.getId()) {
						// Opens the detail screen for the shop's first preview product, taking its
						// conId from list1; the early returns stop the click when list1 has too
						// few entries or the ID is empty.
						Object xid = v.getTag(R.id.button_tag1);
						if (xid != null && xid instanceof Integer) {
							int position = (Integer) xid;    //获取id
							if (NewsListShop.get(position).getList1().toString().equals("")) {
								return;
							}
							if (NewsListShop.get(position).getList1().size() < 2) {
								return;
							}
							String goodsId = String.valueOf(NewsListShop.get(position).getList1().get(0).getConId());    //商品ID
							if (goodsId.equals("")) {
								return;
							}
							Intent intent = new Intent(v.getContext(), activitymaterial_detail.class);
							Bundle bundle = new Bundle();
							bundle.putString("goodsId", goodsId);
							bundle.putString("goodstitle","1");
							intent.putExtras(bundle);
							startActivity(intent);
							overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
						}

					}
					//店铺第2个商品
					if (R.id.btn_roomlist_goto_detail3 == v.getId()) {
						// Same as the first preview, but it uses entry 1 of list1 and its own size
						// check.
						Object xid = v.getTag(R.id.button_tag1);
						if (xid != null && xid instanceof Integer) {
							int position = (Integer) xid;    //获取id
							if (NewsListShop.get(position).getList1().toString().equals("")) {
								return;
							}
							if (NewsListShop.get(position).getList1().size() < 3) {
								return;
							}
							String goodsId = String.valueOf(NewsListShop.get(position).getList1().get(1).getConId());    //商品ID
							if (goodsId.equals("")) {
								return;
							}
							Intent intent = new Intent(v.getContext(), activitymaterial_detail.class);
							Bundle bundle = new Bundle();
							bundle.putString("goodsId", goodsId);
							bundle.putString("goodstitle","1");
							intent.putExtras(bundle);
							startActivity(intent);
							overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
						}

					}
					//店铺第3个商品
					if (R.id.btn_roomlist_goto_detail4 == v.getId()) {
						// Same as the first preview, but it uses entry 2 of list1 and its own size
						// check.
						Object xid = v.getTag(R.id.button_tag1);
						if (xid != null && xid instanceof Integer) {
							int position = (Integer) xid;    //获取id
							if (NewsListShop.get(position).getList1().toString().equals("")) {
								return;
							}
							if (NewsListShop.get(position).getList1().size() < 4) {
								return;
							}
							String goodsId = String.valueOf(NewsListShop.get(position).getList1().get(2).getConId());    //商品ID
							if (goodsId.equals("")) {
								return;
							}
							Intent intent = new Intent(v.getContext(), activitymaterial_detail.class);
							Bundle bundle = new Bundle();
							bundle.putString("goodsId", goodsId);
							bundle.putString("goodstitle","1");
							intent.putExtras(bundle);
							startActivity(intent);
							overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
						}

					}
					//左侧图片和左侧标题
					if (R.id.btn_category3_include_left == v.getId()) { //点击对应的Id，并跳转
						// Goods rows hold two products, so the left button reads the left
						// product's ID from varValue1 and the right button reads varValue11, the
						// slots getList filled.
						Object xid = v.getTag(R.id.button_tag1);
						if (xid != null && xid instanceof Integer) {
							int position = (Integer) xid;    //获取id
							String goodsId = String.valueOf(NewsList.get(position).getVarValue1());    //商品ID
							if (goodsId.equals("")) {
								return;
							}
							Intent intent = new Intent(v.getContext(), activitymaterial_detail.class);
							Bundle bundle = new Bundle();
							bundle.putString("goodsId", goodsId);
							bundle.putString("goodstitle","1");
							intent.putExtras(bundle);
							startActivity(intent);
							overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
						}
					}
					//右侧图片和右侧标题--activitymaterial_detail
					if (R.id.btn_category3_include_right == v.getId()) { //点击对应的Id，并跳转
						Object xid = v.getTag(R.id.button_tag1);
						if (xid != null && xid instanceof Integer) {
							int position = (Integer) xid;    //获取id
							String goodsId = String.valueOf(NewsList.get(position).getVarValue11());    //商品ID
							if (goodsId.equals("")) {
								return;
							}
							Intent intent = new Intent(v.getContext(), activitymaterial_detail.class);
							Bundle bundle = new Bundle();
							bundle.putString("goodsId", goodsId);
							bundle.putString("goodstitle","1");
							intent.putExtras(bundle);
							startActivity(intent);
							overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
						}
					}
					// Opens the banner's target once getpicturebykindData has set broadcastId; the
					// return ends the click here.
					if (R.id.web_broadcast_pic == v.getId()) {
						if ("".equals(broadcastId)) {
							return;
						}
						Intent intent = new Intent(v.getContext(), activitymaterial_detail.class);
						Bundle bundle = new Bundle();
						bundle.putString("goodsId", broadcastId);
						intent.putExtras(bundle);
						startActivity(intent);
						overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left); //跳转动画
						return;
					}
					if (R.id.fab == v.getId()) {
						if (!SPCApplication.getInstance().getHhCart().isLogined()) {
							ToastUtils.show(this, "请先登入！");
						}
					}
					// Top menu buttons created by initMenu open the other category screens, with
					// tag1808 starting a new instance of this same screen; every one except
					// tag1806 passes shopType jzl.
					if (R.id.tag1801 == v.getId()) {
						Intent mIntent = new Intent(this, MingXing_Search.class);
						Bundle mBundle = new Bundle();
						mBundle.putString("shopType", "jzl");
						mIntent.putExtras(mBundle);
						startActivity(mIntent);
						overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left); //跳转动画
					} else if (R.id.tag1802 == v.getId()) {
						Intent mIntent = new Intent(this, yijianHeCheng_LeftNav.class);
						Bundle mBundle = new Bundle();
						mBundle.putString("shopType", "jzl");
						mIntent.putExtras(mBundle);
						startActivity(mIntent);
						overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left); //跳转动画
					} else if (R.id.tag1803 == v.getId()) {
						Intent mIntent = new Intent(this, activityclass_Search.class);
						Bundle mBundle = new Bundle();
						mBundle.putString("shopType", "jzl");
						mIntent.putExtras(mBundle);
						startActivity(mIntent);
						overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left); //跳转动画
					} else if (R.id.tag1804 == v.getId()) {
						Intent mIntent = new Intent(this, yutaotaoclass_Search.class);
						Bundle mBundle = new Bundle();
						mBundle.putString("shopType", "jzl");
						mIntent.putExtras(mBundle);
						startActivity(mIntent);
						overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left); //跳转动画
					} else if (R.id.tag1805 == v.getId()) {
					} else if (R.id.tag1806 == v.getId()) {
						Intent mIntent = new Intent(this, jicaiCityclass_Search.class);
						Bundle mBundle = new Bundle();
						mBundle.putString("shopType", "jicai");
						mIntent.putExtras(mBundle);
						startActivity(mIntent);
						overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left); //跳转动画
					} else if (R.id.tag1807 == v.getId()) {
						Intent mIntent = new Intent(this, performingclass_Search.class);
						Bundle mBundle = new Bundle();
						mBundle.putString("shopType", "jzl");
						mIntent.putExtras(mBundle);
						startActivity(mIntent);
						overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left); //跳转动画
					} else if (R.id.tag1808 == v.getId()) {
						Intent mIntent = new Intent(this, materialclass_Search.class);
						Bundle mBundle = new Bundle();
						mBundle.putString("shopType", "jzl");
						mIntent.putExtras(mBundle);
						startActivity(mIntent);
						overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left); //跳转动画
					} else if (R.id.tag1809 == v.getId()) {
						Intent mIntent = new Intent(this, roomclass_Search.class);
						Bundle mBundle = new Bundle();
						mBundle.putString("shopType", "jzl");
						mIntent.putExtras(mBundle);
						startActivity(mIntent);
						overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left); //跳转动画
					} else if (R.id.tag1810 == v.getId()) {
						Intent mIntent = new Intent(this, prcompanyclass_Search.class);
						Bundle mBundle = new Bundle();
						mBundle.putString("shopType", "jzl");
						mIntent.putExtras(mBundle);
						startActivity(mIntent);
						overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left); //跳转动画
					}
					//中间图片广告
					if (R.id.web_broadcast_pic == v.getId()) {
						if (broadcastId == "") {
							return;
						}
						Intent intent = new Intent(v.getContext(), mingxing_detail.class);
						Bundle bundle = new Bundle();
						bundle.putString("goodsId", broadcastId);
						intent.putExtras(bundle);
						startActivity(intent);
						overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left); //跳转动画
					}
					//左上角返回
					if (R.id.bt_category_title_head_return == v.getId()) {
						finish();
						overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
					}
				}
			}
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shouye_category_materialclass); //布局
		ChengJinShiBarUtil.setStatusBarColor(this, getResources().getColor(R.color.huahua_graybackground_color2));
		ChengJinShiBarUtil.StatusBarLightMode(this, true);
		// Stops with a toast before any view or request is set up when the install check reports
		// false.
		StopSecondSetupApk stopSecondSetup = new StopSecondSetupApk(this);
		boolean mBooleanSign = stopSecondSetup.getSignInfo();   //获取状态

		if (!mBooleanSign) {
			ToastUtils.show(this, R.string.sdk_fangzhimuchmoresetup);   //手机重复安装
			finish();
			return;
		}
		//分类窗口
		if (popupWindow_class != null && popupWindow_class.isShowing()) {
			reinit();
		}
		//省分类窗口
		if (popupWindow_province != null && popupWindow_province.isShowing()) {
			reinit();
		}
		// 弹出加载提示窗口
		showMyDialog();
		// 标题栏目广告图片
		includeTitle = findViewById(R.id.linelayout_materialclass_product_include);
		hsv = (HorizontalScrollView) includeTitle
				.findViewById(R.id.horizontalScrollView1);
		// 菜单栏目
		initMenu();
		// 标签
		((TextView) includeTitle.findViewById(R.id.tv_category_title_head_title)).setText("活动物料");
		((TextView) includeTitle.findViewById(R.id.tv_szjzl_text_withsearch_hint)).setHint("请输入活动物料");
		// 设置标题栏(查询按钮)
		returnImage = (Button) includeTitle.findViewById(R.id.bt_category_title_head_return);
		returnImage.setOnClickListener(this);
		Button searchMaxOrderimage = (Button) includeTitle.findViewById(R.id.bt_huahua_head_input_withsearch_value);
		searchMaxOrderimage.setOnClickListener(this);

		//切换
		Button shoplistClick = (Button) findViewById(R.id.btn_category_shoplist);
		shoplistClick.setOnClickListener(this);
		Button goodslistClick = (Button) findViewById(R.id.btn_category_goodslist);
		goodslistClick.setOnClickListener(this);

		// 设置数据显示控件
		includeData = findViewById(R.id.xl_browse_category_materialclass_pullrefreshrecycleView);
		//左右产品展示
		iRecyclerView = (IRecyclerView) includeData.findViewById(R.id.system_irecycleview);
		// Both lists get their layout manager, adapter, listeners and footer before the first
		// onRefresh, because the response handlers use the footers and adapters.
		iRecyclerView.setLayoutManager(new LinearLayoutManager(this));
		loadMoreFooterView = (LoadMoreFooterView) iRecyclerView.getLoadMoreFooterView();
		// The adapter is given NewsList itself, so getList changes the rows by mutating that list
		// and notifying.
		mAdapter = new category_twocolumn_foractivitymaterialclass_AllListAdapter(this, NewsList, "item_category_twocolumn_formaterial");
		mAdapter.setOnClick1(this);
		mAdapter.setOnClick2(this);
		iRecyclerView.setIAdapter(mAdapter);
		iRecyclerView.setOnRefreshListener(this);
		iRecyclerView.setOnLoadMoreListener(this);

		// 店铺列表控件
		includeDataShop = findViewById(R.id.xl_browse_category_materialshop_pullrefreshrecycleView);    //item_category_material_shop_list
		iRecyclerViewShop = (IRecyclerView) includeDataShop.findViewById(R.id.system_irecycleview);
		iRecyclerViewShop.setLayoutManager(new LinearLayoutManager(this));
		loadMoreFooterViewShop = (LoadMoreFooterView) iRecyclerViewShop.getLoadMoreFooterView();
		mAdapterShop = new category_material_shop_AllListAdapter(this, NewsListShop, "item_category_material_shop_list");
		mAdapterShop.setOnClick1(this);
		mAdapterShop.setOnClick2(this);
		mAdapterShop.setOnClick3(this);
		mAdapterShop.setOnClick4(this);
		mAdapterShop.setOnClick6(this);
		iRecyclerViewShop.setIAdapter(mAdapterShop);
		iRecyclerViewShop.setOnRefreshListener(this);
		iRecyclerViewShop.setOnLoadMoreListener(this);


		// 设置是否登入
		if (!SPCApplication.getInstance().getHhCart().isLogined()) {
			mAdapter.setLoginStatus(false);
		} else {
			mAdapter.setLoginStatus(true);
		}
		// 有市区，为二级菜单
		GetProvince();
		// GetProvince and GetMaterialClass are asynchronous and build their popups when replies
		// arrive, while the price and sort popups are built right away; SetdefaultValue must come
		// before onRefresh.
		GetMaterialClass();
		intPopWindow_filterPrice();
		SetdefaultValue();
		// 标题栏广告图片
		getpicturebykind();
		intPopWindow_paixun();
		// 设置查询按钮
		setBtClickEvent();
		// First load: curType is shop, so this requests page 1 of shops, and its reply closes the
		// startup dialog or finishes the activity through firstopen.
		onRefresh();

		SelectableRoundedImageView top_image = (SelectableRoundedImageView) findViewById(R.id.linelayout_materialclass_product_include)
				.findViewById(R.id.web_broadcast_pic);
		// Both lists report their scroll direction to the same helper wrapping the banner image;
		// movements of 5 pixels or less in either direction are ignored.
		ViewVisibilityOrGone viewVisibilityOrGone = new ViewVisibilityOrGone(top_image);
		iRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				if (dy > 5) {
					viewVisibilityOrGone.setCurrentMove(true);
				}
				if (dy < -5) {
					viewVisibilityOrGone.setCurrentMove(false);
				}
			}
		});
		iRecyclerViewShop.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				if (dy > 5) {
					viewVisibilityOrGone.setCurrentMove(true);
				}
				if (dy < -5) {
					viewVisibilityOrGone.setCurrentMove(false);
				}
			}
		});

	}

	//弹窗关闭时逐步恢复背景透明度
	class poponDismissListener implements PopupWindow.OnDismissListener {
		/**
		 * Raises alpha by 0.01 every 4 ms on a worker thread and posts message 1 each time so the
		 * UI thread reapplies it; starting from 0.5 this takes about 50 steps, roughly 200 ms plus
		 * scheduling time, and it stops once alpha reaches 1.0.
		 */
		@Override
		public void onDismiss() {
			new Thread(new Runnable() {
				@Override
				public void run() {
					while (alpha < 1.0f) {
						try {
							Thread.sleep(4);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						Message message = mHandler.obtainMessage();
						message.what = 1;
						alpha += 0.01f;
						message.obj = alpha;
						mHandler.sendMessage(message);
					}
				}
			}).start();

		}
	}

	//加载更多
	@Override
	public void onLoadMore() {
		// Loads the next page only for the visible type, only when its footer allows loading and
		// its list already has rows; the footer shows LOADING until the response handler sets the
		// next state.
		if (loadMoreFooterView.canLoadMore() && mAdapter.getItemCount() > 0 && curType.equals("goods")) {
			loadMoreFooterView.setStatus(LoadMoreFooterView.Status.LOADING);
			GetData();
		}else if (loadMoreFooterViewShop.canLoadMore() && mAdapterShop.getItemCount() > 0 && curType.equals("shop")) {
			loadMoreFooterViewShop.setStatus(LoadMoreFooterView.Status.LOADING);
			GetShopData();
		}
	}

	//下拉刷新
	@Override
	public void onRefresh() {
		Log.i("types", "types="+curType);

		// Hides the current footer and restarts at page 1; getList or getShopList clears the old
		// rows when page 1 comes back.
		if (curType.equals("shop")){
			loadMoreFooterViewShop.setStatus(LoadMoreFooterView.Status.GONE);
			currentPage = 1;
			GetShopData();
		}else{
			loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
			currentPage = 1;
			GetData();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
	}

	//显示排序窗口
	void popwindowPaixuan(View v) {
		// Shows the popup under the tapped view; the animation style and clipping are set after
		// showing, and update() then reapplies the window's attributes.
		popupWindow_paixun.showAsDropDown(v);
		popupWindow_paixun.setAnimationStyle(R.style.popmenu_animation);
		popupWindow_paixun.setClippingEnabled(true);    //裁剪 true，表示窗口区域限于屏幕内
		popupWindow_paixun.update();
	}

	void popwindowSortByArea(View v) {
		Log.i("apdbg", "弹出串钩");
		popupWindow_province.showAsDropDown(v);
		popupWindow_province.setAnimationStyle(R.style.popmenu_animation);
		popupWindow_province.setClippingEnabled(true);
		popupWindow_province.update();
	}

	void popwindowSortByClass(View v) {
		Log.i("apdbg", "弹出串钩");
		popupWindow_class.showAsDropDown(v);
		popupWindow_class.setAnimationStyle(R.style.popmenu_animation);
		popupWindow_class.setClippingEnabled(true);
		popupWindow_class.update();
	}

	void popwindowSortByProvince(View v) {
		popupWindow_province.showAsDropDown(v);
		popupWindow_province.setAnimationStyle(R.style.popmenu_animation);
		popupWindow_province.setClippingEnabled(true);
		popupWindow_province.update();
	}

	void popwindowSortByfilterprice(View v) {
		popupWindow_filterprice.showAsDropDown(v);//显示窗口
		popupWindow_filterprice.setAnimationStyle(R.style.popmenu_animation);
		popupWindow_filterprice.setClippingEnabled(true);
		popupWindow_filterprice.update();
	}

	public void reinit() {
		// Closes the category and province popups if they are showing and resets their arrows to
		// the down icon and tag; the sort and price popups are closed by their own handlers.
		if (popupWindow_class != null && popupWindow_class.isShowing()) {
			popupWindow_class.dismiss();
			ImageView Iv = (ImageView) findViewById(R.id.img_category_materialclass_class);
			Iv.setImageDrawable(getResources().getDrawable(R.drawable.tipsdown));
			Iv.setTag("down");
		}
		if (popupWindow_province != null && popupWindow_province.isShowing()) {
			popupWindow_province.dismiss();
			ImageView Iv = (ImageView) findViewById(R.id.img_category_materialclass_area);
			Iv.setImageDrawable(getResources().getDrawable(R.drawable.tipsdown));
			Iv.setTag("down");
		}
	}

	public void selectAreaButton() {  //选择按钮设置
		ImageView img_second = (ImageView) findViewById(R.id.img_category_materialclass_area);
		// Toggles the area arrow between up and down using its tag; the image must already carry a
		// tag, since getTag().toString() is called on it.
		if (img_second.getTag().toString().equals("down")) {
			img_second.setImageDrawable(getResources().getDrawable(R.drawable.tipsup));
			img_second.setTag("up");
		} else {
			img_second.setImageDrawable(getResources().getDrawable(R.drawable.tipsdown));
			img_second.setTag("down");
		}
	}

	public void selectClassButton() {  //选择按钮设置
		ImageView img_second = (ImageView) findViewById(R.id.img_category_materialclass_class);
		// Same toggle for the category arrow, with the same need for an existing tag.
		if (img_second.getTag().toString().equals("down")) {
			img_second.setImageDrawable(getResources().getDrawable(R.drawable.tipsup));
			img_second.setTag("up");
		} else {
			img_second.setImageDrawable(getResources().getDrawable(R.drawable.tipsdown));
			img_second.setTag("down");
		}
	}

	public void selectFilterButton() {  //选择按钮设置
		ImageView img_second = (ImageView) findViewById(R.id.img_category_materialclass_price_arrange);
		// Same toggle for the price filter arrow, with the same need for an existing tag.
		if (img_second.getTag().toString().equals("down")) {
			img_second.setImageDrawable(getResources().getDrawable(R.drawable.tipsup));
			img_second.setTag("up");
		} else {
			img_second.setImageDrawable(getResources().getDrawable(R.drawable.tipsdown));
			img_second.setTag("down");
		}
	}

	public void selectPriceButton() {
		ImageView img_price = (ImageView) findViewById(R.id.img_category_materialclass_price);
		// Alternates orderby between priceup and pricedown by the image tag: a tag of priceup
		// switches to pricedown and anything else to priceup. setButtonNoSelected runs first and
		// resets the image, which this then replaces before reloading.
		String priceImageStr = img_price.getTag().toString();
		setButtonNoSelected();
		if (priceImageStr.equals("priceup")) {
			orderby = "pricedown";
			img_price.setImageDrawable(getResources().getDrawable(
					R.drawable.listsortdesc));
			img_price.setTag("pricedown");
		} else {
			orderby = "priceup";
			img_price.setImageDrawable(getResources().getDrawable(
					R.drawable.listsortasc));
			img_price.setTag("priceup");
		}
		onRefresh();
	}

	public void selectRenQi() {
		// Resets the filter bar, highlights the popularity label in red and reloads with orderby
		// set to viewnum.
		setButtonNoSelected();
		TextView renqi = (TextView) findViewById(R.id.tv_category_materialclass_renqi);
		renqi.setTextColor(Color.parseColor("#EA4335"));
		orderby = "viewnum";
		onRefresh();
	}

	public void selectpaixunButton() {  //选择按钮设置
		ImageView img_second = (ImageView) findViewById(R.id.img_category_materialclass_price);
		// Same tag-based toggle for the sort arrow, which onClick and the sort popup call in pairs
		// around showing and closing it.
		if (img_second.getTag().toString().equals("down")) {
			img_second.setImageDrawable(getResources().getDrawable(R.drawable.tipsup));
			img_second.setTag("up");
		} else {
			img_second.setImageDrawable(getResources().getDrawable(R.drawable.tipsdown));
			img_second.setTag("down");
		}
	}

	//设置筛选栏按钮的点击事件
	public void setBtClickEvent() {
		// All five filter buttons route into onClick, which tells them apart by view ID.
		Button btn_area = (Button) findViewById(R.id.btn_category_materialclass_area);   //城市选择模块（包括省份选择）
		btn_area.setOnClickListener(this);                             //设置监听
		Button btn_class = (Button) findViewById(R.id.btn_category_materialclass_class);   //分类选择
		btn_class.setOnClickListener(this);                             //设置监听
		Button btn_renqi = (Button) findViewById(R.id.btn_category_materialclass_renqi);   //人气
		btn_renqi.setOnClickListener(this);                             //设置监听
		Button btn_price = (Button) findViewById(R.id.btn_category_materialclass_price);   //排序
		btn_price.setOnClickListener(this);                               //设置监听
		Button btn_shaixuan = (Button) findViewById(R.id.btn_category_materialclass_price_arrange);  //价格筛选
		btn_shaixuan.setOnClickListener(this);                             //设置监听
	}

	// 恢复默认选择状态
	public void setButtonNoSelected() {
		TextView nolimitarea = (TextView) findViewById(R.id.tv_category_materialclass_area);
		TextView nolimitclass     = (TextView) findViewById(R.id.tv_category_materialclass_class);
		TextView noprioritycompst = (TextView) findViewById(R.id.tv_category_materialclass_renqi);
		TextView nopriceorder     = (TextView) findViewById(R.id.tv_category_materialclass_price_sort);

		// Marks each filter label as unselected in tag_second and turns its text black; the sort
		// icon returns to the neutral listsort image and the category and area arrows to down.
		nolimitarea.setTag(R.id.tag_second, "0");
		nolimitclass.setTag(R.id.tag_second, "0");
		noprioritycompst.setTag(R.id.tag_second, "0");
		nopriceorder.setTag(R.id.tag_second, "0");

		nolimitarea.setTextColor(Color.parseColor("#000000"));
		nolimitclass.setTextColor(Color.parseColor("#000000"));
		noprioritycompst.setTextColor(Color.parseColor("#000000"));
		nopriceorder.setTextColor(Color.parseColor("#000000"));

		ImageView img_price = (ImageView) findViewById(R.id.img_category_materialclass_price);  //右侧排序
		img_price.setImageDrawable(getResources().getDrawable(R.drawable.listsort));
		ImageView img_class = (ImageView) findViewById(R.id.img_category_materialclass_class);  //类别显示
		img_class.setImageDrawable(getResources().getDrawable(R.drawable.tipsdown));
		img_class.setTag("down");
		ImageView img_area = (ImageView) findViewById(R.id.img_category_materialclass_area);  //市区（省份）
		img_area.setImageDrawable(getResources().getDrawable(R.drawable.tipsdown));
		img_area.setTag("down");
	}

	public void showMyDialog() {
		// Creates the dialog once and reuses it later through reLoad; a dialog that is still
		// showing is dismissed and shown again so the position set below is applied afresh, and
		// its reload button routes to onClick.
		if (dialog == null) {
			dialog = new CustomProgressDialog(materialclass_Search.this, "正在加载中",R.drawable.spinner);
		} else {
			dialog.reLoad();
		}
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		dialog.show();
		Window dialogWindow = dialog.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		dialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

		dialogWindow.setGravity(Gravity.TOP | Gravity.LEFT);

		((Button) dialog.findViewById(R.id.bt_reload_data))
				.setOnClickListener(this);
		// Places the dialog below the status bar and a 41 dp bar and makes it fill the rest of the
		// screen: with a 72-pixel status bar at density 3, y is 72 + 123 = 195, and on a
		// 1920-pixel-high screen the height is 1725.
		int bar = AndroidUtils.getStatusBarHeight(this.getApplicationContext());
		WindowManager m = getWindowManager();
		Display d = m.getDefaultDisplay(); // 获取屏幕宽、高
		lp.width = d.getWidth();
		int dialogLocationY = bar + AndroidUtils.dip2px(this.getApplicationContext(), 41);
		int dialogheight = d.getHeight() - dialogLocationY;
		lp.height = dialogheight;
		lp.y = dialogLocationY;
		dialogWindow.setAttributes(lp);
	}
}
