/*
 * Single-value variant: the map is passed to DataAPI.sendOrderToServerForValue on the worker
 * thread. YGetTask keeps the returned Result under the class name, and the post-execute listener
 * fetches it through getValue.
 */
package com.util.task.impl;

import com.util.data.DataAPI;
import com.util.data.Result;
import com.util.data.SysPassNewValue;
import com.util.task.YGetTask;
import com.util.task.TaskListener;

import java.util.HashMap;
import java.util.Map;

public class sendOrderToServerForValueYTask extends YGetTask<Result<SysPassNewValue>> {
	private Map<String,String> map = new HashMap<String, String>();
	
	public sendOrderToServerForValueYTask(TaskListener listener,
			Map<String,String> map) {
		super(listener);
		this.map = map;
	}

	@Override                                                             
	public Result<SysPassNewValue> _get() {
		return DataAPI.sendOrderToServerForValue(map);
	}
}
