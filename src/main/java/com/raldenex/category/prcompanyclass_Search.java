/*
 * Shows a paged, two-per-row list of PR companies fetched from the server, which the user can
 * filter by province, city and search keyword and sort through a popup. onCreate builds the header
 * (title, search box, a sideways-scrolling menu of sibling screens, banner), wires the list and
 * adapter, then requests the province list, the banner and the first page. The filter state
 * (provinceName, cityName, curPaiXuId, keyword) is read by GetData, and each change to it goes
 * through onRefresh, which resets currentPage to 1 first. getList folds each server page into pair
 * rows appended to NewsList2, and onClick reads those rows back by position to open a detail
 * screen. The sort popup is built during onCreate, but the province popup only once the province
 * list arrives, so click handlers check it for null.
 */
package com.raldenex.category;

import android.content.Context;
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
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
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
import com.raldenex.adapter.category_twocolumn_forprcompanyclass_AllListAdapter;
import com.raldenex.libs.AndroidUtils;
import com.raldenex.libs.ChengJinShiBarUtil;
import com.raldenex.libs.CustomProgressDialog;
import com.raldenex.libs.MyListView;
import com.raldenex.libs.StopSecondSetupApk;
import com.raldenex.libs.SupportPopupWindow;
import com.raldenex.libs.ToastUtils;
import com.raldenex.libs.ViewVisibilityOrGone;
import com.raldenex.modeldetail.mingxing_detail;
import com.raldenex.modeldetail.prcompany_detail;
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
 * Implements click, item-click, refresh and load-more callbacks itself, so the header buttons, the
 * adapter cells and the list all report to this one instance.
 */
public class prcompanyclass_Search extends FragmentActivity implements View.OnClickListener, AdapterView.OnItemClickListener,OnLoadMoreListener, OnRefreshListener {

    /**
     * Full-screen loading overlay. showMyDialog creates it during onCreate, and getList closes it
     * after the first response.
     */
    public CustomProgressDialog dialog;
	private IRecyclerView iRecyclerView;
	private LoadMoreFooterView loadMoreFooterView;
	private category_twocolumn_forprcompanyclass_AllListAdapter mAdapter;
	private LoadingRelativeLayout loading = null;
	/**
	 * Page number that the next request asks for. onRefresh sets it to 1, and getList advances it
	 * after each non-empty page, so it is 2 once the first page has loaded.
	 */
	private int currentPage = 1;     //现在的页数
	/**
	 * Stays true until the first response is handled. Only that response closes the loading
	 * dialog, or finishes the screen when it reports a total but carries no data.
	 */
	private boolean firstopen=true;

	/**
	 * Item id taken from the banner response. It stays empty until that response arrives, and
	 * banner clicks are ignored while it is empty.
	 */
	private String broadcastId = "";
	
	private static final char[] mJunkCode1 = "0123456789abcdef".toCharArray();
	public static String mJunkCode2 = "204046330839890";
	public static String mJunkCode3 = "0";
	public static String mJunkCode4 = "电话";
	public static String mJunkCode5 = "%E7%94%B5%E8%AF%9D";
    private View includeTitle;
	private View includeData;

    private String phone = null;
    
	/**
	 * Backing list shared with mAdapter. Each element is one display row holding two companies:
	 * the left one in VarValue1–9 and the right one in VarValue11–19.
	 */
	private List<SysPassNewValue> NewsList2 = new ArrayList<SysPassNewValue>();
	private String province;
	/**
	 * Written by the sort buttons, but the request's orderby parameter is derived from curPaiXuId
	 * in GetData; getList only logs this field.
	 */
	private String orderby;
	/**
	 * Sent as the keyword parameter. It is empty by default and replaced by the text returned from
	 * the search screen.
	 */
	private String keyword;

	
	/**
	 * Fixed 23-slot array held by the city adapter. GetCity, GetCityList and GetProvince rewrite
	 * its slots in place, so notifyDataSetChanged shows the new cities without rebuilding the
	 * adapter.
	 */
	private String[] cityClass = {"全部", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", ""};
	
	private categoryClassAdapter cityAdapter;
	private MyListView citylistView;
	
	private MyListView provincelistView;
	private categoryClassAdapter provinceAdapter;
	/**
	 * Starts empty, so the first GetProvince call takes the server branch. "全部" means all
	 * provinces.
	 */
	private String provinceName = "";
	private int provinceSelect = 0;
	
	private String cityName = "";

	private int citySelect = 0;
	
	//排序相关
	private MyListView paixunlistView;
	private categoryClassAdapter paixunAdapter;
	private SupportPopupWindow popupWindow_paixun;
	/**
	 * Positions in this list become curPaiXuId. GetData maps 0 to no ordering, 1 to viewnumup and
	 * 2 to viewnum.
	 */
	private String[] paixunClass = { "综合", "人气降序", "人气升序" };
	/**
	 * Sort index read by GetData, where only values 0 to 6 map to an order string. Any other value
	 * sends an empty order.
	 */
	private int curPaiXuId = 0;
	
	//分入顶部布局
	private Button returnImage;

	private HorizontalScrollView hsv;
	/**
	 * Labels for the scrolling header menu. initMenu gives entry i the id tag1801+i, and onClick
	 * maps each id to a screen; the last entry opens this same screen again.
	 */
	String[] menus = new String[] { "名人明星", "一键创作", "活动方案", "娱淘淘", "娱学院", "集采商城", "演艺资源", "活动物料", "活动场馆", "公关公司" };
	
	/**
	 * Stays null until the province list arrives with data, because GetProvinceList is the only
	 * caller of intPopWindow_Province.
	 */
	private SupportPopupWindow popupWindow_province;
	

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shouye_category_prcompanyclass);
		ChengJinShiBarUtil.setStatusBarColor(prcompanyclass_Search.this, getResources().getColor(R.color.huahua_graybackground_color2));
		ChengJinShiBarUtil.StatusBarLightMode(prcompanyclass_Search.this, true);
		StopSecondSetupApk stopSecondSetupApk = new StopSecondSetupApk(prcompanyclass_Search.this);
		// When the check fails, a toast is shown and the activity finishes without building any
		// views or sending any request.
		if (!stopSecondSetupApk.getSignInfo())
		{
			ToastUtils.show(prcompanyclass_Search.this, R.string.sdk_fangzhimuchmoresetup);
			finish();
		}
		else
		{
			//省份列表
			if (popupWindow_province != null && popupWindow_province.isShowing()) {
				popupWindow_province.dismiss();
				reinit();
			}
		
			// The dialog goes up before any request is sent, so it covers the list until getList's
			// first call closes it.
			showMyDialog();
			//分入顶部布局
			includeTitle = findViewById(R.id.linelayout_prcompanyclass_product_include);
			
			hsv=(HorizontalScrollView)includeTitle.findViewById(R.id.horizontalScrollView1);  
			initMenu();
			
			//赋值
			TextView textView = (TextView) includeTitle.findViewById(R.id.tv_category_title_head_title);//头部名称
			textView.setText("公关公司");
			
			//赋值
			TextView inputText = (TextView) includeTitle.findViewById(R.id.tv_szjzl_text_withsearch_hint);//输入框提示
			inputText.setHint("请输入公关公司");
			
			//返回按钮
			returnImage = (Button) includeTitle.findViewById(R.id.bt_category_title_head_return);
			returnImage.setOnClickListener(this);
			
			Button bt_huahua_head_input_withsearch_value = (Button)includeTitle.findViewById(R.id.bt_huahua_head_input_withsearch_value);
			bt_huahua_head_input_withsearch_value.setOnClickListener(this);//输入框点击时间
			
			includeData = findViewById(R.id.xl_browse_category_prcompanyclass_pullrefreshrecycleView);
			iRecyclerView = 
			    (IRecyclerView) includeData.findViewById(R.id.system_irecycleview);
			iRecyclerView.setLayoutManager(new LinearLayoutManager(this));

			loadMoreFooterView = (LoadMoreFooterView) iRecyclerView.getLoadMoreFooterView();

			// The adapter holds NewsList2 itself, so getList updates the screen by changing that
			// list and calling notifyDataSetChanged.
			mAdapter = new category_twocolumn_forprcompanyclass_AllListAdapter(prcompanyclass_Search.this,NewsList2,"item_category_twocolumn_forprcompany");
			
			// Both cell handlers route to onClick, which tells left from right by view id and
			// reads the row position from the view's button_tag1 tag.
			mAdapter.setOnClick1(prcompanyclass_Search.this);
			mAdapter.setOnClick2(prcompanyclass_Search.this);
			iRecyclerView.setIAdapter(mAdapter);

			iRecyclerView.setOnRefreshListener(this);
			iRecyclerView.setOnLoadMoreListener(this);

	        // The adapter is told the current login state once, at creation; it is not updated
	        // again on this screen.
	        if (!SPCApplication.getInstance().getHhCart().isLogined()) {
	        	mAdapter.setLoginStatus(false);
			}
	        else
	        {
	        	mAdapter.setLoginStatus(true);
	        }
			//分入顶部布局结束
			
			GetProvince();
			
			SetdefaultValue();
			
			setBtClickEvent();
			
			// The sort popup has to exist before the price button is tapped, since onClick only
			// opens it when it is non-null.
			intPopWindow_paixun();
			
			getpicturebykind();
			
			//刷新方法
			onRefresh();

			SelectableRoundedImageView mSelectableRoundedImageView = (SelectableRoundedImageView) findViewById(R.id.linelayout_prcompanyclass_product_include).findViewById(R.id.web_broadcast_pic);
			ViewVisibilityOrGone viewOrGone = new ViewVisibilityOrGone(mSelectableRoundedImageView);
			// Only scroll steps larger than 5 pixels change the banner helper's state: dy above 5
			// passes true and dy below -5 passes false. Smaller steps leave the state unchanged,
			// so slight jitter does not flip it.
			iRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
				@Override
				public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
					if (dy > 5) {
						viewOrGone.setCurrentMove(true);
					}
					if (dy < -5) {
						viewOrGone.setCurrentMove(false);
					}
				}
			});
		}
	}
	
	/**
	 * Requests one article for the fixed channel and type ids and passes the asynchronous result
	 * to getpicturebykindData.
	 */
	private void getpicturebykind() {
	   	Map<String, String> params = new HashMap<String, String>();
	   	params.put("URL", "interface/data");
	   	params.put("method", "getArticleByTypeId");
	   	params.put("channelid", "2");
	   	params.put("typeid", "20011");

	   	new sendOrderToServerForValueYTask(new GetTaskListener<Result<SysPassNewValue>>() {
	   		@Override
	   		public void onGetTaskPostExecute(String taskResultString, YGetTask<Result<SysPassNewValue>> task) {
	   			Result<SysPassNewValue> result = task.getValue();
	   			getpicturebykindData(result);
	   		}
	   	}, params).execute();
	}
	
	private void getpicturebykindData(Result<SysPassNewValue> result) {

		// A missing response or missing data leaves the banner as it is. Otherwise VarValue38 is
		// appended to the app's web image path.
		if (result == null || result.getData() == null) {
			return;
		}
		String webPictureString = SPCApplication.getInstance().getWebImagePath() + result.getData().getVarValue38();
		// The banner click in onClick opens mingxing_detail with this id.
		broadcastId = result.getData().getVarValue2();
		AndroidUtils.setSelectableRoundedImageView(includeTitle,R.id.web_broadcast_pic, webPictureString);

	}
    
    /**
     * Builds one transparent button per menus entry inside a horizontal LinearLayout and puts that
     * layout in the HorizontalScrollView so the row can scroll sideways. Positions 0 to 9 get ids
     * tag1801 to tag1810, which are what onClick matches on; an entry at position 10 or later
     * would get no id.
     */
    private void initMenu() {
        LinearLayout ll=new LinearLayout(this);
   
        //添加内部显示的内容 循环添加标签  
        for(int i=0;i<menus.length;i++) {  
            final Button btn=new Button(this);  
            
            if (i==0) {
            	 btn.setId(R.id.tag1801);
			}
            
            if (i==1) {
            	btn.setId(R.id.tag1802);
			}
            
            if (i==2) {
            	btn.setId(R.id.tag1803);
			}
            
            if (i==3) {
            	btn.setId(R.id.tag1804);
			}
            
            if (i==4) {
            	btn.setId(R.id.tag1805);
			}
            
            if (i==5) {
            	btn.setId(R.id.tag1806);
			}
            
            if (i==6) {
            	btn.setId(R.id.tag1807);
			}
            
            if (i==7) {
            	btn.setId(R.id.tag1808);
			}
            if (i==8) {
            	btn.setId(R.id.tag1809);
			}
            if (i==9) {
            	btn.setId(R.id.tag1810);
			}
            
            btn.setText(menus[i]);//设置文本内容  
            // Each button is a fixed 280 pixels wide, so the ten entries make a row 2800 pixels
            // long.
            btn.setWidth(280);  
            btn.setBackgroundColor(Color.TRANSPARENT);//设置背景色  
            btn.setTextColor(Color.parseColor("#ffffff")); //设置字体色  
            btn.setTextSize(13);  
            btn.setOnClickListener(this);  
            ll.addView(btn); //将按钮添加到ll内部显示    
        }  
        hsv.addView(ll);//通过HorizontalScrollView的addview()方法添加ll，以便于滑动  
           
    }
	
	/**
	 * Inflates the two-level menu, with provinces on the left and cities on the right. It needs
	 * provinceClass to be filled already, which GetProvinceList does just before calling it. A
	 * province tap fetches that province's cities; a city tap applies the filter, reloads and
	 * closes the popup.
	 */
	private void intPopWindow_Province() {
		Log.i("yser", "开始执行初始化分类窗口");
		LayoutInflater mLayoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		LinearLayout mLinearLayout = (LinearLayout) mLayoutInflater.inflate(
				R.layout.util_twolevelmenu, null);
		// 创建PopupWindow
		popupWindow_province = new SupportPopupWindow(mLinearLayout,
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		popupWindow_province.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
		popupWindow_province.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		// Closing on a tap outside the lists is handled by the click listener on the layout's
		// background view below.
		popupWindow_province.setFocusable(false);
		popupWindow_province.setBackgroundDrawable(new BitmapDrawable());

		provincelistView = (MyListView) mLinearLayout.findViewById(R.id.mainclasslistView);
		// The adapter takes the provinceClass array as it is at this moment.
		provinceAdapter = new categoryClassAdapter(mLinearLayout.getContext(), provinceClass);
		provincelistView.setAdapter(provinceAdapter);

		citylistView = (MyListView) mLinearLayout.findViewById(R.id.subclassListView);
		cityAdapter = new categoryClassAdapter(mLinearLayout.getContext(), cityClass);
		citylistView.setAdapter(cityAdapter);

		View mHiddenView = mLinearLayout.findViewById(R.id.hh_twolevelmenu_all_layout);
		mHiddenView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (popupWindow_province != null && popupWindow_province.isShowing()) {
					popupWindow_province.dismiss();
					reinit();
				}
			}
		});

		provincelistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				provinceAdapter.setSelectedPosition(position);
				provinceAdapter.notifyDataSetInvalidated();

				// A province tap only records the name and fetches its cities. The company list
				// reloads only after a city is chosen.
				String select = provinceClass[position];
				provinceName = select;
				Log.i("SelectProvince", "province=" + select);
				GetCity();
				
				provinceSelect = position;
			}
		});
		
		citylistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				cityAdapter.setSelectedPosition(position);
				cityAdapter.notifyDataSetInvalidated();

				// cityName becomes the tapped slot's text. A blank slot beyond the server's list
				// gives "", and "全部" is sent literally as the city.
				String select = cityClass[position]; 
				
				cityName = select;
				
				// Resets to page 1 and sends the new request; the response arrives asynchronously
				// after the popup has closed.
				onRefresh();

				popupWindow_province.dismiss();
				
				reinit();

			}
		});
	}

	/**
	 * Same setup as the province popup, but with a single list. A choice stores its position in
	 * curPaiXuId, closes the popup, flips the price arrow and reloads page 1.
	 */
	private void intPopWindow_paixun() {
		LayoutInflater mLayoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		LinearLayout mLinearLayout = (LinearLayout) mLayoutInflater.inflate(
				R.layout.util_onelevelmenu, null);
		// 创建PopupWindow
		popupWindow_paixun = new SupportPopupWindow(mLinearLayout,LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		popupWindow_paixun.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
		popupWindow_paixun.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		popupWindow_paixun.setFocusable(false);
		popupWindow_paixun.setBackgroundDrawable(new BitmapDrawable());

		paixunlistView = (MyListView) mLinearLayout.findViewById(R.id.onelevellistView);
		paixunAdapter = new categoryClassAdapter(mLinearLayout.getContext(), paixunClass);
		paixunlistView.setAdapter(paixunAdapter);

		View mHiddenView = mLinearLayout.findViewById(R.id.hh_onelevel_all_layout);
		mHiddenView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (popupWindow_paixun != null && popupWindow_paixun.isShowing()) {
					popupWindow_paixun.dismiss();
					// reinit only acts on the province popup, closing it if it is showing. This
					// popup is closed by the dismiss call just above.
					reinit();
				}
			}
		});

		paixunlistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				paixunAdapter.setSelectedPosition(position);
				paixunAdapter.notifyDataSetInvalidated();
				
				curPaiXuId = position;
				
				if (popupWindow_paixun != null && popupWindow_paixun.isShowing()) {
					popupWindow_paixun.dismiss();
					reinit();
				}
				
				// Flips the price arrow's tag between "down" and "up" along with its icon.
				selectpaixunButton();

				onRefresh();
			}
		});
	}

	//获得所选省份的城市列表
	public void GetCity() {
		if (provinceName.equals("全部")) {
			for (int i = 0; i < cityClass.length; i++) {
				if (i==0)
				{
					cityClass[i] = "全部";
				}
				else {
					cityClass[i] = "";
				}
			}
			cityAdapter.notifyDataSetChanged();
		} else {
		
		    Map<String, String> params = new HashMap<String, String>();
		    params.put("URL", "interface/data/");
		    params.put("method", "getCity");
		    params.put("province", provinceName);
		    new sendOrderToServerForValueYTask(new GetTaskListener<Result<SysPassNewValue>>() {
				@Override
				public void onGetTaskPostExecute(String taskResultString,
					YGetTask<Result<SysPassNewValue>> task) {
					GetCityList(task.getValue());
				}
				}, params).execute();
		}
	}
	
	//获得城市列表
	public void  GetCityList(Result<SysPassNewValue> sysPassNewsList3) {
		if (sysPassNewsList3 != null && sysPassNewsList3.getData() != null) {
			int cityCounts = sysPassNewsList3.getData().getStrList1().size();
			
			// cityClass has 23 fixed slots and this loop clears all of them. Slot 0 is always
			// "全部", so at most 22 cities fit. A longer server list throws
			// ArrayIndexOutOfBoundsException at the copy below.
			for (int i = 0; i < cityClass.length; i++) {
				if (i==0)
				{
					cityClass[i] = "全部";
				}
				else {
					cityClass[i] = "";
				}
			}

			cityClass[0] = "全部";
			for (int j = 0; j < cityCounts; j++) {
				// Example: three cities from the server fill slots 1 to 3, and slots 4 to 22 stay
				// "" and show as blank rows.
				cityClass[j + 1] = String.valueOf(sysPassNewsList3.getData().getStrList1().get(j).toString());
			}

			cityAdapter.notifyDataSetChanged();
		}

	}
	
	/**
	 * Dismisses after 200 ms on a Handler tied to the calling thread's looper. getList calls it
	 * from the task callback, and dialog has to be non-null, which showMyDialog in onCreate
	 * ensures.
	 */
	public void closeMyDialog() {
		new Handler().postDelayed(new Runnable() {
			public void run() {
				dialog.dismiss();


			}
		}, 200);
	}
	
	/**
	 * Sets the whole window's alpha, from 0.0 for transparent to 1.0 for opaque, and adds the
	 * dim-behind flag.
	 */
	public void backgroundAlpha(float bgAlpha)
	{
	    WindowManager.LayoutParams lp = getWindow().getAttributes();
	    lp.alpha = bgAlpha;//0.0-1.0
	    getWindow().setAttributes(lp);
	    
	    getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
	}
	
	/**
	 * On dismiss, a worker thread raises alpha by 0.01 every 4 ms until it reaches 1. Each step is
	 * sent to mHandler, so the window itself is changed on the main thread. For example, from 0.5
	 * that takes about 50 steps, roughly 200 ms.
	 */
	class poponDismissListener implements PopupWindow.OnDismissListener {
		@Override
		public void onDismiss() {
			new Thread(new Runnable() {
				@Override
				public void run() {
					// Float steps of 0.01 can end slightly above 1. The loop stops at the first
					// value that is not below 1.
					while (alpha < 1) {
						try {
							Thread.sleep(4);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						Message msg = mHandler.obtainMessage();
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
	 * Written by the fade thread and read by mHandler on the main thread.
	 */
	private float alpha = 1.0f;
	/**
	 * Created while the activity is constructed, so handleMessage runs on the main thread. A
	 * message with what 1 applies the current alpha to the window.
	 */
	Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 1:
				backgroundAlpha(alpha);
				break;
			}
		};
	};
	
	//获得省份列表
	public void GetProvince() {
		if (provinceName.equals("全部")) {
			for (int i = 0; i < cityClass.length; i++) {
				if (i==0)
				{
					cityClass[i] = "全部";
				}
				else {
					cityClass[i] = "";
				}
			}
			cityAdapter.notifyDataSetChanged();
		} else {
		
		    Map<String, String> params = new HashMap<String, String>();
		    params.put("URL", "interface/data/");
		    params.put("method", "getProvince");
		    new sendOrderToServerForValueYTask(new GetTaskListener<Result<SysPassNewValue>>() {
				@Override
				public void onGetTaskPostExecute(String taskResultString,
					YGetTask<Result<SysPassNewValue>> task) {
					GetProvinceList(task.getValue());
				}
				}, params).execute();
		}
	}
	
	/**
	 * Null until GetProvinceList runs. After a successful response, slot 0 is "全部" and the
	 * server's provinces follow it.
	 */
	private String[] provinceClass;

	//获得源省份列表
	public void  GetProvinceList(Result<SysPassNewValue> sysPassNewsList3) {
		if (sysPassNewsList3 == null) {
			Log.i("selectArea", "datanull==" + "selectArea");
		}
		else {
			if (sysPassNewsList3.getData() == null) {

				Log.i("selectArea", "datanu22==" + "selectArea");
				provinceClass = new String[1];
				provinceClass[0] = "0";
			} else {
				int proCounts = sysPassNewsList3.getData().getStrList1().size();
				
				Log.i("selectArea", "datanull==" + String.valueOf(proCounts));

				provinceClass = new String[proCounts + 1];
				provinceClass[0] = "全部";
				for (int i = 0; i < proCounts; i++) {
					provinceClass[i + 1] = String.valueOf(sysPassNewsList3.getData().getStrList1().get(i).toString());
					Log.i("selectArea", "省份=" + sysPassNewsList3.getData().getStrList1().get(i).toString());
				}
				
				Log.i("selectArea", "selectArea");
				//窗口初始化
				intPopWindow_Province();
			}
		}

	}
	
	/**
	 * Closes the province popup if it is showing; when it is already closed or null, the call does
	 * nothing.
	 */
	public void reinit() {
		if (popupWindow_province != null && popupWindow_province.isShowing()) {
			popupWindow_province.dismiss();
			
		}
	}
	
	/**
	 * Shows the popup below the tapped view, then sets the animation and clipping and calls
	 * update() so they take effect on the open window.
	 */
	void popwindowSortByProvince(View view) {
		popupWindow_province.showAsDropDown(view);

		popupWindow_province.setAnimationStyle(R.style.popmenu_animation);
		popupWindow_province.setClippingEnabled(true);
		popupWindow_province.update();
		
	}
	
	void popwindowPaixuan(View view) {
		popupWindow_paixun.showAsDropDown(view);

		popupWindow_paixun.setAnimationStyle(R.style.popmenu_animation);
		popupWindow_paixun.setClippingEnabled(true);
		popupWindow_paixun.update();
		
	}
	

	//获得数据
	public void GetData() {
	
		String orderbyValue = "";
		
		if (curPaiXuId == 0) {
			orderbyValue = "";
		}
		if (curPaiXuId == 1) {
			//renqishang
			orderbyValue = "viewnumup";
		}
		
		if (curPaiXuId == 2) {
			//renqixia
			orderbyValue = "viewnum";
		}
		
		if (curPaiXuId == 3) {
			//jiagexia
			orderbyValue = "pricedown";
		}
		
		if (curPaiXuId == 4) {
			//jiageshang
			orderbyValue = "priceup";
		}
		
		if (curPaiXuId == 5) {
			orderbyValue = "timedown";
		}
		
		if (curPaiXuId == 6) {
			orderbyValue = "timeup";
		}
		
        Map<String, String> params = new HashMap<String, String>();
        params.put("URL", "interface/data/");
        params.put("method", "getCompanyListPage");
        params.put("channelid", "2");
        params.put("categoryid", "0");

        params.put("province", provinceName);
        params.put("city", cityName);
        params.put("orderby", orderbyValue);
        // keyword starts as "" from SetdefaultValue, so it is sent empty rather than null when
        // there is no search.
        params.put("keyword", keyword);
		
        params.put("pagenumber", String.valueOf(currentPage));
        params.put("pagesize", "20");

        new sendOrderToServerForListYTask(new GetTaskListener<Result<List<SysPassNewValue>>>() {
          @Override
          public void onGetTaskPostExecute(String taskResultString,
          								   YGetTask<Result<List<SysPassNewValue>>> task)
         {
        	  
          	// Stops the pull-to-refresh indicator on every response, load-more ones included,
          	// before the result is applied.
          	iRecyclerView.setRefreshing(false);
          	 Result<List<SysPassNewValue>> result = task.getValue();
          	 getList(result);
          }
        }, params).execute();
	}

    /**
     * The first response decides what happens to the loading dialog. Every response then sets the
     * footer status and replaces or extends NewsList2, depending on currentPage.
     */
    public void getList(Result<List<SysPassNewValue>> result)
    {
        
        Log.i("province", "yes-已经执行到这里了");
        Log.i("province", "province = " + province);
		Log.i("province", "orderby = " + orderby);
		Log.i("province", "keyword = " + keyword);
		Log.i("province", "list = " + String.valueOf(result != null && result.getData() != null ? result.getData().size() : 0));

		 // On the first response, null or a zero total closes the dialog and returns without
		 // touching the list or footer. A nonzero total with null data dismisses at once and
		 // finishes the screen.
		 if (firstopen==true) 
		  {
		   if (result == null) {
			    firstopen=false;
		   	    closeMyDialog();
		   	    return;
		   }
		   else 
		   {
			 //获得产品条数为0的情况
			   if (result.getTotal()==0) {
				    firstopen=false;
				   //结束
			   	    closeMyDialog();
			   	    return;
				}
			   else {
					 //获得产品条数为null的情况
				   
				   if (result.getData()==null) {
						dialog.dismiss();
						finish();
						return;
				   }
				   else {
					 //正常情况显示数据
				    firstopen=false;
				    //结束
			   	    closeMyDialog();
				}
			}
		  }  
		}
      
        // A null result or null data marks the footer as ERROR. On page 1 the old rows are also
        // cleared so a failed refresh does not keep showing results of an earlier filter.
        if (result == null || result.getData() == null) {
            loadMoreFooterView.setStatus(LoadMoreFooterView.Status.ERROR);
            if (currentPage == 1) {
                NewsList2.clear();
                mAdapter.notifyDataSetChanged();
            }
        } else if (result.getData().size() == 0) {
        	
            if (currentPage == 1) {
                NewsList2.clear();
                mAdapter.notifyDataSetChanged();
                loadMoreFooterView.setStatus(LoadMoreFooterView.Status.EMPTY);
            } else {
                loadMoreFooterView.setStatus(LoadMoreFooterView.Status.THE_END);
            }
        } else {
         	
            // Page 1 with data replaces the old rows, and the next request becomes page 2; later
            // pages increment the counter. Example: a refresh loads page 1, leaving currentPage at
            // 2, and the next load-more fetches page 2 and leaves it at 3.
            if (currentPage == 1) { //首次进入时，如果有数据，则清空数据

            		currentPage = 2;
                	NewsList2.clear();

            } else {
                currentPage++;
                // The footer is reset to GONE only on later pages. On page 1 it keeps the GONE
                // status that onRefresh set.
                loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
            }
            
            //生成两列的list
            
            List<SysPassNewValue> list=new ArrayList<SysPassNewValue>();
            List<SysPassNewValue> list2=new ArrayList<SysPassNewValue>();
            list.clear();
            
            list.addAll(result.getData());
            
            list2.clear();

            // Walks the page two items at a time to build pair rows. Example: five companies give
            // i = 0 (items 0 and 1), 2 (items 2 and 3) and 4 (item 4 with a blank right cell), so
            // 3 rows.
            int i = 0;
            while (i<list.size()) {
            	
            	String mVarValue1 = "";
            	String mVarValue2 = "";
            	String mVarValue3 = "";
            	String mVarValue4 = "";
            	String mVarValue5 = "";
            	
            	String mVarValue6 = "";
            	String mVarValue7 = "";
            	String mVarValue8 = "";
            	String mVarValue9 = "";
            	
            	String mVarValue11 = "";
            	String mVarValue12 = "";
            	String mVarValue13 = "";
            	String mVarValue14 = "";
            	String mVarValue15 = "";
            	
            	String mVarValue16 = "";
            	String mVarValue17 = "";
            	String mVarValue18 = "";
            	String mVarValue19 = "";

				// The conId goes into VarValue1 for the left cell and VarValue11 for the right
				// one, and onClick sends these as the detail id. An empty VarValue11 marks a
				// missing right cell.
				mVarValue1 = String.valueOf(list.get(i).getConId());
				mVarValue2 = list.get(i).getVarValue1();
				mVarValue3 = list.get(i).getVarValue2();
				mVarValue4 = list.get(i).getDecValue1();
				
				mVarValue5 = list.get(i).getVarValue3();
				mVarValue6 = list.get(i).getVarValue5();
				mVarValue7 = list.get(i).getVarValue38();
				mVarValue8 = list.get(i).getVarValue15();
				mVarValue9 = list.get(i).getVarValue16();
				
				if ((i+1)<list.size()) {
					
					mVarValue11 = String.valueOf(list.get(i+1).getConId());
					mVarValue12 = list.get(i+1).getVarValue1();
					mVarValue13 = list.get(i+1).getVarValue2();
					mVarValue14 = list.get(i+1).getDecValue1();
					mVarValue15 = list.get(i+1).getVarValue3();
				
					mVarValue16 = list.get(i+1).getVarValue5();
					mVarValue17 = list.get(i+1).getVarValue38();
					mVarValue18 = list.get(i+1).getVarValue15();
					mVarValue19 = list.get(i+1).getVarValue16();
				}
				else {
					mVarValue11 = "";
					mVarValue12 = "";
					mVarValue13 = "";
					mVarValue14 = "";
					mVarValue15 = "";
				
					mVarValue16 = "";
					mVarValue17 = "";
					mVarValue18 = "";
					mVarValue19 = "";
				}

            	SysPassNewValue test = new SysPassNewValue();
            	test.setVarValue1(mVarValue1);
            	test.setVarValue2(mVarValue2);
            	
            	test.setVarValue3(mVarValue3);
            	test.setVarValue4(mVarValue4);
            	test.setVarValue5(mVarValue5);
            	test.setVarValue6(mVarValue6);
            	test.setVarValue7(mVarValue7);
            	test.setVarValue8(mVarValue8);
            	test.setVarValue9(mVarValue9);
            	
            	test.setVarValue11(mVarValue11);
            	test.setVarValue12(mVarValue12);
            	
            	test.setVarValue13(mVarValue13);
            	test.setVarValue14(mVarValue14);
            	test.setVarValue15(mVarValue15);
            	
            	test.setVarValue16(mVarValue16);
            	test.setVarValue17(mVarValue17);
            	test.setVarValue18(mVarValue18);
            	test.setVarValue19(mVarValue19);
            	
            	list2.add(test);
            	
				i=i+2;

			}
            
        	Log.i("yuser", "长度="+String.valueOf(list2.size()));
            						
			// Rows are appended in order, so a row position stored in a cell's tag indexes
			// NewsList2 directly.
			NewsList2.addAll(list2);
            mAdapter.notifyDataSetChanged();
        }
    }

	
	/**
	 * Sets the defaults for the fields getList logs. keyword becomes "" so the first request does
	 * not send null.
	 */
	public void SetdefaultValue () {

	    province = "";
	    orderby = "priceup";
	    keyword = "";

	}
	
	/**
	 * The area button and the three sort buttons all report to onClick.
	 */
	public void setBtClickEvent()
	{
		((Button) findViewById(R.id.btn_category_prcompanyclass_area)).setOnClickListener(this);

		((Button) findViewById(R.id.btn_category_prcompanyclass_zhonghe)).setOnClickListener(this);

		((Button) findViewById(R.id.btn_category_prcompanyclass_renqi)).setOnClickListener(this);

		((Button) findViewById(R.id.btn_category_prcompanyclass_price)).setOnClickListener(this);//价格排序
	}

	
	/**
	 * Flips the area arrow between up and down, using the ImageView's tag as state. The layout has
	 * to give it a tag, since getTag().toString() throws on a view with no tag.
	 */
	public void selectAreaButton()
	{
		ImageView arrowImage = (ImageView) findViewById(R.id.img_category_prcompanyclass_area);
		String arrowTag = arrowImage.getTag().toString();

		if (arrowTag.equals("down")) {
			arrowImage.setImageDrawable(getResources().getDrawable(R.drawable.tipsup));
			arrowImage.setTag("up");

		} else {
			arrowImage.setImageDrawable(getResources().getDrawable(R.drawable.tipsdown));
			arrowImage.setTag("down");
		}
	}

	/**
	 * Same tag-based toggle as selectAreaButton, applied to the price arrow.
	 */
	public void selectpaixunButton()
	{
		ImageView arrowImage = (ImageView) findViewById(R.id.img_category_prcompanyclass_price);
		String arrowTag = arrowImage.getTag().toString();

		if (arrowTag.equals("down")) {
			arrowImage.setImageDrawable(getResources().getDrawable(R.drawable.tipsup));
			arrowImage.setTag("up");

		} else {
			arrowImage.setImageDrawable(getResources().getDrawable(R.drawable.tipsdown));
			arrowImage.setTag("down");
		}
	}
	
	/**
	 * Clears all sort highlights, marks this one red, sets curPaiXuId 0 (no ordering) and reloads
	 * page 1.
	 */
	public void selectZhonghe() {
		setButtonNoSelected();
		TextView brandText = (TextView) findViewById(R.id.tv_category_prcompanyclass_zhonghe);
		brandText.setTextColor(Color.parseColor("#EA4335"));


		orderby = "";
		curPaiXuId = 0;
		onRefresh();
	}
	
	/**
	 * Marks the popularity sort, and curPaiXuId 2 makes GetData send viewnum.
	 */
	public void selectRenQi() {
		setButtonNoSelected();
	    TextView styleText = (TextView) findViewById(R.id.tv_category_prcompanyclass_renqi);
		styleText.setTextColor(Color.parseColor("#EA4335"));

		orderby = "viewnum";
		curPaiXuId = 2;
		onRefresh();
	}
	
	/**
	 * Alternates orderby between priceup and pricedown, keyed on the arrow's tag, then reloads.
	 * curPaiXuId, which GetData reads, is left unchanged.
	 */
	public void selectPriceButton()
	{
	
		ImageView arrowImage = (ImageView) findViewById(R.id.img_category_prcompanyclass_price);
		String arrowTag = arrowImage.getTag().toString();

		setButtonNoSelected();
		
		if (arrowTag.equals("priceup")) {
			orderby = "pricedown";
			arrowImage.setImageDrawable(getResources().getDrawable(R.drawable.listsortdesc));
			arrowImage.setTag(orderby);

		} else {

			orderby = "priceup";
			arrowImage.setImageDrawable(getResources().getDrawable(R.drawable.listsortasc));
			arrowImage.setTag(orderby);
		}

		onRefresh();


	}
	
	/**
	 * Turns all three sort labels black, sets their tag_second tags to "0" and puts the neutral
	 * icon on the price arrow. The arrow's own tag is not changed.
	 */
	public void setButtonNoSelected() {
		TextView brandText = (TextView) findViewById(R.id.tv_category_prcompanyclass_zhonghe);
		TextView styleText = (TextView) findViewById(R.id.tv_category_prcompanyclass_renqi);
		TextView priceText = (TextView) findViewById(R.id.tv_category_prcompanyclass_price_sort);

		brandText.setTag(R.id.tag_second, "0");
		styleText.setTag(R.id.tag_second, "0");
		priceText.setTag(R.id.tag_second, "0");

		brandText.setTextColor(Color.parseColor("#000000"));
		styleText.setTextColor(Color.parseColor("#000000"));
		priceText.setTextColor(Color.parseColor("#000000"));
	
		ImageView arrowImage = (ImageView) findViewById(R.id.img_category_prcompanyclass_price);
		arrowImage.setImageDrawable(getResources().getDrawable(R.drawable.listsort));

	}
	
	/**
	 * Clicks are ignored unless AndroidUtils.isNotFastClick() allows them. Then the view id is
	 * compared against each known control in turn.
	 */
	@Override
	public void onClick(View v) {
        if(AndroidUtils.isNotFastClick())
        {
            if(R.id.bt_category_title_head_return == v.getId())//如果点击了退出
            {
            	finish();
            overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
            }
            
            if(R.id.bt_huahua_head_input_withsearch_value == v.getId())//如果点击了搜索框
            {
            	Intent intent = new Intent();
                intent.setClass(prcompanyclass_Search.this, SearchProductLct_Activity.class);

                Bundle bundle = new Bundle();
                bundle.putString("fromsource", "prcompany");
                intent.putExtras(bundle);
                // Opens the search screen for a result. onActivityResult accepts the reply only
                // when the request code matches request_prcompany_result.
                startActivityForResult(intent, request_prcompany_result);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
            }
            
            if (R.id.btn_category_prcompanyclass_zhonghe == v.getId()) {
	            selectZhonghe();
			}
            
            if (R.id.btn_category_prcompanyclass_renqi == v.getId()) {
	            selectRenQi();
			}
		
		   if (R.id.btn_category_prcompanyclass_price== v.getId())
		   {
				// The price button only flips its arrow and opens the sort popup. The sort is
				// applied when a popup row is tapped.
				selectpaixunButton();
				//选择排序
				if (popupWindow_paixun != null) {
					popwindowPaixuan(v);
				}
		   }
		
		    if (R.id.btn_category_prcompanyclass_area== v.getId())
		    {
				selectAreaButton();
				//选择地区
				if (popupWindow_province != null) {
					Log.i("yser", "open current device");
					popwindowSortByProvince(v);
				}
		   }
			
			if (R.id.tag1801 == v.getId()) {
				Intent intent = new Intent();
                intent.setClass(prcompanyclass_Search.this,
						MingXing_Search.class);
                // 把数据存入Bundle
                Bundle bundle = new Bundle();
                bundle.putString("shopType", "jzl");
                // 将Bundle对象assign给Intent
                intent.putExtras(bundle);
				startActivity(intent);
				overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
			}	
			else if (R.id.tag1802== v.getId())
			{
				Intent intent = new Intent();
                intent.setClass(prcompanyclass_Search.this,
                		yijianHeCheng_LeftNav.class);
                // 把数据存入Bundle
                Bundle bundle = new Bundle();
                bundle.putString("shopType", "jzl");
                // 将Bundle对象assign给Intent
                intent.putExtras(bundle);
                startActivity(intent);
				overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                
			}
			else if (R.id.tag1803== v.getId())
			{
				Intent intent = new Intent();
                intent.setClass(prcompanyclass_Search.this,
                		activityclass_Search.class);
                // 把数据存入Bundle
                Bundle bundle = new Bundle();
                bundle.putString("shopType", "jzl");
                // 将Bundle对象assign给Intent
                intent.putExtras(bundle);
                startActivity(intent);
				overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                
			}
			else if (R.id.tag1804== v.getId())
			{
				Intent intent = new Intent();
                intent.setClass(prcompanyclass_Search.this,
                		yutaotaoclass_Search.class);
                // 把数据存入Bundle
                Bundle bundle = new Bundle();
                bundle.putString("shopType", "jzl");
                // 将Bundle对象assign给Intent
                intent.putExtras(bundle);
                startActivity(intent);
				overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                
			}
			else if (R.id.tag1805== v.getId())
			{

			}
			else if (R.id.tag1806== v.getId())
			{
				Intent intent = new Intent();
                intent.setClass(prcompanyclass_Search.this,
                		jicaiCityclass_Search.class);
                // 把数据存入Bundle
                Bundle bundle = new Bundle();
                bundle.putString("shopType", "jicai");
                // 将Bundle对象assign给Intent
                intent.putExtras(bundle);
                startActivity(intent);
				overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                
			}
			else if (R.id.tag1807== v.getId())
			{
				Intent intent = new Intent();
                intent.setClass(prcompanyclass_Search.this,
                		performingclass_Search.class);
                // 把数据存入Bundle
                Bundle bundle = new Bundle();
                bundle.putString("shopType", "jzl");
                // 将Bundle对象assign给Intent
                intent.putExtras(bundle);
                startActivity(intent);
				overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                
			}
			else if (R.id.tag1808== v.getId())
			{
				Intent intent = new Intent();
                intent.setClass(prcompanyclass_Search.this,
                		materialclass_Search.class);
                // 把数据存入Bundle
                Bundle bundle = new Bundle();
                bundle.putString("shopType", "jzl");
                // 将Bundle对象assign给Intent
                intent.putExtras(bundle);
                startActivity(intent);
				overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                
			}
			else if (R.id.tag1809== v.getId())
			{
				Intent intent = new Intent();
                intent.setClass(prcompanyclass_Search.this,
                		roomclass_Search.class);
                // 把数据存入Bundle
                Bundle bundle = new Bundle();
                bundle.putString("shopType", "jzl");
                // 将Bundle对象assign给Intent
                intent.putExtras(bundle);
                startActivity(intent);
				overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                
			}
			else if (R.id.tag1810== v.getId())
			{
				// Opens a new instance of this same screen on top of the current one.
				Intent intent = new Intent();
                intent.setClass(prcompanyclass_Search.this,
                		prcompanyclass_Search.class);
                // 把数据存入Bundle
                Bundle bundle = new Bundle();
                bundle.putString("shopType", "jzl");
                // 将Bundle对象assign给Intent
                intent.putExtras(bundle);
                startActivity(intent);
				overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                
			}
			
			else if (R.id.web_broadcast_pic == v.getId())
			{
				// Banner taps do nothing until getpicturebykindData has stored an id.
				if (broadcastId == null || broadcastId.equals("")) {
					return;
				}
				Intent intent = new Intent();
                intent.setClass(v.getContext(),
                		mingxing_detail.class);
                // 把数据存入Bundle
                Bundle bundle = new Bundle();
                bundle.putString("goodsId", broadcastId);
                // 将Bundle对象assign给Intent
                intent.putExtras(bundle);
                startActivity(intent);
				overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
			}
            
            if (R.id.btn_category3_include_left == v.getId())
    		{

    			// The adapter stores the row position under button_tag1, and a missing or
    			// non-Integer tag is ignored. The left cell's id is read from VarValue1.
    			Object positionTag = v.getTag(R.id.button_tag1);
    			if (positionTag != null)
    			{
    				if (positionTag instanceof Integer)
    				{
    					int position = (int) positionTag;
						String articleid = String.valueOf(NewsList2.get(position).getVarValue1());
						Intent intent = new Intent();
                        intent.setClass(v.getContext(), prcompany_detail.class);

                        Bundle bundle = new Bundle();
                        bundle.putString("goodsId", articleid);
                        // 将Bundle对象assign给Intent

                        intent.putExtras(bundle);
                        startActivity(intent);
                       	overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    				}
    			}
    			

    		}
    		else if (R.id.btn_category3_include_right == v.getId())
    		{

	    		Object positionTag = v.getTag(R.id.button_tag1);
	    		if (positionTag != null)
	    		{
	    			if (positionTag instanceof Integer)
	    			{
	    				int position = (int) positionTag;
    					String articleid = String.valueOf(NewsList2.get(position).getVarValue11());
						// The last row of an odd-sized page has "" in VarValue11, so tapping its
						// blank right cell does nothing.
						if (articleid.equals("")) {
							return;
						}
							
						Intent intent = new Intent();
                        intent.setClass(v.getContext(), prcompany_detail.class);

                        Bundle bundle = new Bundle();
                        bundle.putString("goodsId", articleid);
                        // 将Bundle对象assign给Intent

                        intent.putExtras(bundle);
                        startActivity(intent);
                        overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	    			}
	    		}
    		}
            
            // The floating button only checks login, showing a toast when logged out.
            if (R.id.fab == v.getId()) {


            	if (!SPCApplication.getInstance().getHhCart().isLogined()) {
    				ToastUtils.show(prcompanyclass_Search.this, "请先登入！");
    				return;
    			}
			}
			
        }
	}
	

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		
	}

   
	//手机搜索界面返回
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);

		if (data != null)
		{

			// Needs both the search screen's result code and this screen's request code. The
			// returned tiaojian becomes the box text and the keyword, and page 1 is reloaded.
			if (resultCode == SearchProductLct_Activity.request_prcompanyclass_result) {
				if (requestCode == request_prcompany_result) {
			        Bundle bundle = data.getExtras();
			        String tiaojian = bundle.getString("tiaojian");
			        Log.i("spc",tiaojian);
			        
			        TextView inputText = (TextView)includeTitle.findViewById(R.id.tv_szjzl_text_withsearch_hint);

					inputText.setText(tiaojian);
					
					// An empty string clears the keyword, so the reload sends no search filter.
					if (!tiaojian.equals("") &&tiaojian!=null) {
						keyword = tiaojian;
					}else {
						keyword = "";
					}
					
					onRefresh();
				}
			}
		}
	}
	
    @Override
    public void onLoadMore() {
        // Loads the next page only when the footer allows loading and the list has at least one
        // row. The footer shows LOADING, and GetData sends currentPage.
        if (loadMoreFooterView.canLoadMore() && mAdapter.getItemCount() > 0) {
            loadMoreFooterView.setStatus(LoadMoreFooterView.Status.LOADING);
				GetData();
            }
        }


    @Override
    public void onRefresh() {
        // Hides the footer and resets to page 1, so getList clears the old rows when the response
        // arrives.
        loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
        currentPage = 1;
        GetData();
    }
	
    
    /**
     * Creates the dialog or reloads the existing one, re-shows it, and places its window below the
     * status bar plus 41 dp. Example: a 1920-pixel-tall display with a 72-pixel status bar and
     * dip2px returning 123 gives y = 195 and height 1725.
     */
    public void showMyDialog() {
	  String loadingText = "正在加载中";
	  int loadingIcon = R.drawable.spinner;
	  
		if (dialog == null) {
			dialog = new CustomProgressDialog(this, loadingText, loadingIcon);
		} else {
			dialog.reLoad();
		}
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		dialog.show();

		Window dialogWindow = dialog.getWindow();

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		dialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		dialogWindow.setGravity(Gravity.LEFT | Gravity.TOP);

		Button reloadBtn = (Button) dialog
				.findViewById(R.id.bt_reload_data);
		reloadBtn.setOnClickListener(this);

		int statusBarht = AndroidUtils.getStatusBarHeight(this
				.getApplicationContext());

		WindowManager m = getWindowManager();
		Display d = m.getDefaultDisplay(); // 获取屏幕宽、高度
		lp.width = d.getWidth();
		int tempHeight = d.getHeight() - (statusBarht + AndroidUtils.dip2px(
				getApplicationContext(), 41));
		lp.height = tempHeight;
		lp.y = statusBarht + AndroidUtils.dip2px(this.getApplicationContext(),
				41);
		dialogWindow.setAttributes(lp);
  }

    /**
     * Request code sent with the search screen intent and checked in onActivityResult.
     */
    public static final int request_prcompany_result = 0; //中转参数
}
