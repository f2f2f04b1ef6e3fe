/*
 * Paged comment list filtered by star level. Six star buttons and the back arrow share one
 * listener, and loadComments posts p_api_adminCEC for the current page and level with a callback
 * holding the activity. Scrolling to the footer and stopping shows the footer's progress bar, and
 * two seconds later a refresh task holding the activity runs.
 */
package com.talnoro.wuye.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talnoro.wuye.R;
import com.talnoro.wuye.model.api.CecApi;
import com.talnoro.wuye.session.UserSessionManager;
import com.talnoro.wuye.ui.adapter.CommentListAdapter;
import com.talnoro.wuye.util.ActivityManager;
import com.talnoro.wuye.util.Logger;

import java.util.HashMap;
import java.util.Map;

public class CommentStatisticActivity extends BaseActivity implements AbsListView.OnScrollListener{

	private ImageView backImage;
	private TextView titleText;
	private ListView listView;
	private View footerView;
	private int lastVisibleItem;
	ProgressBar progressBar;
	private Handler handler;
	CommentListAdapter adapter;
	TextView allButton;
	TextView fiveStarButton;
	TextView fourStarButton;
	TextView threeStarButton;
	TextView twoStarButton;
	TextView oneStarButton;
	/**
	 * Next page to request; loadComments sends the current value and then increments it, so the
	 * first call asks for page 1 and leaves 2.
	 */
	int page = 1;
	/**
	 * -1 means no level filter and is sent as a null iLevel; the field is public and mutable, so
	 * other classes can change it before the next load.
	 */
	public int level = -1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		ActivityManager.getInstance().addActivity(this);
		
		Logger.logInfo("------CommentStatisticActivity------>>");
		
		setContentView(R.layout.activity_comment_statistic);
		
		backImage = (ImageView) findViewById(R.id.iv_back);
		titleText = (TextView) findViewById(R.id.tv_title);
		titleText.setText("评论统计");
		backImage.setOnClickListener(clickListener);
		
		handler = new Handler();
		
		allButton = (TextView) findViewById(R.id.tv_all);
		// Highlighted at start to match the initial level of -1.
		allButton.setBackgroundColor(getResources().getColor(R.color.bg_red_black));
		fiveStarButton = (TextView) findViewById(R.id.tv_five_star);
		fourStarButton = (TextView) findViewById(R.id.tv_four_star);
		threeStarButton = (TextView) findViewById(R.id.tv_three_star);
		twoStarButton = (TextView) findViewById(R.id.tv_two_star);
		oneStarButton = (TextView) findViewById(R.id.tv_one_star);
		
		allButton.setOnClickListener(clickListener);
		fiveStarButton.setOnClickListener(clickListener);
		fourStarButton.setOnClickListener(clickListener);
		threeStarButton.setOnClickListener(clickListener);
		twoStarButton.setOnClickListener(clickListener);
		oneStarButton.setOnClickListener(clickListener);
		
		footerView = getLayoutInflater().inflate(R.layout.item_load_more, null);
		progressBar = (ProgressBar) footerView.findViewById(R.id.pg);
		progressBar.setVisibility(View.GONE);
		listView = (ListView) findViewById(R.id.lv_listview);
		// The footer comes after the adapter's items and is not counted by adapter.getCount(),
		// which the bottom check below relies on.
		listView.addFooterView(footerView);
		adapter = new CommentListAdapter(this); 
		listView.setAdapter(adapter);
		listView.setOnScrollListener(this);
		
		//请求评论统计数据
		loadComments();
		
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	View.OnClickListener clickListener = new CommentStatisticClickListener(this);

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Index of the last visible row, with the footer counted in the numbering.
		lastVisibleItem = firstVisibleItem + visibleItemCount - 1;  
		
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// 滚动到底部并且拖动停止时刷新页面
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
				&& lastVisibleItem == adapter.getCount()) {
			// With 10 comments, the rows are indexes 0 to 9 and the footer is index 10, so
			// lastVisibleItem equals getCount() exactly when the footer is in view.
			progressBar.setVisibility(View.VISIBLE);
			// The Handler was created in onCreate on the main thread, so the task runs there after
			// 2000 ms.
			handler.postDelayed(new CommentStatisticRefreshTask(this), 2000);
		}
	}
	
	final void loadComments(){
		//请求评论统计数据
		Map<String, Object> reqParams = new HashMap<String, Object>();
		reqParams.put("iUserId", UserSessionManager.getInstance().getUserId());
		reqParams.put("iLevel", level == -1 ? null : level);
		// Post-increment: the request carries the old value, and page advances whether or not the
		// request succeeds.
		reqParams.put("page", page++);
		reqParams.put("rows", 10);
		
		this.sendRequestAsUser("p_api_adminCEC", reqParams, CecApi.getType(), new CommentStatisticCallback(this));
	}
}
