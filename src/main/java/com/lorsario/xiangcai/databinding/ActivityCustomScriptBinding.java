/*
 * Holds typed references to the views of the activity_custom_script layout, so an activity can use
 * them without lookups by id. A subclass fills every field once through the constructor. The two
 * static inflate methods build an instance from the layout resource: the second one does the work,
 * and the first only supplies the default component. Only view references live here, with no bound
 * variables or listeners.
 */
package com.lorsario.xiangcai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.pelvezo.base.TitleBar;
import com.lorsario.xiangcai.R;

public abstract class ActivityCustomScriptBinding extends ViewDataBinding {
  /**
   * Each of the three choices has a selected and an unselected layout as separate views, and
   * nothing in this class switches between them.
   */
  @NonNull
  public final ConstraintLayout boySelectedLayout;

  @NonNull
  public final ConstraintLayout boyUnselectedLayout;

  @NonNull
  public final ConstraintLayout girlSelectedLayout;

  @NonNull
  public final ConstraintLayout girlUnselectedLayout;

  /**
   * This is the layout's root view, the same object the subclass reads from slot 0 of its bindings
   * array.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout otherSelectedLayout;

  @NonNull
  public final ConstraintLayout otherUnselectedLayout;

  @NonNull
  public final ShapeableImageView ivScriptBg;

  @NonNull
  public final ImageView scriptBgCloseImage;

  @NonNull
  public final ShapeLinearLayout addScriptBgLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView nextText;

  @NonNull
  public final View bottomView;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks. Each view argument is
   * stored unchanged and must be the inflated view for that field, since every field is marked
   * NonNull.
   */
  public ActivityCustomScriptBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout boySelectedLayout, ConstraintLayout boyUnselectedLayout,
      ConstraintLayout girlSelectedLayout, ConstraintLayout girlUnselectedLayout,
      ConstraintLayout rootLayout, ConstraintLayout otherSelectedLayout,
      ConstraintLayout otherUnselectedLayout, ShapeableImageView ivScriptBg,
      ImageView scriptBgCloseImage, ShapeLinearLayout addScriptBgLayout, NestedScrollView scrollView,
      TitleBar titleBar, TextView nextText, View bottomView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.boySelectedLayout = boySelectedLayout;
    this.boyUnselectedLayout = boyUnselectedLayout;
    this.girlSelectedLayout = girlSelectedLayout;
    this.girlUnselectedLayout = girlUnselectedLayout;
    this.rootLayout = rootLayout;
    this.otherSelectedLayout = otherSelectedLayout;
    this.otherUnselectedLayout = otherUnselectedLayout;
    this.ivScriptBg = ivScriptBg;
    this.scriptBgCloseImage = scriptBgCloseImage;
    this.addScriptBgLayout = addScriptBgLayout;
    this.scrollView = scrollView;
    this.titleBar = titleBar;
    this.nextText = nextText;
    this.bottomView = bottomView;
  }

  /**
   * Passes the component registered globally with DataBindingUtil, which is null unless one was
   * set.
   */
  @NonNull
  public static ActivityCustomScriptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add getRoot() to a window or
   * container itself. The returned object is the concrete binding chosen for this layout.
   */
  @NonNull
  public static ActivityCustomScriptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCustomScriptBinding>inflateInternal(inflater, R.layout.activity_custom_script, null, false, component);
  }
}
