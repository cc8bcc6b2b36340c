/*
 * Gives typed access to eighteen views of a LinearLayout-rooted layout: eight LinearLayout rows,
 * seven TextViews, two ImageViews and a ConstraintLayout Group. Both inflate overloads end in
 * bind, which performs eighteen lookups in alphabetical id order and returns the binding only when
 * each one finds a view. The first missing id stops the search and is reported by resource name in
 * a NullPointerException. Fields are final and public, so callers read them directly and a binding
 * stays tied to one view tree.
 */
package com.cyvitra.zybox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitra.zybox.R;

/**
 * Binds R.layout.activity_setting, profile and account settings.
 */
public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout aboutUsLayout;

  /**
   * A Group draws nothing itself; setting its visibility applies to the views it references in a
   * ConstraintLayout, so hiding it hides those views rather than itself.
   */
  @NonNull
  public final Group avatarGroup;

  @NonNull
  public final ImageView avatarView;

  @NonNull
  public final LinearLayout genderLayout;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout logoutAccount;

  @NonNull
  public final LinearLayout nicknameLayout;

  /**
   * Typed as a LinearLayout, so only the row container is reachable through this field, not any
   * child widget inside it.
   */
  @NonNull
  public final LinearLayout notifySwitch;

  @NonNull
  public final LinearLayout phoneLayout;

  @NonNull
  public final LinearLayout realNameLayout;

  @NonNull
  public final LinearLayout signatureLayout;

  @NonNull
  public final TextView tvGender;

  @NonNull
  public final TextView tvLogout;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvRealName;

  @NonNull
  public final TextView tvSignature;

  @NonNull
  public final TextView tvVersion;

  /**
   * Nineteen parameters in field order, which bind passes positionally. Adding a view means
   * changing this signature and the call in bind together.
   */
  private ActivitySettingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout aboutUsLayout, @NonNull Group avatarGroup,
      @NonNull ImageView avatarView, @NonNull LinearLayout genderLayout, @NonNull ImageView ivBack,
      @NonNull LinearLayout logoutAccount, @NonNull LinearLayout nicknameLayout,
      @NonNull LinearLayout notifySwitch, @NonNull LinearLayout phoneLayout,
      @NonNull LinearLayout realNameLayout, @NonNull LinearLayout signatureLayout,
      @NonNull TextView tvGender, @NonNull TextView tvLogout, @NonNull TextView tvNickname,
      @NonNull TextView tvPhone, @NonNull TextView tvRealName, @NonNull TextView tvSignature,
      @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.aboutUsLayout = aboutUsLayout;
    this.avatarGroup = avatarGroup;
    this.avatarView = avatarView;
    this.genderLayout = genderLayout;
    this.ivBack = ivBack;
    this.logoutAccount = logoutAccount;
    this.nicknameLayout = nicknameLayout;
    this.notifySwitch = notifySwitch;
    this.phoneLayout = phoneLayout;
    this.realNameLayout = realNameLayout;
    this.signatureLayout = signatureLayout;
    this.tvGender = tvGender;
    this.tvLogout = tvLogout;
    this.tvNickname = tvNickname;
    this.tvPhone = tvPhone;
    this.tvRealName = tvRealName;
    this.tvSignature = tvSignature;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back detached, with no layout params derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent only guides layout params. When attachToParent is true
    // the root is added by hand, and a null parent then throws.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow id order. For example, if tv_phone (the fifteenth of eighteen) is absent,
    // fourteen views are found, the last three are never searched, and the message names tv_phone.
    missingId: {
      id = R.id.about_us_layout;
      LinearLayout aboutUsLayout = ViewBindings.findChildViewById(rootView, id);
      if (aboutUsLayout == null) {
        break missingId;
      }

      id = R.id.avatar_group;
      // Group is a View subclass, so the same generic lookup finds it like any widget.
      Group avatarGroup = ViewBindings.findChildViewById(rootView, id);
      if (avatarGroup == null) {
        break missingId;
      }

      id = R.id.avatar_view;
      ImageView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.gender_layout;
      LinearLayout genderLayout = ViewBindings.findChildViewById(rootView, id);
      if (genderLayout == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.logout_account;
      LinearLayout logoutAccount = ViewBindings.findChildViewById(rootView, id);
      if (logoutAccount == null) {
        break missingId;
      }

      id = R.id.nickname_layout;
      LinearLayout nicknameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nicknameLayout == null) {
        break missingId;
      }

      id = R.id.notify_switch;
      LinearLayout notifySwitch = ViewBindings.findChildViewById(rootView, id);
      if (notifySwitch == null) {
        break missingId;
      }

      id = R.id.phone_layout;
      LinearLayout phoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneLayout == null) {
        break missingId;
      }

      id = R.id.real_name_layout;
      LinearLayout realNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (realNameLayout == null) {
        break missingId;
      }

      id = R.id.signature_layout;
      LinearLayout signatureLayout = ViewBindings.findChildViewById(rootView, id);
      if (signatureLayout == null) {
        break missingId;
      }

      id = R.id.tv_gender;
      TextView tvGender = ViewBindings.findChildViewById(rootView, id);
      if (tvGender == null) {
        break missingId;
      }

      id = R.id.tv_logout;
      TextView tvLogout = ViewBindings.findChildViewById(rootView, id);
      if (tvLogout == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_real_name;
      TextView tvRealName = ViewBindings.findChildViewById(rootView, id);
      if (tvRealName == null) {
        break missingId;
      }

      id = R.id.tv_signature;
      TextView tvSignature = ViewBindings.findChildViewById(rootView, id);
      if (tvSignature == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // Argument order must match the constructor's. Swapping two adjacent LinearLayouts or
      // TextViews would still compile and silently bind the wrong views.
      return new ActivitySettingBinding((LinearLayout) rootView, aboutUsLayout, avatarGroup,
          avatarView, genderLayout, ivBack, logoutAccount, nicknameLayout, notifySwitch,
          phoneLayout, realNameLayout, signatureLayout, tvGender, tvLogout, tvNickname, tvPhone,
          tvRealName, tvSignature, tvVersion);
    }
    // Only reached via a break, since the block's final statement returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
