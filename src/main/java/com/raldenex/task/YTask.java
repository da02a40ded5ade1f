/*
 * Runs onExecute on a background thread through AsyncTask and reports each phase to one
 * TaskCallback with a status: 0 from onPreExecute, 1 from doInBackground once onExecute ends, 2
 * from onPostExecute. Results and errors travel in a per-task attribute map that is written in the
 * background and read by the callbacks; a failure is stored under the ERROR key instead of being
 * thrown.
 */
package com.raldenex.task;

import android.os.AsyncTask;
import android.util.Log;

import java.util.HashMap;

public abstract class YTask extends AsyncTask<java.lang.Void, Void, Void>{
	public static final String ERROR = "_error";
	private String name=null;
	private String tags = "spc";
	/**
	 * Every phase calls this without a check, so it must not be null.
	 */
	private TaskCallback listener = null;
	private HashMap<String, Object> attribute = new HashMap<String, Object>();

	public YTask(String name,TaskCallback listener) {
		this.name=name;
		this.listener=listener;
	}
	
	@Override
	protected Void doInBackground(Void... params){
		try {
			onExecute();
		} catch (Throwable e) {
			Log.e(tags, getName()+" execute error", e);
			setError(e);
		}
		listener.execute(getName(), this, 1);
		return null;
	}
	
	/**
	 * True when no Throwable was recorded under ERROR during onExecute.
	 */
	public boolean executeSuccessed(){
		return getError()==null;
	}
	
	public Object getAttribute(String name) {
		return attribute.get(name);
	}
	
	public Throwable getError(){
		return (Throwable) getAttribute(ERROR);
	}

	public String getName() {
		return name;
	}
	
	public abstract void onExecute() throws Exception;
	
	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		listener.execute(getName(), this, 2);
	}
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		listener.execute(getName(), this, 0);
	}
	
	public void setAttribute(String name, Object value) {
		this.attribute.put(name, value);
	}

	public void setError(Throwable throwable){
		setAttribute(ERROR, throwable);
	}
}
