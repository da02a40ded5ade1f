/*
 * Shows a chat room list and a brand list, each in its own IRecyclerView backed by a list that its
 * adapter reads and that is changed in place. After a getSignInfo check passes, onCreate loads
 * brand data once and chat records with an empty cursor, then starts a background thread that
 * every 3000 ms posts a message to mHandler, which requests chat records after the current mLastdt
 * on the main thread. mLastdt is the arg5 of the last chat record shown; each chat reply is
 * applied only if the cursor it was requested with still equals mLastdt, so replies made stale by
 * a newer one are dropped. Sending a message checks login, length and blocked substrings, then
 * posts it and appends the records the server returns.
 */
package com.raldenex.main;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnLoadMoreListener;
import com.aspsine.irecyclerview.OnRefreshListener;
import com.aspsine.irecyclerview.demo.ui.widget.footer.LoadMoreFooterView;
import com.raldenex.R;
import com.raldenex.SPCApplication;
import com.raldenex.adapter.common_AllListAdapter;
import com.raldenex.adapter.main_chatroom_left_AllListAdapter;
import com.raldenex.libs.AndroidUtils;
import com.raldenex.libs.BaseActivity;
import com.raldenex.libs.StopSecondSetupApk;
import com.raldenex.libs.ToastUtils;
import com.raldenex.model.SysPassNewValue;
import com.raldenex.model.User;
import com.raldenex.task.GetTaskCallback;
import com.raldenex.task.YGetTask;
import com.raldenex.task.impl.getServerListYTask;
import com.raldenex.widget.LoadingRelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class main_chatroomActivity extends BaseActivity implements
        View.OnClickListener, OnLoadMoreListener, OnRefreshListener {

    private View includeTitle;
    private Button returnImage;
    private TextView returnText;

    private IRecyclerView iChatRoomRecyclerView;
    private main_chatroom_left_AllListAdapter mChatRoomAdapter;
    private LoadingRelativeLayout loading = null;
    /**
     * Shared with mChatRoomAdapter, which is why replies addAll into it and call
     * notifyDataSetChanged instead of replacing the list.
     */
    private List<SysPassNewValue> mChatRoomNewsList = new ArrayList<SysPassNewValue>();
    /**
     * Starts at 1 and goes up by one per non-empty reply; it only decides whether a failed or
     * empty reply may clear the list, which happens only while it is still 1.
     */
    private int currentChatRoomPage = 1;
    /**
     * Empty until the first non-empty chat reply; sent with every poll and every send, and
     * compared against in the reply callbacks to discard stale results.
     */
    private String mLastdt = "";

    private IRecyclerView iBrandRecyclerView;
    private common_AllListAdapter mBrandAdapter;
    private LoadMoreFooterView brandloadMoreFooterView;
    private List<SysPassNewValue> mBrandNewsList = new ArrayList<SysPassNewValue>();
    private int currentBrandPage = 1;

    /**
     * Any of these appearing anywhere in a message makes verifyWords reject it.
     */
    private String[] noIncludeWords = new String[]{"杀","砍","黄","色情","裸体",
            "中共","共产","党","色鬼","荡妇","淫荡","做爱","作爱"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_chatroom);
        // If getSignInfo returns false the activity toasts and finishes; the return skips all
        // later setup, so no requests are made and no poll thread starts.
        StopSecondSetupApk stopSecondSetupApk = new StopSecondSetupApk(main_chatroomActivity.this);
        boolean rs = stopSecondSetupApk.getSignInfo();
        if(!rs){
            ToastUtils.show(main_chatroomActivity.this,R.string.sdk_fangzhimuchmoresetup);
            finish();
            return;
        }
        // Keeps the soft keyboard hidden when the screen opens, even though it has a text input.
        this.getWindow().setSoftInputMode(android.view.WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        includeTitle = findViewById(R.id.spc_include_new_chatroom_head);
        ((TextView) includeTitle.findViewById(R.id.tv_spc_head_title)).setText("以商会友");
        returnImage = (Button) includeTitle.findViewById(R.id.bt_spc_head_return);
        returnImage.setOnClickListener(this);

        Button sendChatRoomButton = (Button) findViewById(R.id.bt_chatroom_send);
        sendChatRoomButton.setOnClickListener(this);

        //聊天室
        iChatRoomRecyclerView = (IRecyclerView) findViewById(R.id.xl_browse_chatroom_pullrefreshrecycleView)
                .findViewById(R.id.system_irecycleview_chatroom);
        iChatRoomRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        mChatRoomAdapter = new main_chatroom_left_AllListAdapter(this, mChatRoomNewsList, "item_chatroom_chatlist");
        iChatRoomRecyclerView.setIAdapter(mChatRoomAdapter);

        // Pull-to-refresh and load-more are both off for the chat list; new rows arrive only
        // through polling and sending.
        iChatRoomRecyclerView.setRefreshEnabled(false);
        iChatRoomRecyclerView.setLoadMoreEnabled(false);

        //品牌数据
        iBrandRecyclerView = (IRecyclerView) findViewById(R.id.xl_browse_jingxiaoshangrenshu_pullrefreshrecycleView)
                .findViewById(R.id.system_irecycleview);
        iBrandRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        brandloadMoreFooterView = (LoadMoreFooterView) iBrandRecyclerView.getLoadMoreFooterView();

        mBrandAdapter = new common_AllListAdapter(this, mBrandNewsList, "item_chatroom_right");
        iBrandRecyclerView.setIAdapter(mBrandAdapter);

        iBrandRecyclerView.setOnRefreshListener(this);
        iBrandRecyclerView.setOnLoadMoreListener(this);

        // The listeners registered above never fire while both features stay disabled; onRefresh
        // and onLoadMore are empty anyway.
        iBrandRecyclerView.setRefreshEnabled(false);
        iBrandRecyclerView.setLoadMoreEnabled(false);

        getBrandData();
        // The empty cursor equals mLastdt's initial value, so this first reply passes the
        // staleness check in GetChatRoomData.
        GetChatRoomData("");

        (new Thread(new ChatRoomPollThread())).start();
    }

    @Override
    public void onClick(View v) {
        // The whole handler runs only when isNotFastClick returns true, so rapid repeat taps are
        // ignored.
        if (AndroidUtils.isNotFastClick()) {
            int id = v.getId();
            if (R.id.bt_spc_head_return == id) {
                finish();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                return;
            }
            if (R.id.bt_chatroom_send == id) {
                if (!SPCApplication.getInstance().getHhCart().isLogined()) {
                    Toast.makeText(this, "请先登入", Toast.LENGTH_SHORT).show();
                    return;
                }

                EditText etEditText = (EditText) this.findViewById(R.id.et_chatroom_sendwords);
                String chatwords = etEditText.getText().toString();
                if (chatwords.equals("")) {
                    Toast.makeText(this, "不能发送空记录.", Toast.LENGTH_SHORT).show();
                    return;
                }

                // length counts UTF-16 units, so 20 Chinese characters is exactly the limit and a
                // 21st is refused.
                if (chatwords.length() > 20) {
                    Toast.makeText(this, "文字不能超过20个字.", Toast.LENGTH_SHORT).show();
                    return;
                }
                //过滤一些词汇
                boolean verifyWordsResult = verifyWords(chatwords);
                if (verifyWordsResult == false) {
                    return;
                }

                // The input is cleared before the request is made, so the text is gone even if
                // sending then fails.
                etEditText.setText("");
                SendChatWord(chatwords);
            }
        }
    }

    /**
     * Returns false at the first blocked substring found, after toasting that substring; returns
     * true only when none of them occur. For example "abc" plus a blocked entry yields indexOf 3,
     * position >= 0, so false.
     */
    private boolean verifyWords(String words) {
        boolean rs = false;
        int count = this.noIncludeWords.length;
        int position;
        String noWords;

        for(int i=0; i<count; i++){
            noWords = this.noIncludeWords[i];
            Log.i("spc",noWords);
            position = words.indexOf(noWords);
            Log.i("spc","words="+words+"   noWords="+noWords);
            Log.i("spc","position="+position);
            if(position>=0){
                //找到非法关键字符
                ToastUtils.show(main_chatroomActivity.this,"不允许包含关键字:"+noWords);
                return rs;
            }
        }
        rs = true;
        return rs;
    }

    /**
     * Uses -1 as the user id when nobody is logged in; the reply goes to getBrandDataResult on the
     * callback.
     */
    public void getBrandData() {

        Long userId = (long) -1;

        User user = new User();
        if (SPCApplication.getInstance().getHhCart().getUser() == null) {
            userId = (long) -1;
        } else {
            userId = SPCApplication.getInstance().getHhCart().getUser().getId();
            String userCode = SPCApplication.getInstance().getHhCart().getUser().getCode();
            String userNickname = SPCApplication.getInstance().getHhCart().getUser().getnickname();
        }

        getServerListYTask task = new getServerListYTask(
                new GetTaskCallback<List<SysPassNewValue>>() {
                    @Override
                    public void onPostExecute(String result,
                                              YGetTask<List<SysPassNewValue>> ygettask) {
                        getBrandDataResult(ygettask.getValue());
                    }
                }, "getAllBrandPersonCount", "1", String.valueOf(userId), "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "");
        task.execute();
    }

    /**
     * Null means the request failed: a toast is shown and the list is cleared only if nothing has
     * loaded yet. E.g. a first reply of 5 items moves currentBrandPage to 2, after which a failed
     * or empty reply leaves those 5 rows in place.
     */
    public void getBrandDataResult(List<SysPassNewValue> list) {
        if (list == null) {
            Toast.makeText(this, "网络连接失败", Toast.LENGTH_SHORT).show();
            if (currentBrandPage == 1) {
                mBrandNewsList.clear();
                mBrandAdapter.notifyDataSetChanged();
            }
        } else {
            if (list.size() == 0) {
                if (currentBrandPage == 1) {
                    mBrandNewsList.clear();
                    mBrandAdapter.notifyDataSetChanged();
                }
            } else {
                ++currentBrandPage;
                mBrandNewsList.addAll(list);
                mBrandAdapter.notifyDataSetChanged();
            }
        }
    }

    //获取聊天室记录
    public void GetChatRoomData(final String lastdt) {

        User user = new User();
        // Falls back to -1 when no user is logged in, the same convention as the other requests.
        Long userId = SPCApplication.getInstance().getHhCart().getUser() == null ? Long.valueOf(-1L)
                : SPCApplication.getInstance().getHhCart().getUser().getId();

        getServerListYTask task = new getServerListYTask(
                new GetTaskCallback<List<SysPassNewValue>>() {
                    @Override
                    public void onPostExecute(String result,
                                              YGetTask<List<SysPassNewValue>> ygettask) {
                        // Stale-reply guard. E.g. a poll is sent with "" while a send reply sets
                        // mLastdt to a new value X; when the poll returns, "" no longer equals X
                        // and its result is discarded, avoiding duplicate rows.
                        if (TextUtils.equals(lastdt, mLastdt)) {
                            showChatRoomData(ygettask.getValue());
                        }
                    }
                }, "getChatRecord", "1", String.valueOf(userId), lastdt, "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                "", "", "");
        task.execute();
    }

    //发送聊天文字
    public void SendChatWord(String words) {

        User user = new User();
        Long userId = (long) -1;
        String userCode = "";
        String userNickname = "";
        if (SPCApplication.getInstance().getHhCart().getUser() == null) {
            userId = (long) -1;
            userCode = "";
            userNickname = "";
        } else {
            userId = SPCApplication.getInstance().getHhCart().getUser().getId();
            userCode = SPCApplication.getInstance().getHhCart().getUser().getCode();
            userNickname = SPCApplication.getInstance().getHhCart().getUser().getnickname();
        }

        // Local snapshot shadowing the field; the callback compares it with the live field through
        // main_chatroomActivity.this.mLastdt.
        final String mLastdt = this.mLastdt;
        getServerListYTask task = new getServerListYTask(
                new GetTaskCallback<List<SysPassNewValue>>() {
                    @Override
                    public void onPostExecute(String result,
                                              YGetTask<List<SysPassNewValue>> ygettask) {
                        if (TextUtils.equals(mLastdt, main_chatroomActivity.this.mLastdt)) {
                            getChatRoomData(ygettask.getValue());
                        }
                    }
                }, "sendNewsInChatRoom", "1", String.valueOf(userId), userCode, userNickname, mLastdt, words, "", "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "");
        task.execute();
    }

    /**
     * Handles send replies. Unlike showChatRoomData, an empty reply after the first page still
     * refreshes the cursor and scrolls to the end.
     */
    public void getChatRoomData(List<SysPassNewValue> list) {
        if (list == null) {
            Toast.makeText(this, "网络连接失败", Toast.LENGTH_SHORT).show();
            if (currentChatRoomPage == 1) {
                mChatRoomNewsList.clear();
                mChatRoomAdapter.notifyDataSetChanged();
            }
        } else {
            if (list.size() == 0) {
                if (currentChatRoomPage == 1) {
                    mChatRoomNewsList.clear();
                    mChatRoomAdapter.notifyDataSetChanged();
                }
            } else {
                ++currentChatRoomPage;
                mChatRoomNewsList.addAll(list);
                mChatRoomAdapter.notifyDataSetChanged();
            }

            // mLastdt is updated whenever the list holds at least one record. With zero records it
            // keeps its previous value.
            int index = mChatRoomNewsList.size() - 1;
            if (index >= 0) {
                mLastdt = mChatRoomNewsList.get(index).getArg5();
            }

            // Keeps the newest record in view after each applied reply.
            iChatRoomRecyclerView.scrollToPosition(mChatRoomAdapter.getItemCount() - 1);
        }
    }


    /**
     * Handles initial-load and poll replies from GetChatRoomData.
     */
    public void showChatRoomData(List<SysPassNewValue> list) {
        if (list == null) {
            Toast.makeText(this, "网络连接失败", Toast.LENGTH_SHORT).show();
            if (currentChatRoomPage == 1) {
                mChatRoomNewsList.clear();
                mChatRoomAdapter.notifyDataSetChanged();
            }
        } else {
            if (list.size() == 0) {

                // A quiet poll with no new records after the first page changes nothing and skips
                // the scroll, so a user reading older rows is not pulled to the bottom every 3
                // seconds.
                if (currentChatRoomPage != 1) {
                    return;
                }
                mChatRoomNewsList.clear();
                mChatRoomAdapter.notifyDataSetChanged();
            } else {
                ++currentChatRoomPage;
                mChatRoomNewsList.addAll(list);
                mChatRoomAdapter.notifyDataSetChanged();
            }

            int index = mChatRoomNewsList.size() - 1;
            if (index >= 0) {
                mLastdt = mChatRoomNewsList.get(index).getArg5();
            }

            iChatRoomRecyclerView.scrollToPosition(mChatRoomAdapter.getItemCount() - 1);
        }
    }

    /**
     * Read by the poll thread and the handler; onDestroy clears it to stop both.
     */
    boolean mRuning = true;

    /**
     * Loops until mRuning is false, sleeping 3000 ms before each post; an interrupt is only
     * printed and the loop carries on.
     */
    class ChatRoomPollThread extends Thread {

        @Override
        public void run() {

            while (mRuning) {
                try {
                    sleep(3000);

                    // Posting through mHandler moves the request onto the main thread, where the
                    // lists and views may be touched.
                    Message msg = new Message();
                    msg.what = 1;
                    mHandler.sendMessage(msg);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    ;

    /**
     * Created with the no-argument constructor while the activity is built on the main thread, so
     * messages are handled on that thread's looper.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case 1:
                    mHandler.removeMessages(0);
                    // Checked again because a message may already be queued when onDestroy runs;
                    // this stops it from starting a request.
                    if (mRuning) {
                        GetChatRoomData(mLastdt);
                    }
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();

        this.mRuning = false;
        // Drops queued poll messages; the thread exits after its current sleep, and any message it
        // posts meanwhile is ignored by the mRuning check.
        mHandler.removeMessages(1);
    }

    /**
     * Left empty because refresh is disabled on both lists.
     */
    @Override
    public void onRefresh() {
    }

    /**
     * Left empty because load-more is disabled on both lists.
     */
    @Override
    public void onLoadMore() {
    }
}
