/*
 * Exposes the home screen's bottom tab bar and page container. inflate builds the layout, and bind
 * finds the two views by id in that order and returns the holder with the root cast to
 * LinearLayout, or throws a NullPointerException naming the first missing id.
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
 * Binds R.layout.activity_home: the page container and the bottom tab bar.
 */
public final class ActivityHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * DslTabLayout from the tablayout library; bottom_bar must be that class for the lookup to
   * assign.
   */
  @NonNull
  public final DslTabLayout bottomBar;

  @NonNull
  public final FrameLayout homeContainer;

  private ActivityHomeBinding(@NonNull LinearLayout rootView, @NonNull DslTabLayout bottomBar,
      @NonNull FrameLayout homeContainer) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.homeContainer = homeContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout params without attaching; attachment, if asked for, is
    // the separate addView.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottom_bar;
      DslTabLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      // Checked after bottom_bar, so with both missing only bottom_bar is reported.
      id = R.id.home_container;
      FrameLayout homeContainer = ViewBindings.findChildViewById(rootView, id);
      if (homeContainer == null) {
        break missingId;
      }

      // Two lookups passed; a root that is not a LinearLayout throws ClassCastException here.
      return new ActivityHomeBinding((LinearLayout) rootView, bottomBar, homeContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
