/*
 * Holds typed references to the views of the activity_pay_pop layout. A subclass constructor sets
 * them once, and callers read them directly. The two inflate methods create an instance from that
 * layout, with the shorter one passing the default component to the longer one.
 */
package com.lorsario.xiangcai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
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

public abstract class ActivityPayPopBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox alipayCheckBox;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ShapeConstraintLayout mainBottomLayout;

  @NonNull
  public final LinearLayout alipayLayout;

  @NonNull
  public final RecyclerView rcv;

  @NonNull
  public final ShapeTextView payText;

  @NonNull
  public final TextView payTitleText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView titleText;

  /**
   * Arguments are taken in field order and stored unchanged, and _localFieldCount is handed to the
   * base class.
   */
  public ActivityPayPopBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox alipayCheckBox, ConstraintLayout rootLayout, ShapeConstraintLayout mainBottomLayout,
      LinearLayout alipayLayout, RecyclerView rcv, ShapeTextView payText,
      TextView payTitleText, TextView priceText, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.alipayCheckBox = alipayCheckBox;
    this.rootLayout = rootLayout;
    this.mainBottomLayout = mainBottomLayout;
    this.alipayLayout = alipayLayout;
    this.rcv = rcv;
    this.payText = payText;
    this.payTitleText = payTitleText;
    this.priceText = priceText;
    this.titleText = titleText;
  }

  /**
   * Delegates with the default component, which is null unless one was set globally.
   */
  @NonNull
  public static ActivityPayPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With no parent and attach set to false, the root comes back detached and gets no
   * parent-derived layout params until the caller adds it somewhere.
   */
  @NonNull
  public static ActivityPayPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPayPopBinding>inflateInternal(inflater, R.layout.activity_pay_pop, null, false, component);
  }
}
