/*
 * Shows the current user's delivery addresses in a paged, pull-to-refresh list, where a row can be
 * deleted, have its default flag toggled, be added, or be opened for editing or selection.
 * onCreate wires the list and adapter, then onRefresh resets to page 1 and GetData sends a paged
 * request whose reply getList merges into NewsList. Delete and default clicks send single-record
 * requests whose replies update NewsList in place. Add and edit open the edit screen and reload
 * page 1 when it returns. currentPage, requestSeq and firstopen are shared by these callbacks and
 * decide how each reply is applied.
 */
package com.raldenex.wode;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnLoadMoreListener;
import com.aspsine.irecyclerview.OnRefreshListener;
import com.aspsine.irecyclerview.demo.ui.widget.footer.LoadMoreFooterView;
import com.raldenex.R;
import com.raldenex.SPCApplication;
import com.raldenex.adapter.base_userAddress_AllListAdapter;
import com.raldenex.libs.AndroidUtils;
import com.raldenex.libs.BaseActivity;
import com.raldenex.libs.ChengJinShiBarUtil;
import com.raldenex.libs.CustomProgressDialog;
import com.raldenex.libs.StopSecondSetupApk;
import com.raldenex.libs.ToastUtils;
import com.raldenex.libs.iosdialog.widget.MyAlertDialog;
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
 * 地址列表页
 *
 * 查看所有地址、修改地址、添加地址、删除地址、设置默认地址
 */
public class WoDe_BrowseUserAddressActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, OnLoadMoreListener, OnRefreshListener {

	/**
	 * Request code used for both the add and the edit screens; onActivityResult reloads page 1
	 * when either returns a result.
	 */
	public static final int request_useraddress_result = 1;
	/**
	 * Loading dialog created by showMyDialog; getList and closeMyDialog dismiss it after the first
	 * list reply, so it must exist before the first GetData call.
	 */
	public CustomProgressDialog dialog;
	private View includeTitle, includeData;
	private IRecyclerView iRecyclerView;
	private LoadMoreFooterView loadMoreFooterView;
	private base_userAddress_AllListAdapter mAdapter;

	private Button btAdd;
	private ImageView bottomImage;
	private TextView bottomWord;
	private int request_add_result = 1, request_edit_result = 2;
	/*
	 * 当前处理的item位置
	 */
	private int curPosition = 0;
	/*
	 * 地址显示来源
	 */
	private String source = "";
	/*
	 * 获取集合页的第几页数据 ,分页的页数
	 */
	private int currentPage = 1;
	/**
	 * Incremented by each refresh; every GetData reply compares it with the value captured when
	 * its request was sent and is dropped if a newer refresh has started since.
	 */
	private int requestSeq = 0;
	private String lastRefreshdt = "";
	/*
	 * 控制是否是第一次打开了数据列表
	 */
	private boolean firstopen = true;
	/*
	 * 收货地址列表数据
	 */
	private List<SysPassNewValue> NewsList = new ArrayList<SysPassNewValue>();

	private LoadingRelativeLayout loading = null;

	/**
	 * 根据设置结果，修改对应的界面---修改默认收货地址
	 * 
	 * @param result
	 */
	private void modifydefaultaddress(Result<SysPassNewValue> result, int position, int defaultid) {
		// The server's total counts the updated records; a null reply or a total of zero is
		// treated as failure and leaves the list unchanged.
		int tempcount = 0;
		tempcount = (result == null ? 0 : result.getTotal());
		if (tempcount>0) {
			// Only the tapped row gets the new flag; every other row is set to 2. Example: flags
			// [1,2,2], tapping row 2 sends 1 and on success gives [2,2,1]; tapping row 0 sends 2
			// and gives [2,2,2], leaving no row flagged 1.
			NewsList.get(position).setIntValue1( defaultid);
			for (int i = 0; i < NewsList.size(); i++) {
				if (i != position) {
					NewsList.get(i).setIntValue1(2);
				}
			}
			mAdapter.notifyDataSetChanged();
		} else {
			ToastUtils.show(WoDe_BrowseUserAddressActivity.this,  "修改失败！");
		}
	}

	/**
	 * 请求设置默认收货地址
	 * 
	 * @param id
	 */
	private void setDefaultStatus(final int defaultid,String id, final int position) {
		Long userId;
		// With no signed-in user the request is sent with user id -1.
		if (SPCApplication.getInstance().getHhCart().getUser() == null) {
			userId = new Long(-1);
		} else {
			userId = SPCApplication.getInstance().getHhCart().getUser().getId();
		}
		Map<String, String> map = new HashMap<String, String>();
		map.put("URL", "interface/udata/");
		map.put("method", "setDefaultShopAddress");
		map.put("id", id);//地址记录id
		map.put("type", String.valueOf(defaultid));//默认状态
		map.put("userid", String.valueOf(userId));
		new sendOrderToServerForValueYTask(new GetTaskListener<Result<SysPassNewValue>>() {
			@Override
			public void onGetTaskPostExecute(String taskId, YGetTask<Result<SysPassNewValue>> task) {
				modifydefaultaddress(task.getValue(), position,defaultid);
			}
		}, map).execute();
	}

	/**
	 * 查询当前有效的所有收货地址
	 * 当前账号--->所有收货人信息
	 */
	public void GetData() {
		Long userId;
		if (SPCApplication.getInstance().getHhCart().getUser() == null) {
			userId = new Long(-1);
		} else {
			userId = SPCApplication.getInstance().getHhCart().getUser().getId();
		}
		Log.i("userId", "userId========================================");
		Log.i("userId", "userId=" + userId);
		Map<String, String> map = new HashMap<String, String>();
		map.put("URL", "interface/udata/");
		map.put("method", "getShopAddress");
		map.put("userid", String.valueOf(userId));//用户id
		// currentPage is read here but only advanced in getList when a reply with rows arrives, so
		// two load-more calls before a reply ask for the same page.
		map.put("pagenumber", String.valueOf(currentPage));
		map.put("pagesize", "20");
		// Capture the sequence now; onRefresh bumps requestSeq, so a reply to an older refresh or
		// an in-flight load-more is ignored.
		final int seq = requestSeq;
		new sendOrderToServerForListYTask(new GetTaskListener<Result<List<SysPassNewValue>>>() {
			@Override
			public void onGetTaskPostExecute(String taskId, YGetTask<Result<List<SysPassNewValue>>> task) {
				if (seq != requestSeq) {
					return;
				}
				// Stops the pull-to-refresh spinner only for replies that are accepted.
				iRecyclerView.setRefreshing(false);
				getList(task.getValue());
			}
		}, map).execute();
	}

	/**
	 * 关闭提示窗口
	 */
	public void closeMyDialog() {
		// The Handler posts to the looper of the calling thread; the 200 ms delay keeps the dialog
		// on screen briefly after the first data arrives.
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				dialog.dismiss();
			}
		}, 200);
	}

	/**
	 * 删除一条已存在的内容
	 * @param id
	 * @param position
	 */
	public void deleteAddress(final String id, final int position) {
		Long userId;
		if (SPCApplication.getInstance().getHhCart().getUser() == null) {
			userId = new Long(-1);
		} else {
			userId = SPCApplication.getInstance().getHhCart().getUser().getId();
		}

		Map<String, String> map = new HashMap<String, String>();
		map.put("URL", "interface/udata/");
		map.put("method", "deleteShopAddress");
		map.put("id", id);//地址记录id
		// The delete request carries the record id, a fixed intvalue1 of 1, and the user id both
		// as intvalue2 and as userid.
		map.put("intvalue1", "1");
		map.put("intvalue2", String.valueOf(userId));  //修改操作人
		map.put("userid", String.valueOf(userId));
		new sendOrderToServerForValueYTask(new GetTaskListener<Result<SysPassNewValue>>() {
			@Override
			public void onGetTaskPostExecute(String taskId, YGetTask<Result<SysPassNewValue>> task) {
				// The position argument is not used for removal; the row's current index is looked
				// up by id on reply, and if no row has that id anymore nothing is removed and no
				// message is shown.
				for (int i = 0; i < NewsList.size(); i++) {
					if (id.equals(String.valueOf(NewsList.get(i).getConId()))) {
						removeData(task.getValue(), i);
						return;
					}
				}
			}
		}, map).execute();
	}

	/**
	 * 实现下拉的时候数据集合的赋值
	 */
	public void getList(Result<List<SysPassNewValue>> result) {
		Log.i("yser", "已经执行到这里了");
		// On the first reply only, a null result or null data closes the screen at once; otherwise
		// the loading dialog is closed and later replies skip this block.
		if(firstopen){
			if (result == null || result.getData() == null) {
				dialog.dismiss();
				finish();
				return;
			}else{
				firstopen = false;
				closeMyDialog();
			}
		}
		// A failed reply shows the footer error; on page 1 the list is also emptied so that old
		// rows do not remain.
		if (result == null || result.getData() == null) {
			loadMoreFooterView.setStatus(LoadMoreFooterView.Status.ERROR);
			if (currentPage == 1) {
				NewsList.clear();
				mAdapter.notifyDataSetChanged();//刷新数据列表
			}
		} else {
			// An empty page means an empty list when on page 1, and the end of the data on later
			// pages.
			if (result.getData().size() == 0) {
				if (currentPage == 1) {
					//说明是第一次打开页面的操作
					NewsList.clear();
					mAdapter.notifyDataSetChanged();//刷新数据列表
					loadMoreFooterView.setStatus(LoadMoreFooterView.Status.EMPTY);
				} else {
					loadMoreFooterView.setStatus(LoadMoreFooterView.Status.THE_END);
				}
			} else {
				// Trace: page 1 returns 20 rows, so the list is replaced and currentPage becomes
				// 2; load-more then gets 5 rows, which are appended, and currentPage becomes 3;
				// the next load-more returns 0 rows and the footer shows THE_END.
				if (currentPage == 1) {
					currentPage = 2;
					NewsList.clear();
					NewsList.addAll(result.getData());
				} else {
					currentPage++;
					loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
					NewsList.addAll(result.getData());
				}
				mAdapter.notifyDataSetChanged();
			}
			if (NewsList.size() == 0) {

			} else {

			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
			case request_useraddress_result:
				// Reload from page 1 only when the edit screen reports its result code with data;
				// requestSeq is not bumped here, so a reply already in flight with the same
				// sequence can still be applied.
				if (resultCode == WoDe_editUserAddressActivity.resultCode && data != null) {
					currentPage =1;
					GetData();
				}
				break;
			default:
				break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		// Clicks arriving too close together are only logged.
		if (AndroidUtils.isNotFastClick() == false) {
			Log.i("edituseraddress", "it is too fast");
		} else {
			if (R.id.btn_spc_wode_address_set_delete == v.getId()) { //删除功能
				// Each row button carries its position as an Integer tag; clicks without one are
				// ignored.
				Object obj = v.getTag(R.id.button_tag1);
				if (obj != null && obj instanceof Integer) {
					final int position = ((Integer) obj).intValue();
					curPosition = position;
					// The id is read when the button is tapped, not when the dialog is confirmed.
					// The row removed later is looked up by this id when the reply arrives.
					final String newaddressid = String.valueOf(NewsList.get(curPosition).getConId());
					MyAlertDialog dialog = new MyAlertDialog(WoDe_BrowseUserAddressActivity.this).builder().setTitle("删除").setMsg("删除当前地址，确定删除？").setNegativeButton("取消", new View.OnClickListener() {
						@Override
						public void onClick(View v) {

						}
					});

					dialog.setPositiveButton("确认", new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							deleteAddress(newaddressid, position);
						}
					});
					dialog.show();
				}
			} else if (R.id.btn_spc_wode_address_set_default == v.getId()) { //修改默认地址
				Object obj = v.getTag(R.id.button_tag1);
				if (obj != null && obj instanceof Integer) {
					final int position = ((Integer) obj).intValue();
					curPosition = position;
					String id = String.valueOf(NewsList.get(curPosition).getConId());
					int defaultid = NewsList.get(curPosition).getIntValue1();
					Log.i("shuohuoaddress", String.valueOf(defaultid));
					// The flag sent is the opposite of the row's current one: 1 becomes 2, and any
					// other value becomes 1.
					setDefaultStatus(defaultid==1?2:1, id, position);
				}
			} else if (R.id.bt_spc_head_return == v.getId()) {
				finish();
				overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
			} else if (R.id.spc_spc_wode_browseaddresslist_add == v.getId()) {//点击添加按钮跳转添加地址页面
				Intent intent = new Intent(this, WoDe_editUserAddressActivity.class);
				intent.putExtra("status", "add");//明确是添加还是修改还是选择
				startActivityForResult(intent, request_useraddress_result);
			} else if (R.id.spc_wodeaddress_click_show_detail == v.getId()) {// 点击收货地址项目事件处理
				Object obj = v.getTag(R.id.button_tag1);
				if (obj != null && obj instanceof Integer) {
					final int position = ((Integer) obj).intValue();
					// Row fields are read from NewsList at the tagged position and passed on as
					// intent extras.
					String id = String.valueOf(NewsList.get(position).getConId());
					String receivename = NewsList.get(position).getVarValue1();
					String receivephone = NewsList.get(position).getVarValue2();
					String provincename = NewsList.get(position).getVarValue3();
					String cityname = NewsList.get(position).getVarValue4();
					String countryname = NewsList.get(position).getVarValue5();
					String detailaddress = NewsList.get(position).getVarValue6();
					String defaultId = String.valueOf(NewsList.get(position).getIntValue1());
					// The launch source decides what a tap means: from personinfo the row opens
					// for editing, and from myorder it is handed back to the caller as a selection
					// with result code 1 and this screen closes.
					if (source.equals("personinfo")) {//点击查询按钮进行修改
						Intent intent = new Intent(this, WoDe_editUserAddressActivity.class);
						intent.putExtra("status", "edit");//明确是添加还是修改还是选择
						intent.putExtra("id", id);
						intent.putExtra("defaultId", defaultId);
						intent.putExtra("name", receivename);
						intent.putExtra("telephone", receivephone);
						intent.putExtra("province", provincename);
						intent.putExtra("city", cityname);
						intent.putExtra("country", countryname);
						intent.putExtra("address", detailaddress);
						startActivityForResult(intent, request_useraddress_result);
					}else if (source.equals("myorder")){//点击后进行选择
						Intent intent = new Intent(this, WoDe_editUserAddressActivity.class);
						intent.putExtra("status", "select");//明确是添加还是修改还是选择
						intent.putExtra("id", id);
						intent.putExtra("name", receivename);
						intent.putExtra("telephone", receivephone);
						intent.putExtra("province", provincename);
						intent.putExtra("city", cityname);
						intent.putExtra("country", countryname);
						intent.putExtra("address", detailaddress);
						setResult(1, intent);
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
		setContentView(R.layout.activity_spc_wode_browseaddresslist);
		ChengJinShiBarUtil.setStatusBarColor(this, getResources().getColor(R.color.headerzishe));
		ChengJinShiBarUtil.StatusBarLightMode(this, false);

		// If the signature check fails, the screen closes before any view or listener is set up.
		if (new StopSecondSetupApk(WoDe_BrowseUserAddressActivity.this).getSignInfo() == false) {
			ToastUtils.show(WoDe_BrowseUserAddressActivity.this, R.string.sdk_fangzhimuchmoresetup);
			finish();
		} else {
			/*打开加载数据窗口*/
			showMyDialog();
			includeTitle = (View) findViewById(R.id.spc_browse_user_address_list_head);
			Button btReturn = (Button) includeTitle.findViewById(R.id.bt_spc_head_return);
			btReturn.setOnClickListener(this);

			TextView text = (TextView) includeTitle.findViewById(R.id.tv_spc_head_title);
			text.setText("收货地址 ");

			// source is taken from the launch intent and is compared only when a row is tapped.
			source = getIntent().getStringExtra("source");

			btAdd = (Button) findViewById(R.id.spc_spc_wode_browseaddresslist_add);
			btAdd.setOnClickListener(this);
			includeData = (View) findViewById(R.id.xl_browse_addreslist_PulllistView);
			iRecyclerView = (IRecyclerView) includeData.findViewById(R.id.system_irecycleview);
			iRecyclerView.setLayoutManager(new LinearLayoutManager(this));
			loadMoreFooterView = (LoadMoreFooterView) iRecyclerView.getLoadMoreFooterView();
			// The adapter is built on NewsList itself, so rows change by editing NewsList and then
			// calling notifyDataSetChanged.
			mAdapter = new base_userAddress_AllListAdapter(this, NewsList, "item_spc_wode_receive_goods_address");
			// This activity handles the delete, default and detail buttons of each row in onClick.
			mAdapter.setOnClick1(this);//设置删除项目的时候也用此
			mAdapter.setOnClick2(this);//设置默认
			mAdapter.setOnClick3(this);//查看详情使用
			iRecyclerView.setIAdapter(mAdapter);
			iRecyclerView.setOnRefreshListener(this);
			// Listeners are attached only after the footer view and the adapter exist, since
			// onRefresh and onLoadMore use both; the first load then runs through onRefresh.
			iRecyclerView.setOnLoadMoreListener(this);
			/*初次加载数据*/
			onRefresh();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}

	@Override
	public void onLoadMore() {
		// Paging starts only when the footer allows it and at least one row is shown, so an empty
		// list never requests a further page.
		if (loadMoreFooterView.canLoadMore() && mAdapter.getItemCount() > 0) {
			loadMoreFooterView.setStatus(LoadMoreFooterView.Status.LOADING);
			GetData();
		}
	}

	@Override
	public void onRefresh() {
		// A refresh hides the footer, invalidates pending replies through requestSeq and restarts
		// at page 1.
		loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
		//请求地址列表
		requestSeq++;
		currentPage = 1;
		GetData();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * 删除操作的回调
	 * @param position
	 */
	public void removeData(Result<SysPassNewValue> result, int position) {
		int tempcount = 0;
		// Same success rule as for the default update: a null reply or a zero total keeps the row
		// and shows a failure toast.
		tempcount = (result == null ? 0 : result.getTotal());
		if (tempcount > 0) {
			// The delete callback passes the current index of the row with the deleted id.
			NewsList.remove(position);
			mAdapter.notifyDataSetChanged();
		} else {
			ToastUtils.show(WoDe_BrowseUserAddressActivity.this,  "删除失败！");
		}

	}

	/**
	 * 显示加载旋转主界面
	 */
	public void showMyDialog() {
		// The dialog is created once and reloaded on later calls.
		if (dialog == null) {
			dialog = new CustomProgressDialog(this, "正在加载中", R.drawable.spinner);
		} else {//重新加载数据
			dialog.reLoad();
		}
		dialog.show();
		/*窗口设定*/
		Window dialogWindow = dialog.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		dialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		dialogWindow.setGravity(Gravity.TOP | Gravity.LEFT);
		Button reload = (Button) dialog.findViewById(R.id.bt_reload_data);
		reload.setOnClickListener(this);
		int statusBarHeight = AndroidUtils.getStatusBarHeight(getApplicationContext());
		Display d = getWindowManager().getDefaultDisplay();//为获取屏幕宽、高
		lp.width = d.getWidth(); //宽度为全屏
		int height = d.getHeight();
		// The dialog covers the screen below the status bar and a 41-dip title bar. Example: a
		// 1920-pixel-high screen with a 72-pixel status bar and 41 dip converted to 123 pixels
		// gives a padding of 195, so the height is 1725 and the y offset is 195.
		int padding = statusBarHeight + AndroidUtils.dip2px(getApplicationContext(), 41);
		lp.height = height - padding; //高度为屏幕除去状态栏和标题栏
		lp.y = padding;
		dialogWindow.setAttributes(lp);
	}
}
