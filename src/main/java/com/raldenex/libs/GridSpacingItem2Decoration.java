/*
 * Adds spacing between items in a RecyclerView grid, choosing the left and right offsets from
 * whether the adapter position is even or odd. Even positions take leftMargin on their outer side,
 * and odd positions take rightMargin. Every item gets spacing as its bottom offset.
 */
package com.raldenex.libs;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class GridSpacingItem2Decoration extends RecyclerView.ItemDecoration {
    private int spanCount;    //每一行放置的view的数量
    private int spacing;    //view的间隔（像素）
    private boolean includeEdge;
    /**
     * leftMargin and rightMargin are only set by the five-argument constructor; the three-argument
     * one leaves them at 0.
     */
    private int leftMargin;
    private int rightMargin;

    public GridSpacingItem2Decoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    public GridSpacingItem2Decoration(int spanCount, int spacing, boolean includeEdge, int leftMargin, int rightMargin) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
        this.leftMargin = leftMargin;
        this.rightMargin = rightMargin;
    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view); // item position

        int column = position % spanCount; // item column
        // The even/odd split uses the adapter position, not the column, so it only lines up with
        // the left and right columns when spanCount is 2.
        if (position % 2 == 0) {
            outRect.left = leftMargin;
            // Example with spanCount 2 and spacing 20: position 0 is in column 0, so right = 20 -
            // 1*20/2 = 10.
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            // In the first row (position < spanCount), outRect.top is left at whatever value it
            // already had.
            if (position >= spanCount) {
                outRect.top = 0; // item top
            }
            outRect.bottom = spacing; // item bottom
        } else {
            // Same example: position 1 is in column 1, so left = 1*20/2 = 10, which together with
            // the 10 from its neighbour makes a gap of 20 between the two columns.
            outRect.left = column * spacing / spanCount;
            outRect.right = rightMargin;
            if (position >= spanCount) {
                outRect.top = 0; // item top
            }
            outRect.bottom = spacing; // item bottom
        }

    }
}
