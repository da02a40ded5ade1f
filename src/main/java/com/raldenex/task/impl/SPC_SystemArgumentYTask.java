/*
 * A YGetTask<SPCSysArgument> built from a listener alone; _get returns null, so getValue after
 * execution is null.
 */
package com.raldenex.task.impl;

import com.raldenex.model.SPCSysArgument;
import com.raldenex.task.TaskCallback;
import com.raldenex.task.YGetTask;

public class SPC_SystemArgumentYTask extends YGetTask<SPCSysArgument>{
	public SPC_SystemArgumentYTask(TaskCallback listener) {
		super(listener);
	}
	@Override
	public SPCSysArgument  _get() {
	return	null;
	}

}
