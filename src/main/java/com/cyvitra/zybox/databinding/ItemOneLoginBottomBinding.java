/*
 * Inflates item_one_login_bottom, or wraps an inflated root, and exposes its two TextViews,
 * tvMobileLogin and tvNormalLogin. bind checks them in that order and throws on the first one
 * absent, and only then casts the root to LinearLayout.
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
 * A view binding class for the layout: <code>item_one_login_bottom</code>
 */
public final class ItemOneLoginBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvMobileLogin;

  @NonNull
  public final TextView tvNormalLogin;

  private ItemOneLoginBottomBinding(@NonNull LinearLayout rootView, @NonNull TextView tvMobileLogin,
      @NonNull TextView tvNormalLogin) {
    this.rootView = rootView;
    this.tvMobileLogin = tvMobileLogin;
    this.tvNormalLogin = tvNormalLogin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOneLoginBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOneLoginBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not handed to the inflater. The root is inflated detached and then added
    // by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_one_login_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOneLoginBottomBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first, so a break leaves id pointing at the view that was not
    // found.
    missingId: {
      id = R.id.tv_mobile_login;
      TextView tvMobileLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvMobileLogin == null) {
        break missingId;
      }

      id = R.id.tv_normal_login;
      TextView tvNormalLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvNormalLogin == null) {
        break missingId;
      }

      // The root cast runs after both lookups, so a root that is not a LinearLayout gives
      // ClassCastException only once both children exist.
      return new ItemOneLoginBottomBinding((LinearLayout) rootView, tvMobileLogin, tvNormalLogin);
    }
    // getResourceName turns the int id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
