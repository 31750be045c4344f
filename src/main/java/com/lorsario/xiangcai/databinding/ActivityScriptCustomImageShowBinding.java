/*
 * Holds typed references to the views of the activity_script_custom_image_show layout. These
 * include a progress circle inside a layout, a RecyclerView inside a horizontal refresh container,
 * and two next buttons. A subclass assigns every field once through the constructor. The static
 * inflate methods create an instance from the layout, and the one-argument form forwards the
 * default component to the two-argument form.
 */
package com.lorsario.xiangcai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeTextView;
import com.lorsario.xiangcai.R;
import com.lorsario.xiangcai.widget.ProgressCircleBar;
import com.lorsario.xiangcai.widget.horizontalrefreshlayout.HorizontalRefreshLayout;

public abstract class ActivityScriptCustomImageShowBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ShapeConstraintLayout mainBottomLayout;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final LinearLayout llProgress;

  @NonNull
  public final ProgressCircleBar progressView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final HorizontalRefreshLayout refreshLayout;

  @NonNull
  public final ShapeTextView nextText;

  /**
   * nextText and nextText2 are two distinct views of the same type, so code must choose between
   * them by field name.
   */
  @NonNull
  public final ShapeTextView nextText2;

  @NonNull
  public final TextView titleText;

  /**
   * Each argument is stored as given, so the view passed for a field must be the one inflated for
   * that id.
   */
  public ActivityScriptCustomImageShowBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout rootLayout, ShapeConstraintLayout mainBottomLayout,
      ImageView closeImage, LinearLayout llProgress, ProgressCircleBar progressView,
      RecyclerView recyclerView, HorizontalRefreshLayout refreshLayout, ShapeTextView nextText,
      ShapeTextView nextText2, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.mainBottomLayout = mainBottomLayout;
    this.closeImage = closeImage;
    this.llProgress = llProgress;
    this.progressView = progressView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.nextText = nextText;
    this.nextText2 = nextText2;
    this.titleText = titleText;
  }

  /**
   * Same as the two-argument form, using the default component, which may be null.
   */
  @NonNull
  public static ActivityScriptCustomImageShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates detached with no parent, so the caller attaches getRoot(). The returned object is the
   * layout's concrete binding.
   */
  @NonNull
  public static ActivityScriptCustomImageShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityScriptCustomImageShowBinding>inflateInternal(inflater, R.layout.activity_script_custom_image_show, null, false, component);
  }
}
