/*
 * Inflates item_personal_comment, or wraps an inflated root, and exposes the tvCategory, tvContent
 * and tvReplyinfo TextViews inside a LinearLayout root. The two inflate overloads funnel into
 * bind, which fails on the first child that is absent.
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
 * A view binding class for the layout: <code>item_personal_comment</code>
 */
public final class ItemPersonalCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCategory;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvReplyinfo;

  private ItemPersonalCommentBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCategory,
      @NonNull TextView tvContent, @NonNull TextView tvReplyinfo) {
    this.rootView = rootView;
    this.tvCategory = tvCategory;
    this.tvContent = tvContent;
    this.tvReplyinfo = tvReplyinfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPersonalCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is neither attached nor given layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPersonalCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is kept away from the inflater so the returned view is always the inflated
    // root, which bind needs rather than parent. addView then attaches it, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_personal_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPersonalCommentBinding bind(@NonNull View rootView) {
    int id;
    // The order is tv_category, tv_content, tv_replyinfo. id keeps the value set just before the
    // failing lookup, and getResourceName below turns it into a readable name.
    missingId: {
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

      id = R.id.tv_replyinfo;
      TextView tvReplyinfo = ViewBindings.findChildViewById(rootView, id);
      if (tvReplyinfo == null) {
        break missingId;
      }

      return new ItemPersonalCommentBinding((LinearLayout) rootView, tvCategory, tvContent,
          tvReplyinfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
