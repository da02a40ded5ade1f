/*
 * Shows the signed-in user's collected products as a paged, pull-to-refresh list, and opens a
 * product's detail screen when its row button is tapped. onCreateView inflates the layout or
 * reuses the cached one. onActivityCreated then wires the IRecyclerView, footer and adapter and
 * calls onRefresh, which resets to page 1 and calls LoadDatasTask. The task's callback stops the
 * refresh spinner and passes the page to getData, which replaces or appends to NewsList, moves
 * currentPage forward and sets the footer status. NewsList is the list the adapter holds, so each
 * change to it is followed by notifyDataSetChanged.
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
import com.raldenex.adapter.myCollection_Product_ListAdapter;
import com.raldenex.findgoods.findgoods_detail;
import com.raldenex.libs.AndroidUtils;
import com.raldenex.model.SysPassNewValue;
import com.raldenex.task.YGetTask;
import com.raldenex.task.GetTaskCallback;
import com.raldenex.task.impl.getServerListYTask;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class WoDe_MyProduct_FragmentList extends Fragment implements View.OnClickListener,AdapterView.OnItemClickListener, OnLoadMoreListener, OnRefreshListener {
    private Activity mActivity;
    public static final String BUNDLE_TITLE = "TITLES";
    private IRecyclerView iRecyclerView;
    private myCollection_Product_ListAdapter mAdapter;
    private LoadMoreFooterView mLoadMoreFooterView;
    private String newstitle = "全部";
    private String lastRefreshdt = "";
    private View view=null;
    /**
     * The same list instance is handed to the adapter and is only changed in place (clear/addAll),
     * never reassigned, so the adapter sees every update once notified.
     */
    private List<SysPassNewValue> NewsList = new ArrayList<SysPassNewValue>();
    /**
     * Page number sent on the next request; getData moves it forward only after a non-empty page,
     * so it always names the next page not yet loaded.
     */
    private int currentPage=1;

    public WoDe_MyProduct_FragmentList() {
        newstitle = "全部";
    }
    public void LoadDatasTask() {
        // With no signed-in user the request is sent with UserId "-1".
        Long userid = SPCApplication.getInstance().getHhCart().getUser()==null ? Long.valueOf(-1L)
                : SPCApplication.getInstance().getHhCart().getUser().getId();
        String UserId="-1";
        UserId=String.valueOf(userid);
        String QueryNo=String.valueOf(currentPage);
        /**
         *
         * method = getMyProductCollection
         接口必需参数：
         QueryNo ： 页码
         UserId  ： 用户ID
         */
        new getServerListYTask(new GetTaskCallback<List<SysPassNewValue>>() {
            @Override
            public void onPostExecute(String flag, YGetTask<List<SysPassNewValue>> ytask) {
                // The spinner is stopped before getData runs, whatever the result, so a failed or
                // empty page still ends the pull-to-refresh animation.
                iRecyclerView.setRefreshing(false);
                getData(ytask.getValue());
            }
        }, "getMyProductCollection",
                QueryNo,
                UserId,"","","","","","","","","","","","","","","","","","",""
        ).execute();
    }
    /**
     * Null means failure: the footer shows ERROR, and only a first-page failure clears the list,
     * so rows already loaded stay after a failed load-more. An empty page shows EMPTY on page 1
     * and THE_END later. Example: refresh returns items so currentPage becomes 2; a load-more with
     * items makes it 3; a later empty load-more leaves it at 3 and shows THE_END.
     */
    public void getData(List<SysPassNewValue> Yv){
        if (Yv == null) {
            mLoadMoreFooterView.setStatus(LoadMoreFooterView.Status.ERROR);
            if (currentPage == 1) {
                NewsList.clear();
                mAdapter.notifyDataSetChanged();
            }
        }else if (Yv.size() == 0) {
            if (currentPage == 1) {
                NewsList.clear();
                mAdapter.notifyDataSetChanged();
                mLoadMoreFooterView.setStatus(LoadMoreFooterView.Status.EMPTY);
            } else {
                mLoadMoreFooterView.setStatus(LoadMoreFooterView.Status.THE_END);
            }
        }else {
            if (currentPage==1) {
                currentPage=2;
                NewsList.clear();
                NewsList.addAll(Yv);
            }else {
                currentPage=currentPage+1;
                mLoadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
                NewsList.addAll(Yv);
            }
            mAdapter.notifyDataSetChanged();
        }
    }
    public Activity getMyActivity() {
        return mActivity;
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // view was assigned in onCreateView, which runs before onActivityCreated.
        iRecyclerView = (IRecyclerView)view.findViewById(R.id.system_irecycleview);
        iRecyclerView.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);//自身先于子控件获得焦点
        iRecyclerView.setFocusable(true);
        iRecyclerView.setFocusableInTouchMode(true);
        iRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves the touch unconsumed, so scrolling and row clicks still
                // work after focus is taken.
                v.requestFocusFromTouch();
                return false;
            }
        });
        iRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mLoadMoreFooterView = (LoadMoreFooterView) iRecyclerView.getLoadMoreFooterView();
        mAdapter = new myCollection_Product_ListAdapter(getActivity(), NewsList, "item_mycollection_goods");
        // Row button clicks from the adapter are routed to this fragment's onClick.
        mAdapter.setOnClick1(this);
        iRecyclerView.setIAdapter(mAdapter);
        iRecyclerView.setOnRefreshListener(this);
        iRecyclerView.setOnLoadMoreListener(this);
        // Loads the first page as soon as the list is wired.
        onRefresh();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
    }
    @Override
    public void onClick(View v) {
        if (AndroidUtils.isNotFastClick()) {
            if (R.id.btn_mycollection_goods==v.getId()) {
                // The button's tag must be the row position as an Integer; any other tag is
                // ignored. The position indexes NewsList directly, and the product id is passed as
                // the "goodsId" extra.
                Object obj = v.getTag(R.id.button_tag1);
                if (obj != null && obj instanceof Integer) {
                    int position =  (int)obj;
                    SysPassNewValue ChildsysPassNewValue=NewsList.get(position);
                    String NewsID = ChildsysPassNewValue.getId();
                    Intent it = new Intent(v.getContext(), findgoods_detail.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("goodsId", NewsID);
                    it.putExtras(bundle);
                    startActivity(it);
                    getMyActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                }
            }
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AndroidUtils.removeParentView(view);
        // The view is kept in a field and inflated only the first time, so a recreated fragment
        // view reuses the same layout.
        if(view==null) {
            view = inflater.inflate(R.layout.layout_recycleview, null);
        }
        newstitle = getArguments().getString(BUNDLE_TITLE);
        Log.i("spc", newstitle);
        // Each new view starts paging from page 1.
        currentPage = 1;
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (view!=null){
        }
    }
    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3){
    }
    @Override
    public void onLoadMore() {
        // Load-more fires only when the footer allows it and the adapter already has items, so an
        // empty list does not request later pages.
        if (mLoadMoreFooterView.canLoadMore() && mAdapter.getItemCount() > 0) {
            mLoadMoreFooterView.setStatus(LoadMoreFooterView.Status.LOADING);
            LoadDatasTask();
        }
    }
    @Override
    public void onRefresh() {
        // Resetting to page 1 makes getData replace the list instead of appending to it.
        mLoadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
        currentPage = 1;
        LoadDatasTask();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
    /**
     * Stores the title, then reloads from page 1 through onRefresh.
     */
    public void retrieve(String title) {
        newstitle = title;
        currentPage = 1;
        onRefresh();
    }
}
