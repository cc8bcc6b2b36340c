/*
 * Wraps a post item view and holds typed references to its nine named children, one of which is an
 * included layout exposed through its own binding. Both inflate overloads create the view from
 * item_bbs_mine_publish_layout and hand it to bind. bind looks up every child by id and builds the
 * instance only once all of them are present. A missing child stops the search and raises a
 * NullPointerException naming that id, so a returned binding never has a null field.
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
import com.cyvitra.zybox.ui.view.PicsView;

/**
 * Binds R.layout.item_bbs_mine_publish_layout, one of the user's own posts.
 */
public final class ItemBbsMinePublishLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PicsView imageList;

  /**
   * Binding of the included source block, so its inner views are reached through layoutSource's
   * own fields.
   */
  @NonNull
  public final LayoutThreadSourceBinding layoutSource;

  @NonNull
  public final TextView tvCategory;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvLike;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTransferTag;

  private ItemBbsMinePublishLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull PicsView imageList, @NonNull LayoutThreadSourceBinding layoutSource,
      @NonNull TextView tvCategory, @NonNull TextView tvContent, @NonNull TextView tvLike,
      @NonNull TextView tvMessage, @NonNull TextView tvMore, @NonNull TextView tvShare,
      @NonNull TextView tvTitle, @NonNull TextView tvTransferTag) {
    this.rootView = rootView;
    this.imageList = imageList;
    this.layoutSource = layoutSource;
    this.tvCategory = tvCategory;
    this.tvContent = tvContent;
    this.tvLike = tvLike;
    this.tvMessage = tvMessage;
    this.tvMore = tvMore;
    this.tvShare = tvShare;
    this.tvTitle = tvTitle;
    this.tvTransferTag = tvTransferTag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBbsMinePublishLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBbsMinePublishLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the returned root is the item view itself and not the
    // parent. When attachToParent is true, the view is added on the next line, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_bbs_mine_publish_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBbsMinePublishLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so breaking out leaves id holding the first missing
    // one. For example, if tv_like is absent while the earlier ids are found, the error names
    // tv_like. Lookups run in alphabetical order of id names, so when several ids are missing only
    // the first in that order is reported.
    missingId: {
      id = R.id.image_list;
      PicsView imageList = ViewBindings.findChildViewById(rootView, id);
      if (imageList == null) {
        break missingId;
      }

      id = R.id.layout_source;
      View layoutSource = ViewBindings.findChildViewById(rootView, id);
      if (layoutSource == null) {
        break missingId;
      }
      // The include is found as a plain View and wrapped here, before the remaining lookups run.
      LayoutThreadSourceBinding binding_layoutSource = LayoutThreadSourceBinding.bind(layoutSource);

      id = R.id.tv_category;
      TextView tvCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvCategory == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_like;
      TextView tvLike = ViewBindings.findChildViewById(rootView, id);
      if (tvLike == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_share;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_transfer_tag;
      TextView tvTransferTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTransferTag == null) {
        break missingId;
      }

      // The cast runs only after every child is found, so a root that is not a LinearLayout fails
      // here with ClassCastException rather than with the missing-id error.
      return new ItemBbsMinePublishLayoutBinding((LinearLayout) rootView, imageList,
          binding_layoutSource, tvCategory, tvContent, tvLike, tvMessage, tvMore, tvShare, tvTitle,
          tvTransferTag);
    }
    // getResourceName turns the int id into its full name, of the form package:id/tv_like, for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
