/*
 * Feeds the home page's activity section. Each row shows one item's title and its network image.
 * Tapping the image opens the event detail screen when a user is logged in, and the login screen
 * otherwise. Every getView call inflates a new row rather than reusing convertView. The login
 * check reads the static Constants fields at tap time, not when the row is built.
 */
package com.belrano.pridenix.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.belrano.activitymoudle.activity.EventDetailActivity;
import com.belrano.pridenix.R;
import com.belrano.pridenix.bean.FirstBean;
import com.belrano.pridenix.config.Constants;
import com.belrano.pridenix.http.ConnectionUtil;
import com.belrano.pridenix.util.FlyUtil;
import com.pridenix.sinologin.activity.login.LoginActivity;

import java.util.List;

import net.tsz.afinal.FinalBitmap;

/**
 * 通离心首页活动专区适配器
 */
public class HomeActivitiesAdapter extends BaseAdapter{
	
	private Context context;
	/**
	 * Held by reference, not copied; getCount and every row read it directly by position.
	 */
	private List<FirstBean.ActivityItem> activity;
	

	public HomeActivitiesAdapter(Activity mHomeActivity,
			List<FirstBean.ActivityItem> activity) {
		this.context = mHomeActivity;
		this.activity = activity;
	}


	/**
	 * Extra keys under which the detail screen receives the activity's data.
	 */
	public static final String ACTIVITYID = "Activity_Id";
	public static final String TYPE = "Type";
	public static final String TITLE = "Title";
	public static final String CONTENT = "Content";
	public static final String PIC_URL = "PicUrl";
	public static final String URL = "Url";
	public static final String SHARE_URL = "share_url";
	
	@Override
	public int getCount() {
		return activity.size();
	}

	/**
	 * getItem returns null and getItemId returns 0 for every row, so callers cannot get items
	 * through these methods; rows read `activity` directly.
	 */
	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		/**保存控件id**/
        View view = View.inflate(context, R.layout.home_activity_listview_item, null);
        /**活动专区标题**/
        TextView home_activity_introduce = (TextView) view.findViewById(R.id.home_activity_introduce);
        /**活动专区图片**/
        ImageView activies = (ImageView) view.findViewById(R.id.activies);
        // The list is read again by position, both here and later inside the click handler.
        home_activity_introduce.setText(activity.get(position).getTitle());
        /**图片为网络图片，使用绝对地址**/
        FinalBitmap.create(context).display(activies, ConnectionUtil.localUrl + activity.get(position).getTupian());
        // Only the image is clickable, not the whole row. The final position is captured so the
        // handler reads the row's item when it is clicked.
        activies.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
		         /**判断用户是否登录**/
		         	if(islogin()){
		         		// The detail URL is built from the item's URL plus query values appended
		         		// without escaping. For example, a URL "u" with id 5 becomes
		         		// "u/?id=5&product_id=…&user_id=…&user_name=…".
		         		Intent intent = new Intent(context,EventDetailActivity.class);
		         		//活动页面需要传的四个参数
		         		String url = activity.get(position).getUrl() + "/?id=" + activity.get(position).getActivity_id()+"&product_id=" + Constants.proIden+"&user_id=" + Constants.userId+"&user_name=" + Constants.userName;
		        		//传递活动Id
		         		intent.putExtra(ACTIVITYID, activity.get(position).getActivity_id());
		         		//传递图片Url地址
				        intent.putExtra(PIC_URL, ConnectionUtil.localUrl + activity.get(position).getTupian());
				        //传递Type
				        intent.putExtra(TYPE, activity.get(position).getActivity_type());
				        //传递分享地址
				        intent.putExtra(SHARE_URL, activity.get(position).getShare_url() + "?productId=" + Constants.proIden +"&activityId=" + activity.get(position).getActivity_id());
				        //传递分享内容
				        intent.putExtra(CONTENT, activity.get(position).getShare_content());
				        //传递URL
				        intent.putExtra(URL, url);
				        intent.setClass(context, EventDetailActivity.class);
				        FlyUtil.intentForward(context, intent);
		         	/**用户未登录**/
		         	}else{
		         		// The user is told they are being sent to login, then the login screen is
		         		// opened.
		         		Toast.makeText(context, "跳转到登录页面", Toast.LENGTH_SHORT).show();
		    			Intent intent = new Intent(context,LoginActivity.class);
		    			FlyUtil.intentForward(context,intent);
		         	}
			}
		});

        /**返回view**/
        return view;
	}
	
	/**
	 * 判断用户是否登录
	 * @return
	 */
	protected boolean islogin() {
		// Counts as logged in if either the user id or the user name is non-empty.
		return !Constants.userId.isEmpty()||!Constants.userName.isEmpty();
	}

}
