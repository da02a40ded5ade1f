/*
 * Shows a paged two-column list of goods from a server and lets the user filter it by class, sort
 * order, area and a search keyword. onCreate builds the header, menu row and recycler, then starts
 * asynchronous requests for the class dictionary, the first page and the banner. Each request's
 * callback passes its result to a handler method, which rebuilds arrays and, where a popup depends
 * on them, builds that popup only then. The filter fields curClassId, curCity, keyword, curPaiXuId
 * and goodsBelongArea are read by GetData on every request. Each filter change runs onRefresh,
 * which resets the page before fetching. getList folds each response into rows of two goods and
 * appends them to the list shared with the adapter.
 */
package com.raldenex.category;

import android.app.Activity;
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
import android.view.ViewGroup;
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
import com.util.task.YGetTask;
import com.util.task.GetTaskListener;
import com.util.task.impl.sendOrderToServerForListYTask;
import com.util.task.impl.sendOrderToServerForValueYTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class yutaotaoclass_Search extends FragmentActivity implements View.OnClickListener, AdapterView.OnItemClickListener,OnLoadMoreListener, OnRefreshListener {

    /**
     * Used both as the request code passed to startActivityForResult and as the result code
     * onActivityResult expects. The keyword is applied only when both equal 6.
     */
    public static final int request_yutaotaoclass_result=6;
    private static final char[] mJunkCode1 = "0123456789abcdef".toCharArray();
    public static String mJunkCode2 = "204046330839890";
    public static String mJunkCode3 = "0";
    public static String mJunkCode4 = "电话";
    public static String mJunkCode5 = "%E7%94%B5%E8%AF%9D";
    /**
     * Sort popup built in onCreate by intPopWindow_paixun from the fixed paixunClass labels. The
     * price button opens it.
     */
    private SupportPopupWindow popupWindow_paixun;
    private Button returnImage;
    private String phone = null;
    /**
     * Container view found in onCreate that holds the IRecyclerView.
     */
    private View includeData;
    private IRecyclerView iRecyclerView;
    private LoadMoreFooterView loadMoreFooterView;
    /**
     * Holds the same NewsList2 instance the activity mutates, so getList changes rows in place and
     * then notifies this adapter.
     */
    private category_twocolumn_foryutaotaoclass_AllListAdapter mAdapter;
    /**
     * Loading dialog shown by showMyDialog in onCreate. getList dismisses it on the first
     * response: at once if that response failed, otherwise 200 ms later through closeMyDialog.
     */
    public CustomProgressDialog dialog;
    private LoadingRelativeLayout loading = null;

    /**
     * 1-based page number sent as pagenumber. onRefresh sets it to 1, and getList increments it
     * after every non-empty page. Example: a refresh loads page 1 with 20 items and leaves 2, so
     * the next onLoadMore requests page 2.
     */
    private int currentPage = 1;
    /**
     * True until the first list response arrives. If that first response is null or has no data,
     * the activity finishes instead of showing an error footer.
     */
    private boolean firstopen=true;
    /**
     * Each entry is one display row holding up to two goods: the left one in varValue1..8 and the
     * right one in varValue11..18. The adapter and onClick read those positions.
     */
    private List<SysPassNewValue> NewsList2=new ArrayList<SysPassNewValue>();
    /**
     * Stay null until their data arrives: the class popups are built in getClassList and the area
     * popup in GetProvinceList. onClick checks the class popups for null before showing them.
     */
    private SupportPopupWindow popupWindow_class,popupWindow_class2,popupWindow_province_city;
    private MyListView sortlistView,sortlistView2, sortProvinceListView, sortCityListView,paixunlistView;
    /**
     * Row count of the last successful class dictionary response. It is used to size the first
     * class group before trimming.
     */
    private int classLength=0;
    private String ClassId="";
    private String ClassName="";
    private categoryClassAdapter sortMainAdapter,sortMainAdapter2,paixunAdapter,provinceAdapter,cityAdapter;
    /**
     * Index of the last entry picked in either class popup. Both popups overwrite it.
     */
    private int sortCurSelect=1;
    /**
     * Written by SetdefaultValue, selectPriceButton and selectRenQi. GetData builds the orderby it
     * sends from curPaiXuId alone.
     */
    private String  orderby;
    /**
     * Search keyword sent with every list request. SetdefaultValue sets it to "", and
     * onActivityResult replaces it with the text returned from the search screen.
     */
    private String  keyword;
    /**
     * Parallel arrays for the first class group: sortClassId[i] is the id sent for the label
     * sortClass[i]. sortClassId2 and sortClass2 below hold the second group the same way.
     * getClassList fills all four.
     */
    private String[] sortClassId;
    private String[] sortClass ;
    private String[] sortClassId2;
    private String[] sortClass2 ;
    /**
     * Seven sort labels. The picked position is stored in curPaiXuId, and GetData maps 0..6 to
     * orderby codes in this same order, so reordering the labels changes which code each label
     * sends.
     */
    private String[] paixunClass=new String[]{"综合","人气降序","人气升序","价格降序","价格升序","上架时间降序","上架时间升序"};
    /**
     * Position 0 makes GetData send an empty orderby.
     */
    private int curPaiXuId = 0;

    private HorizontalScrollView hsv;
    /**
     * Ten labels for the header menu row. initMenu gives the button at index i the id tag1801
     * through tag1810 in order, and onClick dispatches on those ids, so the order here decides
     * which screen each label opens.
     */
    String menus[] = { "名人明星", "一键创作","活动方案", "娱淘淘", "娱学院","集采商城", "演艺资源", "活动物料","活动场馆","公关公司" };

    /**
     * Sent as categoryid. "0" is used until a class is picked in either class popup.
     */
    private String curClassId="0";
    private String categoryid="0";
    /**
     * Sent as isnew on every list request; nothing in this activity changes it.
     */
    private String goodsBelongArea="2";
    /**
     * Id of the goods the banner opens. It is set from the banner response's varValue2; while it
     * is "", banner taps do nothing.
     */
    private String broadcastId = "";

    /**
     * Window alpha. The dismiss listener's thread raises it in 0.01 steps, and mHandler applies
     * each step on the thread that owns the handler.
     */
    private float alpha = 1.0f;

    /**
     * Created with the activity, so it is bound to the looper of the thread that constructs the
     * activity. Message 1 applies the current alpha field to the window, which keeps window
     * changes off the background thread in poponDismissListener.
     */
    Handler mHandler=new Handler(){
        public void handleMessage(android.os.Message msg){
            switch(msg.what){
                case 1:
                    backgroundAlpha(alpha);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Province names filled by GetProvinceList. intPopWindow_area builds provinceAdapter over this
     * array, so it must be set before that call.
     */
    private String[] province;
    /**
     * Written only when a city request fails: a placeholder goes into slot 0, and the array is
     * created with one slot if it is still null.
     */
    private String[] sortcurCityName;
    /**
     * At least 19 slots shown by cityAdapter. Unused slots stay "" and city clicks ignore them.
     */
    private String[] city= {"","","","","","","","","","","","","","","","","","",""};
    private String curCity;

    private View includeTitle;

    /**
     * Requests one article from channel 2 with typeid 20008 for the header banner. The callback
     * hands the result to getpicturebykindData.
     */
    private void getpicturebykind(){

        Map<String, String> valueskv = new HashMap<String, String>();
        valueskv.put("URL", "interface/data");
        valueskv.put("method", "getArticleByTypeId");
        valueskv.put("channelid", "2");
        //娱淘淘广告位
        valueskv.put("typeid", "20008");
        sendOrderToServerForValueYTask task = new sendOrderToServerForValueYTask(
                new GetTaskListener<Result<SysPassNewValue>>() {

                    @Override
                    public void onGetTaskPostExecute(String wdf, YGetTask<Result<SysPassNewValue>> ygettask) {
                        getpicturebykindData(ygettask.getValue());
                    }
                }, valueskv);
        task.execute();
    }

    /**
     * Builds the image URL by prefixing the application's web image path to varValue38 and keeps
     * varValue2 as the banner's target id. A null result or null data returns early, leaving the
     * banner image and broadcastId unchanged.
     */
    private void getpicturebykindData(Result<SysPassNewValue> value){
        if(value==null||value.getData()==null) return;
        String picturesmall= SPCApplication.getInstance().getWebImagePath() + value.getData().getVarValue38();
        broadcastId = value.getData().getVarValue2();
        AndroidUtils.setSelectableRoundedImageView(includeTitle, R.id.web_broadcast_pic,picturesmall);

    }

    /**
     * Builds the header menu row: one transparent, 280-pixel-wide button per menus entry, each
     * with an id chosen by its index and this activity as its click listener. hsv must already be
     * assigned.
     */
    private void initMenu() {
        LinearLayout ll = new LinearLayout(this);
        for (int i = 0; i < menus.length; i++){
            Button bt = new Button(this);
            if(i==0){
                bt.setId(R.id.tag1801);
            }
            if(i==1){
                bt.setId(R.id.tag1802);
            }
            if(i==2){
                bt.setId(R.id.tag1803);
            }
            if(i==3){
                bt.setId(R.id.tag1804);
            }
            if(i==4){
                bt.setId(R.id.tag1805);
            }
            if(i==5){
                bt.setId(R.id.tag1806);
            }
            if(i==6){
                bt.setId(R.id.tag1807);
            }
            if(i==7){
                bt.setId(R.id.tag1808);
            }
            if(i==8){
                bt.setId(R.id.tag1809);
            }
            if(i==9){
               bt.setId(R.id.tag1810);
            }
            bt.setText(menus[i]);
            bt.setWidth(280);
            bt.setBackgroundColor(Color.TRANSPARENT);
            bt.setTextColor(Color.parseColor("#ffffff"));
            bt.setTextSize(13);
            bt.setOnClickListener(this);
            ll.addView(bt);
        }
        // All buttons go into one LinearLayout that is added once, because HorizontalScrollView
        // hosts a single direct child; calling initMenu a second time would try to add a second
        // child.
        hsv.addView(ll);
    }

    /**
     * Builds the two-level area popup: the province list on the left and the city list on the
     * right. The city list stays invisible until a province is picked.
     */
    private void intPopWindow_area(){

        LayoutInflater inflater = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        LinearLayout menuView = (LinearLayout) inflater.inflate(R.layout.util_twolevelmenu, null);
        popupWindow_province_city = new SupportPopupWindow(menuView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow_province_city.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow_province_city.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow_province_city.setFocusable(false);
        popupWindow_province_city.setBackgroundDrawable(new BitmapDrawable());

        sortProvinceListView = (MyListView) menuView.findViewById(R.id.mainclasslistView);
        sortCityListView = (MyListView) menuView.findViewById(R.id.subclassListView);
        // The adapter is bound to the province array as it is now. GetProvinceList creates a fresh
        // array and calls this method again, so every successful province response yields a new
        // popup with new adapters.
        provinceAdapter = new categoryClassAdapter(menuView.getContext(),province);
        sortProvinceListView.setAdapter(provinceAdapter);
        // Bound to the city array itself, so GetCityList can overwrite slots in place and notify.
        // Only when more names arrive than there are slots does it swap in a larger array and a
        // new adapter.
        cityAdapter = new categoryClassAdapter(menuView.getContext(),city);
        sortCityListView.setAdapter(cityAdapter);
        sortCityListView.setVisibility(View.INVISIBLE);
        View all=menuView.findViewById(R.id.hh_twolevelmenu_all_layout);
        // The "all" area only closes the popup through reinit. It neither changes curCity nor
        // refreshes the list.
        all.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                if(popupWindow_province_city != null && popupWindow_province_city.isShowing()){
                    reinit();
                }
            }
        });

        sortProvinceListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                // notifyDataSetInvalidated redraws the list so the highlight moves to the tapped
                // row.
                provinceAdapter.setSelectedPosition(position);
                provinceAdapter.notifyDataSetInvalidated();
                String value=province[position];
                // Hides the city list, starts the asynchronous city request and shows the list
                // again straight away. Until GetCityList fills the slots and notifies, the old
                // names remain visible.
                sortCityListView.setVisibility( View.INVISIBLE);
                GetCityData(value);
                sortCityListView.setVisibility( View.VISIBLE);
            }
        });

        sortCityListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                cityAdapter.setSelectedPosition(position);
                cityAdapter.notifyDataSetInvalidated();
                // curCity takes the slot's value even when the slot is blank, but only a non-blank
                // city closes the popup and refreshes. After a blank tap, the next refresh from
                // any other filter sends an empty area.
                curCity=city[position];
                if(!curCity.equals("")){
                    reinit();
                    onRefresh();
                }
            }
        });

    }

    /**
     * Builds the popup for the first class group over sortClass. getClassList calls it only after
     * sortClass and sortClassId are filled.
     */
    private void intPopWindow_class(){

        Log.i("yser","开始执行初始化分类窗口");
        LayoutInflater inflater = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        LinearLayout menuView = (LinearLayout) inflater.inflate(R.layout.util_onelevelmenu, null);
        popupWindow_class = new SupportPopupWindow(menuView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow_class.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow_class.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow_class.setFocusable(false);
        popupWindow_class.setBackgroundDrawable(new BitmapDrawable());


        sortlistView = (MyListView) menuView.findViewById(R.id.onelevellistView);
        sortMainAdapter = new categoryClassAdapter(menuView.getContext(),sortClass);
        sortlistView.setAdapter(sortMainAdapter);


        // The "all" area dismisses this popup and runs reinit. The class filter stays as it was,
        // and no refresh follows.
        menuView.findViewById(R.id.hh_onelevel_all_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (popupWindow_class != null && popupWindow_class.isShowing()) {
                    popupWindow_class.dismiss();
                    reinit();
                }
            }
        });

        sortlistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                sortMainAdapter.setSelectedPosition(position);
                sortMainAdapter.notifyDataSetInvalidated();

                // Clears the other group's highlight so only one class shows as selected across
                // both popups. sortMainAdapter2 exists by then because getClassList builds both
                // popups before either can be shown.
                sortMainAdapter2.setSelectedPosition(-1);
                sortMainAdapter2.notifyDataSetInvalidated();

                sortCurSelect=position ;
                String value=sortClass[position];

                ClassName= value;

                // The id comes from the parallel array at the same position. This is the value
                // GetData sends as categoryid.
                curClassId=sortClassId[position];
                sortCurSelect = position;
                categoryid= ClassId;

                // Dismisses this popup. reinit then also closes the area popup if it happens to be
                // open.
                if(popupWindow_class != null && popupWindow_class.isShowing()){
                    popupWindow_class.dismiss();
                    reinit();
                }
                // Opening the popup flipped the arrow up in onClick, so this flip sets it back
                // down.
                selectClassButton();
                onRefresh();
            }
        });

    }

    /**
     * Builds the popup for the second class group over sortClass2. It mirrors intPopWindow_class,
     * and each popup clears the other's highlight on a pick.
     */
    private void intPopWindow_class2(){

        Log.i("yser","开始执行初始化分类窗口");
        LayoutInflater inflater = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        LinearLayout menuView = (LinearLayout) inflater.inflate(R.layout.util_onelevelmenu, null);
        popupWindow_class2 = new SupportPopupWindow(menuView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow_class2.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow_class2.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow_class2.setFocusable(false);
        popupWindow_class2.setBackgroundDrawable(new BitmapDrawable());


        sortlistView2 = (MyListView) menuView.findViewById(R.id.onelevellistView);
        sortMainAdapter2 = new categoryClassAdapter(menuView.getContext(),sortClass2);
        sortlistView2.setAdapter(sortMainAdapter2);


        menuView.findViewById(R.id.hh_onelevel_all_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (popupWindow_class2 != null && popupWindow_class2.isShowing()) {
                    popupWindow_class2.dismiss();
                    reinit();
                }
            }
        });

        sortlistView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                sortMainAdapter2.setSelectedPosition(position);
                sortMainAdapter2.notifyDataSetInvalidated();

                // Clears the first group's highlight so only the second group's pick stays marked.
                sortMainAdapter.setSelectedPosition(-1);
                sortMainAdapter.notifyDataSetInvalidated();

                String value=sortClass2[position];

                ClassName= value;

                curClassId=sortClassId2[position];
                sortCurSelect = position;
                categoryid= ClassId;

                if(popupWindow_class2 != null && popupWindow_class2.isShowing()){
                    popupWindow_class2.dismiss();
                    reinit();
                }
                selectClassButton2();
                onRefresh();
            }
        });

    }

    /**
     * Builds the sort popup over paixunClass. Its labels are fixed, so onCreate builds it directly
     * without waiting for any response.
     */
    private void intPopWindow_paixun(){

        LayoutInflater inflater = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        LinearLayout menuView = (LinearLayout) inflater.inflate(R.layout.util_onelevelmenu, null);
        popupWindow_paixun = new SupportPopupWindow(menuView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow_paixun.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow_paixun.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow_paixun.setFocusable(false);
        popupWindow_paixun.setBackgroundDrawable(new BitmapDrawable());

        paixunlistView = (MyListView) menuView.findViewById(R.id.onelevellistView);
        paixunAdapter = new categoryClassAdapter(menuView.getContext(),paixunClass);
        paixunlistView.setAdapter(paixunAdapter);
        menuView.findViewById(R.id.hh_onelevel_all_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (popupWindow_paixun != null && popupWindow_paixun.isShowing()) {
                    popupWindow_paixun.dismiss();
                    reinit();
                }
            }
        });

        paixunlistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                paixunAdapter.setSelectedPosition(position);
                paixunAdapter.notifyDataSetInvalidated();
                // Stores the raw list position. GetData translates it into an orderby code on the
                // next request.
                curPaiXuId=position;
                if(popupWindow_paixun != null && popupWindow_paixun.isShowing()){
                    popupWindow_paixun.dismiss();
                    reinit();
                }
                // Flips the price button's arrow back, undoing the flip made when the popup was
                // opened.
                selectpaixunButton();
                onRefresh();
            }
        });
    }

    /**
     * Requests the cities of one province, with type material. The callback passes the result to
     * GetCityList.
     */
    public void GetCityData(String province){

        Map<String, String> valueskv = new HashMap<String, String>();

        valueskv.put("URL", "interface/data/");
        valueskv.put("method", "getCity");
        valueskv.put("type", "material");
        valueskv.put("province", province);
        sendOrderToServerForListYTask task = new sendOrderToServerForListYTask(
                new GetTaskListener<Result<List<SysPassNewValue>>>() {

                    @Override
                    public void onGetTaskPostExecute(String wdf, YGetTask<Result<List<SysPassNewValue>>> ygettask) {
                        GetCityList(ygettask.getValue());
                    }
                }, valueskv);
        task.execute();
    }

    /**
     * On failure it writes a placeholder into sortcurCityName and leaves the city list untouched.
     * On success it blanks every slot and then writes names from slot 0. Example: with 19 slots
     * and 5 names, slots 0-4 hold the names and slots 5-18 hold "", which the city click handler
     * ignores.
     */
    public void GetCityList(Result<List<SysPassNewValue>> newlist){
        if(newlist==null||newlist.getData()==null) {
            if(sortcurCityName==null){
                sortcurCityName=new String[1];
            }
            sortcurCityName[0]="未读取到";
        }else {

            // The array only grows. After a 25-name response, a later 5-name response still leaves
            // 25 slots, with 20 of them blank.
            if(newlist.getData().size()>city.length){
                city=new String[newlist.getData().size()];
                cityAdapter=new categoryClassAdapter(this,city);
                sortCityListView.setAdapter(cityAdapter);
            }

            // Blanking every slot first keeps names from a previous province out of the slots the
            // new list does not reach.
            for(int i=0;i<city.length;i++){
                city[i]="";
            }

            // Names fill from slot 0 in response order. The array is grown above to fit them.
            for(int i=0;i<newlist.getData().size();i++) {
                final String name=String.valueOf(newlist.getData().get(i).getVarValue1());
                city[i]=name;
            }

            // Redraws the list with the new names. When the array was grown, this notifies the new
            // adapter already attached above.
            cityAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Requests dictionary type 230. The callback passes the rows to getClassList, which splits
     * them into the two class groups and builds both class popups.
     */
    public void GetClassData(){
        Map<String, String> valueskv = new HashMap<String, String>();
        valueskv.put("URL", "interface/data/");
        valueskv.put("method", "getDictionaryList");
        valueskv.put("typeid", "230");
        sendOrderToServerForListYTask task = new sendOrderToServerForListYTask(
                new GetTaskListener<Result<List<SysPassNewValue>>>() {

                    @Override
                    public void onGetTaskPostExecute(String wdf, YGetTask<Result<List<SysPassNewValue>>> ygettask) {
                        getClassList(ygettask.getValue());
                    }
                }, valueskv);
        task.execute();
    }

    /**
     * Requests provinces with type material. GetProvinceList stores the names and builds the area
     * popup.
     */
    public void GetProvinceData(){

        Log.i("spec1","============GetProvinceData ==================");

        Map<String, String> valueskv = new HashMap<String, String>();

        valueskv.put("URL", "interface/data/");
        valueskv.put("method", "getProvince");
        valueskv.put("type", "material");
        sendOrderToServerForListYTask task = new sendOrderToServerForListYTask(
                new GetTaskListener<Result<List<SysPassNewValue>>>() {

                    @Override
                    public void onGetTaskPostExecute(String wdf, YGetTask<Result<List<SysPassNewValue>>> ygettask) {
                        GetProvinceList(ygettask.getValue());
                    }
                }, valueskv);
        task.execute();
    }

    /**
     * On failure province becomes a one-entry placeholder and no popup is built. On success it
     * holds one name per row, and an empty response gives a zero-length array and an empty
     * province list.
     */
    public void GetProvinceList(Result<List<SysPassNewValue>> newlist){
        if(newlist==null||newlist.getData()==null) {
            province=new String[1];
            province[0]="未读取到";
        }else {
            province=new String[newlist.getData().size()];

            for(int i=0;i<newlist.getData().size();i++) {
                province[i]=String.valueOf(newlist.getData().get(i).getVarValue1());
                Log.i("spec1",province[i]);
            }

            // The popup is built only after the names exist, because intPopWindow_area binds its
            // adapter to the current array.
            intPopWindow_area();
        }
    }

    /**
     * Shows the sort popup below the tapped view. The animation style and clipping are set after
     * it is shown, and update() applies them to the open popup. The three helpers below show their
     * popups the same way.
     */
    void popwindowPaixuan(View view){
        popupWindow_paixun.showAsDropDown(view);
        popupWindow_paixun.setAnimationStyle(R.style.popmenu_animation);
        popupWindow_paixun.setClippingEnabled(true);
        popupWindow_paixun.update();
    }
    void popwindowSortByArea(View view){

        Log.i("yser","弹出串钩");
        popupWindow_province_city.showAsDropDown(view);
        popupWindow_province_city.setAnimationStyle(R.style.popmenu_animation);
        popupWindow_province_city.setClippingEnabled(true);
        popupWindow_province_city.update();

    }

    void popwindowSortByClass(View view){

        Log.i("yser","弹出串钩");
        popupWindow_class.showAsDropDown(view);
        popupWindow_class.setAnimationStyle(R.style.popmenu_animation);
        popupWindow_class.setClippingEnabled(true);
        popupWindow_class.update();

    }

    void popwindowSortByClass2(View view){

        Log.i("yser","弹出串钩");
        popupWindow_class2.showAsDropDown(view);
        popupWindow_class2.setAnimationStyle(R.style.popmenu_animation);
        popupWindow_class2.setClippingEnabled(true);
        popupWindow_class2.update();

    }

    /**
     * Acts only while the area popup is showing: it closes that popup, resets the area arrow to
     * down and hides the city list. The other popups are not touched here.
     */
    public void reinit(){
        if (popupWindow_province_city != null && popupWindow_province_city.isShowing()) {
            popupWindow_province_city.dismiss();
            ImageView img= (ImageView) findViewById(R.id.img_category_yutaotaoclass_area);
            img.setImageDrawable(getResources().getDrawable(R.drawable.tipsdown));
            img.setTag("down");
            sortCityListView.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Toggles the first class button's arrow between the "down" and "up" tags. The image must
     * carry a tag from the start, because getTag().toString() runs unguarded.
     */
    public void selectClassButton(){
        ImageView img= (ImageView) findViewById(R.id.img_category_yutaotaoclass_class);
        String val= img.getTag().toString();
        if(val.equals("down")){
            img.setImageDrawable(getResources().getDrawable(R.drawable.tipsup));
            img.setTag("up");
        }else{
            img.setImageDrawable(getResources().getDrawable(R.drawable.tipsdown));
            img.setTag("down");
        }
    }

    /**
     * Does the same toggle for the second class button's arrow.
     */
    public void selectClassButton2(){
        ImageView img= (ImageView) findViewById(R.id.img_category_yutaotaoclass_class2);
        String val= img.getTag().toString();
        if(val.equals("down")){
            img.setImageDrawable(getResources().getDrawable(R.drawable.tipsup));
            img.setTag("up");
        }else{
            img.setImageDrawable(getResources().getDrawable(R.drawable.tipsdown));
            img.setTag("down");
        }
    }

    /**
     * Reads the price icon's tag before setButtonNoSelected resets the icon, then flips orderby.
     * Example: tag "priceup" gives orderby "pricedown" with the descending icon; any other tag
     * gives "priceup". It then refreshes.
     */
    public void selectPriceButton() {

        ImageView img = (ImageView) findViewById(R.id.img_category_yutaotaoclass_price);
        String vtag = img.getTag().toString();
        setButtonNoSelected();
        if (vtag.equals("priceup")) {
            orderby = "pricedown";
            img.setImageDrawable(getResources().getDrawable(R.drawable.listsortdesc));
            img.setTag(orderby);
        } else {
            orderby = "priceup";
            img.setImageDrawable(getResources().getDrawable(R.drawable.listsortasc));
            img.setTag(orderby);
        }
        onRefresh();

    }

    /**
     * Sets curPaiXuId to 2, which GetData turns into orderby "viewnum", and refreshes. The orderby
     * field it also sets is not read by GetData.
     */
    public void selectRenQi() {
        setButtonNoSelected();
        TextView tvrenqi= (TextView)findViewById(R.id.tv_category_yutaotaoclass_renqi);
        tvrenqi.setTextColor(Color.parseColor("#ff9f9f9f"));

        orderby="viewnum";
        curPaiXuId=2;
        onRefresh();
    }

    /**
     * Toggles the price button's arrow between the "down" and "up" tags. It shares that tag with
     * selectPriceButton, which writes "priceup" or "pricedown" to it.
     */
    public void selectpaixunButton(){
        ImageView img = (ImageView) findViewById(R.id.img_category_yutaotaoclass_price);
        String val = img.getTag().toString();
        if (val.equals("down")) {
            img.setImageDrawable(getResources().getDrawable(R.drawable.tipsup));
            img.setTag("up");
        } else {
            img.setImageDrawable(getResources().getDrawable(R.drawable.tipsdown));
            img.setTag("down");
        }
    }

    /**
     * Wires the two class buttons and the renqi and price buttons to onClick. No area button is
     * wired here.
     */
    public void setBtClickEvent(){
        ((Button) findViewById(R.id.btn_category_yutaotaoclass_class)).setOnClickListener(this);
        ((Button) findViewById(R.id.btn_category_yutaotaoclass_renqi)).setOnClickListener(this);
        ((Button) findViewById(R.id.btn_category_yutaotaoclass_price)).setOnClickListener(this);
        ((Button) findViewById(R.id.btn_category_yutaotaoclass2)).setOnClickListener(this);
    }

    /**
     * Resets the area, renqi and price labels: their tag_second marks become "0" and their text
     * turns gray. It also puts the neutral sort icon on the price image and resets the area arrow
     * to down with tag "down".
     */
    public void setButtonNoSelected(){

        TextView tvarea= (TextView)findViewById(R.id.tv_category_yutaotaoclass_area);
        TextView tvrenqi= (TextView)findViewById(R.id.tv_category_yutaotaoclass_renqi);
        TextView tvprice= (TextView)findViewById(R.id.tv_category_yutaotaoclass_price_sort);
        tvarea.setTag(R.id.tag_second, "0");
        tvrenqi.setTag(R.id.tag_second, "0");
        tvprice.setTag(R.id.tag_second, "0");

        tvarea.setTextColor(Color.parseColor("#ff9f9f9f"));
        tvrenqi.setTextColor(Color.parseColor("#ff9f9f9f"));
        tvprice.setTextColor(Color.parseColor("#ff9f9f9f"));

        ImageView img = (ImageView) findViewById(R.id.img_category_yutaotaoclass_price);
        img.setImageDrawable(getResources().getDrawable(R.drawable.listsort));

        ImageView img2 = (ImageView) findViewById(R.id.img_category_yutaotaoclass_area);
        img2.setImageDrawable(getResources().getDrawable(R.drawable.tipsdown));
        img2.setTag("down");
    }

    /**
     * Only resets the tag_second marks of six class labels to "0". Their colors and the filter
     * fields stay unchanged.
     */
    public void setClassNoSelected(){
        TextView quanbu = (TextView) findViewById(R.id.tv_category_yutaotaoclass_quanbu);
        TextView shebei = (TextView) findViewById(R.id.tv_category_yutaotaoclass_shebei);
        TextView wuliao = (TextView) findViewById(R.id.tv_category_yutaotaoclass_wuliao);
        TextView zhuangshi = (TextView) findViewById(R.id.tv_category_yutaotaoclass_zhuangshi);
        TextView lipin= (TextView) findViewById(R.id.tv_category_yutaotaoclass_lipin);
        TextView wumei= (TextView) findViewById(R.id.tv_category_yutaotaoclass_wumei);

        quanbu.setTag(R.id.tag_second, "0");
        shebei.setTag(R.id.tag_second, "0");
        wuliao.setTag(R.id.tag_second, "0");
        zhuangshi.setTag(R.id.tag_second, "0");
        lipin.setTag(R.id.tag_second, "0");
        wumei.setTag(R.id.tag_second, "0");

    }

    /**
     * onCreate calls this before its first onRefresh, so the first request carries empty strings
     * for area and keyword instead of null.
     */
    public void SetdefaultValue(){
        curCity="";
        orderby="priceup";
        keyword="";
        curClassId="0";
    }

    /**
     * Applies bgAlpha to the whole activity window and sets FLAG_DIM_BEHIND on it.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; // 0.0-1.0
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    /**
     * On dismiss it starts a thread that raises alpha by 0.01 about every 4 ms while alpha is
     * below 1.0, passing each step through mHandler. Example: from 0.5 it takes about 50 steps,
     * roughly 200 ms. If alpha is already 1.0, the thread ends at once.
     */
    class poponDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss()
        {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    while(alpha<1.0f) {
                        try {
                            Thread.sleep(4);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        Message msg=mHandler.obtainMessage();
                        msg.what=1;
                        alpha+=0.01f;
                        // msg.obj carries the value, but the handler applies the shared alpha
                        // field instead.
                        msg.obj=alpha;
                        mHandler.sendMessage(msg);
                    }
                }
            }).start();
        }
    }

    //********************加载数据部分*******************//
    public void GetData(){

        // Builds the list request from the current filter fields. curPaiXuId picks the orderby
        // code: 0 gives "", 1 "viewnumup", 2 "viewnum", 3 "pricedown", 4 "priceup", 5 "timedown",
        // 6 "timeup"; any other value leaves "".
        String vorderby="";

        if(curPaiXuId==0){
            vorderby = "";
        }

        if(curPaiXuId==1){
            vorderby = "viewnumup";
        }

        if(curPaiXuId==2){
            vorderby = "viewnum";
        }

        if(curPaiXuId==3){
            vorderby = "pricedown";
        }

        if(curPaiXuId==4){
            vorderby = "priceup";
        }
        if(curPaiXuId==5){
            vorderby = "timedown";
        }

        if(curPaiXuId==6){
            vorderby = "timeup";
        }

        // Every request carries all filters together, so changing one filter keeps the others. The
        // page size is fixed at 20.
        Map<String, String> valueskv = new HashMap<String, String>();

        valueskv.put("URL", "interface/data/");
        valueskv.put("method", "getMaterialListPage");
        valueskv.put("channelid", "2");
        valueskv.put("categoryid", curClassId);
        valueskv.put("area",curCity);
        valueskv.put("isnew", goodsBelongArea);
        valueskv.put("orderby", vorderby);
        valueskv.put("keyword", keyword);
        // Refreshes send 1 because onRefresh resets currentPage. Loads of further pages send the
        // number getList advanced after the previous non-empty page.
        valueskv.put("pagenumber", String.valueOf(currentPage));
        valueskv.put("pagesize", "20");

        sendOrderToServerForListYTask task = new sendOrderToServerForListYTask(
                new GetTaskListener<Result<List<SysPassNewValue>>>() {
                    @Override
                    public void onGetTaskPostExecute(String wdf, YGetTask<Result<List <SysPassNewValue>>> ygettask) {
                        // Stops the pull-to-refresh indicator before the result is handled,
                        // whether the request came from a refresh or a load of more items.
                        iRecyclerView.setRefreshing(false);
                        getList(ygettask.getValue());
                    }
                }, valueskv);
        task.execute();
    }

    /**
     * On failure each group gets one placeholder with id "0", and no popups are built. On success
     * each row goes to a group by exact name match, and rows matching neither list are dropped.
     * Example: 20 rows with 9 first-group and 4 second-group names give arrays of length 9 and 4.
     */
    public void getClassList(Result<List<SysPassNewValue>> newlist){
        if(newlist==null||newlist.getData()==null) {
            sortClassId =new String[1];
            sortClass =new String[1];
            sortClassId[0]="0";
            sortClass[0]="未读取到";

            sortClassId2 =new String[1];
            sortClass2 =new String[1];
            sortClassId2[0]="0";
            sortClass2[0]="未读取到";
        }else {

            classLength=newlist.getData().size();
            sortClassId =new String[classLength];
            sortClass =new String[classLength];


            // Six slots for the second group, one per name in the name test below.
            sortClassId2 =new String[6];
            sortClass2 =new String[6];

            int classlength1=0;
            int classlength2=0;
            for(int i=0;i<newlist.getData().size();i++) {
                final String id=String.valueOf(newlist.getData().get(i).getConId());
                final String name=String.valueOf(newlist.getData().get(i).getVarValue1());

                if(name.equals("日用百货")||name.equals("家用电器")||name.equals("餐厨用品")||name.equals("食品")||name.equals("健康")||name.equals("护理美妆")||name.equals("数码电子")
                        ||name.equals("服装饰品")||name.equals("办公文具")||name.equals("汽车用品")||name.equals("儿童母婴")||name.equals("箱包")||name.equals("文化创意")||name.equals("户外运动")){
                    Log.i("classname", "class1=" + name);
                    sortClassId[classlength1]=id;
                    sortClass[classlength1]=name;
                    classlength1++;
                }


                if(name.equals("庆典用品")||name.equals("DIY材料")||name.equals("展示器材")||name.equals("工具设备")||name.equals("广告耗材")||name.equals("鲜花干货")) {
                    Log.i("classname", "class2=" + name);
                    sortClassId2[classlength2] = id;
                    sortClass2[classlength2] = name;
                    classlength2++;
                }
            }
            // Trims the arrays to the counts actually matched, so the popups show no null entries.
            sortClassId=Arrays.copyOf(sortClassId,classlength1);
            sortClass=Arrays.copyOf(sortClass,classlength1);
            sortClassId2=Arrays.copyOf(sortClassId2,classlength2);
            sortClass2=Arrays.copyOf(sortClass2,classlength2);

            // Both popups are built only after all four arrays hold their final trimmed values,
            // because each adapter binds to the array it is given.
            intPopWindow_class();
            intPopWindow_class2();
        }
    }

    /**
     * The first response decides whether the activity stays open. After that, a null response sets
     * the error footer, and on page 1 it also empties the list. An empty page 1 empties the list
     * and shows the empty footer, while an empty later page shows the end footer. A non-empty page
     * advances currentPage and is appended.
     */
    public void getList(Result<List<SysPassNewValue>> newlist){
        Log.i("yser","已经执行到这里了");
        if(firstopen) {
            if(newlist==null||newlist.getData()==null){
                dialog.dismiss();
                this.finish();
                return;
            }
            firstopen=false;
            closeMyDialog();
        }
        // currentPage is not advanced here, so a retry asks for the same page again.
        if(newlist==null||newlist.getData()==null){
            loadMoreFooterView.setStatus(LoadMoreFooterView.Status.ERROR);
            if(currentPage==1){
                NewsList2.clear();
                mAdapter.notifyDataSetChanged();
            }
            return;
        }
        if(newlist.getData().size()==0){
            if(currentPage==1){

                NewsList2.clear();
                mAdapter.notifyDataSetChanged();
                loadMoreFooterView.setStatus(LoadMoreFooterView.Status.EMPTY);

            }else{
                loadMoreFooterView.setStatus(LoadMoreFooterView.Status.THE_END);
            }
        }else{
            // Old rows are cleared here, on arrival of a non-empty first page, rather than in
            // onRefresh, so the previous rows stay visible while the request is running.
            if(currentPage==1) {
                currentPage++;
                NewsList2.clear();
                Log.i("NewsList2","清除数据");
            }else{
                currentPage++;
                loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
            }
        }

        List<SysPassNewValue> templist = new ArrayList<SysPassNewValue>();
        List<SysPassNewValue> templist2 = new ArrayList<SysPassNewValue>();

        // When the data is empty this adds nothing and the loop below makes no rows, so only the
        // footer status changes.
        templist.clear();
        templist.addAll(newlist.getData());
        templist2.clear();
        // Steps two items at a time, putting items i and i+1 into one row. Example: 5 items give
        // the rows (0,1), (2,3) and (4, blank).
        for(int i=0;i<templist.size();i+=2){
            String aid=String.valueOf(templist.get(i).getConId());
            String btitle=templist.get(i).getVarValue1();
            String area=templist.get(i).getVarValue25();
            String price=templist.get(i).getVarValue3();
            String day=templist.get(i).getDecValue2();
            String view=templist.get(i).getDecValue1();
            String pricebz=templist.get(i).getVarValue26();
            String up=templist.get(i).getVarValue38();

            // Left half: the item's conId goes into varValue1, and title, area, price, the two
            // decimals, the price note and the image into varValue2..8. The adapter reads these
            // positions, and onClick reads varValue1 as the left goods id.
            SysPassNewValue bv0=new SysPassNewValue();
            bv0.setVarValue1(aid);
            bv0.setVarValue2(btitle);
            bv0.setVarValue3(area);
            bv0.setVarValue4(price);
            bv0.setVarValue5(day);
            bv0.setVarValue6(view);
            bv0.setVarValue7(pricebz);
            bv0.setVarValue8(up);

            // The right half uses varValue11..18 in the same order. An odd count leaves the last
            // row's right half as "", which onClick checks to ignore taps on it.
            if(i+1<templist.size()) {
                String aid2 = String.valueOf(templist.get(i+1).getConId());
                String btitle2 = templist.get(i+1).getVarValue1();
                String area2 = templist.get(i+1).getVarValue25();
                String price2 = templist.get(i+1).getVarValue3();
                String day2 = templist.get(i+1).getDecValue2();
                String view2 = templist.get(i+1).getDecValue1();
                String pricebz2 = templist.get(i+1).getVarValue26();
                String up2 = templist.get(i+1).getVarValue38();
                bv0.setVarValue11(aid2);
                bv0.setVarValue12(btitle2);
                bv0.setVarValue13(area2);
                bv0.setVarValue14(price2);
                bv0.setVarValue15(day2);
                bv0.setVarValue16(view2);
                bv0.setVarValue17(pricebz2);
                bv0.setVarValue18(up2);
            }else{
                bv0.setVarValue11("");
                bv0.setVarValue12("");
                bv0.setVarValue13("");
                bv0.setVarValue14("");
                bv0.setVarValue15("");
                bv0.setVarValue16("");
                bv0.setVarValue17("");
                bv0.setVarValue18("");
            }

            templist2.add(bv0);
        }

        Log.i("yuser", "长度=" + String.valueOf(templist2.size()));
        // Appends to the list the adapter holds. On page 1 the list was cleared above, so only the
        // new rows remain.
        NewsList2.addAll(templist2);

        mAdapter.notifyDataSetChanged();

    }
    /**
     * Creates the loading dialog on first use, or reloads the existing one, then shows it. It
     * wires the dialog's reload button to onClick and places the dialog below the status bar and a
     * 41 dp header. Example: with a 24 px status bar and 82 px for 41 dp, y is 106 and the height
     * is the screen height minus 106.
     */
    public void showMyDialog(){

        if(dialog==null) {

            dialog=new CustomProgressDialog(this, "正在加载中", R.drawable.spinner);
        }else{
            dialog.reLoad();
        }

        // A dialog that is already showing is dismissed first and then shown again.
        if(dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog.show();
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();

        // Clearing FLAG_DIM_BEHIND keeps the area outside the dialog from being darkened.
        dialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialogWindow.setGravity(Gravity.LEFT | Gravity.TOP);

        ((Button) dialog.findViewById(R.id.bt_reload_data)).setOnClickListener(this);

        int ts=AndroidUtils.getStatusBarHeight(getApplicationContext());
        WindowManager m = getWindowManager();
        Display d = m.getDefaultDisplay();  //为获取屏幕宽、高

        lp.width = d.getWidth();
        lp.height = d.getHeight()-(ts+AndroidUtils.dip2px(getApplicationContext(),41));
        lp.y =ts+AndroidUtils.dip2px(getApplicationContext(),41);
        dialogWindow.setAttributes(lp);

    }

    /**
     * Posts the dismissal 200 ms later on a Handler bound to the calling thread's looper.
     */
    public void closeMyDialog(){
        final Handler handler = new Handler();
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
            }
        };
        handler.postDelayed(runnable, 200);
    }

    /**
     * Acts only when data is present and both codes equal request_yutaotaoclass_result. It reads
     * the "tiaojian" extra, shows it in the header's search field, stores it as the keyword and
     * refreshes from page 1.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (data == null) {
            return;
        }

        if (resultCode == request_yutaotaoclass_result && requestCode == request_yutaotaoclass_result) {
            //获取bundle
            Bundle bd = data.getExtras();

            //获取data传送数据
            String string = bd.getString("tiaojian");

            Log.i("spc",string);
            TextView keywordView = (TextView) includeTitle.findViewById(R.id.tv_szjzl_text_withsearch_hint);
            keywordView.setText(string);


            if (!string.equals("") && string != null) {
                keyword = string;
            } else {
                keyword = "";
            }

            onRefresh();
        }
    }
    @Override
    public void onClick(View v) {

        // Every tap passes through AndroidUtils.isNotFastClick(); when it returns false, the whole
        // click is dropped.
        if(AndroidUtils.isNotFastClick()){

            if(R.id.bt_category_title_head_return==v.getId()){
                this.finish();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
            }

            // Opens the search screen with fromsource "yutaotao" and waits for a result. The text
            // it returns arrives in onActivityResult.
            if(R.id.bt_huahua_head_input_withsearch_value==v.getId()){
                Intent mIntent = new Intent(this, SearchProductLct_Activity.class);
                Bundle mBundle = new Bundle();
                mBundle.putString("fromsource", "yutaotao");
                mIntent.putExtras(mBundle);
                startActivityForResult(mIntent, request_yutaotaoclass_result);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
            }

            // The renqi button sorts directly. The price button does not toggle price order: it
            // flips the arrow and opens the sort popup, if that popup has been built.
            if(R.id.btn_category_yutaotaoclass_renqi==v.getId()){
                selectRenQi();
            }else if(R.id.btn_category_yutaotaoclass_price==v.getId()){
                selectpaixunButton();
                if (popupWindow_paixun != null) {
                    popwindowPaixuan(v);
                }

            }

            // Menu row dispatch: each id opens another screen with a shopType extra ("jicai" for
            // tag1806, "jzl" for the others). tag1804 opens a new instance of this same activity,
            // and tag1805 does nothing.
            if(R.id.tag1801==v.getId()){
                Intent intent = new Intent(this, MingXing_Search.class);
                // Bundle 当成是一个绑在Intent上的一个猴包，猴包里面可以装很多小数据，Bundle 相当于暂时存储数据的一个容器
                Bundle mBBundle = new Bundle();
                // putString 放东西到猴包里
                mBBundle.putString("shopType","jzl");
                intent.putExtras(mBBundle);
                // 开启新的activity，实现activity之间跳转
                startActivity(intent);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
            } else if(R.id.tag1802==v.getId()){
                Intent intent = new Intent(this, yijianHeCheng_LeftNav.class);
                // Bundle 当成是一个绑在Intent上的一个猴包，猴包里面可以装很多小数据，Bundle 相当于暂时存储数据的一个容器
                Bundle mBBundle = new Bundle();
                // putString 放东西到猴包里
                mBBundle.putString("shopType","jzl");
                intent.putExtras(mBBundle);
                // 开启新的activity，实现activity之间跳转
                startActivity(intent);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
            } else if(R.id.tag1803==v.getId()){
                Intent intent = new Intent(this, activityclass_Search.class);
                // Bundle 当成是一个绑在Intent上的一个猴包，猴包里面可以装很多小数据，Bundle 相当于暂时存储数据的一个容器
                Bundle mBBundle = new Bundle();
                // putString 放东西到猴包里
                mBBundle.putString("shopType","jzl");
                intent.putExtras(mBBundle);
                // 开启新的activity，实现activity之间跳转
                startActivity(intent);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
            } else if(R.id.tag1804==v.getId()){
                Intent intent = new Intent(this, yutaotaoclass_Search.class);
                // Bundle 当成是一个绑在Intent上的一个猴包，猴包里面可以装很多小数据，Bundle 相当于暂时存储数据的一个容器
                Bundle mBBundle = new Bundle();
                // putString 放东西到猴包里
                mBBundle.putString("shopType","jzl");
                intent.putExtras(mBBundle);
                // 开启新的activity，实现activity之间跳转
                startActivity(intent);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
            } else if(R.id.tag1805==v.getId()){
            } else if(R.id.tag1806==v.getId()){
                Intent intent = new Intent(this, jicaiCityclass_Search.class);
                // Bundle 当成是一个绑在Intent上的一个猴包，猴包里面可以装很多小数据，Bundle 相当于暂时存储数据的一个容器
                Bundle mBBundle = new Bundle();
                // putString 放东西到猴包里
                mBBundle.putString("shopType","jicai");
                intent.putExtras(mBBundle);
                // 开启新的activity，实现activity之间跳转
                startActivity(intent);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
            } else if(R.id.tag1807==v.getId()){
                Intent intent = new Intent(this, performingclass_Search.class);
                // Bundle 当成是一个绑在Intent上的一个猴包，猴包里面可以装很多小数据，Bundle 相当于暂时存储数据的一个容器
                Bundle mBBundle = new Bundle();
                // putString 放东西到猴包里
                mBBundle.putString("shopType","jzl");
                intent.putExtras(mBBundle);
                // 开启新的activity，实现activity之间跳转
                startActivity(intent);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
            } else if(R.id.tag1808==v.getId()){
                Intent intent = new Intent(this, materialclass_Search.class);
                // Bundle 当成是一个绑在Intent上的一个猴包，猴包里面可以装很多小数据，Bundle 相当于暂时存储数据的一个容器
                Bundle mBBundle = new Bundle();
                // putString 放东西到猴包里
                mBBundle.putString("shopType","jzl");
                intent.putExtras(mBBundle);
                // 开启新的activity，实现activity之间跳转
                startActivity(intent);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
            } else if(R.id.tag1809==v.getId()){
                Intent intent = new Intent(this, roomclass_Search.class);
                // Bundle 当成是一个绑在Intent上的一个猴包，猴包里面可以装很多小数据，Bundle 相当于暂时存储数据的一个容器
                Bundle mBBundle = new Bundle();
                // putString 放东西到猴包里
                mBBundle.putString("shopType","jzl");
                intent.putExtras(mBBundle);
                // 开启新的activity，实现activity之间跳转
                startActivity(intent);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
            } else if(R.id.tag1810==v.getId()){
                Intent intent = new Intent(this, prcompanyclass_Search.class);
                // Bundle 当成是一个绑在Intent上的一个猴包，猴包里面可以装很多小数据，Bundle 相当于暂时存储数据的一个容器
                Bundle mBBundle = new Bundle();
                // putString 放东西到猴包里
                mBBundle.putString("shopType","jzl");
                intent.putExtras(mBBundle);
                // 开启新的activity，实现activity之间跳转
                startActivity(intent);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
            }

            // Opens the detail screen for the banner's goods. It returns without action until a
            // banner response has set broadcastId.
            if(R.id.web_broadcast_pic==v.getId()){
                if("".equals(broadcastId)) return;
                Intent mIntent = new Intent(v.getContext(), mingxing_detail.class);
                Bundle mBundle = new Bundle();
                mBundle.putString("goodsId", broadcastId);
                mIntent.putExtras(mBundle);
                startActivity(mIntent);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
            }

            // The adapter stores the row index as an Integer under button_tag1. The left half
            // opens the goods whose id is in varValue1 of that NewsList2 row.
            if(R.id.btn_category3_include_left==v.getId()){
                Object object = v.getTag(R.id.button_tag1);
                if(object!=null && object instanceof Integer) {

                    int position=(Integer)object;
                    String aid= String.valueOf(NewsList2.get(position).getVarValue1());
                    Intent mIntent = new Intent(v.getContext(), activitymaterial_detail.class);
                    Bundle mBundle = new Bundle();
                    mBundle.putString("goodsId", aid);
                    mBundle.putString("goodstitle", "2");
                    mIntent.putExtras(mBundle);
                    startActivity(mIntent);
                    overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                }

            }
            // The right half reads varValue11 and returns when it is "", the blank half of the
            // last row after an odd-sized page.
            if(R.id.btn_category3_include_right==v.getId()){
                Object object = v.getTag(R.id.button_tag1);
                if(object!=null && object instanceof Integer) {

                    int position=(Integer)object;
                    String aid= String.valueOf(NewsList2.get(position).getVarValue11());
                    if(aid.equals("")) return;
                    Intent mIntent = new Intent(v.getContext(), activitymaterial_detail.class);
                    Bundle mBundle = new Bundle();
                    mBundle.putString("goodsId", aid);
                    mBundle.putString("goodstitle", "2");
                    mIntent.putExtras(mBundle);
                    startActivity(mIntent);
                    overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                }

            }

            // Flips the arrow and shows the popup only once getClassList has built it. Before
            // then, only the arrow changes.
            if(R.id.btn_category_yutaotaoclass_class==v.getId()){
                selectClassButton();
                if (popupWindow_class != null) {
                    Log.i("yser", "open current device");
                    popwindowSortByClass(v);
                }
            }

            if(R.id.btn_category_yutaotaoclass2==v.getId()){
                selectClassButton2();
                if (popupWindow_class2 != null) {
                    Log.i("yser","open current device");
                    popwindowSortByClass2(v);
                }
            }

            // When the user is not logged in, a login toast is shown. No other action is taken for
            // this button here.
            if (R.id.fab == v.getId()) {
                if (!SPCApplication.getInstance().getHhCart().isLogined()) {
                    ToastUtils.show(this, "请先登入！");
                    return;
                }
            }
        }


    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_shouye_category_yutaotaoclass);
        ChengJinShiBarUtil.setStatusBarColor(this, getResources().getColor(R.color.huahua_graybackground_color2));
        ChengJinShiBarUtil.StatusBarLightMode(this, true);
        final StopSecondSetupApk aQuery = new StopSecondSetupApk(this);
        // If the sign check fails, a toast is shown and the activity finishes before any view or
        // request is set up.
        if (aQuery.getSignInfo() == false) {
            ToastUtils.show(this, R.string.sdk_fangzhimuchmoresetup);
            this.finish();
            return;
        }

        // The dialog covers the content until the first list response reaches getList.
        showMyDialog();

        if (popupWindow_class != null && popupWindow_class.isShowing()) {
            popupWindow_class.dismiss();
            reinit();
        }

        if (popupWindow_class2 != null && popupWindow_class2.isShowing()) {
            popupWindow_class2.dismiss();
            reinit();
        }

        //头部插入
        includeTitle = this.findViewById(R.id.linelayout_yutaotaoclass_product_include);
        TextView title = (TextView)includeTitle.findViewById(R.id.tv_category_title_head_title);
        title.setText("娱淘淘");
        TextView keywordView = (TextView) includeTitle.findViewById(R.id.tv_szjzl_text_withsearch_hint);
        keywordView.setHint("请输入娱淘淘商品");
        returnImage = (Button) includeTitle
                .findViewById(R.id.bt_category_title_head_return);
        returnImage.setOnClickListener(this);
        ((Button) includeTitle
                .findViewById(R.id.bt_huahua_head_input_withsearch_value)).setOnClickListener(this);

        includeData=this.findViewById(R.id.xl_browse_category_yutaotaoclass_pullrefreshrecycleView);
        iRecyclerView = (IRecyclerView) includeData.findViewById(R.id.system_irecycleview);

        iRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The footer's status drives load-more: getList sets error, empty, end or gone, and
        // onLoadMore checks it before fetching.
        loadMoreFooterView= (LoadMoreFooterView) iRecyclerView.getLoadMoreFooterView();

        // The adapter receives the NewsList2 instance itself. This activity handles taps on both
        // halves of each row.
        mAdapter = new category_twocolumn_foryutaotaoclass_AllListAdapter(this, NewsList2,"item_category_twocolumn_foryutaotao");
        mAdapter.setOnClick1(this);
        mAdapter.setOnClick2(this);
        iRecyclerView.setIAdapter(mAdapter);

        // Pull-to-refresh calls onRefresh and reaching the end calls onLoadMore, both implemented
        // below.
        iRecyclerView.setOnRefreshListener(this);
        iRecyclerView.setOnLoadMoreListener(this);

        // hsv must be set before initMenu, which adds the menu row to it.
        hsv = (HorizontalScrollView) includeTitle.findViewById(R.id.horizontalScrollView1);

        initMenu();

        // The login state is passed to the adapter once, when the activity is created.
        if(SPCApplication.getInstance().getHhCart().isLogined() == false) {
            mAdapter.setLoginStatus(false);

        }else{
            mAdapter.setLoginStatus(true);
        }

        // GetClassData only starts an asynchronous request. SetdefaultValue must run before
        // onRefresh so the first request carries no null filters.
        GetClassData();
        SetdefaultValue();
        setBtClickEvent();
        onRefresh();
        intPopWindow_paixun();
        getpicturebykind();
        final SelectableRoundedImageView sir2 = (SelectableRoundedImageView)findViewById(R.id.linelayout_yutaotaoclass_product_include).findViewById(R.id.web_broadcast_pic);
        final ViewVisibilityOrGone vvog = new ViewVisibilityOrGone(sir2);
        // Vertical scrolls of more than 5 pixels either way pass the direction to the banner's
        // ViewVisibilityOrGone: true when dy > 5, false when dy < -5. Smaller moves are ignored.
        iRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dy > 5) {
                    vvog.setCurrentMove(true);
                }
                if (dy < -5) {
                    vvog.setCurrentMove(false);
                }
            }
        });
    }

    /**
     * Runs on pull-to-refresh and after each filter change. It hides the footer and requests page
     * 1, whose arrival replaces the old rows in getList.
     */
    @Override
    public void onRefresh() {
        loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
        currentPage=1;
        GetData();
    }

    /**
     * Fetches the next page only when the footer allows loading and the list already has rows.
     * currentPage was advanced by getList after the previous page.
     */
    @Override
    public void onLoadMore() {
        if (loadMoreFooterView.canLoadMore() && mAdapter.getItemCount() > 0) {
            loadMoreFooterView.setStatus(LoadMoreFooterView.Status.LOADING);
            GetData();
        }
    }

    /**
     * Left empty; each list in this activity registers its own anonymous item listener instead.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }
}
