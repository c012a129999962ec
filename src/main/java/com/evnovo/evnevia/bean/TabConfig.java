package com.evnovo.evnevia.bean;

import com.evnovo.evnevia.R;
import com.evnovo.evnevia.abc.fragment.DiscoverFragment;
import com.evnovo.evnevia.abc.mine.DeviceListFragment;
import com.evnovo.evnevia.abc.mine.InfoFragment;

/**
 * The tabs of the cooker app's main screen: their texts (also their tags), fragments, icons
 * (normal and selected) and the colour of a selected tab's text. All arrays run in tab order.
 */
public class TabConfig {

    public static String[] getTabsTxt() {
        return new String[]{"发现", "设备", "我的"};
    }

    public static Class[] getFragments() {
        return new Class[]{DiscoverFragment.class, DeviceListFragment.class, InfoFragment.class};
    }

    public static int[] getTabsImg() {
        return new int[]{R.drawable.tab_discover, R.drawable.tab_device, R.drawable.tab_mine};
    }

    public static int[] getTabsImgLight() {
        return new int[]{R.drawable.tab_discover_light, R.drawable.tab_device_light, R.drawable.tab_mine_light};
    }

    public static int[] getTabsTextColor() {
        return new int[]{R.color.color_ffc621, R.color.color_ffc621, R.color.color_ffc621};
    }
}
