/*
 * Gives typed access to the forum container layout: an app bar, a game header reached through its
 * own nested binding, a post button, a blur image, a tab strip and a pager. Both inflate overloads
 * end in bind, which resolves six child ids in declaration order and then builds the object.
 * Either every field is filled or bind throws, naming the first id it could not find.
 */
package com.cyvitra.zybox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.angcyo.tablayout.DslTabLayout;
import com.cyvitra.zybox.R;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Binds R.layout.fragment_bbs_container_layout, forum tabs over the game header and pages.
 */
public final class FragmentBbsContainerLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  /**
   * Holds the binding returned by LayoutBbsGameHeaderBinding.bind, not the raw View found under
   * game_header_layout, so header children are reached through that object.
   */
  @NonNull
  public final LayoutBbsGameHeaderBinding gameHeaderLayout;

  @NonNull
  public final ImageView ivPost;

  @NonNull
  public final DslTabLayout tabLayout;

  @NonNull
  public final ImageView topBlurView;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentBbsContainerLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull AppBarLayout appbarLayout, @NonNull LayoutBbsGameHeaderBinding gameHeaderLayout,
      @NonNull ImageView ivPost, @NonNull DslTabLayout tabLayout, @NonNull ImageView topBlurView,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.gameHeaderLayout = gameHeaderLayout;
    this.ivPost = ivPost;
    this.tabLayout = tabLayout;
    this.topBlurView = topBlurView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBbsContainerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBbsContainerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root; adding to it happens below and requires
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_bbs_container_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBbsContainerLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The id variable is set before each lookup, so breaking out of this block leaves it naming
    // the missing view for the error message after the block.
    missingId: {
      id = R.id.appbar_layout;
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.game_header_layout;
      View gameHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (gameHeaderLayout == null) {
        break missingId;
      }
      // The header is found as a plain View and handed to its own binding class; anything that
      // call throws leaves this bind before iv_post and the later ids are checked.
      LayoutBbsGameHeaderBinding binding_gameHeaderLayout = LayoutBbsGameHeaderBinding.bind(gameHeaderLayout);

      id = R.id.iv_post;
      ImageView ivPost = ViewBindings.findChildViewById(rootView, id);
      if (ivPost == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      DslTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.top_blur_view;
      ImageView topBlurView = ViewBindings.findChildViewById(rootView, id);
      if (topBlurView == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new FragmentBbsContainerLayoutBinding((FrameLayout) rootView, appbarLayout,
          binding_gameHeaderLayout, ivPost, tabLayout, topBlurView, viewPager);
    }
    // getResourceName turns the numeric id into its package:type/name form, for example ending in
    // id/view_pager when only the pager was absent, so the exception names the view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
