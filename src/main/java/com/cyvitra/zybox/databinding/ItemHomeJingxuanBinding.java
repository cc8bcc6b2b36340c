/*
 * Binds item_home_jingxuan, whose root is itself a RecyclerView, and exposes that one view as both
 * getRoot() and recyclerJingxuan. Both inflate overloads route through bind, which does no ID
 * lookups, so binding never fails on a missing ID.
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
 * A view binding class for the layout: <code>item_home_jingxuan</code>
 */
public final class ItemHomeJingxuanBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView recyclerJingxuan;

  private ItemHomeJingxuanBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView recyclerJingxuan) {
    this.rootView = rootView;
    this.recyclerJingxuan = recyclerJingxuan;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeJingxuanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeJingxuanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attaching is left to the next step, which requires
    // parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_home_jingxuan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeJingxuanBinding bind(@NonNull View rootView) {
    // The root view itself is recyclerJingxuan, so it is not looked up.
    RecyclerView recyclerJingxuan = (RecyclerView) rootView;
    // Any view passed to bind must be a RecyclerView; otherwise the cast just above throws
    // ClassCastException before this line.
    return new ItemHomeJingxuanBinding((RecyclerView) rootView, recyclerJingxuan);
  }
}
