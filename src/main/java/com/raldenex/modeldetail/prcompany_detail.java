/*
 * Shows the detail page for one company record whose id arrives in the launching intent as
 * "goodsId". onCreate sends two server requests, one for the detail and one for the favourite
 * state. The detail reply fills an image carousel and a header of text fields, masks the phone
 * number and keeps a list of image strings that getPicData hands out ten at a time to the recycler
 * view. Favourites, a paid phone call (check the order, confirm, create the order, then dial) and
 * sharing a link to WeChat with a fading background all work on fields shared across these
 * callbacks, mainly goodsId, UserId, isfavorite, the paging lists and the alpha counters.
 */
package com.raldenex.modeldetail;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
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
import android.view.View.OnClickListener;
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
 * The activity is its own refresh, load-more and click listener, so onRefresh, onLoadMore and
 * onClick receive those events for every view they are registered on.
 */
public class prcompany_detail extends FragmentActivity implements OnRefreshListener, OnLoadMoreListener, OnClickListener {

    private IRecyclerView iRecyclerView;
    private LoadMoreFooterView loadMoreFooterView;
    /**
     * Set from the intent in onCreate and sent as the record id in every server request and in the
     * share URL.
     */
    private String goodsId="" ;
    /**
     * Full image URL (web image path plus VarValue38) set in getheadData; Gen_Order sends it and
     * sharing loads it as the thumbnail.
     */
    private String mGoodsImage = "";
    private String mGoodsName = "";

    private View headerView = null ;
    /**
     * One-based page for the local paging in getPicData; while it is 1 the next page replaces the
     * list instead of appending to it.
     */
    private int currentPage = 1;
    private CycleViewPager cycleViewPager = null ;
    private base_image_AllListAdapter mdetail_Adapter;
    private String mCollectionStatus="";

    private String mShareLog="";
    private String mShareUrl="";

    /**
     * Replaced in onCreate by the application's web image path and used as the prefix for the
     * relative image paths in the detail reply.
     */
    private String gs_webimagepath="https://m.shop-host.example/";
    /**
     * Lets getPicData close the loading dialog on its first call only.
     */
    private boolean firstopen=true;

    /**
     * The list the adapter shows; getPicData changes this same list object and then notifies the
     * adapter.
     */
    private List<String> NewsList = new ArrayList<String>();
    /**
     * Every image string from the detail reply; getPicData slices it into pages of PageRecords
     * items.
     */
    private List<String> AllList = new ArrayList<String>();
    private int PageRecords=10;
    /**
     * Replaced in onCreate before any request, with "0" when there is no user and the user's id
     * otherwise.
     */
    private String UserId="1" ;

    private boolean isfavorite = false ;//当前产品是否收藏
    private String cur_Show_Telephone = "";//当前显示的电话
    private String cur_Infact_Telephone = "";//当前retailer真实的电话
    private PopupWindow popupWindow = null;
    //图片地址
    private String colletImage="";
    /**
     * Three slots filled by initialize; an empty string marks a missing image.
     */
    private String[] imageUrls = {"","","",};
    /**
     * Holds only the first imagecontentSize URLs and is what the full-screen image viewer
     * receives.
     */
    private String[] imageUrls1;
    private String[] imageIds = {"","","",};
    /** 加载动画 */
    public CustomProgressDialog dialog;
    /**
     * Volley queue for share thumbnails, created in onCreate and stopped in onDestroy.
     */
    private RequestQueue mQueue;
    private View includeTitle,includeData;


    /**
     * Creates the order that unlocks the phone number; it runs only from the confirm dialog in
     * getPayStatusValue, and getGenOrderStatusValue handles the reply. It sends mGoodsName and
     * mGoodsImage, so it relies on getheadData having filled them.
     */
    private void Gen_Order() {
        String maCode =SPCApplication.getInstance().getHhCart().getUser().getCode() ;
        String UserName= SPCApplication.getInstance().getHhCart().getUser().getName();
        Map<String, String> param_post = new HashMap<>();
        param_post.put("URL","interface/udata/");
        param_post.put("method", "addOrder");
        param_post.put("channelid", "1");
        param_post.put("intvalue1", "5");
        param_post.put("intvalue2", UserId);
        param_post.put("userid", UserId);
        param_post.put("intValue4", "10");
        param_post.put("intValue5", goodsId);
        param_post.put("varvalue2",mGoodsName);
        param_post.put("varvalue4",maCode);
        param_post.put("varvalue40",UserName);
        param_post.put("varvalue38",mGoodsImage);
        // The task value can be null when the request fails; getGenOrderStatusValue checks for
        // that before reading it.
        sendOrderToServerForValueYTask myTask_genorder = new sendOrderToServerForValueYTask(new GetTaskListener<Result<SysPassNewValue>>() {
            @Override
            public void onGetTaskPostExecute(String tag, YGetTask<Result<SysPassNewValue>> task) {
                getGenOrderStatusValue(task.getValue());
            }

        }, param_post);

        myTask_genorder.execute();
    }

    /**
     * 设置真实/显示的电话
     * @param telephone
     */
    private void Setshowtelephone(String telephone){
        // The real number is kept for callPhone, and only the masked form is shown on screen.
        this.cur_Infact_Telephone = telephone;
        // A null number or one shorter than 11 characters is shown as eleven asterisks.
        if(telephone == null || telephone.length() < 11){
            cur_Show_Telephone = "***********";
        } else {
            // Keeps characters 0–2 and 9–10, for example "12345678901" becomes "123******01";
            // characters after index 10 are dropped from the shown form.
            cur_Show_Telephone = telephone.substring(0, 3) + "******" + telephone.substring(9, 11);
        }
    }

    /**
     * Opens the full-screen viewer on imageUrls1 at the given index, so position must be an index
     * into the real images.
     */
    private void browseImage(int position) {
        String[] validUrls = new String[3];
        for(int ve=0; ve<3;ve++){
            String haovalue = imageUrls[ve].toString();
            if(!haovalue.equals("")){
                validUrls[ve] = haovalue ;
            }
        }
        Intent intent = new Intent(cycleViewPager.getContext(), ImagePagerActivity.class);
        intent.putExtra("image_urls", imageUrls1);
        intent.putExtra("image_index", position);
        startActivity(intent);
    }


    private CycleViewPager.ImageCycleViewListener mAdCycleViewListener = new CycleViewPager.ImageCycleViewListener() {

        @Override
        public void onImageClick(ADInfo info, int position, View imageView) {
            // In cycle mode, initialize puts an extra copy of the last image before the real ones,
            // so the click position is reduced by one before it is used as an index.
            if (cycleViewPager.isCycle()) {
                position = position - 1;
                browseImage(position);
            }
        }

    };


    /**
     * 初始化参数
     * @param gs_firstImageUrl  要传过来的图1
     * @param gs_SecondImageUrl 要传过来的图2
     * @param gs_ThreeImageUrl  要传过来的图3
     */
    private void initialize(String gs_firstImageUrl,String gs_SecondImageUrl , String gs_ThreeImageUrl, String gs_FourImageUrl, String gs_FiftyImageUrl){

        // Only the first three URLs are stored and shown in the carousel.
        List<ImageView> views = new ArrayList<ImageView>();
        List<ADInfo> infos = new ArrayList<ADInfo>();
        this.imageUrls[0] = gs_firstImageUrl;
        this.imageUrls[1] = gs_SecondImageUrl;
        this.imageUrls[2] = gs_ThreeImageUrl;
        int imagecontentSize = 1 ;
        // The count stays 1 unless the first two URLs are present, and it is 3 only when all three
        // are. For example, if the first and third are set but the second is empty, only the first
        // image is used.
        if(!gs_firstImageUrl.equals("") && !gs_SecondImageUrl.equals("") && gs_ThreeImageUrl.equals("")){
            imagecontentSize = 2 ;
        }
        if(!gs_firstImageUrl.equals("") && !gs_SecondImageUrl.equals("") && !gs_ThreeImageUrl.equals("")){
            imagecontentSize = 3 ;
        }

        // Finds the carousel fragment declared in the layout, so this must run after
        // setContentView.
        this.cycleViewPager = (CycleViewPager) getSupportFragmentManager().findFragmentById(R.id.fragment_prcompanydetail_cycle_viewpager_content1);
        // Builds the info list and the viewer array together, so both hold the same
        // imagecontentSize entries in the same order.
        imageUrls1 = new String[imagecontentSize];
        for(int k = 0; k< imagecontentSize ; k++) {
            ADInfo adinfo = new ADInfo();
            adinfo.setUrl(imageUrls[k]);
            adinfo.setContent("图片-->" + k);
            infos.add(adinfo);
            imageUrls1[k] = imageUrls[k];
        }
        // 将最后一个ImageView添加进来
        views.add(ViewFactory.getImageView(this, infos.get(infos.size() - 1).getUrl()));
        // Together with the two adds around it, the view list becomes [last, real images…, first].
        // With three images that is five views: 3, 1, 2, 3, 1, which is the wrap-around the cycle
        // mode needs.
        for (int i = 0; i < infos.size(); i++) {
            views.add(ViewFactory.getImageView(this, infos.get(i).getUrl()));
        }
        // 将第一个ImageView添加进来
        views.add(ViewFactory.getImageView(this, infos.get(0).getUrl()));
        // 设置循环，在调用setData方法前调用
        cycleViewPager.setCycle(true);
        // setCycle(true) must come before this call, as the note above it says.
        cycleViewPager.setData(views, infos, mAdCycleViewListener);
        //设置轮播
        cycleViewPager.setWheel(false);
        // 设置轮播时间
        cycleViewPager.setTime(2000);
        //设置轮播样式
        cycleViewPager.setIndicatorCenter();
    }

    /**
     * Finishes with the reverse slide animation; the recharge dialog calls it when the user
     * declines.
     */
    private void closeWindow(){
        finish();
        overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * The current isfavorite value picks removal or addition; collectData reads the reply and
     * flips the state.
     */
    private void collect(View v){

        Map<String, String> param_post = new HashMap<>();
        String methodName="" ;
        // Because the choice uses isfavorite, getCollectStatus should have answered before the
        // first tap for the right method to be sent.
        if(isfavorite){
            methodName = "delFavourite";
        } else {
            methodName = "addFavourite";
        }
        param_post.put("URL","interface/udata/");
        param_post.put("method", methodName);
        param_post.put("channelid", "1");
        param_post.put("varvalue1",mGoodsName);
        param_post.put("decValue1","0");
        param_post.put("intvalue1", "10");
        param_post.put("intvalue2", goodsId);
        param_post.put("intvalue3",UserId);
        param_post.put("varvalue2",colletImage );
        param_post.put("varvalue3", goodsId);
        param_post.put("userid", UserId);

        sendOrderToServerForValueYTask myTask_collect = new sendOrderToServerForValueYTask(new GetTaskListener<Result<SysPassNewValue>>() {
            @Override
            public void onGetTaskPostExecute(String tag, YGetTask<Result<SysPassNewValue>> task) {
                collectData(task.getValue());
            }

        }, param_post);

        myTask_collect.execute();
    }

    /**
     * On a null reply it shows a failure toast and leaves isfavorite and the buttons as they were.
     */
    private void collectData(Result<SysPassNewValue> taskValue) {
        if(taskValue ==null){
            ToastUtils.show(prcompany_detail.this, "收藏失败");
            return;
        }

        String goodsCode = String.valueOf(taskValue.getCode());
        // Code 500002 counts as a failure only when adding. When removing, any non-null reply
        // flips the state.
        if(!isfavorite){
            if(goodsCode.equals("500002")){
                ToastUtils.show(prcompany_detail.this, "收藏失败"+taskValue.getMsg());
                return ;
            }
        }

        ImageView imageView = (ImageView) findViewById(R.id.iv_prcompany_detail_collect);
        TextView textView = (TextView) findViewById(R.id.tv_prcompany_detail_collect);
        Resources resource = getBaseContext().getResources();
        // The flag is flipped only after a reply arrives, and the icon and label are then redrawn
        // to match it, the same way getCollectStatusValue draws them.
        isfavorite = ! isfavorite ;
        if(isfavorite){
            ColorStateList csl =resource.getColorStateList(R.color.txtzishe);
            if(csl != null){
                textView.setTextColor(csl);
                textView.setText("已收藏");
            }
            imageView.setImageDrawable(getResources().getDrawable(R.drawable.order_evaluate_star_full));
        } else {
            ColorStateList csl =resource.getColorStateList(R.color.main_graytext);
            if(csl != null){
                textView.setTextColor(csl);
                textView.setText("收藏");
            }
            imageView.setImageDrawable(getResources().getDrawable(R.drawable.order_evaluate_star_gray));
        }
    }

    /**
     * Sets up the Universal Image Loader singleton with stub, empty and error images, memory and
     * disc caching, MD5 file names, lowered thread priority and newest-first (LIFO) loading.
     */
    private void configImageLoader() {
        // 显示图片的配置
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showStubImage(R.drawable.icon_stub)
                .showImageForEmptyUri(R.drawable.spc_shouye_guanggao_default)
                .showImageOnFail(R.drawable.icon_error)
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .build();
        // 设置图片加载的配置
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
                .defaultDisplayImageOptions(options)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory()
                .discCacheFileNameGenerator(new Md5FileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .build();

        ImageLoader.getInstance().init(config);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Steps run in order: layout and status bar, the signature check, the loading dialog, the
        // user id, the views and adapter, and last the two requests, which need goodsId and UserId
        // to be set first.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_prcompany);
        ChengJinShiBarUtil.setStatusBarColor(this, getResources().getColor(R.color.huahua_graybackground_color2));
        ChengJinShiBarUtil.StatusBarLightMode(this,true);
        StopSecondSetupApk StopSignApk = new StopSecondSetupApk(this);
        // If the check fails, the activity shows a toast and finishes before any view or request
        // is set up.
        boolean haoxz = StopSignApk.getSignInfo();
        if(haoxz==false){
            ToastUtils.show(this, R.string.sdk_fangzhimuchmoresetup);
            finish();
            return ;
        }
        // This dialog stays up until the first getPicData call, or until getheadData fails and
        // closes it.
        showMyDialog();
        gs_webimagepath = SPCApplication.getInstance(this).getWebImagePath();
         ////users information/////

        User user = SPCApplication.getInstance().getHhCart().getUser();
        // Reads the user through the application cart; a missing user gives "0".
        if(user==null){UserId="0";}else{UserId= String.valueOf(user.getId());}


        includeTitle = findViewById(R.id.linelayout_prcompany_main_include);

        ImageView btShareWeixin = (ImageView) includeTitle.findViewById(R.id.iv_spc_head_onlydianzhanico_share_panel_help);
        btShareWeixin.setVisibility(View.INVISIBLE);
        includeData = findViewById(R.id.id_prcompany_detail_pullrefreshrecycleView);
        TextView tv = (TextView) includeTitle.findViewById(R.id.tv_spc_head_onlydianzhanico_share_title);
        tv.setText("公关公司详情");
        Button closeBtn = (Button) includeTitle.findViewById(R.id.bt_spc_head_onlydianzhanico_share_return);
        closeBtn.setOnClickListener(this);

        // Sets the static share helper that readBitmapViaVolleyForWXFriends uses later.
        WeChatShareUtil.weChatShareUtil = WeChatShareUtil.getInstance(this);
        ((Button) includeTitle.findViewById(R.id.bt_spc_share_weixin)).setOnClickListener(this);

        ((Button) findViewById(R.id.bt_prcompany_detail_collect)).setOnClickListener(this);
        ((Button) findViewById(R.id.bt_prcompany_detail_chatwith_server)).setOnClickListener(this);

        goodsId = getIntent().getStringExtra("goodsId");
        mShareUrl = "https://www.shop-host.example/h5/companyview.jsp?id="+goodsId ;



        iRecyclerView = (IRecyclerView) includeData.findViewById(R.id.system_irecycleview);
        iRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The header is inflated against the recycler's header container without being attached,
        // so its layout params apply, and it stays above the list items.
        this.headerView=LayoutInflater.from(this).inflate(R.layout.activity_detail_prcompany_headdata,  iRecyclerView.getHeaderContainer(), false);
        iRecyclerView.addHeaderView(headerView);

        ((Button) findViewById(R.id.bt_prcompany_start_query)).setOnClickListener(this);
        loadMoreFooterView = (LoadMoreFooterView) iRecyclerView.getLoadMoreFooterView();

        // The adapter gets the NewsList reference, which getPicData fills later.
        mdetail_Adapter = new base_image_AllListAdapter(this, NewsList,"item_imagelist");
        iRecyclerView.setIAdapter(mdetail_Adapter);
        iRecyclerView.setOnRefreshListener(this);
        /**what you want the view to do when user scrolls to the bottom.**/
        iRecyclerView.setOnLoadMoreListener(this);
        mQueue = Volley.newRequestQueue(this);

        // The detail request and the favourite check run separately, and each reply updates its
        // own part of the screen whenever it arrives.
        gethead();
        getCollectStatus();


    }



    @Override
    public void onLoadMore() {
        // Paging is allowed only when the footer says more can be loaded and the adapter already
        // has items.
        if (loadMoreFooterView.canLoadMore() && mdetail_Adapter.getItemCount() > 0) {

            loadMoreFooterView.setStatus(LoadMoreFooterView.Status.LOADING);
            // No network call happens here; getPicData slices the next page from AllList right
            // away.
            getPicData();

        }
    }

    /**
     * 检测收藏
     */
    private void getCollectStatus(){

        // Asks whether this record is a favourite for UserId; getCollectStatusValue treats a total
        // above zero as yes.
        Map<String, String> param_post = new HashMap<>();
        param_post.put("URL","interface/udata/");
        param_post.put("method", "checkFavourite");
        param_post.put("intvalue1", "10");
        param_post.put("varvalue3", goodsId);
        param_post.put("intvalue3", UserId);
        param_post.put("userid", UserId);
        sendOrderToServerForValueYTask myTask_genorder = new sendOrderToServerForValueYTask(new GetTaskListener<Result<SysPassNewValue>>() {
            @Override
            public void onGetTaskPostExecute(String tag, YGetTask<Result<SysPassNewValue>> task) {
                getCollectStatusValue(task.getValue());
            }

        }, param_post);

        myTask_genorder.execute();
    }

    private void getCollectStatusValue(Result<SysPassNewValue> taskValue) {
        // A null reply counts as a total of 0, so the button shows the not-favourite state.
        int goodsCode = (taskValue==null)?0:taskValue.getTotal();

        Resources resource = getBaseContext().getResources();
        ImageView imageView = (ImageView) findViewById(R.id.iv_prcompany_detail_collect);
        TextView textView = (TextView) findViewById(R.id.tv_prcompany_detail_collect);

        if(goodsCode >0){
            isfavorite = true ;
            ColorStateList csl =resource.getColorStateList(R.color.txtzishe);
            if(csl != null){
                textView.setTextColor(csl);
                textView.setText("已收藏");
            }
            imageView.setImageDrawable(getResources().getDrawable(R.drawable.order_evaluate_star_full));
        } else {
            isfavorite = false ;
            ColorStateList csl =resource.getColorStateList(R.color.main_graytext);
            if(csl != null){
                textView.setTextColor(csl);
                textView.setText("收藏");
            }
            imageView.setImageDrawable(getResources().getDrawable(R.drawable.order_evaluate_star_gray));
        }
    }


    /**
     * 检测是否已经支付在线客服
     */
    private void getPayStatus(){

        // Sends the same user and record values as Gen_Order to learn whether the call is already
        // paid for; getPayStatusValue chooses the next step.
        Map<String, String> param_post = new HashMap<>();
        param_post.put("URL","interface/udata/");
        param_post.put("method", "checkOrder");
        param_post.put("channelid", "1");
        param_post.put("intvalue1", "5");
        param_post.put("intvalue2", UserId);
        param_post.put("userid", UserId);
        param_post.put("intValue4", "10");
        param_post.put("intValue5", goodsId);

        sendOrderToServerForValueYTask myTask_genorder = new sendOrderToServerForValueYTask(new GetTaskListener<Result<SysPassNewValue>>() {
            @Override
            public void onGetTaskPostExecute(String tag, YGetTask<Result<SysPassNewValue>> task) {
                getPayStatusValue(task.getValue());
            }

        }, param_post);

        myTask_genorder.execute();
    }

    private void getPayStatusValue(Result<SysPassNewValue> taskValue) {
        //1为余额充足 2为已经购买  500002为缺少参数
        String msg_status = (taskValue==null)?"0":String.valueOf(taskValue.getCode());
        Log.i("selectArea", "selectArea=" + msg_status);
        if(msg_status.equals("500002")){
            ToastUtils.show(prcompany_detail.this, "缺少参数!");
        } else if(msg_status.equals("2")){
            // Code "2" dials at once without asking to pay again.
            callPhone();
        } else if(msg_status.equals("1")){
            // Code "1" asks for confirmation. The button labelled "是" is wired through
            // setNegativeButton and starts Gen_Order, while "我再想想" has an empty listener.
            MyAlertDialog myAlertDialog = new MyAlertDialog(this).builder()
                    .setTitle("确定要支付吗?")
                    .setMsg("本次下载需要支付【5】个娱豆,确定要支付吗？")
                    .setNegativeButton("是", new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Gen_Order();
                        }
                    });
            myAlertDialog.setPositiveButton("我再想想", new OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            myAlertDialog.show();
        }
    }

    public void callPhone() {
        //用intent启动拨打电话
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + cur_Infact_Telephone));
        startActivity(intent);
    }

    //处理返回
    private void getGenOrderStatusValue(Result<SysPassNewValue> taskValue) {
        if(taskValue==null){
            ToastUtils.show(prcompany_detail.this, "链接服务器失败！");
            return;
        }
        String code = String.valueOf(taskValue.getCode());
        //1为余额充足 2为已经购买  0余币不足  500002为参数错误 500100 异常
        Log.i("selectArea", "code=" + code);
        // Code "0" offers a recharge: "是" opens the recharge activity, and "我再想想" closes this page
        // through closeWindow.
        if(code.equals("0")){
            //余币不足
            MyAlertDialog myAlertDialog = new MyAlertDialog(this).builder()
                    .setTitle("娱豆不够,请充值获取娱豆?")
                    .setMsg("现在去充值吗？")
                    .setNegativeButton("是", new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent mIntent = new Intent(prcompany_detail.this, WoDe_ReCharge_ChongzhiActivity.class);
                            startActivity(mIntent);
                        }
                    });
            myAlertDialog.setPositiveButton("我再想想", new OnClickListener() {
                @Override
                public void onClick(View v) {
                    closeWindow();
                }
            });
            myAlertDialog.show();
        } else if(code.equals("500100")){
            ToastUtils.show(prcompany_detail.this, "服务器端异常,请重试！");
        } else if(code.equals("500002")){
            ToastUtils.show(prcompany_detail.this, "参数错误！");
        } else if(code.equals("1") || code.equals("2")){
            callPhone();
        } else {
            // Any other code shows the server's message text.
            ToastUtils.show(prcompany_detail.this, taskValue.getMsg());
            return ;
        }

    }

    /**
     * Shows AllList page by page and never contacts the server.
     */
    private void getPicData(){
        // Stops the pull-to-refresh spinner on every call, whether it came from refresh or from
        // load-more.
        iRecyclerView.setRefreshing(false);
        if(firstopen){
            firstopen = false;
            closeMyDialog();
        }
        if (AllList == null) {
            loadMoreFooterView.setStatus(LoadMoreFooterView.Status.ERROR);
            if(currentPage == 1){
                NewsList.clear();
                mdetail_Adapter.notifyDataSetChanged();
            }
        } else {
            int startitem = 0 ;
            // For page n the slice starts at (n-1)*10; page 3 starts at index 20.
            if(currentPage ==1){startitem = 0;}else{startitem = (currentPage-1)*PageRecords;}

            List<String> perlist = new ArrayList<String>();
            // Indexes past the end are skipped, so the last page can be partial; with 25 items,
            // page 3 gets items 20–24.
            for (int j = startitem; j < PageRecords+startitem; j++) {
                if (j < AllList.size()) {
                    Log.i("UNITESOFT11",  AllList.get(j).toString()) ;
                    perlist.add(AllList.get(j));
                }
            }

            // An empty slice means EMPTY on page 1 and THE_END on later pages.
            if (perlist.size() == 0) {
                if(currentPage == 1){
                    NewsList.clear();
                    mdetail_Adapter.notifyDataSetChanged();
                    loadMoreFooterView.setStatus(LoadMoreFooterView.Status.EMPTY);
                } else {
                    loadMoreFooterView.setStatus(LoadMoreFooterView.Status.THE_END);
                }
            } else {
                // Page 1 replaces the list and moves to page 2, and later pages append and add
                // one. With 25 items: refresh shows 10 (page 2), then 20 (page 3), then 25 (page
                // 4), and the next load finds nothing and sets THE_END.
                if(currentPage == 1) {
                    currentPage = 2;
                    NewsList.clear();
                    NewsList.addAll(perlist);
                } else {
                    currentPage++;
                    loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
                    NewsList.addAll(perlist);
                }
                mdetail_Adapter.notifyDataSetChanged();
            }
        }

    }

    @Override
    public void onRefresh() {

        // Hides the footer, rebuilds page 1 from the AllList already held, and fetches nothing
        // new.
        loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
        currentPage = 1 ;
        getPicData();
    }

    //获取数据
    private void gethead() {
        // The detail request carries only the record id, not the user.
        Log.i("goodsId", goodsId) ;
        {
            Map<String, String> param_post = new HashMap<>();
            param_post.put("URL","interface/data/");
            param_post.put("method", "getCompanyDetail");
            param_post.put("id", goodsId);
            sendOrderToServerForValueYTask myTask_getNewsPictureList = new sendOrderToServerForValueYTask(new GetTaskListener<Result<SysPassNewValue>>() {
                @Override
                public void onGetTaskPostExecute(String tag, YGetTask<Result<SysPassNewValue>> task) {
                    getheadData(task.getValue());
                }

            }, param_post);
            myTask_getNewsPictureList.execute();
        }
    }

    private void getheadData(Result<SysPassNewValue> taskValue){

        // Without a reply there is nothing to show, so it shows a toast, closes the loading dialog
        // and finishes.
        if(taskValue ==null){
            Log.i("goodsId", "获取数据失败") ;
            ToastUtils.show(prcompany_detail.this, "出现异常,请联系开发商！");
            closeMyDialog();
            finish();
            return;
        }else{
            String headgoodsname = "" ;
            String headgoodssales = "" ;
            String headgoodscompany = "";
            String headgoodsmfr = "";
            String headgoodsdescription = "";
            // strList1 holds relative image paths, and each one is prefixed with gs_webimagepath.
            List<String> imagesList = taskValue.getData().getStrList1();

            String goods_firstImage = "";
            String goods_SecimaImage = "";
            String goods_ThreeimaImage = "";
            String goods_fourhimaImage = "";
            String goods_fiftimaImage ="";
            // Only the first five paths are read; any beyond index 4 are ignored.
            for(int w=0;w<imagesList.size();w++){
                if(w==0){
                    goods_firstImage = gs_webimagepath + imagesList.get(w).toString() ;
                }
                if(w==1){
                    goods_SecimaImage = gs_webimagepath + imagesList.get(w).toString() ;
                }
                if(w==2){
                    goods_ThreeimaImage = gs_webimagepath + imagesList.get(w).toString() ;
                }
                if(w==3){
                    goods_fourhimaImage = gs_webimagepath + imagesList.get(w).toString() ;
                }
                if(w==4){
                    goods_fiftimaImage = gs_webimagepath + imagesList.get(w).toString() ;
                }

            }

            initialize(goods_firstImage,goods_SecimaImage,goods_ThreeimaImage,goods_fourhimaImage,goods_fiftimaImage);
            headgoodsname = taskValue.getData().getVarValue1();
            String headgoodsAvgrate = String.valueOf(taskValue.getData().getDecValue1());
            headgoodssales = String.valueOf(taskValue.getData().getIntValue2());
            String headgoodsrecomnum = String.valueOf(taskValue.getData().getConId());
            headgoodscompany = String.valueOf(taskValue.getData().getVarValue1());
            String headgoodsprice =String.valueOf(taskValue.getData().getIntValue4());
            headgoodsmfr = String.valueOf(taskValue.getData().getVarValue4());
            String headgoodsparagrophlanguage = String.valueOf(taskValue.getData().getVarValue2());
            String headgoodsbrand = String.valueOf(taskValue.getData().getVarValue3());
            headgoodsdescription = String.valueOf(taskValue.getData().getText1());
            String headgoodsinfactTelephone = String.valueOf(taskValue.getData().getVarValue6());

            // Must run before the button label further down, which shows cur_Show_Telephone.
            Setshowtelephone(headgoodsinfactTelephone);
            mGoodsName = headgoodsname ;
            // colletImage keeps the relative path that the favourite request sends, while
            // mGoodsImage keeps the full URL used for orders and sharing.
            mGoodsImage = gs_webimagepath + taskValue.getData().getVarValue38();
            colletImage = taskValue.getData().getVarValue38();

            // AndroidUtils.setTextView fills views inside headerView here; the call label further
            // down is looked up in the activity instead.
            AndroidUtils.setTextView(headerView, R.id.tv_findgoods_current_prcompanydetail_price, "娱豆"+ headgoodsprice);
            AndroidUtils.setTextView(headerView, R.id.tv_findgoods_current_prcompanydetail_text, headgoodsname);

            AndroidUtils.setTextView(headerView, R.id.tv_findgoods_havefinish_aa_qty, headgoodssales);
            AndroidUtils.setTextView(headerView, R.id.tv_mrmx_describe_title1_value, headgoodscompany);
            AndroidUtils.setTextView(headerView, R.id.tv_mrmx_describe_title1_value2, headgoodsmfr);
            AndroidUtils.setTextView(headerView, R.id.tv_mrmx_describe_title1_value5, headgoodsdescription);

            AndroidUtils.setTextView(prcompany_detail.this, R.id.bt_prcompany_start_query_text, "拨打 【"+cur_Show_Telephone+"】");

            //**PIC PART**//
                AllList.clear();
                // Uses strList2 as the new page source when present; otherwise AllList stays as
                // the list just cleared.
                if (taskValue.getData().getStrList2()!=null) {
                    AllList = taskValue.getData().getStrList2();
                }

                // Shows page 1 of the new list; this first getPicData call also closes the loading
                // dialog.
                onRefresh();
         }

    }
    /**
     * 显示加载动画
     */
    private void showMyDialog() {
        // Reuses one dialog instance; a repeat call reloads it instead of creating another.
        if(dialog==null){
            dialog = new CustomProgressDialog(this, "正在加载中", R.drawable.spinner);
        }else{
            dialog.reLoad();
        }
        dialog.show();
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();

        // The background is not dimmed, so the title bar above the dialog stays as it is.
        dialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        //以下属性是：放在左上角
        dialogWindow.setGravity(Gravity.LEFT|Gravity.TOP);


        // The reload button sends its clicks to this activity's onClick.
        final Button bt = (Button) dialog.findViewById(R.id.bt_reload_data);

        bt.setOnClickListener(this);

        // The dialog is placed below the status bar and a 41 dp title bar and fills the rest of
        // the screen. For example, on a 1920 px tall screen with a 72 px status bar, where 41 dp
        // converts to 123 px, the height is 1725 and y is 195.
        int statusBarHeight = AndroidUtils.getStatusBarHeight(this.getApplicationContext());
        Display display = getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        lp.width = display.getWidth(); //宽度
        int headHeight = AndroidUtils.dip2px(this.getApplicationContext(), 41);
        lp.height = display.getHeight()-statusBarHeight-headHeight;   //高度设置为屏幕
        lp.y=statusBarHeight+headHeight;
        dialogWindow.setAttributes(lp);

    }

    /**
     * 加载动画关闭
     */
    private void closeMyDialog() {
        // Dismisses the dialog 200 ms later through a main-thread handler; the dialog must already
        // exist, which showMyDialog in onCreate ensures.
        Handler handler = new Handler();
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
            }
        };
        handler.postDelayed(runnable, 200);// 打开定时器，执行操作

    }
    /**
     * The window alpha target, changed by the fade threads and read on the main thread by
     * mHandler; volatile makes each thread see the latest value.
     */
    private volatile float alpha = 1f;
    /**
     * Fade generation counter: each new fade raises it, so any older fade loop sees the mismatch
     * and stops, and only one fade changes alpha at a time.
     */
    private volatile int alphaGen = 0;
    void selectShareWay(TextView view) {
        // Builds and shows a new popup only when none is showing.
        if (popupWindow == null || !popupWindow.isShowing()) {
            LayoutInflater inflater = getLayoutInflater();
            LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.toast_share_select_way, null);

            ScreenInfo screenInfo = new ScreenInfo(this);

            // Full width and content height; the focus and background settings below let a tap
            // outside dismiss it.
            popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // 设置popupwindow焦点
            popupWindow.setFocusable(true);
            // 设置popupwindow外部可点击
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            // 增加弹出窗口动画
            popupWindow.setAnimationStyle(R.style.Popupwindow);
            int[] viewLocation=new int[2];
            // The popup offset comes from the share button's vertical position on screen.
            view.getLocationOnScreen(viewLocation);
            popupWindow.showAtLocation(view, Gravity.LEFT | Gravity.BOTTOM, 0, -viewLocation[1]);

            // 设置监听
            seShareWayListeners(layout);
            popupWindow.setOnDismissListener(new poponDismissListener());
            // Sets the window to full opacity and adds FLAG_DIM_BEHIND; the fade thread started in
            // onClick then lowers alpha step by step.
            backgroundAlpha(1f);

        }

    }

    private void seShareWayListeners(LinearLayout layout) {

        // Both share buttons load the record image as the thumbnail. Target 0 is sent to a WeChat
        // friend and target 1 goes to the other share target, and each acts only while the popup
        // is showing.
        Button dynamicShare = (Button) layout.findViewById(R.id.bt_share_weixin1);
        dynamicShare.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    readBitmapViaVolleyForWXFriends(mGoodsImage,0);
                }
            }
        });

        Button wechatShare = (Button) layout.findViewById(R.id.bt_share_weixin_friends);
        wechatShare.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    readBitmapViaVolleyForWXFriends(mGoodsImage,1);
                }
            }
        });

        // 按钮取消
        Button btnCancel = (Button) layout.findViewById(R.id.btn_cancel_share);
        btnCancel.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });
    }

    class poponDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            // Starts a new generation, then raises alpha by 0.01 about every 4 ms until it reaches
            // 1; from 0.5 that is about 50 steps. Each step posts a message because window
            // attributes are changed on the main thread.
            final int fadeGen = ++alphaGen;
            new Thread(new Runnable() {

                @Override
                public void run() {
                    while (fadeGen == alphaGen && alpha < 1) {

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
    //更改背景透明度
    public void backgroundAlpha(float bgAlpha)
    {
        // Applies the alpha to the activity window, where 0 is fully transparent and 1 is opaque.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }
    //接受消息
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Message 1 applies the alpha field at the moment it is handled, not msg.obj, so a
            // late message still uses the newest value.
            switch (msg.what) {
                case 1:
                    backgroundAlpha(alpha);
                    break;
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Stopping the queue halts its dispatchers, so share-image requests still queued are not
        // processed after the activity is gone.
        if (mQueue != null) {
            mQueue.stop();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        // The login state is read once per click; the call button checks the user object instead.
        boolean shifouyou = SPCApplication.getInstance().getHhCart().isLogined();
        // The whole handler is skipped when AndroidUtils.isNotFastClick returns false.
        if(AndroidUtils.isNotFastClick()){
            // Favourite and chat are separate if-blocks before the else-if chain, but a view id
            // can match only one of them.
            if (R.id.bt_prcompany_detail_collect == view.getId()) {
                if (!shifouyou) {ToastUtils.show(prcompany_detail.this, "请先登入！");return;}
                collect(view);
            }
            if (R.id.bt_prcompany_detail_chatwith_server == view.getId()) {
                if (!shifouyou) {ToastUtils.show(prcompany_detail.this, "请先登入！");return;}

                // Opens the chat screen with fixed shop values; the request code 2 result goes to
                // onActivityResult, which only calls super.
                Intent mIntent = new Intent(this, findgoods_chat_withserver.class);
                Bundle bundle = new Bundle();
                bundle.putString("source", "findgoods");
                bundle.putString("shopid", "24");
                bundle.putString("shopname", "小娱儿");
                bundle.putString("shopuserid", "28");
                // 将Bundle对象赋给Intent
                mIntent.putExtras(bundle);
                startActivityForResult(mIntent, 2);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
            }

            if (R.id.bt_spc_share_weixin == view.getId()) {
                Button wechat_share = (Button)includeTitle.findViewById(R.id.bt_spc_share_weixin);
                selectShareWay(wechat_share);
                // Shows the popup, then starts a new fade generation that stops any fade-in still
                // running and lowers alpha by 0.01 about every 4 ms down to 0.5, roughly 50 steps
                // from 1.0.
                final int fadeGen = ++alphaGen;
                new Thread(new Runnable() {

                    @Override
                    public void run() {
                        while (fadeGen == alphaGen && alpha > 0.5f) {
                            try {
                                Thread.sleep(4);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            Message msg = mHandler.obtainMessage();
                            msg.what = 1;
                            alpha = alpha - 0.01f;
                            msg.obj = alpha;
                            mHandler.sendMessage(msg);
                        }
                    }
                }).start();
            } else if(R.id.bt_spc_head_onlydianzhanico_share_return==view.getId()){
                finish();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
            } else if(R.id.btn_zhuye_youhui_huodong_more==view.getId()) {
                if (!shifouyou) {ToastUtils.show(prcompany_detail.this, "请先登入！");return;}
            } else if(R.id.bt_prcompany_start_query==view.getId()) {
                // The call flow needs a user object; getPayStatus then decides between dialling,
                // asking to pay or showing an error.
                User paydian = SPCApplication.getInstance().getHhCart().getUser();
                if(paydian==null){
                    ToastUtils.show(prcompany_detail.this, "请先登入！");return ;
                } else {
                    getPayStatus();
                }
            }
        }
    }

    /**
     * Loads the image scaled to at most 120×120 in ARGB_8888 as the share thumbnail. The share
     * runs only if WeChat is supported and mShareUrl is not empty, and a toast is shown if it
     * returns false.
     */
    public void readBitmapViaVolleyForWXFriends(String imageUrl, final int sheyleshow) {
        ImageRequest request = new ImageRequest(imageUrl,
                new Response.Listener<Bitmap>() {

                    @Override
                    public void onResponse(Bitmap response) {
                        {
                            if (WeChatShareUtil.weChatShareUtil.isSupportWX()) {
                                String title = mGoodsName;
                                String description = mGoodsName;
                                if (mShareUrl.equals("")) {
                                    Toast.makeText(prcompany_detail.this, "没有获取到动态WEB页面", Toast.LENGTH_SHORT).show();

                                } else {
                                    if (sheyleshow == 0) {//发送给微信好友
                                        if (!WeChatShareUtil.weChatShareUtil.shareUrl(mShareUrl, title, response, description, 0)) {
                                            Toast.makeText(prcompany_detail.this, "没有检测到微信", Toast.LENGTH_SHORT).show();
                                        }
                                    } else {
                                        if (!WeChatShareUtil.weChatShareUtil.shareUrl(mShareUrl, title, response, description, 1)) {
                                            Toast.makeText(prcompany_detail.this, "没有检测到微信", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                }
                            } else {
                                Toast.makeText(prcompany_detail.this, "手机上微信版本不支持分享到朋友圈", Toast.LENGTH_SHORT).show();

                            }
                        }

                    }
                }, 120, 120, Config.ARGB_8888, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });

        // Volley delivers the response on the main thread, so the toasts and the share call in the
        // listener run there.
        mQueue.add(request);
    }

}
