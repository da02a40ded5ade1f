/*
 * Shows the signed-in user's usage records as a list that pages in 20 rows at a time. onRefresh
 * restarts at page 1 and bumps refreshGeneration, and onLoadMore asks for the next page; both go
 * through GetData, which posts the request and sends the callback result to getList. getList
 * merges each page into mNewsList, advances currentPage and sets the footer status. The
 * full-screen loading dialog from onCreate stays up until the first good response, and a missing
 * first response closes the screen. A failed signature check in onCreate finishes the activity
 * before any view is set up.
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
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.TextView;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnLoadMoreListener;
import com.aspsine.irecyclerview.OnRefreshListener;
import com.aspsine.irecyclerview.demo.ui.widget.footer.LoadMoreFooterView;
import com.aspsine.irecyclerview.demo.ui.widget.footer.LoadMoreFooterView.Status;
import com.raldenex.R;
import com.raldenex.SPCApplication;
import com.raldenex.adapter.base_myyudouuse_record_AllListAdapter;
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
import com.util.task.GetTaskListener;
import com.util.task.YGetTask;
import com.util.task.impl.sendOrderToServerForListYTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WoDe_MyYuDou_User_Order_ListActivity  extends BaseFragmentActivity
implements OnClickListener, OnItemClickListener, OnLoadMoreListener, OnRefreshListener {
	private View includeTitle;
	private IRecyclerView iRecyclerView;
	public CustomProgressDialog dialog;
	private LoadMoreFooterView loadMoreFooterView;
	private base_myyudouuse_record_AllListAdapter mAdapter;
	private List<SysPassNewValue> mNewsList = new ArrayList<SysPassNewValue>();
	/**
	 * Page number of the next request: 1 means the next result replaces the list, and each
	 * non-empty page moves it forward by one.
	 */
	private int currentPage=1;
	private boolean firstopen=true;//第一次打开
	/**
	 * Bumped by each refresh so that responses to requests sent before it are ignored.
	 */
	private int refreshGeneration=0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wode_chongzhiorder_list1);
		ChengJinShiBarUtil.setStatusBarColor(this,getResources().getColor(R.color.huahua_graybackground_color2));
	    ChengJinShiBarUtil.StatusBarLightMode(this,true);
		final StopSecondSetupApk ssApk=new StopSecondSetupApk(this);
	       if(!ssApk.getSignInfo()){
	   			ToastUtils.show(this, R.string.sdk_fangzhimuchmoresetup);
	   			this.finish();
	   			return;
	   	   }
		includeTitle=(View) findViewById(R.id.spc_browse_chongzhiOrder_list_head);
	    ((TextView) includeTitle.findViewById(R.id.tv_spc_head_title)).setText("娱豆使用记录");
		// Must run before onRefresh, since getList later calls closeMyDialog, which dismisses this
		// dialog.
		this.showMyDialog();
		((Button) includeTitle.findViewById(R.id.bt_spc_head_return)).setOnClickListener(this);	    
	    iRecyclerView = (IRecyclerView) findViewById(R.id.xl_browse_chongzhiOrder_list_PulllistView).findViewById(R.id.system_irecycleview);
		GridLayoutManager layoutManager1 = new GridLayoutManager(this, 1);
    	iRecyclerView.setLayoutManager(layoutManager1);
    	iRecyclerView.addItemDecoration(new GridSpacingItemDecoration(1, 8, true));
    	iRecyclerView.setHasFixedSize(true);
	    loadMoreFooterView = (LoadMoreFooterView) iRecyclerView.getLoadMoreFooterView();
	    mAdapter=new base_myyudouuse_record_AllListAdapter(this,mNewsList,"item_wode_yudouxiaofei_list");
	    iRecyclerView.setIAdapter(mAdapter);
	    iRecyclerView.setOnRefreshListener(this);
	    iRecyclerView.setOnLoadMoreListener(this);
	    // Depends on loadMoreFooterView already being assigned above; this sends the first page-1
	    // request.
	    this.onRefresh();
	}
	
	public void GetData(){
		User user = new User();
    	Long userId=-1L;
		// With no user in the cart the request is still sent, with userid -1.
		if (SPCApplication.getInstance().getHhCart().getUser()==null) {
			userId=-1L;
		}else{
			userId=SPCApplication.getInstance().getHhCart().getUser().getId();
		}
		Map<String,String> parameters=new HashMap<String,String>();
    	parameters.put("URL", "interface/udata/");
    	parameters.put("method","getOrderListPage");
    	parameters.put("channelid", "1");
    	parameters.put("userid",String.valueOf(userId));
    	parameters.put("pagenumber",String.valueOf(currentPage));
    	parameters.put("pagesize","20");
		// Load-more requests capture the current generation too, so a refresh started while a page
		// is loading makes that page's response be dropped as well.
		final int requestGeneration=refreshGeneration;
		sendOrderToServerForListYTask curTask=new sendOrderToServerForListYTask(new GetTaskListener<Result<List<SysPassNewValue>>>(){
			@Override
			public void onGetTaskPostExecute(String text,YGetTask<Result<List<SysPassNewValue>>> task) {
				// Responses to requests sent before the latest refresh are dropped. Otherwise the
				// refresh spinner stops before the result is handled, whatever the outcome.
				if (requestGeneration!=refreshGeneration) {
					return;
				}
				iRecyclerView.setRefreshing(false);
				// getList() treats a null task value like null data.
				getList(task.getValue());
			}
		},parameters);
		curTask.execute();
	}
	
    public void getList(Result<List<SysPassNewValue>> data){
    	Log.i("yser", "已经执行到这里了");
    	if(firstopen){
	      	 // Only the first response decides whether the screen stays: null or missing data
	      	 // closes the activity, and anything else closes the loading dialog and clears
	      	 // firstopen.
	      	 if (data == null || data.getData()==null) {
					this.finish();
					return;
		     }else{
		    	firstopen=false;
		    	this.closeMyDialog();
		     }
       }
        // currentPage still equal to 1 means this answered a refresh, so a failed or empty first
        // page clears the rows, while a failed later page keeps the rows already shown.
        if (data == null || data.getData()==null) {
      		loadMoreFooterView.setStatus(Status.ERROR);
   			if (currentPage==1) {
   				mNewsList.clear();
   				mAdapter.notifyDataSetChanged();
   			}
   	    }else{
   	    	if (data.getData().size()==0) {
   				if (currentPage==1) {
   					mNewsList.clear();
   					mAdapter.notifyDataSetChanged();
   					loadMoreFooterView.setStatus(Status.EMPTY);
   				} else {
   					// An empty page after page 1 marks the end, so canLoadMore stops further
   					// requests.
   					loadMoreFooterView.setStatus(Status.THE_END);
   				}
   			} else {
   				// For example, after a refresh the first 20 rows replace the list and currentPage
   				// becomes 2; the next load-more asks for page 2 and on success moves it to 3.
   				if (currentPage==1) {
   					currentPage=2;
   					mNewsList.clear();
   					mNewsList.addAll(data.getData());
   				}else{
   					currentPage=currentPage+1;
   					loadMoreFooterView.setStatus(Status.GONE);
   					mNewsList.addAll(data.getData());
   				}
   				mAdapter.notifyDataSetChanged();
   			}
   			if (mNewsList.size() ==0) {
   			}
   		}
    }

	@Override
	public void onLoadMore() {
		// Requests more only when the footer allows it and rows are already present, so an empty
		// list never asks for page 2.
		if (loadMoreFooterView.canLoadMore() && mAdapter.getItemCount() > 0){
			loadMoreFooterView.setStatus(Status.LOADING);
			this.GetData();//获取数据
		}
	}

	@Override
	public void onRefresh() {
		loadMoreFooterView.setStatus(Status.GONE);
		currentPage=1;
		// Bumped before GetData so that the new request carries the new generation while all older
		// callbacks are ignored.
		refreshGeneration++;
		this.GetData();//获取数据
	}

	// 不保存界面状态
	@Override  
	protected void onSaveInstanceState(Bundle outState) {  
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Log.i("huahua", "resultcode="+String.valueOf(resultCode)+"  "+"requestCode="+String.valueOf(requestCode));
	}
		
	@Override
	public void onDestroy(){
		// Dismissing here keeps a dialog that is still showing from outliving the activity's
		// window.
		if (dialog!=null && dialog.isShowing()) {
			dialog.dismiss();
		}
		super.onDestroy();
	}
	
	@Override
	public void onClick(View view) {
		// Clicks that AndroidUtils.isNotFastClick rejects are ignored.
		if( (!AndroidUtils.isNotFastClick())) {
			return;
		}
		if(R.id.bt_spc_head_return == view.getId()) {
	      	this.finish();
	      	this.overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
	      } 
	}
	
	/*
     * 关闭加载中的窗口
     * */
    public void closeMyDialog(){
   	 Handler handler = new Handler();  
        Runnable eachRunnable = new Runnable() {  
            public void run() {  
               // Runs 200 ms after the call on the calling thread's looper, so the dialog stays
               // visible briefly after the data arrives.
               dialog.dismiss(); 
            }                   
        };  
        handler.postDelayed(eachRunnable, 200);  
   }
	 /**显示加载中的对话框**/
    public void showMyDialog() {
		// A new dialog is created on each call; it is called only from onCreate here.
		dialog = new CustomProgressDialog(this, "正在加载中", R.drawable.spinner);
	
		dialog.show();
		Window window = dialog.getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);//用于去除黑色背景
		window.setGravity(Gravity.TOP | Gravity.LEFT);
	    int statusHeight,dialogHeight,dialogY;
	    statusHeight = AndroidUtils.getStatusBarHeight(getApplicationContext());
	    Display display = getWindowManager().getDefaultDisplay();
	    lp.width = display.getWidth(); //设置宽度
	    dialogHeight = display.getHeight();//屏幕高度
	    // The dialog starts below the status bar and title: for example a 60 px status bar and 41
	    // dp at 123 px give y = 183, and on a 1920 px screen a height of 1737 px.
	    dialogY=statusHeight+AndroidUtils.dip2px(getApplicationContext(), 41);
	    lp.height =dialogHeight-dialogY;
	    lp.y = dialogY; //设置Y坐标位置
	    window.setAttributes(lp);
    }
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
	}
	
}
