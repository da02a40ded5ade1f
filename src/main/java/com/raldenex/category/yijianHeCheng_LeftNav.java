/*
 * Shows a two-pane browsing screen: a category list on the left and a paged list of items on the
 * right, loaded from the server with filters. onCreate builds the fixed sort popup, then initData
 * sends five dictionary requests (type ids 140 to 144) and the first page request. Each dictionary
 * response fills a pair of parallel id/name arrays in GetPPTClassList. Type 140 becomes the left
 * list, and types 141 to 144 each build their filter popup only when their response arrives.
 * Choosing a category, filter, sort order or search keyword changes shared fields that GetData
 * reads. getList then pages results into NewsListRight, using currentPage and the load-more
 * footer.
 */
package com.raldenex.category;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnLoadMoreListener;
import com.aspsine.irecyclerview.OnRefreshListener;
import com.aspsine.irecyclerview.demo.ui.widget.footer.LoadMoreFooterView;
import com.raldenex.R;
import com.raldenex.SPCApplication;
import com.raldenex.adapter.categoryClassAdapter;
import com.raldenex.adapter.classSuCaiProduct_Adapter;
import com.raldenex.adapter.pptHechengClass_Adapter;
import com.raldenex.libs.AndroidUtils;
import com.raldenex.libs.BaseFragmentActivity;
import com.raldenex.libs.ChengJinShiBarUtil;
import com.raldenex.libs.CustomProgressDialog;
import com.raldenex.libs.MyListView;
import com.raldenex.libs.StopSecondSetupApk;
import com.raldenex.libs.SupportPopupWindow;
import com.raldenex.libs.ToastUtils;
import com.raldenex.login.Login_LoginActivity;
import com.raldenex.model.User;
import com.raldenex.modeldetail.activity_detail;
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
 * One object handles every tap on the screen, including the taps the two adapters pass on through
 * setOnClick1/2/3, as well as the IRecyclerView's pull-to-refresh and load-more events.
 */
public class yijianHeCheng_LeftNav extends BaseFragmentActivity implements View.OnClickListener,OnLoadMoreListener, OnRefreshListener {

    private Boolean mClickLeftClass=false;
    private View includeTitle=null;
    private Button returnImage=null;
    /**
     * The four filter popups stay null until their dictionary response has been handled, so their
     * buttons only flip the arrow icon before that. The sort popup is built in onCreate.
     */
    private SupportPopupWindow popupWindow_sucaiClass,popupWindow_secondColor,popupWindow_mainColor,popupWindow_style,popupWindow_paixun;
    private MyListView sucaiClasslistView,secondColorlistView,mainColorlistView,stylelistView,paixunlistView;
    /**
     * These adapters are created together with their popups and hold the highlighted row for each
     * menu.
     */
    private categoryClassAdapter sucaiClassAdapter,secondColorAdapter,mainColorAdapter,styleAdapter,paixunAdapter;

    private View includeDataLeft=null;
    private IRecyclerView iRecyclerViewLeft=null;
    /**
     * This list is shared with sucaiHeChengClass_adapter. A row whose varValue5 is "Y" is drawn as
     * the selected category, and at most one row is marked at a time.
     */
    private List<SysPassNewValue> NewsListLeft= new ArrayList<>();//左侧类别列表
    private pptHechengClass_Adapter sucaiHeChengClass_adapter=null;//左侧类别列表适配器

    private View includeDataRight=null;
    private IRecyclerView iRecyclerViewRight=null;
    /**
     * This list is shared with productList_adapter. Row positions stored in button tags index into
     * it, so the tags are only valid against its current contents.
     */
    private List<SysPassNewValue> NewsListRight=new ArrayList<>();//右侧列表
    private classSuCaiProduct_Adapter productList_adapter=null;//右侧列表适配器
    /**
     * The page number sent by the next GetData. onRefresh and a category tap reset it to 1.
     * getList moves it forward only after a non-empty page, so load-more always asks for the page
     * after the last one received.
     */
    private int currentPage = 1;//当前列表的页数

    private LoadMoreFooterView loadMoreFooterView=null;

    private  String curClassId="";//素材库资讯当前选中的类别
    private  int curListPosition=0;//打开了文章等单独界面，退回到来时的列表的位置
    private  String curClassName="";//素材类别的名字

    /**
     * Created and shown by showMyDialog. closeMyDialog dismisses it once the first list response
     * with data arrives.
     */
    public CustomProgressDialog dialog;
    // 请求更新服务码
    public static final int request_pptcomposeclass_result = 5;

    /**
     * Filter ids sent as categoryid and classid1 to classid4. They start at "0", and GetData puts
     * "0" back if one is null. pptCurClassId is replaced by the first left category once the type
     * 140 dictionary loads.
     */
    private String pptCurClassId="0";
    private String classCurMainColorId="0";
    private String classCurSecondColorId="0";
    private String classCurSuCaiId="0";
    private String classCurStyleId="0";

    /**
     * Stays true until the first list response is handled. If that first response has no data, the
     * whole screen is closed.
     */
    private boolean firstopen = true;

    /**
     * Stays null until a search returns. GetData then sends an empty string.
     */
    private String keyword;

    /**
     * Parallel arrays filled per dictionary type: name[i] and id[i] come from the same server
     * record, so one menu position indexes both.
     */
    private String[] classMainColorName;
    private String[] classMainColorId;
    private String[] classSecondColorName;
    private String[] classSecondColorId;
    private String[] classSuCaiName;
    private String[] classSuCaiId;
    private String[] classStyleName;
    private String[] classStyleId;

    /**
     * Filled from dictionary type 140. Each entry becomes one row of the left category list.
     */
    private String[] pptClassId;
    private String[] pptClassName;

    /**
     * Labels for the sort popup. The chosen index goes into curPaiXuId, and GetData maps it to an
     * orderby string.
     */
    private  String[] paixunClass={"综合", "人气降序","人气升序","价格降序","价格升序"};
    /**
     * Index into the sort mapping in GetData. The default 0 sends an empty orderby.
     */
    private int curPaiXuId=0;

    private String action;//标注来自哪里的界面


    /**
     * Does not call the superclass implementation, so nothing is written into outState here.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    /**
     * Dispatches on the id of the tapped view. The filter buttons form one else-if chain, and
     * every other id has its own independent if. A single view matches at most one branch.
     */
    @Override
    public void onClick(View v) {
        // The cart screen uses the shared request code. Its result is ignored unless it carries
        // the search result code.
        if (R.id.bt_yijianhecheng_mycart == v.getId()){
            Intent intent = new Intent(this, yijianHeCheng_LeftNav_Cart.class);
            startActivityForResult(intent, request_pptcomposeclass_result);
            overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        }
        // The "fromsource" extra is passed to the search screen. The chosen keyword comes back
        // through onActivityResult.
        if (R.id.bt_huahua_head_input_withsearch_value == v.getId()) {
            Intent intent=new Intent(this,SearchProductLct_Activity.class);
            Bundle bundle = new Bundle();
            bundle.putString("fromsource", "ppthecheng");
            intent.putExtras(bundle);
            startActivityForResult(intent,request_pptcomposeclass_result);
            overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        }
        // Each filter button flips its arrow first and then opens its popup if that popup exists.
        // If the dictionary has not loaded yet, only the arrow changes.
        if (R.id.btn_category_yijianhecheng_maincolor== v.getId()) {
            selectMainColorButton();
            if (popupWindow_mainColor != null)
                popwindow_MainColor(v);

        }
        else if (R.id.btn_category_yijianhecheng_secondcolor== v.getId()) {
            selectSecondColorButton();
            if (popupWindow_secondColor != null)
                popwindow_SecondColor(v);
        }
        else if (R.id.btn_category_yijianhecheng_leixing== v.getId()) {
            selectSuCaiButton();
            if (popupWindow_sucaiClass != null)
                popwindow_suCai(v);
        }
        else if (R.id.btn_category_yijianhecheng_fengge== v.getId()) {
            selectStyleButton();
            if (popupWindow_style != null)
                popwindow_Style(v);
        }
        else if (R.id.btn_category_yijianhecheng_price== v.getId()) {
            selectpaixunButton();
            if (popupWindow_paixun != null)
                popwindowPaixuan(v);
        }
        // The adapter stores the row position in tag button_tag1. That position picks the item in
        // NewsListRight whose conId is sent by addCart.
        if (R.id.btn_category_item_goods == v.getId()) {
            Object tagPosition = v.getTag(R.id.button_tag1);
            if (tagPosition != null && tagPosition instanceof Integer) {
                int position = (int) tagPosition;
                String goodsId=String.valueOf(NewsListRight.get(position).getConId());
                addCart(goodsId);
            }
        }
        // Tapping either the item name or its preview image opens the detail screen for that
        // item's conId.
        if (R.id.bt_category_materialclass_itemname == v.getId() || R.id.bt_category_materialclass_browseimage == v.getId()) {
            Object tagPosition = v.getTag(R.id.button_tag1);
            if (tagPosition != null && tagPosition instanceof Integer) {
                int position = (int) tagPosition;
                String goodsId=String.valueOf(NewsListRight.get(position).getConId());

                Intent intent = new Intent(this, activity_detail.class);
                Bundle bundle = new Bundle();
                bundle.putString("goodsId",goodsId);
                intent.putExtras(bundle);
                startActivity(intent);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
            }
        }
        if (R.id.bt_category_title_head_return == v.getId()){
            finish();
            overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
        }
        // Selecting a left category clears every row's varValue5 mark, marks the tapped row "Y",
        // and reloads the right list from page 1. Unlike onRefresh, it leaves the footer status as
        // it is.
        if (R.id.btn_shop_detail_click_curclassname == v.getId()){
            Object tagPosition = v.getTag(R.id.button_tag1);
            if (tagPosition != null && tagPosition instanceof Integer) {
                int position = (int) tagPosition;
                pptCurClassId=String.valueOf(NewsListLeft.get(position).getConId());
                currentPage = 1;
                for (int i=0;i<NewsListLeft.size();i++){
                    NewsListLeft.get(i).setVarValue5("");
                }
                NewsListLeft.get(position).setVarValue5("Y");
                sucaiHeChengClass_adapter.notifyDataSetChanged();
                GetData();
            }
        }
    }

    //加入到购物车
    private void addCart(String goodsId) {
        // Reads the user from the application's cart holder. The new User created on this line is
        // replaced straight away.
        User user = new User();
        user = SPCApplication.getInstance().getHhCart().getUser();
        // With no user logged in, it shows a toast, opens the login screen and closes this screen,
        // and sends no request.
        if (null == user) {
            Long userId = -1L;
            ToastUtils.show(this, R.string.please_login_first);
            AndroidUtils.start(this, Login_LoginActivity.class);
            finish();
            return;
        } else {
            Long Id = user.getId();
            Map<String, String> map = new HashMap<String, String>();
            // Sends method addToActivity with the user's id and the item id. The reply is
            // interpreted by putIntoCart.
            map.put("URL", "interface/udata/");// 服务器路径
            map.put("method", "addToActivity");
            map.put("userid", String.valueOf(Id));
            map.put("detailId", goodsId);
            // Runs the request as a task. The listener gets the finished task and passes its value
            // on.
            new sendOrderToServerForValueYTask(
                    new GetTaskListener<Result<SysPassNewValue>>() {
                        @Override
                        public void onGetTaskPostExecute(String key, YGetTask<Result<SysPassNewValue>> task) {
                            putIntoCart(task.getValue());
                        }
                    }, map).execute();
        }
    }
    /**
     * A null result shows the error toast. Otherwise getTotal is turned into a string: "1" means
     * the item was added, and any other value, such as "0", shows the "already in the list"
     * message.
     */
    private void putIntoCart(Result<SysPassNewValue> result){
        if (result == null) {
            ToastUtils.show(this,"出现异常,请联系开发商！");
            return;
        }
        String resultStr = String.valueOf(result.getTotal());
        if (resultStr.equals("1")) {
            ToastUtils.show(this,"加入创作清单成功！");
        } else {
            ToastUtils.show(this,"已经存在创作清单中！");
        }
    }

    /**
     * Attaches this activity as the click listener of the five filter/sort buttons and the cart
     * button. It runs after initData in onCreate.
     */
    private void dButtonSetOnClick() {
        Button btn = ((Button) this.findViewById(R.id.btn_category_yijianhecheng_maincolor));
        btn.setOnClickListener(this);
        btn = ((Button) this.findViewById(R.id.btn_category_yijianhecheng_secondcolor));
        btn.setOnClickListener(this);
        btn = ((Button) this.findViewById(R.id.btn_category_yijianhecheng_leixing));
        btn.setOnClickListener(this);
        btn = ((Button) this.findViewById(R.id.btn_category_yijianhecheng_fengge));
        btn.setOnClickListener(this);
        btn = ((Button) this.findViewById(R.id.btn_category_yijianhecheng_price));
        btn.setOnClickListener(this);
        btn = ((Button) this.findViewById(R.id.bt_yijianhecheng_mycart));
        btn.setOnClickListener(this);
    }

    /**
     * Passes straight through to the superclass.
     */
    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return super.onCreateView(name, context, attrs);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain the title include, both IRecyclerViews, the five filter buttons
        // with their arrow ImageViews, and the cart button that the code below looks up.
        setContentView(R.layout.activity_shouye_yijianhecheng_leftnav_and_rightlist);
        // 设置顶部状态栏颜色
        ChengJinShiBarUtil.setStatusBarColor(this, this.getResources().getColor(R.color.huahua_graybackground_color2));
        // 设置是否点亮
        ChengJinShiBarUtil.StatusBarLightMode(this, true);



        // If getSignInfo returns false, the screen shows a toast and finishes. None of the views,
        // adapters or requests below are set up.
        StopSecondSetupApk stopSecondSetupApk=new StopSecondSetupApk(this);
        Boolean bl=stopSecondSetupApk.getSignInfo();
        if (!bl){
            ToastUtils.show(this,R.string.sdk_fangzhimuchmoresetup);
            this.finish();
        }else{
            // 标题栏
            includeTitle = this.findViewById(R.id.linelayout_spc_leftdir_rightlist_include);
            // The same include holds the title text, the search hint view, the back button and the
            // search button.
            TextView txtTitle = (TextView) includeTitle.findViewById(R.id.tv_category_title_head_title);
            txtTitle.setText("一键合成");
            txtTitle = (TextView) includeTitle.findViewById(R.id.tv_szjzl_text_withsearch_hint);
            txtTitle.setHint("请输入素材名称");
            returnImage = (Button) includeTitle.findViewById(R.id.bt_category_title_head_return);
            returnImage.setOnClickListener(this);
            Button btn=(Button) includeTitle.findViewById(R.id.bt_huahua_head_input_withsearch_value);
            btn.setOnClickListener(this);

            // 左侧素材列表
            includeDataLeft = this.findViewById(R.id.browse_leftdir_rightlist_tabpage);
            iRecyclerViewLeft = (IRecyclerView) includeDataLeft.findViewById(R.id.system_irecycleview_forleftclass);
            iRecyclerViewLeft.setLayoutManager(new LinearLayoutManager(this));//设置布局管理器
            // 设置适配器
            sucaiHeChengClass_adapter = new pptHechengClass_Adapter(this, NewsListLeft, "item_sucai_left_class_list");
            sucaiHeChengClass_adapter.setOnClick1(this);
            iRecyclerViewLeft.setIAdapter(sucaiHeChengClass_adapter);

            // 右侧素材列表
            includeDataRight = this.findViewById(R.id.il_browse_dir_data);
            iRecyclerViewRight = (IRecyclerView) includeDataRight.findViewById(R.id.system_irecycleview);
            iRecyclerViewRight.setLayoutManager(new LinearLayoutManager(this));//设置布局管理器
            // 设置适配器
            productList_adapter = new classSuCaiProduct_Adapter(this, NewsListRight, "item_category_materialclass_cart_list");
            productList_adapter.setOnClick1(this);//进入到介绍
            productList_adapter.setOnClick2(this);//加入到购物车
            productList_adapter.setOnClick3(this);//进入到预览
            iRecyclerViewRight.setIAdapter(productList_adapter);
            // The right list reports pulls to onRefresh and reaching the end to onLoadMore.
            iRecyclerViewRight.setOnRefreshListener(this);
            iRecyclerViewRight.setOnLoadMoreListener(this);
            // getList, onRefresh and onLoadMore all read and set this footer's status.
            loadMoreFooterView = (LoadMoreFooterView) iRecyclerViewRight.getLoadMoreFooterView();


            // The sort popup can be built at once because its labels are fixed in paixunClass.
            intPopWindow_paixun();
            // initData only starts asynchronous requests. Its results are handled later in the
            // task callbacks, after the buttons are wired on the next line.
            initData();
            dButtonSetOnClick();

            // Closes the main colour popup, and through reinit the other filter popups, if one is
            // already showing at this point.
            if (popupWindow_mainColor != null && popupWindow_mainColor.isShowing()) {
                popupWindow_mainColor.dismiss();
                reinit();
            }
        }

    }

    /**
     * Starts the five dictionary requests and the first page request. Nothing here orders their
     * replies. The first GetData sends categoryid "0", because the left list is not loaded yet.
     */
    private void initData(){
        GetPPTClass("140");
        GetPPTClass("141");
        GetPPTClass("142");
        GetPPTClass("143");
        GetPPTClass("144");
        GetData();
    }

    //下拉菜单点击颜色之后,弹出排序，颜色，类型，风格分类
    private void intPopWindow_paixun() {
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        LinearLayout paixuanlayout_class = (LinearLayout) layoutInflater.inflate(R.layout.util_onelevelmenu, null);
        popupWindow_paixun = new SupportPopupWindow(paixuanlayout_class, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        popupWindow_paixun.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow_paixun.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow_paixun.setFocusable(false);
        popupWindow_paixun.setBackgroundDrawable(new BitmapDrawable());
        paixunlistView = (MyListView) paixuanlayout_class.findViewById(R.id.onelevellistView);
        paixunAdapter = new categoryClassAdapter(paixuanlayout_class.getContext(), paixunClass);
        paixunlistView.setAdapter(paixunAdapter);
        // A tap on the menu backdrop closes the popup and flips the sort arrow back. reinit does
        // not close the sort popup, so this dismiss call is what closes it.
        paixuanlayout_class.findViewById(R.id.hh_onelevel_all_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow_paixun != null && popupWindow_paixun.isShowing()) {
                    popupWindow_paixun.dismiss();
                    reinit();
                    selectpaixunButton();
                }
            }
        });

        // Selecting a sort order highlights the row, stores its index, closes the popup, flips the
        // arrow, and reloads from page 1 through onRefresh.
        paixunlistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                paixunAdapter.setSelectedPosition(position);
                // Invalidating the data makes the list redraw, so the new highlight shows.
                paixunAdapter.notifyDataSetInvalidated();
                curPaiXuId=position;

                if (popupWindow_paixun != null && popupWindow_paixun.isShowing()) {
                    popupWindow_paixun.dismiss();
                    reinit();
                }
                selectpaixunButton();
                onRefresh();
            }
        });
    }

    //下拉菜单点击颜色之后,弹出颜色分类
    private void int_MainColorPopWindow() {
        Log.i("yser","开始执行初始化分类窗口");
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        LinearLayout paixuanlayout_class = (LinearLayout) layoutInflater.inflate(R.layout.util_onelevelmenu, null);
        popupWindow_mainColor = new SupportPopupWindow(paixuanlayout_class, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        popupWindow_mainColor.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow_mainColor.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow_mainColor.setFocusable(false);
        popupWindow_mainColor.setBackgroundDrawable(new BitmapDrawable());
        mainColorlistView = (MyListView) paixuanlayout_class.findViewById(R.id.onelevellistView);
        mainColorAdapter = new categoryClassAdapter(paixuanlayout_class.getContext(), classMainColorName);
        mainColorlistView.setAdapter(mainColorAdapter);
        // A tap on the backdrop closes the popup without changing the filter and returns the arrow
        // to its previous state.
        paixuanlayout_class.findViewById(R.id.hh_onelevel_all_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow_mainColor != null && popupWindow_mainColor.isShowing()) {
                    popupWindow_mainColor.dismiss();
                    reinit();
                    selectMainColorButton();
                }
            }
        });

        // The same position reads both classMainColorName and classMainColorId, because both
        // arrays were allocated with the same length and filled together.
        mainColorlistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mainColorAdapter.setSelectedPosition(position);
                mainColorAdapter.notifyDataSetInvalidated();
                String DataCode=classMainColorName[position];
                classCurMainColorId=classMainColorId[position];

                if (popupWindow_mainColor != null && popupWindow_mainColor.isShowing()) {
                    popupWindow_mainColor.dismiss();
                    reinit();
                }
                selectMainColorButton();
                // onRefresh resets the page to 1, so the new colour filter replaces the list
                // instead of being appended.
                onRefresh();
            }
        });
    }
    //下拉菜单点击颜色之后,弹出颜色分类
    private void int_SecondColorPopWindow() {
        //第二色彩
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        LinearLayout paixuanlayout_class = (LinearLayout) layoutInflater.inflate(R.layout.util_onelevelmenu, null);
        popupWindow_secondColor = new SupportPopupWindow(paixuanlayout_class, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        popupWindow_secondColor.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow_secondColor.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow_secondColor.setFocusable(false);
        popupWindow_secondColor.setBackgroundDrawable(new BitmapDrawable());
        secondColorlistView = (MyListView) paixuanlayout_class.findViewById(R.id.onelevellistView);
        secondColorAdapter = new categoryClassAdapter(paixuanlayout_class.getContext(), classSecondColorName);
        secondColorlistView.setAdapter(secondColorAdapter);
        paixuanlayout_class.findViewById(R.id.hh_onelevel_all_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow_secondColor != null && popupWindow_secondColor.isShowing()) {
                    popupWindow_secondColor.dismiss();
                    reinit();
                    selectSecondColorButton();
                }
            }
        });

        secondColorlistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                secondColorAdapter.setSelectedPosition(position);
                secondColorAdapter.notifyDataSetInvalidated();
                classCurSecondColorId=classSecondColorId[position];

                if (popupWindow_secondColor != null && popupWindow_secondColor.isShowing()) {
                    popupWindow_secondColor.dismiss();
                    reinit();
                }
                selectSecondColorButton();
                onRefresh();
            }
        });
    }
    //下拉菜单点击颜色之后,弹出素材分类
    private void int_suCaiClassPopWindow() {
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        LinearLayout paixuanlayout_class = (LinearLayout) layoutInflater.inflate(R.layout.util_onelevelmenu, null);
        popupWindow_sucaiClass = new SupportPopupWindow(paixuanlayout_class, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        popupWindow_sucaiClass.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow_sucaiClass.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow_sucaiClass.setFocusable(false);
        popupWindow_sucaiClass.setBackgroundDrawable(new BitmapDrawable());
        sucaiClasslistView = (MyListView) paixuanlayout_class.findViewById(R.id.onelevellistView);
        sucaiClassAdapter = new categoryClassAdapter(paixuanlayout_class.getContext(), classSuCaiName);
        sucaiClasslistView.setAdapter(sucaiClassAdapter);
        paixuanlayout_class.findViewById(R.id.hh_onelevel_all_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow_sucaiClass != null && popupWindow_sucaiClass.isShowing()) {
                    popupWindow_sucaiClass.dismiss();
                    reinit();
                    selectSuCaiButton();
                }
            }
        });

        sucaiClasslistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                sucaiClassAdapter.setSelectedPosition(position);
                sucaiClassAdapter.notifyDataSetInvalidated();
                String DataCode=classSuCaiName[position];
                classCurSuCaiId=classSuCaiId[position];

                if (popupWindow_sucaiClass != null && popupWindow_sucaiClass.isShowing()) {
                    popupWindow_sucaiClass.dismiss();
                    reinit();
                }
                selectSuCaiButton();
                onRefresh();
            }
        });
    }
    //下拉菜单点击颜色之后,弹出风格分类
    private void int_stylePopWindow() {
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        LinearLayout paixuanlayout_class = (LinearLayout) layoutInflater.inflate(R.layout.util_onelevelmenu, null);
        popupWindow_style = new SupportPopupWindow(paixuanlayout_class, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        popupWindow_style.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow_style.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow_style.setFocusable(false);
        popupWindow_style.setBackgroundDrawable(new BitmapDrawable());
        stylelistView = (MyListView) paixuanlayout_class.findViewById(R.id.onelevellistView);
        styleAdapter = new categoryClassAdapter(paixuanlayout_class.getContext(), classStyleName);
        stylelistView.setAdapter(styleAdapter);
        paixuanlayout_class.findViewById(R.id.hh_onelevel_all_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow_style != null && popupWindow_style.isShowing()) {
                    popupWindow_style.dismiss();
                    reinit();
                    selectStyleButton();
                }
            }
        });

        stylelistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                styleAdapter.setSelectedPosition(position);
                styleAdapter.notifyDataSetInvalidated();
                String DataCode=classStyleName[position];
                classCurStyleId=classStyleId[position];

                if (popupWindow_style != null && popupWindow_style.isShowing()) {
                    popupWindow_style.dismiss();
                    reinit();
                }
                selectStyleButton();
                onRefresh();
            }
        });
    }

    /**
     * Builds one page request from the current category, the four filter ids, the sort order, the
     * keyword and currentPage. Filters persist across calls until changed.
     */
    public void GetData() {
        String OrderBy="";

        // Maps the sort index to the server's orderby value. For example, choosing the fourth
        // label sets curPaiXuId to 3, which sends "pricedown". Index 0 sends an empty string.
        if (curPaiXuId==0){
            OrderBy="";
        }
        if (curPaiXuId==1){
            OrderBy="viewnumup";
        }
        if (curPaiXuId==2){
            OrderBy="viewnum";
        }
        if (curPaiXuId==3){
            OrderBy="pricedown";
        }
        if (curPaiXuId==4){
            OrderBy="priceup";
        }
        if (curPaiXuId==5){
            OrderBy="timedown";
        }
        if (curPaiXuId==6){
            OrderBy="timeup";
        }


        // Null ids are replaced with "0", the same value the fields start with, so every parameter
        // in the map has a value.
        if (pptCurClassId==null)
            pptCurClassId="0";
        if (classCurMainColorId==null)
            classCurMainColorId="0";
        if (classCurSecondColorId==null)
            classCurSecondColorId="0";
        if (classCurSuCaiId==null)
            classCurSuCaiId="0";
        if (classCurStyleId==null)
            classCurStyleId="0";
        if (keyword==null)
            keyword="";
        Map<String, String> map = new HashMap<String, String>();
        map.put("URL", "interface/data/");// 服务器路径
        map.put("method", "getActivityListPage");
        map.put("channelid", "2");
        map.put("categoryid", pptCurClassId);
        map.put("classid1", classCurMainColorId);
        map.put("classid2", classCurSecondColorId);
        map.put("classid3", classCurSuCaiId);
        map.put("classid4", classCurStyleId);
        map.put("orderby", OrderBy);
        map.put("keyword", keyword);
        // Pages are a fixed 20 items. After a first page arrives, currentPage is 2, so the next
        // load-more asks for page 2.
        map.put("pagenumber", String.valueOf(currentPage));
        map.put("pagesize", "20");

        Log.i("yser", "categoryid=" +pptCurClassId);
        Log.i("yser", "classCurMainColorId=" + classCurMainColorId);
        Log.i("yser", "classCurSecondColorId=" + classCurSecondColorId);
        Log.i("yser", "classCurSuCaiId=" + classCurSuCaiId);
        Log.i("yser", "classStyleId=" + classCurStyleId);
        Log.i("yser", "keyword=" + OrderBy);


        // The callback stops the pull-to-refresh spinner before getList runs, whether or not the
        // request returned data.
        new sendOrderToServerForListYTask(
                new GetTaskListener<Result<List<SysPassNewValue>>>() {
                    @Override
                    public void onGetTaskPostExecute(String key, YGetTask<Result<List<SysPassNewValue>>> task) {
                        iRecyclerViewRight.setRefreshing(false);
                        getList(task.getValue());
                    }
                }, map).execute();
    }
    /**
     * typeId is final so the callback can pass it along. That lets one handler, GetPPTClassList,
     * tell the five dictionary replies apart.
     */
    public void GetPPTClass(final String typeId) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("URL", "interface/data/");// 服务器路径
        map.put("method", "getDictionaryList");
        map.put("typeid",typeId);
        new sendOrderToServerForListYTask(
                new GetTaskListener<Result<List<SysPassNewValue>>>() {
                    @Override
                    public void onGetTaskPostExecute(String key, YGetTask<Result<List<SysPassNewValue>>> task) {
                        GetPPTClassList(task.getValue(), typeId);
                    }
                }, map).execute();
    }
    /**
     * Fills the id/name arrays for one dictionary type and then builds that type's UI. A null
     * result or null data returns early and leaves the arrays and UI as they were.
     */
    public void GetPPTClassList(Result<List<SysPassNewValue>> result,String typeId) {
        if (result == null || result.getData() == null)
            return;
        // The arrays are allocated at i == 0 with length len. For example, 3 records for type 141
        // give both colour arrays length 3. Empty data allocates nothing and keeps any earlier
        // arrays.
        int len= result.getData().size();

        for (int i=0;i<len;i++){
            String conId=String.valueOf(result.getData().get(i).getConId());
            String varvalue1=String.valueOf(result.getData().get(i).getVarValue1());

            if (typeId.equals("140")){
                if (i==0){
                    pptClassId=new String[len];
                    pptClassName=new String[len];
                }
                pptClassId[i]=conId;
                // For type 140, each known long label becomes a short display name. A value
                // matching none of these checks leaves pptClassName[i] null.
                if (varvalue1.equals("全部")){
                    pptClassName[i]="全部";
                }
                if (varvalue1.equals("封面")){
                    pptClassName[i]="封面";
                }
                if (varvalue1.equals("封底")){
                    pptClassName[i]="封底";
                }
                if (varvalue1.equals("活动前言")){
                    pptClassName[i]="前言";
                }
                if (varvalue1.equals("活动背景")){
                    pptClassName[i]="背景";
                }
                if (varvalue1.equals("活动目的")){
                    pptClassName[i]="目的";
                }
                if (varvalue1.equals("活动亮点")){
                    pptClassName[i]="亮点";
                }
                if (varvalue1.equals("推广建议")){
                    pptClassName[i]="建议";
                }
                if (varvalue1.equals("活动概述")){
                    pptClassName[i]="概述";
                }
                if (varvalue1.equals("活动内容")){
                    pptClassName[i]="内容";
                }
                if (varvalue1.equals("活动布置")){
                    pptClassName[i]="布置";
                }
                if (varvalue1.equals("应急预案")){
                    pptClassName[i]="预案";
                }

            }

            if (typeId.equals("141")){
                if (i==0){
                    classMainColorId=new String[len];
                    classMainColorName=new String[len];
                }
                classMainColorId[i]=conId;
                classMainColorName[i]=varvalue1;
            }
            if (typeId.equals("142")){
                if (i==0){
                    classSecondColorId=new String[len];
                    classSecondColorName=new String[len];
                }
                classSecondColorId[i]=conId;
                classSecondColorName[i]=varvalue1;
            }
            if (typeId.equals("143")){
                if (i==0){
                    classSuCaiId=new String[len];
                    classSuCaiName=new String[len];
                }
                classSuCaiId[i]=conId;
                classSuCaiName[i]=varvalue1;
            }

            if (typeId.equals("144")){
                if (i==0){
                    classStyleId=new String[len];
                    classStyleName=new String[len];
                }
                classStyleId[i]=conId;
                classStyleName[i]=varvalue1;
            }
        }

        // After the loop, the left list is rebuilt from the type 140 arrays. The first entry is
        // marked selected and becomes pptCurClassId. No GetData call is made here, so the right
        // list keeps its current rows until a category tap or refresh.
        if (typeId.equals("140")){
            if (pptClassId != null && pptClassId.length>0) {
                NewsListLeft.clear();
                for (int j = 0; j < pptClassId.length; j++) {
                    SysPassNewValue sysPassVO = new SysPassNewValue();
                    // conId was made with String.valueOf(getConId()), so Integer.valueOf turns it
                    // back into the same number.
                    sysPassVO.setConId(Integer.valueOf(pptClassId[j]));
                    sysPassVO.setVarValue1(pptClassName[j]);
                    NewsListLeft.add(sysPassVO);
                }
                if (NewsListLeft.size()>0){
                    pptCurClassId=String.valueOf(NewsListLeft.get(0).getConId())  ;
                    NewsListLeft.get(0).setVarValue5("Y");
                }
                sucaiHeChengClass_adapter.notifyDataSetChanged();
            }else{
                Log.i("https9999","classMainColorId=0");
            }
        }
        // Each filter popup is built only when its id array exists and is non-empty. Otherwise the
        // popup stays as it was, which is null on first load, and a log line is written.
        if (typeId.equals("141")){
            if (classMainColorId != null && classMainColorId.length>0) {
                int_MainColorPopWindow();
            }else{
                Log.i("https9999","classMainColorId=0");
            }
        }
        if (typeId.equals("142")){
            if (classSecondColorId != null && classSecondColorId.length>0) {
                int_SecondColorPopWindow();
            }else{
                Log.i("https9999","classSecondColorId=0");
            }
        }
        if (typeId.equals("143")){
            if (classSuCaiId != null && classSuCaiId.length>0) {
                int_suCaiClassPopWindow();
            }else{
                Log.i("https9999","classSuCaiId=0");
            }
        }
        if (typeId.equals("144")){
            if (classStyleId != null && classStyleId.length>0) {
                int_stylePopWindow();
            }else{
                Log.i("https9999","classStyleId=0");
            }
        }


    }
    /**
     * Handles a page reply. A first reply with no data closes the screen, and a first reply with
     * data dismisses the loading dialog. Later null replies set the footer to ERROR.
     */
    public void getList(Result<List<SysPassNewValue>> result) {
        Log.i("yser","已经执行到这里了");
        if (firstopen){
            if (result==null||result.getData()==null){
                finish();
                return;
            }else{
                firstopen=false;
                closeMyDialog();
            }
        }


        //数据为NUll，也就是网络错误的时候才执行
        if (result == null || result.getData() == null) {
            loadMoreFooterView.setStatus(LoadMoreFooterView.Status.ERROR);
            if (currentPage == 1) {
                NewsListRight.clear();
                productList_adapter.notifyDataSetChanged();
            }
        } else {
            // Example: a refresh returns 20 rows, so the list is replaced and currentPage becomes
            // 2. A load-more returns 20 more, so rows are appended and the page becomes 3. The
            // next reply is empty, so the footer shows THE_END and the page stays 3.
            if (result.getData().size() == 0) {
                // An empty first page clears old rows and shows EMPTY. An empty later page keeps
                // the rows and shows THE_END.
                if (currentPage == 1) {
                    NewsListRight.clear();
                    productList_adapter.notifyDataSetChanged();

                    loadMoreFooterView.setStatus(LoadMoreFooterView.Status.EMPTY);
                } else {
                    loadMoreFooterView.setStatus(LoadMoreFooterView.Status.THE_END);
                }
            } else {
                // A successful first page replaces the list and leaves the footer as onRefresh set
                // it. A later page appends rows and hides the LOADING footer.
                if (currentPage == 1) {
                    currentPage =  2;
                    NewsListRight.clear();
                    NewsListRight.addAll(result.getData());

                } else {
                    currentPage++;
                    loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
                    NewsListRight.addAll(result.getData());
                }
                productList_adapter.notifyDataSetChanged();
            }
            if (NewsListRight.size()==0){

            }
        }

    }
    /**
     * Posts the dismissal with zero delay to a Handler on the calling thread's looper, so it runs
     * after the current message finishes. A null dialog is skipped.
     */
    public void closeMyDialog() {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (dialog != null) {
                    dialog.dismiss();// 关闭ProgressDialog
                }
            }
        }, 0);
    }



    //下拉菜单点击颜色之后,弹出颜色分类
    void popwindow_MainColor(View v) {
        Log.i("yser","弹出串钩");
        popupWindow_mainColor.showAsDropDown(v);
        popupWindow_mainColor.setAnimationStyle(R.style.popmenu_animation);
        popupWindow_mainColor.setClippingEnabled(true);
        popupWindow_mainColor.update();
    }
    //下拉菜单点击颜色之后,弹出颜色分类
    void popwindow_SecondColor(View v) {
        Log.i("yser","弹出串钩");
        popupWindow_secondColor.showAsDropDown(v);
        popupWindow_secondColor.setAnimationStyle(R.style.popmenu_animation);
        popupWindow_secondColor.setClippingEnabled(true);
        popupWindow_secondColor.update();
    }

    /**
     * Same steps for the sucai popup, anchored under its button.
     */
    void popwindow_suCai(View v) {
        Log.i("yser","弹出串钩");
        popupWindow_sucaiClass.showAsDropDown(v);
        popupWindow_sucaiClass.setAnimationStyle(R.style.popmenu_animation);
        popupWindow_sucaiClass.setClippingEnabled(true);
        popupWindow_sucaiClass.update();
    }
    /**
     * Same steps for the style popup.
     */
    void popwindow_Style(View v) {
        popupWindow_style.showAsDropDown(v);
        popupWindow_style.setAnimationStyle(R.style.popmenu_animation);
        popupWindow_style.setClippingEnabled(true);
        popupWindow_style.update();
    }
    /**
     * Same steps for the sort popup.
     */
    void popwindowPaixuan(View v) {
        popupWindow_paixun.showAsDropDown(v);
        popupWindow_paixun.setAnimationStyle(R.style.popmenu_animation);
        popupWindow_paixun.setClippingEnabled(true);
        popupWindow_paixun.update();
    }
    /**
     * Closes whichever of the four filter popups is showing, so only one menu is open after a
     * selection. The sort popup is not part of this check.
     */
    public void reinit(){
        if (popupWindow_mainColor!=null && popupWindow_mainColor.isShowing()){
            popupWindow_mainColor.dismiss();
        }
        if (popupWindow_secondColor!=null && popupWindow_secondColor.isShowing()){
            popupWindow_secondColor.dismiss();
        }
        if (popupWindow_sucaiClass!=null && popupWindow_sucaiClass.isShowing()){
            popupWindow_sucaiClass.dismiss();
        }
        if (popupWindow_style!=null && popupWindow_style.isShowing()){
            popupWindow_style.dismiss();
        }
    }

    /**
     * The ImageView's tag holds the arrow state. "down" switches to the tipsup image and the "up"
     * tag, and anything else switches to tipsdown and "down". Each open and close flips it once,
     * so pairing them keeps the arrow in sync with the popup.
     */
    public void selectMainColorButton() {
        ImageView imgBt = (ImageView) this.findViewById(R.id.img_category_yijianhecheng_maincolor);
        if (imgBt.getTag().toString().equals("down")) {
            imgBt.setImageDrawable(getResources().getDrawable(R.drawable.tipsup));
            imgBt.setTag("up");
        } else {
            imgBt.setImageDrawable(getResources().getDrawable(R.drawable.tipsdown));
            imgBt.setTag("down");
        }
    }
    /**
     * Same toggle for the sucai button's arrow.
     */
    public void selectSuCaiButton() {
        ImageView imgBt = (ImageView) this.findViewById(R.id.img_category_yijianhecheng_leixing);
        if (imgBt.getTag().toString().equals("down")) {
            imgBt.setImageDrawable(getResources().getDrawable(R.drawable.tipsup));
            imgBt.setTag("up");
        } else {
            imgBt.setImageDrawable(getResources().getDrawable(R.drawable.tipsdown));
            imgBt.setTag("down");
        }
    }
    /**
     * Same toggle for the second colour button's arrow.
     */
    public void selectSecondColorButton() {
        ImageView imgBt = (ImageView) this.findViewById(R.id.img_category_yijianhecheng_secondcolor);
        if (imgBt.getTag().toString().equals("down")) {
            imgBt.setImageDrawable(getResources().getDrawable(R.drawable.tipsup));
            imgBt.setTag("up");
        } else {
            imgBt.setImageDrawable(getResources().getDrawable(R.drawable.tipsdown));
            imgBt.setTag("down");
        }
    }
    /**
     * Same toggle for the style button's arrow.
     */
    public void selectStyleButton() {
        ImageView imgBt = (ImageView) this.findViewById(R.id.img_category_yijianhecheng_fengge);
        if (imgBt.getTag().toString().equals("down")) {
            imgBt.setImageDrawable(getResources().getDrawable(R.drawable.tipsup));
            imgBt.setTag("up");
        } else {
            imgBt.setImageDrawable(getResources().getDrawable(R.drawable.tipsdown));
            imgBt.setTag("down");
        }
    }
    /**
     * Same toggle for the sort button's arrow.
     */
    public void selectpaixunButton() {
        ImageView imgBt = (ImageView) this.findViewById(R.id.img_category_yijianhecheng_price);
        if (imgBt.getTag().toString().equals("down")) {
            imgBt.setImageDrawable(getResources().getDrawable(R.drawable.tipsup));
            imgBt.setTag("up");
        } else {
            imgBt.setImageDrawable(getResources().getDrawable(R.drawable.tipsdown));
            imgBt.setTag("down");
        }
    }
    /**
     * Uses the same ImageView as the sort arrow but toggles between "priceup" and "pricedown" tags
     * and icons, then reloads from page 1. GetData reads curPaiXuId, not this tag.
     */
    public void selectPriceButton() {
        ImageView imgBt = (ImageView) this.findViewById(R.id.img_category_yijianhecheng_price);
        if (imgBt.getTag().toString().equals("priceup")) {
            imgBt.setImageDrawable(getResources().getDrawable(R.drawable.listsortdesc));
            imgBt.setTag("pricedown");
        } else {
            imgBt.setImageDrawable(getResources().getDrawable(R.drawable.listsortasc));
            imgBt.setTag("priceup");
        }
        onRefresh();
    }
    /**
     * Reuses one dialog: it is created on the first call and reloaded on later calls. The dialog
     * is shown before its window is resized, and the dim behind it is removed.
     */
    public void showMyDialog() {
        if (dialog == null) {
            dialog = new CustomProgressDialog(this, "正在加载中", R.drawable.spinner);
        } else {
            dialog.reLoad();
        }
        dialog.show();

        Window dialogWindow=dialog.getWindow();

        WindowManager.LayoutParams lp  =dialogWindow.getAttributes();

        dialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialogWindow.setGravity(Gravity.TOP | Gravity.LEFT);

        // The dialog's reload button sends its taps to this activity's onClick.
        Button reLoadBt=(Button)dialog.findViewById(R.id.bt_reload_data);
        reLoadBt.setOnClickListener(this);

        // The dialog is placed under the status bar and a 41 dp header and fills the rest of the
        // screen. For example, if the status bar is 72 px and dip2px gives 123, then y is 195 and
        // the height is the display height minus 195.
        int stasuBarHigh= AndroidUtils.getStatusBarHeight(getApplicationContext());
        Display d =getWindowManager().getDefaultDisplay();
        lp.width=d.getWidth();
        lp.height=d.getHeight()-(stasuBarHigh+AndroidUtils.dip2px(getApplicationContext(), 41f));
        lp.y=stasuBarHigh+AndroidUtils.dip2px(getApplicationContext(), 41f);

        dialogWindow.setAttributes(lp);
    }



    /**
     * Only a search reply to the shared request code is handled. Replies with no Intent are
     * ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (data==null)
            return;
        // 搜索界面返回的关键字
        if (resultCode == SearchProductLct_Activity.request_ppthecheng_result && requestCode == request_pptcomposeclass_result) {
            Bundle bundle = data.getExtras();
            // The returned "tiaojian" string is shown in the search box and becomes the keyword
            // for the next request. An empty string clears the keyword.
            String tiaoxingma = bundle.getString("tiaojian");
            Log.i("spc",tiaoxingma);
            TextView txtTitle = (TextView) includeTitle.findViewById(R.id.tv_szjzl_text_withsearch_hint);
            txtTitle.setText(tiaoxingma);
            if (tiaoxingma.equals("") || tiaoxingma == null){
                keyword="";
            }else{
                keyword=tiaoxingma;
            }
            // Reloading from page 1 makes the keyword replace the current rows instead of adding
            // to them.
            onRefresh();
        }
    }

    /**
     * Hides the footer and restarts from page 1. Every filter, sort and search change goes through
     * here.
     */
    @Override
    public void onRefresh() {
        loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
        currentPage = 1;
        GetData();
    }

    /**
     * Loads the next page only if the footer allows it and the list already has rows. The footer
     * shows LOADING until getList sets GONE, THE_END or ERROR.
     */
    @Override
    public void onLoadMore() {
        if (loadMoreFooterView.canLoadMore() && productList_adapter.getItemCount() > 0) {
            loadMoreFooterView.setStatus(LoadMoreFooterView.Status.LOADING);
            GetData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


}
