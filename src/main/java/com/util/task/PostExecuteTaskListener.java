/*
 * Filters state changes so that only state 2, which YTask sends from onPostExecute, reaches
 * onTaskPostExecute.
 */
package com.util.task;

/**
 * TaskListener简单封装
 * 
 */
public abstract class PostExecuteTaskListener implements TaskListener {

	public abstract void onTaskPostExecute(String taskName, YTask task);

	@Override
	public void onTaskStateChanged(String taskName, YTask task, int state) {
		// 状态 2：执行结束
		if (2 == state)
			onTaskPostExecute(taskName, task);
	}
}
