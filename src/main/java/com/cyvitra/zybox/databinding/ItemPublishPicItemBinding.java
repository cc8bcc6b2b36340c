/*
 * Inflates item_publish_pic_item, or wraps an inflated root, and exposes the imgBanner ImageView
 * and tvClose TextView under a FrameLayout root. bind checks img_banner before tv_close and throws
 * with the name of the first one absent.
 */
package com.cyvitra.zybox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitra.zybox.R;

/**
 * A view binding class for the layout: <code>item_publish_pic_item</code>
 */
public final class ItemPublishPicItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imgBanner;

  @NonNull
  public final TextView tvClose;

  private ItemPublishPicItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView imgBanner,
      @NonNull TextView tvClose) {
    this.rootView = rootView;
    this.imgBanner = imgBanner;
    this.tvClose = tvClose;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPublishPicItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned unattached and without parent-built layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPublishPicItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps the return value equal to the root, whatever attachToParent says. A
    // true flag then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_publish_pic_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPublishPicItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If img_banner is missing, the block breaks with id still set to it, so tv_close is never
      // checked.
      id = R.id.img_banner;
      ImageView imgBanner = ViewBindings.findChildViewById(rootView, id);
      if (imgBanner == null) {
        break missingId;
      }

      id = R.id.tv_close;
      TextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      return new ItemPublishPicItemBinding((FrameLayout) rootView, imgBanner, tvClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by the resource name of the view that was not
    // found, for example tv_close when only that view is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
