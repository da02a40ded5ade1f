/*
 * Holds Gson Type tokens, one per reply shape, each describing Result wrapping a model or a list
 * of models. Each field is built from an anonymous TypeToken subclass, because its generic
 * superclass keeps the full parameterized type that erasure would otherwise drop. getType()
 * extracts that type once, when the class loads. Callers such as ClientDataInterface pass a field
 * to HttpRequest.requestPost and cast Result.getData() to the matching type.
 */
package com.raldenex.data;

import com.raldenex.libs.Result;
import com.raldenex.model.SPCShouYeArgument;
import com.raldenex.model.SPCSysArgument;
import com.raldenex.model.SysPassNewValue;
import com.raldenex.model.SysPassValue;
import com.raldenex.model.SysPassValueChar;
import com.raldenex.model.User;
import com.raldenex.model.UserAddress;
import com.raldenex.model.UserTips;
import com.raldenex.model.Userdianzhan;
import com.raldenex.model.myShop;

import java.lang.reflect.Type;
import java.util.List;

public class ResultType {

	public static final Type SPCSysArgument = new com.google.gson.reflect.TypeToken<Result<SPCSysArgument>>() {
	}.getType();

	/**
	 * The field shares its name with the imported model class; this compiles because the generic
	 * argument is a type context, where Java looks up types rather than fields.
	 */
	public static final Type User = new com.google.gson.reflect.TypeToken<Result<User>>() {
	}.getType();

	public static final Type UserTips = new com.google.gson.reflect.TypeToken<Result<UserTips>>() {
	}.getType();

	public static final Type SysPassNewValue = new com.google.gson.reflect.TypeToken<Result<SysPassNewValue>>() {
	}.getType();
	/**
	 * List replies need their own constant, since a Result<List<X>> type cannot be derived from
	 * the single-object token at runtime; getServerList depends on this one.
	 */
	public static final Type SysPassNewValueList = new com.google.gson.reflect.TypeToken<Result<List<SysPassNewValue>>>() {
	}.getType();

	public static final Type SPCShouYeArgument = new com.google.gson.reflect.TypeToken<Result<SPCShouYeArgument>>() {
	}.getType();

	public static final Type UserAddressList = new com.google.gson.reflect.TypeToken<Result<List<UserAddress>>>() {
	}.getType();

	public static final Type UserAddress = new com.google.gson.reflect.TypeToken<Result<UserAddress>>() {
	}.getType();

	public static final Type SysPassValue = new com.google.gson.reflect.TypeToken<Result<SysPassValue>>() {
	}.getType();
	
	public static final Type Userdianzhan = new com.google.gson.reflect.TypeToken<Result<Userdianzhan>>() {
	}.getType();
	
	public static final Type stringList = new com.google.gson.reflect.TypeToken<Result<List<String>>>() {
	}.getType();
	
	public static final Type SysPassValueList = new com.google.gson.reflect.TypeToken<Result<List<SysPassValue>>>() {
	}.getType();
		
	public static final Type SysPassValueChar = new com.google.gson.reflect.TypeToken<Result<SysPassValueChar>>() {
	}.getType();
	
	public static final Type SysPassValueCharList = new com.google.gson.reflect.TypeToken<Result<List<SysPassValueChar>>>() {
	}.getType();

	public static final Type myShop = new com.google.gson.reflect.TypeToken<Result<myShop>>() {
	}.getType();
}
