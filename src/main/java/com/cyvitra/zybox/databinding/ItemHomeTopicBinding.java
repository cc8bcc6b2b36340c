/*
 * Binds the item_home_topic layout, a LinearLayout root with an embedded header layout, a
 * PicsView, and five TextViews: title, subtitle, and comment, like and transfer counts. bind finds
 * each child by id in a fixed order and wraps the header view in its own
 * LayoutThreadUserHeaderBinding. It throws a NullPointerException naming the first id it could not
 * find. The inflate overloads inflate the layout and then call bind.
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
 * A view binding class for the layout: <code>item_home_topic</code>
 */
public final class ItemHomeTopicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field holds a nested binding rather than a View; the binding is built from the view found
   * under layout_header.
   */
  @NonNull
  public final LayoutThreadUserHeaderBinding layoutHeader;

  @NonNull
  public final PicsView recylcerBanners;

  @NonNull
  public final TextView tvCommentCount;

  @NonNull
  public final TextView tvLikeCount;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTransferCount;

  private ItemHomeTopicBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutThreadUserHeaderBinding layoutHeader, @NonNull PicsView recylcerBanners,
      @NonNull TextView tvCommentCount, @NonNull TextView tvLikeCount, @NonNull TextView tvSubtitle,
      @NonNull TextView tvTitle, @NonNull TextView tvTransferCount) {
    this.rootView = rootView;
    this.layoutHeader = layoutHeader;
    this.recylcerBanners = recylcerBanners;
    this.tvCommentCount = tvCommentCount;
    this.tvLikeCount = tvLikeCount;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.tvTransferCount = tvTransferCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_home_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeTopicBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layout_header;
      // The header is first found as a plain View because the field stores its binding, not a
      // widget type.
      View layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }
      // The header's own bind runs before the remaining lookups, so anything it throws surfaces
      // ahead of the checks for recylcer_banners and the text views.
      LayoutThreadUserHeaderBinding binding_layoutHeader = LayoutThreadUserHeaderBinding.bind(layoutHeader);

      id = R.id.recylcer_banners;
      PicsView recylcerBanners = ViewBindings.findChildViewById(rootView, id);
      if (recylcerBanners == null) {
        break missingId;
      }

      id = R.id.tv_comment_count;
      TextView tvCommentCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentCount == null) {
        break missingId;
      }

      id = R.id.tv_like_count;
      TextView tvLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeCount == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // tv_transfer_count is the last lookup. If it alone is missing, every earlier view was found
      // and the message names only this id.
      id = R.id.tv_transfer_count;
      TextView tvTransferCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTransferCount == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root, and the nested header binding is passed in place of
      // the raw header view.
      return new ItemHomeTopicBinding((LinearLayout) rootView, binding_layoutHeader, recylcerBanners,
          tvCommentCount, tvLikeCount, tvSubtitle, tvTitle, tvTransferCount);
    }
    // Resolves the failed id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
