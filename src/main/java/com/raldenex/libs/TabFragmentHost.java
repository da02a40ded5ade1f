/*
 * setup must run before addTab, since addTab uses the fragment manager and the container id set
 * there. Each tab gets an empty placeholder content view, and the real page is a fragment kept in
 * a TabInfo under the tab's tag. A fragment the manager already holds under that tag is reused.
 * onTabChanged swaps fragments in a single transaction, and mLastTab holds the tab that is
 * currently attached.
 */
package com.raldenex.libs;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TabHost;

import java.util.HashMap;
import java.util.Map;

/**
 * 底部标签栏：每个标签对应一个Fragment，切换标签时detach旧的、attach（或新建）选中的。
 */
public class TabFragmentHost extends TabHost implements TabHost.OnTabChangeListener {
	private final Map<String, TabInfo> mTabs = new HashMap<String, TabInfo>();
	private Context mContext;
	private FragmentManager mFragmentManager;
	private int mContainerId;
	private TabInfo mLastTab;
	private Activity mActivity;

	/**
	 * Per-tab record; fragment stays null until the tab is first shown, unless the manager already
	 * holds one with this tag.
	 */
	static final class TabInfo {
		final String tag;
		final Class<?> clss;
		final Bundle args;
		Fragment fragment;

		TabInfo(String tag, Class<?> clss, Bundle args) {
			this.tag = tag;
			this.clss = clss;
			this.args = args;
		}
	}

	public TabFragmentHost(Context context) {
		super(context, null);
	}

	public TabFragmentHost(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setup(Context context, FragmentManager manager, int containerId) {
		super.setup();
		mContext = context;
		mFragmentManager = manager;
		mContainerId = containerId;
		setOnTabChangedListener(this);
	}

	/** 记录宿主Activity，新建标签Fragment时以它为上下文 */
	public void addActivity(Activity activity) {
		mActivity = activity;
	}

	public void addTab(TabSpec tabSpec, Class<?> clss, Bundle args) {
		tabSpec.setContent(new TabContentFactory() {
			@Override
			public View createTabContent(String tag) {
				// TabHost needs a content view for every tab, so it gets an empty one; the page
				// itself is the fragment placed in mContainerId.
				View v = new View(mContext);
				v.setMinimumWidth(0);
				v.setMinimumHeight(0);
				return v;
			}
		});
		String tag = tabSpec.getTag();
		TabInfo info = new TabInfo(tag, clss, args);
		info.fragment = mFragmentManager.findFragmentByTag(tag);
		// A fragment restored by the manager is detached here, so only the shown tab's page stays
		// attached.
		if (info.fragment != null && !info.fragment.isDetached() && info != mLastTab) {
			mFragmentManager.beginTransaction().detach(info.fragment).commitAllowingStateLoss();
		}
		mTabs.put(tag, info);
		super.addTab(tabSpec);
		// Shows the current tab's fragment if no tab has been shown yet.
		if (mLastTab == null && tag.equals(getCurrentTabTag())) {
			onTabChanged(tag);
		}
	}

	@Override
	public void onTabChanged(String tabId) {
		TabInfo newTab = mTabs.get(tabId);
		// Reselecting the shown tab or passing an unknown tag does nothing.
		if (newTab == null || newTab == mLastTab) {
			return;
		}
		FragmentTransaction ft = mFragmentManager.beginTransaction();
		if (mLastTab != null && mLastTab.fragment != null) {
			ft.detach(mLastTab.fragment);
		}
		if (newTab.fragment == null) {
			// The activity given to addActivity, if any, is the context used for instantiation;
			// otherwise the setup context is used.
			Context ctx = mActivity != null ? mActivity : mContext;
			newTab.fragment = Fragment.instantiate(ctx, newTab.clss.getName(), newTab.args);
			ft.add(mContainerId, newTab.fragment, newTab.tag);
		} else {
			ft.attach(newTab.fragment);
		}
		mLastTab = newTab;
		// Commits even after the state has been saved, so a switch at that point is not rejected,
		// though it may not be restored.
		ft.commitAllowingStateLoss();
	}
}
