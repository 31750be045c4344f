/*
 * Typed view holder for the activity_script_talk_member layout. The inflate methods pass that
 * layout to ViewDataBinding.inflateInternal, which builds the tree and returns a concrete
 * subclass. That subclass's constructor supplies the views it found to this constructor, which
 * copies each into a public final field. No variable setters are declared, so beyond the views the
 * binding carries only the state kept by ViewDataBinding.
 */
package com.lorsario.xiangcai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeView;
import com.pelvezo.base.TitleBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.lorsario.xiangcai.R;
import com.lorsario.xiangcai.widget.FadeTopRecyclerView;
import com.lorsario.xiangcai.widget.SlideInDrawerView;
import com.lorsario.xiangcai.widget.TopCropImageView;

import org.libpag.PAGImageView;

public abstract class ActivityScriptTalkMemberBinding extends ViewDataBinding {
  /**
   * Whether this ConstraintLayout is the view getRoot() returns depends on the subclass, since
   * getRoot() comes from the _root handed to super, not from this field.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ShapeConstraintLayout contentLayout;

  @NonNull
  public final ShapeConstraintLayout inputLayout;

  @NonNull
  public final ConstraintLayout nightModePopLayout;

  /**
   * Both edit fields are AppCompatEditText, the same class, so a subclass passing them in swapped
   * order would still compile and run.
   */
  @NonNull
  public final AppCompatEditText contentEdit;

  @NonNull
  public final AppCompatEditText rewriteEdit;

  @NonNull
  public final ShapeView inputBackground;

  @NonNull
  public final ShapeView inputDarkModeBackground;

  /**
   * addButton, authorLikeButton, bracketButton and sendButton are AppCompatImageView, while the
   * other ...Button fields are plain ImageView; the subclass's casts must match these types.
   */
  @NonNull
  public final AppCompatImageView addButton;

  @NonNull
  public final AppCompatImageView authorLikeButton;

  @NonNull
  public final TopCropImageView scriptImage;

  @NonNull
  public final ImageView authorUnlikeButton;

  @NonNull
  public final ImageView rewriteCloseButton;

  @NonNull
  public final ImageView rewriteSendButton;

  @NonNull
  public final AppCompatImageView bracketButton;

  @NonNull
  public final AppCompatImageView sendButton;

  @NonNull
  public final ImageView tipButton;

  @NonNull
  public final ImageView tipCopyButton1;

  @NonNull
  public final ImageView tipCopyButton2;

  @NonNull
  public final ImageView tipCopyButton3;

  @NonNull
  public final ImageView tipDetailButton1;

  @NonNull
  public final ImageView tipDetailButton2;

  /**
   * bottomLayout, pagTipLayout and rewriteLayout are plain LinearLayout, while contentLayout1 to
   * contentLayout3 are ShapeLinearLayout and roleNameLayout is LinearLayoutCompat.
   */
  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final ShapeLinearLayout contentLayout1;

  @NonNull
  public final ShapeLinearLayout contentLayout2;

  @NonNull
  public final ShapeLinearLayout contentLayout3;

  @NonNull
  public final LinearLayout pagTipLayout;

  @NonNull
  public final LinearLayout rewriteLayout;

  @NonNull
  public final LinearLayoutCompat roleNameLayout;

  @NonNull
  public final View maskView;

  /**
   * PAGImageView is libpag's view for playing PAG animation files; four fields hold one each.
   */
  @NonNull
  public final PAGImageView nightEntryBackground;

  @NonNull
  public final PAGImageView pagTip1;

  @NonNull
  public final PAGImageView pagTip2;

  @NonNull
  public final PAGImageView pagTip3;

  @NonNull
  public final FadeTopRecyclerView chatRecyclerView;

  /**
   * SmartRefreshLayout comes from the scwang library; this class attaches no refresh listener to
   * it.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final SlideInDrawerView rightDrawer;

  @NonNull
  public final TitleBar titleBar;

  /**
   * chatNumText, timeText, memoryBookText, memoryCountText and sendGiftText are all typed
   * TextView, so callers get only TextView methods on them even if the inflated views are
   * subclasses.
   */
  @NonNull
  public final TextView chatNumText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView memoryBookText;

  @NonNull
  public final TextView memoryCountText;

  @NonNull
  public final TextView sendGiftText;

  /**
   * darkModeBackground is a ShapeView, while inputBottomView, inputRightSplitView and rewriteView
   * are plain View.
   */
  @NonNull
  public final ShapeView darkModeBackground;

  @NonNull
  public final View inputBottomView;

  @NonNull
  public final View inputRightSplitView;

  @NonNull
  public final View rewriteView;

  /**
   * Parameter order differs from field order: nightEntryBackground is declared before pagTip1 to
   * pagTip3 but is passed after them. A subclass must therefore supply views by parameter
   * position, not by the order the fields appear. No argument is null-checked.
   */
  public ActivityScriptTalkMemberBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout rootLayout, ShapeConstraintLayout contentLayout,
      ShapeConstraintLayout inputLayout, ConstraintLayout nightModePopLayout,
      AppCompatEditText contentEdit, AppCompatEditText rewriteEdit, ShapeView inputBackground,
      ShapeView inputDarkModeBackground, AppCompatImageView addButton,
      AppCompatImageView authorLikeButton, TopCropImageView scriptImage,
      ImageView authorUnlikeButton, ImageView rewriteCloseButton, ImageView rewriteSendButton,
      AppCompatImageView bracketButton, AppCompatImageView sendButton, ImageView tipButton,
      ImageView tipCopyButton1, ImageView tipCopyButton2, ImageView tipCopyButton3,
      ImageView tipDetailButton1, ImageView tipDetailButton2, LinearLayout bottomLayout,
      ShapeLinearLayout contentLayout1, ShapeLinearLayout contentLayout2,
      ShapeLinearLayout contentLayout3, LinearLayout pagTipLayout, LinearLayout rewriteLayout,
      LinearLayoutCompat roleNameLayout, View maskView, PAGImageView pagTip1,
      PAGImageView pagTip2, PAGImageView pagTip3, PAGImageView nightEntryBackground,
      FadeTopRecyclerView chatRecyclerView, SmartRefreshLayout refreshLayout,
      SlideInDrawerView rightDrawer, TitleBar titleBar, TextView chatNumText, TextView timeText,
      TextView memoryBookText, TextView memoryCountText, TextView sendGiftText,
      ShapeView darkModeBackground, View inputBottomView, View inputRightSplitView,
      View rewriteView) {
    // Java requires super first; ViewDataBinding records the root, component and observed-field
    // count there before any field is set.
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.contentLayout = contentLayout;
    this.inputLayout = inputLayout;
    this.nightModePopLayout = nightModePopLayout;
    this.contentEdit = contentEdit;
    this.rewriteEdit = rewriteEdit;
    this.inputBackground = inputBackground;
    this.inputDarkModeBackground = inputDarkModeBackground;
    this.addButton = addButton;
    this.authorLikeButton = authorLikeButton;
    this.scriptImage = scriptImage;
    this.authorUnlikeButton = authorUnlikeButton;
    this.rewriteCloseButton = rewriteCloseButton;
    this.rewriteSendButton = rewriteSendButton;
    this.bracketButton = bracketButton;
    this.sendButton = sendButton;
    this.tipButton = tipButton;
    this.tipCopyButton1 = tipCopyButton1;
    this.tipCopyButton2 = tipCopyButton2;
    this.tipCopyButton3 = tipCopyButton3;
    this.tipDetailButton1 = tipDetailButton1;
    this.tipDetailButton2 = tipDetailButton2;
    this.bottomLayout = bottomLayout;
    this.contentLayout1 = contentLayout1;
    this.contentLayout2 = contentLayout2;
    this.contentLayout3 = contentLayout3;
    this.pagTipLayout = pagTipLayout;
    this.rewriteLayout = rewriteLayout;
    this.roleNameLayout = roleNameLayout;
    this.maskView = maskView;
    // Assignment order has no effect: each line is an independent write to a final field.
    this.nightEntryBackground = nightEntryBackground;
    this.pagTip1 = pagTip1;
    this.pagTip2 = pagTip2;
    this.pagTip3 = pagTip3;
    this.chatRecyclerView = chatRecyclerView;
    this.refreshLayout = refreshLayout;
    this.rightDrawer = rightDrawer;
    this.titleBar = titleBar;
    this.chatNumText = chatNumText;
    this.timeText = timeText;
    this.memoryBookText = memoryBookText;
    this.memoryCountText = memoryCountText;
    this.sendGiftText = sendGiftText;
    this.darkModeBackground = darkModeBackground;
    this.inputBottomView = inputBottomView;
    this.inputRightSplitView = inputRightSplitView;
    this.rewriteView = rewriteView;
  }

  @NonNull
  public static ActivityScriptTalkMemberBinding inflate(@NonNull LayoutInflater inflater) {
    // Falls back to the component last set with DataBindingUtil.setDefaultComponent, which is null
    // when none was set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityScriptTalkMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Passes a null parent with attachToParent false, so the returned root stays detached until
    // the caller adds getRoot() to a window or container.
    return (ActivityScriptTalkMemberBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.activity_script_talk_member, null, false, bindingComponent);
  }
}
