/*
 * Shows the signed-in user's wallet and lets them ask for a cash withdrawal. onCreate builds a
 * list with a header view, and intUI fills that header with the cart user's balance, capped at
 * 5000. The confirm button reads that shown figure back, rounds it down to whole units and, after
 * a confirmation dialog, sends it to the server in tixianShenqing. The server result comes back
 * through a task callback into applyTiXian, which only shows a toast and may close the screen. The
 * two record buttons open other list screens with a "type" extra.
 */
package com.raldenex.wode;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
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
import android.widget.TextView;
import android.widget.Toast;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnLoadMoreListener;
import com.aspsine.irecyclerview.OnRefreshListener;
import com.aspsine.irecyclerview.demo.ui.widget.footer.LoadMoreFooterView;
import com.raldenex.R;
import com.raldenex.SPCApplication;
import com.raldenex.adapter.basenNewRecyleViewAdapter;
import com.raldenex.libs.AndroidUtils;
import com.raldenex.libs.ChengJinShiBarUtil;
import com.raldenex.libs.CustomProgressDialog;
import com.raldenex.libs.ToastUtils;
import com.raldenex.libs.iosdialog.widget.MyAlertDialog;
import com.raldenex.model.User;
import com.util.data.Result;
import com.util.data.SysPassNewValue;
import com.util.task.GetTaskListener;
import com.util.task.YGetTask;
import com.util.task.impl.sendOrderToServerForValueYTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WoDe_MyWallet_Activity extends Activity implements OnLoadMoreListener, OnRefreshListener,OnClickListener{
	private View includeTitle;
	private String curShopid;
	private String payWay;//充值支付类型
	private View includeData;
	private IRecyclerView iRecyclerView;
	public CustomProgressDialog dialog;
	private LoadMoreFooterView loadMoreFooterView;
	private basenNewRecyleViewAdapter mAdapter;
	/**
	 * Stays empty in this class; it is passed to the adapter, which renders the
	 * "util_empty_records" layout for it.
	 */
	private List<SysPassNewValue> dataList=new ArrayList<SysPassNewValue>();
	private View headerView = null;
	/**
	 * Holds the balance after the 5000 cap from intUI; it is also the value written back into the
	 * balance TextView.
	 */
	private  double cantimoney=0.00;//可提现的金额
	
	private boolean firstopen=true;//第一次打开

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_spc_mywallet);
		ChengJinShiBarUtil.setStatusBarColor(this,getResources().getColor(R.color.huahua_graybackground_color2));
	    ChengJinShiBarUtil.StatusBarLightMode(this,true);
	    includeTitle=(View) findViewById(R.id.spc_mywallet_head);
	    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
	    ((Button) includeTitle.findViewById(R.id.bt_spc_head_return)).setOnClickListener(this);
		((TextView) includeTitle.findViewById(R.id.tv_spc_head_title)).setText("我的钱包");
		((Button) includeTitle.findViewById(R.id.bt_spc_head_return)).setOnClickListener(this);
		includeData=(View) findViewById(R.id.spc_mywallet_pullrefreshrecycleView);
	    iRecyclerView = (IRecyclerView) includeData.findViewById(R.id.system_irecycleview);
	    iRecyclerView.setLayoutManager(new LinearLayoutManager(this));
	    // The header is inflated into the recycler's header container without attaching it, so
	    // addHeaderView can place it; intUI must run after this because it looks up its buttons
	    // and text in headerView.
	    headerView = LayoutInflater.from(this).inflate(R.layout.activity_spc_mywallet_inlayout,
	    		iRecyclerView.getHeaderContainer(), false);
	    iRecyclerView.addHeaderView(headerView);
	    intUI();
	    // Must be assigned before the onRefresh call below, which dereferences it.
	    loadMoreFooterView = (LoadMoreFooterView) iRecyclerView.getLoadMoreFooterView();
	    mAdapter=new basenNewRecyleViewAdapter(this, dataList, "util_empty_records");
	    iRecyclerView.setIAdapter(mAdapter);
	    iRecyclerView.setOnRefreshListener(this);
	    // Both pull gestures are off, so onRefresh runs only from the direct call at the end of
	    // onCreate, and onLoadMore is never triggered by scrolling.
	    iRecyclerView.setLoadMoreEnabled(false);
	    iRecyclerView.setRefreshEnabled(false);
	    this.onRefresh();
	}

    /*
     * 关闭加载中的窗口
     * */
    public void closeMyDialog(){
   	 // The Handler is bound to the calling thread's looper, so this must be called from the UI
   	 // thread; the 200 ms delay keeps the dialog visible briefly before hiding it, and dialog must
   	 // already exist from showMyDialog.
   	 Handler handler = new Handler();  
        Runnable eachRunnable = new Runnable() {  
            public void run() {  
               dialog.hide(); 
            }                   
        };  
        handler.postDelayed(eachRunnable, 200);  
   }

    /**显示加载中的对话框**/
    public void showMyDialog() {
    	// The dialog is created once and reused; later calls reset it with reLoad instead of
    	// building a new one.
    	if(dialog==null){
     		dialog = new CustomProgressDialog(this, "正在加载中", R.anim.spinner);
     	}else{
     		dialog.reLoad();
     	}
    	
        dialog.show();
        Window window = dialog.getWindow();

        WindowManager.LayoutParams lp = window.getAttributes();
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);//用于去除黑色背景
        window.setGravity(Gravity.BOTTOM);
        Button it = (Button)dialog.findViewById(R.id.bt_reload_data);
        it.setOnClickListener(this);
       int statusBarHeight,dialogHeight;
       statusBarHeight=AndroidUtils.getStatusBarHeight(getApplicationContext());
       
	   Display display = getWindowManager().getDefaultDisplay();
       lp.width = display.getWidth(); //设置宽度
       // The dialog fills the area under the title bar: for example a 1920 px screen with a 60 px
       // status bar, and 120 px for 39.9 dp, gives 1740 px, anchored to the bottom by the gravity
       // above.
       dialogHeight=display.getHeight()-(statusBarHeight+AndroidUtils.dip2px(getApplicationContext(), 39.9f));//屏幕高度减去状态栏和标题栏高度
	   lp.height = dialogHeight;
	   window.setAttributes(lp);
    }
    
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request code 3 with result code 2 is handled, and the extras are read but not used;
		// the record screens below are started with request code 2.
		if(3==requestCode && 2 == resultCode){
			if(data!=null){
				data.getExtras();
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}	
	
	public void onClick(View view) {
		if(R.id.bt_spc_head_return == view.getId()) {
	      	this.finish();
	      	this.overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
	      } else if(R.id.btn_mywallet_tixian_history_record == view.getId()) {//提现记录
	    	    Intent it = new Intent(this,WoDe_MyTakeCashListActivity.class);
	    	    Bundle bu = new Bundle();
	    	    bu.putString("type","mytakecash");
	    	    it.putExtras(bu);
	 			this.startActivityForResult(it, 2);
	 			this.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	      } else if(R.id.btn_mywallet_my_ticheng == view.getId()) {//提成记录
	    	    Intent it = new Intent(this,WoDe_MyTichengListActivity.class);
	    	    Bundle bu = new Bundle();
	    	    bu.putString("type","myticheng");
	    	    it.putExtras(bu);
	 			this.startActivityForResult(it, 2);
	 			this.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	      } else if(R.id.btn_login_btn_register_step1_next == view.getId()) {//确定
	    	  TextView et = (TextView) this.findViewById(R.id.tv_mywallet_remain_money);
			  // The text was set by intUI to the capped balance, so it must parse as a number; for
			  // a balance of 6200.75 the field shows 5000.0 and 5000 is what gets sent.
			  double totalmoney = Double.valueOf(et.getText().toString());
			  Log.i("spc", "=============================================");
				 Log.i("spc", et.getText().toString());
				// Balances below one whole unit are rejected before any confirmation dialog appears.
				if(Math.floor(totalmoney) <= 0) {
					Toast.makeText(this, "余额必须大于零", Toast.LENGTH_SHORT).show();
				} else {
					// Sends whole units only, rounded down: 12.5 and 12.4 both send 12.
					Long roundedMoney = (long) Math.floor(totalmoney);
					 new MyAlertDialog(this).builder().setTitle("提现确认")
							.setMsg("现金提款将直接转钱到绑定的微信零钱,2-3天时间到账？")
							.setNegativeButton("取消", new OnClickListener() {
								@Override
								public void onClick(View v) {
								}
							}).setPositiveButton("确认", new OnClickListener() {
								@Override
								public void onClick(View v) {
									// roundedMoney is captured by the listener, so the amount
									// confirmed is the one computed when the dialog was built, not
									// a later reading of the field.
									tixianShenqing(String.valueOf(roundedMoney));//提交订单服务器
								}
							}).show();
				}
	      }
	}
	
	/**
	 * 提现申请
	 */
	private void tixianShenqing(String txmoney){
		// Needs a logged-in user in the cart; its id goes into the request, and the amount is the
		// whole-unit string from onClick, such as "12".
		User user=SPCApplication.getInstance().getHhCart().getUser();
		Map<String,String> parameters=new HashMap<String,String>();
		parameters.put("URL", "interface/udata/");
		parameters.put("method", "addWithDraw");
		parameters.put("userid", String.valueOf(user.getId()) );
		parameters.put("channelid", "1");
		parameters.put("amount", txmoney);
		Log.i("yuser1", "userId="+user.getId());
		Log.i("yuser1", "txmoney="+txmoney);
		// The task runs asynchronously; its listener hands the parsed value to applyTiXian, which
		// may be null when nothing usable came back.
		YGetTask<Result<SysPassNewValue>> curTask=new sendOrderToServerForValueYTask(new GetTaskListener<Result<SysPassNewValue>>(){
			@Override
			public void onGetTaskPostExecute(String text,YGetTask<Result<SysPassNewValue>> task) {
				applyTiXian(task.getValue());
			}
		},parameters);
		curTask.execute();
	}
	
	/**
	 * 处理提现申请的结果
	 * @param paySetlist
	 */
	private void applyTiXian(Result<SysPassNewValue> paySetlist){
		// A null result counts as failure; otherwise a code of 0 is a rejection that also closes
		// the wallet, and any other code is reported as accepted with the server message appended.
		if(paySetlist==null){
			ToastUtils.show(this, "申请失败！");
		}else{
			String totalrecord=String.valueOf(paySetlist.getTotal());
			if(String.valueOf(paySetlist.getCode()).equals("0")){
				ToastUtils.show(this, "申请失败："+paySetlist.getMsg());
				finish();
			}else{
				ToastUtils.show(this, "申请成功，请耐心等待"+paySetlist.getMsg());
			}
		}
	}
	
	/**
	 * 显示:用户信息
	 */
	@SuppressLint("ResourceAsColor")
	private void intUI(){
		((Button) headerView.findViewById(R.id.btn_mywallet_tixian_history_record)).setOnClickListener(this);
		((Button) headerView.findViewById(R.id.btn_mywallet_my_ticheng)).setOnClickListener(this);
		((Button) headerView.findViewById(R.id.btn_login_btn_register_step1_next)).setOnClickListener(this);
		// The balance string comes straight from the cart user and is first shown unchanged, then
		// replaced by the capped figure when it is not empty.
		User usertemp=SPCApplication.getInstance().getHhCart().getUser();
		String curUserYuou=usertemp.getYuou();
		((TextView) headerView.findViewById(R.id.tv_mywallet_remain_money)).setText(curUserYuou);
 	   	String strvalue=curUserYuou ;
		if(!"".equals(strvalue)){
			// For example "320.5" shows 320.5, while "8000" shows 5000.0; an empty string leaves
			// the field empty, and the confirm button then has nothing to parse.
			double Moneyvalue=Double.valueOf(strvalue);
			
			//可提现金额最多为5000
			if(Moneyvalue< 5000){ 
				cantimoney=Moneyvalue;
			}else{
				cantimoney=5000;
			}
    		((TextView) headerView.findViewById(R.id.tv_mywallet_remain_money)).setText(String.valueOf(cantimoney));
    		
	   	}		
	}
	

	@Override
	public void onRefresh() {
		// Only hides the footer; no data is requested here, so the list keeps the empty state.
		loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
	}
	
	@Override
	public void onLoadMore() {

		// Only switches the footer to the loading state, and only when the footer allows it and
		// the adapter has items; no request is sent.
		if (loadMoreFooterView.canLoadMore() && mAdapter.getItemCount() > 0){
			loadMoreFooterView.setStatus(LoadMoreFooterView.Status.LOADING);
		}
	}
}
