package com.raldenex.libs;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.raldenex.SPCApplication;

public class BaseFragmentActivity extends FragmentActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SPCApplication.getInstance(this).addActivity(this);
	}
}
