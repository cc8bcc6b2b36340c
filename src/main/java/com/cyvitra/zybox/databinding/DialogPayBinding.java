/*
 * Collects six child views of the payment layout under a LinearLayout root. Among them are a
 * FrameLayout and a SuperTextView from an outside library. inflate builds the tree and delegates
 * to bind. bind checks the ids in a fixed order and returns a holder only when every one resolves;
 * otherwise it throws, naming the first one missing.
 */
package com.cyvitra.zybox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;
import com.cyvitra.zybox.R;

/**
 * Binds R.layout.dialog_pay, channel choice, coupon and total for an order.
 */
public final class DialogPayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout frmCoupon;

  @NonNull
  public final TextView tvAlipay;

  /**
   * This field is typed as SuperTextView, so the view the layout declares for tv_coupon must be
   * that class or a subclass. Otherwise the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final SuperTextView tvCoupon;

  @NonNull
  public final TextView tvPaySure;

  @NonNull
  public final TextView tvTotalPay;

  @NonNull
  public final TextView tvWechat;

  private DialogPayBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout frmCoupon,
      @NonNull TextView tvAlipay, @NonNull SuperTextView tvCoupon, @NonNull TextView tvPaySure,
      @NonNull TextView tvTotalPay, @NonNull TextView tvWechat) {
    this.rootView = rootView;
    this.frmCoupon = frmCoupon;
    this.tvAlipay = tvAlipay;
    this.tvCoupon = tvCoupon;
    this.tvPaySure = tvPaySure;
    this.tvTotalPay = tvTotalPay;
    this.tvWechat = tvWechat;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Because it returns through bind, an inflated layout lacking any of the six ids throws before
    // a caller gets a holder.
    return bind(root);
  }

  @NonNull
  public static DialogPayBinding bind(@NonNull View rootView) {
    int id;
    // Ids are checked in field order. For example, with frm_coupon present and tv_alipay absent,
    // the break leaves id at tv_alipay and the message carries that name.
    missingId: {
      id = R.id.frm_coupon;
      FrameLayout frmCoupon = ViewBindings.findChildViewById(rootView, id);
      if (frmCoupon == null) {
        break missingId;
      }

      id = R.id.tv_alipay;
      TextView tvAlipay = ViewBindings.findChildViewById(rootView, id);
      if (tvAlipay == null) {
        break missingId;
      }

      id = R.id.tv_coupon;
      SuperTextView tvCoupon = ViewBindings.findChildViewById(rootView, id);
      if (tvCoupon == null) {
        break missingId;
      }

      id = R.id.tv_pay_sure;
      TextView tvPaySure = ViewBindings.findChildViewById(rootView, id);
      if (tvPaySure == null) {
        break missingId;
      }

      id = R.id.tv_total_pay;
      TextView tvTotalPay = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPay == null) {
        break missingId;
      }

      id = R.id.tv_wechat;
      TextView tvWechat = ViewBindings.findChildViewById(rootView, id);
      if (tvWechat == null) {
        break missingId;
      }

      // This line is reached only when all six lookups returned non-null, which is what backs the
      // @NonNull on every field.
      return new DialogPayBinding((LinearLayout) rootView, frmCoupon, tvAlipay, tvCoupon, tvPaySure,
          tvTotalPay, tvWechat);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
