/*
 * Inflates or wraps the title-list layout and exposes its back icon and title text, plus a nested
 * FragmentRecyclerBinding for the included recycler section. The inflate overloads end in bind,
 * which finds each required view by id and binds the included section before moving on. It throws
 * naming the first id it cannot find.
 */
package com.cyvitra.zybox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitra.zybox.R;

/**
 * Binds R.layout.activity_title_list: a title bar over the list of the included fragment_recycler.
 */
public final class ActivityTitleListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  /**
   * This nested binding is built from the view with id recycler_container; the included layout's
   * own views are reached through it.
   */
  @NonNull
  public final FragmentRecyclerBinding recyclerContainer;

  @NonNull
  public final TextView tvTitle;

  private ActivityTitleListBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull FragmentRecyclerBinding recyclerContainer, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.recyclerContainer = recyclerContainer;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTitleListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTitleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent without attaching, so layout params come from parent.
    // attachToParent true with a null parent would fail at addView.
    View root = inflater.inflate(R.layout.activity_title_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTitleListBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id, which names it in the exception.
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.recycler_container;
      View recyclerContainer = ViewBindings.findChildViewById(rootView, id);
      if (recyclerContainer == null) {
        break missingId;
      }
      // The found view is handed to FragmentRecyclerBinding.bind. Any exception from that call
      // leaves this method before tv_title is looked up, so that exception surfaces instead of
      // this method's own missing-id message.
      FragmentRecyclerBinding binding_recyclerContainer = FragmentRecyclerBinding.bind(recyclerContainer);

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityTitleListBinding((LinearLayout) rootView, ivBack,
          binding_recyclerContainer, tvTitle);
    }
    // For example, with iv_back and the recycler found but tv_title absent, id holds R.id.tv_title
    // and the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
