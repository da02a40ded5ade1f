/*
 * A YGetTask<Userdianzhan> built from a listener and a Userdianzhan value; _get returns null, so
 * getValue yields null.
 */
package com.raldenex.task.impl;

import com.raldenex.model.Userdianzhan;
import com.raldenex.task.TaskCallback;
import com.raldenex.task.YGetTask;

public class UserDianzanYTask extends YGetTask<Userdianzhan>{
	private Userdianzhan dztype=null;
	
	public UserDianzanYTask(TaskCallback listener,Userdianzhan dztype) {
		super(listener);
		this.dztype=dztype;
	}
	@Override
	public Userdianzhan _get() {
	return	null;
	}

}
