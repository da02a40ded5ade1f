/*
 * Shows a paged, server-backed product list in rows of two, with a title-bar search, a horizontal
 * menu that opens sibling search screens, a banner, and drop-down filters for category, second
 * category, province and city, price range and sort order. Each filter popup writes its choice
 * into fields of the activity and calls onRefresh, which resets currentPage to 1 and calls
 * GetData. GetData turns those fields into one request map, and its callback hands the result to
 * getList, which packs products in pairs into NewsList2 for the adapter. The category,
 * second-category and province popups are built only inside the callbacks of their dictionary
 * requests, so onClick checks each for null and opens nothing until that data has arrived. A null
 * result or null data on the first page closes the activity, while later failures only change the
 * load-more footer.
 */
package com.raldenex.category;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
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
import android.view.ViewGroup.LayoutParams;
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
import android.widget.TextView;

import com.android.http.SelectableRoundedImageView;
import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnLoadMoreListener;
import com.aspsine.irecyclerview.OnRefreshListener;
import com.aspsine.irecyclerview.demo.ui.widget.footer.LoadMoreFooterView;
import com.raldenex.R;
import com.raldenex.SPCApplication;
import com.raldenex.adapter.categoryClassAdapter;
import com.raldenex.adapter.category_twocolumn_formakespaceclass_AllListAdapter;
import com.raldenex.libs.AndroidUtils;
import com.raldenex.libs.ChengJinShiBarUtil;
import com.raldenex.libs.CustomProgressDialog;
import com.raldenex.libs.MyListView;
import com.raldenex.libs.StopSecondSetupApk;
import com.raldenex.libs.SupportPopupWindow;
import com.raldenex.libs.ToastUtils;
import com.raldenex.libs.ViewVisibilityOrGone;
import com.raldenex.modeldetail.activity_detail;
import com.raldenex.modeldetail.activitymaterial_detail;
import com.raldenex.widget.LoadingRelativeLayout;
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
 * One object handles every click source on the screen: title buttons, the six filter-bar buttons,
 * the generated menu buttons, both halves of each list row (the adapter forwards them through
 * setOnClick1 and setOnClick2), and the dialog's reload button. It also receives refresh and
 * load-more events from the IRecyclerView, so the paging state in currentPage is driven only from
 * this class.
 */
public class makespaceclass_Search extends FragmentActivity implements OnClickListener,OnItemClickListener,OnLoadMoreListener, OnRefreshListener {
	
	/**
	 * Created or reset by showMyDialog in onCreate, and dismissed by getList: after a 200 ms delay
	 * once the first page arrives, or at once when the first load fails and the activity finishes.
	 */
	public CustomProgressDialog dialog;
	private String phone = null;
	
	private LoadingRelativeLayout loading = null;
	/**
	 * Page number sent as pagenumber. onRefresh resets it to 1, and getList advances it after each
	 * non-empty page. Example: the first load sends 1 and on success sets 2, so the next load-more
	 * sends 2 and on success sets 3.
	 */
	private int currentPage=1;
	/**
	 * Used as the requestCode for the keyword search screen; onActivityResult also compares the
	 * resultCode with the constant of the same name on SearchProductLct_Activity.
	 */
	public static final int request_makespaceclass_result = 0x00;
	private View includeTitle;
	private Button returnImage;
	private View includeData;
	private HorizontalScrollView hsv;
	private IRecyclerView iRecyclerView;
	private LoadMoreFooterView loadMoreFooterView;

	/**
	 * Stays true until the first page arrives with non-null data. While it is true, getList treats
	 * a failed load as fatal and finishes the activity instead of showing the footer error.
	 */
	private boolean firstopen=true;
	/**
	 * Article id read from the banner response. The banner click in onClick opens a detail screen
	 * only when this is non-empty, so before the banner request succeeds a tap does nothing.
	 */
	private String broadcastId="";
	

	private categoryClassAdapter cangSuoMainAdapter;
	private MyListView cangSuolistView;
	
	private categoryClassAdapter paixunAdapter;
	private MyListView paixunlistView;
	private categoryClassAdapter provinceAdapter;
	private MyListView provincelistView;
	
	private categoryClassAdapter cityAdapter;
	private MyListView citylistView;
	
	private SupportPopupWindow popupWindow_paixun;
	private SupportPopupWindow popupWindow_SaiXuan_Price;
	private SupportPopupWindow popupWindow_province;
	private SupportPopupWindow popupWindow_cangSuo;
	

    // each entry holds two products, one row of the list
    private List<SysPassNewValue> NewsList2=new ArrayList<SysPassNewValue>();
    private category_twocolumn_formakespaceclass_AllListAdapter mAdapter;
    /**
     * Ten labels, one per button built by initMenu. Index i gets the view id tag1801 plus i
     * (tag1801 to tag1810), and onClick dispatches on those ids, so adding an entry also needs a
     * new id and a new branch.
     */
    String menus[]={"\u540d\u4eba\u660e\u661f","\u4e00\u952e\u521b\u4f5c","\u6d3b\u52a8\u65b9\u6848","\u5a31\u6dd8\u6dd8","\u5a31\u5b66\u9662","\u96c6\u91c7\u5546\u57ce","\u6f14\u827a\u8d44\u6e90","\u6d3b\u52a8\u7269\u6599","\u6d3b\u52a8\u573a\u9986","\u516c\u5173\u516c\u53f8"};
    
	private SupportPopupWindow popupWindow_class;
    private categoryClassAdapter sortMainAdapter;
    private MyListView sortlistView;
    /**
     * Placeholder arrays of three blanks until GetClassList replaces both with arrays sized to the
     * server list. Index k of sortClass is the label and index k of sortClassId the id, so both
     * must keep the same length.
     */
    private String[] sortClass={"","",""};
    private String[] sortClassId={"","",""};
    /**
     * Sent as categoryid in GetData; stays "0" until a category item is picked.
     */
    private String curClassId="0";
    private String curClassName="";
    private int sortCurSelect=1;

	/**
	 * Parallel label and id arrays for the second-level filter, filled by GetCangSuoList in the
	 * same way as sortClass and sortClassId.
	 */
	private String[] cangSuoClass={"","",""};
	private String[] cangSuoClassId={"","",""};
	/**
	 * Sent as categoryid2 in GetData; stays "0" until an item in the second-category popup is
	 * picked.
	 */
	private String curcangSuoId="0";
	private String curcangSuoName="";
	private int CurcangSuoSelect=1;
    /**
     * Set by SetdefaultValue, selectDistanceButton and selectPriceButton; GetData builds the
     * request's orderby from curPaiXuId, not from this field.
     */
    private String orderby;
	private String keyword;
	/**
	 * Seven sort labels; the tapped index is stored in curPaiXuId and GetData maps indexes 0 to 6
	 * to the orderby strings it sends.
	 */
	private String[] paixunClass={"\u7efc\u5408","\u4eba\u6c14\u964d\u5e8f","\u4eba\u6c14\u5347\u5e8f","\u4ef7\u683c\u964d\u5e8f","\u4ef7\u683c\u5347\u5e8f","\u4e0a\u67b6\u65f6\u95f4\u964d\u5e8f","\u4e0a\u67b6\u65f6\u95f4\u5347\u5e8f"};
	private int curPaiXuId=0;
    /**
     * Price bounds sent as price1 and price2; the price popup replaces both, either from a preset
     * button or from the two input fields.
     */
    private int minPrice=0;
    private int maxPrice=100000000;
	
     /**
      * Stays null until GetProvinceList receives a full province list. The province popup's
      * adapter is built over this array, so intPopWindow_Province may only run after it is filled.
      */
     private String provinceClass [];
    private String provinceName="";
    private int provinceSelect=0;

    /**
     * Fixed array of 23 entries whose slot 0 starts as the same literal that GetData treats as "no
     * city filter". GetCity and GetCityList overwrite entries in place and never create a new
     * array.
     */
    private String cityClass []={"\u5168\u90e8","","","","","","","","","","","","","","","","","","","","","",""};
    private String cityName="";
    private int citySelect=0;
    /**
     * Current window opacity, raised by the dismiss-listener thread and applied on the main thread
     * through mHandler.
     */
    private float alpha = 1f;

	/**
	 * Brings alpha changes from the fade thread onto the main thread, which owns the window. Only
	 * what == 1 is acted on; it reads the shared alpha field rather than msg.obj.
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

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shouye_category_makespace);

		ChengJinShiBarUtil.setStatusBarColor(makespaceclass_Search.this,
				getResources().getColor(R.color.huahua_graybackground_color2));
		ChengJinShiBarUtil.StatusBarLightMode(makespaceclass_Search.this, true);
		StopSecondSetupApk stopsetup=new StopSecondSetupApk(this);
		// When getSignInfo returns false the activity shows a toast and finishes without building
		// any view or starting any request.
		boolean canused=stopsetup.getSignInfo();
		if(!canused)
		{
			ToastUtils.show(this,R.string.sdk_fangzhimuchmoresetup);
			finish();
		}
		else
		{
		       // The dialog is shown before the first request and stays up until getList handles
		       // the first page.
		       showMyDialog();
				
				includeTitle = this.findViewById(R.id.linelayout_makespace_product_include);
				TextView txtbaobiao=(TextView)includeTitle.findViewById(R.id.tv_category_title_head_title);
				txtbaobiao.setText("\u521b\u610f\u5c55\u9648");
				TextView textviewSearch=(TextView)includeTitle.findViewById(R.id.tv_szjzl_text_withsearch_hint);
				textviewSearch.setHint("\u8bf7\u8f93\u5165\u521b\u610f\u540d\u79f0");
				
				returnImage =(Button) includeTitle.findViewById(R.id.bt_category_title_head_return);
				returnImage.setOnClickListener(this);
				Button btInput=(Button)includeTitle.findViewById(R.id.bt_huahua_head_input_withsearch_value);
				btInput.setOnClickListener(this);
				hsv=(HorizontalScrollView)includeTitle.findViewById(R.id.horizontalScrollView1);
				 
				 includeData= this.findViewById(R.id.xl_browse_category_makespace_pullrefreshrecycleView);
				iRecyclerView=(IRecyclerView)includeData.findViewById(R.id.system_irecycleview);
				iRecyclerView.setLayoutManager(new LinearLayoutManager(this));
				 loadMoreFooterView = (LoadMoreFooterView)iRecyclerView.getLoadMoreFooterView();
				// The adapter is built over NewsList2 itself; getList later mutates that same list
				// and calls notifyDataSetChanged, so the field must never be reassigned.
				mAdapter=new category_twocolumn_formakespaceclass_AllListAdapter(this,NewsList2,"item_category_twocolumn_formakespace");
				mAdapter.setOnClick1(this);
				mAdapter.setOnClick2(this);
				iRecyclerView.setIAdapter(mAdapter);
				iRecyclerView.setOnRefreshListener(this);
				iRecyclerView.setOnLoadMoreListener(this);
				// The login state is read once here and passed to the adapter; nothing later in
				// this class updates it.
				if(!SPCApplication.getInstance().getHhCart().isLogined())
				{
					mAdapter.setLoginStatus(false);
				}
				else
				{
					mAdapter.setLoginStatus(true);	
				}
				// Must run before GetData so that keyword is "" rather than null when it is put
				// into the request map.
				SetdefaultValue();
				initMenu();
				// These four requests are asynchronous and may finish in any order. The class,
				// second-category and province popups are created in their callbacks, while the
				// price and sort popups below are built synchronously.
				GetClass();
				GetCangSuo();
				GetProvince();
				getpicturebykind();
				setBtClickEvent();
				intPopWindow_PriceSaiXuan();
				intPopWindow_paixun();
				// The first page request; its result decides whether the activity stays open (see
				// firstopen).
				GetData();
		
				View headView=this.findViewById(R.id.linelayout_makespace_product_include);
				final SelectableRoundedImageView btSelect2=(SelectableRoundedImageView)headView.findViewById(R.id.web_broadcast_pic);
				final ViewVisibilityOrGone vvgChange = new ViewVisibilityOrGone (btSelect2);
				// hide or show the banner depending on the scroll direction
				iRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
					@Override
					public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
						// The 5-pixel threshold ignores small scroll jitter. A positive dy
						// (content moving up) passes true to the banner helper, and a negative dy
						// passes false.
						if (dy > 5) {
							vvgChange.setCurrentMove(true);
						}
						if (dy < -5) {
							vvgChange.setCurrentMove(false);
						}
					}
				});
			
	   }
	}
	
	  /**
	   * Asks the server for one article of a fixed type and channel to use as the banner;
	   * getpicturebykindData applies the reply.
	   */
	  private void getpicturebykind() {
			Map<String,String> mapparams = new HashMap<String,String>();
			mapparams.put("URL", "interface/data");
			mapparams.put("method", "getArticleByTypeId");
			mapparams.put("channelid", "2");
			mapparams.put("typeid", "20009");
				new sendOrderToServerForValueYTask(new GetTaskListener<Result<SysPassNewValue>>() {
					@Override
					public void onGetTaskPostExecute(String result,
							YGetTask<Result<SysPassNewValue>> task) {
						getpicturebykindData(task.getValue());
						
					}
				},mapparams).execute();
		}
	  private void getpicturebykindData(Result<SysPassNewValue>value){
			// With no result or no data the banner image is left unset and broadcastId stays "",
			// which keeps banner taps inert.
			if(value==null||value.getData()==null)
			{
				return;
			}
			// The image URL is the application's web image path followed by the relative path the
			// response carries in VarValue38; VarValue2 of the same response is the id opened when
			// the banner is tapped.
			String broadcastpic = SPCApplication.getInstance().getWebImagePath() + value.getData().getVarValue38();
			broadcastId = value.getData().getVarValue2();
			AndroidUtils.setSelectableRoundedImageView(includeTitle, R.id.web_broadcast_pic, broadcastpic);
     }
	


    /**
     * Builds one button per menus entry inside a new horizontal LinearLayout. Each button gets a
     * fixed id for onClick dispatch, a 280-pixel width, a transparent background, white 13-size
     * text and this activity as its listener.
     */
    private void initMenu(){
    	
    	LinearLayout linearLayout = new LinearLayout(this);  
    	for(int i = 0;i<menus.length;i++){  
            final Button btn = new Button(this); 
            // The ten ifs assign ids in order, so menus[0] gets tag1801 and menus[9] gets tag1810.
            if(i==0)
            {
            	btn.setId(R.id.tag1801);
                
            }
            if(i==1)
            {
            	btn.setId(R.id.tag1802);
                
            }
            if(i==2)
            {
            	btn.setId(R.id.tag1803);
                
            }
            if(i==3)
            {
            	btn.setId(R.id.tag1804);
                
            }
            if(i==4)
            {
            	btn.setId(R.id.tag1805);
                
            }
            if(i==5)
            {
            	btn.setId(R.id.tag1806);
                
            }
            if(i==6)
            {
            	btn.setId(R.id.tag1807);
                
            }
            if(i==7)
            {
            	btn.setId(R.id.tag1808);
                
            }
            if(i==8)
            {
            	btn.setId(R.id.tag1809);
                
            }
            if(i==9)
            {
            	btn.setId(R.id.tag1810);
                
            }
            btn.setText(menus[i]);
            btn.setWidth(280);
            btn.setBackgroundColor(Color.TRANSPARENT);  
            btn.setTextColor(Color.parseColor("#ffffff"));
            btn.setTextSize(13);
           
            btn.setOnClickListener(this);  
            linearLayout.addView(btn);  
        } 
    	// A HorizontalScrollView accepts only one direct child and throws if a second is added, so
    	// initMenu must run only once per activity.
    	hsv.addView(linearLayout);
       
    	
    }
    
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (data == null) {
			return;
		}
		// Both codes must match: the request code this activity sent and the result code defined
		// by SearchProductLct_Activity. Any other result is ignored.
		if (resultCode == SearchProductLct_Activity.request_makespaceclass_result&&requestCode==request_makespaceclass_result) {
			String key = data.getExtras().getString("tiaojian");
			Log.i("spc",key);
			TextView txt=(TextView)includeTitle.findViewById(R.id.tv_szjzl_text_withsearch_hint);
		    txt.setText(key);
			// Either branch leaves keyword non-null, which GetData relies on when it puts the
			// value into the map.
			if(!key.equals("")&&key!=null)
			{
				this.keyword=key;
			}
			else
			{
				this.keyword="";
			}
			onRefresh();
		}
	}
	
	/**
	 * Full-screen popup for the price filter. Tapping the background dismisses it. Each preset
	 * button or the confirm button sets minPrice and maxPrice, flips the filter arrow back, and
	 * reloads page 1.
	 */
	private void intPopWindow_PriceSaiXuan() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE); 
        LinearLayout layout= (LinearLayout)inflater.inflate(R.layout.util_price_query_formakespace, null);
        popupWindow_SaiXuan_Price = new SupportPopupWindow(layout, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        popupWindow_SaiXuan_Price.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow_SaiXuan_Price.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Unlike the list popups, this one is focusable so that its two EditText fields can take
        // focus and keyboard input.
        popupWindow_SaiXuan_Price.setFocusable(true);
        // A background drawable lets the PopupWindow respond to outside touches and the back key
        // on older platform versions.
        popupWindow_SaiXuan_Price.setBackgroundDrawable(new BitmapDrawable());
        
        View popUp_all_layout = layout.findViewById(R.id.hh_onelevel_all_layout); 
        popUp_all_layout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) { 
				if (null != popupWindow_SaiXuan_Price && popupWindow_SaiXuan_Price.isShowing()) {
					popupWindow_SaiXuan_Price.dismiss();
					reinit();
				}
			}
		});
        
        Button buttonChangdi=(Button)layout.findViewById(R.id.bt_select_price1);
        buttonChangdi.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) { 
				if (null != popupWindow_SaiXuan_Price && popupWindow_SaiXuan_Price.isShowing()) {
					popupWindow_SaiXuan_Price.dismiss();
					// The four presets give the ranges 0 to 1000000000, 0 to 100, 100 to 500, and
					// 500 to 1000000000.
					minPrice=0;
			        maxPrice=1000000000;
			        selectFilterButton();
			        onRefresh();
				}
			}
		});
        Button buttonChangdi2=(Button)layout.findViewById(R.id.bt_select_price2);
        buttonChangdi2.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) { 
				if (null != popupWindow_SaiXuan_Price && popupWindow_SaiXuan_Price.isShowing()) {
					popupWindow_SaiXuan_Price.dismiss();
					minPrice=0;
			        maxPrice=100;
			        selectFilterButton();
			        onRefresh();
				}
			}
		});
        Button buttonChangdi3=(Button)layout.findViewById(R.id.bt_select_price3);
        buttonChangdi3.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) { 
				if (null != popupWindow_SaiXuan_Price && popupWindow_SaiXuan_Price.isShowing()) {
					popupWindow_SaiXuan_Price.dismiss();
					minPrice=100;
			        maxPrice=500;
			        selectFilterButton();
			        onRefresh();
				}
			}
		});
        Button buttonChangdi4=(Button)layout.findViewById(R.id.bt_select_price4);
        buttonChangdi4.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) { 
				if (null != popupWindow_SaiXuan_Price && popupWindow_SaiXuan_Price.isShowing()) {
					popupWindow_SaiXuan_Price.dismiss();
					minPrice=500;
			        maxPrice=1000000000;
			        selectFilterButton();
			        onRefresh();
				}
			}
		});
        
        Button buttonChangdi6=(Button)layout.findViewById(R.id.bt_select_price6);
        final EditText etPrice1=(EditText)layout.findViewById(R.id.input_startprice1);
        final EditText etPrice2=(EditText)layout.findViewById(R.id.input_startprice2);
        // custom price range entered by the user
        buttonChangdi6.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) { 
				if (null != popupWindow_SaiXuan_Price && popupWindow_SaiXuan_Price.isShowing()) {
					// Both fields must be non-empty, otherwise a toast is shown and the popup
					// stays open. Text that Integer.valueOf rejects (letters, or a value outside
					// the int range) returns silently with the filters unchanged. Example:
					// entering 50 and 200 sets minPrice 50 and maxPrice 200, then reloads page 1.
					String min1 =String.valueOf(etPrice1.getText().toString());
					String max1=String.valueOf(etPrice2.getText().toString());
					Log.i("digital"
									,"min1="+min1);
					Log.i("digital","max1="+max1);
									if(min1.equals("")) 	{
										ToastUtils.show(v.getContext(), "\u8bf7\u8f93\u5165\u6700\u4f4e\u4ef7\u683c!");
									}
									else if(max1.equals("")) 	{
										ToastUtils.show(v.getContext(), "\u8bf7\u8f93\u5165\u6700\u9ad8\u4ef7\u683c!");
									}
									else
									{
										int min2;
										int max2;
										try {
											min2=Integer.valueOf(min1);
											max2=Integer.valueOf(max1);
										} catch (NumberFormatException e) {
											return;
										}
										popupWindow_SaiXuan_Price.dismiss();
										minPrice=min2;
								        maxPrice=max2;
								        selectFilterButton();
								        onRefresh();
									}
					
				}
			}
		});
	}
	
	/**
	 * Two-list popup: the left list shows provinceClass and the right list shows cityClass.
	 * Picking a province stores it and refreshes the city list while the popup stays open; picking
	 * a city stores it, reloads page 1, closes the popup and flips the area arrow.
	 */
	private void intPopWindow_Province() {
		Log.i("yser", "\u5f00\u59cb\u6267\u884c\u521d\u59cb\u5316\u5206\u7c7b\u7a97\u53e3");
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE); 
        LinearLayout layout= (LinearLayout)inflater.inflate(R.layout.util_twolevelmenu, null);
       
        popupWindow_province = new SupportPopupWindow(layout, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        popupWindow_province.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow_province.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Not focusable, unlike the price popup; no text input happens here.
        popupWindow_province.setFocusable(false);
        popupWindow_province.setBackgroundDrawable(new BitmapDrawable());
        
        // provinces in the left list
       provincelistView= (MyListView) layout.findViewById(R.id.mainclasslistView);
        provinceAdapter = new categoryClassAdapter(layout.getContext(),provinceClass);
        provincelistView.setAdapter(provinceAdapter); 
        
        // cities of the selected province in the right list
        citylistView= (MyListView) layout.findViewById(R.id.subclassListView); 
        cityAdapter = new categoryClassAdapter(layout.getContext(), cityClass);
        citylistView.setAdapter(cityAdapter); 
        
        View popUp_all_layout = layout.findViewById(R.id.hh_twolevelmenu_all_layout); 
        popUp_all_layout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) { 
				if (null != popupWindow_province && popupWindow_province.isShowing()) {
					popupWindow_province.dismiss();
					reinit();
				}
			}
		});

        provincelistView.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position,
                    long rowid) { 
                      // The selection index is kept by the adapter and notifyDataSetInvalidated
                      // redraws the list with the highlighted row.
                      provinceAdapter.setSelectedPosition(position);
                      provinceAdapter.notifyDataSetInvalidated();
                      
                      String curCategory2="";
                      curCategory2=provinceClass[position];
                      
                      
                      provinceName=curCategory2;
                      Log.i("SelectProvince", "province="+provinceName);
                      // GetCity is asynchronous for a real province, so the city list updates only
                      // when the reply arrives; cityName keeps its old value until a city is
                      // tapped.
                      GetCity();
                      
                      provinceSelect=position;

                }
            });
        
        citylistView.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position,
                    long rowid) { 
                      cityAdapter.setSelectedPosition(position);
                      cityAdapter.notifyDataSetInvalidated();
                      
                      String curCategory2="";
                      // The city is read from cityClass as it stands at tap time, so a tap made
                      // before GetCityList returns picks an entry from the previous province's
                      // list.
                      curCategory2=cityClass[position];
                      cityName=curCategory2;
                      
                      // onRefresh only starts an asynchronous request, so dismissing the popup
                      // afterwards does not change what is sent.
                      onRefresh();
                   		popupWindow_province.dismiss();
    					reinit();
    					selectAreaButton();
                     

                }
            });
	}

	/**
	 * One-level popup for the second category, built over cangSuoClass. It is created only from
	 * GetCangSuoList, so it sees whatever the arrays hold at that moment.
	 */
	private void intPopWindow_cangSuo() {
		
        Log.i("yser", "\u5f00\u59cb\u6267\u884c\u521d\u59cb\u5316\u5206\u7c7b\u7a97\u53e3");
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE); 
        LinearLayout layout= (LinearLayout)inflater.inflate(R.layout.util_onelevelmenu, null);
       
        popupWindow_cangSuo = new SupportPopupWindow(layout, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        popupWindow_cangSuo.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow_cangSuo.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow_cangSuo.setFocusable(false);
        popupWindow_cangSuo.setBackgroundDrawable(new BitmapDrawable());
        
        cangSuolistView= (MyListView) layout.findViewById(R.id.onelevellistView);
         cangSuoMainAdapter = new categoryClassAdapter(layout.getContext(),cangSuoClass);
        cangSuolistView.setAdapter(cangSuoMainAdapter); 
        
        View popUp_all_layout = layout.findViewById(R.id.hh_onelevel_all_layout); 
        popUp_all_layout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) { 
				if (null != popupWindow_cangSuo && popupWindow_cangSuo.isShowing()) {
					popupWindow_cangSuo.dismiss();
					reinit();
				}
			}
		});
        
        cangSuolistView.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position,
                    long rowid) {
                     
                      cangSuoMainAdapter.setSelectedPosition(position);
                      cangSuoMainAdapter.notifyDataSetInvalidated();
                      
                      int parentPosition=position;
                      // The tapped position indexes both cangSuoClass and cangSuoClassId, which
                      // GetCangSuoList fills with equal lengths.
                      CurcangSuoSelect=position;
                      
                      String curCategory="";
                      curCategory=cangSuoClass[parentPosition];
                      curcangSuoName=curCategory;
                      curcangSuoId=cangSuoClassId[parentPosition];
                      
                      sortCurSelect=position;
                      if (null != popupWindow_cangSuo && popupWindow_cangSuo.isShowing()) {
                			popupWindow_cangSuo.dismiss();
                			reinit();
                		}
                    // The arrow is flipped here as well as when the popup was opened, so a
                    // completed pick restores the starting arrow image.
                    selectCangSuoButton();
                     onRefresh();

                }
            });
       
	}
	/**
	 * One-level popup for the main category, built over sortClass by GetClassList once the
	 * dictionary request returns.
	 */
	private void intPopWindow_class() {
		
        Log.i("yser", "\u5f00\u59cb\u6267\u884c\u521d\u59cb\u5316\u5206\u7c7b\u7a97\u53e3");
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE); 
        LinearLayout layout= (LinearLayout)inflater.inflate(R.layout.util_onelevelmenu, null);
       
        popupWindow_class = new SupportPopupWindow(layout, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        popupWindow_class.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow_class.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow_class.setFocusable(false);
        popupWindow_class.setBackgroundDrawable(new BitmapDrawable());
        
        sortlistView= (MyListView) layout.findViewById(R.id.onelevellistView);
         sortMainAdapter = new categoryClassAdapter(layout.getContext(),sortClass);
        sortlistView.setAdapter(sortMainAdapter); 
        
        View popUp_all_layout = layout.findViewById(R.id.hh_onelevel_all_layout); 
        popUp_all_layout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) { 
				if (null != popupWindow_class && popupWindow_class.isShowing()) {
					popupWindow_class.dismiss();
					reinit();
				}
			}
		});
        
        sortlistView.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position,
                    long rowid) {

                      sortMainAdapter.setSelectedPosition(position);
                      sortMainAdapter.notifyDataSetInvalidated();
                      
                      int parentPosition=position;
                      sortCurSelect=position;
                      
                      String curCategory="";
                      curCategory=sortClass[parentPosition];
                      curClassName=curCategory;
                      // The id, not the label, is what GetData sends as categoryid.
                      curClassId=sortClassId[parentPosition];
                      
                      
                      sortCurSelect=position;
                      Log.i("selectClass", "curClassId="+curClassId);
                      Log.i("selectClass", "curClassId="+curClassName);
                      
                      if (null != popupWindow_class && popupWindow_class.isShowing()) {
  						popupWindow_class.dismiss();
  						reinit();
  					}
                      selectClassButton();
                      onRefresh();

                }
            });
       
	}

	
	/**
	 * Sort popup over the seven fixed labels; built synchronously in onCreate, so it exists from
	 * the start, unlike the category popups.
	 */
	private void intPopWindow_paixun() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE); 
        LinearLayout layout= (LinearLayout)inflater.inflate(R.layout.util_onelevelmenu, null);
        popupWindow_paixun = new SupportPopupWindow(layout, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        popupWindow_paixun.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow_paixun.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow_paixun.setFocusable(false);
        popupWindow_paixun.setBackgroundDrawable(new BitmapDrawable());
        
        paixunlistView= (MyListView) layout.findViewById(R.id.onelevellistView);
        paixunAdapter = new categoryClassAdapter(layout.getContext(),paixunClass);
        paixunlistView.setAdapter(paixunAdapter); 
        
        View popUp_all_layout = layout.findViewById(R.id.hh_onelevel_all_layout); 
        popUp_all_layout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) { 
				if (null != popupWindow_paixun && popupWindow_paixun.isShowing()) {
					popupWindow_paixun.dismiss();
					reinit();
				}
			}
		});
        
        paixunlistView.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position,
                    long rowid) { 
                      paixunAdapter.setSelectedPosition(position);
                      paixunAdapter.notifyDataSetInvalidated();
                      
                      // The position (0 to 6) is all that is stored; GetData turns it into the
                      // orderby string on each request.
                      curPaiXuId=position;
                      if (null != popupWindow_paixun && popupWindow_paixun.isShowing()) {
      					popupWindow_paixun.dismiss();
      					reinit();
      				}
                      selectpaixunButton();
                      onRefresh();
                     

                }
            });
	}

	/**
	 * Routes the six filter-bar buttons to onClick, which tells them apart by view id.
	 */
	public void setBtClickEvent(){
		Button btCli=(Button)this.findViewById(R.id.btn_category_makespace_leibie);
		btCli.setOnClickListener(this);
		Button btCli2=(Button)this.findViewById(R.id.btn_category_makespace2_cangsuo);
		btCli2.setOnClickListener(this);
		Button btCli3=(Button)this.findViewById(R.id.btn_category_makespace3);
		btCli3.setOnClickListener(this);
		Button btCli4=(Button)this.findViewById(R.id.btn_category_makespace4);
		btCli4.setOnClickListener(this);
		Button btCli5=(Button)this.findViewById(R.id.btn_category_makespace_saixuan_sort);
		btCli5.setOnClickListener(this);
		Button btCli6=(Button)this.findViewById(R.id.btn_category_makespace_diqu);
		btCli6.setOnClickListener(this);
		
	}
	
	/**
	 * Creates the loading dialog on first use, otherwise calls reLoad on the existing one, then
	 * shows it sized to cover the area below the title bar. Dismissing a showing dialog before
	 * show() avoids stacking a second show on one that is already visible.
	 */
	public void showMyDialog()
	{
	
		if (null == dialog) {
			dialog = new CustomProgressDialog(makespaceclass_Search.this, "\u6b63\u5728\u52a0\u8f7d\u4e2d",
					R.drawable.spinner);
		}
		else
		{
			dialog.reLoad();
		}
		if (null != dialog && dialog.isShowing()) {
			dialog.dismiss();
		}

		dialog.show();
		WindowManager.LayoutParams params = null;

		Window window = dialog.getWindow();
		params = window.getAttributes();

		// Clearing FLAG_DIM_BEHIND keeps the title bar above the dialog undimmed.
		window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		window.setGravity(Gravity.LEFT | Gravity.TOP);

		Button btReload=(Button)dialog.findViewById(R.id.bt_reload_data);
		btReload.setOnClickListener(this);
		

		// the dialog covers the screen below the status bar and the title bar
		int statusbarHeight = AndroidUtils.getStatusBarHeight(getApplicationContext());
		Display display = getWindowManager().getDefaultDisplay();
		params.width = display.getWidth();
		int headHeight = AndroidUtils.dip2px(getApplicationContext(), 41);
		int yy = statusbarHeight+headHeight;
		params.height = display.getHeight() - yy;
		params.y = yy;
		window.setAttributes(params);
	}
	
	  /**
	   * Dismisses the dialog 200 ms after the call rather than immediately; getList calls this
	   * once, when the first page arrives.
	   */
	  public void closeMyDialog() {
          Handler mHandler = new Handler();  
          mHandler.postDelayed(new Runnable() {  
               public void run() {  
                    dialog.dismiss();  
               }  
          }, 200);  
     }  
	   
       /**
        * Toggles the drop-down arrow by its view tag: "down" becomes the up image with tag "up",
        * and anything else becomes the down image with tag "down". The ImageView must carry a tag
        * from the layout, because getTag().toString() throws on null. The other select*Button
        * methods below follow the same pattern on their own arrows.
        */
       public  void selectCangSuoButton(){
  	    ImageView ivDropDown=(ImageView)this.findViewById(R.id.img_category_chuangyi_cangsuo);
  	    
  	    String  curValue=ivDropDown.getTag().toString();
  	    if(curValue.equals("down"))
  	    {
  	    	ivDropDown.setImageDrawable(getResources().getDrawable(R.drawable.tipsup));
      		ivDropDown.setTag("up");
  	    }
  	    else
  	    { 	ivDropDown.setImageDrawable(getResources().getDrawable(R.drawable.tipsdown));
      		ivDropDown.setTag("down");
  	        
  	    }
     }
       
	/**
	 * Called when the category button opens the popup and again when an item is picked, so a
	 * completed pick leaves the arrow as it started.
	 */
	public  void selectClassButton(){
	    ImageView ivDropDown=(ImageView)this.findViewById(R.id.img_category_makespace_leibie);
	    
	    String  curValue=ivDropDown.getTag().toString();
	    if(curValue.equals("down"))
	    {
	    	ivDropDown.setImageDrawable(getResources().getDrawable(R.drawable.tipsup));
    		ivDropDown.setTag("up");
	    }
	    else
	    { 	ivDropDown.setImageDrawable(getResources().getDrawable(R.drawable.tipsdown));
    		ivDropDown.setTag("down");
	        
	    }
	}
	
public  void selectAreaButton(){
	    ImageView ivDropDown=(ImageView)this.findViewById(R.id.img_category_makespace_diqu);
	    
	    String  curValue=ivDropDown.getTag().toString();
	    if(curValue.equals("down"))
	    {
	    	ivDropDown.setImageDrawable(getResources().getDrawable(R.drawable.tipsup));
ivDropDown.setTag("up");
	    }
	    else
	    { 	ivDropDown.setImageDrawable(getResources().getDrawable(R.drawable.tipsdown));
ivDropDown.setTag("down");
	        
	    }
	}

public  void selectFilterButton(){
    ImageView ivDropDown=(ImageView)this.findViewById(R.id.img_category_makespace_saixuan_sort);
    
    String  curValue=ivDropDown.getTag().toString();
    if(curValue.equals("down"))
    {
    	ivDropDown.setImageDrawable(getResources().getDrawable(R.drawable.tipsup));
ivDropDown.setTag("up");
    }
    else
    { 	ivDropDown.setImageDrawable(getResources().getDrawable(R.drawable.tipsdown));
ivDropDown.setTag("down");
        
    }
}

public  void selectpaixunButton(){
    ImageView ivDropDown=(ImageView)this.findViewById(R.id.img_category_makespace4);
    
    String  curValue=ivDropDown.getTag().toString();
    if(curValue.equals("down"))
    {
    	ivDropDown.setImageDrawable(getResources().getDrawable(R.drawable.tipsup));
ivDropDown.setTag("up");
    }
    else
    { 	ivDropDown.setImageDrawable(getResources().getDrawable(R.drawable.tipsdown));
ivDropDown.setTag("down");
        
    }
}

	/**
	 * Does nothing unless AndroidUtils.isNotFastClick() returns true. The leading ifs are
	 * independent tests on the view id; from the fab test down, the branches form one else-if
	 * chain.
	 */
	@Override
	public void onClick(View v) {
		if(AndroidUtils.isNotFastClick()) {
			if(R.id.bt_category_title_head_return==v.getId())
		    {
		    	finish();
		    	this.overridePendingTransition(R.anim.in_from_left,R.anim.out_to_right);
		    	
		    }
			if(R.id.bt_huahua_head_input_withsearch_value==v.getId())
			{
				Intent intent = new Intent(this, SearchProductLct_Activity.class);
	 			Bundle bundle = new Bundle();
	 			bundle.putString("fromsource", "makespace");
	 			intent.putExtras(bundle);
	 			startActivityForResult(intent, request_makespaceclass_result);
	 			this.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
			}
		   if(R.id.btn_category_makespace_leibie==v.getId())
		   {
			   
			    selectClassButton();
			    // The popup is null until GetClassList has run, so an early tap only flips the
			    // arrow.
			    if (null != popupWindow_class) {
					Log.i("yser", "open current device");
					popwindowSortByClass(v);
				}
		   }
		   if(R.id.btn_category_makespace2_cangsuo==v.getId())
		   {
			   
			    selectCangSuoButton();
			    if (null != popupWindow_cangSuo) {
					Log.i("yser", "open current device");
					popwindowSortByCangSuo(v);
				}
		   }
		   
		   
		   if(R.id.btn_category_makespace3==v.getId())
		   {  
			   
			   // Fixes the sort to index 2 and reloads; no popup is shown for this button.
			   selectDistanceButton();
			  
		   }
		   if(R.id.btn_category_makespace4==v.getId())
		   {
			   selectpaixunButton();
			    if (null != popupWindow_paixun) {
					
					popwindowPaixuan(v);
				}
		   }
		   
		   if(R.id.btn_category3_include_left==v.getId()) 
			{
				// The adapter stores the row index under button_tag1. The left product's id is in
				// VarValue1, copied from getConId by getList.
				Object obj=v.getTag(R.id.button_tag1);
				if(obj!=null){
				if (obj instanceof Integer) {
					int position=(int)obj;
					String detailId=String.valueOf(NewsList2.get(position).getVarValue1());
					Intent intent = new Intent(v.getContext(), activitymaterial_detail.class);
		 			Bundle bundle = new Bundle();
		 			bundle.putString("goodsId", detailId);
		 			bundle.putString("goodstitle", "3");
		 			intent.putExtras(bundle);
		 			startActivity(intent);
		 			this.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
				}
				}
			}
		   if(R.id.btn_category_makespace_saixuan_sort==v.getId())
		   {
			    selectFilterButton();
			    
			    if (null != popupWindow_SaiXuan_Price) {
					Log.i("yser", "open current device");
					popwindowPriceSaiXuan(v);
				}
		   }
		   
		   if(R.id.btn_category_makespace_diqu==v.getId())
		   {
			    selectAreaButton();
			    if (null != popupWindow_province) {
					Log.i("yser", "open current device");
					popwindowSortByProvince(v);
				}
		   }
		   
		   if(R.id.btn_category3_include_right==v.getId())
			{
				Object obj=v.getTag(R.id.button_tag1);
				if(obj!=null){
				if (obj instanceof Integer) {
					int position=(int)obj;
					// The right product's id is in VarValue11. It is "" when the row holds a
					// single product, which happens for the last row of an odd-sized page, so the
					// click is ignored.
					String detailId=String.valueOf(NewsList2.get(position).getVarValue11());
					if(detailId.equals(""))
					{
						return;
					}
					Intent intent = new Intent(v.getContext(), activitymaterial_detail.class);
		 			Bundle bundle = new Bundle();
		 			bundle.putString("goodsId", detailId);
		 			bundle.putString("goodstitle", "3");
		 			intent.putExtras(bundle);
		 			startActivity(intent);
		 			this.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
				}
				}
			}
		   
		   // When the id is fab and the user is logged in, execution continues down the chain,
		   // matches none of the menu ids, and nothing happens.
		   if(R.id.fab==v.getId()&& !SPCApplication.getInstance().getHhCart().isLogined()) {
			    ToastUtils.show(this, "\u8bf7\u5148\u767b\u5165\uff01");
			}
		   else if(R.id.tag1801==v.getId())
			{
				Intent intent = new Intent(this, MingXing_Search.class);
				Bundle bundle = new Bundle();
				bundle.putString("shopType", "jzl");
				intent.putExtras(bundle);
				this.startActivity(intent);
				this.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
				
			}
			else  if(R.id.tag1802==v.getId())
			{
				Intent intent = new Intent(this, yijianHeCheng_LeftNav.class);
				Bundle bundle = new Bundle();
				bundle.putString("shopType", "jzl");
				intent.putExtras(bundle);
				this.startActivity(intent);
				this.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
			}
			else  if(R.id.tag1803==v.getId())
			{
				
				Intent intent = new Intent(this, activityclass_Search.class);
				Bundle bundle = new Bundle();
				bundle.putString("shopType", "jzl");
				intent.putExtras(bundle);
				this.startActivity(intent);
				this.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
			}
			else  if(R.id.tag1804==v.getId())
			{
				
				Intent intent = new Intent(this, yutaotaoclass_Search.class);
				Bundle bundle = new Bundle();
				bundle.putString("shopType", "jzl");
				intent.putExtras(bundle);
				this.startActivity(intent);
				this.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
			}
			else  if(R.id.tag1805==v.getId())
			{
				
			}
			
			else  if(R.id.tag1806==v.getId())
			{
				Intent intent = new Intent(this, jicaiCityclass_Search.class);
				Bundle bundle = new Bundle();
				bundle.putString("shopType", "jicai");
				intent.putExtras(bundle);
				this.startActivity(intent);
				this.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
			}
			
			else  if(R.id.tag1807==v.getId())
			{
				Intent intent = new Intent(this, performingclass_Search.class);
				Bundle bundle = new Bundle();
				bundle.putString("shopType", "jzl");
				intent.putExtras(bundle);
				this.startActivity(intent);
				this.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
			}
			else  if(R.id.tag1808==v.getId())
			{
				Intent intent = new Intent(this, materialclass_Search.class);
				Bundle bundle = new Bundle();
				bundle.putString("shopType", "jzl");
				intent.putExtras(bundle);
				this.startActivity(intent);
				this.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
			}
			else  if(R.id.tag1809==v.getId())
			{
				Intent intent = new Intent(this, roomclass_Search.class);
				Bundle bundle = new Bundle();
				bundle.putString("shopType", "jzl");
				intent.putExtras(bundle);
				this.startActivity(intent);
				this.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
			}
			else  if(R.id.tag1810==v.getId())
			{
				Intent intent = new Intent(this, prcompanyclass_Search.class);
				Bundle bundle = new Bundle();
				bundle.putString("shopType", "jzl");
				intent.putExtras(bundle);
				this.startActivity(intent);
				this.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
			}
			else  if(R.id.web_broadcast_pic==v.getId())
			{
				// broadcastId is non-empty only after the banner request has returned data.
				if(!"".equals(broadcastId)) {
					Intent intent = new Intent(v.getContext(), activity_detail.class);
					Bundle bundle = new Bundle();
					bundle.putString("goodsId",  broadcastId);
					intent.putExtras(bundle);
					startActivity(intent);
					this.overridePendingTransition(R.anim.in_from_right,
							R.anim.out_to_left);
				}
			}
		   


		}
	}
	
	/**
	 * Anchors the popup just below the tapped button; animation and clipping are set after
	 * showing, and update() applies them to the visible window. The three methods below do the
	 * same for the other popups.
	 */
	void popwindowSortByClass(View v)
	{
		Log.i("yser", "\u5f39\u51fa\u4e32\u94a9");
		popupWindow_class.showAsDropDown(v);
		popupWindow_class.setAnimationStyle(R.style.popmenu_animation);
    	popupWindow_class.setClippingEnabled(true);
    	popupWindow_class.update();
	}
	
	void popwindowSortByCangSuo(View v)
	{
		Log.i("yser", "\u5f39\u51fa\u4e32\u94a9");
		popupWindow_cangSuo.showAsDropDown(v);
		popupWindow_cangSuo.setAnimationStyle(R.style.popmenu_animation);
    	popupWindow_cangSuo.setClippingEnabled(true);
    	popupWindow_cangSuo.update();
	}
	
	void popwindowSortByProvince(View v)
	{
		
		popupWindow_province.showAsDropDown(v);
		popupWindow_province.setAnimationStyle(R.style.popmenu_animation);
    	popupWindow_province.setClippingEnabled(true);
    	popupWindow_province.update();
	}
	void popwindowPaixuan(View v)
	{
		
		popupWindow_paixun.showAsDropDown(v);
		popupWindow_paixun.setAnimationStyle(R.style.popmenu_animation);
    	popupWindow_paixun.setClippingEnabled(true);
    	popupWindow_paixun.update();
	}

void popwindowPriceSaiXuan(View v)
{
    	popupWindow_SaiXuan_Price.showAsDropDown(v);
    	 popupWindow_SaiXuan_Price.setAnimationStyle(R.style.popmenu_animation);
    	 popupWindow_SaiXuan_Price.setClippingEnabled(true);
    	 popupWindow_SaiXuan_Price.update();
	}

	/**
	 * Run from onCreate before any request so that keyword is never null in GetData.
	 */
	public void  SetdefaultValue()
	{ 
		orderby="priceup";
		
		keyword="";
	}

	
	
	
	   /**
	    * Builds the list request from the current filter fields and sends it asynchronously, 20
	    * items per page. The callback first stops the pull-to-refresh spinner, then passes the
	    * result to getList, which decides between replacing and appending using currentPage.
	    */
	   public void GetData()
		{
		   
		    // The "all" literal that the province and city lists contain is turned into "", so
		    // that choice sends an empty filter. The stored names are changed, so later requests
		    // also send "".
		    if(provinceName.equals("\u5168\u90e8"))
		    {
		    	
		    	provinceName="";
		    }
		   	if(cityName.equals("\u5168\u90e8"))
		    {
		    	cityName="";
		    }
		   	
		   	// map the selected sort entry to the server's orderby value
		   	String orderSql="";
		   	// Example: curPaiXuId 3 sends "pricedown". Index 0 sends "", leaving the order to the
		   	// server.
		   	if( curPaiXuId== 0){
		   		orderSql="";
		   	}
		   	if( curPaiXuId== 1){
		   		orderSql="viewnumup";
		   	}
		   	if( curPaiXuId== 2){
		   		orderSql="viewnum";
		   	}
		   	if( curPaiXuId== 3){
		   		orderSql="pricedown";
		   	}
		   	
		   	if( curPaiXuId== 4){
		   		orderSql="priceup";
		   	}
		   	if( curPaiXuId== 5){
		   		orderSql="timedown";
		   	}
		   	if( curPaiXuId== 6){
		   		orderSql="timeup";
		   	}
		   	if(this.provinceName.equals("\u5168\u90e8"))
		    {
		    	
		    	provinceName="";
		    }
		   	if(this.cityName.equals("\u5168\u90e8"))
		    {
		    	
		    	cityName="";
		    }
			Map<String,String> mapparams = new HashMap<String,String>();
			mapparams.put("URL", "interface/data/");
		    mapparams.put("method", "getMaterialListPage");
		    mapparams.put("channelid", "3");
		    mapparams.put("categoryid", this.curClassId);
		    mapparams.put("categoryid2", this.curcangSuoId);
		    mapparams.put("price1",String.valueOf(minPrice));
	        mapparams.put("price2",String.valueOf(maxPrice));
		   mapparams.put("province", provinceName);
	       mapparams.put("city", cityName);
	       mapparams.put("orderby",orderSql);
		   mapparams.put("keyword",keyword);
		   // Load-more relies on getList having already advanced currentPage after the previous
		   // page, so this sends the next page without further arithmetic.
		   mapparams.put("pagenumber",String.valueOf(currentPage));
		   mapparams.put("pagesize","20");
		   
		   Log.i("yser","category="+ this.curClassId);
		   Log.i("yser","categoryid2="+this.curcangSuoId);
		   Log.i("yser","provinceName="+this.provinceName);
		   Log.i("yser","cityName="+ this.cityName);
		   Log.i("yser","price1="+String.valueOf(minPrice));
		   Log.i("yser","price2="+String.valueOf(maxPrice));
	      
				new sendOrderToServerForListYTask(new GetTaskListener<Result<List<SysPassNewValue>>>() {
					@Override
					public void onGetTaskPostExecute(String result,
							YGetTask<Result<List<SysPassNewValue>>> task) {
						iRecyclerView.setRefreshing(false);
						getList(task.getValue());
						
					}
				},mapparams).execute();
		}
	   
	   /**
	    * For the "all" province the city list is reset locally to that same literal in slot 0 with
	    * blanks after it. For a real province the server is asked for its cities and GetCityList
	    * fills the array.
	    */
	   public void GetCity()
	   {
		   if(provinceName.equals("\u5168\u90e8"))
		   {
			   for(int tt=0;tt<=21;tt++){
					
					if(tt==0){
						cityClass [tt]="\u5168\u90e8";
						
					}
					else{
						cityClass [tt]="";}

		   
		   }
		   cityAdapter.notifyDataSetChanged();
	   }
		   else 
		   {
		   Map<String,String> mapparams = new HashMap<String,String>();
			mapparams.put("URL", "interface/data/");
		    mapparams.put("method", "getCity");
		    mapparams.put("province", provinceName);
		   

				new sendOrderToServerForValueYTask(new GetTaskListener<Result<SysPassNewValue>>() {
					@Override
					public void onGetTaskPostExecute(String result,
							YGetTask<Result<SysPassNewValue>> task) {
						GetCityList(task.getValue());
						
					}
				},mapparams).execute();
		 
		   }
	   
	   }
	   /**
	    * Blanks indexes 0 to 21, then copies the server's city names from index 0 up, so the first
	    * city replaces the "all" entry. Example: a reply of two cities gives slots 0 and 1 those
	    * names and leaves the rest blank. The reply must have non-null data and at most 23 names,
	    * otherwise getData() or the array index throws.
	    */
	   public void GetCityList(Result<SysPassNewValue> value)
	   {
		  if(value!=null)
			{

		   int city1=value.getData().getStrList1().size();
	 for(int tt=0;tt<=21;tt++){
		
		if(tt==0){
			cityClass [tt]="\u5168\u90e8";
			
		}
		else{
			cityClass [tt]="";}
	 }
	 for(int tt=0;tt<city1;tt++)
		{
		 cityClass[tt]=String.valueOf(value.getData().getStrList1().get(tt).toString());	 
		 
		}
	 cityAdapter.notifyDataSetChanged();
			}
		  
	   }
	   /**
	    * Called from onCreate while provinceName is still "", so only the request branch runs
	    * there; GetProvinceList handles the reply.
	    */
	   public void GetProvince()
	   {
		   if(provinceName.equals("\u5168\u90e8"))
		   {
			   for(int tt=0;tt<=21;tt++){
					
					if(tt==0){
						cityClass [tt]="\u5168\u90e8";
						
					}
					else{
						cityClass [tt]="";}

		   
		   }
		   cityAdapter.notifyDataSetChanged();
	   }
		   else 
		   {
		   Map<String,String> mapparams = new HashMap<String,String>();
			mapparams.put("URL", "interface/data/");
		    mapparams.put("method", "getProvince");
		    
				new sendOrderToServerForValueYTask(new GetTaskListener<Result<SysPassNewValue>>() {
					@Override
					public void onGetTaskPostExecute(String result,
							YGetTask<Result<SysPassNewValue>> task) {
						GetProvinceList(task.getValue());
						
					}
				},mapparams).execute();
		 
		   }
	   
	   }
		   /**
		    * Only a reply with full data builds the province popup. A null reply leaves
		    * provinceClass null, and null data stores a single "0" entry; in both cases no popup
		    * exists and the area button only flips its arrow.
		    */
		   public void GetProvinceList(Result<SysPassNewValue> value)
		   {
			   if(value==null)
				{
					 Log.i("selectArea","datanull==selectArea");
					
				}
				else if(value.getData()==null)
		  {
					 Log.i("selectArea","datanu22==selectArea");
					provinceClass = new String[1];
					provinceClass [0]="0";
		  }
		  else 
		  {

			int city1=value.getData().getStrList1().size();
			  Log.i("selectArea","datanull=="+String.valueOf(city1));
			  provinceClass = new String[city1];
			  for(int tt=0;tt<city1;tt++)
			  {
				  provinceClass[tt]=String.valueOf(value.getData().getStrList1().get(tt).toString());	 
				 
			  }
			  
			  Log.i("selectArea","selectArea");
			  intPopWindow_Province();
		  }
		  
		   }
	   /**
	    * Fetches the main category list (dictionary type 180); GetClassList stores it and then
	    * builds the category popup.
	    */
	   public void GetClass()
	   {
		
		   Map<String,String> mapparams = new HashMap<String,String>();
				mapparams.put("URL", "interface/data/");
			    mapparams.put("method", "getDictionaryList");
			    mapparams.put("typeid", "180");
			    new sendOrderToServerForListYTask(new GetTaskListener<Result<List<SysPassNewValue>>>() {
					@Override
					public void onGetTaskPostExecute(String result,
							YGetTask<Result<List<SysPassNewValue>>> task) {
						GetClassList(task.getValue());
						
					}
				},mapparams).execute();
	   }
	   
	   /**
	    * Unlike GetCangSuoList, this builds the popup even when the reply is null, using the
	    * placeholder arrays with id "0" and the "all" label written to slot 0. A full reply
	    * replaces both arrays with new ones sized to the list.
	    */
	   public void GetClassList(Result<List<SysPassNewValue>> value)
	   {
		   if(value==null||value.getData()==null)
			  {
				sortClassId[0]="0";
				sortClass[0]="\u5168\u90e8";
				 
			  }
			  else 
			  {
				  Log.i("yusier1","\u603b\u957f\u5ea6 ="+String.valueOf(value.getTotal()));
				  sortClassId = new String[value.getData().size()];
				  sortClass = new String[value.getData().size()];	 
				  Log.i("yusier1",String.valueOf (value.getData().size()));
				  for(int tt=0;tt<value.getData().size();tt++)
				  {
						  
					  // getConId becomes the id sent as categoryid, and getVarValue1 the label
					  // shown in the popup.
					  sortClassId[tt]=String.valueOf(value.getData().get(tt).getConId());
					  sortClass[tt]=String.valueOf(value.getData().get(tt).getVarValue1());	 
					 Log.i("yusier1",sortClass[tt]);
				  }
				 
			  }
			  
			  intPopWindow_class();
		  
		   
	   }
	   /**
	    * Same flow as GetClass, for dictionary type 181; the reply feeds the second-category
	    * popup.
	    */
	   public void GetCangSuo()
	   {
		   
		   Map<String,String> mapparams = new HashMap<String,String>();
				mapparams.put("URL", "interface/data/");
			    mapparams.put("method", "getDictionaryList");
			    mapparams.put("typeid", "181");
			    new sendOrderToServerForListYTask(new GetTaskListener<Result<List<SysPassNewValue>>>() {
					@Override
					public void onGetTaskPostExecute(String result,
							YGetTask<Result<List<SysPassNewValue>>> task) {
						GetCangSuoList(task.getValue());
						
					}
				},mapparams).execute();
	   }
	   
	   /**
	    * Same order as GetClassList: arrays first, then intPopWindow_cangSuo builds the popup over
	    * them. A null value leaves the popup null; null data builds it with the fallback entry.
	    */
	   public void GetCangSuoList(Result<List<SysPassNewValue>> value)
	   {
		   if(value==null)
		   {
			   return;
		   }
		   if(value.getData()==null)
			  {
				cangSuoClassId[0]="0";
				cangSuoClass[0]="\u5168\u90e8";
				 
			  }
			  else 
			  {
				  Log.i("yusier1","\u603b\u957f\u5ea6 ="+String.valueOf(value.getTotal()));
				  cangSuoClassId = new String[value.getData().size()];
				  cangSuoClass = new String[value.getData().size()];	 
				  Log.i("yusier1",String.valueOf (value.getData().size()));
				  for(int tt=0;tt<value.getData().size();tt++)
				  {
						  
					  cangSuoClassId[tt]=String.valueOf(value.getData().get(tt).getConId());
					  cangSuoClass[tt]=String.valueOf(value.getData().get(tt).getVarValue1());	 
					 Log.i("yusier1",cangSuoClass[tt]);
				  }
				 
			  }
			  
			  intPopWindow_cangSuo();
		  
		   
	   }

	   /**
	    * Applies one page reply to the list and the footer. A null result or null data on the
	    * first open finishes the activity; null data later sets the ERROR footer and clears the
	    * list when it was page 1. An empty page gives EMPTY on page 1 and THE_END afterwards. A
	    * non-empty page replaces the rows (page 1) or appends them, and moves currentPage forward.
	    */
	   public void  getList(Result<List<SysPassNewValue>> result)
		{
		   if(result==null)
		   {
			   // Finishing here happens before firstopen is cleared, so the screen closes whenever
			   // the very first request gets no reply object.
			   if(firstopen)
			   {
				   dialog.dismiss();
				   this.finish();
			   }
			   else
			   {
				   loadMoreFooterView.setStatus(LoadMoreFooterView.Status.ERROR);
			   }
			   return;
		   }
		   
		   Log.i("yser","\u5df2\u7ecf\u6267\u884c\u5230\u8fd9\u91cc\u4e86="+String.valueOf(result.getData() == null ? 0 : result.getData().size()));

		   if(firstopen)
		   {
			   if(result.getData()==null)
			    {
				    dialog.dismiss();
				    this.finish();
				    return;
			    }
			   else
			   {
				   firstopen=false;
				   // firstopen is cleared first, so the 200 ms delayed dismiss is scheduled only
				   // once.
				   closeMyDialog();
			   }
		   }
		   
		   if(result.getData()==null)
		   {
			   loadMoreFooterView.setStatus(LoadMoreFooterView.Status.ERROR);
			   
			   if(currentPage==1)
			   {
				   NewsList2.clear();
				   mAdapter.notifyDataSetChanged();
			   }
		   }
		   else  if(result.getData().size()==0)
		   {
				if(currentPage==1)
				{
					 NewsList2.clear();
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
			   if(currentPage==1)
			   {
				   
				    // Page 1 jumps straight to 2 and clears the old rows before the new ones are
				    // appended below, so a refresh replaces the list rather than extending it.
				    currentPage=2;
					NewsList2.clear();
					  Log.i("selectClass", "\u5df2\u7ecf\u6267\u884c\u5230\u8fd9\u91cc\u4e86 ===========Sizes="+String.valueOf(result.getData().size()));
				}
			   else
			   {
				   
				   currentPage ++;
				   // Hiding the footer after a successful later page lets onLoadMore's canLoadMore
				   // check pass again.
				   loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
			   }
				List<SysPassNewValue> list = new ArrayList<SysPassNewValue>();
				List<SysPassNewValue> listValue = new ArrayList<SysPassNewValue>();
				list.clear();
				list.addAll(result.getData());
				 listValue.clear();
				String varValue1="";
				String varValue12="";
				
				String varValue13="";
				String varValue14="";
				String varValue15="";
				String url_v15="";

				
				String conId1="";
				String conId11="";
				SysPassNewValue  SysPassNewValue1=null;
				
				// pack two products into one row: fields 1-6 left, 11-16 right
				for(int tt=0;tt<list.size();tt=tt+2)
				{
					// Left product mapping: VarValue1 holds the id, VarValue2 the title from
					// VarValue1, VarValue3 and VarValue4 both hold DecValue1, VarValue5 holds
					// VarValue38 and VarValue6 holds VarValue15. Example: five products yield
					// three rows, (0,1), (2,3) and (4 with an empty right half).
					varValue1=String.valueOf(list.get(tt).getConId());
					varValue12=list.get(tt).getVarValue1();
					
					list.get(tt).getVarValue2();
					varValue13=String.valueOf(list.get(tt).getDecValue1());
					varValue14=String.valueOf(list.get(tt).getDecValue1());
					varValue15=list.get(tt).getVarValue38();
					url_v15=list.get(tt).getVarValue15();
					 Log.i("selectClass", "\u5df2\u7ecf\u6267\u884c\u5230\u8fd9\u91cc\u4e86 titles="+ varValue12);
					SysPassNewValue1= new SysPassNewValue();
					SysPassNewValue1.setVarValue1(varValue1);
					SysPassNewValue1.setVarValue2(varValue12);
					
					SysPassNewValue1.setVarValue3(varValue13);
					SysPassNewValue1.setVarValue4(varValue14);

					SysPassNewValue1.setVarValue5(varValue15);
					SysPassNewValue1.setVarValue6(url_v15);
					
					
					// When the page has an odd count the last row's right fields are all "", which
					// onClick uses to ignore taps on that half.
					if(tt+1<list.size())
					{
						conId1=String.valueOf(list.get(tt+1).getConId());
						conId11=list.get(tt+1).getVarValue1();
						
						varValue13=String.valueOf(list.get(tt+1).getDecValue1());
						varValue14=String.valueOf(list.get(tt+1).getDecValue1());
						varValue15=list.get(tt+1).getVarValue38();
						url_v15=list.get(tt+1).getVarValue15();
						
						SysPassNewValue1.setVarValue11(conId1);
						SysPassNewValue1.setVarValue12(conId11);
						
						SysPassNewValue1.setVarValue13(varValue13);
						SysPassNewValue1.setVarValue14(varValue14);
						SysPassNewValue1.setVarValue15(varValue15);
						SysPassNewValue1.setVarValue16(url_v15);
						
					}
					else
					{
						SysPassNewValue1.setVarValue11("");
						SysPassNewValue1.setVarValue12("");
						
						SysPassNewValue1.setVarValue13("");
						SysPassNewValue1.setVarValue14("");
						SysPassNewValue1.setVarValue15("");
						SysPassNewValue1.setVarValue16("");
					}
					listValue.add(SysPassNewValue1);
				}
				  Log.i("yuser","\u957f\u5ea6="+String.valueOf(listValue.size()));
				// Rows are appended to the same list object the adapter was built with, then the
				// whole adapter is redrawn.
				NewsList2.addAll(listValue);
				mAdapter.notifyDataSetChanged();
			
				
		   }

		}
		
		
		/**
		 * Closes only the category popup when it is showing; the other popups' handlers dismiss
		 * their own window before calling this.
		 */
		public void reinit()
   {
     if (null != popupWindow_class && popupWindow_class.isShowing()) {
    	 
          popupWindow_class.dismiss();
 
     }
   }

	/**
	 * Sets the activity window's opacity (1 is opaque) and adds FLAG_DIM_BEHIND; mHandler calls
	 * this for each fade step.
	 */
	public void backgroundAlpha(float alpha)
	{
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = alpha;
		getWindow().setAttributes(lp);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
	}
	
	/**
	 * Returns the two sort labels to black with tag "0", resets the sort icon, and reloads from
	 * page 1. Callers that highlight a label must do so after this call, or the label is turned
	 * black again.
	 */
	public void setButtonNoSelected()
    {
		TextView txt1=(TextView)this.findViewById(R.id.tv_category_makespace3);
		TextView txt2=(TextView)this.findViewById(R.id.tv_category_makespace4);
    	
		txt1.setTag(R.id.tag_second,"0");
    	txt2.setTag(R.id.tag_second,"0");
		
	    txt1.setTextColor(Color.parseColor("#000000"));
	    txt2.setTextColor(Color.parseColor("#000000"));
	    
	    ImageView img2=(ImageView)findViewById(R.id.img_category_makespace4);
	    
    	img2.setImageDrawable(getResources().getDrawable(R.drawable.listsort));
    	
    	onRefresh();


    }
	

	
	/**
	 * curPaiXuId is set to the "viewnum" entry before setButtonNoSelected reloads. The label is
	 * then marked red and orderby set to "viewnum".
	 */
	public void selectDistanceButton(){
		
		
		curPaiXuId=2;
    	setButtonNoSelected();
		TextView txt1=(TextView)this.findViewById(R.id.tv_category_makespace3);
    	// Applied after setButtonNoSelected so the red is not overwritten by the reset to black.
    	txt1.setTextColor(Color.parseColor("#EA4335"));
		 orderby="viewnum";
    	
    }
/**
 * Flips the price order by the sort icon's tag: "priceup" becomes "pricedown" with the descending
 * icon, and any other tag becomes "priceup" with the ascending icon. The tag is read before
 * setButtonNoSelected replaces the image. The request order still comes from curPaiXuId, which
 * this method leaves unchanged. setButtonNoSelected already calls onRefresh, so this method starts
 * two page-1 loads.
 */
public void selectPriceButton(){
		 ImageView img1=(ImageView)findViewById(R.id.img_category_makespace4);
    	String curValue=img1.getTag().toString();
    	setButtonNoSelected();
    	    
    	    if(curValue.equals("priceup"))
    	    {
    		    
		       orderby="pricedown";
		       img1.setImageDrawable(getResources().getDrawable(R.drawable.listsortdesc));
{
    			
    			img1.setTag(orderby);
    		}
    	    }
    	    else
    	    {
    	    	orderby="priceup";
    	    	img1.setImageDrawable(getResources().getDrawable(R.drawable.listsortasc));
{
    			
    			img1.setTag(orderby);
    		}
				
    	    }
    	    
    	    onRefresh();
    	
    }
  
	

	/**
	 * Required by OnItemClickListener; the popup lists use their own anonymous listeners instead.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		
	}
	
	
	 /**
	  * On dismiss, a background thread raises alpha by 0.01 every 4 ms until it reaches 1, sending
	  * a message after each step so that mHandler applies it on the main thread. Example: from 0.7
	  * the fade takes about 30 steps, roughly 120 ms.
	  */
	 class poponDismissListener implements PopupWindow.OnDismissListener{

		@Override
		public void onDismiss() {

			// fade the window back to full opacity
			new Thread(new Runnable() {

				@Override

				public void run() {

					while(alpha<1f){  

						try {

							Thread.sleep(4);

						} catch (InterruptedException e) {

							e.printStackTrace();

						}

						Message msg = mHandler.obtainMessage();

						msg.what=1;

						alpha += 0.01f;

						msg.obj =alpha;

						mHandler.sendMessage(msg);

					}  



				}  

			}).start();  


		}

	}



	@Override
	public void onRefresh() {
		loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
		this.currentPage=1;
		GetData();
	}

	@Override
	public void onLoadMore() {
		if(loadMoreFooterView.canLoadMore() && mAdapter.getItemCount() > 0){
			loadMoreFooterView.setStatus(LoadMoreFooterView.Status.LOADING);
			GetData();
		}
	}
}
