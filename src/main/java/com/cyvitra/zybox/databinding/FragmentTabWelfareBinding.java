/*
 * Binds the fragment_tab_welfare layout to four typed views: a Banner, a RecyclerView, a
 * PageRefreshLayout and a nested ConstraintLayout. Both inflate overloads finish in bind. bind
 * checks the ids in declaration order and builds the holder only when all four are present. The
 * first absent id becomes a NullPointerException carrying its resource name.
 */
package com.cyvitra.zybox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drake.brv.PageRefreshLayout;
import com.cyvitra.zybox.R;
import com.youth.banner.Banner;

public final class FragmentTabWelfareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Shares the Banner type used in the mine bottom layout but is found under the id banner, not
   * banner_layout.
   */
  @NonNull
  public final Banner banner;

  @NonNull
  public final RecyclerView pageRv;

  @NonNull
  public final PageRefreshLayout refreshLayout;

  @NonNull
  public final ConstraintLayout topLayout;

  private FragmentTabWelfareBinding(@NonNull ConstraintLayout rootView, @NonNull Banner banner,
      @NonNull RecyclerView pageRv, @NonNull PageRefreshLayout refreshLayout,
      @NonNull ConstraintLayout topLayout) {
    this.rootView = rootView;
    this.banner = banner;
    this.pageRv = pageRv;
    this.refreshLayout = refreshLayout;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTabWelfareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTabWelfareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root layout params from that parent without attaching
    // it. Attachment happens explicitly afterwards if requested.
    View root = inflater.inflate(R.layout.fragment_tab_welfare, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTabWelfareBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id, which names it in the exception.
    int id;
    missingId: {
      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.page_rv;
      RecyclerView pageRv = ViewBindings.findChildViewById(rootView, id);
      if (pageRv == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      // refresh_layout is also bound in the play fragment layout, where it must be a
      // SmartRefreshLayout. Here the same id must be a PageRefreshLayout, and another type throws
      // ClassCastException at this assignment.
      PageRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.top_layout;
      ConstraintLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      // Every argument has passed its null check. The root cast happens only now, after all
      // children are found.
      return new FragmentTabWelfareBinding((ConstraintLayout) rootView, banner, pageRv,
          refreshLayout, topLayout);
    }
    // The id still holds the first failed lookup. For example, with page_rv absent, the message
    // ends in id/page_rv even if top_layout is also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
