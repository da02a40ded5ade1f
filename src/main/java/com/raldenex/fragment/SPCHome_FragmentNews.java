/*
 * Builds the messages screen: a cached root view whose header title is set, and a four-tab
 * ViewPager of info_ListFragment pages with a styled tab indicator. Unlike the information screen,
 * the pager is built inside onCreateView through getRankingClass, so each view creation installs a
 * fresh adapter on the same cached ViewPager. The inner adapter creates one list fragment per
 * title, passes the title as the TITLES argument, and tracks the primary page.
 */
package com.raldenex.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.TextView;

import com.raldenex.R;
import com.raldenex.information.info_ListFragment;
import com.raldenex.libs.AndroidUtils;
import com.raldenex.libs.CommonUtils;
import com.raldenex.libs.TabPageIndicator;
import com.raldenex.model.SysPassNewValue;

import java.util.ArrayList;
import java.util.List;

public class SPCHome_FragmentNews extends Fragment implements OnClickListener, OnItemClickListener {

	/**
	 * Root view reused across onCreateView calls instead of being inflated again.
	 */
	private View view = null;
	private Activity mActivity;

	private View includeTitle;

	private FragmentPagerAdapter mAdapter;
	private ViewPager mViewPager;
	private TabPageIndicator mIndicator;
	private BasePagerAdapter adapter;
	private final int SCANER_CODE =1;
	private boolean firstopen=true;
	/**
	 * These entries set the page count and are the TITLES argument handed to each page.
	 */
	private  String TITLE[] = { "全部","充值", "提成" ,"提现"};
	private  List<SysPassNewValue> NewsListClass = new ArrayList<SysPassNewValue>();

	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Detaches the cached view from its former parent so it can be returned to a new
		// container.
		AndroidUtils.removeParentView(view);
		if (view == null) {
			view = inflater.inflate(R.layout.fragment_rankinglist,
					null);
		}
		
		includeTitle = view.findViewById(R.id.linelayout_spc_zhuye_ranking_include);
		((TextView)includeTitle.findViewById(R.id.tv_spc_head_shouye_title)).setText("消息");
		// Runs after the root view is set, since initView looks up the pager and indicator inside
		// it.
		getRankingClass(); 
		return view;
	} 
	private void initView() {
		mViewPager = (ViewPager) view.findViewById(R.id.shouye_ranking_view_pager);
		// With four tabs, a limit of 3 keeps every page alive from any position.
		mViewPager.setOffscreenPageLimit(3);
		mIndicator = (TabPageIndicator) view.findViewById(R.id.browse_shouye_ranking_tabpage);

		// The child fragment manager ties the page fragments to this fragment's lifecycle.
		adapter = new BasePagerAdapter(getChildFragmentManager());
		adapter.titles = TITLE;

		mViewPager.setAdapter(adapter);

		mIndicator.setViewPager(mViewPager);
		mViewPager.addOnPageChangeListener(new OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}
		});
		setTabPagerIndicator();
	}

	private void setTabPagerIndicator() {

		mIndicator.setIndicatorMode(TabPageIndicator.IndicatorMode.MODE_NOWEIGHT_EXPAND_NOSAME);

			mIndicator.setDividerColor(Color.parseColor("#01CA86"));
			mIndicator.setDividerPadding(CommonUtils.dip2px(getActivity(), 10));
			// The indicator line and the selected tab text use the same color.
			mIndicator.setIndicatorColor(Color.parseColor("#9465FF"));
			mIndicator.setTextColorSelected(Color.parseColor("#9465FF"));
			mIndicator.setTextColor(Color.parseColor("#000000"));
			mIndicator.setTextSize(CommonUtils.sp2px(getActivity(), 16));
	}
	
	 /**
	  * Creates a new info_ListFragment per position and remembers the page last made primary.
	  */
	 class BasePagerAdapter extends FragmentPagerAdapter {
		info_ListFragment fragment = null;
		info_ListFragment mCurrentFragment = null;

		String[] titles = TITLE;

		public BasePagerAdapter(FragmentManager fm) {
			super(fm);
			Log.i("huahua","chushihua data nows");
		}

		/**
		 * The empty override keeps page fragments attached once they are created.
		 */
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
		}

		@Override
		public int getCount() {
			return titles.length;
		}

		public info_ListFragment getCurrentFragment() {
			return mCurrentFragment;
		}

		@Override
		public info_ListFragment getItem(int position) {
			// Example: position 0 yields a page whose TITLES argument is the first title.
			fragment = new info_ListFragment();
			Bundle bundle = new Bundle();
			bundle.putString("TITLES", TITLE[position]);
			fragment.setArguments(bundle);
			return fragment;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return titles[position];
		}

		@Override
		public void setPrimaryItem(ViewGroup container, int position, Object object) {
			// The cast relies on getItem only producing info_ListFragment pages.
			mCurrentFragment = ((info_ListFragment) object);
			super.setPrimaryItem(container, position, object);
		}
	}
	

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.mActivity = activity;
	}

	public Activity getMyActivity() {
		return this.mActivity;
	}

	/**
	 * Builds the pager; it is called from onCreateView, so it runs again each time the view is
	 * recreated.
	 */
	public void getRankingClass() {
		initView();
	}


	@Override
	public void onDestroy() {
		super.onDestroy();

	}

	@Override
	public void onResume() {

		super.onResume();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(final View v) {
		// The debounce check is made, but no action follows it.
		if (AndroidUtils.isNotFastClick()) {
	    }
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		
	}
}
