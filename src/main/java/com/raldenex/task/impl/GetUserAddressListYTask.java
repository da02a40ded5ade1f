/*
 * A YGetTask for a list of UserAddress, built from a listener, a user id and a page number; its
 * _get returns null, so getValue is null.
 */
package com.raldenex.task.impl;

import com.raldenex.model.UserAddress;
import com.raldenex.task.TaskCallback;
import com.raldenex.task.YGetTask;

import java.util.List;

public class GetUserAddressListYTask extends YGetTask<List<UserAddress>>{
	private Long userid=null;
	private int  curpage=0;
	
	public GetUserAddressListYTask(TaskCallback listener,Long userid,int curpage) {
		super(listener);
		this.userid=userid;
		this.curpage=curpage;
	}
	@Override
	public List<UserAddress> _get() {
	   return	null;
	}

}
