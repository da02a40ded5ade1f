/*
 * A YGetTask<User> built from a listener and a user; _get returns null, so getValue after
 * execution is null.
 */
package com.raldenex.task.impl;

import com.raldenex.model.User;
import com.raldenex.task.TaskCallback;
import com.raldenex.task.YGetTask;

public class UserModifyPwdYTask extends YGetTask<User>{
	private User user=null;
	
	public UserModifyPwdYTask(TaskCallback listener,User user) {
		super(listener);
		this.user=user;
	}


	@Override
	public User _get() {
	return null;
	}
}
