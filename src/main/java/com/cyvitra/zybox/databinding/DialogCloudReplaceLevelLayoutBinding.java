/*
 * Inflates or wraps the replace-level dialog layout and exposes its RecyclerView, a confirm text
 * and a remaining-number text. The inflate overloads end in bind, which looks up level_list,
 * tv_confirm and tv_remain_number in that order. It builds the binding only if all three are
 * present and otherwise throws naming the first absent id.
 */
package com.cyvitra.zybox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitra.zybox.R;

/**
 * Binds R.layout.dialog_cloud_replace_level_layout.
 */
public final class DialogCloudReplaceLevelLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field is typed as RecyclerView, so the view with id level_list must be one. Otherwise the
   * generic lookup's assignment in bind fails with ClassCastException rather than the missing-id
   * message.
   */
  @NonNull
  public final RecyclerView levelList;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvRemainNumber;

  private DialogCloudReplaceLevelLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView levelList, @NonNull TextView tvConfirm,
      @NonNull TextView tvRemainNumber) {
    this.rootView = rootView;
    this.levelList = levelList;
    this.tvConfirm = tvConfirm;
    this.tvRemainNumber = tvRemainNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCloudReplaceLevelLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCloudReplaceLevelLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent gives layout params only; the attach step below needs it to be non-null.
    View root = inflater.inflate(R.layout.dialog_cloud_replace_level_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCloudReplaceLevelLayoutBinding bind(@NonNull View rootView) {
    // This is set before each lookup, so a break leaves it naming the missing view.
    int id;
    missingId: {
      id = R.id.level_list;
      RecyclerView levelList = ViewBindings.findChildViewById(rootView, id);
      if (levelList == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_remain_number;
      TextView tvRemainNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainNumber == null) {
        break missingId;
      }

      return new DialogCloudReplaceLevelLayoutBinding((LinearLayout) rootView, levelList, tvConfirm,
          tvRemainNumber);
    }
    // If only tv_remain_number is absent, the first two lookups succeed and the message names
    // tv_remain_number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
