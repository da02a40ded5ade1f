/*
 * Shows the detail page for one item whose id comes from the "goodsId" intent extra, after a
 * signature check through StopSecondSetupApk passes. Header data is fetched with
 * sendOrderToServerForValueYTask (gethead, then getheadData), which fills the header views and the
 * carousel and stores the full image list in AllList. onRefresh and onLoadMore then page through
 * AllList locally, 10 entries at a time, into NewsList, which the IRecyclerView adapter displays.
 * The favourite state is queried and toggled through the same task class, and isfavorite picks add
 * or delete. Sharing opens a popup whose background fade runs on worker threads that post to
 * mHandler; a Volley 120x120 thumbnail is then passed to WeChatShareUtil.
 */
package com.raldenex.modeldetail;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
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
import com.raldenex.adapter.base_image_AllListAdapter;
import com.raldenex.findgoods.findgoods_chat_withserver;
import com.raldenex.libs.ADInfo;
import com.raldenex.libs.AndroidUtils;
import com.raldenex.libs.ChengJinShiBarUtil;
import com.raldenex.libs.CustomProgressDialog;
import com.raldenex.libs.CycleViewPager;
import com.raldenex.libs.StopSecondSetupApk;
import com.raldenex.libs.ToastUtils;
import com.raldenex.libs.ViewFactory;
import com.raldenex.libs.WeChatShareUtil;
import com.raldenex.libs.browseimage.ImagePagerActivity;
import com.raldenex.libs.view.wheelview.ScreenInfo;
import com.raldenex.model.User;
import com.raldenex.wode.Activity_Commit_Contract_MingXin;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.util.data.Result;
import com.util.data.SysPassNewValue;
import com.util.task.GetTaskListener;
import com.util.task.YGetTask;
import com.util.task.impl.sendOrderToServerForValueYTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 明星明信详细页面
 */
public class mingxing_detail extends FragmentActivity implements View.OnClickListener, OnLoadMoreListener, OnRefreshListener {
    /**
     * Item id from the intent. It is sent to getStarDetail, to both favourite calls and to the
     * contract screen, and it is part of the share link.
     */
    private String goodsId="";
    /**
     * Created lazily by showMyDialog. It is dismissed by closeMyDialog on the first getPicData
     * call, or directly by getheadData when the header request fails.
     */
    public CustomProgressDialog dialog;
    /**
     * Full thumbnail URL for sharing (gs_webimagepath plus getVarValue38); it stays empty until
     * getheadData runs.
     */
    private String mGoodsImage = "";
    /**
     * Set from getVarValue1 in getheadData and reused as the share title and description, the
     * favourite varvalue1 and the goodsName extra.
     */
    private String mGoodsName = "";
    private View headerView = null;
    private LoadMoreFooterView loadMoreFooterView;
    private base_image_AllListAdapter mdetail_Adapter;
    /**
     * Next page to copy from AllList. onRefresh resets it to 1, and getPicData advances it only
     * after a non-empty page.
     */
    private int currentPage = 1;
    private CycleViewPager cycleViewPager = null;
    private String mCollectionStatus = "";
    /**
     * Only forwards to the superclass, so the result of the chat screen started with request code
     * 2 gets no handling here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
    private String mShareLog = "";
    /**
     * Built in onCreate from goodsId; readBitmapViaVolleyForWXFriends refuses to share while it is
     * empty.
     */
    private String mShareUrl = "";
    /**
     * Prefix from SPCApplication, prepended to every relative image path the header response
     * returns.
     */
    private String gs_webimagepath = "";

    /**
     * Stays true until the first getPicData call, so the loading dialog is closed once and later
     * refreshes leave it alone.
     */
    private boolean firstopen=true;//记录第一次进入，用于关闭加载对话框
    /**
     * Rows handed to the adapter; getPicData clears and appends to this same list and then
     * notifies the adapter.
     */
    private List<String> NewsList = new ArrayList<String>();
    /**
     * Whole image list from the header response. Paging only slices this list and makes no further
     * server calls.
     */
    private List<String> AllList = new ArrayList<String>();
    /**
     * Page size used by getPicData; for example, page 3 covers indices 20 to 29.
     */
    private int PageRecords = 10;//每页条数
    /**
     * Replaced in onCreate by "0" when no user is logged in, otherwise by the user's id. It is
     * read once, so a login made while this screen is open does not change it.
     */
    private String UserId="1";

    private View includeData;
    private View includeTitle;
    private IRecyclerView iRecyclerView;
    private RequestQueue mQueue;
    /**
     * Share chooser, null until the first selectShareWay; whether it is showing decides when both
     * fade loops stop.
     */
    private android.widget.PopupWindow popupWindow;

    /**
     * Decides whether collect sends addFavourite or delFavourite; only server totals set it.
     */
    private boolean isfavorite=false;
    /**
     * Relative image path, without the web prefix, sent as varvalue2 when favouriting.
     */
    private String colletImage="";
    /**
     * Three slots that initialize fills with the first three carousel URLs before choosing how
     * many to show.
     */
    private String [] imageUrls=  {"", "", "",};
    /**
     * The first loopsetValue entries of imageUrls, passed to ImagePagerActivity so the viewer
     * indices match the carousel.
     */
    private String [] imageUrls1;//实际参与轮播的图片地址
    private String [] imageIds = {"", "", "",};
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_mingxing);
        // 改变状态栏的颜色
        ChengJinShiBarUtil.setStatusBarColor(this, getResources().getColor(R.color.huahua_graybackground_color2));
        ChengJinShiBarUtil.StatusBarLightMode(this,true);
        //防止Apk被替换
        StopSecondSetupApk mStopSecondSetupApk = new StopSecondSetupApk(this);
        // When the signature check fails the screen finishes, and the else branch makes sure no
        // views, listeners or requests are set up.
        if(mStopSecondSetupApk.getSignInfo()==false){
            ToastUtils.show(this, R.string.sdk_fangzhimuchmoresetup);
            finish();
        }else{
            // Shown before any request so the content area stays covered until the first page of
            // images is in place.
            showMyDialog();
            gs_webimagepath = SPCApplication.getInstance(this).getWebImagePath();
            // The login state is sampled once here for UserId, while onClick re-reads it on each
            // click.
            User userlogin = SPCApplication.getInstance().getHhCart().getUser();
            if(userlogin==null){
                UserId="0";
            }else{
                UserId=String.valueOf(userlogin.getId());
            }
            includeTitle = this.findViewById(R.id.linelayout_mingxing_main_include);
            // INVISIBLE hides this title icon but keeps its space, so the rest of the title bar
            // does not shift.
            includeTitle.findViewById(R.id.rl_spc_head_onlydianzhanico_dianzhan).setVisibility(View.INVISIBLE);
            includeData = this.findViewById(R.id.id_mingxing_detail_pullrefreshrecycleView);
            
            TextView rltextView = (TextView)includeTitle.findViewById(R.id.tv_spc_head_onlydianzhanico_share_title);
            rltextView.setText("名人明星详情");

            Button btnBack = (Button)includeTitle.findViewById(R.id.bt_spc_head_onlydianzhanico_share_return);
            btnBack.setOnClickListener(this);
            //微信分享
            WeChatShareUtil.weChatShareUtil = WeChatShareUtil.getInstance(this);//初始化微信分享工具
            Button buttonshare = (Button)includeTitle.findViewById(R.id.bt_spc_share_weixin);
            buttonshare.setOnClickListener(this);
            //收藏
            Button buttoncollection=  (Button)findViewById(R.id.bt_mingxing_detail_collect);
            buttoncollection.setOnClickListener(this);

            Button buttonchatwithservice = (Button)findViewById(R.id.bt_mingxing_detail_chatwith_server);
            buttonchatwithservice.setOnClickListener(this);


            Intent intent = getIntent();
            goodsId = intent.getStringExtra("goodsId");//商品ID

            mShareUrl="https://www.shop.example/h5/starview.jsp?id="+goodsId;
            iRecyclerView = (IRecyclerView) includeData.findViewById(R.id.system_irecycleview);
            iRecyclerView.setLayoutManager(new LinearLayoutManager(this));

            // Inflated against the header container for its layout params but not attached;
            // addHeaderView does the attaching.
            headerView = LayoutInflater.from(this).inflate(R.layout.activity_detail_mingxing_headdata, iRecyclerView.getHeaderContainer(), false);
            iRecyclerView.addHeaderView(headerView);
            //描述展开/收起按钮
            TextView mrmx_detail= (TextView) headerView.findViewById(R.id.tv_mrmx_describe_title1_value_more);
            mrmx_detail.setOnClickListener(this);

            // Opens the contract screen through onClick when a user is logged in.
            Button hongbao=  (Button)findViewById(R.id.bt_mingxing_start_query);
            hongbao.setOnClickListener(this);

            loadMoreFooterView = (LoadMoreFooterView) iRecyclerView.getLoadMoreFooterView();
            // The adapter reads NewsList; the "item_imagelist" argument is passed as it stands.
            mdetail_Adapter = new base_image_AllListAdapter(this, NewsList, "item_imagelist");
            iRecyclerView.setIAdapter(mdetail_Adapter);

            iRecyclerView.setOnRefreshListener(this);
            iRecyclerView.setOnLoadMoreListener(this);


            // One queue for this activity, used for share thumbnails and stopped in onDestroy.
            mQueue = Volley.newRequestQueue(this);

            //加载头部数据
            gethead();
            // 初始化是否收藏
            getCollectStatus();
        }
    }
    /*******************************************换一页*******************************************/
    public void onLoadMore() {
        // Asks for a page only when the footer allows loading and the adapter already has items,
        // so an empty refreshed list does not start paging.
        if (loadMoreFooterView.canLoadMore() && mdetail_Adapter.getItemCount() > 0) {
            loadMoreFooterView.setStatus(LoadMoreFooterView.Status.LOADING);
            getPicData();
        }
    }
    //下拉刷新
    public void onRefresh() {
        // A refresh restarts at page 1 and re-slices the cached AllList; no request is sent.
        loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
        currentPage = 1;
        getPicData();
    }
    /**
     * 显示加载对话框，覆盖标题栏以下的区域
     */
    private void showMyDialog() {
        // One dialog per activity; later calls reload and reshow the same instance.
        if(dialog == null) {
            dialog = new CustomProgressDialog(this,"正在加载中", R.drawable.spinner);
        }else{
            dialog.reLoad();
        }
        dialog.show();

        Window win = dialog.getWindow();
        WindowManager.LayoutParams params = win.getAttributes();
        // Without the dim flag the title bar above the dialog stays fully visible.
        win.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        win.setGravity(Gravity.LEFT | Gravity.TOP);
        Button bt_reload_data = (Button)dialog.findViewById(R.id.bt_reload_data);
        bt_reload_data.setOnClickListener(this);
        int statusBarHeight = AndroidUtils.getStatusBarHeight(getApplicationContext());
        //获取屏幕宽高
        Display d = getWindowManager().getDefaultDisplay();
        params.width = d.getWidth();//设置宽度

        // Example: a screen 1920 px high with a 72 px status bar and 41 dp = 123 px at density 3
        // gives a height of 1725 and y = 195.
        int otherheight = AndroidUtils.dip2px(this.getApplicationContext(),
                41);//标题高度
        int afterheight = d.getHeight()
                - statusBarHeight - otherheight;//可操作区域高度
        params.height = afterheight;

        params.y = statusBarHeight+otherheight;//从状态栏和标题栏下方开始
        win.setAttributes(params);

    }

    private void closeMyDialog() {
        // The Handler is created on the main thread here, so dismiss runs on the UI thread 200 ms
        // later.
        new Handler().postDelayed(new Runnable(){   //延时关闭加载对话框
            public void run() {
                dialog.dismiss();
            }
        }, 200);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
    @Override
    protected void onDestroy() {
        // Stopping the queue keeps pending thumbnail requests from being processed after the
        // activity is gone.
        if (mQueue != null) {
            mQueue.stop();
        }
        super.onDestroy();
    }
    @Override
    public void onClick(View v) {
        // Read once per click and shared by the collect, chat and activity branches.
        boolean loginstatus = SPCApplication.getInstance().getHhCart().isLogined();

        // Clicks that isNotFastClick rejects are ignored completely, and no branch runs.
        if (AndroidUtils.isNotFastClick()){
            // Expanding lifts the line limit to 100 and restores the full text from the tag set by
            // getheadData. Collapsing only sets the limit back to 5 and keeps the text. The branch
            // is chosen by comparing the label with "详情" and "收起".
            if (R.id.tv_mrmx_describe_title1_value_more == v.getId()){/*产品描述更多*/
                Log.i("testclick","haveclick");
                TextView mViewbutton= (TextView) headerView.findViewById(R.id.tv_mrmx_describe_title1_value_more);
                if(mViewbutton.getText().equals("详情")) {
                    TextView mViewtext = (TextView) headerView.findViewById(R.id.tv_mrmx_describe_title1_value5);
                    mViewtext.setMaxLines(100);
                    String tagtext = mViewtext.getTag().toString();
                    Log.i("testclick",tagtext);
                    mViewtext.setText(tagtext);
                    mViewbutton.setText("收起");
                }else if(mViewbutton.getText().equals("收起")){
                    TextView mViewtext = (TextView) headerView.findViewById(R.id.tv_mrmx_describe_title1_value5);
                    mViewtext.setMaxLines(5);
                    mViewbutton.setText("详情");
                }
            }
            // Guest users only get a toast; collect runs only when logged in.
            if (R.id.bt_mingxing_detail_collect == v.getId()){/*添加收藏*/
                Log.i("testclick","haveclick");
                if (loginstatus==false) {
                    ToastUtils.show(this, "请先登入！");
                }else{
                    collect(v);
                }
            }
            if (R.id.bt_mingxing_detail_chatwith_server == v.getId()){/*联系客服*/
                if (loginstatus==false) {
                    ToastUtils.show(this, "请先登入！");
                }else {
                    // The chat screen opens with fixed shop values and request code 2.
                    Intent intent = new Intent(this, findgoods_chat_withserver.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("source", "findgoods");
                    bundle.putString("shopid", "24");
                    bundle.putString("shopname", "客服小助手");
                    bundle.putString("shopuserid", "28");
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 2);
                    //设置转跳动画，从右侧进入
                    overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                }
            }
            // Opens the chooser, then a worker thread lowers alpha by 0.01 every 4 ms while it is
            // above 0.5 and the popup shows. Starting from 1.0 this takes about 50 steps, or
            // roughly 200 ms. Each step goes through mHandler so the window change happens on the
            // UI thread.
            if (R.id.bt_spc_share_weixin == v.getId()){
                selectShareWay((Button)includeTitle.findViewById(R.id.bt_spc_share_weixin));

                // 逐步调暗背景
                new Thread(new Runnable() {
                    public void run() {
                        // The loop also ends as soon as the popup is dismissed, and the dismiss
                        // listener's thread then raises alpha back.
                        while (alpha>0.5f && popupWindow != null && popupWindow.isShowing()){
                            try {
                                Thread.sleep(4);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            Message msg = mHandler.obtainMessage();
                            msg.what =1;
                            // Float steps of 0.01 are not exact, so the loop may end slightly
                            // above or below 0.5.
                            alpha=alpha-0.01f;
                            msg.obj = alpha;
                            mHandler.sendMessage(msg);
                        }
                    }
                }).start();
            }else if (R.id.bt_spc_head_onlydianzhanico_share_return == v.getId()){
                // Back uses the reverse slide, from the left, of the enter animation used by the
                // other screens.
                finish();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
            }else if (R.id.btn_zhuye_youhui_huodong_more == v.getId()){
                if (loginstatus==false) {
                    ToastUtils.show(this, "请先登入！");
                }
            }else if (R.id.bt_mingxing_start_query == v.getId()){
                // This branch checks getUser instead of isLogined, with the same login toast.
                User user111 = SPCApplication.getInstance().getHhCart().getUser();

                if (user111 == null) {
                    ToastUtils.show(this, "请先登入！");
                }else {
                    // mGoodsName is still empty if the header has not loaded yet.
                    Intent intent = new Intent(v.getContext(),Activity_Commit_Contract_MingXin.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("goodsId",goodsId );
                    bundle.putString("goodsName", mGoodsName);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                }
            }
        }
    }
    /*******************************分享***********************************/
    private void seShareWayListeners(LinearLayout weixinlayout) {
        // Both share buttons act only while the popup is showing. Flag 0 shares to a friend and
        // flag 1 to moments; cancel only dismisses.
        Button buttonweixin = (Button)weixinlayout.findViewById(R.id.bt_share_weixin1);
        buttonweixin.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(popupWindow != null && popupWindow.isShowing()){
                    readBitmapViaVolleyForWXFriends(mGoodsImage, 0);
                }
            }
        });
        Button buttonweixinfriends = (Button)weixinlayout.findViewById(R.id.bt_share_weixin_friends);
        buttonweixinfriends.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(popupWindow != null && popupWindow.isShowing()){
                    readBitmapViaVolleyForWXFriends(mGoodsImage,1);
                }
            }
        });
        Button buttoncancel = (Button)weixinlayout.findViewById(R.id.btn_cancel_share);
        buttoncancel.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(popupWindow != null && popupWindow.isShowing()){
                    popupWindow.dismiss();
                }

            }
        });
    }
    /******************************SELECT WAY AND BACKGROUNDALPPHA****************************************/
    // 此方法用于改变背景的透明度，从而达到“幕布效果”
    public void backgroundAlpha(float bgAlpha) {
        // lp.alpha is the opacity of the whole window, which the fade threads step between 1.0 and
        // about 0.5.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; // 0.0-1.0
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    /**
     * Created during field setup on the main thread. what == 1 applies the current alpha field,
     * not msg.obj, so the latest value wins.
     */
    Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg){
            switch(msg.what){
                case 1:
                    backgroundAlpha(alpha);
                    break;
            }
        }
    };

    /**
     * Written by the fade threads and read by mHandler on the UI thread; volatile makes each write
     * visible to the other threads.
     */
    private volatile float alpha=1.0f;

    void selectShareWay(TextView showpostion){
        // A second tap while the popup is showing does nothing.
        if(popupWindow != null && popupWindow.isShowing()){

        }else {
            LayoutInflater layoutInflater = getLayoutInflater();
            LinearLayout weixinlayout = (LinearLayout) layoutInflater.inflate(R.layout.toast_share_select_way, null);
            ScreenInfo screenInfo = new ScreenInfo(this);
            // The popup spans the full width and takes the height of its content.
            popupWindow = new PopupWindow(weixinlayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // 需要设置一下此参数，点击外边可消失
            popupWindow.setFocusable(true);
            // 设置点击窗口外边窗口消失
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setAnimationStyle(R.style.Popupwindow);

            // The y offset comes from the anchor's on-screen position, measured with gravity
            // against the bottom-left.
            int[] location2 = new int[2];
            showpostion.getLocationOnScreen(location2);
                    popupWindow.showAtLocation(showpostion, Gravity.BOTTOM | Gravity.LEFT, 0, -location2[1]);
            seShareWayListeners(weixinlayout);
            // The dismiss listener starts the fade back to full opacity.
            popupWindow.setOnDismissListener(new poponDismissListener());
            // Only the window is reset here; the alpha field keeps its value, and the dim thread
            // starts from that value.
            backgroundAlpha(1f);
        }
    }
    /**
     * Raises alpha by 0.01 every 4 ms until it reaches 1.0, and stops early if the popup is shown
     * again so the dim thread can take over.
     */
    class poponDismissListener implements PopupWindow.OnDismissListener{
        @Override
        public void onDismiss(){
            // 逐步恢复背景亮度
            new Thread(new Runnable() {
                public void run() {
                    while (alpha<1.0f && (popupWindow == null || !popupWindow.isShowing())) {
                        try {
                            Thread.sleep(4);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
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
    /**
     * 加载分享缩略图，成功后分享到微信
     *
     * @param imageurl 缩略图地址
     * @param flag 0 微信好友、1 朋友圈
     */
    public void readBitmapViaVolleyForWXFriends(String imageurl, final int flag) {
        // The thumbnail is decoded to at most 120x120 in ARGB_8888. Volley delivers both callbacks
        // on the main thread, so the toasts and share calls run on the UI thread.
        ImageRequest imageRequest = new ImageRequest(
                imageurl,
                new Response.Listener<Bitmap>() {
                    @Override
                    public void onResponse(Bitmap response) {
                        // If isSupportWX fails, the toast is shown and nothing is shared.
                        if (WeChatShareUtil.weChatShareUtil.isSupportWX()) {
                            String title = mGoodsName;
                            String description =mGoodsName;

                            if(mShareUrl.equals("")){
                                Toast.makeText(mingxing_detail.this, "没有获取到动态WEB页面", Toast.LENGTH_SHORT).show();
                            }
                            else {
                                //好友
                                if (flag == 0) {
                                    // A false return from shareUrl means the share did not start,
                                    // and a toast reports it.
                                    if (!WeChatShareUtil.weChatShareUtil.shareUrl(mShareUrl, title, response, description, 0)) {
                                        Toast.makeText(mingxing_detail.this, "没有检测到微信", Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    //朋友圈
                                    if (!WeChatShareUtil.weChatShareUtil.shareUrl(mShareUrl, title, response, description, 1)) {
                                        Toast.makeText(mingxing_detail.this, "没有检测到微信", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }
                        } else {
                            Toast.makeText(mingxing_detail.this, "手机上微信版本不支持分享到朋友圈", Toast.LENGTH_SHORT).show();
                        }
                    }
                }, 120, 120,
                Bitmap.Config.ARGB_8888,
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(mingxing_detail.this, "分享图片加载失败", Toast.LENGTH_SHORT).show();
                    }
                }
        );

        // Added to the activity's queue so onDestroy's stop applies to it.
        mQueue.add(imageRequest);
    }
    private void getCollectStatus(){
        // checkFavourite is keyed by the item id in varvalue3 and the user in intvalue3 and
        // userid; intvalue1 "1" is passed as a fixed value.
        Map<String,String>  params = new HashMap();
        params.put("URL", "interface/udata/");
        params.put("method", "checkFavourite");
        params.put("intvalue1", "1");
        params.put("varvalue3",  goodsId);
        params.put("intvalue3", UserId);
        params.put("userid", UserId);

        sendOrderToServerForValueYTask  seTask = new sendOrderToServerForValueYTask(new GetTaskListener<Result<SysPassNewValue>>() {
            public void onGetTaskPostExecute(String currTag, YGetTask<Result<SysPassNewValue>> currTaskResult)
            {
                // The task result goes straight to getCollectStatusValue, and a null value is
                // handled there.
                getCollectStatusValue(currTaskResult.getValue());
            }

        }, params);
        seTask.execute();
    }
    /**
     * 根据查询结果刷新收藏状态
     */
    private void getCollectStatusValue(Result<SysPassNewValue> mvalue) {
        // A null result counts as not favourited, and a total above 0 counts as favourited.
        int collectcount=0;
        if (mvalue==null){
            collectcount=0;
        }else{
            collectcount=mvalue.getTotal();
        }

        Resources res =getBaseContext().getResources();
        ColorStateList csl;
        ImageView Ivcollect=(ImageView) findViewById(R.id.iv_mingxing_detail_collect);
        TextView Tvcollect=(TextView) findViewById(R.id.tv_mingxing_detail_collect);
        if (0<collectcount){
            isfavorite=true;
            csl = res.getColorStateList(R.color.txtzishe);
            // The text and its color change only when the color list resolves; the star icon is
            // always set.
            if (csl != null) {
                Tvcollect.setTextColor(csl);
                Tvcollect.setText("已收藏");
            }
            Ivcollect.setImageDrawable(getResources().getDrawable(R.drawable.order_evaluate_star_full));
        }else{
            isfavorite=false;
            csl = res.getColorStateList(R.color.main_graytext);
            if (csl != null) {
                Tvcollect.setTextColor(csl);
                Tvcollect.setText("收藏");
            }
            Ivcollect.setImageDrawable(getResources().getDrawable(R.drawable.order_evaluate_star_gray));
        }
    }

    /**
     * Sets up the global ImageLoader with stub, empty and error images and memory and disc
     * caching. Threads run at NORM_PRIORITY - 2 = 3, only one size of each image is kept in
     * memory, cache files get MD5 names, and tasks run last in, first out.
     */
    private void configImageLoader() {//图片设置
        // 初始化ImageLoader
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showStubImage(R.drawable.icon_stub)
                // 设置图片下载期间显示的图片
                .showImageForEmptyUri(R.drawable.spc_shouye_guanggao_default)
                // 设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.drawable.icon_error)
                // 设置图片加载或解码过程中发生错误显示的图片
                .cacheInMemory(true)
                // 设置下载的图片是否缓存在内存中
                .cacheOnDisc(true)
                // 设置下载的图片是否缓存在SD卡中
                .build(); // 创建配置过得DisplayImageOption对象

        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
                this)
                .defaultDisplayImageOptions(options)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory()
                .discCacheFileNameGenerator(new Md5FileNameGenerator())

                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .build();
        ImageLoader.getInstance().init(config);// 全局初始化此配置
    }

    /*************************INIT********************************/
    private void getPicData() {

        // Ends the pull-to-refresh spinner whether or not data is found.
        iRecyclerView.setRefreshing(false);

        // Runs once, so the loading dialog closes on the first page and later pages do not touch
        // it.
        if (firstopen==true){
            firstopen=false;
            closeMyDialog();
        }

        // A null list marks the footer ERROR and, on page 1, empties the rows.
        if (AllList == null) {
            loadMoreFooterView.setStatus(LoadMoreFooterView.Status.ERROR);
            if (currentPage == 1) {
                NewsList.clear();
                mdetail_Adapter.notifyDataSetChanged();
            }
        } else {
            List<String> mListTmp = new ArrayList<String>();
            int startpagesize=0;
            if (currentPage==1){
                startpagesize=0;
            }else{
                // Example: page 3 starts at (3 - 1) * 10 = 20 and takes indices 20 to 29. Indices
                // past AllList.size() are skipped, so the last page can be short.
                startpagesize=(currentPage-1)*PageRecords;
            }
            for(int i=startpagesize;i<startpagesize+PageRecords;i++){
                if (i<AllList.size()) {
                    Log.i("DETAIL11", AllList.get(i).toString());
                    mListTmp.add(AllList.get(i));
                }
            }
            // An empty slice shows EMPTY on the first page and THE_END on later pages.
            if (mListTmp.size() == 0) {/*当查不到数据时*/
                if (currentPage == 1) {//此情况为从来没有查找出任何数据来
                    NewsList.clear();
                    mdetail_Adapter.notifyDataSetChanged();
                    loadMoreFooterView.setStatus(LoadMoreFooterView.Status.EMPTY);
                } else {
                    loadMoreFooterView.setStatus(LoadMoreFooterView.Status.THE_END);
                }
            } else {
                // Example with 23 entries: a refresh shows 0 to 9 and sets the page to 2. The next
                // loads add 10 to 19, then 20 to 22 (page 4). One more load finds nothing and
                // shows THE_END.
                if (currentPage == 1) {/*从第一页开始加载数据*/
                    //更新
                    currentPage = 2;
                    NewsList.clear();
                    NewsList.addAll(mListTmp);
                } else {
                    currentPage++;
                    // On page 1 the footer stays GONE as set by onRefresh; later pages reset it
                    // from LOADING here.
                    loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
                    NewsList.addAll(mListTmp);
                }
                mdetail_Adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 获取明星详情头部数据
     */
    private void gethead() {
        // getStarDetail is looked up by the item id alone; the result goes to getheadData.
        Map<String,String> params = new HashMap();
        params.put("URL", "interface/data/");
        params.put("method", "getStarDetail");
        params.put("id", goodsId);

        sendOrderToServerForValueYTask seTask = new sendOrderToServerForValueYTask(new GetTaskListener<Result<SysPassNewValue>>() {
            public void onGetTaskPostExecute(String currTag, YGetTask<Result<SysPassNewValue>> currTaskResult)
            {
                getheadData(currTaskResult.getValue());
            }

        }, params);
        seTask.execute();
    }

    /**
     * 显示头部数据，并加载图片列表
     */
    private void getheadData(Result<SysPassNewValue> mvalue) {
        // A null result ends the screen: the dialog is dismissed right away and the activity
        // finishes.
        if (mvalue==null){
            Log.i("goodsId","获取数据失败");
            ToastUtils.show(this, "出现异常,请联系开发商！");
            dialog.dismiss();
            finish();
        }else {
            // Carousel images. Only the first five are used, each with the web prefix added;
            // missing ones stay "".
            List<String> listimage = mvalue.getData().getStrList1();//图片

            String imageUrl1="";
            String imageUrl2="";
            String imageUrl3="";
            String imageUrl4="";
            String imageUrl5="";
            for(int i=0;i<listimage.size();i++){
                if(i==0){imageUrl1 =gs_webimagepath+listimage.get(i).toString();}
                if(i==1){imageUrl2 =gs_webimagepath+listimage.get(i).toString();}
                if(i==2){imageUrl3 =gs_webimagepath+listimage.get(i).toString();}
                if(i==3){imageUrl4 =gs_webimagepath+listimage.get(i).toString();}
                if(i==4){imageUrl5 =gs_webimagepath+listimage.get(i).toString();}
            }
            initialize(imageUrl1, imageUrl2, imageUrl3, imageUrl4,imageUrl5);

            String goods_mRmx_hdTitle = mvalue.getData().getVarValue1();
            // The decimal price is parsed and then cut to an int by intValue, so 1288.5 shows as
            // "1288".
            String price_tmp1 = String.valueOf(mvalue.getData().getDecValue1());

            if(price_tmp1.equals(""))price_tmp1="0";
            //如果没有价格0
            Double rechargeAount_tmp = new Double(Double.valueOf(price_tmp1));
            String goods_mRmx_hdpriceVal = String.valueOf(rechargeAount_tmp.intValue());
            String goods_mRmx_hdID = String.valueOf(mvalue.getData().getIntValue2());
            String goods_mRmx_describe_title1_value1 = mvalue.getData().getVarValue1();
            String goods_mRmx_describe_title1_value2 = mvalue.getData().getVarValue3();
            String goods_mRmx_describe_title1_value3 = mvalue.getData().getVarValue2();
            String goods_mRmx_describe_title1_value4 = mvalue.getData().getVarValue4();
            String goods_mRmx_describe_title1_value5 = mvalue.getData().getText1();//描述部分
            String goods_mRmx_describe_title1_value6 = mvalue.getData().getVarValue5();
            // These names feed sharing, favourites and the contract screen, so they are valid only
            // after this point.
            mGoodsName = goods_mRmx_describe_title1_value1;//收藏和分享时使用的名称
            mGoodsImage=gs_webimagepath+mvalue.getData().getVarValue38();
            colletImage=mvalue.getData().getVarValue38();

            // Logged-out users see a placeholder instead of the price.
            User userlogin = SPCApplication.getInstance().getHhCart().getUser();
            if(userlogin==null){
                AndroidUtils.setTextView(headerView, R.id.tv_findgoods_current_mingxingdetail_price,
                        "[升级为企业会员解锁价格]");
            }else{
                AndroidUtils.setTextView(headerView, R.id.tv_findgoods_current_mingxingdetail_price,
                        "￥" + goods_mRmx_hdpriceVal);
            }
            AndroidUtils.setTextView(headerView, R.id.tv_findgoods_current_mingxingdetail_text,
                    goods_mRmx_hdTitle);
            AndroidUtils.setTextView(headerView, R.id.tv_findgoods_havefinish_aa_qty,
                    goods_mRmx_hdID);
            /*画普通的字符*/
            AndroidUtils.setTextView(headerView, R.id.tv_mrmx_describe_title1_value,
                    goods_mRmx_describe_title1_value1);
            AndroidUtils.setTextView(headerView, R.id.tv_mrmx_describe_title1_value2,
                    goods_mRmx_describe_title1_value2);
            // The mapping is not positional: the value3 view shows getVarValue4 and the value4
            // view shows getVarValue5.
            AndroidUtils.setTextView(headerView, R.id.tv_mrmx_describe_title1_value3,
                    goods_mRmx_describe_title1_value4);
            AndroidUtils.setTextView(headerView, R.id.tv_mrmx_describe_title1_value4,
                    goods_mRmx_describe_title1_value6);
            AndroidUtils.setTextView(headerView, R.id.tv_mrmx_describe_title1_value5,
                    goods_mRmx_describe_title1_value5);
            //大于75字符时折叠为5行，并显示展开按钮
            if (goods_mRmx_describe_title1_value5.length()>75){
                String tmpString =goods_mRmx_describe_title1_value5;
                TextView tvtmp= ((TextView)headerView.findViewById(R.id.tv_mrmx_describe_title1_value5));
                tvtmp.setMaxLines(5);
                tvtmp.setTag(tmpString);
                TextView tvtmp1= ((TextView)headerView.findViewById(R.id.tv_mrmx_describe_title1_value_more));
                tvtmp1.setVisibility(View.VISIBLE);
            }



            // The old list is emptied first, so a null getStrList2 leaves AllList empty and the
            // first page shows EMPTY.
            AllList.clear();
            if (mvalue.getData().getStrList2()!=null){
                AllList = mvalue.getData().getStrList2();
            }

            mdetail_Adapter.notifyDataSetChanged();
            // Builds the first page from the new AllList and, on first entry, closes the loading
            // dialog.
            onRefresh();
        }
    }

    /**
     * 初始化轮播图
     */
    private void initialize(String imageUrl1,String imageUrl2,
                            String imageUrl3,String imageUrl4,String imageUrl5 ) {
        final List<ImageView> views = new ArrayList<ImageView>();
        final List<ADInfo> infos = new ArrayList<ADInfo>();

        /**
         * 前两张图不为空且第三张为空时轮播2张；前三张均不为空时轮播3张；其它情况只显示第一张
         */
        int loopsetValue=1;//1张图

        imageUrls[0]=imageUrl1;
        imageUrls[1]=imageUrl2;
        imageUrls[2]=imageUrl3;
        if (!imageUrl1.equals("") && !imageUrl2.equals("") && imageUrl3.equals("")){
            loopsetValue=2;
        }else if(!imageUrl1.equals("") && !imageUrl2.equals("") && !imageUrl3.equals("")){
            loopsetValue=3;
        }

        // The carousel is a fragment declared in the layout, looked up here rather than created.
        cycleViewPager = (CycleViewPager) getSupportFragmentManager().findFragmentById(R.id.fragment_mingxingdetail_cycle_viewpager_content1);

        // Sized to the count actually shown so the viewer's indices line up with the carousel.
        imageUrls1=new String[loopsetValue];
        for(int i = 0; i < loopsetValue; i ++) {
            ADInfo info = new ADInfo();
            info.setUrl(imageUrls[i]);
            info.setContent("图片-->" + i);
            infos.add(info);
            imageUrls1[i]=imageUrls[i];
        }

            // 将最后一个ImageView添加进来
            views.add(ViewFactory.getImageView(this, infos.get(infos.size() - 1).getUrl()));
            // The views are padded as last, all, first. For two images a and b this gives b, a, b,
            // a, which is why click positions are off by one when cycling.
            for (int i = 0; i < infos.size(); i++) {
                views.add(ViewFactory.getImageView(this, infos.get(i).getUrl()));
            }
            // 将第一个ImageView添加进来
            views.add(ViewFactory.getImageView(this, infos.get(0).getUrl()));

        // 设置循环，在调用setData方法前调用
        cycleViewPager.setCycle(true);

        // 在加载数据前设置是否循环
        cycleViewPager.setData(views, infos, mAdCycleViewListener);
        //设置轮播
        cycleViewPager.setWheel(false);

        // 设置轮播时间
        cycleViewPager.setTime(2000);
        //设置圆点指示图标组居中显示
        cycleViewPager.setIndicatorCenter();
    }

    /*************************CYCLEVIEWPAGER********************************/
    // 轮播条实现监听方法
    private CycleViewPager.ImageCycleViewListener mAdCycleViewListener = new CycleViewPager.ImageCycleViewListener()
    {

        @Override
        public void onImageClick(ADInfo info, int position, View imageView)
        {
            // With cycling on, the leading padded view shifts positions by one; for example,
            // tapping the first real image reports 1 and browses index 0.
            if (cycleViewPager.isCycle())
            {
                position = position - 1;
                browseImage(position);
            }
        }

    };

    /**
     * 浏览大图
     *
     * @param position
     */
    private void browseImage(final int position)
    {

        // The viewer gets only the shown URLs and the tapped index.
        Intent intent = new Intent(cycleViewPager.getContext(),
                ImagePagerActivity.class);
        intent.putExtra("image_urls", imageUrls1);
        intent.putExtra("image_index", position);
        startActivity(intent);
    }
    /******************************收藏****************************************/
    /**
     * 收藏或取消收藏
     */

    private void collect(final View convertView) {

        // The method follows the last known state: a favourited item sends a delete, otherwise an
        // add.
        String strmethod = "addFavourite";
        if(isfavorite) {
            strmethod = "delFavourite";
        }

        // The item id is sent twice, as intvalue2 and varvalue3, together with the name, the
        // unprefixed image path and UserId.
        Map<String,String> params = new HashMap();
        params.put("URL", "interface/udata/");//方法的URL
        params.put("method", strmethod);//调用方法
        params.put("channelid", "1");
        params.put("varvalue1", mGoodsName);
        params.put("decValue1", "0");
        params.put("intvalue1", "1");
        params.put("intvalue2", goodsId);
        params.put("intvalue3", UserId);
        params.put("varvalue2", colletImage);
        params.put("varvalue3", goodsId);
        params.put("userid", UserId);
        sendOrderToServerForValueYTask  seTask = new sendOrderToServerForValueYTask(new GetTaskListener<Result<SysPassNewValue>>() {
            public void onGetTaskPostExecute(String currTag, YGetTask<Result<SysPassNewValue>> currTaskResult)
            {
                // The task result goes to collectData, which sets the new state from the server
                // total.
                collectData(currTaskResult.getValue());
            }

        }, params);
        seTask.execute();
    }
    /**
     * 根据收藏结果刷新收藏状态
     */
    private void collectData(Result<SysPassNewValue> mvalue) {
        int collectcount=0;
        // On a null result only the toast appears; isfavorite and the star stay as they were.
        if (mvalue==null){
            ToastUtils.show(this, "收藏失败");
        }else{
            // The new state comes from the server total rather than from flipping isfavorite
            // locally.
            collectcount=mvalue.getTotal();
            if (0<collectcount){
                isfavorite=true;
            }else{
                isfavorite=false;
            }
            Resources res =getBaseContext().getResources();
            ColorStateList csl;
            ImageView Ivcollect=(ImageView) findViewById(R.id.iv_mingxing_detail_collect);
            TextView Tvcollect=(TextView) findViewById(R.id.tv_mingxing_detail_collect);
            // The same look as getCollectStatusValue: the "已收藏" text with a full star, or "收藏"
            // with a gray star.
            if (isfavorite){
                csl = res.getColorStateList(R.color.txtzishe);
                if (csl != null) {
                    Tvcollect.setTextColor(csl);
                    Tvcollect.setText("已收藏");
                }
                Ivcollect.setImageDrawable(getResources().getDrawable(R.drawable.order_evaluate_star_full));
            }else{
                csl = res.getColorStateList(R.color.main_graytext);
                if (csl != null) {
                    Tvcollect.setTextColor(csl);
                    Tvcollect.setText("收藏");
                }
                Ivcollect.setImageDrawable(getResources().getDrawable(R.drawable.order_evaluate_star_gray));
            }
        }

    }
}
