/*
 * Binds item_home_carefully_chosen, which has a LinearLayout root, to ten typed child views. One
 * of them, the included item_home_zxkf_item layout, is wrapped in its own ItemHomeZxkfItemBinding.
 * Both inflate overloads end in bind. bind looks the IDs up in a fixed order and throws a
 * NullPointerException naming the first one that is absent, so a returned binding has every field
 * non-null.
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
 * A view binding class for the layout: <code>item_home_carefully_chosen</code>
 * ivIcon, tvName, tvDesc, tags and btnDownload are the same views as layoutContent's,
 * found inside the included item_home_zxkf_item.
 */
public final class ItemHomeCarefullyChosenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DownloadBtn btnDownload;

  @NonNull
  public final ImageView ivGiftIcon;

  @NonNull
  public final ImageView ivIcon;

  /**
   * Holds a nested binding object rather than a View; it wraps the view found under
   * R.id.layout_content.
   */
  @NonNull
  public final ItemHomeZxkfItemBinding layoutContent;

  @NonNull
  public final LinearLayout llGift;

  @NonNull
  public final GameTagsView tags;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvGet;

  @NonNull
  public final TextView tvGiftName;

  @NonNull
  public final TextView tvName;

  private ItemHomeCarefullyChosenBinding(@NonNull LinearLayout rootView,
      @NonNull DownloadBtn btnDownload, @NonNull ImageView ivGiftIcon, @NonNull ImageView ivIcon,
      @NonNull ItemHomeZxkfItemBinding layoutContent, @NonNull LinearLayout llGift,
      @NonNull GameTagsView tags, @NonNull TextView tvDesc, @NonNull TextView tvGet,
      @NonNull TextView tvGiftName, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.btnDownload = btnDownload;
    this.ivGiftIcon = ivGiftIcon;
    this.ivIcon = ivIcon;
    this.layoutContent = layoutContent;
    this.llGift = llGift;
    this.tags = tags;
    this.tvDesc = tvDesc;
    this.tvGet = tvGet;
    this.tvGiftName = tvGiftName;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeCarefullyChosenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeCarefullyChosenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent's layout params apply but the view is added at
    // most once, below.
    View root = inflater.inflate(R.layout.item_home_carefully_chosen, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent. The view is attached before bind, so a bind
      // failure leaves it in parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeCarefullyChosenBinding bind(@NonNull View rootView) {
    // id is overwritten before every lookup, so after any break it names the missing view, which
    // the code after the block reports.
    int id;
    missingId: {
      id = R.id.btn_download;
      DownloadBtn btnDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.iv_gift_icon;
      ImageView ivGiftIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivGiftIcon == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.layout_content;
      // Fetched as a plain View, because the field keeps the nested binding built from it rather
      // than this view.
      View layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }
      // Binding the included layout here means its own lookups run before those of ll_gift and the
      // later outer IDs.
      ItemHomeZxkfItemBinding binding_layoutContent = ItemHomeZxkfItemBinding.bind(layoutContent);

      id = R.id.ll_gift;
      LinearLayout llGift = ViewBindings.findChildViewById(rootView, id);
      if (llGift == null) {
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

      id = R.id.tv_get;
      TextView tvGet = ViewBindings.findChildViewById(rootView, id);
      if (tvGet == null) {
        break missingId;
      }

      id = R.id.tv_gift_name;
      TextView tvGiftName = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftName == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed; the root cast throws ClassCastException if the
      // layout root is not a LinearLayout.
      return new ItemHomeCarefullyChosenBinding((LinearLayout) rootView, btnDownload, ivGiftIcon,
          ivIcon, binding_layoutContent, llGift, tags, tvDesc, tvGet, tvGiftName, tvName);
    }
    // Converts the numeric ID left in id to its resource name. For example, a missing tv_get
    // yields a message ending in that ID's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
