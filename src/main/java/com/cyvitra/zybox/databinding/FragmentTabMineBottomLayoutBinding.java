/*
 * Binds the fragment_tab_mine_bottom_layout layout to eleven typed views: a Banner, two nested
 * ConstraintLayouts, three ImageViews and five TextViews. inflate produces the tree and always
 * finishes in bind. bind resolves every id in a fixed order, so a layout missing several views
 * reports only the earliest one. A successful bind yields final, non-null fields, so callers need
 * no null checks on them.
 */
package com.cyvitra.zybox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitra.zybox.R;
import com.youth.banner.Banner;

public final class FragmentTabMineBottomLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot. It comes from casting the view given to bind, so the layout's top element
   * must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the Banner class from com.youth.banner, so the element with id banner_layout must be
   * that class or a subclass.
   */
  @NonNull
  public final Banner bannerLayout;

  @NonNull
  public final ConstraintLayout billLayout;

  @NonNull
  public final ConstraintLayout customerServiceLayout;

  @NonNull
  public final ImageView ivArrowBill;

  @NonNull
  public final ImageView ivBill;

  @NonNull
  public final ImageView ivCustomerService;

  @NonNull
  public final TextView tvBillAmount;

  @NonNull
  public final TextView tvBillTitle;

  @NonNull
  public final TextView tvCustomerService;

  @NonNull
  public final TextView tvMoreRecommended;

  @NonNull
  public final TextView tvToolsAndServices;

  /**
   * Takes the root plus eleven views in lookup order. Being private, it can only be reached
   * through bind's success path.
   */
  private FragmentTabMineBottomLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull Banner bannerLayout, @NonNull ConstraintLayout billLayout,
      @NonNull ConstraintLayout customerServiceLayout, @NonNull ImageView ivArrowBill,
      @NonNull ImageView ivBill, @NonNull ImageView ivCustomerService,
      @NonNull TextView tvBillAmount, @NonNull TextView tvBillTitle,
      @NonNull TextView tvCustomerService, @NonNull TextView tvMoreRecommended,
      @NonNull TextView tvToolsAndServices) {
    this.rootView = rootView;
    this.bannerLayout = bannerLayout;
    this.billLayout = billLayout;
    this.customerServiceLayout = customerServiceLayout;
    this.ivArrowBill = ivArrowBill;
    this.ivBill = ivBill;
    this.ivCustomerService = ivCustomerService;
    this.tvBillAmount = tvBillAmount;
    this.tvBillTitle = tvBillTitle;
    this.tvCustomerService = tvCustomerService;
    this.tvMoreRecommended = tvMoreRecommended;
    this.tvToolsAndServices = tvToolsAndServices;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTabMineBottomLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the returned root is detached and has no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTabMineBottomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the inflater build fitting layout params. The
    // conditional addView then attaches the view, and that requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_tab_mine_bottom_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTabMineBottomLayoutBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id, which names it in the exception.
    int id;
    missingId: {
      id = R.id.banner_layout;
      // The first lookup. If banner_layout is absent, the exception names it no matter which later
      // views also exist.
      Banner bannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (bannerLayout == null) {
        break missingId;
      }

      id = R.id.bill_layout;
      ConstraintLayout billLayout = ViewBindings.findChildViewById(rootView, id);
      if (billLayout == null) {
        break missingId;
      }

      id = R.id.customer_service_layout;
      // Looked up the same way as bill_layout. Both nested layouts must exist, or binding fails at
      // the first one absent.
      ConstraintLayout customerServiceLayout = ViewBindings.findChildViewById(rootView, id);
      if (customerServiceLayout == null) {
        break missingId;
      }

      id = R.id.iv_arrow_bill;
      ImageView ivArrowBill = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowBill == null) {
        break missingId;
      }

      id = R.id.iv_bill;
      ImageView ivBill = ViewBindings.findChildViewById(rootView, id);
      if (ivBill == null) {
        break missingId;
      }

      id = R.id.iv_customer_service;
      ImageView ivCustomerService = ViewBindings.findChildViewById(rootView, id);
      if (ivCustomerService == null) {
        break missingId;
      }

      id = R.id.tv_bill_amount;
      // The lookup is cast to TextView at the assignment. A view of another type here throws
      // ClassCastException instead of the missing-view exception.
      TextView tvBillAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvBillAmount == null) {
        break missingId;
      }

      id = R.id.tv_bill_title;
      TextView tvBillTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBillTitle == null) {
        break missingId;
      }

      id = R.id.tv_customer_service;
      TextView tvCustomerService = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerService == null) {
        break missingId;
      }

      id = R.id.tv_more_recommended;
      TextView tvMoreRecommended = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreRecommended == null) {
        break missingId;
      }

      id = R.id.tv_tools_and_services;
      TextView tvToolsAndServices = ViewBindings.findChildViewById(rootView, id);
      if (tvToolsAndServices == null) {
        break missingId;
      }

      // All eleven references are non-null here, because each check before this breaks out of the
      // block on null.
      return new FragmentTabMineBottomLayoutBinding((ConstraintLayout) rootView, bannerLayout,
          billLayout, customerServiceLayout, ivArrowBill, ivBill, ivCustomerService, tvBillAmount,
          tvBillTitle, tvCustomerService, tvMoreRecommended, tvToolsAndServices);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The id left in the variable is the one whose check failed. For example, with only
    // tv_bill_title absent, the message ends in id/tv_bill_title.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
