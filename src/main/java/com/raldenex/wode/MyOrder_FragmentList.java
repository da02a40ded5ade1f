/*
 * Shows one tab of a user's order list, filtered by a status code taken from the tab title, and
 * lets the user act on each order. LoadDatasTask requests a page of orders, and getData flattens
 * each order into a head row, one row per item and a foot row carrying the total; these rows fill
 * NewsList, which backs the adapter. onClick reads the row position from a button tag, confirms
 * through a dialog, calls cancelOrder or sureOrder, and patches the row status when the server
 * answers. The sharing path dims the window through mHandler and shares a link through WeChat.
 */
package com.raldenex.wode;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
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
import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnLoadMoreListener;
import com.aspsine.irecyclerview.OnRefreshListener;
import com.aspsine.irecyclerview.demo.ui.widget.footer.LoadMoreFooterView;
import com.raldenex.R;
import com.raldenex.SPCApplication;
import com.raldenex.adapter.myorder_AllListAdapter;
import com.raldenex.findgoods.findgoods_detail;
import com.raldenex.libs.AndroidUtils;
import com.raldenex.libs.WeChatShareUtil;
import com.raldenex.libs.iosdialog.widget.MyAlertDialog;
import com.raldenex.libs.view.wheelview.ScreenInfo;
import com.raldenex.model.User;
import com.raldenex.shoppingcar.shopOrderToPayActivity;
import com.raldenex.task.YGetTask;
import com.raldenex.task.GetTaskCallback;
import com.raldenex.task.impl.getServerValueYTask;
import com.util.data.Result;
import com.util.data.SysPassNewValue;
import com.util.task.GetTaskListener;
import com.util.task.impl.sendOrderToServerForListYTask;
import com.util.task.impl.sendOrderToServerForValueYTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Row buttons, pull-to-refresh and load-more are all handled by this fragment, which registers
 * itself as the listener for each of them.
 */
@SuppressLint("ValidFragment")
// 我的订单 列表页面

public class MyOrder_FragmentList extends Fragment implements View.OnClickListener,
		AdapterView.OnItemClickListener,OnLoadMoreListener,OnRefreshListener {



	/**
	 * Status filter sent as statusid. The tab title later replaces it with a code from "0" to "5";
	 * a title that matches none of them keeps the previous value.
	 */
	private String newstitle = "all";

	private String mCurPackageName = "";
	private PopupWindow popupWindowCommonPackage;

	private Activity mActivity = null;

	private View view = null;
	private String mShareUrl = "";

	private String mShopImageUrl="";
	private String webUrl="";
	private String mfenxiangtitle="";
	private String mTextData="";
	private RequestQueue mQueue;


	/**
	 * A fragment created with this no-argument constructor still needs BUNDLE_TITLE in its
	 * arguments before onCreateView runs.
	 */
	public MyOrder_FragmentList(){
		super();
		 newstitle = "all";
	}



    private myorder_AllListAdapter mAdapter;
    /**
     * Flat row list shown by the adapter. Each order takes n + 2 consecutive entries: a head row,
     * n item rows and a foot row.
     */
    private List<SysPassNewValue> NewsList = new ArrayList<SysPassNewValue>();

	/**
	 * Next page to request. onRefresh resets it to 1, and getData moves it forward only after a
	 * non-empty page arrives.
	 */
	private int     currentPage=1;
    private IRecyclerView iRecyclerView;
    public static final String BUNDLE_TITLE = "TITLES";
    private LoadMoreFooterView loadMoreFooterView;
    /**
     * Share-method popup. selectShareWay and the three share buttons check it so a second popup is
     * not opened and dismissed windows are not acted on.
     */
    private   PopupWindow popupWindowShare=null;
    private PopupWindow popupWindow;

	private String  curIds="0";

	/**
	 * Keeps the activity so getMyActivity can supply it to the adapter, dialogs and window-alpha
	 * changes.
	 */
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mActivity = activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// The inflated view is cached across calls, so it is detached from any old parent before
		// it is returned again.
		AndroidUtils.removeParentView(view);
		if(null == view){
			view = inflater.inflate(R.layout.layout_recycleview, null);			//加载订单列表界面
		}
        	// The arguments must carry BUNDLE_TITLE; a missing title makes the equals calls below
        	// throw.
        	String title = getArguments().getString(BUNDLE_TITLE);
        // Tab titles map to the same status codes as the order status comment below: pending
        // payment 2, pending shipment 3, pending receipt 4, completed 5; "全部" maps to 0.
        if(title.equals("全部")){
              newstitle  = "0";
        }
		if(title.equals("待付款")){
			newstitle  = "2";
		}
		if(title.equals("待发货")){
			newstitle  = "3";
		}
		if(title.equals("待收货")){
			newstitle  = "4";
		}
		if(title.equals("已完成")){
			newstitle  = "5";
		}

		currentPage = 1;
		// A new Volley queue is made on every onCreateView call, and onDestroy stops the current
		// one; the share image requests go through it.
		mQueue=Volley.newRequestQueue(this.getActivity());
		// Stores the shared WeChat helper in its static field, which
		// readBitmapViaVolleyForWXFriends reads later.
		WeChatShareUtil.weChatShareUtil = WeChatShareUtil.getInstance(this.getActivity());

		return view;
	}




    /**
     * Runs after onCreateView, so the cached view already exists when the list is wired up and the
     * first page is loaded.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


		iRecyclerView=(com.aspsine.irecyclerview.IRecyclerView) view.findViewById(R.id.system_irecycleview);

		iRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
		// The footer is needed before onRefresh runs, because onRefresh sets its status.
		loadMoreFooterView = (LoadMoreFooterView) iRecyclerView.getLoadMoreFooterView();

        //创建适配器
        mAdapter =new myorder_AllListAdapter(
                getMyActivity(),NewsList,
                "item_myorder_list",
                "item_myorder_list_head",
				"item_myorder_list_foot"
				);
		// The same listener receives all three adapter button clicks; onClick tells them apart by
		// view id.
		mAdapter.setOnClick1(this);
		mAdapter.setOnClick2(this);
		mAdapter.setOnClick3(this);
		//为IRecyclerView设置适配器

		iRecyclerView.setIAdapter(mAdapter);

		iRecyclerView.setOnRefreshListener(this);
		iRecyclerView.setOnLoadMoreListener(this);

		// Loads page 1 as soon as the list is ready.
		onRefresh();



    }

	public Activity getMyActivity() {
		return mActivity;
	}





	@Override
	public void onResume() {
		super.onResume();

	}



	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
	}

	//展示商品
	private  void showGoods(String code){
		Intent intent=new Intent(getActivity(),findgoods_detail.class);
		Bundle bundle=new Bundle();
		bundle.putString("goodsId",code);
		intent.putExtras(bundle);
		startActivity(intent);
		//实现缩出效果
		getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}


	/**
	 * Stopping the queue cancels pending share-image work so no response arrives after the
	 * fragment is gone.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (mQueue != null) {
			mQueue.stop();
		}
		if(null != view){
		}
	}


	@Override
    public void onClick(View v) {
		// Every branch is skipped when clicks come too fast, so a double tap cannot open two
		// dialogs or send two requests.
		if (AndroidUtils.isNotFastClick()) {
			if (R.id.tv_spc_head_myorder_detail== v.getId()) {
				// The adapter stores the clicked row's index in NewsList under button_tag1;
				// without an Integer tag the click does nothing.
				Object tag = v.getTag(R.id.button_tag1);
				if (tag != null && tag instanceof Integer) {
					int pos = (Integer)tag;
					String realbillid=String.valueOf(NewsList.get(pos).getConId());
					String billcode=NewsList.get(pos).getVarValue8();
					// On a foot row, getIntValue3 is the item count plus 1, so this reaches the
					// order's head row. Example: a head row at 10 and two item rows put the foot
					// at 13 with value 3, so 13 - 3 = 10.
					int posadd=pos-NewsList.get(pos).getIntValue3();
					String billstatus=String.valueOf(NewsList.get(pos).getIntValue2());

					Intent intent = new Intent(v.getContext(),shopOrderToPayActivity.class);		//弹出付款窗口在 shopOrderToPayActivity
					Bundle bundle=new Bundle();
					bundle.putString("fromcode",billcode);			//传递订单code

					bundle.putString("billstatus",billstatus);		//订单状态定义 1-新创建 2-待付款 3-待发货  4-待确认收货  5-完成
					intent.putExtras(bundle);
					// Opens the pay screen with the order code from varValue8 and the current
					// status, using request code 2.
					startActivityForResult(intent,2);
				}
			}
            if (R.id.bt_myorder_click_gotopay== v.getId()) {
                Object tag = v.getTag(R.id.button_tag1);
                if (tag != null && tag instanceof Integer) {
                    final int pos = (Integer) tag;
                    String realbillid=String.valueOf(NewsList.get(pos).getConId());
                    final String billcode=NewsList.get(pos).getVarValue8();
                    final int posadd=pos-NewsList.get(pos).getIntValue3();
                    final   String billstatus=String.valueOf(NewsList.get(pos).getIntValue2());
                    // The action depends on the row status: 2 asks to pay, 3 asks for a refund
                    // through cancelOrder, and 4 asks to confirm receipt through sureOrder. Any
                    // other status does nothing.
                    if (billstatus.equals("2")) {
						MyAlertDialog  dialog=new MyAlertDialog(mActivity).builder() .setTitle("确定要付款吗") .setMsg("马上付款，确定？")
								.setNegativeButton("取消", new View.OnClickListener() { @Override public void onClick(View v) { } });
						dialog .setPositiveButton("确认付款", new View.OnClickListener() { @Override public void onClick(View v) {
							Intent intent = new Intent(v.getContext(),shopOrderToPayActivity.class);
							Bundle bundle=new Bundle();
							bundle.putString("fromcode",billcode);			//传递订单code
							bundle.putString("billstatus",billstatus);		//订单状态定义 1-新创建 2-待付款 3-待发货  4-待确认收货  5-完成
							intent.putExtras(bundle);
							startActivityForResult(intent,2);
						} }); dialog.show();
                    }
                    else {
						// The refund request sends the order code (varValue8) as the order id,
						// while the cancel button below sends conId.
						if (billstatus.equals("3")) {
							MyAlertDialog  dialog=new MyAlertDialog(mActivity).builder() .setTitle("确定要退款吗") .setMsg("退款当前订单，确定退款？")
									.setNegativeButton("取消", new View.OnClickListener() { @Override public void onClick(View v) { } });
							dialog .setPositiveButton("确认退款", new View.OnClickListener() { @Override public void onClick(View v) {
								cancelOrder(billcode,pos,posadd);
							} }); dialog.show();
						}
						else {

							if (billstatus.equals("4")) {
								MyAlertDialog  dialog=new MyAlertDialog(mActivity).builder() .setTitle("确认收货吗") .setMsg("确认收货当前订单，钱直接转入商家，确定收货？")
										.setNegativeButton("取消", new View.OnClickListener() { @Override public void onClick(View v) { } });
								dialog .setPositiveButton("确认收货", new View.OnClickListener() { @Override public void onClick(View v) {
									sureOrder(billcode,pos,posadd);
								} }); dialog.show();
							}
						}


					}
                }
            }
			if (R.id.bt_myorder_click_cancel == v.getId()) {

				Object tag = v.getTag(R.id.button_tag1);
				if (tag != null && tag instanceof Integer) {
					int pos = (Integer) tag;
					String realbillid=String.valueOf(NewsList.get(pos).getConId());
					String billcode=NewsList.get(pos).getVarValue8();
					int posadd=pos-NewsList.get(pos).getIntValue3();
					String billstatus=String.valueOf(NewsList.get(pos).getIntValue2());
					// Cancelling is offered only while the order awaits payment (status 2).
					if (billstatus.equals("2")) {
						MyAlertDialog  dialog=new MyAlertDialog(mActivity).builder() .setTitle("取消订单") .setMsg("取消当前订单，确定取消？")
								.setNegativeButton("取消", new View.OnClickListener() { @Override public void onClick(View v) {
								} });
						dialog .setPositiveButton("确认", new View.OnClickListener() { @Override public void onClick(View v) {
							cancelOrder(realbillid,pos,posadd);
						} }); dialog.show();
                    }





				}
			}

		}
    }

    /**
	 * 为弹出窗口实现监听类
	 */
	class poponDismissListener implements PopupWindow.OnDismissListener{

		/**
		 * Starts a worker thread that raises alpha by 0.01 every 4 ms until it reaches 1. Each
		 * step posts a message so mHandler applies the change on the thread that owns the window.
		 */
		@Override
		public void onDismiss() {
			//恢复屏幕亮度
			new Thread(new Runnable() {
				@Override
				public void run() {
					while(alpha<1){
						try {
							Thread.sleep(4);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						// mHandler reads the alpha field when it handles the message, not msg.obj,
						// so a message that arrives late applies the newest value.
						Message msg = mHandler.obtainMessage();
						msg.what = 1;
						alpha=alpha+0.01f;
						msg.obj = alpha;
						mHandler.sendMessage(msg);
					}
				}
			}).start();
		}
	}

	/**
	 * Handles the cancel and refund response. A null result means no usable reply and only shows a
	 * toast.
	 */
	private   void  getCancelOrder(Result<SysPassNewValue> sss,int pos,int posadd){
		if (sss == null) {
			Toast.makeText(getActivity(), "网络连接失败", Toast.LENGTH_SHORT).show();
			return;
		}
		// The numeric result code is compared as text, so only a code of exactly 1 counts as
		// success.
		String returnCode = String.valueOf(sss.getCode());
		Log.i("temp", "===========msg=================================" + sss.getMsg());
		Log.i("temp", "returnCode=" + returnCode);

		if(returnCode.equals("1")){

			// Only the clicked row and the head row found through posadd get the new status. Item
			// rows keep their old status until the list is reloaded. Any code other than 1 leaves
			// the list unchanged.
			NewsList.get(pos).setIntValue2(1);
			NewsList.get(posadd).setIntValue2(1);
			mAdapter.notifyDataSetChanged();

		}
	}

	/**
	 * Handles the confirm-receipt response the same way as getCancelOrder. On code 1 it marks the
	 * clicked row and its head row as completed (5).
	 */
	private   void  getsureOrder(Result<SysPassNewValue> sss,int pos,int posadd){
		if (sss == null) {
			Toast.makeText(getActivity(), "网络连接失败", Toast.LENGTH_SHORT).show();
			return;
		}
		String returnCode = String.valueOf(sss.getCode());
		Log.i("temp", "===========msg=================================" + sss.getMsg());
		Log.i("temp", "returnCode=" + returnCode);

		if(returnCode.equals("1")){

			NewsList.get(pos).setIntValue2(5);
			NewsList.get(posadd).setIntValue2(5);
			mAdapter.notifyDataSetChanged();

		}
	}

	/**
	 * Shows a plain message dialog with one button that only closes it.
	 */
	private void showDialog(String msg)
	{
		new AlertDialog.Builder(getMyActivity()) .setTitle("Message") .setMessage(msg) .setNegativeButton("确定",
				new DialogInterface.OnClickListener() { public void onClick(
						DialogInterface dialog, int which) { } }) .show();
	}
	/**
	 * Sets the whole activity window's alpha (0.0 to 1.0) and adds FLAG_DIM_BEHIND. The fade
	 * threads call this through mHandler, step by step.
	 */
	public void backgroundAlpha(float bgAlpha)
	{
		WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
		lp.alpha = bgAlpha; //0.0-1.0     //设置透明度
		getMyActivity().getWindow().setAttributes(lp);
		getMyActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

	}
	private void  getReturnMoneyApplyData(SysPassNewValue sss, int pos) {
	}
	/**
	 * Sends a refund request through the generic server task, using the fixed name
	 * "applyForRefundFailedSpell" with the user id, order id and reason filled in and every other
	 * slot empty.
	 */
	private void applyforrefund(final String realId,final String reason,final  int pos){
		User userinfo= new User();
		userinfo=SPCApplication.getInstance().getHhCart().getUser();
		Long userId;
		// Without a logged-in user the request is sent with user id -1.
		if (userinfo == null) {
			userId = Long.valueOf(-1);}
		else{userId=SPCApplication.getInstance().getHhCart().getUser().getId();			//用户ID
			String userCode=userinfo.getCode();					//用户编码
		}
		new getServerValueYTask(
				new GetTaskCallback<SysPassNewValue>() {
					@Override
					public void onPostExecute(
							java.lang.String identity,
							YGetTask<SysPassNewValue> task) {

						SysPassNewValue jsonRes = task.getValue();
						getReturnMoneyApplyData(jsonRes,pos);
					}
				},
				"applyForRefundFailedSpell",
				String.valueOf(userId),
				realId, reason,
				"", "", "", "", "", "", "", "", "", "", "", "", "",
				"", "", "", "", "").execute();

	}

	/**
	 * Posts cancelOrder for billId and hands the result to getCancelOrder together with the row
	 * positions it must update.
	 */
	public void cancelOrder(String billId, final int pos, final int posadd){
		// Unlike LoadDatasTask, this line has no fallback for a missing user, so a user must be in
		// the cart.
		Long userId=SPCApplication.getInstance(getMyActivity()).getHhCart().getUser().getId();		//用户ID
		Log.i("yusier", "开始 取消订单 付款  orderCode=" + billId);
		Map<String, String> texts = new HashMap<String, String>();
		texts.put("URL","interface/udata/");			//服务定位
		texts.put("method", "cancelOrder");			//方法选择
		texts.put("orderid", billId);		//订单ID
		texts.put("userid", String.valueOf(userId));

		new sendOrderToServerForValueYTask(
				new GetTaskListener<Result<SysPassNewValue>>() {
					@Override
					public void onGetTaskPostExecute(java.lang.String identity,
													 com.util.task.YGetTask<Result<SysPassNewValue>> task) {
						Result<SysPassNewValue> jsonRes = task.getValue();
						getCancelOrder(jsonRes,pos,posadd);
					}
				}, texts).execute();
	}

	/**
	 * Same request shape as cancelOrder but with method confirmReceive; the result goes to
	 * getsureOrder.
	 */
	public void sureOrder(String billId, final int pos, final int posadd){
		Long userId=SPCApplication.getInstance(getMyActivity()).getHhCart().getUser().getId();		//用户ID
		Log.i("yusier", "开始 收货 付款  orderCode=" + billId);
		Map<String, String> texts = new HashMap<String, String>();
		texts.put("URL","interface/udata/");			//服务定位
		texts.put("method", "confirmReceive");			//方法选择
		texts.put("orderid", billId);		//订单ID
		texts.put("userid", String.valueOf(userId));

		new sendOrderToServerForValueYTask(
				new GetTaskListener<Result<SysPassNewValue>>() {
					@Override
					public void onGetTaskPostExecute(java.lang.String identity,
													 com.util.task.YGetTask<Result<SysPassNewValue>> task) {
						Result<SysPassNewValue> jsonRes = task.getValue();
						getsureOrder(jsonRes,pos,posadd);
					}
				}, texts).execute();
	}

	/**
	 * Lets the host change the tab filter and reload. It uses the same title-to-code mapping as
	 * onCreateView.
	 */
	public void updateData(String stitle){
		if(stitle.equals("全部")){
			newstitle  = "0";
		}
		if(stitle.equals("待付款")){
			newstitle  = "2";
		}
		if(stitle.equals("待发货")){
			newstitle  = "3";
		}
		if(stitle.equals("待收货")){
			newstitle  = "4";
		}
		if(stitle.equals("已完成")){
			newstitle  = "5";
		}

		onRefresh();
	}
	/**
	 * Window alpha shared by the fade-out thread in shareProduct, the fade-in thread in
	 * poponDismissListener and mHandler.
	 */
	private float alpha=1f;
	/**
	 * Created with the default constructor, so it posts to the looper of the thread that builds
	 * the fragment; only what == 1 is handled.
	 */
	Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what){
				case 1:
					backgroundAlpha(alpha);
					break;
			}
		}
	};

	/**
	 * Starts again from page 1. The footer is hidden so a past ERROR or THE_END state does not
	 * block load-more.
	 */
	@Override
	public void onRefresh() {
		currentPage = 1;
		loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);

		LoadDatasTask();
	}

	@Override
	public void onLoadMore() {

		// Loads more only when the footer allows it (not already loading, ended or in error) and
		// at least one row is shown.
		if (loadMoreFooterView.canLoadMore() && mAdapter.getItemCount() > 0) {

			loadMoreFooterView.setStatus(LoadMoreFooterView.Status.LOADING);
			LoadDatasTask();

		}
	}

	/**
	 * Requests page currentPage with 20 orders per page for the current status filter. The reply
	 * goes to getData, which decides whether to replace or append rows.
	 */
	public void LoadDatasTask(){

		//订单列表获取
		User userinfo=new User();
		userinfo=SPCApplication.getInstance().getHhCart().getUser();
		Long userId;
		if (userinfo == null) {
			userId = Long.valueOf(-1);}
		else{userId=SPCApplication.getInstance().getHhCart().getUser().getId();			//用户ID
			String userCode=userinfo.getCode();					//用户编码
		}
		Map<String, String> texts = new HashMap<String, String>();
		texts.put("URL","interface/udata/");			//服务定位
		texts.put("method", "getProductOrderListPage");
		texts.put("userid", String.valueOf(userId));
		texts.put("statusid", newstitle);
		texts.put("pagenumber", String.valueOf(currentPage));
		texts.put("pagesize", "20");
		new sendOrderToServerForListYTask(
				new GetTaskListener<Result<List<SysPassNewValue>>>() {
					@Override
					public void onGetTaskPostExecute(java.lang.String identity,
													 com.util.task.YGetTask<Result<List<SysPassNewValue>>> task) {
						// Stops the pull-to-refresh spinner whatever the result, before getData
						// looks at it.
						iRecyclerView.setRefreshing(false);
						Result<List<SysPassNewValue>> jsonRes = task.getValue();
						getData(jsonRes);

					}
				}, texts).execute();

	}


	/**
	 * Opens the share-method popup near the given view unless it is already showing.
	 */
	void selectShareWay(TextView textview)
	{


		if ((popupWindowShare != null)
				&& popupWindowShare.isShowing()) {
			return;
		} else {

			LinearLayout layout = (LinearLayout) getActivity().getLayoutInflater()
					.inflate(R.layout.toast_share_select_way, null);

			ScreenInfo screenInfo = new ScreenInfo( getMyActivity());
			// 创建弹出窗口
			popupWindowShare = new PopupWindow(layout,
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);


			popupWindowShare.setFocusable(true);
			// A background drawable is set so that touches outside the popup and the back key can
			// dismiss it.
			popupWindowShare.setBackgroundDrawable(new BitmapDrawable());

			popupWindowShare.setAnimationStyle(R.style.Popupwindow);
			int[] location = new int[2];
			textview.getLocationOnScreen(location); //获取控件相对屏幕的位置

			// With LEFT | BOTTOM gravity, the y offset of minus the view's screen y moves the
			// popup up from the bottom edge by that distance.
			popupWindowShare.showAtLocation(textview,
					Gravity.LEFT | Gravity.BOTTOM, 0, -location[1]);

			seShareWayListeners(layout);
			// 窗口关闭时恢复背景透明度
			popupWindowShare.setOnDismissListener(new poponDismissListener());
			// Resets the window to full opacity; shareProduct then starts the fade toward 0.5.
			backgroundAlpha(1f);
		}

	}
	/**
	 * Wires the popup's buttons: WeChat friend (0), moments (1) and cancel.
	 */
	private void seShareWayListeners(LinearLayout layout)
	{
		Button MyImageBtn = (Button) layout.findViewById(R.id.bt_share_weixin1);
		MyImageBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if ((popupWindowShare != null)
						&& popupWindowShare.isShowing()) {
					readBitmapViaVolleyForWXFriends( mShopImageUrl,0);			//分享到微信好友
				}
			}
		});
		Button PlacesBtn = (Button) layout.findViewById(R.id.bt_share_weixin_friends);
		PlacesBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if ((popupWindowShare != null)
						&& popupWindowShare.isShowing()) {
					readBitmapViaVolleyForWXFriends( mShopImageUrl,1);			//分享到朋友圈
				}
			}
		});
		Button CancelBtn = (Button) layout.findViewById(R.id.btn_cancel_share);

		CancelBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if ((popupWindowShare != null)
						&& popupWindowShare.isShowing()) {
					popupWindowShare.dismiss();
				}
			}
		});
	}

	/**
	 * Loads the share image, scaled to at most 120 by 120 as ARGB_8888, and shares webUrl with the
	 * stored title and text once the bitmap arrives. projectId picks the share target: 0 is a
	 * WeChat friend, anything else is moments.
	 */
	public void readBitmapViaVolleyForWXFriends(String  url,final int projectId){
		ImageRequest imageRequest=new ImageRequest(
				url,
				new Response.Listener<Bitmap>() {
					@Override
					public void onResponse(Bitmap bmp) {
						if (WeChatShareUtil.weChatShareUtil.isSupportWX()){
							String title=mfenxiangtitle;
							String stext=mTextData;
							Log.i("spc", "=========================================================");
							Log.i("spc", webUrl);
							// An empty webUrl only shows a toast, and nothing is shared.
							if (webUrl.equals("")) {
								Toast.makeText(getActivity(), "没有获取到动态WEB页面", Toast.LENGTH_SHORT).show();

							}
							else {
								if (projectId == 0) {
									if (!WeChatShareUtil.weChatShareUtil.shareUrl(webUrl, title, bmp, stext, 0)) {
										Toast.makeText(getActivity(), "没有检测到微信", Toast.LENGTH_SHORT).show();
									}

								}
								else {
									if (!WeChatShareUtil.weChatShareUtil.shareUrl(webUrl, title, bmp, stext, 1)) {
										Toast.makeText(getActivity(), "没有检测到微信", Toast.LENGTH_SHORT).show();
									}
								}
							}
						}
						else {
							Toast.makeText(getActivity(), "手机上微信版本不支持分享到朋友圈", Toast.LENGTH_SHORT).show();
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
		// Nothing is sent until the request is added to mQueue; an image load error produces no
		// message.
		mQueue.add(imageRequest);
	}



	/**
	 * Stores the share data read later by the image response, opens the share popup and fades the
	 * window.
	 */
	private void  shareProduct(Button view,String supplementcode,String imgurl,String url,String fxtitle,String ftext){
		mShopImageUrl=imgurl;
		webUrl=url;
		mfenxiangtitle=fxtitle;
		mTextData=ftext;
		selectShareWay(view);	//点击分享图标后，给出分享的方式选择


		// Lowers alpha by 0.01 every 4 ms while it is above 0.5, which is about 50 steps or at
		// least 200 ms.
		new Thread(new Runnable() {
			@Override
			public void run() {
				while(alpha>0.5f){
					try {
						Thread.sleep(4);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					Message msg = mHandler.obtainMessage();
					msg.what = 1;
					alpha=alpha-0.01f;
					msg.obj = alpha;
					mHandler.sendMessage(msg);
				}
			}
		}).start();

	}

	/**
	 * Turns a page of orders into rows. It replaces NewsList on page 1 and appends on later pages.
	 */
	public void getData(Result<List<SysPassNewValue>>Data){

		// A null result or null data means the request failed. The list is cleared only for page 1, so a failed
		// load-more keeps the rows already shown.
		if(Data==null||Data.getData()==null){					//网络接口出错
			loadMoreFooterView.setStatus(LoadMoreFooterView.Status.ERROR);
			if (currentPage == 1) {
				NewsList.clear();
				mAdapter.notifyDataSetChanged();
			}
		}
		else {
			// An empty first page shows EMPTY, and an empty later page shows THE_END.
			if (Data.getData().size()==0) {	//空数据返回
				if (currentPage == 1) {
					NewsList.clear();
					mAdapter.notifyDataSetChanged();
					loadMoreFooterView.setStatus(LoadMoreFooterView.Status.EMPTY);
				} else {
					loadMoreFooterView.setStatus(LoadMoreFooterView.Status.THE_END);
				}
			}
			else { 				//正常接受到数据
				// After a non-empty first page the next request must be page 2, so currentPage is
				// set rather than incremented.
				if (currentPage == 1) {
					currentPage=2;
					NewsList.clear();
				}
				else{
					currentPage++;
					loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
				}
				List<SysPassNewValue> newlist = new ArrayList<>();
				SysPassNewValue newspn;
				int tempflag1 ;			//订单头编码
				String billcode ;       //订单完整编码
				String vd1;
				int vd2 ;			//订单状态定义 1-新创建 2-待付款 3-待发货  4-待确认收货  5-完成
				String vd5;			//品目代码
				String vd6;			//小品目代码
				String vd3;			//小品目名称
				String Price;			//平均价格

				// Each order j adds one head row (type 1), one row per entry in its list1 (type
				// 2), then one foot row (type 3).
				for (int j = 0; j < Data.getData().size(); j++) {
					 tempflag1 = Data.getData().get(j).getConId();			//订单头编码
					 billcode = Data.getData().get(j).getVarValue5();       //订单完整编码
					 vd1 = Data.getData().get(j).getVarValue1();
					  vd2 = Data.getData().get(j).getIntValue1();			//订单状态

					// Head row: varValue1 holds the full order code from server varValue5, and
					// varValue8 holds server varValue1, which the buttons send as the order code.
					newspn = new SysPassNewValue();
					newspn.setConId(tempflag1);					//订单流水
					newspn.setIntValue1(1);								//行类型 = 1
					newspn.setVarValue1(billcode);					//变量1
					newspn.setIntValue2(vd2);					//变量2
					newspn.setVarValue8(vd1);

					newlist.add(newspn);
					double totalprice=0;

					// Item rows copy the order's status and conId so that any row of an order can
					// drive the status actions.
					for (int i = 0; i < Data.getData().get(j).getList1().size(); i++) {

						 vd5 = Data.getData().get(j).getList1().get(i).getVarValue1();			//品目代码
						 vd6 = Data.getData().get(j).getList1().get(i).getVarValue3();			//小品目代码
						 vd3 = Data.getData().get(j).getList1().get(i).getVarValue4();			//小品目名称
						 Price = Data.getData().get(j).getList1().get(i).getDecValue1();			//平均单价
						 int vsum = Data.getData().get(j).getList1().get(i).getIntValue2();			//订单数量
						 // The line total is quantity times the price text parsed as a double. For
						 // example, 3 at "12.5" gives 37.5. Price text that is not numeric throws
						 // NumberFormatException.
						 double PriceSum =Double.valueOf(vsum) * Double.valueOf(Price);			//总计价格

						totalprice=totalprice+PriceSum;

						newspn = new SysPassNewValue();
						newspn.setIntValue1(2);								//行类型 = 2
						newspn.setIntValue2(vd2);					//变量2
						newspn.setConId(tempflag1);					//订单流水

						newspn.setVarValue2(vd5);
						newspn.setVarValue3(vd6);
						newspn.setVarValue4(vd3);
						newspn.setVarValue5(Price);
						newspn.setVarValue6(String.valueOf(vsum));
						newspn.setVarValue7(String.valueOf(PriceSum));
						newspn.setVarValue8(vd1);

						newlist.add(newspn);

					}

					// Foot row: varValue1 holds the order total as text, the sum of every line
					// total above it.
					newspn = new SysPassNewValue();
										//汇总字段
					newspn.setConId(tempflag1);						//订单流水
					newspn.setIntValue1(3);							//行类型 = 3
					newspn.setIntValue2(vd2);
					newspn.setIntValue2(vd2);
					newspn.setVarValue8(vd1);
					newspn.setVarValue1(String.valueOf(totalprice));				//总计价格
					// Rows from the head to this foot, minus one (item count + 1), so that pos -
					// intValue3 on the foot reaches the head row.
					newspn.setIntValue3(Data.getData().get(j).getList1().size()+1);					//子行数

					newlist.add(newspn);
				}


				// Rows are added in one step after the loop, so the adapter never sees an order
				// only partly built.
				NewsList.addAll(newlist);
				mAdapter.notifyDataSetChanged();


			}
		}

	}


}
