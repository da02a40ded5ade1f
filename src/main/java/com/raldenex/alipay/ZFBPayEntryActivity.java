/*
 * Shows a payment result screen from values another screen stored in the shared Session. onCreate
 * reads the order number, fee name, price, pay method, ids and result string by fixed keys. It
 * shows the price with a ￥ prefix and sets the icon and text for a "success" or "fail" result. Any
 * other result leaves the layout's own icon and text unchanged.
 */
package com.raldenex.alipay;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.raldenex.R;
import com.raldenex.libs.Session;
import com.tencent.mm.sdk.openapi.IWXAPI;

public class ZFBPayEntryActivity extends Activity implements View.OnClickListener{

	private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";

	private IWXAPI api;
	private ImageView iv_fkimage;
	private TextView tv_fkstatus;
	
	
	//首先传进的数据
	private String service_name;
	private String service_price;
	private String pay_style;
	private String pay_resulturl;
	private String pay_telephone;
	private String pay_userid;
	private String pay_shopid;
	private String pay_result;
	private String order_number;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_pay_result_for_spc);

		// The keys must hold String values before this activity starts, because each value is cast
		// to String.
		Session session = Session.getSession();
		order_number = (String) session.get("Out_trade_no");		
		service_name = (String) session.get("Fee_name");
		service_price = (String) session.get("Fee_money");
		pay_style = (String) session.get("zhifuway");
		pay_shopid = (String) session.get("pay_shopid");
		pay_userid = (String) session.get("pay_userid");
		pay_telephone= (String) session.get("pay_telephone");
		pay_result = (String) session.get("pay_result");
		
		iv_fkimage =(ImageView)findViewById(R.id.iv_pay_result_forhh);
		tv_fkstatus=(TextView)findViewById(R.id.tv_pay_result_forhh);
		
		TextView tv_fkmoney = (TextView)findViewById(R.id.tv_result_paymoney);
		// The price is shown as stored. For example, "12.00" appears as "￥12.00".
		tv_fkmoney.setText("￥"+service_price);
		 	
		
		// Both checks use exact lowercase strings and cannot both match, so at most one branch
		// runs.
		if(pay_result.equals("success"))
		{
			iv_fkimage.setImageResource(R.drawable.circle_green_blackground);
			tv_fkstatus.setText("支付成功");
		}
		
		if(pay_result.equals("fail"))
		{
			iv_fkimage.setImageResource(R.drawable.hh_ic_zhifu_false);
			tv_fkstatus.setText("支付失败");
		}
		
	}

	@Override
	public void onClick(View v) {
		
	}

}
