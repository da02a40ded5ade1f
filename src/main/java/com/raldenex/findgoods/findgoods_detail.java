/*
 * Shows one product's detail screen. It loads the header data with "getGoodsHeader", the paged
 * image rows with "getGoodsData", and the AA rows with "getGoodsOrderIng", then lets the user
 * collect, share, read the promises, open more AA rows, or pick a spec and packaging before
 * starting AA. Server answers arrive in GetTaskCallback.onPostExecute and are copied into the
 * fields and the row lists that the adapters bind. Those fields later feed the popups and the
 * bundle sent to findgoods_launch_aa. Every popup dims the activity with a background thread that
 * steps the shared alpha field and posts it to mHandler; fadeSeq lets only the newest such thread
 * keep running.
 */
package com.raldenex.findgoods;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.Volley;
import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnLoadMoreListener;
import com.aspsine.irecyclerview.OnRefreshListener;
import com.aspsine.irecyclerview.demo.ui.widget.footer.LoadMoreFooterView;
import com.raldenex.R;
import com.raldenex.SPCApplication;
import com.raldenex.adapter.baseRecyleViewAdapter;
import com.raldenex.adapter.findgoodsAa_ListAdapter;
import com.raldenex.adapter.findgoods_select_common_package_Adapter;
import com.raldenex.adapter.findgoods_select_spec_Adapter;
import com.raldenex.adapter.findgoods_select_specify_package_Adapter;
import com.raldenex.libs.ADInfo;
import com.raldenex.libs.AndroidUtils;
import com.raldenex.libs.CustomProgressDialog;
import com.raldenex.libs.CycleViewPager;
import com.raldenex.libs.GridSpacingItemDecoration;
import com.raldenex.libs.StopSecondSetupApk;
import com.raldenex.libs.ToastUtils;
import com.raldenex.libs.ViewFactory;
import com.raldenex.libs.WeChatShareUtil;
import com.raldenex.libs.browseimage.ImagePagerActivity;
import com.raldenex.libs.view.wheelview.ScreenInfo;
import com.raldenex.model.SysPassList;
import com.raldenex.model.SysPassNewValue;
import com.raldenex.model.User;
import com.raldenex.task.YGetTask;
import com.raldenex.task.GetTaskCallback;
import com.raldenex.task.impl.getServerListYTask;
import com.raldenex.task.impl.getServerValueYTask;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity is its own click, refresh and load-more listener. One onClick handles the title
 * buttons, header buttons, bottom buttons and popup row buttons by comparing view ids, and the
 * popup adapters send their row clicks here through setOnClick1.
 */
public class findgoods_detail extends FragmentActivity implements View.OnClickListener, OnLoadMoreListener,
        OnRefreshListener {

    /**
     * goodsId comes from the "goodsId" intent extra and goes into every request; hasdianzhan holds
     * the server's "Y" flag that picks the highlighted icon; mMeicipindanqty is shown as text in
     * the header.
     */
    private String goodsId = "", hasdianzhan = "", mMeicipindanqty = "";
    private View headerView = null;
    /**
     * The number of the next page to request; 1 also tells getDetailData to replace NewsList
     * instead of appending, and getDetailData moves it forward after each non-empty page.
     */
    private int currentPage = 1;
    private CycleViewPager cycleViewPager = null;
    private IRecyclerView iRecyclerView;
    private LoadMoreFooterView loadMoreFooterView;
    private baseRecyleViewAdapter mdetail_Adapter;
    private RequestQueue mQueue;
    public CustomProgressDialog dialog;
    /**
     * The root of the spec and packaging popup, replaced on each bottomSelectQty open and null
     * until the first one; onClick uses it to swap the product picture when a standard package is
     * picked.
     */
    private RelativeLayout mPopuplayout1 = null;
    /**
     * popupWindow is used by both the share popup and the spec popup, so while either is showing
     * the other's builder sees isShowing() and does nothing; the other two fields each hold one
     * popup.
     */
    private PopupWindow popupWindow, popupWindowforSpell, popupWindowforOurPromise;
    /**
     * mSpecName starts as "-1" (never picked) and becomes "" on deselect, and startAA rejects
     * both. mBrandPackageName and mCommonPackageName are kept mutually exclusive by onClick, so at
     * most one is non-empty. curClassPrice holds the picked spec's price.
     */
    private String mSpecName = "-1", mBrandPackageName = "", mCommonPackageName = "", curClassPrice = "",
            classmasterPrice = "";
    /**
     * Bound only after bottomSelectQty has opened the spec popup; spec row clicks write the picked
     * price into it, and those rows only appear inside that popup.
     */
    private TextView tv_Money = null;
    private View includeTitle, includeData, includeAA, includeAATc, includeDataSpec, includeDataCommon, includeDataBrand;
    private IRecyclerView iRecyclerViewAA, iRecyclerViewAATc, iRecyclerViewSpec, iRecyclerViewCommon, iRecyclerViewBrand;
    private baseRecyleViewAdapter mSpec_Adapter;
    private findgoods_select_common_package_Adapter mCommon_Adapter;
    private findgoods_select_specify_package_Adapter mBrand_Adapter;
    private findgoodsAa_ListAdapter mOrderAa_Adapter, mOrderAaTc_Adapter;
    /**
     * Sent unchanged as the stype argument of "insertProductCardPo".
     */
    private String mpopWay = "1";
    /**
     * These are kept as strings but parsed later: mCurrentQty and mGoodsBatchQty with
     * Integer.valueOf in the quantity buttons, and mCurrentQty, mGoodsPrice and mGoodsdiscount
     * with Double.valueOf in getClientAddress. A value that does not parse throws there.
     * mGoodsdiscount stays "1", a factor of one.
     */
    private String mGoodsName = "", mGoodsPrice = "0.0", mGoodsImage = "", mGoodsUnitName = "", mGoodsBatchQty = "",
            mGoodsTotalAmt = "", mCurrentQty = "", mGoodsdiscount = "1";
    /**
     * Filled by getheadData from Arg5 to Arg10 of the header answer; the titles label the header
     * and the popup, and the data texts are shown only in the promise popup.
     */
    private String mPromissetitle1 = "", mPromissedata1 = "", mPromissetitle2 = "", mPromissedata2 = "",
            mPromissetitle3 = "", mPromissedata3 = "";
    private String mCollectionStatus = "", mShareLog = "", mShareUrl = "";
    /**
     * Only the first header answer decides whether the loading dialog closes or the activity
     * finishes.
     */
    private boolean firstopen = true;

    /**
     * Rows of the paged detail list bound by mdetail_Adapter; onRefresh and getDetailData decide
     * whether a page replaces or extends it.
     */
    private List<SysPassNewValue> NewsList = new ArrayList<SysPassNewValue>();
    /**
     * In the spec, standard-package and custom-package lists each row's Arg1 holds the name and
     * Arg6 holds the selection flag "1" or "0"; onClick keeps at most one "1" per list.
     */
    private List<SysPassNewValue> NewsList_Spec = new ArrayList<SysPassNewValue>();
    private List<SysPassNewValue> NewsList_Common = new ArrayList<SysPassNewValue>();
    private List<SysPassNewValue> NewsList_Brand = new ArrayList<SysPassNewValue>();
    /**
     * NewsListAa feeds the list in the header and NewsListAaTc the list in the "more" popup; both
     * are refilled with clear plus addAll so the adapters that hold them see the new rows.
     */
    private List<SysPassNewValue> NewsListAa = new ArrayList<SysPassNewValue>();
    private List<SysPassNewValue> NewsListAaTc = new ArrayList<SysPassNewValue>();
    /**
     * Paired with NewsList_Common by index: the picture of standard package i is at position i.
     * getheadData replaces the whole list with the header's List5.
     */
    private List<String> mlistlCommonPicUrl = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_findgoods_detail);
        // The StopSecondSetupApk check runs before any view is wired or any request is sent; when
        // it fails the activity shows a toast and finishes at once.
        StopSecondSetupApk mStopcls = new StopSecondSetupApk(this);
        boolean bRt = mStopcls.getSignInfo();
        if (!bRt) {
            ToastUtils.show(this, R.string.sdk_fangzhimuchmoresetup);
            finish();
            return;
        }
        // The loading dialog covers the screen below the title bar until getheadData handles the
        // first header answer.
        showMyDialog();

        includeTitle = findViewById(R.id.linelayout_goods_main_include);
        includeData = findViewById(R.id.id_findgoods_detail_pullrefreshrecycleView);

        TextView mTv = (TextView) includeTitle.findViewById(R.id.tv_spc_head_onlydianzhanico_share_title);
        mTv.setText("商品详情");
        Button mBtnR = (Button) includeTitle.findViewById(R.id.bt_spc_head_onlydianzhanico_share_return);
        mBtnR.setOnClickListener(this);
        // The share utility is stored in a static field here because the share callbacks read
        // WeChatShareUtil.weChatShareUtil directly.
        WeChatShareUtil.weChatShareUtil = WeChatShareUtil.getInstance(findgoods_detail.this);
        Button mBtnR2 = (Button) includeTitle.findViewById(R.id.bt_spc_share_weixin);
        mBtnR2.setOnClickListener(this);
        Button mBtnC = (Button) findViewById(R.id.bt_findgoods_detail_collect);
        mBtnC.setOnClickListener(this);
        Button mBtnKF = (Button) findViewById(R.id.bt_findgoods_detail_chatwith_server);
        mBtnKF.setOnClickListener(this);
        Intent mintent = getIntent();
        goodsId = mintent.getStringExtra("goodsId");
        iRecyclerView = (IRecyclerView) includeData.findViewById(R.id.system_irecycleview);
        iRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The header is inflated against the recycler's header container for its layout params but
        // not attached (false), because addHeaderView attaches it. It holds the goods info,
        // labels, promise titles and the AA list.
        this.headerView = LayoutInflater.from(this).inflate(R.layout.activity_findgoods_detail_headdata,
                iRecyclerView.getHeaderContainer(), false);
        iRecyclerView.addHeaderView(headerView);
        Button mBtnR1 = (Button) headerView.findViewById(R.id.btn_zhuye_youhui_huodong_more);
        mBtnR1.setOnClickListener(this);

        Button mBtnRR = (Button) headerView.findViewById(R.id.btn_ourpromise_detail_more);
        mBtnRR.setOnClickListener(this);

        // The AA list sits inside the header and shows only the rows that getDetailAAData copies
        // in; load-more is off because it is not paged.
        includeAA = headerView.findViewById(R.id.xl_browse_findgoods_spellingclient_pullrefreshrecycleView);
        iRecyclerViewAA = (IRecyclerView) includeAA.findViewById(R.id.system_irecycleview_wrap);
        iRecyclerViewAA.setLayoutManager(new LinearLayoutManager(this));
        iRecyclerViewAA.setRefreshEnabled(true);
        mOrderAa_Adapter = new findgoodsAa_ListAdapter(findgoods_detail.this, NewsListAa, "item_findgoods_more_aa_ing");
        mOrderAa_Adapter.setOnClick1(findgoods_detail.this);
        iRecyclerViewAA.setLoadMoreEnabled(false);
        iRecyclerViewAA.setIAdapter(mOrderAa_Adapter);

        Button mBtns = (Button) findViewById(R.id.bt_findgoods_start_spell);
        mBtns.setOnClickListener(this);

        // The footer's status drives paging: onLoadMore reads it and getDetailData sets it to
        // LOADING, GONE, EMPTY, THE_END or ERROR.
        loadMoreFooterView = (LoadMoreFooterView) iRecyclerView.getLoadMoreFooterView();
        mdetail_Adapter = new baseRecyleViewAdapter(this, NewsList, "item_imagelist");
        iRecyclerView.setIAdapter(mdetail_Adapter);
        iRecyclerView.setOnRefreshListener(this);
        iRecyclerView.setOnLoadMoreListener(this);

        // The popup adapters are created now over lists that getheadData fills. The popups are
        // inflated later and only attach these same adapters, so a selection flag set in the lists
        // survives closing and reopening a popup.
        mSpec_Adapter = new baseRecyleViewAdapter(findgoods_detail.this, NewsList_Spec, "item_one_button_nopic");
        mSpec_Adapter.setOnClick1(this);
        mCommon_Adapter = new findgoods_select_common_package_Adapter(findgoods_detail.this, NewsList_Common,
                "item_one_button_nopic3");
        mCommon_Adapter.setOnClick1(this);
        mBrand_Adapter = new findgoods_select_specify_package_Adapter(findgoods_detail.this, NewsList_Brand,
                "item_one_button_nopic2");
        mBrand_Adapter.setOnClick1(this);
        mOrderAaTc_Adapter = new findgoodsAa_ListAdapter(findgoods_detail.this, NewsListAaTc, "item_findgoods_more_aa_ing");
        mOrderAaTc_Adapter.setOnClick1(this);
        // This Volley queue serves only the share thumbnail requests and is stopped in onDestroy.
        mQueue = Volley.newRequestQueue(this);
        // Three requests start at once: the header, the AA rows (currentPage is still 1 here), and
        // the first detail page through onRefresh. Their callbacks can arrive in any order.
        gethead(goodsId);
        LoadAADatasTask();
        onRefresh();
    }

    @Override
    public void onLoadMore() {
        // Load-more runs only when the footer allows it and the adapter already has items, so it
        // cannot run before the first page has arrived.
        if (loadMoreFooterView.canLoadMore() && mdetail_Adapter.getItemCount() > 0) {
            loadMoreFooterView.setStatus(LoadMoreFooterView.Status.LOADING);
            LoadDatasTask();
        }
    }

    @Override
    public void onRefresh() {
        // Resetting to page 1 makes the next getDetailData replace the list instead of appending
        // to it.
        loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
        currentPage = 1;
        LoadDatasTask();
    }

    public void LoadDatasTask() {
        // A logged-out user is sent as id -1; the request carries the page, the user id and the
        // goods id, and the remaining positional arguments are empty.
        User user = SPCApplication.getInstance().getHhCart().getUser();
        Long userid = -1L;
        if (user != null) {
            userid = user.getId();
        }
        String currentpage = String.valueOf(currentPage);
        String mgoodsid = this.goodsId;
        new getServerListYTask(new GetTaskCallback<List<SysPassNewValue>>() {
            @Override
            public void onPostExecute(String errorMessage, YGetTask<List<SysPassNewValue>> task) {
                // errorMessage is ignored; a failed request reaches getDetailData as a null value,
                // which it shows as the ERROR footer.
                iRecyclerView.setRefreshing(false);
                List<SysPassNewValue> obj = task.getValue();
                getDetailData(obj);
            }
        }, "getGoodsData", currentpage, String.valueOf(userid), mgoodsid, "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "").execute();
    }

    /**
     * Fetches the AA rows for the header with mode "1" and the current page number;
     * getDetailAAData shows or hides the section by the result.
     */
    public void LoadAADatasTask() {
        User user = SPCApplication.getInstance().getHhCart().getUser();
        Long userid = -1L;
        if (user != null) {
            userid = user.getId();
        }
        String currentpage = String.valueOf(currentPage);
        String mgoodsid = this.goodsId;
        new getServerListYTask(new GetTaskCallback<List<SysPassNewValue>>() {
            @Override
            public void onPostExecute(String errorMessage, YGetTask<List<SysPassNewValue>> task) {
                List<SysPassNewValue> obj = task.getValue();
                getDetailAAData(obj);
            }
        }, "getGoodsOrderIng", currentpage, String.valueOf(userid), mgoodsid, "1", "", "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "").execute();
    }

    /**
     * Fetches the AA rows for the "more" popup with mode "2", always page "1"; v is passed through
     * so the popup can be placed relative to the tapped button.
     */
    public void LoadAATcDatasTask(final View v) {
        User user = SPCApplication.getInstance().getHhCart().getUser();
        Long userid = -1L;
        if (user != null) {
            userid = user.getId();
        }

        String mgoodsid = this.goodsId;
        new getServerListYTask(new GetTaskCallback<List<SysPassNewValue>>() {
            @Override
            public void onPostExecute(String errorMessage, YGetTask<List<SysPassNewValue>> task) {
                List<SysPassNewValue> obj = task.getValue();
                getDetailAATcData(obj, v);
            }
        }, "getGoodsOrderIng", "1", String.valueOf(userid), mgoodsid, "2", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "").execute();
    }

    /**
     * A null or empty answer returns before any popup opens. Otherwise the rows replace
     * NewsListAaTc, the popup opens, and a fade thread lowers alpha by 0.01 about every 4 ms until
     * it reaches 0.5, about 50 steps from 1.0. It stops early once another fade raises fadeSeq
     * past its own seq.
     */
    public void getDetailAATcData(List<SysPassNewValue> obj, View v) {
        if (obj == null || obj.size() == 0) {
            return;
        }
        NewsListAaTc.clear();
        NewsListAaTc.addAll(obj);
        mOrderAaTc_Adapter.notifyDataSetChanged();
        popSelectSpellMore(v);
        final int seq = ++fadeSeq;
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (alpha > 0.5f && seq == fadeSeq) {
                    try {
                        Thread.sleep(4);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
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

    public void getDetailAAData(List<SysPassNewValue> obj) {
        // The "more" row in the header; it is shown or hidden together with the AA list.
        View v = this.headerView.findViewById(R.id.ll_findgoods_header_detail_morespell);

        // A failed request (null) and an empty answer both hide the section, so the header never
        // shows an empty AA list.
        if (obj == null) {
            includeAA.setVisibility(View.GONE);
            v.setVisibility(View.GONE);
            return;
        }
        if (obj.size() == 0) {
            v.setVisibility(View.GONE);
            includeAA.setVisibility(View.GONE);
            return;
        }
        Log.i("spc", "===================================================");
        Log.i("spc", String.valueOf(obj.size()));
        v.setVisibility(View.VISIBLE);
        includeAA.setVisibility(View.VISIBLE);
        NewsListAa.clear();
        NewsListAa.addAll(obj);
        mOrderAa_Adapter.notifyDataSetChanged();

    }

    /**
     * Example: a refresh returns 10 rows, so currentPage becomes 2 and the list holds those 10. A
     * load-more returns 5, so they are appended and currentPage becomes 3. The next load-more
     * returns 0, so the footer shows THE_END and currentPage stays 3.
     */
    public void getDetailData(List<SysPassNewValue> obj) {
        // A null answer on page 1 empties the list; on a later page the rows already shown are
        // kept and only the footer shows ERROR.
        if (obj == null) {
            loadMoreFooterView.setStatus(LoadMoreFooterView.Status.ERROR);
            if (currentPage == 1) {
                NewsList.clear();
                mdetail_Adapter.notifyDataSetChanged();
            }
            return;
        }
        if (obj.size() == 0) {
            if (currentPage == 1) {
                NewsList.clear();
                mdetail_Adapter.notifyDataSetChanged();
                loadMoreFooterView.setStatus(LoadMoreFooterView.Status.EMPTY);
            } else {
                loadMoreFooterView.setStatus(LoadMoreFooterView.Status.THE_END);

            }
            return;
        }
        if (currentPage == 1) {
            currentPage = 2;
            NewsList.clear();
            NewsList.addAll(obj);
        } else {
            currentPage++;
            loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
            NewsList.addAll(obj);
        }
        mdetail_Adapter.notifyDataSetChanged();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        // The login state is read once per click and used by the branches that need it; the spell
        // button checks the user object instead.
        boolean gologined = false;

        gologined = SPCApplication.getInstance().getHhCart().isLogined();

        // 防止重复点击
        if (AndroidUtils.isNotFastClick()) {
            // Each id check is a separate if, but the ids differ, so one click runs at most one
            // branch.
            if (R.id.bt_findgoods_detail_collect == v.getId()) {
                if (gologined == false) {
                    ToastUtils.show(this, "请先登入！");
                } else {
                    collect(v);
                }
            }
            if (R.id.bt_findgoods_detail_chatwith_server == v.getId()) {
                if (gologined == false) {
                    ToastUtils.show(this, "请先登入！");
                } else {
                    Intent intentone = new Intent(this, findgoods_chat_withserver.class);
                    Bundle bundleone = new Bundle();
                    bundleone.putString("source", "findgoods");
                    intentone.putExtras(bundleone);
                    startActivityForResult(intentone, 2);
                    overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                }
            }
            // Opens the share popup and starts the dim fade; the return skips the remaining id
            // checks.
            if (R.id.bt_spc_share_weixin == v.getId()) {
                Button mBtnR2 = (Button) includeTitle.findViewById(R.id.bt_spc_share_weixin);
                selectShareWay(mBtnR2);
                final int seq = ++fadeSeq;
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        while (alpha > 0.5f && seq == fadeSeq) {
                            try {
                                Thread.sleep(4);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            Message msg = mHandler.obtainMessage();
                            msg.what = 1;
                            alpha -= 0.01f;
                            msg.obj = alpha;
                            mHandler.sendMessage(msg);
                        }
                    }
                }).start();
                return;
            }
            if (R.id.bt_spc_head_onlydianzhanico_share_return == v.getId()) {
                finish();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
            }

            // When logged in, the popup opens only after the mode "2" answer arrives, inside
            // getDetailAATcData, and only if that answer has rows.
            if (R.id.btn_zhuye_youhui_huodong_more == v.getId()) {
                if (gologined == false) {
                    ToastUtils.show(this, "请先登入！");
                } else {
                    LoadAATcDatasTask(v);
                }
            }

            // findViewById on a view whose own id matches returns that view, so mBtn1 is the
            // tapped button and anchors the spec popup.
            if (R.id.bt_findgoods_start_spell == v.getId()) {
                User user = SPCApplication.getInstance().getHhCart().getUser();
                if (user == null) {
                    ToastUtils.show(this, "请先登入！");
                    return;
                }
                Button mBtn1 = (Button) v.findViewById(R.id.bt_findgoods_start_spell);
                bottomSelectQty(mBtn1);
                final int seq = ++fadeSeq;
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        while (alpha > 0.5f && seq == fadeSeq) {
                            try {
                                Thread.sleep(4);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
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

            // The adapter puts the row index in the button_tag1 tag. Tapping the selected row
            // clears it and empties mSpecName and curClassPrice, but leaves the shown price.
            // Tapping another row stores its name, takes its Arg2 as the price, and writes that
            // price into mGoodsPrice and tv_Money. Example: rows 0 to 2 with row 1 selected;
            // tapping row 2 sets its flag to "1" and the loop sets rows 0 and 1 to "0".
            if (R.id.hh_btn_one_button_nopic == v.getId()) {
                // 选择规格
                Object info = v.getTag(R.id.button_tag1);
                if (info != null && (info instanceof Integer)) {
                    int ii = (Integer) info;
                    boolean curSelectStatus = NewsList_Spec.get(ii).getArg6().equals("1");
                    // 联动计算整个商品的价格
                    if (curSelectStatus) {
                        NewsList_Spec.get(ii).setArg6("0");
                        curClassPrice = "";
                        mSpecName = "";
                    } else {
                        mSpecName = NewsList_Spec.get(ii).getArg1();
                        curClassPrice = NewsList_Spec.get(ii).getArg2();
                        NewsList_Spec.get(ii).setArg6("1");
                        mGoodsPrice = curClassPrice;
                        tv_Money.setText(mGoodsPrice);
                    }

                    for (int i = 0; i < NewsList_Spec.size(); i++) {
                        if (i != ii) {
                            NewsList_Spec.get(i).setArg6("0");
                        }
                    }
                    mSpec_Adapter.notifyDataSetChanged();
                }
            }
            // Picking a standard package stores its name, empties the custom package name, and
            // clears every custom row flag, so only one package kind stays chosen. Deselecting
            // clears both names. The popup picture switches to the URL at the same index, even on
            // deselect.
            if (R.id.hh_btn_one_button_nopic3 == v.getId()) {
                // 选择标准包装
                Object info = v.getTag(R.id.button_tag1);
                if (info != null && (info instanceof Integer)) {
                    int ii = (Integer) info;
                    boolean curSelectStatus = NewsList_Common.get(ii).getArg6().equals("1");
                    if (curSelectStatus) {
                        NewsList_Common.get(ii).setArg6("0");
                        mBrandPackageName = "";
                        mCommonPackageName = "";
                    } else {
                        mCommonPackageName = NewsList_Common.get(ii).getArg1();
                        mBrandPackageName = "";
                        NewsList_Common.get(ii).setArg6("1");
                    }
                    if (mlistlCommonPicUrl != null) {
                        String curPicUrl = mlistlCommonPicUrl.get(ii).toString();
                        AndroidUtils.setWebImageView(mPopuplayout1, R.id.spc_productcard_imageview, curPicUrl);
                    }

                    for (int i = 0; i < NewsList_Common.size(); i++) {
                        if (i != ii) {
                            NewsList_Common.get(i).setArg6("0");
                        }
                    }
                    mCommon_Adapter.notifyDataSetChanged();

                    for (int i = 0; i < NewsList_Brand.size(); i++) {
                        NewsList_Brand.get(i).setArg6("0");
                    }
                    mBrand_Adapter.notifyDataSetChanged();
                }
            }

            // Mirrors the standard-package branch with the two lists swapped, except that the
            // popup picture is left unchanged.
            if (R.id.hh_btn_one_button_nopic2 == v.getId()) {
                // 选择定制包装
                Object info = v.getTag(R.id.button_tag1);
                if (info != null && (info instanceof Integer)) {
                    int ii = (Integer) info;
                    boolean curSelectStatus = NewsList_Brand.get(ii).getArg6().equals("1");
                    if (curSelectStatus) {
                        NewsList_Brand.get(ii).setArg6("0");
                        mBrandPackageName = "";
                        mCommonPackageName = "";
                    } else {
                        mBrandPackageName = NewsList_Brand.get(ii).getArg1();
                        mCommonPackageName = "";
                        NewsList_Brand.get(ii).setArg6("1");
                    }

                    for (int i = 0; i < NewsList_Brand.size(); i++) {
                        if (i != ii) {
                            NewsList_Brand.get(i).setArg6("0");
                        }
                    }
                    mBrand_Adapter.notifyDataSetChanged();

                    for (int i = 0; i < NewsList_Common.size(); i++) {
                        NewsList_Common.get(i).setArg6("0");
                    }
                    mCommon_Adapter.notifyDataSetChanged();
                }
            }

            // Opens the promise popup anchored at the tapped button and starts the same dim fade
            // as the other popups.
            if (R.id.btn_ourpromise_detail_more == v.getId()) {
                // 我们的承诺
                Button mBtnOurPromise = (Button) v.findViewById(R.id.btn_ourpromise_detail_more);
                popOurPrommise(mBtnOurPromise);
                final int seq = ++fadeSeq;
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        while (alpha > 0.5f && seq == fadeSeq) {
                            try {
                                Thread.sleep(4);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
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
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Stopping the queue halts its dispatchers, so share image requests still queued are not
        // processed after the activity goes away.
        if (mQueue != null) {
            mQueue.stop();
        }
        super.onDestroy();
    }

    /**
     * Cancel only dismisses the popup; the dismiss listener set when it was shown starts the fade
     * back to full opacity.
     */
    private void setbottomSelectSpellMoreListeners(RelativeLayout mLayoutMore) {
        Button btn_cancel;
        btn_cancel = (Button) mLayoutMore.findViewById(R.id.bt_findgoods_aa_select_package_cancel);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (popupWindowforSpell != null && popupWindowforSpell.isShowing()) {
                    popupWindowforSpell.dismiss();
                }
            }
        });
    }

    /**
     * Same cancel handling for the promise popup.
     */
    private void setpopOurPromiseListeners(RelativeLayout mLayoutSpell) {
        Button btn_cancel;
        btn_cancel = (Button) mLayoutSpell.findViewById(R.id.bt_findgoods_ourpromise_select_package_cancel);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (popupWindowforOurPromise != null && popupWindowforOurPromise.isShowing()) {
                    popupWindowforOurPromise.dismiss();
                }
            }
        });
    }

    // 设置各个按钮 的响应事件
    private void setDetailSpecAndPackageListeners(RelativeLayout mLayoutSpell) {
        // The quantity text starts from mCurrentQty, which getheadData sets to the batch quantity,
        // and changes only in steps of that batch size.
        Button btn_cancel;
        btn_cancel = (Button) mLayoutSpell.findViewById(R.id.bt_findgoods_select_package_cancel);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });
        Button btn_buy;
        btn_buy = (Button) mLayoutSpell.findViewById(R.id.bt_findgoods_select_package_sure);
        btn_buy.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                insertproductPo("1");
            }
        });
        final TextView mBtn_City_Content = (TextView) mLayoutSpell.findViewById(R.id.tv_findgoods_buy_qty);
        mBtn_City_Content.setText(mCurrentQty);

        Button btn_qty_reduce;
        btn_qty_reduce = (Button) mLayoutSpell.findViewById(R.id.btn_findgoods_add_qty_reduce);
        // Both strings must parse as ints. Example: a batch of 10 and a current value of 30 give
        // 20; a current value of 10 would give 0, so a toast is shown and the value stays 10.
        btn_qty_reduce.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                int currentQty = Integer.valueOf(mCurrentQty).intValue();
                int minQty = Integer.valueOf(mGoodsBatchQty).intValue();
                currentQty -= minQty;
                if (currentQty <= 0) {
                    ToastUtils.show(v.getContext(), "数量不能小于等于零");
                } else {
                    mCurrentQty = String.valueOf(currentQty);
                    mBtn_City_Content.setText(mCurrentQty);
                }
            }
        });

        Button btn_qty_add;
        btn_qty_add = (Button) mLayoutSpell.findViewById(R.id.btn_findgoods_add_qty_add);
        // Adds one batch. Example: 10 + 10 gives 20. The non-positive check only fires when the
        // batch quantity is zero or negative.
        btn_qty_add.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                int currentQty = Integer.valueOf(mCurrentQty).intValue();
                int minQty = Integer.valueOf(mGoodsBatchQty).intValue();
                currentQty += minQty;
                if (currentQty <= 0) {
                    ToastUtils.show(v.getContext(), "数量不能小于等于零");
                } else {
                    mCurrentQty = String.valueOf(currentQty);
                    mBtn_City_Content.setText(mCurrentQty);
                }
            }
        });

        // A view keeps only one click listener, so this startAA listener is what the confirm
        // button runs.
        btn_buy = (Button) mLayoutSpell.findViewById(R.id.bt_findgoods_select_package_sure);
        btn_buy.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // 开始组团
                startAA();
            }
        });
    }

    public void triggerclick(String title, String url) {
        if (url.equals("") || url == null) {
            return;
        }
        if (title.equals("1")) {

        } else if (title.equals("2")) {

        }
    }

    /**
     * Builds and shows a new share popup only when popupWindow is not already showing, which also
     * blocks it while the spec popup is open because both use that field.
     */
    void selectShareWay(TextView mBtn_City) {
        if (popupWindow == null || !popupWindow.isShowing()) {
            LinearLayout mLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.toast_share_select_way, null);
            ScreenInfo mScreenInfo;
            mScreenInfo = new ScreenInfo(this);
            // The popup spans the screen width and fits its content height; the empty
            // BitmapDrawable background together with focusable lets back and outside touches
            // dismiss it.
            popupWindow = new PopupWindow(mLayout, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setFocusable(true);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setAnimationStyle(R.style.Popupwindow);
            int[] location = new int[2];
            mBtn_City.getLocationOnScreen(location);
            // The popup is placed at the bottom-left of the screen, with a vertical offset equal
            // to the negative of the anchor's top on screen.
            popupWindow.showAtLocation(mBtn_City, Gravity.BOTTOM | Gravity.LEFT, 0, -(location[1]));
            seShareWayListeners(mLayout);

            popupWindow.setOnDismissListener(new poponDismissListener());
            // Resets the window to full opacity and adds the dim flag, so the fade thread started
            // by the caller begins from 1.0.
            backgroundAlpha(1f);
        }
    }

    /**
     * Both share buttons act only while the popup is showing and leave it open; the share itself
     * waits for the thumbnail download in readBitmapViaVolleyForWXFriends.
     */
    private void seShareWayListeners(LinearLayout mLayout) {
        // 分享到微信好友
        Button btn_share_1;
        btn_share_1 = (Button) mLayout.findViewById(R.id.bt_share_weixin1);
        btn_share_1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    readBitmapViaVolleyForWXFriends(mGoodsImage, 0);
                }
            }
        });

        // 分享到朋友圈
        btn_share_1 = (Button) mLayout.findViewById(R.id.bt_share_weixin_friends);
        btn_share_1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    readBitmapViaVolleyForWXFriends(mGoodsImage, 1);
                }
            }
        });
        // 取消按钮
        Button btn_cancel = (Button) mLayout.findViewById(R.id.btn_cancel_share);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });
    }

    /**
     * Shows the promise popup only when it is not already showing. Each of the three titles goes
     * into two text views of the popup, and each data text into one.
     */
    void popOurPrommise(View mBtn_City) {
        if (popupWindowforOurPromise == null || !popupWindowforOurPromise.isShowing()) {
            RelativeLayout mLayoutPromise = (RelativeLayout) getLayoutInflater().inflate(R.layout.activity_findgoods_labeldescribe,
                    null);
            popupWindowforOurPromise = new PopupWindow(mLayoutPromise, ViewGroup.LayoutParams.FILL_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindowforOurPromise.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
            popupWindowforOurPromise.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            popupWindowforOurPromise.setFocusable(true);
            // 这个是为了点击“返回Back”也能使其消失，并且并不会影响你的背景
            popupWindowforOurPromise.setBackgroundDrawable(new BitmapDrawable());
            popupWindowforOurPromise.setAnimationStyle(R.style.Popupwindow);
            int[] location = new int[2];
            mBtn_City.getLocationOnScreen(location);
            popupWindowforOurPromise.showAtLocation(mBtn_City, Gravity.BOTTOM | Gravity.LEFT, 0, -(location[1]));
            popupWindowforOurPromise.setOnDismissListener(new poponDismissListener());
            backgroundAlpha(1f);
            TextView mTvTitle1 = (TextView) mLayoutPromise.findViewById(R.id.tv_ourpromise1);
            mTvTitle1.setText(mPromissetitle1);
            TextView mTvTitle11 = (TextView) mLayoutPromise.findViewById(R.id.tv_ourpromise11);
            mTvTitle11.setText(mPromissetitle1);
            TextView mTvData1 = (TextView) mLayoutPromise.findViewById(R.id.tv_ourpromise1_data);
            mTvData1.setText(mPromissedata1);
            TextView mTvTitle2 = (TextView) mLayoutPromise.findViewById(R.id.tv_ourpromise2);
            mTvTitle2.setText(mPromissetitle2);
            TextView mTvTitle22 = (TextView) mLayoutPromise.findViewById(R.id.tv_ourpromise22);
            mTvTitle22.setText(mPromissetitle2);
            TextView mTvData2 = (TextView) mLayoutPromise.findViewById(R.id.tv_ourpromise2_data);
            mTvData2.setText(mPromissedata2);
            TextView mTvTitle3 = (TextView) mLayoutPromise.findViewById(R.id.tv_ourpromise3);
            mTvTitle3.setText(mPromissetitle3);
            TextView mTvTitle33 = (TextView) mLayoutPromise.findViewById(R.id.tv_ourpromise33);
            mTvTitle33.setText(mPromissetitle3);
            TextView mTvData3 = (TextView) mLayoutPromise.findViewById(R.id.tv_ourpromise3_data);
            mTvData3.setText(mPromissedata3);
            setpopOurPromiseListeners(mLayoutPromise);
        }
    }

    /**
     * Shows the popup for the mode "2" AA rows. It reuses mOrderAaTc_Adapter, whose list the
     * caller filled just before.
     */
    void popSelectSpellMore(View mBtn_City) {
        if (popupWindowforSpell == null || !popupWindowforSpell.isShowing()) {
            RelativeLayout mLayoutSpell = (RelativeLayout) getLayoutInflater().inflate(R.layout.activity_findgoods_aa_more_spell,
                    null);
            popupWindowforSpell = new PopupWindow(mLayoutSpell, ViewGroup.LayoutParams.FILL_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindowforSpell.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
            popupWindowforSpell.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            popupWindowforSpell.setFocusable(true);
            // 这个是为了点击“返回Back”也能使其消失，并且并不会影响你的背景
            popupWindowforSpell.setBackgroundDrawable(new BitmapDrawable());
            popupWindowforSpell.setAnimationStyle(R.style.Popupwindow);
            int[] location = new int[2];
            mBtn_City.getLocationOnScreen(location);
            popupWindowforSpell.showAtLocation(mBtn_City, Gravity.BOTTOM | Gravity.LEFT, 0, -(location[1]));
            popupWindowforSpell.setOnDismissListener(new poponDismissListener());
            backgroundAlpha(1f);
            setbottomSelectSpellMoreListeners(mLayoutSpell);

            includeAATc = mLayoutSpell.findViewById(R.id.xl_findgoods_aa_select_package_PulllistView);
            iRecyclerViewAATc = (IRecyclerView) includeAATc.findViewById(R.id.system_irecycleview_wrap);

            // A one-column grid with 8 spacing, and no refresh or paging, because the caller loads
            // the full answer.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(mLayoutSpell.getContext(), 1);
            iRecyclerViewAATc.setLayoutManager(gridLayoutManager);
            iRecyclerViewAATc.addItemDecoration(new GridSpacingItemDecoration(1, 8, true));
            iRecyclerViewAATc.setHasFixedSize(true);
            iRecyclerViewAATc.setRefreshEnabled(false);
            iRecyclerViewAATc.setLoadMoreEnabled(false);
            iRecyclerViewAATc.setIAdapter(mOrderAaTc_Adapter);
        }
    }

    /**
     * Inflates a fresh spec and packaging popup on each open, while the three adapters keep their
     * lists. Earlier picks therefore stay marked, and the price shown is mGoodsPrice, which a spec
     * pick may already have changed.
     */
    void bottomSelectQty(Button mBtn_City) {
        if (popupWindow == null || !popupWindow.isShowing()) {
            mPopuplayout1 = (RelativeLayout) getLayoutInflater().inflate(R.layout.activity_findgoods_select_spec_brand, null);
            popupWindow = new PopupWindow(mPopuplayout1, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
            popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            popupWindow.setFocusable(true);
            // 这个是为了点击“返回Back”也能使其消失，并且并不会影响你的背景
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setAnimationStyle(R.style.Popupwindow);
            int[] location = new int[2];
            mBtn_City.getLocationOnScreen(location);
            popupWindow.showAtLocation(mBtn_City, Gravity.BOTTOM | Gravity.LEFT, 0, -(location[1]));
            popupWindow.setOnDismissListener(new poponDismissListener());
            backgroundAlpha(1f);
            // tv_Money and mPopuplayout1 are rebound here; spec row clicks and standard-package
            // clicks write into them.
            tv_Money = (TextView) mPopuplayout1.findViewById(R.id.hh_tv_findgoods_select_package_curmoney);
            TextView mTv = (TextView) mPopuplayout1.findViewById(R.id.hh_tv_findgoods_select_package_goodsname_unit);
            mTv.setText(mGoodsUnitName);
            TextView mTvbatchqty = (TextView) mPopuplayout1.findViewById(R.id.hh_tv_findgoods_select_package_batchqty);
            mTvbatchqty.setText(mGoodsBatchQty);
            AndroidUtils.setWebImageView(mPopuplayout1, R.id.spc_productcard_imageview, mGoodsImage);
            tv_Money.setText(mGoodsPrice);
            setDetailSpecAndPackageListeners(mPopuplayout1);

            includeDataSpec = mPopuplayout1.findViewById(R.id.xl_findgoods_select_package_PulllistView);
            iRecyclerViewSpec = (IRecyclerView) includeDataSpec.findViewById(R.id.system_irecycleview_wrap);

            // Specs, standard packages and custom packages each appear in a three-column grid with
            // no refresh or paging.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(mPopuplayout1.getContext(), 3);
            iRecyclerViewSpec.setLayoutManager(gridLayoutManager);
            iRecyclerViewSpec.addItemDecoration(new GridSpacingItemDecoration(2, 8, true));
            iRecyclerViewSpec.setHasFixedSize(true);
            iRecyclerViewSpec.setRefreshEnabled(false);
            iRecyclerViewSpec.setLoadMoreEnabled(false);
            iRecyclerViewSpec.setIAdapter(mSpec_Adapter);

            includeDataCommon = mPopuplayout1.findViewById(R.id.xl_selectproductcard_master_PulllistView);
            iRecyclerViewCommon = (IRecyclerView) includeDataCommon.findViewById(R.id.system_irecycleview_wrap);

            GridLayoutManager gridLayoutManagerCommon = new GridLayoutManager(mPopuplayout1.getContext(), 3);
            iRecyclerViewCommon.setLayoutManager(gridLayoutManagerCommon);
            iRecyclerViewCommon.addItemDecoration(new GridSpacingItemDecoration(2, 8, true));
            iRecyclerViewCommon.setHasFixedSize(true);
            iRecyclerViewCommon.setRefreshEnabled(false);
            iRecyclerViewCommon.setLoadMoreEnabled(false);
            iRecyclerViewCommon.setIAdapter(mCommon_Adapter);

            includeDataBrand = mPopuplayout1.findViewById(R.id.xl_findgoods_dingzhibaozhuang_PulllistView);
            iRecyclerViewBrand = (IRecyclerView) includeDataBrand.findViewById(R.id.system_irecycleview_wrap);

            GridLayoutManager gridLayoutManagerBrand = new GridLayoutManager(mPopuplayout1.getContext(), 3);
            iRecyclerViewBrand.setLayoutManager(gridLayoutManagerBrand);
            iRecyclerViewBrand.addItemDecoration(new GridSpacingItemDecoration(2, 8, true));
            iRecyclerViewBrand.setHasFixedSize(true);
            iRecyclerViewBrand.setRefreshEnabled(false);
            iRecyclerViewBrand.setLoadMoreEnabled(false);
            iRecyclerViewBrand.setIAdapter(mBrand_Adapter);

        }
    }

    /**
     * Requires a logged-in user. Only mBrandPackageName is sent as the package name, together with
     * the spec name, mpopWay as the type, and classmasterPrice as the price; getPOData reports the
     * result.
     */
    private void insertproductPo(final String boperType) {
        User user = new User();
        String code;
        Long userid = -1L;
        user = SPCApplication.getInstance().getHhCart().getUser();
        if (user == null) {
            ToastUtils.show(this, "请先登入,谢谢！");
        } else {
            userid = user.getId();
            code = user.getCode();
            String goodsid = this.goodsId;
            String stype = mpopWay;
            String buygoodsname = mSpecName;
            String buypackagename = mBrandPackageName;
            String dj = classmasterPrice;
            // 生成订单
            new getServerValueYTask(new GetTaskCallback<SysPassNewValue>() {
                @Override
                public void onPostExecute(String errorMessage, YGetTask<SysPassNewValue> task) {
                    SysPassNewValue mSysPassNewValue = task.getValue();
                    getPOData(mSysPassNewValue);
                }
            }, "insertProductCardPo", String.valueOf(userid), goodsid, boperType, "0", "", "", "", "", "", "", "", stype,
                    buygoodsname, "", buypackagename, dj, "", "", "", "", "").execute();
        }
    }

    /**
     * Sends the goods id to "collection" with the flag "1"; the answer carries the new collected
     * state, which collectData shows.
     */
    private void collect(View v) {
        User user = new User();
        Long userid = -1L;
        user = SPCApplication.getInstance().getHhCart().getUser();
        if (user == null) {
            ToastUtils.show(this, "请先登入！");
        } else {
            userid = user.getId();
            String goodsid = this.goodsId;
            new getServerValueYTask(new GetTaskCallback<SysPassNewValue>() {
                @Override
                public void onPostExecute(String errorMessage, YGetTask<SysPassNewValue> task) {
                    SysPassNewValue mSysPassNewValue = task.getValue();
                    collectData(mSysPassNewValue);
                }
            }, "collection", String.valueOf(userid), "1", goodsid, "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                    "", "").execute();
        }
    }

    /**
     * Sends the current hasdianzhan flag along with the goods id; dianzhanData shows the flag and
     * count from the answer.
     */
    private void clickDianZhan(View v) {
        User user = new User();
        Long userid = -1L;
        user = SPCApplication.getInstance().getHhCart().getUser();
        if (user == null) {
            ToastUtils.show(this, "请先登入！");
        } else {
            userid = user.getId();
            String goodsid = this.goodsId;
            String szhuangtai = hasdianzhan;
            new getServerValueYTask(new GetTaskCallback<SysPassNewValue>() {
                @Override
                public void onPostExecute(String errorMessage, YGetTask<SysPassNewValue> task) {
                    SysPassNewValue mSysPassNewValue = task.getValue();
                    dianzhanData(mSysPassNewValue);
                }
            }, "dianZhanCurObject", String.valueOf(userid), "product", goodsid, szhuangtai, "", "", "", "", "", "", "", "", "",
                    "", "", "", "", "", "", "", "").execute();
        }
    }

    /**
     * A null answer shows a failure toast and leaves the shown state as it was; otherwise Arg1
     * replaces the flag and Arg2 the count text.
     */
    private void dianzhanData(SysPassNewValue mSysPassNewValue) {
        if (mSysPassNewValue == null) {
            ToastUtils.show(this, "点赞失败");
            return;
        }
        hasdianzhan = mSysPassNewValue.getArg1();
        String sdianzhan = mSysPassNewValue.getArg2();
        AndroidUtils.setTextView(includeTitle, R.id.tv_spc_head_dianzhan_share_qty, sdianzhan);
        ImageView mIv = (ImageView) includeTitle.findViewById(R.id.iv_spc_head_onlydianzhanico_share_panel_help);
        if (hasdianzhan.equals("Y")) {
            mIv.setImageResource(R.drawable.js_dz_3x);
        } else {
            mIv.setImageResource(R.drawable.dz_3x);
        }
    }

    /**
     * Every popup gets this listener. Raising fadeSeq stops any dim thread still running, and the
     * new thread raises alpha by 0.01 about every 4 ms until it reaches 1. Example: dismissed at
     * alpha 0.7, it takes about 30 steps back to full opacity.
     */
    class poponDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            final int seq = ++fadeSeq;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    while (alpha < 1f && seq == fadeSeq) {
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
     * This sets the alpha of the activity window, not of a popup, so the screen behind an open
     * popup fades while the popup stays opaque. The dim flag is added on every call.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        lp.alpha = bgAlpha; // 0.0-1.0
        this.getWindow().setAttributes(lp);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    /**
     * Written by the fade threads and read on the main thread by mHandler; it starts at full
     * opacity.
     */
    private float alpha = 1.0f;

    /**
     * Number of the latest fade thread started on the main thread. Older fade threads stop once it
     * changes.
     */
    private volatile int fadeSeq = 0;

    /**
     * Created while the activity is built on the main thread, so handleMessage runs there, where
     * window attributes may be changed. It applies the field alpha, not msg.obj, so each message
     * shows the newest value.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    backgroundAlpha(alpha);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * The three carousel URLs, set by initialize and read by browseImage; an entry is "" when the
     * gallery had fewer images.
     */
    private String[] imageUrls = new String[]{"", "", ""};
    private String[] imageIds = new String[]{"", "", ""};

    /**
     * In cycle mode the page list starts with an extra copy of the last image, so the position is
     * shifted back by one. Example: the first real image at position 1 opens index 0.
     */
    private CycleViewPager.ImageCycleViewListener mAdCycleViewListener = new CycleViewPager.ImageCycleViewListener() {
        public void onImageClick(ADInfo info, int position, View imageView) {
            if (cycleViewPager.isCycle()) {
                position = position - 1;
                browseImage(position);
            }

        }
    };

    /**
     * 跳转到图片浏览
     */
    private void browseImage(int position) {
        // Empty URLs are left null at their index, so positions still match the carousel. Example:
        // ["a", "", "c"] becomes ["a", null, "c"].
        final String[] mlistUrls = new String[3];
        for (int i = 0; i < 3; i++) {
            String curAddress = imageUrls[i].toString();
            if (!curAddress.equals("")) {
                mlistUrls[i] = curAddress;
            }
        }
        Intent intent = new Intent(cycleViewPager.getContext(), ImagePagerActivity.class);
        intent.putExtra("image_urls", mlistUrls);
        intent.putExtra("image_index", position);
        startActivity(intent);
    }

    /**
     * Only the first three addresses are used; the fourth and fifth are accepted but not read.
     */
    private void initialize(String curAddress1, String curAddress2, String curAddress3, String curAddress4, String curAddress5) {
        List<ImageView> views = new ArrayList<ImageView>();
        List<ADInfo> infos = new ArrayList<ADInfo>();
        {
            imageUrls[0] = curAddress1;
            imageUrls[1] = curAddress2;
            imageUrls[2] = curAddress3;
        }
        {
            cycleViewPager = (CycleViewPager) getSupportFragmentManager()
                    .findFragmentById(R.id.fragment_productdetail_cycle_viewpager_content1);
            for (int i = 0; i < imageUrls.length; i++) {
                ADInfo info = new ADInfo();
                info.setUrl(imageUrls[i]);
                info.setContent("图片-->" + i);
                infos.add(info);
            }
            // 将最后一个ImageView添加进来
            views.add(ViewFactory.getImageView(this, infos.get(infos.size() - 1).getUrl()));
            for (int i = 0; i < infos.size(); i++) {
                views.add(ViewFactory.getImageView(this, infos.get(i).getUrl()));
            }
            // 将第一个ImageView添加进来
            views.add(ViewFactory.getImageView(this, infos.get(0).getUrl()));

            // 将数据装入pager中
            cycleViewPager.setCycle(true);
            cycleViewPager.setData(views, infos, mAdCycleViewListener);
            // 设置轮播
            cycleViewPager.setWheel(false);
            // 设置轮播时间
            cycleViewPager.setTime(2000);
            // 设置圆点指示图标组居中显示
            cycleViewPager.setIndicatorCenter();
        }
    }

    private void gethead(String contentkey) {
        // A logged-out user is sent as id -1; the user's code is read but not passed to the
        // request.
        Long userid = -1L;
        String code = "";
        User user = new User();

        if (SPCApplication.getInstance().getHhCart().getUser() == null) {

        } else {
            user = SPCApplication.getInstance().getHhCart().getUser();
            userid = user.getId();
            code = user.getCode();
        }
        new getServerValueYTask(new GetTaskCallback<SysPassNewValue>() {
            @Override
            public void onPostExecute(String errorMessage, YGetTask<SysPassNewValue> task) {
                // Header callbacks also stop the refresh spinner, since this request runs
                // alongside the first page load.
                iRecyclerView.setRefreshing(false);
                SysPassNewValue mSysPassNewValue = task.getValue();
                getheadData(mSysPassNewValue);
            }
        }, "getGoodsHeader", String.valueOf(userid), contentkey, "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                "", "", "").execute();
    }

    /**
     * The dialog is reused when it already exists. Its window fills the width and starts below the
     * title bar. Example: a status bar of 72 px and 123 px returned by dip2px for 41 give an
     * offset of 195, so the window is placed at y 195 and is 195 px shorter than the screen.
     */
    private void showMyDialog() {
        if (dialog == null) {
            dialog = new CustomProgressDialog(this, "正在加载中", R.drawable.spinner);
        } else {
            dialog.reLoad();
        }
        dialog.show();
        Window mWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = mWindow.getAttributes();
        // Dimming is cleared so the title bar above the dialog stays undimmed.
        mWindow.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        mWindow.setGravity(Gravity.LEFT | Gravity.TOP);
        Button mBtnReload = (Button) dialog.findViewById(R.id.bt_reload_data);
        mBtnReload.setOnClickListener(this);
        int statusBarHeight = AndroidUtils.getStatusBarHeight(getApplicationContext());
        Display display = getWindowManager().getDefaultDisplay();
        lp.width = display.getWidth();
        int screenHeight = display.getHeight();
        // 对话框从标题栏下方开始
        int offsetY = statusBarHeight + AndroidUtils.dip2px(getApplicationContext(), 41.0f);
        lp.height = screenHeight - offsetY;
        lp.y = offsetY;
        mWindow.setAttributes(lp);
    }

    /**
     * Dismisses the dialog 200 ms later on the thread that calls it; getheadData calls it from the
     * header callback once the first header answer arrives.
     */
    private void closeMyDialog() {
        final Handler handler = new Handler();
        Runnable mrunochmore = new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
            }
        };
        handler.postDelayed(mrunochmore, 200);
    }

    /**
     * Rebuilds the spec rows from a SysPassList list, clearing first; each row gets a name in Arg1
     * and a price in Arg2, and no Arg6 flag.
     */
    private void getGoodsSpec(List<SysPassList> mlist) {
        NewsList_Spec.clear();
        for (int i = 0; i < mlist.size(); i++) {
            String curgoodspecname = mlist.get(i).getArg1();
            String curgoodspecpercent = mlist.get(i).getArg2();
            SysPassNewValue mrecord_key = new SysPassNewValue();
            mrecord_key.setArg1(curgoodspecname);
            mrecord_key.setArg2(curgoodspecpercent);
            NewsList_Spec.add(mrecord_key);
        }
    }

    private void getheadData(SysPassNewValue mSysPassNewValue) {
        // On the first answer a null result closes the dialog and finishes the activity, because
        // the screen cannot be shown without header data. A non-null result schedules the dialog
        // to close.
        if (firstopen) {
            if (mSysPassNewValue == null) {
                dialog.dismiss();
                finish();
                return;
            } else {
                firstopen = false;
                closeMyDialog();
            }
        }
        // These locals shadow the fields of the same names; the fields are assigned from them
        // further down, before the popups or startAA read them.
        String mGoodsName = mSysPassNewValue.getArg1();
        String mGoodsPrice = mSysPassNewValue.getArg2();
        String mGoodsBatchQty = mSysPassNewValue.getArg3();
        String mShouGouQty = mSysPassNewValue.getArg4();
        mPromissetitle1 = mSysPassNewValue.getArg5();
        mPromissedata1 = mSysPassNewValue.getArg6();
        mPromissetitle2 = mSysPassNewValue.getArg7();
        mPromissedata2 = mSysPassNewValue.getArg8();
        mPromissetitle3 = mSysPassNewValue.getArg9();
        mPromissedata3 = mSysPassNewValue.getArg10();
        String sMaybeyouneed = mSysPassNewValue.getArg11();
        String bottomlog = mSysPassNewValue.getArg12();
        String goodsimageurl = mSysPassNewValue.getArg13();
        String sdianzhan = mSysPassNewValue.getArg14();
        hasdianzhan = mSysPassNewValue.getArg15();
        mMeicipindanqty = mSysPassNewValue.getArg19();

        AndroidUtils.setTextView(includeTitle, R.id.tv_spc_head_dianzhan_share_qty, sdianzhan);
        AndroidUtils.setTextView(this.headerView, R.id.tv_findgoods_aa_meicitotalqty, mMeicipindanqty);

        ImageView mIv = (ImageView) includeTitle.findViewById(R.id.iv_spc_head_onlydianzhanico_share_panel_help);
        if (hasdianzhan.equals("Y")) {
            mIv.setImageResource(R.drawable.js_dz_3x);
        } else {
            mIv.setImageResource(R.drawable.dz_3x);
        }

        // Mlist1 holds the specs, List1 the gallery URLs, List2 the labels, List3 the standard
        // packages, List4 the custom packages and List5 the standard package pictures.
        List<SysPassList> mlist1 = mSysPassNewValue.getMlist1();
        List<String> m_list_gallery = mSysPassNewValue.getList1();
        List<String> m_listlLabel = mSysPassNewValue.getList2();

        List<String> m_listlPackage = mSysPassNewValue.getList3();
        List<String> m_listlPackageBrand = mSysPassNewValue.getList4();
        mlistlCommonPicUrl = mSysPassNewValue.getList5();

        this.mCollectionStatus = mSysPassNewValue.getArg16();

        {
            // Shows the collected state: "Y" selects the main color, the collected text and the
            // full star; any other value selects the gray color, the plain text and the gray star.
            ImageView mIvC = (ImageView) findViewById(R.id.iv_findgoods_detail_collect);
            TextView mTvC = (TextView) findViewById(R.id.tv_findgoods_detail_collect);
            Resources r = getBaseContext().getResources();
            if (mCollectionStatus.equals("Y")) {
                ColorStateList btnText = r.getColorStateList(R.color.main_color);
                if (btnText != null) {
                    mTvC.setTextColor(btnText);
                    mTvC.setText("已收藏");
                }
                Drawable drawable = getResources().getDrawable(R.drawable.order_evaluate_star_full);
                mIvC.setImageDrawable(drawable);
            } else {
                ColorStateList btnText = r.getColorStateList(R.color.main_graytext);
                if (btnText != null) {
                    mTvC.setTextColor(btnText);
                    mTvC.setText("收藏");
                }
                Drawable drawable = getResources().getDrawable(R.drawable.order_evaluate_star_gray);
                mIvC.setImageDrawable(drawable);
            }
        }

        mGoodsUnitName = bottomlog;
        this.mGoodsBatchQty = mGoodsBatchQty;
        // The buy quantity starts at one batch, the step size used by the plus and minus buttons.
        mCurrentQty = mGoodsBatchQty;
        this.mGoodsName = mGoodsName;
        this.mGoodsPrice = mGoodsPrice;
        this.mGoodsImage = goodsimageurl;
        TextView mTvName = (TextView) headerView.findViewById(R.id.tv_findgoods_current_goods_text);
        mTvName.setText(mGoodsName);
        TextView mTvUnitName = (TextView) headerView.findViewById(R.id.tv_findgoods_aa_goods_unit1);
        mTvUnitName.setText(bottomlog);
        TextView mTvUnitName1 = (TextView) headerView.findViewById(R.id.tv_findgoods_aa_goods_unit2);
        mTvUnitName1.setText(bottomlog);
        TextView mTvPrice = (TextView) headerView.findViewById(R.id.tv_findgoods_current_goods_price);
        mTvPrice.setText(mGoodsPrice);
        TextView mTvQty = (TextView) headerView.findViewById(R.id.tv_findgoods_aa_qty);
        mTvQty.setText(mGoodsBatchQty);
        TextView mShouGouQty1 = (TextView) headerView.findViewById(R.id.tv_findgoods_havefinish_aa_qty);
        mShouGouQty1.setText(mShouGouQty);
        TextView mPromtTitle1 = (TextView) headerView.findViewById(R.id.tv_findgoods_label1);
        mPromtTitle1.setText(mPromissetitle1);
        TextView mPromtTitle2 = (TextView) headerView.findViewById(R.id.tv_findgoods_label2);
        mPromtTitle2.setText(mPromissetitle2);
        TextView mPromtTitle3 = (TextView) headerView.findViewById(R.id.tv_findgoods_label3);
        mPromtTitle3.setText(mPromissetitle3);

        this.mShareLog = mSysPassNewValue.getArg17();
        this.mShareUrl = mSysPassNewValue.getArg18();

        // 构建 规格表
        int kk = mlist1.size();
        for (int i = 0; i < kk; i++) {
            SysPassNewValue mrecord_key = new SysPassNewValue();
            String myi = String.valueOf(i);
            mrecord_key.setId(myi);
            String curgoodspecname = mlist1.get(i).getArg1();
            mrecord_key.setArg1(curgoodspecname);
            String curgoodspecpercent = mlist1.get(i).getArg2();
            mrecord_key.setArg2(curgoodspecpercent);
            NewsList_Spec.add(mrecord_key);
        }
        // 构建 标准包装
        int jj = m_listlPackage.size();
        for (int i = 0; i < jj; i++) {
            SysPassNewValue mrecord_key = new SysPassNewValue();
            String myi = String.valueOf(i);
            mrecord_key.setArg1(myi);
            String sName = m_listlPackage.get(i).toString();
            mrecord_key.setArg1(sName);
            NewsList_Common.add(mrecord_key);
        }

        // 构建 定制包装
        jj = m_listlPackageBrand.size();
        for (int i = 0; i < jj; i++) {
            SysPassNewValue mrecord_key = new SysPassNewValue();
            String myi = String.valueOf(i);
            mrecord_key.setArg1(myi);
            String sName = m_listlPackageBrand.get(i).toString();
            mrecord_key.setArg1(sName);
            NewsList_Brand.add(mrecord_key);
        }

        // 标签：先全部隐藏，有内容的再显示
        View mRlLabel1 = headerView.findViewById(R.id.rl_lable1);
        View mRlLabel2 = headerView.findViewById(R.id.rl_lable2);
        View mRlLabel3 = headerView.findViewById(R.id.rl_lable3);
        View mRlLabel4 = headerView.findViewById(R.id.rl_lable4);
        mRlLabel1.setVisibility(View.INVISIBLE);
        mRlLabel2.setVisibility(View.INVISIBLE);
        mRlLabel3.setVisibility(View.INVISIBLE);
        mRlLabel4.setVisibility(View.INVISIBLE);
        for (int i = 0; i < m_listlLabel.size() && i <= 4; i++) {
            String curLabelName = m_listlLabel.get(i).toString();
            if (i == 0 && !curLabelName.equals("")) {
                mRlLabel1.setVisibility(View.VISIBLE);
                TextView mTvLabel1 = (TextView) headerView.findViewById(R.id.txt_lable1);
                mTvLabel1.setText(curLabelName);
            }
            if (i == 1 && !curLabelName.equals("")) {
                mRlLabel2.setVisibility(View.VISIBLE);
                TextView mTvLabel2 = (TextView) headerView.findViewById(R.id.txt_lable2);
                mTvLabel2.setText(curLabelName);
            }
            if (i == 2 && !curLabelName.equals("")) {
                mRlLabel3.setVisibility(View.VISIBLE);
                TextView mTvLabel3 = (TextView) headerView.findViewById(R.id.txt_lable3);
                mTvLabel3.setText(curLabelName);
            }
            if (i == 3 && !curLabelName.equals("")) {
                mRlLabel4.setVisibility(View.VISIBLE);
                TextView mTvLabel4 = (TextView) headerView.findViewById(R.id.txt_lable4);
                mTvLabel4.setText(curLabelName);
            }
        }

        // Up to five gallery URLs are copied; missing ones stay "", and initialize uses only the
        // first three.
        String curPic1 = "", curPic2 = "", curPic3 = "", curPic4 = "", curPic5 = "";
        for (int i = 0; i < m_list_gallery.size(); i++) {
            if (i == 0) {
                curPic1 = m_list_gallery.get(i).toString();
            }
            if (i == 1) {
                curPic2 = m_list_gallery.get(i).toString();
            }
            if (i == 2) {
                curPic3 = m_list_gallery.get(i).toString();
            }
            if (i == 3) {
                curPic4 = m_list_gallery.get(i).toString();
            }
            if (i == 4) {
                curPic5 = m_list_gallery.get(i).toString();
            }
        }
        initialize(curPic1, curPic2, curPic3, curPic4, curPic5);
    }

    /**
     * "error" shows the server's error text, "ok" reads Arg1 and Arg2 without further use, and any
     * other value shows a generic failure toast.
     */
    private void getPOData(SysPassNewValue record) {
        String dosql = record.getDosql();
        if (dosql.equals("error")) {
            String msg = record.getErrorinfo();
            ToastUtils.show(this, "生成订单失败:" + msg);
        } else if (dosql.equals("ok")) {
            record.getArg1();
            record.getArg2();
        } else {
            ToastUtils.show(this, "生成订单失败！");
        }
    }

    /**
     * The checks run in order: spec, then package, then login. The first one that fails shows its
     * toast and stops before any request is sent.
     */
    private void startAA() {
        if (mSpecName.equals("") || mSpecName.equals("-1")) {
            ToastUtils.show(this, "请选择规格!");
            return;
        }
        if (mCommonPackageName.equals("") && mBrandPackageName.equals("")) {
            ToastUtils.show(this, "请选择包装要求!");
            return;
        }
        User user = SPCApplication.getInstance().getHhCart().getUser();
        String code = "";
        if (user == null) {
            ToastUtils.show(this, "请先登入！");
            return;
        } else {
            code = user.getCode();
        }
        // The address lookup sends the user id and code; getClientAddress opens the next screen
        // only when the answer's flag is "Y".
        new getServerValueYTask(new GetTaskCallback<SysPassNewValue>() {
            @Override
            public void onPostExecute(String errorMessage, YGetTask<SysPassNewValue> task) {
                SysPassNewValue mSysPassNewValue = task.getValue();
                getClientAddress(mSysPassNewValue);
            }
        }, "getClientReceiveAddress", String.valueOf(user.getId()), code, "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "").execute();

    }

    /**
     * A null answer is reported as a network failure and "N" as a missing address; any other flag
     * besides "Y" does nothing.
     */
    private void getClientAddress(SysPassNewValue record) {
        if (record == null) {
            ToastUtils.show(this, "网络连接失败,稍后请重试！");
            return;
        }
        String berror = record.getArg1();
        if (berror.equals("N")) {
            ToastUtils.show(this, "没有获取到用户地址信息,请先设置好用户收货信息！");
            return;
        }
        if (berror.equals("Y")) {
            String ctel = record.getArg2();
            String cname = record.getArg3();
            String cprovince = record.getArg4();
            String ccity = record.getArg5();
            String ctown = record.getArg6();
            String caddress = record.getArg7();
            Intent intentone = new Intent(this, findgoods_launch_aa.class);
            Bundle bundleone = new Bundle();
            bundleone.putString("name", cname);
            bundleone.putString("telephone", ctel);

            bundleone.putString("province", cprovince);
            bundleone.putString("city", ccity);
            bundleone.putString("town", ctown);
            bundleone.putString("address", caddress);

            bundleone.putString("goodsid", this.goodsId);
            bundleone.putString("goodsname", this.mGoodsName);
            bundleone.putString("goodsprice", this.mGoodsPrice);
            bundleone.putString("goodsbatchqty", this.mGoodsBatchQty);
            bundleone.putString("goodsspec", this.mSpecName);
            // Package type "1" sends the standard package name and "2" the custom one; onClick
            // keeps at most one of the two non-empty.
            if (!mCommonPackageName.equals("")) {
                bundleone.putString("goodspackagestype", "1");
                bundleone.putString("goodspackagename", this.mCommonPackageName);
            } else {
                bundleone.putString("goodspackagestype", "2");
                bundleone.putString("goodspackagename", this.mBrandPackageName);
            }
            bundleone.putString("goodsbuyqty", this.mCurrentQty);
            bundleone.putString("goodsurl", this.mGoodsImage);
            bundleone.putString("shareweburl", this.mShareUrl);
            bundleone.putString("goodsdiscount", this.mGoodsdiscount);

            // The amount is price × quantity × discount. Example: price "12.5", quantity "20" and
            // discount "1" give 250.0, sent as "250.0".
            double curAmt = 0, curprice = 0, curdiscount = 0, curqty = 0;
            {
                curqty = Double.valueOf(this.mCurrentQty).doubleValue();
                curprice = Double.valueOf(this.mGoodsPrice).doubleValue();
                curdiscount = Double.valueOf(this.mGoodsdiscount).doubleValue();
                curAmt = curprice * curqty * curdiscount;
            }
            this.mGoodsTotalAmt = String.valueOf(curAmt);
            bundleone.putString("goodsamt", this.mGoodsTotalAmt);
            intentone.putExtras(bundleone);
            startActivity(intentone);
            overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        }
    }

    /**
     * A null answer shows a failure toast and changes nothing. Otherwise Arg1 becomes the
     * collected flag, the collect button is redrawn from it the same way getheadData does, and the
     * server's Arg2 message is shown.
     */
    private void collectData(SysPassNewValue mSysPassNewValue) {
        if (mSysPassNewValue == null) {
            ToastUtils.show(this, "收藏失败");
            return;
        }
        this.mCollectionStatus = mSysPassNewValue.getArg1();
        String errMsg = mSysPassNewValue.getArg2();
        {
            ImageView mIvC = (ImageView) findViewById(R.id.iv_findgoods_detail_collect);
            TextView mTvC = (TextView) findViewById(R.id.tv_findgoods_detail_collect);
            Resources r = getBaseContext().getResources();
            if (mCollectionStatus.equals("Y")) {
                ColorStateList btnText = r.getColorStateList(R.color.main_color);
                if (btnText != null) {
                    mTvC.setTextColor(btnText);
                    mTvC.setText("已收藏");
                }
                Drawable drawable = getResources().getDrawable(R.drawable.order_evaluate_star_full);
                mIvC.setImageDrawable(drawable);
            } else {
                ColorStateList btnText = r.getColorStateList(R.color.main_graytext);
                if (btnText != null) {
                    mTvC.setTextColor(btnText);
                    mTvC.setText("收藏");
                }
                Drawable drawable = getResources().getDrawable(R.drawable.order_evaluate_star_gray);
                mIvC.setImageDrawable(drawable);
            }
        }

        ToastUtils.show(this, errMsg);
    }

    /**
     * Sets up the global ImageLoader with stub, empty and error images, memory and disc caching,
     * MD5 file names, last-in-first-out task order, and a thread priority two below normal.
     */
    private void configImageLoader() {
        // 初始化 ImageLoader
        DisplayImageOptions options = new DisplayImageOptions.Builder().showStubImage(R.drawable.icon_stub)
                .showImageForEmptyUri(R.drawable.spc_shouye_guanggao_default).showImageOnFail(R.drawable.icon_error)
                .cacheInMemory(true).cacheOnDisc(true).build();

        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this).defaultDisplayImageOptions(options)
                .threadPriority(Thread.NORM_PRIORITY - 2).denyCacheImageMultipleSizesInMemory()
                .discCacheFileNameGenerator(new Md5FileNameGenerator()).tasksProcessingOrder(QueueProcessingType.LIFO).build();
        ImageLoader.getInstance().init(config);
    }

    public void readBitmapViaVolleyForWXFriends(String imageurl, final int shareScene) {
        // The goods image is requested scaled to at most 120×120 as the share thumbnail.
        // shareScene 0 shares to a friend chat and 1 to the friends timeline. If the download
        // fails, no share happens and a message is shown.
        ImageRequest imageRequest = new ImageRequest(imageurl, new Response.Listener<Bitmap>() {
            @Override
            public void onResponse(Bitmap bitmap) {
                // The thumbnail arrives on the main thread through Volley's response delivery. The
                // share needs WeChat support and a non-empty share URL. A false return from
                // shareUrl shows a toast that WeChat was not found.
                if (WeChatShareUtil.weChatShareUtil.isSupportWX()) {
                    String title = mGoodsName;
                    String text = mGoodsName;
                    String url2 = mShareUrl;
                    if (url2.equals("")) {
                        Toast.makeText(findgoods_detail.this, "没有获取到动态WEB页面", Toast.LENGTH_SHORT).show();
                    } else {
                        if (shareScene == 0) {
                            if (!WeChatShareUtil.weChatShareUtil.shareUrl(url2, title, bitmap, text, 0)) {
                                Toast.makeText(findgoods_detail.this, "没有检测到微信", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            if (!WeChatShareUtil.weChatShareUtil.shareUrl(url2, title, bitmap, text, 1)) {
                                Toast.makeText(findgoods_detail.this, "没有检测到微信", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                } else {
                    Toast.makeText(findgoods_detail.this, "手机上微信版本不支持分享到朋友圈", Toast.LENGTH_SHORT).show();
                }
            }
        }, 120, 120, Bitmap.Config.ARGB_8888, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Toast.makeText(findgoods_detail.this, "获取分享图片失败", Toast.LENGTH_SHORT).show();
            }
        });
        mQueue.add(imageRequest);
    }

}
