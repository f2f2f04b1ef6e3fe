/*
 * Keeps the guide screen's dot indicator in step with the pager. On each page selection it walks
 * the activity's pointViews array and marks only the dot at the selected index. The scroll
 * callbacks do nothing.
 */
package com.talnoro.wuye.ui.activity;

import android.support.v4.view.ViewPager.OnPageChangeListener;

import com.talnoro.wuye.R;

// 自定义ViewPage变化监听器
public class GuidePageChangeListener implements OnPageChangeListener
{
    final StartUpActivity activity;
    
    // 页面滚动时调用  
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        
    }

    // 页面选择响应函数
    @Override
    public void onPageSelected(int position) {
        // The page position is used directly as a dot index, so pointViews needs one entry per
        // page; selecting page 2 of 4 highlights dot 2 and resets dots 0, 1 and 3.
        for (int i = 0; i < this.activity.pointViews.length; i++)
        {
            if (i == position)
            {
                this.activity.pointViews[i].setBackgroundResource(R.drawable.point_selected); 
            }
            else
            {
            	this.activity.pointViews[i].setBackgroundResource(R.drawable.point_normal);
            }
        }
    }

    // 滚动状态改变时调用
    @Override
    public void onPageScrollStateChanged(int state) {
        
    }

	public GuidePageChangeListener(StartUpActivity activity) {
		this.activity = activity;
	}
}
