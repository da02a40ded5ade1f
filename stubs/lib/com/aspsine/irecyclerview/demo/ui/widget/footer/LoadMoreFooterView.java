// Stand-in for the IRecyclerView demo (not served by the registry): load-more footer showing a text per status.
package com.aspsine.irecyclerview.demo.ui.widget.footer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class LoadMoreFooterView extends FrameLayout {

    public enum Status {
        GONE, LOADING, ERROR, EMPTY, THE_END
    }

    private Status mStatus;
    private final TextView mText;

    public LoadMoreFooterView(Context context) {
        this(context, null);
    }

    public LoadMoreFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        mText = new TextView(context);
        mText.setGravity(Gravity.CENTER);
        mText.setPadding(pad, pad, pad, pad);
        addView(mText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setStatus(Status.GONE);
    }

    public Status getStatus() {
        return mStatus;
    }

    public void setStatus(Status status) {
        mStatus = status;
        switch (status) {
            case LOADING: mText.setText("正在加载…"); break;
            case ERROR: mText.setText("加载失败"); break;
            case EMPTY: mText.setText("暂无数据"); break;
            case THE_END: mText.setText("没有更多了"); break;
            default: mText.setText("");
        }
        mText.setVisibility(status == Status.GONE ? View.GONE : View.VISIBLE);
    }

    public boolean canLoadMore() {
        return mStatus == Status.GONE || mStatus == Status.ERROR;
    }
}
