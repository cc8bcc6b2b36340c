/*
 * Binds the welfare page's header layout: an avatar, a VIP image, sign-in and not-logged-in texts,
 * an experience progress container with an inner view, and three card layouts. Each card has a
 * description, operation and tips text. Callers get an instance from one of the inflate overloads
 * or from bind with an already inflated root. bind resolves eighteen child ids in alphabetical
 * order and constructs the binding only if all are present. The first missing one ends the lookup
 * with a NullPointerException carrying its resource name. The binding keeps the root and children
 * as final fields and does no other work.
 */
package com.cyvitra.zybox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitra.zybox.R;

/**
 * Binds R.layout.layout_welfare_top, the account header and three welfare cards.
 */
public final class LayoutWelfareTopBinding implements ViewBinding {
  /**
   * The inflated root itself; getRoot returns it with its concrete LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView avatarView;

  @NonNull
  public final LinearLayout beansLayout;

  @NonNull
  public final LinearLayout cloudPhoneLayout;

  /**
   * The only FrameLayout among the bound views; code that sizes or positions the inner progress
   * view goes through this container.
   */
  @NonNull
  public final FrameLayout experienceProgressContainer;

  /**
   * Typed as plain View, so only the base View API is available on it without a cast.
   */
  @NonNull
  public final View experienceProgressInternal;

  @NonNull
  public final LinearLayout gameGiftLayout;

  @NonNull
  public final TextView tvBeansDes;

  @NonNull
  public final TextView tvBeansOperation;

  @NonNull
  public final TextView tvBeansTips;

  @NonNull
  public final TextView tvCloudPhoneDes;

  @NonNull
  public final TextView tvCloudPhoneOperation;

  @NonNull
  public final TextView tvCloudPhoneTips;

  @NonNull
  public final TextView tvGameGiftDes;

  @NonNull
  public final TextView tvGameGiftOperation;

  @NonNull
  public final TextView tvGameGiftTips;

  @NonNull
  public final TextView tvNotLoggedIn;

  @NonNull
  public final TextView tvSign;

  @NonNull
  public final ImageView vipIv;

  /**
   * Reachable only from bind, so each argument has already passed its null check.
   */
  private LayoutWelfareTopBinding(@NonNull LinearLayout rootView, @NonNull ImageView avatarView,
      @NonNull LinearLayout beansLayout, @NonNull LinearLayout cloudPhoneLayout,
      @NonNull FrameLayout experienceProgressContainer, @NonNull View experienceProgressInternal,
      @NonNull LinearLayout gameGiftLayout, @NonNull TextView tvBeansDes,
      @NonNull TextView tvBeansOperation, @NonNull TextView tvBeansTips,
      @NonNull TextView tvCloudPhoneDes, @NonNull TextView tvCloudPhoneOperation,
      @NonNull TextView tvCloudPhoneTips, @NonNull TextView tvGameGiftDes,
      @NonNull TextView tvGameGiftOperation, @NonNull TextView tvGameGiftTips,
      @NonNull TextView tvNotLoggedIn, @NonNull TextView tvSign, @NonNull ImageView vipIv) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.beansLayout = beansLayout;
    this.cloudPhoneLayout = cloudPhoneLayout;
    this.experienceProgressContainer = experienceProgressContainer;
    this.experienceProgressInternal = experienceProgressInternal;
    this.gameGiftLayout = gameGiftLayout;
    this.tvBeansDes = tvBeansDes;
    this.tvBeansOperation = tvBeansOperation;
    this.tvBeansTips = tvBeansTips;
    this.tvCloudPhoneDes = tvCloudPhoneDes;
    this.tvCloudPhoneOperation = tvCloudPhoneOperation;
    this.tvCloudPhoneTips = tvCloudPhoneTips;
    this.tvGameGiftDes = tvGameGiftDes;
    this.tvGameGiftOperation = tvGameGiftOperation;
    this.tvGameGiftTips = tvGameGiftTips;
    this.tvNotLoggedIn = tvNotLoggedIn;
    this.tvSign = tvSign;
    this.vipIv = vipIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWelfareTopBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the caller must add getRoot to a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWelfareTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; attachment is left to the addView below, so
    // inflate always returns the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.layout_welfare_top, parent, false);
    // A true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWelfareTopBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id first, so a break leaves id pointing at the missing view. For example,
    // if tv_sign is absent, sixteen lookups succeed, the seventeenth breaks with id set to
    // R.id.tv_sign, and vip_iv is never looked up.
    missingId: {
      id = R.id.avatar_view;
      // findChildViewById only matches descendants of rootView, never rootView itself.
      ImageView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.beans_layout;
      LinearLayout beansLayout = ViewBindings.findChildViewById(rootView, id);
      if (beansLayout == null) {
        break missingId;
      }

      id = R.id.cloud_phone_layout;
      LinearLayout cloudPhoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (cloudPhoneLayout == null) {
        break missingId;
      }

      id = R.id.experience_progress_container;
      FrameLayout experienceProgressContainer = ViewBindings.findChildViewById(rootView, id);
      if (experienceProgressContainer == null) {
        break missingId;
      }

      id = R.id.experience_progress_internal;
      // Looked up as a plain View, so any view class in the layout matches here.
      View experienceProgressInternal = ViewBindings.findChildViewById(rootView, id);
      if (experienceProgressInternal == null) {
        break missingId;
      }

      id = R.id.game_gift_layout;
      LinearLayout gameGiftLayout = ViewBindings.findChildViewById(rootView, id);
      if (gameGiftLayout == null) {
        break missingId;
      }

      id = R.id.tv_beans_des;
      TextView tvBeansDes = ViewBindings.findChildViewById(rootView, id);
      if (tvBeansDes == null) {
        break missingId;
      }

      id = R.id.tv_beans_operation;
      TextView tvBeansOperation = ViewBindings.findChildViewById(rootView, id);
      if (tvBeansOperation == null) {
        break missingId;
      }

      id = R.id.tv_beans_tips;
      TextView tvBeansTips = ViewBindings.findChildViewById(rootView, id);
      if (tvBeansTips == null) {
        break missingId;
      }

      id = R.id.tv_cloud_phone_des;
      TextView tvCloudPhoneDes = ViewBindings.findChildViewById(rootView, id);
      if (tvCloudPhoneDes == null) {
        break missingId;
      }

      id = R.id.tv_cloud_phone_operation;
      TextView tvCloudPhoneOperation = ViewBindings.findChildViewById(rootView, id);
      if (tvCloudPhoneOperation == null) {
        break missingId;
      }

      id = R.id.tv_cloud_phone_tips;
      TextView tvCloudPhoneTips = ViewBindings.findChildViewById(rootView, id);
      if (tvCloudPhoneTips == null) {
        break missingId;
      }

      id = R.id.tv_game_gift_des;
      TextView tvGameGiftDes = ViewBindings.findChildViewById(rootView, id);
      if (tvGameGiftDes == null) {
        break missingId;
      }

      id = R.id.tv_game_gift_operation;
      TextView tvGameGiftOperation = ViewBindings.findChildViewById(rootView, id);
      if (tvGameGiftOperation == null) {
        break missingId;
      }

      id = R.id.tv_game_gift_tips;
      TextView tvGameGiftTips = ViewBindings.findChildViewById(rootView, id);
      if (tvGameGiftTips == null) {
        break missingId;
      }

      id = R.id.tv_not_logged_in;
      TextView tvNotLoggedIn = ViewBindings.findChildViewById(rootView, id);
      if (tvNotLoggedIn == null) {
        break missingId;
      }

      id = R.id.tv_sign;
      TextView tvSign = ViewBindings.findChildViewById(rootView, id);
      if (tvSign == null) {
        break missingId;
      }

      id = R.id.vip_iv;
      ImageView vipIv = ViewBindings.findChildViewById(rootView, id);
      if (vipIv == null) {
        break missingId;
      }

      // Runs only after all eighteen lookups. A root that is not a LinearLayout throws
      // ClassCastException here, after the children were all found.
      return new LayoutWelfareTopBinding((LinearLayout) rootView, avatarView, beansLayout,
          cloudPhoneLayout, experienceProgressContainer, experienceProgressInternal, gameGiftLayout,
          tvBeansDes, tvBeansOperation, tvBeansTips, tvCloudPhoneDes, tvCloudPhoneOperation,
          tvCloudPhoneTips, tvGameGiftDes, tvGameGiftOperation, tvGameGiftTips, tvNotLoggedIn,
          tvSign, vipIv);
    }
    // getResourceName gives the package:id/name form of the id, which is appended to the fixed
    // message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
