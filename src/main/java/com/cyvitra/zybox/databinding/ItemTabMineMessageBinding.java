/*
 * Holds the views of the item_tab_mine_message tree: the root row, a red dot, and content and
 * title texts. The inflate overloads inflate the layout and pass its root to bind. bind looks up
 * red_dot, tv_content and tv_title in that order and returns a new instance only when all three
 * exist. A missing id ends the search and surfaces as a NullPointerException carrying that id's
 * resource name. itemLayout is the root itself, taken by cast rather than looked up.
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
 * A view binding class for the layout: <code>item_tab_mine_message</code>
 */
public final class ItemTabMineMessageBinding implements ViewBinding {
  /**
   * Shares its object with itemLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final View redDot;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  private ItemTabMineMessageBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemLayout, @NonNull View redDot, @NonNull TextView tvContent,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.itemLayout = itemLayout;
    this.redDot = redDot;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTabMineMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTabMineMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root; the parent, when given,
    // still shapes its layout params.
    View root = inflater.inflate(R.layout.item_tab_mine_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTabMineMessageBinding bind(@NonNull View rootView) {
    // The root view itself is itemLayout, so it is not looked up.
    LinearLayout itemLayout = (LinearLayout) rootView;

    // Holds the id being checked; if tv_content is missing, the block exits with this set to
    // tv_content and the already found redDot is discarded.
    int id;
    missingId: {
      id = R.id.red_dot;
      View redDot = ViewBindings.findChildViewById(rootView, id);
      if (redDot == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemTabMineMessageBinding((LinearLayout) rootView, itemLayout, redDot, tvContent,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
