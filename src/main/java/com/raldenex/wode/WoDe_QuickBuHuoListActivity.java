/*
 * Shows a single-column, pull-to-refresh list of SysPassNewValue records fetched page by page from
 * the server under the model name getQuickBuHuoList. onCreate runs a signature check and, only if
 * it passes, wires the header, recycler view, footer and adapter, then starts the first load
 * through onRefresh. onRefresh and onLoadMore both end in GetData, which sends currentPage and the
 * user id through getServerListYTask. Its callback stops the refresh indicator and hands the
 * result to showData. showData replaces or extends mNewsList, the list given to the adapter, and
 * moves currentPage on, so currentPage holds the next page to request.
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
import com.raldenex.adapter.myOrder_quickbuhuoListAdapter;
import com.raldenex.libs.AndroidUtils;
import com.raldenex.libs.BaseFragmentActivity;
import com.raldenex.libs.CustomProgressDialog;
import com.raldenex.libs.GridSpacingItemDecoration;
import com.raldenex.libs.StopSecondSetupApk;
import com.raldenex.libs.ToastUtils;
import com.raldenex.model.SysPassNewValue;
import com.raldenex.task.GetTaskCallback;
import com.raldenex.task.YGetTask;
import com.raldenex.task.impl.getServerListYTask;

import java.util.ArrayList;
import java.util.List;

public class WoDe_QuickBuHuoListActivity extends BaseFragmentActivity implements View.OnClickListener, AdapterView.OnItemClickListener,
        OnLoadMoreListener, OnRefreshListener {

    private com.aspsine.irecyclerview.demo.ui.widget.footer.LoadMoreFooterView loadMoreFooterView;
    private IRecyclerView iRecyclerView;
    private myOrder_quickbuhuoListAdapter mAdapter;
    /**
     * Handed to the adapter in onCreate and afterwards only changed in place (clear/addAll), each
     * change followed by notifyDataSetChanged.
     */
    private List<SysPassNewValue> mNewsList = new ArrayList<SysPassNewValue>();

    private View includeTitle;//头部
    /**
     * Next page number to request; reset to 1 by onRefresh and advanced by showData only when a
     * page comes back non-empty.
     */
    private int currentPage = 1;
    private boolean firstopen = true;
    public CustomProgressDialog dialog;

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_wode_quickbuhuo);
        // When getSignInfo returns false the screen shows a message and finishes without setting
        // up any views, so none of the list fields are assigned.
        StopSecondSetupApk stopSecondSetupApk = new StopSecondSetupApk(this);
        boolean result = stopSecondSetupApk.getSignInfo();
        if (!result) {
            ToastUtils.show(this, R.string.sdk_fangzhimuchmoresetup);
            finish();
        } else {
            includeTitle = findViewById(R.id.spc_wode_quickbuhuo_list_history_head);
            ((TextView) includeTitle.findViewById(R.id.tv_spc_head_title)).setText("快速补货");
            ((Button) includeTitle.findViewById(R.id.bt_spc_head_return)).setOnClickListener(this);
            iRecyclerView = (IRecyclerView) findViewById(R.id.xl_browse_wode_quickbuhuo_list_PulllistView).findViewById(R.id.system_irecycleview);
            // A GridLayoutManager with span count 1 lays the items out as a single column.
            GridLayoutManager manager = new GridLayoutManager(this, 1);
            iRecyclerView.setLayoutManager(manager);
            iRecyclerView.addItemDecoration(new GridSpacingItemDecoration(1, 8, true));
            iRecyclerView.setHasFixedSize(true);
            // The footer is kept in a field so refresh, load-more and showData can switch its
            // status between GONE, LOADING, ERROR, EMPTY and THE_END.
            loadMoreFooterView = (LoadMoreFooterView) iRecyclerView.getLoadMoreFooterView();
            mAdapter = new myOrder_quickbuhuoListAdapter(this, mNewsList, "item_myorder_list");
            mAdapter.setOnClick2(this);
            iRecyclerView.setIAdapter(mAdapter);
            iRecyclerView.setOnRefreshListener(this);
            iRecyclerView.setOnLoadMoreListener(this);

            // The first load runs only after the footer and adapter are assigned, since onRefresh
            // touches the footer and showData the adapter.
            this.onRefresh();
        }

    }

    @Override
    public void onRefresh() {
        // Hiding the footer and resetting to page 1 means the next showData call with data
        // replaces the whole list rather than appending to it.
        loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
        currentPage = 1;
        GetData();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onLoadMore() {
        // Loads more only when the footer allows it and at least one item is already shown, so an
        // empty or failed first page doesn't trigger further page requests.
        if (loadMoreFooterView.canLoadMore() && mAdapter.getItemCount() > 0) {
            loadMoreFooterView.setStatus(LoadMoreFooterView.Status.LOADING);
            GetData();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void onClick(View v) {
        // Clicks are ignored unless AndroidUtils.isNotFastClick() returns true.
        if (AndroidUtils.isNotFastClick()) {
            switch (v.getId()) {
                case R.id.bt_spc_head_return:
                    this.finish();
                    // Called right after finish so the screen closes with the in-from-left /
                    // out-to-right animations instead of the default transition.
                    overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                    break;
            }
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i("huahua", "resultcode=" + String.valueOf(resultCode) + "  requestCode=" + String.valueOf(requestCode));
    }

    /**
     * Shows the loading dialog as an undimmed, full-width panel below the status bar and header;
     * for example, with a 1920 px display, a 72 px status bar and dip2px returning 123 for 41,
     * lp.y is 195 and lp.height is 1725, so the dialog fills the area under the header.
     */
    public void showMyDialog() {
        dialog = new CustomProgressDialog(WoDe_QuickBuHuoListActivity.this, "正在加载中",
                R.drawable.spinner);
        dialog.show();
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Clearing FLAG_DIM_BEHIND leaves the content behind the dialog at full brightness.
        dialogWindow.clearFlags(android.view.WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // TOP|LEFT gravity makes lp.y an offset from the top edge of the screen.
        dialogWindow.setGravity(Gravity.TOP | Gravity.LEFT);
        int statusbarHeight = AndroidUtils.getStatusBarHeight(getApplicationContext());
        WindowManager windowManager = WoDe_QuickBuHuoListActivity.this.getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        lp.width = display.getWidth();
        int displayHeight = display.getHeight();
        int yHeight = statusbarHeight + AndroidUtils.dip2px(getApplicationContext(), 41);//41为头部的高度
        int dialogheight = displayHeight - yHeight;
        lp.height = dialogheight;
        lp.y = yHeight;
        dialogWindow.setAttributes(lp);
    }


    public void closeMyDialog() {
        // new Handler() binds to the calling thread's Looper, so the dismiss runs on that thread
        // 200 ms later; dialog must have been assigned by showMyDialog by then.
        Handler handler = new Handler();
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
            }
        };
        handler.postDelayed(runnable, 200L);
    }

    public void GetData() {
        Long userId;
        // Without a logged-in user the request is sent with user id -1.
        if (SPCApplication.getInstance().getHhCart().getUser() == null) {
            userId = Long.valueOf(-1L);
        } else {
            userId = SPCApplication.getInstance().getHhCart().getUser().getId();
        }
        String modelname = "getQuickBuHuoList";
        String p1 = String.valueOf(currentPage);
        String p2 = String.valueOf(userId);
        // getServerListYTask takes a model name followed by 22 string parameters; only p1 (page)
        // and p2 (user id) carry values here, the rest are sent empty.
        String p3 = "";
        String p4 = "";
        String p5 = "";
        String p6 = "";
        String p7 = "";
        String p8 = "";
        String p9 = "";
        String p10 = "";
        String p11 = "";
        String p12 = "";
        String p13 = "";
        String p14 = "";
        String p15 = "";
        String p16 = "";
        String p17 = "";
        String p18 = "";
        String p19 = "";
        String p20 = "";
        String p21 = "";
        String p22 = "";
        new getServerListYTask(new GetTaskCallback<List<SysPassNewValue>>() {
            @Override
            public void onPostExecute(String taskName, YGetTask<List<SysPassNewValue>> task) {
                // Runs when the task finishes; the refresh indicator is stopped for success and
                // failure alike, then showData decides how to update the list.
                iRecyclerView.setRefreshing(false);
                showData(task.getValue());
            }
        }, modelname, p1, p2, p3, p4, p5, p6, p7, p8, p9, p10, p11, p12, p13, p14, p15, p16, p17, p18, p19, p20, p21, p22).execute();
    }


    /**
     * Applies one page of results according to currentPage. Trace: a refresh returning 10 items
     * moves currentPage from 1 to 2 and replaces the list; a load-more returning 10 moves it to 3
     * and the list grows to 20; a following empty page shows THE_END and leaves currentPage at 3.
     */
    public void showData(List<SysPassNewValue> data) {
        if (data == null) {
            // A null result is treated as a failed request: the footer shows ERROR, and the list
            // is cleared only for page 1, so items from earlier pages stay on a failed load-more.
            loadMoreFooterView.setStatus(LoadMoreFooterView.Status.ERROR);
            if (currentPage == 1) {
                mNewsList.clear();
                mAdapter.notifyDataSetChanged();
            }
        } else {
            if (data.size() == 0) {
                // An empty first page clears the list and shows EMPTY; an empty later page only
                // marks the end.
                if (currentPage == 1) {
                    mNewsList.clear();
                    mAdapter.notifyDataSetChanged();
                    loadMoreFooterView.setStatus(LoadMoreFooterView.Status.EMPTY);
                } else {
                    loadMoreFooterView.setStatus(LoadMoreFooterView.Status.THE_END);
                }
            } else {
                if (currentPage == 1) {
                    // After page 1 is shown the next load-more asks for page 2, keeping
                    // currentPage one ahead of the last page loaded.
                    currentPage = 2;
                    mNewsList.clear();
                    mNewsList.addAll(data);
                } else {
                    currentPage++;
                    // Only the load-more branch hides the footer again, replacing the LOADING
                    // status set in onLoadMore.
                    loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
                    mNewsList.addAll(data);
                }
                mAdapter.notifyDataSetChanged();
            }
            if (mNewsList.size() == 0) {
                if (firstopen) {

                }
            }
        }
    }


}
