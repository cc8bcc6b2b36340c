/*
 * Pulls two text views out of an inflated layout rooted at a LinearLayout and keeps them, with the
 * root, for callers. Whether the tree comes from inflate or from elsewhere, bind is the one place
 * that checks both ids and builds the holder.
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
 * Binds R.layout.dialog_select_publish_type_layout.
 */
public final class DialogSelectPublishTypeLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView publishLongPost;

  @NonNull
  public final TextView publishVideoLayout;

  private DialogSelectPublishTypeLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView publishLongPost, @NonNull TextView publishVideoLayout) {
    this.rootView = rootView;
    this.publishLongPost = publishLongPost;
    this.publishVideoLayout = publishVideoLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectPublishTypeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a root with no parent: nothing supplies layout params and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectPublishTypeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_select_publish_type_layout, parent, false);
    // This branch runs after inflating with attachToParent false, so the root is added exactly
    // once.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectPublishTypeLayoutBinding bind(@NonNull View rootView) {
    // If publish_long_post is missing, the block breaks at once and publish_video_layout is never
    // looked up, so the error shows only the first name.
    int id;
    missingId: {
      id = R.id.publish_long_post;
      TextView publishLongPost = ViewBindings.findChildViewById(rootView, id);
      if (publishLongPost == null) {
        break missingId;
      }

      id = R.id.publish_video_layout;
      TextView publishVideoLayout = ViewBindings.findChildViewById(rootView, id);
      if (publishVideoLayout == null) {
        break missingId;
      }

      return new DialogSelectPublishTypeLayoutBinding((LinearLayout) rootView, publishLongPost,
          publishVideoLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
