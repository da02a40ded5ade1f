/*
 * Single-method callback through which a caller reports a selected integer index.
 */
package com.raldenex.callback;

public interface IndexCallback {
    void onIndexSelected(int index);
}
