/*
 * Wraps a layout whose root view is a RecyclerView and looks up no children; bind only checks for
 * null and casts, and both inflate overloads feed their inflated root into bind.
 */
package com.cyvitra.zybox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cyvitra.zybox.R;

/**
 * Binds R.layout.layout_mine_navigation; the root itself is the navigation list.
 */
public final class LayoutMineNavigationBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  private LayoutMineNavigationBinding(@NonNull RecyclerView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMineNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMineNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params; the root is added to it only when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_mine_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMineNavigationBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check a null root would be stored and getRoot
    // would return null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutMineNavigationBinding((RecyclerView) rootView);
  }
}
