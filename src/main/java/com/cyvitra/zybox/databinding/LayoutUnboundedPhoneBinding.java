/*
 * Holds an inflated LinearLayout root with two EditTexts and three TextViews found beneath it by
 * id. The inflate overloads produce the root and pass it to bind, the only place instances are
 * built; bind checks the five ids in a fixed order and throws with the first absent one's resource
 * name. Every field is final and assigned once.
 */
package com.cyvitra.zybox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitra.zybox.R;

/**
 * Binds R.layout.layout_unbounded_phone, the form that binds a mobile.
 */
public final class LayoutUnboundedPhoneBinding implements ViewBinding {
  /**
   * getRoot returns this with its LinearLayout type, so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final TextView tvConfirmBind;

  @NonNull
  public final TextView tvSendCode;

  @NonNull
  public final TextView tvService;

  /**
   * Private, so all five views are guaranteed non-null by the checks in bind.
   */
  private LayoutUnboundedPhoneBinding(@NonNull LinearLayout rootView, @NonNull EditText etCode,
      @NonNull EditText etPhone, @NonNull TextView tvConfirmBind, @NonNull TextView tvSendCode,
      @NonNull TextView tvService) {
    this.rootView = rootView;
    this.etCode = etCode;
    this.etPhone = etPhone;
    this.tvConfirmBind = tvConfirmBind;
    this.tvSendCode = tvSendCode;
    this.tvService = tvService;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUnboundedPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false); the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUnboundedPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value as the layout root; the flag is applied by addView
    // afterwards, which throws if parent is null.
    View root = inflater.inflate(R.layout.layout_unbounded_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUnboundedPhoneBinding bind(@NonNull View rootView) {
    // Set before each lookup; for example, with et_code and et_phone found but tv_confirm_bind
    // absent, the block breaks with id equal to R.id.tv_confirm_bind.
    int id;
    missingId: {
      id = R.id.et_code;
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.tv_confirm_bind;
      TextView tvConfirmBind = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmBind == null) {
        break missingId;
      }

      id = R.id.tv_send_code;
      TextView tvSendCode = ViewBindings.findChildViewById(rootView, id);
      if (tvSendCode == null) {
        break missingId;
      }

      id = R.id.tv_service;
      TextView tvService = ViewBindings.findChildViewById(rootView, id);
      if (tvService == null) {
        break missingId;
      }

      return new LayoutUnboundedPhoneBinding((LinearLayout) rootView, etCode, etPhone,
          tvConfirmBind, tvSendCode, tvService);
    }
    // The resource name includes the entry name, so the message identifies the view by its layout
    // id rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
