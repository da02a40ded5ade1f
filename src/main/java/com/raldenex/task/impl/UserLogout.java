/*
 * A plain YTask named after its own class, with an empty onExecute, so running it only reports
 * phases 0, 1 and 2 to the listener.
 */
package com.raldenex.task.impl;

import com.raldenex.task.TaskCallback;
import com.raldenex.task.YTask;

public class UserLogout extends YTask {
	private Long id=null;
	public UserLogout(TaskCallback listener,Long id) {
		super(UserLogout.class.getName(),listener);
		this.id=id;
	}
	@Override
	public void onExecute(){
	}
}
