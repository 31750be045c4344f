/*
 * Holds typed references to the views of the activity_script_memory_count layout, so callers reach
 * them as fields instead of through findViewById. The inflate methods hand that layout to
 * ViewDataBinding.inflateInternal, which builds the view tree and returns the concrete subclass.
 * That subclass's constructor passes the views it found to this constructor, which stores each
 * one. No variable setters are declared, so the binding serves only as a view holder.
 */
package com.lorsario.xiangcai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.shape.layout.ShapeRecyclerView;
import com.hjq.shape.view.ShapeTextView;
import com.pelvezo.base.TitleBar;
import com.lorsario.xiangcai.R;
import com.lorsario.xiangcai.widget.MemoryCountCardView;

public abstract class ActivityScriptMemoryCountBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * A ConstraintLayout Group applies its own visibility to every view it references, so toggling
   * this group shows or hides those views together. It can also override visibility set on those
   * views one by one.
   */
  @NonNull
  public final Group groupMemoryMax;

  @NonNull
  public final ImageView ivMemoryMaxBottom;

  @NonNull
  public final ImageView ivPay;

  @NonNull
  public final ImageView ivTipBackground;

  @NonNull
  public final MemoryCountCardView memoryLeft;

  @NonNull
  public final MemoryCountCardView memoryRight;

  @NonNull
  public final ShapeRecyclerView recyclerView;

  @NonNull
  public final RecyclerView memoryMaxTipList;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final ShapeTextView memoryMaxTip;

  @NonNull
  public final TextView memoryMaxTitle;

  @NonNull
  public final TextView payText;

  @NonNull
  public final TextView questionTitle;

  @NonNull
  public final ShapeTextView tipContent;

  public ActivityScriptMemoryCountBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout rootLayout, Group groupMemoryMax,
      ImageView ivMemoryMaxBottom, ImageView ivPay, ImageView ivTipBackground,
      MemoryCountCardView memoryLeft, MemoryCountCardView memoryRight,
      ShapeRecyclerView recyclerView, RecyclerView memoryMaxTipList, TitleBar titleBar,
      ShapeTextView memoryMaxTip, TextView memoryMaxTitle, TextView payText, TextView questionTitle,
      ShapeTextView tipContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.groupMemoryMax = groupMemoryMax;
    this.ivMemoryMaxBottom = ivMemoryMaxBottom;
    this.ivPay = ivPay;
    this.ivTipBackground = ivTipBackground;
    this.memoryLeft = memoryLeft;
    this.memoryRight = memoryRight;
    this.recyclerView = recyclerView;
    this.memoryMaxTipList = memoryMaxTipList;
    this.titleBar = titleBar;
    this.memoryMaxTip = memoryMaxTip;
    this.memoryMaxTitle = memoryMaxTitle;
    this.payText = payText;
    this.questionTitle = questionTitle;
    this.tipContent = tipContent;
  }

  @NonNull
  public static ActivityScriptMemoryCountBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the component last set with DataBindingUtil.setDefaultComponent, which is null if none
    // was set; the overload below accepts null.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityScriptMemoryCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflated with a null parent and attachToParent false, so the returned root is detached and
    // the caller must attach binding.getRoot() itself.
    return (ActivityScriptMemoryCountBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.activity_script_memory_count, null, false, bindingComponent);
  }
}
