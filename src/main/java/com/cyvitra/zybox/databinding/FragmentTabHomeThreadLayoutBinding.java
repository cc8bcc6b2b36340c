/*
 * Binds the thread-list page, whose root is itself a PageRefreshLayout wrapping a RecyclerView.
 * bind casts the root and finds the list by id. The refreshLayout field and getRoot both hold that
 * same root, so the refresh layout needs no lookup.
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
import com.drake.brv.PageRefreshLayout;

/**
 * Binds R.layout.fragment_tab_home_thread_layout.
 */
public final class FragmentTabHomeThreadLayoutBinding implements ViewBinding {
  @NonNull
  private final PageRefreshLayout rootView;

  @NonNull
  public final RecyclerView pageList;

  @NonNull
  public final PageRefreshLayout refreshLayout;

  private FragmentTabHomeThreadLayoutBinding(@NonNull PageRefreshLayout rootView,
      @NonNull RecyclerView pageList, @NonNull PageRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.pageList = pageList;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public PageRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTabHomeThreadLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTabHomeThreadLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_tab_home_thread_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTabHomeThreadLayoutBinding bind(@NonNull View rootView) {
    // The root is the refresh layout, so it is cast rather than searched for; a root of any other
    // type throws ClassCastException here, before any id is checked.
    PageRefreshLayout refreshLayout = (PageRefreshLayout) rootView;

    int id;
    missingId: {
      id = R.id.page_list;
      RecyclerView pageList = ViewBindings.findChildViewById(rootView, id);
      // findChildViewById returns null when no descendant carries page_list, and the break jumps
      // to the error path with id still set.
      if (pageList == null) {
        break missingId;
      }

      return new FragmentTabHomeThreadLayoutBinding((PageRefreshLayout) rootView, pageList,
          refreshLayout);
    }
    // Turns the numeric id into its resource name, in the form package:id/page_list, so the
    // exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
