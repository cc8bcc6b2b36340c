/*
 * Holds the views of the item_topic_comment_item tree: a nested header binding, two RecyclerViews
 * and three texts. The inflate overloads inflate the layout and pass its root to bind. bind finds
 * layout_header, wraps it with LayoutThreadUserHeaderBinding.bind, and then looks up the remaining
 * five ids in order. The instance is built only when every lookup succeeds; the first absent id
 * checked here is reported by resource name in a NullPointerException. Anything thrown by the
 * header's own bind leaves this method before the later ids are checked.
 */
package com.cyvitra.zybox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitra.zybox.R;

/**
 * A view binding class for the layout: <code>item_topic_comment_item</code>
 */
public final class ItemTopicCommentItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the wrapper rather than the raw View, so callers reach the header's children through
   * that binding's fields.
   */
  @NonNull
  public final LayoutThreadUserHeaderBinding layoutHeader;

  @NonNull
  public final RecyclerView recylcerBanners;

  @NonNull
  public final RecyclerView recylcerReplies;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvLikeComment;

  @NonNull
  public final TextView tvReplyComment;

  private ItemTopicCommentItemBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutThreadUserHeaderBinding layoutHeader, @NonNull RecyclerView recylcerBanners,
      @NonNull RecyclerView recylcerReplies, @NonNull TextView tvContent,
      @NonNull TextView tvLikeComment, @NonNull TextView tvReplyComment) {
    this.rootView = rootView;
    this.layoutHeader = layoutHeader;
    this.recylcerBanners = recylcerBanners;
    this.recylcerReplies = recylcerReplies;
    this.tvContent = tvContent;
    this.tvLikeComment = tvLikeComment;
    this.tvReplyComment = tvReplyComment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTopicCommentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopicCommentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_topic_comment_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopicCommentItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layout_header;
      // Looked up as a plain View because it is only passed on to the nested bind.
      View layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }
      // Called after the null check, so the nested bind never receives null; the local holds the
      // wrapper, not the view.
      LayoutThreadUserHeaderBinding binding_layoutHeader = LayoutThreadUserHeaderBinding.bind(layoutHeader);

      id = R.id.recylcer_banners;
      RecyclerView recylcerBanners = ViewBindings.findChildViewById(rootView, id);
      if (recylcerBanners == null) {
        break missingId;
      }

      // Both RecyclerViews are required; a layout without recylcer_replies fails here even though
      // the header and banners were bound.
      id = R.id.recylcer_replies;
      RecyclerView recylcerReplies = ViewBindings.findChildViewById(rootView, id);
      if (recylcerReplies == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_like_comment;
      TextView tvLikeComment = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeComment == null) {
        break missingId;
      }

      id = R.id.tv_reply_comment;
      TextView tvReplyComment = ViewBindings.findChildViewById(rootView, id);
      if (tvReplyComment == null) {
        break missingId;
      }

      return new ItemTopicCommentItemBinding((LinearLayout) rootView, binding_layoutHeader,
          recylcerBanners, recylcerReplies, tvContent, tvLikeComment, tvReplyComment);
    }
    // id still holds the last value assigned before the break, e.g. tv_like_comment when only that
    // view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
