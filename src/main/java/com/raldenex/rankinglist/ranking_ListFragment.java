/*
 * Fragment that shows a ranking list for the category passed in the "TITLES" argument, loaded
 * through getServerListYTask with the "getRankingRecord" method and pull-to-refresh. The root view
 * is inflated once and reused across onCreateView calls. onActivityCreated binds the adapter to
 * NewsList, turns load-more off and calls onRefresh. onRefresh, reRetrieve and setSortWay all
 * reset to page 1 and call LoadDatasTask, which shows a loading dialog and sends the request. Its
 * callback passes the list to getData, which replaces or appends records and advances currentPage;
 * tapping a row's detail button opens findgoods_detail with that record's id.
 */
package com.raldenex.rankinglist;

import android.app.Activity;
import android.content.Intent;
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
import com.raldenex.adapter.ranking_ListAdapter;
import com.raldenex.findgoods.findgoods_detail;
import com.raldenex.libs.AndroidUtils;
import com.raldenex.libs.CustomProgressDialog2;
import com.raldenex.model.SysPassNewValue;
import com.raldenex.task.YGetTask;
import com.raldenex.task.GetTaskCallback;
import com.raldenex.task.impl.getServerListYTask;

import java.util.ArrayList;
import java.util.List;

public class ranking_ListFragment extends Fragment implements View.OnClickListener,AdapterView.OnItemClickListener, OnLoadMoreListener, OnRefreshListener {
    private IRecyclerView iRecyclerView;
    private ranking_ListAdapter mAdapter;
    private LoadMoreFooterView loadMoreFooterView;
    public CustomProgressDialog2 dialog;
    private String newstitle="全部";
    /**
     * Set in onAttach; used as the dialog's context and for the transition animation, so both need
     * the fragment to be attached.
     */
    private Activity mActivity;
    private String lastRefreshdt="";
    /**
     * Copied from the "TITLES" argument and sent as the fourth request parameter.
     */
    private String mClassName="";
    private static final char[] mJunkCode1 = "0123456789abcdef".toCharArray();
    public static String mJunkCode2 = "204046330839890";
    public static String mJunkCode3 = "0";
    public static String mJunkCode4 = "电话";
    public static String mJunkCode5 = "%E7%94%B5%E8%AF%9D";
    /**
     * Kept across onCreateView calls so the same layout is returned instead of being inflated
     * again.
     */
    private View view= null;
    private List<SysPassNewValue> NewsList = new ArrayList<>();
    /**
     * The next page to request; getData sets it to 2 after a first page and increments it after
     * later pages.
     */
    private int currentPage=1;

    @Override
    public void onClick(View v) {
        if (AndroidUtils.isNotFastClick()) {
            switch (v.getId()) {
                case R.id.btn_shouye_ranking_goodsdetail:
                    // The row position comes from the view's tag under R.id.button_tag1; the click
                    // is ignored if that tag is missing or not an Integer.
                    Object tag1 = v.getTag(R.id.button_tag1);
                    if (tag1 !=null && tag1 instanceof Integer) {
                        int clickcurrent = (Integer) tag1;
                        // The tag is used directly as an index into NewsList, so it must match the
                        // adapter's current position for that row.
                        String pro_id = NewsList.get(clickcurrent).getId();  //获取点击对应的产品ID的值
                        Intent aIntent = new Intent(v.getContext(), findgoods_detail.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("goodsId", pro_id);
                        aIntent.putExtras(bundle);
                        startActivity(aIntent);
                        // Uses the Activity saved in onAttach to run the slide-in transition after
                        // starting the detail screen.
                        getMyActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                    }
                    break;
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        iRecyclerView = (IRecyclerView) view.findViewById(R.id.system_irecycleview);
        iRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        loadMoreFooterView = (LoadMoreFooterView) iRecyclerView.getLoadMoreFooterView();
        mAdapter = new ranking_ListAdapter(getActivity(), NewsList, "item_rankinglist");
        mAdapter.setOnClick1(this);
        iRecyclerView.setIAdapter(mAdapter);
        iRecyclerView.setOnRefreshListener(this);
        // With load-more disabled only pull-to-refresh triggers loading; no load-more listener is
        // set here.
        iRecyclerView.setLoadMoreEnabled(false);
        onRefresh();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity=activity;
    }

    @Override
    public void onDestroy() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cached view may still be attached to a previous container, and a view can have only
        // one parent, so it is detached before being returned again.
        AndroidUtils.removeParentView(view);
        if(view == null)
            view = inflater.inflate(R.layout.layout_recycleview, null);
        // Needs a non-null arguments Bundle; the title it holds becomes the category sent with
        // every request.
        newstitle = getArguments().getString("TITLES");
        mClassName=newstitle;
        currentPage=1;
        return view;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

    }

    @Override
    public void onLoadMore() {
        // Only switches the footer to LOADING; no request is started from here.
        if (loadMoreFooterView.canLoadMore() && mAdapter.getItemCount() > 0) {
            loadMoreFooterView.setStatus(LoadMoreFooterView.Status.LOADING);
        }
    }

    @Override
    public void onRefresh() {
        loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
        currentPage=1;
        LoadDatasTask();
    }
    public  void reRetrieve(){
      onRefresh();
    }
    /**
     * Redraws the list already in NewsList without fetching; before onActivityCreated the adapter
     * is null and only a log line is written.
     */
    public void refreshData(String current) {
        if (mAdapter  ==null){
            Log.i("applog","current object is null");
        }
        else{
            Log.i("applog","current object is o'k'k");
            mAdapter.notifyDataSetChanged();
        }
    }
    public void setSortWay() { //设置程序排序方式
        currentPage=1;
        LoadDatasTask();
    }

    public void LoadDatasTask(){
        showMyDialog();
        // -1 is sent when no user is logged in.
        Long user_id=-1L;
        if (SPCApplication.getInstance().getHhCart().getUser() !=null){
            user_id=SPCApplication.getInstance().getHhCart().getUser().getId();
        }
        int offset=currentPage;
        String strOFFset=String.valueOf(offset);
        String strUserId=String.valueOf(user_id);
        String  str4=mClassName;    //子类名称
        String  str5 ="";
        String  str6 = "";
        String  str7 = "";
        String  str8 = "";
        String  str9 = "";
        String  str10 = "";
        String  str11 = "";
        String  str12 = "";
        String  str13 = "";
        String  str14 = "";
        String  str15 = "";
        String  str16 = "";
        String  str17 = "";
        String  str18 = "";
        String  str19 = "";
        String  str20 = "";
        String  str21 = "";
        String  str22 = "";
        String py="getRankingRecord";
        // Capturing the page number means the callback restores currentPage to the page this
        // request asked for before getData uses it. This holds even if another reset ran in
        // between.
        final int requestPage=currentPage;
        new getServerListYTask(new GetTaskCallback<List<SysPassNewValue>>() {
            @Override
            public void onPostExecute(String str, YGetTask<List<SysPassNewValue>> task) {
                iRecyclerView.setRefreshing(false);
                currentPage=requestPage;
                List<SysPassNewValue> news111=task.getValue();
                getData(news111);
            }
        }, py,strOFFset,strUserId,str4,str5,str6,str7,str8,str9,str10,str11,str12,str13,str14,str15,str16,str17,str18,str19,str20,str21,str22).execute();
     }

    /**
     * Example: a first page of 10 records replaces NewsList and sets currentPage to 2; a null
     * result shows ERROR, and on page 1 it also empties the list.
     */
    public void getData(List<SysPassNewValue> result){
        closeMyDialog();
        // 查看是否含有数据
        if (result == null) {
            loadMoreFooterView.setStatus(LoadMoreFooterView.Status.ERROR);
            if(currentPage == 1){      //如果是第一页
                NewsList.clear();
                mAdapter.notifyDataSetChanged();
            }
        } else if (result.size() == 0) {
            if(currentPage == 1){      //如果是第一页
                NewsList.clear();
                mAdapter.notifyDataSetChanged();
                loadMoreFooterView.setStatus(LoadMoreFooterView.Status.EMPTY);
            }
            else loadMoreFooterView.setStatus(LoadMoreFooterView.Status.THE_END);

        } else {
                if(currentPage == 1){     //如果是第一页,把老数据覆盖掉
                    currentPage = 2;
                    NewsList.clear();
                    NewsList.addAll(result);
                }else{
                    currentPage++;
                    loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
                    NewsList.addAll(result);
                }
                mAdapter.notifyDataSetChanged();
            }
        }

    public  Activity getMyActivity(){
        return mActivity;
    }
    /**
     * One dialog is reused: it is created on the first call and reLoad is called on later ones. It
     * is placed left and centred vertically, full width, and its height excludes the status bar
     * and a 41dp title strip.
     */
    public void showMyDialog(){
        if (dialog == null) {
            dialog = new CustomProgressDialog2(mActivity,"正在加载中", R.drawable.spinner);
        } else{
            dialog.reLoad();
        }
        dialog.show();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        //放置在屏幕左侧,垂直居中
        window.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        int statusHeight= AndroidUtils.getStatusBarHeight(mActivity.getApplicationContext());
        Display currentDisplay = mActivity.getWindowManager().getDefaultDisplay();
        lp.width = currentDisplay.getWidth();
        int statusheightNavi=statusHeight+AndroidUtils.dip2px(mActivity.getApplicationContext(),41);//加上title部分取消息高度
        lp.height = currentDisplay.getHeight()-statusheightNavi;
        lp.y=statusheightNavi;
        window.setAttributes(lp);
    }
    /**
     * The dialog is dismissed 200 ms later and only if still showing; LoadDatasTask always creates
     * and shows it before any callback can call this.
     */
    public void closeMyDialog(){
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        }, 200);
    }


}
