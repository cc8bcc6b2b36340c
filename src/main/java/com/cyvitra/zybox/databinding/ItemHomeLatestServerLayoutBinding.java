/*
 * Binds item_home_latest_server_layout, whose root is a RecyclerView with no ID-bound children, so
 * the binding holds only that root. Both inflate overloads route through bind, which just casts
 * the view and never looks anything up.
 */
package com.cyvitra.zybox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cyvitra.zybox.R;

/**
 * A view binding class for the layout: <code>item_home_latest_server_layout</code>
 */
public final class ItemHomeLatestServerLayoutBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  private ItemHomeLatestServerLayoutBinding(@NonNull RecyclerView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeLatestServerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeLatestServerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached with parent's layout params; the explicit addView below requires parent to
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_home_latest_server_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeLatestServerLayoutBinding bind(@NonNull View rootView) {
    // A view that is not a RecyclerView makes this cast throw ClassCastException.
    return new ItemHomeLatestServerLayoutBinding((RecyclerView) rootView);
  }
}
