// Stand-in for the IRecyclerView library (not served by the registry): RecyclerView with pull-to-refresh header, header container and load-more footer.
package com.aspsine.irecyclerview;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aspsine.irecyclerview.demo.ui.widget.footer.LoadMoreFooterView;

import java.util.List;

/**
 * Wraps the given adapter so position 0 is the refresh header, position 1 the header container and
 * the last position the load-more footer, shifting item positions by two; a downward drag at the
 * top grows the header by half the finger distance, and a release at 60dp or more starts a
 * refresh. In this stub the AttributeSet only reaches RecyclerView, so the IRecyclerView library's
 * XML attributes such as refreshEnabled, loadMoreEnabled, refreshHeaderLayout and
 * loadMoreFooterLayout are ignored, and the refresh header is always a plain text view.
 */
public class IRecyclerView extends RecyclerView {
    private static final int REFRESH_HEADER = Integer.MIN_VALUE, HEADER = Integer.MIN_VALUE + 1, LOAD_MORE_FOOTER = Integer.MAX_VALUE;

    private boolean mRefreshEnabled = true, mLoadMoreEnabled = true, mRefreshing;
    private OnRefreshListener mOnRefreshListener;
    private OnLoadMoreListener mOnLoadMoreListener;
    private final TextView mRefreshHeader;
    private final LinearLayout mHeaderContainer;
    private final FrameLayout mLoadMoreFooterContainer;
    private final LoadMoreFooterView mLoadMoreFooterView;
    private final int mRefreshThreshold;
    private float mLastY;

    public IRecyclerView(Context context) {
        this(context, null);
    }

    public IRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mRefreshThreshold = (int) (60 * context.getResources().getDisplayMetrics().density);
        mRefreshHeader = new TextView(context);
        mRefreshHeader.setGravity(Gravity.CENTER);
        mRefreshHeader.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        mHeaderContainer = new LinearLayout(context);
        mHeaderContainer.setOrientation(LinearLayout.VERTICAL);
        mHeaderContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mLoadMoreFooterContainer = new FrameLayout(context);
        mLoadMoreFooterContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mLoadMoreFooterView = new LoadMoreFooterView(context);
        mLoadMoreFooterContainer.addView(mLoadMoreFooterView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == SCROLL_STATE_IDLE) checkLoadMore();
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0) checkLoadMore();
            }
        });
    }

    private void checkLoadMore() {
        if (!mLoadMoreEnabled || mOnLoadMoreListener == null || mRefreshing || getChildCount() == 0) return;
        int last = getChildLayoutPosition(getChildAt(getChildCount() - 1));
        if (last == getLayoutManager().getItemCount() - 1) mOnLoadMoreListener.onLoadMore();
    }

    public void setRefreshEnabled(boolean enabled) {
        mRefreshEnabled = enabled;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        mLoadMoreEnabled = enabled;
        mLoadMoreFooterContainer.setVisibility(enabled ? VISIBLE : GONE);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mOnRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mOnLoadMoreListener = listener;
    }

    public void setRefreshing(boolean refreshing) {
        if (refreshing == mRefreshing) return;
        mRefreshing = refreshing && mRefreshEnabled;
        if (!mRefreshing) {
            setHeaderHeight(0);
            return;
        }
        setHeaderHeight(mRefreshThreshold);
        mRefreshHeader.setText("正在刷新…");
        if (mOnRefreshListener != null) mOnRefreshListener.onRefresh();
    }

    public View getLoadMoreFooterView() {
        return mLoadMoreFooterView;
    }

    public LinearLayout getHeaderContainer() {
        return mHeaderContainer;
    }

    public void addHeaderView(View header) {
        mHeaderContainer.addView(header);
    }

    public void setIAdapter(Adapter adapter) {
        setAdapter(new WrapperAdapter(adapter));
    }

    private void setHeaderHeight(int height) {
        height = Math.max(0, height);
        mRefreshHeader.getLayoutParams().height = height;
        mRefreshHeader.setText(height >= mRefreshThreshold ? "释放刷新" : "下拉刷新");
        mRefreshHeader.requestLayout();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        if (!mRefreshEnabled || mRefreshing || getAdapter() == null) return super.dispatchTouchEvent(e);
        int action = e.getActionMasked();
        int pulled = mRefreshHeader.getLayoutParams().height;
        if (action == MotionEvent.ACTION_DOWN) {
            mLastY = e.getY();
        } else if (action == MotionEvent.ACTION_MOVE) {
            float dy = e.getY() - mLastY;
            mLastY = e.getY();
            if (pulled > 0 || (dy > 0 && !canScrollVertically(-1))) {
                if (pulled == 0) cancelChildren(e);
                setHeaderHeight(pulled + (int) (dy / 2));
                return true;
            }
        } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && pulled > 0) {
            if (pulled >= mRefreshThreshold) {
                setRefreshing(true);
            } else {
                setHeaderHeight(0);
            }
            return true;
        }
        return super.dispatchTouchEvent(e);
    }

    private void cancelChildren(MotionEvent e) {
        MotionEvent cancel = MotionEvent.obtain(e);
        cancel.setAction(MotionEvent.ACTION_CANCEL);
        super.dispatchTouchEvent(cancel);
        cancel.recycle();
    }

    private static class FixedHolder extends ViewHolder {
        FixedHolder(View v) {
            super(v);
        }
    }

    /** Puts the refresh header and header container before the items and the load-more footer after them. */
    private class WrapperAdapter extends Adapter<ViewHolder> {
        private final Adapter mAdapter;

        WrapperAdapter(Adapter adapter) {
            mAdapter = adapter;
            adapter.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int start, int count, Object payload) {
                    notifyItemRangeChanged(start + 2, count, payload);
                }

                @Override
                public void onItemRangeInserted(int start, int count) {
                    notifyItemRangeInserted(start + 2, count);
                }

                @Override
                public void onItemRangeRemoved(int start, int count) {
                    notifyItemRangeRemoved(start + 2, count);
                }

                @Override
                public void onItemRangeMoved(int from, int to, int count) {
                    for (int i = 0; i < count; i++) notifyItemMoved(from + 2 + i, to + 2 + i);
                }
            });
        }

        @Override
        public int getItemCount() {
            return mAdapter.getItemCount() + 3;
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) return REFRESH_HEADER;
            if (position == 1) return HEADER;
            if (position == getItemCount() - 1) return LOAD_MORE_FOOTER;
            return mAdapter.getItemViewType(position - 2);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == REFRESH_HEADER) return new FixedHolder(mRefreshHeader);
            if (viewType == HEADER) return new FixedHolder(mHeaderContainer);
            if (viewType == LOAD_MORE_FOOTER) return new FixedHolder(mLoadMoreFooterContainer);
            return mAdapter.onCreateViewHolder(parent, viewType);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
            if (!(holder instanceof FixedHolder)) mAdapter.onBindViewHolder(holder, position - 2, payloads);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            if (!(holder instanceof FixedHolder)) mAdapter.onBindViewHolder(holder, position - 2);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onViewRecycled(ViewHolder holder) {
            if (!(holder instanceof FixedHolder)) mAdapter.onViewRecycled(holder);
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            LayoutManager lm = recyclerView.getLayoutManager();
            if (lm instanceof GridLayoutManager) {
                final GridLayoutManager grid = (GridLayoutManager) lm;
                final GridLayoutManager.SpanSizeLookup old = grid.getSpanSizeLookup();
                grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        return getItemViewType(position) == REFRESH_HEADER || getItemViewType(position) == HEADER
                                || getItemViewType(position) == LOAD_MORE_FOOTER ? grid.getSpanCount() : old.getSpanSize(position - 2);
                    }
                });
            }
            mAdapter.onAttachedToRecyclerView(recyclerView);
        }
    }
}
