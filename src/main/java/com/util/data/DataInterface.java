/*
 * Defines how server data is fetched from a parameter map, either as a list, as a single value, or
 * as a test list of class values.
 */
package com.util.data;

import java.util.List;
import java.util.Map;

public interface DataInterface {

	public Result<List<SysPassNewValue>> getServerList(Map<String, String> map);

	public Result<List<SysPassNewValueForClass>> getServerListTest(Map<String, String> map);

	public Result<SysPassNewValue> getServerValue(Map<String, String> params);
}
