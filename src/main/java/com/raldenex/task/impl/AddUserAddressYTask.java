/*
 * A YGetTask<UserAddress> built from a listener and an address; after execution getValue returns
 * what _get returned, which here is null.
 */
package com.raldenex.task.impl;

import com.raldenex.model.UserAddress;
import com.raldenex.task.TaskCallback;
import com.raldenex.task.YGetTask;

public class AddUserAddressYTask  extends YGetTask<UserAddress>{

	private UserAddress  address=null;

	
	public AddUserAddressYTask(TaskCallback listener,UserAddress  address) {
		super(listener);
		this.address=address;
	}

	@Override
	public UserAddress _get() {
	return	null;
	}

}
