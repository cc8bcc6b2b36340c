/*
 * Binds the decorated web page: a FrameLayout root whose children include a web container, a
 * ConstraintLayout top bar, a LinearLayout float layout, a title text and five icon ImageViews.
 * bind resolves the nine ids in a fixed order and builds the binding only if every one is present;
 * otherwise it throws naming the first missing id.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitra.zybox.R;

/**
 * Binds R.layout.fragment_web_decorate, a web page with a title bar or floating buttons.
 */
public final class FragmentWebDecorateBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout floatLayout;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClose;

  /**
   * A separate icon with its own id, iv_close1. bind requires both ivClose and ivClose1 and fails
   * if either is absent.
   */
  @NonNull
  public final ImageView ivClose1;

  @NonNull
  public final ImageView ivShare;

  /**
   * Found under iv_share1 and required just like ivShare; the layout must contain both.
   */
  @NonNull
  public final ImageView ivShare1;

  /**
   * Typed as ConstraintLayout, so the widget under top_layout must be one, or the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout topLayout;

  @NonNull
  public final TextView tvTitle;

  /**
   * Found by id and stored as is; this class adds no web view to it.
   */
  @NonNull
  public final FrameLayout webContainer;

  private FragmentWebDecorateBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout floatLayout, @NonNull ImageView ivBack, @NonNull ImageView ivClose,
      @NonNull ImageView ivClose1, @NonNull ImageView ivShare, @NonNull ImageView ivShare1,
      @NonNull ConstraintLayout topLayout, @NonNull TextView tvTitle,
      @NonNull FrameLayout webContainer) {
    this.rootView = rootView;
    this.floatLayout = floatLayout;
    this.ivBack = ivBack;
    this.ivClose = ivClose;
    this.ivClose1 = ivClose1;
    this.ivShare = ivShare;
    this.ivShare1 = ivShare1;
    this.topLayout = topLayout;
    this.tvTitle = tvTitle;
    this.webContainer = webContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWebDecorateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWebDecorateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so parent only supplies layout params; attachToParent true then
    // needs a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.fragment_web_decorate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWebDecorateBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it naming the first absent view, checking
    // float_layout first and web_container last.
    missingId: {
      id = R.id.float_layout;
      LinearLayout floatLayout = ViewBindings.findChildViewById(rootView, id);
      if (floatLayout == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_close1;
      ImageView ivClose1 = ViewBindings.findChildViewById(rootView, id);
      if (ivClose1 == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.iv_share1;
      ImageView ivShare1 = ViewBindings.findChildViewById(rootView, id);
      if (ivShare1 == null) {
        break missingId;
      }

      id = R.id.top_layout;
      ConstraintLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.web_container;
      FrameLayout webContainer = ViewBindings.findChildViewById(rootView, id);
      if (webContainer == null) {
        break missingId;
      }

      // The root cast happens after all nine lookups, so a missing child is reported before a root
      // that is not a FrameLayout.
      return new FragmentWebDecorateBinding((FrameLayout) rootView, floatLayout, ivBack, ivClose,
          ivClose1, ivShare, ivShare1, topLayout, tvTitle, webContainer);
    }
    // Converts the failing id to its package:id/name form so the NullPointerException says which
    // view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
