/*
 * Shows full-screen pages of images from the URLs passed in the intent, starting at a given index.
 * Blank entries are dropped first, each page is a WebImageView created on demand and removed when
 * the pager discards it, a text label shows position/total, and tapping an image closes the
 * screen.
 */
package com.raldenex.libs.browseimage;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.http.WebImageView;
import com.raldenex.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片浏览：extras image_urls（String[]，空项跳过）和 image_index（起始下标），点击图片关闭。
 */
public class ImagePagerActivity extends FragmentActivity {
	public static final String EXTRA_IMAGE_URLS = "image_urls";
	public static final String EXTRA_IMAGE_INDEX = "image_index";

	private final List<String> urls = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_image_pager);
		// A missing extra leaves the list empty.
		String[] extra = getIntent().getStringArrayExtra(EXTRA_IMAGE_URLS);
		if (extra != null) {
			for (String u : extra) {
				if (u != null && !u.equals("")) {
					urls.add(u);
				}
			}
		}
		final TextView indicator = (TextView) findViewById(R.id.image_pager_indicator);
		ViewPager pager = (ViewPager) findViewById(R.id.image_pager_viewpager);
		pager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return urls.size();
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				// instantiateItem returns the view itself as the page key.
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				WebImageView iv = new WebImageView(ImagePagerActivity.this);
				iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
				iv.setDefaultImageResId(R.drawable.icon_stub);
				iv.setErrorImageResId(R.drawable.icon_error);
				iv.setImageUrl(urls.get(position));
				iv.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						finish();
					}
				});
				container.addView(iv, new ViewGroup.LayoutParams(-1, -1));
				return iv;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}
		});
		pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				indicator.setText((position + 1) + "/" + urls.size());
			}
		});
		int index = getIntent().getIntExtra(EXTRA_IMAGE_INDEX, 0);
		// Clamps into range: with 5 URLs, 9 becomes 4 and -3 becomes 0; with none, the result is
		// 0.
		index = Math.max(0, Math.min(index, urls.size() - 1));
		pager.setCurrentItem(index);
		// Set directly because the listener does not hear about the first page when it already is
		// the pager's current item, e.g. index 0, and the empty case needs 0/0.
		indicator.setText(urls.isEmpty() ? "0/0" : (index + 1) + "/" + urls.size());
	}
}
