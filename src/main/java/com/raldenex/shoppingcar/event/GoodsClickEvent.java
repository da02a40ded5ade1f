package com.raldenex.shoppingcar.event;

/**
 * Posted when a cart line's goods is tapped: the goods' source type and its id.
 */
public class GoodsClickEvent {
    private String goodsType;
    private int goodsId;

    public GoodsClickEvent(String goodsType, int goodsId) {
        this.goodsType = goodsType;
        this.goodsId = goodsId;
    }

    public String getGoodsType() {
        return goodsType;
    }

    public String getType() {
        return goodsType;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public int getId() {
        return goodsId;
    }
}
