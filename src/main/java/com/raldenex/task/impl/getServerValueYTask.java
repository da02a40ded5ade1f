package com.raldenex.task.impl;

import com.raldenex.data.ClientDataInterface;
import com.raldenex.model.SysPassNewValue;
import com.raldenex.task.TaskCallback;
import com.raldenex.task.YGetTask;

/**
 * Runs a single-value operation of the positional API. The strings after funName are userid and
 * then arg1..arg20 in order; missing ones are sent empty, extra ones are not sent.
 */
public class getServerValueYTask extends YGetTask<SysPassNewValue> {
	private String funName;
	private String[] args;

	public getServerValueYTask(TaskCallback listener, String funName, String... args) {
		super(listener);
		this.funName = funName;
		this.args = args;
	}

	private String a(int i) {
		return i < args.length ? args[i] : "";
	}

	@Override
	public SysPassNewValue _get() throws Exception {
		return new ClientDataInterface().getServerValue(funName, a(0), a(1), a(2), a(3), a(4), a(5), a(6),
				a(7), a(8), a(9), a(10), a(11), a(12), a(13), a(14), a(15), a(16), a(17), a(18), a(19), a(20));
	}
}
