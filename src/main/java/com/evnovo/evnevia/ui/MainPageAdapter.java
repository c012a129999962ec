/*
 * Supplies the three pages of the main screen's pager. Each position gets its fragment made once
 * and kept in a map, so later getItem calls for that position return the same instance.
 */
package com.evnovo.evnevia.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.evnovo.evnevia.ui.device.DeviceFragment;
import com.evnovo.evnevia.ui.home.HomeFragment;
import com.evnovo.usercenter.ui.fragment.MyFragment;

import java.util.HashMap;

public class MainPageAdapter extends FragmentStatePagerAdapter {


    private HashMap<Integer, Fragment> mFragmentHashMap = new HashMap<>();

    public MainPageAdapter(FragmentManager fm) {
        // With this behaviour only the page on screen reaches the resumed state; the others stay
        // started.
        super(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @Override
    public Fragment getItem(int position) {
        return createFragment(position);
    }

    private Fragment createFragment(int position) {
        Fragment fragment = mFragmentHashMap.get(position);
        // Positions other than 0, 1 and 2 match no case and return null without caching anything.
        // getCount returning 3 keeps the pager within that range.
        if (fragment == null) {
            switch (position) {
                case 0:
                    fragment = new HomeFragment();
                    mFragmentHashMap.put(position, fragment);
                    break;
                case 1:
                    fragment = new DeviceFragment();
                    mFragmentHashMap.put(position, fragment);
                    break;
                case 2:
                    fragment = new MyFragment();
                    mFragmentHashMap.put(position, fragment);
                    break;
            }
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return 3;
    }

}
