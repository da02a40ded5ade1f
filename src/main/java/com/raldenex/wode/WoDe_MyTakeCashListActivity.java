/*
 * Shows the signed-in user's withdrawal records in a paged, pull-to-refresh list below a header
 * holding the total and already-withdrawn amounts. onCreate first checks
 * StopSecondSetupApk.getSignInfo and ends the screen if it returns false. Otherwise it builds the
 * title bar, opens a loading dialog, sets up the IRecyclerView with header, footer and adapter,
 * and starts gethead and onRefresh. gethead fills the header through getheadData; onRefresh and
 * onLoadMore call GetData, whose callback hands the page to getList. requestSeq lets a refresh
 * discard replies from older requests, and firstopen makes the first list reply decide whether the
 * dialog closes or the screen ends.
 */
package com.raldenex.wode;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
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
import com.raldenex.adapter.base_mytakeCash_AllListAdapter;
import com.raldenex.libs.AndroidUtils;
import com.raldenex.libs.BaseFragmentActivity;
import com.raldenex.libs.ChengJinShiBarUtil;
import com.raldenex.libs.CustomProgressDialog;
import com.raldenex.libs.GridSpacingItemDecoration;
import com.raldenex.libs.StopSecondSetupApk;
import com.raldenex.libs.ToastUtils;
import com.util.data.Result;
import com.util.data.SysPassNewValue;
import com.util.task.YGetTask;
import com.util.task.GetTaskListener;
import com.util.task.impl.sendOrderToServerForListYTask;
import com.util.task.impl.sendOrderToServerForValueYTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WoDe_MyTakeCashListActivity extends BaseFragmentActivity implements View.OnClickListener, AdapterView.OnItemClickListener,OnRefreshListener, OnLoadMoreListener{

    private IRecyclerView iRecyclerView;
    private base_mytakeCash_AllListAdapter mAdapter;
    private LoadMoreFooterView loadMoreFooterView;
    /**
     * The list instance handed to the adapter; it is only changed in place, then the adapter is
     * notified.
     */
    private List<SysPassNewValue> mNewsList = new ArrayList<SysPassNewValue>();
    private int currentPage=1;
    /**
     * Raised by each onRefresh. GetData captures the value and its callback drops any reply whose
     * captured value no longer matches. Example: a load-more sent with 3 is still pending when the
     * user refreshes (now 4), so its reply is ignored and cannot append an old page to the
     * refreshed list.
     */
    private int requestSeq = 0;
    private View includeTitle;
    public CustomProgressDialog dialog;
    /**
     * Stays true until the first list reply that is not null and has non-null data.
     */
    private boolean firstopen=true;
    /**
     * Inflated in onCreate; getheadData writes the amounts into it.
     */
    private View headerView=null;

    private void gethead() {
        String mobile="";
        Long userid;
        // With no user the request sends userid -1 and an empty mobile; otherwise the user's id
        // and getCode value.
        if (SPCApplication.getInstance().getHhCart().getUser()==null){
            userid = -1L;
        }else{
            userid = SPCApplication.getInstance().getHhCart().getUser().getId();
            mobile=SPCApplication.getInstance().getHhCart().getUser().getCode();
        }
        // The whole map is passed to the task: URL is the path, method the server method, the rest
        // are its parameters.
        final Map<String, String> map = new HashMap<String, String>();
        map.put("URL", "interface/udata/");
        map.put("method", "getTotalAmountByUserId");
        map.put("userid", String.valueOf(userid));
        map.put("mobile",mobile);
        /**
         * 用于查询个人总提现金额和累计已成功提现的金额
         */
        new sendOrderToServerForValueYTask(new GetTaskListener<Result<SysPassNewValue>>() {
            @Override
            public void onGetTaskPostExecute(String flag, YGetTask<Result<SysPassNewValue>> ytask) {
                getheadData(ytask.getValue());
            }
        }, map).execute();
    }

    /**
     * A null result or null data shows an error, closes the loading dialog and ends the screen.
     * Otherwise varValue1 is shown as the total with a ￥ prefix, and
     * varValue2 is shown as the amount already withdrawn, with no prefix.
     */
    private void getheadData(Result<SysPassNewValue> Yv) {
        if(Yv==null || Yv.getData()==null){
            Log.i("goodsId", "获取数据失败");
            ToastUtils.show(this, "出现异常,请联系开发商！");
            closeMyDialog();
            finish();
        }else{
            /**
             *个人总提现金额和累计已成功提现记录 Amount累计已成功提现记录 TotalAmount总提现金额；；
             */
            String TotalAmount =Yv.getData().getVarValue1();
            String Amount =Yv.getData().getVarValue2();
            AndroidUtils.setTextView(headerView, R.id.tv_takecashlist_total_yuoue, "￥"+TotalAmount);
            AndroidUtils.setTextView(headerView,R.id.tv_takecashlist_ticheng_have_done_amt,Amount);
        }
    }

    public void GetData(){
        Long userid = SPCApplication.getInstance().getHhCart().getUser()==null ? Long.valueOf(-1L)
                : SPCApplication.getInstance().getHhCart().getUser().getId();
        final Map<String, String> map = new HashMap<String, String>();
        map.put("URL", "interface/udata/");
        map.put("method", "getWithdrawListPage");
        // Fixed channel 1 and page size 20; pagenumber follows currentPage, so it is 1 after a
        // refresh and grows with each non-empty page.
        map.put("channelid", "1");
        map.put("userid", String.valueOf(userid));
        map.put("pagenumber", String.valueOf(currentPage));
        map.put("pagesize","20");
        // Captured for the callback's staleness check against requestSeq.
        final int seq = requestSeq;
        /**
         * 提现记录列表
         */
        new sendOrderToServerForListYTask(new GetTaskListener<Result<List<SysPassNewValue>>>() {
            @Override
            public void onGetTaskPostExecute(String flag, YGetTask<Result<List<SysPassNewValue>>> ytask) {
                if (seq != requestSeq) {
                    return;
                }
                // The spinner is stopped only for current replies; a stale reply returns above and
                // leaves the refresh state alone.
                iRecyclerView.setRefreshing(false);
                getList(ytask.getValue());
            }
        }, map).execute();
    }

    //隐藏进度条
    public void closeMyDialog(){
        // Dismissal is deferred by 200 ms through a Handler created on the calling thread.
        new Handler().postDelayed(new Runnable(){
            @Override
            public void run() {
                dialog.dismiss();
            }
        }, 200);//200毫秒后
    }

    public void getList(Result<List<SysPassNewValue>> Yv){
        Log.i("yser", "已经执行到这里了");
        // Only the first reply passes here. A failure dismisses the dialog at once and ends the
        // screen, returning so no footer or list work runs; a success clears the flag and closes
        // the dialog after the delay.
        if (firstopen){
            if (Yv==null || Yv.getData()==null){
                dialog.dismiss();
                finish();
                return;
            }
            firstopen=false;
            closeMyDialog();
        }
        // Same paging rules as later pages: failure shows ERROR and clears only on page 1.
        // Example: page 1 with 20 rows sets currentPage to 2; page 2 with 5 rows sets it to 3; an
        // empty page 3 shows THE_END.
        if (Yv==null || Yv.getData()==null){
            loadMoreFooterView.setStatus(LoadMoreFooterView.Status.ERROR);
            if (currentPage == 1) {
                mNewsList.clear();
                mAdapter.notifyDataSetChanged();
            }
        }else{
            if (Yv.getData().size() == 0) {
                if (currentPage == 1) {
                    mNewsList.clear();
                    mAdapter.notifyDataSetChanged();
                    loadMoreFooterView.setStatus(LoadMoreFooterView.Status.EMPTY);
                }else{
                    loadMoreFooterView.setStatus(LoadMoreFooterView.Status.THE_END);
                }
            }else {
                if (currentPage == 1) {
                    currentPage = 2;
                    mNewsList.clear();
                    mNewsList.addAll(Yv.getData());
                } else {
                    currentPage = currentPage + 1;
                    loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
                    mNewsList.addAll(Yv.getData());
                }
                mAdapter.notifyDataSetChanged();
            }
            if (mNewsList.size()==0){

            }
        }
    }
    @Override
    public void onActivityResult(int requestCode,int resultCode,Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result codes are only logged; no result changes the list.
        Log.i("huahua","resultcode="+String.valueOf(resultCode)+"  requestCode="+String.valueOf(requestCode));

    }
    @Override
    public void onClick(View v) {
        if (AndroidUtils.isNotFastClick()) {
            if (v.getId() == R.id.bt_spc_head_return) {//返回
                finish();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
            }
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wode_takecashlist);
        ChengJinShiBarUtil.setStatusBarColor(this, getResources().getColor(R.color.huahua_graybackground_color2));
        ChengJinShiBarUtil.StatusBarLightMode(this,true);
        //判断是否是正式版本
        StopSecondSetupApk stopSecondSetupApk = new StopSecondSetupApk(this);
        // When the check returns false the screen shows a toast and finishes before any view,
        // listener or request is set up.
        if (!stopSecondSetupApk.getSignInfo()) {
            com.raldenex.libs.ToastUtils.show(this,R.string.sdk_fangzhimuchmoresetup);
            finish();
        }else{
            includeTitle = this.findViewById(R.id.spc_browse_takecash_list_head);
            TextView tv_spc_head_title = (TextView)includeTitle.findViewById(R.id.tv_spc_head_title);
            tv_spc_head_title.setText("我的提现记录");
            showMyDialog();
            Button bt_spc_head_return = (Button)includeTitle.findViewById(R.id.bt_spc_head_return);
            bt_spc_head_return.setOnClickListener(this);
            // The recycler is looked up inside its included container, so the id is resolved
            // within that layout.
            iRecyclerView = (IRecyclerView)this.findViewById(R.id.xl_browse_takecash_list_PulllistView).findViewById(R.id.system_irecycleview);
            // A one-column grid lays rows out as a single vertical list.
            GridLayoutManager gm = new GridLayoutManager(this, 1);
            iRecyclerView.setLayoutManager(gm);
            iRecyclerView.addItemDecoration(new GridSpacingItemDecoration(1, 8, true));
            // Inflated against the header container without attaching, so its layout params come
            // from that parent; addHeaderView then attaches it.
            headerView = LayoutInflater.from(this).inflate(R.layout.item_wode_takecashlist_head, iRecyclerView.getHeaderContainer(), false);
            iRecyclerView.addHeaderView(headerView);//添加头部
            iRecyclerView.setHasFixedSize(true);// 是否会改变内容的大小
            loadMoreFooterView = (LoadMoreFooterView) iRecyclerView.getLoadMoreFooterView();
            mAdapter = new base_mytakeCash_AllListAdapter(this, mNewsList, "item_wode_takecashlist");
            iRecyclerView.setIAdapter(mAdapter);
            iRecyclerView.setOnRefreshListener(this);
            iRecyclerView.setOnLoadMoreListener(this);

            // Header and list requests run independently; a failed header reply closes the dialog
            // and ends the screen even if the list loads.
            gethead();

            onRefresh();
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3){
    }
    @Override
    public void onLoadMore() {
        // Load-more fires only when the footer allows it and the adapter already has items.
        if (loadMoreFooterView.canLoadMore() && mAdapter.getItemCount() > 0) {
            loadMoreFooterView.setStatus(LoadMoreFooterView.Status.LOADING);
            GetData();
        }
    }
    @Override
    public void onRefresh() {
        loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
        // Raising the sequence before resetting the page makes any in-flight reply stale, so only
        // this refresh's reply updates the list.
        requestSeq++;
        currentPage = 1;
        GetData();
    }
    /*
    *   不保存实例状态
    */
    @Override
    protected void onSaveInstanceState(Bundle paramBundle) {
    }

    /**
     * 进度条
     */
    public void showMyDialog(){
        // The dialog window is placed below the status bar and title area and stretched over the
        // rest of the screen.
        dialog = new   CustomProgressDialog(this,
                "正在加载中", R.drawable.spinner);
        dialog.show();
        Window dialogWindow = dialog.getWindow();//对话框主容器
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();//对话框的布局参数
        // Without the dim flag the area above the dialog stays undimmed.
        dialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);//去背景灰色
        dialogWindow.setGravity(Gravity.TOP | Gravity.LEFT);//将坐标原点放到左上角,不然坐标原点会由于gravity的不同而不同（右下角、居中等），影响定位
        int StatusBarHeight=AndroidUtils.getStatusBarHeight(getApplicationContext());//获取屏幕状态栏高度
        WindowManager m = getWindowManager();
        Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
        // Offset is status bar height plus the value from dip2px for 41. Example: 72 plus 123
        // gives y = 195, and on a display 1920 pixels high the height below becomes 1725.
        int y = StatusBarHeight + AndroidUtils.dip2px(getApplicationContext(),41);//整个屏幕的纵轴
        lp.y = y;//新位置Y坐标
        lp.width = d.getWidth(); //宽度
        lp.height = d.getHeight()-y;//高度
        dialogWindow.setAttributes(lp);
    }
}
