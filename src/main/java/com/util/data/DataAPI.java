/*
 * A static facade that forwards each call to one shared ClientDataInterface, so callers get signed
 * server requests without creating a client.
 */
package com.util.data;

import java.util.List;
import java.util.Map;

public class DataAPI {

	/**
	 * Created once when the class loads and shared by all three methods.
	 */
	private static final DataInterface dataInterface =  (new ClientDataInterface());

	public static Result<List<SysPassNewValue>> sendOrderToServerForList(Map<String, String> map) {
		return dataInterface.getServerList(map);
	}

	public static Result<SysPassNewValue> sendOrderToServerForValue(Map<String, String> map) {
		return dataInterface.getServerValue(map);
	}
	public static Result<List<SysPassNewValueForClass>> sendOrderToServerForListTest(Map<String, String> map) {
		return dataInterface.getServerListTest(map);
	}
}
