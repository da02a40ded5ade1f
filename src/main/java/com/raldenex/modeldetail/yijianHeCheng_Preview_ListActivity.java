/*
 * Shows a single-column, paged list of images fetched for the current user from the server method
 * "getCreateActivityList", with pull-to-refresh and load-more. onCreate first runs the
 * StopSecondSetupApk signature check and finishes if it fails. Otherwise it builds the header, a
 * loading dialog and the list, then calls onRefresh. Both onRefresh and onLoadMore go through
 * GetData, whose async callback hands the result to getList, where currentPage decides whether to
 * replace or append. Two lists are kept in step: NewsListRight holds the server records, and
 * NewsList holds only each record's getVarValue8 string, which is what the adapter shows.
 */
package com.raldenex.modeldetail;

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
import com.raldenex.adapter.base_image_AllListAdapter;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class yijianHeCheng_Preview_ListActivity extends BaseFragmentActivity implements View.OnClickListener,AdapterView.OnItemClickListener, OnLoadMoreListener, OnRefreshListener {
    public CustomProgressDialog dialog;
    private IRecyclerView iRecyclerView;
    private base_image_AllListAdapter mdetail_Adapter;
    private LoadMoreFooterView loadMoreFooterView;
    private View includeTitle;
    /**
     * The adapter is built on this exact list instance, so it is only cleared or appended to in
     * place, never reassigned.
     */
    private List<String> NewsList = new ArrayList<>();
    private List<String> AllList = new ArrayList<>();
    /**
     * Holds the full records; each new page is appended here first, and then its tail is copied
     * into NewsList.
     */
    private List<SysPassNewValue> NewsListRight = new ArrayList<>();
    /**
     * The next page to request: onRefresh resets it to 1, and getList advances it only after a
     * non-empty page arrives.
     */
    private int currentPage=1;
    /**
     * Stays true until the first non-null response, which is the only point where the loading
     * dialog from onCreate is closed.
     */
    private boolean  firstopen=true;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yijianhecheng_preview_list);
        ChengJinShiBarUtil.setStatusBarColor(this, getResources().getColor(R.color.huahua_graybackground_color2));
        ChengJinShiBarUtil.StatusBarLightMode(this, true);
        StopSecondSetupApk mApk=  new StopSecondSetupApk(yijianHeCheng_Preview_ListActivity.this);
        // When the check fails the activity finishes before any view is set up, so no request is
        // ever sent.
        if (!mApk.getSignInfo()) {
            ToastUtils.show(this, R.string.sdk_fangzhimuchmoresetup);
            this.finish();
        }else{
            includeTitle = findViewById(R.id.spc_browse_yijianhecheng_preview_list_head);
            TextView ChannelName=(TextView)includeTitle.findViewById(R.id.tv_spc_head_title);
            ChannelName.setText("方案合成预览");
            showMyDialog();
            Button bthead_return = (Button) includeTitle.findViewById(R.id.bt_spc_head_return);
            bthead_return.setOnClickListener(this);
            iRecyclerView = (IRecyclerView) findViewById(R.id.xl_browse_yijianhecheng_preview_list_PulllistView).findViewById(R.id.system_irecycleview);
            GridLayoutManager mLayoutManager = new GridLayoutManager(this, 1);
            iRecyclerView.setLayoutManager(mLayoutManager);
            iRecyclerView.addItemDecoration(new GridSpacingItemDecoration(1, 8, true)); //ItemDecoration
            iRecyclerView.setHasFixedSize(true);
            loadMoreFooterView = (LoadMoreFooterView) iRecyclerView.getLoadMoreFooterView();
            // The adapter is given NewsList, the string list, not the SysPassNewValue records.
            mdetail_Adapter = new base_image_AllListAdapter(this, NewsList, "item_imagelist");
            iRecyclerView.setIAdapter(mdetail_Adapter);
            iRecyclerView.setOnRefreshListener(this);
            iRecyclerView.setOnLoadMoreListener(this);
            // Starts the first load at page 1 while the dialog shown above is still up.
            onRefresh();
        }
    }

    @Override
    public void onDestroy() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i("applog","resultcode="+String.valueOf(resultCode)+"  requestCode="+String.valueOf(requestCode));
    }

    @Override
    public void onClick(View v) {
        // Clicks are acted on only when AndroidUtils.isNotFastClick returns true.
        if (AndroidUtils.isNotFastClick()) {
            switch (v.getId()) {
                case R.id.bt_spc_head_return:
                    this.finish();
                    overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                    break;
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onLoadMore() {
        // Paging starts only when the footer allows it and at least one item is already shown, so
        // an empty list never asks for page 2.
        if (loadMoreFooterView.canLoadMore() && mdetail_Adapter.getItemCount() > 0) {
            loadMoreFooterView.setStatus(LoadMoreFooterView.Status.LOADING);
            GetData();
        }
    }

    @Override
    public void onRefresh() {
        // Hiding the footer and resetting to page 1 makes getList treat the next response as a
        // full replacement.
        loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
        currentPage=1;
        GetData();
    }
    public void GetData(){
        SPCApplication.getInstance().getHhCart().getUser();
        String user_id=String.valueOf(SPCApplication.getInstance().getHhCart().getUser().getId());
        Log.i("yser","获取数据为空值="+user_id+"  pagenumber="+String.valueOf(currentPage));
        Map<String, String> params = new HashMap<String, String>();
        params.put("URL", "interface/udata/");
        params.put("method", "getCreateActivityList");
        params.put("userid", user_id);
        params.put("pagenumber", String.valueOf(currentPage));
        // Pages are a fixed 20 records; pagenumber is whatever currentPage holds when the request
        // is built.
        params.put("pagesize", "20");
        new sendOrderToServerForListYTask(new GetTaskListener<Result<List<SysPassNewValue>>>() {
            @Override
            public void onGetTaskPostExecute(String str, YGetTask<Result<List<SysPassNewValue>>> task) {
                // The refresh spinner is stopped whatever the outcome, before the result is
                // examined.
                iRecyclerView.setRefreshing(false);
                Result<List<SysPassNewValue>> sNewsInfoList = task.getValue();
                getList(sNewsInfoList);
            }
        }, params).execute();
    }

    /**
     * Example: page 1 returns 20 records, so currentPage becomes 2 and both lists hold 20 entries.
     * Page 2 then returns 5, so currentPage becomes 3 and 5 strings are appended.
     */
    public  void getList(Result<List<SysPassNewValue>> result){
        Log.i("yser","已经执行到这里了");
        // On the first open, a null result only sets the footer to EMPTY and returns, leaving the
        // lists untouched.
        if (firstopen){
            if(result==null||result.getData()==null){
                Log.i("yser","获取数据为空值！");
                loadMoreFooterView.setStatus(LoadMoreFooterView.Status.EMPTY);
                return ;
            }
            else{
                firstopen=false;
                closeMyDialog();
            }
        }
        // A null response or null data sets the footer to ERROR and does not change currentPage;
        // on page 1 only NewsListRight is cleared.
        if (result == null || result.getData() == null) {
            loadMoreFooterView.setStatus(LoadMoreFooterView.Status.ERROR);
            if (currentPage == 1) {      //如果是第一页
                NewsListRight.clear();
                mdetail_Adapter.notifyDataSetChanged();
            }
        } else if (result.getData().size() == 0) {
            if (currentPage == 1) {      //如果是第一页
                NewsListRight.clear();
                NewsList.clear();
                mdetail_Adapter.notifyDataSetChanged();
                loadMoreFooterView.setStatus(LoadMoreFooterView.Status.EMPTY);
            } else loadMoreFooterView.setStatus(LoadMoreFooterView.Status.THE_END);
        } else {
            if (currentPage == 1) {      //如果是第一页
                currentPage = 2;
                NewsList.clear();
                NewsListRight.clear();
                NewsListRight.addAll(result.getData());
            }else{
                currentPage++;
                loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
                NewsListRight.addAll(result.getData());
            }
            Log.i("currecords", String.valueOf(result.getData().size()));
            // The loop starts at size minus the new count, so only the records just added are
            // copied. With 25 records of which 5 are new, i runs from 20 to 24.
            for(int i=NewsListRight.size()-result.getData().size();i<NewsListRight.size();i++){
                Log.i("currecords","currecords="+NewsListRight.get(i).getVarValue8());
                NewsList.add(NewsListRight.get(i).getVarValue8());   //不能直接将list赋值在一起
            }
            mdetail_Adapter.notifyDataSetChanged();
        }
    }

    /**
     * The dialog is shown without dimming, anchored top-left, full width. Its height is the screen
     * minus the status bar and a 41dp title strip, and it is shifted down by that same amount so
     * the header stays visible. Example: a 72px status bar plus 41dp at 3x (123px) gives 195, so a
     * 1920px screen gets height 1725 and y 195.
     */
    public void showMyDialog(){
        dialog = new CustomProgressDialog(this,"正在加载中", R.drawable.spinner);
        dialog.show();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        //放置在屏幕左上角
        window.setGravity(Gravity.LEFT | Gravity.TOP);
        int statusHeight= AndroidUtils.getStatusBarHeight(getApplicationContext());
        Display currentDisplay = getWindowManager().getDefaultDisplay();
        lp.width = currentDisplay.getWidth();
        int statusheightNavi=statusHeight+AndroidUtils.dip2px(getApplicationContext(),41);//加上title部分取消息高度
        lp.height = currentDisplay.getHeight()-statusheightNavi;
        lp.y=statusheightNavi;
        window.setAttributes(lp);
    }

    /**
     * Dismissal is posted 200 ms later on a Handler tied to the calling thread's looper.
     */
    public void closeMyDialog(){
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
            }
        }, 200);
    }
}
