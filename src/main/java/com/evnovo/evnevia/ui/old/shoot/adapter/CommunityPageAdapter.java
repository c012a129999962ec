/*
 * Pager adapter whose position 0 is a HotFragment and position 1 a FollowMakeFragment. Each
 * fragment it creates is cached in a map, so later `getItem` calls for the same position return
 * the same instance. `getCount` reports a single page, so the pager only asks for position 0.
 */
package com.evnovo.evnevia.ui.old.shoot.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.evnovo.evnevia.ui.old.shoot.fragment.FollowMakeFragment;
import com.evnovo.evnevia.ui.old.shoot.fragment.HotFragment;

import java.util.HashMap;

public class CommunityPageAdapter extends FragmentStatePagerAdapter {


    /**
     * Keyed by page position; entries stay for the adapter's lifetime.
     */
    private HashMap<Integer, Fragment> mFragmentHashMap = new HashMap<>();

    public CommunityPageAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return createFragment(position);
    }

    private Fragment createFragment(int position) {
        Fragment fragment = mFragmentHashMap.get(position);
        if (null == fragment) {
            // A position other than 0 or 1 matches no case and returns null.
            switch (position) {
                case 0:
                    fragment = new HotFragment();
                    mFragmentHashMap.put(position, fragment);
                    break;
                case 1:

                    fragment = new FollowMakeFragment();
                    mFragmentHashMap.put(position, fragment);
                    break;
            }

        }
        return fragment;
    }

    @Override
    public int getCount() {
        // With a count of 1, the pager never shows position 1.
        return 1;
    }
}
