/*
 * Shows one video tip looked up by the "id" extra, with its preview image, praise and collect
 * toggles, sharing and a paged comment list with pull-to-refresh. onCreate finds the views and
 * sets listeners, then starts the detail request and the first comment page. Each network action
 * runs in its own MyAsyncTask whose after callback updates fields and views. Praise, collect and
 * comment counts live in int fields and are copied into disVo, which backResult returns to the
 * caller as the activity result. pageNum is shared by header refresh, footer load and getHotData.
 */
package com.belrano.baoliao.activity;

import andbase.view.pullview.AbPullToRefreshView;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.belrano.baoliao.bean.BaoLiaoDetailVo;
import com.belrano.baoliao.bean.BaoLiaoVedioBean;
import com.belrano.baoliao.bean.BaseVo;
import com.belrano.baoliao.bean.LikeIsPraiseVo;
import com.belrano.baoliao.bean.ShareResultVo;
import com.belrano.baoliao.dialog.VoteDetailsInputDialog;
import com.belrano.baoliao.imp.RemoteImpl;
import com.belrano.baoliao.task.MyAsyncTask;
import com.belrano.pridenix.R;
import com.belrano.pridenix.activity.VideoHActivity;
import com.belrano.pridenix.adapter.NoImgCommentAdapter;
import com.belrano.pridenix.bean.CollectionBean;
import com.belrano.pridenix.bean.NewsCommentBean;
import com.belrano.pridenix.bean.NewsGetCommentBean;
import com.belrano.pridenix.config.Constants;
import com.belrano.pridenix.http.ConnectionUtil;
import com.belrano.pridenix.util.LogUtil;

import java.util.ArrayList;

import net.tsz.afinal.FinalBitmap;

public class BaoliaoVedioActivity extends ShareAbstractActivity implements View.OnClickListener,
        AbPullToRefreshView.OnHeaderRefreshListener, AbPullToRefreshView.OnFooterLoadListener {

    /**
     * Intent extra keys; DISVO, ITEM and IS_DELETE name the values backResult writes into the
     * result intent.
     */
    public static String ID = "id";
    public static String ITEM = "item";
    public static String DISVO = "disVo";
    public static String IS_DELETE = "isdelete";
    private String id;
    private ImageView baoliao_listview_iv;
    private TextView baoliao_listview_collect;
    private TextView baoliao_listview_zan;
    private TextView baoliao_listview_zhuanfa;
    private TextView baoliao_listview_share;
    private VoteDetailsInputDialog inputDialog;
    private MyAsyncTask<BaoLiaoDetailVo> detailTask;
    private Context context;
    private MyAsyncTask<ShareResultVo> shareTask;
    private MyAsyncTask<BaseVo> shareSuccessTask;
    /**
     * Holds only the values changed on this screen (counts, praise and collect state) for the
     * caller; it starts empty in initView and is not filled from the loaded detail.
     */
    private BaoLiaoDetailVo disVo;
    private BaoLiaoVedioBean baoLiaoVedioBean;
    private String videoUrl;
    private MyAsyncTask<LikeIsPraiseVo> praiseTask;
    /**
     * Praise and collect state strings from the server; both stay null until the detail request
     * succeeds.
     */
    private String isPraise;
    private String isCollect;
    private MyAsyncTask<CollectionBean> collectTask;
    private TextView hotCommentLayout;
    //最新评论数据
    private ListView hotCommentList;
    private NoImgCommentAdapter adapter;
    /**
     * List position sent by the caller in the "item" extra, or -1 if it is absent; returned
     * unchanged in backResult.
     */
    private int item;
    /**
     * Parsed from the server's count strings in initData and then changed locally by each
     * successful action.
     */
    private int commentCount = 0;
    private boolean isDelete = false;
    private MyAsyncTask<BaseVo> deleteTask;
    //评论数据请求
    MyAsyncTask<NewsGetCommentBean> commentDataLoad;
    /**
     * Comment page index, starting at 0. Header refresh and a posted comment reset it to 0 and footer load adds 1.
     * Each page asks for 5 comments.
     */
    private byte pageNum = 0;
    private ArrayList<NewsGetCommentBean.NewsGetCommentItemBean> pinglulist = new ArrayList<>();
    private FinalBitmap fb;
    private int praiseCount = 0;
    private String title;
    private TextView show_dialog_btn;
    //发表评论请求
    MyAsyncTask<NewsCommentBean> sendPinglun;
    // 刷新布局
    private AbPullToRefreshView pulltorefresh;
    private MyAsyncTask<BaoLiaoVedioBean> disListTask;
    private String message;
    /**
     * The tip id is appended to this base to build the share link in onClick.
     */
    private static final String SHARE_URL = ConnectionUtil.BAOLIAO_SHARE_URL;
    String collectOrNot = "";
    private int collectCount = 0;
    private String praiseOrNot;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.baoliao_vedio_detail);
        id = getIntent().getStringExtra("id");
        title = getIntent().getStringExtra("title");
        // Must be set before initView, which builds the input dialog with this context.
        context = this;
        initView();
        // initEvent needs the views and the dialog that initView creates, so the order of these
        // calls matters.
        initEvent();
        initData();
        getHotData(id);
        // setData reads fb only from the detail task's after callback, so fb has to be set before
        // that callback runs.
        fb = FinalBitmap.create(context);
    }

    /**
     * Loads the tip detail. Only a non-null result with code "0" is stored and shown, and a failed
     * request shows a toast.
     */
    private void initData() {
        disListTask = new MyAsyncTask<BaoLiaoVedioBean>(context, "正在加载数据", true) {
            @Override
            public void exception() {
                showShortToastMessage("服务器异常");
            }

            @Override
            public BaoLiaoVedioBean before(Void... params) throws Exception {
                return RemoteImpl.getInstance().getBaoLiaoVedioBean(Constants.userName, id);
            }

            @Override
            public void after(BaoLiaoVedioBean result) {
                if (result != null && result.getCode().equals("0")) {
                    baoLiaoVedioBean = result;
                    videoUrl = result.getVideo_url();
                    isPraise = result.getIfPraise();
                    isCollect = result.getIfCollect();
                    // Each count is parsed on its own, so one bad value does not stop the others:
                    // "12" gives 12, while "" or null throws NumberFormatException and keeps the
                    // old value, 0 on first load.
                    try {
                        praiseCount = Integer.valueOf(result.getDis_praise_count());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    try {
                        commentCount = Integer.valueOf(result.getDis_comments_count());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    try {
                        collectCount = Integer.valueOf(result.getDis_collect_count());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    setData();
                }
            }
        };
        disListTask.execute();
    }

    /**
     * The image URL is host, "/" and file name, so imgHost "h" and video_img "a.jpg" give
     * "h/a.jpg". The praise label shows the raw server string, and a collect state that is neither
     * IS_YES nor IS_NO leaves the layout's label text.
     */
    protected void setData() {
        fb.display(baoliao_listview_iv, baoLiaoVedioBean.getImgHost() + "/" + baoLiaoVedioBean.getVideo_img());
        baoliao_listview_zan.setText("点赞" + baoLiaoVedioBean.getDis_praise_count());
        if (Constants.IS_YES.equals(isCollect)) {
            baoliao_listview_collect.setText("已收藏");
        } else if (Constants.IS_NO.equals(isCollect)) {
            baoliao_listview_collect.setText("收藏");
        }
    }

    private void initEvent() {
        baoliao_listview_iv.setOnClickListener(this);
        baoliao_listview_collect.setOnClickListener(this);
        baoliao_listview_zan.setOnClickListener(this);
        baoliao_listview_zhuanfa.setOnClickListener(this);
        baoliao_listview_share.setOnClickListener(this);
        show_dialog_btn.setOnClickListener(this);
        // inputString posts the typed comment. doOk calls onResume directly, then copies the
        // current comment count into disVo and updates the result.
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
    }

    private void initView() {
        baoliao_listview_iv = (ImageView) findViewById(R.id.baoliao_listview_iv);
        baoliao_listview_collect = (TextView) findViewById(R.id.baoliao_listview_collect);
        baoliao_listview_zan = (TextView) findViewById(R.id.baoliao_listview_zan);
        baoliao_listview_zhuanfa = (TextView) findViewById(R.id.baoliao_listview_zhuanfa);
        baoliao_listview_share = (TextView) findViewById(R.id.baoliao_listview_share);
        hotCommentList = (ListView) findViewById(R.id.detail_listview);
        show_dialog_btn = (TextView) findViewById(R.id.show_dialog_btn);
        pulltorefresh = (AbPullToRefreshView) findViewById(R.id.pulltorefresh);
        pulltorefresh.setOnHeaderRefreshListener(this);
        pulltorefresh.setOnFooterLoadListener(this);
        hotCommentLayout = (TextView) findViewById(R.id.rl_hot);
        inputDialog = new VoteDetailsInputDialog(context);
        disVo = new BaoLiaoDetailVo();
        item = getIntent().getIntExtra("item", -1);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Opens the comment dialog only when intentLoginActivity() returns false and the user
            // is not stopped from speaking; the share button does the same below.
            case R.id.show_dialog_btn:
                if (!intentLoginActivity()) {
                    if (!Constants.usre_is_speak.equals(Constants.usre_stop_speak)) {
                        inputDialog.show();
                    } else {
                        showShortToastMessage(getResources().getString(R.string.stop_speak));
                    }
                }
                break;
            // Starts the addJiFen request and opens the player at the same time. videoUrl is still
            // null if the detail has not loaded yet.
            case R.id.baoliao_listview_iv://视频
                addJiFen();
                Intent intent = new Intent(context, VideoHActivity.class);
                intent.putExtra("videourl", videoUrl);
                intent.putExtra("title", "视频");
                context.startActivity(intent);
                break;
            // The target state is the opposite of the current one, and the toast text for success
            // is picked at the same time. If isCollect matches neither constant, the previous
            // collectOrNot is sent again.
            case R.id.baoliao_listview_collect:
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
            case R.id.baoliao_listview_zan:
                if (!intentLoginActivity()) {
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
            // Shares the title with a link made from SHARE_URL and the id.
            case R.id.baoliao_listview_zhuanfa:
                if (!intentLoginActivity()) {
                    setShare(null, title, 2, null, SHARE_URL + id);
                }
                break;
            case R.id.baoliao_listview_share:
                if (!intentLoginActivity()) {
                    if (Constants.usre_is_speak.equals(Constants.usre_stop_speak)) {
                        showShortToastMessage(getResources().getString(R.string.stop_speak));
                    } else {
                        inputDialog.show();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Uses the pridenix MyAsyncTask class, not the baoliao one; its result and any error are
     * ignored.
     */
    private void addJiFen() {
        com.belrano.pridenix.nettask.MyAsyncTask<String> task =
                new com.belrano.pridenix.nettask.MyAsyncTask<String>(this, true) {
            @Override
            public void exception() {
            }

            @Override
            public String execInBackground(Void... params) throws Exception {
                return RemoteImpl.getInstance().sendJiFen();
            }

            @Override
            public void after(String result) {
            }
        };
        task.execute();
    }

    //收藏
    private void getCollectData(final String collectOrNot) {
        collectTask = new MyAsyncTask<CollectionBean>(false, this) {
            @Override
            public void exception() {
            }

            @Override
            public CollectionBean before(Void... params) throws Exception {
                byte action;
                if ("1".equals(collectOrNot)) {
                    action = 1;
                } else {
                    action = 2;
                }
                Log.e("WJX", "id=" + Constants.pId + "=" + Constants.userId + "ID" + ID);
                return com.belrano.pridenix.imp.RemoteImpl.getInstance().getNewsDetailCollectionState("2", action, id);

            }

            @Override
            public void after(CollectionBean result) {
                if (result != null) {
                    if ("0".equals(result.getCode())) {
                        showShortToastMessage(message);
                        if (Constants.IS_NO.equals(isCollect)) {
                            baoliao_listview_collect.setText("已收藏");
                            collectCount++;
                        } else if (Constants.IS_YES.equals(isCollect)) {
                            baoliao_listview_collect.setText("收藏");
                            collectCount--;
                        }
                        if ("1".equals(collectOrNot)) {
                            isCollect = "1";
                        } else {
                            isCollect = "0";
                        }
                        disVo.setDis_collect_count(String.valueOf(collectCount));
                        disVo.setIfCollect(isCollect);
                        backResult();
                    } else {
                        showShortToastMessage(getString(R.string.loading_fail));
                    }
                }
            }
        };
        collectTask.execute();
    }

    /**
     * Posts the comment with type "2". On code "0" the count is raised before it is stored, so 7
     * becomes 8, and the list reloads from page 0. A null result shows the failure toast, and any
     * other code shows nothing.
     */
    public void setComment(final String commentContent) {
        sendPinglun = new MyAsyncTask<NewsCommentBean>(false, context) {
            @Override
            public void exception() {
                showShortToastMessage("网络异常");
            }

            @Override
            public NewsCommentBean before(Void... params) throws Exception {
                return com.belrano.pridenix.imp.RemoteImpl.getInstance().sendNewsComment("2", commentContent, id);
            }

            @Override
            public void after(NewsCommentBean result) {
                if (result == null) {
                    showShortToastMessage(getResources().getString(R.string.comment_fail));
                } else if ("0".equals(result.getCode())) {
                    disVo.setDis_comments_count(String.valueOf(++commentCount));
                    backResult();
                    showShortToastMessage(getResources().getString(R.string.comment_success));
                    // Reloads from the first page, so the new comment shows at the top.
                    pageNum = 0;
                    getHotData(id);
                }
            }
        };
        sendPinglun.execute();
    }

    /**
     * Writes the current disVo, item and delete flag into the launching intent and sets it as the
     * result on every call, so the values from the last call before finishing are the ones
     * returned. Result code 0 is the value of Activity.RESULT_CANCELED.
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
        this.setResult(0, intent);
    }

    //点赞
    private void getPraiseData(final String praiseOrNot) {
        praiseTask = new MyAsyncTask<LikeIsPraiseVo>(false, this) {
            @Override
            public void exception() {
            }

            @Override
            public LikeIsPraiseVo before(Void... params) throws Exception {
                return RemoteImpl.getInstance().getPraiseData(id, "3", praiseOrNot);
            }

            @Override
            public void after(LikeIsPraiseVo result) {
                if (result != null) {
                    if ("0".equals(result.getCode())) {
                        showShortToastMessage(message);
                        if (Constants.IS_NO.equals(isPraise)) {
                            praiseCount++;
                        } else if (Constants.IS_YES.equals(isPraise)) {
                            praiseCount--;
                        }
                        isPraise = result.getIsPraise();
                        disVo.setIfPraise(isPraise);
                        disVo.setDis_praise_count(String.valueOf(praiseCount));
                        backResult();
                        baoliao_listview_zan.setText("点赞" + String.valueOf(praiseCount));
                    } else {
                        showShortToastMessage(getString(R.string.loading_fail));
                    }
                }
            }
        };
        praiseTask.execute();
    }

    /**
     * 拉取评论数据
     */
    public void getHotData(final String disId) {
        commentDataLoad = new MyAsyncTask<NewsGetCommentBean>(false, context) {
            @Override
            public void exception() {
                if (pageNum > 0) {
                    pageNum--;
                }
                pulltorefresh.onHeaderRefreshFinish();
                pulltorefresh.onFooterLoadFinish();
            }

            @Override
            public NewsGetCommentBean before(Void... params) throws Exception {
                return com.belrano.pridenix.imp.RemoteImpl.getInstance().getNewsCommentList(disId, pageNum, (byte) 5, "2");
            }

            @Override
            public void after(NewsGetCommentBean result) {
                // A later page that fails is asked for again on the next pull-up.
                if (pageNum > 0 && (result == null || !"0".equals(result.getCode()))) {
                    pageNum--;
                }
                // Page 0 replaces the list and later pages are added to its end. A new adapter is
                // set on each load, and the header label is hidden, keeping its space, while the
                // list is empty.
                if (result != null) {
                    if (result.getCode().equals("0")) {
                        if (null != result.getList()) {
                            if (pageNum == 0) {
                                pinglulist.clear();
                            }
                            pinglulist.addAll(result.getList());
                            adapter = new NoImgCommentAdapter(context, pinglulist);
                            hotCommentList.setAdapter(adapter);
                        }
                    }
                    if (pinglulist.size() <= 0) {
                        hotCommentLayout.setVisibility(View.INVISIBLE);
                    } else {
                        hotCommentLayout.setVisibility(View.VISIBLE);
                    }
                }
                pulltorefresh.onHeaderRefreshFinish();
                pulltorefresh.onFooterLoadFinish();
            }
        };
        commentDataLoad.execute();
    }

    /**
     * Reloading from page 0 clears the list in getHotData, and footer loading is turned back on
     * for the view.
     */
    @Override
    public void onHeaderRefresh(AbPullToRefreshView view) {
        pageNum = 0;
        getHotData(id);
        pulltorefresh.setLoadMoreEnable(true);
    }

    @Override
    public void onFooterLoad(AbPullToRefreshView view) {
        // Raised before the request, which then asks for the next page. A failed load rolls the
        // value back.
        pageNum++;
        getHotData(id);
    }
}
