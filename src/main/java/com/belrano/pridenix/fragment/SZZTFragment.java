/*
 * Shows produce prices for one market, split into four categories chosen with a radio group, plus
 * a scrolling announcement. createViewAdded inflates the layout and wires the views and listeners.
 * It then takes the market id from SharePermanceUtil preferences or, when one is missing, from a
 * network lookup that stores its answer; both paths end in initData. initData fetches the food
 * list off the main thread, selectType sorts it into the category lists, and the inner adapter
 * shows whichever list the checked radio button names. Picking another market through
 * SelectMarketActivity stores the new id and name and reloads the same way.
 */
package com.belrano.pridenix.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.belrano.pridenix.R;
import com.belrano.pridenix.activity.SelectMarketActivity;
import com.belrano.pridenix.bean.Announcement;
import com.belrano.pridenix.bean.Food;
import com.belrano.pridenix.bean.Market;
import com.belrano.pridenix.imp.RemoteImpl;
import com.belrano.pridenix.util.SharePermanceUtil;
import com.belrano.pridenix.view.MarqueeTextView;
import com.pridenix.sinologin.task.MyAsyncTask;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 数字昭通主页
 * @ClassName:   SZZTFragment
 * @Description: 数字昭通界面
 *
 */
@SuppressLint("ResourceAsColor")
public class SZZTFragment extends BaseFragment implements View.OnClickListener {

	private RadioGroup rgp;
	private TextView update;
	private TextView today;
	private TextView yesterday;
	private TextView add;
	private ListView lv;
	private SZZTAdapter foodAdapter;
	/**
	 * Holds the host activity captured in createViewAdded; it is the context for the async tasks,
	 * the market-selection intent and row inflation.
	 */
	private Context activity;
	private MarqueeTextView announcement;
	private View szzt_layout;
	private ArrayList<Food> fooddatas = new ArrayList<Food>();
	/**
	 * These four lists are the only lists the adapter is ever given. selectType clears and refills
	 * them in place on each load, so the adapter's reference stays current without another
	 * setDatas call.
	 */
	private ArrayList<Food> meat = new ArrayList<Food>();
	private ArrayList<Food> fresh = new ArrayList<Food>();
	private ArrayList<Food> marinelives = new ArrayList<Food>();
	private ArrayList<Food> vegetables = new ArrayList<Food>();
	/**
	 * getMarketId always overwrites this default with the stored value before any food request
	 * reads it.
	 */
	private String marketId = "2";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Assigned before super.onCreate, so the flag already holds true while the base class's
		// onCreate runs.
		isTemplate = true;
		super.onCreate(savedInstanceState);
	}

	@Override
	public View createViewAdded(LayoutInflater inflater,
			Bundle savedInstanceState) {
		titleView.setText("数字昭通");
		title_bar_iv_left.setVisibility(View.INVISIBLE);
		title_bar_iv_right.setBackgroundResource(R.drawable.title_weizhi);
		activity = getActivity();
		szzt_layout = inflater.inflate(R.layout.fragment_shuzizhaotong, null);

		// Order matters: initEvent registers listeners on views that initView looks up.
		// getMarketId may start initData, which needs the list view, radio group and adapter that
		// initView creates.
		initView();
		initEvent();
		getMarketId();
		loadAnnouncement();
		return szzt_layout;
	}

	/**
	 * 
	 * @Description: 初始化View
	 */
	private void initView() {
		announcement = (MarqueeTextView) szzt_layout
				.findViewById(R.id.fragment_szzt_announcement);
		rgp = (RadioGroup) szzt_layout.findViewById(R.id.fragment_szzt_rgp);
		update = (TextView) szzt_layout.findViewById(R.id.fragment_szzt_update);
		today = (TextView) szzt_layout.findViewById(R.id.fragment_szzt_today);
		yesterday = (TextView) szzt_layout
				.findViewById(R.id.fragment_szzt_yesterday);
		add = (TextView) szzt_layout.findViewById(R.id.fragment_szzt_add);
		lv = (ListView) szzt_layout.findViewById(R.id.fragment_szzt_lv);
		foodAdapter = new SZZTAdapter();
		// The label shows the device date at view creation, not a time reported by the server.
		update.setText("更新：" + getCurrentTime());
	}

	/**
	 * 
	 * @Description: 获取市场ID
	 */
	public void getMarketId() {
		marketId = SharePermanceUtil.getString(getActivity(), "marketId");
		String marketName = SharePermanceUtil.getString(getActivity(),
				"marketName");
		// If no name is stored, the network lookup runs. If a name is stored but the id is empty,
		// the title shows the stored name and the lookup still runs. If both are present, food for
		// the stored id loads directly.
		if (marketName == null || "".equals(marketName)) {
			getMarketInfo();
		} else {
			titleView.setText(marketName);
			if (marketId == null || "".equals(marketId)) {
				getMarketInfo();
			} else {
				initData();
			}
		}
	}

	/**
	 * 
	 * @Description: 网络获取市场信息
	 */
	public void getMarketInfo() {
		MyAsyncTask<Market> task = new MyAsyncTask<Market>(activity, false) {

			@Override
			public Market before(Void... params) throws Exception {

				return RemoteImpl.getInstance().getMarketInfo();
			}

			@Override
			public void exception() {

				showShortToastMessage("网络异常");
			}

			@Override
			public void after(Market result) {
				// The getActivity check skips all work once the fragment is detached, since the
				// preference writes below need a context.
				if (result != null && getActivity() != null) {
					// A market missing either its class id or its name gets the same toast as a
					// network failure, and nothing is stored.
					if (result.getClassid() == null
							|| result.getClassid().length() <= 0
							|| result.getSc_name() == null
							|| result.getSc_name().length() <= 0) {
						showShortToastMessage("网络异常");
					} else {
						// Id, name and region are persisted so the next getMarketId takes the
						// direct path with no lookup.
						SharePermanceUtil.SaveSharedPreference(
								getActivity(), "marketId", result.getClassid());
						SharePermanceUtil.SaveSharedPreference(
								getActivity(), "marketName",
								result.getSc_name());
						SharePermanceUtil.SaveSharedPreference(
								getActivity(), "diqu", result.getSsdq());
						titleView.setText(result.getSc_name());
						marketId = result.getClassid();
						initData();
					}

				}
			}
		};
		task.execute();
	}

	/**
	 * 
	 * @Description: 初始化数据
	 */
	private void initData() {

		MyAsyncTask<ArrayList<Food>> foodtask = new MyAsyncTask<ArrayList<Food>>(
				activity, true) {

			@Override
			public ArrayList<Food> before(Void... params) throws Exception {
				// The request carries a fixed code plus the current marketId, so marketId must be
				// set before this task executes.
				return RemoteImpl.getInstance().getMarketFood("1403", marketId);
			}

			@Override
			public void exception() {
				showShortToastMessage("网络异常");
			}

			@Override
			public void after(ArrayList<Food> result) {
				fooddatas = result;
				selectType(result);
				// RadioGroup.check does nothing when the meat button is already checked, so the
				// listener would not fire on a reload. The explicit setDatas and notify below
				// cover that case.
				rgp.check(R.id.fragment_szzt_meat);
				lv.setAdapter(foodAdapter);
				foodAdapter.setDatas(meat);
				foodAdapter.notifyDataSetChanged();
			}

		};
		foodtask.execute();
	}

	/**
	 * 
	 * @Description: 初始化事件
	 */
	private void initEvent() {
		title_bar_iv_right.setOnClickListener(this);

		rgp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Each case points the adapter at one of the four category lists. An id outside
				// these keeps the current list and only refreshes it.
				switch (checkedId) {
				case R.id.fragment_szzt_meat:
					foodAdapter.setDatas(meat);
					break;
				case R.id.fragment_szzt_vegetables:
					foodAdapter.setDatas(vegetables);
					break;
				case R.id.fragment_szzt_fresh:
					foodAdapter.setDatas(fresh);
					break;
				case R.id.fragment_szzt_marinelives:
					foodAdapter.setDatas(marinelives);
					break;
				}
				foodAdapter.notifyDataSetChanged();
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.title_bar_iv_right:
			Intent goSelectMarket = new Intent(activity,
					SelectMarketActivity.class);
			// Request code 0 is the one onActivityResult matches.
			startActivityForResult(goSelectMarket, 0);
			break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 0:
			// Only result code 0 with a non-null intent is taken. The returned id and name then
			// replace both the title and the stored preferences before the reload.
			if (resultCode == 0 && data != null) {
				String backMarketId = data.getStringExtra("marketId");
				String backMarketName = data.getStringExtra("marketName");
				titleView.setText(backMarketName);
				SharePermanceUtil.SaveSharedPreference(getActivity(),
						"marketId", backMarketId);
				SharePermanceUtil.SaveSharedPreference(getActivity(),
						"marketName", backMarketName);
				marketId = backMarketId;
				initData();
			}
			break;

		}

	}

	/**
	 * 
	 * @Description: 筛选出食品的类别
	 */
	private void selectType(ArrayList<Food> result) {
		// 重新加载时先清掉上一个市场的数据
		meat.clear();
		vegetables.clear();
		fresh.clear();
		marinelives.clear();
		// Routes by cp_id: "1" goes to meat, "2" to vegetables and "3" to fresh. Any other value,
		// null included, falls to marinelives, so ids 1, 3 and 7 give one item each in meat, fresh
		// and marinelives.
		for (int i = 0; i < result.size(); i++) {
			if ("1".equals(result.get(i).getCp_id())) {
				meat.add(result.get(i));
			} else if ("2".equals(result.get(i).getCp_id())) {
				vegetables.add(result.get(i));
			}

			else if ("3".equals(result.get(i).getCp_id())) {
				fresh.add(result.get(i));
			} else
				marinelives.add(result.get(i));
		}
	}

	/**
	 * 
	 * @Description: 获取滚动文本
	 */
	public void loadAnnouncement() {
		MyAsyncTask<Announcement> task = new MyAsyncTask<Announcement>(activity,
				false) {

			@Override
			public Announcement before(Void... params) throws Exception {
				return RemoteImpl.getInstance().getAnnouncement("1401");
			}

			@Override
			public void after(Announcement result) {
				announcement.setText("                                    "
						+ result.getNotice_content());

			}

			@Override
			public void exception() {
				showShortToastMessage("网络异常");
			}
		};
		task.execute();
	}

	public void loadMarket() {

	}
	
	/**
	 * 
	 * @Description: 获取当前的时间
	 */
	public String getCurrentTime() {
		// Produces a zero-padded year-month-day string in the device's default time zone.
		final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		final Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
		return format.format(curDate);
	}

	/**
	 * 数字昭通界面的Adapter
	 * @ClassName:   SZZTAdapter
	 * @Description: 数字昭通界面的Adapter
	 *
	 */
	class SZZTAdapter extends BaseAdapter {
		/**
		 * Not a copy: it is whichever fragment list setDatas passed in, so clearData empties that
		 * category list itself.
		 */
		private ArrayList<Food> datas;

		/**
		 * 
		 * @Description: 设置数据
		 */
		public void setDatas(ArrayList<Food> datas) {
			this.datas = datas;
		}

		/**
		 * 
		 * @Description: 清空数据
		 */
		public void clearData() {
			if (datas != null && !datas.isEmpty()) {
				datas.clear();
			}
		}

		@Override
		public int getCount() {
			// A null list and an empty list both count as 0 rows, so the list stays blank until
			// initData supplies data.
			return datas != null && !datas.isEmpty() ? datas.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return datas.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The row id is simply the position.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder vh;
			// Rows are recycled. A row is inflated and its four text views cached in a ViewHolder
			// tag only when convertView is null; reused rows read the holder back from the tag.
			if (convertView == null) {
				vh = new ViewHolder();
				convertView = View.inflate(activity,
						R.layout.fragment_shuzizhaotong_lv_item, null);
				vh.name = (TextView) convertView.findViewById(R.id.type_name);
				vh.today = (TextView) convertView.findViewById(R.id.type_today);
				vh.yesterday = (TextView) convertView
						.findViewById(R.id.type_yesterday);
				vh.add = (TextView) convertView.findViewById(R.id.type_add);
				convertView.setTag(vh);
			} else {
				vh = (ViewHolder) convertView.getTag();
			}

			vh.name.setText(datas.get(position).getGoods_name());
			vh.today.setText(datas.get(position).getToday_price());
			vh.yesterday.setText(datas.get(position).getYesterday_price());
			// Exactly "0.00" shows a dash. A value whose first character is not a digit, such as
			// "-1.50", shows as "-1.50%" in the down color. A value starting with a digit, such as
			// "2.30", gets a plus as "+2.30%" in the up color.
			if ("0.00".equals(datas.get(position).getRose()))
				vh.add.setText("－");
			else if (!"0123456789".contains(""
					+ datas.get(position).getRose().charAt(0))) {
				vh.add.setText(datas.get(position).getRose() + "%");
				vh.add.setTextColor(getActivity().getResources().getColor(R.color.szzt_text_add_color_down));
			} else {
				vh.add.setText("+" + datas.get(position).getRose() + "%");
				vh.add.setTextColor(getActivity().getResources().getColor(R.color.szzt_text_add_color_up));
			}

			return convertView;
		}

		/**
		 * 数字昭通界面的ViewHolder
		 * @ClassName:   ViewHolder
		 * @Description: 数字昭通界面的ViewHolder
		 *
		 */
		class ViewHolder {
			TextView name;
			TextView today;
			TextView yesterday;
			TextView add;
		}

	}
}
