/*
 * Shows the user's saved items in one pull-to-refresh list that switches among four categories
 * (goods, events, news and baoliao) through a radio group. The string field type ("1" to "4") is
 * shared state that picks the loader, adapter, click target and delete call, and every handler
 * branches on it. Each category has its own backing list and inner or external adapter; switching
 * tabs swaps the list's adapter and starts a fresh load, and each async callback writes into its
 * list only while type still names that category. Paging shares pageNum: goods and events start at
 * 1, news and baoliao at 0. A long press asks for confirmation, deletes remotely, then removes the
 * row locally on success.
 */
package com.belrano.pridenix.activity;

import andbase.view.pullview.AbPullToRefreshView;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.belrano.activitymoudle.activity.EventDetailActivity;
import com.belrano.activitymoudle.adapter.CollectEventAdapter;
import com.belrano.activitymoudle.beans.CollectEventItem;
import com.belrano.activitymoudle.beans.CollectEvents;
import com.belrano.activitymoudle.waterfall.bitmaputil.ImageFetcher;
import com.belrano.baoliao.activity.BaoLiaoDetailActivity;
import com.belrano.pridenix.R;
import com.belrano.pridenix.adapter.BLCollectAdapter;
import com.belrano.pridenix.bean.CollectionBean;
import com.belrano.pridenix.bean.MyCollectBaoliao;
import com.belrano.pridenix.bean.MyCollectBaoliaoItem;
import com.belrano.pridenix.bean.MyCollectionListVo;
import com.belrano.pridenix.bean.MyCollectionVo;
import com.belrano.pridenix.bean.SelectNewsBean;
import com.belrano.pridenix.config.Constants;
import com.belrano.pridenix.http.ConnectionUtil;
import com.belrano.pridenix.imp.RemoteImpl;
import com.belrano.pridenix.nettask.MyAsyncTask;
import com.belrano.pridenix.util.FlyUtil;
import com.belrano.pridenix.util.TextUtil;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;
import com.pridenix.sinostore.activity.GoodsDetailActivity;
import com.pridenix.sinostore.bean.BaseVo;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalBitmap;

/***
 * 我的收藏
 */
public class MyCollectActivity extends AbstractActivity implements
		AbPullToRefreshView.OnHeaderRefreshListener, AbPullToRefreshView.OnFooterLoadListener {
	/**
	 * Sent as the product_id query parameter of the event detail URL built in the item click
	 * handler.
	 */
	private String product_id = "YOUR_PRODUCT_ID";

	/**
	 * Indicator views under the four tabs; setRedTitle keeps exactly one of them visible.
	 */
	private TextView goodsMarker, eventsMarker, newsMarker, baoliaoMarker;

	private AbPullToRefreshView pullToRefreshView;

	private ListView colloectionDetailList;

	private RadioGroup rgp;

	private GoodsAdapter collectShopAdapter;

	private ActionAdapter actionAdapter;

	private CollectNewsAdapter newsAdapter;

	private BLCollectAdapter baoliaoAdapter;

	private Context context;

	/**
	 * Image path prefix taken from the latest successful events response and passed to the event
	 * detail screen as PicUrl; it stays null until such a response arrives.
	 */
	private String imageUrl;

	/**
	 * Base URL of the event detail page, also from the latest events response; the click handler
	 * appends id, product_id, user_id and user_name to it.
	 */
	private String activeUrl;

	/**
	 * Page requested by the next load. Goods and events treat 1 as the first page and news and
	 * baoliao treat 0 as the first; each loader clears its list only when the value is that
	 * category's first page.
	 */
	private int pageNum = 1;

	/**
	 * Prefix for goods image URLs, replaced by each goods response and read by GoodsAdapter when
	 * binding rows.
	 */
	private String host;

	/**
	 * Current category: "1" goods, "2" events, "3" news, and any other value is handled as
	 * baoliao. It starts at "1" to match the goods adapter set in initView and the loadGoods call
	 * in onCreate.
	 */
	private String type = "1";

	private String typeText;

	/**
	 * Backing list for events; ActionAdapter reads this activity field directly instead of keeping
	 * its own copy.
	 */
	private List<CollectEventItem> actionData = new ArrayList<CollectEventItem>();

	/**
	 * Backing list for baoliao, handed to BLCollectAdapter; loads and deletes change it in place
	 * and then notify that adapter.
	 */
	private List<MyCollectBaoliaoItem> baoliaoData = new ArrayList<MyCollectBaoliaoItem>();

	/**
	 * Shown by a loader when the current category's list is empty after a response, hidden
	 * otherwise.
	 */
	private TextView empty;

	boolean visflag = false;

	/** 收藏商品方式 **/
	private List<MyCollectionVo> goodsData = new ArrayList<MyCollectionVo>();
	/**
	 * Backing list for news, read directly by CollectNewsAdapter and by the click handler.
	 */
	private List<SelectNewsBean.SelectNewsItemBean> newsData = new ArrayList<SelectNewsBean.SelectNewsItemBean>();

	/**
	 * Views and adapters must exist before loadGoods starts, because its callback touches empty,
	 * the goods adapter and pullToRefreshView. context is used by the click handler, the delete
	 * dialog and deleteAction, and is assigned here after the first load has been started.
	 */
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.activity_mycollect);
		setTitleBar();

		pageNum = 1;
		initView();
		initEvent();
		loadGoods();

		context = this;
		FlyUtil.addAppActivity(this);
	}

	private void initView() {
		goodsMarker = (TextView) findViewById(R.id.tv1);
		eventsMarker = (TextView) findViewById(R.id.tv2);
		newsMarker = (TextView) findViewById(R.id.tv3);
		baoliaoMarker = (TextView) findViewById(R.id.tv4);

		line = (ImageView) findViewById(R.id.iv_line);

		pullToRefreshView = (AbPullToRefreshView) findViewById(R.id.pulltorefresh);
		pullToRefreshView.setOnHeaderRefreshListener(this);
		pullToRefreshView.setOnFooterLoadListener(this);

		colloectionDetailList = (ListView) findViewById(R.id.collection_list);
		colloectionDetailList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if ("1".equals(type)) {
					if (null != goodsData.get(position)) {
						Intent intent = new Intent(MyCollectActivity.this, GoodsDetailActivity.class);
						intent.putExtra("goodsId", goodsData.get(position).getObj_id());
						startActivity(intent);
					}
				} else if ("2".equals(type)) {
					String url = activeUrl + "?id=" + actionData.get(position).getId() + "&product_id=" + product_id + "&user_id="
							+ Constants.userId + "&user_name=" + Constants.userName;

					Intent it = new Intent(context, EventDetailActivity.class);
					it.putExtra("Activity_Id", actionData.get(position).getId());
					it.putExtra("Title", actionData.get(position).getName());
					it.putExtra("Content", actionData.get(position).getShare_content());
					it.putExtra("Url", url);
					// Passes the shared image prefix from the events response, not the item's own
					// list_url.
					it.putExtra("PicUrl", imageUrl);
					it.putExtra("Type", actionData.get(position).getType());
					it.putExtra("share_url", actionData.get(position).getShare_url());
					Log.e("tag", "image name:" + actionData.get(position).getName() + ",url:" + actionData.get(position).getList_url()
							+ ",image url:" + imageUrl);
					Log.d("tag", "userid:" + Constants.pId + ",centerId:" + Constants.userId);
					context.startActivity(it);
				} else if ("3".equals(type)) {
					// Type "2" news opens the picture detail and every other type opens the text
					// detail, matching the layout choice in CollectNewsAdapter.
					if (newsData.get(position).getType().equals("2")) {
						Intent intent = new Intent(context, NewsDetailPictures.class);
						intent.putExtra("id", newsData.get(position).getId());
						FlyUtil.intentForward(context, intent);
					} else {
						Intent intent = new Intent(context, NewsDetailActivity.class);
						intent.putExtra("id", newsData.get(position).getId());
						FlyUtil.intentForward(context, intent);
					}
				} else {
					// 爆料收藏跳转
					if (null != baoliaoData.get(position)) {
						Intent intent = new Intent(MyCollectActivity.this, BaoLiaoDetailActivity.class);
						intent.putExtra(BaoLiaoDetailActivity.ID, baoliaoData.get(position).getId());
						intent.putExtra(BaoLiaoDetailActivity.ITEM, position);
						startActivity(intent);
					}
				}
			}
		});

		colloectionDetailList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				// Returning true consumes the long press, so the item click handler does not also
				// open a detail screen.
				initDialog(position);
				return true;
			}
		});

		empty = (TextView) findViewById(R.id.tv_collection_empty);
		// All four adapters are built once and reused; a tab switch only calls setAdapter with the
		// matching one.
		collectShopAdapter = new GoodsAdapter(this);
		baoliaoAdapter = new BLCollectAdapter(this, baoliaoData);
		newsAdapter = new CollectNewsAdapter();

		ImageFetcher imgFetcher = new ImageFetcher(this, 240);
		imgFetcher.setLoadingImage(R.drawable.no_pic_bg);
		actionAdapter = new ActionAdapter(this, imgFetcher);

		colloectionDetailList.setAdapter(collectShopAdapter);

		rgp = (RadioGroup) findViewById(R.id.mycollect_rgp);
		rgp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Each case sets type before loading, so the new load's callback passes its type
				// check. A late response for the previous tab fails its own check and is not added
				// to any list.
				switch (checkedId) {
				/** 收藏商品 **/
				case R.id.mycollect_goods:
					type = "1";
					setRedTitle(type);
					pageNum = 1;
					goodsData.clear();
					colloectionDetailList.setAdapter(collectShopAdapter);
					loadGoods();
					break;

				case R.id.mycollect_action:
					type = "2";
					setRedTitle(type);
					pageNum = 1;
					actionData.clear();
					colloectionDetailList.setAdapter(actionAdapter);
					loadAction();
					break;
				case R.id.mycollect_news:
					type = "3";
					setRedTitle(type);
					// News pages count from 0, so the first page is requested with 0 rather than
					// 1.
					pageNum = 0;
					newsData.clear();
					colloectionDetailList.setAdapter(newsAdapter);
					loadNews();
					break;
				/** 收藏爆料 **/
				case R.id.mycollect_baoliao:
					type = "4";
					setRedTitle(type);
					// Unlike the other cases, baoliaoData is not cleared here; loadBaoLiao clears
					// it when the page-0 response arrives.
					pageNum = 0;
					colloectionDetailList.setAdapter(baoliaoAdapter);
					loadBaoLiao();
					break;
				}
			}
		});
	}

	/**
	 * Hides all four markers and then shows one. Any type outside "1" to "3" marks baoliaoMarker.
	 */
	public void setRedTitle(String type) {
		goodsMarker.setVisibility(View.INVISIBLE);
		eventsMarker.setVisibility(View.INVISIBLE);
		newsMarker.setVisibility(View.INVISIBLE);
		baoliaoMarker.setVisibility(View.INVISIBLE);
		if ("1".equals(type)) {
			goodsMarker.setVisibility(View.VISIBLE);
		} else if ("2".equals(type)) {
			eventsMarker.setVisibility(View.VISIBLE);
		} else if ("3".equals(type)) {
			newsMarker.setVisibility(View.VISIBLE);
		} else {
			baoliaoMarker.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * The row position is captured when the dialog opens; deleteByType reads type only when the
	 * user confirms.
	 */
	protected void initDialog(final int position) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setMessage("是否删除");
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				deleteByType(position);
			}
		});

		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				showShortToastMessage("不删除了");
			}
		});

		builder.show();
	}

	/**
	 * Holds no code; all listeners are registered in initView.
	 */
	private void initEvent() {
	}

	/**
	 * Sets the title, hides the right icon and makes the left icon close this screen.
	 */
	private void setTitleBar() {
		titleView.setText("收藏");
		title_bar_iv_right.setVisibility(View.GONE);
		title_bar_iv_left.setBackgroundResource(R.drawable.title_back);
		title_bar_iv_left.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				MyCollectActivity.this.finish();
			}
		});
	}

	/**
	 * Fetches the news page for pageNum, passed as a string, on a background task; after runs with
	 * the result on completion.
	 */
	private void loadNews() {
		MyAsyncTask<SelectNewsBean> task = new MyAsyncTask<SelectNewsBean>(this, true) {

			@Override
			public SelectNewsBean execInBackground(Void... params) throws Exception {
				return RemoteImpl.getInstance().getMyNewsCollection(pageNum + "");
			}

			@Override
			public void after(SelectNewsBean result) {
				// Only a result with a non-null list is applied, and only that path finishes the
				// refresh and load-more indicators.
				if (result != null && result.getList() != null) {
					if ("3".equals(type)) {
						// Page 0 is the first news page, so a refresh replaces the list instead of
						// appending to it.
						if (pageNum == 0) {
							newsData.clear();
						}
						newsData.addAll(result.getList());
						if (newsData.size() == 0) {
							empty.setVisibility(View.VISIBLE);
						} else {
							empty.setVisibility(View.GONE);
						}
						newsAdapter.notifyDataSetChanged();
					}

					pullToRefreshView.onHeaderRefreshFinish();
					pullToRefreshView.onFooterLoadFinish();
				}
			}

			@Override
			public void exception() {
				System.out.println("exception");
			}
		};

		task.execute();
	}

	/***
	 * 网络请求加载数据
	 */
	private void loadAction() {
		MyAsyncTask<CollectEvents> task = new MyAsyncTask<CollectEvents>(this, true) {
			@Override
			public CollectEvents execInBackground(Void... params) throws Exception {
				return RemoteImpl.getInstance().getCollectList(pageNum);
			}

			@Override
			public void after(CollectEvents result) {
				if (result != null && "0".equals(result.getCode())) {
					if ("2".equals(type)) {
						// Page 1 is the first events page, so a refresh replaces the list; later
						// pages append.
						if (pageNum == 1) {
							actionData.clear();
						}
						if (result.getList() != null) {
							actionData.addAll(result.getList());
						}
						if (actionData.size() == 0) {
							empty.setVisibility(View.VISIBLE);
						} else {
							empty.setVisibility(View.GONE);
						}
						// Every successful events response refreshes the shared URL prefixes used
						// by the click handler and ActionAdapter.
						activeUrl = result.getActive_url();
						imageUrl = result.getImg_url();
						actionAdapter.setUrl(result.getActive_url(), result.getImg_url());
						actionAdapter.notifyDataSetChanged();
						// An empty or missing page turns off load-more; onHeaderRefresh turns it
						// back on.
						if (result.getList() == null || result.getList().size() == 0) {
							pullToRefreshView.setLoadMoreEnable(false);
						}
					}

					pullToRefreshView.onHeaderRefreshFinish();
					pullToRefreshView.onFooterLoadFinish();
				}
			}

			@Override
			public void exception() {
				showShortToastMessage("服务器异常，请稍后再试！");
			}
		};
		task.execute();
	}

	/***
	 * 网络请求加载数据
	 */
	private void loadBaoLiao() {
		MyAsyncTask<MyCollectBaoliao> task = new MyAsyncTask<MyCollectBaoliao>(this, true) {
			@Override
			public MyCollectBaoliao execInBackground(Void... params) throws Exception {
				return RemoteImpl.getInstance().getMyBaoliaoCollection(String.valueOf(pageNum));
			}

			@Override
			public void after(MyCollectBaoliao result) {
				if (result != null && result.getList() != null) {
					if ("4".equals(type)) {
						if (pageNum == 0) {
							baoliaoData.clear();
						}
						baoliaoData.addAll(result.getList());
						if (baoliaoData.size() == 0) {
							empty.setVisibility(View.VISIBLE);
						} else {
							empty.setVisibility(View.GONE);
						}
						baoliaoAdapter.notifyDataSetChanged();
					}
					// For example, after pages 0 and 1 have loaded, a footer pull requests page 2;
					// if it returns no items the user sees "没有更多数据了" and load-more is turned off.
					// An empty page 0 or 1 only shows the empty view.
					if (result.getList().size() == 0 && pageNum > 1) {
						Toast.makeText(MyCollectActivity.this, "没有更多数据了", Toast.LENGTH_SHORT).show();
						pullToRefreshView.setLoadMoreEnable(false);
					}
					pullToRefreshView.onHeaderRefreshFinish();
					pullToRefreshView.onFooterLoadFinish();
				}
			}

			@Override
			public void exception() {
				showShortToastMessage("网络异常");
			}
		};
		task.execute();
	}

	/**
	 * Fetches the goods page for pageNum; a response counts only when its code is "0", and its
	 * host is stored for image URLs.
	 */
	private void loadGoods() {
		MyAsyncTask<MyCollectionListVo> task = new MyAsyncTask<MyCollectionListVo>(this, true) {
			@Override
			public MyCollectionListVo execInBackground(Void... params) throws Exception {
				return RemoteImpl.getInstance().getMyGoodsCollection(String.valueOf(pageNum));
			}

			@Override
			public void after(MyCollectionListVo result) {
				if (null != result && "0".equals(result.getCode())) {
					if ("1".equals(type)) {
						host = result.getHost();
						// Page 1 is the first goods page, so a refresh replaces the list; later
						// pages append.
						if (pageNum == 1) {
							goodsData.clear();
						}
						goodsData.addAll(result.getList());
						if (goodsData.size() == 0) {
							empty.setVisibility(View.VISIBLE);
						} else {
							empty.setVisibility(View.GONE);
						}
						collectShopAdapter.notifyDataSetChanged();
					}
					int maxPage = Integer.parseInt(TextUtil.IsEmpty(result.getPageNums()) ? "0" : result
							.getPageNums());
					pullToRefreshView.onHeaderRefreshFinish();
					pullToRefreshView.onFooterLoadFinish();
				}
			}

			@Override
			public void exception() {
				showShortToastMessage("网络异常");
			}
		};
		task.execute();
	}

	@Override
	public void onFooterLoad(AbPullToRefreshView view) {
		pageNum++;
		if ("1".equals(type)) {
			loadGoods();
		} else if ("2".equals(type)) {
			loadAction();
		} else if ("3".equals(type)) {
			loadNews();
		} else {
			loadBaoLiao();
		}
	}

	@Override
	public void onHeaderRefresh(AbPullToRefreshView view) {
		if ("1".equals(type)) {
			pageNum = 1;
			loadGoods();
		} else if ("2".equals(type)) {
			pageNum = 1;
			loadAction();
		} else if ("3".equals(type)) {
			pageNum = 0;
			loadNews();
		} else {
			pageNum = 0;
			loadBaoLiao();
		}
		pullToRefreshView.setLoadMoreEnable(true);
	}

	/**
	 * Dispatches on the current type with the same mapping as the click handler, so position
	 * refers to the list currently shown.
	 */
	public void deleteByType(int position) {
		if ("1".equals(type)) {
			deleteGoods(position);
		} else if ("2".equals(type)) {
			deleteAction(position);
		} else if ("3".equals(type)) {
			deleteNews(position);
		} else {
			deleteBaoliao(position);
		}
	}

	/**
	 * 删除收藏的资讯
	 * 
	 * @param position
	 */
	public void deleteNews(final int position) {
		new com.pridenix.wallet.task.MyAsyncTask<CollectionBean>(this, true) {
			@Override
			public CollectionBean before(Void... params) throws Exception {
				return RemoteImpl.getInstance().getNewsDetailCollectionState("1", (byte) 2,  newsData.get(position).getId());
			}

			@Override
			public void after(CollectionBean result) {
				if (null != result) {
					// Code "0" means success; only then is the row removed locally and the list
					// redrawn.
					if ("0".equals(result.getCode())) {
						showShortToastMessage("删除成功");
						newsData.remove(position);
						newsAdapter.notifyDataSetChanged();
					} else {
						showShortToastMessage("删除失败");
					}
				} else {
					showShortToastMessage("删除失败");
				}
			}

			@Override
			public void exception() {
				showShortToastMessage("网络异常");
			}
		}.execute();
	}

	/**
	 * Posts the delete with xUtils HttpUtils, sending every parameter in the query string. The
	 * body is parsed with fastjson into the store module's BaseVo, and only code "0" removes the
	 * row.
	 */
	public void deleteGoods(final int position) {
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("por", "507");
		params.addQueryStringParameter("user_id", Constants.userId);
		// Sends the row's getId(), whereas the detail screen is opened with getObj_id().
		params.addQueryStringParameter("obj_id", goodsData.get(position).getId());
		params.addQueryStringParameter("proIden", "YOUR_PRODUCT_ID");
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.send(HttpRequest.HttpMethod.POST, "http://mall.example/app_v1.3.0/", params, new RequestCallBack<String>() {
			@Override
			public void onStart() {
				super.onStart();
				LogUtils.i("result=" + getRequestUrl());
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				showShortToastMessage("删除失败");
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				String result = responseInfo.result;
				// An empty body, a null parse result and a non-"0" code each show "删除失败" and keep
				// the row.
				if (!TextUtils.isEmpty(result)) {
					BaseVo entity = JSON.parseObject(result, BaseVo.class);
					if (null != entity) {
						if ("0".equals(entity.getCode())) {
							showShortToastMessage("删除成功");
							// 刷新数据
							goodsData.remove(position);
							collectShopAdapter.notifyDataSetChanged();
						} else {
							showShortToastMessage("删除失败");
						}
					} else {
						showShortToastMessage("删除失败");
					}
				} else {
					showShortToastMessage("删除失败");
				}
			}
		});
	}

	/**
	 * 删除活动收藏
	 * 
	 * @param position
	 */
	public void deleteAction(final int position) {
		new MyAsyncTask<com.belrano.pridenix.bean.BaseVo>(context, true) {

			@Override
			public com.belrano.pridenix.bean.BaseVo execInBackground(Void... params) throws Exception {
				List<String> list = new ArrayList<String>();
				list.add(actionData.get(position).getId());
				return RemoteImpl.getInstance().deleteCollectList(list);
			}

			@Override
			public void after(com.belrano.pridenix.bean.BaseVo result) {
				if (null != result) {
					// This endpoint signals success with "0000". Any other code shows the server's
					// message and keeps the row.
					if (!"0000".equals(result.getCode())) {
						showShortToastMessage(result.getMessage());
						return;
					}

					actionData.remove(position);
					actionAdapter.notifyDataSetChanged();
				} else {
					showShortToastMessage("服务器异常，请稍后再试！");
				}
			}

			@Override
			public void exception() {

			}
		}.execute();
	}

	/**
	 * 删除收藏的爆料
	 * 
	 * @param position
	 */
	public void deleteBaoliao(final int position) {
		new com.pridenix.wallet.task.MyAsyncTask<CollectionBean>(this, true) {
			@Override
			public CollectionBean before(Void... params) throws Exception {
				return RemoteImpl.getInstance().getNewsDetailCollectionState("2", (byte) 2, baoliaoData.get(position).getId());
			}

			@Override
			public void after(CollectionBean result) {
				if (null != result) {
					if ("0".equals(result.getCode())) {
						showShortToastMessage("删除成功");
						baoliaoData.remove(position);
						baoliaoAdapter.notifyDataSetChanged();
					} else {
						showShortToastMessage("删除失败");
					}
				} else {
					showShortToastMessage("删除失败");
				}
			}

			@Override
			public void exception() {
				showShortToastMessage("网络异常");
			}
		}.execute();
	}

	/**
	 * Renders the events list straight from the activity's actionData. The image prefix comes from
	 * setUrl, which loadAction calls on each successful response.
	 */
	public class ActionAdapter extends BaseAdapter {
		private ImageFetcher imgFetcher;
		private Context context;
		private String imgUrl;

		public ActionAdapter(Context context, ImageFetcher imgFetcher) {
			super();
			this.context = context;
			this.imgFetcher = imgFetcher;
		}

		public ActionAdapter(Context context, List<CollectEventItem> datas, ImageFetcher imgFetcher) {
			super();
			this.context = context;
			this.imgFetcher = imgFetcher;
		}

		@Override
		public int getCount() {
			return actionData.size();
		}

		@Override
		public Object getItem(int position) {
			return actionData.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Only the image prefix is stored; the activeUrl argument is not kept by this adapter.
		 */
		public void setUrl(String activeUrl, String imgUrl) {
			this.imgUrl = imgUrl;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// The usual holder pattern: inflate and look up child views once, store the holder as
			// the view's tag, and reuse it for recycled rows.
			ViewHolder holder = null;
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.mycollect_item, null);
				holder = new ViewHolder();
				holder.flayout_item = (FrameLayout) convertView.findViewById(R.id.flayout_item);
				holder.iv_collecticon = (ImageView) convertView.findViewById(R.id.iv_collecticon);
				holder.tv_collectname = (TextView) convertView.findViewById(R.id.tv_collectname);
				holder.tv_collecttip = (TextView) convertView.findViewById(R.id.tv_collecttip);
				holder.llayout_eventend = (LinearLayout) convertView.findViewById(R.id.llayout_eventend);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			final CollectEventItem item = actionData.get(position);
			String imageUrl = imgUrl + item.getList_url();
			FinalBitmap.create(context).display(holder.iv_collecticon, imageUrl);
			holder.tv_collectname.setText(item.getName());
			holder.tv_collecttip.setText(item.getStatus());
			// Status "3" shows the ended overlay; the raw status string is also shown as the tip
			// text.
			if (item.getStatus().equals("3")) {
				holder.llayout_eventend.setVisibility(View.VISIBLE);
			} else {
				holder.llayout_eventend.setVisibility(View.GONE);
			}

			// A fresh listener is attached on every bind, so recycled rows do not keep a stale
			// one.
			holder.llayout_eventend.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Toast.makeText(context, "活动已结束", Toast.LENGTH_SHORT).show();
				}
			});

			return convertView;
		}

		private class ViewHolder {
			private FrameLayout flayout_item;
			private ImageView iv_collecticon;
			private TextView tv_collectname;
			private TextView tv_collecttip;
			private LinearLayout llayout_eventend;
		}

		private CollectEventAdapter.DeleteEventListener deleteEventListener;
	}

	/**
	 * Renders goods rows from the activity's goodsData. defaultPic is decoded once here and used
	 * as both the loading and the failure image.
	 */
	public class GoodsAdapter extends BaseAdapter {
		Bitmap defaultPic;
		private Context context;
		private LayoutInflater mInflater;
		private FinalBitmap fb;

		public GoodsAdapter(Context context) {
			this.context = context;
			this.mInflater = LayoutInflater.from(context);
			this.fb = FinalBitmap.create(context);
			this.defaultPic = BitmapFactory.decodeResource(context.getResources(), R.drawable.content_img_default);
		}

		/**
		 * Clears the activity's shared goodsData, so the change shows up in the list once
		 * notifyDataSetChanged is called.
		 */
		public void clear() {
			if (goodsData != null) {
				goodsData.clear();
			}
		}

		public List<MyCollectionVo> getDataList() {
			return goodsData;
		}

		@Override
		public int getCount() {
			return goodsData.size();
		}

		@Override
		public MyCollectionVo getItem(int position) {
			return goodsData.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.shop_activity_mycollection_item, null);
				holder.goodsImage = (ImageView) convertView.findViewById(R.id.commodity_iv_img);
				holder.goodsTitle = (TextView) convertView.findViewById(R.id.commodity_tv_title);
				holder.dhNum = (TextView) convertView.findViewById(R.id.commodity_tv_dh);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			MyCollectionVo goods = getItem(position);
			// The image URL is the host from the latest goods response followed by the item's
			// img_url.
			fb.display(holder.goodsImage, host + goods.getImg_url(), defaultPic, defaultPic);

			holder.goodsTitle.setText(goods.getName());
			// The price text depends on which of price and cash TextUtil.isZeroOrNull accepts. If
			// only price passes, the text shows cash in yuan; if only cash passes, it shows price
			// in 辣椒币. Otherwise it shows both, as in "￥12元+300辣椒币".
			if (TextUtil.isZeroOrNull(goods.getPrice()) && !TextUtil.isZeroOrNull(goods.getCash())) {
				holder.dhNum.setText(String.format("￥%s元", goods.getCash()));
			} else if (TextUtil.isZeroOrNull(goods.getCash()) && !TextUtil.isZeroOrNull(goods.getPrice())) {
				holder.dhNum.setText(String.format("%s辣椒币", goods.getPrice()));
			} else {
				holder.dhNum.setText(String.format("￥%s元+%s辣椒币", goods.getCash(), goods.getPrice()));
			}
			return convertView;
		}

		class ViewHolder {
			ImageView goodsImage;
			TextView goodsTitle;
			TextView dhNum;
		}
	}

	/**
	 * 资讯收藏
	 * 
	 */
	public class CollectNewsAdapter extends BaseAdapter {
		private String typeStr;

		@Override
		public int getItemViewType(int position) {
			if (newsData.get(position).getType().equals("2")) {
				return 0;
			} else {
				return 1;
			}
		}

		@Override
		public int getViewTypeCount() {
			// Must equal the number of distinct values getItemViewType returns, here 0 and 1.
			return 2;
		}

		@Override
		public int getCount() {
			System.out.println("newsData.size()=" + newsData.size());
			return newsData.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Both placeholder bitmaps are decoded again on every getView call.
			Bitmap loadingBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.personalcenter_function_profile);
			Bitmap laodfailBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.default12);
			// This local type is the row's view type and hides the activity's category field
			// within this method.
			int type = getItemViewType(position);
			if (type == 0) { // 3张图片
				ThreeImageHolder threeHolder = null;
				if (convertView == null) {
					threeHolder = new ThreeImageHolder();
					View newsView = View.inflate(MyCollectActivity.this, R.layout.news_listview_item_third, null);
					threeHolder.news_listview_item_tv1 = (TextView) newsView.findViewById(R.id.news_listview_item_tv1);
					threeHolder.categoryLabel = (TextView) newsView.findViewById(R.id.textView1);
					threeHolder.ImageView01 = (ImageView) newsView.findViewById(R.id.ImageView01);
					threeHolder.ImageView02 = (ImageView) newsView.findViewById(R.id.ImageView02);
					threeHolder.ImageView03 = (ImageView) newsView.findViewById(R.id.ImageView03);
					newsView.setTag(threeHolder);
					convertView = newsView;
				} else {
					threeHolder = (ThreeImageHolder) convertView.getTag();
				}
				threeHolder.news_listview_item_tv1.setText(newsData.get(position).getTitle());
				

				// All three images are loaded from ConnectionUtil.localUrl followed by img_url,
				// img_url1 and img_url2 respectively.
				FinalBitmap.create(MyCollectActivity.this).display(threeHolder.ImageView01, ConnectionUtil.localUrl + newsData.get(position).getImg_url(), loadingBitmap, laodfailBitmap); 
				FinalBitmap.create(MyCollectActivity.this.context).display(threeHolder.ImageView02, ConnectionUtil.localUrl + newsData.get(position).getImg_url1(), loadingBitmap, laodfailBitmap);
				FinalBitmap.create(MyCollectActivity.this).display(threeHolder.ImageView03, ConnectionUtil.localUrl + newsData.get(position).getImg_url2(), loadingBitmap, laodfailBitmap);
			} else { // 单张图片
				SingleImageHolder singleHolder = null;
				if (convertView == null) {
					singleHolder = new SingleImageHolder();
					View newView = View.inflate(MyCollectActivity.this, R.layout.news_listview_item_single, null);
					singleHolder.news_listview_item_iv = (ImageView) newView.findViewById(R.id.news_listview_item_iv);
					singleHolder.news_listview_item_tv = (TextView) newView.findViewById(R.id.news_listview_item_tv);
					singleHolder.categoryLabel = (TextView) newView.findViewById(R.id.tv);
					newView.setTag(singleHolder);
					convertView = newView;
				} else {
					singleHolder = (SingleImageHolder) convertView.getTag();
				}

				// Type "3" items show their video thumbnail; other single-image items show
				// img_url.
				if (newsData.get(position).getType().equals("3")) {
					FinalBitmap.create(MyCollectActivity.this.context).display(singleHolder.news_listview_item_iv, ConnectionUtil.localUrl + newsData.get(position).getVideo_img(), loadingBitmap, laodfailBitmap);
				} else {
					FinalBitmap.create(MyCollectActivity.this.context).display(singleHolder.news_listview_item_iv, ConnectionUtil.localUrl + newsData.get(position).getImg_url(), loadingBitmap, laodfailBitmap);
				}
				singleHolder.news_listview_item_tv.setText(newsData.get(position).getTitle());
			}
			return convertView;
		}

		class ThreeImageHolder {
			TextView categoryLabel;
			TextView news_listview_item_tv1;
			ImageView ImageView01;
			ImageView ImageView02;
			ImageView ImageView03;
		}

		class SingleImageHolder {
			TextView categoryLabel;
			ImageView news_listview_item_iv;
			TextView news_listview_item_tv;
		}
	}

	private ImageView line; // 底部横线

}
