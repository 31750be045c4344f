/*
 * Typed view holder for the activity_script_memory_pay layout. inflate passes the layout to
 * ViewDataBinding.inflateInternal, which returns the concrete subclass, and that subclass hands
 * the views it found to this constructor to be stored in final fields. No variable setters exist,
 * so the object only gives access to the views.
 */
package com.lorsario.xiangcai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.layout.ShapeRecyclerView;
import com.hjq.shape.view.ShapeTextView;
import com.lorsario.xiangcai.R;

public abstract class ActivityScriptMemoryPayBinding extends ViewDataBinding {
  @NonNull
  public final ShapeConstraintLayout bottomLayout;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final ShapeRecyclerView planList;

  @NonNull
  public final RecyclerView payTypeList;

  @NonNull
  public final ShapeTextView buyButton;

  public ActivityScriptMemoryPayBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ShapeConstraintLayout bottomLayout, ConstraintLayout rootLayout,
      ImageView ivClose, ImageView ivHeader, ShapeRecyclerView planList,
      RecyclerView payTypeList, ShapeTextView buyButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomLayout = bottomLayout;
    this.rootLayout = rootLayout;
    this.ivClose = ivClose;
    this.ivHeader = ivHeader;
    this.planList = planList;
    this.payTypeList = payTypeList;
    this.buyButton = buyButton;
  }

  @NonNull
  public static ActivityScriptMemoryPayBinding inflate(@NonNull LayoutInflater inflater) {
    // The default component is null unless DataBindingUtil.setDefaultComponent was called.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityScriptMemoryPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflated with no parent and no attaching, so the caller must add getRoot() to a window or
    // parent itself.
    return (ActivityScriptMemoryPayBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.activity_script_memory_pay, null, false, bindingComponent);
  }
}
