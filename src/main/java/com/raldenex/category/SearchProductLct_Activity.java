/*
 * Shows a search screen with a text box and up to eight recent keywords, and returns the chosen
 * keyword to the screen that launched it. The caller's "fromsource" extra does three jobs: it
 * picks the input hint, it names the PreferenceUtils entry that holds that source's history as a
 * '|'-joined string, and it selects the result code in clickQueryData. onCreate reads that
 * history, trims it and writes it back, then lays out the keyword slots. onClick handles submit,
 * picking a past keyword, cancel, clearing the box and wiping history; each path that returns a
 * keyword ends in clickQueryData, which finishes the activity.
 */
package com.raldenex.category;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.raldenex.R;
import com.raldenex.libs.AndroidUtils;
import com.raldenex.libs.BaseActivity;
import com.raldenex.libs.ChengJinShiBarUtil;
import com.raldenex.libs.CustomProgressDialog;
import com.raldenex.libs.PreferenceUtils;

import java.util.ArrayList;

/**
 * The result codes below are passed to setResult as the result code itself, one per source, so the
 * launching screen must tell sources apart by that value. The first of them, 0, equals
 * Activity.RESULT_CANCELED, which is also what a caller receives when this screen closes without
 * setResult being called.
 */
public class SearchProductLct_Activity extends BaseActivity implements View.OnClickListener {
	// 页面返回代码
	public static final int request_mrmx_result = 0;
	public static final int request_activitycase_result = 1;
	public static final int request_performingclass_result = 2;
	public static final int request_makespaceclass_result = 3;
	public static final int request_prcompanyclass_result = 4;
	public static final int request_material_result = 5;
	public static final int request_yutaotao_result = 6;
	public static final int request_ppthecheng_result = 7;
	/**
	 * Created lazily by showMyDialog and dismissed by closeMyDialog. closeMyDialog uses this field
	 * without a null check, so showMyDialog must have run first.
	 */
	public CustomProgressDialog dialog; // 加载页面进程条

	private EditText et_keyword = null;
	private Button bt_clear = null;
	/**
	 * Kept equal to the input box's text by the TextWatcher's afterTextChanged. It starts as "",
	 * so submitting without typing sends an empty keyword and stores it.
	 */
	private String mCurKey = ""; // 搜索的关键字
	/**
	 * Read once in onCreate; it serves both as the preference key for this source's history and as
	 * the routing value in clickQueryData.
	 */
	private String mFromSource = ""; // 从哪个页面发出的搜索请求
	/**
	 * Only read and cleared in onCreate, to close the loading dialog once setup is done.
	 */
	private boolean firstopen = true; // 是否是第一次打开
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_category_search_window);
		ChengJinShiBarUtil.setStatusBarColor(SearchProductLct_Activity.this,
				getResources().getColor(R.color.huahua_graybackground_color2));
		ChengJinShiBarUtil.StatusBarLightMode(SearchProductLct_Activity.this,
				true);

		// The dialog covers the screen while the layout below is filled, and is closed at the end
		// of onCreate.
		showMyDialog();
		
		// 获取到页面要干什么
		Intent intent = getIntent();
		// equals() is called on this value right away, so the launching intent is expected to
		// carry "fromsource". Only seven sources get a custom hint below; for any other value,
		// including performingclass, which clickQueryData does route, the layout's own hint stays.
		mFromSource = intent.getStringExtra("fromsource");
		if (mFromSource.equals("mrmx")) {
			EditText ettt = ((EditText) findViewById(R.id.et_search_window_input_data));
			ettt.setHint("输入名人明星名称");
		}
		if (mFromSource.equals("activitycase")) {
			EditText ettt = ((EditText) findViewById(R.id.et_search_window_input_data));
			ettt.setHint("输入方案名称");
		}
		if (mFromSource.equals("makespace")) {
			EditText ettt = ((EditText) findViewById(R.id.et_search_window_input_data));
			ettt.setHint("输入创意名称");
		}
		if (mFromSource.equals("prcompany")) {
			EditText ettt = ((EditText) findViewById(R.id.et_search_window_input_data));
			ettt.setHint("输入公关公司");
		}
		if (mFromSource.equals("material")) {
			EditText ettt = ((EditText) findViewById(R.id.et_search_window_input_data));
			ettt.setHint("输入材料");
		}
		if (mFromSource.equals("yutaotao")) {
			EditText ettt = ((EditText) findViewById(R.id.et_search_window_input_data));
			ettt.setHint("输入娱淘淘");
		}
		if (mFromSource.equals("ppthecheng")) {
			EditText ettt = ((EditText) findViewById(R.id.et_search_window_input_data));
			ettt.setHint("输入素材");
		}
		
		Button querybtn = (Button) findViewById(R.id.btn_search_search_window_query);
		querybtn.setOnClickListener(this);

		Button cancelquery_btn = (Button) findViewById(R.id.btn_search_search_window_cancelquery);
		cancelquery_btn.setOnClickListener(this);

		Context context = getApplicationContext();
		// 读取历史关键字，最多取最近的8条
		String whis = PreferenceUtils.getString(context, mFromSource, "");
		// The brackets make '|' a literal character instead of regex alternation. New keywords are
		// appended at the end of the stored string, so walking backwards yields newest first.
		// Example: stored "a| |b|c" gives kts = [c, b, a], count 3, with the blank entry skipped
		// after trim.
		String[] components = whis.split("[|]");
		ArrayList<String> kts = new ArrayList<String>();
		int len = components.length;
		int count = 0;
		for (int i = len - 1; i >= 0; i--) {
			String key = components[i].trim();
			if (!key.equals("")) {
				count++;
				kts.add(key);
				if (count == 8) {
					break;
				}
			}
		}
		
		// 隐藏
		View ll1 = (View) findViewById(R.id.rl_search_button1);
		// All nine slots start invisible and only the first count of them are made visible below,
		// so unfilled slots never show layout text.
		ll1.setVisibility(View.INVISIBLE);
		View ll2 = (View) findViewById(R.id.rl_search_button2);
		ll2.setVisibility(View.INVISIBLE);
		View ll3 = (View) findViewById(R.id.rl_search_button3);
		ll3.setVisibility(View.INVISIBLE);
		View ll4 = (View) findViewById(R.id.rl_search_button4);
		ll4.setVisibility(View.INVISIBLE);
		View ll5 = (View) findViewById(R.id.rl_search_button5);
		ll5.setVisibility(View.INVISIBLE);
		View ll6 = (View) findViewById(R.id.rl_search_button6);
		ll6.setVisibility(View.INVISIBLE);
		View ll7 = (View) findViewById(R.id.rl_search_button7);
		ll7.setVisibility(View.INVISIBLE);
		View ll8 = (View) findViewById(R.id.rl_search_button8);
		ll8.setVisibility(View.INVISIBLE);
		View ll9 = (View) findViewById(R.id.rl_search_button9);
		ll9.setVisibility(View.INVISIBLE);
		// Rebuilt by prepending, which restores oldest-first order: kts [c, b, a] gives "c", then
		// "b|c", then "a|b|c". The newest key therefore stays at the end, where the query branch
		// of onClick appends.
		String searchkeys = "";
		for (int i = 0; i < count; i++) {
			// 重新拼接关键字
			if (searchkeys.equals("")) {
				searchkeys = kts.get(i);
			} else {
				searchkeys = kts.get(i) + "|" + searchkeys;
			}
			// Slot i+1 shows kts[i], so the first slot holds the most recent keyword.
			if (i == 0) {
				// 索引为0
				TextView t1 = (TextView) findViewById(R.id.txt_search_common_title1);
				t1.setText(kts.get(i));
				ll1.setVisibility(View.VISIBLE);
			}
			if (i == 1) {
				// 索引为1
				TextView t2 = (TextView) findViewById(R.id.txt_search_common_title2);
				t2.setText(kts.get(i));
				ll2.setVisibility(View.VISIBLE);
			}
			if (i == 2) {
				// 索引为2
				TextView t3 = (TextView) findViewById(R.id.txt_search_common_title3);
				t3.setText(kts.get(i));
				ll3.setVisibility(View.VISIBLE);
			}
			if (i == 3) {
				// 索引为3
				TextView t4 = (TextView) findViewById(R.id.txt_search_common_title4);
				t4.setText(kts.get(i));
				ll4.setVisibility(View.VISIBLE);
			}
			if (i == 4) {
				// 索引为4
				TextView t5 = (TextView) findViewById(R.id.txt_search_common_title5);
				t5.setText(kts.get(i));
				ll5.setVisibility(View.VISIBLE);
			}
			if (i == 5) {
				// 索引为5
				TextView t6 = (TextView) findViewById(R.id.txt_search_common_title6);
				t6.setText(kts.get(i));
				ll6.setVisibility(View.VISIBLE);
			}
			if (i == 6) {
				// 索引为6
				TextView t7 = (TextView) findViewById(R.id.txt_search_common_title7);
				t7.setText(kts.get(i));
				ll7.setVisibility(View.VISIBLE);
			}
			if (i == 7) {
				// 索引为7
				TextView t8 = (TextView) findViewById(R.id.txt_search_common_title8);
				t8.setText(kts.get(i));
				ll8.setVisibility(View.VISIBLE);
			}
			if (i == 8) {
				// 索引为8
				TextView t9 = (TextView) findViewById(R.id.txt_search_common_title9);
				t9.setText(kts.get(i));
				ll9.setVisibility(View.VISIBLE);
			}
		}
		
		// The ranges imply three slots per row: for example count 5 shows rows 412 and 611 and
		// hides 411, and count 0 hides every row.
		if (count == 0) {
			// 隐藏
			findViewById(R.id.spc_transfer_layout412).setVisibility(View.GONE);
			findViewById(R.id.spc_transfer_layout611).setVisibility(View.GONE);
			findViewById(R.id.spc_transfer_layout411).setVisibility(View.GONE);
		}
		if (count >= 1 && count <= 3) {
			findViewById(R.id.spc_transfer_layout412).setVisibility(View.VISIBLE);
			findViewById(R.id.spc_transfer_layout611).setVisibility(View.GONE);
			findViewById(R.id.spc_transfer_layout411).setVisibility(View.GONE);
		}
		if (count >= 4 && count <= 6) {
			findViewById(R.id.spc_transfer_layout412).setVisibility(View.VISIBLE);
			findViewById(R.id.spc_transfer_layout611).setVisibility(View.VISIBLE);
			findViewById(R.id.spc_transfer_layout411).setVisibility(View.GONE);
		}
		if (count >= 7) {
			findViewById(R.id.spc_transfer_layout412).setVisibility(View.VISIBLE);
			findViewById(R.id.spc_transfer_layout611).setVisibility(View.VISIBLE);
			findViewById(R.id.spc_transfer_layout411).setVisibility(View.VISIBLE);
		}
		// Overwrites the stored history with only the kept keys, joined by '|' in reverse of the order
		// they were shown. Blank entries and anything past the eighth are dropped from storage here.
		PreferenceUtils.setString(context, mFromSource, searchkeys);

		// Each tijiao button is matched in onClick to the title TextView with the same number, and
		// it reads the keyword from that title's text.
		Button ti1 = (Button) findViewById(R.id.btn_search_commonsearch_tijiao1);
		ti1.setOnClickListener(this);
		Button ti2 = (Button) findViewById(R.id.btn_search_commonsearch_tijiao2);
		ti2.setOnClickListener(this);
		Button ti3 = (Button) findViewById(R.id.btn_search_commonsearch_tijiao3);
		ti3.setOnClickListener(this);
		Button ti4 = (Button) findViewById(R.id.btn_search_commonsearch_tijiao4);
		ti4.setOnClickListener(this);
		Button ti5 = (Button) findViewById(R.id.btn_search_commonsearch_tijiao5);
		ti5.setOnClickListener(this);
		Button ti6 = (Button) findViewById(R.id.btn_search_commonsearch_tijiao6);
		ti6.setOnClickListener(this);
		Button ti7 = (Button) findViewById(R.id.btn_search_commonsearch_tijiao7);
		ti7.setOnClickListener(this);
		Button ti8 = (Button) findViewById(R.id.btn_search_commonsearch_tijiao8);
		ti8.setOnClickListener(this);
		Button ti9 = (Button) findViewById(R.id.btn_search_commonsearch_tijiao9);
		ti9.setOnClickListener(this);
		// 清空历史记录
		ImageView im4 = (ImageView) findViewById(R.id.iv_common_delhistory_imageview4);
		im4.setOnClickListener(this);

		// bt_clear stays hidden until the box has text; the watcher below keeps its visibility and
		// mCurKey in step with every edit.
		et_keyword = (EditText) findViewById(R.id.et_search_window_input_data);
		bt_clear = (Button) findViewById(R.id.bt_huahua_search_window_input_data_clear);
		
		bt_clear.setOnClickListener(this);
		bt_clear.setVisibility(View.INVISIBLE);
		et_keyword.addTextChangedListener(new TextWatcher() {
	        @Override  
	        public void onTextChanged( CharSequence s, int start, int before, int count) {  
	            //s:变化后的所有字符 start:开始位置 before:字符串的旧字符串   
	          	Log.i("huahua", s.toString());
	        }
	
	        @Override  
	        public void beforeTextChanged(CharSequence s, int start,  int count, int after) {  
	            //s:变化前的所有字符 start:开始位置 count:字符串的旧字符串数量  
	        }  
	
	        @Override  
	        public void afterTextChanged(Editable s) {  
	            //s:变化后的所有字符  
	        	mCurKey = s.toString();
	        	if (mCurKey.equals("")) {
	        		bt_clear.setVisibility(View.INVISIBLE);
	        	}
	        	else {
	        		bt_clear.setVisibility(View.VISIBLE);
	        	}
	        }  
        });  
		// firstopen starts true and is only cleared here, so the dialog shown at the top of
		// onCreate is dismissed once setup has finished.
		if (firstopen) {
			firstopen = false;
			closeMyDialog();
		}
	}

	@Override
	protected void onResume() {
		super.onResume(); // Always call the superclass method first

	}
	
	/**
	 * 显示加载对话框，位于状态栏和标题栏下方
	 */
	public void showMyDialog() {
		// A dialog that already exists is reused through reLoad instead of being built again.
		if (dialog == null) {
			dialog = new CustomProgressDialog(SearchProductLct_Activity.this,
					"正在加载中", R.drawable.spinner);
		} else {
			dialog.reLoad();
		}
		dialog.show();
		Window window = dialog.getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		// Removing the dim flag leaves the area above the dialog, the status bar and a 39.9 dp
		// band, undimmed.
		window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		window.setGravity(Gravity.LEFT
				| Gravity.TOP);
		((Button) dialog.findViewById(R.id.bt_reload_data))
				.setOnClickListener(this);

		// The dialog is sized to fill the display below that band. Example: a 72 px status bar and
		// a band of 120 px give offset 192, so on a 1920 px high display the dialog is 1728 px
		// high and starts at y 192.
		int height = AndroidUtils.getStatusBarHeight(getApplicationContext());
		WindowManager wm = this.getWindowManager();
		Display display = wm.getDefaultDisplay();
		lp.width = display.getWidth(); // 宽度
		int offset = height + AndroidUtils.dip2px(getApplicationContext(), 39.9f);
		lp.height = display.getHeight() - offset; // 高度
		lp.y = offset; // y轴位置
		window.setAttributes(lp);
	}
	
	public void closeMyDialog() {
		// A Handler built without arguments uses the calling thread's Looper; here that is the
		// main thread, from onCreate. The dismissal runs 200 ms later.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				dialog.dismiss();
			}
		}, 200);
	}
	
	// 返回搜索关键字给发起搜索的页面
	private void clickQueryData(String tiaojian) {
		// The sources are distinct strings, so at most one branch sets a result. For a source
		// matching none of them, no result is set and the caller receives RESULT_CANCELED with no
		// data. The keyword always travels in the "tiaojian" extra; the class named in each Intent
		// reaches the caller only as part of that data.
		if (mFromSource.equals("mrmx")) {
			Intent i = new Intent(this, MingXing_Search.class);
	        i.putExtra("tiaojian", tiaojian);
	        setResult(request_mrmx_result, i);
		}
		if (mFromSource.equals("activitycase")) {
			Intent i = new Intent(this, activityclass_Search.class);
	        i.putExtra("tiaojian", tiaojian);
	        setResult(request_activitycase_result, i);
		}
		if (mFromSource.equals("performingclass")) {
			Intent i = new Intent(this, performingclass_Search.class);
	        i.putExtra("tiaojian", tiaojian);
	        setResult(request_performingclass_result, i);
		}
		if (mFromSource.equals("prcompany")) {
			Intent i = new Intent(this, prcompanyclass_Search.class);
	        i.putExtra("tiaojian", tiaojian);
	        setResult(request_prcompanyclass_result, i);
		}
		if (mFromSource.equals("makespace")) {
			Intent i = new Intent(this, makespaceclass_Search.class);
	        i.putExtra("tiaojian", tiaojian);
	        setResult(request_makespaceclass_result, i);
		}
		if (mFromSource.equals("material")) {
			Intent i = new Intent(this, materialclass_Search.class);
	        i.putExtra("tiaojian", tiaojian);
	        setResult(request_material_result, i);
		}
		if (mFromSource.equals("yutaotao")) {
			Intent i = new Intent(this, yutaotaoclass_Search.class);
	        i.putExtra("tiaojian", tiaojian);
	        setResult(request_yutaotao_result, i);
		}
		if (mFromSource.equals("ppthecheng")) {
			Intent i = new Intent(this, yijianHeCheng_LeftNav.class);
	        i.putExtra("tiaojian", tiaojian);
	        setResult(request_ppthecheng_result, i);
		}
		// Sets the animation for the transition and then closes this screen, so the result set
		// above is delivered to the caller's onActivityResult.
		overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
		finish();
	}
	  
	@Override
	public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
	    super.onActivityResult(requestCode, resultCode, data);
	    
	}
	
	@Override
	public void onClick(View v) {
		// Cancel still returns a result, an empty "tiaojian" under the source's code, and it does
		// not touch the stored history.
		if (R.id.btn_search_search_window_cancelquery == v.getId()) {
			mCurKey = "";
			clickQueryData(mCurKey);
		}
		// 清楚所有
		else if (R.id.iv_common_delhistory_imageview4 == v.getId()) {
			// Storing "" means the next onCreate finds count 0 and hides every row; here only the
			// nine slots are hidden at once.
			Context context = getApplicationContext();
			PreferenceUtils.setString(context, mFromSource, "");
			View ll1 = (View) findViewById(R.id.rl_search_button1);
			ll1.setVisibility(View.INVISIBLE);
			View ll2 = (View) findViewById(R.id.rl_search_button2);
			ll2.setVisibility(View.INVISIBLE);
			View ll3 = (View) findViewById(R.id.rl_search_button3);
			ll3.setVisibility(View.INVISIBLE);
			View ll4 = (View) findViewById(R.id.rl_search_button4);
			ll4.setVisibility(View.INVISIBLE);
			View ll5 = (View) findViewById(R.id.rl_search_button5);
			ll5.setVisibility(View.INVISIBLE);
			View ll6 = (View) findViewById(R.id.rl_search_button6);
			ll6.setVisibility(View.INVISIBLE);
			View ll7 = (View) findViewById(R.id.rl_search_button7);
			ll7.setVisibility(View.INVISIBLE);
			View ll8 = (View) findViewById(R.id.rl_search_button8);
			ll8.setVisibility(View.INVISIBLE);
			View ll9 = (View) findViewById(R.id.rl_search_button9);
			ll9.setVisibility(View.INVISIBLE);
		}
		// 查询
		else if (R.id.btn_search_search_window_query == v.getId()) {
			// 现将搜索内容，加入到本地
			Context context = getApplicationContext();
			// The literal string "null" is treated the same as no history.
			String searchkeys = PreferenceUtils.getString(context, mFromSource, "");
			if (searchkeys != null && !searchkeys.equals("") && !searchkeys.equals("null")) {
				// Both sides are padded with '|' so that only whole entries match. Example: with
				// stored "ab|c" and key "b", "|ab|c|" does not contain "|b|", so the result is
				// "ab|c|b". A key that is already stored is not appended again and keeps its old,
				// older position.
				if (("|" + searchkeys + "|").indexOf("|" + mCurKey + "|") == -1) {
					searchkeys += "|" + mCurKey;
					PreferenceUtils.setString(context, mFromSource, searchkeys);
				} 
			} else {
				// With no history the key becomes the whole stored string. An empty key stores "",
				// and an empty key appended above leaves a blank entry that onCreate's
				// trim-and-skip drops.
				searchkeys = mCurKey;
				PreferenceUtils.setString(context, mFromSource, searchkeys);
			}
			clickQueryData(mCurKey);
		}
		else if (R.id.btn_search_commonsearch_tijiao1 == v.getId()) {
			TextView t1 = (TextView) findViewById(R.id.txt_search_common_title1);
			// A slot whose title text is empty ignores the click, so no empty keyword is returned
			// from it.
			if (!t1.getText().toString().equals("")) {
				// setText fires afterTextChanged, which already sets mCurKey; the explicit
				// assignment repeats it. Picking a past keyword does not reorder or store the
				// history.
				et_keyword.setText(t1.getText().toString());
				mCurKey = t1.getText().toString();
				clickQueryData(mCurKey);
			}
		}
		else if (R.id.btn_search_commonsearch_tijiao2 == v.getId()) {
			TextView t2 = (TextView) findViewById(R.id.txt_search_common_title2);
			if (!t2.getText().toString().equals("")) {
				et_keyword.setText(t2.getText().toString());
				mCurKey = t2.getText().toString();
				clickQueryData(mCurKey);
			}
		}
		else if (R.id.btn_search_commonsearch_tijiao3 == v.getId()) {
			TextView t3 = (TextView) findViewById(R.id.txt_search_common_title3);
			if (!t3.getText().toString().equals("")) {
				et_keyword.setText(t3.getText().toString());
				mCurKey = t3.getText().toString();
				clickQueryData(mCurKey);
			}
		}
		else if (R.id.btn_search_commonsearch_tijiao4 == v.getId()) {
			TextView t3 = (TextView) findViewById(R.id.txt_search_common_title4);
			if (!t3.getText().toString().equals("")) {
				et_keyword.setText(t3.getText().toString());
				mCurKey = t3.getText().toString();
				clickQueryData(mCurKey);
			}
		}
		else if (R.id.btn_search_commonsearch_tijiao5 == v.getId()) {
			TextView t3 = (TextView) findViewById(R.id.txt_search_common_title5);
			if (!t3.getText().toString().equals("")) {
				et_keyword.setText(t3.getText().toString());
				mCurKey = t3.getText().toString();
				clickQueryData(mCurKey);
			}
		}
		else if (R.id.btn_search_commonsearch_tijiao6 == v.getId()) {
			TextView t3 = (TextView) findViewById(R.id.txt_search_common_title6);
			if (!t3.getText().toString().equals("")) {
				et_keyword.setText(t3.getText().toString());
				mCurKey = t3.getText().toString();
				clickQueryData(mCurKey);
			}
		}
		else if (R.id.btn_search_commonsearch_tijiao7 == v.getId()) {
			TextView t3 = (TextView) findViewById(R.id.txt_search_common_title7);
			if (!t3.getText().toString().equals("")) {
				et_keyword.setText(t3.getText().toString());
				mCurKey = t3.getText().toString();
				clickQueryData(mCurKey);
			}
		}
		else if (R.id.btn_search_commonsearch_tijiao8 == v.getId()) {
			TextView t3 = (TextView) findViewById(R.id.txt_search_common_title8);
			if (!t3.getText().toString().equals("")) {
				et_keyword.setText(t3.getText().toString());
				mCurKey = t3.getText().toString();
				clickQueryData(mCurKey);
			}
		}
		else if (R.id.btn_search_commonsearch_tijiao9 == v.getId()) {
			TextView t3 = (TextView) findViewById(R.id.txt_search_common_title9);
			if (!t3.getText().toString().equals("")) {
				et_keyword.setText(t3.getText().toString());
				mCurKey = t3.getText().toString();
				clickQueryData(mCurKey);
			}
		}
		// 清空搜索框
		else if (R.id.bt_huahua_search_window_input_data_clear == v.getId()) {
			// setText("") fires afterTextChanged, which also resets mCurKey to "" and hides this
			// button.
			et_keyword.setText("");
			bt_clear.setVisibility(View.INVISIBLE);
		}
	}
}
