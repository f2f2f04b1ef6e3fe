/*
 * Full-screen image browser that pages through the OrderDetailPicBean list passed in the "pics"
 * extra. It opens at the "position" extra, which defaults to 0. onCreate builds one DragImageView
 * per picture up front. The adapter looks that view up by the same index, loads the image path
 * into it, and adds it to the pager.
 */
package com.talnoro.wuye.ui.activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.talnoro.wuye.R;
import com.talnoro.wuye.cache.ImageLoaderHelper;
import com.talnoro.wuye.model.OrderDetailPicBean;
import com.talnoro.wuye.ui.widget.DragImageView;
import com.talnoro.wuye.util.ActivityManager;
import com.talnoro.wuye.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class ImgBrowseActivity extends BaseActivity {
	ViewPager pager;
	List views = new ArrayList();
	List pics = new ArrayList();
	private int position;
	OnPageChangeListener pageChangeListener = new ImgPageChangeListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityManager.getInstance().addActivity(this);
		Logger.logInfo("------ImgBrowseActivity------>>");
		setContentView(R.layout.activity_img_browse);
		// Callers must pass "pics"; the loop below reads pics.size() straight away.
		pics = (List) getIntent().getSerializableExtra("pics");
		position = getIntent().getIntExtra("position", 0);
		pager = (ViewPager) findViewById(R.id.view_pager);
		views = new ArrayList();
		// One view per picture keeps views.get(i) aligned with pics.get(i) in the adapter.
		for (int jv = 0; jv < pics.size(); jv++) {
			DragImageView dragImageView = new DragImageView(this, null);
			ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			dragImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
			dragImageView.setLayoutParams(lp);
			views.add(dragImageView);
		}
		pager.setOffscreenPageLimit(3);
		pager.setPageMargin(10);
		pager.setAdapter(new ImgBrowseActivity.MyAdapter(this));
		// Passing false jumps straight to the requested page without a scroll animation.
		pager.setCurrentItem(position, false);
		pager.setOnPageChangeListener(pageChangeListener);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	public static class MyAdapter extends PagerAdapter {
		final ImgBrowseActivity activity;

		public MyAdapter(ImgBrowseActivity activity) {
			super();
			this.activity = activity;
		}

		@Override
		public int getCount() {
			return activity.pics == null ? 0 : activity.pics.size();
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {

			OrderDetailPicBean imageBean = (OrderDetailPicBean) activity.pics.get(position);
			DragImageView temp = (DragImageView) activity.views.get(position);
			// The image is loaded again each time its page is instantiated.
			ImageLoaderHelper.getInstance().displayImage(imageBean.imgPath, temp);
			container.addView(temp);
			return temp;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// The view is only detached; it stays in views, so instantiateItem can add it back
			// later.
			container.removeView((View) object);
		}
	}
}
