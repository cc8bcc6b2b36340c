/*
 * Holds an inflated LinearLayout root and the RecyclerView found under it by id; the inflate
 * overloads delegate to bind, which creates the instance only after the lookup succeeds and
 * otherwise throws naming the absent id.
 */
package com.cyvitra.zybox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitra.zybox.R;

/**
 * Binds R.layout.layout_mine_quick_enter, the grid of quick entries.
 */
public final class LayoutMineQuickEnterBinding implements ViewBinding {
  /**
   * Returned by getRoot as the view to place in a container; quickEnterList lies inside it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView quickEnterList;

  private LayoutMineQuickEnterBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView quickEnterList) {
    this.rootView = rootView;
    this.quickEnterList = quickEnterList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMineQuickEnterBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the result is detached and its root has no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMineQuickEnterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_mine_quick_enter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMineQuickEnterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.quick_enter_list;
      // ViewBindings.findChildViewById searches the subtrees of the root's children, not the root
      // itself, and returns null when nothing matches.
      RecyclerView quickEnterList = ViewBindings.findChildViewById(rootView, id);
      if (quickEnterList == null) {
        break missingId;
      }

      return new LayoutMineQuickEnterBinding((LinearLayout) rootView, quickEnterList);
    }
    // Only reached through the break, so id is R.id.quick_enter_list here and the message ends
    // with that entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
