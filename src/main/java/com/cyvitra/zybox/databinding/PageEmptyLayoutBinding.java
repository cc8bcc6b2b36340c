/*
 * Binds the empty-state layout, whose root LinearLayout doubles as emptyView and holds a single
 * TextView. inflate hands the inflated root to bind, which casts the root and then requires
 * tv_empty beneath it. The binding is created only if tv_empty is present; otherwise bind throws,
 * naming the id.
 */
package com.cyvitra.zybox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitra.zybox.R;

/**
 * Binds R.layout.page_empty_layout, the empty-state text; the root is the empty view.
 */
public final class PageEmptyLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final TextView tvEmpty;

  private PageEmptyLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout emptyView,
      @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.page_empty_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageEmptyLayoutBinding bind(@NonNull View rootView) {
    // The root is cast first, so a root that is not a LinearLayout fails with ClassCastException
    // before tv_empty is searched. rootView and emptyView end up as the same object.
    LinearLayout emptyView = (LinearLayout) rootView;

    int id;
    missingId: {
      id = R.id.tv_empty;
      // Only descendants are searched; the root cannot satisfy this id.
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      return new PageEmptyLayoutBinding((LinearLayout) rootView, emptyView, tvEmpty);
    }
    // With a single lookup, id can only be R.id.tv_empty when this line runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
