/*
 * Shows one client's orders as a list that can be pulled to refresh and loads more pages at the
 * end. onCreate reads the client ID from the launching intent, connects the IRecyclerView and
 * adapter to mNewsList, and starts the first load through onRefresh. Both onRefresh and onLoadMore
 * go through GetData, whose callback passes the server list to showData. currentPage is the shared
 * state here: it is the page to request next, refresh sets it back to 1, and showData moves it
 * forward only when a page with items arrives.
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
import com.raldenex.adapter.myClientOrder_ListAdapter;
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

/**
 * 我的客户订单分页列表
 */
public class WoDe_MyClientOrderListActivity extends BaseFragmentActivity implements View.OnClickListener, AdapterView.OnItemClickListener, OnLoadMoreListener, OnRefreshListener {


    private View includeTitle;
    private IRecyclerView iRecyclerView;
    private myClientOrder_ListAdapter mAdapter;
    private LoadMoreFooterView loadMoreFooterView;
    /**
     * Only ever cleared and appended to, never reassigned, so it stays the same list object that
     * onCreate hands to the adapter.
     */
    private List<SysPassNewValue> mNewsList = new ArrayList<SysPassNewValue>();
    /**
     * One-based page to request next. It becomes 2 once page 1 has loaded and goes up by one for
     * each later page that has items. Empty or failed pages leave it unchanged, so the next
     * load-more asks for the same page again.
     */
    private int currentPage = 1;
    public CustomProgressDialog dialog;
    private boolean firstopen=true;
    /**
     * onCreate overwrites this with the "clientid" intent extra, which is null when the intent
     * does not carry it.
     */
    private String mClientId="";//客户ID，作为查询参数传给服务器

    /**
     * Builds the request from the current page, user and client, then runs the task. showData
     * decides from currentPage whether the reply replaces the list or is appended to it.
     */
    public void GetData() {
        User mUser = new User();
        // Uses -1 as the user ID when no user is held in the cart.
        Long userId = SPCApplication.getInstance().getHhCart().getUser() == null ? Long.valueOf(-1L) : SPCApplication.getInstance().getHhCart().getUser().getId();
        String pageNumber = String.valueOf(currentPage);
        String clientId = mClientId;//客户ID
        // The arguments are positional: the task name, page, user ID and client ID come first, and
        // every remaining slot is an empty string.
        getServerListYTask task = new getServerListYTask(new GetTaskCallback<List<SysPassNewValue>>() {
            @Override
            public void onPostExecute(String taskName, YGetTask<List<SysPassNewValue>> t) {
                // Ends the pull-to-refresh indicator before any result handling, so it stops even
                // when the reply is null.
                iRecyclerView.setRefreshing(false);
                showData(t.getValue());
            }
        },
                "getMyClientOrderList", pageNumber, String.valueOf(userId), clientId, "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "");
        task.execute();
    }

    /**
     * Dismisses the dialog after 200 ms on the calling thread's handler. dialog must already have
     * been created by showMyDialog.
     */
    public void closeMyDialog() {
        Handler handler = new Handler();

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
            }
        }, 200);
    }

    /**
     * The body is empty and does not call super, so nothing is written to outState.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultcode, Intent data) {
        super.onActivityResult(requestCode, resultcode, data);
        Log.i("huahua", "resultcode=" + String.valueOf(resultcode) + "  requestCode=" + String.valueOf(requestCode));
    }

    @Override
    public void onClick(View v) {
        // Both buttons are handled only when AndroidUtils.isNotFastClick() returns true.
        if (AndroidUtils.isNotFastClick()) {
            switch (v.getId()) {
                case R.id.bt_spc_head_return:
                    finish();
                    overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                    break;
                case R.id.btn_spc_modify_select_wait_wanglairecord_user:
                    // Reads the row position stored on the button under R.id.button_tag1. A
                    // missing or non-Integer tag skips this case.
                    Object tag = v.getTag(R.id.button_tag1);
                    if (tag != null && tag instanceof Integer) {
                        int position = (int) tag;
                        String detail_id = mNewsList.get(position).getArg1();
                    }
                    break;
            }
        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wode_myclientorderlist);
        // When getSignInfo() is false, a toast is shown and the activity finishes without setting
        // up the list.
        if (!new StopSecondSetupApk(this).getSignInfo()) {

            ToastUtils.show(this, R.string.sdk_fangzhimuchmoresetup);
            finish();

        } else {
            //头部按钮初始化
            includeTitle = findViewById(R.id.spc_browse_myclientorder_list_head);
            ((TextView) includeTitle.findViewById(R.id.tv_spc_head_title)).setText("我的客户订单");
            mClientId =getIntent().getStringExtra("clientid");
            ((Button) includeTitle.findViewById(R.id.bt_spc_head_return)).setOnClickListener(this);

            //取得列表视图
            iRecyclerView = (IRecyclerView) findViewById(R.id.xl_browse_myclientorder_list_PulllistView).findViewById(R.id.system_irecycleview);
            // Uses a one-column grid, with the item decoration given a span count of 1, a spacing
            // of 8 and edge spacing on.
            GridLayoutManager layoutManager = new GridLayoutManager(this, 1);
            iRecyclerView.setLayoutManager(layoutManager);
            iRecyclerView.addItemDecoration(new GridSpacingItemDecoration(1, 8, true));
            iRecyclerView.setHasFixedSize(true);
            loadMoreFooterView = (LoadMoreFooterView) iRecyclerView.getLoadMoreFooterView();

            mAdapter = new myClientOrder_ListAdapter(this, mNewsList, "item_myclientorder_list");

            // Routes the row buttons' clicks to onClick above.
            this.mAdapter.setOnClick1(this);


            iRecyclerView.setIAdapter(mAdapter);

            iRecyclerView.setOnRefreshListener(this);
            iRecyclerView.setOnLoadMoreListener(this);

            //初始化列表
            onRefresh();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

    }


    //获取返回数据
    public void showData(List<SysPassNewValue> result) {

        // A null reply shows ERROR. On page 1 it also clears the list, while on later pages the
        // loaded rows stay.
        if (result == null) {
            loadMoreFooterView.setStatus(LoadMoreFooterView.Status.ERROR);
            if (currentPage == 1) {//显示空数据
                mNewsList.clear();
                mAdapter.notifyDataSetChanged();
            }
        } else if (result.size() == 0) {
            if (currentPage == 1) {
                //显示空数据
                mNewsList.clear();
                mAdapter.notifyDataSetChanged();
                loadMoreFooterView.setStatus(LoadMoreFooterView.Status.EMPTY);
            } else {
                //显示加载到底了
                loadMoreFooterView.setStatus(LoadMoreFooterView.Status.THE_END);
            }
        } else {
            //刷新数据
            if (currentPage == 1) {
                // Worked example: page 1 returns 10 items, so currentPage becomes 2 and the list
                // holds 10. Load-more then returns 10, making currentPage 3 and the list 20. An
                // empty reply after that sets THE_END and leaves currentPage at 3.
                currentPage = 2;
                mNewsList.clear();
                mNewsList.addAll(result);
            } else {
                currentPage++;
                loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
                mNewsList.addAll(result);

            }
            mAdapter.notifyDataSetChanged();
        }
        if (mNewsList.size() == 0) {
        }


    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

    }

    @Override
    public void onLoadMore() {
        // Paging starts only when the footer allows it and the list already has rows, so an empty
        // list never asks for page 2.
        if (loadMoreFooterView.canLoadMore() && mAdapter.getItemCount() > 0) {
            loadMoreFooterView.setStatus(LoadMoreFooterView.Status.LOADING);
            GetData();
        }
    }

    @Override
    public void onRefresh() {
        // Resetting to page 1 is what makes showData replace the list rather than append to it.
        loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
        currentPage = 1;
        GetData();
    }


    // 加载进度条
    public void showMyDialog() {

        // Shows a non-dimming progress dialog pinned top-left, covering the screen below the
        // status bar and a 41 dp strip. For example, on a 1920 px tall display with a 72 px status
        // bar, if dip2px gives 123, the dialog is 1725 px high at y = 195.
        dialog = new CustomProgressDialog(this, "正在加载中", R.drawable.spinner);

        dialog.show();

        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setGravity(Gravity.TOP | Gravity.LEFT);
        int statusHeight = AndroidUtils.getStatusBarHeight(getApplicationContext());

        WindowManager m = this.getWindowManager();
        Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
        lp.width = d.getWidth(); //宽度
        int bodyheight = d.getHeight();

        int dipdd = AndroidUtils.dip2px(getApplicationContext(), 41);
        lp.height = bodyheight - (statusHeight + dipdd);// 高度
        lp.y = statusHeight + dipdd;// 新位置Y坐标

        window.setAttributes(lp);

    }
}
