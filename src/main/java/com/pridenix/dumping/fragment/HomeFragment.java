/*
 * Runs the home screen where a user scoops dumplings from a pot, shows a countdown of dumplings
 * left, a scrolling winners list, and a tip to claim prize money. On activity creation it queues
 * server queries for the pot count, the winners and the remaining chances. A spoon tap either asks
 * the server for a logged-in draw, which then starts the scoop animation, or starts the animation
 * at once while a logged-out draw request runs alongside it. When the last animator ends, the
 * stored draw result updates the chance count, pot count, money total and prize dialog. Chances,
 * share count, money, prize ids and a timestamp are kept through SinoValueManager under string
 * keys and reset after 24 hours.
 */
package com.pridenix.dumping.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.pridenix.dumping.R;
import com.pridenix.dumping.activity.MainActivity;
import com.pridenix.dumping.activity.WebActionActivity;
import com.pridenix.dumping.adapter.AutoScrollTextAdapterImpl;
import com.pridenix.dumping.api.RemoteImpl;
import com.pridenix.dumping.base.DateUtils;
import com.pridenix.dumping.base.NetWorkUtil;
import com.pridenix.dumping.base.NumberUtil;
import com.pridenix.dumping.base.SinoAsyncTask;
import com.pridenix.dumping.base.SinoBaseActivity;
import com.pridenix.dumping.base.SinoBaseFragment;
import com.pridenix.dumping.base.SinoConfig;
import com.pridenix.dumping.base.SinoConstans;
import com.pridenix.dumping.base.SinoValueManager;
import com.pridenix.dumping.bean.AutoScrollTextBean;
import com.pridenix.dumping.bean.DumplingNumberBean;
import com.pridenix.dumping.bean.DumplingUserList;
import com.pridenix.dumping.bean.DumplingUserListBean;
import com.pridenix.dumping.bean.LogOutAcquireDumpling;
import com.pridenix.dumping.bean.LogOutAcquireDumplingBean;
import com.pridenix.dumping.bean.LogOutMaxDumplingCountBean;
import com.pridenix.dumping.bean.ShareInfoResultList;
import com.pridenix.dumping.util.HttpMethodSet;
import com.pridenix.dumping.view.AutoScrollText;
import com.pridenix.dumping.view.GetDumplingDialogAdapter;
import com.pridenix.dumping.view.GetMoneyDialog;
import com.pridenix.sinologin.activity.login.LoginActivity;
import com.pridenix.sinologin.activity.login.NoPasswordQuicklyLoginActivity;

import java.util.List;
import java.util.Random;

/**
 * 
 * 首页主体Fragment <br>
 */

public class HomeFragment extends SinoBaseFragment implements View.OnClickListener,
		SinoBaseActivity.OnLogInListener, HttpMethodSet.OnGetMoneyListener {
	/**
	 * Set by casting getActivity() in onActivityCreated; its list, dialog and mBuilder fields are
	 * used directly, so the host must be a MainActivity.
	 */
	private MainActivity parentActivity;
	private Random random;
	private TextView tvLoginToClaim, tvPotCount, tvGetMoneyTip;
	private FrameLayout animatorLayout;
	private ImageView ivDumpling, ivPot;
	/**
	 * Refreshed only at the start of onClick; acquireDumpling and the dialog callbacks built in
	 * getMoneyDialog read this snapshot.
	 */
	private boolean isLogin;
	private View noNet, hasNet;
	private AutoScrollText scrollText;
	private AutoScrollTextAdapterImpl adapter;
	public ImageView ivSpoon,bottomBanner;
	/**
	 * acquireCount mirrors the stored "dumpling_count" and markShareCount mirrors
	 * "mark_share_count"; both are reloaded from storage before they are used for a decision.
	 */
	private int acquireCount = 0, markShareCount = 0;

	// 判断是否在播放动画
	private boolean isAnimator;
	// 判断是否是下一天
	private long OneDayTime = 1000 * 60 * 60 * 24;
	// 饺子对象
	private LogOutAcquireDumpling dumpling;
	/**
	 * Latest draw response; null means the logged-out draw has not returned yet, which the final
	 * animator treats as a network failure.
	 */
	private LogOutAcquireDumplingBean acquireDumplingBean;

	// 奖金总金额
	private double dumplingMoney;
	/**
	 * Created in onResume and removed and nulled in onStop; the Runnable is built once and reused
	 * across resumes.
	 */
	private Handler countControl;
	private Runnable countControlThread;

	// 窝里饺子个数
	private int maxDumplingCount = 0;

	// 记录下饺子的id
	private String dumplingId = "";


	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Registers this fragment through a static setter, so money-claim results arrive in
		// onGetMoney.
		HttpMethodSet.setOnGetMoneyListener(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.dumpling_home_fragment, null);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		noNet = view.findViewById(R.id.no_network);
		hasNet = view.findViewById(R.id.have_network);
		// The network state is checked here and again on each tap of the no-network view; nothing
		// else refreshes it.
		checkNetwork();
		noNet.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				checkNetwork();
			}
		});
		random = new Random();
		ivSpoon = (ImageView) view.findViewById(R.id.shaozi);
		tvLoginToClaim = (TextView) view.findViewById(R.id.text_1);
		tvPotCount = (TextView) view.findViewById(R.id.text_2);
		tvGetMoneyTip = (TextView) view.findViewById(R.id.tip_login);
		bottomBanner=(ImageView) view.findViewById(R.id.bottom_banner);
		bottomBanner.setOnClickListener(this);
		// tvGetMoneyTip初始隐藏
		tvGetMoneyTip.setVisibility(View.GONE);
		tvGetMoneyTip.setOnClickListener(this);
		// The login-claim text stays hidden until a successful draw, and the pot count until the
		// first count is set.
		tvLoginToClaim.setVisibility(View.GONE);
		tvPotCount.setVisibility(View.GONE);

		ivSpoon.setOnClickListener(this); // 动画入口,当用户点击次按钮的时候,显示出饺子

		ivPot = (ImageView) view.findViewById(R.id.guo);
		ivDumpling = (ImageView) view.findViewById(R.id.jiaozi);

		animatorLayout = (FrameLayout) view.findViewById(R.id.lao_layout);
		// （右边抽奖信息）滚动文字
		scrollText = (AutoScrollText) getView().findViewById(
				R.id.auto_scroll_text);
		
	}

	/**
	 * 获取1 - 9 整数字范围内的随机数
	 * 
	 * @return
	 */
	private int getRandomNum() {
		// nextInt(10) yields 0 to 9 and zeros are drawn again, so the result is 1 to 9; draws of
		// 0, 0, 4 return 4.
		int randomInt = 0;
		while (randomInt == 0) {
			randomInt = random.nextInt(10);
		}
		return randomInt;
	}

	/**
	 * 检查网络
	 */
	private void checkNetwork() {
		// Exactly one of the two containers is visible after each check.
		if (NetWorkUtil.isNoNetWork(getActivity())) {
			noNet.setVisibility(View.VISIBLE);
			hasNet.setVisibility(View.GONE);
		} else {
			hasNet.setVisibility(View.VISIBLE);
			noNet.setVisibility(View.GONE);
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		parentActivity = (MainActivity) getActivity();
		adapter = new AutoScrollTextAdapterImpl(parentActivity);
		// Registered under the class name; onDestroy unregisters with the same key, and login
		// events reach onLogInListener through it.
		parentActivity.registerLogInListener(HomeFragment.class.getName(), this);

		// The failure dialog's confirm button hides the dumpling image before the adapter's
		// default handling runs.
		parentActivity.dialog.initClick(new GetDumplingDialogAdapter() {
			@Override
			public void onFailureSureClick() {
				ivDumpling.setVisibility(View.INVISIBLE);
				super.onFailureSureClick();
			}
		});
		
		// The winners list lives on the activity, so a re-created fragment reuses fetched entries;
		// only a null or empty list triggers a request with a waiting dialog.
		if (null != parentActivity.list && parentActivity.list.size() > 0) {
			adapter.setList(parentActivity.list);
			scrollText.setAdapter(adapter);
		} else {
			queryDumplingUserList(true);
		}
		// Each query is added with addTask and executeTask is called once all are added;
		// getNoLogInNum does not wait for them and works from the timestamp already stored.
		queryDumplingMaxCount();
		queryLoginOutCount(false, true);
		addAcquireDumplingNum();
		getNoLogInNum();
		executeTask();

	}

	/**
	 * 查询还剩多少个饺子
	 */
	private void queryDumplingMaxCount() {
		addTask(new SinoAsyncTask<Object, Void, DumplingNumberBean>(
				parentActivity) {
			@Override
			public DumplingNumberBean before(Object... params) throws Exception {
				return RemoteImpl.getInstance().queryDumplingNum();
			}

			@Override
			public void after(DumplingNumberBean dumplingNum) {
				// Only code 100 updates the count; the number arrives as a string and is parsed
				// before display.
				if (dumplingNum.getCode() == 100) {
					String count = dumplingNum.getResultList().getNum();
					maxDumplingCount = Integer.parseInt(count);
					setDumplingMaxNum(count);
				} else {
					// Any other code only dismisses the waiting dialog, so the pot count text
					// stays hidden.
					dismissWaitingDialog();
				}
			}

			@Override
			public void exception() {
			}
		});
	}

	/**
	 * 页面添加获卷一次机会
	 */
	private void addAcquireDumplingNum() {
		// Only logged-in users queue the request for an extra chance, sent with
		// SinoConstans.USER_ID.
		if (!SinoBaseActivity.isNoLogIn(parentActivity)) {
			addTask(HttpMethodSet.addAcquireDunmplingNum(getActivity(),
					SinoConstans.USER_ID));
		}
	}

	/**
	 * 查询中奖列表
	 */
	public void queryDumplingUserList(boolean isShowDialog) {

		addTask(new SinoAsyncTask<Object, Void, DumplingUserListBean>(
				parentActivity, isShowDialog) {
			@Override
			public DumplingUserListBean before(Object... params)
					throws Exception {
				return RemoteImpl.getInstance().queryDumplingUserList();
			}

			@Override
			public void after(DumplingUserListBean dumplingUserList) {
				if (100 == dumplingUserList.getCode()) {
					List<DumplingUserList> list = dumplingUserList
							.getResultList();
					// Each entry becomes an AutoScrollTextBean with its info and creation time and
					// is appended to the activity's list, which keeps earlier entries.
					if (null != list && list.size() > 0) {
						for (int i = 0; i < list.size(); i++) {
							AutoScrollTextBean bean = new AutoScrollTextBean();
							bean.setText(list.get(i).getInfo());
							bean.setTime(list.get(i).getCreateTime());

							parentActivity.list.add(bean);
						}

						// The adapter is given the shared list and re-attached so the scrolling
						// text shows the new entries.
						adapter.setList(parentActivity.list);
						scrollText.setAdapter(adapter);
					}
				} else {
					dismissWaitingDialog();
				}
			}

			@Override
			public void exception() {
			}
		});
	}

	/**
	 * 查询用户剩余下饺子数量
	 */
	private void queryLoginOutCount(final boolean isCannable,
			final boolean isShowing) {
		addTask(new SinoAsyncTask<Object, Void, LogOutMaxDumplingCountBean>(
				parentActivity, isCannable, isShowing) {
			@Override
			public LogOutMaxDumplingCountBean before(Object... params)
					throws Exception {
				return RemoteImpl.getInstance().queryLogoutCount();
			}

			@Override
			public void after(LogOutMaxDumplingCountBean resultList) {
				if (100 == resultList.getCode()) {
					acquireCount = Integer.parseInt(resultList.getResultList()
							.getCount());
					// When the stored state is 2, the server count overwrites "dumpling_count",
					// "mark_login" is reset to 0 and the daily check is skipped; in other states
					// putDunmplingTime writes the count only if a day has passed or no time is
					// stored.
					if (getCurrentState() == 2) {
						SinoValueManager.putValue(parentActivity,
								"dumpling_count", acquireCount, true);
						SinoValueManager.putValue(parentActivity,
								"mark_login", 0, true);
						return;
					}
					putDunmplingTime();
				
				}
			}

			@Override
			public void exception() {
			}
		});
	}

	/**
	 * 设置饺子总数量
	 * 
	 * @param count
	 */
	private void setDumplingMaxNum(String count) {
		// Parsing into maxDumplingCount keeps the countdown tick and the per-draw decrement
		// working from the value on screen.
		tvPotCount.setVisibility(View.VISIBLE);
		maxDumplingCount = Integer.parseInt(count);
		tvPotCount.setText("还剩" + formatNum(count) + "个饺子");
	}

	/**
	 * 格式化一个numStr,逗号分割
	 * 
	 * @param numStr
	 * @return
	 */
	private String formatNum(String numStr) {
		// Digits are copied in reverse with a comma before every third one, then reversed back:
		// "1234567" becomes "765,432,1" and then "1,234,567"; an empty string yields an empty
		// string.
		StringBuffer sb = new StringBuffer();
		char[] temp = numStr.toCharArray();
		for (int i = temp.length - 1, dex = 0; i >= 0; i--, dex++) {
			if (dex != 0 && dex % 3 == 0) {
				sb.append(",");
			}
			sb.append(temp[i]);
		}
		temp = sb.toString().toCharArray();
		sb = new StringBuffer();
		for (int i = temp.length - 1; i >= 0; i--) {
			sb.append(temp[i]);
		}
		return sb.toString();
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// Login state and share count are re-read on every click, so the branches below see
		// current values.
		isLogin = !SinoBaseActivity.isNoLogIn(getActivity());
		markShareCount = (Integer) SinoValueManager.getValue(
				getActivity(), "mark_share_count", 0);
		if (id == R.id.shaozi) {
			// Logged-in taps go to the server first, and the animation starts only on a code 100
			// reply; logged-out taps animate at once and hide the dumpling image until the shake
			// ends.
			if (isLogin) {
				acquireloginUserDumpling(); // 登录后领取饺子
			} else {
				acquireDumpling(); // 非登录后领取饺子
				setDumplingAnimator();
			}
		} else if (id == R.id.tip_login) {
			// While a scoop is running, tapping the claim tip only shows a toast.
			if (isAnimator) {
				((SinoBaseActivity) getActivity()).showToast("正在捞取中..");
				return;
			}
			getDumplingMoney();
		} else if (id == R.id.bottom_banner) {
			((SinoBaseActivity) this.getActivity())
            .goIntent(WebActionActivity.class);
		}
	}

	/**
	 * 用户退出后领取饺子（领取奖品）
	 */
	private void acquirelogOutDumpling() {
		// Started with execute() rather than addTask, so it runs immediately alongside the
		// animation that acquireDumpling starts.
		new SinoAsyncTask<Object, Void, LogOutAcquireDumplingBean>(
				parentActivity, false) {

			@Override
			public LogOutAcquireDumplingBean before(Object... params)
					throws Exception {
				return RemoteImpl.getInstance().logoutStart();
			}

			@Override
			public void after(
					LogOutAcquireDumplingBean logOutAcquireDumplingBean) {
				// Bean and dumpling are stored whatever the code; the final animator reads the
				// code to decide the outcome.
				LogOutAcquireDumpling dumpling = logOutAcquireDumplingBean
						.getResultList().getDumpling();
				acquireDumplingBean = logOutAcquireDumplingBean;
				HomeFragment.this.dumpling = dumpling;
				if (logOutAcquireDumplingBean.getCode() == 100) {
					// On code 100, and only while still logged out, the daily logged-out draw
					// counter is increased; getNoLogInNum resets it after a day.
					if (SinoBaseActivity.isNoLogIn(parentActivity)) {
						int mNoLogInNum = (Integer) SinoValueManager
								.getValue(getActivity(),
										"dumpling_nologinnum", 0);
						mNoLogInNum++;
						SinoValueManager.putValue(getActivity(),
								"dumpling_nologinnum", mNoLogInNum, true);
					}
				}
			}

			@Override
			public void exception() {

			}
		}.execute();
	}

	/**
	 * 用登录户领取饺子(领取奖品）
	 */
	public void acquireloginUserDumpling() {
		new SinoAsyncTask<Object, Void, LogOutAcquireDumplingBean>(
				parentActivity, false) {

			@Override
			public LogOutAcquireDumplingBean before(Object... params)
					throws Exception {
				return RemoteImpl.getInstance().loginUserDumpling();
			}

			@Override
			public void after(
					LogOutAcquireDumplingBean acquireDumplingBean) {
				
				
				
				if (acquireDumplingBean.getCode() == 100) {
					HomeFragment.this.acquireDumplingBean = acquireDumplingBean;
					HomeFragment.this.dumpling = acquireDumplingBean
							.getResultList().getDumpling();
					// The server's remaining count is written before acquireDumpling reads
					// "dumpling_count" back, so the chance check uses the server value.
					SinoValueManager.putValue(getActivity(), "dumpling_count",
							Integer.parseInt(acquireDumplingBean
									.getResultList().getUserHasNum()), true);
					acquireDumpling();
				} else if (acquireDumplingBean.getCode() == 102) {
					HomeFragment.this.acquireDumplingBean = acquireDumplingBean;
					SinoValueManager
							.putValue(getActivity(), "dumpling_count", 0, true);
					parentActivity.dialog.showGetDumplingFailure();
				} else {
					HomeFragment.this.acquireDumplingBean = acquireDumplingBean;
					SinoValueManager
							.putValue(getActivity(), "dumpling_count", 0, true);
					parentActivity.dialog.showGetDumplingFailure();
				}
			}

			@Override
			public void exception() {
			}
		}.execute();
	}

	@Override
	public void onStop() {
		super.onStop();
		// 关闭右边捞取信息滚动
		if (scrollText.isRunning()) {
			scrollText.stopRunning();
		}
		if (null != countControl) {
			countControl.removeCallbacks(countControlThread);
			countControl = null;
		}
	}

	/**
	 * 隐藏饺子入口
	 */
	private void setDumplingAnimator() {
		// Set to GONE here; the shake animator's end sets it VISIBLE, and the dialog callbacks use
		// INVISIBLE.
		ivDumpling.setVisibility(View.GONE); // 隐藏饺子（点击后买出现）
	}

	/***
	 * 点击后领取饺子
	 */
	private void acquireDumpling() {
		// 判断是否在播放动画
		if (isAnimator) {
			// Only one scoop runs at a time; a second tap during the animation hides the claim
			// text and shows a toast.
			tvLoginToClaim.setVisibility(View.GONE);
			((SinoBaseActivity) getActivity()).showToast("正在捞取中...请稍等");
		} else if (maxDumplingCount < 0) {
			// Only a negative pot count blocks the draw; zero passes through.
			showToast("锅内饺子不足");
		} else {
			// Read from storage because server replies and login events write the count there.
			acquireCount = (Integer) SinoValueManager.getValue(getActivity(),
					"dumpling_count", 0);
			// With no chances, logged-out users always get the failure dialog and logged-in users
			// only after more than two shares; a logged-in user with 0 chances and 2 shares still
			// animates.
			if (acquireCount <= 0 && isLogin && markShareCount > 2) {
				parentActivity.dialog.showGetDumplingFailure();
			} else if (acquireCount <= 0 && (!isLogin)) {
				parentActivity.dialog.showGetDumplingFailure();
			} else {
				// Clearing the previous result means a logged-out reply that has not arrived by
				// the end of the animation is reported instead of reusing an old draw.
				if (SinoBaseActivity.isNoLogIn(getActivity())) {
					acquireDumplingBean = null;
					acquirelogOutDumpling();
				}
				// Set before any animator starts and cleared only in the final animator's end
				// listener.
				isAnimator = true;

				// 以下为捞饺子动画
				// 第一个动画旋转-30
				animatorLayout.animate().rotation(-30).setDuration(500).start();
				// Step one: the pot layout tilts to -30 degrees over 500 ms, and after 300 ms
				// moves down by its measured height.
				animatorLayout
						.animate()
						.translationY(animatorLayout.getMeasuredHeight())
						.setStartDelay(300).setDuration(500).start();
				// 第一个动画结束

				// 第二个动画整体左右晃动
				SinoBaseActivity activity=(SinoBaseActivity)this.getActivity();
				// Step two shakes from the current offset to width minus screen width and back; a
				// pot narrower than the screen gives a negative value, a move to the left.
				int screenWidth=activity.screenWidth;
				int width = ivPot.getMeasuredWidth();
				float translationX = ivPot.getTranslationX();
				ObjectAnimator animator = ObjectAnimator.ofFloat(animatorLayout,
						"translationX", translationX, width - screenWidth,
						translationX);
				animator.setDuration(900);
				animator.setStartDelay(800);
				// Two repeats give three 900 ms runs after an 800 ms delay, ending at 3500 ms,
				// when the dumpling image is shown.
				animator.setRepeatCount(2);
				animator.start();
				animator.addListener(new AnimatorListenerAdapter() {
					@Override
					public void onAnimationEnd(Animator animation) {
						ivDumpling.setVisibility(View.VISIBLE);
					}
				});
				// 第二个动画结束

				// 第三个动画向下移动消失
				PropertyValuesHolder translationYHolder = PropertyValuesHolder.ofFloat(
						"translationY",
						animatorLayout.getTranslationY()
								+ animatorLayout.getMeasuredHeight(),
						animatorLayout.getTranslationY());
				PropertyValuesHolder rotationHolder = PropertyValuesHolder.ofFloat(
						"rotation", -30, 0);
				ObjectAnimator oa = ObjectAnimator.ofPropertyValuesHolder(
						animatorLayout, rotationHolder, translationYHolder);
				// Step three starts at 3100 ms, overlapping the last 400 ms of the shake, and
				// returns rotation and offset by 4000 ms; a logged-out reply must arrive before
				// then.
				oa.setDuration(900).setStartDelay(3100);
				oa.start();
				oa.addListener(new AnimatorListenerAdapter() {
					@Override
					public void onAnimationEnd(Animator animation) {
						// Cleared first, so a new scoop is allowed even when the result is missing
						// or failed.
						isAnimator = false;
						// 根据领取结果执行,是否显示出提示框
						if (null != acquireDumplingBean) {
							if (acquireDumplingBean.getCode() == 100) {
								// Both counters are decremented only while positive, so neither
								// goes below zero here.
								if (acquireCount > 0) {
									acquireCount--;
									SinoValueManager.putValue(getActivity(),
											"dumpling_count", acquireCount,
											true);
								}
								if (maxDumplingCount > 0) {
									maxDumplingCount--;
									setDumplingMaxNum(String
											.valueOf(maxDumplingCount));
								}
								tvLoginToClaim.setVisibility(View.VISIBLE);
								// Prize ids accumulate in this instance's string with a trailing
								// comma, such as "a," then "a,b,", and the whole string is stored
								// each time.
								dumplingId += dumpling.getPrizeId() + ","; // 保存获取的饺子id,以便区分
								SinoValueManager.putValue(getActivity(),
										"dumpling_id_list", dumplingId, true);
								// 根据捞起类型获取金额
								if ("1".equals(dumpling.getDumplingType())) {
									dumplingMoney = NumberUtil
											.add(dumplingMoney,
													Double.parseDouble(dumpling
															.getPrizeAmount()));
									SinoValueManager.putValue(getActivity(),
											"dumpling_money", dumplingMoney,
											true);
									setGetMoneyTip();
								} else if ("2".equals(dumpling.getDumplingType())) {
								} else if ("3".equals(dumpling.getDumplingType())) {
								}
								// The prize dialog is shown only while the host is not finishing.
								if(!getActivity().isFinishing()){
									getMoneyDialog().show(); // 显示捞起饺子结果对应的领取对话框
								}
								// Share content is requested with MainActivity.TEMP_ID_MONEY, the
								// star icon and name, and the running money total.
								HttpMethodSet.getShareContent(parentActivity,
										MainActivity.TEMP_ID_MONEY,acquireDumplingBean.getResultList().getStarIcon(),acquireDumplingBean.getResultList().getStarName(),
										String.valueOf(dumplingMoney), "");
								
							} else if (acquireDumplingBean.getCode() == 102) {
								parentActivity.dialog.showGetDumplingFailure();
							}
						} else {
							// A null result leaves all counts unchanged and only shows a toast.
							parentActivity.showToast("网络不佳,请重试");
						}

					}
				});
				// 第三个动画结束
			}
		}

	}

	/**
	 * 获取对应状态的Dialog
	 * 
	 * @return
	 */
	private GetMoneyDialog getMoneyDialog() {
		// 获取饺子类型是根据 dumpling.getDumplingType() 决定的. 类型 3（券）与类型 2 一样显示和处理.
		final String dumplingType = "3".equals(dumpling.getDumplingType()) ? "2" : dumpling.getDumplingType();

		// The builder belongs to the activity, so any setting not overwritten here carries over
		// from the previous dialog; type "1" shows the amount plus "元", type "2" the prize info
		// text.
		if (dumplingType.equals("1")) {
			// 如果饺子类型为分享者获取金额，则获取饺子有两种选择，第一种为分享，第二种为继续捞取。

			parentActivity.mBuilder
					.setBtnLeftVISIBLE(View.VISIBLE)
					.setBtnRightVISIBLE(View.VISIBLE)
					.setBtnLeftText(isLogin ? "马上分享" : "去领取")
					.setBtnRightText("继续捞")
					.setMoney(dumpling.getPrizeAmount() + "元");
		} else if (dumplingType.equals("2")) {
			// 如果饺子类型为红包金额，用户的选择为领取红包。
			parentActivity.mBuilder
					.setBtnLeftVISIBLE(
							dumplingMoney > 0 ? View.VISIBLE : View.GONE)
					.setBtnRightVISIBLE(View.VISIBLE)
					.setBtnLeftText(
							dumplingMoney > 0 ? isLogin ? "马上分享" : "去领取"
									: (isLogin ? "马上分享" : "去领取"))
					.setBtnRightText("继续捞").setMoney(dumpling.getPrizeInfo());
		}

		// Logged-in users take the chance count from the same draw response; logged-out users keep
		// the local count decremented after the animation.
		if (isLogin) {
			acquireCount = Integer.parseInt(acquireDumplingBean.getResultList()
					.getUserHasNum());
		}

		// A count of 2 shows "还有2次机会"; the zero-chance branches below overwrite this toast.
		parentActivity.mBuilder.setToast("还有" + acquireCount + "次机会");
		// 如果 机会次数等于0，则创建界面相关内容
		if (acquireCount == 0) {
			// With no chances left, logged-in users see the share-for-another-chance hint only
			// with fewer than 2 shares and money above zero.
			if (dumplingType.equals("1")) {
				parentActivity.mBuilder
						.setBtnLeftVISIBLE(isLogin ? View.VISIBLE : View.GONE)
						.setBtnRightVISIBLE(View.VISIBLE)
						.setBtnLeftText(isLogin ? "马上分享" : "")
						.setBtnRightText(isLogin ? "去钱包" : "去领取")
						.setToast(
								isLogin ? ((markShareCount < 2 && dumplingMoney > 0) ? "马上分享,再得一次机会"
										: "机会用完啦")
										: ("马上领钱,再得一次机会"));

			} else if (dumplingType.equals("2")) {
				// For type "2" the right button is hidden only for a logged-out user who has
				// money, leaving the claim button.
				parentActivity.mBuilder
						.setBtnLeftVISIBLE(
								dumplingMoney > 0 ? View.VISIBLE : View.GONE)
						.setBtnRightVISIBLE(
								(!isLogin && (dumplingMoney > 0)) ? View.GONE
										: View.VISIBLE)
						.setBtnLeftText(
								dumplingMoney > 0 ? (isLogin ? "马上分享" : "去领取")
										: "")
						.setBtnRightText(
								isLogin ? (dumplingMoney > 0 ? "去钱包" : "明天在捞")
										: ("登录继续"))
						.setToast(
								isLogin ? ((markShareCount < 2 && dumplingMoney > 0) ? "马上分享,再得一次机会"
										: "机会用完啦")
										: ("登录后，再得2次机会"));
			}
		}

		// The callbacks capture dumplingType, but read acquireCount and isLogin at click time.
		return parentActivity.mBuilder.setOnClick(
				new GetMoneyDialog.GetMoneyOnSureClick() {
					@Override
					public void onCloseClick() {
						ivDumpling.setVisibility(View.INVISIBLE);
					}

					@Override
					public void onBtnLeftClick() {
						ivDumpling.setVisibility(View.INVISIBLE);
						if (isLogin) {
							// Share data is set only when SinoConfig.sMoneyShare is loaded, but
							// makeShare and the share counter run regardless; the counter feeds
							// the more-than-two-shares check in acquireDumpling.
							if(SinoConfig.sMoneyShare!=null){
								ShareInfoResultList bean=SinoConfig.sMoneyShare.getResultList();
								((MainActivity)getActivity()).setShare(bean.getContent(), bean.getTitle(), null, bean.getUrl()+"?productCode="+"XN01_ZTTV_HZT", 0, bean.getPicurl());
							}
							HttpMethodSet.makeShare(getActivity(),
									SinoConstans.USER_ID);
							markShareCount += 1;
							SinoValueManager.putValue(getActivity(),
									"mark_share_count", markShareCount, true);
						} else {
							getDumplingMoney(); // 领取现金
						}
					}

					@Override
					public void onBtnRightClick() {
						ivDumpling.setVisibility(View.INVISIBLE);
						if (isLogin) {
							if (dumplingType.equals("1")) {
								if (acquireCount == 0) {
									parentActivity.showToast("去钱包");
									// The wallet is opened by an implicit action; any exception,
									// such as no activity handling it, is printed and ignored.
									try {
										Intent intent = new Intent();
										intent.setAction("com.pridenix.wallet.home_haizhaotong");
										startActivity(intent);
									} catch (Exception e) {
										e.printStackTrace();
									}
									return;
								}
								// Another logged-in draw goes through the server reply before
								// animating.
								acquireloginUserDumpling();
							} else if (dumplingType.equals("2")) {
								if (acquireCount == 0) {
									// The exact comparison with 0.0 only chooses the toast text.
									if(dumplingMoney==0.0){
										((SinoBaseActivity) getActivity())
										.showToast("明天在捞");}
									else{
										((SinoBaseActivity) getActivity())
										.showToast("去钱包");
									}
									return;
								}
								acquireloginUserDumpling();
							}
						} else {
							// Logged-out users with no chances go to login through
							// getDumplingMoney; otherwise another local scoop starts.
							if (dumplingType.equals("1")) {
								if (acquireCount == 0) {
									getDumplingMoney(); // 领取现金
									return;
								}
								acquireDumpling();
							} else if (dumplingType.equals("2")) {
								if (acquireCount == 0) {
									getDumplingMoney(); // 领取现金
									return;
								}
								acquireDumpling();
							}
						}
					}
				}).setTitle(acquireDumplingBean.getResultList().getStarName() + "给您包了一个饺子")
				.setImgUrl(acquireDumplingBean.getResultList().getStarIcon())
				.setContent(
						dumplingMoney != 0 ? "今日共捞到" + dumplingMoney + "元,感觉棒棒哒~"
								: "").builder();
	}

	/**
	 * 获取记录饺子时间
	 */
	private void putDunmplingTime() {
		// A stored 0 means no time has been recorded yet.
		long time = (Long) SinoValueManager
				.getValue(getActivity(), "dumpling_time", 0l);
		long current = DateUtils.getCurrentTime();
		if (time != 0) {
			// The window is a rolling 24 hours: stored T and now T+86,400,001 ms gives 1 > 0, so
			// time, server count and share counter reset; exactly 24 hours changes nothing.
			if (((current - OneDayTime) - time) > 0) {
				SinoValueManager.putValue(getActivity(), "dumpling_time",
						current, true);
				SinoValueManager.putValue(getActivity(), "dumpling_count",
						acquireCount, true);
				SinoValueManager.putValue(getActivity(), "mark_share_count", 0,
						true);
			}
		} else {
			// First run stores the time, the server count and the current share count.
			SinoValueManager
					.putValue(getActivity(), "dumpling_time", current, true);
			SinoValueManager.putValue(getActivity(), "dumpling_count",
					acquireCount, true);
			SinoValueManager.putValue(getActivity(), "mark_share_count",
					markShareCount, true);
		}
	}

	/**
	 * 获取未登录获取的饺子数量（get个）
	 */
	private void getNoLogInNum() {
		// Uses the same 24-hour window but does not update "dumpling_time"; it only resets the
		// logged-out draw counter.
		long time = (Long) SinoValueManager
				.getValue(getActivity(), "dumpling_time", 0l);
		long current = DateUtils.getCurrentTime();
		if (time != 0) {
			if (((current - OneDayTime) - time) > 0) {
				SinoValueManager.putValue(getActivity(),
						"dumpling_nologinnum", 0, true);
			}
		} else {
			SinoValueManager.putValue(getActivity(), "dumpling_nologinnum", 0,
					true);
		}
	}

	/**
	 * 领钱，登录与非登录
	 */
	private void getDumplingMoney() {
		// 如果未登录，则跳转到登录界面
		if (SinoBaseActivity.isNoLogIn(getActivity())) {
			// 马上领取状态，如果不是分享者（金额=0）则关闭HttpMethodSet.isGetMoney标识
			HttpMethodSet.isGetMoney = true;
			// The flag stays true after login only when a nonzero money total is waiting.
			if (dumplingMoney == 0) {
				HttpMethodSet.isGetMoney = false;
			}
			Intent intent = new Intent();
			// SinoConfig.sLoginSwitch chooses the quick login screen over the password login.
			if(SinoConfig.sLoginSwitch){
				intent.setClass(getActivity(), NoPasswordQuicklyLoginActivity.class);
			}else{
				intent.setClass(getActivity(), LoginActivity.class);
			}
			getActivity().startActivity(intent);
		} else {
			// 领取金额,必须是登录用户,未登录用户需先进行登录操作.
			HttpMethodSet.logoutUserGetMoney(getActivity());
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// The tip is refreshed on every resume, since login and claims change the stored state.
		setGetMoneyTip();
		// 实现饺子窝里饺子个数递减
		if (null == countControlThread) {
			countControlThread = new Runnable() {
				@Override
				public void run() {
					int randomNum = getRandomNum();
					// A draw is subtracted only if the count exceeds it: 100 with 7 gives 93, 5
					// with 7 stays 5, so the tick never reaches zero.
					if (maxDumplingCount > 0 && maxDumplingCount > randomNum) {

						// 系统余额正常情况下,每秒递减 1～9 个
						setDumplingMaxNum(String.valueOf(maxDumplingCount
								- randomNum));

					}
					// The Runnable reposts itself every second through the current handler field.
					countControl.postDelayed(this, 1000);
				}
			};
		}
		// onStop nulls the handler, so each resume after a stop creates a fresh one before the
		// first post; a resume without a stop drops the pending tick first.
		if (null == countControl) {
			countControl = new Handler();
			countControl.postDelayed(countControlThread, 1000);
		} else {
			countControl.removeCallbacks(countControlThread);
			countControl.postDelayed(countControlThread, 1000);
		}
	}

	/**
	 * 根据不同状况设置tvGetMoneyTip
	 */
	private void setGetMoneyTip() {
		// The money total is reloaded from storage, replacing the in-memory value.
		dumplingMoney = (Double) SinoValueManager.getValue(getActivity(),
				"dumpling_money", 0.0);
		// 找出当前状态
		int state = getCurrentState();
		Log.i("HomeFragment", "currentState:" + state);
		Log.i("HomeFragment", "领取状态:"
				+ (HttpMethodSet.isGetSucceed ? "领取成功" : "领取失败"));
		// States 0, 1 and 2 are handled; any other value leaves the tip's visibility unchanged.
		if (state == 0) {
			if (dumplingMoney != 0) {
				controlGetMoneyTip(View.VISIBLE);
			} else {
				controlGetMoneyTip(View.GONE);
			}
		}
		if (state == 1) {
			if (HttpMethodSet.isGetSucceed) {
				controlGetMoneyTip(View.GONE);
			} else {
				controlGetMoneyTip(View.VISIBLE);
			}
		}
		if (state == 2) {
			controlGetMoneyTip(View.GONE);
		}
	}

	/**
	 * 设置tvGetMoneyTip控制状态
	 * 
	 * @param visiable
	 */
	private void controlGetMoneyTip(int visiable) {
		// A VISIBLE request still hides the tip when the total is 0; the recursive call takes the
		// GONE branch and ends.
		if (visiable == View.GONE) {
			tvGetMoneyTip.setVisibility(View.GONE);
		} else {
			if (dumplingMoney != 0) {
				tvGetMoneyTip.setText("亲爱的用户,您已捞到奖金" + dumplingMoney + "元,点击领取!");
				tvGetMoneyTip.setVisibility(View.VISIBLE);
			} else {
				controlGetMoneyTip(View.GONE);
			}
		}
	}

	@Override
	public void onLogInListener() {
		// Each login event adds one chance and stores the new count.
		acquireCount++;
		SinoValueManager.putValue(getActivity(), "dumpling_count", acquireCount,
				true);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		((SinoBaseActivity) getActivity())
				.unregisterLogInListener(HomeFragment.class.getName());
	}

	/**
	 * 获取当前用户是否未登录或者登录
	 * 
	 * @return
	 */
	private int getCurrentState() {
		// Returns 0 when nothing is stored under "mark_login".
		return (Integer) SinoValueManager.getValue(parentActivity,
				"mark_login", 0);
	}

	@Override
	public void onGetMoney(int code) {
		// Code 100 hides the login-claim text; any other code shows the claim tip again.
		if (code != 100) {
			tvGetMoneyTip.setVisibility(View.VISIBLE);
		} else {
			tvLoginToClaim.setVisibility(View.GONE);
		}
	}

}
