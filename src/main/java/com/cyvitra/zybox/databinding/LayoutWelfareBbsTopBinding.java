/*
 * Holds an inflated LinearLayout root plus a Banner and a DslTabLayout found under it by id, both
 * from external libraries. The inflate overloads end in bind, which looks up quick_entry and then
 * tab_layout and builds the instance, or throws naming the first absent id.
 */
package com.cyvitra.zybox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.angcyo.tablayout.DslTabLayout;
import com.cyvitra.zybox.R;
import com.youth.banner.Banner;

/**
 * Binds R.layout.layout_welfare_bbs_top, quick entries and the forum category tabs.
 */
public final class LayoutWelfareBbsTopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as Banner, so the view with this id must be a Banner or a subclass; another type
   * fails in bind with ClassCastException.
   */
  @NonNull
  public final Banner quickEntry;

  @NonNull
  public final DslTabLayout tabLayout;

  private LayoutWelfareBbsTopBinding(@NonNull LinearLayout rootView, @NonNull Banner quickEntry,
      @NonNull DslTabLayout tabLayout) {
    this.rootView = rootView;
    this.quickEntry = quickEntry;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWelfareBbsTopBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the returned root has no parent until one is given to it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWelfareBbsTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_welfare_bbs_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWelfareBbsTopBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.quick_entry;
      Banner quickEntry = ViewBindings.findChildViewById(rootView, id);
      if (quickEntry == null) {
        break missingId;
      }

      // Reached only after quick_entry was found, so a missing tab_layout is the id reported.
      id = R.id.tab_layout;
      DslTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      return new LayoutWelfareBbsTopBinding((LinearLayout) rootView, quickEntry, tabLayout);
    }
    // id holds whichever lookup failed when the block was left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
