/*
 * Binds a role-selection item view. The ConstraintLayout root itself fills the itemLayout field,
 * and only the select ImageView and the zone name TextView are looked up by id. Both lookups must
 * succeed or bind throws. itemLayout and getRoot refer to the same object.
 */
package com.cyvitra.zybox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitra.zybox.R;

/**
 * A view binding class for the layout: <code>item_select_role</code>
 */
public final class ItemSelectRoleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout itemLayout;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final TextView tvZoneNameId;

  private ItemSelectRoleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout itemLayout, @NonNull ImageView ivSelect,
      @NonNull TextView tvZoneNameId) {
    this.rootView = rootView;
    this.itemLayout = itemLayout;
    this.ivSelect = ivSelect;
    this.tvZoneNameId = tvZoneNameId;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectRoleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectRoleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_select_role, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectRoleBinding bind(@NonNull View rootView) {
    // The root view itself is the item layout
    ConstraintLayout itemLayout = (ConstraintLayout) rootView;

    int id;
    // Only two ids are checked; itemLayout has no lookup and so can never be the view named in the
    // exception.
    missingId: {
      id = R.id.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.tv_zone_name_id;
      TextView tvZoneNameId = ViewBindings.findChildViewById(rootView, id);
      if (tvZoneNameId == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as itemLayout, so both fields hold one view.
      return new ItemSelectRoleBinding((ConstraintLayout) rootView, itemLayout, ivSelect,
          tvZoneNameId);
    }
    // The message names iv_select or tv_zone_name_id, whichever lookup first returned null, as
    // package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
