/*
 * Gives typed access to thirteen views of activity_script_memory_book, including a RecyclerView, a
 * MemoryInputView and a TitleBar. It builds the binding through four inflate overloads, each
 * ending in ViewDataBinding.inflateInternal with R.layout.activity_script_memory_book. The
 * overloads without a component use DataBindingUtil's default component, and the ones without a
 * root pass a null root and do not attach. The layout's root view is not one of these fields; the
 * concrete binding keeps it separately.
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
import androidx.recyclerview.widget.RecyclerView;

import com.lorsario.xiangcai.R;
import com.lorsario.xiangcai.view.custom.MemoryInputView;
import com.pelvezo.base.TitleBar;

/**
 * Holds the views of activity_script_memory_book: the memory list, its empty state, the unlock
 * bar and the input panel. The fields are final and are assigned only in the constructor.
 */
public abstract class ActivityScriptMemoryBookBinding extends ViewDataBinding {
  /**
   * Fields are declared and passed in alphabetical order by name, which is not the order of the
   * layout's ids; the concrete binding maps each field by its slot number.
   */
  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final ImageView emptyWriteButton;

  @NonNull
  public final View inputMask;

  @NonNull
  public final LinearLayout inputPanel;

  @NonNull
  public final FrameLayout memoryContent;

  /**
   * The layout must use this exact view type, or the cast in the concrete binding throws a
   * ClassCastException when the binding is built.
   */
  @NonNull
  public final MemoryInputView memoryInput;

  @NonNull
  public final RecyclerView memoryRecycler;

  @NonNull
  public final TextView saveButton;

  @NonNull
  public final LinearLayout scriptEntryLayout;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final LinearLayout unlockBar;

  @NonNull
  public final TextView unlockText;

  /**
   * Arguments bind by position, in the order of the subclass call.
   */
  public ActivityScriptMemoryBookBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cancelButton, LinearLayout emptyLayout, ImageView emptyWriteButton, View inputMask,
      LinearLayout inputPanel, FrameLayout memoryContent, MemoryInputView memoryInput,
      RecyclerView memoryRecycler, TextView saveButton, LinearLayout scriptEntryLayout,
      TitleBar titleBar, LinearLayout unlockBar, TextView unlockText) {
    // The count of observed fields comes from the concrete binding, which passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.emptyLayout = emptyLayout;
    this.emptyWriteButton = emptyWriteButton;
    this.inputMask = inputMask;
    this.inputPanel = inputPanel;
    this.memoryContent = memoryContent;
    this.memoryInput = memoryInput;
    this.memoryRecycler = memoryRecycler;
    this.saveButton = saveButton;
    this.scriptEntryLayout = scriptEntryLayout;
    this.titleBar = titleBar;
    this.unlockBar = unlockBar;
    this.unlockText = unlockText;
  }

  @NonNull
  public static ActivityScriptMemoryBookBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the component overload, passing DataBindingUtil's default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityScriptMemoryBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no root, the returned view has no parent and its root element's layout parameters are
    // not applied; the caller must attach the view itself.
    return ViewDataBinding.<ActivityScriptMemoryBookBinding>inflateInternal(inflater, R.layout.activity_script_memory_book, null, false, component);
  }

  @NonNull
  public static ActivityScriptMemoryBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps root and attachToRoot as given and adds the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityScriptMemoryBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root.
    return ViewDataBinding.<ActivityScriptMemoryBookBinding>inflateInternal(inflater, R.layout.activity_script_memory_book, root, attachToRoot, component);
  }
}
