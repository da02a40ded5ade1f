/*
 * Shows the signed-in user's charge records as a pull-to-refresh, load-more list fetched twenty
 * per page. onRefresh and onLoadMore both go through GetData, which sends currentPage to the
 * server task and passes the reply to getList. getList advances currentPage, replaces or appends
 * to mNewsList and sets the footer status. A loading dialog placed below the header covers the
 * list until the first reply, and if that reply carries no data the activity closes. requestSeq
 * ties each reply to the refresh that preceded it, so replies that began before a later refresh
 * are dropped.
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
import com.raldenex.adapter.base_userChargeList_AllListAdapter;
import com.raldenex.libs.AndroidUtils;
import com.raldenex.libs.BaseFragmentActivity;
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

/******************
 * 充值记录
 ******************/

public class WoDe_BrowseChargeListActivity extends BaseFragmentActivity implements View.OnClickListener, AdapterView.OnItemClickListener, OnLoadMoreListener, OnRefreshListener {
    private View includeTitle;
    private IRecyclerView iRecyclerView;
    public CustomProgressDialog dialog;

    /**
     * Rows shown by the adapter. getList clears or appends to this same instance and then calls
     * notifyDataSetChanged.
     */
    private List<SysPassNewValue> mNewsList = new ArrayList<>();
    private LoadMoreFooterView loadMoreFooterView;

    private base_userChargeList_AllListAdapter mAdapter;
    /**
     * Page to request next. onRefresh resets it to 1, and only getList advances it after a reply
     * with data.
     */
    private int currentPage = 1;
    /**
     * onRefresh increments this. GetData captures the current value, and its callback ignores any
     * reply whose captured value no longer matches.
     */
    private int requestSeq = 0;
    /**
     * True until the first reply arrives. That reply decides whether the dialog is dismissed or
     * the activity is finished.
     */
    private boolean firstopen = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wode_mychongzhihistorylist);

        StopSecondSetupApk stopSecond = new StopSecondSetupApk(this);
        boolean isSigntrue = stopSecond.getSignInfo();
        // When getSignInfo returns false the screen shows a notice and closes before any view or
        // request is set up.
        if (isSigntrue == false) {
            ToastUtils.show(this, R.string.sdk_fangzhimuchmoresetup);
            finish();
            return;
        }
        includeTitle = (View) findViewById(R.id.spc_wode_mychongzhihistory_list_mycollect_head);
        TextView tvHeadTitle = (TextView) includeTitle.findViewById(R.id.tv_spc_head_onlytitle_new_title);
        tvHeadTitle.setText("充值记录");

        Button btnReturn = (Button) includeTitle.findViewById(R.id.bt_spc_head_onlytitle_new_return);
        btnReturn.setOnClickListener(this);

        View pullrefreshrecycleView = findViewById(R.id.id_mychongzhihistory_listlishi_pullrefreshrecycleView);

        iRecyclerView = (IRecyclerView) pullrefreshrecycleView.findViewById(R.id.system_irecycleview);


        GridLayoutManager manager = new GridLayoutManager(WoDe_BrowseChargeListActivity.this, 1);
        iRecyclerView.setLayoutManager(manager);
        iRecyclerView.addItemDecoration(new GridSpacingItemDecoration(1, 8, true));
        iRecyclerView.setHasFixedSize(true);

        loadMoreFooterView = (LoadMoreFooterView) iRecyclerView.getLoadMoreFooterView();

        mAdapter = new base_userChargeList_AllListAdapter(WoDe_BrowseChargeListActivity.this, mNewsList, "item_wode_browse_charge");
        mAdapter.setOnClick1(this);
        iRecyclerView.setIAdapter(mAdapter);

        // Listeners and the adapter are in place before the first onRefresh. The dialog must be
        // shown before it, because getList dismisses dialog when the first reply arrives.
        iRecyclerView.setOnRefreshListener(this);
        iRecyclerView.setOnLoadMoreListener(this);

        // 显示提示
        showMyDialog();

        // 加载第一页数据
        onRefresh();

    }

    public void GetData() {


        // -1 is sent as userid when the cart holds no user.
        Long user_id = -1L;
        if(SPCApplication.getInstance().getHhCart().getUser() != null){
            user_id = SPCApplication.getInstance().getHhCart().getUser().getId();
        }

        Map<String, String> map = new HashMap<String, String>(6);
        map.put("URL", "interface/udata/");
        map.put("method", "getChargeListPage");
        map.put("channelid", "1"); //channelid表示模块栏目id
        map.put("userid", String.valueOf(user_id));
        // currentPage is read when the request is built, so getList must update it before the next
        // load-more.
        map.put("pagenumber", String.valueOf(currentPage));
        map.put("pagesize", "20");
        // Captured per request so the callback can compare it with requestSeq when the reply
        // arrives.
        final int seq = requestSeq;
        sendOrderToServerForListYTask task = new sendOrderToServerForListYTask(new GetTaskListener<Result<List<SysPassNewValue>>>() {

            @Override
            public void onGetTaskPostExecute(String result, YGetTask<Result<List<SysPassNewValue>>> task) {
                // Example: a load-more captures seq 1. If the user pulls to refresh before it
                // returns, requestSeq becomes 2, and this reply is discarded without changing
                // currentPage or the list.
                if (seq != requestSeq) {
                    return;
                }
                // 结束刷新
                iRecyclerView.setRefreshing(false);

                Result<List<SysPassNewValue>> fixedValues = task.getValue() ;
                getList(fixedValues);

            }
        }, map);
        task.execute();
    }

    public void closeMyDialog() {
        // Dismissal is delayed 200 ms on a Handler bound to the calling thread's looper.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                dialog.dismiss();
            }
        }, 200);
    }

    public void getList(Result<List<SysPassNewValue>> fixedValues) {
        Log.i("yser", "已经执行到这里了");

        // Only the first reply takes this branch. A null reply or null data dismisses the dialog
        // and closes the screen outright, while later failures only show in the footer.
        if (firstopen) {
            if (fixedValues == null || fixedValues.getData() == null) {
                dialog.dismiss();
                this.finish();
                return;
            }
            firstopen = false;
            closeMyDialog();
        }
        // A failed or null reply shows ERROR. On page 1 it also empties the list, so stale rows
        // from before a refresh are not left on screen.
        if (fixedValues == null || fixedValues.getData() == null) {
            loadMoreFooterView.setStatus(LoadMoreFooterView.Status.ERROR);
            // 如果是 第一页的话，代表清空 数据
            if (currentPage == 1) {
                mNewsList.clear();
                // 这里是将UI界面直接刷新一下
                mAdapter.notifyDataSetChanged();
            }
        } else {
            // An empty page 1 means the user has no records and shows EMPTY. An empty later page
            // means the end was reached and shows THE_END, with currentPage left unchanged.
            if (fixedValues.getData().size() == 0) {
                // 如果是 第一页的话，代表清空 数据
                if (currentPage == 1) {
                    mNewsList.clear();
                    mAdapter.notifyDataSetChanged();
                    loadMoreFooterView.setStatus(LoadMoreFooterView.Status.EMPTY);
                }
                // 如果没有数据达到底部了设置显示
                else {
                    loadMoreFooterView.setStatus(LoadMoreFooterView.Status.THE_END);
                }
            }
            // 如果有数据
            else {
                // 如果是 第一页的话，代表清空 数据
                if (currentPage == 1) {
                    // Example: a refresh returns 20 rows, so currentPage becomes 2. A load-more
                    // returning 5 rows makes it 3 with 25 rows shown. The next load-more returning
                    // none leaves it at 3 and shows THE_END.
                    currentPage = 2;
                    // 然后数据加入到队列中
                    mNewsList.clear();
                    // 把数据集合添加进去
                    mNewsList.addAll(fixedValues.getData());
                }
                // 如果不是第一页的话 则拼接数据
                else {
                    // Each non-empty later page moves to the next page number and hides the
                    // loading footer before appending.
                    currentPage++;

                    loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);

                    // 把数据集合添加进去
                    mNewsList.addAll(fixedValues.getData());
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

    @Override
    public void onClick(View v) {
        if (!AndroidUtils.isNotFastClick()) {
            return;
        }

        int id = v.getId();
        if (R.id.bt_spc_head_onlytitle_new_return == id) {
            finish();
            overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 点击
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long itemId) {

    }

    @Override
    public void onLoadMore() {
        if (loadMoreFooterView.canLoadMore() && mAdapter.getItemCount() > 0) {
            // LOADING is set before the request. For later pages, getList then replaces it with
            // GONE, THE_END or ERROR.
            loadMoreFooterView.setStatus(LoadMoreFooterView.Status.LOADING);
            GetData();
        }
    }

    @Override
    public void onRefresh() {
        // The footer is reset and requestSeq bumped before page 1 is requested, so any reply still
        // in flight from an earlier request is ignored.
        loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
        requestSeq++;
        currentPage = 1;
        GetData();
    }

    public void showMyDialog() {
        // The dialog is shown first so its window exists when its layout attributes are changed
        // below.
        dialog = new CustomProgressDialog(WoDe_BrowseChargeListActivity.this, "正在加载中", R.drawable.spinner);
        dialog.show();

        // 调整位置
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Dimming is cleared so the header above the dialog stays fully visible.
        dialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // With LEFT|TOP gravity, lp.y is measured from the top edge, so the dialog starts right
        // under the header.
        dialogWindow.setGravity(Gravity.LEFT | Gravity.TOP);

        // 修改高度
        int statusBarHeight = AndroidUtils.getStatusBarHeight(getApplicationContext());
        Display display = getWindowManager().getDefaultDisplay();
        lp.width = display.getWidth();
        int displayHeight = display.getHeight();
        // Example: with a 72 px status bar and 41 dp converting to 123 px, topOffset is 195. On a
        // 1920 px display the dialog is then 1725 px tall and starts at y = 195.
        int topOffset = statusBarHeight + AndroidUtils.dip2px(getApplicationContext(), 41);
        int mScreenHeight = displayHeight - topOffset;
        lp.height = mScreenHeight;
        lp.y = topOffset;
        dialogWindow.setAttributes(lp);
    }
}
