/*
 * Follows the same flow as the list task but is typed for SysPassNewValueForClass. The map goes to
 * DataAPI.sendOrderToServerForListTest in the background, and the Result is stored under this
 * class's name for getValue.
 */
package com.util.task.impl;

import com.util.data.DataAPI;
import com.util.data.Result;
import com.util.data.SysPassNewValueForClass;
import com.util.task.YGetTask;
import com.util.task.TaskListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class sendOrderToServerForListYTaskTest extends YGetTask<Result<List<SysPassNewValueForClass>>> {
	private Map<String,String> map = new HashMap<String, String>();
	
	public sendOrderToServerForListYTaskTest(TaskListener listener, Map<String,String> map) {
		super(listener);
		this.map = map;
	}

	@Override
	public Result<List<SysPassNewValueForClass>> _get() {
		return DataAPI.sendOrderToServerForListTest(map);
	}
}
