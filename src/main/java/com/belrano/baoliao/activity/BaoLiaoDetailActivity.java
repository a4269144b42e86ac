/*
 * Shows one reported item, fetched by the id in the launching intent, with its images, its praise,
 * collect, share and comment counts, and a paged comment list below. onResume reloads the detail
 * and the first comment page each time the screen comes back. Taps on the action bars start async
 * tasks whose after callbacks adjust local counters, icons and flags. Each successful change is
 * copied onto disVo and put into the result intent by backResult, so the caller can refresh the
 * row at the passed position. Pull-down resets the comment page to 0, and pull-up moves to the
 * next page.
 */
package com.belrano.baoliao.activity;

import andbase.view.pullview.AbPullToRefreshView;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.SpannableString;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.belrano.baoliao.adapter.ReleasePhotoAdapter;
import com.belrano.baoliao.bean.BaoLiaoDetailVo;
import com.belrano.baoliao.bean.BaseVo;
import com.belrano.baoliao.bean.LikeIsPraiseVo;
import com.belrano.baoliao.bean.ShareResultVo;
import com.belrano.baoliao.dialog.VoteDetailsInputDialog;
import com.belrano.baoliao.dialog.VoteDialog;
import com.belrano.baoliao.imp.RemoteImpl;
import com.belrano.baoliao.task.MyAsyncTask;
import com.belrano.baoliao.util.ExpressionUtil;
import com.belrano.baoliao.widget.MarqueeText;
import com.belrano.baoliao.widget.MyGridView;
import com.belrano.baoliao.widget.Voice;
import com.belrano.pridenix.R;
import com.belrano.pridenix.adapter.NoImgCommentAdapter;
import com.belrano.pridenix.bean.CollectionBean;
import com.belrano.pridenix.bean.NewsCommentBean;
import com.belrano.pridenix.bean.NewsGetCommentBean;
import com.belrano.pridenix.config.Constants;
import com.belrano.pridenix.http.ConnectionUtil;
import com.belrano.pridenix.util.LogUtil;
import com.iflytek.cloud.SpeechRecognizer;

import java.util.ArrayList;
import java.util.Map;

import net.tsz.afinal.FinalBitmap;

/**
 * 报料详情
 */
public class BaoLiaoDetailActivity extends ShareAbstractActivity implements View.OnClickListener,
		AbPullToRefreshView.OnHeaderRefreshListener, AbPullToRefreshView.OnFooterLoadListener {
	/**
	 * Intent extra keys. ID and ITEM are read from the launching intent; DISVO, ITEM and IS_DELETE
	 * are written back into it by backResult.
	 */
	public static String ID = "id";
	public static String ITEM = "item";
	public static String DISVO = "disVo";
	public static String IS_DELETE = "isdelete";
	/** 时间 */
	private TextView time;
	/** 删除按钮 */
	private ImageView delete;
	/** 话筒 */
	private ImageView voice;
	/** 表情 */
	private ImageView smile;
	/** 标题 */
	private TextView title;
	/** 转发 */
	private MarqueeText share;
	/** 点赞数量 */
	private MarqueeText praise;
	/** 内容 */
	private TextView content;
	/** 收藏数量 */
	private MarqueeText collect;
	/** 评论数量 */
	private MarqueeText comment;
	/** 用户名称 */
	private TextView userName;
	/** 点赞图片 */
	private ImageView praiseImg;
	/** 收藏图片 */
	private ImageView collectImg;
	/** 评论评论对话框按钮*/
	private TextView commentBtn;
	/** 多张图片GridView */
	private MyGridView imageGridView;
	private Bitmap defaultPic;
	private FinalBitmap fb;
	private DisplayMetrics dm;
	private Map<String, String> map;
	/**
	 * Starts as an empty object from initView and is replaced by each successful detail load;
	 * local count and flag changes are copied onto it so backResult hands back the latest values.
	 */
	private BaoLiaoDetailVo disVo;
	private LinearLayout shareLayout;
	private LinearLayout praiseLayout;
	private LinearLayout collectLayout;
	private LinearLayout commentLayout;
	/** 集合的位置 */
	private int item;
	/**
	 * Becomes true only after a successful delete, which makes backResult report IS_YES under
	 * IS_DELETE.
	 */
	private boolean isDelete = false;
	private String disId = "";
	/**
	 * Toast text shown after a successful praise or collect. Both actions write it, so onClick
	 * sets it just before each request.
	 */
	String message = "";
	String collectOrNot = "";
	/**
	 * Direction of the next praise request, set from isPraise: IS_YES when the item is not yet
	 * praised, IS_NO when it already is.
	 */
	String praiseOrNot = "";
	/**
	 * Flags from the server, compared with Constants.IS_NO and IS_YES; they pick the icon and the
	 * next request direction.
	 */
	private String isPraise;
	private String isCollect;
	/** 评论输入对话框 */
	private VoteDetailsInputDialog inputDialog;
	/** 语音转换文字 */
	private SpeechRecognizer mIat;
	/** 投票对话框 */
	private VoteDialog vd;
	private ScrollView detail_scrollview ;
	/**
	 * Parsed from the detail strings, then moved by one on each successful action, so the shown
	 * numbers change without a reload.
	 */
	private int collectCount = 0;
	private int praiseCount = 0;
	private int shareCount = 0;
	private int commentCount = 0;
	
	/** 热点评论*/
	private ListView hotCommentList;
	/** 刷新控件 */
	private AbPullToRefreshView pulltorefreshView;
	/** 热点评论布局*/
	private LinearLayout hotCommentLayout;
	/** 适配器 */
	private  NoImgCommentAdapter adapter;
	/** 是否刷新，TRUE刷新，FALSE加载更多  */
	private boolean isheadrefresh, isfootrefresh;
	
	/** 点赞AsyncTask */
	private MyAsyncTask<LikeIsPraiseVo> praiseTask;
	/** 收藏AsyncTask */
	private MyAsyncTask<CollectionBean> collectTask;
	/** 分享次数AsyncTask */
	private MyAsyncTask<BaseVo> shareSuccessTask;
	/** 报料详情AsyncTask */
	private MyAsyncTask<BaoLiaoDetailVo> detailTask;
	/** 删除报料接口AsyncTask */
	private MyAsyncTask<BaseVo> deleteTask;
	/** 获取转发AsyncTask*/
	private MyAsyncTask<ShareResultVo> shareTask;
    /**
     * Comments gathered across pages; cleared when a page-0 reply arrives.
     */
    private ArrayList<NewsGetCommentBean.NewsGetCommentItemBean> pinglulist = new ArrayList<NewsGetCommentBean.NewsGetCommentItemBean>();
	/**
	 * Page index sent with each comment request; 0 is the first page.
	 */
	private byte pageNum = 0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bao_liao_detail_baoliao);
		// initView must run before setListener, because setListener registers on the views and the
		// input dialog that initView creates.
		initView();
		setListener();
		try {
			// Read before onResume runs, which uses this id for the first detail and comment
			// loads.
			disId = getIntent().getStringExtra(ID);
		} catch (Exception e) {
			e.printStackTrace();
		}
		/** 报料点击直接点评论  */
		isShowDialog();
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Runs every time the screen returns, for example from the image viewer or the new-report
		// screen, so counts are refreshed from the server.
		getDetailData(disId);
		// Comments start again from the first page, which replaces the list.
		pageNum = 0;
		getHotData(disId);
	}
	private void setListener() {
		voice.setOnClickListener(this);
		smile.setOnClickListener(this);
		delete.setOnClickListener(this);
		commentBtn.setOnClickListener(this);
		shareLayout.setOnClickListener(this);
		praiseLayout.setOnClickListener(this);
		collectLayout.setOnClickListener(this);
		commentLayout.setOnClickListener(this);
		templateButtonRight.setOnClickListener(this);
		// Opens the image viewer at the tapped position, passing the image list of whichever disVo
		// is current under "DETAIL".
		imageGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
				Intent intent = new Intent(BaoLiaoDetailActivity.this, ReleasePicShowActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("DETAIL", disVo.getDis_img_list());
				intent.putExtras(bundle);
				
				intent.putExtra(ReleasePicShowActivity.TYPE, "1");
				intent.putExtra("POSITION", position);
				startActivity(intent);
			}
		});
		// inputString posts the typed text. doOk reloads through onResume, then copies
		// commentCount, which holds the last detail-load value, onto disVo before backResult.
		inputDialog.setOnInputString(new VoteDetailsInputDialog.CallBackInput() {
			@Override
			public void inputString(String inputString) {
				setComment(inputString);
			}
			@Override
			public void doOk() {
				onResume();
				disVo.setDis_comments_count(String.valueOf(commentCount));
				backResult();
			}
		});
		hotCommentList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
			}
		});
	}
	private void initView() {
		// Screen metrics are kept for the image grid adapter built in setView.
		dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Emoticon map that ExpressionUtil uses to turn the content text into spans in setView.
		map = ExpressionUtil.loadMap(this);
		Intent intent = getIntent();
		item = intent.getIntExtra(ITEM, -1);
		titleView.setText(getResources().getString(R.string.broke_news));
		defaultPic = BitmapFactory.decodeResource(getResources(), R.drawable.moren_pic1);
		titleTvRight.setBackgroundResource(R.drawable.disclose_btn_sponsor);
		disVo = new BaoLiaoDetailVo();
		inputDialog = new VoteDetailsInputDialog(this);
		detail_scrollview = (ScrollView) findViewById(R.id.detail_scrollview);
		time = (TextView) findViewById(R.id.releasedetail_item_time);
		voice = (ImageView) findViewById(R.id.voice_btn);
		smile = (ImageView) findViewById(R.id.smile_btn);
		title = (TextView) findViewById(R.id.releasedetail_news_title);
		share = (MarqueeText) findViewById(R.id.releasedetail_bt_share);
		praise = (MarqueeText) findViewById(R.id.releasedetail_praise);
		delete = (ImageView) findViewById(R.id.release_bt_delete);
		content = (TextView) findViewById(R.id.releasedetail_news);
		collect = (MarqueeText) findViewById(R.id.releasedetail_colltect);
		comment = (MarqueeText) findViewById(R.id.releasedetail_bt_comment);
		userName = (TextView) findViewById(R.id.releasedetail_user_name);
		praiseImg = (ImageView) findViewById(R.id.releasedetail_praise_img);
		collectImg = (ImageView) findViewById(R.id.releasedetail_colltect_img);
		commentBtn = (TextView) findViewById(R.id.show_dialog_btn);
		shareLayout = (LinearLayout) findViewById(R.id.releasedetail_share_layout);
		praiseLayout = (LinearLayout) findViewById(R.id.releasedetail_praise_layout);
		collectLayout = (LinearLayout) findViewById(R.id.releasedetail_colltect_layout);
		commentLayout = (LinearLayout) findViewById(R.id.releasedetail_comment_layout);
		imageGridView = (MyGridView) findViewById(R.id.releasedetail_gv);
		hotCommentList = (ListView) findViewById(R.id.detail_listview);
		pulltorefreshView = (AbPullToRefreshView) findViewById(R.id.pulltorefresh);
	    pulltorefreshView.setOnHeaderRefreshListener(BaoLiaoDetailActivity.this);
        pulltorefreshView.setOnFooterLoadListener(BaoLiaoDetailActivity.this);
		hotCommentLayout = (LinearLayout) findViewById(R.id.rl_hot);
		// While a finger is on the comment list, the enclosing ScrollView is told not to intercept
		// the touch so the nested list can scroll. Returning false still lets the list handle the
		// event itself.
		hotCommentList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                detail_scrollview.requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Tasks kept in fields are handed to closeAsynctask. fb exists only after a detail load,
		// hence the null check before its caches are cleared.
		closeAsynctask(collectTask);
		closeAsynctask(praiseTask);
		closeAsynctask(deleteTask);
		closeAsynctask(detailTask);
		if (fb != null) {
			fb.clearCache();
			fb.clearMemoryCache();
			fb.clearDiskCache();
		}
		finish();
	}
	/** 点赞接口 */
	private void getPraiseData(final String praiseOrNot) {

		// On success the icon and count change by the flag held before the request: IS_NO adds one
		// and IS_YES removes one. isPraise is then taken from the server reply rather than flipped
		// locally. Example: count 4, isPraise IS_NO, success gives 5.
		praiseTask = new MyAsyncTask<LikeIsPraiseVo>(false, this) {
			@Override
			public LikeIsPraiseVo before(Void... params) throws Exception {
				 return RemoteImpl.getInstance().getPraiseData(disId, "3", 
						praiseOrNot);
			}

			@Override
			public void after(LikeIsPraiseVo result) {
				if (result != null) {
					if ("0".equals(result.getCode())) {
						showShortToastMessage(message);
						if (Constants.IS_NO.equals(isPraise)) {
							praiseImg.setImageResource(R.drawable.btn_like_normal);
							praiseCount += 1;
						} else if (Constants.IS_YES.equals(isPraise)) {
							praiseImg.setImageResource(R.drawable.btn_like_selected);
							praiseCount -= 1;
						}
						isPraise = result.getIsPraise();
						disVo.setIfPraise(isPraise);
						disVo.setDis_praise_count(String.valueOf(praiseCount));
						backResult();
						praise.setText(String.valueOf(praiseCount));
					} else {
						// Only a reply with a non-"0" code shows the failure toast; a null reply
						// changes nothing.
						showShortToastMessage(getString(R.string.loading_fail));
					}
				}
			}

			@Override
			public void exception() {

			}

		};
		praiseTask.execute();
	}
	/** 加载报料详情 */
	public void getDetailData(final String disId) {
		// before skips the network when the id is empty and returns null, which after ignores.
		detailTask = new MyAsyncTask<BaoLiaoDetailVo>(this) {
			@Override
			public BaoLiaoDetailVo before(Void... params) throws Exception {
				BaoLiaoDetailVo data = null;
				if (!"".equals(disId)) {
					data = RemoteImpl.getInstance().getDisDetail(disId);
				}
				return data;
			}

			@Override
			public void after(BaoLiaoDetailVo result) {
				if (result != null) {
					if (!"0".equals(result.getCode())) {
						showShortToastMessage(result.getMessage());
					} else {
						disVo = result;
						// The counts arrive as strings; Integer.parseInt throws
						// NumberFormatException if any of them is not a plain integer.
						praiseCount = Integer.parseInt(result.getDis_praise_count());
						collectCount = Integer.parseInt(result.getDis_collect_count());
						shareCount = Integer.parseInt(result.getDis_turn_count());
						commentCount = Integer.parseInt(result.getDis_comments_count());
						setView(result);
					}
				}
			}

			@Override
			public void exception() {
				
			}
		};
		detailTask.execute();
	}
	/** 加载热点评论 */
	public void getHotData(final String disId) {
		// Requests page pageNum with a page size of 5.
		commentDataLoad = new MyAsyncTask<NewsGetCommentBean>(false, this) {
			@Override
			public NewsGetCommentBean before(Void... arg0) throws Exception {
				return com.belrano.pridenix.imp.RemoteImpl.getInstance().getNewsCommentList(disId, pageNum,
						(byte) 5,"2");
			}

			@Override
			public void after(NewsGetCommentBean result) {
				// A later page that fails is asked for again on the next pull-up.
				if (pageNum > 0 && (result == null || !"0".equals(result.getCode()))) {
					pageNum--;
				}
				if (result != null) {
					if (result.getCode().equals("0")) {
						if (result.getList() != null) {
							// Page 0 replaces the list and later pages append to it. Example: page
							// 0 brings 5 comments and page 1 brings 3, so the list holds 8.
							if (pageNum == 0) {
								pinglulist.clear();
							}
							pinglulist.addAll(result.getList());
							System.out.println("pinglulist="+String.valueOf(pinglulist));
					        // A new adapter over the whole list is set on every load.
					        adapter = new NoImgCommentAdapter(BaoLiaoDetailActivity.this,pinglulist);
					        hotCommentList.setAdapter(adapter);
						} 
					} 
					// The section is hidden while the list is empty. INVISIBLE keeps its layout
					// space, unlike GONE.
					if (pinglulist.size() <= 0) {
						hotCommentLayout.setVisibility(View.INVISIBLE);
					} else {
						hotCommentLayout.setVisibility(View.VISIBLE);
					}
				}
				// Both finish calls run on every outcome, so neither the header nor the footer
				// indicator stays spinning.
				pulltorefreshView.onHeaderRefreshFinish();
				pulltorefreshView.onFooterLoadFinish();
			}

			@Override
			public void exception() {
				// A thrown request is handled like a failed reply: a later page steps back so the
				// next pull-up asks for it again.
				if (pageNum > 0) {
					pageNum--;
				}
				pulltorefreshView.onHeaderRefreshFinish();
				pulltorefreshView.onFooterLoadFinish();
			}
		};
		commentDataLoad.execute();
	}
	MyAsyncTask<NewsGetCommentBean> commentDataLoad; 
	private void setView(BaoLiaoDetailVo result) {
		if (result != null) {
			// The image grid is shown only when the item has at least one image.
			if (result.getDis_img_list().size() > 0) {
				imageGridView.setVisibility(View.VISIBLE);
				ReleasePhotoAdapter adapter = new ReleasePhotoAdapter(dm, BaoLiaoDetailActivity.this);
				adapter.setPic(result.getDis_img_list());
				imageGridView.setAdapter(adapter);
			} else {
				imageGridView.setVisibility(View.GONE);
			}
			// The delete button is shown only for the user's own item. Any other is_self value
			// leaves its visibility as it was.
			if (Constants.IS_NO.equals(result.getIs_self())) {
				delete.setVisibility(View.GONE);
			} else if (Constants.IS_YES.equals(result.getIs_self())) {
				delete.setVisibility(View.VISIBLE);
			}
			// A new bitmap helper is made on each successful load; onDestroy clears its caches.
			fb = FinalBitmap.create(BaoLiaoDetailActivity.this);
			isPraise = result.getIfPraise();
			
			// Icon, next direction and toast text all follow the server flag, the same mapping
			// that onClick uses.
			if (Constants.IS_NO.equals(isPraise)) {
				praiseImg.setImageResource(R.drawable.btn_like_selected);
				praiseOrNot = Constants.IS_YES;
				message = getString(R.string.zan);
			} else if (Constants.IS_YES.equals(isPraise)) {
				praiseImg.setImageResource(R.drawable.btn_like_normal);
				praiseOrNot = Constants.IS_NO;
				message = getString(R.string.cancelZan);
			}
			isCollect = result.getIfCollect();
			if (Constants.IS_NO.equals(isCollect)) {
				collectImg.setImageResource(R.drawable.disclose_btn_collect_selected);
				collectOrNot = Constants.IS_YES;
				message = getString(R.string.collected);
			} else if (Constants.IS_YES.equals(isCollect)) {
				collectImg.setImageResource(R.drawable.disclose_btn_collect_red);
				collectOrNot = Constants.IS_NO;
				message = getString(R.string.cancelCollect);
			}
			// The pen name is preferred, and the nickname is used when the pen name is an empty
			// string.
			if ("".equals(result.getDis_pen_name())) {
			    userName.setText(result.getNickname());
			} else {
			    userName.setText(result.getDis_pen_name());
			}
			
			time.setText(result.getBefore_time());
			title.setText(result.getDis_title());
			// Content text is scanned with ExpressionUtil's pattern and the emoticon map to
			// produce spans.
			SpannableString spannableString = ExpressionUtil.getExpressionString(
					BaoLiaoDetailActivity.this, result.getDis_content(),
					ExpressionUtil.zhengze, map);
			content.setText(spannableString);
			// Counts are shown here as the server strings; later updates show the local int
			// counters instead.
			collect.setText(result.getDis_collect_count());
			praise.setText(result.getDis_praise_count());
			comment.setText(result.getDis_comments_count());
			share.setText(result.getDis_turn_count());
		}
	}
	/** 删除历史自己报料 */
	private void deleteDis() {
		// On success the result is recorded and the screen finishes; a failed or null reply leaves
		// everything as it was.
		deleteTask = new MyAsyncTask<BaseVo>(BaoLiaoDetailActivity.this) {
			@Override
			public BaseVo before(Void... params) throws Exception {
				return RemoteImpl.getInstance().deleteDis(disId);
			}

			@Override
			public void after(BaseVo result) {
				if (result != null && "0".equals(result.getCode())) {
					// Must be set before backResult so the result carries IS_YES for IS_DELETE.
					isDelete = true;
					backResult();
					showShortToastMessage(result.getMessage());
					BaoLiaoDetailActivity.this.finish();
				}
			}

			@Override
			public void exception() {
				
			}

		};
		deleteTask.execute();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// This case has no break, so it falls through to the same handling as the emoticon and
		// dialog buttons.
		case R.id.releasedetail_comment_layout:
			// 评论
		case R.id.smile_btn:
		case R.id.show_dialog_btn:
			// Each action runs only when intentLoginActivity returns false.
			if (!intentLoginActivity()) {
				// When the user's speak flag equals the stop value, a toast is shown instead of
				// the dialog.
				if(Constants.usre_is_speak.equals(Constants.usre_stop_speak)){
					showShortToastMessage(getResources().getString(R.string.stop_speak));
				}else{
					inputDialog.show();
				}
			}
			break;
		case R.id.title_ll_right:
			if (!intentLoginActivity()) {
				Intent intent = new Intent(BaoLiaoDetailActivity.this,StartBaoLiaoActivity.class);
				startActivity(intent);
			}
			break;
		case R.id.releasedetail_share_layout:
			// 分享
			if (!intentLoginActivity()) {
				// Shares the shown title with the share base URL plus the item id.
				setShare(null, title.getText().toString(), 2, null,ConnectionUtil.BAOLIAO_SHARE_URL + disId);
			}
			break;
		case R.id.releasedetail_praise_layout:
			//点赞
			if (!intentLoginActivity()) {
				// The direction is chosen from the current flag just before the request, so
				// repeated taps alternate as each success updates the flag.
				if (Constants.IS_NO.equals(isPraise)) {
					praiseOrNot = Constants.IS_YES;
					message = getString(R.string.zan);
				} else if (Constants.IS_YES.equals(isPraise)) {
					praiseOrNot = Constants.IS_NO;
					message = getString(R.string.cancelZan);
				}
				getPraiseData(praiseOrNot);
			}
			break;
		case R.id.releasedetail_colltect_layout:
			// 收藏
			if (!intentLoginActivity()) {
				if (Constants.IS_NO.equals(isCollect)) {
					collectOrNot = Constants.IS_YES;
					message = getString(R.string.collected);
				} else if (Constants.IS_YES.equals(isCollect)) {
					collectOrNot = Constants.IS_NO;
					message = getString(R.string.cancelCollect);
				}
				getCollectData(collectOrNot);
			}
			break;
		case R.id.voice_btn:
//		转文字
			if (!intentLoginActivity()) {
				if(Constants.usre_is_speak.equals(Constants.usre_stop_speak)){
					showShortToastMessage(getResources().getString(R.string.stop_speak));
				}else{
					inputDialog.show();
					// Opens the dialog first, then starts speech-to-text writing into its input
					// field.
					Voice.getInstance().transition(this, inputDialog.getEd_input());
				}
			}
			break;
		case R.id.release_bt_delete:
			// A confirmation dialog; only confirm calls deleteDis, and cancel and back do nothing.
			vd = new VoteDialog(this);
			vd.setTitle(getString(R.string.disclose_to_delete));
			vd.getCancle().setText(getString(com.pridenix.dumping.R.string.cancel));
			vd.getConfirm().setText(getString(R.string.vote_delete));
			vd.getMessage().setVisibility(View.GONE);
			vd.setOnVoteDialogClickListener(new VoteDialog.OnVoteDialogClickListener() {
				@Override
				public void confirm() {
					deleteDis();
					vd.dismiss();
				}
				@Override
				public void cancle() {
				}
				@Override
				public void back() {
				}
			});
			vd.show();
			break;
		default:
			break;
		}
	}
	/** 发表评论*/
	MyAsyncTask<NewsCommentBean> sendPinglun;
	/**
	 * On success disVo gets commentCount + 1 and the comment list is reloaded; commentCount itself
	 * stays the same until the next detail load.
	 */
	public void setComment(final String commentContent) {
		sendPinglun = new MyAsyncTask<NewsCommentBean>(false, this) {
			@Override
			public NewsCommentBean before(Void... params) throws Exception {
				return com.belrano.pridenix.imp.RemoteImpl.getInstance().sendNewsComment("2",commentContent, disId);
			}
			@Override
			public void after(NewsCommentBean result) {
				if (result == null) {
					showShortToastMessage(getResources().getString(R.string.comment_fail));
				} else {
					if ("0".equals(result.getCode())) {
						disVo.setDis_comments_count(String.valueOf(commentCount+1));
						backResult();
						showShortToastMessage(getResources().getString(R.string.comment_success));
						getHotData(disId);
					}
				}
			}
			@Override
			public void exception() {
			    showShortToastMessage("网络异常");
			}
		};
		sendPinglun.execute(); 
	}

	MyAsyncTask<BaseVo> zujiLoad;
	public void setZuJi() {
		zujiLoad = new MyAsyncTask<BaseVo>(false, this) {
			@Override
			public BaseVo before(Void... params) throws Exception {
				return null;
			}
			@Override
			public void after(BaseVo result) {

			}
			@Override
			public void exception() {
				
			}
		};
		zujiLoad.execute();         
	}
	
	
	public void setParam() {    
		mIat.setParameter("params", null);
		// 设置听写引擎
		mIat.setParameter("language", "zh_cn");
		// 设置语音前端点
		mIat.setParameter("vad_bos", "4000");
		// 设置语音后端点
		mIat.setParameter("vad_eos", "1000");
		// 设置标点符号
		mIat.setParameter("asr_ptt", "0");

	}

	// 隐藏软键盘
	public static void hideKeyBoard(Activity activity) {
		// getCurrentFocus can return null when no view has focus; the catch absorbs the resulting
		// exception, so the call then does nothing.
		InputMethodManager imm = (InputMethodManager) activity
				.getSystemService(Activity.INPUT_METHOD_SERVICE);
		if (imm.isActive()) {
			try {
				imm.hideSoftInputFromWindow(activity.getCurrentFocus()
						.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	/** 收藏接口 */
	private void getCollectData(final String collectOrNot) {
		
		// Maps direction "1" to action 1 and any other value to 2.
		collectTask = new MyAsyncTask<CollectionBean>(false, this) {
			@Override
			public CollectionBean before(Void... params) throws Exception {
				byte action;
				if ("1".equals(collectOrNot)) {
					action = 1;
				} else {
					action = 2;
				}
			    Log.e("WJX", "id="+Constants.pId+"="+Constants.userId+"ID"+ID);
				return com.belrano.pridenix.imp.RemoteImpl.getInstance().getNewsDetailCollectionState("2",action, disId);
				
			}
			
			@Override
			public void after(CollectionBean result) {
				if (result != null) {
					if ("0".equals(result.getCode())) {
						showShortToastMessage(message);
						// As with praise, the change follows the flag held before the request.
						// isCollect is then set locally from the direction to "1" or "0". Example:
						// count 10, isCollect IS_NO, success gives 11.
						if (Constants.IS_NO.equals(isCollect)) {
							collectImg.setImageResource(R.drawable.disclose_btn_collect_red);
							collectCount += 1;
						} else if (Constants.IS_YES.equals(isCollect)) {
							collectImg.setImageResource(R.drawable.disclose_btn_collect_selected);
							collectCount -= 1;
						}
						
						if ("1".equals(collectOrNot)) {
							isCollect = "1";
						} else {
							isCollect = "0";
						}
						disVo.setDis_collect_count(collectCount + "");
						disVo.setIfCollect(isCollect);
						backResult();
						collect.setText(String.valueOf(collectCount));
					} else {
					    showShortToastMessage(getString(R.string.loading_fail));
					}
				}
			}

			@Override
			public void exception() {
				
			}

		};
		collectTask.execute();
	}
	/** 获取分享内容 */
	private void getShareResult() {
		// Fetches the share text, image and URL from the server and opens sharing with them when
		// the reply code is "0".
		shareTask = new MyAsyncTask<ShareResultVo>(false, this) {
			@Override
			public ShareResultVo before(Void... params) throws Exception {
				return RemoteImpl.getInstance().getShareResult("4", disId,"","");
			}

			@Override
			public void after(ShareResultVo result) {
				if (result != null) {
					if ("0".equals(result.getCode())) {
						setShare(null, result.getContent(), 2, 
								result.getImg(), result.getUrl());
					}
				}
			}

			@Override
			public void exception() {
				
			}

		};
		shareTask.execute();
	}

	/** 分享次数接口 */
	private void shareSuccessData() {

		// On success shareCount is pre-incremented, so the label and disVo get the same new value,
		// for example 7 becomes 8.
		shareSuccessTask = new MyAsyncTask<BaseVo>(false, this) {
			@Override
			public BaseVo before(Void... params) throws Exception {
				return RemoteImpl.getInstance().sendSharSuccess(disId);
			}

			@Override
			public void after(BaseVo result) {
				if (result != null) {
					if ("0".equals(result.getCode())) {
						share.setText(String.valueOf(++shareCount));
						disVo.setDis_turn_count(String.valueOf(shareCount));
						backResult();
					}
				}
			}

			@Override
			public void exception() {
				
			}

		};
		shareSuccessTask.execute();
	}
	/** 填评论语*/
	public void isShowDialog() {
		// The showDialog extra defaults to false; the dialog opens only when it is set and the
		// login check passes.
		boolean isShow = getIntent().getBooleanExtra("showDialog", false);
		if (isShow && !intentLoginActivity()) {
			if(Constants.usre_is_speak.equals(Constants.usre_stop_speak)){
				showShortToastMessage(getResources().getString(R.string.stop_speak));
			}else if(isShow){
				inputDialog.show();
			}
		}
	} 
		
	/**
	 * Reuses the launching intent as the result data and overwrites its extras on each call, so
	 * the last call before the screen closes decides what the caller receives. The result code is
	 * always 0.
	 */
	private void backResult() {
		Intent intent = getIntent();
		intent.putExtra(DISVO, disVo);
		intent.putExtra(ITEM, item);
		if (isDelete) {
			intent.putExtra(IS_DELETE, Constants.IS_YES);
		} else {
			intent.putExtra(IS_DELETE, Constants.IS_NO);
		}
		LogUtil.e(disVo.toString() + "==========disVo 1==========");
		setResult(0, intent);
	}
	/** 分享成功的接口 */
	@Override
	public void shareSuccess() {
		// After the superclass handling, the share is reported to the server so the count goes up.
		super.shareSuccess();
		shareSuccessData();
	}
	@Override
	public void onFooterLoad(AbPullToRefreshView view) {
		// Incremented before the request so the next page is fetched; getHotData's callbacks step
		// it back if that page fails.
		pageNum++;
		getHotData(disId);
		
	}
	@Override
	public void onHeaderRefresh(AbPullToRefreshView view) {
		// Restarts at page 0 so the reply replaces the list, and load-more is enabled again.
		pageNum = 0 ;
		getHotData(disId);
		pulltorefreshView.setLoadMoreEnable(true);
	}
}
