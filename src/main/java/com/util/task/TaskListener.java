package com.util.task;

/**
 * 任务执行监听
 * 
 */
public interface TaskListener {

	/**
	 * 任务状态发生改变
	 * 
	 * @param taskName
	 * @param task
	 * @param state
	 */
	public void onTaskStateChanged(String taskName, YTask task, int state);

}
