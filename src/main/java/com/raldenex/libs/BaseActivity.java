package com.raldenex.libs;

import android.app.Activity;
import android.os.Bundle;

import com.raldenex.SPCApplication;

public class BaseActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SPCApplication.getInstance(this).addActivity(this);
	}
}
