/*
 * Concrete binding for the script talk layout, whose root is a FrameLayout. mapBindings fills a
 * 62-slot array with the root at 0 and the 61 ids of sViewsWithIds at 1 to 61. The constructor
 * casts those slots into the ActivityScriptTalkBinding constructor in its parameter order, then
 * keeps the root itself in mboundView0. With no variables or observed fields, the dirty flag is
 * the only state: invalidateAll sets it and schedules a rebind, executeBindings clears it, and
 * hasPendingBindings tests it under the same lock.
 */
package com.lorsario.xiangcai.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorsario.xiangcai.R;

public class ActivityScriptTalkBindingImpl extends ActivityScriptTalkBinding {

  /**
   * Null: the layout has no included layouts to bind separately.
   */
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  // view id -> index in the bindings array
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // The constructor reads slots by these numbers, so renumbering an id here without changing its
    // bindings[...] read gives a field the wrong view or throws ClassCastException.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_script_bg, 1);
    sViewsWithIds.put(R.id.view_dark_mode_bg, 2);
    sViewsWithIds.put(R.id.title_bar, 3);
    sViewsWithIds.put(R.id.cl_script_detail, 4);
    sViewsWithIds.put(R.id.iv_img, 5);
    sViewsWithIds.put(R.id.ll_script_role_name, 6);
    sViewsWithIds.put(R.id.tv_script_role_name, 7);
    sViewsWithIds.put(R.id.tv_chat_num, 8);
    sViewsWithIds.put(R.id.iv_author_to_like, 9);
    sViewsWithIds.put(R.id.iv_author_to_unlike, 10);
    sViewsWithIds.put(R.id.cl_night_mode_pop_entry, 11);
    // Slot 12 is read back as a PAGImageView from libpag, as are slots 36, 56, 57, 58 and 61.
    sViewsWithIds.put(R.id.pag_night_entry_bg, 12);
    sViewsWithIds.put(R.id.tv_night_mode_time, 13);
    sViewsWithIds.put(R.id.refresh_layout, 14);
    sViewsWithIds.put(R.id.cl_script_talk, 15);
    sViewsWithIds.put(R.id.view_input_bootom, 16);
    sViewsWithIds.put(R.id.rcv, 17);
    sViewsWithIds.put(R.id.ll_bottom_area, 18);
    sViewsWithIds.put(R.id.tv_memory_book, 19);
    sViewsWithIds.put(R.id.tv_memory_count, 20);
    sViewsWithIds.put(R.id.tv_send_gift, 21);
    sViewsWithIds.put(R.id.cl_input, 22);
    sViewsWithIds.put(R.id.input_bg, 23);
    sViewsWithIds.put(R.id.input_dark_mode_bg, 24);
    sViewsWithIds.put(R.id.et_content, 25);
    sViewsWithIds.put(R.id.view_input_right_split, 26);
    sViewsWithIds.put(R.id.iv_bracket, 27);
    sViewsWithIds.put(R.id.iv_tip, 28);
    sViewsWithIds.put(R.id.iv_add, 29);
    sViewsWithIds.put(R.id.iv_send, 30);
    sViewsWithIds.put(R.id.view_intimacy_show, 31);
    sViewsWithIds.put(R.id.progress_level, 32);
    sViewsWithIds.put(R.id.view_talk_mode, 33);
    sViewsWithIds.put(R.id.view_talk_mode_count_down, 34);
    sViewsWithIds.put(R.id.tv_test, 35);
    sViewsWithIds.put(R.id.pag_update_success2, 36);
    sViewsWithIds.put(R.id.ll_rewrite, 37);
    sViewsWithIds.put(R.id.view_rewrite, 38);
    sViewsWithIds.put(R.id.iv_rewrite_close, 39);
    sViewsWithIds.put(R.id.et_rewrite, 40);
    sViewsWithIds.put(R.id.iv_rewrite_send, 41);
    sViewsWithIds.put(R.id.ll_bottom, 42);
    sViewsWithIds.put(R.id.ll_content_1, 43);
    sViewsWithIds.put(R.id.iv_tip_copy_1, 44);
    sViewsWithIds.put(R.id.tv_tip_content_1, 45);
    sViewsWithIds.put(R.id.iv_tip_detail_1, 46);
    sViewsWithIds.put(R.id.ll_content_2, 47);
    sViewsWithIds.put(R.id.iv_tip_copy_2, 48);
    sViewsWithIds.put(R.id.tv_tip_content_2, 49);
    sViewsWithIds.put(R.id.iv_tip_detail_2, 50);
    sViewsWithIds.put(R.id.ll_content_3, 51);
    sViewsWithIds.put(R.id.iv_tip_copy_3, 52);
    sViewsWithIds.put(R.id.tv_tip_content_3, 53);
    sViewsWithIds.put(R.id.iv_tip_detail_3, 54);
    sViewsWithIds.put(R.id.ll_pag_tip, 55);
    sViewsWithIds.put(R.id.pag_tip1, 56);
    sViewsWithIds.put(R.id.pag_tip2, 57);
    sViewsWithIds.put(R.id.pag_tip3, 58);
    sViewsWithIds.put(R.id.mask_content, 59);
    sViewsWithIds.put(R.id.rightDrawer, 60);
    // 61 is the highest index, one below the array size of 62 passed to mapBindings; a new id
    // takes the next index and raises that size.
    sViewsWithIds.put(R.id.pag_update_success, 61);
  }

  /**
   * bindings[0] is not among the super arguments, so the FrameLayout root is held in this field
   * instead.
   */
  @NonNull
  public final FrameLayout mboundView0;

  public ActivityScriptTalkBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 62 slots: the root plus the 61 mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 62, sIncludes, sViewsWithIds));
  }
  public ActivityScriptTalkBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the parent constructor's parameter order, and each cast must fit the view
    // at that slot or construction throws ClassCastException. Several slots share a class, such as
    // bindings[25] and bindings[40] as AppCompatEditText, or the ShapeTextView slots 19, 20 and
    // 21. Swapping two of these would compile and run but give each field the other's view.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
        , (com.hjq.shape.layout.ShapeConstraintLayout) bindings[4]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
        , (androidx.appcompat.widget.AppCompatEditText) bindings[25]
        , (androidx.appcompat.widget.AppCompatEditText) bindings[40]
        , (com.hjq.shape.view.ShapeView) bindings[23]
        , (com.hjq.shape.view.ShapeView) bindings[24]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[29]
        , (android.widget.ImageView) bindings[9]
        , (android.widget.ImageView) bindings[10]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[27]
        , (com.lorsario.xiangcai.widget.TopCropImageView) bindings[5]
        , (android.widget.ImageView) bindings[39]
        , (android.widget.ImageView) bindings[41]
        , (android.widget.ImageView) bindings[1]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[30]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[28]
        , (android.widget.ImageView) bindings[44]
        , (android.widget.ImageView) bindings[48]
        , (android.widget.ImageView) bindings[52]
        , (android.widget.ImageView) bindings[46]
        , (android.widget.ImageView) bindings[50]
        , (android.widget.ImageView) bindings[54]
        , (android.widget.LinearLayout) bindings[42]
        , (android.widget.LinearLayout) bindings[18]
        , (com.hjq.shape.layout.ShapeLinearLayout) bindings[43]
        , (com.hjq.shape.layout.ShapeLinearLayout) bindings[47]
        , (com.hjq.shape.layout.ShapeLinearLayout) bindings[51]
        , (android.widget.LinearLayout) bindings[55]
        , (android.widget.LinearLayout) bindings[37]
        , (androidx.appcompat.widget.LinearLayoutCompat) bindings[6]
        , (android.view.View) bindings[59]
        , (org.libpag.PAGImageView) bindings[12]
        , (org.libpag.PAGImageView) bindings[56]
        , (org.libpag.PAGImageView) bindings[57]
        , (org.libpag.PAGImageView) bindings[58]
        , (org.libpag.PAGImageView) bindings[61]
        , (org.libpag.PAGImageView) bindings[36]
        , (com.lorsario.xiangcai.widget.LevelProgressNormalView) bindings[32]
        , (com.lorsario.xiangcai.widget.FadeTopRecyclerView) bindings[17]
        , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[14]
        , (com.lorsario.xiangcai.widget.SlideInDrawerView) bindings[60]
        , (com.pelvezo.base.TitleBar) bindings[3]
        , (android.widget.TextView) bindings[8]
        , (com.hjq.shape.view.ShapeTextView) bindings[19]
        , (com.hjq.shape.view.ShapeTextView) bindings[20]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[7]
        , (com.hjq.shape.view.ShapeTextView) bindings[21]
        , (android.widget.TextView) bindings[35]
        , (android.widget.TextView) bindings[45]
        , (android.widget.TextView) bindings[49]
        , (android.widget.TextView) bindings[53]
        , (android.view.View) bindings[2]
        , (android.view.View) bindings[16]
        , (android.view.View) bindings[26]
        , (com.lorsario.xiangcai.widget.IntimacyShowView) bindings[31]
        , (android.view.View) bindings[38]
        , (com.lorsario.xiangcai.widget.TalkModelView) bindings[33]
        , (com.lorsario.xiangcai.widget.TalkModelCountDownView) bindings[34]
        );
    // Assigned only after super returns, since Java allows no use of this before the superclass
    // constructor runs.
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    // Clears the marker tag the layout put on the root view.
    this.mboundView0.setTag(null);
    // Attaches this binding to the root so DataBindingUtil.getBinding can find it from the view.
    setRootTag(root);
    // Construction ends with a bind pending.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0 is the only flag in use.
      mDirtyFlags = 0x1L;
    }
    // Schedules executeBindings for later instead of running it now.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // The flag is read under the same lock that invalidateAll and executeBindings use to write it,
    // so a change made on one thread is visible here.
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // No variables exist, so true is returned for any id without storing anything.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, since the local field count passed up is 0, so no
    // change can trigger a rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Resetting the flag is the whole bind; no view depends on data.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
}
