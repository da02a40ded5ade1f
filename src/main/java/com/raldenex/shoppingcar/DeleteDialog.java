/*
 * Confirms and carries out the removal of one cart item chosen by group and child position. On
 * confirm, the local ShopBean and GoodsBean lists are edited first and price, count and select-all
 * events are posted. Then a deleteCartByIds request is sent for cartId, and its reply only
 * produces a toast. The positions are fixed at construction but are looked up in the adapter list
 * when the button is pressed, so they must still match the list at that moment.
 */
package com.raldenex.shoppingcar;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.raldenex.SPCApplication;
import com.raldenex.libs.ToastUtils;
import com.raldenex.shoppingcar.adapter.ExpandableListViewAdapter;
import com.raldenex.shoppingcar.bean.GoodsBean;
import com.raldenex.shoppingcar.bean.ShopBean;
import com.raldenex.shoppingcar.event.BooleanHolder;
import com.raldenex.shoppingcar.event.CountChangeEvent;
import com.raldenex.shoppingcar.event.PriceChangeEvent;
import com.util.data.Result;
import com.util.data.SysPassNewValue;
import com.util.task.GetTaskListener;
import com.util.task.YGetTask;
import com.util.task.impl.sendOrderToServerForValueYTask;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

public class DeleteDialog implements View.OnClickListener{
    private ExpandableListViewAdapter expandableListViewAdapter;
    private int groupPosition;
    private int childPosition;
    /**
     * Sent as the id parameter of the delete request, while the two positions are used only for
     * the local removal.
     */
    private String cartId;
    public DeleteDialog(ExpandableListViewAdapter expandableListViewAdapter, int groupPosition,int childPosition,String cartId) {
        this.expandableListViewAdapter = expandableListViewAdapter;
        this.groupPosition = groupPosition;
        this.childPosition = childPosition;
        this.cartId=cartId;
    }
    /**
     * Turns the task result into a toast: a null result is shown as a connection failure,
     * otherwise the server's message is shown whatever it says.
     */
    private void reMoveData(Result<SysPassNewValue> v, View view){
        if(v == null){
            ToastUtils.show(view.getContext(), "链接失败！");
        }else{
            ToastUtils.show(view.getContext(), v.getMsg());
        }
    }
    private void removeCartByIds(final View curView){
        // Reads the current user's id from the application-wide cart holder, and the request is
        // keyed by that id plus cartId.
        long userid = SPCApplication.getInstance().getHhCart().getUser().getId();
        Map<String , String> params = new HashMap<String, String>();
        params.put("URL", "interface/udata/");
        params.put("method", "deleteCartByIds");
        params.put("userid",String.valueOf(userid));
        params.put("id",cartId);
        // The task reports back through this callback, which keeps curView only as a Context for
        // the toast.
        new sendOrderToServerForValueYTask(new GetTaskListener<Result<SysPassNewValue>>() {
            @Override
            public void onGetTaskPostExecute(String tag, YGetTask<Result<SysPassNewValue>> task) {
                reMoveData(task.getValue(),curView);
            }
        },params).execute();
    }
    private void removeItem(){
        ShopBean shopBean = expandableListViewAdapter.getmList().get(groupPosition);
        GoodsBean goodsBean = expandableListViewAdapter.getmList().get(groupPosition).getGoodsList().get(childPosition);
        // Only a checked item was counted in the totals, so only then are its price and one
        // species taken back out, and an unchecked item is just dropped.
        if (goodsBean.getChecked()) {
            //正在结算购物车GoodsBean产品价格
            EventBus.getDefault().post(new PriceChangeEvent("-", goodsBean.getGoodsTotalPrice()));
            //正在结算购物车ShopBean组 GoodsBean产品种类数量
            shopBean.setGoodsspecies(shopBean.getGoodsspecies() - 1);
            //通知购物车页面 正在结算购物车ShopBean组 GoodsBean产品种类数量
            EventBus.getDefault().post(new CountChangeEvent("-", 0));
        }
        //正在结算购物车ShopBean组 删除GoodsBean产品
        shopBean.getGoodsList().remove(childPosition);
        // Recomputes the group flag after the removal: if the removed item was the only unchecked
        // one, the group becomes checked. For a group left empty the loop runs zero times and the
        // flag becomes true, but that group is removed just below.
        childrenAllIsChecked();
        //如果在结算的购物车ShopBean组 所有商品已经被删除
        if (shopBean.getGoodsList().size() == 0) {
            //从shopBeanList 删除该组
            expandableListViewAdapter.getmList().remove(groupPosition);
        }
        //通知购物车页面更新全选状态
        EventBus.getDefault().post(new BooleanHolder(expandableListViewAdapter.isGroupAllTrue()));
        //购物车为空时，通知购物车页面取消全选
        if (expandableListViewAdapter.getmList().size() == 0) {
            // Posted after the isGroupAllTrue result, so the last value the activity sees is false
            // when no groups remain.
            EventBus.getDefault().post(new BooleanHolder(false));
        }
        expandableListViewAdapter.notifyDataSetChanged();
    }
    /**
     * Sets the group's checked flag to true only if every goods item at groupPosition is checked,
     * stopping at the first unchecked one.
     */
    public void childrenAllIsChecked(){
        int childrenCount = expandableListViewAdapter.getmList().get(groupPosition).getGoodsList().size();
        boolean flagIfChecked = true;
        for (int i = 0; i < childrenCount; i++) {
            if (!expandableListViewAdapter.getmList().get(groupPosition).getGoodsList().get(i).getChecked()) {
                flagIfChecked = false;
                break;
            }
        }
        expandableListViewAdapter.getmList().get(groupPosition).setIsChecked(flagIfChecked);
    }

	@Override
    public void onClick(final View curView) {
        AlertDialog.Builder builder = new AlertDialog.Builder(expandableListViewAdapter.getmContext());
        builder.setTitle("提示").setIcon(android.R.drawable.ic_dialog_info)
                .setMessage("确定移除此商品？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() { //添加“Yes”按钮
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // The local removal runs before the request, so the list has already
                        // changed by the time the server reply arrives.
                        removeItem();
                        removeCartByIds(curView);
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() { //添加取消
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        }).create().show();
    }
}
