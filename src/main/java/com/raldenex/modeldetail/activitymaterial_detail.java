/*
 * Shows the detail screen for one catalogue item whose kind comes from the goodstitle extra.
 * onCreate wires the buttons and lists, then starts asynchronous server tasks whose callbacks fill
 * the header, banner, spec rows, detail images, publisher contact and favourite state. Buying goes
 * through addCart, which either posts addToCart at once or opens a spec-and-quantity popup; for
 * kind 3 the confirm step first opens a date screen and the cart post happens in onActivityResult.
 * Calling the publisher runs a checkOrder and then addOrder exchange before dialling. Popups dim
 * the window through background threads that step the shared alpha field and post to mHandler,
 * which applies it on the main thread.
 */
package com.raldenex.modeldetail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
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
import android.widget.RelativeLayout;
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
import com.raldenex.MainActivity;
import com.raldenex.R;
import com.raldenex.SPCApplication;
import com.raldenex.adapter.base_image_AllListAdapter;
import com.raldenex.adapter.findgoods_select_spec_Adapter;
import com.raldenex.adapter.product_material_AllListAdapter;
import com.raldenex.findgoods.findgoods_chat_withserver;
import com.raldenex.fragment.SPCHome_ShopCart;
import com.raldenex.libs.ADInfo;
import com.raldenex.libs.AndroidUtils;
import com.raldenex.libs.ChengJinShiBarUtil;
import com.raldenex.libs.CustomProgressDialog;
import com.raldenex.libs.CycleViewPager;
import com.raldenex.libs.GridSpacingItemDecoration;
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
import com.util.data.SysPassList;
import com.util.data.SysPassNewValue;
import com.util.task.GetTaskListener;
import com.util.task.YGetTask;
import com.util.task.impl.sendOrderToServerForValueYTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as its own click, refresh and load-more listener, so onClick dispatches on view id for the
 * title bar, bottom bar, header contact button and each spec cell; ids with no branch fall through
 * with no effect.
 */
public class activitymaterial_detail extends FragmentActivity implements View.OnClickListener, OnLoadMoreListener, OnRefreshListener {
	/**
	 * Item id from the goodsId extra; sent as id, detailId, varvalue3 and intValue5 in the server
	 * calls and appended to the share URL.
	 */
	private String goodsId = "";
	private Context mContext;
	private Activity mActivity;
	private View includeTitle;
	private View includeData;
	private View headerView = null;
	private IRecyclerView iRecyclerView;
	private IRecyclerView iRecyclerViewSpec;
	private IRecyclerView iRecyclerViewheader;

	private LoadMoreFooterView loadMoreFooterView;
	/**
	 * Next page for getPicData: at 1 the next call rebuilds NewsList from the start, and after a
	 * page is copied it moves on to the following page.
	 */
	private int currentPage = 1;
	private CycleViewPager cycleViewPager = null;

	private RequestQueue mQueue;

	/**
	 * Stock of the spec chosen in the popup; it stays 0 until a spec is selected, which makes the
	 * plus button refuse every increase.
	 */
	private double mGoodsStockQty = 0;

	private String mCollectionStatus = "";

	private String mShareLog = "";
	private String mShareUrl = "";
	private String gs_webimagepath = "";
	/**
	 * Cost sent to checkOrder and shown in the pay prompt; at 0 the contact button would dial
	 * straight away instead of asking the server.
	 */
	private int cur_mYudou = 5;

	/**
	 * Item kind from the goodstitle extra, "1" to "4"; it picks the title, header layout, server
	 * type codes and whether buying needs the date screen. It must be non-null, because equals is
	 * called on it throughout.
	 */
	private String mType = "";
	private String mShopId= "";
	private String mShopName = "";

	/**
	 * Spec list from the detail reply; its size decides whether addCart opens the popup and
	 * whether "-1" is accepted as a spec id on confirm.
	 */
	private List<SysPassList> manySpec = new ArrayList<SysPassList>();

	/**
	 * True until the first data callback closes the loading dialog; getheadData and getPicData
	 * share it so only the first of them closes the dialog this way.
	 */
	private boolean firstopen = true;

	/**
	 * Page buffer that getPicData fills from AllList in slices of PageRecords.
	 */
	private List<SysPassNewValue> NewsList = new ArrayList<SysPassNewValue>();
	private List<SysPassNewValue> AllList = new ArrayList<SysPassNewValue>();
	/**
	 * Rows of the spec popup; each row's VarValue6 holds "1" for the selected cell and "0"
	 * otherwise, and IntValue1 holds the server spec id.
	 */
	private List<SysPassNewValue> NewsList_Spec = new ArrayList<SysPassNewValue>();

	/**
	 * Detail image paths bound to mdetail_Adapter; replaced as a whole when a detail reply carries
	 * StrList2.
	 */
	private List<String> AllPictureList = new ArrayList<String>();

	/**
	 * Slice size for getPicData; page n starts at index (n - 1) * 10.
	 */
	private int PageRecords = 10;
	private String UserId = "0";
	/**
	 * Current favourite state; collect uses it to choose delFavourite or addFavourite, and
	 * collectData flips it when the server accepts.
	 */
	private boolean isfavorite = false;

	/**
	 * Masked number shown on the contact label, built by SetShowtelephone from the full number.
	 */
	private String cur_Show_Telephone = "";
	/**
	 * Full publisher number from getShopInfoById, used in the tel: URI whenever the screen dials.
	 */
	private String cur_Infact_Telephone = "";

	/**
	 * Publisher id from the detail reply; "0" makes the shop button show a message instead of
	 * opening the company list.
	 */
	private String cur_CompanyId = "";

	public CustomProgressDialog dialog;

	private String mGoodsName = "";
	private String mGoodsPrice = "0.0";
	private String mGoodsImage = "";

	private String mGoodsUnitName = "";
	private String mGoodsSpecId = "";//如果 mGoodsspecId =0 表示没有明确的 待确定的
	private String mGoodsTotalAmt = "";

	/**
	 * Quantity chosen in the popup; minus never takes it below 1, and each spec tap resets it to
	 * 1.
	 */
	private int mCurrentQty = 1;
	private String mGoodsdiscount = "1";

    private View includeDataSpec;
	/**
	 * Seeded from the detail reply, then overwritten by the shop reply; passed to the chat screen
	 * as shopuserid.
	 */
	private String productUserId= "0";
	private String productUserName = "";
	/**
	 * Relative image path sent with favourite requests, while mGoodsImage holds the full URL for
	 * loading and sharing.
	 */
	private String colletImage = "";

	/**
	 * Set by the button that started the cart flow, true for go-shop and false for add-to-cart;
	 * getUserData reads it to decide whether to jump to the cart after a successful add.
	 */
	private boolean mJumpCart = false;

	/**
	 * First three banner URLs, empty when the reply has fewer; imageUrls1 holds only the slides
	 * actually shown and is what the full-screen viewer receives.
	 */
	private String[] imageUrls = {"","","" };
	private String[] imageUrls1;
	private String[] imageIds = {"", "", "" };

	/**
	 * Holds the request code dialogShow2 passes to startActivityForResult.
	 */
	private int requestCode;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_detail_activitymaterial);

		ChengJinShiBarUtil.setStatusBarColor(this, getResources().getColor(R.color.huahua_graybackground_color2));
		ChengJinShiBarUtil.StatusBarLightMode(this, true);

		// When getSignInfo reports false, the screen shows a message and finishes before any field
		// or view is set up, so nothing below runs.
		StopSecondSetupApk	myver = new StopSecondSetupApk(this);
		boolean isvalidateApk = myver.getSignInfo();
		if (!isvalidateApk)
		{
			ToastUtils.show(this, R.string.sdk_fangzhimuchmoresetup);
			finish();
			return;
		}

		mContext = this;
		mActivity = this.getParent();

		// Shows the loading overlay now; the first data callback later closes it through
		// closeMyDialog.
		showMyDialog();

		Intent intent = getIntent();
		goodsId = intent.getStringExtra("goodsId");
		String types = intent.getStringExtra("goodstitle");
		
		Log.i("yutaotao", "goodsId="+goodsId);
		Log.i("yutaotao", "types="+types);
		
		
		// A missing user is sent as user id "0" in the detail and favourite requests.
		final User user = SPCApplication.getInstance().getHhCart().getUser();

		if (user == null) {
			UserId = "0";
		} else {
			UserId = String.valueOf(user.getId());
		}

		SPCApplication  sqlapp = SPCApplication.getInstance(this);
		// Prefix joined to every relative image path from the server before it is loaded.
		gs_webimagepath = sqlapp.getWebImagePath();

		includeTitle = findViewById(R.id.linelayout_activitymaterial_main_include);
		includeData = (View) findViewById(R.id.id_activitymaterial_detail_pullrefreshrecycleView);

		// Share link built from the item id; the share callback refuses to share while this is
		// empty.
		mShareUrl = "https://www.appdemo.example/h5/productview.jsp?id="+goodsId;

		mType = types;
		
		// Each known kind sets its own title, and kind 3 relabels the bottom button for renting;
		// an unknown kind keeps the layout's default texts.
		if (mType.equals("1")) {//材料
			((TextView) includeTitle.findViewById(R.id.tv_spc_head_onlydianzhanico_share_title)).setText("活动物料详情");
			
			Button bt_start_query_bottom = (Button) findViewById(R.id.bt_activitymaterial_start_query_text);
			bt_start_query_bottom.setText("立即购买");
		}

		if (mType.equals("2")) {//商品
			((TextView) includeTitle.findViewById(R.id.tv_spc_head_onlydianzhanico_share_title)).setText("娱淘淘商品详情");
			Button bt_start_query_bottom = (Button) findViewById(R.id.bt_activitymaterial_start_query_text);
			bt_start_query_bottom.setText("立即购买");
		}
		if (mType.equals("3")) {//创意展陈
			((TextView) includeTitle.findViewById(R.id.tv_spc_head_onlydianzhanico_share_title)).setText("创意展陈详情");
			Button bt_start_query_bottom = (Button) findViewById(R.id.bt_activitymaterial_start_query_text);
			bt_start_query_bottom.setText("立即租赁");
		}
		if (mType.equals("4")) {//集采商品
			((TextView) includeTitle.findViewById(R.id.tv_spc_head_onlydianzhanico_share_title)).setText("集采商品详情");
			Button bt_start_query_bottom = (Button) findViewById(R.id.bt_activitymaterial_start_query_text);
			bt_start_query_bottom.setText("立即购买");
		}

		// Created before any data arrives so getheadData can fill NewsList_Spec and the popup can
		// later bind this same adapter; spec cell clicks come back to onClick.
		mSpec_Adapter = new findgoods_select_spec_Adapter(this, NewsList_Spec, "item_one_button_nopic");
		mSpec_Adapter.setOnClick1(this);

		((Button) includeTitle.findViewById(R.id.bt_spc_head_onlydianzhanico_share_return)).setOnClickListener(this);
		
		
		// Stores the singleton in the static field that the share callback reads later.
		WeChatShareUtil.weChatShareUtil = WeChatShareUtil.getInstance(this);   //微信分享单例
		((Button) includeTitle.findViewById(R.id.bt_spc_share_weixin)).setOnClickListener(this);  //按钮分享到微信
		
		((Button) findViewById(R.id.bt_activitymaterial_detail_collect)).setOnClickListener(this); //点击收藏
		
		((Button) includeTitle.findViewById(R.id.bt_spc_head_mycart)).setOnClickListener(this);  //我的cart按钮

		((Button) findViewById(R.id.bt_activitymaterial_putinto_cart)).setOnClickListener(this);
		((Button) findViewById(R.id.bt_activitymaterial_detail_shop)).setOnClickListener(this);
		((Button) findViewById(R.id.bt_activitymaterial_detail_chatwith_server)).setOnClickListener(this);

		iRecyclerView = (IRecyclerView) includeData.findViewById(R.id.system_irecycleview);
		iRecyclerView.setOnClickListener(this);
		//设置垂直显示
		iRecyclerView.setLayoutManager(new LinearLayoutManager(this));

		//创建页面头显数据
		if (!mType.equals("2")&&!mType.equals("4")) {
			// Kinds 2 and 4 inflate a different header layout; both must contain the contact
			// button and a nested list with the same ids, since the code after this reads them the
			// same way.
			headerView = LayoutInflater.from(this).inflate(R.layout.activity_detail_activitymaterial_headdata, iRecyclerView.getHeaderContainer(), false);
			iRecyclerView.addHeaderView(headerView);

			iRecyclerViewheader = (IRecyclerView) headerView.findViewById(R.id.id_activitymaterial_header_pullrefreshrecycleView).findViewById(R.id.system_irecycleview_bg);
			iRecyclerViewheader.setLayoutManager(new LinearLayoutManager(this));
		} else {
			//娱淘淘 商品 头图
		    headerView = LayoutInflater.from(this).inflate(R.layout.activity_detail_activityyutaotao_headdata, iRecyclerView.getHeaderContainer(), false);
			iRecyclerView.addHeaderView(headerView);

			iRecyclerViewheader = (IRecyclerView) headerView.findViewById(R.id.id_activitymaterial_header_pullrefreshrecycleView).findViewById(R.id.system_irecycleview_bg);
			iRecyclerViewheader.setLayoutManager(new LinearLayoutManager(this));
		}

		//联系商家按钮

		Button btn_query_num = (Button) headerView.findViewById(R.id.bt_activitymaterial_start_query);
		// The header's contact button; its click runs the paid-contact flow in onClick.
		btn_query_num.setOnClickListener(this);
		//页面头部数据完成************************************

		//创建iRecycleView的大图数据
		mdetail_Adapter = new base_image_AllListAdapter(this, AllPictureList, "item_imagelist");
		iRecyclerView.setIAdapter(mdetail_Adapter);

		iRecyclerView.setOnRefreshListener(this);
		iRecyclerView.setOnLoadMoreListener(this);
		// Volley queue used for loading the share thumbnail; stopped in onDestroy.
		mQueue = Volley.newRequestQueue(this);	//volley

		Button bt_activitymaterial_goshop = (Button) findViewById(R.id.bt_activitymaterial_goshop);
		bt_activitymaterial_goshop.setOnClickListener(this);
		
		
		loadMoreFooterView = (LoadMoreFooterView) iRecyclerView.getLoadMoreFooterView();
		// Both requests start only after the header, adapters and footer exist, because their
		// callbacks write into those views.
		gethead();
		
		getCollectStatus();  //获得访问者最新的收藏状态	
	}

    ///////////////////////////弹出动画//////////////
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Message 1 applies the current alpha field rather than msg.obj, so the window gets
			// the latest value even when messages pile up.
			switch (msg.what) {
			case 1:
				backgroundAlpha(alpha);
				break;
			default:
				break;
			}
		}
	};
	/**
	 * Window alpha shared by the fade threads and mHandler; volatile so each side sees the other's
	 * writes. 1 means no dim, and the share fade stops at 0.5.
	 */
	private volatile float alpha = 1;
	///////////////////////////分享ico弹出动画//////////////////////////////////
	private RelativeLayout mPopuplayout1=null;
	/**
	 * Spec and quantity popup built by bottomSelectQty; its views, kept in mPopuplayout1 and
	 * tv_Money, must exist before a spec cell click is handled.
	 */
	PopupWindow popupWindow;
	private TextView tv_Money = null;

	private PopupWindow popupWindowShare;
	///////////////////recycle//////////////////////////////////////////
	private findgoods_select_spec_Adapter mSpec_Adapter;
	private base_image_AllListAdapter mdetail_Adapter;
	private product_material_AllListAdapter other_mdetail_Adapter;

	///////////////////获取数据///////////
	private void gethead() {
		//定义物料类型编码
		String types="3";
		// Maps the kind to the typeid sent with getMaterialDetail: 1 gives "4", 2 gives "13", 3
		// gives "5", and any other kind, such as 4, keeps "3".
		if (mType.equals("1")){
			types="4";
		}
		
		if (mType.equals("2")) {
			types="13";
		}

        if (mType.equals("3")){
			types="5";
		}

		Map<String, String> mapParams = new HashMap<String, String>();
		mapParams.put("URL", "interface/data/");  //接口访问地址
		mapParams.put("method", "getMaterialDetail");  //接口访问方法
		mapParams.put("id", goodsId);  //商品ID
		mapParams.put("typeid",types);  //物料类型
		mapParams.put("userid",UserId);  //访问者用户ID

		// The task runs asynchronously; its listener hands the reply, which may be null, to
		// getheadData.
		YGetTask<Result<SysPassNewValue>> getTask = new sendOrderToServerForValueYTask(
				new GetTaskListener<Result<SysPassNewValue>>() {
					@Override
					public void onGetTaskPostExecute(String arg0,
							YGetTask<Result<SysPassNewValue>> task) {
						Result<SysPassNewValue> mList = task.getValue();
						getheadData(mList);
					}
				}, mapParams);
		getTask.execute();
	}

	/**
	 * A null reply shows an error, closes the loading dialog and finishes the screen. Otherwise
	 * the reply fills the spec rows, banner, header texts and detail images, and starts the
	 * publisher lookup.
	 */
	private void getheadData(Result<SysPassNewValue> mList) {
		if (mList == null) {
			Log.i("goodsId", "获取数据失败");
			ToastUtils.show(this, "出现异常,请联系开发商！");
			dialog.dismiss();
			finish();
			return;
		} else {
			if (firstopen) {
				firstopen = false;
				closeMyDialog();
			}

			List<SysPassList> mSpecList = mList.getData().getList1();

			// Spec rows are appended, not replaced, so each call adds another set; conId holds the
			// row position and IntValue1 the server spec id later sent as parameterId.
			for (int k = 0; k < mSpecList.size(); k++) {
				SysPassNewValue mNewList = new SysPassNewValue();
				mNewList.setConId(k);
				mNewList.setVarValue1(mSpecList.get(k).getVarValue1());	//规格名称
				mNewList.setVarValue2(mSpecList.get(k).getVarValue2());	//规格价格
				mNewList.setIntValue3(mSpecList.get(k).getIntValue3());	//设置库存
				mNewList.setIntValue1(mSpecList.get(k).getConId());	//设置规格ID

				NewsList_Spec.add(mNewList); // 这个是规格列表
			}

			List<String> mpicturelist = null;
			mpicturelist = mList.getData().getStrList1();

			String gm1 = "", gm2 = "", gm3 = "";
			String gm4 = "", gm5 = "";

			// Only the first five picture paths are kept, each prefixed with gs_webimagepath;
			// slots past the list stay empty. With three paths, gm1 to gm3 are set while gm4 and
			// gm5 stay "".
			for (int i = 0; i < mpicturelist.size(); i++) {

				if (i == 0) {
					gm1 = gs_webimagepath + mpicturelist.get(i).toString();
				}

				if (i == 1) {
					gm2 = gs_webimagepath + mpicturelist.get(i).toString();
				}

				if (i == 2) {
					gm3 = gs_webimagepath + mpicturelist.get(i).toString();
				}

				if (i == 3) {
					gm4 = gs_webimagepath + mpicturelist.get(i).toString();
				}

				if (i == 4) {
					gm5 = gs_webimagepath + mpicturelist.get(i).toString();
				}

			}

			// initialize builds the banner from only the first three of these.
			initialize(gm1, gm2, gm3, gm4,gm5);

			manySpec = mList.getData().getList1();
			if (manySpec == null) {
				Log.i("yuser", "获取的规格为空值");
			}

			mGoodsName = mList.getData().getVarValue1();  //商品名称
			String cur_umPrice =  String.valueOf(mList.getData().getDecValue1());  //商品价格
			String havesize =  String.valueOf(mList.getData().getIntValue2());
			String CompanyId = String.valueOf(mList.getData().getUserId());    //生产公司还是发布公司
			String CompanyName = String.valueOf(mList.getData().getUserName());    //生产公司还是发布公司
			String weihao = String.valueOf(mList.getData().getIntValue4());
			String contract = String.valueOf(mList.getData().getUserName());	//创意展陈联系人企业名称
			String telephone = String.valueOf(mList.getData().getVarValue2());
			String shareDescribe = String.valueOf(mList.getData().getVarValue3());
			String shareDescribe1 = String.valueOf(mList.getData().getText1());   //展示说明

			String NoteTelePhone = String.valueOf(mList.getData().getVarValue5());

			// The same publisher id seeds productUserId and productUserName; getPublisherData
			// later overwrites both with the shop reply.
			cur_CompanyId = CompanyId;

			productUserId = CompanyId;
			productUserName = CompanyName;

			// Second request; its reply fills the contact label, the email and the ids used by the
			// chat button.
			getPublisherTel(CompanyId);

			// Full image URL used in the popup and as the share thumbnail.
			mGoodsImage = gs_webimagepath+mList.getData().getVarValue38();

			colletImage = mList.getData().getVarValue38();

			AndroidUtils.setTextView(headerView,R.id.tv_findgoods_current_activitymaterialdetail_price, cur_umPrice);
			AndroidUtils.setTextView(headerView,R.id.tv_findgoods_current_activitymaterialdetail_text, mGoodsName);
			AndroidUtils.setTextView(headerView,R.id.tv_findgoods_havefinish_aa_qty, havesize);    //已经售出的数量
			AndroidUtils.setTextView(headerView,R.id.tv_mrmx_describe_title1_value2, contract);    //商家
			AndroidUtils.setTextView(headerView,R.id.tv_mrmx_describe_title1_value5, shareDescribe1);    //展示说明

			AllList.clear();

            // The detail image list is replaced only when the reply carries StrList2; otherwise
            // the previous images stay.
            if (mList.getData().getStrList2() != null) {
				AllPictureList.clear();
				for (int i = 0; i < mList.getData().getStrList2().size(); i++) {
					AllPictureList.add(mList.getData().getStrList2().get(i).toString());
					Log.i("imagePath222", mList.getData().getStrList2().get(i).toString());
				}
				mdetail_Adapter.notifyDataSetChanged();
			}
			
			
			
			closeMyDialog();
		}
	}
	
	///////////////////获取数据///////////
	private void getPublisherTel(String cur_UserId) {
		Map<String, String> mapParams = new HashMap<String, String>();
		mapParams.put("URL", "interface/data/");  //接口访问地址
		mapParams.put("method", "getShopInfoById");  //接口访问方法
		mapParams.put("id", cur_UserId);  //发布者ID

		YGetTask<Result<SysPassNewValue>> getTask = new sendOrderToServerForValueYTask(
				new GetTaskListener<Result<SysPassNewValue>>() {
					@Override
					public void onGetTaskPostExecute(String arg0,
							YGetTask<Result<SysPassNewValue>> task) {
						Result<SysPassNewValue> mList = task.getValue();
						getPublisherData(mList);
					}
				}, mapParams);
		getTask.execute();
	}

	//////////////////////////////////
	private void getPublisherData(Result<SysPassNewValue> mList) {
		if (mList == null) {
			Log.i("goodsId", "获取数据失败");
			ToastUtils.show(this, "出现异常,请联系开发商！");
			finish();
			return;
		} else {
			if (mList.getData()!= null) {
				cur_Infact_Telephone = mList.getData().getVarValue1();// 获取原始号码
				String cur_Infact_Email = mList.getData().getVarValue16();// 获取原始Email

				// When VarValue16 is empty, VarValue6 is used as the email instead.
				if (cur_Infact_Email.equals(""))
				{
					cur_Infact_Email = mList.getData().getVarValue6();
				}

				productUserId = String.valueOf(mList.getData().getUserId());
				productUserName = mList.getData().getUserName();

				// The chat button sends these shop values, so until this reply arrives mShopId and
				// mShopName are still empty.
				mShopId = productUserId;
				mShopName = productUserName;

				Log.i("test998", "实际电话号码="+cur_Infact_Telephone);
				SetShowtelephone(); // 设置显示的电话号码

				
				if (cur_Infact_Email !=""){
					AndroidUtils.setTextView(headerView,R.id.tv_mrmx_describe_title1_value, cur_Infact_Email);
				}
			}
		}

		return;
	}	

	/**
	 * Builds the masked number and writes it, after the contact prefix, into the header label. An
	 * 11-character number keeps its first 8 characters plus four asterisks, so abcdefghijk becomes
	 * abcdefgh****; another non-null length shows a fixed masked text; null, or the field's
	 * initial empty literal, shows eleven asterisks.
	 */
	private void SetShowtelephone() {
		if (!(cur_Infact_Telephone == "" || cur_Infact_Telephone == null)) {
			// 进行一次转化
			if (cur_Infact_Telephone.length() == 11) {
				String pre_Str = cur_Infact_Telephone.substring(0, 8);
				String lat_Str = cur_Infact_Telephone.substring(9, 11);

				cur_Show_Telephone = pre_Str + "****";
				AndroidUtils.setTextView(headerView,R.id.bt_activitymaterial_start_query_text, "联系商家"+cur_Show_Telephone);
			} else {
				cur_Show_Telephone = "13********";

				AndroidUtils.setTextView(headerView,R.id.bt_activitymaterial_start_query_text, "联系商家"+cur_Show_Telephone);
			}
		} else {
			cur_Show_Telephone = "***********";
			AndroidUtils.setTextView(headerView,R.id.bt_activitymaterial_start_query_text, "联系商家"+cur_Show_Telephone);
		}

		return;
	}

	
	
	///////////////////////获取收藏状态////////////////
	private void getCollectStatus() {
		//获取物料TypeCode
		String types="";

		// Favourite type code: kind 1 sends "4", kind 2 sends "22", kind 3 sends "5", and any
		// other kind sends an empty string.
		if (mType.equals("1"))
		{
			types="4";
		}
		
		if (mType.equals("2"))
		{
			types="22";
		}

		if (mType.equals("3"))
		{
			types="5";
		}

		////////////////////////////////////////////////////////////////////////////
		Map<String, String> mapParams = new HashMap<String, String>();
		// The same user id is sent both as intvalue3 and as userid.
		mapParams.put("URL", "interface/udata/");  //接口访问地址
		mapParams.put("method", "checkFavourite");  //接口访问方法
		mapParams.put("intvalue1", types);  //物料类型
		mapParams.put("varvalue3", goodsId);  //商品编码
		mapParams.put("intvalue3", UserId);  //参观者用户ID
		mapParams.put("userid", UserId);  //参观者用户ID

		YGetTask<Result<SysPassNewValue>> getTask = new sendOrderToServerForValueYTask(
				new GetTaskListener<Result<SysPassNewValue>>() {
					@Override
					public void onGetTaskPostExecute(String arg0,
							YGetTask<Result<SysPassNewValue>> task) {
						Result<SysPassNewValue> mList = task.getValue();
						getCollectStatusValue(mList);
					}
				}, mapParams);
		getTask.execute();
	}	

	/**
	 * A null reply counts as not favourite; otherwise any total above zero marks the item as
	 * favourite. isfavorite is set from the reply whatever its previous value was.
	 */
	private void getCollectStatusValue(
			Result<SysPassNewValue> mList) {
		int collstatus = 0;	

		if (mList==null)
		{
			collstatus = 0;
		} else {
			collstatus = mList.getTotal();
		}
		
		Resources sr = getBaseContext().getResources();

		ImageView ivicon = (ImageView) findViewById(R.id.iv_activitymaterial_detail_collect);
		TextView tvtitle = (TextView) findViewById(R.id.tv_activitymaterial_detail_collect);

		isfavorite = isfavorite ? false : true;

		if (collstatus > 0) { // 目前已经收藏
			isfavorite = true;

			// The label changes only when the colour list resolves; the star icon changes in
			// either case.
			ColorStateList csl = sr.getColorStateList(R.color.txtzishe);
			if (csl != null) {
				tvtitle.setTextColor(csl);
				tvtitle.setText("已收藏");
			}

			Drawable d = getResources().getDrawable(R.drawable.order_evaluate_star_full);
			ivicon.setImageDrawable(d);
			
		} else { // 目前没有收藏
			isfavorite = false;

			ColorStateList csl = sr.getColorStateList(R.color.main_graytext);
			if (csl != null) {
				tvtitle.setTextColor(csl);
				tvtitle.setText("收藏");
			}

			Drawable d = getResources().getDrawable(R.drawable.order_evaluate_star_gray);
			ivicon.setImageDrawable(d);
		}
	}
	
	///////////////////////////收藏事件////////////////
	private void collect(View v) {

		//获取物料TypeCode
		String types="";
		// Uses the same kind-to-code mapping as getCollectStatus, so add and delete refer to the
		// entry that the check looks up.
		if (mType.equals("1"))
		{
			types="4";
		}
		
		if (mType.equals("2"))
		{
			types="22";
		}

		if (mType.equals("3"))
		{
			types="5";
		}

		Log.i("yuetaotao", "yuetaotao="+types+"  mGoodsName="+mGoodsName);
		Map<String, String> maps = new HashMap<String, String>();
		// The current state picks the call: a favourite item is removed, otherwise it is added.
		String methodName = isfavorite ? "delFavourite" : "addFavourite";
		
		maps.put("URL", "interface/udata/");
		maps.put("method", methodName);
		maps.put("channelid", "1");
		maps.put("varvalue1", mGoodsName);//商品名称
		maps.put("decValue1", "0");//默认值0
		maps.put("intvalue1", types);//物料类型
		maps.put("intvalue2", goodsId);//商品ID
		maps.put("intvalue3", UserId);//收藏者的用户ID
		maps.put("varvalue2", colletImage);//商品图片
		maps.put("varvalue3", goodsId);//商品ID
		maps.put("userid", UserId);//收藏者的用户ID

		YGetTask<Result<SysPassNewValue>> task = new sendOrderToServerForValueYTask(
				new GetTaskListener<Result<SysPassNewValue>>() {
					@Override
					public void onGetTaskPostExecute(String arg0,
							YGetTask<Result<SysPassNewValue>> task) {
						Result<SysPassNewValue> mList = task.getValue();
						collectData(mList);
					}
				}, maps);

		task.execute();
	}
	
	
	/**
	 * A null reply fails with no change. Code 500002 while adding also fails and keeps the state,
	 * but while removing the same code counts as done. Any other reply flips isfavorite and
	 * redraws the star and label.
	 */
	private void collectData(Result<SysPassNewValue> mList) {
		if (mList == null)
		{
			ToastUtils.show(this, "收藏失败");
			return;
		} else {
			String curstatus = String.valueOf(mList.getCode());
			
			if (curstatus.equals("500002"))
			{
				if (!isfavorite)
				{
					ToastUtils.show(this, "收藏失败"+mList.getMsg());
					return ;
				}
			}
		}

		Resources sr = getBaseContext().getResources();

		ImageView ivicon = (ImageView) findViewById(R.id.iv_activitymaterial_detail_collect);
		TextView tvtitle = (TextView) findViewById(R.id.tv_activitymaterial_detail_collect);

		isfavorite = isfavorite ? false : true;

		if (isfavorite) {

			ColorStateList csl = sr.getColorStateList(R.color.txtzishe);

			if (csl != null) {
				tvtitle.setTextColor(csl);
				tvtitle.setText("已收藏");
			}

			Drawable d = getResources().getDrawable(
					R.drawable.order_evaluate_star_full);
			ivicon.setImageDrawable(d);
			
		} else {
			ColorStateList csl = sr.getColorStateList(R.color.main_graytext);

			if (csl != null) {
				tvtitle.setTextColor(csl);
				tvtitle.setText("收藏");
			}

			Drawable d = getResources().getDrawable(
					R.drawable.order_evaluate_star_gray);
			ivicon.setImageDrawable(d);
		}
	}

	/**
	 * Sets up the shared Universal Image Loader with stub, empty-URI and failure images, memory
	 * and disk caching, one cached size per image in memory, MD5 file names and last-in-first-out
	 * loading so the newest requests load first; init configures the global singleton.
	 */
	private void configImageLoader() {
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.icon_stub)
				.showImageForEmptyUri(R.drawable.spc_shouye_guanggao_default)
				.showImageOnFail(R.drawable.icon_error)
				.cacheInMemory(true)
				.cacheOnDisc(true)
				.build();

		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
				.defaultDisplayImageOptions(options)
				.threadPriority(3)
				.denyCacheImageMultipleSizesInMemory()
				.discCacheFileNameGenerator(new Md5FileNameGenerator())
				.tasksProcessingOrder(QueueProcessingType.LIFO)
				.build();
		ImageLoader.getInstance().init(config);
	}

	/**
	 * Pull-to-refresh hides the footer and restarts paging at page 1.
	 */
	@Override
	public void onRefresh() {
		///////////////////////这里是回到顶部//////////////////
		loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
		currentPage = 1;
		getPicData();
	}

	/**
	 * Loads the next page only when the footer allows it and the adapter already has rows, so an
	 * empty list never starts paging.
	 */
	@Override
	public void onLoadMore() {
		///////////////////////这里是底部加载更多数据//////////////////
		if (loadMoreFooterView.canLoadMore()	&&		mdetail_Adapter.getItemCount() > 0) {
			loadMoreFooterView.setStatus(LoadMoreFooterView.Status.LOADING);
			getPicData();
		}
    }

	/**
	 * Copies the next slice of AllList into NewsList. Page 1 starts at index 0 and page n at (n -
	 * 1) * PageRecords, so page 3 reads indices 20 to 29, keeping only those below AllList.size().
	 * An empty slice sets EMPTY on page 1 and THE_END on later pages.
	 */
	private void getPicData() {
		//停止刷新
		iRecyclerView.setRefreshing(false);
		
		if (firstopen) {
			firstopen = false;
			closeMyDialog();
		}

		//这里获取数据之后，则更新视图
		if (AllList == null) {
			//设置加载出错
			loadMoreFooterView.setStatus(LoadMoreFooterView.Status.ERROR);
			if (currentPage == 1) {
				NewsList.clear();
				mdetail_Adapter.notifyDataSetChanged();
			}
			return;
		}

		int index = 0;
		if (currentPage == 1) {
			index = 0;
		} else {
			index = (currentPage - 1) * PageRecords;	//页数*页面大小
		}

		List<SysPassNewValue> mtempList = new ArrayList<SysPassNewValue>();
		for (int i = index; i < (PageRecords + index); i++) {
			//进行一次循环赋值到临时的数组里面
			if (i < AllList.size()) {
				Log.i("UNITESOFT11", AllList.get(i).toString());
				mtempList.add(AllList.get(i));
			}
		}

		if (mtempList.size() == 0) {
			//加载为空或者加载已到底部
			if (currentPage == 1) {
				NewsList.clear();
				mdetail_Adapter.notifyDataSetChanged();
				//设置没有数据
				loadMoreFooterView.setStatus(LoadMoreFooterView.Status.EMPTY);
			} else {
				//设置没有更多数据
				loadMoreFooterView.setStatus(LoadMoreFooterView.Status.THE_END);
			}
			return;
		} else {
			// After page 1 the counter jumps to 2 so the next load-more reads the second slice.
			if (currentPage == 1) {
				currentPage = 2;
				NewsList.clear();
				NewsList.addAll(mtempList);
			} else {
				currentPage++;
				loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
				NewsList.addAll(mtempList);
			}
			mdetail_Adapter.notifyDataSetChanged();
		}
	}

	/**
	 * Builds the banner from up to three URLs. The slide count is 3 when all three are non-empty,
	 * 2 when the first two are and the third is empty, and 1 otherwise, even when the first URL is
	 * empty. The view list holds a copy of the last slide, every slide, then a copy of the first,
	 * so two slides give four views: second, first, second, first.
	 */
	private void initialize(String imageurl1, String imageurl2, String imageurl3,
			String imageurl4, String imageurl5) {
		List<ImageView> views = new ArrayList<ImageView>();
		List<ADInfo> imageUrl = new ArrayList<ADInfo>();

		// 网络图片
		imageUrls[0] = imageurl1;
		imageUrls[1] = imageurl2;
		imageUrls[2] = imageurl3;

		// 需要的幻灯片图片数量
		int ALLimagenumber = 1;

		if (!imageurl1.equals("") && !imageurl2.equals("")
				&& imageurl3.equals("")) {
			ALLimagenumber = 2;
		}

		if (!imageurl1.equals("")
				&& !imageurl2.equals("")
				&& !imageurl3.equals("")) {
			ALLimagenumber = 3;
		}

		// The banner fragment comes from the layout, so it exists once setContentView has run.
		cycleViewPager = (CycleViewPager) getSupportFragmentManager()
		.findFragmentById(R.id.fragment_activitymaterialdetail_cycle_viewpager_content1);

		// Sized to the slide count so the viewer gets only the slides the banner shows.
		imageUrls1 = new String[ALLimagenumber];

		for (int i = 0; i < ALLimagenumber; i++) {
			ADInfo info = new ADInfo();
			info.setUrl(imageUrls[i]);
			info.setContent("图片-->" + i);
			imageUrl.add(info);

			imageUrls1[i] = imageUrls[i];
		}

		// 将最后一个ImageView添加进来
		views.add(ViewFactory.getImageView(this,imageUrl.get(imageUrl.size() - 1).getUrl()));
		for (int i = 0; i < imageUrl.size(); i++) {
			views.add(ViewFactory.getImageView(this, imageUrl.get(i).getUrl()));
		}
		// 将第一个ImageView添加进来
		views.add(ViewFactory.getImageView(this, imageUrl.get(0).getUrl()));

		// 设置循环，在调用setData方法前调用
		cycleViewPager.setCycle(true);

		// 设置数据
		cycleViewPager.setData(views, imageUrl, mAdCycleViewListener);
		// 设置轮播
		cycleViewPager.setWheel(false);

		// 设置轮播时间
		cycleViewPager.setTime(2000);
		// 设置圆点指示图标组居中显示
		cycleViewPager.setIndicatorCenter();
	}

	/**
	 * Opens the full-screen viewer on imageUrls1 at the given index; the position must lie within
	 * imageUrls1.
	 */
	private void browseImage(int position) {

		String[] imageUrls_null = new String[3];

		for (int i = 0;i<3; i++ )
		{
			String url = imageUrls[i].toString();
			if (!url.equals(""))
			{
				imageUrls_null[i] = url;
			}
		}

		Intent intent = new Intent(cycleViewPager.getContext(),
				ImagePagerActivity.class);

		intent.putExtra("image_urls", imageUrls1);
		intent.putExtra("image_index", position);// 这个是看的第几副图片

		startActivity(intent);// 开启
	}

	
	/**
	 * Dismisses the loading dialog 200 ms later on the main thread, and does nothing when no
	 * dialog was created.
	 */
	private void closeMyDialog() {
		Log.i("yutaotao", "关闭DIALOG窗口");
		Handler handlerBack = new Handler();

		handlerBack.postDelayed(new Runnable() {
			public void run() {
				if (dialog != null)
				{
					dialog.dismiss(); // 延时关闭加载对话框
				}
			}
		}, 200L);
	}
	
	/**
	 * Banner clicks open the viewer only while cycling is on, shifting the position down by one to
	 * match the extra leading copy in the view list.
	 */
	private CycleViewPager.ImageCycleViewListener mAdCycleViewListener =	new CycleViewPager.ImageCycleViewListener()
	{

		@Override
		public void onImageClick(ADInfo info, int position, View imageView)
		{
			if (cycleViewPager.isCycle())
			{
				position = position - 1;
				browseImage(position);
			}
		}
	};

	/**
	 * Reuses the dialog when it exists, shows it, then resizes its window to sit below the status
	 * bar and a 41dp title strip without dimming. For a 1920-pixel display, a 72-pixel status bar
	 * and 41dp at density 3 (123 pixels), y becomes 195 and the height 1725.
	 */
	private void showMyDialog() {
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

		Button reloadButton = (Button) dialog.findViewById(R.id.bt_reload_data);
		reloadButton.setOnClickListener(this);

		int statusBarHeight = AndroidUtils.getStatusBarHeight(getApplicationContext()) ;
		Display display = getWindowManager().getDefaultDisplay();

		wl.width = display.getWidth();
		wl.height = display.getHeight() - (statusBarHeight+ AndroidUtils.dip2px(getApplicationContext(), 41));
		wl.y = (statusBarHeight+ AndroidUtils.dip2px(getApplicationContext(), 41));

		window.setAttributes(wl);

		Log.i("yutaotao", "已经打开了该DIALOG窗口");
	}
	
	/**
	 * Sets window alpha and dim amount to the same value; at exactly 1 the dim flag is cleared and
	 * below 1 it is set. The fade threads feed values such as 0.99 or 0.5 through mHandler.
	 */
	public void backgroundAlpha(float bgAlpha) {
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = bgAlpha;
		lp.dimAmount = bgAlpha; // 0.0-1.0
		if (bgAlpha == 1) {
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		} else {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		}

		getWindow().setAttributes(lp);
	}
	
	/**
	 * Builds and shows the share sheet only when none is showing, so repeated taps do not stack
	 * popups. It sits at the bottom-left with a y offset of minus the anchor's screen y, and its
	 * dismissal starts the fade back to full brightness.
	 */
	void selectShareWay(TextView etStartTime) {

		if (popupWindowShare == null || (!popupWindowShare.isShowing())) {
			final LinearLayout bottomLayout1 = (LinearLayout) getLayoutInflater().inflate(R.layout.toast_share_select_way, null);

			ScreenInfo screenInfo = new ScreenInfo(this);  //获取屏幕信息

			int screenHeight = getResources().getDisplayMetrics().heightPixels + AndroidUtils.getStatusBarHeight(mContext);

			popupWindowShare = new PopupWindow(bottomLayout1,
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			
			popupWindowShare.setFocusable(true);

			// 设置好参数之后再show
			//loc[0]为getLocationOnScreen()返回的x,loc[1]为y
			// 3、计算位置
			int location[] = new int[2];
			etStartTime.getLocationOnScreen(location);

			popupWindowShare.setBackgroundDrawable(new BitmapDrawable());//设置PopupWindow的背景
			popupWindowShare.setAnimationStyle(R.style.Popupwindow);//设置PopupWindow的入场和出场动画

			// Resets the window to full brightness before the thread started in onClick begins
			// lowering it.
			backgroundAlpha(1f);

			popupWindowShare.showAtLocation(etStartTime, Gravity.BOTTOM | Gravity.LEFT, 0, -location[1]);
			seShareWayListeners(bottomLayout1);

			popupWindowShare.setOnDismissListener(new poponDismissListener());
		}
	}

    //注册分享弹出框的按钮事件
    private void seShareWayListeners(LinearLayout layout) {
	   // Both share buttons load the item image and differ only in the scene value passed on, 0
	   // for a chat share and 1 for the friends feed; each acts only while the sheet is showing.
	   final Button bt_share_weixin1 = (Button) layout.findViewById(R.id.bt_share_weixin1);

	   bt_share_weixin1.setOnClickListener(new View.OnClickListener() {
		  public void onClick(View v) {
			if (popupWindowShare != null && popupWindowShare.isShowing()) {
				 readBitmapViaVolleyForWXFriends(mGoodsImage,0);
			}
		}
	 });  //分享微信

		final Button bt_share_weixin_friends = (Button) layout.findViewById(R.id.bt_share_weixin_friends);
		bt_share_weixin_friends.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (popupWindowShare != null && popupWindowShare.isShowing()) {
					readBitmapViaVolleyForWXFriends(mGoodsImage,1);
				}
			}
		});  //分享朋友圈

		final Button bt_cancel = (Button) layout.findViewById(R.id.btn_cancel_share);
		bt_cancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (popupWindowShare != null && popupWindowShare.isShowing()) {
					popupWindowShare.dismiss();
				}
			}
		});
    }
    //加载商品图片后分享到微信
    public void readBitmapViaVolleyForWXFriends(String imgUrl, int selectswitch) {
        // Downloads the image scaled to fit 120 by 120 pixels, then shares mShareUrl with the
        // bitmap as thumbnail and the item name as title and description. Volley delivers both
        // listeners on the main thread, so toasts are shown directly; a failed download shows a
        // toast and shares nothing.
        ImageRequest imageRequest = new ImageRequest(
                imgUrl,
                new Response.Listener<Bitmap>() {
                    @Override
                    public void onResponse(Bitmap response) {
                        if (WeChatShareUtil.weChatShareUtil.isSupportWX()) {
                            String title = mGoodsName;
                            String title2 = mGoodsName;
                            String url = mShareUrl;

                            if (url.equals("")) {
                                Toast.makeText(activitymaterial_detail.this,"没有获取到动态WEB页面",Toast.LENGTH_SHORT).show();
                            } else {
                                if (selectswitch == 0) { // 分享微信
                                    if (!WeChatShareUtil.weChatShareUtil.shareUrl(url, title, response, title2, 0)) {
                                        Toast.makeText(activitymaterial_detail.this,"没有检测到微信",Toast.LENGTH_SHORT).show();
                                    }
                                } else { //分享朋友圈
                                    if (!WeChatShareUtil.weChatShareUtil.shareUrl(url, title, response, title2, 1)) {
                                        Toast.makeText(activitymaterial_detail.this,"没有检测到微信",Toast.LENGTH_SHORT).show();
                                    }
                                }

                            }
                        } else {
                            Toast.makeText(activitymaterial_detail.this,"手机上微信版本不支持分享到朋友圈",Toast.LENGTH_SHORT).show();
                        }
                    }
                }, 120, 120, Bitmap.Config.ARGB_8888, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(activitymaterial_detail.this,"图片加载失败,无法分享",Toast.LENGTH_SHORT).show();
            }
        });
        mQueue.add(imageRequest);
    }
	
	/**
	 * On dismissal a background thread raises alpha by 0.01 every 4 ms, posting message 1 each
	 * step, until alpha is no longer below 1; from 0.5 that is about 50 steps, roughly 200 ms plus
	 * scheduling. It changes alpha inside synchronized(mHandler), the same lock the dimming thread
	 * uses.
	 */
	class poponDismissListener implements PopupWindow.OnDismissListener {
		@Override
		public void onDismiss() {
			new Thread(new Runnable() {
				public void run() {
					while (alpha < 1) {
						try {
							Thread.sleep(4);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						Message msg = mHandler.obtainMessage();
						msg.what = 1;
						synchronized (mHandler) {
							alpha = alpha + 0.01f;
							msg.obj = alpha;
						}
						mHandler.sendMessage(msg);
					}
				}
			}).start();
		}
	}


	//点击确定
	@Override
	public void onClick(View v) {
		// Login state is read once per click for the branches that need it; the contact and cart
		// paths check the user object instead.
		SPCApplication mSharep = SPCApplication.getInstance();
		boolean loginstatue = mSharep.getHhCart().isLogined();

		// Every branch runs only when isNotFastClick passes, so rapid repeated taps are ignored.
		// The branches are separate ifs checked in order, and a failed login check returns at
		// once.
		if (AndroidUtils.isNotFastClick()) {

			if (R.id.bt_activitymaterial_detail_collect == v.getId()) {
				if (loginstatue == false) {
					ToastUtils.show(this, "请先登入！");
					return;
				} else {
					collect(v);
				}
			}

			// Opens the publisher's product list and finishes this screen; a publisher id of "0"
			// shows a message instead.
			if (R.id.bt_activitymaterial_detail_shop == v.getId()) {
			   Log.i("cur_CompanyId", "cur_CompanyId1="+cur_CompanyId);
				if (cur_CompanyId.equals("0"))
				{
					ToastUtils.show(this, "没有发布人员信息");
				} else {
					Intent intent = new Intent(activitymaterial_detail.this, activitymaterial_company_allproduct.class);
					Bundle bundle = new Bundle();
					bundle.putString("companyUserId", cur_CompanyId);
					bundle.putString("goodstitle", mType);
					intent.putExtras(bundle);

					startActivityForResult(intent, 2);
					overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
					activitymaterial_detail.this.finish();
				}
			}



        // Opens the cart with CLEAR_TOP and SINGLE_TOP so an existing cart screen is brought
        // forward.
        if (R.id.bt_spc_head_mycart == v.getId()) {
				Intent intent = new Intent(this, SPCHome_ShopCart.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
				intent.putExtra("flag", 1);
				startActivity(intent);

		}


            // mJumpCart false keeps the user on this screen after a successful add.
            if (R.id.bt_activitymaterial_putinto_cart == v.getId()) {
			   mJumpCart = false;
            addCart((Button) v.findViewById(R.id.bt_activitymaterial_putinto_cart));
		    }

            // Chat needs login and sends the shop values set by getPublisherData.
            if (R.id.bt_activitymaterial_detail_chatwith_server == v.getId()) {
			if (loginstatue == false) {
				ToastUtils.show(this, "请先登入！");
				return;
			} else {
				Intent intent = new Intent(activitymaterial_detail.this, findgoods_chat_withserver.class);
				Bundle bundle = new Bundle();
				bundle.putString("source", "findgoods");
				bundle.putString("shopid", mShopId);
				bundle.putString("shopname", mShopName);
				bundle.putString("shopuserid", productUserId);
				intent.putExtras(bundle);

				startActivityForResult(intent, 2);
				overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
			}
		   }

            // Shows the share sheet, then a background thread lowers alpha by 0.01 every 4 ms
            // until it reaches 0.5 or the sheet closes; from 1 that is about 50 steps.
            if (R.id.bt_spc_share_weixin == v.getId()) {
			selectShareWay((Button) includeTitle.findViewById(R.id.bt_spc_share_weixin));

			new Thread(new Runnable() {
				public void run() {
					while (alpha > 0.5f) {
						try {
							Thread.sleep(4);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						Message msg = mHandler.obtainMessage();
						msg.what = 1;
						synchronized (mHandler) {
							if (!popupWindowShare.isShowing()) {
								break;
							}
							alpha = alpha - 0.01f;
							msg.obj = alpha;
						}
						mHandler.sendMessage(msg);
					}
				}}).start();

		}

            // Back closes the loading dialog, finishes the screen and plays the reverse slide.
            if (R.id.bt_spc_head_onlydianzhanico_share_return == v.getId()) {
			closeMyDialog();
			activitymaterial_detail.this.finish();
			overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
		}

			 if (R.id.btn_zhuye_youhui_huodong_more == v.getId()) {
			   if (loginstatue == false) {
				  ToastUtils.show(this, "请先登入！");
			        return;
			           }
             }

		// mJumpCart true sends the user to the cart screen after a successful add.
		if (R.id.bt_activitymaterial_goshop == v.getId()) {
			mJumpCart = true;
			addCart((Button)v.findViewById(R.id.bt_activitymaterial_goshop));
		}

		// Needs a logged-in user. With cur_mYudou at 0 it dials at once; otherwise dialogtelephone
		// asks the server whether the contact must be paid for first.
		if (R.id.bt_activitymaterial_start_query == v.getId()) {

            if (SPCApplication.getInstance().getHhCart().getUser() == null)
            {
                ToastUtils.show(this, "请先登入！");
                return;
            }


           if (cur_mYudou == 0) {  //免费
				Intent intent = new Intent(Intent.ACTION_DIAL);
				Uri data = Uri.parse("tel:" + cur_Infact_Telephone);
				intent.setData(data);
				startActivity(intent);
		} else { // 付费 动态
				dialogtelephone();
			}
		}

			// Spec cells carry their row index in tag button_tag1, and any tap resets the quantity
			// to 1. Tapping the selected cell clears the selection, price, stock and spec id;
			// tapping another selects it, takes its price, stock and id, and marks every other row
			// unselected. It relies on the popup views made by bottomSelectQty.
			if (R.id.hh_btn_one_button_nopic == v.getId()) {
			// 设置规格事件

			Object tag = v.getTag(R.id.button_tag1);

			TextView tv_qty = (TextView) mPopuplayout1.findViewById(R.id.tv_findgoods_buy_qty);
			mCurrentQty = 1;
			tv_qty.setText(String.valueOf(mCurrentQty));

			if (tag != null && tag instanceof Integer) {
				int positon = (Integer) tag;
				String valueId = NewsList_Spec.get(positon).getVarValue6();

				if (valueId.equals("1")) {
					NewsList_Spec.get(positon).setVarValue6("0");  //是否选中
					mGoodsPrice = "0";
					mGoodsStockQty = 0;
					mGoodsSpecId = "";  //如果为空 代表规格要确定
				} else {
					mGoodsPrice = NewsList_Spec.get(positon).getVarValue2();//规格价格
					mGoodsStockQty = NewsList_Spec.get(positon).getIntValue3();
					//规格ID设置
					NewsList_Spec.get(positon).setVarValue6("1");  //是否选中
					mGoodsSpecId = String.valueOf(NewsList_Spec.get(positon).getIntValue1());
				}

				tv_Money.setText(mGoodsPrice);

				TextView tv_qty2 = (TextView) mPopuplayout1.findViewById(R.id.hh_tv_findgoods_select_package_batchqty);
				tv_qty2.setText(String.valueOf(mGoodsStockQty));
			
				for (int i = 0; i < NewsList_Spec.size(); i++) {
				  if (i != positon) {
					 NewsList_Spec.get(i).setVarValue6("0");
					 }
				}
				
				mSpec_Adapter.notifyDataSetChanged();
			}
		 }
	 }
	}

	//规格选择
	void bottomSelectQty(Button addtoCart) {
		// 提示
		Log.i("yuser", "bottomSelectQty");

		// Builds a new popup only when none is showing. It needs soft input and focus, sits at the
		// bottom-left with a y offset of minus the anchor's screen y, and binds the shared
		// mSpec_Adapter in a three-column grid with refresh and load-more turned off.
		if (popupWindow == null || (!popupWindow.isShowing())) {
			Log.i("yuser", "已经运行了 bottomSelectQty");

			mPopuplayout1 = (RelativeLayout) getLayoutInflater().inflate(R.layout.activity_findgoods_select_many_spec, null);

			popupWindow = new PopupWindow(mPopuplayout1, ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);

			popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
			popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
			popupWindow.setFocusable(true);

			popupWindow.setBackgroundDrawable(new BitmapDrawable());//设置PopupWindow的背景
			popupWindow.setAnimationStyle(R.style.Popupwindow);//设置PopupWindow的入场和出场动画

			//loc[0]为getLocationOnScreen()返回的x,loc[1]为y
			// 3、计算位置
			int location[] = new int[2];
			addtoCart.getLocationOnScreen(location);

			backgroundAlpha(1f);

			popupWindow.showAtLocation(addtoCart, Gravity.BOTTOM | Gravity.LEFT, 0, -location[1]);

			popupWindow.setOnDismissListener(new poponDismissListener());

			// tv_Money and mPopuplayout1 are kept in fields because spec clicks in onClick update
			// them.
			tv_Money = (TextView) mPopuplayout1.findViewById(R.id.hh_tv_findgoods_select_package_curmoney);

			AndroidUtils.setWebImageView(mPopuplayout1, R.id.webimg_detail_select_spec_imageview, mGoodsImage);

			// Shows mGoodsPrice as it stands, starting at "0.0" before any spec has been picked.
			tv_Money.setText(mGoodsPrice);

			setDetailSpecAndPackageListeners(mPopuplayout1);

			//设置本页面
			includeDataSpec = (View)mPopuplayout1.findViewById(R.id.xl_findgoods_select_package_PulllistView);

			iRecyclerViewSpec = (IRecyclerView) includeDataSpec.findViewById(R.id.system_irecycleview_wrap);

			GridLayoutManager layoutManager =new GridLayoutManager(mPopuplayout1.getContext(), 3);

			iRecyclerViewSpec.setLayoutManager(layoutManager);
			iRecyclerViewSpec.addItemDecoration(new GridSpacingItemDecoration(2, 8, true));

			iRecyclerViewSpec.setHasFixedSize(true);
			//关闭刷新和加载更多
			iRecyclerViewSpec.setRefreshEnabled(false);
			iRecyclerViewSpec.setLoadMoreEnabled(false);
			iRecyclerViewSpec.setIAdapter(mSpec_Adapter);
		}
	}

	/////////////////////////////////细节的监听////////////////////////////
	private void setDetailSpecAndPackageListeners(RelativeLayout layout) {

		// Cancel only dismisses the popup.
		Button btn_cancel = (Button) layout.findViewById(R.id.bt_findgoods_select_package_cancel);
		btn_cancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (popupWindow != null && popupWindow.isShowing()) {
					if (popupWindow != null && popupWindow.isShowing()) {
						popupWindow.dismiss();
					}
				}
			}
		});   //订单弹出框的取消按钮监听器

		//确定加入购物车
		Button bt_findgoods_select_package_sure = (Button) layout.findViewById(R.id.bt_findgoods_select_package_sure);
		bt_findgoods_select_package_sure.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
			  putIntoCart();
			}
		});

		TextView tv_qty = (TextView) layout.findViewById(R.id.tv_findgoods_buy_qty);
		tv_qty.setText(String.valueOf(mCurrentQty));

		Button btn_reduce = (Button) layout.findViewById(R.id.btn_findgoods_add_qty_reduce);
		btn_reduce.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Minus stops at 1; from 1 it only shows a message.
				if (mCurrentQty <= 1) {
					ToastUtils.show(v.getContext(), "数量不能小于等于1");
					return;
				} else {
					mCurrentQty--;
					TextView tv_qty = (TextView) layout.findViewById(R.id.tv_findgoods_buy_qty);
					tv_qty.setText(String.valueOf(mCurrentQty));
				}
			}
		});


		Button btn_add = (Button) layout.findViewById(R.id.btn_findgoods_add_qty_add);
		btn_add.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Plus refuses when the stock is not above the current quantity. With stock 3 the
				// count goes 1, 2, 3 and then refuses; with no spec selected the stock is 0 and
				// every tap refuses.
				if (mCurrentQty <= 0) {
					ToastUtils.show(v.getContext(), "数量不能小于等于零");
					return;
				}  else if (mGoodsStockQty <= mCurrentQty) {
					ToastUtils.show(v.getContext(), "库存数不够！");
					return;
				} else{
					mCurrentQty++;
					TextView tv_qty = (TextView) layout.findViewById(R.id.tv_findgoods_buy_qty);
					tv_qty.setText(String.valueOf(mCurrentQty));
				}
			}
		});
		
		
		//确定规格和数量
		bt_findgoods_select_package_sure = (Button) layout.findViewById(R.id.bt_findgoods_select_package_sure);
		// This replaces the listener set above. Confirming needs a chosen spec: "" and "0" count as
		// none, and so does "-1" when the item has specs. The quantity must also be at least 1.
		bt_findgoods_select_package_sure.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if (mGoodsSpecId.equals("") || (mGoodsSpecId.equals("-1") && manySpec.size() > 0) || mGoodsSpecId.equals("0")) {
					ToastUtils.show(v.getContext(), "请选择规格");
					return;
				} else if (mCurrentQty < 1) {
					ToastUtils.show(v.getContext(), "请输入数量");
					return;
				} else
				{
					// The popup closes before dialogShow2 either adds the item or opens the date
					// screen.
					popupWindow.dismiss();
					dialogShow2();
				}
			}
		});
	}

	/**
	 * Type "3" (rental) first goes to the date screen with REQUEST_CODE_RENTAL_DATES; the cart entry is
	 * added in onActivityResult. Other types add to the cart at once.
	 */
	private void dialogShow2() {
		if (mType.equals("3")) {
			// Renting needs a logged-in user; the date screen gets the item id, name and chosen
			// price.
			if (SPCApplication.getInstance().getHhCart().getUser() == null) {
				ToastUtils.show(this, "请先登入！");
				return;
			}

			Intent intent = new Intent(activitymaterial_detail.this, activity_commit_makespace.class);
			Bundle bundle = new Bundle();
			bundle.putString("goodsId", goodsId);
			bundle.putString("goodsName", mGoodsName);
			bundle.putString("price", mGoodsPrice);
			intent.putExtras(bundle);

			requestCode = REQUEST_CODE_RENTAL_DATES;
			startActivityForResult(intent, requestCode);
			overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
		} else {
			putIntoCart();
		}
	}



//////////////////////////////////////////////////////////向购物车里面增加产品信息/////////////////////////////////////////
	private void putIntoCart() {
		// Posts addToCart with typeid "4", the item id, mGoodsSpecId ("-1" when the item has no
		// specs) and the quantity; the reply goes to getUserData. It is reached through addCart,
		// which checks for a logged-in user first.
		if (mCurrentQty == 0) {
			ToastUtils.show(this, "数量不允许为零！");
			return;
		}

		final User user = SPCApplication.getInstance().getHhCart()
				.getUser();

		Map<String, String> map2 = new HashMap<String, String>();

		map2.put("URL", "interface/udata/");  //接口
		map2.put("method", "addToCart");  //方法
		map2.put("userid", String.valueOf(user.getId()));  //参观者用户ID
		map2.put("typeid", "4");
		map2.put("detailId", goodsId);
		map2.put("parameterId", mGoodsSpecId);
		map2.put("quantity",String.valueOf(mCurrentQty));

		YGetTask<Result<SysPassNewValue>> task2 = new sendOrderToServerForValueYTask(
				new GetTaskListener<Result<SysPassNewValue>>() {

					@Override
					public void onGetTaskPostExecute(String arg0,
							YGetTask<Result<SysPassNewValue>> task) {
						Result<SysPassNewValue> mList = task.getValue();
						getUserData(mList);
					}

				}, map2);
		task2.execute();
	}
	///////////////////////////////////////////////////////////////////////////////////////

	private void getUserData(Result<SysPassNewValue> mList) {
		// Handles the reply of both cart posts. A null reply shows a failure toast. Otherwise
		// mJumpCart decides: true opens MainActivity with flag 1, clearing activities above it,
		// and finishes this screen; false stays and shows the server message.
		if (mList == null) {
			ToastUtils.show(this, "加入失败！");
		} else {

			String quantity = String.valueOf(mList.getTotal());
			Log.i("yuser1", "quantity="+"bbbbb");

			if (mJumpCart == true) {
		  	ToastUtils.show(this, "到购物车直接支付："+mList.getMsg());
				Intent intent = new Intent(this, MainActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

				intent.putExtra("flag", 1);
				startActivity(intent);

				activitymaterial_detail.this.finish();
				return;
			} else {
				Log.i("yuser1", "quantity="+"CCCCCCC");
				ToastUtils.show(this, "加入成功："+mList.getMsg());
			}
		}
	}
	///////////////////////////////////////////////////////////////////////////////////////
	private void addCart(Button addtoCart) {

		// Without a user it only shows a login prompt.
		if (SPCApplication.getInstance().getHhCart().getUser() == null)
		{
			ToastUtils.show(this, "请先登入！");
			return;
		}

		Log.i("mType", "规格长度为零"+ mType);
		//mType 1代表活动物料 3 代表创意展陈
		if (manySpec.size() == 0)
		{
			Log.i("mType", "规格长度为零"+ mType);
			// No specs: the spec id becomes "-1"; kinds 1, 2 and 4 are added at once with
			// mCurrentQty, kind 3 still opens the popup so the rental dates can be reached, and
			// any other kind does nothing.
			mGoodsSpecId = "-1";

		    if (mType.equals("1")) { //活动物料的模式
               putIntoCart();
			} else if (mType.equals("2") || mType.equals("4")) {
			   putIntoCart();
			} else if (mType.equals("3")) {
            bottomSelectQty(addtoCart);
			}
		}


		if (manySpec.size()>0){

		   Log.i("yuser", "规格长度不为零,需要选择规格");
		   // With specs the id is cleared so the confirm button insists on a choice in the popup.
		   mGoodsSpecId = "";
           bottomSelectQty(addtoCart);
		}
	}


	/**
	 * Request code for the date screen; onActivityResult matches it together with that screen's
	 * result code.
	 */
	private static final int REQUEST_CODE_RENTAL_DATES = 8;


	private void gen_order() {

		// Sends addOrder for the paid contact view with the buyer's code and name and the item
		// image; the reply goes to getGenOrderResult. It runs from the confirm button of the pay
		// prompt, after dialogtelephone has found a logged-in user.
		User user = SPCApplication.getInstance().getHhCart().getUser();
		Long id = user.getId();

		Map<String, String> mapParams = new HashMap<String, String>();

		mapParams.put("URL", "interface/udata/");
		mapParams.put("method", "addOrder");
		mapParams.put("channelid", "1");
		mapParams.put("intvalue1", "5");
		mapParams.put("intvalue2", UserId);	//点击查看联系人者的userid
		mapParams.put("userid", String.valueOf(UserId));
		mapParams.put("intValue4",  "4");
		mapParams.put("intValue5",  goodsId);
		mapParams.put("varvalue2",  mGoodsName);

		mapParams.put("varvalue4", user.getCode());
		mapParams.put("varvalue40", user.getName());
		mapParams.put("varvalue38", mGoodsImage);

		YGetTask<Result<SysPassNewValue>> mtask = new sendOrderToServerForValueYTask(
				new GetTaskListener<Result<SysPassNewValue>>() {
					@Override
					public void onGetTaskPostExecute(String arg0,
							YGetTask<Result<SysPassNewValue>> task) {
						Result<SysPassNewValue> mList = task.getValue();
						getGenOrderResult(mList);
					}
				}, mapParams);
		mtask.execute();
	}

	private void getGenOrderResult(final Result<SysPassNewValue> mList)
	{
		// Code 0 offers a recharge screen opened with request code 61, 500100 shows a server
		// error, and 1 or 2 dial the publisher; other codes do nothing.
		if (mList == null) {
			ToastUtils.show(this, "链接失败！");
		} else {
			String reCode =  String.valueOf(mList.getCode());
			Log.i("appdemo","=======================================================");
			Log.i("appdemo",reCode);

			if (reCode.equals("0")) {
				//充值
				MyAlertDialog dialog =    new MyAlertDialog(activitymaterial_detail.this).builder()
						.setTitle("娱豆不够,请先充值" )
						.setMsg("现在要去充值吗？")
						.setNegativeButton("我再想想", new View.OnClickListener() {
							@Override
							public void onClick(View v)
							{
								Log.i("yuser", "已经取消");
							}
						});

				dialog.setPositiveButton("确认", new View.OnClickListener() {
					@Override
					public void onClick(View v)
					{
						Intent i = new Intent(v.getContext(), WoDe_ReCharge_ChongzhiActivity.class);
						activitymaterial_detail.this.startActivityForResult(i, 61);

						overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
						return;
					}});
				dialog.show();
			} else if (reCode.equals("500100")) {
				ToastUtils.show(this, "服务端异常,请重试！");
				return;
			} else if (reCode.equals("1") || reCode.equals("2")) {
				Intent intent = new Intent(Intent.ACTION_DIAL);
				Uri data = Uri.parse("tel:" + cur_Infact_Telephone);
				intent.setData(data);
				startActivity(intent);
			}
		}
	}

	@Override
	public void onActivityResult(final int requestCode, final int resultCode, final Intent data)
	{
		// Only the date screen's reply is handled here: its startdate, enddate and days extras
		// become a rental cart entry. Every result is still passed to the superclass.
		if (requestCode == REQUEST_CODE_RENTAL_DATES && resultCode == activity_commit_makespace.resultCode && data != null)
		{
			//选择租赁日期之后返回
			Bundle bundle = data.getExtras();
			String startDate  = bundle.getString("startdate");
			String endDate = bundle.getString("enddate");
			String days = bundle.getString("days");

			Log.i("startdate","startdate="+startDate );
			Log.i("startdate","enddate="+endDate);
			Log.i("startdate","days="+days);

			putIntoChuangyiCart(startDate,endDate,days);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	///////////////////////////////////////////////////////////////////////////////////////
	private void putIntoChuangyiCart(String startDate, String endDate,String days) {
		// Posts addToCart with typeid "5", the number of days as quantity, both dates and the item
		// name as memo; the reply goes to the same getUserData, so mJumpCart still decides where
		// the user lands.
		if (mCurrentQty == 0) {
			ToastUtils.show(this, "数量不允许为零！");
			return;
		}

		User user = SPCApplication.getInstance().getHhCart().getUser();

		//5代表创意展陈
		Map<String, String> map2 = new HashMap<String, String>();
		map2.put("URL", "interface/udata/");  //接口
		map2.put("method", "addToCart");  //方法
		map2.put("userid", String.valueOf(user.getId()));  //参观者用户ID
		map2.put("typeid", "5");
		map2.put("detailId", goodsId);
		map2.put("parameterId", mGoodsSpecId);
		map2.put("quantity",days);
		map2.put("startDate",startDate);
		map2.put("endDate",endDate);
		map2.put("memo",mGoodsName);

		YGetTask<Result<SysPassNewValue>> task2 = new sendOrderToServerForValueYTask(
				new GetTaskListener<Result<SysPassNewValue>>() {

					@Override
					public void onGetTaskPostExecute(String arg0,
							YGetTask<Result<SysPassNewValue>> task) {
						Result<SysPassNewValue> mList = task.getValue();
						getUserData(mList);
					}

				}, map2);
		task2.execute();
	}
	///////////////////////////////////////////////////////////////////////////////////////

	private void getUserOrderData(Result<SysPassNewValue> mList)
	{
		// Reply to checkOrder: code 2 dials at once, code 1 asks the user to confirm spending
		// cur_mYudou and then calls gen_order, and any other code does nothing.
		if (mList == null)
		{
			ToastUtils.show(this, "链接失败！");
		} else {
			String reCode =  String.valueOf(mList.getCode());
			Log.i("spc", "reCode=直接拨号码！"+reCode);
			if (reCode.equals("2")) {
				Intent intent = new Intent(Intent.ACTION_DIAL);
				Uri data = Uri.parse("tel:" + cur_Infact_Telephone);
				intent.setData(data);
				startActivity(intent);
			} else  if (reCode.equals("1")) {
				MyAlertDialog  dialog =  new MyAlertDialog(activitymaterial_detail.this).builder()
						.setTitle("确定要支付吗")
						.setMsg("本次查看需要消耗[" + String.valueOf(cur_mYudou) + "]娱豆,确定要支付吗？")
						.setNegativeButton("我再想想", new View.OnClickListener() {
							@Override
							public void onClick(View v) {

							}
						});
				dialog.setPositiveButton("确认", new View.OnClickListener() {
					@Override
					public void onClick(View v){
						//生成查看订单
						gen_order();
					}
				});
				dialog.show();
			}
		}
	}

	////////////////////////////////////////return 重载//////////////////////////////////////////
	 @Override
	 protected void onResume() {

		 super.onResume();
	 }

	 ////////////////////////////////////////return 重载//////////////////////////////////////////
	@Override
	 protected void onPause() {
	 super.onPause();

	 // Dismisses both popups when another screen takes over, but not while finishing; each
	 // dismissal starts the fade-back thread.
	 if (popupWindow != null && (!isFinishing()))
	 {
		 popupWindow.dismiss();
	 }

	 if (popupWindowShare != null && (!isFinishing()))
	 {
		 popupWindowShare.dismiss();
	 }
	}

	/////////////////////////////////////////////////////////////////////////////////

	private void dialogtelephone()
	{
	  	// Sends checkOrder with the cost, the user's id and the item id; the reply goes to
	  	// getUserOrderData.
	  	final User user = SPCApplication.getInstance().getHhCart().getUser();

		if (user == null) {
			ToastUtils.show(this, "请先登入！");
			return;
		}

		Long id = user.getId();

		Map<String, String> mapParams = new HashMap<String, String>();

		mapParams.put("URL", "interface/udata/");
		mapParams.put("method", "checkOrder");
		mapParams.put("channelid", "1");
		mapParams.put("intvalue1", String.valueOf(cur_mYudou));
		mapParams.put("intvalue2", String.valueOf(id));	//点击查看联系人者的userid
		mapParams.put("userid", String.valueOf(id));
		mapParams.put("intValue4",  "4");
		mapParams.put("intValue5",  goodsId);

		YGetTask<Result<SysPassNewValue>> mtask = new sendOrderToServerForValueYTask(
				new GetTaskListener<Result<SysPassNewValue>>() {
					@Override
					public void onGetTaskPostExecute(String arg0,
							YGetTask<Result<SysPassNewValue>> task) {
						Result<SysPassNewValue> mList = task.getValue();
						getUserOrderData(mList);
					}
				}, mapParams);
		mtask.execute();
	}

	@Override
	protected void onDestroy() {
		// Stops the Volley queue so no share thumbnail request is processed after the screen is
		// gone.
		if (mQueue != null) {
			mQueue.stop();
		}
		super.onDestroy();
	}
}
