/*
 * Casts the finished task to YGetTask<T> and passes it to the typed overload; any Throwable from
 * the cast or the handler is logged and shown as a long Toast instead of propagating.
 */
package com.raldenex.task;

import android.util.Log;
import android.widget.Toast;

import com.raldenex.SPCApplication;

public abstract class GetTaskCallback<T> extends BaseTaskCallback {
	public abstract void onPostExecute(String taskname,YGetTask<T> task);

	@SuppressWarnings("unchecked")
	@Override
	public void onPostExecute(String taskName, YTask task) {
		try {
			onPostExecute(taskName, (YGetTask<T>) task);
		} catch (Throwable e) {
			Log.e("spc", taskName+"error", e);
			Toast.makeText(SPCApplication.instance, e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
		}
	}
}
