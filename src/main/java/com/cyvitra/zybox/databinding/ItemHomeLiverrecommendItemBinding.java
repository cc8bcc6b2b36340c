/*
 * Binds item_home_liverrecommend_item, which has a LinearLayout root, to a DownloadBtn, two
 * ImageViews and two TextViews. Either inflate overload inflates detached, attaches on request,
 * then calls bind. bind looks the five children up by ID in a fixed order and throws naming the
 * first absent ID, so a returned binding has all fields set.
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
import com.cyvitra.zybox.ui.view.DownloadBtn;

/**
 * Binds R.layout.item_home_liverrecommend_item, one page of the live recommendation banner.
 */
public final class ItemHomeLiverrecommendItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DownloadBtn btnDownload;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvName;

  private ItemHomeLiverrecommendItemBinding(@NonNull LinearLayout rootView,
      @NonNull DownloadBtn btnDownload, @NonNull ImageView ivCover, @NonNull ImageView ivIcon,
      @NonNull TextView tvDesc, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.btnDownload = btnDownload;
    this.ivCover = ivCover;
    this.ivIcon = ivIcon;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeLiverrecommendItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeLiverrecommendItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; the view is added below, and a non-null parent is needed
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_home_liverrecommend_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any attach, so a missing child throws with root already added to parent.
    return bind(root);
  }

  @NonNull
  public static ItemHomeLiverrecommendItemBinding bind(@NonNull View rootView) {
    // Assigned before each lookup so that, after a break, it names the child that was missing.
    int id;
    missingId: {
      id = R.id.btn_download;
      DownloadBtn btnDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }

      // Lookups go in this order, so if both iv_cover and tv_name are absent, the exception
      // reports iv_cover.
      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a LinearLayout.
      return new ItemHomeLiverrecommendItemBinding((LinearLayout) rootView, btnDownload, ivCover,
          ivIcon, tvDesc, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
