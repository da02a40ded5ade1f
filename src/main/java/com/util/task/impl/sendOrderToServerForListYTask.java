/*
 * Sends the given string map through DataAPI.sendOrderToServerForList on the worker thread.
 * YGetTask stores the returned list Result so that the listener can read it with getValue once the
 * task has finished.
 */
package com.util.task.impl;

import com.util.data.DataAPI;
import com.util.data.Result;
import com.util.data.SysPassNewValue;
import com.util.task.YGetTask;
import com.util.task.TaskListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class sendOrderToServerForListYTask extends YGetTask<Result<List<SysPassNewValue>>> {
	private Map<String,String> map = new HashMap<String, String>();
	
	public sendOrderToServerForListYTask(TaskListener listener, Map<String,String> map) {
		super(listener);
		this.map = map;
	}

	@Override
	public Result<List<SysPassNewValue>> _get() {
		return DataAPI.sendOrderToServerForList(map);
	}
}
