/*
 * Shows a searchable, filterable product list with two products per row, plus a scrollable bar of
 * buttons that open related screens. Server requests are assembled from the current filters: a
 * category from either of two category menus, a sort order, an area and a search keyword. Each
 * response arrives in a task callback that hands it to a parser method. The parser fills arrays or
 * NewsList2 and builds the matching popup window. onRefresh resets paging and calls GetData, and
 * getList advances currentPage, so pages load one after another. The first failed response closes
 * the activity.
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
import com.raldenex.adapter.category_twocolumn_foryutaotaoclass_AllListAdapter;
import com.raldenex.libs.AndroidUtils;
import com.raldenex.libs.ChengJinShiBarUtil;
import com.raldenex.libs.CustomProgressDialog;
import com.raldenex.libs.MyListView;
import com.raldenex.libs.StopSecondSetupApk;
import com.raldenex.libs.SupportPopupWindow;
import com.raldenex.libs.ToastUtils;
import com.raldenex.libs.ViewVisibilityOrGone;
import com.raldenex.modeldetail.activitymaterial_detail;
import com.raldenex.modeldetail.mingxing_detail;
import com.raldenex.widget.LoadingRelativeLayout;
import com.util.data.Result;
import com.util.data.SysPassNewValue;
import com.util.task.GetTaskListener;
import com.util.task.YGetTask;
import com.util.task.impl.sendOrderToServerForListYTask;
import com.util.task.impl.sendOrderToServerForValueYTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One instance handles every click on the title, the menu bar, the filter buttons, the two product
 * buttons of each row and the loading dialog's reload button. It also receives pull-to-refresh and
 * load-more events from the IRecyclerView.
 */
public class jicaiCityclass_Search extends FragmentActivity implements View.OnClickListener, AdapterView.OnItemClickListener, OnLoadMoreListener, OnRefreshListener {
    private static final char[] mJunkCode1 = "0123456789abcdef".toCharArray();
	public static String mJunkCode2 = "204046330839890";
	public static String mJunkCode3 = "0";
	public static String mJunkCode4 = "电话";
	public static String mJunkCode5 = "%E7%94%B5%E8%AF%9D";
    private SupportPopupWindow popupWindow_class;//一级分类菜单窗口
    private SupportPopupWindow popupWindow_class2;//一级分类菜单窗口
    private SupportPopupWindow popupWindow_province_city;//二级级综合分类菜单窗口
    private SupportPopupWindow popupWindow_paixun;//排序菜单窗口
    private String [] sortClassId;//一级分类id数组
    private String [] sortClass;//一级分类名称数组
    private String [] sortClassId2;//二级分类id数组
    private String [] sortClass2;//二级分类名称数组
    private String [] sortcurCityName;
    private categoryClassAdapter sortMainAdapter;//菜单一级分类ListView适配器
    private categoryClassAdapter sortMainAdapter2;
    private categoryClassAdapter paixunAdapter;//菜单排序ListView适配器
    private HorizontalScrollView hsv;
    private MyListView sortlistView;//一级分类菜单窗口ListView
    private MyListView sortlistView2;//一级分类菜单窗口ListView
    private MyListView paixunlistView;//排序菜单窗口ListView
    private categoryClassAdapter provinceAdapter;//省份ListView适配器
    private categoryClassAdapter cityAdapter;//城市ListView适配器
    private String[] province;//省份数组
    /**
     * Nineteen fixed slots. GetCityList overwrites this array in place instead of replacing it, so
     * it never grows, and a slot holding "" means no city.
     */
    private String[] city={"","","","","","","","","","","","","","","","","","",""};//城市数组
    private MyListView sortProvinceListView;//省份ListView
    private MyListView sortCityListView;//市区ListView
    private String phone=null;//电话号码
    private LoadingRelativeLayout loading = null;//加载动画
    private View includeTitle, includeData;//内置布局--头部与内容
	/**
	 * The next page number to request. The value 1 means the next response replaces the list.
	 * getList moves it to 2 after a full first page and adds one after each later non-empty page.
	 */
	private int currentPage = 1;//页数
    /**
     * Stays true until the first product response arrives. That first response decides whether the
     * activity stays open at all.
     */
    private boolean firstopen=true;// 第一次打开
    /**
     * The row list given to mAdapter in onCreate. getList clears and appends to this same object
     * and never replaces it. Each element holds one left product and one right product.
     */
    private List<SysPassNewValue> NewsList2 = new ArrayList<SysPassNewValue>();
    private int classLength = 0;//一级分类列表长度
    private String ClassId = "";//二级分类Id
    private String ClassName = "";//二级分类名称
    private int sortCurSelect = 1;//当前处于选择状态的菜单分类
    private String curCity;//当前城市
    private String keyword;//搜索关键字
    private String orderby;//排序条件
    /**
     * The sort menu's labels. The chosen index is stored in curPaiXuId, and GetData turns that
     * index into the orderby keyword it sends, so the order of entries here must match the index
     * checks in GetData.
     */
    private String[] paixunClass={"综合","人气降序","人气升序","价格降序","价格升序","上架时间降序","上架时间升序"};
    /**
     * An index into paixunClass, from 0 to 6. Any other value makes GetData send an empty orderby.
     */
    private int curPaiXuId = 0;//当前选择的排序方式
    private Button returnImage;
    /**
     * Used both as the request code of the search screen and as the result code onActivityResult
     * expects back from it.
     */
    public static final int request_yutaotaoclass_result = 6;
    /**
     * Ten labels for the top bar. initMenu gives button i the id tag1801 plus i, up to tag1810, so
     * an eleventh entry would produce a button with no id that onClick cannot route.
     */
    String[] menus = new String[] { "名人明星", "一键创作", "活动方案","娱淘淘","娱学院","集采商城","演艺资源","活动物料","活动场馆","公关公司"};
    /**
     * Sent as categoryid in every GetData request. It starts at "0", SetdefaultValue resets it to
     * "0", and a pick in either category menu replaces it.
     */
    private String curClassId = "0";
    private String categoryid = "0";
    /**
     * Sent unchanged as the isnew parameter of every product request.
     */
    private String goodsBelongArea = "1";
    private LoadMoreFooterView loadMoreFooterView;
    private IRecyclerView iRecyclerView;
    private category_twocolumn_foryutaotaoclass_AllListAdapter mAdapter;
	/**
	 * The id of the banner item, filled in by getpicturebykindData. While it is still "" a click
	 * on the banner does nothing.
	 */
	private String broadcastId="";
	public CustomProgressDialog dialog;
	/**
	 * The window alpha that mHandler applies. The fade thread in poponDismissListener raises it in
	 * steps of 0.01.
	 */
	private float alpha=1;
	//在主线程中通过handler设置背景透明度
	Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only message 0x01 is acted on, and it writes the current alpha field to the window.
            // The Handler is built with no Looper argument, so it is bound to the thread that
            // constructs the activity.
            switch (msg.what) {
                case 0x01:
                    backgroundAlpha(alpha);
                    break;

                default:
                    break;
            }
        };
    };
	/**
	 * Requests one article of type 20008 in channel 2, which serves as the banner. The response
	 * goes to getpicturebykindData.
	 */
	private void getpicturebykind(){
		HashMap<String, String> param = new HashMap<String, String>();
		param.put("URL", "interface/data");
		param.put("method", "getArticleByTypeId");
		param.put("channelid", "2");
		param.put("typeid", "20008"); // 20008广告广播
		new sendOrderToServerForValueYTask(new GetTaskListener<Result<SysPassNewValue>>() {
			@Override
			public void onGetTaskPostExecute(String url,
											 YGetTask<Result<SysPassNewValue>> task) {
				getpicturebykindData(task.getValue());
			}
		}, param).execute();
	}
	private void getpicturebykindData(Result<SysPassNewValue> result) {
    	// With no result or no data, the banner image and broadcastId stay as they were, and
    	// banner clicks keep returning early.
    	if (result == null || result.getData() == null) return;
    	// The image address is the application's web image path with the relative path from
    	// varValue38 appended.
    	String thumb2 = SPCApplication.getInstance().getWebImagePath() + result.getData().getVarValue38();
	    broadcastId=result.getData().getVarValue2();
	    AndroidUtils.setSelectableRoundedImageView(includeTitle, R.id.web_broadcast_pic, thumb2);
    }
	/**
	 * Builds the horizontal menu bar. Every button routes its clicks to onClick, which tells them
	 * apart by the ids set here.
	 */
	private void initMenu() {
		LinearLayout ll = new LinearLayout(this);
		// Ids are given by position: index 0 gets tag1801 and index 9 gets tag1810. Reordering
		// menus therefore changes which screen each label opens.
		for (int i = 0; i < menus.length; i++) {
			Button item = new Button(this);
			if (i==0) item.setId(R.id.tag1801);
			if (i==1) item.setId(R.id.tag1802);
			if (i==2) item.setId(R.id.tag1803);
			if (i==3) item.setId(R.id.tag1804);
			if (i==4) item.setId(R.id.tag1805);
			if (i==5) item.setId(R.id.tag1806);
			if (i==6) item.setId(R.id.tag1807);
			if (i==7) item.setId(R.id.tag1808);
			if (i==8) item.setId(R.id.tag1809);
			if (i==9) item.setId(R.id.tag1810);
			item.setText(menus[i]);
			// Each button is 280 pixels wide, so the ten buttons take 2800 pixels in total. That
			// is why they sit in a HorizontalScrollView.
			item.setWidth(280);
			item.setBackgroundColor(0);
			item.setTextColor(Color.parseColor("#ffffff"));
			item.setTextSize(13);
			item.setOnClickListener(this);
			ll.addView(item);
		}
		// A HorizontalScrollView accepts a single direct child, so initMenu can run only once for
		// a given hsv.
		hsv.addView(ll);
	}
    /**
     * Builds the two-column province and city popup. The province column uses the province array
     * as it stands, so this must run after GetProvinceList has filled that array, which is the
     * only place that calls it.
     */
    private void intPopWindow_area() {
        LayoutInflater mLayoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);//加载菜单布局
        LinearLayout window=(LinearLayout)mLayoutInflater.inflate(R.layout.util_twolevelmenu,null);
        popupWindow_province_city = new SupportPopupWindow(window,LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
        popupWindow_province_city.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);// 设置需要输入法
        popupWindow_province_city.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow_province_city.setFocusable(false);//允许点击屏幕后关闭
        popupWindow_province_city.setBackgroundDrawable(new BitmapDrawable());//背景必须实体化
        sortProvinceListView=(MyListView)window.findViewById(R.id.mainclasslistView);
        sortCityListView=(MyListView)window.findViewById(R.id.subclassListView);
        // The province adapter and the city adapter are built over the province and city arrays.
        // GetCityList later rewrites city slot by slot and then notifies cityAdapter.
        provinceAdapter=new categoryClassAdapter(window.getContext(),province);
        sortProvinceListView.setAdapter(provinceAdapter);
        cityAdapter=new categoryClassAdapter(window.getContext(),city);
        sortCityListView.setAdapter(cityAdapter);
        // The city column stays hidden until a province is tapped. reinit hides it again whenever
        // it closes this popup.
        sortCityListView.setVisibility(View.INVISIBLE);
        // A tap on the popup's outer layout, outside both lists, closes the popup through reinit,
        // which also resets the area arrow.
        window.findViewById(R.id.hh_twolevelmenu_all_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(popupWindow_province_city!=null && popupWindow_province_city.isShowing()){
                    reinit();
                }
            }
        });
	    // Highlights the tapped province and asks the server for its cities. The city column
	    // becomes visible at once, and its names change when GetCityList runs with the response.
	    sortProvinceListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
		    @Override
		    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			    provinceAdapter.setSelectedPosition(position);
			    provinceAdapter.notifyDataSetInvalidated();
			    String provinceName = province[position];
			    sortCityListView.setVisibility(View.INVISIBLE);
			    // The province name itself is sent as the request parameter, not an id.
			    GetCityData(provinceName);
			    sortCityListView.setVisibility(View.VISIBLE);
		    }
	    });
        // Stores the tapped city as curCity. When the name is not blank, the popup is closed and
        // page 1 of the products is reloaded with the new area.
        sortCityListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                cityAdapter.setSelectedPosition(position);
                cityAdapter.notifyDataSetInvalidated();
                curCity=city[position];
                // Slots that GetCityList left as "" can be tapped, but they change nothing beyond
                // the highlight.
                if (!curCity.equals("")){
                    reinit();
                    onRefresh();
                }
            }
        });
    }
    /**
     * Builds the popup for the first category group from sortClass. Only getClassList calls it,
     * after the arrays hold their final, trimmed contents.
     */
    private void intPopWindow_class() {
        Log.i("yser","开始执行初始化分类窗口");
        LayoutInflater mLayoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout popupWindow_view=(LinearLayout)mLayoutInflater.inflate(R.layout.util_onelevelmenu,null);
        popupWindow_class = new SupportPopupWindow(popupWindow_view,LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
        popupWindow_class.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);// 设置需要输入法
        popupWindow_class.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow_class.setFocusable(false);//允许点击屏幕后关闭
        popupWindow_class.setBackgroundDrawable(new BitmapDrawable());//背景必须实体化
        sortlistView=(MyListView)popupWindow_view.findViewById(R.id.onelevellistView);
        // The adapter is built over the sortClass array as it is at this moment. A later
        // getClassList replaces sortClass with a new array and calls this method again, which
        // creates a fresh popup.
        sortMainAdapter=new categoryClassAdapter(popupWindow_view.getContext(),sortClass);
        sortlistView.setAdapter(sortMainAdapter);
        popupWindow_view.findViewById(R.id.hh_onelevel_all_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(popupWindow_class!=null && popupWindow_class.isShowing()){
                    popupWindow_class.dismiss();
                    reinit();
                }
            }
        });
        // A pick here clears the highlight in the second category menu, so only one of the two
        // menus shows a selection. The last pick from either menu decides curClassId.
        sortlistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                sortMainAdapter.setSelectedPosition(position);
                sortMainAdapter.notifyDataSetInvalidated();

                // sortMainAdapter2 is created in the same getClassList pass, right after this
                // method returns, so it exists before any item can be tapped.
                sortMainAdapter2.setSelectedPosition(-1);
                sortMainAdapter2.notifyDataSetInvalidated();
                sortCurSelect=position;
                String categoryName = sortClass[position];
                ClassName = categoryName;

                // Sends the id at the same index as the tapped name. sortClassId and sortClass are
                // filled in step, so their indexes line up.
                curClassId=sortClassId[position];
	            sortCurSelect=position;
                categoryid=ClassId;
                // This popup is dismissed here directly. reinit only ever closes the area popup.
                if(popupWindow_class!=null && popupWindow_class.isShowing()){
                    popupWindow_class.dismiss();
                    reinit();
                }
                // Flips the category arrow back, since the button flipped it when the popup
                // opened.
                selectClassButton();
                // Restarts from page 1 with the new category.
                onRefresh();
            }
        });
    }

	/**
	 * Builds the popup for the second category group. It mirrors intPopWindow_class but reads
	 * sortClass2 and sortClassId2.
	 */
	private void intPopWindow_class2() {
		Log.i("yser","开始执行初始化分类窗口");
		LayoutInflater mLayoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		LinearLayout popupWindow_view=(LinearLayout)mLayoutInflater.inflate(R.layout.util_onelevelmenu,null);
		popupWindow_class2 = new SupportPopupWindow(popupWindow_view, LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
		popupWindow_class2.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);// 设置需要输入法
		popupWindow_class2.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		popupWindow_class2.setFocusable(false);//允许点击屏幕后关闭
		popupWindow_class2.setBackgroundDrawable(new BitmapDrawable());//背景必须实体化
		sortlistView2=(MyListView)popupWindow_view.findViewById(R.id.onelevellistView);
		sortMainAdapter2=new categoryClassAdapter(popupWindow_view.getContext(),sortClass2);
		sortlistView2.setAdapter(sortMainAdapter2);
		popupWindow_view.findViewById(R.id.hh_onelevel_all_layout).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(popupWindow_class2!=null && popupWindow_class2.isShowing()){
					popupWindow_class2.dismiss();
					reinit();
				}
			}
		});
		sortlistView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				sortMainAdapter2.setSelectedPosition(position);
				sortMainAdapter2.notifyDataSetInvalidated();

				// Clears the first menu's highlight, so at most one menu shows a selection.
				sortMainAdapter.setSelectedPosition(-1);
				sortMainAdapter.notifyDataSetInvalidated();
				String categoryName = sortClass2[position];
				ClassName = categoryName;

				curClassId=sortClassId2[position];
				// The same sortCurSelect field also holds picks from the first menu. After this
				// line it is an index into sortClass2, not into sortClass.
				sortCurSelect=position;
				categoryid=ClassId;
				if(popupWindow_class2!=null && popupWindow_class2.isShowing()){
					popupWindow_class2.dismiss();
					reinit();
				}
				selectClassButton2();
				onRefresh();
			}
		});
	}
    /**
     * Builds the sort popup over the fixed paixunClass labels. Unlike the category popups, it
     * needs no server data, so onCreate builds it right away.
     */
    private void intPopWindow_paixun() {
        LayoutInflater mLayoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);//加载菜单布局
        LinearLayout popupWindow_view=(LinearLayout)mLayoutInflater.inflate(R.layout.util_onelevelmenu,null);
        popupWindow_paixun = new SupportPopupWindow(popupWindow_view, LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
        popupWindow_paixun.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);// 设置需要输入法
        popupWindow_paixun.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow_paixun.setFocusable(false);//允许点击屏幕后关闭
        popupWindow_paixun.setBackgroundDrawable(new BitmapDrawable());//背景必须实体化
        paixunlistView=(MyListView)popupWindow_view.findViewById(R.id.onelevellistView);
        paixunAdapter=new categoryClassAdapter(popupWindow_view.getContext(),paixunClass);
        paixunlistView.setAdapter(paixunAdapter);
        popupWindow_view.findViewById(R.id.hh_onelevel_all_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(popupWindow_paixun!=null && popupWindow_paixun.isShowing()){
                    popupWindow_paixun.dismiss();
                    reinit();
                }
            }
        });
        paixunlistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                paixunAdapter.setSelectedPosition(position);
                paixunAdapter.notifyDataSetInvalidated();
                // The index is kept as it is. GetData maps it to the orderby keyword on every
                // request, for example 4 to "priceup".
                curPaiXuId=position;
                if(popupWindow_paixun!=null && popupWindow_paixun.isShowing()){
                    popupWindow_paixun.dismiss();
                    reinit();
                }
                // Flips the price arrow back, since the price button flipped it when the popup
                // opened.
                selectpaixunButton();
                onRefresh();
            }
        });
    }
    /**
     * Asks for the cities of the given province, with type "material". The response goes to
     * GetCityList.
     */
    public void GetCityData(String provinceStr){
        HashMap<String, String> param = new HashMap<String, String>();
        param.put("URL", "interface/data/");
        param.put("method", "getCity");
	    param.put("type", "material");
        param.put("province",provinceStr);
        new sendOrderToServerForListYTask(new GetTaskListener<Result<List<SysPassNewValue>>>() {
            @Override
            public void onGetTaskPostExecute(String url, YGetTask<Result<List<SysPassNewValue>>> task) {
                GetCityList(task.getValue());
            }
        }, param).execute();
    }
    /**
     * Copies the city names into the fixed city array, which the city column shows.
     */
    public void GetCityList(Result<List<SysPassNewValue>> result){
        if(result == null || result.getData() == null){
            // On failure the city array is left untouched, so the column keeps the previous
            // province's names.
            sortcurCityName = new String[]{"未读取到"};
        }
	    else{
	        // Blanks every slot first, so a shorter list leaves no names from the previous
	        // province behind.
	        for(int j=0;j<city.length;j++){
	            city[j]="";
	        }
            // At most 19 names are kept. With 25 cities the first 19 are shown and 6 are dropped.
            // With 5 cities, slots 5 to 18 stay blank.
            for(int i=0;i<result.getData().size() && i<city.length;i++){
                String cityName = String.valueOf(result.getData().get(i).getVarValue1());
                city[i]=cityName;
            }
            // The array is changed in place, so the adapter has to be told to redraw.
            cityAdapter.notifyDataSetChanged();
        }
    }
    /**
     * Loads the category dictionary, typeid 230. getClassList splits the entries into the two
     * category menus.
     */
    public void GetClassData(){
        HashMap<String, String> param = new HashMap<String, String>();
        param.put("URL", "interface/data/");
        param.put("method", "getDictionaryList");
        param.put("typeid","230");//一级分类
        new sendOrderToServerForListYTask(new GetTaskListener<Result<List<SysPassNewValue>>>() {
            @Override
            public void onGetTaskPostExecute(String url, YGetTask<Result<List<SysPassNewValue>>> task) {
                getClassList(task.getValue());
            }
        }, param).execute();
    }
    /**
     * Requests page currentPage with 20 items per page, using the current category, area, keyword
     * and sort index. The response goes to getList.
     */
    public void GetData(){
        String orderBy = "";
        // Translates curPaiXuId into a server keyword. For example, index 3 gives "pricedown", and
        // index 0 or any unmatched index gives "".
        if(curPaiXuId == 0){//综合
            orderBy = "";
        }
        if(curPaiXuId == 1){//人气降序
            orderBy = "viewnumup";
        }
        if(curPaiXuId == 2){//人气升序
            orderBy = "viewnum";
        }
        if(curPaiXuId == 3){//价格降序
            orderBy = "pricedown";
        }
        if(curPaiXuId == 4){//价格升序
            orderBy = "priceup";
        }
        if(curPaiXuId == 5){//上架时间降序
            orderBy = "timedown";
        }
        if(curPaiXuId == 6){//上架时间升序
            orderBy = "timeup";
        }
        HashMap<String, String> param = new HashMap<String, String>();
        param.put("URL", "interface/data/");
	    param.put("method", "getMaterialListPage");
	    param.put("channelid", "2");
	    // curClassId, curCity and keyword come from SetdefaultValue or from later user choices.
	    param.put("categoryid",curClassId);
	    param.put("area", curCity);
	    param.put("isnew",goodsBelongArea);
        param.put("orderby",orderBy);
        // keyword is "" unless the search screen returned a condition in onActivityResult.
        param.put("keyword",keyword);
        param.put("pagenumber", String.valueOf(currentPage));
        param.put("pagesize","20");
        new sendOrderToServerForListYTask(new GetTaskListener<Result<List<SysPassNewValue>>>() {
            @Override
            public void onGetTaskPostExecute(String url, YGetTask<Result<List<SysPassNewValue>>> task) {
                // The pull-to-refresh spinner is stopped before parsing, so it stops on failure as
                // well as on success.
                iRecyclerView.setRefreshing(false);
                getList(task.getValue());
            }
        }, param).execute();
    }
    /**
     * Loads the province list, with type "material". GetProvinceList fills the province array and
     * builds the area popup.
     */
    public void GetProvinceData(){
        Log.i("spec1","============GetProvinceData ==================");
        HashMap<String, String> param = new HashMap<String, String>();
        param.put("URL", "interface/data/");
        param.put("method", "getProvince");
	    param.put("type", "material");
        new sendOrderToServerForListYTask(new GetTaskListener<Result<List<SysPassNewValue>>>() {
            @Override
            public void onGetTaskPostExecute(String url, YGetTask<Result<List<SysPassNewValue>>> task) {
                GetProvinceList(task.getValue());
            }
        }, param).execute();
    }
    /**
     * Turns the server's province names into the province array.
     */
    public void GetProvinceList(Result<List<SysPassNewValue>> result){
        if(result == null || result.getData() == null){
            // On failure the array holds one placeholder entry, and no popup is built, so
            // popupWindow_province_city stays as it was.
            province =new String[1];
            province[0]= "未读取到";
        }
        else{
            // The array is sized exactly to the response, so every slot holds a name.
            province =new String[result.getData().size()];
            for(int i=0;i<result.getData().size();i++){
                String provinceName = String.valueOf(result.getData().get(i).getVarValue1());
                province[i]=provinceName;
                Log.i("spec1",province[i]);
            }
            // The area popup is built only after a successful load, because its adapter needs the
            // filled array.
            intPopWindow_area();
        }
    }
    /**
     * Sets the filters a fresh screen starts with. onCreate must call it before the first
     * onRefresh, since GetData reads curCity and keyword.
     */
    public void SetdefaultValue(){
        curCity = "";
        orderby = "priceup";
        keyword ="";
	    curClassId = "0";
    }
	/**
	 * Sets the activity window's alpha and adds FLAG_DIM_BEHIND. mHandler's message 0x01 also
	 * calls it with the alpha field.
	 */
	public void backgroundAlpha(float bgAlpha)
    {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }
	/**
	 * Dismisses the loading dialog 200 ms after the call, through a Handler created on the calling
	 * thread. dialog must not be null by then.
	 */
	public void closeMyDialog(){
		new Handler().postDelayed(new Runnable() {
			public void run() {
				dialog.dismiss();
			}
		}, 200);//延迟0.2秒
	}
    /**
     * Splits the category dictionary into the two menus by matching each entry's name against two
     * fixed name lists, then builds both category popups.
     */
    public void getClassList(Result<List<SysPassNewValue>> result){
        if(result == null || result.getData() == null){
            // On failure each menu gets one placeholder entry with id "0". No popups are built in
            // this case, so the category buttons find null popups and show nothing.
            sortClassId = new String[1];
            sortClass = new String[1];
            sortClassId2 = new String[1];
            sortClass2 = new String[1];

            sortClassId[0] = "0";
            sortClass[0] = "未读取到";
            sortClassId2[0] = "0";
            sortClass2[0] = "未读取到";
        }
        else{
            classLength = result.getData().size();
            // The first arrays are sized to the whole result while filling, then trimmed to the
            // matches. With 20 entries, 14 first-group and 6 second-group, sortClass ends with
            // 14 names.
            sortClassId =new String[classLength];
            sortClass =new String[classLength];
            // The second group has a fixed size of 6, one slot for each name in its list.
            sortClassId2 =new String[6];
            sortClass2 =new String[6];
            int level1Times=0, level2Times=0;
            for(int i=0;i<result.getData().size();i++){
                String str = String.valueOf(result.getData().get(i).getVarValue1());
                // Entries whose names appear in neither list are dropped. Matching is by exact
                // string, so a renamed category on the server disappears from both menus.
                if (str.equals("日用百货") || str.equals("家用电器") || str.equals("餐厨用品") || str.equals("食品") || str.equals("健康") || str.equals("护理美妆") || str.equals("数码电子") || str.equals("服装饰品")||str.equals("办公文具")||str.equals("汽车用品")||str.equals("儿童母婴")||str.equals("箱包")||str.equals("文化创意")||str.equals("户外运动")) {
                    Log.i("classname","class1="+str);
                    sortClassId[level1Times]=String.valueOf(result.getData().get(i).getConId());
                    sortClass[level1Times]=String.valueOf(result.getData().get(i).getVarValue1());
                    ++level1Times;
                }
                if (str.equals("庆典用品") || str.equals("DIY材料") || str.equals("展示器材") || str.equals("工具设备") || str.equals("广告耗材") || str.equals("鲜花干货")) {
                    Log.i("classname","class2="+str);
                    sortClassId2[level2Times]=String.valueOf(result.getData().get(i).getConId());
                    sortClass2[level2Times]=String.valueOf(result.getData().get(i).getVarValue1());
                    ++level2Times;
                }
            }
            // Trims each array to the number of matches, so the menus show no empty rows. With 4
            // matches in the second group, sortClass2 ends with 4 names.
            sortClassId = Arrays.copyOf(sortClassId, level1Times);
            sortClass = Arrays.copyOf(sortClass, level1Times);
            sortClassId2 = Arrays.copyOf(sortClassId2, level2Times);
            sortClass2 = Arrays.copyOf(sortClass2, level2Times);
            // These are the only calls that build the two category popups, and both run on every
            // successful class load.
            intPopWindow_class();
            intPopWindow_class2();
        }
    }
    /**
     * Merges one page of products into NewsList2, two per row, and sets the load-more footer's
     * status from the outcome.
     */
    public void getList(Result<List<SysPassNewValue>> result){
	    Log.i("yser","已经执行到这里了");
	    // The loading dialog stays up until the first response. If that response is missing, the
	    // activity closes immediately. If it succeeds, the dialog closes after a short delay.
	    if(firstopen) {
		    if (result == null || result.getData() == null) {
			    dialog.dismiss();
			    finish();
			    return;
		    } else {
			    firstopen = false;
			    closeMyDialog();
		    }
	    }
        // On failure the footer shows an error. On a refresh the old rows are also cleared, so
        // stale results are not shown under new filters.
        if (result == null || result.getData() == null) {
	        loadMoreFooterView.setStatus(LoadMoreFooterView.Status.ERROR);
	        // Only a refresh, page 1, empties the list. A failed load-more keeps the rows already
	        // shown.
	        if(currentPage == 1){
		        NewsList2.clear();
		        mAdapter.notifyDataSetChanged();
	        }
        } else {
	        // An empty page 1 means no results at all, so the footer shows EMPTY. An empty later
	        // page means every page has been shown, so the footer shows THE_END.
	        if (result.getData().size() == 0) {
		        if(currentPage == 1){
			        NewsList2.clear();
			        mAdapter.notifyDataSetChanged();
			        loadMoreFooterView.setStatus(LoadMoreFooterView.Status.EMPTY);
		        }else {
			        loadMoreFooterView.setStatus(LoadMoreFooterView.Status.THE_END);
		        }
	        } else {
		        // Moving straight to 2 means the next load-more asks for page 2. Later pages add
		        // one each time.
		        if (currentPage == 1) {
			        currentPage = 2;
			        NewsList2.clear();
			        Log.i("NewsList2", "清除数据");
		        } else {
			        currentPage++;
			        loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
		        }
	        }
		        // Each row gets up to two products. Data from a refresh replaces the rows, since
		        // they were cleared above, and data from a load-more is appended.
		        List<SysPassNewValue> list = new ArrayList<>();//原始数据
		        List<SysPassNewValue> templist2 = new ArrayList<>();//两列合并后的数据集合
	            list.clear();
                list.addAll(result.getData());
                templist2.clear();
                // Steps through the products two at a time. For 5 products, the rows are (0,1),
                // (2,3) and (4, blank), which makes 3 rows.
                for(int i=0;i<list.size();i=i+2){
                    String conId =String.valueOf(list.get(i).getConId());
                    String varValue1 =list.get(i).getVarValue1();
                    String varValue25 =list.get(i).getVarValue25();
                    String varValue3 =list.get(i).getVarValue3();
                    String decValue2 =list.get(i).getDecValue2();
                    String decValue1 =list.get(i).getDecValue1();
                    String varValue26 =list.get(i).getVarValue26();
                    String varValue38 =list.get(i).getVarValue38();
                    SysPassNewValue item = new SysPassNewValue();
	                // The left product's id and fields go into slots 1 to 8. onClick reads the
	                // left id back from varValue1.
	                item.setVarValue1(conId);//左边商品id
	                item.setVarValue2(varValue1);
	                item.setVarValue3(varValue25);
	                item.setVarValue4(varValue3);
	                item.setVarValue5(decValue2);
	                item.setVarValue6(decValue1);
	                item.setVarValue7(varValue26);
	                item.setVarValue8(varValue38);
                    // The right half is filled only when a partner product exists. Otherwise it is
                    // blanked below.
                    if(i+1<list.size()){
                        String conId1 =String.valueOf(list.get(i+1).getConId());
                        String varValue11 =list.get(i+1).getVarValue1();
                        String varValue251 =list.get(i+1).getVarValue25();
                        String varValue31 =list.get(i+1).getVarValue3();
                        String decValue21 =list.get(i+1).getDecValue2();
                        String decValue11 =list.get(i+1).getDecValue1();
                        String varValue261 =list.get(i+1).getVarValue26();
                        String varValue381 =list.get(i+1).getVarValue38();
                        item.setVarValue11(conId1);//右边商品id
                        item.setVarValue12(varValue11);
                        item.setVarValue13(varValue251);
                        item.setVarValue14(varValue31);
                        item.setVarValue15(decValue21);
                        item.setVarValue16(decValue11);
                        item.setVarValue17(varValue261);
	                    item.setVarValue18(varValue381);
                    }
                    else{
	                    // A blank right id tells onClick to ignore taps on the empty right half of
	                    // an odd last row.
	                    item.setVarValue11("");//右边无商品
	                    item.setVarValue12("");
	                    item.setVarValue13("");
	                    item.setVarValue14("");
	                    item.setVarValue15("");
	                    item.setVarValue16("");
	                    item.setVarValue17("");
	                    item.setVarValue18("");
                    }
                    templist2.add(item);
                }
                Log.i("yuser","长度="+String.valueOf(templist2.size()));
		        // Appends to the same list object the adapter was given, then tells the adapter
		        // the data changed.
		        NewsList2.addAll(templist2);
		        mAdapter.notifyDataSetChanged();
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            // Both the result code and the request code must be 6, so results with any other code
            // are ignored.
            if (resultCode == request_yutaotaoclass_result) {
                if (requestCode == request_yutaotaoclass_result) {
                    String tiaojian = data.getExtras().getString("tiaojian");
                    Log.i("spc", tiaojian);
		            TextView label = (TextView) includeTitle.findViewById(R.id.tv_szjzl_text_withsearch_hint);
                    label.setText(tiaojian);
                    // An empty condition clears the keyword, which brings back the unfiltered
                    // list.
                    if(!tiaojian.equals("")&&tiaojian!=null) keyword=tiaojian;
                    else keyword="";
                    // Reloads from page 1 so that the new keyword replaces the old results.
                    onRefresh();
                }
            }
        }
    }
    @Override
    public void onClick(View v) {
        // Clicks that AndroidUtils.isNotFastClick rejects are ignored entirely, which stops double
        // taps from opening a screen twice.
        if (AndroidUtils.isNotFastClick()) {
            // Closes the screen with a slide-out animation.
            if (R.id.bt_category_title_head_return == v.getId()) {
                finish();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
	        }else if (R.id.bt_huahua_head_input_withsearch_value == v.getId()) {
		        // Opens the search screen for a result. onActivityResult receives its condition
		        // under request code 6.
		        Intent intent = new Intent(this, SearchProductLct_Activity.class);
		        Bundle bundle = new Bundle();
		        bundle.putString("fromsource", "yutaotao");
		        intent.putExtras(bundle);
		        startActivityForResult(intent,request_yutaotaoclass_result);
		        overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	        }
            // The checks below are separate if-chains, but each view id matches at most one
            // branch, so one click triggers one action.
            if (R.id.btn_category_yutaotaoclass_renqi == v.getId()) {
                // The popularity button applies its sort at once and does not open a popup.
                selectRenQi();
            }
            else if (R.id.btn_category_yutaotaoclass_price == v.getId()) {
                // Flips the price arrow before opening the sort popup. The popup's item handler
                // flips it back.
                selectpaixunButton();
                if(popupWindow_paixun!=null){
                    popwindowPaixuan(v);
                }
            }
	        else if (R.id.tag1801 == v.getId()) {
		        // The menu buttons from tag1801 onward each open a screen for their menus label,
		        // passing a "shopType" extra.
		        Intent intent = new Intent(this,MingXing_Search.class);
		        Bundle bundle = new Bundle();
		        bundle.putString("shopType", "jzl");
		        intent.putExtras(bundle);
		        startActivity(intent);
		        overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	        }
	        else if (R.id.tag1802 == v.getId()) {
		        Intent intent = new Intent(this,yijianHeCheng_LeftNav.class);
		        Bundle bundle = new Bundle();
		        bundle.putString("shopType", "jzl");
		        intent.putExtras(bundle);
		        startActivity(intent);
		        overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	        }
	        else if (R.id.tag1803 == v.getId()) {
		        Intent intent = new Intent(this,activityclass_Search.class);
		        Bundle bundle = new Bundle();
		        bundle.putString("shopType", "jzl");
		        intent.putExtras(bundle);
		        startActivity(intent);
		        overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	        }
	        else if (R.id.tag1804 == v.getId()) {
		        // Both tag1804 and tag1806 start a new instance of this same activity, with
		        // different "shopType" extras.
		        Intent intent = new Intent(this,jicaiCityclass_Search.class);
		        Bundle bundle = new Bundle();
		        bundle.putString("shopType", "jzl");
		        intent.putExtras(bundle);
		        startActivity(intent);
		        overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	        }
	        else if (R.id.tag1805 == v.getId()) {

	        }
	        else if (R.id.tag1806 == v.getId()) {
		        Intent intent = new Intent(this,jicaiCityclass_Search.class);
		        Bundle bundle = new Bundle();
		        bundle.putString("shopType", "jicai");
		        intent.putExtras(bundle);
		        startActivity(intent);
		        overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	        }
	        else if (R.id.tag1807 == v.getId()) {
		        Intent intent = new Intent(this,performingclass_Search.class);
		        Bundle bundle = new Bundle();
		        bundle.putString("shopType", "jzl");
		        intent.putExtras(bundle);
		        startActivity(intent);
		        overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	        }
	        else if (R.id.tag1808 == v.getId()) {
		        Intent intent = new Intent(this,materialclass_Search.class);
		        Bundle bundle = new Bundle();
		        bundle.putString("shopType", "jzl");
		        intent.putExtras(bundle);
		        startActivity(intent);
		        overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	        }
	        else if (R.id.tag1809 == v.getId()) {
		        Intent intent = new Intent(this,roomclass_Search.class);
		        Bundle bundle = new Bundle();
		        bundle.putString("shopType", "jzl");
		        intent.putExtras(bundle);
		        startActivity(intent);
		        overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	        }
	        else if (R.id.tag1810 == v.getId()) {
		        Intent intent = new Intent(this,prcompanyclass_Search.class);
		        Bundle bundle = new Bundle();
		        bundle.putString("shopType", "jzl");
		        intent.putExtras(bundle);
		        startActivity(intent);
		        overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	        }
	        else if (R.id.web_broadcast_pic == v.getId()) {
		        // Does nothing until getpicturebykindData has stored a banner id.
		        if ("".equals(broadcastId))return;
		        Intent intent = new Intent(v.getContext(), mingxing_detail.class);
		        Bundle bundle = new Bundle();
		        bundle.putString("goodsId", broadcastId);
		        intent.putExtras(bundle);
		        startActivity(intent);
		        overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	        }
	        if (R.id.btn_category3_include_left == v.getId()) {
		        // The adapter stores the row index on the button under button_tag1. The index
		        // points into NewsList2.
		        Object obj_index = v.getTag(R.id.button_tag1);
		        if (obj_index != null && obj_index instanceof Integer) {
			        int index = ((Integer) obj_index).intValue();// 返回数据集的序号
			        // The left product's id comes from varValue1, where getList put it.
			        String goodsId = String.valueOf(NewsList2.get(index).getVarValue1());
			        Intent intent = new Intent(v.getContext(), activitymaterial_detail.class);
			        Bundle bundle = new Bundle();
			        bundle.putString("goodsId", goodsId);
			        // The detail screen receives goodstitle "4", following the existing comment on
			        // this line's use.
			        bundle.putString("goodstitle", "4");//商品类型，4表示集采商城商品
			        intent.putExtras(bundle);
			        startActivity(intent);
			        overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
		        }
	        }
            if (R.id.btn_category3_include_right == v.getId()) {
                Object obj_index = v.getTag(R.id.button_tag1);
                if (obj_index != null && obj_index instanceof Integer) {
                    int index = ((Integer) obj_index).intValue();// 返回数据集的序号
                    // The right product's id comes from varValue11.
                    String goodsId = String.valueOf(NewsList2.get(index).getVarValue11());
                    // A blank id marks the empty right half of an odd last row.
                    if(goodsId.equals("")) return;
                    Intent intent = new Intent(v.getContext(), activitymaterial_detail.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("goodsId", goodsId);
	                bundle.putString("goodstitle", "4");//商品类型，4表示集采商城商品
                    intent.putExtras(bundle);
                    startActivity(intent);
                    overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                }
            }
            if (R.id.btn_category_yutaotaoclass_class == v.getId()) {
                selectClassButton();
                // The popup is null until the first successful class load, so a click before then
                // only flips the arrow.
                if(popupWindow_class!=null) {
                    Log.i("yser", "open current device");
                    popwindowSortByClass(v);
                }
            }
			if (R.id.btn_category_yutaotaoclass2 == v.getId()) {
				selectClassButton2();
				if(popupWindow_class2!=null) {
					Log.i("yser", "open current device");
					popwindowSortByClass2(v);
				}
			}
            // The floating button only warns when the user is not logged in, and does nothing
            // otherwise.
            if (R.id.fab == v.getId()) {
                if (!SPCApplication.getInstance().getHhCart().isLogined()) {
                    ToastUtils.show(this, "请先登入！");
                }
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shouye_category_yutaotaoclass);
	    /*
         * 设置状态栏
	     */
	    ChengJinShiBarUtil.setStatusBarColor(this, getResources().getColor(R.color.huahua_graybackground_color2));
	    ChengJinShiBarUtil.StatusBarLightMode(this, true);

	    // When getSignInfo returns false, the activity shows a message and finishes without
	    // building the screen.
	    StopSecondSetupApk stopSecondSetupApkUtil = new StopSecondSetupApk(this);
	    if(!stopSecondSetupApkUtil.getSignInfo()){
		    ToastUtils.show(this, R.string.sdk_fangzhimuchmoresetup);
		    finish();
	    }else {
		    // The dialog covers the screen until getList handles the first product response.
		    showMyDialog();
		    if (popupWindow_class != null && popupWindow_class.isShowing()) {
			    popupWindow_class.dismiss();
			    reinit();
		    }
		    if (popupWindow_class2 != null && popupWindow_class2.isShowing()) {
			    popupWindow_class2.dismiss();
			    reinit();
		    }
		    includeTitle=findViewById(R.id.linelayout_yutaotaoclass_product_include);
		    TextView title = (TextView)includeTitle.findViewById(R.id.tv_category_title_head_title);
		    title.setText("集采商城");
		    TextView hint = (TextView)includeTitle.findViewById(R.id.tv_szjzl_text_withsearch_hint);
		    hint.setHint("请输入集采商城商品");
		    returnImage = (Button) includeTitle.findViewById(R.id.bt_category_title_head_return);
		    returnImage.setOnClickListener(this);
		    Button but_search = (Button) includeTitle.findViewById(R.id.bt_huahua_head_input_withsearch_value);
		    but_search.setOnClickListener(this);
		    includeData=findViewById(R.id.xl_browse_category_yutaotaoclass_pullrefreshrecycleView);
		    iRecyclerView = (IRecyclerView) includeData.findViewById(R.id.system_irecycleview);
		    // A vertical LinearLayoutManager shows one two-product row per line.
		    iRecyclerView.setLayoutManager(new LinearLayoutManager(this));
		    loadMoreFooterView = (LoadMoreFooterView) iRecyclerView.getLoadMoreFooterView();
		    // The adapter keeps NewsList2 and routes the left and right product buttons to this
		    // activity's onClick.
		    mAdapter = new category_twocolumn_foryutaotaoclass_AllListAdapter(this, NewsList2, "item_category_twocolumn_foryutaotao");
		    mAdapter.setOnClick1(this);
		    mAdapter.setOnClick2(this);
		    iRecyclerView.setIAdapter(mAdapter);
		    iRecyclerView.setOnRefreshListener(this);
		    iRecyclerView.setOnLoadMoreListener(this);
		    hsv = (HorizontalScrollView) includeTitle.findViewById(R.id.horizontalScrollView1);
		    initMenu();
		    // The adapter is told whether the user is logged in, once, at creation.
		    if (!SPCApplication.getInstance().getHhCart().isLogined()) {
			    mAdapter.setLoginStatus(false);
		    } else {
			    mAdapter.setLoginStatus(true);
		    }
		    // The class request has no ordering link to the product request. Its popups are built
		    // whenever its response arrives.
		    GetClassData();
		    // Must run before onRefresh, because GetData reads curCity and keyword from these
		    // defaults.
		    SetdefaultValue();
		    setBtClickEvent();
		    // Loads page 1. loadMoreFooterView is assigned above, which onRefresh needs.
		    onRefresh();
		    // Only the sort popup is built up front. The category popups wait for their data.
		    intPopWindow_paixun();
		    getpicturebykind();
		    SelectableRoundedImageView img_web_broadcast = (SelectableRoundedImageView) findViewById(R.id.linelayout_yutaotaoclass_product_include).findViewById(R.id.web_broadcast_pic);
		    ViewVisibilityOrGone viewVisibilityOrGone = new ViewVisibilityOrGone(img_web_broadcast);

		    // Scroll direction decides ViewVisibilityOrGone's move flag for the banner image.
		    // Moves of 5 pixels or less either way are ignored, so jitter does not flip it.
		    iRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			    @Override
			    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				    if(dy>5){
					    viewVisibilityOrGone.setCurrentMove(true);
				    }
				    if(dy<-5){
					    viewVisibilityOrGone.setCurrentMove(false);
				    }
			    }
		    });
	    }
    }
    @Override
    public void onRefresh() {
	    // Hides the footer, resets to page 1 and requests it. getList clears the old rows when the
	    // page answers.
	    loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
	    currentPage = 1;
	    GetData();
    }
    @Override
    public void onLoadMore() {
	    // Loads the next page only when the footer allows it and the adapter already has rows.
	    // getList has already advanced currentPage to the page wanted.
	    if (loadMoreFooterView.canLoadMore() &&  mAdapter.getItemCount() > 0) {
            loadMoreFooterView.setStatus(LoadMoreFooterView.Status.LOADING);
            GetData();
        }
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }
    /**
     * The area popup must already exist, since this method does not check for null.
     * GetProvinceList creates it after a successful province load.
     */
    void popwindowSortByArea(View v) {
        Log.i("yser","弹出串钩");
        popupWindow_province_city.showAsDropDown(v);// 设置弹出效果
        popupWindow_province_city.setAnimationStyle(R.style.popmenu_animation);
        popupWindow_province_city.setClippingEnabled(true);
        popupWindow_province_city.update();
    }
    /**
     * Shows the first category popup under the tapped button. The caller has already checked it
     * for null.
     */
    void popwindowSortByClass(View v) {
        Log.i("yser","弹出串钩");
        popupWindow_class.showAsDropDown(v);
        popupWindow_class.setAnimationStyle(R.style.popmenu_animation);
        popupWindow_class.setClippingEnabled(true);
        popupWindow_class.update();
    }
	void popwindowSortByClass2(View v) {
		Log.i("yser","弹出串钩");
		popupWindow_class2.showAsDropDown(v);
		popupWindow_class2.setAnimationStyle(R.style.popmenu_animation);
		popupWindow_class2.setClippingEnabled(true);
		popupWindow_class2.update();
	}
    /**
     * Shows the sort popup under the price button. onCreate builds this popup, so it exists before
     * any click.
     */
    void popwindowPaixuan(View v) {
        popupWindow_paixun.showAsDropDown(v);
        popupWindow_paixun.setAnimationStyle(R.style.popmenu_animation);
        popupWindow_paixun.setClippingEnabled(true);
        popupWindow_paixun.update();
    }
    /**
     * 重新初始化初始点击状态
     */
    public void reinit() {
        // Acts on the area popup only: it closes the popup, resets the area arrow and hides the
        // city column. The other popups are dismissed by their own handlers before they call this.
        if(popupWindow_province_city!=null && popupWindow_province_city.isShowing()) {
            popupWindow_province_city.dismiss();
            ImageView bt5=(ImageView)findViewById(R.id.img_category_yutaotaoclass_area);
            bt5.setImageDrawable(getResources().getDrawable(R.drawable.tipsdown));
            bt5.setTag("down");
            sortCityListView.setVisibility(View.INVISIBLE);
        }
    }
    /**
     * Toggles the category arrow between "down" and "up" based on its tag. The ImageView must
     * carry a tag before the first call, or getTag().toString() fails.
     */
    public void selectClassButton(){
	    ImageView bt1=(ImageView)findViewById(R.id.img_category_yutaotaoclass_class);
        String select=bt1.getTag().toString();
        if(select.equals("down")){
            bt1.setImageDrawable(getResources().getDrawable(R.drawable.tipsup));
            bt1.setTag("up");
        }
        else{
            bt1.setImageDrawable(getResources().getDrawable(R.drawable.tipsdown));
            bt1.setTag("down");
        }
    }
	public void selectClassButton2(){
		ImageView bt1=(ImageView)findViewById(R.id.img_category_yutaotaoclass_class2);
		String select=bt1.getTag().toString();
		if(select.equals("down")){
			bt1.setImageDrawable(getResources().getDrawable(R.drawable.tipsup));
			bt1.setTag("up");
		}
		else{
			bt1.setImageDrawable(getResources().getDrawable(R.drawable.tipsdown));
			bt1.setTag("down");
		}
	}
    public void selectpaixunButton(){
        ImageView bt1=(ImageView)findViewById(R.id.img_category_yutaotaoclass_price);
        String select=bt1.getTag().toString();
        if(select.equals("down")){
            bt1.setImageDrawable(getResources().getDrawable(R.drawable.tipsup));
            bt1.setTag("up");
        }
        else{
            bt1.setImageDrawable(getResources().getDrawable(R.drawable.tipsdown));
            bt1.setTag("down");
        }
    }
    /**
     * Toggles the price sort between "priceup" and "pricedown" based on the icon's tag. Any tag
     * other than "priceup", such as "down", leads to "priceup". Then page 1 is reloaded.
     */
    public void selectPriceButton() {
	    ImageView price=(ImageView)findViewById(R.id.img_category_yutaotaoclass_price);
        String price_state=price.getTag().toString();
        setButtonNoSelected();
        if(price_state.equals("priceup")){
            orderby = "pricedown";
            price.setImageDrawable(getResources().getDrawable(R.drawable.listsortdesc));
            price.setTag(orderby);
        }
        else {
            orderby = "priceup";
            price.setImageDrawable(getResources().getDrawable(R.drawable.listsortasc));
            price.setTag(orderby);
       }
        onRefresh();
    }
	/**
	 * Resets the filter buttons, sets the sort index to 2 and reloads. GetData maps index 2 to
	 * "viewnum".
	 */
	public void selectRenQi() {
        setButtonNoSelected();
	    TextView renqi=(TextView)findViewById(R.id.tv_category_yutaotaoclass_renqi);
	    int color =Color.parseColor("#ff9f9f9f");
	    renqi.setTextColor(color);
        orderby = "viewnum";
        curPaiXuId = 2;
        onRefresh();
    }
    /**
     * Resets the area, popularity and price labels to the unselected grey and a tag_second of "0",
     * shows the neutral sort icon and resets the area arrow to "down".
     */
    public void setButtonNoSelected(){
	    TextView quyu=(TextView)findViewById(R.id.tv_category_yutaotaoclass_area);
        TextView renqi=(TextView)findViewById(R.id.tv_category_yutaotaoclass_renqi);
        TextView price_sort=(TextView)findViewById(R.id.tv_category_yutaotaoclass_price_sort);
        quyu.setTag(R.id.tag_second,"0");
	    renqi.setTag(R.id.tag_second,"0");
        price_sort.setTag(R.id.tag_second,"0");
        int color =Color.parseColor("#ff9f9f9f");
        quyu.setTextColor(color);
	    renqi.setTextColor(color);
        price_sort.setTextColor(color);
        ImageView price=(ImageView)findViewById(R.id.img_category_yutaotaoclass_price);
        price.setImageDrawable(getResources().getDrawable(R.drawable.listsort));

        ImageView bt5=(ImageView)findViewById(R.id.img_category_yutaotaoclass_area);
        bt5.setImageDrawable(getResources().getDrawable(R.drawable.tipsdown));
        bt5.setTag("down");
    }
    /**
     * Routes the four filter buttons, two category buttons, popularity and price, to onClick.
     * onCreate calls it once, after the views exist.
     */
    public void setBtClickEvent(){
	    Button class_1=(Button) findViewById(R.id.btn_category_yutaotaoclass_class);
	    /*筛选*/
	    class_1.setOnClickListener(this);
	    Button renqi=(Button) findViewById(R.id.btn_category_yutaotaoclass_renqi);
        renqi.setOnClickListener(this);
        Button price=(Button) findViewById(R.id.btn_category_yutaotaoclass_price);
        price.setOnClickListener(this);
	    Button class_2=(Button) findViewById(R.id.btn_category_yutaotaoclass2);
	    /*筛选*/
	    class_2.setOnClickListener(this);
    }
    /**
     * Resets tag_second to "0" on six category labels. It does not change their colours.
     */
    public void setClassNoSelected(){
        TextView quanbu=(TextView)findViewById(R.id.tv_category_yutaotaoclass_quanbu);
        TextView shebei=(TextView)findViewById(R.id.tv_category_yutaotaoclass_shebei);
        TextView wuliao=(TextView)findViewById(R.id.tv_category_yutaotaoclass_wuliao);
        TextView zhuangshi=(TextView)findViewById(R.id.tv_category_yutaotaoclass_zhuangshi);
        TextView lipin=(TextView)findViewById(R.id.tv_category_yutaotaoclass_lipin);
        TextView wumei=(TextView)findViewById(R.id.tv_category_yutaotaoclass_wumei);
        quanbu.setTag(R.id.tag_second,"0");
        shebei.setTag(R.id.tag_second,"0");
        wuliao.setTag(R.id.tag_second,"0");
        zhuangshi.setTag(R.id.tag_second,"0");
        lipin.setTag(R.id.tag_second,"0");
        wumei.setTag(R.id.tag_second,"0");
    }
    /**
     * Shows the loading dialog, reusing the existing instance after reLoad, and sizes it to cover
     * the screen below the title bar.
     */
    public void showMyDialog() {
        if(dialog == null) {
            dialog = new CustomProgressDialog(this, "正在加载中", R.drawable.spinner);
        }
        else{
            dialog.reLoad();
        }
        // A dialog that is already showing is dismissed first, so show() always starts it fresh.
        if(dialog != null && dialog.isShowing())
            dialog.dismiss();
        dialog.show();

        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        int gravity = Gravity.LEFT | Gravity.TOP;
        window.setGravity(gravity);
        Button button = (Button) dialog.findViewById(R.id.bt_reload_data);
        button.setOnClickListener(this);

        // The title height is the status bar height plus the value dip2px returns for 41. If these
        // are 24 and 82 pixels, titleHeight is 106.
        int titleHeight = AndroidUtils.getStatusBarHeight(getApplicationContext())+AndroidUtils.dip2px(getApplicationContext(),41);
        WindowManager manager = this.getWindowManager();
        Display display = manager.getDefaultDisplay();
        lp.width = display.getWidth();
        // The dialog fills the display below the title bar. On a 1920-pixel display with
        // titleHeight 106, it is 1814 pixels tall and starts 106 pixels down.
        lp.height =  display.getHeight()-titleHeight;
        lp.y=titleHeight;
        window.setAttributes(lp);
    }
	//弹窗关闭后逐步恢复背景透明度
    class poponDismissListener implements PopupWindow.OnDismissListener{
        /**
         * Fades the activity window back to full opacity after a popup closes. The alpha changes
         * are posted through mHandler, which applies them on its own thread.
         */
        @Override
        public void onDismiss() {
            // The loop sleeps between steps, so it runs on a new thread rather than the thread
            // handling the dismiss.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Each pass raises alpha by 0.01 about every 4 ms. Starting from 0.5, it takes
                    // about 50 passes, or roughly 200 ms, to get back to 1.
                    while (alpha < 1) {
                        try {
                            Thread.sleep(4);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        // Each message carries what 0x01 and the new alpha in obj. handleMessage
                        // ignores obj and reads the alpha field directly.
                        Message msg = mHandler.obtainMessage();
                        msg.what = 0x01;
                        alpha +=0.01f;
                        msg.obj = alpha;
                        mHandler.sendMessage(msg);
                    }
                }
            }).start();
        }
    }
}
