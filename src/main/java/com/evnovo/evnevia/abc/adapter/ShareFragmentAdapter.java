/*
 * Gives a ViewPager a fixed set of fragments, one page per array entry, with the title at the same
 * index as its tab text.
 */
package com.evnovo.evnevia.abc.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * Pages of fixed fragments with their tab titles, in array order.
 */
public class ShareFragmentAdapter extends FragmentPagerAdapter {

    private final Fragment[] fragments;
    private final String[] titles;

    public ShareFragmentAdapter(FragmentManager fm, Fragment[] fragments, String[] titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments[position];
    }

    @Override
    public int getCount() {
        // The page count follows the fragments array. Titles must have at least as many entries,
        // or getPageTitle throws for the extra pages.
        return fragments.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
