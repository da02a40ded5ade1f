/*
 * Builds a WebImageView that loads url with center-crop scaling and shows the same placeholder
 * drawable while loading and on error, returned as a plain ImageView.
 */
package com.raldenex.libs;

import android.content.Context;
import android.widget.ImageView;

import com.android.http.WebImageView;
import com.raldenex.R;

/**
 * 生成轮播用的网络图片ImageView
 */
public class ViewFactory {

	public static ImageView getImageView(Context context, String url) {
		WebImageView imageView = new WebImageView(context);
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		imageView.setDefaultImageResId(R.drawable.spc_shouye_guanggao_default);
		imageView.setErrorImageResId(R.drawable.spc_shouye_guanggao_default);
		imageView.setImageUrl(url);
		return imageView;
	}
}
