/*
 * Handles a tap on one goods checkbox. The item is flipped and its group's selected-species count
 * is adjusted. The group flag is then recomputed, and count, price and select-all events are
 * posted so the cart page totals follow. The group and child positions are captured when the
 * listener is built and read from the adapter list at click time.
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

public class GoodsBeanCheckBox implements View.OnClickListener {

    private ExpandableListViewAdapter expandableListViewAdapter;
    private int groupPosition;
    private int childPosition;

    public GoodsBeanCheckBox(ExpandableListViewAdapter expandableListViewAdapter, int groupPosition, int childPosition) {
        this.expandableListViewAdapter = expandableListViewAdapter;
        this.groupPosition = groupPosition;
        this.childPosition = childPosition;
    }

    @Override
    public void onClick(View v) {
        // This bean is toggled next, and its full getGoodsTotalPrice is later added if it is now
        // checked or subtracted if not, so the activity's sum stays in step only while each item
        // is counted exactly when checked.
        GoodsBean goodsBean = expandableListViewAdapter.getmList().get(groupPosition).getGoodsList().get(childPosition);
        goodsBean.toggle();

        // The selected-species count moves by exactly one per tap, e.g. a group with 1 of 3
        // selected goes to 2 when an unchecked item is ticked.
        if (goodsBean.getChecked()) {
            expandableListViewAdapter.getmList().get(groupPosition).setGoodsspecies(expandableListViewAdapter.getmList().get(groupPosition).getGoodsspecies() + 1);
            //发送总商品种类变化时的事件(当ExpandableListViewActivity Child CheckBox 点击改变时)
            EventBus.getDefault().post(new CountChangeEvent("+", 0));
        } else {
            int species = expandableListViewAdapter.getmList().get(groupPosition).getGoodsspecies() - 1;
            //发送总商品种类变化时的事件(当ExpandableListViewActivity Child CheckBox 点击改变时)
            EventBus.getDefault().post(new CountChangeEvent("-", 0));
            expandableListViewAdapter.getmList().get(groupPosition).setGoodsspecies(species);
        }
        int groupCount = expandableListViewAdapter.getmList().get(groupPosition).getGoodsList().size();

        // Example: goods checked [true, false, true]; ticking the middle one makes all true, so
        // the group flag becomes true, and unticking any one makes it false.
        boolean flagIfChecked = true;
        //判断在哪个group，当它的childBox全部都是选了，ShopBean才能全部选
        for (int i = 0; i < groupCount; i++) {
            if (!expandableListViewAdapter.getmList().get(groupPosition).getGoodsList().get(i).getChecked()) {
                flagIfChecked = false;
                break;
            }
        }
        expandableListViewAdapter.getmList().get(groupPosition).setIsChecked(flagIfChecked);
        //判断被点中的goodsBean 是不是结算中的商品，是的话通知展示正确的价钱
        if (expandableListViewAdapter.getmList().get(groupPosition).getGoodsList().get(childPosition).getChecked()) {
            //发送总结算价格变化时的事件(当ExpandableListViewActivity Child CheckBox 点击改变时)
            EventBus.getDefault().post(new PriceChangeEvent("+", goodsBean.getGoodsTotalPrice()));
        } else {
            EventBus.getDefault().post(new PriceChangeEvent("-", goodsBean.getGoodsTotalPrice()));
        }
        EventBus.getDefault().post(new BooleanHolder(expandableListViewAdapter.isGroupAllTrue()));
        // The select-all state is posted from isGroupAllTrue first, then the list is redrawn to
        // show the new item and group flags.
        expandableListViewAdapter.notifyDataSetChanged();
    }
}
