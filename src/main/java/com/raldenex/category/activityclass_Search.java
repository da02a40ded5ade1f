/*
 * Shows a paged list of activity plans, two records per row, with a banner image, a horizontal
 * menu that opens sibling category screens, and four drop-down filters. onCreate builds the views
 * and starts asynchronous dictionary requests. Their callbacks fill the category, industry and
 * style arrays and only then create the matching popups. onCreate ends by calling onRefresh. Every
 * filter pick, sort pick, price toggle or returned search keyword goes back through onRefresh,
 * which resets currentPage to 1; GetData sends the current filter fields, and getList folds each
 * reply into NewsList2 for the adapter. A progress dialog covers the content until the first list
 * reply arrives, and a failed first reply closes the whole screen.
 */
package com.raldenex.category;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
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
import com.raldenex.adapter.category_twocolumn_foractivity_AllListAdapter;
import com.raldenex.libs.AndroidUtils;
import com.raldenex.libs.ChengJinShiBarUtil;
import com.raldenex.libs.CustomProgressDialog;
import com.raldenex.libs.MyListView;
import com.raldenex.libs.StopSecondSetupApk;
import com.raldenex.libs.SupportPopupWindow;
import com.raldenex.libs.ToastUtils;
import com.raldenex.libs.ViewVisibilityOrGone;
import com.raldenex.modeldetail.activity_detail;
import com.raldenex.widget.LoadingRelativeLayout;
import com.util.data.Result;
import com.util.data.SysPassNewValue;
import com.util.task.YGetTask;
import com.util.task.YGetTaskListener;
import com.util.task.impl.sendOrderToServerForListYTask;
import com.util.task.impl.sendOrderToServerForValueYTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The same instance is passed as the click listener to the header, filter and menu buttons and to
 * both of the adapter's cell handlers, and as the refresh and load-more listener to the
 * IRecyclerView, so onClick, onRefresh and onLoadMore serve all of them.
 */
public class activityclass_Search extends FragmentActivity implements View.OnClickListener, AdapterView.OnItemClickListener, OnLoadMoreListener,
        OnRefreshListener {
    /**
     * Adapter over NewsList2; each item it binds is a paired row that getList builds from two
     * server records, the left one in fields 1 to 5 and the right one in fields 11 to 15.
     */
    private category_twocolumn_foractivity_AllListAdapter mAdapter2;
    /**
     * Pull-to-refresh and load-more list; its refresh spinner is stopped in the GetData callback
     * before getList runs.
     */
    private IRecyclerView iRecyclerView;
    /**
     * Footer state carries the paging outcome: getList sets ERROR, EMPTY, THE_END or GONE, and
     * onLoadMore asks canLoadMore before requesting another page.
     */
    private LoadMoreFooterView loadMoreFooterView;
    //底部状态处理
    private boolean firstopen = true;
    /**
     * Created on the first showMyDialog call and reused with reLoad afterwards; getList closes it
     * through closeMyDialog on the first successful reply, or dismisses it directly before
     * finishing on a failed one.
     */
    public CustomProgressDialog dialog;        //进度框
    /**
     * Written by selectPriceButton as "minprice" or "maxprice" and reset to an empty string by
     * SetdefaultValue.
     */
    private String action;//分类value
    /**
     * Reset to "0" by SetdefaultValue, and GetData turns a null value into "0" before building a
     * request.
     */
    private String shiheobject;//适合对象value
    /**
     * Header include; the search hint, the menu scroll bar, the return and search buttons and the
     * banner image are all looked up inside it, so it must be assigned before those lookups in
     * onCreate.
     */
    private View includeTitle;
    private View includeData;


    /**
     * Host for the menu row; it must be found in onCreate before initMenu adds its single
     * LinearLayout child.
     */
    private HorizontalScrollView hsv;
    private Button returnImage;

    /**
     * Menu labels in display order. The index of each label picks its button id, tag1801 to
     * tag1810, in initMenu, and that id picks the screen onClick opens, so moving a label moves
     * its target too.
     */
    String[] menus ={"名人明星", "一键创作", "活动方案","娱淘淘","娱学院","集采商城","演艺资源","活动物料","活动场馆","公关公司"};
    /**
     * Detail id for the banner, copied from varValue2 of the banner reply; it stays an empty
     * string until that reply arrives with data.
     */
    private String broadcastId = "";

    public static String mJunkCode2 = "204046330839890"; //junk
    /**
     * Serves as the request code when opening the search screen and as the result code
     * onActivityResult expects back, so a returned keyword is applied only when both equal 1.
     */
    public static final int request_activitycase_result = 1;

    /**
     * Text sent as the keyword parameter. It starts from the "keywords" extra, with a missing
     * extra becoming an empty string, and is replaced by the text the search screen returns.
     */
    private String keyword;
    private String phone = null;
    /**
     * Requests one banner record for channel 2 and type 20005 and passes the task's value to
     * getpicturebykindData from the callback; the banner is not touched until that callback runs.
     */
    private void getpicturebykind()
    {

        Map<String, String> params = new HashMap<String, String>();
        params.put("URL", "interface/data");//首页广告图片
        params.put("method", "getArticleByTypeId");
        params.put("channelid", "2");
        params.put("typeid", "20005");

        sendOrderToServerForValueYTask task = new sendOrderToServerForValueYTask(
                new YGetTaskListener<Result<SysPassNewValue>>() {
                    @Override
                    public void onGetTaskPostExecute(String p1, YGetTask<Result<SysPassNewValue>> p2) {
                        getpicturebykindData(p2.getValue());
                    }
                }, params);
        task.execute();
    }

    private void getpicturebykindData(Result<SysPassNewValue> result)
    {
        // A null reply or null data leaves the banner image as the layout has it and broadcastId
        // empty, so the banner click branch in onClick does nothing.
        if (result == null || result.getData() == null) {
            return;
        }
        // The full image address is the app's web image path with the record's varValue38
        // appended.
        String imageurl = SPCApplication.getInstance().getWebImagePath() + result.getData().getVarValue38();
        broadcastId = result.getData().getVarValue2();
        AndroidUtils.setSelectableRoundedImageView(includeTitle, R.id.web_broadcast_pic, imageurl);
    }

    /**
     * Builds one transparent, white-text button per menus entry inside a new LinearLayout and
     * hands the row to hsv. Every button reports to this activity's onClick, which chooses the
     * screen by the button's id.
     */
    private void initMenu()
    {
        LinearLayout linear = new LinearLayout(activityclass_Search.this);//整个滚动栏布局

        for(int i=0; i<menus.length; i++){
            Button btnTag = new Button(activityclass_Search.this);
            // Ids are given by position only; an entry beyond index nine would get no tag id and
            // would match no branch in onClick.
            if(i == 0){
                btnTag.setId(R.id.tag1801);
            }
            if( i == 1){
                btnTag.setId(R.id.tag1802);
            }
            if(i == 2){
                btnTag.setId(R.id.tag1803);
            }
            if(i == 3){
                btnTag.setId(R.id.tag1804);
            }
            if(i == 4){
                btnTag.setId(R.id.tag1805);
            }
            if(i == 5){
                btnTag.setId(R.id.tag1806);
            }
            if(i == 6){
                btnTag.setId(R.id.tag1807);
            }
            if(i == 7){
                btnTag.setId(R.id.tag1808);
            }
            if(i == 8){
                btnTag.setId(R.id.tag1809);
            }
            if(i == 9){
                btnTag.setId(R.id.tag1810);
            }
            btnTag.setText(menus[i]);
            // TextView.setWidth takes pixels, so the ten buttons need 2800 px in all and the bar
            // scrolls on screens narrower than that.
            btnTag.setWidth(280);//设置滚动按钮宽度

            btnTag.setBackgroundColor(0);//透明背景
            //设置字体颜色和大小
            btnTag.setTextColor(Color.parseColor("#ffffff"));
            btnTag.setTextSize(13);
            btnTag.setOnClickListener(activityclass_Search.this);
            linear.addView(btnTag);
        }

        // A HorizontalScrollView accepts only one direct child, so initMenu can run once per
        // activity; a second call would make addView throw.
        hsv.addView(linear);

    }

    private LoadingRelativeLayout loading = null;
    /**
     * Page number sent with the next GetData. onRefresh sets it to 1, and getList advances it only
     * after a reply with records, so a failed or empty reply leaves it unchanged and the next load
     * asks for the same page again.
     */
    private int currentPage = 1;

    private static final char[] mJunkCode1 = "0123456789abcdef".toCharArray();
    public static String mJunkCode3 = "0";
    public static String mJunkCode4 = "电话";
    public static String mJunkCode5 = "%E7%94%B5%E8%AF%9D";


    /**
     * Sets the alpha of the whole activity window, from 0.0 transparent to 1.0 opaque, and turns
     * on dimming behind it; passing 0.5f makes the activity half transparent.
     */
    public void backgroundAlpha(float bgAlpha)
    {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }


    /**
     * Builds the style popup from fgsortClass. It is called only from getFgClassList after a
     * non-null reply, because the adapter and the row handler below index fgsortClass and
     * fgsortClassId.
     */
    private void intPopWindow_Fgclass() {
        Log.i("yser", "开始执行初始化分类窗口");
        // 获取自定义布局文件util_onelevelmenu.xml的视图
        LayoutInflater inflater = (LayoutInflater) this
                .getSystemService(LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so the layout's own root size is not applied; the PopupWindow's
        // MATCH_PARENT width and height decide the size.
        LinearLayout menuLayout = (LinearLayout) inflater.inflate(
                R.layout.util_onelevelmenu, null, false);
        // 创建PopupWindow实例,宽高均为MATCH_PARENT
        popupWindow_fgclass = new SupportPopupWindow(menuLayout,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow_fgclass
                .setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow_fgclass
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow_fgclass.setFocusable(false);
        // 这个是为了点击“返回Back”也能使其消失，并且并不会影响你的背景
        popupWindow_fgclass.setBackgroundDrawable(new BitmapDrawable());

        fgsortlistView = (MyListView) menuLayout
                .findViewById(R.id.onelevellistView);

        fgsortMainAdapter = new categoryClassAdapter(menuLayout.getContext(), fgsortClass);
        fgsortlistView.setAdapter(fgsortMainAdapter);

        // Tapping the "all" row only closes the popups; fgcurClassId keeps its last value and no
        // reload starts, so the previous style filter stays in effect.
        View all_layout = menuLayout
                .findViewById(R.id.hh_onelevel_all_layout);
        // The popup is dismissed only if it is showing; reinit then closes any other filter popup
        // that is still open.
        all_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow_fgclass != null
                        && popupWindow_fgclass.isShowing()) {
                    popupWindow_fgclass.dismiss();
                    activityclass_Search.this.reinit();
                }
            }
        });

        // Choosing a row stores the style id and label, closes every popup, flips the style arrow
        // back and reloads the list from page 1 with the new classid4 value.
        fgsortlistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                fgsortMainAdapter.setSelectedPosition(position);
                // Invalidating makes the list rebind all rows, so the highlight moves to the
                // position just given to setSelectedPosition.
                fgsortMainAdapter.notifyDataSetInvalidated();
                fgsortCurSelect = position;
                String newName = fgsortClass[position];
                fgcurClassName = newName;
                // fgsortClassId and fgsortClass are filled in the same loop, so one position
                // selects a matching pair; position 2, for example, sends fgsortClassId[2] as
                // classid4.
                fgcurClassId = fgsortClassId[position];
                fgsortCurSelect = position;

                if (popupWindow_fgclass != null
                        && popupWindow_fgclass.isShowing()) {

                    popupWindow_fgclass.dismiss();
                    activityclass_Search.this.reinit();

                }

                // The arrow was flipped once when the popup opened, so this second flip returns it
                // to its earlier state.
                activityclass_Search.this.selectFgClassButton();

                // Reload from page 1; currentPage is reset inside onRefresh, so rows from the
                // previous filter are dropped when the new first page arrives.
                activityclass_Search.this.onRefresh();
            }
        });
    }

    /**
     * Same popup construction for the activity categories; getFangAnClassList calls it only after
     * filling sortClass and sortClassId from a non-null reply.
     */
    private void intPopWindow_class() {
        Log.i("yser", "开始执行初始化分类窗口");
        // 获取自定义布局文件util_onelevelmenu.xml的视图
        LayoutInflater inflater = (LayoutInflater) this
                .getSystemService(LAYOUT_INFLATER_SERVICE);
        LinearLayout menuLayout = (LinearLayout) inflater.inflate(
                R.layout.util_onelevelmenu, null, false);
        // 创建PopupWindow实例,宽高均为MATCH_PARENT
        popupWindow_class = new SupportPopupWindow(menuLayout,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow_class
                .setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow_class
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow_class.setFocusable(false);
        // 这个是为了点击“返回Back”也能使其消失，并且并不会影响你的背景
        popupWindow_class.setBackgroundDrawable(new BitmapDrawable());

        sortlistView = (MyListView) menuLayout
                .findViewById(R.id.onelevellistView);

        sortMainAdapter = new categoryClassAdapter(menuLayout.getContext(), sortClass);
        sortlistView.setAdapter(sortMainAdapter);

        View all_layout = menuLayout
                .findViewById(R.id.hh_onelevel_all_layout);
        // Closing from the "all" row leaves curClassId unchanged and starts no reload.
        all_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow_class != null
                        && popupWindow_class.isShowing()) {
                    popupWindow_class.dismiss();
                    activityclass_Search.this.reinit();
                }
            }
        });

        // Choosing a category stores its id in curClassId, which GetData sends as categoryid, then
        // closes the popups, flips the arrow back and reloads from page 1.
        sortlistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                sortMainAdapter.setSelectedPosition(position);
                sortMainAdapter.notifyDataSetInvalidated();
                sortCurSelect = position;
                String newName = sortClass[position];
                curClassName = newName;
                // Parallel arrays: the row position indexes both the label and the id of the same
                // dictionary entry.
                curClassId = sortClassId[position];
                sortCurSelect = position;
                if (popupWindow_class != null
                        && popupWindow_class.isShowing()) {
                    popupWindow_class.dismiss();
                    activityclass_Search.this.reinit();

                }

                activityclass_Search.this.selectClassButton();
                Log.i("fenleiClass", "====分类======");
                activityclass_Search.this.onRefresh();
            }
        });
    }


    /**
     * Same popup construction for industries; getHangYeClassList calls it only after filling
     * hysortClass and hysortClassId from a non-null reply.
     */
    private void intPopWindow_hangYeclass() {
        Log.i("yser", "开始执行初始化分类窗口");
        // 获取自定义布局文件util_onelevelmenu.xml的视图
        LayoutInflater inflater = (LayoutInflater) this
                .getSystemService(LAYOUT_INFLATER_SERVICE);
        LinearLayout menuLayout = (LinearLayout) inflater.inflate(
                R.layout.util_onelevelmenu, null, false);
        // 创建PopupWindow实例,宽高均为MATCH_PARENT
        popupWindow_hyclass = new SupportPopupWindow(menuLayout,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow_hyclass
                .setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow_hyclass
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow_hyclass.setFocusable(false);
        // 这个是为了点击“返回Back”也能使其消失，并且并不会影响你的背景
        popupWindow_hyclass.setBackgroundDrawable(new BitmapDrawable());

        hysortlistView = (MyListView) menuLayout
                .findViewById(R.id.onelevellistView);

        hysortMainAdapter = new categoryClassAdapter(menuLayout.getContext(), hysortClass);
        hysortlistView.setAdapter(hysortMainAdapter);

        View all_layout = menuLayout
                .findViewById(R.id.hh_onelevel_all_layout);
        // Closing from the "all" row keeps hycurClassId as it was, including the initial empty
        // string.
        all_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow_hyclass != null
                        && popupWindow_hyclass.isShowing()) {
                    popupWindow_hyclass.dismiss();
                    activityclass_Search.this.reinit();
                }
            }
        });

        // Choosing an industry stores its id in hycurClassId, which GetData sends as industryid,
        // then closes the popups, flips the arrow back and reloads from page 1.
        hysortlistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                hysortMainAdapter.setSelectedPosition(position);
                hysortMainAdapter.notifyDataSetInvalidated();
                hysortCurSelect = position;
                String newName = hysortClass[position];
                hycurClassName = newName;
                hycurClassId = hysortClassId[position];
                hysortCurSelect = position;

                if (popupWindow_hyclass != null
                        && popupWindow_hyclass.isShowing()) {

                    popupWindow_hyclass.dismiss();
                    activityclass_Search.this.reinit();

                }

                activityclass_Search.this.selectHyClassButton();

                activityclass_Search.this.onRefresh();
            }
        });
    }

    /**
     * intPopWindow_paixun 排序
     */
    private void intPopWindow_paixun() {
        // 获取自定义布局文件util_onelevelmenu.xml的视图
        LayoutInflater inflater = (LayoutInflater) this
                .getSystemService(LAYOUT_INFLATER_SERVICE);
        // Sort popup built from the fixed paixunClass labels. onCreate creates it directly, so
        // unlike the three dictionary popups it exists even when every network request fails.
        LinearLayout menuLayout = (LinearLayout) inflater.inflate(
                R.layout.util_onelevelmenu, null, false);
        // 创建PopupWindow实例,宽高均为MATCH_PARENT
        popupWindow_paixun = new SupportPopupWindow(menuLayout,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow_paixun
                .setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow_paixun
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow_paixun.setFocusable(false);
        // 这个是为了点击“返回Back”也能使其消失，并且并不会影响你的背景
        popupWindow_paixun.setBackgroundDrawable(new BitmapDrawable());

        paixunlistView = (MyListView) menuLayout
                .findViewById(R.id.onelevellistView);

        paixunAdapter = new categoryClassAdapter(menuLayout.getContext(), paixunClass);
        paixunlistView.setAdapter(paixunAdapter);

        View all_layout = menuLayout
                .findViewById(R.id.hh_onelevel_all_layout);
        // Closing from the "all" row keeps curPaiXuId, so the current order stays in place.
        all_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow_paixun != null
                        && popupWindow_paixun.isShowing()) {
                    popupWindow_paixun.dismiss();
                    activityclass_Search.this.reinit();
                }
            }
        });

        paixunlistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                paixunAdapter.setSelectedPosition(position);
                paixunAdapter.notifyDataSetInvalidated();
                // The row index itself is the sort choice; GetData maps it to an orderby value, so
                // position 3, labelled "价格降序", becomes "pricedown".
                curPaiXuId = position;
                if (popupWindow_paixun != null
                        && popupWindow_paixun.isShowing()) {

                    popupWindow_paixun.dismiss();
                    activityclass_Search.this.reinit();
                }
                // Flips the shared price icon back, because onClick flipped it when the popup
                // opened.
                activityclass_Search.this.selectpaixunButton();
                activityclass_Search.this.onRefresh();
            }
        });
    }

    /**
     * Anchors the popup below the tapped button. The animation style is set after showing, and
     * update() applies it to the popup already on screen. The caller must check popupWindow_class
     * for null first, since it exists only after a successful category reply.
     */
    void popwindowSortByClass(View view) {
        Log.i("yser", "弹出串钩");
        popupWindow_class.showAsDropDown(view);
        popupWindow_class.setAnimationStyle(R.style.popmenu_animation);
        popupWindow_class.setClippingEnabled(true);
        popupWindow_class.update();
    }

    /**
     * Style version; popupWindow_fgclass is null until getFgClassList has run on a non-null reply,
     * and onClick checks for that before calling.
     */
    void popwindowSortByFgClass(View view) {
        Log.i("yser", "弹出串钩");
        popupWindow_fgclass.showAsDropDown(view);
        popupWindow_fgclass.setAnimationStyle(R.style.popmenu_animation);
        popupWindow_fgclass.setClippingEnabled(true);
        popupWindow_fgclass.update();
    }



    /**
     * Industry version; popupWindow_hyclass is null until getHangYeClassList has run on a non-null
     * reply, and onClick checks for that before calling.
     */
    void popwindowSortByHyClass(View view) {
        Log.i("yser", "弹出串钩");
        popupWindow_hyclass.showAsDropDown(view);
        popupWindow_hyclass.setAnimationStyle(R.style.popmenu_animation);
        popupWindow_hyclass.setClippingEnabled(true);
        popupWindow_hyclass.update();
    }

    /**
     * Sort version; its popup is created in onCreate, so it exists once onCreate has passed
     * intPopWindow_paixun.
     */
    void popwindowPaixuan(View view) {
        popupWindow_paixun.showAsDropDown(view);
        popupWindow_paixun.setAnimationStyle(R.style.popmenu_animation);
        popupWindow_paixun.setClippingEnabled(true);
        popupWindow_paixun.update();
    }



    /**
     * Shows a full-width progress dialog that starts below the status bar and a 41 dp title area,
     * leaving the header visible and usable while data loads.
     */
    public void showMyDialog() {
        // The first call creates the dialog and later calls reuse it through reLoad, so there is
        // one dialog per activity.
        if (dialog == null) {
            dialog = new CustomProgressDialog(this,
                    "正在加载中", R.drawable.spinner);
        } else {
            dialog.reLoad();
        }
        // A dialog that is already up is dismissed and shown again, so a repeat call resets it
        // rather than stacking a second one.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog.show();
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        /**
         * lp.x与lp.y表示相对于原始位置的偏移.
         * 当参数值包含Gravity.LEFT时,对话框出现在左边,所以lp.x就表示相对左边的偏移,负值忽略. 当参数值包含Gravity.TOP时,对话框出现在上边,所以lp.y就表示相对上边的偏移,负值忽略.
         */
        dialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // With LEFT and TOP gravity, lp.y counts from the top edge, so the offset below places the
        // dialog's top edge right under the title area.
        dialogWindow.setGravity(Gravity.LEFT | Gravity.TOP);
        ((Button) dialog.findViewById(R.id.bt_reload_data)).setOnClickListener(this);
        // The vertical offset combines the status bar height with the 41 dp title area converted
        // to pixels.
        int statusBarHeight = AndroidUtils.getStatusBarHeight(getApplicationContext());
        Display display = getWindowManager().getDefaultDisplay();
        lp.width = display.getWidth();
        int screenHeight = display.getHeight();
        // 对话框从状态栏和标题栏下方开始显示
        int topOffset = statusBarHeight + AndroidUtils.dip2px(getApplicationContext(), 41.0F);
        // Example: a 1920 px screen, a 72 px status bar and 41 dp converting to 123 px give
        // topOffset 195 and a dialog height of 1725.
        lp.height = screenHeight - topOffset;
        lp.y = topOffset;
        dialogWindow.setAttributes(lp);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without an Intent are ignored, and both the result code and the request code
        // must equal request_activitycase_result.
        if (data != null) {
            if (resultCode == request_activitycase_result) {
                switch (requestCode) {
                    case request_activitycase_result:
                        Bundle bundle = data.getExtras();
                        // The "tiaojian" extra carries the text entered on the search screen; it
                        // is written into the header hint view, becomes keyword, and the list
                        // reloads from page 1.
                        String ketword_return = bundle.getString("tiaojian");
                        ((TextView) includeTitle.findViewById(R.id.tv_szjzl_text_withsearch_hint)).setText(ketword_return);
                        if (ketword_return.equals("") || ketword_return == null) {
                            ketword_return = "";
                        }
                        keyword = ketword_return;
                        onRefresh();
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Switches the price order between "minprice" and "maxprice" and stores the new value both in
     * action and in the icon's tag. It swaps the sort icon, colours the price label red, and
     * reloads from page 1.
     */
    public void selectPriceButton() {
        Button btn = (Button) findViewById(R.id.btn_category_activitycase2_price);
        ImageView imgview = (ImageView) findViewById(R.id.img_category_activitycase2_price_sort);
        // The icon must already carry a tag, since getTag() is read without a null check.
        String curAction = imgview.getTag().toString();
        TextView tv_price = (TextView) findViewById(R.id.tv_category_activitycase2_price_sort);
        tv_price.setTextColor(Color.parseColor("#EA4335"));
        // Any tag other than "minprice", including "up" or "down" from selectpaixunButton, leads
        // to "minprice" on the next call.
        if (curAction.equals("minprice")) {
            action = "maxprice";
            imgview.setImageDrawable(getResources().getDrawable(R.drawable.listsortdesc));
            imgview.setTag(action);
        } else {
            action = "minprice";
            imgview.setImageDrawable(getResources().getDrawable(R.drawable.listsortasc));
            imgview.setTag(action);
        }
        onRefresh();
    }

    //全部分类up标志
    public void selectClassButton() {
        Button btn = (Button) findViewById(R.id.btn_category_huodong_leibie);

        ImageView imgview = (ImageView) findViewById(R.id.img_category_huodong_leibie);
        // The arrow state lives in the ImageView tag: "down" becomes "up" with the up icon, and
        // any other value becomes "down"; the layout must supply a tag, or toString() on null
        // throws.
        String curAction = imgview.getTag().toString();
        if (curAction.equals("down")) {
            imgview.setImageDrawable(getResources().getDrawable(R.drawable.tipsup));
            imgview.setTag("up");
        } else {
            imgview.setImageDrawable(getResources().getDrawable(R.drawable.tipsdown));
            imgview.setTag("down");
        }

    }

    //全部分类up标志
    public void selectFgClassButton() {
        Button btn = (Button) findViewById(R.id.btn_category_huodong_fengge);

        ImageView imgview = (ImageView) findViewById(R.id.img_category_huodong_fengge);
        // Same tag toggle for the style arrow; onClick and the style row handler each call it
        // once, so opening and then choosing returns the arrow to where it started.
        String curAction = imgview.getTag().toString();
        if (curAction.equals("down")) {
            imgview.setImageDrawable(getResources().getDrawable(R.drawable.tipsup));
            imgview.setTag("up");
        } else {
            imgview.setImageDrawable(getResources().getDrawable(R.drawable.tipsdown));
            imgview.setTag("down");
        }

    }

    //全部分类up标志
    public void selectHyClassButton() {
        Button btn = (Button) findViewById(R.id.btn_category_huodong_hangye);

        ImageView imgview = (ImageView) findViewById(R.id.img_category_huodong_hangye);
        // Same tag toggle for the industry arrow, driven by onClick on open and by the industry
        // row handler on choose.
        String curAction = imgview.getTag().toString();
        if (curAction.equals("down")) {
            imgview.setImageDrawable(getResources().getDrawable(R.drawable.tipsup));
            imgview.setTag("up");
        } else {
            imgview.setImageDrawable(getResources().getDrawable(R.drawable.tipsdown));
            imgview.setTag("down");
        }

    }
    //全部排序up标志
    public void selectpaixunButton() {
        // Uses the same ImageView as selectPriceButton but writes "up" and "down" tags, so after
        // this runs selectPriceButton finds a tag other than "minprice" and switches to
        // "minprice".
        ImageView imgview = (ImageView) findViewById(R.id.img_category_activitycase2_price_sort);
        String curAction = imgview.getTag().toString();
        if (curAction.equals("down")) {
            imgview.setImageDrawable(getResources().getDrawable(R.drawable.tipsup));
            imgview.setTag("up");
        } else {
            imgview.setImageDrawable(getResources().getDrawable(R.drawable.tipsdown));
            imgview.setTag("down");
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shouye_category_activitycase);
        ChengJinShiBarUtil.setStatusBarColor(this, getResources().getColor(R.color.huahua_graybackground_color2));
        ChengJinShiBarUtil.StatusBarLightMode(this, true);
        /**
         * 防止盗用
         */
        StopSecondSetupApk stopDlg = new StopSecondSetupApk(this);
        // A false answer from getSignInfo shows a toast and finishes the activity before any view
        // is set up or any request is sent.
        boolean signValidate = stopDlg.getSignInfo();
        if (!signValidate) {
            ToastUtils.show(activityclass_Search.this, R.string.sdk_fangzhimuchmoresetup);
            finish();
            return;
        }
        /**
         * 搜索
         */
        keyword = "";
        Intent intent = getIntent();
        // A missing "keywords" extra yields null, which is replaced by an empty string so GetData
        // always sends a string.
        keyword = intent.getStringExtra("keywords");
        if (keyword == null) {
            keyword = "";
        }
        // The dialog goes up before any request; getList closes it on the first reply.
        showMyDialog();
        // In a new activity popupWindow_class is still null here, because it is created only in
        // the category reply callback.
        if (popupWindow_class != null && popupWindow_class.isShowing()) {
            popupWindow_class.dismiss();
            this.reinit();
        }
        //头部
        includeTitle = findViewById(R.id.linelayout_activitycase_product_include);
        ((TextView) includeTitle.findViewById(R.id.tv_category_title_head_title)).setText("活动方案");
        ((TextView) includeTitle.findViewById(R.id.tv_szjzl_text_withsearch_hint)).setHint("请输入方案名称");
        //获取滚动栏内容
        hsv = (HorizontalScrollView)includeTitle.findViewById(R.id.horizontalScrollView1);
        //返回按钮
        returnImage = (Button) includeTitle.findViewById(R.id.bt_category_title_head_return);
        // The return button finishes this screen with the left-slide transition in onClick.
        returnImage.setOnClickListener(this);
        //搜索按钮
        Button bt_good_search_img_btn = (Button) includeTitle.findViewById(R.id.bt_huahua_head_input_withsearch_value);
        // The search button opens the search screen for a result; the returned text is handled in
        // onActivityResult.
        bt_good_search_img_btn.setOnClickListener(this);
        //搜索内容
        TextView myTextView = (TextView) includeTitle.findViewById(R.id.tv_szjzl_text_withsearch_hint);
        // The incoming keyword is shown as text in the hint view, which also receives the keyword
        // returned from the search screen.
        myTextView.setText(keyword);//获取字符串并动态显示在文本框中

        includeData = findViewById(R.id.xl_browse_category_huodongfangan_pullrefreshrecycleView);

        //编号1产品列表分类的recyclerView
        iRecyclerView = (IRecyclerView) includeData.findViewById(R.id.system_irecycleview);
        // A single-column manager; each row it lays out holds two records, so the visible grid has
        // two columns.
        iRecyclerView.setLayoutManager(new LinearLayoutManager(activityclass_Search.this));
        loadMoreFooterView = (LoadMoreFooterView) iRecyclerView.getLoadMoreFooterView();
        // NewsList2 is passed here, and getList changes that same list only by clearing and
        // appending, then calls notifyDataSetChanged on mAdapter2.
        mAdapter2 = new category_twocolumn_foractivity_AllListAdapter(this, NewsList2, "item_category_twocolumn_foractivity");
        mAdapter2.setOnClick1(this);//活动名称1的点击事件
        mAdapter2.setOnClick2(this);//活动名称2的点击事件
        iRecyclerView.setIAdapter(mAdapter2);
        iRecyclerView.setOnRefreshListener(this);
        // Pull-down reaches onRefresh and reaching the end reaches onLoadMore, both implemented by
        // this activity.
        iRecyclerView.setOnLoadMoreListener(this);
        //获取登入状态
        if (!SPCApplication.getInstance().getHhCart().isLogined()) {
            // Login state is read only here in this class, so logging in while the screen stays
            // open does not change what the adapter was told.
            mAdapter2.setLoginStatus(false);
        } else {
            mAdapter2.setLoginStatus(true);
        }
        //初始化菜单函数
        initMenu();

        // The three dictionary requests and the banner request all run asynchronously; each filter
        // button opens nothing until its reply has arrived and built the popup.
        this.GetFangAnClassData();//获取分类信息
        this.GetHangYeClassData();//获取行业信息
        this.GetFgClassData();//获取风格信息
        getpicturebykind();//广播信息
        // Defaults are set before onRefresh so the first page is requested with categoryid "0".
        this.SetdefaultValue();//默认值
        this.intPopWindow_paixun();//排序
        this.setBtClickEvent();//添加点击事件
        // Starts the first list request; its reply is the one that decides whether the dialog
        // closes or the screen finishes.
        this.onRefresh();//获取数据

        SelectableRoundedImageView imageView = (SelectableRoundedImageView) findViewById(R.id.linelayout_activitycase_product_include)
                .findViewById(R.id.web_broadcast_pic);
        // Each scroll event that moves more than 5 px tells this helper which way the list moved,
        // true for down and false for up; smaller moves change nothing.
        final ViewVisibilityOrGone viewOrGone = new ViewVisibilityOrGone(imageView);
        iRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            //显示或者隐藏头部小图片
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // dy is positive when the content scrolls toward later rows.
                if (dy > 5) {
                    viewOrGone.setCurrentMove(true);
                }
                if (dy < -5) {
                    viewOrGone.setCurrentMove(false);
                }
            }
        });

    }

    /**
     * Routes the filter and sort buttons to onClick; they must exist in the content layout, or the
     * setOnClickListener calls fail on null.
     */
    public void setBtClickEvent() {

        Button myButton = (Button) findViewById(R.id.btn_category_huodong_leibie);
        myButton.setOnClickListener(this);

        Button myButton1 = (Button) findViewById(R.id.btn_category_huodong_hangye);
        myButton1.setOnClickListener(this);


        Button myButton2 = (Button) findViewById(R.id.btn_category_huodong_fengge);
        myButton2.setOnClickListener(this);

        Button myButton3 = (Button) findViewById(R.id.btn_category_activitycase2_renqi_sort);
        myButton3.setOnClickListener(this);

        Button myButton4 = (Button) findViewById(R.id.btn_category_activitycase2_price);
        myButton4.setOnClickListener(this);
    }

    public void GetData() {
        // An unset category is sent as "0".
        if (curClassId == null || curClassId == "") {
            curClassId = "0";
        }

        if (shiheobject == null || shiheobject == "") {
            shiheobject = "0";
        }
        // Turns the sort index into the server's orderby value: 0 sends an empty string, 1 and 2
        // sort by views, 3 and 4 by price, and 5 and 6 by listing time; any other index also sends
        // an empty string.
        String orderbyValue = "";//综合
        if (curPaiXuId == 0) {
            orderbyValue = "";//综合
        }
        if (curPaiXuId == 1) {
            orderbyValue = "viewnumup";//人气降序
        }
        if (curPaiXuId == 2) {
            orderbyValue = "viewnum";//人气升序
        }
        if (curPaiXuId == 3) {
            orderbyValue = "pricedown";//价格降序
        }
        if (curPaiXuId == 4) {
            orderbyValue = "priceup";//价格升序
        }
        if (curPaiXuId == 5) {
            orderbyValue = "timedown";//上架降序
        }
        if (curPaiXuId == 6) {
            orderbyValue = "timeup";//上架升序
        }
        String geturl = "interface/data/";
        Map<String, String> params = new HashMap<String, String>();
        params.put("URL", geturl);
        params.put("method", "getActivityListPage");
        params.put("channelid", "1");//分类
        params.put("categoryid", curClassId);//分类id
        // hycurClassId and fgcurClassId start as empty strings and are sent as they are until a
        // row is chosen in their popup.
        params.put("industryid", hycurClassId);//行业
        params.put("classid4", fgcurClassId);//风格
        params.put("sortid6", "0");//主题
        params.put("orderby", orderbyValue);//排序
        params.put("keyword", keyword);//搜索
        // currentPage is 1 after onRefresh and is then advanced by getList, so load-more asks for
        // the page after the last one that returned records.
        params.put("pagenumber", String.valueOf(currentPage));//第几页
        // Each page asks for 20 records, which getList turns into 10 paired rows.
        params.put("pagesize", "20");


        Log.i("yser", "channelid=1");
        Log.i("yser", "categoryid=" + curClassId);
        Log.i("yser", "industryid=" + hycurClassId);
        Log.i("yser", "orderbyvalue=" + orderbyValue);
        Log.i("yser", "keyword=" + keyword);

        // The callback stops the refresh spinner first, so it also stops when the reply is null,
        // and then hands the value to getList.
        sendOrderToServerForListYTask task = new sendOrderToServerForListYTask(
                new YGetTaskListener<Result<List<SysPassNewValue>>>() {
                    @Override
                    public void onGetTaskPostExecute(String p1, YGetTask<Result<List<SysPassNewValue>>> p2) {
                        iRecyclerView.setRefreshing(false);
                        getList(p2.getValue());
                    }
                }, params);
        task.execute();
    }
    /**
     * Rows shown by mAdapter2; each entry holds up to two records, left in fields 1 to 5 and right
     * in fields 11 to 15.
     */
    private List<SysPassNewValue> NewsList2 = new ArrayList<>();

    /**
     * Merges one list reply into NewsList2 and advances the paging state; it is reached only from
     * the GetData callback.
     */
    public void getList(Result<List<SysPassNewValue>> result) {
        Log.i("yser", "已经执行到这里了");
        // Only the first reply reaches this block: a failed one dismisses the dialog and finishes
        // the screen, while a successful one clears firstopen and closes the dialog after a short
        // delay.
        if (this.firstopen) {
            if (result == null || result.getData() == null) {
                this.dialog.dismiss();
                this.finish();
                return;
            }
            this.firstopen = false;
            this.closeMyDialog();
        }

        // A failed reply shows the ERROR footer and keeps currentPage, so the next attempt asks
        // for the same page; on page 1 the old rows are also cleared.
        if (result == null || result.getData() == null) {

            loadMoreFooterView.setStatus(LoadMoreFooterView.Status.ERROR);
            if (currentPage == 1) {
                NewsList2.clear();
                mAdapter2.notifyDataSetChanged();
            }

        } else {
            // An empty page 1 means no results, so rows are cleared and EMPTY is shown; an empty
            // later page means the end of the data, so THE_END is shown.
            if (result.getData().size() == 0) {
                if (currentPage == 1) {
                    NewsList2.clear();
                    mAdapter2.notifyDataSetChanged();
                    loadMoreFooterView.setStatus(LoadMoreFooterView.Status.EMPTY);
                } else {
                    loadMoreFooterView.setStatus(LoadMoreFooterView.Status.THE_END);
                }

            } else {
                // After page 1 succeeds, currentPage jumps to 2 and the old rows are cleared just
                // before the new ones are added, so a refresh replaces the list with one notify.
                if (currentPage == 1) {
                    currentPage = 2;
                    NewsList2.clear();
                    Log.i("yser", "第一页到第2页面");
                } else {
                    // Later pages advance the counter by one and hide the footer, which onLoadMore
                    // set to LOADING.
                    currentPage += 1;
                    loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
                }




                // The reply's records are copied into a local list, which the pairing loop below
                // reads.
                List<SysPassNewValue> mData = new ArrayList<SysPassNewValue>();
                mData.clear();
                mData.addAll(result.getData());
                // Pairs record i with record i+1 in one display row. Five records, for example,
                // give three rows: 0 with 1, 2 with 3, and 4 with a blank right cell.
                List<SysPassNewValue> displayListDate = new ArrayList<SysPassNewValue>();
                displayListDate.clear();




                //奇数序列的处理
                for (int i = 0; i < mData.size(); i += 2) {
                    SysPassNewValue syspassnew = new SysPassNewValue();
                    // Left cell mapping: conId goes to varValue1, which onClick reads as the
                    // detail id; the title in varValue1 goes to varValue2; intValue4 as text goes
                    // to both varValue3 and varValue4; the image path in varValue38 goes to
                    // varValue5.
                    String varValue1 = String.valueOf(mData.get(i).getConId());
                    String varValue2 = mData.get(i).getVarValue1();
                    String varValue3 = mData.get(i).getVarValue2();
                    String varValue4 = String.valueOf(mData.get(i).getIntValue4());
                    String varValue38 = mData.get(i).getVarValue38();
                    syspassnew.setVarValue1(varValue1);
                    syspassnew.setVarValue2(varValue2);
                    syspassnew.setVarValue3(varValue4);
                    syspassnew.setVarValue4(varValue4);
                    syspassnew.setVarValue5(varValue38);
                    Log.i("fenleiClass", "titles=" + varValue2);
                    // With an odd count the last row gets empty strings on the right, and onClick
                    // ignores a tap on that cell because its varValue11 is empty.
                    if (i + 1 < mData.size()) {
                        varValue1 = String.valueOf(mData.get(i + 1).getConId());
                        varValue2 = mData.get(i + 1).getVarValue1();
                        varValue4 = String.valueOf(mData.get(i + 1).getIntValue4());
                        varValue38 = mData.get(i + 1).getVarValue38();
                        syspassnew.setVarValue11(varValue1);
                        syspassnew.setVarValue12(varValue2);
                        syspassnew.setVarValue13(varValue4);
                        syspassnew.setVarValue14(varValue4);
                        syspassnew.setVarValue15(varValue38);
                    } else {
                        syspassnew.setVarValue11("");
                        syspassnew.setVarValue12("");
                        syspassnew.setVarValue13("");
                        syspassnew.setVarValue14("");
                        syspassnew.setVarValue15("");

                    }
                    displayListDate.add(syspassnew);
                }
                Log.i("yuser", "长度=" + String.valueOf(displayListDate.size()));
                // New rows are appended after any existing ones, so page 2 rows follow page 1's
                // rows.
                NewsList2.addAll(displayListDate);
                mAdapter2.notifyDataSetChanged();
            }
        }
    }

    /**
     * Dismisses whichever of the four popups is showing, skipping those not yet created; each row
     * handler calls it after dismissing its own popup.
     */
    public void reinit() {
        if (popupWindow_class != null && popupWindow_class.isShowing()) {
            popupWindow_class.dismiss();
        }
        if (popupWindow_hyclass != null && popupWindow_hyclass.isShowing()) {
            popupWindow_hyclass.dismiss();
        }
        if (popupWindow_fgclass != null && popupWindow_fgclass.isShowing()) {
            popupWindow_fgclass.dismiss();
        }
        if (popupWindow_paixun != null && popupWindow_paixun.isShowing()) {
            popupWindow_paixun.dismiss();
        }
    }

    /**
     * Resets the category and audience to "0" and action to empty; industry, style, sort order and
     * keyword keep their values.
     */
    public void SetdefaultValue() {
        this.curClassId = "0";
        this.shiheobject = "0";
        this.action = "";
    }
    private int classLength = 0;
    /**
     * Sent as categoryid; "0" until a category row is chosen.
     */
    private String curClassId = "0";
    private String curClassName = "";
    /**
     * Category labels, filled by getFangAnClassList in the same order as sortClassId.
     */
    private String[] sortClass;
    private String[] sortClassId;
    private categoryClassAdapter sortMainAdapter;
    private MyListView sortlistView;
    private SupportPopupWindow popupWindow_class;
    private int sortCurSelect = 1;
    /**
     * A null reply leaves one placeholder label with id "0" and creates no popup, so the category
     * button only flips its arrow. A successful reply fills both arrays in reply order and builds
     * the popup; an empty list gives a popup with no rows.
     */
    public void getFangAnClassList(Result<List<SysPassNewValue>> result) {
        if (result == null || result.getData() == null) {
            this.sortClassId = new String[1];
            this.sortClass = new String[1];
            this.sortClassId[0] = "0";
            this.sortClass[0] = "未读取到";
        } else {
            classLength = result.getData().size();
            this.sortClassId = new String[classLength];
            this.sortClass = new String[classLength];
            for (int i = 0; i < result.getData().size(); i++) {
                Log.i("yser", "已经执行到这里了=" + result.getData().get(i).getVarValue1());
                this.sortClassId[i] = String.valueOf(result.getData().get(i).getConId());
                this.sortClass[i] = String.valueOf(result.getData().get(i).getVarValue1());
            }
            this.intPopWindow_class();
        }
    }
    /**
     * Requests the activity-plan category dictionary, type 130, and passes the reply to
     * getFangAnClassList from the task callback.
     */
    public void GetFangAnClassData() {
        String geturl = "interface/data/";
        Map<String, String> params = new HashMap<String, String>();
        params.put("URL", geturl);
        params.put("method", "getDictionaryList");
        params.put("typeid", "130");//130--活动方案分类
        sendOrderToServerForListYTask task = new sendOrderToServerForListYTask(
                new YGetTaskListener<Result<List<SysPassNewValue>>>() {
                    @Override
                    public void onGetTaskPostExecute(String p1, YGetTask<Result<List<SysPassNewValue>>> p2) {
                        getFangAnClassList(p2.getValue());
                    }
                }, params);
        task.execute();
    }

    //行业分类
    private String[] hysortClass;
    /**
     * Industry ids, index-matched with hysortClass.
     */
    private String[] hysortClassId;
    private categoryClassAdapter hysortMainAdapter;
    private MyListView hysortlistView;
    private SupportPopupWindow popupWindow_hyclass;
    private int hysortCurSelect = 1;
    private int hyclassLength = 0;
    /**
     * Sent as industryid; an empty string until an industry row is chosen.
     */
    private String hycurClassId = "";
    private String hycurClassName = "";
    /**
     * Same handling as getFangAnClassList for industries: a null reply leaves a placeholder and no
     * popup, and data builds the industry popup.
     */
    public void getHangYeClassList(Result<List<SysPassNewValue>> result) {
        if (result == null || result.getData() == null) {
            this.hysortClassId = new String[1];
            this.hysortClass = new String[1];
            this.hysortClassId[0] = "0";
            this.hysortClass[0] = "未读取到";
        } else {
            hyclassLength = result.getData().size();
            this.hysortClassId = new String[hyclassLength];
            this.hysortClass = new String[hyclassLength];
            for (int i = 0; i < result.getData().size(); i++) {
                Log.i("yser", "已经执行到这里了=" + result.getData().get(i).getVarValue1());
                this.hysortClassId[i] = String.valueOf(result.getData().get(i).getConId());
                this.hysortClass[i] = String.valueOf(result.getData().get(i).getVarValue1());
            }
            this.intPopWindow_hangYeclass();
        }
    }
    /**
     * Requests the industry dictionary, type 131, and passes the reply to getHangYeClassList.
     */
    public void GetHangYeClassData() {
        String geturl = "interface/data/";
        Map<String, String> params = new HashMap<String, String>();
        params.put("URL", geturl);
        params.put("method", "getDictionaryList");
        params.put("typeid", "131");//131--行业
        sendOrderToServerForListYTask task = new sendOrderToServerForListYTask(
                new YGetTaskListener<Result<List<SysPassNewValue>>>() {
                    @Override
                    public void onGetTaskPostExecute(String p1, YGetTask<Result<List<SysPassNewValue>>> p2) {
                        getHangYeClassList(p2.getValue());
                    }
                }, params);
        task.execute();
    }
    //风格分类
    private String[] fgsortClass;
    /**
     * Style ids, index-matched with fgsortClass.
     */
    private String[] fgsortClassId;
    private categoryClassAdapter fgsortMainAdapter;
    private MyListView fgsortlistView;
    private SupportPopupWindow popupWindow_fgclass;
    private int fgclassLength = 0;
    /**
     * Sent as classid4; an empty string until a style row is chosen.
     */
    private String fgcurClassId = "";
    private String fgcurClassName = "";
    private int fgsortCurSelect = 1;
    /**
     * Same handling for styles: a null reply leaves a placeholder and no popup, and data builds
     * the style popup.
     */
    public void getFgClassList(Result<List<SysPassNewValue>> result) {
        if (result == null || result.getData() == null) {
            this.fgsortClassId = new String[1];
            this.fgsortClass = new String[1];
            this.fgsortClassId[0] = "0";
            this.fgsortClass[0] = "未读取到";
        } else {
            fgclassLength = result.getData().size();
            this.fgsortClassId = new String[fgclassLength];
            this.fgsortClass = new String[fgclassLength];
            for (int i = 0; i < result.getData().size(); i++) {
                Log.i("yser", "已经执行到这里了=" + result.getData().get(i).getVarValue1());
                this.fgsortClassId[i] = String.valueOf(result.getData().get(i).getConId());
                this.fgsortClass[i] = String.valueOf(result.getData().get(i).getVarValue1());
            }
            this.intPopWindow_Fgclass();
        }
    }
    /**
     * Requests the style dictionary, type 144, and passes the reply to getFgClassList.
     */
    public void GetFgClassData() {
        String geturl = "interface/data/";
        Map<String, String> params = new HashMap<String, String>();
        params.put("URL", geturl);
        params.put("method", "getDictionaryList");
        params.put("typeid", "144");//144--风格
        sendOrderToServerForListYTask task = new sendOrderToServerForListYTask(
                new YGetTaskListener<Result<List<SysPassNewValue>>>() {
                    @Override
                    public void onGetTaskPostExecute(String p1, YGetTask<Result<List<SysPassNewValue>>> p2) {
                        getFgClassList(p2.getValue());
                    }
                }, params);
        task.execute();
    }

    /**
     * 排序
     *
     */
    private categoryClassAdapter paixunAdapter;
    private SupportPopupWindow popupWindow_paixun;
    /**
     * Label order must match the 0 to 6 index mapping in GetData; inserting a label would shift
     * every later sort choice.
     */
    private String[] paixunClass={"综合", "人气降序", "人气升序", "价格降序", "价格升序","上架时间降序","上架时间升序"};
    /**
     * Index into paixunClass; 0 sends an empty orderby.
     */
    private int curPaiXuId = 0;
    private MyListView paixunlistView;
    /**
     * Dismisses the dialog 200 ms later. The new Handler binds to the looper of the calling
     * thread, so this must be called on a thread that has one, such as the UI thread.
     */
    public void closeMyDialog() {
        Handler handler = new Handler();
        Runnable run = new Runnable() {

            @Override
            public void run() {
                dialog.dismiss();

            }
        };
        handler.postDelayed(run, 200);
    }
    /**
     * No action here; list cells report taps through onClick, which the adapter received with
     * setOnClick1 and setOnClick2.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }
    //首页产品列表时的事件处理
    @Override
    public void onClick(View v) {
        // Taps that isNotFastClick rejects as too quick return before any branch runs.
        if (!AndroidUtils.isNotFastClick()) return;
        // The branches are separate ifs tested in order; each compares against a different id, so
        // one tap matches one branch.
        if (R.id.bt_category_title_head_return == v.getId()) {
            finish();
            overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
        }
        if (R.id.bt_huahua_head_input_withsearch_value == v.getId()) {
            //执行搜索
            Intent intent = new Intent(activityclass_Search.this, com.raldenex.category.SearchProductLct_Activity.class);
            Bundle bundle = new Bundle();
            bundle.putString("fromsource", "activitycase");
            intent.putExtras(bundle);
            // The request code lets onActivityResult take the returned keyword.
            startActivityForResult(intent, request_activitycase_result);
            overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        }
        if (R.id.btn_category_huodong_leibie == v.getId()) {
            // The arrow flips even when the category popup has not been built yet, because that
            // reply is missing; in that case nothing opens.
            selectClassButton();
            if (popupWindow_class != null) {
                Log.i("yser", "open current device");
                this.popwindowSortByClass(v);
            }
        }
        if (R.id.btn_category_huodong_hangye == v.getId()) {
            // Same for industries: the arrow flips, and the popup opens only once
            // getHangYeClassList has created it.
            selectHyClassButton();
            if (popupWindow_hyclass != null) {
                Log.i("yser", "open current device");
                this.popwindowSortByHyClass(v);
            }
        }
        if (R.id.btn_category_huodong_fengge == v.getId()) {
            // Same for styles: the arrow flips, and the popup opens only once getFgClassList has
            // created it.
            selectFgClassButton();
            if (popupWindow_fgclass != null) {
                Log.i("yser", "open current device");
                this.popwindowSortByFgClass(v);
            }
        }

        if (R.id.btn_category_activitycase2_price == v.getId()) {
            // The sort popup opens under the price button; the shared icon flips here and flips
            // back when a sort row is chosen.
            selectpaixunButton();
            if (popupWindow_paixun != null) {
                this.popwindowPaixuan(v);
            }
        }

        if (R.id.fab == v.getId()) {
            // This branch returns only when the user is logged out, after the toast; otherwise the
            // checks below continue.
            if (!SPCApplication.getInstance().getHhCart().isLogined()) {
                ToastUtils.show(activityclass_Search.this, "请先登入！");
                return;
            }
        }

        if (R.id.btn_category1_activity_include == v.getId()) {
            // The adapter puts the row index under button_tag1; the left cell's detail id is
            // varValue1, which holds the record's conId.
            Object mytag = v.getTag(R.id.button_tag1);
            Log.i("yser", "fffffffff");
            if (mytag != null) {
                if (mytag instanceof Integer) {
                    int position = (Integer) mytag;
                    // position indexes NewsList2 directly, so the tag must be a row index, not a
                    // record index.
                    String goods = String.valueOf(NewsList2.get(position).getVarValue1());
                    Log.i("yser", goods);
                    Intent intent = new Intent(v.getContext(), activity_detail.class);
                    Bundle bundler = new Bundle();
                    bundler.putString("goodsId", goods); //传递参数
                    intent.putExtras(bundler);
                    startActivity(intent);
                    overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                }
            }
        }
        if (R.id.btn_category2_activity_include == v.getId()) {
            Object mytag = v.getTag(R.id.button_tag1);
            if (mytag != null) {
                if (mytag instanceof Integer) {
                    int position = (Integer) mytag;
                    // The right cell reads varValue11. A blank cell on an odd-sized last row holds
                    // "", and the tap returns without opening anything.
                    String goods = String.valueOf(NewsList2.get(position).getVarValue11());
                    if(goods.equals("")) return;

                    Intent intent = new Intent(v.getContext(), activity_detail.class);
                    Bundle bundler = new Bundle();
                    bundler.putString("goodsId", goods); //传递参数
                    intent.putExtras(bundler);
                    startActivity(intent);
                    overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                }
            }
        }

        //菜单图片
        if (R.id.tag1801 == v.getId()) {
            // Each menu button opens its sibling screen with a shopType extra; tag1806 passes
            // "jicai" and the other branches pass "jzl", while tag1805 does nothing.
            Intent intent = new Intent(activityclass_Search.this, com.raldenex.category.MingXing_Search.class);
            Bundle bundle = new Bundle();
            bundle.putString("shopType", "jzl");
            intent.putExtras(bundle);
            startActivity(intent);
            overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);

        } else if (R.id.tag1802 == v.getId()) {
            Intent intent = new Intent(activityclass_Search.this, com.raldenex.category.yijianHeCheng_LeftNav.class);
            Bundle bundle = new Bundle();
            bundle.putString("shopType", "jzl");
            intent.putExtras(bundle);
            startActivity(intent);
            overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);

        } else if (R.id.tag1803 == v.getId()) {
            // This opens a new instance of this same activity on top of the current one.
            Intent intent = new Intent(activityclass_Search.this, com.raldenex.category.activityclass_Search.class);
            Bundle bundle = new Bundle();
            bundle.putString("shopType", "jzl");
            intent.putExtras(bundle);
            startActivity(intent);
            overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);

        } else if (R.id.tag1804 == v.getId()) {
            Intent intent = new Intent(activityclass_Search.this, com.raldenex.category.yutaotaoclass_Search.class);
            Bundle bundle = new Bundle();
            bundle.putString("shopType", "jzl");
            intent.putExtras(bundle);
            startActivity(intent);
            overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);

        } else if (R.id.tag1805 == v.getId()) {

        } else if (R.id.tag1806 == v.getId()) {
            Intent intent = new Intent(activityclass_Search.this, com.raldenex.category.jicaiCityclass_Search.class);
            Bundle bundle = new Bundle();
            bundle.putString("shopType", "jicai");
            intent.putExtras(bundle);
            startActivity(intent);
            overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);

        } else if (R.id.tag1807 == v.getId()) {
            Intent intent = new Intent(activityclass_Search.this, com.raldenex.category.performingclass_Search.class);
            Bundle bundle = new Bundle();
            bundle.putString("shopType", "jzl");
            intent.putExtras(bundle);
            startActivity(intent);
            overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);

        } else if (R.id.tag1808 == v.getId()) {
            Intent intent = new Intent(activityclass_Search.this, com.raldenex.category.materialclass_Search.class);
            Bundle bundle = new Bundle();
            bundle.putString("shopType", "jzl");
            intent.putExtras(bundle);
            startActivity(intent);
            overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);

        } else if (R.id.tag1809 == v.getId()) {
            Intent intent = new Intent(activityclass_Search.this, com.raldenex.category.roomclass_Search.class);
            Bundle bundle = new Bundle();
            bundle.putString("shopType", "jzl");
            intent.putExtras(bundle);
            startActivity(intent);
            overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);

        } else if (R.id.tag1810 == v.getId()) {
            Intent intent = new Intent(activityclass_Search.this, com.raldenex.category.prcompanyclass_Search.class);
            Bundle bundle = new Bundle();
            bundle.putString("shopType", "jzl");
            intent.putExtras(bundle);
            startActivity(intent);
            overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);

        }
        //头部滑动图片
        if(R.id.web_broadcast_pic == v.getId()){
            // Opens the detail screen for the banner's record, using the id stored by
            // getpicturebykindData and compared against the empty string it starts with.
            if (broadcastId != "") {
                Intent intent = new Intent(v.getContext(), activity_detail.class);
                Bundle bundler = new Bundle();
                bundler.putString("goodsId", broadcastId); //传递参数
                intent.putExtras(bundler);
                startActivity(intent);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
            }
        }
    }

    @Override
    public void onLoadMore() {
        // Load-more runs only when the footer allows it and at least one row exists, so an empty
        // or failed first page never triggers it.
        if (loadMoreFooterView.canLoadMore() && mAdapter2.getItemCount() > 0) {
            // LOADING stays on the footer until getList sets GONE, THE_END or ERROR.
            loadMoreFooterView.setStatus(LoadMoreFooterView.Status.LOADING);
            GetData();
        }
    }

    @Override
    public void onRefresh() {
        // Hides the footer and goes back to page 1. Old rows stay on screen until the first page
        // arrives and getList clears them, or clears them after a failed or empty first page.
        loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
        currentPage = 1;
        GetData();
    }
}
