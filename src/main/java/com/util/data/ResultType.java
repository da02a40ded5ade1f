/*
 * Holds Gson Type tokens for Result payloads; each anonymous TypeToken subclass keeps the generic
 * arguments that erasure would drop, for use as the type given to requestPost.
 */
package com.util.data;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 需要获取Type的实体类，请在下面定义数据
 */
public class ResultType {

	public static final Type SysPassNewValue = new TypeToken<Result<SysPassNewValue>>(){}.getType();
	public static final Type SysPassNewValueList = new TypeToken<Result<List<SysPassNewValue>>>(){}.getType();
	public static final Type SysPassNewValueForClass = new TypeToken<Result<List<SysPassNewValueForClass>>>(){}.getType();
}
