package com.lorsario.xiangcai;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorsario.xiangcai.databinding.ActivityCustomScriptBindingImpl;
import com.lorsario.xiangcai.databinding.ActivityMainBindingImpl;
import com.lorsario.xiangcai.databinding.ActivityPayPopBindingImpl;
import com.lorsario.xiangcai.databinding.ActivityScriptBgSettingBindingImpl;
import com.lorsario.xiangcai.databinding.ActivityScriptCustomImageShowBindingImpl;
import com.lorsario.xiangcai.databinding.ActivityScriptMemoryBookBindingImpl;
import com.lorsario.xiangcai.databinding.ActivityScriptMemoryCountBindingImpl;
import com.lorsario.xiangcai.databinding.ActivityScriptMemoryPayBindingImpl;
import com.lorsario.xiangcai.databinding.ActivityScriptTalkBindingImpl;
import com.lorsario.xiangcai.databinding.ActivityScriptTalkMemberBindingImpl;
import com.lorsario.xiangcai.databinding.ActivityShareBindingImpl;
import com.lorsario.xiangcai.databinding.ActivitySplashBindingImpl;
import com.lorsario.xiangcai.databinding.ActivityUserInfoSettingBindingImpl;
import com.lorsario.xiangcai.databinding.FragmentMineBindingImpl;
import com.lorsario.xiangcai.databinding.ItemMemoryTipBindingImpl;
import com.lorsario.xiangcai.databinding.ViewMemoryInputBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Maps R.layout ids to local ids 16..64. The 61 is only the initial capacity, not the
   * number of entries put below. It fills once in the static block and is only read afterwards.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(61);

  static {
    // The value is a local id used only inside this class. The key is the platform resource id.
    // Local ids (16..64, with gaps) must stay unique, because the switch cases in both group
    // methods are written against these exact numbers. Renumbering an entry without moving its
    // case would build the wrong binding class or throw on a valid tag.
    layoutIds.put(com.lorsario.xiangcai.R.layout.activity_main, 16);
    layoutIds.put(com.lorsario.xiangcai.R.layout.activity_script_bg_setting, 21);
    layoutIds.put(com.lorsario.xiangcai.R.layout.activity_script_memory_book, 25);
    layoutIds.put(com.lorsario.xiangcai.R.layout.activity_script_memory_count, 26);
    layoutIds.put(com.lorsario.xiangcai.R.layout.activity_script_memory_pay, 27);
    layoutIds.put(com.lorsario.xiangcai.R.layout.activity_script_talk, 35);
    layoutIds.put(com.lorsario.xiangcai.R.layout.activity_script_talk_member, 36);
    layoutIds.put(com.lorsario.xiangcai.R.layout.activity_share, 38);
    layoutIds.put(com.lorsario.xiangcai.R.layout.activity_splash, 39);
    layoutIds.put(com.lorsario.xiangcai.R.layout.activity_user_info_setting, 40);
    layoutIds.put(com.lorsario.xiangcai.R.layout.fragment_mine, 48);
    layoutIds.put(com.lorsario.xiangcai.R.layout.item_memory_tip, 56);
    layoutIds.put(com.lorsario.xiangcai.R.layout.view_memory_input, 60);
    // Added after the old last id, 61. A new highest id needs its case in the second group method,
    // or past 100 in a third group.
    layoutIds.put(com.lorsario.xiangcai.R.layout.activity_custom_script, 62);
    layoutIds.put(com.lorsario.xiangcai.R.layout.activity_pay_pop, 63);
    layoutIds.put(com.lorsario.xiangcai.R.layout.activity_script_custom_image_show, 64);
  }

  /**
   * Builds the binding for local ids 1..50. The caller must pass a non-null tag, which
   * getDataBinder ensures. Each case either returns a new binding or throws, so control never
   * falls out of a matched case.
   */
  public final ViewDataBinding createFirstGroupBinding(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
        // The tag must match exactly the key stored for this layout in InnerLayoutIdLookup. The
        // two string tables must change together, or getLayoutId and this check will disagree.
        // Calling equals on the literal keeps a non-String tag from causing a ClassCastException,
        // because it simply fails the match.
        // A known layout with a tag that does not match is an error rather than a null result. The
        // message includes the received tag so the mismatch can be seen.
      case  16: {
        if ("layout/activity_main_0".equals(tag)) {
          return new ActivityMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
      }
      case  21: {
        if ("layout/activity_script_bg_setting_0".equals(tag)) {
          return new ActivityScriptBgSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_script_bg_setting is invalid. Received: " + tag);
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
      case  48: {
        if ("layout/fragment_mine_0".equals(tag)) {
          return new FragmentMineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
      }
      // Local id 50 is the last one the first group handles. Id 51 must go to the second group, or
      // it will never be reached.
    }
    // Reached only for ids with no case here. getDataBinder never sends those here: its group split
    // routes ids past 50 elsewhere, and every id in layoutIds has its case.
    return null;
  }

  /**
   * Builds the binding for local ids 51..64. It follows the same tag rules as the first group: an
   * exact match builds the binding and a mismatch throws.
   */
  public final ViewDataBinding createSecondGroupBinding(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // First id here of the second block, where (56 - 1) / 50 = 1.
      case  56: {
        if ("layout/item_memory_tip_0".equals(tag)) {
          return new ItemMemoryTipBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_memory_tip is invalid. Received: " + tag);
      }
      case  60: {
        if ("layout/view_memory_input_0".equals(tag)) {
          return new ViewMemoryInputBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_memory_input is invalid. Received: " + tag);
      }
      case  62: {
        if ("layout/activity_custom_script_0".equals(tag)) {
          return new ActivityCustomScriptBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_custom_script is invalid. Received: " + tag);
      }
      case  63: {
        if ("layout/activity_pay_pop_0".equals(tag)) {
          return new ActivityPayPopBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_pay_pop is invalid. Received: " + tag);
      }
      case  64: {
        if ("layout/activity_script_custom_image_show_0".equals(tag)) {
          return new ActivityScriptCustomImageShowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_script_custom_image_show is invalid. Received: " + tag);
      }
    }
    // Reached only for ids with no case here. Through getDataBinder that happens only if layoutIds
    // gains an id of 51..100 with no matching case here.
    return null;
  }

  /**
   * Lists the mapper of the base adapters library. Layouts and BR ids
   * defined there are resolved by that mapper, not by this class.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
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
      // when a known layout's first view has no tag. None of the 16 layouts can be bound from a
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
     * The 61 is an initial capacity, not the number of entries (16). A HashMap resizes past its
     * load factor, so reaching 61 entries still grows the table once.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(61);

    static {
      // Each key must equal the tag string tested in the matching case of the group methods. Each
      // value must be a key of layoutIds, so that a tag looked up here leads back to the same
      // binding.
      sKeys.put("layout/activity_custom_script_0", com.lorsario.xiangcai.R.layout.activity_custom_script);
      sKeys.put("layout/activity_main_0", com.lorsario.xiangcai.R.layout.activity_main);
      sKeys.put("layout/activity_pay_pop_0", com.lorsario.xiangcai.R.layout.activity_pay_pop);
      sKeys.put("layout/activity_script_bg_setting_0", com.lorsario.xiangcai.R.layout.activity_script_bg_setting);
      sKeys.put("layout/activity_script_custom_image_show_0", com.lorsario.xiangcai.R.layout.activity_script_custom_image_show);
      sKeys.put("layout/activity_script_memory_book_0", com.lorsario.xiangcai.R.layout.activity_script_memory_book);
      sKeys.put("layout/activity_script_memory_count_0", com.lorsario.xiangcai.R.layout.activity_script_memory_count);
      sKeys.put("layout/activity_script_memory_pay_0", com.lorsario.xiangcai.R.layout.activity_script_memory_pay);
      sKeys.put("layout/activity_script_talk_0", com.lorsario.xiangcai.R.layout.activity_script_talk);
      sKeys.put("layout/activity_script_talk_member_0", com.lorsario.xiangcai.R.layout.activity_script_talk_member);
      sKeys.put("layout/activity_share_0", com.lorsario.xiangcai.R.layout.activity_share);
      sKeys.put("layout/activity_splash_0", com.lorsario.xiangcai.R.layout.activity_splash);
      sKeys.put("layout/activity_user_info_setting_0", com.lorsario.xiangcai.R.layout.activity_user_info_setting);
      sKeys.put("layout/fragment_mine_0", com.lorsario.xiangcai.R.layout.fragment_mine);
      sKeys.put("layout/item_memory_tip_0", com.lorsario.xiangcai.R.layout.item_memory_tip);
      sKeys.put("layout/view_memory_input_0", com.lorsario.xiangcai.R.layout.view_memory_input);
    }
  }
}
