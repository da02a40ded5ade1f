/*
 * Collects a schedule inquiry for one product, whose id and name arrive as the "goodsId" and
 * "goodsName" intent extras. It checks two fields, then sends every form value as a key-value map
 * through a background task, and reports the result with toasts. Tapping the address field opens a
 * bottom popup with three linked wheels (province, city, county) built from AddressData, and OK
 * writes the choice into the field. While the popup is up, a worker thread fades the window alpha
 * down to 0.5 through mHandler, and dismissing the popup starts another thread that fades it back
 * to 1.0. The alpha and popupDismissed fields are shared by the UI thread and these threads, and
 * their updates are guarded by synchronizing on mHandler.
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
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.raldenex.R;
import com.raldenex.SPCApplication;
import com.raldenex.libs.AndroidUtils;
import com.raldenex.libs.BaseActivity;
import com.raldenex.libs.StopSecondSetupApk;
import com.raldenex.libs.ToastUtils;
import com.raldenex.libs.view.wheelcity.AddressData;
import com.raldenex.libs.view.wheelcity.OnWheelChangedListener;
import com.raldenex.libs.view.wheelcity.WheelView;
import com.raldenex.libs.view.wheelcity.adapters.AbstractWheelTextAdapter;
import com.raldenex.libs.view.wheelcity.adapters.ArrayWheelAdapter;
import com.raldenex.libs.view.wheelview.WheelMain;
import com.raldenex.model.User;
import com.raldenex.widget.LoadingRelativeLayout;
import com.util.data.Result;
import com.util.data.SysPassNewValue;
import com.util.task.GetTaskListener;
import com.util.task.YGetTask;
import com.util.task.impl.sendOrderToServerForValueYTask;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

public class Activity_Commit_Contract_MingXin extends BaseActivity implements View.OnClickListener {
	public static final int resultCode = 10;
	private Button returnImage;						// 返回按钮
	private TextView returnText;
	private View includeTitle;		 				// 标题View
	private LoadingRelativeLayout loading = null;
	private User user=new User();	
	
	private Button btEdit;
	
	private EditText vCity;
	static boolean active = false;
	DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
	private PopupWindow popupWindow;
	WheelMain wheelMain;
	private String cityTxt = "";
	/**
	 * Current window alpha, read by the handler on the main thread and stepped by the fade
	 * threads; volatile so each thread sees the latest value, while each step happens inside
	 * synchronized(mHandler).
	 */
	private volatile float alpha = 1.0f;
	/**
	 * Set to true by the dismiss listener to stop the darkening loop, and reset to false each time
	 * a new popup is built.
	 */
	private volatile boolean popupDismissed = false;
	
	/**
	 * The latest wheel selection, written by the wheel listeners in dialogm and read by the OK
	 * button to fill the address field.
	 */
	private String curprovince = "";
	private String curcity = "";
	private String curcountry = "";
	/**
	 * Set by the two radio buttons to one of two fixed strings; stays empty if neither is tapped,
	 * and is sent as varvalue10.
	 */
	private String saleTicket = "";
	
	private String productId = "";
	private String productName = "";
	
	/**
	 * Uses the no-argument Handler constructor, so it runs on the looper of the thread that
	 * creates the activity; a what==1 message applies the current alpha field to the window, so
	 * background threads never touch the window directly. It is also the lock object for alpha and
	 * popupDismissed.
	 */
	Handler mHandler = new Handler(){
		public void handleMessage(android.os.Message msg) {
			
			switch (msg.what) {
			case 1:
				backgroundAlpha(alpha);
				break;
			default:
				break;
			}
		}
		
	};
	
	/**
	 * Runs when the submit task completes. It hides the loading view first so every path clears
	 * it. A null result means no server response; a total of zero means failure and shows the
	 * server message; any other total counts as success and closes the screen.
	 */
	private void InsertOpition(Result<SysPassNewValue> result)
	{
		loading.hideLoading();
		if(result==  null)
		{
			ToastUtils.show(this, "链接服务器失败！");
			return;			
		}
		// The total is compared as text, so a total of 0 becomes "0" and fails, while a total of 3
		// becomes "3" and succeeds.
		boolean a=String.valueOf(result.getTotal()).equals("0");
		if(a)
		{
			ToastUtils.show(this, "提交失败:"+result.getMsg());
		}
		else{
			ToastUtils.show(this, "询盘提交成功,请保持联系手机畅通,客服会直接联系您！");
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_mingxing_contract_info);
		// If this check returns false, a toast is shown and the activity finishes; the else branch
		// then skips all view setup.
		boolean a=new StopSecondSetupApk(this).getSignInfo();
		if(a==false)
		{
			ToastUtils.show(this, R.string.sdk_fangzhimuchmoresetup);
			finish();
		}else{
			
			Intent intent=getIntent();
			// getStringExtra returns null for a missing extra, and that null is later placed in
			// the request map as-is.
			productId=intent.getStringExtra("goodsId");
			productName=intent.getStringExtra("goodsName");
			includeTitle = this.findViewById(R.id.spc_include_overpay_head);
			returnImage = (Button) this.includeTitle.findViewById(R.id.bt_spc_head_return);
			returnImage.setOnClickListener(this);
			
			returnText = (TextView) this.includeTitle.findViewById(R.id.tv_spc_head_title);
			returnText.setText("询问档期");
			/*页面按钮设置*/	
			btEdit = (Button) this.findViewById(R.id.bt_wode_commit_muopition);
			btEdit.setOnClickListener(this);
			
			vCity = (EditText) this.findViewById(R.id.et_edit_mingxing_xundang_address);
			vCity.setOnClickListener(this);
			
			loading=LoadingRelativeLayout.getLoadingRelativeLayout(this);
			
			RadioButton sale = (RadioButton) findViewById(R.id.rb_select_sale_ticket);
			RadioButton nosale = (RadioButton) findViewById(R.id.rb_select_nosale_ticket);
			sale.setOnClickListener(this);
			nosale.setOnClickListener(this);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
	
	private void onRefresh()  
	{
		getData();
	}
	private void getData()
	{
		
	}
	
	private void savedata()
	{

		// Only the company and telephone fields are required; the check is equals(""), so text
		// made only of spaces passes.
		EditText et1=(EditText)this.findViewById(R.id.et_input_main_company);
		String S1=et1.getText().toString();
		if(S1.equals(""))
		{
			ToastUtils.show(this, "主办单位不能为空！");
			return ;
		}
		EditText et6=(EditText)this.findViewById(R.id.et_input_main_touch_telephone);
		String S6=et6.getText().toString();
		if(S6.equals(""))
		{
			ToastUtils.show(this, "手机号码不能为空！");
			return ;
		}
		// SaveOpition reads all fields again itself, including this one.
		SaveOpition(S1);
	}

	 @Override
	    public void onActivityResult(int requestCode, int resultCode, Intent data) {
	        super.onActivityResult(requestCode, resultCode, data);
	        
	    }
	 
		 @Override
		    public void onClick(View v) {
			 // Every click passes through this gate first; when it returns false the whole click
			 // is ignored, radio choices included.
			 if (AndroidUtils.isNotFastClick()) {
				 if(R.id.rb_select_sale_ticket == v.getId()) {
					 saleTicket = "有";
				 }
				 if(R.id.rb_select_nosale_ticket == v.getId()) {
					 saleTicket = "没有";
				 }
				 // The user is reloaded from the application cart on every accepted click.
				 user =SPCApplication.getInstance().getHhCart().getUser();
				 if(R.id.bt_spc_head_return == v.getId())    //返回    
		        {
		        	finish();
		        	// Called right after finish() so the closing screen uses these enter and exit
		        	// animations.
		        	overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
		        }
		        else if(R.id.bt_wode_commit_muopition == v.getId())       //提交
		        {
		        	savedata();
		        }
		        else if(R.id.et_edit_mingxing_xundang_address == v.getId())       //选择所到达的地址
		        {
		        	// The fade thread lowers alpha by 0.01 about every 4 ms until it reaches 0.5
		        	// or the popup is dismissed; starting from 1.0 this takes about 50 steps,
		        	// roughly 200 ms plus scheduling.
		        	bottomcitywindow(findViewById(R.id.et_edit_mingxing_xundang_address));
		        	new Thread(new Runnable()
		        	{
		        		public void run() 
		        		{
		        			while (alpha > 0.5f && !popupDismissed) 
		        			{
		        				try 
		        				{
		        					Thread.sleep(4);
		        				} 
		        				catch (InterruptedException e)
		        				{
		        					e.printStackTrace();
		        				}
		        				Message msg = mHandler.obtainMessage();
		        				msg.what = 1;
		        				synchronized (mHandler) {
		        					// The flag is checked under the same lock the dismiss listener
		        					// uses, so no decrement happens after the flag is set.
		        					if (popupDismissed) break;
		        					alpha -= 0.01f;
		        				}
		        				// handleMessage ignores obj and reads the alpha field when the
		        				// message runs.
		        				msg.obj = alpha;
		        				mHandler.sendMessage(msg);
	        				}
	        			}
	        		}).start();
		        }
			 }
			
		}
		 
		 
		 
		 /**
		  * Builds the request map: "URL" and "method" name the endpoint for the task, and the user
		  * id from the application cart goes both as intvalue3 and as userid. The request runs
		  * asynchronously and its result comes back through InsertOpition.
		  */
		 public void SaveOpition(String S1)
			{
				// id is a Long object; if it is null, String.valueOf sends the text "null".
				Long id=SPCApplication.getInstance().getHhCart().getUser().getId();
				String nickName=SPCApplication.getInstance().getHhCart().getUser().getnickname();
				String code=SPCApplication.getInstance().getHhCart().getUser().getCode();
				
				String vXundangaddressText = vCity.getText().toString();
				String S2=((EditText)this.findViewById(R.id.et_input_main_company)).getText().toString();
				String S3=((EditText)this.findViewById(R.id.et_input_main_activity_date)).getText().toString();
				String S4=((EditText)this.findViewById(R.id.et_input_main_touch_telephone)).getText().toString();
				String S5=((EditText)this.findViewById(R.id.et_input_main_huodong_name)).getText().toString();
				String S6=((EditText)this.findViewById(R.id.et_input_main_huodong_changdi)).getText().toString();
				String S7=((EditText)this.findViewById(R.id.et_input_main_huodong_content)).getText().toString();
				String S8=((EditText)this.findViewById(R.id.et_input_main_huodong_howmanytimes)).getText().toString();
				String S9=((EditText)this.findViewById(R.id.et_input_main_huodong_main_yiren)).getText().toString();
				String S10=((EditText)this.findViewById(R.id.et_input_main_huodong_howmany_persons)).getText().toString();
				
				/*
				 * productId				varvalue14
				 * xundangaddress	varvalue3
				 * company					varvalue1
				 * activityDate			varvalue2
				 * telephone				varvalue40
				 * HuodongName			varvalue4
				 * AddressHuodongName varvalue5
				 * HuodongContent		varvalue6
				 * howManyTimes			varvalue7
				 * mainYiren					varvalue8
				 * howmanyPersons		varvalue9
				 * saleTicket				varvalue10
				 */
				Map<String, String> values = new HashMap<String, String>();
				values.put("URL", "interface/udata/");
				values.put("method", "addInquiry");
				values.put("channelid", "1");
				// The field-to-key mapping follows the comment block above; varvalue10 carries the
				// ticket choice, empty until a radio button is tapped.
				values.put("varvalue1", S2);
				values.put("varvalue2", S3);
				values.put("varvalue3", vXundangaddressText);
				values.put("varvalue4", S5);
				values.put("varvalue5", S6);
				values.put("varvalue6", S7);
				values.put("varvalue7", S8);
				values.put("varvalue8", S9);
				values.put("varvalue9", S10);
				values.put("varvalue10", saleTicket);
				values.put("varvalue14", productId);
				values.put("varvalue40", S4);
				values.put("intvalue3", String.valueOf(id));
				values.put("varvalue15", productName);
				
				values.put("userid", String.valueOf(id));
				// Called when the task finishes, with task.getValue() possibly null when the
				// server could not be reached.
				GetTaskListener<Result<SysPassNewValue>> listener=new GetTaskListener<Result<SysPassNewValue>>(){
					@Override
					public void onGetTaskPostExecute(String key, YGetTask<Result<SysPassNewValue>> task) {
							// InsertOpition hides the loading view as its first step.
							InsertOpition(task.getValue());
					}
					
				};
				sendOrderToServerForValueYTask task = new sendOrderToServerForValueYTask(listener, values);
				// The loading view is shown before execute() so it is visible before the task can
				// complete and hide it.
				loading.showLoading();
				task.execute();
			}
			//设置屏幕透明度
			public void backgroundAlpha(float bgAlpha)
			{
				// Sets the whole activity window's alpha, for example 0.5 while the picker is
				// open, and adds FLAG_DIM_BEHIND on each call.
				WindowManager.LayoutParams lp = getWindow().getAttributes();
				lp.alpha = bgAlpha;
				getWindow().setAttributes(lp);
				getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
			}
			//底部显示城市
			void bottomcitywindow(View parent){
				// A new popup is built only when none is showing. Each build inflates fresh
				// wheels, so the picker restarts at its default items.
				if (popupWindow == null || !popupWindow.isShowing()) {
					popupDismissed = false;
					View view = dialogm();
					popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
					popupWindow.setFocusable(true);
					popupWindow.setBackgroundDrawable(new BitmapDrawable());
					popupWindow.setAnimationStyle(R.style.Popupwindow);
					int[] location = new int[2];
					parent.getLocationOnScreen(location);
					// Shown with bottom-left gravity and a y offset equal to minus the field's top
					// on screen; for example, a field at 800 px gives -800.
					popupWindow.showAtLocation(parent, Gravity.LEFT | Gravity.BOTTOM, 0, -location[1]);
			  	setAddressListeners(view);
			  		popupWindow.setOnDismissListener(new poponDismissListener());
			  		// Starts the window at full opacity; the fade thread started in onClick then
			  		// darkens it.
			  		backgroundAlpha(1.0f);
				}
			  	
			  }
			/**
			 * Wires the OK and Cancel buttons of the picker view; both act only while the popup is
			 * showing.
			 */
			private void setAddressListeners(View view) {
				
				Button btn = (Button) view.findViewById(R.id.btn_select_city_ok);
				Button cancelbtn = (Button) view.findViewById(R.id.btn_select_city_cancel);
				btn.setTextColor(getResources().getColorStateList(R.color.zise));
				
				btn.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						if (popupWindow != null && popupWindow.isShowing()) {
							popupWindow.dismiss();
							backgroundAlpha(1.0f);
							// Joins the selection as province, one space, city, two spaces,
							// county; if the cur fields are still empty, the field gets only the
							// spaces.
							vCity.setText(curprovince + " " + curcity + "  " + curcountry);
						}
					}
				});
				// Cancel closes the picker and leaves the address field unchanged.
				cancelbtn.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						if (popupWindow != null && popupWindow.isShowing()) {
							popupWindow.dismiss();
							backgroundAlpha(1.0f);
						}
					}
				});
			}
			/**
			 * Feeds the province wheel: it inflates the item layout, puts each name from
			 * AddressData.PROVINCES into the text view wheelcity_country_name, and reports the
			 * array length as the item count.
			 */
			@SuppressWarnings("unused")
			private class ProvinceWheelAdapter extends AbstractWheelTextAdapter {
			     
			    // 省份名称列表
			    private String districtList[] = AddressData.PROVINCES;
			    
			    protected ProvinceWheelAdapter(Context context) {
			        super(context, R.layout.wheelcity_country_layout, 0);
			       
			        setItemTextResource(R.id.wheelcity_country_name);
			    }
			    
			    @Override
			    public View getItem(int index, View cachedView, ViewGroup parent) {
			        
			        return super.getItem(index, cachedView, parent);
			    }

			    @Override
			    public int getItemsCount() {
			        return districtList.length;
			    }
			    
			    @Override
			    protected CharSequence getItemText(int index) {
			        return districtList[index];
			    }
			}
			/**
			 * Sets the stop flag under the shared lock, then starts a thread that raises alpha by
			 * 0.01 about every 4 ms until it reaches 1.0; from 0.5 this takes about 50 steps.
			 * Every step is posted to mHandler, which applies it on the main thread.
			 */
			class poponDismissListener implements PopupWindow.OnDismissListener{

				@Override
				public void onDismiss() {
					synchronized (mHandler) {
						popupDismissed = true;
					}
					new Thread(new Runnable() {

						@Override
						public void run() {
							while (alpha < 1.0f) {
								try {
									Thread.sleep(4);
								} catch (InterruptedException e) {
									e.printStackTrace();
								}
								Log.d("HeadPortrait", "alpha:" + alpha);
								Message msg = mHandler.obtainMessage();
								msg.what = 1;
								synchronized (mHandler) {
									alpha += 0.01f;
								}
								msg.obj = alpha;
								mHandler.sendMessage(msg);
							}
						}
					}).start();
				}
			}
			
			/**
			 * Inflates the picker and links three wheels. The province wheel lists
			 * AddressData.PROVINCES; the city and county wheels receive their rows from
			 * updateCities and updatecCities. The listeners keep the cur fields and cityTxt in
			 * step with the wheel positions.
			 */
			private View dialogm(){
				
				LayoutInflater inflater = LayoutInflater.from(this);
				View castView = inflater.inflate(R.layout.wheelcity_cities_layout, null);
				// 控制显示的数目
				final WheelView provinceWheel = (WheelView) castView.findViewById(R.id.wheelcity_country);
				provinceWheel.setVisibleItems(3);
				provinceWheel.setViewAdapter(new ProvinceWheelAdapter(this));
				
				final String cities[][] = AddressData.CITIES;
				final String counties[][][] = AddressData.COUNTIES;
				final WheelView cityWheel = (WheelView) castView.findViewById(R.id.wheelcity_city);
				cityWheel.setVisibleItems(0);
				final WheelView countyWheel = (WheelView) castView.findViewById(R.id.wheelcity_ccity);
				countyWheel.setVisibleItems(0);
				
				// Order matters here: the city wheel is rebuilt and reset to 0 first, so the
				// county lookup uses a city index that is valid for the new province. For example,
				// province 2 shows CITIES[2] at item 0, then COUNTIES[2][0] at item 0.
				provinceWheel.addChangingListener(new OnWheelChangedListener() {
					
					@Override
					public void onChanged(WheelView wheel, int oldValue, int newValue) {
						updateCities(cityWheel, cities, newValue);
						updatecCities(countyWheel, counties, newValue, cityWheel.getCurrentItem());
						curprovince = AddressData.PROVINCES[provinceWheel.getCurrentItem()];
						curcity = AddressData.CITIES[provinceWheel.getCurrentItem()][cityWheel.getCurrentItem()];
						curcountry = AddressData.COUNTIES[provinceWheel.getCurrentItem()][cityWheel.getCurrentItem()][countyWheel.getCurrentItem()];
						cityTxt= AddressData.PROVINCES[provinceWheel.getCurrentItem()] + " | " + 
								AddressData.CITIES[provinceWheel.getCurrentItem()][cityWheel.getCurrentItem()] + " | " +
								AddressData.COUNTIES[provinceWheel.getCurrentItem()][cityWheel.getCurrentItem()][countyWheel.getCurrentItem()];
						
					}
				});
				
				// Changing the city rebuilds only the county wheel, reset to item 0, then
				// recomputes the selection strings.
				cityWheel.addChangingListener(new OnWheelChangedListener() {
					
					@Override
					public void onChanged(WheelView wheel, int oldValue, int newValue) {
						updatecCities(countyWheel, counties,provinceWheel.getCurrentItem() , newValue);
						cityTxt= AddressData.PROVINCES[provinceWheel.getCurrentItem()] + " | " + 
								AddressData.CITIES[provinceWheel.getCurrentItem()][cityWheel.getCurrentItem()] + " | " +
								AddressData.COUNTIES[provinceWheel.getCurrentItem()][cityWheel.getCurrentItem()][countyWheel.getCurrentItem()];
						curprovince = AddressData.PROVINCES[provinceWheel.getCurrentItem()];
						curcity = AddressData.CITIES[provinceWheel.getCurrentItem()][cityWheel.getCurrentItem()];
						curcountry = AddressData.COUNTIES[provinceWheel.getCurrentItem()][cityWheel.getCurrentItem()][countyWheel.getCurrentItem()];
					}
				});
				// A county change alters no other wheel; it only recomputes the selection strings.
				countyWheel.addChangingListener(new OnWheelChangedListener() {
					
					@Override
					public void onChanged(WheelView wheel, int oldValue, int newValue) {
						cityTxt= AddressData.PROVINCES[provinceWheel.getCurrentItem()] + " | " + 
								AddressData.CITIES[provinceWheel.getCurrentItem()][cityWheel.getCurrentItem()] + " | " +
								AddressData.COUNTIES[provinceWheel.getCurrentItem()][cityWheel.getCurrentItem()][countyWheel.getCurrentItem()];
						curprovince = AddressData.PROVINCES[provinceWheel.getCurrentItem()];
						curcity = AddressData.CITIES[provinceWheel.getCurrentItem()][cityWheel.getCurrentItem()];
						curcountry = AddressData.COUNTIES[provinceWheel.getCurrentItem()][cityWheel.getCurrentItem()][countyWheel.getCurrentItem()];
					}
				});
				
				// These calls come after the listeners are registered, so any change notification
				// they raise updates the dependent wheels; each wheel starts at index 1.
				provinceWheel.setCurrentItem(1);
				cityWheel.setCurrentItem(1);
				countyWheel.setCurrentItem(1);
				return castView;
			}
			
			/**
			 * Replaces the city wheel's rows with cities[index] at text size 18 and moves it to
			 * item 0; index must be a valid province index.
			 */
			private void updateCities(WheelView cityWheel, String[][] cities, int index) {
				ArrayWheelAdapter<String> cityAdapter = new ArrayWheelAdapter<String>(this, cities[index]);
				cityAdapter.setTextSize(18);
				cityWheel.setViewAdapter(cityAdapter);
				cityWheel.setCurrentItem(0);
			}
			
			/**
			 * Replaces the county wheel's rows with ccities[i][j] at text size 18 and moves it to
			 * item 0; i and j must be valid province and city indexes.
			 */
			private void updatecCities(WheelView ccityWheel, String[][][] ccities, int i, int j) {
				ArrayWheelAdapter<String> ccityAdapter = new ArrayWheelAdapter<String>(this, ccities[i][j]);
				ccityAdapter.setTextSize(18);
				ccityWheel.setViewAdapter(ccityAdapter);
				ccityWheel.setCurrentItem(0);
			}
			
			
}
