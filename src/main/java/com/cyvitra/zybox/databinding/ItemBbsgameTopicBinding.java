/*
 * Gives typed access to a topic row: an icon ImageView and four TextViews inside a LinearLayout
 * root. Inflation from item_bbsgame_topic always goes through bind. bind looks up iv_icon,
 * tv_desc, tv_scan, tv_threads and tv_title in that order and builds the binding only when all
 * five are present. The first absent id ends the search and is reported by name in a
 * NullPointerException.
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

/**
 * A view binding class for the layout: <code>item_bbsgame_topic</code>
 */
public final class ItemBbsgameTopicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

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

  private ItemBbsgameTopicBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon,
      @NonNull TextView tvDesc, @NonNull TextView tvScan, @NonNull TextView tvThreads,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvDesc = tvDesc;
    this.tvScan = tvScan;
    this.tvThreads = tvThreads;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBbsgameTopicBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBbsgameTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the row root. When attachToParent is true,
    // the row is added here instead, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_bbsgame_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBbsgameTopicBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labelled block skips the constructor and lands on the error path, with
    // id still holding the lookup that failed. For example, a layout lacking both tv_scan and
    // tv_title reports tv_scan.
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

      return new ItemBbsgameTopicBinding((LinearLayout) rootView, ivIcon, tvDesc, tvScan, tvThreads,
          tvTitle);
    }
    // Resolves the numeric id to its resource name, so the message shows a name rather than a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
