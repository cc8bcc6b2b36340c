/*
 * Binds the item_hot_poster layout, a FrameLayout root with a MyStateButton, an icon ImageView,
 * three TextViews and an inner LinearLayout. bind searches for the six children in declaration
 * order. It either returns a binding holding them all or throws a NullPointerException naming the
 * first id it could not find. Both inflate overloads end in bind.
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
import com.cyvitra.zybox.ui.view.MyStateButton;

/**
 * A view binding class for the layout: <code>item_hot_poster</code>
 */
public final class ItemHotPosterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * ivArrow is typed as MyStateButton, not ImageView, so go by that type when calling methods on
   * it.
   */
  @NonNull
  public final MyStateButton ivArrow;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvNick;

  @NonNull
  public final TextView tvSig;

  @NonNull
  public final TextView tvSort;

  /**
   * viewRoot is a LinearLayout child inside the FrameLayout; it is not the object that getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout viewRoot;

  private ItemHotPosterBinding(@NonNull FrameLayout rootView, @NonNull MyStateButton ivArrow,
      @NonNull ImageView ivIcon, @NonNull TextView tvNick, @NonNull TextView tvSig,
      @NonNull TextView tvSort, @NonNull LinearLayout viewRoot) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.ivIcon = ivIcon;
    this.tvNick = tvNick;
    this.tvSig = tvSig;
    this.tvSort = tvSort;
    this.viewRoot = viewRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHotPosterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHotPosterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that a parent, when given, only supplies layout params.
    // Attaching is done below, and only when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_hot_poster, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHotPosterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_arrow;
      MyStateButton ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_nick;
      TextView tvNick = ViewBindings.findChildViewById(rootView, id);
      if (tvNick == null) {
        break missingId;
      }

      id = R.id.tv_sig;
      TextView tvSig = ViewBindings.findChildViewById(rootView, id);
      if (tvSig == null) {
        break missingId;
      }

      id = R.id.tv_sort;
      TextView tvSort = ViewBindings.findChildViewById(rootView, id);
      if (tvSort == null) {
        break missingId;
      }

      // view_root is the last lookup, so a missing view_root is reported only after the five other
      // ids were all found.
      id = R.id.view_root;
      LinearLayout viewRoot = ViewBindings.findChildViewById(rootView, id);
      if (viewRoot == null) {
        break missingId;
      }

      return new ItemHotPosterBinding((FrameLayout) rootView, ivArrow, ivIcon, tvNick, tvSig, tvSort,
          viewRoot);
    }
    // id holds whichever lookup failed. For example, it is tv_sig when iv_arrow, iv_icon and
    // tv_nick were found first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
