/*
 * A YGetTask<List<SysPassNewValue>> holding one SysPassNewValue given at construction; _get
 * returns null, so getValue after execution gives no list.
 */
package com.raldenex.task.impl;

import com.raldenex.model.SysPassNewValue;
import com.raldenex.task.TaskCallback;
import com.raldenex.task.YGetTask;

import java.util.List;

public class sendOrderToServerForListYTask extends YGetTask<List<SysPassNewValue>>{
	private SysPassNewValue temp=null;
	
	public sendOrderToServerForListYTask(TaskCallback listener,SysPassNewValue temp) {
		super(listener);
		this.temp=temp;
	}

	@Override
	public List<SysPassNewValue>  _get() {
	return	null;
	}

}
