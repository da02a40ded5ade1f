/*
 * Shows one venue's detail screen: a header with the venue's facts, an image carousel, and a list
 * of its rooms. onCreate checks the app signature, shows a loading dialog, wires every clickable
 * view to the single onClick, and then starts the detail request (gethead) and the
 * favourite-status request (getCollectStatus) through sendOrderToServerForValueYTask. getheadData
 * fills the header, the carousel and AllList, which is the list the adapter shows; pull-to-refresh
 * and load-more both re-run that same request. Buying a phone number runs getPayStatus, then a
 * confirm dialog, then Gen_Order, then callPhone. Sharing opens a popup whose background fade runs
 * on worker threads that post steps to mHandler.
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
import android.view.View.OnClickListener;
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
import com.raldenex.adapter.base_myRoomList_AllListAdapter;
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
import com.util.data.SysPassList;
import com.util.data.SysPassNewValue;
import com.util.task.GetTaskListener;
import com.util.task.YGetTask;
import com.util.task.impl.sendOrderToServerForValueYTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;


public class activityroom_detail extends FragmentActivity implements
		View.OnClickListener, OnLoadMoreListener, OnRefreshListener {

	/**
	 * Venue id taken from the "goodsId" intent extra; it is sent as "id" in the detail request and
	 * as the venue key in the order, pay-check and favourite requests.
	 */
	private String goodsId = "";
	/**
	 * Absolute image URL (web image path plus the server's relative path), set by getheadData and
	 * used as the share thumbnail and the order image.
	 */
	private String mGoodsImage = "";
	private String mGoodsName = "";

	private LoadMoreFooterView loadMoreFooterView;
	private base_myRoomList_AllListAdapter mdetail_Adapter;
	private IRecyclerView iRecyclerView;
	private View headerView = null;
	/**
	 * Loading dialog built or reloaded by showMyDialog; getheadData dismisses it, either directly
	 * or after a 200 ms delay through closeMyDialog.
	 */
	public CustomProgressDialog dialog;
	private int currentPage = 1;
	private View includeTitle;
	private View includeData;

	private CycleViewPager cycleViewPager = null;
	/**
	 * The first count entries of imageUrls as chosen by initialize; browseImage hands exactly this
	 * array to the full-screen image viewer.
	 */
	private String[] imageUrls1;

	private PopupWindow popupWindow;


	private RequestQueue mQueue;
	private String mCollectionStatus = "";
	private String mShareLog = "";
	private String mShareUrl = "";
	/**
	 * Replaced in onCreate by the application's web image path; every relative image path from the
	 * server is appended to it.
	 */
	private String gs_webimagepath = "https://m.venue-app.example/";
	/**
	 * Stays true until a detail response with data arrives, and decides whether a response with
	 * null data closes the screen.
	 */
	private boolean firstopen = true;

	private List<SysPassNewValue> NewsList = new ArrayList<SysPassNewValue>();
	/**
	 * The same list object the adapter was built with, so getheadData must clear and refill it in
	 * place rather than assign a new list; row clicks index into it by the position stored in the
	 * button_tag1 tag.
	 */
	private List<SysPassNewValue> AllList = new ArrayList<SysPassNewValue>();
	private int PageRecords = 10;

	/**
	 * Set once in onCreate: "0" when no user is logged in, else the user's id; every request sends
	 * it as "userid".
	 */
	private String UserId = "1";
	/**
	 * Mirrors the server's favourite state; collect uses it to choose delFavourite or
	 * addFavourite, and collectData flips it after a successful reply.
	 */
	private boolean isfavorite = false;

	/**
	 * Masked number built by Setshowtelephone, while cur_Infact_Telephone keeps the raw number
	 * that callPhone dials.
	 */
	private String cur_Show_Telephone = "";
	private String cur_Infact_Telephone = "";
	private String productUserId = "";
	private String productUserName = "";

	/**
	 * Relative image path without the web prefix, sent as varvalue2 in favourite requests.
	 */
	private String colletImage = "";

	/**
	 * Slots for the first three carousel URLs written by initialize; an empty string marks a slot
	 * with no image.
	 */
	private	String[]	imageUrls = {"", "", ""};
	/**
	 * Only its length, three, is read, as the loop bound in browseImage.
	 */
	private	String[]	imageIds = {"", "", ""};


	/**
	 * Setup order matters: the loading dialog and the views must exist before the two requests
	 * start, because their callbacks dismiss the dialog and write into the header.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_detail_activityroom);
		ChengJinShiBarUtil.setStatusBarColor(this, this.getResources().getColor(R.color.huahua_graybackground_color2));
		ChengJinShiBarUtil.StatusBarLightMode(this, true);

		// 防止内嵌克隆
		StopSecondSetupApk antiCracking = new StopSecondSetupApk(this);
		// On a failed signature check the screen shows a toast and finishes before any view or
		// request is set up; the return keeps the rest of onCreate from running.
		boolean blnSignature = antiCracking.getSignInfo();
		if (blnSignature == false) {
			ToastUtils.show(this,
					R.string.sdk_fangzhimuchmoresetup);
			this.finish();
			return;
		}

		// The dialog must exist before gethead, because getheadData calls this.dialog.dismiss() on
		// every path that closes the screen.
		this.showMyDialog();


		// With no logged-in user the requests still go out, carrying "0" as the user id.
		User user = SPCApplication.getInstance().getHhCart().getUser();
		if (user == null){
			UserId = "0";
		}else {
			UserId = String.valueOf(user.getId());
		}

		gs_webimagepath = SPCApplication.getInstance(this).getWebImagePath();


		includeTitle = this.findViewById(R.id.linelayout_activityroom_main_include);
		// View.findViewById also matches the view it is called on, so the inner lookup returns
		// includeTitle itself; INVISIBLE hides the help icon while keeping its space in the title
		// bar.
		ImageView sharehelp = (ImageView)includeTitle.findViewById(R.id.linelayout_activityroom_main_include).findViewById(R.id.iv_spc_head_onlydianzhanico_share_panel_help); //隐藏帮助按钮
		sharehelp.setVisibility(View.INVISIBLE);

		includeData = this.findViewById(R.id.id_activityroom_detail_pullrefreshrecycleView);

		TextView tv_spc_head_useraddressdetail_title = (TextView) includeTitle
				.findViewById(R.id.tv_spc_head_onlydianzhanico_share_title);
		tv_spc_head_useraddressdetail_title.setText("场馆详情");
		Button btnBack = (Button) includeTitle.findViewById(R.id.bt_spc_head_onlydianzhanico_share_return);
		btnBack.setOnClickListener(this);
		// The static instance set here is the one readBitmapViaVolleyForWXFriends reads later, so
		// sharing depends on this line having run.
		WeChatShareUtil.weChatShareUtil = WeChatShareUtil.getInstance(this);
		// The btnBack variable is reused for the WeChat share button; both buttons send their
		// clicks to onClick, which tells them apart by view id.
		btnBack = (Button) includeTitle.findViewById(R.id.bt_spc_share_weixin);
		btnBack.setOnClickListener(this);


		Button ivPhone = (Button) this.findViewById(R.id.bt_activityroom_detail_collect);
		ivPhone.setOnClickListener(this);

		ivPhone = (Button) this.findViewById(R.id.bt_activityroom_detail_chatwith_server);
		ivPhone.setOnClickListener(this);

		Intent callId = getIntent();
		goodsId = callId.getStringExtra("goodsId");

		// The share link is built once from goodsId and read when a share is sent.
		mShareUrl = "https://www.venue-app.example/h5/areaview.jsp?id=" +goodsId;




		iRecyclerView = (IRecyclerView) this.includeData.findViewById(R.id.system_irecycleview);

		iRecyclerView.setLayoutManager(new LinearLayoutManager(this));
		// The header is inflated with attachToRoot false so that IRecyclerView, through
		// addHeaderView, decides where it is placed.
		this.headerView = LayoutInflater
				.from(this)
				.inflate(
						R.layout.activity_detail_activityroom_headdata,
						iRecyclerView.getHeaderContainer(), false);
		iRecyclerView.addHeaderView(this.headerView);


		TextView ivPhone_1 = (TextView) this.headerView.findViewById(R.id.tv_mrmx_describe_title1_value_more);
		ivPhone_1.setOnClickListener(this);

		ivPhone = (Button) this.findViewById(R.id.bt_activityroom_start_query);
		ivPhone.setOnClickListener(this);

		// getheadData, onRefresh and onLoadMore all switch this footer between GONE and LOADING.
		loadMoreFooterView = (LoadMoreFooterView) iRecyclerView.getLoadMoreFooterView();




		// The adapter keeps a reference to AllList, so notifyDataSetChanged in getheadData is
		// enough to show a refilled list.
		mdetail_Adapter = new base_myRoomList_AllListAdapter(
				this, AllList, "item_room_fenguan_list");

		// The row buttons send their clicks to this activity's onClick, which reads the row
		// position from the button_tag1 tag.
		mdetail_Adapter.setOnClick1(this);
		mdetail_Adapter.setOnClick2(this);

		iRecyclerView.setIAdapter(mdetail_Adapter);


		iRecyclerView.setOnRefreshListener(this);
		iRecyclerView.setOnLoadMoreListener(this);


		// This queue is used only to load share thumbnails, and onDestroy stops it.
		mQueue = Volley.newRequestQueue(this);



		//获取场馆数据
		this.gethead();

		//判断当前是否已经收藏
		this.getCollectStatus();
	}


	//获得场馆数据
	@SuppressWarnings("unchecked")
	private void gethead() {
		// The detail and favourite-status requests run at the same time, and either reply may
		// arrive first.
		Log.i("goodsId", goodsId);

		// "URL" and "method" pick the server endpoint inside the task, and the remaining keys
		// become request parameters.
		Map<String, String> maplist = new HashMap<String, String>();
		maplist.put("URL", "interface/data/" );
		maplist.put("method", "getAreaDetail");
		maplist.put("id", goodsId);

		sendOrderToServerForValueYTask editcount = new sendOrderToServerForValueYTask(
				new GetTaskListener<Result<SysPassNewValue>>() {
					@Override
					public void onGetTaskPostExecute(String tag,
							YGetTask<Result<SysPassNewValue>> serviceTask) {
						// The value is null when the request fails; getheadData handles that by
						// closing the screen.
						Result<SysPassNewValue> result = serviceTask.getValue();
						getheadData(result);

					}
				}, maplist);
		editcount.execute();

	}



	/**
	 * Stops the refresh spinner and hides the footer before any check, so a failed reload never
	 * leaves a spinner running.
	 */
	private void getheadData(Result<SysPassNewValue> result) {

		iRecyclerView.setRefreshing(false);
		loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);

		// A null result always closes the screen, whether it is the first load or a refresh.
		if (result == null) {
			Log.i("goodsId", "获取数据失败");
			ToastUtils.show(this, "出现异常,请联系开发商！");
			this.dialog.dismiss();
			this.finish();
		} else {

			// Only the first response closes the loading dialog. On that first response, null data
			// finishes the activity. Later responses with null data are ignored.
			if (firstopen == true) {
				if (result.getData() == null) {
					this.dialog.dismiss();
					this.finish();
					return;
				} else {

					firstopen = false;
					closeMyDialog();
				}
			} else if (result.getData() == null) {
				return;
			}


			// strList1 holds relative image paths; only the first five are kept, each prefixed
			// with gs_webimagepath. With two paths, img1 and img2 are set and img3 to img5 stay
			// "", and initialize then builds a two-image carousel from them.
			List<String> list = result.getData().getStrList1();
			String img1="";
			String img2="";
			String img3="";
			String img4="";
			String img5="";

		for(int i=0;i<list.size();i++){
				if(i==0) {
					img1=gs_webimagepath +list.get(i).toString();
				}
				if(i==1){
					img2=gs_webimagepath +list.get(i).toString();
				}
			if(i==2){
				img3=gs_webimagepath +list.get(i).toString();
			}
				if(i==3) {
					img4=gs_webimagepath +list.get(i).toString();
				}
				if(i==4){
					img5=gs_webimagepath +list.get(i).toString();
				}
			}

			//多图片显示
			this.initialize(img1,img2,img3,img4,img5);



			// These raw getters are mapped to header views below; the mapping is fixed by this
			// method, not by the names, for example getIntValue2 fills the quantity field and
			// getVarValue3 becomes the area shown with "平方米".
			String varValue1 = result.getData().getVarValue1();
			String price  = String.valueOf(result.getData().getDecValue1());
			String decValue1 = String.valueOf(result.getData().getIntValue2());
			String varValue2 = result.getData().getVarValue4();
			String varValue3 = result.getData().getVarValue5();
			String telephoneCost = String.valueOf(result.getData().getIntValue4());
			String varValue5 = result.getData().getVarValue33();
			String varValue6 = result.getData().getVarValue3();
			String text1 = String.valueOf(result.getData().getText1());
			// If the getter returns a null reference, String.valueOf gives the four-character text
			// "null"; Setshowtelephone then masks it to eleven asterisks because it is shorter
			// than 11.
			String varValue7 = String.valueOf(result.getData().getVarValue20());
			String varValue10 = result.getData().getVarValue27();
			String varValue11 = result.getData().getVarValue28();

			String varValue9 = result.getData().getVarValue26();
			String create_time = String.valueOf(result.getData().getIntValue6());
			varValue6 = result.getData().getVarValue3();
			String varValue16 = result.getData().getVarValue16();
			String varValue17 = result.getData().getVarValue17();
			String varValue18 = result.getData().getVarValue18();

			String varValue21 = result.getData().getVarValue4();

			String varValue26 = result.getData().getVarValue23();


			//更新telephone显示
			this.Setshowtelephone(varValue7);


			// mGoodsName is reused as the order name, the favourite name and the share title and
			// description.
			mGoodsName = varValue1;

			// mGoodsImage gets the web prefix for sharing and ordering, while colletImage keeps
			// the bare path for favourite requests.
			mGoodsImage = this.gs_webimagepath + result.getData().getVarValue38();
			colletImage = result.getData().getVarValue38();


			// Three address parts are joined with single spaces into one line.
			AndroidUtils
					.setTextView(
							this.headerView,
							R.id.tv_mrmx_describe_title1_value,
							varValue16
									+ " "
									+ varValue17
									+ " "
									+ varValue18);

			AndroidUtils
					.setTextView(
							this.headerView,
							R.id.tv_findgoods_current_activityroomdetail_text,
							varValue1);

			AndroidUtils
			.setTextView(
					this.headerView,
					R.id.tv_findgoods_havefinish_aa_qty,
					decValue1);



			AndroidUtils.setTextView(
							this.headerView,
							R.id.tv_mrmx_describe_title1_value2,
							varValue6 + "平方米");

			AndroidUtils.setTextView(
					this.headerView,
					R.id.tv_mrmx_describe_title_tingchewei2,
					varValue26);




			AndroidUtils
					.setTextView(
							this.headerView,
							R.id.tv_mrmx_describe_title1_value3,
							varValue21);

			AndroidUtils
					.setTextView(
							this.headerView,
							R.id.tv_mrmx_describe_title1_value4,
							create_time);


			AndroidUtils
					.setTextView(
							this.headerView,
							R.id.tv_mrmx_describe_title1_value5,
							text1);


			// Text longer than 75 characters is cut to five lines, and the full text is stored in
			// the view's tag; the "more" toggle in onClick reads that tag, which is set only here.
			if (text1.length() >75){
				TextView setmaxline = (TextView) this.headerView.findViewById(R.id.tv_mrmx_describe_title1_value5);
				setmaxline.setMaxLines(5);

				setmaxline.setTag(text1);



				TextView moreline = (TextView) this.headerView.findViewById(R.id.tv_mrmx_describe_title1_value_more);
				moreline.setVisibility(View.VISIBLE);
			}

			// The query button's label shows the cost read from intValue4.
			AndroidUtils
					.setTextView(
							this,
							R.id.bt_activityroom_start_query_text,
							"获取电话消费娱豆【" + telephoneCost + "】");




			// Clearing before refilling keeps a refresh from doubling the rows.
			this.AllList.clear();


			List<SysPassList> list1 = result.getData().getList1();

			// The seller id and name are stored only when the room list is present.
			if (result.getData().getList1() != null) {

				productUserId = String.valueOf(result.getData().getUserId());
				productUserName = result.getData().getUserName();

				for (int m = 0; m < list1.size(); m++) {

					int conid = list1.get(m).getConId();
					String varvalue1 = list1.get(m).getVarValue1();
					Log.i("name88", "name=" +varvalue1);
					String varvalue2 = list1.get(m).getVarValue5();
					String varvalue3 = String.valueOf(list1.get(m).getIntValue6());
					String varvalue4 = list1.get(m).getVarValue3();
					String varvalue5 = list1.get(m).getVarValue9();
					String varvalue6 = list1.get(m).getVarValue10();
					String varvalue7 = list1.get(m).getVarValue38();
					String varvalue8 = list1.get(m).getVarValue20();

					// Each room is copied into the field layout the adapter reads, varValue1 to
					// varValue8, and its price into decValue1. conId is the key the row buttons
					// later use to identify the room.
					SysPassNewValue itemdata = new SysPassNewValue();
					itemdata.setConId(conid);
					itemdata.setVarValue1(varvalue1);
					itemdata.setVarValue2(varvalue2);
					itemdata.setVarValue3(varvalue3);
					itemdata.setVarValue4(varvalue4);
					itemdata.setVarValue5(varvalue5);
					itemdata.setVarValue6(varvalue6);
					itemdata.setVarValue7(varvalue7);
					itemdata.setVarValue8(varvalue8);
					// The price goes into decValue1, which the booking click reads back as the
					// "price" extra.
					itemdata.setDecValue1(list1.get(m).getDecValue1());

					this.AllList.add(itemdata);
				}
			}


			//刷新
			mdetail_Adapter.notifyDataSetChanged();

		}
	}


	/**
	 * Only img1 to img3 are stored or shown; img4 and img5 are accepted but never read.
	 */
	private void initialize(String img1, String img2, String img3, String img4, String img5) {
		List<ImageView> views = new ArrayList<ImageView>();
		List<ADInfo> infos = new ArrayList<ADInfo>();

		imageUrls[0] = img1;
		imageUrls[1] = img2;
		imageUrls[2] = img3;

		// 最多显示前三张图片
		int count;
		// Count is 2 when the first two are set and the third is empty, 3 when all three are set,
		// and 1 in every other case, including an empty img1; the carousel then gets a single
		// entry with an empty URL.
		if (!img1.equals("") && !img2.equals("") && img3.equals("")) {
			count = 2;
		} else if (!img1.equals("") && !img2.equals("") && !img3.equals("")) {
			count = 3;
		} else {
			count = 1;
		}

		// The carousel is a fragment declared in the layout; a refresh calls this method again and
		// replaces its data.
		cycleViewPager = (CycleViewPager) getSupportFragmentManager()
				.findFragmentById(R.id.fragment_activityroomdetail_cycle_viewpager_content1);

		// imageUrls1 is sized to count, so the image viewer never sees the trailing empty slots.
		imageUrls1 = new String[count];
		for (int i = 0; i < count; i++) {
			ADInfo info = new ADInfo();
			info.setUrl(imageUrls[i]);
			info.setContent("图片-->" + i);
			infos.add(info);
			imageUrls1[i] = imageUrls[i];
		}

		// 首尾各多加一张，用于循环滚动
		views.add(ViewFactory.getImageView(this, infos.get(infos.size() - 1).getUrl()));
		// With infos [A, B], the views become [B, A, B, A], which gives the pager a copy of the
		// neighbour at each end to wrap around to.
		for (int i = 0; i < infos.size(); i++) {
			views.add(ViewFactory.getImageView(this, infos.get(i).getUrl()));
		}
		views.add(ViewFactory.getImageView(this, infos.get(0).getUrl()));

		// The 2000 value is passed to setTime; cycle mode is required by the click listener, which
		// ignores clicks when it is off.
		cycleViewPager.setCycle(true);
		cycleViewPager.setData(views, infos, mAdCycleViewListener);
		cycleViewPager.setWheel(false);
		cycleViewPager.setTime(2000);
		cycleViewPager.setIndicatorCenter();
	}


	/**
	 * Created as a field initializer, so it already exists when initialize passes it to setData.
	 */
	private CycleViewPager.ImageCycleViewListener mAdCycleViewListener = new CycleViewPager.ImageCycleViewListener() {

		@Override
		public void onImageClick(ADInfo info, int position, View imageView) {

			if (cycleViewPager.isCycle()) {

				// The pager position is reduced by one here, and browseImage sends it as
				// "image_index".
				activityroom_detail.this.browseImage(position -1);

			}
		}


	};

	/**
	 * Reached only through the pay-confirm dialog, after onClick has checked that a user exists,
	 * because getUser() is dereferenced here without a null check.
	 */
	private void Gen_Order(){

		String name = SPCApplication.getInstance().getHhCart().getUser().getCode(); //顾客账号
		String uname = SPCApplication.getInstance().getHhCart().getUser().getName(); //顾客姓名

		Map<String, String> maplist = new HashMap<String, String>();
		maplist.put("URL", "interface/udata/");
		maplist.put("method", "addOrder");
		maplist.put("channelid", "1");
		maplist.put("intvalue1", "5");
		maplist.put("intvalue2", UserId);  //顾客的Id
		maplist.put("userid", UserId);  //顾客的Id
		maplist.put("intValue4", "6");
		// Uses the goodsId field (the venue), not the id that a room row passed to getPayStatus.
		maplist.put("intValue5", goodsId);

		maplist.put("varvalue2", mGoodsName);
		maplist.put("varvalue4", name);
		maplist.put("varvalue40", uname);
		maplist.put("varvalue38", mGoodsImage);


		sendOrderToServerForValueYTask getValue = new  sendOrderToServerForValueYTask(
				new GetTaskListener<Result<SysPassNewValue>>() {
					@Override
					public void onGetTaskPostExecute(String tag,
													 YGetTask<Result<SysPassNewValue>> serviceTask) {
						Result<SysPassNewValue> resultValue = serviceTask.getValue();
						getGenOrderStatusValue(resultValue);

					}
				}, maplist);
		getValue.execute();
	}

	/**
	 * The result code is compared as text: "0" offers a recharge, "500100" and "500002" show fixed
	 * errors, "1" or "2" opens the dialer, and any other code shows the server's message.
	 */
	private void getGenOrderStatusValue(Result<SysPassNewValue> result){


		if (result == null) {

			ToastUtils.show(this, "链接服务器失败！");

		} else{


			// String.valueOf makes the comparisons below work on the code's text form, whatever
			// type getCode returns.
			String selectArea = String.valueOf(result.getCode());
			Log.i("selectArea", "code=" +selectArea);





			if(selectArea.equals("0")){


				MyAlertDialog dialog = new MyAlertDialog(this).builder()
						.setTitle("娱豆不够,请充值获取娱豆?")
						.setMsg("现在去充值吗？")
						.setNegativeButton("是", new OnClickListener() {
							@Override
							public void onClick(View v) {

								Intent intent = new Intent(
										activityroom_detail.this,
										WoDe_ReCharge_ChongzhiActivity.class);
								startActivity(intent);

							}
						});
				dialog.setPositiveButton("我再想想", new OnClickListener() {
					@Override
					public void onClick(View v) {
						//取消
						closeWindow();
					}
				});
				dialog.show();

			}else if(selectArea.equals("500100")){

				ToastUtils.show(this, "服务器端异常,请重试！");

			} else if(selectArea.equals("500002")){

				ToastUtils.show(this, "参数错误！");

			}else if(selectArea.equals("1") || selectArea.equals("2")){
				this.callPhone();


			} else {


				ToastUtils.show(this, result.getMsg());



			}
		}

	}



	/**
	 * Sends checkOrder with the same key fields as addOrder; the parameter hides the goodsId field
	 * for the map entry only.
	 */
	private void getPayStatus(final String goodsId){

		Map<String, String> maplist = new HashMap<String, String>();
		maplist.put("URL", "interface/udata/");
		maplist.put("method", "checkOrder");
		maplist.put("channelid", "1");
		maplist.put("intvalue1", "5");
		maplist.put("intvalue2", UserId);  //顾客的Id
		maplist.put("userid", UserId);  //顾客的Id
		maplist.put("intValue4", "6");
		maplist.put("intValue5", goodsId);


		sendOrderToServerForValueYTask getgoodstype = new  sendOrderToServerForValueYTask(
				new GetTaskListener<Result<SysPassNewValue>>() {
					@Override
					public void onGetTaskPostExecute(String tag,
													 YGetTask<Result<SysPassNewValue>> serviceTask) {
						Result<SysPassNewValue> result = serviceTask.getValue();
						getPayStatusValue(result);

					}
				}, maplist);
		getgoodstype.execute();
	}

	/**
	 * A null result falls back to "0", which matches no branch, so a failed check does nothing
	 * visible; "2" dials at once and "1" asks for confirmation before Gen_Order.
	 */
	private void getPayStatusValue(Result<SysPassNewValue> result){


		String selectArea = "0";

		if (result == null) {

		} else{

			selectArea = String.valueOf(result.getCode());
		}

		Log.i("selectArea", "selectArea=" +selectArea);

		if(selectArea.equals("500002")){
			ToastUtils.show(this, "缺少参数!");
		}else if(selectArea.equals("2")){

			this.callPhone();

		}else if(selectArea.equals("1")) {

			String title = "确定要支付吗?";
			String message = "本次下载需要支付【5】个娱豆,确定要支付吗？";

			MyAlertDialog dialog = new MyAlertDialog(this).builder()
					.setTitle(title)
					.setMsg(message)
					.setNegativeButton("是", new OnClickListener() {
						@Override
						public void onClick(View v) {
							Gen_Order();


						}
					});
			dialog.setPositiveButton("我再想想", new OnClickListener() {
				@Override
				public void onClick(View v) {
					//取消
				}
			});
			dialog.show();

		}
	}

	/**
	 * Asks checkFavourite for this venue and user; getCollectStatusValue reads the reply's total.
	 */
	private void getCollectStatus(){

		Map<String, String> maplist = new HashMap<String, String>();

		maplist.put("URL", "interface/udata/");
		maplist.put("method", "checkFavourite");
		maplist.put("intvalue1", "6");
		maplist.put("varvalue3", goodsId);
		maplist.put("intvalue3", UserId);
		maplist.put("userid", UserId);

		sendOrderToServerForValueYTask getgoodstype = new  sendOrderToServerForValueYTask(
				new GetTaskListener<Result<SysPassNewValue>>() {
					@Override
					public void onGetTaskPostExecute(String tag,
													 YGetTask<Result<SysPassNewValue>> serviceTask) {
						Result<SysPassNewValue> result = serviceTask.getValue();
						getCollectStatusValue(result);

					}
				}, maplist);
		getgoodstype.execute();
	}


	/**
	 * A total above 0 means the venue is already a favourite; a null result counts as 0 and shows
	 * the grey, not-favourite state.
	 */
	private void getCollectStatusValue(Result<SysPassNewValue> result){
		int collectStatus = 0;

		if (result == null) {
			collectStatus = 0;

		} else{

			collectStatus = result.getTotal();
		}


		Resources resource = this.getBaseContext().getResources();

		ImageView imgcollect= (ImageView)findViewById(R.id.iv_activityroom_detail_collect);
		TextView txvCollect= (TextView)findViewById(R.id.tv_activityroom_detail_collect);


		if(collectStatus > 0) {

			this.isfavorite = true;
			ColorStateList csl = resource.getColorStateList(R.color.main_color);
			if (csl != null) {
				txvCollect.setTextColor(csl);
				txvCollect.setText("已收藏");
			}

			imgcollect.setImageDrawable(getResources().getDrawable(R.drawable.order_evaluate_star_full));

		} else{

			this.isfavorite = false;
			ColorStateList csl = resource.getColorStateList(R.color.main_graytext);
			if (csl != null) {
				txvCollect.setTextColor(csl);
				txvCollect.setText("收藏");
			}

			imgcollect.setImageDrawable(getResources().getDrawable(R.drawable.order_evaluate_star_gray));
		}

	}


	/**
	 * Both methods send the same parameters; only the method name, chosen from isfavorite,
	 * differs.
	 */
	private void collect(){
		Map<String, String> maplist = new HashMap<String, String>();
		String method = "";
		if(isfavorite == true){
			method = "delFavourite";
		}else{
			method = "addFavourite";
		}
		maplist.put("URL", "interface/udata/");
		maplist.put("method", method);

		maplist.put("channelid", "1");
		maplist.put("varvalue1", mGoodsName);
		maplist.put("decValue1", "0");
		maplist.put("intvalue1", "6");
		maplist.put("intvalue2", goodsId);
		maplist.put("intvalue3", UserId);
		maplist.put("varvalue2", colletImage);
		maplist.put("varvalue3", goodsId);
		maplist.put("userid", UserId);

		sendOrderToServerForValueYTask LoadGoodList = new  sendOrderToServerForValueYTask(
				new GetTaskListener<Result<SysPassNewValue>>() {
					@Override
					public void onGetTaskPostExecute(String tag, YGetTask<Result<SysPassNewValue>> serviceTask) {
						Result<SysPassNewValue> result = serviceTask.getValue();
						collectData(result);
					}

				}, maplist);
		LoadGoodList.execute();

	}


	/**
	 * The 500002 error is checked only when adding. Any other non-null reply flips isfavorite and
	 * redraws the star: with isfavorite true, any code turns it false, while with isfavorite
	 * false, a 500002 code shows an error and leaves the state unchanged.
	 */
	private void collectData(Result<SysPassNewValue> result){

		if (result == null) {

			ToastUtils.show(this, "收藏失败");


		}  else if(isfavorite == false && String.valueOf(result.getCode()).equals("500002")){

			ToastUtils.show(this, "收藏失败" + result.getMsg());

		}else{

			ImageView imgcollect= (ImageView)findViewById(R.id.iv_activityroom_detail_collect);
			TextView txvCollect= (TextView)findViewById(R.id.tv_activityroom_detail_collect);;

			ColorStateList csl;
			Resources resource = this.getBaseContext().getResources();

			isfavorite = ! isfavorite;
			if (isfavorite) {


				csl = resource.getColorStateList(R.color.main_color);
				if (csl != null) {
					txvCollect.setTextColor(csl);
					txvCollect.setText("已收藏");
				}
				imgcollect.setImageDrawable(getResources().getDrawable(R.drawable.order_evaluate_star_full));




			} else {

				csl = resource.getColorStateList(R.color.main_graytext);
				if (csl != null) {
					txvCollect.setTextColor(csl);
					txvCollect.setText("收藏");
				}
				imgcollect.setImageDrawable(getResources().getDrawable(R.drawable.order_evaluate_star_gray));
			}



		}
	}




	/**
	 * The Handler posts to the looper of the thread that calls this, dismissing the dialog 200 ms
	 * later.
	 */
	private void closeMyDialog() {
		new Handler().postDelayed(new Runnable() {
			public void run() {

				activityroom_detail.this.dialog.dismiss();

			}
		}, 200);
	}



	/**
	 * Finishes with the left-to-right slide, and is used by the "我再想想" button of the recharge
	 * dialog.
	 */
	private void closeWindow() {
		this.finish();

		this.overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
	}

	private void browseImage(int position) {
		 // 打开浏览大图窗口
		String[] imageUrls =new String[3];

		for (int i = 0; i < activityroom_detail.this.imageIds.length; i++) {
			String url = activityroom_detail.this.imageUrls[i].toString();
			if (!url.equals("")){
				imageUrls[i] = url;
			}
		}

		Intent intent = new Intent(
			cycleViewPager.getContext(),
				ImagePagerActivity.class);

		// 图片的位置和加载的图片内容
		intent.putExtra("image_urls", this.imageUrls1);
		// The viewer gets imageUrls1 and the position from the carousel listener, which has
		// already subtracted one.
		intent.putExtra("image_index", position);
		startActivity(intent);
	}

	/**
	 * The raw number is always kept for dialing. The shown form is the first 3 characters, six
	 * asterisks, then characters 9 and 10; for example "13812345678" becomes "138******78", and
	 * null or anything shorter than 11 becomes eleven asterisks.
	 */
	private void Setshowtelephone(String varvalue7){

		this.cur_Infact_Telephone = varvalue7;
		if (varvalue7 == null || varvalue7.length() < 11) {
			this.cur_Show_Telephone = "***********";

		} else {
			this.cur_Show_Telephone = varvalue7.substring(0, 3) + "******"
					+ varvalue7.substring(9, 11);
		}
	}

	/**
	 * Handles clicks from the title bar, the bottom bar, the header, the adapter rows and the
	 * dialog's reload button. isNotFastClick drops rapid repeats, and the login flag is read once
	 * per click.
	 */
	public void onClick(final View v) {


		boolean login = SPCApplication.getInstance().getHhCart().isLogined();
		if (AndroidUtils.isNotFastClick()) {

			// 收藏
			if (R.id.bt_activityroom_detail_collect == v.getId()) {
				if (login == false) {
					ToastUtils.show(this, "请先登入！");
					return;
				} else {

					ToastUtils.show(this, "收藏！");

					this.collect();
				}
			}

			// The row position comes from the button_tag1 tag set by the adapter, and the room's
			// conId is sent as the id for the pay check.
			if (R.id.bt_activityroom_start_query_text == v.getId()) {

				Object o = v.getTag(R.id.button_tag1);
				if (o != null && o instanceof Integer) {

					int position = (Integer) o;
					String goodsId1	= String.valueOf(this.AllList.get(position).getConId());

					if (SPCApplication.getInstance().getHhCart().getUser() == null) {
						ToastUtils.show(this, "请先登入！");
						return;
					}
					this.getPayStatus(goodsId1);
				}

			}

			// The toggle switches on its own label: "详情" expands to 100 lines and restores the
			// full text from the tag, while "收起" cuts back to five lines.
			if (R.id.tv_mrmx_describe_title1_value_more == v.getId()) {

				Log.i("testclick", "haveclick");
				TextView btn = (TextView) this.headerView.findViewById(R.id.tv_mrmx_describe_title1_value_more);
				if (btn.getText().equals("详情")){
					TextView moreline = (TextView) this.headerView.findViewById(R.id.tv_mrmx_describe_title1_value5);
					moreline.setMaxLines(100);
					String text1 = moreline.getTag().toString();
					Log.i("testclick", text1);
					moreline.setText(text1);
					btn.setText("收起");
					return;
				}else if (btn.getText().equals("收起")){
					TextView moreline = (TextView) this.headerView.findViewById(R.id.tv_mrmx_describe_title1_value5);
					moreline.setMaxLines(5);
					btn.setText("详情");
					return;
				}
			}



				// Opens the booking screen with the venue id, the room's conId, the venue name and
				// the room price taken from AllList.
				if (R.id.bt_activityroom_start_yuding_room == v.getId()) {

					Object o = v.getTag(R.id.button_tag1);
					if (o != null && o instanceof Integer) {

						int position = (Integer) o;

					String goodsId1	= String.valueOf(this.AllList.get(position).getConId());

					User user = SPCApplication.getInstance()
							.getHhCart().getUser();

					if (user == null) {
						ToastUtils.show(activityroom_detail.this, "请先登入！");
						return;

					} else {

						String price	= String.valueOf(this.AllList.get(position).getDecValue1());

						Intent intent = new Intent(v.getContext(),
								activity_commit_yuding_fenguan_room.class);

						Bundle bundle = new Bundle();
						bundle.putString("goodsId", this.goodsId);
						bundle.putString("fggoodsId", goodsId1);
						bundle.putString("goodsName", mGoodsName);
						bundle.putString("price", price);


						intent.putExtras(bundle);


						startActivity(intent);

						activityroom_detail.this.overridePendingTransition(
								R.anim.in_from_right, R.anim.out_to_left);
						return;

					}

						}

				}





			// The shop extras are fixed values; request code 2 has no handling beyond the super
			// call in onActivityResult.
			if (R.id.bt_activityroom_detail_chatwith_server == v.getId()) {
				if (login == false) {
					ToastUtils.show(this, "请先登入！");
					return;
				} else {
					Intent intent = new Intent(this, findgoods_chat_withserver.class);

					Bundle bundle = new Bundle();
					bundle.putString("source", "findgoods");
					bundle.putString("shopid", "24");
					bundle.putString("shopname", "场馆专员");
					bundle.putString("shopuserid", "78");
					intent.putExtras(bundle);
					startActivityForResult(intent, 2);
					overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);

				}

			}


			// After the popup opens, a worker thread lowers alpha by 0.01 about every 4 ms until
			// it reaches 0.5, so about 50 steps, and stops early if the popup closes. Each step
			// asks mHandler to apply the value on the handler's thread.
			if (R.id.bt_spc_share_weixin == v.getId()) {

				selectShareWay((Button) this.includeTitle
						.findViewById(R.id.bt_spc_share_weixin));

				new Thread(new Runnable() {

					public void run() {
						while (alpha > 0.5f) {
							try {
								Thread.sleep(4);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
							// Holds the same lock as the dismiss thread, so a fade-in and a
							// fade-out never change alpha in the same step.
							synchronized (activityroom_detail.this) {
								if (popupWindow == null || !popupWindow.isShowing() || alpha <= 0.5f) {
									break;
								}
								Message msg = mHandler.obtainMessage();
								msg.what = 1;
								alpha -= 0.01f;
								msg.obj = alpha;
								mHandler.sendMessage(msg);
							}
						}

					}
				}).start();
			} else if (R.id.bt_spc_head_onlydianzhanico_share_return == v
					.getId()) {
				// 后退
				this.finish();
				this.overridePendingTransition(R.anim.in_from_left,
						R.anim.out_to_right);
			} else if (R.id.btn_zhuye_youhui_huodong_more == v.getId()) {

				// This branch only checks login and does nothing more.
				if (login == false) {
					ToastUtils.show(this, "请先登入！");
					return;
				}
			} else if (R.id.bt_activityroom_start_query == v
					.getId()) {

				// Unlike the row query, this button checks the pay status for the venue itself.
				User user = SPCApplication.getInstance().getHhCart().getUser();
				if (user == null){
					ToastUtils.show(this, "请先登入！");
					return;
				}else {
					this.getPayStatus(goodsId);

				}


			}



		}


	}

	/**
	 * Sets up the image-loader singleton with stub, empty-URI and error images, memory and disk
	 * caching, MD5 cache file names and newest-first loading.
	 */
	private void configImageLoader() {
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.icon_stub)
				// 设置图片下载期间显示的图片
				.showImageForEmptyUri(R.drawable.spc_shouye_guanggao_default)
				// 设置图片Uri为空或是错误的时候显示的图片
				.showImageOnFail(R.drawable.icon_error) // 设置图片加载/解码过程中错误时候显示的图片
				.cacheInMemory(true)
				// 设置下载的图片是否缓存在内存中
				.cacheOnDisc(true)
				// 设置下载的图片是否缓存在SD卡中
				.build(); // 创建配置过得DisplayImageOption对象

		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				this).defaultDisplayImageOptions(options)
				.threadPriority(Thread.NORM_PRIORITY - 2)
				.denyCacheImageMultipleSizesInMemory()
				.discCacheFileNameGenerator(new Md5FileNameGenerator())
				.tasksProcessingOrder(QueueProcessingType.LIFO).build();
		ImageLoader.getInstance().init(config);
	}



	/**
	 * ACTION_DIAL only opens the dialer with the number filled in; the user still has to place the
	 * call.
	 */
	public void callPhone() {

		Intent phoneIntent = new Intent(Intent.ACTION_DIAL,
		 Uri.parse("tel:" +  this.cur_Infact_Telephone));

		startActivity(phoneIntent);
	}

	/**
	 * Shared by the fade threads and mHandler; volatile makes each write visible across threads,
	 * and changes happen under the activity lock.
	 */
	private volatile float alpha = 1f;
	/**
	 * Created at field setup on the activity's thread; message 1 applies the current alpha field
	 * rather than msg.obj.
	 */
	Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 1:
				backgroundAlpha(alpha);
				break;
			}
		};
	};







	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

	}


	/**
	 * 修改背景透明度
	 *
	 * @param bgAlpha
	 */
	public void backgroundAlpha(float bgAlpha) {
		// Sets the window's alpha and turns on FLAG_DIM_BEHIND; this is called for each fade step.
		WindowManager.LayoutParams lp = this.getWindow().getAttributes();
		lp.alpha = bgAlpha;
		this.getWindow().setAttributes(lp);
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
	}

	@Override
	protected void onResume() {
 		super.onResume();


	}

	@Override
	protected void onDestroy() {
		// Stopping the queue here ends any share-thumbnail request that is still waiting.
		if (mQueue != null) {
			mQueue.stop();
		}
		super.onDestroy();
	}

	/**
	 * When the popup closes, the background is faded back up by 0.01 per step until alpha reaches
	 * or passes 1.
	 */
	class poponDismissListener implements PopupWindow.OnDismissListener {
		@Override
		public void onDismiss() {
			new Thread(new Runnable() {

				public void run() {
					while (alpha < 1f) {
						try {
							Thread.sleep(4);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						synchronized (activityroom_detail.this) {
							Message msg = mHandler.obtainMessage();
							msg.what = 1;
							alpha += 0.01f;
							msg.obj = alpha;
							mHandler.sendMessage(msg);
						}
					}

				}
			}).start();

		}
	}

	/**
	 * Does nothing if the popup is already showing, so repeated share taps do not stack popups.
	 */
	void selectShareWay(TextView showSelectItem) {
		if (popupWindow != null && popupWindow.isShowing()) {
		} else {
			LinearLayout layout = (LinearLayout) this.getLayoutInflater()
					.inflate(R.layout.toast_share_select_way, null);
			ScreenInfo screenInfo = new ScreenInfo(this);

			// The popup fills the width and is as tall as its content.
			popupWindow = new PopupWindow(layout, WindowManager.LayoutParams.MATCH_PARENT,
					WindowManager.LayoutParams.WRAP_CONTENT);

			popupWindow.setFocusable(true);

			BitmapDrawable dw = new BitmapDrawable();
			// The empty background drawable is set before showing; on older platform versions a
			// popup needs a background to close on outside touches or back.
			popupWindow.setBackgroundDrawable(dw);

			popupWindow.setAnimationStyle(R.style.Popupwindow);

			int[] location = new int[2];
			// 获取需要在其上方显示的控件的位置坐标信息
			showSelectItem.getLocationOnScreen(location);
			// The popup is anchored bottom-left, with the y offset taken from the share button's
			// position on screen.
			popupWindow.showAtLocation(showSelectItem, Gravity.BOTTOM | Gravity.LEFT, 0,
					-location[1]);

			this.seShareWayListeners(layout);

			// 窗口关闭时逐步恢复背景透明度
			popupWindow.setOnDismissListener(new poponDismissListener());
			// Resets the window to full opacity just before onClick starts the fade-down thread.
			backgroundAlpha(1f);
		}
	}


	/**
	 * Loads the image as a 120×120 ARGB_8888 bitmap. On success it shares the share URL with that
	 * thumbnail, using share type 0 or 1 as chosen; the error listener is empty, so a failed image
	 * load shows nothing.
	 */
	public void readBitmapViaVolleyForWXFriends(String url, final int intShareType) {

		int widthTemp = 120;
		int heightTemp = 120;

		ImageRequest imageRequest = new ImageRequest(url,
				new Response.Listener<Bitmap>() {
					@Override
					public void onResponse(Bitmap bitmap) {


						if (WeChatShareUtil.weChatShareUtil.isSupportWX()) {

							String title = mGoodsName;
							String description = mGoodsName;
							String url =  activityroom_detail.this.mShareUrl;
							if (url.equals("")) {
								Toast.makeText(activityroom_detail.this,
										"没有获取到动态WEB页面", Toast.LENGTH_SHORT).show();
								return;
							}

							if (intShareType == 0) {
								if (WeChatShareUtil.weChatShareUtil.shareUrl(
										url,

										title, bitmap,



										description, 0)) {
									return; // 发送成功返回
								} else {
									Toast.makeText(activityroom_detail.this,
											"没有检测到微信", Toast.LENGTH_SHORT).show();
									return;
								}

							} else {
								if (WeChatShareUtil.weChatShareUtil.shareUrl(
										url,

										title, bitmap,

										description, 1)) {
									return; // 发送成功返回
								} else {
									Toast.makeText(activityroom_detail.this,
											"没有检测到微信", Toast.LENGTH_SHORT).show();
									return;
								}
							}

						} else {
							Toast.makeText(activityroom_detail.this,
									"手机上微信版本不支持分享到朋友圈", Toast.LENGTH_SHORT).show();
						}



					}
				},

				widthTemp, heightTemp, Bitmap.Config.ARGB_8888,

				new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError volleyError) {

					}
				});

		mQueue.add(imageRequest);
	}

	/**
	 * Both share buttons act only while the popup is showing; the cancel button dismisses it,
	 * which starts the fade-in thread.
	 */
	private void seShareWayListeners(LinearLayout layout) {



		Button bwx = (Button) layout.findViewById(R.id.bt_share_weixin1);
		bwx.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if(popupWindow != null && popupWindow.isShowing()){
					readBitmapViaVolleyForWXFriends(mGoodsImage, 0);
					return;
				}
			}
		});

		bwx = (Button) layout.findViewById(R.id.bt_share_weixin_friends);
		bwx.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				if(popupWindow != null && popupWindow.isShowing()){
					readBitmapViaVolleyForWXFriends(mGoodsImage, 1);
					return;
				}

			}
		});

		Button btnCancelShare = (Button) layout
				.findViewById(R.id.btn_cancel_share);
		btnCancelShare.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (popupWindow != null && popupWindow.isShowing()) {
					popupWindow.dismiss();

					return;
				}

			}
		});

	}



	/**
	 * Resets the page, and getheadData then replaces the whole list.
	 */
	@Override
	public void onRefresh() {
		loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
		currentPage = 1;

		this.gethead();

	}

	/**
	 * Runs only while the footer allows loading and rows exist; it repeats the detail request,
	 * whose reply replaces the list and hides the footer again.
	 */
	@Override
	public void onLoadMore() {
		if (loadMoreFooterView.canLoadMore() && mdetail_Adapter.getItemCount() > 0) {
			loadMoreFooterView.setStatus(LoadMoreFooterView.Status.LOADING);

			this.gethead();
		}
	}

	/**
	 * 显示等待对话框
	 */
	private void showMyDialog() {
		// The dialog is created on the first call and reloaded on later calls, so the same
		// instance is reused.
		if (this.dialog == null) {
			this.dialog = new CustomProgressDialog(this, "正在加载中",
					R.drawable.spinner);
		} else {
			this.dialog.reLoad();
		}

		this.dialog.show();

		WindowManager.LayoutParams lp;

		Window dialogWindow = dialog.getWindow();

		lp = dialogWindow.getAttributes();

		// With dimming cleared, the dialog covers the content without darkening the title bar.
		dialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

		dialogWindow
				.setGravity(android.view.Gravity.TOP | android.view.Gravity.LEFT);
		Button btnReload = (Button) dialog.findViewById(R.id.bt_reload_data);

		btnReload.setOnClickListener(this);

		// The dialog sits at the top-left just below the status bar and the 41 dp title bar. For
		// example, a 1920 px screen with a 72 px status bar and 41 dp = 123 px gives a height of
		// 1725 and a y of 195.
		int intStatusBarHeight = AndroidUtils
				.getStatusBarHeight(getApplicationContext());

		int h = AndroidUtils.dip2px(getApplicationContext(), 41);

		Display display = this.getWindowManager().getDefaultDisplay();
		lp.width = display.getWidth(); // 设置宽度
		lp.height = display.getHeight() - intStatusBarHeight
				- h;

		lp.y = intStatusBarHeight + h;

		dialogWindow.setAttributes(lp);
	}




}
