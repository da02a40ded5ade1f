/*
 * Shows one category of server log entries as a paged, pull-to-refresh list, with the category
 * chosen by the "TITLES" argument. onActivityCreated wires the IRecyclerView, adapter and
 * listeners, then starts the first refresh. Each load goes through LoadDatasTask, whose network
 * callback hands the result to getList, which replaces or appends to NewsList and sets the footer
 * status. currentPage is the shared paging state: onRefresh and setSortWay reset it to 1, and only
 * getList advances it. Tapping an item's read button sends updateLogStatus, and on "success" that
 * item is flagged through setIntValue4(1).
 */
package com.raldenex.information;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnLoadMoreListener;
import com.aspsine.irecyclerview.OnRefreshListener;
import com.aspsine.irecyclerview.demo.ui.widget.footer.LoadMoreFooterView;
import com.raldenex.R;
import com.raldenex.SPCApplication;
import com.raldenex.adapter.info_ListAdapter;
import com.raldenex.libs.AndroidUtils;
import com.raldenex.libs.CustomProgressDialog2;
import com.raldenex.libs.ToastUtils;
import com.raldenex.widget.LoadingRelativeLayout;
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

public class info_ListFragment extends Fragment implements View.OnClickListener,AdapterView.OnItemClickListener, OnLoadMoreListener, OnRefreshListener {
    private static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();
    private Activity mActivity;
    private IRecyclerView iRecyclerView;
    private LoadMoreFooterView loadMoreFooterView;
    public static String  CODE_NUMBER = "204046330839890";
    public static String  CODE_ZERO = "0";
    public static String  CODE_PHONE_TEXT = "电话";
    public static String  CODE_PHONE_ENCODED = "%E7%94%B5%E8%AF%9D";

    public CustomProgressDialog2 dialog=null;
    private  info_ListAdapter mAdapter;

    /**
     * Replaced in onCreateView by the "TITLES" argument, then mapped to a classid in
     * LoadDatasTask.
     */
    private String newstitle = "全部";
    private String lastRefreshdt = "";
    private LoadingRelativeLayout loading = null;
    private String mClassName ="";
    private View view = null;

    /**
     * Backing list handed to the adapter; every change to it here is followed by
     * notifyDataSetChanged.
     */
    private List<SysPassNewValue> NewsList = new ArrayList<SysPassNewValue>();

    /**
     * Page number the next request asks for; while it is 1, a non-empty result replaces the whole
     * list instead of being appended.
     */
    private int currentPage =1;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.mActivity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept in a field and reused, so it is only inflated the first time
        // onCreateView runs.
        AndroidUtils.removeParentView(view);
        if (view == null) {
            view = inflater.inflate(R.layout.layout_recycleview, null);
        }
        // The fragment must be created with an arguments Bundle holding "TITLES", because
        // LoadDatasTask calls equals on this value.
        newstitle = getArguments().getString("TITLES");
        mClassName = newstitle;
        currentPage =1;
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        iRecyclerView = (IRecyclerView) view.findViewById(R.id.system_irecycleview);
        iRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        loadMoreFooterView = (LoadMoreFooterView) iRecyclerView.getLoadMoreFooterView();

        mAdapter = new info_ListAdapter(getActivity(),NewsList,"item_info");
        mAdapter.setOnClick1(this);
        iRecyclerView.setIAdapter(mAdapter);

        iRecyclerView.setOnRefreshListener(this);
        iRecyclerView.setOnLoadMoreListener(this);

        // Must run last, since the load uses the footer, the adapter and the refresh view set up
        // above.
        onRefresh();
    }


    public Activity getMyActivity(){
        return mActivity;

    }
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
    }

    public void reRetrieve(){

        onRefresh();
    }

    /**
     * Reloads from the first page like onRefresh, but leaves the footer status as it is.
     */
    public void setSortWay() {
        currentPage=1;
        LoadDatasTask();
    }

    /**
     * A null result means the request failed and shows a toast; only a "success" message marks the
     * item at the position captured when its button was clicked.
     */
    private void getUserData(Result<SysPassNewValue> _theReturn,int positon) {

        if (_theReturn == null) {
            ToastUtils.show(getActivity(), "链接失败！");
        } else {
            Log.i("yuser88",_theReturn.getMsg());
            if("success".equals(_theReturn.getMsg())) {

                NewsList.get(positon).setIntValue4(1);
                mAdapter.notifyDataSetChanged();
            }
        }

    }
    private void readNews(final int id,final int position){
        Long user_id = SPCApplication.getInstance().getHhCart().getUser().getId();

        Map<String, String> params = new HashMap<String, String>();
        params.put("URL", "interface/udata/");
        params.put("method", "updateLogStatus");
        params.put("id", String.valueOf(id));
        params.put("userid", String.valueOf(user_id));
        // The listener receives the task's parsed value, which getUserData treats as a failure
        // when it is null.
        sendOrderToServerForValueYTask task = new sendOrderToServerForValueYTask(
                new GetTaskListener<Result<SysPassNewValue>>() {
                    @Override
                    public void onGetTaskPostExecute(String result,
                                                     YGetTask<Result<SysPassNewValue>> task) {

                        getUserData(task.getValue(),position);
                    }
                }, params);
        task.execute();

    }
    @Override
    public void onClick(View v) {
        // Clicks are handled only when AndroidUtils.isNotFastClick() returns true.
        if (AndroidUtils.isNotFastClick()) {
            switch (v.getId()) {
                case R.id.bt_info_list_readnewe:
                    // The item's list position is read from the button's tag under
                    // R.id.button_tag1; a missing or non-Integer tag is ignored.
                    Object todd = v.getTag(R.id.button_tag1);
                    if(todd!=null &&todd instanceof Integer) {
                        int positon_ = (int)todd;
                        readNews(NewsList.get(positon_).getConId(),positon_);
                    }
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * Builds the dialog once and reuses it through reLoad. The window is then sized to the full
     * screen width and placed below the status bar plus a 41dp band. For example, on a 1920 px
     * tall screen with a 72 px status bar and 41dp equal to 123 px, the height is 1725 and y is
     * 195.
     */
    public void showMyDialog() {
        if(dialog ==null) {
            dialog  = new CustomProgressDialog2(mActivity, "正在加载中", R.drawable.spinner);
        }else{
            dialog.reLoad();
        }
        dialog.show();
        // max the window
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Removes the dimming, so the list under the dialog stays undarkened.
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        int tmpHight =41;
        int sHight = AndroidUtils.getStatusBarHeight(mActivity.getApplicationContext());
        Display display = mActivity.getWindowManager().getDefaultDisplay();
        layoutParams.width = display.getWidth();
        layoutParams.height= display.getHeight()-sHight-AndroidUtils.dip2px(mActivity.getApplicationContext(), tmpHight);
        layoutParams.y =sHight+AndroidUtils.dip2px(mActivity.getApplicationContext(), tmpHight);
        window.setAttributes(layoutParams);

    }

    public void LoadDatasTask() {
           if(newstitle.equals("全部")){
        }
        // Maps the title to a server category: "充值" is 20, "提成" is 21, "提现" is 22, and "全部" or any
        // other title sends 0.
        int classid = 0;
        if(newstitle.equals("充值")){
            classid = 20;
        }
        if(newstitle.equals("提成")){
            classid = 21;
        }
        if(newstitle.equals("提现")){
            classid = 22;
        }

        showMyDialog();
        // Sent as -1 when no user is held in the cart.
        Long user_id = -1l;
        if (SPCApplication.getInstance().getHhCart().getUser() != null) {
            user_id = SPCApplication.getInstance().getHhCart().getUser().getId();
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("URL", "interface/udata/");
        params.put("method", "getLogListPage");
        params.put("channelid", "2");
        params.put("userid", String.valueOf(user_id));
        params.put("classid", String.valueOf(classid));
        params.put("keyword", "");
        // Pages hold 20 items, so once page 1 has loaded currentPage is 2 and the next request
        // asks for items 21 to 40.
        params.put("pagenumber", String.valueOf(currentPage));
        params.put("pagesize", "20");

            sendOrderToServerForListYTask task = new sendOrderToServerForListYTask(
                    new GetTaskListener<Result<List<SysPassNewValue>>>() {
                        @Override
                        public void onGetTaskPostExecute(String result,
                                                         YGetTask<Result<List<SysPassNewValue>>> task) {
                            // The pull-to-refresh spinner is stopped on every response, including
                            // a failed one.
                            iRecyclerView.setRefreshing(false);
                            getList(task.getValue());
                        }
                    }, params);
            task.execute();
    }

    public void closeMyDialog() {
        Handler handler = new Handler();
        // The dialog is dismissed 200 ms after the call rather than at once.
        handler.postDelayed(new Runnable() {
            public void run() {
                dialog.dismiss();
            }
        }, 200);
    }


    /**
     * Maps a response to list and footer state. A null result, or a null data list, sets the
     * footer to ERROR, and on page 1 a null data list also clears the list. An empty list shows
     * EMPTY on page 1 and THE_END on later pages. A non-empty list replaces the contents on page 1
     * or is appended otherwise. Example: 20 items on page 1 leave 20 rows and currentPage 2, then
     * 5 more give 25 rows and currentPage 3.
     */
    public void getList( Result<List<SysPassNewValue>> _theReturn) {
        if (_theReturn != null) {
            closeMyDialog();
            if (_theReturn.getData() == null) {
                loadMoreFooterView.setStatus(LoadMoreFooterView.Status.ERROR);

                    if(currentPage ==1) {
                        NewsList.clear();
                        mAdapter.notifyDataSetChanged();
                    }
            } else {

                if (_theReturn.getData().size() == 0) {
                    if(currentPage ==1) {
                        NewsList.clear();
                        mAdapter.notifyDataSetChanged();
                        loadMoreFooterView.setStatus(LoadMoreFooterView.Status.EMPTY);
                    }else {
                        loadMoreFooterView.setStatus(LoadMoreFooterView.Status.THE_END);
                    }
                } else {
                    if(currentPage==1) {
                        // The page number moves only after a non-empty result, so a failed or
                        // empty load asks for the same page again next time.
                        currentPage =2;
                        NewsList.clear();
                        NewsList.addAll(_theReturn.getData());
                    }else{
                        currentPage++;
                        loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
                        NewsList.addAll(_theReturn.getData());
                    }
                    mAdapter.notifyDataSetChanged();
                }
                if (NewsList.size() == 0) {}

            }

        } else {
            // request failed: do not leave the loading dialog open
            closeMyDialog();
            loadMoreFooterView.setStatus(LoadMoreFooterView.Status.ERROR);
        }
    }

    @Override
    public void onLoadMore() {
        // Loads more only when the footer reports it can and the list already has rows, so no next
        // page is requested before a first page has arrived.
        if(loadMoreFooterView.canLoadMore()&& mAdapter.getItemCount()>0) {
            loadMoreFooterView.setStatus(LoadMoreFooterView.Status.LOADING);
            LoadDatasTask();
        }
    }

    @Override
    public void onRefresh() {
        // Clears any END, EMPTY or ERROR footer left by earlier loads before starting again from
        // page 1.
        loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
        currentPage = 1;
            LoadDatasTask();
    }

}
