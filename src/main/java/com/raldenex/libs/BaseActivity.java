package com.raldenex.libs;

import android.app.Activity;

/** The base of the plain screens. */
public class BaseActivity extends Activity {
}
