/*
 * Shows a two-column, paged grid of goods fetched from the server. The grid is filtered by the
 * search type and value that arrive in the launching intent, and can be re-filtered by a keyword
 * entered in a search popup. onCreate wires the header, grid, adapter and footer, then calls
 * onRefresh, which resets currentPage to 1 and calls GetData. The task callback passes the
 * returned list to showData (or to getProductDataByKey for popup searches), which either replaces
 * or extends mNewsList and advances currentPage. The popup's dimming fade runs on background
 * threads that step the shared field alpha and post messages to mHandler, which applies the value
 * to the window.
 */
package com.raldenex.findgoods;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnLoadMoreListener;
import com.aspsine.irecyclerview.OnRefreshListener;
import com.aspsine.irecyclerview.demo.ui.widget.footer.LoadMoreFooterView;
import com.raldenex.R;
import com.raldenex.SPCApplication;
import com.raldenex.adapter.findgoods_ListAdapter;
import com.raldenex.libs.AndroidUtils;
import com.raldenex.libs.BaseFragmentActivity;
import com.raldenex.libs.CustomProgressDialog;
import com.raldenex.libs.GridSpacingItemDecoration;
import com.raldenex.libs.PreferenceUtils;
import com.raldenex.libs.StopSecondSetupApk;
import com.raldenex.libs.ToastUtils;
import com.raldenex.model.SysPassNewValue;
import com.raldenex.model.User;
import com.raldenex.task.YGetTask;
import com.raldenex.task.GetTaskCallback;
import com.raldenex.task.impl.getServerListYTask;

import java.util.ArrayList;
import java.util.List;

public class findgoods_List extends BaseFragmentActivity implements View.OnClickListener,AdapterView.OnItemClickListener, OnLoadMoreListener, OnRefreshListener {

    private IRecyclerView iRecyclerView;
    private LoadMoreFooterView loadMoreFooterView;
    /**
     * The adapter receives this list when it is created. This activity never reassigns the field;
     * it only clears and appends to the same list object and then calls notifyDataSetChanged.
     */
    private List<SysPassNewValue> mNewsList = new ArrayList<>();
    private findgoods_ListAdapter mAdapter;
    private View includeTitle;

    private PopupWindow popupWindowSearch;
    /**
     * The window alpha is shared between the fade threads, which step it by 0.01 between 1 and
     * about 0.5, and mHandler, which reads it on the thread that created the handler.
     */
    private float alpha = 1f;



    /**
     * The handler is created during field initialisation on the activity's thread, so window
     * attributes change there rather than on the fade threads. For what == 1 it applies the
     * current field alpha, not msg.obj.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    backgroundAlpha(alpha);

                    break;
            }
        }
    };
    /**
     * Sets the whole window's alpha. FLAG_DIM_BEHIND is added again on every call, which is
     * harmless because adding a flag is idempotent.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    //key word
    private String mButtonSortType="2";
    private EditText et_keyword = null;
    private Button	bt_clear=null;
    /**
     * Holds the latest keyword, kept current by the text watcher and by the history buttons, and
     * read by the search buttons.
     */
    private String mCurKey = "";
    /**
     * The preference key under which up to three past keywords are stored as one '|'-joined
     * string, oldest first.
     */
    private String saveTag ="searchshouyeshop";

    private View emptyView=null;
    private TextView mSearchWord=null;
    /**
     * The next page to request. A value of 1 means the next result replaces the list; each
     * non-empty result moves it forward by one.
     */
    private int currentPage=1;
    private boolean firstopen = true;

    /**
     * These defaults are replaced in onCreate by the intent extras "classid", "classname",
     * "keytype" and "searchkey". The search type selects the filter: "1" by class id, "2" by
     * keyword, "3" by hot goods.
     */
    private  String mSecondClasssId = "0";
    private  String mSecondClassName = "开业礼";
    //search type
    private  String mSearchType = "1";
    private  String mSearchKey = "开业礼";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_findgoods_list);

        // If StopSecondSetupApk.getSignInfo returns false, the screen shows a toast and closes.
        // The return skips all of the view setup below.
        StopSecondSetupApk mStorUtils=new StopSecondSetupApk(this);
        boolean f = mStorUtils.getSignInfo();
        if(!f)
        {
            ToastUtils.show(this, R.string.sdk_fangzhimuchmoresetup);
            finish();
            return;
        }

        mSearchType= getIntent().getStringExtra("keytype");
        mSecondClasssId=getIntent().getStringExtra("classid");
        mSecondClassName=getIntent().getStringExtra("classname");
        mSearchKey=getIntent().getStringExtra("searchkey");

        //top 导航
        includeTitle = (View)this.findViewById(R.id.il_include_findgoods_head);
        Button searchButton=(Button)includeTitle.findViewById(R.id.bt_huahua_head_input_withsearch_value);
        searchButton.setOnClickListener(this);

        mSearchWord=(TextView)includeTitle.findViewById(R.id.tv_szjzl_text_withsearch_hint);

        // The header text follows the search type: the class name for "1", the keyword for "2" and
        // a fixed label for "3". Any other type leaves the layout's own text.
        if(mSearchType.equals("1")){
            mSearchWord.setText(mSecondClassName);
        }
        if(mSearchType.equals("2")){
            mSearchWord.setText(mSearchKey);
        }
        if(mSearchType.equals("3")){
            mSearchWord.setText("热卖商品");
        }
        //top back
        Button backkButton = (Button)includeTitle.findViewById(R.id.bt_szjzl_head_withsearch_return);
        backkButton.setOnClickListener(this);

        //set data
        View v= this.findViewById(R.id.xl_browse_findgoods_pullrefreshrecycleView);
        iRecyclerView = (IRecyclerView)v.findViewById(R.id.system_irecycleview_graybk);
        // Uses two columns, matching the span count of 2 passed to the spacing decoration.
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        iRecyclerView.setLayoutManager(manager);
        iRecyclerView.addItemDecoration(new GridSpacingItemDecoration(2, 8, true));
        iRecyclerView.setHasFixedSize(true);

        // The footer's status (LOADING, ERROR, EMPTY, THE_END, GONE) is what onLoadMore checks
        // before fetching another page.
        loadMoreFooterView = (LoadMoreFooterView) iRecyclerView.getLoadMoreFooterView();

        mAdapter = new findgoods_ListAdapter(this,mNewsList,"item_findgoods_product");
        // Item clicks in the adapter are routed to this activity's onClick, which opens the detail
        // screen.
        mAdapter.setOnClick1(this);

        iRecyclerView.setIAdapter(mAdapter);
        iRecyclerView.setOnRefreshListener(this);
        iRecyclerView.setOnLoadMoreListener(this);

        // The first load must run after the footer and adapter are set up, because onRefresh and
        // showData both use them.
        onRefresh();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }



    /**
     * Stretches the progress dialog over the content below the status bar and a 41 dp header
     * strip. For example, with a 24 px status bar and dip2px giving 82 px, y is 106 and the height
     * is the screen height minus 106.
     */
    public void showMyDialog(){
        dialog = new CustomProgressDialog(this, "正在加载中",R.drawable.spinner);
        dialog.show();
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND );
        dialogWindow.setGravity(Gravity.LEFT | Gravity.TOP);
        int StatusH=AndroidUtils.getStatusBarHeight(getApplicationContext());
        WindowManager m = getWindowManager();
        Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
        lp.width = d.getWidth(); //宽度
        lp.height = d.getHeight() - (StatusH+AndroidUtils.dip2px(getApplicationContext(), 41));
        lp.y=(StatusH+AndroidUtils.dip2px(getApplicationContext(), 41));
        dialogWindow.setAttributes(lp);
    }

    /**
     * 隐藏Dialog
     */
    public void closeMyDialog(){
        // Dismisses the dialog after 200 ms. showMyDialog must have run first, or dialog is still
        // null.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
            }
        },200);
    }

    public CustomProgressDialog dialog;

    /**
     * Builds the query from the current state. The user id is "-1" when the cart has no user.
     * value01 is the class id for type "1", the keyword for type "2" and empty otherwise. The page
     * is currentPage, so both refresh and load-more go through this method.
     */
    public void GetData(){

        String loginuserid="";
        User loginuser=new User();
        loginuser = SPCApplication.getInstance().getHhCart().getUser();
        if(loginuser==null) {
            loginuserid="-1";
        }
        else{
            loginuserid=String.valueOf(loginuser.getId());
        }
        String value01="";
        if(mSearchType.equals("1"))
            value01=mSecondClasssId;
        if(mSearchType.equals("2"))
            value01=mSearchKey;
        String page=String.valueOf(currentPage);



        // The arguments are positional: the action name, page, user id, search type and value,
        // followed by unused empty slots. The callback stops the refresh spinner and hands the
        // list, which is null on failure, to showData.
        new getServerListYTask(new GetTaskCallback<List<SysPassNewValue>>() {
            @Override
            public void onPostExecute(String result, YGetTask<List<SysPassNewValue>> taskInstance) {
                iRecyclerView.setRefreshing(false);
                showData(taskInstance.getValue());
            }
        }, "getfindgoodsrecord", page, loginuserid, mSearchType, value01, "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "").execute();

    }

    /**
     * Starts a keyword search from page 1. It switches the activity into type "2" with this key,
     * so later load-more calls through GetData keep paging the same keyword, and it shows the key
     * in the header.
     */
    public void LoadMasterData_productByKey(String key){
        currentPage=1;
        String loginuserid="";
        User loginuser=new User();
        loginuser = SPCApplication.getInstance().getHhCart().getUser();
        if(loginuser==null) {
            loginuserid="-1";
        }
        else{
            loginuserid=String.valueOf(loginuser.getId());
        }
        mSearchWord.setText(key);
        mSearchType="2";
        mSearchKey=key;

        String page=String.valueOf(currentPage);

        new getServerListYTask(new GetTaskCallback<List<SysPassNewValue>>() {
            @Override
            public void onPostExecute(String result, YGetTask<List<SysPassNewValue>> taskInstance) {
                iRecyclerView.setRefreshing(false);
                getProductDataByKey(taskInstance.getValue());
            }
        }, "getfindgoodsrecord", page, loginuserid, "2", key, "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "").execute();
    }

    /**
     * Handles results exactly like showData. It is kept separate as the callback target of popup
     * searches.
     */
    public void getProductDataByKey(List<SysPassNewValue> result){
        // A null result is treated as a failed request. The footer shows ERROR, and on a first
        // page the old items are cleared so no stale grid remains.
        if(result==null){
            loadMoreFooterView.setStatus(LoadMoreFooterView.Status.ERROR);
            if(currentPage==1) {
                mNewsList.clear();
                mAdapter.notifyDataSetChanged();
            }
            return;
        }
        // An empty result on page 1 means there are no matches (EMPTY). On a later page it means
        // the list is exhausted (THE_END). currentPage is not advanced in either case.
        if(result.size() == 0){

            if(currentPage==1){
                mNewsList.clear();
                mAdapter.notifyDataSetChanged();
                loadMoreFooterView.setStatus(LoadMoreFooterView.Status.EMPTY);
            }
            else
                loadMoreFooterView.setStatus(LoadMoreFooterView.Status.THE_END);
            return;
        }

        // For example, 10 items on page 1 replace the list and set currentPage to 2. Ten more on
        // load-more are appended and set it to 3.
        if(currentPage==1){
            currentPage=2;
            mNewsList.clear();
            mNewsList.addAll(result);
        }else{
            Log.i("spc", "more end ");
            currentPage++;
            loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
            mNewsList.addAll(result);


        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        Log.i("huahua", "resultcode=" + String.valueOf(resultCode) + "  requestCode=" + String.valueOf(requestCode));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onRefresh() {
        // A pull-to-refresh starts again from page 1. The title is reset to "全部" only when no
        // class, keyword or hot filter is in use.
        if(!mSearchType.equals("1") && !mSearchType.equals("2") && !mSearchType.equals("3"))
            mSearchWord.setText("全部");
        // currentPage is reset before GetData because GetData sends it and showData treats 1 as
        // "replace the list".
        loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
        currentPage=1;
        GetData();
    }

    @Override
    public void onLoadMore() {
        // Fetches only when the footer allows loading more and the grid already has items. Setting
        // LOADING first shows the spinner while GetData runs.
        if (loadMoreFooterView.canLoadMore() && mAdapter.getItemCount() > 0) {
            loadMoreFooterView.setStatus(LoadMoreFooterView.Status.LOADING);
            GetData();
        }
    }

    @Override
    public void onClick(View v) {
        // Every click is ignored when AndroidUtils.isNotFastClick returns false.
        if (AndroidUtils.isNotFastClick()){
            if (v.getId() == R.id.bt_huahua_head_input_withsearch_value) {
                //search
                topSearchKeyWord(v);
                // topSearchKeyWord creates popupWindowSearch when it is null, so the loop below
                // can test it. The fade lowers alpha by 0.01 about every 4 ms, taking roughly 50
                // steps from 1 to 0.5.
                new Thread(new Runnable() {

                    @Override
                    public void run() {
                        while (alpha > 0.5f) {
                            try {
                                Thread.sleep(4);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            // Stops once the popup has closed, so only the fade-in changes alpha.
                            if (!popupWindowSearch.isShowing()) {
                                break;
                            }
                            Message msg = mHandler.obtainMessage();
                            msg.what = 1;
                            alpha -= 0.01f;
                            msg.obj = alpha;
                            mHandler.sendMessage(msg);

                        }
                    }
                }).start();
            }
            if (v.getId() == R.id.bt_szjzl_head_withsearch_return) {

                finish();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);


            }
            // The adapter position is read from the button_tag1 tag. Its goods id is sent to
            // findgoods_detail as the "goodsId" extra.
            if ((R.id.btn_findgoods_product_goto_detail==v.getId())) {
                Object tag = v.getTag(R.id.button_tag1);
                if (tag != null && tag instanceof Integer) {
                    int position = (int) tag;
                    String goodsId = mNewsList.get(position).getId();

                    Intent shop_Intent = new Intent(v.getContext(), findgoods_detail.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("goodsId", goodsId);

                    shop_Intent.putExtras(bundle);
                    startActivity(shop_Intent);
                    overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);

                }

            }
        }
    }
    /**
     * Merges one page of results into mNewsList, using the same null, empty, first-page and
     * later-page rules as getProductDataByKey.
     */
    public void showData(List<SysPassNewValue> result){
        if(result==null){
            loadMoreFooterView.setStatus(LoadMoreFooterView.Status.ERROR);
            if(currentPage==1) {
                mNewsList.clear();
                mAdapter.notifyDataSetChanged();
            }
            return;
        }
        if(result.size() == 0){
            if(currentPage==1){
                mNewsList.clear();
                mAdapter.notifyDataSetChanged();
                loadMoreFooterView.setStatus(LoadMoreFooterView.Status.EMPTY);
            }
            else
                loadMoreFooterView.setStatus(LoadMoreFooterView.Status.THE_END);
            return;
        }

        if(currentPage==1){
            currentPage=2;
            mNewsList.clear();
            mNewsList.addAll(result);
        }else{
            currentPage++;
            loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
            mNewsList.addAll(result);
        }



        mAdapter.notifyDataSetChanged();


        if(mNewsList.size()==0){
        }

    }
    /**
     * When the search popup closes, a background thread raises alpha in 0.01 steps about every 4
     * ms until it reaches 1, undoing the fade started in onClick.
     */
    class poponDismissListener implements PopupWindow.OnDismissListener {
        public poponDismissListener(){
        }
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
                        Message msg = mHandler.obtainMessage();
                        msg.what = 1;
                        alpha += 0.01f;
                        msg.obj = alpha;
                        mHandler.sendMessage(msg);

                    }
                }
            }).start();

        }
    }


    /**
     * Builds and shows a new search popup only when none is showing. It sets the popup's focus,
     * input mode, animation and dismiss fade, then loads and compacts the keyword history.
     */
    void topSearchKeyWord(View v){

        if(popupWindowSearch==null||!popupWindowSearch.isShowing()){
            RelativeLayout v2= (RelativeLayout)this.getLayoutInflater().inflate(R.layout.activity_findgoods_search,null);
            // The popup spans the full width and is as tall as its content.
            popupWindowSearch=new PopupWindow(v2,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindowSearch.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
            popupWindowSearch.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            popupWindowSearch.setFocusable(true);

            //需要设置一个透明的背景
            popupWindowSearch.setBackgroundDrawable(new BitmapDrawable());
            //需要设置进出的动画
            popupWindowSearch.setAnimationStyle(R.style.Popupwindow);
            //获取View的位置
            int[] position=new int[2];
            v.getLocationOnScreen(position);//获取到左上角(左上角是0，0)
            // The y offset is the negative of the anchor's screen y. For an anchor at y 60 the
            // offset is -60.
            popupWindowSearch.showAtLocation(v, Gravity.LEFT | Gravity.TOP, 0, -position[1]);
            popupWindowSearch.setOnDismissListener(new poponDismissListener());
            backgroundAlpha(1f);


            //keyWord plus
            String mHistoryStr = PreferenceUtils.getString(getApplicationContext(), saveTag, "");
            String[] mKeyWord=mHistoryStr.split("[|]");
            int idx=0;
            ArrayList<String> listKeyWorld = new ArrayList<String>() ;
            String mKey01="",mKey02="",mKey03="";
            for(int i=mKeyWord.length-1;i>=0;i--)
            {
                String s=mKeyWord[i].trim();
                if(!s.equals("")) {
                    if(idx==0) mKey01 = s;
                    if(idx==1) mKey02 = s;
                    if(idx==2) mKey03 = s;
                    idx++;
                    listKeyWorld.add(s);
                    if(idx==3) break;
                }
            }
            // The kept keywords are rejoined oldest first. The example above is written back as
            // "b|c|d", so the stored string never holds more than three entries.
            mHistoryStr = "";
            if(mKey01.equals("")){
                mHistoryStr = "";
                listKeyWorld.add("");
            }
            else
            {
                mHistoryStr = mKey01;
                if(!mKey02.equals("")){
                    mHistoryStr=mKey02+"|"+mHistoryStr;
                }
                if(!mKey03.equals("")){
                    mHistoryStr=mKey03+"|"+mHistoryStr;
                }
            }

            View historyLayout = v2.findViewById(R.id.ll_history_records);
            // Keys fill in order, so an empty mKey01 means all three are empty, and the whole
            // history block is hidden.
            if(mKey01.equals("") && mKey02.equals("") && mKey03.equals("")){
                //hide content
                historyLayout.setVisibility(View.GONE);
            }

            View historyLayout1 = v2.findViewById(R.id.rl_search_history1);
            if(mKey01.equals("")){
                //hide content
                historyLayout1.setVisibility(View.GONE);
            }
            else {
                //show content
                TextView tv= (TextView) v2.findViewById(R.id.txt_search_history1);
                tv.setText(mKey01);
            }
            View historyLayout2 = v2.findViewById(R.id.rl_search_history2);
            if(mKey02.equals("")){
                //hide content
                historyLayout2.setVisibility(View.GONE);
            }else {
                //show content
                TextView tv= (TextView) v2.findViewById(R.id.txt_search_history2);
                tv.setText(mKey02);

            }
            View historyLayout3 = v2.findViewById(R.id.rl_search_history3);
            if(mKey03.equals("")){
                //hide content
                historyLayout3.setVisibility(View.GONE);
            }
            else {
                //show content
                TextView tv= (TextView) v2.findViewById(R.id.txt_search_history3);
                tv.setText(mKey03);

            }

            // Saves the compacted history, replacing whatever longer or blank-filled string was
            // stored.
            PreferenceUtils.setString(getApplicationContext(), saveTag, mHistoryStr);
            //mykeyword end

            topSearchKeyWordListeners(v2);

        }
    }

    /**
     * Wires the popup's buttons and editor. et_keyword is assigned near the end of this method.
     * That still works because the click handlers read it only when clicked, after this method has
     * finished.
     */
    private void topSearchKeyWordListeners(RelativeLayout v){
        Button btn_search_shopcancel=(Button)v.findViewById(R.id.btn_search_shopcancel);
        btn_search_shopcancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 判断popupwindow是否正在显示
                if (popupWindowSearch != null && popupWindowSearch.isShowing()) {
                    if (popupWindowSearch != null && popupWindowSearch.isShowing()) {
                        popupWindowSearch.dismiss();

                    }
                }

            }
        });

        // Closes the popup, which starts the fade back, then searches with the editor's text.
        // Empty text is still sent as the key.
        Button btn_search_shopok=(Button)v.findViewById(R.id.btn_search_shop_search_ok);
        btn_search_shopok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 判断popupwindow是否正在显示
                if (popupWindowSearch != null && popupWindowSearch.isShowing()) {
                    if (popupWindowSearch != null && popupWindowSearch.isShowing()) {
                        popupWindowSearch.dismiss();
                    }
                }
                mCurKey = et_keyword.getText().toString();
                LoadMasterData_productByKey(mCurKey);

            }
        });

        // Here v is the popup layout captured from the method parameter. Setting the editor text
        // fires the watcher, which updates mCurKey and shows the clear button before the search
        // runs.
        Button btn_historyitem1=(Button)v.findViewById(R.id.btn_search_history1);
        btn_historyitem1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TextView tv = (TextView) v.findViewById(R.id.txt_search_history1);
                mCurKey = tv.getText().toString();
                et_keyword.setText(mCurKey);
                // 判断popupwindow是否正在显示
                if (popupWindowSearch != null && popupWindowSearch.isShowing()) {
                    if (popupWindowSearch != null && popupWindowSearch.isShowing()) {
                        popupWindowSearch.dismiss();
                    }
                }
                LoadMasterData_productByKey(mCurKey);
            }
        });
        Button btn_historyitem2=(Button)v.findViewById(R.id.btn_search_history2);
        btn_historyitem2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TextView tv = (TextView) v.findViewById(R.id.txt_search_history2);
                mCurKey = tv.getText().toString();
                et_keyword.setText(mCurKey);
                // 判断popupwindow是否正在显示
                if (popupWindowSearch != null && popupWindowSearch.isShowing()) {
                    if (popupWindowSearch != null && popupWindowSearch.isShowing()) {
                        popupWindowSearch.dismiss();
                    }
                }
                LoadMasterData_productByKey(mCurKey);
            }
        });
        Button btn_historyitem3=(Button)v.findViewById(R.id.btn_search_history3);
        btn_historyitem3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TextView tv = (TextView) v.findViewById(R.id.txt_search_history3);
                mCurKey = tv.getText().toString();
                et_keyword.setText(mCurKey);
                // 判断popupwindow是否正在显示
                if (popupWindowSearch != null && popupWindowSearch.isShowing()) {
                    if (popupWindowSearch != null && popupWindowSearch.isShowing()) {
                        popupWindowSearch.dismiss();

                    }
                }
                LoadMasterData_productByKey(mCurKey);
            }
        });
        ImageView delHistory = (ImageView)v.findViewById(R.id.iv_delhistory_imageview4);
        delHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears the stored history and hides the block. The row texts in this popup keep
                // their old values but stay hidden under the hidden parent.
                PreferenceUtils.setString(getApplicationContext(), saveTag, "");
                View historyLayout = v.findViewById(R.id.ll_history_records);
                historyLayout.setVisibility(View.GONE);
            }
        });


        //default hide the clear button


        bt_clear=(Button)v.findViewById(R.id.bt_huahua_div_input_data_clear);
        // Starts hidden. afterTextChanged shows it whenever the editor is non-empty.
        bt_clear.setVisibility(View.INVISIBLE);
        bt_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                et_keyword.setText("");
                bt_clear.setVisibility(View.INVISIBLE);
            }
        });
        et_keyword=(EditText)v.findViewById(R.id.et_huahua_div_input_data);
        et_keyword.addTextChangedListener(new TextWatcher() {

            public void onTextChanged(CharSequence cs, int arg1, int arg2,
                                      int arg3) {
                Log.i("huahua", cs.toString());
            }

            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                                          int arg3) {
            }

            // Keeps mCurKey equal to the editor text after every edit. The clear button is shown
            // only when the text is non-empty.
            public void afterTextChanged(Editable arg0) {
                mCurKey=arg0.toString();
                if(mCurKey.equals("")){
                    bt_clear.setVisibility(View.INVISIBLE);
                }
                else{
                    bt_clear.setVisibility(View.VISIBLE);
                }
            }
        });
    }

}
