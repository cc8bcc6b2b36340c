/*
 * Gives typed access to a download list row: an APK icon, a size TextView, a title TextView and a
 * DownloadBtn, all under a LinearLayout root. The inflate overloads create the view from
 * item_download_list_layout and hand it to bind. bind finds iv_apk_icon, tv_apk_size, tv_install
 * and tv_title in that order and builds the binding only when every one exists.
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
 * A view binding class for the layout: <code>item_download_list_layout</code>
 */
public final class ItemDownloadListLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivApkIcon;

  @NonNull
  public final TextView tvApkSize;

  /**
   * The lookup result is assigned to DownloadBtn, so a tv_install view of another type fails with
   * ClassCastException inside bind.
   */
  @NonNull
  public final DownloadBtn tvInstall;

  @NonNull
  public final TextView tvTitle;

  private ItemDownloadListLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivApkIcon, @NonNull TextView tvApkSize, @NonNull DownloadBtn tvInstall,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivApkIcon = ivApkIcon;
    this.tvApkSize = tvApkSize;
    this.tvInstall = tvInstall;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDownloadListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the row is created detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDownloadListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the row itself is returned; attachToParent true requires
    // a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_download_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDownloadListLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_apk_icon;
      ImageView ivApkIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivApkIcon == null) {
        break missingId;
      }

      id = R.id.tv_apk_size;
      TextView tvApkSize = ViewBindings.findChildViewById(rootView, id);
      if (tvApkSize == null) {
        break missingId;
      }

      id = R.id.tv_install;
      DownloadBtn tvInstall = ViewBindings.findChildViewById(rootView, id);
      if (tvInstall == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemDownloadListLayoutBinding((LinearLayout) rootView, ivApkIcon, tvApkSize,
          tvInstall, tvTitle);
    }
    // id still holds the lookup that returned null. For example, a layout without tv_apk_size
    // reports that name, and tv_install is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
