/*
 * A YGetTask<SysPassNewValue> holding one SysPassNewValue given at construction; _get returns
 * null, so getValue after execution is null.
 */
package com.raldenex.task.impl;

import com.raldenex.model.SysPassNewValue;
import com.raldenex.task.TaskCallback;
import com.raldenex.task.YGetTask;

public class sendOrderToServerForValueYTask extends YGetTask<SysPassNewValue>{
	private SysPassNewValue temp=null;
	
	public sendOrderToServerForValueYTask(TaskCallback listener,SysPassNewValue temp) {
		super(listener);
		this.temp=temp;
	}

	@Override
	public SysPassNewValue  _get() {
	return	null;
	}

}
