/*
 * Gives typed access to the twelve views of activity_script_bg_setting. It builds the binding
 * through four inflate overloads, each ending in ViewDataBinding.inflateInternal with
 * R.layout.activity_script_bg_setting. The overloads without a component fill in DataBindingUtil's
 * default component, and the ones without a root pass a null root and false for attaching. The
 * concrete binding calls the constructor with views it has already found, so every field is set
 * before any caller sees the object.
 */
package com.lorsario.xiangcai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lorsario.xiangcai.R;

/**
 * Holds the views of activity_script_bg_setting: the default and custom background tiles and
 * the save button. The fields are final and are assigned only in the constructor.
 */
public abstract class ActivityScriptBgSettingBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout clContent;

  /**
   * Filled from slot 0, the layout's root view, rather than from a view found by id.
   */
  @NonNull
  public final FrameLayout clRoot;

  /**
   * Typed as a plain View, so only View methods are available without a cast; defaultSelectedFrame
   * is typed the same way.
   */
  @NonNull
  public final View customSelectedFrame;

  @NonNull
  public final ImageView customSelectedTag;

  @NonNull
  public final View defaultSelectedFrame;

  @NonNull
  public final ImageView defaultSelectedTag;

  @NonNull
  public final FrameLayout flAddBg;

  @NonNull
  public final ImageView ivCustomBg;

  @NonNull
  public final ImageView ivDefaultBg;

  @NonNull
  public final ImageView ivPreview;

  @NonNull
  public final ImageView ivReplace;

  @NonNull
  public final TextView tvSave;

  /**
   * Arguments bind by position, in the order of the subclass call.
   */
  public ActivityScriptBgSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout clContent, FrameLayout clRoot, View customSelectedFrame,
      ImageView customSelectedTag, View defaultSelectedFrame, ImageView defaultSelectedTag,
      FrameLayout flAddBg, ImageView ivCustomBg, ImageView ivDefaultBg, ImageView ivPreview,
      ImageView ivReplace, TextView tvSave) {
    // The base constructor must run before any field is assigned; the concrete binding passes 0 as
    // the local field count.
    super(_bindingComponent, _root, _localFieldCount);
    this.clContent = clContent;
    this.clRoot = clRoot;
    this.customSelectedFrame = customSelectedFrame;
    this.customSelectedTag = customSelectedTag;
    this.defaultSelectedFrame = defaultSelectedFrame;
    this.defaultSelectedTag = defaultSelectedTag;
    this.flAddBg = flAddBg;
    this.ivCustomBg = ivCustomBg;
    this.ivDefaultBg = ivDefaultBg;
    this.ivPreview = ivPreview;
    this.ivReplace = ivReplace;
    this.tvSave = tvSave;
  }

  @NonNull
  public static ActivityScriptBgSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the component overload, passing DataBindingUtil's default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityScriptBgSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the view comes back without a parent, and the root
    // element's layout parameters are not applied because there is no parent to build them from.
    return ViewDataBinding.<ActivityScriptBgSettingBinding>inflateInternal(inflater, R.layout.activity_script_bg_setting, null, false, component);
  }

  @NonNull
  public static ActivityScriptBgSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the same root and attachToRoot, adding the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityScriptBgSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root.
    return ViewDataBinding.<ActivityScriptBgSettingBinding>inflateInternal(inflater, R.layout.activity_script_bg_setting, root, attachToRoot, component);
  }
}
