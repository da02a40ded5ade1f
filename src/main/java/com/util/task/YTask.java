/*
 * Wraps AsyncTask so that a TaskListener hears each stage as a number: 0 in onPreExecute, 1 at the
 * end of doInBackground on the worker thread, and 2 in onPostExecute. Subclasses do their work in
 * onExecute. Results and any caught error share one attribute map, keyed by name and by ERROR.
 */
package com.util.task;

import android.os.AsyncTask;
import android.util.Log;

import java.util.HashMap;

/**
 * AsyncTask封装
 * 
 */
public abstract class YTask extends AsyncTask<Void, Void, Void> {
	public static final String ERROR = "_error";
	private String name = null;

	private String tags = "huahua";

	private TaskListener listener = null;

	/**
	 * A plain HashMap that is written on the worker thread in onExecute and read by listeners from
	 * state 1 onward.
	 */
	private HashMap<String, Object> attribute = new HashMap<String, Object>();

	@Override
	protected Void doInBackground(Void... params) {
		Log.i(tags, "YTask doInBackground " + getName());
		try {
			onExecute();
		} catch (Throwable e) {
			Log.e(tags, getName() + " execute error", e);
			// Storing the error instead of rethrowing it keeps states 1 and 2 coming, and makes
			// executeSuccessed return false.
			setError(e);
		}
		// 状态 1：后台执行完毕
		listener.onTaskStateChanged(getName(), this, 1);
		return null;
	}

	public YTask(String name, TaskListener listener) {
		this.name = name;
		this.listener = listener;
	}

	/**
	 * True whenever nothing was stored under ERROR, including for a task whose onExecute stored no
	 * result at all.
	 */
	public boolean executeSuccessed() {
		return null == getError();
	}

	public Object getAttribute(String key) {
		return attribute.get(key);
	}

	public Throwable getError() {
		return (Throwable) getAttribute(ERROR);
	}

	public String getName() {
		return name;
	}

	/**
	 * 在这里执行任务
	 */
	public abstract void onExecute();

	@Override
	protected void onPostExecute(Void void1) {
		super.onPostExecute(void1);
		// 状态 2：执行结束（主线程）
		listener.onTaskStateChanged(getName(), this, 2);

		Log.i(tags, "YTask onPostExecute " + getName());
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// 状态 0：开始执行前
		listener.onTaskStateChanged(getName(), this, 0);
		Log.i(tags, "YTask onPreExecute " + getName());
	}

	public void setAttribute(String key, Object value) {
		attribute.put(key, value);
	}

	public void setError(Throwable e) {
		setAttribute(ERROR, e);
	}
}
