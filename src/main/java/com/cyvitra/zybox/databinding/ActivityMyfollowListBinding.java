/*
 * Exposes the back ImageView, a DslTabLayout and a ViewPager of a LinearLayout-rooted layout as
 * final fields. inflate creates the tree, and bind checks the three ids in order, throwing a
 * NullPointerException that names the first one absent. The tabs and pager are only located here;
 * nothing in this class links them.
 */
package com.cyvitra.zybox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.angcyo.tablayout.DslTabLayout;
import com.cyvitra.zybox.R;

/**
 * Binds R.layout.activity_myfollow_list, followed users and topics in two pages.
 */
public final class ActivityMyfollowListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  /**
   * Typed from the library class DslTabLayout; the lookup result is cast to it at the assignment.
   */
  @NonNull
  public final DslTabLayout tabs;

  @NonNull
  public final ViewPager viewPager;

  private ActivityMyfollowListBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull DslTabLayout tabs, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tabs = tabs;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyfollowListBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached, with no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyfollowListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by addView rather than by the inflater, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_myfollow_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyfollowListBinding bind(@NonNull View rootView) {
    int id;
    // If view_pager alone is missing, iv_back and tabs are found first and the exception names
    // view_pager.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tabs;
      DslTabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityMyfollowListBinding((LinearLayout) rootView, ivBack, tabs, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
