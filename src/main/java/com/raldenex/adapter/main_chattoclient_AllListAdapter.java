/*
 * Binds one chat row that can take three forms, chosen by Arg1. "0" is a timestamp line showing
 * Arg4. "2" is a message from the server side, with the sender name from Arg2 and the text from
 * Arg3. "1" is the user's own message, showing Arg3. For each form, the matching container is made
 * visible and the other two are set to GONE, so the same row layout serves all three.
 */
package com.raldenex.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.raldenex.R;
import com.raldenex.model.SysPassNewValue;

import java.util.List;

//客户端聊天的适配器
public class main_chattoclient_AllListAdapter extends baseRecyleViewAdapter {
	public main_chattoclient_AllListAdapter(Context context, List<SysPassNewValue> data, String orderFileds) {
        super(context, data, orderFileds);
    }

    @Override
    public void setspecialControl(SysPassNewValue hashMap, int position,View view) {
        // All three containers are looked up first because each branch has to hide the other two.
        // A recycled row may still be showing the layout of its previous item.
        View ll_info_list_layout_servertoclient=view.findViewById(R.id.ll_info_list_layout_servertoclient);
        View ll_servertoclient_info_list_curdt_layout=view.findViewById(R.id.ll_servertoclient_info_list_curdt_layout);
        View hh_servertoclient_info_list_layout_mine=view.findViewById(R.id.hh_servertoclient_info_list_layout_mine);
        String viewtype=hashMap.getArg1();
        String servername=hashMap.getArg2();
        String servertoclientsay=hashMap.getArg3();
        String servertoclientdt=hashMap.getArg4();
        // The user's own text and the server's text both come from Arg3. Which one it means
        // depends on Arg1.
        String mineinputtext=hashMap.getArg3();
        // Arg1 must be non-null. The checks are separate ifs, but their values differ, so at most
        // one runs. Any other value changes no visibility and leaves whatever the recycled view
        // last showed.
        if(viewtype.equals("0")){
        	//当前时间
        	ll_servertoclient_info_list_curdt_layout.setVisibility(View.VISIBLE);
        	ll_info_list_layout_servertoclient.setVisibility(View.GONE);
            hh_servertoclient_info_list_layout_mine.setVisibility(View.GONE);
        	TextView v_servertoclient_chat_current_time=(TextView)view.findViewById(R.id.v_servertoclient_chat_current_time);
        	v_servertoclient_chat_current_time.setText(servertoclientdt);
        }
        if(viewtype.equals("2")){
        	//服务器向客户端发送信息
        	ll_info_list_layout_servertoclient.setVisibility(View.VISIBLE);
            hh_servertoclient_info_list_layout_mine.setVisibility(View.GONE);
            ll_servertoclient_info_list_curdt_layout.setVisibility(View.GONE);
            
        	TextView v_chat_left_servertoclientname=(TextView)view.findViewById(R.id.v_chat_left_servertoclientname);
        	v_chat_left_servertoclientname.setText(servername);
        	
        	TextView tv_chat_left_servertoclient_say=(TextView)view.findViewById(R.id.tv_chat_left_servertoclient_say);
        	tv_chat_left_servertoclient_say.setText(servertoclientsay);
        }
        if(viewtype.equals("1")){
            hh_servertoclient_info_list_layout_mine.setVisibility(View.VISIBLE);
            ll_servertoclient_info_list_curdt_layout.setVisibility(View.GONE);
            ll_info_list_layout_servertoclient.setVisibility(View.GONE);
        	TextView tv_servertoclient_chat_left_i_say=(TextView)view.findViewById(R.id.tv_servertoclient_chat_left_i_say);
            tv_servertoclient_chat_left_i_say.setText(mineinputtext);
        }
        
    }
}
