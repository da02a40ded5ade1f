/*
 * Displays a contact page and holds the pieces that feed it. onCreate checks the package
 * signature, shows a loading dialog and builds an IRecyclerView whose header carries the contact
 * fields. It then starts one "getCompanyContract" request and the "getGoodsData" page requests.
 * The contact reply fills the header and stores the phone number that the call button later dials.
 * Pull-to-refresh and load-more both go through LoadDatasTask, and each reply only resets the
 * load-more footer.
 */
package com.raldenex.wode;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.http.WebImageView;
import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnLoadMoreListener;
import com.aspsine.irecyclerview.OnRefreshListener;
import com.aspsine.irecyclerview.demo.ui.widget.footer.LoadMoreFooterView;
import com.aspsine.irecyclerview.demo.ui.widget.footer.LoadMoreFooterView.Status;
import com.raldenex.R;
import com.raldenex.SPCApplication;
import com.raldenex.adapter.baseRecyleViewAdapter;
import com.raldenex.libs.AndroidUtils;
import com.raldenex.libs.CustomProgressDialog;
import com.raldenex.libs.StopSecondSetupApk;
import com.raldenex.libs.ToastUtils;
import com.raldenex.model.SysPassNewValue;
import com.raldenex.model.User;
import com.raldenex.task.YGetTask;
import com.raldenex.task.GetTaskCallback;
import com.raldenex.task.impl.getServerListYTask;
import com.raldenex.task.impl.getServerValueYTask;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity is its own refresh, load-more and click listener, so one onClick serves both the
 * title bar and the header views.
 */
public class WoDe_contractInfo extends FragmentActivity implements OnRefreshListener, OnLoadMoreListener, View.OnClickListener {


    private PopupWindow popupWindow;

    /**
     * Created lazily by showMyDialog and reused on later calls through reLoad instead of being
     * built again.
     */
    public CustomProgressDialog dialog;

    private View includeTitle, includeData;

    private IRecyclerView iRecyclerView;

    private LoadMoreFooterView loadMoreFooterView;

    private baseRecyleViewAdapter mdetail_Adapter;

    private View headerView = null;

    /**
     * Page number sent to getGoodsData; onRefresh resets it to 1 and nothing else in the class
     * changes it.
     */
    private int currentPage = 1;
    /**
     * Holds the last contact phone received, so it stays empty until the first contact reply
     * arrives and the call button dials "tel:" alone.
     */
    String mtelephone="";
    /**
     * Marks that the first contact reply has not been handled yet, so the dialog-closing and
     * exit-on-null logic runs once.
     */
    private boolean firstopen = true;
    /**
     * Backing list handed to the adapter in onCreate.
     */
    private List<SysPassNewValue> NewsList = new ArrayList<SysPassNewValue>();

    /**
     * 刷新数据UI
     */
    private void getheadData(SysPassNewValue mModel) {

        if (firstopen) {
            // A missing first reply closes the page at once, as there is no contact data to show.
            if (mModel == null) {
                dialog.dismiss();
                finish();
                return;
            }

            // Cleared before the delayed dismiss, so later replies skip this block and leave the
            // dialog alone.
            firstopen = false;
            closeMyDialog();
        }
        String tempimages = mModel.getArg1();
        String tempName = mModel.getArg2();
        String temptelephone = mModel.getArg3();//联系电话
        String tempotherstelephone = mModel.getArg4();//其它电话
       // Saved for onClick, which builds the dial URI from it.
       mtelephone=temptelephone;

        AndroidUtils.setWebImageView((WebImageView) headerView.findViewById(R.id.web_contractinfo_header_oneline_list_image),
                R.id.web_contractinfo_header_oneline_list_image, tempimages);

        ((TextView) headerView.findViewById(R.id.tv_wode_contractinfo_header_oneline_titles)).setText(tempName);
        ((TextView) headerView.findViewById(R.id.tv_wode_contractinfo_telephone)).setText(temptelephone);
        ((TextView) headerView.findViewById(R.id.tv_wode_contractinfo_otherstelephone)).setText(tempotherstelephone);

    }

    /**
     * 从网络请求数据
     */
    private void gethead() {
        User mThisUser = new User();
        mThisUser = SPCApplication.getInstance().getHhCart().getUser();

        Long tuserid;
        String tcode;

        // With no logged-in user the request is sent with id -1.
        if (mThisUser == null) {
            tuserid = -1L;
        } else {
            tuserid = SPCApplication.getInstance().getHhCart().getUser().getId();
            tcode = SPCApplication.getInstance().getHhCart().getUser().getCode();
        }
        // The user id is the only filled argument; every argument after it is an empty string.
        new getServerValueYTask(new GetTaskCallback<SysPassNewValue>() {
            @Override
            public void onPostExecute(String newresults, YGetTask<SysPassNewValue> mTask) {
                // Stops the pull-to-refresh spinner before the header is updated.
                iRecyclerView.setRefreshing(false);
                SysPassNewValue result = mTask.getValue();

                getheadData(result);
            }
        }, "getCompanyContract", String.valueOf(tuserid), "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "").execute();
    }

    /**
     * 显示请等待的Dialog
     */
    private void showMyDialog() {
        // Creating the dialog once and calling reLoad afterwards avoids stacking several dialogs
        // on repeated calls.
        if (dialog == null) {
            dialog = new CustomProgressDialog(this, "正在加载中", R.drawable.spinner);
        } else {
            dialog.reLoad();
        }
        dialog.show();
        WindowManager.LayoutParams lp;
        Window window = dialog.getWindow();
        lp = window.getAttributes();

        // Window changes are applied after show() so they act on the dialog's live window.
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setGravity(Gravity.LEFT | Gravity.TOP);

        ((Button) dialog.findViewById(R.id.bt_reload_data)).setOnClickListener(this);

        //设置窗口高度和宽度
        int tempstatubarheight = AndroidUtils.getStatusBarHeight(this.getApplicationContext());
        Display d = getWindowManager().getDefaultDisplay();

        // 为获取屏幕宽、高
        lp.width = d.getWidth();
        int tempheight = d.getHeight();
        // Worked example: on a display 1920 pixels high, with a 72 pixel status bar and dip2px
        // giving 123, the offset is 195. The dialog is then 1725 pixels high and placed 195 pixels
        // down, leaving the status bar and the 41 band above it uncovered.
        int tempoffset = tempstatubarheight + AndroidUtils.dip2px(this.getApplicationContext(), 41);
        lp.height = tempheight - tempoffset;
        lp.y = tempoffset;
        window.setAttributes(lp);
    }

    private void closeMyDialog() {
        // The 200 ms delay keeps the dialog on screen briefly after the header is filled before it
        // is dismissed.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                dialog.dismiss();
            }
        }, 200);
    }

    /**
     * 加载商品列表
     */
    public void LoadDatasTask() {
        Long tuserid;
        String tpage;
        // As in gethead, a missing user is sent as id -1.
        if (SPCApplication.getInstance().getHhCart().getUser() == null) {
            tuserid = Long.valueOf(-1);
        } else {
            tuserid = SPCApplication.getInstance().getHhCart().getUser().getId();
        }


        // The page number is read when the request is built, so a later change to currentPage does
        // not alter a request already sent.
        tpage = String.valueOf(currentPage);

        // 创建Task来获取参数中的网络数据
        new getServerListYTask(new GetTaskCallback<List<SysPassNewValue>>() {
            @Override
            public void onPostExecute(String results, YGetTask<List<SysPassNewValue>> t) {
                // Stops the pull-to-refresh spinner once the page reply is in.
                iRecyclerView.setRefreshing(false);

                List<SysPassNewValue> GoodsList = t.getValue();
                getDetailData(GoodsList);
            }
        }, "getGoodsData", tpage, String.valueOf(tuserid), "-1", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "").execute();
    }


    public void getDetailData(List<SysPassNewValue> newsList) {

        // Hides the footer so a later onLoadMore finds it able to load again; the received list is
        // not read.
        loadMoreFooterView.setStatus(Status.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wode_contractinfo);
        //校验安装包签名
        StopSecondSetupApk mStopSecondSetupApk = new StopSecondSetupApk(this);
        // If the signature check fails, the page shows a toast and closes before any view or
        // request is set up.
        if (!mStopSecondSetupApk.getSignInfo()) {
            ToastUtils.show(this, R.string.sdk_fangzhimuchmoresetup);
            finish();
            return;
        }
        showMyDialog();

        includeTitle = this.findViewById(R.id.spc_wode_contractinfo_list_mycollect_head);
        includeData = this.findViewById(R.id.id_contractinfo_listlishi_pullrefreshrecycleView);

        ((TextView) includeTitle.findViewById(R.id.tv_spc_head_title)).setText("联系方式");
        ((Button) includeTitle.findViewById(R.id.bt_spc_head_return)).setOnClickListener(this);


        //////////////////以下是加载商品列表数据/////////////////////////
        iRecyclerView = (IRecyclerView) includeData.findViewById(R.id.system_irecycleview);

        iRecyclerView.setLayoutManager(new LinearLayoutManager(this));

//      设置Header
        headerView = LayoutInflater.from(this).inflate(R.layout.item_contractinfo_header, iRecyclerView.getHeaderContainer(), false);
        // The header added here is the view that getheadData fills and that holds the call button.
        iRecyclerView.addHeaderView(headerView);
//      设置Footer
        loadMoreFooterView = (LoadMoreFooterView) iRecyclerView.getLoadMoreFooterView();
//      设置Adapter
        mdetail_Adapter = new baseRecyleViewAdapter(this, NewsList, "item_imagelist");
        iRecyclerView.setIAdapter(mdetail_Adapter);

        // Refresh and load-more callbacks are bound only after the adapter is set, so both can
        // find the adapter and footer in place.
        iRecyclerView.setOnRefreshListener(this);
        iRecyclerView.setOnLoadMoreListener(this);
        //////////////////以上是加载商品列表数据/////////////////////////

        ((Button) headerView.findViewById(R.id.btn_contract_info_callnumber)).setOnClickListener(this);

        // The contact request and the page request start together. onRefresh then resets the page
        // to 1 and sends a second page request.
        gethead();
        LoadDatasTask();

        onRefresh();

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onLoadMore() {
        // Loads only when the footer allows it and the adapter already shows items; otherwise the
        // call does nothing.
        if (loadMoreFooterView.canLoadMore() && mdetail_Adapter.getItemCount() > 0) {
            loadMoreFooterView.setStatus(Status.LOADING);



            // Requests currentPage as it stands.
            LoadDatasTask();
        }
    }

    @Override
    public void onRefresh() {
        loadMoreFooterView.setStatus(Status.GONE);

        // Returns to page 1 so a refresh always starts the list from the beginning.
        currentPage = 1;
        LoadDatasTask();
    }

    @Override
    public void onClick(View view) {
        // Every click passes through AndroidUtils.isNotFastClick first, and a click it rejects is
        // dropped.
        if (AndroidUtils.isNotFastClick()) {
            if (R.id.bt_spc_head_return == view.getId()) {
                finish();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
            } else if(R.id.btn_contract_info_callnumber==view.getId()){
                // The number comes from the last contact reply; before that reply it is empty.
                String temptelephone="tel:"+mtelephone;
                Intent phoneintent = new Intent(Intent.ACTION_CALL, Uri.parse(temptelephone));
                // The call starts only if CALL_PHONE is already granted; otherwise the click does
                // nothing and no permission is requested.
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                    startActivity(phoneintent);
                }
            }
        }
    }
}
