// Stand-in for the IRecyclerView library (not served by the registry): base holder of IRecyclerView adapters.
package com.aspsine.irecyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class IViewHolder extends RecyclerView.ViewHolder {
    public IViewHolder(View itemView) {
        super(itemView);
    }
}
