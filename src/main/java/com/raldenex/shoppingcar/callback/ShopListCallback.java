/*
 * Receives a list of ShopBean entries through its one method, getDat.
 */
package com.raldenex.shoppingcar.callback;

import com.raldenex.shoppingcar.bean.ShopBean;

import java.util.List;

public interface ShopListCallback {
    void getDat(List<ShopBean> list);
}
