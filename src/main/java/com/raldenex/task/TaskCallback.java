package com.raldenex.task;

/**
 * Statuses 0 and 2 arrive on the UI thread, and status 1 on the background thread.
 */
public interface TaskCallback {
	// status: 0 before execution, 1 in background, 2 after execution
	public void execute(String tasname,YTask atask,int status);
}
