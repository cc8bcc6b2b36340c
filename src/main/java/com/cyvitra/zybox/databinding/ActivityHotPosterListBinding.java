/*
 * Holds the hot poster list screen's back icon, tab bar and an included layout. bind finds them by
 * id, wraps the included root in FragmentRecyclerBinding, and builds the holder with the root cast
 * to LinearLayout; the first missing id throws a NullPointerException naming it. inflate supplies
 * the root, adding it to a parent when asked.
 */
package com.cyvitra.zybox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.angcyo.tablayout.DslTabLayout;
import com.cyvitra.zybox.R;

/**
 * Binds R.layout.activity_hot_poster_list; the list comes from the included fragment_recycler.
 */
public final class ActivityHotPosterListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  /**
   * Kept as the nested binding, so the included views are reached through it rather than as fields
   * here.
   */
  @NonNull
  public final FragmentRecyclerBinding recylerContainer;

  @NonNull
  public final DslTabLayout tabs;

  private ActivityHotPosterListBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull FragmentRecyclerBinding recylerContainer, @NonNull DslTabLayout tabs) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.recylerContainer = recylerContainer;
    this.tabs = tabs;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHotPosterListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHotPosterListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_hot_poster_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHotPosterListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.recyler_container;
      // A View here: the include's root goes to FragmentRecyclerBinding.bind without a cast.
      View recylerContainer = ViewBindings.findChildViewById(rootView, id);
      if (recylerContainer == null) {
        break missingId;
      }
      // Runs before the tabs lookup, so tabs is searched only once the include has been bound.
      FragmentRecyclerBinding binding_recylerContainer = FragmentRecyclerBinding.bind(recylerContainer);

      id = R.id.tabs;
      DslTabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      // The nested binding, not the include view, is passed on.
      return new ActivityHotPosterListBinding((LinearLayout) rootView, ivBack,
          binding_recylerContainer, tabs);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
