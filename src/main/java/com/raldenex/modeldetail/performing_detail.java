/*
 * Shows the detail page of one performance resource whose id arrives as the "goodsId" intent
 * extra, and lets a logged-in user favourite it, share it, contact support, start a contract
 * request or pay to reveal a contact number. onCreate checks the sign info, shows a loading
 * dialog, resolves UserId and wires the views, then starts two server requests: gethead for the
 * detail data and getCollectStatus for the favourite state. The gethead result fills the header,
 * builds the image carousel and stores the full image-name list in AllList, then calls onRefresh,
 * which pages that list into the adapter's NewsList ten items at a time with no further network
 * calls. The query button chains getPayStatus, an optional confirm dialog and Gen_Order, ending in
 * callPhone. The share button opens a popup while background threads step the window alpha through
 * mHandler on the main thread.
 */
package com.raldenex.modeldetail;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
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
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.Volley;
import com.android.volley.VolleyError;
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
import com.raldenex.libs.iosdialog.widget.MyAlertDialog;
import com.raldenex.libs.view.wheelview.ScreenInfo;
import com.raldenex.model.User;
import com.raldenex.wode.WoDe_ReCharge_ChongzhiActivity;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.util.data.Result;
import com.util.data.SysPassNewValue;
import com.util.task.YGetTask;
import com.util.task.GetTaskListener;
import com.util.task.impl.sendOrderToServerForValueYTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the single click listener for every button registered in onCreate and showMyDialog, and
 * as the refresh and load-more listener of the IRecyclerView, so onClick, onRefresh and onLoadMore
 * are the entry points for user actions.
 */
public class performing_detail extends FragmentActivity implements View.OnClickListener, OnLoadMoreListener, OnRefreshListener {

    private View includeTitle;
    private View includeData;
    /**
     * Read from the intent in onCreate and sent with every server request; it also forms the share
     * URL and is passed to the contract screen.
     */
    private String goodsId="";
    /**
     * Full image URL (gs_webimagepath plus VarValue38) set in getheadData; the share buttons load
     * their bitmap from it and Gen_Order sends it with the order.
     */
    private String mGoodsImage="";
    private String mGoodsName="";
    /**
     * Holds the raw DecValue1 string from the detail response, or "0" when that was empty, and is
     * passed untruncated to the contract screen, unlike the whole-number price shown in the
     * header.
     */
    private String mGoodsPrice="";
    private View headerView = null;
    private IRecyclerView iRecyclerView;
    private LoadMoreFooterView loadMoreFooterView;
    /**
     * Bound to the NewsList object itself, so getPicData must change that list in place and then
     * notify; assigning a new list to NewsList would leave the adapter showing the old one.
     */
    private base_image_AllListAdapter mdetail_Adapter;
    /**
     * One-based number of the next page getPicData will cut from AllList; onRefresh resets it to 1
     * and each non-empty page moves it forward by one.
     */
    private int currentPage =1;
    /**
     * Created lazily by showMyDialog and reused on later calls; dismissed by closeMyDialog after
     * the first page is shown, or directly when the detail request fails.
     */
    public  CustomProgressDialog dialog=null;
    //获取轮播图
    private CycleViewPager cycleViewPager=null;
    private String mCollectionStatus="";
    private String mShareLog="";
    /**
     * Built in onCreate from goodsId; the share callback checks it for emptiness before sharing.
     */
    private String mShareUrl="";
    /**
     * Volley queue created in onCreate, used only for the share bitmap requests and stopped in
     * onDestroy.
     */
    private RequestQueue mQueue;
    /**
     * Local copy of the server's favourite flag: getCollectStatusValue sets it from the server
     * count and collectData flips it after a request, and collect uses it to choose between adding
     * and deleting.
     */
    private boolean isfavorite=false;
    /**
     * Reused across clicks: selectShareWay builds a new popup only when none is showing, and the
     * dimming thread in onClick polls isShowing on it to stop early.
     */
    private PopupWindow popupWindow; //分享窗口对象
    private PopupWindow popupWindow_xundang; //寻档窗口对象

    /**
     * Prefix put in front of every image name from the server; onCreate replaces this default with
     * the application's web image path before gethead runs.
     */
    private String gs_webimagepath="https://m.shop.example/";
    /**
     * Lets getPicData close the loading dialog on its first run only, which happens when
     * getheadData calls onRefresh.
     */
    private boolean firstopen=true;
    /**
     * NewsList is what the adapter shows; AllList is the complete list from the detail response,
     * and paging copies slices of AllList into NewsList.
     */
    private List<String> NewsList = new ArrayList<String>();
    private List<String> AllList = new ArrayList<String>();
    /**
     * Page size for the local paging in getPicData.
     */
    private int PageRecords=10;
    /**
     * Sent as the user id in every request; onCreate sets it to "0" when no user is logged in, or
     * to the user's id otherwise.
     */
    private String UserId = "1";
    /*寻档相关*/
    private String cur_Show_Telephone="";
    private String cur_Infact_Telephone="";
    //收藏图片
    private String colletImage ="";
    //可选择最多三张轮播图片
    private String[] imageUrls = { "", "", "" };
    private String[] imageIds = { "", "", "" };
    /**
     * Trimmed copy holding exactly the images shown in the carousel; browseImage hands it to the
     * full-screen viewer so indexes match the carousel.
     */
    private String [] imageUrls1;
    /**
     * 处理图片点击事件
     */
    private CycleViewPager.ImageCycleViewListener mAdCycleViewListener = new CycleViewPager.ImageCycleViewListener() {

        @Override
        public void onImageClick(ADInfo info, int position, View imageView) {
            if (cycleViewPager.isCycle()) {
                position = position - 1;
                browseImage(position);
            }
        }

    };
    //对网络图片进行处理
    private void initialize(String img1,String img2,String img3,String img4,String img5) {
        List<ImageView> views = new ArrayList<>();
        List<ADInfo> infos = new ArrayList<>();
        imageUrls[0]=img1;
        imageUrls[1]=img2;
        imageUrls[2]=img3;
        int length=1;
        if(((!img1.equals("")&&!img2.equals("")&&img3.equals(""))))
        {
            length=2;
        }else if(((!img1.equals("")&&!img2.equals("")&&!img3.equals(""))))
        {
            length=3;
        }
        Log.i("spc","test: "+img1);
        Log.i("spc","test: "+img2);
        Log.i("spc","test: "+img3);
        Log.i("spc","length= "+String.valueOf(length));

        // The carousel is a fragment declared in the layout, so it is looked up each time rather
        // than created here.
        cycleViewPager = (CycleViewPager) getSupportFragmentManager()
                .findFragmentById(R.id.fragment_performingdetail_cycle_viewpager_content1);

        // Copies the first length URLs both into ADInfo items for the pager and into imageUrls1
        // for the viewer, keeping their order identical.
        imageUrls1 = new String[length];
        for (int i = 0; i < length; i++) {
            ADInfo info = new ADInfo();
            info.setUrl(imageUrls[i]);
            info.setContent("图片-->" + i);
            infos.add(info);
            imageUrls1[i]=imageUrls[i];
        }

        // 首尾各多加一张，用于循环显示
        views.add(ViewFactory.getImageView(this, infos.get(infos.size() - 1).getUrl()));
        for (int i = 0; i < infos.size(); i++) {
            views.add(ViewFactory.getImageView(this, infos.get(i).getUrl()));
        }
        views.add(ViewFactory.getImageView(this, infos.get(0).getUrl()));

        // 设置循环，在调用setData方法前调用
        cycleViewPager.setCycle(true);

        cycleViewPager.setData(views, infos, mAdCycleViewListener);
        //设置轮播
        cycleViewPager.setWheel(false);

        // 设置轮播时间
        cycleViewPager.setTime(2000);
        //设置圆点指示图标组居中显示
        cycleViewPager.setIndicatorCenter();
    }


    /**
     * 浏览图片
     *
     * @param position
     *            图片位置
     */
    private void browseImage(int position) {

        String imageUrlsTemp[]=new String[3];
        for (int i=0;i<3;i++)
        {
            String strnow=imageUrls[i].toString();
            if(strnow.equals(""))
            {

            }else
            {
                imageUrlsTemp[i]=strnow;
            }
        }


        // The carousel fragment's context is used to build the intent, which resolves to this
        // activity.
        Intent intent = new Intent(cycleViewPager.getContext(), ImagePagerActivity.class);
        intent.putExtra("image_urls", imageUrls1);
        intent.putExtra("image_index", position);
        startActivity(intent);
    }

    //初始化图片配置
    private void configImageLoader() {
        // 初始化ImageLoader
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showStubImage(R.drawable.icon_stub) // 该图片被加载期间显示的图片
                .showImageForEmptyUri(R.drawable.spc_shouye_guanggao_default) // 请求的URI为空或是错误的时候显示的图片
                .showImageOnFail(R.drawable.icon_error) // 请求图片失败的时候显示的图片
                .cacheInMemory(true) // 加载图片的时候是否在内存中缓存
                .cacheOnDisc(true) // 加载图片的时候是否在磁盘中缓存
                .build();
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this).defaultDisplayImageOptions(options)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory().discCacheFileNameGenerator(new Md5FileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.LIFO).build();
        ImageLoader.getInstance().init(config);
    }
    /*---------------------------------------分享功能相关-------------------------*/
    private void seShareWayListeners(LinearLayout view)
    {
        ((Button) view.findViewById(R.id.bt_share_weixin1)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null) {
                    if (popupWindow.isShowing()) {
                    	readBitmapViaVolleyForWXFriends(mGoodsImage,0);
                    }
                }
            }
        });
        ((Button) view.findViewById(R.id.bt_share_weixin_friends)).setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 if (popupWindow != null) {
                     if (popupWindow.isShowing()) {
                        readBitmapViaVolleyForWXFriends(mGoodsImage,1);
                     }
                 }
             }
         });
        ((Button) view.findViewById(R.id.btn_cancel_share)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null) {
                    if (popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                }
            }
        });

    }
    /*---------------------------------------分享功能相关-------------------------*/
    void selectShareWay(TextView id)
    {
        if (popupWindow == null || !popupWindow.isShowing()) {
            LinearLayout layout = (LinearLayout) getLayoutInflater().inflate(R.layout.toast_share_select_way, null);
            ScreenInfo screenInfo = new ScreenInfo(this);
            // Focusable with a background drawable so that touching outside the popup dismisses
            // it.
            popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            //popupWindow window,可以点击外部关闭
            popupWindow.setFocusable(true);
            //设置背景
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            // 设置动画
            popupWindow.setAnimationStyle(R.style.Popupwindow);
            int[] location = new int[2];
            id.getLocationOnScreen(location);
            int bottomY = location[1];
            popupWindow.showAtLocation(id, Gravity.BOTTOM | Gravity.LEFT, 0,-bottomY);
            seShareWayListeners(layout);
            popupWindow.setOnDismissListener(new poponDismissListener());
            backgroundAlpha(1f);
        }
    }
    /**
     * Fades the window back in after the popup closes: a background thread raises alpha by 0.01
     * every 4 ms until it reaches 1, and each step is sent to mHandler because window attributes
     * are changed on the main thread. From 0.5 this takes about 50 steps, roughly 200 ms plus
     * scheduling delay.
     */
    class poponDismissListener implements PopupWindow.OnDismissListener {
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
                        Message message = mHandler.obtainMessage();
                        message.what = 1;
                        alpha += 0.01f;
                        message.obj = alpha;
                        mHandler.sendMessage(message);
                    }

                }
            }).start();
        }
    }
    /**
     * Shared by the main thread and the two fading threads; the threads change it and mHandler
     * reads it.
     */
    private float alpha = 1f;
    /**
     * Created as a field, so it is bound to the main thread's looper; message 1 applies the
     * current alpha field rather than the value carried in msg.obj.
     */
    Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1:
                    backgroundAlpha(alpha);
                    break;
                default:
                    break;
            }
        }

        ;
    };
    /**
     * 设置添加屏幕的背景透明度
     * @param bgAlpha 屏幕透明度0.0-1.0 1表示完全不透明
     */
    public void backgroundAlpha(float bgAlpha)
    {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    //获取item数据
    private void getPicData()
    {
        // The data is already in memory, so the pull-to-refresh indicator can stop immediately.
        iRecyclerView.setRefreshing(false);

        // The first call comes from onRefresh at the end of getheadData, so the loading dialog
        // stays up until the detail data has been shown.
        if(firstopen)
        {
            firstopen=false;
            closeMyDialog();
        }

        // Clears the list and marks the footer ERROR when there is no source list, with the clear
        // done only for the first page.
        if(AllList == null)
        {
            loadMoreFooterView.setStatus(LoadMoreFooterView.Status.ERROR);
            if(currentPage == 1){
                NewsList.clear();
                mdetail_Adapter.notifyDataSetChanged();
            }
        }else {

            // Page 1 gives offset 0, page 3 gives (3 - 1) * 10 = 20.
            int currentOffset = (currentPage == 1 ? 0 : ((currentPage - 1) * PageRecords));

            List<String> NewsList_New = new ArrayList<String>();
            for (int i=currentOffset;i< currentOffset +PageRecords;i++)
            {
                if(i<AllList.size())
                {
                    Log.i("UNITESOFT11" ,AllList.get(i).toString());
                    NewsList_New.add(AllList.get(i));
                }
            }

            // An empty first page clears the rows and shows EMPTY; an empty later page means the
            // list is exhausted and shows THE_END.
            if(NewsList_New.size() == 0){
                if(currentPage == 1){
                    NewsList.clear();
                    mdetail_Adapter.notifyDataSetChanged();
                    loadMoreFooterView.setStatus(LoadMoreFooterView.Status.EMPTY);
                }else{
                    loadMoreFooterView.setStatus(LoadMoreFooterView.Status.THE_END);
                }
            }else {
                // The first page replaces NewsList and moves to page 2; a later page is appended
                // and the LOADING footer set by onLoadMore is hidden.
                if(currentPage == 1) {
                    currentPage =2;
                    NewsList.clear();
                    NewsList.addAll(NewsList_New);
                }else{
                    currentPage ++;
                    loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
                    NewsList.addAll(NewsList_New);
                }

                mdetail_Adapter.notifyDataSetChanged();
            }
        }
    }

    /***
     *
     * @param view
     * 点击收藏
     */
    private void collect(View view)
    {
        Map<String, String> params = new HashMap<String, String>();
        String cur_method=isfavorite ? "delFavourite":"addFavourite";
        params.put("URL", "interface/udata/");
        params.put("method", cur_method);
        params.put("channelid", "1");
        params.put("varvalue1", mGoodsName);
        params.put("decValue1", "0");
        params.put("intvalue1", "3");
        params.put("intvalue2", goodsId);
        params.put("intvalue3", UserId);
        params.put("varvalue2", colletImage);
        params.put("varvalue3", goodsId);
        params.put("userid", UserId);

        new sendOrderToServerForValueYTask(new GetTaskListener<Result<SysPassNewValue>>() {
            @Override
            public void onGetTaskPostExecute(String taskRusult,YGetTask<Result<SysPassNewValue>> task) {
                collectData(task.getValue());
            }
        }, params).execute();

    }


    /***
     *
     * @param taskRusult
     * 收藏处理
     */
    private void collectData(Result<SysPassNewValue> taskRusult)
    {

        if (taskRusult==null)
        {
            ToastUtils.show(this,"收藏失败");
        }else if (!isfavorite&&String.valueOf(taskRusult.getCode()).equals("500002")) {
            ToastUtils.show(this,"收藏失败"+ taskRusult.getMsg());
        } else {
            ImageView iv_collect = (ImageView) findViewById(R.id.iv_performing_detail_collect);
            TextView tv_collect = (TextView) findViewById(R.id.tv_performing_detail_collect);
            Resources resource = getBaseContext().getResources();

            isfavorite=!isfavorite;
            if (isfavorite) {
                ColorStateList csl = resource.getColorStateList(R.color.txtzishe);
                if (csl != null) {
                    tv_collect.setTextColor(csl);
                    tv_collect.setText("已收藏");
                }
                iv_collect.setImageDrawable(getResources().getDrawable(R.drawable.order_evaluate_star_full));
            } else {
                ColorStateList csl = resource.getColorStateList(R.color.main_graytext);
                if (csl != null) {
                    tv_collect.setTextColor(csl);
                    tv_collect.setText("收藏");
                }
                iv_collect.setImageDrawable(getResources().getDrawable(R.drawable.order_evaluate_star_gray));

            }

        }

    }

    //查询收藏信息
    private void getCollectStatus()
    {

        Map<String, String> params = new HashMap<String, String>();

        params.put("URL", "interface/udata/");
        params.put("method", "checkFavourite");
        params.put("intvalue1", "3");
        params.put("varvalue3", goodsId);
        params.put("intvalue3", UserId);
        params.put("userid", UserId);

        new sendOrderToServerForValueYTask(new GetTaskListener<Result<SysPassNewValue>>() {
            @Override
            public void onGetTaskPostExecute(String taskRusult,YGetTask<Result<SysPassNewValue>> task) {
                getCollectStatusValue(task.getValue());
            }
        }, params).execute();

    }
    /**
     * Sets isfavorite from the reply and draws the full or gray star with the matching label, so
     * the collect button knows which request to send next.
     */
    private void getCollectStatusValue(Result<SysPassNewValue> taskRusult)
    {

        int UserCount=0;

        if( taskRusult==null)
        {
            UserCount = 0;
        }else {
            UserCount = taskRusult.getTotal();
        }

        Resources resource = getBaseContext().getResources();

        ImageView iv_collect = (ImageView) findViewById(R.id.iv_performing_detail_collect);
        TextView tv_collect = (TextView) findViewById(R.id.tv_performing_detail_collect);
        if (UserCount>0)
        {
            isfavorite =true;
            ColorStateList csl = resource.getColorStateList(R.color.txtzishe);
            if (csl != null) {
                tv_collect.setTextColor(csl);
                tv_collect.setText("已收藏");
            }
            iv_collect.setImageDrawable(getResources().getDrawable(R.drawable.order_evaluate_star_full));


        }else
        {
            isfavorite =false;
            ColorStateList csl = resource.getColorStateList(R.color.main_graytext);
            if(csl!=null)
            {
                tv_collect.setTextColor(csl);
                tv_collect.setText("收藏");
            }
            iv_collect.setImageDrawable(getResources().getDrawable(R.drawable.order_evaluate_star_gray));

        }

    }

    @Override
    public void onClick(View v) {
        boolean isLoged= SPCApplication.getInstance().getHhCart().isLogined();
        if (AndroidUtils.isNotFastClick()) {
            if (R.id.bt_performing_detail_collect== v.getId()) {
                if (!isLoged) {
                    ToastUtils.show(this, "请先登入！");
                    return;
                }
                collect(v);
            }

            if (R.id.bt_performing_detail_chatwith_server ==v.getId()) {
                if (!isLoged) {
                    ToastUtils.show(this,"请先登入！");
                    return;
                }
                //屏幕跳转
                Intent intent1 =new Intent(this, findgoods_chat_withserver.class);
                Bundle bundle=new Bundle();
                bundle.putString("source", "findgoods");
                //发送消息人的标志,传进来的是shopid
                bundle.putString("shopid", "24");
                //对方的名字
                bundle.putString("shopname", "小娱儿");
                //发送到的人
                bundle.putString("shopuserid", "28");

                intent1.putExtras(bundle);

                // Request code 2 is not handled specially: onActivityResult only calls super.
                startActivityForResult(intent1,2);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);

            }

            if (R.id.bt_performing_start_ask_xundang==v.getId()) {
                if(SPCApplication.getInstance().getHhCart().getUser()==null)
                {
                    ToastUtils.show(this, "请先登入！");
                    return;
                }else
                {

                    // Passes the goods id, name and raw price string to the contract form.
                    Intent intent=new Intent(v.getContext(), activity_commit_contract_performing.class);
                    Bundle bundle=new Bundle();
                    bundle.putString("goodsId",goodsId);
                    bundle.putString("goodsName",mGoodsName);
                    bundle.putString("price",mGoodsPrice);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                }

            }

            if (R.id.bt_spc_share_weixin== v.getId()) {

                // Opens the popup, then dims the window from the current alpha down to 0.5 in
                // steps of 0.01 every 4 ms (about 50 steps from 1.0), stopping early if the popup
                // closes; popupWindow is non-null here because selectShareWay has just built it or
                // found one showing.
                selectShareWay((Button)includeTitle.findViewById(R.id.bt_spc_share_weixin));
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        while (alpha > 0.5f) {
                            try {
                                Thread.sleep(4);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            if (!popupWindow.isShowing()) {
                                break;
                            }
                            Message message = mHandler.obtainMessage();
                            message.what = 1;
                            alpha -= 0.01f;
                            message.obj = alpha;
                            mHandler.sendMessage(message);
                        }

                    }
                }).start();
            }

            if (R.id.bt_spc_head_onlydianzhanico_share_return == v.getId()) {
                this.finish();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
            }

            if (R.id.btn_zhuye_youhui_huodong_more == v.getId()) {
                if (!isLoged) {
                    ToastUtils.show(this,"请先登入！");
                    return;
                }
            }



            // Needs a logged-in user because the order placed later reads the user's code and name
            // without a null check.
            if (R.id.bt_performing_start_query==v.getId()) {

                if(SPCApplication.getInstance().getHhCart().getUser()==null)
                {
                    ToastUtils.show(this, "请先登入！");
                    return;
                }else
                {
                    //检查是否已授权
                    getPayStatus();
                }

            }
        }
    }

    /*
      * 获取授权状态
      */
    private void getPayStatus() {

        Map<String, String> params = new HashMap<String, String>();

        params.put("URL", "interface/udata/");
        params.put("method", "checkOrder");
        params.put("channelid", "1");
        //演出信息
        params.put("intvalue1", "5");
        params.put("intvalue2", UserId);
        params.put("userid", UserId);
        //showdays
        params.put("intValue4", "3");
        //演出ID
        params.put("intValue5", goodsId);

        new sendOrderToServerForValueYTask(new GetTaskListener<Result<SysPassNewValue>>() {
            @Override
            public void onGetTaskPostExecute(String taskRusult,YGetTask<Result<SysPassNewValue>> task) {
                getPayStatusValue(task.getValue());
            }
        }, params).execute();


    }

    /*
       * 获取取授权状态处理
       */
    private void getPayStatusValue(Result<SysPassNewValue> taskRusult) {
        String selectArea;
        if( taskRusult==null)
        {
            selectArea="0";
        }else {
            selectArea = String.valueOf(taskRusult.getCode());
        }

        Log.i("selectArea", "selectArea=" + selectArea);

        if (selectArea.equals("500002")) {
            ToastUtils.show(this, "缺少参数!");
        } else {
            if (selectArea.equals("2")) {//已支付
                callPhone();
            } else if (selectArea.equals("1")) {//未支付
                final MyAlertDialog dialog = new MyAlertDialog(this).builder();
                dialog.setTitle("确定要支付吗?")
                        .setMsg("本次下载需要支付【5】个娱豆,确定要支付吗？")
                        .setNegativeButton("是", new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                //下订单
                                Gen_Order();
                            }
                        });
                dialog.setPositiveButton("我再想想", new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {


                    }
                });
                dialog.show();


            }

        }
    }
    //下订单
    private void Gen_Order()
    {
        String userName =SPCApplication.getInstance().getHhCart().getUser().getCode();
        String userRealName =SPCApplication.getInstance().getHhCart().getUser().getName();
        Map<String, String> params = new HashMap<String, String>();

        params.put("URL", "interface/udata/");
        params.put("method", "addOrder");
        params.put("channelid", "1");
        //演出信息
        params.put("intvalue1", "5");
        params.put("intvalue2", UserId);
        params.put("userid", UserId);
        //showdays
        params.put("intValue4", "3");
        //演出ID
        params.put("intValue5", goodsId);

        params.put("varvalue2", mGoodsName);
        params.put("varvalue4", userName);
        params.put("varvalue40", userRealName);

        params.put("varvalue38", mGoodsImage);

        new sendOrderToServerForValueYTask(new GetTaskListener<Result<SysPassNewValue>>() {
            @Override
            public void onGetTaskPostExecute(String taskRusult,YGetTask<Result<SysPassNewValue>> task) {
                getGenOrderStatusValue(task.getValue());
            }
        }, params).execute();


    }

    //下订单结果处理
    private void getGenOrderStatusValue(Result<SysPassNewValue> taskRusult)
    {

        if( taskRusult==null)
        {
            ToastUtils.show(this, "链接服务器失败！");
        }else {
            String  Text0 = String.valueOf(taskRusult.getCode());
            Log.i("selectArea", "code=" + Text0);
            if (Text0.equals("0"))
            {
                final MyAlertDialog dialog = new MyAlertDialog(this).builder();
                dialog.setTitle("娱豆不够,请充值获取娱豆?")
                        .setMsg("现在去充值吗？")
                        .setNegativeButton("是", new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {

                                Intent intent = new Intent(performing_detail.this,
                                        WoDe_ReCharge_ChongzhiActivity.class);
                                startActivity(intent);

                            }
                        });
                dialog.setPositiveButton("我再想想", new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        closeWindow();

                    }
                });
                dialog.show();
            }else if (Text0.equals("500100")) {

                ToastUtils.show(this, "服务器端异常,请重试！");

            } else if (Text0.equals("500002")) {

                ToastUtils.show(this, "参数错误！");
            } else if (Text0.equals("1") || Text0.equals("2")) {

                callPhone();
            } else {
                ToastUtils.show(this, taskRusult.getMsg());
            }
        }


    }
    /**
     * ACTION_DIAL opens the dialer with the number filled in and lets the user place the call, so
     * no call permission is needed.
     */
    public void callPhone() {
        Intent intent =new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + cur_Infact_Telephone);
        intent.setData(data);
        startActivity(intent);
    }
    /**
     * Stores the full number and builds a masked form: an 11-character number keeps its first
     * three and last two characters, so "12345678901" becomes "123******01"; null or any other
     * length gives eleven asterisks.
     */
    private void Setshowtelephone(String phoneNumber)
    {
        cur_Infact_Telephone=phoneNumber;
        if (phoneNumber==""||phoneNumber==null)
        {
            cur_Show_Telephone="***********";
        }else  if(phoneNumber.length()!=11)
        {
            cur_Show_Telephone="***********";
        }
        else
        {
            cur_Show_Telephone=phoneNumber.substring(0, 3)+"******"+phoneNumber.substring(9, 11);
        }
    }

    /*
     * 处理登入返回按钮
     */
    private void closeWindow() {

        finish();
        overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);

    }

    /**
     * A null reply or code 500100 shows a toast, closes the loading dialog and finishes the
     * activity. Otherwise it fills the carousel, header texts, name, price, images, AllList and
     * phone number, then calls onRefresh to show the first page and close the dialog.
     */
    private void getheadData(Result<SysPassNewValue> taskRusult)
    {
        if( taskRusult==null)
        {
            Log.i("goodsId", "获取数据失败");
            ToastUtils.show(this,"出现异常,请联系开发商！");
            dialog.dismiss();
            finish();
        }else {
            if (String.valueOf(taskRusult.getCode()).equals("500100")) {
                ToastUtils.show(this, taskRusult.getMsg());
                dialog.dismiss();
                finish();
            } else {
                //获取轮播图
                String picname0 = "";
                String picname1 = "";
                String picname2 = "";
                String picname3 = "";
                String picname4 = "";
                // Up to five image names are prefixed with gs_webimagepath into picname0–picname4;
                // entries past the fifth are ignored.
                List<String> strList1 = taskRusult.getData().getStrList1();
                for (int i = 0; i < strList1.size(); i++) {
                    if (i == 0) {
                        picname0 = gs_webimagepath + strList1.get(i).toString();
                    }
                    if (i == 1) {
                        picname1 = gs_webimagepath + strList1.get(i).toString();
                    }
                    if (i == 2) {
                        picname2 = gs_webimagepath + strList1.get(i).toString();
                    }
                    if (i == 3) {
                        picname3 = gs_webimagepath + strList1.get(i).toString();
                    }
                    if (i == 4) {
                        picname4 = gs_webimagepath + strList1.get(i).toString();
                    }
                }

                initialize(picname0, picname1, picname2, picname3, picname4);

                //获取到的物品名称
                String goodsName = taskRusult.getData().getVarValue1();
                String shopstore = taskRusult.getData().getDecValue1();
                // An empty or null DecValue1 becomes "0"; for display the value is parsed as a
                // double and truncated toward zero, so "128.90" shows as "￥128".
                if(shopstore==null||shopstore.equals(""))
                {
                    shopstore="0";
                }
                String showShopstore = String.valueOf((int)Double.valueOf(shopstore).doubleValue());
                String promotion = String.valueOf(taskRusult.getData().getIntValue2());

                String pro_varvalue45 = taskRusult.getData().getVarValue1();
                String pro_varValue3 = taskRusult.getData().getVarValue3();
                String pro_varValue86 = taskRusult.getData().getVarValue2();
                String pro_roleType = taskRusult.getData().getText1();
                //联系电话
                String pro_varValue93 = taskRusult.getData().getVarValue19();

                mGoodsName = goodsName;
                mGoodsPrice = shopstore;
                mGoodsImage = gs_webimagepath + taskRusult.getData().getVarValue38();
                colletImage = taskRusult.getData().getVarValue38();
                AndroidUtils.setTextView(headerView, R.id.tv_findgoods_current_performingdetail_price, "￥" + showShopstore);
                AndroidUtils.setTextView(headerView, R.id.tv_findgoods_current_performingdetail_text, goodsName);
                AndroidUtils.setTextView(headerView, R.id.tv_findgoods_havefinish_aa_qty, promotion);
                AndroidUtils.setTextView(headerView, R.id.tv_mrmx_describe_title1_value, pro_varvalue45);
                AndroidUtils.setTextView(headerView, R.id.tv_mrmx_describe_title1_value2, pro_varValue3);
                AndroidUtils.setTextView(headerView, R.id.tv_mrmx_describe_title1_value21, pro_varValue86);
                AndroidUtils.setTextView(headerView, R.id.tv_mrmx_describe_title1_value5, pro_roleType);

                // When the reply has no StrList2, AllList stays empty and the first page shows the
                // EMPTY footer; when it has one, AllList refers to that list directly.
                AllList.clear();
                if (taskRusult.getData().getStrList2() != null) {
                    AllList = taskRusult.getData().getStrList2();
                }

                cur_Infact_Telephone = pro_varValue93;
                Setshowtelephone(pro_varValue93);
                onRefresh();
            }
        }
    }

    /**
     * Requests the resource detail by goodsId; getheadData handles the reply on the task's
     * callback.
     */
    private void   gethead() {
    /*    获取演出资源的详细信息
    参数：
    id:资源id
    */
        Map<String, String> params = new HashMap<String, String>();

        params.put("URL", "interface/data/");
        params.put("method", "getResourcesDetail");
        params.put("id", goodsId);

        new sendOrderToServerForValueYTask(new GetTaskListener<Result<SysPassNewValue>>() {
            @Override
            public void onGetTaskPostExecute(String taskRusult,YGetTask<Result<SysPassNewValue>> task) {
                getheadData(task.getValue());
            }
        }, params).execute();


    }
    /**
     * Dismisses the loading dialog 200 ms later on the main thread, after the first page has been
     * handed to the adapter.
     */
    private void closeMyDialog()
    {
        Handler waitHandler2 = new Handler();


        waitHandler2.postDelayed(new Runnable(){

            public  void   run() {

                dialog.dismiss();

            }

        }, 200);


    }
    @Override
    protected void onResume(){
        super.onResume();
    }
    /**
     * Stopping the queue halts its dispatchers so no share image request is processed after the
     * activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        if (mQueue != null) {
            mQueue.stop();
        }
        super.onDestroy();
    }
    /**
     * Shows the loading dialog full width just below the status bar and a 41 dp title bar, with
     * height equal to the screen height minus both. For example, on a 1920 px screen with a 72 px
     * status bar and 41 dp = 123 px, it gets height 1725 and y 195; the reload button is wired to
     * this activity's onClick.
     */
    private void showMyDialog()
    {
        if (dialog == null) {
            dialog = new CustomProgressDialog(this, "正在加载中", R.drawable.spinner);
        } else {
            dialog.reLoad();
        }
        dialog.show();

        Window dialogWindow = dialog.getWindow();

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();

        dialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        dialogWindow.setGravity( Gravity.TOP| Gravity.LEFT );



        Button fail_button = (Button) dialog.findViewById(R.id.bt_reload_data);

        fail_button.setOnClickListener(this);


        int statusBarHeight= AndroidUtils.getStatusBarHeight(getApplicationContext());

        Display d = getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        lp.width = d.getWidth(); //宽度

        lp.height = (d.getHeight()- statusBarHeight- AndroidUtils.dip2px(getApplicationContext(),41)); //高度，去掉状态栏和标题栏

        lp.y= statusBarHeight+ AndroidUtils.dip2px(getApplicationContext(),41); //显示在标题栏下方

        dialogWindow.setAttributes(lp);
        
    }

    /**
     * When getSignInfo fails the activity shows a toast and finishes without loading anything.
     * Otherwise the order matters: UserId and gs_webimagepath are set before the requests,
     * headerView exists before getheadData writes into it, the adapter is bound to NewsList, and
     * mQueue is created before any share click.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_performing);
        //状态栏变化
        int intgray =getResources().getColor(R.color.huahua_graybackground_color2);
        ChengJinShiBarUtil.setStatusBarColor(this, intgray);
        //灰白色状态栏，黑色字体
        ChengJinShiBarUtil.StatusBarLightMode(this, true);

        StopSecondSetupApk stopSecondSetupApk=new StopSecondSetupApk( this);
        if(!stopSecondSetupApk.getSignInfo())
        {
            ToastUtils.show(this,R.string.sdk_fangzhimuchmoresetup);
            this.finish();
        }else
        {

            showMyDialog();

            User user = SPCApplication.getInstance().getHhCart().getUser();
            if (user == null) {
                UserId = "0";
            } else {
                UserId = String.valueOf(user.getId());

            }
            gs_webimagepath= SPCApplication.getInstance(this).getWebImagePath();
                /*初始化标题*/
            includeTitle = findViewById(R.id.linelayout_performing_main_include);
            includeData= findViewById(R.id.id_performing_detail_pullrefreshrecycleView);

            ((TextView) includeTitle.findViewById(R.id.tv_spc_head_onlydianzhanico_share_title)).setText("演艺资源详情");
            includeTitle.findViewById(R.id.rl_spc_head_onlydianzhanico_dianzhan).setVisibility(View.INVISIBLE);
            ((Button) includeTitle.findViewById(R.id.bt_spc_head_onlydianzhanico_share_return)).setOnClickListener(this);

           /*  获取微信分享*/

            WeChatShareUtil.weChatShareUtil = WeChatShareUtil.getInstance(this);
            ((Button) includeTitle.findViewById(R.id.bt_spc_share_weixin)).setOnClickListener(this);

            ((Button) findViewById(R.id.bt_performing_detail_collect)).setOnClickListener(this);
            ((Button) findViewById(R.id.bt_performing_detail_chatwith_server)).setOnClickListener(this);
            ((Button) findViewById(R.id.bt_performing_start_ask_xundang)).setOnClickListener(this);

            /*-获取道具id-*/
            Intent intent = getIntent();
            goodsId =intent.getStringExtra("goodsId");

            mShareUrl="https://www.shop.example/h5/resourceview.jsp?id="+goodsId;
            iRecyclerView=(IRecyclerView)includeData.findViewById(R.id.system_irecycleview);
            iRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            headerView = LayoutInflater.from(this).inflate(R.layout.activity_detail_performing_headdata, iRecyclerView.getHeaderContainer(),false);
            iRecyclerView.addHeaderView(headerView);
            ((Button) findViewById(R.id.bt_performing_start_query)).setOnClickListener(this);

            loadMoreFooterView=(LoadMoreFooterView)iRecyclerView.getLoadMoreFooterView();

            mdetail_Adapter =new base_image_AllListAdapter(this,NewsList,"item_imagelist");
            iRecyclerView.setIAdapter(mdetail_Adapter);
            iRecyclerView.setOnRefreshListener(this);
            iRecyclerView.setOnLoadMoreListener(this);
            mQueue = Volley.newRequestQueue(this);
            gethead();
            getCollectStatus();
        }
    }
    /**
     * Loads the next local page only when the footer allows loading and the adapter has items; the
     * LOADING status is replaced by getPicData in the same call.
     */
    @Override
    public void onLoadMore() {

        if (loadMoreFooterView.canLoadMore() && mdetail_Adapter.getItemCount() > 0) {

            loadMoreFooterView.setStatus(LoadMoreFooterView.Status.LOADING);
            getPicData();
        }
    }
    /**
     * Hides the footer and restarts paging from page 1, so getPicData replaces NewsList instead of
     * appending to it.
     */
    @Override
    public void onRefresh() {

        loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
        //每次重新加载数据时，更新当前页为第一页
        currentPage = 1;
        getPicData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
    /**
     * 通过 Volley 获取网络图片的Bitmap对象并分享到微信
     *
     * @param imageUrl
     *            图片地址
     */
    public void readBitmapViaVolleyForWXFriends(String imageUrl, final int i) {
        final int width = 120;
        final int height = 120;
        ImageRequest imageRequest = new ImageRequest(imageUrl, new Response.Listener<Bitmap>() {
            @Override
            public void onResponse(Bitmap response) {
                // response即为Volley请求返回的Bitmap对象
                if (WeChatShareUtil.weChatShareUtil.isSupportWX()) {

                    String title = mGoodsName;
                    String description = mGoodsName;

                    if(mShareUrl.equals(""))
                    {
                        Toast.makeText(performing_detail.this, "没有获取到动态WEB页面", Toast.LENGTH_SHORT).show();
                    }else
                    {
                        if (i == 0 ? !WeChatShareUtil.weChatShareUtil.shareUrl(mShareUrl, title,
                                response, description, 0) : !WeChatShareUtil.weChatShareUtil
                                .shareUrl(mShareUrl, title, response, description, 1)) {
                            Toast.makeText(performing_detail.this, "没有检测到微信", Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    Toast.makeText(performing_detail.this, "手机上微信版本不支持分享到朋友圈", Toast.LENGTH_SHORT)
                            .show();
                }
            }
        }, width, height, Bitmap.Config.ARGB_8888, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });

        mQueue.add(imageRequest);
    }
}
