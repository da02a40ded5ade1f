/*
 * Holds the string constants for the WeChat sample: the app id, the field keys for actions and
 * results, and the keys that carry a title, message and thumbnail to the show-message screen.
 */
package com.tencent.sample;

/*
 * 微信平台应用id,需要在注册应用的时候填入
 */
public class AppConstants{
	
	public static final String APP_ID 	= "YOUR_WX_APP_ID";
	
    /**
     * Alias of APP_ID, so both names always hold the same value.
     */
    public static final String WX_APP_ID 	= APP_ID;
	public static final String WX_ACTION 	= "action";				//行为
	public static final String WX_ACTION_INVITE = "invite";
	public static final String WX_RESULT	= "result";				//返回
	public static final String WX_RESULT_CODE = "ret";				//code
	public static final String WX_RESULT_MSG = "msg";			    //msg

	public static class ShowMsgActivity {
		public static final String STitle = "showmsg_title";
		public static final String SMessage = "showmsg_message";
		public static final String BAThumbData = "showmsg_thumb_data";
	}
}
