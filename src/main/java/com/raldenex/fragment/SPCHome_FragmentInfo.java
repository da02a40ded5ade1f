/*
 * Builds the information screen: a cached root view with a header whose title is set and whose
 * service button opens the chat screen, plus a four-tab ViewPager whose pages are
 * info_ListFragment instances. onCreateView only inflates the layout and wires the header. The
 * pager, adapter and tab indicator are built by initView, reached through the public getInfoClass,
 * which has to run after onCreateView because it looks up views inside the cached root. The inner
 * adapter creates one list fragment per title and passes that title to it as the TITLES argument.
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
import android.widget.Button;
import android.widget.TextView;

import com.raldenex.R;
import com.raldenex.SPCApplication;
import com.raldenex.findgoods.findgoods_chat_withserver;
import com.raldenex.information.info_ListFragment;
import com.raldenex.libs.AndroidUtils;
import com.raldenex.libs.CommonUtils;
import com.raldenex.libs.TabPageIndicator;
import com.raldenex.libs.ToastUtils;

public class SPCHome_FragmentInfo extends Fragment implements OnClickListener, OnItemClickListener {

	/**
	 * Root view kept across onCreateView calls, so the inflated layout is reused when the
	 * fragment's view is recreated.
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
	 * The number of entries fixes the number of pager pages, and each entry is handed to its page
	 * as the TITLES argument.
	 */
	private  String TITLE[] = { "全部","充值", "提成" ,"提现"};
	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Detaches the cached view from any former parent first, because a view that still has a
		// parent cannot be added to the new container.
		AndroidUtils.removeParentView(view);
		if (view == null) {
			// Inflated without a parent, which is why InflateParams is suppressed; the layout's
			// root layout attributes are not applied at inflate time.
			view = inflater.inflate(R.layout.fragment_info,
					null);
		}
		
		includeTitle = view.findViewById(R.id.linelayout_spc_zhuye_info_include);
		((TextView)includeTitle.findViewById(R.id.tv_spc_head_shouye_title)).setText("资讯");
		((Button)includeTitle.findViewById(R.id.bt_app_head_select_clientserver)).setOnClickListener(new OnClickListener() {
			public void onClick(final View v) {
				// Debounces the header button so a rapid double tap does not start the chat screen
				// twice; request code 2 comes back to onActivityResult, which only logs it.
				if(AndroidUtils.isNotFastClick()){
					Intent intent_home_1 = new Intent(view.getContext(),findgoods_chat_withserver.class);
					Bundle bundle_home_1 = new Bundle();
					bundle_home_1.putString("source", "wode");
					intent_home_1.putExtras(bundle_home_1);
					startActivityForResult(intent_home_1, 2);
					}
				}
		});
		return view;
	} 
	private void initView() {

		mViewPager = (ViewPager) view.findViewById(R.id.shouye_info_view_pager);
		// With four tabs, a limit of 3 keeps every page alive from any position, so switching tabs
		// does not recreate list fragments.
		mViewPager.setOffscreenPageLimit(3);
		mIndicator = (TabPageIndicator) view.findViewById(R.id.browse_shouye_info_tabpage);

		// The child fragment manager makes the pages owned by this fragment rather than by the
		// host activity.
		adapter = new BasePagerAdapter(getChildFragmentManager());
		adapter.titles = TITLE;

		mViewPager.setAdapter(adapter);

		// Bound after the adapter is set, since the indicator reads the page count and titles from
		// the pager's adapter.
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
		// The indicator line and the selected tab text use the same color, so the active tab reads
		// as one highlight.
		mIndicator.setIndicatorMode(TabPageIndicator.IndicatorMode.MODE_NOWEIGHT_EXPAND_NOSAME);
			mIndicator.setDividerColor(Color.parseColor("#01CA86"));
			mIndicator.setDividerPadding(CommonUtils.dip2px(getActivity(), 10));
			mIndicator.setIndicatorColor(Color.parseColor("#fc7c26"));
			mIndicator.setTextColorSelected(Color.parseColor("#fc7c26"));
			mIndicator.setTextColor(Color.parseColor("#000000"));
			mIndicator.setTextSize(CommonUtils.sp2px(getActivity(), 16));
	}
	
	 /**
	  * Makes a new info_ListFragment for each position and remembers whichever page the pager last
	  * made primary.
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
		 * The empty override means pages are never detached, so each page fragment, once created,
		 * stays attached to the child manager.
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
			// FragmentPagerAdapter calls this only when no fragment exists yet for a position; for
			// example, position 2 yields a page whose TITLES argument is the third title.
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
			// The cast holds because getItem only produces info_ListFragment. The field updates on
			// each primary change, so getCurrentFragment returns the visible tab.
			mCurrentFragment = ((info_ListFragment) object);
			super.setPrimaryItem(container, position, object);
		}
	}
	

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Kept so getMyActivity can return the host activity.
		this.mActivity = activity;
	}

	public Activity getMyActivity() {
		return this.mActivity;
	}

	/**
	 * Builds the pager. Call it only after onCreateView has set the root view; calling it again
	 * builds a new adapter over the same ViewPager.
	 */
	public void getInfoClass() {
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
		Log.i("huahua","resultcode="+String.valueOf(resultCode)+"  requestCode="+String.valueOf(requestCode));
	}

	@Override
	public void onClick(final View v) {
		// Uses the same debounce as the header button; the chat screen opens only when the cart
		// reports a logged-in user, and otherwise a login toast is shown.
		if (AndroidUtils.isNotFastClick()) {
			switch (view.getId()) {
				case R.id.bt_app_head_select_clientserver:
					if(!SPCApplication.getInstance().getHhCart().isLogined()) {
						ToastUtils.show(view.getContext(), "请先登入！");
					}else{
					Intent intent_home_1 = new Intent(view.getContext(),findgoods_chat_withserver.class);
					Bundle bundle_home_1 = new Bundle();
					bundle_home_1.putString("source", "wode");
					intent_home_1.putExtras(bundle_home_1);
					startActivityForResult(intent_home_1, 2);
					}
					break;
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
	}
}
