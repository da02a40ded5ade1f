/*
 * Shows a paged, pull-to-refresh list of commission records for the current user. onCreate sets up
 * the recycler view, footer and adapter over mNewsList, then calls onRefresh, which resets to page
 * 1 and starts GetData. Load-more also calls GetData, with the current page. Each reply passes a
 * generation check in GetData and then goes to getList, which replaces or appends rows, advances
 * currentPage and sets the footer status. The first reply also closes the loading dialog opened by
 * showMyDialog, or closes the screen when it carries no data.
 */
package com.raldenex.wode;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnLoadMoreListener;
import com.aspsine.irecyclerview.OnRefreshListener;
import com.aspsine.irecyclerview.demo.ui.widget.footer.LoadMoreFooterView;
import com.raldenex.R;
import com.raldenex.SPCApplication;
import com.raldenex.adapter.base_mytichengrecord_AllListAdapter;
import com.raldenex.libs.AndroidUtils;
import com.raldenex.libs.BaseFragmentActivity;
import com.raldenex.libs.ChengJinShiBarUtil;
import com.raldenex.libs.CustomProgressDialog;
import com.raldenex.libs.GridSpacingItemDecoration;
import com.raldenex.libs.StopSecondSetupApk;
import com.raldenex.libs.ToastUtils;
import com.raldenex.model.User;
import com.util.data.Result;
import com.util.data.SysPassNewValue;
import com.util.task.YGetTask;
import com.util.task.GetTaskListener;
import com.util.task.impl.sendOrderToServerForListYTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WoDe_MyTichengListActivity extends BaseFragmentActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener, OnLoadMoreListener, OnRefreshListener {
	/**
	 * Created and shown by showMyDialog in onCreate. getList dismisses it either at once or
	 * through closeMyDialog.
	 */
	public CustomProgressDialog dialog;
	private View includeTitle;
	/**
	 * The same list object is handed to the adapter in onCreate, so getList edits it in place and
	 * then calls notifyDataSetChanged.
	 */
	private List<SysPassNewValue> mNewsList = new ArrayList<>();
	/**
	 * Page to request next. onRefresh sets it to 1; getList moves it to 2 after a non-empty first
	 * page and adds one after each non-empty later page.
	 */
	private int currentPage = 1;
	/**
	 * True until the first reply with data reaches getList.
	 */
	private boolean firstopen = true;
	/**
	 * Counter raised by each onRefresh. GetData captures it for each request so that older replies
	 * can be told apart.
	 */
	private int requestGeneration = 0;
	private IRecyclerView iRecyclerView;
	private base_mytichengrecord_AllListAdapter mAdapter;
	private LoadMoreFooterView loadMoreFooterView;

	/**
	 * 从服务器获取数据
	 */
	public void GetData() {
		//读取参数
		User huahuacenterUser = new User();
		// With no logged-in user the request is still sent, with userid -1.
		Long userid;
		if (SPCApplication.getInstance().getHhCart().getUser() == null) {
			userid = -1L;
		} else {
			huahuacenterUser = SPCApplication.getInstance().getHhCart().getUser();
			userid = huahuacenterUser.getId();
		}
		//访问服务器
		Map<String, String> parameters = new HashMap<>();
		parameters.put("URL", "interface/udata/");
		parameters.put("method", "getCommissionListPage");
		parameters.put("channelid", "1");
		parameters.put("userid", String.valueOf(userid));
		parameters.put("pagenumber", String.valueOf(currentPage));
		parameters.put("pagesize","20");
		// Load-more requests don't change the counter, so their replies are kept unless a refresh
		// happens in between. For example, a load-more sent at generation 1 is dropped if the user
		// refreshes to generation 2 before it returns.
		final int generation = requestGeneration;
		new sendOrderToServerForListYTask(new GetTaskListener<Result<List<SysPassNewValue>>>() {
			@Override
			public void onGetTaskPostExecute(String resultInfo, YGetTask<Result<List<SysPassNewValue>>> task) {
				// Replies to requests sent before the latest refresh are ignored.
				if (generation != requestGeneration) {
					return;
				}
				// The refresh spinner stops on every current response, including failed or empty
				// ones, before the result is handled.
				iRecyclerView.setRefreshing(false);
				getList(task.getValue());
			}
		}, parameters).execute();

	}

	/**
	 * 关闭Dialog.
	 */
	public void closeMyDialog() {
		// The Handler is bound to the calling thread's looper, so the dismissal runs on that
		// thread 200 ms later.
		Handler mHandler2 = new Handler();
		mHandler2.postDelayed(new Runnable() {
			@Override
			public void run() {
				dialog.dismiss();
			}
		}, 200);
	}

	/*
	 * 处理获取到的提成列表
	 */
	public void getList(Result<List<SysPassNewValue>> adUrlList) {
		// Worked path: a refresh gets 20 rows, so the list is replaced and currentPage becomes 2.
		// A load-more then gets 20 rows, which are appended, and currentPage becomes 3. A further
		// load-more gets 0 rows, so the footer shows THE_END and currentPage stays 3. A failed
		// reply sets ERROR and clears rows only on page 1.
		Log.i("yser", "已经执行到这里了");
		// Only the first response can close the screen. If it has no data the loading dialog is
		// dismissed and the activity finishes.
		if (firstopen) {
			if (adUrlList == null || adUrlList.getData() == null) {
				dialog.dismiss();
				finish();
				return;
			}
			firstopen = false;
			closeMyDialog();
		}
		if (adUrlList == null || adUrlList.getData() == null) {
			loadMoreFooterView.setStatus(LoadMoreFooterView.Status.ERROR);
			if (currentPage == 1){
				mNewsList.clear();
				mAdapter.notifyDataSetChanged();
			}
		} else {
			if (adUrlList.getData().size() == 0) {
				if (currentPage == 1){
					mNewsList.clear();
					mAdapter.notifyDataSetChanged();
					loadMoreFooterView.setStatus(LoadMoreFooterView.Status.EMPTY);
				}else{
					loadMoreFooterView.setStatus(LoadMoreFooterView.Status.THE_END);
				}
			} else {
				// Page 1 replaces the rows, so a refresh never keeps entries from earlier pages.
				if (currentPage == 1){
					currentPage = 2;
					mNewsList.clear();
					mNewsList.addAll(adUrlList.getData());
				}else {
					currentPage++;
					loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
					mNewsList.addAll(adUrlList.getData());
				}

				mAdapter.notifyDataSetChanged();
			}
			if (mNewsList.size() == 0) {
			}
		}

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Log.i("huahua", "resultcode=" + String.valueOf(resultCode) + "  requestCode=" + String.valueOf(requestCode));
	}

	// 按键按下事件
	@Override
	public void onClick(View v) {
		if (AndroidUtils.isNotFastClick()) {
			switch (v.getId()) {
				case R.id.bt_spc_head_return:
					finish();
					overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
					break;
			}
		}
	}

	/**
	 * If the check fails, the screen closes before any view, dialog or request is set up.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wode_tichenglist);
		// 设置状态栏颜色
		ChengJinShiBarUtil.setStatusBarColor(this, getResources().getColor(R.color.huahua_graybackground_color2));
		//手动设置为白天模式的沉浸式
		ChengJinShiBarUtil.StatusBarLightMode(this,true);
		//校验安装包签名
		StopSecondSetupApk handleOK = new StopSecondSetupApk(this);
		boolean resultOK = handleOK.getSignInfo();
		if (!resultOK) {
			ToastUtils.show(this, R.string.sdk_fangzhimuchmoresetup);
			this.finish();
		} else {
			includeTitle = findViewById(R.id.spc_browse_ticheng_list_head);
			TextView pageTitle = (TextView) includeTitle.findViewById(R.id.tv_spc_head_title);
			pageTitle.setText("我的推荐提成");
			//显示windows的加载框
			showMyDialog();
			//返回按钮
			Button returnImage = (Button) includeTitle.findViewById(R.id.bt_spc_head_return);
			returnImage.setOnClickListener(this);

			//初始化列表控件
			iRecyclerView = (IRecyclerView) findViewById(R.id.xl_browse_ticheng_list_PulllistView).findViewById(R.id.system_irecycleview);
			// A one-column grid acts as a vertical list, and the decoration uses the same span
			// count of 1.
			GridLayoutManager manager = new GridLayoutManager(this, 1);
			iRecyclerView.setLayoutManager(manager);
			iRecyclerView.addItemDecoration(new GridSpacingItemDecoration(1, 8, true));
			iRecyclerView.setHasFixedSize(true);

			// The footer is kept in a field so onLoadMore, onRefresh and getList can read and set
			// its status.
			loadMoreFooterView = (LoadMoreFooterView) iRecyclerView.getLoadMoreFooterView();


			//初始化适配器
			mAdapter = new base_mytichengrecord_AllListAdapter(this, mNewsList,"item_wode_tichenglist");
			iRecyclerView.setIAdapter(mAdapter);
			iRecyclerView.setOnRefreshListener(this);
			iRecyclerView.setOnLoadMoreListener(this);

			//首次刷新
			onRefresh();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

	}

	/**
	 * Ignores load-more while the adapter is empty or the footer reports it can't load. Otherwise
	 * it sets LOADING before fetching currentPage.
	 */
	@Override
	public void onLoadMore() {
		if (loadMoreFooterView.canLoadMore() && mAdapter.getItemCount() > 0) {
			loadMoreFooterView.setStatus(LoadMoreFooterView.Status.LOADING);
			GetData();
		}
	}

	/**
	 * Hides the footer and raises the generation before resetting to page 1, so replies to all
	 * earlier requests are dropped.
	 */
	@Override
	public void onRefresh() {
		loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
		requestGeneration++;
		currentPage = 1;
		GetData();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {

	}

	/**
	 * 创建对话框.
	 */
	public void showMyDialog() {
		// The dialog spans the full display width and sits below the status bar and a 41 dp top
		// strip. Worked size: with a 1920 px display, a 72 px status bar and 41 dp converting to
		// 123 px, the height is 1920 - 72 - 123 = 1725 px and y is 195.
		dialog = new CustomProgressDialog(this, "正在加载中", R.drawable.spinner);

		dialog.show();
		//设置显示的位置
		Window window = dialog.getWindow();
		WindowManager.LayoutParams attributes = window.getAttributes();
		window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		window.setGravity(Gravity.TOP | Gravity.LEFT);
		int statusBarHeight = AndroidUtils.getStatusBarHeight(getApplicationContext());
		Display mDisplay = getWindowManager().getDefaultDisplay();
		attributes.width = mDisplay.getWidth();
		attributes.height = mDisplay.getHeight() - statusBarHeight - AndroidUtils.dip2px(getApplicationContext(), 41);
		attributes.y = statusBarHeight + AndroidUtils.dip2px(getApplicationContext(), 41);
		window.setAttributes(attributes);
	}
}
