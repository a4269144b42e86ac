/*
 * Shows the discovery screen inside the BaseFragment template: four image buttons that open other
 * activities, and a weather panel filled from a remote request. createViewAdded sets the title,
 * inflates the layout, finds the views, wires the listeners and starts loadData, and each
 * pull-to-refresh calls loadData again. On success parseJson writes the current temperature, date,
 * weekday, condition and min/max range into the panel, and setWeatherImg picks the matching
 * picture. On failure a toast is shown, and both outcomes end the refresh indicator.
 */
package com.belrano.pridenix.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrano.activitymoudle.activity.EventListActivity;
import com.belrano.baoliao.activity.BaoLiaoActivity;
import com.belrano.pridenix.R;
import com.belrano.pridenix.activity.JieMuListActivity;
import com.belrano.pridenix.activity.WebViewActivity;
import com.belrano.pridenix.imp.RemoteImpl;
import com.belrano.pridenix.view.RefreshLayout;
import com.pridenix.sinologin.task.MyAsyncTask;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发现界面Fragment
 */
public class DiscoveryFragment extends BaseFragment implements
		View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
	/**
	 * Root of the inflated discovery layout; every lookup in initView searches inside it.
	 */
	private View find_layout;
	private ImageView weibo;
	private ImageView action;
	private ImageView baoliao;
	private ImageView jiemuList;
	private TextView ave_temperature;
	private TextView todayDate;
	private TextView week;
	private TextView condition;
	private TextView temperature;
	private ImageView findImg;
	private RefreshLayout pulltorefresh;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Set before super.onCreate so the title bar stays visible when BaseFragment.onCreateView
		// checks the flag.
		this.isTemplate = true;
		super.onCreate(savedInstanceState);
	}

	@Override
	public View createViewAdded(LayoutInflater inflater, Bundle savedInstanceState) {
		titleView.setText("发现");
		// INVISIBLE rather than GONE keeps the icons' space in the title bar layout.
		title_bar_iv_left.setVisibility(View.INVISIBLE);
		title_bar_iv_right.setVisibility(View.INVISIBLE);

		find_layout = inflater.inflate(R.layout.fragment_discovery, null);
		// Order matters: initView must assign the fields before initEvent attaches listeners and
		// before loadData's callbacks touch the text views and the refresh layout.
		initView();
		initEvent();
		loadData();
		return find_layout;
	}

	private void initView() {
		weibo = (ImageView) find_layout.findViewById(R.id.find_weibo);
		action = (ImageView) find_layout.findViewById(R.id.find_action);
		baoliao = (ImageView) find_layout.findViewById(R.id.find_baoliao);
		jiemuList = (ImageView) find_layout.findViewById(R.id.find_jiemu_list);
		ave_temperature = (TextView) find_layout
				.findViewById(R.id.ave_temperature);
		todayDate = (TextView) find_layout.findViewById(R.id.date);
		week = (TextView) find_layout.findViewById(R.id.week);
		condition = (TextView) find_layout.findViewById(R.id.condition);
		temperature = (TextView) find_layout.findViewById(R.id.temperature);
		findImg = (ImageView) find_layout.findViewById(R.id.find_img);
		pulltorefresh = (RefreshLayout) find_layout
				.findViewById(R.id.pulltorefresh);
	}

	private void initEvent() {
		weibo.setOnClickListener(this);
		baoliao.setOnClickListener(this);
		action.setOnClickListener(this);
		jiemuList.setOnClickListener(this);
		pulltorefresh.setColorSchemeColors(Color.CYAN);
		pulltorefresh.setOnRefreshListener(this);
	}

	@Override
	public void onClick(View v) {
		// Each of the four buttons starts a different activity; the weibo case also passes a page
		// address under the extra key url.
		switch (v.getId()) {
		case R.id.find_baoliao://点击跳转到爆料页面
			Intent goBaoliao = new Intent(getActivity(), BaoLiaoActivity.class);
			startActivity(goBaoliao);
			break;
		case R.id.find_action://点击跳转到活动页面
			Intent goAction = new Intent(getActivity(), EventListActivity.class);
			startActivity(goAction);
			break;
		case R.id.find_jiemu_list://点击跳转到节目单页面
			Intent goJiemuList = new Intent(getActivity(),
					JieMuListActivity.class);
			startActivity(goJiemuList);
			break;
		case R.id.find_weibo://点击跳转到微博页面
			Intent goWeibo = new Intent(getActivity(), WebViewActivity.class);
			goWeibo.putExtra("url", "http://weibo.com/exampleaccount");
			startActivity(goWeibo);
			break;
		default:
			break;
		}
	}

	@Override
	public void onRefresh() {
		// Turns the indicator on, then reloads; the task callbacks turn it off on both the success
		// and the failure path.
		pulltorefresh.setRefreshing(true);
		loadData();
	}

	/**
	 * 获取天气数据
	 */
	public void loadData() {
		// The weather request is made in before with a fixed city; after receives the response
		// string and exception reports a failure, and both clear the refresh indicator.
		MyAsyncTask<String> task = new MyAsyncTask<String>(getActivity(), true) {
			@Override
			public String before(Void... params) throws Exception {
				Log.i("WJX", "开始加载天气");
				return RemoteImpl.getInstance().getWeather("beijing");
			}

			@Override
			public void exception() {
				showShortToastMessage("网络异常");
				pulltorefresh.setRefreshing(false);
			}

			@Override
			public void after(String result) {
				// parseJson catches its own JSONException, so the indicator is still cleared when
				// the response is malformed.
				parseJson(result);
				pulltorefresh.setRefreshing(false);
			};

		};
		task.execute();
	}

	/**
	 * 处理天气JSON
	 * 
	 * @param result
	 *            天气JSON串
	 */
	public void parseJson(String result) {
		// Reads the top-level array, its first element, then daily_forecast[0] for the date and
		// tmp.min/max, and now for tmp and cond.txt. A missing key or an empty array throws
		// JSONException, which is only printed, and all views keep their previous text because the
		// setters run only after every value has been read.
		try {
			/**
			 * 获取JSON根节点
			 */
			JSONObject jsonObject = new JSONObject(result);
			/**
			 * 获取数组"HeWeather data service 3.0"
			 */
			JSONArray dataArray = jsonObject
					.getJSONArray("HeWeather data service 3.0");
			/**
			 * 获取数组里面的第一个节点
			 */
			JSONObject info = dataArray.getJSONObject(0);
			/**
			 *得到逐日的天气预报
			 */
			JSONArray dailyArray = info.getJSONArray("daily_forecast");
			/**
			 * 获取"第一天的天气情况"的JSONObject节点
			 */
			JSONObject today = dailyArray.getJSONObject(0);
			String date = today.getString("date");
			// 获取第一天的最高气温，最低气温
			JSONObject tmp = today.getJSONObject("tmp");
			String max = tmp.getString("max");
			String min = tmp.getString("min");

			// 获取现在的温度，天气状况
			JSONObject now = info.getJSONObject("now");
			String avetmp = now.getString("tmp");
			JSONObject cond = now.getJSONObject("cond");
			String txt = cond.getString("txt");

			// For example now.tmp 20 shows as 20°, and min 3 with max 12 shows as 3/12; each dash
			// in the date becomes a dot.
			ave_temperature.setText(avetmp + "°");
			todayDate.setText(date.replaceAll("-", "."));
			// The weekday comes from the device clock, not from the forecast date.
			week.setText(getWeek());
			condition.setText(txt);
			temperature.setText(min + "/" + max);
			setWeatherImg(txt);

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获取今天星期几
	 */
	private String getWeek() {
		String Week = "星期";

		// Formatting today as yyyy-MM-dd and parsing it back sets the calendar to midnight of the
		// current day; only DAY_OF_WEEK is read afterwards.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		Date curDate = new Date(System.currentTimeMillis());
		String pTime = format.format(curDate);

		Calendar calendar = Calendar.getInstance();
		// If parsing failed, the calendar keeps the current time from getInstance, so the weekday
		// would still be today's.
		try {
			calendar.setTime(format.parse(pTime));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// Any other value leaves only the prefix.
		switch (calendar.get(Calendar.DAY_OF_WEEK)) {
		case Calendar.SUNDAY:
			Week += "天";
			break;
		case Calendar.MONDAY:
			Week += "一";
			break;
		case Calendar.TUESDAY:
			Week += "二";
			break;
		case Calendar.WEDNESDAY:
			Week += "三";
			break;
		case Calendar.THURSDAY:
			Week += "四";
			break;
		case Calendar.FRIDAY:
			Week += "五";
			break;
		case Calendar.SATURDAY:
			Week += "六";
			break;
		default:
			break;
		}

		return Week;
	}

	/**
	 * 根据服务器返回的天气状态设置相对应的天气图片
	 * 
	 * @param txt
	 *            天气状态
	 */
	public void setWeatherImg(String txt) {
		// Only the exact condition text is matched; any text not in this list, including null,
		// falls through to the unknown picture.
		if ("暴雪".equals(txt)) {
			findImg.setBackgroundResource(R.drawable.bao_snow);
		} else if ("暴雨".equals(txt)) {
			findImg.setBackgroundResource(R.drawable.bao_rain);
		} else if ("大雨".equals(txt)) {
			findImg.setBackgroundResource(R.drawable.big_rain);
		} else if ("大雪".equals(txt)) {
			findImg.setBackgroundResource(R.drawable.big_snow);
		} else if ("多云".equals(txt)) {
			findImg.setBackgroundResource(R.drawable.cloudy);
		} else if ("雾".equals(txt)) {
			findImg.setBackgroundResource(R.drawable.fog);
		} else if ("雷阵雨".equals(txt)) {
			findImg.setBackgroundResource(R.drawable.leizhenyu);
		} else if ("雨夹雪".equals(txt)) {
			findImg.setBackgroundResource(R.drawable.rain_and_snow);
		} else if ("沙尘".equals(txt)) {
			findImg.setBackgroundResource(R.drawable.shachen);
		} else if ("晴".equals(txt)) {
			findImg.setBackgroundResource(R.drawable.sunny);
		} else if ("台风".equals(txt)) {
			findImg.setBackgroundResource(R.drawable.taifeng);
		} else if ("小雨".equals(txt)) {
			findImg.setBackgroundResource(R.drawable.xiao_rain);
		} else if ("小雪".equals(txt)) {
			findImg.setBackgroundResource(R.drawable.xiao_snow);
		} else if ("阴".equals(txt)) {
			findImg.setBackgroundResource(R.drawable.yin);
		} else if ("阵雨".equals(txt)) {
			findImg.setBackgroundResource(R.drawable.zhenyu);
		} else if ("中雨".equals(txt)) {
			findImg.setBackgroundResource(R.drawable.zhong_rain);
		} else if ("中雪".equals(txt)) {
			findImg.setBackgroundResource(R.drawable.zhong_snow);
		} else if ("霾".equals(txt)) {
			findImg.setBackgroundResource(R.drawable.mai);
		} else {
			findImg.setBackgroundResource(R.drawable.unknow);
		}

	}
}
