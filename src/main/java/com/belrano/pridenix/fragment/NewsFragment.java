/*
 * Builds the news tab on top of BaseFragment. The title bar is labelled, the right icon opens a
 * search popup, and the left icon opens login or the personal centre depending on whether a user
 * id is stored. When the view is created, a background task fetches the news categories. Its
 * result fills titlesArray and titlesIdArrays with a fixed first tab plus one tab per category,
 * and only then is the pager adapter attached, because the adapter's count reads titlesArray. If
 * the fetch throws, reLoadView is shown, and clicking it runs the fetch again.
 */
package com.belrano.pridenix.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belrano.pridenix.R;
import com.belrano.pridenix.activity.NewsSearchActivity;
import com.belrano.pridenix.activity.PersonCenterActivity;
import com.belrano.pridenix.bean.HotNewsList;
import com.belrano.pridenix.bean.NewsList;
import com.belrano.pridenix.bean.NewsTiltles;
import com.belrano.pridenix.config.Constants;
import com.belrano.pridenix.imp.RemoteImpl;
import com.belrano.pridenix.indicator.TabPageIndicator;
import com.belrano.pridenix.nettask.MyAsyncTask;
import com.belrano.pridenix.util.FlyUtil;
import com.belrano.pridenix.util.PxAndDip;
import com.pridenix.sinologin.activity.login.LoginActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：新闻fragment
 * 
 */
public class NewsFragment extends BaseFragment implements View.OnClickListener,SwipeRefreshLayout.OnRefreshListener {
    private Context context;
    private View view;
    private ListView listview;
	private ViewPager view_pager;
    private MyViewPagerFragmentAdapter adapter;
    private TabPageIndicator indicator;
    private List<NewsTiltles.NewsTitleItem> titles;
    /**
     * Static, so it is shared by every instance and holds the ids from the most recent successful
     * title fetch. Each entry is just its tab index as a string, for example "0", "1" and "2" when
     * two categories come back.
     */
    public static String[] titlesIdArrays;
    private int viewPagerIndex;
    private final int GETTITLES = 0;
    private final int GETNEWSLIST = 1;
    private List<View> views = new ArrayList<View>();
    private HotNewsList hotNewsList;
    private NewsList newsList;
    private String[] titlesArray;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so the flag is already in place while BaseFragment's own
        // onCreate runs.
        isTemplate = true;
        super.onCreate(savedInstanceState);
    }

    @Override
    public View createViewAdded(LayoutInflater inflater, Bundle savedInstanceState) {
    	// titleView and the title bar icons come from BaseFragment. The activity is kept in
    	// context for the startActivity calls in onClick.
    	context = this.getActivity();
        titleView.setText("新闻");
        title_bar_iv_left.setVisibility(View.INVISIBLE);
        view = inflater.inflate(R.layout.fragment_news, null);
        // initView looks up the indicator and pager inside view, so it has to run after the
        // inflate above.
        initView();
        initData();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Called only from the title task's after(), once titlesArray is filled. getCount reads
     * titlesArray.length, so the adapter must not be set before that.
     */
    protected void setAdapter() {

        // Pages go into this fragment's child FragmentManager, so they follow its view.
        adapter = new MyViewPagerFragmentAdapter(getChildFragmentManager());
        view_pager.setAdapter(adapter);
        // Binds the tab strip to the pager and starts on tab 0, the fixed first tab.
        indicator.setViewPager(view_pager, 0);
        indicator.setVisibility(View.VISIBLE);
    }

    private void initView() {
    	 title_bar_iv_right.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showSearchAndAnimation();
				}
			});
    	 // reLoadView is shown only by the title task's exception(). A click on it is handled in
    	 // onClick, which starts the fetch again.
    	 reLoadView.setOnClickListener(this);
    	 indicator = (TabPageIndicator) view.findViewById(R.id.indicator);
    	 view_pager = (ViewPager) view.findViewById(R.id.view_pager);
    	 title_bar_iv_right.setBackgroundResource(R.drawable.news_search);
    	 title_bar_iv_left.setOnClickListener(this);         
    }

	protected void showSearchAndAnimation() {
		View popView = View.inflate(mHomeActivity,R.layout.news_pop_search,null);
		final PopupWindow pop = new PopupWindow(popView,WindowManager.LayoutParams.WRAP_CONTENT,WindowManager.LayoutParams.WRAP_CONTENT);
		
		final EditText news_edit = (EditText)popView.findViewById(R.id.news_edit);
		news_edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {  
		    @Override
		    public boolean onEditorAction(TextView v, int actionId,KeyEvent event) {  
		        boolean handled = false;  
		        // Either the keyboard's search action or an Enter key event starts the search.
		        // Returning true consumes the action so the editor does nothing further with it.
		        if(actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)){
		        	 intentToNewsSearchActivity(news_edit.getText().toString().trim());
		            handled = true;  
		        }  
		        return handled;  
		    }  
		});  
		ImageView news_pop_search_iv = (ImageView)popView.findViewById(R.id.news_pop_search_iv);
		news_pop_search_iv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The icon starts a search only when the box holds at least one character. The
				// text is trimmed only when it is passed on.
				if(!"".equals(news_edit.getText().toString()) && news_edit.getText().toString().length()>0){
					intentToNewsSearchActivity(news_edit.getText().toString().trim());
				}
			}
		});
		
		// A background drawable is set so that touches outside the popup can dismiss it, which
		// setOutsideTouchable relies on.
		pop.setBackgroundDrawable(new BitmapDrawable());
		pop.setOutsideTouchable(true);
		pop.setAnimationStyle(R.style.popanimation);
		pop.setWidth(PxAndDip.dip2px(mHomeActivity, 340));
		
		WindowManager.LayoutParams params = mHomeActivity.getWindow().getAttributes();
		// Dims the whole host window to 30% while the popup is up. The dismiss listener below
		// restores alpha 1, so every way of closing the popup undoes the dimming.
		params.alpha = 0.3f;
		mHomeActivity.getWindow().setAttributes(params);
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				WindowManager.LayoutParams lp = mHomeActivity.getWindow().getAttributes();
				lp.alpha = 1f;
				mHomeActivity.getWindow().setAttributes(lp);
			}
		});
        // The edit box gets focus and the soft keyboard is toggled open before the popup is shown.
        news_edit.requestFocus();
        InputMethodManager imm = (InputMethodManager) news_edit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);  
        // 得到InputMethodManager的实例  
        imm.toggleSoftInput(0,InputMethodManager.HIDE_NOT_ALWAYS);  
        // 这个方法是切换软键盘开启与关闭状态的  
 
        pop.setFocusable(true);  
		// Placed at the top of the window that holds the search icon, 70 pixels down.
		pop.showAtLocation(title_bar_iv_right,Gravity.TOP,0,70);
		news_edit.setFocusable(true);
	}

	protected void intentToNewsSearchActivity(String searchKey) {
		showShortToastMessage("跳转到搜索新闻页面");
		Intent intent = new Intent(mHomeActivity,NewsSearchActivity.class);
		// The search text travels to NewsSearchActivity under the extra key "trim".
		intent.putExtra("trim", searchKey);
		FlyUtil.intentForward(mHomeActivity, intent);
	}

	private void initData() {

    	getTitleData();
 
	}
    private void getTitleData() {
        MyAsyncTask<NewsTiltles> task = new MyAsyncTask<NewsTiltles>(
                mHomeActivity, false) {

            @Override
            public NewsTiltles execInBackground(Void... params)
                    throws Exception {
                // Runs off the main thread. A thrown exception leads to exception() rather than
                // after().
                return RemoteImpl.getInstance().getNewsTitles("101");
            }

            @Override
            public void after(NewsTiltles result) {
                // A null result leaves the pager without an adapter and does not show reLoadView.
                if (result != null) {
                    // 第一个标题固定为热点，其后为接口返回的分类
                    titlesArray= new String[result.getNews_cate().size() + 1];
                    titlesIdArrays = new String[result.getNews_cate().size()+1];
                    // The arrays are one longer than the category list. For three categories, both
                    // arrays have length 4: index 0 is the fixed title, index i takes the
                    // class_name of category i-1, and the ids are "0" to "3".
                    for(int i=0;i<result.getNews_cate().size()+1;i++){
                    	titlesIdArrays[i] = i+"";
                    	if(i==0){
                    		titlesArray[i]="热点";
                    	}else{
                    		titlesArray[i]=result.getNews_cate().get(i-1).getClass_name();
                    	}
                    }
                    // The raw category list, without the fixed first entry, is kept for the pages
                    // built in getItem.
                    titles = result.getNews_cate();
                    setAdapter();
                }
            }

            @Override
            public void exception() {
                reLoadView.setVisibility(View.VISIBLE);

            }
        };
        task.execute();
    }
    // 标题栏适配器
    private class MyViewPagerFragmentAdapter extends FragmentPagerAdapter {
        public MyViewPagerFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * FragmentPagerAdapter calls getItem only when no fragment is stored in the child manager
         * for that position yet, so each page object is built once and then reused. Every page
         * gets its position and the whole category list.
         */
        @Override
        public Fragment getItem(int position) {
            return new ViewPagerFragment(position, titles);
        }

        @Override
        public int getCount() {
            // Category count plus one, for the fixed first tab.
            return titlesArray.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Positions run from 0 to getCount()-1, so the modulo leaves the index unchanged and
            // keeps it inside the array.
            return titlesArray[position % titlesArray.length];
        }
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
		case R.id.reLoadView:
			// Hides the reload view and repeats the title fetch. On success, setAdapter attaches a
			// new adapter.
			reLoadView.setVisibility(View.GONE);
			initData();
			break;
		// An empty Constants.userId means no one is logged in, so the login screen opens instead
		// of the personal centre.
		case R.id.title_bar_iv_left:
			// 跳转到个人中心主页
			if (Constants.userId.isEmpty()) {
				// 去登录
				Intent intent = new Intent(context,LoginActivity.class);
				context.startActivity(intent);
			} else {
				// 去个人中心
				Intent intent = new Intent(context,PersonCenterActivity.class);
				context.startActivity(intent);
			}
		default:
			break;
		}
    }

	@Override
	public void onRefresh() {
	}
	
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
	}
}
