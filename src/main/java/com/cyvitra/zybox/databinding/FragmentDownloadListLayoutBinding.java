/*
 * Gives typed access to the download list layout: a list inside a root that is itself the state
 * layout. Both inflate overloads end in bind, which casts the root, finds download_list, and
 * throws naming that id if it is absent.
 */
package com.cyvitra.zybox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitra.zybox.R;
import com.drake.statelayout.StateLayout;

/**
 * Binds R.layout.fragment_download_list_layout.
 */
public final class FragmentDownloadListLayoutBinding implements ViewBinding {
  @NonNull
  private final StateLayout rootView;

  @NonNull
  public final RecyclerView downloadList;

  /**
   * Same object as rootView; the root is the state layout, so bind takes both from one view.
   */
  @NonNull
  public final StateLayout state;

  private FragmentDownloadListLayoutBinding(@NonNull StateLayout rootView,
      @NonNull RecyclerView downloadList, @NonNull StateLayout state) {
    this.rootView = rootView;
    this.downloadList = downloadList;
    this.state = state;
  }

  @Override
  @NonNull
  public StateLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDownloadListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDownloadListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; the root is added by hand below when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_download_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDownloadListLayoutBinding bind(@NonNull View rootView) {
    // Cast before the lookup, so a root that is not a StateLayout fails with ClassCastException
    // before a missing list could be reported.
    StateLayout state = (StateLayout) rootView;

    int id;
    missingId: {
      id = R.id.download_list;
      RecyclerView downloadList = ViewBindings.findChildViewById(rootView, id);
      if (downloadList == null) {
        break missingId;
      }

      return new FragmentDownloadListLayoutBinding((StateLayout) rootView, downloadList, state);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
