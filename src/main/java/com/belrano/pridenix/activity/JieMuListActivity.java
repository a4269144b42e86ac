/*
 * Shows a program schedule: a horizontal strip of channel titles above a ViewPager holding one
 * PlayBillFragment per channel. onCreate sets the title bar, finds the views, starts the
 * channel-list request and attaches listeners, and the pager is filled only once that request
 * returns channels. Both listeners keep the strip's selected index equal to the pager position.
 * The static lists and mapData are reachable beyond this instance and are cleared in onDestroy.
 */
package com.belrano.pridenix.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import com.belrano.pridenix.R;
import com.belrano.pridenix.adapter.PlayBillFragmentAdapter;
import com.belrano.pridenix.bean.Channel;
import com.belrano.pridenix.bean.ChannelList;
import com.belrano.pridenix.bean.PlayBillBean;
import com.belrano.pridenix.fragment.PlayBillFragment;
import com.belrano.pridenix.imp.RemoteImpl;
import com.belrano.pridenix.util.FlyUtil;
import com.belrano.pridenix.wiget.HorizontalListView;
import com.pridenix.sinologin.task.MyAsyncTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 节目单
 * 
 */
public class JieMuListActivity extends AbstractActivity implements View.OnClickListener {

	private RadioButton cPublic, satellite, economic, movies, childrens;
	HorizontalListView lv;
	/**
	 * Created with the field, before titleDatas has entries; its getCount reports 0 until the
	 * channel request adds some.
	 */
	TitleAdapter titleAdapter = new TitleAdapter();
	private ViewPager viewPager;
	private RelativeLayout menuLayout;
	private ImageView back;
	private int publicChannel = 1;// 公共
	private int satelliteChannel = 2;// 卫视
	private int economicChanel = 3;// 经济
	private int moviesChanel = 4;// 影视
	private int childrensChanel = 5;// 少儿
	public static final int TAB_PUBLIC = 0;
	public static final int TAB_SATELLITE = 1;
	public static final int TAB_ECONOMIC = 2;
	public static final int TAB_MOVIES = 3;
	public static final int TAB_CHILDRENS = 4;
	/**
	 * Static, replaced by each loadData call and emptied by onDestroy.
	 */
	public static List<Fragment> lists;
	public static Handler myCollectionTabTextNumHandler;
	public static Map<Integer, List<PlayBillBean>> mapData = new HashMap<Integer, List<PlayBillBean>>();
	private ArrayList<Channel> titleDatas = new ArrayList<Channel>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_jiemu_list);
		setTitleBar();
		init();
		getTitleData();
		addListener();
		FlyUtil.addAppActivity(this);
	}

	private void setTitleBar() {
		/** titleBar */
		titleView.setText("节目单");// 标题文字
		title_bar_iv_left.setBackgroundResource(R.drawable.title_back);
		title_bar_iv_right.setVisibility(View.GONE);
	}

	private void init() {

		lv = (HorizontalListView) findViewById(R.id.lv);
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		lv.setAdapter(titleAdapter);
	}

	public void getTitleData() {

		MyAsyncTask<ChannelList> titleTask = new MyAsyncTask<ChannelList>(
				JieMuListActivity.this, false) {

			@Override
			public ChannelList before(Void... params)
					throws Exception {
				return RemoteImpl.getInstance().getChannelList();
			}

			@Override
			public void after(ChannelList result) {
				// Channels are appended and the strip refreshed before loadData, which builds one
				// page per titleDatas entry; a null result or an empty channel list shows the
				// network-error toast and leaves the pager empty.
				if (result != null && result.getChannel().size() > 0) {
					titleDatas.addAll(result.getChannel());
					titleAdapter.notifyDataSetChanged();
					loadData();
				} else {
					showShortToastMessage("网络异常");
				}
			}

			@Override
			public void exception() {
				// A failed request ends with the same toast as an empty reply.
				showShortToastMessage("网络异常");
			}

		};
		titleTask.execute();
	}

	public void loadData() {
		lists = new ArrayList<Fragment>();
		for (int i = 0; i < titleDatas.size(); i++) {
			// Page i comes from titleDatas entry i, so pager positions match strip positions; a
			// class id of "3" gives PlayBillFragment(3), while a non-numeric id makes parseInt
			// throw NumberFormatException.
			lists.add(new PlayBillFragment(Integer.parseInt(titleDatas.get(i).getClassid())));
		}
		PlayBillFragmentAdapter fragmentAdapter = new PlayBillFragmentAdapter(
				getSupportFragmentManager());
		fragmentAdapter.setLists(lists);
		viewPager.setAdapter(fragmentAdapter);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Both collections are static and outlive this activity, so their contents are dropped
		// here.
		if (mapData != null) {
			mapData.clear();
		}
		if (lists != null) {
			lists.clear();
		}
	}

	private void addListener() {
		title_bar_iv_left.setOnClickListener(this);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Tapping the title that is already selected does nothing; otherwise the strip is
				// redrawn and the pager moves, and the pager's onPageSelected then sets the same
				// index again.
				if (position != titleAdapter.getSelected()) {
					titleAdapter.setSelected(position);
					titleAdapter.notifyDataSetChanged();

					viewPager.setCurrentItem(position);
				}

			}
		});

		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				// Swiping pages moves the strip highlight as well, keeping the two in step.
				titleAdapter.setSelected(position);
				titleAdapter.notifyDataSetChanged();

			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_bar_iv_left:
			finish();
			break;

		default:
			break;
		}

	}

	class TitleAdapter extends BaseAdapter {

		private int selected = 0;

		public void setSelected(int selected) {
			this.selected = selected;
		}

		public int getSelected() {
			return selected;
		}

		@Override
		public int getCount() {
			return titleDatas != null && !titleDatas.isEmpty() ? titleDatas.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			// getItem and getItemId return no data, so the click listener works from the position
			// alone.
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			ViewHolder vh;
			if (convertView == null) {
				vh = new ViewHolder();
				convertView = View.inflate(JieMuListActivity.this,
						R.layout.jiemulist_title_item, null);
				vh.name = (Button) convertView.findViewById(R.id.title_tv);
				convertView.setTag(vh);
			} else {
				vh = (ViewHolder) convertView.getTag();
			}

			if (position == 0 && selected == 0) {
				vh.name.setBackgroundResource(R.drawable.my_collection_tab_pressed);
			}

			// Rows are recycled through the ViewHolder tag, so every row is given one of the two
			// backgrounds here and a reused row never keeps the previous position's highlight.
			if (position == selected) {
				vh.name.setBackgroundResource(R.drawable.my_collection_tab_pressed);
			} else {
				vh.name.setBackgroundResource(R.drawable.my_collection_tab_unpressed);
			}

			vh.name.setText(titleDatas.get(position).getChannel_name());
			return convertView;
		}

		class ViewHolder {
			Button name;
		}
	}
}
