/*
 * Holds typed references into a cloud phone machine row: a screenshot ImageView, an actions
 * LinearLayout and four TextViews under a LinearLayout root. Both inflate overloads create the
 * view from item_cloud_phone_machine and pass it to bind. bind requires all six children and
 * throws a NullPointerException naming the first one not found.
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
 * Binds R.layout.item_cloud_phone_machine.
 */
public final class ItemCloudPhoneMachineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivScreenshot;

  /**
   * Only the container is held; any views inside it get no fields of their own in this binding.
   */
  @NonNull
  public final LinearLayout llActions;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRenew;

  private ItemCloudPhoneMachineBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivScreenshot, @NonNull LinearLayout llActions, @NonNull TextView tvInfo,
      @NonNull TextView tvLevel, @NonNull TextView tvName, @NonNull TextView tvRenew) {
    this.rootView = rootView;
    this.ivScreenshot = ivScreenshot;
    this.llActions = llActions;
    this.tvInfo = tvInfo;
    this.tvLevel = tvLevel;
    this.tvName = tvName;
    this.tvRenew = tvRenew;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCloudPhoneMachineBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCloudPhoneMachineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the returned root is the row itself. With attachToParent
    // true, the row is added here, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_cloud_phone_machine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCloudPhoneMachineBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go in alphabetical order of id names, from iv_screenshot through tv_renew, and id is
    // updated before each one. For example, if tv_level and tv_renew are both absent, the
    // exception names tv_level.
    missingId: {
      id = R.id.iv_screenshot;
      ImageView ivScreenshot = ViewBindings.findChildViewById(rootView, id);
      if (ivScreenshot == null) {
        break missingId;
      }

      id = R.id.ll_actions;
      LinearLayout llActions = ViewBindings.findChildViewById(rootView, id);
      if (llActions == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_level;
      TextView tvLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_renew;
      TextView tvRenew = ViewBindings.findChildViewById(rootView, id);
      if (tvRenew == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after all six children are found.
      return new ItemCloudPhoneMachineBinding((LinearLayout) rootView, ivScreenshot, llActions,
          tvInfo, tvLevel, tvName, tvRenew);
    }
    // Converts the int id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
