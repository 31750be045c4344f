package com.lorsario.xiangcai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lorsario.xiangcai.R;

/**
 * Holds the views of activity_share: the poster, its QR code and invite code, and the save
 * button. The fields are final and are assigned only in the constructor.
 */
public abstract class ActivityShareBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout clPoster;

  @NonNull
  public final ImageView ivCopy;

  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvReward;

  @NonNull
  public final TextView tvSave;

  /**
   * Arguments bind by position, in the order of the subclass call.
   */
  public ActivityShareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout clPoster, ImageView ivCopy, ImageView ivQrCode, TextView tvCode,
      TextView tvReward, TextView tvSave) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clPoster = clPoster;
    this.ivCopy = ivCopy;
    this.ivQrCode = ivQrCode;
    this.tvCode = tvCode;
    this.tvReward = tvReward;
    this.tvSave = tvSave;
  }

  @NonNull
  public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Falls back to the default component, which may be null.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The returned root is not attached to any parent; the caller adds it.
    return ViewDataBinding.<ActivityShareBinding>inflateInternal(inflater, R.layout.activity_share, null, false, component);
  }

  @NonNull
  public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root.
    return ViewDataBinding.<ActivityShareBinding>inflateInternal(inflater, R.layout.activity_share, root, attachToRoot, component);
  }
}
