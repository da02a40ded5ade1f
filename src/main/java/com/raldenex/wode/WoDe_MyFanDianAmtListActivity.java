/*
 * Shows a paged list with pull-to-refresh, fetched through the server method
 * getMyOrderFanDianList. onCreate builds the list and calls onRefresh. Both onRefresh and
 * onLoadMore go through GetData, whose background task passes the rows to showData. currentPage
 * and requestSeq carry state across these calls: showData advances the page, and requestSeq lets
 * responses from before the latest refresh be dropped. Only the title's return button is handled
 * in onClick.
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
import com.raldenex.adapter.common_AllListAdapter;
import com.raldenex.libs.AndroidUtils;
import com.raldenex.libs.BaseFragmentActivity;
import com.raldenex.libs.CustomProgressDialog;
import com.raldenex.libs.GridSpacingItemDecoration;
import com.raldenex.libs.StopSecondSetupApk;
import com.raldenex.libs.ToastUtils;
import com.raldenex.model.SysPassNewValue;
import com.raldenex.model.User;
import com.raldenex.task.GetTaskCallback;
import com.raldenex.task.YGetTask;
import com.raldenex.task.impl.getServerListYTask;

import java.util.ArrayList;
import java.util.List;

public class WoDe_MyFanDianAmtListActivity extends BaseFragmentActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener ,OnLoadMoreListener, OnRefreshListener{

	private IRecyclerView iRecyclerView;
	private LoadMoreFooterView loadMoreFooterView;

	private common_AllListAdapter mAdapter;
	public CustomProgressDialog dialog;

	/**
	 * Mutated in place by showData, which then notifies the adapter built over this list in
	 * onCreate.
	 */
	private List<SysPassNewValue> mNewsList = new ArrayList<SysPassNewValue>();
	private View includeTitle;
	
	/**
	 * Page to request next: 1 after onRefresh, then 2, 3 and so on as non-empty pages arrive in
	 * showData.
	 */
	private int currentPage = 1;
	private boolean firstopen=true;
	/**
	 * Incremented by each onRefresh, so GetData callbacks from earlier refreshes can tell they are
	 * stale.
	 */
	private int requestSeq = 0;
	
	
	/**
	 * Starts the list task for currentPage, with user id -1 when nobody is signed in. The page
	 * goes in as the first parameter and the user id as the second, followed by twenty empty
	 * strings. Each call captures requestSeq, and the callback returns early if a refresh has
	 * happened since.
	 */
	public void GetData(){ 
		// 获取当前是否有登录账户
				User LU = new User();
				Long mAccountId =
				SPCApplication.getInstance().getHhCart().getUser() == null ?
						Long.valueOf(-1L):SPCApplication.getInstance().getHhCart().getUser().getId(); 

				final int seq = requestSeq;
				GetTaskCallback mListener=new GetTaskCallback<List<SysPassNewValue>>() {
					
					@Override
					public void onPostExecute(String arg0, YGetTask<List<SysPassNewValue>> task) {
						if (seq != requestSeq) {
							return;
						}
						// Stops the refresh indicator for both refresh and load-more responses
						// before showData runs.
						iRecyclerView.setRefreshing(false);
						showData(task.getValue());
					}
				};
					
				
				String paramrs9=String.valueOf(mAccountId);

				String paramrs8=String.valueOf(currentPage);
				
				String paramrs18="";
				String paramrs19="";
				String paramrs10="";
				String paramrs11="";
				String paramrs12="";
				String paramrs13="";
				String paramrs14="";
				String paramrs15="";
				String paramrs16="";
				String paramrs17="";
				
				String paramrs7="";
				
				String paramrs="";
				String paramrs2="";
				String paramrs3="";
				String paramrs4="";
				String paramrs5="";
				String paramrs6="";
				String paramrs20="";
				String paramrs21="";
				String paramrs22="";

				getServerListYTask mInTask = new getServerListYTask(mListener,"getMyOrderFanDianList", paramrs8, paramrs9
						,paramrs18,paramrs19,paramrs10,paramrs11,paramrs12,paramrs13,paramrs14,paramrs15,paramrs16,paramrs17,paramrs7
						,paramrs,paramrs2,paramrs3,paramrs4,paramrs5,paramrs6,paramrs20,paramrs21,paramrs22);
				mInTask.execute();
	}


	/**
	 * Dismisses dialog 200 ms later on the calling thread's looper; dialog is only assigned by
	 * showMyDialog, so that must run first.
	 */
	public void closeMyDialog() {
		new Handler().postDelayed(new Runnable() {
			public void run() {
				dialog.dismiss();
			}
		}, 200);
	}

	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only logs the codes; no request code is acted on here.
		Log.i("huahua", "resultcode="+ String.valueOf(resultCode) + "  requestCode=" + String.valueOf(requestCode));
	}

	@Override
	public void onClick(View v) {
		// Ignored unless AndroidUtils.isNotFastClick() returns true; only the title return button
		// is handled, closing the screen with a slide-out animation.
		if(AndroidUtils.isNotFastClick())
		{
				switch (v.getId()) {
				case R.id.bt_spc_head_return:
					
					this.finish();
					this.overridePendingTransition(R.anim.in_from_left,
							R.anim.out_to_right);
					
					break;
			
	
				}
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wode_fandianlist);

		// If StopSecondSetupApk(this).getSignInfo() is false, a toast is shown and the activity
		// finishes before any view is wired.
		if (new StopSecondSetupApk(this).getSignInfo()) {
			// 设置title
			includeTitle = this.findViewById(R.id.spc_browse_fandian_list_head);// 加载标题
			TextView mTVT = (TextView) includeTitle
					.findViewById(R.id.tv_spc_head_title);// 设置标题
			mTVT.setText("我的订单返现");
				
			Button mReturn_bt = (Button) includeTitle
					.findViewById(R.id.bt_spc_head_return);
			mReturn_bt.setOnClickListener(this);
				
		
			View itemView = this.findViewById(R.id.xl_browse_fandian_list_PulllistView);
			
			iRecyclerView = (IRecyclerView) itemView.findViewById(R.id.system_irecycleview);
			
			//RecyclerView 内置了LinearLayoutManager GridLayoutManager StaggeredGridLayoutManager 三种布局 LinearLayoutManager垂直或水平列表 GridLayoutManager网格布局 StaggeredGridLayoutManager 瀑布形式布局
			
			GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
			iRecyclerView.setLayoutManager(gridLayoutManager);

			iRecyclerView.addItemDecoration(new GridSpacingItemDecoration(1, 8, true));
			iRecyclerView.setHasFixedSize(true);
			// Must be set before onRefresh below, which sets the footer status immediately.
			loadMoreFooterView = (LoadMoreFooterView) iRecyclerView.getLoadMoreFooterView();
			
			mAdapter = new common_AllListAdapter(this, mNewsList, "item_wode_fandianlist");
			iRecyclerView.setIAdapter(mAdapter);
			iRecyclerView.setOnRefreshListener(this);
			iRecyclerView.setOnLoadMoreListener(this);

			
			// Requests page 1 as soon as the list is ready.
			this.onRefresh();
		} else
		{
			ToastUtils.show(
				WoDe_MyFanDianAmtListActivity.this,
				R.string.sdk_fangzhimuchmoresetup);
			this.finish();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
	}

	@Override
	public void onLoadMore() {
		// Skips paging while the adapter has no items. currentPage is not reset here, so the page
		// after the last non-empty one is requested.
		if (loadMoreFooterView.canLoadMore() && mAdapter.getItemCount() > 0) {
			loadMoreFooterView.setStatus(LoadMoreFooterView.Status.LOADING);
			
			GetData();
		}
	}

	@Override
	public void onRefresh() {
		loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);

		// Incrementing requestSeq first makes any in-flight page request stale, so only this
		// page-1 response updates the list.
		requestSeq++;
		currentPage=1;
		GetData();
	}
	
	/**
	 * A null list shows ERROR and empties page 1. An empty list empties page 1 with EMPTY, while
	 * later pages show THE_END. Otherwise page 1 replaces the rows and sets currentPage to 2, and
	 * later pages append and increment it. Example: 20 rows then 8 rows leave 28 rows and
	 * currentPage 3; a following empty page shows THE_END and keeps currentPage at 3.
	 */
	public void showData(List<SysPassNewValue> list) {
		if (list == null) {
			loadMoreFooterView.setStatus(LoadMoreFooterView.Status.ERROR);
			if(currentPage==1){
				this.mNewsList.clear();
				this.mAdapter.notifyDataSetChanged();
			}		
		} else {
			if (list.size() == 0) {
				if(currentPage==1){
					this.mNewsList.clear();
					this.mAdapter.notifyDataSetChanged();
					
					loadMoreFooterView.setStatus(LoadMoreFooterView.Status.EMPTY);
				}else{
					loadMoreFooterView.setStatus(LoadMoreFooterView.Status.THE_END);
				}

				
			} else {
				if(currentPage==1){
					currentPage=2;
					this.mNewsList.clear();
					
					this.mNewsList.addAll(list);
				}else{
					currentPage++;
					loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
					
					this.mNewsList.addAll(list);
				}				
				this.mAdapter.notifyDataSetChanged();
			}

			if(mNewsList.size()==0){
			}
		}
	}

	/**
	 * Places an undimmed loading dialog at the top-left at full display width. It starts below the
	 * status bar height plus 41 dp converted by AndroidUtils.dip2px and covers the rest of the
	 * display height.
	 */
	public void showMyDialog() {
		dialog = new CustomProgressDialog(this, "正在加载中",
				R.drawable.spinner);

		dialog.show();
		
		// 设置Dialog的宽度和高度
		Window window = dialog.getWindow();
		WindowManager.LayoutParams mLayoutParams = window.getAttributes();
		
		window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		window.setGravity(Gravity.TOP | Gravity.LEFT);
		
		int mindex=AndroidUtils.getStatusBarHeight(getApplicationContext());
		int mindex2=AndroidUtils.dip2px(getApplicationContext(), 41);
		Display display = this.getWindowManager().getDefaultDisplay();
		mLayoutParams.width = display.getWidth();
		int jieguo=display.getHeight()-(mindex+mindex2);
		
		mLayoutParams.height = jieguo;
		mLayoutParams.y=mindex+mindex2;
		
		
		window.setAttributes(mLayoutParams);
		
	}
}
