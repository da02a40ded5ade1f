/*
 * Lists event venues from a paged server query and lets the user narrow the list by category,
 * area, price range, head count, sort order and a search keyword. Filter choices change shared
 * fields such as categoryid, provinceName, cityName, minPrice, maxPrice, personValuePos and
 * curPaiXuId, then call onRefresh. onRefresh resets currentPage to 1 and calls GetData, whose
 * callback getList either replaces or appends to NewsList and updates the load-more footer. The
 * category and area popups are built only inside the callbacks that receive their lists from the
 * server, so their fields stay null until those responses arrive. A row's call button runs
 * checkOrder, then optionally addOrder, and ends by opening the dialer; the top menu starts
 * sibling search screens.
 */
package com.raldenex.category;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.TextView;

import com.android.http.SelectableRoundedImageView;
import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnLoadMoreListener;
import com.aspsine.irecyclerview.OnRefreshListener;
import com.aspsine.irecyclerview.demo.ui.widget.footer.LoadMoreFooterView;
import com.raldenex.R;
import com.raldenex.SPCApplication;
import com.raldenex.adapter.categoryClassAdapter;
import com.raldenex.adapter.category_room_AllListAdapter;
import com.raldenex.libs.AndroidUtils;
import com.raldenex.libs.ChengJinShiBarUtil;
import com.raldenex.libs.CustomProgressDialog;
import com.raldenex.libs.MyListView;
import com.raldenex.libs.StopSecondSetupApk;
import com.raldenex.libs.SupportPopupWindow;
import com.raldenex.libs.ToastUtils;
import com.raldenex.libs.ViewVisibilityOrGone;
import com.raldenex.libs.iosdialog.widget.MyAlertDialog;
import com.raldenex.modeldetail.activityroom_detail;
import com.raldenex.modeldetail.mingxing_detail;
import com.raldenex.widget.LoadingRelativeLayout;
import com.raldenex.wode.WoDe_ReCharge_ChongzhiActivity;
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
 * Acts as the single click listener for title, filter, menu and row buttons, and as the refresh
 * and load-more listener of the list; the list-item click override has an empty body.
 */
public class roomclass_Search  extends FragmentActivity implements OnClickListener, OnItemClickListener,OnLoadMoreListener, OnRefreshListener
 {

 	private String phone=null;
	private   Button returnImage;
	/**
	 * Loading dialog created by showMyDialog in onCreate; the first list response with data
	 * dismisses it after a short delay, and a first response without data dismisses it directly
	 * before finishing.
	 */
	public CustomProgressDialog dialog;


	
    private LoadingRelativeLayout loading = null;
	/**
	 * Page number the next GetData sends. onRefresh sets it to 1, and getList advances it after
	 * each non-empty page, so it points one past the last page received.
	 */
	private int currentPage = 1;
	private View includeData;
	private View includeTitle;
	private HorizontalScrollView hsv;
	private IRecyclerView iRecyclerView;
    private LoadMoreFooterView loadMoreFooterView;
    /**
     * Stays true until the first list response carrying data; while true, a failed or empty-data
     * response closes the activity instead of showing an error footer.
     */
    private boolean firstopen=true;
    /**
     * Backing list shared with mAdapter. Row buttons index into it by the position stored in their
     * tag, so it must change only together with notifyDataSetChanged.
     */
    private  List<SysPassNewValue> NewsList=new ArrayList<SysPassNewValue>();
    private category_room_AllListAdapter mAdapter; 


	private  MyListView sortlistView;
	private  MyListView sortlistPersonQtyView;
	private  MyListView provincelistView;
	private  MyListView sortProvinceListView;
	private  MyListView sortCityListView;
	private   MyListView paixunlistView;
	private categoryClassAdapter paixunAdapter;
	/**
	 * Sort menu labels. The tapped index becomes curPaiXuId, and GetData maps indexes 1 to 6 to
	 * orderby values while index 0 sends an empty value.
	 */
	private String[] paixunClass=new String[]{"综合","人气降序","人气升序","价格降序","价格升序","上架时间降序","上架时间升序"};
	/**
	 * sortClass and sortClassId are filled together by GetClassList, so index i of each array
	 * refers to the same category.
	 */
	private   String[] sortClass;
	private   String[] sortClassId;
	private   String[] sortcurCityName;

	private categoryClassAdapter sortMainAdapter;
	private categoryClassAdapter sortMainPersonQtyAdapter;

	private  SupportPopupWindow popupWindow_class;
	private  SupportPopupWindow popupWindow_paixun;
    private  String orderby;

	private   SupportPopupWindow popupWindow_filterprice;
	private String[] filterprice=new String[]{"全部","0-1万","1-5万","5-100万","100万以上"};

	private   SupportPopupWindow popupWindow_filterpersonqty;
	/**
	 * Head-count menu labels. Row pos becomes personValuePos pos+1, so "所有" maps to 1 and
	 * "200-500人" to 5 in GetData.
	 */
	private String[] filterpersonqty=new String[]{"所有","10人以内","10-100人","100-200人","200-500人"};


    /**
     * Category id picked from the row of category texts; setRoomClassClickStatus copies it into
     * categoryid before refreshing.
     */
    private String classid="0";
    private int priceValuePos=0;
    private int personValuePos=0;
    
    //省份分页
    private   SupportPopupWindow popupWindow_province;
	private categoryClassAdapter provinceAdapter;
	private   MyListView citylistView;
	private categoryClassAdapter cityAdapter;
	private   String[] province;
	private   String[] provinceClass;
	/**
	 * Adapter data for the city list, with 23 slots. GetCityList and GetCityData change it in
	 * place so cityAdapter sees the new names after notifyDataSetChanged; unused slots hold empty
	 * strings.
	 */
	private   String[] cityClass=new String[]{"全部","","","","","","","","","","","","","","","","","","","","","",""};
	private   String[] city=new String[]{"","","","","","","","","","","","","","","","","","",""};
	/**
	 * Province and city names go into the request as they are, after GetData has turned "全部" into
	 * an empty string.
	 */
	private String provinceName="";
	private int provinceSelect=0;
	private String cityName="";
	private int citySelect=0;
	private String curCity;
	private String curClassId="0";
	/**
	 * Price bounds sent as price1 and price2. The price popup's buttons or typed range set them,
	 * and they stay in force across refreshes until another choice is made.
	 */
	private int   minPrice=0;
	private int   maxPrice=0;

    private static final char[] mJunkCode1
    = "0123456789abcdef".toCharArray();

public static String mJunkCode2 = "204046330839890";

public static String mJunkCode3 = "0";

public static String mJunkCode4 = "电话";

public static String mJunkCode5 = "%E7%94%B5%E8%AF%9D";



	/**
	 * Finishes with the slide-out animation; the decline button of the recharge prompt calls it.
	 */
	private void closeWindow()
	{
		finish();
		overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
	}



	/**
	 * Labels for the top horizontal menu. initMenu gives entry 0 the id tag1801 up to entry 9 with
	 * tag1810, and onClick routes by those ids, so the order here must match the targets in
	 * onClick.
	 */
	String[] menus = new String[] { "名人明星", "一键创作", "活动方案", "娱淘淘", "娱学院", "集采商城", "演艺资源", "活动物料", "活动场馆", "公关公司"};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shouye_category_roomclass);


        //沉浸式状态条
        ChengJinShiBarUtil.setStatusBarColor(this,getResources().getColor(R.color.huahua_graybackground_color2));
        ChengJinShiBarUtil.StatusBarLightMode( this, true);

        // When getSignInfo returns false, a toast shows and the activity finishes before any view
        // is set up; the return keeps the rest of onCreate from running on a finishing activity.
        StopSecondSetupApk  stopSecondSetupApk=new StopSecondSetupApk(this);
         	if(!stopSecondSetupApk.getSignInfo())
         	{
         		ToastUtils.show(this, R.string.sdk_fangzhimuchmoresetup);
         		finish();
         		return;
         	}
         	
         	
         	//如果弹出窗口还在显示，先将其撤下
         	if(popupWindow_filterpersonqty!=null)
  			{
  			  if(popupWindow_filterpersonqty.isShowing())
  			  {
  				  reinit();
 				}
  			}
         	if(popupWindow_filterprice!=null)
  			{
  			  if(popupWindow_filterprice.isShowing())
  			  {
  				  reinit();
 				}
  			}
         	if(popupWindow_province!=null)
  			{
  			  if(popupWindow_province.isShowing())
  			  {
  				  reinit();
 				}
  			}

        //加载会动的dialog
        showMyDialog();
		includeTitle =findViewById(R.id.linelayout_roomclass_product_include);
		TextView tv=(TextView)includeTitle.findViewById(R.id.tv_category_title_head_title);
		tv.setText("活动场馆");
		tv=(TextView)includeTitle.findViewById(R.id.tv_szjzl_text_withsearch_hint);
		tv.setHint("请输入场馆名称");
		returnImage=(Button) includeTitle.findViewById(R.id.bt_category_title_head_return);
		returnImage.setOnClickListener(this);
		
		// The search input button opens the search screen; the chosen text comes back in
		// onActivityResult as the keyword.
		Button button=(Button) includeTitle.findViewById(R.id.bt_huahua_head_input_withsearch_value);
		button.setOnClickListener(this);
	
		//获得滚动条
		hsv=  (HorizontalScrollView)includeTitle.findViewById(R.id.horizontalScrollView1);
		


		includeData=findViewById(R.id.xl_browse_category_roomclass_pullrefreshrecycleView);
		iRecyclerView = (IRecyclerView)includeData.findViewById(R.id.system_irecycleview);
		iRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The footer reference is taken here because onRefresh at the end of onCreate sets its
        // status; it has to be assigned before that call.
        loadMoreFooterView= (LoadMoreFooterView)iRecyclerView.getLoadMoreFooterView();
		// The adapter reads NewsList directly, and setOnClick1 to setOnClick4 send its row button
		// clicks to this activity's onClick.
		mAdapter = new category_room_AllListAdapter(this, NewsList,"item_category_room_list");
		mAdapter.setOnClick1(this);
	    mAdapter.setOnClick2(this);
		mAdapter.setOnClick3(this);
		mAdapter.setOnClick4(this);
		
		iRecyclerView.setIAdapter(mAdapter);
		iRecyclerView.setOnRefreshListener(this);
        iRecyclerView.setOnLoadMoreListener(this);
        // The adapter is told the login state once here; it is not updated if the user logs in
        // while this screen stays open.
        if(!SPCApplication.getInstance().getHhCart().isLogined())
    	{
			mAdapter.setLoginStatus(false);
    	}
    	else
    	{
    		mAdapter.setLoginStatus(true);
    	}
        
        // GetProvince and GetClass start asynchronous requests. The area and category popups are
        // built in their callbacks, so those popup fields can still be null when the user taps the
        // matching buttons.
        GetProvince();
        GetClass();
		// SetdefaultValue has to run before onRefresh so that keyword and categoryid hold strings,
		// not null, when GetData puts them into the request map.
		SetdefaultValue();
	    initMenu();
	    getpicturebykind();
	    // The head-count, price and sort popups use local data and are built synchronously, before
	    // onRefresh sends the first request.
	    intPopWindow_filterPersonQty();
	    intPopWindow_filterPrice();
	    setBtClickEvent();
	    intPopWindow_paixun();
	    // First list request; its response decides through firstopen whether the activity stays
	    // open.
	    onRefresh();


        //滚动时显示或隐藏广播图片
        SelectableRoundedImageView broadcastImage = (SelectableRoundedImageView)findViewById(R.id.linelayout_roomclass_product_include).findViewById(R.id.web_broadcast_pic);
        final ViewVisibilityOrGone viewVisibilityOrGone = new ViewVisibilityOrGone(broadcastImage);
        iRecyclerView.addOnScrollListener((new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Scroll steps with dy between -5 and 5 are ignored, so slight movement does not
                // toggle the banner image. Scrolling down passes true, scrolling up passes false.
                if (dy > 5) {
                    //向下滚动
                    viewVisibilityOrGone.setCurrentMove(true);
                }

                if (dy < -5) {
                    //向上滚动
                    viewVisibilityOrGone.setCurrentMove(false);


                }
            }
        }));
	}
/**
 * Id of the banner article. It stays empty until getpicturebykindData fills it, and a banner click
 * does nothing while it is empty.
 */
private String broadcastId = "";

//获取图片广播
private void getpicturebykind()
{
	// Requests one article for channel 2 and type 20007; getpicturebykindData handles the response
	// in the callback.
	Map<String, String> map = new HashMap<String, String>();
		map.put("URL", "interface/data");
	map.put("method", "getArticleByTypeId");
	map.put("channelid", "2");
	map.put("typeid", "20007");
	
	new sendOrderToServerForValueYTask(new GetTaskListener<Result<SysPassNewValue>>() {
		@Override
		public void onGetTaskPostExecute(String task, YGetTask<Result<SysPassNewValue>> value) {
			getpicturebykindData(value.getValue());
		}
	}, map)
			.execute();
}

private void getpicturebykindData(Result<SysPassNewValue> result)
{
	// A missing result or missing data leaves the banner image and broadcastId unchanged.
	if (result == null || result.getData() == null) return;
	
	// The image URL is the application's web image path followed by the article's VarValue38.
	String pricepicture=SPCApplication.getInstance().getWebImagePath()+result.getData().getVarValue38();
	broadcastId=result.getData().getVarValue2();
					AndroidUtils.setSelectableRoundedImageView(includeTitle, R.id.web_broadcast_pic,pricepicture);
}

private  void initMenu()
{

	// Builds the horizontal menu row in code. Each button is 280 px wide, has a transparent
	// background and white 13 sp text, and routes its clicks to onClick.
	LinearLayout linear=new LinearLayout(roomclass_Search.this);

	
	for(int i=0;i<menus.length;++i)
	{
		Button button =new Button(this);
		// Each index gets a fixed resource id so that onClick can tell the menu buttons apart; the
		// chain covers exactly the ten entries of menus.
		if(i==0){
			button.setId(R.id.tag1801);
		}
		if(i==1){
			button.setId(R.id.tag1802);
		}
		if(i==2){
			button.setId(R.id.tag1803);
		}
		if(i==3){
			button.setId(R.id.tag1804);
		}
		if(i==4){
			button.setId(R.id.tag1805);
		}
		if(i==5){
			button.setId(R.id.tag1806);
		}
		if(i==6){
			button.setId(R.id.tag1807);
		}
		if(i==7){
			button.setId(R.id.tag1808);
		}
		if(i==8){
			button.setId(R.id.tag1809);
		}
		if(i==9){
			button.setId(R.id.tag1810);
		}
		button.setText(menus[i]);
		button.setWidth(280);
		button.setBackgroundColor(Color.TRANSPARENT);
		button.setTextColor(Color.parseColor("#ffffff"));
		button.setTextSize(13);
		button.setOnClickListener(this);
		linear.addView(button);
	}


	
	// HorizontalScrollView accepts a single direct child and throws on a second, so initMenu must
	// run only once.
	hsv.addView(linear);

}



/**
 * Window alpha that the fade thread in poponDismissListener raises step by step; mHandler applies
 * it on the main thread.
 */
private float alpha = 1.0f;
/**
 * Message code 1 applies the current alpha to the window; other codes are ignored.
 */
Handler mHandler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
    	switch (msg.what)
    {
    case 1:
    	backgroundAlpha(alpha);
    	break;

    }
    }
};





  /**
   * Builds the two-level area popup from provinceClass. GetProvinceList calls it after the
   * province list arrives, so provinceClass is filled before the adapter reads it.
   */
  private   void  intPopWindow_Province()
    {
    	  // 获取自定义布局文件xml的视图
        LayoutInflater inflater1 = (LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE); 
    	LinearLayout menuLayout = (LinearLayout) inflater1.inflate(R.layout.util_twolevelmenu, null); 
          // 创建popWindow 
    	popupWindow_province = new SupportPopupWindow(menuLayout , ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT); 
    	popupWindow_province.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
    	popupWindow_province.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        	// Not focusable, so taps outside the popup still reach the activity; the full-screen
        	// background layout catches them instead.
        	popupWindow_province.setFocusable(false);//不会获取焦点
    	popupWindow_province.setBackgroundDrawable(new BitmapDrawable());
    	
        

    	  //获得listview
    	provincelistView=(MyListView) menuLayout.findViewById(R.id.mainclasslistView);
    	final categoryClassAdapter lAdapter=new categoryClassAdapter(menuLayout.getContext(),provinceClass);
    	provinceAdapter=lAdapter;
        provincelistView.setAdapter(lAdapter);

		//获得listview
        citylistView=(MyListView) menuLayout.findViewById(R.id.subclassListView);
    	final categoryClassAdapter lAdapter22=new categoryClassAdapter(menuLayout.getContext(),cityClass);
    	cityAdapter=lAdapter22;
		citylistView.setAdapter(lAdapter22);
    	 
   	 //设置listview的点击监听

		menuLayout.findViewById(R.id.hh_twolevelmenu_all_layout).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				if(popupWindow_province!=null)
				{
					if(popupWindow_province.isShowing())
					{
						popupWindow_province.dismiss();
						reinit();
					}
				}
			}
		});

		// Picking a province stores its name and asks the server for its cities. The venue list is
		// not reloaded until a city is picked.
		provincelistView.setOnItemClickListener(new OnItemClickListener() {
    		public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
    			//更新adapter
     			provinceAdapter.setSelectedPosition(pos);
    			provinceAdapter.notifyDataSetInvalidated();
    			String 	selectProvince=provinceClass[pos];
    			provinceName=selectProvince;
    			Log.i("SelectProvince","province="+selectProvince);
    			GetCityData();
    		    provinceSelect=pos;
    		}
    	});
    	 
    	 //设置listview的点击监听
		citylistView.setOnItemClickListener(new OnItemClickListener() {
    		public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
    			//更新adapter
     			cityAdapter.setSelectedPosition(pos);
    			cityAdapter.notifyDataSetInvalidated();
    			String 	selectCity=cityClass[pos];
    			cityName=selectCity;
				onRefresh();
    			popupWindow_province.dismiss();
    			reinit();
    		}
    	});
    }



//活动类型分页

private void intPopWindow_class()
{
	// Called from GetClassList's callback with sortClass already filled; the category button stays
	// inert until then because popupWindow_class is null.
	Log.i("yser", "开始执行初始化分类窗口");
    // 获取自定义布局文件xml的视图
    LayoutInflater inflater1 = (LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE); 
	LinearLayout menuLayout = (LinearLayout) inflater1.inflate(R.layout.util_onelevelmenu, null); 
      // 创建popWindow 
	popupWindow_class = new SupportPopupWindow(menuLayout , ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT); 
	popupWindow_class.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
	popupWindow_class.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    	popupWindow_class.setFocusable(false);//不会获取焦点
	popupWindow_class.setBackgroundDrawable(new BitmapDrawable());
	
    sortlistView=(MyListView) menuLayout.findViewById(R.id.onelevellistView);
	final categoryClassAdapter lAdapter=new categoryClassAdapter(menuLayout.getContext(),sortClass);
	sortMainAdapter=lAdapter;
    sortlistView.setAdapter(lAdapter);
    
	menuLayout.findViewById(R.id.hh_onelevel_all_layout).setOnClickListener(new OnClickListener(){
		@Override
		public void onClick(View v) {
			if(popupWindow_class!=null)
			{
			  if(popupWindow_class.isShowing())
			  {
				  popupWindow_class.dismiss();
				  reinit();
				}
			}
		}
	});
    
    sortlistView.setOnItemClickListener(new OnItemClickListener() 
    {
    	public void onItemClick(AdapterView<?> parent, View view, int pos, long id) 
    	{
    		//更新adapter
    		sortMainAdapter.setSelectedPosition(pos);
    		sortMainAdapter.notifyDataSetInvalidated();
			// The id at the same index as the tapped label goes straight into categoryid, the
			// field GetData sends.
			categoryid = sortClassId[pos];

    		if(popupWindow_class!=null)
			{
			  if(popupWindow_class.isShowing())
			  {
				  popupWindow_class.dismiss();
				  reinit();
				}
			}
			// Reloads page 1 after the popup has been closed, so the list shows the chosen
			// category.
			onRefresh();
    	}
    });
     
}



//活动类型支持人数筛选分页

private void intPopWindow_filterPersonQty()
{

    // 获取自定义布局文件xml的视图
    LayoutInflater inflater1 = (LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE); 
	// Uses the shared one-level menu layout. The tapped row plus one is kept in personValuePos, and
	// GetData turns it into the number parameter.
	LinearLayout menuLayout = (LinearLayout) inflater1.inflate(R.layout.util_onelevelmenu, null); 
      // 创建popWindow 
	popupWindow_filterpersonqty = new SupportPopupWindow(menuLayout , ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT); 
	popupWindow_filterpersonqty.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
	popupWindow_filterpersonqty.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    	popupWindow_filterpersonqty.setFocusable(false);//不会获取焦点
	popupWindow_filterpersonqty.setBackgroundDrawable(new BitmapDrawable());
	

    sortlistPersonQtyView=(MyListView) menuLayout.findViewById(R.id.onelevellistView);
	final categoryClassAdapter lAdapter=new categoryClassAdapter(menuLayout.getContext(),filterpersonqty);
	sortMainPersonQtyAdapter=lAdapter;
    sortlistPersonQtyView.setAdapter(lAdapter);
    
    // A tap outside the list closes the popup through reinit, which also resets the head-count
    // arrow.
    menuLayout.findViewById(R.id.hh_onelevel_all_layout).setOnClickListener(new OnClickListener(){

		@Override
		public void onClick(View v) {
			if(popupWindow_filterpersonqty!=null)
			{
			  if(popupWindow_filterpersonqty.isShowing())
			  {
				  reinit();
				}
			}
		}
    });
    
    sortlistPersonQtyView.setOnItemClickListener(new OnItemClickListener() 
    {
    	public void onItemClick(AdapterView<?> parent, View view, int pos, long id) 
    	{
    		//更新adapter
    		sortMainPersonQtyAdapter.setSelectedPosition(pos);
    		sortMainPersonQtyAdapter.notifyDataSetInvalidated();
    		personValuePos=pos+1;
    		if(popupWindow_filterpersonqty!=null)
			{
			  if(popupWindow_filterpersonqty.isShowing())
			  {
				  reinit();
				}
			}
    	    // The refresh comes after the popup is closed and personValuePos is set, so GetData
    	    // sends the new range.
    	    onRefresh();
    	}
    });
     
}


//活动类型价格筛选分页

private void intPopWindow_filterPrice()
{
	
    // 获取自定义布局文件xml的视图
    LayoutInflater inflater1 = (LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE); 
	// Uses a dedicated layout with five preset range buttons and two text fields for a typed
	// range.
	LinearLayout menuLayout = (LinearLayout) inflater1.inflate(R.layout.util_price_query_forroom, null); 
      // 创建popWindow 
	popupWindow_filterprice = new SupportPopupWindow(menuLayout , ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT); 
	popupWindow_filterprice.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
	popupWindow_filterprice.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    	// Focusable, unlike the other popups, so the two EditText fields can take keyboard input.
    	popupWindow_filterprice.setFocusable(true);
	popupWindow_filterprice.setBackgroundDrawable(new BitmapDrawable());
	
    menuLayout.findViewById(R.id.hh_onelevel_all_layout).setOnClickListener(new OnClickListener(){

		@Override
		public void onClick(View v) {
			if(popupWindow_filterprice!=null)
			{
			  if(popupWindow_filterprice.isShowing())
			  {
				  popupWindow_filterprice.dismiss();
				  reinit();
				}
			}
		}
    });
	
	
	// Each preset button closes the popup, sets minPrice and maxPrice directly, toggles the price
	// arrow and reloads page 1. For example, the third button sends price1=10000 and price2=50000.
	Button bt=(Button) menuLayout.findViewById(R.id.bt_select_price1);
	
    bt.setOnClickListener(new OnClickListener()
    {
		@Override
		public void onClick(View view)
		{
			if(popupWindow_filterprice!=null)
			{
				if(popupWindow_filterprice.isShowing())
				{
					popupWindow_filterprice.dismiss();
					minPrice=0;
					// 1000000000 still fits in an int, so String.valueOf sends it unchanged.
					maxPrice=1000000000;
	 				selectFilterButton();
	 				onRefresh();
				}
			}
		}
    });
    
    
	Button bt2=(Button) menuLayout.findViewById(R.id.bt_select_price2);
    bt2.setOnClickListener(new OnClickListener()
    {
		@Override
		public void onClick(View view)
		{
			if(popupWindow_filterprice!=null)
			{
				if(popupWindow_filterprice.isShowing())
				{
					popupWindow_filterprice.dismiss();
					minPrice=0;
					maxPrice=10000;
	 				selectFilterButton();
	 				onRefresh();		
					}
			}
		}
    });
    
    
	Button bt3=(Button) menuLayout.findViewById(R.id.bt_select_price3);
    bt3.setOnClickListener(new OnClickListener()
    {
		@Override
		public void onClick(View view)
		{
			if(popupWindow_filterprice!=null)
			{
				if(popupWindow_filterprice.isShowing())
				{
					popupWindow_filterprice.dismiss();
					minPrice=10000;
					maxPrice=50000;
					selectFilterButton();
					onRefresh();
					
				}
			}
		}
    });
    
    
	Button bt4=(Button) menuLayout.findViewById(R.id.bt_select_price4);
    bt4.setOnClickListener(new OnClickListener()
    {
		@Override
		public void onClick(View view)
		{
			if(popupWindow_filterprice!=null)
			{
				if(popupWindow_filterprice.isShowing())
				{
					popupWindow_filterprice.dismiss();
					minPrice=50000;
					maxPrice=100000;
					selectFilterButton();
					onRefresh();		
				}
			}
		}
    });
    
	Button bt5=(Button) menuLayout.findViewById(R.id.bt_select_price5);
    bt5.setOnClickListener(new OnClickListener()
    {
		@Override
		public void onClick(View view)
		{
			if(popupWindow_filterprice!=null)
			{
				if(popupWindow_filterprice.isShowing())
				{
					popupWindow_filterprice.dismiss();
					minPrice=100000;
					maxPrice=900000000;
					selectFilterButton();
					onRefresh();
				}
			}
		}
    });

	Button bt6=(Button) menuLayout.findViewById(R.id.bt_select_price6);
	// Declared final so the click listener below can read the two fields when the button is
	// tapped.
	final EditText et1=(EditText) menuLayout.findViewById(R.id.input_startprice1);
	final EditText et2=(EditText) menuLayout.findViewById(R.id.input_startprice2);
    bt6.setOnClickListener(new OnClickListener()
    {
		@Override
		public void onClick(View view)
		{
			if(popupWindow_filterprice!=null)
			{
				if(popupWindow_filterprice.isShowing())
				{
					String min=et1.getText().toString();
					String max=et2.getText().toString();
					Log.i("digital", "min1="+min);
					Log.i("digital", "max1="+max);
					// Empty fields are rejected here. Text that is not a whole int, such as "1.5" or
					// anything above 2147483647, leaves the popup open. A minimum larger than the
					// maximum is sent as typed.
					if(min.equals(""))
					{
						ToastUtils.show(view.getContext(), "请输入最低价格!");
					}
					else if(max.equals(""))
					{
						ToastUtils.show(view.getContext(), "请输入最高价格!");
					}
					else
					{
						int min2;
						int max2;
						try {
							min2=Integer.valueOf(min);
							max2=Integer.valueOf(max);
						} catch (NumberFormatException e) {
							return;
						}
						// The popup closes only after both values parse, so a rejected entry stays
						// on screen where the user can correct it.
						popupWindow_filterprice.dismiss();
						minPrice=min2;
						maxPrice=max2;
		 				selectFilterButton();
		 				onRefresh();	
					}
				}
			}
		}
    });
	

     
}



//排序分页

    private void intPopWindow_paixun()
    {
        // 获取自定义布局文件xml的视图
        LayoutInflater inflater1 = (LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE); 
    	// Reuses the one-level menu layout with the seven sort labels.
    	LinearLayout menuLayout = (LinearLayout) inflater1.inflate(R.layout.util_onelevelmenu, null); 
          // 创建popWindow 
    	popupWindow_paixun = new SupportPopupWindow(menuLayout , ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT); 
    	popupWindow_paixun.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
    	popupWindow_paixun.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    	    popupWindow_paixun.setFocusable(false);//不会获取焦点
    	popupWindow_paixun.setBackgroundDrawable(new BitmapDrawable());
    	
         	

        paixunlistView=(MyListView) menuLayout.findViewById(R.id.onelevellistView);
    	final categoryClassAdapter lAdapter=new categoryClassAdapter(menuLayout.getContext(),paixunClass);
    	paixunAdapter=lAdapter;
    	paixunlistView.setAdapter(lAdapter);
        
        menuLayout.findViewById(R.id.hh_onelevel_all_layout).setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {

				if(popupWindow_paixun!=null)
				{
				  if(popupWindow_paixun.isShowing())
				  {
					  popupWindow_paixun.dismiss();
					  reinit();
					}
				}
			}
        });
        
      //设置listview的点击监听
        paixunlistView.setOnItemClickListener(new OnItemClickListener() 
        {
        	public void onItemClick(AdapterView<?> parent, View view, int pos, long id) 
        	{
                
        		paixunAdapter.setSelectedPosition(pos);
        		paixunAdapter.notifyDataSetInvalidated();
        		// Only the index is kept here; GetData turns it into the orderby parameter on the
        		// next request.
        		curPaiXuId=pos;
    			
      			if(popupWindow_paixun!=null)
				{
				  if(popupWindow_paixun.isShowing())
				  {
					  popupWindow_paixun.dismiss();
					  reinit();
					}
				}
        		// The arrow toggles and page 1 reloads after the popup has been closed.
        		selectpaixunButton();
        		onRefresh();
        	}
        });
    }
 
  /**
   * Index of the chosen sort row, 0 to 6, read by GetData.
   */
  private int curPaiXuId=0;
    
 
    
    //城市分页
	public void GetCityData()
	{
		
		// For "全部", the city list is reset locally to a single "全部" entry and no request is sent.
		// Otherwise the province name goes to getCity and GetCityList fills the list.
		if(provinceName.equals("全部"))
		{
			// Indexes 0 to 21 are reset, which leaves the 23rd slot as it was.
			for(int i=0;i<=21;i++)
			{
				if(i==0)
				{
					cityClass[i]="全部";
				}
				else
				{
					cityClass[i]="";
				}	
			}
  			cityAdapter.notifyDataSetChanged();
            return;
		}
		Map<String, String> map = new HashMap<String, String>();
		map.put("URL", "interface/data/");
		map.put("method", "getCity");
		map.put("province", provinceName);

		new sendOrderToServerForValueYTask(new GetTaskListener<Result<SysPassNewValue>>() {
			@Override
			public void onGetTaskPostExecute(String task, YGetTask<Result<SysPassNewValue>> value) {
				GetCityList(value.getValue());
			}
		}, map)
				.execute();
	}
	
public void  GetCityList(Result<SysPassNewValue> result)
{
	if(result!=null)
	{
		// City names come from the response's StrList1.
		int citysize=result.getData().getStrList1().size();
		for(int i=0;i<=21;i++)
		{
			if(i==0)
			{
				cityClass[i]="全部";
			}
			else
			{
				cityClass[i]="";
			}	
		}
		cityClass[0]="全部";
		// After the reset, names are copied from index 0, so the first city takes the place of the
		// "全部" entry written just before. With 3 cities, slots 0 to 2 hold them and slots 3 to 21
		// are empty.
		for(int j=0;j<citysize;j++)
		{
			cityClass[j]=String.valueOf( result.getData().getStrList1().get(j).toString());
		}
		cityAdapter.notifyDataSetChanged();
	}
}
//省份分页
	
	public void selectAreaButton()
    {
	    // Toggles the area arrow by comparing the ImageView's tag with "down"; the tag must
	    // already be set, since getTag is dereferenced.
	    ImageView imageview =(ImageView)findViewById(R.id.img_category_roomclass_area);
	   	if (imageview.getTag().toString().equals("down"))
	    {
	    	imageview.setImageDrawable(this.getResources().getDrawable(R.drawable.tipsup));
	    	imageview.setTag("up");
	    }
	    else
	    {
	    	imageview.setImageDrawable(this.getResources().getDrawable(R.drawable.tipsdown));
	    	imageview.setTag("down");
	     }
    }
	
	public void selectClassButton()
    {
	    // Same up and down toggle for the category arrow; the price and category buttons in
	    // onClick both call it.
	    ImageView imageview =(ImageView)findViewById(R.id.img_category_room_class);
	   	if (imageview.getTag().toString().equals("down"))
	    {
	    	imageview.setImageDrawable(this.getResources().getDrawable(R.drawable.tipsup));
	    	imageview.setTag("up");
	    }
	    else
	    {
	    	imageview.setImageDrawable(this.getResources().getDrawable(R.drawable.tipsdown));
	    	imageview.setTag("down");
	     }
    }
	
	public void selectFilterButton()
    {
	    // Same toggle for the price arrow; each price preset and a successful typed range call it.
	    ImageView imageview =(ImageView)findViewById(R.id.img_category_roomclass_price);
	   	if (imageview.getTag().toString().equals("down"))
	    {
	    	imageview.setImageDrawable(this.getResources().getDrawable(R.drawable.tipsup));
	    	imageview.setTag("up");
	    }
	    else
	    {
	    	imageview.setImageDrawable(this.getResources().getDrawable(R.drawable.tipsdown));
	    	imageview.setTag("down");
	     }
    }
	
	public void selectPriceButton()
    {
	    // Flips orderby between "priceup" and "pricedown" and keeps the tag in step with the icon.
	    // GetData only logs orderby; the sort parameter it sends comes from curPaiXuId.
	    ImageView imageview =(ImageView)findViewById(R.id.img_category_roomclass_pricesort);
	   	if (imageview.getTag().toString().equals("priceup"))
	    {
	   	 	orderby="pricedown";
	    	imageview.setImageDrawable(this.getResources().getDrawable(R.drawable.listsortdesc));
	    	imageview.setTag(orderby);
	    }
	    else
	    {
	    	orderby="priceup";
	    	imageview.setImageDrawable(this.getResources().getDrawable(R.drawable.listsortasc));
	    	imageview.setTag(orderby);
	     }
	   	onRefresh();
    }
	
	public void selectpaixunButton()
    {
	    // Toggles the arrow on the sort button's image; the sort button and a pick in the sort
	    // popup both call it.
	    ImageView imageview =(ImageView)findViewById(R.id.img_category_roomclass_pricesort);
	   	if (imageview.getTag().toString().equals("down"))
	    {
	    	imageview.setImageDrawable(this.getResources().getDrawable(R.drawable.tipsup));
	    	imageview.setTag("up");
	    }
	    else
	    {
	    	imageview.setImageDrawable(this.getResources().getDrawable(R.drawable.tipsdown));
	    	imageview.setTag("down");
	     }
    }
	
	//收起正在显示的弹出窗口并恢复箭头图标
	public void reinit()
	{
		// Each branch runs only for a popup that is both built and showing, so calling reinit with
		// nothing open changes nothing.
		if(popupWindow_filterprice!=null&&popupWindow_filterprice.isShowing())
		{
			popupWindow_filterprice.dismiss();
			ImageView imageview =(ImageView)findViewById(R.id.img_category_roomclass_pricesort);
			imageview.setImageDrawable(this.getResources().getDrawable(R.drawable.tipsdown));
			imageview.setTag("down");
		}
		if(popupWindow_filterpersonqty!=null&&popupWindow_filterpersonqty.isShowing())
		{
			popupWindow_filterpersonqty.dismiss();
			ImageView imageview =(ImageView)findViewById(R.id.img_category_roomclass_personqty);
			imageview.setImageDrawable(this.getResources().getDrawable(R.drawable.tipsdown));
			imageview.setTag("down");
		}
		if(popupWindow_province!=null&&popupWindow_province.isShowing())
		{
			popupWindow_province.dismiss();
			ImageView imageview =(ImageView)findViewById(R.id.img_category_roomclass_area);
			imageview.setImageDrawable(this.getResources().getDrawable(R.drawable.tipsdown));
			imageview.setTag("down");
			sortCityListView.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Requests the province list. When provinceName is "全部", the city list is reset locally
	 * instead and no request is sent.
	 */
	public void GetProvince()
	{
		if(provinceName.equals("全部"))
		{
			for(int i=0;i<=21;i++)
			{
				if(i==0)
				{
					cityClass[i]="全部";
				}
				else
				{
					cityClass[i]="";
				}	
			}
  			cityAdapter.notifyDataSetChanged();
            return;
		}
		
		Map<String, String> map = new HashMap<String, String>();
		map.put("URL", "interface/data/");
		map.put("method", "getProvince");
		new sendOrderToServerForValueYTask(new GetTaskListener<Result<SysPassNewValue>>() {
			@Override
			public void onGetTaskPostExecute(String task, YGetTask<Result<SysPassNewValue>> value) {
				GetProvinceList(value.getValue());
			}
		}, map)
				.execute();
	}
	
/**
 * A null result only logs. A response without data sets provinceClass to a single "0" entry but
 * builds no popup. Only a full response builds the popup through intPopWindow_Province, so the
 * area button does nothing until then.
 */
public void  GetProvinceList(Result<SysPassNewValue> result)
{
	
	if(result==null)
	{
		Log.i("selectArea","datanull==selectArea");
	}
	else  if(result.getData()==null)
	{
		Log.i("selectArea","datanu22==selectArea");
		provinceClass=new String[1];
		provinceClass[0]="0";
	}
	else
	{
		int provincesize= result.getData().getStrList1().size();

		Log.i("selectArea","datanull=="+String.valueOf(provincesize));
		provinceClass=new String[provincesize];
		for(int i=0;i<provincesize;i++)
		{
			provinceClass[i]=String.valueOf( result.getData().getStrList1().get(i).toString());
			Log.i("selectArea","省份="+result.getData().getStrList1().get(i).toString());
		}
		Log.i("selectArea","selectArea");
		intPopWindow_Province();
	}
	

}

	
	/**
	 * Builds the page request from the current filter fields and sends it asynchronously; the
	 * callback stops the pull-to-refresh spinner and passes the result to getList.
	 */
	public void GetData()
	{
	    //价格值：1：全部；2：一万以内；3：一万-五万；4：五万-100万；5：100万以上
		if(priceValuePos==1)
		{
			minPrice=0;
			maxPrice=100000000;
		}
		
		if(priceValuePos==2)
		{
			minPrice=0;
			maxPrice=10000;
		}
		
		if(priceValuePos==3)
		{
			minPrice=10000;
			maxPrice=50000;
		}
		if(priceValuePos==4)
		{
			minPrice=50000;
			maxPrice=1000000;
		}
		if(priceValuePos==5)
		{
			minPrice=1000000;
			maxPrice=100000000;
		}
		
		// number stays empty for personValuePos 0, the default, so no head-count range is sent
		// until a row is picked. The row "10-100人" gives personValuePos 3 and the range "11,100".
		String number="";
		//支持人数值:1:所有；2:10人以内；3：10-100；4：100-200；5：200-500；6:500-1000；7：1000以上
		if(personValuePos==1)
		{
			number="0,1000000";
		}
		if(personValuePos==2)
		{
			number="0,10";
		}
		if(personValuePos==3)
		{
			number="11,100";
		}
		if(personValuePos==4)
		{
			number="101,200";
		}
		if(personValuePos==5)
		{
			number="201,500";
		}
		if(personValuePos==6)
		{
			number="501,1000";
		}
		if(personValuePos==7)
		{
			number="1001,1000000";
		}

        // These assignments change the fields themselves, so after one request a stored "全部" has
        // become an empty string.
        if(provinceName.equals("全部")){provinceName="";}
        if(cityName.equals("全部")){cityName="";}
		//排序依据：0-综合、1-viewnumup、2-viewnum、3-pricedown、4-priceup、5-timedown、6-timeup
		String sortValue="";
		sortValue=curPaiXuId==0?"":sortValue;
		sortValue=curPaiXuId==1?"viewnumup":sortValue;
		sortValue=curPaiXuId==2?"viewnum":sortValue;
		sortValue=curPaiXuId==3?"pricedown":sortValue;
		sortValue=curPaiXuId==4?"priceup":sortValue;
		sortValue=curPaiXuId==5?"timedown":sortValue;
		sortValue=curPaiXuId==6?"timeup":sortValue;
				Map<String, String> map = new HashMap<String, String>();
				map.put("URL", "interface/data/");
				map.put("method", "getAreaListPage");
				map.put("channelid", "1");
				map.put("categoryid", categoryid);
				map.put("price1", String.valueOf(minPrice));
				map.put("price2", String.valueOf(maxPrice));
				map.put("number", number);
				map.put("province", provinceName);
				map.put("city", cityName);
				map.put("orderby", sortValue);
				map.put("keyword", keyword);
				// pagesize is fixed at 20 and pagenumber comes from currentPage, which getList
				// advances after each non-empty page.
				map.put("pagenumber", String.valueOf(currentPage));
				map.put("pagesize", "20");
				
				Log.i("yser", "channelid=1");
				Log.i("yser", "area="+curCity);
				Log.i("yser", "orderbyvalue="+orderby);
				Log.i("yser", "keyword="+keyword);
                new sendOrderToServerForListYTask(new GetTaskListener<Result<List<SysPassNewValue>>>() {
        			@Override
        			public void onGetTaskPostExecute(String task, YGetTask<Result<List<SysPassNewValue>>> value) {
        				  iRecyclerView.setRefreshing(false);
        				getList(value.getValue());
        			}
        		}, map) .execute();
	}
	
	/**
	 * Resets the filter fields to the unfiltered state before the first request. minPrice,
	 * maxPrice and the place names keep their initial values.
	 */
	public void SetdefaultValue()
	{
		curCity="";
		orderby="priceup";
		keyword="";
		classid="0";
		priceValuePos=0;
	    personValuePos=0;
	    categoryid="";
	}
	
	/**
	 * Routes the category texts, the three filter buttons and the sort button to onClick, which
	 * tells them apart by id.
	 */
	public void setBtClickEvent()
	{
		Button bt1=(Button)findViewById(R.id.btn_category_room_class);
		bt1.setOnClickListener(roomclass_Search.this);
		bt1=(Button)findViewById(R.id.btn_category_roomclass_all);
		bt1.setOnClickListener(roomclass_Search.this);
		bt1=(Button)findViewById(R.id.btn_category_roomclass1);
		bt1.setOnClickListener(roomclass_Search.this);
		bt1=(Button)findViewById(R.id.btn_category_roomclass2);
		bt1.setOnClickListener(roomclass_Search.this);
		bt1=(Button)findViewById(R.id.btn_category_roomclass3);
		bt1.setOnClickListener(roomclass_Search.this);
		bt1=(Button)findViewById(R.id.btn_category_roomclass4);
		bt1.setOnClickListener(roomclass_Search.this);
		bt1=(Button)findViewById(R.id.btn_category_roomclass5);
		bt1.setOnClickListener(roomclass_Search.this);
		bt1=(Button)findViewById(R.id.btn_category_roomclass6);
		bt1.setOnClickListener(roomclass_Search.this);

		bt1=(Button)findViewById(R.id.btn_category_roomclass_area);
		bt1.setOnClickListener(roomclass_Search.this);
		bt1=(Button)findViewById(R.id.btn_category_roomclass_price);
		bt1.setOnClickListener(roomclass_Search.this);
		bt1=(Button)findViewById(R.id.btn_category_roomclass_personqty);
		bt1.setOnClickListener(roomclass_Search.this);

		bt1=(Button)findViewById(R.id.btn_category_roomclass_pricesort);
		bt1.setOnClickListener(roomclass_Search.this);

	}

	/**
	 * pos 1 to 7 picks one of seven category texts. tag_first holds the category id, and
	 * tag_second holds "1" or "0" as the selected flag. Each text is reset to black and only the
	 * chosen one turns red. Tapping the selected text again clears its flag but still sets classid
	 * to the same id. classid goes to the list request as categoryid, and the list always reloads
	 * from page 1.
	 */
	public void setRoomClassClickStatus(int pos)
	{
		// Holds the category id read from the tapped text's tag_first before it is copied into
		// classid.
		String prize;
		TextView BX01TextView =(TextView) findViewById(R.id.tv_category_roomclass_quanbu);
		TextView BX02TextView =(TextView) findViewById(R.id.tv_category_roomclass1);
		TextView BX03TextView =(TextView) findViewById(R.id.tv_category_roomclass2);
		TextView BX04TextView =(TextView) findViewById(R.id.tv_category_roomclass3);
		TextView BX05TextView =(TextView) findViewById(R.id.tv_category_roomclass4);
		TextView BX06TextView =(TextView) findViewById(R.id.tv_category_roomclass5);
		TextView BX07TextView =(TextView) findViewById(R.id.tv_category_roomclass6);

		BX01TextView.setTextColor(Color.parseColor("#000000"));
        if(pos==1)
        {
            if(BX01TextView.getTag(R.id.tag_second).toString().equals("1"))
            {
                BX01TextView.setTag(R.id.tag_second, "0");
                prize=BX01TextView.getTag(R.id.tag_first).toString();
                classid=prize;
            }
            else
            {
            	// Clearing all flags first leaves the tapped text as the only one marked selected.
            	this.setRoomClassSelected();
                BX01TextView.setTag(R.id.tag_second, "1");
                prize=BX01TextView.getTag(R.id.tag_first).toString();
                classid=prize;
                BX01TextView.setTextColor(Color.parseColor("#EA4335"));
            }

        }
		
		
		BX02TextView.setTextColor(Color.parseColor("#000000"));
        if(pos==2)
        {
            if(BX02TextView.getTag(R.id.tag_second).toString().equals("1"))
            {
                BX02TextView.setTag(R.id.tag_second, "0");
                prize=BX02TextView.getTag(R.id.tag_first).toString();
                classid=prize;
            }
            else
            {
            	this.setRoomClassSelected();
                BX02TextView.setTag(R.id.tag_second, "1");
                prize=BX02TextView.getTag(R.id.tag_first).toString();
                classid=prize;
                BX02TextView.setTextColor(Color.parseColor("#EA4335"));
            }

        }


		BX03TextView.setTextColor(Color.parseColor("#000000"));
        if(pos==3)
        {
            if(BX03TextView.getTag(R.id.tag_second).toString().equals("1"))
            {
                BX03TextView.setTag(R.id.tag_second, "0");
                prize=BX03TextView.getTag(R.id.tag_first).toString();
                classid=prize;
            }
            else
            {
            	this.setRoomClassSelected();
                BX03TextView.setTag(R.id.tag_second, "1");
                prize=BX03TextView.getTag(R.id.tag_first).toString();
                classid=prize;
                BX03TextView.setTextColor(Color.parseColor("#EA4335"));
            }

        }
		BX04TextView.setTextColor(Color.parseColor("#000000"));
        if(pos==4)
        {
            if(BX04TextView.getTag(R.id.tag_second).toString().equals("1"))
            {
                BX04TextView.setTag(R.id.tag_second, "0");
                prize=BX04TextView.getTag(R.id.tag_first).toString();
                classid=prize;
            }
            else
            {
            	this.setRoomClassSelected();
                BX04TextView.setTag(R.id.tag_second, "1");
                prize=BX04TextView.getTag(R.id.tag_first).toString();
                classid=prize;
                BX04TextView.setTextColor(Color.parseColor("#EA4335"));
            }

        }
		BX05TextView.setTextColor(Color.parseColor("#000000"));
        if(pos==5)
        {
            if(BX05TextView.getTag(R.id.tag_second).toString().equals("1"))
            {
                BX05TextView.setTag(R.id.tag_second, "0");
                prize=BX05TextView.getTag(R.id.tag_first).toString();
                classid=prize;
            }
            else
            {
            	this.setRoomClassSelected();
                BX05TextView.setTag(R.id.tag_second, "1");
                prize=BX05TextView.getTag(R.id.tag_first).toString();
                classid=prize;
                BX05TextView.setTextColor(Color.parseColor("#EA4335"));
            }

        }
		BX06TextView.setTextColor(Color.parseColor("#000000"));
        if(pos==6)
        {
            if(BX06TextView.getTag(R.id.tag_second).toString().equals("1"))
            {
                BX06TextView.setTag(R.id.tag_second, "0");
                prize=BX06TextView.getTag(R.id.tag_first).toString();
                classid=prize;
            }
            else
            {
            	this.setRoomClassSelected();
                BX06TextView.setTag(R.id.tag_second, "1");
                prize=BX06TextView.getTag(R.id.tag_first).toString();
                classid=prize;
                BX06TextView.setTextColor(Color.parseColor("#EA4335"));
            }

        }
		BX07TextView.setTextColor(Color.parseColor("#000000"));
        if(pos==7)
        {
            if(BX07TextView.getTag(R.id.tag_second).toString().equals("1"))
            {
                BX07TextView.setTag(R.id.tag_second, "0");
                prize=BX07TextView.getTag(R.id.tag_first).toString();
                classid=prize;
            }
            else
            {
            	this.setRoomClassSelected();
                BX07TextView.setTag(R.id.tag_second, "1");
                prize=BX07TextView.getTag(R.id.tag_first).toString();
                classid=prize;
                BX07TextView.setTextColor(Color.parseColor("#EA4335"));
            }

        }

		
		categoryid=classid;
  		onRefresh();
	}
	
	/**
	 * Sets tag_second to "0" on all seven category texts; it does not touch colours, which
	 * setRoomClassClickStatus handles.
	 */
	public void setRoomClassSelected()
	{
		TextView BX01TextView =(TextView) findViewById(R.id.tv_category_roomclass_quanbu);
		TextView BX02TextView =(TextView) findViewById(R.id.tv_category_roomclass1);
		TextView BX03TextView =(TextView) findViewById(R.id.tv_category_roomclass2);
		TextView BX04TextView =(TextView) findViewById(R.id.tv_category_roomclass3);
		TextView BX05TextView =(TextView) findViewById(R.id.tv_category_roomclass4);
		TextView BX06TextView =(TextView) findViewById(R.id.tv_category_roomclass5);
		TextView BX07TextView =(TextView) findViewById(R.id.tv_category_roomclass6);
        BX01TextView.setTag(R.id.tag_second, "0");
        BX02TextView.setTag(R.id.tag_second, "0");
        BX03TextView.setTag(R.id.tag_second, "0");
        BX04TextView.setTag(R.id.tag_second, "0");
        BX05TextView.setTag(R.id.tag_second, "0");
        BX06TextView.setTag(R.id.tag_second, "0");
        BX07TextView.setTag(R.id.tag_second, "0");
	}

	@Override
	public void onClick(View arg0) {
		// Clicks rejected by isNotFastClick do nothing. Accepted clicks are matched against each
		// button id in turn.
		if(AndroidUtils.isNotFastClick()) {
			if (R.id.bt_category_title_head_return == arg0.getId()) {
				finish();
				overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
			} else {

			if (R.id.btn_roomlist_calltelephone == arg0.getId()) {
				// Row buttons carry their adapter position in tag button_tag1; a missing or
				// non-Integer tag is ignored.
				Object object = arg0.getTag(R.id.button_tag1);
				if (object != null && object instanceof Integer) {
					int position = (Integer) object;

					// Passes the row's conId as the goods id, VarValue1 as its name, VarValue38 as
					// its image and VarValue20 as the phone number.
					this.getPayStatus(String.valueOf(NewsList.get(position).getConId()), NewsList.get(position).getVarValue1(), NewsList.get(position).getVarValue38(), NewsList.get(position).getVarValue20());
					}
			}

			if (R.id.bt_huahua_head_input_withsearch_value == arg0.getId()) {
				Intent intent = new Intent(this, SearchProductLct_Activity.class);
				Bundle bundle = new Bundle();
				bundle.putString("fromsource", "material");
				intent.putExtras(bundle);
				// The request code lets onActivityResult pick out the search screen's reply.
				startActivityForResult(intent, request_roomclass_result);
				overridePendingTransition(
						R.anim.in_from_right, R.anim.out_to_left);
			}

			// The sort popup is shown only once it has been built; the arrow toggles either way.
			if (R.id.btn_category_roomclass_pricesort == arg0.getId()) {
				selectpaixunButton();
				if (popupWindow_paixun != null) {
					popwindowPaixuan(arg0);
				}
			}
			if (R.id.btn_category_roomclass_all == arg0.getId()) {
				this.setRoomClassClickStatus(1);
			}
			if (R.id.btn_category_roomclass1 == arg0.getId()) {
				this.setRoomClassClickStatus(2);
			}
			if (R.id.btn_category_roomclass2 == arg0.getId()) {
				this.setRoomClassClickStatus(3);
			}
			if (R.id.btn_category_roomclass3 == arg0.getId()) {
				this.setRoomClassClickStatus(4);
			}
			if (R.id.btn_category_roomclass4 == arg0.getId()) {
				this.setRoomClassClickStatus(5);
			}
			if (R.id.btn_category_roomclass5 == arg0.getId()) {
				this.setRoomClassClickStatus(6);
			}
			if (R.id.btn_category_roomclass6 == arg0.getId()) {
				this.setRoomClassClickStatus(7);
			}
			// The price and category buttons open their popups only when they are built and not
			// already showing.
			if (R.id.btn_category_roomclass_price == arg0.getId()) {
				if (popupWindow_filterprice != null) {
					if (!popupWindow_filterprice.isShowing()) {
						//切换照片
						selectClassButton();
						popwindowSortByfilterprice(arg0);
					}
				}
			}

			if (R.id.btn_category_room_class == arg0.getId()) {

				if (popupWindow_class != null) {
					if (!popupWindow_class.isShowing()) {
						//切换照片
						selectClassButton();
						popwindowSortByClass(arg0);
					}
				}
			}

			if (R.id.btn_category_roomclass_area == arg0.getId()) {

				if (popupWindow_province != null) {
					if (!popupWindow_province.isShowing()) {
						//切换照片
						selectAreaButton();
						popwindowSortByProvince(arg0);
					}
				}
			}

			if (R.id.btn_category_roomclass_personqty == arg0.getId()) {

				if (popupWindow_filterpersonqty != null) {
					if (!popupWindow_filterpersonqty.isShowing()) {
						//切换照片
						selectAreaButton();
						popwindowSortByfilterpersonqty(arg0);
					}
				}
			}

			// All three row targets open the same detail screen with the row's conId as goodsId.
			if (R.id.btn_roomlist_goto_detail == arg0.getId() || R.id.btn_roomlist_image_click == arg0.getId() || R.id.btn_roomlist_text_click == arg0.getId()) {
				Object object = arg0.getTag(R.id.button_tag1);
				if (object != null && object instanceof Integer) {
					int position = (Integer) object;
					String goodsid = String.valueOf(NewsList.get(position).getConId());
					Intent intent = new Intent(arg0.getContext(), activityroom_detail.class);
					Bundle bundle = new Bundle();
					bundle.putString("goodsId", goodsid);
					intent.putExtras(bundle);
					startActivity(intent);
					overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
				}
			}


			// A tap on the fab while logged out only shows the toast; any other id falls through
			// to the menu checks.
			if (R.id.fab == arg0.getId() && !SPCApplication.getInstance().getHhCart().isLogined()) {
				ToastUtils.show(this, "请先登入！");
			} else {
				if (R.id.tag1801 == arg0.getId()) {
					Intent intent = new Intent(this, MingXing_Search.class);
					Bundle bundle = new Bundle();
					bundle.putString("shopType", "jzl");
					intent.putExtras(bundle);
					startActivity(intent);
					overridePendingTransition(
							R.anim.in_from_right, R.anim.out_to_left);
				}

				if (R.id.tag1802 == arg0.getId()) {
					Intent intent = new Intent(this, yijianHeCheng_LeftNav.class);
					Bundle bundle = new Bundle();
					bundle.putString("shopType", "jzl");
					intent.putExtras(bundle);
					startActivity(intent);
					overridePendingTransition(
							R.anim.in_from_right, R.anim.out_to_left);
				}

				if (R.id.tag1803 == arg0.getId()) {
					Intent intent = new Intent(this, activityclass_Search.class);
					Bundle bundle = new Bundle();
					bundle.putString("shopType", "jzl");
					intent.putExtras(bundle);
					startActivity(intent);
					overridePendingTransition(
							R.anim.in_from_right, R.anim.out_to_left);
				}

				if (R.id.tag1804 == arg0.getId()) {
					Intent intent = new Intent(this, yutaotaoclass_Search.class);
					Bundle bundle = new Bundle();
					bundle.putString("shopType", "jzl");
					intent.putExtras(bundle);
					startActivity(intent);
					overridePendingTransition(
							R.anim.in_from_right, R.anim.out_to_left);
				}

				if (R.id.tag1805 == arg0.getId()) {

				}
				if (R.id.tag1806 == arg0.getId()) {
					Intent intent = new Intent(this, jicaiCityclass_Search.class);
					Bundle bundle = new Bundle();
					bundle.putString("shopType", "jicai");
					intent.putExtras(bundle);
					startActivity(intent);
					overridePendingTransition(
							R.anim.in_from_right, R.anim.out_to_left);
				}

				if (R.id.tag1807 == arg0.getId()) {
					Intent intent = new Intent(this, performingclass_Search.class);
					Bundle bundle = new Bundle();
					bundle.putString("shopType", "jzl");
					intent.putExtras(bundle);
					startActivity(intent);
					overridePendingTransition(
							R.anim.in_from_right, R.anim.out_to_left);
				}
				if (R.id.tag1808 == arg0.getId()) {
					Intent intent = new Intent(this, materialclass_Search.class);
					Bundle bundle = new Bundle();
					bundle.putString("shopType", "jzl");
					intent.putExtras(bundle);
					startActivity(intent);
					overridePendingTransition(
							R.anim.in_from_right, R.anim.out_to_left);
				}
				// tag1809 starts a new instance of this same screen.
				if (R.id.tag1809 == arg0.getId()) {
					Intent intent = new Intent(this, roomclass_Search.class);
					Bundle bundle = new Bundle();
					bundle.putString("shopType", "jzl");
					intent.putExtras(bundle);
					startActivity(intent);
					overridePendingTransition(
							R.anim.in_from_right, R.anim.out_to_left);
				}
				if (R.id.tag1810 == arg0.getId()) {
					Intent intent = new Intent(this, prcompanyclass_Search.class);
					Bundle bundle = new Bundle();
					bundle.putString("shopType", "jzl");
					intent.putExtras(bundle);
					startActivity(intent);
					overridePendingTransition(
							R.anim.in_from_right, R.anim.out_to_left);
				}
			}
			// Opens the banner article only after getpicturebykindData has stored its id.
			if (R.id.web_broadcast_pic == arg0.getId()) {
				if("".equals(broadcastId))
					return;
					Intent intent = new Intent(arg0.getContext(), mingxing_detail.class);
					Bundle bundle = new Bundle();
					bundle.putString("goodsId", broadcastId);
					intent.putExtras(bundle);
					startActivity(intent);
					overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
			}
			if (R.id.bt_category_title_head_return == arg0.getId()) {
				finish();
				overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
			}
			}
		}
}
	
	//综合筛选
	void popwindowPaixuan(View arg0)
	{
		
		// Shows the popup anchored below the tapped button, then sets animation and clipping and
		// calls update so those settings apply to the window that is already showing.
		popupWindow_paixun.showAsDropDown(arg0);
	    popupWindow_paixun.setAnimationStyle(R.style.popmenu_animation); 
	    popupWindow_paixun.setClippingEnabled(true);
	    popupWindow_paixun.update();
	}
	
	//分类筛选
	void popwindowSortByClass(View arg0)
	{
		Log.i("yser", "弹出串钩");
		// Same show, animate and update sequence for the category popup; onClick calls it only
		// after popupWindow_class is built.
		popupWindow_class.showAsDropDown(arg0);
	    popupWindow_class.setAnimationStyle(R.style.popmenu_animation); 
	    popupWindow_class.setClippingEnabled(true);
	    popupWindow_class.update();
	}
	
	//城市筛选
	void popwindowSortByProvince(View arg0)
	{
		// Same sequence for the area popup, which exists only after GetProvinceList received a
		// full province list.
		popupWindow_province.showAsDropDown(arg0);
	    popupWindow_province.setAnimationStyle(R.style.popmenu_animation); 
	    popupWindow_province.setClippingEnabled(true);
	    popupWindow_province.update();
	}
	
	//人数筛选
	void popwindowSortByfilterpersonqty(View arg0)
	{
		popupWindow_filterpersonqty.showAsDropDown(arg0);
		popupWindow_filterpersonqty.setAnimationStyle(R.style.popmenu_animation); 
		popupWindow_filterpersonqty.setClippingEnabled(true);
		popupWindow_filterpersonqty.update();
	}
	
	//价格筛选
	void popwindowSortByfilterprice(View arg0)
	{
		popupWindow_filterprice.showAsDropDown(arg0);
		popupWindow_filterprice.setAnimationStyle(R.style.popmenu_animation); 
		popupWindow_filterprice.setClippingEnabled(true);
		popupWindow_filterprice.update();
	}

	
	 /**
	  * Fades the window back in after a popup closes. A background thread raises alpha by 0.01
	  * every 4 ms and posts each value to mHandler. From 0.5 this takes about 50 steps, roughly
	  * 200 ms; when alpha is already 1.0 the loop does not run.
	  */
	 class poponDismissListener implements OnDismissListener
	 {

		@Override
		public void onDismiss() 
		{
	    	new Thread(new Runnable() 
			{//创建一个线程用于实现渐变效果
					@Override
					public void run() 
					{
						while(alpha < 1.0f)
						{
							try
							{
								Thread.sleep(4);
							} catch (InterruptedException e) 
							{
								e.printStackTrace();
							}
							android.os.Message msg = mHandler.obtainMessage();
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
     * Sets the activity window's alpha and adds FLAG_DIM_BEHIND. It changes window attributes, so
     * it has to run on the main thread, which is why the fade goes through mHandler.
     */
    public void backgroundAlpha(float bgAlpha)
    {
        WindowManager.LayoutParams lp =getWindow().getAttributes();
        lp.alpha = bgAlpha;
		getWindow().setAttributes(lp);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }


	
 	/**
 	 * ACTION_DIAL opens the dialer with the number filled in and does not place the call itself.
 	 */
 	public void callPhone(String phone)
	{
    	 
    	 Intent intent = new Intent(Intent.ACTION_DIAL);  
    	 intent.setData(Uri.parse("tel:" + phone));  
    	 startActivity(intent);
    	 
		
	}
	
 	//查询是否已支付，已支付直接拨打电话
 	private void getPayStatus(final String goodsId, final String goodsName, final String goodsImage, final String phoneNumber)
 	{
 		if(SPCApplication.getInstance().getHhCart().getUser()==null)
 		{
 			ToastUtils.show(this, "请先登入！");
 			return;
 		}
 		Long userId=SPCApplication.getInstance().getHhCart().getUser().getId();
 		Map<String, String> map = new HashMap<String, String>();
 		map.put("URL", "interface/udata/");
 		map.put("method", "checkOrder");
 		map.put("channelid", "1");
 		map.put("intvalue1", "5");
 		map.put("intvalue2", String.valueOf(userId));
 		map.put("userid", String.valueOf(userId));
 		map.put("intValue4", "6");
 		map.put("intValue5", goodsId);
 		new sendOrderToServerForValueYTask(new GetTaskListener<Result<SysPassNewValue>>() {
 			@Override
 			public void onGetTaskPostExecute(String task, YGetTask<Result<SysPassNewValue>> value) {
 				getPayStatusValue(value.getValue(), goodsId, goodsName, goodsImage, phoneNumber);
 			}
 		}, map)
 				.execute();
 	}
 	
 	/**
 	 * A null result becomes code "0", which, like any other unlisted code, leads to no visible
 	 * action.
 	 */
 	private void getPayStatusValue(Result<SysPassNewValue> result, final String goodsId, final String mGoodsName, final String mGoodsImage, final String mcall)
 	{
 		String code;
 		if(result==null)
 		{
 			code="0";
 		}
 		else
 		{
 			code=String.valueOf(result.getCode());
 		}
 		Log.i("selectArea", "selectArea="+code);
 		// Code 2 dials at once, code 1 asks for confirmation before ordering, and 500002 reports
 		// missing parameters.
 		if(code.equals("500002"))
 		{
 			ToastUtils.show(this, "缺少参数!");
 		}
 		else if(code.equals("2"))
 		{
 			callPhone(mcall);
 		}
 		else if(code.equals("1"))
 		{
 			// The button labelled "是" is set as the negative button and is the one that places the
 			// order; "我再想想" has an empty handler.
 			MyAlertDialog alertDialog=new MyAlertDialog(this).builder().setTitle("确定要支付吗?")
 					.setMsg("本次下载需要支付【5】个娱豆,确定要支付吗？")
 					.setNegativeButton("是", new OnClickListener() {
 						@Override
 						public void onClick(View v) {
 							Gen_Order(goodsId, mGoodsName, mGoodsImage, mcall);
 						}
 					});
 			alertDialog.setPositiveButton("我再想想", new OnClickListener() {
 				@Override
 				public void onClick(View v) {
 				}
 			});
 			alertDialog.show();
 		}
 	}
 	
 	//生成订单
 	private void Gen_Order(String goodsId, String goodsName, String goodsImage, final String phoneNumber)
 	{
 		Long userId=SPCApplication.getInstance().getHhCart().getUser().getId();
 		String code=SPCApplication.getInstance().getHhCart().getUser().getCode();
 		String name=SPCApplication.getInstance().getHhCart().getUser().getName();
 		Map<String, String> map = new HashMap<String, String>();
 		map.put("URL", "interface/udata/");
 		map.put("method", "addOrder");
 		map.put("channelid", "1");
 		map.put("intvalue1", "5");
 		map.put("intvalue2", String.valueOf(userId));
 		map.put("userid", String.valueOf(userId));
 		map.put("intValue4", "6");
 		map.put("intValue5", goodsId);
 		map.put("varvalue2", goodsName);
 		map.put("varvalue4", code);
 		map.put("varvalue40", name);
 		map.put("varvalue38", goodsImage);
 		new sendOrderToServerForValueYTask(new GetTaskListener<Result<SysPassNewValue>>() {
 			@Override
 			public void onGetTaskPostExecute(String task, YGetTask<Result<SysPassNewValue>> value) {
 				getGenOrderStatusValue(value.getValue(), phoneNumber);
 			}
 		}, map)
 				.execute();
 	}
 	
 	/**
 	 * A null result reports a connection failure. Code 0 offers a recharge, 500100 and 500002 show
 	 * fixed errors, codes 1 and 2 dial, and any other code shows the server's message.
 	 */
 	private void getGenOrderStatusValue(Result<SysPassNewValue> result, String phoneNumber)
 	{
 		if(result==null)
 		{
 			ToastUtils.show(this, "链接服务器失败！");
 			return;
 		}
 		String code=String.valueOf(result.getCode());
 		Log.i("selectArea", "code="+code);
 		if(code.equals("0"))
 		{
 			MyAlertDialog alertDialog=new MyAlertDialog(this).builder().setTitle("娱豆不够,请充值获取娱豆?")
 					.setMsg("现在去充值吗？")
 					.setNegativeButton("是", new OnClickListener() {
 						@Override
 						public void onClick(View v) {
 							Intent intent = new Intent(roomclass_Search.this, WoDe_ReCharge_ChongzhiActivity.class);
 							startActivity(intent);
 						}
 					});
 			alertDialog.setPositiveButton("我再想想", new OnClickListener() {
 				@Override
 				public void onClick(View v) {
 					// Declining the recharge closes this screen as well.
 					closeWindow();
 				}
 			});
 			alertDialog.show();
 		}
 		else if(code.equals("500100"))
 		{
 			ToastUtils.show(this, "服务器端异常,请重试！");
 		}
 		else if(code.equals("500002"))
 		{
 			ToastUtils.show(this, "参数错误！");
 		}
 		else if(!code.equals("1")&&!code.equals("2"))
 		{
 			ToastUtils.show(this, result.getMsg());
 		}
 		else
 		{
 			callPhone(phoneNumber);
 		}
 	}
 	
// 活动类型
	
 	public void GetClass()
	{
		Map<String, String> map = new HashMap<String, String>();
		map.put("URL", "interface/data/");
		map.put("method", "getDictionaryList");
		map.put("typeid", "190");
		
		new sendOrderToServerForListYTask(new GetTaskListener<Result<List<SysPassNewValue>>>() {
			@Override
			public void onGetTaskPostExecute(String task, YGetTask<Result<List<SysPassNewValue>>> value) {
				GetClassList(value.getValue());
			}
		}, map)
				.execute();
	}
	
   public void  GetClassList(Result<List<SysPassNewValue>> result)
   {
		// On failure only sortcurCityName is set, so sortClass stays null and the category popup
		// is not built, leaving its button inert.
		if(result==null||result.getData()==null) {
			sortcurCityName=new String[]{"未读取到"};
		}
		else {
			Log.i("yusier1", "总长度 ="+String.valueOf( result.getTotal()));
			sortClassId=new String[result.getData().size()];
			sortClass=new String[result.getData().size()];
			Log.i("yusier1",  String.valueOf(result.getData().size()));
			for(int i=0;i<result.getData().size();i++)
			{
				sortClassId[i]=String.valueOf( result.getData().get(i).getConId());
				sortClass[i]=String.valueOf( result.getData().get(i).getVarValue1());

				Log.i("yusier1", sortClass[i]);

			}
			intPopWindow_class();
		}
   }


   //列表
   public void getList(Result<List<SysPassNewValue>> result)
   {
	   Log.i("yser", "已经执行到这里了");
	   if(firstopen)
	   {
		   // A first response without data dismisses the loading dialog and closes the screen.
		   if(result==null||result.getData()==null) {
			   dialog.dismiss();
			   finish();
			   return;
		   }
		   else
		   {
			   firstopen=false;
			   closeMyDialog();
		   }

	   }
	   if(result==null||result.getData()==null)
	   {
           // A failed request shows the error footer; on page 1 it also empties the list so stale
           // rows from an earlier filter vanish.
           loadMoreFooterView.setStatus(LoadMoreFooterView.Status.ERROR);
           if(currentPage==1)
           {
            	NewsList.clear();
        	   mAdapter.notifyDataSetChanged();

           }

	   }
	   else 
		{
			// An empty page 1 means no match, so the list is cleared and the footer shows EMPTY;
			// an empty later page only marks THE_END.
			if(result.getData().size()==0)
			{
				if(currentPage==1) {
					NewsList.clear();
					mAdapter.notifyDataSetChanged();
					loadMoreFooterView.setStatus(LoadMoreFooterView.Status.EMPTY);
				}
				else
				{
					loadMoreFooterView.setStatus(LoadMoreFooterView.Status.THE_END);
				}


			}
		    else
			{
                // Page 1 replaces the list and sets currentPage to 2; later pages append and
                // advance it by one. Example: a refresh returns 20 rows and currentPage becomes 2;
                // load-more returns 5 and it becomes 3; the next load returns 0 and the footer
                // shows THE_END.
                if(currentPage== 1) {
                    //重新设置数据
                    currentPage = 2;
                    NewsList.clear();
                    NewsList.addAll(result.getData());
                    
                }
                else
                {
                	currentPage= currentPage+1;
                	loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
                    NewsList.addAll(result.getData());
                }
                mAdapter.notifyDataSetChanged();
	    			
			}
			if(NewsList.size()==0)
			{
			}

		}
   }

   /**
    * Dismisses the loading dialog after 200 ms on the main thread's handler.
    */
   public void closeMyDialog()
   {
	   new Handler().postDelayed(new Runnable() {
		   @Override
		   public void run() {
			   dialog.dismiss();
		   }
	   }, 200);
   }

   /**
    * Reuses an existing dialog through reLoad instead of creating another, and dismisses it first
    * if it is already showing before showing it again.
    */
   public void showMyDialog()
   {
	   if(dialog==null)
	   {
		   dialog=new CustomProgressDialog(this, "正在加载中", R.drawable.spinner);
	   }
	   else
	   {
		   dialog.reLoad();
	   }
	   if(dialog!=null&&dialog.isShowing())
	   {
		   dialog.dismiss();
	   }
	   dialog.show();
	   Window window=dialog.getWindow();
	   WindowManager.LayoutParams lp=window.getAttributes();
	   // Dimming is cleared and the gravity set to the top left so that lp.y below offsets the
	   // dialog from the top edge.
	   window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
	   window.setGravity(Gravity.LEFT|Gravity.TOP);
	   Button reloadButton=(Button) dialog.findViewById(R.id.bt_reload_data);
	   reloadButton.setOnClickListener(this);
	   //对话框盖住标题栏以下的区域
	   int statusBarHeight=AndroidUtils.getStatusBarHeight(getApplicationContext());
	   Display display=getWindowManager().getDefaultDisplay();
	   lp.width=display.getWidth();
	   int screenHeight=display.getHeight();
	   // The dialog starts below the status bar and a 41 dp title. For example, with a 1920 px
	   // tall screen, a 72 px status bar and 41 dp giving 123 px, top is 195 and the height is
	   // 1725.
	   int top=statusBarHeight+AndroidUtils.dip2px(getApplicationContext(), 41f);
	   lp.height=screenHeight-top;
	   lp.y=top;
	   window.setAttributes(lp);
   }
    
   @Override
   public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

   }


	@Override
	public void onLoadMore() {

		// Loads only when the footer allows it and the list already has rows, so load-more cannot
		// start before the first page; the footer shows LOADING until getList updates it.
		if (loadMoreFooterView.canLoadMore() && mAdapter.getItemCount() > 0) {
			loadMoreFooterView.setStatus(LoadMoreFooterView.Status.LOADING);
			GetData();

		}


	}

	@Override
	public void onRefresh() {
		// Hides the footer and restarts from page 1; every filter change goes through here.
		loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
		currentPage=1;

		GetData();
	}

	/**
	 * Search keyword; null until SetdefaultValue runs, then empty or the text returned by the
	 * search screen.
	 */
	private String keyword;
	private String categoryid="";

	/**
	 * Request code used when starting the search screen and checked in onActivityResult.
	 */
	public final static  int request_roomclass_result=7;

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);
		// Handles only replies from the search screen started with request_roomclass_result and
		// returned with its request_material_result code.
		if (data !=null && resultCode == SearchProductLct_Activity.request_material_result && requestCode==request_roomclass_result)
		{

			Bundle extras = data.getExtras();
			String hint=extras.getString("tiaojian");

			Log.i("spc", hint);
			TextView tv=(TextView)includeTitle.findViewById(R.id.tv_szjzl_text_withsearch_hint);
			// The returned text is shown in the title's search field, stored as the keyword and
			// used to reload page 1.
			tv.setText(hint);
			if(hint.equals("")||hint==null)
			{
				keyword="";
			}
			else
			{
				keyword=hint;
			}
			onRefresh();

		}
	}

}
