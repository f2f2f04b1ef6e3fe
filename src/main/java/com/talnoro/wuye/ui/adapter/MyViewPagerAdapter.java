/*
 * Feeds a list of fragments, given at construction, to a pager that keeps the fragments it
 * creates; pages follow list order.
 */
package com.talnoro.wuye.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class MyViewPagerAdapter extends FragmentPagerAdapter{
	
	/**
	 * The initial empty list is replaced by whatever the constructor receives, including null.
	 */
	private List fragments = new ArrayList();
    
    public MyViewPagerAdapter(FragmentManager fm,List list) {
        super(fm);
        this.fragments = list;
    }
    
    @Override
    public void destroyItem(ViewGroup container, int position, Object object)   {  
        super.destroyItem(container, position, object);
    } 
    
    @Override
	public int getCount(){
    	return fragments==null?0:fragments.size();	
	}
	
	@Override
	public Fragment getItem(int position) {
		// Returns null for a null or empty list; otherwise the position must lie within the list.
		return fragments==null||fragments.size()==0?null:(Fragment)fragments.get(position);
	}

}
