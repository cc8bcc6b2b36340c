/*
 * Holds the item_topic_category tree, whose FrameLayout root wraps a single SuperTextView. inflate
 * creates the tree and hands its root to bind. bind fetches tv_category and builds the binding, or
 * throws a NullPointerException naming tv_category if that view is absent.
 */
package com.cyvitra.zybox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;
import com.cyvitra.zybox.R;

/**
 * A view binding class for the layout: <code>item_topic_category</code>
 */
public final class ItemTopicCategoryBinding implements ViewBinding {
  /**
   * Root FrameLayout, returned by getRoot; it is not exposed under a second name.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SuperTextView tvCategory;

  private ItemTopicCategoryBinding(@NonNull FrameLayout rootView,
      @NonNull SuperTextView tvCategory) {
    this.rootView = rootView;
    this.tvCategory = tvCategory;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTopicCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopicCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the item root; the parent only informs its
    // layout params.
    View root = inflater.inflate(R.layout.item_topic_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopicCategoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_category;
      SuperTextView tvCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvCategory == null) {
        break missingId;
      }

      // A root that is not a FrameLayout makes this cast throw ClassCastException.
      return new ItemTopicCategoryBinding((FrameLayout) rootView, tvCategory);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
