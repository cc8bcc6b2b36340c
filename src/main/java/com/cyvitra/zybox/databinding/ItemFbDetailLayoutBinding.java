/*
 * Binds one fb detail item view with four TextViews: change, time, title and total, under a
 * ConstraintLayout root. inflate builds R.layout.item_fb_detail_layout and forwards the root to
 * bind. bind returns a binding only when all four views exist, and otherwise throws naming the
 * first one missing.
 */
package com.cyvitra.zybox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitra.zybox.R;

/**
 * A view binding class for the layout: <code>item_fb_detail_layout</code>
 */
public final class ItemFbDetailLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvChange;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTotal;

  /**
   * Fields are final and set once here. The only caller is bind, after every view has been found.
   */
  private ItemFbDetailLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvChange,
      @NonNull TextView tvTime, @NonNull TextView tvTitle, @NonNull TextView tvTotal) {
    this.rootView = rootView;
    this.tvChange = tvChange;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvTotal = tvTotal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFbDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFbDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A false attach keeps the inflated item root as the return value. Attaching to a non-null
    // parent happens separately just below.
    View root = inflater.inflate(R.layout.item_fb_detail_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFbDetailLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives one exit for every missing view. Each break leaves id holding the
    // last id tried; for example, a missing tv_title stops the check before tv_total is looked up.
    missingId: {
      id = R.id.tv_change;
      TextView tvChange = ViewBindings.findChildViewById(rootView, id);
      if (tvChange == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_total;
      TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; another root type throws ClassCastException
      // even though all four children exist.
      return new ItemFbDetailLayoutBinding((ConstraintLayout) rootView, tvChange, tvTime, tvTitle,
          tvTotal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
