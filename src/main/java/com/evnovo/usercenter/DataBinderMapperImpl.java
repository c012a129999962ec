/*
 * Connects this module's layout resources to their binding classes, and connects numeric variable
 * ids to their names. A call to getDataBinder first turns the layout resource id into a small
 * local id through INTERNAL_LAYOUT_ID_LOOKUP. It then checks that the root view's tag is the
 * expected "layout/<name>_0" string and builds the matching binding class. Unknown layout ids give
 * null, while a known id with a missing or wrong tag throws. getLayoutId goes the other way, from
 * a tag string to a resource id through InnerLayoutIdLookup, and convertBrIdToString resolves
 * variable ids through InnerBrLookup. All three tables are filled once in static initializers and
 * are only read after that, and collectDependencies returns five further mappers.
 */
package com.evnovo.usercenter;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evnovo.usercenter.databinding.ActivityAccountBindingImpl;
import com.evnovo.usercenter.databinding.ActivityBindLoginNewBindingImpl;
import com.evnovo.usercenter.databinding.ActivityCancleBindingImpl;
import com.evnovo.usercenter.databinding.ActivityCancleReasonBindingImpl;
import com.evnovo.usercenter.databinding.ActivityCancleRemindBindingImpl;
import com.evnovo.usercenter.databinding.ActivityChildProblemBindingImpl;
import com.evnovo.usercenter.databinding.ActivityContactUsBindingImpl;
import com.evnovo.usercenter.databinding.ActivityDeviceAddShareBindingImpl;
import com.evnovo.usercenter.databinding.ActivityDeviceBridgeBindingImpl;
import com.evnovo.usercenter.databinding.ActivityDeviceControlBindingImpl;
import com.evnovo.usercenter.databinding.ActivityDeviceShareBindingImpl;
import com.evnovo.usercenter.databinding.ActivityDeviceUserInfoBindingImpl;
import com.evnovo.usercenter.databinding.ActivityDeviceUserInfoNewBindingImpl;
import com.evnovo.usercenter.databinding.ActivityForgetPasswordBindingImpl;
import com.evnovo.usercenter.databinding.ActivityLoginBindingImpl;
import com.evnovo.usercenter.databinding.ActivityLoginNewBindingImpl;
import com.evnovo.usercenter.databinding.ActivityMessageBindingImpl;
import com.evnovo.usercenter.databinding.ActivityMessageDetailBindingImpl;
import com.evnovo.usercenter.databinding.ActivityMyDeviceBindingImpl;
import com.evnovo.usercenter.databinding.ActivityMyStoreBindingImpl;
import com.evnovo.usercenter.databinding.ActivityNotifySettingBindingImpl;
import com.evnovo.usercenter.databinding.ActivityOpinionBindingImpl;
import com.evnovo.usercenter.databinding.ActivityOtherDeviceBindingImpl;
import com.evnovo.usercenter.databinding.ActivityPowerBindingImpl;
import com.evnovo.usercenter.databinding.ActivityPrivacyPolicyBindingImpl;
import com.evnovo.usercenter.databinding.ActivityProblemBindingImpl;
import com.evnovo.usercenter.databinding.ActivityProblemDetailBindingImpl;
import com.evnovo.usercenter.databinding.ActivitySetPassWordBindingImpl;
import com.evnovo.usercenter.databinding.ActivitySettingBindingImpl;
import com.evnovo.usercenter.databinding.ActivitySystemMessageBindingImpl;
import com.evnovo.usercenter.databinding.ActivityUserCenterBindingImpl;
import com.evnovo.usercenter.databinding.ActivityUserInfoBindingImpl;
import com.evnovo.usercenter.databinding.FragmentLoginBindBindingImpl;
import com.evnovo.usercenter.databinding.FragmentLoginBindNewBindingImpl;
import com.evnovo.usercenter.databinding.FragmentLoginBindingImpl;
import com.evnovo.usercenter.databinding.FragmentMyBindingImpl;
import com.evnovo.usercenter.databinding.FragmentMyNewBindingImpl;
import com.evnovo.usercenter.databinding.FragmentRegisterBindingImpl;
import com.evnovo.usercenter.databinding.FragmentResetPwdBindingImpl;
import com.evnovo.usercenter.databinding.FragmentSetPwdBindingImpl;
import com.evnovo.usercenter.databinding.FragmentSetPwdNewBindingImpl;
import com.evnovo.usercenter.databinding.FragmentUserCenterBindingImpl;
import com.evnovo.usercenter.databinding.ItemChildProblemBindingImpl;
import com.evnovo.usercenter.databinding.ItemDeviceControlBindingImpl;
import com.evnovo.usercenter.databinding.ItemMyDeviceBindingImpl;
import com.evnovo.usercenter.databinding.ItemMyDeviceShareBindingImpl;
import com.evnovo.usercenter.databinding.ItemMyStoreBindingImpl;
import com.evnovo.usercenter.databinding.ItemProblemBindingImpl;
import com.evnovo.usercenter.databinding.ItemSystemMsgBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Works as a lookup for 49 layouts, holding only static tables and no per-instance state. Adding a
 * layout means keeping four places in step: a new LAYOUT_ constant, an entry in
 * INTERNAL_LAYOUT_ID_LOOKUP, a case in the single-view getDataBinder switch, and a tag entry in
 * InnerLayoutIdLookup. If one is missing, that layout either returns null or fails its tag check.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The local ids run densely from 1 to 49 so that the switch in getDataBinder can branch on them.
   * The value 0 is left unused on purpose, because SparseIntArray.get returns 0 for a key it does
   * not hold, so 0 must keep meaning "not a layout of this module".
   */
  private static final int LAYOUT_ACTIVITYACCOUNT = 1;

  private static final int LAYOUT_ACTIVITYBINDLOGINNEW = 2;

  private static final int LAYOUT_ACTIVITYCANCLE = 3;

  private static final int LAYOUT_ACTIVITYCANCLEREASON = 4;

  private static final int LAYOUT_ACTIVITYCANCLEREMIND = 5;

  private static final int LAYOUT_ACTIVITYCHILDPROBLEM = 6;

  private static final int LAYOUT_ACTIVITYCONTACTUS = 7;

  private static final int LAYOUT_ACTIVITYDEVICEADDSHARE = 8;

  private static final int LAYOUT_ACTIVITYDEVICEBRIDGE = 9;

  private static final int LAYOUT_ACTIVITYDEVICECONTROL = 10;

  private static final int LAYOUT_ACTIVITYDEVICESHARE = 11;

  private static final int LAYOUT_ACTIVITYDEVICEUSERINFO = 12;

  /**
   * The "new" variants have local ids of their own and separate binding classes, so each is
   * matched by its own tag, never through the older layout with a similar name.
   */
  private static final int LAYOUT_ACTIVITYDEVICEUSERINFONEW = 13;

  private static final int LAYOUT_ACTIVITYFORGETPASSWORD = 14;

  private static final int LAYOUT_ACTIVITYLOGIN = 15;

  private static final int LAYOUT_ACTIVITYLOGINNEW = 16;

  private static final int LAYOUT_ACTIVITYMESSAGE = 17;

  private static final int LAYOUT_ACTIVITYMESSAGEDETAIL = 18;

  private static final int LAYOUT_ACTIVITYMYDEVICE = 19;

  private static final int LAYOUT_ACTIVITYMYSTORE = 20;

  private static final int LAYOUT_ACTIVITYNOTIFYSETTING = 21;

  private static final int LAYOUT_ACTIVITYOPINION = 22;

  private static final int LAYOUT_ACTIVITYOTHERDEVICE = 23;

  private static final int LAYOUT_ACTIVITYPOWER = 24;

  private static final int LAYOUT_ACTIVITYPRIVACYPOLICY = 25;

  private static final int LAYOUT_ACTIVITYPROBLEM = 26;

  private static final int LAYOUT_ACTIVITYPROBLEMDETAIL = 27;

  private static final int LAYOUT_ACTIVITYSETPASSWORD = 28;

  private static final int LAYOUT_ACTIVITYSETTING = 29;

  private static final int LAYOUT_ACTIVITYSYSTEMMESSAGE = 30;

  private static final int LAYOUT_ACTIVITYUSERCENTER = 31;

  private static final int LAYOUT_ACTIVITYUSERINFO = 32;

  /**
   * Fragment layouts start at 33, right after the last activity layout at 32, which keeps the
   * numbering free of gaps.
   */
  private static final int LAYOUT_FRAGMENTLOGIN = 33;

  private static final int LAYOUT_FRAGMENTLOGINBIND = 34;

  private static final int LAYOUT_FRAGMENTLOGINBINDNEW = 35;

  private static final int LAYOUT_FRAGMENTMY = 36;

  private static final int LAYOUT_FRAGMENTMYNEW = 37;

  private static final int LAYOUT_FRAGMENTREGISTER = 38;

  private static final int LAYOUT_FRAGMENTRESETPWD = 39;

  private static final int LAYOUT_FRAGMENTSETPWD = 40;

  private static final int LAYOUT_FRAGMENTSETPWDNEW = 41;

  private static final int LAYOUT_FRAGMENTUSERCENTER = 42;

  /**
   * Item layouts take the last seven ids, 43 to 49. LAYOUT_ITEMSYSTEMMSG = 49 is the highest and
   * equals the table's initial capacity.
   */
  private static final int LAYOUT_ITEMCHILDPROBLEM = 43;

  private static final int LAYOUT_ITEMDEVICECONTROL = 44;

  private static final int LAYOUT_ITEMMYDEVICE = 45;

  private static final int LAYOUT_ITEMMYDEVICESHARE = 46;

  private static final int LAYOUT_ITEMMYSTORE = 47;

  private static final int LAYOUT_ITEMPROBLEM = 48;

  private static final int LAYOUT_ITEMSYSTEMMSG = 49;

  /**
   * Keys are the resource ids from R.layout and values are the LAYOUT_ constants above. The
   * initial capacity of 49 matches the 49 puts in the static block, so the array never has to grow
   * while it is being filled.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(49);

  static {
    // Runs once when the class loads, so the table is complete before any getDataBinder call can
    // read it. For example, R.layout.activity_account maps to 1, and a later lookup of that
    // resource id yields LAYOUT_ACTIVITYACCOUNT.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_account, LAYOUT_ACTIVITYACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bind_login_new, LAYOUT_ACTIVITYBINDLOGINNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_cancle, LAYOUT_ACTIVITYCANCLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_cancle_reason, LAYOUT_ACTIVITYCANCLEREASON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_cancle_remind, LAYOUT_ACTIVITYCANCLEREMIND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_child_problem, LAYOUT_ACTIVITYCHILDPROBLEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_contact_us, LAYOUT_ACTIVITYCONTACTUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_device_add_share, LAYOUT_ACTIVITYDEVICEADDSHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_device_bridge, LAYOUT_ACTIVITYDEVICEBRIDGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_device_control, LAYOUT_ACTIVITYDEVICECONTROL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_device_share, LAYOUT_ACTIVITYDEVICESHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_device_user_info, LAYOUT_ACTIVITYDEVICEUSERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_device_user_info_new, LAYOUT_ACTIVITYDEVICEUSERINFONEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_forget_password, LAYOUT_ACTIVITYFORGETPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login_new, LAYOUT_ACTIVITYLOGINNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_message, LAYOUT_ACTIVITYMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_message_detail, LAYOUT_ACTIVITYMESSAGEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_device, LAYOUT_ACTIVITYMYDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_store, LAYOUT_ACTIVITYMYSTORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_notify_setting, LAYOUT_ACTIVITYNOTIFYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_opinion, LAYOUT_ACTIVITYOPINION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_other_device, LAYOUT_ACTIVITYOTHERDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_power, LAYOUT_ACTIVITYPOWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_privacy_policy, LAYOUT_ACTIVITYPRIVACYPOLICY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_problem, LAYOUT_ACTIVITYPROBLEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_problem_detail, LAYOUT_ACTIVITYPROBLEMDETAIL);
    // The resource is named activity_set_pass_word while its constant is
    // LAYOUT_ACTIVITYSETPASSWORD. Only the constant's value links this entry to its switch case,
    // not the spelling.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_set_pass_word, LAYOUT_ACTIVITYSETPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_system_message, LAYOUT_ACTIVITYSYSTEMMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_center, LAYOUT_ACTIVITYUSERCENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_info, LAYOUT_ACTIVITYUSERINFO);
    // Fragment resources map to 33 through 42, following directly after the activity block.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login, LAYOUT_FRAGMENTLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login_bind, LAYOUT_FRAGMENTLOGINBIND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login_bind_new, LAYOUT_FRAGMENTLOGINBINDNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my, LAYOUT_FRAGMENTMY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_new, LAYOUT_FRAGMENTMYNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_register, LAYOUT_FRAGMENTREGISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_reset_pwd, LAYOUT_FRAGMENTRESETPWD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_set_pwd, LAYOUT_FRAGMENTSETPWD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_set_pwd_new, LAYOUT_FRAGMENTSETPWDNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_user_center, LAYOUT_FRAGMENTUSERCENTER);
    // Item resources map to 43 through 49. This last group brings the table to its full 49
    // entries.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_child_problem, LAYOUT_ITEMCHILDPROBLEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_device_control, LAYOUT_ITEMDEVICECONTROL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_my_device, LAYOUT_ITEMMYDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_my_device_share, LAYOUT_ITEMMYDEVICESHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_my_store, LAYOUT_ITEMMYSTORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_problem, LAYOUT_ITEMPROBLEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_system_msg, LAYOUT_ITEMSYSTEMMSG);
  }

  /**
   * Builds the binding for one inflated root view. The layoutId must be an R.layout resource id,
   * not a local LAYOUT_ constant; passing a local id such as 1 would find nothing in the lookup
   * and return null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id this module does not hold comes back as 0, because that is SparseIntArray's default
    // for missing keys.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only positive local ids go on to the tag check. Any other layout skips the whole block and
    // reaches the final return of null without the view's tag ever being read.
    if(localizedLayoutId > 0) {
      // The tag on the root view names the layout and its variant, so it is checked against the
      // expected string before a binding is built for the view.
      final Object tag = view.getTag();
      // For a layout this module does own, a missing tag is an error rather than a miss, so it
      // throws instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares the tag with exactly one expected string and either returns the binding
      // or throws. No case falls through to another, and each of the 49 local ids has a case.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYACCOUNT: {
          // The literal is the receiver of equals, so a tag that is not a String, or a String with
          // a different suffix, gives false and leads to the throw below. For example, the tag
          // "layout/activity_account_0" builds an ActivityAccountBindingImpl, while
          // "layout/activity_account_1" throws.
          if ("layout/activity_account_0".equals(tag)) {
            return new ActivityAccountBindingImpl(component, view);
          }
          // The message names the layout and includes the tag actually received, which shows which
          // root view carried the wrong tag.
          throw new IllegalArgumentException("The tag for activity_account is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBINDLOGINNEW: {
          if ("layout/activity_bind_login_new_0".equals(tag)) {
            return new ActivityBindLoginNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_bind_login_new is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCANCLE: {
          if ("layout/activity_cancle_0".equals(tag)) {
            return new ActivityCancleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_cancle is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCANCLEREASON: {
          if ("layout/activity_cancle_reason_0".equals(tag)) {
            return new ActivityCancleReasonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_cancle_reason is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCANCLEREMIND: {
          if ("layout/activity_cancle_remind_0".equals(tag)) {
            return new ActivityCancleRemindBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_cancle_remind is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHILDPROBLEM: {
          if ("layout/activity_child_problem_0".equals(tag)) {
            return new ActivityChildProblemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_child_problem is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONTACTUS: {
          if ("layout/activity_contact_us_0".equals(tag)) {
            return new ActivityContactUsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_contact_us is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDEVICEADDSHARE: {
          if ("layout/activity_device_add_share_0".equals(tag)) {
            return new ActivityDeviceAddShareBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_device_add_share is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDEVICEBRIDGE: {
          if ("layout/activity_device_bridge_0".equals(tag)) {
            return new ActivityDeviceBridgeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_device_bridge is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDEVICECONTROL: {
          if ("layout/activity_device_control_0".equals(tag)) {
            return new ActivityDeviceControlBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_device_control is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDEVICESHARE: {
          if ("layout/activity_device_share_0".equals(tag)) {
            return new ActivityDeviceShareBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_device_share is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDEVICEUSERINFO: {
          if ("layout/activity_device_user_info_0".equals(tag)) {
            return new ActivityDeviceUserInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_device_user_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDEVICEUSERINFONEW: {
          if ("layout/activity_device_user_info_new_0".equals(tag)) {
            return new ActivityDeviceUserInfoNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_device_user_info_new is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFORGETPASSWORD: {
          if ("layout/activity_forget_password_0".equals(tag)) {
            return new ActivityForgetPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_forget_password is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        // This case and LAYOUT_ACTIVITYLOGIN each accept only their own tag, so a view inflated
        // from one of these two layouts cannot be bound with the other's class.
        case  LAYOUT_ACTIVITYLOGINNEW: {
          if ("layout/activity_login_new_0".equals(tag)) {
            return new ActivityLoginNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login_new is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMESSAGE: {
          if ("layout/activity_message_0".equals(tag)) {
            return new ActivityMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_message is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMESSAGEDETAIL: {
          if ("layout/activity_message_detail_0".equals(tag)) {
            return new ActivityMessageDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_message_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYDEVICE: {
          if ("layout/activity_my_device_0".equals(tag)) {
            return new ActivityMyDeviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_device is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYSTORE: {
          if ("layout/activity_my_store_0".equals(tag)) {
            return new ActivityMyStoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_store is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNOTIFYSETTING: {
          if ("layout/activity_notify_setting_0".equals(tag)) {
            return new ActivityNotifySettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_notify_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYOPINION: {
          if ("layout/activity_opinion_0".equals(tag)) {
            return new ActivityOpinionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_opinion is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYOTHERDEVICE: {
          if ("layout/activity_other_device_0".equals(tag)) {
            return new ActivityOtherDeviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_other_device is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPOWER: {
          if ("layout/activity_power_0".equals(tag)) {
            return new ActivityPowerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_power is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPRIVACYPOLICY: {
          if ("layout/activity_privacy_policy_0".equals(tag)) {
            return new ActivityPrivacyPolicyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_privacy_policy is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPROBLEM: {
          if ("layout/activity_problem_0".equals(tag)) {
            return new ActivityProblemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_problem is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPROBLEMDETAIL: {
          if ("layout/activity_problem_detail_0".equals(tag)) {
            return new ActivityProblemDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_problem_detail is invalid. Received: " + tag);
        }
        // The tag keeps the resource's spelling set_pass_word, and that must match the key used
        // for this layout in InnerLayoutIdLookup.
        case  LAYOUT_ACTIVITYSETPASSWORD: {
          if ("layout/activity_set_pass_word_0".equals(tag)) {
            return new ActivitySetPassWordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_set_pass_word is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTING: {
          if ("layout/activity_setting_0".equals(tag)) {
            return new ActivitySettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSYSTEMMESSAGE: {
          if ("layout/activity_system_message_0".equals(tag)) {
            return new ActivitySystemMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_system_message is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUSERCENTER: {
          if ("layout/activity_user_center_0".equals(tag)) {
            return new ActivityUserCenterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_user_center is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUSERINFO: {
          if ("layout/activity_user_info_0".equals(tag)) {
            return new ActivityUserInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_user_info is invalid. Received: " + tag);
        }
        // The fragment cases behave exactly like the activity cases: an exact tag match, then
        // construction with the same component and view.
        case  LAYOUT_FRAGMENTLOGIN: {
          if ("layout/fragment_login_0".equals(tag)) {
            return new FragmentLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOGINBIND: {
          if ("layout/fragment_login_bind_0".equals(tag)) {
            return new FragmentLoginBindBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login_bind is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOGINBINDNEW: {
          if ("layout/fragment_login_bind_new_0".equals(tag)) {
            return new FragmentLoginBindNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login_bind_new is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMY: {
          if ("layout/fragment_my_0".equals(tag)) {
            return new FragmentMyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMYNEW: {
          if ("layout/fragment_my_new_0".equals(tag)) {
            return new FragmentMyNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_new is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREGISTER: {
          if ("layout/fragment_register_0".equals(tag)) {
            return new FragmentRegisterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_register is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRESETPWD: {
          if ("layout/fragment_reset_pwd_0".equals(tag)) {
            return new FragmentResetPwdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_reset_pwd is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETPWD: {
          if ("layout/fragment_set_pwd_0".equals(tag)) {
            return new FragmentSetPwdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_set_pwd is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETPWDNEW: {
          if ("layout/fragment_set_pwd_new_0".equals(tag)) {
            return new FragmentSetPwdNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_set_pwd_new is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUSERCENTER: {
          if ("layout/fragment_user_center_0".equals(tag)) {
            return new FragmentUserCenterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_user_center is invalid. Received: " + tag);
        }
        // The item cases work the same way. The binding is built on whichever root view the caller
        // passes in.
        case  LAYOUT_ITEMCHILDPROBLEM: {
          if ("layout/item_child_problem_0".equals(tag)) {
            return new ItemChildProblemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_child_problem is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDEVICECONTROL: {
          if ("layout/item_device_control_0".equals(tag)) {
            return new ItemDeviceControlBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_device_control is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMYDEVICE: {
          if ("layout/item_my_device_0".equals(tag)) {
            return new ItemMyDeviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_my_device is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMYDEVICESHARE: {
          if ("layout/item_my_device_share_0".equals(tag)) {
            return new ItemMyDeviceShareBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_my_device_share is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMYSTORE: {
          if ("layout/item_my_store_0".equals(tag)) {
            return new ItemMyStoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_my_store is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPROBLEM: {
          if ("layout/item_problem_0".equals(tag)) {
            return new ItemProblemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_problem is invalid. Received: " + tag);
        }
        // This is the last case. Its local id 49 is the highest value that
        // INTERNAL_LAYOUT_ID_LOOKUP can return.
        case  LAYOUT_ITEMSYSTEMMSG: {
          if ("layout/item_system_msg_0".equals(tag)) {
            return new ItemSystemMsgBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_system_msg is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the lookup gave 0, meaning the layout is not one of this module's 49.
    return null;
  }

  /**
   * Handles a layout inflated as several root views. Every path here returns null or throws, so
   * this overload never builds a binding.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before the lookup, which also protects the views[0]
    // access below.
    if(views == null || views.length == 0) {
      return null;
    }
    // The lookup is the same as in the single-view overload, with 0 again meaning an unknown
    // layout.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; the other views in the array are not examined.
      final Object tag = views[0].getTag();
      // As in the single-view overload, a known layout with an untagged first view throws rather
      // than returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Turns a root view tag back into its R.layout resource id, with 0 meaning no match.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 at once, so the HashMap is never asked about a null key.
    if (tag == null) {
      return 0;
    }
    // Only an exact key matches. For example, "layout/fragment_my_0" gives R.layout.fragment_my,
    // while "layout/fragment_my" or any tag from another module gives null.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Checking for null before returning stops a missing key from being auto-unboxed into an int,
    // which would throw a NullPointerException. Instead the missing key becomes 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a numeric variable id into its name through InnerBrLookup. The first call here also
   * triggers that holder class's static initializer.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for a key it does not hold. For example, 3 gives "nickName",
    // while 44 or any negative id gives null, because the table only covers 0 through 43.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Each call builds a new list holding new instances of the other mappers. Nothing is cached
   * between calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 5 matches the five adds below, so the list never resizes.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    // The mappers are added in a fixed order, and the list keeps that order for whoever walks it.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new evnevia.core.DataBinderMapperImpl());
    // Three of the five entries come from the bindingcollectionadapter2 library: its core package,
    // its recyclerview package and its viewpager2 package.
    result.add(new me.tatarka.bindingcollectionadapter2.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.recyclerview.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.viewpager2.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the table of variable id to name in a nested class. Java initializes a nested class only
   * when it is first used, so the 44 puts run on the first convertBrIdToString call, not when the
   * outer class loads.
   */
  private static class InnerBrLookup {
    /**
     * The initial capacity of 45 is one more than the 44 entries, so the array does not grow
     * during the static block.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(45);

    static {
      // Id 0 is "_all". The names that follow mix property names such as "birthday" with type-like
      // names such as "CancleReasonViewModel", and the spellings are kept exactly as written.
      sKeys.put(0, "_all");
      sKeys.put(1, "birthday");
      sKeys.put(2, "gender");
      sKeys.put(3, "nickName");
      sKeys.put(4, "headPic");
      sKeys.put(5, "CancleReasonViewModel");
      sKeys.put(6, "SettingPwdViewModel");
      sKeys.put(7, "LoginBindViewModel");
      // Names are stored exactly as given, including their capitalization. A lookup of 8 returns
      // "Recipe" with its capital R.
      sKeys.put(8, "Recipe");
      sKeys.put(9, "headUrl");
      sKeys.put(10, "DeviceControlViewModel");
      sKeys.put(11, "OpinionViewModel");
      sKeys.put(12, "NotifyState");
      sKeys.put(13, "UserInfo");
      sKeys.put(14, "PowerViewModel");
      sKeys.put(15, "AccountViewModel");
      sKeys.put(16, "MyDeviceModel");
      sKeys.put(17, "MyDeviceShareViewModel");
      sKeys.put(18, "LoginViewModel");
      sKeys.put(19, "DeviceAddShareViewModel");
      sKeys.put(20, "CMShareUser");
      sKeys.put(21, "ProblemDetailViewModel");
      sKeys.put(22, "CMDevice");
      sKeys.put(23, "ProblemParentInfo");
      sKeys.put(24, "ProblemChildViewModel");
      sKeys.put(25, "systemMsgInfo");
      sKeys.put(26, "activityMsg");
      sKeys.put(27, "CancleViewModel");
      sKeys.put(28, "adapter");
      sKeys.put(29, "ProblemInfo");
      sKeys.put(30, "MessageDetailViewModel");
      sKeys.put(31, "UserInfoModel");
      // "UserCenterViewModule" ends in Module rather than Model, and convertBrIdToString returns
      // it with that spelling.
      sKeys.put(32, "UserCenterViewModule");
      sKeys.put(33, "MyStoreViewModel");
      sKeys.put(34, "SettingViewModel");
      sKeys.put(35, "RegisterViewModel");
      sKeys.put(36, "SystemMessageViewModel");
      sKeys.put(37, "PrivacyViewModel");
      sKeys.put(38, "choiceMsg");
      sKeys.put(39, "MessageViewModel");
      sKeys.put(40, "CancleRemindViewModel");
      sKeys.put(41, "name");
      sKeys.put(42, "cookFinishMsg");
      // 43 is the highest id. Any larger id makes convertBrIdToString return null.
      sKeys.put(43, "ProblemViewModel");
    }
  }

  /**
   * Holds the table of tag string to layout resource that getLayoutId reads. As a nested class, it
   * is filled on the first getLayoutId call that gets past the null check.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The initial capacity of 49 is the key count, not a sized-up value. HashMap's load factor may
     * still make it resize while the puts run, but that does not change any result.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(49);

    static {
      // Each key must be character for character the same string that the matching getDataBinder
      // case compares against. For example, "layout/activity_account_0" appears in both places,
      // and it maps here to R.layout.activity_account.
      sKeys.put("layout/activity_account_0", R.layout.activity_account);
      sKeys.put("layout/activity_bind_login_new_0", R.layout.activity_bind_login_new);
      sKeys.put("layout/activity_cancle_0", R.layout.activity_cancle);
      sKeys.put("layout/activity_cancle_reason_0", R.layout.activity_cancle_reason);
      sKeys.put("layout/activity_cancle_remind_0", R.layout.activity_cancle_remind);
      sKeys.put("layout/activity_child_problem_0", R.layout.activity_child_problem);
      sKeys.put("layout/activity_contact_us_0", R.layout.activity_contact_us);
      sKeys.put("layout/activity_device_add_share_0", R.layout.activity_device_add_share);
      sKeys.put("layout/activity_device_bridge_0", R.layout.activity_device_bridge);
      sKeys.put("layout/activity_device_control_0", R.layout.activity_device_control);
      sKeys.put("layout/activity_device_share_0", R.layout.activity_device_share);
      sKeys.put("layout/activity_device_user_info_0", R.layout.activity_device_user_info);
      sKeys.put("layout/activity_device_user_info_new_0", R.layout.activity_device_user_info_new);
      sKeys.put("layout/activity_forget_password_0", R.layout.activity_forget_password);
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/activity_login_new_0", R.layout.activity_login_new);
      sKeys.put("layout/activity_message_0", R.layout.activity_message);
      sKeys.put("layout/activity_message_detail_0", R.layout.activity_message_detail);
      sKeys.put("layout/activity_my_device_0", R.layout.activity_my_device);
      sKeys.put("layout/activity_my_store_0", R.layout.activity_my_store);
      sKeys.put("layout/activity_notify_setting_0", R.layout.activity_notify_setting);
      sKeys.put("layout/activity_opinion_0", R.layout.activity_opinion);
      sKeys.put("layout/activity_other_device_0", R.layout.activity_other_device);
      sKeys.put("layout/activity_power_0", R.layout.activity_power);
      sKeys.put("layout/activity_privacy_policy_0", R.layout.activity_privacy_policy);
      sKeys.put("layout/activity_problem_0", R.layout.activity_problem);
      sKeys.put("layout/activity_problem_detail_0", R.layout.activity_problem_detail);
      // The key keeps the set_pass_word spelling, matching the tag that the
      // LAYOUT_ACTIVITYSETPASSWORD case checks.
      sKeys.put("layout/activity_set_pass_word_0", R.layout.activity_set_pass_word);
      sKeys.put("layout/activity_setting_0", R.layout.activity_setting);
      sKeys.put("layout/activity_system_message_0", R.layout.activity_system_message);
      sKeys.put("layout/activity_user_center_0", R.layout.activity_user_center);
      sKeys.put("layout/activity_user_info_0", R.layout.activity_user_info);
      sKeys.put("layout/fragment_login_0", R.layout.fragment_login);
      sKeys.put("layout/fragment_login_bind_0", R.layout.fragment_login_bind);
      sKeys.put("layout/fragment_login_bind_new_0", R.layout.fragment_login_bind_new);
      sKeys.put("layout/fragment_my_0", R.layout.fragment_my);
      sKeys.put("layout/fragment_my_new_0", R.layout.fragment_my_new);
      sKeys.put("layout/fragment_register_0", R.layout.fragment_register);
      sKeys.put("layout/fragment_reset_pwd_0", R.layout.fragment_reset_pwd);
      sKeys.put("layout/fragment_set_pwd_0", R.layout.fragment_set_pwd);
      sKeys.put("layout/fragment_set_pwd_new_0", R.layout.fragment_set_pwd_new);
      sKeys.put("layout/fragment_user_center_0", R.layout.fragment_user_center);
      sKeys.put("layout/item_child_problem_0", R.layout.item_child_problem);
      sKeys.put("layout/item_device_control_0", R.layout.item_device_control);
      sKeys.put("layout/item_my_device_0", R.layout.item_my_device);
      sKeys.put("layout/item_my_device_share_0", R.layout.item_my_device_share);
      sKeys.put("layout/item_my_store_0", R.layout.item_my_store);
      sKeys.put("layout/item_problem_0", R.layout.item_problem);
      // This last key completes the 49 tags, one for each layout in INTERNAL_LAYOUT_ID_LOOKUP.
      // With them, getLayoutId can resolve every tag that getDataBinder accepts.
      sKeys.put("layout/item_system_msg_0", R.layout.item_system_msg);
    }
  }
}
