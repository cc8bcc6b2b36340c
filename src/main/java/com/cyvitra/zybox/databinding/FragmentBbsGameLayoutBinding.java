/*
 * Gives typed access to one game's forum page: a function banner, a post list, the refresh layout
 * around it and a category tab strip. Both inflate overloads end in bind, which looks up the four
 * children in declaration order and builds the object only when all are present. A missing child
 * makes bind throw with that child's resource name; the root itself must be a LinearLayout.
 */
package com.cyvitra.zybox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.angcyo.tablayout.DslTabLayout;
import com.cyvitra.zybox.R;
import com.drake.brv.PageRefreshLayout;
import com.youth.banner.Banner;

/**
 * Binds R.layout.fragment_bbs_game_layout, one game's forum: menus, categories and threads.
 */
public final class FragmentBbsGameLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Banner bannerFunc;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final PageRefreshLayout refreshLayout;

  @NonNull
  public final DslTabLayout tabs;

  private FragmentBbsGameLayoutBinding(@NonNull LinearLayout rootView, @NonNull Banner bannerFunc,
      @NonNull RecyclerView recyclerView, @NonNull PageRefreshLayout refreshLayout,
      @NonNull DslTabLayout tabs) {
    this.rootView = rootView;
    this.bannerFunc = bannerFunc;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.tabs = tabs;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBbsGameLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBbsGameLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params to the root; the view is added to it by hand below, and only
    // when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_bbs_game_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBbsGameLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each id is written before its lookup, so a break leaves id at the first child missing in the
    // order banner_func, recycler_view, refresh_layout, tabs.
    missingId: {
      id = R.id.banner_func;
      Banner bannerFunc = ViewBindings.findChildViewById(rootView, id);
      if (bannerFunc == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      PageRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tabs;
      DslTabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      // The root cast runs after all lookups, so a missing child is reported before a root of the
      // wrong class would raise ClassCastException.
      return new FragmentBbsGameLayoutBinding((LinearLayout) rootView, bannerFunc, recyclerView,
          refreshLayout, tabs);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
