// Stand-in for the IRecyclerView library (not served by the registry): load-more callback.
package com.aspsine.irecyclerview;

public interface OnLoadMoreListener {
    void onLoadMore();
}
