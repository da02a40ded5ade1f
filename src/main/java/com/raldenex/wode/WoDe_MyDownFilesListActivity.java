/*
 * Shows the signed-in user's download records as a paged list with pull-to-refresh. A row button
 * can open a detail screen, and another button opens a file picker once a Downloads subfolder
 * exists. onCreate builds the list, shows a loading dialog and calls onRefresh. Both onRefresh and
 * onLoadMore go through GetData, whose background task hands the result to getList. The fields
 * currentPage, requestSeq and firstopen carry state across these calls: getList advances
 * currentPage, requestSeq lets stale responses be dropped, and firstopen decides whether the first
 * response closes the dialog or ends the activity.
 */
package com.raldenex.wode;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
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
import android.widget.Toast;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnLoadMoreListener;
import com.aspsine.irecyclerview.OnRefreshListener;
import com.aspsine.irecyclerview.demo.ui.widget.footer.LoadMoreFooterView;
import com.raldenex.R;
import com.raldenex.SPCApplication;
import com.raldenex.adapter.base_mydownloadrecord_AllListAdapter;
import com.raldenex.libs.AndroidUtils;
import com.raldenex.libs.BaseFragmentActivity;
import com.raldenex.libs.ChengJinShiBarUtil;
import com.raldenex.libs.CustomProgressDialog;
import com.raldenex.libs.GridSpacingItemDecoration;
import com.raldenex.libs.StopSecondSetupApk;
import com.raldenex.libs.ToastUtils;
import com.raldenex.model.User;
import com.raldenex.modeldetail.activity_detail;
import com.util.data.Result;
import com.util.data.SysPassNewValue;
import com.util.task.GetTaskListener;
import com.util.task.YGetTask;
import com.util.task.impl.sendOrderToServerForListYTask;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WoDe_MyDownFilesListActivity extends BaseFragmentActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener ,OnLoadMoreListener, OnRefreshListener{

	private IRecyclerView iRecyclerView;
	private LoadMoreFooterView loadMoreFooterView;
	private base_mydownloadrecord_AllListAdapter mAdapter;
	public CustomProgressDialog dialog;
	String path;

	/**
	 * getList clears and appends to this list in place, then calls notifyDataSetChanged on the
	 * adapter built over it in onCreate.
	 */
	private List<SysPassNewValue> mNewsList = new ArrayList<>();
	private View includeTitle;
	
	/**
	 * Next page to request: reset to 1 by onRefresh, set to 2 after a non-empty first page, and
	 * incremented after each later non-empty page.
	 */
	private int currentPage = 1;
	/**
	 * Incremented by each onRefresh; each GetData call captures it, and its callback drops the
	 * response if a refresh has started since.
	 */
	private int requestSeq = 0;
	/**
	 * True until the first response arrives; getList uses it to decide between closing the dialog
	 * and finishing the activity.
	 */
	private boolean firstopen=true;
	
	/**
	 * The path is only checked for existence here; the picker launched is a generic
	 * ACTION_GET_CONTENT chooser for any MIME type, and its result returns to onActivityResult
	 * under request code 1.
	 */
	private void openAssignFolder(String path){
		File file = new File(path);
		final int REQUEST_CODE = 1;
		if(null == file||!file.exists()){
			ToastUtils.show(WoDe_MyDownFilesListActivity.this, "文件不存在,是否已被删除！");  
            return;
		}

		Intent chooserIntent = new Intent(Intent.ACTION_GET_CONTENT); 
		chooserIntent.addCategory(Intent.CATEGORY_OPENABLE);
		chooserIntent.setType("*/*");

		try {
			startActivityForResult(chooserIntent, REQUEST_CODE);
        } catch (ActivityNotFoundException e) {
        	//没有找到可以打开指定文件的app，系统会抛出一个  ActivityNotFoundException 异常  
        	e.printStackTrace();
        }
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
	}
	
	/**
	 * Builds the request parameters for currentPage at 20 rows per page, with user id -1 when no
	 * user is signed in. The captured seq matters across refreshes: after refresh A (seq 1) and
	 * refresh B (seq 2), A's late callback sees 1 != 2 and returns without touching the list or
	 * the spinner.
	 */
	public void GetData(){ 
		// 获取当前是否有登录账户
				User LU = new User();
				Long mAccountId =
				SPCApplication.getInstance().getHhCart().getUser() == null ?
						Long.valueOf(-1L):SPCApplication.getInstance().getHhCart().getUser().getId(); 

				Map<String, String> mMap = new HashMap<String, String>();
				mMap.put("URL", "interface/udata/");
				mMap.put("method", "getOrderListPage");
				mMap.put("channelid", "1");
				mMap.put("userid", String.valueOf(mAccountId));
				mMap.put("pagenumber", String.valueOf(currentPage));
				mMap.put("pagesize", "20");
				 
				final int seq = requestSeq;
				GetTaskListener mListener = new GetTaskListener<Result<List<SysPassNewValue>>>() {
					@Override
					public void onGetTaskPostExecute(String arg0, YGetTask<Result<List<SysPassNewValue>>> task) {
						if (seq != requestSeq) {
							return;
						}
						// Stops the pull-to-refresh indicator before the list is updated, for both
						// refresh and load-more responses.
						iRecyclerView.setRefreshing(false);
						getList(task.getValue());
					}
				};
				
				sendOrderToServerForListYTask mInTask = new sendOrderToServerForListYTask(
						mListener, mMap);
				mInTask.execute();
	}


	/**
	 * Dismisses the dialog created by showMyDialog after 200 ms on the calling thread's looper;
	 * dialog must already be assigned.
	 */
	public void closeMyDialog() {
		new Handler().postDelayed(new Runnable() {
			public void run() {
				dialog.dismiss();
			}
		}, 200);
	}
	
	/**
	 * Merges one page response into mNewsList and sets the footer state. A null result or null
	 * data shows ERROR and, on page 1, empties the list. Example: a refresh returns 20 rows so
	 * currentPage becomes 2, a load-more returns 5 so it becomes 3, and the next load-more returns
	 * 0 so the footer shows THE_END.
	 */
	public void getList(Result<List<SysPassNewValue>> list) {
		// 得到的订单值:
		Log.i("yser", "已经执行到这里了");


		// Only the first response decides the dialog. Without data the activity is closed at once;
		// otherwise the dialog is dismissed after a short delay and this branch never runs again.
		if(firstopen){
			if(list == null || list.getData()==null)
			{
				dialog.dismiss();
				this.finish();
				return;
			}else{
				firstopen=false;
				closeMyDialog();
			}
		}
		
		if (list == null || list.getData() == null) {
			loadMoreFooterView.setStatus(LoadMoreFooterView.Status.ERROR);
			if(currentPage==1){
				this.mNewsList.clear();
				this.mAdapter.notifyDataSetChanged();
			}		
		} else {
			if (list.getData().size() == 0) {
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
					
					this.mNewsList.addAll(list.getData());
				}else{
					currentPage++;
					loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
					
					this.mNewsList.addAll(list.getData());
				}				
				this.mAdapter.notifyDataSetChanged();
			}

			if(mNewsList.size()==0){
			}
		}
	}

	/**
	 * Reads the MediaStore DATA column for the URI and returns the first row's value, or null when
	 * the query gives no cursor or no rows; the cursor is closed in both of those cases.
	 */
	public String getRealPathFromURI(Uri contentUri) {
		String res = null;
		String[] proj = { MediaStore.Images.Media.DATA };
		Cursor cursor = getContentResolver().query(contentUri, proj, null,
				null, null);
		if (cursor != null && cursor.moveToFirst()) {
			int column_index = cursor
					.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
			res = cursor.getString(column_index);
		}
		if (cursor != null) {
			cursor.close();
		}
		return res;
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		Log.i("filepathDownload222", "resultCode="+ String.valueOf(resultCode));
		// -1 is Activity.RESULT_OK, so cancelled pickers are ignored; request code 1 matches the
		// one used in openAssignFolder.
		if(resultCode==-1)
		{
			switch (requestCode) {
			case 1:
		            Uri uri = data.getData();
		            String str = "文件路径：" + uri.getPath().toString();
		            
		            Toast.makeText(this, str, Toast.LENGTH_SHORT).show();
				break;	
		
			}
		}
	}

	@Override
	public void onClick(View v) {
		// Clicks are handled only when AndroidUtils.isNotFastClick() returns true. The same
		// handler serves the title button and both adapter click callbacks, told apart by view id.
		if(AndroidUtils.isNotFastClick())
		{
				switch (v.getId()) {
				case R.id.bt_spc_head_return:
					this.finish();
					this.overridePendingTransition(R.anim.in_from_left,
							R.anim.out_to_right);
					break;
			
	
				case R.id.btn_open_downloadfile_dir:
					{
						// Ensures the yusier folder under the public Downloads directory exists.
						// If mkdirs fails, only a log line is written, and openAssignFolder then
						// finds no folder and shows its toast instead of the picker.
						String path = Environment.getExternalStoragePublicDirectory(
		                        Environment.DIRECTORY_DOWNLOADS).toString()+"/yusier";
							File mFile = new File(path);
							if (!mFile.exists()) {
								if (!mFile.mkdirs()) {
									Log.i("filepathDownload222", "文件夹创建失败");
								} else {
									Log.i("filepathDownload222", "文件夹创建成功");
								}
							}					
						openAssignFolder(path);
					}
					break;
					
				case R.id.btn_wode_downfile:{
		        	// The tag under button_tag1 is read as a row index into mNewsList; a missing
		        	// or non-Integer tag makes the click do nothing.
		        	Object vtag=v.getTag(R.id.button_tag1);
		        	if(vtag!=null)
		        	{
		        		if(vtag instanceof Integer)
		        		{
		        			int type = ((Integer) vtag).intValue();
		        			
		        			String goodsid=String.valueOf(this.mNewsList.get(type).getIntValue5());
		        			String goodsmodeid=String.valueOf(this.mNewsList.get(type).getIntValue4());
		        			
					        // Only rows whose IntValue4 is 2 open activity_detail, passing
					        // IntValue5 as the goodsId extra; other rows do nothing here.
					        if(goodsmodeid.equals("2")){
				        		Intent mIntent1 = new Intent(v.getContext(),
				        				activity_detail.class);
				        		Bundle mBundle = new Bundle();
				        		mBundle.putString("goodsId", goodsid);
				        		mIntent1.putExtras(mBundle);
				        		startActivity(mIntent1);
				        		WoDe_MyDownFilesListActivity.this.overridePendingTransition(R.anim.in_from_right,
				        				R.anim.out_to_left);
				    			
				        	}
		        			

		        		}
		        	}	   				
					
				}
				break;
				}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_wode_downfileslist);
		ChengJinShiBarUtil.setStatusBarColor(WoDe_MyDownFilesListActivity.this, this.getResources().getColor(R.color.huahua_graybackground_color2));
		//设置是否将状体栏字体变成黑色
		ChengJinShiBarUtil.StatusBarLightMode(WoDe_MyDownFilesListActivity.this, true);
		
		// When StopSecondSetupApk(this).getSignInfo() is false, a toast is shown and the activity
		// finishes without building the list.
		if (new StopSecondSetupApk(this).getSignInfo()) {
			// 设置title
			includeTitle = this.findViewById(R.id.spc_browse_downfile_list_head);// 加载标题
			TextView mTVT = (TextView) includeTitle
					.findViewById(R.id.tv_spc_head_title);// 设置标题
			mTVT.setText("我的下载记录");
			
			// Shown before the list is wired, so the dialog exists by the time getList or
			// closeMyDialog dismisses it.
			this.showMyDialog();
				
			Button mReturn_bt = (Button) includeTitle
					.findViewById(R.id.bt_spc_head_return);
			mReturn_bt.setOnClickListener(this);
				
			View itemView = this.findViewById(R.id.xl_browse_downfile_list_PulllistView);
			
			iRecyclerView = (IRecyclerView) itemView.findViewById(R.id.system_irecycleview);
			
			//RecyclerView 内置了LinearLayoutManager GridLayoutManager StaggeredGridLayoutManager 三种布局 LinearLayoutManager垂直或水平列表 GridLayoutManager网格布局 StaggeredGridLayoutManager 瀑布形式布局
			
			GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
			iRecyclerView.setLayoutManager(gridLayoutManager);

			iRecyclerView.addItemDecoration(new GridSpacingItemDecoration(1, 8, true));
			iRecyclerView.setHasFixedSize(true);
			// The footer is fetched before onRefresh runs, since onRefresh, onLoadMore and getList
			// all set its status.
			loadMoreFooterView = (LoadMoreFooterView) iRecyclerView.getLoadMoreFooterView();
			
			mAdapter = new base_mydownloadrecord_AllListAdapter(this, mNewsList, "item_wode_downfilelist");
			// This activity receives both adapter click callbacks; onClick sorts them by view id.
			mAdapter.setOnClick1(this);
			mAdapter.setOnClick2(this);
			
			iRecyclerView.setIAdapter(mAdapter);
			iRecyclerView.setOnRefreshListener(this);
			iRecyclerView.setOnLoadMoreListener(this);
			
			
			// Loads page 1 straight away, without waiting for a pull gesture.
			this.onRefresh();
		} else
		{
			ToastUtils.show(
				WoDe_MyDownFilesListActivity.this,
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
		// Paging is skipped while the adapter is empty, so an empty or failed first page does not
		// start load-more requests. It does not increment requestSeq, so a refresh started
		// meanwhile still discards this response.
		if (loadMoreFooterView.canLoadMore() && mAdapter.getItemCount() > 0) {
			loadMoreFooterView.setStatus(LoadMoreFooterView.Status.LOADING);
			
			GetData();
		}
	}

	@Override
	public void onRefresh() {
		loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);

		// Incrementing requestSeq before resetting currentPage makes every in-flight request
		// stale, so only this page-1 response can reach getList.
		requestSeq++;
		currentPage=1;
		GetData();
	}
	
	
	/**
	 * Places an undimmed loading dialog at the top-left at full display width, starting below the
	 * status bar plus a 41 dp band and filling the remaining height. Example: on a 1920 px display
	 * with a 72 px status bar and 41 dp as 123 px, y is 195 and height is 1725.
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
