/*
 * Shows the shopping cart as an expandable list of shop groups and their goods, tracks the
 * selected goods' total price and count, and passes the selected ids to the order screen.
 * onCreateView inflates or reuses the view, registers with EventBus, binds widgets and calls
 * reload, which resets the totals, clears the list and asks JsonByVolley to refresh. The cart list
 * arrives through getDat, which installs a new adapter and expands every group. Price, count,
 * select-all and goods-click events reach the onEventMainThread handlers, which adjust ZONGJINE
 * and ZONGSHU; the select-all box and pay button also read and reset these. onResume reloads
 * again, so the list and totals restart each time the fragment resumes.
 */
package com.raldenex.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.raldenex.R;
import com.raldenex.libs.AndroidUtils;
import com.raldenex.modeldetail.activitymaterial_detail;
import com.raldenex.modeldetail.activityroom_detail;
import com.raldenex.modeldetail.performing_detail;
import com.raldenex.shoppingcar.CartPriceCounter;
import com.raldenex.shoppingcar.event.BooleanHolder;
import com.raldenex.shoppingcar.event.CountChangeEvent;
import com.raldenex.shoppingcar.event.EmptyMarkerEvent;
import com.raldenex.shoppingcar.event.GoodsClickEvent;
import com.raldenex.shoppingcar.event.PriceChangeEvent;
import com.raldenex.shoppingcar.adapter.ExpandableListViewAdapter;
import com.raldenex.shoppingcar.callback.ShopListCallback;
import com.raldenex.shoppingcar.bean.ShopBean;
import com.raldenex.shoppingcar.business.JsonByVolley;
import com.raldenex.shoppingcar.shopCartToOrderActivity;

import de.greenrobot.event.EventBus;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public class SPCHome_FragmentShopCart extends Fragment implements View.OnClickListener, ShopListCallback {
	private TextView btn_pay, tvtotal_money;
	private CheckBox cball_choose;
	private ExpandableListView epdablelistview;
	private double ZONGJINE = 0.0; // 选中的商品的总价格
	private int ZONGSHU = 0; // 选中的商品的总个数
	private CartPriceCounter mICountPriceImpl; // 计算商品总价
	/**
	 * Replaced by a fresh adapter in getDat; allTrue, allFalse, getSelectedIds and
	 * CartPriceCounter all read the list through whichever adapter is current.
	 */
	private ExpandableListViewAdapter expandableListViewAdapter;
	// 占位列表，在收到网络数据前使用
	private List<ShopBean> shopBeanList = new List<ShopBean>() {

		// add, get, remove and set forward to the helper methods at the bottom, which return false
		// or null and store nothing.
		@Override
		public void add(int location, ShopBean object) {
			insertShopBean(location, object);
		}

		@Override
		public boolean add(ShopBean object) {
			return addShopBean(object);
		}

		@Override
		public boolean addAll(int location, Collection<? extends ShopBean> collection) {
			return false;
		}

		@Override
		public boolean addAll(Collection<? extends ShopBean> collection) {
			return false;
		}

		// Does nothing, so the clear in reload empties the cart only once getDat has replaced this
		// field with the received list.
		@Override
		public void clear() {

		}

		@Override
		public boolean contains(Object object) {
			return false;
		}

		@Override
		public boolean containsAll(Collection<?> collection) {
			return false;
		}

		@Override
		public ShopBean get(int location) {
			return getShopBean(location);
		}

		public ShopBean getShopBean(int location) {
			return null;
		}

		@Override
		public int indexOf(Object object) {
			return 0;
		}

		@Override
		public boolean isEmpty() {
			return false;
		}

		@Override
		public Iterator<ShopBean> iterator() {
			return null;
		}

		@Override
		public int lastIndexOf(Object object) {
			return 0;
		}

		@Override
		public ListIterator<ShopBean> listIterator() {
			return null;
		}

		@Override
		public ListIterator<ShopBean> listIterator(int location) {
			return null;
		}

		@Override
		public ShopBean remove(int location) {
			return removeShopBean(location);
		}

		public ShopBean removeShopBean(int location) {
			return null;
		}

		@Override
		public boolean remove(Object object) {
			return false;
		}

		@Override
		public boolean removeAll(Collection<?> collection) {
			return false;
		}

		@Override
		public boolean retainAll(Collection<?> collection) {
			return false;
		}

		@Override
		public ShopBean set(int location, ShopBean object) {
			return replaceShopBean(location, object);
		}

		public ShopBean replaceShopBean(int location, ShopBean object) {
			return null;
		}

		// Reports 0, so the adapter built on this list in initwidget sees no groups until getDat
		// supplies real data.
		@Override
		public int size() {
			return 0;
		}

		@Override
		public List<ShopBean> subList(int start, int end) {
			return null;
		}

		@Override
		public Object[] toArray() {
			return new Object[0];
		}

		@Override
		public <T> T[] toArray(T[] array) {
			return null;
		}

		public boolean addShopBean(ShopBean shopBean) {
			return false;
		}

		public void insertShopBean(int location, ShopBean shopBean) {

		}
	};
	/**
	 * Its listener is this fragment, so the list it loads after refresh reaches getDat.
	 */
	JsonByVolley jsonByVolley;

	/**
	 * Needs the view field to be set, so onCreateView assigns it first. It is also called from
	 * every reload, which resets the select-all box, the total label and both counters.
	 */
	private void init() {
		btn_pay = (TextView) view.findViewById(R.id.btn_pay);
		tvtotal_money = (TextView) view.findViewById(R.id.tvtotal_money);
		cball_choose = (CheckBox) view.findViewById(R.id.cball_choose);
		epdablelistview = (ExpandableListView) view.findViewById(R.id.expandablelistview);
		cball_choose.setChecked(false);
		tvtotal_money.setText("0");
		ZONGJINE = 0.0; // 选中的商品的总价格
		ZONGSHU = 0; // 选中的商品的总个数
	}

	private void initwidget() {
		// This adapter is not attached to the list view; getDat attaches its own, and this one
		// only serves the notifyDataSetChanged in reload.
		expandableListViewAdapter = new ExpandableListViewAdapter(getActivity(), shopBeanList, "cart");
		jsonByVolley = new JsonByVolley(getActivity());
		jsonByVolley.setListener(this);
		epdablelistview.setGroupIndicator(null);
		btn_pay.setOnClickListener(this);
		reload();
		Log.i("fragment99999", "1111111111111111=" + "initwidget");
	}

	private void reload() {
		Log.i("fragment99999", "1111111111111111=" + "reload");
		init();
		// Clears and notifies before refresh so the screen shows an empty cart until getDat
		// delivers the new list.
		shopBeanList.clear();
		expandableListViewAdapter.notifyDataSetChanged();
		jsonByVolley.refresh();
	}

	/**
	 * Clears the checked flags on each group and on each of its goods and sets every group's
	 * species count to 0; ZONGSHU is left to the caller, which has already zeroed it.
	 */
	public void allFalse() {
		for (int i = 0; i < expandableListViewAdapter.getmList().size(); i++) {
			expandableListViewAdapter.getmList().get(i).setIsChecked(false);
			expandableListViewAdapter.getmList().get(i).setGoodsspecies(0);
			for (int r = 0; r < expandableListViewAdapter.getmList().get(i).getGoodsList().size(); r++) {
				expandableListViewAdapter.getmList().get(i).getGoodsList().get(r).setIsChecked(false);
			}
		}
	}

	/**
	 * For each group, marks it and all its goods checked, sets its species count to its goods
	 * count and adds that count to ZONGSHU. Example: groups holding 3 and 2 goods bring ZONGSHU
	 * from 0 to 5.
	 */
	public void allTrue() {
		for (int i = 0; i < expandableListViewAdapter.getmList().size(); i++) {
			expandableListViewAdapter.getmList().get(i).setIsChecked(true);
			expandableListViewAdapter.getmList().get(i)
					.setGoodsspecies(expandableListViewAdapter.getmList().get(i).getGoodsList().size());
			ZONGSHU = ZONGSHU + expandableListViewAdapter.getmList().get(i).getGoodsList().size();
			for (int r = 0; r < expandableListViewAdapter.getmList().get(i).getGoodsList().size(); r++) {
				expandableListViewAdapter.getmList().get(i).getGoodsList().get(r).setIsChecked(true);
			}
		}
	}

	/*---------------------------- 由于网络变动所产生的变动    ----------------------------------*/
	@Override
	public void getDat(List<ShopBean> mShopBeanList) {
		// The select-all click handler is attached only here, so select-all clicks are handled
		// only after the first list arrives.
		cball_choose.setOnClickListener(this);
		shopBeanList = mShopBeanList;
		expandableListViewAdapter = new ExpandableListViewAdapter(getActivity(), shopBeanList, "cart");
		epdablelistview.setAdapter(expandableListViewAdapter);
		// No group has been expanded yet and no headers are added, so the item count equals the
		// group count.
		int groupCount = epdablelistview.getCount();
		for (int i = 0; i < groupCount; i++) {
			epdablelistview.expandGroup(i);
		}
		epdablelistview.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
			@Override
			public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
				// Returning true consumes the group click, so groups stay expanded.
				return true;
			}

		});
	}

	/**
	 * Walks every group's goods and joins the extend value of each checked one with commas, in
	 * list order. Example: checked goods with extends 11, 12 and 13 give "11,12,13"; with none
	 * checked the result is "".
	 */
	public String getSelectedIds() {
		String goodsIdUnion = "";
		for (int i = 0; i < expandableListViewAdapter.getmList().size(); i++) {
			for (int r = 0; r < expandableListViewAdapter.getmList().get(i).getGoodsList().size(); r++) {
				if (expandableListViewAdapter.getmList().get(i).getGoodsList().get(r).getChecked()) {
					String ss = String.valueOf(expandableListViewAdapter.getmList().get(i).getGoodsList().get(r).getExtend());
					if (!goodsIdUnion.equals("")) {
						ss = goodsIdUnion + "," + ss;
					}
					goodsIdUnion = ss;
				}
			}
		}
		return goodsIdUnion;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.cball_choose:
			// Totals restart from zero whether the box was just checked or unchecked, so
			// unchecking leaves ZONGSHU at 0 and blocks payment.
			ZONGJINE = 0.0; // 选中的商品的总价格
			ZONGSHU = 0; // 选中的商品的总个数
			if (cball_choose.isChecked()) {
				allTrue();
				// In this class ZONGJINE changes only in the PriceChangeEvent handler, so the
				// label below shows whatever it holds after these per-group calls.
				mICountPriceImpl = new CartPriceCounter(expandableListViewAdapter);
				for (int i = 0; i < mICountPriceImpl.getGroupCount(); i++) {
					mICountPriceImpl.addGroupPrice(i);
				}
			} else {
				allFalse();
			}
			btn_pay.setText("结算");
			tvtotal_money.setText("合计:"+ String.format("%.2f", ZONGJINE));
			expandableListViewAdapter.notifyDataSetChanged();
			break;
		case R.id.btn_pay:
			// ZONGSHU is the only gate; the ids sent are recomputed from the current checked
			// flags.
			if (ZONGSHU > 0) {
				String goodsId = getSelectedIds();
				Intent intent = new Intent(getActivity(), shopCartToOrderActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("goodsIdUnion", goodsId);
				intent.putExtras(bundle);
				// Request code 2; no onActivityResult is defined here, and the cart is reloaded by
				// onResume on return.
				startActivityForResult(intent, 2);
				getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
			} else {
				Toast.makeText(getActivity(), "亲，请选择好宝贝再结算哦！", Toast.LENGTH_SHORT).show();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Cached across onCreateView calls so the inflated layout is reused; init's lookups and the
	 * detail intents' context depend on it.
	 */
	private View view = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// Called with the cached view before it is reused, and with null on the first call.
		AndroidUtils.removeParentView(view);
		if (view == null) {
			view = inflater.inflate(R.layout.activity_goods_cart_main, null);
		}

		ImageView iv_spc_head_return = (ImageView) view.findViewById(R.id.iv_spc_head_return);
		iv_spc_head_return.setVisibility(View.INVISIBLE);

		Log.i("fragment99999", "9999999999999999999999");
		// The view may be created more than once while onDestroy runs only once, and EventBus
		// rejects a second registration of the same subscriber, so registration is guarded.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
		init();
		initwidget();

		return view;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pairs with the registration in onCreateView.
		EventBus.getDefault().unregister(this);
	}

	/**
	 * setChecked does not fire the OnClickListener, so syncing the box here does not rerun the
	 * select-all totals.
	 */
	public void onEventMainThread(BooleanHolder result) {
		boolean ischeck = result.getFlag();
		cball_choose.setChecked(ischeck);
	}

	public void onEventMainThread(PriceChangeEvent event) {
		// "+" adds the price, "-" subtracts it, and any other sign also adds. The label shows the
		// absolute value; for example 10.0 followed by "-" 12.5 leaves -2.5 and shows 2.50.
		if (event.getSign().equals("+")) {
			ZONGJINE += event.getPrice();
		} else if (event.getSign().equals("-")) {
			ZONGJINE -= event.getPrice();
		} else {
			ZONGJINE += event.getPrice();
		}
		tvtotal_money.setText("合计:" + String.format("%.2f", Math.abs(ZONGJINE)));
	}

	public void onEventMainThread(CountChangeEvent event) {
		// "+" and "-" step the count by one and "groupadd" adds the event's count; any other sign
		// only shows an error toast and leaves ZONGSHU unchanged.
		if (event.getSign().equals("+")) {
			ZONGSHU++;
		} else if (event.getSign().equals("-")) {
			ZONGSHU--;
		} else if (event.getSign().equals("groupadd")) {
			ZONGSHU += event.getCount();
		} else {
			Toast.makeText(getActivity(), "总数出错", Toast.LENGTH_SHORT).show();
		}
		btn_pay.setText("结算");
	}

	public void onEventMainThread(EmptyMarkerEvent event) {
	}

	/**
	 * Type "3" opens performing_detail; "4", "5" and "22" open activitymaterial_detail with
	 * goodstitle "1", "3" and "2"; "6" opens activityroom_detail. Type "7" and any other type open
	 * nothing.
	 */
	public void onEventMainThread(GoodsClickEvent js) {
		String goodstype = js.getGoodsType();
		int goodsId = js.getGoodsId();
		Log.i("fragment99999", "类型为=" + goodstype + " " + "Id值为=" + String.valueOf(goodsId));
		if (goodstype.equals("3")) {
			Intent intent = new Intent(view.getContext(), performing_detail.class);
			Bundle bundle = new Bundle();
			bundle.putString("goodsId", String.valueOf(goodsId));
			intent.putExtras(bundle);
			startActivity(intent);
			getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
		} else if (goodstype.equals("4")) {
			Intent intent = new Intent(view.getContext(), activitymaterial_detail.class);
			Bundle bundle = new Bundle();
			bundle.putString("goodsId", String.valueOf(goodsId));
			bundle.putString("goodstitle", "1");
			intent.putExtras(bundle);
			startActivity(intent);
			getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
		} else if (goodstype.equals("5")) {
			Intent intent = new Intent(view.getContext(), activitymaterial_detail.class);
			Bundle bundle = new Bundle();
			bundle.putString("goodsId", String.valueOf(goodsId));
			bundle.putString("goodstitle", "3");
			intent.putExtras(bundle);
			startActivity(intent);
			getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
		} else if (goodstype.equals("6")) {
			Intent intent = new Intent(view.getContext(), activityroom_detail.class);
			Bundle bundle = new Bundle();
			bundle.putString("goodsId", String.valueOf(goodsId));
			intent.putExtras(bundle);
			startActivity(intent);
			getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
		} else if (goodstype.equals("7")) {
			// 无需跳转
		} else if (goodstype.equals("22")) {
			Intent intent = new Intent(view.getContext(), activitymaterial_detail.class);
			Bundle bundle = new Bundle();
			bundle.putString("goodsId", String.valueOf(goodsId));
			bundle.putString("goodstitle", "2");
			intent.putExtras(bundle);
			startActivity(intent);
			getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
		}
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		Log.i("fragment99999", "正在切换fragment");
	}

	@Override
	public void onResume() {
		// Runs before super.onResume, so each resume resets the totals and select-all box through
		// init, empties the list and starts a new refresh.
		reload();
		Log.i("t33333", "reload");
		super.onResume();
	}
}
