/*
 * Holds an inflated LinearLayout root and two TextViews found beneath it by id. Both inflate
 * overloads end in bind; bind checks tv_welfare_des before tv_welfare_title and builds the
 * instance only when both exist, otherwise it throws with the first absent id's resource name.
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
 * Binds R.layout.layout_mine_welfare, the welfare entry of the mine tab.
 */
public final class LayoutMineWelfareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Both text fields are set once in the private constructor and cannot be reassigned.
   */
  @NonNull
  public final TextView tvWelfareDes;

  @NonNull
  public final TextView tvWelfareTitle;

  private LayoutMineWelfareBinding(@NonNull LinearLayout rootView, @NonNull TextView tvWelfareDes,
      @NonNull TextView tvWelfareTitle) {
    this.rootView = rootView;
    this.tvWelfareDes = tvWelfareDes;
    this.tvWelfareTitle = tvWelfareTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMineWelfareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMineWelfareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView below rather than by the inflater, so when the flag is
    // true the returned binding's root is already inside parent.
    View root = inflater.inflate(R.layout.layout_mine_welfare, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMineWelfareBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If both texts are absent only tv_welfare_des is reported, because the block exits at the
      // first null.
      id = R.id.tv_welfare_des;
      TextView tvWelfareDes = ViewBindings.findChildViewById(rootView, id);
      if (tvWelfareDes == null) {
        break missingId;
      }

      id = R.id.tv_welfare_title;
      TextView tvWelfareTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWelfareTitle == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new LayoutMineWelfareBinding((LinearLayout) rootView, tvWelfareDes, tvWelfareTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
