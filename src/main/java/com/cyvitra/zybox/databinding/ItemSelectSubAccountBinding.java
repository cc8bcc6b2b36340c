/*
 * Inflates item_select_sub_account, or wraps an inflated root, and holds typed references to the
 * root row, an ImageView, a GameTagsView and two TextViews. bind takes the root as itemLayout,
 * then finds the other four children in order and throws on the first one missing.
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
import com.cyvitra.zybox.ui.view.GameTagsView;

/**
 * A view binding class for the layout: <code>item_select_sub_account</code>
 */
public final class ItemSelectSubAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView. The cast that fills it runs before any lookup, so a root that is not
   * a LinearLayout fails with ClassCastException before any missing-view check.
   */
  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final ImageView ivSelect;

  /**
   * Typed as the custom GameTagsView. The view with id tags must be of that class or bind fails
   * with ClassCastException at its assignment.
   */
  @NonNull
  public final GameTagsView tags;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRoleInfo;

  private ItemSelectSubAccountBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemLayout, @NonNull ImageView ivSelect, @NonNull GameTagsView tags,
      @NonNull TextView tvName, @NonNull TextView tvRoleInfo) {
    this.rootView = rootView;
    this.itemLayout = itemLayout;
    this.ivSelect = ivSelect;
    this.tags = tags;
    this.tvName = tvName;
    this.tvRoleInfo = tvRoleInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectSubAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectSubAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the return value is the root, not parent. addView then attaches it on
    // request and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_select_sub_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectSubAccountBinding bind(@NonNull View rootView) {
    // The root view itself is itemLayout, so it is not looked up.
    LinearLayout itemLayout = (LinearLayout) rootView;

    int id;
    // Lookups run iv_select, tags, tv_name, tv_role_info, and id is reset before each. For
    // example, a missing tags view is reported even if tv_name is also absent.
    missingId: {
      id = R.id.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.tags;
      GameTagsView tags = ViewBindings.findChildViewById(rootView, id);
      if (tags == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_role_info;
      TextView tvRoleInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvRoleInfo == null) {
        break missingId;
      }

      return new ItemSelectSubAccountBinding((LinearLayout) rootView, itemLayout, ivSelect, tags,
          tvName, tvRoleInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
