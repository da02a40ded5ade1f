/*
 * A YGetTask<UserAddress> built from a listener and an address; its _get returns null, so getValue
 * after execution is null.
 */
package com.raldenex.task.impl;

import com.raldenex.model.UserAddress;
import com.raldenex.task.TaskCallback;
import com.raldenex.task.YGetTask;

public class EditUserAddressYTask extends YGetTask<UserAddress>{

	private UserAddress  address=null;

	
	public EditUserAddressYTask(TaskCallback listener,UserAddress  address) {
		super(listener);
		this.address=address;
	}

	@Override
	public UserAddress _get() {
	return	null;
	}

}
