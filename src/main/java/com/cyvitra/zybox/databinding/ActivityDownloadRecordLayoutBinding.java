/*
 * Binds the download-record screen. inflate produces the tree, and bind finds the list, back icon
 * and state layout by id, then wraps them with the root cast to LinearLayout. The first absent id
 * ends bind with a NullPointerException carrying its resource name.
 */
package com.cyvitra.zybox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitra.zybox.R;
import com.drake.statelayout.StateLayout;

/**
 * Binds R.layout.activity_download_record_layout.
 */
public final class ActivityDownloadRecordLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView downloadList;

  @NonNull
  public final ImageView ivBack;

  /**
   * A StateLayout; BoxApp.onCreate sets StateConfig.emptyLayout, the library's app-wide default
   * for its empty state, to page_empty_layout.
   */
  @NonNull
  public final StateLayout state;

  private ActivityDownloadRecordLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView downloadList, @NonNull ImageView ivBack, @NonNull StateLayout state) {
    this.rootView = rootView;
    this.downloadList = downloadList;
    this.ivBack = ivBack;
    this.state = state;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDownloadRecordLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDownloadRecordLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_download_record_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the layout's own root, whether or not it was just added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityDownloadRecordLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.download_list;
      RecyclerView downloadList = ViewBindings.findChildViewById(rootView, id);
      if (downloadList == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // The id resource here is named state; a differently typed view under it fails the
      // assignment with ClassCastException.
      id = R.id.state;
      StateLayout state = ViewBindings.findChildViewById(rootView, id);
      if (state == null) {
        break missingId;
      }

      return new ActivityDownloadRecordLayoutBinding((LinearLayout) rootView, downloadList, ivBack,
          state);
    }
    // Reached only through a break from the block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
