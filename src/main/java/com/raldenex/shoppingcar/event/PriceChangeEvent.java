/*
 * Carries a sign and a unit price; the cart adapter posts "+" or "-" with the goods price when a
 * checked quantity changes.
 */
package com.raldenex.shoppingcar.event;

public class PriceChangeEvent {
    private String sign;
    private double price;
    public PriceChangeEvent(String sign,double price) {
        this.sign = sign;
        this.price = price;
    }
    public String getSign () {
            return sign;
    }
    public double getPrice() {
        return price;
    }
}
