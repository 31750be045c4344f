/*
 * Declares the typed view fields of the user info setting screen and the inflate overloads that
 * create its binding. Callers inflate through one of the four static methods. The short forms add
 * DataBindingUtil's default component and delegate. The others hand the layout id to
 * inflateInternal, which returns the concrete binding with every field already filled by the
 * constructor.
 */
package com.lorsario.xiangcai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lorsario.xiangcai.R;

/**
 * Holds the views of activity_user_info_setting: avatar, nickname, sign, the three tags and
 * the save button. The fields are final and are assigned only in the constructor.
 */
public abstract class ActivityUserInfoSettingBinding extends ViewDataBinding {
  /**
   * Three separate CheckBox fields follow; this binding adds no link between them.
   */
  @NonNull
  public final CheckBox cbBoy;

  @NonNull
  public final CheckBox cbGirl;

  @NonNull
  public final CheckBox cbOther;

  @NonNull
  public final EditText etUserNick;

  @NonNull
  public final EditText etUserSign;

  @NonNull
  public final ImageView ivEditHead;

  @NonNull
  public final ImageView ivUserHead;

  /**
   * The layout's root view, which the concrete binding takes from slot 0 of its array.
   */
  @NonNull
  public final LinearLayout layoutRoot;

  @NonNull
  public final TextView tvNickCount;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvSignCount;

  /**
   * Arguments bind by position, in the order of the subclass call.
   */
  public ActivityUserInfoSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cbBoy, CheckBox cbGirl, CheckBox cbOther, EditText etUserNick, EditText etUserSign,
      ImageView ivEditHead, ImageView ivUserHead, LinearLayout layoutRoot, TextView tvNickCount,
      TextView tvSave, TextView tvSignCount) {
    // _localFieldCount is the number of observed fields; the concrete binding passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.cbBoy = cbBoy;
    this.cbGirl = cbGirl;
    this.cbOther = cbOther;
    this.etUserNick = etUserNick;
    this.etUserSign = etUserSign;
    this.ivEditHead = ivEditHead;
    this.ivUserHead = ivUserHead;
    this.layoutRoot = layoutRoot;
    this.tvNickCount = tvNickCount;
    this.tvSave = tvSave;
    this.tvSignCount = tvSignCount;
  }

  @NonNull
  public static ActivityUserInfoSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent with attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityUserInfoSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent, attachToRoot is false and the returned root is not added anywhere, so the
    // caller has to place it.
    return ViewDataBinding.<ActivityUserInfoSettingBinding>inflateInternal(inflater, R.layout.activity_user_info_setting, null, false, component);
  }

  @NonNull
  public static ActivityUserInfoSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's parent and attach flag and only adds the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityUserInfoSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root.
    return ViewDataBinding.<ActivityUserInfoSettingBinding>inflateInternal(inflater, R.layout.activity_user_info_setting, root, attachToRoot, component);
  }
}
