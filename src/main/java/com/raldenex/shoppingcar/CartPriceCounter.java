/*
 * Lets the select-all path walk the cart adapter's groups and post each group's price as a "+"
 * PriceChangeEvent on the default EventBus.
 */
package com.raldenex.shoppingcar;

import com.raldenex.shoppingcar.adapter.ExpandableListViewAdapter;
import com.raldenex.shoppingcar.bean.ShopBean;
import com.raldenex.shoppingcar.event.PriceChangeEvent;

import de.greenrobot.event.EventBus;

public class CartPriceCounter {
    /**
     * 购物车列表的adapter
     */
    private ExpandableListViewAdapter adapter;

    public CartPriceCounter(ExpandableListViewAdapter adapter){
        this.adapter=adapter;
    }
    /**
     * 获取分组的数量
     */
    public int getGroupCount() {
        return adapter.getGroupCount();
    }
    /**
     * 发送该组商品总价的加价事件
     * @param groupPosition	组索引
     */
    public void addGroupPrice(int groupPosition){
        // Uses the group's stored group_price, not a sum over its goods, and groupPosition must be
        // a valid index into the adapter list.
        EventBus.getDefault().post(new PriceChangeEvent("+", adapter.getmList().get(groupPosition).getGroup_price()));
    }
}
