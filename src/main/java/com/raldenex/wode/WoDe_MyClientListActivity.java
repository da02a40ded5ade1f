/*
 * Shows the users recommended by the signed-in user as a pull-to-refresh, load-more list of 20
 * rows per page, under a header with two totals. onCreate builds the list, adds the header and
 * starts two independent requests. gethead fetches the totals and getheadData writes them into the
 * header; onRefresh and onLoadMore go through GetData into getList. Both requests send the user's
 * id and code, which fall back to -1 and an empty string when no user is signed in. currentPage
 * names the next page to fetch, and requestSeq voids list responses made stale by a newer refresh;
 * the header request is not tied to requestSeq.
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
import com.raldenex.adapter.base_myClientList_AllListAdapter;
import com.raldenex.libs.AndroidUtils;
import com.raldenex.libs.BaseFragmentActivity;
import com.raldenex.libs.ChengJinShiBarUtil;
import com.raldenex.libs.CustomProgressDialog;
import com.raldenex.libs.GridSpacingItemDecoration;
import com.raldenex.libs.StopSecondSetupApk;
import com.raldenex.libs.ToastUtils;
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
 * Serves as its own click, refresh and load-more listener. The adapter is built over mNewsList,
 * and each change to that list is followed by notifyDataSetChanged.
 */
public class WoDe_MyClientListActivity extends BaseFragmentActivity implements View.OnClickListener, AdapterView.OnItemClickListener, OnLoadMoreListener, OnRefreshListener {

    private View includeTitle;//公共头部

    public CustomProgressDialog dialog;//启动自定义进度条

    private List<SysPassNewValue> mNewsList = new ArrayList<>();
    private base_myClientList_AllListAdapter mAdapter;
    private LoadMoreFooterView loadMoreFooterView;
    private IRecyclerView iRecyclerView;
    /**
     * Next page to request. A value of 1 means the next good list response replaces the rows; a
     * higher value means it appends.
     */
    private int currentPage = 1;//默认分页
    /**
     * Raised only by onRefresh and captured by GetData; a list response carrying an older value is
     * ignored.
     */
    private int requestSeq = 0;
    /**
     * Stays true until the first non-null list response; a null first response closes the screen.
     */
    private boolean firstopen = true;//默认第一次打开窗口为开始状态
    /**
     * Set in onCreate before gethead is called, and getheadData writes the totals into it.
     */
    private View headerView = null;//头部

    private void gethead() {

        Long coopId;
        // Stays empty, and userid becomes -1, when no user is signed in; the request is sent
        // either way.
        String code = "";
        if (SPCApplication.getInstance().getHhCart().getUser() == null) {
            coopId = -1L;
        } else {
            coopId = SPCApplication.getInstance().getHhCart().getUser().getId();
            code = SPCApplication.getInstance().getHhCart().getUser().getCode();
        }
        Map<String, String> map_head_myclient_list = new HashMap<String, String>();
        map_head_myclient_list.put("URL", "interface/udata/");
        map_head_myclient_list.put("method", "getTotalAmountByUserId");
        map_head_myclient_list.put("userid", String.valueOf(coopId));
        map_head_myclient_list.put("mobile", code);
        // This request has no sequence check, so its answer is applied whenever it arrives, before
        // or after the first list page.
        sendOrderToServerForValueYTask mtask_getTotalAmountByUserId = new sendOrderToServerForValueYTask(new GetTaskListener<Result<SysPassNewValue>>() {
            @Override
            public void onGetTaskPostExecute(String id, YGetTask<Result<SysPassNewValue>> task) {
                getheadData(task.getValue());
            }
        }, map_head_myclient_list);
        mtask_getTotalAmountByUserId.execute();
    }

    //处理结果
    private void getheadData(Result<SysPassNewValue> gethead_value) {
        // A null result or null data closes the screen with a toast, whatever the list request
        // returns.
        if (gethead_value == null || gethead_value.getData() == null) {
            Log.i("goodsId", "获取数据失败");
            ToastUtils.show(WoDe_MyClientListActivity.this, "出现异常,请联系开发商！");
            WoDe_MyClientListActivity.this.finish();
        } else {
            // Only onCreate calls gethead, so these two header fields are filled once per screen
            // and are not refreshed by a pull-to-refresh.
            String intgetintValue1 = String.valueOf(gethead_value.getData().getIntValue1());
            String intgetvarValue2 = gethead_value.getData().getVarValue2();

            //总推荐人数
            //累计返还
            AndroidUtils.setTextView(headerView, R.id.tv_takecashlist_total_person, intgetintValue1);
            AndroidUtils.setTextView(headerView, R.id.tv_takecashlist_ticheng_have_done_amt, intgetvarValue2);
        }
    }

    //获取数据
    public void GetData() {
        Long coopId;
        String code = "";//app手机号 唯一
        if (SPCApplication.getInstance().getHhCart().getUser() == null) {
            coopId = -1L;
        } else {
            coopId = SPCApplication.getInstance().getHhCart().getUser().getId();
            code = SPCApplication.getInstance().getHhCart().getUser().getCode();
        }
        Map<String, String> map_recommend_myclient_list = new HashMap<String, String>();
        map_recommend_myclient_list.put("URL", "interface/udata/");
        map_recommend_myclient_list.put("method", "getRecommendListPage");
        map_recommend_myclient_list.put("channelid", "1");
        map_recommend_myclient_list.put("userid", String.valueOf(coopId));
        map_recommend_myclient_list.put("mobile", String.valueOf(code));
        map_recommend_myclient_list.put("pagenumber", String.valueOf(currentPage));
        map_recommend_myclient_list.put("pagesize", String.valueOf(20));
        // Captured so the callback can tell whether a refresh started after this request went out.
        // Example: a load-more sent at seq 2 is dropped if a refresh has since raised requestSeq
        // to 3.
        final int seq = requestSeq;
        sendOrderToServerForListYTask mtask_recommend_myclient_list = new sendOrderToServerForListYTask(new GetTaskListener<Result<List<SysPassNewValue>>>() {
            @Override
            public void onGetTaskPostExecute(String id, YGetTask<Result<List<SysPassNewValue>>> task) {
                if (seq != requestSeq) {
                    return;
                }
                // The refresh spinner stops on every current response, failures included, before
                // the result is handled.
                iRecyclerView.setRefreshing(false);//关闭下拉
                getList(task.getValue());
            }
        }, map_recommend_myclient_list);
        mtask_recommend_myclient_list.execute();
    }


    //关闭自定义进度条
    public void closeMyDialog() {
        // Dismisses 200 ms later on a Handler bound to the calling thread's Looper, so dialog must
        // already have been created by showMyDialog.
        new Handler().postDelayed(
                new Runnable() {
                    public void run() {
                        dialog.dismiss();  //200毫秒之后关闭dismiss
                    }
                }, 200);
    }

    //获取集合数据
    public void getList(Result<List<SysPassNewValue>> value) {

        Log.i("yser", "已经执行到这里了");
        // Unlike a header failure, a null first list response finishes the screen without a toast.
        // A good first response clears firstopen for good, and later failures only change the
        // footer.
        if (firstopen == true) {
            if (value == null || value.getData() == null) {
                WoDe_MyClientListActivity.this.finish();
                return;
            } else {
                firstopen = false;
            }
        }
        // A failure leaves currentPage unchanged, so the next load-more retries the same page. On
        // page 1 the old rows are cleared rather than left on screen.
        if (value == null || value.getData() == null) {
            loadMoreFooterView.setStatus(LoadMoreFooterView.Status.ERROR);//设置上拉刷新，显示出错信息。
            if (currentPage == 1) {
                mNewsList.clear();
                mAdapter.notifyDataSetChanged();
            }
        } else if (value.getData().size() == 0) {
            if (currentPage == 1) {
                mNewsList.clear();
                mAdapter.notifyDataSetChanged();
                loadMoreFooterView.setStatus(LoadMoreFooterView.Status.EMPTY);//设置上拉刷新，显示为空提示
            } else {
                loadMoreFooterView.setStatus(LoadMoreFooterView.Status.THE_END);//设置上拉刷新结束
            }
        } else {
            // Example: page 1 returns 20 rows and currentPage becomes 2. A load-more of 20 more
            // rows then moves it to 3 with 40 rows listed.
            if (currentPage == 1) {
                currentPage = 2; //刚开始刷新
                mNewsList.clear();
                mNewsList.addAll(value.getData());
            } else {//否则为上拉刷新
                currentPage++;  //上拉刷新
                loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);//上拉刷新时,隐藏上一页错误，空等信息。
                mNewsList.addAll(value.getData());
            }
            mAdapter.notifyDataSetChanged();
        }

        if (mNewsList.size() == 0) {
        }
    }

    //跳转Activity返回值处理
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i("huahua", "resultcode=" + String.valueOf(resultCode) + "  requestCode=" + String.valueOf(requestCode));
    }

    //注册的监听
    @Override
    public void onClick(View v) {
        // Taps are acted on only when AndroidUtils.isNotFastClick returns true. This activity is
        // also handed to the adapter through setOnClick1 in onCreate.
        if (AndroidUtils.isNotFastClick()) {
            switch (v.getId()) {
                case R.id.bt_spc_head_return://返回我的界面
                    this.finish();
                    // Called right after finish so the given animations apply to this activity's
                    // exit.
                    WoDe_MyClientListActivity.this.overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                    break;
                case R.id.btn_spc_modify_select_wait_wanglairecord_user:
                    break;

            }
        }
    }

    //本交易创建执行的流程
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wode_myclientlist);
        ChengJinShiBarUtil.setStatusBarColor(WoDe_MyClientListActivity.this, getResources().getColor(R.color.huahua_graybackground_color2));
        ChengJinShiBarUtil.StatusBarLightMode(WoDe_MyClientListActivity.this, true);//变黑字


        // When getSignInfo returns false the screen toasts and finishes before the list or header
        // is built, so neither request is sent.
        if (!new StopSecondSetupApk(WoDe_MyClientListActivity.this).getSignInfo()) {
            ToastUtils.show(WoDe_MyClientListActivity.this, R.string.sdk_fangzhimuchmoresetup);
            WoDe_MyClientListActivity.this.finish();
        } else {
            //设置标题 及刷新数据
            includeTitle = findViewById(R.id.spc_browse_myclient_list_head);
            TextView title = (TextView) includeTitle.findViewById(R.id.tv_spc_head_title);
            title.setText("我的推荐");

            Button backbutton = (Button) includeTitle.findViewById(R.id.bt_spc_head_return);
            backbutton.setOnClickListener(this);

            // The IRecyclerView is looked up inside the included list layout rather than directly
            // from the activity's root.
            iRecyclerView = (IRecyclerView) WoDe_MyClientListActivity.this.findViewById(R.id.xl_browse_myclient_list_PulllistView).findViewById(R.id.system_irecycleview);
            GridLayoutManager linearLayoutManager = new GridLayoutManager(WoDe_MyClientListActivity.this, 1);
            iRecyclerView.setLayoutManager(linearLayoutManager);
            iRecyclerView.addItemDecoration(new GridSpacingItemDecoration(1, 8, true));

            //给头部信息
            headerView = LayoutInflater.from(this).inflate(R.layout.item_wode_myclient_list_head, iRecyclerView.getHeaderContainer(), false);
            // The header is inflated against the header container for its layout params but not
            // attached, then added here. It must exist before gethead's response reaches
            // getheadData.
            iRecyclerView.addHeaderView(headerView);//加头部

            iRecyclerView.setHasFixedSize(true);
            loadMoreFooterView = (LoadMoreFooterView) iRecyclerView.getLoadMoreFooterView();//底部显示
            // 加载底部数据
            mAdapter = new base_myClientList_AllListAdapter(WoDe_MyClientListActivity.this, mNewsList, "item_wode_myclient_list");
            // Passes this activity to the adapter as its click handler.
            mAdapter.setOnClick1(WoDe_MyClientListActivity.this);//设置事件处理
            iRecyclerView.setIAdapter(mAdapter);
            iRecyclerView.setOnRefreshListener(WoDe_MyClientListActivity.this);
            iRecyclerView.setOnLoadMoreListener(WoDe_MyClientListActivity.this);

            //刷新头部数据
            gethead();
            // The header totals and page 1 are requested back to back and may answer in either
            // order. A null header result or a null first page closes the screen.
            onRefresh();
        }
    }

    @Override
    public void onRefresh() {
        // Clears any ERROR, EMPTY or THE_END status left over from the previous list.
        loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
        // Raising the sequence voids any list request still in flight, including a load-more. It
        // does not affect the header request.
        requestSeq++;
        this.currentPage = 1;   //默认下拉第一页
        GetData();
    }

    @Override
    public void onLoadMore() {
        // Skips while the footer's canLoadMore is false or the adapter reports no items, so
        // load-more cannot start before rows exist. requestSeq is left alone here, so the response
        // counts unless a refresh starts first.
        if (loadMoreFooterView.canLoadMore() && mAdapter.getItemCount() > 0) {
            loadMoreFooterView.setStatus(LoadMoreFooterView.Status.LOADING);
            GetData();
        }
    }

    //本交易销毁执行的流程
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    //等待传送数据窗口
    public void showMyDialog() {
        // Opens the loading dialog undimmed, anchored top-left and as wide as the display,
        // covering everything below the status bar plus a 41 dp band. Example: on a 1920 px
        // display with a 60 px status bar and dip2px returning 123 px for 41 dp, height is 1737
        // and y is 183.
        dialog = new CustomProgressDialog(this,
                "正在加载中", R.drawable.spinner);//显示进度条
        dialog.show();
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialogWindow.setGravity(Gravity.TOP | Gravity.LEFT);//设置对话框位置为屏幕左上角
        int statusBarHeight = AndroidUtils.getStatusBarHeight(this.getApplicationContext());
        WindowManager m = getWindowManager();
        Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
        lp.width = d.getWidth(); //设置宽度充满全屏
        lp.height = d.getHeight() - (statusBarHeight + AndroidUtils.dip2px(this.getApplicationContext(), 41));
        lp.y = (statusBarHeight + AndroidUtils.dip2px(this.getApplicationContext(), 41));
        dialogWindow.setAttributes(lp);
    }

}
