/*
 * Maps this module's layout resource ids and view tags to the binding classes that wrap inflated
 * views, and maps binding variable ids to their names. A layout id is first turned into a small
 * local id from 1 to 25 through INTERNAL_LAYOUT_ID_LOOKUP, which picks a switch case. That case
 * then checks the root view's tag string before it constructs the binding. getLayoutId works in
 * the other direction, from a tag string back to a layout id, using InnerLayoutIdLookup, so both
 * tables and the switch must list the same 25 layouts with the same tag spellings. Layouts this
 * mapper does not know give null or 0, and collectDependencies names six further mappers.
 */
package com.evnovo.evnevia;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evnovo.evnevia.databinding.ActivityClassifyListSearchBindingImpl;
import com.evnovo.evnevia.databinding.ActivityClassifySearchBindingImpl;
import com.evnovo.evnevia.databinding.ActivityMainBindingImpl;
import com.evnovo.evnevia.databinding.ActivityThreeMealsMoreBindingImpl;
import com.evnovo.evnevia.databinding.ActivityThreeMealsMoreItemBindingImpl;
import com.evnovo.evnevia.databinding.ActivityThreeMealsMoreLayoutBindingImpl;
import com.evnovo.evnevia.databinding.FragmentDeviceLayoutBindingImpl;
import com.evnovo.evnevia.databinding.FragmentHomeLayoutBindingImpl;
import com.evnovo.evnevia.databinding.HomeBannerLayoutBindingImpl;
import com.evnovo.evnevia.databinding.HomeClassifyItemBindingImpl;
import com.evnovo.evnevia.databinding.HomeClassifyLayoutBindingImpl;
import com.evnovo.evnevia.databinding.HomeDeviceItemBindingImpl;
import com.evnovo.evnevia.databinding.HomeHotListItemBindingImpl;
import com.evnovo.evnevia.databinding.HomeHotListRightItemBindingImpl;
import com.evnovo.evnevia.databinding.HomeRecipeItemBindingImpl;
import com.evnovo.evnevia.databinding.HomeRecipeItemRightBindingImpl;
import com.evnovo.evnevia.databinding.HomeRecipeLayoutBindingImpl;
import com.evnovo.evnevia.databinding.HomeSearchLayoutBindingImpl;
import com.evnovo.evnevia.databinding.HomeThreeMealsItemBindingImpl;
import com.evnovo.evnevia.databinding.HomeThreeMealsLayoutBindingImpl;
import com.evnovo.evnevia.databinding.RecycleItemPopularLeftBindingImpl;
import com.evnovo.evnevia.databinding.RecycleItemPopularRightBindingImpl;
import com.evnovo.evnevia.databinding.RecycleViewItemDeviceBindingImpl;
import com.evnovo.evnevia.databinding.TabItemCustomCommonBindingImpl;
import com.evnovo.evnevia.databinding.TabItemSearchCommonBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 and run without gaps to 25. They must stay above 0 because
   * SparseIntArray.get returns 0 for an absent key, and getDataBinder reads 0 as a layout that is
   * not registered here.
   */
  private static final int LAYOUT_ACTIVITYCLASSIFYLISTSEARCH = 1;

  private static final int LAYOUT_ACTIVITYCLASSIFYSEARCH = 2;

  private static final int LAYOUT_ACTIVITYMAIN = 3;

  private static final int LAYOUT_ACTIVITYTHREEMEALSMORE = 4;

  private static final int LAYOUT_ACTIVITYTHREEMEALSMOREITEM = 5;

  private static final int LAYOUT_ACTIVITYTHREEMEALSMORELAYOUT = 6;

  private static final int LAYOUT_FRAGMENTDEVICELAYOUT = 7;

  private static final int LAYOUT_FRAGMENTHOMELAYOUT = 8;

  private static final int LAYOUT_HOMEBANNERLAYOUT = 9;

  private static final int LAYOUT_HOMECLASSIFYITEM = 10;

  private static final int LAYOUT_HOMECLASSIFYLAYOUT = 11;

  private static final int LAYOUT_HOMEDEVICEITEM = 12;

  private static final int LAYOUT_HOMEHOTLISTITEM = 13;

  private static final int LAYOUT_HOMEHOTLISTRIGHTITEM = 14;

  private static final int LAYOUT_HOMERECIPEITEM = 15;

  private static final int LAYOUT_HOMERECIPEITEMRIGHT = 16;

  private static final int LAYOUT_HOMERECIPELAYOUT = 17;

  private static final int LAYOUT_HOMESEARCHLAYOUT = 18;

  private static final int LAYOUT_HOMETHREEMEALSITEM = 19;

  private static final int LAYOUT_HOMETHREEMEALSLAYOUT = 20;

  private static final int LAYOUT_RECYCLEITEMPOPULARLEFT = 21;

  private static final int LAYOUT_RECYCLEITEMPOPULARRIGHT = 22;

  private static final int LAYOUT_RECYCLEVIEWITEMDEVICE = 23;

  private static final int LAYOUT_TABITEMCUSTOMCOMMON = 24;

  private static final int LAYOUT_TABITEMSEARCHCOMMON = 25;

  /**
   * Maps each R.layout id of this module to its local id, with capacity for exactly the 25 entries
   * put below. Adding a layout means adding a constant, an entry here, a switch case and a tag in
   * InnerLayoutIdLookup.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(25);

  static {
    // Filled once when the class initializes, so the table is complete before any getDataBinder
    // call can read it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_classify_list_search, LAYOUT_ACTIVITYCLASSIFYLISTSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_classify_search, LAYOUT_ACTIVITYCLASSIFYSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_three_meals_more, LAYOUT_ACTIVITYTHREEMEALSMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_three_meals_more_item, LAYOUT_ACTIVITYTHREEMEALSMOREITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_three_meals_more_layout, LAYOUT_ACTIVITYTHREEMEALSMORELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_device_layout, LAYOUT_FRAGMENTDEVICELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_layout, LAYOUT_FRAGMENTHOMELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_banner_layout, LAYOUT_HOMEBANNERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_classify_item, LAYOUT_HOMECLASSIFYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_classify_layout, LAYOUT_HOMECLASSIFYLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_device_item, LAYOUT_HOMEDEVICEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_hot_list_item, LAYOUT_HOMEHOTLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_hot_list_right_item, LAYOUT_HOMEHOTLISTRIGHTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_recipe_item, LAYOUT_HOMERECIPEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_recipe_item_right, LAYOUT_HOMERECIPEITEMRIGHT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_recipe_layout, LAYOUT_HOMERECIPELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_search_layout, LAYOUT_HOMESEARCHLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_three_meals_item, LAYOUT_HOMETHREEMEALSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_three_meals_layout, LAYOUT_HOMETHREEMEALSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recycle_item_popular_left, LAYOUT_RECYCLEITEMPOPULARLEFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recycle_item_popular_right, LAYOUT_RECYCLEITEMPOPULARRIGHT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recycle_view_item_device, LAYOUT_RECYCLEVIEWITEMDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tab_item_custom_common, LAYOUT_TABITEMCUSTOMCOMMON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tab_item_search_common, LAYOUT_TABITEMSEARCHCOMMON);
  }

  /**
   * Builds the binding for a single inflated root view. For example, R.layout.home_search_layout
   * looks up local id 18, the tag must equal "layout/home_search_layout_0", and a
   * HomeSearchLayoutBindingImpl is returned.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A layout id from another module looks up 0 and skips straight to the null return without
    // touching the view.
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to belong here, so views from other modules
      // are never rejected for lacking one.
      final Object tag = view.getTag();
      // A registered layout whose root has no tag cannot be checked, so it fails with an exception
      // instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only its layout's one tag string ending in _0. Any other tag, even a
      // near match, throws IllegalArgumentException naming the layout and the tag received.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCLASSIFYLISTSEARCH: {
          if("layout/activity_classify_list_search_0".equals(tag)) {
            return new ActivityClassifyListSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_classify_list_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCLASSIFYSEARCH: {
          if("layout/activity_classify_search_0".equals(tag)) {
            return new ActivityClassifySearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_classify_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTHREEMEALSMORE: {
          if("layout/activity_three_meals_more_0".equals(tag)) {
            return new ActivityThreeMealsMoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_three_meals_more is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTHREEMEALSMOREITEM: {
          if("layout/activity_three_meals_more_item_0".equals(tag)) {
            return new ActivityThreeMealsMoreItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_three_meals_more_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTHREEMEALSMORELAYOUT: {
          if("layout/activity_three_meals_more_layout_0".equals(tag)) {
            return new ActivityThreeMealsMoreLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_three_meals_more_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDEVICELAYOUT: {
          if("layout/fragment_device_layout_0".equals(tag)) {
            return new FragmentDeviceLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_device_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOMELAYOUT: {
          if("layout/fragment_home_layout_0".equals(tag)) {
            return new FragmentHomeLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEBANNERLAYOUT: {
          if("layout/home_banner_layout_0".equals(tag)) {
            return new HomeBannerLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_banner_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMECLASSIFYITEM: {
          if("layout/home_classify_item_0".equals(tag)) {
            return new HomeClassifyItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_classify_item is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMECLASSIFYLAYOUT: {
          if("layout/home_classify_layout_0".equals(tag)) {
            return new HomeClassifyLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_classify_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEDEVICEITEM: {
          if("layout/home_device_item_0".equals(tag)) {
            return new HomeDeviceItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_device_item is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEHOTLISTITEM: {
          if("layout/home_hot_list_item_0".equals(tag)) {
            return new HomeHotListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_hot_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEHOTLISTRIGHTITEM: {
          if("layout/home_hot_list_right_item_0".equals(tag)) {
            return new HomeHotListRightItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_hot_list_right_item is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMERECIPEITEM: {
          if("layout/home_recipe_item_0".equals(tag)) {
            return new HomeRecipeItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_recipe_item is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMERECIPEITEMRIGHT: {
          if("layout/home_recipe_item_right_0".equals(tag)) {
            return new HomeRecipeItemRightBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_recipe_item_right is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMERECIPELAYOUT: {
          if("layout/home_recipe_layout_0".equals(tag)) {
            return new HomeRecipeLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_recipe_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMESEARCHLAYOUT: {
          if("layout/home_search_layout_0".equals(tag)) {
            return new HomeSearchLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_search_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMETHREEMEALSITEM: {
          if("layout/home_three_meals_item_0".equals(tag)) {
            return new HomeThreeMealsItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_three_meals_item is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMETHREEMEALSLAYOUT: {
          if("layout/home_three_meals_layout_0".equals(tag)) {
            return new HomeThreeMealsLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_three_meals_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_RECYCLEITEMPOPULARLEFT: {
          if("layout/recycle_item_popular_left_0".equals(tag)) {
            return new RecycleItemPopularLeftBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for recycle_item_popular_left is invalid. Received: " + tag);
        }
        case  LAYOUT_RECYCLEITEMPOPULARRIGHT: {
          if("layout/recycle_item_popular_right_0".equals(tag)) {
            return new RecycleItemPopularRightBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for recycle_item_popular_right is invalid. Received: " + tag);
        }
        case  LAYOUT_RECYCLEVIEWITEMDEVICE: {
          if("layout/recycle_view_item_device_0".equals(tag)) {
            return new RecycleViewItemDeviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for recycle_view_item_device is invalid. Received: " + tag);
        }
        case  LAYOUT_TABITEMCUSTOMCOMMON: {
          if("layout/tab_item_custom_common_0".equals(tag)) {
            return new TabItemCustomCommonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tab_item_custom_common is invalid. Received: " + tag);
        }
        // Last case, local id 25; every local id from 1 to 25 has a case, so a nonzero lookup
        // result always returns a binding or throws.
        case  LAYOUT_TABITEMSEARCHCOMMON: {
          if("layout/tab_item_search_common_0".equals(tag)) {
            return new TabItemSearchCommonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tab_item_search_common is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the lookup gave 0.
    return null;
  }

  /**
   * Variant for several root views; only views[0] is inspected for the tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // A null or empty array gives null before any lookup, so views[0] below is always in range.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // As in the single-view variant, a registered layout whose first view has no tag throws.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No case is listed, so for every registered layout with a tagged first view this method
      // falls through and returns null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Inverse of the tag check. For example, "layout/activity_main_0" gives R.layout.activity_main,
   * which getDataBinder maps to local id 3 and an ActivityMainBindingImpl.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag gives the same 0 as an unknown tag.
    if (tag == null) {
      return 0;
    }
    // First access to InnerLayoutIdLookup loads that holder class, so its table is built only when
    // a tag lookup is actually made.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the variable name for a binding variable id; for example, 45 gives "HomeRecipeVM". Ids
   * outside 0 to 63 give null, because SparseArray.get returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a new list of six new mapper instances on each call, in the order written below.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.evnovo.usercenter.DataBinderMapperImpl());
    result.add(new evnevia.core.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.recyclerview.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.viewpager2.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder for the variable-id-to-name table. Like InnerLayoutIdLookup, it is initialized only on
   * first use.
   */
  private static class InnerBrLookup {
    /**
     * Holds 64 entries, ids 0 through 63, in a capacity of 65. Names are case-sensitive, so
     * "cmDevice" (52) and "CMDevice" (18), and "deviceAdapter" (58) and "DeviceAdapter" (59), are
     * separate variables with separate ids.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(65);

    static {
      // Id 0 maps to "_all", and the ids after it rise in steps of one with no gaps.
      sKeys.put(0, "_all");
      sKeys.put(1, "CancleReasonViewModel");
      sKeys.put(2, "SettingPwdViewModel");
      sKeys.put(3, "LoginBindViewModel");
      sKeys.put(4, "Recipe");
      sKeys.put(5, "headUrl");
      sKeys.put(6, "DeviceControlViewModel");
      sKeys.put(7, "OpinionViewModel");
      sKeys.put(8, "NotifyState");
      sKeys.put(9, "UserInfo");
      sKeys.put(10, "PowerViewModel");
      sKeys.put(11, "AccountViewModel");
      sKeys.put(12, "MyDeviceModel");
      sKeys.put(13, "MyDeviceShareViewModel");
      sKeys.put(14, "LoginViewModel");
      sKeys.put(15, "DeviceAddShareViewModel");
      sKeys.put(16, "CMShareUser");
      sKeys.put(17, "ProblemDetailViewModel");
      sKeys.put(18, "CMDevice");
      sKeys.put(19, "ProblemParentInfo");
      sKeys.put(20, "ProblemChildViewModel");
      sKeys.put(21, "systemMsgInfo");
      sKeys.put(22, "activityMsg");
      sKeys.put(23, "CancleViewModel");
      sKeys.put(24, "adapter");
      sKeys.put(25, "ProblemInfo");
      sKeys.put(26, "MessageDetailViewModel");
      sKeys.put(27, "UserInfoModel");
      sKeys.put(28, "UserCenterViewModule");
      sKeys.put(29, "MyStoreViewModel");
      sKeys.put(30, "SettingViewModel");
      sKeys.put(31, "RegisterViewModel");
      sKeys.put(32, "SystemMessageViewModel");
      sKeys.put(33, "PrivacyViewModel");
      sKeys.put(34, "choiceMsg");
      sKeys.put(35, "MessageViewModel");
      sKeys.put(36, "CancleRemindViewModel");
      sKeys.put(37, "name");
      sKeys.put(38, "cookFinishMsg");
      sKeys.put(39, "ProblemViewModel");
      sKeys.put(40, "birthday");
      sKeys.put(41, "gender");
      sKeys.put(42, "nickName");
      sKeys.put(43, "headPic");
      sKeys.put(44, "ThreeMealsMoreVM");
      sKeys.put(45, "HomeRecipeVM");
      sKeys.put(46, "HomeThreeMealsVM");
      sKeys.put(47, "HomeBannerVM");
      sKeys.put(48, "HomeClassifyVM");
      sKeys.put(49, "DeviceFragmentVM");
      sKeys.put(50, "HomeThreeMealsItemVM");
      sKeys.put(51, "HomeSearchVM");
      sKeys.put(52, "cmDevice");
      sKeys.put(53, "ThreeMealsMoreRecycleVM");
      sKeys.put(54, "BindingRecyclerViewAdapter");
      sKeys.put(55, "HomeFragmentVM");
      sKeys.put(56, "MainActivityVM");
      sKeys.put(57, "HomeRecipeItemVM");
      sKeys.put(58, "deviceAdapter");
      sKeys.put(59, "DeviceAdapter");
      sKeys.put(60, "HomeClassifyItemVM");
      sKeys.put(61, "HomeFragmentAdapter");
      sKeys.put(62, "ThreeMealsMoreItemVM");
      sKeys.put(63, "HomeRecipeAdapter");
    }
  }

  /**
   * Holder for the tag-to-layout table, which only getLayoutId reads.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Holds the same 25 layouts as INTERNAL_LAYOUT_ID_LOOKUP, keyed by the exact tag strings that
     * the getDataBinder switch accepts. A tag spelled differently here would make getLayoutId and
     * getDataBinder disagree.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(25);

    static {
      // Values are the fully qualified R.layout ids, the same ids used as keys in
      // INTERNAL_LAYOUT_ID_LOOKUP.
      sKeys.put("layout/activity_classify_list_search_0", com.evnovo.evnevia.R.layout.activity_classify_list_search);
      sKeys.put("layout/activity_classify_search_0", com.evnovo.evnevia.R.layout.activity_classify_search);
      sKeys.put("layout/activity_main_0", com.evnovo.evnevia.R.layout.activity_main);
      sKeys.put("layout/activity_three_meals_more_0", com.evnovo.evnevia.R.layout.activity_three_meals_more);
      sKeys.put("layout/activity_three_meals_more_item_0", com.evnovo.evnevia.R.layout.activity_three_meals_more_item);
      sKeys.put("layout/activity_three_meals_more_layout_0", com.evnovo.evnevia.R.layout.activity_three_meals_more_layout);
      sKeys.put("layout/fragment_device_layout_0", com.evnovo.evnevia.R.layout.fragment_device_layout);
      sKeys.put("layout/fragment_home_layout_0", com.evnovo.evnevia.R.layout.fragment_home_layout);
      sKeys.put("layout/home_banner_layout_0", com.evnovo.evnevia.R.layout.home_banner_layout);
      sKeys.put("layout/home_classify_item_0", com.evnovo.evnevia.R.layout.home_classify_item);
      sKeys.put("layout/home_classify_layout_0", com.evnovo.evnevia.R.layout.home_classify_layout);
      sKeys.put("layout/home_device_item_0", com.evnovo.evnevia.R.layout.home_device_item);
      sKeys.put("layout/home_hot_list_item_0", com.evnovo.evnevia.R.layout.home_hot_list_item);
      sKeys.put("layout/home_hot_list_right_item_0", com.evnovo.evnevia.R.layout.home_hot_list_right_item);
      sKeys.put("layout/home_recipe_item_0", com.evnovo.evnevia.R.layout.home_recipe_item);
      sKeys.put("layout/home_recipe_item_right_0", com.evnovo.evnevia.R.layout.home_recipe_item_right);
      sKeys.put("layout/home_recipe_layout_0", com.evnovo.evnevia.R.layout.home_recipe_layout);
      sKeys.put("layout/home_search_layout_0", com.evnovo.evnevia.R.layout.home_search_layout);
      sKeys.put("layout/home_three_meals_item_0", com.evnovo.evnevia.R.layout.home_three_meals_item);
      sKeys.put("layout/home_three_meals_layout_0", com.evnovo.evnevia.R.layout.home_three_meals_layout);
      sKeys.put("layout/recycle_item_popular_left_0", com.evnovo.evnevia.R.layout.recycle_item_popular_left);
      sKeys.put("layout/recycle_item_popular_right_0", com.evnovo.evnevia.R.layout.recycle_item_popular_right);
      sKeys.put("layout/recycle_view_item_device_0", com.evnovo.evnevia.R.layout.recycle_view_item_device);
      sKeys.put("layout/tab_item_custom_common_0", com.evnovo.evnevia.R.layout.tab_item_custom_common);
      sKeys.put("layout/tab_item_search_common_0", com.evnovo.evnevia.R.layout.tab_item_search_common);
    }
  }
}
