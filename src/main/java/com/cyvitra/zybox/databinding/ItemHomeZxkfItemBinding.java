/*
 * Binds a home list item view with a LinearLayout root. The view holds a custom DownloadBtn, two
 * ImageViews, a GameTagsView and name and description TextViews. inflate builds
 * R.layout.item_home_zxkf_item and hands the root to bind, which looks up the six children by id.
 * The binding is built only when all six are found, and otherwise bind throws with the missing
 * resource name.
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
import com.cyvitra.zybox.ui.view.GameTagsView;

/**
 * A view binding class for the layout: <code>item_home_zxkf_item</code>
 */
public final class ItemHomeZxkfItemBinding implements ViewBinding {
  /**
   * This is the same view passed to bind, returned by getRoot as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DownloadBtn btnDownload;

  @NonNull
  public final ImageView ivFlagCloud;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final GameTagsView tags;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvName;

  private ItemHomeZxkfItemBinding(@NonNull LinearLayout rootView,
      @NonNull DownloadBtn btnDownload, @NonNull ImageView ivFlagCloud,
      @NonNull ImageView ivIcon, @NonNull GameTagsView tags, @NonNull TextView tvDesc,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.btnDownload = btnDownload;
    this.ivFlagCloud = ivFlagCloud;
    this.ivIcon = ivIcon;
    this.tags = tags;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeZxkfItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeZxkfItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the inflated root only when attach is false. The parent, if given, just
    // supplies layout params until addView below.
    View root = inflater.inflate(R.layout.item_home_zxkf_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeZxkfItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order; the first null breaks to the throw with id still set to that
    // view's id.
    missingId: {
      id = R.id.btn_download;
      // The generic return of findChildViewById is assigned to DownloadBtn. A view with this id
      // but another class fails here with ClassCastException rather than being reported as
      // missing; the same holds for GameTagsView below.
      DownloadBtn btnDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.iv_flag_cloud;
      ImageView ivFlagCloud = ViewBindings.findChildViewById(rootView, id);
      if (ivFlagCloud == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tags;
      GameTagsView tags = ViewBindings.findChildViewById(rootView, id);
      if (tags == null) {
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

      // All six views are non-null at this point. The root cast requires a LinearLayout.
      return new ItemHomeZxkfItemBinding((LinearLayout) rootView, btnDownload, ivFlagCloud, ivIcon,
          tags, tvDesc, tvName);
    }
    // The name has the form package:id/entry, so the exception names the first absent view, such
    // as tv_desc.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
