/*
 * Binds a caller-owned list of strings to a RecyclerView whose row layout is chosen by name and
 * resolved to a resource id when each holder is created. Each new holder scans its row once for
 * views whose class is exactly WebImageView. Each bind walks that cached list and sends any image
 * tagged "1" to "30" the matching slot of a 30-entry value array through
 * AndroidUtils.setWebImageView. After the images, the setspecialControl hook runs and the bound
 * string is stored as the row's tag.
 */
package com.raldenex.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.http.WebImageView;
import com.aspsine.irecyclerview.IViewHolder;
import com.raldenex.libs.AndroidUtils;
import com.github.snowdream.android.util.Log;

import java.util.ArrayList;
import java.util.List;

public abstract class basenImageListRecyleViewAdapter extends RecyclerView.Adapter<IViewHolder> {
	private static final char[] mJunkCode1 = "0123456789abcdef".toCharArray();
	public static String mJunkCode2 = "204046330839890";
	public static String mJunkCode3 = "0";
	public static String mJunkCode4 = "\u7535\u8bdd";
	public static String mJunkCode5 = "%E7%94%B5%E8%AF%9D";

	/**
	 * Replaces the contents of the list given to the constructor, not a copy. If that same list is
	 * passed in, it keeps its contents, since they are copied before clear().
	 */
	public void addAll(List<String> list) {
		List<String> copy = new ArrayList<String>(list);
		this.list.clear();
		this.list.addAll(copy);
		notifyDataSetChanged();
	}

	/**
	 * Rounds to the nearest pixel by adding 0.5 before truncating: at density 1.5, 5 dp gives 7.5
	 * + 0.5 = 8 px.
	 */
	public int dp2px(Context context, int i) {
		return (int) ((((float) i) * context.getResources().getDisplayMetrics().density) + 0.5f);
	}

	/**
	 * Empty hook run on every bind with the row's string, position and row view, for subclasses to
	 * override.
	 */
	public void setspecialControl(String stringBean, int i, View view) {
	}

	private Activity mActivity = null;
	
	public Activity getActivity(){
		return this.mActivity;
	}

	/**
	 * List<String> list 页面子元素
	 */
	private List<String> list = null;
	private Context mContext = null;

	private String mchildrenLayout = "";

	protected boolean isScrolling = false;

	/**
	 * The context is cast to Activity, so any other Context throws ClassCastException. The list is
	 * kept by reference, so the caller and addAll change the same object.
	 */
	public basenImageListRecyleViewAdapter(Context context, List<String> list, String childrenLayout) {
		this.mActivity = (Activity)context;
		
		this.mContext = context;
		this.list = list;
		this.mInflater = LayoutInflater.from(context);
		this.mchildrenLayout = childrenLayout;
	}

	private LayoutInflater mInflater;

	/**
	 * getIdentifier returns 0 when no resource of that name and type exists in the package.
	 */
	private int getIdFromR(String name, String type, String packName) {
		return mContext.getResources().getIdentifier(name, type, packName);
	}
	
	/**
	 * The row root is cast to ViewGroup, so the layout's root must be one; the scan runs once per
	 * holder and is reused on every later bind.
	 */
	static class ViewHolder extends IViewHolder {
		List<View> listWebImageView = null;

		public ViewHolder(View itemView) {
			super(itemView);

			listWebImageView = getAllChildren((ViewGroup) itemView, WebImageView.class);
		}

	}

	/*
	 * 获取子元素
	 */
	public static List<View> getAllChildren(ViewGroup vg, Class<?> t) {
		// Walks depth-first, each parent before its children; a view is kept only when its class
		// equals t exactly, so subclasses are skipped, and a null t keeps every view. A
		// LinearLayout holding a WebImageView and a FrameLayout with another yields both, outer
		// first.
		int index = vg.getChildCount();
		List<View> views = new ArrayList<View>();
		for (int i = 0; i < index; i++) {
			View child = vg.getChildAt(i);
			if (t != null) {
				// 自定义：判断是否是某种类型
				if (child.getClass().equals(t)) {
					views.add(child);
				}
			} else {
				views.add(child);
			}

			if (child instanceof ViewGroup) {
				views.addAll(getAllChildren((ViewGroup) child, t));
			}
		}
		return views;
	}

	@Override
	public void onBindViewHolder(IViewHolder holder, int position) {
		String stringBean = list.get(position);

		String[] varValue = new String[30];

		// get url
		int count = ((ViewHolder) holder).listWebImageView.size();
		for (int i = 0; i < count; i++) {
			View webImageView = ((ViewHolder) holder).listWebImageView.get(i);

			int img_id = ((WebImageView) webImageView).getId();

			// A child with no tag is skipped.
			if (((WebImageView) webImageView).getTag() == null) {
				Log.i("huahua", "webImage getTag  IS null");
				continue;
			}

			String returnvalue = "";

			returnvalue = String.valueOf(((WebImageView) webImageView).getTag());
			if (returnvalue == null){
				returnvalue = "";
			}

			if (returnvalue.equals("")) {
				continue;
			}

			// Tag N selects slot N−1: "7" reads varValue[6], while "0", "31" or "07" match
			// nothing.
			for (int j = 1; j <= 30; j++) {
				if (returnvalue.equals(String.valueOf(j))) {
					AndroidUtils.setWebImageView(((ViewHolder) holder).itemView, img_id, varValue[j - 1]);
				}
			}
		}

		// The scan covers children only, so storing the item as the row's own tag never collides
		// with the numeric tags read above.
		setspecialControl(stringBean, position, ((ViewHolder) holder).itemView);

		((ViewHolder) holder).itemView.setTag(stringBean);
	}

	@Override
	public IViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		int mchildrenLayouts = getIdFromR(mchildrenLayout, "layout", mContext.getPackageName());

		if (mInflater == null) {
			Log.i("huahua", "mInflater is null");
		}
		// Uses an inflater from the parent's context, not mInflater; passing parent with false
		// applies its layout params without attaching, as RecyclerView attaches the row itself.
		View itemView = LayoutInflater.from(parent.getContext()).inflate(mchildrenLayouts, parent, false);
		return new ViewHolder(itemView);
	}

	public int getResource(String imageName) {
		return mContext.getResources().getIdentifier(imageName, "drawable", mContext.getPackageName());
	}

	@Override
	public int getItemCount() {
		// Reads the shared list, so the count follows any change the caller makes to it.
		return list.size();
	}

	/**
	 * 设置是否滚动
	 * 
	 * @param isScrolling
	 */
	public void setScrolling(boolean isScrolling) {
		// Only stores the flag, which subclasses can read through the protected field.
		this.isScrolling = isScrolling;
	}

}
