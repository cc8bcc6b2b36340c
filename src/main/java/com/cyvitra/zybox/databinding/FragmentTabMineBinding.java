/*
 * Binds the account tab, a FrameLayout root holding a refresh layout, a scroll view, a banner,
 * icons and several included sub-layouts. bind looks up eleven ids in a fixed order, binds each of
 * the five includes through its own binding class as soon as it is found, and passes everything to
 * the private constructor. Unlike the thread and welfare bindings, the refresh layout here is a
 * child found by id, not the root.
 */
package com.cyvitra.zybox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitra.zybox.R;
import com.drake.brv.PageRefreshLayout;
import com.youth.banner.Banner;

/**
 * Binds R.layout.fragment_tab_mine, the account tab.
 */
public final class FragmentTabMineBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the bound view to FrameLayout, so the layout's top element
   * must be one.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final ImageView headIcon;

  @NonNull
  public final TextView ivNotice;

  @NonNull
  public final ImageView ivParallax;

  /**
   * Nested binding for the message include; its views are accessed through this object rather than
   * through fields of this class.
   */
  @NonNull
  public final LayoutMineMessageBinding messageLayout;

  @NonNull
  public final LayoutMineNavigationBinding navigationLayout;

  @NonNull
  public final TabMinePersonalInfoLayoutBinding personalInfoLayout;

  @NonNull
  public final LayoutMineQuickEnterBinding quickEnterLayout;

  /**
   * A child of the root found by id in bind, not the root itself, so getRoot and this field are
   * different views.
   */
  @NonNull
  public final PageRefreshLayout refreshLayout;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Nested binding for the welfare include, bound last in bind after every other lookup has
   * passed.
   */
  @NonNull
  public final LayoutMineWelfareBinding welfareLayout;

  private FragmentTabMineBinding(@NonNull FrameLayout rootView, @NonNull Banner banner,
      @NonNull ImageView headIcon, @NonNull TextView ivNotice, @NonNull ImageView ivParallax,
      @NonNull LayoutMineMessageBinding messageLayout,
      @NonNull LayoutMineNavigationBinding navigationLayout,
      @NonNull TabMinePersonalInfoLayoutBinding personalInfoLayout,
      @NonNull LayoutMineQuickEnterBinding quickEnterLayout,
      @NonNull PageRefreshLayout refreshLayout, @NonNull NestedScrollView scrollView,
      @NonNull LayoutMineWelfareBinding welfareLayout) {
    this.rootView = rootView;
    this.banner = banner;
    this.headIcon = headIcon;
    this.ivNotice = ivNotice;
    this.ivParallax = ivParallax;
    this.messageLayout = messageLayout;
    this.navigationLayout = navigationLayout;
    this.personalInfoLayout = personalInfoLayout;
    this.quickEnterLayout = quickEnterLayout;
    this.refreshLayout = refreshLayout;
    this.scrollView = scrollView;
    this.welfareLayout = welfareLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTabMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTabMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attaching happens on the next line and requires
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_tab_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTabMineBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so after a break id names the first missing view in
    // this order.
    missingId: {
      id = R.id.banner;
      // findChildViewById returns null if no descendant has the id. A view of another type under
      // that id throws ClassCastException on assignment instead.
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.head_icon;
      ImageView headIcon = ViewBindings.findChildViewById(rootView, id);
      if (headIcon == null) {
        break missingId;
      }

      id = R.id.iv_notice;
      TextView ivNotice = ViewBindings.findChildViewById(rootView, id);
      if (ivNotice == null) {
        break missingId;
      }

      id = R.id.iv_parallax;
      ImageView ivParallax = ViewBindings.findChildViewById(rootView, id);
      if (ivParallax == null) {
        break missingId;
      }

      id = R.id.message_layout;
      View messageLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageLayout == null) {
        break missingId;
      }
      // Bound right after it is found. If a later id is missing, this nested binding is discarded
      // when the method throws.
      LayoutMineMessageBinding binding_messageLayout = LayoutMineMessageBinding.bind(messageLayout);

      id = R.id.navigation_layout;
      View navigationLayout = ViewBindings.findChildViewById(rootView, id);
      if (navigationLayout == null) {
        break missingId;
      }
      LayoutMineNavigationBinding binding_navigationLayout = LayoutMineNavigationBinding.bind(navigationLayout);

      id = R.id.personal_info_layout;
      View personalInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (personalInfoLayout == null) {
        break missingId;
      }
      TabMinePersonalInfoLayoutBinding binding_personalInfoLayout = TabMinePersonalInfoLayoutBinding.bind(personalInfoLayout);

      id = R.id.quick_enter_layout;
      View quickEnterLayout = ViewBindings.findChildViewById(rootView, id);
      if (quickEnterLayout == null) {
        break missingId;
      }
      LayoutMineQuickEnterBinding binding_quickEnterLayout = LayoutMineQuickEnterBinding.bind(quickEnterLayout);

      id = R.id.refresh_layout;
      PageRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.welfare_layout;
      View welfareLayout = ViewBindings.findChildViewById(rootView, id);
      if (welfareLayout == null) {
        break missingId;
      }
      LayoutMineWelfareBinding binding_welfareLayout = LayoutMineWelfareBinding.bind(welfareLayout);

      // The root is cast to FrameLayout only here, after every lookup has passed, so a wrong root
      // type surfaces only once all eleven ids were found.
      return new FragmentTabMineBinding((FrameLayout) rootView, banner, headIcon, ivNotice,
          ivParallax, binding_messageLayout, binding_navigationLayout, binding_personalInfoLayout,
          binding_quickEnterLayout, refreshLayout, scrollView, binding_welfareLayout);
    }
    // Maps the id left by the failing step to its package:id/name form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
