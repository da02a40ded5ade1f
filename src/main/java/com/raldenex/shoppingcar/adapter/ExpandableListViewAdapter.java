/*
 * Binds a list of shops, each holding its goods, to an expandable list: shops are group rows and
 * their goods are child rows. Both row builders reuse recycled views through a ViewHolder kept in
 * the view tag, and they reattach click listeners on every bind because the listeners capture the
 * current positions and GoodsBean. The quantity buttons change the GoodsBean in place, post a
 * PriceChangeEvent for checked goods and call notifyDataSetChanged. Taps on a goods name or image
 * post a GoodsClickEvent. The mode string, "cart" or "order", decides whether checkboxes, quantity
 * buttons and the delete label are shown.
 */
package com.raldenex.shoppingcar.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.raldenex.R;
import com.raldenex.shoppingcar.DeleteDialog;
import com.raldenex.shoppingcar.GoodsBeanCheckBox;
import com.raldenex.shoppingcar.ShopBeanCheckBox;
import com.raldenex.shoppingcar.event.GoodsClickEvent;
import com.raldenex.shoppingcar.event.PriceChangeEvent;
import com.raldenex.shoppingcar.bean.GoodsBean;
import com.raldenex.shoppingcar.bean.ShopBean;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 类说明 继承BaseExpandableListAdapter的listview的适配器
 */
public class ExpandableListViewAdapter extends BaseExpandableListAdapter {
	
	private Context mContext;
	//解析商铺(大标题)集合和商品(小标题)集合(每个ShopBean中都包含着该店铺中所有的商品集合)
	private List<ShopBean> mList;
	private LayoutInflater mInflater;
	/**
	 * Mode string: "order" hides the editing controls and "cart" shows them, while any other value
	 * leaves a recycled view's visibility as it was.
	 */
	private String showCartOrOrder;
	
	public ExpandableListViewAdapter(){
		
	}
	public ExpandableListViewAdapter(Context context,List<ShopBean> list,String str){
		mContext = context;
		mList = list;
		mInflater = LayoutInflater.from(mContext);
		showCartOrOrder = str;
		
	}
	
	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return mList.get(groupPosition).goodsList.get(childPosition);
		
	}
	
	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Ids are only positions and hasStableIds returns false, so the list does not use ids to
		// track rows across changes.
		return childPosition;
	}
	
	@Override
	public View getChildView(final int groupPosition, final int childPosition,
			boolean isLastChild, View convertView, final ViewGroup parent) {
		//其中一个小的item就包含这些信息
		final GoodsBean goodsBean = mList.get(groupPosition).getGoodsList().get(childPosition);
		ViewHolder viewHolder = null;
		// Views are inflated and looked up only for a fresh row; a recycled row brings its holder
		// in its tag.
		if(convertView == null){
			viewHolder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.item_shop_forcart, null);
			viewHolder.goodsImage = (ImageView) convertView.findViewById(R.id.ivgoods);
			viewHolder.goodsName = (TextView) convertView.findViewById(R.id.tvgoodsname);
			viewHolder.price = (TextView) convertView.findViewById(R.id.tvprice);
			viewHolder.goodsMsg = (TextView) convertView.findViewById(R.id.tvgoodsmsg);
			viewHolder.deleteLabel = (TextView) convertView.findViewById(R.id.tv_laji);
			viewHolder.goodsNum = (TextView) convertView.findViewById(R.id.tv_goods_num);
			viewHolder.goodsCheckBox = (CheckBox) convertView.findViewById(R.id.cbgoods);
			viewHolder.reduceButton = (ImageButton) convertView.findViewById(R.id.btn_reduce);
			viewHolder.addButton = (ImageButton) convertView.findViewById(R.id.btn_add);
			//绑定view前先设置复选框的勾选状态
			viewHolder.goodsCheckBox.setChecked(goodsBean.getChecked());
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder) convertView.getTag();
		}

		ImageLoader.getInstance().displayImage(goodsBean.getGoods_img(), viewHolder.goodsImage);
		viewHolder.goodsName.setText(goodsBean.getGoods_name());

		viewHolder.price.setText("¥" + goodsBean.getPrice());
		viewHolder.goodsNum.setText(goodsBean.getQty() + "");

		viewHolder.goodsMsg.setText(goodsBean.toString());
		// Listeners are replaced on every bind so that a recycled row acts on the goods it now
		// shows, not the goods it was first built for.
		viewHolder.goodsCheckBox.setOnClickListener(new GoodsBeanCheckBox(this,groupPosition,childPosition));
		// Checked state is set on every bind so that a recycled checkbox does not keep the
		// previous goods' state.
		viewHolder.goodsCheckBox.setChecked(goodsBean.getChecked());
		String extend = goodsBean.getExtend();
		//点击垃圾桶的操作
		viewHolder.deleteLabel.setOnClickListener(new DeleteDialog(this,groupPosition,childPosition,extend));
		//点击商品的名字去商品详情
		viewHolder.goodsName.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Name and image taps post the same GoodsClickEvent, built from goodsfrom as text
				// and from stock_id.
				String goodsfrom = String.valueOf(goodsBean.getGoodsfrom());
				int stock_id = goodsBean.getStock_id();
				EventBus.getDefault().post(new GoodsClickEvent(goodsfrom,stock_id));
			}
		});
		//点击商品图片去商品详情
		viewHolder.goodsImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String goodsfrom = String.valueOf(goodsBean.getGoodsfrom());
				int stock_id = goodsBean.getStock_id();
				EventBus.getDefault().post(new GoodsClickEvent(goodsfrom,stock_id));
			}
		});
		// A final copy is needed because viewHolder is reassigned above and so cannot be captured
		// by the anonymous listeners.
		final ViewHolder viewHolderChild = viewHolder;
		viewHolder.reduceButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Quantity never drops below 1: at 1 it stays 1 and a toast is shown with no price
				// event. For example, checked goods at qty 3 and price 20 become qty 2 and post
				// PriceChangeEvent("-", 20.0), while unchecked goods change qty with no event.
				int qty = goodsBean.getQty();
				if (qty <= 1) {
					qty = 1;
					Toast.makeText(mContext, "亲，宝贝不能再少了！", Toast.LENGTH_SHORT).show();
				} else {
					qty -= 1;
					if (goodsBean.getChecked()) {
						EventBus.getDefault().post(new PriceChangeEvent("-", goodsBean.getPrice()));
					}
				}
				goodsBean.setQty(qty);
				viewHolderChild.goodsNum.setText(qty+"");
				// Rebinds every row from the updated data.
				notifyDataSetChanged();
			}
		});
		viewHolder.addButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Quantity is capped at stock_num. With stock 5, qty 4 becomes 5 and posts "+"
				// with the unit price if the goods are checked; at qty 5 it stays 5 and a toast
				// reports the stock.
				int qty = goodsBean.getQty();
				if (qty < goodsBean.getStock_num()) {
					qty += 1;
					if (goodsBean.getChecked()) {
						EventBus.getDefault().post(new PriceChangeEvent("+", goodsBean.getPrice()));
					}
				} else {
					qty = goodsBean.getStock_num();
					Toast.makeText(mContext, "现库存仅有"+goodsBean.getStock_num(), Toast.LENGTH_SHORT).show();
				}
				goodsBean.setQty(qty);
				viewHolderChild.goodsNum.setText(qty+"");
				notifyDataSetChanged();
			}
		});

		// Both checks run on every bind, because setLayPostion can change the mode after rows were
		// built.
		if(showCartOrOrder.equals("order")){
			viewHolder.addButton.setVisibility(View.GONE);
			viewHolder.reduceButton.setVisibility(View.GONE);
			viewHolder.goodsCheckBox.setVisibility(View.GONE);
			viewHolder.deleteLabel.setVisibility(View.GONE);
		}
		if(showCartOrOrder.equals("cart")){
			viewHolder.addButton.setVisibility(View.VISIBLE);
			viewHolder.reduceButton.setVisibility(View.VISIBLE);
			viewHolder.goodsCheckBox.setVisibility(View.VISIBLE);
			viewHolder.deleteLabel.setVisibility(View.VISIBLE);
		}

		return convertView;
	}
	

	@Override
	public int getChildrenCount(int groupPosition) {
		// Requires each ShopBean to have a non-null goodsList; ShopBean leaves it null when its
		// JSON has no goods.
		return mList.get(groupPosition).goodsList.size();
	}


	@Override
	public Object getGroup(int groupPosition) {
		return mList.get(groupPosition);
	}
	
	@Override
	public int getGroupCount() {
		return mList.size();
	}
	
	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}
	
	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		final ShopBean shopBean = mList.get(groupPosition);
		// discountLayout visibility depends on seller_uid being 1147 and is set in both branches,
		// because a recycled group row keeps the visibility of the shop it last showed.
		if(convertView == null){
			viewHolder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.item_goods_cart,null);
			viewHolder.discountLayout = (RelativeLayout) convertView.findViewById(R.id.home_discount);
			if(mList.get(groupPosition).getSeller_uid()==1147){
				viewHolder.discountLayout.setVisibility(View.VISIBLE);
			}else {
				viewHolder.discountLayout.setVisibility(View.GONE);
			}
			viewHolder.shopName = (TextView) convertView.findViewById(R.id.tvshopname);
			viewHolder.species = (TextView) convertView.findViewById(R.id.tvgoodsspecies);
			viewHolder.shopCheckBox = (CheckBox) convertView.findViewById(R.id.cbshop);
			convertView.setTag(viewHolder);
			viewHolder.shopCheckBox.setChecked(shopBean.getChecked());
			viewHolder.shopCheckBox.setOnClickListener(new ShopBeanCheckBox(this,groupPosition));

			if(showCartOrOrder.equals("order")){
				viewHolder.shopCheckBox.setVisibility(View.GONE);
			}
			if(showCartOrOrder.equals("cart")){
				viewHolder.shopCheckBox.setVisibility(View.VISIBLE);
			}

		}else{
			viewHolder = (ViewHolder) convertView.getTag();
			if(mList.get(groupPosition).getSeller_uid()==1147){
				viewHolder.discountLayout.setVisibility(View.VISIBLE);
			}else {
				viewHolder.discountLayout.setVisibility(View.GONE);
			}
		}
		// The species count is wrapped in full-width parentheses, so 3 shows as （3）.
		viewHolder.species.setText("（"+shopBean	.getGoodsspecies() + "）");
		viewHolder.shopName.setText(mList.get(groupPosition).getSeller_name());

		// The listener and checked state are set again on every bind so that a recycled group row
		// targets its current position; for fresh rows this repeats the setup above.
		viewHolder.shopCheckBox.setOnClickListener(new ShopBeanCheckBox(this, groupPosition));
		viewHolder.shopCheckBox.setChecked(shopBean.getChecked());
		if(showCartOrOrder.equals("order")){
			viewHolder.shopCheckBox.setVisibility(View.GONE);
			viewHolder.species.setVisibility(View.GONE);
		}
		if(showCartOrOrder.equals("cart")){
			viewHolder.shopCheckBox.setVisibility(View.VISIBLE);
		}
		return convertView;
	}

	/**
	 * One holder class serves both row kinds: group rows fill shopName, species, shopCheckBox and
	 * discountLayout, and child rows fill the goods fields.
	 */
	class ViewHolder{
		//shop的名字
		public TextView shopName;
		//goods的图片
		public ImageView goodsImage;
		//goods的名字
		public TextView goodsName;
		//goods的单价
		public TextView price;
		//商品属性备注
		public TextView goodsMsg;
		//shop的流派
		public TextView species;
		//删除商品的垃圾筒
		public TextView deleteLabel;
		//goods的数量
		public TextView goodsNum;
		//选择商铺
		public CheckBox shopCheckBox;
		//选择商品
		public CheckBox goodsCheckBox;
		//减少按钮
		public ImageButton reduceButton;
		//增加按钮
		public ImageButton addButton;
		RelativeLayout discountLayout;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	/**
	 * Returns true only when every shop is checked, and an empty list gives true; goods-level
	 * checks are not read.
	 */
	public boolean isGroupAllTrue(){
		for(int i=0;i<getGroupCount();i++){
			if(mList.get(i).getChecked()==false){
				return false;
			}
		}
		return true;
	}


	/**
	 * Changes the mode, and each row picks up the new mode when it is next bound.
	 */
	public void setLayPostion(String str){
		showCartOrOrder = str;
	}
	public Context getmContext() {
		return mContext;
	}
	public List<ShopBean> getmList() {
		return mList;
	}


}
