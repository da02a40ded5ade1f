/*
 * Shows a two-pane goods category browser: a left list of first-level classes fetched from the
 * server, and a right pane that shows the selected class's second-level classes either as a
 * single-column list or as a two-column grid. onCreateView shows a loading dialog, binds three
 * IRecyclerViews to adapters that send every row click back to onClick, and starts the first-level
 * request. That request's callback marks the first entry as selected and requests its second
 * level. Tapping a left entry moves the selection and loads one of the two right panes, chosen by
 * class name; tapping a right entry opens findgoods_List for that class. A flag shared by all data
 * callbacks makes only the first reply close the dialog, and a popup dismiss listener fades the
 * window alpha back up through mHandler.
 */
package com.raldenex.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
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
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnLoadMoreListener;
import com.aspsine.irecyclerview.OnRefreshListener;
import com.aspsine.irecyclerview.demo.ui.widget.footer.LoadMoreFooterView;
import com.raldenex.R;
import com.raldenex.SPCApplication;
import com.raldenex.adapter.findgoods_first_levelClass_Adapter;
import com.raldenex.adapter.findgoods_second_levelClass_Adapter;
import com.raldenex.adapter.findgoods_second_levelClass_morecol_Adapter;
import com.raldenex.findgoods.findgoods_List;
import com.raldenex.findgoods.findgoods_chat_withserver;
import com.raldenex.libs.AndroidUtils;
import com.raldenex.libs.CustomProgressDialog;
import com.raldenex.libs.GridSpacingItemDecoration;
import com.raldenex.model.SysPassNewValue;
import com.raldenex.model.User;
import com.raldenex.task.YGetTask;
import com.raldenex.task.GetTaskCallback;
import com.raldenex.task.impl.getServerListYTask;

import java.util.ArrayList;
import java.util.List;

/**发现商品列表页面
 */

public class SPCHome_FragmentFindGoods extends Fragment implements View.OnClickListener,
        AdapterView.OnItemClickListener, OnLoadMoreListener,
        OnRefreshListener {

    /**
     * Set in onAttach and read through getMyActivity for dialog sizing and window alpha, so those
     * calls need the fragment to be attached.
     */
    public Activity mActivity;
    /**
     * Kept across onCreateView calls so the layout is inflated only once; each later call detaches
     * it from its old parent before returning it again.
     */
    private View view = null;
    private IRecyclerView iRecyclerViewFirstLevel;
    private IRecyclerView iRecyclerViewSecondLevel;
    /**
     * Both second-level lists are looked up by the same id, system_irecycleview, but inside
     * different include containers, so each lookup must go through its own container.
     */
    private IRecyclerView iRecyclerViewSecond_moreCol_Level;
    /**
     * Taken from the single-column list but also given ERROR or EMPTY by the first-level callback.
     */
    private LoadMoreFooterView loadMoreFooterView;
    private View includeDataFirstLevel;
    /**
     * Exactly one of the two second-level containers is made visible at a time, by onCreateView or
     * by a left-list click.
     */
    private View includeDataSecondLevel;
    private View includeDataSecondLevel_morecol;
    private View includeTitle;

    private findgoods_first_levelClass_Adapter firstlevelClass_mAdapter;
    private findgoods_second_levelClass_Adapter secondlevelClass_mAdapter;
    private findgoods_second_levelClass_morecol_Adapter secondlevelClass_morecol_mAdapter;

    private final int SCANER_CODE = 1;// 二维码

    /**
     * These lists are owned by the fragment and handed to the adapters once; callbacks clear and
     * refill them in place so the adapters keep seeing the same instance. In the first-level list,
     * arg3 "Y" marks the selected row and "" marks every other row.
     */
    private List<SysPassNewValue> firstlevel_NewsList = new ArrayList<SysPassNewValue>();
    private List<SysPassNewValue> secondlevel_NewsList = new ArrayList<SysPassNewValue>();
    private List<SysPassNewValue> secondlevel_morecol_NewsList = new ArrayList<SysPassNewValue>();

    private String mClassOneId = "0";
    /**
     * Set only to 1 in this class; the second-level callbacks read it to decide whether a null
     * reply clears the right pane.
     */
    private int currentPage = 1;
    /**
     * Shared by the three data callbacks: the first reply to see it true sets it false and closes
     * the dialog, and later replies skip the close.
     */
    private boolean firstopen = true;
    /**
     * Remember which left entry is selected; both are rewritten on the first-level load and on
     * each left-list click.
     */
    private String curClassId = "0";
    private String curClassName = "全部";
    private TextView mTv_ClassOne = null;

    //判断是否是初始化
    private boolean isFirst = false;
    private PopupWindow popupWindow;

    //设置透明度
    private float alpha = 1.0f;

    /**
     * Replaced on every showMyDialog call; closeMyDialog dismisses whichever instance is current
     * when its delayed task runs.
     */
    public CustomProgressDialog dialog;

// Fragment 被创建时最先调用的方法//获取 Activity//

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Later calls in this class take the Activity from this field instead of getActivity().
        this.mActivity = activity;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {

            switch (requestCode) {
                case SCANER_CODE:
                    // When the scan request returns RESULT_OK, data must carry extras, since
                    // getExtras() is dereferenced without a null check.
                    Bundle bundle = data.getExtras();
                    bundle.getString("result");

                    break;
                default:
                    break;
            }

        }
    }

    /**
     * Can run several times for one fragment instance, for example when it is shown again;
     * everything below it re-binds listeners and adapters onto the reused view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // 这一句一定要写，否则下次进入时会出现：The specified child already has a parent. You must call
        // removeView() on he child's parent first.的异常。
        AndroidUtils.removeParentView(view);
        // Records whether this call did the inflation, so the grid's spacing decoration is added
        // only once; RecyclerView keeps every decoration added, so adding it again on each reuse
        // would pile up the spacing.
        boolean inflated = view == null;
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_findgoods, null);
        }

        // This dialog is dismissed only by a data callback that still sees firstopen as true.
        // firstopen is set back to true here so the load started below dismisses it.
        firstopen = true;
        // Shown before the first-level request starts, so a fast reply can't run closeMyDialog
        // before the dialog exists.
        showMyDialog();

        mTv_ClassOne = (TextView) view.findViewById(R.id.tv_onelevel_classname);
        includeTitle = view.findViewById(R.id.linelayout_spc_upclass_leftdir_rightlist_include);
        TextView tv_title = (TextView) includeTitle.findViewById(R.id.tv_spc_head_shouye_title);
        tv_title.setText("商品");


        View btClientServer = (Button) includeTitle.findViewById(R.id.bt_app_head_select_clientserver);
        // Opens the customer-service chat with source "wode" under request code 2;
        // onActivityResult has no case for 2, so any result from it falls into default.
        btClientServer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Drops taps that come too soon after the previous one, so a double tap can't
                // start the chat screen twice.
                if (AndroidUtils.isNotFastClick()) {

                    Intent newIntent = new Intent(view.getContext(), findgoods_chat_withserver.class);

                    Bundle bundle = new Bundle();
                    bundle.putString("source", "wode");
                    newIntent.putExtras(bundle);

                    startActivityForResult(newIntent, 2);
                }

            }
        });
        includeDataFirstLevel = view.findViewById(R.id.il_big_class);
        includeDataSecondLevel = view.findViewById(R.id.il_browse_dir_data_add_twolevel_class);
        includeDataSecondLevel_morecol = view.findViewById(R.id.il_browse_dir_data_add_twolevel_morecolumn_class);

        iRecyclerViewFirstLevel = (IRecyclerView) includeDataFirstLevel.findViewById(R.id.system_irecycleview_forleftclass);
        iRecyclerViewSecondLevel = (IRecyclerView) includeDataSecondLevel.findViewById(R.id.system_irecycleview);

        iRecyclerViewSecond_moreCol_Level = (IRecyclerView) includeDataSecondLevel_morecol.findViewById(R.id.system_irecycleview);

        iRecyclerViewFirstLevel.setLayoutManager(new LinearLayoutManager(getActivity()));
        iRecyclerViewSecondLevel.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The left list is a fixed menu, so pull-to-refresh and load-more are turned off for it.
        iRecyclerViewFirstLevel.setRefreshEnabled(false);
        iRecyclerViewFirstLevel.setLoadMoreEnabled(false);
        loadMoreFooterView = (LoadMoreFooterView) iRecyclerViewSecondLevel.getLoadMoreFooterView();
        //点击监听
        firstlevelClass_mAdapter = new findgoods_first_levelClass_Adapter(getActivity(), firstlevel_NewsList, "item_findgoods_left_class_list");
        // Every adapter gets this fragment as its click listener, so all row taps end up in
        // onClick and are told apart by view id.
        firstlevelClass_mAdapter.setOnClick1(this);

        iRecyclerViewFirstLevel.setIAdapter(firstlevelClass_mAdapter);

        //点击监听
        secondlevelClass_mAdapter = new findgoods_second_levelClass_Adapter(getActivity(), secondlevel_NewsList, "item_findgoods_twolevel_imagelist");
        secondlevelClass_mAdapter.setOnClick1(this);
        iRecyclerViewSecondLevel.setIAdapter(secondlevelClass_mAdapter);
        iRecyclerViewSecondLevel.setRefreshEnabled(false);
        iRecyclerViewSecondLevel.setLoadMoreEnabled(false);
        loadMoreFooterView.setVisibility(View.GONE);
        //点击监听
        secondlevelClass_morecol_mAdapter = new findgoods_second_levelClass_morecol_Adapter(getActivity(), secondlevel_morecol_NewsList, "item_findgoods_twolevel_morecolumn_imagelist");
        secondlevelClass_morecol_mAdapter.setOnClick1(this);

        iRecyclerViewSecond_moreCol_Level.setIAdapter(secondlevelClass_morecol_mAdapter);
        // A two-column grid used only when the "经营品类" class is selected.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2); // (context,span)
        iRecyclerViewSecond_moreCol_Level.setLayoutManager(gridLayoutManager);
        if (inflated) {
            iRecyclerViewSecond_moreCol_Level.addItemDecoration(new GridSpacingItemDecoration(2, 8, true));
        }
        iRecyclerViewSecond_moreCol_Level.setHasFixedSize(true);
        iRecyclerViewSecond_moreCol_Level.setRefreshEnabled(false);
        iRecyclerViewSecond_moreCol_Level.setLoadMoreEnabled(false);
        loadMoreFooterView.setVisibility(View.GONE);

        // Resets the class label each time the view is created, even though a reused view may
        // still hold the old selection.
        mTv_ClassOne.setText("全部");

        // Starts the chain: the first-level reply selects entry 0 and triggers the second-level
        // request for it.
        LoadFirstLevelClassTask();

        // The single-column pane is the default until a left click picks the grid class.
        includeDataSecondLevel_morecol.setVisibility(View.GONE);   //多列栏目
        includeDataSecondLevel.setVisibility(View.VISIBLE);  //单列栏目显示
        includeDataSecondLevel.bringToFront();

        return view;
    }

    /**
     * Requests the left menu under tag "getGoodsFirstLevelClass", sending "1", the user id and the
     * user's code, padded with empty strings; with no logged-in user it sends -1 and "". The
     * callback stops the left list's refresh indicator and hands the reply to getLevelOneData.
     */
    public void LoadFirstLevelClassTask() {
        //1 向服务器加载左侧菜单列表
        boolean isupdate = firstopen;
        if (isupdate == true) {

        } else {

        }

        User mGlobalUser = SPCApplication.getInstance().getHhCart().getUser();
        String mActivitionCode = "";  //激活码 appid
        Long mTotleUid = (long) -1;
        if (mGlobalUser == null) {
        } else {
            mTotleUid = SPCApplication.getInstance().getHhCart().getUser().getId();
            mActivitionCode = mGlobalUser.getCode();
        }
        new getServerListYTask(
                new GetTaskCallback<List<SysPassNewValue>>() {
                    @Override
                    public void onPostExecute(String taskTag, YGetTask<List<SysPassNewValue>> task) {
                        iRecyclerViewFirstLevel.setRefreshing(false);
                        getLevelOneData(task.getValue());

                    }
                }
                , "getGoodsFirstLevelClass"
                , "1", String.valueOf(mTotleUid), mActivitionCode
                , "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", ""
        ).execute();

    }

    /**
     * A null reply sets the footer to ERROR and stops there. An empty reply sets it to EMPTY but
     * keeps the rows already shown, and if rows remain it still reselects the first one and
     * reloads its second level. A non-empty reply replaces the rows. For example, a reply of [A,
     * B, C] leaves arg3 as "Y", "", "" and requests A's second level.
     */
    public void getLevelOneData(List<SysPassNewValue> modelList) {
        //先取第一级列表,并且在右侧显示第一个的下级列表
        if (true == firstopen) {
            firstopen = false;
            closeMyDialog();
        }
        if (modelList == null) {
            loadMoreFooterView.setStatus(LoadMoreFooterView.Status.ERROR);
        } else {
            if (modelList.size() == 0) {
                loadMoreFooterView.setStatus(LoadMoreFooterView.Status.EMPTY);
            } else {
                firstlevel_NewsList.clear();
                firstlevel_NewsList.addAll(modelList);
                firstlevelClass_mAdapter.notifyDataSetChanged();
            }
            // Stops here when there is no row to select, which avoids get(0) on an empty list.
            if (firstlevel_NewsList.isEmpty()) {
                return;
            }
            //加载右侧twolevel列表
            curClassId = firstlevel_NewsList.get(0).getId();
            curClassName = firstlevel_NewsList.get(0).getArg1();
            currentPage = 1;

            //查找所有的clean界面更改
            for (int i = 0; i < firstlevel_NewsList.size(); i++) {
                firstlevel_NewsList.get(i).setArg3("");
            }
            firstlevel_NewsList.get(0).setArg3("Y");
            firstlevelClass_mAdapter.notifyDataSetChanged();

            LoadSecondLevelClassTask(curClassId);  //取第一个列表
        }
    }

    /**
     * Sends tag "getGoodsSecondLevelClass" with "1", the user id and the class id; the reply fills
     * the single-column list through getLevelTwoData.
     */
    private void LoadSecondLevelClassTask(String classId) {
        boolean isupdate = firstopen;
        User mGlobalUser = SPCApplication.getInstance().getHhCart().getUser();
        Long mTotleUid = (long) -1;
        if (mGlobalUser == null) {
        } else {
            mTotleUid = SPCApplication.getInstance().getHhCart().getUser().getId();
            mGlobalUser.getCode();
        }
        new getServerListYTask(
                new GetTaskCallback<List<SysPassNewValue>>() {
                    @Override
                    public void onPostExecute(String taskTag, YGetTask<List<SysPassNewValue>> task) {

                        iRecyclerViewSecondLevel.setRefreshing(false);
                        getLevelTwoData(task.getValue());

                    }
                }
                , "getGoodsSecondLevelClass"
                , "1", String.valueOf(mTotleUid)
                , classId, "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", ""
        ).execute();

        if (isupdate == true) {
        }

    }

    /**
     * A non-null reply, even an empty one, replaces the single-column rows. A null reply clears
     * them when currentPage is 1, which is its only value in this class, so a failed load never
     * leaves the previous class's rows on screen.
     */
    private void getLevelTwoData(List<SysPassNewValue> modelList) {
        if (true == firstopen) {
            firstopen = false;
            closeMyDialog();
        }
        if (modelList == null) {
            if (currentPage == 1) {
                secondlevel_NewsList.clear();
                secondlevelClass_mAdapter.notifyDataSetChanged();
            }
        } else {
            {
                secondlevel_NewsList.clear();
                secondlevel_NewsList.addAll(modelList);
                secondlevelClass_mAdapter.notifyDataSetChanged();
            }
        }

    }

    //传送类型编号
    private void LoadSecondLevelClassTask_morecol(String classId) {
        // Sends the same request as LoadSecondLevelClassTask; only the callback differs, routing
        // the reply into the grid list and its adapter instead.
        boolean isupdate = firstopen;
        User mGlobalUser = SPCApplication.getInstance().getHhCart().getUser();
        Long mTotleUid = (long) -1;
        if (mGlobalUser == null) {
        } else {
            mTotleUid = SPCApplication.getInstance().getHhCart().getUser().getId();
            mGlobalUser.getCode();
        }
        new getServerListYTask(
                new GetTaskCallback<List<SysPassNewValue>>() {
                    @Override
                    public void onPostExecute(String taskTag, YGetTask<List<SysPassNewValue>> task) {

                        iRecyclerViewSecond_moreCol_Level.setRefreshing(false);
                        getLevelTwoData_morecol(task.getValue());

                    }
                }
                , "getGoodsSecondLevelClass"
                , "1", String.valueOf(mTotleUid)
                , classId, "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", ""
        ).execute();

        if (isupdate == true) {
        }

    }

    /**
     * Same rules as getLevelTwoData, applied to the grid's list and adapter.
     */
    private void getLevelTwoData_morecol(List<SysPassNewValue> modelList) {
        if (true == firstopen) {
            firstopen = false;
            closeMyDialog();
        }
        if (modelList == null) {
            if (currentPage == 1) {
                secondlevel_morecol_NewsList.clear();
                secondlevelClass_morecol_mAdapter.notifyDataSetChanged();
            }
        } else {

            {
                secondlevel_morecol_NewsList.clear();
                secondlevel_morecol_NewsList.addAll(modelList);
                secondlevelClass_morecol_mAdapter.notifyDataSetChanged();
            }
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
    }

    /**
     * Three independent checks on the view id handle taps from the left list, the single-column
     * list and the grid. Each expects the row index stored as an Integer under button_tag1 and
     * ignores the tap when that tag is missing or of another type.
     */
    @Override
    public void onClick(View v) {
        if (AndroidUtils.isNotFastClick()) {

        }

        if (R.id.btn_shop_detail_click_curclassname == v.getId()) {
            Object mtag = v.getTag(R.id.button_tag1);
            if (mtag != null && (mtag instanceof Integer)) {
                int index = (int) mtag;
                // The stored index is used directly on the current list, so it depends on the list
                // not having been refilled since that row was bound.
                String classid = firstlevel_NewsList.get(index).getId();
                String classname = firstlevel_NewsList.get(index).getArg1();

                curClassId = classid;
                curClassName = classname;
                mTv_ClassOne.setText(curClassName);

                // Selecting another left entry starts the right pane over from page 1.
                currentPage = 1;

                //查找所有的clean界面更改
                for (int i = 0; i < firstlevel_NewsList.size(); i++) {
                    firstlevel_NewsList.get(i).setArg3("");
                }
                firstlevel_NewsList.get(index).setArg3("Y");
                firstlevelClass_mAdapter.notifyDataSetChanged();

                // Picks the pane by the class's display name: "经营品类" loads and shows the
                // two-column grid, and any other name loads and shows the single-column list. The
                // other pane is hidden and its old rows stay in memory.
                if (classname.equals("经营品类")) {
                    LoadSecondLevelClassTask_morecol(classid);
                    includeDataSecondLevel_morecol.setVisibility(View.VISIBLE);  //多列栏目
                    includeDataSecondLevel.setVisibility(View.GONE);  //单列栏目隐藏
                    includeDataSecondLevel_morecol.bringToFront();
                } else {
                    LoadSecondLevelClassTask(classid);
                    includeDataSecondLevel_morecol.setVisibility(View.GONE);   //多列栏目
                    includeDataSecondLevel.setVisibility(View.VISIBLE);  //单列栏目显示
                    includeDataSecondLevel.bringToFront();
                    Log.i("spc", "设置为可见");
                }
            }
        }

        // A single-column row opens the goods list in class mode, with keytype "1", that row's id
        // and name, and an empty search key, then slides in from the right.
        if (R.id.btn_findgoods_twolevelclass_item == v.getId()) {
            Object mtag = v.getTag(R.id.button_tag1);
            if (mtag != null && (mtag instanceof Integer)) {
                int index = (int) mtag;
                String classid = secondlevel_NewsList.get(index).getId();
                String classname = secondlevel_NewsList.get(index).getArg1();

                Intent goodsintent = new Intent(v.getContext(), findgoods_List.class);
                Bundle bundle = new Bundle();
                bundle.putString("keytype", "1");  //搜索类型，1-按类型，2-按搜索
                bundle.putString("classid", classid);  //类型编号
                bundle.putString("classname", classname);     //类型名称
                bundle.putString("searchkey", "");         //搜索关键字
                goodsintent.putExtras(bundle);
                startActivity(goodsintent);
                getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
            }
        }

        // Same launch as the single-column branch, with the id and name taken from the grid's
        // list.
        if (R.id.btn_findgoods_twolevelclass_item_morecolumn == v.getId()) {
            Object mtag = v.getTag(R.id.button_tag1);
            if (mtag != null && (mtag instanceof Integer)) {
                int index = (int) mtag;
                String classid = secondlevel_morecol_NewsList.get(index).getId();
                String classname = secondlevel_morecol_NewsList.get(index).getArg1();

                Intent goodsintent = new Intent(v.getContext(), findgoods_List.class);
                Bundle bundle = new Bundle();
                bundle.putString("keytype", "1");  //搜索类型，1-按类型，2-按搜索
                bundle.putString("classid", classid);  //类型编号
                bundle.putString("classname", classname);     //类型名称
                bundle.putString("searchkey", "");         //搜索关键字
                goodsintent.putExtras(bundle);
                startActivity(goodsintent);
                getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
            }
        }

    }

    @Override
    public void onRefresh() {
        // Only hides the footer; no data is reloaded here, and both second-level lists have
        // refresh turned off.
        loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
    }

    @Override
    public void onLoadMore() {
        if (loadMoreFooterView.canLoadMore()) {
        }

    }

    /**
     * Dismisses the current dialog 1 ms later through a Handler bound to the calling thread's
     * Looper, so it must be called on a thread that has one. Calling it before showMyDialog would
     * find dialog still null.
     */
    public void closeMyDialog() {
        new Handler().postDelayed(new Runnable() {
            public void run() {
                dialog.dismiss();
            }
        }, 1);
    }

    public Activity getMyActivity() {
        return mActivity;
    }

    /**
     * Creates and shows a new loading dialog each time, with no dimming, pinned at the top-left.
     * It is sized to leave room above and below, so the title bar and the strip under the list
     * stay uncovered.
     */
    public void showMyDialog() {
        dialog = new CustomProgressDialog(getActivity(), "正在加载中", R.drawable.spinner);
        dialog.show();
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialogWindow.setGravity(Gravity.TOP
                | Gravity.LEFT);
        AndroidUtils.getStatusBarHeight(getMyActivity().getApplicationContext());
        Display display = getMyActivity().getWindowManager().getDefaultDisplay();
        display.getWidth();

        // The height is the screen height minus the converted 41 and 78 offsets. For example, a
        // 1920 px screen with conversions of 123 and 234 gives a height of 1563 and a top offset
        // of 123.
        int sheight = display.getHeight();

        int ih = AndroidUtils.dip2px(getMyActivity().getApplicationContext(), 41);

        lp.height = sheight - ih - AndroidUtils.dip2px(getMyActivity().getApplicationContext(), 78);
        lp.y = ih; //title bar's height as the top margin

        dialogWindow.setAttributes(lp);

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    //动态改变界面亮度
    //在主线程里面处理消息并更新UI界面
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    //改变透明度
                    backgroundAlpha(alpha);

                    break;
            }
        }
    };

    //添加黑色半透明背景
    public void backgroundAlpha(float bgAlpha) {

        // Changes the alpha of the whole host Activity window and adds FLAG_DIM_BEHIND; the host
        // window, not the popup, is what fades.
        WindowManager.LayoutParams lp = getMyActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0

        getMyActivity().getWindow().setAttributes(lp);
        getMyActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }


    //设置添加屏幕的背景透明度
    class poponDismissListener implements PopupWindow.OnDismissListener {

        /**
         * Starts a background thread that raises alpha by 0.01 roughly every 4 ms and posts each
         * step to mHandler, stopping once alpha reaches 1. For example, starting from 0.5 it takes
         * about 50 steps, a little over 200 ms. The window changes themselves are made on the
         * handler's thread, not on this one.
         */
        @Override
        public void onDismiss() {

            new Thread(new Runnable() {
                @Override
                public void run() {
                    while (alpha < 1f) {
                        try {
                            Thread.sleep(4);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }

                        Log.d("HeadPortrait", "alpha:" + alpha);
                        Message msg = mHandler.obtainMessage();
                        msg.what = 1;
                        alpha = alpha + 0.01f;
                        msg.obj = alpha;
                        mHandler.sendMessage(msg);
                    }

                }
            }).start();

        }

    }
}
