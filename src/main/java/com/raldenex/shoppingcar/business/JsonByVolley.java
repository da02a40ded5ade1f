/*
 * Fetches the logged-in user's shopping cart through asynchronous server tasks and turns the reply
 * into per-shop lists for display. loadCart and loadCartByIds each build a parameter map and start
 * a task whose completion listener passes the reply to handleResult; refresh and reload both lead
 * into loadCart. handleResult rebuilds cartItems and total from scratch, then writes the total to
 * the view and hands the ShopBean list to the callback. Call setTotalView and setListener before
 * loading: a reply that arrives while either is null is not shown or not delivered.
 */
package com.raldenex.shoppingcar.business;

import android.content.Context;
import android.util.Log;
import android.widget.TextView;

import com.raldenex.SPCApplication;
import com.raldenex.model.User;
import com.raldenex.shoppingcar.callback.ShopListCallback;
import com.raldenex.shoppingcar.bean.GoodsBean;
import com.raldenex.shoppingcar.bean.ShopBean;
import com.util.data.Result;
import com.util.data.SysPassList;
import com.util.data.SysPassNewValue;
import com.util.task.GetTaskListener;
import com.util.task.YGetTask;
import com.util.task.impl.sendOrderToServerForListYTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JsonByVolley {
	private ShopListCallback listener;
	private TextView totalView;
	/**
	 * Sum of quantity times unit price over all goods in the last non-null reply; it is reset to 0
	 * at the start of each such reply.
	 */
	private double total = 0;
	/**
	 * Raw entries from the last non-null reply, one per shop, each carrying its goods in list1;
	 * cleared before being refilled.
	 */
	private List<SysPassNewValue> cartItems=new ArrayList<SysPassNewValue>();
	Context context;
	public JsonByVolley(Context context) {
		this.context = context;
	}
	/**
	 * Runs reload, which calls loadCart, and then calls loadCart again, so two getCartList
	 * requests go out; each reply passes through handleResult, and the one that arrives last sets
	 * the final list and total.
	 */
	public void refresh(){
		try {
			reload();
		} catch (Exception e) {
			e.printStackTrace();
		}
		loadCart();
	}
	public void setTotalView(TextView totaltext) {
		this.totalView = totaltext;
	}
	public void setListener(ShopListCallback listener) {
		this.listener = listener;
	}
	/**
	 * @param result  服务端返回的购车列表data
	 */
	public void handleResult(Result<List<SysPassNewValue>> result) {
		// A null reply or null data leaves the previous items, total, view text and callback
		// untouched.
		if (result!=null && result.getData() != null) {
			cartItems.clear();
			// Resetting here keeps repeated loads from adding onto the previous total.
			total = 0;
			cartItems.addAll(result.getData());
			String imgurl=SPCApplication.getInstance().getWebImagePath();
			List<ShopBean> shopList = new ArrayList<ShopBean>();
			for (int i = 0; i < cartItems.size(); i++) {
				Log.i("carttoorder","===========carttoorder==============");
				// i代表店铺
				ShopBean app = new ShopBean();// 店铺对象
				// The shop's conId becomes the seller id, which is parsed back to an Integer when
				// set on the bean.
				String shopId=String.valueOf(cartItems.get(i).getConId());
				String shopName=cartItems.get(i).getVarValue1();
				Log.i("carttoorder","===========shopId=============="+shopId);
				Log.i("carttoorder","===========shopName=============="+shopName);
				List<GoodsBean> goodsList = new ArrayList<GoodsBean>();
				List<SysPassList> sysList=cartItems.get(i).getList1();
				for(int j=0;j<sysList.size();j++){
					String goodsId=String.valueOf(sysList.get(j).getConId());
					// intValue5 holds the stock id; it is turned into a string here and parsed
					// back to an int when set on the goods bean.
					String stockId=String.valueOf(sysList.get(j).getIntValue5()); 
					String goodsName=sysList.get(j).getVarValue1();
					//规格
					String goodsSpec =sysList.get(j).getVarValue3();
					//图片地址
					String imgPath=imgurl+sysList.get(j).getVarValue4();
					sysList.get(j).getDecValue1();
					// The price arrives as a string and is parsed with Double.valueOf; a
					// non-numeric price throws NumberFormatException out of handleResult before
					// the view or callback is updated.
					String price=sysList.get(j).getDecValue2();
					int num=sysList.get(j).getIntValue2();
					int fromType=sysList.get(j).getIntValue3();
					
					// Example: goods of 3 at "12.5" and 1 at "4" add 37.5 and 4.0, giving 41.5,
					// shown as 合计:41.5.
					total=total+num*Double.valueOf(price);
					
					GoodsBean goods=new GoodsBean();
					goods.setExtend(goodsId);
					goods.setGoods_img(imgPath);
					goods.setGoods_name(goodsName);
					goods.setPrice(Double.valueOf(price));
					goods.setStock_num(num);
					// The same quantity fills both stock_num and qty.
					goods.setQty(num);
					goods.setGoodsfrom(fromType);
					goods.setStock_id(Integer.valueOf(stockId));
					goods.setGoodsTotalPrice(num*Double.valueOf(price));
					goods.setGoods_spec(goodsSpec);
					goodsList.add(goods);
						
				}	
				app.setGoodsList(goodsList);
				app.setSeller_uid(Integer.valueOf(shopId));
				app.setSeller_name(shopName);
				shopList.add(app);
			}
			if (totalView != null)
				totalView.setText("合计:" + String.valueOf(total));

			if (listener != null)
				listener.getDat(shopList);
		}
	}
	// 根据ID加载数据
	public void refreshByIds(String ids) {
		loadCartByIds(ids);
	}

	public void reload() {
			loadCart();
	}
	// 根据ID加载购物车列表
	public void loadCartByIds(String cartids) {
		// Unlike loadCart, the user is read with no null check, so this expects a logged-in user.
		Long userId=SPCApplication.getInstance().getHhCart().getUser().getId();
		Map<String, String> map = new HashMap<String, String>();
		map.put("URL", "interface/udata/");
		map.put("method", "getCartListByIds");
		map.put("userid", String.valueOf(userId));
		// cartids is sent unchanged under the cartid key.
		map.put("cartid", cartids);
		GetTaskListener<Result<List<SysPassNewValue>>> listener = new GetTaskListener<Result<List<SysPassNewValue>>>() {
			@Override
			public void onGetTaskPostExecute(String taskName, YGetTask<Result<List<SysPassNewValue>>> task) {
				// Replies from this path and from loadCart share handleResult, so whichever
				// arrives last decides the shown list and total.
				handleResult(task.getValue());				
			}
		};
		sendOrderToServerForListYTask task = new sendOrderToServerForListYTask(listener, map);
		task.execute();
	}
	// 加载购物车列表
	public void loadCart() {
		User user = SPCApplication.getInstance().getHhCart().getUser();
		// With no user, no request is sent and the current list and total stay as they are.
		if (user != null) {
			Long userId=user.getId();
			Map<String, String> map = new HashMap<String, String>();
			map.put("URL", "interface/udata/");
			map.put("method", "getCartList");
			map.put("userid", String.valueOf(userId));
			
			GetTaskListener<Result<List<SysPassNewValue>>> listener = new GetTaskListener<Result<List<SysPassNewValue>>>() {
				@Override
				public void onGetTaskPostExecute(String taskName, YGetTask<Result<List<SysPassNewValue>>> task) {
					handleResult(task.getValue());				
				}
			};
			sendOrderToServerForListYTask task = new sendOrderToServerForListYTask(listener, map);
			task.execute();
		}
	}

	/**
	 * Total from the last non-null reply, or 0 before any reply.
	 */
	public double getTotal() {
		return total;
	}
}
