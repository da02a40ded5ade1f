/*
 * A YGetTask<User> built from a listener, a user and a modifyType string; its _get returns null,
 * so getValue after execution is null.
 */
package com.raldenex.task.impl;

import com.raldenex.model.User;
import com.raldenex.task.TaskCallback;
import com.raldenex.task.YGetTask;

public class HhUserModifyPersonInfoYTask extends YGetTask<User>{
	private User user=null;
	private String modifyType=null;
	
	public HhUserModifyPersonInfoYTask(TaskCallback listener,User user,String modifyType) {
		super(listener);
		this.user=user;
		this.modifyType=modifyType;
	}
	@Override
	public User _get() {
	return	null;
	}

}
