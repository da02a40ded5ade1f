/*
 * Drives a support-chat screen: the signed-in user picks one of the clients now online and
 * exchanges short messages with them. A background thread wakes every two seconds and posts
 * message 1 to the main-thread handler, which requests the online-client list. Each result
 * replaces the client list and re-flags the selected client, and it reloads the conversation when
 * that client reports unread messages. Tapping a client makes it the current partner and loads its
 * whole history. Sending checks the text, posts it and, on success, reloads. Each chat load passes
 * the last loaded record's Arg4 as mLastdt, and new records are appended to the shown list.
 */
package com.raldenex.main;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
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
import com.raldenex.adapter.main_chattoclient_AllListAdapter;
import com.raldenex.adapter.servertoclient_leftposition_client_AllListAdapter;
import com.raldenex.libs.AndroidUtils;
import com.raldenex.libs.BaseActivity;
import com.raldenex.libs.StopSecondSetupApk;
import com.raldenex.libs.ToastUtils;
import com.raldenex.model.SysPassNewValue;
import com.raldenex.model.User;
import com.raldenex.task.GetTaskCallback;
import com.raldenex.task.YGetTask;
import com.raldenex.task.impl.getServerListYTask;
import com.raldenex.task.impl.getServerValueYTask;
import com.raldenex.widget.LoadingRelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class main_serverchatActivity extends BaseActivity implements View.OnClickListener, OnLoadMoreListener, OnRefreshListener {

	private LoadingRelativeLayout loading = null;

	private IRecyclerView iChatWithClientRecyclerView;
	private main_chattoclient_AllListAdapter mChatWithClientAdapter;
	/**
	 * Backing list shared with the chat adapter; it is cleared and extended in place and the
	 * adapter notified, so the reference itself must stay the same.
	 */
	private List<SysPassNewValue> mChatWithClientNewsList = new ArrayList<SysPassNewValue>();
	/**
	 * Starts at 1 and is incremented after each non-empty chat load, so the clear-on-failure and
	 * clear-on-empty branches in showChatRoomData only act before any record has arrived.
	 */
	private int currentChatPage = 1;
	/**
	 * Arg4 of the last chat record loaded, sent as Arg3 with each chat request and the send
	 * request; an empty value asks for the whole conversation and is set when a client is picked.
	 */
	private String mLastdt = "";
	private View includeTitle;
	private Button returnImage;
	private TextView returnText;

	private IRecyclerView iClientRecyclerView;
	private servertoclient_leftposition_client_AllListAdapter mClientAdapter;
	private LoadMoreFooterView clientChatloadMoreFooterView;
    private int currentClientPage = 0;
	/**
	 * Online clients from the last poll; per entry Arg1 is the client id, Arg6 the telephone, Arg4
	 * the unread count and Arg9 holds "Y" for the selected row.
	 */
	private List<SysPassNewValue> mClientNewsList = new ArrayList<SysPassNewValue>();
	/**
	 * Cur fields describe the client being chatted with and Up fields the previous one; an empty
	 * id means none, and GetChatWithClientData compares the two ids to decide whether to wipe the
	 * shown conversation.
	 */
	private String  mCurChatClientId = "";
	private String mUpChatClientId = "";
	private String  mCurChatClientTel = "";
	private String mUpChatClientTel = "";
	
	/**
	 * Substrings rejected anywhere in an outgoing message by verifyWords.
	 */
	private String[] noIncludeWords = { "杀", "砍", "黄", "色情", "裸体", "中共", "共产", "党", "色鬼", "荡妇", "淫荡", "做爱", "作爱" };
	
	/**
	 * Cleared in onDestroy to end the poll loop; mPaused makes the handler skip polls while a
	 * client tap is handled.
	 */
	boolean mRuning = true;
	boolean mPaused = false;
    
	/**
	 * Created without a Looper argument while the activity is built, so it runs on the main thread
	 * and can touch adapters; message 1 from the poll thread starts a client-list request unless
	 * stopped or paused.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				// 轮询
				mHandler.removeMessages(0);
				if (mRuning && !mPaused) {
					getonlineclient();
				}

				break;

			}

		}

	};



  /**
   * Send callback: null means the request failed and dosql "error" means the server refused it,
   * with errorinfo shown. On success Up is set to Cur so the reload appends rather than clears.
   */
  private void insertNewWords(SysPassNewValue newsInfo) {
		
		if(newsInfo == null)
		{
			ToastUtils.show(main_serverchatActivity.this, "链接失败！");
			return;
		}
	
		
		if(newsInfo.getDosql().equals("error"))
		{
			ToastUtils.show(main_serverchatActivity.this, "发言失败,请重试: " + newsInfo.getErrorinfo());
			return;
		}
		
		//发言成功，刷新聊天内容
		
		mUpChatClientId = mCurChatClientId;
		GetChatWithClientData();
		
	}
   
  /**
   * Checks each banned word with indexOf in list order and stops at the first hit, showing that
   * word and returning false; for example a message containing a listed word anywhere returns
   * false, while one with none returns true. Each comparison is logged.
   */
  private boolean verifyWords(String words)
	{
	         boolean  bOK = true;
			 
			 for(int i = 0; i < noIncludeWords.length;i++)
			 {
			    String  noWords = noIncludeWords[i];
			    Log.i("spc",noWords);
			    
			    int position = words.indexOf(noWords);
			    
			    Log.i("spc","words=" + words + "   noWords=" + noWords);
			    Log.i("spc","position=" + String.valueOf(position));
			    
			    if(position >= 0)
			    {
			    	bOK = false;
			    	ToastUtils.show(main_serverchatActivity.this, "不允许包含关键字:" + noWords);
			    	break;
			    }
			 }
			 if(bOK == false)
			 {
				 return false;
			 }
		
		return true;
	}
	
    
    /**
     * Requests the current client's records after mLastdt and hands them to showChatRoomData. It
     * returns at once when no client is selected. When the selected id differs from a non-empty
     * previous id, the local list is cleared first so two conversations never mix.
     */
    public void GetChatWithClientData()
	{
      
       if (mCurChatClientId.equals(""))
       {
    	   return;
       }
      
      //如果当前聊天的id和上次聊天的id不一致，说明重新聊天，要清空原来的数据。
      if(!(mUpChatClientId.equals(mCurChatClientId)))
      {
    	  if(!mUpChatClientId.equals(""))
    	  {
    	
    	     mChatWithClientNewsList.clear();
		     mChatWithClientAdapter.notifyDataSetChanged();
    	  }
      }
      

		
		User user = new User();
		// uid stays -1 when no user is signed in; usercode is read but not sent.
		Long uid = -1L;
		String usercode = "";

		if (SPCApplication.getInstance().getHhCart().getUser() == null) {
		} else {
			uid = SPCApplication.getInstance().getHhCart().getUser().getId();
			usercode = SPCApplication.getInstance().getHhCart().getUser().getCode();
		}

		int pageIndex = 1;

		String SPName = "getChatRecordByClientId";
		String Arg1 = String.valueOf(uid);
		String Arg2 = mCurChatClientId;
		String Arg3 = mLastdt;
		String Arg4 = mCurChatClientTel;
		// The previous id is sent as Arg5 before being overwritten, so later calls see Up equal to
		// Cur and keep the list.
		String Arg5 = mUpChatClientId;
		mUpChatClientId = mCurChatClientId;
		String Arg6 = "";
	

		String Arg7 = "";
		String Arg8 = "";
		String Arg9 = "";
		String Arg10 = "";
		String Arg11 = "";
		String Arg12 = "";
		String Arg13 = "";
		String Arg14 = "";
		String Arg15 = "";
		String Arg16 = "";
		String Arg17 = "";
		String Arg18 = "";
		String Arg19 = "";
		String Arg20 = "";
		String Arg21 = "";
	

		getServerListYTask task = new getServerListYTask(new GetTaskCallback<List<SysPassNewValue>>() {

			@Override
			public void onPostExecute(String what, YGetTask<List<SysPassNewValue>> ygTask) {

				showChatRoomData(ygTask.getValue());

			}

		}, SPName, String.valueOf(pageIndex), Arg1, Arg2, Arg3, Arg4, Arg5, Arg6, Arg7,
				Arg8, Arg9, Arg10, Arg11, Arg12, Arg13, Arg14, Arg15, Arg16, Arg17, Arg18, Arg19, Arg20, Arg21);
		// Runs asynchronously; the callback later receives the list, or null on failure.
		task.execute();
	}

	/**
	 * Posts words to the current client, addressed by telephone, with the sender's id, nickname
	 * and mLastdt; the outcome goes to insertNewWords.
	 */
	public void SendChatWord(String words) {

		User user = new User();
		Long uid = -1L;
		String userNickName = "";

		if (SPCApplication.getInstance().getHhCart().getUser() == null) {
		} else {
			uid = SPCApplication.getInstance().getHhCart().getUser().getId();
			userNickName = SPCApplication.getInstance().getHhCart().getUser().getCode();
			// Overwrites the code read above, so only the nickname is sent.
			userNickName = SPCApplication.getInstance().getHhCart().getUser().getnickname();
		}

		String SPName = "insertChatWordWithClient";
		String Arg1 = String.valueOf(uid);
		String Arg2 = mCurChatClientTel;
		String Arg3 = mLastdt;
        String Arg4 = words;
		
		String Arg5 = "";
		String Arg6 = "";
		String Arg7 = "";
		String Arg8 = "";
		String Arg9 = "";
		String Arg10 = "";
		String Arg11 = "";
		String Arg12 = "";
		String Arg13 = "";
		String Arg14 = "";
		String Arg15 = "";
		String Arg16 = "";
		String Arg17 = "";
		String Arg18 = "";
		String Arg19 = "";
		String Arg20 = "";

		getServerValueYTask task = new getServerValueYTask(new GetTaskCallback<SysPassNewValue>() {

			@Override
			public void onPostExecute(String what, YGetTask<SysPassNewValue> ygTask) {

				insertNewWords(ygTask.getValue());

			}

		}, SPName, Arg1, userNickName, Arg2, Arg3, Arg4, Arg5, Arg6, Arg7, Arg8,
				Arg9, Arg10, Arg11, Arg12, Arg13, Arg14, Arg15, Arg16, Arg17, Arg18, Arg19, Arg20);
		task.execute();
	}

	/**
	 * Poll request for clients online for this user id, issued from the handler about every two
	 * seconds; results go to getonlineclientResult.
	 */
	public void getonlineclient() {

		User user = new User();
		Long uid = -1L;
		String usercode = "";

		if (SPCApplication.getInstance().getHhCart().getUser() == null) {
		} else {
			uid = SPCApplication.getInstance().getHhCart().getUser().getId();
			usercode = SPCApplication.getInstance().getHhCart().getUser().getCode();
			usercode = SPCApplication.getInstance().getHhCart().getUser().getnickname();
		}

		int pageIndex = 1;

		String SPName = "getOnlineClient";
		String Arg1 = String.valueOf(uid);
		String Arg2 = "";

		String Arg3 = "";
		String Arg4 = "";
		String Arg5 = "";
		String Arg6 = "";
		String Arg7 = "";
		String Arg8 = "";
		String Arg9 = "";
		String Arg10 = "";
		String Arg11 = "";
		String Arg12 = "";
		String Arg13 = "";
		String Arg14 = "";
		String Arg15 = "";
		String Arg16 = "";
		String Arg17 = "";
		String Arg18 = "";
		String Arg19 = "";
		String Arg20 = "";
		String Arg21 = "";

	

		getServerListYTask task = new getServerListYTask(new GetTaskCallback<List<SysPassNewValue>>() {

			@Override
			public void onPostExecute(String what, YGetTask<List<SysPassNewValue>> ygTask) {

				getonlineclientResult(ygTask.getValue());

			}

		}, SPName, String.valueOf(pageIndex), Arg1, Arg2, Arg3, Arg4, Arg5, Arg6, Arg7,
				Arg8, Arg9, Arg10, Arg11, Arg12, Arg13, Arg14, Arg15, Arg16, Arg17, Arg18, Arg19, Arg20, Arg21);
		task.execute();

	}

	
	/**
	 * Null shows a network toast, and a non-empty result replaces the whole list. If a client is
	 * selected, its entry is found by Arg1 and re-flagged with Arg9 "Y", since the fresh entries
	 * lack it. The chat is reloaded when Arg4 parses above zero: "3" reloads, "0" or "" does not.
	 * Integer.valueOf throws on non-numeric text.
	 */
	public void getonlineclientResult(List<SysPassNewValue> newsList)
	{

		if (newsList == null) {
			Toast.makeText(this, "网络连接失败", Toast.LENGTH_SHORT).show();
			
			if (currentClientPage == 1) {
				mClientNewsList.clear();
				mClientAdapter.notifyDataSetChanged();
		}
		} else {
			if (newsList.size() == 0) {
				if (currentClientPage == 1) {
					mClientNewsList.clear();
					mClientAdapter.notifyDataSetChanged();
				}

			} else {
				mClientNewsList.clear();
				mClientNewsList.addAll(newsList);
				mClientAdapter.notifyDataSetChanged();
			}
			
        if(!mCurChatClientId.equals(""))
        {
			int clientIdx = 0;
			String clientId;
	
			for (clientIdx = 0; clientIdx < mClientNewsList.size(); clientIdx++) 
	           {
	        	   clientId = mClientNewsList.get(clientIdx).getArg1(); 
	        	   
	        	   if(mCurChatClientId.equals(clientId))
	        	   {
	        		   mClientNewsList.get(clientIdx).setArg9("Y");
	        		   //如果该好友有未读信息，则立即刷新聊天内容。
	        		   String unReadChatCount = mClientNewsList.get(clientIdx).getArg4();
	        		   
	        		   if (!unReadChatCount.equals("")) 
	        		   {
	        			   int curCireadcount = Integer.valueOf(unReadChatCount).intValue();
	        			   if(curCireadcount > 0)
	        			   {
	        			      GetChatWithClientData();  
	        			   }
	        		   }
	     				
	        		   
	        	   }
	        	   
	           }
        }

		}
		
	}

	@Override
	public void onClick(View v) {
		// All clicks are dropped when AndroidUtils.isNotFastClick returns false.
		if (AndroidUtils.isNotFastClick()) {
			switch (v.getId()) {
			case R.id.bt_spc_head_return:
				finish();
				overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
				break;

		
		   case R.id.bt_serverchat_send:
           {
        	
        	EditText  wordsEditText = (EditText) this.findViewById(R.id.et_serverchat_sendwords);
        	
            String words = wordsEditText.getText().toString();

			// Checks run in order: empty text, more than 20 chars by String.length, then banned
			// words; "你好" has length 2 and passes the length check.
			if(words.equals(""))
			{
				
				Toast.makeText(main_serverchatActivity.this, "不能发送空记录.", Toast.LENGTH_SHORT).show();
				return ;
			}
			
			if(words.length() > 20)
			{
				
				Toast.makeText(main_serverchatActivity.this, "文字不能超过20个字.", Toast.LENGTH_SHORT).show();
				return ;
			}
        	
			if(verifyWords(words) == false)
			{
				return ;
			}
			
			// The input is emptied before the request is issued.
			wordsEditText.setText("");
			SendChatWord(words);

		   }
		   break;
		   
		   
		   // Client-row taps arrive here because the adapter was given this listener through
		   // setOnClick1, with the row position stored under button_tag1.
		   case R.id.btn_serverchatwithclient:
		   {
			 mPaused = true;//暂停轮询
		     Object tag = v.getTag(R.id.button_tag1);
			
			    if (tag != null && tag instanceof Integer) {
				    int  clientposition = (Integer) tag;
				    
				    mClientNewsList.get(clientposition).getId();
				    // Current becomes previous before the new id is read, so GetChatWithClientData
				    // sees a change and clears the old conversation.
				    mUpChatClientId = mCurChatClientId;
				    mUpChatClientTel = mCurChatClientTel;
				    mCurChatClientId  = mClientNewsList.get(clientposition).getArg1();
				    mCurChatClientTel  = mClientNewsList.get(clientposition).getArg6();
				    
				    
				    int clientIdx = 0;
				    
				    // Every row's Arg9 is reset, then only the tapped row gets "Y", so exactly one
				    // client is flagged.
				    for (clientIdx = 0; clientIdx < mClientNewsList.size(); clientIdx++) 
		            {
		        	   mClientNewsList.get(clientIdx).setArg9("");
		            }
		            
				    mClientNewsList.get(clientposition).setArg9("Y");
				    mClientAdapter.notifyDataSetChanged();
				    mLastdt = "";//清空，取所有数据。
				    
				    GetChatWithClientData();
			    }//if (tag != null && tag instanceof Integer)
			    
			    mPaused = false;//恢复轮询
		   }
		   break;
			
		   
			default:
				break;

			}
		}
	}

	/**
	 * Ends at once when the signature check fails. Otherwise it hides the keyboard, binds the chat
	 * and client lists to their shared backing lists with refresh and load-more disabled, and
	 * starts the poll thread.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_serverchat);
		
		//签名校验不通过则关闭页面。
		StopSecondSetupApk stopSecondSetupApk = new StopSecondSetupApk(main_serverchatActivity.this);
		if (stopSecondSetupApk.getSignInfo() == false)
		{
			ToastUtils.show(main_serverchatActivity.this,R.string.sdk_fangzhimuchmoresetup);
			finish();
			return ;
		}
		

		this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		
		includeTitle =  (View) findViewById(R.id.spc_include_new_serverchat_head);
		TextView textView = (TextView) includeTitle.findViewById(R.id.tv_spc_head_title);
		textView.setText("客服服务");
		returnImage = (Button) includeTitle.findViewById(R.id.bt_spc_head_return);
		returnImage.setOnClickListener(this);

		Button sendimg = (Button) findViewById(R.id.bt_serverchat_send);//发送消息按钮
		sendimg.setOnClickListener(this);
		
		
		View chatViewWithClientView = this.findViewById(R.id.xl_browse_serverchat_pullrefreshrecycleView);
		iChatWithClientRecyclerView = (IRecyclerView) chatViewWithClientView.findViewById(R.id.system_irecycleview_serverchattoclient);
		iChatWithClientRecyclerView.setLayoutManager(new LinearLayoutManager(this));
		mChatWithClientAdapter = new main_chattoclient_AllListAdapter(this, mChatWithClientNewsList,"item_chat_servertoclient_chatlist");
		iChatWithClientRecyclerView.setIAdapter(mChatWithClientAdapter);
		iChatWithClientRecyclerView.setRefreshEnabled(false);
		iChatWithClientRecyclerView.setLoadMoreEnabled(false);
		
		
		View chatViewClientView = this.findViewById(R.id.xl_browse_jingxiaoshangrenshu_pullrefreshrecycleView);
		iClientRecyclerView = (IRecyclerView) chatViewClientView.findViewById(R.id.system_irecycleview);
		iClientRecyclerView.setLayoutManager(new LinearLayoutManager(this));
		clientChatloadMoreFooterView = (LoadMoreFooterView) iClientRecyclerView.getLoadMoreFooterView();
		mClientAdapter = new servertoclient_leftposition_client_AllListAdapter(this, mClientNewsList,"item_chatclient_right");
		mClientAdapter.setOnClick1(this);
		iClientRecyclerView.setIAdapter(mClientAdapter);
		iClientRecyclerView.setOnRefreshListener(this);
		iClientRecyclerView.setOnLoadMoreListener(this);
		iClientRecyclerView.setRefreshEnabled(false);
		iClientRecyclerView.setLoadMoreEnabled(false);

		//启动轮询，获取在线客户。
       Thread mthread = new Thread(new ChatPollThread());
       // The ChatPollThread is used as a Runnable; its loop runs until onDestroy clears mRuning.
       mthread.start();
		

	}

	@Override
	public void onLoadMore() {
		
	}

	@Override
	public void onRefresh() {
		
	}
	
	/**
	 * Sleeps two seconds, then posts message 1 to the handler, so the request runs on the main
	 * thread. An interrupt is printed and the loop goes on.
	 */
	class ChatPollThread extends Thread {  
        @Override  
        public void run() {  
            while (mRuning) {  
                try {  
                    sleep(2000); // 线程暂停2秒，单位毫秒
                    Message message = new Message();  
                    message.what = 1;  
                    mHandler.sendMessage(message);// 发送消息 
                } catch (InterruptedException e) {  
                    e.printStackTrace();  
                }  
            }  
        }  
    }  

	/**
	 * Appends a non-empty result and advances currentChatPage, then stores the last record's Arg4
	 * as mLastdt and scrolls to it. With 5 records, len is 4, so mLastdt takes item 4's Arg4 and
	 * the view scrolls to position 4. With no records mLastdt is kept.
	 */
	public void showChatRoomData(List<SysPassNewValue> newsList) {
	
		if (newsList == null) {
			Toast.makeText(this, "网络连接失败", Toast.LENGTH_SHORT).show();
			if (currentChatPage == 1) {
				mChatWithClientNewsList.clear();
				mChatWithClientAdapter.notifyDataSetChanged();
				
			}

		} else {
			if (newsList.size() == 0) {
				if (currentChatPage == 1) {
					mChatWithClientNewsList.clear();
					mChatWithClientAdapter.notifyDataSetChanged();
					
				}

			} else {
				currentChatPage++;
				
				mChatWithClientNewsList.addAll(newsList);
				mChatWithClientAdapter.notifyDataSetChanged();

			}
			
			int len = mChatWithClientNewsList.size();
			len = len - 1;
			//让列表显示在最底下
			
			if(len >= 0)
			{
			  mLastdt = mChatWithClientNewsList.get(len).getArg4();//记录最后一条数据，下次获取时接着请求。
			}
			iChatWithClientRecyclerView.scrollToPosition(len);
			
			
		}

	}


	@Override
	protected void onDestroy() {
	      // Stops the poll loop, which exits after its current sleep, and drops poll messages
	      // still queued.
	      super.onDestroy();
		  mRuning = false;
		  mHandler.removeMessages(1);
	}
	

}
