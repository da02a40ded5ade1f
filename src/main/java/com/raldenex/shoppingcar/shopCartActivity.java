/*
 * Shows the cart as an expandable list of shop groups with goods rows, keeping the running total
 * price ZONGJINE and the selected-item count ZONGSHU. Data arrives through the getDat callback
 * from JsonByVolley, which builds the adapter and expands every group. Checkbox and delete
 * listeners change the beans and post PriceChangeEvent, CountChangeEvent and BooleanHolder, and
 * the onEventMainThread handlers here apply them to the totals and labels. The select-all box
 * instead resets both totals and rebuilds them. Checkout passes the selected goods' extend values
 * to the order screen.
 */
package com.raldenex.shoppingcar;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.TextView;
import android.widget.Toast;

import com.raldenex.R;
import com.raldenex.shoppingcar.adapter.ExpandableListViewAdapter;
import com.raldenex.shoppingcar.bean.GoodsBean;
import com.raldenex.shoppingcar.bean.ShopBean;
import com.raldenex.shoppingcar.business.JsonByVolley;
import com.raldenex.shoppingcar.callback.ShopListCallback;
import com.raldenex.shoppingcar.event.BooleanHolder;
import com.raldenex.shoppingcar.event.CountChangeEvent;
import com.raldenex.shoppingcar.event.PriceChangeEvent;

import de.greenrobot.event.EventBus;

import java.util.List;

public class shopCartActivity extends Activity implements View.OnClickListener, ShopListCallback {
    //组的列表
    private ExpandableListView epdablelistview;
    //适配器
    private ExpandableListViewAdapter expandableListViewAdapter;
    //模拟数据源
    private List<ShopBean> shopBeanList;
    //设置全选的CheckBox
    private CheckBox cball_choose;
    //结算
    private TextView btn_pay,
            //合计
    tvtotal_money;
    //记录总金额
    private double ZONGJINE = 0.00;
    //记录总数量
    private int ZONGSHU = 0;
    /**
     * Created afresh on each select-all tick, only to post every group's price.
     */
    private CartPriceCounter mICountPriceImpl;

	private void init() {

        btn_pay = (TextView) findViewById(R.id.btn_pay);
        //合计
        tvtotal_money = (TextView) findViewById(R.id.tvtotal_money);
        cball_choose = (CheckBox) findViewById(R.id.cball_choose);
        epdablelistview = (ExpandableListView) findViewById(R.id.expandablelistview);
    }

    private void initwidget() {

        // Built over shopBeanList before any data has arrived; getDat replaces it with an adapter
        // over the loaded list and attaches that one to the view.
        expandableListViewAdapter = new ExpandableListViewAdapter(
                this, shopBeanList,"cart");
        //获取数据
        JsonByVolley jsonByVolley = new JsonByVolley(this);
        jsonByVolley.setListener(this);
        // The reply comes back through getDat, which also attaches the select-all listener, so the
        // box does nothing until data has loaded.
        jsonByVolley.refresh();

        //关闭自带的箭头指示
        epdablelistview.setGroupIndicator(null);
        btn_pay.setOnClickListener(this);

    }

    /**
     * 更新购物车状态， 全选按钮使用
     */
    public void allFalse() {
        // Clears every group and goods flag and zeroes each group's species count, while ZONGSHU
        // and ZONGJINE are reset by the caller, so no events are posted here.
        for (int i = 0; i < expandableListViewAdapter.getmList().size(); i++) {
            //ShopBean组选中状态变成false
            expandableListViewAdapter.getmList().get(i).setIsChecked(false);
            // ShopBean组选中种类的数量设置为0
            expandableListViewAdapter.getmList().get(i).setGoodsspecies(0);
            for (int ii = 0; ii < expandableListViewAdapter.getmList().get(i).getGoodsList().size(); ii++) {
                //GoodsBean商品变成未选中状态
                expandableListViewAdapter.getmList().get(i).getGoodsList().get(ii).setIsChecked(false);
            }
        }
    }
    /**
     * 更新购物车状态， 全选按钮使用
     */
    public void allTrue() {
        for (int i = 0; i < expandableListViewAdapter.getmList().size(); i++) {
            //ShopBean组选中状态变成true
            expandableListViewAdapter.getmList().get(i).setIsChecked(true);
            //ShopBean组选中种类的数量设置为size
            expandableListViewAdapter.getmList().get(i).setGoodsspecies(expandableListViewAdapter.getmList().get(i).getGoodsList().size());
            // Adds each group's item count straight to ZONGSHU instead of posting
            // CountChangeEvent, and prices are added separately through CartPriceCounter.
            ZONGSHU = ZONGSHU + expandableListViewAdapter.getmList().get(i).getGoodsList().size();
            for (int ii = 0; ii < expandableListViewAdapter.getmList().get(i).getGoodsList().size(); ii++) {
                //GoodsBean好多个商品变成选中状态changed
                expandableListViewAdapter.getmList().get(i).getGoodsList().get(ii).setIsChecked(true);
            }
        }
    }

    @Override
    public void getDat(List<ShopBean> shopBeanList) {
        //全选按钮的监听事件
        cball_choose.setOnClickListener(this);

        //保存数据源shoplist
        this.shopBeanList = shopBeanList;
        //实例化ExpandableListView的适配器expandableListViewAdapter，这里我们自定义适配器命名ExpandableListViewAdapter
        expandableListViewAdapter = new ExpandableListViewAdapter(this, this.shopBeanList,"cart");
        //为ExpandableListView设置适配器Adapter
        epdablelistview.setAdapter(expandableListViewAdapter);

        /**
         * 默认展开分组
         * 以便每个分组显示哪些子元素
         */
        //组的数量
        int groupCount = epdablelistview.getCount();
        //逐个去展开
        for (int i = 0; i < groupCount; i++) {
            // groupCount was read while all groups were still collapsed, so the visible row count
            // equals the number of groups.
            epdablelistview.expandGroup(i);
        }


        /**
         * 通过OnGroupClickListener这一事件监听器，我们可以截且ExpandableListView的点击事件
         * 然后重写onGroupClick()方法，在方法中只要返回true，说明拦截了点击事件，从而ExpandableListView也就无法被展开或折叠了
         */
        epdablelistview.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v,
                                        int groupPosition, long id) {
                // Returning true consumes the click, so groups stay expanded and cannot be
                // collapsed.
                return true;
            }
        });
    }

    /**
     * Joins the extend of every checked goods in every group with commas, e.g. "7,9".
     */
    public String getSelectedIds(){
        // Stays empty when nothing is checked, and the empty test keeps the first id free of a
        // leading comma.
        String result="";
        for (int i = 0; i < expandableListViewAdapter.getmList().size(); i++) {
            for (int ii = 0; ii < expandableListViewAdapter.getmList().get(i).getGoodsList().size(); ii++) {
                if (!expandableListViewAdapter.getmList().get(i).getGoodsList().get(ii).getChecked()) {
                    continue;
                }
                //用“,”拼接商品的extend
                String extend = String.valueOf(expandableListViewAdapter.getmList().get(i).getGoodsList().get(ii).getExtend());
                result = result.equals("") ? extend : result + "," + extend;
            }
        }
        return result;
    }

    @Override
    public void onClick(View v) {
        if(v.getId() ==R.id.bt_spc_head_return){
            this.finish();
            overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
        }else{
            switch (v.getId()) {
                case R.id.cball_choose:
                    // Both totals start from zero so a select-all result does not stack on an
                    // earlier partial selection; after an untick they stay zero.
                    ZONGSHU = 0;
                    ZONGJINE = 0.00;
                    if (cball_choose.isChecked()) {
                        //全选操作
                        allTrue();
                        mICountPriceImpl = new CartPriceCounter(expandableListViewAdapter);
                        for (int i = 0; i < mICountPriceImpl.getGroupCount(); i++) {
                            // Each post reaches the PriceChangeEvent handler below, which adds
                            // that group_price to ZONGJINE and updates the total label.
                            mICountPriceImpl.addGroupPrice(i);
                        }
                    } else {
                        //全不选操作
                        allFalse();
                    }
                    btn_pay.setText("结算(" + ZONGSHU + ")");
                    //保留两位小数
                    tvtotal_money.setText("合计:" + String.format("%.2f", ZONGJINE));
                    //通知
                    expandableListViewAdapter.notifyDataSetChanged();
                    break;
                case R.id.btn_pay:
                    //结算
                    if (ZONGSHU > 0) {
                        // Checkout is gated on the count only; the selected ids go out as
                        // goodsIdUnion and the order screen is started for result with request
                        // code 2.
                        Toast.makeText(shopCartActivity.this, "哈哈是假的哦！", Toast.LENGTH_SHORT).show();
                        String goodsIds = getSelectedIds();
                        Intent intent = new Intent(this,shopCartToOrderActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("goodsIdUnion",goodsIds);
                        intent.putExtras(bundle);
                        startActivityForResult(intent, 2);
                        overridePendingTransition(R.anim.in_from_right,R.anim.out_to_left);
                    } else {
                        Toast.makeText(shopCartActivity.this, "亲，请选择好宝贝再结算哦！", Toast.LENGTH_SHORT).show();

                    }
                    break;

                default:
                    break;
            }
        }

    }

    /**
     * 创建Activity对象的时候调用
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_cart_main);
        /**
         * EventBus注册
         */
        EventBus.getDefault().register(this);
        //初始化数据
        init();
        // Runs after the EventBus registration above, so the activity is subscribed before the
        // data request goes out, and onDestroy unregisters it.
        initwidget();

        ((Button)findViewById(R.id.bt_spc_head_return)).setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //EventBus注销
        EventBus.getDefault().unregister(this);
    }


    /**************************************************************************** EventBus 装置 ****************************************************************************/

    /**
     * 当所有的child CheckBox 有一个是false的时候（所有组按钮都是true，而又有一个child false），cball_choose一定是false
     * 所有的child CheckBox 如果全部都是true的时候，cball_choose一定是true
     */
    public void onEventMainThread(BooleanHolder status) {
        // Mirrors the posted flag into the select-all box; setChecked does not fire the box's
        // OnClickListener, so the totals are not reset.
        cball_choose.setChecked(status.getFlag());
    }

    public void onEventMainThread(PriceChangeEvent priceChangeEvent) {
        // Any sign other than "-" adds the price.
        if (priceChangeEvent.getSign().equals("+")) {
            ZONGJINE +=priceChangeEvent.getPrice();
        } else if (priceChangeEvent.getSign().equals("-")) {
            ZONGJINE -=priceChangeEvent.getPrice();
        } else {
            ZONGJINE +=priceChangeEvent.getPrice();
        }
        // Shows the absolute value to two decimals, e.g. a sum of -0.004 left by double rounding
        // is shown as 0.00.
        tvtotal_money.setText("合计:" + String.format("%.2f", Math.abs(ZONGJINE)));
    }

    /**
     * The count carried by "+" and "-" is ignored and each moves ZONGSHU by one. "groupadd" adds
     * its count, and any other sign leaves ZONGSHU as it is and shows a toast.
     */
    public void onEventMainThread(CountChangeEvent countChangeEvent) {
        /*
         * "+"/"-" 增加或减少一个产品的时候，总数加减1
		 * groupadd  当group checked的时候，计入总数的增加的sum
		 */
        if (countChangeEvent.getSign().equals("+")) {
            ZONGSHU=ZONGSHU+ 1;
        } else if (countChangeEvent.getSign().equals("-")) {
            ZONGSHU=ZONGSHU - 1;
        } else if(countChangeEvent.getSign().equals("groupadd")){
            ZONGSHU = ZONGSHU + countChangeEvent.getCount();
        }else{
            Toast.makeText(shopCartActivity.this, "总数出错", Toast.LENGTH_SHORT).show();
        }
        btn_pay.setText("结算(" + ZONGSHU + ")");
    }
}
