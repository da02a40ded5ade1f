/*
 * Shows a paged, pull-to-refresh list of the signed-in user's shipping addresses and lets the user
 * add, edit, delete or pick one. onCreate checks the install signature, shows a progress dialog,
 * wires the IRecyclerView and its adapter, then calls onRefresh. GetData sends a paged
 * getShopAddress request whose callback feeds retrieveAddress, and currentPage serves as both the
 * next page to request and a flag for whether the response replaces or extends NewsList. Row
 * buttons reach onClick with their row index in a view tag. The "source" extra decides whether a
 * chosen address opens the editor ("personinfo") or is handed back to the caller as this
 * activity's result ("myorder").
 */
package com.raldenex.findgoods;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnLoadMoreListener;
import com.aspsine.irecyclerview.OnRefreshListener;
import com.aspsine.irecyclerview.demo.ui.widget.footer.LoadMoreFooterView;
import com.raldenex.R;
import com.raldenex.SPCApplication;
import com.raldenex.adapter.useraddress_AllListAdapter;
import com.raldenex.libs.AndroidUtils;
import com.raldenex.libs.BaseActivity;
import com.raldenex.libs.CustomProgressDialog;
import com.raldenex.libs.StopSecondSetupApk;
import com.raldenex.libs.ToastUtils;
import com.raldenex.libs.iosdialog.widget.MyAlertDialog;
import com.raldenex.shoppingcar.shopCartToOrderActivity;
import com.raldenex.widget.LoadingRelativeLayout;
import com.raldenex.wode.WoDe_editUserAddressActivity;
import com.util.data.Result;
import com.util.data.SysPassNewValue;
import com.util.task.YGetTask;
import com.util.task.GetTaskListener;
import com.util.task.impl.sendOrderToServerForListYTask;
import com.util.task.impl.sendOrderToServerForValueYTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class findgoods_SelectUserAddressActivity extends BaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener,OnLoadMoreListener, OnRefreshListener
{
    /**
     * Index of the row whose delete button was last pressed; set in onClick before the confirm
     * dialog opens.
     */
    private int curPosition = 0;
    /**
     * Id of the address just sent for deletion; the delete callback sets it right before
     * removeData compares each row's getConId string against it.
     */
    private String curAddressId = "";
    /**
     * Result code passed to setResult when the header return button closes the screen.
     */
    public static final int request_cancel_result = 82;
    /**
     * Result code that carries the selected address back to the caller when source is "myorder".
     */
    public static final int request_useraddress_result = 85;
    /**
     * Filled from the "source" intent extra in onCreate; onClick compares it with "personinfo" and
     * "myorder", and any other value makes row taps do nothing.
     */
    private String source = "";
    /**
     * Next page number to request. When it is 1, the response replaces the list. After a non-empty
     * page it advances, e.g. page 1 loads and it becomes 2, so the next load-more asks for page 2.
     */
    private int currentPage = 1;
    private String lastRefreshdt = "";//最后一次刷新的时间。
    /**
     * Stays true until the first non-null response arrives; while true, a failed load closes the
     * activity instead of showing an error footer.
     */
    private boolean firstopen = true;
    /**
     * Backing list shared with mAdapter; every change is followed by notifyDataSetChanged so the
     * rows match it.
     */
    private List<SysPassNewValue> NewsList = new ArrayList<SysPassNewValue>();
    public CustomProgressDialog dialog;    //加载图标
    /**
     * Read only by the delete callback, which checks it for null before calling showLoading.
     */
    private LoadingRelativeLayout loading = null;

    private IRecyclerView iRecyclerView;
    private LoadMoreFooterView loadMoreFooterView;
    private useraddress_AllListAdapter mAdapter;

    private View includeTitle;
    private View includeData;
    private Button btAdd;
    private ImageView bottomImage;
    private TextView bottomWord;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spc_wode_browseaddresslist);
        StopSecondSetupApk setupApk = new StopSecondSetupApk(this);
        // When getSignInfo returns false, the activity shows a toast and finishes without building
        // the list or sending any request.
        boolean appFlag = setupApk.getSignInfo();
        if (appFlag == false)
        {
            ToastUtils.show(this, R.string.sdk_fangzhimuchmoresetup);//提示您步能多次安装本apk。
            finish();
        }
        else
        {
            // The dialog covers the list until retrieveAddress handles the first response and
            // closes it.
            showMyDialog();

            includeTitle = (View) findViewById(R.id.spc_browse_user_address_list_head);
            Button btReturn = (Button) includeTitle.findViewById(R.id.bt_spc_head_return);
            btReturn.setOnClickListener(this);
            TextView tvTitle = (TextView) includeTitle.findViewById(R.id.tv_spc_head_title);
            tvTitle.setText("选择收货地址 ");

            source = this.getIntent().getStringExtra("source");
            btAdd = (Button) findViewById(R.id.spc_spc_wode_browseaddresslist_add);
            btAdd.setOnClickListener(this);

            includeData = (View) findViewById(R.id.xl_browse_addreslist_PulllistView);
            iRecyclerView = (IRecyclerView)includeData.findViewById(R.id.system_irecycleview);
            iRecyclerView.setLayoutManager(new LinearLayoutManager(this));

            // Kept so onLoadMore and retrieveAddress can read and set the footer's status.
            loadMoreFooterView = (LoadMoreFooterView) iRecyclerView.getLoadMoreFooterView();
            // The adapter gets this same NewsList instance, so changes made here show after a
            // notify. Registering the activity as all three click handlers routes the row buttons
            // into onClick.
            mAdapter = new useraddress_AllListAdapter(this,NewsList, "item_spc_findgoods_select_receive_goods_address");
            mAdapter.setOnClick1(this);
            mAdapter.setOnClick2(this);
            mAdapter.setOnClick3(this);
            iRecyclerView.setIAdapter(mAdapter);
            iRecyclerView.setOnRefreshListener(this);
            iRecyclerView.setOnLoadMoreListener(this);
            // The first load is started directly here, without a pull gesture, with currentPage
            // reset to 1.
            onRefresh();
        }
    }

    /**
     * Required by the implemented interface; the rows report taps through onClick instead.
     */
    @Override
    public void onItemClick(AdapterView<?> a, View v, int position, long id)
    {
    }

    //加载更多。
    @Override
    public void onLoadMore()
    {
        // Skips the request when the footer reports it cannot load more or the list is empty, so
        // an empty first page doesn't start paging.
        if (loadMoreFooterView.canLoadMore() && mAdapter.getItemCount() > 0) {
            loadMoreFooterView.setStatus(LoadMoreFooterView.Status.LOADING);
            GetData();
        }
    }

    //刷新数据。
    @Override
    public void onRefresh()
    {
        // Hides the footer and resets to page 1 so the response replaces the whole list.
        loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
        currentPage = 1;
        GetData();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
    }

    //取得数据。
    public void GetData()
    {
        // With no signed-in user, the request carries the string "-1" as userid.
        Long userid = -1L;
        if (SPCApplication.getInstance().getHhCart().getUser() == null) {
            userid = -1L;
        }else {
            userid = SPCApplication.getInstance().getHhCart().getUser().getId();//获取会员的id。
        }
        // "URL" and "method" pick the server call; the page size is fixed at 20 and the page
        // number comes from currentPage.
        Map<String, String> map = new HashMap<String, String>();
        map.put("URL", "interface/udata/");
        map.put("method", "getShopAddress");
        map.put("userid", String.valueOf(userid));
        map.put("pagenumber", String.valueOf(currentPage));
        map.put("pagesize", "20");

        sendOrderToServerForListYTask task = new sendOrderToServerForListYTask(
                new GetTaskListener<Result<List<SysPassNewValue>>>()
                {
                        @Override
                        public void onGetTaskPostExecute(String taskURL, YGetTask<Result<List<SysPassNewValue>>> poster)
                        {
                            // Stops the pull-to-refresh spinner before the result is applied,
                            // whether the request succeeded or not.
                            iRecyclerView.setRefreshing(false);
                            retrieveAddress(poster.getValue());
                        }
                    }, map);
        task.execute();
    }

    public void retrieveAddress(Result<List<SysPassNewValue>> result)
    {
        Log.i("yser","已经执行到这里了");
        // First-load handling: a missing result or missing data closes the screen; otherwise
        // firstopen is cleared and the dialog is closed after a short delay.
        if (firstopen==true)
        {
            // A null result on the first load dismisses the loading dialog and closes the screen.
            if (result==null||result.getData()==null) {
                // Dismisses at once, not through the delayed closeMyDialog, because the activity
                // is finishing.
                dialog.dismiss();
                finish();
                return;
            }
            firstopen = false;
            closeMyDialog();
        }

        // A failed load sets the ERROR footer but clears the list only when page 1 was requested,
        // so a failed load-more keeps the rows already shown.
        if (result == null || result.getData() == null) {
            loadMoreFooterView.setStatus(LoadMoreFooterView.Status.ERROR);
            if (currentPage == 1)
            {
                NewsList.clear();
                mAdapter.notifyDataSetChanged();
            }
        }
        else{
            // An empty page 1 clears the list and shows EMPTY; an empty later page shows THE_END
            // and leaves currentPage unchanged.
            if (result.getData().size() == 0) { //如查 == 0 数据.
                if (currentPage == 1) {
                    NewsList.clear();
                    mAdapter.notifyDataSetChanged();
                    loadMoreFooterView.setStatus(LoadMoreFooterView.Status.EMPTY);
                } else {
                    loadMoreFooterView.setStatus(LoadMoreFooterView.Status.THE_END);
                }
            } else {
                // A non-empty page 1 replaces the list and moves on to page 2; a later page is
                // appended and advances the counter, e.g. after page 3 loads, currentPage becomes
                // 4.
                if (currentPage == 1) {
                    currentPage = 2;
                    NewsList.clear();
                    NewsList.addAll(result.getData());
                } else {
                    currentPage = currentPage + 1;
                    loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
                    NewsList.addAll(result.getData());
                }
                mAdapter.notifyDataSetChanged();
            }
            if (NewsList.size() == 0)
            {

            }
        }
    }


    /**
     * Same branches as the Result overload, but it takes the address list directly, with only null
     * standing for failure.
     */
    public void retrieveAddress(List<SysPassNewValue> result)
    {
        if (firstopen==true) {
            if (result == null) {
                dialog.dismiss();
                finish();
                return;
            }
                firstopen = false;
                closeMyDialog();
        }

        if (result == null) {
                loadMoreFooterView.setStatus(LoadMoreFooterView.Status.ERROR);
                if (currentPage == 1) {
                    NewsList.clear();
                    mAdapter.notifyDataSetChanged();
                }
        } else {
                if (result.size() == 0) { //如查 == 0 数据.
                    if (currentPage == 1) {
                        NewsList.clear();
                        mAdapter.notifyDataSetChanged();
                        loadMoreFooterView.setStatus(LoadMoreFooterView.Status.EMPTY);
                    } else {
                        loadMoreFooterView.setStatus(LoadMoreFooterView.Status.THE_END);
                    }
                } else {
                    if (currentPage == 1) {
                        currentPage = 2;
                        NewsList.clear();
                        NewsList.addAll(result);
                    } else {
                        currentPage = currentPage + 1;
                        loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
                        NewsList.addAll(result);
                    }
                    mAdapter.notifyDataSetChanged();
                }
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent)
    {
        // Request code 1 is used for both the add and edit launches of the editor.
        switch (requestCode)
        {
            case 1:
                // Reloads only when the editor returned its own result code with a non-null
                // intent; a cancelled edit leaves the list as it is.
                if (resultCode == WoDe_editUserAddressActivity.resultCode)
                {
                    if (intent != null)
                    {
                        // Back to page 1 so the fresh response replaces the list instead of being
                        // appended.
                        currentPage = 1;
                        GetData();
                    }
                }
                break;
        }
        // The superclass receives every result, whether or not it was handled above.
        super.onActivityResult(requestCode, resultCode, intent);
    }

    public void onClick(View v)
    {
        // All branches sit behind isNotFastClick, so taps it rejects do nothing.
        if (AndroidUtils.isNotFastClick())
        {
            if (R.id.bt_spc_head_return == v.getId())
            {
                // Sends a "return" extra of "cancle" with request_cancel_result, then closes with
                // a slide-out animation.
                Intent data = new Intent(this, findgoods_launch_aa.class);
                data.putExtra("return", "cancle");
                setResult(request_cancel_result, data);
                finish();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
            }
            else if (R.id.spc_spc_wode_browseaddresslist_add == v.getId())
            {
                // Request code 1 makes onActivityResult reload the list when the new address is
                // saved.
                Intent intent = new Intent(this, WoDe_editUserAddressActivity.class);
                intent.putExtra("status", "add");
                startActivityForResult(intent, 1);
            }
            else if (R.id.btn_spc_wode_address_set_default == v.getId())//设置默认地址
            {
                // The row index comes from the button_tag1 tag; a missing tag or a tag that is not
                // an Integer makes the tap do nothing.
                Object tag = v.getTag(R.id.button_tag1);
                if (tag != null && tag instanceof Integer)
                {
                    Integer position = (Integer) tag;
                    String newaddressid = String.valueOf(NewsList.get(position).getConId());
                    String personName = NewsList.get(position).getVarValue1();//联系人姓名
                    String personPhone = NewsList.get(position).getVarValue2();
                    String provinceName = NewsList.get(position).getVarValue3();
                    String cityName = NewsList.get(position).getVarValue4();
                    String countryName = NewsList.get(position).getVarValue5();
                    String address = NewsList.get(position).getVarValue6();
                    // Null fields become empty strings so every extra sent below is non-null.
                    if (personName == null) personName = "";
                    if (personPhone == null) personPhone = "";
                    if (provinceName == null) provinceName = "";
                    if (cityName == null) cityName = "";
                    if (countryName == null) countryName = "";
                    if (address == null) address = "";

                    // With "personinfo" the tap opens the editor in edit mode, prefilled; with
                    // "myorder" the address is returned to the caller and the screen closes.
                    if (source.equals("personinfo"))
                    {
                        //修改会员的收货地址信息
                        Intent intent = new Intent(this, WoDe_editUserAddressActivity.class);
                        intent.putExtra("status", "edit");
                        intent.putExtra("id", newaddressid);
                        intent.putExtra("name", personName);
                        intent.putExtra("telephone", personPhone);
                        intent.putExtra("province", provinceName);
                        intent.putExtra("city", cityName);
                        intent.putExtra("country", countryName);
                        intent.putExtra("address", address);
                        startActivityForResult(intent, 1);
                    }
                    else if (source.equals("myorder"))
                    {
                        // This intent is only handed back through setResult and is never started,
                        // so its target class does not launch anything.
                        Intent intent = new Intent(this, shopCartToOrderActivity.class);
                        intent.putExtra("status", "select");
                        intent.putExtra("id", newaddressid);
                        intent.putExtra("name", personName);
                        intent.putExtra("telephone", personPhone);
                        intent.putExtra("province", provinceName);
                        intent.putExtra("city", cityName);
                        intent.putExtra("country", countryName);
                        intent.putExtra("address", address);
                        setResult(request_useraddress_result, intent);
                        finish();
                        overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);//右移进入
                    }
                }
            }
            else if (R.id.btn_spc_wode_address_set_delete == v.getId())//删除地址
            {
                Object tag = v.getTag(R.id.button_tag1);
                if (tag != null && tag instanceof Integer)
                {
                    Integer position = (Integer) tag;
                    // Remembered position of the row chosen for deletion.
                    this.curPosition = position;

                    // The id is captured before the dialog opens, so a later confirm deletes this
                    // address even if the list is refreshed in between.
                    final String newaddressid = String.valueOf(NewsList.get(position).getConId());
                    //对话框逻辑。
                    MyAlertDialog adialog = new MyAlertDialog(this)
                            .builder()
                            .setTitle("删除")
                            .setMsg("删除当前地址，确定删除？")
                            .setNegativeButton("取消", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            });
                    // Only the positive button sends the delete request; the negative handler is
                    // empty.
                    adialog.setPositiveButton("确认", new View.OnClickListener() {
                        @Override
                        public void onClick(View v)
                        {
                            deleteAddress(newaddressid);
                        }
                    });
                    adialog.show();

                }
            }
            else if (R.id.spc_wodeaddress_click_show_detail == v.getId())//点击当前item!进入编辑该地址的界面。
            {
                // Same handling as the set-default branch: the row's fields are read, nulls
                // replaced, and source picks edit or return.
                Object tag = v.getTag(R.id.button_tag1);
                if (tag != null && tag instanceof Integer)
                {
                    Integer position = (Integer) tag;
                    String newaddressid = String.valueOf(NewsList.get(position).getConId());
                    String personName = NewsList.get(position).getVarValue1();//联系人姓名
                    String personPhone = NewsList.get(position).getVarValue2();
                    String provinceName = NewsList.get(position).getVarValue3();
                    String cityName = NewsList.get(position).getVarValue4();
                    String countryName = NewsList.get(position).getVarValue5();
                    String address = NewsList.get(position).getVarValue6();
                    if ( personName==null )   personName="";
                    if ( personPhone==null )   personPhone="";
                    if ( provinceName==null )   provinceName="";
                    if ( cityName==null )   cityName="";
                    if ( countryName==null )   countryName="";
                    if ( address==null )   address="";

                    if ( source.equals("personinfo") )
                    {
                        //修改会员的收货地址信息
                        Intent intent = new Intent(this, WoDe_editUserAddressActivity.class);
                        intent.putExtra("status","edit");
                        intent.putExtra("id",newaddressid);
                        intent.putExtra("name",personName);
                        intent.putExtra("telephone",personPhone);
                        intent.putExtra("province",provinceName);
                        intent.putExtra("city",cityName);
                        intent.putExtra("country",countryName);
                        intent.putExtra("address",address);
                        startActivityForResult(intent, 1);
                    }
                    else  if(source.equals("myorder"))
                    {
                        Intent intent = new Intent(this, shopCartToOrderActivity.class);
                        intent.putExtra("status", "select");
                        intent.putExtra("id", newaddressid);
                        intent.putExtra("name", personName);
                        intent.putExtra("telephone", personPhone);
                        intent.putExtra("province", provinceName);
                        intent.putExtra("city", cityName);
                        intent.putExtra("country", countryName);
                        intent.putExtra("address", address);
                        setResult(request_useraddress_result, intent);
                        finish();
                        overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);//右移进入
                    }
                }
            }
        }
    }


    public void deleteAddress(final String newaddressid)
    {
            // Same user-id fallback as GetData: "-1" is sent when nobody is signed in.
            Long userid = -1L;
            if (SPCApplication.getInstance().getHhCart().getUser() == null) {
                userid = -1L;
            }else {
                userid = SPCApplication.getInstance().getHhCart().getUser().getId();//获取会员的id。
            }
            Map<String, String> map = new HashMap<String, String>();
            map.put("URL", "interface/udata/");
            map.put("method", "deleteShopAddress");
            // The address id goes in "id" and the user id in "intvalue2".
            map.put("id", newaddressid);
            map.put("intvalue2", String.valueOf(userid));

            sendOrderToServerForValueYTask task = new sendOrderToServerForValueYTask(
                new GetTaskListener<Result<SysPassNewValue>>()
                {
                    @Override
                    public void onGetTaskPostExecute(String taskURL,YGetTask<Result<SysPassNewValue>> poster)
                    {
                        if (loading != null) {
                            loading.showLoading();
                        }
                        // Set inside the callback so removeData matches the id of this request's
                        // address.
                        curAddressId = newaddressid;
                        removeData(poster.getValue());
                    }
                }, map);
            task.execute();
    }

    public void removeData(Result<SysPassNewValue> result)
    {
        // Success is read from the result code's string form equalling "1"; any other code shows a
        // toast with the server message and leaves the list unchanged.
        if (String.valueOf(result.getCode()).equals("1"))
        {
            // Removes the row whose address id matches the deleted one, wherever it now is.
            for (int i = 0; i < NewsList.size(); i++)
            {
                if (String.valueOf(NewsList.get(i).getConId()).equals(curAddressId))
                {
                    NewsList.remove(i);
                    break;
                }
            }
            mAdapter.notifyDataSetChanged();
            mAdapter.notifyDataSetChanged();
        }else{
            ToastUtils.show(this, "删除失败:" + result.getMsg());
        }
    }

    public void showMyDialog()
    {
        // The dialog is created once and reused; a later call reloads the existing one instead of
        // making a new one.
        if (dialog==null)
        {
            dialog = new CustomProgressDialog(this, "正在加载中", R.drawable.spinner);
        }
        else{
            dialog.reLoad();
        }
        dialog.show();
        // Places the undimmed dialog just below the status bar and the 41dp header and stretches
        // it over the rest of the screen. For example, with a 72px status bar and a 123px header
        // at density 3, y is 195 and height is the display height minus 195.
        Window   win = dialog.getWindow();
        WindowManager.LayoutParams   params = win.getAttributes();
        win.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        win.setGravity(Gravity.TOP|Gravity.LEFT);
        Button reload=(Button) dialog.findViewById(R.id.bt_reload_data);
        // The dialog's reload button is routed into this activity's onClick.
        reload.setOnClickListener(this);
        int winsy = AndroidUtils.getStatusBarHeight(this.getApplicationContext());
        Display display = getWindowManager().getDefaultDisplay();
        params.width =  display.getWidth();
        int heightDispiay =  display.getHeight();
        int headSize = AndroidUtils.dip2px( this.getApplicationContext(),41 );
        params.height =  heightDispiay - (winsy + headSize);
        params.y = (winsy + headSize);
        win.setAttributes(params);
    }


    /**
     * Dismisses the dialog 200 ms later through a Handler on the calling thread's looper, instead
     * of at once.
     */
    public void closeMyDialog()
    {
        Handler handler = new Handler();
        Runnable mRunnable = new Runnable()
        {
            public void run()
            {
                dialog.dismiss();
            }
        };
        handler.postDelayed(mRunnable, 200L);
    }

}
