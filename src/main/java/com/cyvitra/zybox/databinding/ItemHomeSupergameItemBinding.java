/*
 * Binds the item_home_supergame_item layout, a FrameLayout root that holds one RecyclerView found
 * by id. Both inflate overloads lead into bind, which either returns a binding with both views or
 * throws a NullPointerException naming the missing id.
 */
package com.cyvitra.zybox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitra.zybox.R;

/**
 * A view binding class for the layout: <code>item_home_supergame_item</code>
 */
public final class ItemHomeSupergameItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recycler;

  private ItemHomeSupergameItemBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeSupergameItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from one and is not attached, so the caller
    // must place it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeSupergameItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_home_supergame_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeSupergameItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup break out to one shared error path. id keeps the
    // last id tried, so the message names the view that was absent.
    missingId: {
      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // The cast requires the given view to be a FrameLayout; a root of any other type throws
      // ClassCastException here.
      return new ItemHomeSupergameItemBinding((FrameLayout) rootView, recycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
