/*
 * Concrete binding for the memory-count layout. The view constructor calls mapBindings, which
 * walks the inflated tree and fills a 15-slot array: the root goes at index 0 and each id of
 * sViewsWithIds at its listed index. The array constructor then casts those slots into the
 * parent's fields. With no variables or observed fields, rebinding only moves a dirty flag:
 * invalidateAll sets it and schedules a rebind, executeBindings clears it, and hasPendingBindings
 * tests it.
 */
package com.lorsario.xiangcai.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorsario.xiangcai.R;

public class ActivityScriptMemoryCountBindingImpl extends ActivityScriptMemoryCountBinding {

  /**
   * Null tells mapBindings that no included layouts need separate bindings.
   */
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  // view id -> index in the bindings array
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // A view whose id is absent from this table is not collected, so its slot and the field fed
    // from it stay null.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_tip_background, 1);
    sViewsWithIds.put(R.id.tv_question_title, 2);
    sViewsWithIds.put(R.id.tv_tip_content, 3);
    sViewsWithIds.put(R.id.group_memory_max, 4);
    sViewsWithIds.put(R.id.tv_memory_max_title, 5);
    sViewsWithIds.put(R.id.tv_memory_max_tip, 6);
    sViewsWithIds.put(R.id.rcv_memory_max_tip, 7);
    sViewsWithIds.put(R.id.iv_memory_max_bottom, 8);
    sViewsWithIds.put(R.id.memory_left, 9);
    sViewsWithIds.put(R.id.memory_right, 10);
    sViewsWithIds.put(R.id.rcv, 11);
    sViewsWithIds.put(R.id.iv_pay, 12);
    sViewsWithIds.put(R.id.tv_pay_text, 13);
    sViewsWithIds.put(R.id.title_bar, 14);
  }

  public ActivityScriptMemoryCountBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }
  public ActivityScriptMemoryCountBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each slot must be the view its parameter expects; for example, bindings[4] is
    // group_memory_max and goes to groupMemoryMax. A cast that does not fit the view's class
    // throws ClassCastException.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (androidx.constraintlayout.widget.Group) bindings[4]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.ImageView) bindings[12]
        , (android.widget.ImageView) bindings[1]
        , (com.lorsario.xiangcai.widget.MemoryCountCardView) bindings[9]
        , (com.lorsario.xiangcai.widget.MemoryCountCardView) bindings[10]
        , (com.hjq.shape.layout.ShapeRecyclerView) bindings[11]
        , (androidx.recyclerview.widget.RecyclerView) bindings[7]
        , (com.pelvezo.base.TitleBar) bindings[14]
        , (com.hjq.shape.view.ShapeTextView) bindings[6]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[2]
        , (com.hjq.shape.view.ShapeTextView) bindings[3]
        );
    this.rootLayout.setTag(null);
    // Stores this binding on the root so DataBindingUtil.getBinding(root) can return it.
    setRootTag(root);
    // Leaves a bind pending, so hasPendingBindings is true until the first executeBindings.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Returns true for any id and stores nothing, as there are no variables.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    // Clearing the flag is all a bind does, since no view reads a variable.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
}
