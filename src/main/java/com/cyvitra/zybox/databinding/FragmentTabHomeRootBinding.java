/*
 * Wraps the inflated home-root layout. inflate builds the view tree and passes it to bind, which
 * finds the container frame and the tab strip by id and stores them in final fields. Callers reach
 * these views through the public fields and the root through getRoot; nothing is looked up again
 * after construction.
 */
package com.cyvitra.zybox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.angcyo.tablayout.DslTabLayout;
import com.cyvitra.zybox.R;

/**
 * Binds R.layout.fragment_tab_home_root.
 */
public final class FragmentTabHomeRootBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout homeRootContainer;

  @NonNull
  public final DslTabLayout tabLayout;

  private FragmentTabHomeRootBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout homeRootContainer, @NonNull DslTabLayout tabLayout) {
    this.rootView = rootView;
    this.homeRootContainer = homeRootContainer;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTabHomeRootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTabHomeRootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when attaching, so parent only supplies layout
    // params; the view is added on the next line, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_tab_home_root, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTabHomeRootBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id holding the first view that is
    // missing, checking home_root_container before tab_layout.
    missingId: {
      id = R.id.home_root_container;
      FrameLayout homeRootContainer = ViewBindings.findChildViewById(rootView, id);
      if (homeRootContainer == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      DslTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // The root is cast only after both children are found, so a missing child is reported before
      // a wrong root type.
      return new FragmentTabHomeRootBinding((LinearLayout) rootView, homeRootContainer, tabLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
