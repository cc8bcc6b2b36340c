/*
 * Inflates item_mine_quick_enter_layout, or wraps a root already inflated, and keeps typed
 * references to its views. Both inflate overloads end in bind, which throws on the first missing
 * child id, so a returned binding never holds a null view.
 */
package com.cyvitra.zybox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitra.zybox.R;

/**
 * A view binding class for the layout: <code>item_mine_quick_enter_layout</code>
 */
public final class ItemMineQuickEnterLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView: bind casts the root rather than searching for it.
   */
  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView ivTitle;

  private ItemMineQuickEnterLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemLayout, @NonNull ImageView ivIcon, @NonNull TextView ivTitle) {
    this.rootView = rootView;
    this.itemLayout = itemLayout;
    this.ivIcon = ivIcon;
    this.ivTitle = ivTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMineQuickEnterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMineQuickEnterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root can get layout params from it, and attaching is done
    // by hand afterwards. If attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.item_mine_quick_enter_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMineQuickEnterLayoutBinding bind(@NonNull View rootView) {
    // The root view itself is itemLayout, so it is not looked up.
    LinearLayout itemLayout = (LinearLayout) rootView;

    int id;
    // id holds the id being looked up at each break, so the exception names the first missing
    // view. With iv_icon found and iv_title absent, it reports iv_title.
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_title;
      TextView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      return new ItemMineQuickEnterLayoutBinding((LinearLayout) rootView, itemLayout, ivIcon,
          ivTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
