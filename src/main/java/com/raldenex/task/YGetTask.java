/*
 * Base for tasks that yield one value: onExecute stores _get's result under the runtime class
 * name, and getValue reads it back after execution.
 */
package com.raldenex.task;

public abstract  class YGetTask<T> extends YTask{
	public YGetTask(TaskCallback listener){
		super(null,listener);
	}
	
	public  abstract T _get() throws Exception;

	@Override
	public String getName() {
		return getClass().getName();
	}
	
	@SuppressWarnings("unchecked")
	public T getValue(){
		return (T)getAttribute(getName());
	}
	
	@Override
	public void onExecute() throws Exception {
		// If _get throws, the store is skipped, so getValue returns null and YTask records the
		// error instead.
		T value = _get();
		setAttribute(getName(), value);
	}
}
