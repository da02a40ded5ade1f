// Stand-in for the IRecyclerView library (not served by the registry): pull-to-refresh callback.
package com.aspsine.irecyclerview;

public interface OnRefreshListener {
    void onRefresh();
}
