/*
 * Binds the fragment_tab_play layout to seven views, one of which is an included layout wrapped in
 * its own PageEmptyLayoutBinding. inflate builds the tree and calls bind. bind resolves each id in
 * turn and binds the included root as soon as it is found, then continues with the remaining ids.
 * The first absent id ends the lookup with a named NullPointerException. Failures inside the
 * nested bind propagate from that call rather than through this path.
 */
package com.cyvitra.zybox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitra.zybox.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentTabPlayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout downloadLayout;

  /**
   * Held as a plain View, so any element type satisfies the download_tip lookup.
   */
  @NonNull
  public final View downloadTip;

  /**
   * Holds the binding for the included layout rather than a raw view, so that layout's views are
   * reached through this object.
   */
  @NonNull
  public final PageEmptyLayoutBinding emptyViewLayout;

  @NonNull
  public final ImageView ivDownload;

  @NonNull
  public final RecyclerView listPlay;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvPlayTitle;

  private FragmentTabPlayBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout downloadLayout, @NonNull View downloadTip,
      @NonNull PageEmptyLayoutBinding emptyViewLayout, @NonNull ImageView ivDownload,
      @NonNull RecyclerView listPlay, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull TextView tvPlayTitle) {
    this.rootView = rootView;
    this.downloadLayout = downloadLayout;
    this.downloadTip = downloadTip;
    this.emptyViewLayout = emptyViewLayout;
    this.ivDownload = ivDownload;
    this.listPlay = listPlay;
    this.refreshLayout = refreshLayout;
    this.tvPlayTitle = tvPlayTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTabPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTabPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params during inflation. Attachment is the caller's choice
    // through attachToParent, which needs a non-null parent when true.
    View root = inflater.inflate(R.layout.fragment_tab_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTabPlayBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id, which names it in the exception.
    int id;
    missingId: {
      id = R.id.download_layout;
      FrameLayout downloadLayout = ViewBindings.findChildViewById(rootView, id);
      if (downloadLayout == null) {
        break missingId;
      }

      id = R.id.download_tip;
      // Typed as View, so no ClassCastException can come from this assignment. Only absence fails
      // here.
      View downloadTip = ViewBindings.findChildViewById(rootView, id);
      if (downloadTip == null) {
        break missingId;
      }

      id = R.id.empty_view_layout;
      // The included layout's root is found by its include id first, as a plain View. It is only
      // bound to a typed holder afterwards.
      View emptyViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewLayout == null) {
        break missingId;
      }
      // Runs before iv_download is checked. If the nested bind throws for its own missing view,
      // that exception escapes at once, and later ids here are not checked.
      PageEmptyLayoutBinding binding_emptyViewLayout = PageEmptyLayoutBinding.bind(emptyViewLayout);

      id = R.id.iv_download;
      ImageView ivDownload = ViewBindings.findChildViewById(rootView, id);
      if (ivDownload == null) {
        break missingId;
      }

      id = R.id.list_play;
      RecyclerView listPlay = ViewBindings.findChildViewById(rootView, id);
      if (listPlay == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_play_title;
      TextView tvPlayTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayTitle == null) {
        break missingId;
      }

      // Stores the nested binding, not the raw emptyViewLayout view found earlier, in the
      // emptyViewLayout field.
      return new FragmentTabPlayBinding((ConstraintLayout) rootView, downloadLayout, downloadTip,
          binding_emptyViewLayout, ivDownload, listPlay, refreshLayout, tvPlayTitle);
    }
    // Reached only by a break. For example, with iv_download absent and the earlier views present,
    // the resource name ends in id/iv_download.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
