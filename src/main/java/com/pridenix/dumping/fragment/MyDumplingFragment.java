/*
 * Loads the current user's dumpling summary from the server once the activity exists, and switches
 * between an empty panel and a filled panel showing the count, cash, card and coupon numbers.
 * onActivityCreated builds the query task, registers it with addTask and then calls executeTask.
 * The task's after callback parses the JSON reply and, on code 100, fills the views it looks up in
 * the stored root view. When dumplings exist it also requests share content, which HttpMethodSet
 * stores in SinoConfig.sStrutShare for the show-off button to read in onClick. Both look-over rows
 * send the user back to the main activity's tabs.
 */
package com.pridenix.dumping.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.pridenix.dumping.R;
import com.pridenix.dumping.activity.MainActivity;
import com.pridenix.dumping.api.RemoteImpl;
import com.pridenix.dumping.base.SinoAsyncTask;
import com.pridenix.dumping.base.SinoBaseFragment;
import com.pridenix.dumping.base.SinoConfig;
import com.pridenix.dumping.base.SinoConstans;
import com.pridenix.dumping.bean.ShareInfoResultList;
import com.pridenix.dumping.util.HttpMethodSet;

/**
 * 我的饺子
 * 
 */
public class MyDumplingFragment extends SinoBaseFragment implements
		View.OnClickListener {

	private LinearLayout llLookOverDumpling;
	private TextView tvDumplingNums;
	private int dumplingCount;
	private Button btnShowOff;
	private TextView tvCash;
	private double cashTotal;
	private TextView tvCardNum;
	private int cardNumber;
	private TextView tvCouponNum;
	private int couponNumber;
	private SinoAsyncTask<Object, Void, String> queryTask;
	private View view;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Kept in a field because the asynchronous after callback looks up child views in it
		// later.
		view = inflater.inflate(R.layout.dumpling_my_dumpling_fragment,
				container, false);
		return view;
	}

	private void queryMydumpling() {
		queryTask = new SinoAsyncTask<Object, Void, String>(getActivity(),
				false, true) {

			
			@Override
			public String before(Object... params) throws Exception {
				// SinoConstans.USER_ID is read when the task runs, so it reflects any login saved
				// by GetMoneyReciver.
				return RemoteImpl.getInstance().queryMydumpling(
						SinoConstans.USER_ID);
			}

			
			@Override
			public void after(String result) {
				// An empty or null reply, or any code other than 100, leaves the layout as
				// inflated.
				if (!TextUtils.isEmpty(result)) {
					JSONObject json = JSONObject.parseObject(result);
					int code = json.getInteger("code");
					if (code == 100) {

						JSONObject resultList = json.getJSONObject("resultList");
						dumplingCount = resultList.getInteger("count");
						// A count above zero shows the filled panel; zero or a negative count
						// shows the empty one.
						if (dumplingCount > 0) {
							// 显示已抢到饺子
							view.findViewById(R.id.id_no_fragment).setVisibility(
									View.GONE);
							view.findViewById(R.id.id_exist_fragment)
									.setVisibility(View.VISIBLE);
							// These view fields are only assigned in this branch, so they stay
							// null until a positive count has arrived.
							tvDumplingNums = (TextView) view.findViewById(R.id.tv_dumpling_nums);
							
							tvCash = (TextView) view.findViewById(R.id.tv_cash_num);
							tvCardNum = (TextView) view.findViewById(R.id.tv_card_num);
							tvCouponNum = (TextView) view.findViewById(R.id.tv_coupon_num);
							llLookOverDumpling = (LinearLayout) view.findViewById(R.id.ll_exist_look_over_dumpling);
							btnShowOff = (Button) view.findViewById(R.id.btn_show_off);
							btnShowOff.setOnClickListener(MyDumplingFragment.this);
							cashTotal =resultList.getDouble("price");
							couponNumber = resultList.getInteger("couponNumber");
							cardNumber = resultList.getInteger("cardNumber");
							
							// The total cash is sent as text, e.g. 12.5 becomes "12.5"; the reply
							// is cached in SinoConfig.sStrutShare, so the show-off button does
							// nothing until it returns.
							HttpMethodSet.getShareContent(getActivity()
									,MainActivity.TEMP_ID_STRUT, "", "", "",String.valueOf(cashTotal));
							
							tvDumplingNums.setText(String.valueOf(dumplingCount));
							// String.valueOf on a double prints whole amounts with a trailing
							// zero, e.g. 3 shows as "3.0".
							tvCash.setText(String.valueOf(cashTotal));
							tvCardNum.setText(String.valueOf(cardNumber));
							tvCouponNum.setText(String.valueOf(couponNumber));
							
						}else{
							// 显示未抢到饺子
							view.findViewById(R.id.id_no_fragment).setVisibility(
									View.VISIBLE);
							view.findViewById(R.id.id_exist_fragment)
									.setVisibility(View.GONE);
							// In the empty case the field points at the other row, so the next
							// listener call binds whichever row is visible.
							llLookOverDumpling = (LinearLayout) view.findViewById(R.id.ll_no_look_over_dumpling);
						}

						// Repeats the binding already done in onViewCreated for the row chosen
						// above.
						llLookOverDumpling.setOnClickListener(MyDumplingFragment.this);

					}
				}
			}

			
			@Override
			public void exception() {

			}
		};
		addTask(queryTask);
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		
	}
	// 在activity运行完onCreate后调用
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The task must be created here before executeTask runs it.
		queryMydumpling();
		executeTask();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Both rows get a listener as soon as the view exists, so they respond before the query
		// returns.
		view.findViewById(R.id.ll_exist_look_over_dumpling).setOnClickListener(
				this);
		view.findViewById(R.id.ll_no_look_over_dumpling).setOnClickListener(
				this);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// Both look-over rows lead to the same place; only the show-off button depends on loaded
		// data.
		if (id == R.id.btn_show_off) { // 炫富
			
			// Stays null until getShareContent succeeds for TEMP_ID_STRUT, so a tap before then
			// does nothing.
			if(SinoConfig.sStrutShare!=null){
				ShareInfoResultList share = SinoConfig.sStrutShare.getResultList();
				((MainActivity)getActivity()).setShare(share.getContent(), share.getTitle(),null, share.getUrl()+"?productCode="+"XN01_ZTTV_HZT", 0, share.getPicurl());
			}
			
		} else if (id == R.id.ll_no_look_over_dumpling) {
			((MainActivity) getActivity()).setTabHost();
		} else if (id == R.id.ll_exist_look_over_dumpling) { // 看炮饺
			((MainActivity) getActivity()).setTabHost();
		}
	}

}
