/*
 * Chat screen with one shop. It loads the conversation, then polls every three seconds for rows
 * after the last one shown, and sends typed lines with a value call that triggers a fetch once it
 * succeeds. getChatData and showChatData form a loop through the handler runnable. mFetching and
 * mFetchAgain keep at most one list request out at a time, and a fetch asked for meanwhile runs
 * once, right after it. onDestroy removes the queued poll.
 */
package com.raldenex.findgoods;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.aspsine.irecyclerview.IRecyclerView;
import com.raldenex.R;
import com.raldenex.SPCApplication;
import com.raldenex.adapter.main_chattoclient_AllListAdapter;
import com.raldenex.libs.ToastUtils;
import com.raldenex.model.SysPassNewValue;
import com.raldenex.model.User;
import com.raldenex.task.GetTaskCallback;
import com.raldenex.task.YGetTask;
import com.raldenex.task.impl.getServerListYTask;
import com.raldenex.task.impl.getServerValueYTask;

import java.util.ArrayList;
import java.util.List;

/**
 * Chat with a shop (extras shopname, shopuserid; without them, as with source "wode", the
 * customer service shop). Lines go out by insertChatWordWithClient and come back by getChatRecordByClientId,
 * as in main_serverchatActivity; new lines are fetched every 3 seconds after mLastdt.
 */
public class findgoods_chat_withserver extends Activity implements View.OnClickListener {
    /**
     * Defaults kept when the intent has no extras or lacks one of the keys.
     */
    private String mShopName = "客服小助手", mShopUserId = "28";
    /**
     * Arg4 of the newest row shown; it stays empty until the first non-empty batch arrives.
     */
    private String mLastdt = "";
    /**
     * mFetching is true while a list request is in flight; mFetchAgain records a fetch asked for
     * during that time.
     */
    private boolean mFetching = false, mFetchAgain = false;
    private IRecyclerView iRecyclerView;
    private main_chattoclient_AllListAdapter mAdapter;
    private List<SysPassNewValue> mNewsList = new ArrayList<SysPassNewValue>();
    private Handler mHandler = new Handler();
    /**
     * Posted through mHandler, so each poll runs on the thread that created the activity's fields.
     */
    private Runnable mPoll = new Runnable() {
        @Override
        public void run() {
            getChatData();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_findgoods_chat_withserver);
        Bundle b = getIntent().getExtras();
        if (b != null) {
            mShopName = b.getString("shopname", mShopName);
            mShopUserId = b.getString("shopuserid", mShopUserId);
        }
        ((TextView) findViewById(R.id.tv_spc_head_title)).setText(mShopName);
        findViewById(R.id.bt_spc_head_return).setOnClickListener(this);
        findViewById(R.id.bt_findgoods_chat_send).setOnClickListener(this);
        iRecyclerView = (IRecyclerView) findViewById(R.id.system_irecycleview);
        iRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new main_chattoclient_AllListAdapter(this, mNewsList, "item_chat_servertoclient_chatlist");
        iRecyclerView.setIAdapter(mAdapter);
        iRecyclerView.setRefreshEnabled(false);
        iRecyclerView.setLoadMoreEnabled(false);
        // First fetch; showChatData schedules each one after it.
        getChatData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only a queued poll is removed; a request already in flight still calls back.
        mHandler.removeCallbacks(mPoll);
    }

    private String loginUserId() {
        User user = SPCApplication.getInstance().getHhCart().getUser();
        // -1 stands for no logged-in user.
        return user == null ? "-1" : String.valueOf(user.getId());
    }

    //取聊天记录(mLastdt 之后的)
    private void getChatData() {
        // Cancels any queued poll, so a fetch started by sending does not also leave a timed one
        // pending.
        mHandler.removeCallbacks(mPoll);
        if (mFetching) {
            // A request is already out: note the wish, and its callback starts one more fetch.
            mFetchAgain = true;
            return;
        }
        mFetching = true;
        // Arguments: operation name, page 1, the user, the shop id, mLastdt, then the shop id
        // again; the rest are empty.
        new getServerListYTask(new GetTaskCallback<List<SysPassNewValue>>() {
            @Override
            public void onPostExecute(String what, YGetTask<List<SysPassNewValue>> task) {
                mFetching = false;
                showChatData(task.getValue());
                if (mFetchAgain) {
                    mFetchAgain = false;
                    if (!isFinishing()) {
                        // getChatData first removes the poll that showChatData just queued, so
                        // only one timer stays pending.
                        getChatData();
                    }
                }
            }
        }, "getChatRecordByClientId", "1", loginUserId(), mShopUserId, mLastdt, "", mShopUserId, "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "").execute();
    }

    private void showChatData(List<SysPassNewValue> newsList) {
        if (newsList == null) {
            // A null list means the request failed; polling is still rescheduled below.
            ToastUtils.show(this, "网络连接失败");
        } else if (newsList.size() > 0) {
            mNewsList.addAll(newsList);
            mAdapter.notifyDataSetChanged();
            // The last row's Arg4 is sent as mLastdt on the next request, so only later rows come
            // back.
            mLastdt = mNewsList.get(mNewsList.size() - 1).getArg4();
            iRecyclerView.scrollToPosition(mNewsList.size() - 1);
        }
        // Reschedules only while the screen is not finishing, so a closed chat stops polling.
        if (!isFinishing()) {
            mHandler.postDelayed(mPoll, 3000);
        }
    }

    private void sendChatWord(String words) {
        User user = SPCApplication.getInstance().getHhCart().getUser();
        String nickName = user == null ? "" : user.getnickname();
        new getServerValueYTask(new GetTaskCallback<SysPassNewValue>() {
            @Override
            public void onPostExecute(String what, YGetTask<SysPassNewValue> task) {
                SysPassNewValue v = task.getValue();
                if (v == null) {
                    ToastUtils.show(findgoods_chat_withserver.this, "链接失败！");
                } else if (v.getDosql().equals("error")) {
                    ToastUtils.show(findgoods_chat_withserver.this, "发言失败,请重试: " + v.getErrorinfo());
                } else {
                    // On success, fetch at once so the sent line shows without waiting for the
                    // next poll.
                    getChatData();
                }
            }
        }, "insertChatWordWithClient", loginUserId(), nickName, mShopUserId, mLastdt, words, "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "").execute();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bt_spc_head_return) {
            finish();
            // Back-navigation slide: the previous screen enters from the left and this one leaves
            // to the right.
            overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
        } else if (v.getId() == R.id.bt_findgoods_chat_send) {
            EditText et = (EditText) findViewById(R.id.et_findgoods_chat_words);
            String words = et.getText().toString();
            // Whitespace-only input is refused, but non-blank text is sent untrimmed.
            if (words.trim().equals("")) {
                ToastUtils.show(this, "不能发送空记录.");
                return;
            }
            // The box is cleared before the result of the send is known.
            et.setText("");
            sendChatWord(words);
        }
    }
}
