/*
 * Binds the welfare tab, whose root PageRefreshLayout holds an app bar, a game header, a scrolling
 * top area and a ViewPager2 host. bind walks thirteen ids in a fixed order. Five of them are
 * included sub-layouts, and each is handed straight to its own binding class's bind, so its field
 * exposes a nested binding rather than a View. The root doubles as loadLayout, so getRoot and
 * loadLayout return the same object.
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
import androidx.viewpager2.widget.ViewPager2;

import com.cyvitra.zybox.R;
import com.drake.brv.PageRefreshLayout;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Binds R.layout.fragment_tab_home_welfare_layout, the game welfare tab with its forum pages.
 */
public final class FragmentTabHomeWelfareLayoutBinding implements ViewBinding {
  @NonNull
  private final PageRefreshLayout rootView;

  /**
   * Nested binding for the included banner layout; the banner's own views are reached through this
   * object, not through fields of this class.
   */
  @NonNull
  public final LayoutWelfareBannerBinding bannerLayout;

  /**
   * Nested binding built from the view found under bbs_top_layout; like the other included
   * layouts, it is created inside bind before later ids are checked.
   */
  @NonNull
  public final LayoutWelfareBbsTopBinding bbsTopLayout;

  @NonNull
  public final LinearLayout gameInfoTopLayout;

  @NonNull
  public final LayoutWelfareGiftBinding giftLayout;

  @NonNull
  public final LayoutWelfareGuessBinding guessLayout;

  @NonNull
  public final TextView ivBbsEdit;

  @NonNull
  public final ImageView ivGameIcon;

  /**
   * The same object as the root. bind assigns it by casting the root, without an id lookup.
   */
  @NonNull
  public final PageRefreshLayout loadLayout;

  @NonNull
  public final AppBarLayout topAppBar;

  @NonNull
  public final LayoutWelfareTopBinding topLayout;

  @NonNull
  public final LinearLayout topScrollLayout;

  @NonNull
  public final TextView tvGameName;

  /**
   * Found by id like the other views; bind only locates the pager and sets no adapter or page
   * state.
   */
  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final FrameLayout viewPagerContainer;

  private FragmentTabHomeWelfareLayoutBinding(@NonNull PageRefreshLayout rootView,
      @NonNull LayoutWelfareBannerBinding bannerLayout,
      @NonNull LayoutWelfareBbsTopBinding bbsTopLayout, @NonNull LinearLayout gameInfoTopLayout,
      @NonNull LayoutWelfareGiftBinding giftLayout, @NonNull LayoutWelfareGuessBinding guessLayout,
      @NonNull TextView ivBbsEdit, @NonNull ImageView ivGameIcon,
      @NonNull PageRefreshLayout loadLayout, @NonNull AppBarLayout topAppBar,
      @NonNull LayoutWelfareTopBinding topLayout, @NonNull LinearLayout topScrollLayout,
      @NonNull TextView tvGameName, @NonNull ViewPager2 viewPager,
      @NonNull FrameLayout viewPagerContainer) {
    this.rootView = rootView;
    this.bannerLayout = bannerLayout;
    this.bbsTopLayout = bbsTopLayout;
    this.gameInfoTopLayout = gameInfoTopLayout;
    this.giftLayout = giftLayout;
    this.guessLayout = guessLayout;
    this.ivBbsEdit = ivBbsEdit;
    this.ivGameIcon = ivGameIcon;
    this.loadLayout = loadLayout;
    this.topAppBar = topAppBar;
    this.topLayout = topLayout;
    this.topScrollLayout = topScrollLayout;
    this.tvGameName = tvGameName;
    this.viewPager = viewPager;
    this.viewPagerContainer = viewPagerContainer;
  }

  @Override
  @NonNull
  public PageRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTabHomeWelfareLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTabHomeWelfareLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent only supplies layout params; when attachToParent is
    // true the view is added afterwards, and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_tab_home_welfare_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTabHomeWelfareLayoutBinding bind(@NonNull View rootView) {
    // Cast first: a root that is not a PageRefreshLayout throws ClassCastException before any
    // child is checked.
    PageRefreshLayout loadLayout = (PageRefreshLayout) rootView;

    int id;
    missingId: {
      // Each step sets id before its lookup, so a break leaves id naming the first missing view in
      // this order.
      id = R.id.banner_layout;
      View bannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (bannerLayout == null) {
        break missingId;
      }
      // The include is bound as soon as it is found. If a later id is missing, the whole call
      // still throws and this nested binding is dropped.
      LayoutWelfareBannerBinding binding_bannerLayout = LayoutWelfareBannerBinding.bind(bannerLayout);

      id = R.id.bbs_top_layout;
      View bbsTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (bbsTopLayout == null) {
        break missingId;
      }
      LayoutWelfareBbsTopBinding binding_bbsTopLayout = LayoutWelfareBbsTopBinding.bind(bbsTopLayout);

      id = R.id.game_info_top_layout;
      // The found view is assigned to a LinearLayout variable, so a different widget type under
      // game_info_top_layout throws ClassCastException here rather than breaking to the error
      // path.
      LinearLayout gameInfoTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (gameInfoTopLayout == null) {
        break missingId;
      }

      id = R.id.gift_layout;
      View giftLayout = ViewBindings.findChildViewById(rootView, id);
      if (giftLayout == null) {
        break missingId;
      }
      LayoutWelfareGiftBinding binding_giftLayout = LayoutWelfareGiftBinding.bind(giftLayout);

      id = R.id.guess_layout;
      View guessLayout = ViewBindings.findChildViewById(rootView, id);
      if (guessLayout == null) {
        break missingId;
      }
      LayoutWelfareGuessBinding binding_guessLayout = LayoutWelfareGuessBinding.bind(guessLayout);

      id = R.id.iv_bbs_edit;
      TextView ivBbsEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivBbsEdit == null) {
        break missingId;
      }

      id = R.id.iv_game_icon;
      ImageView ivGameIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivGameIcon == null) {
        break missingId;
      }

      id = R.id.top_app_bar;
      AppBarLayout topAppBar = ViewBindings.findChildViewById(rootView, id);
      if (topAppBar == null) {
        break missingId;
      }

      id = R.id.top_layout;
      View topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }
      LayoutWelfareTopBinding binding_topLayout = LayoutWelfareTopBinding.bind(topLayout);

      id = R.id.top_scroll_layout;
      LinearLayout topScrollLayout = ViewBindings.findChildViewById(rootView, id);
      if (topScrollLayout == null) {
        break missingId;
      }

      id = R.id.tv_game_name;
      TextView tvGameName = ViewBindings.findChildViewById(rootView, id);
      if (tvGameName == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.view_pager_container;
      FrameLayout viewPagerContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerContainer == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. The first argument and loadLayout
      // are the same root view.
      return new FragmentTabHomeWelfareLayoutBinding((PageRefreshLayout) rootView,
          binding_bannerLayout, binding_bbsTopLayout, gameInfoTopLayout, binding_giftLayout,
          binding_guessLayout, ivBbsEdit, ivGameIcon, loadLayout, topAppBar, binding_topLayout,
          topScrollLayout, tvGameName, viewPager, viewPagerContainer);
    }
    // Reached only by a break; getResourceName turns the id into its package:id/name form for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
