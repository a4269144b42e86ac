/*
 * Binds a list of disclosure posts to recycled rows and wires each row's buttons to actions on
 * that post. getView fills a ViewHolder cached on the row, then attaches fresh listeners on every
 * bind. Delete asks for confirmation in a VoteDialog, then passes the post to the caller's
 * Handler. Praise and collect run a MyAsyncTask request through RemoteImpl; on result code "0"
 * they flip the post's flag, adjust its count and refresh the list. Comment, share, picture and
 * video taps start other screens, some only after a login check on Constants.userId and
 * Constants.userName.
 */
package com.belrano.baoliao.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belrano.baoliao.activity.BaoLiaoActivity;
import com.belrano.baoliao.activity.BaoLiaoDetailActivity;
import com.belrano.baoliao.activity.BaoliaoVedioActivity;
import com.belrano.baoliao.activity.ReleasePicShowActivity;
import com.belrano.baoliao.activity.ShareAbstractActivity;
import com.belrano.baoliao.bean.BaoLiaoDetailVo;
import com.belrano.baoliao.bean.BaseVo;
import com.belrano.baoliao.bean.LikeIsPraiseVo;
import com.belrano.baoliao.bean.ShareResultVo;
import com.belrano.baoliao.dialog.VoteDialog;
import com.belrano.baoliao.imp.RemoteImpl;
import com.belrano.baoliao.task.MyAsyncTask;
import com.belrano.baoliao.util.ExpressionUtil;
import com.belrano.baoliao.widget.MyGridView;
import com.belrano.pridenix.R;
import com.belrano.pridenix.bean.CollectionBean;
import com.belrano.pridenix.config.Constants;
import com.belrano.pridenix.http.ConnectionUtil;
import com.belrano.pridenix.util.LogUtil;
import com.belrano.pridenix.util.TextUtil;
import com.pridenix.sinologin.activity.login.LoginActivity;

import java.util.ArrayList;
import java.util.Map;

import net.tsz.afinal.FinalBitmap;

public class MyReleaseAdapter extends BaseAdapter{
	/**
	 * The list every row reads from. setData replaces this reference with the caller's list,
	 * setMoreData appends to it and delete removes from it.
	 */
	ArrayList<BaoLiaoDetailVo> data = new ArrayList<BaoLiaoDetailVo>();
	private Activity mContext;
	/**
	 * Checked in getView before the per-item isShow branch, which sets the city label's visibility
	 * again afterwards.
	 */
	public boolean isShow = false;
	/**
	 * Screen metrics measured once in the constructor and handed to each row's
	 * ReleasePhotoAdapter.
	 */
	DisplayMetrics dm;
	/**
	 * One Toast is reused, so a new message replaces the text of one still on screen.
	 */
	private Toast mToast = null;
	private FinalBitmap fb;
	/**
	 * Prefix for video thumbnail URLs, joined with "/" and the post's video image path; only
	 * setData assigns it.
	 */
	private String img_Host;
	/**
	 * Receives delete requests from the confirm dialog as a Message with arg1 1 and the post under
	 * "bean".
	 */
	private Handler handler;

	int flag = 0;
	/**
	 * Toast text written in a praise or collect task's before step and read in its after step;
	 * both task kinds share it, so the last value written is what gets shown.
	 */
	String message ="";
	
	/**
	 * The most recently opened delete dialog; its cancel callback dismisses this instance.
	 */
	VoteDialog vd ;
	/**
	 * Passed to ExpressionUtil with each post's content to build the SpannableString shown in the
	 * row.
	 */
	private Map<String, String> map ;
	
	/**
	 * The Activity supplies window metrics, the FinalBitmap loader and the context for starting
	 * other screens, including with startActivityForResult.
	 */
	public MyReleaseAdapter(Activity mContext, Handler handler ,Map<String, String> map){
		this.map = map;
		this.mContext = mContext;
		this.handler = handler;
		DisplayMetrics dm = new DisplayMetrics();
		mContext.getWindowManager().getDefaultDisplay().getMetrics(dm);
		this.dm = dm;
		fb = FinalBitmap.create(mContext);
	}
	/**
	 * A null list adds nothing but still refreshes the list view.
	 */
	public void setMoreData(ArrayList<BaoLiaoDetailVo> data) {
		if (data != null) {
			this.data.addAll(data);
		}
		this.notifyDataSetChanged();
	}

	/**
	 * Keeps the caller's list itself rather than a copy, and does not call notifyDataSetChanged,
	 * so the caller must refresh after this.
	 */
	public void setData(ArrayList<BaoLiaoDetailVo> data, String img_Host) {
		this.data = data;
		this.img_Host = img_Host;
	}
	
	// 删除
	public void delete(BaoLiaoDetailVo bean) {
		// Removes the first element equal to bean, then redraws.
		data.remove(bean);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// Returns 0 when setData was given null.
		return data == null ? 0 : data.size();
	}

	@Override
	public Object getItem(int position) {
		return this.data.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so ids of later rows shift after a delete.
		return position;
	}

	/**
	 * Views looked up once per inflated row, plus that row's own photo adapter; stored as the
	 * row's tag and reused when the row is recycled.
	 */
	class ViewHolder {
		TextView title, comment, content, userName, myAddress, shareText;
		MyGridView gridView;
		ImageView moreItem, praiseImg, collectImg,baoliao_video_iv;
		TextView praiseText, collectText, publishTime, deleteText;
		LinearLayout bottomBtns,shareLayout,collectLayout,praiseLayout,deleteLayout,commentLayout;
		ReleasePhotoAdapter releasePhotoAdapter;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Inflates and looks up views only for a new row; a recycled row gets its holder back from
		// the tag.
		if (null == convertView) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.baoliao_item_baoliao, null);
			holder = new ViewHolder();
			holder.title = (TextView) convertView.findViewById(R.id.release_news_title);
			holder.comment = (TextView) convertView.findViewById(R.id.release_bt_comment);// 评论数
			holder.content = (TextView) convertView.findViewById(R.id.release_news);
			holder.gridView = (MyGridView) convertView.findViewById(R.id.release_gv);
			holder.moreItem = (ImageView) convertView.findViewById(R.id.more_items);
			holder.userName = (TextView) convertView.findViewById(R.id.release_user_name);
			holder.myAddress = (TextView) convertView.findViewById(R.id.release_position);
			holder.shareText = (TextView) convertView.findViewById(R.id.release_bt_share);
			holder.praiseImg = (ImageView) convertView.findViewById(R.id.praise_img);
			holder.collectImg = (ImageView) convertView.findViewById(R.id.collect_img);
			holder.praiseText = (TextView) convertView.findViewById(R.id.release_praise);
			holder.deleteText = (TextView) convertView.findViewById(R.id.release_bt_delete);
			holder.bottomBtns = (LinearLayout) convertView.findViewById(R.id.baoliao_item_bottom_btn);
			holder.shareLayout = (LinearLayout)convertView.findViewById(R.id.share_layout);
			holder.publishTime = (TextView) convertView.findViewById(R.id.release_item_time);
			holder.collectText = (TextView)convertView.findViewById(R.id.release_colltect);
			holder.deleteLayout = (LinearLayout)convertView.findViewById(R.id.delete_layout);
			holder.praiseLayout = (LinearLayout)convertView.findViewById(R.id.praise_layout);
			holder.collectLayout = (LinearLayout)convertView.findViewById(R.id.collect_layout);
			holder.commentLayout = (LinearLayout) convertView.findViewById(R.id.comment_layout);
			holder.baoliao_video_iv = (ImageView) convertView.findViewById(R.id.baoliao_video_iv);
			// Each row keeps one ReleasePhotoAdapter; later binds give it a new picture list
			// through setPic.
			holder.releasePhotoAdapter = new ReleasePhotoAdapter(dm, mContext);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		if (data != null) {
			// Every listener below captures this post, and they are all set again on each bind, so
			// a recycled row acts on the post it now shows.
			final BaoLiaoDetailVo disInfo = data.get(position);
			// Delete is shown only for the user's own posts; an is_self value that is neither
			// constant leaves the visibility the recycled row already had.
			if (Constants.IS_NO.equals(disInfo.getIs_self())) {
				holder.deleteLayout.setVisibility(View.GONE);
			} else if (Constants.IS_YES.equals(disInfo.getIs_self())) {
				holder.deleteLayout.setVisibility(View.VISIBLE);
			}
			// Only an empty pen name falls back to the nickname; a null pen name is passed to
			// setText as is.
			if ("".equals(disInfo.getDis_pen_name())) {
				holder.userName.setText(disInfo.getNickname());
			} else {
				holder.userName.setText(disInfo.getDis_pen_name());
			}
			
			holder.publishTime.setText(disInfo.getBefore_time());
			
			// The city label is hidden when the city is empty or the adapter-wide isShow is set.
			if ("".equals(disInfo.getDis_city())) {
				holder.myAddress.setVisibility(View.GONE);
			} else {
				if(isShow){
					holder.myAddress.setVisibility(View.GONE);
				}else{
					holder.myAddress.setVisibility(View.VISIBLE);
					holder.myAddress.setText(disInfo.getDis_city());
				}
			}

			holder.title.setText(disInfo.getDis_title());

			SpannableString spannableString = ExpressionUtil
			.getExpressionString(mContext, disInfo.getDis_content(),
					ExpressionUtil.zhengze,map);
			holder.content.setText(spannableString);

			// A null or empty count is shown as Constants.IS_NO instead of a number; the same rule
			// holds for the three counts below.
			if (TextUtil.stringIsNull(disInfo.getDis_collect_count())) {
				holder.collectText.setText(Constants.IS_NO);
			} else {
				holder.collectText.setText(disInfo.getDis_collect_count());
			}

			if (TextUtil.stringIsNull(disInfo.getDis_praise_count())) {
				holder.praiseText.setText(Constants.IS_NO);
			} else {
				holder.praiseText.setText(disInfo.getDis_praise_count());
			}
			if (TextUtil.stringIsNull(disInfo.getDis_turn_count())) {
				holder.shareText.setText(Constants.IS_NO);
			} else {
				holder.shareText.setText(disInfo.getDis_turn_count());
			}
			if (TextUtil.stringIsNull(disInfo.getDis_comments_count())) {
				holder.comment.setText(Constants.IS_NO);
			} else {
				holder.comment.setText(disInfo.getDis_comments_count());
			}
			// A final copy so the listeners and tasks below update this row's views.
			final ViewHolder finalHolder = holder;
			holder.deleteLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					vd = new VoteDialog(mContext);
					vd.setTitle("确认删除此爆料吗？");
					vd.getCancle().setText(mContext.getResources().getString(com.pridenix.dumping.R.string.cancel));
					vd.getConfirm().setText(mContext.getResources().getString(R.string.vote_delete));
					vd.getMessage().setVisibility(View.GONE);
					vd.setOnVoteDialogClickListener(new VoteDialog.OnVoteDialogClickListener() {
						
						@Override
						public void confirm() {
							// Confirm neither dismisses the dialog nor removes the post; the
							// Handler gets arg1 1 and the post read from data at click time,
							// stored as Serializable under "bean".
							Message msg = new Message();
							msg.arg1=1;
							Bundle bundler = new Bundle();
							bundler.putSerializable("bean", data.get(position));
							msg.obj = bundler;
							handler.sendMessage(msg);
						}
						
						@Override
						public void cancle() {
							vd.dismiss();
						}
						
						@Override
						public void back() {
						}
					});
					vd.show();
				}
			});
			//收藏按钮状态
			if(Constants.IS_NO.equals(disInfo.getIfCollect())) {
				holder.collectImg.setImageResource(R.drawable.disclose_btn_collect_selected);
			} else if (Constants.IS_YES.equals(disInfo.getIfCollect())) {
				holder.collectImg.setImageResource(R.drawable.disclose_btn_collect_red);
			}
			holder.collectLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Collect checks login inline and starts LoginActivity without a result code,
					// unlike intentLoginActivity.
					if(Constants.userId.isEmpty() || Constants.userName.isEmpty()) {
						Intent intent= new Intent(mContext, LoginActivity.class);
						mContext.startActivity(intent);
					} else {
						doCollectTask(disInfo, "3", finalHolder);
					}
				}
			});
			//点赞按钮状态
			LogUtil.i("-------isPraise1--------"+disInfo.getIfPraise());
			// Not yet praised shows btn_like_selected and praised shows btn_like_normal;
			// doPraiseTask swaps them the same way.
			if(Constants.IS_NO.equals(disInfo.getIfPraise())) {
				holder.praiseImg.setImageResource(R.drawable.btn_like_selected);
			} else if (Constants.IS_YES.equals(disInfo.getIfPraise())) {
				holder.praiseImg.setImageResource(R.drawable.btn_like_normal);
			}
			holder.praiseLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Praise runs only when intentLoginActivity did not start the login screen.
					if(!intentLoginActivity()){
						doPraiseTask(disInfo, "3", finalHolder);
					}
				}
			});
			
			// 分享逻辑
			holder.shareLayout.setOnClickListener(new View.OnClickListener() {
				// Shares the post's title and BAOLIAO_SHARE_URL followed by its id through the
				// host, which must be a BaoLiaoActivity for this cast to succeed.
				@Override
				public void onClick(View v) {
					((BaoLiaoActivity)mContext).setShare(null, data.get(position).getDis_title(), 2, null, ConnectionUtil.BAOLIAO_SHARE_URL+data.get(position).getId());
				}
			});
			holder.commentLayout.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Opens the post's detail screen with request code 0, passing its id, its list
					// position and showDialog true.
					if (!intentLoginActivity()) {
						Intent intent = new Intent(mContext, BaoLiaoDetailActivity.class);
						int size = data.size();
						LogUtil.i(position+"=======================" + size);
						if (position >= 0 && position <= data.size()) {
							intent.putExtra(BaoLiaoDetailActivity.ID, data.get(position).getId());
							intent.putExtra(BaoLiaoDetailActivity.ITEM, position);
							intent.putExtra("showDialog", true);
						}
						mContext.startActivityForResult(intent, 0);
					}
				}
			});
			
			// The photo grid appears only for type "1" posts with at least one image; getType and
			// getDis_img_list must not be null here.
			if (disInfo.getDis_img_list().size() > 0&&disInfo.getType().equals("1")) {
				holder.gridView.setVisibility(View.VISIBLE);
				holder.releasePhotoAdapter.setPic(disInfo.getDis_img_list());
				holder.gridView.setAdapter(holder.releasePhotoAdapter);
			} else {
				holder.gridView.setVisibility(View.GONE);
			}
			// This position parameter hides the row position; it is the index of the tapped
			// picture, sent with the full image list.
			holder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
										int position, long id) {
					Intent intent = new Intent(mContext,ReleasePicShowActivity.class);
					intent.putExtra("DETAIL", disInfo.getDis_img_list());
					intent.putExtra("POSITION", position);
					intent.putExtra(ReleasePicShowActivity.TYPE, "1");
					mContext.startActivity(intent);
				}
			});
			// Type "2" posts show a video thumbnail that FinalBitmap loads from img_Host + "/" +
			// video image path, for example host "h" and image "v.jpg" give "h/v.jpg".
			if (disInfo.getType().equals("2")){
				holder.baoliao_video_iv.setVisibility(View.VISIBLE);
				fb.display(holder.baoliao_video_iv, img_Host+"/"+disInfo.getVideo_img() );
			}else{
				holder.baoliao_video_iv.setVisibility(View.GONE);
			}

			// Opens the video screen with the post's id, its row position, its title and
			// showDialog true.
			holder.baoliao_video_iv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					intent.setClass(mContext,BaoliaoVedioActivity.class);
					intent.putExtra("id", data.get(position).getId());
					intent.putExtra("item", position);
					intent.putExtra("title",data.get(position).getDis_title());
					intent.putExtra("showDialog", true);
					mContext.startActivity(intent);
				}
			});
			// The post's own isShow picks either the bottom button bar or the city label; this
			// runs last, so it decides the city label's final visibility.
			if (!disInfo.isShow()) {
				holder.bottomBtns.setVisibility(View.GONE);
				if ("".equals(disInfo.getDis_city())) {
					holder.myAddress.setVisibility(View.GONE);
				} else {
					holder.myAddress.setVisibility(View.VISIBLE);
					holder.myAddress.setText(disInfo.getDis_city());
				}
			} else {
				holder.myAddress.setVisibility(View.GONE);
				holder.bottomBtns.setVisibility(View.VISIBLE);
			}
			// Toggles the post's flag and this row's views directly without notifyDataSetChanged;
			// when the row is bound again the flag restores the same state.
			holder.moreItem.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (disInfo.isShow()) {
						disInfo.setShow(false);
						finalHolder.bottomBtns.setVisibility(View.GONE);
						if ("".equals(disInfo.getDis_city())) {
							finalHolder.myAddress.setVisibility(View.GONE);
						} else {
							finalHolder.myAddress.setVisibility(View.VISIBLE);
							finalHolder.myAddress.setText(disInfo.getDis_city());
						}
					} else {
						disInfo.setShow(true);
						finalHolder.myAddress.setVisibility(View.GONE);
						finalHolder.bottomBtns.setVisibility(View.VISIBLE);
					}
				}
			});
		}
		return convertView;
	}

	/**
	 * Creates the Toast once and afterwards only changes its text before showing it again.
	 */
	public void showShortToastMessage(String message) {
		if (mToast == null) {
			mToast = Toast.makeText(mContext, message, Toast.LENGTH_SHORT);
		} else {
			mToast.setText(message);
		}
		mToast.show();
	}

	// 分享逻辑
	private void doShareTask(final BaoLiaoDetailVo disInfo,final String type,final TextView textView) {
		new MyAsyncTask<ShareResultVo>(false, mContext) {
			@Override
			public void exception() {
			}
			@Override
			public ShareResultVo before(Void... params) throws Exception {
				return RemoteImpl.getInstance().getShareResult(type,disInfo.getId(),Constants.IS_NO,Constants.IS_NO);
			}
			@Override
			public void after(ShareResultVo result) {
				if(result != null){
					showShortToastMessage("WO" + result.getCode());
					if("0".equals(result.getCode())){
						((BaoLiaoActivity)mContext).setShare(null, result.getContent(), 2, result.getImg(), result.getUrl());
						((BaoLiaoActivity)mContext).setOnCallBackListener(new ShareAbstractActivity.callBack() {
							
							@Override
							public void doShareSuccess() {
								// The share count must be a decimal integer string here; unlike
								// getView, an empty value is not treated as 0.
								textView.setText( String.valueOf(Integer.parseInt(disInfo.getDis_turn_count()) + 1));
								doShareSuccessTask(disInfo);
							}
						});
						LogUtil.i("=========fffff===========" + flag);
					}
					Toast.makeText(mContext, "after = null"
							+ result.getCode(), Toast.LENGTH_LONG).show();
				}
			}
		}.execute();
	}
	
	/**
	 * Tells the server the share succeeded; the result is checked, but nothing follows from it.
	 */
	private void doShareSuccessTask(final BaoLiaoDetailVo disInfo) {
		new MyAsyncTask<BaseVo>(false, mContext) {
			@Override
			public void exception() {
			}
			@Override
			public BaseVo before(Void... params) throws Exception {
				return RemoteImpl.getInstance().sendSharSuccess(disInfo.getId());
			}
			@Override
			public void after(BaseVo result) {
				if(result != null){
					if ("0".equals(result.getCode())) {
						
					}
				}
			}
		}.execute();
	}
	
	/**
	 * 点赞请求
	 */
	private void doPraiseTask(final BaoLiaoDetailVo disInfo, final String type,final ViewHolder holder) {
		new MyAsyncTask<LikeIsPraiseVo>(false, mContext) {
			@Override
			public void exception() {
				holder.praiseLayout.setClickable(true);
			}
			@Override
			public LikeIsPraiseVo before(Void... params) throws Exception {
				// The button stays unclickable until the response or failure re-enables it.
				holder.praiseLayout.setClickable(false);
				// The requested state is the opposite of the current one; if the flag is neither
				// constant, an empty value is sent and message keeps its earlier text.
				String praiseOrNot = "";
				if(Constants.IS_NO.equals(disInfo.getIfPraise())) {
					praiseOrNot = Constants.IS_YES;
					message = mContext.getResources().getString(R.string.zan);
				} else if (Constants.IS_YES.equals(disInfo.getIfPraise())){
					praiseOrNot = Constants.IS_NO;
					message = mContext.getResources().getString(R.string.cancelZan);
				}
				LogUtil.i("-------praiseOrNot--------"+praiseOrNot);
				return RemoteImpl.getInstance().getPraiseData(disInfo.getId(), type,praiseOrNot);
			}
			@Override
			public void after(LikeIsPraiseVo result) {
				// Re-enabled whatever the outcome, including a null result or a nonzero code.
				holder.praiseLayout.setClickable(true);
				if(result != null){
					if ("0".equals(result.getCode())) {
						// An empty count is 0, as getView shows it; any other must be a decimal
						// integer string. Example: "5" with IS_NO
						// becomes "6" with IS_YES, and "6" with IS_YES becomes "5" with IS_NO.
						int praiseCount = TextUtil.stringIsNull(disInfo.getDis_praise_count()) ? 0 : Integer.parseInt(disInfo.getDis_praise_count());
						if(Constants.IS_NO.equals(disInfo.getIfPraise())) {
							praiseCount++;
							disInfo.setIfPraise(Constants.IS_YES);
							holder.praiseImg.setImageResource(R.drawable.btn_like_normal);
						} else if (Constants.IS_YES.equals(disInfo.getIfPraise())) {
							praiseCount--;
							disInfo.setIfPraise(Constants.IS_NO);
							holder.praiseImg.setImageResource(R.drawable.btn_like_selected);
						}
						disInfo.setDis_praise_count(String.valueOf(praiseCount));
						// Rebinds visible rows from the updated post; the holder is also updated
						// directly so this row shows the change at once.
						notifyDataSetChanged();
						holder.praiseText.setText(String.valueOf(praiseCount));
						holder.praiseLayout.setClickable(true);
						showShortToastMessage(message);
					} else {
						message = mContext.getResources().getString(R.string.loading_fail);
						showShortToastMessage(message);
					}
				}
			}
		}.execute();
	}
	
	/**
	 * 收藏请求
	 */
	private void doCollectTask(final BaoLiaoDetailVo disInfo, final String type, final ViewHolder holder) {
		new MyAsyncTask<CollectionBean>(false, mContext) {
			@Override
			public void exception() {
				holder.collectLayout.setClickable(true);
			}
			@Override
			public CollectionBean before(Void... params) throws Exception {
				holder.collectLayout.setClickable(false);
				// The requested collect state is the opposite of the current flag, chosen the same
				// way as for praise.
				String collectOrNot = "";
				if(Constants.IS_NO.equals(disInfo.getIfCollect())) {
					collectOrNot = Constants.IS_YES;
					message = mContext.getResources().getString(R.string.collected);
				} else if (Constants.IS_YES.equals(disInfo.getIfCollect())){
					collectOrNot = Constants.IS_NO;
					message = mContext.getResources().getString(R.string.cancelCollect);
				}
				// action is 1 only when collectOrNot is "1". Every other value, including the
				// empty string used for an unknown state, maps to 2.
				byte action;
				if ("1".equals(collectOrNot)) {
					action = 1;
				} else {
					action = 2;
				}
				// Unlike praise, this request uses a fixed "2" with the action byte and the post
				// id.
				return com.belrano.pridenix.imp.RemoteImpl.getInstance().getNewsDetailCollectionState("2", action, disInfo.getId());
			}
			@Override
			public void after(CollectionBean result) {
				// Re-enabled whatever the outcome, including a null result or a nonzero code.
				holder.collectLayout.setClickable(true);
				if(result != null){
					if ("0".equals(result.getCode())) {
						// An empty count is 0; any other must parse as an integer. Example: "2" with IS_NO
						// becomes "3" with IS_YES.
						int collectCount = TextUtil.stringIsNull(disInfo.getDis_collect_count()) ? 0 : Integer.parseInt(disInfo.getDis_collect_count());
						if(Constants.IS_NO.equals(disInfo.getIfCollect())) {
							collectCount++;
							holder.collectImg.setImageResource(R.drawable.disclose_btn_collect_red);
							disInfo.setIfCollect(Constants.IS_YES);
						} else if (Constants.IS_YES.equals(disInfo.getIfCollect())) {
							collectCount--;
							holder.collectImg.setImageResource(R.drawable.disclose_btn_collect_selected);
							disInfo.setIfCollect(Constants.IS_NO);
						}
						disInfo.setDis_collect_count(String.valueOf(collectCount));
						// Rebinds visible rows from the post's new flag and count; the holder is
						// also set directly.
						notifyDataSetChanged();
						holder.collectText.setText(String.valueOf(collectCount));
						holder.collectLayout.setClickable(true);
						showShortToastMessage(message);
					} else {
						// A nonzero code only shows the failure text; the flag and count stay as
						// they were.
						message = mContext.getResources().getString(R.string.loading_fail);
						showShortToastMessage(message);
					}
				}
			}
		}.execute();
	}

	/**
	 * 未登录时启动登录页面
	 *
	 */
	public boolean intentLoginActivity() {
		// Returns true after starting LoginActivity with request code 100 when the user name or id
		// is empty, and false when both are set; callers go ahead only on false.
		boolean flag = true;
		if (!(TextUtil.isNotEmpty(Constants.userName) && TextUtil.isNotEmpty(Constants.userId))) {
			Intent intent = new Intent(mContext, LoginActivity.class);
			mContext.startActivityForResult(intent, 100);
		} else {
			flag = false;
		}
		return flag;
	}

}
