/*
 * Lets the user pick a district from a drop-down popup, then a market in that district from a
 * grid, and returns the choice to the caller as a result Intent. onCreate fills the fixed district
 * list, restores the saved district and market from shared preferences, then loads the markets for
 * the selected district. Both adapters share the selectedAddress, selected and diqu fields, which
 * decide which cells are highlighted and which taps act. A market tap saves the district and
 * finishes through back(), while a district tap reloads the grid.
 */
package com.belrano.pridenix.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belrano.pridenix.R;
import com.belrano.pridenix.bean.Market;
import com.belrano.pridenix.config.Constants;
import com.belrano.pridenix.imp.RemoteImpl;
import com.belrano.pridenix.util.FlyUtil;
import com.belrano.pridenix.util.SharePermanceUtil;
import com.pridenix.sinologin.task.MyAsyncTask;

import java.util.ArrayList;
import java.util.List;

public class SelectMarketActivity extends AbstractActivity implements
		View.OnClickListener {
	private GridView gv;
	private ImageView iv;
	private TextView marketName;
	/**
	 * Id and name handed back in back(); they start from the saved preferences and are replaced
	 * when a market cell is tapped.
	 */
	private String backMarketId = "";
	private String backMarketName = "";
	/**
	 * Saved district id as a one-based string, e.g. "3" for the third entry in groups; while
	 * empty, GVAdapter highlights the first cell of any district.
	 */
	private String diqu = "";
	private GridView popGv;
	private PopupWindow popupWindow;
	private List<String> groups;
	/**
	 * Zero-based index into groups; the request and the preferences use this value plus one.
	 */
	private int selectedAddress = 0;
	/**
	 * Grid position of the chosen market; -1 means nothing is chosen, so every cell, including the
	 * first, reacts to a tap.
	 */
	private int selected = 0;
	private ImageView down;
	private GVAdapter marketAdapter;
	private List<Market> datas = new ArrayList<Market>();
	private LinearLayout showLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_market);
		setTitleBar();
		init();
		initEvent();
		// getDiquData must run before setMarketName, which indexes groups, and setMarketName
		// before loadMarket so the request uses the restored district.
		getDiquData();
		setMarketName();
		loadMarket();
		FlyUtil.addAppActivity(this);
	}

	private void setTitleBar() {
		titleView.setText("市场");
		title_bar_iv_left.setBackgroundResource(R.drawable.title_back);
		title_bar_iv_right.setVisibility(View.GONE);
	}

	private void init() {
		iv = (ImageView) findViewById(R.id.iv);
		marketName = (TextView) findViewById(R.id.market_name);
		gv = (GridView) findViewById(R.id.activity_select_market_gv);
		down = (ImageView) findViewById(R.id.select_market_down);
		showLayout = (LinearLayout) findViewById(R.id.select_market_ll);
		marketAdapter = new GVAdapter();
		gv.setAdapter(marketAdapter);
	}

	private void initEvent() {
		title_bar_iv_left.setOnClickListener(this);
		down.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_bar_iv_left:
			back();
			break;
		case R.id.select_market_down:
			setUpPop();
			// A fresh popup is built on every tap and anchored below iv; the selection panel stays
			// hidden until the popup's dismiss listener shows it again.
			popupWindow.showAsDropDown(iv);
			showLayout.setVisibility(View.GONE);
			break;
		}
	}

	public void loadMarket() {
		MyAsyncTask<ArrayList<Market>> marketTask = new MyAsyncTask<ArrayList<Market>>(
				this, false) {

			@Override
			public ArrayList<Market> before(Void... params) throws Exception {
				// The first argument is passed unchanged; the second is the one-based district id,
				// e.g. selectedAddress 2 sends "3".
				return RemoteImpl.getInstance().getMarket("1402",
						(selectedAddress + 1) + "");
			}

			@Override
			public void exception() {
				showShortToastMessage("网络异常");
			}

			@Override
			public void after(ArrayList<Market> result) {
				// The list is replaced, not merged, so the grid shows only the current district's
				// markets.
				datas = result;
				marketAdapter.notifyDataSetChanged();
			}
		};
		marketTask.execute();
	}

	private void setUpPop() {
		View popView = LayoutInflater.from(this).inflate(
				R.layout.select_market_popupwindow, null);
		popGv = (GridView) popView.findViewById(R.id.popup_window_gv);
		PopupAdapter popupAdapter = new PopupAdapter();
		popGv.setAdapter(popupAdapter);
		popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		int popWidth = Constants.WINDOW_WIDTH;
		popupWindow.setWidth(popWidth);
		// The background, outside-touchable and focusable settings let a touch outside the popup,
		// or the back key, dismiss it.
		ColorDrawable dw = new ColorDrawable(getResources().getColor(android.R.color.transparent));
		popupWindow.setBackgroundDrawable(dw);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
		WindowManager.LayoutParams params = getWindow().getAttributes();
		// Dims the activity while the popup is open; the dismiss listener restores full opacity
		// and the down arrow.
		params.alpha = 0.42f;
		getWindow().setAttributes(params);
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				WindowManager.LayoutParams lp = getWindow().getAttributes();
				lp.alpha = 1f;
				getWindow().setAttributes(lp);
				down.setBackgroundResource(R.drawable.select_address_down);
				showLayout.setVisibility(View.VISIBLE);
			}
		});
		down.setBackgroundResource(R.drawable.title_up);
	}

	private void back() {
		Intent intent = new Intent();
		// These extras carry whatever was restored or last tapped; of the three values, only the
		// district is written to preferences in this class.
		intent.putExtra("marketId", backMarketId);
		intent.putExtra("marketName", backMarketName);
		// Result code 0 is used on every exit, whether or not a market was tapped.
		setResult(0, intent);
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key also delivers the result through back() before the default handling runs.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			back();
		}
		return super.onKeyDown(keyCode, event);
	}

	class GVAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return (datas != null) & !(datas.isEmpty()) ? datas.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return datas.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		class ViewHolder {
			private TextView tv;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			ViewHolder vh;
			if (convertView == null) {
				vh = new ViewHolder();
				convertView = View.inflate(SelectMarketActivity.this,
						R.layout.activity_select_market_item, null);
				vh.tv = (TextView) convertView
						.findViewById(R.id.select_market_item_tv);
				convertView.setTag(vh);
			} else {
				vh = (ViewHolder) convertView.getTag();
			}
			// The listener is set on every bind because a recycled cell would otherwise keep the
			// position of an earlier row.
			vh.tv.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Tapping the saved market's cell does nothing. No result is sent and the page
					// stays open.
					if (position != selected) {
						selected = position;
						backMarketId = datas.get(position).getClassid();
						backMarketName = datas.get(position).getSc_name();
						// Picking a market while the fourth district is shown stores "4".
						SharePermanceUtil.SaveSharedPreference(
								SelectMarketActivity.this, "diqu",
								(selectedAddress + 1) + "");
						// Updating diqu makes the next redraw take the saved-market branch below.
						diqu = (selectedAddress + 1) + "";
						marketAdapter.notifyDataSetChanged();
						back();
					}
				}
			});
			// When the grid shows the saved district, the saved market is highlighted. Any other
			// district, or any district when none is saved yet, highlights its first cell by default.
			if (!"".equals(diqu) && selectedAddress == Integer.parseInt(diqu) - 1) {
				// Matching by classid rather than position keeps the highlight on the right market
				// after the list reloads.
				if (backMarketId.equals(datas.get(position).getClassid())) {
					vh.tv.setBackgroundResource(R.drawable.fragment_szzt_market_select);
					// Recording the position here makes a later tap on the highlighted cell do
					// nothing.
					selected = position;
				} else {
					vh.tv.setBackgroundResource(R.drawable.fragment_szzt_market_default);
				}
			} else {
				if (position == 0) {
					vh.tv.setBackgroundResource(R.drawable.fragment_szzt_market_select);
				} else {
					vh.tv.setBackgroundResource(R.drawable.fragment_szzt_market_default);
				}
			}
			vh.tv.setText(datas.get(position).getSc_name());
			return convertView;
		}
	}

	class PopupAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return groups != null ? groups.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			// getView reads items straight from groups, so getItem and getItemId carry nothing.
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		class ViewHolder {
			private TextView tv;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			ViewHolder vh;
			if (convertView == null) {
				vh = new ViewHolder();
				convertView = View.inflate(SelectMarketActivity.this,
						R.layout.activity_select_market_item1, null);
				vh.tv = (TextView) convertView
						.findViewById(R.id.select_market_item_tv1);
				convertView.setTag(vh);
			} else {
				vh = (ViewHolder) convertView.getTag();
			}
			vh.tv.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Tapping the district already shown does nothing, and the popup stays open.
					if (position != selectedAddress) {
						selectedAddress = position;
						PopupAdapter.this.notifyDataSetChanged();
						popupWindow.dismiss();
						// The label changes at once; the new district's markets appear when
						// loadMarket finishes.
						marketName.setText(groups.get(position));
						selectedAddress = position;
						// A new district starts with its first market highlighted but none chosen,
						// so a tap on the first one chooses it, and the grid reloads for that district.
						selected = -1;
						loadMarket();
					}
				}
			});
			vh.tv.setText(groups.get(position));
			// The current district gets the selected shape and red text.
			if (position == selectedAddress) {
				vh.tv.setBackgroundResource(R.drawable.select_address_shape_selected);
				vh.tv.setTextColor(Color.RED);
			} else {
				vh.tv.setBackgroundResource(R.drawable.select_address_shape_default);
			}
			return convertView;
		}
	}

	private void setMarketName() {
		// A null or empty district means no market has been chosen before.
		diqu = SharePermanceUtil.getString(this, "diqu");
		backMarketId = SharePermanceUtil.getString(this, "marketId");
		backMarketName = SharePermanceUtil.getString(this, "marketName");
		if (diqu == null || "".equals(diqu)) {
			// Uses the label of the first district, which matches selectedAddress's default of 0.
			marketName.setText("昭阳区");
			// No market is chosen yet, so a tap on the first one chooses it.
			selected = -1;
		} else {
			// Turns the one-based saved id back into an index, e.g. "3" gives 2, which also picks
			// the label from groups.
			selectedAddress = Integer.parseInt(diqu) - 1;
			marketName.setText(groups.get(Integer.parseInt(diqu) - 1));
		}
	}

	public void getDiquData() {
		// The order of this list defines the district ids: index plus one is what loadMarket sends
		// and what the preferences store, so reordering it changes those ids.
		groups = new ArrayList<String>();
		groups.add("昭阳区");
		groups.add("水富区");
		groups.add("永善县");
		groups.add("大关县");
		groups.add("鲁甸县");
		groups.add("盐津县");
		groups.add("绥江县");
		groups.add("彝良县");
		groups.add("威信县");
		groups.add("巧家县");
		groups.add("镇雄县");
	}

}
