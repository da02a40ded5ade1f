/*
 * Shows one information item by its id: a header with title, body text, publish time and like
 * state, a paged list of related entries below it, and popups for collecting, quick remarks and
 * sharing to WeChat or QQ. onCreate wires the views, then readData fills the header and GetData
 * fills the list, each through a server task whose callback writes back into shared fields such as
 * the share URL, title, image URL, collection state and like flag. The like, collect, remark and
 * share actions read those fields, so they only carry real values once the header response has
 * arrived. Opening a popup starts a worker thread that lowers the activity window's alpha step by
 * step, and dismissing it starts one that raises it again; a generation counter lets the newest
 * fade stop any older one.
 */
package com.raldenex.information;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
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
import android.widget.EditText;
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
import com.raldenex.adapter.common_AllListAdapter;
import com.raldenex.libs.AndroidUtils;
import com.raldenex.libs.CustomProgressDialog;
import com.raldenex.libs.StopSecondSetupApk;
import com.raldenex.libs.ToastUtils;
import com.raldenex.libs.WeChatShareUtil;
import com.raldenex.model.SysPassNewValue;
import com.raldenex.model.User;
import com.raldenex.task.GetTaskCallback;
import com.raldenex.task.YGetTask;
import com.raldenex.task.impl.getServerListYTask;
import com.raldenex.task.impl.getServerValueYTask;
import com.raldenex.widget.LoadingRelativeLayout;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity is its own listener for clicks, list item clicks, pull-to-refresh and load-more, so
 * every callback below shares the same fields.
 */
public class info_Detail extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemClickListener, OnLoadMoreListener, OnRefreshListener {
    /**
     * Loading dialog shown by showMyDialog. It is created on first use, reused afterwards, and
     * closed when the first list page arrives.
     */
    public CustomProgressDialog dialog;

    private View includeTitle;

    /**
     * Static, so one Tencent instance is shared by every instance of this activity; regToQQ
     * replaces it on each successful onCreate.
     */
    public static Tencent mTencent;

    private static final char[] mJunkCode1 = "0123456789abcdef".toCharArray();
    public static String mJunkCode2 = "204046330839890";
    public static String mJunkCode3 = "0";
    public static String mJunkCode4 = "电话";
    public static String mJunkCode5 = "%E7%94%B5%E8%AF%9D";

    private String phone = null;

    private RequestQueue mQueue;

    private LoadingRelativeLayout loading = null;

    private Button returnImage;

    /**
     * Item id taken from the launching intent's "id" extra and sent with every server request.
     */
    private String infoid = "";

    private Button btdianZhan;

    /**
     * One field holds whichever popup is open, collect/remark or share. Each open method checks
     * it, so a second popup cannot open while one is showing.
     */
    private PopupWindow popupWindow;

    private WeChatShareUtil weChatShareUtil;

    /**
     * Collection state, first from header arg7 and then from collect responses. "Y" shows as
     * collected and any other value as not collected.
     */
    private String mCollectionStatus = "";

    private ImageView ivdianZhan = null;
    /**
     * Like flag, "N" until the header loads. clickDianZhan sends it to the server, and the
     * response replaces it.
     */
    private String ihasdianzhan = "N";

    private String mShopId = "";
    private String mShopImageUrl = "";
    private String mInfoTitle = "";
    private String mTextData = "";
    private String fenxiangtitle = "";
    private String mShareImageUrl = "";
    /**
     * Share link from header arg8. It stays empty until a successful header response, which puts a
     * fixed fallback address in place of an empty value.
     */
    private String mfenxiangUrl = "";

    private IRecyclerView iRecyclerView;
    private LoadMoreFooterView loadMoreFooterView;
    private common_AllListAdapter mAdapter;
    /**
     * Next page to request. showDataDetail advances it only after a non-empty page, and onRefresh
     * resets it to 1.
     */
    private int currentPage = 1;

    /**
     * True until the first list response, which decides whether the activity stays open at all.
     */
    private boolean firstopen = true;

    private View headerView = null;

    private TextView tvDianZhanqty = null;
    /**
     * The same list object is given to common_AllListAdapter in onCreate. showDataDetail changes
     * it in place and then calls notifyDataSetChanged, so it is never reassigned.
     */
    private List<SysPassNewValue> NewsList = new ArrayList<SysPassNewValue>();

    //读取数据显示详细（头部）
    private void readData() {

        User user = new User();
        // Without a logged-in user the customer id is -1, so the header can still be read
        // anonymously.
        Long custID = -1L;
        if (SPCApplication.getInstance().getHhCart().getUser() == null) {
            custID = -1L;
        } else {
            custID = SPCApplication.getInstance().getHhCart().getUser().getId();
        }

        String vfunpar1 = infoid;
        // The task takes a fixed run of positional string arguments: operation name, customer id,
        // item id, then empty padding.
        new getServerValueYTask(new GetTaskCallback<SysPassNewValue>() {
            @Override
            public void onPostExecute(String msg, YGetTask<SysPassNewValue> values) {
                // getValue() can be null when the request failed; getheaderdata1 shows a toast in
                // that case.
                SysPassNewValue getDefusValue = values.getValue();
                getheaderdata1(getDefusValue);

            }
        }, "getinfohead", String.valueOf(custID), vfunpar1,
                "", "", "", "", "",
                "", "", "", "", "",
                "", "", "", "", "",
                "", "", "", "").execute();
    }

    private void getheaderdata1(SysPassNewValue getvalue) {
        if (getvalue == null) {
            ToastUtils.show(this, "链接失败！");
        } else if (getvalue.getDosql().equals("error")) {
            ToastUtils.show(this, "读取失败: " + getvalue.getErrorinfo());
        } else {
            // Field layout of the "getinfohead" reply: arg1 title, arg2 publish time, arg3 body,
            // arg4 like flag, arg5 like count, arg6 image URL, arg7 collection state, arg8 share
            // URL.
            mfenxiangUrl = getvalue.getArg8();
            if (mfenxiangUrl.equals("")) {
                mfenxiangUrl = "www.sohu.com";
            }
            ihasdianzhan = getvalue.getArg4();
            String arg5 = getvalue.getArg5();
            tvDianZhanqty.setText(arg5);
            // One icon for "Y" and the other for any other value; dianzhanData makes the same
            // choice after a like request.
            if (ihasdianzhan.equals("Y")) {
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.js_dz_3x);
                BitmapDrawable bd = new BitmapDrawable(getResources(),bitmap);
                ivdianZhan.setImageDrawable(bd);
            } else {
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.dz_3x);
                BitmapDrawable bd = new BitmapDrawable(getResources(),bitmap);
                ivdianZhan.setImageDrawable(bd);
            }

            String arg1 = getvalue.getArg1();
            String arg2 = "";
            // The second header line gets the same title value as the first.
            arg2 = getvalue.getArg1();
            mInfoTitle = arg1;
            fenxiangtitle = arg1;

            String arg3 = "";
            String arg4 = "";
            arg3 = getvalue.getArg3();
            mTextData = arg3;
            arg4 = "发布时间: " + getvalue.getArg2();
            // The item image also serves as the share thumbnail that
            // readBitmapViaVolleyForWXFriends downloads.
            mShopImageUrl = getvalue.getArg6();
            mShareImageUrl = mShopImageUrl;
            mCollectionStatus = getvalue.getArg7();

            // headerView must already be inflated, which holds because onCreate calls readData
            // only after adding the header to the list.
            AndroidUtils.setTextView(headerView, R.id.item_mymessageinfodetail_div_textview, arg1);
            AndroidUtils.setTextView(headerView, R.id.item_mymessageinfodetail_div_textview2, arg2);
            AndroidUtils.setTextView(headerView, R.id.item_mymessageinfodetail_div_textview4, arg3);
            AndroidUtils.setTextView(headerView, R.id.item_mymessageinfodetail_div_fabu_datetime, arg4);

        }
    }

    //读取数据显示详细（尾部）
    public void GetData() {
        // The page number is fixed when the request is built; showDataDetail advances currentPage
        // only when the reply comes back.
        String vpageno = String.valueOf(currentPage);

        Long custID = -1L;
        if (SPCApplication.getInstance().getHhCart().getUser() == null) {
            custID = -1L;
        } else {
            custID = SPCApplication.getInstance().getHhCart().getUser().getId();
        }

        String vfunpar1 = infoid;
        String vfunpar2 = String.valueOf(custID);
        // The list task orders its arguments differently from the header task: operation, page
        // number, customer id, then item id.
        new getServerListYTask(new GetTaskCallback<List<SysPassNewValue>>() {
            @Override
            public void onPostExecute(String msg, YGetTask<List<SysPassNewValue>> values) {
                // Stops the pull-to-refresh indicator whether or not data came back.
                iRecyclerView.setRefreshing(false);
                List<SysPassNewValue> customerList = values.getValue();
                showDataDetail(customerList);
            }
        }, "getinfodetail", vpageno, vfunpar2, vfunpar1,
                "", "", "", "", "",
                "", "", "", "", "",
                "", "", "", "", "",
                "", "", "").execute();
    }

    //收藏
    private void collect(final View view) {

        final User user = SPCApplication.getInstance().getHhCart().getUser();
        // No request is sent without a logged-in user; a login prompt toast is shown instead.
        if (user == null) {
            ToastUtils.show(this, "请先登入！");
        } else {
            infoid = infoid;
            new getServerValueYTask(new GetTaskCallback<SysPassNewValue>() {
                @Override
                public void onPostExecute(String msg, YGetTask<SysPassNewValue> values) {
                    SysPassNewValue getDefusValue = values.getValue();
                    collectData(getDefusValue, view);

                }
            }, "collection", String.valueOf(user.getId()), "2", infoid,
                    "", "", "", "", "",
                    "", "", "", "", "",
                    "", "", "", "", "",
                    "", "", "").execute();
        }
    }

    //收藏展示
    private void collectData(SysPassNewValue getvalue, View view) {
        if (getvalue == null) {
            ToastUtils.show(this, "收藏失败");
        } else if (getvalue.getDosql().equals("error")) {
            ToastUtils.show(this, "收藏失败: " + getvalue.getErrorinfo());
        } else {
            // arg1 carries the new collection state after the server toggles it.
            mCollectionStatus = getvalue.getArg1();
            String showMessage = "";
            showMessage = getvalue.getArg2();

            // The views are looked up inside the passed view, so only that subtree is updated;
            // from the popup this is the popup layout main1.
            ImageView header_collect = (ImageView) view.findViewById(R.id.iv_info_detail_collect);
            TextView tvheader_collect = (TextView) view.findViewById(R.id.tv_info_detail_clientcollect);

            Resources resouses = getBaseContext().getResources();

            Log.i("spc", "===============================================");
            Log.i("spc", mCollectionStatus);

            // Same colour, text and star rule as setPingLunListeners uses when the popup opens.
            if (mCollectionStatus.equals("Y")) {
                ColorStateList csl = resouses.getColorStateList(R.color.main_color);
                if (csl != null) {
                    tvheader_collect.setTextColor(csl);
                    tvheader_collect.setText("已收藏");
                }
                header_collect.setImageDrawable(getResources().getDrawable(R.drawable.order_evaluate_star_full));
            } else {
                ColorStateList csl = resouses.getColorStateList(R.color.main_graytext);
                if (csl != null) {
                    tvheader_collect.setTextColor(csl);
                    tvheader_collect.setText("未收藏");
                }
                header_collect.setImageDrawable(getResources().getDrawable(R.drawable.order_evaluate_star_gray));
            }
        }
    }

    //点赞
    public void clickDianZhan(View view) {
        final User user = SPCApplication.getInstance().getHhCart().getUser();
        if (user == null) {
            ToastUtils.show(this, "请先登入！");
        } else {
            final String vfunpar1 = infoid;
            // The current flag goes with the request, and the reply (arg1 new flag, arg2 new
            // count) sets the new state. The button therefore acts on the last known state, which
            // is "N" if the header has not loaded.
            final String vfunpar2 = ihasdianzhan;
            new getServerValueYTask(new GetTaskCallback<SysPassNewValue>() {
                @Override
                public void onPostExecute(String msg, YGetTask<SysPassNewValue> values) {
                    SysPassNewValue getDefusValue = values.getValue();
                    dianzhanData(getDefusValue);

                }
            }, "dianZhanCurObject", String.valueOf(user.getId()), "info", vfunpar1, vfunpar2,
                    "", "", "", "", "",
                    "", "", "", "", "",
                    "", "", "", "", "",
                    "", "").execute();
        }
    }

    //点赞展示
    private void dianzhanData(SysPassNewValue getvalue) {
        if (getvalue == null) {
            ToastUtils.show(this, "点赞失败");
        } else {
            if (getvalue.getDosql().equals("error")) {
                ToastUtils.show(this, "点赞失败,异常信息如下：" + getvalue.getErrorinfo());
            } else {
                ihasdianzhan = getvalue.getArg1();
                String arg2 = getvalue.getArg2();
                tvDianZhanqty.setText(arg2);
                if (ihasdianzhan.equals("Y")) {
                    Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.js_dz_3x);
                    BitmapDrawable bd = new BitmapDrawable(getResources(),bitmap);
                    ivdianZhan.setImageDrawable(bd);
                } else {
                    Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.dz_3x);
                    BitmapDrawable bd = new BitmapDrawable(getResources(),bitmap);
                    ivdianZhan.setImageDrawable(bd);
                }
            }
        }
    }

    //QQ分享
    private void qq(boolean openQzone) {
        // The toast is only a notice; the share below still goes ahead.
        if (mTencent.isSessionValid() && mTencent.getOpenId() == null) {
            Toast.makeText(this, "没有检测到QQ", Toast.LENGTH_SHORT).show();
        }
        Bundle params = new Bundle();
        params.putInt("req_type", 6);
        params.putString("title", "家助力");
        params.putString("summary", "家助力推荐资讯");
        params.putString("targetUrl", "www.sohu.com");
        params.putString("appName", "家助力");
        // cflag 1 is added only when openQzone is true; otherwise the same parameters make a plain
        // share.
        if (openQzone) {
            params.putInt("cflag", 1);
        }
        mTencent.shareToQQ(this, params, new QqShareListener());
    }

    private void regToQQ() {
        // Each call replaces the static instance that qq() uses, bound to the application context.
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
    }

    //评论
    private void remark(String remark) {

        //判断是否登入
        if (!SPCApplication.getInstance().getHhCart().isLogined()) {
            // Login is checked through isLogined; the null-user check below still falls back to
            // -1.
            ToastUtils.show(this, "请先登入！");
        } else {
            User user = new User();
            Long custID = -1L;
            if (SPCApplication.getInstance().getHhCart().getUser() == null) {
                custID = -1L;
            } else {
                custID = SPCApplication.getInstance().getHhCart().getUser().getId();
            }

            String vfunpar1 = infoid;
            // The title comes from the header reply and is empty if the header never loaded.
            String vfunpar3 = mInfoTitle;
            String vfunpar4 = remark;

            new getServerValueYTask(new GetTaskCallback<SysPassNewValue>() {
                @Override
                public void onPostExecute(String msg, YGetTask<SysPassNewValue> values) {
                    SysPassNewValue getDefusValue = values.getValue();
                    remarkdata(getDefusValue);
                }
            }, "remarkinfo", String.valueOf(custID), vfunpar1, vfunpar3, vfunpar4,
                    "", "", "", "", "",
                    "", "", "", "", "",
                    "", "", "", "", "",
                    "", "").execute();
        }
    }

    /**
     * Only failures give feedback; a successful remark shows nothing.
     */
    private void remarkdata(SysPassNewValue getvalue) {

        if (getvalue == null) {
            ToastUtils.show(this, "链接失败！");
        } else if (getvalue.getDosql().equals("error")) {
            ToastUtils.show(this, "读取失败: " + getvalue.getErrorinfo());
        }
    }

    @Override
    public void onLoadMore() {
        // Loads only if the footer allows it and the adapter already has items, so load-more
        // cannot fire before the first page has filled the list.
        if (loadMoreFooterView.canLoadMore() && mAdapter.getItemCount() > 0) {
            loadMoreFooterView.setStatus(LoadMoreFooterView.Status.LOADING);
            GetData();
        }
    }

    @Override
    public void onRefresh() {
        // Hides the footer and restarts from page 1; showDataDetail then replaces the list instead
        // of appending to it.
        loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
        currentPage = 1;
        GetData();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    public void showDataDetail(List<SysPassNewValue> getvalue) {
        // On the first response a null result closes the activity at once, dismissing the dialog
        // directly. A non-null result closes the dialog after closeMyDialog's 200 ms delay.
        if (firstopen) {
            if (getvalue == null) {
                dialog.dismiss();
                this.finish();
                return;
            } else {
                firstopen = false;
                closeMyDialog();
            }
        }

        // A null result on a later request sets the footer to ERROR. On page 1 it also clears the
        // list so stale rows disappear.
        if (getvalue == null) {
            loadMoreFooterView.setStatus(LoadMoreFooterView.Status.ERROR);
            if (currentPage == 1) {
                NewsList.clear();
                mAdapter.notifyDataSetChanged();
            }
        } else {
            // An empty page gives EMPTY on page 1 and THE_END after that. currentPage is
            // unchanged, so a retry asks for the same page.
            if (getvalue.size() == 0) {
                if (currentPage == 1) {
                    NewsList.clear();
                    mAdapter.notifyDataSetChanged();
                    loadMoreFooterView.setStatus(LoadMoreFooterView.Status.EMPTY);
                } else {
                    loadMoreFooterView.setStatus(LoadMoreFooterView.Status.THE_END);
                }
            } else {
                // Example: a first page of 10 rows sets currentPage 1 to 2 and the list to 10
                // rows. Page 2 with 10 rows makes it 3 and 20 rows; an empty page 3 then gives
                // THE_END.
                if (currentPage == 1) {
                    currentPage = 2;
                    NewsList.clear();
                    NewsList.addAll(getvalue);
                } else {
                    currentPage++;
                    loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
                    NewsList.addAll(getvalue);
                }
                mAdapter.notifyDataSetChanged();
            }
            if (NewsList.size() == 0) {

            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_detail);
        // Setup runs only when getSignInfo() returns true; otherwise a toast is shown and the
        // activity finishes without loading anything.
        StopSecondSetupApk work = new StopSecondSetupApk(this);
        boolean value = work.getSignInfo();
        if (value) {

            // The dialog is shown before any request so it covers the content until the first list
            // page arrives.
            showMyDialog();

            infoid = getIntent().getStringExtra("id");
            Log.i("spc", mShareImageUrl);

            includeTitle = this.findViewById(R.id.spc_include_browsedynamic_head);
            TextView head_title = (TextView) includeTitle.findViewById(R.id.tv_spc_head_onlydianzhanico_share_title);
            head_title.setText("资讯详情");

            returnImage = (Button) includeTitle.findViewById(R.id.bt_spc_head_onlydianzhanico_share_return);
            returnImage.setOnClickListener(this);

            mQueue = Volley.newRequestQueue(this);

            Button share_Image = (Button) includeTitle.findViewById(R.id.bt_spc_share_weixin);
            share_Image.setOnClickListener(this);

            final FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
            fab.setOnClickListener(this);

            // The like count and like icon sit in the title bar include, not in the list header.
            tvDianZhanqty = (TextView) includeTitle.findViewById(R.id.tv_spc_head_dianzhan_share_qty);


            ivdianZhan = (ImageView) includeTitle.findViewById(R.id.iv_spc_head_onlydianzhanico_share_panel_help);


            //动态
            includeData = this.findViewById(R.id.xl_browsedynamicaccount_select_PulllistView);
            iRecyclerView = (IRecyclerView) includeData.findViewById(R.id.system_irecycleview);
            iRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            // The header container is passed only for layout parameters (attach is false);
            // addHeaderView does the attaching.
            headerView = LayoutInflater.from(this).inflate(R.layout.item_spc_mymessage_infodetail_head, iRecyclerView.getHeaderContainer(), false);
            iRecyclerView.addHeaderView(headerView);

            loadMoreFooterView = (LoadMoreFooterView) iRecyclerView.getLoadMoreFooterView();
            mAdapter = new common_AllListAdapter(this, NewsList, "item_dynamic_imagelist");
            iRecyclerView.setIAdapter(mAdapter);//设置adapter
            iRecyclerView.setOnRefreshListener(this);
            iRecyclerView.setOnLoadMoreListener(this);

            // Views, header, footer and adapter are all set before the two requests, because their
            // callbacks write into headerView, tvDianZhanqty, ivdianZhan, NewsList and
            // loadMoreFooterView.
            weChatShareUtil = WeChatShareUtil.getInstance(this);
            regToQQ();
            readData();
            GetData();
        } else {
            ToastUtils.show(this, R.string.sdk_fangzhimuchmoresetup);
            this.finish();
        }
    }

    private View includeData;

    @Override
    public void onClick(View v) {
        // A click is dropped when AndroidUtils.isNotFastClick() returns false.
        if (!AndroidUtils.isNotFastClick()) {

        } else {
            // The first three checks are separate ifs; the collect and remark ids after them form
            // one else-if chain.
            if (R.id.fab == v.getId()) {
                if (!SPCApplication.getInstance().getHhCart().isLogined()) {
                    ToastUtils.show(this, "请先登入！");
                } else {
                    popCollectwindow(v);
                    // Taking a new generation before the thread starts makes any fade still
                    // running stop at its next step.
                    final int gen = nextFadeGeneration();
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // Every 4 ms or so alpha drops by 0.01, so going from 1.0 to about 0.5
                            // takes around 50 steps, roughly 200 ms plus scheduling. The thread
                            // only changes the field; mHandler applies it to the window on its own
                            // thread.
                            while (alpha > 0.5) {
                                try {
                                    Thread.sleep(4);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                Message msg = mHandler.obtainMessage();
                                msg.what = 1;
                                // stepAlpha returns false once a newer fade has started, and the
                                // loop ends without sending a message.
                                if (!stepAlpha(gen, -0.01f)) break;
                                msg.obj = alpha;
                                mHandler.sendMessage(msg);
                            }
                        }
                    }).start();
                }
            }
            if (R.id.bt_spc_head_onlydianzhanico_share_return == v.getId()) {
                this.finish();
            }
            if (R.id.bt_spc_share_weixin == v.getId()) {
                Button share_Image = (Button) includeTitle.findViewById(R.id.bt_spc_share_weixin);
                selectShareWay(share_Image);

                final int gen = nextFadeGeneration();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        while (alpha > 0.5) {
                            try {
                                Thread.sleep(4);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            Message msg = mHandler.obtainMessage();
                            msg.what = 1;
                            if (!stepAlpha(gen, -0.01f)) break;
                            msg.obj = alpha;
                            mHandler.sendMessage(msg);
                        }
                    }
                }).start();
            }

            if (R.id.bt_info_detail_collect == v.getId()) {
                if (!SPCApplication.getInstance().getHhCart().isLogined()) {
                    ToastUtils.show(this, "请先登入！");
                } else {
                    collect(v);
                }
            } else if (R.id.bt_info_detail_bottom_pinglun1 == v.getId()) {
                // These remark ids are looked up in the activity's own view tree, not in a popup.
                TextView resource = (TextView) findViewById(R.id.bt_info_detail_bottom_pinglun1);
                String value = resource.getText().toString();
                remark(value);
            } else if (R.id.bt_info_detail_bottom_pinglun2 == v.getId()) {
                TextView resource = (TextView) findViewById(R.id.bt_info_detail_bottom_pinglun2);
                String value = resource.getText().toString();
                remark(value);
            } else if (R.id.bt_info_detail_bottom_pinglun3 == v.getId()) {
                TextView resource = (TextView) findViewById(R.id.bt_info_detail_bottom_pinglun3);
                String value = resource.getText().toString();
                remark(value);
            } else if (R.id.bt_info_detail_bottom_pinglun_add == v.getId()) {
                EditText et_remark = (EditText) findViewById(R.id.et_lable2);
                String value = et_remark.getText().toString();
                remark(value);
            }
        }
    }

    /*弹窗*/
    void popCollectwindow(View view) {
        // A popup is built and shown only when none is showing; a new PopupWindow is created each
        // time.
        if (popupWindow == null || !popupWindow.isShowing()) {
            RelativeLayout main1 = (RelativeLayout) getLayoutInflater().inflate(R.layout.item_info_detail_bottom, null);
            popupWindow = new PopupWindow(main1, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            popupWindow.setFocusable(true);
            // A non-null background lets the focusable popup close on an outside touch or Back on
            // older platform versions.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setAnimationStyle(R.style.Popupwindow);
            int location[] = new int[2];
            view.getLocationOnScreen(location);

            popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
            setPingLunListeners(main1);

            // On dismiss, poponDismissListener fades the window alpha back up.
            popupWindow.setOnDismissListener(new poponDismissListener());

            // Full opacity is set at once; the fade thread started by onClick then lowers it.
            backgroundAlpha(1f);

        }
    }

    void selectShareWay(TextView view) {
        if (popupWindow == null || !popupWindow.isShowing()) {
            LinearLayout main = (LinearLayout) getLayoutInflater().inflate(R.layout.toast_share_select_way, null);//一个布局文件，里面放个线性布局
            popupWindow = new PopupWindow(main, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            popupWindow.setFocusable(true);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setAnimationStyle(R.style.Popupwindow);

            int location[] = new int[2];
            view.getLocationOnScreen(location);

            // Anchored at bottom-left, with the anchor's on-screen y, negated, as the vertical
            // offset.
            popupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.LEFT, 0, -location[1]);
            seShareWayListeners(main);

            popupWindow.setOnDismissListener(new poponDismissListener());

            backgroundAlpha(1f);

        }
    }


    /*微信分享*/
    private void seShareWayListeners(LinearLayout main2) {
        Button bt_share_weixin1 = (Button) main2.findViewById(R.id.bt_share_weixin1);
        bt_share_weixin1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing starts only while the popup is open, and the popup stays open
                // afterwards.
                if (popupWindow != null && popupWindow.isShowing()) {
                    // The flag, 0 here and 1 for the second button, is passed on as the last
                    // argument of shareUrl.
                    readBitmapViaVolleyForWXFriends(mShareImageUrl, 0);
                }
            }
        });

        Button bt_share_weixin_friends = (Button) main2.findViewById(R.id.bt_share_weixin_friends);
        bt_share_weixin_friends.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    readBitmapViaVolleyForWXFriends(mShareImageUrl, 1);
                }
            }
        });

        Button btn_cancel_share = (Button) main2.findViewById(R.id.btn_cancel_share);
        btn_cancel_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });
    }

    /*微信分享*/
    public void readBitmapViaVolleyForWXFriends(String imageURL, final int flag) {
        // Volley decodes the share thumbnail scaled to fit within 120x120, as ARGB_8888. The share
        // is sent only after the image arrives. If the image fails, nothing is shared and the
        // error listener shows a message.
        ImageRequest mImageRequest = new ImageRequest(imageURL, new Response.Listener<Bitmap>() {

            @Override
            public void onResponse(Bitmap response) {
                // The thumbnail has already arrived here; without WeChat support only a toast is
                // shown.
                if (weChatShareUtil.isSupportWX()) {
                    String textTitle = fenxiangtitle;
                    String textDesc = mTextData;

                    // Empty only when the header never loaded successfully, since getheaderdata1
                    // puts a fallback in place of an empty URL.
                    if (mfenxiangUrl.equals("")) {
                        Toast.makeText(info_Detail.this, "没有获取到动态WEB页面", Toast.LENGTH_SHORT).show();
                    } else {
                        boolean ret = false;
                        if (flag == 0) {
                            ret = weChatShareUtil.shareUrl(mfenxiangUrl, textTitle, response, textDesc, 0);
                        } else {
                            ret = weChatShareUtil.shareUrl(mfenxiangUrl, textTitle, response, textDesc, 1);
                        }
                        // A false result from shareUrl is reported to the user; nothing is
                        // retried.
                        if (!ret) {
                            Toast.makeText(info_Detail.this, "没有检测到微信", Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    Toast.makeText(info_Detail.this, "手机上微信版本不支持分享到朋友圈", Toast.LENGTH_SHORT).show();
                }
            }
        }, 120, 120, Bitmap.Config.ARGB_8888, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(info_Detail.this, "分享图片加载失败", Toast.LENGTH_SHORT).show();
            }
        });
        // The request runs asynchronously on the queue created in onCreate; onDestroy stops that
        // queue.
        mQueue.add(mImageRequest);
    }

    /*popwindow点击事件*/
    private void setPingLunListeners(final RelativeLayout main1) {

        // The popup shows the collection state as it stands when the popup opens.
        ImageView header_collect = (ImageView) main1.findViewById(R.id.iv_info_detail_collect);
        TextView tvheader_collect = (TextView) main1.findViewById(R.id.tv_info_detail_clientcollect);

        Resources resouses = getBaseContext().getResources();
        if (mCollectionStatus.equals("Y")) {
            ColorStateList csl = resouses.getColorStateList(R.color.main_color);
            if (csl != null) {
                tvheader_collect.setTextColor(csl);
                tvheader_collect.setText("已收藏");
            }
            header_collect.setImageDrawable(getResources().getDrawable(R.drawable.order_evaluate_star_full));
        } else {
            ColorStateList csl = resouses.getColorStateList(R.color.main_graytext);
            if (csl != null) {
                tvheader_collect.setTextColor(csl);
                tvheader_collect.setText("未收藏");
            }
            header_collect.setImageDrawable(getResources().getDrawable(R.drawable.order_evaluate_star_gray));
        }

        Button bt_info_detail_bottom_pinglun1 = (Button) main1.findViewById(R.id.bt_info_detail_bottom_pinglun1);
        bt_info_detail_bottom_pinglun1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each handler first dismisses the popup, which starts the fade-in thread, and
                // sets full opacity at once before doing its action.
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    backgroundAlpha(1f);
                    TextView resource = (TextView) main1.findViewById(R.id.bt_info_detail_bottom_pinglun1);
                    String value = resource.getText().toString();
                    remark(value);
                }
            }
        });

        Button b_collect = (Button) main1.findViewById(R.id.bt_info_detail_collect);
        b_collect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    backgroundAlpha(1f);
                    // The popup layout is passed, so collectData updates the star and label inside
                    // it.
                    collect(main1);
                }
            }
        });

        Button bt_info_detail_bottom_pinglun2 = (Button) main1.findViewById(R.id.bt_info_detail_bottom_pinglun2);
        bt_info_detail_bottom_pinglun2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    backgroundAlpha(1f);
                    TextView resource = (TextView) main1.findViewById(R.id.bt_info_detail_bottom_pinglun2);
                    String value = resource.getText().toString();
                    remark(value);
                }
            }
        });

        Button bt_info_detail_bottom_pinglun3 = (Button) main1.findViewById(R.id.bt_info_detail_bottom_pinglun3);
        bt_info_detail_bottom_pinglun3.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    backgroundAlpha(1f);
                    TextView resource = (TextView) main1.findViewById(R.id.bt_info_detail_bottom_pinglun3);
                    String value = resource.getText().toString();
                    remark(value);
                }
            }
        });

        Button bt_info_detail_bottom_pinglun_add = (Button) main1.findViewById(R.id.bt_info_detail_bottom_pinglun_add);
        bt_info_detail_bottom_pinglun_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    backgroundAlpha(1f);
                    // The typed remark is sent as entered; remark() does not check it for
                    // emptiness.
                    EditText et_remark = (EditText) main1.findViewById(R.id.et_lable2);
                    String value = et_remark.getText().toString();
                    remark(value);
                }
            }
        });
    }

    /**
     * Written by fade threads inside stepAlpha and read without locking by the loop conditions and
     * mHandler, so it is volatile.
     */
    private volatile float alpha = 1.0f;
    /**
     * Guarded by the activity's monitor through the two synchronized methods below.
     */
    private int fadeGeneration = 0;

    /**
     * Each new fade takes the next number, which makes any earlier fade's generation stale.
     */
    private synchronized int nextFadeGeneration() {
        return ++fadeGeneration;
    }

    /**
     * Example: a fade-out holds generation 3 when the popup closes. onDismiss takes 4, fade 3's
     * next call returns false and its thread ends, and fade 4 raises alpha from wherever 3 left
     * it.
     */
    private synchronized boolean stepAlpha(int generation, float delta) {
        if (generation != fadeGeneration) {
            return false;
        }
        alpha += delta;
        return true;
    }

    /**
     * Built when the activity is constructed, so it runs on that thread's looper, the main thread.
     * It applies the current alpha field, not msg.obj.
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
     * lp.alpha makes the whole activity window translucent; FLAG_DIM_BEHIND is added again on
     * every call.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    class poponDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            final int gen = nextFadeGeneration();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // From about 0.5 this takes around 50 steps of 0.01. Because of float rounding
                    // the last value can land slightly above 1.
                    while (alpha < 1) {
                        try {
                            Thread.sleep(4);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        Message msg = mHandler.obtainMessage();
                        msg.what = 1;
                        if (!stepAlpha(gen, 0.01f)) break;
                        msg.obj = alpha;
                        mHandler.sendMessage(msg);
                    }
                }
            }).start();
        }
    }

    public void showMyDialog() {
        // Created once; later calls reuse it through reLoad().
        if (dialog == null) {
            dialog = new CustomProgressDialog(this, "正在加载中", R.drawable.spinner);
        } else {
            dialog.reLoad();
        }

        dialog.show();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        // Clearing the dim keeps the screen around the dialog from being darkened.
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        window.setGravity(Gravity.LEFT | Gravity.TOP);

        // The dialog's reload button uses this activity as its click listener.
        Button button = (Button) dialog.findViewById(R.id.bt_reload_data);
        button.setOnClickListener(this);

        //状态栏高度
        int sbarHeihgt = AndroidUtils.getStatusBarHeight(this.getApplicationContext());

        /* 获取 WindowManager */
        WindowManager wm = this.getWindowManager();
        /* 设置宽度 */
        Display display = wm.getDefaultDisplay();

        // Example: with a 1920-pixel display, a 72-pixel status bar and dip2px giving 123 for 41
        // dp, the height is 1920 − 72 − 123 = 1725 and the top is y = 195.
        wl.width = display.getWidth();
        wl.height = display.getHeight() - sbarHeihgt - AndroidUtils.dip2px(getApplicationContext(), 41);
        wl.y = sbarHeihgt + AndroidUtils.dip2px(getApplicationContext(), 41);
        window.setAttributes(wl);
    }//showMyDialog

    public void closeMyDialog() {
        // The dialog closes 200 ms after the first list page is handled.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
            }
        }, 200);
    }

    /**
     * Listener passed to shareToQQ; every callback is empty, so the share result is not acted on.
     */
    private class QqShareListener implements IUiListener {
        @Override
        public void onCancel() {
            // 分享取消时，会执行该函数。
        }

        @Override
        public void onComplete(Object obj) {
            handleResult(obj);
        }

        protected void handleResult(Object obj) {
            // 如果分享成功，则会执行该函数。
        }

        @Override
        public void onError(UiError e) {
            // 分享失败时，会执行该函数。
        }
    }
    ;

    @Override
    protected void onDestroy() {
        // mQueue is null when the signature check failed, because onCreate then never creates the
        // queue.
        if (mQueue != null) {
            mQueue.stop();
        }
        super.onDestroy();
    }
}
