/*
 * Shows the user's browsing history as a paged pull-to-refresh list, and opens the matching detail
 * screen when an entry's button is tapped. onCreateView reuses one root view, sets up the
 * IRecyclerView with a single-column grid, the adapter over mNewsList and the refresh and
 * load-more listeners, then starts onRefresh. onRefresh and onLoadMore both call GetData, which
 * requests a page of 20 entries for the current user. The task callback passes the result to
 * getList, which replaces or appends rows and advances currentPage. currentPage, mNewsList and the
 * footer status together carry the paging state between requests.
 */
package com.raldenex.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.TextView;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnLoadMoreListener;
import com.aspsine.irecyclerview.OnRefreshListener;
import com.aspsine.irecyclerview.demo.ui.widget.footer.LoadMoreFooterView;
import com.aspsine.irecyclerview.demo.ui.widget.footer.LoadMoreFooterView.Status;
import com.raldenex.R;
import com.raldenex.SPCApplication;
import com.raldenex.adapter.wodeBrowseHistory_ListAdapter;
import com.raldenex.libs.AndroidUtils;
import com.raldenex.libs.CustomProgressDialog;
import com.raldenex.libs.GridSpacingItemDecoration;
import com.raldenex.model.User;
import com.raldenex.modeldetail.activity_detail;
import com.raldenex.modeldetail.activitymaterial_detail;
import com.raldenex.modeldetail.activityroom_detail;
import com.raldenex.modeldetail.mingxing_detail;
import com.raldenex.modeldetail.performing_detail;
import com.raldenex.modeldetail.prcompany_detail;
import com.util.data.Result;
import com.util.data.SysPassNewValue;
import com.util.task.YGetTask;
import com.util.task.GetTaskListener;
import com.util.task.impl.sendOrderToServerForListYTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SPCHome_FragmentMyBrowse extends Fragment implements OnClickListener, OnItemClickListener,OnLoadMoreListener,OnRefreshListener {

	private View view = null;

	private View includeTitle;

	private IRecyclerView iRecyclerView;
	private LoadMoreFooterView loadMoreFooterView;
	
	private wodeBrowseHistory_ListAdapter mAdapter;
	public CustomProgressDialog dialog;

	/**
	 * Stays true until the first response carrying data arrives; before that, a null result or
	 * null data is dropped without touching the list or the footer.
	 */
	private boolean firstopen=true;
	/**
	 * Backing list shared with the adapter; getList changes it in place and then notifies the
	 * adapter.
	 */
	private List<SysPassNewValue> mNewsList = new ArrayList<SysPassNewValue>();
	/**
	 * Page to request next; onRefresh resets it to 1 and getList advances it after each non-empty
	 * page.
	 */
	private int currentPage = 1;

	
	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		AndroidUtils.removeParentView(view);
		// Recorded before inflating so the spacing decoration is added only to a fresh view; the
		// cached view keeps its RecyclerView, and adding the decoration again would stack a second
		// gap.
		boolean inflated = view == null;
		if (view == null) {
			view = inflater.inflate(R.layout.activity_wode_myhistorybrowselist,
					null);
		}
		
		includeTitle = view.findViewById(R.id.spc_wode_myhistorybrowse_list_mycollect_head);
		((TextView)includeTitle.findViewById(R.id.tv_spc_head_shouye_title)).setText("我的足迹");
		 
		iRecyclerView = (IRecyclerView) view
		.findViewById(R.id.id_myhistorybrowse_listlishi_pullrefreshrecycleView).findViewById(R.id.system_irecycleview);
		// A span count of 1 makes the grid behave as a plain vertical list.
		GridLayoutManager manager = new GridLayoutManager(getActivity(), 1);
		iRecyclerView.setLayoutManager(manager);
		if (inflated) {
			iRecyclerView.addItemDecoration(new GridSpacingItemDecoration(1, 8, true));
		}
		iRecyclerView.setHasFixedSize(true);
		
		loadMoreFooterView = (LoadMoreFooterView) iRecyclerView.getLoadMoreFooterView();
		// A new adapter is made each time the view is created, but it always wraps the same
		// mNewsList, so rows loaded earlier are still present.
		mAdapter = new wodeBrowseHistory_ListAdapter(getActivity(),
				mNewsList, "item_wode_historybrowse_goods");
		// Row button clicks from the adapter are routed to this fragment's onClick.
		mAdapter.setOnClick1(this);
		iRecyclerView.setIAdapter(mAdapter);
		iRecyclerView.setOnRefreshListener(this);
		iRecyclerView.setOnLoadMoreListener(this);
		// Requests page 1 every time the view is created, so coming back to this screen always
		// reloads the history.
		onRefresh();	
		return view;
	} 
 
	@Override
	public void onDestroy() {
		super.onDestroy();

	}
	public void GetData(){
		
		User user=new User();
		Long user_id;
		// With no logged-in user the request is sent with userid -1.
		if(SPCApplication.getInstance().getHhCart().getUser()==null){
			user_id=(long) -1;
		}else{
			user=SPCApplication.getInstance().getHhCart().getUser();
			user_id=user.getId();
		}  
		
		Map<String, String> map = new HashMap<String, String>();
		map.put("URL", "interface/udata/");
		map.put("method", "getLogListPage"); 
		map.put("channelid", "1");
		map.put("userid", String.valueOf(user_id));
		// currentPage is read when the request is built, so the caller must set it before GetData
		// runs.
		map.put("pagenumber", String.valueOf(currentPage));
		map.put("pagesize", "20"); 
		sendOrderToServerForListYTask task = new sendOrderToServerForListYTask(
			new GetTaskListener<Result<List<SysPassNewValue>>>() {

			    @Override
			    public void onGetTaskPostExecute(final String anAction,
					    YGetTask<Result<List<SysPassNewValue>>> task) {
					// The refresh spinner is stopped on every response, success or failure, before
					// the result is applied.
					iRecyclerView.setRefreshing(false);	
				   getList(task.getValue());
					
			    }		  
			}, map);
		task.execute();
	}
	/**
	 * Dismisses after a 200 ms delay posted to a Handler on the calling thread's looper; dialog
	 * must already have been set by showMyDialog.
	 */
	public void closeMyDialog() {
		android.os.Handler handler = new android.os.Handler();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				dialog.dismiss();
			}
		}, 200);
	}
	
	public void getList(Result<List<SysPassNewValue>> task) {
		Log.i("yser", "已经执行到这里了");
		if(firstopen){
			if (task == null || task.getData() == null) {
				return;
			} 
			firstopen=false;
		}
		
		// A null result or null data shows the footer's error state. On page 1 the old rows are
		// also cleared so stale history is not left on screen.
		if (task == null || task.getData() == null) {
			loadMoreFooterView.setStatus(Status.ERROR);
			if (currentPage == 1) {
				mNewsList.clear();
				mAdapter.notifyDataSetChanged();
			}
		} else {
			if (task.getData().size() == 0) {
				// An empty page on page 1 means the user has no history, so the list is emptied
				// and the footer shows EMPTY. On a later page it means paging is finished, so the
				// footer shows THE_END.
				if (currentPage == 1) {
					mNewsList.clear();
					mAdapter.notifyDataSetChanged();
					loadMoreFooterView.setStatus(Status.EMPTY);
				} else {
					loadMoreFooterView.setStatus(Status.THE_END);
				}
			} else {
				// Example: a refresh returning 20 rows replaces the list and sets currentPage to
				// 2. A following load-more returning 20 rows appends them, giving 40, and sets
				// currentPage to 3.
				if (currentPage == 1) {
					currentPage = 2;
					mNewsList.clear();
					mNewsList.addAll(task.getData());
				} else {
					currentPage++;
					// Hides the LOADING footer that onLoadMore set before the request.
					loadMoreFooterView.setStatus(Status.GONE);
					mNewsList.addAll(task.getData());
				}
				mAdapter.notifyDataSetChanged();
			}
		}
   }
	
	public void showMyDialog() {
		// 显示加载动画
		dialog = new CustomProgressDialog(getActivity(), "正在加载中",
				R.drawable.spinner);
		dialog.show();
		Window dialogWindow = dialog.getWindow();
		WindowManager.LayoutParams Lp = dialogWindow.getAttributes();
		// The dim flag is cleared, so content behind the loading dialog stays undimmed.
		dialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		dialogWindow.setGravity(Gravity.TOP | Gravity.LEFT);
		int statusBarHeight = AndroidUtils.getStatusBarHeight(getActivity().getApplicationContext());
		Display d = getActivity().getWindowManager().getDefaultDisplay();
		 Lp.width = d.getWidth();  
		 // The dialog covers the screen below the status bar and a 41 dp header. Example: a 24 px
		 // status bar and 41 dp at density 2 (82 px) give y = 106 and a height of display height
		 // minus 106.
		 Lp.height = d.getHeight()-(statusBarHeight+AndroidUtils.dip2px(getActivity().getApplicationContext(), 41));  
		 Lp.y = statusBarHeight+AndroidUtils.dip2px(getActivity().getApplicationContext(), 41);
		dialogWindow.setAttributes(Lp);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Log.i("huahua","resultcode="+String.valueOf(resultCode)+"  requestCode="+String.valueOf(requestCode));
	}

	@Override
	public void onClick(final View v) {
		if (AndroidUtils.isNotFastClick()) {
			switch (v.getId()) {
				case R.id.bt_wode_click_browsehistory:
					// The adapter stores the row position as a tag on the button; anything other
					// than an Integer is ignored.
					Object tags1 = v.getTag(R.id.button_tag1);
					if (tags1 != null && tags1 instanceof Integer) {
						int pos = (int) tags1;					
						// The entry's intValue3 is passed as goodsId, and its classId selects
						// which detail screen opens.
						String goodsId = String.valueOf(mNewsList.get(pos).getIntValue3());
						String ChannelId =String.valueOf(mNewsList.get(pos).getClassId());
					   // Maps classId to a screen: 1, 2, 3, 6 and 10 each open their own detail
					   // screen. Any id not listed here does nothing.
					   if(ChannelId.equals("1")){
				    		Intent intent = new Intent(view.getContext(),mingxing_detail.class);
				    		Bundle bundle = new Bundle();
							bundle.putString("goodsId", goodsId);
							intent.putExtras(bundle);
							startActivity(intent);
							getActivity().overridePendingTransition(R.anim.in_from_right,R.anim.out_to_left);
				    	}else if(ChannelId.equals("2")){
				    		Intent intent = new Intent(view.getContext(),activity_detail.class);
				    		Bundle bundle = new Bundle();
							bundle.putString("goodsId", goodsId);
							intent.putExtras(bundle);
							startActivity(intent);
							getActivity().overridePendingTransition(R.anim.in_from_right,R.anim.out_to_left);
				    	}else if(ChannelId.equals("3")){
				    		Intent intent = new Intent(view.getContext(),performing_detail.class);
				    		Bundle bundle = new Bundle();
							bundle.putString("goodsId", goodsId);
							intent.putExtras(bundle);
							startActivity(intent);
							getActivity().overridePendingTransition(R.anim.in_from_right,R.anim.out_to_left);
				    	}else if(ChannelId.equals("4")){ 
				    		// classIds 4, 13 and 5 share this detail screen and are told apart by
				    		// goodstitle "1", "2" and "3".
				    		Intent intent = new Intent(view.getContext(),activitymaterial_detail.class);
				    		Bundle bundle = new Bundle();
							bundle.putString("goodsId", goodsId);
							bundle.putString("goodstitle", "1");
							intent.putExtras(bundle);
							startActivity(intent);
							getActivity().overridePendingTransition(R.anim.in_from_right,R.anim.out_to_left);
				    	}else if(ChannelId.equals("13")){
				    		Intent intent = new Intent(view.getContext(),activitymaterial_detail.class);
				    		Bundle bundle = new Bundle();
							bundle.putString("goodsId", goodsId);
							bundle.putString("goodstitle", "2");
							intent.putExtras(bundle);
							startActivity(intent);
							getActivity().overridePendingTransition(R.anim.in_from_right,R.anim.out_to_left);
				    	}else if(ChannelId.equals("5")){
				    		Intent intent = new Intent(view.getContext(),activitymaterial_detail.class);
				    		Bundle bundle = new Bundle();
							bundle.putString("goodsId", goodsId);
							bundle.putString("goodstitle", "3");
							intent.putExtras(bundle);
							startActivity(intent);
							getActivity().overridePendingTransition(R.anim.in_from_right,R.anim.out_to_left);
				    	}else if(ChannelId.equals("6")){
				    		Intent intent = new Intent(view.getContext(),activityroom_detail.class);
				    		Bundle bundle = new Bundle();
							bundle.putString("goodsId", goodsId);
							intent.putExtras(bundle);
							startActivity(intent);
							getActivity().overridePendingTransition(R.anim.in_from_right,R.anim.out_to_left);
				    	}else if(ChannelId.equals("10")){
				    		Intent intent = new Intent(view.getContext(),prcompany_detail.class);
				    		Bundle bundle = new Bundle();
							bundle.putString("goodsId", goodsId);
							intent.putExtras(bundle);
							startActivity(intent);
							getActivity().overridePendingTransition(R.anim.in_from_right,R.anim.out_to_left);
				    	}
					}
					break;
	       }
       }
     }
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

	}

	@Override
	public void onLoadMore() {
		// Loads more only when the footer allows it and at least one row is already shown, so an
		// empty or failed first page does not start paging.
		if (loadMoreFooterView.canLoadMore() && mAdapter.getItemCount() > 0) {
			loadMoreFooterView.setStatus(Status.LOADING);
			GetData();
		}
	}

	@Override
	public void onRefresh() {
		// A refresh restarts paging from page 1 and hides the footer; getList then replaces rather
		// than appends the rows.
		loadMoreFooterView.setStatus(Status.GONE); 
		currentPage = 1;
		GetData();
	}
}
