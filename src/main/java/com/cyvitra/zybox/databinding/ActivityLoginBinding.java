/*
 * Holds direct, typed references to the ten views of a LinearLayout-rooted login layout so callers
 * need no findViewById lookups. Either inflate overload builds a view tree and hands it to bind.
 * bind looks each required id up under the root and throws on the first one that is absent;
 * otherwise it builds the instance through the private constructor. Every public field is final
 * and set once, so a binding stays tied to the tree it was built from.
 */
package com.cyvitra.zybox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitra.zybox.R;

/**
 * Binds R.layout.activity_login, account, mobile and one-tap login.
 */
public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed only through getRoot, which ViewBinding
   * requires.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnLogin;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvLoginSwitch;

  @NonNull
  public final TextView tvLoginType;

  /**
   * An EditText despite its tv prefix; the field type follows the view class found in the layout,
   * not the id name.
   */
  @NonNull
  public final EditText tvName;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final EditText tvPwd;

  @NonNull
  public final TextView tvQuickLogin;

  @NonNull
  public final TextView tvVerifyCode;

  private ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull TextView btnLogin,
      @NonNull ImageView ivBack, @NonNull TextView tvLoginSwitch, @NonNull TextView tvLoginType,
      @NonNull EditText tvName, @NonNull TextView tvPrivacy, @NonNull EditText tvPwd,
      @NonNull TextView tvQuickLogin, @NonNull TextView tvVerifyCode) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.ivBack = ivBack;
    this.tvLoginSwitch = tvLoginSwitch;
    this.tvLoginType = tvLoginType;
    this.tvName = tvName;
    this.tvPrivacy = tvPrivacy;
    this.tvPwd = tvPwd;
    this.tvQuickLogin = tvQuickLogin;
    this.tvVerifyCode = tvVerifyCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attach false, so the root gets no layout params from a parent and
    // stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and parent is given only so root layout params
    // can be generated; attaching happens below by hand. With attachToParent true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order and stop at the first absence. If tv_name is missing, the four
    // earlier views were found and the four later ones are never searched.
    missingId: {
      id = R.id.btn_login;
      TextView btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_login_switch;
      TextView tvLoginSwitch = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginSwitch == null) {
        break missingId;
      }

      id = R.id.tv_login_type;
      TextView tvLoginType = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginType == null) {
        break missingId;
      }

      id = R.id.tv_name;
      EditText tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_privacy;
      TextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.tv_pwd;
      EditText tvPwd = ViewBindings.findChildViewById(rootView, id);
      if (tvPwd == null) {
        break missingId;
      }

      id = R.id.tv_quick_login;
      TextView tvQuickLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvQuickLogin == null) {
        break missingId;
      }

      id = R.id.tv_verify_code;
      TextView tvVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (tvVerifyCode == null) {
        break missingId;
      }

      // Casting to LinearLayout throws ClassCastException if bind is handed a root of another view
      // type.
      return new ActivityLoginBinding((LinearLayout) rootView, btnLogin, ivBack, tvLoginSwitch,
          tvLoginType, tvName, tvPrivacy, tvPwd, tvQuickLogin, tvVerifyCode);
    }
    // getResourceName turns the numeric id back into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
