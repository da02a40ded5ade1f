/*
 * Shows a paged, pull-to-refresh list of frequently asked questions from the server, plus a popup
 * for sharing a web link to WeChat friends or moments. onCreate checks the app signature, shows a
 * loading dialog, wires the title bar and the IRecyclerView, then starts the list request
 * (GetData) and the share-URL request (getFenXiangData). List responses go through showDataDetail,
 * which uses currentPage to decide between replacing and appending and sets the footer status,
 * while requestSeq discards responses overtaken by a newer request. The share button fades the
 * window through background threads that post to mHandler, sharing alpha and dimming under
 * alphaLock; sharing itself downloads a thumbnail with Volley before calling WeChatShareUtil.
 */
package com.raldenex.main;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.Volley;
import com.android.volley.VolleyError;
import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnLoadMoreListener;
import com.aspsine.irecyclerview.OnRefreshListener;
import com.aspsine.irecyclerview.demo.ui.widget.footer.LoadMoreFooterView;
import com.raldenex.R;
import com.raldenex.SPCApplication;
import com.raldenex.adapter.common_AllListAdapter;
import com.raldenex.libs.AndroidUtils;
import com.raldenex.libs.BaseActivity;
import com.raldenex.libs.CustomProgressDialog;
import com.raldenex.libs.StopSecondSetupApk;
import com.raldenex.libs.ToastUtils;
import com.raldenex.libs.WeChatShareUtil;
import com.raldenex.model.SysPassNewValue;
import com.raldenex.task.YGetTask;
import com.raldenex.task.GetTaskCallback;
import com.raldenex.task.impl.getServerListYTask;
import com.raldenex.task.impl.getServerValueYTask;
import com.raldenex.widget.LoadingRelativeLayout;
import com.tencent.tauth.Tencent;

import java.util.ArrayList;
import java.util.List;

/**
 * 常见问题Activity
 */
public class main_OftenQuestion_Activity
        extends BaseActivity
        implements AdapterView.OnItemClickListener, OnLoadMoreListener, OnRefreshListener, View.OnClickListener {

    private String phone = null;

    private LoadingRelativeLayout loading = null;

    /**
     * 对话框
     */
    public CustomProgressDialog dialog;

    /**
     * Filled from the "id" intent extra in onCreate and sent as the session argument of every list
     * request.
     */
    private String dynamicid = "";

    /**
     * Filled from the "name" intent extra; shown as the page title and copied into fenxiangtitle
     * for shares.
     */
    private String dyanmeicName = "";

    private String webUrl = ""; //分享用的WEB网址

    /**
     * Passed as the share description; within this class it is only ever the empty string.
     */
    private String mTextData = "";

    private String fenxiangtitle = "";

    private View includeTitle;

    private View includeData;

    private IRecyclerView iRecyclerView;
    private common_AllListAdapter mAdapter;

    private LoadMoreFooterView loadMoreFooterView;

    /**
     * Page number sent with the next list request; 1 means the response replaces the list.
     * showDataDetail advances it only on a non-empty page, so after pages 1 and 2 load it holds 3.
     */
    private int currentPage = 1;
    /**
     * Each GetData call takes the next value, and its callback compares it with this field. If a
     * load-more gets 3 and a refresh then gets 4, the reply for 3 is ignored.
     */
    private int requestSeq = 0; // 最近一次列表请求的序号


    /**
     * Stays true until the first list response arrives; a null first response closes the activity
     * instead of showing an empty list.
     */
    private boolean firstopen = true;

    private WeChatShareUtil weChatShareUtil;


    public static String mJunkCode2="YOUR_APP_ID";
    public static String mJunkCode3="0";
    public static String mJunkCode4="电话";
    public static String mJunkCode5="%E7%94%B5%E8%AF%9D";
    public static Tencent mTencent;
    private static final char[] mJunkCode1 = "0123456789abcdef".toCharArray();

    /**
     * The instance goes into the static mTencent, so it outlives this activity and is replaced on
     * each onCreate.
     */
    private void regToQQ(){
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
    }

    /**
     * Created in onCreate, used only for share thumbnails, and stopped in onDestroy.
     */
    private RequestQueue mQueue;
    private View headerView = null;

    /**
     * Default thumbnail address, replaced by arg1 when getShareData receives a share record.
     */
    private String mShopImageUrl="http://www.sohu.com"; //分享用的店铺image网址
    private TextView tvDianZhanqty=null; //点赞数

    /**
     * Backing list handed to mAdapter in onCreate; it is changed in place, so it must stay the
     * same instance for notifyDataSetChanged to show the changes.
     */
    private List<SysPassNewValue> NewsList = new ArrayList<SysPassNewValue>();


    private PopupWindow popupWindow;
    /**
     * Current window alpha, stepped by the fade threads under alphaLock and read on the main
     * thread by mHandler; volatile so the handler sees the latest step.
     */
    private volatile float alpha = 1;
    private final Object alphaLock = new Object();
    /**
     * True while the dimming thread may keep lowering alpha; the dismiss listener clears it so
     * that thread stops and the brightening thread takes over.
     */
    private boolean dimming = false;
    /**
     * Created on the main thread with its looper, so window changes run there. A what of 1 applies
     * the alpha field, not msg.obj, so a late message applies the newest value.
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
    }; //设置背景变暗部分 End

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha 1.0 原是明亮
     *                0.5 半透明
     */
    public void backgroundAlpha(float bgAlpha) {
        // lp.alpha affects the whole activity window; the attributes must be set again for the
        // change to take effect.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    /**
     * 为弹出窗口实现监听类
     */
    class poponDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            synchronized (alphaLock) {
                // Cleared under the lock so the dimming thread exits at its next check instead of
                // lowering alpha while this thread raises it.
                dimming = false;
            }
            new Thread(new Runnable() {
                @Override
                public void run() {
                    while (alpha < 1.0f) {
                        try {
                            Thread.sleep(4);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        Message msg = mHandler.obtainMessage();
                        msg.what = 1;
                        synchronized (alphaLock) {
                            alpha += 0.01f;
                        }
                        msg.obj = alpha;
                        mHandler.sendMessage(msg);
                    }
                }
            }).start();
        }

    }

    /**
     * The two share buttons pass wayType 0 (WeChat friend) and 1 (moments) to
     * readBitmapViaVolleyForWXFriends. Each handler acts only while the popup is showing, so a tap
     * that lands after dismissal does nothing.
     */
    private void seShareWayListeners(LinearLayout layout) {
        Button bt_share_weixin = (Button) layout.findViewById(R.id.bt_share_weixin1);
        bt_share_weixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    readBitmapViaVolleyForWXFriends(mShopImageUrl, 0);
                }
            }
        });
        Button bt_share_weixin_friends = (Button) layout.findViewById(R.id.bt_share_weixin_friends);
        bt_share_weixin_friends.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    readBitmapViaVolleyForWXFriends(mShopImageUrl, 1);
                }
            }
        });
        Button btn_cancel_share = (Button) layout.findViewById(R.id.btn_cancel_share);
        btn_cancel_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });
    }

    /**
     * 弹出popupwind分享框
     *
     * @param rl
     */
    void selectShareWay(TextView rl) {
        // A new popup is built only when none is showing, so repeated taps do not stack popups.
        if (popupWindow == null || !popupWindow.isShowing()) {
            LayoutInflater inflater = getLayoutInflater();
            LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.toast_share_select_way, null);

            popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Being focusable with a background drawable lets an outside touch or the back key
            // dismiss the popup.
            popupWindow.setFocusable(true);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setAnimationStyle(R.style.Popupwindow);

            int[] location = new int[2];
            rl.getLocationOnScreen(location);
            // 弹出菜单到指定View的上方
            popupWindow.showAtLocation(rl, Gravity.BOTTOM | Gravity.LEFT, 0, -location[1]);

            seShareWayListeners(layout);
            // Attached each time a popup is built, so every dismissal restores full brightness.
            popupWindow.setOnDismissListener(new main_OftenQuestion_Activity.poponDismissListener());
            backgroundAlpha(1f);//0.0-1.0
        }
    }

    /**
     * 获取对应参数 的 详细 数据
     */
    public void GetData() {
        // With no logged-in user the group id sent is "-1".
        Long userId = -1L;
        if(SPCApplication.getInstance().getHhCart().getUser() != null){
            userId = SPCApplication.getInstance().getHhCart().getUser().getId();
        }
        String groupId = String.valueOf(userId);
        String sessionId =dynamicid;
        // Captured by the callback below so it can tell whether this is still the latest request.
        final int seq = ++requestSeq;
        getServerListYTask getAllListTask = new getServerListYTask(
                new GetTaskCallback<List<SysPassNewValue>>() {
                    @Override
                    public void onPostExecute(String key, YGetTask<List<SysPassNewValue>> task) {
                        // A stale reply returns before touching the UI, so an older page cannot
                        // overwrite a refreshed list.
                        if (seq != requestSeq) {
                            return;
                        }
                        iRecyclerView.setRefreshing(false);
                        showDataDetail(task.getValue());
                    }
                },

                "getFrequentlyAskedQuestion",
                String.valueOf(currentPage), String.valueOf(groupId), sessionId, "", "", "", "",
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
                "", "", "");
        getAllListTask.execute();


    }

    /**
     * 显示 数据 详细 信息
     */
    public void showDataDetail(List<SysPassNewValue> Data1DetailsList2) {
        // The first response decides whether the page opens at all; later responses skip this
        // block.
        if (firstopen) {//第一次打开，无数据时关闭本页面
            if (Data1DetailsList2 == null) {
                // Dismissed right away rather than with closeMyDialog's delay, because the
                // activity is finishing.
                dialog.dismiss();
                main_OftenQuestion_Activity.this.finish();
                return;
            }
            firstopen = false;

            closeMyDialog();
        }
        // A null list counts as a failure: the footer shows an error, page 1 also empties the
        // list, and currentPage is left as is so the next load-more asks for the same page.
        if (Data1DetailsList2 == null) {
            loadMoreFooterView.setStatus(LoadMoreFooterView.Status.ERROR);
            if (currentPage == 1) {
                NewsList.clear();
                mAdapter.notifyDataSetChanged();
            }

            return;
        }

        // An empty first page clears the list and shows the empty footer; an empty later page
        // means the data has run out.
        if (Data1DetailsList2.size() == 0) {
            if (currentPage == 1) {
                NewsList.clear();
                mAdapter.notifyDataSetChanged();
                loadMoreFooterView.setStatus(LoadMoreFooterView.Status.EMPTY);
            } else {
                loadMoreFooterView.setStatus(LoadMoreFooterView.Status.THE_END);
            }

        } else {
            // Page 1 replaces the list and points currentPage at 2; later pages append and step it
            // by one.
            if (currentPage == 1) {
                currentPage = 2;
                NewsList.clear();
                NewsList.addAll(Data1DetailsList2);
            } else {
                currentPage++;
                loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
                NewsList.addAll(Data1DetailsList2);
            }

            mAdapter.notifyDataSetChanged();
        }

        if (NewsList.size() == 0) {
        }
    }

    /**
     * 显示对话框
     */
    public void showMyDialog() {
        // The dialog is made once and reloaded on later calls.
        if (dialog == null) {
            dialog =
                    new CustomProgressDialog(main_OftenQuestion_Activity.this, "正在加载中", R.drawable.spinner);
        } else {
            dialog.reLoad();
        }
        dialog.show();

        /**设置对话框的属性**/
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialogWindow.setGravity(Gravity.TOP | Gravity.LEFT);// 基于屏幕的  坐标

        // The reload button inside the dialog sends its clicks to this activity's onClick.
        Button btnReloadData = (Button) dialog.findViewById(R.id.bt_reload_data);
        btnReloadData.setOnClickListener(this);

        // The dialog covers the screen below the status bar and a 41-dip title bar. If the status
        // bar is 60 px and the 41 dip convert to 123 px, the dialog starts at y 183 and is 183 px
        // shorter than the display.
        int statusBarHeight;
        statusBarHeight = AndroidUtils.getStatusBarHeight(getApplicationContext()); //状态栏高度
        Display display = getWindowManager().getDefaultDisplay();
        lp.width = display.getWidth(); //设置宽度
        lp.height = display.getHeight() - (statusBarHeight + AndroidUtils.dip2px(getApplicationContext(), 41));
        lp.y = statusBarHeight + AndroidUtils.dip2px(getApplicationContext(), 41);//Define y position

        dialogWindow.setAttributes(lp);
    }

    /**
     * 关闭对话框
     */
    public void closeMyDialog() {
        // Dismissal waits 200 ms, posted on a Handler bound to the calling thread's looper.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();

            }
        }, 200);
    }

    /**
     * 获取分享数据
     */
    public void getFenXiangData() {
        // Called once from onCreate; the reply goes to getShareData and sets the addresses shares
        // use.
        String groupId = "";
        Long userId = -1L;
        if(SPCApplication.getInstance().getHhCart().getUser() != null){
            userId = SPCApplication.getInstance().getHhCart().getUser().getId();
        }
        groupId = String.valueOf(userId);
        String sessionId ="";
        getServerValueYTask getAllListTask = new getServerValueYTask(
                new GetTaskCallback<SysPassNewValue>() {
                    @Override
                    public void onPostExecute(String key, YGetTask<SysPassNewValue> task) {
                        SysPassNewValue nmd = task.getValue();
                        getShareData(nmd);
                    }
                },

                "getCompanyShareUrl",
                String.valueOf(groupId), sessionId, "", "", "", "",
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
                "", "");
        getAllListTask.execute();
    }

    /**
     * A null record shows a message and keeps the previous addresses. Otherwise arg1 becomes the
     * thumbnail address and arg2 the shared page; webUrl stays empty until this succeeds.
     */
    public void getShareData(SysPassNewValue nmd) {
        if (nmd == null) {

            Toast.makeText(this, "读取分享链接URL失败, 请重试！", Toast.LENGTH_SHORT).show();

            return;
        }
        String imageUrl = nmd.getArg1();
        String webUr = nmd.getArg2();
        mShopImageUrl = imageUrl;
        webUrl = webUr;
    }

    /**
     * 点击事件监听
     */
    @Override
    public void onClick(View v) {
        // Both actions below run only when AndroidUtils.isNotFastClick() returns true.
        if (AndroidUtils.isNotFastClick()) {
            if (R.id.bt_spc_share_weixin == v.getId()) {
                Button mshareweixin = (Button) includeTitle.findViewById(R.id.bt_spc_share_weixin);
                selectShareWay(mshareweixin);

                // Set before the thread starts so its first check already sees dimming enabled.
                synchronized (alphaLock) {
                    dimming = true;
                }
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Lowers alpha by 0.01 roughly every 4 ms down to 0.5, about 50 steps from
                        // 1.0. It checks dimming under the lock on every step, so a dismissal
                        // stops it midway.
                        while (alpha > 0.5f) {
                            try {
                                Thread.sleep(4);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            Message msg = mHandler.obtainMessage();
                            msg.what = 1;
                            synchronized (alphaLock) {
                                if (!dimming) {
                                    break;
                                }
                                alpha -= 0.01f;
                            }
                            msg.obj = alpha;
                            mHandler.sendMessage(msg);
                        }
                    }
                }).start();
            }

            if (R.id.bt_spc_head_onlydianzhanico_share_return == v.getId()) {
                // overridePendingTransition comes right after finish so the closing slide
                // animation replaces the default one.
                finish();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
            }


        }
    }
    private Button returnImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_company_introduction);

        /**判断软件是否合法**/
        StopSecondSetupApk m_StopSecond = new StopSecondSetupApk(
                main_OftenQuestion_Activity.this);
        // If the signature check fails, the activity shows a message and closes before any view or
        // request is set up.
        if (!m_StopSecond.getSignInfo()) {
            ToastUtils.show(main_OftenQuestion_Activity.this,
                    R.string.sdk_fangzhimuchmoresetup);
            this.finish();
            return;
        }

        // The dialog is shown before any request, and it is dismissed by the first response.
        showMyDialog();//显示对话框

        Intent intent = getIntent();
        dynamicid = intent.getStringExtra("id");
        dyanmeicName = intent.getStringExtra("name");
        fenxiangtitle = dyanmeicName;


        includeTitle = findViewById(R.id.spc_include_company_introduction_head);
        // Title text is the "name" extra.
        TextView mTvTitle = (TextView) includeTitle.findViewById(R.id.tv_spc_head_onlydianzhanico_share_title);
        mTvTitle.setText(dyanmeicName);

        returnImage = (Button) includeTitle.findViewById(R.id.bt_spc_head_onlydianzhanico_share_return);
        returnImage.setOnClickListener(this);
        //分享
        mQueue = Volley.newRequestQueue(this);
        // 标题右侧 点赞 和 分享 两个按钮
        Button mShareWeixin = (Button) includeTitle.findViewById(R.id.bt_spc_share_weixin);
        mShareWeixin.setOnClickListener(this);

        //点赞 部分
        tvDianZhanqty = (TextView) includeTitle.findViewById(R.id.tv_spc_head_dianzhan_share_qty);
        tvDianZhanqty.setText("");
        // The like counter is cleared and its container hidden, so only the return and share
        // buttons show in the title bar.
        includeTitle.findViewById(R.id.rl_spc_head_onlydianzhanico_dianzhan).setVisibility(View.GONE);

        includeData = findViewById(R.id.xl_company_introduction_select_PulllistView);
        iRecyclerView = (IRecyclerView) includeData.findViewById(R.id.system_irecycleview);
        iRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        loadMoreFooterView = (LoadMoreFooterView) iRecyclerView.getLoadMoreFooterView();
        // The adapter receives the NewsList reference itself, which is why the list is only ever
        // changed in place.
        mAdapter = new common_AllListAdapter(this, NewsList, "item_dynamic_imagelist");
        iRecyclerView.setIAdapter(mAdapter);
        iRecyclerView.setOnRefreshListener(this);
        iRecyclerView.setOnLoadMoreListener(this);


        // Share helpers are set up before the requests start.
        weChatShareUtil = WeChatShareUtil.getInstance(this);
        regToQQ();
        // The list and share-URL requests run independently; either may reply first.
        GetData();
        getFenXiangData();//获取分享
    }

    @Override
    public void onRefresh() {
        // Hides the footer and restarts at page 1, so the reply replaces the whole list.
        loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
        currentPage = 1;
        GetData();
    }

    @Override
    public void onLoadMore() {
        // Loading more needs a footer that allows it and a non-empty list, so load-more cannot
        // fire before the first page arrives; currentPage already names the next page to fetch.
        if (loadMoreFooterView.canLoadMore() && mAdapter.getItemCount() > 0) {
            loadMoreFooterView.setStatus(LoadMoreFooterView.Status.LOADING);
            GetData();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }



    /**
     * 分享用的 bitmap
     *
     * @param url
     */
    public void readBitmapViaVolleyForWXFriends(String url, final int wayType) {
        // The image is decoded to at most 120x120 as ARGB_8888 for the share thumbnail. A failed
        // download shows a message and shares nothing.
        ImageRequest mjr = new ImageRequest(url,
                new Response.Listener<Bitmap>() {
                    @Override
                    public void onResponse(Bitmap arg1) {

                        // Without WeChat support the thumbnail is dropped and only a message
                        // appears.
                        if (weChatShareUtil.isSupportWX()) {
                            String title = fenxiangtitle;
                            String text = mTextData;

                            // An empty webUrl means the share-URL request has not succeeded yet.
                            if (webUrl.equals("")) {
                                Toast.makeText(main_OftenQuestion_Activity.this, "没有获取到动态WEB页面", Toast.LENGTH_SHORT).show();

                            } else {
                                if (wayType==0) {//微信好友
                                    if (weChatShareUtil.shareUrl(webUrl, title, arg1, text, 0) == false) {
                                        Toast.makeText(main_OftenQuestion_Activity.this, "没有检测到微信", Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                } else {//微信朋友圈
                                    if (weChatShareUtil.shareUrl(webUrl, title, arg1, text, 1) == false) {
                                        Toast.makeText(main_OftenQuestion_Activity.this, "没有检测到微信", Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                }
                            }
                        } else {
                            Toast.makeText(main_OftenQuestion_Activity.this, "手机上微信版本不支持分享到朋友圈", Toast.LENGTH_SHORT).show();
                        }
                    }
                }, 120, 120, Bitmap.Config.ARGB_8888, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError arg0) {
                Toast.makeText(main_OftenQuestion_Activity.this, "读取分享图片失败, 请重试！", Toast.LENGTH_SHORT).show();
            }
        });
        // Volley delivers the listener and error callbacks on the main thread, so the Toasts and
        // the share call run there.
        mQueue.add(mjr);
    }



    @Override
    protected void onDestroy() {
        if (mQueue != null) {
            // stop() halts the dispatcher threads of the queue created in onCreate.
            mQueue.stop();
        }
        super.onDestroy();
    }
}
