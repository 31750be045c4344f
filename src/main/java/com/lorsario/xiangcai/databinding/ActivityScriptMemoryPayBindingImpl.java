/*
 * Concrete binding for the memory-pay layout. mapBindings fills a seven-slot array with the root
 * at 0 and the six ids of sViewsWithIds at 1 to 6, and the constructor casts those slots into the
 * parent's fields. With no variables, invalidateAll, executeBindings and hasPendingBindings only
 * set, clear and test a one-bit dirty flag.
 */
package com.lorsario.xiangcai.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorsario.xiangcai.R;

public class ActivityScriptMemoryPayBindingImpl extends ActivityScriptMemoryPayBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  // view id -> index in the bindings array
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // Indices here are the slot numbers the constructor reads, so changing one without its
    // bindings[...] read hands a field the wrong view.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.cl_bottom, 1);
    sViewsWithIds.put(R.id.iv_close, 2);
    sViewsWithIds.put(R.id.iv_header, 3);
    sViewsWithIds.put(R.id.rcv_plan, 4);
    sViewsWithIds.put(R.id.rcv_pay_type, 5);
    sViewsWithIds.put(R.id.tv_buy, 6);
  }

  public ActivityScriptMemoryPayBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  public ActivityScriptMemoryPayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A cast must fit the view at that slot; for example, bindings[1] is cl_bottom, cast to
    // ShapeConstraintLayout. A mismatch throws ClassCastException.
    super(bindingComponent, root, 0
        , (com.hjq.shape.layout.ShapeConstraintLayout) bindings[1]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[3]
        , (com.hjq.shape.layout.ShapeRecyclerView) bindings[5]
        , (androidx.recyclerview.widget.RecyclerView) bindings[4]
        , (com.hjq.shape.view.ShapeTextView) bindings[6]
        );
    // Clears the marker tag the layout placed on the root; setRootTag then links the root back to
    // this binding.
    this.rootLayout.setTag(null);
    setRootTag(root);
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
    // Any id counts as set, though nothing is kept.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
}
