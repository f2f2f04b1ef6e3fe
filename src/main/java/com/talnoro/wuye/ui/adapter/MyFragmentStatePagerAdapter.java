/*
 * Serves fragments from a list to a pager that may destroy fragments and restore their saved
 * state; a null list reports zero pages.
 */
package com.talnoro.wuye.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import java.util.List;

public class MyFragmentStatePagerAdapter extends FragmentStatePagerAdapter{
	
	private List fragments;
	
	@Override
	public void finishUpdate(ViewGroup container) {
		super.finishUpdate(container);
	}
	

	public int getCount(){
		
		return fragments==null?0:fragments.size();
		
	}
	
	public Fragment getItem(int position) {
		return (Fragment) fragments.get(position);
	}
	
	/**
	 * Passes a null FragmentManager to the superclass; being protected, only subclasses or this
	 * package can call it.
	 */
	protected MyFragmentStatePagerAdapter(){
		super(null);
	}
}
