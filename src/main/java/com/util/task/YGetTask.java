/*
 * Runs _get on the worker thread in onExecute and stores the result under the class name. After
 * the task completes, getValue reads it back by the same key, returning null if nothing was
 * stored.
 */
package com.util.task;

public abstract class YGetTask<T> extends YTask {

	public YGetTask(TaskListener listener) {
		super(null, listener);
	}

	/**
	 * 获取任务执行的结果
	 * 
	 * @return
	 */
	public abstract T _get();

	@Override
	public String getName() {
		return getClass().getName();
	}

	/**
	 * 获取任务返回的结果
	 * 
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public T getValue() {
		T result = null;
		Object obj = getAttribute(getName());
		if (null != obj) {
			result = (T) obj;
		}
		return result;
	}

	@Override
	public void onExecute() {
		T result = _get();
		setAttribute(getName(), result);
	}
}
