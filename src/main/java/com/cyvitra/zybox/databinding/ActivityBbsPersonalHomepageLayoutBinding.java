/*
 * Builds a typed holder for a user's forum home page views. inflate inflates the layout and hands
 * its root to bind, which looks up 24 required child views by id in a fixed order and passes them,
 * with the root cast to FrameLayout, to the private constructor. The first view not found stops
 * the search, and bind throws a NullPointerException naming that id, so a caller gets either a
 * complete binding or an exception. The fields are final and set once, so a binding keeps pointing
 * at the views of the tree it was built from.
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
import androidx.viewpager.widget.ViewPager;

import com.angcyo.tablayout.DslTabLayout;
import com.cyvitra.zybox.R;
import com.cyvitra.zybox.ui.view.MyStateButton;
import com.cyvitra.zybox.ui.view.scrollable.ScrollableLayout;

/**
 * Binds R.layout.activity_bbs_personal_homepage_layout, a user's forum home page.
 */
public final class ActivityBbsPersonalHomepageLayoutBinding implements ViewBinding {
  /**
   * The inflated top-level view; kept private and exposed through getRoot with its FrameLayout
   * type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout frmTabsSource;

  @NonNull
  public final FrameLayout frmTabsStub;

  @NonNull
  public final ImageView headIcon2;

  @NonNull
  public final ImageView imgHeader;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final LinearLayout llFans;

  @NonNull
  public final LinearLayout llFollow;

  @NonNull
  public final LinearLayout llSticyTop;

  @NonNull
  public final LinearLayout llTabsSource;

  @NonNull
  public final LinearLayout llUser;

  /**
   * A project view class; the layout must declare this class, or a subclass, at scrollable_layout,
   * or the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final ScrollableLayout scrollableLayout;

  @NonNull
  public final DslTabLayout tabLayout;

  /**
   * Typed as MyStateButton, not TextView, despite its tv prefix; the lookup in bind casts to that
   * class.
   */
  @NonNull
  public final MyStateButton tvAttention;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvFansNum;

  @NonNull
  public final TextView tvFollowNum;

  @NonNull
  public final TextView tvForwardNum;

  @NonNull
  public final TextView tvLikeNum;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvNick;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvUserDesc;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Private: instances come only from bind, after each view has been found non-null, which is what
   * makes the NonNull marks hold.
   */
  private ActivityBbsPersonalHomepageLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout frmTabsSource, @NonNull FrameLayout frmTabsStub,
      @NonNull ImageView headIcon2, @NonNull ImageView imgHeader, @NonNull ImageView ivBack,
      @NonNull ImageView ivEdit, @NonNull LinearLayout llFans, @NonNull LinearLayout llFollow,
      @NonNull LinearLayout llSticyTop, @NonNull LinearLayout llTabsSource,
      @NonNull LinearLayout llUser, @NonNull ScrollableLayout scrollableLayout,
      @NonNull DslTabLayout tabLayout, @NonNull MyStateButton tvAttention, @NonNull TextView tvDesc,
      @NonNull TextView tvFansNum, @NonNull TextView tvFollowNum, @NonNull TextView tvForwardNum,
      @NonNull TextView tvLikeNum, @NonNull TextView tvLocation, @NonNull TextView tvNick,
      @NonNull TextView tvNickname, @NonNull TextView tvUserDesc, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.frmTabsSource = frmTabsSource;
    this.frmTabsStub = frmTabsStub;
    this.headIcon2 = headIcon2;
    this.imgHeader = imgHeader;
    this.ivBack = ivBack;
    this.ivEdit = ivEdit;
    this.llFans = llFans;
    this.llFollow = llFollow;
    this.llSticyTop = llSticyTop;
    this.llTabsSource = llTabsSource;
    this.llUser = llUser;
    this.scrollableLayout = scrollableLayout;
    this.tabLayout = tabLayout;
    this.tvAttention = tvAttention;
    this.tvDesc = tvDesc;
    this.tvFansNum = tvFansNum;
    this.tvFollowNum = tvFollowNum;
    this.tvForwardNum = tvForwardNum;
    this.tvLikeNum = tvLikeNum;
    this.tvLocation = tvLocation;
    this.tvNick = tvNick;
    this.tvNickname = tvNickname;
    this.tvUserDesc = tvUserDesc;
    this.viewPager = viewPager;
  }

  /**
   * Returns the root given to bind, typed as FrameLayout.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes have no parent to resolve against
   * and the tree stays detached.
   */
  @NonNull
  public static ActivityBbsPersonalHomepageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, since addView is called on it; with false, parent
   * still supplies layout params but is not changed.
   */
  @NonNull
  public static ActivityBbsPersonalHomepageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed to the inflater whatever the flag, so root is the layout's own top view and
    // not the parent; bind needs that view.
    View root = inflater.inflate(R.layout.activity_bbs_personal_homepage_layout, parent, false);
    if (attachToParent) {
      // Adding here, after inflation, gives the same attachment the inflater would have made while
      // still keeping the layout's root for bind.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on a root from any source, e.g. an already inflated or included view; rootView must be a
   * FrameLayout for the final cast.
   */
  @NonNull
  public static ActivityBbsPersonalHomepageLayoutBinding bind(@NonNull View rootView) {
    // Holds the id under lookup, so after a break it names the view that was missing.
    int id;
    // Labeled block: break leaves it at the first missing view, skipping the rest, and falls to
    // the throw below; finishing the block returns instead.
    missingId: {
      id = R.id.frm_tabs_source;
      // findChildViewById searches rootView's descendants; the generic result is cast to
      // FrameLayout at this assignment, so a view of another type under this id throws
      // ClassCastException rather than giving null.
      FrameLayout frmTabsSource = ViewBindings.findChildViewById(rootView, id);
      if (frmTabsSource == null) {
        break missingId;
      }

      id = R.id.frm_tabs_stub;
      FrameLayout frmTabsStub = ViewBindings.findChildViewById(rootView, id);
      if (frmTabsStub == null) {
        break missingId;
      }

      id = R.id.head_icon2;
      ImageView headIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (headIcon2 == null) {
        break missingId;
      }

      id = R.id.img_header;
      ImageView imgHeader = ViewBindings.findChildViewById(rootView, id);
      if (imgHeader == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_edit;
      ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.ll_fans;
      // Example: if ll_fans is absent, the six earlier lookups pass, id holds R.id.ll_fans here,
      // and the break skips the remaining lookups.
      LinearLayout llFans = ViewBindings.findChildViewById(rootView, id);
      if (llFans == null) {
        break missingId;
      }

      id = R.id.ll_follow;
      LinearLayout llFollow = ViewBindings.findChildViewById(rootView, id);
      if (llFollow == null) {
        break missingId;
      }

      id = R.id.ll_sticy_top;
      LinearLayout llSticyTop = ViewBindings.findChildViewById(rootView, id);
      if (llSticyTop == null) {
        break missingId;
      }

      id = R.id.ll_tabs_source;
      LinearLayout llTabsSource = ViewBindings.findChildViewById(rootView, id);
      if (llTabsSource == null) {
        break missingId;
      }

      id = R.id.ll_user;
      LinearLayout llUser = ViewBindings.findChildViewById(rootView, id);
      if (llUser == null) {
        break missingId;
      }

      id = R.id.scrollable_layout;
      ScrollableLayout scrollableLayout = ViewBindings.findChildViewById(rootView, id);
      if (scrollableLayout == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      DslTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_attention;
      MyStateButton tvAttention = ViewBindings.findChildViewById(rootView, id);
      if (tvAttention == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_fans_num;
      TextView tvFansNum = ViewBindings.findChildViewById(rootView, id);
      if (tvFansNum == null) {
        break missingId;
      }

      id = R.id.tv_follow_num;
      TextView tvFollowNum = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowNum == null) {
        break missingId;
      }

      id = R.id.tv_forward_num;
      TextView tvForwardNum = ViewBindings.findChildViewById(rootView, id);
      if (tvForwardNum == null) {
        break missingId;
      }

      id = R.id.tv_like_num;
      TextView tvLikeNum = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeNum == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_nick;
      TextView tvNick = ViewBindings.findChildViewById(rootView, id);
      if (tvNick == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_user_desc;
      TextView tvUserDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvUserDesc == null) {
        break missingId;
      }

      id = R.id.view_pager;
      // Last of the 24 lookups; reaching the return below means none was null.
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Casts the root to FrameLayout; another root type throws ClassCastException here, after all
      // lookups succeeded.
      return new ActivityBbsPersonalHomepageLayoutBinding((FrameLayout) rootView, frmTabsSource,
          frmTabsStub, headIcon2, imgHeader, ivBack, ivEdit, llFans, llFollow, llSticyTop,
          llTabsSource, llUser, scrollableLayout, tabLayout, tvAttention, tvDesc, tvFansNum,
          tvFollowNum, tvForwardNum, tvLikeNum, tvLocation, tvNick, tvNickname, tvUserDesc,
          viewPager);
    }
    // getResourceName turns the int id into its full resource name, ending in id/ll_fans in the
    // example above.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so callers see it like a null access; the message carries
    // that name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
