/*
 * Feeds the home page's goods section. Rows are reused through a ViewHolder stored in each view's
 * tag. The cash price and the points price are each hidden when the value is exactly "0". Each
 * product image is loaded with one bitmap shown while it loads and another shown if loading fails.
 */
package com.belrano.pridenix.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrano.pridenix.R;
import com.belrano.pridenix.bean.FirstBean;

import java.util.List;

import net.tsz.afinal.FinalBitmap;

/**
 *通离心首页商品专区适配器
 */
public class HomeGoodsAdapter extends BaseAdapter {
	
	
	private Context context;
	private List<FirstBean.ShopItem> goodsList;
	
	public HomeGoodsAdapter(Context context,List<FirstBean.ShopItem> list) {
		this.context = context;
		this.goodsList = list;
	}

	@Override
	public int getCount() {
		return goodsList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the item; getItemId does the same.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		/**保存控件id**/
		ViewHolder holder = null;
		// A new row is inflated only when none is offered for reuse; a reused row gets its holder
		// back from the tag.
		if(convertView == null){
			holder = new ViewHolder();
			convertView = View.inflate(context, R.layout.home_goods_listview_item, null);
			/**商品专区图片**/
			holder.goods_thumb = (ImageView) convertView.findViewById(R.id.goods_thumb);
			/**商品专区简介**/
			holder.goods_indro = (TextView) convertView.findViewById(R.id.goods_indro);
			/**商品专区价格**/
			holder.goods_cash = (TextView) convertView.findViewById(R.id.goods_cash);
			/**商品专区所需积分**/
			holder.goods_price = (TextView) convertView.findViewById(R.id.goods_price);
			/**设置标签**/
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		/**判断商品专区价格显示**/
		if(goodsList.get(position).getCash().equals("0")){
			holder.goods_cash.setVisibility(View.GONE);
		}else{
			// A reused row may have been hidden before, so visibility is set again here. For
			// example, cash "12" shows "12元".
			holder.goods_cash.setVisibility(View.VISIBLE);
			holder.goods_cash.setText(goodsList.get(position).getCash()+"元");
		}
		
		/**判断商品专区所需积分显示**/
		if(goodsList.get(position).getPrice().equals("0")){
			holder.goods_price.setVisibility(View.GONE);
		}else{
			// For example, price "300" shows "+300积分". Only the exact string "0" hides the field,
			// so "0.0" would still be shown.
			holder.goods_price.setVisibility(View.VISIBLE);
			holder.goods_price.setText("+"+goodsList.get(position).getPrice()+"积分");
		}
		/**商品专区简介加载**/
		holder.goods_indro.setText(goodsList.get(position).getName());
		

		// Both bitmaps are decoded from resources on every getView call, once for each row shown.
		Bitmap loadingBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.personalcenter_function_profile);
		Bitmap laodfailBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.default12);
		/**加载商品专区图片**/
		FinalBitmap.create(context).display(holder.goods_thumb, goodsList.get(position).getImg_url(),loadingBitmap,laodfailBitmap);
		return convertView;
	}
	
	/**
	 * Caches a row's four views so that reused rows skip findViewById.
	 */
	class ViewHolder {
	private ImageView goods_thumb;
    private TextView goods_indro;
    private TextView goods_cash;
    private TextView goods_price;
    
}
}
