/*
 * A YGetTask<SPCShouYeArgument> built from a listener and a user id string; _get returns null, so
 * the value read back is null.
 */
package com.raldenex.task.impl;

import com.raldenex.model.SPCShouYeArgument;
import com.raldenex.task.TaskCallback;
import com.raldenex.task.YGetTask;

public class GetShouYeSystemArgumentYTask extends YGetTask<SPCShouYeArgument>{
	private String userid=null;
	
	public GetShouYeSystemArgumentYTask(TaskCallback listener,String userid) {
		super(listener);
		this.userid=userid;
	}
	@Override
	public SPCShouYeArgument _get() {
	return null;
	}

}
