package com.raldenex.libs;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.raldenex.R;

/** The loading dialog: a turning image, a message, and a reload button for a failed load. */
public class CustomProgressDialog extends Dialog {
	public CustomProgressDialog(Context context, String msg, int imageRes) {
		super(context);
		setContentView(R.layout.custom_progress_dialog);
		((ImageView) findViewById(R.id.iv_loading_spinner)).setImageResource(imageRes);
		((TextView) findViewById(R.id.tv_loading_msg)).setText(msg);
		reLoad();
	}

	/** Back to the loading state: the image turns again and the reload button hides. */
	public void reLoad() {
		findViewById(R.id.bt_reload_data).setVisibility(View.GONE);
		findViewById(R.id.iv_loading_spinner).startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.spinner));
	}
}
