/*
 * Shows the signed-in user's brand entries as a paged list fetched from the server, with
 * pull-to-refresh, load-more, delete, and add or edit through WoDe_editUserBrandActivity.
 * onRefresh bumps requestSeq and resets currentPage to 1, then GetData requests that page. Its
 * callback drops replies from an older generation and hands the list to retrieveAddress, which
 * replaces or extends NewsList and advances currentPage. Delete and default-flag replies edit
 * NewsList at curPosition. NewsList is passed to the adapter, and each change to it is followed by
 * notifyDataSetChanged.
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
import android.view.View.OnClickListener;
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
import com.raldenex.adapter.baseRecyleViewAdapter;
import com.raldenex.libs.AndroidUtils;
import com.raldenex.libs.BaseActivity;
import com.raldenex.libs.CustomProgressDialog;
import com.raldenex.libs.StopSecondSetupApk;
import com.raldenex.libs.ToastUtils;
import com.raldenex.libs.iosdialog.widget.MyAlertDialog;
import com.raldenex.model.SysPassNewValue;
import com.raldenex.task.YGetTask;
import com.raldenex.task.GetTaskCallback;
import com.raldenex.task.impl.getServerListYTask;
import com.raldenex.task.impl.getServerValueYTask;
import com.raldenex.widget.LoadingRelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class WoDe_BrowseUserBrandActivity extends BaseActivity implements
		OnClickListener, AdapterView.OnItemClickListener,
		OnLoadMoreListener, OnRefreshListener {

	private baseRecyleViewAdapter mAdapter;
	// dialog
	public CustomProgressDialog dialog;
	// headers
	private View includeTitle;
	private Button btAdd;
	private int request_add_result = 1;
	private int request_edit_result = 2;
	private IRecyclerView iRecyclerView;
	private LoadMoreFooterView loadMoreFooterView;
	private View includeData;
	/**
	 * Index of the row that a pending delete or default-flag reply applies to; set from a delete
	 * button's tag in onClick and again by the delete callback.
	 */
	private int curPosition = 0;
	private String source = "";
	/**
	 * Next page to request. A value of 1 means the next non-empty reply replaces the whole list
	 * and sets this to 2; each later non-empty page appends and increments it.
	 */
	private int currentPage = 1;
	/**
	 * Generation counter, incremented only by onRefresh; GetData captures it so late replies from
	 * an earlier generation can be told apart.
	 */
	private int requestSeq = 0;

	private String lastRefreshdt = "";
	/**
	 * Stays true until the first list reply arrives, so the loading dialog is closed only once.
	 */
	private boolean firstopen = true;

	private List<SysPassNewValue> NewsList = new ArrayList<SysPassNewValue>();
	private LoadingRelativeLayout loading = null;
	private ImageView bottomImage;
	private TextView bottomWord;
	public final static int request_userbrand_result = 1;

	public void GetData() {
		// 获取USER
		Long user = (long) -1;
		// With no logged-in user the id -1 is sent; otherwise the cart user's id.
		if (SPCApplication.getInstance().getHhCart().getUser() == null) {
			user = (long) -1;
		} else {
			user = SPCApplication.getInstance().getHhCart().getUser().getId();
		}
		String cnt = String.valueOf(currentPage);
		// Example: a load-more is sent with seq 3, then the user pulls to refresh (seq 4); when
		// the old page arrives, 3 != 4 and it is dropped instead of being appended to the fresh
		// list. onLoadMore does not bump the counter, so load-more replies stay in the current
		// generation.
		final int seq = requestSeq;
		GetTaskCallback<List<SysPassNewValue>> tcb = new GetTaskCallback<List<SysPassNewValue>>() {
			@Override
			public void onPostExecute(String result,
					YGetTask<List<SysPassNewValue>> yTask) {
				if (seq != requestSeq) {
					return;
				}
				iRecyclerView.setRefreshing(false);
				retrieveAddress(yTask.getValue());
			}
		};
		// Arguments are positional: method name, page number as text, user id, and the remaining
		// slots left empty.
		getServerListYTask task = new getServerListYTask(tcb,
				"getMyBrandList",// method
				cnt,// cnt
				String.valueOf(user),// user
				"",
				"", "", "", "",
				"", "", "",
				"", "", "", "", "", "", "", "", "", "", "");
		task.execute();

	}

	/**
	 * Dismisses 200 ms later on the looper of the calling thread, rather than immediately.
	 */
	public void closeMyDialog() {
		final Handler handler = new Handler();
		Runnable runnable = null;
		runnable = new Runnable() {
			@Override
			public void run() {
				dialog.dismiss();
			}
		};
		handler.postDelayed(runnable, 200); // the time of the delay
	}

	/**
	 * Builds the dialog once and reuses it through reLoad. It is then sized to sit under the
	 * status bar and the 41dp header: with a 1920px screen, a 72px status bar and a 123px header,
	 * lp.y is 195 and lp.height is 1725.
	 */
	public void showMyDialog() {
		if (dialog == null) {
			dialog = new CustomProgressDialog(this,
					"正在加载中",
					R.drawable.spinner);
		} else {
			dialog.reLoad();
		}
		dialog.show();
		Window dialogWindow = dialog.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();// get the params of the dialog
		dialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		dialogWindow.setGravity(Gravity.LEFT | Gravity.TOP);
		Button btnel = (Button) dialog.findViewById(R.id.bt_reload_data);
		btnel.setOnClickListener(this);
		int top = AndroidUtils.getStatusBarHeight(getApplicationContext());
		Display display = getWindowManager().getDefaultDisplay();
		lp.width = display.getWidth(); // 设置宽度
		int h = display.getHeight(); // 屏幕高度
		// 获取标题高度
		int head = AndroidUtils.dip2px(getApplicationContext(), 41);
		lp.height = h - (head + top);
		lp.y = head + top;
		dialogWindow.setAttributes(lp);
	}

	/**
	 * The reply is matched to a row by id rather than by the index at click time, so a refresh
	 * during the request cannot remove the wrong row. If the id is no longer listed, the reply is
	 * ignored.
	 */
	public void deleteAddress(final String userbrandid) {
		// 获取USER
		Long user = (long) -1;
		if (SPCApplication.getInstance().getHhCart().getUser() == null) {
			user = (long) -1;
		} else {
			user = SPCApplication.getInstance().getHhCart().getUser().getId();
		}
		GetTaskCallback<SysPassNewValue> tcb = new GetTaskCallback<SysPassNewValue>() {
			@Override
			public void onPostExecute(String result, YGetTask<SysPassNewValue> yTask) {
				for (int i = 0; i < NewsList.size(); i++) {
					if (userbrandid.equals(NewsList.get(i).getId())) {
						curPosition = i;
						removeData(yTask.getValue());
						return;
					}
				}
			}
		};
		getServerValueYTask task = new getServerValueYTask(tcb,
				"userDeleteMyBrand", // method
				String.valueOf(user),
				userbrandid,
				"","","","","","","","","","", "","","","","","","",
				"","","");
		task.execute();
	}

	/**
	 * The reply is applied by modifydefaultaddress to the row at curPosition.
	 */
	public void setDefaultAddress(String id, int position) {
		// 获取USER
		Long user = (long) -1;
		if (SPCApplication.getInstance().getHhCart().getUser() == null) {
			user = (long) -1;
		} else {
			user = SPCApplication.getInstance().getHhCart().getUser().getId();
		}
		GetTaskCallback<SysPassNewValue> tcb = new GetTaskCallback<SysPassNewValue>() {
			@Override
			public void onPostExecute(String result, YGetTask<SysPassNewValue> yTask) {
				modifydefaultaddress(yTask.getValue());
			}
		};
		getServerValueYTask task = new getServerValueYTask(tcb,
				"setDefaultAddress", // method
				String.valueOf(user),
				id,
				"","","","","","","","","","", "","","","","","","",
				"","","");
		task.execute();
	}


	/**
	 * Example: refresh returns 10 rows, giving 10 in the list and currentPage 2. A load-more
	 * returns 10, giving 20 rows and currentPage 3. The next returns 0, which sets the footer to
	 * THE_END and leaves currentPage at 3. A null reply sets ERROR and empties the list only on
	 * page 1.
	 */
	public void retrieveAddress(List<SysPassNewValue> result) {
		if (firstopen == true) {
			if (result == null) {
				// A null reply to the very first request closes the screen instead of showing an
				// empty list.
				finish();
				return;
			} else {
				firstopen = false; // set false
				closeMyDialog();
			}
		}
		if (result == null) {
			loadMoreFooterView.setStatus(LoadMoreFooterView.Status.ERROR);
			if (currentPage == 1) {
				NewsList.clear();
				mAdapter.notifyDataSetChanged();
			}
		} else if (result.size() == 0) {
			if (currentPage == 1) {
				NewsList.clear();
				mAdapter.notifyDataSetChanged();
				loadMoreFooterView.setStatus(LoadMoreFooterView.Status.EMPTY);
			} else {
				loadMoreFooterView
						.setStatus(LoadMoreFooterView.Status.THE_END);
			}

		} else {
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
	}

	/**
	 * Removes the row at curPosition, which the delete callback points at the deleted row.
	 */
	public void removeData(SysPassNewValue result) {
		if (result == null) {
			ToastUtils.show(WoDe_BrowseUserBrandActivity.this,
					"设置默认地址失败");
			return;
		}
		// Only an "ok" in arg1 counts as success; the row is then removed at curPosition, which
		// the callback has just set.
		if ("ok".equals(result.getArg1())) {
			NewsList.remove(curPosition);
			mAdapter.notifyDataSetChanged();
			mAdapter.notifyDataSetChanged();
		} else {
			ToastUtils.show(WoDe_BrowseUserBrandActivity.this,
					"设置默认地址失败");
		}

	}

	public void modifydefaultaddress(SysPassNewValue result) {
		if (result == null) {
			ToastUtils.show(this, "返回空值: 设置默认地址失败");
			return;
		}
		String dosql = result.getDosql();
		// A dosql of "error" carries a server message in errorinfo. Otherwise arg1 "ok" marks the
		// row at curPosition with arg7 "Y" and every other row "N", so one row holds the flag.
		if (dosql.equals("error")) {
			ToastUtils.show(this, result.getErrorinfo());
		} else {
			String arg1 = result.getArg1();
			if (arg1.equals("ok")) {
				NewsList.get(curPosition).setArg7("Y");
				for (int a = 0; a < NewsList.size(); a++) {
					if (a != curPosition) {
						NewsList.get(a).setArg7("N");
					}
				}
				mAdapter.notifyDataSetChanged();
			} else {
				ToastUtils.show(this, "返回false: 设置默认地址失败");
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request_userbrand_result is handled. The list reloads from page 1 only when the
		// edit screen returns its resultCode with non-null data. requestSeq is not bumped here, so
		// a reply already in flight is still accepted.
		switch (requestCode) {
		// 编辑后数据处理
		case request_userbrand_result:
			if (resultCode == WoDe_editUserBrandActivity.resultCode) {
				if (data != null) {
					currentPage = 1;
					GetData();
				}
			}
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		// Clicks rejected by isNotFastClick are ignored entirely.
		if (AndroidUtils.isNotFastClick()) {
			if (R.id.bt_spc_wode_input_mybrand_clear == v.getId()) {
				// The adapter stores the row index under button_tag1; anything other than an
				// Integer is ignored.
				Object vv = v.getTag(R.id.button_tag1);
				if (vv != null && vv instanceof Integer) {
					curPosition = (int) vv;
					// The id is captured before the dialog opens, so confirming deletes this row
					// even if curPosition changes meanwhile.
					final String newaddressid = NewsList.get(curPosition)
							.getId();
					MyAlertDialog myalertdialog = new MyAlertDialog(
							WoDe_BrowseUserBrandActivity.this)
							.builder()
							.setTitle("删除")
							.setMsg("删除当前经营范围，确定删除？")
							.setNegativeButton("取消",
									new OnClickListener() {
										@Override
										public void onClick(View v) {}
									});
					myalertdialog.setPositiveButton("确认",
							new OnClickListener() {
								@Override
								public void onClick(View v) {
									deleteAddress(newaddressid);
								}
							});
					myalertdialog.show();
				}
			} else if (R.id.bt_spc_head_onlyquestion_return == v.getId()) {
				finish();
				this.overridePendingTransition(R.anim.in_from_left,
						R.anim.out_to_right);
			} else if (R.id.spc_spc_wode_browsemybrandlist_add == v.getId()) {
				Intent it = new Intent(WoDe_BrowseUserBrandActivity.this,
						WoDe_editUserBrandActivity.class);
				it.putExtra("status", "add");
				startActivityForResult(it, request_userbrand_result);
			} else if (R.id.bt_head_mybrand_modify == v.getId()) {
				Object vv = v.getTag(R.id.button_tag1);
				if (vv != null && vv instanceof Integer) {
					int id = (int) vv;
					// The edit screen receives the row id and its arg1 as "name".
					String userbrandid = NewsList.get(id).getId();
					String brand = NewsList.get(id).getArg1();
					Log.i("spc","****************************");
					Log.i("spc",brand);

					Intent it = new Intent(WoDe_BrowseUserBrandActivity.this,
							WoDe_editUserBrandActivity.class);
					it.putExtra("status", "edit");
					it.putExtra("id", userbrandid);
					it.putExtra("name", brand);
					startActivityForResult(it, request_userbrand_result);
				}
			}
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wode_mybrandlist);
		// When getSignInfo() is false the screen shows a toast and finishes without creating
		// views, so no request or callback runs.
		if (new StopSecondSetupApk(this).getSignInfo() == false) {
			ToastUtils.show(this, R.string.sdk_fangzhimuchmoresetup);
			finish();
		} else {
			showMyDialog();
			includeTitle = findViewById(R.id.spc_browse_user_address_list_head);
			Button btnr = (Button) includeTitle
					.findViewById(R.id.bt_spc_head_onlyquestion_return);
			btnr.setOnClickListener(this);
			TextView tvvv = (TextView) includeTitle
					.findViewById(R.id.tv_spc_head_onlyquestion_title);
			tvvv.setText("经营品牌");
			source = getIntent().getStringExtra("source");
			btAdd = (Button) findViewById(R.id.spc_spc_wode_browsemybrandlist_add);
			btAdd.setOnClickListener(this);
			// include
			includeData = (View) findViewById(R.id.xl_browse_mybrandlist_PulllistView);
			iRecyclerView = (IRecyclerView) includeData
					.findViewById(R.id.system_irecycleview);
			iRecyclerView.setLayoutManager(new LinearLayoutManager(this));
			loadMoreFooterView = (LoadMoreFooterView) iRecyclerView
					.getLoadMoreFooterView();
			mAdapter = new baseRecyleViewAdapter(
					WoDe_BrowseUserBrandActivity.this, NewsList,
					"item_wode_businessbrand");
			// Both adapter click hooks route to this activity's onClick, which tells the buttons
			// apart by id.
			mAdapter.setOnClick1(this);
			mAdapter.setOnClick2(this);
			iRecyclerView.setIAdapter(mAdapter);
			iRecyclerView.setOnRefreshListener(this);
			iRecyclerView.setOnLoadMoreListener(this);
			// Must come after loadMoreFooterView is assigned, because onRefresh sets its status
			// first.
			onRefresh();// fetch data
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

	}

	@Override
	public void onLoadMore() {
		// Paging starts only when the footer allows it and the list already has rows, so an empty
		// first page does not trigger load-more.
		if (loadMoreFooterView.canLoadMore() && mAdapter.getItemCount() > 0) {
			loadMoreFooterView.setStatus(LoadMoreFooterView.Status.LOADING);
			GetData();
		}
	}

	@Override
	public void onRefresh() {
		loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
		requestSeq++;
		currentPage = 1;
		GetData();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

}
