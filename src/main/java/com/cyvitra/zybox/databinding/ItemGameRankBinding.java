/*
 * Inflates or adopts the item_game_rank view tree, which has a FrameLayout root, and holds typed
 * references to eight of its child views. Both inflate overloads end in bind. bind looks each
 * child up by ID in a fixed order and either builds the binding with all eight or throws, naming
 * the first ID it could not find. All fields are final and set once in the private constructor.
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
import com.cyvitra.zybox.ui.view.DownloadBtn;
import com.cyvitra.zybox.ui.view.GameTagsView;

/**
 * A view binding class for the layout: <code>item_game_rank</code>
 */
public final class ItemGameRankBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final DownloadBtn btnDownload;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivSort;

  @NonNull
  public final TextView middle;

  @NonNull
  public final GameTagsView tags;

  @NonNull
  public final TextView tvNick;

  @NonNull
  public final TextView tvSort;

  @NonNull
  public final LinearLayout viewRoot;

  private ItemGameRankBinding(@NonNull FrameLayout rootView, @NonNull DownloadBtn btnDownload,
      @NonNull ImageView ivIcon, @NonNull ImageView ivSort, @NonNull TextView middle,
      @NonNull GameTagsView tags, @NonNull TextView tvNick, @NonNull TextView tvSort,
      @NonNull LinearLayout viewRoot) {
    this.rootView = rootView;
    this.btnDownload = btnDownload;
    this.ivIcon = ivIcon;
    this.ivSort = ivSort;
    this.middle = middle;
    this.tags = tags;
    this.tvNick = tvNick;
    this.tvSort = tvSort;
    this.viewRoot = viewRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGameRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGameRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only for layout params; false keeps the inflater from adding the view, so it
    // is attached at most once, below.
    View root = inflater.inflate(R.layout.item_game_rank, parent, false);
    if (attachToParent) {
      // A non-null parent is required when attachToParent is true. The view is added before bind
      // runs, so if bind throws, root stays attached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGameRankBinding bind(@NonNull View rootView) {
    // Each step assigns id before its lookup, so a break leaves id holding the ID that was not
    // found. For example, a missing tv_nick exits after six successful lookups with id equal to
    // R.id.tv_nick.
    int id;
    missingId: {
      id = R.id.btn_download;
      DownloadBtn btnDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_sort;
      ImageView ivSort = ViewBindings.findChildViewById(rootView, id);
      if (ivSort == null) {
        break missingId;
      }

      id = R.id.middle;
      TextView middle = ViewBindings.findChildViewById(rootView, id);
      if (middle == null) {
        break missingId;
      }

      id = R.id.tags;
      GameTagsView tags = ViewBindings.findChildViewById(rootView, id);
      if (tags == null) {
        break missingId;
      }

      id = R.id.tv_nick;
      TextView tvNick = ViewBindings.findChildViewById(rootView, id);
      if (tvNick == null) {
        break missingId;
      }

      id = R.id.tv_sort;
      TextView tvSort = ViewBindings.findChildViewById(rootView, id);
      if (tvSort == null) {
        break missingId;
      }

      id = R.id.view_root;
      LinearLayout viewRoot = ViewBindings.findChildViewById(rootView, id);
      if (viewRoot == null) {
        break missingId;
      }

      // Reached only if all eight lookups returned non-null; the cast throws ClassCastException if
      // the root is not a FrameLayout.
      return new ItemGameRankBinding((FrameLayout) rootView, btnDownload, ivIcon, ivSort, middle,
          tags, tvNick, tvSort, viewRoot);
    }
    // getResourceName turns the numeric ID into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
