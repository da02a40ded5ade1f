/*
 * Shows the current user's inquiries in a single-column list with pull-to-refresh and load-more,
 * fetched 20 per page from the server method getInquiryListPage. onCreate checks
 * StopSecondSetupApk, builds the list, shows a loading dialog and calls onRefresh. onRefresh and
 * onLoadMore both call GetData, whose callback passes the Result to getList. On the first
 * response, getList uses firstopen to decide whether the screen stays open; it then replaces or
 * appends to mNewsList and advances currentPage. requestSeq lets a refresh discard responses to
 * requests sent before it.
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
import com.raldenex.adapter.myInqury_all_AllListAdapter;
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

public class WoDe_MyInquryListActivity extends BaseFragmentActivity implements View.OnClickListener, AdapterView.OnItemClickListener, OnLoadMoreListener, OnRefreshListener {
    private myInqury_all_AllListAdapter mAdapter;
    private IRecyclerView iRecyclerView;
    private LoadMoreFooterView loadMoreFooterView;
    /**
     * Backing list shared with mAdapter; only getList changes it.
     */
    private List<SysPassNewValue> mNewsList = new ArrayList<SysPassNewValue>();
    private View includeTitle;
    /**
     * Next page to request; the value 1 means the next successful response replaces the list.
     */
    private int currentPage = 1;
    /**
     * Incremented by each onRefresh. GetData copies the current value so that replies to older
     * requests can be recognised and dropped.
     */
    private int requestSeq = 0;
    /**
     * True until getList has handled the first response.
     */
    private boolean firstopen = true;
    /**
     * Created by showMyDialog in onCreate and dismissed by getList when the first response
     * arrives.
     */
    public CustomProgressDialog dialog;

    /**
     * Builds the request map for page currentPage and sends it, using -1 as the user id when the
     * cart holds no user.
     */
    public void GetData() {
        Long UserId;
        if (SPCApplication.getInstance().getHhCart().getUser() == null) {
            UserId = Long.valueOf(-1);
        } else {
            UserId = SPCApplication.getInstance().getHhCart().getUser().getId();
        }
        Log.i("userId", "userId========================================");
        Log.i("userId", "userId=" + String.valueOf(UserId));
        Map<String, String> map = new HashMap<>();
        map.put("URL", "interface/udata/");                // 接口URL
        map.put("method", "getInquiryListPage");         // 要调用的方法名称
        map.put("channelid", "1");                          // 分类ID
        map.put("userid", String.valueOf(UserId));       // UserId
        map.put("pagenumber", String.valueOf(currentPage));//翻页
        map.put("pagesize", "20");//翻页


        // Example: a load-more goes out with seq 1, then the user pulls to refresh and requestSeq
        // becomes 2. When the load-more reply arrives, 1 != 2, so it is ignored and cannot append
        // to the refreshed list. Load-more itself does not increment requestSeq, so its reply is
        // kept as long as no refresh follows it.
        final int seq = requestSeq;
        sendOrderToServerForListYTask task = new sendOrderToServerForListYTask(new GetTaskListener<Result<List<SysPassNewValue>>>() {
            @Override
            public void onGetTaskPostExecute(String taskName, YGetTask<Result<List<SysPassNewValue>>> getTask) {
                if (seq != requestSeq) {
                    return;
                }
                // The spinner is stopped before getList runs, so it ends whatever the result.
                iRecyclerView.setRefreshing(false);
                getList(getTask.getValue());
            }
        }, map);
        task.execute();
    }


    /**
     * Dismisses the dialog 200 ms later, on the looper of the thread that calls this method.
     */
    public void closeMyDialog() {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                dialog.dismiss();
            }
        }, 200);//200毫秒后关闭对话框

    }

    public void getList(Result<List<SysPassNewValue>> ss) {
        Log.i("yser", "已经执行到这里了");

        // Only the first response decides whether the screen stays open. Null data closes the
        // activity after dismissing the loading dialog; otherwise the loading dialog is closed once.
        // After that, a null result only sets the footer to ERROR.
        if (firstopen) {
            if (ss == null || ss.getData() == null) {
                dialog.dismiss();
                this.finish();
                return;
            }
            firstopen = false;
            closeMyDialog();
        }
        Log.i("userId5555", "userId========================================" + (ss == null || ss.getData() == null ? "null" : String.valueOf(ss.getData().size())));
        // Once past the first response, a failed page keeps currentPage unchanged, so the next
        // load asks for the same page again. On page 1, old rows are also cleared.
        if (ss == null || ss.getData() == null) {
            loadMoreFooterView.setStatus(LoadMoreFooterView.Status.ERROR);
            if (currentPage == 1) {
                mNewsList.clear();
                mAdapter.notifyDataSetChanged();
            }
            return;
        }

        // An empty page on page 1 shows EMPTY with no rows; on a later page the footer only shows
        // THE_END.
        if (!(ss.getData().size() > 0)) {// 没有记录了
            if (currentPage == 1) {
                mNewsList.clear();
                mAdapter.notifyDataSetChanged();
                loadMoreFooterView.setStatus(LoadMoreFooterView.Status.EMPTY);
            } else {
                loadMoreFooterView.setStatus(LoadMoreFooterView.Status.THE_END);
            }
        } else {
            // Example: page 1 returns 20 rows, so the list becomes those rows and currentPage
            // becomes 2. The next load-more sends pagenumber 2, appends its rows and sets
            // currentPage to 3.
            if (currentPage == 1) {
                currentPage = 2;
                mNewsList.clear();
                mNewsList.addAll(ss.getData());
            } else {
                currentPage++;
                loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
                mNewsList.addAll(ss.getData());
            }
            mAdapter.notifyDataSetChanged();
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
        switch (v.getId()) {

            // The header's return button closes the screen with a left-to-right slide.
            case R.id.bt_spc_head_return:
                finish();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                break;
            default:

                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_wode_myinquirylist);
        ChengJinShiBarUtil.setStatusBarColor(this, getResources().getColor(R.color.huahua_graybackground_color2));// 颜色
        ChengJinShiBarUtil.StatusBarLightMode(this, true);// 图标

        // When getSignInfo() returns false, the screen shows a toast and finishes without building
        // the list.
        StopSecondSetupApk signInfo = new StopSecondSetupApk(this);
        if (!signInfo.getSignInfo()) {
            ToastUtils.show(this, R.string.sdk_fangzhimuchmoresetup);
            this.finish();
        } else {
            includeTitle = (View) findViewById(R.id.spc_wode_myinquiry_list_myinquiry_head);
            TextView tit = (TextView) includeTitle.findViewById(R.id.tv_spc_head_title);
            tit.setText("我的询档");

            Button bt1 = (Button) includeTitle.findViewById(R.id.bt_spc_head_return);
            bt1.setOnClickListener(this);

            View llLayout = findViewById(R.id.xl_browse_myinquirylist_PulllistView);

            iRecyclerView = (IRecyclerView) llLayout.findViewById(R.id.system_irecycleview);
            // A grid with a single span gives a single-column list.
            GridLayoutManager manager = new GridLayoutManager(this, 1);
            iRecyclerView.setLayoutManager(manager);
            iRecyclerView.addItemDecoration(new GridSpacingItemDecoration(1, 8, true));
            iRecyclerView.setHasFixedSize(true);
            // The footer is kept in a field for the paging state that onRefresh, onLoadMore and
            // getList set.
            loadMoreFooterView = (LoadMoreFooterView) iRecyclerView.getLoadMoreFooterView();
            mAdapter = new myInqury_all_AllListAdapter(this, mNewsList, "item_myinquiry_info");
            iRecyclerView.setIAdapter(mAdapter);
            iRecyclerView.setOnRefreshListener(this);// 刷新监听
            iRecyclerView.setOnLoadMoreListener(this);

            // The dialog must exist before onRefresh runs, because getList dismisses it on the
            // first response.
            showMyDialog();//加载缓慢产生 加载动画;
            onRefresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onLoadMore() {
        // Load-more runs only when the footer allows it and the adapter has items, so an empty
        // list does not ask for a next page.
        if (loadMoreFooterView.canLoadMore() && mAdapter.getItemCount() > 0) {
            loadMoreFooterView.setStatus(LoadMoreFooterView.Status.LOADING);
            GetData();
        }
    }

    @Override
    public void onRefresh() {
        loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
        // Incrementing first marks every reply still outstanding as stale; the list then restarts
        // from page 1.
        requestSeq++;
        currentPage = 1;
        //当 前 的 页 码
        GetData();
    }

    /**
     * Shows the loading dialog without dimming the background. It is anchored at the top-left and
     * sized to cover the screen below the status bar and a 41 dp strip.
     */
    public void showMyDialog() {
        dialog = new CustomProgressDialog(this, "正在加载中", R.drawable.spinner);
        dialog.show();
        Window wm = dialog.getWindow();
        WindowManager.LayoutParams lp1 = wm.getAttributes();
        // 取消背景变暗
        wm.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // 添加对话框的准确位置
        wm.setGravity(Gravity.TOP | Gravity.LEFT);
        int getWindowHeight = AndroidUtils.getStatusBarHeight(this.getApplicationContext());
        WindowManager windowManager = getWindowManager();
        Display display = windowManager.getDefaultDisplay();

        // Example: on a 1080x1920 display with a 72 px status bar, and 41 dp converting to 123 px,
        // the dialog is 1080 wide, 1725 high and placed at y = 195.
        lp1.width = display.getWidth();
        // 设置窗口高度
        lp1.height = display.getHeight() - getWindowHeight - AndroidUtils.dip2px(getApplicationContext(), 41);
        lp1.y = getWindowHeight + AndroidUtils.dip2px(getApplicationContext(), 41);// 新位置Y坐标
        wm.setAttributes(lp1);
    }

}
