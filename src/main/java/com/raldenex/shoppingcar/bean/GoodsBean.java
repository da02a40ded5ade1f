/*
 * Holds one cart item's data, filled either through setters or from a JSON object, and read by the
 * cart adapter to draw goods rows. Two selection flags exist: is_choose comes from the JSON, while
 * isChecked starts false and is the flag the adapter reads through getChecked.
 */
package com.raldenex.shoppingcar.bean;

import org.json.JSONObject;

/**
 * 类说明 商品实体类
 */
public class GoodsBean {
    //商品的唯一标识
    private int stock_id;
    //商品的名字
    private String goods_name;
    // 已购买的数量
    private int qty;
    //是否勾选了商品
    private boolean is_choose;
    //商品的单价
    private double price;
    //商品的图片
    private String goods_img;
    //商品的规格描述
    private String goods_spec;
    private String extend;
    //用于设置小计
    private double goodsTotalPrice;
    //商品的库存
    private int stock_num;
    /**
     * UI selection state; isChecked() and getChecked() both return it, and toggle flips it.
     */
    private boolean isChecked = false;
    private double rate;
    private int goodsfrom;
    public GoodsBean(){

    }
    /**
     * Missing keys fall back to the org.json defaults: 0 for ints, an empty string for strings,
     * false for booleans and NaN for doubles, so a missing price makes the subtotal NaN.
     * goods_spec and goodsfrom are not read here and keep null and 0 until they are set.
     */
    public GoodsBean(JSONObject object){
        stock_id = object.optInt("stock_id");
        goods_name = object.optString("goods_name");
        qty = object.optInt("qty");
        is_choose = object.optBoolean("is_choose");
        price = object.optDouble("price");
        goods_img = object.optString("goods_img");
        extend = object.optString("extend");
        stock_num = object.optInt("stock_num");
        goodsTotalPrice = object.optDouble("goodsTotalPrice");
        rate = object.optDouble("rate");
    }
    public boolean isChecked() {
        return isChecked;
    }

    public void toggle() {
        isChecked = !isChecked;
    }

    public void setIsChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public boolean getChecked() {
        return isChecked;
    }

    public double getRate() {
        return rate;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }

    /**
     * Computed on each call from qty and price, so qty 3 at 12.5 gives 37.5; the stored
     * goodsTotalPrice field does not affect the result.
     */
    public double getGoodsTotalPrice(){
        return this.qty * this.price;
    }
    public void setGoodsTotalPrice(double goodsTotalPrice){
        this.goodsTotalPrice = goodsTotalPrice;
    }


    public String getExtend() {
        return extend;
    }
    public void setExtend(String extend) {
        this.extend = extend;
    }

    public int getStock_num() {
        return stock_num;
    }

    public void setStock_num(int stock_num) {
        this.stock_num = stock_num;
    }

    /**
     * The adapter shows this text as the goods spec line, and a null goods_spec appears as the
     * text null.
     */
    @Override
    public String toString() {
        return "规格:"+goods_spec+"   库存:"+stock_num;
    }
    
    public String getGoods_Spec(){
    return goods_spec;
}
    public void setGoods_spec(String goodsSpec){
        this.goods_spec = goodsSpec;
    }
    
    public String getGoods_img(){
        return goods_img;
    }
    public void setGoods_img(String goodsImg){
        this.goods_img = goodsImg;
    }
    
    public int getStock_id() {
        return stock_id;
    }
    public void setStock_id(int stockId){
        this.stock_id = stockId;
    }
    
    public String getGoods_name() {
        return goods_name;
    }
    public void setGoods_name(String goodsName){
        this.goods_name = goodsName;
    }
    
    public int getQty() {
        return qty;
    }
    public void setQty(int qty) {
        this.qty = qty;
    }
    
    public boolean is_choose() {
        return is_choose;
    }
    public void setIs_choose(boolean isChoose) {
        this.is_choose = isChoose;
    }
    
    public double getPrice() {
        return price;
    }
    public void setPrice(double price) {
        this.price = price;
    }

    public int getGoodsfrom() {
        return goodsfrom;
    }

    public void setGoodsfrom(int goodsfrom) {
        this.goodsfrom = goodsfrom;
    }
}
