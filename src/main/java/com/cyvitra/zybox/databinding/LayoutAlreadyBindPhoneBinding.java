/*
 * Holds the two text views of the layout_already_bind_phone tree under its LinearLayout root. The
 * inflate overloads inflate the layout and call bind, which looks up tv_disconnect_phone and then
 * tv_phone. It builds the binding only when both exist. A missing id yields a NullPointerException
 * that names that id's resource.
 */
package com.cyvitra.zybox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitra.zybox.R;

/**
 * Binds R.layout.layout_already_bind_phone, shown when the account already has a mobile.
 */
public final class LayoutAlreadyBindPhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDisconnectPhone;

  @NonNull
  public final TextView tvPhone;

  private LayoutAlreadyBindPhoneBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvDisconnectPhone, @NonNull TextView tvPhone) {
    this.rootView = rootView;
    this.tvDisconnectPhone = tvDisconnectPhone;
    this.tvPhone = tvPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAlreadyBindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAlreadyBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, sets layout params only; attaching is done below so the returned root is
    // the layout's own.
    View root = inflater.inflate(R.layout.layout_already_bind_phone, parent, false);
    // Needs a non-null parent when true; addView is called on it unchecked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAlreadyBindPhoneBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_disconnect_phone;
      TextView tvDisconnectPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvDisconnectPhone == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      // Both views are non-null at this point, matching the constructor's @NonNull parameters.
      return new LayoutAlreadyBindPhoneBinding((LinearLayout) rootView, tvDisconnectPhone, tvPhone);
    }
    // Reached only via break; if tv_phone alone is missing, id is tv_phone here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
