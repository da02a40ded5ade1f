/*
 * Hands a finished task to onGetTaskPostExecute after casting it to YGetTask<T>. Anything thrown,
 * including a failed cast, is logged and shown as a long Toast built on SPCApplication.instance.
 */
package com.util.task;

import android.util.Log;
import android.widget.Toast;

import com.raldenex.SPCApplication;

/**
 * 任务监听
 * 
 */
public abstract class GetTaskListener<T> extends PostExecuteTaskListener {

	/**
	 * 任务执行完毕后调用
	 * 
	 * @param taskName
	 * @param task
	 */
	public abstract void onGetTaskPostExecute(String taskName, YGetTask<T> task);

	@Override
	@SuppressWarnings("unchecked")
	public void onTaskPostExecute(String taskName, YTask task) {
		try {
			onGetTaskPostExecute(taskName, (YGetTask<T>) task);
		} catch (Throwable t) {
			Log.e("yimi", taskName + "error", t);
			Toast.makeText(SPCApplication.instance, t.getLocalizedMessage(), Toast.LENGTH_LONG).show();
		}
	}
}
