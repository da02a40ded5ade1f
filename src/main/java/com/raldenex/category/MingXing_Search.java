/*
 * Runs the celebrity listing screen: a title bar with a horizontal menu, a hot-picture banner, a
 * row of filter buttons and a paged two-column list fed by the server. onCreate wires the views
 * and fires independent async requests for provinces, occupation classes, area tabs and the
 * banner; the province and class popups are built only when their responses arrive. Picks in the
 * filter popups and area tabs write shared fields (categoryid, gender, minPrice/maxPrice,
 * dictrict, provinceName, cityName, curPaiXuId, keyword) and then call onRefresh, which resets
 * currentPage to 1 and calls GetData. GetData sends all those fields in one request, and getList
 * pairs the returned items two per row into NewsList2 and advances currentPage for onLoadMore.
 */
package com.raldenex.category;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.android.http.SelectableRoundedImageView;
import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnLoadMoreListener;
import com.aspsine.irecyclerview.OnRefreshListener;
import com.aspsine.irecyclerview.demo.ui.widget.footer.LoadMoreFooterView;
import com.raldenex.R;
import com.raldenex.SPCApplication;
import com.raldenex.adapter.categoryClassAdapter;
import com.raldenex.adapter.category_twocolumn_formingxing_AllListAdapter;
import com.raldenex.libs.AndroidUtils;
import com.raldenex.libs.ChengJinShiBarUtil;
import com.raldenex.libs.CustomProgressDialog;
import com.raldenex.libs.MyListView;
import com.raldenex.libs.StopSecondSetupApk;
import com.raldenex.libs.SupportPopupWindow;
import com.raldenex.libs.ToastUtils;
import com.raldenex.libs.ViewVisibilityOrGone;
import com.raldenex.modeldetail.mingxing_detail;
import com.raldenex.widget.LoadingRelativeLayout;
import com.util.data.Result;
import com.util.data.SysPassNewValue;
import com.util.task.GetTaskListener;
import com.util.task.YGetTask;
import com.util.task.impl.sendOrderToServerForListYTask;
import com.util.task.impl.sendOrderToServerForValueYTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The activity is its own listener for button clicks, list items, load-more and pull-to-refresh,
 * so onClick, onItemClick, onLoadMore and onRefresh here receive those events.
 */
public class MingXing_Search extends FragmentActivity implements OnClickListener, AdapterView.OnItemClickListener,OnLoadMoreListener,OnRefreshListener {
	private static final char[] mJunkCode1 = "0123456789abcdef".toCharArray();
	public static String mJunkCode2 = "204046330839890";
	public static String mJunkCode3 = "0";
	public static String mJunkCode4 = "电话";
	public static String mJunkCode5 = "%E7%94%B5%E8%AF%9D";

	// 职业分类
	private MyListView sortlistView;
	private categoryClassAdapter sortMainAdapter;
	/**
	 * Parallel arrays filled by getMxClassList: sortClass holds the labels shown in the class
	 * popup and sortClassId the matching ids, so position i in that list selects sortClassId[i] as
	 * categoryid.
	 */
	private String[] sortClass;
	private String[] sortClassId;
	// 价格分类
	private MyListView saixuanPricelistView;
	private categoryClassAdapter priceMainAdapter;
	// 性别分类
	private MyListView saixuanSexlistView;
	private categoryClassAdapter sexMainAdapter;

	// 省份切换数据
	private categoryClassAdapter provinceAdapter;
	private MyListView provincelistView;

	// 城市切换数据
	private categoryClassAdapter cityAdapter;
	private MyListView citylistView;


	// 排序数据
	private categoryClassAdapter paixunAdapter;
	private MyListView paixunlistView;


	private Button returnImage;
	private String phone = null;
	private LoadingRelativeLayout loading = null;

	/**
	 * Id of the banner article, set by getpicturebykindData; while it is still empty, a tap on the
	 * banner does nothing.
	 */
	private String broadcastId = "";


	/**
	 * Adapter over NewsList2, where each row carries two celebrities; the left one is in VarValue1
	 * to VarValue7 and the right one in VarValue11 to VarValue17.
	 */
	private category_twocolumn_formingxing_AllListAdapter mAdapter2;


	private String keyword;

	/**
	 * Page number sent with the next GetData call. onRefresh resets it to 1; getList moves it to 2
	 * after a non-empty first page and adds one after each further non-empty page, so it points at
	 * the next page to ask for.
	 */
	private int currentPage = 1;

	/**
	 * True until the first list response is handled; that response decides whether the loading
	 * dialog closes or the activity finishes.
	 */
	private boolean firstopen = true;

	// =====================
	// 公共变量
	private List<SysPassNewValue> NewsList2 = new ArrayList<SysPassNewValue>();

	// 打开筛选菜单
	private SupportPopupWindow popupWindow_class;
	/**
	 * The price, sex and sort popups are created in onCreate; the class and province popups are
	 * created only after their server data arrives, so they stay null if that request fails.
	 */
	private SupportPopupWindow popupWindow_SaiXuan_Price;
	private SupportPopupWindow popupWindow_SaiXuan_Sex;
	// 排序按钮
	private SupportPopupWindow popupWindow_paixun;
	// 地区选择
	private SupportPopupWindow popupWindow_province;


	/**
	 * Number of classes in the last class response; sortClass and sortClassId are sized from it.
	 */
	private int classLength = 0;

	/**
	 * Id and label of the class last picked in the class popup; the id is also copied into
	 * categoryid, which is what GetData sends.
	 */
	private String mxClassId = "";
	private String mxClassName = "";
	private int sortCurSelect = 1;

	// 0-1万-5万-100万-其他
	// 价格筛选
	private String[] saixuanPriceClass = { "全部", "0-1万", "1万-5万", "5万-100万",
			"100万以上" };
	private String saixuanCurPriceName = "";
	private int saixuanCurSelect = 1;
	/**
	 * Lower and upper price bounds sent as price1 and price2. onCreate starts them at 0 and
	 * 1000000; the price popup replaces them with a preset bucket or the typed custom pair.
	 */
	private int minPrice = 0;
	private int maxPrice = 0;

	// 性别筛选
	private String[] sexxuanPriceClass = { "全部", "男", "女", "组合" };
	private String saixuanCurSexName = "";
	/**
	 * Sex id picked in the sex popup, "-1" for the first entry; GetData sends gender, not this id.
	 */
	private String selectsexid = "-1";
	private int saixuanSexCurSelect = 0;

	private String[] paixunClass = { "综合", "人气降序", "人气升序", "价格降序", "价格升序" };
	/**
	 * Index of the chosen sort order; GetData maps it to the orderby string. It starts at 3, so
	 * the first list is requested with "pricedown".
	 */
	private int curPaiXuId = 3;
		
	
	
	
	// 地区数据
	private String categoryid;
	/**
	 * Gender text sent as-is by GetData; SetdefaultValue sets it to an empty string before the
	 * first request.
	 */
	private String gender;
	/**
	 * Province names from GetProvinceList, replaced by a new array on each response; the province
	 * popup is built around the array only after that.
	 */
	private String[] provinceClass;
	/**
	 * Fixed 23-slot city list shared with cityAdapter. GetCity and GetCityList only overwrite its
	 * slots and never reallocate it, so a server list must fit in these slots.
	 */
	private String[] cityClass = { "全部", "", "", "", "", "", "", "", "", "", "",
			"", "", "", "", "", "", "", "", "", "", "", "" };

	/**
	 * Starts empty, so GetProvince asks the server in onCreate. GetData turns a value of "全部" into
	 * an empty string before sending, which also overwrites this field.
	 */
	private String provinceName = "";
	private int provinceSelect = 0;

	/**
	 * City picked in the province popup; like provinceName, "全部" is turned into an empty string by
	 * GetData.
	 */
	private String cityName = "";
	private int citySelect = 0;

	/**
	 * Toggled between "minprice" and "maxprice" by selectPriceButton and set to "minprice" by
	 * SetdefaultValue.
	 */
	private String action;
	/**
	 * Bucket id written by the price popup: "-1" for all, "1" to "3" for the presets and "4" for
	 * the custom range.
	 */
	private String selectpriceid;
	/**
	 * Area id from the area tabs. SetdefaultValue sets "全部", GetData replaces null or empty with
	 * "0", and setAreaClickStatus copies a tab's tag_first id into it.
	 */
	private String dictrict;

	// top navigation=============================

	private HorizontalScrollView hsv;

	/**
	 * Labels for the top menu; initMenu gives the i-th entry the i-th id of tag1801..tag1810, and
	 * onClick dispatches on those ids.
	 */
	String menus[] = { "名人明星", "一键创作", "活动方案", "娱淘淘", "娱学院", "集采商城",
			"演艺资源", "活动物料", "活动场馆", "公关公司" };

	/**
	 * Window alpha shared between the dismiss fade thread, which raises it, and mHandler, which
	 * applies it.
	 */
	private float alpha = 1.0f;

	/**
	 * Created with the activity on the main thread, so messages posted by the fade thread are
	 * handled on the UI thread. Message 1 applies the current alpha field; msg.obj is not read.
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
	 * Loading dialog created by showMyDialog; getList closes it after the first response, or
	 * dismisses it while finishing the activity.
	 */
	public CustomProgressDialog dialog;
	/**
	 * Request code for the search screen; onActivityResult checks requestCode against it and
	 * resultCode against SearchProductLct_Activity's constant of the same name.
	 */
	public static final int request_mrmx_result = 0;

	private View includeTitle;
	private View includeData;

	private IRecyclerView iRecyclerView;
	private LoadMoreFooterView loadMoreFooterView ;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shouye_category_mingrenmingxin);

		ChengJinShiBarUtil.setStatusBarColor(this,
				getResources().getColor(R.color.huahua_graybackground_color2));
		ChengJinShiBarUtil.StatusBarLightMode(this, true);
		// If getSignInfo reports false, the activity shows a toast and finishes before any view,
		// request or listener is set up.
		StopSecondSetupApk ss = new StopSecondSetupApk(this);
		boolean c = ss.getSignInfo();
		if (c == false) {
			ToastUtils.show(this, R.string.sdk_fangzhimuchmoresetup);
			finish();
		} else {
			if (popupWindow_class != null && popupWindow_class.isShowing()) {
				popupWindow_class.dismiss();
				reinit();
			}
			// The loading dialog goes up before any request; getList closes it once the first list
			// response arrives.
			showMyDialog();

			// 第一部分，初始化标题
			includeTitle = findViewById(R.id.linelayout_mingxing_product_include);

			hsv = (HorizontalScrollView) includeTitle
					.findViewById(R.id.horizontalScrollView1);
			// initMenu adds its buttons to hsv, so hsv must be looked up from the title include
			// first.
			initMenu();

			// 读取传入的关键字
			keyword = "";
			// A missing "keywords" extra becomes an empty string rather than null.
			keyword = getIntent().getStringExtra("keywords");
			if (keyword == null) {
				keyword = "";
			}
			
			((TextView) includeTitle.findViewById(R.id.tv_category_title_head_title)).setText("名人明星");
			((TextView) includeTitle.findViewById(R.id.tv_szjzl_text_withsearch_hint)).setHint("请输入名人明星");
			
			// 返回功能
			returnImage = (Button) includeTitle
					.findViewById(R.id.bt_category_title_head_return);
			// Title-bar buttons and the banner all route to this activity's onClick, which
			// dispatches on the view id.
			returnImage.setOnClickListener(MingXing_Search.this);

			// 页面顶部搜索框
			Button btn_search = (Button) includeTitle
					.findViewById(R.id.bt_huahua_head_input_withsearch_value);
			btn_search.setOnClickListener(MingXing_Search.this);

			// 热点名人明星图片
			SelectableRoundedImageView mingreimingxingview = (SelectableRoundedImageView) includeTitle
					.findViewById(R.id.web_broadcast_pic);
			mingreimingxingview.setOnClickListener(MingXing_Search.this);

			// 第二部分,数据展示界面初始化
			includeData = findViewById(R.id.xl_browse_category_mingrenmingxin_pullrefreshrecycleView);
			iRecyclerView = (IRecyclerView) includeData
					.findViewById(R.id.system_irecycleview);
			iRecyclerView.setLayoutManager(new LinearLayoutManager(MingXing_Search.this));
			// The footer view is kept so getList and onLoadMore can switch its status between
			// loading, error, empty, end and hidden.
			loadMoreFooterView=(LoadMoreFooterView)iRecyclerView.getLoadMoreFooterView();
			mAdapter2 = new category_twocolumn_formingxing_AllListAdapter(
					MingXing_Search.this, NewsList2, "item_category_twocolumn");
			// The adapter's two click hooks point at this activity; onClick handles
			// btn_category1_include and btn_category2_include using the row index stored under
			// R.id.button_tag1.
			mAdapter2.setOnClick1(this);
			mAdapter2.setOnClick2(this);
			iRecyclerView.setIAdapter(mAdapter2);
			iRecyclerView.setOnRefreshListener(this);
			iRecyclerView.setOnLoadMoreListener(this);

			// Initial price bounds; the price popup's "all" choice later uses an upper bound of
			// 1000000000 instead.
			minPrice = 0;
			maxPrice = 1000000;
			// Login state is passed to the adapter once, when the screen is created.
			if (SPCApplication.getInstance().getHhCart().isLogined() == false) {
				mAdapter2.setLoginStatus(false);
			} else {
				mAdapter2.setLoginStatus(true);
			}

			// 读取省份
			GetProvince();
			// 读取名人明星分类和本土国际分类数据
			GetMxClassData();
			// The province, class and area requests run independently and can complete in any
			// order. Until the province and class responses arrive, their popups are null and the
			// matching filter buttons only flip their arrows.
			GetMxNative();

			// 初始化弹窗
			intPopWindow_PriceSaiXuan();
			// The price, sex and sort popups need no server data, so they are built right away.
			intPopWindow_SexSaiXuan();
			intPopWindow_paixun();


			// SetdefaultValue must run before the first onRefresh so that GetData sees non-null
			// dictrict, categoryid and gender.
			SetdefaultValue();
			// 获取后台数据,主要更新附带的图片信息
			getpicturebykind();
			// setBtClickEvent attaches the filter bar buttons and area buttons to onClick.
			setBtClickEvent();
			// 拉取展示列表数据
			onRefresh();

			// 滚动时隐藏热点图片
            SelectableRoundedImageView iv_haiwei_yanyuan_res_brand = (SelectableRoundedImageView) findViewById(R.id.linelayout_mingxing_product_include)
                    .findViewById(R.id.web_broadcast_pic);
            // The banner is found again through the title include; ViewVisibilityOrGone is driven
            // by the scroll direction below.
            final ViewVisibilityOrGone viewVisibilityOrGone = new ViewVisibilityOrGone(iv_haiwei_yanyuan_res_brand);
            iRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    // Only vertical moves larger than 5 px count: dy above 5 passes true, dy below
                    // -5 passes false, and smaller moves leave the last state as it was.
                    if(dy>5){
                        viewVisibilityOrGone.setCurrentMove(true);
                    }
                    if(dy<-5){
                        viewVisibilityOrGone.setCurrentMove(false);
                    }

                }
            });
		}


	}//end onCreate
	///////////////////////////////////////////////////////////////////////

	// 读取热点图片
	private void getpicturebykind() {
		// Asks for one article by channel and type id; the answer only sets the banner picture and
		// broadcastId.
		Map<String, String> mapdata = new HashMap<String, String>();
		mapdata.put("URL", "interface/data");
		mapdata.put("method", "getArticleByTypeId");
		mapdata.put("channelid", "2");
		mapdata.put("typeid", "20004");
		new sendOrderToServerForValueYTask(
				new GetTaskListener<Result<SysPassNewValue>>() {

					@Override
					public void onGetTaskPostExecute(String flag,
							YGetTask<Result<SysPassNewValue>> getTask) {
						getpicturebykindData(getTask.getValue());
					}

				}, mapdata).execute();
	}

	private void getpicturebykindData(Result<SysPassNewValue> result) {
		// A failed or empty answer leaves the banner as laid out and broadcastId empty, so banner
		// taps do nothing.
		if (result == null || result.getData() == null) return;
		// The image URL is the app's web image base followed by VarValue38; VarValue2 is kept as
		// the id passed to the detail screen.
		String picPath = SPCApplication.getInstance().getWebImagePath() + result.getData().getVarValue38();
		broadcastId = result.getData().getVarValue2();
		AndroidUtils.setSelectableRoundedImageView(includeTitle, R.id.web_broadcast_pic, picPath);
	}

	private void initMenu() {
		LinearLayout mainLayout = new LinearLayout(this);
		// One button per menus entry; the if chain assigns the fixed ids tag1801..tag1810 by
		// index, so an eleventh entry would get a button with no id that matches no branch in
		// onClick.
		for (int i = 0; i < menus.length; i++) {
			Button tempBtn = new Button(this);
			if (i == 0) {
				tempBtn.setId(R.id.tag1801);
			}
			if (i == 1) {
				tempBtn.setId(R.id.tag1802);
			}
			if (i == 2) {
				tempBtn.setId(R.id.tag1803);
			}
			if (i == 3) {
				tempBtn.setId(R.id.tag1804);
			}
			if (i == 4) {
				tempBtn.setId(R.id.tag1805);
			}
			if (i == 5) {
				tempBtn.setId(R.id.tag1806);
			}
			if (i == 6) {
				tempBtn.setId(R.id.tag1807);
			}
			if (i == 7) {
				tempBtn.setId(R.id.tag1808);
			}
			if (i == 8) {
				tempBtn.setId(R.id.tag1809);
			}
			if (i == 9) {
				tempBtn.setId(R.id.tag1810);
			}

			tempBtn.setText(menus[i]);
			// setWidth takes pixels, so ten buttons make a 2800 px row that scrolls inside hsv.
			tempBtn.setWidth(280);
			tempBtn.setBackgroundColor(Color.TRANSPARENT);
			tempBtn.setTextColor(Color.parseColor("#ffffff"));
			tempBtn.setTextSize(13F);
			tempBtn.setOnClickListener(this);
			mainLayout.addView(tempBtn);
		}
		hsv.addView(mainLayout);
	}

	private void intPopWindow_PriceSaiXuan() {
		LayoutInflater mLayoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final LinearLayout mLinearLayout = (LinearLayout) mLayoutInflater
				.inflate(R.layout.util_price_query, null);

		// Full-screen popup whose transparent background layout closes it when tapped.
		popupWindow_SaiXuan_Price = new SupportPopupWindow(mLinearLayout,
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		popupWindow_SaiXuan_Price.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
		popupWindow_SaiXuan_Price.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		// Unlike the other popups this one is focusable, so the two EditTexts for the custom range
		// can take keyboard input.
		popupWindow_SaiXuan_Price.setFocusable(true);
		popupWindow_SaiXuan_Price.setBackgroundDrawable(new BitmapDrawable());

		// 1、点击透明背景关闭弹窗
		mLinearLayout.findViewById(R.id.hh_onelevel_all_layout)
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						if (popupWindow_SaiXuan_Price != null
								&& popupWindow_SaiXuan_Price.isShowing()) {
							popupWindow_SaiXuan_Price.dismiss();
							// reinit also closes any other popup that is still showing.
							reinit();
						}
					}
				});

		// 2、点击全部关闭弹窗
		Button bt_select_price1 = (Button) mLinearLayout
				.findViewById(R.id.bt_select_price1);
		bt_select_price1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (popupWindow_SaiXuan_Price != null
						&& popupWindow_SaiXuan_Price.isShowing()) {
					popupWindow_SaiXuan_Price.dismiss();
					// "All" widens the upper bound to 1000000000, above the 1000000 set in
					// onCreate.
					selectpriceid = "-1";
					minPrice = 0;
					maxPrice = 1000000000;
					// selectFilterButton flips the filter arrow back, pairing with the flip made
					// when the popup was opened.
					selectFilterButton();
					onRefresh();
				}
			}
		});

		// 3、点击1万元以下关闭弹窗
		Button bt_select_price2 = (Button) mLinearLayout
				.findViewById(R.id.bt_select_price2);
		bt_select_price2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (popupWindow_SaiXuan_Price != null
						&& popupWindow_SaiXuan_Price.isShowing()) {
					popupWindow_SaiXuan_Price.dismiss();
					// The preset buckets send small bounds, 0–1, 1–5, 5–100 and 100 upward, which
					// line up with the ranges listed in saixuanPriceClass.
					selectpriceid = "1";
					minPrice = 0;
					maxPrice = 1;
					selectFilterButton();
					onRefresh();
				}
			}
		});

		// 4、点击1-5万元关闭弹窗
		Button bt_select_price3 = (Button) mLinearLayout
				.findViewById(R.id.bt_select_price3);
		bt_select_price3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (popupWindow_SaiXuan_Price != null
						&& popupWindow_SaiXuan_Price.isShowing()) {
					popupWindow_SaiXuan_Price.dismiss();
					selectpriceid = "2";
					minPrice = 1;
					maxPrice = 5;
					selectFilterButton();
					onRefresh();
				}
			}
		});

		// 5、点击5-100万元关闭弹窗
		Button bt_select_price4 = (Button) mLinearLayout
				.findViewById(R.id.bt_select_price4);
		bt_select_price4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (popupWindow_SaiXuan_Price != null
						&& popupWindow_SaiXuan_Price.isShowing()) {
					popupWindow_SaiXuan_Price.dismiss();
					selectpriceid = "3";
					minPrice = 5;
					maxPrice = 100;
					selectFilterButton();
					onRefresh();
				}
			}
		});
		// 6、点击100万元以上关闭弹窗
		Button bt_select_price5 = (Button) mLinearLayout
				.findViewById(R.id.bt_select_price5);
		bt_select_price5.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (popupWindow_SaiXuan_Price != null
						&& popupWindow_SaiXuan_Price.isShowing()) {
					popupWindow_SaiXuan_Price.dismiss();
					selectpriceid = "3";
					minPrice = 100;
					maxPrice = 1000000000;
					selectFilterButton();
					onRefresh();
				}
			}
		});
		// 7、自定义关闭弹窗
		Button bt_select_price6 = (Button) mLinearLayout
				.findViewById(R.id.bt_select_price6);
		final EditText et1 = (EditText) mLinearLayout
				.findViewById(R.id.input_startprice1);
		final EditText et2 = (EditText) mLinearLayout
				.findViewById(R.id.input_startprice2);

		bt_select_price6.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (popupWindow_SaiXuan_Price != null
						&& popupWindow_SaiXuan_Price.isShowing()) {
					// Both fields are read as raw text; leading or trailing spaces make
					// Integer.valueOf fail, and the popup stays open.
					String min = et1.getText().toString();
					String max = et2.getText().toString();
					Log.i("digital", "min1=" + min);
					Log.i("digital", "max1=" + max);
					if(min.equals("")){
						ToastUtils.show(v.getContext(), "请输入最低价格!");
						return;
					}
					if(max.equals("")){
						ToastUtils.show(v.getContext(), "请输入最高价格!");
						return;
					}
					// Empty fields are rejected above. Text that is not a whole int leaves the
					// popup open.
					int min2;
					int max2;
					try {
						min2 = Integer.valueOf(min);
						max2 = Integer.valueOf(max);
					} catch (NumberFormatException e) {
						return;
					}
					// The popup closes only after both numbers parse; for example 3 and 20 send
					// price1=3 and price2=20 with bucket id "4".
					popupWindow_SaiXuan_Price.dismiss();
					selectpriceid = "4";
					minPrice = min2;
					maxPrice = max2;
					selectFilterButton();
					onRefresh();
				}
			}
		});
	}

	// 两列，左列为省份，右列为城市
	private void intPopWindow_Province() {
		Log.i("yser", "开始执行初始化分类窗口");
		LayoutInflater mLayoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final LinearLayout mLinearLayout = (LinearLayout) mLayoutInflater
				.inflate(R.layout.util_twolevelmenu, null);
		popupWindow_province = new SupportPopupWindow(mLinearLayout,
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		popupWindow_province.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
		popupWindow_province.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		// This popup has no text input and is left non-focusable.
		popupWindow_province.setFocusable(false);
		popupWindow_province.setBackgroundDrawable(new BitmapDrawable());
		provincelistView = (MyListView) mLinearLayout
				.findViewById(R.id.mainclasslistView);
		// provinceClass must already be filled; GetProvinceList calls this method only after it
		// has built the array.
		provinceAdapter = new categoryClassAdapter(mLinearLayout.getContext(),
				provinceClass);

		provincelistView.setAdapter(provinceAdapter);
		citylistView = (MyListView) mLinearLayout
				.findViewById(R.id.subclassListView);
		// cityAdapter is built over the shared cityClass array, which GetCity and GetCityList
		// later overwrite slot by slot.
		cityAdapter = new categoryClassAdapter(mLinearLayout.getContext(),
				cityClass);
		citylistView.setAdapter(cityAdapter);

		// 1、点击透明背景关闭弹窗
		mLinearLayout.findViewById(R.id.hh_twolevelmenu_all_layout)
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						if (popupWindow_province != null
								&& popupWindow_province.isShowing()) {
							popupWindow_province.dismiss();
							reinit();
						}
					}
				});
		provincelistView
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// Picking a province only highlights it and loads its cities; the list is
						// not reloaded until a city is picked.
						provinceAdapter.setSelectedPosition(position);
						provinceAdapter.notifyDataSetInvalidated();
						String province = provinceClass[position];
						provinceName = province;

						Log.i("SelectProvince", "province=" + province);
						// GetCity reads provinceName, so the name has to be stored before this
						// call.
						GetCity();
						provinceSelect = position;
					}

				});

		citylistView
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// Picking a city stores its name, reloads page 1 with the current province
						// and city, and closes the popup.
						cityAdapter.setSelectedPosition(position);
						cityAdapter.notifyDataSetInvalidated();
						String city = cityClass[position];
						cityName = city;
						onRefresh();
						popupWindow_province.dismiss();
						reinit();
					}

				});
	}

	private void intPopWindow_SexSaiXuan() {
		LayoutInflater mLayoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final LinearLayout mLinearLayout = (LinearLayout) mLayoutInflater
				.inflate(R.layout.util_onelevelmenu, null);
		popupWindow_SaiXuan_Sex = new SupportPopupWindow(mLinearLayout,
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		popupWindow_SaiXuan_Sex.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
		popupWindow_SaiXuan_Sex.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		popupWindow_SaiXuan_Sex.setFocusable(false);
		popupWindow_SaiXuan_Sex.setBackgroundDrawable(new BitmapDrawable());
		saixuanSexlistView = (MyListView) mLinearLayout
				.findViewById(R.id.onelevellistView);
		sexMainAdapter = new categoryClassAdapter(mLinearLayout.getContext(),
				sexxuanPriceClass);
		saixuanSexlistView.setAdapter(sexMainAdapter);

		// 1、点击透明背景关闭弹窗
		mLinearLayout.findViewById(R.id.hh_onelevel_all_layout)
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						if (popupWindow_SaiXuan_Sex != null
								&& popupWindow_SaiXuan_Sex.isShowing()) {
							popupWindow_SaiXuan_Sex.dismiss();
							reinit();
						}
					}
				});

		saixuanSexlistView
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {

						sexMainAdapter.setSelectedPosition(position);
						sexMainAdapter.notifyDataSetInvalidated();
						saixuanCurSexName = saixuanPriceClass[position];
						saixuanSexCurSelect = position;
						// The list position maps to the id and gender text: 0 gives "-1" and an
						// empty gender, 1 gives "男", 2 gives "女" and 3 gives "组合"; only the gender
						// reaches the request.
						if (position == 0) {
							selectsexid = "-1";
							gender = "";
						}
						if (position == 1) {
							selectsexid = "1";
							gender = "男";
						}
						if (position == 2) {
							selectsexid = "2";
							gender = "女";
						}
						if (position == 3) {
							selectsexid = "3";
							gender = "组合";
						}
						if (popupWindow_SaiXuan_Sex != null
								&& popupWindow_SaiXuan_Sex.isShowing()) {
							popupWindow_SaiXuan_Sex.dismiss();
							reinit();
						}
						// selectSexButton flips the sex arrow back before the list reloads from
						// page 1.
						selectSexButton();
						onRefresh();
					}

				});

	}

	private void intPopWindow_class() {
		Log.i("yser", "开始执行初始化分类窗口");
		LayoutInflater mLayoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final LinearLayout mLinearLayout = (LinearLayout) mLayoutInflater
				.inflate(R.layout.util_onelevelmenu, null);
		popupWindow_class = new SupportPopupWindow(mLinearLayout,
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		popupWindow_class.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
		popupWindow_class.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		popupWindow_class.setFocusable(false);
		popupWindow_class.setBackgroundDrawable(new BitmapDrawable());
		sortlistView = (MyListView) mLinearLayout
				.findViewById(R.id.onelevellistView);
		sortMainAdapter = new categoryClassAdapter(mLinearLayout.getContext(),
				sortClass);

		sortlistView.setAdapter(sortMainAdapter);

		// 1、点击透明背景关闭弹窗
		mLinearLayout.findViewById(R.id.hh_onelevel_all_layout)
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						if (popupWindow_class != null
								&& popupWindow_class.isShowing()) {
							popupWindow_class.dismiss();
							reinit();
						}
					}
				});

		sortlistView
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {

						sortMainAdapter.setSelectedPosition(position);
						sortMainAdapter.notifyDataSetInvalidated();
						sortCurSelect = position;
						String className = sortClass[position];
						mxClassName = className;
						// The position indexes the parallel arrays from getMxClassList; the id
						// becomes categoryid for GetData.
						mxClassId = sortClassId[position];
						sortCurSelect = position;
						categoryid=mxClassId;
						if (popupWindow_class != null
								&& popupWindow_class.isShowing()) {
							popupWindow_class.dismiss();
							reinit();
						}
						selectClassButton();
						onRefresh();
					}

				});

	}

	private void intPopWindow_paixun() {
		LayoutInflater mLayoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final LinearLayout mLinearLayout = (LinearLayout) mLayoutInflater
				.inflate(R.layout.util_onelevelmenu, null);
		popupWindow_paixun = new SupportPopupWindow(mLinearLayout,
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		popupWindow_paixun.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
		popupWindow_paixun.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		popupWindow_paixun.setFocusable(false);
		popupWindow_paixun.setBackgroundDrawable(new BitmapDrawable());
		paixunlistView = (MyListView) mLinearLayout
				.findViewById(R.id.onelevellistView);
		paixunAdapter = new categoryClassAdapter(mLinearLayout.getContext(),
				paixunClass);

		paixunlistView.setAdapter(paixunAdapter);

		// 1、点击透明背景关闭弹窗
		mLinearLayout.findViewById(R.id.hh_onelevel_all_layout)
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						if (popupWindow_paixun != null
								&& popupWindow_paixun.isShowing()) {
							popupWindow_paixun.dismiss();
							reinit();
						}
					}
				});

		paixunlistView
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						paixunAdapter.setSelectedPosition(position);
						paixunAdapter.notifyDataSetInvalidated();

						// The list position is the sort index; GetData turns it into an orderby
						// value.
						curPaiXuId = position;

						if (popupWindow_paixun != null
								&& popupWindow_paixun.isShowing()) {
							popupWindow_paixun.dismiss();
							reinit();
						}
						selectpaixunButton();
						onRefresh();
					}
				});
	}

	public void GetCity() {
		// "全部" needs no server call: slots 0..21 are reset to "全部" followed by empty names. Any
		// other name asks the server for that province's cities, and GetCityList fills the array
		// when the answer comes back.
		if (provinceName.equals("全部")) {
			for (int i = 0; i <= 21; i++) {
				if (i == 0) {
					cityClass[i] = "全部";
				} else {
					cityClass[i] = "";
				}

			}
			cityAdapter.notifyDataSetChanged();
		} else {
			Map<String, String> mappost = new HashMap<String, String>();

			mappost.put("URL", "interface/data/");
			mappost.put("method", "getCity");
			mappost.put("province", provinceName);
			new sendOrderToServerForValueYTask(
					new GetTaskListener<Result<SysPassNewValue>>() {

						@Override
						public void onGetTaskPostExecute(String flag,
								YGetTask<Result<SysPassNewValue>> getTask) {
							GetCityList(getTask.getValue());
						}

					}, mappost).execute();
		}
	}

	public void GetCityList(Result<SysPassNewValue> result) {
		if (result != null) {
			// Expects getData() to be non-null whenever result is.
			int size = result.getData().getStrList1().size();

			// Slots 0..21 are cleared first, so names from a longer previous province do not
			// linger.
			for(int i=0;i<=21;i++){
				if(i==0){
					cityClass[i] = "全部";
				}else{
					cityClass[i] = "";
				}
				
			}	
			cityClass[0] = "全部";
			// Names are copied from slot 0 onward; for example three names fill slots 0–2, and
			// slots 3–21 stay empty. The array has 23 slots, so a longer list throws
			// ArrayIndexOutOfBoundsException.
			for (int i = 0; i < size; i++) {
				cityClass[i] = String.valueOf(result.getData().getStrList1()
						.get(i).toString());
			}
			cityAdapter.notifyDataSetChanged();
		}
	}

	// 按当前筛选条件读取列表数据
	public void GetData() {
		// A null or empty area and class fall back to "0" before sending.
		if (dictrict == null || dictrict=="") {
			dictrict = "0";
		}

		if (categoryid == null || categoryid=="") {
			categoryid = "0";
		}
		
		if(selectpriceid=="-1"){
		}
		if(selectpriceid=="1"){
		}
		if(selectpriceid=="2"){
		}
		if(selectpriceid=="3"){
		}
		if(selectpriceid=="4"){
		}
		String orderbyvalue="";
		// Maps curPaiXuId to orderby: 0 gives an empty string, 1 "viewnumup", 2 "viewnum", 3
		// "pricedown", 4 "priceup", 5 "timedown" and 6 "timeup"; any other value sends an empty
		// string.
		if(curPaiXuId==0){
			orderbyvalue="";
		}
		if(curPaiXuId==1){
			orderbyvalue="viewnumup";
		}
		if(curPaiXuId==2){
			orderbyvalue="viewnum";
		}
		if(curPaiXuId==3){
			orderbyvalue="pricedown";
		}
		if(curPaiXuId==4){
			orderbyvalue="priceup";
		}
		if(curPaiXuId==5){
			orderbyvalue="timedown";
		}
		if(curPaiXuId==6){
			orderbyvalue="timeup";
		}
		// Because the fields themselves are overwritten, the "全部" label is both sent and
		// afterwards stored as an empty string.
		if(provinceName.equals("全部")){
			provinceName="";
		}
		if(cityName.equals("全部")){
			cityName="";
		}
		// One request carries every filter, the keyword and the page; pagesize 10 means a full
		// page becomes 5 rows after getList pairs the items.
		Map<String, String> mapdata = new HashMap<String, String>();
		mapdata.put("URL", "interface/data/");
		mapdata.put("method", "getStarListPage");
		
		mapdata.put("channelid", "1");
		mapdata.put("dictrict", dictrict);
		mapdata.put("categoryid", categoryid);
		mapdata.put("gender", gender);
		mapdata.put("sortid6", "0");
		mapdata.put("price1", String.valueOf(minPrice));
		mapdata.put("price2", String.valueOf(maxPrice));
		mapdata.put("orderby", orderbyvalue);
		mapdata.put("keyword", keyword);
		mapdata.put("pagenumber", String.valueOf(currentPage));
		mapdata.put("pagesize", "10");
		
		mapdata.put("province", provinceName);
		mapdata.put("city", cityName);
		
		Log.i("yser", "channelid="+"1");
		Log.i("yser", "dictrict="+dictrict);
		Log.i("yser", "categoryid="+categoryid);
		Log.i("yser", "gender="+gender);
		Log.i("yser", "minPrice="+String.valueOf(minPrice));
		Log.i("yser", "maxPrice="+String.valueOf(maxPrice));
		Log.i("yser", "province="+provinceName);
		Log.i("yser", "city="+cityName);
		Log.i("yser", "orderbyvalue="+orderbyvalue);
		Log.i("yser", "currentPage="+String.valueOf(currentPage));
		
		new sendOrderToServerForListYTask(
				new GetTaskListener<Result<List<SysPassNewValue>>>() {

					@Override
					public void onGetTaskPostExecute(String flag,
							YGetTask<Result<List<SysPassNewValue>>> getTask) {
						// The pull-to-refresh spinner is stopped before the result is handled,
						// whether the request succeeded or not.
						iRecyclerView.setRefreshing(false);
						getList(getTask.getValue());

					}

				}, mapdata).execute();

	}

	/**
	 * 从后台获取分类
	 * 
	 */
	public void GetMxClassData() {
		// Dictionary list typeid 102 feeds the class popup through getMxClassList.
		Map<String, String> mapdata = new HashMap<String, String>();
		String typeid = "102";
		mapdata.put("URL", "interface/data/");
		mapdata.put("method", "getDictionaryList");
		mapdata.put("typeid", typeid);
		new sendOrderToServerForListYTask(
				new GetTaskListener<Result<List<SysPassNewValue>>>() {

					@Override
					public void onGetTaskPostExecute(String flag,
							YGetTask<Result<List<SysPassNewValue>>> getTask) {
						getMxClassList(getTask.getValue());

					}

				}, mapdata).execute();

	}

	
	

	/**
	 * 从后台获取地区分类
	 * 
	 */
	public void GetMxNative() {
		Log.i("yser1","AAAAAA已经执行到这里了=已经执行到这里了已经执行到这里了已经执行到这里了");
		// Dictionary list typeid 101 feeds the five area tabs through getNativeList.
		Map<String, String> mapdata = new HashMap<String, String>();
		String typeid = "101";
		mapdata.put("URL", "interface/data/");
		mapdata.put("method", "getDictionaryList");
		mapdata.put("typeid", typeid);
		Log.i("yser1","A1==========");
		new sendOrderToServerForListYTask(
				new GetTaskListener<Result<List<SysPassNewValue>>>() {

					@Override
					public void onGetTaskPostExecute(String flag,
							YGetTask<Result<List<SysPassNewValue>>> getTask) {
						getNativeList(getTask.getValue());

					}

				}, mapdata).execute();

	}
	

	/**
	 * 从后台获取省份
	 * 
	 */
	public void GetProvince() {
		// provinceName is empty at startup, so the call from onCreate takes the server branch.
		if (provinceName.equals("全部")) {
			for (int i = 0; i <= 21; i++) {
				if (i == 0) {
					cityClass[i] = "全部";
				} else {
					cityClass[i] = "";
				}

			}
			cityAdapter.notifyDataSetChanged();
		} else {
			Map<String, String> mapdata = new HashMap<String, String>();

			mapdata.put("URL", "interface/data/");
			mapdata.put("method", "getProvince");
			// The province list arrives as a single value whose strList1 holds the names.
			new sendOrderToServerForValueYTask(
					new GetTaskListener<Result<SysPassNewValue>>() {

						@Override
						public void onGetTaskPostExecute(String flag,
								YGetTask<Result<SysPassNewValue>> getTask) {
							GetProvinceList(getTask.getValue());
						}

					}, mapdata).execute();
		}
	}

	public void GetProvinceList(Result<SysPassNewValue> result) {
		// A null result only logs; the province popup is not built, and the area button then just
		// flips its arrow.
		if (result == null) {
			Log.i("selectArea","datanull==selectArea");
		} else {
			if(result.getData()==null){
				Log.i("selectArea","datanu22==selectArea");
				// Null data leaves a one-entry placeholder array and also skips building the
				// popup.
				provinceClass = new String[1];
				provinceClass[0] = "0";
			}else{
				int size = result.getData().getStrList1().size();
				Log.i("selectArea","datanull=="+String.valueOf(size));
				provinceClass = new String[size];
				for (int i = 0; i < size; i++) {
					provinceClass[i] = String.valueOf(result.getData()
							.getStrList1().get(i).toString());
					Log.i("selectArea","省份="+result.getData()
							.getStrList1().get(i).toString());
				}
				Log.i("selectArea","selectArea");
				// The popup is built here, after provinceClass is complete, because its adapter
				// takes the array when it is constructed.
				intPopWindow_Province();
			}
			
		}
	}

	public void SetdefaultValue() {
		dictrict="全部";
		categoryid="0";
		gender="";
		selectpriceid="-1";
		action="minprice";
		keyword = "";
	}

	// 设置添加屏幕的背景透明度
	public void backgroundAlpha(float bgAlpha) {
		// Applies bgAlpha to the whole activity window and keeps FLAG_DIM_BEHIND set; values below
		// 1 make the screen translucent.
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = bgAlpha;
		getWindow().setAttributes(lp);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
	}

	public void closeMyDialog() {
		// Dismisses after 200 ms on a Handler bound to the looper of the thread that calls this
		// method.
		new Handler().postDelayed(new Runnable() {
			public void run() {
				dialog.dismiss();
			}
		}, 200);
	}

	public void getList(Result<List<SysPassNewValue>> result) {
		Log.i("yser", "已经执行到这里了");
		// The first response decides what happens to the screen: a response with null data
		// finishes the activity, and anything else, including a null result, closes the loading
		// dialog and clears firstopen.
		if (firstopen == true) {
			if (result != null && result.getData() == null) {
				dialog.dismiss();
				finish();
				return;
			}
			firstopen = false;
			closeMyDialog();
		}

		// A null result means no response came back; only a toast is shown, and the list and page
		// stay as they were.
		if (result == null) {
			Toast.makeText(this, "网络连接失败", Toast.LENGTH_SHORT).show();
		} else {
			// Null data marks the footer as an error; on page 1 the old rows are also cleared.
			if(result.getData()==null){
				loadMoreFooterView.setStatus(LoadMoreFooterView.Status.ERROR);
				if (currentPage == 1) {
					NewsList2.clear();
					mAdapter2.notifyDataSetChanged();
				}
			}else {


            // An empty page 1 clears the list and shows the empty footer; an empty later page
            // marks the end.
            if (result.getData().size() == 0) {
                if (currentPage == 1) {
                    NewsList2.clear();
                    mAdapter2.notifyDataSetChanged();
					loadMoreFooterView.setStatus(LoadMoreFooterView.Status.EMPTY);
                } else {
                    loadMoreFooterView.setStatus(LoadMoreFooterView.Status.THE_END);
                }
            } else {
                // A successful page 1 clears the old rows only at this point, so a failed refresh
                // keeps what was shown; currentPage moves to 2 for the next onLoadMore.
                if (currentPage == 1) {
                    currentPage = 2;
                    NewsList2.clear();
                    Log.i("yser", "第一页到第2页面");
                } else {
                    currentPage++;
                    loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
                }
				List<SysPassNewValue> titleList = new ArrayList<SysPassNewValue>();
				List<SysPassNewValue> pairTitleList = new ArrayList<SysPassNewValue>();
                titleList.clear();
                titleList.addAll(result.getData());

				Log.i("yuser", "长度1=" + String.valueOf(titleList.size()));
				pairTitleList.clear();

				// 每两条数据合并为一行
				for (int i = 0; i < titleList.size(); i = i + 2) {
					String id = String.valueOf(titleList.get(i).getConId());
					String title = titleList.get(i).getVarValue1();
					String pic = titleList.get(i).getVarValue2();
					String price = titleList.get(i).getDecValue1();

					String browseNum = titleList.get(i).getVarValue3();

					Log.i("yuser", "titles=" + title);

					String gender = titleList.get(i).getVarValue5();
					String province = titleList.get(i).getVarValue38();

					// Each row holds the left item's id, title, pic, price, views, gender and
					// province in VarValue1–7 and the right item's in VarValue11–17. For example,
					// 5 items give the rows (0,1), (2,3) and (4, blank).
					SysPassNewValue list = new SysPassNewValue();
					list.setVarValue1(id);
					list.setVarValue2(title);
					list.setVarValue3(pic);
					list.setVarValue4(price);
					list.setVarValue5(browseNum);
					list.setVarValue6(gender);
					list.setVarValue7(province);

					// With an odd count, the last row's right half gets empty strings; onClick
					// tests VarValue11 for "" to ignore taps on that blank column.
					if((i+1)<titleList.size()){
						String id2 = String.valueOf(titleList.get(i + 1).getConId());

						String title2 = titleList.get(i + 1).getVarValue1();
						String pic2 = titleList.get(i + 1).getVarValue2();
						String price2 = titleList.get(i + 1).getDecValue1();
						String browseNum2 = titleList.get(i + 1).getVarValue3();
						String gender2 = titleList.get(i + 1).getVarValue5();
						String province2 = titleList.get(i + 1).getVarValue38();

						list.setVarValue11(id2);
						list.setVarValue12(title2);
						list.setVarValue13(pic2);
						list.setVarValue14(price2);
						list.setVarValue15(browseNum2);
						list.setVarValue16(gender2);
						list.setVarValue17(province2);
					}else{
						list.setVarValue11("");
						list.setVarValue12("");
						list.setVarValue13("");
						list.setVarValue14("");
						list.setVarValue15("");
						list.setVarValue16("");
						list.setVarValue17("");
					}
					pairTitleList.add(list);
				}
				Log.i("yuser", "长度=" + String.valueOf(pairTitleList.size()));
				// Rows are appended, so page 2 and later pages extend the list, while page 1
				// starts from the cleared list.
				NewsList2.addAll(pairTitleList);
				mAdapter2.notifyDataSetChanged();
            }
			}
		}

		

	}
	public void getMxClassList(Result<List<SysPassNewValue>> result) {

		Log.i("yser1", "8888888888888到这里了已经执行到这里了");
		// On failure a one-entry placeholder is stored, but the class popup is not built, so the
		// class button only flips its arrow.
		if (result == null || result.getData() == null) {
			sortClassId = new String[1];
			sortClass = new String[1];
			sortClassId[0] = "0";
			sortClass[0] = "未读取到";
		} else {
			classLength = result.getData().size();
			sortClassId = new String[classLength];
			sortClass = new String[classLength];
			for (int i = 0; i < result.getData().size(); i++) {
				Log.i("yser", "已经执行到这里了=" + result.getData().get(i).getVarValue1());
				// sortClassId[i] is the entry's conId and sortClass[i] is its VarValue1 label,
				// kept in the same order so that one list position picks both.
				sortClassId[i] = String.valueOf(result.getData().get(i)
						.getConId());
				sortClass[i] = String.valueOf(result.getData().get(i)
						.getVarValue1());
			}
			// Built after the arrays are filled, because the adapter receives sortClass when it is
			// constructed.
			intPopWindow_class();
		}

	}

	 public void getNativeList(Result<List<SysPassNewValue>> result) {
			Log.i("yser1", "BBBBB已经执行到这里了=已经执行到这里了已经执行到这里了已经执行到这里了");
		// A null result leaves the area tabs untouched.
		if (result == null){
			Log.i("yser1","没有读取到数据");
		}
	else {
			for (int i = 0; i < result.getData().size(); i++) {
				Log.i("yser1", "已经执行到这里了=" + result.getData().get(i).getVarValue1());
				// Only the first five entries are used, in order, for the TextViews
				// tv_category_mrmx_quanbu through tv_category_mrmx_waiji; each gets its conId in
				// tag_first and its label as text. Extra entries are only logged.
				if(i==0){
					TextView btn_category_mrmx_quanbu = (TextView) findViewById(R.id.tv_category_mrmx_quanbu);
					btn_category_mrmx_quanbu.setTag(R.id.tag_first, String.valueOf(result.getData().get(i).getConId()));
					btn_category_mrmx_quanbu.setText(String.valueOf(result.getData().get(i).getVarValue1()));
				}
				if(i==1){
					TextView btn_category_mrmx_neidi = (TextView) findViewById(R.id.tv_category_mrmx_neidi);
					btn_category_mrmx_neidi.setTag(R.id.tag_first, String.valueOf(result.getData().get(i).getConId()));
					btn_category_mrmx_neidi.setText(String.valueOf(result.getData().get(i).getVarValue1()));
				}
				if(i==2){
					TextView btn_category_mrmx_gangao = (TextView) findViewById(R.id.tv_category_mrmx_gangao);
					btn_category_mrmx_gangao.setTag(R.id.tag_first, String.valueOf(result.getData().get(i).getConId()));
					btn_category_mrmx_gangao.setText(String.valueOf(result.getData().get(i).getVarValue1()));
				}
				if(i==3){
					TextView btn_category_mrmx_taiwan = (TextView) findViewById(R.id.tv_category_mrmx_taiwan);
					btn_category_mrmx_taiwan.setTag(R.id.tag_first, String.valueOf(result.getData().get(i).getConId()));
					btn_category_mrmx_taiwan.setText(String.valueOf(result.getData().get(i).getVarValue1()));
				}
				if(i==4){
					TextView btn_category_mrmx_waiji = (TextView) findViewById(R.id.tv_category_mrmx_waiji);
					btn_category_mrmx_waiji.setTag(R.id.tag_first, String.valueOf(result.getData().get(i).getConId()));
					btn_category_mrmx_waiji.setText(String.valueOf(result.getData().get(i).getVarValue1()));
				}
			}
			// Marks all five tabs as unselected, so the first tap on any tab selects it.
			setAreaNoSelected();

			
		}

	}


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (data != null) {
			// Both codes must match: resultCode against
			// SearchProductLct_Activity.request_mrmx_result and requestCode against this class's
			// request_mrmx_result.
			switch (resultCode) {// resultCode为回传的标记
			case SearchProductLct_Activity.request_mrmx_result:
				// 此处为名人标签页中搜索框返回的数据
				if (requestCode == request_mrmx_result) {
					Bundle b = data.getExtras();
					String tiaojian = b.getString("tiaojian");
					Log.i("spc", tiaojian);
					TextView tv_szjzl_text_withsearch_hint = (TextView) includeTitle
							.findViewById(R.id.tv_szjzl_text_withsearch_hint);
					// The search text is shown as the text of the hint view and then becomes the
					// keyword for a fresh page-1 load.
					tv_szjzl_text_withsearch_hint.setText(tiaojian);

					if (!tiaojian.equals("") && tiaojian != null) {
						keyword = tiaojian;
					} else {
						keyword = "";
					}

					onRefresh();
				}
				break;
			}
		}
	}

	@Override
	public void onClick(View v) {
		// Nothing in this handler runs unless AndroidUtils.isNotFastClick returns true.
		if (AndroidUtils.isNotFastClick()) {

			// Top menu ids from initMenu: each opens another category screen with a shopType extra
			// and a slide-in animation; tag1801 opens a new instance of this same screen, and
			// tag1805 does nothing.
			if (R.id.tag1801 == v.getId()) {
				Intent intentEnterpriseTab = new Intent(MingXing_Search.this,
						MingXing_Search.class);
				Bundle bundle = new Bundle();
				bundle.putString("shopType", "jzl");
				intentEnterpriseTab.putExtras(bundle);
				startActivity(intentEnterpriseTab);
				overridePendingTransition(R.anim.in_from_right,
						R.anim.out_to_left);
			} else if (R.id.tag1802 == v.getId()) {
				Intent intentEnterpriseTab = new Intent(MingXing_Search.this,
						yijianHeCheng_LeftNav.class);
				Bundle bundle = new Bundle();
				bundle.putString("shopType", "jzl");
				intentEnterpriseTab.putExtras(bundle);
				startActivity(intentEnterpriseTab);
				overridePendingTransition(R.anim.in_from_right,
						R.anim.out_to_left);

			} else if (R.id.tag1803 == v.getId()) {
				Intent intentEnterpriseTab = new Intent(MingXing_Search.this,
						activityclass_Search.class);
				Bundle bundle = new Bundle();
				bundle.putString("shopType", "jzl");
				intentEnterpriseTab.putExtras(bundle);
				startActivity(intentEnterpriseTab);
				overridePendingTransition(R.anim.in_from_right,
						R.anim.out_to_left);

			} else if (R.id.tag1804 == v.getId()) {
				Intent intentEnterpriseTab = new Intent(MingXing_Search.this,
						yutaotaoclass_Search.class);
				Bundle bundle = new Bundle();
				bundle.putString("shopType", "jzl");
				intentEnterpriseTab.putExtras(bundle);
				startActivity(intentEnterpriseTab);
				overridePendingTransition(R.anim.in_from_right,
						R.anim.out_to_left);

			} else if (R.id.tag1805 == v.getId()) {

			} else if (R.id.tag1806 == v.getId()) {
				Intent intentEnterpriseTab = new Intent(MingXing_Search.this,
						jicaiCityclass_Search.class);
				Bundle bundle = new Bundle();
				bundle.putString("shopType", "jicai");
				intentEnterpriseTab.putExtras(bundle);
				startActivity(intentEnterpriseTab);
				overridePendingTransition(R.anim.in_from_right,
						R.anim.out_to_left);

			} else if (R.id.tag1807 == v.getId()) {
				Intent intentEnterpriseTab = new Intent(MingXing_Search.this,
						performingclass_Search.class);
				Bundle bundle = new Bundle();
				bundle.putString("shopType", "jzl");
				intentEnterpriseTab.putExtras(bundle);
				startActivity(intentEnterpriseTab);
				overridePendingTransition(R.anim.in_from_right,
						R.anim.out_to_left);

			} else if (R.id.tag1808 == v.getId()) {
				Intent intentEnterpriseTab = new Intent(MingXing_Search.this,
						materialclass_Search.class);
				Bundle bundle = new Bundle();
				bundle.putString("shopType", "jzl");
				intentEnterpriseTab.putExtras(bundle);
				startActivity(intentEnterpriseTab);
				overridePendingTransition(R.anim.in_from_right,
						R.anim.out_to_left);
			} else if (R.id.tag1809 == v.getId()) {
				Intent intentEnterpriseTab = new Intent(MingXing_Search.this,
						roomclass_Search.class);
				Bundle bundle = new Bundle();
				bundle.putString("shopType", "jzl");
				intentEnterpriseTab.putExtras(bundle);
				startActivity(intentEnterpriseTab);
				overridePendingTransition(R.anim.in_from_right,
						R.anim.out_to_left);
			} else if (R.id.tag1810 == v.getId()) {
				Intent intentEnterpriseTab = new Intent(MingXing_Search.this,
						prcompanyclass_Search.class);
				Bundle bundle = new Bundle();
				bundle.putString("shopType", "jzl");
				intentEnterpriseTab.putExtras(bundle);
				startActivity(intentEnterpriseTab);
				overridePendingTransition(R.anim.in_from_right,
						R.anim.out_to_left);

			}


			// 热点公告中名人明星图片
			if (R.id.web_broadcast_pic == v.getId()) {
				// broadcastId stays empty until the banner response arrives, so earlier taps are
				// ignored.
				if("".equals(broadcastId)){
					return;
				}
				Intent intent = new Intent(v.getContext(), mingxing_detail.class);
				Bundle bundle2 = new Bundle();
				bundle2.putString("goodsId", broadcastId);
				intent.putExtras(bundle2);
				startActivity(intent);
				overridePendingTransition(R.anim.in_from_right,
						R.anim.out_to_left);
			}


			// 返回功能
			if (R.id.bt_category_title_head_return == v.getId()) {
				// Back finishes the activity with the reverse slide; every other id goes through
				// the else branch below.
				this.finish();
				overridePendingTransition(R.anim.in_from_left,
						R.anim.out_to_right);
			}else{
			
			// 搜索功能
			if (R.id.bt_huahua_head_input_withsearch_value == v.getId()) {
				
				// The search screen is started for a result; onActivityResult reads its "tiaojian"
				// extra back.
				Intent intent = new Intent(this,
						SearchProductLct_Activity.class);
				Bundle bundle2 = new Bundle();
				bundle2.putString("fromsource", "mrmx");
				intent.putExtras(bundle2);
				startActivityForResult(intent, request_mrmx_result);
				overridePendingTransition(R.anim.in_from_right,
						R.anim.out_to_left);
			}
			// ////////////////////////////////////////////////////////////////处理地区选择按钮
			if (R.id.btn_category_mrmx_all == v.getId()) {
				// Area tab taps pass the tab index 0..4 to setAreaClickStatus, which toggles the
				// tab and reloads the list.
				setAreaClickStatus(0);
			}
			if (R.id.btn_category_mrmx_neidi == v.getId()) {
				setAreaClickStatus(1);
			}
			if (R.id.btn__category_mrmx_gangao == v.getId()) {
				setAreaClickStatus(2);
			}
			if (R.id.btn_category_mrmx_taiwan == v.getId()) {
				setAreaClickStatus(3);
			}
			if (R.id.btn_category_mrmx_waiji == v.getId()) {
				setAreaClickStatus(4);
			}
			// 处理排序
			if (R.id.btn_category_mrmx_price_sort == v.getId()) {
				// Each filter button flips its arrow first and then shows its popup only if that
				// popup exists; the class and area popups exist only after their data has loaded.
				selectpaixunButton();
				if (popupWindow_paixun != null) {
					popwindowPaixuan(v);
				}
			}

			// 按职业类别筛选
			if (R.id.btn_category_mrmx_zhiye_sort == v.getId()) {
				selectClassButton();
				if (popupWindow_class != null) {
					Log.i("yser", "open current device");
					popwindowSortByClass(v);
				}
			}
			
			// 按价格筛选
			if (R.id.btn_category_mrmx_saixuan_sort == v.getId()) {
				selectFilterButton();
				if (popupWindow_SaiXuan_Price != null) {
					Log.i("yser", "open current device");
					popwindowPriceSaiXuan(v);
				}
			}

			// 处理地区选择
			if (R.id.btn_category_mrmx_diqu == v.getId()) {
				selectAreaButton();
				if (popupWindow_province != null) {
					Log.i("yser", "open current device");
					popwindowSortByProvince(v);
				}
			}

			// 按性别筛选
			if (R.id.btn_category_mrmx_sex == v.getId()) {
				selectSexButton();
				if (popupWindow_SaiXuan_Sex != null) {
					Log.i("yser", "open current device");
					popwindowSexSaiXuan(v);
				}
			}



			// 第一栏打开
			if (R.id.btn_category1_include == v.getId()) {

				// The row index comes from the view's R.id.button_tag1 tag, and the tap is ignored
				// if no Integer is there; the left column's id is VarValue1 of that row.
				Object object = v.getTag(R.id.button_tag1); // 使用自定义id
				if (object == null || !(object instanceof Integer)) {
				}
				else {
					int index = (Integer) object;
					String mrmx_gid = "";
					mrmx_gid = String.valueOf(NewsList2.get(index)
							.getVarValue1());
					// 打开明星详情界面
					Intent intent = new Intent(v.getContext(), mingxing_detail.class);
					Bundle bundle2 = new Bundle();
					bundle2.putString("goodsId", mrmx_gid);
					intent.putExtras(bundle2);
					startActivity(intent);
					overridePendingTransition(R.anim.in_from_right,
							R.anim.out_to_left);

				}

			}
			// 第二栏打开
			if (R.id.btn_category2_include == v.getId()) {

				Object object = v.getTag(R.id.button_tag1); // 使用自定义id
				if (object == null || !(object instanceof Integer)) {
				}

				else {
					int index = (Integer) object;
					String mrmx_gid = "";
					mrmx_gid = String.valueOf(NewsList2.get(index)
							.getVarValue11());
					// An empty VarValue11 marks the blank right half of an odd last row.
					if(mrmx_gid.equals("")){
						return;
					}
					// 打开明星详情界面
					Intent intent = new Intent(v.getContext(), mingxing_detail.class);
					Bundle bundle2 = new Bundle();
					bundle2.putString("goodsId", mrmx_gid);
					intent.putExtras(bundle2);
					startActivity(intent);
					overridePendingTransition(R.anim.in_from_right,
							R.anim.out_to_left);

				}

			}

			
			if (R.id.fab == v.getId()) {
				// Without a login only a toast is shown; when logged in, nothing further happens
				// in this handler.
				if (SPCApplication.getInstance().getHhCart().isLogined() == false) {
					ToastUtils.show(this, "请先登入！");
					return;
				}
			}

		}
	}

	}

	/**
	 * Required by AdapterView.OnItemClickListener; the popups register their own anonymous item
	 * listeners.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
							long id) {

	}


	/**
	 * Dismisses whichever of the five popups is still showing; each popup's own handlers call this
	 * after dismissing themselves, so it also closes any other popup left open.
	 */
	public void reinit() {

			if (popupWindow_class != null && popupWindow_class.isShowing()) {
				popupWindow_class.dismiss();
			}
			if (popupWindow_SaiXuan_Price != null && popupWindow_SaiXuan_Price.isShowing()) {
				popupWindow_SaiXuan_Price.dismiss();
			}
			if (popupWindow_SaiXuan_Sex != null && popupWindow_SaiXuan_Sex.isShowing()) {
				popupWindow_SaiXuan_Sex.dismiss();
			}
			if (popupWindow_province != null && popupWindow_province.isShowing()) {
				popupWindow_province.dismiss();
			}
			if (popupWindow_paixun != null && popupWindow_paixun.isShowing()) {
				popupWindow_paixun.dismiss();
			}
		
	}
	/**
	 * Fades the window back in after a popup closes: a worker thread adds 0.01 to alpha every 4 ms
	 * and posts each step to mHandler, which applies it on the UI thread. From 0.5 that takes
	 * about 50 steps, roughly 200 ms; at 1.0 or above the loop does not run.
	 */
	class poponDismissListener implements
			android.widget.PopupWindow.OnDismissListener {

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
						Message msg = mHandler.obtainMessage();
						msg.what = 1;
						// Float steps accumulate rounding, so the loop can stop slightly above
						// 1.0.
						alpha += 0.01f;
						msg.obj = alpha;
						mHandler.sendMessage(msg);
					}
				}
			}).start();
		}

	}

	void popwindowPaixuan(View v) {
		// Shows the popup below the tapped button, then sets the animation and clipping and calls
		// update() so those settings apply to the window already on screen.
		popupWindow_paixun.showAsDropDown(v);
		popupWindow_paixun.setAnimationStyle(R.style.popmenu_animation);
		popupWindow_paixun.setClippingEnabled(true);
		popupWindow_paixun.update();
	}

	void popwindowPriceSaiXuan(View v) {
		popupWindow_SaiXuan_Price.showAsDropDown(v);
		popupWindow_SaiXuan_Price.setAnimationStyle(R.style.popmenu_animation);
		popupWindow_SaiXuan_Price.setClippingEnabled(true);
		popupWindow_SaiXuan_Price.update();
	}

	void popwindowSexSaiXuan(View v) {
		popupWindow_SaiXuan_Sex.showAsDropDown(v);
		popupWindow_SaiXuan_Sex.setAnimationStyle(R.style.popmenu_animation);
		popupWindow_SaiXuan_Sex.setClippingEnabled(true);
		popupWindow_SaiXuan_Sex.update();
	}

	void popwindowSortByClass(View v) {
		Log.i("yser","弹出串钩");
		// Same show-then-update sequence as the other popup helpers; popupWindow_class must
		// already exist, which onClick checks.
		popupWindow_class.showAsDropDown(v);
		popupWindow_class.setAnimationStyle(R.style.popmenu_animation);
		popupWindow_class.setClippingEnabled(true);
		popupWindow_class.update();

	}

	void popwindowSortByProvince(View v) {
		// Same sequence for the province popup, which exists only after GetProvinceList has built
		// it.
		popupWindow_province.showAsDropDown(v);
		popupWindow_province.setAnimationStyle(R.style.popmenu_animation);
		popupWindow_province.setClippingEnabled(true);
		popupWindow_province.update();
	}



	/**
	 * Flips the arrow next to the area button between up and down, using the image's tag as its
	 * state; the tag must be set, since a null tag throws on toString.
	 */
	public void selectAreaButton() {
		Button btn_topic_category_classification = (Button) findViewById(R.id.btn_category_mrmx_diqu);
		ImageView img_topic_category_classification = (ImageView) findViewById(R.id.img_category_mrmx_diqu);
		String curimprovinceType = img_topic_category_classification.getTag()
				.toString();
		if (curimprovinceType.equals("down")) {
			img_topic_category_classification.setImageDrawable(getResources()
					.getDrawable(R.drawable.tipsup));
			img_topic_category_classification.setTag("up");
		} else {
			img_topic_category_classification.setImageDrawable(getResources()
					.getDrawable(R.drawable.tipsdown));
			img_topic_category_classification.setTag("down");
		}

	}

	/**
	 * Same toggle for the class arrow; onClick calls it when the popup opens and the item handler
	 * calls it again after a pick, which returns the arrow to its earlier direction.
	 */
	public void selectClassButton() {
		Button btn_topic_category_classification = (Button) findViewById(R.id.btn_category_mrmx_zhiye_sort);
		ImageView img_topic_category_classification = (ImageView) findViewById(R.id.img_category_mrmx_zhiye_sort);
		String curimprovinceType = img_topic_category_classification.getTag()
				.toString();
		if (curimprovinceType.equals("down")) {
			img_topic_category_classification.setImageDrawable(getResources()
					.getDrawable(R.drawable.tipsup));
			img_topic_category_classification.setTag("up");
		} else {
			img_topic_category_classification.setImageDrawable(getResources()
					.getDrawable(R.drawable.tipsdown));
			img_topic_category_classification.setTag("down");
		}

	}
	/**
	 * Same toggle for the price-filter arrow; each price choice calls it again after dismissing
	 * the popup.
	 */
	public void selectFilterButton() {
		Button btn_jicai_category_classification_filter = (Button) findViewById(R.id.btn_category_mrmx_saixuan_sort);
		ImageView img_jicai_category_classification_filter = (ImageView) findViewById(R.id.img_category_mrmx_saixuan_sort);
		String curimprovinceType = img_jicai_category_classification_filter.getTag()
				.toString();
		if (curimprovinceType.equals("down")) {
			img_jicai_category_classification_filter.setImageDrawable(getResources()
					.getDrawable(R.drawable.tipsup));
			img_jicai_category_classification_filter.setTag("up");
		} else {
			img_jicai_category_classification_filter.setImageDrawable(getResources()
					.getDrawable(R.drawable.tipsdown));
			img_jicai_category_classification_filter.setTag("down");
		}

	}


	/**
	 * Toggles between "minprice" and "maxprice" using the price-sort image tag, updates action and
	 * the sort icon, colors the label red and reloads page 1. selectpaixunButton writes
	 * "up"/"down" to the same image, and any tag other than "minprice" leads here to "minprice".
	 */
	public void selectPriceButton() {
		Button btn_jicai_category_price_sort = (Button) findViewById(R.id.btn_category_mrmx_price_sort);
		ImageView btn_jicai_category_pricesort = (ImageView) findViewById(R.id.img_category_mrmx_price_sort);
		String pricesort = btn_jicai_category_pricesort.getTag().toString();
		
		TextView tvPricesort = (TextView)findViewById(R.id.tv_category_mrmx_price_sort);
		tvPricesort.setTextColor(Color.parseColor("#EA4335"));
		if (pricesort.equals("minprice")) {
			action = "maxprice";
			btn_jicai_category_pricesort.setImageDrawable(getResources()
					.getDrawable(R.drawable.listsortdesc));
			btn_jicai_category_pricesort.setTag(action);
		} else {
			action = "minprice";
			btn_jicai_category_pricesort.setImageDrawable(getResources()
					.getDrawable(R.drawable.listsortasc));
			btn_jicai_category_pricesort.setTag(action);
		}

		onRefresh();
	}

	/**
	 * Same toggle for the sex arrow, called when the popup opens and again after a pick.
	 */
	public void selectSexButton() {
		Button btn_topic_category_classification = (Button) findViewById(R.id.btn_category_mrmx_sex);
		ImageView img_topic_category_classification = (ImageView) findViewById(R.id.img_category_mrmx_sex);
		String curimprovinceType = img_topic_category_classification.getTag()
				.toString();
		if (curimprovinceType.equals("down")) {
			img_topic_category_classification.setImageDrawable(getResources()
					.getDrawable(R.drawable.tipsup));
			img_topic_category_classification.setTag("up");
		} else {
			img_topic_category_classification.setImageDrawable(getResources()
					.getDrawable(R.drawable.tipsdown));
			img_topic_category_classification.setTag("down");
		}

	}

	/**
	 * Flips the sort arrow; onClick calls it before opening the sort popup, and the popup calls it
	 * after a pick.
	 */
	public void selectpaixunButton() {

		ImageView img_topic_category_classification = (ImageView) findViewById(R.id.img_category_mrmx_price_sort);
		String curimprovinceType = img_topic_category_classification.getTag()
				.toString();
		if (curimprovinceType.equals("down")) {
			img_topic_category_classification.setImageDrawable(getResources()
					.getDrawable(R.drawable.tipsup));
			img_topic_category_classification.setTag("up");
		} else {
			img_topic_category_classification.setImageDrawable(getResources()
					.getDrawable(R.drawable.tipsdown));
			img_topic_category_classification.setTag("down");
		}

	}
	/**
	 * Toggles one area tab, using tag_second as its selected flag ("1" means selected). Picking an
	 * unselected tab clears all flags, marks it, colors it red and copies its tag_first id into
	 * dictrict; tapping the selected tab again unmarks it and falls back to the first tab's id.
	 * All five labels are repainted black along the way, and the method ends with a page-1 reload.
	 */
	public void setAreaClickStatus(int int_areatype) {

		TextView btn_mrmx_area0 = (TextView) findViewById(R.id.tv_category_mrmx_quanbu);
		TextView btn_mrmx_area1 = (TextView) findViewById(R.id.tv_category_mrmx_neidi);
		TextView btn_mrmx_area2 = (TextView) findViewById(R.id.tv_category_mrmx_gangao);
		TextView btn_mrmx_area3 = (TextView) findViewById(R.id.tv_category_mrmx_taiwan);
		TextView btn_mrmx_area4 = (TextView) findViewById(R.id.tv_category_mrmx_waiji);

		// Example: tapping tab 2 while it is unselected resets all flags, sets tab 2's flag to
		// "1", copies tab 2's conId into dictrict and paints tab 2 red and the rest black.
		btn_mrmx_area0.setTextColor(Color.parseColor("#000000"));
		if (int_areatype == 0) {
			String btntag = btn_mrmx_area0.getTag(R.id.tag_second).toString();
			if (btntag.equals("1")) {
				btn_mrmx_area0.setTag(R.id.tag_second, "0");

				dictrict = btn_mrmx_area0.getTag(R.id.tag_first).toString();
			} else {
				setAreaNoSelected();
				btn_mrmx_area0.setTag(R.id.tag_second, "1");
				dictrict = btn_mrmx_area0.getTag(R.id.tag_first).toString();
				btn_mrmx_area0.setTextColor(Color.parseColor("#EA4335"));
			}
		}

		btn_mrmx_area1.setTextColor(Color.parseColor("#000000"));
		if (int_areatype == 1) {
			String btntag = btn_mrmx_area1.getTag(R.id.tag_second).toString();
			Log.i("yser",btntag);
			if (btntag.equals("1")) {
				btn_mrmx_area1.setTag(R.id.tag_second, "0");
				dictrict = btn_mrmx_area0.getTag(R.id.tag_first).toString();
			} else {
				setAreaNoSelected();
				btn_mrmx_area1.setTag(R.id.tag_second, "1");
				dictrict = btn_mrmx_area1.getTag(R.id.tag_first).toString();
				btn_mrmx_area1.setTextColor(Color.parseColor("#EA4335"));
			}
		}

		btn_mrmx_area2.setTextColor(Color.parseColor("#000000"));
		if (int_areatype == 2) {
			String btntag = btn_mrmx_area2.getTag(R.id.tag_second).toString();
			if (btntag.equals("1")) {
				btn_mrmx_area2.setTag(R.id.tag_second, "0");
				dictrict = btn_mrmx_area0.getTag(R.id.tag_first).toString();
			} else {
				setAreaNoSelected();
				btn_mrmx_area2.setTag(R.id.tag_second, "1");
				dictrict = btn_mrmx_area2.getTag(R.id.tag_first).toString();
				btn_mrmx_area2.setTextColor(Color.parseColor("#EA4335"));
			}
		}

		btn_mrmx_area3.setTextColor(Color.parseColor("#000000"));
		if (int_areatype == 3) {
			String btntag = btn_mrmx_area3.getTag(R.id.tag_second).toString();
			if (btntag.equals("1")) {
				btn_mrmx_area3.setTag(R.id.tag_second, "0");
				dictrict = btn_mrmx_area0.getTag(R.id.tag_first).toString();
			} else {
				setAreaNoSelected();
				btn_mrmx_area3.setTag(R.id.tag_second, "1");
				dictrict = btn_mrmx_area3.getTag(R.id.tag_first).toString();
				btn_mrmx_area3.setTextColor(Color.parseColor("#EA4335"));
			}
		}

		btn_mrmx_area4.setTextColor(Color.parseColor("#000000"));
		if (int_areatype == 4) {
			String btntag = btn_mrmx_area4.getTag(R.id.tag_second).toString();
			if (btntag.equals("1")) {
				btn_mrmx_area4.setTag(R.id.tag_second, "0");
				dictrict = btn_mrmx_area0.getTag(R.id.tag_first).toString();
			} else {
				setAreaNoSelected();
				btn_mrmx_area4.setTag(R.id.tag_second, "1");
				dictrict = btn_mrmx_area4.getTag(R.id.tag_first).toString();
				btn_mrmx_area4.setTextColor(Color.parseColor("#EA4335"));
			}
		}
		onRefresh();
	}

	/**
	 * Only the tag_second flags are reset; text colors are left as they are, and
	 * setAreaClickStatus repaints them.
	 */
	public void setAreaNoSelected() {
		TextView btn_mrmx_area0 = (TextView) findViewById(R.id.tv_category_mrmx_quanbu);
		TextView btn_mrmx_area1 = (TextView) findViewById(R.id.tv_category_mrmx_neidi);
		TextView btn_mrmx_area2 = (TextView) findViewById(R.id.tv_category_mrmx_gangao);
		TextView btn_mrmx_area3 = (TextView) findViewById(R.id.tv_category_mrmx_taiwan);
		TextView btn_mrmx_area4 = (TextView) findViewById(R.id.tv_category_mrmx_waiji);
		btn_mrmx_area0.setTag(R.id.tag_second, "0");
		btn_mrmx_area1.setTag(R.id.tag_second, "0");
		btn_mrmx_area2.setTag(R.id.tag_second, "0");
		btn_mrmx_area3.setTag(R.id.tag_second, "0");
		btn_mrmx_area4.setTag(R.id.tag_second, "0");
	}

	public void setBtClickEvent() {
		
		
		
		// The area tabs are clicked through these Buttons, while their labels and tags live on the
		// separate tv_category_mrmx_* TextViews.
		Button btn_category_mrmx_all = (Button) findViewById(R.id.btn_category_mrmx_all);
		Button btn_category_mrmx_neidi = (Button) findViewById(R.id.btn_category_mrmx_neidi);
		Button btn__category_mrmx_gangao = (Button) findViewById(R.id.btn__category_mrmx_gangao);
		Button btn_category_mrmx_taiwan = (Button) findViewById(R.id.btn_category_mrmx_taiwan);
		Button btn_category_mrmx_waiji = (Button) findViewById(R.id.btn_category_mrmx_waiji);

		
	
		
		Button btn_category_mrmx_sex = (Button) findViewById(R.id.btn_category_mrmx_sex);
		Button btn_category_mrmx_diqu = (Button) findViewById(R.id.btn_category_mrmx_diqu);
		Button btn_category_mrmx_price_sort = (Button) findViewById(R.id.btn_category_mrmx_price_sort);
		Button btn_category_mrmx_zhiye_sort = (Button) findViewById(R.id.btn_category_mrmx_zhiye_sort);
		Button btn_category_mrmx_saixuan_sort = (Button) findViewById(R.id.btn_category_mrmx_saixuan_sort);

		
		btn_category_mrmx_all.setOnClickListener(this);
		btn_category_mrmx_neidi.setOnClickListener(this);
		btn__category_mrmx_gangao.setOnClickListener(this);
		btn_category_mrmx_taiwan
				.setOnClickListener(this);
		btn_category_mrmx_waiji.setOnClickListener(this);


		
		btn_category_mrmx_sex.setOnClickListener(this);
		btn_category_mrmx_diqu.setOnClickListener(this);
		btn_category_mrmx_price_sort.setOnClickListener(this);
		btn_category_mrmx_zhiye_sort.setOnClickListener(this);
		btn_category_mrmx_saixuan_sort.setOnClickListener(this);

	}

	@Override
	public void onLoadMore() {
		// Loads the next page only when the footer allows it and at least one row is shown, so an
		// empty list cannot start paging; currentPage already points past the last loaded page.
		if (loadMoreFooterView.canLoadMore() && mAdapter2.getItemCount() > 0) {
			loadMoreFooterView.setStatus(LoadMoreFooterView.Status.LOADING);
			GetData();
		}
	}

	@Override
	public void onRefresh(){
		// Hides the footer, restarts at page 1 and reloads; the old rows are cleared only when
		// page 1 answers with data.
		loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
		currentPage = 1;
		GetData();
	}
	public void showMyDialog() {
		// After the first call the same dialog is reused and reLoad is called on it.
		if (dialog == null) {
			dialog = new CustomProgressDialog(this, "正在加载中", R.drawable.spinner);
		} else {
			dialog.reLoad();
		}
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		dialog.show();
		Window window = dialog.getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		// No dim behind the dialog, and it is pinned to the top-left corner.
		window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		// 设置显示位置
		window.setGravity(Gravity.LEFT | Gravity.TOP);

		Button bt_reload_data = (Button) dialog
				.findViewById(R.id.bt_reload_data);

		// The reload button inside the dialog is wired to this activity's onClick.
		bt_reload_data.setOnClickListener(this);

		int statusBarHeiht = 0;
		statusBarHeiht = AndroidUtils
				.getStatusBarHeight(getApplicationContext());

		// 获取屏幕的宽高
		Display m = getWindowManager().getDefaultDisplay();
		lp.width = m.getWidth();
		// 标题的高度
		int title_height = AndroidUtils.dip2px(getApplicationContext(), 41);

		// The dialog covers the screen below the status bar and a 41 dp title: its height is the
		// screen height minus both, and y is the same offset. For example, a 1920 px screen with a
		// 72 px status bar and 41 dp = 123 px gives height 1725 and y 195.
		int other_height = statusBarHeiht + title_height;

		// 窗口高度
		lp.height = m.getHeight() - other_height;
		lp.y = other_height;
		window.setAttributes(lp);

	}


}
