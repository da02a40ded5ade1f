/*
 * Handles a tap on a shop group's checkbox. The group flag is toggled, every goods item in the
 * group is set to that flag, and the activity's totals are corrected by events. Already-checked
 * items are first taken out of the totals one by one. When the group is now checked, the whole
 * group is added back with one count event and its group_price.
 */
package com.raldenex.shoppingcar;

import android.view.View;

import com.raldenex.shoppingcar.adapter.ExpandableListViewAdapter;
import com.raldenex.shoppingcar.bean.GoodsBean;
import com.raldenex.shoppingcar.bean.ShopBean;
import com.raldenex.shoppingcar.event.BooleanHolder;
import com.raldenex.shoppingcar.event.CountChangeEvent;
import com.raldenex.shoppingcar.event.PriceChangeEvent;

import de.greenrobot.event.EventBus;

public class ShopBeanCheckBox implements View.OnClickListener {

    private ExpandableListViewAdapter expandableListViewAdapter;
    private int groupPosition;

    public ShopBeanCheckBox(ExpandableListViewAdapter expandableListViewAdapter, int groupPosition) {
        this.expandableListViewAdapter = expandableListViewAdapter;
        this.groupPosition = groupPosition;
    }

    public void checkChildBox() {
        int childrenCount = expandableListViewAdapter.getmList().get(groupPosition).getGoodsList().size();
        // Read after onClick has toggled the group, so this is the new state pushed down to the
        // children.
        boolean childCheckBoxStatus = expandableListViewAdapter.getmList().get(groupPosition).getChecked();
        // Runs before the children are overwritten, so it still sees which ones were checked.
        // Example: 3 items with 1 checked and the group ticked gives species -1 then +3 and the
        // count -1 then +3, a net +2.
        getGoodsSpecies();
        for (int i = 0; i < childrenCount; i++) {
            expandableListViewAdapter.getmList().get(groupPosition).getGoodsList().get(i).setIsChecked(childCheckBoxStatus);
        }
        int count = expandableListViewAdapter.getmList().get(groupPosition).getGoodsList().size();
        if (childCheckBoxStatus) {
            //正在结算购物车ShopBean组 GoodsBean产品种类数量
            expandableListViewAdapter.getmList().get(groupPosition).setGoodsspecies(expandableListViewAdapter.getmList().get(groupPosition).getGoodsspecies() + count);
            //通知购物车页面 正在结算购物车ShopBean组 GoodsBean产品种类数量
            EventBus.getDefault().post(new CountChangeEvent("groupadd", count));
            //发送group产品的总价(当ExpandableListViewActivity ShopBean Checked v 点击改变时)
            EventBus.getDefault().post(new PriceChangeEvent("+", expandableListViewAdapter.getmList().get(groupPosition).getGroup_price()));
        } else {
            // Unchecking adds zero, since the per-item removals above already cleared this group
            // from the totals.
            EventBus.getDefault().post(new CountChangeEvent("groupadd", 0));
        }
    }

    /**
     * Subtracts one species, that item's total price and one count for each currently checked item
     * in the group, and returns nothing.
     */
    public void getGoodsSpecies() {
        int childrenCount = expandableListViewAdapter.getmList().get(groupPosition).getGoodsList().size();
        for (int i = 0; i < childrenCount; i++) {
            if (expandableListViewAdapter.getmList().get(groupPosition).getGoodsList().get(i).getChecked()) {
                expandableListViewAdapter.getmList().get(groupPosition).setGoodsspecies(expandableListViewAdapter.getmList().get(groupPosition).getGoodsspecies() - 1);
                //减去已选商品的价格(当ExpandableListViewActivity ShopBean Checked v 点击改变时)
                EventBus.getDefault().post(new PriceChangeEvent("-", expandableListViewAdapter.getmList().get(groupPosition).getGoodsList().get(i).getGoodsTotalPrice()));
                //总商品种类变化时的事件(当ExpandableListViewActivity Group CheckBox 点击改变时)
                EventBus.getDefault().post(new CountChangeEvent("-", 1));
            }
        }
    }

    @Override
    public void onClick(View v) {
        expandableListViewAdapter.getmList().get(groupPosition).toggle();
        checkChildBox();
        EventBus.getDefault().post(new BooleanHolder(expandableListViewAdapter.isGroupAllTrue()));
        expandableListViewAdapter.notifyDataSetChanged();
    }
}
