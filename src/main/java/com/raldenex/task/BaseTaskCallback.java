/*
 * Reduces TaskCallback to one hook: only status 2, after execution, reaches onPostExecute, and
 * statuses 0 and 1 are dropped.
 */
package com.raldenex.task;

public abstract class BaseTaskCallback implements TaskCallback{
	@Override
	public void execute(String taskName, YTask task,int status) {
		if(2==status){
			onPostExecute(taskName, task);
		}
	}	
	
	public abstract void onPostExecute(String taskName, YTask task);
}
