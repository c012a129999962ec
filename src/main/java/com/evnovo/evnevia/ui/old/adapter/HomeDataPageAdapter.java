/*
 * Supplies search-result pages to a ViewPager, with the page count taken from
 * SearchActivity.TAB_BAR. Position 0 is a recipe search and position 1 a works search. Fragments
 * are created lazily, started with the current keyword and cached by position, so updateWords can
 * re-run the search on pages that already exist. Pages created before any keyword is set search
 * with null.
 */
package com.evnovo.evnevia.ui.old.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.evnovo.evnevia.ui.home.SearchActivity;
import com.evnovo.evnevia.ui.old.shoot.fragment.SearchOpusFragment;
import com.evnovo.evnevia.ui.old.shoot.fragment.SearchRecipeFragment;

import java.util.HashMap;

/**
 * 搜索结果ViewPager适配器
 *
 */
public class HomeDataPageAdapter extends FragmentStatePagerAdapter {
    /**
     * Keyed by page position and never cleared. When the state adapter asks again after dropping a
     * page, the same cached instance is returned instead of a new one.
     */
    private HashMap<Integer, Fragment> mFragmentHashMap = new HashMap<>();
    private String keyWords;

    public HomeDataPageAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return createFragment(position);
    }

    @Override
    public int getCount() {
        return SearchActivity.TAB_BAR.length;
    }

    /**
     * 按位置创建并缓存Fragment
     */
    private Fragment createFragment(int position) {
        // A cached fragment is returned as-is, without re-running the search.
        Fragment fragment = mFragmentHashMap.get(position);
        if (fragment == null) {
            switch (position) {
                case 0:
                    // The search starts right after construction, before the pager attaches the
                    // fragment, using whatever keyword is stored at that moment.
                    fragment = new SearchRecipeFragment();
                    ((SearchRecipeFragment) fragment).searchRecipe(keyWords,true);
                    mFragmentHashMap.put(position, fragment);
                    break;
                case 1:
                    fragment = new SearchOpusFragment();
                    ((SearchOpusFragment) fragment).searchRecipe(keyWords,true);
                    mFragmentHashMap.put(position, fragment);
                    break;
            }
        }
        return fragment;
    }

    /**
     * Stores the keyword for fragments created later and re-runs the search on the cached ones
     * (only the pages that exist: with one tab there is no works page).
     */
    public void updateWords(String keyWords) {
        // Stored first so pages created later start with the new keyword.
        this.keyWords = keyWords;
        if (mFragmentHashMap.get(0) != null) {
            ((SearchRecipeFragment) mFragmentHashMap.get(0)).searchRecipe(keyWords,true);
        }
        if (mFragmentHashMap.get(1) != null) {
            ((SearchOpusFragment) mFragmentHashMap.get(1)).searchRecipe(keyWords,true);
        }
    }
}
