// Stand-in for the IRecyclerView demo (not served by the registry): item click callback.
package com.aspsine.irecyclerview.demo.ui.adapter;

import android.view.View;

public interface OnItemClickListener<T> {
    void onItemClick(int position, T t, View v);
}
