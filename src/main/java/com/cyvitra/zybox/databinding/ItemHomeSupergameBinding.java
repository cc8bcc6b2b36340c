/*
 * Wraps the item_home_supergame layout, whose root view is itself a RecyclerView, so there are no
 * child views to look up by id. Callers either inflate the layout through one of the inflate
 * overloads or pass an existing view to bind. Both routes end in bind, which casts that root.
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
 * A view binding class for the layout: <code>item_home_supergame</code>
 */
public final class ItemHomeSupergameBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView recycler;

  private ItemHomeSupergameBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeSupergameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeSupergameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets a non-null parent supply layout params for the root
    // without adding it to the parent. The add happens below only when attachToParent is true, and
    // in that case parent must not be null.
    View root = inflater.inflate(R.layout.item_home_supergame, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeSupergameBinding bind(@NonNull View rootView) {
    // The root view itself is recycler, so it is not looked up.
    RecyclerView recycler = (RecyclerView) rootView;
    return new ItemHomeSupergameBinding((RecyclerView) rootView, recycler);
  }
}
