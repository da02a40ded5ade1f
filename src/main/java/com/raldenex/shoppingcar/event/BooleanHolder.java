/*
 * Immutable wrapper carrying one boolean flag fixed at construction.
 */
package com.raldenex.shoppingcar.event;

public class BooleanHolder {
    private boolean flag;
    public BooleanHolder(boolean flag) {
        this.flag = flag;
    }
    public boolean getFlag() {
        return flag;
    }
}
