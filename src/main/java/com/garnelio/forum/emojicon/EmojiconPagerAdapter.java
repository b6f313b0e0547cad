/*
 * Feeds a ViewPager from a caller-supplied list of fragments, kept by reference: position n
 * returns the nth fragment, and the page count is the list size.
 */
package com.garnelio.forum.emojicon;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

public class EmojiconPagerAdapter extends FragmentStatePagerAdapter {
	private List<Fragment> fragments;

	public EmojiconPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
		super(fm);
		this.fragments = fragments;
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}
}
