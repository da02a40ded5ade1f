/*
 * Shows one shop's page: a header with the shop's details and an image carousel, followed by a
 * paged two-column list of the shop's items, plus collect, cart, chat and WeChat share actions.
 * onCreate reads the shop id and channel type from the intent, builds the list and its header,
 * then starts gethead for the shop details and onRefresh for the first page of items. Both
 * requests run as async tasks whose callbacks write into shared fields and views. GetAllData and
 * getAllDataList share currentPage, firstopen and NewsList2, and each reply is paired into rows
 * before it is appended. Opening and closing the share popup animates the window alpha from worker
 * threads through mHandler.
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
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.raldenex.MainActivity;
import com.raldenex.R;
import com.raldenex.SPCApplication;
import com.raldenex.adapter.category_twocolumn_foryutaotaocompany_AllListAdapter;
import com.raldenex.findgoods.findgoods_chat_withserver;
import com.raldenex.libs.ADInfo;
import com.raldenex.libs.AndroidUtils;
import com.raldenex.libs.CustomProgressDialog;
import com.raldenex.libs.CycleViewPager;
import com.raldenex.libs.StopSecondSetupApk;
import com.raldenex.libs.ToastUtils;
import com.raldenex.libs.ViewFactory;
import com.raldenex.libs.WeChatShareUtil;
import com.raldenex.libs.browseimage.ImagePagerActivity;
import com.raldenex.libs.view.wheelview.ScreenInfo;
import com.raldenex.model.User;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.util.data.Result;
import com.util.data.SysPassNewValue;
import com.util.task.GetTaskListener;
import com.util.task.YGetTask;
import com.util.task.impl.sendOrderToServerForListYTask;
import com.util.task.impl.sendOrderToServerForValueYTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One instance serves as the click listener for its own buttons, the adapter's item buttons and
 * the share button, and as the list's refresh and load-more listener, so onClick tells these apart
 * by view id.
 */
public class activitymaterial_company_allproduct extends FragmentActivity implements View.OnClickListener,OnLoadMoreListener,OnRefreshListener{

    private View includeTitle;
    private View includeData;
    private View includeDataSpec;

    private IRecyclerView iRecyclerView;
    private IRecyclerView iRecyclerViewheader;
    private LoadMoreFooterView loadMoreFooterView;
    private IRecyclerView iRecyclerViewSpec;
    private String goodsId="";
    private View headerView=null;
    /**
     * Next page number to request. onRefresh resets it to 1. getAllDataList moves it to 2 after a
     * non-empty first page and adds one after each later non-empty page, so it keeps its value
     * when a page comes back empty or fails.
     */
    private int currentPage = 1;


    private CycleViewPager cycleViewPager = null;
    private double mGoodsStockQty = 0.0;

    private String mCollectionStatus = "";

    private String mShareLog = "";
    private String mShareUrl = "";

    private PopupWindow popupWindow;

    private RequestQueue mQueue;

    private String gs_webimagepath="";
    private int cur_mYudou=5;

    /**
     * Channel type taken from the "goodstitle" extra. "1", "2" and "3" pick the title text, "3"
     * also picks the item layout, and the value is sent as channelid and handed on to the detail
     * screen.
     */
    private String mType="";
    /**
     * Stays true until the first list reply arrives. A null first reply finishes the activity
     * instead of showing an error footer.
     */
    private boolean firstopen=true;
    private category_twocolumn_foryutaotaocompany_AllListAdapter other_mdetail_Adapter;
    /**
     * Rows that back the adapter, each holding up to two items: the left item in VarValue1..8 and
     * the right item in VarValue11..18.
     */
    private List<SysPassNewValue> NewsList2 = new ArrayList<SysPassNewValue>();
    private int PageRecords=10;

    /**
     * Replaced in onCreate with "0" when there is no user, otherwise with the user's id. It is
     * sent with the collect and user-info requests.
     */
    private String UserId="1";


    public  CustomProgressDialog dialog;

    private void showMyDialog() {
    }

    private void closeMyDialog() {
    }

    /**
     * Decides whether collect sends delFavourite or addFavourite. collectData resets it from the
     * reply's total.
     */
    private boolean isfavorite = false;
    private String cur_Show_Telephone="";
    /**
     * Full number taken from the user-info reply. SetShowtelephone shows only a masked form of it.
     */
    private String cur_Infact_Telephone="";

    /**
     * Writes a masked number into the call button. Null or empty gives all asterisks, and any
     * length other than 11 gives a fixed mask. For "13812345678" it takes substring(0,3)="138",
     * adds "******" and then substring(9,11)="78", giving "138******78".
     */
    private void SetShowtelephone()
    {
        if(this.cur_Infact_Telephone ==null||this.cur_Infact_Telephone.equals(""))
        {
            cur_Show_Telephone="***********";
            AndroidUtils.setTextView(this, R.id.bt_activitymaterial_start_query_text, "拨打【" + cur_Show_Telephone + "】");
            return;
        }
        // The length check keeps substring(9,11) within bounds, since a shorter string would throw
        // there.
        if(this.cur_Infact_Telephone.length()!=11)
        {
            cur_Show_Telephone="13********";
            AndroidUtils.setTextView(this, R.id.bt_activitymaterial_start_query_text, "拨打【" + cur_Show_Telephone + "】");

        }
        else {
            cur_Show_Telephone = this.cur_Infact_Telephone.substring(0,3) + "******" + this.cur_Infact_Telephone.substring(9,11);
            AndroidUtils.setTextView(this, R.id.bt_activitymaterial_start_query_text, "拨打【" + cur_Show_Telephone + "】");
        }
    }

    private String cur_CompanyId="";

    private String mGoodsName="";

    private String mGoodsPrice="0.0";
    /**
     * Built in getheadData from the image base path plus VarValue38. It is sent as varvalue2 when
     * collecting and loaded as the thumbnail when sharing.
     */
    private String mGoodsImage="";
    private String mGoodsUnitName="";

    private String mGoodsSpecId="";
    private String mGoodsTotalAmt="";
    private int mCurrentQty=1;
    private String mGoodsdiscount="1";

    /**
     * Shop id read from the "companyUserId" extra. It is sent as shopid for the list, as id for
     * the shop details and as intvalue2 when collecting.
     */
    private String companyUserId="";
    private String companyName="";


    /**
     * Three carousel slots that initialize fills from its first three arguments.
     */
    private String[] imageUrls = {"","",""};
    private String[] imageIds = {"","",""};
    /**
     * Holds only the urls the carousel actually shows, sized by initialize, and is what the image
     * viewer receives.
     */
    private String[] imageUrls1;//共用的传递图片数组

    /**
     * Clicks open the viewer only when the pager cycles. initialize always enables cycling before
     * setData, so this holds once the header has loaded.
     */
    private CycleViewPager.ImageCycleViewListener mAdCycleViewListener = new CycleViewPager.ImageCycleViewListener()
    {
        @Override
        public void onImageClick(ADInfo info, int position, View imageView)
        {
            if (cycleViewPager.isCycle()) {
                browseImage(position);
            }
        }
    };

    /**
     * Hands imageUrls1 to the full-screen viewer. The index is the click position minus one, which
     * lines up with initialize putting a copy of the last image ahead of the real ones, so
     * position 1 opens index 0.
     */
    private void browseImage(int position)//浏览轮播图片
    {
        String[] urls=new String[3];
        for(int i=0;i<3;i++)
        {
            String cur_value=imageUrls[i].toString();
            if(!cur_value.equals("")) {
                urls[i] = cur_value;
            }
        }
        Intent in = new Intent(cycleViewPager.getContext(), ImagePagerActivity.class);
        in.putExtra("image_urls", imageUrls1);
        in.putExtra("image_index", position-1);
        startActivity(in);
    }
    /**
     * Only s1 to s3 reach the carousel. The count sub_re is 2 when s1 and s2 are set and s3 is
     * empty, 3 when all three are set, and 1 in every other case, including an empty s1. For
     * example s1 and s2 set with s3 empty gives two slides.
     */
    private void initialize(String s1,String s2,String s3,String s4,String s5)//进行图片显示
    {
        List<ImageView> views = new ArrayList<ImageView>();
        List<ADInfo> infos = new ArrayList<ADInfo>();

        imageUrls[0] = s1;
        imageUrls[1] = s2;
        imageUrls[2] = s3;


        int sub_re=1;
        if((!s1.equals("")) && (!s2.equals(""))&&s3.equals(""))
        {
            sub_re=2;
        }

        if((!s1.equals("")) && (!s2.equals(""))&&(!s3.equals("")))
        {
            sub_re=3;
        }

        // The carousel is a fragment declared in the layout, so it is looked up here rather than
        // created. setContentView must have run first.
        cycleViewPager = (CycleViewPager) getSupportFragmentManager()
                .findFragmentById(R.id.fragment_activitymaterialdetail_cycle_viewpager_content1);


        // Copies the first sub_re urls so the viewer gets no trailing empty slots.
        imageUrls1=new String[sub_re];
        for(int i=0;i<sub_re;i++)
        {
            ADInfo info = new ADInfo();
            info.setUrl(imageUrls[i]);
            info.setContent("图片-->" + i);
            infos.add(info);
            imageUrls1[i]=imageUrls[i];
        }
        // 将最后一个ImageView添加进来
        views.add(ViewFactory.getImageView(this, infos.get(sub_re - 1).getUrl()));

        // The views end up as the last image, the real images and then the first image, sub_re+2
        // in all. With two urls u1 and u2 that is [u2, u1, u2, u1], which lets the cycle wrap at
        // both ends.
        for (int i = 0; i < infos.size(); i++) {
            ADInfo info = infos.get(i);
            views.add(ViewFactory.getImageView(this, info.getUrl()));
        }
        // 将第一个ImageView添加进来
        views.add(ViewFactory.getImageView(this, infos.get(0).getUrl()));
        // 设置循环，在调用setData方法前调用
        cycleViewPager.setCycle(true);
        cycleViewPager.setData(views, infos, mAdCycleViewListener);
        // 不自动轮播
        cycleViewPager.setWheel(false);

        // 设置轮播时间
        cycleViewPager.setTime(2000);
        //设置圆点指示图标组居中显示
        cycleViewPager.setIndicatorCenter();
    }


    /**
     * The order matters: the header view is inflated and loadMoreFooterView fetched before gethead
     * and onRefresh run, because their callbacks write into headerView and set the footer status.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_allproduct);
        /*校验签名*/
        StopSecondSetupApk stopSecondSetupApk=new StopSecondSetupApk(activitymaterial_company_allproduct.this);
        // A failed signature check shows a message and finishes before any view or request is set
        // up.
        if(!stopSecondSetupApk.getSignInfo()){
            ToastUtils.show(this, R.string.sdk_fangzhimuchmoresetup);
            finish();
            return;
        }
        showMyDialog();



        Intent intent = getIntent();
        companyUserId = intent.getStringExtra("companyUserId");
        // types must be present, because a missing extra leaves it null and the equals calls below
        // would throw.
        String types= intent.getStringExtra("goodstitle");
        Log.i("yutaotao","companyUserId="+companyUserId);
        Log.i("yutaotao","types="+types);
        mType=types;

        // The cart's user decides UserId, so a guest is sent as "0".
        User u = SPCApplication.getInstance().getHhCart().getUser();

        if (u == null) {
            UserId="0";
        } else {
            UserId = String.valueOf(u.getId());
        }
        // Base path put in front of the relative image paths returned by the shop-details call.
        gs_webimagepath=SPCApplication.getInstance(this).getWebImagePath();





        includeTitle = (View)findViewById(R.id.linelayout_company_allproduct_main_include);
        // 初始化整个屏幕
        includeData = (View)findViewById(R.id.id_company_allproduct_detail_pullrefreshrecycleView);


        mType=types;
        // Only the three known types set a title. Any other value leaves the layout's default
        // text.
        if(types.equals("1")) {
            TextView tv_title = (TextView) includeTitle.findViewById(R.id.tv_spc_head_onlydianzhanico_share_title);
            tv_title.setText("活动物料店铺");
        }
        if(types.equals("2")) {
            TextView tv_title = (TextView) includeTitle.findViewById(R.id.tv_spc_head_onlydianzhanico_share_title);
            tv_title.setText("娱淘淘店铺");
        }
        if(types.equals("3")) {
            TextView tv_title = (TextView) includeTitle.findViewById(R.id.tv_spc_head_onlydianzhanico_share_title);
            tv_title.setText("创意展陈店铺");
        }
        Button buttonReturn = (Button)includeTitle.findViewById(R.id.bt_spc_head_onlydianzhanico_share_return);
        buttonReturn.setOnClickListener(this);

        // Stores the shared instance that readBitmapViaVolleyForWXFriends uses later through the
        // static field.
        WeChatShareUtil.weChatShareUtil=WeChatShareUtil.getInstance(this);
        Button btn_weixin_share=(Button)includeTitle.findViewById(R.id.bt_spc_share_weixin);
        btn_weixin_share.setOnClickListener(this);

        Button btn_divCollect = (Button)findViewById(R.id.bt_company_allproduct_detail_collect);
        btn_divCollect.setOnClickListener(this);

        Button btn_divMycart=(Button)findViewById(R.id.bt_company_allproduct_detail_mycart);
        btn_divMycart.setOnClickListener(this);

        Button btn_chatwithserver=(Button)findViewById(R.id.bt_company_allproduct_detail_chatwith_server);
        btn_chatwithserver.setOnClickListener(this);

        // 初始化列表
        iRecyclerView = (IRecyclerView)includeData.findViewById(R.id.system_irecycleview);

        iRecyclerView.setOnClickListener(this);
        LinearLayoutManager ms = new LinearLayoutManager(this);
        iRecyclerView.setLayoutManager(ms);

        // 初始化头部信息
        LayoutInflater inflaterHead = LayoutInflater.from(this);
        // Inflating against the header container with attachToRoot false gives correct layout
        // params. addHeaderView then attaches it, and gethead later fills its text views.
        headerView = inflaterHead.inflate(R.layout.activity_company_headdata, iRecyclerView.getHeaderContainer(), false);
        iRecyclerView.addHeaderView(headerView);




        // Type "3" uses a different row layout. The adapter reads the same NewsList2 rows in both
        // cases.
        if(mType.equals("3")) {
            other_mdetail_Adapter = new category_twocolumn_foryutaotaocompany_AllListAdapter(activitymaterial_company_allproduct.this, NewsList2,"item_category_twocolumn_formakespace");
        } else {
            other_mdetail_Adapter = new category_twocolumn_foryutaotaocompany_AllListAdapter(activitymaterial_company_allproduct.this, NewsList2,"item_category_twocolumn_foryutaotao");
        }
        // Both item buttons route to onClick, where the btn_category3_include_left and
        // btn_category3_include_right branches read the row position from the button's tag.
        other_mdetail_Adapter.setOnClick1(this);//左右按钮都分在一个方法中进行监听处理
        other_mdetail_Adapter.setOnClick2(this);
        iRecyclerView.setIAdapter(other_mdetail_Adapter);

        iRecyclerView.setOnRefreshListener(this);
        iRecyclerView.setOnLoadMoreListener(this);

        mQueue = Volley.newRequestQueue(this);



        iRecyclerView.setIAdapter(other_mdetail_Adapter);

        iRecyclerView.setOnRefreshListener(this);
        iRecyclerView.setOnLoadMoreListener(this);

        if (mQueue == null) {
            mQueue = Volley.newRequestQueue(this);
        }

        // Must be fetched before onRefresh, which sets the footer's status straight away.
        loadMoreFooterView = (LoadMoreFooterView) iRecyclerView.getLoadMoreFooterView();



        // The two requests run independently, so the header and the first page can arrive in
        // either order.
        gethead();


        onRefresh();//重新获取数据





    }

    /**
     * Sends currentPage as it stands at call time with a page size of 20. The callback stops the
     * pull-to-refresh spinner before handing the result to getAllDataList, which advances the
     * page.
     */
    public void GetAllData() {
        Map<String, String> params =new HashMap<String,String>();
        params.put("URL","interface/data/");
        params.put("method","getMaterialListPage");
        params.put("shopid", companyUserId);

        params.put("channelid", mType);//对应不同的栏目
        params.put("pagenumber",String.valueOf(currentPage));
        params.put("pagesize","20");


        new sendOrderToServerForListYTask(new GetTaskListener<Result<List<SysPassNewValue>>>() {
            @Override
            public void onGetTaskPostExecute(String tag, YGetTask<Result<List<SysPassNewValue>>> task) {
                iRecyclerView.setRefreshing(false);

                getAllDataList(task.getValue());
            }

        }, params).execute();
    }

    // 用于控制背景透明度
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Reads the shared alpha field rather than msg.obj, so the window always takes the
            // latest value even when messages queue up.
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
     * Shared by the dim and restore threads and the handler. It moves in 0.01 steps every 4 ms
     * between 1.0 and 0.5, about 50 steps or 200 ms each way.
     */
    private volatile float alpha = 1.0f;
    /**
     * Applies the value to this activity's own window and sets FLAG_DIM_BEHIND on each call.
     */
    public void backgroundAlpha(float bgAlpha)
    {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    /**
     * A null result or null data marks the footer ERROR and clears the list only on page 1. Empty
     * data gives EMPTY on page 1 and THE_END later. Data on page 1 clears the old rows so a
     * refresh replaces them, while later pages are appended. Items are then paired into rows.
     */
    public void getAllDataList(Result<List<SysPassNewValue>> result)
    {
        Log.i("yser","已经执行到这里了");
        if(firstopen)
        {
            // A null first reply finishes the screen at once, so later failures are the only ones
            // that reach the ERROR footer.
            if (result==null||result.getData()==null)
            {
                finish();
                return;
            }
            firstopen=false;
            closeMyDialog();
        }
        if(result==null||result.getData()==null)
        {

            loadMoreFooterView.setStatus(LoadMoreFooterView.Status.ERROR);
            if(currentPage == 1) {
                NewsList2.clear();
                other_mdetail_Adapter.notifyDataSetChanged();
            }
        } else {
            if (result.getData().size() == 0) {
                if(currentPage == 1) {

                    NewsList2.clear();
                    other_mdetail_Adapter.notifyDataSetChanged();
                    loadMoreFooterView.setStatus(LoadMoreFooterView.Status.EMPTY);
                } else {
                    loadMoreFooterView.setStatus(LoadMoreFooterView.Status.THE_END);
                }
            } else {
                if(currentPage == 1) {
                    currentPage = 2;
                    NewsList2.clear();
                    Log.i("NewsList2","清除数据");
                } else {
                    currentPage = currentPage + 1;
                    loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
                }

            }

            // 每两条数据合并为一行（左右两列）
            List<SysPassNewValue> NewsList_temp = new ArrayList<SysPassNewValue>();
            List<SysPassNewValue> NewsList_temp2 = new ArrayList<SysPassNewValue>();
            NewsList_temp.clear();
            NewsList_temp.addAll(result.getData());

            NewsList_temp2.clear();

            // The loop steps by two, so 5 items give rows [0,1], [2,3] and [4, empty], which is
            // three rows. The left id comes from getConId, and the remaining fields are copied in
            // the order VarValue1, 25, 3, DecValue1, DecValue2, VarValue26 and VarValue38.
            for (int i = 0; i < NewsList_temp.size(); i = i + 2)
            {

                String conId =String.valueOf(NewsList_temp.get(i).getConId());
                String VarValue1 = NewsList_temp.get(i).getVarValue1();
                String VarValue2 = NewsList_temp.get(i).getVarValue25();
                String VarValue3=NewsList_temp.get(i).getVarValue3();
                String DecValue1 = NewsList_temp.get(i).getDecValue1();
                String DecValue2=NewsList_temp.get(i).getDecValue2();
                String VarValue7 = NewsList_temp.get(i).getVarValue26();
                String VarValue8 = NewsList_temp.get(i).getVarValue38();

                SysPassNewValue s = new SysPassNewValue();

                s.setVarValue1(conId);
                s.setVarValue2(VarValue1);
                s.setVarValue3(VarValue2);
                s.setVarValue4(VarValue3);
                s.setVarValue5(DecValue1);
                s.setVarValue6(DecValue2);
                s.setVarValue7(VarValue7);
                s.setVarValue8(VarValue8);



                // Guards the second item of the last pair when the count is odd.
                if(i+1<NewsList_temp.size())
                {
                    String conId_1 =String.valueOf(NewsList_temp.get(i+1).getConId());
                    String VarValue11 = NewsList_temp.get(i+1).getVarValue1();
                    String VarValue21 = NewsList_temp.get(i+1).getVarValue25();
                    String VarValue31=NewsList_temp.get(i+1).getVarValue3();
                    String DecValue11 = NewsList_temp.get(i+1).getDecValue1();
                    String DecValue21=NewsList_temp.get(i+1).getDecValue2();
                    String VarValue72 = NewsList_temp.get(i+1).getVarValue26();
                    String VarValue82 = NewsList_temp.get(i+1).getVarValue38();
                    s.setVarValue11(conId_1);
                    s.setVarValue12(VarValue11);
                    s.setVarValue13(VarValue21);
                    s.setVarValue14(VarValue31);
                    s.setVarValue15(DecValue11);
                    s.setVarValue16(DecValue21);
                    s.setVarValue17(VarValue72);
                    s.setVarValue18(VarValue82);
                }else
                {
                    // Empty strings mark a missing right item. onClick checks getVarValue11 for ""
                    // and skips opening a detail page.
                    s.setVarValue11("");

                    s.setVarValue12("");
                    s.setVarValue13("");
                    s.setVarValue14("");
                    s.setVarValue15("");
                    s.setVarValue16("");
                    s.setVarValue17("");
                    s.setVarValue18("");

                }






                NewsList_temp2.add(s);

            }

            Log.i("yuser", "长度=" + String.valueOf(NewsList_temp2.size()));
            // Appends after any clear made above, so page 1 replaces the rows and later pages add
            // to them.
            NewsList2.addAll(NewsList_temp2);
            other_mdetail_Adapter.notifyDataSetChanged();
        }



    }


    /**
     * Fetches the shop record by companyUserId. The callback fills the header and the carousel.
     */
    private void gethead()
    {
        Map<String, String> params =new HashMap<String,String>();
        params.put("URL","interface/data/");
        params.put("method","getShopInfoById");
        params.put("id", companyUserId);
        new sendOrderToServerForValueYTask(new GetTaskListener<Result<SysPassNewValue>>() {
            @Override
            public void onGetTaskPostExecute(String tag, YGetTask<Result<SysPassNewValue>> task) {
                getheadData(task.getValue());
            }

        }, params).execute();
    }


    /**
     * A null result or null data shows an error, then finishes the screen. Otherwise it fills the
     * header text views, builds image urls from getStrList1 and starts the carousel.
     */
    private void getheadData(Result<SysPassNewValue> result) {
        if (result == null) {
            Log.i("goodsId", "获取数据失败"+"companyUserId="+companyUserId);
            ToastUtils.show(this, "出现异常," + "请联系开发商！");
            closeMyDialog();
            finish();

        } else {
                if(result.getData()==null)
                {
                    Log.i("goodsId", "获取数据失败");
                    ToastUtils.show(this, "出现异常," + "请联系开发商！");
                    closeMyDialog();
                    finish();
                    return;
                }


            // Falls back to VarValue6 when VarValue16 is empty. The name is both shown in the
            // header and sent when collecting.
            companyName=result.getData().getVarValue16();
            if(companyName.equals(""))
            {
                companyName=result.getData().getVarValue6();
            }
            String varValue1 = String.valueOf(result.getData().getText1());
            String varValue2 = String.valueOf(result.getData().getVarValue5());
            String varValue3 = result.getData().getVarValue12();
            String varValue4 =result.getData().getVarValue26();
            String varValue5 =result.getData().getVarValue27();
            String varValue6 =result.getData().getVarValue28();



            AndroidUtils.setTextView(headerView, R.id.tv_company_desc,varValue1 );
            AndroidUtils.setTextView(headerView, R.id.tv_company_companyname,companyName );



            AndroidUtils.setTextView(headerView, R.id.tv_findgoods_current_activitymaterialdetail_yuangong_renshu,varValue6 );

            AndroidUtils.setTextView(headerView, R.id.tv_company_stock_address,varValue3 );

            AndroidUtils.setTextView(headerView, R.id.tv_company_stock_area,varValue4 );

            AndroidUtils.setTextView(headerView, R.id.tv_company_bangong_mianji,varValue5 );

            List<String> bb=result.getData().getStrList1();
            String url1="";
            String url2="";
            String url3="";
            String url4="";
            String url5="";
            // Only the first five paths are used, each prefixed with gs_webimagepath. Missing
            // entries stay "", which initialize reads as absent when it decides how many slides to
            // show.
            for (int i = 0; i <bb.size(); i++)
            {
                if(i==0)
                {
                    url1=gs_webimagepath+bb.get(i).toString();
                }
                if(i==1)
                {
                    url2=gs_webimagepath+bb.get(i).toString();
                }
                if(i==2)
                {
                    url3=gs_webimagepath+bb.get(i).toString();
                }
                if(i==3)
                {
                    url4=gs_webimagepath+bb.get(i).toString();
                }
                if(i==4)
                {
                    url5=gs_webimagepath+bb.get(i).toString();
                }


            }

            initialize(url1,url2,url3,url4,url5);



            Log.i("luktel22",varValue1);
            mGoodsImage=gs_webimagepath+result.getData().getVarValue38();//1个图片路径


        }

    }
    /**
     * Sends the opposite of the current favourite state for this shop. The reply decides the new
     * state, so the star changes only after the server answers.
     */
    private void collect(final View view) {
        String strMethod= isfavorite ? "delFavourite":"addFavourite";

        Map<String, String> params =new HashMap<String,String>();

        params.put("URL","interface/udata/");//根据节点指定执行服务
        params.put("method",strMethod);
        params.put("channelid", "1");
        params.put("varvalue1",companyName);
        params.put("decValue1","0");  //该商品标价
        params.put("intvalue1","2");
        params.put("intvalue2",companyUserId);//shop id
        params.put("intvalue3",UserId);//userid;
        params.put("userid",UserId);
        params.put("varvalue2",mGoodsImage);
        new sendOrderToServerForValueYTask(new GetTaskListener<Result<SysPassNewValue>>() {
            @Override
            public void onGetTaskPostExecute(String tag, YGetTask<Result<SysPassNewValue>> task) {
                collectData(task.getValue());
            }

        }, params).execute();
    }

    /**
     * A total above zero counts as favourite. The star icon and the label text and colour follow
     * that state, while a null reply only shows a toast and leaves isfavorite unchanged.
     */
    private void collectData(Result<SysPassNewValue> result) {
        if (result == null) {
            ToastUtils.show(this, "收藏失败");

        } else {

            if(result.getTotal()>0)
            {
                isfavorite = true;
            }else
            {
                isfavorite = false;
            }

            ImageView iv_pic=(ImageView)findViewById(R.id.iv_activitymaterial_detail_collect);
            TextView tv_title=(TextView)findViewById(R.id.tv_activitymaterial_detail_collect);
            Resources res = this.getBaseContext().getResources();
            if(isfavorite) {
                ColorStateList csl=res.getColorStateList(R.color.main_color);
                // The null check guards only the label. The star drawable is updated either way.
                if(csl!=null) {
                    tv_title.setTextColor(csl);
                    tv_title.setText("已收藏");
                }
                iv_pic.setImageDrawable(this.getResources().getDrawable(R.drawable.order_evaluate_star_full));
            } else {
                ColorStateList csl=res.getColorStateList(R.color.main_graytext);
                if(csl!=null) {
                    tv_title.setTextColor(csl);
                    tv_title.setText("收藏");
                }
                iv_pic.setImageDrawable(this.getResources().getDrawable(R.drawable.order_evaluate_star_gray));
            }


        }

    }

    /**
     * Asks for a user record by id, passing the current user id along with it. The callback takes
     * the phone number and display name from the reply.
     */
    private void getPublisherTel(String id) {
        Map<String, String> params =new HashMap<String,String>();
        params.put("URL","interface/udata/");
        params.put("method","getUserInfoById");
        params.put("id", id);
        params.put("userid", UserId);
        new sendOrderToServerForValueYTask(new GetTaskListener<Result<SysPassNewValue>>() {
            @Override
            public void onGetTaskPostExecute(String tag, YGetTask<Result<SysPassNewValue>> task) {
                getPublisherData(task.getValue());
            }

        }, params).execute();
    }

    /**
     * A null result finishes the screen, and null data returns without any change. Otherwise the
     * phone is masked onto the call button and the name, falling back from VarValue16 to
     * VarValue6, is shown only when non-empty.
     */
    private void getPublisherData(Result<SysPassNewValue> result) {

        if (result == null) {
            Log.i("goodsId", "获取数据失败");
            ToastUtils.show(this, "出现异常," + "请联系开发商！");
            closeMyDialog();
            finish();

        } else {
            if(result.getData()==null)
            {
                return;
            }
            cur_Infact_Telephone=result.getData().getVarValue1();

            String varValue1 = result.getData().getVarValue16();
            if(varValue1.equals("")) {
                varValue1 = result.getData().getVarValue6();
            }

            Log.i("test998","实际电话号码="+cur_Infact_Telephone);
            SetShowtelephone();
            if (!varValue1.equals("")) {
                AndroidUtils.setTextView(headerView, R.id.tv_mrmx_describe_title1_value,varValue1);

            }


        }
    }
     @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);


    }
    /**
     * A fast-click check gates every branch. Each id is tested in turn, and the branches that act
     * either return or finish, so one click triggers one action.
     */
    @Override
    public void onClick(View v) {

        boolean isLogined=SPCApplication.getInstance().getHhCart().isLogined();

        //简单防止快速重复点击
        if (AndroidUtils.isNotFastClick()) {

            if(R.id.bt_company_allproduct_detail_collect==v.getId())
            {
                // Collecting and chatting need a login. A guest sees a prompt and no request is
                // sent.
                if(isLogined) {
                    collect(v);
                    return;
                }
                ToastUtils.show(this, "请先登入！");

            }
            if(R.id.bt_company_allproduct_detail_mycart==v.getId())
            {
                // CLEAR_TOP with SINGLE_TOP brings back an existing MainActivity instead of
                // stacking a new one, and flag 1 goes with it. This screen then finishes.
                Intent intent = new Intent(this, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_SINGLE_TOP);

                intent.putExtra("flag", 1);
                startActivity(intent);
                this.finish();

            }
            if(R.id.bt_company_allproduct_detail_chatwith_server==v.getId()) {

                if(isLogined) {
                    Intent intent = new Intent(this, findgoods_chat_withserver.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("source", "findgoods");
                    bundle.putString("shopid", "24");
                    intent.putExtras(bundle);
                    // Request code 2 comes back through onActivityResult, which only calls super.
                    startActivityForResult(intent, 2);
                    overridePendingTransition(R.anim.in_from_right,R.anim.out_to_left);
                    return;
                }
                ToastUtils.show(this, "请先登入！");

            }
            if (R.id.bt_spc_share_weixin == v.getId()) {
                Button btn_weixin=(Button)includeTitle.findViewById(R.id.bt_spc_share_weixin);
                // Shows the popup, then starts a worker thread that lowers alpha toward 0.5 while
                // the handler applies each step on the main thread.
                selectShareWay(btn_weixin);

                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        while (true) {
                            if (alpha > 0.5f) {
                                try {
                                    // 每次变化间隔4毫秒
                                    Thread.sleep(4);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                Message msg = mHandler.obtainMessage();
                                msg.what = 1;
                                // Locking on the activity makes each decrement and its msg.obj
                                // write one step relative to the restore thread, which uses the
                                // same lock. volatile alone does not make the -= step atomic.
                                synchronized (activitymaterial_company_allproduct.this) {
                                    alpha -= 0.01f;// 0.01是每次的透明度变化量
                                    msg.obj = alpha;
                                }
                                mHandler.sendMessage(msg);
                            } else {
                                break;
                            }
                        }
                    }
                }).start();





            }
            if (R.id.bt_spc_head_onlydianzhanico_share_return == v.getId()) {
                closeMyDialog();
                finish();
                overridePendingTransition(R.anim.in_from_left,R.anim.out_to_right);

            }
            if(R.id.btn_zhuye_youhui_huodong_more==v.getId()) {
                if(!isLogined) {
                    ToastUtils.show(this, "请先登入！");
                    return;
                }

            }
            if(R.id.btn_category3_include_left==v.getId()){
                Object tag = v.getTag(R.id.button_tag1);
                String goodId="";
                // The tag holds the row position in NewsList2. The left item's id is the conId
                // stored in VarValue1, and it goes to the detail screen with the channel type.
                if(tag!=null&&tag instanceof Integer){
                    int position=(int)tag;
                    goodId=String.valueOf(NewsList2.get(position).getVarValue1());
                    Intent intent = new Intent(v.getContext(), activitymaterial_detail.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("goodsId", goodId);
                    bundle.putString("goodstitle",mType );
                    intent.putExtras(bundle);
                    startActivity(intent);
                    overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                }

            }
            if(R.id.btn_category3_include_right==v.getId()){

                Object tag = v.getTag(R.id.button_tag1);
                String goodId="";
                if(tag!=null&&tag instanceof Integer){
                    int position=(int)tag;
                    // The right item's id is VarValue11, which is empty for the last row of an odd
                    // count, and that case opens nothing.
                    goodId=String.valueOf(NewsList2.get(position).getVarValue11());
                    if (!goodId.equals("")) {
                        Intent intent = new Intent(v.getContext(), activitymaterial_detail.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("goodsId", goodId);
                        bundle.putString("goodstitle", mType);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                    }
                }

            }

        }

    };



    // 分享物料网页界面,客戶使用
    void selectShareWay( final TextView tv) {
        if (popupWindow == null || !popupWindow.isShowing()) {
            // 加载布局
            LayoutInflater inflater = getLayoutInflater();
            LinearLayout mePopWindow = (LinearLayout) inflater.inflate(
                    R.layout.toast_share_select_way, null);
            ScreenInfo screenInfo = new ScreenInfo(this);

            popupWindow = new PopupWindow(mePopWindow, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // 设置允许在外点击消失
            popupWindow.setFocusable(true);
            // 这个是为了点击“返回Back”也能使其消失，并且并不会影响你的背景
            popupWindow.setBackgroundDrawable(new BitmapDrawable());

            // 设置动画效果
            popupWindow.setAnimationStyle(R.style.Popupwindow);

            int[] location = new int[2];
            //获取在屏幕上的绝对坐标
            tv.getLocationOnScreen(location);
            popupWindow.showAtLocation(tv, Gravity.LEFT | Gravity.BOTTOM, 0, -location[1]);

            seShareWayListeners(mePopWindow);

            // Dismissing, whether by cancel, outside tap or Back, starts the thread that brings
            // alpha back to 1.0.
            popupWindow.setOnDismissListener(new poponDismissListener());
            backgroundAlpha(1f);
        }

    }

    @Override
    protected void onResume() {

        super.onResume();
    }

    /**
     * Stopping the queue keeps any pending share-image request from running after the activity is
     * gone.
     */
    @Override
    protected void onDestroy() {
        if (mQueue != null) {
            mQueue.stop();
        }
        super.onDestroy();
    }

    /**
     * Mirrors the dim thread in onClick: alpha rises by 0.01 every 4 ms under the same lock until
     * it reaches 1.0, with the handler applying each step.
     */
    class poponDismissListener implements
            PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    while (true) {
                        if (alpha < 1f) {
                            try {
                                // 每次变化间隔4毫秒
                                Thread.sleep(4);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            Message msg = mHandler.obtainMessage();
                            msg.what = 1;
                            synchronized (activitymaterial_company_allproduct.this) {
                                alpha += 0.01f;// 0.01是每次的透明度变化量
                                msg.obj = alpha;
                            }
                            mHandler.sendMessage(msg);
                        } else {
                            break;
                        }
                    }
                }
            }).start();

        }

    }

    /**
     * The two share buttons load the thumbnail with type 0 (friend) or 1 (moments). Each acts only
     * while the popup is still showing, so a click during dismissal is ignored.
     */
    private void seShareWayListeners(LinearLayout mePopWindow) {

        Button bt1 = (Button) mePopWindow
                .findViewById(R.id.bt_share_weixin1);
        bt1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    readBitmapViaVolleyForWXFriends(mGoodsImage, 0);
                }
            }
        });
        Button bt2 = (Button) mePopWindow
                .findViewById(R.id.bt_share_weixin_friends);
        bt2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    readBitmapViaVolleyForWXFriends(mGoodsImage, 1);

                }
            }
        });

        Button btnCancel = (Button) mePopWindow
                .findViewById(R.id.btn_cancel_share);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });
    }



    /**
     * Volley decodes the image at most 120 by 120 in ARGB_8888 and delivers it on the main thread.
     * Sharing needs WeChat support and a non-empty mShareUrl, and a false return from shareUrl
     * shows a toast. A failed image load ends with no share and no message.
     */
    public void readBitmapViaVolleyForWXFriends(String photoUrl,
                                                final int shareType) {// 0分享到好友，1分享到朋友圈
        ImageRequest request = new ImageRequest(photoUrl,
                new Response.Listener<Bitmap>() {
                    @Override
                    public void onResponse(Bitmap response) {

                        if (WeChatShareUtil.weChatShareUtil.isSupportWX()) {
                            String title = mGoodsName;// 标题
                            String description = mGoodsName; // 描述


                            boolean successFlag = true;
                            // The share goes ahead only when mShareUrl is non-empty, and otherwise
                            // a toast is shown before returning.
                            successFlag =mShareUrl.equals("") ? false:true;
                            if (successFlag == true) {
                                if (shareType == 0) {
                                    successFlag = WeChatShareUtil.weChatShareUtil
                                            .shareUrl(mShareUrl, title, response,
                                                    description, 0);

                                } else {
                                    successFlag = WeChatShareUtil.weChatShareUtil
                                            .shareUrl(mShareUrl, title, response,
                                                    description, 1);
                                }

                            } else {
                                Toast.makeText(
                                        activitymaterial_company_allproduct.this,
                                        "没有获取到动态WEB页面", Toast.LENGTH_SHORT)
                                        .show();
                                return;
                            }

                            if (successFlag == false) {
                                Toast.makeText(
                                        activitymaterial_company_allproduct.this,
                                        "没有检测到微信", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(
                                    activitymaterial_company_allproduct.this,
                                    "手机上微信版本不支持分享到朋友圈",
                                    Toast.LENGTH_SHORT).show();
                        }
                    }
                }, 120, 120, Bitmap.Config.ARGB_8888,
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                });
        mQueue.add(request);
    }
    /**
     * Runs on pull-to-refresh and once from onCreate. The footer is hidden and the page reset to
     * 1, so getAllDataList treats the reply as a replacement.
     */
    @Override
    public void onRefresh() {
        loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
        currentPage = 1;
        GetAllData();


    }

    @Override
    public void onLoadMore() {

        // Loads the next page only when the footer allows it and the adapter already has items.
        // This keeps load-more from racing the first page or running after THE_END or EMPTY.
        if (loadMoreFooterView.canLoadMore() && other_mdetail_Adapter.getItemCount() > 0) {
            loadMoreFooterView.setStatus(LoadMoreFooterView.Status.LOADING);
            GetAllData();

        }

    }
}
