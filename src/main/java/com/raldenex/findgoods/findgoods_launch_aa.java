/*
 * Shows a group-buy launch screen that fills receiver and goods details from the launching intent,
 * lets the user pick Alipay or WeChat, and pays in two server round trips. Tapping pay first calls
 * genOrderData, whose "insertProductPo" reply gives inserOrderData the order code and id in
 * mOrderCode and mOrderId. inserOrderData then calls payMoney, whose "PayMoneyForPo" reply reaches
 * getData, which stores order details in Session and starts the chosen payment SDK. Alipay results
 * come back through mHandler and WeChat results through the "action.wxpay" broadcast, and both
 * close the screen on success. mb_processData spans these steps so the user cannot leave while a
 * request is open.
 */
package com.raldenex.findgoods;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.barcode.zxing.spcActivityCapture;
import com.raldenex.R;
import com.raldenex.SPCApplication;
import com.raldenex.alipay.AlipayOrderPayer;
import com.raldenex.alipay.PayResult;
import com.raldenex.libs.AndroidUtils;
import com.raldenex.libs.BaseActivity;
import com.raldenex.libs.Session;
import com.raldenex.libs.StopSecondSetupApk;
import com.raldenex.libs.ToastUtils;
import com.raldenex.libs.iosdialog.widget.MyAlertDialog;
import com.raldenex.main.main_inviteActivity;
import com.raldenex.model.OrderInfo;
import com.raldenex.model.SysPassNewValue;
import com.raldenex.model.User;
import com.raldenex.model.WxEntity;
import com.raldenex.task.GetTaskCallback;
import com.raldenex.task.YGetTask;
import com.raldenex.task.impl.getServerValueYTask;
import com.raldenex.wechat.WxPayRequest;
import com.raldenex.wxapi.ZFBPayEntryActivity;

import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Acts as its own click listener for every button and as the EasyPermissions callback target, so
 * onClick dispatches on view id and permission results arrive in onPermissionsGranted and
 * onPermissionsDenied.
 */
public class findgoods_launch_aa extends BaseActivity implements View.OnClickListener, EasyPermissions.PermissionCallbacks
{
    /**
     * The title's return and cancel buttons are found through this view, not the activity root.
     */
    private View includeTitle;//标题栏
    /**
     * initValue reads the goods image, name, price, batch quantity, spec and package views from
     * inside this include, so it must be assigned before initValue runs.
     */
    private View includeData;//要显示的商品数据
    private ProgressDialog pd;
    private int currentPage=1;
    /**
     * True from the moment genOrderData sends its request until inserOrderData fails or getData
     * receives the payment reply; while true, back and the title return button refuse to leave.
     */
    private boolean mb_processData=false;

    //----------扫一扫----------
    private final int SCANER_CODE=1;
    private static final int RC_CAMERA = 222;
    /**
     * Request code for the address picker; onActivityResult applies a picked address only when
     * this code comes back with the picker's own result code.
     */
    private static final int guestCode = 0x05;
    /**
     * Permission set checked again in onPermissionsDenied.
     */
    String[] params = new String[] {Manifest.permission.CAMERA};
    /**
     * Message code under which mHandler expects the raw Alipay result string in msg.obj.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_CHECK_FLAG = 2;
    //-----------微信支付----------------
    private String mPayWay="zhifubao";
    //------------支付宝支付----------------
    private OrderInfo putOrderInfo=null;
    /**
     * Empty until insertProductPo succeeds; the pay button checks it to decide whether an order
     * must be created first, so a later tap pays the existing order instead of making another.
     */
    private String mOrderCode="";
    /**
     * Filled from arg1 of the insertProductPo reply, while mOrderCode takes arg2; payMoney sends
     * both.
     */
    private String mOrderId="";
    //领取地址
    private String mReceiver="张三";
    /**
     * These initial receiver and goods values are replaced in onCreate by intent extras, and the
     * receiver ones again whenever an address is picked.
     */
    private String mReceiverTel="13800000000";
    private String mReceiverProvince="广东省";
    private String mReceiverCity="中山市";
    private String mReceiverTown="西区";
    private String mReceiverDetailAddress="富华酒店";
    //商品
    private String mGoodsId="111";
    private String mGoodsName="进店礼品进店礼品进店礼品进店礼品";
    private String mGoodsPrice="10";
    private String mGoodsBatchQty="100";
    private String mGoodsSpec="200*300";
    /**
     * Package style code sent to insertProductPo, while mGoodsPackageName is the text that is
     * shown and also sent.
     */
    private String mGoodsPackageStyle="2";
    private String mGoodsPackageName="普通包装1";
    private String mGoodsBuyQty="1000";
    private String mGoodsUrl="";
    /**
     * Discount as text; initValue shows the value "1" as the no-discount label and anything else
     * as given.
     */
    private String mGoodsDiscount="1";
    /**
     * Payable amount as text, displayed as-is; the amount actually charged comes from the server's
     * OrderInfo or WxEntity in getData.
     */
    private String mGoodsAmt="1000";
    /**
     * Share link handed to the invite screen after a successful Alipay payment.
     */
    private String mShareWebUrl="";
   //广播
    private BroadcastReceiver mWxPayhBroadcastReceiver=new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            // Only WeChat pay results broadcast under this action are handled; the receiver is
            // registered in onCreate and unregistered in onDestroy.
            if(intent.getAction().equals("action.wxpay"))
            {
                // Any other result leaves the screen open so the user can tap pay again, which
                // goes straight to payMoney because mOrderCode is already set.
                if(intent.getStringExtra("result").equals("success"))
                {
                    closewindow();
                }
            }
        }
    };
   //----------popwindow---------------
    private Handler mHandler = new Handler()
    {
        @SuppressWarnings("static-access")
        @Override
        public void handleMessage(Message msg) {
            // The handler is created as an activity field on the main thread, so these branches
            // may show toasts and start activities directly.
            switch (msg.what) {
                case SDK_PAY_FLAG:
                {
                    // PayResult parses the raw result string from msg.obj and exposes its status
                    // code for the checks below.
                    PayResult payResult = new PayResult((String) msg.obj);
                    payResult.parseResult();
                    String resultStatus = payResult.getResultStatus();
                    // resultStatus 为“9000”代表支付成功
                    if (TextUtils.equals(resultStatus, "9000"))
                    {
                        Toast.makeText(findgoods_launch_aa.this, "支付成功", Toast.LENGTH_SHORT).show();
                        //跳转到分享界面
                        Intent intent = new Intent(findgoods_launch_aa.this, main_inviteActivity.class);
                        // The invite screen gets the share link, the goods name as title and the
                        // package name as text, tagged with the "pingdan" source.
                        Bundle bundle = new Bundle();
                        bundle.putString("fromsource", "pingdan");
                        bundle.putString("url", mShareWebUrl);
                        bundle.putString("fenxiangtitel", mGoodsName);
                        bundle.putString("fenxiangtxt", mGoodsPackageName);
                        intent.putExtras(bundle);
                        startActivityForResult(intent, 8);
                        overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                        //关闭当前界面
                        closewindow();
                    }
                    else if(TextUtils.equals(resultStatus, "8000"))
                    {
                        //跳转到pay回调结果
                        Intent intent = new Intent(findgoods_launch_aa.this, ZFBPayEntryActivity.class);
                        // Status 8000 is not treated as failure: it opens ZFBPayEntryActivity with
                        // pay_result success and closes this screen, as 9000 does.
                        Bundle bundle = new Bundle();
                        bundle.putString("pay_result", "success");
                        intent.putExtras(bundle);
                        startActivityForResult(intent,8);
                        overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                        //关闭当前界面
                        closewindow();
                    }
                    else {
                        // 判断resultStatus 为非9000则代表可能支付失败
                        Toast.makeText(findgoods_launch_aa.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                case SDK_CHECK_FLAG:
                {
                    Toast.makeText(findgoods_launch_aa.this, "检查结果为：" + msg.obj, Toast.LENGTH_SHORT).show();
                    break;
                }
                default:
                    break;
            }
        };
    };
    /**
     * Window alpha raised by poponDismissListener in steps of 0.01 toward 1.0.
     */
    private float alpha = 1.0f;
    //关闭载入框
    Handler handler = new Handler()
    {
        @Override
        public void handleMessage(Message msg) {
            // Dismisses the loading dialog only if one exists, so a message sent when none is
            // showing does nothing.
            if (pd != null) {
                pd.dismiss();
            }
        }
    };
    //popwindow消失监听
    class poponDismissListener implements PopupWindow.OnDismissListener
    {
        @Override
        public void onDismiss()
        {
            // Runs on a worker thread so the sleeps do not block the UI, and hands each new alpha
            // to mHandler; starting from 0.5 it takes about 50 steps of 4 ms, roughly 200 ms.
            new Thread(new Runnable()
            {
                @Override
                public void run() {
                    while (alpha < 1.0f) {
                        try {
                            Thread.sleep(4);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        Message msg = mHandler.obtainMessage();
                        msg.what = SDK_PAY_FLAG;
                        alpha += 0.01f;
                        msg.obj = alpha;
                        mHandler.sendMessage(msg);
                    }
                }
            }).start();
        }
    }

    /**
     * Reached from scanBarCode when the camera cannot be opened, and again through EasyPermissions
     * after RC_CAMERA is granted; with permission it opens the scanner, otherwise it shows the
     * rationale and requests CAMERA.
     */
    @AfterPermissionGranted(RC_CAMERA)
    private void checkCamera()
    {
        if (EasyPermissions.hasPermissions(findgoods_launch_aa.this, Manifest.permission.CAMERA))
        {
            // Have permission, do the thing!
            Intent intent = new Intent(this, spcActivityCapture.class);
            startActivityForResult(intent, SCANER_CODE);
            overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        }
        else
        {
            EasyPermissions.requestPermissions(this,"为了您能够正常使用扫一扫功能，花花需要获得相机权限", RC_CAMERA, Manifest.permission.CAMERA);
        }
    }
    //手机扫描权限
    private void scanBarCode()
    {
        // Ignores rapid repeat taps, then probes the camera; a failed probe goes through
        // checkCamera so a missing permission is requested before the scanner is opened.
        if(AndroidUtils.isNotFastClick()==false)
        {
            return;
        }
        if(isCameraUseable()==false)
        {
            checkCamera();
            return;
        }
        Intent intent = new Intent(this, spcActivityCapture.class);
        startActivityForResult(intent, SCANER_CODE);
        overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }
    //关闭窗口
    private void closeWindow()
    {
        // Finishes with the slide-back animation; used by the confirm button of the cancel dialog.
        finish();
        overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
    }
    //关闭窗口
    private void closewindow()
    {
        // Finishes without a custom animation; used after Alipay success and after the WeChat
        // success broadcast.
        finish();
    }
    //初始化值
    private void initValue()
    {
        //领取地址
        ((TextView) findViewById(R.id.tv_findgoods_aa_receiver_name)).setText(mReceiver);
        ((TextView) findViewById(R.id.tv_findgoods_aa_receiver_telephone)).setText(mReceiverTel);
        // Joins province, city, town and detail with single spaces, so P, C, T and D become "P C T
        // D"; onActivityResult builds the same string after an address is picked.
        String address=mReceiverProvince+" "+mReceiverCity+" "+mReceiverTown+" "+mReceiverDetailAddress;
        ((TextView) findViewById(R.id.tv_findgoods_aa_receiver_address)).setText(address);
        //商品
        AndroidUtils.setWebImageView(includeData, R.id.im_findgoods_buy_item_image, mGoodsUrl);
        ((TextView) includeData.findViewById(R.id.tv_findgoods_aa_buy_itemname)).setText(mGoodsName);
        ((TextView) includeData.findViewById(R.id.tv_findgoods_aa_buy_price)).setText("\uffe5"+mGoodsPrice);
        ((TextView) includeData.findViewById(R.id.tv_findgoods_aa_buy_batch_qty)).setText(mGoodsBatchQty);
        ((TextView) includeData.findViewById(R.id.tv_findgoods_aa_spec)).setText(mGoodsSpec);
        ((TextView) includeData.findViewById(R.id.tv_findgoods_aa_package)).setText(mGoodsPackageName);
        ((TextView) findViewById(R.id.tv_findgoods_buy_qty)).setText(mGoodsBuyQty);
        // Calls equals on the extra, so the launching intent must carry goodsdiscount.
        if(mGoodsDiscount.equals("1"))
        {
            ((TextView) findViewById(R.id.tv_findgoods_buy_discount)).setText("无折扣");
        }
        else
        {
            ((TextView) findViewById(R.id.tv_findgoods_buy_discount)).setText(mGoodsDiscount);
        }

        ((TextView) findViewById(R.id.tv_findgoods_realpaymoney)).setText(mGoodsAmt);
    }
    //生成订单数据
    private void genOrderData()
    {
        // A spec of "-1" means none has been chosen, so no order is sent.
        if(mGoodsSpec.equals("-1"))
        {
            ToastUtils.show(this, "请选择规格！");
            return;
        }
        // The cart's user decides login; a null user returns before mb_processData is set, so
        // leaving stays allowed.
        User user=new User();
        user=SPCApplication.getInstance().getHhCart().getUser();
        Long userid=-1L;
        String usercode="";
        //判断是否已登录
        if(user==null)
        {
            userid=-1L;
            ToastUtils.show(this, "请先登入,谢谢！");
            return;
        }
        userid= SPCApplication.getInstance().getHhCart().getUser().getId();
        usercode= SPCApplication.getInstance().getHhCart().getUser().getCode();

        // Set only after both checks pass, so a failed check never locks navigation.
        mb_processData=true;
        String v_goodsid=mGoodsId;
        String v_qty=mGoodsBuyQty;
        // Shop id is fixed at "0" for this request, and the fields below with no source are sent
        // empty.
        String v_shopid="0";
        //领取地址
        String v_receiver=mReceiver;
        String v_rec_telephone=mReceiverTel;
        String v_rec_province=mReceiverProvince;
        String v_rec_city=mReceiverCity;
        String v_rec_area=mReceiverTown;
        String v_rec_address=mReceiverDetailAddress;
        String v_rnd="";
        String v_spec=mGoodsSpec;
        String v_packing=mGoodsPackageStyle;
        String v_packing_name=mGoodsPackageName;
        String v_paywayid=mPayWay;
        String v_notes="";
        String v_userid=String.valueOf(userid);
        String v_nickname="";
        String v_buyer_picture="";
        String v_buyer_telephone="";
        String v_buyer_wxaccount="";
        String v_weixinpayjson="";
        // Sends insertProductPo with every value positional after the operation name, so their
        // order is part of the request. The callback ignores the error string and hands only
        // task.getValue() to inserOrderData, which treats null as failure.
        new getServerValueYTask(new GetTaskCallback<SysPassNewValue>()
        {
            @Override
            public void onPostExecute(String error, YGetTask<SysPassNewValue> task)
            {
                inserOrderData(task.getValue());
            }
        }, "insertProductPo", v_userid, v_goodsid,
                v_qty, v_shopid, v_receiver, v_rec_telephone, v_rec_province, v_rec_city, v_rec_area, v_rec_address,
                v_rnd, v_spec,v_packing,v_packing_name,v_paywayid,v_notes,v_nickname,v_buyer_picture,
                v_buyer_telephone,v_buyer_wxaccount,v_weixinpayjson).execute();


    }
    //保存订单数据
    private void inserOrderData(SysPassNewValue spnv)
    {
        // Either failure, a null reply or dosql equal to "error", clears mb_processData so the
        // user can leave or retry; success keeps it set through payMoney until getData.
        if(spnv==null)
        {
            mb_processData=false;
            ToastUtils.show(this, "生成订单失败！");
        }
        else if(spnv.getDosql().equals("error"))
        {
            mb_processData=false;
            ToastUtils.show(this, "生成订单失败:"+spnv.getErrorinfo());
        }
        else {
            ToastUtils.show(this, "生成订单成功！");
            // Storing arg2 and arg1 makes later pay taps skip order creation and reuse this order.
            mOrderCode=spnv.getArg2();
            mOrderId=spnv.getArg1();
            // Payment is requested right away, so one tap both creates and pays the order.
            payMoney();
        }

    }
    //处理数据线程
    public void getData(SysPassNewValue spnv)
    {
        // Cleared before any branch, so the screen unlocks whether the payment request failed or
        // succeeded.
        mb_processData=false;

        if(spnv==null)
        {
            ToastUtils.show(this, "订单付款失败！");
        }
       else if(spnv.getDosql().equals("error"))
        {
            ToastUtils.show(this, "订单付款失败:"+spnv.getErrorinfo());
        }
        else
        {
            // Reads the buyer id and referrer telephone from the cart user, which payMoney
            // confirmed non-null before sending the request.
            long k_userid=SPCApplication.getInstance().getHhCart().getUser().getId();
            String k_tuijianrentel=SPCApplication.getInstance().getHhCart().getUser().gettuijianrentelephone();
            Log.i("spc","==============================================");
            Log.i("spc",mPayWay);
            // mPayWay is only ever set to "zhifubao" or "weixin", so exactly one of the two
            // branches below runs.
            if(mPayWay.equals("zhifubao"))
            {
                OrderInfo orderInfo=spnv.getOrderInfo();
                // Writes the order number, fee name, amount and pay way, plus a fixed shop id and
                // the buyer's id and referrer telephone, into the shared Session under fixed keys.
                Session session=Session.getSession();
                session.put("Out_trade_no",orderInfo.getOrderNo());
                session.put("Fee_name",orderInfo.getFeeName());
                session.put("Fee_money",orderInfo.getAmount());
                session.put("zhifuway","支付宝");
                session.put("pay_shopid","888");
                session.put("pay_userid",String.valueOf(k_userid)); /* 保存购买者ID */
                session.put("pay_telephone",k_tuijianrentel);/* 保存推荐人电话 */


                Log.i("spc",orderInfo.getOrderNo());
                Log.i("spc",orderInfo.getFeeName());
                Log.i("spc",orderInfo.getAmount());
                // payByAlipay returns silently when the order info or its order number is missing.
                payByAlipay(orderInfo);
            }
            if(mPayWay.equals("weixin"))
            {
                WxEntity wxOrder=spnv.getWxOrder();
                // An empty prepay id stops here with a retry message; the order codes stay set, so
                // the next tap goes straight to payMoney.
                if(wxOrder.getPrepay_id().equals(""))
                {
                    ToastUtils.show(this, "没有获取预付ID,请重试！");
                }
                else
                {
                    String details="";
                    details+="getAppid="+wxOrder.getAppid();
                    details+="getFee_des="+wxOrder.getFee_des();
                    details+="getFee_money="+wxOrder.getFee_money();
                    details+="getKey="+wxOrder.getKey();
                    details+="getMch_id="+wxOrder.getMch_id();
                    details+="getNonce_str="+wxOrder.getNonce_str();
                    details+="getOut_trade_no="+wxOrder.getOut_trade_no();
                    details+="getPaytype="+wxOrder.getPaytype();
                    details+="getFee_name="+wxOrder.getFee_name();
                    details+="getPrepay_id="+wxOrder.getPrepay_id();
                    // Only the order number, fee name, amount and pay way are stored for WeChat,
                    // fewer keys than the Alipay branch writes.
                    Session session=Session.getSession();
                    session.put("Out_trade_no",wxOrder.getOut_trade_no());
                    session.put("Fee_name",wxOrder.getFee_name());
                    session.put("Fee_money",wxOrder.getFee_money());
                    session.put("zhifuway","微信");
                    Log.i("spc","getAppid="+wxOrder.getAppid());
                    Log.i("spc","getFee_des="+wxOrder.getFee_des());
                    Log.i("spc","getFee_money="+wxOrder.getFee_money());
                    Log.i("spc","getMch_id="+wxOrder.getMch_id());
                    Log.i("spc","getNonce_str="+wxOrder.getNonce_str());
                    Log.i("spc","getOut_trade_no="+wxOrder.getOut_trade_no());
                    Log.i("spc","getPaytype="+wxOrder.getPaytype());
                    Log.i("spc","getFee_name="+wxOrder.getFee_name());
                    Log.i("spc","getPrepay_id="+wxOrder.getPrepay_id());

                    // The outcome arrives later as the "action.wxpay" broadcast handled by
                    // mWxPayhBroadcastReceiver.
                    new WxPayRequest(wxOrder).sendPay();
                }
            }

        }
    }
    //--------------------- 以下是可以重写的函数--------------------------------------------
    //活动创建时执行
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_findgoods_launch_aa);
        //-----------判断是否为盗版---------------------
        StopSecondSetupApk instance=new StopSecondSetupApk(this);
        // A failed signature check finishes the screen before any view is wired or the receiver is
        // registered.
        if(instance.getSignInfo()==false)//判断程序签名是否正确,不正确则盗版
        {
            ToastUtils.show(this, R.string.sdk_fangzhimuchmoresetup);
            finish();
        }
        else
        {
        //-------------标题栏-------------------
          includeTitle=findViewById(R.id.include_findgoods_launch_head);
          // includeTitle and includeData must be set before initValue, which reads child views
          // through them.
          includeData=findViewById(R.id.include_findgoods_launch_buy_something);
          ((TextView) includeTitle.findViewById(R.id.tv_spc_head_save_save_title)).setText("发起拼单");

          ((Button) includeTitle.findViewById(R.id.bt_spc_head_save_return)).setOnClickListener(this);
          // The right title button cancels the group buy through a confirmation dialog in onClick.
          Button btn=(Button) includeTitle.findViewById(R.id.bt_spc_head_right_save_save);
          btn.setOnClickListener(this);
          btn.setText("取消拼单");

        ((Button) findViewById(R.id.btn_findgoods_aa_pay_immedility)).setOnClickListener(this);
        ((Button) findViewById(R.id.btn_findgoods_aa_qty_reduce)).setOnClickListener(this);
        ((Button) findViewById(R.id.btn_findgoods_aa_qty_add)).setOnClickListener(this);
        ((Button) findViewById(R.id.btn_xianxia_overpay6_zhifubao)).setOnClickListener(this);
        ((Button) findViewById(R.id.btn_xianxia_overpay5_weixin)).setOnClickListener(this);
        ((Button) findViewById(R.id.btn_findgoods_aa_pay_immedility)).setOnClickListener(this);
        ((Button) findViewById(R.id.btn_findgoods_aa_select_address)).setOnClickListener(this);


       //接收值
            mReceiver=getIntent().getStringExtra("name");
            // Every receiver and goods field is overwritten from intent extras, so these keys are
            // what a caller must supply; the town comes from "town" here but from "country" in the
            // address picker's reply.
            mReceiverTel=getIntent().getStringExtra("telephone");
            mReceiverProvince=getIntent().getStringExtra("province");
            mReceiverCity=getIntent().getStringExtra("city");
            mReceiverTown=getIntent().getStringExtra("town");
            mReceiverDetailAddress=getIntent().getStringExtra("address");
            mGoodsId=getIntent().getStringExtra("goodsid");
            mGoodsName=getIntent().getStringExtra("goodsname");
            mGoodsPrice=getIntent().getStringExtra("goodsprice");
            mGoodsBatchQty=getIntent().getStringExtra("goodsbatchqty");
            mGoodsSpec=getIntent().getStringExtra("goodsspec");
            mGoodsPackageStyle=getIntent().getStringExtra("goodspackagestype");
            mGoodsPackageName=getIntent().getStringExtra("goodspackagename");
            mGoodsBuyQty=getIntent().getStringExtra("goodsbuyqty");
            mGoodsUrl=getIntent().getStringExtra("goodsurl");
            mGoodsDiscount=getIntent().getStringExtra("goodsdiscount");
            mGoodsAmt=getIntent().getStringExtra("goodsamt");
            mShareWebUrl=getIntent().getStringExtra("shareweburl");

            //初始化值
            initValue();

            //广播
            IntentFilter intentFilter = new IntentFilter();
            // Registered only on the path where the screen stays open, since WeChat pay results
            // are delivered by this broadcast.
            intentFilter.addAction("action.wxpay");
            registerReceiver(mWxPayhBroadcastReceiver, intentFilter);
       }
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        unregisterReceiver(mWxPayhBroadcastReceiver);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if (keyCode == KeyEvent.KEYCODE_BACK )
        {
            // While a request is open, back moves the whole task to the background instead of
            // finishing, so the activity is not finished before the reply arrives.
            if(mb_processData==true)
            {
                ToastUtils.show(this, "正在处理数据,不允许直接返回!");
                moveTaskToBack(true);
                return true;//表示我这边已处理，其它代码不再处理
            }
            else
            {
                return super.onKeyDown(keyCode, event);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v)
    {
        // 防止快速连续点击
        if(!AndroidUtils.isNotFastClick())
        {
            // This one fast-click check guards every button handled below.
            return;
        }
        // The return button is blocked while a request is open and otherwise finishes with the
        // slide-back animation.
        if (R.id.bt_spc_head_save_return== v.getId())
        {
            if(mb_processData==true)
            {
                ToastUtils.show(this, "正在处理数据,请等待！");
                return;
            }
            finish();
            overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
            return;
        }
        if (R.id.btn_findgoods_aa_select_address== v.getId())
        {
         //选择领取地址
            Intent intent = new Intent(this, findgoods_SelectUserAddressActivity.class);
            // The picker gets the "myorder" source; its reply is matched in onActivityResult by
            // guestCode.
            Bundle bundle = new Bundle();
            bundle.putString("source", "myorder");
            intent.putExtras(bundle);
            startActivityForResult(intent, guestCode);
            overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        }
        if (R.id.btn_findgoods_aa_qty_reduce== v.getId())
        {
        }
        if (R.id.btn_findgoods_aa_qty_add== v.getId())
        {
        }
        if (R.id.btn_xianxia_overpay5_weixin== v.getId())
        {
      //选择微信付款
            ((ImageView) findViewById(R.id.spc_xianxia_overpay_layout5_right_img)).setImageResource(R.drawable.bt_fk_x3x);
            ((ImageView) findViewById(R.id.spc_xianxia_overpay_layout6_right_img)).setImageResource(R.drawable.bt_fk_xz_select3x);
            // Swaps the two check images and stores the choice that both server requests send and
            // that getData uses to pick the SDK.
            mPayWay="weixin";
        }
        if (R.id.btn_xianxia_overpay6_zhifubao== v.getId())
       {
      //选择支付宝付款
            ((ImageView) findViewById(R.id.spc_xianxia_overpay_layout5_right_img)).setImageResource(R.drawable.bt_fk_xz_select3x);
            ((ImageView) findViewById(R.id.spc_xianxia_overpay_layout6_right_img)).setImageResource(R.drawable.bt_fk_x3x);
            mPayWay="zhifubao";
        }
        if (R.id.bt_spc_head_save_return== v.getId())
        {
            //关闭界面
            finish();
            overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
        }
        else if (R.id.bt_spc_head_right_save_save== v.getId())
        {
            //确认取消拼单
            MyAlertDialog alertbefor=new MyAlertDialog(this).builder()
                    .setTitle("取消支付确认").setMsg("取消支付 操作会清空当前购物车,确认要取消吗？")
                    .setNegativeButton("是", new View.OnClickListener()
            {
                // Confirming closes the screen through closeWindow; the other button only
                // dismisses the dialog.
                @Override
                public void onClick(View v) {
                    closeWindow();
                }
            });
            alertbefor.setPositiveButton("否", new View.OnClickListener()
            {
                @Override
                public void onClick(View v) {
                }
            });
            alertbefor.show();
        }
        else if (R.id.btn_findgoods_aa_pay_immedility== v.getId())
        {
            //立即支付
            if (mPayWay.equals("weixin") && !SPCApplication.getInstance().getMsgApi().isWXAppInstalled())
            {
                // WeChat pay needs the WeChat app, so this check runs before any order is created.
                ToastUtils.show(this, "对不起，您的手机未安装微信，不能使用微信支付。");
            }
            else
            {
                // An empty mOrderCode means no order yet: genOrderData creates it and then pays;
                // otherwise the existing order is paid again.
                if(mOrderCode.equals(""))
                {
                    //先生成订单
                    genOrderData();
                }
                else
                {
                    //生成订单之后立即支付
                    payMoney();
                }

            }
        }
    }
    //有权限回调函数
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms)
    {
    }
    //拒绝或强制关闭回调函数
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms)
    {
        // When the user chose never to be asked again, only system settings can grant the
        // permission, so a dialog leading there is shown.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms))
        {
            new AppSettingsDialog.Builder(this)
                    .setRationale("没有该权限，此应用程序可能无法正常工作。打开应用设置界面以修改应用权限")
                    .setTitle("必需权限")
                    .build()
                    .show();
        }
        else if(!EasyPermissions.hasPermissions(this,params))
        {
        }
    }
    //系统获取权限回调函数
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        // Forwarding to EasyPermissions triggers the granted or denied callbacks and the
        // @AfterPermissionGranted rerun of checkCamera.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions handles the request result.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
    //其它活动回调时执行
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode 0 is RESULT_CANCELED; with extras present, the reply is read as a payment
        // outcome carrying pay_result.
        if(resultCode==0&&data!=null&&data.getExtras()!=null)
        {
            String strResult = data.getExtras().getString("pay_result");
            Log.i("SPC", String.valueOf(strResult));
            // Comparing from the literal makes a missing pay_result count as failure rather than
            // throw.
            if ("success".equals(strResult))
            {
                ToastUtils.show(this, "支付成功!");
                finish();
            }
            else
            {
               ToastUtils.show(this, "支付失败!");
            }
        }
        else
        {
            // Only the picker's own result code together with guestCode is applied, and its extras
            // must be present because they are read directly.
            if(resultCode==findgoods_SelectUserAddressActivity.request_useraddress_result&&requestCode==guestCode)
            {
                //处理用户领取地址的响应
                Bundle bd=data.getExtras();
                mReceiver=bd.getString("name");
                mReceiverTel=bd.getString("telephone");
                mReceiverProvince=bd.getString("province");
                mReceiverCity=bd.getString("city");
                mReceiverTown=bd.getString("country");
                mReceiverDetailAddress=bd.getString("address");

                ((TextView) findViewById(R.id.tv_findgoods_aa_receiver_name)).setText(mReceiver);
                ((TextView) findViewById(R.id.tv_findgoods_aa_receiver_telephone)).setText(mReceiverTel);
                // Rebuilds the same space-joined address that initValue shows.
                String address=mReceiverProvince+" "+mReceiverCity+" "+mReceiverTown+" "+mReceiverDetailAddress;
                ((TextView) findViewById(R.id.tv_findgoods_aa_receiver_address)).setText(address);


            }
        }

    }
    /**
     * Blocks the calling thread for 100 ms; an interrupt only prints the stack trace.
     */
    private void spandTimeMethod()
    {
        Log.i("spc","spandTimeMethod");
        try
        {
            Thread.sleep(100); //100毫秒
        }
        catch(InterruptedException ex)
        {
            ex.printStackTrace();
        }
    }

    //==================相机========
    public boolean isCameraUseable()
    {
        // Opening the camera and writing its parameters back forces real access; any exception,
        // including a null camera when there is no back-facing one, yields false.
        boolean canUse = true;
        Camera mCamera = null;
        try {
            mCamera = Camera.open();
            Camera.Parameters mParameters;
            mParameters = mCamera.getParameters();
            mCamera.setParameters(mParameters);
        } catch (Exception e) {
            canUse = false;
        }

        if (mCamera != null)
        {
            // Released in every case so the scanner can open the camera afterwards.
            mCamera.release();
        }
        return canUse;
    }
    //支付宝支付
    private void payByAlipay(OrderInfo v_orderinfo)
    {
        // Without an order number there is nothing to pay, so nothing happens and no message is
        // shown.
        if(v_orderinfo==null||v_orderinfo.getOrderNo()==null)
        {
            return;
        }
        // mHandler is passed so the SDK result can reach handleMessage on the main thread.
        new AlipayOrderPayer(v_orderinfo).pay2(findgoods_launch_aa.this,mHandler);

    }
    public void backgroundAlpha(float bgAlpha)
     {
         WindowManager.LayoutParams lp = getWindow().getAttributes();
         // Sets the whole window's alpha, for example 0.5 for half transparent, and turns on
         // FLAG_DIM_BEHIND.
         lp.alpha = bgAlpha;
         getWindow().setAttributes(lp);
         getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }
    //支付
    public void payMoney()
    {
        // 提交服务端并显示付款操作选择框
        User user=new User();
        // Same login check as genOrderData, repeated because the pay button also calls this
        // directly once an order exists.
        user=SPCApplication.getInstance().getHhCart().getUser();
        Long userid=-1L;
        String usercode="";
        //判断是否已登录
        if(user==null)
        {
            userid=-1L;
            ToastUtils.show(this, "请先登入,谢谢！");
            return;
        }
        userid= SPCApplication.getInstance().getHhCart().getUser().getId();
        usercode= SPCApplication.getInstance().getHhCart().getUser().getCode();
        // orderID gets mOrderCode, from arg2 of the insert reply, and order_code gets mOrderId,
        // from arg1; they are sent in that order after the user id.
        String orderID=mOrderCode;
        String order_code=mOrderId;
        //领取地址
        String v_receiver=mReceiver;
        String v_rec_telephone=mReceiverTel;
        String v_rec_province=mReceiverProvince;
        String v_rec_city=mReceiverCity;
        String v_rec_area=mReceiverTown;
        String v_rec_address=mReceiverDetailAddress;
        String v_paywayid=mPayWay;
        String v_notes="";
        String v_kuaidi="";
        String v_money="";
        String v_shopid="";
        String v_wxmxurl="";
        String v_userid=String.valueOf(userid);
        String v_nickname="";
        String v_telephone="";

        // Sends PayMoneyForPo with the current address and pay way, all positional; v_notes is
        // sent twice and three empty strings close the list. The reply goes to getData.
        new getServerValueYTask(new GetTaskCallback<SysPassNewValue>()
        {
            @Override
            public void onPostExecute(String error, YGetTask<SysPassNewValue> task)
            {
                getData(task.getValue());
            }
        }, "PayMoneyForPo", v_userid, orderID,
                order_code, v_notes, v_receiver, v_rec_telephone, v_rec_province, v_rec_city, v_rec_area, v_rec_address,
                v_kuaidi, v_paywayid,v_money,v_shopid,v_wxmxurl,v_notes,v_nickname,v_telephone,"","","").execute();
    }

}
