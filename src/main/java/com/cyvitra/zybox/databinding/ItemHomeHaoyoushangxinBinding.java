/*
 * Binds item_home_haoyoushangxin, which has a LinearLayout root, to nine typed child views,
 * including a DownloadBtn, a GameTagsView, and several images and texts. Both inflate overloads
 * inflate detached, optionally add the view to parent, then call bind. bind looks the children up
 * by ID in a fixed order and throws a NullPointerException naming the first absent ID, so a
 * returned binding has every field non-null.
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
 * A view binding class for the layout: <code>item_home_haoyoushangxin</code>
 */
public final class ItemHomeHaoyoushangxinBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DownloadBtn btnDownload;

  @NonNull
  public final ImageView imgTitle;

  @NonNull
  public final ImageView ivFlagCloud;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final GameTagsView tags;

  @NonNull
  public final LinearLayout topRecommend;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvYhlb;

  private ItemHomeHaoyoushangxinBinding(@NonNull LinearLayout rootView,
      @NonNull DownloadBtn btnDownload, @NonNull ImageView imgTitle, @NonNull ImageView ivFlagCloud,
      @NonNull ImageView ivIcon, @NonNull GameTagsView tags, @NonNull LinearLayout topRecommend,
      @NonNull TextView tvDesc, @NonNull TextView tvName, @NonNull TextView tvYhlb) {
    this.rootView = rootView;
    this.btnDownload = btnDownload;
    this.imgTitle = imgTitle;
    this.ivFlagCloud = ivFlagCloud;
    this.ivIcon = ivIcon;
    this.tags = tags;
    this.topRecommend = topRecommend;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
    this.tvYhlb = tvYhlb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeHaoyoushangxinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeHaoyoushangxinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false while still giving parent lets the inflater use parent's layout params without
    // attaching; attaching is done explicitly next.
    View root = inflater.inflate(R.layout.item_home_haoyoushangxin, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true. Since this runs before bind, root
      // remains attached if bind throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeHaoyoushangxinBinding bind(@NonNull View rootView) {
    // Set before every lookup, so a break leaves it naming the ID that failed.
    int id;
    missingId: {
      id = R.id.btn_download;
      DownloadBtn btnDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.img_title;
      ImageView imgTitle = ViewBindings.findChildViewById(rootView, id);
      if (imgTitle == null) {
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

      // top_recommend is bound as a LinearLayout. A view of another type with this ID fails the
      // implicit cast with ClassCastException, not the missing-ID path.
      id = R.id.top_recommend;
      LinearLayout topRecommend = ViewBindings.findChildViewById(rootView, id);
      if (topRecommend == null) {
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

      id = R.id.tv_yhlb;
      TextView tvYhlb = ViewBindings.findChildViewById(rootView, id);
      if (tvYhlb == null) {
        break missingId;
      }

      // All nine lookups succeeded to get here. The root itself is cast to LinearLayout, so a
      // different root type throws ClassCastException.
      return new ItemHomeHaoyoushangxinBinding((LinearLayout) rootView, btnDownload, imgTitle,
          ivFlagCloud, ivIcon, tags, topRecommend, tvDesc, tvName, tvYhlb);
    }
    // For example, if tv_yhlb is the only missing child, eight lookups pass and the message
    // carries the full resource name of R.id.tv_yhlb.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
