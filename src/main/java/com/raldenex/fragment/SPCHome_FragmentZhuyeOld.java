/*
 * Builds a home screen fragment: a pull-to-refresh list whose header holds a carousel, category
 * buttons and many image tiles, all filled from server responses and routed to search or detail
 * activities on click. onCreateView keeps the root and header between calls, shows a loading
 * dialog, wires the header listeners, creates the list adapter over pd_NewsList, and sends the
 * carousel, per-kind picture and advertisement requests. Each request callback writes image URLs
 * into headerView, and for tiles it also writes a jump ID or keyword as the view tag. The click
 * listeners read those tags later, treating "0" or "" as not set. The loading dialog opened at the
 * start is closed when the advertisement request answers, and camera permission is handled through
 * EasyPermissions.
 */
package com.raldenex.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.http.WebImageView;
import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnLoadMoreListener;
import com.aspsine.irecyclerview.OnRefreshListener;
import com.aspsine.irecyclerview.demo.ui.widget.footer.LoadMoreFooterView;
import com.barcode.zxing.spcActivityCapture;
import com.raldenex.R;
import com.raldenex.SPCApplication;
import com.raldenex.adapter.main_Pingdan_Adapter;
import com.raldenex.category.MingXing_Search;
import com.raldenex.category.activityclass_Search;
import com.raldenex.category.makespaceclass_Search;
import com.raldenex.category.materialclass_Search;
import com.raldenex.category.performingclass_Search;
import com.raldenex.category.prcompanyclass_Search;
import com.raldenex.category.roomclass_Search;
import com.raldenex.category.yijianHeCheng_LeftNav;
import com.raldenex.category.yutaotaoclass_Search;
import com.raldenex.findgoods.findgoods_chat_withserver;
import com.raldenex.findgoods.findgoods_detail;
import com.raldenex.libs.ADInfo;
import com.raldenex.libs.AndroidUtils;
import com.raldenex.libs.CustomProgressDialog;
import com.raldenex.libs.CycleViewPager;
import com.raldenex.libs.ToastUtils;
import com.raldenex.libs.ViewFactory;
import com.raldenex.model.SysPassNewValue;
import com.raldenex.modeldetail.activity_detail;
import com.raldenex.modeldetail.activitymaterial_detail;
import com.raldenex.modeldetail.activityroom_detail;
import com.raldenex.modeldetail.makespace_detail;
import com.raldenex.modeldetail.mingxing_detail;
import com.raldenex.modeldetail.performing_detail;
import com.raldenex.modeldetail.prcompany_detail;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.util.data.JsonUtils;
import com.util.data.Result;
import com.util.task.GetTaskListener;
import com.util.task.YGetTask;
import com.util.task.impl.sendOrderToServerForListYTask;
import com.util.task.impl.sendOrderToServerForValueYTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * The class implements the refresh, load-more, click, item-click and permission callbacks itself.
 * The adapter, the IRecyclerView and EasyPermissions therefore all report back to this one
 * instance, and its fields hold the state they share: the list, the header and the dialog.
 */
public class SPCHome_FragmentZhuyeOld extends Fragment implements OnLoadMoreListener, OnRefreshListener, OnClickListener, AdapterView.OnItemClickListener, EasyPermissions.PermissionCallbacks {
    /**
     * Root view cached across onCreateView calls. Once inflated, it is reused for the life of this
     * fragment instance, so views found inside it and listeners set on them persist. Many helpers
     * build intents from its context, so they may run only after onCreateView has assigned it.
     */
    private View view = null;

    public static final int WRITE_EXTERNAL_STORAGE = 100;

    /**
     * 主界面头部
     */
    private View includeTitle;
    /**
     * 主界面数据list
     */
    private View includeData;
    /**
     * List widget found again in every onCreateView. The header, the footer, the adapter and both
     * refresh listeners are attached to it there.
     */
    private IRecyclerView iRecyclerView;
    /**
     * Rebuilt on every onCreateView over the same pd_NewsList. Because setOnClick1(this) registers
     * this fragment, row clicks arrive in onClick.
     */
    private main_Pingdan_Adapter pdan_mAdapter;
    /**
     * Footer taken from the IRecyclerView in onCreateView. onRefresh and onLoadMore both
     * dereference it, so neither may run before that assignment.
     */
    private LoadMoreFooterView loadMoreFooterView;

    /**
     * Request code for the scanner started by checkCamera. onActivityResult reads the scan only
     * when this code comes back together with RESULT_OK.
     */
    private final int SCANER_CODE = 1;
    /**
     * Request code for the screen opened from the title button. For this code, onActivityResult
     * treats resultCode 1 as a city change; Activity.RESULT_OK is -1, so it does not match.
     */
    private final int SELECT_CITY = 2;

    /**
     * Header inflated into the IRecyclerView header container on the first onCreateView only.
     * Every findViewById in the click wiring and in the request callbacks searches inside it, so
     * it must exist before any of them runs.
     */
    private View headerView = null;
    /**
     * Carousel fragment assigned in initialize. The carousel click listener calls isCycle on it,
     * which works because images can be clicked only after initialize has set data on it.
     */
    private CycleViewPager cycleViewPager = null;
    /**
     * Rows shown by pdan_mAdapter. onClick indexes this same list object with the position stored
     * on the clicked view, so the adapter and the fragment must keep sharing one list instance.
     */
    private List<SysPassNewValue> pd_NewsList = new ArrayList<SysPassNewValue>();
    /**
     * List page counter; onRefresh sets it back to 1.
     */
    private int hd_currentPage = 1;


    private String sanShopId = "-1";
    private String guanGaoShopId = "0";
    /**
     * Image host prefix read once, when the fragment object is constructed. Each server image path
     * is appended to it with no separator added: a stored path P becomes this prefix followed by
     * P.
     */
    private String gs_webimagepath = SPCApplication.getInstance().getWebImagePath();
    private boolean firstopen = true;

    /**
     * A new instance replaces this on every onCreateView. closeMyDialog dismisses whichever
     * instance the field holds at the moment its posted task runs.
     */
    public CustomProgressDialog dialog;
    /**
     * Host activity stored in onAttach. Nothing in this class clears it, so getMyActivity keeps
     * returning the last attached activity even when getActivity would not.
     */
    public Activity mActivity;
    private boolean isFirst = false;


    // 弹出窗口
    private PopupWindow popupWindow;


    /**
     * Window alpha, dialog sizing and the slide transitions all reach the activity through this
     * accessor rather than through getActivity.
     */
    public Activity getMyActivity() {
        return mActivity;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Attaching happens before view creation in the fragment lifecycle, so mActivity is
        // already set when onCreateView and its helpers call getMyActivity.
        this.mActivity = activity;
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    public void backgroundAlpha(float bgAlpha) {
        // The attributes object is edited and then passed back through setAttributes, because
        // changing a field on the returned LayoutParams alone does not update the window.
        WindowManager.LayoutParams lp = getMyActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha; // 0.0-1.0
        getMyActivity().getWindow().setAttributes(lp);
        // FLAG_DIM_BEHIND is added on every call, including each step of the fade back up toward
        // 1.0.
        getMyActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    // 添加pop窗口关闭事件,主要在于窗口关闭时，让背景逐渐变亮
    class poponDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            // Fades the window back in on a worker thread. Every 4 ms it raises the shared alpha
            // field by 0.01 and posts a message with what set to 1, and mHandler applies the value
            // on its own thread. Starting from 0.5, about 50 steps run, so the fade takes at least
            // about 200 ms. Starting from the initial value 1.0, the loop body never runs.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    while (alpha < 1.0f) {
                        try {
                            // An interrupt only prints its stack trace. The loop keeps stepping
                            // afterwards, so the fade still completes.
                            Thread.sleep(4);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        Log.d("HeadPortrait", "alpha:" + alpha);
                        // obtainMessage takes a pooled Message already bound to mHandler, so the
                        // fade does not allocate a new message every 4 ms.
                        Message msg = mHandler.obtainMessage();
                        msg.what = 1;
                        // alpha rises before the message is filled, so the handler sees the new
                        // value. msg.obj carries a boxed copy, but handleMessage reads the field
                        // directly.
                        alpha += 0.01f;
                        msg.obj = alpha;
                        // The worker never waits for the handler. Several steps can therefore be
                        // queued before the first one is handled, and each handled message applies
                        // whatever the field holds at that moment.
                        mHandler.sendMessage(msg);
                    }
                }
            }).start();
        }
    }

    // 给界面更换背景
    private float alpha = 1.0f;
    /**
     * Built with the no-argument constructor, so it delivers to the looper of the thread that
     * constructs the fragment. Only what == 1 has an effect: it applies the current alpha field
     * rather than the value stored in msg.obj.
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
     * Sets the display and loader defaults used by Universal Image Loader. Tasks run in LIFO
     * order, so the most recently requested image is processed first. Worker threads run at
     * NORM_PRIORITY - 2, which is 3. Cache file names are MD5 hashes of the image URL.
     */
    private void configImageLoader() {
        DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
                .showStubImage(R.drawable.icon_stub) // 设置图片下载期间显示的图片
                .showImageForEmptyUri(R.drawable.spc_shouye_guanggao_default) // 设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.drawable.icon_error) // 设置图片加载/解码过程中错误时候显示的图片
                .cacheInMemory(true) // 设置下载的图片是否缓存在内存中
                .cacheOnDisc(true) // 设置下载的图片是否缓存在SD卡中
                .build();// 构建完成

        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
                getActivity())
                .defaultDisplayImageOptions(defaultOptions)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory()
                .discCacheFileNameGenerator(new Md5FileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .build();
        // The configuration goes to the process-wide ImageLoader singleton, so these defaults
        // affect every ImageLoader user in the app, not only this fragment.
        ImageLoader.getInstance().init(config); //开始构建

    }

    /**
     * Shows the loading dialog as a band between the title bar and the bottom bar instead of over
     * the full screen, and stores it in the dialog field for closeMyDialog.
     */
    private void showMyDialog() {
        dialog = new CustomProgressDialog(getActivity(), "正在加载中",
                R.drawable.spinner);
        dialog.show();

        Window window = dialog.getWindow();

        WindowManager.LayoutParams wl = window.getAttributes();
        // Dimming is cleared so the title bar and bottom bar around the band stay at full
        // brightness while loading.
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // With top-left gravity, wl.y counts from the top edge, so setting it to title_height
        // places the band just below the title bar.
        window.setGravity(Gravity.LEFT | Gravity.TOP);
        int statusbar = AndroidUtils.getStatusBarHeight(getMyActivity().getApplicationContext());
        //获得显示器对象
        Display d = getMyActivity().getWindowManager().getDefaultDisplay();
        int width = d.getWidth(); //获得手机的宽度
        int height = d.getHeight(); //获取手机的高度

        int title_height = AndroidUtils.dip2px(getMyActivity().getApplicationContext(), 41);
        int footer_height = AndroidUtils.dip2px(getMyActivity().getApplicationContext(), 78);

        // The band height is the display height minus both bars. For example, a 1920-pixel display
        // with the bars converted to 123 and 234 pixels gives 1920 - 123 - 234 = 1563 pixels.
        wl.height = height - title_height - footer_height;

        wl.y = title_height;  //设定y坐标
        window.setAttributes(wl);


    }

    public void closeMyDialog() {
        // The dismissal goes through a Handler created on the calling thread with a 1 ms delay. It
        // therefore runs as a later message, after the current callback has returned. showMyDialog
        // must have run first; getBroadCastPic's callback is the caller in this class.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // dialog is read when the task runs, not when it is posted. If onCreateView has
                // replaced the field in between, the newer dialog is the one that gets dismissed.
                dialog.dismiss();
            }
        }, 1);
    }

    private void openActivityCaseDetail(String tag) {
        // The intent is built from the root view's context, which requires onCreateView to have
        // assigned view. The ID travels under the key "goodsId", the same key every detail screen
        // opened from this fragment receives.
        Intent intent = new Intent(view.getContext(), activity_detail.class);
        Bundle bundle = new Bundle();
        bundle.putString("goodsId", tag);
        intent.putExtras(bundle);
        startActivity(intent);
        // overridePendingTransition applies only to the activity start that was just requested, so
        // it must come right after startActivity to slide this screen in from the right.
        getMyActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    /**
     * Same pattern for mingxing_detail. Every caller has already rejected the "0" placeholder, so
     * tag is a server jump ID here.
     */
    private void openMingXinDetail(String tag) {
        Intent intent = new Intent(view.getContext(), mingxing_detail.class);
        Bundle bundle = new Bundle();
        bundle.putString("goodsId", tag);
        intent.putExtras(bundle);
        startActivity(intent);
        getMyActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    /**
     * Registers a handler on each category button and image tile in the header. Handlers read the
     * view's tag at click time, so tags written later by getBroadCastPicList are picked up without
     * rewiring. Because onCreateView calls this every time, each call replaces the earlier
     * listeners on the same retained header views.
     */
    public void declareFunctionClick() {
        Button btn = (Button) headerView.findViewById(R.id.btn_zhuye_image_mingxinmingren);
        btn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Navigation happens only when AndroidUtils.isNotFastClick returns true. The image
                // tiles further down are not gated this way.
                if (AndroidUtils.isNotFastClick()) {
                    Intent intent = new Intent(v.getContext(), MingXing_Search.class);
                    Bundle bundle = new Bundle();
                    // Every category search opened by these buttons receives shopType "jzl" and no
                    // keyword.
                    bundle.putString("shopType", "jzl");
                    intent.putExtras(bundle);
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                }

            }
        });

        // The btn variable is reused for each lookup. Each listener acts on its own v argument
        // rather than on btn, so reassigning the variable does not affect handlers already
        // registered.
        btn = (Button) headerView.findViewById(R.id.btn_zhuye_huodong_fangan);
        btn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                if (AndroidUtils.isNotFastClick()) {
                    Intent intent = new Intent(v.getContext(), activityclass_Search.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("shopType", "jzl");
                    intent.putExtras(bundle);
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                }

            }
        });

        btn = (Button) headerView.findViewById(R.id.btn_zhuye_text_yangyi_zhiyuan);
        btn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (AndroidUtils.isNotFastClick()) {
                    Intent intent = new Intent(v.getContext(), performingclass_Search.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("shopType", "jzl");
                    intent.putExtras(bundle);
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                }

            }
        });

        btn = (Button) headerView.findViewById(R.id.btn_zhuye_huodong_wuliao);
        btn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (AndroidUtils.isNotFastClick()) {
                    Intent intent = new Intent(v.getContext(), materialclass_Search.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("shopType", "jzl");
                    intent.putExtras(bundle);
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                }

            }
        });

        btn = (Button) headerView.findViewById(R.id.btn_zhuye_chuangyi_zhanchen);
        btn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (AndroidUtils.isNotFastClick()) {
                    Intent intent = new Intent(v.getContext(), makespaceclass_Search.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("shopType", "jzl");
                    intent.putExtras(bundle);
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                }

            }
        });

        btn = (Button) headerView.findViewById(R.id.btn_zhuye_huodong_changguan);
        btn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (AndroidUtils.isNotFastClick()) {
                    Intent intent = new Intent(v.getContext(), roomclass_Search.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("shopType", "jzl");
                    intent.putExtras(bundle);
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                }

            }
        });

        btn = (Button) headerView.findViewById(R.id.btn_zhuye_gongguangongsi);
        btn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (AndroidUtils.isNotFastClick()) {
                    Intent intent = new Intent(v.getContext(), prcompanyclass_Search.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("shopType", "jzl");
                    intent.putExtras(bundle);
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                }

            }
        });

        btn = (Button) headerView.findViewById(R.id.btn_zhuye_yijianhecheng);
        btn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (AndroidUtils.isNotFastClick()) {
                    Intent intent = new Intent(v.getContext(), yijianHeCheng_LeftNav.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("shopType", "jzl");
                    intent.putExtras(bundle);
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                }

            }
        });

        btn = (Button) headerView.findViewById(R.id.btn_zhuye_yutaotao);
        btn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (AndroidUtils.isNotFastClick()) {
                    Intent intent = new Intent(v.getContext(), yutaotaoclass_Search.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("shopType", "jzl");
                    intent.putExtras(bundle);
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                }

            }
        });

        btn = (Button) headerView.findViewById(R.id.btn_zhuye_school);
        btn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (AndroidUtils.isNotFastClick()) {
                    // This button opens no screen; after the fast-click check it only shows a
                    // toast.
                    ToastUtils.show(getMyActivity(), "正在升级中");
                }

            }
        });

        /*明星资源*/
        WebImageView webImg = (WebImageView) headerView.findViewById(R.id.webimg_zhuye_mingxingziyuan_img1);
        webImg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag is the jump value written by getBroadCastPicList, where "0" stands for a
                // missing jump ID. This tile does not refuse "0": it turns it into an empty
                // keyword and opens MingXing_Search anyway. It sets no slide transition and has no
                // fast-click check.
                String title = v.getTag().toString();
                String keywords = title.equals("0") ? "" : title;
                Intent intent = new Intent(v.getContext(), MingXing_Search.class);
                Bundle bundle = new Bundle();
                bundle.putString("shopType", "jzl");
                bundle.putString("keywords", keywords);
                intent.putExtras(bundle);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        webImg = (WebImageView) headerView.findViewById(R.id.webimg_zhuye_mingxingziyuan_img2);
        webImg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the first tile, the other star tiles refuse the "0" placeholder with a
                // toast. Any other tag is passed on as a mingxing_detail ID.
                String title = v.getTag().toString();
                if (title.equals("0")) {
                    ToastUtils.show(getMyActivity(), "未设置对应的值");
                } else {
                    openMingXinDetail(title);
                }
            }
        });
        webImg = (WebImageView) headerView.findViewById(R.id.webimg_zhuye_mingxingziyuan_img3);
        webImg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String title = v.getTag().toString();
                if (title.equals("0")) {
                    ToastUtils.show(getMyActivity(), "未设置对应的值");
                } else {
                    openMingXinDetail(title);
                }
            }
        });
        webImg = (WebImageView) headerView.findViewById(R.id.webimg_zhuye_mingxingziyuan_img4);
        webImg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String title = v.getTag().toString();
                if (title.equals("0")) {
                    ToastUtils.show(getMyActivity(), "未设置对应的值");
                } else {
                    openMingXinDetail(title);
                }
            }
        });
        webImg = (WebImageView) headerView.findViewById(R.id.webimg_zhuye_mingxingziyuan_img5);
        webImg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String title = v.getTag().toString();
                if (title.equals("0")) {
                    ToastUtils.show(getMyActivity(), "未设置对应的值");
                } else {
                    openMingXinDetail(title);
                }
            }
        });
        webImg = (WebImageView) headerView.findViewById(R.id.webimg_zhuye_mingxingziyuan_img6);
        webImg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String title = v.getTag().toString();
                if (title.equals("0")) {
                    ToastUtils.show(getMyActivity(), "未设置对应的值");
                } else {
                    openMingXinDetail(title);
                }
            }
        });
        webImg = (WebImageView) headerView.findViewById(R.id.webimg_zhuye_mingxingziyuan_img7);
        webImg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String title = v.getTag().toString();
                if (title.equals("0")) {
                    ToastUtils.show(getMyActivity(), "未设置对应的值");
                } else {
                    openMingXinDetail(title);
                }
            }
        });

        /*方案智库*/
        webImg = (WebImageView) headerView.findViewById(R.id.webimg_zhuye_fanganzhiku_img1);
        webImg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Plan tiles 1 to 4 carry the jump IDs written for codes 60101 to 60104 and open
                // activity_detail through openActivityCaseDetail.
                String title = v.getTag().toString();
                if (title.equals("0")) {
                    ToastUtils.show(getMyActivity(), "未设置对应的值");
                } else {
                    openActivityCaseDetail(title);
                }
            }
        });
        webImg = (WebImageView) headerView.findViewById(R.id.webimg_zhuye_fanganzhiku_img2);
        webImg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String title = v.getTag().toString();
                if (title.equals("0")) {
                    ToastUtils.show(getMyActivity(), "未设置对应的值");
                } else {
                    openActivityCaseDetail(title);
                }
            }
        });
        webImg = (WebImageView) headerView.findViewById(R.id.webimg_zhuye_fanganzhiku_img3);
        webImg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String title = v.getTag().toString();
                if (title.equals("0")) {
                    ToastUtils.show(getMyActivity(), "未设置对应的值");
                } else {
                    openActivityCaseDetail(title);
                }
            }
        });
        webImg = (WebImageView) headerView.findViewById(R.id.webimg_zhuye_fanganzhiku_img4);
        webImg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String title = v.getTag().toString();
                if (title.equals("0")) {
                    ToastUtils.show(getMyActivity(), "未设置对应的值");
                } else {
                    openActivityCaseDetail(title);
                }
            }
        });
        webImg = (WebImageView) headerView.findViewById(R.id.webimg_zhuye_fanganzhiku_img5);
        webImg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String title = v.getTag().toString();
                // This tile's tag is the search keyword written for code 60105 from getVarValue5.
                // That keyword is never replaced by "0", so the not-set case here is the empty
                // string.
                if (title.equals("")) {
                    ToastUtils.show(getMyActivity(), "未设置对应的值");
                } else {
                    // A keyword opens the plan search through jumpFangAnByKey rather than a detail
                    // page.
                    jumpFangAnByKey(title);
                }
            }
        });

        webImg = (WebImageView) headerView.findViewById(R.id.webimg_zhuye_huodongren_zhuanshishichang_img1);
        webImg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The left image and the first go button receive the same jump value from one
                // server entry (code 60204). Both therefore open the same activitymaterial_detail
                // page through gotoyutatotao, with goodstitle "2".
                String title = v.getTag().toString();
                if (title.equals("0")) {
                    ToastUtils.show(getMyActivity(), "未设置对应的值");
                } else {
                    gotoyutatotao(title);
                }
            }
        });
        btn = (Button) headerView.findViewById(R.id.bt_zhuanshishichang_go1);
        btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String title = v.getTag().toString();
                if (title.equals("0")) {
                    ToastUtils.show(getMyActivity(), "未设置对应的值");
                } else {
                    gotoyutatotao(title);
                }
            }
        });
        webImg = (WebImageView) headerView.findViewById(R.id.webimg_zhuye_huodongren_zhuanshishichang_rightimg1);
        webImg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The right image and the second go button share the value written for code 60205
                // in the same way.
                String title = v.getTag().toString();
                if (title.equals("0")) {
                    ToastUtils.show(getMyActivity(), "未设置对应的值");
                } else {
                    gotoyutatotao(title);
                }
            }
        });
        btn = (Button) headerView.findViewById(R.id.bt_zhuanshishichang_go2);
        btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String title = v.getTag().toString();
                if (title.equals("0")) {
                    ToastUtils.show(getMyActivity(), "未设置对应的值");
                } else {
                    gotoyutatotao(title);
                }
            }
        });

        /*创意战场*/
        webImg = (WebImageView) headerView.findViewById(R.id.webimg_zhuye_chuangzhan_img1);
        webImg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // These two tiles open activitymaterial_detail with goodstitle "3" through
                // jumpZhanChen. The two buttons below receive the same IDs (codes 60404 and 60405)
                // but go through gotoyutatotao, which sends goodstitle "2".
                String title = v.getTag().toString();
                if (title.equals("0")) {
                    ToastUtils.show(getMyActivity(), "未设置对应的值");
                } else {
                    jumpZhanChen(v);
                }
            }
        });
        webImg = (WebImageView) headerView.findViewById(R.id.webimg_zhuye_chuangzhan_img2);
        webImg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String title = v.getTag().toString();
                if (title.equals("0")) {
                    ToastUtils.show(getMyActivity(), "未设置对应的值");
                } else {
                    jumpZhanChen(v);
                }
            }
        });
        btn = (Button) headerView.findViewById(R.id.bt_shouye_chuangzhan1);
        btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String title = v.getTag().toString();
                if (title.equals("0")) {
                    ToastUtils.show(getMyActivity(), "未设置对应的值");
                } else {
                    gotoyutatotao(title);
                }
            }
        });
        btn = (Button) headerView.findViewById(R.id.bt_shouye_chuangzhan2);
        btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String title = v.getTag().toString();
                if (title.equals("0")) {
                    ToastUtils.show(getMyActivity(), "未设置对应的值");
                } else {
                    gotoyutatotao(title);
                }
            }
        });

        /*影艺资源*/
        webImg = (WebImageView) headerView.findViewById(R.id.webimg_zhuye_yanyiziyuan_img1);
        webImg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Like the first star tile, this one turns "0" into an empty keyword for
                // performingclass_Search. It opens no detail page and applies no slide transition.
                String title = v.getTag().toString();
                String keywords = title.equals("0") ? "" : title;
                Intent intent = new Intent(v.getContext(), performingclass_Search.class);
                Bundle bundle = new Bundle();
                bundle.putString("shopType", "jzl");
                bundle.putString("keywords", keywords);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        webImg = (WebImageView) headerView.findViewById(R.id.webimg_zhuye_yanyiziyuan_right_img2);
        webImg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The remaining performing tiles read their IDs from codes 60503 to 60506 and open
                // performing_detail through jumpYangYiZhiYuan, which reads the tag from the view
                // again.
                String title = v.getTag().toString();
                if (title.equals("0")) {
                    ToastUtils.show(getMyActivity(), "未设置对应的值");
                } else {
                    jumpYangYiZhiYuan(v);
                }
            }
        });
        webImg = (WebImageView) headerView.findViewById(R.id.webimg_zhuye_yanyiziyuan_img2);
        webImg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String title = v.getTag().toString();
                if (title.equals("0")) {
                    ToastUtils.show(getMyActivity(), "未设置对应的值");
                } else {
                    jumpYangYiZhiYuan(v);
                }
            }
        });
        webImg = (WebImageView) headerView.findViewById(R.id.webimg_zhuye_yanyiziyuan_img3);
        webImg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String title = v.getTag().toString();
                if (title.equals("0")) {
                    ToastUtils.show(getMyActivity(), "未设置对应的值");
                } else {
                    jumpYangYiZhiYuan(v);
                }
            }
        });
        webImg = (WebImageView) headerView.findViewById(R.id.webimg_zhuye_yanyiziyuan_img4);
        webImg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String title = v.getTag().toString();
                if (title.equals("0")) {
                    ToastUtils.show(getMyActivity(), "未设置对应的值");
                } else {
                    jumpYangYiZhiYuan(v);
                }
            }
        });

        /*物料道具*/
        webImg = (WebImageView) headerView.findViewById(R.id.webimg_zhuye_material_img1);
        webImg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Material tiles and their buttons share one ID per server entry (codes 60604 and
                // 60605) and open activitymaterial_detail with goodstitle "1" through
                // jumpMaterial.
                String title = v.getTag().toString();
                if (title.equals("0")) {
                    ToastUtils.show(getMyActivity(), "未设置对应的值");
                } else {
                    jumpMaterial(v);
                }
            }
        });
        webImg = (WebImageView) headerView.findViewById(R.id.webimg_zhuye_material_img2);
        webImg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String title = v.getTag().toString();
                if (title.equals("0")) {
                    ToastUtils.show(getMyActivity(), "未设置对应的值");
                } else {
                    jumpMaterial(v);
                }
            }
        });
        btn = (Button) headerView.findViewById(R.id.bt_shouye_material1);
        btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String title = v.getTag().toString();
                if (title.equals("0")) {
                    ToastUtils.show(getMyActivity(), "未设置对应的值");
                } else {
                    jumpMaterial(v);
                }
            }
        });
        btn = (Button) headerView.findViewById(R.id.bt_shouye_material2);
        btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String title = v.getTag().toString();
                if (title.equals("0")) {
                    ToastUtils.show(getMyActivity(), "未设置对应的值");
                } else {
                    jumpMaterial(v);
                }
            }
        });

        /*活动场馆*/
        webImg = (WebImageView) headerView.findViewById(R.id.webimg_zhuye_activityroom_img1);
        webImg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The venue tile's tag is written for code 60703, and the tile is routed to
                // jumpRoom.
                String title = v.getTag().toString();
                if (title.equals("0")) {
                    ToastUtils.show(getMyActivity(), "未设置对应的值");
                } else {
                    jumpRoom(v);
                }
            }
        });
    }

    /**
     * 物料道具推荐按钮
     */
    private void click_material_list() {
        // Wires nine recommendation buttons to jumpMaterial, each testing for the "0" placeholder
        // first. Every handler calls toString on the tag, so a tag must be set on the button
        // before it is clicked.
        Button btn = (Button) headerView.findViewById(R.id.bt_zhuye_material_tuijian1);
        btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String title = v.getTag().toString();
                if (title.equals("0")) {
                    ToastUtils.show(getMyActivity(), "未设置对应的值");
                } else {
                    jumpMaterial(v);
                }
            }
        });
        btn = (Button) headerView.findViewById(R.id.bt_zhuye_material_tuijian2);
        btn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                String title = v.getTag().toString();
                if (title.equals("0")) {
                    ToastUtils.show(getMyActivity(), "未设置对应的值");
                } else {
                    jumpMaterial(v);
                }
            }
        });
        btn = (Button) headerView.findViewById(R.id.bt_zhuye_material_tuijian3);
        btn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                String title = v.getTag().toString();
                if (title.equals("0")) {
                    ToastUtils.show(getMyActivity(), "未设置对应的值");
                } else {
                    jumpMaterial(v);
                }
            }
        });
        btn = (Button) headerView.findViewById(R.id.bt_zhuye_material_tuijian4);
        btn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                String title = v.getTag().toString();
                if (title.equals("0")) {
                    ToastUtils.show(getMyActivity(), "未设置对应的值");
                } else {
                    jumpMaterial(v);
                }
            }
        });
        btn = (Button) headerView.findViewById(R.id.bt_zhuye_material_tuijian5);
        btn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                String title = v.getTag().toString();
                if (title.equals("0")) {
                    ToastUtils.show(getMyActivity(), "未设置对应的值");
                } else {
                    jumpMaterial(v);
                }
            }
        });
        btn = (Button) headerView.findViewById(R.id.bt_zhuye_material_tuijian6);
        btn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                String title = v.getTag().toString();
                if (title.equals("0")) {
                    ToastUtils.show(getMyActivity(), "未设置对应的值");
                } else {
                    jumpMaterial(v);
                }
            }
        });
        btn = (Button) headerView.findViewById(R.id.bt_zhuye_material_tuijian7);
        btn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                String title = v.getTag().toString();
                if (title.equals("0")) {
                    ToastUtils.show(getMyActivity(), "未设置对应的值");
                } else {
                    jumpMaterial(v);
                }
            }
        });
        btn = (Button) headerView.findViewById(R.id.bt_zhuye_material_tuijian8);
        btn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                String title = v.getTag().toString();
                if (title.equals("0")) {
                    ToastUtils.show(getMyActivity(), "未设置对应的值");
                } else {
                    jumpMaterial(v);
                }
            }
        });
        btn = (Button) headerView.findViewById(R.id.bt_zhuye_material_tuijian9);
        btn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                String title = v.getTag().toString();
                if (title.equals("0")) {
                    ToastUtils.show(getMyActivity(), "未设置对应的值");
                } else {
                    jumpMaterial(v);
                }
            }
        });
    }

    /**
     * 创意战场
     */
    private void click_chuangyizhanchen_list() {
        // Wires nine recommendation buttons to jumpZhanChen, which opens activitymaterial_detail
        // with goodstitle "3". Every handler expects a tag to be set and treats "0" as not set.
        Button btn = (Button) headerView.findViewById(R.id.bt_zhuye_chuangyizhanchen_tuijian1);
        btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String title = v.getTag().toString();
                if (title.equals("0")) {
                    ToastUtils.show(getMyActivity(), "未设置对应的值");
                } else {
                    jumpZhanChen(v);
                }
            }
        });
        btn = (Button) headerView.findViewById(R.id.bt_zhuye_chuangyizhanchen_tuijian2);
        btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                String title = v.getTag().toString();
                if (title.equals("0")) {
                    ToastUtils.show(getMyActivity(), "未设置对应的值");
                } else {
                    jumpZhanChen(v);
                }
            }
        });
        btn = (Button) headerView.findViewById(R.id.bt_zhuye_chuangyizhanchen_tuijian3);
        btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                String title = v.getTag().toString();
                if (title.equals("0")) {
                    ToastUtils.show(getMyActivity(), "未设置对应的值");
                } else {
                    jumpZhanChen(v);
                }
            }
        });
        btn = (Button) headerView.findViewById(R.id.bt_zhuye_chuangyizhanchen_tuijian4);
        btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                String title = v.getTag().toString();
                if (title.equals("0")) {
                    ToastUtils.show(getMyActivity(), "未设置对应的值");
                } else {
                    jumpZhanChen(v);
                }
            }
        });
        btn = (Button) headerView.findViewById(R.id.bt_zhuye_chuangyizhanchen_tuijian5);
        btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String title = v.getTag().toString();
                if (title.equals("0")) {
                    ToastUtils.show(getMyActivity(), "未设置对应的值");
                } else {
                    jumpZhanChen(v);
                }
            }
        });
        btn = (Button) headerView.findViewById(R.id.bt_zhuye_chuangyizhanchen_tuijian6);
        btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String title = v.getTag().toString();
                if (title.equals("0")) {
                    ToastUtils.show(getMyActivity(), "未设置对应的值");
                } else {
                    jumpZhanChen(v);
                }
            }
        });
        btn = (Button) headerView.findViewById(R.id.bt_zhuye_chuangyizhanchen_tuijian7);
        btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String title = v.getTag().toString();
                if (title.equals("0")) {
                    ToastUtils.show(getMyActivity(), "未设置对应的值");
                } else {
                    jumpZhanChen(v);
                }
            }
        });
        btn = (Button) headerView.findViewById(R.id.bt_zhuye_chuangyizhanchen_tuijian8);
        btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String title = v.getTag().toString();
                if (title.equals("0")) {
                    ToastUtils.show(getMyActivity(), "未设置对应的值");
                } else {
                    jumpZhanChen(v);
                }
            }
        });
        btn = (Button) headerView.findViewById(R.id.bt_zhuye_chuangyizhanchen_tuijian9);
        btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String title = v.getTag().toString();
                if (title.equals("0")) {
                    ToastUtils.show(getMyActivity(), "未设置对应的值");
                } else {
                    jumpZhanChen(v);
                }
            }
        });
    }

    /**
     * 方案资源
     */
    private void click_fangan_list() {
        // Wires eight recommendation buttons to jumpFangAn, which opens activity_detail with the
        // button's tag as goodsId.
        Button btn = (Button) headerView.findViewById(R.id.bt_shouye_fangan_tuijian_1);
        btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String title = v.getTag().toString();
                if (title.equals("0")) {
                    ToastUtils.show(getMyActivity(), "未设置对应的值");
                } else {
                    jumpFangAn(v);
                }
            }
        });
        btn = (Button) headerView.findViewById(R.id.bt_shouye_fangan_tuijian_2);
        btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String title = v.getTag().toString();
                if (title.equals("0")) {
                    ToastUtils.show(getMyActivity(), "未设置对应的值");
                } else {
                    jumpFangAn(v);
                }

            }
        });
        btn = (Button) headerView.findViewById(R.id.bt_shouye_fangan_tuijian_3);
        btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String title = v.getTag().toString();
                if (title.equals("0")) {
                    ToastUtils.show(getMyActivity(), "未设置对应的值");
                } else {
                    jumpFangAn(v);
                }
            }
        });
        btn = (Button) headerView.findViewById(R.id.bt_shouye_fangan_tuijian_4);
        btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                String title = v.getTag().toString();
                if (title.equals("0")) {
                    ToastUtils.show(getMyActivity(), "未设置对应的值");
                } else {
                    jumpFangAn(v);
                }
            }
        });
        btn = (Button) headerView.findViewById(R.id.bt_shouye_fangan_tuijian_5);
        btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String title = v.getTag().toString();
                if (title.equals("")) {
                    ToastUtils.show(getMyActivity(), "未设置对应的值");
                } else {
                    jumpFangAn(v);
                }
            }
        });
        btn = (Button) headerView.findViewById(R.id.bt_shouye_fangan_tuijian_6);
        btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String title = v.getTag().toString();
                if (title.equals("0")) {
                    ToastUtils.show(getMyActivity(), "未设置对应的值");
                } else {
                    jumpFangAn(v);
                }
            }
        });
        btn = (Button) headerView.findViewById(R.id.bt_shouye_fangan_tuijian_7);
        btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String title = v.getTag().toString();
                if (title.equals("0")) {
                    ToastUtils.show(getMyActivity(), "未设置对应的值");
                } else {
                    jumpFangAn(v);
                }
            }
        });
        btn = (Button) headerView.findViewById(R.id.bt_shouye_fangan_tuijian_8);
        btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String title = v.getTag().toString();
                if (title.equals("0")) {
                    ToastUtils.show(getMyActivity(), "未设置对应的值");
                } else {
                    jumpFangAn(v);
                }
            }
        });
    }

    /**
     * 明星资源
     */
    private void click_mingxing_list() {
        // Wires twelve recommendation buttons to jumpMingXin. "0" is refused here, and jumpMingXin
        // then refuses the empty string.
        Button btn = (Button) headerView.findViewById(R.id.bt_shouye_mingxin_start_list1);
        btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String title = v.getTag().toString();
                if (title.equals("0")) {
                    ToastUtils.show(getMyActivity(), "未设置对应的值");
                } else {
                    jumpMingXin(v);
                }
            }
        });
        btn = (Button) headerView.findViewById(R.id.bt_shouye_mingxin_start_list2);
        btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String title = v.getTag().toString();
                if (title.equals("0")) {
                    ToastUtils.show(getMyActivity(), "未设置对应的值");
                } else {
                    jumpMingXin(v);
                }
            }
        });
        btn = (Button) headerView.findViewById(R.id.bt_shouye_mingxin_start_list3);
        btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String title = v.getTag().toString();
                if (title.equals("0")) {
                    ToastUtils.show(getMyActivity(), "未设置对应的值");
                } else {
                    jumpMingXin(v);
                }
            }
        });
        btn = (Button) headerView.findViewById(R.id.bt_shouye_mingxin_start_list4);
        btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String title = v.getTag().toString();
                if (title.equals("0")) {
                    ToastUtils.show(getMyActivity(), "未设置对应的值");
                } else {
                    jumpMingXin(v);
                }
            }
        });
        btn = (Button) headerView.findViewById(R.id.bt_shouye_mingxin_start_list5);
        btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String title = v.getTag().toString();
                if (title.equals("0")) {
                    ToastUtils.show(getMyActivity(), "未设置对应的值");
                } else {
                    jumpMingXin(v);
                }
            }
        });
        btn = (Button) headerView.findViewById(R.id.bt_shouye_mingxin_start_list6);
        btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String title = v.getTag().toString();
                if (title.equals("0")) {
                    ToastUtils.show(getMyActivity(), "未设置对应的值");
                } else {
                    jumpMingXin(v);
                }
            }
        });
        btn = (Button) headerView.findViewById(R.id.bt_shouye_mingxin_start_list7);
        btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String title = v.getTag().toString();
                if (title.equals("0")) {
                    ToastUtils.show(getMyActivity(), "未设置对应的值");
                } else {
                    jumpMingXin(v);
                }
            }
        });
        btn = (Button) headerView.findViewById(R.id.bt_shouye_mingxin_start_list8);
        btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String title = v.getTag().toString();
                if (title.equals("0")) {
                    ToastUtils.show(getMyActivity(), "未设置对应的值");
                } else {
                    jumpMingXin(v);
                }
            }
        });
        btn = (Button) headerView.findViewById(R.id.bt_shouye_mingxin_start_list9);
        btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String title = v.getTag().toString();
                if (title.equals("0")) {
                    ToastUtils.show(getMyActivity(), "未设置对应的值");
                } else {
                    jumpMingXin(v);
                }
            }
        });
        btn = (Button) headerView.findViewById(R.id.bt_shouye_mingxin_start_list10);
        btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String title = v.getTag().toString();
                if (title.equals("0")) {
                    ToastUtils.show(getMyActivity(), "未设置对应的值");
                } else {
                    jumpMingXin(v);
                }
            }
        });
        btn = (Button) headerView.findViewById(R.id.bt_shouye_mingxin_start_list11);
        btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String title = v.getTag().toString();
                if (title.equals("0")) {
                    ToastUtils.show(getMyActivity(), "未设置对应的值");
                } else {
                    jumpMingXin(v);
                }
            }
        });
        btn = (Button) headerView.findViewById(R.id.bt_shouye_mingxin_start_list12);
        btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String title = v.getTag().toString();
                if (title.equals("0")) {
                    ToastUtils.show(getMyActivity(), "未设置对应的值");
                } else {
                    jumpMingXin(v);
                }
            }
        });
    }

    /**
     * 跳转明星资源详情
     */

    private void jumpMingXin(View v) {
        // Reads the tag from the view itself rather than receiving it from the caller. An empty
        // string shows a toast; any other value, including one the caller did not screen, is sent
        // as goodsId to mingxing_detail.
        String tag = v.getTag().toString();
        if (tag == null || tag.equals("")) {
            ToastUtils.show(getContext(), "没有设置对应的值");
        } else {
            Intent intent = new Intent(view.getContext(), mingxing_detail.class);
            Bundle bundle = new Bundle();
            bundle.putString("goodsId", tag);
            intent.putExtras(bundle);
            startActivity(intent);
            getMyActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        }
    }

    /**
     * 跳转活动方案详情
     *
     * @param v
     */
    private void jumpFangAn(View v) {
        // Same check as jumpMingXin. A non-empty tag becomes the goodsId for activity_detail.
        String tag = v.getTag().toString();
        if (tag == null || tag.equals("")) {
            ToastUtils.show(getContext(), "没有设置对应的值");
        } else {

            Intent intent = new Intent(view.getContext(), activity_detail.class);
            Bundle bundle = new Bundle();
            bundle.putString("goodsId", tag);
            intent.putExtras(bundle);
            startActivity(intent);
            getMyActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        }
    }

    private void jumpFangAnByKey(String tag) {
        // A null keyword is normalised to the empty string so the extra is always a string. Unlike
        // the ID helpers, this method never refuses input and sets no shopType.
        if (tag == null || tag.equals("")) {
            tag = "";
        }
        Intent intent = new Intent(view.getContext(), activityclass_Search.class);
        Bundle bundle = new Bundle();
        bundle.putString("keywords", tag);
        intent.putExtras(bundle);
        startActivity(intent);
        getMyActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    /**
     * 跳转 物料道具
     *
     * @param v
     */
    private void jumpMaterial(View v) {
        // Empty tags are refused with a toast; any other value opens activitymaterial_detail.
        String tag = v.getTag().toString();
        if (tag == null || tag.equals("")) {
            ToastUtils.show(getContext(), "没有设置对应的值");
        } else {
            Intent intent = new Intent(view.getContext(), activitymaterial_detail.class);
            Bundle bundle = new Bundle();
            bundle.putString("goodsId", tag);
            // Four helpers open the same activitymaterial_detail screen and differ only in
            // goodstitle: "1" here, "2" in jumpYuTaoTao and gotoyutatotao, and "3" in
            // jumpZhanChen. triggerclick uses "2" for kind 3 and "1" for kind 7.
            bundle.putString("goodstitle", "1");
            intent.putExtras(bundle);
            startActivity(intent);
            getMyActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        }
    }

    /**
     * 跳转 创意战场
     *
     * @param v
     */
    private void jumpZhanChen(View v) {
        // Same shape as jumpMaterial, but goodstitle is "3".
        String tag = v.getTag().toString();
        if (tag == null || tag.equals("")) {
            ToastUtils.show(getContext(), "没有设置对应的值");
        } else {
            Intent intent = new Intent(view.getContext(), activitymaterial_detail.class);
            Bundle bundle = new Bundle();
            bundle.putString("goodsId", tag);
            bundle.putString("goodstitle", "3");
            intent.putExtras(bundle);
            startActivity(intent);
            getMyActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        }
    }


    /**
     * 影视资源联动
     */
    private void click_yanyiziyuan_list() {
        // Wires twelve recommendation buttons to jumpYangYiZhiYuan. Each first refuses the "0"
        // placeholder with a toast.
        Button btn = (Button) headerView.findViewById(R.id.bt_zhuye_yanyiziyuan_tuijian1);
        btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String title = v.getTag().toString();
                if (title.equals("0")) {
                    ToastUtils.show(getMyActivity(), "未设置对应的值");
                } else {
                    jumpYangYiZhiYuan(v);
                }
            }
        });
        btn = (Button) headerView.findViewById(R.id.bt_zhuye_yanyiziyuan_tuijian2);
        btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String title = v.getTag().toString();
                if (title.equals("0")) {
                    ToastUtils.show(getMyActivity(), "未设置对应的值");
                } else {
                    jumpYangYiZhiYuan(v);
                }
            }
        });
        btn = (Button) headerView.findViewById(R.id.bt_zhuye_yanyiziyuan_tuijian3);
        btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String title = v.getTag().toString();
                if (title.equals("0")) {
                    ToastUtils.show(getMyActivity(), "未设置对应的值");
                } else {
                    jumpYangYiZhiYuan(v);
                }
            }
        });
        btn = (Button) headerView.findViewById(R.id.bt_zhuye_yanyiziyuan_tuijian4);
        btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String title = v.getTag().toString();
                if (title.equals("0")) {
                    ToastUtils.show(getMyActivity(), "未设置对应的值");
                } else {
                    jumpYangYiZhiYuan(v);
                }
            }
        });

        btn = (Button) headerView.findViewById(R.id.bt_zhuye_yanyiziyuan_tuijian5);
        btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String title = v.getTag().toString();
                if (title.equals("0")) {
                    ToastUtils.show(getMyActivity(), "未设置对应的值");
                } else {
                    jumpYangYiZhiYuan(v);
                }
            }
        });
        btn = (Button) headerView.findViewById(R.id.bt_zhuye_yanyiziyuan_tuijian6);
        btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String title = v.getTag().toString();
                if (title.equals("0")) {
                    ToastUtils.show(getMyActivity(), "未设置对应的值");
                } else {
                    jumpYangYiZhiYuan(v);
                }
            }
        });
        btn = (Button) headerView.findViewById(R.id.bt_zhuye_yanyiziyuan_tuijian7);
        btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String title = v.getTag().toString();
                if (title.equals("0")) {
                    ToastUtils.show(getMyActivity(), "未设置对应的值");
                } else {
                    jumpYangYiZhiYuan(v);
                }
            }
        });

        btn = (Button) headerView.findViewById(R.id.bt_zhuye_yanyiziyuan_tuijian8);
        btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String title = v.getTag().toString();
                if (title.equals("0")) {
                    ToastUtils.show(getMyActivity(), "未设置对应的值");
                } else {
                    jumpYangYiZhiYuan(v);
                }
            }
        });


        btn = (Button) headerView.findViewById(R.id.bt_zhuye_yanyiziyuan_tuijian9);
        btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String title = v.getTag().toString();
                if (title.equals("0")) {
                    ToastUtils.show(getMyActivity(), "未设置对应的值");
                } else {
                    jumpYangYiZhiYuan(v);
                }
            }
        });
        btn = (Button) headerView.findViewById(R.id.bt_zhuye_yanyiziyuan_tuijian10);
        btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String title = v.getTag().toString();
                if (title.equals("0")) {
                    ToastUtils.show(getMyActivity(), "未设置对应的值");
                } else {
                    jumpYangYiZhiYuan(v);
                }
            }
        });
        btn = (Button) headerView.findViewById(R.id.bt_zhuye_yanyiziyuan_tuijian11);
        btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String title = v.getTag().toString();
                if (title.equals("0")) {
                    ToastUtils.show(getMyActivity(), "未设置对应的值");
                } else {
                    jumpYangYiZhiYuan(v);
                }
            }
        });
        btn = (Button) headerView.findViewById(R.id.bt_zhuye_yanyiziyuan_tuijian12);
        btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String title = v.getTag().toString();
                if (title.equals("0")) {
                    ToastUtils.show(getMyActivity(), "未设置对应的值");
                } else {
                    jumpYangYiZhiYuan(v);
                }
            }
        });
    }

    /**
     * 跳转影艺资源
     *
     * @param v
     */
    private void jumpYangYiZhiYuan(View v) {
        // A non-empty tag becomes the goodsId for performing_detail; an empty one shows a toast.
        String tag = v.getTag().toString();
        if (tag == null || tag.equals("")) {
            ToastUtils.show(getContext(), "没有设置对应的值");
        } else {
            Intent intent = new Intent(view.getContext(), performing_detail.class);
            Bundle bundle = new Bundle();
            bundle.putString("goodsId", tag);
            intent.putExtras(bundle);
            startActivity(intent);
            getMyActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        }
    }

    private void click_room_list() {
        // Wires eight recommendation buttons to jumpRoom, each refusing "0" first.
        Button btn = (Button) headerView.findViewById(R.id.bt_zhuye_room_tuijian1);
        btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String title = v.getTag().toString();
                if (title.equals("0")) {
                    ToastUtils.show(getMyActivity(), "未设置对应的值");
                } else {
                    jumpRoom(v);
                }
            }
        });
        btn = (Button) headerView.findViewById(R.id.bt_zhuye_room_tuijian2);
        btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String title = v.getTag().toString();
                if (title.equals("0")) {
                    ToastUtils.show(getMyActivity(), "未设置对应的值");
                } else {
                    jumpRoom(v);
                }
            }
        });
        btn = (Button) headerView.findViewById(R.id.bt_zhuye_room_tuijian3);
        btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String title = v.getTag().toString();
                if (title.equals("0")) {
                    ToastUtils.show(getMyActivity(), "未设置对应的值");
                } else {
                    jumpRoom(v);
                }
            }
        });
        btn = (Button) headerView.findViewById(R.id.bt_zhuye_room_tuijian4);
        btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String title = v.getTag().toString();
                if (title.equals("0")) {
                    ToastUtils.show(getMyActivity(), "未设置对应的值");
                } else {
                    jumpRoom(v);
                }
            }
        });
        btn = (Button) headerView.findViewById(R.id.bt_zhuye_room_tuijian5);
        btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String title = v.getTag().toString();
                if (title.equals("0")) {
                    ToastUtils.show(getMyActivity(), "未设置对应的值");
                } else {
                    jumpRoom(v);
                }
            }
        });
        btn = (Button) headerView.findViewById(R.id.bt_zhuye_room_tuijian6);
        btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String title = v.getTag().toString();
                if (title.equals("0")) {
                    ToastUtils.show(getMyActivity(), "未设置对应的值");
                } else {
                    jumpRoom(v);
                }
            }
        });
        btn = (Button) headerView.findViewById(R.id.bt_zhuye_room_tuijian7);
        btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String title = v.getTag().toString();
                if (title.equals("0")) {
                    ToastUtils.show(getMyActivity(), "未设置对应的值");
                } else {
                    jumpRoom(v);
                }
            }
        });
        btn = (Button) headerView.findViewById(R.id.bt_zhuye_room_tuijian8);
        btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String title = v.getTag().toString();
                if (title.equals("0")) {
                    ToastUtils.show(getMyActivity(), "未设置对应的值");
                } else {
                    jumpRoom(v);
                }
            }
        });
    }

    /**
     * 跳转活动场馆
     *
     * @param v
     */
    private void jumpRoom(View v) {
        // A non-empty tag opens activityroom_detail with it as goodsId; an empty one shows a
        // toast.
        String tag = v.getTag().toString();
        if (tag == null || tag.equals("")) {
            ToastUtils.show(getContext(), "没有设置对应的值");
        } else {
            Intent intent = new Intent(view.getContext(), activityroom_detail.class);
            Bundle bundle = new Bundle();
            bundle.putString("goodsId", tag);
            intent.putExtras(bundle);
            startActivity(intent);
            getMyActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        }
    }

    /**
     * 跳转鱼淘淘详情
     *
     * @param v
     */
    private void jumpYuTaoTao(View v) {
        // View-based helper that sends goodstitle "2", the same as gotoyutatotao, but refuses an
        // empty tag first.
        String tag = v.getTag().toString();
        if (tag == null || tag.equals("")) {
            ToastUtils.show(getContext(), "没有设置对应的值");
        } else {
            Intent intent = new Intent(view.getContext(), activitymaterial_detail.class);
            Bundle bundle = new Bundle();
            bundle.putString("goodsId", tag);
            bundle.putString("goodstitle", "2");
            intent.putExtras(bundle);
            startActivity(intent);
            getMyActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        }
    }

    private void gotoyutatotao(String tag) {
        // Takes the ID directly instead of a view and performs no empty check of its own. Every
        // caller in this class has already rejected "0" before calling.
        Intent intent = new Intent(view.getContext(), activitymaterial_detail.class);
        Bundle bundle = new Bundle();
        bundle.putString("goodsId", tag);
        bundle.putString("goodstitle", "2");
        intent.putExtras(bundle);
        startActivity(intent);
        getMyActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }


    private void click_yutaotao_list() {
        // Wires twelve recommendation buttons to jumpYuTaoTao, which sends goodstitle "2".
        Button btn = (Button) headerView.findViewById(R.id.bt_zhuye_yutaotao_tuijian1);
        btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String title = v.getTag().toString();
                if (title.equals("0")) {
                    ToastUtils.show(getMyActivity(), "未设置对应的值");
                } else {
                    jumpYuTaoTao(v);
                }
            }
        });
        btn = (Button) headerView.findViewById(R.id.bt_zhuye_yutaotao_tuijian2);
        btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String title = v.getTag().toString();
                if (title.equals("0")) {
                    ToastUtils.show(getMyActivity(), "未设置对应的值");
                } else {
                    jumpYuTaoTao(v);
                }
            }
        });
        btn = (Button) headerView.findViewById(R.id.bt_zhuye_yutaotao_tuijian3);
        btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String title = v.getTag().toString();
                if (title.equals("0")) {
                    ToastUtils.show(getMyActivity(), "未设置对应的值");
                } else {
                    jumpYuTaoTao(v);
                }
            }
        });
        btn = (Button) headerView.findViewById(R.id.bt_zhuye_yutaotao_tuijian4);
        btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String title = v.getTag().toString();
                if (title.equals("0")) {
                    ToastUtils.show(getMyActivity(), "未设置对应的值");
                } else {
                    jumpYuTaoTao(v);
                }
            }
        });
        btn = (Button) headerView.findViewById(R.id.bt_zhuye_yutaotao_tuijian5);
        btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String title = v.getTag().toString();
                if (title.equals("0")) {
                    ToastUtils.show(getMyActivity(), "未设置对应的值");
                } else {
                    jumpYuTaoTao(v);
                }
            }
        });
        btn = (Button) headerView.findViewById(R.id.bt_zhuye_yutaotao_tuijian6);
        btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String title = v.getTag().toString();
                if (title.equals("0")) {
                    ToastUtils.show(getMyActivity(), "未设置对应的值");
                } else {
                    jumpYuTaoTao(v);
                }
            }
        });
        btn = (Button) headerView.findViewById(R.id.bt_zhuye_yutaotao_tuijian7);
        btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String title = v.getTag().toString();
                if (title.equals("0")) {
                    ToastUtils.show(getMyActivity(), "未设置对应的值");
                } else {
                    jumpYuTaoTao(v);
                }
            }
        });
        btn = (Button) headerView.findViewById(R.id.bt_zhuye_yutaotao_tuijian8);
        btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String title = v.getTag().toString();
                if (title.equals("0")) {
                    ToastUtils.show(getMyActivity(), "未设置对应的值");
                } else {
                    jumpYuTaoTao(v);
                }
            }
        });
        btn = (Button) headerView.findViewById(R.id.bt_zhuye_yutaotao_tuijian9);
        btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String title = v.getTag().toString();
                if (title.equals("0")) {
                    ToastUtils.show(getMyActivity(), "未设置对应的值");
                } else {
                    jumpYuTaoTao(v);
                }
            }
        });
        btn = (Button) headerView.findViewById(R.id.bt_zhuye_yutaotao_tuijian10);
        btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String title = v.getTag().toString();
                if (title.equals("0")) {
                    ToastUtils.show(getMyActivity(), "未设置对应的值");
                } else {
                    jumpYuTaoTao(v);
                }
            }
        });
        btn = (Button) headerView.findViewById(R.id.bt_zhuye_yutaotao_tuijian11);
        btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String title = v.getTag().toString();
                if (title.equals("0")) {
                    ToastUtils.show(getMyActivity(), "未设置对应的值");
                } else {
                    jumpYuTaoTao(v);
                }
            }
        });
        btn = (Button) headerView.findViewById(R.id.bt_zhuye_yutaotao_tuijian12);
        btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String title = v.getTag().toString();
                if (title.equals("0")) {
                    ToastUtils.show(getMyActivity(), "未设置对应的值");
                } else {
                    jumpYuTaoTao(v);
                }
            }
        });
    }

    /**
     * The root view and the header are inflated only once and kept in fields. Everything else runs
     * on every call: a new loading dialog, all header click listeners, and all server requests.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // This runs before the null check, so on first creation it receives null. For a reused
        // root, it runs before the view is returned to a container, because a container rejects a
        // view that already has a parent.
        AndroidUtils.removeParentView(view);
        if (view == null) {
            // Inflated with a null parent, so no container layout params are applied at inflate
            // time; the returned view is attached by the fragment afterwards.
            view = inflater
                    .inflate(R.layout.fragment_main, null);

        }
        // The dialog is shown before any request is sent, and only getBroadCastPic's callback
        // closes it.
        showMyDialog();

        includeTitle = (View) view.findViewById(R.id.linelayout_main_include);
        TextView textView = (TextView) includeTitle.findViewById(R.id.tv_spc_head_shouye_title);
        textView.setText("首页");
        Button button = (Button) includeTitle.findViewById(R.id.bt_app_head_select_clientserver);
        // Does the same thing as the bt_app_head_select_clientserver branch of onClick, but is
        // registered directly with its own fast-click check.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AndroidUtils.isNotFastClick()) {
                    Intent intent = new Intent(view.getContext(), findgoods_chat_withserver.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("source", "wode");
                    intent.putExtras(bundle);
                    // Started for a result so that onActivityResult can update the city label when
                    // this screen returns resultCode 1.
                    startActivityForResult(intent, SELECT_CITY);
                }

            }
        });

        includeData = (View) view.findViewById(R.id.id_shouye_pullrefreshrecycleView);
        iRecyclerView = (IRecyclerView) includeData.findViewById(R.id.system_irecycleview);
        iRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The guard makes the header be inflated and added to the list only once per fragment
        // instance, even though the IRecyclerView is looked up again on every call.
        if (headerView == null) {
            // Inflated against the header container with attachToRoot set to false, so it gets
            // that container's layout params; addHeaderView attaches it afterwards.
            headerView = LayoutInflater.from(getActivity()).inflate(
                    R.layout.fragment_main_head,
                    iRecyclerView.getHeaderContainer(), false);
            iRecyclerView.addHeaderView(headerView);
        }
        // A change duration of 0 means item changes are redrawn in place without a change
        // animation.
        iRecyclerView.getItemAnimator().setChangeDuration(0);
        // Must run after headerView exists, because every view it wires is looked up inside the
        // header.
        declareFunctionClick();
        // 下拉上拉 设置开始
        loadMoreFooterView = (LoadMoreFooterView) iRecyclerView
                .getLoadMoreFooterView();
        loadMoreFooterView.setVisibility(View.INVISIBLE);

        // A new adapter is built on each call over the retained pd_NewsList, with
        // "item_main_aa_ing" as its third argument. setOnClick1(this) then routes row clicks into
        // this fragment's onClick.
        pdan_mAdapter = new main_Pingdan_Adapter(getActivity(), pd_NewsList,
                "item_main_aa_ing");
        pdan_mAdapter.setOnClick1(this);
        iRecyclerView.setIAdapter(pdan_mAdapter);


        // 设置刷新和加载监听器
        iRecyclerView.setOnRefreshListener(this);
        iRecyclerView.setOnLoadMoreListener(this);

        // Placed after loadMoreFooterView has been assigned, because onRefresh sets the footer's
        // status.
        onRefresh();

        // The image loader is configured before the carousel, picture and advertisement requests
        // below are sent.
        configImageLoader();

        // 获取首页轮播图标
        getCarouselIcon();

        // Each kind code is captured by its request's callback and handed back to
        // getpicturebykindData. Results are matched to header views by code, not by the order in
        // which they arrive.
        getpicturebykind("50001");   //明星
        getpicturebykind("50002");   //方案
        getpicturebykind("50003");   //影艺
        getpicturebykind("50004");   //物料
        getpicturebykind("50005");   //创意战场
        getpicturebykind("50006");   //场馆
        getpicturebykind("50007");   //公关公司
        getpicturebykind("50008");
        getpicturebykind("50009");   //课堂
        getpicturebykind("50010");
        getpicturebykind("60004");   //一键创作
        getpicturebykind("60005");   //鱼淘淘


        // Its callback closes the loading dialog. The dialog's lifetime therefore follows this
        // request alone, whatever happens to the other requests.
        getBroadCastPic();
        return view;


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A scan result is considered only with RESULT_OK, and data is expected to carry extras in
        // that case. The "result" string is read but not kept.
        if (resultCode == Activity.RESULT_OK && requestCode == SCANER_CODE) {
            // 扫码结果暂未使用
            data.getExtras().getString("result");
        }
        // resultCode 1 equals Activity.RESULT_FIRST_USER, not RESULT_OK, which is -1. A screen
        // that finishes with RESULT_OK therefore does not update the city here.
        if (requestCode == SELECT_CITY && resultCode == 1) {
            TextView cityView = (TextView) includeTitle.findViewById(R.id.tv_huahua_cur_city);
            // The new city is read from SPCApplication rather than from data, so the returning
            // screen must have stored it there before finishing.
            cityView.setText(SPCApplication.getInstance().getSelectCurCity());
            // onRefresh then resets the footer and the page counter for the new city.
            onRefresh();
        }
    }

    @Override
    public void onClick(View v) {
        // One fast-click check covers both branches. A click rejected by it does nothing at all.
        if (!AndroidUtils.isNotFastClick()) {
            return;
        }
        if (R.id.bt_app_head_select_clientserver == v.getId()) {
            Intent intent = new Intent(view.getContext(), findgoods_chat_withserver.class);
            Bundle bundle = new Bundle();
            bundle.putString("source", "wode");
            intent.putExtras(bundle);
            startActivityForResult(intent, SELECT_CITY);
        } else if (R.id.spc_login_btn_forgetpwd_step1_next == v.getId()) {
            // The adapter stores the row position under R.id.button_tag1. A missing tag, or one
            // that is not an Integer, is ignored.
            Object oa1 = v.getTag(R.id.button_tag1);

            if (oa1 != null && oa1 instanceof Integer) {
                int i = (int) oa1;
                // The position indexes pd_NewsList directly, so it must be a valid index into the
                // list the adapter was built on. getArg1 supplies the ID that findgoods_detail
                // receives as goodsId.
                String vname = pd_NewsList.get(i).getArg1();
                Intent intent = new Intent(v.getContext(), findgoods_detail.class);
                Bundle bundle = new Bundle();
                bundle.putString("goodsId", vname);
                intent.putExtras(bundle);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
            }

        }


    }

    /**
     * Maps a carousel entry's kind to a detail screen: "1" mingxing_detail, "2" activity_detail,
     * "3" activitymaterial_detail with goodstitle "2", "5" makespace_detail, "6"
     * performing_detail, "7" activitymaterial_detail with goodstitle "1", "8" activityroom_detail,
     * "9" prcompany_detail. An empty goods_id, or any other kind such as "4" or "", opens nothing,
     * and no branch applies a slide transition.
     */
    public void triggerclick(String goods_kind, String goods_id) {
        if (goods_id.equals("") || goods_id == null) {

        } else if (goods_kind.equals("1")) {
            Intent intent = new Intent(view.getContext(), mingxing_detail.class);
            Bundle bundle = new Bundle();
            bundle.putString("goodsId", goods_id);
            intent.putExtras(bundle);
            startActivity(intent);
        } else if (goods_kind.equals("2")) {
            Intent intent = new Intent(view.getContext(), activity_detail.class);
            Bundle bundle = new Bundle();
            bundle.putString("goodsId", goods_id);
            intent.putExtras(bundle);
            startActivity(intent);
        } else if (goods_kind.equals("3")) {
            Intent intent = new Intent(view.getContext(), activitymaterial_detail.class);
            Bundle bundle = new Bundle();
            bundle.putString("goodsId", goods_id);
            // Kinds "3" and "7" open the same screen and differ only in goodstitle, matching
            // gotoyutatotao and jumpMaterial respectively.
            bundle.putString("goodstitle", "2");
            intent.putExtras(bundle);
            startActivity(intent);
        } else if (goods_kind.equals("5")) {
            Intent intent = new Intent(view.getContext(), makespace_detail.class);
            Bundle bundle = new Bundle();
            bundle.putString("goodsId", goods_id);
            intent.putExtras(bundle);
            startActivity(intent);
        } else if (goods_kind.equals("6")) {
            Intent intent = new Intent(view.getContext(), performing_detail.class);
            Bundle bundle = new Bundle();
            bundle.putString("goodsId", goods_id);
            intent.putExtras(bundle);
            startActivity(intent);
        } else if (goods_kind.equals("7")) {
            Intent intent = new Intent(view.getContext(), activitymaterial_detail.class);
            Bundle bundle = new Bundle();
            bundle.putString("goodsId", goods_id);
            bundle.putString("goodstitle", "1");
            intent.putExtras(bundle);
            startActivity(intent);
        } else if (goods_kind.equals("8")) {
            Intent intent = new Intent(view.getContext(), activityroom_detail.class);
            Bundle bundle = new Bundle();
            bundle.putString("goodsId", goods_id);
            intent.putExtras(bundle);
            startActivity(intent);
        } else if (goods_kind.equals("9")) {
            Intent intent = new Intent(view.getContext(), prcompany_detail.class);
            Bundle bundle = new Bundle();
            bundle.putString("goodsId", goods_id);
            intent.putExtras(bundle);
            startActivity(intent);
        }

    }

    /**
     * 获取轮播图标
     */
    public void getCarouselIcon() {
        Map<String, String> params = new HashMap<String, String>();
        // All three request types post to "interface/data"; the method name and the channel,
        // category or type ID choose what comes back.
        params.put("URL", "interface/data");
        params.put("method", "getArticleListByCategoryId");
        params.put("channelid", "2");
        params.put("categoryid", "1");


        // The list task delivers the finished task to the listener, which passes its value
        // unchanged to getCarouselList. getCarouselList drops a null value or null data.
        sendOrderToServerForListYTask mtask = new sendOrderToServerForListYTask(
                new GetTaskListener<Result<List<com.util.data.SysPassNewValue>>>() {
                    @Override
                    public void onGetTaskPostExecute(String key,
                                                     YGetTask<Result<List<com.util.data.SysPassNewValue>>> task) {
                        getCarouselList(task.getValue());

                    }
                }, params);

        mtask.execute();
    }

    /**
     * 获取轮播图标赋值
     *
     * @param value
     */
    private void getCarouselList(Result<List<com.util.data.SysPassNewValue>> value) {
        Log.i("yser", "getList======================start");
        // Returning here skips initialize, so the carousel keeps whatever it showed before.
        if (value == null || value.getData() == null) {
            return;
        }
        Log.i("yser", "getList" + value.getMsg());
        Log.i("yser", "getList" + String.valueOf(value.getData()));
        Log.i("yser", "getList toJson:" + JsonUtils.toJson(value));

        String url = "";
        String url1 = "";
        String url2 = "";
        String url3 = "";
        String url4 = "";
        String goodsType = "";
        String goodsType1 = "";
        String goodsType2 = "";
        String goodsType3 = "";
        String goodsType4 = "";
        String goodsId = "";
        String goodsId1 = "";
        String goodsId2 = "";
        String goodsId3 = "";
        String goodsId4 = "";
        // Only indexes 0 to 4 are copied into the five fixed slots; later entries are ignored.
        // With three entries, slots 3 and 4 stay empty strings for URL, kind and ID.
        for (int i = 0; i < value.getData().size(); i++) {
            Log.i("yser", "" + value.getData().get(i).getVarValue38());
            if (i == 0) {
                // The image URL is gs_webimagepath followed by getVarValue38, getVarValue2 is the
                // kind that triggerclick branches on, and getIntValue3 is the ID.
                url = gs_webimagepath + value.getData().get(i).getVarValue38();
                goodsType = value.getData().get(i).getVarValue2();
                // The numeric ID is turned into text because triggerclick compares and forwards
                // IDs as strings; an ID of 42 becomes "42".
                goodsId = String.valueOf(value.getData().get(i).getIntValue3());
            }
            if (i == 1) {
                url1 = gs_webimagepath + value.getData().get(i).getVarValue38();
                goodsType1 = value.getData().get(i).getVarValue2();
                goodsId1 = String.valueOf(value.getData().get(i).getIntValue3());
            }
            if (i == 2) {
                url2 = gs_webimagepath + value.getData().get(i).getVarValue38();
                goodsType2 = value.getData().get(i).getVarValue2();
                goodsId2 = String.valueOf(value.getData().get(i).getIntValue3());
            }
            if (i == 3) {
                url3 = gs_webimagepath + value.getData().get(i).getVarValue38();
                goodsType3 = value.getData().get(i).getVarValue2();
                goodsId3 = String.valueOf(value.getData().get(i).getIntValue3());
            }
            if (i == 4) {
                url4 = gs_webimagepath + value.getData().get(i).getVarValue38();
                goodsType4 = value.getData().get(i).getVarValue2();
                goodsId4 = String.valueOf(value.getData().get(i).getIntValue3());
            }
        }
        //赋值轮播图标
        initialize(url, url1, url2, url3, url4, goodsType, goodsType1, goodsType2, goodsType3, goodsType4, goodsId, goodsId1, goodsId2, goodsId3, goodsId4);

    }

    /**
     * mKind is final so the anonymous listener can capture it; each request's callback therefore
     * knows which kind it asked for.
     */
    private void getpicturebykind(final String mKind) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("URL", "interface/data");
        params.put("method", "getArticleByTypeId");
        params.put("channelid", "1");
        params.put("typeid", mKind);


        // Uses the single-value task type, since each type ID returns one article, unlike the list
        // tasks used for the carousel and the advertisements.
        sendOrderToServerForValueYTask mtask = new sendOrderToServerForValueYTask(
                new GetTaskListener<Result<com.util.data.SysPassNewValue>>() {
                    @Override
                    public void onGetTaskPostExecute(String key,
                                                     YGetTask<Result<com.util.data.SysPassNewValue>> task) {

                        getpicturebykindData(task.getValue(), mKind);
                    }
                }, params);

        mtask.execute();

    }

    /**
     * 根据code，给对应的字段赋值图片
     *
     * @param value
     * @param kind  code kind 代码
     */
    private void getpicturebykindData(Result<com.util.data.SysPassNewValue> value, String kind) {
        Log.i("yser", "getdata======================start");
        // A null result, or a result with no data, leaves that header image unchanged.
        if (value == null || value.getData() == null) {
            return;
        }

        Log.i("yser", "getData1" + value.getMsg());

        Log.i("yser", "getData1" + String.valueOf(value.getData()));
        // getVarValue38 holds the image path, and it is joined to gs_webimagepath as in every
        // other callback.
        String url = gs_webimagepath + value.getData().getVarValue38();
        Log.i("yser", "=============================================");
        Log.i("yser", url);

        // Each code selects one header image view. A code with no branch below sets nothing.
        if (kind.equals("50001"))
            AndroidUtils.setWebImageView(headerView, R.id.img_zhuye_mingxing_mingren, url);
        if (kind.equals("50002"))
            AndroidUtils.setWebImageView(headerView, R.id.img_zhuye_huodong_fangan, url);
        if (kind.equals("50003"))
            AndroidUtils.setWebImageView(headerView, R.id.img_zhuye_yangyi_zhiyuan, url);

        if (kind.equals("50004"))
            AndroidUtils.setWebImageView(headerView, R.id.img_zhuye_huodong_wuliao, url);

        if (kind.equals("50005"))
            AndroidUtils.setWebImageView(headerView, R.id.img_zhuye_chuangyi_zhanchen, url);

        if (kind.equals("50006"))
            AndroidUtils.setWebImageView(headerView, R.id.img_zhuye_huodong_changguan, url);

        if (kind.equals("50007"))
            AndroidUtils.setWebImageView(headerView, R.id.img_zhuye_gongguangongsi, url);

        if (kind.equals("50009"))
            AndroidUtils.setWebImageView(headerView, R.id.img_zhuye_school, url);

        if (kind.equals("60004"))
            AndroidUtils.setWebImageView(headerView, R.id.img_zhuye_yijianchuangzuo, url);
        if (kind.equals("60005"))
            AndroidUtils.setWebImageView(headerView, R.id.img_zhuye_yutaotao, url);

    }

    public void getBroadCastPic() {
        // Requests the advertisement list. Each entry's code decides which header slot it fills.
        Map<String, String> params = new HashMap<String, String>();
        params.put("URL", "interface/data");
        params.put("method", "getArticleListByCategoryId");
        params.put("channelid", "2");
        params.put("categoryid", "90");

        sendOrderToServerForListYTask mtask = new sendOrderToServerForListYTask(
                new GetTaskListener<Result<List<com.util.data.SysPassNewValue>>>() {
                    @Override
                    public void onGetTaskPostExecute(String key,
                                                     YGetTask<Result<List<com.util.data.SysPassNewValue>>> task) {
                        // closeMyDialog only queues the dismissal, so it runs even when the list
                        // is null or empty, and it takes effect after this callback has returned.
                        closeMyDialog();
                        getBroadCastPicList(task.getValue());

                    }
                }, params);

        mtask.execute();
    }

    /**
     * 给广告字段赋值图片
     *
     * @param lstValue
     */
    private void getBroadCastPicList(Result<List<com.util.data.SysPassNewValue>> lstValue) {

        // Walks every entry and routes it by its code (getIntValue3) to one slot in the header
        // containers id_shouye_broadcast1 to id_shouye_broadcast3. Each slot gets the image at
        // gs_webimagepath plus getVarValue38. Slots that open a detail page also get getVarValue2
        // as their tag, and a few get getVarValue6 as text or getVarValue5 as a keyword tag. Codes
        // with no branch are skipped, and a later entry with the same code overwrites an earlier
        // one.
        Log.i("luktel555", "bsIdValue=" + "读取首页的广告图片");
        // The null checks sit in the loop condition, so a null result or null data means zero
        // iterations.
        for (int i = 0; lstValue != null && lstValue.getData() != null && i < lstValue.getData().size(); i++) {
            int code = lstValue.getData().get(i).getIntValue3();
            String imgTitle = lstValue.getData().get(i).getVarValue6(); /*文字标题*/
            String valueId = lstValue.getData().get(i).getVarValue38(); /*图片路径*/
            // valueId2 is the full image URL: gs_webimagepath followed by the stored path.
            String valueId2 = gs_webimagepath + valueId;
            String valueId3 = lstValue.getData().get(i).getVarValue2(); /*跳转ID*/
            String valueId4 = lstValue.getData().get(i).getVarValue5(); /*搜索关键字*/


            // An empty jump ID becomes "0", the value the tile and button listeners treat as not
            // set.
            if (valueId3.equals("")) {
                /*没有跳转ID时设置为0*/
                valueId3 = "0";
            }
            if (valueId3.isEmpty()) {
                valueId3 = "0";
            }
            // The separate if statements act as a dispatch on code. Each code appears in only one
            // branch, so at most one branch fires per entry.
            if (code == 60301)
                AndroidUtils.setWebImageView(headerView.findViewById(R.id.id_shouye_broadcast1), R.id.img_zhuye_school_title, valueId2);
            if (code == 60302)
                AndroidUtils.setWebImageView(headerView.findViewById(R.id.id_shouye_broadcast1), R.id.webimg_zhuye_school_up_img1, valueId2);
            if (code == 60303)
                AndroidUtils.setWebImageView(headerView.findViewById(R.id.id_shouye_broadcast1), R.id.webimg_zhuye__school_img1, valueId2);
            if (code == 60304)
                AndroidUtils.setWebImageView(headerView.findViewById(R.id.id_shouye_broadcast1), R.id.webimg_zhuye_school_img2, valueId2);
            if (code == 60305)
                AndroidUtils.setWebImageView(headerView.findViewById(R.id.id_shouye_broadcast1), R.id.webimg_zhuye_school_img3, valueId2);

            /************************明星资源广告 START****************************/
            if (code == 60002)/*明星资源*/
                AndroidUtils.setWebImageView(headerView.findViewById(R.id.id_shouye_broadcast1), R.id.img_zhuye_mingxingziyuan, valueId2);

            if (code == 60003) {/*跳转ID 已设置*/
                // Each branch looks up its container in headerView again. The containers are fixed
                // children of the one header, so repeated lookups find the same views.
                View v1 = headerView.findViewById(R.id.id_shouye_broadcast1);
                AndroidUtils.setWebImageView(v1, R.id.webimg_zhuye_mingxingziyuan_img1, valueId2);
                // This tag is the value that the matching listener in declareFunctionClick reads
                // at click time.
                AndroidUtils.setWebImageTag(v1, R.id.webimg_zhuye_mingxingziyuan_img1, valueId3);
            }
            if (code == 60004) {/*跳转ID 已设置*/
                View v1 = headerView.findViewById(R.id.id_shouye_broadcast1);
                AndroidUtils.setWebImageView(v1, R.id.webimg_zhuye_mingxingziyuan_img2, valueId2);
                AndroidUtils.setWebImageTag(v1, R.id.webimg_zhuye_mingxingziyuan_img2, valueId3);
            }
            if (code == 60005) {/*跳转ID*/
                View v1 = headerView.findViewById(R.id.id_shouye_broadcast1);
                AndroidUtils.setWebImageView(v1, R.id.webimg_zhuye_mingxingziyuan_img3, valueId2);
                AndroidUtils.setWebImageTag(v1, R.id.webimg_zhuye_mingxingziyuan_img3, valueId3);
            }
            if (code == 60006) {/*跳转ID 已设置*/
                View v1 = headerView.findViewById(R.id.id_shouye_broadcast1);
                AndroidUtils.setWebImageView(v1, R.id.webimg_zhuye_mingxingziyuan_img4, valueId2);
                AndroidUtils.setWebImageTag(v1, R.id.webimg_zhuye_mingxingziyuan_img4, valueId3);
            }
            if (code == 60007) {/*跳转ID 已设置*/
                View v1 = headerView.findViewById(R.id.id_shouye_broadcast1);
                AndroidUtils.setWebImageView(v1, R.id.webimg_zhuye_mingxingziyuan_img5, valueId2);
                AndroidUtils.setWebImageTag(v1, R.id.webimg_zhuye_mingxingziyuan_img5, valueId3);
            }
            if (code == 60008) {/*跳转ID 已设置*/
                View v1 = headerView.findViewById(R.id.id_shouye_broadcast1);
                AndroidUtils.setWebImageView(v1, R.id.webimg_zhuye_mingxingziyuan_img6, valueId2);
                AndroidUtils.setWebImageTag(v1, R.id.webimg_zhuye_mingxingziyuan_img6, valueId3);
            }
            if (code == 60009) {/*跳转ID 已设置*/
                View v1 = headerView.findViewById(R.id.id_shouye_broadcast1);
                AndroidUtils.setWebImageView(v1, R.id.webimg_zhuye_mingxingziyuan_img7, valueId2);
                AndroidUtils.setWebImageTag(v1, R.id.webimg_zhuye_mingxingziyuan_img7, valueId3);
            }
            /************************明星资源广告 END****************************/

            /************************方案资源广告 START****************************/
            if (code == 60100)
                AndroidUtils.setWebImageView(headerView.findViewById(R.id.id_shouye_broadcast1), R.id.img_zhuye_fanganzhiku_title, valueId2);

            if (code == 60101) {/*跳转ID 已设置*/
                View v2 = headerView.findViewById(R.id.id_shouye_broadcast1);
                AndroidUtils.setWebImageView(v2, R.id.webimg_zhuye_fanganzhiku_img1, valueId2);  //显示图片
                AndroidUtils.setWebImageTag(v2, R.id.webimg_zhuye_fanganzhiku_img1, valueId3);    //设置跳转ID
            }
            if (code == 60102) {/*跳转ID 已设置*/
                View v2 = headerView.findViewById(R.id.id_shouye_broadcast1);
                AndroidUtils.setWebImageView(v2, R.id.webimg_zhuye_fanganzhiku_img2, valueId2);
                AndroidUtils.setWebImageTag(v2, R.id.webimg_zhuye_fanganzhiku_img2, valueId3);
            }
            if (code == 60103) {/*跳转ID 已设置*/
                View v2 = headerView.findViewById(R.id.id_shouye_broadcast1);
                AndroidUtils.setWebImageView(v2, R.id.webimg_zhuye_fanganzhiku_img3, valueId2);
                AndroidUtils.setWebImageTag(v2, R.id.webimg_zhuye_fanganzhiku_img3, valueId3);
            }
            if (code == 60104) {/*跳转ID 已设置*/
                View v2 = headerView.findViewById(R.id.id_shouye_broadcast1);
                AndroidUtils.setWebImageView(v2, R.id.webimg_zhuye_fanganzhiku_img4, valueId2);
                AndroidUtils.setWebImageTag(v2, R.id.webimg_zhuye_fanganzhiku_img4, valueId3);
            }
            if (code == 60105) {/*设置搜索关键字*/
                Log.i("keywordaaaa", "keyword=" + valueId4);
                View v2 = headerView.findViewById(R.id.id_shouye_broadcast1);
                AndroidUtils.setWebImageView(v2, R.id.webimg_zhuye_fanganzhiku_img5, valueId2);
                // This slot is tagged with the keyword from getVarValue5 instead of the jump ID.
                // The keyword is not replaced by "0", which is why its listener tests for the
                // empty string.
                AndroidUtils.setWebImageTag(v2, R.id.webimg_zhuye_fanganzhiku_img5, valueId4);
            }
            // Image only; no tag is written for this view.
            if (code == 60106)
                AndroidUtils.setWebImageView(headerView.findViewById(R.id.id_shouye_broadcast1), R.id.webimg_zhuye_mingxingziyuan_onekey, valueId2);

            /************************方案资源广告 END****************************/

            if (code == 60201)/*标题*/
                AndroidUtils.setWebImageView(headerView.findViewById(R.id.id_shouye_broadcast1), R.id.img_zhuye_jianlou_title, valueId2);
            // The left and right section images get only a picture and carry no tag.
            if (code == 60202)/*左侧广告*/
                AndroidUtils.setWebImageView(headerView.findViewById(R.id.id_shouye_broadcast1), R.id.tv_shouye_huodongren_zhuanshishichang_left, valueId2);
            if (code == 60203)/*右侧广告*/
                AndroidUtils.setWebImageView(headerView.findViewById(R.id.id_shouye_broadcast1), R.id.tv_shouye_huodongren_zhuanshishichang_right, valueId2);

            if (code == 60204) {/*跳转ID 已设置*/
                View v3 = headerView.findViewById(R.id.id_shouye_broadcast1);
                AndroidUtils.setWebImageView(v3, R.id.webimg_zhuye_huodongren_zhuanshishichang_img1, valueId2);
                AndroidUtils.setWebImageTag(v3, R.id.webimg_zhuye_huodongren_zhuanshishichang_img1, valueId3);
                Button mBtn = (Button) v3.findViewById(R.id.bt_zhuanshishichang_go1);
                // The go button under the image gets the same jump value as a plain view tag, so
                // the image and the button open the same entry.
                mBtn.setTag(valueId3);
            }
            if (code == 60205) {/*跳转ID 已设置*/
                View v3 = headerView.findViewById(R.id.id_shouye_broadcast1);
                AndroidUtils.setWebImageView(v3, R.id.webimg_zhuye_huodongren_zhuanshishichang_rightimg1, valueId2);
                AndroidUtils.setWebImageTag(v3, R.id.webimg_zhuye_huodongren_zhuanshishichang_rightimg1, valueId3);
                Button mBtn2 = (Button) v3.findViewById(R.id.bt_zhuanshishichang_go2);
                mBtn2.setTag(valueId3);
            }

            /************************创意战场 START****************************/
            if (code == 60401)
                AndroidUtils.setWebImageView(headerView.findViewById(R.id.id_shouye_broadcast2), R.id.img_zhuye_cangzhan_toubu_title, valueId2);
            if (code == 60402)
                AndroidUtils.setWebImageView(headerView.findViewById(R.id.id_shouye_broadcast2), R.id.tv_shouye_chuangzhan_left, valueId2);
            if (code == 60403)
                AndroidUtils.setWebImageView(headerView.findViewById(R.id.id_shouye_broadcast2), R.id.tv_shouye_chuangzhan_right, valueId2);

            if (code == 60404) {/*跳转ID 已设置*/
                View v4 = headerView.findViewById(R.id.id_shouye_broadcast2);
                AndroidUtils.setWebImageView(v4, R.id.webimg_zhuye_chuangzhan_img1, valueId2);
                AndroidUtils.setWebImageTag(v4, R.id.webimg_zhuye_chuangzhan_img1, valueId3);
                Button mBtn = (Button) v4.findViewById(R.id.bt_shouye_chuangzhan1);
                mBtn.setTag(valueId3);
            }
            if (code == 60405) {/*跳转ID 已设置*/
                View v4 = headerView.findViewById(R.id.id_shouye_broadcast2);
                AndroidUtils.setWebImageView(v4, R.id.webimg_zhuye_chuangzhan_img2, valueId2);
                AndroidUtils.setWebImageTag(v4, R.id.webimg_zhuye_chuangzhan_img2, valueId3);
                Button mBtn2 = (Button) v4.findViewById(R.id.bt_shouye_chuangzhan2);
                mBtn2.setTag(valueId3);
            }
            /************************创意战场 END****************************/

            /************************影艺资源 START****************************/
            if (code == 60501)/*头部标题*/
                AndroidUtils.setWebImageView(headerView.findViewById(R.id.id_shouye_broadcast2), R.id.img_zhuye_yanyi_toubu_title, valueId2);
            if (code == 60502) {
                View v5 = headerView.findViewById(R.id.id_shouye_broadcast2);
                // Code 60502 feeds the first performing tile, whose listener turns "0" into an
                // empty search keyword instead of refusing it.
                AndroidUtils.setWebImageView(v5, R.id.webimg_zhuye_yanyiziyuan_img1, valueId2);
                AndroidUtils.setWebImageTag(v5, R.id.webimg_zhuye_yanyiziyuan_img1, valueId3);
            }
            if (code == 60503) {
                View v5 = headerView.findViewById(R.id.id_shouye_broadcast2);
                AndroidUtils.setWebImageView(v5, R.id.webimg_zhuye_yanyiziyuan_right_img2, valueId2);
                AndroidUtils.setWebImageTag(v5, R.id.webimg_zhuye_yanyiziyuan_right_img2, valueId3);
                // Codes 60503 to 60506 also pass getVarValue6 to setTextView for the title view
                // that belongs to the same tile.
                AndroidUtils.setTextView(v5, R.id.tv_sy_yanyiziyuan_title1, imgTitle);
            }
            if (code == 60504) {
                View v5 = headerView.findViewById(R.id.id_shouye_broadcast2);
                AndroidUtils.setWebImageView(v5, R.id.webimg_zhuye_yanyiziyuan_img2, valueId2);
                AndroidUtils.setWebImageTag(v5, R.id.webimg_zhuye_yanyiziyuan_img2, valueId3);
                AndroidUtils.setTextView(v5, R.id.tv_sy_yanyiziyuan_title2, imgTitle);
            }
            if (code == 60505) {
                View v5 = headerView.findViewById(R.id.id_shouye_broadcast2);
                AndroidUtils.setWebImageView(v5, R.id.webimg_zhuye_yanyiziyuan_img3, valueId2);
                AndroidUtils.setWebImageTag(v5, R.id.webimg_zhuye_yanyiziyuan_img3, valueId3);
                AndroidUtils.setTextView(v5, R.id.tv_sy_yanyiziyuan_title3, imgTitle);
            }
            if (code == 60506) {
                View v5 = headerView.findViewById(R.id.id_shouye_broadcast2);
                AndroidUtils.setWebImageView(v5, R.id.webimg_zhuye_yanyiziyuan_img4, valueId2);
                AndroidUtils.setWebImageTag(v5, R.id.webimg_zhuye_yanyiziyuan_img4, valueId3);
                AndroidUtils.setTextView(v5, R.id.tv_sy_yanyiziyuan_title4, imgTitle);
            }
            /************************影艺资源 END****************************/


            /************************物料道具 START****************************/
            if (code == 60600)
                AndroidUtils.setWebImageView(headerView.findViewById(R.id.id_shouye_broadcast3), R.id.webimg_zhuye_yutaotao_background, valueId2);
            if (code == 60601)
                AndroidUtils.setWebImageView(headerView.findViewById(R.id.id_shouye_broadcast3), R.id.img_zhuye_yutaotao_title, valueId2);
            if (code == 60602)
                AndroidUtils.setWebImageView(headerView.findViewById(R.id.id_shouye_broadcast3), R.id.tv_shouye_zhuye_material_left, valueId2);
            if (code == 60603)
                AndroidUtils.setWebImageView(headerView.findViewById(R.id.id_shouye_broadcast3), R.id.tv_shouye_zhuye_material_right, valueId2);

            if (code == 60604) {
                View v6 = headerView.findViewById(R.id.id_shouye_broadcast3);
                AndroidUtils.setWebImageView(v6, R.id.webimg_zhuye_material_img1, valueId2);
                AndroidUtils.setWebImageTag(v6, R.id.webimg_zhuye_material_img1, valueId3);
                Button meBtn = (Button) v6.findViewById(R.id.bt_shouye_material1);
                // Same pairing as the earlier go buttons: the material button below the image
                // shares its ID and opens the same material page.
                meBtn.setTag(valueId3);
            }
            if (code == 60605) {
                View v6 = headerView.findViewById(R.id.id_shouye_broadcast3);
                AndroidUtils.setWebImageView(v6, R.id.webimg_zhuye_material_img2, valueId2);
                AndroidUtils.setWebImageTag(v6, R.id.webimg_zhuye_material_img2, valueId3);
                Button meBtn = (Button) v6.findViewById(R.id.bt_shouye_material2);
                meBtn.setTag(valueId3);
            }
            /************************物料道具 END****************************/

            /************************活动场馆 START****************************/
            if (code == 60700)
                AndroidUtils.setWebImageView(headerView.findViewById(R.id.id_shouye_broadcast3), R.id.webimg_zhuye_activityroom_background, valueId2);
            if (code == 60701)
                AndroidUtils.setWebImageView(headerView.findViewById(R.id.id_shouye_broadcast3), R.id.img_zhuye_activityroom_title, valueId2);
            if (code == 60703) {
                View v7 = headerView.findViewById(R.id.id_shouye_broadcast3);
                AndroidUtils.setWebImageView(v7, R.id.webimg_zhuye_activityroom_img1, valueId2);
                // This is the only tag written for the venue section; the venue recommendation
                // buttons get none here.
                AndroidUtils.setWebImageTag(v7, R.id.webimg_zhuye_activityroom_img1, valueId3);
            }

            /************************活动场馆 END****************************/
            if (code == 60800)
                /*商务合作*/
                AndroidUtils.setWebImageView(headerView.findViewById(R.id.id_shouye_broadcast3), R.id.webimg_zhuye_shangwuhezuo_onekey, valueId2);


        }

    }


    @Override
    public void onLoadMore() {
        // The footer switches to LOADING only when it reports that it can load more and the
        // adapter has at least one item. Changing the footer's status is this method's only
        // effect.
        if (loadMoreFooterView.canLoadMore() && pdan_mAdapter.getItemCount() > 0) {
            loadMoreFooterView.setStatus(LoadMoreFooterView.Status.LOADING);
        }
    }

    @Override
    public void onRefresh() {
        // The footer is hidden and paging restarts at page 1. Both the refresh gesture and
        // onActivityResult call this.
        loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
        hd_currentPage = 1;


    }

    /**
     * REQC_CAMERA START
     **/

    private static final int RC_CAMERA = 222;
    /**
     * Permission list that onPermissionsDenied checks with hasPermissions.
     */
    String[] params = {Manifest.permission.CAMERA};

    /**
     * Because of this annotation, EasyPermissions calls the method again once the RC_CAMERA
     * request is granted. The granted path then re-enters here and opens the scanner. Without the
     * permission, it asks for the camera with a rationale message under RC_CAMERA.
     */
    @AfterPermissionGranted(RC_CAMERA)
    private void checkCamera() {
        if (EasyPermissions.hasPermissions(getContext(), Manifest.permission.CAMERA)) {
            Intent intent = new Intent(getContext(), spcActivityCapture.class);
            // Started under SCANER_CODE so that onActivityResult receives the scan when the
            // scanner returns.
            startActivityForResult(intent, SCANER_CODE);
            getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        } else {
            EasyPermissions.requestPermissions(this, "为了您能够正常使用扫一扫功能，花花需要获得相机权限", RC_CAMERA, Manifest.permission.CAMERA);

        }

    }

    /**
     * Probes the camera by opening it and writing its own parameters back. Any exception, such as
     * another app holding the camera or missing permission, makes the result false. Whenever the
     * open succeeded, the camera is released again, so the probe does not keep it.
     */
    public boolean isCameraUseable() {
        boolean canUse = true;
        Camera mCamera = null;
        try {
            mCamera = Camera.open();
            Camera.Parameters mPara = mCamera.getParameters();
            mCamera.setParameters(mPara);
        } catch (Exception e) {
            canUse = false;
        }
        if (mCamera != null) {
            mCamera.release();
        }
        return canUse;
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // When the user has chosen not to be asked again, only the system settings screen can
        // grant the permission, so a settings dialog is shown instead of a new request.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).setRationale("没有该权限，此应用程序可能无法正常工作。打开应用设置界面以修改应用权限").setTitle("必需权限").build().show();
        } else if (!EasyPermissions.hasPermissions(getContext(), params)) {
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the result to EasyPermissions is what triggers onPermissionsGranted,
        // onPermissionsDenied and the annotated call back into checkCamera. Without it, a
        // permission request would get no callback at all.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

    }

    /**
     * The click position counts the padded view list built in initialize, whose first view is a
     * copy of the last image. Subtracting one maps the position to an index in imageType and
     * imageIds: clicking the first real image, at position 1, gives index 0.
     */
    private CycleViewPager.ImageCycleViewListener mAdCycleViewListener = new CycleViewPager.ImageCycleViewListener() {

        @Override
        public void onImageClick(ADInfo info, int position, View imageView) {
            // The index mapping is applied only in cycle mode; otherwise the click is ignored.
            if (cycleViewPager.isCycle()) {
                position = position - 1;
                triggerclick(imageType[position], imageIds[position]);
            }
        }

    };

    /**
     * Five parallel slots filled by initialize from getCarouselList. Index i in imageType,
     * imageUrls and imageIds always describes the same carousel entry.
     */
    private String[] imageType = {"", "", "", "", ""};  /* 1:明星资源;2:范例赏析;6:影艺资源;7:物料道具*/
    private String[] imageUrls = {"", "", "", "", ""};
    private String[] imageIds = {"", "", "", "", ""};
    private String[] MXTJ_ValueId = {"", "", "", "", "", "", "", "", "", "", "", ""};

    /**
     * Stores the five entries in the slot arrays, then gives the carousel fragment a view list
     * padded at both ends. infos takes imageUrls[0] to imageUrls[3]. With URLs A, B, C and D, the
     * views become D, A, B, C, D, A, six in all.
     */
    private void initialize(String url, String url1, String url2, String url3, String url4, String goodsType, String goodsType1, String goodsType2, String goodsType3, String goodsType4, String goodsId, String goodsId1, String goodsId2, String goodsId3, String goodsId4) {
        List<ImageView> views = new ArrayList<ImageView>();
        List<ADInfo> infos = new ArrayList<ADInfo>();


        imageUrls[0] = url;
        imageUrls[1] = url1;
        imageUrls[2] = url2;
        imageUrls[3] = url3;
        imageUrls[4] = url4;

        imageType[0] = goodsType;
        imageType[1] = goodsType1;
        imageType[2] = goodsType2;
        imageType[3] = goodsType3;
        imageType[4] = goodsType4;

        imageIds[0] = goodsId;
        imageIds[1] = goodsId1;
        imageIds[2] = goodsId2;
        imageIds[3] = goodsId3;
        imageIds[4] = goodsId4;

        /*首页轮播*/
        cycleViewPager = (CycleViewPager) getFragmentManager().findFragmentById(
                R.id.fragment_zhuye_cycle_viewpager_content1);

        // 用网络获取的图片地址构建轮播数据
        for (int i = 0; i < 4; i++) {
            ADInfo info = new ADInfo();
            info.setUrl(imageUrls[i]);
            // The content is only a label with the index. Clicks are resolved through imageType
            // and imageIds, not through ADInfo.
            info.setContent("图片-->" + i);
            infos.add(info);
        }

        // 将最后一个ImageView添加进来
        views.add(ViewFactory.getImageView(getActivity(), infos.get(infos.size() - 1).getUrl()));
        // The loop runs over infos, so the middle of the view list always matches the four entries
        // exactly. The two padding copies at either end are what make the position - 1 step in
        // mAdCycleViewListener land on the right slot.
        for (int i = 0; i < infos.size(); i++) {
            views.add(ViewFactory.getImageView(getActivity(), infos.get(i).getUrl()));
        }
        // 将第一个ImageView添加进来
        views.add(ViewFactory.getImageView(getActivity(), infos.get(0).getUrl()));

        // 设置循环，在调用setData方法前调用
        cycleViewPager.setCycle(true);

        // 加载数据
        cycleViewPager.setData(views, infos, mAdCycleViewListener);
        //设置轮播
        cycleViewPager.setWheel(true);

        // 设置轮播时间
        cycleViewPager.setTime(2000);
        //设置圆点指示图标组居中显示
        cycleViewPager.setIndicatorCenter();
    }
}
