/*
 * Screen for adding a new shipping address, or editing or deleting an existing one, chosen by the
 * "status" extra that its caller passes along with the record's fields. Taps go through onClick.
 * The region field opens a bottom popup of three linked wheels built by dialogm, whose listeners
 * keep curprovince, curcity, curcountry and cityTxt in step with the wheels. The confirm and
 * delete buttons send a parameter map through sendOrderToServerForValueYTask, and InsertAddress or
 * deleteAddress finishes with result code 10 when the reply's total is positive. Worker threads
 * dim and restore the window by stepping the shared volatile alpha and posting to mHandler, and
 * fadeId lets each new fade stop the previous one.
 */
package com.raldenex.wode;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.raldenex.R;
import com.raldenex.SPCApplication;
import com.raldenex.libs.AndroidUtils;
import com.raldenex.libs.BaseActivity;
import com.raldenex.libs.ChengJinShiBarUtil;
import com.raldenex.libs.StopSecondSetupApk;
import com.raldenex.libs.ToastUtils;
import com.raldenex.libs.iosdialog.widget.MyAlertDialog;
import com.raldenex.libs.view.wheelcity.AddressData;
import com.raldenex.libs.view.wheelcity.OnWheelChangedListener;
import com.raldenex.libs.view.wheelcity.WheelView;
import com.raldenex.libs.view.wheelcity.adapters.AbstractWheelTextAdapter;
import com.raldenex.libs.view.wheelcity.adapters.ArrayWheelAdapter;
import com.raldenex.libs.view.wheelview.WheelMain;
import com.raldenex.model.User;
import com.util.data.Result;
import com.util.data.SysPassNewValue;
import com.util.task.GetTaskListener;
import com.util.task.YGetTask;
import com.util.task.impl.sendOrderToServerForValueYTask;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

/**
 * 编辑用户地址
 */
public class WoDe_editUserAddressActivity extends BaseActivity implements OnClickListener {
	static boolean active = false;
	private View includeTitle = null;
	private Button returnImage;// 返回
	private TextView returnText;// 返回

	private Button btEdit;
	private User user = new User();
	/**
	 * Window alpha shared between the fade threads, which step it by 0.01, and mHandler, which
	 * applies it on the main thread; volatile so each thread reads the latest value.
	 */
	private volatile float alpha = 1f;
	/**
	 * Generation counter for fades: each fade captures ++fadeId and stops once a later fade has
	 * bumped it, so starting a fade ends the one before it at its next check.
	 */
	private volatile int fadeId = 0;

	DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

	/**
	 * Set by onCreate and by the wheel listeners in two formats ("a|b|c" and "a | b | c");
	 * SaveAddress and editAddress only test it against the empty string and nothing here parses
	 * it.
	 */
	private String cityTxt = "";
	private String curprovince = "";
	private String curcity = "";
	private String curcountry = "";
	/**
	 * Snapshot of the region taken when the popup opens, so Cancel can put back the selection that
	 * moving the wheels overwrote.
	 */
	private String savedProvince = "";
	private String savedCity = "";
	private String savedCountry = "";
	private String savedCityTxt = "";

	private String shId = "";
	private String isDefault = "";
	private String shName = "";
	private String shTelephone = "";
	private String shAddress = "";

	/**
	 * Mode from the caller: "add" means insert, and onClick treats any other value as an update,
	 * though the form is prefilled only for "edit".
	 */
	private String recordstatus = "add";

	// popupwindow
	WheelMain wheelMain;
	private PopupWindow popupWindow;
	private EditText vCity = null;

	/**
	 * 标识：结束当前这个活动为Intent.setResult()
	 */
	public static final int resultCode = 10;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_wode_modifyuseraddress_head);
		ChengJinShiBarUtil.setStatusBarColor(WoDe_editUserAddressActivity.this,
				getResources().getColor(R.color.huahua_graybackground_color2));
		ChengJinShiBarUtil.StatusBarLightMode(WoDe_editUserAddressActivity.this, true);

		// When getSignInfo returns false the activity toasts and finishes at once, skipping all of
		// the view setup below.
		StopSecondSetupApk stopApk = new StopSecondSetupApk(WoDe_editUserAddressActivity.this);
		if (!stopApk.getSignInfo()) {// 检测在同一代码下生成的签名一致问题
			ToastUtils.show(WoDe_editUserAddressActivity.this, R.string.sdk_fangzhimuchmoresetup);
			finish();
		} else {
			includeTitle = (View) findViewById(R.id.spc_wode_address_edit_useraddress_head);
			returnImage = (Button) includeTitle.findViewById(R.id.bt_spc_head_save_return);
			returnImage.setOnClickListener((OnClickListener) this);
			Button btOk = (Button) findViewById(R.id.spc_wode_address_btn_edit_address);
			btOk.setOnClickListener((OnClickListener) this);

			// Each extra is read with getStringExtra, which yields null when absent; "status" must
			// be present because recordstatus.equals is called on it next.
			Intent postion = this.getIntent();
			recordstatus = postion.getStringExtra("status");
			shId = postion.getStringExtra("id");
			isDefault = postion.getStringExtra("defaultId");
			shName = postion.getStringExtra("name");
			shTelephone = postion.getStringExtra("telephone");
			shAddress = postion.getStringExtra("address");

			curprovince = postion.getStringExtra("province");
			curcity = postion.getStringExtra("city");
			curcountry = postion.getStringExtra("country");
			// A null extra is concatenated as the text "null", so cityTxt is never empty after
			// this line. Example: parts A, B, C give "A|B|C".
			cityTxt = curprovince + "|" + curcity + "|" + curcountry;

			String TitleName = "增加地址";
			if (recordstatus.equals("add")) {// 增加
				TitleName = "增加地址";
			} else {
				TitleName = "修改地址";
			}
			TextView tvTitle = (TextView) includeTitle.findViewById(R.id.tv_spc_head_save_save_title);
			tvTitle.setText(TitleName);

			btEdit = (Button) includeTitle.findViewById(R.id.bt_spc_head_right_save_save);
			btEdit.setOnClickListener((OnClickListener) this);
			// In add mode the header button is hidden, so deletion can only be reached when
			// editing an existing record.
			if (recordstatus.equals("add")) {// 增加
				btEdit.setText("保存");
				btEdit.setVisibility(View.GONE);
			} else {
				btEdit.setText("删除");
			}

			// 填充选择的地址
			vCity = (EditText) findViewById(R.id.et_edit_receive_goods_address);
			vCity.setOnClickListener(this);
			// The region field joins the three parts with "、" purely for display; nothing here
			// reads that text back.
			if (recordstatus.equals("edit")) {
				((EditText) findViewById(R.id.et_edit_receive_goods_personname)).setText(shName);
				((EditText) findViewById(R.id.et_edit_receive_goods_telephone)).setText(shTelephone);
				((EditText) findViewById(R.id.et_edit_receive_goods_address))
						.setText(curprovince + "、" + curcity + "、" + curcountry);
				((EditText) findViewById(R.id.et_edit_receive_goods_detailaddress)).setText(shAddress);
			}
		}
	}

	/**
	 * Created during construction on the main thread, so handleMessage runs there and may change
	 * window attributes that the fade threads must not touch directly. It reads the alpha field,
	 * not msg.obj, so it may apply a value newer than the one posted.
	 */
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 1:
					WoDe_editUserAddressActivity.this.backgroundAlpha(alpha);
					break;
			}
		};
	};

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onClick(View v) {

		/**
		 * 判断是否是快速点击
		 */
		if (!AndroidUtils.isNotFastClick()) {
			return;
		}

		// The user is refreshed from the cart on every accepted click, before any branch runs.
		user = SPCApplication.getInstance().getHhCart().getUser();

		if (R.id.bt_spc_head_save_return == v.getId()) {
			finish();
			// 窗口关闭动画
			overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
		} else if (R.id.spc_wode_address_btn_edit_address == v.getId()) {
			// Any recordstatus other than "add" goes to editAddress, which relies on shId having
			// come from the caller.
			if (recordstatus.equals("add")) {// 增加
				SaveAddress();
			} else {
				editAddress();
			}
		} else if (R.id.bt_spc_head_right_save_save == v.getId()) {// 删除
			// Deletion runs only from this dialog's positive button; the negative button's
			// listener is empty.
			MyAlertDialog myAlertDialog = new MyAlertDialog(WoDe_editUserAddressActivity.this).builder()
					.setTitle("删除").setMsg("删除当前地址，确定删除？").setNegativeButton("取消", new OnClickListener() {
						@Override
						public void onClick(View v) {
						}
					});
			myAlertDialog.setPositiveButton("确认", new OnClickListener() {
				@Override
				public void onClick(View v) {
					deleteAddress();
				}
			});
			myAlertDialog.show();
		} else if (R.id.et_edit_receive_goods_address == v.getId()) {
			// The popup opens first, and then a fade thread dims the window behind it.
			bottomcitywindow((View) findViewById(R.id.et_edit_receive_goods_address));

			// Dim ramp: after each sleep of at least 4 ms, alpha drops by 0.01 and is posted to
			// mHandler, so going from 1.0 to 0.5 takes about 50 steps, roughly 200 ms; a newer
			// fadeId ends the loop.
			final int fade = ++fadeId;
			new Thread(new Runnable() {
				@Override
				public void run() {
					while (alpha > 0.5F && fade == fadeId) {
						try {
							Thread.sleep(4);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						Message msg = mHandler.obtainMessage();
						msg.what = 1;
						// Rechecked after the sleep, so a fade superseded during the pause takes
						// no final step.
						if (fade != fadeId) break;
						alpha -= 0.01f;
						msg.obj = alpha;
						mHandler.sendMessage(msg);
					}
				}
			}).start();
		}
	}

	private void deleteAddress() {
		// Empty id guard: no request is sent and the user only sees a toast.
		if (shId.equals("")) {
			ToastUtils.show(WoDe_editUserAddressActivity.this, "获取当前ID为空！");
			return;
		}
		// With no user in the cart, the member id stays -1 and is still sent as intvalue2 and
		// userid.
		Long MemberId = -1L;
		if (null != SPCApplication.getInstance().getHhCart().getUser()) {
			MemberId = SPCApplication.getInstance().getHhCart().getUser().getId();
		}
		Map<String, String> parameters = new HashMap<String, String>();
		parameters.put("URL", "interface/udata/");
		parameters.put("method", "deleteShopAddress");
		parameters.put("id", shId);
		parameters.put("intvalue1", "1");
		parameters.put("intvalue2", String.valueOf(MemberId));
		parameters.put("userid", String.valueOf(MemberId));
		sendOrderToServerForValueYTask ajaxTask = new sendOrderToServerForValueYTask(
				new GetTaskListener<Result<SysPassNewValue>>() {

					@Override
					public void onGetTaskPostExecute(String vTag, YGetTask<Result<SysPassNewValue>> t) {
						// The reply goes to the deleteAddress overload below, which judges success
						// by its total.
						deleteAddress(t.getValue());
					}
				}, parameters);
		ajaxTask.execute();
	}

	private void deleteAddress(Result<SysPassNewValue> value) {
		int total = 0;
		// A null response counts as total 0, which is failure; only total > 0 is success. Success
		// sets resultCode 10 before finish, so the caller's list reloads as after add and update.
		if (value != null) {
			total = value.getTotal();
		}
		if (total > 0) {
			ToastUtils.show(WoDe_editUserAddressActivity.this, "删除成功！");
			setResult(resultCode, new Intent());
			finish();
		} else {
			ToastUtils.show(WoDe_editUserAddressActivity.this, "删除失败！");
		}
	}

	/**
	 * Changes the alpha of the whole activity window, from 1.0 opaque to 0.5 half-transparent in
	 * the fades, and sets FLAG_DIM_BEHIND; it must run on the main thread, which is why the fade
	 * threads go through mHandler.
	 */
	public void backgroundAlpha(float bgAlpha) {
		LayoutParams lp = getWindow().getAttributes();
		lp.alpha = bgAlpha;
		getWindow().setAttributes(lp);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
	}

	void bottomcitywindow(View v) {
		// A new popup is built only when none is showing, so tapping the field while the popup is
		// open leaves it as it is.
		if (popupWindow == null || !popupWindow.isShowing()) {// 没有显示
			// The snapshot comes before dialogm builds the wheels, because any wheel change
			// rewrites curprovince, curcity, curcountry and cityTxt.
			savedProvince = curprovince;
			savedCity = curcity;
			savedCountry = curcountry;
			savedCityTxt = cityTxt;
			View popupView = dialogm();
			popupWindow = new PopupWindow(popupView, WindowManager.LayoutParams.MATCH_PARENT,
					WindowManager.LayoutParams.WRAP_CONTENT);
			popupWindow.setFocusable(true);
			popupWindow.setBackgroundDrawable(new BitmapDrawable());
			popupWindow.setAnimationStyle(R.style.Popupwindow);

			int[] location = new int[2];
			v.getLocationOnScreen(location);
			popupWindow.showAtLocation(v, Gravity.BOTTOM | Gravity.LEFT, 0, 0 - location[1]);

			// The buttons are wired after showing because their listeners act on the popupWindow
			// field, which now holds this popup.
			setAddressListeners(popupView);

			// 设置背景变化，黑色的背景变为不透明 1F
			popupWindow.setOnDismissListener(new poponDismissListener());
			// Makes the window opaque as the popup appears; the dim ramp started in onClick then
			// lowers it from the alpha field's current value.
			backgroundAlpha(1.0F);
		}
	}

	class poponDismissListener implements PopupWindow.OnDismissListener {
		// 点其他地方，监听此方法,包括返回键

		@Override
		public void onDismiss() {
			// Mirror of the dim ramp: it raises alpha by 0.01 per step until it reaches 1.0 or a
			// newer fade starts. It runs on every dismissal, OK and Cancel included, and because
			// their backgroundAlpha(1.0F) leaves the alpha field unchanged, the ramp still starts
			// from the dimmed value.
			final int fade = ++fadeId;
			new Thread(new Runnable() {
				@Override
				public void run() {
					while (alpha < 1.0F && fade == fadeId) {
						try {
							Thread.sleep(4);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						Log.d("HeadPortrait", "alpha:" + alpha);
						Message msg = mHandler.obtainMessage();
						msg.what = 1;
						if (fade != fadeId) break;
						alpha += 0.01f;
						msg.obj = alpha;
						mHandler.sendMessage(msg);
					}
				}
			}).start();
		}
	}

	// adapter
	private class ProvinceWheelAdapter extends AbstractWheelTextAdapter {
		/**
		 * The province list sets the wheel's item count, and each of its indices selects the same
		 * first index in AddressData.CITIES and COUNTIES.
		 */
		private String provinces[] = AddressData.PROVINCES;

		/**
		 * Constructor
		 */
		protected ProvinceWheelAdapter(Context context) {
			// Each row inflates wheelcity_country_layout and puts its text into
			// wheelcity_country_name.
			super(context, R.layout.wheelcity_country_layout, 0);
			setItemTextResource(R.id.wheelcity_country_name);
		}

		@Override
		public View getItem(int index, View cachedView, ViewGroup parent) {
			return super.getItem(index, cachedView, parent);
		}

		@Override
		public int getItemsCount() {
			return provinces.length;
		}

		@Override
		protected CharSequence getItemText(int index) {
			return provinces[index];
		}
	}

	/**
	 * Inflates the three-wheel region picker and links the wheels: the province picks the city
	 * list, and province plus city pick the county list. Each listener then rereads all three
	 * current indices into curprovince, curcity, curcountry and cityTxt.
	 */
	private View dialogm() {

		View view = LayoutInflater.from(WoDe_editUserAddressActivity.this).inflate(R.layout.wheelcity_cities_layout,
				null);

		final WheelView contry = (WheelView) view.findViewById(R.id.wheelcity_country);
		contry.setVisibleItems(3);
		ProvinceWheelAdapter contryadapter = new ProvinceWheelAdapter(this);
		contry.setViewAdapter(contryadapter);

		final String cities[][] = AddressData.CITIES;
		final String ccities[][][] = AddressData.COUNTIES;
		final WheelView city = (WheelView) view.findViewById(R.id.wheelcity_city);
		city.setVisibleItems(0);

		final WheelView ccity = (WheelView) view.findViewById(R.id.wheelcity_ccity);
		ccity.setVisibleItems(0);

		contry.addChangingListener(new OnWheelChangedListener() {

			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				// Order matters: the city wheel is rebuilt and reset to 0 before the county list
				// is built from it, so both indices stay valid. Example: province 2 gives city
				// list CITIES[2] at item 0 and county list COUNTIES[2][0] at item 0, so the cur
				// fields become PROVINCES[2], CITIES[2][0] and COUNTIES[2][0][0].
				updateCities(city, cities, newValue);
				updatecCities(ccity, ccities, newValue, city.getCurrentItem());
				curprovince = AddressData.PROVINCES[contry.getCurrentItem()];
				curcity = AddressData.CITIES[contry.getCurrentItem()][city.getCurrentItem()];
				curcountry = AddressData.COUNTIES[contry.getCurrentItem()][city.getCurrentItem()][ccity
						.getCurrentItem()];
				cityTxt = AddressData.PROVINCES[contry.getCurrentItem()] + " | "
						+ AddressData.CITIES[contry.getCurrentItem()][city.getCurrentItem()] + " | "
						+ AddressData.COUNTIES[contry.getCurrentItem()][city.getCurrentItem()][ccity
								.getCurrentItem()];
			}

		});

		city.addChangingListener(new OnWheelChangedListener() {

			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				// A city change keeps the province and rebuilds only the county list, resetting it
				// to item 0.
				updatecCities(ccity, ccities, contry.getCurrentItem(), newValue);
				cityTxt = AddressData.PROVINCES[contry.getCurrentItem()] + " | "
						+ AddressData.CITIES[contry.getCurrentItem()][city.getCurrentItem()] + " | "
						+ AddressData.COUNTIES[contry.getCurrentItem()][city.getCurrentItem()][ccity
								.getCurrentItem()];
				curprovince = AddressData.PROVINCES[contry.getCurrentItem()];
				curcity = AddressData.CITIES[contry.getCurrentItem()][city.getCurrentItem()];
				curcountry = AddressData.COUNTIES[contry.getCurrentItem()][city.getCurrentItem()][ccity
						.getCurrentItem()];
			}

		});

		ccity.addChangingListener(new OnWheelChangedListener() {

			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				// A county change rebuilds nothing and only rereads the three indices.
				cityTxt = AddressData.PROVINCES[contry.getCurrentItem()] + " | "
						+ AddressData.CITIES[contry.getCurrentItem()][city.getCurrentItem()] + " | "
						+ AddressData.COUNTIES[contry.getCurrentItem()][city.getCurrentItem()][ccity
								.getCurrentItem()];
				curprovince = AddressData.PROVINCES[contry.getCurrentItem()];
				curcity = AddressData.CITIES[contry.getCurrentItem()][city.getCurrentItem()];
				curcountry = AddressData.COUNTIES[contry.getCurrentItem()][city.getCurrentItem()][ccity
						.getCurrentItem()];
			}

		});

		// The initial selection is index 1 on each wheel, not the region passed in by the caller.
		contry.setCurrentItem(1);
		city.setCurrentItem(1);
		ccity.setCurrentItem(1);

		return view;
	}

	/**
	 * Wires the popup's OK and Cancel buttons; each acts only while the popup is showing.
	 */
	private void setAddressListeners(View popupView) {

		Button btnSelectOK = (Button) popupView.findViewById(R.id.btn_select_city_ok);
		Button btnSelectCancel = (Button) popupView.findViewById(R.id.btn_select_city_cancel);
		btnSelectOK.setTextColor(getResources().getColorStateList(R.color.popwindowselectok));
		// 完成
		btnSelectOK.setOnClickListener(new Button.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (popupWindow != null && popupWindow.isShowing()) {
					popupWindow.dismiss();
					backgroundAlpha(1.0F);
					// OK keeps the wheel selection and shows it in the region field, joined by one
					// space and then two; this text is for display only.
					vCity.setText(curprovince + " " + curcity + "  " + curcountry);
				}
			}
		});
		// 取消 [不进行保存，直接关闭]
		btnSelectCancel.setOnClickListener(new Button.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Cancel closes the popup and restores curprovince, curcity and curcountry to the
				// values held before it opened; SaveAddress and editAddress send those values.
				if (popupWindow != null && popupWindow.isShowing()) {
					curprovince = savedProvince;
					curcity = savedCity;
					curcountry = savedCountry;
					cityTxt = savedCityTxt;
					popupWindow.dismiss();
					backgroundAlpha(1.0F);
				}
			}
		});
	}

	/**
	 * Points the city wheel at the list for this province index and resets it to 0; without the
	 * reset, a leftover index could exceed a shorter list when the listeners index CITIES.
	 */
	private void updateCities(WheelView city, String cities[][], int index) {
		ArrayWheelAdapter<String> adapter = new ArrayWheelAdapter<String>(this, cities[index]);
		adapter.setTextSize(18);
		city.setViewAdapter(adapter);
		city.setCurrentItem(0);
	}

	/**
	 * Same for counties, indexed by province and city; the reset to 0 keeps the county index
	 * inside COUNTIES[index][ccIndex].
	 */
	private void updatecCities(WheelView city, String ccities[][][], int index, int ccIndex) {
		ArrayWheelAdapter<String> adapter = new ArrayWheelAdapter<String>(this, ccities[index][ccIndex]);
		adapter.setTextSize(18);
		city.setViewAdapter(adapter);
		city.setCurrentItem(0);
	}

	/**
	 * Checks the fields in order (name, phone, detail address, region), and the first empty one
	 * stops the add with a toast; otherwise it sends an addShopAddress request.
	 */
	public void SaveAddress() {
		Long MemberId = SPCApplication.getInstance().getHhCart().getUser().getId();

		String personName = AndroidUtils.getEditText(WoDe_editUserAddressActivity.this,
				R.id.et_edit_receive_goods_personname);
		String telephone = AndroidUtils.getEditText(WoDe_editUserAddressActivity.this,
				R.id.et_edit_receive_goods_telephone);
		String detailAddress = AndroidUtils.getEditText(WoDe_editUserAddressActivity.this,
				R.id.et_edit_receive_goods_detailaddress);

		if (personName.equals("")) {
			ToastUtils.show(WoDe_editUserAddressActivity.this, "收货人不能为空！");
			return;
		} else if (telephone.equals("")) {
			ToastUtils.show(WoDe_editUserAddressActivity.this, "收货人电话不能为空！");
			return;
		} else if (detailAddress.equals("")) {
			ToastUtils.show(WoDe_editUserAddressActivity.this, "详细地址不能为空！");
			return;
		} else if (cityTxt.equals("") || curprovince == null) {
			ToastUtils.show(WoDe_editUserAddressActivity.this, "省、市、县不能为空！");
			return;
		}

		// Parameter layout: varvalue1 is the name, varvalue2 the phone, varvalue3 to varvalue5 the
		// province, city and county from the picker, and varvalue6 the detail address; intvalue2
		// and userid both carry the member id.
		Map<String, String> parameters = new HashMap<String, String>();
		parameters.put("URL", "interface/udata/");
		parameters.put("method", "addShopAddress");
		parameters.put("intvalue1", "1");
		parameters.put("intvalue2", String.valueOf(MemberId));// 会员ID
		parameters.put("varvalue1", personName);
		parameters.put("varvalue2", telephone);
		parameters.put("varvalue3", curprovince);
		parameters.put("varvalue4", curcity);
		parameters.put("varvalue5", curcountry);
		parameters.put("varvalue6", detailAddress);
		parameters.put("userid", String.valueOf(MemberId));

		sendOrderToServerForValueYTask ajaxTask = new sendOrderToServerForValueYTask(
				new GetTaskListener<Result<SysPassNewValue>>() {
					@Override
					public void onGetTaskPostExecute(String vTag, YGetTask<Result<SysPassNewValue>> t) {
						// The reply goes to InsertAddress, which finishes with result code 10 on
						// success.
						InsertAddress(t.getValue());
					}
				}, parameters);
		ajaxTask.execute();
	}

	/**
	 * 插入记录
	 */
	private void InsertAddress(Result<SysPassNewValue> value) {
		// Shared by add and update: a null reply counts as total 0. A total above 0 returns result
		// code 10 with an intent naming WoDe_BrowseUserAddressActivity and closes with the
		// slide-out animation.
		int total = 0;
		if (value != null) {
			total = value.getTotal();
		}
		if (total > 0) {
			Intent intent = new Intent(WoDe_editUserAddressActivity.this, WoDe_BrowseUserAddressActivity.class);
			setResult(resultCode, intent);
			finish();
			// 窗口关闭动画
			overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
		} else {
			ToastUtils.show(WoDe_editUserAddressActivity.this, "删除失败！");
		}
	}

	/**
	 * Same validation as SaveAddress, except the region check tests only cityTxt; it sends
	 * updateShopAddress with the record's shId and no intvalue1.
	 */
	public void editAddress() {
		Long MemberId = SPCApplication.getInstance().getHhCart().getUser().getId();

		String personName = AndroidUtils.getEditText(WoDe_editUserAddressActivity.this,
				R.id.et_edit_receive_goods_personname);
		String telephone = AndroidUtils.getEditText(WoDe_editUserAddressActivity.this,
				R.id.et_edit_receive_goods_telephone);
		String detailAddress = AndroidUtils.getEditText(WoDe_editUserAddressActivity.this,
				R.id.et_edit_receive_goods_detailaddress);

		if (personName.equals("")) {
			ToastUtils.show(WoDe_editUserAddressActivity.this, "收货人不能为空！");
			return;
		} else if (telephone.equals("")) {
			ToastUtils.show(WoDe_editUserAddressActivity.this, "收货人电话不能为空！");
			return;
		} else if (detailAddress.equals("")) {
			ToastUtils.show(WoDe_editUserAddressActivity.this, "详细地址不能为空！");
			return;
		} else if (cityTxt.equals("")) {
			ToastUtils.show(WoDe_editUserAddressActivity.this, "省、市、县不能为空！");
			return;
		}

		Map<String, String> parameters = new HashMap<String, String>();
		parameters.put("URL", "interface/udata/");
		parameters.put("method", "updateShopAddress");
		parameters.put("id", shId);
		parameters.put("intvalue2", String.valueOf(MemberId));// 会员ID
		parameters.put("varvalue1", personName);
		parameters.put("varvalue2", telephone);
		parameters.put("varvalue3", curprovince);
		parameters.put("varvalue4", curcity);
		parameters.put("varvalue5", curcountry);
		parameters.put("varvalue6", detailAddress);
		parameters.put("userid", String.valueOf(MemberId));

		sendOrderToServerForValueYTask ajaxTask = new sendOrderToServerForValueYTask(
				new GetTaskListener<Result<SysPassNewValue>>() {
					@Override
					public void onGetTaskPostExecute(String vTag, YGetTask<Result<SysPassNewValue>> t) {
						// Update replies reuse InsertAddress, so success and failure are handled
						// exactly as for an add.
						InsertAddress(t.getValue());
					}
				}, parameters);
		ajaxTask.execute();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// Inside this method, the resultCode parameter shadows the static constant of the same
		// name; the method only forwards to the base class.
		super.onActivityResult(requestCode, resultCode, intent);
	}

}
