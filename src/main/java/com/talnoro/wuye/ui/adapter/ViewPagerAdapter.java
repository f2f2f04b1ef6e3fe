/*
 * Supplies fragments and tab titles to a pager. setFragmentsAndTitles swaps both arrays, getItem
 * and getCount read the fragment list, and getPageTitle reads the titles by the same position.
 */
package com.talnoro.wuye.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerAdapter extends FragmentPagerAdapter{
       
    private List fragments = new ArrayList();
    
    private String[] titles;
    
    /**
     * Does not notify the pager, so callers set the data before attaching the adapter or notify it
     * afterwards.
     */
    public void setFragmentsAndTitles(List fragments,String[] titles){
    	this.fragments = fragments;
    	this.titles = titles;
    }
        
    public ViewPagerAdapter(FragmentManager fm) {
        super(fm);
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

	@Override
	public CharSequence getPageTitle(int position) {
		// titles needs an entry for every fragment position, and a null titles array fails here.
		return titles[position];
	}

}
