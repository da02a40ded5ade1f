/*
 * Holds one shop and its goods, built either through setters or from a JSON object whose goods
 * array becomes GoodsBean entries. isChecked tracks the shop's selection in the cart, and
 * getGroup_price totals the shop's goods on each call.
 */
package com.raldenex.shoppingcar.bean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类说明 商铺实体类
 */
public class ShopBean {
    //商铺的id
    private int seller_uid;
    //商铺的名字
    private String seller_name;
    //商品的流派
    private int goodsspecies;

    public boolean isChecked() {
        return isChecked;
    }



    public void toggle() {
        isChecked = !isChecked;
    }

    public void setIsChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }



    //商品的总价
    private double group_price;
    //获得所属商品的集合
    public List<GoodsBean> goodsList;

    //多选状态的判断
    private boolean isChecked = false;

    public boolean getChecked() {
        return isChecked;
    }

    public ShopBean(){
        isChecked = false;
    }

    /**
     * goodsList stays null when goods is absent or empty. If a JSONException occurs partway
     * through the array, the list keeps the goods parsed before it. goodsspecies is not read from
     * the JSON.
     */
    public ShopBean(JSONObject object){
        isChecked = false;
        seller_uid = object.optInt("seller_uid");
        seller_name = object.optString("seller_name");
        JSONArray jsonArray = object.optJSONArray("goods");
        if(jsonArray != null && jsonArray.length() >0){
            try {
                goodsList = new ArrayList<>();
                for(int i = 0 ; i < jsonArray.length();i++){
                    GoodsBean  goodsBean  = new GoodsBean(jsonArray.getJSONObject(i));
                    goodsList.add(goodsBean);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }
    
    public int getSeller_uid() {
        return seller_uid;
    }
    public void setSeller_uid(int sellerUid){
        this.seller_uid = sellerUid;
    }
    
    public String getSeller_name(){
        return seller_name;
    }
    public void setSeller_name(String sellerName) {
        this.seller_name = sellerName;
    }
    
    public int getGoodsspecies() {
        return goodsspecies;
    }
    public void setGoodsspecies(int goodsspecies) {
        this.goodsspecies = goodsspecies;
    }
    
    /**
     * Recomputes and overwrites group_price on each call, so a value given to setGroup_price lasts
     * only until the next call. Goods of 2×10 and 1×5 sum to 25.0, and a null goodsList gives 0.
     */
    public double getGroup_price() {
        group_price = 0;
        for (int i = 0; goodsList != null && i < goodsList.size(); i++) {
            group_price+=goodsList.get(i).getGoodsTotalPrice();
        }
        return group_price;
    }
    public void setGroup_price(double groupPrice) {
        this.group_price = groupPrice;
    }

    public List<GoodsBean> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<GoodsBean> goodsList) {
        this.goodsList = goodsList;
    }
}
