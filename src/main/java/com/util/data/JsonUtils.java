package com.util.data;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;

public class JsonUtils {

	private static final Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();

	/**
	 * An empty text gives null; text that is not valid JSON throws.
	 */
	public static <T> T toObject(String json, Class<T> clazz) {
		return gson.fromJson(json, clazz);
	}

	public static <T> T toObject(String json, Type type) {
		return gson.fromJson(json, type);
	}

	public static String toJson(Object obj) {
		return gson.toJson(obj);
	}
}
