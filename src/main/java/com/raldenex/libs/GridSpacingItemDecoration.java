package com.raldenex.libs;

/**
 * The grid spacing that most lists use; the same decoration as GridSpacingItem2Decoration.
 */
public class GridSpacingItemDecoration extends GridSpacingItem2Decoration {
	public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
		super(spanCount, spacing, includeEdge);
	}
}
