package com.lorsario.xiangcai;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorsario.xiangcai.databinding.ActivityAboutUsBindingImpl;
import com.lorsario.xiangcai.databinding.ActivityAddInvitationCodeBindingImpl;
import com.lorsario.xiangcai.databinding.ActivityAuthorCenterBindingImpl;
import com.lorsario.xiangcai.databinding.ActivityCancellationBindingImpl;
import com.lorsario.xiangcai.databinding.ActivityCropImageBindingImpl;
import com.lorsario.xiangcai.databinding.ActivityDiamondDetailBindingImpl;
import com.lorsario.xiangcai.databinding.ActivityFeedBackBindingImpl;
import com.lorsario.xiangcai.databinding.ActivityGiftShowBindingImpl;
import com.lorsario.xiangcai.databinding.ActivityGiftWallBindingImpl;
import com.lorsario.xiangcai.databinding.ActivityIdentitySettingBindingImpl;
import com.lorsario.xiangcai.databinding.ActivityImageDetailBindingImpl;
import com.lorsario.xiangcai.databinding.ActivityIntimacyBindingImpl;
import com.lorsario.xiangcai.databinding.ActivityIntimacyTipBindingImpl;
import com.lorsario.xiangcai.databinding.ActivityInviteFriendsBindingImpl;
import com.lorsario.xiangcai.databinding.ActivityLoginEmailBindingImpl;
import com.lorsario.xiangcai.databinding.ActivityMainBindingImpl;
import com.lorsario.xiangcai.databinding.ActivityMemberCenterBindingImpl;
import com.lorsario.xiangcai.databinding.ActivityMsgDetailBindingImpl;
import com.lorsario.xiangcai.databinding.ActivityMsgListBindingImpl;
import com.lorsario.xiangcai.databinding.ActivityPayCoinPopBindingImpl;
import com.lorsario.xiangcai.databinding.ActivityScriptBgSettingBindingImpl;
import com.lorsario.xiangcai.databinding.ActivityScriptCreateBindingImpl;
import com.lorsario.xiangcai.databinding.ActivityScriptDetailBindingImpl;
import com.lorsario.xiangcai.databinding.ActivityScriptEditPopBindingImpl;
import com.lorsario.xiangcai.databinding.ActivityScriptMemoryBookBindingImpl;
import com.lorsario.xiangcai.databinding.ActivityScriptMemoryCountBindingImpl;
import com.lorsario.xiangcai.databinding.ActivityScriptMemoryPayBindingImpl;
import com.lorsario.xiangcai.databinding.ActivityScriptModelBindingImpl;
import com.lorsario.xiangcai.databinding.ActivityScriptModelQuestionBindingImpl;
import com.lorsario.xiangcai.databinding.ActivityScriptMoreFunctionBindingImpl;
import com.lorsario.xiangcai.databinding.ActivityScriptOpenDisclosureBindingImpl;
import com.lorsario.xiangcai.databinding.ActivityScriptRankingBindingImpl;
import com.lorsario.xiangcai.databinding.ActivityScriptSearchBindingImpl;
import com.lorsario.xiangcai.databinding.ActivityScriptTagCreateBindingImpl;
import com.lorsario.xiangcai.databinding.ActivityScriptTalkBindingImpl;
import com.lorsario.xiangcai.databinding.ActivityScriptTalkMemberBindingImpl;
import com.lorsario.xiangcai.databinding.ActivitySettingBindingImpl;
import com.lorsario.xiangcai.databinding.ActivityShareBindingImpl;
import com.lorsario.xiangcai.databinding.ActivitySplashBindingImpl;
import com.lorsario.xiangcai.databinding.ActivityUserInfoSettingBindingImpl;
import com.lorsario.xiangcai.databinding.ActivityUserReportBindingImpl;
import com.lorsario.xiangcai.databinding.ActivityUserSignInBindingImpl;
import com.lorsario.xiangcai.databinding.ActivityWebViewBindingImpl;
import com.lorsario.xiangcai.databinding.FragmentDiamondDetailBindingImpl;
import com.lorsario.xiangcai.databinding.FragmentHomeBindingImpl;
import com.lorsario.xiangcai.databinding.FragmentHomeImgBindingImpl;
import com.lorsario.xiangcai.databinding.FragmentLibraryBindingImpl;
import com.lorsario.xiangcai.databinding.FragmentMineBindingImpl;
import com.lorsario.xiangcai.databinding.FragmentMsgBindingImpl;
import com.lorsario.xiangcai.databinding.FragmentMsgChildBindingImpl;
import com.lorsario.xiangcai.databinding.FragmentScriptRankingBindingImpl;
import com.lorsario.xiangcai.databinding.ItemIntimacyTipBindingImpl;
import com.lorsario.xiangcai.databinding.ItemMemberCenterCoinBindingImpl;
import com.lorsario.xiangcai.databinding.ItemMemberCenterDiamondBindingImpl;
import com.lorsario.xiangcai.databinding.ItemMemberPowerBindingImpl;
import com.lorsario.xiangcai.databinding.ItemMemoryTipBindingImpl;
import com.lorsario.xiangcai.databinding.ItemRankingTopBindingImpl;
import com.lorsario.xiangcai.databinding.ItemScriptBannerBindingImpl;
import com.lorsario.xiangcai.databinding.ItemSystemFeedbackItemBindingImpl;
import com.lorsario.xiangcai.databinding.ViewMemoryInputBindingImpl;
import com.lorsario.xiangcai.databinding.WindowScriptTopBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Maps R.layout ids to local ids 1..61. The 61 is only the initial capacity and matches the
   * number of entries put below. It fills once in the static block and is only read afterwards.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(61);

  static {
    // The value is a local id used only inside this class. The key is the platform resource id.
    // Local ids must stay 1..61, contiguous and unique, because the switch cases in both group
    // methods are written against these exact numbers. Renumbering an entry without moving its
    // case would build the wrong binding class or throw on a valid tag.
    layoutIds.put(com.lorsario.xiangcai.R.layout.activity_about_us, 1);
    layoutIds.put(com.lorsario.xiangcai.R.layout.activity_add_invitation_code, 2);
    layoutIds.put(com.lorsario.xiangcai.R.layout.activity_author_center, 3);
    layoutIds.put(com.lorsario.xiangcai.R.layout.activity_cancellation, 4);
    layoutIds.put(com.lorsario.xiangcai.R.layout.activity_crop_image, 5);
    layoutIds.put(com.lorsario.xiangcai.R.layout.activity_diamond_detail, 6);
    layoutIds.put(com.lorsario.xiangcai.R.layout.activity_feed_back, 7);
    layoutIds.put(com.lorsario.xiangcai.R.layout.activity_gift_show, 8);
    layoutIds.put(com.lorsario.xiangcai.R.layout.activity_gift_wall, 9);
    layoutIds.put(com.lorsario.xiangcai.R.layout.activity_identity_setting, 10);
    layoutIds.put(com.lorsario.xiangcai.R.layout.activity_image_detail, 11);
    layoutIds.put(com.lorsario.xiangcai.R.layout.activity_intimacy, 12);
    layoutIds.put(com.lorsario.xiangcai.R.layout.activity_intimacy_tip, 13);
    layoutIds.put(com.lorsario.xiangcai.R.layout.activity_invite_friends, 14);
    layoutIds.put(com.lorsario.xiangcai.R.layout.activity_login_email, 15);
    layoutIds.put(com.lorsario.xiangcai.R.layout.activity_main, 16);
    layoutIds.put(com.lorsario.xiangcai.R.layout.activity_member_center, 17);
    layoutIds.put(com.lorsario.xiangcai.R.layout.activity_msg_detail, 18);
    layoutIds.put(com.lorsario.xiangcai.R.layout.activity_msg_list, 19);
    layoutIds.put(com.lorsario.xiangcai.R.layout.activity_pay_coin_pop, 20);
    layoutIds.put(com.lorsario.xiangcai.R.layout.activity_script_bg_setting, 21);
    layoutIds.put(com.lorsario.xiangcai.R.layout.activity_script_create, 22);
    layoutIds.put(com.lorsario.xiangcai.R.layout.activity_script_detail, 23);
    layoutIds.put(com.lorsario.xiangcai.R.layout.activity_script_edit_pop, 24);
    layoutIds.put(com.lorsario.xiangcai.R.layout.activity_script_memory_book, 25);
    layoutIds.put(com.lorsario.xiangcai.R.layout.activity_script_memory_count, 26);
    layoutIds.put(com.lorsario.xiangcai.R.layout.activity_script_memory_pay, 27);
    layoutIds.put(com.lorsario.xiangcai.R.layout.activity_script_model, 28);
    layoutIds.put(com.lorsario.xiangcai.R.layout.activity_script_model_question, 29);
    layoutIds.put(com.lorsario.xiangcai.R.layout.activity_script_more_function, 30);
    layoutIds.put(com.lorsario.xiangcai.R.layout.activity_script_open_disclosure, 31);
    layoutIds.put(com.lorsario.xiangcai.R.layout.activity_script_ranking, 32);
    layoutIds.put(com.lorsario.xiangcai.R.layout.activity_script_search, 33);
    layoutIds.put(com.lorsario.xiangcai.R.layout.activity_script_tag_create, 34);
    layoutIds.put(com.lorsario.xiangcai.R.layout.activity_script_talk, 35);
    layoutIds.put(com.lorsario.xiangcai.R.layout.activity_script_talk_member, 36);
    layoutIds.put(com.lorsario.xiangcai.R.layout.activity_setting, 37);
    layoutIds.put(com.lorsario.xiangcai.R.layout.activity_share, 38);
    layoutIds.put(com.lorsario.xiangcai.R.layout.activity_splash, 39);
    layoutIds.put(com.lorsario.xiangcai.R.layout.activity_user_info_setting, 40);
    layoutIds.put(com.lorsario.xiangcai.R.layout.activity_user_report, 41);
    layoutIds.put(com.lorsario.xiangcai.R.layout.activity_user_sign_in, 42);
    layoutIds.put(com.lorsario.xiangcai.R.layout.activity_web_view, 43);
    layoutIds.put(com.lorsario.xiangcai.R.layout.fragment_diamond_detail, 44);
    layoutIds.put(com.lorsario.xiangcai.R.layout.fragment_home, 45);
    layoutIds.put(com.lorsario.xiangcai.R.layout.fragment_home_img, 46);
    layoutIds.put(com.lorsario.xiangcai.R.layout.fragment_library, 47);
    layoutIds.put(com.lorsario.xiangcai.R.layout.fragment_mine, 48);
    layoutIds.put(com.lorsario.xiangcai.R.layout.fragment_msg, 49);
    layoutIds.put(com.lorsario.xiangcai.R.layout.fragment_msg_child, 50);
    layoutIds.put(com.lorsario.xiangcai.R.layout.fragment_script_ranking, 51);
    layoutIds.put(com.lorsario.xiangcai.R.layout.item_intimacy_tip, 52);
    layoutIds.put(com.lorsario.xiangcai.R.layout.item_member_center_coin, 53);
    layoutIds.put(com.lorsario.xiangcai.R.layout.item_member_center_diamond, 54);
    layoutIds.put(com.lorsario.xiangcai.R.layout.item_member_power, 55);
    layoutIds.put(com.lorsario.xiangcai.R.layout.item_memory_tip, 56);
    layoutIds.put(com.lorsario.xiangcai.R.layout.item_ranking_top, 57);
    layoutIds.put(com.lorsario.xiangcai.R.layout.item_script_banner, 58);
    layoutIds.put(com.lorsario.xiangcai.R.layout.item_system_feedback_item, 59);
    layoutIds.put(com.lorsario.xiangcai.R.layout.view_memory_input, 60);
    // Last local id. If the highest id changes, the second group method's cases and the capacity
    // above must follow it.
    layoutIds.put(com.lorsario.xiangcai.R.layout.window_script_top, 61);
  }

  /**
   * Builds the binding for local ids 1..50. The caller must pass a non-null tag, which
   * getDataBinder ensures. Each case either returns a new binding or throws, so control never
   * falls out of a matched case.
   */
  public final ViewDataBinding createFirstGroupBinding(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      case  1: {
        // The tag must match exactly the key stored for this layout in InnerLayoutIdLookup. The
        // two string tables must change together, or getLayoutId and this check will disagree.
        // Calling equals on the literal keeps a non-String tag from causing a ClassCastException,
        // because it simply fails the match.
        if ("layout/activity_about_us_0".equals(tag)) {
          return new ActivityAboutUsBindingImpl(component, view);
        }
        // A known layout with a tag that does not match is an error rather than a null result. The
        // message includes the received tag so the mismatch can be seen.
        throw new IllegalArgumentException("The tag for activity_about_us is invalid. Received: " + tag);
      }
      case  2: {
        if ("layout/activity_add_invitation_code_0".equals(tag)) {
          return new ActivityAddInvitationCodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_add_invitation_code is invalid. Received: " + tag);
      }
      case  3: {
        if ("layout/activity_author_center_0".equals(tag)) {
          return new ActivityAuthorCenterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_author_center is invalid. Received: " + tag);
      }
      case  4: {
        if ("layout/activity_cancellation_0".equals(tag)) {
          return new ActivityCancellationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_cancellation is invalid. Received: " + tag);
      }
      case  5: {
        if ("layout/activity_crop_image_0".equals(tag)) {
          return new ActivityCropImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_crop_image is invalid. Received: " + tag);
      }
      case  6: {
        if ("layout/activity_diamond_detail_0".equals(tag)) {
          return new ActivityDiamondDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_diamond_detail is invalid. Received: " + tag);
      }
      case  7: {
        if ("layout/activity_feed_back_0".equals(tag)) {
          return new ActivityFeedBackBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_feed_back is invalid. Received: " + tag);
      }
      case  8: {
        if ("layout/activity_gift_show_0".equals(tag)) {
          return new ActivityGiftShowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_gift_show is invalid. Received: " + tag);
      }
      case  9: {
        if ("layout/activity_gift_wall_0".equals(tag)) {
          return new ActivityGiftWallBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_gift_wall is invalid. Received: " + tag);
      }
      case  10: {
        if ("layout/activity_identity_setting_0".equals(tag)) {
          return new ActivityIdentitySettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_identity_setting is invalid. Received: " + tag);
      }
      case  11: {
        if ("layout/activity_image_detail_0".equals(tag)) {
          return new ActivityImageDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_image_detail is invalid. Received: " + tag);
      }
      case  12: {
        if ("layout/activity_intimacy_0".equals(tag)) {
          return new ActivityIntimacyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_intimacy is invalid. Received: " + tag);
      }
      case  13: {
        if ("layout/activity_intimacy_tip_0".equals(tag)) {
          return new ActivityIntimacyTipBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_intimacy_tip is invalid. Received: " + tag);
      }
      case  14: {
        if ("layout/activity_invite_friends_0".equals(tag)) {
          return new ActivityInviteFriendsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_invite_friends is invalid. Received: " + tag);
      }
      case  15: {
        if ("layout/activity_login_email_0".equals(tag)) {
          return new ActivityLoginEmailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login_email is invalid. Received: " + tag);
      }
      case  16: {
        if ("layout/activity_main_0".equals(tag)) {
          return new ActivityMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
      }
      case  17: {
        if ("layout/activity_member_center_0".equals(tag)) {
          return new ActivityMemberCenterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_member_center is invalid. Received: " + tag);
      }
      case  18: {
        if ("layout/activity_msg_detail_0".equals(tag)) {
          return new ActivityMsgDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_msg_detail is invalid. Received: " + tag);
      }
      case  19: {
        if ("layout/activity_msg_list_0".equals(tag)) {
          return new ActivityMsgListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_msg_list is invalid. Received: " + tag);
      }
      case  20: {
        if ("layout/activity_pay_coin_pop_0".equals(tag)) {
          return new ActivityPayCoinPopBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_pay_coin_pop is invalid. Received: " + tag);
      }
      case  21: {
        if ("layout/activity_script_bg_setting_0".equals(tag)) {
          return new ActivityScriptBgSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_script_bg_setting is invalid. Received: " + tag);
      }
      case  22: {
        if ("layout/activity_script_create_0".equals(tag)) {
          return new ActivityScriptCreateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_script_create is invalid. Received: " + tag);
      }
      case  23: {
        if ("layout/activity_script_detail_0".equals(tag)) {
          return new ActivityScriptDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_script_detail is invalid. Received: " + tag);
      }
      case  24: {
        if ("layout/activity_script_edit_pop_0".equals(tag)) {
          return new ActivityScriptEditPopBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_script_edit_pop is invalid. Received: " + tag);
      }
      case  25: {
        if ("layout/activity_script_memory_book_0".equals(tag)) {
          return new ActivityScriptMemoryBookBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_script_memory_book is invalid. Received: " + tag);
      }
      case  26: {
        if ("layout/activity_script_memory_count_0".equals(tag)) {
          return new ActivityScriptMemoryCountBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_script_memory_count is invalid. Received: " + tag);
      }
      case  27: {
        if ("layout/activity_script_memory_pay_0".equals(tag)) {
          return new ActivityScriptMemoryPayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_script_memory_pay is invalid. Received: " + tag);
      }
      case  28: {
        if ("layout/activity_script_model_0".equals(tag)) {
          return new ActivityScriptModelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_script_model is invalid. Received: " + tag);
      }
      case  29: {
        if ("layout/activity_script_model_question_0".equals(tag)) {
          return new ActivityScriptModelQuestionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_script_model_question is invalid. Received: " + tag);
      }
      case  30: {
        if ("layout/activity_script_more_function_0".equals(tag)) {
          return new ActivityScriptMoreFunctionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_script_more_function is invalid. Received: " + tag);
      }
      case  31: {
        if ("layout/activity_script_open_disclosure_0".equals(tag)) {
          return new ActivityScriptOpenDisclosureBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_script_open_disclosure is invalid. Received: " + tag);
      }
      case  32: {
        if ("layout/activity_script_ranking_0".equals(tag)) {
          return new ActivityScriptRankingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_script_ranking is invalid. Received: " + tag);
      }
      case  33: {
        if ("layout/activity_script_search_0".equals(tag)) {
          return new ActivityScriptSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_script_search is invalid. Received: " + tag);
      }
      case  34: {
        if ("layout/activity_script_tag_create_0".equals(tag)) {
          return new ActivityScriptTagCreateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_script_tag_create is invalid. Received: " + tag);
      }
      case  35: {
        if ("layout/activity_script_talk_0".equals(tag)) {
          return new ActivityScriptTalkBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_script_talk is invalid. Received: " + tag);
      }
      case  36: {
        if ("layout/activity_script_talk_member_0".equals(tag)) {
          return new ActivityScriptTalkMemberBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_script_talk_member is invalid. Received: " + tag);
      }
      case  37: {
        if ("layout/activity_setting_0".equals(tag)) {
          return new ActivitySettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
      }
      case  38: {
        if ("layout/activity_share_0".equals(tag)) {
          return new ActivityShareBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_share is invalid. Received: " + tag);
      }
      case  39: {
        if ("layout/activity_splash_0".equals(tag)) {
          return new ActivitySplashBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
      }
      case  40: {
        if ("layout/activity_user_info_setting_0".equals(tag)) {
          return new ActivityUserInfoSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_user_info_setting is invalid. Received: " + tag);
      }
      case  41: {
        if ("layout/activity_user_report_0".equals(tag)) {
          return new ActivityUserReportBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_user_report is invalid. Received: " + tag);
      }
      case  42: {
        if ("layout/activity_user_sign_in_0".equals(tag)) {
          return new ActivityUserSignInBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_user_sign_in is invalid. Received: " + tag);
      }
      case  43: {
        if ("layout/activity_web_view_0".equals(tag)) {
          return new ActivityWebViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_web_view is invalid. Received: " + tag);
      }
      case  44: {
        if ("layout/fragment_diamond_detail_0".equals(tag)) {
          return new FragmentDiamondDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_diamond_detail is invalid. Received: " + tag);
      }
      case  45: {
        if ("layout/fragment_home_0".equals(tag)) {
          return new FragmentHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
      }
      case  46: {
        if ("layout/fragment_home_img_0".equals(tag)) {
          return new FragmentHomeImgBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home_img is invalid. Received: " + tag);
      }
      case  47: {
        if ("layout/fragment_library_0".equals(tag)) {
          return new FragmentLibraryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_library is invalid. Received: " + tag);
      }
      case  48: {
        if ("layout/fragment_mine_0".equals(tag)) {
          return new FragmentMineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
      }
      case  49: {
        if ("layout/fragment_msg_0".equals(tag)) {
          return new FragmentMsgBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_msg is invalid. Received: " + tag);
      }
      // Local id 50 is the last one the first group handles. Id 51 must go to the second group, or
      // it will never be reached.
      case  50: {
        if ("layout/fragment_msg_child_0".equals(tag)) {
          return new FragmentMsgChildBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_msg_child is invalid. Received: " + tag);
      }
    }
    // Reached only for ids outside 1..50. getDataBinder never sends those here, because its group
    // split routes them elsewhere.
    return null;
  }

  /**
   * Builds the binding for local ids 51..61. It follows the same tag rules as the first group: an
   * exact match builds the binding and a mismatch throws.
   */
  public final ViewDataBinding createSecondGroupBinding(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // First id of the second block, where (51 - 1) / 50 = 1.
      case  51: {
        if ("layout/fragment_script_ranking_0".equals(tag)) {
          return new FragmentScriptRankingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_script_ranking is invalid. Received: " + tag);
      }
      case  52: {
        if ("layout/item_intimacy_tip_0".equals(tag)) {
          return new ItemIntimacyTipBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_intimacy_tip is invalid. Received: " + tag);
      }
      case  53: {
        if ("layout/item_member_center_coin_0".equals(tag)) {
          return new ItemMemberCenterCoinBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_member_center_coin is invalid. Received: " + tag);
      }
      case  54: {
        if ("layout/item_member_center_diamond_0".equals(tag)) {
          return new ItemMemberCenterDiamondBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_member_center_diamond is invalid. Received: " + tag);
      }
      case  55: {
        if ("layout/item_member_power_0".equals(tag)) {
          return new ItemMemberPowerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_member_power is invalid. Received: " + tag);
      }
      case  56: {
        if ("layout/item_memory_tip_0".equals(tag)) {
          return new ItemMemoryTipBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_memory_tip is invalid. Received: " + tag);
      }
      case  57: {
        if ("layout/item_ranking_top_0".equals(tag)) {
          return new ItemRankingTopBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_ranking_top is invalid. Received: " + tag);
      }
      case  58: {
        if ("layout/item_script_banner_0".equals(tag)) {
          return new ItemScriptBannerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_script_banner is invalid. Received: " + tag);
      }
      case  59: {
        if ("layout/item_system_feedback_item_0".equals(tag)) {
          return new ItemSystemFeedbackItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_system_feedback_item is invalid. Received: " + tag);
      }
      case  60: {
        if ("layout/view_memory_input_0".equals(tag)) {
          return new ViewMemoryInputBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_memory_input is invalid. Received: " + tag);
      }
      case  61: {
        if ("layout/window_script_top_0".equals(tag)) {
          return new WindowScriptTopBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for window_script_top is invalid. Received: " + tag);
      }
    }
    // Reached only for ids outside 51..61. Through getDataBinder that happens only if layoutIds
    // gains an id of 62..100 with no matching case here.
    return null;
  }

  /**
   * Lists the mappers of the base adapters library and of com.pelvezo.common. Layouts and BR ids
   * defined there are resolved by those mappers, not by this class.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The initial capacity of 2 matches the two mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.pelvezo.common.DataBinderMapperImpl());
    return result;
  }

  /**
   * Returns the binding for a single root view, or null when layoutId is not in layoutIds. It
   * throws when the view has no tag or the tag does not match the layout.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a key it does not hold, so 0 means the layout is not bound
    // by this mapper. That is why the local ids start at 1 and never use 0.
    int localizedLayoutId = layoutIds.get(layoutId);
    // Layouts this mapper does not know skip the tag check entirely and return null rather than
    // throwing. The caller can then try another mapper.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root view has no tag is treated as an error, not as "no binding". The
      // null check runs before dispatch, so neither group method ever sees a null tag.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Splits the 1-based local ids into blocks of 50 so each group method stays smaller. The
      // first block holds 1..50 and the second holds 51..100. For example, 50 gives 49/50 = 0 and
      // goes to the first group, 51 gives 50/50 = 1 and goes to the second, and 61 gives 60/50 =
      // 1. An id of 101 or more would match no case and fall through to return null. So a layout
      // numbered past 100 needs a third group method and a "case 2" here.
      switch((localizedLayoutId - 1) / 50) {
        case 0: {
          return createFirstGroupBinding(component, view, localizedLayoutId, tag);
        }
        case 1: {
          return createSecondGroupBinding(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Null here means this mapper has no binding for the layout. It is also returned when the
    // local id lands in a block with no case.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below cannot be out of
    // range.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read. The views array must be non-null and non-empty, which
      // the check above ensures.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No case exists here, so this overload returns null for every layout. It still throws first
      // when a known layout's first view has no tag. None of the 61 layouts can be bound from a
      // View array through this mapper.
      switch((localizedLayoutId - 1) / 50) {
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a view tag to its resource id. It returns 0 both for a null tag and for a
   * tag that is not listed, so 0 always means "unknown".
   */
  @Override
  public int getLayoutId(String tag) {
    // HashMap accepts null as a key, so this early return is what gives null the 0 result rather
    // than a map lookup.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check avoids the NullPointerException that unboxing a missing entry would throw.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the name for a BR id. Only id 0 is known, so any other id gives null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Holder for BR id names. Nothing ever instantiates it. Its table is built the first time sKeys
   * is read.
   */
  public abstract static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // Id 0 is the only entry, so convertBrIdToString answers for no other id.
      sKeys.put(0, "_all");
    }
  }

  /**
   * Holder for the tag-to-layout table used by getLayoutId. Its static block runs on first access,
   * not when the outer class loads.
   */
  public abstract static class InnerLayoutIdLookup {
    /**
     * The 61 is an initial capacity that matches the number of entries. A HashMap resizes past its
     * load factor, so reaching 61 entries still grows the table once.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(61);

    static {
      // Each key must equal the tag string tested in the matching case of the group methods. Each
      // value must be a key of layoutIds, so that a tag looked up here leads back to the same
      // binding.
      sKeys.put("layout/activity_about_us_0", com.lorsario.xiangcai.R.layout.activity_about_us);
      sKeys.put("layout/activity_add_invitation_code_0", com.lorsario.xiangcai.R.layout.activity_add_invitation_code);
      sKeys.put("layout/activity_author_center_0", com.lorsario.xiangcai.R.layout.activity_author_center);
      sKeys.put("layout/activity_cancellation_0", com.lorsario.xiangcai.R.layout.activity_cancellation);
      sKeys.put("layout/activity_crop_image_0", com.lorsario.xiangcai.R.layout.activity_crop_image);
      sKeys.put("layout/activity_diamond_detail_0", com.lorsario.xiangcai.R.layout.activity_diamond_detail);
      sKeys.put("layout/activity_feed_back_0", com.lorsario.xiangcai.R.layout.activity_feed_back);
      sKeys.put("layout/activity_gift_show_0", com.lorsario.xiangcai.R.layout.activity_gift_show);
      sKeys.put("layout/activity_gift_wall_0", com.lorsario.xiangcai.R.layout.activity_gift_wall);
      sKeys.put("layout/activity_identity_setting_0", com.lorsario.xiangcai.R.layout.activity_identity_setting);
      sKeys.put("layout/activity_image_detail_0", com.lorsario.xiangcai.R.layout.activity_image_detail);
      sKeys.put("layout/activity_intimacy_0", com.lorsario.xiangcai.R.layout.activity_intimacy);
      sKeys.put("layout/activity_intimacy_tip_0", com.lorsario.xiangcai.R.layout.activity_intimacy_tip);
      sKeys.put("layout/activity_invite_friends_0", com.lorsario.xiangcai.R.layout.activity_invite_friends);
      sKeys.put("layout/activity_login_email_0", com.lorsario.xiangcai.R.layout.activity_login_email);
      sKeys.put("layout/activity_main_0", com.lorsario.xiangcai.R.layout.activity_main);
      sKeys.put("layout/activity_member_center_0", com.lorsario.xiangcai.R.layout.activity_member_center);
      sKeys.put("layout/activity_msg_detail_0", com.lorsario.xiangcai.R.layout.activity_msg_detail);
      sKeys.put("layout/activity_msg_list_0", com.lorsario.xiangcai.R.layout.activity_msg_list);
      sKeys.put("layout/activity_pay_coin_pop_0", com.lorsario.xiangcai.R.layout.activity_pay_coin_pop);
      sKeys.put("layout/activity_script_bg_setting_0", com.lorsario.xiangcai.R.layout.activity_script_bg_setting);
      sKeys.put("layout/activity_script_create_0", com.lorsario.xiangcai.R.layout.activity_script_create);
      sKeys.put("layout/activity_script_detail_0", com.lorsario.xiangcai.R.layout.activity_script_detail);
      sKeys.put("layout/activity_script_edit_pop_0", com.lorsario.xiangcai.R.layout.activity_script_edit_pop);
      sKeys.put("layout/activity_script_memory_book_0", com.lorsario.xiangcai.R.layout.activity_script_memory_book);
      sKeys.put("layout/activity_script_memory_count_0", com.lorsario.xiangcai.R.layout.activity_script_memory_count);
      sKeys.put("layout/activity_script_memory_pay_0", com.lorsario.xiangcai.R.layout.activity_script_memory_pay);
      sKeys.put("layout/activity_script_model_0", com.lorsario.xiangcai.R.layout.activity_script_model);
      sKeys.put("layout/activity_script_model_question_0", com.lorsario.xiangcai.R.layout.activity_script_model_question);
      sKeys.put("layout/activity_script_more_function_0", com.lorsario.xiangcai.R.layout.activity_script_more_function);
      sKeys.put("layout/activity_script_open_disclosure_0", com.lorsario.xiangcai.R.layout.activity_script_open_disclosure);
      sKeys.put("layout/activity_script_ranking_0", com.lorsario.xiangcai.R.layout.activity_script_ranking);
      sKeys.put("layout/activity_script_search_0", com.lorsario.xiangcai.R.layout.activity_script_search);
      sKeys.put("layout/activity_script_tag_create_0", com.lorsario.xiangcai.R.layout.activity_script_tag_create);
      sKeys.put("layout/activity_script_talk_0", com.lorsario.xiangcai.R.layout.activity_script_talk);
      sKeys.put("layout/activity_script_talk_member_0", com.lorsario.xiangcai.R.layout.activity_script_talk_member);
      sKeys.put("layout/activity_setting_0", com.lorsario.xiangcai.R.layout.activity_setting);
      sKeys.put("layout/activity_share_0", com.lorsario.xiangcai.R.layout.activity_share);
      sKeys.put("layout/activity_splash_0", com.lorsario.xiangcai.R.layout.activity_splash);
      sKeys.put("layout/activity_user_info_setting_0", com.lorsario.xiangcai.R.layout.activity_user_info_setting);
      sKeys.put("layout/activity_user_report_0", com.lorsario.xiangcai.R.layout.activity_user_report);
      sKeys.put("layout/activity_user_sign_in_0", com.lorsario.xiangcai.R.layout.activity_user_sign_in);
      sKeys.put("layout/activity_web_view_0", com.lorsario.xiangcai.R.layout.activity_web_view);
      sKeys.put("layout/fragment_diamond_detail_0", com.lorsario.xiangcai.R.layout.fragment_diamond_detail);
      sKeys.put("layout/fragment_home_0", com.lorsario.xiangcai.R.layout.fragment_home);
      sKeys.put("layout/fragment_home_img_0", com.lorsario.xiangcai.R.layout.fragment_home_img);
      sKeys.put("layout/fragment_library_0", com.lorsario.xiangcai.R.layout.fragment_library);
      sKeys.put("layout/fragment_mine_0", com.lorsario.xiangcai.R.layout.fragment_mine);
      sKeys.put("layout/fragment_msg_0", com.lorsario.xiangcai.R.layout.fragment_msg);
      sKeys.put("layout/fragment_msg_child_0", com.lorsario.xiangcai.R.layout.fragment_msg_child);
      sKeys.put("layout/fragment_script_ranking_0", com.lorsario.xiangcai.R.layout.fragment_script_ranking);
      sKeys.put("layout/item_intimacy_tip_0", com.lorsario.xiangcai.R.layout.item_intimacy_tip);
      sKeys.put("layout/item_member_center_coin_0", com.lorsario.xiangcai.R.layout.item_member_center_coin);
      sKeys.put("layout/item_member_center_diamond_0", com.lorsario.xiangcai.R.layout.item_member_center_diamond);
      sKeys.put("layout/item_member_power_0", com.lorsario.xiangcai.R.layout.item_member_power);
      sKeys.put("layout/item_memory_tip_0", com.lorsario.xiangcai.R.layout.item_memory_tip);
      sKeys.put("layout/item_ranking_top_0", com.lorsario.xiangcai.R.layout.item_ranking_top);
      sKeys.put("layout/item_script_banner_0", com.lorsario.xiangcai.R.layout.item_script_banner);
      sKeys.put("layout/item_system_feedback_item_0", com.lorsario.xiangcai.R.layout.item_system_feedback_item);
      sKeys.put("layout/view_memory_input_0", com.lorsario.xiangcai.R.layout.view_memory_input);
      sKeys.put("layout/window_script_top_0", com.lorsario.xiangcai.R.layout.window_script_top);
    }
  }
}
