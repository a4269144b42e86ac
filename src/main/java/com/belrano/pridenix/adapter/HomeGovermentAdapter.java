/*
 * Feeds the home page's government section. Each row shows a photo, the person's duties and the
 * name. Rows are reused through a ViewHolder tag. The constructor takes the list first and the
 * activity second. Photos are server-relative paths prefixed with ConnectionUtil.localUrl and
 * loaded at 83×98 dp, converted to pixels.
 */
package com.belrano.pridenix.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belrano.pridenix.R;
import com.belrano.pridenix.bean.FirstBean;
import com.belrano.pridenix.http.ConnectionUtil;
import com.belrano.pridenix.util.PxAndDip;

import java.util.List;

import net.tsz.afinal.FinalBitmap;

/**
 * 通离心首页政府机构专区适配器
 */
public class HomeGovermentAdapter extends BaseAdapter{
    /**
     * Held by reference; getCount and getView read it directly.
     */
    private List<FirstBean.LeaderItem> leader;
    private Context context;
   
	public HomeGovermentAdapter(List<FirstBean.LeaderItem> leader,
			Activity mHomeActivity) {
		this.leader = leader;
		this.context = mHomeActivity;
	}

	@Override
	public int getCount() {
		
		return leader.size();
	}

	@Override
	public Object getItem(int position) {
		
		// getItem returns the position itself, not the item.
		return position;
	}

	@Override
	public long getItemId(int position) {
	
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		/**保存控件id**/
		ViewHolder holder;
		 if (convertView == null) {
			 // The cast requires the layout's root view to be a RelativeLayout; any other root
			 // would throw ClassCastException.
			 RelativeLayout listViewItem = (RelativeLayout) View.inflate(context, R.layout.home_goverment_listview_item, null);
			 holder = new ViewHolder();
		     convertView = listViewItem;
			 /**政府机构专区图片**/
			 holder.goverment_iv = (ImageView) convertView.findViewById(R.id.goverment_iv);
			 /**政府机构专区简介**/
			 holder.goverment_tv_introduce = (TextView) convertView.findViewById(R.id.goverment_tv_introduce);
			 /**政府结构专区名字**/
			 holder.goverment_tv_name = (TextView) convertView.findViewById(R.id.goverment_tv_name);
			 convertView.setTag(holder);
		 }else{
			 // A reused row's holder comes back from the tag set when the row was first inflated.
			 holder = (ViewHolder) convertView.getTag();
		 }
		/**加载政府机构专区图片**/
		FinalBitmap.create(context).display(holder.goverment_iv, ConnectionUtil.localUrl + leader.get(position).getPhoto(),PxAndDip.dip2px(context, 83),PxAndDip.dip2px(context, 98));
		/**加载政府机构专区简介**/
		holder.goverment_tv_introduce.setText(leader.get(position).getDuties());
		/**加载政府机构专区名字**/
		holder.goverment_tv_name.setText(leader.get(position).getName());
		return convertView;
	}
	  /**
	   * Holds the row's three views so that reused rows skip findViewById.
	   */
	  class ViewHolder {
	        ImageView goverment_iv;
	        TextView goverment_tv_introduce;
	        TextView goverment_tv_name;
	      
	    }
	

}
