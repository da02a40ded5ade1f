package com.raldenex.shoppingcar.event;

/**
 * Posted when a cart quantity or a group's count changes: sign "+", "-" or "groupadd" with the count.
 */
public class CountChangeEvent {
    private String sign;
    private int count;

    public CountChangeEvent(String sign, int count) {
        this.sign = sign;
        this.count = count;
    }

    public String getSign() {
        return sign;
    }

    public String getOp() {
        return sign;
    }

    public int getCount() {
        return count;
    }
}
