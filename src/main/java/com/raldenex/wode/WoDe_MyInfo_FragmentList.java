/*
 * Shows the signed-in user's collected information items as a pull-to-refresh, load-more list, and
 * opens a detail screen when an item's button is tapped. onActivityCreated wires up the
 * IRecyclerView and adapter, then calls onRefresh, which resets currentPage to 1 and calls
 * LoadDatasTask. The task's callback stops the refresh spinner and hands the result to getData.
 * getData replaces or appends to NewsList, the list the adapter reads, and advances currentPage so
 * the next load-more asks for the following page. onRefresh, onLoadMore and retrieve use views
 * that are set in onActivityCreated, so they must not run before it.
 */
package com.raldenex.wode;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnLoadMoreListener;
import com.aspsine.irecyclerview.OnRefreshListener;
import com.aspsine.irecyclerview.demo.ui.widget.footer.LoadMoreFooterView;
import com.raldenex.R;
import com.raldenex.SPCApplication;
import com.raldenex.adapter.myCollection_Info_ListAdapter;
import com.raldenex.information.info_Detail;
import com.raldenex.libs.AndroidUtils;
import com.raldenex.model.SysPassNewValue;
import com.raldenex.model.User;
import com.raldenex.task.YGetTask;
import com.raldenex.task.GetTaskCallback;
import com.raldenex.task.impl.getServerListYTask;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 资讯专区页
 */

@SuppressLint("ValidFragment")
public class WoDe_MyInfo_FragmentList extends Fragment implements View.OnClickListener,
        AdapterView.OnItemClickListener, OnLoadMoreListener, OnRefreshListener {
    /**
     * Arguments key from which onCreateView reads the tab title into newstitle.
     */
    public static final String BUNDLE_TITLE = "TITLES";

    private String newstitle = "全部";
    private String lastRefreshdt = "";
    private View view = null;
    private IRecyclerView iRecyclerView;
    private LoadMoreFooterView loadMoreFooterView;
    private Activity mActivity;
    private myCollection_Info_ListAdapter mAdapter;
    /**
     * Backing list shared with mAdapter; only getData changes it, and each change is followed by
     * notifyDataSetChanged.
     */
    private List<SysPassNewValue> NewsList = new ArrayList<SysPassNewValue>();
    /**
     * Next page to request; the value 1 means the next successful response replaces the list
     * instead of appending to it.
     */
    private int currentPage = 1;

    public WoDe_MyInfo_FragmentList() {
        super();
        this.newstitle = "全部";
    }

    /**
     * Requests page currentPage for the current user, sending -1 as the user id when the cart
     * holds no user. Only the method name, the page and the user id carry values; every other
     * argument is an empty string.
     */
    public void LoadDatasTask() {
        User user = new User();
        Long UserId;
        if (SPCApplication.getInstance().getHhCart().getUser() == null) {
            UserId = Long.valueOf(-1);
        } else {
            UserId = SPCApplication.getInstance().getHhCart().getUser().getId();
        }
        String m_PageIndex = String.valueOf(currentPage);

        getServerListYTask GetDatasTast = new getServerListYTask(
                new GetTaskCallback<List<SysPassNewValue>>() {

                    @Override
                    public void onPostExecute(String taskName,
                                              YGetTask<List<SysPassNewValue>> getTask) {
                        // The spinner is stopped before getData runs, so it ends whether the page
                        // failed, came back empty or had rows.
                        iRecyclerView.setRefreshing(false);
                        getData(getTask.getValue());
                    }
                }, "getMyInfoCollection",// 方法名称
                m_PageIndex,             // 加载的页码
                String.valueOf(UserId),// UserId,
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "");
        GetDatasTast.execute();

    }

    /**
     * 处理返回的列表数据
     *
     * @param data
     */
    public void getData(List<SysPassNewValue> data) {
        // A null result counts as a failure: the footer shows ERROR and currentPage is left as it
        // was, so the next load retries the same page. On page 1, stale rows are also cleared.
        if (data == null) {
            loadMoreFooterView.setStatus(LoadMoreFooterView.Status.ERROR);
            if (currentPage == 1) {
                NewsList.clear();
                mAdapter.notifyDataSetChanged();
            }
            return;
        }
        // An empty page means there is nothing more to load. On page 1 the list is emptied and the
        // footer shows EMPTY; on later pages the footer only shows THE_END.
        if (!(data.size() > 0)) {// 没有记录了
            if (currentPage == 1) {
                NewsList.clear();
                mAdapter.notifyDataSetChanged();
                loadMoreFooterView.setStatus(LoadMoreFooterView.Status.EMPTY);
            } else {
                loadMoreFooterView.setStatus(LoadMoreFooterView.Status.THE_END);
            }
            return;
        }
        // Example: page 1 returns 10 rows, so the list becomes those 10 rows and currentPage jumps
        // to 2. A later load-more sends "2", appends its rows and moves currentPage to 3.
        if (currentPage == 1) {
            currentPage = 2;
            NewsList.clear();
            NewsList.addAll(data);
        } else {
            currentPage++;
            loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
            NewsList.addAll(data);
        }
        mAdapter.notifyDataSetChanged();
    }


    public Activity getMyActivity() {
        return mActivity;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // view was inflated in onCreateView, so the list is looked up inside it rather than in the
        // activity.
        iRecyclerView = (IRecyclerView) view.findViewById(R.id.system_irecycleview);
        iRecyclerView.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        iRecyclerView.setFocusable(true);
        iRecyclerView.setFocusableInTouchMode(true);
        // Each touch pulls focus onto the list; returning false lets the event continue on to
        // normal scrolling and item handling.
        iRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.requestFocusFromTouch();
                return false;
            }
        });
        iRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));


        // The footer is kept in a field because getData and onLoadMore report the paging state
        // through it.
        loadMoreFooterView = (LoadMoreFooterView) iRecyclerView.getLoadMoreFooterView();
        mAdapter = new myCollection_Info_ListAdapter(getActivity(), NewsList, "item_mycollection_info");
        // Item buttons call back into onClick, which opens the detail screen.
        mAdapter.setOnClick1(this);
        iRecyclerView.setIAdapter(mAdapter);
        iRecyclerView.setOnRefreshListener(this);// 刷新监听
        iRecyclerView.setOnLoadMoreListener(this);


        // Starts the first page load only once the list and footer exist, because onRefresh
        // touches loadMoreFooterView.
        onRefresh();
        //资讯请求

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Kept for getMyActivity.
        mActivity = activity;
    }

    @Override
    public void onClick(View v) {
        // When AndroidUtils.isNotFastClick() reports false the click is dropped, so rapid repeat
        // taps do not open the detail screen twice.
        if (!AndroidUtils.isNotFastClick()) {
            return;
        }
        switch (v.getId()) {

            case R.id.btn_mycollection_info: {
                Object object = v.getTag(R.id.button_tag1);
                Log.i("huahua", "click 点站");
                // The button's button_tag1 tag holds its row index into NewsList. That item's id
                // and arg2 are passed to info_Detail as "id" and "imageurl".
                if (object != null && object instanceof Integer) {
                    int tag = (Integer) object;
                    String id = NewsList.get(tag).getId();
                    String urlimg = NewsList.get(tag).getArg2();
                    Intent intent = new Intent(v.getContext(), info_Detail.class);
                    intent.putExtra("id", String.valueOf(id));
                    intent.putExtra("imageurl", urlimg);
                    startActivity(intent);
                    this.getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                }
            }
            break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept across onCreateView calls, so it is detached from any former
        // parent before being returned again.
        AndroidUtils.removeParentView(view);
        if (view == null) {
            view = inflater.inflate(R.layout.layout_recycleview, null);
        }
        // getArguments() must carry BUNDLE_TITLE. currentPage is reset here so the next load
        // starts from the first page.
        newstitle = getArguments().getString(BUNDLE_TITLE);
        Log.i("spc", newstitle);
        currentPage = 1;
        return view;
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
        if (view != null) {
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
    }

    @Override
    public void onLoadMore() {
        // Load-more runs only when the footer allows it and the adapter has items, so an empty
        // list cannot trigger a request for a second page.
        if (loadMoreFooterView.canLoadMore() && mAdapter.getItemCount() > 0) {
            loadMoreFooterView.setStatus(LoadMoreFooterView.Status.LOADING);
            LoadDatasTask();
        }
    }

    @Override
    public void onRefresh() {
        // Hides the footer and restarts from page 1; the response then replaces NewsList rather
        // than appending to it.
        loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
        currentPage = 1;
        LoadDatasTask();
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 检索
     *
     * @param title
     */
    public void retrieve(String title) {
        // Stores the new title and reloads from the first page through onRefresh.
        newstitle = title;
        currentPage = 1;
        onRefresh();//刷新
    }


}
