/*
 * Binds chat rows for a conversation with customer service, on a base adapter built with three
 * layout resource names. IntValue1 picks the content. 1 fills the service agent's avatar, name and
 * message, and 3 fills the user's own avatar and message. In both cases the avatar address is the
 * application's web image path followed by the item's photo value.
 */
package com.raldenex.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.raldenex.R;
import com.raldenex.SPCApplication;
import com.raldenex.libs.AndroidUtils;
import com.util.data.SysPassNewValue;

import java.util.List;

//客户端聊天的适配器
public class main_chattoserver_AllListAdapter extends basenNewManyLayoutRecyleViewAdapter {
	 //当前用户是否已经登录
    boolean ihaslogin=false;
    private String curuserid="";//表示当前消息的发送者,默认是空
    /**
     * The three layout names are passed straight through in the order given. How each maps to a
     * row type is decided by the base adapter.
     */
    public main_chattoserver_AllListAdapter(Context context, List<SysPassNewValue> data, String viewResourseName,String viewResourseName3,String viewResourseName1) {
        super(context, data, viewResourseName,viewResourseName3,viewResourseName1);
    }
    public void setCurrentSenderId(String value){
    	curuserid=value;
    }
    public void setLoginStatus(boolean ifhaslogin)
	{
		ihaslogin=ifhaslogin;
	}
    @Override
    public void setspecialControl(SysPassNewValue item, int position,View container) {
    	String webImagePath=SPCApplication.getInstance().getWebImagePath();
    	
    	String messageId=item.getMessageId();//消息ID
		String messageSender=item.getMessageSender();
		String messageReciver=item.getMessageReciver();
		String messageInfo=item.getMessageInfo();
		
		String sender=item.getSender();//获取发送者的名字
		String receiver=item.getReceiver();//获取接收者的名字
		String receiverphoto=webImagePath+item.getphoto();//发送者头像
		String messageDateTime=item.getMessageDate();
		// Only 1 and 3 are handled below. Any other value binds nothing in this method.
		int viewtype=item.getIntValue1();//1为客服消息，3为自己发送的消息
		
		Log.i("devuser","viewtype="+String.valueOf(viewtype));
		Log.i("devuser","receiverphoto="+receiverphoto);
		
    	if(viewtype==1){
    		//显示客服消息
    		AndroidUtils.setWebImageView(container, R.id.web_img_header,receiverphoto);
    		AndroidUtils.setTextView(container, R.id.tv_chat_left_servername,sender);
    		AndroidUtils.setTextView(container, R.id.tv_chat_left_server_say,messageInfo);
    	}
    	if(viewtype==3){
    		//显示自己发送的消息
    		String mysselfheader=receiverphoto;
    		AndroidUtils.setWebImageView(container, R.id.web_myselft_img_header,mysselfheader);
    		AndroidUtils.setTextView(container, R.id.tv_servertoclient_chat_left_i_say,messageInfo);
    	}
	}


}
