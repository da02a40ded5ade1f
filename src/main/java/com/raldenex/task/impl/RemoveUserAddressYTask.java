/*
 * A YGetTask<UserAddress> built from a listener and an address; _get returns null, so the stored
 * and returned value is null.
 */
package com.raldenex.task.impl;

import com.raldenex.model.UserAddress;
import com.raldenex.task.TaskCallback;
import com.raldenex.task.YGetTask;

public class RemoveUserAddressYTask extends YGetTask<UserAddress>{
	private UserAddress address=null;
	
	public RemoveUserAddressYTask(TaskCallback listener,UserAddress address) {
		super(listener);
		this.address=address;
	}
	@Override
	public UserAddress  _get() {
	return	null;
	}

}
