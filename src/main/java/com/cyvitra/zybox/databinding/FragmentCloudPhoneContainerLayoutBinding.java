/*
 * Gives typed access to the cloud phone tab: buy, introduce and service entries, a switch row with
 * its icon and label, a sale banner, tabs and a pager, all inside a root that is itself the
 * refresh layout. Both inflate overloads end in bind, which casts the root first and then checks
 * nine child ids in declaration order. Either every field is filled or bind throws, naming the
 * first absent child.
 */
package com.cyvitra.zybox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.angcyo.tablayout.DslTabLayout;
import com.cyvitra.zybox.R;
import com.drake.brv.PageRefreshLayout;
import com.youth.banner.Banner;

/**
 * Binds R.layout.fragment_cloud_phone_container_layout, the cloud phone tab.
 */
public final class FragmentCloudPhoneContainerLayoutBinding implements ViewBinding {
  @NonNull
  private final PageRefreshLayout rootView;

  @NonNull
  public final TextView ivBuy;

  @NonNull
  public final TextView ivIntroduce;

  @NonNull
  public final TextView ivService;

  @NonNull
  public final ImageView ivSwitch;

  /**
   * Same object as rootView, since the root is the refresh layout; bind fills both from the one
   * root view.
   */
  @NonNull
  public final PageRefreshLayout refreshLayout;

  @NonNull
  public final Banner saleBanner;

  @NonNull
  public final LinearLayout switchLayout;

  @NonNull
  public final DslTabLayout tabLayout;

  @NonNull
  public final TextView tvSwitch;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentCloudPhoneContainerLayoutBinding(@NonNull PageRefreshLayout rootView,
      @NonNull TextView ivBuy, @NonNull TextView ivIntroduce, @NonNull TextView ivService,
      @NonNull ImageView ivSwitch, @NonNull PageRefreshLayout refreshLayout,
      @NonNull Banner saleBanner, @NonNull LinearLayout switchLayout,
      @NonNull DslTabLayout tabLayout, @NonNull TextView tvSwitch, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.ivBuy = ivBuy;
    this.ivIntroduce = ivIntroduce;
    this.ivService = ivService;
    this.ivSwitch = ivSwitch;
    this.refreshLayout = refreshLayout;
    this.saleBanner = saleBanner;
    this.switchLayout = switchLayout;
    this.tabLayout = tabLayout;
    this.tvSwitch = tvSwitch;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public PageRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCloudPhoneContainerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCloudPhoneContainerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params for the root; it is added to the parent below when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_cloud_phone_container_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCloudPhoneContainerLayoutBinding bind(@NonNull View rootView) {
    // This cast runs before any child lookup, so a root of another class fails with
    // ClassCastException ahead of any missing-id error.
    PageRefreshLayout refreshLayout = (PageRefreshLayout) rootView;

    int id;
    // Lookups go iv_buy, iv_introduce, iv_service, iv_switch, sale_banner, switch_layout,
    // tab_layout, tv_switch, view_pager; id is set before each so a break reports the first one
    // missing.
    missingId: {
      id = R.id.iv_buy;
      TextView ivBuy = ViewBindings.findChildViewById(rootView, id);
      if (ivBuy == null) {
        break missingId;
      }

      id = R.id.iv_introduce;
      TextView ivIntroduce = ViewBindings.findChildViewById(rootView, id);
      if (ivIntroduce == null) {
        break missingId;
      }

      id = R.id.iv_service;
      TextView ivService = ViewBindings.findChildViewById(rootView, id);
      if (ivService == null) {
        break missingId;
      }

      id = R.id.iv_switch;
      ImageView ivSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitch == null) {
        break missingId;
      }

      id = R.id.sale_banner;
      Banner saleBanner = ViewBindings.findChildViewById(rootView, id);
      if (saleBanner == null) {
        break missingId;
      }

      id = R.id.switch_layout;
      LinearLayout switchLayout = ViewBindings.findChildViewById(rootView, id);
      if (switchLayout == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      DslTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_switch;
      TextView tvSwitch = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitch == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new FragmentCloudPhoneContainerLayoutBinding((PageRefreshLayout) rootView, ivBuy,
          ivIntroduce, ivService, ivSwitch, refreshLayout, saleBanner, switchLayout, tabLayout,
          tvSwitch, viewPager);
    }
    // Reached only by a break, so id holds the failed lookup; getResourceName renders it as
    // package:type/name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
