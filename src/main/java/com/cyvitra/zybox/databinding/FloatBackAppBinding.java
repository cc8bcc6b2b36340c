/*
 * Wraps the floating back-button layout in an object whose fields point straight at its app icon,
 * close icon and back label, so callers skip repeated view lookups. Both inflate overloads end in
 * bind, and callers holding an already inflated root can call bind directly. bind resolves all
 * three child ids before building the object, so a returned binding has every field set; otherwise
 * it throws.
 */
package com.cyvitra.zybox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitra.zybox.R;
import net.csdn.roundview.RoundLinearLayout;

/**
 * Binds R.layout.float_back_app, the floating button that returns to the calling app.
 */
public final class FloatBackAppBinding implements ViewBinding {
  /**
   * Same object getRoot returns; typed as RoundLinearLayout because bind casts the root to that
   * class, and that cast runs only after all three children have been found.
   */
  @NonNull
  private final RoundLinearLayout rootView;

  @NonNull
  public final ImageView ivApp;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvBack;

  private FloatBackAppBinding(@NonNull RoundLinearLayout rootView, @NonNull ImageView ivApp,
      @NonNull ImageView ivClose, @NonNull TextView tvBack) {
    this.rootView = rootView;
    this.ivApp = ivApp;
    this.ivClose = ivClose;
    this.tvBack = tvBack;
  }

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloatBackAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloatBackAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's layout params from it;
    // attaching is done by hand below, so attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.float_back_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloatBackAppBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break out of this block leaves id holding
    // the first missing child in the order iv_app, iv_close, tv_back.
    missingId: {
      id = R.id.iv_app;
      ImageView ivApp = ViewBindings.findChildViewById(rootView, id);
      if (ivApp == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_back;
      TextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      return new FloatBackAppBinding((RoundLinearLayout) rootView, ivApp, ivClose, tvBack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
