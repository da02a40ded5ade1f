/*
 * Shows the signed-in user's favourites as a paged list that can be pulled to refresh, and opens a
 * detail screen for a tapped entry. onCreate shows a progress dialog, connects the IRecyclerView
 * and adapter to mNewsList, then calls onRefresh. GetData sends a parameter map to the server, and
 * its callback drops replies made stale by a later refresh before passing the result to getList.
 * getList uses firstopen to let the very first reply decide whether the screen stays open, then
 * pages the list with currentPage. onClick turns each entry's intValue1 code into a detail
 * activity and passes the entry's varValue3 as "goodsId".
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
import com.raldenex.adapter.myCollection_all_AllListAdapter;
import com.raldenex.libs.AndroidUtils;
import com.raldenex.libs.BaseFragmentActivity;
import com.raldenex.libs.ChengJinShiBarUtil;
import com.raldenex.libs.CustomProgressDialog;
import com.raldenex.libs.GridSpacingItemDecoration;
import com.raldenex.libs.StopSecondSetupApk;
import com.raldenex.libs.ToastUtils;
import com.raldenex.modeldetail.activity_detail;
import com.raldenex.modeldetail.activitymaterial_detail;
import com.raldenex.modeldetail.activityroom_detail;
import com.raldenex.modeldetail.mingxing_detail;
import com.raldenex.modeldetail.performing_detail;
import com.raldenex.modeldetail.prcompany_detail;
import com.util.data.Result;
import com.util.data.SysPassNewValue;
import com.util.task.GetTaskListener;
import com.util.task.YGetTask;
import com.util.task.impl.sendOrderToServerForListYTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的收藏列表
 */
public class WoDe_MyCollectionListActivity extends BaseFragmentActivity implements View.OnClickListener, AdapterView.OnItemClickListener, OnLoadMoreListener, OnRefreshListener {


    private View includeTitle;
    private IRecyclerView iRecyclerView;
    private myCollection_all_AllListAdapter mAdapter;
    private LoadMoreFooterView loadMoreFooterView;
    /**
     * Only ever cleared and appended to, never reassigned, so it stays the same list object given
     * to the adapter in onCreate.
     */
    private List<SysPassNewValue> mNewsList = new ArrayList<SysPassNewValue>();
    /**
     * One-based page to request next. getList advances it only when a page with items arrives, and
     * onRefresh sets it back to 1.
     */
    private int currentPage = 1;
    /**
     * Request generation, incremented only by onRefresh. Each GetData call captures the value at
     * that moment, and a reply whose captured value no longer matches is ignored. For example, a
     * load-more sent at generation 1 followed by a refresh (generation 2) returns with 1 and is
     * dropped, so it cannot append to the freshly loaded page 1.
     */
    private int requestSeq = 0;
    public CustomProgressDialog dialog;
    /**
     * Stays true until the first reply with non-null data arrives. getList uses it to treat that
     * reply specially.
     */
    private boolean firstopen = true;

    public void GetData() {
        // Uses -1 as the user ID when no user is held in the cart.
        Long userId = SPCApplication.getInstance().getHhCart().getUser() == null ? Long.valueOf(-1L) : SPCApplication.getInstance().getHhCart().getUser().getId();
        Log.i("userId", "userId========================================");
        Log.i("userId", "userId=" + userId);

        // "URL" and "method" select the server call. channelid and pagesize are sent as fixed
        // strings, and the page number comes from currentPage.
        Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("URL", "interface/udata/");
        paramMap.put("method", "getFavouriteListPage");

        paramMap.put("channelid", "1");
        paramMap.put("userid", String.valueOf(userId));
        paramMap.put("pagenumber", String.valueOf(currentPage));
        paramMap.put("pagesize", "20");

        // Captured in a final local so the callback can compare it with the field once the reply
        // comes back.
        final int seq = requestSeq;
        sendOrderToServerForListYTask task = new sendOrderToServerForListYTask(new GetTaskListener<Result<List<SysPassNewValue>>>() {
            @Override
            public void onGetTaskPostExecute(String taskName, YGetTask<Result<List<SysPassNewValue>>> t) {
                // A dropped reply also leaves the refresh indicator alone. The newer request's own
                // callback will call setRefreshing(false) if it is not itself stale.
                if (seq != requestSeq) {
                    return;
                }
                iRecyclerView.setRefreshing(false);

                getList(t.getValue());
            }
        }, paramMap);
        task.execute();
    }

    /**
     * result and getData may be null; both count as no data. On
     * the first response, null data finishes the activity, and any later null shows ERROR. After
     * that the same rules as a refresh apply: page 1 replaces the list and moves to page 2, later
     * pages append and add one, and an empty page shows EMPTY on page 1 or THE_END after it.
     */
    public void getList(Result<List<SysPassNewValue>> result) {
        Log.i("yser", "已经执行到这里了");
        // On the first reply, missing data dismisses the dialog at once before finishing.
        // Otherwise the dialog closes 200 ms later through closeMyDialog. Both paths need dialog,
        // which onCreate creates with showMyDialog before calling onRefresh.
        if (firstopen) {//第一次进入
            if (result == null || result.getData() == null) {
                dialog.dismiss();
                finish();
                return;
            } else
                firstopen = false;
            closeMyDialog();
        }
        if (result != null && result.getData() != null) {
            Log.i("userId5555", "userId========================================" + String.valueOf(result.getData().size()));
        }
        // On a failed later page the loaded rows stay and currentPage does not advance, so the
        // next load-more asks for the same page again.
        if (result == null || result.getData() == null) {
            loadMoreFooterView.setStatus(LoadMoreFooterView.Status.ERROR);
            if (currentPage == 1) {//显示空数据
                mNewsList.clear();
                mAdapter.notifyDataSetChanged();
            }
        } else if (result.getData().size() == 0) {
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
                // Worked example: a refresh returns 20 items, so currentPage becomes 2 and the
                // list holds 20. A load-more returning 5 makes currentPage 3 and the list 25. An
                // empty reply after that sets THE_END and leaves currentPage at 3.
                currentPage = 2;
                mNewsList.clear();
                mNewsList.addAll(result.getData());
            } else {
                currentPage++;
                loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
                mNewsList.addAll(result.getData());

            }
            mAdapter.notifyDataSetChanged();
        }
        if (mNewsList.size() == 0) {
        }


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
        // Clicks are handled only when AndroidUtils.isNotFastClick() returns true.
        if (AndroidUtils.isNotFastClick()) {
            switch (v.getId()) {
                case R.id.bt_spc_head_return:
                    finish();
                    overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                    break;
                //查看明细
                case R.id.btn_mycollection_info:
                    // Reads the row position stored on the button under R.id.button_tag1. A
                    // missing or non-Integer tag does nothing.
                    Object tagone = v.getTag(R.id.button_tag1);
                    if (tagone != null && tagone instanceof Integer) {
                        int position = (int) tagone;
                        String varValue3 = String.valueOf(mNewsList.get(position).getVarValue3());

                        // The type code is turned into a string, so the branches below match it by
                        // its text.
                        String intValue1 = String.valueOf(mNewsList.get(position).getIntValue1());
                        Log.i("detailtypes", String.valueOf(intValue1));
                        // Codes 1, 2, 3 and 10 each open their own detail activity. Codes 4, 5 and
                        // 22 all open activitymaterial_detail and differ only in the "goodstitle"
                        // extra ("1", "3" and "2"). Codes 6 and 11 both open activityroom_detail.
                        // Every branch passes varValue3 as "goodsId", and any other code opens
                        // nothing.
                        if (intValue1.equals("1")) {//明星资料
                            Intent it = new Intent(v.getContext(), mingxing_detail.class);
                            Bundle bl = new Bundle();
                            bl.putString("goodsId", varValue3);
                            it.putExtras(bl);
                            startActivity(it);
                            overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                        } else if (intValue1.equals("2")) {
                            Intent it = new Intent(v.getContext(), activity_detail.class);
                            Bundle bl = new Bundle();
                            bl.putString("goodsId", varValue3);
                            it.putExtras(bl);
                            startActivity(it);
                            overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                        } else if (intValue1.equals("3")) {
                            Intent it = new Intent(v.getContext(), performing_detail.class);
                            Bundle bl = new Bundle();
                            bl.putString("goodsId", varValue3);
                            it.putExtras(bl);
                            startActivity(it);
                            overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                        } else if (intValue1.equals("4")) {
                            Intent it = new Intent(v.getContext(), activitymaterial_detail.class);
                            Bundle bl = new Bundle();
                            bl.putString("goodsId", varValue3);
                            bl.putString("goodstitle", "1");
                            it.putExtras(bl);
                            startActivity(it);
                            overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                        } else if (intValue1.equals("5")) {
                            Intent it = new Intent(v.getContext(), activitymaterial_detail.class);
                            Bundle bl = new Bundle();
                            bl.putString("goodsId", varValue3);
                            bl.putString("goodstitle", "3");
                            it.putExtras(bl);
                            startActivity(it);
                            overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                        } else if (intValue1.equals("22")) {
                            Intent it = new Intent(v.getContext(), activitymaterial_detail.class);
                            Bundle bl = new Bundle();
                            bl.putString("goodsId", varValue3);
                            bl.putString("goodstitle", "2");
                            it.putExtras(bl);
                            startActivity(it);
                            overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                        } else if (intValue1.equals("6")) {
                            Intent it = new Intent(v.getContext(), activityroom_detail.class);
                            Bundle bl = new Bundle();
                            bl.putString("goodsId", varValue3);
                            it.putExtras(bl);
                            startActivity(it);
                            overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                        } else if (intValue1.equals("10")) {
                            Intent it = new Intent(v.getContext(), prcompany_detail.class);
                            Bundle bl = new Bundle();
                            bl.putString("goodsId", varValue3);
                            it.putExtras(bl);
                            startActivity(it);
                            overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                        } else if (intValue1.equals("11")) {
                            Intent it = new Intent(v.getContext(), activityroom_detail.class);
                            Bundle bl = new Bundle();
                            bl.putString("goodsId", varValue3);
                            it.putExtras(bl);
                            startActivity(it);
                            overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                        }
                    }
                    break;
            }
        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wode_mycollectlist);
        // The status bar colour and light mode are applied before the getSignInfo() check, so they
        // take effect even when the activity then finishes.
        ChengJinShiBarUtil.setStatusBarColor(this, getResources().getColor(R.color.huahua_graybackground_color2));
        ChengJinShiBarUtil.StatusBarLightMode(this, true);
        // When getSignInfo() is false, a toast is shown and the activity finishes without setting
        // up the list or sending a request.
        if (!new StopSecondSetupApk(this).getSignInfo()) {

            ToastUtils.show(this, R.string.sdk_fangzhimuchmoresetup);
            finish();

        } else {
            //头部按钮初始化
            includeTitle = findViewById(R.id.spc_wode_mycollect_list_mycollect_head);
            ((TextView) includeTitle.findViewById(R.id.tv_spc_head_title)).setText("我的收藏");
            ((Button) includeTitle.findViewById(R.id.bt_spc_head_return)).setOnClickListener(this);

            //取得列表视图
            iRecyclerView = (IRecyclerView) findViewById(R.id.xl_browse_mycollectlist_PulllistView).findViewById(R.id.system_irecycleview);
            // Uses a one-column grid, with the item decoration given a span count of 1, a spacing
            // of 8 and edge spacing on.
            GridLayoutManager layoutManager = new GridLayoutManager(this, 1);
            iRecyclerView.setLayoutManager(layoutManager);
            iRecyclerView.addItemDecoration(new GridSpacingItemDecoration(1, 8, true));
            iRecyclerView.setHasFixedSize(true);
            loadMoreFooterView = (LoadMoreFooterView) iRecyclerView.getLoadMoreFooterView();

            mAdapter = new myCollection_all_AllListAdapter(this, mNewsList, "item_mycollection_info");

            // Routes each row's detail button click to onClick above.
            this.mAdapter.setOnClick1(this);


            iRecyclerView.setIAdapter(mAdapter);

            iRecyclerView.setOnRefreshListener(this);
            iRecyclerView.setOnLoadMoreListener(this);
            // Must run before onRefresh, because the first reply's handling in getList dismisses
            // this dialog.
            showMyDialog();

            //初始化列表
            onRefresh();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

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
        loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
        // Bumping the generation before the request makes any earlier request still in flight
        // stale. Resetting currentPage to 1 makes getList replace the list rather than append to
        // it.
        requestSeq++;
        currentPage = 1;
        GetData();
    }


    // 加载进度条
    public void showMyDialog() {

        // Shows a non-dimming progress dialog pinned top-left, sized to the display width and
        // positioned below the status bar plus a 41 dp strip. For example, on a 1920 px tall
        // display with a 72 px status bar, if dip2px gives 123, the dialog is 1725 px high at y =
        // 195.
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
