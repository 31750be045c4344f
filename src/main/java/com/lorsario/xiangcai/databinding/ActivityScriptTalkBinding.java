/*
 * Gives the chat screen typed, direct access to the views of activity_script_talk. The inflate
 * overloads all end in ViewDataBinding.inflateInternal with R.layout.activity_script_talk; it
 * builds the concrete binding, which passes each view it finds into the constructor here. The
 * shorter overloads only fill in the default binding component or a null parent before delegating.
 * The layout declares no variables, so there is no observable state in this class: once built, the
 * fields never change and callers read them directly.
 */
package com.lorsario.xiangcai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.hjq.shape.view.ShapeTextView;
import com.hjq.shape.view.ShapeView;
import com.lorsario.xiangcai.R;
import com.lorsario.xiangcai.widget.FadeTopRecyclerView;
import com.lorsario.xiangcai.widget.IntimacyShowView;
import com.lorsario.xiangcai.widget.LevelProgressNormalView;
import com.lorsario.xiangcai.widget.SlideInDrawerView;
import com.lorsario.xiangcai.widget.TalkModelCountDownView;
import com.lorsario.xiangcai.widget.TalkModelView;
import com.lorsario.xiangcai.widget.TopCropImageView;
import com.pelvezo.base.TitleBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.libpag.PAGImageView;

/**
 * Holds the views of activity_script_talk. The field names are the ones the chat screen reads;
 * each field sits at its position in the ActivityScriptTalkBindingImpl constructor call. The root
 * FrameLayout has no id and is kept by the subclass.
 */
public abstract class ActivityScriptTalkBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clInput;

  @NonNull
  public final ConstraintLayout clNightEntry;

  @NonNull
  public final ShapeConstraintLayout clScriptDetail;

  @NonNull
  public final ConstraintLayout clScriptTalk;

  /**
   * Two separate edit texts: etContent for the main input and etRewrite for the rewrite bar, so
   * text typed in one is not seen by the other.
   */
  @NonNull
  public final AppCompatEditText etContent;

  @NonNull
  public final AppCompatEditText etRewrite;

  /**
   * ShapeView, like the other com.hjq.shape types here, takes its shape and colours from XML
   * attributes, so these fields are declared with that type rather than as a plain View.
   */
  @NonNull
  public final ShapeView viewLightBg;

  @NonNull
  public final ShapeView viewDarkBg;

  @NonNull
  public final AppCompatImageView ivScriptHome;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final ImageView ivLiked;

  @NonNull
  public final AppCompatImageView ivBracket;

  /**
   * Declared as the app's TopCropImageView instead of ImageView, so any code calling its own
   * methods needs no cast.
   */
  @NonNull
  public final TopCropImageView ivImg;

  @NonNull
  public final ImageView ivRewriteClose;

  @NonNull
  public final ImageView ivRewriteSend;

  @NonNull
  public final ImageView ivScriptBg;

  @NonNull
  public final AppCompatImageView ivSend;

  @NonNull
  public final AppCompatImageView ivTip;

  @NonNull
  public final ImageView ivTipCopy1;

  @NonNull
  public final ImageView ivTipCopy2;

  @NonNull
  public final ImageView ivTipCopy3;

  @NonNull
  public final ImageView ivTipDetail1;

  @NonNull
  public final ImageView ivTipDetail2;

  @NonNull
  public final ImageView ivTipDetail3;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout layoutMemory;

  @NonNull
  public final ShapeLinearLayout llContent1;

  @NonNull
  public final ShapeLinearLayout llContent2;

  @NonNull
  public final ShapeLinearLayout llContent3;

  @NonNull
  public final LinearLayout llPagTip;

  @NonNull
  public final LinearLayout llRewrite;

  @NonNull
  public final LinearLayoutCompat llScriptRoleName;

  @NonNull
  public final View maskContent;

  /**
   * PAGImageView comes from libpag and plays PAG animation files; the five fields of this type are
   * each separate views in the layout.
   */
  @NonNull
  public final PAGImageView pagNightEntryBg;

  @NonNull
  public final PAGImageView pagTip1;

  @NonNull
  public final PAGImageView pagTip2;

  @NonNull
  public final PAGImageView pagTip3;

  @NonNull
  public final PAGImageView pagUpdateSuccess;

  @NonNull
  public final PAGImageView pagUpdateSuccess2;

  /**
   * Declared with the app's own progress view type, so its own methods can be called without a
   * cast.
   */
  @NonNull
  public final LevelProgressNormalView progressIntimacy;

  @NonNull
  public final FadeTopRecyclerView rcv;

  /**
   * SmartRefreshLayout is the pull-to-refresh container; the list view below is declared as
   * FadeTopRecyclerView, not RecyclerView, so its own methods can be reached without a cast.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final SlideInDrawerView rightDrawer;

  /**
   * TitleBar is the same type the memory book binding uses, so code written for one title bar can
   * take the other.
   */
  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvChatNum;

  @NonNull
  public final ShapeTextView tvScriptInfo;

  @NonNull
  public final ShapeTextView tvMemoryCount;

  @NonNull
  public final TextView tvNightCountdown;

  @NonNull
  public final TextView tvScriptRoleName;

  @NonNull
  public final ShapeTextView tvGift;

  @NonNull
  public final TextView tvTestType;

  @NonNull
  public final TextView tvTipContent1;

  @NonNull
  public final TextView tvTipContent2;

  @NonNull
  public final TextView tvTipContent3;

  @NonNull
  public final View viewDarkMask;

  @NonNull
  public final View viewInputBootom;

  @NonNull
  public final View viewInputRightSplit;

  @NonNull
  public final IntimacyShowView viewIntimacyShow;

  @NonNull
  public final View viewRewrite;

  /**
   * The last two parameters close the positional list; a new view must go at a fixed place in both
   * this signature and the subclass call.
   */
  @NonNull
  public final TalkModelView talkModelView;

  @NonNull
  public final TalkModelCountDownView talkModelCountDown;

  /**
   * Arguments bind by position, in the order of the subclass call.
   */
  public ActivityScriptTalkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clInput, ConstraintLayout clNightEntry, ShapeConstraintLayout clScriptDetail,
      ConstraintLayout clScriptTalk, AppCompatEditText etContent, AppCompatEditText etRewrite,
      ShapeView viewLightBg, ShapeView viewDarkBg, AppCompatImageView ivScriptHome,
      ImageView ivLike, ImageView ivLiked, AppCompatImageView ivBracket, TopCropImageView ivImg,
      ImageView ivRewriteClose, ImageView ivRewriteSend, ImageView ivScriptBg,
      AppCompatImageView ivSend, AppCompatImageView ivTip, ImageView ivTipCopy1,
      ImageView ivTipCopy2, ImageView ivTipCopy3, ImageView ivTipDetail1, ImageView ivTipDetail2,
      ImageView ivTipDetail3, LinearLayout llBottom, LinearLayout layoutMemory,
      ShapeLinearLayout llContent1, ShapeLinearLayout llContent2, ShapeLinearLayout llContent3,
      LinearLayout llPagTip, LinearLayout llRewrite, LinearLayoutCompat llScriptRoleName,
      View maskContent, PAGImageView pagNightEntryBg, PAGImageView pagTip1, PAGImageView pagTip2,
      PAGImageView pagTip3, PAGImageView pagUpdateSuccess, PAGImageView pagUpdateSuccess2,
      LevelProgressNormalView progressIntimacy, FadeTopRecyclerView rcv,
      SmartRefreshLayout refreshLayout, SlideInDrawerView rightDrawer, TitleBar titleBar,
      TextView tvChatNum, ShapeTextView tvScriptInfo, ShapeTextView tvMemoryCount,
      TextView tvNightCountdown, TextView tvScriptRoleName, ShapeTextView tvGift,
      TextView tvTestType, TextView tvTipContent1, TextView tvTipContent2, TextView tvTipContent3,
      View viewDarkMask, View viewInputBootom, View viewInputRightSplit,
      IntimacyShowView viewIntimacyShow, View viewRewrite, TalkModelView talkModelView,
      TalkModelCountDownView talkModelCountDown) {
    // Java requires the super call first; _localFieldCount sizes the base class's table of
    // observed fields, and a layout with no variables passes 0 for it.
    super(_bindingComponent, _root, _localFieldCount);
    // Fields are final, so each must be assigned exactly once, here. Order matters more than it
    // looks: parameters of the same type, such as the three ImageView tip copies or the three
    // TextView tip contents, could be swapped in the subclass call and still compile, silently
    // wiring the wrong view to a field.
    this.clInput = clInput;
    this.clNightEntry = clNightEntry;
    this.clScriptDetail = clScriptDetail;
    this.clScriptTalk = clScriptTalk;
    this.etContent = etContent;
    this.etRewrite = etRewrite;
    this.viewLightBg = viewLightBg;
    this.viewDarkBg = viewDarkBg;
    this.ivScriptHome = ivScriptHome;
    this.ivLike = ivLike;
    this.ivLiked = ivLiked;
    this.ivBracket = ivBracket;
    this.ivImg = ivImg;
    this.ivRewriteClose = ivRewriteClose;
    this.ivRewriteSend = ivRewriteSend;
    this.ivScriptBg = ivScriptBg;
    this.ivSend = ivSend;
    this.ivTip = ivTip;
    this.ivTipCopy1 = ivTipCopy1;
    this.ivTipCopy2 = ivTipCopy2;
    this.ivTipCopy3 = ivTipCopy3;
    this.ivTipDetail1 = ivTipDetail1;
    this.ivTipDetail2 = ivTipDetail2;
    this.ivTipDetail3 = ivTipDetail3;
    this.llBottom = llBottom;
    this.layoutMemory = layoutMemory;
    this.llContent1 = llContent1;
    this.llContent2 = llContent2;
    this.llContent3 = llContent3;
    this.llPagTip = llPagTip;
    this.llRewrite = llRewrite;
    this.llScriptRoleName = llScriptRoleName;
    this.maskContent = maskContent;
    this.pagNightEntryBg = pagNightEntryBg;
    this.pagTip1 = pagTip1;
    this.pagTip2 = pagTip2;
    this.pagTip3 = pagTip3;
    this.pagUpdateSuccess = pagUpdateSuccess;
    this.pagUpdateSuccess2 = pagUpdateSuccess2;
    this.progressIntimacy = progressIntimacy;
    this.rcv = rcv;
    this.refreshLayout = refreshLayout;
    this.rightDrawer = rightDrawer;
    this.titleBar = titleBar;
    this.tvChatNum = tvChatNum;
    this.tvScriptInfo = tvScriptInfo;
    this.tvMemoryCount = tvMemoryCount;
    this.tvNightCountdown = tvNightCountdown;
    this.tvScriptRoleName = tvScriptRoleName;
    this.tvGift = tvGift;
    this.tvTestType = tvTestType;
    this.tvTipContent1 = tvTipContent1;
    this.tvTipContent2 = tvTipContent2;
    this.tvTipContent3 = tvTipContent3;
    this.viewDarkMask = viewDarkMask;
    this.viewInputBootom = viewInputBootom;
    this.viewInputRightSplit = viewInputRightSplit;
    this.viewIntimacyShow = viewIntimacyShow;
    this.viewRewrite = viewRewrite;
    this.talkModelView = talkModelView;
    this.talkModelCountDown = talkModelCountDown;
  }

  /**
   * With no parent, LayoutInflater has nothing to build LayoutParams from, so the root's
   * layout_width and layout_height attributes are dropped until the caller adds the view to a
   * container.
   */
  @NonNull
  public static ActivityScriptTalkBinding inflate(@NonNull LayoutInflater inflater) {
    // Falls back to the default component, which may be null.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component argument is handed on to inflateInternal unchanged; null is allowed, and the
   * one-argument form passes the default component here.
   */
  @NonNull
  public static ActivityScriptTalkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The returned root is not attached to any parent; the caller adds it.
    return ViewDataBinding.<ActivityScriptTalkBinding>inflateInternal(inflater, R.layout.activity_script_talk, null, false, component);
  }

  /**
   * Passing a non-null root with attachToRoot false still lets LayoutInflater generate
   * LayoutParams from that parent, so the layout_* attributes of the root are kept while the
   * caller attaches the view later, as in a RecyclerView or fragment.
   */
  @NonNull
  public static ActivityScriptTalkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Only the component is filled in; root and attachToRoot pass through unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Other overloads funnel into this method or the two-argument one, so it is the entry point that
   * takes every argument explicitly.
   */
  @NonNull
  public static ActivityScriptTalkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root.
    return ViewDataBinding.<ActivityScriptTalkBinding>inflateInternal(inflater, R.layout.activity_script_talk, root, attachToRoot, component);
  }
}
