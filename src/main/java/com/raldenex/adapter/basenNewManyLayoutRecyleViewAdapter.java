/*
 * Binds a caller-owned list of SysPassNewValue items to a RecyclerView with three row kinds: each
 * item's intValue1 picks head, message or foot, and the matching layout name is resolved to a
 * resource id when a holder is created. Each holder scans its row once, collecting views whose
 * class is exactly TextView, WebImageView, CircleNetworkImage, ImageView or Button. On bind the
 * item's thirty varValue fields are copied into an array and the setspecialControl hook runs. Then
 * every tagged view takes its value by tag number: text, web image, circle image or drawable name.
 * Buttons tagged "1" to "12" instead get one of twelve click listeners plus the row position.
 */
package com.raldenex.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.http.CircleNetworkImage;
import com.android.http.WebImageView;
import com.aspsine.irecyclerview.IViewHolder;
import com.raldenex.R;
import com.raldenex.libs.AndroidUtils;
import com.github.snowdream.android.util.Log;
import com.util.data.SysPassNewValue;

import java.util.ArrayList;
import java.util.List;

public class basenNewManyLayoutRecyleViewAdapter extends RecyclerView.Adapter<IViewHolder> {
	private static final char[] mJunkCode1 = "0123456789abcdef".toCharArray();
	public static String mJunkCode2 = "204046330839890";
	public static String mJunkCode3 = "0";
	public static String mJunkCode4 = "\u7535\u8bdd";
	public static String mJunkCode5 = "%E7%94%B5%E8%AF%9D";
	/**
	 * One listener per button tag number, each null until its setter is called; a null listener is
	 * still attached as-is to buttons carrying that tag.
	 */
	protected View.OnClickListener onClick1;
	protected View.OnClickListener onClick10;
	protected View.OnClickListener onClick11;
	protected View.OnClickListener onClick12;
	protected View.OnClickListener onClick2;
	protected View.OnClickListener onClick3;
	protected View.OnClickListener onClick4;
	protected View.OnClickListener onClick5;
	protected View.OnClickListener onClick6;
	protected View.OnClickListener onClick7;
	protected View.OnClickListener onClick8;
	protected View.OnClickListener onClick9;

	/**
	 * Replaces the contents of the list given to the constructor, not a copy. If that same list is
	 * passed in, it keeps its contents, since they are copied before clear().
	 */
	public void addAll(List<SysPassNewValue> list) {
		List<SysPassNewValue> copy = new ArrayList<SysPassNewValue>(list);
		this.list.clear();
		this.list.addAll(copy);
		notifyDataSetChanged();
	}

	/**
	 * Adds 0.5 before truncating to round: at density 2.0, 10 dp gives 20 + 0.5 = 20.5, truncated
	 * to 20 px.
	 */
	public int dp2px(Context context, int i) {
		return (int) ((((float) i) * context.getResources().getDisplayMetrics().density) + 0.5f);
	}

	/**
	 * Empty hook called on every bind before any tagged view is filled, so a subclass that writes
	 * a tagged view here is overwritten by the loops that follow; untagged views keep what it
	 * sets.
	 */
	public void setspecialControl(SysPassNewValue stringBean, int i, View view) {
	}

	private Activity mActivity = null;
	
	public Activity getActivity(){
		return this.mActivity;
	}

	/**
	 * List<SysPassNewValue> list 页面子元素
	 */
	private List<SysPassNewValue> list = null;
	private Context mContext = null;
	private String mchildrenLayout = "";

	private String mchildrenLayout1 = "";
	private String mchildrenLayout2 = "";

	protected boolean isScrolling = false;

	/**
	 * Argument order matters: childrenLayout is the message row, childrenLayout1 the head and
	 * childrenLayout2 the foot. The context must be an Activity or the cast throws, and the list
	 * is shared by reference, so addAll changes the caller's object.
	 */
	public basenNewManyLayoutRecyleViewAdapter(Context context, List<SysPassNewValue> list, String childrenLayout,
			String childrenLayout1, String childrenLayout2) {
		this.mActivity = (Activity)context;
		
		this.mContext = context;
		this.list = list;
		this.mInflater = LayoutInflater.from(context);
		this.mchildrenLayout = childrenLayout;
		
		this.mchildrenLayout1 = childrenLayout1;
		this.mchildrenLayout2 = childrenLayout2;
	}

	private LayoutInflater mInflater;

	/**
	 * getIdentifier returns 0 when no resource of that name and type exists.
	 */
	private int getIdFromR(String name, String type, String packName) {
		return mContext.getResources().getIdentifier(name, type, packName);
	}

	/**
	 * Returned by getItemViewType and matched in onCreateViewHolder to choose among the three
	 * layout names.
	 */
	public static final int ITEM_HEAD = 1;
	public static final int ITEM_MESSAGE = 2;
	public static final int ITEM_FOOT = 3;

	@Override
	public int getItemViewType(int position) {
		// Codes 1 to 3 map to constants of the same value; any other intValue1, such as 0 or 7,
		// falls back to ITEM_MESSAGE and renders with the message layout.
		int itemType = list.get(position).getIntValue1();
		switch (itemType) {
		case 1:
			itemType = ITEM_HEAD;
			break;
			
		case 2:
			itemType = ITEM_MESSAGE;
			break;
			
		case 3:
			itemType = ITEM_FOOT;
			break;
			
		default:
			itemType = ITEM_MESSAGE;
			break;
		}
		return itemType;

	}
	
	/**
	 * Each list holds views of exactly one class, so a Button is not in listTextView even though
	 * Button extends TextView; a view's class decides which single loop binds it. The row root
	 * must be a ViewGroup, and the scan runs once per holder.
	 */
	static class ViewHolder extends IViewHolder {
		List<View> listTextView = null;
		List<View> listWebImageView = null;
		List<View> listCircleNetworkImage = null;
		List<View> listImageView = null;
		List<View> listButton = null;
		
		public ViewHolder(View itemView) {
			super(itemView);

			listTextView = getAllChildren((ViewGroup) itemView, TextView.class);
			listWebImageView = getAllChildren((ViewGroup) itemView, WebImageView.class);
			listCircleNetworkImage = getAllChildren((ViewGroup) itemView, CircleNetworkImage.class);
			listImageView = getAllChildren((ViewGroup) itemView, ImageView.class);
			
			listButton = getAllChildren((ViewGroup) itemView, Button.class);
		}

	}

	/*
	 * 获取子元素
	 */
	public static List<View> getAllChildren(ViewGroup vg, Class<?> t) {
		// Depth-first, parents before children, with an exact class match; a null t collects every
		// descendant.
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
		SysPassNewValue stringBean = list.get(position);

		// Slot k−1 holds varValue k, so tag "1" reads getVarValue1 and tag "30" reads
		// getVarValue30.
		String[] varValue = new String[30];
		varValue[0] = stringBean.getVarValue1();
		varValue[1] = stringBean.getVarValue2();
		varValue[2] = stringBean.getVarValue3();
		varValue[3] = stringBean.getVarValue4();
		varValue[4] = stringBean.getVarValue5();

		varValue[5] = stringBean.getVarValue6();
		varValue[6] = stringBean.getVarValue7();
		varValue[7] = stringBean.getVarValue8();
		varValue[8] = stringBean.getVarValue9();
		varValue[9] = stringBean.getVarValue10();

		varValue[10] = stringBean.getVarValue11();
		varValue[11] = stringBean.getVarValue12();
		varValue[12] = stringBean.getVarValue13();
		varValue[13] = stringBean.getVarValue14();
		varValue[14] = stringBean.getVarValue15();

		varValue[15] = stringBean.getVarValue16();
		varValue[16] = stringBean.getVarValue17();
		varValue[17] = stringBean.getVarValue18();
		varValue[18] = stringBean.getVarValue19();
		varValue[19] = stringBean.getVarValue20();

		varValue[20] = stringBean.getVarValue21();
		varValue[21] = stringBean.getVarValue22();
		varValue[22] = stringBean.getVarValue23();
		varValue[23] = stringBean.getVarValue24();
		varValue[24] = stringBean.getVarValue25();

		varValue[25] = stringBean.getVarValue26();
		varValue[26] = stringBean.getVarValue27();
		varValue[27] = stringBean.getVarValue28();
		varValue[28] = stringBean.getVarValue29();
		varValue[29] = stringBean.getVarValue30();
		
		setspecialControl(stringBean, position, ((ViewHolder) holder).itemView);
		
		// set text 
		int count1 = ((ViewHolder) holder).listTextView.size();
		for (int i = 0; i < count1; i++) {
			View textview = ((ViewHolder) holder).listTextView.get(i);

			if (textview == null) {
				break;
			}

			// The tag is cast to String, so a non-String tag throws ClassCastException; a null
			// tag, or one outside "1" to "30", leaves the text untouched.
			String returnvalue = (String) textview.getTag();

			if (returnvalue == null) {
				continue;
			}

			// Tag "12" matches only at j = 12 and sets varValue[11]; the loop continues after a
			// match, but no other j equals the same tag.
			for (int j = 1; j <= 30; j++) {
				if (returnvalue.equals(String.valueOf(j))) {
					((TextView) textview).setText(varValue[j - 1]);
				}
			}
		}

		// get url
		int count = ((ViewHolder) holder).listWebImageView.size();
		for (int i = 0; i < count; i++) {
			View webImageView = ((ViewHolder) holder).listWebImageView.get(i);

			int img_id = ((WebImageView) webImageView).getId();

			// A web image with no tag is skipped.
			if (((WebImageView) webImageView).getTag() == null) {
				Log.i("huahua", "webImage getTag  IS null");
				continue;
			}

			String returnvalue = "";

			// String.valueOf turns any tag into text, so a non-String tag such as an Integer 5
			// still matches "5" here, unlike the text loop.
			returnvalue = String.valueOf(((WebImageView) webImageView).getTag());
			if (returnvalue == null){
				returnvalue = "";
			}

			if (returnvalue.equals("")) {
				continue;
			}

			for (int j = 1; j <= 30; j++) {
				if (returnvalue.equals(String.valueOf(j))) {
					AndroidUtils.setWebImageView(((ViewHolder) holder).itemView, img_id, varValue[j - 1]);
				}
			}
		}
		
		int count2 = ((ViewHolder) holder).listCircleNetworkImage.size();
		for(int i=0; i<count2; i++){
			View view =((ViewHolder) holder).listCircleNetworkImage.get(i);
			int img_id = ((CircleNetworkImage) view).getId();
			
			// This tag is cast to String, so it must be a String or null; null and empty tags both
			// skip the view.
			String tag = (String)view.getTag();
			
			if ( tag == null){
				tag = "";
			}
			
			if ( tag.equals("")){
				continue;
			}
			
			for (int j = 1; j <= 30; j++) {
				if (tag.equals(String.valueOf(j))) {
					AndroidUtils.setWebImageCircleView(((ViewHolder) holder).itemView, img_id, varValue[j - 1]);
				}
			}
		}
		
		//set ImageView resource
		int count3 = ((ViewHolder) holder).listImageView.size();
		for(int i=0; i<count3; i++){
			View view = ((ViewHolder) holder).listImageView.get(i);
			int img_id = ((ImageView) view).getId();
			
			// Tag N picks varValue N−1 as a drawable name resolved through getResource; the view
			// is found again by id in the row, so when two views share an id the first match gets
			// the image.
			String tag = (String)view.getTag();
			
			if ( tag == null){
				continue;
			}
			
			for(int j=1; j<=30; j++){
				if ( tag.equals(String.valueOf(j))){
					ImageView imageview = (ImageView)((ViewHolder) holder).itemView.findViewById(img_id);
					imageview.setImageResource(getResource(varValue[j-1]));
				}
			}
		}
		
		int count4 = ((ViewHolder) holder).listButton.size();
		for (int i = 0; i < count4; i++) {
			View view = ((ViewHolder) holder).listButton.get(i);
			int img_id = ((Button) view).getId();
			
			String tag = String.valueOf(view.getTag());
			
			if ( tag == null){
				continue;
			}
			
			// Tags "1" to "12" pick onClick1 to onClick12, and the button also gets the bind-time
			// position under key R.id.button_tag1 so one shared listener can tell rows apart; the
			// position is refreshed on each rebind. Any other tag leaves the button unchanged,
			// keeping whatever a recycled row set earlier.
			if ( tag.equals("1")){
				((Button)((ViewHolder) holder).itemView.findViewById(img_id)).setTag(R.id.button_tag1, position);
				((Button)((ViewHolder) holder).itemView.findViewById(img_id)).setOnClickListener(onClick1);
			}
			if ( tag.equals("2")){
				((Button)((ViewHolder) holder).itemView.findViewById(img_id)).setTag(R.id.button_tag1, position);
				((Button)((ViewHolder) holder).itemView.findViewById(img_id)).setOnClickListener(onClick2);
			}
			if ( tag.equals("3")){
				((Button)((ViewHolder) holder).itemView.findViewById(img_id)).setTag(R.id.button_tag1, position);
				((Button)((ViewHolder) holder).itemView.findViewById(img_id)).setOnClickListener(onClick3);
			}
			if ( tag.equals("4")){
				((Button)((ViewHolder) holder).itemView.findViewById(img_id)).setTag(R.id.button_tag1, position);
				((Button)((ViewHolder) holder).itemView.findViewById(img_id)).setOnClickListener(onClick4);
			}

			if ( tag.equals("5")){
				((Button)((ViewHolder) holder).itemView.findViewById(img_id)).setTag(R.id.button_tag1, position);
				((Button)((ViewHolder) holder).itemView.findViewById(img_id)).setOnClickListener(onClick5);
			}
			if ( tag.equals("6")){
				((Button)((ViewHolder) holder).itemView.findViewById(img_id)).setTag(R.id.button_tag1, position);
				((Button)((ViewHolder) holder).itemView.findViewById(img_id)).setOnClickListener(onClick6);
			}
			if ( tag.equals("7")){
				((Button)((ViewHolder) holder).itemView.findViewById(img_id)).setTag(R.id.button_tag1, position);
				((Button)((ViewHolder) holder).itemView.findViewById(img_id)).setOnClickListener(onClick7);
			}
			if ( tag.equals("8")){
				((Button)((ViewHolder) holder).itemView.findViewById(img_id)).setTag(R.id.button_tag1, position);
				((Button)((ViewHolder) holder).itemView.findViewById(img_id)).setOnClickListener(onClick8);
			}

			if ( tag.equals("9")){
				((Button)((ViewHolder) holder).itemView.findViewById(img_id)).setTag(R.id.button_tag1, position);
				((Button)((ViewHolder) holder).itemView.findViewById(img_id)).setOnClickListener(onClick9);
			}

			if ( tag.equals("10")){
				((Button)((ViewHolder) holder).itemView.findViewById(img_id)).setTag(R.id.button_tag1, position);
				((Button)((ViewHolder) holder).itemView.findViewById(img_id)).setOnClickListener(onClick10);
			}

			if ( tag.equals("11")){
				((Button)((ViewHolder) holder).itemView.findViewById(img_id)).setTag(R.id.button_tag1, position);
				((Button)((ViewHolder) holder).itemView.findViewById(img_id)).setOnClickListener(onClick11);
			}

			if ( tag.equals("12")){
				((Button)((ViewHolder) holder).itemView.findViewById(img_id)).setTag(R.id.button_tag1, position);
				((Button)((ViewHolder) holder).itemView.findViewById(img_id)).setOnClickListener(onClick12);
			}
		}

		((ViewHolder) holder).itemView.setTag(stringBean);
	}

	@Override
	public IViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View itemView = null;
		int mchildrenLayouts = 0;
		
		// getItemViewType returns only 1, 2 or 3, so one of these branches sets the id; the name
		// lookup repeats on every holder creation.
		if (viewType == ITEM_HEAD) {
			mchildrenLayouts = getIdFromR(mchildrenLayout1, "layout", mContext.getPackageName());
		}

		if (viewType == ITEM_MESSAGE) {
			mchildrenLayouts = getIdFromR(mchildrenLayout, "layout", mContext.getPackageName());
		}

		if (viewType == ITEM_FOOT) {
			mchildrenLayouts = getIdFromR(mchildrenLayout2, "layout", mContext.getPackageName());
		}

		if (mInflater == null) {
			Log.i("huahua", "mInflater is null");
		}
		// The parent's context supplies the inflater rather than mInflater, and false lets
		// RecyclerView attach the row.
		itemView = LayoutInflater.from(parent.getContext()).inflate(mchildrenLayouts, parent, false);
		return new ViewHolder(itemView);
	}

	/**
	 * Resolves a drawable name from a varValue field to an id in the app's package, or 0 if none
	 * exists.
	 */
	public int getResource(String imageName) {
		return mContext.getResources().getIdentifier(imageName, "drawable", mContext.getPackageName());
	}

	@Override
	public int getItemCount() {
		// Reads the shared list, so the count follows the caller's changes to it.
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
	
	/**
	 * Each setter only stores the listener; rows already bound keep their old listener until they
	 * are bound again.
	 */
	public void setOnClick1(View.OnClickListener onClick){
		this.onClick1 = onClick;
	}

	public void setOnClick2(View.OnClickListener onClick){
		this.onClick2 = onClick;
	}

	public void setOnClick3(View.OnClickListener onClick){
		this.onClick3 = onClick;
	}

	public void setOnClick4(View.OnClickListener onClick){
		this.onClick4 = onClick;
	}

	public void setOnClick5(View.OnClickListener onClick){
		this.onClick5 = onClick;
	}
	
	public void setOnClick6(View.OnClickListener onClick){
		this.onClick6 = onClick;
	}

	public void setOnClick7(View.OnClickListener onClick){
		this.onClick7 = onClick;
	}

	public void setOnClick8(View.OnClickListener onClick){
		this.onClick8 = onClick;
	}

	public void setOnClick9(View.OnClickListener onClick){
		this.onClick9 = onClick;
	}
	
	public void setOnClick10(View.OnClickListener onClick){
		this.onClick10 = onClick;
	}
	
	public void setOnClick11(View.OnClickListener onClick){
		this.onClick11 = onClick;
	}

	public void setOnClick12(View.OnClickListener onClick){
		this.onClick12 = onClick;
	}
}
