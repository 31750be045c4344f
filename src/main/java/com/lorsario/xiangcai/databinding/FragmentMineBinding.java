/*
 * Gives typed, final references to the views of the fragment_mine layout, so callers reach each
 * view without id lookups. The four static inflate overloads all end in
 * ViewDataBinding.inflateInternal with R.layout.fragment_mine. The two overloads without a
 * component argument pass DataBindingUtil.getDefaultComponent() instead. The constructor forwards
 * the component, root and local field count to ViewDataBinding, then copies each view argument
 * into its matching field, so every field is set once, before the binding is handed out.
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
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeView;
import com.lorsario.xiangcai.R;
import com.lorsario.xiangcai.widget.MemberCardView;
import com.lorsario.xiangcai.widget.MySmartRefreshLayout;
import com.lorsario.xiangcai.widget.PaddingDrawableTextView;
import com.lorsario.xiangcai.widget.TopCropImageView;

/**
 * Holds the views of fragment_mine. The field names are the ones MineFragment reads; each field
 * sits at its position in the FragmentMineBindingImpl constructor call. The root is refreshLayout.
 */
public abstract class FragmentMineBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * Typed as ShapeConstraintLayout, not TextView, so text methods such as setText are not
   * available on this field.
   */
  @NonNull
  public final ShapeConstraintLayout tvDiamond;

  @NonNull
  public final ShapeConstraintLayout llInviteFriends;

  @NonNull
  public final ImageView ivSignIn;

  @NonNull
  public final TopCropImageView ivAvatar;

  @NonNull
  public final ImageView ivUserTag;

  @NonNull
  public final ImageView ivSetting;

  /**
   * A ShapeView rather than an ImageView, so image calls such as setImageResource are not
   * available on it; layoutEmpty has the same type.
   */
  @NonNull
  public final ShapeView ivLoginPage;

  @NonNull
  public final ShapeLinearLayout llCreateScript;

  @NonNull
  public final LinearLayout layoutLoginInfo;

  @NonNull
  public final RecyclerView rvScript;

  @NonNull
  public final MySmartRefreshLayout refreshLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvChatCount;

  @NonNull
  public final TextView tvChatLabel;

  @NonNull
  public final TextView tvMemberTime;

  @NonNull
  public final PaddingDrawableTextView tvEditInfo;

  @NonNull
  public final TextView tvInviteTotal;

  @NonNull
  public final TextView tvInviteCode;

  @NonNull
  public final TextView tvFollowCount;

  @NonNull
  public final TextView tvFollowLabel;

  @NonNull
  public final TextView tvScriptCount;

  @NonNull
  public final TextView tvLoginPage;

  @NonNull
  public final TextView tvSign;

  @NonNull
  public final TextView tvFreeCreate;

  @NonNull
  public final TextView tvUserId;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final ShapeView layoutEmpty;

  /**
   * Typed only as View, so callers must cast to reach any subclass method; viewShareFriend and
   * ivSharePoster are the same.
   */
  @NonNull
  public final View llInviteCode;

  @NonNull
  public final View viewShareFriend;

  @NonNull
  public final MemberCardView viewMemberCenter;

  @NonNull
  public final View ivSharePoster;

  /**
   * Arguments bind by position, in the order of the subclass call.
   */
  public FragmentMineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, ShapeConstraintLayout tvDiamond,
      ShapeConstraintLayout llInviteFriends, ImageView ivSignIn, TopCropImageView ivAvatar,
      ImageView ivUserTag, ImageView ivSetting, ShapeView ivLoginPage,
      ShapeLinearLayout llCreateScript, LinearLayout layoutLoginInfo, RecyclerView rvScript,
      MySmartRefreshLayout refreshLayout, NestedScrollView scrollView, TextView tvChatCount,
      TextView tvChatLabel, TextView tvMemberTime, PaddingDrawableTextView tvEditInfo,
      TextView tvInviteTotal, TextView tvInviteCode, TextView tvFollowCount, TextView tvFollowLabel,
      TextView tvScriptCount, TextView tvLoginPage, TextView tvSign, TextView tvFreeCreate,
      TextView tvUserId, TextView tvNickname, ShapeView layoutEmpty, View llInviteCode,
      View viewShareFriend, MemberCardView viewMemberCenter, View ivSharePoster) {
    // The superclass call must come first in a Java constructor; it hands the root and component
    // to ViewDataBinding before any field is stored.
    super(_bindingComponent, _root, _localFieldCount);
    // Each field takes the parameter of the same name. Many parameters share a type such as
    // TextView, so swapping two of them still compiles but binds the wrong view; the parameter
    // order here and the argument order in the subclass call must stay in step.
    this.appBarLayout = appBarLayout;
    this.tvDiamond = tvDiamond;
    this.llInviteFriends = llInviteFriends;
    this.ivSignIn = ivSignIn;
    this.ivAvatar = ivAvatar;
    this.ivUserTag = ivUserTag;
    this.ivSetting = ivSetting;
    this.ivLoginPage = ivLoginPage;
    this.llCreateScript = llCreateScript;
    this.layoutLoginInfo = layoutLoginInfo;
    this.rvScript = rvScript;
    this.refreshLayout = refreshLayout;
    this.scrollView = scrollView;
    this.tvChatCount = tvChatCount;
    this.tvChatLabel = tvChatLabel;
    this.tvMemberTime = tvMemberTime;
    this.tvEditInfo = tvEditInfo;
    this.tvInviteTotal = tvInviteTotal;
    this.tvInviteCode = tvInviteCode;
    this.tvFollowCount = tvFollowCount;
    this.tvFollowLabel = tvFollowLabel;
    this.tvScriptCount = tvScriptCount;
    this.tvLoginPage = tvLoginPage;
    this.tvSign = tvSign;
    this.tvFreeCreate = tvFreeCreate;
    this.tvUserId = tvUserId;
    this.tvNickname = tvNickname;
    this.layoutEmpty = layoutEmpty;
    this.llInviteCode = llInviteCode;
    this.viewShareFriend = viewShareFriend;
    this.viewMemberCenter = viewMemberCenter;
    // Last of the 32 view assignments; a new view needs a field, a parameter and an assignment, or
    // the final field would not compile.
    this.ivSharePoster = ivSharePoster;
  }

  /**
   * Shortest entry point; it chains through the two-argument overload, so the view comes back with
   * no parent.
   */
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    // Falls back to the default component, which may be null.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same result as the four-argument overload called with a null root and attachToRoot false.
   */
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The returned root is not attached to any parent; the caller adds it.
    return ViewDataBinding.<FragmentMineBinding>inflateInternal(inflater, R.layout.fragment_mine, null, false, component);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Only fills in the default component; all inflation happens in the four-argument overload
    // below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root.
    return ViewDataBinding.<FragmentMineBinding>inflateInternal(inflater, R.layout.fragment_mine, root, attachToRoot, component);
  }
}
