/*
 * Shows the shopping cart as an expandable list of shops and their goods, keeps a running selected
 * total and count, and opens checkout or a goods detail screen. Data arrives through getDat, which
 * swaps in the fetched list and builds a new adapter with every shop expanded. reload clears the
 * selection and asks JsonByVolley to refresh; it runs from initwidget and again on every onResume.
 * Events from EventBus update ZONGJINE, ZONGSHU and the select-all box, or start a detail
 * activity. The select-all box and the pay button are handled in onClick, where paying needs
 * ZONGSHU above zero and sends the checked goods as a comma-separated string.
 */
package com.raldenex.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.raldenex.R;
import com.raldenex.modeldetail.activitymaterial_detail;
import com.raldenex.modeldetail.activityroom_detail;
import com.raldenex.modeldetail.performing_detail;
import com.raldenex.shoppingcar.CartPriceCounter;
import com.raldenex.shoppingcar.adapter.ExpandableListViewAdapter;
import com.raldenex.shoppingcar.callback.ShopListCallback;
import com.raldenex.shoppingcar.bean.GoodsBean;
import com.raldenex.shoppingcar.bean.ShopBean;
import com.raldenex.shoppingcar.business.JsonByVolley;
import com.raldenex.shoppingcar.event.BooleanHolder;
import com.raldenex.shoppingcar.event.CountChangeEvent;
import com.raldenex.shoppingcar.event.EmptyMarkerEvent;
import com.raldenex.shoppingcar.event.GoodsClickEvent;
import com.raldenex.shoppingcar.event.PriceChangeEvent;
import com.raldenex.shoppingcar.shopCartToOrderActivity;

import de.greenrobot.event.EventBus;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

/**
 * 购物车
 */
public class SPCHome_ShopCart extends Activity implements View.OnClickListener,ShopListCallback{
    /**
     * Created in initwidget with this activity as its listener; reload calls its refresh to fetch
     * the cart again.
     */
    JsonByVolley jsonByVolley;
    /**
     * Replaced in getDat by one built on the fetched list; the selection methods walk getmList()
     * of whichever adapter is current.
     */
    private ExpandableListViewAdapter expandableListViewAdapter;
    private TextView tvtotal_money;
    private CheckBox cball_choose;
    private ExpandableListView epdablelistview;
    private TextView btn_pay;
    private double ZONGJINE = 0;// 总金额
    private int ZONGSHU = 0;// 总数量
    /**
     * Rebuilt on every select-all check, over the adapter current at that moment.
     */
    private CartPriceCounter mICountPriceImpl;
    private View view;
    /**
     * Only a starting value, since getDat replaces the field with the fetched list. Its methods
     * return fixed values (size 0, get null, add false) and clear does nothing, so the first
     * reload's clear changes nothing.
     */
    private List<ShopBean> shopBeanList = new List<ShopBean>() {
        @Override
        public int size() {
            return 0;
        }

        @Override
        public boolean isEmpty() {
            return false;
        }

        @Override
        public boolean contains(Object o) {
            return false;
        }

        @Override
        public Iterator<ShopBean> iterator() {
            return null;
        }

        @Override
        public Object[] toArray() {
            return new Object[0];
        }

        @Override
        public <T> T[] toArray(T[] a) {
            return null;
        }

        @Override
        public boolean add(ShopBean shopBean) {
            return addShopBean(shopBean);
        }

        @Override
        public boolean remove(Object o) {
            return false;
        }

        @Override
        public boolean containsAll(Collection<?> c) {
            return false;
        }

        @Override
        public boolean addAll(Collection<? extends ShopBean> c) {
            return false;
        }

        @Override
        public boolean addAll(int index, Collection<? extends ShopBean> c) {
            return false;
        }

        @Override
        public boolean removeAll(Collection<?> c) {
            return false;
        }

        @Override
        public boolean retainAll(Collection<?> c) {
            return false;
        }

        @Override
        public void clear() {

        }

        @Override
        public ShopBean get(int index) {
            return getShopBean(index);
        }

        @Override
        public ShopBean set(int index, ShopBean element) {
            return setShopBean(index,element);
        }

        @Override
        public void add(int index, ShopBean element) {
            insertShopBean(index,element);
        }

        @Override
        public ShopBean remove(int index) {
            return removeShopBean(index);
        }

        @Override
        public int indexOf(Object o) {
            return 0;
        }

        @Override
        public int lastIndexOf(Object o) {
            return 0;
        }

        @Override
        public ListIterator<ShopBean> listIterator() {
            return null;
        }

        @Override
        public ListIterator<ShopBean> listIterator(int index) {
            return null;
        }

        @Override
        public List<ShopBean> subList(int fromIndex, int toIndex) {
            return null;
        }

        public void insertShopBean(int i, ShopBean c){}
        public ShopBean getShopBean(int i){
            return null;
        }
        public boolean addShopBean(ShopBean c){
            return false;
        }
        public ShopBean removeShopBean(int i){
            return null;
        }
        public ShopBean setShopBean(int location, ShopBean object){
            return null;
        }
    };

    // 绑定控件并重置合计
    private void init(){
        btn_pay = (TextView) findViewById(R.id.btn_pay);
        tvtotal_money = (TextView) findViewById(R.id.tvtotal_money);
        cball_choose = (CheckBox) findViewById(R.id.cball_choose);
        epdablelistview = (ExpandableListView) findViewById(R.id.expandablelistview);
        cball_choose.setChecked(false);
        // Shows a bare 0 here, while the event and click handlers write the total with a 合计:
        // prefix and two decimals.
        tvtotal_money.setText(String.valueOf(0));
        // Zeroing both counters together with unchecking select-all keeps the display and the
        // counters in step after every reload.
        ZONGJINE = 0;
        ZONGSHU = 0;
    }

    private void initwidget(){
        // This adapter is not attached to the list view here; only getDat calls setAdapter.
        expandableListViewAdapter = new ExpandableListViewAdapter(this, shopBeanList, "cart");
        jsonByVolley = new JsonByVolley(this);
        jsonByVolley.setListener(this);
        epdablelistview.setGroupIndicator(null); // 去掉默认带的箭头
        btn_pay.setOnClickListener(this);
        // Must come after the adapter and jsonByVolley exist, since reload uses both; on first
        // start onResume then runs reload a second time.
        reload();
        Log.i("fragment99999", "1111111111111111=initwidget");
    }

    //重置
    private void reload() {
        Log.i("fragment99999", "1111111111111111=reload");

        // init finds the views again and zeroes the totals and the select-all box, so any
        // selection is dropped on each reload.
        init();
        shopBeanList.clear();
        expandableListViewAdapter.notifyDataSetChanged();
        // This activity is the listener given to jsonByVolley, and getDat is its ShopListCallback
        // method.
        jsonByVolley.refresh();
    }

    // 全不选
    public void allFalse(){
        // Clears each shop flag, sets its goodsspecies to 0 and clears every goods flag; ZONGSHU
        // is left alone because onClick has already zeroed it.
        for (int i = 0; i < expandableListViewAdapter.getmList().size(); i++) {
            // 商家设置为未勾选
            expandableListViewAdapter.getmList().get(i).setIsChecked(false);
            expandableListViewAdapter.getmList().get(i).setGoodsspecies(0);
            for (int j = 0; j < expandableListViewAdapter.getmList().get(i).getGoodsList().size(); j++) {
                expandableListViewAdapter.getmList().get(i).getGoodsList().get(j).setIsChecked(false);
            }
        }
    }
    // 全选
    public void allTrue(){
        for (int i = 0; i < expandableListViewAdapter.getmList().size(); i++) {
            // 商家设置为已勾选
            expandableListViewAdapter.getmList().get(i).setIsChecked(true);
            // Each shop's goodsspecies becomes its goods count, the opposite of the reset to 0 in
            // allFalse. Example: shops with 2 and 3 goods get 2 and 3, and ZONGSHU grows by 5
            // after onClick's reset.
            expandableListViewAdapter.getmList().get(i).setGoodsspecies(expandableListViewAdapter.getmList().get(i).getGoodsList().size());
            // 商品品类总数=本类商品数
            ZONGSHU += expandableListViewAdapter.getmList().get(i).getGoodsList().size();
            for (int j = 0; j < expandableListViewAdapter.getmList().get(i).getGoodsList().size(); j++) {
                // 每一类商品数量设置为已勾选
                expandableListViewAdapter.getmList().get(i).getGoodsList().get(j).setIsChecked(true);
            }
        }
    }

    @Override
    public void getDat(List<ShopBean>shopBeanList) {
        // The select-all box only reacts through onClick once data has arrived.
        cball_choose.setOnClickListener(this);
        // Replaces the field, so later reads and reload's clear act on the fetched list rather
        // than the starting one.
        this.shopBeanList = shopBeanList;
        expandableListViewAdapter = new ExpandableListViewAdapter(this, this.shopBeanList, "cart");
        epdablelistview.setAdapter(expandableListViewAdapter);
        // Read right after setAdapter, while every group is still collapsed, so the flat item
        // count equals the number of shops; expanding later raises getCount, but the loop bound is
        // already fixed.
        final int groupCount =epdablelistview.getCount();
        for (int i = 0; i < groupCount; i++) {
            epdablelistview.expandGroup(i);
        }
        // Returning true marks the group click as handled, so tapping a shop header does not
        // collapse it and its goods stay visible.
        epdablelistview.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v,
                                        int groupPosition, long id) {
                return true;
            }
        });

    }

    /**
     * Walks every shop and goods entry in adapter order and joins getExtend of each checked entry
     * with commas and no spaces. Example: checked goods with extend 12 and 7 give "12,7"; with
     * nothing checked the result is an empty string.
     */
    public String getSelectedIds(){
        String RealgoodsId ="";
        for (int i = 0; i < expandableListViewAdapter.getmList().size(); i++) {
            for (int j = 0; j < expandableListViewAdapter.getmList().get(i).getGoodsList().size(); j++) {
                // 收集已勾选商品的ID，以逗号分隔
                if(expandableListViewAdapter.getmList().get(i).getGoodsList().get(j).getChecked()){
                    String goodsId = String.valueOf(expandableListViewAdapter.getmList().get(i)
                            .getGoodsList().get(j).getExtend());
                    // The first id is taken as is, so the result does not start with a comma.
                    if(!RealgoodsId.equals("")){
                        RealgoodsId +=","+goodsId;
                    }else{
                        RealgoodsId = goodsId;
                    }
                }
            }
        }

        return RealgoodsId;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 全选复选框
            case R.id.cball_choose:
                // 清空已选总价格
                ZONGJINE = 0;
                // The count is rebuilt from scratch: allTrue adds every goods entry, and
                // unchecking leaves it at 0.
                ZONGSHU = 0;
                // 判断CheckBox是否选中
                if (cball_choose.isChecked()) {
                    allTrue();
                    // A fresh counter over the current adapter is asked for each group's price;
                    // within this class ZONGJINE itself changes only in the PriceChangeEvent
                    // handler.
                    mICountPriceImpl = new CartPriceCounter(expandableListViewAdapter);
                    for (int i = 0; i < mICountPriceImpl.getGroupCount(); i++) {
                        mICountPriceImpl.addGroupPrice(i);
                    }
                } else {
                    allFalse();
                }
                // 恢复按钮文字
                btn_pay.setText("结算");
                // 改变总价格
                tvtotal_money.setText("合计:" + String.format("%.2f", ZONGJINE));
                // Redraws the rows so that each goods checkbox matches the flags set by allTrue or
                // allFalse.
                expandableListViewAdapter.notifyDataSetChanged();
                break;
            // 结算，下订单
            case R.id.btn_pay:
                // ZONGSHU is the only gate: after select-all is unchecked it is 0, and the toast
                // shows instead of checkout.
                if (ZONGSHU > 0) {

                    String goodsId =getSelectedIds();
                    //这里开始跳转
                    Intent intent = new Intent(this,shopCartToOrderActivity.class);
                    Bundle bundle = new Bundle();
                    // The checkout screen gets the ids under goodsIdUnion in the format
                    // getSelectedIds builds, and is started with request code 2.
                    bundle.putString("goodsIdUnion", goodsId);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 2);
                    super.overridePendingTransition(R.anim.in_from_right,
                            R.anim.out_to_left);

                } else {
                    Toast.makeText(this, "亲，请选择好宝贝再结算哦！", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.bt_spc_head_return:// 返回按钮
                this.finish();// 返回按钮结束掉自身
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_cart_main);

        // 设置返回按钮，监听当前
        ImageView iv_spc_head_return = (ImageView) findViewById(R.id.iv_spc_head_return);
        iv_spc_head_return.setVisibility(View.VISIBLE);// 显示
        Button bt_spc_head_return = (Button) findViewById(R.id.bt_spc_head_return);
        bt_spc_head_return.setOnClickListener(this);

        Log.i("fragment99999", "9999999999999999999999");
        // Registered before init and initwidget, so events posted during the first load reach the
        // handlers below; onDestroy unregisters.
        EventBus.getDefault().register(this);

        // init must run before initwidget, which uses btn_pay and epdablelistview, the views init
        // finds.
        init();
        initwidget();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreate so the bus stops calling this activity once it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus calls methods named onEventMainThread on the main thread, so these handlers can
     * touch views directly. setChecked does not fire the click listener, so a flag set here does
     * not recompute the totals in onClick.
     */
    public void onEventMainThread(BooleanHolder flagEvent) {
        cball_choose.setChecked(flagEvent.getFlag());
    }

    public void onEventMainThread(PriceChangeEvent priceEvent) {
        // Any sign other than "-" adds. Example: a total of 10.00 and "-" with price 3.5 gives
        // 6.5; the label shows the absolute value, so a running -2.0 displays as 合计:2.00.
        if (priceEvent.getSign().equals("+")) {
            ZONGJINE += priceEvent.getPrice();
        }else if (priceEvent.getSign().equals("-")){
            ZONGJINE -= priceEvent.getPrice();
        }else{
            ZONGJINE += priceEvent.getPrice();
        }
        tvtotal_money.setText("合计:" + String.format("%.2f", Math.abs(ZONGJINE)));
    }

    public void onEventMainThread(CountChangeEvent countEvent) {
        // "groupadd" adds the event's count rather than 1, and an unknown op leaves ZONGSHU
        // unchanged and shows a toast. Example: ZONGSHU 2 and groupadd with count 3 give 5.
        if (countEvent.getOp().equals("+")) {
            ZONGSHU = ZONGSHU + 1;
        }else if (countEvent.getOp().equals("-")) {
            ZONGSHU = ZONGSHU - 1;
        }else if (countEvent.getOp().equals("groupadd")) {
            ZONGSHU = ZONGSHU + countEvent.getCount();
        }else{
            Toast.makeText(this,"总数出错",Toast.LENGTH_SHORT).show();
        }
        // Every count event, an unknown op included, resets the pay button text.
        btn_pay.setText("结算");
    }

    /**
     * Receives EmptyMarkerEvent and takes no action on it.
     */
    public void onEventMainThread(EmptyMarkerEvent marker) {
    }

    public void onEventMainThread(GoodsClickEvent clickEvent) {
        // Maps the goods type to a detail screen, passing the id as goodsId in every branch that
        // starts one. Types 3 and 6 open their own screens, while 4, 5 and 22 share
        // activitymaterial_detail with goodstitle 1, 3 and 2; type 7 and any unlisted type open
        // nothing.
        final String type = clickEvent.getType();
        final int id = clickEvent.getId();
        Log.i("fragment99999", "类型为="+type+" Id值为="+String.valueOf(id));
        if(type.equals("3")){
            //演出
            Intent intent = new Intent(this, performing_detail.class);
            Bundle bundle = new Bundle();
            bundle.putString("goodsId", String.valueOf(id));
            intent.putExtras(bundle);
            startActivity(intent);
            super.overridePendingTransition(R.anim.in_from_right,
                    R.anim.out_to_left);
        }else if(type.equals("4")){
            Intent intent = new Intent(this, activitymaterial_detail.class);
            Bundle bundle = new Bundle();
            bundle.putString("goodsId", String.valueOf(id));
            bundle.putString("goodstitle", "1");
            intent.putExtras(bundle);
            startActivity(intent);
            super.overridePendingTransition(R.anim.in_from_right,
                    R.anim.out_to_left);
        }else if(type.equals("5")){
            Intent intent = new Intent(this, activitymaterial_detail.class);
            Bundle bundle = new Bundle();
            bundle.putString("goodsId", String.valueOf(id));
            bundle.putString("goodstitle", "3");
            intent.putExtras(bundle);
            startActivity(intent);
            super.overridePendingTransition(R.anim.in_from_right,
                    R.anim.out_to_left);
        }else if(type.equals("6")){
            Intent intent = new Intent(this, activityroom_detail.class);
            Bundle bundle = new Bundle();
            bundle.putString("goodsId", String.valueOf(id));
            intent.putExtras(bundle);
            startActivity(intent);
            super.overridePendingTransition(R.anim.in_from_right,
                    R.anim.out_to_left);
        }else if(type.equals("7")){// 不跳转
        }else if(type.equals("22")){
            Intent intent = new Intent(this, activitymaterial_detail.class);
            Bundle bundle = new Bundle();
            bundle.putString("goodsId", String.valueOf(id));
            bundle.putString("goodstitle","2");
            intent.putExtras(bundle);
            startActivity(intent);
            super.overridePendingTransition(R.anim.in_from_right,
                    R.anim.out_to_left);
        }
    }

    @Override
    public void onResume() {
        //重置界面
        reload();
        Log.i("t33333", "reload");
        // reload runs before super.onResume, so returning from checkout or a detail screen drops
        // the selection and fetches the cart again.
        super.onResume();
    }
}
