/*
 * Inflates item_one_login_top, or wraps an inflated root, and exposes its FrameLayout root and the
 * ivBack ImageView found inside it.
 */
package com.cyvitra.zybox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitra.zybox.R;

/**
 * A view binding class for the layout: <code>item_one_login_top</code>
 */
public final class ItemOneLoginTopBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivBack;

  private ItemOneLoginTopBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivBack) {
    this.rootView = rootView;
    this.ivBack = ivBack;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOneLoginTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOneLoginTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, using parent for layout params, then added to parent only when asked. A
    // true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_one_login_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOneLoginTopBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the only way out of this block other than the return is a missing
    // iv_back, so the exception always names iv_back.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // The FrameLayout cast comes after the lookup, so a wrong root type is reported only when
      // iv_back exists.
      return new ItemOneLoginTopBinding((FrameLayout) rootView, ivBack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
