/*
 * Wraps a layout whose root is a Banner from an external library and looks up no children; the
 * inflate overloads pass the inflated view to bind, which checks for null and casts.
 */
package com.cyvitra.zybox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cyvitra.zybox.R;
import com.youth.banner.Banner;

/**
 * Binds R.layout.layout_welfare_banner; the root itself is the banner.
 */
public final class LayoutWelfareBannerBinding implements ViewBinding {
  @NonNull
  private final Banner rootView;

  private LayoutWelfareBannerBinding(@NonNull Banner rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public Banner getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWelfareBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWelfareBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the root parent-derived layout params; the root is added to parent only
    // by the addView below.
    View root = inflater.inflate(R.layout.layout_welfare_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWelfareBannerBinding bind(@NonNull View rootView) {
    // A cast of null would succeed silently, so this check is the only guard against a binding
    // with a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutWelfareBannerBinding((Banner) rootView);
  }
}
