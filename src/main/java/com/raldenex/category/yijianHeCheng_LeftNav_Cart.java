/*
 * Shows the current user's saved composition plans as a two-pane screen: a left list of categories
 * fetched from the dictionary endpoint with typeid 140, and a right list of plan items fetched
 * page by page for that user. AllNewsListRight keeps every loaded item, while NewsListRight is the
 * filtered view bound to the right adapter, so choosing a category refilters locally without a new
 * request. The bottom buttons clear the cart, open the preview, or commit it. Committing sums each
 * item's getIntValue4 cost, compares the total with the user's bean balance, and then either
 * offers a recharge or sends createActivity, whose returned file is queued with DownloadManager.
 * Every network call runs through a sendOrderToServer task, and its listener passes the finished
 * result to a handler method of this activity.
 */
package com.raldenex.category;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnLoadMoreListener;
import com.aspsine.irecyclerview.OnRefreshListener;
import com.aspsine.irecyclerview.demo.ui.widget.footer.LoadMoreFooterView;
import com.raldenex.R;
import com.raldenex.SPCApplication;
import com.raldenex.adapter.classYiJIanHeChengCartProduct_Adapter;
import com.raldenex.adapter.pptHechengClass_Adapter;
import com.raldenex.libs.AndroidUtils;
import com.raldenex.libs.BaseFragmentActivity;
import com.raldenex.libs.ChengJinShiBarUtil;
import com.raldenex.libs.CustomProgressDialog;
import com.raldenex.libs.StopSecondSetupApk;
import com.raldenex.libs.ToastUtils;
import com.raldenex.libs.iosdialog.widget.MyAlertDialog;
import com.raldenex.login.Login_LoginActivity;
import com.raldenex.model.User;
import com.raldenex.modeldetail.activity_detail;
import com.raldenex.modeldetail.yijianHeCheng_Preview_ListActivity;
import com.raldenex.wode.WoDe_ReCharge_ChongzhiActivity;
import com.util.data.Result;
import com.util.data.SysPassNewValue;
import com.util.task.GetTaskListener;
import com.util.task.YGetTask;
import com.util.task.impl.sendOrderToServerForListYTask;
import com.util.task.impl.sendOrderToServerForValueYTask;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class yijianHeCheng_LeftNav_Cart extends BaseFragmentActivity implements View.OnClickListener,
        OnLoadMoreListener, OnRefreshListener {
    /**
     * Request code matched in onActivityResult, and only together with resultCode 7 and non-null
     * data.
     */
    public static final int request_pptcomposeclass_result = 5;
    private Button returnImage;
    private View includeTitle = null;
    private View includeDataLeft;
    private IRecyclerView iRecyclerViewLeft;//左边的分类
    private View includeDataRight;
    private IRecyclerView iRecyclerViewRight;//右边的内容
    private String action;
    private String keyword;
    /**
     * Created lazily by showMyDialog and reused on later calls; closeMyDialog dismisses it.
     */
    public CustomProgressDialog dialog;
    private Boolean mClickLeftClass = false;
    /**
     * Rows of the left category list; setVarValue5("Y") marks the selected row and every other row
     * is set to the empty string.
     */
    private List<SysPassNewValue> NewsListLeft = new ArrayList<SysPassNewValue>();
    /**
     * This exact list object is bound to productList_adapter, so it is cleared and refilled in
     * place and never replaced; the positions stored in click tags index into it.
     */
    private List<SysPassNewValue> NewsListRight = new ArrayList<SysPassNewValue>();
    /**
     * Copy of every item loaded so far; it supplies the empty check, the cost total, lookups by
     * conId, and the source that category filtering starts from.
     */
    private List<SysPassNewValue> AllNewsListRight = new ArrayList<SysPassNewValue>();
    private pptHechengClass_Adapter sucaiHeChengClass_adapter = null;
    private classYiJIanHeChengCartProduct_Adapter productList_adapter = null;
    private LoadMoreFooterView loadMoreFooterView;
    /**
     * Next page to request: onRefresh resets it to 1, a non-empty first page sets it to 2, and
     * each later non-empty page adds 1.
     */
    private int currentPage = 1;
    private String curClassId = "";
    private int curListPosition = 0;
    private String curClassName = "";
    /**
     * Stays true until the first result that carries data; until then, a null result only sets the
     * footer to EMPTY and returns.
     */
    private boolean firstopen = true;
    /**
     * pptClassId and pptClassName are parallel arrays of the same length, and index i holds the
     * i-th category of the typeid 140 response.
     */
    private String[] pptClassId;
    private String[] pptClassName;
    /**
     * Id of the selected category; getDataById treats "0" as show every item.
     */
    private String pptCurClassId = "0";

    @Override
    protected void onSaveInstanceState(Bundle outState) {

    }


    /**
     * 提交购物车，娱豆不够时提示充值
     */
    private void CommitCart() {
        // Checks the full list rather than the filtered one, so committing still works while the
        // selected category shows no rows.
        if (AllNewsListRight.size() == 0) {
            Toast.makeText(this, "当前没有要创作的方案！", Toast.LENGTH_SHORT).show();
            return;
        }

        int vali;

        // Total cost of the cart; for example, three items with getIntValue4 of 5, 10 and 0 give
        // 15.
        int YuExiaoHao = 0;
        for (int i = 0; i < AllNewsListRight.size(); i++) {
            vali = AllNewsListRight.get(i).getIntValue4();
            YuExiaoHao = YuExiaoHao + vali;
        }

        // The cost is in beans (娱豆), so the bean balance is read; an empty string counts as 0.
        String userYou = SPCApplication.getInstance().getHhCart().getUser().getYufen();
        vali = 0;
        if (!userYou.equals("")) {
            vali = Integer.valueOf(userYou);
        }

        // The check is strict, so a balance of 15 against a cost of 15 commits, while a balance of
        // 12 opens the recharge prompt.
        if (vali < YuExiaoHao) {
            MyAlertDialog myAlertDialog = new MyAlertDialog(this).builder()
                    .setTitle("娱豆不够")
                    .setMsg("当前娱豆不够，需要去充值吗？")
                    .setNegativeButton("取消",
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            });
            // Confirming only opens the recharge screen; nothing is committed on this path, so the
            // user must press commit again after recharging.
            myAlertDialog.setPositiveButton("确认", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getApplicationContext(), WoDe_ReCharge_ChongzhiActivity.class);
                    startActivity(intent);
                    return;

                }
            });
            myAlertDialog.show();
        } else {
            CommitAllCart();//提交购物车
        }

    }

    //提交所有方案
    private void CommitAllCart() {
        User user = new User();
        Long userId = SPCApplication.getInstance().getHhCart().getUser().getId();

        // The fixed typeId 20 and the user id are sent with the createActivity method; the server
        // builds the result from the user's stored cart, and no item list is sent.
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("URL", "interface/udata/");
        paramsMap.put("method", "createActivity");
        paramsMap.put("typeId", "20");
        paramsMap.put("userid", String.valueOf(userId));
        // When the task finishes, its value goes to commitCart1, which also handles a null value.
        new sendOrderToServerForValueYTask(new GetTaskListener<Result<SysPassNewValue>>() {
            @Override
            public void onGetTaskPostExecute(String taskName, YGetTask<Result<SysPassNewValue>> task) {
                Result<SysPassNewValue> result = task.getValue();
                commitCart1(result);
            }
        }, paramsMap).execute();
    }

    /**
     * Routes the three bottom buttons to this activity's onClick; onCreate calls it last.
     */
    private void dButtonSetOnClick() {
        Button ddtButton = (Button) findViewById(R.id.bt_yijianhecheng_cart_empty);
        ddtButton.setOnClickListener(this);
        ddtButton = (Button) findViewById(R.id.bt_yijianhecheng_cart_hecheng);
        ddtButton.setOnClickListener(this);
        ddtButton = (Button) findViewById(R.id.bt_yijianhecheng_cart_pre_hecheng);
        ddtButton.setOnClickListener(this);
    }

    //提交购物车
    private void commitCart1(Result<SysPassNewValue> result) {
        // A null result means the task produced no value, so only a generic error toast is shown.
        if (result == null) {
            ToastUtils.show(this, "出现异常,请联系开发商！");
            return;
        }

        // Success is read from getCode as a string: "1" means success and "0" means failure with
        // the server message; any other code gives no feedback.
        String total = String.valueOf(result.getCode());
        if (total.equals("1")) {

            ToastUtils.show(this, "正在下载,请稍等！");
            // The download address is the app's web image path followed by the returned url, and
            // the saved file takes the returned result as its name; the activity then finishes
            // while DownloadManager carries on with the queued download.
            downloadopenfile(SPCApplication.getInstance(this).getWebImagePath() + result.getData().getUrl(), result.getData().getResult());

            finish();
        } else if (total.equals("0")) {
            ToastUtils.show(this, "创作失败:" + result.getMsg());
        }
    }

    /**
     * Unlike commitCart1, this handler reads getTotal; only "1" counts as success, and any other
     * value is ignored silently.
     */
    private void deletCart1(Result<SysPassNewValue> result) {
        if (result == null) {
            ToastUtils.show(this, "出现异常,请联系开发商！");
            return;
        }

        String total = String.valueOf(result.getTotal());
        if (total.equals("1")) {
            ToastUtils.show(this, "删除成功！");
            // Both lists are cleared so that a later category switch, which rebuilds from
            // AllNewsListRight, cannot bring deleted items back.
            AllNewsListRight.clear();
            NewsListRight.clear();
            productList_adapter.notifyDataSetChanged();
            return;
        }
    }


    //删除所有方案
    private void deleteAllCart() {
        // Asks for no confirmation of its own; emptyCart calls it only from its confirm button.
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("URL", "interface/udata/");
        paramsMap.put("method", "deleteAllCreateActivity");
        paramsMap.put("userid", String.valueOf(SPCApplication.getInstance().getHhCart().getUser().getId()));
        new sendOrderToServerForValueYTask(new GetTaskListener<Result<SysPassNewValue>>() {
            @Override
            public void onGetTaskPostExecute(String taskName, YGetTask<Result<SysPassNewValue>> task) {
                Result<SysPassNewValue> result = task.getValue();
                deletCart1(result);
            }
        }, paramsMap).execute();
    }

    //清空购物车
    private void emptyCart() {
        if (AllNewsListRight.size() == 0) {
            Toast.makeText(this, "当前没有要创作的方案！", Toast.LENGTH_SHORT).show();
            return;
        }


        // The server delete runs only when the user confirms; cancelling does nothing.
        MyAlertDialog myAlertDialog = new MyAlertDialog(this).builder()
                .setTitle("清空")
                .setMsg("清空当前购物车，确定清空？")
                .setNegativeButton("取消",
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });
        myAlertDialog.setPositiveButton("确认", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteAllCart();
                return;
            }
        });
        myAlertDialog.show();
    }

    //移除购物车商品
    private void RemoveCart(final String detailId, final int position) {
        User user = new User();
        Long userId = 0L;
        user = SPCApplication.getInstance().getHhCart().getUser();
        // With no logged-in user, the screen asks for a login, opens the login screen and closes
        // itself without sending a request.
        if (user == null) {
            userId = -1L;
            ToastUtils.show(this, R.string.please_login_first);
            AndroidUtils.start(this, Login_LoginActivity.class);
            this.finish();
        } else {
            userId = user.getId();
            Map<String, String> paramsMap = new HashMap<String, String>();
            paramsMap.put("URL", "interface/udata/");
            paramsMap.put("method", "deleteCreateActivity");
            paramsMap.put("userid", String.valueOf(userId));
            paramsMap.put("detailId", detailId);
            new sendOrderToServerForValueYTask(new GetTaskListener<Result<SysPassNewValue>>() {
                @Override
                public void onGetTaskPostExecute(String taskName, YGetTask<Result<SysPassNewValue>> task) {
                    Result<SysPassNewValue> result = task.getValue();
                    deleteCurCart(result, position, detailId);
                }
            }, paramsMap).execute();
        }
    }

    /**
     * Removes the item by position from the filtered list but by matching conId from the full
     * list, because the same item can sit at different indices in the two lists; for example, row
     * 0 under a category filter may be index 3 in AllNewsListRight.
     */
    private void deleteCurCart(Result<SysPassNewValue> result, int position, String conId) {

        if (result == null) {
            ToastUtils.show(this, "出现异常,请联系开发商！");
            return;
        }

        String total = String.valueOf(result.getTotal());
        if (total.equals("1")) {
            ToastUtils.show(this, "删除成功！");
            NewsListRight.remove(position);
            productList_adapter.notifyDataSetChanged();

            // delIndex stays -1 when no conId matches, and the full list is then left unchanged.
            int delIndex = -1;
            for (int i = 0; i < AllNewsListRight.size(); i++) {
                if (String.valueOf(AllNewsListRight.get(i).getConId()).equals(conId)) {
                    delIndex = i;
                    break;
                }
            }
            if (delIndex >= 0) {
                AllNewsListRight.remove(delIndex);
            }
            return;
        }

    }

    private void downloadopenfile(String downloadUrl, String fileName) {
        // An empty address stops the method before any folder or request is made.
        if (downloadUrl.equals("")) {
            ToastUtils.show(this, "没有获取到下载地址！");
            return;
        }
        String[] splitstring = downloadUrl.split("\\.");
        String curext = splitstring[1];

        Log.i("downloadUrl", "downloadUrl=" + downloadUrl);
        Log.i("downloadUrl", "fileName=" + fileName);

        ToastUtils.show(this, "放到下载任务当中了,请稍等！");
        // 指定下载地址
        Uri uri = Uri.parse(downloadUrl);
        // 创建请求
        DownloadManager.Request request = new DownloadManager.Request(uri);
        // 设置下载路径和文件名
        File filepathDownloadFile = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        // Makes the folder under the public Downloads directory if it is missing; a failed mkdirs
        // is only logged, and the request is still queued.
        String filepathDownload = filepathDownloadFile.toString() + "/yusier";
        File yfiledir = new File(filepathDownload);
        if (!yfiledir.exists()) {
            if (!yfiledir.mkdirs()) {
                Log.i("filepathDownload222", "文件夹创建失败");
            } else {
                Log.i("filepathDownload222", "文件夹创建成功");
            }
        }

        // The destination is relative to the public Downloads directory, so the file lands inside
        // the folder made above and keeps the server's file name.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "yusier/" + fileName);

        // 获取DownloadManager
        DownloadManager downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        // 将下载请求加入下载队列
        downloadManager.enqueue(request);
    }

    /**
     * Rebuilds NewsListRight from AllNewsListRight, keeping the items whose getIntValue3, as a
     * string, equals classId; for example, "12" keeps items whose value is 12, while "0" keeps all
     * of them.
     */
    private void getDataById(String classId) {
        NewsListRight.clear();
        for (int i = 0; i < AllNewsListRight.size(); i++) {
            String tempClassId = String.valueOf(AllNewsListRight.get(i).getIntValue3());
            if (classId.equals("0")) {
                NewsListRight.add(AllNewsListRight.get(i));
            } else {
                if (tempClassId.equals(classId)) {
                    NewsListRight.add(AllNewsListRight.get(i));
                }
            }
        }
        productList_adapter.notifyDataSetChanged();
    }

    private void initData() {
        // Typeid "140" selects the category dictionary; GetPPTClassList builds left rows only for
        // this type. The two requests run independently and fill different lists, so they may
        // finish in either order.
        GetPPTClass("140");
        GetData();
    }

    /**
     * Requests page currentPage with 20 items per page. getUser() is dereferenced without a check,
     * so a logged-in user is required here.
     */
    public void GetData() {
        User user = SPCApplication.getInstance().getHhCart().getUser();
        String tempUserId = String.valueOf(SPCApplication.getInstance().getHhCart().getUser().getId());
        Log.i("yser", "获取数据为空值=" + tempUserId + "  pagenumber=" + String.valueOf(currentPage));
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("URL", "interface/udata/");
        paramsMap.put("method", "getCreateActivityList");
        paramsMap.put("userid", tempUserId);
        paramsMap.put("pagenumber", String.valueOf(currentPage));
        paramsMap.put("pagesize", "20");
        new sendOrderToServerForListYTask(new GetTaskListener<Result<List<SysPassNewValue>>>() {
            @Override
            public void onGetTaskPostExecute(String taskName, YGetTask<Result<List<SysPassNewValue>>> task) {
                // The refresh spinner is stopped before the result is handled, including when the
                // result is null.
                iRecyclerViewRight.setRefreshing(false);
                Result<List<SysPassNewValue>> result = task.getValue();
                getList(result);
            }
        }, paramsMap).execute();
    }

    //获取大类
    public void GetPPTClass(final String typeId) {

        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("URL", "interface/data/");
        paramsMap.put("method", "getDictionaryList");
        paramsMap.put("typeid", typeId);
        new sendOrderToServerForListYTask(new GetTaskListener<Result<List<SysPassNewValue>>>() {
            @Override
            public void onGetTaskPostExecute(String taskName, YGetTask<Result<List<SysPassNewValue>>> task) {
                Result<List<SysPassNewValue>> result = task.getValue();
                GetPPTClassList(result, typeId);
            }
        }, paramsMap).execute();
    }

    //初始化获取大小类列表数据
    public void GetPPTClassList(Result<List<SysPassNewValue>> result, String typeId) {
        // A null result or null data leaves the left list as it was.
        if (result == null || result.getData() == null) {
            return;
        }

        int dataLength = result.getData().size();
        for (int i = 0; i < dataLength; i++) {
            String conId = String.valueOf(result.getData().get(i).getConId());//获取分类的id
            String classTitle = String.valueOf(result.getData().get(i).getVarValue1());//获取分类的名字
            // The arrays are sized from the response on the first element, so every later index
            // fits.
            if (typeId.equals("140")) {
                if (i == 0) {
                    pptClassId = new String[dataLength];
                    pptClassName = new String[dataLength];
                }
                pptClassId[i] = conId;
                // Maps the known full titles to short labels, for example "活动前言" to "前言"; a title
                // with no match leaves that entry null, and the null becomes the row label.
                if (classTitle.equals("全部")) {
                    pptClassName[i] = "全部";
                }
                if (classTitle.equals("封面")) {
                    pptClassName[i] = "封面";
                }
                if (classTitle.equals("封底")) {
                    pptClassName[i] = "封底";
                }
                if (classTitle.equals("活动前言")) {
                    pptClassName[i] = "前言";
                }
                if (classTitle.equals("活动背景")) {
                    pptClassName[i] = "背景";
                }
                if (classTitle.equals("活动目的")) {
                    pptClassName[i] = "目的";
                }
                if (classTitle.equals("活动亮点")) {
                    pptClassName[i] = "亮点";
                }
                if (classTitle.equals("推广建议")) {
                    pptClassName[i] = "建议";
                }
                if (classTitle.equals("活动概述")) {
                    pptClassName[i] = "概述";
                }
                if (classTitle.equals("活动内容")) {
                    pptClassName[i] = "内容";
                }
                if (classTitle.equals("活动布置")) {
                    pptClassName[i] = "布置";
                }
                if (classTitle.equals("应急预案")) {
                    pptClassName[i] = "预案";
                }
            }
        }
        // Builds one left row per category, with the parsed id as conId and the short label as
        // varValue1.
        if (typeId.equals("140")) {
            if (pptClassId != null && pptClassId.length > 0) {
                NewsListLeft.clear();
                for (int i = 0; i < pptClassId.length; i++) {
                    SysPassNewValue sysPassNewValue = new SysPassNewValue();
                    sysPassNewValue.setConId(Integer.valueOf(pptClassId[i]));
                    sysPassNewValue.setVarValue1(pptClassName[i]);
                    NewsListLeft.add(sysPassNewValue);
                }

                // The first category is selected by default and pptCurClassId is set to it;
                // getDataById is not called here, so the right list still shows every fetched
                // item.
                if (NewsListLeft.size() > 0) {
                    pptCurClassId = String.valueOf(NewsListLeft.get(0).getConId());
                    NewsListLeft.get(0).setVarValue5("Y");
                }


                sucaiHeChengClass_adapter.notifyDataSetChanged();
            } else {
                Log.i("https9999", "classMainColorId=0");
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Shows the loading dialog full width, without dimming, pinned top-left just below the status
     * bar and a 41dp title bar.
     */
    public void showMyDialog() {
        if (dialog == null) {
            dialog = new CustomProgressDialog(yijianHeCheng_LeftNav_Cart.this, "正在加载中", R.drawable.spinner);
        } else {
            // A dialog that already exists is reset with reLoad rather than created again.
            dialog.reLoad();
        }

        dialog.show();
        Window dialogWindow = dialog.getWindow();

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();

        dialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        dialogWindow.setGravity(Gravity.TOP | Gravity.LEFT);

        Button reloadButton = (Button) dialog.findViewById(R.id.bt_reload_data);
        reloadButton.setOnClickListener(this);

        int statusbarHeight = AndroidUtils.getStatusBarHeight(this.getApplicationContext());//状态栏的高度
        WindowManager wm = this.getWindowManager();


        Display display = wm.getDefaultDisplay(); // 为获取屏幕宽、高

        lp.width = display.getWidth(); // 宽度
        // If the display is 1920 px high, the status bar is 72 px and dip2px(41) returns 123, the
        // height is 1920 - 72 - 123 = 1725 and the y offset is 72 + 123 = 195.
        lp.height = display.getHeight() - statusbarHeight - AndroidUtils.dip2px(this.getApplicationContext(), 41); //高度减去状态栏和标题栏的高度
        lp.y = statusbarHeight + AndroidUtils.dip2px(this.getApplicationContext(), 41); // 新位置 Y
        // 坐标

        dialogWindow.setAttributes(lp);
    }

    /**
     * Posts the dismissal with a 0 ms delay, so it runs on a later pass of the main looper after
     * the current work; if no dialog was ever created, it does nothing.
     */
    public void closeMyDialog() {
        final int DURATION = 0;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        }, DURATION);
    }

    /**
     * Handles each page result: the first-open gate, then error, empty, first-page and next-page
     * cases, and finally rebuilds the full-list copy.
     */
    public void getList(Result<List<SysPassNewValue>> result) {

        Log.i("yser", "已经执行到这里了");
        if (firstopen) {
            if (result == null || result.getData() == null) {
                Log.i("yser", "获取数据为空值！");
                loadMoreFooterView.setStatus(LoadMoreFooterView.Status.EMPTY);
                return;
            } else {
                firstopen = false;
                closeMyDialog();
            }
        }

        // After the first open, a null result sets the footer to ERROR, and on page 1 it also
        // empties the shown list.
        if (result == null || result.getData() == null) {
            loadMoreFooterView.setStatus(LoadMoreFooterView.Status.ERROR);
            if (currentPage == 1) {
                NewsListRight.clear();
                productList_adapter.notifyDataSetChanged();
            }
        } else {
            // An empty first page means the cart is empty (footer EMPTY); an empty later page
            // means every page has been read (footer THE_END).
            if (result.getData().size() == 0) {
                if (currentPage == 1) {
                    NewsListRight.clear();
                    productList_adapter.notifyDataSetChanged();
                    loadMoreFooterView.setStatus(LoadMoreFooterView.Status.EMPTY);
                } else {
                    loadMoreFooterView.setStatus(LoadMoreFooterView.Status.THE_END);
                }
            } else {
                // Page 1 replaces the list and advances to page 2; later pages append and advance
                // by one. For example, after a refresh sets page 1, a reply of 20 items leaves
                // currentPage at 2.
                if (currentPage == 1) {
                    currentPage = 2;
                    NewsListRight.clear();
                    NewsListRight.addAll(result.getData());
                } else {
                    currentPage += 1;
                    loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
                    NewsListRight.addAll(result.getData());
                }
                productList_adapter.notifyDataSetChanged();
            }

            // The full list is rebuilt from the shown list after every non-null result, so right
            // after this both hold the same items, and a later category filter starts from this
            // copy.
            AllNewsListRight.clear();
            for (int i = 0; i < NewsListRight.size(); i++) {
                AllNewsListRight.add(NewsListRight.get(i));
            }

            Log.i("test999", String.valueOf(AllNewsListRight.size()));

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with code 7 for request 5 puts its "tiaojian" text in the title hint view,
        // stores it as keyword, and reloads from page 1 through onRefresh.
        if (data != null && resultCode == 7 && requestCode == request_pptcomposeclass_result) {
            String tiaojian = data.getExtras().getString("tiaojian");
            Log.i("spc", tiaojian);
            TextView tv_recognizeProduct = (TextView) includeTitle.findViewById(R.id.tv_szjzl_text_withsearch_hint);
            tv_recognizeProduct.setText(tiaojian);
            if (!tiaojian.equals("") && tiaojian != null) {
                keyword = tiaojian;
            } else {
                keyword = "";
            }
            onRefresh();
        }
    }

    /**
     * Called when a view has been clicked.
     *
     * @param v The view that was clicked.
     */
    @Override
    public void onClick(View v) {
        // The branches are independent ifs, and each id matches at most one of them.
        int vId = v.getId();
        if (R.id.bt_spc_head_return == vId) {
            this.finish();
        }
        if (R.id.bt_yijianhecheng_cart_empty == vId) {
            emptyCart();
        }
        if (R.id.bt_yijianhecheng_cart_hecheng == vId) {
            CommitCart();
        }
        // Opens the preview list with an empty goodsId.
        if (R.id.bt_yijianhecheng_cart_pre_hecheng == vId) {
            Intent intent = new Intent(this, yijianHeCheng_Preview_ListActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("goodsId", "");
            intent.putExtras(bundle);
            startActivity(intent);
        }
        //点击商品删除购物车
        if (R.id.btn_category_yijiancart_item_goods == vId) {
            // The row position comes from the button_tag1 tag; a missing tag or a non-Integer tag
            // is ignored.
            Object o = v.getTag(R.id.button_tag1);
            if (o != null && o instanceof Integer) {
                int position = (Integer) o;
                String productCardId = String.valueOf(NewsListRight.get(position).getConId());//获取产品的id
                Log.i("test88", "=========2222=============================");
                Log.i("spc", "productCardId=" + productCardId);
                RemoveCart(productCardId, position);
            }
        }
        //点击商品详情
        if (R.id.bt_category_cart_materialclass_itemname == vId || R.id.bt_category_cart_materialclass_browse == vId) {
            Object o = v.getTag(R.id.button_tag1);
            if (o != null && o instanceof Integer) {
                int position = (Integer) o;
                // The detail screen receives getIntValue5 as the goods id, whereas deleting uses
                // conId.
                String productId = String.valueOf(NewsListRight.get(position).getIntValue5());//获取产品的id
                Log.i("spc", "======================================");
                Log.i("spc", "productCardId=" + productId);
                //跳转到详情页面
                Intent intent = new Intent(this, activity_detail.class);
                Bundle bundle = new Bundle();
                bundle.putString("goodsId", productId);

                intent.putExtras(bundle);
                startActivity(intent);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
            }
        }

        if (R.id.btn_shop_detail_click_curclassname == vId) {
            Object o = v.getTag(R.id.button_tag1);
            Log.i("test999", "===========111===========================");
            if (o != null && o instanceof Integer) {
                int position = (Integer) o;//获取分类在数组中的位置
                // Selecting a category stores its id and name, clears every mark, marks the chosen
                // row, and refilters the right list locally from AllNewsListRight.
                pptCurClassId = String.valueOf(NewsListLeft.get(position).getConId());
                curClassName = NewsListLeft.get(position).getVarValue1();

                // Reset so that the next GetData result replaces the shown list instead of
                // appending to it.
                currentPage = 1;
                for (int i = 0; i < NewsListLeft.size(); i++) {
                    NewsListLeft.get(i).setVarValue5("");
                }
                NewsListLeft.get(position).setVarValue5("Y");
                sucaiHeChengClass_adapter.notifyDataSetChanged();
                getDataById(pptCurClassId);
            }
        }
    }

    /**
     * Setup order matters: both lists are bound to their adapters and the footer is fetched before
     * initData, because the callbacks call notifyDataSetChanged and set the footer status.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shouye_yijianhecheng_cart);

        //设置状态栏背景颜色
        ChengJinShiBarUtil.setStatusBarColor(this, getResources().getColor(R.color.headerzishe));
        //设置状态栏字体模式
        ChengJinShiBarUtil.StatusBarLightMode(this, false);


        //防止破解
        StopSecondSetupApk checkqq = new StopSecondSetupApk(this);
        // When getInfo returns false, the activity shows a message and finishes before any view is
        // looked up or any request is sent.
        if (!checkqq.getSignInfo()) {
            ToastUtils.show(this, R.string.sdk_fangzhimuchmoresetup);
            this.finish();
            return;
        }

        includeTitle = findViewById(R.id.linelayout_spc_yijianhechengcart_rightlist_include);//设定标题
        TextView tv_view = (TextView) includeTitle.findViewById(R.id.tv_spc_head_title);
        tv_view.setText("我的创作方案");

        returnImage = (Button) includeTitle.findViewById(R.id.bt_spc_head_return);
        returnImage.setOnClickListener(this);


        //左边的菜单数据Begin **********************************************************************
        includeDataLeft = findViewById(R.id.browse_leftdir_rightlist_pptcart_tabpage);//左边分类数据
        iRecyclerViewLeft = (IRecyclerView) includeDataLeft.findViewById(R.id.system_irecycleview_forleftclass);
        iRecyclerViewLeft.setLayoutManager(new LinearLayoutManager(this));
        sucaiHeChengClass_adapter = new pptHechengClass_Adapter(this, NewsListLeft, "item_sucai_left_class_list");
        sucaiHeChengClass_adapter.setOnClick1(this);
        iRecyclerViewLeft.setIAdapter(sucaiHeChengClass_adapter);
        //左边的菜单数据end**********************************************************************

        //右边的列表数据Begin************************************************************************
        includeDataRight = findViewById(R.id.il_browse_dir_cart_data);//右边服务数据
        iRecyclerViewRight = (IRecyclerView) includeDataRight.findViewById(R.id.system_irecycleview);
        iRecyclerViewRight.setLayoutManager(new LinearLayoutManager(this));
        // The adapter's three click setters all point to this activity, and onClick tells them
        // apart by view id.
        productList_adapter = new classYiJIanHeChengCartProduct_Adapter(this, NewsListRight, "item_category_yijianhecheng_cart_list");
        productList_adapter.setOnClick1(this);
        productList_adapter.setOnClick2(this);
        productList_adapter.setOnClick3(this);
        iRecyclerViewRight.setIAdapter(productList_adapter);
        iRecyclerViewRight.setOnRefreshListener(this);
        // Fetched before initData because getList sets its status.
        loadMoreFooterView = (LoadMoreFooterView) iRecyclerViewRight.getLoadMoreFooterView();
        //右侧的列表数据end************************************************************************

        initData();//初始化数据

        dButtonSetOnClick();
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return super.onCreateView(name, context, attrs);
    }

    @Override
    public void onLoadMore() {

    }

    /**
     * Hides the footer, goes back to page 1 and reloads; onActivityResult also calls it after a
     * search result.
     */
    @Override
    public void onRefresh() {
        loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);

        currentPage = 1;

        GetData();
    }
}
