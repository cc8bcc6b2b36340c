/*
 * Holds the views of the item_topic_list tree, whose FrameLayout root contains an icon, four texts
 * and a LinearLayout with id view_root. Both inflate overloads end in bind, which looks up the six
 * ids in order and builds the binding only when every one is present. The first missing id ends
 * the lookup and is reported by its resource name in a NullPointerException. The root and viewRoot
 * are distinct views: the root is taken by cast, viewRoot by id.
 */
package com.cyvitra.zybox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitra.zybox.R;

/**
 * A view binding class for the layout: <code>item_topic_list</code>
 */
public final class ItemTopicListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvScan;

  @NonNull
  public final TextView tvThreads;

  @NonNull
  public final TextView tvTitle;

  /**
   * Found by id below the root, so it is a different object from the FrameLayout returned by
   * getRoot.
   */
  @NonNull
  public final LinearLayout viewRoot;

  private ItemTopicListBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivIcon,
      @NonNull TextView tvDesc, @NonNull TextView tvScan, @NonNull TextView tvThreads,
      @NonNull TextView tvTitle, @NonNull LinearLayout viewRoot) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvDesc = tvDesc;
    this.tvScan = tvScan;
    this.tvThreads = tvThreads;
    this.tvTitle = tvTitle;
    this.viewRoot = viewRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTopicListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopicListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the FrameLayout itself, which bind requires for
    // its cast.
    View root = inflater.inflate(R.layout.item_topic_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopicListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_scan;
      TextView tvScan = ViewBindings.findChildViewById(rootView, id);
      if (tvScan == null) {
        break missingId;
      }

      id = R.id.tv_threads;
      TextView tvThreads = ViewBindings.findChildViewById(rootView, id);
      if (tvThreads == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_root;
      // Checked last; a layout that has every text but lacks view_root still throws, naming
      // view_root.
      LinearLayout viewRoot = ViewBindings.findChildViewById(rootView, id);
      if (viewRoot == null) {
        break missingId;
      }

      // The cast succeeds only for a FrameLayout root; any other root type throws
      // ClassCastException here.
      return new ItemTopicListBinding((FrameLayout) rootView, ivIcon, tvDesc, tvScan, tvThreads,
          tvTitle, viewRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
