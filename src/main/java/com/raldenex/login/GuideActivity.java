/*
 * Shows an intro pager with a round progress bar, then leaves it in one of two ways: a tap on the
 * start button opens Login_RegisterActivity1, and a background timer that fills the bar opens
 * MainActivity. Both paths, and onDestroy, share the volatile HaveDoGoToNext flag. Whichever path
 * sets it first wins, so only one screen opens, and setting it in onDestroy keeps the timer from
 * navigating after the page is gone. onCreate runs initView before initData because initData uses
 * the pager, adapter and button that initView creates.
 */
package com.raldenex.login;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.raldenex.MainActivity;
import com.raldenex.R;
import com.raldenex.adapter.GuideViewPagerAdapter;
import com.raldenex.libs.AndroidUtils;
import com.raldenex.libs.BaseActivity;
import com.raldenex.libs.RoundProgressBar;
import com.raldenex.libs.StopSecondSetupApk;
import com.raldenex.libs.ToastUtils;

import java.util.ArrayList;

public class GuideActivity extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener  {

	
	private ViewPager viewPager;
	private GuideViewPagerAdapter vpAdapter;
	private View view1,view2,view3, view4 ,view5;
	private ArrayList<View> views;
	private Button startBt;
	private RoundProgressBar mRoundProgressBar1 = null;
	private int progress = 0;
	/**
	 * Set to true by whichever exit runs first; the timer loop checks it on each pass and stops
	 * early once it is true.
	 */
	private volatile boolean HaveDoGoToNext = false;


	/**
	 * Timer path: opens MainActivity and finishes this page; it is reached from the timer thread
	 * only after that thread has claimed HaveDoGoToNext.
	 */
	private void autoStart() {
		AndroidUtils.start(this, MainActivity.class);
		GuideActivity.this.finish();
	}



	private void initData() {
		viewPager.setOnPageChangeListener(this);
		viewPager.setAdapter(vpAdapter);
		// Replaces the listener that initView registered with this activity, since a view keeps a
		// single click listener; both listeners make the same guarded startbutton call.
		startBt.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// 防止与倒计时结束后的自动跳转重复
				if (HaveDoGoToNext == false) {
					HaveDoGoToNext = true;
					startbutton();
				}
			}
		});
	}

	private void initView() {

		mRoundProgressBar1 = (RoundProgressBar) findViewById(R.id.rp_firstopen_roundProgressBar1);
		LayoutInflater inflater = LayoutInflater.from(this);
		view1 = inflater.inflate(R.layout.guide_view01, null);
		view2 = inflater.inflate(R.layout.guide_view02, null);
		view3 = inflater.inflate(R.layout.guide_view03, null);
		viewPager = (ViewPager) findViewById(R.id.hhguiderviewpager);
		// Only view1 and view2 are added to the list, so the pager shows two pages.
		views = new ArrayList<View>();
		views.add(view1);
		views.add(view2);
		vpAdapter = new GuideViewPagerAdapter(views);
		
		startBt = (Button) findViewById(R.id.hhguiderstartBtn);
		startBt.setOnClickListener(this);
	}
	
	private void startbutton(){
		
			AndroidUtils.start(this, Login_RegisterActivity1.class);
		GuideActivity.this.finish();
		this.overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
	}

	@Override
	public void onClick(View v) {
		if(R.id.hhguiderstartBtn==v.getId()){
			if (HaveDoGoToNext == false) {
				HaveDoGoToNext=true;
				startbutton();
			}
		}	
	}

	@Override
	public void onPageSelected(int arg0) {
	}
	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		
	}
	@Override
	public void onPageScrollStateChanged(int arg0) {
		
	}




	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guide);
		StopSecondSetupApk mStopSecondSetupApk = new StopSecondSetupApk(this);
		boolean isok = mStopSecondSetupApk.getSignInfo();
		// When the StopSecondSetupApk check fails, a toast is shown and the page closes without
		// building views or starting the timer.
		if (isok == false) {
			ToastUtils.show(this, R.string.sdk_fangzhimuchmoresetup);
			finish();
		} else {
		
			initView();
		
			initData();

			// 进度条走完后若未手动跳转则自动进入主页
			new Thread(new Runnable() {
				@Override
				public void run() {
					// Adds 3 every 200 ms starting from 0, so the last pass runs at 99 and raises
					// it to 102; that makes 34 passes, about 6.8 seconds, unless HaveDoGoToNext
					// becomes true first.
					while (progress <= 100 && !HaveDoGoToNext) {
						
						progress += 3;
						System.out.println(progress);
						mRoundProgressBar1.setProgress(progress);
						try {
							Thread.sleep(200);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
					
					// Rechecked after the loop because a tap or onDestroy may have set the flag
					// during a sleep; autoStart runs only when the flag is still unclaimed.
					if (HaveDoGoToNext == false) {
						HaveDoGoToNext = true;
						autoStart();
					}
				}

			}).start();
		}

	}

	@Override
	protected void onDestroy() {
		// 离开引导页后不再自动跳转
		HaveDoGoToNext = true;
		super.onDestroy();
	}

}
