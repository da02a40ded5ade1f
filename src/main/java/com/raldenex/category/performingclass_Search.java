/*
 * Drives a searchable, filterable list of resources shown two items per row. onCreate wires the
 * views, starts async server requests for provinces, categories and a banner image, and loads page
 * 1. Each request's callback fills arrays that back three dropdown popups (area, category, sort
 * order) or appends rows to NewsList2. Choosing a popup entry changes the province/city, mClassId
 * or curPaiXuId fields and calls onRefresh. onRefresh and onLoadMore both go through GetData,
 * which reads those fields and the currentPage counter, and getList, which advances currentPage
 * after each non-empty page.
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
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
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
import com.aspsine.irecyclerview.demo.ui.widget.footer.LoadMoreFooterView.Status;
import com.raldenex.R;
import com.raldenex.SPCApplication;
import com.raldenex.adapter.categoryClassAdapter;
import com.raldenex.adapter.category_twocolumn_forperformingclass_AllListAdapter;
import com.raldenex.libs.AndroidUtils;
import com.raldenex.libs.ChengJinShiBarUtil;
import com.raldenex.libs.CustomProgressDialog;
import com.raldenex.libs.MyListView;
import com.raldenex.libs.StopSecondSetupApk;
import com.raldenex.libs.SupportPopupWindow;
import com.raldenex.libs.ToastUtils;
import com.raldenex.libs.ViewVisibilityOrGone;
import com.raldenex.modeldetail.performing_detail;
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
 * One activity handles clicks on every button, header menu entry and list cell, plus
 * pull-to-refresh and load-more callbacks from the IRecyclerView.
 */
public class performingclass_Search extends FragmentActivity implements OnClickListener, OnItemClickListener, OnLoadMoreListener, OnRefreshListener{

	/**
	 * Request code passed to startActivityForResult for the search screen; onActivityResult checks
	 * it before using the returned text.
	 */
	public static final int request_performingclass_result = 0;

	private static final char[] mJunkCode1;

	static {
		mJunkCode1 = "0123456789abcdef".toCharArray();
	}

	public static String mJunkCode2 = "204046330839890";
	public static String mJunkCode3 = "0";
	public static String mJunkCode4 = "电话";
	public static String mJunkCode5 = "%E7%94%B5%E8%AF%9D";

	public CustomProgressDialog dialog;
	private View includeTitle;
	private LoadMoreFooterView loadMoreFooterView;
	private View includeData;  //包含视图
	private IRecyclerView iRecyclerView;
	private com.raldenex.adapter.category_twocolumn_forperformingclass_AllListAdapter mAdapter;

	private Button returnImage;

	private String phone=null;

	private LoadingRelativeLayout loading=null;
	/**
	 * Page number the next GetData call sends; onRefresh resets it to 1 and getList advances it
	 * only when a page returns items.
	 */
	private int currentPage=1;
	/**
	 * True until the first list response arrives; getList uses it to close the loading dialog
	 * once, or to finish the activity if that first response has no data.
	 */
	private boolean firstopen=true;
	/**
	 * Backing list handed to mAdapter in onCreate; each element holds two server items packed side
	 * by side by getList, so its size is about half the item count.
	 */
	private List<SysPassNewValue> NewsList2 = new ArrayList<SysPassNewValue>();
	private HorizontalScrollView hsv;
	private SupportPopupWindow popupWindow_province,popupWindow_class,popupWindow_paixun;

	private categoryClassAdapter cityAdapter,provinceAdapter,sortMainAdapter,paixunAdapter;
	private MyListView citylistView,provincelistView,sortlistView,paixunlistView;
	private String orderby;
	private String dictrict;
	private String categoryid;
	private String province;
	private String keyword;

	/**
	 * Fixed 23-slot city list backing cityAdapter; entries are overwritten in place, never
	 * reallocated, so the adapter keeps the same array reference.
	 */
	private String cityClass[]={"全部","","","","","","","","","","","","","","","","","","","","","",""};
	/**
	 * Filled by GetProvinceList; intPopWindow_Province reads it, so the province popup can only be
	 * built after that callback.
	 */
	private String provinceClass[];
	private String provinceName="";
	private int provinceSelect=0;
	private String cityName="";
	private int citySelect=0;
	/**
	 * Parallel to sortClass: index i holds the server id for the category name at sortClass[i].
	 */
	private String[]sortClassId;
	private String[]sortClass;
	private int classLength=0;
	private String mClassId="";
	private String mClassName="";
	/**
	 * Index of the chosen category in sortClass; written by the category popup click handler.
	 */
	private int sortCurSelect=1;

	/**
	 * Sort labels for the sort popup; the chosen position becomes curPaiXuId, which GetData maps
	 * to an orderby key.
	 */
	private String paixunClass[]={"综合","人气降序","人气升序","价格降序","价格升序","上架时间降序","上架时间升序"};
	private int curPaiXuId=0;
	/**
	 * Set from the banner response's varValue2 in getpicturebykindData.
	 */
	private String broadcastId = "";

	/**
	 * Requests one article by channel and type id asynchronously; the result lands in
	 * getpicturebykindData on the listener callback.
	 */
	private void getpicturebykind() {
		Map<String, String> parms = new HashMap<String, String>();
		parms.put("URL", "interface/data");
		parms.put("method", "getArticleByTypeId");
		parms.put("channelid", "2");
		parms.put("typeid", "20003");

		sendOrderToServerForValueYTask task = new sendOrderToServerForValueYTask(

				new GetTaskListener<Result<SysPassNewValue>>() {
					@Override
					public void onGetTaskPostExecute(String taskId,
							YGetTask<Result<SysPassNewValue>> task) {

						getpicturebykindData(task.getValue());
					}
				}, parms);
		task.execute();
	}

	/**
	 * Does nothing when the response or its data is null, so the banner keeps whatever the layout
	 * shows.
	 */
	private void getpicturebykindData(Result<SysPassNewValue> result) {
		if (result == null || result.getData() == null)
			return;
		// Image URL is the application's web image path followed by the relative path in
		// varValue38.
		String filePath = SPCApplication.getInstance().getWebImagePath()+result.getData().getVarValue38();
		broadcastId = result.getData().getVarValue2();
		AndroidUtils
				.setSelectableRoundedImageView(
						includeTitle, R.id.web_broadcast_pic, filePath);
	}

	String[] menus = { "名人明星", "一键创作", "活动方案", "娱淘淘", "娱学院", "集采商城",
			"演艺资源", "活动物料", "活动场馆","公关公司" };
	/**
	 * Builds a row of 10 buttons inside the header scroll view; each index gets a fixed id
	 * tag1801..tag1810 so onClick can tell the buttons apart.
	 */
	private void initMenu() {
		LinearLayout ll = new LinearLayout(this);
		for (int i = 0; i < menus.length; i++) {
			Button btn = new Button(this);
			// Index-to-id mapping: menus[0] gets tag1801, menus[9] gets tag1810; adding a menu
			// entry needs a matching id here and a branch in onClick.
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
			btn.setText(menus[i]);
			btn.setWidth(280);
			btn.setBackgroundColor(0);
			btn.setTextColor(Color.parseColor("#ffffff"));
			btn.setTextSize(13);
			btn.setOnClickListener(this);
			ll.addView(btn);
		}
		hsv.addView(ll);
	}

	/**
	 * Builds the two-column area popup: provinces on the left, cities for the chosen province on
	 * the right. It must run after provinceClass is set.
	 */
	private void intPopWindow_Province(){
		Log.i("yser","开始执行初始化分类窗口");
		LayoutInflater mLayoutInflater=(LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout mPopWindowLayout=(LinearLayout)mLayoutInflater.inflate(R.layout.util_twolevelmenu, null);
        // The popup fills the whole window; tapping the outer layout, handled below, closes it.
        popupWindow_province=new SupportPopupWindow(mPopWindowLayout,LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
        popupWindow_province.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow_province.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow_province.setFocusable(false);
        popupWindow_province.setBackgroundDrawable(new BitmapDrawable());

        provincelistView=(MyListView) mPopWindowLayout
				.findViewById(R.id.mainclasslistView);
        provinceAdapter=new categoryClassAdapter(mPopWindowLayout.getContext(), provinceClass);
        provincelistView.setAdapter(provinceAdapter);

        citylistView=(MyListView) mPopWindowLayout
				.findViewById(R.id.subclassListView);
        cityAdapter=new categoryClassAdapter(mPopWindowLayout.getContext(), cityClass);
        citylistView.setAdapter(cityAdapter);

        mPopWindowLayout.findViewById(R.id.hh_twolevelmenu_all_layout)
		.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (popupWindow_province != null && popupWindow_province.isShowing()) {
					popupWindow_province.dismiss();
					reinit();
				}
			}
		});

		// A province tap highlights the row, stores the name, then fetches its cities; the popup
		// stays open so a city can be picked.
		provincelistView
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position,
							long id) {
						provinceAdapter.setSelectedPosition(position);
						provinceAdapter.notifyDataSetInvalidated();

						String selectArea_value="";
						selectArea_value=provinceClass[position];
						provinceName=selectArea_value;
						Log.i("SelectProvince", "province="+selectArea_value);
						// GetCity either resets cityClass locally for the 全部 entry or requests
						// cities; the list refreshes when that finishes.
						GetCity();
						provinceSelect=position;
					}
				});

		// A city tap stores the name, reloads page 1 with the new area, and closes the popup.
		citylistView
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position,
							long id) {
						cityAdapter.setSelectedPosition(position);
						cityAdapter.notifyDataSetInvalidated();

						String selectArea_value="";
						selectArea_value=cityClass[position];
						cityName=selectArea_value;
						onRefresh();
						popupWindow_province.dismiss();
						reinit();
					}
				});
	}

	/**
	 * Builds the category popup from sortClass; it must run after getPerformingClassList has
	 * filled both parallel arrays.
	 */
	private void intPopWindow_class(){
		Log.i("yser","开始执行初始化分类窗口");
		LayoutInflater mLayoutInflater=(LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout mPopWindowLayout=(LinearLayout)mLayoutInflater.inflate(R.layout.util_onelevelmenu, null);
        popupWindow_class=new SupportPopupWindow(mPopWindowLayout,LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
        popupWindow_class.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow_class.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow_class.setFocusable(false);
        popupWindow_class.setBackgroundDrawable(new BitmapDrawable());

        sortlistView=(MyListView) mPopWindowLayout
				.findViewById(R.id.onelevellistView);
        sortMainAdapter=new categoryClassAdapter(mPopWindowLayout.getContext(), sortClass);
        sortlistView.setAdapter(sortMainAdapter);

        mPopWindowLayout.findViewById(R.id.hh_onelevel_all_layout)
		.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (popupWindow_class != null && popupWindow_class.isShowing()) {
					popupWindow_class.dismiss();
					reinit();
				}
			}
		});

		// A category tap records both the display name and the id; GetData sends only mClassId.
		sortlistView
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position,
							long id) {
						sortMainAdapter.setSelectedPosition(position);
						sortMainAdapter.notifyDataSetInvalidated();
						sortCurSelect=position;
						String sort_value = "";
						sort_value = sortClass[position];
						mClassName = sort_value;

						sortCurSelect=position;
						mClassId = sortClassId[position];

						if (popupWindow_class != null && popupWindow_class.isShowing()) {
							popupWindow_class.dismiss();
							reinit();
						}
						// Flips the category arrow back, since opening the popup flipped it.
						selectClassButton();
						onRefresh();
					}
				});
	}

	/**
	 * Builds the sort popup from the fixed paixunClass labels, so unlike the other two popups it
	 * needs no server data and onCreate can build it directly.
	 */
	private void intPopWindow_paixun(){
		LayoutInflater mLayoutInflater=(LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout mPopWindowLayout=(LinearLayout)mLayoutInflater.inflate(R.layout.util_onelevelmenu, null);
        popupWindow_paixun=new SupportPopupWindow(mPopWindowLayout,LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
        popupWindow_paixun.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow_paixun.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow_paixun.setFocusable(false);
        popupWindow_paixun.setBackgroundDrawable(new BitmapDrawable());

        paixunlistView=(MyListView) mPopWindowLayout
				.findViewById(R.id.onelevellistView);
        paixunAdapter=new categoryClassAdapter(mPopWindowLayout.getContext(), paixunClass);
        paixunlistView.setAdapter(paixunAdapter);

        mPopWindowLayout.findViewById(R.id.hh_onelevel_all_layout)
		.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (popupWindow_paixun != null && popupWindow_paixun.isShowing()) {
					popupWindow_paixun.dismiss();
					reinit();
				}
			}
		});

		paixunlistView
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position,
							long id) {
						paixunAdapter.setSelectedPosition(position);
						paixunAdapter.notifyDataSetInvalidated();

						// Position in paixunClass; GetData turns it into the orderby value, e.g. 3
						// gives pricedown.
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
	/**
	 * Refills the city column for provinceName. The 全部 entry needs no request: slot 0 becomes 全部
	 * and all other slots are blanked.
	 */
	public void GetCity(){
		if(provinceName.equals("全部"))
		{
			for(int i=0;i<cityClass.length;i++)
			{
				if(i==0)
					cityClass[i]="全部";
				else
					cityClass[i]="";
			}
			cityAdapter.notifyDataSetChanged();
		}
		else
		{
			// For any other province, cities are fetched asynchronously and written in by
			// GetCityList.
			Map<String, String> parms = new HashMap<String, String>();
			parms.put("URL", "interface/data/");
			parms.put("method", "getCity");
			parms.put("province", provinceName);

			sendOrderToServerForValueYTask task = new sendOrderToServerForValueYTask(

					new GetTaskListener<Result<SysPassNewValue>>() {
						@Override
						public void onGetTaskPostExecute(String taskId,
								YGetTask<Result<SysPassNewValue>> task) {

							GetCityList(task.getValue());
						}
					}, parms);
			task.execute();
		}
	}

	/**
	 * Blanks every slot except slot 0, then copies the returned city names over the array starting
	 * at index 0; a null response or null data leaves the array as it was.
	 */
	public void GetCityList(Result<SysPassNewValue> value){
		if(value!=null && value.getData()!=null)
		{
			int size= value.getData().getStrList1().size();

			for(int i=0;i<cityClass.length;i++)
			{
				if(i==0)
					cityClass[i]="全部";
				else
					cityClass[i]="";
			}

			cityClass[0]="全部";
			for(int i=0;i<size;i++)
			{
				cityClass[i]=String.valueOf(value.getData().getStrList1().get(i).toString());
			}
			cityAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Loads page currentPage with the current filters. Empty province or city names, and the 全部
	 * entry, are sent as empty strings. The reply goes to getList.
	 */
	public void GetData(){
		if(dictrict==null || dictrict==""){
			dictrict="全部";
		}

		if(mClassId==null || mClassId=="")
		{
			mClassId="0";
		}
		if(provinceName==null || provinceName=="")
		{
			provinceName="";
		}
		if(provinceName.equals("全部"))
		{
			provinceName="";
		}

		if(cityName==null || cityName=="")
		{
			cityName="";
		}

		if(cityName.equals("全部"))
		{
			cityName="";
		}

		String desc="";

		// Maps the sort popup index to the server key: 0 none, 1 viewnumup, 2 viewnum, 3
		// pricedown, 4 priceup, 5 timedown, 6 timeup; any other value sends an empty key.
		if(curPaiXuId==0)
			desc="";
		if(curPaiXuId==1)
			desc="viewnumup";
		if(curPaiXuId==2)
			desc="viewnum";
		if(curPaiXuId==3)
			desc="pricedown";
		if(curPaiXuId==4)
			desc="priceup";
		if(curPaiXuId==5)
			desc="timedown";
		if(curPaiXuId==6)
			desc="timeup";

		if(provinceName.equals("全部"))
		{
			provinceName="";
		}

		if(cityName.equals("全部"))
		{
			cityName="";
		}
		// Page size is 20 items per request; since getList packs two items per row, a full page
		// adds 10 rows.
		Map<String, String> parms = new HashMap<String, String>();
		parms.put("URL", "interface/data/");
		parms.put("method", "getResourcesListPage");
		parms.put("channelid", "1");
		parms.put("categoryid", mClassId);
		parms.put("province", provinceName);
		parms.put("city", cityName);
		parms.put("orderby", desc);
		parms.put("keyword", keyword);
		parms.put("pagenumber", String.valueOf(currentPage));
		parms.put("pagesize", "20");

		// These logs print the dictrict, categoryid and orderby fields, not the mClassId and sort
		// key placed in parms.
		Log.i("yser","channelid="+"1");
		Log.i("yser","dictrict="+dictrict);
		Log.i("yser","categoryid="+categoryid);
		Log.i("yser","area="+provinceName);
		Log.i("yser","orderbyvalue="+orderby);
		Log.i("yser","keyword="+keyword);

		sendOrderToServerForListYTask task = new sendOrderToServerForListYTask(

				new GetTaskListener<Result<List<SysPassNewValue>>>() {
					@Override
					public void onGetTaskPostExecute(String taskId,
							YGetTask<Result<List<SysPassNewValue>>> task) {
						// Stops the pull-to-refresh spinner before handling the data, including
						// when the request returned nothing.
						iRecyclerView.setRefreshing(false);
						getList(task.getValue());
					}
				}, parms);
		task.execute();
	}

	/**
	 * Fetches the category dictionary (type id 160); getPerformingClassList builds the category
	 * popup from it.
	 */
	public void GetPerformingClass(){
		Map<String, String> parms = new HashMap<String, String>();
		parms.put("URL", "interface/data/");
		parms.put("method", "getDictionaryList");
		parms.put("typeid", "160");

		sendOrderToServerForListYTask task = new sendOrderToServerForListYTask(

				new GetTaskListener<Result<List<SysPassNewValue>>>() {
					@Override
					public void onGetTaskPostExecute(String taskId,
							YGetTask<Result<List<SysPassNewValue>>> task) {

						getPerformingClassList(task.getValue());
					}
				}, parms);
		task.execute();
	}

	/**
	 * Fetches the province names; GetProvinceList fills provinceClass and builds the area popup.
	 */
	public void GetProvince(){
		Map<String, String> parms = new HashMap<String, String>();
		parms.put("URL", "interface/data/");
		parms.put("method", "getProvince");

		sendOrderToServerForValueYTask task = new sendOrderToServerForValueYTask(

				new GetTaskListener<Result<SysPassNewValue>>() {
					@Override
					public void onGetTaskPostExecute(String taskId,
							YGetTask<Result<SysPassNewValue>> task) {

						GetProvinceList(task.getValue());
					}
				}, parms);
		task.execute();
	}

	/**
	 * A null response only logs. Null data sets provinceClass to the single 全部 entry but builds no
	 * popup, so the area button stays inert.
	 */
	public void GetProvinceList(Result<SysPassNewValue> value) {
		if(null == value) {
			Log.i("selectArea", "datanull==selectArea");
		}
		else
		{
			if(null == value.getData()) {
				Log.i("selectArea", "datanu22==selectArea");
				provinceClass=new String[1];
				provinceClass[0]="全部";
			}
			else
			{
				// One array slot per returned name, then the popup is built with that array.
				int size = value.getData().getStrList1().size();
				provinceClass=new String[size];
				for (int i = 0; i < size; i++) {
					provinceClass[i]=String.valueOf(value.getData().getStrList1().get(i).toString());
				}
				Log.i("selectArea", "selectArea");

				intPopWindow_Province();
			}
		}
	}

	/**
	 * Sets the filter defaults. onCreate calls it after GetData's async requests are started but
	 * before GetData runs, so keyword is reset to empty here.
	 */
	public void SetdefaultValue(){
		dictrict = "全部";
		categoryid = "0";
		province = "";
		orderby="priceup";
		keyword="";
	}

	/**
	 * Applies bgAlpha (0.0 to 1.0) to the whole activity window and turns on the dim-behind flag.
	 */
	public void backgroundAlpha(float bgAlpha) {
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = bgAlpha; // 0.0-1.0
		getWindow().setAttributes(lp);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
	}
	/**
	 * Dismisses the loading dialog 200 ms later on the main thread; dialog must already exist, as
	 * showMyDialog in onCreate ensures.
	 */
	public void closeMyDialog(){
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				dialog.dismiss();
			}
		}, 200);

	}
	/**
	 * Handles one page of results for both refresh and load-more. Whether NewsList2 is replaced or
	 * appended to depends on currentPage when the reply arrives.
	 */
	public void getList(Result<List<SysPassNewValue>> value){
		Log.i("yser","已经执行到这里了");
		// First reply only: no data closes the dialog and the whole activity; otherwise the dialog
		// is closed with a delay and later replies skip this block.
		if(firstopen){

			if(value==null||value.getData()==null){
				dialog.dismiss();
				finish();//如果什么都没有加载
				return;
			}
			firstopen=false;
			closeMyDialog();
		}
		// Failed request: footer shows an error, and on page 1 the old rows are dropped so stale
		// results from a previous filter do not stay visible.
		if(value==null||value.getData()==null){
			loadMoreFooterView.setStatus(Status.ERROR);
			if(currentPage==1){
				NewsList2.clear();
				mAdapter.notifyDataSetChanged();
			}
		}else if(value.getData().size()==0){
			if(currentPage == 1 ){
				NewsList2.clear();
				mAdapter.notifyDataSetChanged();
				loadMoreFooterView.setStatus(Status.EMPTY);
			}else{
				loadMoreFooterView.setStatus(Status.THE_END);
			}
		}else{
			// Page 1 success replaces the list and sets the next page to 2; later pages append and
			// increment, e.g. after page 3 succeeds currentPage becomes 4.
			if(currentPage == 1){
				currentPage=2;
				NewsList2.clear();
			}else{
				currentPage++;
				loadMoreFooterView.setStatus(Status.GONE);
			}
			List<SysPassNewValue> tmpValue = new ArrayList<SysPassNewValue>();
			List<SysPassNewValue> tmpValue2 = new ArrayList<SysPassNewValue>();
			tmpValue.clear();
			tmpValue.addAll(value.getData());
			tmpValue2.clear();
			// Packs items in pairs: item i fills the left fields (varValue1 to 7, decValue1) and
			// item i+1 the right fields (varValue11 to 17, decValue2). With 5 items this gives 3
			// rows, i = 0, 2, 4.
			for (int i = 0; i < tmpValue.size(); i=i+2) {
				SysPassNewValue tmpSysPassNewValue = new SysPassNewValue();
				String currentConId1 = String.valueOf(tmpValue.get(i).getConId());
				String tip1=tmpValue.get(i).getVarValue1();
				String title1 = tmpValue.get(i).getVarValue4();
				String price1=tmpValue.get(i).getVarValue16();
				String beforeprice1=tmpValue.get(i).getVarValue17();
				String col11 = tmpValue.get(i).getDecValue1();
				String filepath1 = tmpValue.get(i).getVarValue38();

				tmpSysPassNewValue.setVarValue1(currentConId1);
				tmpSysPassNewValue.setVarValue2(tip1);
				tmpSysPassNewValue.setVarValue4(title1);
				tmpSysPassNewValue.setVarValue5(price1);
				tmpSysPassNewValue.setVarValue6(beforeprice1);
				tmpSysPassNewValue.setDecValue1(col11);
				tmpSysPassNewValue.setVarValue7(filepath1);

				// Odd trailing item: the right half is blanked with empty strings, which the
				// right-cell click handler checks before opening a detail screen.
				if(i+1<tmpValue.size()){
					String currentConId2 = String.valueOf(tmpValue.get(i+1).getConId());
					String tip2=tmpValue.get(i+1).getVarValue1();
					String title2 = tmpValue.get(i+1).getVarValue4();
					String price2=tmpValue.get(i+1).getVarValue16();
					String beforeprice2=tmpValue.get(i+1).getVarValue17();
					String col2 = tmpValue.get(i+1).getDecValue1();
					String filepath2 = tmpValue.get(i+1).getVarValue38();

					tmpSysPassNewValue.setVarValue11(currentConId2);
					tmpSysPassNewValue.setVarValue12(tip2);
					tmpSysPassNewValue.setVarValue14(title2);
					tmpSysPassNewValue.setVarValue15(price2);
					tmpSysPassNewValue.setVarValue16(beforeprice2);
					tmpSysPassNewValue.setDecValue2(col2);
					tmpSysPassNewValue.setVarValue17(filepath2);
				}else{
					tmpSysPassNewValue.setVarValue11("");
					tmpSysPassNewValue.setVarValue12("");
					tmpSysPassNewValue.setVarValue14("");
					tmpSysPassNewValue.setVarValue15("");
					tmpSysPassNewValue.setVarValue16("");
					tmpSysPassNewValue.setDecValue2("");
					tmpSysPassNewValue.setVarValue17("");
				}

				tmpValue2.add(tmpSysPassNewValue);

			}
			Log.i("yuser", "长度="+String.valueOf(tmpValue2.size()));

			// Appends after the loop so the adapter is notified once per page.
			NewsList2.addAll(tmpValue2);
			mAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Fills the parallel category arrays. A null reply gets one placeholder entry with id 0 and
	 * builds no popup, so the category button does nothing.
	 */
	public void getPerformingClassList(Result<List<SysPassNewValue>> value) {
		if (value == null || value.getData() == null) {
			sortClassId=new String[1];
			sortClass=new String[1];
			sortClassId[0]="0";
			sortClass[0]="未读取到";
		} else {
			classLength=value.getData().size();
			sortClassId=new String[classLength];
			sortClass=new String[classLength];
			for(int i=0;i<value.getData().size();i++){
				Log.i("yser","已经执行到这里了="+value.getData().get(i).getVarValue1());
				sortClassId[i]=String.valueOf(value.getData().get(i).getConId());
				sortClass[i]=String.valueOf(value.getData().get(i).getVarValue1());
			}
			// Built only here, after both arrays are complete, because the popup adapter is bound
			// to sortClass.
			intPopWindow_class();
		}
	}

	/**
	 * Receives the text typed on the search screen, shows it in the header hint view, stores it as
	 * keyword and reloads page 1.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data){
		super.onActivityResult(requestCode, resultCode, data);

		if (data != null) {
			// 得到new Activity 关闭后返回的数据

			if (resultCode == SearchProductLct_Activity.request_performingclass_result && requestCode == request_performingclass_result) {

				// Reads the extra named tiaojian; the request and result codes are compared in the
				// condition just above.
				Bundle bundle = data.getExtras();
				String tiaojian = bundle.getString("tiaojian");
				Log.i("spc", tiaojian);
				View tmpIncludeTitle=findViewById(R.id.linelayout_performingclass_product_include);
				TextView hintView = (TextView) tmpIncludeTitle.findViewById(R.id.tv_szjzl_text_withsearch_hint);
				hintView.setText(tiaojian);
				if(tiaojian.equals("")||tiaojian==null)
					keyword="";
				else
					keyword=tiaojian;
				onRefresh();
			}
		}
	}

	@Override
	public void onClick(View v) {
		// Every click is ignored when AndroidUtils.isNotFastClick returns false, which guards the
		// popups and screen launches against repeated taps.
		if (AndroidUtils.isNotFastClick()){
			// The category button is handled outside the else chain below; its id matches none of
			// the branches there, so nothing else runs for it.
			if(R.id.btn_category_performingclass_class==v.getId()){
				selectClassButton();
				// The popup is null until the category list callback has run, so early taps only
				// flip the arrow.
				if(popupWindow_class!=null){
					Log.i("yser", "open current device");
					popwindowSortByClass(v);
				}

			}
			// Back button closes the screen with a slide-out animation; every other id goes to the
			// else branch.
			if (R.id.bt_category_title_head_return==v.getId()){
				finish();
				overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
			}
			else{
				// Opens the search screen for a result; the typed text comes back through
				// onActivityResult.
				if (R.id.bt_huahua_head_input_withsearch_value == v.getId()) {
					Intent intent = new Intent(this,
							SearchProductLct_Activity.class);
					Bundle bundle = new Bundle();
					bundle.putString("fromsource",
							"performingclass");
					intent.putExtras(bundle);
					startActivityForResult(intent, request_performingclass_result);
					performingclass_Search.this.overridePendingTransition(
							R.anim.in_from_right, R.anim.out_to_left);
				}
				if(R.id.btn_category_performingclass_renqi==v.getId()){
					selectRenQi();
				}
				if(R.id.btn_category_performingclass_price==v.getId()){
					selectpaixunButton();

					if(popupWindow_paixun!=null){
						popwindowPaixuan(v);
					}

				}
				if(R.id.btn_category_performingclass_area==v.getId()){
					selectAreaButton();

					// Null until provinces have loaded; see GetProvinceList.
					if(popupWindow_province!=null){
						Log.i("yser", "open current device");
						popwindowSortByProvince(v);
					}

				}

				// Header menu buttons from initMenu: each starts another screen with a shopType
				// extra and a slide-in animation.
				if (R.id.tag1801 == v.getId()) {

					Intent intent = new Intent(this,
							MingXing_Search.class);
					Bundle bundle = new Bundle();


					bundle.putString("shopType", "jzl");


					intent.putExtras(bundle);


					performingclass_Search.this
							.startActivity(intent);
					performingclass_Search.this
							.overridePendingTransition(
									R.anim.in_from_right,
									R.anim.out_to_left);

				} else if (R.id.tag1802 == v.getId()) {

					Intent intent = new Intent(this,
							yijianHeCheng_LeftNav.class);
					Bundle bundle = new Bundle();


					bundle.putString("shopType", "jzl");


					intent.putExtras(bundle);


					performingclass_Search.this
							.startActivity(intent);
					performingclass_Search.this
							.overridePendingTransition(
									R.anim.in_from_right,
									R.anim.out_to_left);

				} else if (R.id.tag1803 == v.getId()) {

					Intent intent = new Intent(this,
							activityclass_Search.class);
					Bundle bundle = new Bundle();


					bundle.putString("shopType", "jzl");


					intent.putExtras(bundle);


					performingclass_Search.this
							.startActivity(intent);
					performingclass_Search.this
							.overridePendingTransition(
									R.anim.in_from_right,
									R.anim.out_to_left);

				} else if (R.id.tag1804 == v.getId()) {

					Intent intent = new Intent(this,
							yutaotaoclass_Search.class);
					Bundle bundle = new Bundle();


					bundle.putString("shopType", "jzl");


					intent.putExtras(bundle);


					performingclass_Search.this
							.startActivity(intent);
					performingclass_Search.this
							.overridePendingTransition(
									R.anim.in_from_right,
									R.anim.out_to_left);

				} else if (R.id.tag1805 == v.getId()) {

				} else if (R.id.tag1806 == v.getId()) {

					Intent intent = new Intent(this,
							jicaiCityclass_Search.class);
					Bundle bundle = new Bundle();


					bundle.putString("shopType", "jicai");


					intent.putExtras(bundle);


					performingclass_Search.this
							.startActivity(intent);
					performingclass_Search.this
							.overridePendingTransition(
									R.anim.in_from_right,
									R.anim.out_to_left);

				} else if (R.id.tag1807 == v.getId()) {

					// This entry starts a new instance of this same activity on top of the current
					// one.
					Intent intent = new Intent(this,
							performingclass_Search.class);
					Bundle bundle = new Bundle();


					bundle.putString("shopType", "jzl");


					intent.putExtras(bundle);


					performingclass_Search.this
							.startActivity(intent);
					performingclass_Search.this
							.overridePendingTransition(
									R.anim.in_from_right,
									R.anim.out_to_left);

				} else if (R.id.tag1808 == v.getId()) {

					Intent intent = new Intent(this,
							materialclass_Search.class);
					Bundle bundle = new Bundle();


					bundle.putString("shopType", "jzl");


					intent.putExtras(bundle);


					performingclass_Search.this
							.startActivity(intent);
					performingclass_Search.this
							.overridePendingTransition(
									R.anim.in_from_right,
									R.anim.out_to_left);

				} else if (R.id.tag1809 == v.getId()) {

					Intent intent = new Intent(this,
							roomclass_Search.class);
					Bundle bundle = new Bundle();


					bundle.putString("shopType", "jzl");


					intent.putExtras(bundle);


					performingclass_Search.this
							.startActivity(intent);
					performingclass_Search.this
							.overridePendingTransition(
									R.anim.in_from_right,
									R.anim.out_to_left);

				}else if (R.id.tag1810 == v.getId()) {

					Intent intent = new Intent(this,
							prcompanyclass_Search.class);
					Bundle bundle = new Bundle();


					bundle.putString("shopType", "jzl");


					intent.putExtras(bundle);


					performingclass_Search.this
							.startActivity(intent);
					performingclass_Search.this
							.overridePendingTransition(
									R.anim.in_from_right,
									R.anim.out_to_left);

				}
				// Left cell of a row: the adapter stores the row index in the button_tag1 tag, and
				// varValue1 holds the left item's id set by getList.
				if (R.id.btn_category3_include_left == v.getId()) {
					Object object = v
							.getTag(R.id.button_tag1);
					if (object != null && object instanceof Integer) {
						String goodsId = "";
						int pos = (Integer) object;
						goodsId = String.valueOf(NewsList2.get(pos)
								.getVarValue1());

						Intent intent = new Intent(v.getContext(),
								performing_detail.class);
						Bundle b = new Bundle();
						b.putString("goodsId", goodsId);
						intent.putExtras(b);
						startActivity(intent);
						this.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
					}
				}
				// Right cell reads varValue11, the second item's id; for a blank right half it is
				// empty and the click is ignored.
				if (R.id.btn_category3_include_right == v.getId()) {

					Object object = v
							.getTag(R.id.button_tag1);

					if (object != null && object instanceof Integer) {
						String goodsId = "";
						int pos = (Integer) object;
						goodsId = String.valueOf(NewsList2.get(pos)
								.getVarValue11());

						if(goodsId.equals(""))
							return;

						Intent intent = new Intent(v.getContext(),
								performing_detail.class);
						Bundle b = new Bundle();
						b.putString("goodsId", goodsId);
						intent.putExtras(b);
						startActivity(intent);
						this.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
					}
				}
				// Only checks the login state and shows a prompt when not logged in; a logged-in
				// tap does nothing further here.
				if (R.id.fab == v.getId()) {
					boolean isLogined = SPCApplication.getInstance().getHhCart().isLogined();
					if (!isLogined) {
						ToastUtils.show(this, "请先登入！");
						return;
					}
				}
			}
		}

	}

	/**
	 * Sets up the screen once a signature check passes, otherwise shows a message and finishes
	 * without wiring anything.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shouye_category_performingclass);
		ChengJinShiBarUtil.setStatusBarColor(this, getResources().getColor(R.color.huahua_graybackground_color2));
		ChengJinShiBarUtil.StatusBarLightMode(this, true);
		StopSecondSetupApk m_ApkSign = new StopSecondSetupApk(this);
		boolean bRet = m_ApkSign.getSignInfo();
		if (!bRet) {
			ToastUtils.show(this, R.string.sdk_fangzhimuchmoresetup);
			finish();
		}
		else
		{
			if (popupWindow_province != null && popupWindow_province.isShowing()) {
				popupWindow_province.dismiss();
				reinit();
			}

			// The loading dialog is shown before any request so getList can close it when the
			// first page returns.
			showMyDialog();
			keyword="";
			// Starts from the keywords extra, or an empty string when the launching intent has
			// none.
			keyword=getIntent().getStringExtra("keywords");
			if(keyword==null)
				keyword="";
			includeTitle = findViewById(R.id.linelayout_performingclass_product_include);
			TextView titleView = (TextView) includeTitle.findViewById(R.id.tv_category_title_head_title);
			titleView.setText("演艺资源");

			View searchtextTextView = includeTitle.findViewById(R.id.tv_szjzl_text_withsearch_hint);
			TextView hintView = (TextView) searchtextTextView;
			hintView.setHint("请输入资源名称");
			returnImage = (Button)includeTitle.findViewById(R.id.bt_category_title_head_return);
			returnImage.setOnClickListener(this);

			Button searchImage = (Button) includeTitle
					.findViewById(R.id.bt_huahua_head_input_withsearch_value);
			searchImage.setOnClickListener(this);

			SelectableRoundedImageView titleButton4 = (SelectableRoundedImageView) includeTitle
					.findViewById(R.id.web_broadcast_pic);
			titleButton4.setOnClickListener(this);

			Button btnClass = (Button) findViewById(R.id.btn_category_performingclass_class);
			btnClass.setOnClickListener(this);

			includeData=findViewById(R.id.xl_browse_category_performingclass_pullrefreshrecycleView);
			iRecyclerView = (IRecyclerView) includeData.findViewById(R.id.system_irecycleview);

			iRecyclerView.setLayoutManager(new LinearLayoutManager(this));
			loadMoreFooterView = (LoadMoreFooterView) iRecyclerView.getLoadMoreFooterView();

			// The adapter gets NewsList2 itself, so later edits to that list followed by
			// notifyDataSetChanged update the view.
			mAdapter = new com.raldenex.adapter.category_twocolumn_forperformingclass_AllListAdapter(this,
					NewsList2, "item_category_twocolumn_forperforming");
			mAdapter.setOnClick1(this);
			mAdapter.setOnClick2(this);
			iRecyclerView.setIAdapter(mAdapter);

			iRecyclerView.setOnRefreshListener(this);
			iRecyclerView.setOnLoadMoreListener(this);
			hsv = (HorizontalScrollView) includeTitle.findViewById(R.id.horizontalScrollView1);

			initMenu();

			// Passes the current login state to the adapter once at creation; it is not refreshed
			// later in this class.
			if (!SPCApplication.getInstance().getHhCart().isLogined()) {
				mAdapter.setLoginStatus(false);
			}
			else {
				mAdapter.setLoginStatus(true);
			}

			// These requests are async; their popups and banner appear whenever the callbacks
			// fire, independent of this order. Only the sort popup is ready right away.
			GetProvince();
			GetPerformingClass();
			SetdefaultValue();
			getpicturebykind();
			intPopWindow_paixun();
			setBtClickEvent();//设置筛选按钮的点击事件
			// Loads page 1 with the defaults just set; firstopen makes its reply close or finish
			// the screen.
			GetData();
			// 列表上下滚动时切换广告图的显示
			View includeView=findViewById(R.id.linelayout_performingclass_product_include);
			SelectableRoundedImageView hhposterImageView=(SelectableRoundedImageView) includeView
					.findViewById(R.id.web_broadcast_pic);
			final ViewVisibilityOrGone vior = new ViewVisibilityOrGone(hhposterImageView);
			// Scrolling down by more than 5 pixels per event passes true to the banner toggle, and
			// scrolling up by more than 5 passes false; small moves are ignored.
			iRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
				@Override
				public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
					if(dy >5){
						vior.setCurrentMove(true);
					}

					if(dy < -5){
						vior.setCurrentMove(false);
					}
				}
			});

		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

	}

	/**
	 * Load-more runs only when the footer allows it and at least one row is present, so an empty
	 * first page never triggers paging.
	 */
	@Override
	public void onLoadMore() {
		if (loadMoreFooterView.canLoadMore() && mAdapter.getItemCount() > 0) {
			loadMoreFooterView.setStatus(Status.LOADING);
			GetData();
		}
	}

	/**
	 * Hides the footer and requests page 1 again; getList then replaces the list on success.
	 */
	@Override
	public void onRefresh() {
		loadMoreFooterView.setStatus(Status.GONE);
		currentPage=1;
		GetData();
	}

	/**
	 * Shows the sort popup under the tapped view; the animation style and clipping are applied
	 * after showing, followed by update().
	 */
	void popwindowPaixuan(View view) {
		popupWindow_paixun.showAsDropDown(view);
		popupWindow_paixun.setAnimationStyle(R.style.popmenu_animation);
		popupWindow_paixun.setClippingEnabled(true);

		popupWindow_paixun.update();
	}

	void popwindowSortByClass(View view) {
		Log.i("yser", "弹出串钩");
		popupWindow_class.showAsDropDown(view);
		popupWindow_class.setAnimationStyle(R.style.popmenu_animation);
		popupWindow_class.setClippingEnabled(true);

		popupWindow_class.update();
	}

	void popwindowSortByProvince(View view) {
		popupWindow_province.showAsDropDown(view);
		popupWindow_province.setAnimationStyle(R.style.popmenu_animation);
		popupWindow_province.setClippingEnabled(true);

		popupWindow_province.update();
	}

	/**
	 * Only the area popup is affected, whichever popup called it.
	 */
	public void reinit() {
		if (popupWindow_province != null && popupWindow_province.isShowing()) {
			popupWindow_province.dismiss();
		}
	}

	/**
	 * Flips the area arrow between up and down using the view's tag; the arrow must have a tag set
	 * in the layout, since getTag().toString() is called on it.
	 */
	public void selectAreaButton() {
		Button btnArea= (Button) findViewById(R.id.btn_category_performingclass_area);
		ImageView arrowImage = (ImageView) findViewById(R.id.img_category_performingclass_area);
		if(arrowImage.getTag().toString().equals("down"))
		{
			arrowImage.setImageDrawable(getResources().getDrawable(R.drawable.tipsup));
			arrowImage.setTag("up");

		}else
		{
			arrowImage.setImageDrawable(getResources().getDrawable(R.drawable.tipsdown));
			arrowImage.setTag("down");

		}
	}

	/**
	 * Same arrow flip as the area button, for the category arrow, which also needs a layout tag.
	 */
	public void selectClassButton() {
		ImageView arrowImage = (ImageView) findViewById(R.id.img_category_performingclass_class);
		if(arrowImage.getTag().toString().equals("down"))
		{
			arrowImage.setImageDrawable(getResources().getDrawable(R.drawable.tipsup));
			arrowImage.setTag("up");

		}else
		{
			arrowImage.setImageDrawable(getResources().getDrawable(R.drawable.tipsdown));
			arrowImage.setTag("down");

		}
	}
	/**
	 * Toggles price order from the arrow's tag: tag priceup gives pricedown with sort index 3,
	 * anything else gives priceup with index 4. The new key is stored back as the tag, then page 1
	 * reloads.
	 */
	public void selectPriceButton() {
		Button btnPrice= (Button) findViewById(R.id.btn_category_performingclass_price);
		ImageView arrowImage = (ImageView) findViewById(R.id.img_category_performingclass_price);
		String pricevalue=arrowImage.getTag().toString();
		TextView pricetTextView=(TextView) findViewById(R.id.tv_category_performingclass_price_sort);
		pricetTextView.setTextColor(Color.parseColor("#EA4335"));
		if(pricevalue.equals("priceup"))
		{
			orderby="pricedown";
			curPaiXuId=3;
			arrowImage.setImageDrawable(getResources().getDrawable(R.drawable.listsortdesc));
			arrowImage.setTag(orderby);
		}else
		{
			orderby="priceup";
			curPaiXuId=4;
			arrowImage.setImageDrawable(getResources().getDrawable(R.drawable.listsortasc));
			arrowImage.setTag(orderby);
		}
		onRefresh();
	}

	/**
	 * Flips the price arrow between up and down on each sort-button tap; the item click handler
	 * calls it again when the popup closes.
	 */
	public void selectpaixunButton() {
		ImageView arrowImage = (ImageView) findViewById(R.id.img_category_performingclass_price);
		if(arrowImage.getTag().toString().equals("down"))
		{
			arrowImage.setImageDrawable(getResources().getDrawable(R.drawable.tipsup));
			arrowImage.setTag("up");

		}else
		{
			arrowImage.setImageDrawable(getResources().getDrawable(R.drawable.tipsdown));
			arrowImage.setTag("down");
		}
	}

	/**
	 * Sorts by view count (index 2, key viewnum), highlights the popularity label, resets the
	 * price label and arrow, then reloads page 1.
	 */
	public void selectRenQi() {
		TextView pricetTextView=(TextView) findViewById(R.id.tv_category_performingclass_price_sort);
		TextView renqitTextView=(TextView) findViewById(R.id.tv_category_performingclass_renqi);
		ImageView arrowImage = (ImageView) findViewById(R.id.img_category_performingclass_price);
		arrowImage.setImageDrawable(getResources().getDrawable(R.drawable.listsort));
		pricetTextView.setTextColor(Color.parseColor("#000000"));
		renqitTextView.setTextColor(Color.parseColor("#EA4335"));
		orderby="viewnum";
		curPaiXuId=2;
		onRefresh();
	}
	/**
	 * Registers this activity for the area, sort and popularity buttons; the category button is
	 * registered in onCreate.
	 */
	public void setBtClickEvent() {
		Button btnArea= (Button) findViewById(R.id.btn_category_performingclass_area);
		btnArea.setOnClickListener(this);
		Button btnPrice= (Button) findViewById(R.id.btn_category_performingclass_price);
		btnPrice.setOnClickListener(this);
		Button btn_category_performingclass_renqi =(Button) findViewById(R.id.btn_category_performingclass_renqi);
		btn_category_performingclass_renqi.setOnClickListener(this);
	}

	/**
	 * Fades the window back in after a popup closes: a background thread raises alpha by 0.01
	 * every 4 ms and posts each step to mHandler, which applies it on the main thread.
	 */
	class poponDismissListener implements OnDismissListener {

		@Override
		public void onDismiss() {
			new Thread(new Runnable() {

				@Override
				public void run() {
					// Runs only while alpha is below 1, so from an alpha of 0.5 it takes about 50
					// steps, roughly 200 ms plus scheduling.
					while (alpha < 1f) {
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
	 * Current window alpha, shared by the fade thread that writes it and the handler that reads
	 * it.
	 */
	private float alpha = 1f;

	/**
	 * Created on the main thread with the activity, so backgroundAlpha runs there; message 1 is
	 * the only case handled.
	 */
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 1:
					backgroundAlpha(alpha);
					break;
			}
		}
	};

	/**
	 * Creates or reloads the loading dialog, shows it and sizes it to cover the screen below the
	 * status bar and header, leaving the header visible and clickable.
	 */
	public void showMyDialog(){
		if(dialog==null)
			dialog = new CustomProgressDialog(this, "正在加载中", R.drawable.spinner);
		else
			dialog.reLoad();
		// A dialog that is still showing is dismissed first so show() starts it again.
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		dialog.show();

		Window window = dialog.getWindow();
		LayoutParams params = window.getAttributes();

		// Dim-behind is cleared so the uncovered header area is not darkened.
		window.clearFlags(LayoutParams.FLAG_DIM_BEHIND);

		window.setGravity(Gravity.LEFT|Gravity.TOP);

		Button buttonbutton = (Button) dialog.findViewById(R.id.bt_reload_data);
		// The dialog's reload button routes to onClick like every other control.
		buttonbutton.setOnClickListener(this);

		// Header offset is the status bar height plus AndroidUtils.dip2px of 41; e.g. 60 plus 123
		// gives 183, so on a 1920 pixel display the dialog gets y = 183 and height 1737.
		int hearderHeight =  AndroidUtils.getStatusBarHeight(getApplicationContext());
		Display mDisplay = getWindowManager().getDefaultDisplay();

		params.width =mDisplay.getWidth();
		int height =  mDisplay.getHeight();
		int hearder2Height = hearderHeight+ AndroidUtils.dip2px(getApplicationContext(),41);
		params.height =height-hearder2Height;
		params.y=hearder2Height;
		window.setAttributes(params);

	}
}
