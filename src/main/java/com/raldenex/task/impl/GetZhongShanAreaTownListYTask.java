/*
 * A YGetTask<List<String>> built from a listener alone; _get returns null, so the value read
 * through getValue is null.
 */
package com.raldenex.task.impl;

import com.raldenex.task.TaskCallback;
import com.raldenex.task.YGetTask;

import java.util.List;

public class GetZhongShanAreaTownListYTask extends YGetTask<List<String>>{
	public GetZhongShanAreaTownListYTask(TaskCallback listener) {
		super(listener);
	}
	@Override
	public List<String>  _get() {
	return	null;
	}

}
