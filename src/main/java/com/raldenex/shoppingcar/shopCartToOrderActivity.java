/*
 * onCreate checks login, then has JsonByVolley load the cart lines for goodsIdUnion and report
 * them through getDat, which fills the grouped list and expands it. The address button opens the
 * address picker for a result, and onActivityResult stores the chosen address in fields that
 * sendOrder later copies into the addOrder parameters. Submitting requires a chosen address.
 * orderSent then opens shopOrderToPayActivity with the new order code, sets RESULT_OK on this
 * screen and closes it.
 */
package com.raldenex.shoppingcar;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.raldenex.R;
import com.raldenex.SPCApplication;
import com.raldenex.findgoods.findgoods_SelectUserAddressActivity;
import com.raldenex.libs.ToastUtils;
import com.raldenex.model.User;
import com.raldenex.shoppingcar.adapter.ExpandableListViewAdapter;
import com.raldenex.shoppingcar.bean.ShopBean;
import com.raldenex.shoppingcar.business.JsonByVolley;
import com.raldenex.shoppingcar.callback.ShopListCallback;
import com.util.data.Result;
import com.util.data.SysPassNewValue;
import com.util.task.GetTaskListener;
import com.util.task.YGetTask;
import com.util.task.impl.sendOrderToServerForValueYTask;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Checkout of the cart lines named in goodsIdUnion: shows them, takes the receive address from
 * findgoods_SelectUserAddressActivity, sends the order (addOrder) and opens its payment.
 */
public class shopCartToOrderActivity extends Activity implements View.OnClickListener, ShopListCallback {
    /**
     * Request code that onActivityResult matches to recognise the address picker's reply.
     */
    private static final int SELECT_ADDRESS = 1;
    private String goodsIdUnion = "";
    /**
     * All start as "", so the submit check on addressId works before any address is picked; they
     * are filled only from the picker's result.
     */
    private String addressId = "", receiver = "", telephone = "", province = "", city = "", country = "", address = "";
    private ExpandableListView epdablelistview;
    private TextView tvAddress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopcart_toorder);
        findViewById(R.id.bt_spc_head_return).setOnClickListener(this);
        findViewById(R.id.bt_shopcart_toorder_address).setOnClickListener(this);
        findViewById(R.id.bt_shopcart_toorder_submit).setOnClickListener(this);
        tvAddress = (TextView) findViewById(R.id.tv_shopcart_toorder_address);
        epdablelistview = (ExpandableListView) findViewById(R.id.elv_shopcart_toorder_goods);
        epdablelistview.setGroupIndicator(null);
        // Passed unchanged to refreshByIds now, and later as the order's cartid.
        goodsIdUnion = getIntent().getStringExtra("goodsIdUnion");
        // The check comes after the views are set up and before loading, so a logged-out user
        // never starts a request; sendOrder reads the user again without a null check.
        if (SPCApplication.getInstance().getHhCart().getUser() == null) {
            ToastUtils.show(this, "请先登入！");
            finish();
            return;
        }
        JsonByVolley jsonByVolley = new JsonByVolley(this);
        jsonByVolley.setListener(this);
        // JsonByVolley is given the total view; this class never writes to it itself.
        jsonByVolley.setTotalView((TextView) findViewById(R.id.tv_shopcart_toorder_total));
        jsonByVolley.refreshByIds(goodsIdUnion);
    }

    @Override
    public void getDat(List<ShopBean> shopBeanList) {
        // The adapter gets the "order" mode for this checkout list, and every group is then
        // expanded so all lines show without tapping.
        epdablelistview.setAdapter(new ExpandableListViewAdapter(this, shopBeanList, "order"));
        for (int i = 0; i < shopBeanList.size(); i++) {
            epdablelistview.expandGroup(i);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bt_spc_head_return) {
            finish();
            overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
        } else if (v.getId() == R.id.bt_shopcart_toorder_address) {
            Intent intent = new Intent(this, findgoods_SelectUserAddressActivity.class);
            intent.putExtra("source", "myorder");
            startActivityForResult(intent, SELECT_ADDRESS);
            overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        } else if (v.getId() == R.id.bt_shopcart_toorder_submit) {
            // addressId stays "" until the picker returns, so the order cannot be sent without an
            // address.
            if (addressId.equals("")) {
                ToastUtils.show(this, "请选择收货地址！");
            } else {
                sendOrder();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Requires the picker's own result code and non-null data; any other reply leaves the
        // earlier address unchanged.
        if (requestCode == SELECT_ADDRESS && data != null
                && resultCode == findgoods_SelectUserAddressActivity.request_useraddress_result) {
            addressId = data.getStringExtra("id");
            receiver = data.getStringExtra("name");
            telephone = data.getStringExtra("telephone");
            province = data.getStringExtra("province");
            city = data.getStringExtra("city");
            country = data.getStringExtra("country");
            address = data.getStringExtra("address");
            // Receiver and phone go on the first line, and the region parts and street on the
            // second, separated by spaces.
            tvAddress.setText(receiver + " " + telephone + "\n" + province + " " + city + " " + country + " " + address);
        }
    }

    //下订单：购物车行 cartid，收货地址 varvalue1..6
    private void sendOrder() {
        User user = SPCApplication.getInstance().getHhCart().getUser();
        Map<String, String> map = new HashMap<String, String>();
        map.put("URL", "interface/udata/");
        map.put("method", "addOrder");
        map.put("channelid", "1");
        map.put("userid", String.valueOf(user.getId()));
        // The cart line ids are sent exactly as received, and the channel is fixed at 1 for cart
        // orders.
        map.put("cartid", goodsIdUnion);
        map.put("addressid", addressId);
        map.put("varvalue1", receiver);
        map.put("varvalue2", telephone);
        map.put("varvalue3", province);
        map.put("varvalue4", city);
        map.put("varvalue5", country);
        map.put("varvalue6", address);
        new sendOrderToServerForValueYTask(new GetTaskListener<Result<SysPassNewValue>>() {
            @Override
            public void onGetTaskPostExecute(String tag, YGetTask<Result<SysPassNewValue>> task) {
                orderSent(task.getValue());
            }
        }, map).execute();
    }

    //下单成功后去付款，订单号在 varValue8
    private void orderSent(Result<SysPassNewValue> result) {
        if (result == null) {
            ToastUtils.show(this, "链接服务器失败！");
        } else if (result.getCode() != 1 || result.getData() == null) {
            ToastUtils.show(this, "下单失败:" + result.getMsg());
        } else {
            Intent intent = new Intent(this, shopOrderToPayActivity.class);
            // billstatus "2" maps to 待付款 on the pay screen, which shows the pay button for that
            // status.
            intent.putExtra("fromcode", result.getData().getVarValue8());
            intent.putExtra("billstatus", "2");
            startActivity(intent);
            // The pay screen is started first; setResult then comes before finish so the caller
            // receives RESULT_OK.
            setResult(RESULT_OK);
            finish();
        }
    }
}
