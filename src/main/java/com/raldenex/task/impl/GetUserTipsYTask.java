/*
 * A YGetTask<UserTips> built from a listener and a UserTips; _get returns null, so getValue after
 * execution yields null.
 */
package com.raldenex.task.impl;

import com.raldenex.model.UserTips;
import com.raldenex.task.TaskCallback;
import com.raldenex.task.YGetTask;

public class GetUserTipsYTask extends YGetTask<UserTips>{
	private UserTips usertips=null;
	
	public GetUserTipsYTask(TaskCallback listener,UserTips usertips) {
		super(listener);
		this.usertips=usertips;
	}
	@Override
	public UserTips _get() {
	return	null;
	}

}
